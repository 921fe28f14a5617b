/*
 * Checks a duty report held in the shared DulyReportPojo instance for items whose key dates lie 30
 * or more days from the report date, and writes the result back onto that instance. checkOverdue
 * reads the report date and walks each item's entries through isOverdue. It collects at most one
 * label per item, then creates or updates the DulyOverdue record with the basic-info id and an
 * overdue flag. It returns an HTML prompt listing the late items, or an empty string when nothing
 * is late or an overdue reason is already filled in. The report object must be loaded with data
 * before checkOverdue is called.
 */
package com.talnonor.zzbeditor.controller.duly;

import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroadNo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAgencyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyCriminal;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyCriminalResult;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmigrate;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmploy;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyFamilyChange;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyFirstMatter;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyHonor;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyInstigate;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyIntermarryFs;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyIntermarryHmt;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyInvitation;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyLoseTrust;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMarriage;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMediaInterview;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyNoMatter;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyOverdue;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassport;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassportNo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySeriousIllness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySocialAccount;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStationedAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStockBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyWorkAvoid;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.DomUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds no data besides the fixed threshold; everything is read from and written to
 * DulyReportPojo, so a new controller can be used for each check.
 */
public class DulyOverdueController {

    /**
     * Threshold in days at or above which an item counts as overdue. The prompt text in
     * checkOverdue hard-codes 30 as well, so both must be changed together.
     */
    private final int checkDays = 30;

    /**
     * 判断是否逾期
     */
    public boolean isOverdue(Date reportDate, Date testDate) {
        // An item with no date recorded is never reported as overdue, so blank optional dates
        // produce no prompt.
        if (testDate == null) {
            return false;
        }
        // The item date is passed first and the report date second, and every check in
        // checkOverdue relies on this same order.
        long days = DateUtils.daysBetween(testDate, reportDate);
        // The bound is inclusive: with checkDays at 30, a count of 30 is overdue while 29 is not.
        return days >= checkDays;
    }

