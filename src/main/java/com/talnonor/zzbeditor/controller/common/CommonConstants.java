/*
 * Central static configuration: the software version read from a resource key, a lookup from
 * two-digit report type codes to their Chinese labels, and nine spreadsheet layout maps. Each
 * layout map puts the title at row 0, data from row 1, column 0 and sheet 0, plus a "column" map
 * from a header label to a property name. The layout maps are built once at class load with
 * ImmutableMap builders, and their inner maps are double-brace HashMap subclasses, which the
 * class-level serial warning suppression covers. The singleton instance holds no fields of its
 * own.
 */
package com.talnonor.zzbeditor.controller.common;

import com.google.common.collect.ImmutableMap;
import com.talnonor.zzbeditor.utils.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * <b>CommonConstants<b>
 * <p>
 * 公共常量
 */
@SuppressWarnings("serial")
public class CommonConstants {

    /**
     * 私有化构造函数
     */
    private CommonConstants() {

    }

    /** 管理用常量类实例 */
    private static final CommonConstants constants = new CommonConstants();

    /**
     * 单例方法
     *
     * @return 常量类实例
     */
    public static CommonConstants getInstance() {

        // Returns the instance created eagerly at class load; since every constant is static,
        // callers can equally reach them through the class name.
        return constants;
    }

    /**
     * 软件版本
     */
    public static final String SOFT_VERSION = ResourceUtil.getKey("version");

    /**
     * 上市公司情况
     */
    public static final Map<String, Object> STOCK_EXCEL = ImmutableMap.<String, Object>builder().
                put("titlerow", 0).
                put("startrow", 1).
                put("startcol", 0).
                put("sheetnum", 0).
                put("column", new HashMap<String, String>() {
                    {
                        // Lookup is by exact header text, full-width brackets included, and a
                        // HashMap keeps no order, so these entries say which header feeds which
                        // property, not the column sequence.
                        put("持有人姓名", "name");
                        // Domestic sheets map 称谓 to relationText, while the overseas sheets below
                        // map it to relation.
                        put("称谓", "relationText");
                        put("股票代码", "stockCode");
                        put("股票名称", "stockName");
                        put("持股数量", "quantity");
                        // This header ends in （万元）, whereas the overseas stock sheet uses （万）; a
                        // sheet carrying the other spelling will not match this key.
                        put("填报前一交易日市值（万元）", "marketValue");
                    }
                }).build();

    /**
     * 共同基金情况
     */
    public static final Map<String, Object> FUND_EXCEL = ImmutableMap.<String, Object>builder().
                put("titlerow", 0).
                put("startrow", 1).
                put("startcol", 0).
                put("sheetnum", 0).
                put("column", new HashMap<String, String>() {
                    {
                        put("持有人姓名", "name");
                        put("称谓", "relationText");
                        put("基金代码", "fundCode");
                        put("基金名称", "fundName");
                        put("基金份额", "share");
                        // The fund net value header feeds the same marketValue property that the
                        // stock sheet uses for market value.
                        put("填报前一交易日净值（万元）", "marketValue");
                    }
                }).build();

