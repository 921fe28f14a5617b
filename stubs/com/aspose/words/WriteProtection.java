// Stand-in for the commercial Aspose.Words library (com.aspose.words.WriteProtection): the "password to modify". Kept with the
// document only; it neither encrypts the file nor changes the PDF, and nothing reads it back.
package com.aspose.words;

public class WriteProtection {
    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
