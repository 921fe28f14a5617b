/*
 * Detects whether the shared report in DulyReportPojo.getInstance() has changed since a snapshot,
 * and if so marks the report's check and export states. init takes a deep snapshot and resets the
 * check and export flags; callers then edit the report and call updateState, which compares
 * snapshot and live data section by section. On the first detected change, updateState writes 0
 * into the index data's check and export state for the report date, skipping either one whose flag
 * was raised by check() or export() since init. It then calls TaskUtil.writeSystemFile and drops
 * the snapshot. All state is static and shared, and clear resets it.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.entity.duly.DulyReportCopyPojo;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 更新数据状态的工具类
 * 在保存、删除等数据修改后，设置需要校验和重新导出
 */
public class UpdateDulyUtils {

    /**
     * Snapshot taken by init. While it is null, updateState does nothing and compare reports no
     * change.
     */
    private static DulyReportCopyPojo copyPojo;

    /**
     * Set by check() and reset by init and clear. While it is true, updateState leaves the check
     * state value untouched.
     */
    private static boolean check;

    /**
     * Set by export() and reset by init and clear. While it is true, updateState leaves the export
     * state value untouched.
     */
    private static boolean export;

    public static void clear() {
        copyPojo = null;
        check = false;
        export = false;
        LogUtils.debug("UpdateDulyUtils clear");
    }

    /**
     * 复制DulyReportPojo的值
     */
    public static void init() {
        DulyReportCopyPojo tempCopyPojo = new DulyReportCopyPojo();
        // copyProperties copies field values, so lists and nested objects would still be the live
        // report's instances. cloneByStream serializes and rebuilds the copy, so later edits to
        // the live report cannot alter the snapshot.
        BeanUtil.copyProperties(DulyReportPojo.getInstance(), tempCopyPojo);
        copyPojo = ObjectUtil.cloneByStream(tempCopyPojo);
        check = false;
        export = false;
    }

    public static void updateState(String type) {
        LogUtils.debug(type + " UpdateDulyUtils updateState,copyPojo is null?" + (copyPojo == null) + ",check=" + check + ",export=" + export);
        try {
            Thread.sleep(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a snapshot there is nothing to compare. This also turns repeated calls after a
        // detected change into no-ops until init runs again.
        if (copyPojo == null) {
            return;
        }
        boolean update = !UpdateDulyUtils.compare(type);
        if (update) {
            if (!check) {
                LogUtils.debug(type + " UpdateDulyUtils updateState update checkState");
                SystemDataPojo.getInstance().getIndexdata().setDulyCheckStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(), 0);
            }
            if (!export) {
                SystemDataPojo.getInstance().getIndexdata().setDulyExportStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(), 0);
            }
            TaskUtil.writeSystemFile(UpdateDulyUtils.class, "updateState");
            copyPojo = null;//数据更新后，清空copyPojo数据
        }
    }

    public static void check() {
        check = true;
    }

    public static void export() {
        export = true;
    }

