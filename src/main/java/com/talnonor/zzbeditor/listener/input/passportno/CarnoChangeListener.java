/*
 * Keeps card-number combos in sync with an edited card-number field. On every document change, it
 * rebuilds the items of each card-number combo in the linked table from the current non-blank card
 * numbers. Entities that held the field's old value take the new text, and each combo reselects
 * its entity's number. The shared static RowCurrencyComboxListener.isok is set false during the
 * rebuild and true once it finishes.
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

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

import org.apache.commons.lang3.StringUtils;

public class CarnoChangeListener implements DocumentListener{
	/**
	 * A null row turns every document event into a no-op.
	 */
	private XFDefaultRow row;
	private XFInputPane cardNo;
	
	public CarnoChangeListener(XFDefaultRow row,XFInputPane cardNo){
		this.row=row;
		this.cardNo=cardNo;
	}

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
	 * Each item uses the card number as both its code and its label. Blank numbers are left out,
	 * so empty rows never become choices.
	 */
	private List<Item> getItemList(){
		List<Item> cardNoList=new ArrayList<>();
		for(IPassportnoPojo passportnoPojo:InputReportPojo.getInstance().getPassportnoList()){
			if(StringUtils.isBlank(passportnoPojo.getCardNo())) {
				continue;
			}
			cardNoList.add(new Item(passportnoPojo.getCardNo(),passportnoPojo.getCardNo(),1,false));
		}
		return cardNoList;
	}

	/**
	 * Same as getItemList, but sourced from the abroad-number list instead of the passport-number
	 * list.
	 */
	private List<Item> getItemList2(){
		List<Item> cardNoList=new ArrayList<>();
		for(IAbroadNoPojo abroadNoPojo:InputReportPojo.getInstance().getAbroadNoList()){
			if(StringUtils.isBlank(abroadNoPojo.getCardNo())){
				continue;
			}
			cardNoList.add(new Item(abroadNoPojo.getCardNo(),abroadNoPojo.getCardNo(),1,false));
		}
		return cardNoList;
	}
	
	private void processData(DocumentEvent e){
		if(row==null){
			return;
		}
		try {
			// The key is the field name plus the row index. For example, "passportnoList.cardNo"
			// in row 2 gives "passportnoList.cardNo2". The stored value must be non-null because
			// old.equals is called below.
			String old=CarNoOldData.getOldData(cardNo.getName()+row.getIndex());
			// Reads the whole document after the edit, so each keystroke passes the complete new
			// number.
			String newString=e.getDocument().getText(0, e.getDocument().getLength());
			// Passport edits stop while the passport table is null; abroad edits go on.
			if("passportnoList.cardNo".equals(cardNo.getName())&&XFIpassportCenter.PassportTable==null){
				return;
			}

			if("passportnoList.cardNo".equals(cardNo.getName())){
				List<XFrow> rowList=XFIpassportCenter.PassportTable.getDataModel();
				List<IPassportPojo> passportPojoList= InputReportPojo.getInstance().getPassportList();
				List<XFComboboxFindSave> comboboxFindList=new ArrayList<>();
				// Collects one combo per row, in table order, re-listing every known number before
				// reselection.
				for(int i=0;i<rowList.size();i++){
					XFDefaultRow r=(XFDefaultRow) rowList.get(i);
					for(int j=0;j<r.getRowModel().size();j++){
						JComponent c=r.getRowModel().get(j);
						if("passportList.cardNo".equals(c.getName())){
							XFComboboxFindSave ff=(XFComboboxFindSave)c;
							// Cleared before each reset and restored only at the end of
							// processData, after every combo has been reselected.
							RowCurrencyComboxListener.isok=false;
							//更新item
							ff.resetItem(getItemList());
							comboboxFindList.add(ff);
						}
					}
				}
				//按证件号重新选中

				for(int i=0;i<passportPojoList.size();i++){
					IPassportPojo passportPojo=passportPojoList.get(i);
					if(old.equals(passportPojo.getCardNo())){
						passportPojo.setCardNo(newString);
						comboboxFindList.get(i).setSelectItemByCode(newString);
					}else{
						comboboxFindList.get(i).setSelectItemByCode(passportPojo.getCardNo());
					}
				}
			}else if("abroadNoList.cardNo".equals(cardNo.getName())){
				// Mirrors the passport branch for abroad entities, using the abroad-number list
				// for items.
				List<XFrow> rowList=XFIabroadCenter.abroadTable.getDataModel();
				List<IAbroadPojo> abroadPojoList= InputReportPojo.getInstance().getAbroadList();
				List<XFComboboxFind> comboboxFindList=new ArrayList<>();
				for(int i=0;i<rowList.size();i++){
					XFDefaultRow r=(XFDefaultRow) rowList.get(i);
					for(int j=0;j<r.getRowModel().size();j++){
						JComponent c=r.getRowModel().get(j);
						if("abroadList.cardNo".equals(c.getName())){
							XFComboboxFind ff=(XFComboboxFind)c;
							RowCurrencyComboxListener.isok=false;
							//更新item
							ff.resetItem(getItemList2());
							comboboxFindList.add(ff);
						}
					}
				}
				//按证件号重新选中
				for(int i=0;i<abroadPojoList.size();i++){
					IAbroadPojo abroadPojo=abroadPojoList.get(i);
					if(old.equals(abroadPojo.getCardNo())){
						abroadPojo.setCardNo(newString);
						comboboxFindList.get(i).setSelectItemByCode(newString);
					}else{
						comboboxFindList.get(i).setSelectItemByCode(abroadPojo.getCardNo());
					}
				}
			}


			RowCurrencyComboxListener.isok=true;
		} catch (BadLocationException ex) {
			// getText(0, length) uses the document's own length, and any BadLocationException is
			// rethrown unchecked.
			throw new RuntimeException(ex);
		}
	}

}
