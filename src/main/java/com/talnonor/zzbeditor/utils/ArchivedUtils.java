/*
 * Looks up single entries in the shared archived-record list held by the SystemDataPojo singleton,
 * picking records by their code string. Every method reads the list from the last index down to
 * index 0, so the record returned is always the one nearest the end that passes its test. A null
 * or empty list gives null in every method. Only the first method also filters by year, comparing
 * the year of each record's report date with ConfigUtils.getNowYear.
 */
package com.talnonor.zzbeditor.utils;

import com.talnonor.zzbeditor.entity.input.archived.InputArchivedPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;

/**
 * 业务操作中，获取流水信息的工具
 */
public class ArchivedUtils {

    /**
     * 获取当年最新的非事后报告流水对象
     */
    public static InputArchivedPojo getLastYearInputArchived(){
        // A missing or empty list returns null before any index is computed, so the loop below
        // never starts at index -1.
        if(SystemDataPojo.getInstance().getInputArchivedList() == null || SystemDataPojo.getInstance().getInputArchivedList().size() == 0){
            return null;
        }

        // Any exception while checking a record, such as a failure while formatting or parsing its
        // report date, ends the whole scan and falls through to return null.
        try{
            for(int i = SystemDataPojo.getInstance().getInputArchivedList().size() - 1;i >= 0; i--){
                InputArchivedPojo tempObject = SystemDataPojo.getInstance().getInputArchivedList().get(i);
                if("05".equals(tempObject.getCode())){
                    continue;
                }else{
                    // getNowYear gives the previous calendar year before 15 December, so a record
                    // matches only if its year equals that filing year, not simply the current
                    // calendar year.
                    int nowYear = ConfigUtils.getNowYear();
                    String taskDateStr = DateUtils.format(tempObject.getReportDate(),"yyyy-MM-dd");
                    // The date is formatted as yyyy-MM-dd, so the first four characters are the
                    // year digits.
                    int taskYear = Integer.parseInt(taskDateStr.substring(0,4));
                    // Records from other years are skipped and the scan goes on; it is not cut off
                    // at the first year mismatch.
                    if(nowYear == taskYear){
                        return tempObject;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取最新的非事后报告、非补录流水
     */
    public static InputArchivedPojo getNewInputArchived(){
        if(SystemDataPojo.getInstance().getInputArchivedList() == null || SystemDataPojo.getInstance().getInputArchivedList().size() == 0){
            return null;
        }

        // Unlike the method above, there is no year test and no try block. Example: codes in list
        // order "01", "99", "05" give a scan of "05" (skipped), then "99" (skipped), so the "01"
        // record is returned.
        for(int i = SystemDataPojo.getInstance().getInputArchivedList().size() - 1;i >= 0; i--){
            InputArchivedPojo tempObject = SystemDataPojo.getInstance().getInputArchivedList().get(i);
            if("05".equals(tempObject.getCode()) || "99".equals(tempObject.getCode()) ){
                continue;
            }else{
                return tempObject;
            }
        }

        return null;
    }

    /**
     * 获取最新的事后报告流水
     */
    public static InputArchivedPojo getNewDulyArchived(){
        if(SystemDataPojo.getInstance().getInputArchivedList() == null || SystemDataPojo.getInstance().getInputArchivedList().size() == 0){
            return null;
        }

        // Returns the first record with code "05" seen from the end, however many other records
        // come after it.
        for(int i = SystemDataPojo.getInstance().getInputArchivedList().size() - 1;i >= 0; i--){
            InputArchivedPojo tempObject = SystemDataPojo.getInstance().getInputArchivedList().get(i);
            if("05".equals(tempObject.getCode())){
                return tempObject;
            }else{
                continue;
            }
        }

        return null;
    }

    /**
     * 获取最新的补录流水
     */
    public static InputArchivedPojo getNewSupplyArchived(){
        if(SystemDataPojo.getInstance().getInputArchivedList() == null || SystemDataPojo.getInstance().getInputArchivedList().size() == 0){
            return null;
        }

        // Same as the scan above, but it matches code "99".
        for(int i = SystemDataPojo.getInstance().getInputArchivedList().size() - 1;i >= 0; i--){
            InputArchivedPojo tempObject = SystemDataPojo.getInstance().getInputArchivedList().get(i);
            if("99".equals(tempObject.getCode())){
                return tempObject;
            }else{
                continue;
            }
        }

        return null;
    }

}
