/*
 * Holds one investment in a private equity fund, covering the fund, the investor's stake and the
 * fund manager. Here no field uses required=true. Instead, each labelled field names a check in
 * DulyStockBusinessCheck through checkClass and checkMethod, so the rules for what must be filled
 * in live in that class. Lombok @Data generates the accessors, and every field is mapped with
 * encrypt=true and a yq-prefixed XML name.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第7-3项 投资私募股权投资基金(DulyStockBusiness)实体类
 */
@Data
public class DulyStockBusiness implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yq101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yq102", encrypt = true)// 主信息表id
    private String basicinfoId;

    /**
     * checkClass and checkMethod are plain strings, so renaming or moving DulyStockBusinessCheck,
     * or any method it names, is not caught by the compiler. Every one of these annotations must
     * be updated by hand.
     */
    @PojoField(name = "姓名", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "nameCheck")
    @FieldConfig(xmlFieldName = "yq103", encrypt = true)// 姓名
    private String name;

    /**
     * spouseId has no check reference, so no per-field rule is attached to it here.
     */
    @FieldConfig(xmlFieldName = "yq104", encrypt = true)// 家庭成员id
    private String spouseId;

    /**
     * The field is relation, but its label is 基金或管理人情况 rather than a relation label, and
     * relationCheck is the rule it runs.
     */
    @PojoField(name = "基金或管理人情况", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "relationCheck")
    @FieldConfig(xmlFieldName = "yq105", encrypt = true)// 与本人关系
    private String relation;

    @PojoField(name = "基金名称", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "stockNameCheck")
    @FieldConfig(xmlFieldName = "yq106", encrypt = true)// 基金名称
    private String stockName;

    @FieldConfig(xmlFieldName = "yq107", encrypt = true)// 基金编码
    private String stockCode;

    /**
     * The amounts stockCapital, personalCapital, paidCapital, proportion and receivedCapital are
     * boxed Double, so an unfilled amount stays null rather than 0.0. Code that does arithmetic on
     * them must handle null before unboxing.
     */
    @PojoField(name = "基金总实缴金额", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "stockCapitalCheck")
    @FieldConfig(xmlFieldName = "yq108", encrypt = true)// 基金总实缴金额
    private Double stockCapital;

    @PojoField(name = "个人认缴金额", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "personalCapitalCheck")
    @FieldConfig(xmlFieldName = "yq109", encrypt = true)// 个人认缴金额
    private Double personalCapital;

    @PojoField(name = "基金投向", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "stockToCheck")
    @FieldConfig(xmlFieldName = "yq110", encrypt = true)// 基金投向
    private String stockTo;

    @PojoField(name = "签订时间", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "signDateCheck")
    @FieldConfig(xmlFieldName = "yq111", encrypt = true)// 签订时间
    private Date signDate;

    @PojoField(name = "到期时间", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "dueDateCheck")
    @FieldConfig(xmlFieldName = "yq112", encrypt = true)// 到期时间
    private Date dueDate;

    /**
     * The fund and the manager each have their own standard-affirmation field, checked by two
     * methods: standardAffirmCheckStock and standardAffirmCheckManager.
     */
    @PojoField(name = "基金规范申报认定情况", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "standardAffirmCheckStock")
    @FieldConfig(xmlFieldName = "yq113", encrypt = true)// 基金规范申报认定情况
    private String stockStandardAffirm;

    @PojoField(name = "管理人名称", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "managerNameCheck")
    @FieldConfig(xmlFieldName = "yq114", encrypt = true)// 管理人名称
    private String managerName;

    @FieldConfig(xmlFieldName = "yq115", encrypt = true)// 管理人登记编号
    private String managerCode;

    @PojoField(name = "是否为实际控制人", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "controllerStateCheck")
    @FieldConfig(xmlFieldName = "yq116", encrypt = true)// 是否为实际控制人
    private String controllerState;

    @PojoField(name = "是否为股东(合伙人)", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "shareholderStateCheck")
    @FieldConfig(xmlFieldName = "yq117", encrypt = true)// 是否为股东(合伙人)
    private String shareholderState;

    @PojoField(name = "认缴出资额", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "paidCapitalCheck")
    @FieldConfig(xmlFieldName = "yq118", encrypt = true)// 认缴出资额
    private Double paidCapital;

    /**
     * proportion is a Double like the amounts, and nothing here limits its range.
     */
    @PojoField(name = "出资比例", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "proportionCheck")
    @FieldConfig(xmlFieldName = "yq119", encrypt = true)// 出资比例
    private Double proportion;

    /**
     * paidDate and positionDate use checks whose names end in MonthCheck, while signDate and
     * dueDate use signDateCheck and dueDateCheck.
     */
    @PojoField(name = "认缴出资时间", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "paidDateMonthCheck")
    @FieldConfig(xmlFieldName = "yq120", encrypt = true)// 认缴出资时间
    private Date paidDate;

    @PojoField(name = "实缴出资额", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "receivedCapitalCheck")
    @FieldConfig(xmlFieldName = "yq121", encrypt = true)// 实缴出资额
    private Double receivedCapital;

    @PojoField(name = "是否担任高级职务", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "positionStateCheck")
    @FieldConfig(xmlFieldName = "yq122", encrypt = true)// 是否担任高级职务
    private String positionState;

    @PojoField(name = "所任职务", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "positionCheck")
    @FieldConfig(xmlFieldName = "yq123", encrypt = true)// 所任职务
    private String position;

    @PojoField(name = "任职时间", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "positionDateMonthCheck")
    @FieldConfig(xmlFieldName = "yq124", encrypt = true)// 任职时间
    private Date positionDate;

    @PojoField(name = "管理人规范申报认定情况", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "standardAffirmCheckManager")
    @FieldConfig(xmlFieldName = "yq125", encrypt = true)// 管理人规范申报认定情况
    private String managerStandardAffirm;

    /**
     * Unlike most classes in this package, detail here has a label and a check method.
     */
    @PojoField(name = "说明", checkClass = "com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessCheck", checkMethod = "detailCheck")
    @FieldConfig(xmlFieldName = "yq126", encrypt = true)// 说明
    private String detail;
}
