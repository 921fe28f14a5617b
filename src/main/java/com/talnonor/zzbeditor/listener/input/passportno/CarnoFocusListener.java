/*
 * Keeps card numbers consistent across pages when a card-number field in a table row loses focus.
 * On focus loss it compares the field's current text with the value remembered in CarNoOldData for
 * the same field name plus row index. It then reloads the card-number combo boxes on the passport
 * page, and for abroad-number fields also on the abroad-record page, from the card numbers now in
 * InputReportPojo, and rewrites records that held the old number. Last, it stores the current text
 * as the new remembered value, so processData must run before that store.
 */
package com.talnonor.zzbeditor.listener.input.passportno;

import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindSave;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.input.abroadno.XFIabroadCenter;
import com.talnonor.zzbeditor.components.input.passportno.CarNoOldData;
import com.talnonor.zzbeditor.components.input.passportno.XFIpassportCenter;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.listener.stock.RowCurrencyComboxListener;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;

import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * One instance is bound to a single card-number input in one row; with a null row, focus loss does
 * nothing.
 */
public class CarnoFocusListener extends FocusAdapter {
    private XFDefaultRow row;
    private XFInputPane cardNo;

    public CarnoFocusListener(XFDefaultRow row, XFInputPane cardNo) {
        this.row = row;
        this.cardNo = cardNo;
    }

    @Override
    public void focusLost(FocusEvent e) {
        processData();
        if (row == null) {
            return;
        }
        // The key is the field name followed by the row index, e.g. "passportnoList.cardNo" in row
        // 3 gives "passportnoList.cardNo3"; processData reads this same key on the next focus
        // loss.
        CarNoOldData.putOldData(cardNo.getName()+row.getIndex(), cardNo.getText());
    }

    /**
     * Builds the choices for passport-page combos: non-blank card numbers from the passport-number
     * records first, then those from the abroad-number records; blanks are skipped, duplicates are
     * kept, and each Item uses the card number as both code and label.
     */
    private List<Item> getItemList(){
        List<Item> cardNoList = new ArrayList<>();
        for (IPassportnoPojo passportnoPojo : InputReportPojo.getInstance().getPassportnoList()) {
            if (StringUtils.isBlank(passportnoPojo.getCardNo())) {
                continue;
            }
            cardNoList.add(new Item(passportnoPojo.getCardNo(), passportnoPojo.getCardNo(), 1, false));
        }
        cardNoList.addAll(getItemList2());
        return cardNoList;
    }
    /**
     * Same construction over the abroad-number records only; used alone for the abroad-record
     * combos.
     */
    private List<Item> getItemList2(){
        List<Item> cardNoList = new ArrayList<>();
        for (IAbroadNoPojo abroadNoPojo : InputReportPojo.getInstance().getAbroadNoList()) {
            if (StringUtils.isBlank(abroadNoPojo.getCardNo())) {
                continue;
            }
            cardNoList.add(new Item(abroadNoPojo.getCardNo(), abroadNoPojo.getCardNo(), 1, false));
        }
        return cardNoList;
    }


