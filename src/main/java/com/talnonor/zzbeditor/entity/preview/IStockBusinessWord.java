/*
 * Holds a flat copy of an IStockBusinessPojo, almost entirely as strings, ready to fill a document
 * template. The pojo constructor passes each source value through PreviewUtils.toStr and joins the
 * name and code pairs into single strings. It copies supplyDate and isSupply across unchanged. The
 * two affirmation values are each also written into one of three numbered status fields. That
 * field is picked at runtime by building a setter name from the value and calling it through
 * reflection. equals, hashCode and toString all read every field through its getter, in
 * declaration order.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;

import java.lang.reflect.Method;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * word 模板需要的数据
 */
public class IStockBusinessWord {

    /**
     * The only Date field; the constructor copies it from the pojo unchanged instead of passing it
     * through toStr, so a template reading it gets the Date object itself.
     */
    private Date supplyDate;
    /**
     * Copied directly from pojo.getIsSupply() without toStr, so it carries whatever the pojo
     * holds, including null.
     */
    private String isSupply;
    /**
     * 1. 基本信息
     */
    private String name;

    /**
     * The stock name and stock code joined with no separator, e.g. name "ABC" and code "600000"
     * give "ABC600000".
     */
    private String stockName;
    private String stockCapital;
    private String personalCapital;
    private String stockTo;
    private String signDate;

    /**
     * 2. 限制信息
     */
    private String dueDate;

    /**
     * 3. 任职信息
     */
    private String managerName;
    private String positionState;
    private String position;
    /**
     * Filled from getPositionDateMonth rather than a plain position date getter.
     */
    private String positionDate;

    /**
     * 4. 资格计算
     */
    private String controllerState;
    /**
     * Filled from pojo.getShareholderState(); the bean property exposed through its getter and
     * setter is shareholderState2, with the suffix.
     */
    private String shareholderState2;
    private String paidCapital;
    private String proportion;
    /**
     * Filled from getPaidDateMonth, the month form of the paid date.
     */
    private String paidDate;

    /**
     * 5. 任职资格合规度
     */
    private String managerScope;
    private String interestState;
    private String detail;
    private String receivedCapital;

    /**
     * 6. 如实申报
     */
    private String stockStandardAffirm;
    private String managerStandardAffirm;

    // 由 setStockStandardAffirm 按勾选值通过反射设置
    private String stockNormStatus0;
    /**
     * At most one of the three stock status fields gets a value from setStockStandardAffirm, and
     * that value is the digit itself, e.g. "1" lands in stockNormStatus1 while the other two stay
     * as they were.
     */
    private String stockNormStatus1;
    private String stockNormStatus2;

    // 由 setManagerStandardAffirm 按勾选值通过反射设置
    private String managerNormStatus0;
    /**
     * Same scheme as the stock status fields: setManagerStandardAffirm writes its value only into
     * the field whose suffix equals that value.
     */
    private String managerNormStatus1;
    private String managerNormStatus2;

    /**
     * Leaves every field null; calling setStockStandardAffirm or setManagerStandardAffirm
     * afterwards also fills the matching status field, exactly as the pojo constructor does.
     */
    public IStockBusinessWord() {
    }

