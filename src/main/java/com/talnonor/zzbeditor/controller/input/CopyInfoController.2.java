package com.talnonor.zzbeditor.controller.input;
import com.talnonor.zzbeditor.entity.input.InputReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.entity.input.emigrate.IEmigratePojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.entity.input.fund.IFundPojo;
import com.talnonor.zzbeditor.entity.input.house.IHousePojo;
import com.talnonor.zzbeditor.entity.input.insurance.IInsurancePojo;
import com.talnonor.zzbeditor.entity.input.marriage.IMarriagePojo;
import com.talnonor.zzbeditor.entity.input.other.IOtherMattersPojo;
import com.talnonor.zzbeditor.entity.input.overseas.IOverseasDepositPojo;
import com.talnonor.zzbeditor.entity.input.overseasFund.IOverseasFundPojo;
import com.talnonor.zzbeditor.entity.input.overseasHouse.IOverseasHousePojo;
import com.talnonor.zzbeditor.entity.input.overseasInsurance.IOverseasInsurancePojo;
import com.talnonor.zzbeditor.entity.input.overseasStock.IOverseasStockPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.input.stationed.IStationedAbroadPojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.LogUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;

/**
 * Builds an InputReportCopyPojo from a saved report XML. The copy keeps each section's records but
 * drops their supply markers.
 */
public class CopyInfoController {

