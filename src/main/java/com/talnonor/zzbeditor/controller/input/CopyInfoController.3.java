package com.talnonor.zzbeditor.controller.input;

import com.talnonor.zzbeditor.entity.input.InputReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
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
import com.techCoLtd.objectid.util.GuidUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import org.apache.commons.lang3.StringUtils;

/**
 * Builds the current report from a previous period's data held in copyInfo. It gives every copied
 * record a new id and relinks spouse references through idMap.
 */
public class CopyInfoController {

    /**
     * 复制上一期信息
     */
    @Deprecated
    public void copyInfo(InputReportCopyPojo copyInfo){
        // The records placed into report are the ones obtained from copyInfo, with their ids and
        // links rewritten.
        InputReportPojo report = InputReportPojo.getInstance();
        Map<String, String> idMap = new HashMap<>();
        Map<String, String> oldMap = new HashMap<>();

        // The date is read before copyInfo overwrites the basic info at 56, so every date filter
        // below uses the current report's date. The same ordering holds for the id read at 54.
        Date reportDate = report.getBasicinfo().getReportDate();

        IBasicinfoPojo copyBasic = copyInfo.getBasicinfo();

        idMap.put("basicinfo", report.getBasicinfo().getId());
        idMap.put("copyId", copyBasic.getId());
        report.getBasicinfo().copyInfo(copyBasic);
        Date parse = null;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // yearStart is 1 January of the report year. For example, a report date of 2023-06-30
            // gives "2023-01-01". If parsing fails, yearStart stays null.
            String compareDate = sdf.format(reportDate).substring(0, 4) + "-01-01";
            parse = sdf.parse(compareDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date yearStart = parse;
        //配偶婚姻
        IMarriagePojo marriage = copyInfo.getMarriage();
        List<ISpousePojo> currentSpouse = new ArrayList<>();
        List<ISpousePojo> spouseList = copyInfo.getSpouseList();
        for (ISpousePojo pojo : spouseList) {
            // When the present state is one of 03 or 04, spouses whose relation is 02 or 03 are
            // not copied.
            if(StringUtils.isNotEmpty(marriage.getPresentState())){
                if("03,04".contains(marriage.getPresentState())){
                    if("02,03".contains(pojo.getRelation())){
                        continue;
                    }
                }
            }
            String newId = GuidUtil.get();
            // idMap maps old id to new id, and oldMap maps new to old. Every later section
            // resolves owner ids through idMap, so a spouse left out of this loop has no mapping
            // and its dependent records lose their spouse link.
            idMap.put(pojo.getId(), newId);
            oldMap.put(newId,pojo.getId());
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            currentSpouse.add(pojo);
        }

        // Mates are remapped only after every kept spouse has a new id. A mate that was skipped
        // above becomes null.
        for (ISpousePojo pojo : currentSpouse) {
            pojo.setMateId(idMap.get(pojo.getMateId()));
        }
        report.setSpouseList(currentSpouse);
        marriage.setBasicinfoId(idMap.get("basicinfo"));
        // The change fields are cleared, while the present state is carried over except in the
        // case handled at 97.
        marriage.setChangeSituation(null);
        marriage.setChangeDate(null);
        marriage.setChangeDateMonth(null);

        // A present state of 02 is cleared when none of the copied spouses has relation 02 or 03.
        List<ISpousePojo> spoList = currentSpouse.stream().filter(e->"02,03".contains(e.getRelation())).collect(Collectors.toList());
        if("02".equals(marriage.getPresentState()) && spoList.size()==0){
            marriage.setPresentState(null);
        }
        report.setMarriage(marriage);
        //护照
        List<IPassportnoPojo> passportnoList = copyInfo.getPassportnoList();
        for (IPassportnoPojo pojo : passportnoList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
        }
        // Passports whose validity date is before yearStart are dropped. A validity date equal to
        // yearStart is kept.
        passportnoList = passportnoList.stream().filter(e-> !(e.getValidityDate().before(yearStart))).collect(Collectors.toList());
        report.setPassportnoList(passportnoList);
        //港澳通行证
        List<IAbroadNoPojo> abroadNoList = copyInfo.getAbroadNoList();
        for (IAbroadNoPojo pojo : abroadNoList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
        }
        abroadNoList = abroadNoList.stream().filter(e-> !(e.getValidityDate().before(yearStart))).collect(Collectors.toList());
        report.setAbroadNoList(abroadNoList);
        //配偶遗留境外移民情况
        List<IEmigratePojo> emigrateList = copyInfo.getEmigrateList();
        for (IEmigratePojo pojo : emigrateList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            // The spouse id is remapped here, and records whose spouse was not copied are removed
            // at 130.
            pojo.setSpouseId(idMap.get(pojo.getSpouseId()));
            // An intermarry flag of 0 forces the intermarry type to 0.
            if("0".equals(pojo.getIntermarryFlag())){
                pojo.setIntermarryType("0");
            }
        }
        emigrateList = emigrateList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setEmigrateList(emigrateList);
        //配偶境外工作情况
        List<IStationedAbroadPojo> stationedList = copyInfo.getStationedAbroadList();
        for (IStationedAbroadPojo pojo : stationedList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId(idMap.get(pojo.getSpouseId()));
        }
        stationedList = stationedList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setStationedAbroadList(stationedList);
        //配偶当前工作情况

        List<IEmployPojo> employList = copyInfo.getEmployList();

        // Collectors.toMap throws IllegalStateException if two employ records share a spouseId, so
        // at most one record per old spouse id is expected here. The map must be built before
        // employList is cleared below, because it is then the only holder of those records.
        Map<String, IEmployPojo> collect = employList.stream().collect(Collectors.toMap(IEmployPojo::getSpouseId, Function.identity()));
        // The list returned by copyInfo is cleared and refilled in place.
        employList.clear();
        // spouseList still holds the same objects as the loop above, so spouses kept there now
        // carry new ids and oldMap turns them back into old ids. Skipped spouses have no oldMap
        // entry. The result keeps only employ records of copied spouses, in spouse order.
        for (ISpousePojo pojo : spouseList) {
            if(collect.get(oldMap.get(pojo.getId()))!=null){
                employList.add(collect.get(oldMap.get(pojo.getId())));
            }
        }
        for (IEmployPojo pojo : employList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId(idMap.get(pojo.getSpouseId()));
        }
        employList = employList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setEmployList(employList);
        //房产
        List<IHousePojo> houseList = copyInfo.getHouseList();

        // Houses whose source is one of 05, 06 or 07 are kept only if their trade time lies
        // between getLastYearDateToHouse(reportDate) and reportDate, with both bounds included.
        // All other sources are always kept.
        List<IHousePojo> copyHouseList = houseList.stream().filter(e -> (!("05, 06, 07".contains(e.getSource())) || ("05, 06, 07".contains(e.getSource()) && e.getTradeTime().getTime() >= getLastYearDateToHouse(reportDate).getTime() && e.getTradeTime().getTime() <= reportDate.getTime()))).collect(Collectors.toList());
        List<IHousePojo> newHouseList = new ArrayList<>();
        for (IHousePojo pojo : copyHouseList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            if(StringUtils.isNotBlank(pojo.getSpouseId())){
                StringBuffer spouseIds = new StringBuffer();
                StringBuffer otherOwner = new StringBuffer();
                StringBuffer allNames = new StringBuffer();
                StringBuffer relations =new StringBuffer();
                String ownerInput = pojo.getOwnerInput();
                // With several owners, each copied spouse contributes its new id, relation and
                // name. Each name is also removed from the free-text ownerInput, so that the name
                // is not listed twice.
                if(pojo.getSpouseId().contains(",")){
                    Map<String, Object> map = new HashMap<>();
                    map.put("basicinfoId",pojo.getBasicinfoId());
                    List<ISpousePojo> spList = currentSpouse;
                    Map<String, ISpousePojo> nameMap = spList.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));

                    String[] ids = pojo.getSpouseId().split(",");
                    for (String id : ids) {
                        String mate = idMap.get(id)==null?"11":idMap.get(id);
                        if(idMap.get(id)!=null){
                            String name = nameMap.get(idMap.get(id)).getName();
                            allNames.append(allNames.length()==0?"":"，").append(name);
                            relations.append(relations.length()==0?"":",").append(nameMap.get(idMap.get(id)).getRelation());
                            spouseIds.append(spouseIds.length()==0?"":",").append(idMap.get(id));
                            if(StringUtils.isNotBlank(ownerInput)){
                                // The forms with a full-width comma before or after the name are
                                // removed first. Only then is the bare name removed, so no stray
                                // separator is left behind.
                                ownerInput = ownerInput.replaceAll("，"+name,"").replaceAll(name+"，","").replaceAll(name,"");
                            }
                        }else if(!"11".equals(id)&&idMap.get(id)==null){
                            ISpousePojo other = spouseList.stream().filter(e -> id.equals(e.getId())).collect(Collectors.toList()).get(0);
                            otherOwner.append(otherOwner.length()==0?"":"，").append(other.getName());
                        }
                    }
                    // Whatever free text is left after removing copied names joins the other
                    // owners.
                    if(StringUtils.isNotBlank(ownerInput)){
                        otherOwner.append(otherOwner.length()==0?"":"，").append(ownerInput);
                    }
                    // All non-copied owners together add a single 11 to the id and relation lists,
                    // whatever their number. Ids are joined with "," and names with the full-width
                    // "，".
                    if(StringUtils.isNotBlank(otherOwner)){
                        spouseIds.append(spouseIds.length()==0?"":",").append("11");
                        relations.append(relations.length()==0?"":",").append("11");
                    }
                    if(StringUtils.isNotBlank(otherOwner)){
                        allNames.append(allNames.length()==0?"":"，").append(otherOwner);
                    }
                }else{
                    // With a single owner, the house is dropped if that spouse was not copied and
                    // the relation is 02 or 03. Otherwise an uncopied owner becomes 11, and its
                    // name moves to ownerInput.
                    if(idMap.get(pojo.getSpouseId())==null&&!StringUtils.isBlank(pojo.getRelation())&&"02,03".contains(pojo.getRelation())){
                        continue;
                    }
                    String id = idMap.get(pojo.getSpouseId())==null? null: idMap.get(pojo.getSpouseId());
                    spouseIds.append(id==null?"11":id);
                    relations.append(id==null?"11":pojo.getRelation());
                    allNames.append(pojo.getName());
                    otherOwner.append(id==null?pojo.getName():"");
                }
                pojo.setSpouseId(spouseIds.toString());
                pojo.setName(allNames.toString());
                pojo.setRelation(relations.toString());
                // An empty owner list is stored as null rather than as an empty string.
                pojo.setOwnerInput(otherOwner.length()==0?null:otherOwner.toString());
            }
            newHouseList.add(pojo);
        }
        report.setHouseList(newHouseList);
        //境外房产
        List<IOverseasHousePojo> overseasHouseList = copyInfo.getOverseasHouseList();
        List<IOverseasHousePojo> newoverseasHouseList = new ArrayList<>();

