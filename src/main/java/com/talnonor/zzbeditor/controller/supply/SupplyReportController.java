/*
 * Reads a saved report file in XML form and builds a report object from it, with one field or list
 * per section. The sections include spouses, passports, trips abroad, employment, income, houses,
 * stocks, funds, insurance and remark notes. query builds a file path from a person code and a
 * year, then calls getInputReportCopyPojo, which creates a fresh object and runs the
 * three-argument paraseInfo in supply mode. The one-argument paraseInfo runs the same parse with
 * supply mode off and copies the result into an InputReportCopyPojo. For most sections the
 * isSupply field is cleared in both modes, and supplyDate is kept only in supply mode. The Employ
 * remark can only attach to employ entries read before it, so section order in the file matters
 * there.
 */
package com.talnonor.zzbeditor.controller.supply;

import cn.hutool.core.bean.BeanUtil;

import com.talnonor.zzbeditor.entity.input.InputReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportCopyPojo;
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
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;

/**
 * Keeps no fields, so nothing carries over between calls; each parse writes only into the object
 * passed in or created for that call.
 */
public class SupplyReportController {

    /**
     * Builds the path of one person's supply report for one year, using the a0184 code, and parses
     * it in supply mode so that supplyDate values stay on the entries.
     */
    public InputSupplyReportCopyPojo query(String a0184, int year) throws IllegalAccessException {
        // The PathUtils prefix is joined to "supply" with no separator added, so the prefix must
        // already end with one. On a system whose separator is "/", a prefix of base/ gives
        // base/supply/<year>/inputreport.oxx.
        String path = PathUtils.getReportPathByA0184(a0184) +"supply"+ File.separator+year+ File.separator+"inputreport.oxx";
        return getInputReportCopyPojo(path);
    }

    /**
     * Parses the file at any given path into a new, empty object, always with isSupply set to
     * true, so supplyDate values read from the file are kept.
     */
    public InputSupplyReportCopyPojo getInputReportCopyPojo(String path) throws IllegalAccessException {
        InputSupplyReportCopyPojo inputReportPojo = new InputSupplyReportCopyPojo();
        return paraseInfo(path,inputReportPojo,true);
    }

