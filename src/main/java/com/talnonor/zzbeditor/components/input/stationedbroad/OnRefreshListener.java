/*
 * Callback that receives the current ISpousePojo so an implementer can refresh its data.
 */
package com.talnonor.zzbeditor.components.input.stationedbroad;

import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;

/**
 * 刷新接口
 */
public interface OnRefreshListener {

    void refreshData(ISpousePojo currentSpouse);

}