  /**
   * Reads an XML report file and copies each data section into the matching
   * report pojo, normalising month fields and clearing supply markers along the way.
   */
  public InputReportCopyPojo getInputReportCopyPojo(int year, String path) {
    Document document = DomUtils.getXMLByFilePath(path);
    Element rootElement = document.getRootElement();
    List<Element> allEls = DomUtils.getChildElements(rootElement);
    // The key is fetched once and passed unchanged to every formatData call below.
    String smKey = DomUtils.smKey();
    InputReportCopyPojo copyInfo = new InputReportCopyPojo();

    for (Element element : allEls) {
      // Only children named "report" are read. If several exist, each section found in a later
      // report overwrites the same section from an earlier one.
      if ("report".equals(element.getName())) {
        // 获取到每行数据
      List<Element> list = DomUtils.getChildElements(element);
      // Each child of a report is one section, and each child of a section is one record.
      for (Element dataEls : list) {
        String dataElName = dataEls.getName();
        // Element names with no matching case are ignored. There is no default branch, so unknown
        // sections are skipped silently.
        switch (dataElName) {
          case "basicInfo":  //基本信息，只取第一条
            // 进行转换
            List<Element> basicInfoEl = DomUtils.getChildElements(dataEls);
            for (Element dataEl : basicInfoEl) {
              try {
                IBasicinfoPojo basicInfo = (IBasicinfoPojo) DomUtils.formatData(dataEl, new IBasicinfoPojo(), smKey);
                // These no-* flags are always reset to "0" on the copy, whatever the source file
                // held.
                basicInfo.setNoBodyStatus("0");
                basicInfo.setNoabroad("0");
                basicInfo.setNoExit("0");
                basicInfo.setNoCriminal("0");
                basicInfo.setNoIncome("0");
                basicInfo.setNoOverseasDeposit("0");
                // The default report date is 1 January of the year after the year argument.
                // Calendar.getInstance starts from the current moment, so the time of day stays
                // the current clock time. For example, year 2023 gives 2024-01-01 at the time the
                // call is made.
                if (basicInfo.getReportDate() == null) {
                  // 没有报告日期时取次年1月1日
                  Calendar calendar = Calendar.getInstance();
                  calendar.set(Calendar.YEAR, year + 1);
                  calendar.set(Calendar.MONTH, Calendar.JANUARY);
                  calendar.set(Calendar.DAY_OF_MONTH, 1);
                  basicInfo.setReportDate(calendar.getTime());
                }
                copyInfo.setBasicinfo(basicInfo);
              } catch (IllegalAccessException e) {
                // A record that fails to convert is skipped after printing the trace, and the rest
                // of the section continues. Only IllegalAccessException is caught; anything else
                // ends the whole call.
                e.printStackTrace();
              }
              // This break is outside the try, so only the first child is attempted. If that one
              // fails to convert, basic info stays unset and later children are not tried.
              break;
            }
            break;

          case "spouse":   //配偶基本情况
            // 进行转换
            List<Element> spouseEl = DomUtils.getChildElements(dataEls);
            List<ISpousePojo> spouseList = new ArrayList<>();
            for (Element dataEl : spouseEl) {
              try {
                ISpousePojo spouse = (ISpousePojo) DomUtils.formatData(dataEl, new ISpousePojo(), smKey);
                // Every section clears isSupply and supplyDate on each copied record, so no supply
                // marker comes over from the source report.
                spouse.setIsSupply(null);
                spouse.setSupplyDate(null);
                spouseList.add(spouse);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            LogUtils.debug("copy spouseList count:" + spouseList.size());
            // An empty or fully failed section still stores an empty list, replacing whatever an
            // earlier report element set for this section.
            copyInfo.setSpouseList(spouseList);
            break;

          case "marriage":  //婚姻关系变更记录，只取第一条
            // 进行转换
            List<Element> marriageEl = DomUtils.getChildElements(dataEls);
            for (Element dataEl : marriageEl) {
              try {
                IMarriagePojo marriage = (IMarriagePojo) DomUtils.formatData(dataEl, new IMarriagePojo(), smKey);
                // The month text is derived only when it is empty and a date exists, so a month
                // already in the file wins. For example, a change date of 2021-03-15 gives
                // "2021-03".
                if (StringUtils.isEmpty(marriage.getChangeDateMonth()) && marriage.getChangeDate() != null) {
                  marriage.setChangeDateMonth(DateUtils.format(marriage.getChangeDate(), "yyyy-MM"));
                }
                marriage.setIsSupply(null);
                marriage.setSupplyDate(null);
                copyInfo.setMarriage(marriage);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
              // Same first-child-only rule as basic info: the break ends the loop after the first
              // child, whether or not it converted.
              break;
            }
            break;

          case "passportNo":  //证件号码
            // 进行转换
            List<Element> passportnoEl = DomUtils.getChildElements(dataEls);
            List<IPassportnoPojo> passportNoList = new ArrayList<>();
            for (Element dataEl : passportnoEl) {
              try {
                IPassportnoPojo passportno = (IPassportnoPojo) DomUtils.formatData(dataEl, new IPassportnoPojo(), smKey);
                passportno.setIsSupply(null);
                passportno.setSupplyDate(null);
                passportNoList.add(passportno);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setPassportnoList(passportNoList);
            LogUtils.debug("copy passportNoList count:" + passportNoList.size());
            break;

          case "abroadNo":  //出国(境)证件
            // 进行转换
            List<Element> abroadnoEl = DomUtils.getChildElements(dataEls);
            List<IAbroadNoPojo> abroadNoList = new ArrayList<>();
            for (Element dataEl : abroadnoEl) {
              try {
                IAbroadNoPojo abroad = (IAbroadNoPojo) DomUtils.formatData(dataEl, new IAbroadNoPojo(), smKey);
                abroad.setIsSupply(null);
                abroad.setSupplyDate(null);
                abroadNoList.add(abroad);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setAbroadNoList(abroadNoList);
            LogUtils.debug("copy abroadNoList count:" + abroadNoList.size());
            break;

          case "emigrate":  //移居情况
            // 进行转换
            List<Element> emigrateEl = DomUtils.getChildElements(dataEls);
            List<IEmigratePojo> emigrateList = new ArrayList<>();
            for (Element dataEl : emigrateEl) {
              try {
                IEmigratePojo emigrate = (IEmigratePojo) DomUtils.formatData(dataEl, new IEmigratePojo(), smKey);
                if (StringUtils.isEmpty(emigrate.getEmigDateMonth()) && emigrate.getEmigDate() != null) {
                  emigrate.setEmigDateMonth(DateUtils.format(emigrate.getEmigDate(), "yyyy-MM"));
                }
                emigrate.setIsSupply(null);
                emigrate.setSupplyDate(null);
                emigrateList.add(emigrate);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setEmigrateList(emigrateList);
            LogUtils.debug("copy emigrateList count:" + emigrateList.size());
            break;

          case "stationed":  //驻外情况
            // 进行转换
            List<Element> stationedEl = DomUtils.getChildElements(dataEls);
            List<IStationedAbroadPojo> stationedList = new ArrayList<>();
            for (Element dataEl : stationedEl) {
              try {
                IStationedAbroadPojo stationed = (IStationedAbroadPojo) DomUtils.formatData(dataEl, new IStationedAbroadPojo(), smKey);
                // The start and end months are filled independently. Either one can be derived
                // while the other keeps its text from the file.
                if (StringUtils.isEmpty(stationed.getEmigDateMonth()) && stationed.getEmigDate() != null) {
                  stationed.setEmigDateMonth(DateUtils.format(stationed.getEmigDate(), "yyyy-MM"));
                }
                if (StringUtils.isEmpty(stationed.getEndDateMonth()) && stationed.getEndDate() != null) {
                  stationed.setEndDateMonth(DateUtils.format(stationed.getEndDate(), "yyyy-MM"));
                }
                stationed.setIsSupply(null);
                stationed.setSupplyDate(null);
                stationedList.add(stationed);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setStationedAbroadList(stationedList);
            LogUtils.debug("copy stationedList count:" + stationedList.size());
            break;

          case "employ":  //从业情况
            // 进行转换
            List<Element> employEl = DomUtils.getChildElements(dataEls);
            List<IEmployPojo> employList = new ArrayList<>();
            for (Element dataEl : employEl) {
              try {
                IEmployPojo employ = (IEmployPojo) DomUtils.formatData(dataEl, new IEmployPojo(), smKey);
                employ.setIsSupply(null);
                employ.setSupplyDate(null);
                employList.add(employ);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }

            // 将02、03以外记录的备注去重合并，再统一赋给这些记录

            if (CollectionUtils.isNotEmpty(employList)) {
              // The merge is finished over all records before any remark is overwritten, so it
              // reads each record's own remark and not the merged value.
              StringBuilder childRemark = new StringBuilder();
              for (IEmployPojo employPojo : employList) {
                // The test against "02,03" is a substring check, so codes 02 and 03 are left out
                // of the merge. A remark is appended only if it is non-empty and not already
                // contained in the merged text, so a repeated remark, or one that is part of an
                // earlier remark, adds nothing.
                if (!"02,03".contains(employPojo.getA3604a()) && StringUtils.isNotEmpty(employPojo.getRemark()) && !childRemark.toString().contains(employPojo.getRemark())) {
                  if(!employPojo.getRemark().endsWith("。")){   //只是为了按格式显示
                    // A remark not ending in 。 gets one appended. For example, remarks "A", "B。",
                    // "A" merge to "A。B。": the third is already contained and is skipped.
                    childRemark.append(employPojo.getRemark()).append("。");
                  }else {
                    childRemark.append(employPojo.getRemark());
                  }
                }
              }
              // Every record outside 02/03 gets the same merged text, even records that had no
              // remark. If no record contributed a remark, they all get an empty string. Records
              // with 02 or 03 keep their own remark.
              for (IEmployPojo employPojo : employList) {
                if (!"02,03".contains(employPojo.getA3604a())) {
                  employPojo.setRemark(childRemark.toString());
                }
              }
            }

            copyInfo.setEmployList(employList);
            LogUtils.debug("copy employList count:" + employList.size());
            break;

          case "house": //房屋情况
            // 进行转换
            List<Element> houseEl = DomUtils.getChildElements(dataEls);
            List<IHousePojo> houseList = new ArrayList<>();
            for (Element dataEl : houseEl) {
              try {
                IHousePojo house = (IHousePojo) DomUtils.formatData(dataEl, new IHousePojo(), smKey);
                house.setIsSupply(null);
                house.setSupplyDate(null);
                houseList.add(house);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setHouseList(houseList);
            LogUtils.debug("copy houseList count:" + houseList.size());
            break;

          case "stock":  //股票情况
            // 进行转换
            List<Element> stockEl = DomUtils.getChildElements(dataEls);
            List<IStockPojo> stockList = new ArrayList<>();
            for (Element dataEl : stockEl) {
              try {
                IStockPojo stock = (IStockPojo) DomUtils.formatData(dataEl, new IStockPojo(), smKey);
                stock.setIsSupply(null);
                stock.setSupplyDate(null);
                stockList.add(stock);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setStockList(stockList);
            LogUtils.debug("copy stockList count:" + stockList.size());
            break;

          case "fund": //基金情况
            // 进行转换
            List<Element> fundEl = DomUtils.getChildElements(dataEls);
            List<IFundPojo> fundList = new ArrayList<>();
            for (Element dataEl : fundEl) {
              try {
                IFundPojo fund = (IFundPojo) DomUtils.formatData(dataEl, new IFundPojo(), smKey);
                fund.setIsSupply(null);
                fund.setSupplyDate(null);
                fundList.add(fund);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setFundList(fundList);
            LogUtils.debug("copy fundList count:" + fundList.size());
            break;
          case "insurance": //保险情况
            // 进行转换
            List<Element> insuranceEl = DomUtils.getChildElements(dataEls);
            List<IInsurancePojo> insuranceList = new ArrayList<>();
            for (Element dataEl : insuranceEl) {
              try {
                IInsurancePojo insurance = (IInsurancePojo) DomUtils.formatData(dataEl, new IInsurancePojo(), smKey);
                insurance.setIsSupply(null);
                insurance.setSupplyDate(null);
                insuranceList.add(insurance);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setIInsuranceList(insuranceList);
            LogUtils.debug("copy insuranceList count:" + insuranceList.size());
            break;

          case "business"://经商办企业情况
            List<Element> businessEl = DomUtils.getChildElements(dataEls);
            List<IBusinessPojo> businessList = new ArrayList<>();
            for (Element dataEl : businessEl) {
              try {
                IBusinessPojo business = (IBusinessPojo) DomUtils.formatData(dataEl, new IBusinessPojo(), smKey);
                business.setIsSupply(null);
                business.setSupplyDate(null);
                // The supply markers are cleared before the month fields are derived here. The two
                // steps touch different fields, so their order does not matter.
                if(StringUtils.isEmpty(business.getChangeDateMonth()) && business.getChangeDate() != null){
                  business.setChangeDateMonth(DateUtils.format(business.getChangeDate(),"yyyy-MM"));
                }
                if(StringUtils.isEmpty(business.getPositionDateMonth()) && business.getPositionDate() != null){
                  business.setPositionDateMonth(DateUtils.format(business.getPositionDate(),"yyyy-MM"));
                }
                businessList.add(business);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setBusinessList(businessList);
            LogUtils.debug("copy businessList count:" + businessList.size());
            break;
          case "agencyBusiness"://代理经商情况
            List<Element> agencyBusinessEl = DomUtils.getChildElements(dataEls);
            List<IAgencyBusinessPojo> agencyBusinessList = new ArrayList<>();
            for (Element dataEl : agencyBusinessEl) {
              try {
                IAgencyBusinessPojo agencyBusinessPojo = (IAgencyBusinessPojo) DomUtils.formatData(dataEl, new IAgencyBusinessPojo(), smKey);
                agencyBusinessPojo.setIsSupply(null);
                agencyBusinessPojo.setSupplyDate(null);
                if(StringUtils.isEmpty(agencyBusinessPojo.getChangeDateMonth()) && agencyBusinessPojo.getChangeDate() != null){
                  agencyBusinessPojo.setChangeDateMonth(DateUtils.format(agencyBusinessPojo.getChangeDate(),"yyyy-MM"));
                }
                if(StringUtils.isEmpty(agencyBusinessPojo.getEntryDateMonth()) && agencyBusinessPojo.getEntryDate() != null){
                  agencyBusinessPojo.setEntryDateMonth(DateUtils.format(agencyBusinessPojo.getEntryDate(),"yyyy-MM"));
                }
                agencyBusinessList.add(agencyBusinessPojo);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setAgencyBusinessList(agencyBusinessList);
            LogUtils.debug("copy agencyBusinessList count:" + agencyBusinessList.size());
            break;

          case "stockBusiness"://股权投资经商情况
            List<Element> stockBusinessEl = DomUtils.getChildElements(dataEls);
            List<IStockBusinessPojo> stockBusinessList = new ArrayList<>();
            for (Element dataEl : stockBusinessEl) {
              try {
                IStockBusinessPojo stockBusinessPojo = (IStockBusinessPojo) DomUtils.formatData(dataEl, new IStockBusinessPojo(), smKey);
                stockBusinessPojo.setIsSupply(null);
                stockBusinessPojo.setSupplyDate(null);
                // Paid and position months follow the same rule: derive "yyyy-MM" only if the
                // month text is empty and the date is set.
                if(StringUtils.isEmpty(stockBusinessPojo.getPaidDateMonth()) && stockBusinessPojo.getPaidDate() != null){
                  stockBusinessPojo.setPaidDateMonth(DateUtils.format(stockBusinessPojo.getPaidDate(),"yyyy-MM"));
                }
                if(StringUtils.isEmpty(stockBusinessPojo.getPositionDateMonth()) && stockBusinessPojo.getPositionDate() != null){
                  stockBusinessPojo.setPositionDateMonth(DateUtils.format(stockBusinessPojo.getPositionDate(),"yyyy-MM"));
                }
                stockBusinessList.add(stockBusinessPojo);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setStockBusinessList(stockBusinessList);
            LogUtils.debug("copy stockBusinessList count:" + stockBusinessList.size());
            break;

          case "deposit"://境外存款情况
            List<Element> depositEl = DomUtils.getChildElements(dataEls);
            List<IOverseasDepositPojo> depositList = new ArrayList<>();
            for (Element dataEl : depositEl) {
              try {
                IOverseasDepositPojo deposit = (IOverseasDepositPojo) DomUtils.formatData(dataEl, new IOverseasDepositPojo(), smKey);
                deposit.setIsSupply(null);
                deposit.setSupplyDate(null);
                depositList.add(deposit);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setOverseasDepositList(depositList);
            LogUtils.debug("copy depositList count:" + depositList.size());
            break;

          case "matters"://其他需要申报的事项，保留最后一条
            List<Element> mattersEl = DomUtils.getChildElements(dataEls);
            IOtherMattersPojo matters = null;
            for (Element dataEl : mattersEl) {
              try {
                // Each successful conversion replaces the previous one, so the last child that
                // converts is kept. If a later child throws, the earlier result stays. With no
                // children, null is stored.
                matters = (IOtherMattersPojo) DomUtils.formatData(dataEl, new IOtherMattersPojo(), smKey);
                matters.setIsSupply(null);
                matters.setSupplyDate(null);
                String otherMatters = matters.getOtherMatters();
                if(StringUtils.isNotBlank(otherMatters)){
                  // This turns the two-character sequence backslash-n stored in the file into real
                  // line breaks. Blank text is left as it is.
                  matters.setOtherMatters(otherMatters.replace("\\n","\n"));
                }
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            // This runs even when the section is empty, so an empty matters section sets the field
            // to null.
            copyInfo.setOtherMattersPojo(matters);
            break;

          case "overseasHouse"://国（境）外房屋情况
            List<Element> overseasHouseEl = DomUtils.getChildElements(dataEls);
            List<IOverseasHousePojo> overseasHouseList = new ArrayList<>();
            for (Element dataEl : overseasHouseEl) {
              try {
                IOverseasHousePojo pojo = (IOverseasHousePojo) DomUtils.formatData(dataEl, new IOverseasHousePojo(), smKey);
                pojo.setIsSupply(null);
                pojo.setSupplyDate(null);
                overseasHouseList.add(pojo);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setOverseasHouseList(overseasHouseList);
            LogUtils.debug("copy overseasHouseList count:" + overseasHouseList.size());
            break;

          case "overseasStock"://国（境）外股票情况
            List<Element> overseasStockEl = DomUtils.getChildElements(dataEls);
            List<IOverseasStockPojo> overseasStockList = new ArrayList<>();
            for (Element dataEl : overseasStockEl) {
              try {
                IOverseasStockPojo pojo = (IOverseasStockPojo) DomUtils.formatData(dataEl, new IOverseasStockPojo(), smKey);
                pojo.setIsSupply(null);
                pojo.setSupplyDate(null);
                overseasStockList.add(pojo);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setOverseasStockList(overseasStockList);
            LogUtils.debug("copy overseasStockList count:" + overseasStockList.size());
            break;

          case "overseasFund"://国（境）外基金情况
            List<Element> overseasFundEl = DomUtils.getChildElements(dataEls);
            List<IOverseasFundPojo> overseasFundList = new ArrayList<>();
            for (Element dataEl : overseasFundEl) {
              try {
                IOverseasFundPojo pojo = (IOverseasFundPojo) DomUtils.formatData(dataEl, new IOverseasFundPojo(), smKey);
                pojo.setIsSupply(null);
                pojo.setSupplyDate(null);
                overseasFundList.add(pojo);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setOverseasFundList(overseasFundList);
            LogUtils.debug("copy overseasFundList count:" + overseasFundList.size());
            break;

          case "overseasInsurance"://国（境）外保险情况
            List<Element> overseasInsuranceEl = DomUtils.getChildElements(dataEls);
            List<IOverseasInsurancePojo> overseasInsuranceList = new ArrayList<>();
            for (Element dataEl : overseasInsuranceEl) {
              try {
                IOverseasInsurancePojo pojo = (IOverseasInsurancePojo) DomUtils.formatData(dataEl,
                        new IOverseasInsurancePojo(), smKey);
                pojo.setIsSupply(null);
                pojo.setSupplyDate(null);
                overseasInsuranceList.add(pojo);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setOverseasInsuranceList(overseasInsuranceList);
            LogUtils.debug("copy overseasInsuranceList count:" + overseasInsuranceList.size());
            break;
        }
      }
      }
    }
    // Sections missing from the file are never set on the returned object.
    return copyInfo;
  }

}
