/*
 * Holds static validators for passport rows. Most read the abroadNoList of InputSupplyReportPojo,
 * and cardNoCheck4 reads the list in DulyReportPojo. Each returns an empty string when the check
 * passes, or a message to display. The date checks convert stored dates with
 * PojoUtils.localDateToDate and skip rows that lack a date. issueDate4 compares a passport's
 * validity span with the trip list from the same singleton. custodianIsRequired decides from the
 * safekeep code whether the custodian field is still missing.
 */
package com.talnonor.zzbeditor.components.supply.abroadno;

import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroadNo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 出国(境)证件种类增行验证
 *
 */
public class CheckAbroadNo {

    /**
     * 验证1 验证护照号长度
     *
     * @param cardNo
     * @return
     */
    public static String cardNoCheck1(String cardNo) {
        // An empty number passes, and lengths 1 to 8 fail; for example, an 8-character number
        // returns the message.
        if (cardNo.length() < 9 && cardNo.length() != 0) {
            return "护照号不能少于9位，\n请检查是否正确";
        }
        return "";
    }


    /**
     * 验证2 验证证件号码是否重复
     *
     * @param cardNo
     * @return
     */
    public static String cardNoCheck2(String cardNo) {

        // Numbers shorter than 9 characters, including empty ones, skip the duplicate search and
        // are left to cardNoCheck1.
        if(cardNo.length() < 9){
            return "";
        }

        List<IAbroadNoPojo> list = InputSupplyReportPojo.getInstance().getAbroadNoList();

        for (IAbroadNoPojo abroadNoPojo : list) {
            if (cardNo.equals(abroadNoPojo.getCardNo())) {
                return "当前报告验证证件号码重复";
            }
        }

        return "";
    }

    /**
     * 验证3 验证证件号码是否与其它行重复
     *
     * @param index
     * @return
     */
    public static String cardNoCheck3(int index) {
        List<IAbroadNoPojo> list = InputSupplyReportPojo.getInstance().getAbroadNoList();

        // The number is read from the stored row, so the edit must already be written to the list
        // before this is called.
        String cardNo = list.get(index).getCardNo();

        // 当前cardNo为空则返回无错误
        if (StringUtils.isBlank(cardNo))  {
            return "";
        }

        // The row's own index is skipped so it is not matched against itself; the first other row
        // with an equal number ends the search.
        for ( int i = 0; i < list.size(); i++) {
            IAbroadNoPojo abroadNoPojo = list.get(i);

            if (i == index) {
                continue;
            }

            if (cardNo.equals(abroadNoPojo.getCardNo())) {
                return "当前报告验证证件号码重复";
            }
        }

        return "";
    }
    
    /**
     * 验证4 验证证件号码是否与其它行重复
     *
     * @param index
     * @return
     */
    public static String cardNoCheck4(int index) {
        List<DulyAbroadNo> list = DulyReportPojo.getInstance().getDulyAbroadNoList();

        // Works the same way as cardNoCheck3, but over the DulyReportPojo list.
        String cardNo = list.get(index).getCardNo();

        // 当前cardNo为空则返回无错误
        if (StringUtils.isBlank(cardNo))  {
            return "";
        }

        for ( int i = 0; i < list.size(); i++) {
            DulyAbroadNo abroadNoPojo = list.get(i);

            if (i == index) {
                continue;
            }

            if (cardNo.equals(abroadNoPojo.getCardNo())) {
                return "当前报告验证证件号码重复";
            }
        }

        return "";
    }

    /**
     * 验证4 验证第1项出国（境）证照信息中的【签发日期】，需比【有效期】小5年
     *
     * @param index
     * @return
     */
    public static String issueDate1(int index) {
        List<IAbroadNoPojo> list = InputSupplyReportPojo.getInstance().getAbroadNoList();

        IAbroadNoPojo abroadNoPojo = list.get(index);

        Object cardType = abroadNoPojo.getValidityDate();

        if (abroadNoPojo.getIssueDate() == null || abroadNoPojo.getValidityDate() == null) {
            return "";
        }

        LocalDate sDate = PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
        LocalDate eDate = PojoUtils.localDateToDate(abroadNoPojo.getValidityDate());

        // Example: issue date 2020-03-01 plus five years is 2025-03-01, so a validity date on or
        // before that fails and 2025-03-02 passes.
        sDate = sDate.plusYears(5);

        if (!sDate.isBefore(eDate)) {
            return "护照有效期小于5年，请确认\n是否填写正确";
        }

        return "";
    }

