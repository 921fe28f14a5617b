/*
 * Contract for a table of rows laid out in a JComponent, with selection by index. The default
 * delRow removes the selected row and re-adds every row below it at an index one lower, which only
 * works if addRow places a row by the index it is given.
 */
package com.talnonor.zzbeditor.components.extract.table;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JComponent;

public interface XFtable  {

    List<XFrow> getDataModel();

    void setDataModel(List<XFrow> dataModel);

    void setSelectedIndex(int selectedIndex);

    int getSelectedIndex();

    /**
     * Throws IndexOutOfBoundsException when nothing is selected, because the selection index is
     * then -1.
     */
    default XFrow getSelectedRow(){
        return getDataModel().get(getSelectedIndex());
    }

    default void delRow() {
        int delRowNum = getSelectedIndex();
        // No row is dropped when nothing is selected, when the selection is past the end, or when
        // exactly getInitRowNum() rows remain.
        if (delRowNum < 0 || getDataModel().size() <= delRowNum || getDataModel().size() == getInitRowNum())
            return;
        for (int i = delRowNum; i < getDataModel().size(); i++) {
            XFrow row = getDataModel().get(i);
            removeRow(row);
        }
        getDataModel().remove(delRowNum);
        for (int i = delRowNum; i < getDataModel().size(); i++) {
            XFrow row = getDataModel().get(i);
            row.setIndex(i);
            addRow(i, row);
        }
        getJComponentUI().updateUI();
        setSelectedIndex(-1);
    }

    JComponent getJComponentUI();

    void addRow(int rowNum, XFrow row);

    void removeRow(XFrow r);

    int getInitRowNum();//初始行数

    /**
     * True by default, which lets delRow in XFDefaultTable add blank rows back up to
     * getInitRowNum().
     */
    default boolean needAddRow(){
        return true;
    }

    /**
     * Moves a component by moveInt grid rows, where a negative value moves it up. getConstraints
     * returns a copy, so the changed copy must be written back with setConstraints.
     */
    default void commpentGridYChange(GridBagLayout layout, JComponent component, int moveInt) {
        GridBagConstraints constraints = layout.getConstraints(component);
        constraints.gridy += moveInt;
        layout.setConstraints(component, constraints);
    }
}
