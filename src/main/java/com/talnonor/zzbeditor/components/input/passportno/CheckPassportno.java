/*
 * Static validators for the passport-number and pass-number sections. Each message check returns
 * an empty string when the value passes and a user-facing message when it does not. The
 * index-based methods read the row from the report singletons (InputReportPojo or DulyReportPojo)
 * at call time, so the row must already be in the list, and an out-of-range index throws. The date
 * checks convert stored dates through PojoUtils.localDateToDate and pass when either date is
 * missing. custodianIsRequired returns a Boolean instead of a message.
 */
package com.talnonor.zzbeditor.components.input.passportno;

import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassportNo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 验证重复性用的 首页验证用的
 *
 */
public class CheckPassportno {

	/**
	 * Only the length is checked: 8 characters warns and 9 passes. A null value throws
	 * NullPointerException.
	 */
	public static String cardNoCheck1(String value) {
		if (value.length() < 9) {
			return "护照号不能少于9位，\n请检查是否正确";
		}
		return "";
	}

	/**
	 * 验证证件号码不能重复
	 * @param value
	 * @return
	 */
	public static String cardNoCheck2(String value) {
		// Values shorter than 11 characters pass without any search. Longer ones are compared with
		// every stored card number, and unlike cardNoCheck3 no row is excluded.
		if (value.length() < 11) {
			return "";
		}
		List<IPassportnoPojo> passportnoList = InputReportPojo.getInstance()
				.getPassportnoList();
		for (IPassportnoPojo passportnoPojo : passportnoList) {
			if (value.equals(passportnoPojo.getCardNo())) {
				return "当前报告验证证件号码重复";
			}
		}
		return "";
	}

	/**
	 * Compares the card number at index with every other row and skips the row itself. With rows
	 * "A123456" and "A123456", index 1 matches row 0 and warns. Null values and values shorter
	 * than 6 characters pass.
	 */
	public static String cardNoCheck3(int index) {
		List<IPassportnoPojo> passportnoList = InputReportPojo.getInstance()
				.getPassportnoList();
		String value = passportnoList.get(index).getCardNo();
		if(value == null || value.length() < 6){
			return "";
		}

		for (int i = 0; i < passportnoList.size(); i++) {
			IPassportnoPojo passportnoPojo = passportnoList.get(i);
			if (i != index && value.equals(passportnoPojo.getCardNo())) {
				return "当前报告验证证件号码重复";
			}
		}

		return "";
	}

	/**
	 * Same rule as cardNoCheck3, applied to DulyReportPojo's passport-number list instead of the
	 * input report.
	 */
	public static String cardNoCheck4(int index){
 		List<DulyPassportNo> passportnoList = DulyReportPojo.getInstance()
 				.getDulyPassportNoList();
 		String value = passportnoList.get(index).getCardNo();
 		if(value == null || value.length() < 6){
 			return "";
 		}

 		for (int i = 0; i < passportnoList.size(); i++) {
 			DulyPassportNo passportnoPojo = passportnoList.get(i);
 			if (i != index && value.equals(passportnoPojo.getCardNo())) {
 				return "当前报告验证证件号码重复";
 			}
 		}

 		return "";
 	}

	/**
	 * 签发日期加5年不早于有效期止时提示：通行证有效期小于5年。
	 * @param index
	 * @return
	 */
	public static String issueDate1(int index){
		List<IAbroadNoPojo> abroadNoList = InputReportPojo.getInstance().getAbroadNoList();
		IAbroadNoPojo abroadNoPojo = abroadNoList.get(index);
		abroadNoPojo.getValidityDate();
		if(abroadNoPojo.getIssueDate() != null && abroadNoPojo.getValidityDate() != null){
			LocalDate sDate = PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
			LocalDate eDate = PojoUtils.localDateToDate(abroadNoPojo.getValidityDate());
			// A validity date exactly five years after issue still warns, because equal dates fail
			// isBefore; one day later passes. plusYears turns a 29 February issue date into 28
			// February.
			sDate = sDate.plusYears(5);
			if (!sDate.isBefore(eDate)) {
				return "通行证有效期小于5年，请确认\n是否填写正确";
			}
		}
		return "";
	}

