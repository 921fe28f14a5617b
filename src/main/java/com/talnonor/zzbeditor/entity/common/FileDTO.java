/*
 * Serializable record of one file taken out of an archive; Lombok adds accessors and an all-args
 * constructor that takes fileKey, filePath and fileName in that order.
 */
package com.talnonor.zzbeditor.entity.common;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 解压出的文件
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class FileDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fileKey; // 解压后的文件名（带时间戳）
    private String filePath;
    private String fileName; // 压缩包内的原文件名
}
