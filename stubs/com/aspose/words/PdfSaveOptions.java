// Stand-in for the commercial Aspose.Words library (com.aspose.words.PdfSaveOptions).
package com.aspose.words;

public class PdfSaveOptions {
    private PdfEncryptionDetails encryptionDetails;

    public PdfEncryptionDetails getEncryptionDetails() {
        return encryptionDetails;
    }

    public void setEncryptionDetails(PdfEncryptionDetails encryptionDetails) {
        this.encryptionDetails = encryptionDetails;
    }
}