	/**
	 * 签发日期不早于当前填报日期时提示：签发日期不能大于当前填报日期。
	 * @param index
	 * @return
	 */
	public static String issueDate2(int index){
		List<IAbroadNoPojo> abroadNoList = InputReportPojo.getInstance().getAbroadNoList();
		IAbroadNoPojo abroadNoPojo = abroadNoList.get(index);
		abroadNoPojo.getValidityDate();
		// Only the issue date is compared with today, yet the check runs only when the validity
		// date is also set.
		if(abroadNoPojo.getIssueDate() != null && abroadNoPojo.getValidityDate() != null){
			LocalDate sDate = PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
			LocalDate eDate = LocalDate.now();
			// An issue date equal to today also warns.
			if (!sDate.isBefore(eDate)) {
				return "签发日期不能大于当前填报日期";
			}
		}
		return "";
	}
	
	/**
	 * 签发日期不早于当前填报日期时提示：签发日期不能大于当前填报日期。
	 * @param sDate
	 * @return
	 */
	public static String issueDate2(LocalDate sDate){
		// Same comparison as the index form, without looking up a row. A null sDate throws
		// NullPointerException.
		LocalDate eDate = LocalDate.now();
		if (!sDate.isBefore(eDate)) {
			return "签发日期不能大于当前填报日期";
		}
		return "";
	}
	
	/**
	 * 验证签发日期>=有效期止日期(检验有效期)
	 * @param index
	 * @return
	 */
	public static String issueDate3(int index){
		List<IAbroadNoPojo> abroadNoList = InputReportPojo.getInstance().getAbroadNoList();
		IAbroadNoPojo abroadNoPojo = abroadNoList.get(index);
		abroadNoPojo.getValidityDate();
		if(abroadNoPojo.getIssueDate() != null && abroadNoPojo.getValidityDate() != null){
			LocalDate sDate = PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
			LocalDate eDate = PojoUtils.localDateToDate(abroadNoPojo.getValidityDate());
			// Equal issue and validity dates also warn.
			if (!sDate.isBefore(eDate)) {
				return "证件有效期应大于\n签发日期";
			}
		}
		return "";
	}
	/*
	 * 证件有效期与出国情况的起止日期有重叠时提示
	 */
	public static String issueDate4(int index){
		List<IAbroadNoPojo> abroadNoList = InputReportPojo.getInstance().getAbroadNoList();
		IAbroadNoPojo abroadNoPojo = abroadNoList.get(index);
		List<IAbroadPojo> abroadList = InputReportPojo.getInstance().getAbroadList();
		// With no trips there is nothing to overlap, so the check passes before any date
		// conversion.
		if(abroadList.size() == 0){
			return "";
		}
		
		if(abroadNoPojo.getIssueDate() != null && abroadNoPojo.getValidityDate() != null){
			LocalDate sDate = PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
			LocalDate eDate = PojoUtils.localDateToDate(abroadNoPojo.getValidityDate());
			
			for (IAbroadPojo abroadPojo : abroadList) {
				// Trips lacking either date are skipped. The first overlapping trip returns the
				// message, so later trips are not examined.
				if(abroadPojo.getStartDate() != null && abroadPojo.getEndDate() != null){
					LocalDate asDate = PojoUtils.localDateToDate(abroadPojo.getStartDate());
					LocalDate aeDate = PojoUtils.localDateToDate(abroadPojo.getEndDate());
					
					if (DateUtils.hasOverlap(sDate, eDate, asDate, aeDate)) {
						return "第3项.出国情况中使用此护照的出国起止日期不正确，\n请先维护第3项.出国情况中的信息。";
					}
				}
			}
		}
		return "";
	}
	
	/**
	 * Returns true for any object that is not an IPassportnoPojo, null included. For a
	 * passport-number row it returns true only when safekeep is "01" and custodian is blank (null,
	 * empty or whitespace), and false otherwise.
	 */
	public static Boolean custodianIsRequired(Object o) {
		if (o instanceof IPassportnoPojo) {
			IPassportnoPojo oo = (IPassportnoPojo) o;
			if (!"01".equals(oo.getSafekeep())) {
				return false;
			}
			if (!StringUtils.isBlank(oo.getCustodian())) {
				return false;
			}
		}
		return true;
	}
	

}
