/*
 * Listens to a card number field's document. Inserts, removals and attribute changes all go to
 * processData. Two helpers turn the report singleton's passport number records and abroad number
 * records into Item lists. Each non-blank card number is passed as both of the first two Item
 * arguments, and blank ones are skipped.
 */
package com.talnonor.zzbeditor.listener.supply.passportno;

import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang3.StringUtils;

/**
 * 证件号监听
 */
public class CarnoChangeListener implements DocumentListener {
    private XFDefaultRow row;
    private XFInputPane cardNo;

    public CarnoChangeListener(XFDefaultRow row, XFInputPane cardNo) {
        this.row = row;
        this.cardNo = cardNo;
    }

    /**
     * processData is reached once per document event, so it runs on every single insert or removal
     * in the field.
     */
    @Override
    public void insertUpdate(DocumentEvent e) {
        processData(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        processData(e);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        processData(e);
    }

    /**
     * Reads the shared report on each call, so the result follows the current records. An empty or
     * all-blank record list gives an empty list.
     */
    private List<Item> getItemList(){
        List<Item> cardNoList = new ArrayList<>();
        for (IPassportnoPojo passportnoPojo : InputSupplyReportPojo.getInstance().getPassportnoList()) {
            if (StringUtils.isBlank(passportnoPojo.getCardNo())){
                continue;
            }
            cardNoList.add(new Item(passportnoPojo.getCardNo(),passportnoPojo.getCardNo(),1,false));
        }
        return cardNoList;
    }

    /**
     * Same construction as getItemList, but over the abroad number records.
     */
    private List<Item> getItemList2(){
        List<Item> cardNoList = new ArrayList<>();
        for (IAbroadNoPojo abroadNoPojo : InputSupplyReportPojo.getInstance().getAbroadNoList()) {
            if (StringUtils.isBlank(abroadNoPojo.getCardNo())){
                continue;
            }
            cardNoList.add(new Item(abroadNoPojo.getCardNo(),abroadNoPojo.getCardNo(),1,false));
        }
        return cardNoList;
    }

    private void processData(DocumentEvent e){
    }
}
