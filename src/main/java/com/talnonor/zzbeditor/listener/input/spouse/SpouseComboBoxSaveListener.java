/*
 * Handles a selection in one of a spouse row's combo boxes. It moves the row selection to this
 * row, and only when the row's record already has an id does it store the chosen Item's code
 * through PojoUtils, using the combo's component name as the key. It then refreshes the left panel
 * for the row. When the combo's name contains "cardType", it also copies the code onto each
 * employee record whose spouseId equals the row's id, then reloads that record in the employee
 * table, found by climbing the Swing parent chain to the InputReport.
 */
package com.talnonor.zzbeditor.listener.input.spouse;

import com.talnonor.zzbeditor.components.input.InputReport;
import com.talnonor.zzbeditor.components.input.employ.XFIemployAll;
import com.talnonor.zzbeditor.components.input.employ.XFIemployTable;
import com.talnonor.zzbeditor.components.input.spouse.XFIspouseRow;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComboBox;

public class SpouseComboBoxSaveListener implements ActionListener {

    private XFIspouseRow row;

    /**
     * Row position, read again from the row at the start of each event rather than fixed at
     * construction.
     */
    private int index;

    public SpouseComboBoxSaveListener(XFIspouseRow row) {
        this.row = row;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        index = row.getIndex();
        // 更新焦点
        row.getMovePanel().setSelectedIndex(index);
        // 如果是新增则不进行后续操作
        if (row.getPojo() != null && row.getPojo().getId() != null) {
            JComboBox comboBox = (JComboBox) e.getSource();
            // The combo's component name serves both as the property key given to PojoUtils and as
            // the test for card-type linkage.
            String name = comboBox.getName();
            Object selectedItem = comboBox.getSelectedItem();
            if (selectedItem != null && selectedItem instanceof Item) {
                // Positions passed to PojoUtils are one-based here, so row index 0 is written at
                // position 1.
                PojoUtils.setValueAt(((Item) selectedItem).getCode(), name, index + 1);
                // 更新左侧字体颜色
                RequiredMsgUtils.refreshLeftPanel("spouseList", index);
                try {
                    // 联动员工信息的证件类型
                    if (name.contains("cardType")) {
                        List<IEmployPojo> employList = InputReportPojo.getInstance().getEmployList();
                        if (employList.size() > 0) {
                            for (IEmployPojo employPojo : employList) {
                                if (row.getPojo().getId().equals(employPojo.getSpouseId())) {
                                    employPojo.setCardType(((Item) selectedItem).getCode());
                                }
                            }
                        }
                        // Each call climbs the parent chain again. A null result, when no
                        // InputReport ancestor exists, skips the refresh.
                        if (getEmployTable((Component) e.getSource()) != null) {
                            getEmployTable((Component) e.getSource()).refreshMainData(row.getPojo().getId());
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * 向上查找员工信息
     */
    private XFIemployTable getEmployTable(Component component) {
        while (!(component instanceof InputReport)) {
            // The null test runs before getParent, so reaching the top of a hierarchy with no
            // InputReport returns null instead of throwing.
            if (component == null) {
                return null;
            }
            component = component.getParent();
        }
        for (Component comp : ((InputReport) component).getComponents()) {
            if (comp instanceof XFIemployAll) {
                return ((XFIemployAll) comp).getxFIemploy();
            }
        }
        return null;
    }

}
