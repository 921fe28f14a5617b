/*
 * Observable base bean holding three old-data strings, each tagged with FieldConfig giving its XML
 * field name and an encrypt flag.
 */
package com.talnonor.zzbeditor.entity.input;

import com.talnonor.zzbeditor.utils.annotation.FieldConfig;
import lombok.Data;

import java.util.Observable;

@Data
public class IBasePojo extends Observable {

    @FieldConfig(xmlFieldName = "ae101",encrypt = true)
    private String oldCodeText;

    @FieldConfig(xmlFieldName = "ae102",encrypt = true)
    private String isOld;
    
    @FieldConfig(xmlFieldName = "ae103",encrypt = true)
    private String oldDataBatch;
}
