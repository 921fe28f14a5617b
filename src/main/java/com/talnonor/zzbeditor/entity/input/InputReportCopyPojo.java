/*
 * Holds one complete report as a single serializable object, with one field per section: a single
 * object, a list of rows, or a remark object placed next to the section it follows. The
 * no-argument constructor fills every section with an empty value. The path constructor runs it,
 * reads a serialized report from disk, refuses any class outside the java. and
 * com.talnonor.zzbeditor. package trees, and copies the loaded properties onto itself. The getters
 * hand out the live fields. getBasicinfo also refreshes the work unit name from the IUnitPojo
 * singleton and calls TaskUtil.writeSupplyReportFile when that name changed. Because equals,
 * hashCode and toString read every field through the getters, any of them can trigger that same
 * refresh and write.
 */
package com.talnonor.zzbeditor.entity.input;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.bodystatus.IBodyStatusPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.entity.input.criminal.ICriminalPojo;
import com.talnonor.zzbeditor.entity.input.emigrate.IEmigratePojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.entity.input.fund.IFundPojo;
import com.talnonor.zzbeditor.entity.input.house.IHousePojo;
import com.talnonor.zzbeditor.entity.input.income.IIncomePojo;
import com.talnonor.zzbeditor.entity.input.incomplete.IIncompletePojo;
import com.talnonor.zzbeditor.entity.input.insurance.IInsurancePojo;
import com.talnonor.zzbeditor.entity.input.marriage.IMarriagePojo;
import com.talnonor.zzbeditor.entity.input.matterRemark.IMatterRemarkPojo;
import com.talnonor.zzbeditor.entity.input.other.IOtherMattersPojo;
import com.talnonor.zzbeditor.entity.input.overseas.IOverseasDepositPojo;
import com.talnonor.zzbeditor.entity.input.overseasFund.IOverseasFundPojo;
import com.talnonor.zzbeditor.entity.input.overseasHouse.IOverseasHousePojo;
import com.talnonor.zzbeditor.entity.input.overseasInsurance.IOverseasInsurancePojo;
import com.talnonor.zzbeditor.entity.input.overseasStock.IOverseasStockPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.entity.input.salary.ISalaryPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.input.stationed.IStationedAbroadPojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.entity.input.stockremark.IStockRemarkPojo;
import com.talnonor.zzbeditor.entity.login.IUnitListDto;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.utils.LogUtils;
import com.talnonor.zzbeditor.utils.TaskUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * @description 上报报告材料表
 */
public class InputReportCopyPojo implements Serializable {

    /**
     * Java serialization writes this value into every stored report and checks it when reading.
     * Changing it, or changing a field in a way the serialization rules treat as incompatible,
     * makes older files fail with InvalidClassException. The path constructor only logs that
     * failure, so the caller is left with an empty report.
     */
    private static final long serialVersionUID = 1L;

    /**
     * getBasicinfo calls getWorkUnitId on this field with no null check, so it must stay non-null
     * whenever getBasicinfo, equals, hashCode or toString can run. After setBasicinfo(null), each
     * of those four throws NullPointerException.
     */
    private IBasicinfoPojo basicinfo;

    private IIncompletePojo incompletePojo;

    /**
     * List sections keep their rows in insertion order. equals compares them element by element in
     * that order, so two reports with the same rows in a different order are unequal and usually
     * hash differently.
     */
    private List<ISpousePojo> spouseList;

    private IMarriagePojo marriage;

    /**
     * Every remark field except stockRemark has the same type, IMatterRemarkPojo. A setter call
     * that passes the remark of a neighbouring section therefore compiles without complaint, and
     * only the field it lands in shows where it went.
     */
    private IMatterRemarkPojo marriageRemark;

    private List<IBodyStatusPojo> bodyStatusList;

    private IMatterRemarkPojo bodyStatusRemark;

    private List<IAbroadNoPojo> abroadNoList;

    private List<IAbroadPojo> abroadList;

    private List<IPassportnoPojo> passportnoList;

    private List<IPassportPojo> passportList;

    private List<IEmployPojo> employList;

    private List<IEmigratePojo> emigrateList;

    private List<IStationedAbroadPojo> stationedAbroadList;

    private List<ICriminalPojo> criminalList;

    /**
     * Single-object sections like this one have no rows. The no-argument constructor always gives
     * them a fresh instance, so they are non-null until a setter or the file load replaces them.
     */
    private ISalaryPojo salaryPojo;

    private IMatterRemarkPojo salaryRemark;

    private IIncomePojo incomePojo;

    private IMatterRemarkPojo incomeRemark;

    private List<IHousePojo> houseList;

    private IMatterRemarkPojo houseRemark;

    private List<IOverseasHousePojo> overseasHouseList;

    private IMatterRemarkPojo overseasHouseRemark;

    private List<IStockPojo> stockList;

    /**
     * This is the one remark field typed IStockRemarkPojo instead of IMatterRemarkPojo, and
     * getStockRemark, setStockRemark and the constructor all use that type.
     */
    private IStockRemarkPojo stockRemark;

    private List<IOverseasStockPojo> overseasStockList;

    private IMatterRemarkPojo overseasStockRemark;

    private List<IFundPojo> fundList;

    private IMatterRemarkPojo fundRemark;

    private List<IOverseasFundPojo> overseasFundList;

    private IMatterRemarkPojo overseasFundRemark;

    private List<IInsurancePojo> iInsuranceList;

    private IMatterRemarkPojo iInsuranceRemark;

    private List<IOverseasInsurancePojo> overseasInsuranceList;

    private IMatterRemarkPojo overseasInsuranceRemark;

    private List<IBusinessPojo> businessList;

    private List<IAgencyBusinessPojo> agencyBusinessList;

    private List<IStockBusinessPojo> stockBusinessList;

    private List<IOverseasDepositPojo> overseasDepositList;

