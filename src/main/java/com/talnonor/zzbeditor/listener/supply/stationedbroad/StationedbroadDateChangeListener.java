/*
 * Warns when a year-month start date is picked for the selected table row and that date lies less
 * than a full year from the report date. The selector's name decides which report supplies the
 * date. getDateStr turns the selector text into a yyyy-MM-dd string before it is parsed.
 */
package com.talnonor.zzbeditor.listener.supply.stationedbroad;

import cn.hutool.core.date.DateUtil;

import com.github.lgooddatepicker.yearMonth.YearMonthDateChangeEvent;
import com.github.lgooddatepicker.yearMonth.YearMonthDateChangeListener;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

public class StationedbroadDateChangeListener implements YearMonthDateChangeListener {

    /**起始时间选择框**/
    private YearMonthDateSelector emigDateText;
    /**对应的table**/
    private XFDefaultTable table;

    public StationedbroadDateChangeListener(YearMonthDateSelector emigDateText, XFDefaultTable table) {
        this.emigDateText = emigDateText;
        this.table = table;
    }

    @Override
    public void dateChanged(YearMonthDateChangeEvent yearMonthDateChangeEvent) {
        int selectedIndex = table.getSelectedIndex();
        //没有选中行不做操作
        if (selectedIndex == -1) {
            return;
        }
        //关闭YearMonthDateSelector窗口
        emigDateText.closePopup();
        String emigDateStr = emigDateText.getText();
        //起始时间不为空继续提示
        if(StringUtils.isNotEmpty(emigDateStr)){
            try {
                // A name containing "dulyReport" reads the duly report's basic info. Any other
                // name falls back to the input supply report.
                Date reportDate = emigDateText.getName().contains("dulyReport") ? DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()
                        : InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate();
                // With no report date there is nothing to compare against, so no tip is shown.
                if (reportDate == null) {
                    return;
                }
                Date emigDate = DateUtils.parseDate(getDateStr(emigDateStr), new String[]{"yyyy-MM-dd"});
                //起始时间 和 填报时间相差不足一年 提示
                long betweenYear = DateUtil.betweenYear(reportDate, emigDate, false);
                // Example: a report date of 2024-03-15 and a start of 2023-05-01 give 0 full
                // years, so the tip appears. A start of 2023-03-01 gives 1, so no tip appears.
                if(betweenYear<1){
                    TipsUtil.warningYellowWaOption("提示","起始时间与填报时间不满一年，建议将内容录入到“个人认为需要报告的其他事项”中。");
                }
            } catch (ParseException e) {
                // Text that cannot be parsed leaves the listener as an unchecked exception.
                throw new RuntimeException(e);
            }
        }

    }

    /**
     * "2023年5月" becomes "2023-5" and then "2023-05-01", and "2023-05" likewise becomes
     * "2023-05-01". Text that does not split into exactly two parts, such as "2023-05-01", is
     * returned as it stands.
     */
    private static String getDateStr(String emigDateStr) {
        emigDateStr = emigDateStr.replace("月", "").replace("年", "-");
        String[] str = emigDateStr.split("-");
        if (str.length == 2) {
            String year = str[0];
            String month = str[1].length() == 1 ? "0" + str[1] : str[1];
            emigDateStr = year + "-" + month + "-01";
        }
        return emigDateStr;
    }

}
