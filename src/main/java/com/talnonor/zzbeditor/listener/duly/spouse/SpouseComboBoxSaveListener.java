/*
 * Reacts to a selection in one of a spouse/child row's combo boxes. It first marks the row as
 * selected in its move panel. If the row's record has an id, it writes the chosen Item's code into
 * the shared report model, using the combo's component name as the property path, and refreshes
 * the left panel's required-field messages. For a record whose relation code is found in "02,03",
 * it then copies the name, card type and ID number into the marriage record and reloads the
 * marriage panel.
 */
package com.talnonor.zzbeditor.listener.duly.spouse;

import com.talnonor.zzbeditor.components.duly.DulyReport;
import com.talnonor.zzbeditor.components.duly.marriage.XFDmarriageAll;
import com.talnonor.zzbeditor.components.duly.spouse.XFDulySpouseRow;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMarriage;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description: 配偶子女-下拉框保存
 */
public class SpouseComboBoxSaveListener implements ActionListener {

    private XFDulySpouseRow row;

    private int index;

    public SpouseComboBoxSaveListener(XFDulySpouseRow row) {
        this.row = row;
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        // Read on each event, not at construction, so the value matches the row's position at the
        // moment of selection.
        index = row.getIndex();

        row.getMovePanel().setSelectedIndex(index);

        // A row without a record or id has nothing to persist, so only the move-panel selection
        // above takes effect.
        if (row.getPojo()==null||row.getPojo().getId()==null){
            return;
        }

        JComboBox comboBox = (JComboBox) e.getSource();
        String name = comboBox.getName();
        Object selectedItem = comboBox.getSelectedItem();
        if (selectedItem!=null&&selectedItem instanceof Item){
            // The position is index+1, the same offset SpouseFocusAdapter uses when it reads this
            // list from the model.
            PojoUtils.setValueAt(((Item)selectedItem).getCode(),name,index+1);
            RequiredMsgUtils.refreshLeftPanel("dulyReport.dulySpouseList",index);
        }



        DulySpouse pojo = row.getPojo();

        //配偶信息同步到婚姻情况
        if (pojo.getRelation() != null && "02,03".contains(pojo.getRelation())) {
            DulyMarriage dulyMarriage = DulyReportPojo.getInstance().getDulyMarriage();
            //婚姻变化情况为02、03且姓名、证件类型或证件号不一致时同步
            if (dulyMarriage != null && dulyMarriage.getChangeSituation() != null && "02,03".contains(dulyMarriage.getChangeSituation()) &&
                    (StringUtils.compare(pojo.getName(),dulyMarriage.getName())!=0||
                    StringUtils.compare(pojo.getCardType(),dulyMarriage.getCardType())!=0||
                    StringUtils.compare(pojo.getIdCard(),dulyMarriage.getIdCard())!=0)){
                // StringUtils.compare orders null before any text, so a null on only one side
                // still counts as a difference and triggers the copy.
                dulyMarriage.setName(pojo.getName());
                dulyMarriage.setCardType(pojo.getCardType());
                dulyMarriage.setIdCard(pojo.getIdCard());
                // The marriage panel may not be registered; when it is, init reloads it from the
                // updated record.
                XFDmarriageAll marriageAll = (XFDmarriageAll)DulyReport.refreshPanel.get("dulyMarriage");
                if(marriageAll != null) {marriageAll.getXfDmarriage().init();}
                RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyMarriage",0);
            }
        }

    }
}
