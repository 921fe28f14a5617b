/*
 * One internal rank row, an id and a name mapped to r101 and r102. It is stored in
 * InternalRankPojo's serialized list, so its fields and serial version must stay compatible with
 * saved files.
 */
package com.talnonor.zzbeditor.entity.login;

import com.talnonor.zzbeditor.utils.annotation.FieldConfig;
import lombok.Data;

import java.io.Serializable;

/**
 * 内部职级（internalRank.oxx 的一行）
 */
@Data
public class InternalRankDto implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "r101", encrypt = true)
    private String id;
    @FieldConfig(xmlFieldName = "r102", encrypt = true)
    private String name;
}