    /**
     * Returns true when snapshot and live data are equal, or when there is no snapshot. Sections
     * are checked in a fixed order, basic info and marriage as single objects and the rest as
     * lists, and the first difference returns false without checking the rest.
     */
    public static boolean compare(String type) {
        if (copyPojo == null) {
            return true;
        }
        if (notEqualObject(copyPojo.getDulyBasicInfo(), DulyReportPojo.getInstance().getDulyBasicInfo())) {
            return false;
        }
        if (notEqualObject(copyPojo.getDulyMarriage(), DulyReportPojo.getInstance().getDulyMarriage())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyFamilyChangeList(), DulyReportPojo.getInstance().getDulyFamilyChangeList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyIntermarryFsList(), DulyReportPojo.getInstance().getDulyIntermarryFsList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyIntermarryHmtList(), DulyReportPojo.getInstance().getDulyIntermarryHmtList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyAbroadNoList(), DulyReportPojo.getInstance().getDulyAbroadNoList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyAbroadList(), DulyReportPojo.getInstance().getDulyAbroadList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyPassportNoList(), DulyReportPojo.getInstance().getDulyPassportNoList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyPassportList(), DulyReportPojo.getInstance().getDulyPassportList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyEmigrateList(), DulyReportPojo.getInstance().getDulyEmigrateList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyStationedAbroadList(), DulyReportPojo.getInstance().getDulyStationedAbroadList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyEmployList(), DulyReportPojo.getInstance().getDulyEmployList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyBusinessList(), DulyReportPojo.getInstance().getDulyBusinessList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyAgencyBusinessList(), DulyReportPojo.getInstance().getDulyAgencyBusinessList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyStockBusinessList(), DulyReportPojo.getInstance().getDulyStockBusinessList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyWorkAvoidList(), DulyReportPojo.getInstance().getDulyWorkAvoidList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulySeriousIllnessList(), DulyReportPojo.getInstance().getDulySeriousIllnessList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyCriminalList(), DulyReportPojo.getInstance().getDulyCriminalList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyCriminalResultList(), DulyReportPojo.getInstance().getDulyCriminalResultList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyLoseTrustList(), DulyReportPojo.getInstance().getDulyLoseTrustList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulySocialAccountList(), DulyReportPojo.getInstance().getDulySocialAccountList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyNoMatterList(), DulyReportPojo.getInstance().getDulyNoMatterList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyMediaInterviewList(), DulyReportPojo.getInstance().getDulyMediaInterviewList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyHonorList(), DulyReportPojo.getInstance().getDulyHonorList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyInvitationList(), DulyReportPojo.getInstance().getDulyInvitationList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyInstigateList(), DulyReportPojo.getInstance().getDulyInstigateList())) {
            return false;
        }
        if (notEqualList(copyPojo.getDulyFirstMatterList(), DulyReportPojo.getInstance().getDulyFirstMatterList())) {
            return false;
        }
        return true;
    }


    /**
     * Field names ignored by notEqualObject, so two records that differ only in, say, id or
     * updateDate still count as equal.
     */
    private static final String[] excludeColumn = new String[]{"id", "basicinfoId", "createBy", "createDate", "updateBy", "updateDate", "saleId", "matterFlag", "serialNum"};


    /**
     * Both null gives false, exactly one null gives true, and different runtime classes give true.
     * Otherwise each field declared on that class, not inherited ones, is compared with
     * ObjectUtil.notEqual, which relies on equals, so nested objects count as equal only if their
     * own equals says so. An access failure counts as a difference.
     */
    public static boolean notEqualObject(Object o1, Object o2) {
        if (o1 == null || o2 == null) {
            return !(o1 == o2);
        }
        if (!(o1.getClass() == o2.getClass())) {
            return true;
        }
        Field[] fields = o1.getClass().getDeclaredFields();
        for (Field field : fields) {
            boolean contains = ObjectUtil.contains(excludeColumn, field.getName());
            if (contains) {
                continue;
            }
            field.setAccessible(true);//避免抛出java.lang.IllegalAccessException异常
            try {
                Object v1 = field.get(o1);
                Object v2 = field.get(o2);
                if (ObjectUtil.notEqual(v1, v2)) {
                    return true;
                }
            } catch (IllegalAccessException e) {
                LogUtils.error("duly notEqualObject error..." + e.getMessage());
                e.printStackTrace();
                return true;
            }
        }
        return false;
    }

    /**
     * Comparison is by position, so the same records in a different order count as a change. Two
     * empty lists are equal, but null and an empty list are not.
     */
    public static <T> boolean notEqualList(List<T> list1, List<T> list2) {
        if (list1 == null || list2 == null) {
            return !(list1 == list2);
        }
        if (list1.size() != list2.size()) {
            return true;
        }
        for (int i = 0; i < list1.size(); i++) {
            Object o1 = list1.get(i);
            Object o2 = list2.get(i);
            if (notEqualObject(o1, o2)) {
                return true;
            }
        }
        return false;
    }

}
