/*
 * Writes one value into one of three report singletons, chosen by the prefix of the field name,
 * then flags that field as edited.
 */
package com.talnonor.zzbeditor.utils;

import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.listener.input.abroadno.IsEditFocusData;

/**
 * 业务字段更新Pojo的工具
 */
public class ChangeEntityUtils {

    /**
     * 通过反射对数据对象的字段进行赋值
     */
    public static void setValue(String fieldName, Object value){
        try{
            // The prefix is stripped before the reflective write. Example: "dulyReport.name" sets
            // the field name on the DulyReportPojo singleton.
            if(fieldName.startsWith("dulyReport.")){
                DulyReportPojo dulyReportPojo = DulyReportPojo.getInstance();
                ReflectUtils.setValueByFieldName(dulyReportPojo, fieldName.replace("dulyReport.", ""), value);
            }else if(fieldName.startsWith("supplyReport.")){
                InputSupplyReportPojo supplyReportPojo = InputSupplyReportPojo.getInstance();
                ReflectUtils.setValueByFieldName(supplyReportPojo, fieldName.replace("supplyReport.", ""), value);
            }else{
                InputReportPojo inputReportPojo = InputReportPojo.getInstance();
                // Names without either prefix go to InputReportPojo unchanged.
                ReflectUtils.setValueByFieldName(inputReportPojo, fieldName, value);
            }
            // The edit flag takes the full name, prefix included, and is only set after the write
            // succeeded; a failed lookup throws before reaching it.
            IsEditFocusData.setIsEditData(fieldName,true);
        }catch (NoSuchFieldException e){
            // Checked reflection exceptions become unchecked IllegalArgumentException, so callers
            // need no throws clause.
            throw new IllegalArgumentException("检查组件字段设置值");
        }catch (IllegalAccessException e){
            throw new IllegalArgumentException(e.getMessage());
        }
    }

}
