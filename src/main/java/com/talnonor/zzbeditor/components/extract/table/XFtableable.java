/*
 * Smaller contract that exposes only the data model and the selection index, plus the same default
 * lookup of the selected row.
 */
package com.talnonor.zzbeditor.components.extract.table;

import java.util.List;

public interface XFtableable {
    void setSelectedIndex(int selectedIndex);

    int getSelectedIndex();

    default XFrow getSelectedRow(){
        return getDataModel().get(getSelectedIndex());
    }

    List<XFrow> getDataModel();
}
