package com.talnonor.zzbeditor.components.supply.house;

/**
 * Gives the selected value of a source panel as one string.
 */
public interface SourceInterface {
    /**
     * 
     * <p>
     * Description 获得选择的value
     * </p>
     * 
     * @return
     */
    String getSelectValue();
}
