/*
 * Builds a preview object from a criminal-record input record, with each value in string form.
 * Setting processStage also sets one of the seven processStage01 to processStage07 fields, whose
 * name is built from the stage value and reached by reflection. This is why the constructor calls
 * setProcessStage instead of assigning the field. getEntry returns a full-width space in place of
 * a blank entry.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.criminal.ICriminalPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.lang.reflect.Method;
import java.util.Date;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

@Data
public class ICriminalWord extends OldDataBaseEntity {

    private Date  supplyDate;

    private String isSupply;

    private String a3601;

    private String investigateDate;

    private String reason;

    @TranslateAtt(typeFlag = "processStg")
    private String processStage;

    private String result ;

    private String entry;

    private String processStage01;

    private String processStage02;

    private String processStage03;

    private String processStage04;

    private String processStage05;

    private String processStage06;

    private String processStage07;
    public ICriminalWord() {
    }
    public ICriminalWord(ICriminalPojo iCriminalPojo) {
        a3601 = PreviewUtils.toStr(iCriminalPojo.getA3601());
        investigateDate = PreviewUtils.toStr(iCriminalPojo.getInvestigateDateMonth());
        reason = PreviewUtils.toStr(iCriminalPojo.getReason());
        // Going through the setter here also fills the matching numbered stage field.
        setProcessStage(PreviewUtils.toStr(iCriminalPojo.getProcessStage()));
        result = PreviewUtils.toStr(iCriminalPojo.getResult());
        entry = PreviewUtils.toStr(iCriminalPojo.getProcessStageEntry());
        supplyDate = iCriminalPojo.getSupplyDate();
        isSupply = iCriminalPojo.getIsSupply();
    }

    /**
     * Lombok skips its own setProcessStage because this one is declared. Null or empty input sets
     * only processStage.
     */
    public void setProcessStage(String processStage) {
        this.processStage = processStage;
        // also fill the matching processStageXX field, e.g. "01" -> setProcessStage01
        if(StringUtils.isNotEmpty(processStage)){
            // A stage of "01" builds "ProcessStage01" and calls setProcessStage01. A value with no
            // matching setter throws inside setter(), and the exception is only printed.
            setter(this,"ProcessStage"+ processStage,processStage,String.class);
        }

    }
    public static void setter(Object obj, String att, String value,Class clazz) {
        try {
            // getMethod finds public methods only, and only those whose parameter type is exactly
            // clazz.
            Method method = obj.getClass().getMethod("set" + initUpperStr(att), clazz);
            method.invoke(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * <p>将一个字符串的第一个字母提成大写</p>
     * @param old 传入的字符串
     * @return  首字母大写后的字符串
     */
    public static String initUpperStr(String old){
        // Throws on an empty string. Here att always begins with "ProcessStage".
        return old.substring(0, 1).toUpperCase() + old.substring(1);
    }
    public String getEntry() {
        // A null, empty or whitespace-only entry is returned as one full-width space.
        return StringUtils.isNotBlank(entry) ? entry : "　";
    }

}
