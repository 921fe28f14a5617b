package com.talnonor.zzbeditor.entity.preview;

import lombok.Data;

/**
 * 打印属性设置
 */
@Data
public class PrintAttr {

    /**
     * 数据库ID
     */
    private String id;

    /**
     * 页面
     */
    private String page;

    /**
     * 起始页
     */
    private String pageStart;

    /**
     * 结束页
     */
    private String pageEnd;

    /**
     * 打印机
     */
    private String printService;

    /**
     * 面类型
     */
    private String renMianType;

    /**
     * 打印份数
     */
    private String copies;

    /**
     * 单面打印
     * <p>
     * 是否双面打印
     */
    private String sides;

    /**
     * 上或者下方
     */
    private String frontTop;

    /**
     * 居左或者居右
     */
    private String frontLeft;

    /**
     * 上或者下方
     */
    private String backTop;

    /**
     * 居左或者居右
     */
    private String backLeft;

    /**
     * 彩色打印
     * <p>
     * 是否黑白
     */
    private String color;
}
