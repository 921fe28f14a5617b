// Stand-in for the commercial Aspose.Words library (com.aspose.words.SaveFormat), with its integer values.
package com.aspose.words;

public final class SaveFormat {
    public static final int DOCX = 20;
    public static final int PDF = 40;

    private SaveFormat() {
    }
}
