/*
 * Imports one kind of holding from an Excel sheet into the report kept by the InputReportPojo
 * singleton, and importData picks the importer from a type string. Each importer reads rows with
 * ExcelUtil using its CommonConstants layout and rejects the whole file if nothing was read or the
 * columns don't match that layout. It then turns each row into a pojo, checks for blank fields,
 * number limits and text lengths, and attaches a holder found by name and relation text through
 * getSpouses. Problems are gathered as row-number lists in a skipMap keyed by problem kind, which
 * the matching replace…Collection method turns into error and warning messages. Only when no
 * errors remain does the importer pass its list to the report; warnings come back under "info".
 */
package com.talnonor.zzbeditor.controller.input;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.controller.common.CommonConstants;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.countrytree.CCountryPojo;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.fund.IFundPojo;
import com.talnonor.zzbeditor.entity.input.insurance.IInsurancePojo;
import com.talnonor.zzbeditor.entity.input.overseasFund.IOverseasFundPojo;
import com.talnonor.zzbeditor.entity.input.overseasInsurance.IOverseasInsurancePojo;
import com.talnonor.zzbeditor.entity.input.overseasStock.IOverseasStockPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.ExcelUtil;
import com.talnonor.zzbeditor.utils.FundUtil;
import com.talnonor.zzbeditor.utils.StockUtil;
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
 * Has no fields. Each importer keeps its working state in local variables, and the only shared
 * state it reads or writes is the InputReportPojo singleton and the constant caches, so repeated
 * calls don't pass anything to each other through this object.
 */
public class ImportExcelFileController {

	/**
	 * 数据导入主入口方法
	 * 根据传入参数，调用不同的方法
	 * @param filePath
	 * @param type
	 */
	public Map<String, Object> importData(String filePath, String type) {

		// Returned as it is when type matches none of the cases, so an unknown type yields an
		// empty map with neither "result" nor "error". A null type throws NullPointerException,
		// because a switch on a String dereferences it.
		Map<String, Object> result = new HashMap<>();
		// 判断传入的代码，根据代码来确定调用哪个方法
		switch (type) {
			// Labels must equal the caller's type string exactly, including case. Each branch
			// returns the importer's own result map.
			case "stock" : // 股票
				result = importStocks(filePath);
				break;
			case "fund" : // 基金
				result = importFunds(filePath);
				break;
			case "insurance" : // 保险
				result = importInsurance(filePath);
				break;
			case "overseasStock" : // 海外股票
				result = importOverSeasStocks(filePath);
				break;
			case "overseasFund" : // 海外基金
				result = importOverSeasFunds(filePath);
				break;
			case "overseasInsurance" : // 海外保险
				result = importOverseasInsurances(filePath);
				break;
		}
		return result;
	}

	/**
	 * 以“姓名-称谓”为key获取持有人
	 * @return 持有人map
	 */
	private Map<String, Object> getSpouses() {
		// 获取称谓数据
		List<Item> relation = new Item().getItemsByCode("relation");
		// 映射成<key, value>
		Map<String, String> relationMap = relation.stream().collect(Collectors.toMap(Item::getCode, Item::getValue));

		// Keys are the holder name, a hyphen and the display value of the holder's relation code.
		// For example, name "A" whose code maps to "X" gives "A-X". The importers build the same
		// string from a row's name and relation text to find the holder.
		Map<String, Object> result = new HashMap<>();

		// 将缓存中的持有人按“姓名-称谓”存入map
		List<ISpousePojo> spouseList = InputReportPojo.getInstance().getSpouseList();
		// With no spouse list the map stays empty, so every row lookup misses and the importers
		// fall back to the placeholder holder.
		if (CollectionUtils.isNotEmpty(spouseList)) {
			for (ISpousePojo spouse : spouseList) {
				// A relation code that is not among the relation items gives null here, so that
				// holder's key ends in "-null".
				String relationText = relationMap.get(spouse.getRelation());

				// Two holders with the same name and relation text share one key, so the one later
				// in the list replaces the earlier one.
				result.put(spouse.getName() + "-" + relationText, spouse);
			}

		}
		// Rebuilt on every call, and the importers call it once per accepted row, so each lookup
		// reads the spouse list as it stands at that moment.
		return result;
	}


	/**
	 * 获取国家map
	 * @return 国家map
	 */
	private Map<String, String> getCountryMap() {
		// 获取缓存中国家信息
		List<CCountryPojo>  tCountry =  ConstantCacheUtils.getCountryCache().getCountryListAll();
		// 将国家信息单个赋值 <key, value>
		// Duplicate country names keep the first code in cache order. Later lookups match the name
		// text exactly, so any other spelling finds nothing.
		return tCountry.stream().collect(Collectors.toMap(CCountryPojo::getName,CCountryPojo::getCode,(v1, v2) -> v1));
	}

	/**
	 * 获取币种map
	 * @return 币种map
	 */
	private Map<String, String> getCurrencyMap() {
		// 获取缓存中币种信息
		List<SysCodePojo> currencyList = ConstantCacheUtils.getSysCodeList("currency");
		// The key is the part of codeName before the first "|", so a codeName "ABC|def" is found
		// as "ABC", and a codeName without "|" is used whole. Sheet currency text must equal such
		// a key to map to a code; when two entries give the same key, the first code is kept.
		return currencyList.stream().collect(Collectors.toMap(e -> e.getCodeName().split("\\|")[0] , SysCodePojo::getCode, (v1, v2) -> v1));
	}

