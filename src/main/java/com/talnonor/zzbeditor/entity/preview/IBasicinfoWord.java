/*
 * Holds a basic-information record as flat strings, filled by copying an IBasicinfoPojo one field
 * at a time. The copying constructor passes nearly every value through PreviewUtils.toStr. It
 * keeps year as an Integer and rewrites a0192 so that its "&&" separators become a full-width
 * comma or disappear. Several fields carry TranslateAtt typeFlag markers, and getClassLabel
 * reports the stored value "-1" as an empty string. equals, hashCode and toString all read through
 * the getters, so they see the same adjusted classLabel that callers of the getter see. isOld is
 * never filled from the pojo and gets a value only through setIsOld.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import org.apache.commons.lang3.StringUtils;

/**
 * 基本信息的word预览实体类
 */
public class IBasicinfoWord extends OldDataBaseEntity {

	/**
	 * This is the only field that is not a String. The constructor copies it from the pojo without
	 * PreviewUtils.toStr, so a null year stays null and toString prints it as "null".
	 */
	private Integer year;

	private String a0101;

	/**
	 * Fields marked with TranslateAtt carry a typeFlag string. Nothing in this class reads the
	 * annotation, and each marked field still holds the pojo value after PreviewUtils.toStr, with
	 * no translation done here.
	 */
	@TranslateAtt(typeFlag = "sex")
	private String a0104;

	@TranslateAtt(typeFlag = "ethnic")
	private String a0117;
	
	@TranslateAtt(typeFlag = "politic")
	private String a0141;
	
	/**
	 * a3921 uses the same typeFlag "politic" as a0141, so the two fields share one marker while
	 * holding independent values copied from different pojo getters.
	 */
	@TranslateAtt(typeFlag = "politic")
	private String a3921;
	
	/**
	 * Like the other marked fields, onJob is filled in the constructor by PreviewUtils.toStr and
	 * gets no further handling.
	 */
	@TranslateAtt(typeFlag = "onJob")
	private String onJob;
	
	private String workUnit;
	
	/**
	 * a0192 is the only field whose text the constructor rewrites. Its "&&" separators become
	 * full-width commas, or are removed when the input ends in "&&", and null or empty input gives
	 * "". setA0192 stores its argument without this rewrite.
	 */
	private String a0192;

	/**
	 * Holds the raw value, which can be "-1". Only getClassLabel turns "-1" into "", and because
	 * equals, hashCode and toString go through that getter, they all see the mapped value.
	 */
	@TranslateAtt(typeFlag = "Biaoqian")
	private String classLabel;

	@TranslateAtt(typeFlag = "unitType")
	private String unitType;

	@TranslateAtt(typeFlag = "jobLevel")
	private String a0501B;

	@TranslateAtt(typeFlag = "ZB09A")
	private String rank;

	private String a0184;

	private String a0111A;

	/**
	 * reportDate is held as a string and never parsed in this class, so a value in any format
	 * passes through with only PreviewUtils.toStr applied.
	 */
	private String reportDate;

	/**
	 * The chg-prefixed fields are plain pass-through strings. Each is set once in the constructor
	 * from the pojo getter of the same name via PreviewUtils.toStr, and this class adds no
	 * defaults or checks.
	 */
	private String chgMarriage;

	private String chgPassport;

	private String chgPass;

	private String chgAbroad;
	
	private String chgExit;

	private String chgIntermarry;

	private String chgGensmarry;

	private String chgEmigrate;
	
	private String chgUnemigrate;
	
	private String chgEmploy;

	private String chgHouse;

	private String chgBusiness;

	private String noPassport;

	/**
	 * This name is spelled with a lowercase "a", unlike its no-prefixed neighbours, and its
	 * accessors follow that spelling as getNoabroad and setNoabroad.
	 */
	private String noabroad;

	private String noPass;

	private String noExit;

	private String noIntermarry;

	private String noGensmarry;

	private String noEmigrate;

	private String noUnemigrate;

	private String noEmploy;

	private String noCriminal;

	private String noIncome;

	private String noHouse;

	private String noStock;

	private String noFund;

	private String noInsurance;

	private String noBusiness;

	private String noAgencyBusiness;

	private String noStockBusiness;

	private String noOverseasDeposit;

	private String noOverseasInvest;

	/**
	 * copyId is copied like the other fields and takes part in equals and hashCode. Two objects
	 * holding the same data but different copyId values are therefore not equal.
	 */
	private String copyId;
	
	private String isOld;
	
	/**
	 * The no-prefixed fields declared after isOld are still copied in the constructor. equals,
	 * hashCode and toString handle them in this declaration order.
	 */
	private String noOverseasHouse;
	
	private String noOverseasStock;
	
	private String noOverseasFund;
	
	private String noOverseasInsurance;
	
	private String noBodyStatus;
	
	private String noForeignHonor;
	
	private String noForeignPublication;


	/**
	 * Leaves every field null, including a0192, which the copying constructor would set to "" for
	 * empty input. Values then arrive only through the setters, which skip PreviewUtils.toStr and
	 * the a0192 rewrite.
	 */
	public IBasicinfoWord() {
	}

