/*
 * Rejects a travel start or end date that conflicts with other recorded trips in the shared report
 * data. The listener's name selects the section: for the abroad section it compares against every
 * other abroad row and then every passport row, and for the passport section against every abroad
 * row and then every other passport row. Each record gets two tests: whether the new date lies
 * inside the record's range, and whether this row's span, with the edited side replaced by the new
 * date, overlaps it. The first conflict shows a red dialog naming both sections, clears the
 * picker, closes its popup and stops the check.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;
import javax.swing.SwingUtilities;

/**
 * 提示起始时间是否在其它出入境日期所属于的范围内
 */
public class IssueDateBetweenListener implements DateChangeListener {

    /**
     * Must equal one of the four start or end date component names tested in exec; with any other
     * value exec does nothing.
     */
    private String name;
    /**
     * Its index is this listener's own entry in the abroad or passport list, used both to skip
     * that entry and to read the stored other side of its span.
     */
    private XFDefaultRow row;


    public IssueDateBetweenListener(String name, XFDefaultRow row){
        this.name=name;
        this.row=row;
    }

    //校验所选日期是否与其它记录的起止时间重叠
    private void exec(DateChangeEvent dateChangeEvent){
        // Read from the picker when the queued task runs, not from the event, so it is the
        // picker's value at that moment.
        LocalDate date=dateChangeEvent.getSource().getDate();
        if("supplyReport.abroadList.startDate".equals(this.name) || "supplyReport.abroadList.endDate".equals(this.name)){
            List<IAbroadPojo> abroadList = InputSupplyReportPojo.getInstance().getAbroadList();
            for(int i=0;i<abroadList.size();i++){
                IAbroadPojo abroadPojo = abroadList.get(i);
                // The edited row is skipped, otherwise its own stored dates would be compared with
                // itself.
                if(i!=row.getIndex()){
                    LocalDate start = PojoUtils.localDateToDate(abroadPojo.getStartDate());
                    LocalDate end = PojoUtils.localDateToDate(abroadPojo.getEndDate());
                    // A date inside another trip's range is rejected at once, without the span
                    // test.
                    if(DateUtils.isBetweenNotEqual(date, start, end)){
                        ShowOptionPanel.showRedC("第3项.本人因私出国的情况起始终止时间段已经填报本人因私出国的情况，请核对", "");
                        dateChangeEvent.getSource().clear();
                        dateChangeEvent.getSource().closePopup();
                        return;
                    }
                    // The other side of this row's span comes from its stored entry; only the
                    // edited side uses the new date.
                    IAbroadPojo pojo = InputSupplyReportPojo.getInstance().getAbroadList().get(row.getIndex());
                    LocalDate start1=null,end1=null;
                    if("supplyReport.abroadList.startDate".equals(this.name)){
                        start1=date;
                        end1=PojoUtils.localDateToDate(pojo.getEndDate());
                    }else if("supplyReport.abroadList.endDate".equals(this.name)){
                        start1=PojoUtils.localDateToDate(pojo.getStartDate());
                        end1=date;
                    }
                    // The point test alone misses a span that encloses another record, for example
                    // a new start before that record's range with this row's stored end after it,
                    // so the two spans are compared as well.
                    if(DateUtils.hasOverlap(start1,end1,start,end)){
                        ShowOptionPanel.showRedC("第3项.本人因私出国的情况起始终止时间段已经填报本人因私出国的情况，请核对", "");
                        dateChangeEvent.getSource().clear();
                        dateChangeEvent.getSource().closePopup();
                        return;
                    }
                }
            }

            //判断往来港澳台信息中是否包含
            List<IPassportPojo> passportPojoList = InputSupplyReportPojo.getInstance().getPassportList();
            // Passport rows belong to a different list, so none is skipped here, even one at the
            // same index as this row.
            for (IPassportPojo passportPojo:passportPojoList){
                LocalDate start = PojoUtils.localDateToDate(passportPojo.getStartDate());
                LocalDate end = PojoUtils.localDateToDate(passportPojo.getEndDate());
                if(DateUtils.isBetweenNotEqual(date, start, end)){
                    ShowOptionPanel.showRedC("第3项.本人因私出国的情况起始终止时间段已经填报本人因私往来港澳、台湾的情况，请核对", "");
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return;
                }
                IAbroadPojo pojo = InputSupplyReportPojo.getInstance().getAbroadList().get(row.getIndex());
                LocalDate start1=null,end1=null;
                if("supplyReport.abroadList.startDate".equals(this.name)){
                    start1=date;
                    end1=PojoUtils.localDateToDate(pojo.getEndDate());
                }else if("supplyReport.abroadList.endDate".equals(this.name)){
                    start1=PojoUtils.localDateToDate(pojo.getStartDate());
                    end1=date;
                }
                if(DateUtils.hasOverlap(start1,end1,start,end)){
                    ShowOptionPanel.showRedC("第3项.本人因私出国的情况起始终止时间段已经填报本人因私往来港澳、台湾的情况，请核对", "");
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return;
                }
            }

        }else if("supplyReport.passportList.startDate".equals(this.name) || "supplyReport.passportList.endDate".equals(this.name)){
            // The passport section runs the same tests in the other order: all abroad rows first,
            // then passport rows with the edited row skipped.
            List<IAbroadPojo> abroadList = InputSupplyReportPojo.getInstance().getAbroadList();
            for(IAbroadPojo abroadPojo : abroadList){
                LocalDate start = PojoUtils.localDateToDate(abroadPojo.getStartDate());
                LocalDate end = PojoUtils.localDateToDate(abroadPojo.getEndDate());
                if(DateUtils.isBetweenNotEqual(date, start, end)){
                    ShowOptionPanel.showRedC("第4项.本人因私往来港澳、台湾的情况起始终止时间段已经填报本人因私出国的情况，请核对", "");
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return;
                }
                // Here the edited row's stored entry is read from the passport list, since the
                // listener sits on a passport row.
                IPassportPojo pojo = InputSupplyReportPojo.getInstance().getPassportList().get(row.getIndex());
                LocalDate start1=null,end1=null;
                if("supplyReport.passportList.startDate".equals(this.name)){
                    start1=date;
                    end1=PojoUtils.localDateToDate(pojo.getEndDate());
                }else if("supplyReport.passportList.endDate".equals(this.name)){
                    start1=PojoUtils.localDateToDate(pojo.getStartDate());
                    end1=date;
                }
                if(DateUtils.hasOverlap(start1,end1,start,end)){
                    ShowOptionPanel.showRedC("第4项.本人因私往来港澳、台湾的情况起始终止时间段已经填报本人因私出国的情况，请核对", "");
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return;
                }
            }
            List<IPassportPojo> passportPojoList = InputSupplyReportPojo.getInstance().getPassportList();
            for(int i=0;i<passportPojoList.size();i++){
                IPassportPojo passportPojo = passportPojoList.get(i);
                // Skips the edited row's own entry, as in the abroad loop.
                if(i!=row.getIndex()){
                    LocalDate start = PojoUtils.localDateToDate(passportPojo.getStartDate());
                    LocalDate end = PojoUtils.localDateToDate(passportPojo.getEndDate());
                    if(DateUtils.isBetweenNotEqual(date, start, end)){
                        ShowOptionPanel.showRedC("第4项.本人因私往来港澳、台湾的情况起始终止时间段已经填报本人因私往来港澳、台湾的情况，请核对", "");
                        dateChangeEvent.getSource().clear();
                        dateChangeEvent.getSource().closePopup();
                        return;
                    }
                    IPassportPojo pojo = InputSupplyReportPojo.getInstance().getPassportList().get(row.getIndex());
                    LocalDate start1=null,end1=null;
                    if("supplyReport.passportList.startDate".equals(this.name)){
                        start1=date;
                        end1=PojoUtils.localDateToDate(pojo.getEndDate());
                    }else if("supplyReport.passportList.endDate".equals(this.name)){
                        start1=PojoUtils.localDateToDate(pojo.getStartDate());
                        end1=date;
                    }
                    if(DateUtils.hasOverlap(start1,end1,start,end)){
                        ShowOptionPanel.showRedC("第4项.本人因私往来港澳、台湾的情况起始终止时间段已经填报本人因私往来港澳、台湾的情况，请核对", "");
                        dateChangeEvent.getSource().clear();
                        dateChangeEvent.getSource().closePopup();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Because exec reads its date from the picker, running it later on the event thread checks
     * whatever value the picker holds when the task starts, and the dialog and clear() run outside
     * the picker's own change notification.
     */
    @Override
    public void dateChanged(final DateChangeEvent dateChangeEvent) {

        //在事件线程中排队执行校验
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                exec(dateChangeEvent);
            }
        });

    }
}
