/*
 * Declares a single callback that receives an integer flag for a change click.
 */
package com.talnonor.zzbeditor.components.input.marriage;

public interface XFImarriageInterface {
    public void changeClick(int flag);
}
