/*
 * Handles focus on one field of a spouse row. Gaining focus selects the row in the move panel.
 * Losing focus does nothing for rows whose record has no id yet. The type string chosen at
 * construction picks the branch: "spouseList.name" normalises the name and pushes it into the
 * spouse list, matching employee records and the other-column combo boxes. "spouseList.idCard"
 * cleans the number and, for card type "01", checks it for duplicates, validity and age against
 * living together. Every saved row then copies mateId, marks the row edited, refreshes the left
 * panel, copies name, card type and number to linked employee records, and calls copyData on the
 * employee panel.
 */
package com.talnonor.zzbeditor.listener.input.spouse;

import cn.hutool.core.util.IdcardUtil;
import cn.hutool.core.util.NumberUtil;

import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.ReportTypeEnum;
import com.talnonor.zzbeditor.components.extract.XFComboboxOther;
import com.talnonor.zzbeditor.components.input.InputReport;
import com.talnonor.zzbeditor.components.input.employ.XFIemployAll;
import com.talnonor.zzbeditor.components.input.employ.XFIemployTable;
import com.talnonor.zzbeditor.components.input.spouse.XFIspouseRow;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.listener.input.abroadno.IsEditFocusData;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.ReflectUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.SpouseUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SpouseFocusAdapter extends FocusAdapter {

    private int index;

    private XFIspouseRow row;

    /**
     * Property path this adapter handles. With the one-argument constructor it stays null, so
     * neither the name branch nor the id-card branch runs on focus loss.
     */
    private String type;

    public SpouseFocusAdapter(XFIspouseRow row) {
        this.row = row;
    }

    public SpouseFocusAdapter(XFIspouseRow row, String type) {
        this.row = row;
        this.type = type;
    }

    /**
     * Returns "" for null or blank input, otherwise whatever ReflectUtils yields when asked for a
     * String.
     */
    public String covert(String value) {
        if (StringUtils.isNotBlank(value)) {
            return (String) ReflectUtils.covertIfPossible(value, String.class);
        }
        return "";
    }

    @Override
    public void focusGained(FocusEvent e) {
        super.focusGained(e);
        row.getMovePanel().setSelectedIndex(row.getIndex());
    }

    @Override
    public void focusLost(FocusEvent e) {
        index = row.getIndex();
        // 获取当前行对应的基本信息
        ISpousePojo pojo = row.getRowData();
        // 如果是新增则不进行后续操作
        if (pojo.getId() == null) {
            return;
        }
        // 更新对应基本信息
        List<ISpousePojo> orgList = (List<ISpousePojo>) PojoUtils.getValueAt("spouseList", index + 1);

        // 查询员工信息
        List<IEmployPojo> employList = (List<IEmployPojo>) PojoUtils.getValueAt("employList", index);
        // Trimming applies only when the name field's component name equals this adapter's type.
        String name = pojo.getName();
        if (null != name && row.getName().getName().equals(type)) {
            // Any character in U+4E00–U+9FFF removes every space, e.g. "张 三" becomes "张三". Other
            // names are only trimmed, so " John Smith " keeps its inner space as "John Smith".
            if (name.matches(".*[\\u4E00-\\u9FFF].*")) {
                name = name.replace(" ", "");
            } else {
                name = name.trim();
            }
        }
        // 如果是姓名则联动其他信息（信息联查、专栏信息）
        if ("spouseList.name".equals(type)) {
            row.getName().setText(name);
            pojo.setName(name);
            // 联动其他配偶子女信息页面的姓名
            orgList.stream().filter(sp -> sp.getId().equals(pojo.getId()))
                    .forEach(ss -> ss.setName(pojo.getName()));
            // Copied into an effectively final local so the lambda below can capture it.
            String spouseName = name;
            // Employee records are matched on the row's mateId, not on spouseId.
            employList.stream().filter(emp -> emp.getId() != null)
                    .filter(emp -> emp.getId().equals(row.getRowData().getMateId()))
                    .forEach(emp -> emp.setSpouseName(spouseName));

            // 对比其他专栏已填报的下拉框名称
            for (XFComboboxOther combo : SpouseUtils.spouseComptentList) {
                // Only combos whose selected code equals this row's id are renamed.
                if (combo.getSelectedItem() != null
                        && row.getPojo().getId().equals(combo.getSelectedItem().getCode())) {
                    String oldValue = combo.getSelectedItem().getValue();
                    if (oldValue != null && oldValue.contains("（")) {
                        // Keeps the text from the last full-width bracket on. "王五（配偶）" with new
                        // name "李四" becomes "李四（配偶）".
                        oldValue = oldValue.substring(oldValue.lastIndexOf("（"));
                    }
                    combo.getSelectedItem().setValue(name + oldValue);
                }
            }
            // 更新所有专栏的报告人
            ComboboxUtil.updatePopupMenuCombobox(row.getPojo(), ReportTypeEnum.YEAR_REPORT);
        }
        // 如果是证件号码则联动其他信息（信息联查、专栏信息）
        if ("spouseList.idCard".equals(type)) {
            String cardNum = row.getIdCard().getText();
            if (cardNum != null) {
                // Strips embedded CRLF pairs that the text pane may carry before any check.
                cardNum = cardNum.replace("\r\n", "");
            }
            // 证件类型为身份证时，校验号码是否重复、是否合规以及年龄与共同生活是否相符
            if (StringUtils.isNotBlank(cardNum) && row.getIdCard().getName().equals(type)
                    && "01".equals(pojo.getCardType())) {
                // 校验配偶子女身份证号是否重复
                cardNum = filterCardNo(cardNum);
                // The duplicate scan compares only against other entries (different id) whose card
                // type is also "01".
                List<ISpousePojo> spouseList = InputReportPojo.getInstance().getSpouseList();
                for (ISpousePojo spousePojo : spouseList) {
                    if (!spousePojo.getId().equals(pojo.getId())) {
                        if ("01".equals(spousePojo.getCardType())) {
                            if (cardNum.equals(spousePojo.getIdCard())) {
                                // A clash with a relation "01" entry gets a separate message from
                                // a clash with another spouse or child.
                                if ("01".equals(spousePojo.getRelation())) {
                                    TipsUtil.warningRedOption("该成员与报告人身份证号重复，请重新录入。");
                                } else {
                                    TipsUtil.warningRedOption("配偶子女信息，身份证号不允许重复，请重新录入。");
                                }
                                // Nulling the number marks it as rejected. The validity check
                                // below is skipped, and the field is later set to this null.
                                cardNum = null;
                                row.getIdCard().getxFJTextPane().setText("");
                                // Stops at the first clash, so only one warning appears.
                                break;
                            }
                        }
                    }
                }
                if (cardNum == null) {
                    // 号码重复已清空，不再校验
                } else if (!IdcardUtil.isValidCard(cardNum)) {
                    // 简单判断位数
                    if(cardNum.length() != 18 && cardNum.length() != 15) {
                        TipsUtil.warningYellowWaOption("提示", "身份证号码不是15位或18位<br>" +
                                "（实际位数:" + cardNum.length() + "），请确认。");
                    } else {  // 按校验规则
                        TipsUtil.warningYellowWaOption("提示", "身份证号码不符合填报规则，请确认。");
                    }
                    // Moves focus on so the warning is not raised again while the field stays
                    // focused.
                    row.getIdCard().getxFJTextPane().transferFocus();
                } else {
                    // 关系为04、05时校验年龄与是否共同生活
                    if (pojo.getRelation() != null && "04,05".contains(pojo.getRelation())) {
                        // Age is measured at the report date, not today. With no report date, the
                        // check is skipped.
                        Date reportDate = InputReportPojo.getInstance().getBasicinfo().getReportDate();
                        if (reportDate != null) {
                            int age = IdcardUtil.getAgeByIdCard(cardNum, reportDate);
                            // At 18 or more, "01" living together draws a warning. Under 18, "02"
                            // draws one.
                            if (age >= 18) {
                                // 填报时是否共同生活是否同住需要和年龄进行勾稽检查
                                if ("01".equals(pojo.getLiveToge())) {
                                    TipsUtil.warningYellowWaOption("提示", pojo.getName() + "已满18周岁，请确认是否为共同生活。");
                                }
                            } else {
                                if ("02".equals(pojo.getLiveToge())) {
                                    TipsUtil.warningYellowWaOption("提示", pojo.getName() + "未满18周岁，请确认是否为非共同生活");
                                }
                            }
                        }
                    }
                }
            }
            // 更新其他信息
            orgList.stream().filter(sp -> sp.getId().equals(pojo.getId()))
                    .forEach(ss -> ss.setIdCard(pojo.getIdCard()));
            // Writes back the cleaned, or nulled, number so the field shows exactly what was
            // checked.
            row.getIdCard().setText(cardNum);
            row.getIdCard().revalidate();
            row.getIdCard().repaint();
        }
        // 更新其他信息
        orgList.stream().filter(sp -> sp.getId().equals(pojo.getId()))
                .forEach(ss -> ss.setMateId(pojo.getMateId()));

        // Key is "spouseList" plus the zero-based row index, e.g. "spouseList2" for the third row.
        IsEditFocusData.setIsEditData("spouseList" + index, true);

        // 更新左侧字体颜色
        RequiredMsgUtils.refreshLeftPanel("spouseList", index);
        // 更新员工基本信息
        employList.stream().filter(emp -> pojo.getId().equals(emp.getSpouseId())).forEach(ss -> {
            // Runs for both branches and for other field types, so any focus loss on a saved row
            // resyncs name, card type and number into employee records linked by spouseId.
            ss.setA3601(pojo.getName());
            ss.setCardType(pojo.getCardType());
            ss.setIdCard(pojo.getIdCard());
        });
        // 刷新属性信息
        XFIemployAll employAll = (XFIemployAll) InputReport.refreshPanel.get("employList");
        // Cast assumes the refreshPanel entry under "employList" is an XFIemployAll.
        employAll.copyData();
    }

    /**
     * 向上查找员工信息
     */
    private XFIemployTable getEmployTable(Component component) {
        // Climbs parents until an InputReport is reached. It then returns the employee table
        // inside the first XFIemployAll child, or null if none.
        while (!(component instanceof InputReport)) {
            component = component.getParent();
        }
        for (Component comp : ((InputReport) component).getComponents()) {
            if (comp instanceof XFIemployAll) {
                return ((XFIemployAll) comp).getxFIemploy();
            }
        }
        return null;
    }

    /**
     * Same climb as getEmployTable, but returns the XFIemployAll panel itself rather than its
     * table.
     */
    private XFIemployAll getEmployAll(Component component) {
        while (!(component instanceof InputReport)) {
            component = component.getParent();
        }
        for (Component comp : ((InputReport) component).getComponents()) {
            if (comp instanceof XFIemployAll) {
                return (XFIemployAll) comp;
            }
        }
        return null;
    }

    /**
     * 过滤身份证号中其他不能显示的符号
     */
    public static String filterCardNo(String cardNo) {
        // Removes spaces, upper-cases, then keeps only single characters that NumberUtil.isInteger
        // accepts or that equal "X". "11010 1199001011234x" becomes "110101199001011234X". Null or
        // blank input returns "".
        StringBuffer sb = new StringBuffer();
        if (StringUtils.isNotBlank(cardNo)) {
            // 空格过滤
            cardNo = cardNo.replaceAll(" ", "").toUpperCase();
            // 分割
            String[] nos = cardNo.split("");
            // split("") yields one string per character, so each is tested on its own.
            for (String str : nos) {
                if (NumberUtil.isInteger(str) || StringUtils.equals(str, "X")) {
                    sb.append(str);
                }
            }
        }
        return sb.toString();
    }
}
