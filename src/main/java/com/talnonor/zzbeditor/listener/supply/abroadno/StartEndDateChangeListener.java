/*
 * Checks a trip start or end date against the validity period of the document chosen in a
 * card-number combo box. The combo box's name decides the branch. The abroad path reads the card
 * number through XFComboboxFindSave and searches the abroad-number list. The passport path uses
 * XFComboboxForPassport and the passport-number list. For each document with that card number
 * whose issue and validity dates are both set, a date outside that span empties the picker and
 * shows a red notice.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindSave;
import com.talnonor.zzbeditor.components.extract.XFComboboxForPassport;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComboBox;

public class StartEndDateChangeListener implements DateChangeListener {

    /**
     * Its component name selects which list is searched. With any other name the listener does
     * nothing.
     */
    private JComboBox xfcardNo;

    public StartEndDateChangeListener(JComboBox xfcardNo) {
        this.xfcardNo = xfcardNo;
    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {

        // Uses the event's new date rather than reading the picker. A null date, as from an
        // emptied picker, ends the check.
        LocalDate date = dateChangeEvent.getNewDate();

        if (date == null) return;
        //如果访问的信息是 出国情况--护照集合
        if ("supplyReport.abroadList.cardNo".equals(xfcardNo.getName())) {
            //获取选中的证件号码
            String cardNo = ((XFComboboxFindSave) xfcardNo).getSelectItemByCode();
            // cardNo must not be null, since equals is called on it for every entry. Duplicate
            // card numbers mean several documents are checked, each able to show its own notice.
            List<IAbroadNoPojo> pojoList = InputSupplyReportPojo.getInstance().getAbroadNoList().
                    stream().filter(abroadno -> cardNo.equals(abroadno.getCardNo())).collect(Collectors.toList());
            for (IAbroadNoPojo iAbroadNoPojo : pojoList) {
                //先获取有效期之间 的 日期
                LocalDate issueDate = PojoUtils.localDateToDate(iAbroadNoPojo.getIssueDate());
                LocalDate validityDate = PojoUtils.localDateToDate(iAbroadNoPojo.getValidityDate());
                if (issueDate!=null&&validityDate!=null) {//如果两个时间不为空
                    // Example: a date one day before the issue date is outside, so the picker is
                    // emptied and the notice shown. Whether a date equal to either bound counts as
                    // inside is decided by PojoUtils.isBetween.
                    boolean between = PojoUtils.isBetween(date, issueDate, validityDate);
                    if (!between) {//如果 date 不在 前后日期范围之内
                        //清空并显示提示框
                        dateChangeEvent.getSource().clear();
                        ShowOptionPanel.showRedC(null, "填写日期不在所选证件的有效期内!", "提示");
                    }
                }
            }
 //如果访问的信息是  第四项.出境情况--4项证件类型集合
        } else if ("supplyReport.passportList.cardNo".equals(xfcardNo.getName())) {
            // Same check for the exit branch: the card number comes from XFComboboxForPassport and
            // the documents from getPassportnoList().
            String cardNo = ((XFComboboxForPassport) xfcardNo).getSelectItemByCode();
            List<IPassportnoPojo> pojoList = InputSupplyReportPojo.getInstance().getPassportnoList().
                    stream().filter(passportno -> cardNo.equals(passportno.getCardNo())).collect(Collectors.toList());
            for (IPassportnoPojo iPassportnoPojo : pojoList) {
                //先获取有效期之间 的 日期
                LocalDate issueDate = PojoUtils.localDateToDate(iPassportnoPojo.getIssueDate());
                LocalDate validityDate = PojoUtils.localDateToDate(iPassportnoPojo.getValidityDate());
                if (issueDate!=null&&validityDate!=null) {//如果两个时间不为空
                    boolean between = PojoUtils.isBetween(date, issueDate, validityDate);
                    if (!between) {//如果 date 不在 前后日期范围之内
                        //清空并显示提示框
                        dateChangeEvent.getSource().clear();
                        ShowOptionPanel.showRedC(null, "填写日期不在所选证件的有效期内!", "提示");
                    }
                }
            }

        }
    }
}
