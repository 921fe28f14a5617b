/*
 * Holds one row of the paid intermediary and legal service agency table as a Lombok @Data bean. A
 * row belongs to a main record through basicinfoId and to a family member through spouseId, with
 * name and relation stored on the row. Every field maps to an ic-prefixed XML element with encrypt
 * = true. Identity and yes/no fields are flagged required, while the money fields, share ratio,
 * position, month fields and standardAffirm are left to methods of AgencyBusinessCheck named in
 * @PojoField. Most dates come in pairs: a Date with no @PojoField and a month string that carries
 * the label and the check.
 */
package com.talnonor.zzbeditor.entity.input.agencybusiness;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 从业或开办有偿社会中介和法律服务机构情况表
 */
@Data
@PojoClass(name = "从业或开办有偿社会中介和法律服务机构情况")
public class IAgencyBusinessPojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "ic101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "ic102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "ic103", encrypt = true)// 家庭成员id
    private String spouseId;
    @PojoField(name = "姓名", required = true)
    @FieldConfig(xmlFieldName = "ic104", encrypt = true)
    private String name;
    @FieldConfig(xmlFieldName = "ic105", encrypt = true)// 称谓
    private String relation;
    @PojoField(name = "执业资格名称", required = true)
    @FieldConfig(xmlFieldName = "ic106", encrypt = true)
    private String practiceName;
    @FieldConfig(xmlFieldName = "ic107", encrypt = true)// 执业证号
    private String practiceCode;
    @PojoField(name = "机构名称", required = true)
    @FieldConfig(xmlFieldName = "ic108", encrypt = true)
    private String businessName;
    @PojoField(name = "统一社会信用代码", required = true)
    @FieldConfig(xmlFieldName = "ic109", encrypt = true)
    private String creditCode;
    @PojoField(name = "机构类型", required = true)
    @FieldConfig(xmlFieldName = "ic110", encrypt = true)
    private String agencyType;
    @FieldConfig(xmlFieldName = "ic111", encrypt = true)// 机构类型其他文本
    private String agencyEntry;
    @PojoField(name = "经营类型", required = true)
    @FieldConfig(xmlFieldName = "ic112", encrypt = true)
    private String operationType;
    @FieldConfig(xmlFieldName = "ic113", encrypt = true)// 经营类型其他文本
    private String operationEntry;
    /**
     * establishDate is a String, unlike the Date fields here, so its type implies no date parsing
     * or format.
     */
    @FieldConfig(xmlFieldName = "ic114", encrypt = true)// 成立日期
    private String establishDate;
    @FieldConfig(xmlFieldName = "ic115", encrypt = true)// 经营范围
    private String operateScope;
    @FieldConfig(xmlFieldName = "ic116", encrypt = true)// 注册地
    private String region;
    @FieldConfig(xmlFieldName = "ic117", encrypt = true)// 经营地
    private String operatePlace;
    /**
     * registerCapital is not flagged required; like personalCapital, proportion and
     * receivedCapital below, it is a Double checked by an AgencyBusinessCheck method. The class
     * and method are referenced only by string, so renaming either must be mirrored in every
     * annotation that names them.
     */
    @PojoField(name = "注册资本（金）或资金数额", checkClass = "com.talnonor.zzbeditor.listener.input.agencybusiness.AgencyBusinessCheck", checkMethod = "registerCapitalCheck")
    @FieldConfig(xmlFieldName = "ic118", encrypt = true)
    private Double registerCapital;
    @PojoField(name = "是否为股东（合伙人）", required = true)
    @FieldConfig(xmlFieldName = "ic119", encrypt = true)
    private String shareholderState;
    @PojoField(name = "个人认缴出资额", checkClass = "com.talnonor.zzbeditor.listener.input.agencybusiness.AgencyBusinessCheck", checkMethod = "personalCapitalCheck")
    @FieldConfig(xmlFieldName = "ic120", encrypt = true)
    private Double personalCapital;
    @PojoField(name = "个人认缴出资比例", checkClass = "com.talnonor.zzbeditor.listener.input.agencybusiness.AgencyBusinessCheck", checkMethod = "proportionCheck")
    @FieldConfig(xmlFieldName = "ic121", encrypt = true)
    private Double proportion;
    @PojoField(name = "个人实缴出资额", checkClass = "com.talnonor.zzbeditor.listener.input.agencybusiness.AgencyBusinessCheck", checkMethod = "receivedCapitalCheck")
    @FieldConfig(xmlFieldName = "ic122", encrypt = true)
    private Double receivedCapital;
    @FieldConfig(xmlFieldName = "ic123", encrypt = true)// 现持股时间
    private Date changeDate;
    @PojoField(name = "现持股时间", checkClass = "com.talnonor.zzbeditor.listener.input.agencybusiness.AgencyBusinessCheck", checkMethod = "changeDateMonthCheck")
    @FieldConfig(xmlFieldName = "ic124", encrypt = true)
    private String changeDateMonth;
    @PojoField(name = "是否在该机构从业", required = true)
    @FieldConfig(xmlFieldName = "ic125", encrypt = true)
    private String positionState;
    /**
     * positionState above is required, but position, entryDateMonth and standardAffirm rely on
     * AgencyBusinessCheck methods rather than the required flag.
     */
    @PojoField(name = "所担任职务", checkClass = "com.talnonor.zzbeditor.listener.input.agencybusiness.AgencyBusinessCheck", checkMethod = "positionCheck")
    @FieldConfig(xmlFieldName = "ic126", encrypt = true)
    private String position;
    @FieldConfig(xmlFieldName = "ic127", encrypt = true)// 入职时间
    private Date entryDate;
    @PojoField(name = "入职时间", checkClass = "com.talnonor.zzbeditor.listener.input.agencybusiness.AgencyBusinessCheck", checkMethod = "entryDateMonthCheck")
    @FieldConfig(xmlFieldName = "ic128", encrypt = true)
    private String entryDateMonth;
    @FieldConfig(xmlFieldName = "ic129", encrypt = true)// 利益关系情况
    private String interestState;
    @FieldConfig(xmlFieldName = "ic130", encrypt = true)// 关联情况说明
    private String detail;
    @PojoField(name = "是否符合干部选任标准", checkClass = "com.talnonor.zzbeditor.listener.input.agencybusiness.AgencyBusinessCheck", checkMethod = "standardAffirmCheck")
    @FieldConfig(xmlFieldName = "ic131", encrypt = true)
    private String standardAffirm;
    @FieldConfig(xmlFieldName = "ic199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "ic200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
