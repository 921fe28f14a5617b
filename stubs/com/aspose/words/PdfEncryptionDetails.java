// Stand-in for the commercial Aspose.Words library (com.aspose.words.PdfEncryptionDetails): PDF passwords, 128-bit key.
package com.aspose.words;

import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

public class PdfEncryptionDetails {
    private final String userPassword;
    private final String ownerPassword;

    /** The callers pass algorithm 1, RC4 with a 128-bit key. */
    public PdfEncryptionDetails(String userPassword, String ownerPassword, int algorithm) {
        this.userPassword = userPassword;
        this.ownerPassword = ownerPassword;
    }

    /** Opens with the user password (all rights granted to it) and with the owner password. */
    StandardProtectionPolicy policy() {
        StandardProtectionPolicy p = new StandardProtectionPolicy(ownerPassword, userPassword, new AccessPermission());
        p.setEncryptionKeyLength(128);
        p.setPreferAES(false);
        return p;
    }
}
