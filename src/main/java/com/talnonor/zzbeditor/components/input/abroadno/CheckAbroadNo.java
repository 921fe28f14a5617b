/*
 * Static validators for passport numbers and dates, run against the input report and duly report
 * singletons. Each returns a message, or an empty string when the check passes or the data is
 * incomplete. cardNoCheck1 and cardNoCheck2 test a raw number string. The index-based checks look
 * up one entry and compare it with its sibling entries, with today's date, or with the trips in
 * the abroad list. custodianIsRequired decides from the safekeeping code and the custodian field.
 */
package com.talnonor.zzbeditor.components.input.abroadno;

import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroadNo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 校验护照证件号码的入口
 */
public class CheckAbroadNo {
	/**
	 * 检查护照号码长度
	 */
	public static String cardNoCheck1(String cardNo) {
		// An empty number passes, so a blank field is not flagged for length; a null number
		// throws.
		if (cardNo.length()<9 && cardNo.length() != 0) {
			return "护照号不能少于9位，\n请检查是否正确";
		}
		return "";
	}
	/**
	 * 检查护照号码是否已经存在
	 */
	public static String cardNoCheck2(String cardNo) {

		// Numbers shorter than 9 skip the duplicate search and are left to the length check.
		if (cardNo.length() < 9) {
			return "";
		}
		List<IAbroadNoPojo> list = InputReportPojo.getInstance().getAbroadNoList();
		for (IAbroadNoPojo abroadNoPojo : list) {
			if (cardNo.equals(abroadNoPojo.getCardNo())) {
				return "当前报告验证证件号码重复";
			}
		}
		return "";
	}
	/**
	 * 检查护照是否和其他护照证件号码重复
	 */
	public static String cardNoCheck3(int index) {
		List<IAbroadNoPojo> list = InputReportPojo.getInstance().getAbroadNoList();
		String cardNo = list.get(index).getCardNo();
		if (StringUtils.isBlank(cardNo)) {
			return "";
		}
		// The entry at index is skipped so that it never matches itself; for numbers [A, B, A] and
		// index 2, the match at position 0 returns the message.
		for (int i=0;i<list.size();i++) {
			IAbroadNoPojo abroadNoPojo= list.get(i);
			if (i == index) {
				continue;
			}
			if (cardNo.equals(abroadNoPojo.getCardNo())) {
				return "当前报告验证证件号码重复";
			}
		}
		return "";
	}
	/**
	 * 检查DulyReport中护照是否和其他护照证件号码重复
	 */
	public static String cardNoCheck4(int index) {
		// Same rule as cardNoCheck3, applied to the duly report's passport list instead of the
		// input report's.
		List<DulyAbroadNo> list = DulyReportPojo.getInstance().getDulyAbroadNoList();
		String cardNo = list.get(index).getCardNo();
		if (StringUtils.isBlank(cardNo)) {
			return "";
		}
		for (int i=0;i<list.size();i++) {
			DulyAbroadNo abroadNoPojo= list.get(i);
			if (i == index) {
				continue;
			}
			if (cardNo.equals(abroadNoPojo.getCardNo())) {
				return "当前报告验证证件号码重复";
			}
		}
		return "";
	}
	/**
	 * 校验签发日期和有限期限,签发至少5年
	 */
	public static String issueDate1(int index) {
		List<IAbroadNoPojo> list = InputReportPojo.getInstance().getAbroadNoList();
		IAbroadNoPojo abroadNoPojo = list.get(index);
		abroadNoPojo.getValidityDate();
		if (abroadNoPojo.getIssueDate() ==null ||abroadNoPojo.getValidityDate() ==null ) {
			return "";
		}
		LocalDate sDate =PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
		LocalDate eDate = PojoUtils.localDateToDate(abroadNoPojo.getValidityDate());
		// The validity date must fall strictly after issue date plus five years; issued 2020-03-01
		// needs a validity date of 2025-03-02 or later.
		sDate = sDate.plusYears(5);
		if (!sDate.isBefore(eDate)) {
			return "护照有效期小于5年，请确认\n是否填写正确";
		}
		return "";
	}

