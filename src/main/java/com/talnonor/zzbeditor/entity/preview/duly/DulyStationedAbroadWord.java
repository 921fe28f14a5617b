/*
 * Five plain text fields with no annotations. The dates are Strings and stay null until assigned.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import lombok.Data;

/**
 * 在国(境)外工作、学习、生活(第5-2项)
 */
@Data
public class DulyStationedAbroadWord {
    private String p52name;
    private String p52region;
    private String p52city;
    private String p52emigDate;
    private String p52endDate;
}
