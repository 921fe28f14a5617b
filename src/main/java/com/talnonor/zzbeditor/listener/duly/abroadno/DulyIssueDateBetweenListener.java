/*
 * Checks a date just picked for a private trip abroad, or for a DulyPassport entry (whose messages
 * refer to travel to Hong Kong, Macao and Taiwan), against every other recorded trip in the shared
 * DulyReportPojo singleton. It rejects a date that falls inside another entry's span, or that
 * makes the edited span overlap one. dateChanged queues exec on the event dispatch thread. exec
 * picks one of two branches from the field path in name, and row says which entry of the edited
 * list is changing. Both branches scan the abroad list first and then the passport list, and stop
 * at the first conflict.
 */
package com.talnonor.zzbeditor.listener.duly.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassport;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;
import javax.swing.SwingUtilities;

public class DulyIssueDateBetweenListener implements DateChangeListener {
    /**
     * Field path of the watched picker; it selects the branch in exec and, inside that branch,
     * whether the picked date replaces the start or the end of the edited span.
     */
    private String name;
    /**
     * Row being edited; its index is a position in the list that name refers to, used both to skip
     * that entry and to read its other stored date.
     */
    private XFDefaultRow row;

    public DulyIssueDateBetweenListener(String name,XFDefaultRow row) {
        this.name = name;
        this.row = row;
    }

