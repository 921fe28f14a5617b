/*
 * Keeps an end date strictly after its start date: when the first panel's date changes, the second
 * panel is cleared if both are set and the first is not before the second.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;

import java.time.LocalDate;
import javax.swing.SwingUtilities;

/**
 * 开始日期变更后，若不早于结束日期则清空结束日期
 */
public class IssueDateChange2Listener implements DateChangeListener {

    private CustomerDatePanel date1;
    private CustomerDatePanel date2;

    public IssueDateChange2Listener(CustomerDatePanel date1,CustomerDatePanel date2){
        this.date1=date1;
        this.date2=date2;
    }

    @Override
    public void dateChanged(final DateChangeEvent dateChangeEvent) {
        // Queued on the event thread, so the end date is cleared after dateChanged has
        // returned.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Events from any picker other than date1's are ignored, so registering this on
                // the end picker has no effect.
                if(dateChangeEvent.getSource().equals(date1.getDatePicker())){
                    LocalDate date1v=date1.getValue();
                    LocalDate date2v=date2.getValue();
                    if(date1v!=null && date2v!=null){
                        // Equal dates also clear: start 2021-06-10 with end 2021-06-10 gives
                        // isBefore false, so the end is set to null; a missing date on either side
                        // leaves both untouched.
                        if(!date1v.isBefore(date2v)){
                            date2.setValue(null);
                        }
                    }
                }
            }
        });
    }
}
