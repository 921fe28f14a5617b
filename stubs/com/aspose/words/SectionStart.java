// Stand-in for the commercial Aspose.Words library (com.aspose.words.SectionStart), with its integer values.
package com.aspose.words;

public final class SectionStart {
    public static final int CONTINUOUS = 0;

    private SectionStart() {
    }
}
