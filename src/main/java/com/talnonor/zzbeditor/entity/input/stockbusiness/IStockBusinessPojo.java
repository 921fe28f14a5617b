/*
 * Holds one row of the private equity fund and senior position table as a Lombok bean, covering
 * the fund, its manager, the person's stake and any senior post held. Every field has FieldConfig,
 * which pairs it with an XML element name and sets encrypt to true. The names run from ja101 to
 * ja130, then ja199 and ja200. Fields a user fills in also carry PojoField, which gives a display
 * label and names a check method on StockBusinessCheck.
 */
package com.talnonor.zzbeditor.entity.input.stockbusiness;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 投资私募股权投资基金或担任高级职务情况表
 */
@Data
@PojoClass(name = "投资私募股权投资基金或担任高级职务情况")
public class IStockBusinessPojo extends IBasePojo implements Serializable {
    /**
     * The serial version is fixed, so serialized rows stay readable as long as no field changes to
     * an incompatible type.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id, basicinfoId and spouseId have no PojoField, so they get no label and no check.
     * basicinfoId ties the row to the main record, as the one in IStockRemarkPojo does.
     */
    @FieldConfig(xmlFieldName = "ja101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "ja102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "ja103", encrypt = true)// 家庭成员id
    private String spouseId;
    /**
     * checkClass and checkMethod are plain strings, so the compiler does not notice if
     * StockBusinessCheck or a method named here is renamed or removed. Keep them in step by hand.
     */
    @PojoField(name = "姓名", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "nameCheck")
    @FieldConfig(xmlFieldName = "ja104", encrypt = true)
    private String name;
    @PojoField(name = "私募股权投资基金或管理人信息", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "relationCheck")
    @FieldConfig(xmlFieldName = "ja105", encrypt = true)
    private String relation;
    @PojoField(name = "基金名称", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "stockNameCheck")
    @FieldConfig(xmlFieldName = "ja106", encrypt = true)
    private String stockName;
    @FieldConfig(xmlFieldName = "ja107", encrypt = true)// 基金编码
    private String stockCode;
    /**
     * The amount and ratio fields are boxed Double, so an empty value is null rather than 0.
     * Readers must handle null before doing any arithmetic.
     */
    @PojoField(name = "基金总实缴金额", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "stockCapitalCheck")
    @FieldConfig(xmlFieldName = "ja108", encrypt = true)
    private Double stockCapital;
    @PojoField(name = "个人实缴金额", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "personalCapitalCheck")
    @FieldConfig(xmlFieldName = "ja109", encrypt = true)
    private Double personalCapital;
    @PojoField(name = "基金投向", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "stockToCheck")
    @FieldConfig(xmlFieldName = "ja110", encrypt = true)
    private String stockTo;
    @PojoField(name = "基金合同签署日", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "signDateCheck")
    @FieldConfig(xmlFieldName = "ja111", encrypt = true)
    private Date signDate;
    @PojoField(name = "基金合同约定的到期日", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "dueDateCheck")
    @FieldConfig(xmlFieldName = "ja112", encrypt = true)
    private Date dueDate;
    /**
     * There are two standard-affirm fields: this one for the fund and managerStandardAffirm for
     * the manager. Each calls its own check method.
     */
    @PojoField(name = "是否符合干部选任标准（基金）", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "standardAffirmCheckStock")
    @FieldConfig(xmlFieldName = "ja113", encrypt = true)
    private String stockStandardAffirm;
    /**
     * Of the three manager fields, ja114 to ja116, only managerName has a check. managerCode and
     * managerScope are stored without one.
     */
    @PojoField(name = "基金管理人名称", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "managerNameCheck")
    @FieldConfig(xmlFieldName = "ja114", encrypt = true)
    private String managerName;
    @FieldConfig(xmlFieldName = "ja115", encrypt = true)// 基金管理人登记编号
    private String managerCode;
    @FieldConfig(xmlFieldName = "ja116", encrypt = true)// 基金管理人经营范围
    private String managerScope;
    @PojoField(name = "是否为实际控制人", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "controllerStateCheck")
    @FieldConfig(xmlFieldName = "ja117", encrypt = true)
    private String controllerState;
    @PojoField(name = "是否为股东（合伙人）", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "shareholderStateCheck")
    @FieldConfig(xmlFieldName = "ja118", encrypt = true)
    private String shareholderState;
    @PojoField(name = "认缴出资额", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "paidCapitalCheck")
    @FieldConfig(xmlFieldName = "ja119", encrypt = true)
    private Double paidCapital;
    @PojoField(name = "认缴出资比例", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "proportionCheck")
    @FieldConfig(xmlFieldName = "ja120", encrypt = true)
    private Double proportion;
    /**
     * paidDate has no PojoField; the check for the contribution time sits on the text field
     * paidDateMonth. positionDate and positionDateMonth are split the same way.
     */
    @FieldConfig(xmlFieldName = "ja121", encrypt = true)// 认缴出资时间
    private Date paidDate;
    @PojoField(name = "认缴出资时间", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "paidDateMonthCheck")
    @FieldConfig(xmlFieldName = "ja122", encrypt = true)
    private String paidDateMonth;
    @PojoField(name = "实缴出资额", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "receivedCapitalCheck")
    @FieldConfig(xmlFieldName = "ja123", encrypt = true)
    private Double receivedCapital;
    @PojoField(name = "是否担任高级职务", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "positionStateCheck")
    @FieldConfig(xmlFieldName = "ja124", encrypt = true)
    private String positionState;
    @PojoField(name = "所担任的高级职务", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "positionCheck")
    @FieldConfig(xmlFieldName = "ja125", encrypt = true)
    private String position;
    @FieldConfig(xmlFieldName = "ja126", encrypt = true)// 担任高级职务时间
    private Date positionDate;
    @PojoField(name = "担任高级职务时间", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "positionDateMonthCheck")
    @FieldConfig(xmlFieldName = "ja127", encrypt = true)
    private String positionDateMonth;
    /**
     * interestState carries only FieldConfig, so no label or check is attached to it.
     */
    @FieldConfig(xmlFieldName = "ja128", encrypt = true)// 利益关系情况
    private String interestState;
    @PojoField(name = "姓名", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "detailCheck")
    @FieldConfig(xmlFieldName = "ja129", encrypt = true)
    private String detail;
    @PojoField(name = "是否符合干部选任标准（管理人）", checkClass = "com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessCheck", checkMethod = "standardAffirmCheckManager")
    @FieldConfig(xmlFieldName = "ja130", encrypt = true)
    private String managerStandardAffirm;
    /**
     * supplyDate and isSupply use the suffixes 199 and 200, the same as the supplement fields of
     * the remark table, and neither has a check.
     */
    @FieldConfig(xmlFieldName = "ja199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "ja200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
