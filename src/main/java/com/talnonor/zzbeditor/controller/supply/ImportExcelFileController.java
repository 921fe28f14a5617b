/*
 * Reads a spreadsheet of supplementary holdings into the shared InputSupplyReportPojo singleton:
 * domestic stocks, funds and insurance, and overseas stocks, funds and insurance. importData picks
 * one of six import methods by a type string. Each method reads rows through ExcelUtil with its
 * CommonConstants layout, checks column names, maps each row to a pojo, checks required fields,
 * rounding, numeric limits and text lengths, and resolves the holder against the family members
 * from getSpouses. Problem row numbers collect per category in a skipMap, which a matching
 * replace*Collection method turns into error and warning texts. Any error returns without writing
 * to the singleton; otherwise the built list is handed to it, after overseas rows have had country
 * and currency names converted to codes through getCountryMap and getCurrencyMap.
 */
package com.talnonor.zzbeditor.controller.supply;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.controller.common.CommonConstants;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.countrytree.CCountryPojo;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.fund.IFundPojo;
import com.talnonor.zzbeditor.entity.input.insurance.IInsurancePojo;
import com.talnonor.zzbeditor.entity.input.overseasFund.IOverseasFundPojo;
import com.talnonor.zzbeditor.entity.input.overseasInsurance.IOverseasInsurancePojo;
import com.talnonor.zzbeditor.entity.input.overseasStock.IOverseasStockPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.ExcelUtil;
import com.techCoLtd.objectid.util.GuidUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 从Excel导入补充申报的股票、基金、保险及海外证券、基金、保险信息.
 */

public class ImportExcelFileController {

    /**
     * 根据导入的类型，从excel中获取数据，然后保存到关联变量内
     *
     * @param filePath excel的地址
     * @param type     导入excel的类型（股票、基金、保险、海外证券，海外基金，海外保险）
     * @return 返回excel内容
     */

    public Map<String, Object> importData(String filePath, String type) {


        // Starts as an empty map, so a type matching no case returns a map with no error, info or
        // result key, and callers must cope with that. A null type makes the switch throw
        // NullPointerException, as Java switches on strings do.
        Map<String, Object> result = new HashMap<>();
        switch (type) {
            case "stock":
                // Each branch returns the method's own map: on failure it holds "error" and
                // "result", on success "info" and "result".
                result = importStocks(filePath);
                break;
            case "fund":
                result = importFunds(filePath);
                break;
            case "insurance":
                result = importInsurance(filePath);
                break;
            case "overseasStock":
                result = importOverSeasStocks(filePath);
                break;
            case "overseasFund":
                result = importOverSeasFunds(filePath);
                break;
            case "overseasInsurance":
                result = importOverseasInsurances(filePath);
                break;
            default:
                break;
        }

        return result;
    }


    /**
     * 获取当前用户存在的所有申报家庭成员信息
     *
     * @return 返回一个<姓名-称谓文本,ISpousePojo>的map
     */
    private Map<String, Object> getSpouses() {
        // Loads the relation code list and maps each code to its text, so a member's stored
        // relation code can be compared with the relation text a spreadsheet row carries.
        // Collectors.toMap without a merge function throws IllegalStateException if two items
        // share a code.
        List<Item> relation = new Item().getItemsByCode("relation");
        Map<String, String> relationMap = relation.stream()
                .collect(Collectors.toMap(Item::getCode, Item::getValue));

        Map<String, Object> result = new HashMap<>();
        // Reads the singleton's spouse list at call time; the import methods call this once for
        // each accepted row, so the lookup follows the current member list.
        List<ISpousePojo> spouseList = InputSupplyReportPojo.getInstance().getSpouseList();
        if (CollectionUtils.isNotEmpty(spouseList)) {

            for (ISpousePojo spouse : spouseList) {
                // A relation code missing from the code list gives null text, so the key ends in
                // "-null" and a row matches it only if its relation text is literally null.
                String relationText = relationMap.get(spouse.getRelation());
                // Key form is name, hyphen, relation text, e.g. a member named A whose relation
                // text is B is stored under "A-B". Two members with the same name and relation
                // text collide, and the later one in the list wins.
                result.put(spouse.getName() + "-" + relationText, spouse);
            }
        }
        return result;
    }

    /**
     * Country names map to codes, and this map translates the country column of the overseas
     * imports.
     */
    private Map<String, String> getCountryMap() {
        //获取国家（地区）信息
        List<CCountryPojo> tCountry = ConstantCacheUtils.getCountryCache().getCountryListAll();
        // The merge function keeps the first code when two countries share a name, so duplicate
        // names never throw.
        return tCountry.stream().collect(
                Collectors.toMap(CCountryPojo::getName, CCountryPojo::getCode, (v1, v2) -> v1)
        );
    }

    private Map<String, String> getCurrencyMap() {
        // Currency entries come from the system code list under the "currency" type.
        List<SysCodePojo> currencyList = ConstantCacheUtils.getSysCodeList("currency");
        // Keys on the part of codeName before the first "|", so a codeName of the form name|rest
        // is matched by its name part alone; a codeName without "|" keys on the whole string, and
        // duplicate keys keep the first code.
        return currencyList.stream().collect(
                Collectors.toMap(e -> e.getCodeName().split("\\|")[0], SysCodePojo::getCode, (v1, v2) -> v1)
        );
    }


