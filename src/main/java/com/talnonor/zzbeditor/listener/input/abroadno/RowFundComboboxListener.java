/*
 * Keeps a fund row's name and code fields in step. When an item is selected in the fund combo box
 * at cellIndex of the row and name is not blank, the text pane's text is written to the field
 * named by name. FundUtil supplies the matching value for the other field, and both are stored in
 * the row through PojoUtils. After that the left panel's required messages are refreshed for that
 * field.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.talnonor.zzbeditor.components.extract.XFComboboxFindToFund;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.utils.FundUtil;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

public class RowFundComboboxListener implements ItemListener{

    private String name = "";
    private XFDefaultRow source = null;
    /**
     * Position of the combo box in the row's model; a component of any other type there makes the
     * listener do nothing.
     */
    private int cellIndex = -1;
    
    /**
     * Field keys compared with name, ignoring case, to tell which side of the pair was chosen.
     */
    private String fundName = "fundList.fundName";
    private String fundCode = "fundList.fundCode";

    public RowFundComboboxListener(String name,XFDefaultRow source,int cellIndex){
        this.name = name;
        this.source = source;
        this.cellIndex = cellIndex;
    }
    @Override
    public void itemStateChanged(ItemEvent e) {
        JComponent component  = source.getRowModel().get(cellIndex);
        if(component instanceof XFComboboxFindToFund){
            XFComboboxFindToFund findTofund = (XFComboboxFindToFund)component;
            // Deselection events are ignored, so one selection change does the work once.
            if(e.getStateChange() == ItemEvent.SELECTED
                    && StringUtils.isNotBlank(name) ){
                /**
                 *  组件映射关系
                 *  一级联动  选择      智选基金名称 - 智选基金代码
                 */
                InputReportPojo.getInstance().getFundList();
                
                //一级联动
                //保存选择字段
                if(fundName.equalsIgnoreCase(name)){
                    // Writes the text-pane text to this field and FundUtil.getCodeByName's result
                    // for it to the fund code field of the same row. Names match
                    // case-insensitively.
                    String selectedItem = findTofund.getJtf().getxFJTextPane().getText(); 
                    String code = FundUtil.getCodeByName(selectedItem);  
                    //更新POJO值
                    PojoUtils.setValueAt(selectedItem, name, source.getIndex());
                    PojoUtils.setValueAt(code, fundCode, source.getIndex());
                }else if(fundCode.equalsIgnoreCase(name)){
                    // Mirror case: the text goes to the code field and FundUtil.getNameByCode's
                    // result goes to the name field.
                    String selectedItem = findTofund.getJtf().getxFJTextPane().getText();
                    String code = FundUtil.getNameByCode(selectedItem); 
                                //更新POJO值
                    PojoUtils.setValueAt(selectedItem, name, source.getIndex());
                    PojoUtils.setValueAt(code, fundName, source.getIndex());
                }
              // Runs for every selected item with a non-blank name, even when name matches neither
              // fund key.
              RequiredMsgUtils.refreshLeftPanel(name, source.getIndex());
            }
        }
        
    }

}
