/*
 * Declares a callback that receives a spouse record when data should be refreshed.
 */
package com.talnonor.zzbeditor.components.supply.stationedbroad;

import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;

public interface OnRefreshListener {

    void refreshData(ISpousePojo pojo);

}
