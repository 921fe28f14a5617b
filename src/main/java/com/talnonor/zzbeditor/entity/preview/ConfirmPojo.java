/*
 * A plain bean for one report in the to-be-signed or signed lists, with no XML mapping
 * annotations. year is a primitive int and reads 0 when never set, while sort is a Long and can be
 * null.
 */
package com.talnonor.zzbeditor.entity.preview;

import lombok.Data;

import java.io.Serializable;

/**
 * 待阅签/已阅签的报告
 */
@Data
public class ConfirmPojo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String basicinfoId;
    private String a0101; // 姓名
    private String a0184; // 身份证号
    private String a0192; // 职务
    private String reportDate; // yyyy年M月d日
    private String reportType; // 01 年度，05 随时，99 补充
    private String unitId;
    private String unitName;
    private int year;
    private String code; // 报告唯一标识码
    private String signature;
    private String isConfirmer;
    private String path; // 阅签目录下的相对路径
    private Long sort; // 列表排序
}
