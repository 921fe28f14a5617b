/*
 * Static rule checks for one DulyStockBusiness row: each method returns true when the row breaks
 * its rule, and false otherwise, including when the argument is not a DulyStockBusiness. The row's
 * columns fall into a stock group and a manager group. onlyNameStock and onlyNameManager report
 * that a group is wholly blank, and most required-field checks fire only when their group holds at
 * least one value, so a blank group raises nothing. Some manager checks also need positionState or
 * shareholderState to equal "1". The two standard-affirm checks also depend on a level read from
 * the shared report singleton.
 */
package com.talnonor.zzbeditor.listener.duly.stockbusiness;

import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStockBusiness;
import com.talnonor.zzbeditor.listener.duly.business.DulyBusinessCheck;

import org.apache.commons.lang3.StringUtils;

public class DulyStockBusinessCheck {
    public DulyStockBusinessCheck() {
    }

    /**
     * 此栏不能为空
     */
    public static Boolean positionCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            // True only when some manager column is filled, position is empty and positionState is
            // exactly "1". State "1" with position "" gives true, while state "0" or a null state
            // gives false whatever position holds, since "1".equals accepts null.
            if (!onlyNameManager(oo) && StringUtils.isEmpty(oo.getPosition()) && "1".equals(oo.getPositionState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 此栏不能为空
     */
    public static Boolean positionDateMonthCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            if (!onlyNameManager(oo) && oo.getPositionDate() == null && "1".equals(oo.getPositionState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 此栏不能为空
     */
    public static Boolean paidCapitalCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            // The capital, proportion and paid-date checks below are gated by shareholderState
            // being "1" rather than by positionState; any other value, null included, makes them
            // return false.
            if (!onlyNameManager(oo) && oo.getPaidCapital() == null && "1".equals(oo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 此栏不能为空
     */
    public static Boolean proportionCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            if (!onlyNameManager(oo) && oo.getProportion() == null && "1".equals(oo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 此栏不能为空
     */
    public static Boolean paidDateMonthCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            if (!onlyNameManager(oo) && oo.getPaidDate() == null && "1".equals(oo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 此栏不能为空
     */
    public static Boolean receivedCapitalCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            if (!onlyNameManager(oo) && oo.getReceivedCapital() == null && "1".equals(oo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 特殊规则：“与基金公司或基金从业人员是亲属或朋友关系”与其它列都未填写
     */
    public static Boolean relationCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            // Flags a row that has a name but nothing in any stock or manager column; relation and
            // detail belong to neither group, so they do not change the result.
            if (onlyNameStock(oo) && onlyNameManager(oo) && StringUtils.isNotEmpty(oo.getName())) {
                return true;
            }
        }
        return false;
    }
    /**
     * Name is required in two cases: relation is filled, or name and relation are both empty while
     * some stock or manager column holds a value. A fully blank row returns false.
     */
    public static Boolean nameCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            if (StringUtils.isEmpty(oo.getName()) && StringUtils.isNotEmpty(oo.getRelation())) {
                return true;
            }
            if (StringUtils.isEmpty(oo.getName()) && StringUtils.isEmpty(oo.getRelation())) {
                if(!onlyNameStock(oo)||!onlyNameManager(oo)){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Applies only when both groups are blank, and then flags a detail without a name; once either
     * group has a value, detail is not checked here.
     */
    public static Boolean detailCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            if (onlyNameStock(oo) && onlyNameManager(oo)) {
                if (StringUtils.isEmpty(oo.getName())&& StringUtils.isNotEmpty(oo.getDetail())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when all seven stock columns are blank. Strings are tested with StringUtils.isEmpty, so
     * null or "" count as blank but a single space counts as filled; the numeric and date columns
     * are tested for null. stockTo is not among them.
     */
    private static boolean onlyNameStock(DulyStockBusiness oo) {
        return StringUtils.isEmpty(oo.getStockName()) && StringUtils.isEmpty(oo.getStockCode()) && oo.getStockCapital() == null
                && oo.getPersonalCapital() == null && oo.getSignDate() == null && oo.getDueDate() == null && StringUtils.isEmpty(oo.getStockStandardAffirm());
    }

    /**
     * Same test over the twelve manager columns; the position and shareholder states count as
     * filled even when their value is not "1".
     */
    private static boolean onlyNameManager(DulyStockBusiness oo) {
        return StringUtils.isEmpty(oo.getManagerName()) && StringUtils.isEmpty(oo.getManagerCode()) && StringUtils.isEmpty(oo.getPositionState())
                && StringUtils.isEmpty(oo.getPosition()) && oo.getPositionDate() == null && StringUtils.isEmpty(oo.getControllerState()) && StringUtils.isEmpty(oo.getShareholderState()) &&
                oo.getPaidCapital() == null && oo.getProportion() == null && oo.getReceivedCapital() == null &&
                oo.getPaidDate() == null && StringUtils.isEmpty(oo.getManagerStandardAffirm());
    }

    /**
     * 此栏不能为空
     */
    public static Boolean stockNameCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            // stockName is itself a stock column, so true here means some other stock column has a
            // value while the name is still empty.
            if (!onlyNameStock(oo) && StringUtils.isEmpty(oo.getStockName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 此栏不能为空
     */
    public static Boolean stockCapitalCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            if (!onlyNameStock(oo) && oo.getStockCapital() == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 此栏不能为空
     */
    public static Boolean personalCapitalCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            if (!onlyNameStock(oo) && oo.getPersonalCapital() == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 此栏不能为空
     */
    public static Boolean stockToCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            // Because stockTo is outside onlyNameStock, a row whose only stock value is stockTo
            // returns false, and an empty stockTo is flagged only once another stock column is
            // filled.
            if (!onlyNameStock(oo) && StringUtils.isEmpty(oo.getStockTo())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 此栏不能为空
     */
    public static Boolean signDateCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            if (!onlyNameStock(oo) && oo.getSignDate() == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 此栏不能为空
     */
    public static Boolean dueDateCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            if (!onlyNameStock(oo) && oo.getDueDate() == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 此栏不能为空
     */
    public static Boolean managerNameCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            if (!onlyNameManager(oo) && StringUtils.isEmpty(oo.getManagerName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 此栏不能为空
     */
    public static Boolean positionStateCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            if (!onlyNameManager(oo) && StringUtils.isEmpty(oo.getPositionState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 此栏不能为空
     */
    public static Boolean controllerStateCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            if (!onlyNameManager(oo) && StringUtils.isEmpty(oo.getControllerState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 此栏不能为空
     */
    public static Boolean shareholderStateCheck(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            if (!onlyNameManager(oo) && StringUtils.isEmpty(oo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 此栏不能为空
     */
    public static Boolean standardAffirmCheckStock(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            // Reads the level from the shared report instance on every call, so its basic info
            // must already be set; an empty level makes the check return false without looking at
            // the row.
            String a0501B = DulyReportPojo.getInstance().getDulyBasicInfo().getA0501B();
            if (StringUtils.isNotEmpty(a0501B)) {
                // The affirm column is required only when the stock group has values and the level
                // appears in the list DulyBusinessCheck returns.
                if (!onlyNameStock(oo) && StringUtils.isEmpty(oo.getStockStandardAffirm()) && DulyBusinessCheck.upTingJoblevelList().contains(a0501B)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Manager-group counterpart of standardAffirmCheckStock, with the same level gate.
     */
    public static Boolean standardAffirmCheckManager(Object o) {
        if (o instanceof DulyStockBusiness) {
            DulyStockBusiness oo = (DulyStockBusiness) o;
            String a0501B = DulyReportPojo.getInstance().getDulyBasicInfo().getA0501B();
            if (StringUtils.isNotEmpty(a0501B)) {
                if (!onlyNameManager(oo) && StringUtils.isEmpty(oo.getManagerStandardAffirm()) && DulyBusinessCheck.upTingJoblevelList().contains(a0501B)) {
                    return true;
                }
            }
        }
        return false;
    }
}
