/*
 * Fixed set of report kinds, each holding a two-character code string that getReportType returns.
 */
package com.talnonor.zzbeditor.components.common.combobox;

/**
 * 报告类型，代码与导出包的报告类型一致
 */
public enum ReportTypeEnum {
    YEAR_REPORT("01"),
    TIMELY_REPORT("05"),
    SUPPLY_REPORT("99");

    final String reportType;

    ReportTypeEnum(String reportType) {
        this.reportType = reportType;
    }

    public String getReportType() {
        return reportType;
    }
}
