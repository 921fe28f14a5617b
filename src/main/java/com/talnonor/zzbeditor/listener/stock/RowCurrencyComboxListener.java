/*
 * Writes the code chosen in a row's search combobox into the report model at the row's index, then
 * refreshes the required-field panel. itemStateChanged treats three combobox types alike; the save
 * variant also copies the selection into its editor and skips blank codes. For supplyReport
 * fields, the row background is then reset according to whether any write reported a change.
 */
package com.talnonor.zzbeditor.listener.stock;

import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindSave;
import com.talnonor.zzbeditor.components.extract.XFComboboxForPassport;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

public class RowCurrencyComboxListener implements ItemListener {

    /**
     * 负责字段
     */
    private String name = "";

    /**
     * 初始化数据源
     */
    private XFDefaultRow source = null;

    /**
     * 选中列序号
     */
    private int cellIndex = -1;

    /**
     * 构造方法
     *
     * @param name
     * @param source
     */
    public RowCurrencyComboxListener(String name, XFDefaultRow source, int cellIndex) {
        this.name = name;
        this.source = source;
        this.cellIndex = cellIndex;
    }

    /**
     * Because this flag is static, setting it false mutes every instance at once until it is set
     * true again.
     */
    public static boolean isok = true; // 为假时忽略选择变化

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (!isok) return;
        
        boolean isSupply = false;
        // A Swing combobox change first fires DESELECTED for the old
        // item, so the field is cleared to null and then set to the new code.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // The cell comes from the row model at cellIndex; a component of any other type writes
            // nothing and skips the refresh.
            JComponent comboBox = source.getRowModel().get(cellIndex);
            if (comboBox instanceof XFComboboxFind) {
                XFComboboxFind komboBox = (XFComboboxFind) comboBox;
                if (StringUtils.isNotBlank(name)) {
                    String code = komboBox.getSelectItemByCode();
                    // The placeholder 请选择 is never written, so the field keeps the null left by
                    // the preceding deselection.
                    if (!code.equals("请选择")) {
                        isSupply = PojoUtils.setValueAt(code, name, source.getIndex()) || isSupply;
                    }
                }
                RequiredMsgUtils.refreshLeftPanel(name, source.getIndex());
            } else if (comboBox instanceof XFComboboxFindSave) {
                XFComboboxFindSave komboBox = (XFComboboxFindSave) comboBox;
                if (StringUtils.isNotBlank(name)) {
                    String code = komboBox.getSelectItemByCode();
                    // The editor text is set to the selected item, so the editable field shows the
                    // pick.
                    komboBox.getEditor().setItem(komboBox.getSelectedItem());
                    if (!code.equals("请选择") && StringUtils.isNotBlank(code)) {
                        isSupply = PojoUtils.setValueAt(code, name, source.getIndex()) || isSupply;
                    }
                }
                RequiredMsgUtils.refreshLeftPanel(name, source.getIndex());
            } else if (comboBox instanceof XFComboboxForPassport) {
                XFComboboxForPassport komboBox = (XFComboboxForPassport) comboBox;
                if (StringUtils.isNotBlank(name)) {
                    String code = komboBox.getSelectItemByCode();
                    if (!code.equals("请选择")) {
                        isSupply = PojoUtils.setValueAt(code, name, source.getIndex()) || isSupply;
                    }
                }
                RequiredMsgUtils.refreshLeftPanel(name, source.getIndex());
            }
        } else {
            isSupply = PojoUtils.setValueAt(null, name, source.getIndex()) || isSupply;
            RequiredMsgUtils.refreshLeftPanel(name, source.getIndex());
        }
        // resetBackound receives isSupply even when it is false, unlike RowComboxOtherListener,
        // which calls it only when isSupply is true.
        if (name.startsWith("supplyReport.")) {
            source.resetBackound(isSupply);
        }
    }
}
