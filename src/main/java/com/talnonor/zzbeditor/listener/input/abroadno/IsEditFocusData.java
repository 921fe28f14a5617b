/*
 * A process-wide map of edit flags, keyed by component name plus row index, shared by the focus
 * listeners in this package. Reads and writes go through the two synchronized methods.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import java.util.Hashtable;

public class IsEditFocusData {
	
	/**
     * 获取修改标识状态
     */
    public static synchronized Boolean getIsEditData(String key) {
        // A key that was never set yields null.
        return isEditData.get(key);
    }
    
    /**
     * 设置修改标识状态
     */
    public static synchronized void setIsEditData(String key,Boolean isEdit) {
    	isEditData.put(key, isEdit);
    }
    
    public static Hashtable<String, Boolean> isEditData = new Hashtable<String, Boolean>();
    
}