	/**
	 * 导入股票信息
	 * @param filePath 文件路径
	 */
	public Map<String, Object> importStocks(String filePath) {
		// Requires the report's basicinfo to be set. Its id is read once and stamped on every
		// imported pojo.
		String basicinfoId = InputReportPojo.getInstance().getBasicinfo().getId();
		// Ends up holding "error" and "result" on failure, or "info" and "result" on success.
		Map<String, Object> resultMap = new HashMap<>();
		// 错误信息、跳过信息、重复项合并信息、可疑信息备用存储
		Set<String> info = new LinkedHashSet<>();
		// Maps a problem kind (empty, overMax, overLength, zero, mergeRow, mergeOverMax, conflict)
		// to the sheet row numbers joined by "，". replaceStockCollection turns these lists into
		// messages.
		Map<String, String> skipMap = new HashMap<>();
		// Insertion-ordered, so the final list and the serial numbers given later follow the order
		// in which keys first appear in the sheet.
		Map<String, IStockPojo> repeatMap = new LinkedHashMap<>();
		// Uses the same keys as repeatMap; each value is the first row number, with any further
		// rows appended after "&".
		Map<String, String> repeatInfoMap = new HashMap<>();
		Map<String, String> conflictMapWhole = new HashMap<>();
		Map<String, String> conflictMapSingle = new HashMap<>();
		// 股票信息Batch
		List<IStockPojo> stockList = new ArrayList<>();
		// 分割出来每行的内容
		List<Map<String, Object>> excel = new ArrayList<>();
		// 错误解析备用存储
		Set<String> errorParse = new LinkedHashSet<>();

		// 读取excel文件数据（格式验证通过后进行数据入库）
		// <列对应关系> --> <每一行的信息> 为key-value的方式
		try {
			// Reads the sheet with the stock layout from CommonConstants.STOCK_EXCEL: title row,
			// start row and column, sheet index and column map. Each element of the list is one
			// row as a map, and mapToBean later copies its keys onto IStockPojo properties.
			excel =  ExcelUtil.readExcel(filePath, (Integer)CommonConstants.STOCK_EXCEL.get("titlerow"), (Integer) CommonConstants.STOCK_EXCEL.get("startrow"), (Integer) CommonConstants.STOCK_EXCEL.get("startcol"), (Integer) CommonConstants.STOCK_EXCEL.get("sheetnum") , (Map<String, String>) CommonConstants.STOCK_EXCEL.get("column"));
			// 如果文件解析失败或者文件无数据返回
			if (excel == null || excel.size() == 0) {
				info.add("Excel文件解析失败或文件内无数据。");
			}
			else {
				// 除去尾部多余空白行
				while (excel.size() >= 1 && excel.get(excel.size()-1).isEmpty()) {
					// Trailing empty rows are dropped so that the column check below reads a real
					// data row, and so that a sheet of only blank rows counts as having no data.
					excel.remove(excel.size() - 1);
				}
				// 除去尾部空白行后如果还是无数据，也报错
				if (excel.size() == 0) {
					info.add("Excel文件内无数据。");
				}
				// 检查模板列是否与当前事项匹配
				else if (CommonConstants.STOCK_EXCEL.get("column") != null) {
					// Collects each key of the last row that is not among the values of the
					// layout's column map, formatted as 【a】、【b】. Any such key fails the whole
					// file.
					String keys = "";

					// map的key内容
					for (String key : excel.get(excel.size()-1).keySet()) {
						// 判断一个值有没有包含在map的value值当中
						// CommonConstants.STOCK_EXCEL.get("column") --> map
						if (!((Map<String, String>)CommonConstants.STOCK_EXCEL.get("column")).containsValue(key)) {

							// StringUtils.isNotBlank(keys) --> 字符串不为空，不为null，不为空白（空格，回车，换行等）
							// CommonConstants中已经确定的Column和解析出来的Column内容不同
							keys += StringUtils.isNotBlank(keys)?"、【" + key + "】":"【" + key + "】";
						}
					}
					// 如果有不一致的列内容，把这部分列出错误信息
					if (StringUtils.isNotBlank(keys)) {
						info.add("Excel文件模板列" + keys + "与当前事项不匹配，请确认。");
					}
				}
			}
		} catch (Exception e) {
			// Any exception while reading, including a layout entry that fails its cast, becomes
			// one generic read error; the stack trace goes to standard error.
			e.printStackTrace();
			info.add("读取Excel文件错误。");
		}
		// 读取Excel过程中如果有错误信息，直接返回错误信息不进行下步操作
		if (!info.isEmpty()) {
			// Early exit: the per-row checks never run on a file that failed reading or the column
			// check, and the report's stock list is left as it was.
			resultMap.put("error", info);
			resultMap.put("result", "导入失败");
			return resultMap;
		}

		// 读取excel文件中的每行信息
		for (int i = 0; i < excel.size(); i++) {

			// 当前行不为空
			if (!excel.get(i).isEmpty()) {
				// Declared outside the try so the checks below can use the converted row. A row
				// whose conversion or code/name lookup throws is recorded in errorParse and
				// skipped.
				IStockPojo pojo = null;
				try {
					// excel.get(i)是当前行的内容，转成pojo
					pojo = BeanUtil.mapToBean(excel.get(i), IStockPojo.class, true);
					// 去空格
					pojo.trimInfo();


					//根据股票代码/简称，相互填充缺失的股票简称/代码信息
					// StringUtils.isNotBlank(pojo.getStockCode()) 代码存在
					// StringUtils.isBlank(pojo.getStockName()) 名字为空
					if (StringUtils.isNotBlank(pojo.getStockCode()) && StringUtils.isBlank(pojo.getStockName())) {

						// 调用方法，通过股票代码找股票名
						String name = StockUtil.getNameByCode(pojo.getStockCode());
						// Filling the blank field lets the key built below carry both name and
						// code. When both are given, or both are blank, nothing is looked up.
						pojo.setStockName(name);
					} else if (StringUtils.isNotBlank(pojo.getStockName()) && StringUtils.isBlank(pojo.getStockCode())) {

						// 调用方法，通过名字拿代码
						String code = StockUtil.getCodeByName(pojo.getStockName());
						pojo.setStockCode(code);
					}
				} catch (Exception e) {
					// Logs the exception. The message added below reports the sheet row as i+2, so
					// list index 0 appears as row 2.
					Console.error(e.toString());
					// 如果解析信息失败，添加到error
					errorParse.add("Excel第【" + (i+2) + "】行" + "，信息解析失败（" + e.getMessage() + "）；");
					// 解析失败后自动跳到下一次循环
					continue;
				}

				// 检查持有人姓名、称谓、股票代码/名称、持股数量、市值是否为空
				// 如果有空的，记录空白信息并跳过这条数据
				// isBlank --> 如果字符串为空白或者是null，返回true
				if (StringUtils.isBlank(pojo.getName())
						|| StringUtils.isBlank(pojo.getRelationText())
						|| StringUtils.isBlank(pojo.getStockCode()) && StringUtils.isBlank(pojo.getStockName())
						|| String.valueOf(pojo.getQuantity()).equals("null")
						|| String.valueOf(pojo.getMarketValue()).equals("null")) {

					// StringUtils.isBlank(skipMap.get("empty")) --> 返回true说明没有跳过信息
					// 如果没有跳过信息就设置起始跳过行，有跳过就在后面加上跳过的
					skipMap.put("empty", StringUtils.isBlank(skipMap.get("empty"))?Integer.toString(i+2):skipMap.get("empty")+"，"+(i+2));
					// These checks must come before number formatting and the length checks:
					// String.valueOf of a null Double gives "null", and formatting a null or
					// calling length() on one would throw. Rows flagged here are never imported,
					// and any one of them fails the whole import.
					continue;
				}

				// 持股数量及市值数值设置
				NumberFormat nf = NumberFormat.getInstance();
				// 不使用千分位分组
				nf.setGroupingUsed(false);
				// 保留2位小数
				nf.setMaximumFractionDigits(2);
				// 浮点数格式化
				pojo.setQuantity(Double.valueOf(nf.format(pojo.getQuantity())));
				// 市值保留4位小数
				nf.setMaximumFractionDigits(4);
				// 市值浮点格式化
				pojo.setMarketValue(Double.valueOf(nf.format(pojo.getMarketValue())));

				// 持股数量上限1E9，市值上限1E11
				boolean overFlag = false;
				// Checked after rounding: 999999999.994 rounds to 999999999.99 and passes, while
				// 999999999.996 rounds to 1000000000 and is flagged. This check and the length
				// check both run, so one row can be listed under both overMax and overLength.
				if (pojo.getQuantity() >= 1000000000 || pojo.getMarketValue() >= 1E11) {
					// Row lists grow as "4", then "4，9". The first row starts the list and each
					// later row is appended after a full-width comma.
					skipMap.put("overMax", StringUtils.isBlank(skipMap.get("overMax"))?Integer.toString(i+2):skipMap.get("overMax")+"，"+(i+2));
					// 超出范围后改成true
					overFlag = true;
				}

				// 姓名，关系，股票代码，股票名称是否过长
				if (pojo.getName().length() > 50
					|| pojo.getRelationText().length() > 2
					|| (StringUtils.isNotBlank(pojo.getStockCode()) && pojo.getStockCode().length() > 50)
					|| (StringUtils.isNotBlank(pojo.getStockName()) && pojo.getStockName().length() > 50)) {
					// Relation text longer than 2 characters is rejected. Code and name are
					// measured only when present, since one of them may still be blank after the
					// lookup.
					skipMap.put("overLength", StringUtils.isBlank(skipMap.get("overLength"))?Integer.toString(i+2):skipMap.get("overLength")+"，"+(i+2));
					// 超出范围后改成true
					overFlag = true;
				}
				// 超出限制的数据不做处理
				if (!overFlag) {
					// 生成持有人spouseMap
					Map<String, Object> spouses = getSpouses();
					// 按读取到的名字和称谓查找持有人
					ISpousePojo spouse = (ISpousePojo) spouses.get(pojo.getName() + "-" + pojo.getRelationText());

					// Falls back to a placeholder holder with id and relation "11" and the row's
					// name in three cases: no holder matches name and relation text, the matched
					// holder's relation code is outside 01 to 05, or its liveToge value is none of
					// the three listed.
					if (spouse == null || (!"01".equals(spouse.getRelation()) && !"02".equals(spouse.getRelation()) && !"03".equals(spouse.getRelation()) && !"04".equals(spouse.getRelation()) && !"05".equals(spouse.getRelation()))
							|| (!"'0'".equals(spouse.getLiveToge()) && !"01".equals(spouse.getLiveToge()) && !"03".equals(spouse.getLiveToge()))) {

						// 赋值持有人id
						spouse = new ISpousePojo();
						spouse.setId("11");
						spouse.setName(pojo.getName());
						spouse.setRelation("11");
					}

					// Each accepted row gets a new id from GuidUtil and is linked to the report
					// and the holder. Relation now holds the holder's relation code instead of the
					// sheet text.
					pojo.setId(GuidUtil.get());
					pojo.setBasicinfoId(basicinfoId);
					pojo.setSpouseId(spouse.getId());
					pojo.setRelation(spouse.getRelation());
					pojo.setCreateDate(new Date());

					// Zero quantity or value is only a warning. The row is still imported, and the
					// zero is later stored as null.
					if (pojo.getQuantity() == 0 || pojo.getMarketValue() == 0) {
						skipMap.put("zero", StringUtils.isBlank(skipMap.get("zero"))?String.valueOf(i+2):skipMap.get("zero")+"，"+(i+2));
					}

					// spouse的id是11时使用姓名，否则使用id
					String repeatId = "11".equals(spouse.getId())? spouse.getName() : spouse.getId();

					// 持有人、股票名称、代码及行号组成repeatMap的key
					String repeatKey = StringUtils.join(new String[]{repeatId, pojo.getStockName(), pojo.getStockCode()}, ",") + "," + i;
					// The key joins the holder (the name for the placeholder, otherwise the holder
					// id), the stock name and the stock code with commas, then the row index i.
					// StringUtils.join writes a null element as an empty string, so a missing name
					// gives "h,,c,4".
					IStockPojo iStockPojo = repeatMap.get(repeatKey);

					// key已存在时记录重复行号
					if (iStockPojo != null) {
						repeatMap.put(repeatKey, iStockPojo);
						repeatInfoMap.put(repeatKey, repeatInfoMap.get(repeatKey) + "&" + (i+2));
					} else {
						// The first row for a key supplies the pojo that is kept and starts that
						// key's row list.
						repeatMap.put(repeatKey, pojo);
						repeatInfoMap.put(repeatKey, Integer.toString(i+2));
					}
				}

			}
		}

		// 汇总导入列表，并记录重复行
		// repeatInfoMap中value为重复的行号
		repeatMap.forEach((k, v) -> {
			// Each kept pojo goes into the import list in repeatMap order. A key whose row list
			// contains "&" covered several rows: it is reported under mergeRow, and also under
			// mergeOverMax when its values reach the limits.
			stockList.add(v);
			if (repeatInfoMap.get(k).contains("&")) {
				skipMap.put("mergeRow", StringUtils.isBlank(skipMap.get("mergeRow"))?repeatInfoMap.get(k):skipMap.get("mergeRow")+"，"+repeatInfoMap.get(k));
				if (v.getQuantity() >= 1000000000 || v.getMarketValue() >= 1E11) {
					skipMap.put("mergeOverMax", StringUtils.isBlank(skipMap.get("mergeOverMax"))?repeatInfoMap.get(k):skipMap.get("mergeOverMax")+"，"+repeatInfoMap.get(k));
				}
			}
		});

		// 各种错误排查
		conflictMapWhole.forEach((k, v) -> {
			if (conflictMapWhole.get(k).contains("&")) {
				skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict"))?conflictMapWhole.get(k):skipMap.get("conflict")+"，"+conflictMapWhole.get(k));
			}
		});

		conflictMapSingle.forEach((k, v) -> {
			if (conflictMapSingle.get(k).contains("&")) {
				skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict"))?conflictMapSingle.get(k):skipMap.get("conflict")+"，"+conflictMapSingle.get(k));
			}
		});

		// Turns the row lists into messages. empty, overLength, overMax, mergeOverMax and conflict
		// become errors; the remaining kinds become warnings.
		Map<String, Set<String>> tips = replaceStockCollection(skipMap);

		// 没有任何解析错误或数据错误
		if (errorParse.isEmpty() && tips.get("error").isEmpty()) {

			// Import happens only when there are neither conversion failures nor mapped errors.
			// The whole list is then handed to the report through setStockList.
			if (stockList.size() > 0) {
				// 设置序号
				int serialNum = 1;
				for (IStockPojo stock : stockList) {
					// Serial numbers run from 1 in list order, so three kept rows get 1, 2 and 3.
					stock.setSerialNum(serialNum ++);
					// 数值为0时置空
					if (stock.getMarketValue() == 0) {
						// Zero is turned into null only here, after the zero warning has already
						// been recorded.
						stock.setMarketValue(null);
					}
					if (stock.getQuantity() == 0) {
						stock.setQuantity(null);
					}
				}
				InputReportPojo.getInstance().setStockList(stockList);
			}

			// Warnings go back under "info" with the success text. The count is the number of kept
			// pojos, not the number of sheet rows.
			info.addAll(tips.get("warn"));

			resultMap.put("info", info);
			resultMap.put("result", "成功导入 " + stockList.size() + " 条");
			return resultMap;
		}
		// 出现错误
		else {

			// Conversion failures come first, followed by the mapped errors. The report's stock
			// list is not touched on this path.
			errorParse.addAll(tips.get("error"));
			// 写入错误信息
			resultMap.put("error", errorParse);
			// 写入返回结果
			resultMap.put("result", "导入失败");
			return resultMap;
		}
	}


	/**
	 * 获取股票数据问题排查
	 * @param skipMap 跳过数据
	 * @return 错误及警告提示
	 */
	private Map<String, Set<String>> replaceStockCollection(Map<String, String> skipMap) {

		// Both sets are always stored, possibly empty, so the caller can call isEmpty and addAll
		// on them without null checks.
		Map<String, Set<String>> result = new HashMap<>();

		// LinkedHashSet keeps messages in the order they are checked and drops exact duplicates.
		Set<String> error = new LinkedHashSet<>();
		Set<String> warn = new LinkedHashSet<>();

		// Each message carries the whole row list for its kind, so "3，7" gives one message naming
		// rows 3 and 7 rather than one message per row.
		if (skipMap.get("empty") != null && skipMap.get("empty").length() > 0) {
			error.add("Excel第【" + skipMap.get("empty") + "】行存在字段内容为空或数值列无法解析情况，格式有误（格式要求：股票名称与代码至少填写一项，其余项均不可为空且持股数量及市值项为合法数字）；");
		}

		if (skipMap.get("overLength") != null && skipMap.get("overLength").length() > 0) {
			error.add("Excel第【" + skipMap.get("overLength") + "】行存在字段内容超长情况，格式有误（长度要求：股票名称50字，股票代码50字，持有人姓名50字，称谓2字）；");
		}

		// The limits quoted in the message match the checks in importStocks: quantity must stay
		// below 1E9 and market value below 1E11.
		if (StringUtils.isNotBlank(skipMap.get("overMax"))) {

			error.add("Excel第【" + skipMap.get("overMax") + "】行，持股数量或市值超过最大值（持股数量12字[9位整数+2位小数]，市值16字[11位整数+4位小数]））；");
		}

		if (StringUtils.isNotBlank(skipMap.get("mergeOverMax"))) {

			String temp = skipMap.get("mergeOverMax");
			// Merged groups are stored as "3&5"; the ampersand becomes a full-width comma so the
			// rows read "3，5".
			temp = temp.replace("&", "，");

			error.add("Excel第【" + temp + "】行，持有人股票信息一致，持股数量或市值求和后超过最大值（持股数量12字[9位整数+2位小数]，市值16字[11位整数+4位小数]）；");
		}

		if (StringUtils.isNotBlank(skipMap.get("conflict"))) {

			String temp = skipMap.get("conflict");
			temp = temp.replace("&", "，");

			error.add("Excel第【" + temp + "】行，持有人股票名称或代码存在冲突；");
		}

		// A merge is only a warning. Merged rows stay importable unless their values reach the
		// limits, which mergeOverMax turns into an error.
		if (StringUtils.isNotBlank(skipMap.get("mergeRow"))) {

			String temp = skipMap.get("mergeRow");
			temp = temp.replace("&", "，");

			warn.add("Excel第【" + temp + "】行，持有人股票信息一致，持股数量及市值已分别求和后保存；");
		}

		if (StringUtils.isNotBlank(skipMap.get("misMatch"))) {

			warn.add("Excel第【" + skipMap.get("misMatch") + "】行，姓名或称谓不符合录入要求，已跳过导入；");
		}

		// Zero rows only produce a warning, and they are imported.
		if (StringUtils.isNotBlank(skipMap.get("zero"))) {

			warn.add("Excel第【" + skipMap.get("zero") + "】行，持股数量或市值为零，请确认文件信息；");
		}

		result.put("error", error);
		result.put("warn", warn);

		return result;
	}