    /**
     * The date is read from the picker when the queued task runs, not taken from the event, so it is
     * whatever the picker holds then. The first conflict shows a message, clears the picker,
     * closes its popup and returns, so later entries are not checked. Field names other than the
     * four start/end paths do nothing.
     */
    private void exec(DateChangeEvent dateChangeEvent){
        LocalDate date = dateChangeEvent.getSource().getDate();
        if("dulyReport.dulyAbroadList.startDate".equals(name) || "dulyReport.dulyAbroadList.endDate".equals(name)){ //第4-2项.本人因私出国的情况起始终止时间段已经填报本人因私出国的情况
            List<DulyAbroad> abroadList = DulyReportPojo.getInstance().getDulyAbroadList();
            // An index loop lets the edited row be skipped by position, so the entry is not
            // compared with its own stored dates.
            for (int i=0;i<abroadList.size();i++) {

                DulyAbroad abroadPojo = abroadList.get(i);

                if(i==row.getIndex()){
                    continue;
                }

                // The other entry's stored dates, converted by PojoUtils to LocalDate for the
                // DateUtils comparisons.
                LocalDate start = PojoUtils.localDateToDate(abroadPojo.getStartDate());
                LocalDate end = PojoUtils.localDateToDate(abroadPojo.getEndDate());

                // First test: the picked date alone against the other entry's span.
                if(DateUtils.isBetweenNotEqual(date,start,end)) {
                    ShowOptionPanel.showRedC("第4-2项.本人因私出国的情况起始终止时间段已经填报本人因私出国的情况，请核对", "");
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return;
                }

                // The second test rebuilds the edited row's whole span: the picked date takes the
                // side named by name, and the opposite side comes from the stored row. For
                // example, picking 2021-05-01 as startDate for a row whose stored end is
                // 2021-05-20 gives the span 2021-05-01 to 2021-05-20, which is then compared with
                // the other entry's span.
                LocalDate editStart = null;
                LocalDate editEnd = null;
                DulyAbroad pojo = DulyReportPojo.getInstance().getDulyAbroadList().get(row.getIndex());
                if("dulyReport.dulyAbroadList.startDate".equals(name)){
                    editStart = date;
                    editEnd = PojoUtils.localDateToDate(pojo.getEndDate());
                }
                else if("dulyReport.dulyAbroadList.endDate".equals(name)){
                    editStart = PojoUtils.localDateToDate(pojo.getStartDate());
                    editEnd = date;
                }

                // The whole edited span is compared here, not only the picked date, so a conflict
                // can be caught that the single-date test above does not.
                if (DateUtils.hasOverlap(editStart, editEnd, start, end )) {
                    ShowOptionPanel.showRedC("第4-4项.本人因私出国的情况起始终止时间段已经填报本人因私出国的情况，请核对", "");
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return ;
                }
            }

            // No index is skipped here: the edited row lives in the abroad list, so every passport
            // entry is a different trip and each one gets the same two tests.
            List<DulyPassport> passportPojoList = DulyReportPojo.getInstance().getDulyPassportList();
            for (DulyPassport passportPojo :passportPojoList) {

                LocalDate start =  PojoUtils.localDateToDate(passportPojo.getStartDate());
                LocalDate end = PojoUtils.localDateToDate(passportPojo.getEndDate());

                if(DateUtils.isBetweenNotEqual(date,start,end)) {
                    ShowOptionPanel.showRedC("第4-2项.本人因私出国的情况起始终止时间段已经填报本人因私往来港澳、台湾的情况，请核对", "");
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return;
                }

                LocalDate editStart = null;
                LocalDate editEnd = null;
                // The edited span is again built from the abroad list, since the field being
                // changed belongs to that list; only the messages differ from the loop above.
                DulyAbroad pojo = DulyReportPojo.getInstance().getDulyAbroadList().get(row.getIndex());
                if("dulyReport.dulyAbroadList.startDate".equals(name)){
                    editStart = date;
                    editEnd = PojoUtils.localDateToDate(pojo.getEndDate());
                }
                else if("dulyReport.dulyAbroadList.endDate".equals(name)){
                    editStart = PojoUtils.localDateToDate(pojo.getStartDate());
                    editEnd = date;
                }

                if (DateUtils.hasOverlap(editStart, editEnd, start, end )) {
                    ShowOptionPanel.showRedC("第4-2项.本人因私出国的情况起始终止时间段已经填报本人因私往来港澳、台湾的情况，请核对", "");
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return;
                }
            }
        }
        else if("dulyReport.dulyPassportList.startDate".equals(name) || "dulyReport.dulyPassportList.endDate".equals(name)){ //第4-4项.本人因私往来港澳、台湾的情况起始终止时间段已经填报本人因私往来港澳、台湾的情况

            // Mirror branch for an edited DulyPassport row: every abroad entry is checked with no
            // skip, then the passport list is checked with the edited row skipped.
            List<DulyAbroad> abroadList = DulyReportPojo.getInstance().getDulyAbroadList();
            for (DulyAbroad abroadPojo : abroadList) {

                LocalDate start = PojoUtils.localDateToDate(abroadPojo.getStartDate());
                LocalDate end = PojoUtils.localDateToDate(abroadPojo.getEndDate());

                if (DateUtils.isBetweenNotEqual(date,start, end)) {
                    ShowOptionPanel.showRedC("第4-4项.本人因私往来港澳、台湾的情况起始终止时间段已经填报本人因私出国的情况，请核对", "");
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return;
                }

                LocalDate editStart = null;
                LocalDate editEnd = null;
                // Here the edited row comes from the passport list at row's index, because that is
                // the list this branch edits.
                DulyPassport pojo = DulyReportPojo.getInstance().getDulyPassportList().get(row.getIndex());
                if("dulyReport.dulyPassportList.startDate".equals(name)){
                    editStart = date;
                    editEnd = PojoUtils.localDateToDate(pojo.getEndDate());
                }
                else if("dulyReport.dulyPassportList.endDate".equals(name)){
                    editStart = PojoUtils.localDateToDate(pojo.getStartDate());
                    editEnd = date;
                }

                if (DateUtils.hasOverlap(editStart, editEnd, start, end )) {
                    ShowOptionPanel.showRedC("第4-4项.本人因私往来港澳、台湾的情况起始终止时间段已经填报本人因私出国的情况，请核对", "");
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return;
                }
            }

            List<DulyPassport> passportPojoList = DulyReportPojo.getInstance().getDulyPassportList();
            for (int i=0;i<passportPojoList.size();i++) {

                DulyPassport passportPojo = passportPojoList.get(i);

                // Skips the edited passport row itself, as the abroad branch does for its own
                // list.
                if(i==row.getIndex()){
                    continue;
                }

                LocalDate start = PojoUtils.localDateToDate(passportPojo.getStartDate());
                LocalDate end = PojoUtils.localDateToDate(passportPojo.getEndDate());

                if (DateUtils.isBetweenNotEqual(date, start, end)) {
                    ShowOptionPanel.showRedC("第4-4项.本人因私往来港澳、台湾的情况起始终止时间段已经填报本人因私往来港澳、台湾的情况，请核对", "");
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return;
                }

                LocalDate editStart = null;
                LocalDate editEnd = null;
                DulyPassport pojo = DulyReportPojo.getInstance().getDulyPassportList().get(row.getIndex());
                if("dulyReport.dulyPassportList.startDate".equals(name)){
                    editStart = date;
                    editEnd = PojoUtils.localDateToDate(pojo.getEndDate());
                }
                else if("dulyReport.dulyPassportList.endDate".equals(name)){
                    editStart = PojoUtils.localDateToDate(pojo.getStartDate());
                    editEnd = date;
                }

                if (DateUtils.hasOverlap(editStart, editEnd, start, end )) {
                    ShowOptionPanel.showRedC("第4-4项.本人因私往来港澳、台湾的情况起始终止时间段已经填报本人因私往来港澳、台湾的情况，请核对", "");
                    dateChangeEvent.getSource().clear();
                    dateChangeEvent.getSource().closePopup();
                    return;
                }
            }
        }
    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        // Validation is queued on the event dispatch thread, so dateChanged returns at once and the
        // warning and clearing happen afterwards on that thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                exec(dateChangeEvent);
            }
        });
    }
}
