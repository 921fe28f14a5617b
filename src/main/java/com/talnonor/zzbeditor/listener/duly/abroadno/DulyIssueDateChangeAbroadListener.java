/*
 * Guards a passport's issue date. Once a date is picked, it reads the card number of the
 * DulyAbroadNo entry at index in the shared DulyReportPojo. It rejects the date if any private
 * trip abroad using that card number starts before it. The check runs later on the event dispatch
 * thread and reads the picker's date at that time.
 */
package com.talnonor.zzbeditor.listener.duly.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroadNo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

public class DulyIssueDateChangeAbroadListener implements DateChangeListener {
    private int index;


    public DulyIssueDateChangeAbroadListener(int index) {
        this.index = index;
    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                LocalDate date = dateChangeEvent.getSource().getDate();

                if(date == null){
                    return ;
                }

                String cardNo = DulyReportPojo.getInstance().getDulyAbroadNoList().get(index).getCardNo();
                if(StringUtils.isBlank(cardNo)){
                    return ;
                }

                List<DulyAbroad> abroadList = DulyReportPojo.getInstance().getDulyAbroadList();
                // Only trips recorded with this exact card number are compared; trips with another
                // card number are ignored.
                List<DulyAbroad> matchedAbroadList = abroadList.stream().filter(iAbroadPojo -> cardNo.equals(iAbroadPojo.getCardNo())).collect(Collectors.toList());
                for (DulyAbroad pojo : matchedAbroadList) {
                    // An issue date of 2019-06-01 rejects a trip starting 2019-05-20, while a
                    // start of 2019-06-01 passes because isBefore is strict. The loop does not
                    // stop after a rejection, so each earlier-starting trip shows its own message.
                    if(PojoUtils.localDateToDate(pojo.getStartDate()) != null && PojoUtils.localDateToDate(pojo.getStartDate()).isBefore(date) ){
                        ShowOptionPanel.showRedC(dateChangeEvent.getSource(), "第4-2项.出国情况中使用此护照的出国起止日期不正确，\n请先维护第4-1项.出国情况中的信息。", "");
                        dateChangeEvent.getSource().clear();
                        dateChangeEvent.getSource().closePopup();
                    }
                }
            }
        });
    }
}