    private void processData() {
        if (row == null) {
            return;
        }
        // The viewport position is captured before the combos are rebuilt and put back at the end,
        // so the updates do not leave the page scrolled elsewhere.
        JScrollPane jScrollPane = JFrameApplicationContext.getScrollPane();
        Point viewPosition = jScrollPane.getViewport().getViewPosition();
        // old is what the field held at its previous focus loss; newString is what it holds now.
        String old = CarNoOldData.getOldData(cardNo.getName()+row.getIndex());
        String newString = cardNo.getText();
        // Returning here also skips the scroll restore and the flag reset at the end of the
        // method.
        if (XFIpassportCenter.PassportTable == null) {
            return;
        }
        // Either kind of card-number field affects the passport page, whose combos offer numbers
        // from both lists.
        if ("passportnoList.cardNo".equals(cardNo.getName())||"abroadNoList.cardNo".equals(cardNo.getName())) {
            // 改变证件信息页的 证件号码
            List<XFrow> rowList = XFIpassportCenter.PassportTable.getDataModel();
            // 证件信息列表
            List<IPassportPojo> passportPojoList = InputReportPojo.getInstance().getPassportList();
            // 证件信息的 下拉框控件列表
            List<JComboBox> comboboxFindList= new ArrayList<>();
            for (int i = 0; i < rowList.size(); i++) {
                XFDefaultRow r = (XFDefaultRow) rowList.get(i);
                for (int j = 0; j < r.getRowModel().size(); j++) {
                    JComponent c = r.getRowModel().get(j);
                    if ("passportList.cardNo".equals(c.getName())) {
                        // 下拉框控件
                        if (c instanceof XFComboboxFindSave) {
                            XFComboboxFindSave ff = ((XFComboboxFindSave) c);
                            // Text shown before the reload, kept to restore or carry over the
                            // selection once setItems replaces the choices.
                            String pretext = ff.getEditor().getItem().toString();
                            ff.setItems(getItemList());
                            // The shared flag stays false while combos are reset and is set back
                            // to true at the end of processData.
                            RowCurrencyComboxListener.isok=false;
                            Item select = null;
                            if (StringUtils.isNotBlank(pretext)) {
                                for (Item item : getItemList()) {
                                    // If the combo showed the old number and the new number is in
                                    // the list, the combo follows the rename: old "A1", new "B2",
                                    // shown "A1" ends up on "B2". Otherwise it keeps the item
                                    // equal to its prior text; when several items match, the last
                                    // one wins.
                                    if (item.getCode().equals(newString) && old.equals(pretext)) {
                                        ff.getEditor().setItem(new Item(newString, newString));
                                        pretext = newString;
                                        select = item;
                                    } else if (item.getCode().equals(pretext)) {
                                        select = item;
                                    }
                                }
                            }
                            if (select != null) {
                                ff.resetItem(getItemList(), select);
                            } else {
                                ff.resetItem(getItemList());
                                ff.getEditor().setItem(null);
                                ff.getJtf().setText(pretext);
                            }
                            comboboxFindList.add(ff);
                        } else {
                            // Plain find combos are only reloaded and cleared; the record loop
                            // below selects the new number again if their record held the old one.
                            XFComboboxFind ff = ((XFComboboxFind) c);
                            RowCurrencyComboxListener.isok=false;
                            ff.resetItem(getItemList());
                            ff.setSelectedItem(null);
                            comboboxFindList.add(ff);
                        }
                    }
                }
            }
            // Second pass renames records holding the old number; the i-th combo collected above
            // is taken to belong to the i-th passport record, so both lists must have the same
            // order and length.
            for (int i = 0; i < passportPojoList.size(); i++) {
                IPassportPojo passportPojo = passportPojoList.get(i);
                // Nothing is renamed when either the old value or the record's number is blank.
                if (StringUtils.isAnyBlank(old,passportPojo.getCardNo())) {
                    continue;
                }
                if (old.equals(passportPojo.getCardNo())) {
                    passportPojo.setCardNo(newString);
                    if (comboboxFindList.get(i) instanceof XFComboboxFindSave) {
                        ((XFComboboxFindSave) comboboxFindList.get(i)).setSelectItemByCode(newString);
                    } else if (comboboxFindList.get(i) instanceof XFComboboxFind) {
                        ((XFComboboxFind) comboboxFindList.get(i)).setSelectItemByCode(newString);
                        ((XFComboboxFind) comboboxFindList.get(i)).getJtf().setText(passportPojo.getCardNo());
                    }
                }
            }
        }
        // Only abroad-number fields reach the abroad-record page, whose combos offer abroad
        // numbers alone through getItemList2.
        if ("abroadNoList.cardNo".equals(cardNo.getName())) {
            // 改变出境记录页 证件号码
            List<XFrow> rowList = XFIabroadCenter.abroadTable.getDataModel();
            // 出境记录列表
            List<IAbroadPojo> abroadPojoList = InputReportPojo.getInstance().getAbroadList();
            // 出境记录的 下拉框控件列表
            List<JComboBox> comboboxFindList= new ArrayList<>();
            for (int i = 0; i < rowList.size(); i++) {
                XFDefaultRow r = (XFDefaultRow) rowList.get(i);
                for (int j = 0; j < r.getRowModel().size(); j++) {
                    JComponent c = r.getRowModel().get(j);
                    if ("abroadList.cardNo".equals(c.getName())) {
                        // 下拉框控件
                        if (c instanceof XFComboboxFindSave) {
                            XFComboboxFindSave ff = ((XFComboboxFindSave) c);
                            String pretext = ff.getEditor().getItem().toString();
                            ff.setItems(getItemList2());
                            RowCurrencyComboxListener.isok=false;
                            Item select = null;
                            if (StringUtils.isNotBlank(pretext)) {
                                for (Item item : getItemList2()) {
                                    if (item.getCode().equals(newString) && old.equals(pretext)) {
                                        ff.getEditor().setItem(new Item(newString, newString));
                                        pretext = newString;
                                        select = item;
                                    } else if (item.getCode().equals(pretext)) {
                                        select = item;
                                    }
                                }
                            }
                            if (select != null) {
                                ff.resetItem(getItemList2(), select);
                            } else {
                                ff.resetItem(getItemList2());
                                ff.getEditor().setItem(null);
                                ff.getJtf().setText(pretext);
                            }
                            comboboxFindList.add(ff);
                        } else {
                            XFComboboxFind ff = ((XFComboboxFind) c);
                            RowCurrencyComboxListener.isok=false;
                            ff.resetItem(getItemList2());
                            ff.setSelectedItem(null);
                            comboboxFindList.add(ff);
                        }
                    }
                }
            }
            // Same rename pass for abroad records, indexed in step with the combos collected just
            // above.
            for (int i = 0; i < abroadPojoList.size(); i++) {
                IAbroadPojo abroadPojo = abroadPojoList.get(i);
                if (StringUtils.isAnyBlank(old,abroadPojo.getCardNo())) {
                    continue;
                }
                if (old.equals(abroadPojo.getCardNo())) {
                    abroadPojo.setCardNo(newString);
                    if (comboboxFindList.get(i) instanceof XFComboboxFindSave) {
                        ((XFComboboxFindSave) comboboxFindList.get(i)).setSelectItemByCode(newString);
                    } else if (comboboxFindList.get(i) instanceof XFComboboxFind) {
                        ((XFComboboxFind) comboboxFindList.get(i)).setSelectItemByCode(newString);
                        ((XFComboboxFind) comboboxFindList.get(i)).getJtf().setText(abroadPojo.getCardNo());
                    }
                }
            }
        }
        // Deferred with invokeLater so the restore runs after events already pending on the event
        // dispatch thread.
        SwingUtilities.invokeLater(()->jScrollPane.getViewport().setViewPosition(viewPosition));
        RowCurrencyComboxListener.isok=true;
    }

}
