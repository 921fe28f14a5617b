/*
 * Guards a passport's validity date. It takes the card number of the DulyAbroadNo entry at index
 * from the shared DulyReportPojo. It rejects the picked date if any private trip abroad with that
 * card number ends after it. The check is queued on the event dispatch thread and reads the
 * picker's current date when it runs.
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

public class DulyValidityDateDateChangeAbroadListener implements DateChangeListener {
    /**
     * Position of the edited entry in the DulyAbroadNo list; its card number links it to the trips
     * that are checked.
     */
    private int index;

    public DulyValidityDateDateChangeAbroadListener(int index) {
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
                List<DulyAbroad> matchedAbroadList = abroadList.stream().filter(iAbroadPojo -> cardNo.equals(iAbroadPojo.getCardNo())).collect(Collectors.toList());
                for (DulyAbroad pojo : matchedAbroadList) {
                    // A validity date of 2022-01-01 rejects a trip ending 2022-01-05, because
                    // isBefore is true, while a trip ending on 2022-01-01 passes. The raw end date
                    // is null-checked before it is converted.
                    if(date != null && pojo.getEndDate() != null && date.isBefore(PojoUtils.localDateToDate(pojo.getEndDate()))){
                        ShowOptionPanel.showRedC("第4-2项.出国情况中使用此护照的出国起止日期不正确，\n请先维护第4-2项.出国情况中的信息。","");
                        dateChangeEvent.getSource().clear();
                        dateChangeEvent.getSource().closePopup();
                    }
                }
            }
        });
    }
}
