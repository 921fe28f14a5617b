package com.talnonor.zzbeditor.controller.input;
import cn.hutool.core.collection.CollectionUtil;
import com.talnonor.zzbeditor.entity.input.InputReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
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
import com.talnonor.zzbeditor.entity.input.insurance.IInsurancePojo;
import com.talnonor.zzbeditor.entity.input.marriage.IMarriagePojo;
import com.talnonor.zzbeditor.entity.input.other.IOtherMattersPojo;
import com.talnonor.zzbeditor.entity.input.overseas.IOverseasDepositPojo;
import com.talnonor.zzbeditor.entity.input.overseasFund.IOverseasFundPojo;
import com.talnonor.zzbeditor.entity.input.overseasHouse.IOverseasHousePojo;
import com.talnonor.zzbeditor.entity.input.overseasInsurance.IOverseasInsurancePojo;
import com.talnonor.zzbeditor.entity.input.overseasStock.IOverseasStockPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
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

public class CopyInfoController {

    /**
     * 将复制来源的各项信息复制到当前报告，重新生成id并关联到当前基本信息及家庭成员
     */
    public void copyInfoAll(InputReportCopyPojo copyInfo) {
        // The loops below change fields on the source objects in copyInfo and then pass those
        // objects to the report.
        InputReportPojo report = InputReportPojo.getInstance();

        // idMap holds two fixed keys: "basicinfo" for the current report's basicinfo id and
        // "copyId" for the source id. Every other key is an old family-member id mapped to its new
        // id, so a lookup for a member that was not copied returns null. id2Map holds the reverse,
        // from new id back to old id.
        Map<String, String> idMap = new HashMap<>();
        Map<String, String> id2Map = new HashMap<>();
        Date reportDate = report.getBasicinfo().getReportDate();
        IBasicinfoPojo basicinfo = copyInfo.getBasicinfo();

        // basicinfo 赋值
        idMap.put("basicinfo", report.getBasicinfo().getId());
        // basicinfo原值
        idMap.put("copyId", basicinfo.getId());
        // The source is marked "0" before it is copied into the current basicinfo.
        basicinfo.setChgMarriage("0");
        report.getBasicinfo().copyInfo(basicinfo);

        // This builds 1 January of the report year. The year is taken from the first four
        // characters of the formatted date, so a report dated in year Y gives Y-01-01. If parsing
        // fails, yeardate stays null.
        Date yeardate = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            yeardate = format.parse(format.format(reportDate).substring(0, 4) + "-01-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 报告年份的1月1日
        Date curDate = yeardate;
        // spouse
        List<ISpousePojo> newSpouses = new ArrayList<>();
        List<ISpousePojo> spouses = copyInfo.getSpouseList();
        // When no family members are copied, the copy link is cleared and chgMarriage is set to
        // "1". Otherwise it is "0". This overwrites the value copied in from the source.
        if (CollectionUtil.isEmpty(spouses)) {
            report.getBasicinfo().setIsCopy("0");
            report.getBasicinfo().setCopyId(null);
            report.getBasicinfo().setChgMarriage("1");
        } else {
            report.getBasicinfo().setChgMarriage("0");
        }
        for (ISpousePojo spouse : spouses) {
            String id = GuidUtil.get();
            idMap.put(spouse.getId(), id);
            id2Map.put(id, spouse.getId());
            spouse.setId(id);
            spouse.setBasicinfoId(idMap.get("basicinfo"));

            newSpouses.add(spouse);
        }
        // This needs a second pass because mateId points at another member, whose new id may not
        // exist yet during the first loop. A mateId that belongs to no copied member becomes null.
        for (ISpousePojo spouse : newSpouses) {
            spouse.setMateId(idMap.get(spouse.getMateId()));
        }
        report.setSpouseList(newSpouses);
        // With no members, a new empty marriage record is created with a new id. Otherwise the
        // source marriage record is reused and keeps its own id.
        if (CollectionUtil.isEmpty(spouses)) {
            IMarriagePojo marriage = new IMarriagePojo();
            marriage.setBasicinfoId(idMap.get("basicinfo"));
            marriage.setId(GuidUtil.get());
            report.setMarriage(marriage);
        } else {
            // 婚姻
            IMarriagePojo marriage = copyInfo.getMarriage();
            marriage.setBasicinfoId(idMap.get("basicinfo"));
            // The change fields are cleared only when the source marriage record already has an
            // id.
            if (marriage.getId() != null) {
                marriage.setChangeSituation(null);
                marriage.setChangeDate(null);
                marriage.setChangeDateMonth(null);
            }
            report.setMarriage(marriage);
        }

        // 因私护照及证件
        List<IPassportnoPojo> passportnos = copyInfo.getPassportnoList();
        // Passport numbers and abroad-residence papers are not linked to any family member. They
        // only get a new id and the current basicinfo id.
        for (IPassportnoPojo passportno : passportnos) {
            String id = GuidUtil.get();
            passportno.setId(id);
            passportno.setBasicinfoId(idMap.get("basicinfo"));
        }
        report.setPassportnoList(passportnos);

        // 境外常住证件
        List<IAbroadNoPojo> abroadNos = copyInfo.getAbroadNoList();
        for (IAbroadNoPojo abroadNo : abroadNos) {
            String id = GuidUtil.get();
            abroadNo.setId(id);
            abroadNo.setBasicinfoId(idMap.get("basicinfo"));
        }
        report.setAbroadNoList(abroadNos);

        // 移居国（境）外情况
        List<IEmigratePojo> emigrates = copyInfo.getEmigrateList();
        for (IEmigratePojo emigrate : emigrates) {
            String id = GuidUtil.get();
            emigrate.setId(id);
            emigrate.setBasicinfoId(idMap.get("basicinfo"));
            // An emigrate record whose spouse was not copied is kept, with spouseId set to null.
            // Stationed-abroad records are handled the same way.
            emigrate.setSpouseId(idMap.get(emigrate.getSpouseId()));
            // When IntermarryFlag is "0", IntermarryType is forced to "0" as well.
            if ("0".equals(emigrate.getIntermarryFlag())) {
                emigrate.setIntermarryType("0");
            }
        }
        report.setEmigrateList(emigrates);

        // 驻外情况
        List<IStationedAbroadPojo> stationedAbroads = copyInfo.getStationedAbroadList();
        for (IStationedAbroadPojo stationedAbroad : stationedAbroads) {
            String id = GuidUtil.get();
            stationedAbroad.setId(id);
            stationedAbroad.setBasicinfoId(idMap.get("basicinfo"));
            stationedAbroad.setSpouseId(idMap.get(stationedAbroad.getSpouseId()));
        }
        report.setStationedAbroadList(stationedAbroads);


        // 从业情况，按家庭成员顺序重新排列
        List<IEmployPojo> employs = copyInfo.getEmployList();
        // Collectors.toMap throws IllegalStateException if two employ records share the same
        // spouseId.
        Map<String, IEmployPojo> map = employs.stream().collect(Collectors.toMap(IEmployPojo::getSpouseId, Function.identity()));
        employs.clear();
        for (ISpousePojo spouse : spouses) {
            // The spouse ids were already replaced above, so id2Map turns each one back into the
            // old id that the employ records still carry. This rebuilds employs in family-member
            // order. Any employ whose spouseId matches no copied member is left out.
            if (map.get(id2Map.get(spouse.getId())) != null) {
                employs.add(map.get(id2Map.get(spouse.getId())));
            }
        }
        for (IEmployPojo employ : employs) {
            String id = GuidUtil.get();
            employ.setId(id);
            employ.setBasicinfoId(idMap.get("basicinfo"));
            employ.setSpouseId(idMap.get(employ.getSpouseId()));
        }
        report.setEmployList(employs);

        // 房屋
        List<IHousePojo> houses = copyInfo.getHouseList();
        List<IHousePojo> newHouses = new ArrayList<>();
        for (IHousePojo house : houses) {
            String id = GuidUtil.get();
            house.setId(id);

            house.setBasicinfoId(idMap.get("basicinfo"));
            if (StringUtils.isNotBlank(house.getSpouseId())) {
                StringBuffer spouseId = new StringBuffer("");
                StringBuffer otherOwnerInput = new StringBuffer("");
                StringBuffer name = new StringBuffer("");
                StringBuffer relation = new StringBuffer("");
                String ownerInput = house.getOwnerInput();
                // For several owners, spouseId holds old ids joined by ",". Each copied owner adds
                // its new id, its relation and its name; names are joined with "，" and ids and
                // relations with ",". Copied names are then removed from ownerInput, so only names
                // of owners that were not copied stay there.
                if (house.getSpouseId().contains(",")) {

                    Map<String, Object> chuangshiMap = new HashMap<>();
                    chuangshiMap.put("basicinfoId", house.getBasicinfoId());
                    List<ISpousePojo> nameList = newSpouses;
                    Map<String, ISpousePojo> nameMap = nameList.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));

                    String[] spouseIds = house.getSpouseId().split(",");
                    for (String house2 : spouseIds) {
                        String mateid = idMap.get(house2) == null ? "11" : idMap.get(house2);
                        if (idMap.get(house2) != null) {
                            String spouseName = nameMap.get(idMap.get(house2)).getName();
                            name.append(name.length() == 0 ? "" : "，").append(spouseName);
                            relation.append(relation.length() == 0 ? "" : ",").append(nameMap.get(idMap.get(house2)).getRelation());
                            spouseId.append(spouseId.length() == 0 ? "" : ",").append(idMap.get(house2));

                            if (StringUtils.isNotBlank(ownerInput)) {
                                // The three removals run in this order so that a separator is
                                // removed together with the name: first "，name", then "name，",
                                // then the bare name. The name is used as a replaceAll pattern.
                                ownerInput = ownerInput.replaceAll("，" + spouseName, "").replaceAll(spouseName + "，", "").replaceAll(spouseName, "");
                            }
                        }
                        // 姓名也没有
                        else if (!"11".equals(house2) && idMap.get(house2) == null) {
                            ISpousePojo other = spouses.stream().filter(x -> house2.equals(x.getId())).collect(Collectors.toList()).get(0);
                            otherOwnerInput.append(otherOwnerInput.length() == 0 ? "" : "，").append(other.getName());
                        }
                    }
                    if (StringUtils.isNotBlank(ownerInput)) {
                        otherOwnerInput.append(otherOwnerInput.length() == 0 ? "" : "，").append(ownerInput);
                    }
                    // If any uncopied owner names are left, the marker "11" is added once to both
                    // spouseId and relation, and those names are added to name. For example,
                    // owners "A,B" where only A was copied to new id N give spouseId "N,11",
                    // relation "<A's relation>,11" and name "A's name，B's name".
                    if (StringUtils.isNotBlank(otherOwnerInput)) {
                        spouseId.append(spouseId.length() == 0 ? "" : ",").append("11");
                        relation.append(relation.length() == 0 ? "" : ",").append("11");
                    }
                    if (StringUtils.isNotBlank(otherOwnerInput)) {
                        name.append(name.length() == 0 ? "" : "，").append(otherOwnerInput);
                    }

                } else {
                    // This is a substring test against "02,03", so any relation contained in that
                    // text counts, not only "02" or "03". Skipping the record here also keeps it
                    // out of newHouses.
                    if (idMap.get(house.getSpouseId()) == null && !StringUtils.isBlank(house.getRelation()) && "02,03".contains(house.getRelation())) {
                        // 产权人未被复制且关系为02或03时，跳过该记录
                        continue;
                    } else {
                        // 产权人
                        String otherSpouseId = idMap.get(house.getSpouseId()) == null ? null : idMap.get(house.getSpouseId());
                        // A single owner that was not copied becomes "11", with the relation also
                        // set to "11". The owner's name is kept in both name and ownerInput.
                        spouseId.append(otherSpouseId == null ? "11" : otherSpouseId);
                        relation.append(otherSpouseId == null ? "11" : house.getRelation());
                        name.append(house.getName());
                        otherOwnerInput.append(otherSpouseId == null ? house.getName() : "");
                    }
                }

                house.setSpouseId(spouseId.toString());
                house.setName(name.toString());
                house.setRelation(relation.toString());
                // ownerInput is set to null, not an empty string, when no uncopied owner names
                // remain.
                house.setOwnerInput(otherOwnerInput.length() == 0 ? null : otherOwnerInput.toString());
            }

            newHouses.add(house);
        }
        report.setHouseList(newHouses);


