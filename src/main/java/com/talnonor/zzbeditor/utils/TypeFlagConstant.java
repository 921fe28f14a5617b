/*
 * Holds dictionary category keys as public string constants, each value identical to its field
 * name, so code can name a category by constant instead of by literal. TranslateUtil splits a
 * typeFlag on commas and tries each part in order, so a key must not contain a comma, and two
 * constants joined as "a,b" in one annotation are tried in that order. These static final String
 * fields are compile-time constants copied into any class that uses them, so changing a value
 * means recompiling those classes.
 */
package com.talnonor.zzbeditor.utils;

/**
 * 字典下拉框常量类
 */
public class TypeFlagConstant {

    /**
     * 性别
     */
    public static final String sex = "sex";

    /**
     * 民族
     */
    public static final String ethnic = "ethnic";

    /**
     * 政治面貌
     */
    public static final String politic = "politic";

    /**
     * 在岗状态
     */
    public static final String onJob = "onJob";

    /**
     * 标签
     */
    public static final String Biaoqian = "Biaoqian";

    /**
     * 单位类型
     */
    public static final String unitType = "unitType";

    /**
     * 级别
     */
    public static final String jobLevel = "jobLevel";

    /**
     * 办事类型
     */
    public static final String ZB09A = "ZB09A";

    /**
     * 亲属关系
     */
    public static final String relation = "relation";

    /**
     * 证件类型
     */
    public static final String cardType = "cardType";

    /**
     * 共同生活
     */
    public static final String liveToge = "liveToge";

    /**
     * 婚姻状况
     */
    public static final String mrgPstSta = "mrgPstSta";

    /**
     * 婚姻变更情况
     */
    public static final String mrgChgSit = "mrgChgSit";

    /**
     * 健康状况
     */
    public static final String illnessSta = "illnessSta";

    /**
     * 是否连同证券保管账户一并申报
     */
    public static final String safekeep = "safekeep";

    /**
     * 是否为《因私护照》持有人
     */
    public static final String passportPs = "passportPs";

    /**
     * 变更情况
     */
    public static final String abroadRsn = "abroadRsn";

    /**
     * 证件种类
     */
    public static final String passType = "passType";

    /**
     * 前往国家或
     */
    public static final String specialReg = "specialReg";

    /**
     * 就业单位类型
     */
    public static final String empUnTp = "empUnTp";

    /**
     * 是否定居境外
     */
    public static final String overseas = "overseas";

    /**
     * 本人涉及私企、教育、文化、科研、卫生等移居类别
     */
    public static final String emigCtg = "emigCtg";

    /**
     * 是否港人配偶
     */
    public static final String intermarryTp = "intermarryTp";

    /**
     * 与领取配偶的移民身份关系
     */
    public static final String emigMrk = "emigMrk";

    /**
     * 是否办结
     */
    public static final String processStg = "processStg";

    /**
     * 房产所在地区-境内
     */
    public static final String houseIn = "houseIn";

    /**
     * 房产所在地区-境外
     */
    public static final String houseOut = "houseOut";

    /**
     * 房产所在地区-国家
     */
    public static final String houseNat = "houseNat";

    /**
     * 币种
     */
    public static final String currency = "currency";

    /**
     * 基本报告-变动原因 业务分类
     */
    public static final String bizType = "bizType";

    /**
     * 基本报告-变动原因 登记类型
     */
    public static final String regType = "regType";

    /**
     * 确认
     */
    public static final String deformConfirm = "deformConfirm";

    /**
     * 事项办理情况
     */
    public static final String normStatus = "normStatus";

    /**
     * 退(复)双
     */
    public static final String agencyType = "agencyType";

    /**
     * 经营性质
     */
    public static final String operationType = "operationType";

    /**
     * 存款类型
     */
    public static final String depositType = "depositType";

    /**
     * 非法处理情况
     */
    public static final String illegalHandling = "illegalHandling";


    /**
     * 非法处理情况
     */
    public static final String illegalStatus = "illegalStatus";

    /**
     * 调查机关
     */
    public static final String investigationOrgan = "investigationOrgan";

    /**
     * 工商营业执照证明企业性质
     */
    public static final String companyNature = "companyNature";

    /**
     * This key, diagnosisState and attPlace carry no description; like every other key here, each
     * value repeats its field name exactly, case included.
     */
    public static final String foreignDispatch = "foreignDispatch";

    /**
     * 与报告人关系
     */
    public static final String relationDuly = "relationDuly";

    /**
     * 家庭出资情况
     */
    public static final String familyStatus = "familyStatus";


    /**
     * 取得的海（境）外奖励证明材料形式
     */
    public static final String foreignReward = "foreignReward";

    /**
     * 取得的海（境）外奖励工作材料形式
     */
    public static final String foreignRope = "foreignRope";

    /**
     * 婚姻状况
     */
    public static final String interMarSt = "interMarSt";


    /**
     * 是否有海外邀请材料
     */
    public static final String foreignInvitation = "foreignInvitation";

    /**
     * 海外邀请材料形式
     */
    public static final String invitationType = "invitationType";

    /**
     * 海外婚姻情况
     */
    public static final String foreignMaritalStatus = "foreignMaritalStatus";

    public static final String diagnosisState = "diagnosisState";

    public static final String attPlace = "attPlace";


    /**
     * 本人业务活动回避情况
     */
    public static final String avoidedStatus = "avoidedStatus";

    /**
     * 补充整改原因
     */
    public static final String supplyReason = "supplyReason";
}
