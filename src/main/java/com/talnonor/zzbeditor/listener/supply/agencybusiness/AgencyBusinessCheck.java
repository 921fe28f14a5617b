/*
 * Static predicates that flag a missing required field on an agency business record. Each returns
 * true only when the argument is an IAgencyBusinessPojo, its field is empty and the controlling
 * flag equals "1". Position and entry month depend on positionState, while the capital,
 * proportion, change-month and register-capital checks depend on shareholderState. Any other
 * object, including null, yields false, as does any flag value other than "1".
 */
package com.talnonor.zzbeditor.listener.supply.agencybusiness;

import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;

import org.apache.commons.lang3.StringUtils;

/**
 * 被代理商户必填项检查
 */
public class AgencyBusinessCheck {

    //职务检查,positionState为是的时候必填
    public static Boolean positionCheck(Object o) {
        // A null argument fails instanceof, so it is never reported as missing.
        if (o instanceof IAgencyBusinessPojo) {
            IAgencyBusinessPojo pojo = (IAgencyBusinessPojo) o;
            // StringUtils.isEmpty rejects only null and "", so a value of spaces counts as filled.
            if (StringUtils.isEmpty(pojo.getPosition())
                    && "1".equals(pojo.getPositionState())) {
                return true;
            }
        }
        return false;
    }

    //入职日期（起算年月）
    public static Boolean entryDateMonthCheck(Object o) {
        if (o instanceof IAgencyBusinessPojo) {
            IAgencyBusinessPojo pojo = (IAgencyBusinessPojo) o;
            if (StringUtils.isEmpty(pojo.getEntryDateMonth())
                    && "1".equals(pojo.getPositionState())) {
                return true;
            }
        }
        return false;
    }

    //认缴出资额（万元）
    public static Boolean personalCapitalCheck(Object o) {
        if (o instanceof IAgencyBusinessPojo) {
            IAgencyBusinessPojo pojo = (IAgencyBusinessPojo) o;
            // Numeric fields are checked for null only, so zero counts as filled.
            if (pojo.getPersonalCapital() == null
                    && "1".equals(pojo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    //出资比例（%）
    public static Boolean proportionCheck(Object o) {
        if (o instanceof IAgencyBusinessPojo) {
            IAgencyBusinessPojo pojo = (IAgencyBusinessPojo) o;
            if (pojo.getProportion() == null
                    && "1".equals(pojo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    //变动年月
    public static Boolean changeDateMonthCheck(Object o) {
        if (o instanceof IAgencyBusinessPojo) {
            IAgencyBusinessPojo pojo = (IAgencyBusinessPojo) o;
            // Change month is governed by the shareholder flag, not the position flag.
            if (StringUtils.isEmpty(pojo.getChangeDateMonth())
                    && "1".equals(pojo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    //个人实缴出资额（万元）
    public static Boolean receivedCapitalCheck(Object o) {
        if (o instanceof IAgencyBusinessPojo) {
            IAgencyBusinessPojo pojo = (IAgencyBusinessPojo) o;
            if (pojo.getReceivedCapital() == null
                    && "1".equals(pojo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    //注册资本（金）（万元）
    public static Boolean registerCapitalCheck(Object o) {
        if (o instanceof IAgencyBusinessPojo) {
            IAgencyBusinessPojo pojo = (IAgencyBusinessPojo) o;
            // Register capital is required only for shareholders, although it belongs to the
            // company.
            if (pojo.getRegisterCapital() == null
                    && "1".equals(pojo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

}
