/*
 * Formats a report date as yyyyMMdd, so the keys sort in date order as strings.
 */
package com.talnonor.zzbeditor.utils;

import java.util.Date;

public class IndexUtils {
    public static String dateToKey(Date reportDate) {
        return DateUtils.format(reportDate, "yyyyMMdd");
    }
}
