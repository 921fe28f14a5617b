/*
 * Static predicates for fund part-time rows that return true when a field the row needs is
 * missing. True marks an error; false means the row passes or the argument is not an
 * IStockBusinessPojo. Two private helpers split a row into a fund group and a manager group, and a
 * group counts as blank only when all its fields are empty. Fund fields become required once any
 * fund field is filled, and manager fields once any manager field is filled. Position and capital
 * fields are required only when their state flag is "1". The name, relation and detail checks
 * compare both groups to tell whether a row holds only personal details.
 */
package com.talnonor.zzbeditor.listener.supply.stockbusiness;

import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;

import org.apache.commons.lang3.StringUtils;

/**
 * 兼职经商校验
 **/
public class StockBusinessCheck {

    // region 基金兼职
    //担任高级职务
    public static Boolean positionCheck(Object o){
        // Anything that is not an IStockBusinessPojo, null included, is reported as valid.
        if( o instanceof  IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            // The position is required only when positionState is "1"; any other state, or an
            // empty one, leaves it optional.
            if(!onlyNameManager(oo) &&
                    StringUtils.isEmpty(oo.getPosition())
                    && "1".equals(oo.getPositionState())){
                return true;
            }
        }
        return false;
    }
    //担任高级职务日期
    public static Boolean positionDateMonthCheck(Object o){
        if( o instanceof  IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            if(!onlyNameManager(oo) &&
                    StringUtils.isEmpty(oo.getPositionDateMonth())
                    && "1".equals(oo.getPositionState())){
                return true;
            }
        }
        return false;
    }
    //认缴金额
    public static Boolean paidCapitalCheck(Object o){
        if( o instanceof  IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            // All four capital checks use shareholderState "1" as their trigger. A row not marked
            // as shareholder never needs amounts, a ratio or a subscription month.
            if(!onlyNameManager(oo) &&
                    oo.getPaidCapital() == null
                    && "1".equals(oo.getShareholderState())){
                return true;
            }
        }
        return false;
    }
    //持股比例
    public static Boolean proportionCheck(Object o){
        if( o instanceof  IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            if(!onlyNameManager(oo) &&
                    oo.getProportion() == null
                    && "1".equals(oo.getShareholderState())){
                return true;
            }
        }
        return false;
    }
    //认缴日期
    public static Boolean paidDateMonthCheck(Object o){
        if( o instanceof  IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            if(!onlyNameManager(oo) &&
                    StringUtils.isEmpty(oo.getPaidDateMonth())
                    && "1".equals(oo.getShareholderState())){
                return true;
            }
        }
        return false;
    }
    //实缴金额
    public static Boolean receivedCapitalCheck(Object o){
        if( o instanceof  IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            if(!onlyNameManager(oo) &&
                    oo.getReceivedCapital() == null
                    && "1".equals(oo.getShareholderState())){
                return true;
            }
        }
        return false;
    }
    // endregion

    // region 其他企业兼职
    //与本人关系
    public static Boolean relationCheck(Object o){
        if( o instanceof  IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            // Flags a row whose fund and manager groups are both blank but whose name is filled,
            // for example a row with only a name typed in.
            if(onlyNameStock(oo) && onlyNameManager(oo) &&
                    StringUtils.isNotEmpty(oo.getName())) {
                return true;
            }
        }
        return false;
    }
    //业务往来详情
    public static Boolean detailCheck(Object o){
        if( o instanceof  IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            // Flags a row with no name and no fund or manager data that still carries a detail
            // text.
            if(onlyNameStock(oo) && onlyNameManager(oo) && StringUtils.isEmpty(oo.getName()) &&
                    StringUtils.isNotEmpty(oo.getDetail())){
                return true;
            }
        }
        return false;
    }
    // endregion

