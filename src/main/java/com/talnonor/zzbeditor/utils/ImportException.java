/*
 * Checked exception that carries only a message, with no cause.
 */
package com.talnonor.zzbeditor.utils;

public class ImportException extends Exception {
    public ImportException(String message) {
        super(message);
    }
}
