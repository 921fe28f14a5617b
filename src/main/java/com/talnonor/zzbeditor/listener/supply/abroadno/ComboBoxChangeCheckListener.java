/*
 * Checks a chosen certificate against the travel start and end date pickers when it is selected in
 * a combo box. The chosen Item's card number is matched in the shared InputSupplyReportPojo lists,
 * and the start picker's component name decides which list is searched. Any entered date outside a
 * matching entry's issue-to-validity range is cleared, and one warning follows if anything was
 * cleared. For the passport list, a choice made from the open dropdown is also checked against the
 * area code held by toArea, which is reset on a mismatch.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComboBox;

import org.apache.commons.collections4.CollectionUtils;

/**
 * comboBox的监听,用于选中证件后,提示证件有效期
 */

public class ComboBoxChangeCheckListener implements ItemListener {


    /**
     * Its component name picks the certificate list, so the panel must carry one of the two names
     * tested in itemStateChanged; with any other name the listener does nothing.
     */
    private CustomerDatePanel start;
    private CustomerDatePanel end;
    /**
     * Read and reset only in the passport branch, when the pass type conflicts with the chosen
     * area.
     */
    private XFCheckboxPanel toArea;

    /**
     * @param start combo选中后,如果时间不在有效期则清空起始时间
     * @param end   同start
     * @param toArea 所到地区
     */
    public ComboBoxChangeCheckListener(CustomerDatePanel start, CustomerDatePanel end,XFCheckboxPanel toArea){
        this.start = start;
        this.end = end;
        this.toArea=toArea;
    }