	/**
	 * Runs the importStocks pipeline for funds. Share replaces quantity, FundUtil fills a blank
	 * fund name or code, the limits are share below 1E9 and market value below 1E11, and the
	 * result goes to setFundList.
	 */
	public Map<String, Object> importFunds(String filePath) {

		// As with stocks, the report's basicinfo must be set before a fund import.
		String basicinfoId = InputReportPojo.getInstance().getBasicinfo().getId();

		Map<String, Object> resultMap = new HashMap<>();

		Set<String> info = new LinkedHashSet<>();
		Map<String, String> skipMap = new HashMap<>();
		// Insertion order fixes both the list order and the serial numbers.
		Map<String, IFundPojo> repeatMap = new LinkedHashMap<>();
		Map<String, String> repeatInfoMap = new HashMap<>();
		Map<String, String> conflictMapWhole = new HashMap<>();
		Map<String, String> conflictMapSingle = new HashMap<>();
		// 基金信息Batch
		List<IFundPojo> fundList = new ArrayList<>();

		List<Map<String, Object>> excel = new ArrayList<>();
		// 错误解析备用
		Set<String> errorParse = new LinkedHashSet<>();

		// 读取excel文件数据（格式验证通过后进行数据入库）
		try {
			// FUND_EXCEL与IFundPojo中的字段对应，指定从哪些列读取字段（从0开始），如果后面出现【信息解析失败】说明变量有问题
			excel =  ExcelUtil.readExcel(filePath, (Integer)CommonConstants.FUND_EXCEL.get("titlerow"), (Integer) CommonConstants.FUND_EXCEL.get("startrow"), (Integer) CommonConstants.FUND_EXCEL.get("startcol"), (Integer) CommonConstants.FUND_EXCEL.get("sheetnum") , (Map<String, String>) CommonConstants.FUND_EXCEL.get("column"));
			// A null or empty read result and a sheet that is empty after trimming give different
			// messages, but both stop the import.
			if (excel == null || excel.size() == 0) {
				info.add("Excel文件解析失败或文件内无数据。");
			}
			else {
				// Trailing empty rows are trimmed before the column check reads the last row.
				while (excel.size() >= 1 && excel.get(excel.size()-1).isEmpty()) {
					excel.remove(excel.size() - 1);
				}
				if (excel.size() == 0) {
					info.add("Excel文件内无数据。");
				}
				else if (CommonConstants.FUND_EXCEL.get("column") != null) {
					String keys = "";
					// Only the keys of the last remaining row are compared with the layout's
					// column values.
					for (String key : excel.get(excel.size()-1).keySet()) {
						if (!((Map<String, String>)CommonConstants.FUND_EXCEL.get("column")).containsValue(key)) {
							keys += StringUtils.isNotBlank(keys)?"、【" + key + "】":"【" + key + "】";
						}
					}
					if (StringUtils.isNotBlank(keys)) {
						info.add("Excel文件模板列" + keys + "与当前事项不匹配，请确认。");
					}
				}
			}
		} catch (Exception e) {
			// Exceptions from reading or from the layout casts become one generic read error.
			e.printStackTrace();
			info.add("读取Excel文件错误。");
		}

		// 读取Excel过程中如果有错误信息，直接返回错误信息不进行下步操作
		if (!info.isEmpty()) {
			// Returns before any row is converted, leaving the report's fund list as it was.
			resultMap.put("error", info);
			resultMap.put("result", "导入失败");
			return resultMap;
		}

		// 读取excel文件中的每行信息
		for (int i = 0; i < excel.size(); i++) {
			// Unlike importStocks, every index is converted here; there is no check for an empty
			// row map first.
			IFundPojo pojo = null;
			try {
				pojo = BeanUtil.mapToBean(excel.get(i), IFundPojo.class, true);
				// 去空格
				pojo.trimInfo();

				//根据基金代码/简称，相互填充缺失的基金简称/代码信息
				if (StringUtils.isNotBlank(pojo.getFundCode()) && StringUtils.isBlank(pojo.getFundName())) {

					// Looked up only when the code is present and the name is blank; the branch
					// below covers the reverse case.
					String name = FundUtil.getNameByCode(pojo.getFundCode());
					pojo.setFundName(name);
				} else if (StringUtils.isNotBlank(pojo.getFundName()) && StringUtils.isBlank(pojo.getFundCode())) {

					String code = FundUtil.getCodeByName(pojo.getFundName());
					pojo.setFundCode(code);
				}
			} catch (Exception e) {

				// i+2 converts the list index into the sheet row number shown to the user.
				Console.error(e.toString());
				errorParse.add("Excel第【" + (i+2) + "】行" + "，信息解析失败（" + e.getMessage() + "）；");
				continue;
			}

			// A fund row needs a holder name, relation text, at least one of fund name or code,
			// and numeric share and market value. A missing number shows up as "null" through
			// String.valueOf.
			if (StringUtils.isBlank(pojo.getName())
					|| StringUtils.isBlank(pojo.getRelationText())
					|| StringUtils.isBlank(pojo.getFundCode()) && StringUtils.isBlank(pojo.getFundName())
					|| String.valueOf(pojo.getShare()).equals("null")
					|| String.valueOf(pojo.getMarketValue()).equals("null")) {

				// Blank rows only collect row numbers here; together they produce a single error
				// message.
				skipMap.put("empty", StringUtils.isBlank(skipMap.get("empty"))?Integer.toString(i+2):skipMap.get("empty")+"，"+(i+2));
				continue;
			}

			// Uses the default-locale formatter. Grouping is turned off so the formatted text
			// parses back with Double.valueOf, which would not accept "1,234.5".
			NumberFormat nf = NumberFormat.getInstance();
			nf.setGroupingUsed(false);
			// Share is rounded to 2 fraction digits: 1234.5678 formats as "1234.57" and is stored
			// as 1234.57.
			nf.setMaximumFractionDigits(2);
			pojo.setShare(Double.valueOf(nf.format(pojo.getShare())));
			// The same formatter is reused with 4 digits for market value, so 12.345678 becomes
			// 12.3457.
			nf.setMaximumFractionDigits(4);
			pojo.setMarketValue(Double.valueOf(nf.format(pojo.getMarketValue())));

			boolean overFlag = false;
			// Uses the same limits as stocks, compared after rounding.
			if (pojo.getShare() >= 1000000000 || pojo.getMarketValue() >= 1E11) {
				skipMap.put("overMax", StringUtils.isBlank(skipMap.get("overMax"))?Integer.toString(i+2):skipMap.get("overMax")+"，"+(i+2));
				overFlag = true;
			}

			// Fund code and name are limited to 50 characters each, measured only when present.
			if (pojo.getName().length() > 50
					|| pojo.getRelationText().length() > 2
					|| (StringUtils.isNotBlank(pojo.getFundCode()) && pojo.getFundCode().length() > 50)
					|| (StringUtils.isNotBlank(pojo.getFundName()) && pojo.getFundName().length() > 50)) {
				skipMap.put("overLength", StringUtils.isBlank(skipMap.get("overLength"))?Integer.toString(i+2):skipMap.get("overLength")+"，"+(i+2));
				overFlag = true;
			}

			// Only rows within every limit get a holder, an id and a place in repeatMap; flagged
			// rows are dropped and reported.
			if (!overFlag) {
				// 获取“姓名-称谓”为key的持有人map
				Map<String, Object> spouses = getSpouses();
				// 持有人
				ISpousePojo spouse = (ISpousePojo) spouses.get(pojo.getName() + "-" + pojo.getRelationText());

				// Same placeholder fallback as for stocks: id and relation "11", with the row's
				// name.
				if (spouse == null
						|| (!"01".equals(spouse.getRelation()) && !"02".equals(spouse.getRelation()) && !"03".equals(spouse.getRelation()) && !"04".equals(spouse.getRelation()) && !"05".equals(spouse.getRelation()))
						|| (!"'0'".equals(spouse.getLiveToge()) && !"01".equals(spouse.getLiveToge()) && !"03".equals(spouse.getLiveToge()))) {
					spouse = new ISpousePojo();
					spouse.setId("11");
					spouse.setName(pojo.getName());
					spouse.setRelation("11");
				}

				// Links the row to the report and the holder; relation changes from the sheet text
				// to the holder's code.
				pojo.setId(GuidUtil.get());
				pojo.setBasicinfoId(basicinfoId);
				pojo.setSpouseId(spouse.getId());
				pojo.setRelation(spouse.getRelation());
				pojo.setCreateDate(new Date());

				// A zero share or market value adds a warning only.
				if (pojo.getShare() == 0 || pojo.getMarketValue() == 0) {
					skipMap.put("zero", StringUtils.isBlank(skipMap.get("zero"))?String.valueOf(i+2):skipMap.get("zero")+"，"+(i+2));
				}

				// spouse的id是11时使用姓名，否则使用id
				String repeatId = "11".equals(spouse.getId())? spouse.getName() : spouse.getId();
				// 持有人、基金名称、代码及行号组成key
				String repeatKey = StringUtils.join(new String[]{repeatId, pojo.getFundName(), pojo.getFundCode()}, ",") + "," + i;

				// The key is holder, fund name and fund code joined by commas, followed by the row
				// index.
				IFundPojo iFundPojo = repeatMap.get(repeatKey);
				if (iFundPojo != null) {
					repeatMap.put(repeatKey, iFundPojo);
					repeatInfoMap.put(repeatKey, repeatInfoMap.get(repeatKey) + "&" + (i+2));
				}
				else {

					// The first row for a key provides the kept pojo and its row list.
					repeatMap.put(repeatKey, pojo);
					repeatInfoMap.put(repeatKey, Integer.toString(i+2));
				}
			}
		}
		// 汇总导入列表，并记录重复行
		repeatMap.forEach((k, v) -> {
			// Builds the import list in first-appearance order and records any rows that share a
			// key.
			fundList.add(v);
			if (repeatInfoMap.get(k).contains("&")) {
				skipMap.put("mergeRow", StringUtils.isBlank(skipMap.get("mergeRow"))?repeatInfoMap.get(k):skipMap.get("mergeRow")+"，"+repeatInfoMap.get(k));
				if (v.getShare() >= 1000000000 || v.getMarketValue() >= 1E11) {
					skipMap.put("mergeOverMax", StringUtils.isBlank(skipMap.get("mergeOverMax"))?repeatInfoMap.get(k):skipMap.get("mergeOverMax")+"，"+repeatInfoMap.get(k));
				}
			}
		});

		conflictMapWhole.forEach((k, v) -> {
			if (conflictMapWhole.get(k).contains("&")) {
				skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict"))?conflictMapWhole.get(k):skipMap.get("conflict")+"，"+conflictMapWhole.get(k));
			}
		});

		conflictMapSingle.forEach((k, v) -> {
			if (conflictMapSingle.get(k).contains("&")) {
				skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict"))?conflictMapSingle.get(k):skipMap.get("conflict")+"，"+conflictMapSingle.get(k));
			}
		});

		// Same split of errors and warnings as for stocks, worded for funds.
		Map<String, Set<String>> tips = replaceFundCollection(skipMap);

		// Any conversion failure or mapped error blocks the whole import.
		if (errorParse.isEmpty() && tips.get("error").isEmpty()) {

			if (fundList.size() > 0) {
				int serialNum = 1;
				for (IFundPojo fund : fundList) {
					// Numbers the kept funds 1, 2, 3 and so on in list order.
					fund.setSerialNum(serialNum ++);

					// A zero value is stored as null once its warning has been recorded.
					if (fund.getMarketValue() == 0) {
						fund.setMarketValue(null);
					}
					if (fund.getShare() == 0) {
						fund.setShare(null);
					}
				}
				// Hands the finished list to the report.
				InputReportPojo.getInstance().setFundList(fundList);
			}

			// Warnings are returned as info alongside the success count.
			info.addAll(tips.get("warn"));

			resultMap.put("info", info);
			resultMap.put("result", "成功导入 " + fundList.size() + " 条");
			return resultMap;
		}
		else {

			// Conversion failures are listed before the mapped errors.
			errorParse.addAll(tips.get("error"));

			resultMap.put("error", errorParse);
			resultMap.put("result", "导入失败");
			return resultMap;
		}
	}


