/*
 * Static checks over one DulyAgencyBusiness row. Each returns true when a field is empty although
 * the row's state says it must be filled, and false otherwise, also for an argument of any other
 * type. Position and entry date depend on positionState being "1". Personal capital, proportion,
 * change date and received capital depend on shareholderState being "1". standardAffirm depends
 * instead on the report-wide a0501B value and the list from DulyBusinessCheck.upTingJoblevelList.
 */
package com.talnonor.zzbeditor.listener.duly.agencybusiness;

import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAgencyBusiness;
import com.talnonor.zzbeditor.listener.duly.business.DulyBusinessCheck;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DulyAgencyBusinessCheck {

    /**
     * 校验填写的职务
     */
    public static Boolean positionCheck(Object obj) {
        // A null argument also fails instanceof, so null yields false rather than throwing.
        if (obj instanceof DulyAgencyBusiness) {
            DulyAgencyBusiness oo = (DulyAgencyBusiness) obj;
            // isEmpty counts both null and "" as empty, while a string of spaces counts as filled.
            // Writing "1".equals keeps a null state from throwing.
            if (StringUtils.isEmpty(oo.getPosition())
                    && "1".equals(oo.getPositionState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 校验填写的入职时间
     */
    public static Boolean entryDateMonthCheck(Object obj) {
        if (obj instanceof DulyAgencyBusiness) {
            DulyAgencyBusiness oo = (DulyAgencyBusiness) obj;
            if (oo.getEntryDate() == null
                    && "1".equals(oo.getPositionState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 校验填写的认缴出资额
     */
    public static Boolean personalCapitalCheck(Object obj) {
        if (obj instanceof DulyAgencyBusiness) {
            DulyAgencyBusiness oo = (DulyAgencyBusiness) obj;
            // Example: personalCapital null with shareholderState "1" gives true; the same row
            // with "0" or a null state gives false.
            if (oo.getPersonalCapital() == null
                    && "1".equals(oo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 校验填写的出资比例
     */
    public static Boolean proportionCheck(Object obj) {
        if (obj instanceof DulyAgencyBusiness) {
            DulyAgencyBusiness oo = (DulyAgencyBusiness) obj;
            if (oo.getProportion() == null && "1".equals(oo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 校验填写的变更时间
     */
    public static Boolean changeDateMonthCheck(Object obj) {
        if (obj instanceof DulyAgencyBusiness) {
            DulyAgencyBusiness oo = (DulyAgencyBusiness) obj;
            if (oo.getChangeDate() == null && "1".equals(oo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 校验填写的个人实缴出资额
     */
    public static Boolean receivedCapitalCheck(Object obj) {
        if (obj instanceof DulyAgencyBusiness) {
            DulyAgencyBusiness oo = (DulyAgencyBusiness) obj;
            if (oo.getReceivedCapital() == null && "1".equals(oo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 校验填写的是否符合要求
     */
    public static Boolean standardAffirmCheck(Object obj) {
        if (obj instanceof DulyAgencyBusiness) {
            DulyAgencyBusiness oo = (DulyAgencyBusiness) obj;
            // Read from the report singleton on every call, so the answer follows the current
            // basic-info choice rather than anything stored on this row.
            String a0501B = DulyReportPojo.getInstance().getDulyBasicInfo().getA0501B();
            if (StringUtils.isNotEmpty(a0501B) && StringUtils.isEmpty(oo.getStandardAffirm())) {
                List<String> list = DulyBusinessCheck.upTingJoblevelList();
                // When a0501B is absent from the list, standardAffirm may stay empty and the check
                // returns false.
                if (list.contains(a0501B)) {
                    return true;
                }
            }
        }
        return false;
    }
}
