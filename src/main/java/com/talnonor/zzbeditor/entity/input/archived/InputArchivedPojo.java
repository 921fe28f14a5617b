/*
 * Records one archived (exported) report as a Lombok @Data bean, with each field mapped to a
 * jc-prefixed XML element and marked encrypt = true. Unlike the table rows, it neither extends
 * IBasePojo nor carries @PojoClass or @PojoField, so it has no input labels or required flags.
 */
package com.talnonor.zzbeditor.entity.input.archived;

import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 已归档（导出）报告记录
 */
@Data
public class InputArchivedPojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "jc101", encrypt = true)// 报告日期
    private Date reportDate;
    @FieldConfig(xmlFieldName = "jc102", encrypt = true)// 归档时间
    private Date archivedTime;
    @FieldConfig(xmlFieldName = "jc103", encrypt = true)// 工作单位名称
    private String unitName;
    @FieldConfig(xmlFieldName = "jc104", encrypt = true)// 报告类型：01年度报告，05及时报告，99补充报告
    private String code;
    @FieldConfig(xmlFieldName = "jc105", encrypt = true)// 归档文件相对路径
    private String path;
}
