// Stand-in for the commercial Aspose.Words library (com.aspose.words.FileFormatInfo): what FileFormatUtil found out about a file.
package com.aspose.words;

public class FileFormatInfo {
    private final boolean encrypted;

    FileFormatInfo(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public boolean isEncrypted() {
        return encrypted;
    }
}
