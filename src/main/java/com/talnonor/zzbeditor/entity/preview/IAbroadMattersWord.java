/*
 * Holds one exit-matters text value for preview, with Lombok accessors.
 */
package com.talnonor.zzbeditor.entity.preview;

import lombok.Data;

@Data
public class IAbroadMattersWord extends OldDataBaseEntity {

    /* * 出境事项 */
    private String abroadMatters;
}
