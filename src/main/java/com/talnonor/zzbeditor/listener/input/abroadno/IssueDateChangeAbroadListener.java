/*
 * After a passport issue date changes in the row at index of the abroad-no list, the check is
 * queued on the Swing event thread. It compares the new date with the start date of each abroad
 * trip carrying the same card number. A trip that starts before the issue date raises a red dialog
 * anchored on the picker, and the picker is cleared.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

public class IssueDateChangeAbroadListener implements DateChangeListener{
    /**
     * Position in the abroad-no list of the row this picker belongs to; the card number is read
     * from that entry, and an index past the list's end makes get throw.
     */
    private int index;
    public IssueDateChangeAbroadListener(int index) {
        this.index = index;
    }
    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
         
        SwingUtilities.invokeLater(new Runnable() {          
            @Override
            public void run() {   
                LocalDate date = dateChangeEvent.getSource().getDate(); 
                // An empty picker, as after clear(), ends the run.
                if(date == null){
                    return;
                }
                List<IAbroadNoPojo> abroadNoList = InputReportPojo.getInstance().getAbroadNoList();
                String cardNo = abroadNoList.get(index).getCardNo();
                if(!StringUtils.isBlank(cardNo)){  
                    List<IAbroadPojo> abroadList = InputReportPojo.getInstance().getAbroadList();
                    // cardNo is not blank at this point, so calling equals on it also handles
                    // trips whose card number is null.
                    List<IAbroadPojo> abroadList2 = abroadList.stream().filter(bo -> cardNo.equals(bo.getCardNo())).collect(Collectors.toList());
                    for (IAbroadPojo iAbroadPojo : abroadList2) {
                        LocalDate startDate = PojoUtils.localDateToDate(iAbroadPojo.getStartDate());
                        // The test is strict: a trip starting on the issue day itself passes. The
                        // loop goes on after a hit, so each earlier-starting trip raises its own
                        // dialog.
                        if(startDate.isBefore(date)){
                            ShowOptionPanel.showRedC(
                                    dateChangeEvent.getSource(),
                                        "第3项.出国情况中使用此护照的出国起止日期不正确，\n请先维护第3项.出国情况中的信息。","");
                            dateChangeEvent.getSource().clear();
                            dateChangeEvent.getSource().closePopup();
                        }
                    } 
                }
            }    
         
            
        });
    }
}
