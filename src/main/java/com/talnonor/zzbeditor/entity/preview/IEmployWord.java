/*
 * Holds preview data about a spouse's employment, created either empty or from an IEmployPojo
 * whose values the constructor copies, mostly passed through PreviewUtils.toStr. Lombok's @Data
 * supplies accessors for the fields. Hand-written setters for the two unit-type fields also copy
 * the value into the matching Other field. Hand-written getters for the four entry fields return
 * full-width spaces when the stored value is blank. Fields the constructor never assigns, such as
 * the spouse-prefixed, ec, sec and empUnTp groups, stay null until their setters are called.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.util.Date;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * 配偶从业情况预览数据
 */
@Data
public class IEmployWord extends OldDataBaseEntity{
    private Date supplyDate;//补齐日期
    private String isSupply;//是否补齐
    private String spouseId;//id
    private String a3601;
    @TranslateAtt(typeFlag = "relation")
    private String a3604a;//本人和配偶的亲属关系
    private String spouseName;//配偶姓名
    private String liveToge;//本人与配偶是否共同生活
    private String cardType;//配偶身份证件
    /**
     * Filled by PreviewUtils.getText with the cardType key, while cardType itself keeps the toStr
     * form of the same input.
     */
    private String cardTypeText;//证件类型名称
    private String idCard;//配偶身份证件号码
    private String workUnit;//配偶工作单位
    private String position;//配偶职务
    private String empUnitType;

    private String empUnitTypeOther;

    private String isSeniorPst;
    private String isOverseas;

    private String spouseCardType;
    private String spouseCardTypeText;
    private String spouseIdCard;
    private String spouseWorkUnit;
    private String spousePosition;
    private String spouseEmpUnitType;
    private String spouseEmpUnitTypeOther;
    private String spouseIdCardPosition;
    private String idCardPosition;
    @TranslateAtt(typeFlag = "boolean")
    private String spouseIsSeniorPst;
    @TranslateAtt(typeFlag = "boolean")
    private String spouseIsOverseas;
    private String childNumber;

    private String ec1;
    private String ec2;
    private String ec3;
    private String ec4;
    private String ec5;
    private String ec6;
    private String ec7;
    private String ec8;
    private String ec9;
    private String ec10;
    private String ec11;
    private String ec12;
    private String ec13;
    private String ec14;
    private String ec15;
    private String ec16;
    private String ec17;
    private String ec18;

    private String sec1;
    private String sec2;
    private String sec3;
    private String sec4;
    private String sec5;
    private String sec6;
    private String sec7;
    private String sec8;
    private String sec9;
    private String sec10;
    private String sec11;
    private String sec12;
    private String sec13;
    private String sec14;
    private String sec15;
    private String sec16;
    private String sec17;
    private String sec18;

    private String empUnTp01;
    private String empUnTp02;
    private String empUnTp03;
    private String empUnTp04;
    private String empUnTp08;
    private String empUnTp09;
    private String empUnTp10;
    private String empUnTp12;
    private String empUnTp16;
    private String empUnTp17;
    private String empUnTp18;
    private String empUnTp19;

    private String sempUnTp01;
    private String sempUnTp02;
    private String sempUnTp03;
    private String sempUnTp04;
    private String sempUnTp08;
    private String sempUnTp09;
    private String sempUnTp10;
    private String sempUnTp12;
    private String sempUnTp16;
    private String sempUnTp17;
    private String sempUnTp18;
    private String sempUnTp19;


    private String employRelation1;
    private String employRelation2;
    private String employLiveToge0;
    private String employLiveToge1;
    private String employIsOverseas0;
    private String employIsOverseas1;
    private String spouseIsOverseas0;
    private String spouseIsOverseas1;

    @TranslateAtt(typeFlag = "politic")
    private String politics;
    private String spousePolitics;

    private String empUnitTypeEntry;

