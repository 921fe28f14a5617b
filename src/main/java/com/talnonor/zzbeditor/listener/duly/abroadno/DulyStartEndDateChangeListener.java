/*
 * Checks a trip's start or end date against the validity window of the card picked in the xfcardNo
 * combobox. Unlike the queued listeners in this package, it runs directly inside dateChanged and
 * uses the event's new date. The combobox's name picks the list: DulyAbroadNoList or
 * DulyPassportNoList. Every entry with the selected card code is checked, and a date outside its
 * window clears the picker and shows a warning.
 */
package com.talnonor.zzbeditor.listener.duly.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroadNo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassportNo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

public class DulyStartEndDateChangeListener implements DateChangeListener {
    private XFComboboxFind xfcardNo;

    public DulyStartEndDateChangeListener(XFComboboxFind xfcardNo) {
        this.xfcardNo = xfcardNo;
    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {

        // A null new date, as when the picker is emptied, needs no check.
        LocalDate date = dateChangeEvent.getNewDate();
        if(date == null){
            return ;
        }

        String cardNo = xfcardNo.getSelectItemByCode();
        if("dulyReport.dulyAbroadList.cardNo".equals(xfcardNo.getName())){
            List<DulyAbroadNo> pojoList = DulyReportPojo.getInstance().getDulyAbroadNoList().stream().filter(abroadno ->{return cardNo.equals(abroadno.getCardNo());}).collect(Collectors.toList());
            for (DulyAbroadNo pojo : pojoList) {
                LocalDate issueDate = PojoUtils.localDateToDate(pojo.getIssueDate());
                LocalDate validityDate = PojoUtils.localDateToDate(pojo.getValidityDate());
                // Entries missing either bound are skipped, so a card without a complete validity
                // window never causes a rejection here.
                if(issueDate == null || validityDate == null){
                    continue ;
                }
                // Each matching entry is checked on its own and the loop does not break. So
                // several entries with the same card code can each clear the picker and show the
                // message.
                if(!PojoUtils.isBetween(date,issueDate,validityDate)){
                    dateChangeEvent.getSource().clear();
                    ShowOptionPanel.showRedC(null, "填写日期不在所选证件的有效期内!", "提示");
                }
            }
        }else if("dulyReport.dulyPassportList.cardNo".equals(xfcardNo.getName())){
            List<DulyPassportNo> pojoList = DulyReportPojo.getInstance().getDulyPassportNoList().stream().filter(passportno ->{return cardNo.equals(passportno.getCardNo());}).collect(Collectors.toList());
            for (DulyPassportNo pojo : pojoList) {
                LocalDate issueDate = PojoUtils.localDateToDate(pojo.getIssueDate());
                LocalDate validityDate = PojoUtils.localDateToDate(pojo.getValidityDate());
                if(issueDate == null || validityDate == null){
                    continue ;
                }
                if(!PojoUtils.isBetween(date,issueDate,validityDate)){
                    dateChangeEvent.getSource().clear();
                    ShowOptionPanel.showRedC(null, "填写日期不在所选证件的有效期内!", "提示");
                }
            }
        }
    }
}
