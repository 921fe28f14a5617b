/*
 * Holds the attributes of an XML file header as a Lombok @Data bean with generated accessors and
 * no logic of its own. Each field is tagged through FieldConfig with an XML name running from a101
 * to a115 in declaration order, and every one has encrypt set to true.
 */
package com.talnonor.zzbeditor.entity.login;

import com.talnonor.zzbeditor.utils.annotation.FieldConfig;
import lombok.Data;

/**
 * XML 文件头属性对象
 */
@Data
public class HeadAttributes {

    /**
     * type, total and year are primitive int, so an unset value is 0 and never null.
     */
    @FieldConfig(xmlFieldName = "a101",encrypt = true)
    private int type;
    @FieldConfig(xmlFieldName = "a102",encrypt = true)
    private String workUnitId;
    @FieldConfig(xmlFieldName = "a103",encrypt = true)
    private String workUnit;
    @FieldConfig(xmlFieldName = "a104",encrypt = true)
    private String sysUnitManaged;
    @FieldConfig(xmlFieldName = "a105",encrypt = true)
    private String sysUnitBelonged;
    @FieldConfig(xmlFieldName = "a106",encrypt = true)
    private String belongedUnitId;
    @FieldConfig(xmlFieldName = "a107",encrypt = true)
    private String belongedUnitName;
    @FieldConfig(xmlFieldName = "a108",encrypt = true)
    private int total;
    @FieldConfig(xmlFieldName = "a109",encrypt = true)
    private int year;
    @FieldConfig(xmlFieldName = "a110",encrypt = true)
    private String reportType;
    @FieldConfig(xmlFieldName = "a111",encrypt = true)
    private String softVersion;
    @FieldConfig(xmlFieldName = "a112",encrypt = true)
    private String managementVersion;
    @FieldConfig(xmlFieldName = "a113",encrypt = true)
    private String unitVersion;
    @FieldConfig(xmlFieldName = "a114",encrypt = true)
    private String editorVersion;
    @FieldConfig(xmlFieldName = "a115",encrypt = true)
    private String version;
}
