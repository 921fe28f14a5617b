/*
 * Loads the saved input report for one person and year from an XML file and turns it into a single
 * InputReportCopyPojo. The file path is built from PathUtils and the year, and the document is
 * read with dom4j through DomUtils. Each child of every top-level "report" element is matched by
 * name, and each of its children becomes a typed object via DomUtils.formatData with the key from
 * DomUtils.smKey. Some sections fill one field and the rest append to lists. "matterRemark"
 * entries are then routed to remark fields by their flag, so their effect depends on which
 * sections came before them in the file.
 */
package com.talnonor.zzbeditor.controller.input;

import com.talnonor.zzbeditor.entity.input.InputReportCopyPojo;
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
 * Stateless: query builds every result from scratch and holds no fields, so separate calls share
 * nothing.
 */
public class InputReportController {

    /**
     * Reads the report for a0184 and year and returns a populated InputReportCopyPojo; sections
     * missing from the file leave their fields null rather than empty. IllegalAccessException from
     * the DomUtils calls is passed to the caller, not handled.
     */
    public InputReportCopyPojo query(String a0184, int year) throws IllegalAccessException {
        // The result object starts empty and every section below fills it in place; list fields
        // are created only when a section actually has a child.
        InputReportCopyPojo inputReportPojo = new InputReportCopyPojo();
        /*完整地址*/
        String path = PathUtils.getReportPathByA0184(a0184) + "input" + File.separator + year + File.separator + "inputreport.oxx";
        Document document = DomUtils.getXMLByFilePath(path);
        // The root itself carries no data; only its children named "report" are read, and any
        // other children are ignored.
        Element rootElement = document.getRootElement();
        List<Element> allEls = DomUtils.getChildElements(rootElement);
        // The key is fetched once, before the loop, and then passed to every formatData call so
        // all sections are handled with the same value.
        String smKey = DomUtils.smKey();
        // If the root has more than one "report" child, each is processed in order into the same
        // result: list sections from later reports are appended to earlier ones, and single-valued
        // sections are overwritten by the later report.
        for (Element element : allEls) {
            if ("report".equals(element.getName())) {
                List<Element> list = DomUtils.getChildElements(element);
                for (Element dataEls : list) {
                    // Names are matched exactly and case-sensitively (for example "passportNo" but
                    // not "passportno"); a section name with no case here falls through the switch
                    // and is silently skipped.
                    switch (dataEls.getName()) {
                        // basicInfo keeps only its first child: the inner break leaves the loop
                        // after one formatData call, so any further children are never read.
                        case "basicInfo":
                            List<Element> basicInfoEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : basicInfoEl) {
                                IBasicinfoPojo basicInfo = DomUtils.formatData(dataEl, new IBasicinfoPojo(), smKey);
                                inputReportPojo.setBasicinfo(basicInfo);
                                break;
                            }
                            break;
                        // Lazy list pattern used by most sections: the list is created on the
                        // first child and reused after that. A spouse section with no children
                        // leaves getSpouseList() null, and two spouse sections with two children
                        // each give a list of four.
                        case "spouse":
                            List<Element> spouseEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : spouseEl) {
                                ISpousePojo spouse = DomUtils.formatData(dataEl, new ISpousePojo(), smKey);
                                if (inputReportPojo.getSpouseList() == null) {
                                    inputReportPojo.setSpouseList(new ArrayList<>());
                                }
                                inputReportPojo.getSpouseList().add(spouse);
                            }
                            break;
                        // Like basicInfo, only the first marriage child is kept because of the
                        // break inside the loop; a marriage remark is stored separately through
                        // the matterRemark section.
                        case "marriage":
                            List<Element> marriageEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : marriageEl) {
                                IMarriagePojo marriage = DomUtils.formatData(dataEl, new IMarriagePojo(), smKey);
                                inputReportPojo.setMarriage(marriage);
                                break;
                            }
                            break;
                        // Every passport child is kept in file order; the null check runs on each
                        // iteration, but the list is created only once.
                        case "passport":
                            List<Element> passportEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : passportEl) {
                                IPassportPojo passport = DomUtils.formatData(dataEl, new IPassportPojo(), smKey);
                                if (inputReportPojo.getPassportList() == null) {
                                    inputReportPojo.setPassportList(new ArrayList<>());
                                }
                                inputReportPojo.getPassportList().add(passport);
                            }
                            break;
                        // Distinct from "passport" above: this section fills its own passportno
                        // list with IPassportnoPojo objects.
                        case "passportNo":
                            List<Element> passportnoEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : passportnoEl) {
                                IPassportnoPojo passportno = DomUtils.formatData(dataEl, new IPassportnoPojo(), smKey);
                                if (inputReportPojo.getPassportnoList() == null) {
                                    inputReportPojo.setPassportnoList(new ArrayList<>());
                                }
                                inputReportPojo.getPassportnoList().add(passportno);
                            }
                            break;
                        // Each abroad child becomes an IAbroadPojo appended in order.
                        case "abroad":
                            List<Element> abroadEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : abroadEl) {
                                IAbroadPojo abroad = DomUtils.formatData(dataEl, new IAbroadPojo(), smKey);
                                if (inputReportPojo.getAbroadList() == null) {
                                    inputReportPojo.setAbroadList(new ArrayList<>());
                                }
                                inputReportPojo.getAbroadList().add(abroad);
                            }
                            break;
                        // The local variable name repeats "abroad" but holds an IAbroadNoPojo, and
                        // it goes to the abroadNo list, not the abroad list.
                        case "abroadNo":
                            List<Element> abroadnoEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : abroadnoEl) {
                                IAbroadNoPojo abroad = DomUtils.formatData(dataEl, new IAbroadNoPojo(), smKey);
                                if (inputReportPojo.getAbroadNoList() == null) {
                                    inputReportPojo.setAbroadNoList(new ArrayList<>());
                                }
                                inputReportPojo.getAbroadNoList().add(abroad);
                            }
                            break;

                        // Each emigrate child is appended in document order.
                        case "emigrate":
                            List<Element> emigrateEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : emigrateEl) {
                                IEmigratePojo emigrate = DomUtils.formatData(dataEl, new IEmigratePojo(), smKey);
                                if (inputReportPojo.getEmigrateList() == null) {
                                    inputReportPojo.setEmigrateList(new ArrayList<>());
                                }
                                inputReportPojo.getEmigrateList().add(emigrate);
                            }
                            break;
                        // The section name is "stationed", but the objects go into the
                        // stationedAbroad list.
                        case "stationed":
                            List<Element> stationedEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : stationedEl) {
                                IStationedAbroadPojo stationed = DomUtils.formatData(dataEl, new IStationedAbroadPojo(), smKey);
                                if (inputReportPojo.getStationedAbroadList() == null) {
                                    inputReportPojo.setStationedAbroadList(new ArrayList<>());
                                }
                                inputReportPojo.getStationedAbroadList().add(stationed);
                            }
                            break;
                        // Employ entries are appended in order; the first one (index 0) is also
                        // where an "Employ" matterRemark later writes its remark text, so this
                        // section must appear before matterRemark in the file for that remark to
                        // be kept.
                        case "employ":
                            List<Element> employEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : employEl) {
                                IEmployPojo employ = DomUtils.formatData(dataEl, new IEmployPojo(), smKey);
                                if (inputReportPojo.getEmployList() == null) {
                                    inputReportPojo.setEmployList(new ArrayList<>());
                                }
                                inputReportPojo.getEmployList().add(employ);
                            }
                            break;

                        // Each criminal child is appended in document order.
                        case "criminal":
                            List<Element> criminalEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : criminalEl) {
                                ICriminalPojo criminal = DomUtils.formatData(dataEl, new ICriminalPojo(), smKey);
                                if (inputReportPojo.getCriminalList() == null) {
                                    inputReportPojo.setCriminalList(new ArrayList<>());
                                }
                                inputReportPojo.getCriminalList().add(criminal);
                            }
                            break;
                        // Single-valued, but unlike basicInfo there is no break: every child is
                        // parsed and each setSalaryPojo call replaces the previous one, so with
                        // three children the third one wins.
                        case "salary":
                            List<Element> salaryEl = DomUtils.getChildElements(dataEls);

                            for (Element dataEl : salaryEl) {
                                ISalaryPojo salary = DomUtils.formatData(dataEl, new ISalaryPojo(), smKey);
                                inputReportPojo.setSalaryPojo(salary);
                            }
                            break;
                        // Same last-child-wins behavior as salary: all children are formatted, and
                        // only the final one stays in the income field.
                        case "income":
                            List<Element> incomeEl = DomUtils.getChildElements(dataEls);

                            for (Element dataEl : incomeEl) {
                                IIncomePojo income = DomUtils.formatData(dataEl, new IIncomePojo(), smKey);
                                inputReportPojo.setIncomePojo(income);
                            }
                            break;
                        // Domestic house entries build a list; overseas houses use the separate
                        // "overseasHouse" section below.
                        case "house":
                            List<Element> houseEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : houseEl) {
                                IHousePojo house = DomUtils.formatData(dataEl, new IHousePojo(), smKey);
                                if (inputReportPojo.getHouseList() == null) {
                                    inputReportPojo.setHouseList(new ArrayList<>());
                                }
                                inputReportPojo.getHouseList().add(house);
                            }
                            break;
                        // Each stock child is appended to the stock list; its free-text remark
                        // comes from the separate stockRemark section, not from matterRemark.
                        case "stock":
                            List<Element> stockEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : stockEl) {
                                IStockPojo stock = DomUtils.formatData(dataEl, new IStockPojo(), smKey);
                                if (inputReportPojo.getStockList() == null) {
                                    inputReportPojo.setStockList(new ArrayList<>());
                                }
                                inputReportPojo.getStockList().add(stock);
                            }
                            break;
                        // stockRemark is single-valued with last-child-wins, so a section with
                        // several children keeps only the last remark.
                        case "stockRemark":
                            List<Element> stockRemarkEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : stockRemarkEl) {
                                IStockRemarkPojo stockRemark = DomUtils.formatData(dataEl, new IStockRemarkPojo(), smKey);
                                inputReportPojo.setStockRemark(stockRemark);
                            }
                            break;
                        // Each fund child is appended in document order; the fund remark is
                        // supplied later by a "Fund" matterRemark.
                        case "fund":
                            List<Element> fundEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : fundEl) {
                                IFundPojo fund = DomUtils.formatData(dataEl, new IFundPojo(), smKey);
                                if (inputReportPojo.getFundList() == null) {
                                    inputReportPojo.setFundList(new ArrayList<>());
                                }
                                inputReportPojo.getFundList().add(fund);
                            }
                            break;
                        // The accessor names carry a doubled "I"
                        // (getIInsuranceList/setIInsuranceList), matching the remark setter
                        // setIInsuranceRemark used for the "Insurance" flag below.
                        case "insurance":
                            List<Element> insuranceEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : insuranceEl) {
                                IInsurancePojo insurance = DomUtils.formatData(dataEl, new IInsurancePojo(), smKey);
                                if (inputReportPojo.getIInsuranceList() == null) {
                                    inputReportPojo.setIInsuranceList(new ArrayList<>());
                                }
                                inputReportPojo.getIInsuranceList().add(insurance);
                            }
                            break;
                        // Each business child becomes an IBusinessPojo appended to the business
                        // list.
                        case "business":
                            List<Element> businessEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : businessEl) {
                                IBusinessPojo business = DomUtils.formatData(dataEl, new IBusinessPojo(), smKey);
                                if (inputReportPojo.getBusinessList() == null) {
                                    inputReportPojo.setBusinessList(new ArrayList<>());
                                }
                                inputReportPojo.getBusinessList().add(business);
                            }
                            break;
                        // Each agencyBusiness child is appended to its own list, kept apart from
                        // the business list.
                        case "agencyBusiness":
                            List<Element> agencyBusinessEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : agencyBusinessEl) {
                                IAgencyBusinessPojo agencyBusinessPojo = DomUtils.formatData(dataEl, new IAgencyBusinessPojo(), smKey);
                                if (inputReportPojo.getAgencyBusinessList() == null) {
                                    inputReportPojo.setAgencyBusinessList(new ArrayList<>());
                                }
                                inputReportPojo.getAgencyBusinessList().add(agencyBusinessPojo);
                            }
                            break;
                        // Each stockBusiness child is appended to its own list, kept apart from
                        // stock and business.
                        case "stockBusiness":
                            List<Element> stockBusinessEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : stockBusinessEl) {
                                IStockBusinessPojo stockBusinessPojo = DomUtils.formatData(dataEl, new IStockBusinessPojo(), smKey);
                                if (inputReportPojo.getStockBusinessList() == null) {
                                    inputReportPojo.setStockBusinessList(new ArrayList<>());
                                }
                                inputReportPojo.getStockBusinessList().add(stockBusinessPojo);
                            }
                            break;
                        // The element is named "deposit", but each child is mapped to
                        // IOverseasDepositPojo and stored in the overseas deposit list.
                        case "deposit":
                            List<Element> depositEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : depositEl) {
                                IOverseasDepositPojo deposit = DomUtils.formatData(dataEl, new IOverseasDepositPojo(), smKey);
                                if (inputReportPojo.getOverseasDepositList() == null) {
                                    inputReportPojo.setOverseasDepositList(new ArrayList<>());
                                }
                                inputReportPojo.getOverseasDepositList().add(deposit);
                            }
                            break;
                        // Single-valued with last-child-wins, like salary; each child's text is
                        // changed before it is stored.
                        case "matters":
                            List<Element> mattersEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : mattersEl) {
                                IOtherMattersPojo matters = DomUtils.formatData(dataEl, new IOtherMattersPojo(), smKey);
                                // The text can hold the two-character sequence backslash followed
                                // by n, and it is turned back into a real line break here.
                                String otherMatters = matters.getOtherMatters();
                                // Null, empty or whitespace-only text is left as it is, so the
                                // replace is never called on null; e.g. the stored text "a\nb"
                                // with a literal backslash becomes "a", newline, "b".
                                if (StringUtils.isNotBlank(otherMatters)) {
                                    otherMatters = otherMatters.replace("\\n", "\n");
                                    matters.setOtherMatters(otherMatters);
                                }
                                inputReportPojo.setOtherMattersPojo(matters);
                            }
                            break;
                        // Single-valued: every child is formatted and the last one wins.
                        case "incomplete":
                            List<Element> incompleteEl = DomUtils.getChildElements(dataEls);

                            for (Element dataEl : incompleteEl) {
                                IIncompletePojo incomplete = DomUtils.formatData(dataEl, new IIncompletePojo(), smKey);
                                inputReportPojo.setIncompletePojo(incomplete);
                            }
                            break;
                        // Body status entries build a list; their shared remark arrives through a
                        // "BodyStatus" matterRemark.
                        case "bodyStatus":
                            List<Element> bodyStatusEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : bodyStatusEl) {
                                IBodyStatusPojo bodyStatusPojo = DomUtils.formatData(dataEl, new IBodyStatusPojo(), smKey);
                                if (inputReportPojo.getBodyStatusList() == null) {
                                    inputReportPojo.setBodyStatusList(new ArrayList<>());
                                }
                                inputReportPojo.getBodyStatusList().add(bodyStatusPojo);
                            }
                            break;
                        // Each overseasHouse child is appended to its own list, apart from the
                        // domestic house list.
                        case "overseasHouse":
                            List<Element> overseasHouseEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : overseasHouseEl) {
                                IOverseasHousePojo overseasHousePojo = DomUtils.formatData(dataEl, new IOverseasHousePojo(), smKey);
                                if (inputReportPojo.getOverseasHouseList() == null) {
                                    inputReportPojo.setOverseasHouseList(new ArrayList<>());
                                }
                                inputReportPojo.getOverseasHouseList().add(overseasHousePojo);
                            }
                            break;
                        // Each overseasStock child is appended in document order; its remark comes
                        // from an "OverseasStock" matterRemark.
                        case "overseasStock":
                            List<Element> overseasStockEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : overseasStockEl) {
                                IOverseasStockPojo overseasStockPojo = DomUtils.formatData(dataEl, new IOverseasStockPojo(), smKey);
                                if (inputReportPojo.getOverseasStockList() == null) {
                                    inputReportPojo.setOverseasStockList(new ArrayList<>());
                                }
                                inputReportPojo.getOverseasStockList().add(overseasStockPojo);
                            }
                            break;

                        // Each overseasFund child is appended to its own list, apart from the
                        // domestic fund list.
                        case "overseasFund":
                            List<Element> overseasFundEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : overseasFundEl) {
                                IOverseasFundPojo overseasFundPojo = DomUtils.formatData(dataEl, new IOverseasFundPojo(), smKey);
                                if (inputReportPojo.getOverseasFundList() == null) {
                                    inputReportPojo.setOverseasFundList(new ArrayList<>());
                                }
                                inputReportPojo.getOverseasFundList().add(overseasFundPojo);
                            }
                            break;
                        // Each overseasInsurance child is appended to its own list, apart from the
                        // domestic insurance list.
                        case "overseasInsurance":
                            List<Element> overseasInsuranceEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : overseasInsuranceEl) {
                                IOverseasInsurancePojo overseasInsurancePojo = DomUtils.formatData(dataEl, new IOverseasInsurancePojo(), smKey);
                                if (inputReportPojo.getOverseasInsuranceList() == null) {
                                    inputReportPojo.setOverseasInsuranceList(new ArrayList<>());
                                }
                                inputReportPojo.getOverseasInsuranceList().add(overseasInsurancePojo);
                            }
                            break;
                        // Each child is a remark tagged with a flag naming the section it belongs
                        // to. It is routed to that section's remark field instead of being kept as
                        // a list of its own.
                        case "matterRemark":
                            List<Element> matterRemarkEl = DomUtils.getChildElements(dataEls);
                            for (Element dataEl : matterRemarkEl) {
                                IMatterRemarkPojo matterRemark = DomUtils.formatData(dataEl, new IMatterRemarkPojo(), smKey);
                                // This is a switch on a String, so a child whose formatted flag is
                                // null throws NullPointerException and ends the whole query. A
                                // flag with no matching case, such as "Stock", is dropped without
                                // effect.
                                switch (matterRemark.getMatterFlag()) {
                                    case "BodyStatus":
                                        // A second remark with the same flag replaces the first
                                        // one, since each of these setters holds a single object.
                                        inputReportPojo.setBodyStatusRemark(matterRemark);
                                        break;
                                    case "Employ":
                                        // Only the remark text is copied, and only onto the first
                                        // employ entry. If the employ list is still null or empty,
                                        // because "employ" has not been read yet or had no
                                        // children, the remark is lost; with three employ entries,
                                        // only index 0 gets it.
                                        if (inputReportPojo.getEmployList() != null && inputReportPojo.getEmployList().size() > 0) {
                                            inputReportPojo.getEmployList().get(0).setRemark(matterRemark.getRemark());
                                        }
                                        break;
                                    case "Salary":
                                        // Salary and Income keep their remark object next to the
                                        // single salary or income object parsed earlier; these
                                        // setters do not depend on the order of sections.
                                        inputReportPojo.setSalaryRemark(matterRemark);
                                        break;
                                    case "Income":
                                        inputReportPojo.setIncomeRemark(matterRemark);
                                        break;
                                    case "OverseasStock":
                                        // OverseasStock, Fund and OverseasFund each store the
                                        // whole remark object in a field of their own. Unlike
                                        // Employ, this does not depend on whether the matching
                                        // list exists yet.
                                        inputReportPojo.setOverseasStockRemark(matterRemark);
                                        break;
                                    case "Fund":
                                        inputReportPojo.setFundRemark(matterRemark);
                                        break;
                                    case "OverseasFund":
                                        inputReportPojo.setOverseasFundRemark(matterRemark);
                                        break;
                                    case "Insurance":
                                        // The "Insurance" flag goes to the doubled-"I" setter,
                                        // matching the insurance list accessors above.
                                        inputReportPojo.setIInsuranceRemark(matterRemark);
                                        break;
                                    case "OverseasInsurance":
                                        inputReportPojo.setOverseasInsuranceRemark(matterRemark);
                                        break;
                                    case "Marriage":
                                        // Stored apart from the marriage object itself, so it does
                                        // not matter whether the "marriage" section came earlier.
                                        inputReportPojo.setMarriageRemark(matterRemark);
                                        break;
                                    case "House":
                                        // The House and OverseasHouse flags go to separate fields,
                                        // just as their lists do.
                                        inputReportPojo.setHouseRemark(matterRemark);
                                        break;
                                    case "OverseasHouse":
                                        inputReportPojo.setOverseasHouseRemark(matterRemark);
                                        break;
                                }

                            }
                            break;
                    }

                }

            }
        }
        // The result can be partly filled: fields are set only for the sections and flags found in
        // the file, and the rest stay null.
        return inputReportPojo;
    }
}
