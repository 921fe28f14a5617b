/*
 * Keeps the date range and destination consistent with the certificate chosen in a card-number
 * combobox. Each time an Item is selected, it looks up the entries with that code in either the
 * abroad-number or the passport-number list. The start panel's name decides which list is used. It
 * clears the start or end date when that date falls outside the certificate's issue-to-validity
 * range. For passport certificates it also clears the destination when the pass-type code and the
 * selected area code form a conflicting pair, showing a warning first.
 */
package com.talnonor.zzbeditor.listener.duly.abroadno;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroadNo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassportNo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 判断证件下拉框改变事件
 *
 */
public class DulyComboBoxChangeCheckListener implements ItemListener {
    /**
     * Besides holding the start date, its name decides which certificate list is consulted.
     */
    private CustomerDatePanel start;
    private CustomerDatePanel end;
    private XFCheckboxPanel toArea;

    /**
     * 构造器
     * @param start
     * @param end
     * @param toArea
     */
    public DulyComboBoxChangeCheckListener(CustomerDatePanel start, CustomerDatePanel end,XFCheckboxPanel toArea) {
        this.start=start;
        this.end=end;
        this.toArea=toArea;
    }
    @Override
    public void itemStateChanged(ItemEvent e) {
        e.getSource();
        // Only SELECTED events act, so the deselection fired for the previous item is ignored, and
        // so is any selection that is not an Item.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if (!(e.getItem() instanceof Item)) return;
            Item item = (Item)e.getItem();
            String cardno = item.getCode();
            if ("dulyReport.dulyAbroadList.startDate".equals(this.start.getName())){
                // Every entry with a matching code is checked in turn, so duplicate numbers each
                // apply their own range.
                List<DulyAbroadNo> pojoList = DulyReportPojo.getInstance().getDulyAbroadNoList().stream().filter(abroadno -> cardno.equals(abroadno.getCardNo())).collect(Collectors.toList());
                for (DulyAbroadNo pojo:pojoList){
                    //签发日
                    LocalDate issueDate =PojoUtils.localDateToDate(pojo.getIssueDate());
                    //失效日
                    LocalDate validityDate =PojoUtils.localDateToDate(pojo.getValidityDate());
                    LocalDate sdate=start.getValue();
                    // A certificate missing either date imposes no limit. Example: issue
                    // 2020-01-01 and validity 2030-01-01 with start 2019-05-01 clears the start
                    // date, while an end date of 2025-03-01 is kept.
                    if (issueDate!=null && validityDate !=null  && !PojoUtils.isBetweenAndEquals(sdate, issueDate, validityDate)) {
                        start.getDatePicker().clear();
                    }
                    LocalDate edate=end.getValue();
                    if (issueDate!=null && validityDate !=null && !PojoUtils.isBetweenAndEquals(edate, issueDate, validityDate)) {
                        end.getDatePicker().clear();
                    }
                }
            }else if ("dulyReport.dulyPassportList.startDate".equals(this.start.getName())){
                List<DulyPassportNo> pojoList = DulyReportPojo.getInstance().getDulyPassportNoList().stream().filter(passportno -> cardno.equals(passportno.getCardNo())).collect(Collectors.toList());
                for (DulyPassportNo pojo:pojoList){
                    //签发日
                    LocalDate issueDate =PojoUtils.localDateToDate(pojo.getIssueDate());
                    //失效日
                    LocalDate validityDate =PojoUtils.localDateToDate(pojo.getValidityDate());
                    LocalDate sdate=start.getValue();
                    if (issueDate!=null && validityDate !=null && !PojoUtils.isBetweenAndEquals(sdate, issueDate, validityDate)) {
                        start.getDatePicker().clear();
                    }
                    LocalDate edate=end.getValue();
                    if (issueDate!=null && validityDate !=null && !PojoUtils.isBetweenAndEquals(edate, issueDate, validityDate)) {
                        end.getDatePicker().clear();
                    }
                    //证件类型与所到地区不符时清空所到地区
                    if ("01".equals(pojo.getPassType())){
                        if ("03".equals(this.toArea.getSelectValue())){
                            ShowOptionPanel.showRedC("证件名称与所到地区不符", "提示");
                            this.toArea.setSelectValue(null);
                        }
                    }else if ("02".equals(pojo.getPassType())){
                        if ("01".equals(this.toArea.getSelectValue()) || "02".equals(this.toArea.getSelectValue())){
                            ShowOptionPanel.showRedC("证件名称与所到地区不符", "提示");
                            this.toArea.setSelectValue(null);
                        }
                    }
                }
            }
        }
    }
}
