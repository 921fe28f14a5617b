/*
 * Four plain text fields with no annotations; each stays null until assigned.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import lombok.Data;

/**
 * 被列为失信被执行人(第12项)
 */
@Data
public class DulyLoseTrustWord {
    private String p12changeDate;
    private String p12liftDate;
    private String p12name;
    private String p12detail;
}