    /**
     * Reads every value from pojo at once, so pojo must be non-null or the first getter call
     * throws NullPointerException. Most fields are normalised through PreviewUtils.toStr; the two
     * affirmation values go through their setters so that the numbered status fields get filled
     * too.
     */
    public IStockBusinessWord(IStockBusinessPojo pojo) {
        this.name = PreviewUtils.toStr(pojo.getName());
        // Each half is converted separately before joining, so the result depends on what toStr
        // returns for a missing name or code.
        this.stockName = PreviewUtils.toStr(pojo.getStockName()) + PreviewUtils.toStr(pojo.getStockCode());
        this.stockCapital = PreviewUtils.toStr(pojo.getStockCapital());
        this.personalCapital = PreviewUtils.toStr(pojo.getPersonalCapital());
        this.stockTo = PreviewUtils.toStr(pojo.getStockTo());
        this.signDate = PreviewUtils.toStr(pojo.getSignDate());

        this.dueDate = PreviewUtils.toStr(pojo.getDueDate());

        // Manager name and manager code are joined the same way as the stock name, with no
        // separator between them.
        this.managerName = PreviewUtils.toStr(pojo.getManagerName()) + PreviewUtils.toStr(pojo.getManagerCode());
        this.positionState = PreviewUtils.toStr(pojo.getPositionState());
        this.position = PreviewUtils.toStr(pojo.getPosition());
        this.positionDate=PreviewUtils.toStr(pojo.getPositionDateMonth());

        this.controllerState = PreviewUtils.toStr(pojo.getControllerState());
        this.shareholderState2 = PreviewUtils.toStr(pojo.getShareholderState());
        this.paidCapital = PreviewUtils.toStr(pojo.getPaidCapital());
        this.proportion = PreviewUtils.toStr(pojo.getProportion());
        this.paidDate = PreviewUtils.toStr(pojo.getPaidDateMonth());

        this.managerScope =PreviewUtils.toStr(pojo.getManagerScope());
        this.interestState = PreviewUtils.toStr(pojo.getInterestState());
        this.detail = PreviewUtils.toStr(pojo.getDetail());
        this.receivedCapital = PreviewUtils.toStr(pojo.getReceivedCapital());

        // Goes through the setter rather than assigning the field, because the setter is what
        // fills the matching stockNormStatus field; with "2" both stockStandardAffirm and
        // stockNormStatus2 become "2".
        this.setStockStandardAffirm(PreviewUtils.toStr(pojo.getStockStandardAffirm()));
        // Same reason as the line above: the setter also fills the matching managerNormStatus
        // field.
        this.setManagerStandardAffirm(PreviewUtils.toStr(pojo.getManagerStandardAffirm()));

        // These last two are plain copies with no conversion.
        this.supplyDate=pojo.getSupplyDate();
        this.isSupply=pojo.getIsSupply();
    }

    /**
     * Stores the value first, then sends it on through reflection to "setStockNormStatus" plus the
     * value. For "0" the lookup finds setStockNormStatus0(String). For a value with no matching
     * setter, such as "3", getMethod fails inside setter, a stack trace is printed, and only
     * stockStandardAffirm keeps "3". Status fields set by an earlier call are never cleared here.
     */
    public void setStockStandardAffirm(String stockStandardAffirm) {
        this.stockStandardAffirm = stockStandardAffirm;
        // isNotEmpty is false for both null and "", which skips the lookup; with "" the name would
        // be just "StockNormStatus", and no setter of that name exists.
        if (StringUtils.isNotEmpty(stockStandardAffirm)) {
            setter(this, "StockNormStatus" + stockStandardAffirm, stockStandardAffirm, String.class);
        }
    }
    /**
     * Mirrors setStockStandardAffirm for the manager side: stores the value, then targets
     * setManagerNormStatus plus the value, e.g. "1" fills managerNormStatus1.
     */
    public void setManagerStandardAffirm(String managerStandardAffirm) {
        this.managerStandardAffirm = managerStandardAffirm;
        if (StringUtils.isNotEmpty(managerStandardAffirm)) {
            setter(this, "ManagerNormStatus" + managerStandardAffirm, managerStandardAffirm, String.class);
        }
    }

