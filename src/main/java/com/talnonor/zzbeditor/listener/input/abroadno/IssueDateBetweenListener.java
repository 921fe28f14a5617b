/*
 * Checks a date just picked for one row of the abroad list (item 3) or the passport list (item 4)
 * against the rows held in the shared InputReportPojo singleton. dateChanged only queues exec,
 * which reads the picker's date and uses the field name given at construction to choose the list.
 * It then compares the date with every other row of the same list and every row of the other list.
 * For each row it first tests whether the date lies within that row's range, then whether the
 * edited row's range, with the new date put in, overlaps it. The first conflict shows a red
 * dialog, clears the picker, closes its popup and stops; a name outside the four handled keys
 * leaves the date unchecked.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;

import javax.swing.SwingUtilities;

import java.time.LocalDate;
import java.util.Date;
import java.util.List;

/**
 * @Description: 时间改变
 */
public class IssueDateBetweenListener implements DateChangeListener {
    
    /**
     * Field key of the changed picker; it decides which list the edited row lives in and whether
     * the start or the end of its range moved.
     */
    private String name;
    /**
     * The edited row; its index picks the entry being edited and marks the one entry skipped when
     * comparing inside the same list.
     */
    private XFDefaultRow row;
    public IssueDateBetweenListener(String name,XFDefaultRow row){
        this.name = name;
        this.row = row;
    }

