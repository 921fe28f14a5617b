/*
 * Warns when the start year-month picked for a table row is less than one full year before the
 * report date. On each change of the year-month selector, and only while the table has a selected
 * row, the listener turns the selector text into a first-of-month date. It then takes the report
 * date from the duly-report or the input-report singleton, depending on the selector's name. If
 * the gap is under a year it shows a yellow tip; nothing is blocked or cleared.
 */
package com.talnonor.zzbeditor.listener.input.stationedbroad;

import cn.hutool.core.date.DateUtil;

import com.github.lgooddatepicker.yearMonth.YearMonthDateChangeEvent;
import com.github.lgooddatepicker.yearMonth.YearMonthDateChangeListener;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

/**
 * @Description 起始年月变化监听，与报告日期不满一年时给出提示
 */
public class StationedbroadDateChangeListener implements YearMonthDateChangeListener {


    /**
     * Source of the start text; its component name also decides which report's date is compared.
     */
    private YearMonthDateSelector emigDateText;
    private XFDefaultTable table;


    public StationedbroadDateChangeListener(YearMonthDateSelector emigDateText, XFDefaultTable table) {
        this.emigDateText = emigDateText;
        this.table = table;
    }

    /**
     * 出国出境开始时间
     * @param yearMonthDateChangeEvent
     */
    @Override
    public void dateChanged(YearMonthDateChangeEvent yearMonthDateChangeEvent) {
        // An index of -1 means no row is selected, so no check is made.
        if (table.getSelectedIndex() != -1) {
            emigDateText.closePopup();
            String emigDateStr = emigDateText.getText();
            if (StringUtils.isNotEmpty(emigDateStr)) {
                try {
                    Date reportDate;
                    if (emigDateText.getName().contains("dulyReport")) {
                        reportDate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
                    } else {
                        reportDate = InputReportPojo.getInstance().getBasicinfo().getReportDate();
                    }
                    Date emigDate = DateUtils.parseDate(getDateStr(emigDateStr), "yyyy-MM-dd");
                    // With false as the last argument, whole years are counted with month and day
                    // taken into account, in either order. For example, a start of 2023-05-01
                    // against a report date of 2024-03-15 gives 0, which triggers the tip.
                    long betweenYear = DateUtil.betweenYear(reportDate, emigDate, false);
                    if (betweenYear < 1) {
                        TipsUtil.warningYellowWaOption("提示", "起始时间与填报时间不满一年，建议将内容录入到“个人认为需要报告的其他事项”中。");
                    }
                } catch (ParseException e) {
                    // Text that still fails to parse as yyyy-MM-dd leaves the listener as an
                    // unchecked exception.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    // 将“yyyy年M月”转换为“yyyy-MM-01”
    private static String getDateStr(String emigDateStr) {
        String dateStr = emigDateStr.replace("月", "").replace("年", "-");
        String[] split = dateStr.split("-");
        // Only a two-part result is rebuilt: "2023年5月" becomes "2023-5", splits into 2023 and 5,
        // and ends as "2023-05-01". Any other shape is returned after the character replacement
        // alone.
        if (split.length == 2) {
            String year = split[0];
            String month = split[1].length() == 1 ? "0" + split[1] : split[1];
            dateStr = year + "-" + month + "-01";
        }
        return dateStr;
    }
}
