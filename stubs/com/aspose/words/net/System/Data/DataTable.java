// Stand-in for the commercial Aspose.Words library (com.aspose.words.net.System.Data.DataTable): a named table of string columns
// and rows, the data of a mail-merge region.
package com.aspose.words.net.System.Data;

import java.util.ArrayList;
import java.util.List;

public class DataTable {
    private final String tableName;
    private final List<String> columns = new ArrayList<>();
    private final List<DataRow> rows = new ArrayList<>();

    public DataTable(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public List<String> getColumns() {
        return columns;
    }

    public List<DataRow> getRows() {
        return rows;
    }

    public DataRow newRow() {
        return new DataRow();
    }
}
