/*
 * Serializable archive record for one timely report. The fixed serialVersionUID keeps earlier
 * saved instances readable after compatible changes to the class, and path holds the archive
 * file's location.
 */
package com.talnonor.zzbeditor.entity.duly.archived;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 专题(及时报告)档案，随系统文件序列化
 */
@Data
public class DulyArchivedPojo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Date reportDate; // 报告日期
    private Date archivedTime; // 归档时间
    private String unitName; // 单位名称
    private String code; // 报告唯一标识码
    private String path; // 档案文件路径
}
