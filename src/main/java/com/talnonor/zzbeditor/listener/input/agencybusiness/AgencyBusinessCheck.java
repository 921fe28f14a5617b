/*
 * Static predicates serve as field-level validation rules for agency business rows. Each takes an
 * arbitrary value, returns false unless it is an IAgencyBusinessPojo, and returns true only when
 * one field is blank or null while the condition that makes it required holds. Position and entry
 * month are required when getPositionState() is "1". The capital, proportion and change-month
 * fields are required when getShareholderState() is "1". The standard-affirm rules depend instead
 * on the getA0501B() value from a report singleton's basic info being in
 * BusinessCheck.upTingJoblevelList(), with one variant for the input report and one for the supply
 * report.
 */
package com.talnonor.zzbeditor.listener.input.agencybusiness;

import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.listener.input.business.BusinessCheck;

import org.apache.commons.lang3.StringUtils;

public class AgencyBusinessCheck {

    /**
     * A true result marks the row as missing its position. For example, an empty position with
     * positionState "1" gives true, while the same empty position with positionState "0" or null
     * gives false, because equals is called on the literal.
     */
    public static Boolean positionCheck(Object value) {
        if (value instanceof IAgencyBusinessPojo) {
            IAgencyBusinessPojo oo = (IAgencyBusinessPojo) value;
            if (StringUtils.isEmpty(oo.getPosition()) && "1".equals(oo.getPositionState())) {
                return true;
            }
        }
        return false;
    }

    public static Boolean entryDateMonthCheck(Object value) {
        if (value instanceof IAgencyBusinessPojo) {
            IAgencyBusinessPojo oo = (IAgencyBusinessPojo) value;
            if (StringUtils.isEmpty(oo.getEntryDateMonth()) && "1".equals(oo.getPositionState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Numeric fields are checked with == null rather than isEmpty, so a value of 0 counts as
     * filled.
     */
    public static Boolean personalCapitalCheck(Object value) {
        if (value instanceof IAgencyBusinessPojo) {
            IAgencyBusinessPojo oo = (IAgencyBusinessPojo) value;
            if (oo.getPersonalCapital() == null && "1".equals(oo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    public static Boolean proportionCheck(Object value) {
        if (value instanceof IAgencyBusinessPojo) {
            IAgencyBusinessPojo oo = (IAgencyBusinessPojo) value;
            if (oo.getProportion() == null && "1".equals(oo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    public static Boolean changeDateMonthCheck(Object value) {
        if (value instanceof IAgencyBusinessPojo) {
            IAgencyBusinessPojo oo = (IAgencyBusinessPojo) value;
            if (StringUtils.isEmpty(oo.getChangeDateMonth()) && "1".equals(oo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    public static Boolean receivedCapitalCheck(Object value) {
        if (value instanceof IAgencyBusinessPojo) {
            IAgencyBusinessPojo oo = (IAgencyBusinessPojo) value;
            if (oo.getReceivedCapital() == null && "1".equals(oo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    public static Boolean registerCapitalCheck(Object value) {
        if (value instanceof IAgencyBusinessPojo) {
            IAgencyBusinessPojo oo = (IAgencyBusinessPojo) value;
            if (oo.getRegisterCapital() == null && "1".equals(oo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    public static Boolean standardAffirmCheck(Object value) {
        if (value instanceof IAgencyBusinessPojo) {
            IAgencyBusinessPojo oo = (IAgencyBusinessPojo) value;
            // The report singleton is read on every call, so the result follows whatever basic
            // info is loaded at that moment. An empty value returns false whatever the row holds.
            String a0501B = InputReportPojo.getInstance().getBasicinfo().getA0501B();
            if (StringUtils.isNotEmpty(a0501B) && StringUtils.isEmpty(oo.getStandardAffirm())
                    && BusinessCheck.upTingJoblevelList().contains(a0501B)
            ) {
                return true;
            }
        }
        return false;
    }

    public static Boolean standardAffirmCheckSupply(Object value) {
        if (value instanceof IAgencyBusinessPojo) {
            IAgencyBusinessPojo oo = (IAgencyBusinessPojo) value;
            // Identical to standardAffirmCheck, except that the getA0501B() value comes from the
            // supply report singleton.
            String a0501B = InputSupplyReportPojo.getInstance().getBasicinfo().getA0501B();
            if (StringUtils.isNotEmpty(a0501B) && StringUtils.isEmpty(oo.getStandardAffirm())
                    && BusinessCheck.upTingJoblevelList().contains(a0501B)
            ) {
                return true;
            }
        }
        return false;
    }


}
