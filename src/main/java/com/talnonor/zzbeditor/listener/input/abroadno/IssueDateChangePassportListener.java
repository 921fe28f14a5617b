/*
 * When the certificate issue date in the row at index of the passport-no list changes, the check
 * is queued on the Swing event thread. It compares the date with the start date of each passport
 * trip using the same card number. Any trip starting before it raises a red dialog anchored on the
 * picker, and the picker is cleared.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import javax.swing.SwingUtilities;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description:  证件有效起始时间改变
 */
public class IssueDateChangePassportListener implements DateChangeListener{
    /**
     * Position in the passport-no list of the row whose picker fires this listener; an index past
     * the list's end makes get throw.
     */
    private int index;
    public IssueDateChangePassportListener(int index) {
        this.index = index;
    }
    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
         
        SwingUtilities.invokeLater(new Runnable() {          
            @Override
            public void run() {   
                LocalDate date = dateChangeEvent.getSource().getDate(); 
                // A null date, including one left by clear(), skips the check.
                if(date == null){
                    return;
                }
                List<IPassportnoPojo> passportnoList = InputReportPojo.getInstance().getPassportnoList();
                String cardNo = passportnoList.get(index).getCardNo();
                if(!StringUtils.isBlank(cardNo)){  
                    List<IPassportPojo> passportList = InputReportPojo.getInstance().getPassportList();
                    // Only passport trips whose card number equals this row's non-blank one are
                    // checked.
                    List<IPassportPojo> passportList2 = passportList.stream().filter(bo -> cardNo.equals(bo.getCardNo())).collect(Collectors.toList());
                    for (IPassportPojo passportPojo : passportList2) {
                        LocalDate startDate = PojoUtils.localDateToDate(passportPojo.getStartDate());
                        // Same-day starts pass because isBefore is strict; the loop does not stop,
                        // so several earlier trips each show a dialog.
                        if(startDate.isBefore(date)){  
                            ShowOptionPanel.showRedC(
                                    dateChangeEvent.getSource(),
                                        "第4项.出境情况中使用此证件的出境起止日期不正确，\n请先维护第4项.出境情况中的信息。","");
                            dateChangeEvent.getSource().clear();
                            dateChangeEvent.getSource().closePopup();
                        }
                    } 
                }
            }  
        });
    }
}
