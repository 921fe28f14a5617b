// Stand-in for the commercial Aspose.Words library (com.aspose.words.ProtectionType), with its integer values.
package com.aspose.words;

public final class ProtectionType {
    public static final int NO_PROTECTION = -1;

    private ProtectionType() {
    }
}
