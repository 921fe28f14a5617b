/*
 * Keeps two date panels in order: when the first panel's picker fires, the check is queued on the
 * Swing event thread, and if both panels hold dates and the first is not before the second, the
 * second is emptied.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import javax.swing.SwingUtilities;

public class IssueDateChange2Listener implements DateChangeListener{
    private CustomerDatePanel date1;
    private CustomerDatePanel date2;
    public IssueDateChange2Listener(CustomerDatePanel date1,CustomerDatePanel date2){
        this.date1 = date1;
        this.date2 = date2;
    }
    
    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        SwingUtilities.invokeLater(new Runnable(){

            @Override
            public void run() { 
                if(dateChangeEvent.getSource().equals(date1.getDatePicker())){  
                    if(date1.getValue() != null && date2.getValue() != null){
                        // Equal dates also clear the second panel, since a date is not before
                        // itself.
                        if(!date1.getValue().isBefore(date2.getValue())){  
                            date2.setValue(null); 
                        }
                    }  
                }
            }
            
        }); 
    }
}
