/*
 * Saves the choice made in one combo box of a spouse/child row into the report data. Each action
 * first highlights the row. It then writes the selected Item's code to the property named after
 * the combo box and refreshes the left-hand required-field markers. For card-type combos it also
 * copies the code to each employ record linked to the row by spouse id, then refreshes the employ
 * table found under the enclosing SupplyReport.
 */
package com.talnonor.zzbeditor.listener.supply.spouse;

import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.components.supply.employ.XFSemployAll;
import com.talnonor.zzbeditor.components.supply.employ.XFSemployTable;
import com.talnonor.zzbeditor.components.supply.spouse.XFSspouseRow;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComboBox;

/**
 * 保存成员中数据
 *
 */
public class SpouseComboBoxSaveListener implements ActionListener {

    private XFSspouseRow row;
    /**
     * Re-read from the row at the start of every action instead of being fixed when the listener
     * is built.
     */
    private int index;

    public SpouseComboBoxSaveListener(XFSspouseRow row) {
        this.row = row;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // 获取UI索引
        index = row.getIndex();
        // 单独设置一次 高亮块
        row.getMovePanel().setSelectedIndex(index);
        // 将业务数据设置一次
        // 2.1 设置业务数据
        if (null == row.getPojo() || null == row.getPojo().getId()) {
            // Rows whose record has no id yet are not written, although the highlight above has
            // already been applied.
            return;
        }

        JComboBox comboBox = (JComboBox) e.getSource();
        String name = comboBox.getName();
        Object selectedItem = comboBox.getSelectedItem();
        // A null selection or a plain value that is not an Item leaves the data untouched.
        if (null == selectedItem || !(selectedItem instanceof Item)) {
            return;
        }

        // The combo's component name serves as the property path, and the position passed is one
        // past the row index, so row 0 writes to position 1.
        PojoUtils.setValueAt(((Item) selectedItem).getCode(), name, index + 1);
        // 2.2 刷新左侧红点信息
        RequiredMsgUtils.refreshSupplyLeftPanel("spouseList", index);

        try {
            // A substring match, so any combo whose name contains "cardType" triggers the sync.
            if (name.contains("cardType")) {
                // 证件类型变更时，同步修改关联人员的证件类型并刷新表格
                List<IEmployPojo> employList = InputSupplyReportPojo.getInstance().getEmployList();
                if (employList.size() > 0) {
                    for(IEmployPojo employPojo : employList){
                        // Links are found by the spouse id stored on each employ record; records
                        // with a null spouse id never match.
                        if(row.getPojo().getId().equals(employPojo.getSpouseId())){
                            employPojo.setCardType(((Item) selectedItem).getCode());
                        }
                    }
                }
                
                // The lookup runs twice, and each run walks the component tree again; when it
                // finds nothing, no refresh is made.
                if (null != getEmployTable((Component)e.getSource())){
                    getEmployTable((Component)e.getSource()).refreshMainData(row.getPojo().getId());
                }
            }
        } catch (Exception exception) {
            // Failures during the sync are printed and swallowed, so the value already written
            // above stays saved.
            exception.printStackTrace();
        }

    }

    /**
     * Climbs parents until it reaches a SupplyReport and returns null if the chain ends first. It
     * then returns the table of the first XFSemployAll among that report's direct children, or
     * null if there is none.
     */
    private XFSemployTable getEmployTable(Component component) {
        while (!(component instanceof SupplyReport)) {
            if (null == component) {
                return null;
            }
            component = component.getParent();
        }

        for (Component comp : ((SupplyReport) component).getComponents()) {
            if (comp instanceof XFSemployAll) {
                return ((XFSemployAll) comp).getxFIemploy();
            }
        }

        return null;
    }
}