	/**
	 * 获取基金数据问题排查
	 * @param skipMap 跳过数据
	 * @return 错误及警告提示
	 */
	private Map<String, Set<String>> replaceFundCollection(Map<String, String> skipMap) {

		// Uses the same kinds and the same error/warning split as replaceStockCollection, with
		// fund wording: share below 1E9 and net value below 1E11.
		Map<String, Set<String>> result = new HashMap<>();

		Set<String> error = new LinkedHashSet<>();
		Set<String> warn = new LinkedHashSet<>();

		// Rows with a blank required field or a value that is not a number are listed together in
		// one error.
		if (skipMap.get("empty") != null && skipMap.get("empty").length() > 0) {
			error.add("Excel第【" + skipMap.get("empty") + "】行存在字段内容为空或数值列无法解析情况，格式有误（格式要求：基金名称与代码至少填写一项，其余项均不可为空且基金份额及净值项为合法数字）；");
		}

		if (skipMap.get("overLength") != null && skipMap.get("overLength").length() > 0) {
			error.add("Excel第【" + skipMap.get("overLength") + "】行存在字段内容超长情况，格式有误（长度要求：基金名称50字，基金代码50字，持有人姓名50字，称谓2字）；");
		}

		if (StringUtils.isNotBlank(skipMap.get("overMax"))) {

			// The quoted limits match the share and market-value checks in importFunds.
			error.add("Excel第【" + skipMap.get("overMax") + "】行，基金份额或净值超过最大值（基金份额12字[9位整数+2位小数]，净值16字[11位整数+4位小数]）；");
		}

		if (StringUtils.isNotBlank(skipMap.get("mergeOverMax"))) {

			// Merged row groups are stored with "&", which is shown as a full-width comma.
			String temp = skipMap.get("mergeOverMax");
			temp = temp.replace("&", "，");

			error.add("Excel第【" + temp + "】行，持有人基金信息一致，基金份额或净值求和后超过最大值（基金份额12字[9位整数+2位小数]，净值16字[11位整数+4位小数]）；");
		}

		if (StringUtils.isNotBlank(skipMap.get("conflict"))) {

			String temp = skipMap.get("conflict");
			temp = temp.replace("&", "，");

			error.add("Excel第【" + temp + "】行，持有人基金名称或代码存在冲突；");
		}

		// A merge produces a warning; only a merged total at or over the limits is an error.
		if (StringUtils.isNotBlank(skipMap.get("mergeRow"))) {

			String temp = skipMap.get("mergeRow");
			temp = temp.replace("&", "，");

			warn.add("Excel第【" + temp + "】行，持有人基金信息一致，基金份额及净值已分别求和后保存；");
		}

		if (StringUtils.isNotBlank(skipMap.get("misMatch"))) {

			warn.add("Excel第【" + skipMap.get("misMatch") + "】行，姓名或称谓不符合录入要求，已跳过导入；");
		}

		// Zero share or value only warns, and those rows are imported.
		if (StringUtils.isNotBlank(skipMap.get("zero"))) {

			warn.add("Excel第【" + skipMap.get("zero") + "】行，基金份额或净值为零，请确认文件信息；");
		}

		result.put("error", error);
		result.put("warn", warn);

		return result;
	}

	
	/**
	 * 导入保险信息
	 * @param filePath 文件路径
	 */
	public Map<String, Object> importInsurance(String filePath) {

		// The basicinfo id is taken from the report before anything is read.
		String basicinfoId = InputReportPojo.getInstance().getBasicinfo().getId();

		Map<String, Object> resultMap = new HashMap<>();

		Set<String> info = new LinkedHashSet<>();
		Map<String, String> skipMap = new HashMap<>();
		// Insertion-ordered, so the kept policies and their serial numbers follow the sheet order.
		Map<String, IInsurancePojo> repeatMap = new LinkedHashMap<>();
		Map<String, String> repeatInfoMap = new HashMap<>();
		// 保险信息Batch
		List<IInsurancePojo> insuranceList = new ArrayList<>();

		// Replaced by the read result; stays empty when reading throws.
		List<Map<String, Object>> excel = new ArrayList<>();
		// 错误基础信息
		Set<String> errorParse = new LinkedHashSet<>();

		// 读取excel文件数据（格式验证通过后进行数据入库）
		try {
			// INSURANCE_EXCEL与IInsurancePojo中的字段对应，指定从哪些列读取字段（从0开始），如果后面出现【信息解析失败】说明变量有问题
			excel =  ExcelUtil.readExcel(filePath, (Integer)CommonConstants.INSURANCE_EXCEL.get("titlerow"), (Integer) CommonConstants.INSURANCE_EXCEL.get("startrow"), (Integer) CommonConstants.INSURANCE_EXCEL.get("startcol"), (Integer) CommonConstants.INSURANCE_EXCEL.get("sheetnum") , (Map<String, String>) CommonConstants.INSURANCE_EXCEL.get("column"));
			// Covers both a failed read and a sheet with no rows.
			if (excel == null || excel.size() == 0) {
				info.add("Excel文件解析失败或文件内无数据。");
			}
			else {
				// Drops blank rows at the end of the sheet before the column check.
				while (excel.size() >= 1 && excel.get(excel.size()-1).isEmpty()) {
					excel.remove(excel.size() - 1);
				}
				if (excel.size() == 0) {
					info.add("Excel文件内无数据。");
				}
				else if (CommonConstants.INSURANCE_EXCEL.get("column") != null) {
					String keys = "";
					// Only the last row's keys are compared with the insurance layout's column
					// values.
					for (String key : excel.get(excel.size()-1).keySet()) {
						if (!((Map<String, String>)CommonConstants.INSURANCE_EXCEL.get("column")).containsValue(key)) {
							keys += StringUtils.isNotBlank(keys)?"、【" + key + "】":"【" + key + "】";
						}
					}
					if (StringUtils.isNotBlank(keys)) {
						info.add("Excel文件模板列" + keys + "与当前事项不匹配，请确认。");
					}
				}
			}
		} catch (Exception e) {
			// Any read or cast exception becomes a single generic error.
			e.printStackTrace();
			info.add("读取Excel文件错误。");
		}

		// 读取Excel过程中如果有错误信息，直接返回错误信息不进行下步操作
		if (!info.isEmpty()) {
			// Stops before any row processing when the file itself is unusable.
			resultMap.put("error", info);
			resultMap.put("result", "导入失败");
			return resultMap;
		}

		// 读取excel文件中的每行信息
		for (int i = 0; i < excel.size(); i++) {
			// Declared before the try so it can be used after a successful conversion.
			IInsurancePojo pojo = null;
			try {
				// No name or code lookup here, because insurance code and name must both be filled
				// in.
				pojo = BeanUtil.mapToBean(excel.get(i), IInsurancePojo.class, true);
			} catch (Exception e) {
				Console.error(e.toString());
				// Records the failure with the sheet row number (i+2) and moves on to the next
				// row.
				errorParse.add("Excel第【" + (i+2) + "】行" + "，信息解析失败（" + e.getMessage() + "）；");
				continue;
			}

			// 持有人、关系、保险代码、名称、保险公司、累计缴纳保费、投资金额
			if (StringUtils.isBlank(pojo.getName())
					|| StringUtils.isBlank(pojo.getRelationText())
					|| StringUtils.isBlank(pojo.getInsuranceCode())
					|| StringUtils.isBlank(pojo.getInsuranceName())
					|| StringUtils.isBlank(pojo.getInsuranceCo())
					|| String.valueOf(pojo.getPremium()).equals("null")) {

				// 有缺失项时记录并跳过
				skipMap.put("empty", StringUtils.isBlank(skipMap.get("empty"))?Integer.toString(i+2):skipMap.get("empty")+"，"+(i+2));
				// All six fields are required, which is what lets the length checks below call
				// length() on each of them.
				continue;
			}

			// Grouping is off so the formatted premium parses back as a Double.
			NumberFormat nf = NumberFormat.getInstance();
			nf.setGroupingUsed(false);
			// Premium is rounded to 4 fraction digits, e.g. 100.123456 becomes 100.1235.
			nf.setMaximumFractionDigits(4);
			pojo.setPremium(Double.valueOf(nf.format(pojo.getPremium())));

			boolean overFlag = false;
			// Premium is the only number checked; a premium of 1E11 or more flags the row.
			if (pojo.getPremium() >= 1E11) {
				skipMap.put("overMax", StringUtils.isBlank(skipMap.get("overMax"))?Integer.toString(i+2):skipMap.get("overMax")+"，"+(i+2));
				overFlag = true;
			}

			// Limits: name 50, relation text 2, code 50, insurance name 200, company 200
			// characters.
			if (pojo.getName().length() > 50
				|| pojo.getRelationText().length() > 2
				|| pojo.getInsuranceCode().length() > 50
				|| pojo.getInsuranceName().length() > 200
				|| pojo.getInsuranceCo().length() > 200) {
				skipMap.put("overLength", StringUtils.isBlank(skipMap.get("overLength"))?Integer.toString(i+2):skipMap.get("overLength")+"，"+(i+2));
				overFlag = true;
			}

			// Rows flagged for limits or lengths skip the holder lookup and are not kept.
			if (!overFlag) {

				Map<String, Object> spouses = getSpouses();
				ISpousePojo spouse = (ISpousePojo) spouses.get(pojo.getName() + "-" + pojo.getRelationText());

				// Same holder fallback as the other importers.
				if (spouse == null
					|| (!"01".equals(spouse.getRelation()) && !"02".equals(spouse.getRelation()) && !"03".equals(spouse.getRelation()) && !"04".equals(spouse.getRelation()) && !"05".equals(spouse.getRelation()))
					|| (!"'0'".equals(spouse.getLiveToge()) && !"01".equals(spouse.getLiveToge()) && !"03".equals(spouse.getLiveToge()))) {
					spouse = new ISpousePojo();
					spouse.setId("11");
					spouse.setName(pojo.getName());
					spouse.setRelation("11");
				}

				// New id from GuidUtil, report id, holder id and holder relation code are set on
				// the row.
				pojo.setId(GuidUtil.get());
				pojo.setBasicinfoId(basicinfoId);
				pojo.setSpouseId(spouse.getId());
				pojo.setRelation(spouse.getRelation());
				pojo.setCreateDate(new Date());

				// A zero premium adds a warning; unlike the stock importer, the zero is kept as 0.
				if (pojo.getPremium()== 0 ) {
					skipMap.put("zero", StringUtils.isBlank(skipMap.get("zero"))?String.valueOf(i+2):skipMap.get("zero")+"，"+(i+2));
				}

				// spouse的id是11时使用姓名，否则使用id
				String repeatId = "11".equals(spouse.getId())? spouse.getName() : spouse.getId();

				// 持有人、保险名称、代码、保险公司相同的行合并，保费求和
				String repeatKey = StringUtils.join(new String[]{repeatId, pojo.getInsuranceName(), pojo.getInsuranceCode(), pojo.getInsuranceCo()}, ",");
				// The key has no row index, so rows with the same holder, name, code and company
				// share one entry. Rows 4 and 7 with premiums 100 and 250 leave a single pojo with
				// 350 and the row list "4&7".
				IInsurancePojo iInsurancePojo = repeatMap.get(repeatKey);
				if (iInsurancePojo != null) {
					// The sum goes into the first row's pojo, which keeps its own id and creation
					// time; the later row's pojo is discarded.
					iInsurancePojo.setPremium(iInsurancePojo.getPremium() + pojo.getPremium());
					repeatMap.put(repeatKey, iInsurancePojo);
					// Appends this row to the key's list, which later marks the key as merged.
					repeatInfoMap.put(repeatKey, repeatInfoMap.get(repeatKey) + "&" + (i+2));
				}
				else {
					// The first row for a key is the one that is kept.
					repeatMap.put(repeatKey, pojo);
					repeatInfoMap.put(repeatKey, Integer.toString(i+2));
				}
			}
		}

		// Collects the merged pojos in first-appearance order and reports merged row groups.
		repeatMap.forEach((k, v) -> {
			insuranceList.add(v);
			if (repeatInfoMap.get(k).contains("&")) {
				skipMap.put("mergeRow", StringUtils.isBlank(skipMap.get("mergeRow"))?repeatInfoMap.get(k):skipMap.get("mergeRow")+"，"+repeatInfoMap.get(k));
				// Summed premiums are checked again: two rows of 6E10 each pass on their own but
				// total 1.2E11, so their rows land under mergeOverMax and the import fails.
				if (v.getPremium() >= 1E11) {
					skipMap.put("mergeOverMax", StringUtils.isBlank(skipMap.get("mergeOverMax"))?repeatInfoMap.get(k):skipMap.get("mergeOverMax")+"，"+repeatInfoMap.get(k));
				}
			}
		});

		// Turns the row lists into insurance-specific messages.
		Map<String, Set<String>> tips = replaceInsuranceCollection(skipMap);

		// Import happens only when there are neither conversion failures nor mapped errors.
		if (errorParse.isEmpty() && tips.get("error").isEmpty()) {

			if (insuranceList.size() > 0) {
				int serialNum = 1;
				for (IInsurancePojo insurance : insuranceList) {
					// Serial numbers follow list order starting at 1; no zero values are cleared
					// for insurance.
					insurance.setSerialNum(serialNum ++);
				}
				// Hands the merged list to the report.
				InputReportPojo.getInstance().setIInsuranceList(insuranceList);
			}

			info.addAll(tips.get("warn"));

			resultMap.put("info", info);
			resultMap.put("result", "成功导入 " + insuranceList.size() + " 条");
			return resultMap;
		}
		else {

			// Conversion failures come first in the returned error set.
			errorParse.addAll(tips.get("error"));

			resultMap.put("error", errorParse);
			resultMap.put("result", "导入失败");
			return resultMap;
		}
	}


