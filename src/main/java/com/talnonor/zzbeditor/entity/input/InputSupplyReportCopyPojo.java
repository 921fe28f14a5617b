/*
 * Holds a copy of a supplementary report: supply metadata (type, entry, detail, dates and text)
 * plus one slot per report section, which is a single record, a list of records or a remark
 * object. Every section field starts as a new empty object or an empty ArrayList, so readers need
 * no null checks unless a setter stores null. Lombok generates the accessors except getBasicinfo,
 * which on each call syncs the work unit name with the shared unit list singleton and calls
 * TaskUtil.writeSupplyReportFile when the name changed. Lombok's generated equals, hashCode and
 * toString read fields through getters by default, so they can trigger that sync as well.
 */
package com.talnonor.zzbeditor.entity.input;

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
import com.talnonor.zzbeditor.utils.TaskUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description 查内补充录入信息复制
 **/
@Data
public class InputSupplyReportCopyPojo implements Serializable {
    /**
     * Fixed serialization version; changing it makes instances serialized earlier fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID=1L;
    private String supplyType;
    private String supplyEntry;
    private String supplyDetail;
    private Date supplyDate;
    private String supplyStr;
    private Date sourceDate;
    /**
     * Read through the custom getter below, so each read may rewrite its work unit name; the
     * Lombok setter replaces the whole object without that sync.
     */
    private IBasicinfoPojo basicinfo = new IBasicinfoPojo();
    private IIncompletePojo incompletePojo=new IIncompletePojo();
    /**
     * Sections that can hold several records are lists that start empty; sections with a single
     * record or a remark start as a fresh empty object.
     */
    private List<ISpousePojo> spouseList=new ArrayList<>();
    private IMarriagePojo marriage = new IMarriagePojo();
    private IMatterRemarkPojo marriageRemark = new IMatterRemarkPojo();
    private List<IBodyStatusPojo> bodyStatusList=new ArrayList<>();
    private IMatterRemarkPojo bodyStatusRemark = new IMatterRemarkPojo();
    private List<IAbroadNoPojo> abroadNoList=new ArrayList<>();
    private List<IAbroadPojo> abroadList=new ArrayList<>();
    private List<IPassportnoPojo> passportnoList=new ArrayList<>();
    private List<IPassportPojo> passportList=new ArrayList<>();
    private List<IEmployPojo> employList=new ArrayList<>();
    private List<IEmigratePojo> emigrateList=new ArrayList<>();
    private List<IStationedAbroadPojo> stationedAbroadList=new ArrayList<>();
    private List<ICriminalPojo> criminalList=new ArrayList<>();
    private ISalaryPojo salaryPojo= new ISalaryPojo();
    private IMatterRemarkPojo salaryRemark=new IMatterRemarkPojo();
    private IIncomePojo incomePojo= new IIncomePojo();
    private IMatterRemarkPojo incomeRemark=new IMatterRemarkPojo();
    private List<IHousePojo> houseList=new ArrayList<>();
    private IMatterRemarkPojo houseRemark=new IMatterRemarkPojo();
    private List<IOverseasHousePojo> overseasHouseList=new ArrayList<>();
    private IMatterRemarkPojo overseasHouseRemark=new IMatterRemarkPojo();
    private List<IStockPojo> stockList=new ArrayList<>();
    private IStockRemarkPojo stockRemark=new IStockRemarkPojo();
    private List<IOverseasStockPojo> overseasStockList=new ArrayList<>();
    private IMatterRemarkPojo overseasStockRemark=new IMatterRemarkPojo();
    private List<IFundPojo> fundList=new ArrayList<>();
    private IMatterRemarkPojo fundRemark=new IMatterRemarkPojo();
    private List<IOverseasFundPojo> overseasFundList=new ArrayList<>();
    private IMatterRemarkPojo overseasFundRemark=new IMatterRemarkPojo();
    private List<IInsurancePojo> iInsuranceList=new ArrayList<>();
    private IMatterRemarkPojo iInsuranceRemark=new IMatterRemarkPojo();
    private List<IOverseasInsurancePojo> overseasInsuranceList=new ArrayList<>();
    private IMatterRemarkPojo overseasInsuranceRemark=new IMatterRemarkPojo();
    private List<IBusinessPojo> businessList=new ArrayList<>();
    private List<IAgencyBusinessPojo> agencyBusinessList=new ArrayList<>();
    private List<IStockBusinessPojo> stockBusinessList=new ArrayList<>();
    private List<IOverseasDepositPojo> overseasDepositList=new ArrayList<>();
    private IOtherMattersPojo otherMattersPojo=new IOtherMattersPojo();

    /**
     * Refreshes the work unit name from the current unit list and, if it changed, saves the supply report file.
     */
    public IBasicinfoPojo getBasicinfo() {
        // Without a work unit id there is nothing to look up, so the object is returned unchanged
        // and no file is written.
        String workUnitId = basicinfo.getWorkUnitId();
        if (StringUtils.isNotBlank(workUnitId)){
            // The list comes from a process-wide singleton, so the name reflects whatever that
            // list holds at call time; a null or empty list skips the sync.
            List<IUnitListDto> unitList = IUnitPojo.getInstance().getUnitList();
            if (CollectionUtil.isNotEmpty(unitList)){
                // Builds an id-to-name lookup; when two units share an id the merge function keeps
                // the first name and ignores the later ones.
                Map<String, String> unitMap = unitList.stream().collect(Collectors.toMap(IUnitListDto::getId, IUnitListDto::getName,(k1,k2)->k1));
                // Only an id found in the map whose name differs from the stored one triggers an
                // update; e.g. id "7" mapped to "Finance" while workUnit is "Sales" stores
                // "Finance" and writes once, and the next call finds the names equal and writes
                // nothing. An unknown id leaves the stored name as it is.
                if (unitMap.get(workUnitId) != null && !unitMap.get(workUnitId).equals(basicinfo.getWorkUnit())){
                    basicinfo.setWorkUnit(unitMap.get(workUnitId));
                    // Persists the corrected name at once, so a getter call can perform file I/O,
                    // though only on calls where the name actually changed.
                    TaskUtil.writeSupplyReportFile();
                }
            }
        }
        // Returns the live object rather than a copy, so a caller's changes to it alter this
        // report directly.
        return basicinfo;
    }
}
