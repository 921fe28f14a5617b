/*
 * Carries one report entry: a key, a text and a numeric sort value, display text, fill state and
 * catalogue type; Lombok adds a builder plus no-argument and all-argument constructors.
 */
package com.talnonor.zzbeditor.components.common.drawer.pojo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ReportData {
    private String key;
    private String sortStr;
    /**
     * Integer rather than int, so it stays null when the builder or no-argument constructor leaves
     * it unset.
     */
    private Integer sortNum;
    private String reportText;
    private ReportFlag reportFlag;
    private String catalogType;
}
