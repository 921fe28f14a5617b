// Stand-in for the commercial Aspose.Words library (com.aspose.words.WriteProtection): the "password to modify". It neither
// encrypts the file nor changes the PDF, and nothing reads it back, so it is not kept.
package com.aspose.words;

public class WriteProtection {
    public void setPassword(String password) {
    }
}
