/*
 * When a certificate is selected in a combo box, checks that the trip's start and end dates lie
 * within that certificate's issue-to-validity period and clears any date that falls outside it.
 * The name of the start picker decides which list is searched. Abroad trips search the abroad
 * list; passport trips search the passport list and fall back to the abroad list when no passport
 * entry matches. For passport entries picked by hand, the pass type is also checked against the
 * selected area. One warning is shown at the end if any date was cleared.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComboBox;

import org.apache.commons.collections4.CollectionUtils;

public class ComboBoxChangeCheckListener implements ItemListener {

	private CustomerDatePanel start;
	private CustomerDatePanel end;
	private XFCheckboxPanel toArea;
	
	public ComboBoxChangeCheckListener(CustomerDatePanel start,CustomerDatePanel end, XFCheckboxPanel toArea) {
		this.start = start;
		this.end = end;
		this.toArea = toArea;
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		// The DESELECTED event for the previous item is ignored, so the check runs once per
		// change.
		if(e.getStateChange() != java.awt.event.ItemEvent.SELECTED) {
			return;
		}
		
		// Selections that are not Item objects are ignored.
		if(!(e.getItem() instanceof Item)) {
			return;
		}
		
		Item item = (Item) e.getItem();
		// The item code is matched against the card number of each pojo, so every entry with that
		// number is checked.
		String cardno = item.getCode();
		boolean clearMsg = false;
		
		if("abroadList.startDate".equals(start.getName())) {
			
			List<IAbroadNoPojo> pojoList = InputReportPojo.getInstance().getAbroadNoList();
			pojoList = pojoList.stream().filter(abroadno->cardno.equals(abroadno.getCardNo())).collect(Collectors.toList());
			
			for (IAbroadNoPojo pojo : pojoList) {
				LocalDate issueDate = PojoUtils.localDateToDate(pojo.getIssueDate());
				LocalDate validityDate = PojoUtils.localDateToDate(pojo.getValidityDate());
				LocalDate sdate = start.getValue();
				// A bound is checked only when the picked date, the issue date and the validity
				// date all exist; a missing issue or validity date leaves the picker untouched.
				if (sdate != null && issueDate != null && validityDate != null) {
					if(!PojoUtils.isBetweenAndEquals(sdate,issueDate,validityDate)) {
						start.getDatePicker().clear();
						clearMsg = true;
					}
				}
				// The dates are re-read for each matching pojo, so once a date has been cleared,
				// later matches see null and skip it.
				LocalDate edate = end.getValue();
				if (edate != null && issueDate != null && validityDate != null) {
					if(!PojoUtils.isBetweenAndEquals(edate,issueDate,validityDate)) {
						end.getDatePicker().clear();
						clearMsg = true;
					}
				}
				
			}
			
		}else if("passportList.startDate".equals(start.getName())) {
			
			List<IPassportnoPojo> pojoList = InputReportPojo.getInstance().getPassportnoList();
			pojoList = pojoList.stream().filter(passportno->cardno.equals(passportno.getCardNo())).collect(Collectors.toList());
			
			// 验证中选择的证件需要和所选择的地区保持一致
			if (CollectionUtils.isNotEmpty(pojoList)) {
				for (IPassportnoPojo pojo : pojoList) {
					LocalDate issueDate = PojoUtils.localDateToDate(pojo.getIssueDate());
					LocalDate validityDate = PojoUtils.localDateToDate(pojo.getValidityDate());
					LocalDate sdate = start.getValue();
					if (sdate != null && issueDate != null && validityDate != null) {
						if(!PojoUtils.isBetweenAndEquals(sdate,issueDate,validityDate)) {
							start.getDatePicker().clear();
							clearMsg = true;
						}
					}
					LocalDate edate = end.getValue();
					if (edate != null && issueDate != null && validityDate != null) {
						if(!PojoUtils.isBetweenAndEquals(edate,issueDate,validityDate)) {
							end.getDatePicker().clear();
							clearMsg = true;
						}
					}
					
					// 只有是人为手动触发的弹窗警告
					if (e.getSource() instanceof JComboBox && ((JComboBox)e.getSource()).isPopupVisible()) {
						// Pass type "01" conflicts with area "03", and type "02" conflicts with
						// areas "01" or "02"; on a conflict the area selection is reset to null.
						if("01".equals(pojo.getPassType())) {
							if("03".equals(toArea.getSelectValue())) {
								ShowOptionPanel.showRedC("证件名称与所到地区不符", "提示");
								toArea.setSelectValue(null);
							}
						}else if("02".equals(pojo.getPassType())) {
							if("01".equals(toArea.getSelectValue()) || "02".equals(toArea.getSelectValue())) {
								ShowOptionPanel.showRedC("证件名称与所到地区不符", "提示");
								toArea.setSelectValue(null);
							}
						}
					}
					
				}
			}else {
				List<IAbroadNoPojo> abroadNoList = InputReportPojo.getInstance().getAbroadNoList();
				abroadNoList = abroadNoList.stream().filter(abroadNo->cardno.equals(abroadNo.getCardNo())).collect(Collectors.toList());
				if (CollectionUtils.isNotEmpty(abroadNoList)) {
					for (IAbroadNoPojo pojo : abroadNoList) {
						LocalDate issueDate = PojoUtils.localDateToDate(pojo.getIssueDate());
						LocalDate validityDate = PojoUtils.localDateToDate(pojo.getValidityDate());
						LocalDate sdate = start.getValue();
						if (sdate != null && issueDate != null && validityDate != null) {
							if(!PojoUtils.isBetweenAndEquals(sdate,issueDate,validityDate)) {
								start.getDatePicker().clear();
								clearMsg = true;
							}
						}
						LocalDate edate = end.getValue();
						if (edate != null && issueDate != null && validityDate != null) {
							if(!PojoUtils.isBetweenAndEquals(edate,issueDate,validityDate)) {
								end.getDatePicker().clear();
								clearMsg = true;
							}
						}
					}
				}
			}
		}

		// Clears from all matching entries set one flag, so only a single warning appears.
		if (clearMsg) {
			TipsUtil.warningYellowWaOption("提示","起止日期不在所选证件有效期内，请重新选择。");
		}
		
	}

}
