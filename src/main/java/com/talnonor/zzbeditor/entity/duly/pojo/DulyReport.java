/*
 * Record for one overdue item of the current month, adding state, reason, handling and check
 * fields to the data inherited from DulyBasicInfo. Each field carries a FieldConfig annotation
 * giving an XML field name with encryption off, and two also carry a TranslateAtt type flag.
 * Setters return this so calls can be chained. equals, hashCode and toString cover only the
 * thirteen fields declared here and read them through their getters.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.utils.annotation.FieldConfig;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.io.Serializable;

/**
 * @Description: 当月过期管理信息
 */
public class DulyReport extends DulyBasicInfo implements Serializable {
    /**
     * Fixed version id, so serialized copies stay readable while the class shape remains
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The xmlFieldName values form three runs, y111 to y116, y121 to y125 and y131 to y132, each
     * used once.
     */
    @FieldConfig(xmlFieldName = "y111", encrypt = false)
    private String overdueId;

    @FieldConfig(xmlFieldName = "y112", encrypt = false)
    private String overdueState;

    /**
     * Ties this field to the deformConfirm type flag; the only other TranslateAtt here is
     * classLabel, with Biaoqian.
     */
    @TranslateAtt(typeFlag = "deformConfirm")
    @FieldConfig(xmlFieldName = "y113", encrypt = false)
    private String reasonState;

    @FieldConfig(xmlFieldName = "y114", encrypt = false)
    private String overdueReason; //逾期原因

    @FieldConfig(xmlFieldName = "y115", encrypt = false)
    private String processState;

    @FieldConfig(xmlFieldName = "y116", encrypt = false)
    private String processType; //集体经济组织处理方式

    @FieldConfig(xmlFieldName = "y121", encrypt = false)
    private String orgprocess; //集体经济组织处理信息

    @FieldConfig(xmlFieldName = "y122", encrypt = false)
    private String governaction; //政府采取行动

    @FieldConfig(xmlFieldName = "y123", encrypt = false)
    private String partyaction; //村党支部采取行动

    @FieldConfig(xmlFieldName = "y124", encrypt = false)
    private String isCheck; //是否已检查

    @FieldConfig(xmlFieldName = "y125", encrypt = false)
    private String checkInfo; //检查摘要

    @FieldConfig(xmlFieldName = "y131", encrypt = false)
    private String mergeTag; //合并标记Key

    @TranslateAtt(typeFlag = "Biaoqian")
    @FieldConfig(xmlFieldName = "y132", encrypt = false)
    private String classLabel; //分类标签





    /**
     * equals, hashCode and toString read values through these getters rather than the fields.
     */
    public String getOverdueId() {
        return this.overdueId;
    }

    public String getOverdueState() {
        return this.overdueState;
    }

    public String getReasonState() {
        return this.reasonState;
    }

    public String getOverdueReason() {
        return this.overdueReason;
    }

    public String getProcessState() {
        return this.processState;
    }

    public String getProcessType() {
        return this.processType;
    }

    public String getOrgprocess() {
        return this.orgprocess;
    }

    public String getGovernaction() {
        return this.governaction;
    }

    public String getPartyaction() {
        return this.partyaction;
    }

    public String getIsCheck() {
        return this.isCheck;
    }

    public String getCheckInfo() {
        return this.checkInfo;
    }

    public String getMergeTag() {
        return this.mergeTag;
    }

    /**
     * Overrides the parent accessor, so parent code calling getClassLabel gets this class's field.
     */
    @Override
    public String getClassLabel() {
        return this.classLabel;
    }

    /**
     * Returns this so calls chain, e.g. new DulyReport().setOverdueId("1").setIsCheck("0").
     */
    public DulyReport setOverdueId(String overdueId) {
        this.overdueId = overdueId;
        return this;
    }

    public DulyReport setOverdueState(String overdueState) {
        this.overdueState = overdueState;
        return this;
    }

