/*
 * Checks a newly picked passport validity date against the trips abroad that use the same card
 * number. The date is rejected if it falls before any such trip's end date. The listener is bound
 * to one row of the abroad-number list by index. On each change it reads that row's card number
 * from the shared InputSupplyReportPojo instance and filters the abroad list by it. For each
 * conflict it shows a red prompt, clears the picker and closes its popup.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/***
 * 护照证件有效日期DateChangeListener
 */
public class ValidityDateDateChangeAbroadListener implements DateChangeListener {

    /**
     * Position of this entry in the abroad-number list of InputSupplyReportPojo; it is read on
     * every change, so it must still match the row when the event fires.
     */
    private int index;

    public ValidityDateDateChangeAbroadListener(int index) {
        this.index = index;
    }
    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        // The check is queued on the event thread, so dateChanged returns before any prompt is
        // shown.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                LocalDate date = dateChangeEvent.getSource().getDate();
                // A cleared picker reports null, including the clear done below, so such a change
                // ends here without a check.
                if (date == null) {
                    return;
                }
                String cardNo = InputSupplyReportPojo.getInstance().getAbroadNoList().get(index).getCardNo();
                // With no card number there are no trips to match, so any date is accepted.
                if (StringUtils.isBlank(cardNo)){
                    return;
                }
                java.util.List<IAbroadPojo> abroadList = InputSupplyReportPojo.getInstance().getAbroadList();
                List<IAbroadPojo> abroadPojoList = abroadList.stream().filter(iAbroadPojo -> cardNo.equals(iAbroadPojo.getCardNo())).collect(Collectors.toList());
                for (IAbroadPojo pojo :
                        abroadPojoList) {
                    // isBefore is strict: a validity date one day before a trip's end date is
                    // rejected, while one equal to the end date passes.
                    if (date != null && pojo.getEndDate() != null && date.isBefore(PojoUtils.localDateToDate(pojo.getEndDate()))) {
                        ShowOptionPanel.showRedC("第3项.出国情况中使用此护照的出国起止日期不正确，\n请先维护第3项.出国情况中的信息。", "");
                        //清除日期
                        dateChangeEvent.getSource().clear();
                        // The loop keeps going after a clear, so several conflicting trips can
                        // each show a prompt.
                        dateChangeEvent.getSource().closePopup();
                    }
                }
            }
        });

    }
}
