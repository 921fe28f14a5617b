// Stand-in for the commercial Aspose.Words library (com.aspose.words.FileFormatUtil): format detection from the file content.
package com.aspose.words;

import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.File;

public class FileFormatUtil {
    private FileFormatUtil() {
    }

    /** Encrypted means an OLE2 container holding an encrypted OOXML package. */
    public static FileFormatInfo detectFileFormat(String path) throws Exception {
        if (FileMagic.valueOf(new File(path)) != FileMagic.OLE2) {
            return new FileFormatInfo(false);
        }
        try (POIFSFileSystem fs = new POIFSFileSystem(new File(path), true)) {
            return new FileFormatInfo(fs.getRoot().hasEntry("EncryptionInfo"));
        }
    }
}
