/*
 * For a pair of date panels, the check runs on the Swing event thread: it warns when the second
 * date is less than five years after the first and lets the user drop the changed date, then
 * clears the second date when the first is not before it.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.time.Period;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

public class IssueDateChangeListener implements DateChangeListener{
    private CustomerDatePanel date1;
    private CustomerDatePanel date2;
    public IssueDateChangeListener(CustomerDatePanel date1,CustomerDatePanel date2){
        this.date1 = date1;
        this.date2 = date2;
    }
    
    String[] buttonString = {"是","否"};
    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        SwingUtilities.invokeLater(new Runnable() {          
            @Override
            public void run() {    
                if(date1.getValue() != null && date2.getValue() != null){
           
                    // Adding one day counts the end date inclusively: a second date falling the
                    // day before the same calendar day five years later yields exactly 5 years and
                    // no warning.
                    Period p = Period.between(date1.getValue(), date2.getValue().plusDays(1));
                    if(p.getYears()< 5){ 
                        String msg = ""; 
                        // The message depends on date1's name; any other name leaves msg empty, so
                        // no dialog appears even under five years.
                        if("abroadNoList.issueDate".equals(date1.getName())){
                            msg = "护照有效期小于5年，请确认是否填写正确。";
                        }else if("passportnoList.issueDate".equals(date1.getName())){
                            msg = "证件有效期小于5年，请确认是否填写正确。";
                        }
                        if(StringUtils.isNotEmpty(msg)){
                            boolean btn = TipsUtil.warningYellowHiOption("提示",msg);
                            // Answering no clears whichever picker fired, which may be either
                            // panel.
                            if(!btn){
                                dateChangeEvent.getSource().setDate(null);
                            }
                        } 
                    }
                }  
                if(dateChangeEvent.getSource().equals(date1.getDatePicker())){  
                    if(date1.getValue() != null && date2.getValue() != null){
                        if(!date1.getValue().isBefore(date2.getValue())){  
                            date2.setValue(null); 
                        }
                    } 
                } 
                return;
            }  
        });
    }
}