    public DulyReport setReasonState(String reasonState) {
        this.reasonState = reasonState;
        return this;
    }

    public DulyReport setOverdueReason(String overdueReason) {
        this.overdueReason = overdueReason;
        return this;
    }

    public DulyReport setProcessState(String processState) {
        this.processState = processState;
        return this;
    }

    public DulyReport setProcessType(String processType) {
        this.processType = processType;
        return this;
    }

    public DulyReport setOrgprocess(String orgprocess) {
        this.orgprocess = orgprocess;
        return this;
    }

    public DulyReport setGovernaction(String governaction) {
        this.governaction = governaction;
        return this;
    }

    public DulyReport setPartyaction(String partyaction) {
        this.partyaction = partyaction;
        return this;
    }

    public DulyReport setIsCheck(String isCheck) {
        this.isCheck = isCheck;
        return this;
    }

    public DulyReport setCheckInfo(String checkInfo) {
        this.checkInfo = checkInfo;
        return this;
    }

    public DulyReport setMergeTag(String mergeTag) {
        this.mergeTag = mergeTag;
        return this;
    }

    /**
     * Returns DulyReport rather than the parent type, so a chain can continue with this class's
     * setters.
     */
    @Override
    public DulyReport setClassLabel(String classLabel) {
        this.classLabel = classLabel;
        return this;
    }

