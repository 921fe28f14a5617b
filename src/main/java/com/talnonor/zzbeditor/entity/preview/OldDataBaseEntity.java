package com.talnonor.zzbeditor.entity.preview;

import lombok.Getter;
import lombok.Setter;

/**
 * 是否老数据的基类
 */
@Getter
@Setter
public abstract class OldDataBaseEntity {

    /**
     * 是否老数据
     */
    protected String isOld;

    /**
     * 老数据内容
     */
    protected String oldCodeText;

}