	/**
	 * 获取保险数据问题排查
	 * @param skipMap 跳过数据
	 * @return 错误及警告提示
	 */
	private Map<String, Set<String>> replaceInsuranceCollection(Map<String, String> skipMap) {

		// Works like the stock version but has no conflict message.
		Map<String, Set<String>> result = new HashMap<>();

		Set<String> error = new LinkedHashSet<>();
		Set<String> warn = new LinkedHashSet<>();

		// Lists rows with a blank required field or a premium that is not a number.
		if (skipMap.get("empty") != null && skipMap.get("empty").length() > 0) {
			error.add("Excel第【" + skipMap.get("empty") + "】行存在字段内容为空或数值列无法解析情况，格式有误（格式要求：各项均不可为空且累计缴纳保费、投资金额项为合法数字）；");
		}

		if (skipMap.get("overLength") != null && skipMap.get("overLength").length() > 0) {
			error.add("Excel第【" + skipMap.get("overLength") + "】行存在字段内容超长情况，格式有误（长度要求：保险名称200字，保险代码50字，投保人姓名50字，称谓2字，保险公司名称200字）；");
		}

		if (StringUtils.isNotBlank(skipMap.get("overMax"))) {

			// The quoted limit matches the 1E11 check on the premium.
			error.add("Excel第【" + skipMap.get("overMax") + "】行，累计缴纳保费、投资金额数值超过最大值（累计缴纳保费、投资金额16字[11位整数+4位小数]）；");
		}

		if (StringUtils.isNotBlank(skipMap.get("mergeOverMax"))) {

			String temp = skipMap.get("mergeOverMax");
			temp = temp.replace("&", "，");

			// Reported when a summed premium reaches the limit even though each row was within it.
			error.add("Excel第【" + temp + "】行，保险信息一致，累计缴纳保费、投资金额数值求和后超过最大值（累计缴纳保费、投资金额16字[11位整数+4位小数]）；");
		}

		if (StringUtils.isNotBlank(skipMap.get("mergeRow"))) {

			String temp = skipMap.get("mergeRow");
			temp = temp.replace("&", "，");

			// Names the rows whose premiums were added together.
			warn.add("Excel第【" + temp + "】行，保险信息一致，累计缴纳保费、投资金额已求和后保存；");
		}

		if (StringUtils.isNotBlank(skipMap.get("misMatch"))) {

			warn.add("Excel第【" + skipMap.get("misMatch") + "】行，姓名或称谓不符合录入要求，已跳过导入；");
		}

		if (StringUtils.isNotBlank(skipMap.get("zero"))) {

			// Zero premiums are warned about but kept.
			warn.add("Excel第【" + skipMap.get("zero") + "】行，累计缴纳保费、投资金额为零，请确认文件信息；");
		}

		result.put("error", error);
		result.put("warn", warn);

		return result;
	}

	/**
	 * 导入海外股票信息
	 * @param filePath 文件路径
	 */
	public Map<String, Object> importOverSeasStocks(String filePath) {

		// The report's basicinfo id is read before the file.
		String basicinfoId = InputReportPojo.getInstance().getBasicinfo().getId();

		Map<String, Object> resultMap = new HashMap<>();

		Set<String> info = new LinkedHashSet<>();
		Map<String, String> skipMap = new HashMap<>();
		// Insertion order sets the order of the list and, later, of the creation times.
		Map<String, IOverseasStockPojo> repeatMap = new LinkedHashMap<>();
		Map<String, String> repeatInfoMap = new HashMap<>();
		Map<String, String> conflictMapWhole = new HashMap<>();
		Map<String, String> conflictMapSingle = new HashMap<>();
		// 股票信息Batch
		List<IOverseasStockPojo> stockList = new ArrayList<>();

		List<Map<String, Object>> excel = new ArrayList<>();
		// 错误解析
		Set<String> errorParse = new LinkedHashSet<>();


		// 读取excel文件数据（格式验证通过后进行数据入库）
		try {

			// Reads the sheet with the overseas stock layout from CommonConstants.
			excel =  ExcelUtil.readExcel(filePath, (Integer)CommonConstants.OVERSEAS_STOCK_EXCEL.get("titlerow"), (Integer) CommonConstants.OVERSEAS_STOCK_EXCEL.get("startrow"), (Integer) CommonConstants.OVERSEAS_STOCK_EXCEL.get("startcol"), (Integer) CommonConstants.OVERSEAS_STOCK_EXCEL.get("sheetnum") , (Map<String, String>) CommonConstants.OVERSEAS_STOCK_EXCEL.get("column"));
			// A null or empty read result stops the import with an error.
			if (excel == null || excel.size() == 0) {
				info.add("Excel文件解析失败或文件内无数据。");
			}
			else {
				// Trailing empty rows are removed before the last row is checked.
				while (excel.size() >= 1 && excel.get(excel.size()-1).isEmpty()) {
					excel.remove(excel.size() - 1);
				}
				if (excel.size() == 0) {
					info.add("Excel文件内无数据。");
				}
				else if (CommonConstants.OVERSEAS_STOCK_EXCEL.get("column") != null) {
					String keys = "";
					// Keys of the last row must all appear among the layout's column values.
					for (String key : excel.get(excel.size()-1).keySet()) {
						if (!((Map<String, String>)CommonConstants.OVERSEAS_STOCK_EXCEL.get("column")).containsValue(key)) {
							keys += StringUtils.isNotBlank(keys)?"、【" + key + "】":"【" + key + "】";
						}
					}
					if (StringUtils.isNotBlank(keys)) {
						info.add("Excel文件模板列" + keys + "与当前事项不匹配，请确认。");
					}
				}
			}
		} catch (Exception e) {
			// Reading and cast failures are reported as one error.
			e.printStackTrace();
			info.add("读取Excel文件错误。");
		}

		// 读取Excel过程中如果有错误信息，直接返回错误信息不进行下步操作
		if (!info.isEmpty()) {
			// Leaves the report's overseas stock list unchanged when the file is rejected.
			resultMap.put("error", info);
			resultMap.put("result", "导入失败");
			return resultMap;
		}

		// Built once per import, after the file checks pass, from the country cache; each row's
		// country text is looked up here.
		Map<String, String> countryMap = getCountryMap();
		// Maps currency texts to codes using the part of codeName before "|".
		Map<String, String> currencyMap = getCurrencyMap();


		// 读取excel文件中的每行信息
		for (int i = 0; i < excel.size(); i++) {
			IOverseasStockPojo pojo = null;
			try {
				// Overseas rows are converted without trimming and without any name or code
				// lookup.
				pojo = BeanUtil.mapToBean(excel.get(i), IOverseasStockPojo.class, true);
			} catch (Exception e) {
				Console.error(e.toString());
				errorParse.add("Excel第【" + (i+2) + "】行" + "，信息解析失败（" + e.getMessage() + "）；");
				continue;
			}

			// Country and currency text are required here, even though an unknown value later only
			// produces a warning.
			if (StringUtils.isBlank(pojo.getName())
					|| StringUtils.isBlank(pojo.getRelation())
					|| StringUtils.isBlank(pojo.getCountry())
					|| StringUtils.isBlank(pojo.getCurrency())
					|| (StringUtils.isBlank(pojo.getProductCode()) && StringUtils.isBlank(pojo.getProductName()))
					|| String.valueOf(pojo.getQuantity()).equals("null")
					|| String.valueOf(pojo.getMarketValue()).equals("null")) {

				skipMap.put("empty", StringUtils.isBlank(skipMap.get("empty"))?Integer.toString(i+2):skipMap.get("empty")+"，"+(i+2));
				// Blank-field rows are listed under empty and are not imported.
				continue;
			}

			// Rounds quantity to 2 and market value to 4 fraction digits before the limit check.
			NumberFormat nf = NumberFormat.getInstance();
			nf.setGroupingUsed(false);
			nf.setMaximumFractionDigits(2);
			pojo.setQuantity(Double.valueOf(nf.format(pojo.getQuantity())));
			nf.setMaximumFractionDigits(4);
			pojo.setMarketValue(Double.valueOf(nf.format(pojo.getMarketValue())));

			boolean overFlag = false;
			// The limits are the same as for domestic stocks.
			if (pojo.getQuantity() >= 1000000000 || pojo.getMarketValue() >= 1E11) {
				skipMap.put("overMax", StringUtils.isBlank(skipMap.get("overMax"))?Integer.toString(i+2):skipMap.get("overMax")+"，"+(i+2));
				overFlag = true;
			}

			// At this point pojo.getRelation() still holds the sheet's relation text, which is
			// what the 2-character limit measures.
			if (pojo.getName().length() > 50
					|| pojo.getRelation().length() > 2
					|| (StringUtils.isNotBlank(pojo.getProductCode()) && pojo.getProductCode().length() > 50)
					|| (StringUtils.isNotBlank(pojo.getProductName()) && pojo.getProductName().length() > 50)) {
				skipMap.put("overLength", StringUtils.isBlank(skipMap.get("overLength"))?Integer.toString(i+2):skipMap.get("overLength")+"，"+(i+2));
				overFlag = true;
			}

			// Only rows within every limit go on to the holder lookup.
			if (!overFlag) {

				Map<String, Object> spouses = getSpouses();
				// Looks up the holder by the relation text as read; name "A" with text "X" looks
				// up "A-X".
				ISpousePojo spouse = (ISpousePojo) spouses.get(pojo.getName() + "-" + pojo.getRelation());

				// Falls back to the "11" placeholder holder under the same conditions as the
				// domestic importers.
				if (spouse == null
						|| (!"01".equals(spouse.getRelation()) && !"02".equals(spouse.getRelation()) && !"03".equals(spouse.getRelation()) && !"04".equals(spouse.getRelation()) && !"05".equals(spouse.getRelation()))
						|| (!"'0'".equals(spouse.getLiveToge()) && !"01".equals(spouse.getLiveToge()) && !"03".equals(spouse.getLiveToge()))) {
					spouse = new ISpousePojo();
					spouse.setId("11");
					spouse.setName(pojo.getName());
					spouse.setRelation("11");
				}

				// Gives the row a fresh id before linking it to the report and the holder.
				pojo.setId(GuidUtil.get());
				// 添加外键ID
				pojo.setBasicinfoId(basicinfoId);
				// 使用spouse自带的id
				pojo.setSpouseId(spouse.getId());
				// 使用spouse自带的关系
				pojo.setRelation(spouse.getRelation());
				pojo.setCreateDate(new Date());

				// Zero quantity or value is only a warning.
				if (pojo.getQuantity() == 0 || pojo.getMarketValue() == 0) {
					skipMap.put("zero", StringUtils.isBlank(skipMap.get("zero"))?String.valueOf(i+2):skipMap.get("zero")+"，"+(i+2));
				}

				// Replaces the country text with its code from countryMap. Text that does not
				// exactly equal a cached name becomes null.
				pojo.setCountry(countryMap.get(pojo.getCountry()));
				// Replaces the currency text with its code; text that matches no key becomes null.
				pojo.setCurrency(currencyMap.get(pojo.getCurrency()));

				// A null country or currency is only a warning. The row is imported with that
				// field empty, to be filled in by hand as the message says.
				if (pojo.getCountry() == null) {
					skipMap.put("matchFailCountry", StringUtils.isBlank(skipMap.get("matchFailCountry"))?String.valueOf(i+2):skipMap.get("matchFailCountry")+"，"+(i+2));
				}
				if (pojo.getCurrency() == null) {
					skipMap.put("matchFailCurrency", StringUtils.isBlank(skipMap.get("matchFailCurrency"))?String.valueOf(i+2):skipMap.get("matchFailCurrency")+"，"+(i+2));
				}

				// The placeholder holder is keyed by name, a found holder by its id.
				String repeatId = "11".equals(spouse.getId())? spouse.getName() : spouse.getId();
				// Key: holder, product name and product code joined by commas, followed by the row
				// index.
				String repeatKey = StringUtils.join(new String[]{repeatId, pojo.getProductName(), pojo.getProductCode()}, ",") + "," + i;

				IOverseasStockPojo iStockPojo = repeatMap.get(repeatKey);
				if (iStockPojo != null) {
					repeatMap.put(repeatKey, iStockPojo);
					repeatInfoMap.put(repeatKey, repeatInfoMap.get(repeatKey) + "&" + (i+2));
				}
				else {
					// The first row for a key is kept together with its row number.
					repeatMap.put(repeatKey, pojo);
					repeatInfoMap.put(repeatKey, Integer.toString(i+2));
				}
			}
		}

		repeatMap.forEach((k, v) -> {
			// Builds the list in repeatMap order and reports rows that share a key.
			stockList.add(v);
			if (repeatInfoMap.get(k).contains("&")) {
				skipMap.put("mergeRow", StringUtils.isBlank(skipMap.get("mergeRow"))?repeatInfoMap.get(k):skipMap.get("mergeRow")+"，"+repeatInfoMap.get(k));
				if (v.getQuantity() >= 1000000000 || v.getMarketValue() >= 1E11) {
					skipMap.put("mergeOverMax", StringUtils.isBlank(skipMap.get("mergeOverMax"))?repeatInfoMap.get(k):skipMap.get("mergeOverMax")+"，"+repeatInfoMap.get(k));
				}
			}
		});

		conflictMapWhole.forEach((k, v) -> {
			if (conflictMapWhole.get(k).contains("&")) {
				skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict"))?conflictMapWhole.get(k):skipMap.get("conflict")+"，"+conflictMapWhole.get(k));
			}
		});

		conflictMapSingle.forEach((k, v) -> {
			if (conflictMapSingle.get(k).contains("&")) {
				skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict"))?conflictMapSingle.get(k):skipMap.get("conflict")+"，"+conflictMapSingle.get(k));
			}
		});

		// Adds country and currency warnings to the stock messages.
		Map<String, Set<String>> tips = replaceOverseasStockCollection(skipMap);

		if (errorParse.isEmpty() && tips.get("error").isEmpty()) {

			// Creation times are re-spaced one second apart, ending at the current time: for 3
			// rows at time T they become T-2000, T-1000 and T ms. This overrides the per-row times
			// set earlier.
			if (stockList.size() > 0) {
				// 创建时间从当前时间往前推，每条间隔1秒
				long cdate = System.currentTimeMillis() - 1000 * stockList.size();
				for (IOverseasStockPojo stock : stockList) {
					cdate += 1000; //为了按照list的顺序插入而增加时间
					// 给stock设置创建时间
					stock.setCreateDate(new Date(cdate));
					// Zero values become null after their warning has been recorded.
					if (stock.getMarketValue() == 0) {
						stock.setMarketValue(null);
					}
					if (stock.getQuantity() == 0) {
						stock.setQuantity(null);
					}
				}
				// 给信息提交表的海外股票数组设置所有设置完成的股票
				InputReportPojo.getInstance().setOverseasStockList(stockList);
			}

			// Warnings, including unmatched country or currency, are returned as info.
			info.addAll(tips.get("warn"));

			resultMap.put("info", info);
			resultMap.put("result", "成功导入 " + stockList.size() + " 条");
			return resultMap;
		}
		else {

			// Conversion failures precede the mapped errors.
			errorParse.addAll(tips.get("error"));

			resultMap.put("error", errorParse);
			resultMap.put("result", "导入失败");
			return resultMap;
		}
	}


