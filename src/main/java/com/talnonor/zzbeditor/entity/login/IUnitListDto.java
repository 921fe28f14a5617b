/*
 * Describes one unit row, an id, a name and a category code, mapped to u101 to u103. Its serial
 * version matters because IUnitPojo keeps a list of these in its serialized data file.
 */
package com.talnonor.zzbeditor.entity.login;

import com.talnonor.zzbeditor.utils.annotation.FieldConfig;
import lombok.Data;

import java.io.Serializable;

/**
 * 单位（units.oxx 的一行）
 */
@Data
public class IUnitListDto implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "u101", encrypt = true)
    private String id;
    @FieldConfig(xmlFieldName = "u102", encrypt = true)
    private String name;
    @FieldConfig(xmlFieldName = "u103", encrypt = true)
    private String unitCategoryCode; // 单位类型（unitType 编码）
}
