/*
 * Holds one row of the table of enterprises or market entities that are invested in or held, as a
 * Lombok @Data bean. A row belongs to a main record through basicinfoId and to a family member
 * through spouseId. Every field maps to an ie-prefixed XML element with encrypt = true. Identity,
 * type, capital and the yes/no flags are flagged required. Personal capital, share ratio,
 * position, the month strings and standardAffirm are left to methods of BusinessCheck, which
 * @PojoField names by string. Dates come in pairs of a Date with no annotation label and a month
 * string that is labelled and checked.
 */
package com.talnonor.zzbeditor.entity.input.business;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 投资或以其他方式持有股份的企业或其他市场主体情况表
 */
@Data
@PojoClass(name = "投资或以其他方式持有股份的企业或其他市场主体情况")
public class IBusinessPojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "ie101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "ie102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "ie103", encrypt = true)// 家庭成员id
    private String spouseId;
    @PojoField(name = "姓名", required = true)
    @FieldConfig(xmlFieldName = "ie104", encrypt = true)
    private String a3601;
    @FieldConfig(xmlFieldName = "ie105", encrypt = true)// 称谓
    private String a3604a;
    @PojoField(name = "企业或其他市场主体名称", required = true)
    @FieldConfig(xmlFieldName = "ie106", encrypt = true)
    private String businessName;
    @PojoField(name = "统一社会信用代码", required = true)
    @FieldConfig(xmlFieldName = "ie107", encrypt = true)
    private String creditCode;
    @PojoField(name = "经营范围类别", required = true)
    @FieldConfig(xmlFieldName = "ie108", encrypt = true)
    private String businessType;
    @FieldConfig(xmlFieldName = "ie109", encrypt = true)// 经营范围类别其他文本
    private String businessEntry;
    @PojoField(name = "企业或其他市场主体类型", required = true)
    @FieldConfig(xmlFieldName = "ie110", encrypt = true)
    private String registerType;
    @FieldConfig(xmlFieldName = "ie111", encrypt = true)// 企业或其他市场主体类型其他文本
    private String registerEntry;
    /**
     * Required here, whereas IAgencyBusinessPojo checks a field with the same label through a
     * method instead of the required flag.
     */
    @PojoField(name = "注册资本（金）或资金数额", required = true)
    @FieldConfig(xmlFieldName = "ie112", encrypt = true)
    private Double registerCapital;
    /**
     * establishDate is a String, not a Date, so its type implies no parsing or format.
     */
    @FieldConfig(xmlFieldName = "ie113", encrypt = true)// 成立日期
    private String establishDate;
    @FieldConfig(xmlFieldName = "ie114", encrypt = true)// 经营范围
    private String operateScope;
    @FieldConfig(xmlFieldName = "ie115", encrypt = true)// 注册地
    private String registerPlace;
    @FieldConfig(xmlFieldName = "ie116", encrypt = true)// 经营地
    private String operatePlace;
    @PojoField(name = "是否为股东", required = true)
    @FieldConfig(xmlFieldName = "ie117", encrypt = true)
    private String shareholderState;
    /**
     * personalCapital, proportion and receivedCapital are Doubles that are not flagged required.
     * Each names a BusinessCheck method as fully qualified strings, so renaming that class or
     * method is not caught by the compiler.
     */
    @PojoField(name = "个人认缴出资额", checkClass = "com.talnonor.zzbeditor.listener.input.business.BusinessCheck", checkMethod = "personalCapitalCheck")
    @FieldConfig(xmlFieldName = "ie118", encrypt = true)
    private Double personalCapital;
    @PojoField(name = "个人认缴出资比例", checkClass = "com.talnonor.zzbeditor.listener.input.business.BusinessCheck", checkMethod = "proportionCheck")
    @FieldConfig(xmlFieldName = "ie119", encrypt = true)
    private Double proportion;
    @PojoField(name = "个人实缴出资额", checkClass = "com.talnonor.zzbeditor.listener.input.business.BusinessCheck", checkMethod = "receivedCapitalCheck")
    @FieldConfig(xmlFieldName = "ie120", encrypt = true)
    private Double receivedCapital;
    @FieldConfig(xmlFieldName = "ie121", encrypt = true)// 现持股时间
    private Date changeDate;
    @PojoField(name = "现持股时间", checkClass = "com.talnonor.zzbeditor.listener.input.business.BusinessCheck", checkMethod = "changeDateMonthCheck")
    @FieldConfig(xmlFieldName = "ie122", encrypt = true)
    private String changeDateMonth;
    /**
     * positionState is required, while position and positionDateMonth depend on BusinessCheck
     * methods rather than the required flag.
     */
    @PojoField(name = "是否担任职务", required = true)
    @FieldConfig(xmlFieldName = "ie123", encrypt = true)
    private String positionState;
    @PojoField(name = "所担任职务", checkClass = "com.talnonor.zzbeditor.listener.input.business.BusinessCheck", checkMethod = "positionCheck")
    @FieldConfig(xmlFieldName = "ie124", encrypt = true)
    private String position;
    @FieldConfig(xmlFieldName = "ie125", encrypt = true)// 任职时间
    private Date positionDate;
    @PojoField(name = "任职时间", checkClass = "com.talnonor.zzbeditor.listener.input.business.BusinessCheck", checkMethod = "positionDateMonthCheck")
    @FieldConfig(xmlFieldName = "ie126", encrypt = true)
    private String positionDateMonth;
    @FieldConfig(xmlFieldName = "ie127", encrypt = true)// 利益关系情况
    private String interestState;
    @PojoField(name = "是否符合干部选任标准", checkClass = "com.talnonor.zzbeditor.listener.input.business.BusinessCheck", checkMethod = "standardAffirmCheck")
    @FieldConfig(xmlFieldName = "ie128", encrypt = true)
    private String standardAffirm;
    @FieldConfig(xmlFieldName = "ie129", encrypt = true)// 备注
    private String remark;
    /**
     * The XML numbers run ie101 to ie129 and then jump to ie199 and ie200 for the supplement
     * fields, the same jump used by every table here.
     */
    @FieldConfig(xmlFieldName = "ie199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "ie200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
