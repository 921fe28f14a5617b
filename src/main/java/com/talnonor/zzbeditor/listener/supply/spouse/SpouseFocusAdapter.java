/*
 * Handles focus events for the editable fields of one spouse/child row. Gaining focus highlights
 * the row. Losing focus on a row that already has an id normalises the name, then spreads a name
 * or id-card change to the report's spouse list, the linked employ records and the combo boxes
 * showing this member. Id-card numbers are checked for duplicates, format, and age against the
 * live-together flag. Each such focus loss then copies the mate id, marks the row edited,
 * refreshes the left-panel markers and updates the employ panel registered under "employList".
 */
package com.talnonor.zzbeditor.listener.supply.spouse;

import cn.hutool.core.util.IdcardUtil;

import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.ReportTypeEnum;
import com.talnonor.zzbeditor.components.extract.XFComboboxOther;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.components.supply.employ.XFSemployAll;
import com.talnonor.zzbeditor.components.supply.employ.XFSemployTable;
import com.talnonor.zzbeditor.components.supply.spouse.XFSspouseRow;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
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

/**
 * 配偶与子女 中 自定义组件输入完成 处理相关业务数据
 *
 */
public class SpouseFocusAdapter extends FocusAdapter {

    private int index;
    private XFSspouseRow row;
    /**
     * Property path of the field this adapter watches; it stays null with the one-argument
     * constructor, so neither field branch below runs then.
     */
    private String type;

    public SpouseFocusAdapter(XFSspouseRow row) {
        this.row = row;
    }

    public SpouseFocusAdapter(XFSspouseRow row, String type) {
        this.row = row;
        this.type = type;
    }

