// Stand-in for the commercial Aspose.Words library (com.aspose.words.net.System.Data.DataRow): the values of one row by column index.
package com.aspose.words.net.System.Data;

import java.util.HashMap;
import java.util.Map;

public class DataRow {
    private final Map<Integer, Object> values = new HashMap<>();

    DataRow() {
    }

    /** The value of the column, null when never set. */
    public Object get(int column) {
        return values.get(column);
    }

    public void set(int column, Object value) {
        values.put(column, value);
    }
}
