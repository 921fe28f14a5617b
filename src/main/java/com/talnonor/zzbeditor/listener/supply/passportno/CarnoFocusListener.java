/*
 * Keeps a linked table and its report records in step with an edited card number field. On focus
 * loss, processData compares the field's text with the value last kept in CarNoOldData under the
 * field name plus row index. Only a change with a relation table set goes further. A passport
 * number field updates passport records and XFComboboxForPassport cells; an abroad number field
 * updates abroad records and XFComboboxFindSave or XFComboboxFind cells. The static
 * RowCurrencyComboxListener.isok is false while cells are reset and true afterwards.
 */
package com.talnonor.zzbeditor.listener.supply.passportno;

import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindSave;
import com.talnonor.zzbeditor.components.extract.XFComboboxForPassport;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.supply.passportno.CarNoOldData;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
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
 * 证件号监听
 *     用于证件号同步
 */
public class CarnoFocusListener extends FocusAdapter {
    private XFDefaultRow row;
    private XFInputPane cardNo;
    /**
     * Null when built with the two-argument constructor. processData then stops after the change
     * test, so only the remembered value is kept current.
     */
    private XFDefaultTable relationTable;

    public CarnoFocusListener(XFDefaultRow row, XFInputPane cardNo) {
        this.row = row;
        this.cardNo = cardNo;
    }

    public CarnoFocusListener(XFDefaultRow row, XFInputPane cardNo, XFDefaultTable relationTable) {
        this.row = row;
        this.cardNo = cardNo;
        this.relationTable = relationTable;
    }

    @Override
    public void focusLost(FocusEvent e) {
        // processData must run before the new text is stored, because it reads the stored value as
        // the old number. Storing first would make every edit look unchanged.
        processData();
        CarNoOldData.putOldData(cardNo.getName() + row.getIndex(),cardNo.getText());
    }