	/**
	 * 获取海外股票数据问题排查
	 * @param skipMap 跳过数据
	 * @return 错误及警告提示
	 */
	private Map<String, Set<String>> replaceOverseasStockCollection(Map<String, String> skipMap) {

		// Stock messages plus two warnings for rows whose country or currency text found no code.
		Map<String, Set<String>> result = new HashMap<>();

		Set<String> error = new LinkedHashSet<>();
		Set<String> warn = new LinkedHashSet<>();

		if (skipMap.get("empty") != null && skipMap.get("empty").length() > 0) {
			// The required fields here also include country and currency text.
			error.add("Excel第【" + skipMap.get("empty") + "】行存在字段内容为空或数值列无法解析情况，格式有误（格式要求：股票名称与代码至少填写一项，其余项均不可为空且持股数量及市值项为合法数字）；");
		}

		if (skipMap.get("overLength") != null && skipMap.get("overLength").length() > 0) {
			error.add("Excel第【" + skipMap.get("overLength") + "】行存在字段内容超长情况，格式有误（长度要求：股票名称50字，股票代码50字，持有人姓名50字，称谓2字）；");
		}

		if (StringUtils.isNotBlank(skipMap.get("overMax"))) {

			// The quoted limits match the checks in importOverSeasStocks.
			error.add("Excel第【" + skipMap.get("overMax") + "】行，持股数量或市值超过最大值（持股数量12字[9位整数+2位小数]，市值16字[11位整数+4位小数]））；");
		}

		if (StringUtils.isNotBlank(skipMap.get("mergeOverMax"))) {

			String temp = skipMap.get("mergeOverMax");
			temp = temp.replace("&", "，");

			error.add("Excel第【" + temp + "】行，持有人股票信息一致，持股数量或市值求和后超过最大值（持股数量12字[9位整数+2位小数]，市值16字[11位整数+4位小数]）；");
		}

		if (StringUtils.isNotBlank(skipMap.get("conflict"))) {

			String temp = skipMap.get("conflict");
			temp = temp.replace("&", "，");

			error.add("Excel第【" + temp + "】行，持有人股票名称或代码存在冲突；");
		}

		if (StringUtils.isNotBlank(skipMap.get("mergeRow"))) {

			String temp = skipMap.get("mergeRow");
			temp = temp.replace("&", "，");

			warn.add("Excel第【" + temp + "】行，持有人股票信息一致，持股数量及市值已分别求和后保存；");
		}

		if (StringUtils.isNotBlank(skipMap.get("misMatch"))) {

			warn.add("Excel第【" + skipMap.get("misMatch") + "】行，姓名或称谓不符合录入要求，已跳过导入；");
		}

		if (StringUtils.isNotBlank(skipMap.get("zero"))) {

			warn.add("Excel第【" + skipMap.get("zero") + "】行，持股数量或市值为零，请确认文件信息；");
		}

		if (StringUtils.isNotBlank(skipMap.get("matchFailCountry"))) {

			// Unmatched country or currency only warns, so these rows are still imported.
			warn.add("Excel第【" + skipMap.get("matchFailCountry") + "】行，国家（地区）填写错误，此行数据的国家（地区）需要手动维护；");
		}

		if (StringUtils.isNotBlank(skipMap.get("matchFailCurrency"))) {

			warn.add("Excel第【" + skipMap.get("matchFailCurrency") + "】行，币种填写错误，此行数据的币种需要手动维护；");
		}

		result.put("error", error);
		result.put("warn", warn);

		return result;
	}

	/**
	 * 导入海外基金信息
	 * @param filePath 文件路径
	 */
	public Map<String, Object> importOverSeasFunds(String filePath) {

		// Requires the report's basicinfo before a fund import.
		String basicinfoId = InputReportPojo.getInstance().getBasicinfo().getId();

		Map<String, Object> resultMap = new HashMap<>();

		Set<String> info = new LinkedHashSet<>();
		Map<String, String> skipMap = new HashMap<>();
		// Ordered so the fund list and its creation times follow the sheet order.
		Map<String, IOverseasFundPojo> repeatMap = new LinkedHashMap<>();
		Map<String, String> repeatInfoMap = new HashMap<>();
		Map<String, String> conflictMapWhole = new HashMap<>();
		Map<String, String> conflictMapSingle = new HashMap<>();
		// 基金信息Batch
		List<IOverseasFundPojo> fundList = new ArrayList<>();

		List<Map<String, Object>> excel = new ArrayList<>();
		// 错误解析
		Set<String> errorParse = new LinkedHashSet<>();

		// 读取excel文件数据（格式验证通过后进行数据入库）
		try {

			// OVERSEAS_FUND_EXCEL与IOverseasFundPojo中的字段对应，指定从哪些列读取字段（从0开始），如果后面出现【信息解析失败】说明变量有问题
			excel =  ExcelUtil.readExcel(filePath, (Integer)CommonConstants.OVERSEAS_FUND_EXCEL.get("titlerow"), (Integer) CommonConstants.OVERSEAS_FUND_EXCEL.get("startrow"), (Integer) CommonConstants.OVERSEAS_FUND_EXCEL.get("startcol"), (Integer) CommonConstants.OVERSEAS_FUND_EXCEL.get("sheetnum") , (Map<String, String>) CommonConstants.OVERSEAS_FUND_EXCEL.get("column"));
			// Stops with an error when the read gives no rows.
			if (excel == null || excel.size() == 0) {
				info.add("Excel文件解析失败或文件内无数据。");
			}
			else {
				// Removes trailing blank rows.
				while (excel.size() >= 1 && excel.get(excel.size()-1).isEmpty()) {
					excel.remove(excel.size() - 1);
				}
				if (excel.size() == 0) {
					info.add("Excel文件内无数据。");
				}
				else if (CommonConstants.OVERSEAS_FUND_EXCEL.get("column") != null) {
					String keys = "";
					// Compares the last row's keys with the overseas fund layout.
					for (String key : excel.get(excel.size()-1).keySet()) {
						if (!((Map<String, String>)CommonConstants.OVERSEAS_FUND_EXCEL.get("column")).containsValue(key)) {
							keys += StringUtils.isNotBlank(keys)?"、【" + key + "】":"【" + key + "】";
						}
					}
					if (StringUtils.isNotBlank(keys)) {
						info.add("Excel文件模板列" + keys + "与当前事项不匹配，请确认。");
					}
				}
			}
		} catch (Exception e) {
			// Reports any read failure as one generic error.
			e.printStackTrace();
			info.add("读取Excel文件错误。");
		}

		// 读取Excel过程中如果有错误信息，直接返回错误信息不进行下步操作
		if (!info.isEmpty()) {
			// Returns before the country and currency maps are built.
			resultMap.put("error", info);
			resultMap.put("result", "导入失败");
			return resultMap;
		}

		// Country names map to codes; a name must match exactly.
		Map<String, String> countryMap = getCountryMap();
		// Currency keys come from codeName up to the first "|".
		Map<String, String> currencyMap = getCurrencyMap();


		// 读取excel文件中的每行信息
		for (int i = 0; i < excel.size(); i++) {
			IOverseasFundPojo pojo = null;
			try {
				// Rows are converted without trimming or code lookups.
				pojo = BeanUtil.mapToBean(excel.get(i), IOverseasFundPojo.class, true);
			} catch (Exception e) {
				Console.error(e.toString());
				// Reports the sheet row as i+2 and continues with the next row.
				errorParse.add("Excel第【" + (i+2) + "】行" + "，信息解析失败（" + e.getMessage() + "）；");
				continue;
			}

			// Requires holder name, relation text, country, currency, at least one of product name
			// or code, and numeric quantity and market value.
			if (StringUtils.isBlank(pojo.getName())
					|| StringUtils.isBlank(pojo.getRelation())
					|| StringUtils.isBlank(pojo.getCountry())
					|| StringUtils.isBlank(pojo.getCurrency())
					|| (StringUtils.isBlank(pojo.getProductCode()) && StringUtils.isBlank(pojo.getProductName()))
					|| String.valueOf(pojo.getQuantity()).equals("null")
					|| String.valueOf(pojo.getMarketValue()).equals("null")) {

				// Rows listed here fail the import through the empty error.
				skipMap.put("empty", StringUtils.isBlank(skipMap.get("empty"))?Integer.toString(i+2):skipMap.get("empty")+"，"+(i+2));
				continue;
			}

			// The formatter rounds quantity to 2 and market value to 4 fraction digits, with
			// grouping off so the text parses back.
			NumberFormat nf = NumberFormat.getInstance();
			nf.setGroupingUsed(false);
			nf.setMaximumFractionDigits(2);
			pojo.setQuantity(Double.valueOf(nf.format(pojo.getQuantity())));
			nf.setMaximumFractionDigits(4);
			pojo.setMarketValue(Double.valueOf(nf.format(pojo.getMarketValue())));

			boolean overFlag = false;
			// Quantity must stay below 1E9 and market value below 1E11 after rounding.
			if (pojo.getQuantity() >= 1000000000 || pojo.getMarketValue() >= 1E11) {
				skipMap.put("overMax", StringUtils.isBlank(skipMap.get("overMax"))?Integer.toString(i+2):skipMap.get("overMax")+"，"+(i+2));
				overFlag = true;
			}

			// Overseas fund names may be up to 500 characters, against 50 for overseas stock
			// names.
			if (pojo.getName().length() > 50
					|| pojo.getRelation().length() > 2
					|| (StringUtils.isNotBlank(pojo.getProductCode()) && pojo.getProductCode().length() > 50)
					|| (StringUtils.isNotBlank(pojo.getProductName()) && pojo.getProductName().length() > 500)) {
				skipMap.put("overLength", StringUtils.isBlank(skipMap.get("overLength"))?Integer.toString(i+2):skipMap.get("overLength")+"，"+(i+2));
				overFlag = true;
			}

			// Rows inside every limit go on to the holder lookup and the key.
			if (!overFlag) {

				Map<String, Object> spouses = getSpouses();
				// Uses the raw relation text in the lookup key.
				ISpousePojo spouse = (ISpousePojo) spouses.get(pojo.getName() + "-" + pojo.getRelation());

				// Same holder fallback to the "11" placeholder.
				if (spouse == null
						|| (!"01".equals(spouse.getRelation()) && !"02".equals(spouse.getRelation()) && !"03".equals(spouse.getRelation()) && !"04".equals(spouse.getRelation()) && !"05".equals(spouse.getRelation()))
						|| (!"'0'".equals(spouse.getLiveToge()) && !"01".equals(spouse.getLiveToge()) && !"03".equals(spouse.getLiveToge()))) {
					spouse = new ISpousePojo();
					spouse.setId("11");
					spouse.setName(pojo.getName());
					spouse.setRelation("11");
				}

				// Each kept row gets a fresh id from GuidUtil.
				pojo.setId(GuidUtil.get());
				pojo.setBasicinfoId(basicinfoId);
				pojo.setSpouseId(spouse.getId());
				// The sheet relation text is replaced by the holder's relation code.
				pojo.setRelation(spouse.getRelation());
				pojo.setCreateDate(new Date());

				// Zero quantity or value only warns.
				if (pojo.getQuantity() == 0 || pojo.getMarketValue() == 0) {
					skipMap.put("zero", StringUtils.isBlank(skipMap.get("zero"))?String.valueOf(i+2):skipMap.get("zero")+"，"+(i+2));
				}

				// Country and currency text are swapped for codes; unknown text becomes null.
				pojo.setCountry(countryMap.get(pojo.getCountry()));
				pojo.setCurrency(currencyMap.get(pojo.getCurrency()));

				// Records rows whose country found no code, for a warning.
				if (pojo.getCountry() == null) {
					skipMap.put("matchFailCountry", StringUtils.isBlank(skipMap.get("matchFailCountry"))?String.valueOf(i+2):skipMap.get("matchFailCountry")+"，"+(i+2));
				}
				// Records rows whose currency found no code, for a warning.
				if (pojo.getCurrency() == null) {
					skipMap.put("matchFailCurrency", StringUtils.isBlank(skipMap.get("matchFailCurrency"))?String.valueOf(i+2):skipMap.get("matchFailCurrency")+"，"+(i+2));
				}


				String repeatId = "11".equals(spouse.getId())? spouse.getName() : spouse.getId();
				// The key ends with the row index, as in the other non-insurance importers.
				String repeatKey = StringUtils.join(new String[]{repeatId, pojo.getProductName(), pojo.getProductCode()}, ",") + "," + i;

				IOverseasFundPojo iFundPojo = repeatMap.get(repeatKey);
				if (iFundPojo != null) {
					repeatMap.put(repeatKey, iFundPojo);
					repeatInfoMap.put(repeatKey, repeatInfoMap.get(repeatKey) + "&" + (i+2));
				}
				else {
					// The first row for a key supplies the kept pojo.
					repeatMap.put(repeatKey, pojo);
					repeatInfoMap.put(repeatKey, Integer.toString(i+2));
				}
			}
		}

		repeatMap.forEach((k, v) -> {
			// Collects kept funds in first-appearance order and records shared keys.
			fundList.add(v);
			if (repeatInfoMap.get(k).contains("&")) {
				skipMap.put("mergeRow", StringUtils.isBlank(skipMap.get("mergeRow"))?repeatInfoMap.get(k):skipMap.get("mergeRow")+"，"+repeatInfoMap.get(k));
				if (v.getQuantity() >= 1000000000 || v.getMarketValue() >= 1E11) {
					skipMap.put("mergeOverMax", StringUtils.isBlank(skipMap.get("mergeOverMax"))?repeatInfoMap.get(k):skipMap.get("mergeOverMax")+"，"+repeatInfoMap.get(k));
				}
			}
		});

		conflictMapWhole.forEach((k, v) -> {
			if (conflictMapWhole.get(k).contains("&")) {
				skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict"))?conflictMapWhole.get(k):skipMap.get("conflict")+"，"+conflictMapWhole.get(k));
			}
		});

		conflictMapSingle.forEach((k, v) -> {
			if (conflictMapSingle.get(k).contains("&")) {
				skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict"))?conflictMapSingle.get(k):skipMap.get("conflict")+"，"+conflictMapSingle.get(k));
			}
		});

		// Turns the row lists into fund messages, including country and currency warnings.
		Map<String, Set<String>> tips = replaceOverSeasFundCollection(skipMap);

		if (errorParse.isEmpty() && tips.get("error").isEmpty()) {

			// The funds get creation times one second apart, ending at the current time.
			if (fundList.size() > 0) {
				long cdate = System.currentTimeMillis() - 1000 * fundList.size();
				for (IOverseasFundPojo fund : fundList) {
					cdate += 1000; //为了按照list的顺序插入而增加时间
					fund.setCreateDate(new Date(cdate));
					// Zero values become null for storage.
					if (fund.getMarketValue() == 0) {
						fund.setMarketValue(null);
					}
					if (fund.getQuantity() == 0) {
						fund.setQuantity(null);
					}
				}
				// Hands the list to the report only when there are no errors.
				InputReportPojo.getInstance().setOverseasFundList(fundList);
			}

			info.addAll(tips.get("warn"));

			resultMap.put("info", info);
			resultMap.put("result", "成功导入 " + fundList.size() + " 条");
			return resultMap;
		}
		else {

			// The report's overseas fund list is not touched on this path.
			errorParse.addAll(tips.get("error"));

			resultMap.put("error", errorParse);
			resultMap.put("result", "导入失败");
			return resultMap;
		}
	}