    /**
     * Writes the same value to empUnitType and empUnitTypeOther, so after this call both read the
     * same. A later call to the Other field's own setter can still make them differ.
     */
    public void setEmpUnitType(String empUnitType) {
        this.empUnitType = empUnitType;
        this.empUnitTypeOther = empUnitType;

    }


    /**
     * Works like setEmpUnitType for the spouse pair: spouseEmpUnitTypeOther receives the same
     * value as spouseEmpUnitType.
     */
    public void setSpouseEmpUnitType(String spouseEmpUnitType) {
        this.spouseEmpUnitType = spouseEmpUnitType;
        this.spouseEmpUnitTypeOther = spouseEmpUnitType;

    }

    private String empUnitTypeEntry1;
    private String empUnitTypeEntry2;
    private String sempUnitTypeEntry1;
    private String sempUnitTypeEntry2;
    // 为空时用全角空格占位
    public String getEmpUnitTypeEntry1(){
        // isNotBlank treats null, empty and whitespace-only values as blank. For example, a stored
        // single space returns two full-width spaces instead.
        return StringUtils.isNotBlank(empUnitTypeEntry1)?empUnitTypeEntry1:"　　";
    }

    public String getEmpUnitTypeEntry2(){
        // The placeholder here is three full-width spaces, one more than Entry1's, and the spouse
        // getters below follow the same two-and-three pattern.
        return StringUtils.isNotBlank(empUnitTypeEntry2)?empUnitTypeEntry2:"　　　";
    }
    public String getSempUnitTypeEntry1(){
        return StringUtils.isNotBlank(sempUnitTypeEntry1)?sempUnitTypeEntry1:"　　";
    }

    public String getSempUnitTypeEntry2(){
        return StringUtils.isNotBlank(sempUnitTypeEntry2)?sempUnitTypeEntry2:"　　　";
    }

    /**
     * Leaves every field null, so each of the four entry getters returns its placeholder until a
     * value is set.
     */
    public IEmployWord(){

    }

    /**
     * Each String field is copied through PreviewUtils.toStr. The spouse-prefixed, code and
     * relation-flag fields are not assigned here.
     */
    public IEmployWord (IEmployPojo employPojo){
        this.spouseId = PreviewUtils.toStr(employPojo.getSpouseId());
        this.a3601 = PreviewUtils.toStr(employPojo.getA3601());
        this.a3604a = PreviewUtils.toStr(employPojo.getA3604a());
        this.spouseName = PreviewUtils.toStr(employPojo.getSpouseName());
        this.liveToge = PreviewUtils.toStr(employPojo.getLiveToge());
        this.cardType = PreviewUtils.toStr(employPojo.getCardType());
        // getText is given the raw card type from the pojo, not the toStr result stored on the
        // line above.
        this.cardTypeText = PreviewUtils.getText(employPojo.getCardType(), "cardType");
        this.idCard = PreviewUtils.toStr(employPojo.getIdCard());
        this.workUnit = PreviewUtils.toStr(employPojo.getWorkUnit());
        this.position = PreviewUtils.toStr(employPojo.getPosition());
        // This is a direct field assignment, not a call to setEmpUnitType. As a result,
        // empUnitTypeOther is not copied from it and stays null after construction.
        this.empUnitType = PreviewUtils.toStr(employPojo.getEmpUnitType());
        this.isSeniorPst = PreviewUtils.toStr(employPojo.getIsSeniorPst());
        this.isOverseas = PreviewUtils.toStr(employPojo.getIsOverseas());
        this.politics = PreviewUtils.toStr(employPojo.getPolitics());
        this.empUnitTypeEntry = PreviewUtils.toStr(employPojo.getEmpUnitTypeEntry());
        // These two fields are copied as they are, without toStr, so a null from the pojo stays
        // null here.
        this.supplyDate = employPojo.getSupplyDate();
        this.isSupply = employPojo.getIsSupply();
    }
}
