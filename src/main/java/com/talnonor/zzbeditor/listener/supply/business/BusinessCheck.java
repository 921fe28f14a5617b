/*
 * Holds static checks for business-investment rows kept in the InputSupplyReportPojo singleton.
 * Each field check returns true only when the argument is an IBusinessPojo whose state flag equals
 * "1" while the named field is null or empty; otherwise it returns false, including for any other
 * object type. The duplicate-credit-code routine compares one row's name, relation and credit code
 * against the rows of both the business list and the agency-business list. When it finds a match,
 * it shows a yellow tip naming the items that already hold it. sameCreditCode19 and
 * sameCreditCode20 take the row at an index in their own list and pass it to that routine.
 */
package com.talnonor.zzbeditor.listener.supply.business;

import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BusinessCheck {
	/**
	 * Uses the shareholder state, as changeDateMonthCheck, personalCapitalCheck and
	 * proportionCheck do; the two position checks use the position state instead.
	 */
	public static Boolean receivedCapitalCheck(Object entity) {
		if (entity instanceof IBusinessPojo) {
			IBusinessPojo temp = (IBusinessPojo) entity;
			if (temp.getReceivedCapital() == null && "1".equals(temp.getShareholderState()))
				return true;
			else {
				return false;
			}
		}
		return false;
	}

	public static Boolean positionDateMonthCheck(Object entity) {
		if (entity instanceof IBusinessPojo) {
			IBusinessPojo temp = (IBusinessPojo) entity;
			// isEmpty treats both null and "" as missing, while the numeric fields are checked
			// only for null.
			if (StringUtils.isEmpty(temp.getPositionDateMonth()) && "1".equals(temp.getPositionState()))
				return true;
			else {
				return false;
			}
		}
		return false;
	}

	public static Boolean positionCheck(Object entity) {
		if (entity instanceof IBusinessPojo) {
			IBusinessPojo temp = (IBusinessPojo) entity;
			if (StringUtils.isEmpty(temp.getPosition()) && "1".equals(temp.getPositionState()))
				return true;
			else {
				return false;
			}
		}
		return false;
	}

	public static Boolean changeDateMonthCheck(Object entity) {
		if (entity instanceof IBusinessPojo) {
			IBusinessPojo temp = (IBusinessPojo) entity;
			if (StringUtils.isEmpty(temp.getChangeDateMonth()) && "1".equals(temp.getShareholderState()))
				return true;
			else {
				return false;
			}
		}
		return false;
	}

	public static Boolean personalCapitalCheck(Object entity) {
		if (entity instanceof IBusinessPojo) {
			IBusinessPojo temp = (IBusinessPojo) entity;
			if (temp.getPersonalCapital() == null && "1".equals(temp.getShareholderState()))
				return true;
			else {
				return false;
			}
		}
		return false;
	}

	public static Boolean proportionCheck(Object entity) {
		if (entity instanceof IBusinessPojo) {
			IBusinessPojo temp = (IBusinessPojo) entity;
			if (temp.getProportion() == null && "1".equals(temp.getShareholderState()))
				return true;
			else {
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Builds a new mutable list on every call, so a caller may change it without affecting later
	 * calls.
	 */
	public static List<String> upTingJoblevelList(){
		List<String> rs = new ArrayList<String>();
		rs.add("6501");
		rs.add("6502");
		rs.add("6521");
		rs.add("6522");
		rs.add("6201");
		rs.add("6202");
		rs.add("6211");
		rs.add("6212");
		rs.add("6221");
		rs.add("6222");
		rs.add("6401");
		rs.add("6402");
		rs.add("6411");
		rs.add("6421");
		rs.add("6422");
		rs.add("6431");
		rs.add("6432");
		return rs;
	}
	
	public static List<String> upTingRankList(){
		List<String> rs = new ArrayList<String>();
		rs.add("0101");
		rs.add("0102");
		return rs;
	}

	/**
	 * A null list, or an index at or past its end, makes this return without any tip.
	 */
	public static void sameCreditCode19(int index){
		List<IBusinessPojo> businessList = InputSupplyReportPojo.getInstance().getBusinessList();
		
		if (businessList != null && businessList.size() > index) {
			IBusinessPojo business = businessList.get(index);
			sameCreditCode(business.getA3601(), business.getA3604a(),business.getCreditCode(), index, 19);
		}else{
			return;
		}
	}
	
	public static void sameCreditCode20(int index){
		List<IAgencyBusinessPojo> agencyBusinessList = InputSupplyReportPojo.getInstance().getAgencyBusinessList();
		if (agencyBusinessList != null && agencyBusinessList.size() > index) {
			
			IAgencyBusinessPojo agencyBusiness = agencyBusinessList.get(index);
			sameCreditCode(agencyBusiness.getName(), agencyBusiness.getRelation(),agencyBusiness.getCreditCode(), index, 20);
		}else{
			return;
		}
	}

	/**
	 * Reports rows in items 19 and 20 whose name, relation and credit code all match. The list is
	 * non-null; a null creditCode matches no row.
	 */
	public static void sameCreditCode(String name, String relation, String creditCode, int index,int type){
		
		// Holds 1 for a match in the business list and 2 for one in the agency list, so the total
		// is 0 to 3.
		int flag= 0;
		if(StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(relation)){
			List<IBusinessPojo> businessList = InputSupplyReportPojo.getInstance().getBusinessList();
			int i = 0;
			
			//业务数据比对
			for (IBusinessPojo b : businessList) {
				// Skips only the caller's own row, and only in the list its type names; for
				// example, type 19 with index 2 skips businessList row 2 but still checks agency
				// row 2.
				if(i == index && type == 19){
					i++;
					continue;
				}
				// Stops at the first match, so this list adds 1 at most once.
				if(name.equals(b.getA3601()) && relation.equals(b.getA3604a()) && creditCode != null && creditCode.equals(b.getCreditCode())){
					flag += 1;	
					break;
				}else{
					i++;
					continue;
				}
			}
			//中介机构比对
			List<IAgencyBusinessPojo> agencyBusinessList = InputSupplyReportPojo.getInstance().getAgencyBusinessList();
			int j = 0;
			for (IAgencyBusinessPojo b : agencyBusinessList) {
				if(j == index && type == 20){
					j++;
					continue;
				}
				if(name.equals(b.getName()) && relation.equals(b.getRelation()) && creditCode != null && creditCode.equals(b.getCreditCode())){
					flag += 2;
					break;
				}else{
					j++;
					continue;
				}
			}
		}
		String errorMsg = "";
		switch (flag) {
			case 1:
				errorMsg = "19";
				break;
			case 2:
				errorMsg = "20";
				break;
			case 3:
				errorMsg = "19、20";
				break;
			default:
				// No match, or a blank name or relation, ends here without a tip.
				return;
		}
		TipsUtil.yellowGoodOption(name + "的企业在第" + errorMsg + "项已填报，请检查核对并选择其对应的事项录入，以免重复或错填。");
		
		
	}}
