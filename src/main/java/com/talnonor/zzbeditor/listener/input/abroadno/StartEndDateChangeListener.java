/*
 * Checks a date picked in a start or end date field against the validity window of the certificate
 * chosen in the paired card-number combo box. The combo box's component name decides which list is
 * searched. For abroadList.cardNo it searches the abroad-number list. For passportList.cardNo it
 * searches the passport-number list and, when no passport record matches, falls back to the
 * abroad-number list. For each matching record with both dates set, a date outside the window
 * clears the picker and shows a warning dialog.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindSave;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComboBox;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 校验填写日期是否在所选证件的有效期内.
 */
public class StartEndDateChangeListener implements DateChangeListener {
    /**
     * Declared as JComboBox but cast to XFComboboxFindSave in both branches, so it must be that
     * type whenever its name matches one of the two paths.
     */
    private JComboBox xfcardNo;

    public StartEndDateChangeListener(JComboBox xfcardNo) {
        super();
        this.xfcardNo = xfcardNo;
    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        LocalDate date = dateChangeEvent.getNewDate();
        // A cleared picker reports a null date, so the change caused by clear() below ends here
        // instead of being checked again.
        if(date == null) return;
        if("abroadList.cardNo".equals(xfcardNo.getName())) {
            // getSelectItemByCode supplies the code of the chosen certificate, which is compared
            // with equals against each record's cardNo.
            String cardNo = ((XFComboboxFindSave)xfcardNo).getSelectItemByCode();
            List<IAbroadNoPojo> pojoList = InputReportPojo.getInstance()
                    .getAbroadNoList().stream().filter(abroadno ->
                            cardNo.equals(abroadno.getCardNo())
                    ).collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(pojoList)) {
                for (IAbroadNoPojo pojo: pojoList) {
                    // Records missing either date are skipped, so an incomplete certificate never
                    // rejects a date. For example, a date later than the validity date fails
                    // isBetween, and the picker is cleared.
                    LocalDate issueDate = PojoUtils.localDateToDate(pojo.getIssueDate());
                    LocalDate validityDate = PojoUtils.localDateToDate(pojo.getValidityDate());
                    if(issueDate != null && validityDate != null)
                        if(!PojoUtils.isBetween(date,issueDate,validityDate)) {
                            // Each matching record is checked on its own, so if several records
                            // share the code, each failing one clears the picker and shows its own
                            // dialog.
                            dateChangeEvent.getSource().clear();
                            ShowOptionPanel.showRedC(null, "填写日期不在所选证件的有效期内!", "提示");
                        }
                }
            }
        }
        else if("passportList.cardNo".equals(xfcardNo.getName())) {
            // The same check as above, run against the passport-number certificates.
            String cardNo = ((XFComboboxFindSave)xfcardNo).getSelectItemByCode();
            List<IPassportnoPojo> pojoList = InputReportPojo.getInstance()
                    .getPassportnoList().stream().filter(passportno ->
                            cardNo.equals(passportno.getCardNo())
                    ).collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(pojoList)) {
                for (IPassportnoPojo pojo: pojoList) {
                    LocalDate issueDate = PojoUtils.localDateToDate(pojo.getIssueDate());
                    LocalDate validityDate = PojoUtils.localDateToDate(pojo.getValidityDate());
                    if(issueDate != null && validityDate != null)
                        if(!PojoUtils.isBetween(date,issueDate,validityDate)) {
                            dateChangeEvent.getSource().clear();
                            ShowOptionPanel.showRedC(null, "填写日期不在所选证件的有效期内!", "提示");
                        }
                }
            }
            else {
                // No passport-number record carries this code, so the abroad-number list is
                // searched instead and checked the same way.
                List<IAbroadNoPojo> abroadNoList = InputReportPojo.getInstance()
                        .getAbroadNoList().stream().filter(abroadNo ->
                                cardNo.equals(abroadNo.getCardNo())
                        ).collect(Collectors.toList());
                if(CollectionUtils.isNotEmpty(abroadNoList)) {
                    for(IAbroadNoPojo pojo : abroadNoList) {
                        LocalDate issueDate = PojoUtils.localDateToDate(pojo.getIssueDate());
                        LocalDate validityDate = PojoUtils.localDateToDate(pojo.getValidityDate());
                        if(issueDate != null && validityDate != null)
                            if(!PojoUtils.isBetween(date,issueDate,validityDate)) {
                                dateChangeEvent.getSource().clear();
                                ShowOptionPanel.showRedC(null, "填写日期不在所选证件的有效期内!", "提示");
                            }
                    }
                }
            }
        }
    }
}