    /**
     * Built fresh on each call from the report's passport number records, skipping blank numbers.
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
     * The abroad number counterpart of getItemList, called anew for each refreshed cell.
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

    private void processData(){
        if (row == null){
            return;
        }
        JScrollPane jScrollPane = JFrameApplicationContext.getScrollPane();
        // The view position is taken before any cell is reset and put back at the end, so
        // refreshing cells does not move the user's scroll position.
        Point viewPosition = jScrollPane.getViewport().getViewPosition();
        // Example: the field "supplyReport.passportnoList.cardNo" in row 2 uses the key
        // "supplyReport.passportnoList.cardNo2".
        String old = CarNoOldData.getOldData(cardNo.getName() + row.getIndex());
        String newString = cardNo.getText();
        // Equal text ends the work here; a null new text is never treated as unchanged.
        if (newString != null && newString.equals(old)){
            return;
        }
        //联动的表为空，不做处理。
        if (relationTable == null){
            return;
        }
        //证件号变更后同步关联表中的证件号
        if ("supplyReport.passportnoList.cardNo".equals(cardNo.getName())){
            List<XFrow> rowList = this.relationTable.getDataModel();
            List<IPassportPojo> passportPojoList = InputSupplyReportPojo.getInstance().getPassportList();
            List<XFComboboxForPassport> comboboxFindList = new ArrayList<>();
            for (int i = 0; i < rowList.size(); i++) {
                XFDefaultRow r  = (XFDefaultRow) rowList.get(i);
                for (int j = 0; j <r.getRowModel().size(); j++) {
                    JComponent c  = r.getRowModel().get(j);
                    if ("supplyReport.passportList.cardNo".equals(c.getName())){
                        XFComboboxForPassport ff = (XFComboboxForPassport) c;
                        String selectItemByCode = ff.getSelectItemByCode();
                        RowCurrencyComboxListener.isok = false;
                        if (StringUtils.isNotBlank(selectItemByCode)){
                            // Example: with old "E1" and new "E2", a cell showing "E1" is reset to
                            // "E2", one showing "G7" keeps "G7", and a blank selection stays
                            // blank.
                            selectItemByCode = selectItemByCode.equals(old) ? newString : selectItemByCode;
                        }
                        ff.resetItem(getItemList(), selectItemByCode);
                        comboboxFindList.add(ff);
                    }
                }
            }
            // Records and collected cells are paired by index, so the relation table must hold one
            // such cell per passport record, in record order. A null or blank old number skips
            // every record.
            for (int i = 0; i < passportPojoList.size(); i++) {
                IPassportPojo passportPojo = passportPojoList.get(i);
                if (StringUtils.isAnyBlank(old,passportPojo.getCardNo())){
                    continue;
                }
                // Records holding the old number are renamed. The rest have their cell reselected
                // by their own number after the reset.
                if (old.equals(passportPojo.getCardNo())){
                    passportPojo.setCardNo(newString);
                }else {
                    comboboxFindList.get(i).setSelectItemByCode(passportPojo.getCardNo());
                }
            }
        }else if ("supplyReport.abroadNoList.cardNo".equals(cardNo.getName())){
            List<XFrow> rowList = this.relationTable.getDataModel();
            List<IAbroadPojo> abroadPojoList = InputSupplyReportPojo.getInstance().getAbroadList();
            List<JComboBox> comboboxFindList = new ArrayList<>();
            for (int i = 0; i < rowList.size(); i++) {
                XFDefaultRow r  = (XFDefaultRow) rowList.get(i);
                for (int j = 0; j <r.getRowModel().size(); j++) {
                    JComponent c  = r.getRowModel().get(j);
                    if ("supplyReport.abroadList.cardNo".equals(c.getName())){
                        if (c instanceof XFComboboxFindSave){
                            XFComboboxFindSave ff = (XFComboboxFindSave) c;
                            // The editor text is kept before the items are replaced. The editor
                            // must hold an item, since toString is called on it.
                            String pretext = ff.getEditor().getItem().toString();
                            ff.setItems(getItemList2());
                            RowCurrencyComboxListener.isok = false;
                            Item select = null;
                            // Example: with old "A1", new "A2" and editor "A1", the item coded
                            // "A2" becomes the editor value and the selection. With editor "B9",
                            // an item coded "B9" is selected; if no such item exists, select stays
                            // null.
                            if (StringUtils.isNotBlank(pretext)){
                                for (Item item : getItemList2()) {
                                    if (item.getCode().equals(newString) && pretext.equals(old)){
                                        ff.getEditor().setItem(new Item(newString,newString));
                                        pretext = newString;
                                        select = item;
                                    }else if (item.getCode().equals(pretext)){
                                        select = item;
                                    }
                                }
                            }
                            // Without a match, the items are reset with no selection, and the
                            // previous text is put back into the text field so free input is kept.
                            if (select != null){
                                ff.resetItem(getItemList2(),select);
                            }else {
                                ff.resetItem(getItemList2());
                                ff.getEditor().setItem(null);
                                ff.getJtf().setText(pretext);
                            }
                            comboboxFindList.add(ff);
                        }else {
                            XFComboboxFind ff = (XFComboboxFind) c;
                            RowCurrencyComboxListener.isok = false;
                            ff.resetItem(getItemList2());
                            // Plain find comboboxes lose their selection here. The loop below
                            // reselects them from their records.
                            ff.setSelectedItem(null);
                            comboboxFindList.add(ff);
                        }
                    }
                }
            }
            // Uses the same index pairing as the passport branch. A renamed record's cell of
            // either kind selects the new number. For other records, only plain XFComboboxFind
            // cells are reselected and get their text field set, since XFComboboxFindSave cells
            // chose their item above.
            for (int i = 0; i < abroadPojoList.size(); i++) {
                IAbroadPojo abroadPojo = abroadPojoList.get(i);
                if (StringUtils.isAnyBlank(old,abroadPojo.getCardNo())){
                    continue;
                }
                if (old.equals(abroadPojo.getCardNo())){
                    abroadPojo.setCardNo(newString);
                    if (comboboxFindList.get(i) instanceof XFComboboxFindSave){
                        ((XFComboboxFindSave)comboboxFindList.get(i)).setSelectItemByCode(newString);
                    }else if (comboboxFindList.get(i) instanceof XFComboboxFind){
                        ((XFComboboxFind)comboboxFindList.get(i)).setSelectItemByCode(newString);
                        ((XFComboboxFind)comboboxFindList.get(i)).getJtf().setText(abroadPojo.getCardNo());
                    }
                }else if (!(comboboxFindList.get(i) instanceof XFComboboxFindSave)
                        && comboboxFindList.get(i) instanceof XFComboboxFind){
                    ((XFComboboxFind)comboboxFindList.get(i)).setSelectItemByCode(abroadPojo.getCardNo());
                    ((XFComboboxFind)comboboxFindList.get(i)).getJtf().setText(abroadPojo.getCardNo());
                }
            }
        }
        // Queued with invokeLater so the position is applied after events already pending from the
        // cell resets.
        SwingUtilities.invokeLater(()->jScrollPane.getViewport().setViewPosition(viewPosition));
        // Reached after either branch, or when the field name matches neither; the early returns
        // above leave the flag untouched.
        RowCurrencyComboxListener.isok = true;
    }
}