    /**
     * 获取逾期情况
     */
    public String checkOverdue() {
        // The check reads from, and later writes to, this shared report object, so it sees
        // whatever data has been entered into it at call time.
        DulyReportPojo instance = DulyReportPojo.getInstance();
        // Every item is measured against this one date. getDulyBasicInfo must return a non-null
        // object here and again when the id is copied near the end.
        Date reportDate = instance.getDulyBasicInfo().getReportDate();

        // Holds one label per late item, in the fixed order of the checks below; that order is
        // also the order shown in the prompt.
        List<String> messageList = new ArrayList<>();

        // 第1项
        DulyMarriage dulyMarriage = instance.getDulyMarriage();
        // Marriage change is a single object rather than a list, so only a null check is needed
        // before testing its date.
        if (dulyMarriage != null) {
            if (isOverdue(reportDate, dulyMarriage.getChangeDate())) {
                messageList.add("第1项“本人婚姻变化”情况");
            }
        }

        // 第2项
        List<DulyFamilyChange> dulyFamilyChangeList = instance.getDulyFamilyChangeList();
        // The list is used without a null check, so the getter must return a list, possibly empty.
        // The size test is only a shortcut, because an empty list would skip the loop anyway; the
        // same holds for every list below.
        if (dulyFamilyChangeList.size() > 0) {
            for (DulyFamilyChange dto : dulyFamilyChangeList) {
                // Entries that DomUtils.objectIsNull flags are passed over rather than checked, so
                // they can never add a label.
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                if (isOverdue(reportDate, dto.getChangeDate())) {
                    messageList.add("第2项“家庭成员变化”情况");
                    // Stops at the first late entry, so the item label appears once however many
                    // entries are late. Every list below repeats this pattern.
                    break;
                }
            }
        }

        // 第3-1项
        List<DulyIntermarryFs> dulyIntermarryFsList = instance.getDulyIntermarryFsList();
        if (dulyIntermarryFsList.size() > 0) {
            for (DulyIntermarryFs dto : dulyIntermarryFsList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                // Intermarriage entries are judged by their registration date only.
                if (isOverdue(reportDate, dto.getRegisterDate())) {
                    messageList.add("第3-1项“外国人通婚”情况");
                    break;
                }
            }
        }

        // 第3-2项
        List<DulyIntermarryHmt> dulyIntermarryHmtList = instance.getDulyIntermarryHmtList();
        if (dulyIntermarryHmtList.size() > 0) {
            for (DulyIntermarryHmt dto : dulyIntermarryHmtList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                if (isOverdue(reportDate, dto.getRegisterDate())) {
                    messageList.add("第3-2项“港澳台通婚”情况");
                    break;
                }
            }
        }

        // 第4-1项
        List<DulyAbroadNo> dulyAbroadNoList = instance.getDulyAbroadNoList();
        if (dulyAbroadNoList.size() > 0) {
            for (DulyAbroadNo dto : dulyAbroadNoList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                // Document entries are judged by their issue date.
                if (isOverdue(reportDate, dto.getIssueDate())) {
                    messageList.add("第4-1项“出国证件”情况");
                    break;
                }
            }
        }

        // 第4-2项
        List<DulyAbroad> dulyAbroadList = instance.getDulyAbroadList();
        if (dulyAbroadList.size() > 0) {
            for (DulyAbroad dto : dulyAbroadList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                // Travel records are judged by getEndDate, not by any start date.
                if (isOverdue(reportDate, dto.getEndDate())) {
                    messageList.add("第4-2项“出国记录”情况");
                    break;
                }
            }
        }

        // 第4-3项
        List<DulyPassportNo> dulyPassportNoList = instance.getDulyPassportNoList();
        if (dulyPassportNoList.size() > 0) {
            for (DulyPassportNo dto : dulyPassportNoList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                if (isOverdue(reportDate, dto.getIssueDate())) {
                    messageList.add("第4-3项“出境证件”情况");
                    break;
                }
            }
        }

        // 第4-4项
        List<DulyPassport> dulyPassportList = instance.getDulyPassportList();
        if (dulyPassportList.size() > 0) {
            for (DulyPassport dto : dulyPassportList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                if (isOverdue(reportDate, dto.getEndDate())) {
                    messageList.add("第4-4项“出境记录”情况");
                    break;
                }
            }
        }

        // 第5-1项
        List<DulyEmigrate> dulyEmigrateList = instance.getDulyEmigrateList();
        if (dulyEmigrateList.size() > 0) {
            for (DulyEmigrate dto : dulyEmigrateList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                // Both emigration lists use the same getEmigDate field, but each adds its own
                // label.
                if (isOverdue(reportDate, dto.getEmigDate())) {
                    messageList.add("第5-1项“移居国境外”情况");
                    break;
                }
            }
        }

        // 第5-2项
        List<DulyStationedAbroad> dulyStationedAbroadList = instance.getDulyStationedAbroadList();
        if (dulyStationedAbroadList.size() > 0) {
            for (DulyStationedAbroad dto : dulyStationedAbroadList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                if (isOverdue(reportDate, dto.getEmigDate())) {
                    messageList.add("第5-2项“长住国境外”情况");
                    break;
                }
            }
        }

        // 第6项
        List<DulyEmploy> dulyEmployList = instance.getDulyEmployList();
        if (dulyEmployList.size() > 0) {
            for (DulyEmploy dto : dulyEmployList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                if (isOverdue(reportDate, dto.getChangeDate())) {
                    messageList.add("第6项“国境外从业”情况");
                    break;
                }
            }
        }

        // 第7-1项
        List<DulyBusiness> dulyBusinessList = instance.getDulyBusinessList();
        if (dulyBusinessList.size() > 0) {
            for (DulyBusiness dto : dulyBusinessList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                // Investment entries carry two dates, tested in order. The first late date adds
                // the label and ends the loop, so the item is reported once even if both dates are
                // late.
                if (isOverdue(reportDate, dto.getChangeDate())) {
                    messageList.add("第7-1项“投资企业”情况");
                    break;
                }
                // Reached only when the change date above is not late, which includes a missing
                // change date.
                if (isOverdue(reportDate, dto.getPositionDate())) {
                    messageList.add("第7-1项“投资企业”情况");
                    break;
                }
            }
        }

        // 第7-2项
        List<DulyAgencyBusiness> dulyAgencyBusinessList = instance.getDulyAgencyBusinessList();
        if (dulyAgencyBusinessList.size() > 0) {
            for (DulyAgencyBusiness dto : dulyAgencyBusinessList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                if (isOverdue(reportDate, dto.getChangeDate())) {
                    messageList.add("第7-2项“投资有偿中介机构”情况");
                    break;
                }
                // Same two-date rule as item 7-1, with the entry date as the second test.
                if (isOverdue(reportDate, dto.getEntryDate())) {
                    messageList.add("第7-2项“投资有偿中介机构”情况");
                    break;
                }
            }
        }

        // 第7-3项
        List<DulyStockBusiness> dulyStockBusinessList = instance.getDulyStockBusinessList();
        if (dulyStockBusinessList.size() > 0) {
            for (DulyStockBusiness dto : dulyStockBusinessList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                // Three dates are tested for each fund entry, and any one late date is enough to
                // report the item.
                if (isOverdue(reportDate, dto.getSignDate())) {
                    messageList.add("第7-3项“投资私募股权基金”情况");
                    break;
                }
                if (isOverdue(reportDate, dto.getPaidDate())) {
                    messageList.add("第7-3项“投资私募股权基金”情况");
                    break;
                }
                if (isOverdue(reportDate, dto.getPositionDate())) {
                    messageList.add("第7-3项“投资私募股权基金”情况");
                    break;
                }
            }
        }

        // 第8项
        List<DulyWorkAvoid> dulyWorkAvoidList = instance.getDulyWorkAvoidList();
        if (dulyWorkAvoidList.size() > 0) {
            for (DulyWorkAvoid dto : dulyWorkAvoidList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                if (isOverdue(reportDate, dto.getChangeDate())) {
                    messageList.add("第8项“应当回避”情况");
                    break;
                }
            }
        }

        // 第9项
        List<DulySeriousIllness> dulySeriousIllnessList = instance.getDulySeriousIllnessList();
        if (dulySeriousIllnessList.size() > 0) {
            for (DulySeriousIllness dto : dulySeriousIllnessList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                if (isOverdue(reportDate, dto.getIllnessDate())) {
                    messageList.add("第9项“重大疾病”情况");
                    break;
                }
            }
        }

        // 第10项
        List<DulyCriminal> dulyCriminalList = instance.getDulyCriminalList();
        if (dulyCriminalList.size() > 0) {
            for (DulyCriminal dto : dulyCriminalList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                // This item is judged by its investigation date rather than a change date.
                if (isOverdue(reportDate, dto.getInvestigateDate())) {
                    messageList.add("第10项“刑事留置”情况");
                    break;
                }
            }
        }

        // 第11项
        List<DulyCriminalResult> dulyCriminalResultList = instance.getDulyCriminalResultList();
        if (dulyCriminalResultList.size() > 0) {
            for (DulyCriminalResult dto : dulyCriminalResultList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                if (isOverdue(reportDate, dto.getChangeDate())) {
                    messageList.add("第11项“谈话询问讯问”情况");
                    break;
                }
            }
        }

        // 第12项
        List<DulyLoseTrust> dulyLoseTrustList = instance.getDulyLoseTrustList();
        if (dulyLoseTrustList.size() > 0) {
            for (DulyLoseTrust dto : dulyLoseTrustList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                if (isOverdue(reportDate, dto.getChangeDate())) {
                    messageList.add("第12项“失信被执行人”情况");
                    break;
                }
            }
        }

        // 第13项
        List<DulySocialAccount> dulySocialAccountList = instance.getDulySocialAccountList();
        if (dulySocialAccountList.size() > 0) {
            for (DulySocialAccount dto : dulySocialAccountList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                // Social accounts are judged by their use date.
                if (isOverdue(reportDate, dto.getUseDate())) {
                    messageList.add("第13项“国境外社交账号”情况");
                    break;
                }
            }
        }

        // 第14项
        List<DulyNoMatter> dulyNoMatterList = instance.getDulyNoMatterList();
        if (dulyNoMatterList.size() > 0) {
            for (DulyNoMatter dto : dulyNoMatterList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                if (isOverdue(reportDate, dto.getChangeDate())) {
                    messageList.add("第14项“其他事项”情况");
                    break;
                }
            }
        }

        // 国境外媒体采访
        List<DulyMediaInterview> dulyMediaInterviewList = instance.getDulyMediaInterviewList();
        if (dulyMediaInterviewList.size() > 0) {
            for (DulyMediaInterview dto : dulyMediaInterviewList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                if (isOverdue(reportDate, dto.getChangeDate())) {
                    // From here on the labels restart at 第1项 for a second group of items, so two
                    // labels can share a number and differ only in name.
                    messageList.add("第1项“国境外媒体采访”情况");
                    break;
                }
            }
        }

        // 国境外荣誉礼品
        List<DulyHonor> dulyHonorList = instance.getDulyHonorList();
        if (dulyHonorList.size() > 0) {
            for (DulyHonor dto : dulyHonorList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                if (isOverdue(reportDate, dto.getChangeDate())) {
                    messageList.add("第2项“国境外荣誉礼品”情况");
                    break;
                }
            }
        }

        // 国境外活动
        List<DulyInvitation> dulyInvitationList = instance.getDulyInvitationList();
        if (dulyInvitationList.size() > 0) {
            for (DulyInvitation dto : dulyInvitationList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                if (isOverdue(reportDate, dto.getChangeDate())) {
                    messageList.add("第3项“国境外活动”情况");
                    break;
                }
            }
        }

        // 国境外拉拢策反
        List<DulyInstigate> dulyInstigateList = instance.getDulyInstigateList();
        if (dulyInstigateList.size() > 0) {
            for (DulyInstigate dto : dulyInstigateList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                if (isOverdue(reportDate, dto.getChangeDate())) {
                    messageList.add("第4项“国境外拉拢策反”情况");
                    break;
                }
            }
        }

        // 其他事项
        List<DulyFirstMatter> dulyFirstMatterList = instance.getDulyFirstMatterList();
        if (dulyFirstMatterList.size() > 0) {
            for (DulyFirstMatter dto : dulyFirstMatterList) {
                if (DomUtils.objectIsNull(dto)) {
                    continue;
                }
                if (isOverdue(reportDate, dto.getChangeDate())) {
                    // This label and the 第14项 label both name 其他事项. They come from different lists
                    // and are told apart only by their numbers.
                    messageList.add("第5项“其他事项”情况");
                    break;
                }
            }
        }

        // 写入逾期状态
        DulyOverdue dulyOverdue = instance.getDulyOverdue();
        // Creates and attaches a DulyOverdue record on first use, so later reads of the instance
        // find the flag even when nothing is late.
        if (dulyOverdue == null) {
            dulyOverdue = new DulyOverdue();
            instance.setDulyOverdue(dulyOverdue);
        }
        // Links the record to the current basic info on every run, replacing any earlier id.
        dulyOverdue.setBasicinfoId(instance.getDulyBasicInfo().getId());

        if (messageList.size() == 0) {
            // With no late items the flag is cleared to an empty string, not null, and no prompt
            // is returned.
            dulyOverdue.setOverdueState("");
            return "";
        } else {
            // The flag is set to "1" before the reason check, so the record stays marked overdue
            // even when the method then returns an empty prompt.
            dulyOverdue.setOverdueState("1");
            // 已填写逾期情况说明时不返回提示信息
            if (StringUtils.isNotEmpty(dulyOverdue.getOverdueReason())) {
                return "";
            } else {
                // A reason that is null or empty counts as not filled in, so the prompt is built
                // here.
                StringBuffer sb = new StringBuffer();
                for (String m : messageList) {
                    // Each label is followed by a full-width comma and an HTML line break, so the
                    // text is meant for an HTML-capable display. With two late items the body
                    // reads label1，<br />label2，<br /> before the closing request.
                    sb.append(m).append("，<br />");
                }
                // The 30 in this text is a literal and does not follow checkDays.
                return "以下事项未在30日内报告：<br />" + sb.toString() + "请填写逾期情况说明。";
            }
        }
    }
}
