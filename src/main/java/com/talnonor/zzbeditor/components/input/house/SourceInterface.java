package com.talnonor.zzbeditor.components.input.house;

/**
 * 共用获取值的方法
 */
public interface SourceInterface {
    /**
     * 获取选中的值
     *
     * @return */
    public String getSelectValue();
}