    /**
     * Null, empty or whitespace-only input yields ""; anything else goes through ReflectUtils with
     * String as the target type.
     */
    public String covert(String value) {
        if (StringUtils.isNotBlank(value)) {
            return (String) ReflectUtils.covertIfPossible(
                    value, String.class);
        } else {
            return "";
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
        super.focusGained(e);
        // 高亮行
        row.getMovePanel().setSelectedIndex(row.getIndex());
    }

    @Override
    public void focusLost(FocusEvent e) {
        // 1.保存业务数据
        // 获取当前序列
        index = row.getIndex();
        // 获取业务数据
        ISpousePojo pojo = row.getRowData();
        // 只对插入过数据的行操作
        if (pojo.getId() == null) {
            // Rows that have never been saved carry no id and are left untouched, including the
            // employ refresh at the end.
            return;
        }
        // 两个数据集合
        List<ISpousePojo> orgList =
                (List<ISpousePojo>) PojoUtils.getValueAt("supplyReport.spouseList", index + 1);
        List<IEmployPojo> employList =
                (List<IEmployPojo>) PojoUtils.getValueAt("supplyReport.employList", index);

        // 获取输入框值
        String name = pojo.getName();
        // 对姓名去除空格字符
        if (null != name && row.getName().getName().equals(type)) {
            if (name.matches(".*[\\u4E00-\\u9FFF].*")) {
                // 中文吧所有空格都去掉
                name = name.replace(" ", "");
            } else {
                // 非中文两遍去空格
                name = name.trim();
            }
        }
        // 根据输入框名称分情况取值赋值
        if ("supplyReport.spouseList.name".equals(type)) {
            // 成员姓名
            row.getName().setText(name);
            pojo.setName(name);
            // 根据主键赋值
            orgList.stream().filter(sp -> sp.getId().equals(pojo.getId()))
                    .forEach(ss -> ss.setName(pojo.getName()));
            // 代表人姓名改变，关联信息一起刷新
            String spouseName = name;
            // Employ records whose id equals this row's mate id receive the new name as spouse
            // name.
            employList.stream()
                    .filter(emp -> emp.getId() != null &&
                            emp.getId().equals(row.getRowData().getMateId()))
                    .forEach(emp -> {
                        // 改成员姓名
                        emp.setSpouseName(spouseName);
                    });

            // 修改下拉表格内的值
            for (XFComboboxOther combo : SpouseUtils.spouseComptentList) {
                // 判空
                if (combo.getSelectedItem() == null) {
                    continue;
                }
                if (row.getPojo().getId().equals(combo.getSelectedItem().getCode())) {
                    // 替换原有名字
                    String oldValue = combo.getSelectedItem().getValue();
                    // Keeps only the last full-width bracket suffix and puts the new name in front
                    // of it. For example, a value "旧名（X）" with name "新名" becomes "新名（X）"; without
                    // a bracket, the whole old value is appended after the name.
                    if (oldValue != null && oldValue.contains("（")) {
                        oldValue = oldValue.substring(oldValue.lastIndexOf("（"));
                    }
                    combo.getSelectedItem().setValue(name + oldValue);
                }
            }
            // 更新下拉表格
            ComboboxUtil.updatePopupMenuCombobox(row.getPojo(), ReportTypeEnum.SUPPLY_REPORT);
        }
        if ("supplyReport.spouseList.idCard".equals(type)) {
            // 人员身份证号
            String cardNum = row.getIdCard().getText();
            // Validation runs only for a non-blank number, typed into the watched id-card field,
            // on a record whose card type is "01".
            if (StringUtils.isNotBlank(cardNum) && row.getIdCard().getName().equals(type) && "01".equals(pojo.getCardType())) {
                // 检查表格中是否已经存在身份证号相同的行
                List<ISpousePojo> spouseList = InputSupplyReportPojo.getInstance().getSpouseList();
                for (ISpousePojo spousePojo : spouseList) {
                    // A duplicate is another record with card type "01" and the same number. The
                    // message depends on whether that other record's relation is "01". The first
                    // duplicate found clears both the local number and the text pane, which skips
                    // the format check below.
                    if (!spousePojo.getId().equals(pojo.getId()) && "01".equals(spousePojo.getCardType()) && cardNum.equals(spousePojo.getIdCard())) {
                        if ("01".equals(spousePojo.getRelation())) {
                            TipsUtil.warningRedOption("该成员与报告人身份证号重复，请重新录入。");
                        } else {
                            TipsUtil.warningRedOption("配偶子女信息，身份证号不允许重复，请重新录入。");
                        }
                        cardNum = null;
                        row.getIdCard().getxFJTextPane().setText("");
                        break;
                    }
                }

                // 人员证件号框（重复号码已清空时不再校验）
                if (cardNum != null && !IdcardUtil.isValidCard(cardNum)) {
                    // A length of 15 or 18 means the content failed validation; any other length
                    // is reported with its count, for example "实际位数:17" for a 17-character entry.
                    if (cardNum.length() == 18 || cardNum.length() == 15) {
                        TipsUtil.warningYellowWaOption("提示", "身份证号码不符合填报规则，请确认。");
                    } else {
                        TipsUtil.warningYellowWaOption("提示", "身份证号码不是15位或18位" + "<br>（实际位数:" + cardNum.length() + "），请确认。");
                    }
                    // Moves focus from the text pane to the next component after any
                    // invalid-number warning.
                    row.getIdCard().getxFJTextPane().transferFocus();
                } else if (cardNum != null) {
                    // 年龄与共同生活状态不匹配提示
                    if ("04".equals(pojo.getRelation()) || "05".equals(pojo.getRelation())) {
                        // The relation test above passes only relation "04" or "05".
                        Date reportDate = InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate();
                        if (reportDate != null) {
                            // Age is reckoned at the report date, not today, and the check is
                            // skipped when the report has no date.
                            int age = IdcardUtil.getAgeByIdCard(cardNum, reportDate);
                            if (age >= 18 && "01".equals(pojo.getLiveToge())) {
                                TipsUtil.warningYellowWaOption("提示", pojo.getName() + "已满18周岁，请确认是否为共同生活。");
                            } else if (age < 18 && "02".equals(pojo.getLiveToge())) {
                                TipsUtil.warningYellowWaOption("提示", pojo.getName() + "未满18周岁，请确认是否为非共同生活");
                            }
                        }
                    }
                }
            }

            // 根据主键赋值
            orgList.stream().filter(sp -> sp.getId().equals(pojo.getId()))
                    .forEach(ss -> ss.setIdCard(pojo.getIdCard()));
        }
        // 根据主键赋值
        orgList.stream().filter(sp -> sp.getId().equals(pojo.getId()))
                .forEach(ss -> ss.setMateId(pojo.getMateId()));
        // 标记数据已编辑
        IsEditFocusData.setIsEditData("supplyReport.spouseList" + index, true);
        // 2.刷新页面中业务数据
        // 2.1 刷新左侧红点信息
        RequiredMsgUtils.refreshSupplyLeftPanel("supplyReport.spouseList", index);

        // 员工中关联家庭状态数据
        employList.stream()
                .filter(emp -> pojo.getId().equals(emp.getSpouseId()))
                .forEach(ss -> {
                    // Employ records linked by spouse id take this record's name, card type and id
                    // card.
                    ss.setA3601(pojo.getName());
                    ss.setCardType(pojo.getCardType());
                    ss.setIdCard(pojo.getIdCard());
                });
        // Expects an XFSemployAll registered under "employList" in SupplyReport.refreshPanel, and
        // calls copyData on it once the employ records above are updated.
        XFSemployAll employAll = (XFSemployAll) SupplyReport.refreshPanel.get("employList");
        employAll.copyData();

    }

    /**
     * Climbs parents until it finds a SupplyReport, with no null check on the way. It returns the
     * table of the first XFSemployAll among the report's direct children, or null.
     */
    private XFSemployTable getEmployTable(Component component) {
        while (!(component instanceof SupplyReport)) {
            component = component.getParent();
        }

        for (Component comp : ((SupplyReport) component).getComponents()) {
            if (comp instanceof XFSemployAll) {
                return ((XFSemployAll) comp).getxFIemploy();
            }
        }

        return null;
    }
    /**
     * Performs the same climb but returns the XFSemployAll panel itself rather than its table.
     */
    private XFSemployAll getEmployAll(Component component) {
        while (!(component instanceof SupplyReport)) {
            component = component.getParent();
        }

        for (Component comp : ((SupplyReport) component).getComponents()) {
            if (comp instanceof XFSemployAll) {
                return (XFSemployAll) comp;
            }
        }

        return null;
    }
}
