/*
 * Holds four HTML strings for catalogue states, each tagged through FieldConfig with a short XML
 * field name and an encrypt flag; Lombok @Data adds accessors, equals, hashCode and toString.
 */
package com.talnonor.zzbeditor.components.common.drawer.pojo;

import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;

import lombok.Data;

@Data
public class CatalogueStr implements Serializable {
    /**
     * Kept fixed so that serialized instances written earlier still match this class.
     */
    private static final long serialVersionUID = 1L;
    @FieldConfig(xmlFieldName = "a101",encrypt = true)
    private String complateHtml;  //已完成
    @FieldConfig(xmlFieldName = "a102",encrypt = true)
    private String compHtml;
    @FieldConfig(xmlFieldName = "a103",encrypt = true)
    private String warnAndPrefectHtml;  //待完善
    @FieldConfig(xmlFieldName = "a104",encrypt = true)
    private String waitCheckHtml;
}
