/*
 * Validation checks for passport entries in the abroad-number list of the InputReportPojo
 * singleton. Each method returns an error message, or an empty string when the value passes or a
 * needed date is missing. The index-based methods read the entry at that position, so the index
 * must be within the list's bounds. The date checks turn the stored dates into LocalDate through
 * PojoUtils before comparing them.
 */
package com.talnonor.zzbeditor.components.input.abroadno;

import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;

public class CheckAbroad {
	/**
	 * 检查护照号码长度
	 */
	public String startDateCheck1(String cardNo) {
	        // A null cardNo throws here, and an empty string counts as too short.
	        if (cardNo.length()<9) {
				return "护照号不能少于9位，\n请检查是否正确";
			}
		return "";
	}
	/**
	 * 检查护照号码是否已经存在
	 */
	public String cardNoCheck2(String cardNo) {
		List<IAbroadNoPojo> list = InputReportPojo.getInstance().getAbroadNoList();
		// Any stored entry with an equal number is reported, including the entry being edited if
		// its number is already in the list.
		for (IAbroadNoPojo abroadNoPojo : list) {
			if (cardNo.equals(abroadNoPojo.getCardNo())) {
				return "当前报告验证证件号码重复";
			}
		}
		return "";
	}
	/**
	 * 校验签发日期和有限期限,签发至少5年
	 * @param index
	 */
	public String issueDate1(int index) {
		List<IAbroadNoPojo> list = InputReportPojo.getInstance().getAbroadNoList();
		IAbroadNoPojo abroadNoPojo = list.get(index);
		abroadNoPojo.getValidityDate();
		// A row missing either date is not flagged, so half-filled rows raise no message.
		if (abroadNoPojo.getIssueDate() ==null ||abroadNoPojo.getValidityDate() ==null ) {
			return "";
		}
		LocalDate sDate =PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
		LocalDate eDate = PojoUtils.localDateToDate(abroadNoPojo.getValidityDate());
		// Example: issued 2020-03-01 gives 2025-03-01, so a validity date of 2025-03-01 fails and
		// 2025-03-02 passes; the validity date must fall strictly after the fifth anniversary.
		sDate = sDate.plusYears(5);
		if (!sDate.isBefore(eDate)) {
			return "护照有效期小于5年，请确认\n是否填写正确";
		}
		return "";
	}

	/**
	 * 校验签发日期小于当前
	 * @param index
	 */
	public String issueDate2(int index) {
		List<IAbroadNoPojo> list = InputReportPojo.getInstance().getAbroadNoList();
		IAbroadNoPojo abroadNoPojo = list.get(index);
		abroadNoPojo.getValidityDate();
		if (abroadNoPojo.getIssueDate() ==null ||abroadNoPojo.getValidityDate() ==null ) {
			return "";
		}
		LocalDate sDate =PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
		LocalDate eDate = LocalDate.now();
		// isBefore is strict, so an issue date equal to today also returns the message.
		if (!sDate.isBefore(eDate)) {
			return "签发日期不能大于当前填报日期";
		}
		return "";
	}

	/**
	 * 校验有效期大于签发日期
	 * @param index
	 */
	public String issueDate3(int index) {
		List<IAbroadNoPojo> list = InputReportPojo.getInstance().getAbroadNoList();
		IAbroadNoPojo abroadNoPojo = list.get(index);
		abroadNoPojo.getValidityDate();
		if (abroadNoPojo.getIssueDate() ==null ||abroadNoPojo.getValidityDate() ==null ) {
			return "";
		}
		LocalDate sDate =PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
		LocalDate eDate = PojoUtils.localDateToDate(abroadNoPojo.getValidityDate());
		// Equal issue and validity dates also fail, because the check is strict.
		if (!sDate.isBefore(eDate)) {
			return "证件有效期应大于\n签发日期";
		}
		return "";
	}
}