	/**
	 * 校验签发日期小于当前
	 */
	public static String issueDate2(int index) {
		List<IAbroadNoPojo> list = InputReportPojo.getInstance().getAbroadNoList();
		IAbroadNoPojo abroadNoPojo = list.get(index);
		abroadNoPojo.getValidityDate();
		if (abroadNoPojo.getIssueDate() ==null ||abroadNoPojo.getValidityDate() ==null ) {
			return "";
		}
		LocalDate sDate =PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
		LocalDate eDate = LocalDate.now();
		if (!sDate.isBefore(eDate)) {
			return "签发日期不能大于当前填报日期";
		}
		return "";
	}

	/**
	 * 校验签发日期不能大于当前填报日期
	 * @param sDate
	 */
	public static String issueDate2(LocalDate sDate) {
		// Passing null throws; today's date fails because isBefore is strict.
		LocalDate eDate = LocalDate.now();
		if (!sDate.isBefore(eDate)) {
			return "签发日期不能大于当前填报日期";
		}
		return "";
	}
	/**
	 * 校验有效期大于签发日期
	 * @param index
	 */
	public static String issueDate3(int index) {
		List<IAbroadNoPojo> list = InputReportPojo.getInstance().getAbroadNoList();
		IAbroadNoPojo abroadNoPojo = list.get(index);
		abroadNoPojo.getValidityDate();
		if (abroadNoPojo.getIssueDate() ==null ||abroadNoPojo.getValidityDate() ==null ) {
			return "";
		}
		LocalDate sDate =PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
		LocalDate eDate = PojoUtils.localDateToDate(abroadNoPojo.getValidityDate());
		if (!sDate.isBefore(eDate)) {
			return "证件有效期应大于\n签发日期";
		}
		return "";
	}
	
	/**
	 * 校验护照签发日期至有效期与出国起止日期是否有重叠
	 * @param index
	 */
	public static String issueDate4(int index) {
		List<IAbroadNoPojo> list = InputReportPojo.getInstance().getAbroadNoList();
		IAbroadNoPojo abroadNoPojo = list.get(index);
		List<IAbroadPojo> list2 = InputReportPojo.getInstance().getAbroadList();
		// With no trips recorded there is nothing to compare against.
		if (list2.size() == 0) {
			return "";
		}
		if (abroadNoPojo.getIssueDate() ==null ||abroadNoPojo.getValidityDate() ==null ) {
			return "";
		}
		LocalDate sDate =PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
		LocalDate eDate = PojoUtils.localDateToDate(abroadNoPojo.getValidityDate());
		// Trips missing either date are skipped, and the first trip whose range
		// DateUtils.hasOverlap reports as overlapping the passport's issue-to-validity range
		// returns the message.
		for (IAbroadPojo abroadPojo : list2) {
			if (abroadPojo.getStartDate() ==null ||abroadPojo.getEndDate() ==null ) {
				continue;
			}
			LocalDate asDate =PojoUtils.localDateToDate(abroadPojo.getStartDate());
			LocalDate aeDate = PojoUtils.localDateToDate(abroadPojo.getEndDate());
			if (DateUtils.hasOverlap(sDate, eDate, asDate, aeDate)) {
				return "第3项.出国情况中使用此护照的出国起止日期不正确，\r\n请先维护第3项.出国情况中的信息。";
			}
		}
		return "";
	}


	/**
	 * 校验签发日期，结果未被使用
	 */
	public static void checkIssueDate(LocalDate sDate) {
		String msg = issueDate2(sDate);
		if(!StringUtils.isBlank(msg)) {
		}
	}
	
	
	/**
	 * Returns false only for an IAbroadNoPojo whose safekeep code is not "01" or whose custodian
	 * is filled in. It returns true for code "01" with a blank custodian, and for any other object
	 * type, including null.
	 */
	public static Boolean custodianIsRequired(Object object) {
		if (object instanceof IAbroadNoPojo) {
			IAbroadNoPojo iAbroadNoPojo = (IAbroadNoPojo) object;
			if (!"01".equals(iAbroadNoPojo.getSafekeep())) {
				return false;
			}
			if (!StringUtils.isBlank(iAbroadNoPojo.getCustodian())) {
				return false;
			}
		}
		return true;
	}
	
}
