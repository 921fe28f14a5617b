/*
 * Serializable Lombok bean for one general code row. typeFlag groups rows into one code list, code
 * and codeName pair a value with its name, and the boxed codeSort may be null.
 */
package com.talnonor.zzbeditor.entity.common.syscode;

import lombok.Data;

import java.io.Serializable;

/**
 * 通用码（t_sys_code.json 的一行）
 */
@Data
public class SysCodePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String typeFlag; // 类型标识
    private String code; // 编码
    private String codeName; // 名称
    private Integer codeSort; // 排序
    private String codeAnotherName; // 别名
}