    /**
     * A combo box fires DESELECTED for the old entry and SELECTED for the new one; only SELECTED
     * is handled, so each change is checked once.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        //获取选中的值
        if (e.getStateChange() == ItemEvent.SELECTED) {
            //检测数据类型,combo的数据对象是否是Item
            if(!(e.getItem() instanceof Item)){
                // Entries that are not Item objects carry no card number, so they are ignored.
                return;
            }
            Item item = (Item) e.getItem();

            // 如果状态变化为选中,获取当前选中的证件号
            String cardno = item.getCode();

            // Any branch can set this, so one warning covers every cleared date however many
            // entries share the card number.
            boolean clearMsg=false;

            //根据起始日期组件名称判断所属列表
            String name=start.getName();
            if("supplyReport.abroadList.startDate".equals(name)){
                List<IAbroadNoPojo> pojoList = InputSupplyReportPojo.getInstance().getAbroadNoList();
                // Several entries can share a card number and each is checked in turn; once an
                // earlier entry clears a date, later entries read null for it and skip that check.
                pojoList=pojoList.stream().filter(p->cardno.equals(p.getCardNo())).collect(Collectors.toList());

                for(IAbroadNoPojo pojo : pojoList){
                    LocalDate issueDate = PojoUtils.localDateToDate(pojo.getIssueDate());
                    LocalDate validityDate = PojoUtils.localDateToDate(pojo.getValidityDate());

                    //开始
                    LocalDate sdate = start.getValue();
                    // The check is skipped unless the date and both certificate dates are present.
                    // Example: issue 2015-03-01 and validity 2025-02-28 with start 2014-12-10; the
                    // start lies before the issue date, so if isBetweenAndEquals reports it
                    // outside, the start picker is cleared and clearMsg is set.
                    if(sdate!=null && issueDate!=null && validityDate!=null && !PojoUtils.isBetweenAndEquals(sdate, issueDate, validityDate)){
                        start.getDatePicker().clear();
                        clearMsg=true;
                    }
                    LocalDate edate = end.getValue();
                    if(edate!=null && issueDate!=null && validityDate!=null && !PojoUtils.isBetweenAndEquals(edate, issueDate, validityDate)){
                        end.getDatePicker().clear();
                        clearMsg=true;
                    }
                }

            }else if("supplyReport.passportList.startDate".equals(name)){
                List<IPassportnoPojo> pojoList = InputSupplyReportPojo.getInstance().getPassportnoList();
                pojoList=pojoList.stream().filter(p->cardno.equals(p.getCardNo())).collect(Collectors.toList());
                // A card number found in the passport list is checked here only; the else branch
                // below handles a number found only in the abroad list.
                if (CollectionUtils.isNotEmpty(pojoList)){
                    for(IPassportnoPojo pojo : pojoList){
                        LocalDate issueDate = PojoUtils.localDateToDate(pojo.getIssueDate());
                        LocalDate validityDate = PojoUtils.localDateToDate(pojo.getValidityDate());
                        //开始
                        LocalDate sdate = start.getValue();
                        if(sdate!=null && issueDate!=null && validityDate!=null && !PojoUtils.isBetweenAndEquals(sdate, issueDate, validityDate)){
                            start.getDatePicker().clear();
                            clearMsg=true;
                        }
                        LocalDate edate = end.getValue();
                        if(edate!=null && issueDate!=null && validityDate!=null && !PojoUtils.isBetweenAndEquals(edate, issueDate, validityDate)){
                            end.getDatePicker().clear();
                            clearMsg=true;
                        }

                        //下拉框弹出时校验证件类型与所到地区是否相符
                        if(e.getSource() instanceof JComboBox){
                            // The area check runs only while the dropdown list is open, so choices
                            // made with the list closed leave the area alone.
                            JComboBox combo=(JComboBox)e.getSource();
                            // 当前下拉框组件处于可见状态
                            if (combo.isPopupVisible()) {
                                // Pass type "01" conflicts with area "03", and pass type "02" with
                                // areas "01" or "02"; on a conflict a red dialog is shown and the
                                // area selection is set to null, while the dates stay as the
                                // checks above left them.
                                if("01".equals(pojo.getPassType())){
                                    if("03".equals(toArea.getSelectValue())){
                                        ShowOptionPanel.showRedC("证件名称与所到地区不符", "提示");
                                        toArea.setSelectValue(null);
                                    }
                                }else if("02".equals(pojo.getPassType())){
                                    if("01".equals(toArea.getSelectValue()) || "02".equals(toArea.getSelectValue())){
                                        ShowOptionPanel.showRedC("证件名称与所到地区不符", "提示");
                                        toArea.setSelectValue(null);
                                    }
                                }
                            }
                        }
                    }
                }else{
                    //往来港澳台证件中没有该证件时,查询出国证件信息
                    List<IAbroadNoPojo> abroadNoList = InputSupplyReportPojo.getInstance().getAbroadNoList();
                    // Fallback for a number chosen in the passport section that exists only in the
                    // abroad list; only the date checks apply and no area check runs.
                    abroadNoList=abroadNoList.stream().filter(p->cardno.equals(p.getCardNo())).collect(Collectors.toList());
                    if (CollectionUtils.isNotEmpty(abroadNoList)){
                        for(IAbroadNoPojo pojo : abroadNoList){
                            LocalDate issueDate = PojoUtils.localDateToDate(pojo.getIssueDate());
                            LocalDate validityDate = PojoUtils.localDateToDate(pojo.getValidityDate());
                            //开始
                            LocalDate sdate = start.getValue();
                            if(sdate!=null && issueDate!=null && validityDate!=null && !PojoUtils.isBetweenAndEquals(sdate, issueDate, validityDate)){
                                start.getDatePicker().clear();
                                clearMsg=true;
                            }
                            LocalDate edate = end.getValue();
                            if(edate!=null && issueDate!=null && validityDate!=null && !PojoUtils.isBetweenAndEquals(edate, issueDate, validityDate)){
                                end.getDatePicker().clear();
                                clearMsg=true;
                            }
                        }
                    }

                }
            }

            // Shown once after all loops, after the dates have already been cleared.
            if(clearMsg){
                TipsUtil.warningYellowWaOption("提示", "起止日期不在所选证件有效期内，请重新选择。");
            }


        }
    }
}
