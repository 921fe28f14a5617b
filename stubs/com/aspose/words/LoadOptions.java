// Stand-in for the commercial Aspose.Words library (com.aspose.words.LoadOptions): the password of an encrypted document.
package com.aspose.words;

public class LoadOptions {
    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
