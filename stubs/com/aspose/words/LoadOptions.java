// Stand-in for the commercial Aspose.Words library (com.aspose.words.LoadOptions): the password of an encrypted document.
// Nothing here writes an encrypted document, so none is opened with it.
package com.aspose.words;

public class LoadOptions {
    public void setPassword(String password) {
    }
}
