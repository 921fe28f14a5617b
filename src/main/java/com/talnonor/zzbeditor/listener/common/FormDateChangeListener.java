/*
 * Saves a date picked in a CustomerDatePanel into the form's data model, then runs follow-up work
 * that depends on which date field changed. dateChanged first takes a copy of the previous supply
 * date, because the store step replaces it and the old value is still needed afterwards. For the
 * input report date, it records the last-used unit and shows a reminder only when the date really
 * changed. For the daily report date, it records the last daily unit and adds zero entries to the
 * daily state maps. For the supply date, it moves dated supply values from the old date to the new
 * one, records the last supply unit and adds zero entries to the supply state maps.
 */
package com.talnonor.zzbeditor.listener.common;

import cn.hutool.core.date.DateUtil;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportData;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.components.guide.MyUnitUtils;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.input.IndexdataPojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.IndexUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TestLogUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Component;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * @ClassName FormDateChangeListener
 * @Description TODO CustomerDatePanel添加监听器
 */
public class FormDateChangeListener implements DateChangeListener {
    private String name;
    private XFDefaultForm form;
    private Component component;

    public FormDateChangeListener(String name, XFDefaultForm form, Component component) {
        this.name = name;
        this.form = form;
        this.component = component;
    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        boolean reportChg = false;
        boolean isSupply = false;
        Date supplyDatePre = null;
        if ("supplyReport.supplyDate".equals(name)){
            supplyDatePre = InputSupplyReportPojo.getInstance().getSupplyDate();
        }
        if (component instanceof CustomerDatePanel) {
            Date date = PojoUtils.localDateToDate(((CustomerDatePanel) component).getValue());
            if ("basicinfo.reportDate".equals(name)){
                // reportChg is computed before the new value is stored, so it compares the picked
                // date with the one still held in the model; compare returns 0 when the two are
                // equal.
                reportChg = DateUtil.compare(date,InputReportPojo.getInstance().getBasicinfo().getReportDate())!=0;
            }
            isSupply = PojoUtils.setValueAt(date, name, form.getIndex()) || isSupply;
            TestLogUtils.showSave(name, form.getIndex(), date);
            if (name.startsWith("supplyReport.") && isSupply) {
                form.resetBackound(isSupply);
            }
        }
        // The refresh runs even when the component is not a CustomerDatePanel and nothing was
        // stored.
        RequiredMsgUtils.refreshLeftPanel(name, form.getIndex(), true);
        // The last-input update and the reminder run only on a real change, so picking the same
        // date again shows nothing.
        if ("basicinfo.reportDate".equals(name) && reportChg){
            MyUnitUtils.updateLastInput(InputReportPojo.getInstance().getBasicinfo().getWorkUnitId(), InputReportPojo.getInstance().getBasicinfo().getReportDate(),InputReportPojo.getInstance().getBasicinfo().getWorkUnit());
            TipsUtil.yellowGoodOption("请确认填报日期是否正确");
        }else if ("dulyReport.dulyBasicInfo.reportDate".equals(name)){
            //更新用户配置项的最近日常填报-单位
            MyUnitUtils.updateLastDuly(DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnitId(), DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(),DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnit());
            // 更新日常填报状态
            IndexdataPojo indexdata = SystemDataPojo.getInstance().getIndexdata();
            // The daily branch runs on every event for this name, whether or not the date changed.
            Date reportDate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
            // Each state map, keyed by IndexUtils.dateToKey, gets 0 only when the key is absent,
            // so states already recorded for that date are kept.
            if (!indexdata.getDulyState().containsKey(IndexUtils.dateToKey(reportDate))){
                indexdata.setDulyStateValue(reportDate,0);
            }
            if (!indexdata.getDulyCheckState().containsKey(IndexUtils.dateToKey(reportDate))){
                indexdata.setDulyCheckStateValue(reportDate,0);
            }
            if (!indexdata.getDulyExportState().containsKey(IndexUtils.dateToKey(reportDate))){
                indexdata.setDulyExportStateValue(reportDate,0);
            }
            SystemDataPojo.getInstance().getIndexdata().setDulyReportDate(reportDate);
        }else if ("supplyReport.supplyDate".equals(name)){
            InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
            Date reportDate = instance.getSupplyDate();
            String supplyStr = instance.getSupplyStr();
            // Nothing in the supply branch runs when the picked supply date equals the previous
            // one.
            if (DateUtil.compare(reportDate,supplyDatePre) != 0){
                //判断填报日期与旧补报日期有无变更
                if(StringUtils.isNotBlank(supplyStr)){
                    //更新目录上使用期间的时间
                    Collection<ReportData> values = CatalogueContextFactory.getSupplyReportCatalogue().getReportDataMap().values();
                    // Maps each catalogue entry's sort string to its key. When two entries share a
                    // sort string, the first one seen wins.
                    Map<String, String> collect = values.stream().collect(Collectors.toMap(ReportData::getSortStr, ReportData::getKey, (k1, k2) -> k1));
                    // supplyStr is a comma-joined list of sort strings. Each string found in the
                    // map moves that entry's value from the old date to the new one, and unknown
                    // strings are skipped. For example, "1,3" with only "1" in the catalogue
                    // updates one entry.
                    String[] split = supplyStr.split(",");
                    for (String s : split) {
                        if (collect.get(s) != null) {
                            instance.updateSupplyValue(collect.get(s),supplyDatePre,reportDate);
                        }
                    }
                }
                //更新用户配置项的最近补报-单位
                MyUnitUtils.updateLastSupply(instance.getBasicinfo().getWorkUnitId(), reportDate,instance.getBasicinfo().getWorkUnit());
                //更新补报状态-暂定以便于清理无用数据（若补报信息为空则下次刷新会删除此条数据）
                IndexdataPojo indexdata = SystemDataPojo.getInstance().getIndexdata();
                // As in the daily branch, each supply state map gets 0 only for a date key it does
                // not yet hold.
                if (!indexdata.getSupplyState().containsKey(IndexUtils.dateToKey(reportDate))){
                    indexdata.setSupplyStateValue(reportDate,0);
                }
                if (!indexdata.getSupplyCheckState().containsKey(IndexUtils.dateToKey(reportDate))){
                    indexdata.setSupplyCheckStateValue(reportDate,0);
                }
                if (!indexdata.getSupplyExportState().containsKey(IndexUtils.dateToKey(reportDate))){
                    indexdata.setSupplyExportStateValue(reportDate,0);
                }
                // Runs only after a real change, so the stored supply date is left alone when the
                // same date is picked again.
                SystemDataPojo.getInstance().getIndexdata().setSupplyDate(reportDate);
            }
        }
    }
}