	/**
	 * Copies every field from pojo except isOld. pojo must be non-null, since the first statement
	 * already calls pojo.getYear() and would throw a NullPointerException. The assignments do not
	 * depend on each other, so their order does not matter.
	 */
	public IBasicinfoWord(IBasicinfoPojo pojo) {
		// year is taken as the Integer itself with no string conversion, so it keeps its numeric
		// type and may be null.
		year = pojo.getYear();
		a0101 = PreviewUtils.toStr(pojo.getA0101());
		a0104 = PreviewUtils.toStr(pojo.getA0104());
		a0117 = PreviewUtils.toStr(pojo.getA0117());
		a0141 = PreviewUtils.toStr(pojo.getA0141());
		a3921 = PreviewUtils.toStr(pojo.getA3921());
		onJob = PreviewUtils.toStr(pojo.getOnJob());
		workUnit = PreviewUtils.toStr(pojo.getWorkUnit());
		// isNotEmpty is false for both null and "", so either input goes to the else branch and
		// a0192 becomes "" rather than null.
		if(StringUtils.isNotEmpty(pojo.getA0192())){
			// String.replace swaps every occurrence, not only a trailing one. For example,
			// "A&&B&&" ends with "&&" and becomes "AB" here, while "A&&B" takes the other branch
			// and becomes "A，B".
			if(pojo.getA0192().endsWith("&&")){
				// The result of the removal may be empty. For example, an input of just "&&"
				// becomes "" before PreviewUtils.toStr is applied.
				a0192 = PreviewUtils.toStr(pojo.getA0192().replace("&&", ""));
			}else{
				// The separator is the full-width comma "，" (U+FF0C), not an ASCII comma, so any
				// text built from a0192 contains that character.
				a0192 = PreviewUtils.toStr(pojo.getA0192().replace("&&", "，"));
			}
		}else{
			// This case sets "" directly instead of calling PreviewUtils.toStr, so the result for
			// empty input does not depend on how that helper treats null.
			a0192 = "";
		}
		
		// classLabel is stored unmapped here, so the field itself can still hold "-1". The mapping
		// happens only when the value is read through getClassLabel.
		classLabel = PreviewUtils.toStr(pojo.getClassLabel());
		unitType = PreviewUtils.toStr(pojo.getUnitType());
		a0501B = PreviewUtils.toStr(pojo.getA0501B());
		rank = PreviewUtils.toStr(pojo.getRank());
		a0184 = PreviewUtils.toStr(pojo.getA0184());
		a0111A = PreviewUtils.toStr(pojo.getA0111A());
		// reportDate goes through PreviewUtils.toStr like any other text, and no date handling
		// happens in this class.
		reportDate = PreviewUtils.toStr(pojo.getReportDate());
		chgMarriage = PreviewUtils.toStr(pojo.getChgMarriage());
		chgPassport = PreviewUtils.toStr(pojo.getChgPassport());
		chgPass = PreviewUtils.toStr(pojo.getChgPass());
		chgAbroad = PreviewUtils.toStr(pojo.getChgAbroad());
		chgExit = PreviewUtils.toStr(pojo.getChgExit());
		chgIntermarry = PreviewUtils.toStr(pojo.getChgIntermarry());
		chgGensmarry = PreviewUtils.toStr(pojo.getChgGensmarry());
		chgEmigrate = PreviewUtils.toStr(pojo.getChgEmigrate());
		chgUnemigrate = PreviewUtils.toStr(pojo.getChgUnemigrate());
		chgEmploy = PreviewUtils.toStr(pojo.getChgEmploy());
		chgHouse = PreviewUtils.toStr(pojo.getChgHouse());
		chgBusiness = PreviewUtils.toStr(pojo.getChgBusiness());
		noPassport = PreviewUtils.toStr(pojo.getNoPassport());
		noabroad = PreviewUtils.toStr(pojo.getNoabroad());
		noPass = PreviewUtils.toStr(pojo.getNoPass());
		noExit = PreviewUtils.toStr(pojo.getNoExit());
		noIntermarry = PreviewUtils.toStr(pojo.getNoIntermarry());
		noGensmarry = PreviewUtils.toStr(pojo.getNoGensmarry());
		noEmigrate = PreviewUtils.toStr(pojo.getNoEmigrate());
		noUnemigrate = PreviewUtils.toStr(pojo.getNoUnemigrate());
		noEmploy = PreviewUtils.toStr(pojo.getNoEmploy());
		noCriminal = PreviewUtils.toStr(pojo.getNoCriminal());
		noIncome = PreviewUtils.toStr(pojo.getNoIncome());
		noHouse = PreviewUtils.toStr(pojo.getNoHouse());
		noStock = PreviewUtils.toStr(pojo.getNoStock());
		noFund = PreviewUtils.toStr(pojo.getNoFund());
		noInsurance = PreviewUtils.toStr(pojo.getNoInsurance());
		noBusiness = PreviewUtils.toStr(pojo.getNoBusiness());
		noAgencyBusiness = PreviewUtils.toStr(pojo.getNoAgencyBusiness());
		noStockBusiness = PreviewUtils.toStr(pojo.getNoStockBusiness());
		noOverseasDeposit = PreviewUtils.toStr(pojo.getNoOverseasDeposit());
		noOverseasInvest = PreviewUtils.toStr(pojo.getNoOverseasInvest());
		// copyId is copied here, but isOld has no matching line, which is why it can only be set
		// through setIsOld.
		copyId = PreviewUtils.toStr(pojo.getCopyId());
		noOverseasHouse = PreviewUtils.toStr(pojo.getNoOverseasHouse());
		noOverseasStock = PreviewUtils.toStr(pojo.getNoOverseasStock());
		noOverseasFund = PreviewUtils.toStr(pojo.getNoOverseasFund());
		noOverseasInsurance = PreviewUtils.toStr(pojo.getNoOverseasInsurance());
		noBodyStatus = PreviewUtils.toStr(pojo.getNoBodyStatus());
		noForeignHonor = PreviewUtils.toStr(pojo.getNoForeignHonor());
		noForeignPublication = PreviewUtils.toStr(pojo.getNoForeignPublication());
	}

	/**
	 * 值-1 在Word中展示为空
	 */
	public String getClassLabel() {
		// The literal comes first so that a null classLabel makes this test false instead of
		// throwing. The match is exact, so values such as " -1" or "-1.0" are not mapped.
		if("-1".equals(classLabel)){
			return "";
		} else {
			// Any other stored value, null included, is returned exactly as stored.
			return classLabel;
		}
	}

	/**
	 * The getters from here on return the stored field and apply no defaults, so a value given to
	 * a setter comes back unchanged.
	 */
	public Integer getYear() {
		return year;
	}

	public String getA0101() {
		return a0101;
	}

	public String getA0104() {
		return a0104;
	}

	public String getA0117() {
		return a0117;
	}

	public String getA0141() {
		return a0141;
	}

	public String getA3921() {
		return a3921;
	}

