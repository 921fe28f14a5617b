/*
 * Builds a string-only view of a business-entity record for preview output; the constructor copies
 * each value of an IBusinessPojo through PreviewUtils.toStr. The type code, the registration code
 * and the standard flag also fill numbered marker fields. Their setters call a setter whose name
 * ends in that code, storing the code in the matching slot. The two entry getters replace blank
 * text with full-width spaces.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.lang.reflect.Method;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.commons.lang3.StringUtils;

/**
 * Equality and hash codes cover only this class's own fields; OldDataBaseEntity state is ignored.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class IBusinessWord extends OldDataBaseEntity {

    private Date supplyDate;     //补报日期

    private String isSupply;//是否补报

    private String a3601;  //主体标识

    /**
     * 统一社会信用代码
     */
    private String creditCode;
    /**
     * 商事主体名称
     */
    private String businessName;
    /**
     * 成立日期
     */
    private String establishDate;
    /**
     * 经营范围
     */
    private String operateScope;
    /**
     * 注册地址
     */
    private String registerPlace;
    /**
     * 经营场所
     */
    private String operatePlace;

    /**
     * 商事主体类型
     */
    @TranslateAtt(typeFlag = "bizType")
    private String businessType;
    /**
     * 商事主体登记机关
     */
    @TranslateAtt(typeFlag = "regType")
    private String registerType;

    /**
     * 注册资本（金）
     */
    private String registerCapital;
    /**
     * 企业实收资本
     */
    private String personalCapital;
    /**
     * 股权比例
     */
    private String proportion;
    /**
     * 备注
     */
    private String remark;
    /**
     * Marker slots filled by setBusinessType: a type code of "03" reaches setBusinessType03 and
     * stores "03" in businessType03, and the other slots are not touched.
     */
    private String businessType01;
    private String businessType02;
    private String businessType03;
    private String businessType04;
    private String businessType05;
    private String businessType06;
    private String businessType07;

    private String shareholderState;  //股东（发起人）
    private String changeDate;  //XXXX年XX月
    private String positionState;
    private String position;
    private String positionDate;  //XXXX年XX月
    private String interestState;
    private String receivedCapital;


    private String standardAffirm;  //规范标识


    /**
     * 1.经营范围
     */
    private String businessEntry;

    /**
     * 2.登记信息
     */
    private String registerEntry;


    /**
     * 规范标识0
     */
    private String normStatus0;
    /**
     * Filled by setStandardAffirm through the NormStatus prefix: a flag of "1" resolves to
     * setNormStatus1 and stores "1" here.
     */
    private String normStatus1;
    private String normStatus2;

    /**
     * 商事主体登记机关标识0
     */
    private String regType0;
    /**
     * Filled by setRegisterType through the RegType prefix: a code of "2" resolves to setRegType2
     * and stores "2" in regType2.
     */
    private String regType1;
    private String regType2;
    private String regType3;
    private String regType4;
    private String regType5;


    public IBusinessWord() {

    }

    public IBusinessWord(IBusinessPojo weryData) {
        this.a3601 = PreviewUtils.toStr(weryData.getA3601());
        this.creditCode = PreviewUtils.toStr(weryData.getCreditCode());
        this.businessName = PreviewUtils.toStr(weryData.getBusinessName());
        this.establishDate = PreviewUtils.toStr(weryData.getEstablishDate());
        this.operateScope = PreviewUtils.toStr(weryData.getOperateScope());
        this.registerPlace = PreviewUtils.toStr(weryData.getRegisterPlace());
        this.operatePlace = PreviewUtils.toStr(weryData.getOperatePlace());
        // Type, registration and standard values go through their setters rather than plain
        // assignment, so the matching marker slots are filled as well.
        this.setBusinessType(PreviewUtils.toStr(weryData.getBusinessType()));
        this.setRegisterType(PreviewUtils.toStr(weryData.getRegisterType()));

        this.registerCapital = PreviewUtils.toStr(weryData.getRegisterCapital());
        this.personalCapital = PreviewUtils.toStr(weryData.getPersonalCapital());
        this.proportion = PreviewUtils.toStr(weryData.getProportion());
        this.remark = PreviewUtils.toStr(weryData.getRemark());

        this.shareholderState = PreviewUtils.toStr(weryData.getShareholderState());
        // Both date fields take the pojo's month-form getters, not the raw dates.
        this.changeDate = PreviewUtils.toStr(weryData.getChangeDateMonth());
        this.positionState = PreviewUtils.toStr(weryData.getPositionState());
        this.position = PreviewUtils.toStr(weryData.getPosition());
        this.positionDate = PreviewUtils.toStr(weryData.getPositionDateMonth());
        this.interestState = PreviewUtils.toStr(weryData.getInterestState());
        this.receivedCapital = PreviewUtils.toStr(weryData.getReceivedCapital());

        this.setStandardAffirm(PreviewUtils.toStr(weryData.getStandardAffirm()));
        this.businessEntry = PreviewUtils.toStr(weryData.getBusinessEntry());
        this.registerEntry = PreviewUtils.toStr(weryData.getRegisterEntry());

        // These two values are copied as they are, without toStr.
        this.supplyDate = weryData.getSupplyDate();
        this.isSupply = weryData.getIsSupply();
    }


    public void setStandardAffirm(String standardAffirm) {
        this.standardAffirm = standardAffirm;
        // A null or empty flag sets no marker. A value with no matching slot, such as "9", makes
        // the lookup inside setter fail, and that failure only prints a stack trace.
        if (StringUtils.isNotEmpty(standardAffirm)) {
            setter(this, "NormStatus" + standardAffirm, standardAffirm, String.class);
        }
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
        if (StringUtils.isNotEmpty(businessType))
            setter(this, "BusinessType" + businessType, businessType, String.class);
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
        if (StringUtils.isNotEmpty(registerType))
            setter(this, "RegType" + registerType, registerType, String.class);
    }


    /**
     * 功   能：根据字段名，调用字段set方法
     * 参   数：obj  操作的对象       att   要调用的字段        value  update的值   clazz update值的类型（用class声明）
     * 返回值:void
     */
    public static void setter(Object obj, String att, String value, Class clazz) {
        try {
            // getMethod finds only public methods whose single parameter type is exactly clazz,
            // here the String setters Lombok generates. Lookup and invocation exceptions are
            // caught below, so callers continue with the marker unset.
            Method met = obj.getClass().getMethod("set" + initUpperStr(att), clazz);
            met.invoke(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String initUpperStr(String old) {
        // Uppercases only the first character, so "regType2" becomes "RegType2". An empty string
        // would throw here, but callers always pass a prefixed, non-empty name.
        return old.substring(0, 1).toUpperCase() + old.substring(1);
    }


    public String getBusinessEntry() {
        // A null, empty or whitespace-only entry comes back as five ideographic spaces (U+3000),
        // so the preview gets a fixed-width blank instead of nothing. Lombok keeps this explicit
        // getter instead of generating one.
        return StringUtils.isNotBlank(businessEntry) ? businessEntry : "\u3000\u3000\u3000\u3000\u3000";
    }

    public String getRegisterEntry() {
        // Same fallback as getBusinessEntry, but four ideographic spaces wide.
        return StringUtils.isNotBlank(registerEntry) ? registerEntry : "\u3000\u3000\u3000\u3000";
    }


}