	/**
	 * 获取海外基金数据问题排查
	 * @param skipMap 跳过数据
	 * @return 错误及警告提示
	 */
	private Map<String, Set<String>> replaceOverSeasFundCollection(Map<String, String> skipMap) {

		// Same as replaceOverseasStockCollection with fund wording; the name limit quoted is 500
		// characters.
		Map<String, Set<String>> result = new HashMap<>();

		Set<String> error = new LinkedHashSet<>();
		Set<String> warn = new LinkedHashSet<>();

		if (skipMap.get("empty") != null && skipMap.get("empty").length() > 0) {
			// Rows with a blank field or a number that can't be read are listed here.
			error.add("Excel第【" + skipMap.get("empty") + "】行存在字段内容为空或数值列无法解析情况，格式有误（格式要求：基金名称与代码至少填写一项，其余项均不可为空且基金份额及净值项为合法数字）；");
		}

		if (skipMap.get("overLength") != null && skipMap.get("overLength").length() > 0) {
			error.add("Excel第【" + skipMap.get("overLength") + "】行存在字段内容超长情况，格式有误（长度要求：基金名称500字，基金代码50字，持有人姓名50字，称谓2字）；");
		}

		if (StringUtils.isNotBlank(skipMap.get("overMax"))) {

			// The quoted limits match the checks in importOverSeasFunds.
			error.add("Excel第【" + skipMap.get("overMax") + "】行，基金份额或净值超过最大值（基金份额12字[9位整数+2位小数]，净值16字[11位整数+4位小数]）；");
		}

		if (StringUtils.isNotBlank(skipMap.get("mergeOverMax"))) {

			String temp = skipMap.get("mergeOverMax");
			temp = temp.replace("&", "，");

			error.add("Excel第【" + temp + "】行，持有人基金信息一致，基金份额或净值求和后超过最大值（基金份额12字[9位整数+2位小数]，净值16字[11位整数+4位小数]）；");
		}

		if (StringUtils.isNotBlank(skipMap.get("conflict"))) {

			String temp = skipMap.get("conflict");
			temp = temp.replace("&", "，");

			error.add("Excel第【" + temp + "】行，持有人基金名称或代码存在冲突；");
		}

		if (StringUtils.isNotBlank(skipMap.get("mergeRow"))) {

			String temp = skipMap.get("mergeRow");
			temp = temp.replace("&", "，");

			warn.add("Excel第【" + temp + "】行，持有人基金信息一致，基金份额及净值已分别求和后保存；");
		}

		if (StringUtils.isNotBlank(skipMap.get("misMatch"))) {

			warn.add("Excel第【" + skipMap.get("misMatch") + "】行，姓名或称谓不符合录入要求，已跳过导入；");
		}

		if (StringUtils.isNotBlank(skipMap.get("zero"))) {

			warn.add("Excel第【" + skipMap.get("zero") + "】行，基金份额或净值为零，请确认文件信息；");
		}

		if (StringUtils.isNotBlank(skipMap.get("matchFailCountry"))) {

			// Unmatched countries only warn; those rows are imported with an empty country.
			warn.add("Excel第【" + skipMap.get("matchFailCountry") + "】行，国家（地区）填写错误，此行数据的国家（地区）需要手动维护；");
		}

		if (StringUtils.isNotBlank(skipMap.get("matchFailCurrency"))) {

			warn.add("Excel第【" + skipMap.get("matchFailCurrency") + "】行，币种填写错误，此行数据的币种需要手动维护；");
		}

		result.put("error", error);
		result.put("warn", warn);

		return result;
	}

