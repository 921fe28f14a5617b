/*
 * Keeps a deep-copied snapshot of the singleton main report and later checks whether the live
 * report has drifted from it. init() takes the snapshot and resets the check and export flags.
 * check() and export() set those flags. updateState() calls compare() and, on any difference,
 * zeroes the single check and export state values unless the matching flag is set, then rewrites
 * the system file and drops the snapshot. Until init() runs again, updateState() does nothing and
 * compare() reports no change.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.entity.input.InputReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;

/**
 * 检查录入信息是否有更改
 *
 */
public class UpdateUtils {

    /**
     * Baseline taken by init(); null means no baseline, as after clear() or after a change has
     * been handled.
     */
    private static InputReportCopyPojo copyPojo;
    /**
     * Set by check() and cleared by init() and clear(); while true, a detected change keeps the
     * check state as it is.
     */
    private static boolean check;
    /**
     * Set by export() and cleared by init() and clear(); while true, a detected change keeps the
     * export state as it is.
     */
    private static boolean export;

    /**
     * Resets everything, so updateState() is a no-op until the next init().
     */
    public static void clear(){
        copyPojo = null;
        check = false;
        export = false;
        LogUtils.debug("UpdateUtils clear");
    }

    /**
     * Copies the live report into the copy type, then clones it through serialization so that
     * in-place edits to live lists are not mirrored in the baseline.
     */
    public static void init(){
        InputReportCopyPojo tempCopyPojo = new InputReportCopyPojo();
        BeanUtil.copyProperties(InputReportPojo.getInstance(),tempCopyPojo);
        UpdateUtils.copyPojo = ObjectUtil.cloneByStream(tempCopyPojo);
        check = false;
        export = false;
    }

    /**
     * The type argument is only used in log messages and passed on to compare().
     */
    public static void updateState(String type){
        LogUtils.debug(type+" UpdateUtils updateState,copyPojo is null?"+(copyPojo==null)+",check="+check+",export="+export);
        try {
            // Sleeps one millisecond before comparing; an interruption is printed and the
            // comparison still proceeds.
            Thread.sleep(1);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Without a baseline there is nothing to compare, so no state is changed.
        if(copyPojo == null){
            return;
        }
        // compare() returns true for "no change", hence the negation.
        boolean update = !compare(type);
        if(update){
            //如果未进行过报告审核，对各种状态进行清零
            if(!check) {
                LogUtils.debug(type+" UpdateUtils updateState update checkState");
                // Unlike the supplementary variant, this resets one check state value that is not
                // keyed by date.
                SystemDataPojo.getInstance().getIndexdata().setCheckState(0);
            }
            //未导出报告
            if(!export) {
                // Zeroed only when export() has not been called since the snapshot.
                SystemDataPojo.getInstance().getIndexdata().setExportState(0);
            }
            //覆盖系统文件
            TaskUtil.writeSystemFile(UpdateUtils.class,"updateState");
            // Clearing the baseline means one snapshot causes at most one reset.
            copyPojo = null;
        }
    }

    /**
     * Marks a review after the snapshot, so a later change will not zero the check state.
     */
    public static void check(){
        check = true;
    }

    /**
     * Marks an export after the snapshot, so a later change will not zero the export state.
     */
    public static void export() {
        export = true;
    }

    /**
     * Returns false at the first section whose value differs from the baseline by equals, and
     * returns true when all sections match or no baseline exists.
     */
    public static boolean compare(String type) {
        if(copyPojo != null) {
            if (ObjectUtil.notEqual(copyPojo.getBasicinfo(), InputReportPojo.getInstance().getBasicinfo())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getAbroadNoList(), InputReportPojo.getInstance().getAbroadNoList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getIncompletePojo(), InputReportPojo.getInstance().getIncompletePojo())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getSpouseList(), InputReportPojo.getInstance().getSpouseList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getMarriage(), InputReportPojo.getInstance().getMarriage())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getMarriageRemark(), InputReportPojo.getInstance().getMarriageRemark())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getBodyStatusList(), InputReportPojo.getInstance().getBodyStatusList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getBodyStatusRemark(), InputReportPojo.getInstance().getBodyStatusRemark())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getAbroadNoList(), InputReportPojo.getInstance().getAbroadNoList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getAbroadList(), InputReportPojo.getInstance().getAbroadList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getPassportnoList(), InputReportPojo.getInstance().getPassportnoList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getPassportList(), InputReportPojo.getInstance().getPassportList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getEmployList(), InputReportPojo.getInstance().getEmployList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getEmigrateList(), InputReportPojo.getInstance().getEmigrateList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getStationedAbroadList(), InputReportPojo.getInstance().getStationedAbroadList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getCriminalList(), InputReportPojo.getInstance().getCriminalList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getSalaryPojo(), InputReportPojo.getInstance().getSalaryPojo())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getSalaryRemark(), InputReportPojo.getInstance().getSalaryRemark())) {
                return false;
            }

            if (ObjectUtil.notEqual(copyPojo.getIncomePojo(), InputReportPojo.getInstance().getIncomePojo())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getIncomeRemark(), InputReportPojo.getInstance().getIncomeRemark())) {
                return false;
            }

            if (ObjectUtil.notEqual(copyPojo.getHouseList(), InputReportPojo.getInstance().getHouseList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getHouseRemark(), InputReportPojo.getInstance().getHouseRemark())) {
                return false;
            }

            if (ObjectUtil.notEqual(copyPojo.getOverseasHouseList(), InputReportPojo.getInstance().getOverseasHouseList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getOverseasHouseRemark(), InputReportPojo.getInstance().getOverseasHouseRemark())) {
                return false;
            }

            if (ObjectUtil.notEqual(copyPojo.getStockList(), InputReportPojo.getInstance().getStockList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getStockRemark(), InputReportPojo.getInstance().getStockRemark())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getOverseasStockList(), InputReportPojo.getInstance().getOverseasStockList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getOverseasStockRemark(), InputReportPojo.getInstance().getOverseasStockRemark())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getFundList(), InputReportPojo.getInstance().getFundList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getFundRemark(), InputReportPojo.getInstance().getFundRemark())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getOverseasFundList(), InputReportPojo.getInstance().getOverseasFundList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getOverseasFundRemark(), InputReportPojo.getInstance().getOverseasFundRemark())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getIInsuranceList(), InputReportPojo.getInstance().getIInsuranceList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getIInsuranceRemark(), InputReportPojo.getInstance().getIInsuranceRemark())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getOverseasInsuranceList(), InputReportPojo.getInstance().getOverseasInsuranceList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getOverseasInsuranceRemark(), InputReportPojo.getInstance().getOverseasInsuranceRemark())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getBusinessList(), InputReportPojo.getInstance().getBusinessList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getAgencyBusinessList(), InputReportPojo.getInstance().getAgencyBusinessList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getStockBusinessList(), InputReportPojo.getInstance().getStockBusinessList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getOverseasDepositList(), InputReportPojo.getInstance().getOverseasDepositList())) {
                return false;
            }
            if (ObjectUtil.notEqual(copyPojo.getOtherMattersPojo(), InputReportPojo.getInstance().getOtherMattersPojo())) {
                return false;
            }
            // All listed sections matched the baseline.
            return true;
        }else{
            // No baseline is treated as no change.
            return true;
        }
    }
}
