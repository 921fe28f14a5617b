// Stand-in for the commercial Aspose.Words library (com.aspose.words.ImportFormatMode), with its integer values.
package com.aspose.words;

public final class ImportFormatMode {
    /** Appended text keeps its own styles (the only mode the replacement implements). */
    public static final int KEEP_SOURCE_FORMATTING = 1;

    private ImportFormatMode() {
    }
}
