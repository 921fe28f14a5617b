package com.github.lgooddatepicker.yearMonth;

import com.github.lgooddatepicker.optionalusertools.DateVetoPolicy;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.Date;

public class YearMonthReportVetoPolicy implements DateVetoPolicy {
    //选择作业起始时间最大允许时间
    //当前月
    private Date reportDate;

    //选择完毕日期的最小范围。（可选项）
    private Date limitDate;

    public YearMonthReportVetoPolicy() {
    }

    public YearMonthReportVetoPolicy(Date reportDate) {
        this.reportDate = reportDate;
        this.limitDate=null;
    }

    public YearMonthReportVetoPolicy(Date reportDate,Date limitDate) {
        this.reportDate=reportDate;
        this.limitDate=limitDate;
    }

    @Override
    public boolean isDateAllowed(LocalDate date) {
        LocalDate currentDate= PojoUtils.localDateToDate(reportDate);
        // A null report date allows every date.
        if(reportDate==null){
            return true;
        }
        // Both bounds are inclusive: dates from limitDate through reportDate are allowed. Without
        // limitDate, only the upper bound applies.
        if(limitDate!=null){
            LocalDate startDate= PojoUtils.localDateToDate(limitDate);
            return !date.isBefore(startDate)&&!date.isAfter(currentDate);
        }
        return !date.isAfter(currentDate);
    }

    public Date getReportDate() {
        return reportDate;
    }

    public void setReportDate(Date reportDate) {
        this.reportDate = reportDate;
    }
}
