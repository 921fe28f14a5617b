/*
 * Keeps static, process-wide records of the last unit and report date the user worked with. The
 * deprecated update/get pair stores one unit id and date on the SystemDataPojo index data and
 * writes it out through TaskUtil. The newer path keeps three separate sets (plain input, duly,
 * supply) of unit id, name and date in an in-memory concurrent map, which initLastInput must
 * create before any update call. Three public discard ids are kept alongside and reset together by
 * clearDiscardUnitId.
 */
package com.talnonor.zzbeditor.components.guide;

import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.TaskUtil;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.lang3.StringUtils;

public class MyUnitUtils {

	/**
	 * Public mutable statics; clearDiscardUnitId resets all three together.
	 */
	public static String discardUnitId;
	public static String discardDulyUnitId;
	public static String discardSupplyUnitId;

	/**
	 * 用于存储单位id
	 * 
	 * @param unitId
	 */
	@Deprecated
	public static void update(String unitId, Date reportDate) {
		// An empty unit id or a null date stops the call here, so nothing is stored or written.
		if (StringUtils.isEmpty(unitId) || reportDate==null) {
			return;
		}
		// When no date is stored yet, the first call records the pair and returns before the
		// system file write.
		if (SystemDataPojo.getInstance().getIndexdata().getLastReportDate() == null) {
			SystemDataPojo.getInstance().getIndexdata()
					.setLastReportDate(reportDate);
			SystemDataPojo.getInstance().getIndexdata().setLastUnitId(unitId);
			return;
		} else {
			// Later calls replace the pair only for a same-or-later date. With 10:00 stored, a
			// 09:00 call keeps the old pair, while a 10:00 call replaces the unit id because >=
			// admits equal dates.
			if (reportDate.getTime() >= SystemDataPojo.getInstance().getIndexdata().getLastReportDate()
					.getTime()) {
				SystemDataPojo.getInstance().getIndexdata()
						.setLastReportDate(reportDate);
				SystemDataPojo.getInstance().getIndexdata()
						.setLastUnitId(unitId);
			}
		}

		// Reached on every call after the first, including calls whose older date changed nothing.
		TaskUtil.writeSystemFile(MyUnitUtils.class, "update");
	}

	@Deprecated
	public static String get() {
		return SystemDataPojo.getInstance().getIndexdata()
				.getLastUnitId();
	}

	// 输入页面：记录最后填写的unitId/Date
	private static ConcurrentMap<String, Object> lastInputTempData;

	/**
	 * Creates a fresh map and drops any earlier values. Until this runs the map is null: update
	 * calls throw NullPointerException, while the getters catch it and return null.
	 */
	public static void initLastInput() {
		lastInputTempData = new ConcurrentHashMap<String, Object>();
	}

	/**
	 * Each value is stored only when non-empty or non-null, so a later call with a blank name
	 * keeps the earlier name, and the map never receives the null values that ConcurrentHashMap
	 * would reject.
	 */
	public static void updateLastInput(String unitId, Date reportDate, String unitName) {
		// Hutool's Console prints this to standard error on every call, even when the id is empty.
		Console.error("updateLastInput," + unitId + "");
		if (StringUtils.isNotEmpty(unitId)) {
			lastInputTempData.put("unitId", unitId);
		}
		if (StringUtils.isNotEmpty(unitName)) {
			lastInputTempData.put("unitName", unitName);
		}
		if (reportDate != null) {
			lastInputTempData.put("reportDate", reportDate);
		}
	}
	
	// 输入页面：记录最后填写的unitId/Date
		public static void updateLastDuly(String unitId, Date reportDate, String unitName) {
			Console.error("updateLastDuly," + unitId + "");
			if (StringUtils.isNotEmpty(unitId)) {
				// Duly values use their own suffixed keys, so they never overwrite the plain input
				// entries.
				lastInputTempData.put("unitIdDuly", unitId);
			}
			if (StringUtils.isNotEmpty(unitName)) {
				lastInputTempData.put("unitNameDuly", unitName);
			}
			if (reportDate != null) {
				lastInputTempData.put("reportDateDuly", reportDate);
			}
		}

	/**
	 * Same rules as updateLastInput, stored apart under Supply-suffixed keys.
	 */
	public static void updateLastSupply(String unitId, Date reportDate, String unitName) {
		Console.error("updateLastSupply," + unitId + "");
		if (StringUtils.isNotEmpty(unitId)) {
			lastInputTempData.put("unitIdSupply", unitId);
		}
		if (StringUtils.isNotEmpty(unitName)) {
			lastInputTempData.put("unitNameSupply", unitName);
		}
		if (reportDate != null) {
			lastInputTempData.put("reportDateSupply", reportDate);
		}
	}
	
	/**
	 * A never-set key yields null; any exception, including one from an uninitialised map, is
	 * printed and also yields null.
	 */
	public static String getLastInputUnitId() {
		String unitId = null;
		try {
			if (!lastInputTempData.containsKey("unitId"))
				return null;
			unitId = lastInputTempData.get("unitId").toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return unitId;
	}

	public static String getLastInputUnitName() {
		String unitName = null;
		try {
			if (!lastInputTempData.containsKey("unitName"))
				return null;
			unitName = lastInputTempData.get("unitName").toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return unitName;
	}
	
	public static Date getLastDulyReportDate() {
		Date reportDate = null;
		try {
			if (!lastInputTempData.containsKey("reportDateDuly"))
				return null;

			// The cast matches what updateLastDuly stores, since only Date values go under this
			// key.
			reportDate = (Date) lastInputTempData.get("reportDateDuly");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return reportDate;
	}

	public static Date getLastInputReportDate() {
		Date reportDate = null;
		try {
			if (!lastInputTempData.containsKey("reportDate"))
				return null;

			reportDate = (Date) lastInputTempData.get("reportDate");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return reportDate;
	}
	
	public static Date getLastSupplyReportDate() {
		Date reportDate = null;
		try {
			if (!lastInputTempData.containsKey("reportDateSupply"))
				return null;

			reportDate = (Date) lastInputTempData.get("reportDateSupply");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return reportDate;
	}

	/**
	 * Resets all three discard ids in one step.
	 */
	public static void clearDiscardUnitId() {
		discardUnitId = null;
		discardDulyUnitId = null;
		discardSupplyUnitId = null;
	}
}
