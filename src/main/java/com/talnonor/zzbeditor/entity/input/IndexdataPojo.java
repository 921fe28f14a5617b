/*
 * Keeps the home-page state of the annual report in plain fields, and the state of each timely
 * (duly) and supplementary (supply) report in maps keyed per report date. All per-date access goes
 * through the private get and put helpers, which turn a Date into a key with IndexUtils.dateToKey,
 * so every typed accessor shares one key form. Missing entries read as 0 for states and flags and
 * as null for codes, and writes with a null date or value are dropped. Lombok @Data also exposes
 * each whole map through a generated getter and setter.
 */
package com.talnonor.zzbeditor.entity.input;

import com.talnonor.zzbeditor.utils.IndexUtils;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Data;

/**
 * 首页各报告的状态（填报、校核、导出、已读），及时报告和补充报告按报告日期（yyyyMMdd）分别记录
 */
@Data
public class IndexdataPojo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The int fields default to 0 when never set, which is the same value the per-date getters
     * return for a missing entry.
     */
    @FieldConfig(xmlFieldName = "jd101", encrypt = true)// 年度报告填报状态
    private int inputState;
    @FieldConfig(xmlFieldName = "jd102", encrypt = true)// 年度报告校核状态
    private int checkState;
    @FieldConfig(xmlFieldName = "jd103", encrypt = true)// 年度报告导出状态
    private int exportState;
    @FieldConfig(xmlFieldName = "jd104", encrypt = true)// 年度报告须知已读
    private int readFlag;
    @FieldConfig(xmlFieldName = "jd105", encrypt = true)// 归档次数
    private int inputArchivedCount;
    @FieldConfig(xmlFieldName = "jd106", encrypt = true)// 年度报告导出时生成的加密码
    private String code;
    @FieldConfig(xmlFieldName = "jd107", encrypt = true)// 签名图片（Base64）
    private String signBase64;
    @FieldConfig(xmlFieldName = "jd108", encrypt = true)// 是否阅签人
    private String isConfirmer;
    @FieldConfig(xmlFieldName = "jd109", encrypt = true)// 阅签人所在单位id
    private String confirmerUnitId;
    @FieldConfig(xmlFieldName = "jd110", encrypt = true)// 可阅签的单位
    private String confirmUnits;
    @FieldConfig(xmlFieldName = "jd111", encrypt = true)// 可阅签的单位名称
    private String confirmUnitsName;
    @FieldConfig(xmlFieldName = "jd112", encrypt = true)// 管理系统单位
    private String sysUnitManaged;
    @FieldConfig(xmlFieldName = "jd113", encrypt = true)// 最近填报日期（已弃用）
    private Date lastReportDate;
    @FieldConfig(xmlFieldName = "jd114", encrypt = true)// 最近填报单位id（已弃用）
    private String lastUnitId;
    /**
     * dulyReportDate and supplyDate are plain Dates. This class does not feed them into the
     * per-date accessors, so callers pass the date they want each time.
     */
    @FieldConfig(xmlFieldName = "jd115", encrypt = true)// 正在填写的及时报告日期
    private Date dulyReportDate;
    /**
     * Each map starts empty and non-null, and mapKeyType and mapValueType state its key and value
     * types in the annotation next to the declared generics. ConcurrentHashMap rejects null keys
     * and values, which is why put filters nulls.
     */
    @FieldConfig(xmlFieldName = "jd116", encrypt = true, mapKeyType = String.class, mapValueType = Integer.class)
    private ConcurrentHashMap<String, Integer> dulyState = new ConcurrentHashMap<>();
    @FieldConfig(xmlFieldName = "jd117", encrypt = true, mapKeyType = String.class, mapValueType = Integer.class)
    private ConcurrentHashMap<String, Integer> dulyCheckState = new ConcurrentHashMap<>();
    @FieldConfig(xmlFieldName = "jd118", encrypt = true, mapKeyType = String.class, mapValueType = Integer.class)
    private ConcurrentHashMap<String, Integer> dulyExportState = new ConcurrentHashMap<>();
    @FieldConfig(xmlFieldName = "jd119", encrypt = true, mapKeyType = String.class, mapValueType = Integer.class)
    private ConcurrentHashMap<String, Integer> dulyReadFlag = new ConcurrentHashMap<>();
    @FieldConfig(xmlFieldName = "jd120", encrypt = true, mapKeyType = String.class, mapValueType = String.class)
    private ConcurrentHashMap<String, String> dulyCode = new ConcurrentHashMap<>();
    @FieldConfig(xmlFieldName = "jd121", encrypt = true)// 正在填写的补充报告日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "jd122", encrypt = true, mapKeyType = String.class, mapValueType = Integer.class)
    private ConcurrentHashMap<String, Integer> supplyState = new ConcurrentHashMap<>();
    @FieldConfig(xmlFieldName = "jd123", encrypt = true, mapKeyType = String.class, mapValueType = Integer.class)
    private ConcurrentHashMap<String, Integer> supplyCheckState = new ConcurrentHashMap<>();
    @FieldConfig(xmlFieldName = "jd124", encrypt = true, mapKeyType = String.class, mapValueType = Integer.class)
    private ConcurrentHashMap<String, Integer> supplyExportState = new ConcurrentHashMap<>();
    @FieldConfig(xmlFieldName = "jd125", encrypt = true, mapKeyType = String.class, mapValueType = Integer.class)
    private ConcurrentHashMap<String, Integer> supplyReadFlag = new ConcurrentHashMap<>();
    @FieldConfig(xmlFieldName = "jd126", encrypt = true, mapKeyType = String.class, mapValueType = String.class)
    private ConcurrentHashMap<String, String> supplyCode = new ConcurrentHashMap<>();

    /**
     * 某日期的状态，日期为空或尚无记录时为0
     */
    private static Integer get(Map<String, Integer> map, Date date) {
        // Both branches are Integer, so nothing is unboxed here. Example: a null date gives 0; a
        // date whose key is absent gives 0 through getOrDefault; a key stored with 2 gives 2. A
        // null map also gives 0.
        return date == null || map == null ? Integer.valueOf(0) : map.getOrDefault(IndexUtils.dateToKey(date), 0);
    }

    /**
     * 记录某日期的值，日期为空时不记录
     */
    private static <V> void put(Map<String, V> map, Date date, V value) {
        // ConcurrentHashMap.put throws on a null value, so the write is skipped instead, and any
        // earlier value for that date stays. The int-valued setters autobox, so only the String
        // code setters can reach this with a null value.
        if (date != null && value != null) {
            // Two dates that dateToKey turns into the same key share one entry, so the later write
            // replaces the earlier one.
            map.put(IndexUtils.dateToKey(date), value);
        }
    }

    /**
     * A result of 0 means either "never recorded" or "recorded as 0", and the getter cannot tell
     * which.
     */
    public Integer getDulyStateValue(Date date) {
        return get(dulyState, date);
    }

    public void setDulyStateValue(Date date, int value) {
        put(dulyState, date, value);
    }

    public Integer getDulyCheckStateValue(Date date) {
        return get(dulyCheckState, date);
    }

    public void setDulyCheckStateValue(Date date, int value) {
        put(dulyCheckState, date, value);
    }

    public Integer getDulyExportStateValue(Date date) {
        return get(dulyExportState, date);
    }

    public void setDulyExportStateValue(Date date, int value) {
        put(dulyExportState, date, value);
    }

    public Integer getDulyReadFlagValue(Date date) {
        return get(dulyReadFlag, date);
    }

    public void setDulyReadFlagValue(Date date, int value) {
        put(dulyReadFlag, date, value);
    }

    /**
     * A missing key or a null date returns null here, not a default, unlike the Integer getters.
     */
    public String getDulyCodeValue(Date date) {
        return date == null ? null : dulyCode.get(IndexUtils.dateToKey(date));
    }

    public void setDulyCodeValue(Date date, String value) {
        put(dulyCode, date, value);
    }

    public Integer getSupplyStateValue(Date date) {
        return get(supplyState, date);
    }

    public void setSupplyStateValue(Date date, int value) {
        put(supplyState, date, value);
    }

    public Integer getSupplyCheckStateValue(Date date) {
        return get(supplyCheckState, date);
    }

    public void setSupplyCheckStateValue(Date date, int value) {
        put(supplyCheckState, date, value);
    }

    public Integer getSupplyExportStateValue(Date date) {
        return get(supplyExportState, date);
    }

    public void setSupplyExportStateValue(Date date, int value) {
        put(supplyExportState, date, value);
    }

    /**
     * The int is boxed before put, so a non-null date always stores the value.
     */
    public void setSupplyReadFlagValue(Date date, int value) {
        put(supplyReadFlag, date, value);
    }

    /**
     * Like getDulyCodeValue, this returns null both for a null date and for a date with no stored
     * code.
     */
    public String getSupplyCodeValue(Date date) {
        return date == null ? null : supplyCode.get(IndexUtils.dateToKey(date));
    }

    public void setSupplyCodeValue(Date date, String value) {
        put(supplyCode, date, value);
    }
}
