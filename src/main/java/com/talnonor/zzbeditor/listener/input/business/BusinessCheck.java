/*
 * Static checks for rows of the report's business lists. The six checks that take an Object return
 * true only when the argument is an IBusinessPojo, a required field is null or empty, and the
 * field that gates it equals "1". A true result therefore flags a missing value, and any other
 * input yields false. The index-based duplicate checks pick one row from the main or supplementary
 * report singleton and pass its name, relation and credit code to sameCreditCode. sameCreditCode
 * scans the main report's item-19 and item-20 lists and shows a tip when another row matches. The
 * standard-affirmation checks depend on the codes from upTingJoblevelList.
 */
package com.talnonor.zzbeditor.listener.input.business;

import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 描述：项目名称：zzbeditor 类名称：BusinessCheck 项目描述：中组部报告集成报送工具
 */
public class BusinessCheck {

	/**
	 * 描述：实缴资本
	 *
	 * @param obj
	 * @return Boolean
	 */
	public static Boolean receivedCapitalCheck(Object obj) {
		Boolean check = false;
		if (obj instanceof IBusinessPojo) {
			IBusinessPojo businessPojo = (IBusinessPojo) obj;
			// A null received capital counts as missing only when the shareholder state is "1".
			// Putting the literal first makes a null state evaluate to false instead of throwing.
			if (businessPojo.getReceivedCapital() == null && "1".equals(businessPojo.getShareholderState())) {
				check = true;
			}
		}
		return check;
	}

	/**
	 * 描述：任现职时间
	 *
	 * @param obj
	 * @return Boolean
	 */
	public static Boolean positionDateMonthCheck(Object obj) {
		Boolean check = false;
		if (obj instanceof IBusinessPojo) {
			IBusinessPojo businessPojo = (IBusinessPojo) obj;
			// StringUtils.isEmpty treats both null and "" as unfilled. The gate here is the
			// position state, not the shareholder state.
			if (StringUtils.isEmpty(businessPojo.getPositionDateMonth()) && "1".equals(businessPojo.getPositionState())) {
				check = true;
			}
		}
		return check;
	}

	/**
	 * 描述：担任（兼）职务名称
	 *
	 * @param obj
	 * @return Boolean
	 */
	public static Boolean positionCheck(Object obj) {
		Boolean check = false;
		if (obj instanceof IBusinessPojo) {
			IBusinessPojo businessPojo = (IBusinessPojo) obj;
			// This uses the same position-state gate as the tenure check, so the position name is
			// required only when that state is "1".
			if (StringUtils.isEmpty(businessPojo.getPosition()) && "1".equals(businessPojo.getPositionState())) {
				check = true;
			}
		}
		return check;
	}

	/**
	 * 描述：现持股时间（年月）
	 *
	 * @param obj
	 * @return Boolean
	 */
	public static Boolean changeDateMonthCheck(Object obj) {
		Boolean check = false;
		if (obj instanceof IBusinessPojo) {
			IBusinessPojo businessPojo = (IBusinessPojo) obj;
			// This shares the shareholder-state gate with the capital and proportion checks.
			if (StringUtils.isEmpty(businessPojo.getChangeDateMonth()) && "1".equals(businessPojo.getShareholderState())) {
				check = true;
			}
		}
		return check;
	}

	/**
	 * 描述：个人认缴出资额（万元）
	 *
	 * @param obj
	 * @return Boolean
	 */
	public static Boolean personalCapitalCheck(Object obj) {
		Boolean check = false;
		if (obj instanceof IBusinessPojo) {
			IBusinessPojo businessPojo = (IBusinessPojo) obj;
			// The field is numeric, so only null counts as missing and a zero amount passes.
			if (businessPojo.getPersonalCapital() == null && "1".equals(businessPojo.getShareholderState())) {
				check = true;
			}
		}
		return check;
	}

	/**
	 * 描述：所占比例
	 *
	 * @param obj
	 * @return Boolean
	 */
	public static Boolean proportionCheck(Object obj) {
		Boolean check = false;
		if (obj instanceof IBusinessPojo) {
			IBusinessPojo businessPojo = (IBusinessPojo) obj;
			// As with the capital fields, only a null proportion is flagged, never a zero.
			if (businessPojo.getProportion() == null && "1".equals(businessPojo.getShareholderState())) {
				check = true;
			}
		}
		return check;
	}