	public String getOnJob() {
		return onJob;
	}

	public String getWorkUnit() {
		return workUnit;
	}

	/**
	 * Returns the value as the constructor rewrote it or as setA0192 stored it. The getter itself
	 * does no "&&" handling.
	 */
	public String getA0192() {
		return a0192;
	}

	public String getUnitType() {
		return unitType;
	}

	public String getA0501B() {
		return a0501B;
	}

	public String getRank() {
		return rank;
	}

	public String getA0184() {
		return a0184;
	}

	public String getA0111A() {
		return a0111A;
	}

	public String getReportDate() {
		return reportDate;
	}

	public String getChgMarriage() {
		return chgMarriage;
	}

	public String getChgPassport() {
		return chgPassport;
	}

	public String getChgPass() {
		return chgPass;
	}

	public String getChgAbroad() {
		return chgAbroad;
	}

	public String getChgExit() {
		return chgExit;
	}

	public String getChgIntermarry() {
		return chgIntermarry;
	}

	public String getChgGensmarry() {
		return chgGensmarry;
	}

	public String getChgEmigrate() {
		return chgEmigrate;
	}

	public String getChgUnemigrate() {
		return chgUnemigrate;
	}

	public String getChgEmploy() {
		return chgEmploy;
	}

	public String getChgHouse() {
		return chgHouse;
	}

	public String getChgBusiness() {
		return chgBusiness;
	}

	public String getNoPassport() {
		return noPassport;
	}

	public String getNoabroad() {
		return noabroad;
	}

	public String getNoPass() {
		return noPass;
	}

	public String getNoExit() {
		return noExit;
	}

	public String getNoIntermarry() {
		return noIntermarry;
	}

	public String getNoGensmarry() {
		return noGensmarry;
	}

	public String getNoEmigrate() {
		return noEmigrate;
	}

	public String getNoUnemigrate() {
		return noUnemigrate;
	}

	public String getNoEmploy() {
		return noEmploy;
	}

	public String getNoCriminal() {
		return noCriminal;
	}

	public String getNoIncome() {
		return noIncome;
	}

	public String getNoHouse() {
		return noHouse;
	}

	public String getNoStock() {
		return noStock;
	}

	public String getNoFund() {
		return noFund;
	}

	public String getNoInsurance() {
		return noInsurance;
	}

	public String getNoBusiness() {
		return noBusiness;
	}

	public String getNoAgencyBusiness() {
		return noAgencyBusiness;
	}

	public String getNoStockBusiness() {
		return noStockBusiness;
	}

	public String getNoOverseasDeposit() {
		return noOverseasDeposit;
	}

	public String getNoOverseasInvest() {
		return noOverseasInvest;
	}

	public String getCopyId() {
		return copyId;
	}

	/**
	 * This override returns the field declared in this class, and equals, hashCode and toString
	 * all read isOld through it.
	 */
	@Override
	public String getIsOld() {
		return isOld;
	}


	public String getNoOverseasHouse() {
		return noOverseasHouse;
	}

	public String getNoOverseasStock() {
		return noOverseasStock;
	}

	public String getNoOverseasFund() {
		return noOverseasFund;
	}

	public String getNoOverseasInsurance() {
		return noOverseasInsurance;
	}

	public String getNoBodyStatus() {
		return noBodyStatus;
	}

	public String getNoForeignHonor() {
		return noForeignHonor;
	}

	public String getNoForeignPublication() {
		return noForeignPublication;
	}

	/**
	 * The setters store their argument as given. None applies PreviewUtils.toStr, the a0192
	 * rewrite or the classLabel mapping, so values set here can differ in form from those the
	 * copying constructor produces.
	 */
	public void setYear(Integer year) {
		this.year = year;
	}

	public void setA0101(String a0101) {
		this.a0101 = a0101;
	}

	public void setA0104(String a0104) {
		this.a0104 = a0104;
	}

	public void setA0117(String a0117) {
		this.a0117 = a0117;
	}

	public void setA0141(String a0141) {
		this.a0141 = a0141;
	}

	public void setA3921(String a3921) {
		this.a3921 = a3921;
	}

	public void setOnJob(String onJob) {
		this.onJob = onJob;
	}

	public void setWorkUnit(String workUnit) {
		this.workUnit = workUnit;
	}

	/**
	 * Unlike the copying constructor, this stores the raw text, so "A&&B" stays "A&&B" instead of
	 * becoming "A，B".
	 */
	public void setA0192(String a0192) {
		this.a0192 = a0192;
	}

