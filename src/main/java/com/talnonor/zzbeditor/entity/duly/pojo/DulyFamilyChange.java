/*
 * Holds one change among family members for a timely report. Fields map through FieldConfig to
 * xmlFieldName ye101 to ye109 with encrypt set. PojoField marks name, changeDate and
 * changeSituation as required.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第2项 家庭成员变化(DulyFamilyChange)实体类
 */
@Data
public class DulyFamilyChange implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "ye101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "ye102", encrypt = true)// 主信息表id
    private String basicinfoId;

    /**
     * The name input carries otherOptionField relation with otherOptionValue "11", which ties its
     * PojoField to the relation field below at that value.
     */
    @PojoField(name = "姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "ye103", encrypt = true)// 姓名
    private String name;

    @FieldConfig(xmlFieldName = "ye104", encrypt = true)// 家庭成员id
    private String spouseId;

    /**
     * relation here carries a TranslateAtt with typeFlag relation, which the relation fields in
     * the other report items lack.
     */
    @TranslateAtt(typeFlag = "relation")
    @FieldConfig(xmlFieldName = "ye105", encrypt = true)// 与本人关系
    private String relation;

    @PojoField(name = "变化时间", required = true)
    @FieldConfig(xmlFieldName = "ye106", encrypt = true)// 变化时间
    private Date changeDate;

    @PojoField(name = "变化情况", required = true)
    @FieldConfig(xmlFieldName = "ye107", encrypt = true)// 变化情况
    private String changeSituation;

    /**
     * Free text beside changeSituation; it has no required flag and may stay null.
     */
    @FieldConfig(xmlFieldName = "ye108", encrypt = true)// 其他变化情况
    private String changeSituationEntry;

    @FieldConfig(xmlFieldName = "ye109", encrypt = true)// 说明
    private String detail;
}