    /**
     * This is the last section field. equals, hashCode and toString each end their walk over the
     * sections with it, just before hasDuly.
     */
    private IOtherMattersPojo otherMattersPojo;

    /**
     * As a primitive boolean it can never be null, so equals and hashCode test it directly without
     * the null branch the sections need. It is not transient, so it is written to and read from
     * the report file with the sections.
     */
    private boolean hasDuly;

    /**
     * Every section starts as a new empty object or an empty ArrayList, and hasDuly starts as
     * false. Callers can then add rows and fill sections without null checks. The file constructor
     * runs this body first.
     */
    public InputReportCopyPojo() {
        // Sections are created in field declaration order. A new section field that is not given a
        // value here is null after construction. equals, hashCode and toString cope with that
        // through their null branches, but calling add on a null list section throws
        // NullPointerException.
        basicinfo=new IBasicinfoPojo();
        incompletePojo=new IIncompletePojo();
        // Each list is a new ArrayList for each instance, so two freshly built reports never share
        // a row list.
        spouseList = new ArrayList<>();
        marriage = new IMarriagePojo();
        marriageRemark= new IMatterRemarkPojo();
        bodyStatusList = new ArrayList<>();
        bodyStatusRemark= new IMatterRemarkPojo();
        abroadNoList = new ArrayList<>();
        abroadList = new ArrayList<>();
        passportnoList = new ArrayList<>();
        passportList = new ArrayList<>();
        employList = new ArrayList<>();
        emigrateList = new ArrayList<>();
        stationedAbroadList = new ArrayList<>();
        criminalList = new ArrayList<>();
        salaryPojo = new ISalaryPojo();
        salaryRemark= new IMatterRemarkPojo();
        incomePojo = new IIncomePojo();
        incomeRemark= new IMatterRemarkPojo();
        houseList = new ArrayList<>();
        houseRemark= new IMatterRemarkPojo();
        overseasHouseList = new ArrayList<>();
        overseasHouseRemark= new IMatterRemarkPojo();
        stockList = new ArrayList<>();
        // The stock remark is built as IStockRemarkPojo, matching its field type, while every
        // other remark here is an IMatterRemarkPojo.
        stockRemark= new IStockRemarkPojo();
        overseasStockList = new ArrayList<>();
        overseasStockRemark= new IMatterRemarkPojo();
        fundList = new ArrayList<>();
        fundRemark= new IMatterRemarkPojo();
        overseasFundList = new ArrayList<>();
        overseasFundRemark= new IMatterRemarkPojo();
        iInsuranceList = new ArrayList<>();
        iInsuranceRemark= new IMatterRemarkPojo();
        overseasInsuranceList = new ArrayList<>();
        overseasInsuranceRemark= new IMatterRemarkPojo();
        businessList = new ArrayList<>();
        agencyBusinessList = new ArrayList<>();
        stockBusinessList = new ArrayList<>();
        overseasDepositList = new ArrayList<>();
        otherMattersPojo=new IOtherMattersPojo();
    }

    /**
     * The is-prefix follows the bean convention for a boolean property named hasDuly. It is the
     * only accessor here that returns a primitive.
     */
    public boolean isHasDuly() {
        return hasDuly;
    }

    /**
     * A plain assignment with no persistence step, unlike the work unit refresh inside
     * getBasicinfo.
     */
    public void setHasDuly(boolean hasDuly) {
        this.hasDuly = hasDuly;
    }

