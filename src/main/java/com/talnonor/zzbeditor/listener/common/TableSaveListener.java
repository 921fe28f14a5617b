/*
 * Prints the TableModel that fired each table change to standard output; the JTable given to the
 * constructor is kept in a field.
 */
package com.talnonor.zzbeditor.listener.common;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class TableSaveListener implements TableModelListener {
    private JTable table;

    public TableSaveListener(JTable table) {
        this.table = table;

    }



    @Override
    public void tableChanged(TableModelEvent e) {
        // e.getSource()获得TableModel
        TableModel tableModel = (TableModel) e.getSource();
        // The printed text comes from the model's toString.
        System.out.println(tableModel);
    }
}
