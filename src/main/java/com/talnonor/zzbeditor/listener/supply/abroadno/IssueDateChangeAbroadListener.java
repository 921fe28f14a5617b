/*
 * Checks the issue date picked for one row of the abroad-number list against the trips abroad
 * recorded under the same card number. It reads that row from the shared InputSupplyReportPojo
 * singleton by the stored index and collects every abroad entry with an equal card number. If any
 * trip starts before the new issue date, it shows a red warning and empties the picker.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * 签发日期
 */
public class IssueDateChangeAbroadListener implements DateChangeListener {

    /**
     * Position of the row in getAbroadNoList(). It must still be inside that list when the queued
     * check runs, or get(index) throws.
     */
    private int index;

    public IssueDateChangeAbroadListener(int index) {
        this.index = index;
    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        // The check is queued on the event thread, and dateChanged returns at once.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {

                //签发日期
                LocalDate date = dateChangeEvent.getSource().getDate();

                // An empty picker has no date to compare, so the check stops here.
                if (date == null) return;
                //护照信息
                IAbroadNoPojo iAbroadNoPojo = InputSupplyReportPojo.getInstance().getAbroadNoList().get(index);
                //证件号码
                String cardNo = iAbroadNoPojo.getCardNo();
                // A blank card number can match no trip, so no warning is possible.
                if (!StringUtils.isBlank(cardNo)) {
                    List<IAbroadPojo> abroadList = InputSupplyReportPojo.getInstance().getAbroadList();
                    //查询出国信息
                    List<IAbroadPojo> collect = abroadList.stream().filter(iAbroadPojo -> cardNo.equals(iAbroadPojo.getCardNo())).collect(Collectors.toList());

                    for (IAbroadPojo iAbroadPojo : collect) {
                        // The comparison is strict: a trip starting one day before the issue date
                        // raises the warning, while a trip starting on the issue date itself
                        // passes. The loop goes on after a match, so each earlier trip shows its
                        // own dialog.
                        LocalDate startDate = PojoUtils.localDateToDate(iAbroadPojo.getStartDate());
                        //第3项中使用此护照出国的起始日期早于签发日期 则显示弹出框！
                        if (startDate.isBefore(date)) {
                            ShowOptionPanel.showRedC(dateChangeEvent.getSource(), "第3项.出国情况中使用此护照的出国起止日期不正确，\n请先维护第3项.出国情况中的信息。", "");

                            //并删除已输入的日期
                            dateChangeEvent.getSource().clear();
                            dateChangeEvent.getSource().closePopup();
                        }
                    }
                }
            }
        });
    }
}