        for (IOverseasHousePojo pojo : overseasHouseList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            // The owner handling follows the domestic house section above.
            if(StringUtils.isNotBlank(pojo.getSpouseId())){
                StringBuffer spouseIds = new StringBuffer();
                StringBuffer otherOwner = new StringBuffer();
                StringBuffer allNames = new StringBuffer();
                StringBuffer relations =new StringBuffer();
                String ownerInput = pojo.getOwnerInput();
                if(pojo.getSpouseId().contains(",")){
                    Map<String, Object> map = new HashMap<>();
                    map.put("basicinfoId",pojo.getBasicinfoId());
                    List<ISpousePojo> spList = currentSpouse;
                    Map<String, ISpousePojo> nameMap = spList.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));
                    String[] ids = pojo.getSpouseId().split(",");
                    for (String id : ids) {
                        String mate = idMap.get(id)==null?"11":idMap.get(id);
                        if(idMap.get(id)!=null){
                            String name = nameMap.get(idMap.get(id)).getName();
                            allNames.append(allNames.length()==0?"":"，").append(name);
                            relations.append(relations.length()==0?"":",").append(nameMap.get(idMap.get(id)).getRelation());
                            spouseIds.append(spouseIds.length()==0?"":",").append(idMap.get(id));
                            if(StringUtils.isNotBlank(ownerInput)){
                                ownerInput = ownerInput.replaceAll("，"+name,"").replaceAll(name+"，","").replaceAll(name,"");
                            }
                        }else if(!"11".equals(id)&&idMap.get(id)==null){
                            ISpousePojo other = spouseList.stream().filter(e -> id.equals(e.getId())).collect(Collectors.toList()).get(0);
                            otherOwner.append(otherOwner.length()==0?"":"，").append(other.getName());
                        }
                    }
                    if(StringUtils.isNotBlank(ownerInput)){
                        otherOwner.append(otherOwner.length()==0?"":"，").append(ownerInput);
                    }
                    if(StringUtils.isNotBlank(otherOwner)){
                        spouseIds.append(spouseIds.length()==0?"":",").append("11");
                        relations.append(relations.length()==0?"":",").append("11");
                    }
                    if(StringUtils.isNotBlank(otherOwner)){
                        allNames.append(allNames.length()==0?"":"，").append(otherOwner);
                    }
                }else{
                    if(idMap.get(pojo.getSpouseId())==null&&!StringUtils.isBlank(pojo.getRelation())
                            &&"02,03".contains(pojo.getRelation())){
                        continue;
                    }
                    String id = idMap.get(pojo.getSpouseId())==null? null: idMap.get(pojo.getSpouseId());
                    spouseIds.append(id==null?"11":id);
                    relations.append(id==null?"11":pojo.getRelation());
                    allNames.append(pojo.getName());
                    otherOwner.append(id==null?pojo.getName():"");
                }
                pojo.setSpouseId(spouseIds.toString());
                pojo.setName(allNames.toString());
                pojo.setRelation(relations.toString());
                pojo.setOwnerInput(otherOwner.length()==0?null:otherOwner.toString());
            }
            // rmb is not carried into the new report.
            pojo.setRmb(null);
            newoverseasHouseList.add(pojo);
        }
        report.setOverseasHouseList(newoverseasHouseList);
        //股票
        List<IStockPojo> stockList = copyInfo.getStockList();
        for (IStockPojo pojo : stockList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            // An owner id of 11 passes through unchanged. Any other id without a mapping becomes
            // null, and the record is removed at 301. The same rule applies to the sections down
            // to the stock business list.
            pojo.setSpouseId("11".equals(pojo.getSpouseId())?"11":idMap.get(pojo.getSpouseId()));
            // Quantity and market value are not carried over; the holding itself is.
            pojo.setQuantity(null);
            pojo.setMarketValue(null);
        }
        stockList = stockList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setStockList(stockList);
        //境外股票
        List<IOverseasStockPojo> overseasStockList = copyInfo.getOverseasStockList();
        for (IOverseasStockPojo pojo : overseasStockList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId("11".equals(pojo.getSpouseId())?"11":idMap.get(pojo.getSpouseId()));
            pojo.setQuantity(null);
            pojo.setMarketValue(null);
            pojo.setRmb(null);
        }
        overseasStockList = overseasStockList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setOverseasStockList(overseasStockList);
        //基金
        List<IFundPojo> fundList = copyInfo.getFundList();
        for (IFundPojo pojo : fundList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId("11".equals(pojo.getSpouseId())?"11":idMap.get(pojo.getSpouseId()));
            pojo.setShare(null);
            pojo.setMarketValue(null);
        }
        fundList = fundList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setFundList(fundList);
        //境外基金
        List<IOverseasFundPojo> overseasFundList = copyInfo.getOverseasFundList();
        for (IOverseasFundPojo pojo : overseasFundList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId("11".equals(pojo.getSpouseId())?"11":idMap.get(pojo.getSpouseId()));
            pojo.setQuantity(null);
            pojo.setMarketValue(null);
            pojo.setRmb(null);
        }
        overseasFundList = overseasFundList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setOverseasFundList(overseasFundList);
        //保险
        List<IInsurancePojo> insuranceList = copyInfo.getIInsuranceList();
        for (IInsurancePojo pojo : insuranceList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId("11".equals(pojo.getSpouseId())?"11":idMap.get(pojo.getSpouseId()));
            pojo.setPremium(null);
        }
        insuranceList = insuranceList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setIInsuranceList(insuranceList);
        //境外保险
        List<IOverseasInsurancePojo> overseasInsuranceList = copyInfo.getOverseasInsuranceList();
        for (IOverseasInsurancePojo pojo : overseasInsuranceList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId("11".equals(pojo.getSpouseId())?"11":idMap.get(pojo.getSpouseId()));
            pojo.setInvestment(null);
            pojo.setRmb(null);
        }
        overseasInsuranceList = overseasInsuranceList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setOverseasInsuranceList(overseasInsuranceList);
        //投资经营企业
        List<IBusinessPojo> businessList = copyInfo.getBusinessList();
        for (IBusinessPojo pojo : businessList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId("11".equals(pojo.getSpouseId())?"11":idMap.get(pojo.getSpouseId()));

        }
        businessList = businessList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setBusinessList(businessList);
        //代为经营
        List<IAgencyBusinessPojo> agencyBusinessList = copyInfo.getAgencyBusinessList();
        for (IAgencyBusinessPojo pojo : agencyBusinessList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId("11".equals(pojo.getSpouseId())?"11":idMap.get(pojo.getSpouseId()));

        }
        agencyBusinessList = agencyBusinessList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setAgencyBusinessList(agencyBusinessList);
        //持股情况
        List<IStockBusinessPojo> stockBusinessList = copyInfo.getStockBusinessList();
        for (IStockBusinessPojo pojo : stockBusinessList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId("11".equals(pojo.getSpouseId())?"11":idMap.get(pojo.getSpouseId()));
        }
        stockBusinessList = stockBusinessList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setStockBusinessList(stockBusinessList);
        //境外存款
        List<IOverseasDepositPojo> depositList = copyInfo.getOverseasDepositList();
        for (IOverseasDepositPojo pojo : depositList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            // Unlike the sections above, there is no pass-through for 11. Any owner id not mapped
            // in idMap, 11 included, yields null and the record is removed at 406.
            pojo.setSpouseId(idMap.get(pojo.getSpouseId()));
            pojo.setSumMoney(null);
            pojo.setRmb(null);
        }
        depositList = depositList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setOverseasDepositList(depositList);

        //其他
        IOtherMattersPojo otherMattersPojo = copyInfo.getOtherMattersPojo();
        // The report always receives an other-matters record, so a missing one is replaced by a
        // new empty record.
        if(otherMattersPojo==null){
            otherMattersPojo = new IOtherMattersPojo();
        }
        otherMattersPojo.setId(GuidUtil.get());
        otherMattersPojo.setBasicinfoId(idMap.get("basicinfo"));
        report.setOtherMattersPojo(otherMattersPojo);
    }

}
