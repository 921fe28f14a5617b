// Stand-in for the commercial Aspose.Words library (com.aspose.words.ControlChar).
package com.aspose.words;

public final class ControlChar {
    /** A manual line break inside a paragraph. */
    public static final String LINE_BREAK = "\u000b";

    private ControlChar() {
    }
}