        // 境外房屋
        List<IOverseasHousePojo> overseasHouses = copyInfo.getOverseasHouseList();
        List<IOverseasHousePojo> newOverseasHouses = new ArrayList<>();
        for (IOverseasHousePojo overseasHouse : overseasHouses) {
            String id = GuidUtil.get();
            overseasHouse.setId(id);

            overseasHouse.setBasicinfoId(idMap.get("basicinfo"));
            // These owner-rewriting rules are the same as for domestic houses above; change both
            // blocks together.
            if (StringUtils.isNotBlank(overseasHouse.getSpouseId())) {
                StringBuffer spouseId = new StringBuffer("");
                StringBuffer otherOwnerInput = new StringBuffer("");
                StringBuffer name = new StringBuffer("");
                StringBuffer relation = new StringBuffer("");
                String ownerInput = overseasHouse.getOwnerInput();
                if (overseasHouse.getSpouseId().contains(",")) {

                    Map<String, Object> chuangshiMap = new HashMap<>();
                    chuangshiMap.put("basicinfoId", overseasHouse.getBasicinfoId());
                    List<ISpousePojo> nameList = newSpouses;
                    Map<String, ISpousePojo> nameMap = nameList.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));

                    String[] spouseIds = overseasHouse.getSpouseId().split(",");
                    for (String house2 : spouseIds) {
                        String mateid = idMap.get(house2) == null ? "11" : idMap.get(house2);
                        if (idMap.get(house2) != null) {
                            String spouseName = nameMap.get(idMap.get(house2)).getName();
                            name.append(name.length() == 0 ? "" : "，").append(spouseName);
                            relation.append(relation.length() == 0 ? "" : ",").append(nameMap.get(idMap.get(house2)).getRelation());
                            spouseId.append(spouseId.length() == 0 ? "" : ",").append(idMap.get(house2));

                            if (StringUtils.isNotBlank(ownerInput)) {
                                ownerInput = ownerInput.replaceAll("，" + spouseName, "").replaceAll(spouseName + "，", "").replaceAll(spouseName, "");
                            }
                        }
                        // 姓名也没有
                        else if (!"11".equals(house2) && idMap.get(house2) == null) {
                            ISpousePojo other = spouses.stream().filter(x -> house2.equals(x.getId())).collect(Collectors.toList()).get(0);
                            otherOwnerInput.append(otherOwnerInput.length() == 0 ? "" : "，").append(other.getName());
                        }
                    }
                    if (StringUtils.isNotBlank(ownerInput)) {
                        otherOwnerInput.append(otherOwnerInput.length() == 0 ? "" : "，").append(ownerInput);
                    }
                    if (StringUtils.isNotBlank(otherOwnerInput)) {
                        spouseId.append(spouseId.length() == 0 ? "" : ",").append("11");
                        relation.append(relation.length() == 0 ? "" : ",").append("11");
                    }
                    if (StringUtils.isNotBlank(otherOwnerInput)) {
                        name.append(name.length() == 0 ? "" : "，").append(otherOwnerInput);
                    }

                } else {
                    if (idMap.get(overseasHouse.getSpouseId()) == null && !StringUtils.isBlank(overseasHouse.getRelation()) && "02,03".contains(overseasHouse.getRelation())) {
                        // 产权人未被复制且关系为02或03时，跳过该记录
                        continue;
                    } else {
                        // 产权人
                        String otherSpouseId = idMap.get(overseasHouse.getSpouseId()) == null ? null : idMap.get(overseasHouse.getSpouseId());
                        spouseId.append(otherSpouseId == null ? "11" : otherSpouseId);
                        relation.append(otherSpouseId == null ? "11" : overseasHouse.getRelation());
                        name.append(overseasHouse.getName());
                        otherOwnerInput.append(otherSpouseId == null ? overseasHouse.getName() : "");
                    }
                }