	/**
	 * 导入海外保险信息
	 * @param filePath 文件路径
	 */
	public Map<String, Object> importOverseasInsurances(String filePath) {

		// Requires the report's basicinfo before reading.
		String basicinfoId = InputReportPojo.getInstance().getBasicinfo().getId();

		Map<String, Object> resultMap = new HashMap<>();

		Set<String> info = new LinkedHashSet<>();
		Map<String, String> skipMap = new HashMap<>();
		// Insertion-ordered map of kept policies by holder, name and code.
		Map<String, IOverseasInsurancePojo> repeatMap = new LinkedHashMap<>();
		Map<String, String> repeatInfoMap = new HashMap<>();
		// Maps partial keys to row lists. An entry that collects a second row after "&" is listed
		// under "conflict" in skipMap.
		Map<String, String> conflictMapWhole = new HashMap<>();
		// Holds partial keys that came from rows whose own key had an empty slot, so that later
		// rows can be linked to them.
		Map<String, String> conflictMapSingle = new HashMap<>();
		// 保险信息Batch
		List<IOverseasInsurancePojo> insuranceList = new ArrayList<>();

		List<Map<String, Object>> excel = new ArrayList<>();

		Set<String> errorParse = new LinkedHashSet<>();

		// 读取excel文件数据（格式验证通过后进行数据入库）
		try {

			// Reads the sheet with the overseas insurance layout.
			excel =  ExcelUtil.readExcel(filePath, (Integer)CommonConstants.OVERSEAS_INSURANCE_EXCEL.get("titlerow"), (Integer) CommonConstants.OVERSEAS_INSURANCE_EXCEL.get("startrow"), (Integer) CommonConstants.OVERSEAS_INSURANCE_EXCEL.get("startcol"), (Integer) CommonConstants.OVERSEAS_INSURANCE_EXCEL.get("sheetnum") , (Map<String, String>) CommonConstants.OVERSEAS_INSURANCE_EXCEL.get("column"));
			// An unreadable or empty file stops the import.
			if (excel == null || excel.size() == 0) {
				info.add("Excel文件解析失败或文件内无数据。");
			}
			else {
				// Drops trailing blank rows before the last row is checked.
				while (excel.size() >= 1 && excel.get(excel.size()-1).isEmpty()) {
					excel.remove(excel.size() - 1);
				}
				if (excel.size() == 0) {
					info.add("Excel文件内无数据。");
				}
				else if (CommonConstants.OVERSEAS_INSURANCE_EXCEL.get("column") != null) {
					String keys = "";
					// Only the last row's keys are compared with the layout's column values.
					for (String key : excel.get(excel.size()-1).keySet()) {
						if (!((Map<String, String>)CommonConstants.OVERSEAS_INSURANCE_EXCEL.get("column")).containsValue(key)) {
							keys += StringUtils.isNotBlank(keys)?"、【" + key + "】":"【" + key + "】";
						}
					}
					if (StringUtils.isNotBlank(keys)) {
						info.add("Excel文件模板列" + keys + "与当前事项不匹配，请确认。");
					}
				}
			}
		} catch (Exception e) {
			// Read and cast failures become one generic error.
			e.printStackTrace();
			info.add("读取Excel文件错误。");
		}

		// 读取Excel过程中如果有错误信息，直接返回错误信息不进行下步操作
		if (!info.isEmpty()) {
			// Returns before any row processing.
			resultMap.put("error", info);
			resultMap.put("result", "导入失败");
			return resultMap;
		}

		// Country codes are looked up by exact name.
		Map<String, String> countryMap = getCountryMap();
		// Currency codes are looked up by the part of codeName before "|".
		Map<String, String> currencyMap = getCurrencyMap();


		// 读取excel文件中的每行信息
		for (int i = 0; i < excel.size(); i++) {
			IOverseasInsurancePojo pojo = null;
			try {
				// Converts the row without trimming.
				pojo = BeanUtil.mapToBean(excel.get(i), IOverseasInsurancePojo.class, true);
			} catch (Exception e) {
				Console.error(e.toString());
				errorParse.add("Excel第【" + (i+2) + "】行" + "，信息解析失败（" + e.getMessage() + "）；");
				continue;
			}

			// Every text field and the investment are required.
			if (StringUtils.isBlank(pojo.getName())
					|| StringUtils.isBlank(pojo.getRelation())
					|| StringUtils.isBlank(pojo.getCountry())
					|| StringUtils.isBlank(pojo.getCurrency())
					|| StringUtils.isBlank(pojo.getProductCode())
					|| StringUtils.isBlank(pojo.getProductName())
					|| StringUtils.isBlank(pojo.getProductCompany())
					|| String.valueOf(pojo.getInvestment()).equals("null")) {

				// Rows with a blank field or a number that can't be read fail the import.
				skipMap.put("empty", StringUtils.isBlank(skipMap.get("empty"))?Integer.toString(i+2):skipMap.get("empty")+"，"+(i+2));
				continue;
			}

			// Grouping is off so the formatted investment parses back.
			NumberFormat nf = NumberFormat.getInstance();
			nf.setGroupingUsed(false);
			nf.setMaximumFractionDigits(4);
			// Investment is rounded to 4 fraction digits, e.g. 5.123456 becomes 5.1235.
			pojo.setInvestment(Double.valueOf(nf.format(pojo.getInvestment())));

			boolean overFlag = false;
			// Investment must stay below 1E11.
			if (pojo.getInvestment() >= 1E11) {
				skipMap.put("overMax", StringUtils.isBlank(skipMap.get("overMax"))?Integer.toString(i+2):skipMap.get("overMax")+"，"+(i+2));
				overFlag = true;
			}

			// Limits: name 50, relation text 2, code 50, product name 500, company 200 characters.
			if (pojo.getName().length() > 50
					|| pojo.getRelation().length() > 2
					|| (StringUtils.isNotBlank(pojo.getProductCode()) && pojo.getProductCode().length() > 50)
					|| (StringUtils.isNotBlank(pojo.getProductName()) && pojo.getProductName().length() > 500)
					|| (pojo.getProductCompany().length() > 200)) {
				skipMap.put("overLength", StringUtils.isBlank(skipMap.get("overLength"))?Integer.toString(i+2):skipMap.get("overLength")+"，"+(i+2));
				overFlag = true;
			}

			// Flagged rows are neither linked nor kept.
			if (!overFlag) {

				Map<String, Object> spouses = getSpouses();
				// Holder lookup by name and raw relation text.
				ISpousePojo spouse = (ISpousePojo) spouses.get(pojo.getName() + "-" + pojo.getRelation());

				// Falls back to the "11" placeholder holder under the usual conditions.
				if (spouse == null
						|| (!"01".equals(spouse.getRelation()) && !"02".equals(spouse.getRelation()) && !"03".equals(spouse.getRelation()) && !"04".equals(spouse.getRelation()) && !"05".equals(spouse.getRelation()))
						|| (!"'0'".equals(spouse.getLiveToge()) && !"01".equals(spouse.getLiveToge()) && !"03".equals(spouse.getLiveToge()))) {
					spouse = new ISpousePojo();
					spouse.setId("11");
					spouse.setName(pojo.getName());
					spouse.setRelation("11");
				}

				pojo.setId(GuidUtil.get());
				pojo.setBasicinfoId(basicinfoId);
				pojo.setSpouseId(spouse.getId());
				// Relation switches from the sheet text to the holder's code.
				pojo.setRelation(spouse.getRelation());
				pojo.setCreateDate(new Date());

				// Zero investment warns but the row is kept with 0.
				if (pojo.getInvestment() == 0) {
					skipMap.put("zero", StringUtils.isBlank(skipMap.get("zero"))?String.valueOf(i+2):skipMap.get("zero")+"，"+(i+2));
				}

				// Unknown country or currency text becomes null and produces a warning.
				pojo.setCountry(countryMap.get(pojo.getCountry()));
				pojo.setCurrency(currencyMap.get(pojo.getCurrency()));

				if (pojo.getCountry() == null) {
					skipMap.put("matchFailCountry", StringUtils.isBlank(skipMap.get("matchFailCountry"))?String.valueOf(i+2):skipMap.get("matchFailCountry")+"，"+(i+2));
				}
				if (pojo.getCurrency() == null) {
					skipMap.put("matchFailCurrency", StringUtils.isBlank(skipMap.get("matchFailCurrency"))?String.valueOf(i+2):skipMap.get("matchFailCurrency")+"，"+(i+2));
				}

				String repeatId = "11".equals(spouse.getId())? spouse.getName() : spouse.getId();
				// No row index and no company in the key: rows with the same holder, product name
				// and code merge whatever their company, and their investments are summed.
				String repeatKey = StringUtils.join(new String[]{repeatId, pojo.getProductName(), pojo.getProductCode()}, ",");

				// A hit means an earlier row with the same key was kept.
				IOverseasInsurancePojo iInsurancePojo = repeatMap.get(repeatKey);
				if (iInsurancePojo != null) {
					// The sum goes into the first row's pojo; rows 3 and 8 with 100 and 40 leave
					// 140 and the list "3&8".
					iInsurancePojo.setInvestment(iInsurancePojo.getInvestment() + pojo.getInvestment());
					repeatMap.put(repeatKey, iInsurancePojo);
					repeatInfoMap.put(repeatKey, repeatInfoMap.get(repeatKey) + "&" + (i+2));
				}
				else {
					// 名称或代码只与已有行部分一致时记为冲突，冲突行不导入
					if (repeatKey.contains(",," ) || repeatKey.endsWith(",")) {
						// This branch handles a key with an empty slot, one containing ",," or
						// ending in a comma. If a full row already registered that partial key,
						// this row joins that entry and is skipped, not imported.
						if (conflictMapWhole.containsKey(repeatKey)) {
							conflictMapWhole.put(repeatKey, conflictMapWhole.get(repeatKey) + "&" + (i+2));
							continue;
						}
						else {
							// Otherwise the partial key is remembered so a later full row can be
							// linked to it, and this row is still imported.
							conflictMapSingle.put(repeatKey, Integer.toString(i+2));
						}
					}
					else {
						// For holder h, name n and code c, the partial keys are "h,,c" and "h,n,",
						// the same strings StringUtils.join gives as the key of a row with only
						// the code or only the name.
						String conflictKey1 = StringUtils.join(new String[] {repeatId, "", pojo.getProductCode()}, ",");
						String conflictKey2 = StringUtils.join(new String[] {repeatId, pojo.getProductName(), ""}, ",");

						// A full row whose code key matches an earlier partial row joins that
						// row's entry, registers its name key and is skipped.
						if (conflictMapSingle.containsKey(conflictKey1)) {
							conflictMapSingle.put(conflictKey1, conflictMapSingle.get(conflictKey1) + "&" + (i+2));

							conflictMapWhole.put(conflictKey2, Integer.toString(i+2));
							continue;
						}
						else if (conflictMapSingle.containsKey(conflictKey2)) {
							// The same handling when the name key matches an earlier partial row.
							conflictMapSingle.put(conflictKey2, conflictMapSingle.get(conflictKey2) + "&" + (i+2));

							conflictMapWhole.put(conflictKey1, Integer.toString(i+2));
							continue;
						}
						else {
							// No match: both partial keys point to this row so a later partial row
							// can find it.
							conflictMapWhole.put(conflictKey1, Integer.toString(i+2));
							conflictMapWhole.put(conflictKey2, Integer.toString(i+2));
						}
					}
					// Reached only by rows that were not skipped as conflicts; each becomes the
					// kept pojo for its key.
					repeatMap.put(repeatKey, pojo);
					repeatInfoMap.put(repeatKey, Integer.toString(i+2));
				}
			}
		}

		// Builds the list in first-appearance order and reports merged row groups.
		repeatMap.forEach((k, v) -> {
			insuranceList.add(v);
			if (repeatInfoMap.get(k).contains("&")) {
				skipMap.put("mergeRow", StringUtils.isBlank(skipMap.get("mergeRow"))?repeatInfoMap.get(k):skipMap.get("mergeRow")+"，"+repeatInfoMap.get(k));
				// A summed investment of 1E11 or more is reported under mergeOverMax.
				if (v.getInvestment() >= 1E11) {
					skipMap.put("mergeOverMax", StringUtils.isBlank(skipMap.get("mergeOverMax"))?repeatInfoMap.get(k):skipMap.get("mergeOverMax")+"，"+repeatInfoMap.get(k));
				}
			}
		});

		// Only entries with "&" are collected into skipMap under "conflict".
		conflictMapWhole.forEach((k, v) -> {
			if (conflictMapWhole.get(k).contains("&")) {
				skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict"))?conflictMapWhole.get(k):skipMap.get("conflict")+"，"+conflictMapWhole.get(k));
			}
		});

		conflictMapSingle.forEach((k, v) -> {
			if (conflictMapSingle.get(k).contains("&")) {
				skipMap.put("conflict", StringUtils.isBlank(skipMap.get("conflict"))?conflictMapSingle.get(k):skipMap.get("conflict")+"，"+conflictMapSingle.get(k));
			}
		});

		// Turns the row lists into overseas insurance messages.
		Map<String, Set<String>> tips = replaceOverseasInsuranceCollection(skipMap);

		// Any conversion failure or mapped error blocks the import.
		if (errorParse.isEmpty() && tips.get("error").isEmpty()) {

			if (insuranceList.size() > 0) {
				// Creation times run one second apart and end at the current time.
				long cdate = System.currentTimeMillis() - 1000 * insuranceList.size();
				for (IOverseasInsurancePojo insurance : insuranceList) {
					cdate += 1000; //为了按照list的顺序插入而增加时间
					insurance.setCreateDate(new Date(cdate));
				}
				// Investments are stored as summed, with zeros kept.
				InputReportPojo.getInstance().setOverseasInsuranceList(insuranceList);
			}

			info.addAll(tips.get("warn"));

			resultMap.put("info", info);
			resultMap.put("result", "成功导入 " + insuranceList.size() + " 条");
			return resultMap;
		}
		else {

			// Conversion failures are listed before the mapped errors.
			errorParse.addAll(tips.get("error"));

			resultMap.put("error", errorParse);
			resultMap.put("result", "导入失败");
			return resultMap;
		}
	}


	/**
	 * 获取海外保险数据问题排查
	 * @param skipMap 跳过数据
	 * @return 错误及警告提示
	 */
	private Map<String, Set<String>> replaceOverseasInsuranceCollection(Map<String, String> skipMap) {

		// Errors cover empty, overLength, overMax and mergeOverMax; warnings cover merges, zero
		// investment, and unmatched country or currency.
		Map<String, Set<String>> result = new HashMap<>();

		Set<String> error = new LinkedHashSet<>();
		Set<String> warn = new LinkedHashSet<>();

		if (skipMap.get("empty") != null && skipMap.get("empty").length() > 0) {
			error.add("Excel第【" + skipMap.get("empty") + "】行存在字段内容为空或数值列无法解析情况，格式有误（格式要求：各项均不可为空且累计缴纳保费、投资金额项为合法数字）；");
		}

		if (skipMap.get("overLength") != null && skipMap.get("overLength").length() > 0) {
			// The quoted lengths match the checks in importOverseasInsurances.
			error.add("Excel第【" + skipMap.get("overLength") + "】行存在字段内容超长情况，格式有误（长度要求：保险名称500字，保险代码50字，投保人姓名50字，称谓2字，保险公司名称200字）；");
		}

		if (StringUtils.isNotBlank(skipMap.get("overMax"))) {

			error.add("Excel第【" + skipMap.get("overMax") + "】行，累计缴纳保费、投资金额数值超过最大值（累计缴纳保费、投资金额16字[11位整数+4位小数]）；");
		}

		if (StringUtils.isNotBlank(skipMap.get("mergeOverMax"))) {

			String temp = skipMap.get("mergeOverMax");
			temp = temp.replace("&", "，");

			// Reported when a summed investment reaches the limit even though each row was within
			// it.
			error.add("Excel第【" + temp + "】行，保险信息一致，累计缴纳保费、投资金额数值求和后超过最大值（累计缴纳保费、投资金额16字[11位整数+4位小数]）；");
		}

		if (StringUtils.isNotBlank(skipMap.get("mergeRow"))) {

			String temp = skipMap.get("mergeRow");
			temp = temp.replace("&", "，");

			warn.add("Excel第【" + temp + "】行，保险信息一致，累计缴纳保费、投资金额已求和后保存；");
		}

		if (StringUtils.isNotBlank(skipMap.get("misMatch"))) {

			warn.add("Excel第【" + skipMap.get("misMatch") + "】行，姓名或称谓不符合录入要求，已跳过导入；");
		}

		if (StringUtils.isNotBlank(skipMap.get("zero"))) {

			warn.add("Excel第【" + skipMap.get("zero") + "】行，累计缴纳保费、投资金额为零，请确认文件信息；");
		}

		if (StringUtils.isNotBlank(skipMap.get("matchFailCountry"))) {

			// Unmatched countries only warn; those rows are imported with an empty country.
			warn.add("Excel第【" + skipMap.get("matchFailCountry") + "】行，国家（地区）填写错误，此行数据的国家（地区）需要手动维护；");
		}

		if (StringUtils.isNotBlank(skipMap.get("matchFailCurrency"))) {

			warn.add("Excel第【" + skipMap.get("matchFailCurrency") + "】行，币种填写错误，此行数据的币种需要手动维护；");
		}

		result.put("error", error);
		result.put("warn", warn);

		return result;
	}
}
