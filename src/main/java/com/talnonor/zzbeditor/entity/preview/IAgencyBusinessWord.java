/*
 * Builds a preview-ready copy of an agency business record. The constructor turns each input field
 * into a string through PreviewUtils.toStr, and copies the supply date and supply flag as they
 * are. The setters for agency type, operation type and standard affirmation also fill one numbered
 * companion field by reflection, so a chosen code appears both in its own field and in the field
 * whose suffix matches it. Lombok's @Data supplies the remaining accessors, while two getters
 * replace blank text with fixed spacing.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;

import java.lang.reflect.Method;
import java.util.Date;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * Lombok generates only the accessors not written by hand below, so the custom setters and getters
 * take precedence over generated ones.
 */
@Data
public class IAgencyBusinessWord {
    private String name ;
    private String practiceName ;
    private String practiceCode ;
    private String businessName ;
    private String creditCode ;
    private String establishDate ;
    private String operateScope ;
    private String region ;
    private String operatePlace ;
    private String agencyType ;
    /**
     * These numbered fields stay null unless setAgencyType receives the matching code; for example
     * "03" leads to setAgencyType03 and stores "03" in agencyType03.
     */
    private String agencyType01 ;
    private String agencyType02 ;
    private String agencyType03 ;
    private String agencyType04 ;
    private String agencyType05 ;
    private String agencyType06 ;
    private String agencyType07 ;
    private String agencyType08 ;
    private String operationType;
    /**
     * Filled the same way by setOperationType, so at most one of these holds a value after a
     * single call.
     */
    private String operationType01;
    private String operationType02;
    private String operationType03;
    private String operationType04;
    private String registerCapital ;
    private String shareholderState ;
    private String personalCapital ;
    private String proportion ;
    private String changeDate ;
    private String positionState ;
    private String position ;
    private String entryDate ;
    private String interestState ;
    private String detail ;
    private String receivedCapital ;
    private String standardAffirm ;
    private String agencyEntry ; //经营执业范围
    private String operationEntry ; //业务开展情况
    /**
     * Filled by setStandardAffirm: the value "1" calls setNormStatus1 and stores "1" in
     * normStatus1.
     */
    private String normStatus0;
    private String normStatus1;
    private String normStatus2;
    private Date supplyDate ;
    private String isSupply ;

    public IAgencyBusinessWord() {}

    public IAgencyBusinessWord(IAgencyBusinessPojo iAgencyBusinessPojo) {
        this.name = PreviewUtils.toStr(iAgencyBusinessPojo.getName()) ;
        this.practiceName = PreviewUtils.toStr(iAgencyBusinessPojo.getPracticeName()) ;
        this.practiceCode = PreviewUtils.toStr(iAgencyBusinessPojo.getPracticeCode()) ;
        this.businessName = PreviewUtils.toStr(iAgencyBusinessPojo.getBusinessName()) ;
        this.creditCode = PreviewUtils.toStr(iAgencyBusinessPojo.getCreditCode()) ;
        this.establishDate = PreviewUtils.toStr(iAgencyBusinessPojo.getEstablishDate()) ;
        this.operateScope = PreviewUtils.toStr(iAgencyBusinessPojo.getOperateScope()) ;
        this.region = PreviewUtils.toStr(iAgencyBusinessPojo.getRegion()) ;
        this.operatePlace = PreviewUtils.toStr(iAgencyBusinessPojo.getOperatePlace()) ;
        // Assigned through the setter rather than directly so the matching numbered field is set
        // as well.
        this.setAgencyType(PreviewUtils.toStr(iAgencyBusinessPojo.getAgencyType()));
        this.setOperationType(PreviewUtils.toStr(iAgencyBusinessPojo.getOperationType()));
        this.registerCapital = PreviewUtils.toStr(iAgencyBusinessPojo.getRegisterCapital()) ;
        this.shareholderState = PreviewUtils.toStr(iAgencyBusinessPojo.getShareholderState()) ;
        this.personalCapital = PreviewUtils.toStr(iAgencyBusinessPojo.getPersonalCapital()) ;
        this.proportion = PreviewUtils.toStr(iAgencyBusinessPojo.getProportion()) ;
        this.changeDate = PreviewUtils.toStr(iAgencyBusinessPojo.getChangeDateMonth()) ;
        this.positionState = PreviewUtils.toStr(iAgencyBusinessPojo.getPositionState()) ;
        this.position = PreviewUtils.toStr(iAgencyBusinessPojo.getPosition()) ;
        this.entryDate = PreviewUtils.toStr(iAgencyBusinessPojo.getEntryDateMonth()) ;
        this.interestState = PreviewUtils.toStr(iAgencyBusinessPojo.getInterestState()) ;
        this.detail = PreviewUtils.toStr(iAgencyBusinessPojo.getDetail()) ;
        this.receivedCapital = PreviewUtils.toStr(iAgencyBusinessPojo.getReceivedCapital()) ;
        // Also goes through its setter, which marks the matching normStatus field.
        this.setStandardAffirm(PreviewUtils.toStr(iAgencyBusinessPojo.getStandardAffirm()));
        this.agencyEntry = PreviewUtils.toStr(iAgencyBusinessPojo.getAgencyEntry()) ; //经营执业范围
        this.operationEntry = PreviewUtils.toStr(iAgencyBusinessPojo.getOperationEntry()) ; //业务开展情况
        // Copied without toStr, so a null date or flag stays null.
        this.supplyDate = iAgencyBusinessPojo.getSupplyDate() ;
        this.isSupply = iAgencyBusinessPojo.getIsSupply() ;
    }

    public void setStandardAffirm(String standardAffirm) {
        this.standardAffirm = standardAffirm;
        if(StringUtils.isNotEmpty(standardAffirm)){
            // A value with no matching setter, such as "3", makes the reflective lookup fail; the
            // error is printed and only standardAffirm keeps the value.
            setter(this,"NormStatus"+standardAffirm,standardAffirm,String.class);
        }
    }

    public void setAgencyType(String agencyType) {
        this.agencyType = agencyType;
        if(StringUtils.isNotEmpty(agencyType)){
            // Runs only for non-empty codes, because an empty code would look up the plain
            // setAgencyType and call this method again.
            setter(this, "AgencyType" + agencyType, agencyType, String.class);
        }
    }
    public void setOperationType(String operationType) {
        this.operationType = operationType;
        if(StringUtils.isNotEmpty(operationType)){
            setter(this, "OperationType" + operationType, operationType, String.class);
        }
    }

    /**
     * Looks up a public one-argument setter named "set" plus the capitalised attribute and invokes
     * it. Any failure, including a missing method, is caught and printed, never rethrown, so the
     * caller carries on with the companion field left unset.
     */
    public static void setter(Object obj, String att, String value, Class clazz) {
        try {
            Method method = obj.getClass().getMethod("set" + initUpperStr(att), clazz);
            method.invoke(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a non-empty string: an empty one throws StringIndexOutOfBoundsException, and null
     * throws NullPointerException.
     */
    public static String initUpperStr(String old) {
        return old.substring(0, 1).toUpperCase() + old.substring(1);
    }

    public String getAgencyEntry() {
        // isNotBlank also treats whitespace-only text as blank, so that text is replaced by the
        // fixed spacing instead of being returned.
        return StringUtils.isNotBlank(agencyEntry) ? agencyEntry : "　　　　 " ;
    }

    public String getOperationEntry() {
        // Works like getAgencyEntry but returns a shorter run of spacing when the value is blank.
        return StringUtils.isNotBlank(operationEntry) ? operationEntry : "　　　" ;
    }

}