    /**
     * 投保产品情况
     */
    public static final Map<String, Object> INSURANCE_EXCEL = ImmutableMap.<String, Object>builder().
                put("titlerow", 0).
                put("startrow", 1).
                put("startcol", 0).
                put("sheetnum", 0).
                put("column", new HashMap<String, String>() {
                    {
                        put("投保人姓名", "name");
                        put("称谓", "relationText");
                        // Domestic insurance keeps its own insuranceName and insuranceCode
                        // properties, unlike the overseas sheet, which reuses productName and
                        // productCode.
                        put("保险产品全称", "insuranceName");
                        put("保单号", "insuranceCode");
                        put("保险公司名称", "insuranceCo");
                        // The premium total maps to premium here but to investment on the overseas
                        // insurance sheet.
                        put("累计缴纳保费、投资金（万元）", "premium");
                    }
                }).build();
    /**
     * 境外上市公司情况
     */
    public static final Map<String, Object> OVERSEAS_STOCK_EXCEL = ImmutableMap.<String, Object>builder().
            put("titlerow", 0).
            put("startrow", 1).
            put("startcol", 0).
            put("sheetnum", 0).
            put("column", new HashMap<String, String>() {
                {
                    put("持有人姓名", "name");
                    put("称谓", "relation");
                    // The three overseas product sheets share productCode, productName, country
                    // and currency, so stock, fund and policy rows fill the same field names.
                    put("股票代码", "productCode");
                    put("股票名称", "productName");
                    put("国家（地区）", "country");
                    put("持股数量", "quantity");
                    put("币种", "currency");
                    put("填报前一交易日市值（万）", "marketValue");
                }
            }).build();
    /**
     * OVERSEAS_FUND_EXCEL
     */
    public static final Map<String, Object> OVERSEAS_FUND_EXCEL = ImmutableMap.<String, Object>builder().
            put("titlerow", 0).
            put("startrow", 1).
            put("startcol", 0).
            put("sheetnum", 0).
            put("column", new HashMap<String, String>() {
                {
                    put("持有人姓名", "name");
                    put("称谓", "relation");
                    put("基金代码", "productCode");
                    put("基金名称", "productName");
                    put("国家（地区）", "country");
                    // Fund shares go to quantity, the same property the overseas stock sheet uses
                    // for share count.
                    put("基金份额", "quantity");
                    put("币种", "currency");
                    put("填报前一交易日净值（万）", "marketValue");
                }
            }).build();
    /**
     * OVERSEAS_INSURANCE_EXCEL
     */
    public static final Map<String, Object> OVERSEAS_INSURANCE_EXCEL = ImmutableMap.<String, Object>builder().
            put("titlerow", 0).
            put("startrow", 1).
            put("startcol", 0).
            put("sheetnum", 0).
            put("column", new HashMap<String, String>() {
                {
                    put("投保人姓名", "name");
                    put("称谓", "relation");
                    put("保险产品全称", "productName");
                    // The policy number goes to productCode and the product's full name to
                    // productName, matching the code and name slots of the other overseas sheets.
                    put("保单号", "productCode");
                    put("国家（地区）", "country");
                    put("保险公司名称", "productCompany");
                    put("币种", "currency");
                    put("累计缴纳保费、投资金（万）", "investment");
                }
            }).build();
    /**
     * OVERSEAS_HOUSE_EXCEL
     */
    public static final Map<String, Object> OVERSEAS_HOUSE_EXCEL = ImmutableMap.<String, Object>builder().
            put("titlerow", 0).
            put("startrow", 1).
            put("startcol", 0).
            put("sheetnum", 0).
            put("column", new HashMap<String, String>() {
                {
                    put("产权人姓名", "name");
                    put("来源", "source");
                    put("国家（地区）", "country");
                    put("具体地址", "address");
                    put("面积（平方米）", "area");
                    put("购买时间（年月）", "tradeTimeText");
                    put("币种", "currency");
                    // Unlike the other overseas sheets, the price header here ends in （万元）.
                    put("交易价格（万元）", "totalPrice");
                }
            }).build();


    /**
     *荣誉
     */
    public static final Map<String, Object> HONOR_EXCEL = ImmutableMap.<String, Object>builder().
            put("titlerow", 0).
            put("startrow", 1).
            put("startcol", 0).
            put("sheetnum", 0).
            put("column", new HashMap<String, String>() {
                {
                    // The honor sheet has seven headers and no holder-name column.
                    put("名称", "honorName");
                    put("类别", "honorType");
                    put("给予时间", "givenDate");
                    put("给予缘由", "givenReason");
                    put("机构（组织）", "organName");
                    put("所在国家（地区）", "region");
                    put("备注", "remark");
                }
            }).build();
    /**
     *发表论文专著
     */
    public static final Map<String, Object> PUBLICTION_EXCEL = ImmutableMap.<String, Object>builder().
            put("titlerow", 0).
            put("startrow", 1).
            put("startcol", 0).
            put("sheetnum", 0).
            put("column", new HashMap<String, String>() {
                {
                    // Like the honor layout, this one has no person-name header, so rows carry
                    // only the publication's own fields.
                    put("类型", "publType");
                    put("文章（著作）名称", "publName");
                    put("发表（出版）时间", "publishDate");
                    put("发表刊物（出版机构）", "publishAgency");
                    put("所在国家（地区）", "publishCountry");
                    put("所属学科领域", "subjectDomain");
                }
            }).build();
    /**
     * 填报类型Map
     */
    public static final Map<String, String> REPORT_TYPE_MAP = ImmutableMap.<String, String>builder().
            put("01", "年度集中报告").
            put("02", "即时报告").
            put("03", "首次报告").
            put("04", "辞职时报告").
            put("05", "及时报告").
            build();

}
