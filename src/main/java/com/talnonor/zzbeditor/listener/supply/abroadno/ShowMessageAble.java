/*
 * Declares one callback, showMessage, for classes that can display a message.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

public interface ShowMessageAble {

    void showMessage();
}
