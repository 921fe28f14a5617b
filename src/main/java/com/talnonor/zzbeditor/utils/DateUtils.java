/*
 * Static date helpers for java.util.Date, date strings and LocalDate: formatting and parsing with
 * explicit patterns, the current time in fixed layouts, day arithmetic, range tests and Chinese
 * year-month text. Blank or null input generally gives null or false rather than an exception.
 * Date values become LocalDate through the system default time zone.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.date.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 日期格式化，null返回null
     */
    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat is created on every call, because that class is not thread-safe
        // and must not be shared.
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 日期字符串（如yyyyMMdd）重新格式化，空返回null
     */
    public static String format(String date, String pattern) {
        // Hutool's DateUtil.parse detects the input layout itself, so the caller only names the
        // output pattern.
        return StringUtils.isBlank(date) ? null : format(DateUtil.parse(date), pattern);
    }

    /**
     * 按格式解析日期，空返回null，格式不符抛出IllegalArgumentException
     */
    public static Date parse(String date, String pattern) {
        if (StringUtils.isBlank(date)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(date.trim());
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式错误：" + date, e);
        }
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String currentTime() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 当前时间 yyyyMMddHHmmss
     */
    public static String currentTime2() {
        return format(new Date(), "yyyyMMddHHmmss");
    }

    /**
     * 当前日期 yyyyMMdd
     */
    public static String currentDate2() {
        return format(new Date(), "yyyyMMdd");
    }

    /**
     * 当前日期 yyyy年MM月dd日
     */
    public static String currentDate7() {
        return format(new Date(), "yyyy年MM月dd日");
    }

    /**
     * 两日期相差天数（按日期计，to - from，可为负）
     */
    public static long daysBetween(Date from, Date to) {
        // Both sides drop their time of day first, so 23:00 one evening to 01:00 the next morning
        // counts as 1 day, not 0.
        return ChronoUnit.DAYS.between(parseDateToLocalDate(from), parseDateToLocalDate(to));
    }

    public static int getYear(Date date) {
        return parseDateToLocalDate(date).getYear();
    }

    public static LocalDate parseDateToLocalDate(Date date) {
        return date == null ? null : Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * 两个时间段是否有重叠（含端点），任一为空返回false
     */
    public static boolean hasOverlap(LocalDate start1, LocalDate end1, LocalDate start2, LocalDate end2) {
        if (start1 == null || end1 == null || start2 == null || end2 == null) {
            return false;
        }
        // Both ends are inclusive: a range that ends on the same day another starts counts as
        // overlapping.
        return !start1.isAfter(end2) && !start2.isAfter(end1);
    }

    /**
     * 日期是否在两日期之间（不含端点），任一为空返回false
     */
    public static boolean isBetweenNotEqual(LocalDate date, LocalDate start, LocalDate end) {
        if (date == null || start == null || end == null) {
            return false;
        }
        return date.isAfter(start) && date.isBefore(end);
    }

    /**
     * yyyy-MM（或yyyy-MM-dd）转为 yyyy年M月
     */
    public static String toDateCN(String yyyyMM) {
        if (StringUtils.isBlank(yyyyMM)) {
            return null;
        }
        String[] parts = yyyyMM.trim().split("-");
        // Integer.parseInt drops the month's leading zero, so a month part of 07 prints as 7. A
        // third day part is ignored, and input without a dash comes back unchanged.
        return parts.length < 2 ? yyyyMM : parts[0] + "年" + Integer.parseInt(parts[1]) + "月";
    }

    /**
     * 日期转为 yyyy年M月
     */
    public static String toDateCN(Date date) {
        return format(date, "yyyy年M月");
    }

    /**
     * 日期转为 yyyy年M月d日
     */
    public static String toAllDateCN(Date date) {
        return format(date, "yyyy年M月d日");
    }
}
