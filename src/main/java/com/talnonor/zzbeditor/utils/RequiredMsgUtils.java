/*
 * Finds which required fields are still unfilled in report data objects and shows that text in the
 * left sidebar hints. The getMsg, getSupplyMsg and getMsgForSpouse methods walk each object's
 * fields that carry PojoField and apply the rule that annotation sets. They join the missing
 * labels with "、". List versions add a "第n行：" or "第n个表格：" prefix to each element's line and a
 * title from PojoClass. refreshLeftPanel and refreshSupplyLeftPanel route a section name to
 * refreshInputPanel, refreshDulyPanel or refreshSupplyPanel, which choose the checker by element
 * class. Those then set SidebarLeft text and visibility and call
 * ReportMatterUtil.reportStateChange. They read the shared InputReportPojo and
 * InputSupplyReportPojo singletons and the static leftPanel maps, and touch the panels only once
 * leftPanelIsOK is set.
 */
package com.talnonor.zzbeditor.utils;

import com.talnonor.zzbeditor.components.common.arounds.SidebarLeft;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.duly.DulyReport;
import com.talnonor.zzbeditor.components.input.InputReport;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.entity.input.income.IIncomePojo;
import com.talnonor.zzbeditor.entity.input.marriage.IMarriagePojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.entity.input.salary.ISalaryPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RequiredMsgUtils {
    /**
     * Runs both getMsg overloads by hand: first on one object, then on a list of two IAbroadNoPojo
     * where only the second has an issue date.
     */
    public static void main(String[] args) {
        System.out.println(StringUtils.isBlank(""));

        IAbroadNoPojo pp = new IAbroadNoPojo();
        List list = new ArrayList();
        list.add(pp);
        pp = new IAbroadNoPojo();
        pp.setIssueDate(new Date());
        list.add(pp);
        try {
            // A null report type picks the Object overload, and that overload reads the main
            // report's basic info.
            System.out.println(RequiredMsgUtils.getMsg(pp, null));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        try {
            // isTable false, so any line produced is labelled "第n行".
            System.out.println(RequiredMsgUtils.getMsg(list, false));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    //根据传入的内容，判断内容应该提醒的字段
    public static String getMsg(Object o, String reportType ) throws IllegalAccessException {

        // By default basic info comes from the main report singleton. Report type "2" switches to
        // the supplementary singleton. If both a0101 and a0184 are blank there, the whole check
        // returns "" and nothing is reported.
        IBasicinfoPojo basicinfo = InputReportPojo.getInstance().getBasicinfo();
        if("2".equals(reportType)){
            basicinfo = InputSupplyReportPojo.getInstance().getBasicinfo();
            if(StringUtils.isAllBlank(basicinfo.getA0101() ,basicinfo.getA0184())) {
                return "";
            }
        }

        // Objects that DomUtils.objectIsNull reports as empty give no message. Marriage, income
        // and salary objects are still checked, so their required fields show up even when nothing
        // was entered.
        if (DomUtils.objectIsNull(o) && !(o instanceof IMarriagePojo) && !(o instanceof IIncomePojo) &&!(o instanceof ISalaryPojo)) {
            return "";
        }
        // 结婚信息，未填  且 有配偶
        if (o instanceof IMarriagePojo && DomUtils.objectIsNull(o) && !"0".equals(basicinfo.getChgMarriage())) {
            // An empty marriage object is checked only when chgMarriage is exactly "0". With any
            // other value, including null, it returns "".
            return "";
        }
        // Lists go to the list overloads with isTable false. Report type "2" uses getSupplyMsg and
        // any other type uses getMsg(List, boolean), which rechecks each element with a null
        // report type.
        if (o instanceof List) {
            return "2".equals(reportType) ? getSupplyMsg((List) o, false): getMsg((List) o, false);
        }
        // Each missing label is appended with a leading "、". The separator in front of the first
        // label is removed before returning.
        StringBuffer sb = new StringBuffer();
        //循环对应属性
        for (Field field : o.getClass().getDeclaredFields()) {
            //允许访问私有属性
            field.setAccessible(true);

            //获取PojoField注解
            PojoField pojoField = field.getAnnotation(PojoField.class);
            // Only fields with PojoField take part. getDeclaredFields lists the object's own class
            // only, so fields inherited from superclasses are not checked.
            if (pojoField != null) {
                String name = pojoField.name();
                String fieldName = field.getName();
                Class<?> type = field.getType();

                // Rules are tried in order: custom check method, relation "11" rule, "justOne"
                // pair, then the comma trigger. Each ends with continue. The type-based required
                // check at the bottom runs only for fields with none of these rules, or when a
                // check method returns something other than a Boolean.
                if (!"".equals(pojoField.checkClass())) {
                    try {
                        // A missing check class, missing method, or exception thrown inside the
                        // check method is rethrown wrapped in RuntimeException.
                        Class cls = Class.forName(pojoField.checkClass());
                        String checkMethodName = pojoField.checkMethod();

                        // 报表类型替换
                        if("2".equals(reportType) ){
                            // For report type "2" and marriage, business, agency or stock objects,
                            // a public method named checkMethod plus "Supply" replaces the usual
                            // one when it exists. For example, "checkA" becomes "checkASupply"; if
                            // there is no such method, "checkA" is kept.
                            if( o instanceof IMarriagePojo || o instanceof IBusinessPojo || o instanceof IAgencyBusinessPojo || o instanceof IStockBusinessPojo ){

                                for(Method met : cls.getMethods()){
                                    if( (checkMethodName+"Supply").equals(met.getName()) ) {
                                        checkMethodName = checkMethodName+"Supply";
                                    }
                                }
                            }
                        }

                        // The check method must be public and static, with a single Object
                        // parameter; it is invoked with a null receiver and receives the whole
                        // object. A true result means the field is missing.
                        Method method = cls.getMethod(checkMethodName, Object.class);
                        Object o1 = method.invoke(null, o);
                        if (o1 instanceof Boolean) {
                            Boolean result = (Boolean) o1;
                            String fieldLabel = pojoField.name();
                            if (result) {
                                sb.append("、");
                                // For IBasicinfoPojo's a0111A, the fixed label "户籍地具体地址" is shown
                                // instead of the annotation name. This applies when the value is
                                // non-null and does not start with "&&"; a null value or one
                                // starting with "&&" keeps the annotation name.
                                if((o instanceof IBasicinfoPojo) && "a0111A".equals(field.getName()) ){
                                    if( field.get(o) != null && !String.valueOf(field.get(o)).startsWith("&&") ) {
                                        fieldLabel = "户籍地具体地址";
                                    }
                                }
                                sb.append(fieldLabel);
                            }
                            continue;
                        }
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException(e);
                    } catch (NoSuchMethodException e) {
                        throw new RuntimeException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e);
                    }

                }
                //需要其他属性，且字段值与注解值要相等
                else if ("relation".equals(pojoField.otherOptionField()) && "11".equals(pojoField.otherOptionValue())) {
                    try {
                        //获取关系类型字段
                        Field otherField = o.getClass().getDeclaredField(pojoField.otherOptionField());
                        otherField.setAccessible(true);
                        // When relation is "11", this field is required whatever required() says,
                        // and its label gets the "“其他”" prefix. Any other relation value, or a
                        // null relation, falls back to required() with a null-or-blank test.
                        if (otherField.get(o) != null) {
                            //是否关联值相等，“其他“才必填
                            if (pojoField.otherOptionValue() != null) {
                                //等于11时，“其他”才必填
                                if (otherField.get(o).equals("11")) {
                                    if (field.get(o) == null || StringUtils.isBlank(field.get(o).toString())) {
                                        sb.append("、");
                                        sb.append("“其他”" + pojoField.name());
                                    }
                                } else {
                                    //根据是否必填判断
                                    if (pojoField.required()) {
                                        if (field.get(o) == null || StringUtils.isBlank(field.get(o).toString())) {
                                            sb.append("、");
                                            sb.append(pojoField.name());
                                        }
                                    }
                                }
                            }
                        } else {
                            //关系类型不关联其他，根据是否必填判断
                            if (pojoField.required()) {
                                if (field.get(o) == null || StringUtils.isBlank(field.get(o).toString())) {
                                    sb.append("、");
                                    sb.append(pojoField.name());
                                }
                            }
                        }
                        continue;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                } else if (!"".equals(pojoField.otherOptionField()) && "justOne".equals(pojoField.otherOptionValue())) {
                    try {
                        //获取关联字段
                        Field otherField = o.getClass().getDeclaredField(pojoField.otherOptionField());
                        otherField.setAccessible(true);
                        if (field.get(o) == null && otherField.get(o) == null) {
                            //两个字段出其一
                            if (field.get(o) == null || StringUtils.isBlank(field.get(o).toString())) {
                                sb.append("、");
                                sb.append(pojoField.name());
                            }

                            // The partner's label comes from its own PojoField annotation, so the
                            // partner field is expected to be annotated.
                            if (otherField.get(o) == null || StringUtils.isBlank(otherField.get(o).toString())) {
                                sb.append("、");
                                PojoField field1 = otherField.getAnnotation(PojoField.class);
                                sb.append(field1.name());
                            }
                        }
                        continue;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                } else if (!"".equals(pojoField.otherOptionField())) {
                    try {
                        String[] split = pojoField.otherOptionValue().split(",");
                        for (String s : split) {
                            Field otherField = o.getClass().getDeclaredField(pojoField.otherOptionField());
                            otherField.setAccessible(true);
                            if (otherField.get(o) != null) {
                                String[] split1 = otherField.get(o).toString().split(",");
                                if (Arrays.asList(split1).contains(s)) {
                                    if (field.get(o) == null || StringUtils.isBlank(field.get(o).toString())) {
                                        sb.append("、");
                                        sb.append(pojoField.name());
                                        break;
                                    }
                                }
                            }
                        }
                        // When no trigger matches, continue still skips the type-based check, so
                        // required() is not consulted for these fields.
                        continue;
                    } catch (NoSuchFieldException e) {
                        throw new RuntimeException(e);
                    }
                }
                //都是必填字段
                if (String.class.equals(field.getType())) {
                    if (pojoField.required()) {
                        if (field.get(o) == null || StringUtils.isBlank(field.get(o).toString())) {
                            sb.append("、");
                            sb.append(pojoField.name());
                        }
                    }

                } else if (Date.class.equals(field.getType())) {
                    if (pojoField.required()) {
                        if (field.get(o) == null) {
                            sb.append("、");
                            sb.append(pojoField.name());
                        }
                    }
                } else if (field.getType().isPrimitive()) {

                } else {
                    if (pojoField.required()) {
                        if (field.get(o) == null) {
                            sb.append("、");
                            sb.append(pojoField.name());
                        }
                    }
                }
            }
        }
        // For example, "、姓名、性别" becomes "姓名、性别". An empty buffer has indexOf -1 and returns "".
        if (sb.toString().indexOf("、") == 0) {
            return sb.toString().substring(1);
        }
        return sb.toString();
    }


    /**
     * Checks each element that objectIsNull does not report as empty, using a null report type.
     * Line numbers are 1-based positions in the whole list and count skipped elements too. For
     * example, with an empty first element and a second one missing a field, the line reads
     * "第2行：…". isTable switches the wording to "第n个表格：".
     */
    public static String  getMsg(List  list, boolean isTable) throws IllegalAccessException {
        StringBuffer sb = new StringBuffer();

        String title = "";
        String resultString = "";
        sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);

            if (!DomUtils.objectIsNull(o)) {
                PojoClass pc = o.getClass().getAnnotation(PojoClass.class);
                if (pc != null) {
                    // The title comes from the last checked element whose class has PojoClass. It
                    // is added only if at least one line was produced.
                    title = pc.name() + "\r\n";
                }

                String msg = RequiredMsgUtils.getMsg(o, null);

                if (!StringUtils.isBlank(msg)) {
                    if (isTable) {
                        sb.append("第" + (i + 1) + "个表格：" + msg);
                    } else {
                        sb.append("第" + (i + 1) + "行：" + msg);
                    }
                    sb.append("\r\n");
                }
            }

        }

        if (sb.length() != 0) {
            resultString = title + sb.toString();
        }

        // Returns "" for an empty list or when no element is missing anything; otherwise the title
        // plus lines, each ending in "\r\n".
        return resultString;
    }

    //根据传入的内容，判断内容应该提醒的字段 补充报告
    public static String getSupplyMsg(List  list, boolean isTable) throws IllegalAccessException {
        // Same as getMsg(List, boolean), except that each element is checked with report type "2".
        // That turns on the supplementary basic-info check and the "Supply" variants of check
        // methods.
        StringBuffer sb = new StringBuffer();

        String title = "";
        String resultString = "";
        sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);

            if (!DomUtils.objectIsNull(o)) {
                PojoClass pc = o.getClass().getAnnotation(PojoClass.class);
                if (pc != null) {
                    title = pc.name() + "\r\n";
                }

                String msg = RequiredMsgUtils.getMsg(o, "2");

                if (!StringUtils.isBlank(msg)) {
                    if (isTable) {
                        sb.append("第" + (i + 1) + "个表格：" + msg);
                    } else {
                        sb.append("第" + (i + 1) + "行：" + msg);
                    }
                    sb.append("\r\n");
                }
            }

        }

        if (sb.length() != 0) {
            resultString = title + sb.toString();
        }

        return resultString;
    }

    /**
     * 根据pojoField上文来判断是否是必填的方法
     *
     * @param list
     * @return
     */
    public static String  getMsgForSpouse(List  list) throws IllegalAccessException {
        // Spouse rows go through getMsgForSpouse(Object). Only non-empty elements are collected
        // into ss, so numbering counts those alone. For example, with an empty first element and a
        // second one missing a field, the line reads "第1行". Wording is always "行".
        StringBuffer sb = new StringBuffer();

        String title = "";

        ArrayList<String> ss = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if (!DomUtils.objectIsNull(o)) {
                PojoClass pc = o.getClass().getAnnotation(PojoClass.class);
                if (pc != null) {
                    title = pc.name() + "\r\n";
                }

                ss.add(RequiredMsgUtils.getMsgForSpouse(o));
            }
        }
        for (int i = 0; i < ss.size(); i++) {
            if (!StringUtils.isBlank(ss.get(i))) {
                sb.append("第" + (i + 1) + "行：" + ss.get(i));
                sb.append("\r\n");
            }
        }
        if (sb.length() != 0) {
            title = title + sb.toString();
        }

        // Returns "" when no row has a message, even if a title was found.
        return sb.length() != 0 ? title : "";
    }

    /**
     * Works like getMsg(Object, String) but has no report-type or marriage handling and no
     * relation-"11" or "justOne" rules. Any non-empty otherOptionField uses the comma-trigger
     * rule. mateId is skipped when relation is one of 01–05.
     */
    public static String getMsgForSpouse(Object o) throws IllegalAccessException {
        if (DomUtils.objectIsNull(o)) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        // 关系是01  02 03 04 05不提醒工作单位
        boolean skipMate = false;

        //循环对应属性
        for (Field field : o.getClass().getDeclaredFields()) {
            //允许访问私有属性
            field.setAccessible(true);
            //获取PojoField注解
            PojoField pojoField = field.getAnnotation(PojoField.class);
            if (pojoField != null) {
                if ("relation".equals(field.getName())) {
                    // Substring test against "01,02,03,04,05": "03" sets the flag and "06" does
                    // not. A null relation becomes "null" and does not set it. The flag only
                    // affects fields that getDeclaredFields lists after relation.
                    skipMate = "01,02,03,04,05".contains(String.valueOf(field.get(o)));
                }
                if (skipMate && field.getName().equals("mateId") ) {
                    // 不提示工作单位
                } else {

                    String name = pojoField.name();
                    String fieldName = field.getName();
                    Class<?> type = field.getType();

                    if (!"".equals(pojoField.checkClass())) {
                        try {
                            Class cls = Class.forName(pojoField.checkClass());
                            String checkMethod = pojoField.checkMethod();

                            // No "Supply" method substitution happens here; the annotated method
                            // is always used.
                            Method method = cls.getMethod(checkMethod, Object.class);
                            Object o1 = method.invoke(null, o);
                            if (o1 instanceof Boolean) {
                                Boolean result = (Boolean) o1;

                                if (result) {
                                    sb.append("、");
                                    sb.append(pojoField.name());
                                }
                                continue;
                            }
                        } catch (ClassNotFoundException e) {
                            throw new RuntimeException(e);
                        } catch (NoSuchMethodException e) {
                            throw new RuntimeException(e);
                        } catch (InvocationTargetException e) {
                            throw new RuntimeException(e);
                        }

                    } else if (!"".equals(pojoField.otherOptionField())) {
                        try {
                            String[] split = pojoField.otherOptionValue().split(",");
                            for (String s : split) {
                                Field otherField = o.getClass().getDeclaredField(pojoField.otherOptionField());
                                otherField.setAccessible(true);
                                if (otherField.get(o) != null) {
                                    String[] split1 = otherField.get(o).toString().split(",");
                                    if (Arrays.asList(split1).contains(s)) {
                                        if (field.get(o) == null || StringUtils.isBlank(field.get(o).toString())) {
                                            sb.append("、");
                                            sb.append(pojoField.name());
                                            break;
                                        }
                                    }
                                }
                            }
                            // As in getMsg, a field that has otherOptionField never reaches the
                            // required() type check.
                            continue;
                        } catch (NoSuchFieldException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    //都是必填字段
                    if (String.class.equals(field.getType())) {
                        if (pojoField.required()) {
                            if (field.get(o) == null || StringUtils.isBlank(field.get(o).toString())) {
                                sb.append("、");
                                sb.append(pojoField.name());
                            }
                        }

                    } else if (Date.class.equals(field.getType())) {
                        if (pojoField.required()) {
                            if (field.get(o) == null) {
                                sb.append("、");
                                sb.append(pojoField.name());
                            }
                        }
                    } else if (field.getType().isPrimitive()) {

                    } else {
                        if (pojoField.required()) {
                            if (field.get(o) == null) {
                                sb.append("、");
                                sb.append(pojoField.name());
                            }
                        }
                    }
                }
            }
        }
        // Strips the leading "、" in the same way as getMsg.
        if (sb.toString().indexOf("、") == 0) {
            return sb.toString().substring(1);
        }
        return sb.toString();
    }

    /**
     * 更新输入表左侧提示内容
     *
     * @param oo
     * @param name
     * @param index
     */
    private static void refreshInputPanel(Object oo, String name, int index, boolean isTable) {
        // msg is the hint text and cls is the class used to find the SidebarLeft panel in
        // InputReport.leftPanel.
        String msg = null;
        Class cls = null;


        try {
            if (oo instanceof List) {
                if (((List) oo).size() > 0) {
                    List l = (List) oo;
                    // The element at index decides the class, so index must be inside the list or
                    // get throws IndexOutOfBoundsException.
                    cls = ((List) oo).get(index).getClass();
                    // No-certificate and certificate travel lists are always checked together,
                    // from the main report singleton, whichever one was passed in. They are joined
                    // with "\r\n" only when both are non-blank; otherwise they are simply
                    // concatenated, so an empty part adds nothing.
                    if (IAbroadNoPojo.class.equals(cls) || IAbroadPojo.class.equals(cls)) {
                        //因为无证出入境和出入境证件是需要联合提醒的
                        String msg1 = RequiredMsgUtils.getMsg(InputReportPojo.getInstance().getAbroadNoList(), isTable);
                        String msg2 = RequiredMsgUtils.getMsg(InputReportPojo.getInstance().getAbroadList(), isTable);
                        if (StringUtils.isBlank(msg1) || StringUtils.isBlank(msg2)) {
                            msg = msg1 + msg2;
                        } else {
                            msg = msg1 + "\r\n" + msg2;
                        }
                    } else if (IPassportnoPojo.class.equals(cls) || IPassportPojo.class.equals(cls)) {
                        //因为无证出入境和出入境证件是需要联合提醒的
                        String msg1 = RequiredMsgUtils.getMsg(InputReportPojo.getInstance().getPassportnoList(), isTable);
                        String msg2 = RequiredMsgUtils.getMsg(InputReportPojo.getInstance().getPassportList(), isTable);
                        if (StringUtils.isBlank(msg1) || StringUtils.isBlank(msg2)) {
                            msg = msg1 + msg2;
                        } else {
                            msg = msg1 + "\r\n" + msg2;
                        }
                    } else if( ISpousePojo.class.equals(cls) ) {
                        msg = RequiredMsgUtils.getMsgForSpouse(l);
                    } else {
                        msg = RequiredMsgUtils.getMsg(l, isTable);
                    }
                } else {
                    //还没添加
                    cls = InputReport.leftPanel2.get(name);
                    msg = "";
                }
            } else {
                cls = oo.getClass();
                // A single object is checked directly with a null report type.
                msg = RequiredMsgUtils.getMsg(oo, null);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }


        // The panel text is touched only once leftPanelIsOK is set; a blank message hides the
        // panel.
        if (InputReport.leftPanelIsOK) {
            // 更新提示内容
            SidebarLeft sidebarLeft = InputReport.leftPanel.get(cls);
            if (sidebarLeft != null) {
                sidebarLeft.setText(msg);

                if (StringUtils.isBlank(msg)) {
                    sidebarLeft.setVisible(false);
                } else {
                    sidebarLeft.setVisible(true);
                }
            }
        }
        // reportStateChange is called on every path, even when the panel is not ready or has no
        // entry for the class.
        ReportMatterUtil.reportStateChange(name, oo, msg);
    }

    /**
     * @param oo
     * @param name
     * @param index
     * @param isTable 来自表格点击
     */
    private static void refreshDulyPanel(Object oo, String name, int index, boolean isTable) {
        // Like refreshInputPanel but uses DulyReport's panels. DulySpouse lists get the spouse
        // rules, and there is no joint handling of travel lists.
        String msg = null;
        Class cls = null;
        try {
            if (oo instanceof List) {
                if (((List) oo).size() > 0) {
                    List l = (List) oo;
                    // index must be within the list, as in refreshInputPanel.
                    cls = ((List) oo).get(index).getClass();
                    if (DulySpouse.class.equals(cls)) {
                        msg = RequiredMsgUtils.getMsgForSpouse(l);
                    } else {
                        msg = RequiredMsgUtils.getMsg(l, isTable);
                    }
                } else {
                    //还没添加
                    cls = DulyReport.leftPanel2.get(name);
                    msg = "";
                }
            } else {
                cls = oo.getClass();
                msg = RequiredMsgUtils.getMsg(oo, null);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }


        if (DulyReport.leftPanelIsOK) {
            SidebarLeft sidebarLeft = DulyReport.leftPanel.get(cls);
            // 更新提示内容
            if (sidebarLeft != null) {
                sidebarLeft.setText(msg);

                if (StringUtils.isBlank(msg)) {
                    sidebarLeft.setVisible(false);
                } else {
                    sidebarLeft.setVisible(true);
                }
            }
        }
        ReportMatterUtil.reportStateChange(name, oo, msg);

    }

    /**
     * @param oo
     * @param name
     * @param index
     * @param isTable 来自表格点击
     */
    private static void refreshSupplyPanel(Object oo, String name, int index, boolean isTable, boolean isSupply) {
        // Like refreshInputPanel but reads the supplementary singleton and uses getSupplyMsg, so
        // every list element is checked with report type "2".
        String msg = null;
        Class cls = null;
        try {
            if (oo instanceof List) {
                if (((List) oo).size() > 0) {
                    List l = (List) oo;
                    cls = ((List) oo).get(index).getClass();
                    //因为无证出入境和出入境证件是需要联合提醒的
                    if (IAbroadNoPojo.class.equals(cls) || IAbroadPojo.class.equals(cls)) {

                        String msg1 = RequiredMsgUtils.getSupplyMsg(InputSupplyReportPojo.getInstance().getAbroadNoList(), isTable);
                        String msg2 = RequiredMsgUtils.getSupplyMsg(InputSupplyReportPojo.getInstance().getAbroadList(), isTable);

                        if (StringUtils.isBlank(msg1) || StringUtils.isBlank(msg2)) {
                            msg = msg1 + msg2;
                        } else {
                            msg = msg1 + "\r\n" + msg2;
                        }
                    } else if (IPassportnoPojo.class.equals(cls) || IPassportPojo.class.equals(cls)) {

                        String msg1 = RequiredMsgUtils.getSupplyMsg(InputSupplyReportPojo.getInstance().getPassportnoList(), isTable);
                        String msg2 = RequiredMsgUtils.getSupplyMsg(InputSupplyReportPojo.getInstance().getPassportList(), isTable);
                        if (StringUtils.isBlank(msg1) || StringUtils.isBlank(msg2)) {
                            msg = msg1 + msg2;
                        } else {
                            msg = msg1 + "\r\n" + msg2;
                        }
                    } else if (ISpousePojo.class.equals(cls)) {
                        msg = RequiredMsgUtils.getMsgForSpouse(l);
                    } else {
                        msg = RequiredMsgUtils.getSupplyMsg(l, isTable);
                    }
                } else {
                    //还没添加
                    String matter = name.replace("supplyReport.", "");
                    if (matter.contains(".")) {
                        matter = matter.split("\\.")[0];
                    }
                    cls = SupplyReport.leftPanel2.get(matter);
                    msg = "";
                }
            } else {
                cls = oo.getClass();
                //婚姻信息按是否来源于补充表校验
                if (oo instanceof IMarriagePojo) {
                    // Only marriage objects follow isSupply; other single objects are checked with
                    // a null report type, so the supplementary basic-info check does not apply to
                    // them.
                    msg = RequiredMsgUtils.getMsg(oo, isSupply ? "2" :null);
                } else {
                    msg = RequiredMsgUtils.getMsg(oo, null);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }


        if (SupplyReport.leftPanelIsOK) {
            // 更新提示内容
            SidebarLeft sidebarLeft = SupplyReport.leftPanel.get(cls);
            if (sidebarLeft != null) {
                sidebarLeft.setText(msg);

                if (StringUtils.isBlank(msg)) {
                    sidebarLeft.setVisible(false);
                } else {
                    sidebarLeft.setVisible(true);
                }
            }
        }

        // As in the other refresh methods, the state change is reported whether or not a panel was
        // updated.
        ReportMatterUtil.reportStateChange(name, oo, msg);
    }

    /**
     * 刷新补充表
     *
     * @param name
     * @param index
     * @param isTable 来自表格点击
     */
    public static void refreshSupplyLeftPanel(String name, int index, boolean isTable) {
        // Adds the "supplyReport." prefix when the name does not already contain it, so "x"
        // becomes "supplyReport.x" before routing.
        String temp = name;
        if (!name.contains("supplyReport.")) {
            temp = "supplyReport." + name;
        }
        refreshLeftPanel(temp, index, isTable);
    }

    /**
     * Defaults isTable to false, so rows are labelled "第n行".
     */
    public static void refreshSupplyLeftPanel(String name, int index) {
        refreshSupplyLeftPanel(name, index, false);
    }

    /**
     * @param name
     * @param index
     * @param isTable 来自表格点击
     */
    public static void refreshLeftPanel(String name, int index, boolean isTable) {
        // Routes by name. Main report names use the first segment as the lookup key. Duly and
        // supply names use the first two segments: "supplyReport.x.y" gives key "supplyReport.x".
        // Those names need at least two segments, or the second split index fails. The full name
        // is passed on so reportStateChange sees it.
        String key = name.split("\\.")[0];
        if (name.contains("dulyReport.")) {
            key = name.split("\\.")[0]+"." + name.split("\\.")[1];
            Object oo = PojoUtils.getValueAt(key, 0);
            refreshDulyPanel(oo, name, index, isTable);
        } else if (name.contains("supplyReport.")) {
            key = name.split("\\.")[0]+"." + name.split("\\.")[1];
            Object oo = PojoUtils.getValueAt(key, 0);
            // isSupply is always true here, so marriage objects reached through this path are
            // checked as supplementary.
            refreshSupplyPanel(oo, name, index, isTable, true);
        } else {
            Object oo = PojoUtils.getValueAt(key, 0);
            refreshInputPanel(oo, name, index, isTable);
        }
    }

    public static void refreshLeftPanel(String name, int index) {
        // Defaults isTable to false.
        refreshLeftPanel(name, index, false);
    }

    /**
     * 刷新普通表输入框
     *
     * @param name
     */
    public static void refreshLeftPanel(String name) {
        // Handles a single main-report object named by the first segment of name. The value must
        // be non-null. Once leftPanelIsOK is set, leftPanel must hold a panel for its class.
        // Unlike the other refresh paths, this one sets only the text: it never changes visibility
        // and never calls reportStateChange.
        String key = name.split("\\.")[0];
        //这个是一个成员属性
        Object oo = PojoUtils.getValueAt(key);
        //状态更新
        String msg = null;
        Class cls = null;
        try {
            cls = oo.getClass();
            msg = RequiredMsgUtils.getMsg(oo, null);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (InputReport.leftPanelIsOK) {
            InputReport.leftPanel.get(cls).setText(msg);
        }
    }
}
