/*
 * Declares a single no-argument showMessage callback for implementers.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

public interface ShowMessageAble {
    void showMessage();
}
