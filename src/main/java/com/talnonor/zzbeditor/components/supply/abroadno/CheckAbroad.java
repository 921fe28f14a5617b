/*
 * Holds instance validators for passport rows in the abroadNoList of the InputSupplyReportPojo
 * singleton. Each returns an empty string when the check passes, or a display message that may
 * contain line breaks. The index-based checks read the row at that index and pass quietly when
 * either its issue date or its validity date is missing. Stored dates are converted with
 * PojoUtils.localDateToDate before they are compared.
 */
package com.talnonor.zzbeditor.components.supply.abroadno;

import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;

public class CheckAbroad {

    /**
     * 验证1 验证证件号码的长度
     *
     * @param cardNo
     * @return String 错误信息
     */
    public String startDateCheck1(String cardNo) {
        // An empty number also fails, since its length 0 is below 9; a null argument throws
        // NullPointerException.
        if (cardNo.length() < 9) {
            return "护照号不能少于9位，\n请检查是否正确";
        }
        return "";
    }

    /**
     * 验证2 验证证件号码和已存在的号码是否重复
     *
     * @param cardNo
     * @return
     */
    public String cardNoCheck2(String cardNo) {
        List<IAbroadNoPojo> list = InputSupplyReportPojo.getInstance().getAbroadNoList();

        // Uses an exact, case-sensitive match against every stored row and returns at the first
        // hit.
        for (IAbroadNoPojo abroadNoPojo : list) {
            if (cardNo.equals(abroadNoPojo.getCardNo())) {
                return "当前报告验证证件号码重复";
            }
        }

        return "";
    }

    /**
     * 验证3 验证第1项出国（境）证照信息中的【签发日期】，需比【有效期】小5年
     *
     * @param index
     * @return
     */
    public String issueDate1(int index) {
        List<IAbroadNoPojo> list = InputSupplyReportPojo.getInstance().getAbroadNoList();

        // An index outside the list throws IndexOutOfBoundsException.
        IAbroadNoPojo abroadNoPojo = list.get(index);

        Object cardType = abroadNoPojo.getValidityDate();

        // A missing date is treated as valid, not as an error.
        if (abroadNoPojo.getIssueDate() == null || abroadNoPojo.getValidityDate() == null) {
            return "";
        }

        LocalDate sDate = PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
        LocalDate eDate = PojoUtils.localDateToDate(abroadNoPojo.getValidityDate());

        // Example: issue date 2020-03-01 becomes 2025-03-01, so a validity date of 2025-03-01
        // fails and 2025-03-02 passes; validity must be strictly more than five years after issue.
        sDate = sDate.plusYears(5);

        if (!sDate.isBefore(eDate)) {
            return "护照有效期小于5年，请确认\n是否填写正确";
        }

        return "";
    }

    /**
     * 验证4 验证第1项出国（境）证照信息中的【签发日期】，应小于填报日期。
     *
     * @param index
     * @return
     */
    public String issueDate2(int index) {
        List<IAbroadNoPojo> list = InputSupplyReportPojo.getInstance().getAbroadNoList();

        IAbroadNoPojo abroadNoPojo = list.get(index);

        Object cardType = abroadNoPojo.getValidityDate();

        // The validity date is required here too, even though only the issue date is compared
        // below.
        if (abroadNoPojo.getIssueDate() == null || abroadNoPojo.getValidityDate() == null) {
            return "";
        }

        LocalDate sDate = PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
        LocalDate eDate = LocalDate.now();

        // isBefore is strict, so an issue date equal to today is rejected as well.
        if (!sDate.isBefore(eDate)) {
            return "签发日期不能大于当前填报日期";
        }

        return "";
    }

    /**
     * 验证4 验证第1项出国（境）证照信息中的【签发日期】，应小于【有效期】。
     *
     * @param index
     * @return
     */
    public String issueDate3(int index) {
        List<IAbroadNoPojo> list = InputSupplyReportPojo.getInstance().getAbroadNoList();

        IAbroadNoPojo abroadNoPojo = list.get(index);

        Object cardType = abroadNoPojo.getValidityDate();

        if (abroadNoPojo.getIssueDate() == null || abroadNoPojo.getValidityDate() == null) {
            return "";
        }

        LocalDate sDate = PojoUtils.localDateToDate(abroadNoPojo.getIssueDate());
        LocalDate eDate = PojoUtils.localDateToDate(abroadNoPojo.getValidityDate());

        // Equal issue and validity dates are rejected.
        if (!sDate.isBefore(eDate)) {
            return "证件有效期应大于\n签发日期";
        }

        return "";
    }
}