	/**
	 * 描述：需要填写选任标准确认的职务层次代码
	 *
	 * @return List<String>
	 */
	public static List<String> upTingJoblevelList() {
		// A fresh list of 17 codes is built on every call. standardAffirmCheck and its
		// supplementary variant test the report's A0501B value against it with a linear contains.
		List<String> joblevelList = new ArrayList<String>();
		joblevelList.add("6501");
		joblevelList.add("6502");
		joblevelList.add("6521");
		joblevelList.add("6522");
		joblevelList.add("6201");
		joblevelList.add("6202");
		joblevelList.add("6211");
		joblevelList.add("6212");
		joblevelList.add("6221");
		joblevelList.add("6222");
		joblevelList.add("6401");
		joblevelList.add("6402");
		joblevelList.add("6411");
		joblevelList.add("6421");
		joblevelList.add("6422");
		joblevelList.add("6431");
		joblevelList.add("6432");
		return joblevelList;
	}

	/**
	 * 描述：职级代码列表（当前为空）
	 *
	 * @return List<String>
	 */
	public static List<String> upTingRankList() {
		// A new empty list is returned on each call, so any contains test against it is false.
		return new ArrayList<String>();
	}

	/**
	 * 描述：检查第19项中该条记录的名称、关系、统一社会信用代码是否已填报
	 *
	 * @param index
	 */
	public static void sameCreditCode19(int index) {
		List<IBusinessPojo> businessPojoList = InputReportPojo.getInstance().getBusinessList();
		// A null list, or an index at or beyond the list size, makes the call do nothing.
		if (businessPojoList != null && businessPojoList.size() > index) {
			IBusinessPojo businessPojo = businessPojoList.get(index);
			sameCreditCode(businessPojo.getA3601(), businessPojo.getA3604a(), businessPojo.getCreditCode(), index, 19);
		}
	}
	
	/**
	 * 描述：检查补充报告第19项中该条记录的名称、关系、统一社会信用代码是否已填报
	 *
	 * @param index
	 */
	public static void sameCreditCode19Supply(int index) {
		// The row is read from the supplementary report, but sameCreditCode still searches the
		// main report's lists.
		List<IBusinessPojo> businessPojoList = InputSupplyReportPojo.getInstance().getBusinessList();
		if (businessPojoList != null && businessPojoList.size() > index) {
			IBusinessPojo businessPojo = businessPojoList.get(index);
			sameCreditCode(businessPojo.getA3601(), businessPojo.getA3604a(), businessPojo.getCreditCode(), index, 19);
		}
	}

	/**
	 * 描述：检查第20项中该条记录的名称、关系、统一社会信用代码是否已填报
	 *
	 * @param index
	 */
	public static void sameCreditCode20(int index) {
		// Item-20 rows expose name and relation through getName and getRelation, rather than
		// getA3601 and getA3604a as item-19 rows do.
		List<IAgencyBusinessPojo> agencyBusinessPojoList = InputReportPojo.getInstance().getAgencyBusinessList();
		if (agencyBusinessPojoList != null && agencyBusinessPojoList.size() > index) {
			IAgencyBusinessPojo agencyBusinessPojo = agencyBusinessPojoList.get(index);
			sameCreditCode(agencyBusinessPojo.getName(), agencyBusinessPojo.getRelation(), agencyBusinessPojo.getCreditCode(), index, 20);
		}
	}
	
	/**
	 * 描述：检查补充报告第20项中该条记录的名称、关系、统一社会信用代码是否已填报
	 *
	 * @param index
	 */
	public static void sameCreditCode20Supply(int index) {
		List<IAgencyBusinessPojo> agencyBusinessPojoList = InputSupplyReportPojo.getInstance().getAgencyBusinessList();
		if (agencyBusinessPojoList != null && agencyBusinessPojoList.size() > index) {
			IAgencyBusinessPojo agencyBusinessPojo = agencyBusinessPojoList.get(index);
			sameCreditCode(agencyBusinessPojo.getName(), agencyBusinessPojo.getRelation(), agencyBusinessPojo.getCreditCode(), index, 20);
		}
	}