    /**
     * 从Excel导入股票申报信息
     *
     * @param filePath Excel文件地址
     * @return Map<String, Object> info key包含error、result等
     */
    public Map<String, Object> importStocks(String filePath) {
        // Reads the singleton once for this import. getBasicinfo() must return a non-null object
        // here, or a NullPointerException occurs before the file is read; its id is later copied
        // into every accepted record.
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        String basicinfoId = instance.getBasicinfo().getId();
        //上传结果处理
        Map<String, Object> resultMap = new HashMap<>();
        //返回的提示信息
        Set<String> info = new LinkedHashSet<>();
        //跳过的一些记录，用于合并错误信息
        Map<String, String> skipMap = new HashMap<>();
        //相同人名的股票名称和code合并
        Map<String, IStockPojo> repeatMap = new LinkedHashMap<>();
        //重复合并包含的行号，多行以&连接，如：1&2&3
        Map<String, String> repeatInfoMap = new HashMap<>();
        //需要提示的冲突，如果超过两条以上的数据，则使用&连接
        Map<String, String> conflictMapWhole = new HashMap<>();
        //需要提示的单个冲突，如果超过两条以上的数据，则使用&连接
        Map<String, String> conflictMapSingle = new HashMap<>();
        //excel文件的数据导入
        List<IStockPojo> stockList = new ArrayList<>();
        // Declared before the try so it exists after it; if readExcel throws, the catch adds an
        // error and the method returns before the row loop uses this list.
        List<Map<String, Object>> excel = new ArrayList<>();
        //excel解析错误行
        Set<String> errorParse = new LinkedHashSet<>();
        //首先判断是否可以读取到有效数据信息
        try {
            // Reads the sheet with the stock layout: title row, first data row, first column,
            // sheet number and the column mapping. The casts assume those entries are an Integer
            // and a Map; a wrong type throws ClassCastException, which the catch below turns into
            // the generic read error.
            excel = ExcelUtil.readExcel(filePath,
                    (Integer) CommonConstants.STOCK_EXCEL.get("titlerow"),
                    (Integer) CommonConstants.STOCK_EXCEL.get("startrow"),
                    (Integer) CommonConstants.STOCK_EXCEL.get("startcol"),
                    (Integer) CommonConstants.STOCK_EXCEL.get("sheetnum"),
                    (Map) CommonConstants.STOCK_EXCEL.get("column"));
            //判断是否读取到有效Excel表格信息
            if (excel == null || excel.size() == 0) {
                // A null result and an empty list are reported with the same message.
                info.add("Excel文件解析失败或文件内无数据。");
            } else {
                //去掉末尾的空行
                while (excel.size() >= 1 && excel.get(excel.size() - 1).isEmpty()) {
                    // Drops trailing empty row maps so blank rows at the end of the sheet are
                    // neither counted nor reported; empty rows between data rows stay in the list.
                    excel.remove(excel.size() - 1);
                }
                //再次判断是否为空行
                if (excel.size() == 0) {
                    // Reached when every row read was empty, so all of them were removed above.
                    info.add("Excel文件内无数据。");
                } else {
                    //判断数据中的列名是否都在模板配置的列中
                    if (CommonConstants.STOCK_EXCEL.get("column") != null) {
                        //匹配模板内容与解析出来的数据内容信息列
                        String keys = "";
                        // Only the keys of the last remaining row are compared, and each must
                        // appear among the values of the configured column map. Unknown keys X and
                        // Y build the text "【X】、【Y】".
                        for (String key : excel.get(excel.size() - 1).keySet()) {
                            if (!((Map<String, String>) CommonConstants.STOCK_EXCEL.get("column")).containsValue(key)) {
                                keys += StringUtils.isNotBlank(keys) ? "、【" + key + "】" : "【" + key + "】";
                            }
                        }
                        if (StringUtils.isNotBlank(keys)) {
                            // A column mismatch counts as a format error and stops the import
                            // below, before any row is mapped.
                            info.add("Excel文件模板列" + keys + "与当前事项不匹配，请确认。");
                        }

                    }
                }
            }
        } catch (Exception e) {
            // Any exception from reading or checking is printed and reduced to one generic
            // message, so the cause reaches the console only.
            e.printStackTrace();
            info.add("读取Excel文件错误。");
        }

        //读取返回错误提示信息，直接返回文件格式错误信息
        if (!info.isEmpty()) {
            // Format problems end here with "error" set to the info set and "result" set to the
            // failure text; no row is mapped and the singleton is not touched.
            resultMap.put("error", info);
            resultMap.put("result", "导入失败");
            return resultMap;
        }

        //开始转换解析数据，读取到了空行，则不读取，某些必填列为空则记录不读取excel行号，最后提示未读取条目行号即可
        for (int i = 0; i < excel.size(); i++) {
            // Only the stock import skips empty rows inside the data range, and such a row
            // produces no message at all.
            if (excel.get(i).isEmpty()) {
                continue;
            }
            IStockPojo pojo = null;
            try {
                // Maps the row's column keys onto IStockPojo properties. If this throws, the row
                // number and exception message are recorded and the loop moves on; any such entry
                // later fails the whole import.
                pojo = BeanUtil.mapToBean(excel.get(i), IStockPojo.class, true);
            } catch (Exception e) {
                // Reported rows are the index plus two: index 0 is shown as row 2, index 3 as row
                // 5.
                Console.error(e.toString());
                //直接跳过数据行，记录错误信息即可
                errorParse.add("Excel第【" + (i + 2) + "】行，信息解析失败（" + e.getMessage() + "）；");
                continue;
            }

            //这里对关键信息进行为空判断，如果为空，则不写入数据
            if (StringUtils.isBlank(pojo.getName())
                    || StringUtils.isBlank(pojo.getRelationText())
                    || (StringUtils.isBlank(pojo.getStockCode()) && StringUtils.isBlank(pojo.getStockName()))
                    || String.valueOf(pojo.getQuantity()).equals("null")
                    || String.valueOf(pojo.getMarketValue()).equals("null")
            ) {
                // Rejects a row whose name or relation text is blank, whose code and name are both
                // blank, or whose quantity or market value is null; String.valueOf on a null
                // Double gives "null", which is what the two numeric tests look for. Row numbers
                // build up as a comma list, e.g. indexes 0 and 3 give "2，5".
                skipMap.put("empty", StringUtils.isBlank(skipMap.get("empty")) ?
                        Integer.toString(i + 2) : skipMap.get("empty") + "，" + (i + 2));
                continue;
            }

            //控制小数点后位数
            NumberFormat nf = NumberFormat.getInstance();
            // Grouping is turned off so the formatted text carries no group separators that
            // Double.valueOf could not parse, e.g. 1234567.891 formats as "1234567.89", not
            // "1,234,567.89".
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            // Rounds quantity to at most two decimals by formatting and parsing back, e.g. 12.3456
            // becomes 12.35.
            pojo.setQuantity(Double.valueOf(nf.format(pojo.getQuantity())));
            nf.setMaximumFractionDigits(4);
            // The same formatter is reused with four decimals for market value, e.g. 0.123456
            // becomes 0.1235.
            pojo.setMarketValue(Double.valueOf(nf.format(pojo.getMarketValue())));
            // overFlag joins the numeric and length tests. Both tests run, so a row can be listed
            // under both overMax and overLength, and a flagged row never becomes a record.
            boolean overFlag = false;
            //判断是否超过最大值（持股数量9位整数，市值11位整数）
            if (pojo.getQuantity() >= 1E09
                    || pojo.getMarketValue() >= 1E11) {
                //超过最大值的进行记录
                skipMap.put("overMax", StringUtils.isBlank(skipMap.get("overMax")) ?
                        Integer.toString(i + 2) : skipMap.get("overMax") + "，" + (i + 2));
                // Limits are exclusive and tested after rounding: a quantity of 999999999.99
                // passes, 1000000000 is rejected, and market value must stay below 100000000000.
                overFlag = true;
            }
            //要求
            // 持有人姓名50字，称谓2字，股票代码50字，股票名称50字
            if (pojo.getName().length() > 50
                    || pojo.getRelationText().length() > 2
                    || (StringUtils.isNotBlank(pojo.getStockCode()) && pojo.getStockCode().length() > 50)
                    || (StringUtils.isNotBlank(pojo.getStockName()) && pojo.getStockName().length() > 50)
            ) {
                //超过长度的进行记录
                skipMap.put("overLength", StringUtils.isBlank(skipMap.get("overLength")) ?
                        Integer.toString(i + 2) : skipMap.get("overLength") + "，" + (i + 2));
                // Length limits are name 50, relation text 2, and code and name 50 each when
                // present. The relation text is checked here before the family lookup that uses
                // it.
                overFlag = true;
            }
            //对信息进行判断，如果数值或长度不合法，则直接跳过
            if (!overFlag) {
                //获取持有人所有的家庭成员信息，根据解析信息中的姓名称谓信息获取当前申报家庭成员信息
                Map<String, Object> spouses = getSpouses();
                // Looks the holder up by name and relation text, the same key form built in
                // getSpouses; the member map is rebuilt for every accepted row.
                ISpousePojo spouse = (ISpousePojo) spouses.get(pojo.getName() + "-" + pojo.getRelationText());
                //未查询到成员，或成员关系、共同生活状态不符合录入要求时，按表外人员处理
                if (spouse == null
                        || !(("01".equals(spouse.getRelation())
                        || "02".equals(spouse.getRelation())
                        || "03".equals(spouse.getRelation())
                        || "04".equals(spouse.getRelation())
                        || "05".equals(spouse.getRelation())) && ("'0'".equals(spouse.getLiveToge())
                        || "01".equals(spouse.getLiveToge())
                        || "03".equals(spouse.getLiveToge()))
                )) {
                    //直接设置其为表外人员，姓名为excel信息
                    spouse = new ISpousePojo();
                    // A holder who is not found, whose relation code is not 01 to 05, or whose
                    // live-together value is not one of the three listed values gets a fresh
                    // outside-person object with id and relation "11" and the spreadsheet name;
                    // the stored member object is left unchanged.
                    spouse.setId("11");
                    spouse.setName(pojo.getName());
                    spouse.setRelation("11");
                }

                // Each record gets a new GUID; the supply flag "1" and the singleton's supply date
                // mark it as a supplementary entry.
                pojo.setId(GuidUtil.get());
                pojo.setBasicinfoId(basicinfoId);
                pojo.setSpouseId(spouse.getId());
                // Relation now takes the resolved member's code, or "11" for an outside person, in
                // place of the spreadsheet text.
                pojo.setRelation(spouse.getRelation());
                pojo.setCreateDate(new Date());
                pojo.setIsSupply("1");
                pojo.setSupplyDate(instance.getSupplyDate());
                //如果持股数量或市值为 0的话进行提示
                if (pojo.getQuantity() == 0 || pojo.getMarketValue() == 0) {
                    // A zero quantity or value is only a warning; the record is kept, and the zero
                    // is turned into null before storing.
                    skipMap.put("zero", StringUtils.isBlank(skipMap.get("zero")) ?
                            String.valueOf(i + 2) : skipMap.get("zero") + "，" + (i + 2));
                }

                //生成重复判断的键，如果持有人为表外人则取表外人名称，键中包含行号
                String repeatId = "11".equals(spouse.getId()) ? spouse.getName() : spouse.getId();
                // Every outside person shares id "11", so their name stands in for the id to keep
                // different outside holders apart. The row index i is one of the joined values, so
                // keys from different rows differ and each accepted row is kept as a record under
                // its own key.
                String repeatKey = StringUtils.join(
                        new String[]{repeatId, pojo.getStockName(), pojo.getStockCode()},
                        ",", i);
                IStockPojo iStockPojo = repeatMap.get(repeatKey);
                // On an existing key the stored record is put back unchanged and the row number is
                // appended with "&", e.g. "2&5"; a new key stores this pojo and starts its row
                // list with the current row.
                if (iStockPojo != null) {
                    repeatMap.put(repeatKey, iStockPojo);
                    repeatInfoMap.put(repeatKey, repeatInfoMap.get(repeatKey) + "&" + (i + 2));
                } else {
                    repeatMap.put(repeatKey, pojo);
                    repeatInfoMap.put(repeatKey, Integer.toString(i + 2));
                }

            }

        }
        //将记录添加到结果列表
        repeatMap.forEach((k, v) -> {
            // repeatMap is a LinkedHashMap, so the list follows the order in which rows were
            // accepted, which is spreadsheet order.
            stockList.add(v);
            //对于不合法信息不提示了，只对重复提示
            if (repeatInfoMap.get(k).contains("&")) {
                // A row list containing "&" means several rows shared one key; the list goes into
                // mergeRow, which only warns. Lists "2&5" and "7&8" build "2&5，7&8".
                skipMap.put("mergeRow", StringUtils.isBlank(skipMap.get("mergeRow")) ?
                        repeatInfoMap.get(k) : skipMap.get("mergeRow") + "，" + repeatInfoMap.get(k));
                //不超过最大值，才可以进行数据插入，不然合并的数据超过最大值的话则提示最大值，并且不进行记录插入
                if (v.getQuantity() >= 1E09 || v.getMarketValue() >= 1E11) {
                    // The kept record is checked against the single-row limits again; going over
                    // them puts its rows in mergeOverMax, which is an error and stops the import.
                    skipMap.put("mergeOverMax", StringUtils.isBlank(skipMap.get("mergeOverMax")) ?
                            repeatInfoMap.get(k) : skipMap.get("mergeOverMax") + "，" + repeatInfoMap.get(k));
                }
            }
        });
        // A conflict entry counts only when its row list contains "&"; both conflict maps append
        // to the same conflict text, and conflict is an error category.
        conflictMapWhole.forEach((k, v) -> {
            if (conflictMapWhole.get(k).contains("&")) {
                skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict")) ?
                        conflictMapWhole.get(k) : skipMap.get("conflict") + "，" + conflictMapWhole.get(k));
            }
        });
        conflictMapSingle.forEach((k, v) -> {
            if (conflictMapSingle.get(k).contains("&")) {
                skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict")) ?
                        conflictMapSingle.get(k) : skipMap.get("conflict") + "，" + conflictMapSingle.get(k));
            }
        });

        //将跳过的记录转换为提示信息
        Map<String, Set<String>> tips = replaceStockCollection(skipMap);
        //存在解析错误或校验错误时直接返回错误信息
        if (!errorParse.isEmpty() || !tips.get("error").isEmpty()) {
            // Any parse failure or error-level category fails the whole import. The translated
            // errors are appended after the parse messages and returned under "error", and nothing
            // is stored, not even rows that passed.
            errorParse.addAll(tips.get("error"));
            //有异常返回，则直接返回异常信息
            resultMap.put("error", errorParse);
            resultMap.put("result", "导入失败");
            return resultMap;
        }

        //返回的导入股票记录总数
        int num = 0;
        //设置序号并写入股票列表
        if (stockList.size() > 0) {
            // Serial numbers start at 1 and follow list order, e.g. three records get 1, 2 and 3.
            int serialNum = 1;
            for (IStockPojo stock : stockList) {
                stock.setSerialNum(serialNum++);
                // Zero amounts, already warned about, are stored as null instead of 0.
                if (stock.getMarketValue() == 0d) {
                    stock.setMarketValue(null);
                }
                if (stock.getQuantity() == 0d) {
                    stock.setQuantity(null);
                }
            }
            // Only the success path reaches this point, so the singleton's stock list is set only
            // when no error was found.
            instance.setStockList(stockList);
            num = stockList.size();
        }

        // info is empty here, since any earlier entry would have caused the format return, so it
        // carries only the warnings.
        info.addAll(tips.get("warn"));

        resultMap.put("info", info);
        // num counts stored records, so rejected rows do not add to it.
        resultMap.put("result", "成功导入 " + num + " 条");
        return resultMap;
    }

    /**
     * Turns the row lists gathered in skipMap into user texts in two sets. empty, overLength,
     * overMax, mergeOverMax and conflict go to error and block the import; mergeRow, misMatch and
     * zero go to warn and do not. A category with no rows adds nothing, and LinkedHashSet keeps
     * the texts in this order.
     */
    private Map<String, Set<String>> replaceStockCollection(Map<String, String> skipMap) {
        // The returned map always holds both "error" and "warn", possibly empty, so callers can
        // test them without a null check.
        Map<String, Set<String>> result = new HashMap<>();
        //需要返回用户的错误信息
        Set<String> error = new LinkedHashSet<>();
        //需要返回用户的提示信息
        Set<String> warn = new LinkedHashSet<>();

        //存在空字段或数值无法解析
        if (skipMap.get("empty") != null
                && skipMap.get("empty").length() > 0) {

            // The row list is inserted as built, e.g. "2，5" gives 第【2，5】行.
            error.add("Excel第【" + skipMap.get("empty") + "】行存在字段内容为空或数值列无法解析情况，" +
                    "格式有误（格式要求：股票名称与代码至少填写一项，其余项均不可为空" +
                    "且持股数量及市值项为合法数字）；");
        }
        //存在超长字段
        if (skipMap.get("overLength") != null
                && skipMap.get("overLength").length() > 0) {

            // Lists rows flagged by the length test, reusing the limits that the import enforces.
            error.add("Excel第【" + skipMap.get("overLength") + "】行存在字段内容超长情况，" +
                    "格式有误（长度要求：股票名称50字，股票代码50字，持有人姓名50字，称谓2字）；");
        }
        //不会在同一个人名字下出现出现两个超过最大值，因为单个超过最大值的时候已经进行剔除
        if (StringUtils.isNotBlank(skipMap.get("overMax"))) {
            // Single-row overMax lists need no "&" replacement; they are joined with "，" only.
            error.add("Excel第【" + skipMap.get("overMax") + "】行，持股数量或市值超过最大值" +
                    "（持股数量12字[9位整数+2位小数]，市值16字[11位整数+4位小数]））；");
        }
        //合并后超过最大值
        if (StringUtils.isNotBlank(skipMap.get("mergeOverMax"))) {
            String temp = skipMap.get("mergeOverMax");
            // "&" joins rows merged under one key and "，" separates keys; replacing "&" gives one
            // flat list, e.g. "2&5，7&8" becomes "2，5，7，8".
            temp = temp.replace("&", "，");
            error.add("Excel第【" + temp + "】行，持有人股票信息一致，持股数量或市值求和后超过最大值" +
                    "（持股数量12字[9位整数+2位小数]，市值16字[11位整数+4位小数]）；");
        }
        //冲突行号使用&连接，替换为逗号
        if (StringUtils.isNotBlank(skipMap.get("conflict"))) {
            String temp = skipMap.get("conflict");
            temp = temp.replace("&", "，");
            // Conflict lists get the same flattening before the error text is built.
            error.add("Excel第【" + temp + "】行，持有人股票名称或代码存在冲突；");
        }
        //同一个人里面的持有人信息一致，进行提示即可
        if (StringUtils.isNotBlank(skipMap.get("mergeRow"))) {
            String temp = skipMap.get("mergeRow");
            temp = temp.replace("&", "，");
            // mergeRow is the one merge category that only warns, as long as the summed values
            // stay within the limits.
            warn.add("Excel第【" + temp + "】行，持有人股票信息一致，持股数量及市值已分别求和后保存；");
        }
        //判断不符合信息，并进行提示
        if (StringUtils.isNotBlank(skipMap.get("misMatch"))) {
            // Entries under misMatch land in the warn set, so they never block the import.
            warn.add("Excel第【" + skipMap.get("misMatch") + "】行，姓名或称谓不符合录入要求，已跳过导入；");
        }
        //持股数量或市值为0
        if (StringUtils.isNotBlank(skipMap.get("zero"))) {
            // Zero rows are reported as a warning, while the import goes ahead.
            warn.add("Excel第【" + skipMap.get("zero") + "】行，持股数量或市值为零，请确认文件信息；");
        }

        result.put("error", error);
        result.put("warn", warn);
        return result;
    }

    /**
     * Runs the stock flow on the FUND_EXCEL layout with share in place of quantity, fund code and
     * name in place of stock code and name, replaceFundCollection for messages and setFundList for
     * the result.
     */
    public Map<String, Object> importFunds(String filePath) {
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        String basicinfoId = instance.getBasicinfo().getId();
        //上传结果处理
        Map<String, Object> resultMap = new HashMap<>();
        //返回的提示信息
        Set<String> info = new LinkedHashSet<>();
        //跳过的一些记录，用于合并错误信息
        Map<String, String> skipMap = new HashMap<>();
        //相同人名的基金名称和code合并
        Map<String, IFundPojo> repeatMap = new LinkedHashMap<>();
        //重复合并包含的行号，多行以&连接，如：1&2&3
        Map<String, String> repeatInfoMap = new HashMap<>();
        //需要提示的冲突，如果超过两条以上的数据，则使用&连接
        Map<String, String> conflictMapWhole = new HashMap<>();
        //需要提示的单个冲突，如果超过两条以上的数据，则使用&连接
        Map<String, String> conflictMapSingle = new HashMap<>();
        //excel文件的数据导入
        List<IFundPojo> fundList = new ArrayList<>();
        List<Map<String, Object>> excel = new ArrayList<>();
        //excel解析错误行
        Set<String> errorParse = new LinkedHashSet<>();
        //首先判断是否可以读取到有效数据信息
        try {
            // Reads with the fund layout; missing or mistyped layout entries end in the catch
            // below as a read error.
            excel = ExcelUtil.readExcel(filePath,
                    (Integer) CommonConstants.FUND_EXCEL.get("titlerow"),
                    (Integer) CommonConstants.FUND_EXCEL.get("startrow"),
                    (Integer) CommonConstants.FUND_EXCEL.get("startcol"),
                    (Integer) CommonConstants.FUND_EXCEL.get("sheetnum"),
                    (Map) CommonConstants.FUND_EXCEL.get("column"));
            //判断是否读取到有效Excel表格信息
            if (excel == null || excel.size() == 0) {
                info.add("Excel文件解析失败或文件内无数据。");
            } else {
                //去掉末尾的空行
                while (excel.size() >= 1 && excel.get(excel.size() - 1).isEmpty()) {
                    // Removing trailing empty maps can empty a sheet made only of blank rows, and
                    // the next check reports that case.
                    excel.remove(excel.size() - 1);
                }
                //再次判断是否为空行
                if (excel.size() == 0) {
                    info.add("Excel文件内无数据。");
                } else {
                    //判断数据中的列名是否都在模板配置的列中
                    if (CommonConstants.FUND_EXCEL.get("column") != null) {
                        //匹配模板内容与解析出来的数据内容信息列
                        String keys = "";
                        // Each key of the last row must appear among the configured column values,
                        // or the file counts as the wrong template.
                        for (String key : excel.get(excel.size() - 1).keySet()) {
                            if (!((Map<String, String>) CommonConstants.FUND_EXCEL.get("column")).containsValue(key)) {
                                keys += StringUtils.isNotBlank(keys) ? "、【" + key + "】" : "【" + key + "】";
                            }
                        }
                        if (StringUtils.isNotBlank(keys)) {
                            info.add("Excel文件模板列" + keys + "与当前事项不匹配，请确认。");
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            info.add("读取Excel文件错误。");
        }

        //读取返回错误提示信息，直接返回文件格式错误信息
        if (!info.isEmpty()) {
            // A format error returns at once, before any row is mapped.
            resultMap.put("error", info);
            resultMap.put("result", "导入失败");
            return resultMap;
        }

        //开始转换解析数据，某些必填列为空则记录不读取excel行号，最后提示未读取条目行号即可
        for (int i = 0; i < excel.size(); i++) {
            IFundPojo pojo = null;
            try {
                // There is no empty-row skip here, unlike importStocks, so an empty row between
                // data rows goes through bean mapping and, when that succeeds, is caught by the
                // blank check and listed under empty.
                pojo = BeanUtil.mapToBean(excel.get(i), IFundPojo.class, true);
            } catch (Exception e) {
                Console.error(e.toString());
                //直接跳过数据行，记录错误信息即可
                errorParse.add("Excel第【" + (i + 2) + "】行，信息解析失败（" + e.getMessage() + "）；");
                continue;
            }

            //这里对关键信息进行为空判断，如果为空，则不写入数据
            if (StringUtils.isBlank(pojo.getName())
                    || StringUtils.isBlank(pojo.getRelationText())
                    || (StringUtils.isBlank(pojo.getFundCode()) && StringUtils.isBlank(pojo.getFundName()))
                    || String.valueOf(pojo.getShare()).equals("null")
                    || String.valueOf(pojo.getMarketValue()).equals("null")
            ) {
                // Required are name, relation text, fund code or fund name, share and market
                // value; a null share or value is caught by the "null" text test.
                skipMap.put("empty", StringUtils.isBlank(skipMap.get("empty")) ?
                        Integer.toString(i + 2) : skipMap.get("empty") + "，" + (i + 2));
                continue;
            }

            //控制小数点后位数
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            // Share is rounded to at most two decimals, e.g. 3.14159 becomes 3.14.
            pojo.setShare(Double.valueOf(nf.format(pojo.getShare())));
            nf.setMaximumFractionDigits(4);
            // Market value is rounded to four decimals with the same formatter, after its limit
            // was raised.
            pojo.setMarketValue(Double.valueOf(nf.format(pojo.getMarketValue())));
            boolean overFlag = false;
            //判断是否超过最大值（基金份额9位整数，净值11位整数）
            if (pojo.getShare() >= 1E09
                    || pojo.getMarketValue() >= 1E11) {
                //超过最大值的进行记录
                skipMap.put("overMax", StringUtils.isBlank(skipMap.get("overMax")) ?
                        Integer.toString(i + 2) : skipMap.get("overMax") + "，" + (i + 2));
                // Same exclusive limits as stocks: share below 1E09, market value below 1E11.
                overFlag = true;
            }
            //要求
            // 持有人姓名50字，称谓2字，基金代码50字，基金名称50字
            if (pojo.getName().length() > 50
                    || pojo.getRelationText().length() > 2
                    || (StringUtils.isNotBlank(pojo.getFundCode()) && pojo.getFundCode().length() > 50)
                    || (StringUtils.isNotBlank(pojo.getFundName()) && pojo.getFundName().length() > 50)
            ) {
                //超过长度的进行记录
                skipMap.put("overLength", StringUtils.isBlank(skipMap.get("overLength")) ?
                        Integer.toString(i + 2) : skipMap.get("overLength") + "，" + (i + 2));
                // Fund text limits are name 50, relation text 2, and fund code and fund name 50
                // each when present.
                overFlag = true;
            }
            //对信息进行判断，如果数值或长度不合法，则直接跳过
            if (!overFlag) {
                //获取持有人所有的家庭成员信息，根据解析信息中的姓名称谓信息获取当前申报家庭成员信息
                Map<String, Object> spouses = getSpouses();
                // The holder key is name plus relation text, matching the form built by
                // getSpouses.
                ISpousePojo spouse = (ISpousePojo) spouses.get(pojo.getName() + "-" + pojo.getRelationText());
                //未查询到成员，或成员关系、共同生活状态不符合录入要求时，按表外人员处理
                if (spouse == null
                        || !(("01".equals(spouse.getRelation())
                        || "02".equals(spouse.getRelation())
                        || "03".equals(spouse.getRelation())
                        || "04".equals(spouse.getRelation())
                        || "05".equals(spouse.getRelation())) && ("'0'".equals(spouse.getLiveToge())
                        || "01".equals(spouse.getLiveToge())
                        || "03".equals(spouse.getLiveToge()))
                )) {
                    //直接设置其为表外人员，姓名为excel信息
                    spouse = new ISpousePojo();
                    // A missing or unaccepted member becomes an outside person with marker "11"
                    // under the spreadsheet name.
                    spouse.setId("11");
                    spouse.setName(pojo.getName());
                    spouse.setRelation("11");
                }

                // Identity, basic-info link, holder and supplementary marks are set only on rows
                // that passed every check.
                pojo.setId(GuidUtil.get());
                pojo.setBasicinfoId(basicinfoId);
                pojo.setSpouseId(spouse.getId());
                pojo.setRelation(spouse.getRelation());
                pojo.setCreateDate(new Date());
                pojo.setIsSupply("1");
                pojo.setSupplyDate(instance.getSupplyDate());
                //如果基金份额或净值为 0的话进行提示
                if (pojo.getShare() == 0 || pojo.getMarketValue() == 0) {
                    // Zero share or value adds a warning row; the record stays in the import.
                    skipMap.put("zero", StringUtils.isBlank(skipMap.get("zero")) ?
                            String.valueOf(i + 2) : skipMap.get("zero") + "，" + (i + 2));
                }

                //生成重复判断的键，如果持有人为表外人则取表外人名称，键中包含行号
                String repeatId = "11".equals(spouse.getId()) ? spouse.getName() : spouse.getId();
                // The holder part is the outside person's name when the id is "11"; with i among
                // the joined values, each row gets a key of its own.
                String repeatKey = StringUtils.join(
                        new String[]{repeatId, pojo.getFundName(), pojo.getFundCode()},
                        ",", i);
                IFundPojo iFundPojo = repeatMap.get(repeatKey);
                // An existing key keeps the stored record and only extends its row list with "&".
                if (iFundPojo != null) {
                    repeatMap.put(repeatKey, iFundPojo);
                    repeatInfoMap.put(repeatKey, repeatInfoMap.get(repeatKey) + "&" + (i + 2));
                } else {
                    repeatMap.put(repeatKey, pojo);
                    repeatInfoMap.put(repeatKey, Integer.toString(i + 2));
                }
            }
        }
        //将记录添加到结果列表
        repeatMap.forEach((k, v) -> {
            // Insertion order of the LinkedHashMap keeps the fund list in spreadsheet order.
            fundList.add(v);
            //对于不合法信息不提示了，只对重复提示
            if (repeatInfoMap.get(k).contains("&")) {
                // Rows that shared a key are listed under mergeRow for the merge warning.
                skipMap.put("mergeRow", StringUtils.isBlank(skipMap.get("mergeRow")) ?
                        repeatInfoMap.get(k) : skipMap.get("mergeRow") + "，" + repeatInfoMap.get(k));
                //不超过最大值，才可以进行数据插入，不然合并的数据超过最大值的话则提示最大值，并且不进行记录插入
                if (v.getShare() >= 1E09 || v.getMarketValue() >= 1E11) {
                    // A kept record over the limits lists its rows under mergeOverMax, which fails
                    // the import.
                    skipMap.put("mergeOverMax", StringUtils.isBlank(skipMap.get("mergeOverMax")) ?
                            repeatInfoMap.get(k) : skipMap.get("mergeOverMax") + "，" + repeatInfoMap.get(k));
                }
            }
        });
        // Row lists with "&" from either conflict map are reported as a conflict error.
        conflictMapWhole.forEach((k, v) -> {
            if (conflictMapWhole.get(k).contains("&")) {
                skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict")) ?
                        conflictMapWhole.get(k) : skipMap.get("conflict") + "，" + conflictMapWhole.get(k));
            }
        });
        conflictMapSingle.forEach((k, v) -> {
            if (conflictMapSingle.get(k).contains("&")) {
                skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict")) ?
                        conflictMapSingle.get(k) : skipMap.get("conflict") + "，" + conflictMapSingle.get(k));
            }
        });
        //将跳过的记录转换为提示信息
        Map<String, Set<String>> tips = replaceFundCollection(skipMap);
        //存在解析错误或校验错误时直接返回错误信息
        if (!errorParse.isEmpty() || !tips.get("error").isEmpty()) {
            // Any error stops the import here, and the fund list on the singleton keeps its
            // previous content.
            errorParse.addAll(tips.get("error"));
            //有异常返回，则直接返回异常信息
            resultMap.put("error", errorParse);
            resultMap.put("result", "导入失败");
            return resultMap;
        }

        //返回的导入基金记录总数
        int num = 0;
        //设置序号并写入基金列表
        if (fundList.size() > 0) {
            // Serial numbering starts at 1 in list order.
            int serialNum = 1;
            for (IFundPojo fund : fundList) {
                fund.setSerialNum(serialNum++);
                // Zero market value and zero share are stored as null.
                if (fund.getMarketValue() == 0d) {
                    fund.setMarketValue(null);
                }
                if (fund.getShare() == 0d) {
                    fund.setShare(null);
                }
            }
            // The singleton receives the fund list only on this success path.
            instance.setFundList(fundList);
            num = fundList.size();
        }

        // Warnings reach the caller under "info" next to the success count.
        info.addAll(tips.get("warn"));

        resultMap.put("info", info);
        // The success text carries the number of stored fund records.
        resultMap.put("result", "成功导入 " + num + " 条");
        return resultMap;
    }

    /**
     * Builds the fund texts with the same split as the stock version: empty, overLength, overMax,
     * mergeOverMax and conflict block the import, while mergeRow, misMatch and zero only warn.
     */
    private Map<String, Set<String>> replaceFundCollection(Map<String, String> skipMap) {
        Map<String, Set<String>> result = new HashMap<>();
        //需要返回用户的错误信息
        Set<String> error = new LinkedHashSet<>();
        //需要返回用户的提示信息
        Set<String> warn = new LinkedHashSet<>();

        //存在空字段或数值无法解析
        if (skipMap.get("empty") != null
                && skipMap.get("empty").length() > 0) {

            // The empty text states the fund rules: fund name or code, all other columns present,
            // and share and value valid numbers.
            error.add("Excel第【" + skipMap.get("empty") + "】行存在字段内容为空或数值列无法解析情况，" +
                    "格式有误（格式要求：基金名称与代码至少填写一项，其余项均不可为空" +
                    "且基金份额及净值项为合法数字）；");
        }
        //存在超长字段
        if (skipMap.get("overLength") != null
                && skipMap.get("overLength").length() > 0) {

            // Length text lists the fund limits enforced in importFunds.
            error.add("Excel第【" + skipMap.get("overLength") + "】行存在字段内容超长情况，" +
                    "格式有误（长度要求：基金名称50字，基金代码50字，持有人姓名50字，称谓2字）；");
        }
        //不会在同一个人名字下出现出现两个超过最大值，因为单个超过最大值的时候已经进行剔除
        if (StringUtils.isNotBlank(skipMap.get("overMax"))) {
            error.add("Excel第【" + skipMap.get("overMax") + "】行，基金份额或净值超过最大值" +
                    "（基金份额12字[9位整数+2位小数]，净值16字[11位整数+4位小数]）；");
        }
        //合并后超过最大值
        if (StringUtils.isNotBlank(skipMap.get("mergeOverMax"))) {
            String temp = skipMap.get("mergeOverMax");
            // Flattens merged row lists by turning "&" into "，".
            temp = temp.replace("&", "，");
            error.add("Excel第【" + temp + "】行，持有人基金信息一致，基金份额或净值求和后超过最大值" +
                    "（基金份额12字[9位整数+2位小数]，净值16字[11位整数+4位小数]）；");
        }
        //冲突行号使用&连接，替换为逗号
        if (StringUtils.isNotBlank(skipMap.get("conflict"))) {
            String temp = skipMap.get("conflict");
            // Conflict row lists are flattened the same way before being shown.
            temp = temp.replace("&", "，");
            error.add("Excel第【" + temp + "】行，持有人基金名称或代码存在冲突；");
        }
        //同一个人里面的持有人信息一致，进行提示即可
        if (StringUtils.isNotBlank(skipMap.get("mergeRow"))) {
            String temp = skipMap.get("mergeRow");
            temp = temp.replace("&", "，");
            // Merge warnings list all rows that shared a key.
            warn.add("Excel第【" + temp + "】行，持有人基金信息一致，基金份额及净值已分别求和后保存；");
        }
        //判断不符合信息，并进行提示
        if (StringUtils.isNotBlank(skipMap.get("misMatch"))) {
            // Entries under misMatch go to the warn set only.
            warn.add("Excel第【" + skipMap.get("misMatch") + "】行，姓名或称谓不符合录入要求，已跳过导入；");
        }
        //基金份额或净值为0
        if (StringUtils.isNotBlank(skipMap.get("zero"))) {
            // Zero share or value stays a warning.
            warn.add("Excel第【" + skipMap.get("zero") + "】行，基金份额或净值为零，请确认文件信息；");
        }

        result.put("error", error);
        result.put("warn", warn);
        return result;
    }

    /**
     * Imports insurance rows with the same read and format checks, a single premium amount, and
     * every product field required. Rows with the same holder, insurance name, code and company
     * are summed into one record. There are no conflict maps here.
     */
    public Map<String, Object> importInsurance(String filePath) {
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        String basicinfoId = instance.getBasicinfo().getId();
        //上传结果处理
        Map<String, Object> resultMap = new HashMap<>();
        //返回的提示信息
        Set<String> info = new LinkedHashSet<>();
        //跳过的一些记录，用于合并错误信息
        Map<String, String> skipMap = new HashMap<>();
        //相同人名的保险信息合并
        Map<String, IInsurancePojo> repeatMap = new LinkedHashMap<>();
        //重复合并包含的行号，多行以&连接，如：1&2&3
        Map<String, String> repeatInfoMap = new HashMap<>();
        //excel文件的数据导入
        List<IInsurancePojo> insuranceList = new ArrayList<>();
        List<Map<String, Object>> excel = new ArrayList<>();
        //excel解析错误行
        Set<String> errorParse = new LinkedHashSet<>();
        //首先判断是否可以读取到有效数据信息
        try {
            // Reads with the INSURANCE_EXCEL layout; read failures and wrong layout types end in
            // the catch below.
            excel = ExcelUtil.readExcel(filePath,
                    (Integer) CommonConstants.INSURANCE_EXCEL.get("titlerow"),
                    (Integer) CommonConstants.INSURANCE_EXCEL.get("startrow"),
                    (Integer) CommonConstants.INSURANCE_EXCEL.get("startcol"),
                    (Integer) CommonConstants.INSURANCE_EXCEL.get("sheetnum"),
                    (Map) CommonConstants.INSURANCE_EXCEL.get("column")
            );

            //判断是否读取到有效Excel表格信息
            if (excel == null || excel.size() == 0) {
                info.add("Excel文件解析失败或文件内无数据。");
            } else {
                //去掉末尾的空行
                while (excel.size() >= 1 && excel.get(excel.size() - 1).isEmpty()) {
                    // Trailing empty rows are removed before the template check, so a sheet of
                    // blank rows is reported as having no data.
                    excel.remove(excel.size() - 1);
                }
                //再次判断是否为空行
                if (excel.size() == 0) {
                    info.add("Excel文件内无数据。");
                } else {
                    //判断数据中的列名是否都在模板配置的列中
                    if (CommonConstants.INSURANCE_EXCEL.get("column") != null) {
                        //匹配模板内容与解析出来的数据内容信息列
                        String keys = "";
                        // As in the other imports, only the last row's keys are checked against
                        // the configured column values.
                        for (String key : excel.get(excel.size() - 1).keySet()) {
                            if (!((Map<String, String>) CommonConstants.INSURANCE_EXCEL.get("column")).containsValue(key)) {
                                keys += StringUtils.isNotBlank(keys) ? "、【" + key + "】" : "【" + key + "】";
                            }
                        }
                        if (StringUtils.isNotBlank(keys)) {
                            info.add("Excel文件模板列" + keys + "与当前事项不匹配，请确认。");
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            info.add("读取Excel文件错误。");
        }

        //读取返回错误提示信息，直接返回文件格式错误信息
        if (!info.isEmpty()) {
            // Format errors return at once, with no row mapped.
            resultMap.put("error", info);
            resultMap.put("result", "导入失败");
            return resultMap;
        }
        //开始转换解析数据，某些必填列为空则记录不读取excel行号，最后提示未读取条目行号即可
        for (int i = 0; i < excel.size(); i++) {
            IInsurancePojo pojo = null;
            try {
                // A row that cannot be mapped to IInsurancePojo is recorded with its row number,
                // and the loop moves on.
                pojo = BeanUtil.mapToBean(excel.get(i), IInsurancePojo.class, true);
            } catch (Exception e) {
                Console.error(e.toString());
                //直接跳过数据行，记录错误信息即可
                errorParse.add("Excel第【" + (i + 2) + "】行，信息解析失败（" + e.getMessage() + "）；");
                continue;
            }

            //这里对关键信息进行为空判断，如果为空，则不写入数据
            if (StringUtils.isBlank(pojo.getName())
                    || StringUtils.isBlank(pojo.getRelationText())
                    || StringUtils.isBlank(pojo.getInsuranceCode())
                    || StringUtils.isBlank(pojo.getInsuranceName())
                    || StringUtils.isBlank((pojo.getInsuranceCo()))
                    || String.valueOf(pojo.getPremium()).equals("null")
            ) {
                // Required are name, relation text, insurance code, insurance name, company and
                // premium; unlike stocks, code and name must both be filled.
                skipMap.put("empty", StringUtils.isBlank(skipMap.get("empty")) ?
                        Integer.toString(i + 2) : skipMap.get("empty") + "，" + (i + 2));
                continue;
            }

            //控制小数点后位数
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(4);
            // Premium is rounded to four decimals, e.g. 1.234567 becomes 1.2346.
            pojo.setPremium(Double.valueOf(nf.format(pojo.getPremium())));
            // overFlag marks rows that fail the limit or length test so they are reported but
            // never stored.
            boolean overFlag = false;
            //判断是否超过最大值（11位整数）
            if (pojo.getPremium() >= 1E11) {
                //超过最大值的进行记录
                skipMap.put("overMax", StringUtils.isBlank(skipMap.get("overMax")) ?
                        Integer.toString(i + 2) : skipMap.get("overMax") + "，" + (i + 2));
                // Premium must stay below 1E11 after rounding.
                overFlag = true;
            }
            //要求
            // 投保人姓名50字，称谓2字，保险名称200字，保险代码50字，保险公司名称200字
            if (pojo.getName().length() > 50
                    || pojo.getRelationText().length() > 2
                    || pojo.getInsuranceCode().length() > 50
                    || pojo.getInsuranceName().length() > 200
                    || pojo.getInsuranceCo().length() > 200
            ) {
                //超过长度的进行记录
                skipMap.put("overLength", StringUtils.isBlank(skipMap.get("overLength")) ?
                        Integer.toString(i + 2) : skipMap.get("overLength") + "，" + (i + 2));
                // Text limits are name 50, relation text 2, code 50, insurance name 200 and
                // company 200; the blank check above ensures none of these getters returns null
                // here.
                overFlag = true;
            }
            //对信息进行判断，如果数值或长度不合法，则直接跳过
            if (!overFlag) {
                //获取持有人所有的家庭成员信息，根据解析信息中的姓名称谓信息获取当前申报家庭成员信息
                Map<String, Object> spouses = getSpouses();
                // Finds the holder by name and relation text.
                ISpousePojo spouse = (ISpousePojo) spouses.get(pojo.getName() + "-" + pojo.getRelationText());
                //未查询到成员，或成员关系、共同生活状态不符合录入要求时，按表外人员处理
                if (spouse == null
                        || !(("01".equals(spouse.getRelation())
                        || "02".equals(spouse.getRelation())
                        || "03".equals(spouse.getRelation())
                        || "04".equals(spouse.getRelation())
                        || "05".equals(spouse.getRelation())) && ("'0'".equals(spouse.getLiveToge())
                        || "01".equals(spouse.getLiveToge())
                        || "03".equals(spouse.getLiveToge()))
                )) {
                    //直接设置其为表外人员，姓名为excel信息
                    spouse = new ISpousePojo();
                    // Unmatched or unaccepted holders become outside persons with marker "11".
                    spouse.setId("11");
                    spouse.setName(pojo.getName());
                    spouse.setRelation("11");
                }

                // Identity and supplementary fields are set only after the row passed all checks.
                pojo.setId(GuidUtil.get());
                pojo.setBasicinfoId(basicinfoId);
                pojo.setSpouseId(spouse.getId());
                pojo.setRelation(spouse.getRelation());
                pojo.setCreateDate(new Date());
                pojo.setIsSupply("1");
                pojo.setSupplyDate(instance.getSupplyDate());
                //如果累计缴纳保险费为 0的话进行提示
                if (pojo.getPremium() == 0) {
                    // Zero premium is a warning; the zero is kept in the stored record.
                    skipMap.put("zero", StringUtils.isBlank(skipMap.get("zero")) ?
                            String.valueOf(i + 2) : skipMap.get("zero") + "，" + (i + 2));
                }

                //对数据进行重复性判断，同一个人持有的相同保险进行合并计算。如果持有人为表外人则取表外人名称
                String repeatId = "11".equals(spouse.getId()) ? spouse.getName() : spouse.getId();
                // The key joins holder, insurance name, code and company with commas and no row
                // index, so rows with identical values share it, e.g. holder P, name N, code C,
                // company Q give "P,N,C,Q".
                String repeatKey = StringUtils.join(
                        new String[]{repeatId, pojo.getInsuranceName(), pojo.getInsuranceCode(), pojo.getInsuranceCo()},
                        ",");
                IInsurancePojo iInsurancePojo = repeatMap.get(repeatKey);
                // On a repeat, the premium is added to the first record, which keeps its id and
                // creation time, and the later pojo is dropped. Rows 2 and 4 with 100 and 50 leave
                // one record of 150 with row list "2&4".
                if (iInsurancePojo != null) {
                    //相同就合并重复数据信息
                    iInsurancePojo.setPremium(iInsurancePojo.getPremium() + pojo.getPremium());
                    repeatMap.put(repeatKey, iInsurancePojo);
                    repeatInfoMap.put(repeatKey, repeatInfoMap.get(repeatKey) + "&" + (i + 2));
                } else {
                    // A first sighting stores this pojo and starts its row list.
                    repeatMap.put(repeatKey, pojo);
                    repeatInfoMap.put(repeatKey, Integer.toString(i + 2));
                }
            }
        }
        //将记录添加到结果列表
        repeatMap.forEach((k, v) -> {
            // Merged and single records enter the list in first-seen order.
            insuranceList.add(v);
            //对于不合法信息不提示了，只对重复提示
            if (repeatInfoMap.get(k).contains("&")) {
                // Row lists with "&" name the rows that were summed and go into the merge warning.
                skipMap.put("mergeRow", StringUtils.isBlank(skipMap.get("mergeRow")) ?
                        repeatInfoMap.get(k) : skipMap.get("mergeRow") + "，" + repeatInfoMap.get(k));
                //不超过最大值，才可以进行数据插入，不然合并的数据超过最大值的话则提示最大值，并且不进行记录插入
                if (v.getPremium() >= 1E11) {
                    // Each row can pass alone while the sum does not: two rows of 6E10 sum to
                    // 1.2E11, so rows "2&3" land in mergeOverMax and the import fails.
                    skipMap.put("mergeOverMax", StringUtils.isBlank(skipMap.get("mergeOverMax")) ?
                            repeatInfoMap.get(k) : skipMap.get("mergeOverMax") + "，" + repeatInfoMap.get(k));
                }
            }
        });

        //将跳过的记录转换为提示信息
        Map<String, Set<String>> tips = replaceInsuranceCollection(skipMap);
        //存在解析错误或校验错误时直接返回错误信息
        if (!errorParse.isEmpty() || !tips.get("error").isEmpty()) {
            // Parse and check errors are returned together, and no insurance record is stored.
            errorParse.addAll(tips.get("error"));
            //有异常返回，则直接返回异常信息
            resultMap.put("error", errorParse);
            resultMap.put("result", "导入失败");
            return resultMap;
        }

        //返回的导入保险记录总数
        int num = 0;
        //设置序号并写入保险列表
        if (insuranceList.size() > 0) {
            // Only serial numbers are set here; a zero premium stays 0 instead of being nulled as
            // in the stock and fund imports.
            int serialNum = 1;
            for (IInsurancePojo insurance : insuranceList) {
                insurance.setSerialNum(serialNum++);
            }
            // Passes the insurance list to the singleton only on this success path.
            instance.setIInsuranceList(insuranceList);
            num = insuranceList.size();
        }

        // Warnings such as merge and zero notices go back under "info".
        info.addAll(tips.get("warn"));

        resultMap.put("info", info);
        // The count covers stored records, so summed rows count once.
        resultMap.put("result", "成功导入 " + num + " 条");
        return resultMap;
    }

    /**
     * 文本替换操作，将后台生产的描述文本替换成为中文提示文本告知用户
     *
     * @param skipMap 错误提示
     * @return 错误文本信息集合
     */
    private Map<String, Set<String>> replaceInsuranceCollection(Map<String, String> skipMap) {
        // Error and warn sets are built as in the stock version, but without a conflict branch,
        // since importInsurance keeps no conflict maps.
        Map<String, Set<String>> result = new HashMap<>();
        //需要返回用户的错误信息
        Set<String> error = new LinkedHashSet<>();
        //需要返回用户的提示信息
        Set<String> warn = new LinkedHashSet<>();

        //存在空字段或数值无法解析
        if (skipMap.get("empty") != null
                && skipMap.get("empty").length() > 0) {

            // The empty text covers all required columns and a valid premium.
            error.add("Excel第【" + skipMap.get("empty") + "】行存在字段内容为空或数值列无法解析情况，" +
                    "格式有误（格式要求：各项均不可为空" +
                    "且累计缴纳保费、投资金项为合法数字）；");
        }
        //存在超长字段
        if (skipMap.get("overLength") != null
                && skipMap.get("overLength").length() > 0) {

            // Length text lists the insurance limits, including 200 for name and company.
            error.add("Excel第【" + skipMap.get("overLength") + "】行存在字段内容超长情况，" +
                    "格式有误（长度要求：保险名称200字，保险代码50字，投保人姓名50字，称谓2字，保险公司名称200字）；");
        }
        //不会在同一个人名字下出现出现两个超过最大值，因为单个超过最大值的时候已经进行剔除
        if (StringUtils.isNotBlank(skipMap.get("overMax"))) {
            // Single-row overMax lists are already joined with "，".
            error.add("Excel第【" + skipMap.get("overMax") + "】行，累计缴纳保费、投资金数值超过最大值" +
                    "（累计缴纳保费、投资金16字[11位整数+4位小数]）；");
        }
        //合并后超过最大值
        if (StringUtils.isNotBlank(skipMap.get("mergeOverMax"))) {
            String temp = skipMap.get("mergeOverMax");
            // Flattens merged row lists before showing them.
            temp = temp.replace("&", "，");
            error.add("Excel第【" + temp + "】行，保险信息一致，累计缴纳保费、投资金数值求和后超过最大值" +
                    "（累计缴纳保费、投资金16字[11位整数+4位小数]）；");
        }
        //同一个人里面的持有人信息一致，进行了合并，进行提示即可
        if (StringUtils.isNotBlank(skipMap.get("mergeRow"))) {
            String temp = skipMap.get("mergeRow");
            temp = temp.replace("&", "，");
            // Merge notices only warn, as long as the sum stayed below the limit.
            warn.add("Excel第【" + temp + "】行，保险信息一致，累计缴纳保费、投资金已求和后保存；");
        }
        //判断不符合信息，并进行提示
        if (StringUtils.isNotBlank(skipMap.get("misMatch"))) {
            // misMatch rows are listed as warnings.
            warn.add("Excel第【" + skipMap.get("misMatch") + "】行，姓名或称谓不符合录入要求，已跳过导入；");
        }
        //累计缴纳保费、投资金为0
        if (StringUtils.isNotBlank(skipMap.get("zero"))) {
            // Zero premium rows are listed as a warning.
            warn.add("Excel第【" + skipMap.get("zero") + "】行，累计缴纳保费、投资金为零，请确认文件信息；");
        }

        result.put("error", error);
        result.put("warn", warn);
        return result;
    }

    /**
     * Excel导入海外证券
     *
     * @param filePath Excel路径
     * @return Map<String, Object> key包含info等
     */
    public Map<String, Object> importOverSeasStocks(String filePath) {
        // Runs the stock flow on the OVERSEAS_STOCK_EXCEL layout with product code and name,
        // converts country and currency names to codes, and orders records by creation times one
        // second apart instead of serial numbers.
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        String basicinfoId = instance.getBasicinfo().getId();
        //上传结果处理
        Map<String, Object> resultMap = new HashMap<>();
        //返回的提示信息
        Set<String> info = new LinkedHashSet<>();
        //跳过的一些记录，用于合并错误信息
        Map<String, String> skipMap = new HashMap<>();
        //相同人名的证券名称和code合并
        Map<String, IOverseasStockPojo> repeatMap = new LinkedHashMap<>();
        //重复合并包含的行号，多行以&连接，如：1&2&3
        Map<String, String> repeatInfoMap = new HashMap<>();
        //需要提示的冲突，如果超过两条以上的数据，则使用&连接
        Map<String, String> conflictMapWhole = new HashMap<>();
        //需要提示的单个冲突，如果超过两条以上的数据，则使用&连接
        Map<String, String> conflictMapSingle = new HashMap<>();
        //excel文件的数据导入
        List<IOverseasStockPojo> stockList = new ArrayList<>();
        List<Map<String, Object>> excel = new ArrayList<>();
        //excel解析错误行
        Set<String> errorParse = new LinkedHashSet<>();
        //首先判断是否可以读取到有效数据信息
        try {
            // Reads with the overseas stock layout; failures end in the catch below.
            excel = ExcelUtil.readExcel(filePath,
                    (Integer) CommonConstants.OVERSEAS_STOCK_EXCEL.get("titlerow"),
                    (Integer) CommonConstants.OVERSEAS_STOCK_EXCEL.get("startrow"),
                    (Integer) CommonConstants.OVERSEAS_STOCK_EXCEL.get("startcol"),
                    (Integer) CommonConstants.OVERSEAS_STOCK_EXCEL.get("sheetnum"),
                    (Map) CommonConstants.OVERSEAS_STOCK_EXCEL.get("column"));
            //判断是否读取到有效Excel表格信息
            if (excel == null || excel.size() == 0) {
                info.add("Excel文件解析失败或文件内无数据。");
            } else {
                //去掉末尾的空行
                while (excel.size() >= 1 && excel.get(excel.size() - 1).isEmpty()) {
                    // Trailing empty rows are removed so that only real data rows are counted.
                    excel.remove(excel.size() - 1);
                }
                //再次判断是否为空行
                if (excel.size() == 0) {
                    info.add("Excel文件内无数据。");
                } else {
                    //判断数据中的列名是否都在模板配置的列中
                    if (CommonConstants.OVERSEAS_STOCK_EXCEL.get("column") != null) {
                        //匹配模板内容与解析出来的数据内容信息列
                        String keys = "";
                        // The template check compares the last row's keys with the configured
                        // column values.
                        for (String key : excel.get(excel.size() - 1).keySet()) {
                            if (!((Map<String, String>) CommonConstants.OVERSEAS_STOCK_EXCEL.get("column")).containsValue(key)) {
                                keys += StringUtils.isNotBlank(keys) ? "、【" + key + "】" : "【" + key + "】";
                            }
                        }
                        if (StringUtils.isNotBlank(keys)) {
                            info.add("Excel文件模板列" + keys + "与当前事项不匹配，请确认。");
                        }

                    }
                }
            }
        } catch (Exception e) {
            // Any read or check exception becomes one generic error message.
            e.printStackTrace();
            info.add("读取Excel文件错误。");
        }

        //读取返回错误提示信息，直接返回文件格式错误信息
        if (!info.isEmpty()) {
            // Format errors return before the lookup maps are built or rows mapped.
            resultMap.put("error", info);
            resultMap.put("result", "导入失败");
            return resultMap;
        }

        //获取国家（地区）与币种的名称-代码对照，用于将导入的名称转换为代码
        Map<String, String> countryMap = getCountryMap();
        // Both lookup maps are built once per import, after the file passed its format checks, and
        // reused for every row.
        Map<String, String> currencyMap = getCurrencyMap();

        //开始转换解析数据
        for (int i = 0; i < excel.size(); i++) {
            IOverseasStockPojo pojo = null;
            try {
                // Maps each row onto IOverseasStockPojo; a failure records the row and moves on.
                pojo = BeanUtil.mapToBean(excel.get(i), IOverseasStockPojo.class, true);
            } catch (Exception e) {
                Console.error(e.toString());
                //直接跳过数据行，记录错误信息即可
                errorParse.add("Excel第【" + (i + 2) + "】行，信息解析失败（" + e.getMessage() + "）；");
                continue;
            }

            //这里对关键信息进行为空判断，如果为空，则不写入数据
            //必填项：姓名、称谓、国家（地区）、币种、数量、市值，证券代码与证券名称至少填写一项
            if (StringUtils.isBlank(pojo.getName())
                    || StringUtils.isBlank(pojo.getRelation())
                    || StringUtils.isBlank(pojo.getCountry())
                    || StringUtils.isBlank(pojo.getCurrency())
                    || (StringUtils.isBlank(pojo.getProductCode()) && StringUtils.isBlank(pojo.getProductName()))
                    || String.valueOf(pojo.getQuantity()).equals("null")
                    || String.valueOf(pojo.getMarketValue()).equals("null")
            ) {
                // Required are name, relation, country, currency, product code or name, quantity
                // and market value. In this layout the relation property holds the spreadsheet
                // text until the holder is resolved.
                skipMap.put("empty", StringUtils.isBlank(skipMap.get("empty")) ?
                        Integer.toString(i + 2) : skipMap.get("empty") + "，" + (i + 2));
                continue;
            }

            //控制小数点后位数
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            // Quantity is rounded to two decimals, e.g. 7.129 becomes 7.13.
            pojo.setQuantity(Double.valueOf(nf.format(pojo.getQuantity())));
            nf.setMaximumFractionDigits(4);
            // Market value is rounded to four decimals.
            pojo.setMarketValue(Double.valueOf(nf.format(pojo.getMarketValue())));
            boolean overFlag = false;
            //判断是否超过最大值（数量9位整数，市值11位整数）
            if (pojo.getQuantity() >= 1E09
                    || pojo.getMarketValue() >= 1E11) {
                //超过最大值的进行记录
                skipMap.put("overMax", StringUtils.isBlank(skipMap.get("overMax")) ?
                        Integer.toString(i + 2) : skipMap.get("overMax") + "，" + (i + 2));
                // Same exclusive limits as domestic stocks: quantity below 1E09, market value
                // below 1E11.
                overFlag = true;
            }
            //要求
            // 持有人姓名50字，称谓2字，证券代码50字，证券名称50字
            if (pojo.getName().length() > 50
                    || pojo.getRelation().length() > 2
                    || (StringUtils.isNotBlank(pojo.getProductCode()) && pojo.getProductCode().length() > 50)
                    || (StringUtils.isNotBlank(pojo.getProductName()) && pojo.getProductName().length() > 50)
            ) {
                //超过长度的进行记录
                skipMap.put("overLength", StringUtils.isBlank(skipMap.get("overLength")) ?
                        Integer.toString(i + 2) : skipMap.get("overLength") + "，" + (i + 2));
                // Text limits are name 50, relation text 2, and product code and name 50 each when
                // present; country and currency have no length check.
                overFlag = true;
            }
            //对信息进行判断，如果数值或长度不合法，则直接跳过
            if (!overFlag) {
                //获取持有人所有的家庭成员信息，根据解析信息中的姓名称谓信息获取当前申报家庭成员信息
                Map<String, Object> spouses = getSpouses();
                // getRelation still holds the spreadsheet text here, which is what the getSpouses
                // key needs.
                ISpousePojo spouse = (ISpousePojo) spouses.get(pojo.getName() + "-" + pojo.getRelation());
                //未查询到成员，或成员关系、共同生活状态不符合录入要求时，按表外人员处理
                if (spouse == null
                        || !(("01".equals(spouse.getRelation())
                        || "02".equals(spouse.getRelation())
                        || "03".equals(spouse.getRelation())
                        || "04".equals(spouse.getRelation())
                        || "05".equals(spouse.getRelation())) && ("'0'".equals(spouse.getLiveToge())
                        || "01".equals(spouse.getLiveToge())
                        || "03".equals(spouse.getLiveToge()))
                )) {
                    //直接设置其为表外人员，姓名为excel信息
                    spouse = new ISpousePojo();
                    // Unmatched or unaccepted holders become outside persons with marker "11".
                    spouse.setId("11");
                    spouse.setName(pojo.getName());
                    spouse.setRelation("11");
                }

                pojo.setId(GuidUtil.get());
                pojo.setBasicinfoId(basicinfoId);
                pojo.setSpouseId(spouse.getId());
                // Overwrites the relation text with the resolved code, so the text is no longer
                // available after this line.
                pojo.setRelation(spouse.getRelation());
                pojo.setCreateDate(new Date());
                pojo.setIsSupply("1");
                pojo.setSupplyDate(instance.getSupplyDate());
                //如果数量或市值为 0的话进行提示
                if (pojo.getQuantity() == 0 || pojo.getMarketValue() == 0) {
                    // Zero quantity or value adds a warning row only.
                    skipMap.put("zero", StringUtils.isBlank(skipMap.get("zero")) ?
                            String.valueOf(i + 2) : skipMap.get("zero") + "，" + (i + 2));
                }
                //将国家（地区）/币种名称转换为代码，匹配失败时记录行号
                pojo.setCountry(countryMap.get(pojo.getCountry()));
                // Names are swapped for codes through the lookup maps. An unknown name leaves
                // null, which is only a warning, so the record is still stored with that field
                // empty for manual upkeep.
                pojo.setCurrency(currencyMap.get(pojo.getCurrency()));
                if (pojo.getCountry() == null) {
                    // Unmatched countries are listed under matchFailCountry.
                    skipMap.put("matchFailCountry", StringUtils.isBlank(skipMap.get("matchFailCountry")) ?
                            String.valueOf(i + 2) : skipMap.get("matchFailCountry") + "，" + (i + 2));
                }
                if (pojo.getCurrency() == null) {
                    // Currency failures have their own list, so a row can appear under both.
                    skipMap.put("matchFailCurrency", StringUtils.isBlank(skipMap.get("matchFailCurrency")) ?
                            String.valueOf(i + 2) : skipMap.get("matchFailCurrency") + "，" + (i + 2));
                }

                //生成重复判断的键，如果持有人为表外人则取表外人名称，键中包含行号
                String repeatId = "11".equals(spouse.getId()) ? spouse.getName() : spouse.getId();
                // With i among the joined values, each accepted row stays a separate record.
                String repeatKey = StringUtils.join(
                        new String[]{repeatId, pojo.getProductName(), pojo.getProductCode()},
                        ",", i);
                IOverseasStockPojo iStockPojo = repeatMap.get(repeatKey);
                // An existing key only extends the row list; the stored record is not changed.
                if (iStockPojo != null) {
                    repeatMap.put(repeatKey, iStockPojo);
                    repeatInfoMap.put(repeatKey, repeatInfoMap.get(repeatKey) + "&" + (i + 2));
                } else {
                    repeatMap.put(repeatKey, pojo);
                    repeatInfoMap.put(repeatKey, Integer.toString(i + 2));
                }

            }

        }
        //将记录添加到结果列表
        repeatMap.forEach((k, v) -> {
            // The list follows insertion order.
            stockList.add(v);
            //对于不合法信息不提示了，只对重复提示
            if (repeatInfoMap.get(k).contains("&")) {
                // Rows that shared a key feed the merge warning.
                skipMap.put("mergeRow", StringUtils.isBlank(skipMap.get("mergeRow")) ?
                        repeatInfoMap.get(k) : skipMap.get("mergeRow") + "，" + repeatInfoMap.get(k));
                //不超过最大值，才可以进行数据插入，不然合并的数据超过最大值的话则提示最大值，并且不进行记录插入
                if (v.getQuantity() >= 1E09 || v.getMarketValue() >= 1E11) {
                    // Kept records over the limits fail the import through mergeOverMax.
                    skipMap.put("mergeOverMax", StringUtils.isBlank(skipMap.get("mergeOverMax")) ?
                            repeatInfoMap.get(k) : skipMap.get("mergeOverMax") + "，" + repeatInfoMap.get(k));
                }
            }
        });
        // Conflict row lists containing "&" become an error.
        conflictMapWhole.forEach((k, v) -> {
            if (conflictMapWhole.get(k).contains("&")) {
                skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict")) ?
                        conflictMapWhole.get(k) : skipMap.get("conflict") + "，" + conflictMapWhole.get(k));
            }
        });
        conflictMapSingle.forEach((k, v) -> {
            if (conflictMapSingle.get(k).contains("&")) {
                skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict")) ?
                        conflictMapSingle.get(k) : skipMap.get("conflict") + "，" + conflictMapSingle.get(k));
            }
        });

        //将跳过的记录转换为提示信息
        Map<String, Set<String>> tips = replaceOverseasStockCollection(skipMap);
        //存在解析错误或校验错误时直接返回错误信息
        if (!errorParse.isEmpty() || !tips.get("error").isEmpty()) {
            // On any error the overseas stock list on the singleton is left as it was.
            errorParse.addAll(tips.get("error"));
            //有异常返回，则直接返回异常信息
            resultMap.put("error", errorParse);
            resultMap.put("result", "导入失败");
            return resultMap;
        }

        //返回的导入证券记录总数
        int num = 0;
        //按顺序设置间隔一秒的创建时间并写入证券列表
        if (stockList.size() > 0) {
            long DISTANCE = 1000;
            // Creation times start one second per record before now and step forward, so the last
            // record gets the current time and the timestamps keep list order. Three records at
            // time T get T−2000 ms, T−1000 ms and T, replacing the times set in the loop.
            long cdate = System.currentTimeMillis() - (stockList.size() * DISTANCE);
            for (IOverseasStockPojo stock : stockList) {
                cdate += DISTANCE;
                stock.setCreateDate(new Date(cdate));
                // Zero market value and quantity are stored as null.
                if (stock.getMarketValue() == 0d) {
                    stock.setMarketValue(null);
                }
                if (stock.getQuantity() == 0d) {
                    stock.setQuantity(null);
                }
            }
            // The singleton gets the list only on success.
            instance.setOverseasStockList(stockList);
            num = stockList.size();
        }

        // Warnings, including failed country or currency matches, go back under "info".
        info.addAll(tips.get("warn"));

        resultMap.put("info", info);
        // The success text carries the stored record count.
        resultMap.put("result", "成功导入 " + num + " 条");
        return resultMap;
    }

    /**
     * 文本替换操作，将后台生产的描述文本替换成为中文提示文本告知用户
     *
     * @param skipMap 错误提示
     * @return 错误文本信息集合
     */
    private Map<String, Set<String>> replaceOverseasStockCollection(Map<String, String> skipMap) {
        // Uses the domestic stock categories and wording, plus two warning categories for rows
        // whose country or currency name was not found.
        Map<String, Set<String>> result = new HashMap<>();
        //需要返回用户的错误信息
        Set<String> error = new LinkedHashSet<>();
        //需要返回用户的提示信息
        Set<String> warn = new LinkedHashSet<>();

        //存在空字段或数值无法解析
        if (skipMap.get("empty") != null
                && skipMap.get("empty").length() > 0) {

            // The empty text reuses the domestic stock requirements.
            error.add("Excel第【" + skipMap.get("empty") + "】行存在字段内容为空或数值列无法解析情况，" +
                    "格式有误（格式要求：股票名称与代码至少填写一项，其余项均不可为空" +
                    "且持股数量及市值项为合法数字）；");
        }
        //存在超长字段
        if (skipMap.get("overLength") != null
                && skipMap.get("overLength").length() > 0) {

            // The length text lists the 50-character limits enforced in importOverSeasStocks.
            error.add("Excel第【" + skipMap.get("overLength") + "】行存在字段内容超长情况，" +
                    "格式有误（长度要求：股票名称50字，股票代码50字，持有人姓名50字，称谓2字）；");
        }
        //不会在同一个人名字下出现出现两个超过最大值，因为单个超过最大值的时候已经进行剔除
        if (StringUtils.isNotBlank(skipMap.get("overMax"))) {
            // Rows over the single-row limits are reported here as an error.
            error.add("Excel第【" + skipMap.get("overMax") + "】行，持股数量或市值超过最大值" +
                    "（持股数量12字[9位整数+2位小数]，市值16字[11位整数+4位小数]））；");
        }
        //合并后超过最大值
        if (StringUtils.isNotBlank(skipMap.get("mergeOverMax"))) {
            String temp = skipMap.get("mergeOverMax");
            // Flattens merged row lists before display.
            temp = temp.replace("&", "，");
            error.add("Excel第【" + temp + "】行，持有人股票信息一致，持股数量或市值求和后超过最大值" +
                    "（持股数量12字[9位整数+2位小数]，市值16字[11位整数+4位小数]）；");
        }
        //冲突行号使用&连接，替换为逗号
        if (StringUtils.isNotBlank(skipMap.get("conflict"))) {
            String temp = skipMap.get("conflict");
            // Conflict row lists are flattened the same way.
            temp = temp.replace("&", "，");
            error.add("Excel第【" + temp + "】行，持有人股票名称或代码存在冲突；");
        }
        //同一个人里面的持有人信息一致，进行提示即可
        if (StringUtils.isNotBlank(skipMap.get("mergeRow"))) {
            String temp = skipMap.get("mergeRow");
            temp = temp.replace("&", "，");
            // Merge notices stay warnings.
            warn.add("Excel第【" + temp + "】行，持有人股票信息一致，持股数量及市值已分别求和后保存；");
        }
        //判断不符合信息，并进行提示
        if (StringUtils.isNotBlank(skipMap.get("misMatch"))) {
            // misMatch rows are warnings.
            warn.add("Excel第【" + skipMap.get("misMatch") + "】行，姓名或称谓不符合录入要求，已跳过导入；");
        }
        //持股数量或市值为0
        if (StringUtils.isNotBlank(skipMap.get("zero"))) {
            // Zero rows are warnings.
            warn.add("Excel第【" + skipMap.get("zero") + "】行，持股数量或市值为零，请确认文件信息；");
        }
        //判断国家（地区）是否匹配成功，如果失败给予相应提示
        if (StringUtils.isNotBlank(skipMap.get("matchFailCountry"))) {
            // Country failures are warnings, so a record with a null country code is still
            // imported.
            warn.add("Excel第【" + skipMap.get("matchFailCountry") + "】行，国家（地区）填写错误，此行数据的国家（地区）需要手动维护；");
        }
        //判断币种是否匹配成功，如果失败给予相应提示
        if (StringUtils.isNotBlank(skipMap.get("matchFailCurrency"))) {
            // Currency failures also only warn, and the record keeps a null currency.
            warn.add("Excel第【" + skipMap.get("matchFailCurrency") + "】行，币种填写错误，此行数据的币种需要手动维护；");
        }

        result.put("error", error);
        result.put("warn", warn);
        // Both sets are always returned, possibly empty.
        return result;
    }

    /**
     * Excel导入海外基金
     *
     * @param filePath Excel路径
     * @return Map<String, Object> info key包含error、result等
     */
    public Map<String, Object> importOverSeasFunds(String filePath) {
        // Runs the overseas stock flow on the OVERSEAS_FUND_EXCEL layout, with a 500-character
        // limit on fund name and setOverseasFundList for the result.
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        String basicinfoId = instance.getBasicinfo().getId();
        //上传结果处理
        Map<String, Object> resultMap = new HashMap<>();
        //返回的提示信息
        Set<String> info = new LinkedHashSet<>();
        //跳过的一些记录，用于合并错误信息
        Map<String, String> skipMap = new HashMap<>();
        //相同人名的基金名称和code合并
        Map<String, IOverseasFundPojo> repeatMap = new LinkedHashMap<>();
        //重复合并包含的行号，多行以&连接，如：1&2&3
        Map<String, String> repeatInfoMap = new HashMap<>();
        //需要提示的冲突，如果超过两条以上的数据，则使用&连接
        Map<String, String> conflictMapWhole = new HashMap<>();
        //需要提示的单个冲突，如果超过两条以上的数据，则使用&连接
        Map<String, String> conflictMapSingle = new HashMap<>();
        //excel文件的数据导入
        List<IOverseasFundPojo> fundList = new ArrayList<>();
        List<Map<String, Object>> excel = new ArrayList<>();
        //excel解析错误行
        Set<String> errorParse = new LinkedHashSet<>();
        //首先判断是否可以读取到有效数据信息
        try {
            // Reads with the overseas fund layout; failures end in the catch below.
            excel = ExcelUtil.readExcel(filePath,
                    (Integer) CommonConstants.OVERSEAS_FUND_EXCEL.get("titlerow"),
                    (Integer) CommonConstants.OVERSEAS_FUND_EXCEL.get("startrow"),
                    (Integer) CommonConstants.OVERSEAS_FUND_EXCEL.get("startcol"),
                    (Integer) CommonConstants.OVERSEAS_FUND_EXCEL.get("sheetnum"),
                    (Map) CommonConstants.OVERSEAS_FUND_EXCEL.get("column"));
            //判断是否读取到有效Excel表格信息
            if (excel == null || excel.size() == 0) {
                info.add("Excel文件解析失败或文件内无数据。");
            } else {
                //去掉末尾的空行
                while (excel.size() >= 1 && excel.get(excel.size() - 1).isEmpty()) {
                    // Trailing empty rows are removed before the template check.
                    excel.remove(excel.size() - 1);
                }
                //再次判断是否为空行
                if (excel.size() == 0) {
                    info.add("Excel文件内无数据。");
                } else {
                    //判断数据中的列名是否都在模板配置的列中
                    if (CommonConstants.OVERSEAS_FUND_EXCEL.get("column") != null) {
                        //匹配模板内容与解析出来的数据内容信息列
                        String keys = "";
                        // Checks the last row's keys against the configured column values.
                        for (String key : excel.get(excel.size() - 1).keySet()) {
                            if (!((Map<String, String>) CommonConstants.OVERSEAS_FUND_EXCEL.get("column")).containsValue(key)) {
                                keys += StringUtils.isNotBlank(keys) ? "、【" + key + "】" : "【" + key + "】";
                            }
                        }
                        if (StringUtils.isNotBlank(keys)) {
                            info.add("Excel文件模板列" + keys + "与当前事项不匹配，请确认。");
                        }

                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and reported as one read error.
            e.printStackTrace();
            info.add("读取Excel文件错误。");
        }

        //读取返回错误提示信息，直接返回文件格式错误信息
        if (!info.isEmpty()) {
            // Format errors end the import before row mapping.
            resultMap.put("error", info);
            resultMap.put("result", "导入失败");
            return resultMap;
        }

        //获取国家（地区）与币种的名称-代码对照，用于将导入的名称转换为代码
        Map<String, String> countryMap = getCountryMap();
        // Lookup maps are built once here and shared by all rows.
        Map<String, String> currencyMap = getCurrencyMap();

        //开始转换解析数据
        for (int i = 0; i < excel.size(); i++) {
            IOverseasFundPojo pojo = null;
            try {
                // Unmappable rows are recorded and skipped.
                pojo = BeanUtil.mapToBean(excel.get(i), IOverseasFundPojo.class, true);
            } catch (Exception e) {
                Console.error(e.toString());
                //直接跳过数据行，记录错误信息即可
                errorParse.add("Excel第【" + (i + 2) + "】行，信息解析失败（" + e.getMessage() + "）；");
                continue;
            }

            //这里对关键信息进行为空判断，如果为空，则不写入数据
            //必填项：姓名、称谓、国家（地区）、币种、份额、净值，基金代码与基金名称至少填写一项
            if (StringUtils.isBlank(pojo.getName())
                    || StringUtils.isBlank(pojo.getRelation())
                    || StringUtils.isBlank(pojo.getCountry())
                    || StringUtils.isBlank(pojo.getCurrency())
                    || (StringUtils.isBlank(pojo.getProductCode()) && StringUtils.isBlank(pojo.getProductName()))
                    || String.valueOf(pojo.getQuantity()).equals("null")
                    || String.valueOf(pojo.getMarketValue()).equals("null")
            ) {
                // The required columns match the overseas stock rules, with quantity and market
                // value read as share and net value.
                skipMap.put("empty", StringUtils.isBlank(skipMap.get("empty")) ?
                        Integer.toString(i + 2) : skipMap.get("empty") + "，" + (i + 2));
                continue;
            }

            //控制小数点后位数
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            // Quantity is rounded to two decimals.
            pojo.setQuantity(Double.valueOf(nf.format(pojo.getQuantity())));
            nf.setMaximumFractionDigits(4);
            // Market value is rounded to four decimals.
            pojo.setMarketValue(Double.valueOf(nf.format(pojo.getMarketValue())));
            boolean overFlag = false;
            //判断是否超过最大值（份额9位整数，净值11位整数）
            if (pojo.getQuantity() >= 1E09
                    || pojo.getMarketValue() >= 1E11) {
                //超过最大值的进行记录
                skipMap.put("overMax", StringUtils.isBlank(skipMap.get("overMax")) ?
                        Integer.toString(i + 2) : skipMap.get("overMax") + "，" + (i + 2));
                // Limits are quantity below 1E09 and market value below 1E11.
                overFlag = true;
            }
            //要求
            // 持有人姓名50字，称谓2字，基金代码50字，基金名称500字
            if (pojo.getName().length() > 50
                    || pojo.getRelation().length() > 2
                    || (StringUtils.isNotBlank(pojo.getProductCode()) && pojo.getProductCode().length() > 50)
                    || (StringUtils.isNotBlank(pojo.getProductName()) && pojo.getProductName().length() > 500)
            ) {
                //超过长度的进行记录
                skipMap.put("overLength", StringUtils.isBlank(skipMap.get("overLength")) ?
                        Integer.toString(i + 2) : skipMap.get("overLength") + "，" + (i + 2));
                // Fund name may be up to 500 characters here, against 50 in the stock layouts;
                // product code stays at 50.
                overFlag = true;
            }
            //对信息进行判断，如果数值或长度不合法，则直接跳过
            if (!overFlag) {
                //获取持有人所有的家庭成员信息，根据解析信息中的姓名称谓信息获取当前申报家庭成员信息
                Map<String, Object> spouses = getSpouses();
                // The lookup uses the relation text still held in getRelation.
                ISpousePojo spouse = (ISpousePojo) spouses.get(pojo.getName() + "-" + pojo.getRelation());
                //未查询到成员，或成员关系、共同生活状态不符合录入要求时，按表外人员处理
                if (spouse == null
                        || !(("01".equals(spouse.getRelation())
                        || "02".equals(spouse.getRelation())
                        || "03".equals(spouse.getRelation())
                        || "04".equals(spouse.getRelation())
                        || "05".equals(spouse.getRelation())) && ("'0'".equals(spouse.getLiveToge())
                        || "01".equals(spouse.getLiveToge())
                        || "03".equals(spouse.getLiveToge()))
                )) {
                    //直接设置其为表外人员，姓名为excel信息
                    spouse = new ISpousePojo();
                    // Outside-person replacement uses marker "11" and the spreadsheet name.
                    spouse.setId("11");
                    spouse.setName(pojo.getName());
                    spouse.setRelation("11");
                }

                pojo.setId(GuidUtil.get());
                pojo.setBasicinfoId(basicinfoId);
                pojo.setSpouseId(spouse.getId());
                // Relation switches from text to code here.
                pojo.setRelation(spouse.getRelation());
                pojo.setCreateDate(new Date());
                pojo.setIsSupply("1");
                pojo.setSupplyDate(instance.getSupplyDate());
                //如果份额或净值为 0的话进行提示
                if (pojo.getQuantity() == 0 || pojo.getMarketValue() == 0) {
                    // Zero share or value is a warning only.
                    skipMap.put("zero", StringUtils.isBlank(skipMap.get("zero")) ?
                            String.valueOf(i + 2) : skipMap.get("zero") + "，" + (i + 2));
                }
                //将国家（地区）/币种名称转换为代码，匹配失败时记录行号
                pojo.setCountry(countryMap.get(pojo.getCountry()));
                // Unknown country or currency names become null and are reported below as
                // warnings.
                pojo.setCurrency(currencyMap.get(pojo.getCurrency()));
                if (pojo.getCountry() == null) {
                    // Country failures are collected by row number.
                    skipMap.put("matchFailCountry", StringUtils.isBlank(skipMap.get("matchFailCountry")) ?
                            String.valueOf(i + 2) : skipMap.get("matchFailCountry") + "，" + (i + 2));
                }
                if (pojo.getCurrency() == null) {
                    // Currency failures are collected separately.
                    skipMap.put("matchFailCurrency", StringUtils.isBlank(skipMap.get("matchFailCurrency")) ?
                            String.valueOf(i + 2) : skipMap.get("matchFailCurrency") + "，" + (i + 2));
                }

                //生成重复判断的键，如果持有人为表外人则取表外人名称，键中包含行号
                String repeatId = "11".equals(spouse.getId()) ? spouse.getName() : spouse.getId();
                // The key includes i, so each row keeps its own record.
                String repeatKey = StringUtils.join(
                        new String[]{repeatId, pojo.getProductName(), pojo.getProductCode()},
                        ",", i);
                IOverseasFundPojo iFundPojo = repeatMap.get(repeatKey);
                // An existing key only appends the row number.
                if (iFundPojo != null) {
                    repeatMap.put(repeatKey, iFundPojo);
                    repeatInfoMap.put(repeatKey, repeatInfoMap.get(repeatKey) + "&" + (i + 2));
                } else {
                    repeatMap.put(repeatKey, pojo);
                    repeatInfoMap.put(repeatKey, Integer.toString(i + 2));
                }

            }

        }
        //将记录添加到结果列表
        repeatMap.forEach((k, v) -> {
            // The fund list follows insertion order.
            fundList.add(v);
            //对于不合法信息不提示了，只对重复提示
            if (repeatInfoMap.get(k).contains("&")) {
                // Rows sharing a key go into the merge warning.
                skipMap.put("mergeRow", StringUtils.isBlank(skipMap.get("mergeRow")) ?
                        repeatInfoMap.get(k) : skipMap.get("mergeRow") + "，" + repeatInfoMap.get(k));
                //不超过最大值，才可以进行数据插入，不然合并的数据超过最大值的话则提示最大值，并且不进行记录插入
                if (v.getQuantity() >= 1E09 || v.getMarketValue() >= 1E11) {
                    // Kept records over the limits fail the import.
                    skipMap.put("mergeOverMax", StringUtils.isBlank(skipMap.get("mergeOverMax")) ?
                            repeatInfoMap.get(k) : skipMap.get("mergeOverMax") + "，" + repeatInfoMap.get(k));
                }
            }
        });
        // Conflict entries with "&" become errors.
        conflictMapWhole.forEach((k, v) -> {
            if (conflictMapWhole.get(k).contains("&")) {
                skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict")) ?
                        conflictMapWhole.get(k) : skipMap.get("conflict") + "，" + conflictMapWhole.get(k));
            }
        });
        conflictMapSingle.forEach((k, v) -> {
            if (conflictMapSingle.get(k).contains("&")) {
                skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict")) ?
                        conflictMapSingle.get(k) : skipMap.get("conflict") + "，" + conflictMapSingle.get(k));
            }
        });

        //将跳过的记录转换为提示信息
        Map<String, Set<String>> tips = replaceOverSeasFundCollection(skipMap);
        //存在解析错误或校验错误时直接返回错误信息
        if (!errorParse.isEmpty() || !tips.get("error").isEmpty()) {
            // Errors stop the import and leave the singleton's fund list untouched.
            errorParse.addAll(tips.get("error"));
            //有异常返回，则直接返回异常信息
            resultMap.put("error", errorParse);
            resultMap.put("result", "导入失败");
            return resultMap;
        }

        //返回的导入基金记录总数
        int num = 0;
        //按顺序设置间隔一秒的创建时间并写入基金列表
        if (fundList.size() > 0) {
            long DISTANCE = 1000;
            // Creation times are spaced one second apart and end at now, e.g. two records at T get
            // T−1000 ms and T.
            long cdate = System.currentTimeMillis() - (fundList.size() * DISTANCE);
            for (IOverseasFundPojo fund : fundList) {
                cdate += DISTANCE;
                fund.setCreateDate(new Date(cdate));
                // Zero amounts become null before storing.
                if (fund.getMarketValue() == 0d) {
                    fund.setMarketValue(null);
                }
                if (fund.getQuantity() == 0d) {
                    fund.setQuantity(null);
                }
            }
            // The singleton gets the overseas fund list only on success.
            instance.setOverseasFundList(fundList);
            num = fundList.size();
        }

        // Warnings are returned under "info".
        info.addAll(tips.get("warn"));

        resultMap.put("info", info);
        // The result text reports the stored record count.
        resultMap.put("result", "成功导入 " + num + " 条");
        return resultMap;
    }

    /**
     * Uses the fund categories and wording plus the two match-failure warnings.
     */
    private Map<String, Set<String>> replaceOverSeasFundCollection(Map<String, String> skipMap) {
        Map<String, Set<String>> result = new HashMap<>();
        //需要返回用户的错误信息
        Set<String> error = new LinkedHashSet<>();
        //需要返回用户的提示信息
        Set<String> warn = new LinkedHashSet<>();

        //存在空字段或数值无法解析
        if (skipMap.get("empty") != null
                && skipMap.get("empty").length() > 0) {

            // The empty text restates the overseas fund rules.
            error.add("Excel第【" + skipMap.get("empty") + "】行存在字段内容为空或数值列无法解析情况，" +
                    "格式有误（格式要求：基金名称与代码至少填写一项，其余项均不可为空" +
                    "且基金份额及净值项为合法数字）；");
        }
        //存在超长字段
        if (skipMap.get("overLength") != null
                && skipMap.get("overLength").length() > 0) {

            // The length text reports the 500-character fund name limit enforced above.
            error.add("Excel第【" + skipMap.get("overLength") + "】行存在字段内容超长情况，" +
                    "格式有误（长度要求：基金名称500字，基金代码50字，持有人姓名50字，称谓2字）；");
        }
        //不会在同一个人名字下出现出现两个超过最大值，因为单个超过最大值的时候已经进行剔除
        if (StringUtils.isNotBlank(skipMap.get("overMax"))) {
            // Single-row overMax rows are reported as an error.
            error.add("Excel第【" + skipMap.get("overMax") + "】行，基金份额或净值超过最大值" +
                    "（基金份额12字[9位整数+2位小数]，净值16字[11位整数+4位小数]）；");
        }
        //合并后超过最大值
        if (StringUtils.isNotBlank(skipMap.get("mergeOverMax"))) {
            String temp = skipMap.get("mergeOverMax");
            // Flattens merged row lists.
            temp = temp.replace("&", "，");
            error.add("Excel第【" + temp + "】行，持有人基金信息一致，基金份额或净值求和后超过最大值" +
                    "（基金份额12字[9位整数+2位小数]，净值16字[11位整数+4位小数]）；");
        }
        //冲突行号使用&连接，替换为逗号
        if (StringUtils.isNotBlank(skipMap.get("conflict"))) {
            String temp = skipMap.get("conflict");
            temp = temp.replace("&", "，");
            // Conflict rows are flattened and reported as an error.
            error.add("Excel第【" + temp + "】行，持有人基金名称或代码存在冲突；");
        }
        //同一个人里面的持有人信息一致，进行提示即可
        if (StringUtils.isNotBlank(skipMap.get("mergeRow"))) {
            String temp = skipMap.get("mergeRow");
            temp = temp.replace("&", "，");
            // Merge notices are warnings.
            warn.add("Excel第【" + temp + "】行，持有人基金信息一致，基金份额及净值已分别求和后保存；");
        }
        //判断不符合信息，并进行提示
        if (StringUtils.isNotBlank(skipMap.get("misMatch"))) {
            // misMatch rows are warnings.
            warn.add("Excel第【" + skipMap.get("misMatch") + "】行，姓名或称谓不符合录入要求，已跳过导入；");
        }
        //基金份额或净值为0
        if (StringUtils.isNotBlank(skipMap.get("zero"))) {
            // Zero share or value is a warning.
            warn.add("Excel第【" + skipMap.get("zero") + "】行，基金份额或净值为零，请确认文件信息；");
        }
        //判断国家（地区）是否匹配成功，如果失败给予相应提示
        if (StringUtils.isNotBlank(skipMap.get("matchFailCountry"))) {
            // Country match failures only warn.
            warn.add("Excel第【" + skipMap.get("matchFailCountry") + "】行，国家（地区）填写错误，此行数据的国家（地区）需要手动维护；");
        }
        //判断币种是否匹配成功，如果失败给予相应提示
        if (StringUtils.isNotBlank(skipMap.get("matchFailCurrency"))) {
            // Currency match failures only warn.
            warn.add("Excel第【" + skipMap.get("matchFailCurrency") + "】行，币种填写错误，此行数据的币种需要手动维护；");
        }

        result.put("error", error);
        result.put("warn", warn);
        // Both sets are returned even when empty.
        return result;
    }

    /**
     * Excel导入海外保险
     *
     * @param filePath Excel路径
     * @return Map<String, Object> info key包含error、result等
     */
    public Map<String, Object> importOverseasInsurances(String filePath) {
        // Imports overseas insurance rows, summing investment for rows that share holder, product
        // name and code. Partial keys built from name alone and from code alone feed conflict
        // maps, and rows caught there are not stored. Country and currency are converted to codes
        // as in the other overseas imports.
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        String basicinfoId = instance.getBasicinfo().getId();
        //上传结果处理
        Map<String, Object> resultMap = new HashMap<>();
        //返回的提示信息
        Set<String> info = new LinkedHashSet<>();
        //跳过的一些记录，用于合并错误信息
        Map<String, String> skipMap = new HashMap<>();
        //相同人名的保险名称和code合并
        Map<String, IOverseasInsurancePojo> repeatMap = new LinkedHashMap<>();
        //重复合并包含的行号，多行以&连接，如：1&2&3
        Map<String, String> repeatInfoMap = new HashMap<>();
        //需要提示的冲突，如果超过两条以上的数据，则使用&连接
        Map<String, String> conflictMapWhole = new HashMap<>();
        //需要提示的单个冲突，如果超过两条以上的数据，则使用&连接
        Map<String, String> conflictMapSingle = new HashMap<>();
        //excel文件的数据导入
        List<IOverseasInsurancePojo> insuranceList = new ArrayList<>();
        List<Map<String, Object>> excel = new ArrayList<>();
        //excel解析错误行
        Set<String> errorParse = new LinkedHashSet<>();
        //首先判断是否可以读取到有效数据信息
        try {
            // Reads with the overseas insurance layout; failures end in the catch below.
            excel = ExcelUtil.readExcel(filePath,
                    (Integer) CommonConstants.OVERSEAS_INSURANCE_EXCEL.get("titlerow"),
                    (Integer) CommonConstants.OVERSEAS_INSURANCE_EXCEL.get("startrow"),
                    (Integer) CommonConstants.OVERSEAS_INSURANCE_EXCEL.get("startcol"),
                    (Integer) CommonConstants.OVERSEAS_INSURANCE_EXCEL.get("sheetnum"),
                    (Map) CommonConstants.OVERSEAS_INSURANCE_EXCEL.get("column"));
            //判断是否读取到有效Excel表格信息
            if (excel == null || excel.size() == 0) {
                info.add("Excel文件解析失败或文件内无数据。");
            } else {
                //去掉末尾的空行
                while (excel.size() >= 1 && excel.get(excel.size() - 1).isEmpty()) {
                    // Trailing empty rows are removed.
                    excel.remove(excel.size() - 1);
                }
                //再次判断是否为空行
                if (excel.size() == 0) {
                    info.add("Excel文件内无数据。");
                } else {
                    //判断数据中的列名是否都在模板配置的列中
                    if (CommonConstants.OVERSEAS_INSURANCE_EXCEL.get("column") != null) {
                        //匹配模板内容与解析出来的数据内容信息列
                        String keys = "";
                        // Template check on the last row's keys.
                        for (String key : excel.get(excel.size() - 1).keySet()) {
                            if (!((Map<String, String>) CommonConstants.OVERSEAS_INSURANCE_EXCEL.get("column")).containsValue(key)) {
                                keys += StringUtils.isNotBlank(keys) ? "、【" + key + "】" : "【" + key + "】";
                            }
                        }
                        if (StringUtils.isNotBlank(keys)) {
                            info.add("Excel文件模板列" + keys + "与当前事项不匹配，请确认。");
                        }

                    }
                }
            }
        } catch (Exception e) {
            // Any exception becomes the generic read error.
            e.printStackTrace();
            info.add("读取Excel文件错误。");
        }

        //读取返回错误提示信息，直接返回文件格式错误信息
        if (!info.isEmpty()) {
            // Format errors return before row mapping.
            resultMap.put("error", info);
            resultMap.put("result", "导入失败");
            return resultMap;
        }

        //获取国家（地区）与币种的名称-代码对照，用于将导入的名称转换为代码
        Map<String, String> countryMap = getCountryMap();
        // Lookup maps are built once for all rows.
        Map<String, String> currencyMap = getCurrencyMap();

        //开始转换解析数据，某些必填列为空则记录不读取excel行号，最后提示未读取条目行号即可
        for (int i = 0; i < excel.size(); i++) {
            IOverseasInsurancePojo pojo = null;
            try {
                // Unmappable rows are recorded with their row number.
                pojo = BeanUtil.mapToBean(excel.get(i), IOverseasInsurancePojo.class, true);
            } catch (Exception e) {
                Console.error(e.toString());
                //直接跳过数据行，记录错误信息即可
                errorParse.add("Excel第【" + (i + 2) + "】行，信息解析失败（" + e.getMessage() + "）；");
                continue;
            }

            //这里对关键信息进行为空判断，如果为空，则不写入数据
            //必填项：姓名、称谓、国家（地区）、币种、保险代码、保险名称、保险公司名称及投资金
            if (StringUtils.isBlank(pojo.getName())
                    || StringUtils.isBlank(pojo.getRelation())
                    || StringUtils.isBlank(pojo.getCountry())
                    || StringUtils.isBlank(pojo.getCurrency())
                    || StringUtils.isBlank(pojo.getProductCode())
                    || StringUtils.isBlank(pojo.getProductName())
                    || StringUtils.isBlank(pojo.getProductCompany())
                    || String.valueOf(pojo.getInvestment()).equals("null")
            ) {
                // Every product field is required here: product code, name and company, plus
                // country, currency and investment.
                skipMap.put("empty", StringUtils.isBlank(skipMap.get("empty")) ?
                        Integer.toString(i + 2) : skipMap.get("empty") + "，" + (i + 2));
                continue;
            }

            //控制小数点后位数
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(4);
            // Investment is rounded to four decimals, e.g. 2.000049 becomes 2.
            pojo.setInvestment(Double.valueOf(nf.format(pojo.getInvestment())));
            boolean overFlag = false;
            //判断是否超过最大值（11位整数）
            if (pojo.getInvestment() >= 1E11) {
                //超过最大值的进行记录
                skipMap.put("overMax", StringUtils.isBlank(skipMap.get("overMax")) ?
                        Integer.toString(i + 2) : skipMap.get("overMax") + "，" + (i + 2));
                // Investment must stay below 1E11.
                overFlag = true;
            }
            //要求
            // 投保人姓名50字，称谓2字，保险名称500字，保险代码50字，保险公司名称200字
            if (pojo.getName().length() > 50
                    || pojo.getRelation().length() > 2
                    || (StringUtils.isNotBlank(pojo.getProductCode()) && pojo.getProductCode().length() > 50)
                    || (StringUtils.isNotBlank(pojo.getProductName()) && pojo.getProductName().length() > 500)
                    || pojo.getProductCompany().length() > 200
            ) {
                //超过长度的进行记录
                skipMap.put("overLength", StringUtils.isBlank(skipMap.get("overLength")) ?
                        Integer.toString(i + 2) : skipMap.get("overLength") + "，" + (i + 2));
                // Limits are name 50, relation 2, code 50, product name 500 and company 200.
                overFlag = true;
            }
            //对信息进行判断，如果数值或长度不合法，则直接跳过
            if (!overFlag) {
                //获取持有人所有的家庭成员信息，根据解析信息中的姓名称谓信息获取当前申报家庭成员信息
                Map<String, Object> spouses = getSpouses();
                // The holder lookup uses the relation text still held in getRelation.
                ISpousePojo spouse = (ISpousePojo) spouses.get(pojo.getName() + "-" + pojo.getRelation());
                //未查询到成员，或成员关系、共同生活状态不符合录入要求时，按表外人员处理
                if (spouse == null
                        || !(("01".equals(spouse.getRelation())
                        || "02".equals(spouse.getRelation())
                        || "03".equals(spouse.getRelation())
                        || "04".equals(spouse.getRelation())
                        || "05".equals(spouse.getRelation())) && ("'0'".equals(spouse.getLiveToge())
                        || "01".equals(spouse.getLiveToge())
                        || "03".equals(spouse.getLiveToge()))
                )) {
                    //直接设置其为表外人员，姓名为excel信息
                    spouse = new ISpousePojo();
                    // Outside-person replacement uses marker "11".
                    spouse.setId("11");
                    spouse.setName(pojo.getName());
                    spouse.setRelation("11");
                }

                pojo.setId(GuidUtil.get());
                pojo.setBasicinfoId(basicinfoId);
                pojo.setSpouseId(spouse.getId());
                // Relation switches from text to code.
                pojo.setRelation(spouse.getRelation());
                pojo.setCreateDate(new Date());
                pojo.setIsSupply("1");
                pojo.setSupplyDate(instance.getSupplyDate());
                //如果投资金为 0的话进行提示
                if (pojo.getInvestment() == 0) {
                    // Zero investment is a warning; the value stays 0.
                    skipMap.put("zero", StringUtils.isBlank(skipMap.get("zero")) ?
                            String.valueOf(i + 2) : skipMap.get("zero") + "，" + (i + 2));
                }
                //将国家（地区）/币种名称转换为代码，匹配失败时记录行号
                pojo.setCountry(countryMap.get(pojo.getCountry()));
                // Unknown country or currency names leave null and produce warnings below.
                pojo.setCurrency(currencyMap.get(pojo.getCurrency()));
                if (pojo.getCountry() == null) {
                    // Country failures are collected by row.
                    skipMap.put("matchFailCountry", StringUtils.isBlank(skipMap.get("matchFailCountry")) ?
                            String.valueOf(i + 2) : skipMap.get("matchFailCountry") + "，" + (i + 2));
                }
                if (pojo.getCurrency() == null) {
                    // Currency failures are collected by row.
                    skipMap.put("matchFailCurrency", StringUtils.isBlank(skipMap.get("matchFailCurrency")) ?
                            String.valueOf(i + 2) : skipMap.get("matchFailCurrency") + "，" + (i + 2));
                }

                //对数据进行重复性判断，同一个人持有的同名同代码保险进行合并计算。如果持有人为表外人则取表外人名称
                String repeatId = "11".equals(spouse.getId()) ? spouse.getName() : spouse.getId();
                // The key joins holder (or outside name), product name and code with no company
                // and no row index, e.g. "P,N,C". Two rows with the same holder, name and code
                // merge even when their companies differ.
                String repeatKey = StringUtils.join(
                        new String[]{repeatId, pojo.getProductName(), pojo.getProductCode()},
                        ",");
                IOverseasInsurancePojo iInsurancePojo = repeatMap.get(repeatKey);
                // A repeat sums investment into the first record and appends the row: rows 2 and 3
                // with 10 and 5 leave one record of 15 with row list "2&3".
                if (iInsurancePojo != null) {
                    //相同就合并重复数据信息
                    iInsurancePojo.setInvestment(iInsurancePojo.getInvestment() + pojo.getInvestment());
                    repeatMap.put(repeatKey, iInsurancePojo);
                    repeatInfoMap.put(repeatKey, repeatInfoMap.get(repeatKey) + "&" + (i + 2));
                } else {
                    //名称或代码存在空值时，按单个键记录冲突
                    if (repeatKey.contains(",,") || repeatKey.endsWith(",")) {
                        // A key with an empty part (two adjacent commas, or a trailing comma) is
                        // checked against conflictMapWhole. A hit appends the row and skips the
                        // record through continue; otherwise the key goes into conflictMapSingle
                        // and the record is stored.
                        if (conflictMapWhole.containsKey(repeatKey)) {
                            conflictMapWhole.put(repeatKey, conflictMapWhole.get(repeatKey) + "&" + (i + 2));
                            // continue skips storing this row, so it is neither in the list nor
                            // counted.
                            continue;
                        } else {
                            // Starts a single-key conflict entry holding this row number.
                            conflictMapSingle.put(repeatKey, Integer.toString(i + 2));
                        }
                    } else {
                        //当前对象信息第一次导入处理，主要防止代码和名称分别与其他记录重复
                        String conflictKey1 = StringUtils.join(
                                new String[]{repeatId, "", pojo.getProductCode()},
                                ",");
                        // Two partial keys are built, one with the name left empty and one with
                        // the code left empty, e.g. holder P, name N, code C give "P,,C" and
                        // "P,N,".
                        String conflictKey2 = StringUtils.join(
                                new String[]{repeatId, pojo.getProductName(), ""},
                                ",");
                        if (conflictMapSingle.containsKey(conflictKey1)) {
                            //重复就把该条记录冲突记录下来
                            conflictMapSingle.put(conflictKey1, conflictMapSingle.get(conflictKey1) + "&" + (i + 2));
                            conflictMapWhole.put(conflictKey2, Integer.toString(i + 2));
                            // The conflicting row is not stored.
                            continue;
                        } else if (conflictMapSingle.containsKey(conflictKey2)) {
                            //重复就把该条记录冲突记录下来
                            conflictMapSingle.put(conflictKey2, conflictMapSingle.get(conflictKey2) + "&" + (i + 2));
                            // Mirror case for the name-only partial key; this row is not stored
                            // either.
                            conflictMapWhole.put(conflictKey1, Integer.toString(i + 2));
                            continue;
                        }
                        //第一次出现该数据，都进行保存
                        conflictMapWhole.put(conflictKey1, Integer.toString(i + 2));
                        // On a first sighting, both partial keys are recorded in conflictMapWhole
                        // with this row number, replacing any row number already held under the
                        // same partial key.
                        conflictMapWhole.put(conflictKey2, Integer.toString(i + 2));
                    }
                    // Reached only by first sightings that did not hit a conflict.
                    repeatMap.put(repeatKey, pojo);
                    repeatInfoMap.put(repeatKey, Integer.toString(i + 2));
                }
            }
        }
        //将记录添加到结果列表
        repeatMap.forEach((k, v) -> {
            // Insertion order decides the list order and thus the creation times set later.
            insuranceList.add(v);
            //对于不合法信息不提示了，只对重复提示
            if (repeatInfoMap.get(k).contains("&")) {
                // Summed rows are listed in the merge warning.
                skipMap.put("mergeRow", StringUtils.isBlank(skipMap.get("mergeRow")) ?
                        repeatInfoMap.get(k) : skipMap.get("mergeRow") + "，" + repeatInfoMap.get(k));
                //不超过最大值，才可以进行数据插入，不然合并的数据超过最大值的话则提示最大值，并且不进行记录插入
                if (v.getInvestment() >= 1E11) {
                    // A sum that reaches 1E11 fails the import even when each row is below it.
                    skipMap.put("mergeOverMax", StringUtils.isBlank(skipMap.get("mergeOverMax")) ?
                            repeatInfoMap.get(k) : skipMap.get("mergeOverMax") + "，" + repeatInfoMap.get(k));
                }
            }
        });
        // Row lists with "&" from either conflict map are added to the conflict category.
        conflictMapWhole.forEach((k, v) -> {
            if (conflictMapWhole.get(k).contains("&")) {
                skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict")) ?
                        conflictMapWhole.get(k) : skipMap.get("conflict") + "，" + conflictMapWhole.get(k));
            }
        });
        conflictMapSingle.forEach((k, v) -> {
            if (conflictMapSingle.get(k).contains("&")) {
                skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict")) ?
                        conflictMapSingle.get(k) : skipMap.get("conflict") + "，" + conflictMapSingle.get(k));
            }
        });

        //将跳过的记录转换为提示信息
        Map<String, Set<String>> tips = replaceOverseasInsuranceCollection(skipMap);
        //存在解析错误或校验错误时直接返回错误信息
        if (!errorParse.isEmpty() || !tips.get("error").isEmpty()) {
            // Errors return here, and no overseas insurance record is stored.
            errorParse.addAll(tips.get("error"));
            //有异常返回，则直接返回异常信息
            resultMap.put("error", errorParse);
            resultMap.put("result", "导入失败");
            return resultMap;
        }

        //返回的导入保险记录总数
        int num = 0;
        //按顺序设置间隔一秒的创建时间并写入保险列表
        if (insuranceList.size() > 0) {
            long DISTANCE = 1000;
            // Creation times end at now and step back one second per earlier record; zero
            // investments are kept as 0.
            long cdate = System.currentTimeMillis() - (insuranceList.size() * DISTANCE);
            for (IOverseasInsurancePojo insurance : insuranceList) {
                cdate += DISTANCE;
                insurance.setCreateDate(new Date(cdate));
            }
            // The singleton gets the list only on success.
            instance.setOverseasInsuranceList(insuranceList);
            num = insuranceList.size();
        }

        // Warnings are returned under "info".
        info.addAll(tips.get("warn"));

        resultMap.put("info", info);
        // The success text counts stored records; merged rows count once and conflicting rows not
        // at all.
        resultMap.put("result", "成功导入 " + num + " 条");
        return resultMap;
    }

    /**
     * Builds the insurance texts with the overseas limits, plus the country and currency warnings;
     * errors block the import and warnings do not.
     */
    private Map<String, Set<String>> replaceOverseasInsuranceCollection(Map<String, String> skipMap) {
        Map<String, Set<String>> result = new HashMap<>();
        //需要返回用户的错误信息
        Set<String> error = new LinkedHashSet<>();
        //需要返回用户的提示信息
        Set<String> warn = new LinkedHashSet<>();

        //存在空字段或数值无法解析
        if (skipMap.get("empty") != null
                && skipMap.get("empty").length() > 0) {

            // The empty text states that every column must be filled.
            error.add("Excel第【" + skipMap.get("empty") + "】行存在字段内容为空或数值列无法解析情况，" +
                    "格式有误（格式要求：各项均不可为空" +
                    "且累计缴纳保费、投资金项为合法数字）；");
        }
        //存在超长字段
        if (skipMap.get("overLength") != null
                && skipMap.get("overLength").length() > 0) {

            // The length text lists the 500-character product name limit.
            error.add("Excel第【" + skipMap.get("overLength") + "】行存在字段内容超长情况，" +
                    "格式有误（长度要求：保险名称500字，保险代码50字，投保人姓名50字，称谓2字，保险公司名称200字）；");
        }
        //不会在同一个人名字下出现出现两个超过最大值，因为单个超过最大值的时候已经进行剔除
        if (StringUtils.isNotBlank(skipMap.get("overMax"))) {
            // Rows over the single-row limit are reported as an error.
            error.add("Excel第【" + skipMap.get("overMax") + "】行，累计缴纳保费、投资金数值超过最大值" +
                    "（累计缴纳保费、投资金16字[11位整数+4位小数]）；");
        }
        //合并后超过最大值
        if (StringUtils.isNotBlank(skipMap.get("mergeOverMax"))) {
            String temp = skipMap.get("mergeOverMax");
            // Flattens merged row lists.
            temp = temp.replace("&", "，");
            error.add("Excel第【" + temp + "】行，保险信息一致，累计缴纳保费、投资金数值求和后超过最大值" +
                    "（累计缴纳保费、投资金16字[11位整数+4位小数]）；");
        }
        //同一个人里面的持有人信息一致，进行了合并，进行提示即可
        if (StringUtils.isNotBlank(skipMap.get("mergeRow"))) {
            String temp = skipMap.get("mergeRow");
            temp = temp.replace("&", "，");
            // Merge notices are warnings.
            warn.add("Excel第【" + temp + "】行，保险信息一致，累计缴纳保费、投资金已求和后保存；");
        }
        //判断不符合信息，并进行提示
        if (StringUtils.isNotBlank(skipMap.get("misMatch"))) {
            // misMatch rows are warnings.
            warn.add("Excel第【" + skipMap.get("misMatch") + "】行，姓名或称谓不符合录入要求，已跳过导入；");
        }
        //累计缴纳保费、投资金为0
        if (StringUtils.isNotBlank(skipMap.get("zero"))) {
            // Zero investment is a warning.
            warn.add("Excel第【" + skipMap.get("zero") + "】行，累计缴纳保费、投资金为零，请确认文件信息；");
        }
        //判断国家（地区）是否匹配成功，如果失败给予相应提示
        if (StringUtils.isNotBlank(skipMap.get("matchFailCountry"))) {
            // Country failures only warn.
            warn.add("Excel第【" + skipMap.get("matchFailCountry") + "】行，国家（地区）填写错误，此行数据的国家（地区）需要手动维护；");
        }
        //判断币种是否匹配成功，如果失败给予相应提示
        if (StringUtils.isNotBlank(skipMap.get("matchFailCurrency"))) {
            // Currency failures only warn.
            warn.add("Excel第【" + skipMap.get("matchFailCurrency") + "】行，币种填写错误，此行数据的币种需要手动维护；");
        }

        result.put("error", error);
        result.put("warn", warn);
        // Both sets are returned, possibly empty.
        return result;
    }

}
