/*
 * Four plain text fields with no annotations; each stays null until assigned.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import lombok.Data;

/**
 * 接受国(境)外媒体采访(首次报告第1项)
 */
@Data
public class DulyMediaInterviewWord {
    private String f1changeDate;
    private String f1mediaName;
    private String f1region;
    private String f1detail;
}