	/**
	 * 描述：同一名称、同一关系、同一统一社会信用代码已填报
	 *
	 * @param name
	 * @param relation
	 * @param creditCode
	 * @param index
	 * @param type
	 */
	public static void sameCreditCode(String name, String relation, String creditCode, int index, int type) {
		// 1：第19项中存在，2：第20项中存在，3：两项中均存在
		int check = 0;
		// If the name or relation is empty, no search runs and no tip is shown. When both are set,
		// a null creditCode matches no row.
		if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(relation)) {
			// Only the main report's lists are searched, whichever report the caller read the row
			// from.
			List<IBusinessPojo> businessPojoList = InputReportPojo.getInstance().getBusinessList();
			int count = 0;
			for (IBusinessPojo businessPojo : businessPojoList) {
				// count tracks the position in this list so that the caller's own row is skipped,
				// but only when type says the row came from this list. For example, index 2 with
				// type 19 skips row 2 here, yet row 2 of the item-20 list is still compared.
				if (count == index && type == 19) {
					count++;
					continue;
				}
				// All three fields must be equal, so a null creditCode never matches. The break
				// stops at the first hit, so this list adds at most 1.
				if (name.equals(businessPojo.getA3601()) && relation.equals(businessPojo.getA3604a())
						&& creditCode != null && creditCode.equals(businessPojo.getCreditCode())) {
					check = check + 1;
					break;
				}
				count++;
			}
			List<IAgencyBusinessPojo> agencyBusinessPojoList = InputReportPojo.getInstance().getAgencyBusinessList();
			int acount = 0; 
			for (IAgencyBusinessPojo agencyBusinessPojo : agencyBusinessPojoList) {
				if (acount == index && type == 20) {
					acount++;
					continue;
				}
				// A hit here adds 2, so check ends at 0 (none), 1 (item 19 only), 2 (item 20 only)
				// or 3 (both). The switch below maps that value to the item numbers shown in the
				// tip.
				if (name.equals(agencyBusinessPojo.getName()) && relation.equals(agencyBusinessPojo.getRelation())
						&& creditCode != null && creditCode.equals(agencyBusinessPojo.getCreditCode())) {
					check = check + 2;
					break;
				}
				acount++;
			}
		}
		String num = "";
		switch (check) {
		case 0:
			// No duplicate was found, so the method returns without showing any tip.
			return;
		case 1:
			num = "19";
			break;
		case 2:
			num = "20";
			break;
		case 3:
			num = "19、20";
			break;
		}
		// The tip names the company by the passed name and lists the items where a duplicate
		// exists; for example, check 3 gives "19、20".
		TipsUtil.yellowGoodOption((name + "的企业在第" + num + "项已填报，请检查核对并选择其对应的事项录入，以免重复或错填。"));
	}

	/**
	 * 描述： 是否符合任职干部选任标准确认
	 *
	 * @param obj
	 * @return Boolean
	 */
	public static Boolean standardAffirmCheck(Object obj) {
		Boolean check = false;
		if (obj instanceof IBusinessPojo) {
			IBusinessPojo businessPojo = (IBusinessPojo) obj;
			// The job-level code comes from the main report's basic info, not from the row. The
			// row is flagged when that code is in upTingJoblevelList and the row's standard
			// affirmation is empty.
			String topno = InputReportPojo.getInstance().getBasicinfo().getA0501B();
			if (StringUtils.isNotEmpty(topno) && StringUtils.isEmpty(businessPojo.getStandardAffirm())
					&& upTingJoblevelList().contains(topno)) {
				check = true;
			}
		}
		return check;
	}
	
	/**
	 * 描述： 是否符合任职干部选任标准确认（补充报告）
	 *
	 * @param obj
	 * @return Boolean
	 */
	public static Boolean standardAffirmCheckSupply(Object obj) {
		Boolean check = false;
		if (obj instanceof IBusinessPojo) {
			IBusinessPojo businessPojo = (IBusinessPojo) obj;
			// This matches standardAffirmCheck, except that the code is read from the
			// supplementary report's basic info.
			String topno = InputSupplyReportPojo.getInstance().getBasicinfo().getA0501B();
			if (StringUtils.isNotEmpty(topno) && StringUtils.isEmpty(businessPojo.getStandardAffirm())
					&& upTingJoblevelList().contains(topno)) {
				check = true;
			}
		}
		return check;
	}

}
