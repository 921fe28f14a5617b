/*
 * Contract for a table row: its position index and turning its selection highlight on and off.
 */
package com.talnonor.zzbeditor.components.extract.table;

public interface XFrow {
    int index=0;

    void setIndex(int index);

    int getIndex();

    void setSelectedBackground();
    void canelSelectedBackground();
}
