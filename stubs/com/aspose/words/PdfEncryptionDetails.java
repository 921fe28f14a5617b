// Stand-in for the commercial Aspose.Words library (com.aspose.words.PdfEncryptionDetails): PDF passwords, 128-bit key.
package com.aspose.words;

import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

public class PdfEncryptionDetails {
    /** The encryption algorithm value meaning RC4 with a 128-bit key; any other value gives AES-128. */
    private static final int RC4_128 = 1;
    private final String userPassword;
    private final String ownerPassword;
    private final int algorithm;

    public PdfEncryptionDetails(String userPassword, String ownerPassword, int algorithm) {
        this.userPassword = userPassword;
        this.ownerPassword = ownerPassword;
        this.algorithm = algorithm;
    }

    /** Opens with the user password (all rights granted to it) and with the owner password. */
    StandardProtectionPolicy policy() {
        StandardProtectionPolicy p = new StandardProtectionPolicy(ownerPassword, userPassword, new AccessPermission());
        p.setEncryptionKeyLength(128);
        p.setPreferAES(algorithm != RC4_128);
        return p;
    }
}