    /**
     * Loads a report that was stored with Java serialization at filePath. If the file is missing,
     * nothing is read and the sections keep their empty defaults. Read failures and rejected classes are
     * printed, logged through LogUtils and not rethrown. The caller always gets an instance back
     * and cannot tell from it whether loading worked.
     */
    public InputReportCopyPojo(String filePath){
        // Java requires this() to be the first statement. It is also what gives the missing-file
        // and failed-read paths their report of empty sections instead of null fields.
        this();
        File file = new File(filePath);
        // Only existence is checked. A directory at this path passes, then fails in
        // FileInputStream with FileNotFoundException. An empty file fails in the ObjectInputStream
        // constructor with EOFException because the stream header is missing. The catch below
        // handles both.
        if(file.exists()){
            // The anonymous ObjectInputStream subclass routes every class descriptor in the stream
            // through the resolveClass override before objects of that class are built. Closing
            // this resource also closes the FileInputStream it wraps.
            try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file)) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // The class is first looked up by the default resolution and only then
                    // checked. A name that cannot be found raises ClassNotFoundException instead
                    // of the rejection below, and both end in the same catch clause.
                    Class<?> clazz = super.resolveClass(desc);
                    if (!isReportDataClass(clazz)) {
                        // InvalidClassException is a subclass of IOException. That is how a
                        // rejected class lands in the same catch as an ordinary read error instead
                        // of leaving the constructor.
                        throw new InvalidClassException(desc.getName(), "Unexpected class in report data");
                    }
                    return clazz;
                }
            }) {
                // The root object is cast here without a check. A file whose root passes the
                // allow-list but has another type, for example a java.util.ArrayList, throws
                // ClassCastException. That exception is neither an IOException nor a
                // ClassNotFoundException, so it leaves this constructor.
                InputReportCopyPojo pojo = (InputReportCopyPojo) ois.readObject();
                // Hutool's BeanUtil.copyProperties takes the source first and the target second.
                // It moves the loaded report's properties onto this instance, replacing the
                // sections that this() set up. The deserialized object itself is not kept.
                BeanUtil.copyProperties(pojo,this);
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
                // For InvalidClassException, getMessage joins the class name and the reason. A
                // rejected class a.b.C is therefore logged as InvalidClassException with a.b.C;
                // Unexpected class in report data.
                LogUtils.error("InputReportCopyPojo Error loading data: " + e.getMessage());
            }
        }
    }

    /**
     * Allow-list used by resolveClass. Array types are first reduced to their element type, so
     * ISpousePojo[] is judged as ISpousePojo. Any other name must start with "java." or
     * "com.talnonor.zzbeditor.". The trailing dot matters: "javax.swing.JLabel" fails because its
     * fifth character is 'x'. "java.util.ArrayList" and
     * "com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo" pass. Any type added to the report
     * must sit under one of these prefixes, or every file that contains it fails to load.
     */
    private static boolean isReportDataClass(Class<?> clazz) {
        Class<?> type = clazz;
        // This is a loop rather than a single check, so nested arrays unwrap fully. int[][]
        // becomes int[] and then int, and IStockPojo[][] becomes IStockPojo.
        while (type.isArray()) {
            type = type.getComponentType();
        }
        // Primitive element types, such as the int inside int[][], have no package name to test,
        // so they pass without any prefix check.
        if (type.isPrimitive()) {
            return true;
        }
        // getName returns the binary name. A nested class such as
        // com.talnonor.zzbeditor.Outer$Inner therefore still matches on its package prefix.
        String name = type.getName();
        // These are plain prefix tests. Any class in any java. package passes, so the check limits
        // the stream to these two package trees rather than to the exact field types of the
        // report.
        return name.startsWith("java.") || name.startsWith("com.talnonor.zzbeditor.");
    }



    /**
     * Before returning, this method brings workUnit in line with the name listed for workUnitId.
     * Trace: workUnitId "u1", workUnit "Old", units (u1, Dept A), (u1, Dept B), (u2, Dept C). The
     * merge function keeps the first name for a repeated id, so the map is {u1: Dept A, u2: Dept
     * C}. "Dept A" differs from "Old", so workUnit becomes "Dept A" and the write runs. A second
     * call finds the names equal and writes nothing.
     */
    public IBasicinfoPojo getBasicinfo() {
        String workUnitId = this.basicinfo.getWorkUnitId();
        // StringUtils.isNotBlank treats null, "" and "   " alike, so any of them skips the whole
        // refresh and the stored workUnit is returned untouched.
        if(StringUtils.isNotBlank(workUnitId)){
            // The unit list is fetched from the IUnitPojo singleton on every call.
            // CollectionUtil.isNotEmpty is false for a null or empty list, and workUnit is then
            // left as it is.
            List<IUnitListDto> unitList = IUnitPojo.getInstance().getUnitList();
            if(CollectionUtil.isNotEmpty(unitList)){
                // The map is rebuilt on every call, so each getter call costs one pass over the
                // unit list. Collectors.toMap rejects null values, so a unit with a null name
                // makes this line throw NullPointerException.
                Map<String, String> unitMap = unitList.stream().collect(Collectors.toMap(IUnitListDto::getId, IUnitListDto::getName, (k1, k2) -> k1));
                // An id that is absent from the map, or a name already equal to workUnit, changes
                // nothing. Only a real difference leads to a write, which keeps repeated getter
                // calls from writing again.
                if(unitMap.get(workUnitId)!=null && !unitMap.get(workUnitId).equals(this.basicinfo.getWorkUnit())){
                    // This changes the IBasicinfoPojo object itself, so every other holder of the
                    // same reference sees the new name as well.
                    this.basicinfo.setWorkUnit(unitMap.get(workUnitId));
                    //更新存储
                    TaskUtil.writeSupplyReportFile();
                }
            }
        }
        // The live object is returned, not a copy. Edits made through it change this report
        // directly and are picked up by equals and hashCode.
        return basicinfo;
    }

    /**
     * This is a plain getter with no side effect, unlike getBasicinfo. The returned object is the
     * report's own instance.
     */
    public IIncompletePojo getIncompletePojo() {
        return incompletePojo;
    }

    /**
     * Like every list getter here, this returns the field itself, so callers add and remove rows
     * on the report's own list. After setSpouseList(null) it returns null rather than an empty
     * list.
     */
    public List<ISpousePojo> getSpouseList() {
        return spouseList;
    }

    public IMarriagePojo getMarriage() {
        return marriage;
    }

    public IMatterRemarkPojo getMarriageRemark() {
        return marriageRemark;
    }

    public List<IBodyStatusPojo> getBodyStatusList() {
        return bodyStatusList;
    }

    public IMatterRemarkPojo getBodyStatusRemark() {
        return bodyStatusRemark;
    }

    public List<IAbroadNoPojo> getAbroadNoList() {
        return abroadNoList;
    }

    public List<IAbroadPojo> getAbroadList() {
        return abroadList;
    }

    public List<IPassportnoPojo> getPassportnoList() {
        return passportnoList;
    }

    public List<IPassportPojo> getPassportList() {
        return passportList;
    }

    public List<IEmployPojo> getEmployList() {
        return employList;
    }

    public List<IEmigratePojo> getEmigrateList() {
        return emigrateList;
    }

    public List<IStationedAbroadPojo> getStationedAbroadList() {
        return stationedAbroadList;
    }

    public List<ICriminalPojo> getCriminalList() {
        return criminalList;
    }

    public ISalaryPojo getSalaryPojo() {
        return salaryPojo;
    }

    public IMatterRemarkPojo getSalaryRemark() {
        return salaryRemark;
    }

    public IIncomePojo getIncomePojo() {
        return incomePojo;
    }

    public IMatterRemarkPojo getIncomeRemark() {
        return incomeRemark;
    }

    public List<IHousePojo> getHouseList() {
        return houseList;
    }

    public IMatterRemarkPojo getHouseRemark() {
        return houseRemark;
    }

    public List<IOverseasHousePojo> getOverseasHouseList() {
        return overseasHouseList;
    }

    public IMatterRemarkPojo getOverseasHouseRemark() {
        return overseasHouseRemark;
    }

    public List<IStockPojo> getStockList() {
        return stockList;
    }

    /**
     * Returns the IStockRemarkPojo typed field, the one remark getter whose return type differs
     * from the rest.
     */
    public IStockRemarkPojo getStockRemark() {
        return stockRemark;
    }

    public List<IOverseasStockPojo> getOverseasStockList() {
        return overseasStockList;
    }

    public IMatterRemarkPojo getOverseasStockRemark() {
        return overseasStockRemark;
    }

    public List<IFundPojo> getFundList() {
        return fundList;
    }

    public IMatterRemarkPojo getFundRemark() {
        return fundRemark;
    }

    public List<IOverseasFundPojo> getOverseasFundList() {
        return overseasFundList;
    }

    public IMatterRemarkPojo getOverseasFundRemark() {
        return overseasFundRemark;
    }

    public List<IInsurancePojo> getIInsuranceList() {
        return iInsuranceList;
    }

    public IMatterRemarkPojo getIInsuranceRemark() {
        return iInsuranceRemark;
    }

    public List<IOverseasInsurancePojo> getOverseasInsuranceList() {
        return overseasInsuranceList;
    }

    public IMatterRemarkPojo getOverseasInsuranceRemark() {
        return overseasInsuranceRemark;
    }

    public List<IBusinessPojo> getBusinessList() {
        return businessList;
    }

    public List<IAgencyBusinessPojo> getAgencyBusinessList() {
        return agencyBusinessList;
    }

    public List<IStockBusinessPojo> getStockBusinessList() {
        return stockBusinessList;
    }

    public List<IOverseasDepositPojo> getOverseasDepositList() {
        return overseasDepositList;
    }

    /**
     * This follows the same live-reference rule as the other getters. The object returned is the
     * one that equals, hashCode and toString will read.
     */
    public IOtherMattersPojo getOtherMattersPojo() {
        return otherMattersPojo;
    }

    /**
     * Stores the reference as given. The next getBasicinfo call may rewrite its workUnit and
     * trigger TaskUtil.writeSupplyReportFile, and a null argument makes that call throw
     * NullPointerException.
     */
    public void setBasicinfo(IBasicinfoPojo basicinfo) {
        this.basicinfo = basicinfo;
    }

    public void setIncompletePojo(IIncompletePojo incompletePojo) {
        this.incompletePojo = incompletePojo;
    }

    /**
     * Stores the caller's list itself. Later changes made through the caller's reference show up
     * in this report, and passing null leaves the section null.
     */
    public void setSpouseList(List<ISpousePojo> spouseList) {
        this.spouseList = spouseList;
    }

    public void setMarriage(IMarriagePojo marriage) {
        this.marriage = marriage;
    }

    public void setMarriageRemark(IMatterRemarkPojo marriageRemark) {
        this.marriageRemark = marriageRemark;
    }

    public void setBodyStatusList(List<IBodyStatusPojo> bodyStatusList) {
        this.bodyStatusList = bodyStatusList;
    }

    public void setBodyStatusRemark(IMatterRemarkPojo bodyStatusRemark) {
        this.bodyStatusRemark = bodyStatusRemark;
    }

    public void setAbroadNoList(List<IAbroadNoPojo> abroadNoList) {
        this.abroadNoList = abroadNoList;
    }

    public void setAbroadList(List<IAbroadPojo> abroadList) {
        this.abroadList = abroadList;
    }

    public void setPassportnoList(List<IPassportnoPojo> passportnoList) {
        this.passportnoList = passportnoList;
    }

    public void setPassportList(List<IPassportPojo> passportList) {
        this.passportList = passportList;
    }

    public void setEmployList(List<IEmployPojo> employList) {
        this.employList = employList;
    }

    public void setEmigrateList(List<IEmigratePojo> emigrateList) {
        this.emigrateList = emigrateList;
    }

    public void setStationedAbroadList(List<IStationedAbroadPojo> stationedAbroadList) {
        this.stationedAbroadList = stationedAbroadList;
    }

    public void setCriminalList(List<ICriminalPojo> criminalList) {
        this.criminalList = criminalList;
    }

    public void setSalaryPojo(ISalaryPojo salaryPojo) {
        this.salaryPojo = salaryPojo;
    }

    public void setSalaryRemark(IMatterRemarkPojo salaryRemark) {
        this.salaryRemark = salaryRemark;
    }

    public void setIncomePojo(IIncomePojo incomePojo) {
        this.incomePojo = incomePojo;
    }

    public void setIncomeRemark(IMatterRemarkPojo incomeRemark) {
        this.incomeRemark = incomeRemark;
    }

    public void setHouseList(List<IHousePojo> houseList) {
        this.houseList = houseList;
    }

    public void setHouseRemark(IMatterRemarkPojo houseRemark) {
        this.houseRemark = houseRemark;
    }

    public void setOverseasHouseList(List<IOverseasHousePojo> overseasHouseList) {
        this.overseasHouseList = overseasHouseList;
    }

    public void setOverseasHouseRemark(IMatterRemarkPojo overseasHouseRemark) {
        this.overseasHouseRemark = overseasHouseRemark;
    }

    public void setStockList(List<IStockPojo> stockList) {
        this.stockList = stockList;
    }

    /**
     * Takes an IStockRemarkPojo, not an IMatterRemarkPojo, in line with the field and constructor.
     */
    public void setStockRemark(IStockRemarkPojo stockRemark) {
        this.stockRemark = stockRemark;
    }

    public void setOverseasStockList(List<IOverseasStockPojo> overseasStockList) {
        this.overseasStockList = overseasStockList;
    }

    public void setOverseasStockRemark(IMatterRemarkPojo overseasStockRemark) {
        this.overseasStockRemark = overseasStockRemark;
    }

    public void setFundList(List<IFundPojo> fundList) {
        this.fundList = fundList;
    }

    public void setFundRemark(IMatterRemarkPojo fundRemark) {
        this.fundRemark = fundRemark;
    }

    public void setOverseasFundList(List<IOverseasFundPojo> overseasFundList) {
        this.overseasFundList = overseasFundList;
    }

    public void setOverseasFundRemark(IMatterRemarkPojo overseasFundRemark) {
        this.overseasFundRemark = overseasFundRemark;
    }

    public void setIInsuranceList(List<IInsurancePojo> iInsuranceList) {
        this.iInsuranceList = iInsuranceList;
    }

    public void setIInsuranceRemark(IMatterRemarkPojo iInsuranceRemark) {
        this.iInsuranceRemark = iInsuranceRemark;
    }

    public void setOverseasInsuranceList(List<IOverseasInsurancePojo> overseasInsuranceList) {
        this.overseasInsuranceList = overseasInsuranceList;
    }

    public void setOverseasInsuranceRemark(IMatterRemarkPojo overseasInsuranceRemark) {
        this.overseasInsuranceRemark = overseasInsuranceRemark;
    }

    public void setBusinessList(List<IBusinessPojo> businessList) {
        this.businessList = businessList;
    }

    public void setAgencyBusinessList(List<IAgencyBusinessPojo> agencyBusinessList) {
        this.agencyBusinessList = agencyBusinessList;
    }

    public void setStockBusinessList(List<IStockBusinessPojo> stockBusinessList) {
        this.stockBusinessList = stockBusinessList;
    }

    public void setOverseasDepositList(List<IOverseasDepositPojo> overseasDepositList) {
        this.overseasDepositList = overseasDepositList;
    }

    /**
     * Stores the reference unchanged, like every setter here. None of them validate their argument
     * or persist anything.
     */
    public void setOtherMattersPojo(IOtherMattersPojo otherMattersPojo) {
        this.otherMattersPojo = otherMattersPojo;
    }





    /**
     * Field-by-field equality over all 40 section fields and hasDuly, in declaration order,
     * stopping at the first mismatch. Values are read through the getters, so getBasicinfo runs on
     * both objects. It may rewrite either report's workUnit and call
     * TaskUtil.writeSupplyReportFile before anything is compared.
     */
    @Override
    public boolean equals(Object o) {
        // The identity shortcut returns before any getter runs, so comparing a report with itself
        // never triggers the work unit refresh.
        if (o == this) return true;
        if (!(o instanceof InputReportCopyPojo)) return false;
        final InputReportCopyPojo other = (InputReportCopyPojo) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // demand its own type makes comparisons with a plain InputReportCopyPojo false in both
        // directions, which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$basicinfo = this.getBasicinfo();
        final Object other$basicinfo = other.getBasicinfo();
        // Every field uses the same pattern: two nulls match, exactly one null does not, and
        // otherwise the field's own equals decides. For list fields that means the same size and
        // equal elements at each index.
        if (this$basicinfo == null ? other$basicinfo != null : !this$basicinfo.equals(other$basicinfo)) return false;
        final Object this$incompletePojo = this.getIncompletePojo();
        final Object other$incompletePojo = other.getIncompletePojo();
        if (this$incompletePojo == null ? other$incompletePojo != null : !this$incompletePojo.equals(other$incompletePojo))
            return false;
        final Object this$spouseList = this.getSpouseList();
        final Object other$spouseList = other.getSpouseList();
        if (this$spouseList == null ? other$spouseList != null : !this$spouseList.equals(other$spouseList))
            return false;
        final Object this$marriage = this.getMarriage();
        final Object other$marriage = other.getMarriage();
        if (this$marriage == null ? other$marriage != null : !this$marriage.equals(other$marriage)) return false;
        final Object this$marriageRemark = this.getMarriageRemark();
        final Object other$marriageRemark = other.getMarriageRemark();
        if (this$marriageRemark == null ? other$marriageRemark != null : !this$marriageRemark.equals(other$marriageRemark))
            return false;
        final Object this$bodyStatusList = this.getBodyStatusList();
        final Object other$bodyStatusList = other.getBodyStatusList();
        if (this$bodyStatusList == null ? other$bodyStatusList != null : !this$bodyStatusList.equals(other$bodyStatusList))
            return false;
        final Object this$bodyStatusRemark = this.getBodyStatusRemark();
        final Object other$bodyStatusRemark = other.getBodyStatusRemark();
        if (this$bodyStatusRemark == null ? other$bodyStatusRemark != null : !this$bodyStatusRemark.equals(other$bodyStatusRemark))
            return false;
        final Object this$abroadNoList = this.getAbroadNoList();
        final Object other$abroadNoList = other.getAbroadNoList();
        if (this$abroadNoList == null ? other$abroadNoList != null : !this$abroadNoList.equals(other$abroadNoList))
            return false;
        final Object this$abroadList = this.getAbroadList();
        final Object other$abroadList = other.getAbroadList();
        if (this$abroadList == null ? other$abroadList != null : !this$abroadList.equals(other$abroadList))
            return false;
        final Object this$passportnoList = this.getPassportnoList();
        final Object other$passportnoList = other.getPassportnoList();
        if (this$passportnoList == null ? other$passportnoList != null : !this$passportnoList.equals(other$passportnoList))
            return false;
        final Object this$passportList = this.getPassportList();
        final Object other$passportList = other.getPassportList();
        if (this$passportList == null ? other$passportList != null : !this$passportList.equals(other$passportList))
            return false;
        final Object this$employList = this.getEmployList();
        final Object other$employList = other.getEmployList();
        if (this$employList == null ? other$employList != null : !this$employList.equals(other$employList))
            return false;
        final Object this$emigrateList = this.getEmigrateList();
        final Object other$emigrateList = other.getEmigrateList();
        if (this$emigrateList == null ? other$emigrateList != null : !this$emigrateList.equals(other$emigrateList))
            return false;
        final Object this$stationedAbroadList = this.getStationedAbroadList();
        final Object other$stationedAbroadList = other.getStationedAbroadList();
        if (this$stationedAbroadList == null ? other$stationedAbroadList != null : !this$stationedAbroadList.equals(other$stationedAbroadList))
            return false;
        final Object this$criminalList = this.getCriminalList();
        final Object other$criminalList = other.getCriminalList();
        if (this$criminalList == null ? other$criminalList != null : !this$criminalList.equals(other$criminalList))
            return false;
        final Object this$salaryPojo = this.getSalaryPojo();
        final Object other$salaryPojo = other.getSalaryPojo();
        if (this$salaryPojo == null ? other$salaryPojo != null : !this$salaryPojo.equals(other$salaryPojo))
            return false;
        final Object this$salaryRemark = this.getSalaryRemark();
        final Object other$salaryRemark = other.getSalaryRemark();
        if (this$salaryRemark == null ? other$salaryRemark != null : !this$salaryRemark.equals(other$salaryRemark))
            return false;
        final Object this$incomePojo = this.getIncomePojo();
        final Object other$incomePojo = other.getIncomePojo();
        if (this$incomePojo == null ? other$incomePojo != null : !this$incomePojo.equals(other$incomePojo))
            return false;
        final Object this$incomeRemark = this.getIncomeRemark();
        final Object other$incomeRemark = other.getIncomeRemark();
        if (this$incomeRemark == null ? other$incomeRemark != null : !this$incomeRemark.equals(other$incomeRemark))
            return false;
        final Object this$houseList = this.getHouseList();
        final Object other$houseList = other.getHouseList();
        if (this$houseList == null ? other$houseList != null : !this$houseList.equals(other$houseList))
            return false;
        final Object this$houseRemark = this.getHouseRemark();
        final Object other$houseRemark = other.getHouseRemark();
        if (this$houseRemark == null ? other$houseRemark != null : !this$houseRemark.equals(other$houseRemark))
            return false;
        final Object this$overseasHouseList = this.getOverseasHouseList();
        final Object other$overseasHouseList = other.getOverseasHouseList();
        if (this$overseasHouseList == null ? other$overseasHouseList != null : !this$overseasHouseList.equals(other$overseasHouseList))
            return false;
        final Object this$overseasHouseRemark = this.getOverseasHouseRemark();
        final Object other$overseasHouseRemark = other.getOverseasHouseRemark();
        if (this$overseasHouseRemark == null ? other$overseasHouseRemark != null : !this$overseasHouseRemark.equals(other$overseasHouseRemark))
            return false;
        final Object this$stockList = this.getStockList();
        final Object other$stockList = other.getStockList();
        if (this$stockList == null ? other$stockList != null : !this$stockList.equals(other$stockList))
            return false;
        final Object this$stockRemark = this.getStockRemark();
        final Object other$stockRemark = other.getStockRemark();
        if (this$stockRemark == null ? other$stockRemark != null : !this$stockRemark.equals(other$stockRemark))
            return false;
        final Object this$overseasStockList = this.getOverseasStockList();
        final Object other$overseasStockList = other.getOverseasStockList();
        if (this$overseasStockList == null ? other$overseasStockList != null : !this$overseasStockList.equals(other$overseasStockList))
            return false;
        final Object this$overseasStockRemark = this.getOverseasStockRemark();
        final Object other$overseasStockRemark = other.getOverseasStockRemark();
        if (this$overseasStockRemark == null ? other$overseasStockRemark != null : !this$overseasStockRemark.equals(other$overseasStockRemark))
            return false;
        final Object this$fundList = this.getFundList();
        final Object other$fundList = other.getFundList();
        if (this$fundList == null ? other$fundList != null : !this$fundList.equals(other$fundList))
            return false;
        final Object this$fundRemark = this.getFundRemark();
        final Object other$fundRemark = other.getFundRemark();
        if (this$fundRemark == null ? other$fundRemark != null : !this$fundRemark.equals(other$fundRemark))
            return false;
        final Object this$overseasFundList = this.getOverseasFundList();
        final Object other$overseasFundList = other.getOverseasFundList();
        if (this$overseasFundList == null ? other$overseasFundList != null : !this$overseasFundList.equals(other$overseasFundList))
            return false;
        final Object this$overseasFundRemark = this.getOverseasFundRemark();
        final Object other$overseasFundRemark = other.getOverseasFundRemark();
        if (this$overseasFundRemark == null ? other$overseasFundRemark != null : !this$overseasFundRemark.equals(other$overseasFundRemark))
            return false;
        final Object this$iInsuranceList = this.getIInsuranceList();
        final Object other$iInsuranceList = other.getIInsuranceList();
        if (this$iInsuranceList == null ? other$iInsuranceList != null : !this$iInsuranceList.equals(other$iInsuranceList))
            return false;
        final Object this$iInsuranceRemark = this.getIInsuranceRemark();
        final Object other$iInsuranceRemark = other.getIInsuranceRemark();
        if (this$iInsuranceRemark == null ? other$iInsuranceRemark != null : !this$iInsuranceRemark.equals(other$iInsuranceRemark))
            return false;
        final Object this$overseasInsuranceList = this.getOverseasInsuranceList();
        final Object other$overseasInsuranceList = other.getOverseasInsuranceList();
        if (this$overseasInsuranceList == null ? other$overseasInsuranceList != null : !this$overseasInsuranceList.equals(other$overseasInsuranceList))
            return false;
        final Object this$overseasInsuranceRemark = this.getOverseasInsuranceRemark();
        final Object other$overseasInsuranceRemark = other.getOverseasInsuranceRemark();
        if (this$overseasInsuranceRemark == null ? other$overseasInsuranceRemark != null : !this$overseasInsuranceRemark.equals(other$overseasInsuranceRemark))
            return false;
        final Object this$businessList = this.getBusinessList();
        final Object other$businessList = other.getBusinessList();
        if (this$businessList == null ? other$businessList != null : !this$businessList.equals(other$businessList))
            return false;
        final Object this$agencyBusinessList = this.getAgencyBusinessList();
        final Object other$agencyBusinessList = other.getAgencyBusinessList();
        if (this$agencyBusinessList == null ? other$agencyBusinessList != null : !this$agencyBusinessList.equals(other$agencyBusinessList))
            return false;
        final Object this$stockBusinessList = this.getStockBusinessList();
        final Object other$stockBusinessList = other.getStockBusinessList();
        if (this$stockBusinessList == null ? other$stockBusinessList != null : !this$stockBusinessList.equals(other$stockBusinessList))
            return false;
        final Object this$overseasDepositList = this.getOverseasDepositList();
        final Object other$overseasDepositList = other.getOverseasDepositList();
        if (this$overseasDepositList == null ? other$overseasDepositList != null : !this$overseasDepositList.equals(other$overseasDepositList))
            return false;
        final Object this$otherMattersPojo = this.getOtherMattersPojo();
        final Object other$otherMattersPojo = other.getOtherMattersPojo();
        if (this$otherMattersPojo == null ? other$otherMattersPojo != null : !this$otherMattersPojo.equals(other$otherMattersPojo))
            return false;
        // The flag is compared last. Two reports that differ only in hasDuly still go through
        // every section comparison, including the getBasicinfo calls, before returning false.
        if(isHasDuly()!=other.isHasDuly()){
            return false;
        }
        return true;
    }

    /**
     * A hook for subclasses. Here any InputReportCopyPojo is accepted, subclass instances
     * included.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof InputReportCopyPojo;
    }

    /**
     * Combines the same 40 sections and hasDuly that equals compares, in the same order, so
     * reports that are equal under equals get the same hash. Because it goes through getBasicinfo,
     * it can also trigger the work unit refresh and write.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Each step computes result * 59 + fieldHash, starting from 1. int overflow wraps
        // silently, which is allowed for a hash. Example: a null basicinfo gives 1 * 59 + 43 = 102
        // after the first step.
        int result = 1;
        final Object $basicinfo = this.getBasicinfo();
        // A null field contributes the constant 43 rather than 0. A null section therefore still
        // changes the result, and it stays distinct from a section whose own hash is 0.
        result = result * PRIME + ($basicinfo == null ? 43 : $basicinfo.hashCode());
        final Object $incompletePojo = this.getIncompletePojo();
        result = result * PRIME + ($incompletePojo == null ? 43 : $incompletePojo.hashCode());
        final Object $spouseList = this.getSpouseList();
        result = result * PRIME + ($spouseList == null ? 43 : $spouseList.hashCode());
        final Object $marriage = this.getMarriage();
        result = result * PRIME + ($marriage == null ? 43 : $marriage.hashCode());
        final Object $marriageRemark = this.getMarriageRemark();
        result = result * PRIME + ($marriageRemark == null ? 43 : $marriageRemark.hashCode());
        final Object $bodyStatusList = this.getBodyStatusList();
        result = result * PRIME + ($bodyStatusList == null ? 43 : $bodyStatusList.hashCode());
        final Object $bodyStatusRemark = this.getBodyStatusRemark();
        result = result * PRIME + ($bodyStatusRemark == null ? 43 : $bodyStatusRemark.hashCode());
        final Object $abroadNoList = this.getAbroadNoList();
        result = result * PRIME + ($abroadNoList == null ? 43 : $abroadNoList.hashCode());
        final Object $abroadList = this.getAbroadList();
        result = result * PRIME + ($abroadList == null ? 43 : $abroadList.hashCode());
        final Object $passportnoList = this.getPassportnoList();
        result = result * PRIME + ($passportnoList == null ? 43 : $passportnoList.hashCode());
        final Object $passportList = this.getPassportList();
        result = result * PRIME + ($passportList == null ? 43 : $passportList.hashCode());
        final Object $employList = this.getEmployList();
        result = result * PRIME + ($employList == null ? 43 : $employList.hashCode());
        final Object $emigrateList = this.getEmigrateList();
        result = result * PRIME + ($emigrateList == null ? 43 : $emigrateList.hashCode());
        final Object $stationedAbroadList = this.getStationedAbroadList();
        result = result * PRIME + ($stationedAbroadList == null ? 43 : $stationedAbroadList.hashCode());
        final Object $criminalList = this.getCriminalList();
        result = result * PRIME + ($criminalList == null ? 43 : $criminalList.hashCode());
        final Object $salaryPojo = this.getSalaryPojo();
        result = result * PRIME + ($salaryPojo == null ? 43 : $salaryPojo.hashCode());
        final Object $salaryRemark = this.getSalaryRemark();
        result = result * PRIME + ($salaryRemark == null ? 43 : $salaryRemark.hashCode());
        final Object $incomePojo = this.getIncomePojo();
        result = result * PRIME + ($incomePojo == null ? 43 : $incomePojo.hashCode());
        final Object $incomeRemark = this.getIncomeRemark();
        result = result * PRIME + ($incomeRemark == null ? 43 : $incomeRemark.hashCode());
        final Object $houseList = this.getHouseList();
        result = result * PRIME + ($houseList == null ? 43 : $houseList.hashCode());
        final Object $houseRemark = this.getHouseRemark();
        result = result * PRIME + ($houseRemark == null ? 43 : $houseRemark.hashCode());
        final Object $overseasHouseList = this.getOverseasHouseList();
        result = result * PRIME + ($overseasHouseList == null ? 43 : $overseasHouseList.hashCode());
        final Object $overseasHouseRemark = this.getOverseasHouseRemark();
        result = result * PRIME + ($overseasHouseRemark == null ? 43 : $overseasHouseRemark.hashCode());
        final Object $stockList = this.getStockList();
        result = result * PRIME + ($stockList == null ? 43 : $stockList.hashCode());
        final Object $stockRemark = this.getStockRemark();
        result = result * PRIME + ($stockRemark == null ? 43 : $stockRemark.hashCode());
        final Object $overseasStockList = this.getOverseasStockList();
        result = result * PRIME + ($overseasStockList == null ? 43 : $overseasStockList.hashCode());
        final Object $overseasStockRemark = this.getOverseasStockRemark();
        result = result * PRIME + ($overseasStockRemark == null ? 43 : $overseasStockRemark.hashCode());
        final Object $fundList = this.getFundList();
        result = result * PRIME + ($fundList == null ? 43 : $fundList.hashCode());
        final Object $fundRemark = this.getFundRemark();
        result = result * PRIME + ($fundRemark == null ? 43 : $fundRemark.hashCode());
        final Object $overseasFundList = this.getOverseasFundList();
        result = result * PRIME + ($overseasFundList == null ? 43 : $overseasFundList.hashCode());
        final Object $overseasFundRemark = this.getOverseasFundRemark();
        result = result * PRIME + ($overseasFundRemark == null ? 43 : $overseasFundRemark.hashCode());
        final Object $iInsuranceList = this.getIInsuranceList();
        result = result * PRIME + ($iInsuranceList == null ? 43 : $iInsuranceList.hashCode());
        final Object $iInsuranceRemark = this.getIInsuranceRemark();
        result = result * PRIME + ($iInsuranceRemark == null ? 43 : $iInsuranceRemark.hashCode());
        final Object $overseasInsuranceList = this.getOverseasInsuranceList();
        result = result * PRIME + ($overseasInsuranceList == null ? 43 : $overseasInsuranceList.hashCode());
        final Object $overseasInsuranceRemark = this.getOverseasInsuranceRemark();
        result = result * PRIME + ($overseasInsuranceRemark == null ? 43 : $overseasInsuranceRemark.hashCode());
        final Object $businessList = this.getBusinessList();
        result = result * PRIME + ($businessList == null ? 43 : $businessList.hashCode());
        final Object $agencyBusinessList = this.getAgencyBusinessList();
        result = result * PRIME + ($agencyBusinessList == null ? 43 : $agencyBusinessList.hashCode());
        final Object $stockBusinessList = this.getStockBusinessList();
        result = result * PRIME + ($stockBusinessList == null ? 43 : $stockBusinessList.hashCode());
        final Object $overseasDepositList = this.getOverseasDepositList();
        result = result * PRIME + ($overseasDepositList == null ? 43 : $overseasDepositList.hashCode());
        final Object $otherMattersPojo = this.getOtherMattersPojo();
        result = result * PRIME + ($otherMattersPojo == null ? 43 : $otherMattersPojo.hashCode());
        // The flag adds 79 when true and 97 when false. If the sections left result at R, the
        // final hash is R * 59 + 79 or R * 59 + 97, so flipping only hasDuly always changes the
        // hash by 18.
        result = result * PRIME + (this.isHasDuly() ? 79 : 97);
        return result;
    }

    /**
     * Lists every section and then hasDuly in declaration order, using each part's own toString.
     * Lists print as [a, b] and null sections as null. Because it calls getBasicinfo, logging or
     * printing a report can rewrite its work unit name and trigger TaskUtil.writeSupplyReportFile.
     */
    @Override
    public String toString() {
        // Plain string concatenation over all 40 getters. A new section field shows up in this
        // output only if it is added here by hand, and the same holds for equals and hashCode.
        return "InputReportCopyPojo(basicinfo=" + this.getBasicinfo() + ", incompletePojo=" + this.getIncompletePojo() + ", spouseList=" + this.getSpouseList() + ", marriage=" + this.getMarriage() + ", marriageRemark=" + this.getMarriageRemark() + ", bodyStatusList=" + this.getBodyStatusList() + ", bodyStatusRemark=" + this.getBodyStatusRemark() + ", abroadNoList=" + this.getAbroadNoList() + ", abroadList=" + this.getAbroadList() + ", passportnoList=" + this.getPassportnoList() + ", passportList=" + this.getPassportList() + ", employList=" + this.getEmployList() + ", emigrateList=" + this.getEmigrateList() + ", stationedAbroadList=" + this.getStationedAbroadList() + ", criminalList=" + this.getCriminalList() + ", salaryPojo=" + this.getSalaryPojo() + ", salaryRemark=" + this.getSalaryRemark() + ", incomePojo=" + this.getIncomePojo() + ", incomeRemark=" + this.getIncomeRemark() + ", houseList=" + this.getHouseList() + ", houseRemark=" + this.getHouseRemark() + ", overseasHouseList=" + this.getOverseasHouseList() + ", overseasHouseRemark=" + this.getOverseasHouseRemark() + ", stockList=" + this.getStockList() + ", stockRemark=" + this.getStockRemark() + ", overseasStockList=" + this.getOverseasStockList() + ", overseasStockRemark=" + this.getOverseasStockRemark() + ", fundList=" + this.getFundList() + ", fundRemark=" + this.getFundRemark() + ", overseasFundList=" + this.getOverseasFundList() + ", overseasFundRemark=" + this.getOverseasFundRemark() + ", iInsuranceList=" + this.getIInsuranceList() + ", iInsuranceRemark=" + this.getIInsuranceRemark() + ", overseasInsuranceList=" + this.getOverseasInsuranceList() + ", overseasInsuranceRemark=" + this.getOverseasInsuranceRemark() + ", businessList=" + this.getBusinessList() + ", agencyBusinessList=" + this.getAgencyBusinessList() + ", stockBusinessList=" + this.getStockBusinessList() + ", overseasDepositList=" + this.getOverseasDepositList() + ", otherMattersPojo=" + this.getOtherMattersPojo() + ", hasDuly=" + this.isHasDuly() + ")";
    }
}
