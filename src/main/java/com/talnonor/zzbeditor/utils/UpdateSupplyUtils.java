/*
 * Keeps a deep-copied snapshot of the singleton supplementary report and later checks whether the
 * live report has drifted from it. init() takes the snapshot and resets the check and export
 * flags. check() and export() set those flags. updateState() calls compare() and, on any
 * difference, zeroes the check and export state entries for the report's supply date unless the
 * matching flag is set, then rewrites the system file and drops the snapshot. Until init() runs
 * again, updateState() does nothing and compare() reports no change; notEqualObject and
 * notEqualList offer a separate reflective, field-by-field comparison.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.entity.input.InputSupplyReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 检查录入信息是否有更改(补充)
 *
 */
public class UpdateSupplyUtils {

    /**
     * Baseline taken by init(); null means there is no baseline, which is also the state after
     * clear() or after a change has been handled.
     */
    private static InputSupplyReportCopyPojo copyPojo;
    /**
     * Set by check() and reset by init() and clear(); while true, a detected change leaves the
     * supply check state value untouched.
     */
    private static boolean check;
    /**
     * Set by export() and reset by init() and clear(); while true, a detected change leaves the
     * supply export state value untouched.
     */
    private static boolean export;

    /**
     * Returns the utility to its idle state, so updateState() becomes a no-op until init() is
     * called again.
     */
    public static void clear(){
        copyPojo = null;
        check = false;
        export = false;
        LogUtils.debug("UpdateSupplyUtils clear");
    }

    /**
     * Copies the live report's properties into the copy type, then clones that through
     * serialization so the snapshot's nested lists and objects are separate from the live ones;
     * without the clone, in-place edits to live lists would show up in the snapshot too and never
     * count as changes.
     */
    public static void init(){
        InputSupplyReportCopyPojo tempCopyPojo = new InputSupplyReportCopyPojo();
        BeanUtil.copyProperties(InputSupplyReportPojo.getInstance(),tempCopyPojo);
        UpdateSupplyUtils.copyPojo = ObjectUtil.cloneByStream(tempCopyPojo);
        check = false;
        export = false;
    }

    /**
     * The type argument only labels the log lines and is handed to compare(); it does not affect
     * the outcome.
     */
    public static void updateState(String type){
        LogUtils.debug(type+" UpdateSupplyUtils updateState,copyPojo is null?"+(copyPojo==null)+",check="+check+",export="+export);
        try {
            // Pauses one millisecond before comparing; an interruption is only printed and the
            // comparison still runs.
            Thread.sleep(1);
        }catch (Exception e){
            e.printStackTrace();
        }
        // With no baseline there is nothing to compare against, so no state is touched.
        if(copyPojo == null){
            return;
        }
        // compare() returns true when everything matches, so update is true only when at least one
        // section differs.
        boolean update = !compare(type);
        if(update){
            //如果未进行过报告审核，对各种状态进行清零
            if(!check) {
                LogUtils.debug(type+" UpdateSupplyUtils updateState update checkState");
                // The check state is stored per supply date, so only the entry for the current
                // report's date is zeroed.
                SystemDataPojo.getInstance().getIndexdata().setSupplyCheckStateValue(InputSupplyReportPojo.getInstance().getSupplyDate(),0);
            }
            //未导出报告
            if(!export) {
                // Same rule as the check state: only the export entry for the current supply date
                // is zeroed, and only when export() has not been called since the snapshot.
                SystemDataPojo.getInstance().getIndexdata().setSupplyExportStateValue(InputSupplyReportPojo.getInstance().getSupplyDate(),0);
            }
            //覆盖系统文件
            TaskUtil.writeSystemFile(UpdateSupplyUtils.class,"updateState");
            // Dropping the baseline makes later calls return early, so one snapshot triggers the
            // reset at most once.
            copyPojo = null;
        }
    }

    /**
     * Records that a review happened after the snapshot, which protects the check state from being
     * zeroed by a later change.
     */
    public static void check(){
        check = true;
    }

    /**
     * Records an export after the snapshot, which protects the export state from being zeroed by a
     * later change.
     */
    public static void export() {
        export = true;
    }