                overseasHouse.setSpouseId(spouseId.toString());
                overseasHouse.setName(name.toString());
                overseasHouse.setRelation(relation.toString());
                overseasHouse.setOwnerInput(otherOwnerInput.length() == 0 ? null : otherOwnerInput.toString());
            }
            // 清空房屋价值
            overseasHouse.setRmb(null);
            newOverseasHouses.add(overseasHouse);
        }
        report.setOverseasHouseList(newOverseasHouses);

        // 股票
        List<IStockPojo> stocks = copyInfo.getStockList();
        for (IStockPojo stock : stocks) {
            String id = GuidUtil.get();
            stock.setId(id);
            stock.setBasicinfoId(idMap.get("basicinfo"));
            // The marker "11" passes through unchanged, and any other owner is mapped to its new
            // id. An owner that was not copied becomes null, and the filter below drops the
            // record. The funds, insurance and enterprise lists below follow the same rule.
            stock.setSpouseId("11".equals(stock.getSpouseId()) ? "11" : idMap.get(stock.getSpouseId()));
            // Only the holding itself is carried over. Quantity and market value start empty in
            // the new report.
            stock.setQuantity(null);
            stock.setMarketValue(null);
        }
        // The filter returns a new list, so the list stored in the report is not the source list.
        stocks = stocks.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setStockList(stocks);

        // 境外股票
        List<IOverseasStockPojo> overseasStocks = copyInfo.getOverseasStockList();
        for (IOverseasStockPojo overseasStock : overseasStocks) {
            String id = GuidUtil.get();
            overseasStock.setId(id);
            overseasStock.setBasicinfoId(idMap.get("basicinfo"));
            overseasStock.setSpouseId("11".equals(overseasStock.getSpouseId()) ? "11" : idMap.get(overseasStock.getSpouseId()));
            overseasStock.setQuantity(null);
            overseasStock.setMarketValue(null);
            overseasStock.setRmb(null);
        }
        overseasStocks = overseasStocks.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setOverseasStockList(overseasStocks);

        // 基金
        List<IFundPojo> funds = copyInfo.getFundList();
        for (IFundPojo fund : funds) {
            String id = GuidUtil.get();
            fund.setId(id);
            fund.setBasicinfoId(idMap.get("basicinfo"));
            fund.setSpouseId("11".equals(fund.getSpouseId()) ? "11" : idMap.get(fund.getSpouseId()));
            fund.setShare(null);
            fund.setMarketValue(null);
        }
        funds = funds.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setFundList(funds);

        // 境外基金
        List<IOverseasFundPojo> overseasFunds = copyInfo.getOverseasFundList();
        for (IOverseasFundPojo overseasFund : overseasFunds) {
            String id = GuidUtil.get();
            overseasFund.setId(id);
            overseasFund.setBasicinfoId(idMap.get("basicinfo"));
            overseasFund.setSpouseId("11".equals(overseasFund.getSpouseId()) ? "11" : idMap.get(overseasFund.getSpouseId()));
            overseasFund.setQuantity(null);
            overseasFund.setMarketValue(null);
            overseasFund.setRmb(null);
        }
        overseasFunds = overseasFunds.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setOverseasFundList(overseasFunds);

        // 保险（国内）
        List<IInsurancePojo> insurances = copyInfo.getIInsuranceList();
        for (IInsurancePojo insurance : insurances) {
            String id = GuidUtil.get();
            insurance.setId(id);
            insurance.setBasicinfoId(idMap.get("basicinfo"));
            insurance.setSpouseId("11".equals(insurance.getSpouseId()) ? "11" : idMap.get(insurance.getSpouseId()));

            insurance.setPremium(null);
        }
        insurances = insurances.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setIInsuranceList(insurances);

        // 保险（境外）
        List<IOverseasInsurancePojo> overseasInsurances = copyInfo.getOverseasInsuranceList();
        for (IOverseasInsurancePojo overseasInsurance : overseasInsurances) {
            String id = GuidUtil.get();
            overseasInsurance.setId(id);
            overseasInsurance.setBasicinfoId(idMap.get("basicinfo"));
            overseasInsurance.setSpouseId("11".equals(overseasInsurance.getSpouseId()) ? "11" : idMap.get(overseasInsurance.getSpouseId()));
            overseasInsurance.setInvestment(null);
            overseasInsurance.setRmb(null);
        }
        overseasInsurances = overseasInsurances.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setOverseasInsuranceList(overseasInsurances);

        // 投资企业
        List<IBusinessPojo> businesses = copyInfo.getBusinessList();
        for (IBusinessPojo business : businesses) {
            String id = GuidUtil.get();
            business.setId(id);
            business.setBasicinfoId(idMap.get("basicinfo"));
            business.setSpouseId("11".equals(business.getSpouseId()) ? "11" : idMap.get(business.getSpouseId()));
        }
        businesses = businesses.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setBusinessList(businesses);

        // 投资企业代持
        List<IAgencyBusinessPojo> agencyBusinesses = copyInfo.getAgencyBusinessList();
        for (IAgencyBusinessPojo agencyBusiness : agencyBusinesses) {
            String id = GuidUtil.get();
            agencyBusiness.setId(id);
            agencyBusiness.setBasicinfoId(idMap.get("basicinfo"));
            agencyBusiness.setSpouseId("11".equals(agencyBusiness.getSpouseId()) ? "11" : idMap.get(agencyBusiness.getSpouseId()));
        }
        agencyBusinesses = agencyBusinesses.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setAgencyBusinessList(agencyBusinesses);

        // 涉证券期货企业
        List<IStockBusinessPojo> stockBusinesses = copyInfo.getStockBusinessList();
        for (IStockBusinessPojo stockBusiness : stockBusinesses) {
            String id = GuidUtil.get();
            stockBusiness.setId(id);
            stockBusiness.setBasicinfoId(idMap.get("basicinfo"));
            stockBusiness.setSpouseId("11".equals(stockBusiness.getSpouseId()) ? "11" : idMap.get(stockBusiness.getSpouseId()));
        }
        stockBusinesses = stockBusinesses.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setStockBusinessList(stockBusinesses);

        // 存款（境外）
        List<IOverseasDepositPojo> overseasDeposits = copyInfo.getOverseasDepositList();
        for (IOverseasDepositPojo overseasDeposit : overseasDeposits) {
            String id = GuidUtil.get();
            overseasDeposit.setId(id);
            overseasDeposit.setBasicinfoId(idMap.get("basicinfo"));
            // Unlike the lists above, "11" is not passed through here. Deposits owned by "11" map
            // to null and are dropped with the other uncopied owners.
            overseasDeposit.setSpouseId(idMap.get(overseasDeposit.getSpouseId()));
            overseasDeposit.setSumMoney(null);
            overseasDeposit.setRmb(null);
        }
        overseasDeposits = overseasDeposits.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setOverseasDepositList(overseasDeposits);

        // 其他事项
        IOtherMattersPojo otherMatters = copyInfo.getOtherMattersPojo();
        // The report always gets an other-matters record: either the copied one or a new empty
        // one, both with a new id.
        if (null == otherMatters) {
            otherMatters = new IOtherMattersPojo();
        }
        otherMatters.setId(GuidUtil.get());
        otherMatters.setBasicinfoId(idMap.get("basicinfo"));
        report.setOtherMattersPojo(otherMatters);

        // These four lists are copied only when hasDuly is true. They keep their source ids, and
        // only their basicinfo link is changed. An empty or null list leaves the report's current
        // list unchanged.
        if (copyInfo.isHasDuly()) {
            // 身体情况
            List<IBodyStatusPojo> bodyStatusList = copyInfo.getBodyStatusList();
            if (CollectionUtil.isNotEmpty(bodyStatusList)) {
                bodyStatusList.stream().forEach(x -> x.setBasicinfoId(idMap.get("basicinfo")));
                report.setBodyStatusList(bodyStatusList);
            }

            // 刑事处罚
            List<ICriminalPojo> criminalList = copyInfo.getCriminalList();
            if (CollectionUtil.isNotEmpty(criminalList)) {
                criminalList.stream().forEach(x -> {
                    x.setBasicinfoId(idMap.get("basicinfo"));
                    // A criminal record whose spouse was not copied keeps the record but gets a
                    // null spouseId.
                    x.setSpouseId(idMap.get(x.getSpouseId()));
                });
                report.setCriminalList(criminalList);
            }

            // 出国（境）情况
            List<IAbroadPojo> abroadList = copyInfo.getAbroadList();
            if (CollectionUtil.isNotEmpty(abroadList)) {
                abroadList.stream().forEach(x -> x.setBasicinfoId(idMap.get("basicinfo")));
                report.setAbroadList(abroadList);
            }

            // 因私护照
            List<IPassportPojo> passportList = copyInfo.getPassportList();
            if (CollectionUtil.isNotEmpty(passportList)) {
                passportList.stream().forEach(x -> x.setBasicinfoId(idMap.get("basicinfo")));
                report.setPassportList(passportList);
            }
        }
    }

}
