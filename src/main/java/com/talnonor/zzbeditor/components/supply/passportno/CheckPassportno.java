/*
 * Validation rules for passport numbers and pass dates; each returns a warning text, or an empty
 * string when the value passes or cannot be checked yet. Most rules read the InputSupplyReportPojo
 * singleton by row index, while cardNoCheck4 reads the DulyReportPojo list, so callers must pass
 * an index that exists in the list being checked. Date rules convert stored values with
 * PojoUtils.localDateToDate and compare LocalDate values. custodianIsRequired returns a Boolean
 * rather than text.
 */
package com.talnonor.zzbeditor.components.supply.passportno;

import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassportNo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CheckPassportno {


	/**
	 * Returns the length warning when cardNo has fewer than 9 characters, for example an
	 * 8-character value; cardNo must not be null.
	 */
	public static String cardNoCheck1(String cardNo) {
		if (cardNo.length() < 9) {
			return "护照号不能少于9位，\n请检查是否正确";
		}
		return "";
	}

	public static String cardNoCheck2(String cardNo) {
		// Values under 11 characters skip the duplicate scan; longer ones are compared with every
		// row of the input list, and no row is skipped.
		if (cardNo.length() < 11) {
			return "";
		}
		List<IPassportnoPojo> list = InputSupplyReportPojo.getInstance().getPassportnoList();
		for (IPassportnoPojo passportnoPojo : list) {
			if(cardNo.equals(passportnoPojo.getCardNo())) {
				return "当前报告验证证件号码重复";
			}
		}
		return "";
	}


	/**
	 * 当前报告验证证件号码必须唯一
	 * @param index
	 * @return
	 */
	public static String cardNoCheck3(int index) {
		List<IPassportnoPojo> list = InputSupplyReportPojo.getInstance().getPassportnoList();
		// index must lie within the list, since List.get throws otherwise; missing numbers and
		// numbers under 6 characters are not checked.
		String cardNo = list.get(index).getCardNo();
		if (cardNo == null || cardNo.length() < 6) {
			return "";
		}
		for (int i=0;i<list.size(); i++) {
			IPassportnoPojo passportnoPojo = list.get(i);
			// The row being checked is skipped so it is not counted against itself; the first
			// other row with an equal number returns the warning.
			if (i == index) {
				continue;
			}
			if(cardNo.equals(passportnoPojo.getCardNo())) {
				return "当前报告验证证件号码重复";
			}
		}
		return "";
	}

	/**
	 * 当前报告验证证件号码必须唯一
	 * @param index
	 * @return
	 */
	public static String cardNoCheck4(int index) {
		// Same rule as cardNoCheck3, applied to the DulyReportPojo passport-number list.
		List<DulyPassportNo> list = DulyReportPojo.getInstance().getDulyPassportNoList();
		String cardNo = list.get(index).getCardNo();
		if (cardNo == null || cardNo.length() < 6) {
			return "";
		}
		for (int i=0;i<list.size(); i++) {
			DulyPassportNo passportnoPojo = list.get(i);
			if (i == index) {
				continue;
			}
			if(cardNo.equals(passportnoPojo.getCardNo())) {
				return "当前报告验证证件号码重复";
			}
		}
		return "";
	}



	/**
	 * 通行证有效期不足5年时给出提示
	 * @param index
	 * @return
	 */
	public static String issueDate1(int index) {
		List<IAbroadNoPojo> list = InputSupplyReportPojo.getInstance().getAbroadNoList();
		IAbroadNoPojo abroadNoPojo =  list.get(index);
		abroadNoPojo.getValidityDate();
		if (abroadNoPojo.getIssueDate() == null
				|| abroadNoPojo.getValidityDate() == null) {
			return "";
		}
		LocalDate sDate = PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
		LocalDate eDate = PojoUtils.localDateToDate(abroadNoPojo.getValidityDate());
		// The warning fires unless the issue date plus five years falls strictly before the
		// validity date: a validity exactly five years after issue still warns, one day later
		// passes.
		sDate = sDate.plusYears(5L);
		if (!sDate.isBefore(eDate)) {
			return "通行证有效期小于5年，请确认\n是否填写正确";
		}
		return "";
	}

	/**
	 * 签发日期须早于当前日期
	 * @param index
	 * @return
	 */
	public static String issueDate2(int index) {
		List<IAbroadNoPojo> list = InputSupplyReportPojo.getInstance().getAbroadNoList();
		IAbroadNoPojo abroadNoPojo =  list.get(index);
		abroadNoPojo.getValidityDate();
		if (abroadNoPojo.getIssueDate() == null
				|| abroadNoPojo.getValidityDate() == null) {
			return "";
		}
		LocalDate sDate = PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
		LocalDate eDate = LocalDate.now();
		// isBefore is strict, so an issue date equal to today also warns; the rule is skipped when
		// either stored date is missing.
		if (!sDate.isBefore(eDate)) {
			return "签发日期不能大于当前填报日期";
		}
		return "";
	}

	/**
	 * Same rule for a date passed in directly; sDate must not be null.
	 */
	public static String issueDate2(LocalDate sDate) {
		LocalDate eDate = LocalDate.now();
		if (!sDate.isBefore(eDate)) {
			return "签发日期不能大于当前填报日期";
		}
		return "";
	}


	/**
	 * 证件有效期须晚于签发日期
	 * @param index
	 * @return
	 */
	public static String issueDate3(int index) {
		List<IAbroadNoPojo> list = InputSupplyReportPojo.getInstance().getAbroadNoList();
		IAbroadNoPojo abroadNoPojo =  list.get(index);
		abroadNoPojo.getValidityDate();
		if (abroadNoPojo.getIssueDate() == null
				|| abroadNoPojo.getValidityDate() == null) {
			return "";
		}
		LocalDate sDate = PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
		LocalDate eDate = PojoUtils.localDateToDate(abroadNoPojo.getValidityDate());
		// Equal issue and validity dates fail, because the comparison is strict.
		if (!sDate.isBefore(eDate)) {
			return "证件有效期应大于\n签发日期";
		}
		return "";
	}

	/**
	 * 证件有效期与出国起止日期重叠时给出提示
	 * @param index
	 * @return
	 */
	public static String issueDate4(int index) {
		List<IAbroadNoPojo> list = InputSupplyReportPojo.getInstance().getAbroadNoList();
		IAbroadNoPojo abroadNoPojo =  list.get(index);
		List<IAbroadPojo> list2 = InputSupplyReportPojo.getInstance().getAbroadList();
		// With no trips, or with either pass date missing, there is nothing to compare.
		if(list2.size() == 0) {
			return "";
		}
		if (abroadNoPojo.getIssueDate() == null
				|| abroadNoPojo.getValidityDate() == null) {
			return "";
		}
		LocalDate sDate = PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
		LocalDate eDate = PojoUtils.localDateToDate(abroadNoPojo.getValidityDate());
		for (IAbroadPojo abroadPojo : list2) {

			// Trips lacking a start or end date are ignored; the first trip whose range
			// DateUtils.hasOverlap reports as overlapping the pass range returns the warning.
			if (abroadPojo.getStartDate() == null
					|| abroadPojo.getEndDate() == null) {
				continue;
			}
			LocalDate asDate = PojoUtils.localDateToDate(abroadPojo.getStartDate());
			LocalDate aeDate = PojoUtils.localDateToDate(abroadPojo.getEndDate());
			if (DateUtils.hasOverlap(sDate, eDate, asDate, aeDate)) {
				return "第3项.出国情况中使用此护照的出国起止日期不正确，\r\n请先维护第3项.出国情况中的信息。";
			}
		}
		return "";
	}

	public static Boolean custodianIsRequired(Object value) {
		// Returns false only for an IPassportnoPojo whose safekeep code is not "01" or whose
		// custodian is filled in; any other value, including an object of another type, yields
		// true.
		if (value instanceof IPassportnoPojo) {
			IPassportnoPojo oo = (IPassportnoPojo) value;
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
