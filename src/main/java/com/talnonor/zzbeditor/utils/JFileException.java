/*
 * Checked exception for file-selection failures, carrying only a message.
 */
package com.talnonor.zzbeditor.utils;

public class JFileException extends Exception {
    public JFileException(String message) {
        super(message);
    }
}