	/**
	 * Storing "-1" is allowed, and getClassLabel still reports it as "". An object set with "-1"
	 * therefore equals one set with "" in this field.
	 */
	public void setClassLabel(String classLabel) {
		this.classLabel = classLabel;
	}

	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	public void setA0501B(String a0501B) {
		this.a0501B = a0501B;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setA0184(String a0184) {
		this.a0184 = a0184;
	}

	public void setA0111A(String a0111A) {
		this.a0111A = a0111A;
	}

	public void setReportDate(String reportDate) {
		this.reportDate = reportDate;
	}

	public void setChgMarriage(String chgMarriage) {
		this.chgMarriage = chgMarriage;
	}

	public void setChgPassport(String chgPassport) {
		this.chgPassport = chgPassport;
	}

	public void setChgPass(String chgPass) {
		this.chgPass = chgPass;
	}

	public void setChgAbroad(String chgAbroad) {
		this.chgAbroad = chgAbroad;
	}

	public void setChgExit(String chgExit) {
		this.chgExit = chgExit;
	}

	public void setChgIntermarry(String chgIntermarry) {
		this.chgIntermarry = chgIntermarry;
	}

	public void setChgGensmarry(String chgGensmarry) {
		this.chgGensmarry = chgGensmarry;
	}

	public void setChgEmigrate(String chgEmigrate) {
		this.chgEmigrate = chgEmigrate;
	}

	public void setChgUnemigrate(String chgUnemigrate) {
		this.chgUnemigrate = chgUnemigrate;
	}

	public void setChgEmploy(String chgEmploy) {
		this.chgEmploy = chgEmploy;
	}

	public void setChgHouse(String chgHouse) {
		this.chgHouse = chgHouse;
	}

	public void setChgBusiness(String chgBusiness) {
		this.chgBusiness = chgBusiness;
	}

	public void setNoPassport(String noPassport) {
		this.noPassport = noPassport;
	}

	public void setNoabroad(String noabroad) {
		this.noabroad = noabroad;
	}

	public void setNoPass(String noPass) {
		this.noPass = noPass;
	}

	public void setNoExit(String noExit) {
		this.noExit = noExit;
	}

	public void setNoIntermarry(String noIntermarry) {
		this.noIntermarry = noIntermarry;
	}

	public void setNoGensmarry(String noGensmarry) {
		this.noGensmarry = noGensmarry;
	}

	public void setNoEmigrate(String noEmigrate) {
		this.noEmigrate = noEmigrate;
	}

	public void setNoUnemigrate(String noUnemigrate) {
		this.noUnemigrate = noUnemigrate;
	}

	public void setNoEmploy(String noEmploy) {
		this.noEmploy = noEmploy;
	}

	public void setNoCriminal(String noCriminal) {
		this.noCriminal = noCriminal;
	}

	public void setNoIncome(String noIncome) {
		this.noIncome = noIncome;
	}

	public void setNoHouse(String noHouse) {
		this.noHouse = noHouse;
	}

	public void setNoStock(String noStock) {
		this.noStock = noStock;
	}

	public void setNoFund(String noFund) {
		this.noFund = noFund;
	}

	public void setNoInsurance(String noInsurance) {
		this.noInsurance = noInsurance;
	}

	public void setNoBusiness(String noBusiness) {
		this.noBusiness = noBusiness;
	}

	public void setNoAgencyBusiness(String noAgencyBusiness) {
		this.noAgencyBusiness = noAgencyBusiness;
	}

	public void setNoStockBusiness(String noStockBusiness) {
		this.noStockBusiness = noStockBusiness;
	}

	public void setNoOverseasDeposit(String noOverseasDeposit) {
		this.noOverseasDeposit = noOverseasDeposit;
	}

	public void setNoOverseasInvest(String noOverseasInvest) {
		this.noOverseasInvest = noOverseasInvest;
	}

	public void setCopyId(String copyId) {
		this.copyId = copyId;
	}

	/**
	 * Neither constructor assigns isOld, so this is the only way it gets a value in this class.
	 */
	@Override
	public void setIsOld(String isOld) {
		this.isOld = isOld;
	}

	public void setNoOverseasHouse(String noOverseasHouse) {
		this.noOverseasHouse = noOverseasHouse;
	}

	public void setNoOverseasStock(String noOverseasStock) {
		this.noOverseasStock = noOverseasStock;
	}

	public void setNoOverseasFund(String noOverseasFund) {
		this.noOverseasFund = noOverseasFund;
	}

	public void setNoOverseasInsurance(String noOverseasInsurance) {
		this.noOverseasInsurance = noOverseasInsurance;
	}

	public void setNoBodyStatus(String noBodyStatus) {
		this.noBodyStatus = noBodyStatus;
	}

	public void setNoForeignHonor(String noForeignHonor) {
		this.noForeignHonor = noForeignHonor;
	}

	public void setNoForeignPublication(String noForeignPublication) {
		this.noForeignPublication = noForeignPublication;
	}

	/**
	 * Compares the objects field by field through the getters and returns false at the first
	 * difference. Two nulls count as equal, and a null against a non-null counts as different.
	 * Because classLabel is read through getClassLabel, "-1" and "" compare as equal. super.equals
	 * is never called, so only the values these getters return are compared.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof IBasicinfoWord)) return false;
		final IBasicinfoWord other = (IBasicinfoWord) o;
		// The reverse canEqual call keeps equality symmetric when a subclass overrides canEqual to
		// reject plain IBasicinfoWord instances.
		if (!other.canEqual((Object) this)) return false;
		// year is compared with Integer.equals, so two years match by numeric value, not by object
		// identity.
		Object this$year = this.getYear();
		Object other$year = other.getYear();
		if (this$year == null ? other$year != null : !this$year.equals(other$year)) return false;
		// Each block below repeats the same steps: read both values through their getters, let
		// null match only null, and otherwise use the equals method of the value's own class.
		Object this$a0101 = this.getA0101();
		Object other$a0101 = other.getA0101();
		if (this$a0101 == null ? other$a0101 != null : !this$a0101.equals(other$a0101)) return false;
		Object this$a0104 = this.getA0104();
		Object other$a0104 = other.getA0104();
		if (this$a0104 == null ? other$a0104 != null : !this$a0104.equals(other$a0104)) return false;
		Object this$a0117 = this.getA0117();
		Object other$a0117 = other.getA0117();
		if (this$a0117 == null ? other$a0117 != null : !this$a0117.equals(other$a0117)) return false;
		Object this$a0141 = this.getA0141();
		Object other$a0141 = other.getA0141();
		if (this$a0141 == null ? other$a0141 != null : !this$a0141.equals(other$a0141)) return false;
		Object this$a3921 = this.getA3921();
		Object other$a3921 = other.getA3921();
		if (this$a3921 == null ? other$a3921 != null : !this$a3921.equals(other$a3921)) return false;
		Object this$onJob = this.getOnJob();
		Object other$onJob = other.getOnJob();
		if (this$onJob == null ? other$onJob != null : !this$onJob.equals(other$onJob)) return false;
		Object this$workUnit = this.getWorkUnit();
		Object other$workUnit = other.getWorkUnit();
		if (this$workUnit == null ? other$workUnit != null : !this$workUnit.equals(other$workUnit)) return false;
		Object this$a0192 = this.getA0192();
		Object other$a0192 = other.getA0192();
		if (this$a0192 == null ? other$a0192 != null : !this$a0192.equals(other$a0192)) return false;
		// This reads through getClassLabel, so the mapped value is compared, not the raw field.
		Object this$classLabel = this.getClassLabel();
		Object other$classLabel = other.getClassLabel();
		if (this$classLabel == null ? other$classLabel != null : !this$classLabel.equals(other$classLabel))
			return false;
		Object this$unitType = this.getUnitType();
		Object other$unitType = other.getUnitType();
		if (this$unitType == null ? other$unitType != null : !this$unitType.equals(other$unitType)) return false;
		Object this$a0501B = this.getA0501B();
		Object other$a0501B = other.getA0501B();
		if (this$a0501B == null ? other$a0501B != null : !this$a0501B.equals(other$a0501B)) return false;
		Object this$rank = this.getRank();
		Object other$rank = other.getRank();
		if (this$rank == null ? other$rank != null : !this$rank.equals(other$rank)) return false;
		Object this$a0184 = this.getA0184();
		Object other$a0184 = other.getA0184();
		if (this$a0184 == null ? other$a0184 != null : !this$a0184.equals(other$a0184)) return false;
		Object this$a0111A = this.getA0111A();
		Object other$a0111A = other.getA0111A();
		if (this$a0111A == null ? other$a0111A != null : !this$a0111A.equals(other$a0111A)) return false;
		Object this$reportDate = this.getReportDate();
		Object other$reportDate = other.getReportDate();
		if (this$reportDate == null ? other$reportDate != null : !this$reportDate.equals(other$reportDate))
			return false;
		Object this$chgMarriage = this.getChgMarriage();
		Object other$chgMarriage = other.getChgMarriage();
		if (this$chgMarriage == null ? other$chgMarriage != null : !this$chgMarriage.equals(other$chgMarriage))
			return false;
		Object this$chgPassport = this.getChgPassport();
		Object other$chgPassport = other.getChgPassport();
		if (this$chgPassport == null ? other$chgPassport != null : !this$chgPassport.equals(other$chgPassport))
			return false;
		Object this$chgPass = this.getChgPass();
		Object other$chgPass = other.getChgPass();
		if (this$chgPass == null ? other$chgPass != null : !this$chgPass.equals(other$chgPass)) return false;
		Object this$chgAbroad = this.getChgAbroad();
		Object other$chgAbroad = other.getChgAbroad();
		if (this$chgAbroad == null ? other$chgAbroad != null : !this$chgAbroad.equals(other$chgAbroad)) return false;
		Object this$chgExit = this.getChgExit();
		Object other$chgExit = other.getChgExit();
		if (this$chgExit == null ? other$chgExit != null : !this$chgExit.equals(other$chgExit)) return false;
		Object this$chgIntermarry = this.getChgIntermarry();
		Object other$chgIntermarry = other.getChgIntermarry();
		if (this$chgIntermarry == null ? other$chgIntermarry != null : !this$chgIntermarry.equals(other$chgIntermarry))
			return false;
		Object this$chgGensmarry = this.getChgGensmarry();
		Object other$chgGensmarry = other.getChgGensmarry();
		if (this$chgGensmarry == null ? other$chgGensmarry != null : !this$chgGensmarry.equals(other$chgGensmarry))
			return false;
		Object this$chgEmigrate = this.getChgEmigrate();
		Object other$chgEmigrate = other.getChgEmigrate();
		if (this$chgEmigrate == null ? other$chgEmigrate != null : !this$chgEmigrate.equals(other$chgEmigrate))
			return false;
		Object this$chgUnemigrate = this.getChgUnemigrate();
		Object other$chgUnemigrate = other.getChgUnemigrate();
		if (this$chgUnemigrate == null ? other$chgUnemigrate != null : !this$chgUnemigrate.equals(other$chgUnemigrate))
			return false;
		Object this$chgEmploy = this.getChgEmploy();
		Object other$chgEmploy = other.getChgEmploy();
		if (this$chgEmploy == null ? other$chgEmploy != null : !this$chgEmploy.equals(other$chgEmploy)) return false;
		Object this$chgHouse = this.getChgHouse();
		Object other$chgHouse = other.getChgHouse();
		if (this$chgHouse == null ? other$chgHouse != null : !this$chgHouse.equals(other$chgHouse)) return false;
		Object this$chgBusiness = this.getChgBusiness();
		Object other$chgBusiness = other.getChgBusiness();
		if (this$chgBusiness == null ? other$chgBusiness != null : !this$chgBusiness.equals(other$chgBusiness))
			return false;
		Object this$noPassport = this.getNoPassport();
		Object other$noPassport = other.getNoPassport();
		if (this$noPassport == null ? other$noPassport != null : !this$noPassport.equals(other$noPassport))
			return false;
		Object this$noabroad = this.getNoabroad();
		Object other$noabroad = other.getNoabroad();
		if (this$noabroad == null ? other$noabroad != null : !this$noabroad.equals(other$noabroad)) return false;
		Object this$noPass = this.getNoPass();
		Object other$noPass = other.getNoPass();
		if (this$noPass == null ? other$noPass != null : !this$noPass.equals(other$noPass)) return false;
		Object this$noExit = this.getNoExit();
		Object other$noExit = other.getNoExit();
		if (this$noExit == null ? other$noExit != null : !this$noExit.equals(other$noExit)) return false;
		Object this$noIntermarry = this.getNoIntermarry();
		Object other$noIntermarry = other.getNoIntermarry();
		if (this$noIntermarry == null ? other$noIntermarry != null : !this$noIntermarry.equals(other$noIntermarry))
			return false;
		Object this$noGensmarry = this.getNoGensmarry();
		Object other$noGensmarry = other.getNoGensmarry();
		if (this$noGensmarry == null ? other$noGensmarry != null : !this$noGensmarry.equals(other$noGensmarry))
			return false;
		Object this$noEmigrate = this.getNoEmigrate();
		Object other$noEmigrate = other.getNoEmigrate();
		if (this$noEmigrate == null ? other$noEmigrate != null : !this$noEmigrate.equals(other$noEmigrate))
			return false;
		Object this$noUnemigrate = this.getNoUnemigrate();
		Object other$noUnemigrate = other.getNoUnemigrate();
		if (this$noUnemigrate == null ? other$noUnemigrate != null : !this$noUnemigrate.equals(other$noUnemigrate))
			return false;
		Object this$noEmploy = this.getNoEmploy();
		Object other$noEmploy = other.getNoEmploy();
		if (this$noEmploy == null ? other$noEmploy != null : !this$noEmploy.equals(other$noEmploy)) return false;
		Object this$noCriminal = this.getNoCriminal();
		Object other$noCriminal = other.getNoCriminal();
		if (this$noCriminal == null ? other$noCriminal != null : !this$noCriminal.equals(other$noCriminal))
			return false;
		Object this$noIncome = this.getNoIncome();
		Object other$noIncome = other.getNoIncome();
		if (this$noIncome == null ? other$noIncome != null : !this$noIncome.equals(other$noIncome)) return false;
		Object this$noHouse = this.getNoHouse();
		Object other$noHouse = other.getNoHouse();
		if (this$noHouse == null ? other$noHouse != null : !this$noHouse.equals(other$noHouse)) return false;
		Object this$noStock = this.getNoStock();
		Object other$noStock = other.getNoStock();
		if (this$noStock == null ? other$noStock != null : !this$noStock.equals(other$noStock)) return false;
		Object this$noFund = this.getNoFund();
		Object other$noFund = other.getNoFund();
		if (this$noFund == null ? other$noFund != null : !this$noFund.equals(other$noFund)) return false;
		Object this$noInsurance = this.getNoInsurance();
		Object other$noInsurance = other.getNoInsurance();
		if (this$noInsurance == null ? other$noInsurance != null : !this$noInsurance.equals(other$noInsurance))
			return false;
		Object this$noBusiness = this.getNoBusiness();
		Object other$noBusiness = other.getNoBusiness();
		if (this$noBusiness == null ? other$noBusiness != null : !this$noBusiness.equals(other$noBusiness))
			return false;
		Object this$noAgencyBusiness = this.getNoAgencyBusiness();
		Object other$noAgencyBusiness = other.getNoAgencyBusiness();
		if (this$noAgencyBusiness == null ? other$noAgencyBusiness != null : !this$noAgencyBusiness.equals(other$noAgencyBusiness))
			return false;
		Object this$noStockBusiness = this.getNoStockBusiness();
		Object other$noStockBusiness = other.getNoStockBusiness();
		if (this$noStockBusiness == null ? other$noStockBusiness != null : !this$noStockBusiness.equals(other$noStockBusiness))
			return false;
		Object this$noOverseasDeposit = this.getNoOverseasDeposit();
		Object other$noOverseasDeposit = other.getNoOverseasDeposit();
		if (this$noOverseasDeposit == null ? other$noOverseasDeposit != null : !this$noOverseasDeposit.equals(other$noOverseasDeposit))
			return false;
		Object this$noOverseasInvest = this.getNoOverseasInvest();
		Object other$noOverseasInvest = other.getNoOverseasInvest();
		if (this$noOverseasInvest == null ? other$noOverseasInvest != null : !this$noOverseasInvest.equals(other$noOverseasInvest))
			return false;
		Object this$copyId = this.getCopyId();
		Object other$copyId = other.getCopyId();
		if (this$copyId == null ? other$copyId != null : !this$copyId.equals(other$copyId)) return false;
		// isOld is read through the overridden getIsOld, so the value compared is the field of
		// this class.
		Object this$isOld = this.getIsOld();
		Object other$isOld = other.getIsOld();
		if (this$isOld == null ? other$isOld != null : !this$isOld.equals(other$isOld)) return false;
		Object this$noOverseasHouse = this.getNoOverseasHouse();
		Object other$noOverseasHouse = other.getNoOverseasHouse();
		if (this$noOverseasHouse == null ? other$noOverseasHouse != null : !this$noOverseasHouse.equals(other$noOverseasHouse))
			return false;
		Object this$noOverseasStock = this.getNoOverseasStock();
		Object other$noOverseasStock = other.getNoOverseasStock();
		if (this$noOverseasStock == null ? other$noOverseasStock != null : !this$noOverseasStock.equals(other$noOverseasStock))
			return false;
		Object this$noOverseasFund = this.getNoOverseasFund();
		Object other$noOverseasFund = other.getNoOverseasFund();
		if (this$noOverseasFund == null ? other$noOverseasFund != null : !this$noOverseasFund.equals(other$noOverseasFund))
			return false;
		Object this$noOverseasInsurance = this.getNoOverseasInsurance();
		Object other$noOverseasInsurance = other.getNoOverseasInsurance();
		if (this$noOverseasInsurance == null ? other$noOverseasInsurance != null : !this$noOverseasInsurance.equals(other$noOverseasInsurance))
			return false;
		Object this$noBodyStatus = this.getNoBodyStatus();
		Object other$noBodyStatus = other.getNoBodyStatus();
		if (this$noBodyStatus == null ? other$noBodyStatus != null : !this$noBodyStatus.equals(other$noBodyStatus))
			return false;
		Object this$noForeignHonor = this.getNoForeignHonor();
		Object other$noForeignHonor = other.getNoForeignHonor();
		if (this$noForeignHonor == null ? other$noForeignHonor != null : !this$noForeignHonor.equals(other$noForeignHonor))
			return false;
		Object this$noForeignPublication = this.getNoForeignPublication();
		Object other$noForeignPublication = other.getNoForeignPublication();
		if (this$noForeignPublication == null ? other$noForeignPublication != null : !this$noForeignPublication.equals(other$noForeignPublication))
			return false;
		// This line is reached only when every pair of getter values has matched.
		return true;
	}

	/**
	 * equals calls this on the other object. A subclass that adds state can override it to return
	 * false for objects that are not of its own type.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof IBasicinfoWord;
	}

	/**
	 * Combines the getter values in declaration order as result = result * 59 + h, using 43 for a
	 * null value. int multiplication wraps on overflow, which only scrambles the number further.
	 * Because this reads the same getters as equals, equal objects get equal hashes, including a
	 * classLabel of "-1" versus "".
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		Object $year = this.getYear();
		// The calculation starts with result at 1. A null year gives 1 * 59 + 43 = 102, and a
		// following null a0101 gives 102 * 59 + 43 = 6061.
		result = result * PRIME + ($year == null ? 43 : $year.hashCode());
		Object $a0101 = this.getA0101();
		result = result * PRIME + ($a0101 == null ? 43 : $a0101.hashCode());
		Object $a0104 = this.getA0104();
		result = result * PRIME + ($a0104 == null ? 43 : $a0104.hashCode());
		Object $a0117 = this.getA0117();
		result = result * PRIME + ($a0117 == null ? 43 : $a0117.hashCode());
		Object $a0141 = this.getA0141();
		result = result * PRIME + ($a0141 == null ? 43 : $a0141.hashCode());
		Object $a3921 = this.getA3921();
		result = result * PRIME + ($a3921 == null ? 43 : $a3921.hashCode());
		Object $onJob = this.getOnJob();
		result = result * PRIME + ($onJob == null ? 43 : $onJob.hashCode());
		Object $workUnit = this.getWorkUnit();
		result = result * PRIME + ($workUnit == null ? 43 : $workUnit.hashCode());
		Object $a0192 = this.getA0192();
		result = result * PRIME + ($a0192 == null ? 43 : $a0192.hashCode());
		// This uses the mapped getter, as equals does, so a raw "-1" hashes the same as "".
		Object $classLabel = this.getClassLabel();
		result = result * PRIME + ($classLabel == null ? 43 : $classLabel.hashCode());
		Object $unitType = this.getUnitType();
		result = result * PRIME + ($unitType == null ? 43 : $unitType.hashCode());
		Object $a0501B = this.getA0501B();
		result = result * PRIME + ($a0501B == null ? 43 : $a0501B.hashCode());
		Object $rank = this.getRank();
		result = result * PRIME + ($rank == null ? 43 : $rank.hashCode());
		Object $a0184 = this.getA0184();
		result = result * PRIME + ($a0184 == null ? 43 : $a0184.hashCode());
		Object $a0111A = this.getA0111A();
		result = result * PRIME + ($a0111A == null ? 43 : $a0111A.hashCode());
		Object $reportDate = this.getReportDate();
		result = result * PRIME + ($reportDate == null ? 43 : $reportDate.hashCode());
		Object $chgMarriage = this.getChgMarriage();
		result = result * PRIME + ($chgMarriage == null ? 43 : $chgMarriage.hashCode());
		Object $chgPassport = this.getChgPassport();
		result = result * PRIME + ($chgPassport == null ? 43 : $chgPassport.hashCode());
		Object $chgPass = this.getChgPass();
		result = result * PRIME + ($chgPass == null ? 43 : $chgPass.hashCode());
		Object $chgAbroad = this.getChgAbroad();
		result = result * PRIME + ($chgAbroad == null ? 43 : $chgAbroad.hashCode());
		Object $chgExit = this.getChgExit();
		result = result * PRIME + ($chgExit == null ? 43 : $chgExit.hashCode());
		Object $chgIntermarry = this.getChgIntermarry();
		result = result * PRIME + ($chgIntermarry == null ? 43 : $chgIntermarry.hashCode());
		Object $chgGensmarry = this.getChgGensmarry();
		result = result * PRIME + ($chgGensmarry == null ? 43 : $chgGensmarry.hashCode());
		Object $chgEmigrate = this.getChgEmigrate();
		result = result * PRIME + ($chgEmigrate == null ? 43 : $chgEmigrate.hashCode());
		Object $chgUnemigrate = this.getChgUnemigrate();
		result = result * PRIME + ($chgUnemigrate == null ? 43 : $chgUnemigrate.hashCode());
		Object $chgEmploy = this.getChgEmploy();
		result = result * PRIME + ($chgEmploy == null ? 43 : $chgEmploy.hashCode());
		Object $chgHouse = this.getChgHouse();
		result = result * PRIME + ($chgHouse == null ? 43 : $chgHouse.hashCode());
		Object $chgBusiness = this.getChgBusiness();
		result = result * PRIME + ($chgBusiness == null ? 43 : $chgBusiness.hashCode());
		Object $noPassport = this.getNoPassport();
		result = result * PRIME + ($noPassport == null ? 43 : $noPassport.hashCode());
		Object $noabroad = this.getNoabroad();
		result = result * PRIME + ($noabroad == null ? 43 : $noabroad.hashCode());
		Object $noPass = this.getNoPass();
		result = result * PRIME + ($noPass == null ? 43 : $noPass.hashCode());
		Object $noExit = this.getNoExit();
		result = result * PRIME + ($noExit == null ? 43 : $noExit.hashCode());
		Object $noIntermarry = this.getNoIntermarry();
		result = result * PRIME + ($noIntermarry == null ? 43 : $noIntermarry.hashCode());
		Object $noGensmarry = this.getNoGensmarry();
		result = result * PRIME + ($noGensmarry == null ? 43 : $noGensmarry.hashCode());
		Object $noEmigrate = this.getNoEmigrate();
		result = result * PRIME + ($noEmigrate == null ? 43 : $noEmigrate.hashCode());
		Object $noUnemigrate = this.getNoUnemigrate();
		result = result * PRIME + ($noUnemigrate == null ? 43 : $noUnemigrate.hashCode());
		Object $noEmploy = this.getNoEmploy();
		result = result * PRIME + ($noEmploy == null ? 43 : $noEmploy.hashCode());
		Object $noCriminal = this.getNoCriminal();
		result = result * PRIME + ($noCriminal == null ? 43 : $noCriminal.hashCode());
		Object $noIncome = this.getNoIncome();
		result = result * PRIME + ($noIncome == null ? 43 : $noIncome.hashCode());
		Object $noHouse = this.getNoHouse();
		result = result * PRIME + ($noHouse == null ? 43 : $noHouse.hashCode());
		Object $noStock = this.getNoStock();
		result = result * PRIME + ($noStock == null ? 43 : $noStock.hashCode());
		Object $noFund = this.getNoFund();
		result = result * PRIME + ($noFund == null ? 43 : $noFund.hashCode());
		Object $noInsurance = this.getNoInsurance();
		result = result * PRIME + ($noInsurance == null ? 43 : $noInsurance.hashCode());
		Object $noBusiness = this.getNoBusiness();
		result = result * PRIME + ($noBusiness == null ? 43 : $noBusiness.hashCode());
		Object $noAgencyBusiness = this.getNoAgencyBusiness();
		result = result * PRIME + ($noAgencyBusiness == null ? 43 : $noAgencyBusiness.hashCode());
		Object $noStockBusiness = this.getNoStockBusiness();
		result = result * PRIME + ($noStockBusiness == null ? 43 : $noStockBusiness.hashCode());
		Object $noOverseasDeposit = this.getNoOverseasDeposit();
		result = result * PRIME + ($noOverseasDeposit == null ? 43 : $noOverseasDeposit.hashCode());
		Object $noOverseasInvest = this.getNoOverseasInvest();
		result = result * PRIME + ($noOverseasInvest == null ? 43 : $noOverseasInvest.hashCode());
		Object $copyId = this.getCopyId();
		result = result * PRIME + ($copyId == null ? 43 : $copyId.hashCode());
		Object $isOld = this.getIsOld();
		result = result * PRIME + ($isOld == null ? 43 : $isOld.hashCode());
		Object $noOverseasHouse = this.getNoOverseasHouse();
		result = result * PRIME + ($noOverseasHouse == null ? 43 : $noOverseasHouse.hashCode());
		Object $noOverseasStock = this.getNoOverseasStock();
		result = result * PRIME + ($noOverseasStock == null ? 43 : $noOverseasStock.hashCode());
		Object $noOverseasFund = this.getNoOverseasFund();
		result = result * PRIME + ($noOverseasFund == null ? 43 : $noOverseasFund.hashCode());
		Object $noOverseasInsurance = this.getNoOverseasInsurance();
		result = result * PRIME + ($noOverseasInsurance == null ? 43 : $noOverseasInsurance.hashCode());
		Object $noBodyStatus = this.getNoBodyStatus();
		result = result * PRIME + ($noBodyStatus == null ? 43 : $noBodyStatus.hashCode());
		Object $noForeignHonor = this.getNoForeignHonor();
		result = result * PRIME + ($noForeignHonor == null ? 43 : $noForeignHonor.hashCode());
		Object $noForeignPublication = this.getNoForeignPublication();
		// Reordering these lines changes the resulting numbers but keeps them consistent with
		// equals, as long as every field compared there is still included here.
		result = result * PRIME + ($noForeignPublication == null ? 43 : $noForeignPublication.hashCode());
		// The setters change fields that feed this value. Mutating an instance while it sits in a
		// HashSet or serves as a HashMap key leaves it filed under its old hash.
		return result;
	}

	@Override
	public String toString() {
		// Lists the fields through their getters in declaration order. null prints as "null", a
		// classLabel of "-1" prints as empty, and isOld comes from getIsOld.
		return "IBasicinfoWord(year=" + this.getYear() + ", a0101=" + this.getA0101() + ", a0104=" + this.getA0104() + ", a0117=" + this.getA0117() + ", a0141=" + this.getA0141() + ", a3921=" + this.getA3921() + ", onJob=" + this.getOnJob() + ", workUnit=" + this.getWorkUnit() + ", a0192=" + this.getA0192() + ", classLabel=" + this.getClassLabel() + ", unitType=" + this.getUnitType() + ", a0501B=" + this.getA0501B() + ", rank=" + this.getRank() + ", a0184=" + this.getA0184() + ", a0111A=" + this.getA0111A() + ", reportDate=" + this.getReportDate() + ", chgMarriage=" + this.getChgMarriage() + ", chgPassport=" + this.getChgPassport() + ", chgPass=" + this.getChgPass() + ", chgAbroad=" + this.getChgAbroad() + ", chgExit=" + this.getChgExit() + ", chgIntermarry=" + this.getChgIntermarry() + ", chgGensmarry=" + this.getChgGensmarry() + ", chgEmigrate=" + this.getChgEmigrate() + ", chgUnemigrate=" + this.getChgUnemigrate() + ", chgEmploy=" + this.getChgEmploy() + ", chgHouse=" + this.getChgHouse() + ", chgBusiness=" + this.getChgBusiness() + ", noPassport=" + this.getNoPassport() + ", noabroad=" + this.getNoabroad() + ", noPass=" + this.getNoPass() + ", noExit=" + this.getNoExit() + ", noIntermarry=" + this.getNoIntermarry() + ", noGensmarry=" + this.getNoGensmarry() + ", noEmigrate=" + this.getNoEmigrate() + ", noUnemigrate=" + this.getNoUnemigrate() + ", noEmploy=" + this.getNoEmploy() + ", noCriminal=" + this.getNoCriminal() + ", noIncome=" + this.getNoIncome() + ", noHouse=" + this.getNoHouse() + ", noStock=" + this.getNoStock() + ", noFund=" + this.getNoFund() + ", noInsurance=" + this.getNoInsurance() + ", noBusiness=" + this.getNoBusiness() + ", noAgencyBusiness=" + this.getNoAgencyBusiness() + ", noStockBusiness=" + this.getNoStockBusiness() + ", noOverseasDeposit=" + this.getNoOverseasDeposit() + ", noOverseasInvest=" + this.getNoOverseasInvest() + ", copyId=" + this.getCopyId() + ", isOld=" + this.getIsOld() + ", noOverseasHouse=" + this.getNoOverseasHouse() + ", noOverseasStock=" + this.getNoOverseasStock() + ", noOverseasFund=" + this.getNoOverseasFund() + ", noOverseasInsurance=" + this.getNoOverseasInsurance() + ", noBodyStatus=" + this.getNoBodyStatus() + ", noForeignHonor=" + this.getNoForeignHonor() + ", noForeignPublication=" + this.getNoForeignPublication() + ")";
	}
}
