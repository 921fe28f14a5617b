/*
 * Static row checks for the fund and manager sections of a stock-business table, each returning
 * true when a tip should be shown. The two private helpers decide whether a section is entirely
 * blank, and most checks fire only when their section holds some data. The affirmation checks also
 * read the job level from the main or the supplementary report singleton and require it to be in
 * BusinessCheck.upTingJoblevelList(). Every path returns a plain true or false, never null.
 */
package com.talnonor.zzbeditor.listener.input.stockbusiness;

import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.listener.input.business.BusinessCheck;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description 基金业务检查工具类
 */
public class StockBusinessCheck {


    /**
     * 已填报基金信息且职级在指定范围内时，基金标准确认书未填
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean standardAffirmCheckStock(Object oo) {
        // Each check returns false for anything that is not an IStockBusinessPojo, null included.
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            // The job level comes from the main report's basic info; an empty value turns this
            // check off.
            String a0501B = InputReportPojo.getInstance().getBasicinfo().getA0501B();
            // onlyNameStock also tests the affirmation field, so a missing affirmation here means
            // another fund field is filled. For example, a fund name alone with a listed job level
            // triggers the tip.
            if (StringUtils.isNotEmpty(a0501B)
                    && !onlyNameStock(ooo)
                    && StringUtils.isEmpty(ooo.getStockStandardAffirm())
                    && BusinessCheck.upTingJoblevelList().contains(a0501B)
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * 已填报任职/持股信息且职级在指定范围内时，标准确认书未填
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean standardAffirmCheckManager(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            String a0501B = InputReportPojo.getInstance().getBasicinfo().getA0501B();
            // Same rule as the fund version, applied to the manager section and its own
            // affirmation field.
            if (StringUtils.isNotEmpty(a0501B)
                    && !onlyNameManager(ooo)
                    && StringUtils.isEmpty(ooo.getManagerStandardAffirm())
                    && BusinessCheck.upTingJoblevelList().contains(a0501B)
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * 补充报告：已填报基金信息且职级在指定范围内时，基金标准确认书未填
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean standardAffirmCheckStockSupply(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            // Same as standardAffirmCheckStock, except the job level is read from the
            // supplementary report singleton.
            String a0501B = InputSupplyReportPojo.getInstance().getBasicinfo().getA0501B();
            if (StringUtils.isNotEmpty(a0501B)
                    && !onlyNameStock(ooo)
                    && StringUtils.isEmpty(ooo.getStockStandardAffirm())
                    && BusinessCheck.upTingJoblevelList().contains(a0501B)
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * 补充报告：已填报任职/持股信息且职级在指定范围内时，标准确认书未填
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean standardAffirmCheckManagerSupply(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            // Same as standardAffirmCheckManager, except the job level is read from the
            // supplementary report singleton.
            String a0501B = InputSupplyReportPojo.getInstance().getBasicinfo().getA0501B();
            if (StringUtils.isNotEmpty(a0501B)
                    && !onlyNameManager(ooo)
                    && StringUtils.isEmpty(ooo.getManagerStandardAffirm())
                    && BusinessCheck.upTingJoblevelList().contains(a0501B)
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * 任职状态为“1”时职务未填
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean positionCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            // positionState is one of the fields onlyNameManager inspects, so a value of "1"
            // already marks the manager section as filled.
            if (!onlyNameManager(ooo) && StringUtils.isEmpty(ooo.getPosition()) && "1".equals(ooo.getPositionState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 任职状态为“1”时任职时间（月）未填
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean positionDateMonthCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            if (!onlyNameManager(ooo) && StringUtils.isEmpty(ooo.getPositionDateMonth()) && "1".equals(ooo.getPositionState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 持股状态为“1”时认缴金额未填
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean paidCapitalCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            // Amounts and proportion are tested for null, not emptiness, so an entered zero counts
            // as filled.
            if (!onlyNameManager(ooo) && ooo.getPaidCapital() == null && "1".equals(ooo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 持股状态为“1”时持股比例未填
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean proportionCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            if (!onlyNameManager(ooo) && ooo.getProportion() == null && "1".equals(ooo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 持股状态为“1”时认缴时间（月）未填
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean paidDateMonthCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            // Same pattern as positionDateMonthCheck, but keyed on shareholderState instead of
            // positionState.
            if (!onlyNameManager(ooo) && StringUtils.isEmpty(ooo.getPaidDateMonth()) && "1".equals(ooo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 持股状态为“1”时实缴金额未填
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean receivedCapitalCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            if (!onlyNameManager(ooo) && ooo.getReceivedCapital() == null && "1".equals(ooo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 基金与任职信息均为空，且已填写关联方名称
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean relationCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            // Fires when both sections are blank but a name is present, i.e. a row holding a name
            // with no fund or manager data.
            if (onlyNameStock(ooo) && onlyNameManager(ooo)) {
                if (StringUtils.isNotEmpty(ooo.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 基金与任职信息均为空，未填关联方名称却填写了关联事项
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean detailCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            if (onlyNameStock(ooo) && onlyNameManager(ooo)) {
                // With both sections blank, a detail entered without a name is flagged; a name
                // present defers to relationCheck instead.
                if (StringUtils.isEmpty(ooo.getName())
                        && StringUtils.isNotEmpty(ooo.getDetail())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 已填写关系或其他信息，但名称为空
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean nameCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            // First case: a relation is given without a name.
            if (StringUtils.isEmpty(ooo.getName())
                    && StringUtils.isNotEmpty(ooo.getRelation())) {
                return true;
            }
            // Second case: neither name nor relation is given, yet at least one section has data.
            // A completely empty row returns false.
            if (StringUtils.isEmpty(ooo.getName())
                    && StringUtils.isEmpty(ooo.getRelation())) {
                if (!onlyNameStock(ooo) || !onlyNameManager(ooo)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 基金相关字段是否全部为空
    private static boolean onlyNameStock(IStockBusinessPojo ooo) {
        // True only when all eight fund fields are empty strings or null; StringUtils.isEmpty
        // treats null and "" alike.
        return StringUtils.isEmpty(ooo.getStockName())
                && StringUtils.isEmpty(ooo.getStockCode())
                && ooo.getStockCapital() == null
                && ooo.getPersonalCapital() == null
                && ooo.getSignDate() == null
                && ooo.getDueDate() == null
                && StringUtils.isEmpty(ooo.getStockTo())
                && StringUtils.isEmpty(ooo.getStockStandardAffirm());
    }

    // 任职/持股相关字段是否全部为空
    private static boolean onlyNameManager(IStockBusinessPojo ooo) {
        // True only when all twelve manager fields are empty strings or null, including both state
        // fields and the affirmation.
        return StringUtils.isEmpty(ooo.getManagerName())
                && StringUtils.isEmpty(ooo.getManagerCode())
                && StringUtils.isEmpty(ooo.getPositionState())
                && StringUtils.isEmpty(ooo.getPosition())
                && StringUtils.isEmpty(ooo.getPositionDateMonth())
                && StringUtils.isEmpty(ooo.getControllerState())
                && StringUtils.isEmpty(ooo.getShareholderState())
                && ooo.getPaidCapital() == null
                && ooo.getProportion() == null
                && ooo.getReceivedCapital() == null
                && StringUtils.isEmpty(ooo.getPaidDateMonth())
                && StringUtils.isEmpty(ooo.getManagerStandardAffirm());
    }

    /**
     * 已填报基金信息但基金名称未填
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean stockNameCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            // Any other fund field makes the section non-blank; for example, a row holding only a
            // fund code is flagged here.
            if (!onlyNameStock(ooo) && StringUtils.isEmpty(ooo.getStockName())) {
                return true;
            }
        }
        return false;
    }
    /**
     * 已填报基金信息但基金总实缴金额(万元)未填
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean stockCapitalCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            // The capital is an object tested for null, so this fires only when the value was
            // never set, not when it is zero.
            if (!onlyNameStock(ooo) && ooo.getStockCapital() == null) {
                return true;
            }
        }
        return false;
    }
    /**
     * 已填报基金信息但个人实缴金额(万元)未填
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean personalCapitalCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            if (!onlyNameStock(ooo) && ooo.getPersonalCapital() == null) {
                return true;
            }
        }
        return false;
    }
    /**
     * 已填报基金信息但 stockTo 未填
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean stockToCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            if (!onlyNameStock(ooo) && StringUtils.isEmpty(ooo.getStockTo())) {
                return true;
            }
        }
        return false;
    }
    /**
     * 已填报基金信息但基金合同签署日未填
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean signDateCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            if (!onlyNameStock(ooo) && ooo.getSignDate() == null) {
                return true;
            }
        }
        return false;
    }
    /**
     * 已填报基金信息但 dueDate 未填
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean dueDateCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            if (!onlyNameStock(ooo) && ooo.getDueDate() == null) {
                return true;
            }
        }
        return false;
    }
    /**
     * 已填报任职/持股信息但名称未填
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean managerNameCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            // A row holding, say, only a manager code counts as filled and is flagged for the
            // missing name.
            if (!onlyNameManager(ooo) && StringUtils.isEmpty(ooo.getManagerName())) {
                return true;
            }
        }
        return false;
    }
    /**
     * 已填报任职/持股信息但任职状态未选
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean positionStateCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            // When positionState is empty, some other manager field must be filled for the section
            // to count as non-blank, so this fires exactly then.
            if (!onlyNameManager(ooo) && StringUtils.isEmpty(ooo.getPositionState())) {
                return true;
            }
        }
        return false;
    }
    /**
     * 已填报任职/持股信息但控制人状态未选
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean controllerStateCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            if (!onlyNameManager(ooo) && StringUtils.isEmpty(ooo.getControllerState())) {
                return true;
            }
        }
        return false;
    }
    /**
     * 已填报任职/持股信息但持股状态未选
     * @param oo 表格行数据
     * @return true 表示需要提示
     */
    public static Boolean shareholderStateCheck(Object oo) {
        if (oo instanceof IStockBusinessPojo) {
            IStockBusinessPojo ooo = (IStockBusinessPojo) oo;
            if (!onlyNameManager(ooo) && StringUtils.isEmpty(ooo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }
}
