/*
 * Holds one marriage-information record, with each field mapped to an XML field name and marked
 * for encryption through FieldConfig, and three fields marked required through PojoField, which
 * names a static check method of this class. The setters for five tracked fields pass the old and
 * new values to refreshConfirm, which calls ConfirmSubUtil.refresh("marriage") only when the value
 * really changes. The static check methods take the record as Object, cast it, and return true
 * when the field counts as missing. The time and change checks first read chgMarriage from the
 * basic-info record of a report singleton and answer false when it is "0". equals and hashCode add
 * the seven marriage content fields to the superclass comparison.
 */
package com.talnonor.zzbeditor.entity.input.marriage;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * 婚姻信息表(IMarriage)实体类
 */
@Data
public class IMarriagePojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 主键
     */
    @FieldConfig(xmlFieldName = "o101",encrypt = true)
    private String id;
    /**
     * 主信息表id
     */
    @FieldConfig(xmlFieldName = "o102",encrypt = true)
    private String basicinfoId;
    /**
     * 拷贝id
     */
    @FieldConfig(xmlFieldName = "o103",encrypt = true)
    private String copyId;
    /**
     * 婚姻现状
     */
    @PojoField(name = "婚姻现状",required = true,checkClass = "com.talnonor.zzbeditor.entity.input.marriage.IMarriagePojo",checkMethod = "presentStateReuired")
    @FieldConfig(xmlFieldName = "o104",encrypt = true)
    private String presentState;
    /**
     * 婚姻变化情况
     */
    @PojoField(name = "婚姻变化情况",required = true,checkClass = "com.talnonor.zzbeditor.entity.input.marriage.IMarriagePojo",checkMethod = "changeReuired")
    @FieldConfig(xmlFieldName = "o105",encrypt = true)
    private String changeSituation;
    /**
     * 状态变化
     */
    @FieldConfig(xmlFieldName = "o106",encrypt = true)
    private String chgMarriage;
    /**
     * 状态变化时项目值
     */
    @FieldConfig(xmlFieldName = "o107",encrypt = true)
    private String chgMarriageValue;
    /**
     * 状态变化时自然月
     */
    @FieldConfig(xmlFieldName = "o108",encrypt = true)
    private java.util.Date changeDate;
    /**
     * 状态变化时间
     */
    @PojoField(name = "变化时间",required = true,checkClass = "com.talnonor.zzbeditor.entity.input.marriage.IMarriagePojo",checkMethod = "timeReuired")
    @FieldConfig(xmlFieldName = "o109",encrypt = true)
    private String changeDateMonth;
    /**
     * 状态变化时其他文本
     */
    @FieldConfig(xmlFieldName = "o110",encrypt = true)
    private String changeDateText;
    /**
     * 拷贝标志
     */
    @FieldConfig(xmlFieldName = "o111",encrypt = true)
    private String isCopy;
    /**
     * 采集人
     */
    @FieldConfig(xmlFieldName = "o112",encrypt = true)
    private String createBy;
    /**
     * 采集日期
     */
    @FieldConfig(xmlFieldName = "o113",encrypt = true)
    private Date createDate;
    /**
     * 修改人
     */
    @FieldConfig(xmlFieldName = "o114",encrypt = true)
    private String updateBy;
    /**
     * 修改日期
     */
    @FieldConfig(xmlFieldName = "o115",encrypt = true)
    private Date updateDate;
    /**
     * 是否修订或删除
     */
    @FieldConfig(xmlFieldName = "o116",encrypt = true)
    private String isRevise;
    /**
     * 上报日期
     */
    @FieldConfig(xmlFieldName = "o117",encrypt = true)
    private Date reportDate;
    /**
     * 补报日期
     */
    @FieldConfig(xmlFieldName = "o199",encrypt = true)
    private Date supplyDate;
    /**
     * 是否是补采数据
     */
    @FieldConfig(xmlFieldName = "o200",encrypt = true)
    private String isSupply;

    /**
     * 值被修改时刷新确认页面
     */
    public void setPresentState(String presentState) {
        // The current value is read through the getter before the assignment so the old value can
        // be compared with the new one; assigning first would make them equal and no refresh would
        // happen. Lombok's @Data does not generate a setter that is already declared, so this one
        // replaces it.
        refreshConfirm(this.getPresentState(), presentState);
        this.presentState = presentState;
    }

    /**
     * 值被修改时刷新确认页面
     */
    public void setChangeSituation(String changeSituation) {
        refreshConfirm(this.getChangeSituation(), changeSituation);
        this.changeSituation = changeSituation;
    }

    /**
     * 值被修改时刷新确认页面
     */
    public void setChgMarriage(String chgMarriage) {
        refreshConfirm(this.getChgMarriage(), chgMarriage);
        this.chgMarriage = chgMarriage;
    }

    /**
     * 值被修改时刷新确认页面
     */
    public void setChangeDate(Date changeDate) {
        // Dates are compared with equals, so a new Date object for the same instant does not
        // trigger a refresh.
        refreshConfirm(this.getChangeDate(), changeDate);
        this.changeDate = changeDate;
    }

    /**
     * 值被修改时刷新确认页面
     */
    public void setChangeDateMonth(String changeDateMonth) {
        refreshConfirm(this.getChangeDateMonth(), changeDateMonth);
        this.changeDateMonth = changeDateMonth;
    }

    /**
     * 新旧值不同时刷新婚姻表的确认状态
     *
     * @param oldValue 原值
     * @param newValue 新值
     */
    public void refreshConfirm(Object oldValue, Object newValue) {
        //都空，不刷新
        if (oldValue == null && newValue == null) {
            // Setting null over null does nothing, while null to "1" or "1" to null counts as a
            // change.
            return;
        }
        // For example, old "1" and new "2" calls refresh, while old "1" and new "1" leaves the
        // confirm state alone.
        if (ObjectUtil.notEqual(oldValue, newValue)) {
            ConfirmSubUtil.refresh("marriage");
        }
    }
    
    /**
     * Returns true, meaning the value is missing, when presentState is null, blank or "-1"; "-1"
     * is treated the same as blank.
     */
    public static Boolean presentStateReuired(Object obj){
        IMarriagePojo iMarriage  = (IMarriagePojo) obj;
        String presentState = iMarriage.getPresentState();
        if (ObjectUtil.equal("-1",presentState) || StrUtil.isBlank(presentState)){
            return true;
        }
        return false;
    }
    /**
     * Same test as presentStateReuired with no basic-info lookup, so both give the same answer for
     * any record.
     */
    public static Boolean presentStateReuiredSupply(Object obj){
        IMarriagePojo iMarriage  = (IMarriagePojo) obj;
        String presentState = iMarriage.getPresentState();
        if (ObjectUtil.equal("-1",presentState) || StrUtil.isBlank(presentState)){
            return true;
        }
        return false;
    }
    public static Boolean timeReuired(Object obj){
        IMarriagePojo iMarriage  = (IMarriagePojo) obj;
        String changeDateMonth = iMarriage.getChangeDateMonth();
        // The decision depends on chgMarriage from the InputReportPojo singleton's basic info, not
        // on this record's own chgMarriage field. That basic info and its chgMarriage must be
        // non-null, because equals is called on it directly.
        IBasicinfoPojo basicinfo = InputReportPojo.getInstance().getBasicinfo();
        String chgMarriage = basicinfo.getChgMarriage();
        // "0" makes the time not required whatever changeDateMonth holds. Otherwise only a blank
        // month counts as missing: with chgMarriage "1", "  " gives true and "2020-01" gives
        // false.
        if (chgMarriage.equals("0")){
            return false;
        }
        if (StringUtils.isBlank(changeDateMonth)){
            return true;
        }
        return false;
    }
    public static Boolean timeReuiredSupply(Object obj){
        IMarriagePojo iMarriage  = (IMarriagePojo) obj;
        String changeDateMonth = iMarriage.getChangeDateMonth();
        // Supply counterpart of timeReuired; it reads the basic info from the
        // InputSupplyReportPojo singleton instead.
        IBasicinfoPojo basicinfo = InputSupplyReportPojo.getInstance().getBasicinfo();
        String chgMarriage = basicinfo.getChgMarriage();
        if (chgMarriage.equals("0")){
            return false;
        }
        if (StringUtils.isBlank(changeDateMonth)){
            return true;
        }
        return false;
    }
    public static Boolean changeReuired(Object obj){
        IMarriagePojo iMarriage  = (IMarriagePojo) obj;
        String changeSituation = iMarriage.getChangeSituation();
        // Same pattern as timeReuired, applied to changeSituation with the basic info of
        // InputReportPojo.
        IBasicinfoPojo basicinfo = InputReportPojo.getInstance().getBasicinfo();
        String chgMarriage = basicinfo.getChgMarriage();
        if (chgMarriage.equals("0")){
            return false;
        }
        if (StringUtils.isBlank(changeSituation)){
            return true;
        }
        return false;
    }
    public static Boolean changeReuiredSupply(Object obj){
        IMarriagePojo iMarriage  = (IMarriagePojo) obj;
        String changeSituation = iMarriage.getChangeSituation();
        // Supply counterpart of changeReuired, reading the basic info from InputSupplyReportPojo.
        IBasicinfoPojo basicinfo = InputSupplyReportPojo.getInstance().getBasicinfo();
        String chgMarriage = basicinfo.getChgMarriage();
        if (chgMarriage.equals("0")){
            return false;
        }
        if (StringUtils.isBlank(changeSituation)){
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IMarriagePojo)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        IMarriagePojo that = (IMarriagePojo) o;
        return Objects.equals(presentState, that.presentState) &&
                Objects.equals(changeSituation, that.changeSituation) &&
                Objects.equals(chgMarriage, that.chgMarriage) &&
                Objects.equals(chgMarriageValue, that.chgMarriageValue) &&
                Objects.equals(changeDate, that.changeDate) &&
                Objects.equals(changeDateMonth, that.changeDateMonth) &&
                Objects.equals(changeDateText, that.changeDateText);
    }

    /**
     * Hashes the superclass hash together with the same seven fields used in equals, so records
     * that are equal get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), presentState, changeSituation, chgMarriage, chgMarriageValue, changeDate, changeDateMonth, changeDateText);
    }
}