    /**
     * 验证5 验证第1项出国（境）证照信息中的【签发日期】，应小于填报日期。
     *
     * @param index
     * @return
     */
    public static String issueDate2(int index) {
        List<IAbroadNoPojo> list = InputSupplyReportPojo.getInstance().getAbroadNoList();

        IAbroadNoPojo abroadNoPojo = list.get(index);

        Object cardType = abroadNoPojo.getValidityDate();

        if (abroadNoPojo.getIssueDate() == null || abroadNoPojo.getValidityDate() == null) {
            return "";
        }

        LocalDate sDate = PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
        // Uses today's date from the system clock in the default time zone; an issue date of today
        // is rejected because isBefore is strict.
        LocalDate eDate = LocalDate.now();

        if (!sDate.isBefore(eDate)) {
            return "签发日期不能大于当前填报日期";
        }

        return "";
    }

    /**
     * 验证5 验证第1项出国（境）证照信息中的【签发日期】，应小于填报日期。
     *
     * @param sDate
     * @return
     */
    public static String issueDate2(LocalDate sDate) {
        // 签发日期应小于当前日期
        LocalDate eDate = LocalDate.now();
        // sDate must be non-null, or this call throws NullPointerException.
        if (!sDate.isBefore(eDate)) {
            return "签发日期不能大于当前填报日期";
        }

        return "";
    }



    /**
     * 验证6 验证第1项出国（境）证照信息中的【签发日期】，应小于【有效期】。
     *
     * @param index
     * @return
     */
    public static String issueDate3(int index) {
        List<IAbroadNoPojo> list = InputSupplyReportPojo.getInstance().getAbroadNoList();

        IAbroadNoPojo abroadNoPojo = list.get(index);

        Object cardType = abroadNoPojo.getValidityDate();

        if (abroadNoPojo.getIssueDate() == null || abroadNoPojo.getValidityDate() == null) {
            return "";
        }

        LocalDate sDate = PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
        LocalDate eDate = PojoUtils.localDateToDate(abroadNoPojo.getValidityDate());

        if (!sDate.isBefore(eDate)) {
            return "证件有效期应大于\n签发日期";
        }

        return "";
    }

    /**
     * 验证8 验证第1项出国（境）证照信息中【签发日期】至【有效期】的区间，不能与出国境情况的起止日期区间重叠。
     * @param index
     * @return
     */
    public static String issueDate4(int index) {
        List<IAbroadNoPojo> list = InputSupplyReportPojo.getInstance().getAbroadNoList();

        IAbroadNoPojo abroadNoPojo = list.get(index);

        List<IAbroadPojo> abroadPojos = InputSupplyReportPojo.getInstance().getAbroadList();

        // When there are no trips, this check passes before the passport dates are even read.
        if (abroadPojos.size() == 0) {
            return "";
        }

        if (abroadNoPojo.getIssueDate() == null || abroadNoPojo.getValidityDate() == null) {
            return "";
        }

        LocalDate sDate = PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
        LocalDate eDate = PojoUtils.localDateToDate(abroadNoPojo.getValidityDate());

        for (IAbroadPojo abroadPojo : abroadPojos) {
            // Trips that lack a start or end date are ignored.
            if (abroadPojo.getStartDate() == null || abroadPojo.getEndDate() == null ) {
                continue;
            }

            LocalDate asDate = PojoUtils.localDateToDate(abroadPojo.getStartDate());
            LocalDate aeDate = PojoUtils.localDateToDate(abroadPojo.getEndDate());

            // Overlap is decided by DateUtils.hasOverlap on the passport span and the trip span;
            // the first overlapping trip returns the message.
            if(DateUtils.hasOverlap(sDate, eDate, asDate, aeDate)){
                return "第3项.出国情况中使用此护照的出国起止日期不正确，\r\n请先维护第3项.出国情况中的信息。";
            }
        }

        return "";
    }

    /**
     * 验证签发日期
     *
     * @param sDate
     */
    public static void issueDateMessageCheck(LocalDate sDate) {
        // 签发日期应小于填报日期
        String msg = CheckAbroadNo.issueDate2(sDate);

        if (!StringUtils.isBlank(msg)) {

        }
    }

    /***
     * 判断监管人是否必填
     *
     * @param obj 目标对象
     */
    public static Boolean custodianIsRequired(Object obj) {
        // Returns true only when the safekeep code is "01" and the custodian is blank, or when the
        // argument is not an IAbroadNoPojo (including null). For example, code "01" with a
        // custodian of spaces gives true, and code "02" gives false whatever the custodian.
        if (obj instanceof IAbroadNoPojo) {
            IAbroadNoPojo abroadNo = (IAbroadNoPojo) obj;
            if (!"01".equals(abroadNo.getSafekeep())) {
                return false;
            } else {
                if (!StringUtils.isBlank(abroadNo.getCustodian())) {// 监管人
                    return false;
                }
            }
        }
        return true;
    }
}