    // region 基金兼职总表
    //姓名
    public static Boolean nameCheck(Object o){
        if( o instanceof  IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            //填写了与本人关系但未填姓名
            if (StringUtils.isEmpty(oo.getName()) && StringUtils.isNotEmpty(oo.getRelation())){
                return true;
            }
            // A row with fund or manager data but neither name nor relation is also flagged. A
            // fully blank row passes both tests.
            if(StringUtils.isEmpty(oo.getName()) &&
                    StringUtils.isEmpty(oo.getRelation()) && (!onlyNameStock(oo) || !onlyNameManager(oo))){
                return true;
            }
        }
        return false;
    }
    //判断stock是否只有姓名
    private static boolean onlyNameStock(IStockBusinessPojo oo){
        // True only when all eight fund fields are empty or null. Name, relation and detail are
        // not read, so a row holding just those still counts as blank here.
        return StringUtils.isEmpty(oo.getStockName()) &&
                StringUtils.isEmpty(oo.getStockCode()) &&
                oo.getStockCapital() == null &&
                oo.getPersonalCapital() == null &&
                oo.getSignDate() == null &&
                oo.getDueDate() == null &&
                StringUtils.isEmpty(oo.getStockTo())&&
                StringUtils.isEmpty(oo.getStockStandardAffirm());
    }
    //判断manager是否只有姓名
    private static boolean onlyNameManager(IStockBusinessPojo oo){
        // True only when all twelve manager fields are empty. Because positionState and
        // shareholderState are among them, a state of "1" always makes this false.
        return StringUtils.isEmpty(oo.getManagerName()) &&
                StringUtils.isEmpty(oo.getManagerCode()) &&
                StringUtils.isEmpty(oo.getPositionState()) &&
                StringUtils.isEmpty(oo.getPosition()) &&
                StringUtils.isEmpty(oo.getPositionDateMonth()) &&
                StringUtils.isEmpty(oo.getControllerState() )&&
                StringUtils.isEmpty(oo.getShareholderState()) &&
                oo.getPaidCapital() == null &&
                oo.getProportion() == null &&
                oo.getReceivedCapital() == null &&
                StringUtils.isEmpty(oo.getPaidDateMonth())&&
                StringUtils.isEmpty(oo.getManagerStandardAffirm());
    }
    //基金名称
    public static Boolean stockNameCheck(Object o){
        if( o instanceof  IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            // Example: a row with only stockCode filled is not blank, so this check returns true.
            // The capital, stockTo, signDate and dueDate checks also return true until those
            // fields are set.
            if(!onlyNameStock(oo) && StringUtils.isEmpty(oo.getStockName())){
                return true;
            }
        }
        return false;
    }
    //基金总实缴金额
    public static Boolean stockCapitalCheck(Object o){
        if( o instanceof  IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            // Only null counts as missing here, so an amount of zero is treated as filled.
            if(!onlyNameStock(oo) && oo.getStockCapital() == null){
                return true;
            }
        }
        return false;
    }
    //个人实缴金额（万元）
    public static Boolean personalCapitalCheck(Object o){
        if( o instanceof  IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            if(!onlyNameStock(oo) && oo.getPersonalCapital() == null){
                return true;
            }
        }
        return false;
    }
    //对应管理人
    public static Boolean stockToCheck(Object o){
        if( o instanceof  IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            if(!onlyNameStock(oo) &&
                    StringUtils.isEmpty(oo.getStockTo())){
                return true;
            }
        }
        return false;
    }
    //基金合同签署日
    public static Boolean signDateCheck(Object o){
        if( o instanceof  IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            if(!onlyNameStock(oo) &&
                    oo.getSignDate() == null){
                return true;
            }
        }
        return false;
    }
    //基金合同到期日
    public static Boolean dueDateCheck(Object o){
        if( o instanceof  IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            if(!onlyNameStock(oo) &&
                    oo.getDueDate() == null){
                return true;
            }
        }
        return false;
    }
    //管理人名称
    public static Boolean managerNameCheck(Object o){
        if( o instanceof  IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            // Example: a row with only managerName filled passes this check. It still fails
            // positionStateCheck, controllerStateCheck and shareholderStateCheck.
            if(!onlyNameManager(oo)&&
                    StringUtils.isEmpty(oo.getManagerName())){
                return true;
            }
        }
        return false;
    }
    //担任高级职务状态
    public static Boolean positionStateCheck(Object o){
        if( o instanceof  IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            // Only whether the state is empty is tested; its value is not compared against any set
            // of codes.
            if(!onlyNameManager(oo)&&
                    StringUtils.isEmpty(oo.getPositionState())){
                return true;
            }
        }
        return false;
    }
    //管理人实控人担任的高级管理人员状态
    public static Boolean controllerStateCheck(Object o){
        if( o instanceof IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            if(!onlyNameManager(oo) &&
                    StringUtils.isEmpty(oo.getControllerState())){
                return true;
            }
        }
        return false;
    }
    //是否为管理人股东
    public static Boolean shareholderStateCheck(Object o){
        if( o instanceof  IStockBusinessPojo){
            IStockBusinessPojo oo = (IStockBusinessPojo) o;
            if(!onlyNameManager(oo)&&
                    StringUtils.isEmpty(oo.getShareholderState())){
                return true;
            }
        }
        return false;
    }
    // endregion

}
