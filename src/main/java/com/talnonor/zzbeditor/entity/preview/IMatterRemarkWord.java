/*
 * Pairs a remark with a matterFlag. Because a constructor is written, Lombok adds no no-argument
 * constructor, so both values must be given up front.
 */
package com.talnonor.zzbeditor.entity.preview;

import lombok.Data;

/**
 * 事项备注：matterFlag 为模板中接收备注的合并域名称
 */
@Data
public class IMatterRemarkWord {
    private String remark;
    private String matterFlag;

    public IMatterRemarkWord(String remark, String matterFlag) {
        this.remark = remark;
        this.matterFlag = matterFlag;
    }
}