    /**
     * Builds the method name as "set" plus att with its first letter capitalised, looks up a
     * public method of that name taking one clazz argument, and invokes it with value. Any
     * failure, including a missing method, an empty or null att, or an exception thrown by the
     * setter, is caught and only printed to standard error. The caller gets no signal, so a wrong
     * name shows up as a field left null.
     */
    public static void setter(Object obj, String att, String value, Class clazz) {
        try {
            // getMethod searches public methods of the runtime class, inherited ones included, so
            // the numbered status setters below must stay public with a single String parameter or
            // the lookup fails.
            Method method = obj.getClass().getMethod("set" + initUpperStr(att), clazz);
            // The String value is passed as the single argument; if clazz named a type that String
            // cannot be assigned to, invoke would throw and the catch below would swallow it.
            method.invoke(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Capitalises only the first character and keeps the rest as is, e.g. "stockNormStatus1"
     * becomes "StockNormStatus1"; a name already capitalised, as in both callers here, comes back
     * unchanged. An empty string makes substring(0, 1) throw StringIndexOutOfBoundsException, and
     * null throws NullPointerException.
     */
    public static String initUpperStr(String old) {
        return old.substring(0, 1).toUpperCase() + old.substring(1);
    }

    /**
     * Returns the stored Date reference itself, so a caller that mutates it changes this object's
     * state and its hashCode.
     */
    public Date getSupplyDate() {
        return this.supplyDate;
    }

    public String getIsSupply() {
        return this.isSupply;
    }

    public String getName() {
        return this.name;
    }

    public String getStockName() {
        return this.stockName;
    }

    public String getStockCapital() {
        return this.stockCapital;
    }

    public String getPersonalCapital() {
        return this.personalCapital;
    }

    public String getStockTo() {
        return this.stockTo;
    }

    public String getSignDate() {
        return this.signDate;
    }

    public String getDueDate() {
        return this.dueDate;
    }

    public String getManagerName() {
        return this.managerName;
    }

    public String getPositionState() {
        return this.positionState;
    }

    public String getPosition() {
        return this.position;
    }

    public String getPositionDate() {
        return this.positionDate;
    }

    public String getControllerState() {
        return this.controllerState;
    }

    /**
     * Getter for the field filled from the pojo's shareholderState; the property name keeps the
     * "2" suffix.
     */
    public String getShareholderState2() {
        return this.shareholderState2;
    }

    public String getPaidCapital() {
        return this.paidCapital;
    }

    public String getProportion() {
        return this.proportion;
    }

    public String getPaidDate() {
        return this.paidDate;
    }

    public String getManagerScope() {
        return this.managerScope;
    }

    public String getInterestState() {
        return this.interestState;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getReceivedCapital() {
        return this.receivedCapital;
    }

    public String getStockStandardAffirm() {
        return this.stockStandardAffirm;
    }

    public String getManagerStandardAffirm() {
        return this.managerStandardAffirm;
    }

    /**
     * Each numbered status getter returns null unless the matching affirmation value was set,
     * either through the constructor or through the affirmation setter.
     */
    public String getStockNormStatus0() {
        return this.stockNormStatus0;
    }

    public String getStockNormStatus1() {
        return this.stockNormStatus1;
    }

    public String getStockNormStatus2() {
        return this.stockNormStatus2;
    }

    public String getManagerNormStatus0() {
        return this.managerNormStatus0;
    }

    public String getManagerNormStatus1() {
        return this.managerNormStatus1;
    }

    public String getManagerNormStatus2() {
        return this.managerNormStatus2;
    }

    public void setSupplyDate(Date supplyDate) {
        this.supplyDate = supplyDate;
    }

    public void setIsSupply(String isSupply) {
        this.isSupply = isSupply;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setStockCapital(String stockCapital) {
        this.stockCapital = stockCapital;
    }

    public void setPersonalCapital(String personalCapital) {
        this.personalCapital = personalCapital;
    }

    public void setStockTo(String stockTo) {
        this.stockTo = stockTo;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public void setPositionState(String positionState) {
        this.positionState = positionState;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPositionDate(String positionDate) {
        this.positionDate = positionDate;
    }

    public void setControllerState(String controllerState) {
        this.controllerState = controllerState;
    }

    public void setShareholderState2(String shareholderState2) {
        this.shareholderState2 = shareholderState2;
    }

    public void setPaidCapital(String paidCapital) {
        this.paidCapital = paidCapital;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public void setManagerScope(String managerScope) {
        this.managerScope = managerScope;
    }

    public void setInterestState(String interestState) {
        this.interestState = interestState;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setReceivedCapital(String receivedCapital) {
        this.receivedCapital = receivedCapital;
    }

    /**
     * These six public setters are the targets that setter finds by name; renaming one or changing
     * its parameter type leaves the matching status field unfilled, with only a printed stack
     * trace as a sign.
     */
    public void setStockNormStatus0(String stockNormStatus0) {
        this.stockNormStatus0 = stockNormStatus0;
    }

    public void setStockNormStatus1(String stockNormStatus1) {
        this.stockNormStatus1 = stockNormStatus1;
    }

    public void setStockNormStatus2(String stockNormStatus2) {
        this.stockNormStatus2 = stockNormStatus2;
    }

    public void setManagerNormStatus0(String managerNormStatus0) {
        this.managerNormStatus0 = managerNormStatus0;
    }

    public void setManagerNormStatus1(String managerNormStatus1) {
        this.managerNormStatus1 = managerNormStatus1;
    }

    public void setManagerNormStatus2(String managerNormStatus2) {
        this.managerNormStatus2 = managerNormStatus2;
    }

    /**
     * Compares every field through its getter in declaration order and returns false at the first
     * difference. Two nulls count as equal, and a null on one side only counts as unequal. The
     * canEqual call lets a subclass that overrides canEqual refuse equality in both directions,
     * which keeps the relation symmetric.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof IStockBusinessWord)) return false;
        IStockBusinessWord other = (IStockBusinessWord) o;
        // Asks the other object rather than this one, so if other is a subclass instance whose
        // canEqual rejects this type, the result is false even though the instanceof test above
        // passed.
        if (!other.canEqual(this)) return false;
        Object this$supplyDate = this.getSupplyDate();
        Object other$supplyDate = other.getSupplyDate();
        // When this side is null the fields match only if the other is null too; otherwise
        // String.equals or Date.equals decides.
        if (this$supplyDate == null ? other$supplyDate != null : !this$supplyDate.equals(other$supplyDate))
            return false;
        Object this$isSupply = this.getIsSupply();
        Object other$isSupply = other.getIsSupply();
        if (this$isSupply == null ? other$isSupply != null : !this$isSupply.equals(other$isSupply)) return false;
        Object this$name = this.getName();
        Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        Object this$stockName = this.getStockName();
        Object other$stockName = other.getStockName();
        if (this$stockName == null ? other$stockName != null : !this$stockName.equals(other$stockName)) return false;
        Object this$stockCapital = this.getStockCapital();
        Object other$stockCapital = other.getStockCapital();
        if (this$stockCapital == null ? other$stockCapital != null : !this$stockCapital.equals(other$stockCapital))
            return false;
        Object this$personalCapital = this.getPersonalCapital();
        Object other$personalCapital = other.getPersonalCapital();
        if (this$personalCapital == null ? other$personalCapital != null : !this$personalCapital.equals(other$personalCapital))
            return false;
        Object this$stockTo = this.getStockTo();
        Object other$stockTo = other.getStockTo();
        if (this$stockTo == null ? other$stockTo != null : !this$stockTo.equals(other$stockTo)) return false;
        Object this$signDate = this.getSignDate();
        Object other$signDate = other.getSignDate();
        if (this$signDate == null ? other$signDate != null : !this$signDate.equals(other$signDate)) return false;
        Object this$dueDate = this.getDueDate();
        Object other$dueDate = other.getDueDate();
        if (this$dueDate == null ? other$dueDate != null : !this$dueDate.equals(other$dueDate)) return false;
        Object this$managerName = this.getManagerName();
        Object other$managerName = other.getManagerName();
        if (this$managerName == null ? other$managerName != null : !this$managerName.equals(other$managerName))
            return false;
        Object this$positionState = this.getPositionState();
        Object other$positionState = other.getPositionState();
        if (this$positionState == null ? other$positionState != null : !this$positionState.equals(other$positionState))
            return false;
        Object this$position = this.getPosition();
        Object other$position = other.getPosition();
        if (this$position == null ? other$position != null : !this$position.equals(other$position)) return false;
        Object this$positionDate = this.getPositionDate();
        Object other$positionDate = other.getPositionDate();
        if (this$positionDate == null ? other$positionDate != null : !this$positionDate.equals(other$positionDate))
            return false;
        Object this$controllerState = this.getControllerState();
        Object other$controllerState = other.getControllerState();
        if (this$controllerState == null ? other$controllerState != null : !this$controllerState.equals(other$controllerState))
            return false;
        Object this$shareholderState2 = this.getShareholderState2();
        Object other$shareholderState2 = other.getShareholderState2();
        if (this$shareholderState2 == null ? other$shareholderState2 != null : !this$shareholderState2.equals(other$shareholderState2))
            return false;
        Object this$paidCapital = this.getPaidCapital();
        Object other$paidCapital = other.getPaidCapital();
        if (this$paidCapital == null ? other$paidCapital != null : !this$paidCapital.equals(other$paidCapital))
            return false;
        Object this$proportion = this.getProportion();
        Object other$proportion = other.getProportion();
        if (this$proportion == null ? other$proportion != null : !this$proportion.equals(other$proportion))
            return false;
        Object this$paidDate = this.getPaidDate();
        Object other$paidDate = other.getPaidDate();
        if (this$paidDate == null ? other$paidDate != null : !this$paidDate.equals(other$paidDate)) return false;
        Object this$managerScope = this.getManagerScope();
        Object other$managerScope = other.getManagerScope();
        if (this$managerScope == null ? other$managerScope != null : !this$managerScope.equals(other$managerScope))
            return false;
        Object this$interestState = this.getInterestState();
        Object other$interestState = other.getInterestState();
        if (this$interestState == null ? other$interestState != null : !this$interestState.equals(other$interestState))
            return false;
        Object this$detail = this.getDetail();
        Object other$detail = other.getDetail();
        if (this$detail == null ? other$detail != null : !this$detail.equals(other$detail)) return false;
        Object this$receivedCapital = this.getReceivedCapital();
        Object other$receivedCapital = other.getReceivedCapital();
        if (this$receivedCapital == null ? other$receivedCapital != null : !this$receivedCapital.equals(other$receivedCapital))
            return false;
        Object this$stockStandardAffirm = this.getStockStandardAffirm();
        Object other$stockStandardAffirm = other.getStockStandardAffirm();
        if (this$stockStandardAffirm == null ? other$stockStandardAffirm != null : !this$stockStandardAffirm.equals(other$stockStandardAffirm))
            return false;
        Object this$managerStandardAffirm = this.getManagerStandardAffirm();
        Object other$managerStandardAffirm = other.getManagerStandardAffirm();
        if (this$managerStandardAffirm == null ? other$managerStandardAffirm != null : !this$managerStandardAffirm.equals(other$managerStandardAffirm))
            return false;
        Object this$stockNormStatus0 = this.getStockNormStatus0();
        Object other$stockNormStatus0 = other.getStockNormStatus0();
        if (this$stockNormStatus0 == null ? other$stockNormStatus0 != null : !this$stockNormStatus0.equals(other$stockNormStatus0))
            return false;
        Object this$stockNormStatus1 = this.getStockNormStatus1();
        Object other$stockNormStatus1 = other.getStockNormStatus1();
        if (this$stockNormStatus1 == null ? other$stockNormStatus1 != null : !this$stockNormStatus1.equals(other$stockNormStatus1))
            return false;
        Object this$stockNormStatus2 = this.getStockNormStatus2();
        Object other$stockNormStatus2 = other.getStockNormStatus2();
        if (this$stockNormStatus2 == null ? other$stockNormStatus2 != null : !this$stockNormStatus2.equals(other$stockNormStatus2))
            return false;
        Object this$managerNormStatus0 = this.getManagerNormStatus0();
        Object other$managerNormStatus0 = other.getManagerNormStatus0();
        if (this$managerNormStatus0 == null ? other$managerNormStatus0 != null : !this$managerNormStatus0.equals(other$managerNormStatus0))
            return false;
        Object this$managerNormStatus1 = this.getManagerNormStatus1();
        Object other$managerNormStatus1 = other.getManagerNormStatus1();
        if (this$managerNormStatus1 == null ? other$managerNormStatus1 != null : !this$managerNormStatus1.equals(other$managerNormStatus1))
            return false;
        Object this$managerNormStatus2 = this.getManagerNormStatus2();
        Object other$managerNormStatus2 = other.getManagerNormStatus2();
        if (this$managerNormStatus2 == null ? other$managerNormStatus2 != null : !this$managerNormStatus2.equals(other$managerNormStatus2))
            return false;
        return true;
    }

    /**
     * Returns true for any IStockBusinessWord, subclasses included; a subclass that adds state
     * would override it to test for its own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof IStockBusinessWord;
    }

    /**
     * Starts at 1 and, for each field in the same order as equals, multiplies by 59 and adds the
     * field's hash, or 43 for null. With every field null the first two steps give 1*59+43 = 102
     * and then 102*59+43 = 6061. Overflow simply wraps in int arithmetic. Equal objects always
     * hash alike because both methods read the same fields.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $supplyDate = this.getSupplyDate();
        // Date.hashCode depends on the stored time, so changing supplyDate after the object is
        // placed in a hash-based collection changes this result.
        result = result * PRIME + ($supplyDate == null ? 43 : $supplyDate.hashCode());
        Object $isSupply = this.getIsSupply();
        result = result * PRIME + ($isSupply == null ? 43 : $isSupply.hashCode());
        Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        Object $stockName = this.getStockName();
        result = result * PRIME + ($stockName == null ? 43 : $stockName.hashCode());
        Object $stockCapital = this.getStockCapital();
        result = result * PRIME + ($stockCapital == null ? 43 : $stockCapital.hashCode());
        Object $personalCapital = this.getPersonalCapital();
        result = result * PRIME + ($personalCapital == null ? 43 : $personalCapital.hashCode());
        Object $stockTo = this.getStockTo();
        result = result * PRIME + ($stockTo == null ? 43 : $stockTo.hashCode());
        Object $signDate = this.getSignDate();
        result = result * PRIME + ($signDate == null ? 43 : $signDate.hashCode());
        Object $dueDate = this.getDueDate();
        result = result * PRIME + ($dueDate == null ? 43 : $dueDate.hashCode());
        Object $managerName = this.getManagerName();
        result = result * PRIME + ($managerName == null ? 43 : $managerName.hashCode());
        Object $positionState = this.getPositionState();
        result = result * PRIME + ($positionState == null ? 43 : $positionState.hashCode());
        Object $position = this.getPosition();
        result = result * PRIME + ($position == null ? 43 : $position.hashCode());
        Object $positionDate = this.getPositionDate();
        result = result * PRIME + ($positionDate == null ? 43 : $positionDate.hashCode());
        Object $controllerState = this.getControllerState();
        result = result * PRIME + ($controllerState == null ? 43 : $controllerState.hashCode());
        Object $shareholderState2 = this.getShareholderState2();
        result = result * PRIME + ($shareholderState2 == null ? 43 : $shareholderState2.hashCode());
        Object $paidCapital = this.getPaidCapital();
        result = result * PRIME + ($paidCapital == null ? 43 : $paidCapital.hashCode());
        Object $proportion = this.getProportion();
        result = result * PRIME + ($proportion == null ? 43 : $proportion.hashCode());
        Object $paidDate = this.getPaidDate();
        result = result * PRIME + ($paidDate == null ? 43 : $paidDate.hashCode());
        Object $managerScope = this.getManagerScope();
        result = result * PRIME + ($managerScope == null ? 43 : $managerScope.hashCode());
        Object $interestState = this.getInterestState();
        result = result * PRIME + ($interestState == null ? 43 : $interestState.hashCode());
        Object $detail = this.getDetail();
        result = result * PRIME + ($detail == null ? 43 : $detail.hashCode());
        Object $receivedCapital = this.getReceivedCapital();
        result = result * PRIME + ($receivedCapital == null ? 43 : $receivedCapital.hashCode());
        Object $stockStandardAffirm = this.getStockStandardAffirm();
        result = result * PRIME + ($stockStandardAffirm == null ? 43 : $stockStandardAffirm.hashCode());
        Object $managerStandardAffirm = this.getManagerStandardAffirm();
        result = result * PRIME + ($managerStandardAffirm == null ? 43 : $managerStandardAffirm.hashCode());
        Object $stockNormStatus0 = this.getStockNormStatus0();
        result = result * PRIME + ($stockNormStatus0 == null ? 43 : $stockNormStatus0.hashCode());
        Object $stockNormStatus1 = this.getStockNormStatus1();
        result = result * PRIME + ($stockNormStatus1 == null ? 43 : $stockNormStatus1.hashCode());
        Object $stockNormStatus2 = this.getStockNormStatus2();
        result = result * PRIME + ($stockNormStatus2 == null ? 43 : $stockNormStatus2.hashCode());
        Object $managerNormStatus0 = this.getManagerNormStatus0();
        result = result * PRIME + ($managerNormStatus0 == null ? 43 : $managerNormStatus0.hashCode());
        Object $managerNormStatus1 = this.getManagerNormStatus1();
        result = result * PRIME + ($managerNormStatus1 == null ? 43 : $managerNormStatus1.hashCode());
        Object $managerNormStatus2 = this.getManagerNormStatus2();
        result = result * PRIME + ($managerNormStatus2 == null ? 43 : $managerNormStatus2.hashCode());
        return result;
    }

    /**
     * Lists every field by name through its getter, in declaration order; null fields print as
     * "null" and supplyDate uses Date's own toString format.
     */
    public String toString() {
        return "IStockBusinessWord(supplyDate=" + this.getSupplyDate() + ", isSupply=" + this.getIsSupply() + ", name=" + this.getName() + ", stockName=" + this.getStockName() + ", stockCapital=" + this.getStockCapital() + ", personalCapital=" + this.getPersonalCapital() + ", stockTo=" + this.getStockTo() + ", signDate=" + this.getSignDate() + ", dueDate=" + this.getDueDate() + ", managerName=" + this.getManagerName() + ", positionState=" + this.getPositionState() + ", position=" + this.getPosition() + ", positionDate=" + this.getPositionDate() + ", controllerState=" + this.getControllerState() + ", shareholderState2=" + this.getShareholderState2() + ", paidCapital=" + this.getPaidCapital() + ", proportion=" + this.getProportion() + ", paidDate=" + this.getPaidDate() + ", managerScope=" + this.getManagerScope() + ", interestState=" + this.getInterestState() + ", detail=" + this.getDetail() + ", receivedCapital=" + this.getReceivedCapital() + ", stockStandardAffirm=" + this.getStockStandardAffirm() + ", managerStandardAffirm=" + this.getManagerStandardAffirm() + ", stockNormStatus0=" + this.getStockNormStatus0() + ", stockNormStatus1=" + this.getStockNormStatus1() + ", stockNormStatus2=" + this.getStockNormStatus2() + ", managerNormStatus0=" + this.getManagerNormStatus0() + ", managerNormStatus1=" + this.getManagerNormStatus1() + ", managerNormStatus2=" + this.getManagerNormStatus2() + ")";
    }
}