    /**
     * Runs on the event thread. Each check returns at the first conflict, so rows after it are not
     * examined and at most one dialog appears per change.
     */
    private void exec(final DateChangeEvent dateChangeEvent){
        //时间区间校验
        //判断待验证的时间是否在区间范围内 
        LocalDate date = dateChangeEvent.getSource().getDate();
        // Abroad branch: compare against the other abroad rows, then against all passport rows.
        if("abroadList.startDate".equals(name) || "abroadList.endDate".equals(name)){
            List<IAbroadPojo> abroadPojoList = InputReportPojo.getInstance().getAbroadList();
            for (int i=0;i<abroadPojoList.size();i++) {
                IAbroadPojo abroadPojo = abroadPojoList.get(i);
                // The edited row would always conflict with itself, so it is skipped; this needs
                // row.getIndex() to match the row's position in the abroad list.
                if(i == row.getIndex()){
                    continue;
                }
                Date BoStartDate = abroadPojo.getStartDate();
                Date BoEndDate = abroadPojo.getEndDate(); 
                // Both stored dates become LocalDate values so DateUtils can compare them with the
                // picked date.
                LocalDate Bo2StartDate = PojoUtils.localDateToDate(BoStartDate);
                LocalDate Bo2EndDate = PojoUtils.localDateToDate(BoEndDate);
                // Point test: the new date against this row's range, as
                // DateUtils.isBetweenNotEqual defines it.
                if(DateUtils.isBetweenNotEqual(date, Bo2StartDate, Bo2EndDate)){ 
                    ShowOptionPanel.showRedC(
                            "第3项.本人因私出国的情况起始终止时间段已经填报本人因私出国的情况，请核对",""
                    );
                    // Clearing removes the rejected value from the picker; closing the popup hides
                    // the calendar left open by the pick.
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return;
                }
                //判断重叠
                IAbroadPojo abroadPojo2 = InputReportPojo.getInstance().getAbroadList().get(row.getIndex());
               //本次修改的开始时间 介于 遍历的开始时间和结束时间之间 或者 本次修改的结束时间介于 开始和结束时间之间
                LocalDate abroad2PojoStartDate = null;
                LocalDate abroad2PojoEndDate = null;
                // Builds the edited row's candidate range: the moved end takes the new date and
                // the other end comes from the stored row. For example, moving a start to day 1 on
                // a row that ends on day 10, checked against a row spanning days 5 to 20, gives
                // days 1 to 10, which overlaps.
                if("abroadList.startDate".equals(name)){
                    abroad2PojoStartDate = date;
                    abroad2PojoEndDate = PojoUtils.localDateToDate(abroadPojo2.getEndDate());
                }else if("abroadList.endDate".equals(name)){
                    abroad2PojoStartDate = PojoUtils.localDateToDate(abroadPojo2.getStartDate());
                    abroad2PojoEndDate = date;
                }
                if(DateUtils.hasOverlap(abroad2PojoStartDate, abroad2PojoEndDate, Bo2StartDate, Bo2EndDate)){
                    ShowOptionPanel.showRedC(
                            "第3项.本人因私出国的情况起始终止时间段已经填报本人因私出国的情况，请核对",""
                    );
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return;
                }    
                
            }  

            // Passport rows belong to a different list, so none is skipped here.
            List<IPassportPojo> passportPojoList = InputReportPojo.getInstance().getPassportList();
            for (IPassportPojo passportPojo: passportPojoList) {
                LocalDate passport2StartDate = PojoUtils.localDateToDate(passportPojo.getStartDate());
                LocalDate passport2EndDate = PojoUtils.localDateToDate(passportPojo.getEndDate());
                if(DateUtils.isBetweenNotEqual(date, passport2StartDate, passport2EndDate)){
                    ShowOptionPanel.showRedC(
                            "第3项.本人因私出国的情况起始终止时间段已经填报本人因私往来港澳、台湾的情况，请核对",""
                    );
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return;
                }
                //判断重叠
                IAbroadPojo abroadPojo2 = InputReportPojo.getInstance().getAbroadList().get(row.getIndex());
                LocalDate abroad2PojoStartDate = null;
                LocalDate abroad2PojoEndDate = null;
                if("abroadList.startDate".equals(name)){
                    abroad2PojoStartDate = date;
                    abroad2PojoEndDate = PojoUtils.localDateToDate(abroadPojo2.getEndDate());
                }else if("abroadList.endDate".equals(name)){
                    abroad2PojoStartDate = PojoUtils.localDateToDate(abroadPojo2.getStartDate());
                    abroad2PojoEndDate = date;
                }
                if(DateUtils.hasOverlap(abroad2PojoStartDate, abroad2PojoEndDate, passport2StartDate, passport2EndDate)){
                    ShowOptionPanel.showRedC(
                            "第3项.本人因私出国的情况起始终止时间段已经填报本人因私往来港澳、台湾的情况，请核对",""
                    );
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return;
                }
            }
        }else if("passportList.startDate".equals(name) || "passportList.endDate".equals(name)){

            // Passport branch: compare against all abroad rows, none skipped, then against the
            // other passport rows.
            List<IAbroadPojo> abroadList1 = InputReportPojo.getInstance().getAbroadList();
            for (IAbroadPojo iAbroadPojo: abroadList1) {
                LocalDate boStartDate = PojoUtils.localDateToDate(iAbroadPojo.getStartDate());
                LocalDate boEndDate = PojoUtils.localDateToDate(iAbroadPojo.getEndDate());
                if(DateUtils.isBetweenNotEqual(date, boStartDate, boEndDate)){
                    ShowOptionPanel.showRedC(
                            "第4项.本人因私往来港澳、台湾的情况起始终止时间段已经填报本人因私出国的情况，请核对",""
                    );
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return;
                }
                //判断重叠
                IPassportPojo passport2Pojo = InputReportPojo.getInstance().getPassportList().get(row.getIndex());
               //本次修改的开始时间 介于 遍历的开始时间和结束时间之间 或者 本次修改的结束时间介于 开始和结束时间之间
                LocalDate Passport2PojoStartDate = null;
                LocalDate Passport2PojoEndDate = null;
                if("passportList.startDate".equals(name)){
                    Passport2PojoStartDate = date;
                    Passport2PojoEndDate = PojoUtils.localDateToDate(passport2Pojo.getEndDate());
                }else if("passportList.endDate".equals(name)){
                    Passport2PojoStartDate = PojoUtils.localDateToDate(passport2Pojo.getStartDate());
                    Passport2PojoEndDate = date;
                }
                if(DateUtils.hasOverlap(Passport2PojoStartDate, Passport2PojoEndDate, boStartDate, boEndDate)){
                    ShowOptionPanel.showRedC(
                            "第4项.本人因私往来港澳、台湾的情况起始终止时间段已经填报本人因私出国的情况，请核对",""
                    );
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return;
                } 
            }

           //判断重叠
           List<IPassportPojo> passportList = InputReportPojo.getInstance().getPassportList();
           // Index loop so the edited passport row can be skipped by position.
           for (int i=0;i<passportList.size();i++) {
               IPassportPojo passportPojo = passportList.get(i); 
               if(i == row.getIndex()){ 
                continue;
                }
               //本次修改的开始时间 介于 遍历的开始时间和结束时间之间 或者 本次修改的结束时间介于 开始和结束时间之间
               LocalDate Passport1PojoStartDate = PojoUtils.localDateToDate(passportPojo.getStartDate());
               LocalDate Passport1PojoEndDate = PojoUtils.localDateToDate(passportPojo.getEndDate());
            if(DateUtils.isBetweenNotEqual(date, Passport1PojoStartDate, Passport1PojoEndDate)){
               ShowOptionPanel.showRedC(
                       "第4项.本人因私往来港澳、台湾的情况起始终止时间段已经填报本人因私往来港澳、台湾的情况，请核对",""
               );
               dateChangeEvent.getSource().clear();
               dateChangeEvent.getSource().closePopup();
               return;
            }else{
                // The overlap test runs only when the point test passed, matching the order in the
                // other loops.
                IPassportPojo passport2Pojo = InputReportPojo.getInstance().getPassportList().get(row.getIndex());
                LocalDate Passport2PojoStartDate = null;
                LocalDate Passport2PojoEndDate = null;
                if("passportList.startDate".equals(name)){
                    Passport2PojoStartDate = date;
                    Passport2PojoEndDate = PojoUtils.localDateToDate(passport2Pojo.getEndDate());
                }else if("passportList.endDate".equals(name)){
                    Passport2PojoStartDate = PojoUtils.localDateToDate(passport2Pojo.getStartDate());
                    Passport2PojoEndDate = date;
                }
                if(DateUtils.hasOverlap(Passport2PojoStartDate, Passport2PojoEndDate, Passport1PojoStartDate, Passport1PojoEndDate)){
                    ShowOptionPanel.showRedC(
                            "第4项.本人因私往来港澳、台湾的情况起始终止时间段已经填报本人因私往来港澳、台湾的情况，请核对",""
                    );
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return;
                }
            }
           }
        }
    }

    @Override
    public void dateChanged(final DateChangeEvent dateChangeEvent) {
        // Validation is queued on the Swing event thread, so dateChanged returns at once. The
        // dialogs and the clearing happen after the event has been delivered.
        SwingUtilities.invokeLater(new Runnable(){

            @Override
            public void run() {  
                exec(dateChangeEvent);
            } 
        });
      
    }

    
}