    /**
     * Walks the file once and fills inputReportPojo in place, returning that same instance. If the
     * caller passes a partly filled object, list sections append to any list already present and
     * single-value sections overwrite their field. The isSupply argument only decides whether
     * supplyDate is kept (true) or set to null (false) on the sections that handle it.
     */
    public InputSupplyReportCopyPojo paraseInfo(String path, InputSupplyReportCopyPojo inputReportPojo, boolean isSupply) throws IllegalAccessException {
        // Loads the file into a dom4j document through DomUtils; how a missing or malformed file
        // is reported is left to that helper.
        Document document = DomUtils.getXMLByFilePath(path);
        Element rootElement = document.getRootElement();
        // Only the root's direct children are examined here; the section elements are read one
        // level deeper, inside each report element.
        List<Element> allEls = DomUtils.getChildElements(rootElement);
        // The key is fetched once and passed to every formatData call below, so all sections in
        // one parse are read with the same key.
        String smKey = DomUtils.smKey();
        // Only root children named "report" are read, and any other root child is skipped. If the
        // root holds two report elements, both are merged into the same object: later single-value
        // sections overwrite earlier ones and list sections keep appending.
        for (Element element:allEls) {
            if("report".equals(element.getName())){
                // Each child of report is one section and is handled on its own; their order
                // matters only for the Employ remark inside matterRemark.
                List<Element> list = DomUtils.getChildElements(element);
                for (Element dataEls:list) {
                    // A section name that matches none of the cases below falls through the switch
                    // and is skipped without error.
                    switch (dataEls.getName()){
                        // Only the first child element is read, because the inner break leaves the
                        // loop after one pass. Further children are ignored, and an empty section
                        // leaves basicinfo as it was.
                        case "basicInfo" : {
                            List<Element> basicInfoEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:basicInfoEl) {
                                // formatData gets a new, empty pojo each time along with the key,
                                // and its return value becomes the section object, so no two
                                // entries share an instance.
                                IBasicinfoPojo basicInfo =DomUtils.formatData(dataEl, new IBasicinfoPojo(),smKey);
                                inputReportPojo.setBasicinfo(basicInfo);
                                // Leaves the for loop only; the break after it then leaves the
                                // switch.
                                break;
                            }
                            break;
                        }
                        // Every child becomes one spouse entry. Spouse entries keep isSupply and
                        // supplyDate exactly as read, unlike most sections below.
                        case "spouse" : {
                            List<Element> spouseEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:spouseEl) {
                                ISpousePojo spouse =DomUtils.formatData(dataEl, new ISpousePojo(),smKey);
                                // The list is created on first use, so a file with no spouse
                                // children leaves spouseList null rather than empty.
                                if(inputReportPojo.getSpouseList()==null){
                                    inputReportPojo.setSpouseList(new ArrayList<>());
                                }
                                // Entries are appended in document order, so list positions follow
                                // the order of the children in the file.
                                inputReportPojo.getSpouseList().add(spouse);
                            }
                            break;
                        }
                        // As with basicInfo, only the first child is used because of the inner
                        // break.
                        case "marriage" : {
                            List<Element> marriageEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:marriageEl) {
                                IMarriagePojo marriage =DomUtils.formatData(dataEl, new IMarriagePojo(),smKey);
                                // isSupply is cleared in both modes, so callers never see the flag
                                // value stored in the file.
                                marriage.setIsSupply(null);
                                // supplyDate survives only in supply mode; the plain report parse
                                // sets it to null.
                                if(!isSupply){
                                    marriage.setSupplyDate(null);
                                }
                                inputReportPojo.setMarriage(marriage);
                                break;
                            }
                            break;
                        }
                        // Passport entries go into a lazily created list and have isSupply
                        // cleared. Unlike the list sections after this one, they keep supplyDate
                        // in both modes.
                        case "passport" : {
                            List<Element> passportEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:passportEl) {
                                IPassportPojo passport =DomUtils.formatData(dataEl, new IPassportPojo(),smKey);
                                if(inputReportPojo.getPassportList() == null){
                                    inputReportPojo.setPassportList(new ArrayList<>());
                                }
                                passport.setIsSupply(null);
                                inputReportPojo.getPassportList().add(passport);
                            }
                            break;
                        }
                        // This case and every list case through criminal follow one pattern. Each
                        // child becomes an entry appended to a list created on first use; isSupply
                        // is cleared, and supplyDate is cleared only outside supply mode.
                        case "passportNo" : {
                            List<Element> passportnoEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:passportnoEl) {
                                IPassportnoPojo passportno =DomUtils.formatData(dataEl, new IPassportnoPojo(),smKey);
                                if(inputReportPojo.getPassportnoList()==null){
                                    inputReportPojo.setPassportnoList(new ArrayList<>());
                                }
                                passportno.setIsSupply(null);
                                if(!isSupply){
                                    passportno.setSupplyDate(null);
                                }
                                inputReportPojo.getPassportnoList().add(passportno);
                            }
                            break;
                        }
                        case "abroad" : {
                            List<Element> abroadEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:abroadEl) {
                                IAbroadPojo abroad =DomUtils.formatData(dataEl, new IAbroadPojo(),smKey);
                                if(inputReportPojo.getAbroadList()==null){
                                    inputReportPojo.setAbroadList(new ArrayList<>());
                                }
                                abroad.setIsSupply(null);
                                if(!isSupply){
                                    abroad.setSupplyDate(null);
                                }
                                inputReportPojo.getAbroadList().add(abroad);
                            }
                            break;
                        }
                        // The abroadNo entries go into their own list, apart from the abroad list,
                        // with the same clearing rules.
                        case "abroadNo" : {
                            List<Element> abroadnoEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:abroadnoEl) {
                                IAbroadNoPojo abroad =DomUtils.formatData(dataEl, new IAbroadNoPojo(),smKey);
                                if(inputReportPojo.getAbroadNoList()==null){
                                    inputReportPojo.setAbroadNoList(new ArrayList<>());
                                }
                                abroad.setIsSupply(null);
                                if(!isSupply){
                                    abroad.setSupplyDate(null);
                                }
                                inputReportPojo.getAbroadNoList().add(abroad);
                            }
                            break;
                        }
                        // Emigration entries follow the shared list pattern described at
                        // passportNo.
                        case "emigrate" : {
                            List<Element> emigrateEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:emigrateEl) {
                                IEmigratePojo emigrate =DomUtils.formatData(dataEl, new IEmigratePojo(),smKey);
                                if(inputReportPojo.getEmigrateList() == null){
                                    inputReportPojo.setEmigrateList(new ArrayList<>());
                                }
                                emigrate.setIsSupply(null);
                                if(!isSupply){
                                    emigrate.setSupplyDate(null);
                                }
                                inputReportPojo.getEmigrateList().add(emigrate);
                            }
                            break;
                        }
                        // Stationed entries fill the stationed-abroad list under the same rules as
                        // the other list sections.
                        case "stationed" : {
                            List<Element> stationedEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:stationedEl) {
                                IStationedAbroadPojo stationed =DomUtils.formatData(dataEl, new IStationedAbroadPojo(),smKey);
                                if(inputReportPojo.getStationedAbroadList()==null){
                                    inputReportPojo.setStationedAbroadList(new ArrayList<>());
                                }
                                stationed.setIsSupply(null);
                                if(!isSupply){
                                    stationed.setSupplyDate(null);
                                }
                                inputReportPojo.getStationedAbroadList().add(stationed);
                            }
                            break;
                        }
                        // Employ entries are collected here. A later Employ remark in matterRemark
                        // can only reach them if this section comes earlier in the file.
                        case "employ" : {
                            List<Element> employEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:employEl) {
                                IEmployPojo employ =DomUtils.formatData(dataEl, new IEmployPojo(),smKey);
                                if(inputReportPojo.getEmployList()==null){
                                    inputReportPojo.setEmployList(new ArrayList<>());
                                }
                                employ.setIsSupply(null);
                                if(!isSupply){
                                    employ.setSupplyDate(null);
                                }
                                inputReportPojo.getEmployList().add(employ);
                            }
                            break;
                        }
                        // Criminal entries follow the shared list pattern.
                        case "criminal" : {
                            List<Element> criminalEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:criminalEl) {
                                ICriminalPojo criminal =DomUtils.formatData(dataEl, new ICriminalPojo(),smKey);
                                if(inputReportPojo.getCriminalList()==null){
                                    inputReportPojo.setCriminalList(new ArrayList<>());
                                }
                                criminal.setIsSupply(null);
                                if(!isSupply){
                                    criminal.setSupplyDate(null);
                                }
                                inputReportPojo.getCriminalList().add(criminal);
                            }
                            break;
                        }
                        // Salary is a single value, but this loop has no break, so each child
                        // overwrites the one before it. With two children, only the second is
                        // kept.
                        case "salary" : {
                            List<Element> salaryEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:salaryEl) {
                                ISalaryPojo salary =DomUtils.formatData(dataEl, new ISalaryPojo(),smKey);
                                salary.setIsSupply(null);
                                if(!isSupply){
                                    salary.setSupplyDate(null);
                                }
                                // Each pass replaces the salary set by the previous pass.
                                inputReportPojo.setSalaryPojo(salary);
                            }
                            break;
                        }
                        // Income uses the same last-child-wins rule as salary, with the same
                        // isSupply and supplyDate handling.
                        case "income" : {
                            List<Element> incomeEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:incomeEl) {
                                IIncomePojo income =DomUtils.formatData(dataEl, new IIncomePojo(),smKey);
                                income.setIsSupply(null);
                                if(!isSupply){
                                    income.setSupplyDate(null);
                                }
                                inputReportPojo.setIncomePojo(income);
                            }
                            break;
                        }
                        // The house, stock, fund, insurance, business, agencyBusiness,
                        // stockBusiness and deposit cases all use the shared list pattern
                        // described at passportNo.
                        case "house" : {
                            List<Element> houseEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:houseEl) {
                                IHousePojo  house =DomUtils.formatData(dataEl, new IHousePojo(),smKey);
                                if(inputReportPojo.getHouseList()==null){
                                    inputReportPojo.setHouseList(new ArrayList<>());
                                }
                                house.setIsSupply(null);
                                if(!isSupply){
                                    house.setSupplyDate(null);
                                }
                                inputReportPojo.getHouseList().add(house);
                            }
                            break;
                        }
                        case "stock" : {
                            List<Element> stockEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:stockEl) {
                                IStockPojo  stock =DomUtils.formatData(dataEl, new IStockPojo(),smKey);
                                if(inputReportPojo.getStockList()==null){
                                    inputReportPojo.setStockList(new ArrayList<>());
                                }
                                stock.setIsSupply(null);
                                if(!isSupply){
                                    stock.setSupplyDate(null);
                                }
                                inputReportPojo.getStockList().add(stock);
                            }
                            break;
                        }
                        // Single value where the last child wins. Neither isSupply nor supplyDate
                        // is touched, so both stay as read in either mode.
                        case "stockRemark" : {
                            List<Element> stockRemarkEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:stockRemarkEl) {
                                IStockRemarkPojo  stockRemark =DomUtils.formatData(dataEl, new IStockRemarkPojo(),smKey);
                                inputReportPojo.setStockRemark(stockRemark);
                            }
                            break;
                        }
                        // Fund entries go into a list. A remark with the flag "Fund" is stored on
                        // its own field, not on these entries.
                        case "fund" : {
                            List<Element> fundEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:fundEl) {
                                IFundPojo  fund =DomUtils.formatData(dataEl, new IFundPojo(),smKey);
                                if(inputReportPojo.getFundList()==null){
                                    inputReportPojo.setFundList(new ArrayList<>());
                                }
                                fund.setIsSupply(null);
                                if(!isSupply){
                                    fund.setSupplyDate(null);
                                }
                                inputReportPojo.getFundList().add(fund);
                            }
                            break;
                        }
                        // Insurance entries go into their own list. The matching remark, flag
                        // "Insurance", is kept separately.
                        case "insurance" : {
                            List<Element> insuranceEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:insuranceEl) {
                                IInsurancePojo insurance =DomUtils.formatData(dataEl, new IInsurancePojo(),smKey);
                                if(inputReportPojo.getIInsuranceList() == null){
                                    inputReportPojo.setIInsuranceList(new ArrayList<>());
                                }
                                insurance.setIsSupply(null);
                                if(!isSupply){
                                    insurance.setSupplyDate(null);
                                }
                                inputReportPojo.getIInsuranceList().add(insurance);
                            }
                            break;
                        }
                        // Business, agencyBusiness and stockBusiness each fill a separate list,
                        // even though their handling is the same.
                        case "business" : {
                            List<Element> businessEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:businessEl) {
                                IBusinessPojo  business =DomUtils.formatData(dataEl, new IBusinessPojo(),smKey);
                                if(inputReportPojo.getBusinessList() == null){
                                    inputReportPojo.setBusinessList(new ArrayList<>());
                                }
                                business.setIsSupply(null);
                                if(!isSupply){
                                    business.setSupplyDate(null);
                                }
                                inputReportPojo.getBusinessList().add(business);
                            }
                            break;
                        }
                        case "agencyBusiness" : {
                            List<Element> agencyBusinessEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:agencyBusinessEl) {
                                IAgencyBusinessPojo agencyBusinessPojo =DomUtils.formatData(dataEl, new IAgencyBusinessPojo(),smKey);
                                if(inputReportPojo.getAgencyBusinessList() == null){
                                    inputReportPojo.setAgencyBusinessList(new ArrayList<>());
                                }
                                agencyBusinessPojo.setIsSupply(null);
                                if(!isSupply){
                                    agencyBusinessPojo.setSupplyDate(null);
                                }
                                inputReportPojo.getAgencyBusinessList().add(agencyBusinessPojo);
                            }
                            break;
                        }
                        case "stockBusiness" : {
                            List<Element> stockBusinessEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:stockBusinessEl) {
                                IStockBusinessPojo stockBusinessPojo =DomUtils.formatData(dataEl, new IStockBusinessPojo(),smKey);
                                if(inputReportPojo.getStockBusinessList() == null){
                                    inputReportPojo.setStockBusinessList(new ArrayList<>());
                                }
                                stockBusinessPojo.setIsSupply(null);
                                if(!isSupply){
                                    stockBusinessPojo.setSupplyDate(null);
                                }
                                inputReportPojo.getStockBusinessList().add(stockBusinessPojo);
                            }
                            break;
                        }
                        // The section named deposit fills the overseas deposit list.
                        case "deposit" : {
                            List<Element> depositEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:depositEl) {
                                IOverseasDepositPojo deposit =DomUtils.formatData(dataEl, new IOverseasDepositPojo(),smKey);
                                if(inputReportPojo.getOverseasDepositList() == null){
                                    inputReportPojo.setOverseasDepositList(new ArrayList<>());
                                }
                                deposit.setIsSupply(null);
                                if(!isSupply){
                                    deposit.setSupplyDate(null);
                                }
                                inputReportPojo.getOverseasDepositList().add(deposit);
                            }
                            break;
                        }
                        // Single value where the last child wins, like salary.
                        case "matters" : {
                            List<Element> mattersEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:mattersEl) {
                                IOtherMattersPojo matters =DomUtils.formatData(dataEl, new IOtherMattersPojo(),smKey);
                                // The text stores line breaks as a literal backslash followed by
                                // n. The replace turns each such pair into a real newline: "a",
                                // backslash, "n", "b" (four characters) becomes "a", newline, "b"
                                // (three characters).
                                String otherMatters = matters.getOtherMatters();
                                // The blank check skips null, empty and whitespace-only text, so
                                // replace is never called on null.
                                if(StringUtils.isNotBlank(otherMatters)){
                                    matters.setOtherMatters(otherMatters.replace("\\n","\n"));
                                }
                                matters.setIsSupply(null);
                                if(!isSupply){
                                    matters.setSupplyDate(null);
                                }
                                inputReportPojo.setOtherMattersPojo(matters);
                            }
                            break;
                        }
                        // Single value where the last child wins. No supply fields are cleared, so
                        // both stay as read in either mode.
                        case "incomplete" : {
                            List<Element> incompleteEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:incompleteEl) {
                                IIncompletePojo incomplete =DomUtils.formatData(dataEl, new IIncompletePojo(),smKey);
                                inputReportPojo.setIncompletePojo(incomplete);
                            }
                            break;
                        }
                        // bodyStatus and the three overseas list cases after it use the shared
                        // list pattern.
                        case "bodyStatus" : {
                            List<Element> bodyStatusEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:bodyStatusEl) {
                                IBodyStatusPojo pojo =DomUtils.formatData(dataEl, new IBodyStatusPojo(),smKey);
                                if(inputReportPojo.getBodyStatusList()==null) {
                                    inputReportPojo.setBodyStatusList(new ArrayList<>());
                                }
                                pojo.setIsSupply(null);
                                if(!isSupply){
                                    pojo.setSupplyDate(null);
                                }
                                inputReportPojo.getBodyStatusList().add(pojo);
                            }
                            break;
                        }
                        // Overseas houses have their own list, and their own remark under the flag
                        // "OverseasHouse".
                        case "overseasHouse" : {
                            List<Element> overseasHouseEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:overseasHouseEl) {
                                IOverseasHousePojo pojo =DomUtils.formatData(dataEl, new IOverseasHousePojo(),smKey);
                                if(inputReportPojo.getOverseasHouseList()==null) {
                                    inputReportPojo.setOverseasHouseList(new ArrayList<>());
                                }
                                pojo.setIsSupply(null);
                                if(!isSupply){
                                    pojo.setSupplyDate(null);
                                }
                                inputReportPojo.getOverseasHouseList().add(pojo);
                            }
                            break;
                        }
                        case "overseasStock" : {
                            List<Element> overseasStockEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:overseasStockEl) {
                                IOverseasStockPojo pojo =DomUtils.formatData(dataEl, new IOverseasStockPojo(),smKey);
                                if(inputReportPojo.getOverseasStockList()==null) {
                                    inputReportPojo.setOverseasStockList(new ArrayList<>());
                                }
                                pojo.setIsSupply(null);
                                if(!isSupply){
                                    pojo.setSupplyDate(null);
                                }
                                inputReportPojo.getOverseasStockList().add(pojo);
                            }
                            break;
                        }
                        case "overseasFund" : {
                            List<Element> overseasFundEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:overseasFundEl) {
                                IOverseasFundPojo pojo =DomUtils.formatData(dataEl, new IOverseasFundPojo(),smKey);
                                if(inputReportPojo.getOverseasFundList()==null) {
                                    inputReportPojo.setOverseasFundList(new ArrayList<>());
                                }
                                pojo.setIsSupply(null);
                                if(!isSupply){
                                    pojo.setSupplyDate(null);
                                }
                                inputReportPojo.getOverseasFundList().add(pojo);
                            }
                            break;
                        }
                        case "overseasInsurance" : {
                            List<Element> overseasInsuranceEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:overseasInsuranceEl) {
                                IOverseasInsurancePojo pojo =DomUtils.formatData(dataEl, new IOverseasInsurancePojo(),smKey);
                                if(inputReportPojo.getOverseasInsuranceList()==null) {
                                    inputReportPojo.setOverseasInsuranceList(new ArrayList<>());
                                }
                                pojo.setIsSupply(null);
                                if(!isSupply){
                                    pojo.setSupplyDate(null);
                                }
                                inputReportPojo.getOverseasInsuranceList().add(pojo);
                            }
                            break;
                        }
                        // Each child is one remark, and its matterFlag picks which field of the
                        // report receives it. Several children with the same flag leave only the
                        // last one in place.
                        case "matterRemark" : {
                            List<Element> matterRemarkEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl:matterRemarkEl) {
                                IMatterRemarkPojo pojo =DomUtils.formatData(dataEl, new IMatterRemarkPojo(),smKey);
                                // A switch on a String throws NullPointerException when the value
                                // is null, so a remark with no flag stops the whole parse. A flag
                                // not listed here is ignored.
                                switch(pojo.getMatterFlag()){
                                    case "BodyStatus" : {
                                        // Remarks for flags other than Employ are stored as whole
                                        // objects, whether or not their section appeared, so file
                                        // order does not affect them.
                                        inputReportPojo.setBodyStatusRemark(pojo);
                                        break;
                                    }
                                    // The Employ remark is not kept as an object; only its remark
                                    // text is copied. The copy happens only if the employ section
                                    // came earlier in the file; otherwise the list is still null
                                    // or empty and the text is dropped.
                                    case "Employ" : {
                                        // the employ remark is stored on the first employ entry
                                        if(inputReportPojo.getEmployList()!=null && inputReportPojo.getEmployList().size()>0){
                                            // Overwrites the remark on the first employ entry, so
                                            // with several Employ remarks the last one wins.
                                            inputReportPojo.getEmployList().get(0).setRemark(pojo.getRemark());
                                        }
                                        break;
                                    }
                                    case "Salary" : {
                                        // The salary remark is stored apart from salaryPojo, so it
                                        // is set even when the file has no salary section.
                                        inputReportPojo.setSalaryRemark(pojo);
                                        break;
                                    }
                                    case "Income" : {
                                        inputReportPojo.setIncomeRemark(pojo);
                                        break;
                                    }
                                    case "OverseasStock" : {
                                        inputReportPojo.setOverseasStockRemark(pojo);
                                        break;
                                    }
                                    case "Fund" : {
                                        inputReportPojo.setFundRemark(pojo);
                                        break;
                                    }
                                    case "OverseasFund" : {
                                        inputReportPojo.setOverseasFundRemark(pojo);
                                        break;
                                    }
                                    case "Insurance" : {
                                        inputReportPojo.setIInsuranceRemark(pojo);
                                        break;
                                    }
                                    case "OverseasInsurance" : {
                                        inputReportPojo.setOverseasInsuranceRemark(pojo);
                                        break;
                                    }
                                    case "Marriage" : {
                                        inputReportPojo.setMarriageRemark(pojo);
                                        break;
                                    }
                                    case "House" : {
                                        inputReportPojo.setHouseRemark(pojo);
                                        break;
                                    }
                                    case "OverseasHouse" : {
                                        inputReportPojo.setOverseasHouseRemark(pojo);
                                        break;
                                    }
                                }


                            }
                            break;
                        }
                    }
                }
            }
        }
        // This is the object passed in, so the caller's argument already holds everything that was
        // read.
        return inputReportPojo;
    }

    /**
     * Parses the file with supply mode off, so supplyDate is cleared on the sections that handle
     * it, then moves the result into an InputReportCopyPojo.
     */
    public InputReportCopyPojo paraseInfo(String path) throws IllegalAccessException {
        InputSupplyReportCopyPojo inputReportPojo = new InputSupplyReportCopyPojo();
        // The three-argument paraseInfo fills and returns the same object, so this reassignment
        // does not switch to a different instance.
        inputReportPojo = paraseInfo(path,inputReportPojo,false);
        InputReportCopyPojo pojo = new InputReportCopyPojo();
        // Hutool copies properties whose names match between the two classes; a property that
        // exists only on the supply type is not carried over.
        BeanUtil.copyProperties(inputReportPojo,pojo);
        return pojo;
    }


}