    /**
     * Does not call super.equals, so two reports that differ only in inherited fields compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DulyReport)) return false;
        final DulyReport other = (DulyReport) o;
        // Checks that the other side accepts this too; if a subclass's canEqual rejects
        // DulyReport, the test fails in both directions.
        if (!other.canEqual((Object) this)) return false;
        // A field pair matches when both values are null or equals holds; the first mismatch
        // returns false.
        final Object this$overdueId = this.getOverdueId();
        final Object other$overdueId = other.getOverdueId();
        if (this$overdueId == null ? other$overdueId != null : !this$overdueId.equals(other$overdueId)) return false;
        final Object this$overdueState = this.getOverdueState();
        final Object other$overdueState = other.getOverdueState();
        if (this$overdueState == null ? other$overdueState != null : !this$overdueState.equals(other$overdueState))
            return false;
        final Object this$reasonState = this.getReasonState();
        final Object other$reasonState = other.getReasonState();
        if (this$reasonState == null ? other$reasonState != null : !this$reasonState.equals(other$reasonState))
            return false;
        final Object this$overdueReason = this.getOverdueReason();
        final Object other$overdueReason = other.getOverdueReason();
        if (this$overdueReason == null ? other$overdueReason != null : !this$overdueReason.equals(other$overdueReason))
            return false;
        final Object this$processState = this.getProcessState();
        final Object other$processState = other.getProcessState();
        if (this$processState == null ? other$processState != null : !this$processState.equals(other$processState))
            return false;
        final Object this$processType = this.getProcessType();
        final Object other$processType = other.getProcessType();
        if (this$processType == null ? other$processType != null : !this$processType.equals(other$processType))
            return false;
        final Object this$orgprocess = this.getOrgprocess();
        final Object other$orgprocess = other.getOrgprocess();
        if (this$orgprocess == null ? other$orgprocess != null : !this$orgprocess.equals(other$orgprocess))
            return false;
        final Object this$governaction = this.getGovernaction();
        final Object other$governaction = other.getGovernaction();
        if (this$governaction == null ? other$governaction != null : !this$governaction.equals(other$governaction))
            return false;
        final Object this$partyaction = this.getPartyaction();
        final Object other$partyaction = other.getPartyaction();
        if (this$partyaction == null ? other$partyaction != null : !this$partyaction.equals(other$partyaction))
            return false;
        final Object this$isCheck = this.getIsCheck();
        final Object other$isCheck = other.getIsCheck();
        if (this$isCheck == null ? other$isCheck != null : !this$isCheck.equals(other$isCheck)) return false;
        final Object this$checkInfo = this.getCheckInfo();
        final Object other$checkInfo = other.getCheckInfo();
        if (this$checkInfo == null ? other$checkInfo != null : !this$checkInfo.equals(other$checkInfo)) return false;
        final Object this$mergeTag = this.getMergeTag();
        final Object other$mergeTag = other.getMergeTag();
        if (this$mergeTag == null ? other$mergeTag != null : !this$mergeTag.equals(other$mergeTag)) return false;
        // Uses the getter, so a subclass overriding getClassLabel changes which value is compared.
        final Object this$classLabel = this.getClassLabel();
        final Object other$classLabel = other.getClassLabel();
        if (this$classLabel == null ? other$classLabel != null : !this$classLabel.equals(other$classLabel))
            return false;
        return true;
    }

    /**
     * Narrows the parent's test so only DulyReport instances pass.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof DulyReport;
    }

    @Override
    public int hashCode() {
        // Like equals, leaves out inherited fields, which keeps the hash consistent with equals.
        final int PRIME = 59;
        int result = 1;
        final Object $overdueId = this.getOverdueId();
        // Each step multiplies the running value by 59 and adds the field's hash, or 43 for null;
        // a null overdueId gives 1*59+43 = 102 after this step. Int overflow wraps silently over
        // the thirteen steps.
        result = result * PRIME + ($overdueId == null ? 43 : $overdueId.hashCode());
        final Object $overdueState = this.getOverdueState();
        result = result * PRIME + ($overdueState == null ? 43 : $overdueState.hashCode());
        final Object $reasonState = this.getReasonState();
        result = result * PRIME + ($reasonState == null ? 43 : $reasonState.hashCode());
        final Object $overdueReason = this.getOverdueReason();
        result = result * PRIME + ($overdueReason == null ? 43 : $overdueReason.hashCode());
        final Object $processState = this.getProcessState();
        result = result * PRIME + ($processState == null ? 43 : $processState.hashCode());
        final Object $processType = this.getProcessType();
        result = result * PRIME + ($processType == null ? 43 : $processType.hashCode());
        final Object $orgprocess = this.getOrgprocess();
        result = result * PRIME + ($orgprocess == null ? 43 : $orgprocess.hashCode());
        final Object $governaction = this.getGovernaction();
        result = result * PRIME + ($governaction == null ? 43 : $governaction.hashCode());
        final Object $partyaction = this.getPartyaction();
        result = result * PRIME + ($partyaction == null ? 43 : $partyaction.hashCode());
        final Object $isCheck = this.getIsCheck();
        result = result * PRIME + ($isCheck == null ? 43 : $isCheck.hashCode());
        final Object $checkInfo = this.getCheckInfo();
        result = result * PRIME + ($checkInfo == null ? 43 : $checkInfo.hashCode());
        final Object $mergeTag = this.getMergeTag();
        result = result * PRIME + ($mergeTag == null ? 43 : $mergeTag.hashCode());
        final Object $classLabel = this.getClassLabel();
        result = result * PRIME + ($classLabel == null ? 43 : $classLabel.hashCode());
        // Depends only on field values, so changing a field while the report is a HashSet element
        // or HashMap key leaves it unfindable.
        return result;
    }

    @Override
    public String toString() {
        // Lists only the fields declared here; inherited DulyBasicInfo values do not appear.
        return "DulyReport(overdueId=" + this.getOverdueId() + ", overdueState=" + this.getOverdueState() + ", reasonState=" + this.getReasonState() + ", overdueReason=" + this.getOverdueReason() + ", processState=" + this.getProcessState() + ", processType=" + this.getProcessType() + ", orgprocess=" + this.getOrgprocess() + ", governaction=" + this.getGovernaction() + ", partyaction=" + this.getPartyaction() + ", isCheck=" + this.getIsCheck() + ", checkInfo=" + this.getCheckInfo() + ", mergeTag=" + this.getMergeTag() + ", classLabel=" + this.getClassLabel() + ")";
    }
}
