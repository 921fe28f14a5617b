/*
 * Static checks for the investment-business sections, items 7-1 and 7-2, reading the
 * DulyReportPojo singleton. The single-field checks take any object and return true only when it
 * is a DulyBusiness whose holding or position state is "1" while the value that state requires is
 * missing; any other object gives false. sameCreditCode looks through both business lists for
 * another row with the same name, relation and credit code, shows one prompt naming the items
 * where it was found, and returns whether a match exists. standardAffirmCheck combines the job
 * level from basic info with the level list.
 */
package com.talnonor.zzbeditor.listener.duly.business;

import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAgencyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBusiness;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DulyBusinessCheck {

    /**
     * 需要填写规范申报认定情况的职务层级集合<br>
     * <p>
     * [6501, 6502, 6521, 6522, 6201, 6202, 6211, 6212, 6221, 6222, 6401, 6402,
     * 6411, 6421, 6422, 6431, 6432]
     */
    public static List<String> upTingJoblevelList() {
        // Builds a new list of 17 codes on every call; callers here only test membership.
        List<String> list = new ArrayList<>();
        list.add("6501");
        list.add("6502");
        list.add("6521");
        list.add("6522");

        list.add("6201");
        list.add("6202");
        list.add("6211");
        list.add("6212");
        list.add("6221");
        list.add("6222");

        list.add("6401");
        list.add("6402");
        list.add("6411");
        list.add("6421");
        list.add("6422");
        list.add("6431");
        list.add("6432");
        return list;
    }

    /**
     * 持股状态为"1"时，个人实缴出资额为空则返回true
     */
    public static Boolean receivedCapitalCheck(Object o) {
        if (o instanceof DulyBusiness) {
            DulyBusiness oo = (DulyBusiness) o;
            // Only a null amount counts as missing, so an amount of zero passes.
            if ((oo.getReceivedCapital() == null) && "1".equals(oo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 任职状态为"1"时，任职日期为空则返回true
     */
    public static Boolean positionDateMonthCheck(Object o) {
        if (o instanceof DulyBusiness) {
            DulyBusiness oo = (DulyBusiness) o;
            // Keyed on positionState, unlike the amount checks, which use shareholderState.
            if ((oo.getPositionDate() == null) && "1".equals(oo.getPositionState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 任职状态为"1"时，任职情况为空则返回true
     */
    public static Boolean positionCheck(Object o) {
        if (o instanceof DulyBusiness) {
            DulyBusiness oo = (DulyBusiness) o;
            // isEmpty treats both null and "" as missing, whereas the other field checks only test
            // for null.
            if (StringUtils.isEmpty(oo.getPosition()) && "1".equals(oo.getPositionState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 持股状态为"1"时，变动日期为空则返回true
     */
    public static Boolean changeDateMonthCheck(Object o) {
        if (o instanceof DulyBusiness) {
            DulyBusiness oo = (DulyBusiness) o;
            if ((oo.getChangeDate() == null) && "1".equals(oo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 持股状态为"1"时，认缴出资额为空则返回true
     */
    public static Boolean personalCapitalCheck(Object o) {
        if (o instanceof DulyBusiness) {
            DulyBusiness oo = (DulyBusiness) o;
            if ((oo.getPersonalCapital() == null) && "1".equals(oo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 持股状态为"1"时，出资比例为空则返回true
     */
    public static Boolean proportionCheck(Object o) {
        if (o instanceof DulyBusiness) {
            DulyBusiness oo = (DulyBusiness) o;
            if ((oo.getProportion() == null) && "1".equals(oo.getShareholderState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查第7-1项中指定行的企业是否已重复填报
     *
     * @param index 行号
     */
    public static void sameCreditCode71(int index) {
        List<DulyBusiness> businessList = DulyReportPojo.getInstance().getDulyBusinessList();
        // A null list or an index past its end skips the check with no prompt; the boolean from
        // sameCreditCode is not used here.
        if (businessList == null || businessList.size() <= index) {
            return;
        }
        DulyBusiness businessPojo = businessList.get(index);
        sameCreditCode(businessPojo.getName(), businessPojo.getRelation(), businessPojo.getCreditCode(), index, "7-1");
        return;
    }

    /**
     * 检查第7-2项中指定行的企业是否已重复填报
     *
     * @param index 行号
     */
    public static void sameCreditCode72(int index) {
        List<DulyAgencyBusiness> agencyBusinessList = DulyReportPojo.getInstance().getDulyAgencyBusinessList();
        if (agencyBusinessList == null || agencyBusinessList.size() <= index) {
            return;
        }
        DulyAgencyBusiness agencyBusinessPojo = agencyBusinessList.get(index);
        sameCreditCode(agencyBusinessPojo.getName(), agencyBusinessPojo.getRelation(), agencyBusinessPojo.getCreditCode(), index, "7-2");
        return;
    }

    /**
     * 同一投资企业模块中同一公司，同一投资关系，同一社会信用代码/工商注册号只能填报一次:<br>
     * 涉及事项【7-1和7-2】
     *
     * @param name       投资企业名称
     * @param relation   投资关系
     * @param creditCode 投资企业统一社会信用代码/注册号
     * @param matter     事项
     */
    public static boolean sameCreditCode(String name, String relation, String creditCode, int index,
                                         String matter) {
        int error = 0;

        // If any of the three keys is empty, error stays 0 and the method returns false with no
        // prompt.
        if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(relation) && StringUtils.isNotEmpty(creditCode)) {
            // Both lists are iterated without a null check, so they must exist whenever all three
            // keys are filled.
            List<DulyBusiness> businessList = DulyReportPojo.getInstance().getDulyBusinessList();
            int i = 0;
            for (DulyBusiness b : businessList) {
                // Only the row being edited, in the list that matter names, is skipped; for
                // example, with matter "7-1" and index 2, business row 2 is skipped but agency row
                // 2 is still compared.
                if (i == index && "7-1".equals(matter)) {
                    i++;
                    continue;
                }
                if (name.equals(b.getName()) && relation.equals(b.getRelation())
                        && creditCode.equals(b.getCreditCode())) {
                    // The break limits each list to one share, so error ends as 1 (7-1 only), 2
                    // (7-2 only) or 3 (both).
                    error++;
                    break;
                }
                i++;
            }
            List<DulyAgencyBusiness> agencyBusinessList = DulyReportPojo.getInstance().getDulyAgencyBusinessList();
            int j = 0;
            for (DulyAgencyBusiness b : agencyBusinessList) {
                if (j == index && "7-2".equals(matter)) {
                    j++;
                    continue;
                }
                if (name.equals(b.getName()) && relation.equals(b.getRelation())
                        && creditCode.equals(b.getCreditCode())) {
                    error += 2;
                    break;
                }
                j++;
            }
        }

        String message = "";
        switch (error) {
            case 0:
                return false;
            case 1:
                message = "7-1";
                break;
            case 2:
                message = "7-2";
                break;
            case 3:
                message = "7-1、7-2";
                break;
        }
        // Reached only for error 1 to 3, so the method returns true after this prompt.
        TipsUtil.yellowGoodOption(
                name + "的企业在第" + message + "项已填报，请检查核对并选择其对应的事项录入，以免重复或错填。");
        return error != 0;
    }

    /**
     * 职务层级在upTingJoblevelList中且规范申报认定情况为空时返回true
     */
    public static Boolean standardAffirmCheck(Object o) {
        if (o instanceof DulyBusiness) {
            DulyBusiness oo = (DulyBusiness) o;
            // Basic info must be present; the rule applies only when its job level is set.
            String a0501B = DulyReportPojo.getInstance().getDulyBasicInfo().getA0501B();
            // True only when the level is one of the codes from upTingJoblevelList and the row's
            // standard-affirm text is null or empty, for example level "6501" with no text.
            if (StringUtils.isNotEmpty(a0501B) && StringUtils.isEmpty(oo.getStandardAffirm())
                    && upTingJoblevelList().contains(a0501B)) {
                return true;
            }
        }
        return false;
    }

}