    /**
     * Returns true when there is no baseline or when every listed section equals its live
     * counterpart. It returns false at the first difference. Each check uses ObjectUtil.notEqual,
     * which relies on the section types' equals, so lists compare element by element through their
     * elements' equals.
     */
    public static boolean compare(String type) {
        if(copyPojo != null) {
            if (ObjectUtil.notEqual(copyPojo.getBasicinfo(), InputSupplyReportPojo.getInstance().getBasicinfo())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getAbroadNoList(), InputSupplyReportPojo.getInstance().getAbroadNoList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getIncompletePojo(), InputSupplyReportPojo.getInstance().getIncompletePojo())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getSpouseList(), InputSupplyReportPojo.getInstance().getSpouseList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getMarriage(), InputSupplyReportPojo.getInstance().getMarriage())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getMarriageRemark(), InputSupplyReportPojo.getInstance().getMarriageRemark())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getBodyStatusList(), InputSupplyReportPojo.getInstance().getBodyStatusList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getBodyStatusRemark(), InputSupplyReportPojo.getInstance().getBodyStatusRemark())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getAbroadNoList(), InputSupplyReportPojo.getInstance().getAbroadNoList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getAbroadList(), InputSupplyReportPojo.getInstance().getAbroadList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getPassportnoList(), InputSupplyReportPojo.getInstance().getPassportnoList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getPassportList(), InputSupplyReportPojo.getInstance().getPassportList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getEmployList(), InputSupplyReportPojo.getInstance().getEmployList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getEmigrateList(), InputSupplyReportPojo.getInstance().getEmigrateList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getStationedAbroadList(), InputSupplyReportPojo.getInstance().getStationedAbroadList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getCriminalList(), InputSupplyReportPojo.getInstance().getCriminalList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getSalaryPojo(), InputSupplyReportPojo.getInstance().getSalaryPojo())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getSalaryRemark(), InputSupplyReportPojo.getInstance().getSalaryRemark())) {
                return false;
            }

            if (ObjectUtil.notEqual(copyPojo.getIncomePojo(), InputSupplyReportPojo.getInstance().getIncomePojo())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getIncomeRemark(), InputSupplyReportPojo.getInstance().getIncomeRemark())) {
                return false;
            }

            if (ObjectUtil.notEqual(copyPojo.getHouseList(), InputSupplyReportPojo.getInstance().getHouseList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getHouseRemark(), InputSupplyReportPojo.getInstance().getHouseRemark())) {
                return false;
            }

            if (ObjectUtil.notEqual(copyPojo.getOverseasHouseList(), InputSupplyReportPojo.getInstance().getOverseasHouseList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getOverseasHouseRemark(), InputSupplyReportPojo.getInstance().getOverseasHouseRemark())) {
                return false;
            }

            if (ObjectUtil.notEqual(copyPojo.getStockList(), InputSupplyReportPojo.getInstance().getStockList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getStockRemark(), InputSupplyReportPojo.getInstance().getStockRemark())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getOverseasStockList(), InputSupplyReportPojo.getInstance().getOverseasStockList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getOverseasStockRemark(), InputSupplyReportPojo.getInstance().getOverseasStockRemark())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getFundList(), InputSupplyReportPojo.getInstance().getFundList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getFundRemark(), InputSupplyReportPojo.getInstance().getFundRemark())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getOverseasFundList(), InputSupplyReportPojo.getInstance().getOverseasFundList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getOverseasFundRemark(), InputSupplyReportPojo.getInstance().getOverseasFundRemark())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getIInsuranceList(), InputSupplyReportPojo.getInstance().getIInsuranceList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getIInsuranceRemark(), InputSupplyReportPojo.getInstance().getIInsuranceRemark())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getOverseasInsuranceList(), InputSupplyReportPojo.getInstance().getOverseasInsuranceList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getOverseasInsuranceRemark(), InputSupplyReportPojo.getInstance().getOverseasInsuranceRemark())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getBusinessList(), InputSupplyReportPojo.getInstance().getBusinessList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getAgencyBusinessList(), InputSupplyReportPojo.getInstance().getAgencyBusinessList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getStockBusinessList(), InputSupplyReportPojo.getInstance().getStockBusinessList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getOverseasDepositList(), InputSupplyReportPojo.getInstance().getOverseasDepositList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getOtherMattersPojo(), InputSupplyReportPojo.getInstance().getOtherMattersPojo())) {
                return false;
            }
            // Every listed section matched the baseline.
            return true;
        }else{
            // A missing baseline counts as unchanged, so callers never see a change they cannot
            // act on.
            return true;
        }
    }

    /**
     * 参与比对过滤的字段
     */
    private static final String[] excludeColumn = {
            "id",
            "basicinfoId",
            "createBy",
            "createDate",
            "updateBy",
            "updateDate",
            "saleId",
            "matterFlag",
            "serialNum"
    };

    //比较对象所有字段是否相同
    public static boolean notEqualObject(Object o1,Object o2) {
        // Both null gives false (equal); exactly one null gives true.
        if(o1 == null || o2==null){
            return o1 != o2;
        }
        // Objects of different runtime classes always count as different, even when their shared
        // fields hold the same values.
        if(o1.getClass() != o2.getClass()){
            return true;
        }
        // 判断两实体的值
        Field[] fields = o1.getClass().getDeclaredFields();
        // Only fields declared on the runtime class itself are read, not inherited ones. Fields
        // named in excludeColumn are skipped, so two rows differing only in id or timestamps
        // compare equal.
        for (Field field : fields) {
            if (!ObjectUtil.contains(excludeColumn, field.getName())) {
                // Needed to read private fields reflectively.
                field.setAccessible(true);//打开私有访问
                try {
                    Object v1 = field.get(o1);
                    Object v2 = field.get(o2);
                    // Field values are compared with equals, not recursively with this method, so
                    // nested objects still compare their excluded fields if their equals includes
                    // them.
                    if (ObjectUtil.notEqual(v1, v2)) {
                        return true;
                    }
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is treated as a difference rather than ignored.
                    LogUtils.error("duly notEqualObject error..." + e.getMessage());
                    e.printStackTrace();
                    return true;
                }
            }
        }
        // All non-excluded declared fields matched.
        return false;
    }

    //比较两个list对象是否相同
    public static <T> boolean notEqualList(List<T> list1, List<T> list2) {
        // Both lists null counts as equal; only one null counts as different.
        if(list1 == null || list2==null){
            return list1 != list2;
        }
        // A size mismatch settles the result without comparing elements.
        if(list1.size() != list2.size()){
            return true;
        }
        // Elements are paired by position, so [a, b] and [b, a] differ even when they hold the
        // same items.
        for(int i=0; i<list1.size(); i++){
            Object o1 = list1.get(i);
            Object o2 = list2.get(i);
            if(notEqualObject(o1,o2)){
                return true;
            }
        }
        return false;
    }

}
