/*
 * Lombok bean with a year, an a0184 string and a string-to-string check map, each tagged with its
 * XML field name and encrypt flag.
 */
package com.talnonor.zzbeditor.entity.input;

import com.talnonor.zzbeditor.utils.annotation.FieldConfig;
import lombok.Data;

import java.util.concurrent.ConcurrentMap;

@Data
public class InputReportMateCopyPojo {

    @FieldConfig(xmlFieldName = "a001",encrypt = true)
    private int year;
    @FieldConfig(xmlFieldName = "a002",encrypt = true)
    private String a0184;
    @FieldConfig(xmlFieldName = "a003",encrypt = true,mapKeyType = String.class,mapValueType = String.class)
    private ConcurrentMap<String, String> checkMap;

}
