/*
 * A single no-argument method that returns a value of type R.
 */
package com.talnonor.zzbeditor.components.common.combobox;

@FunctionalInterface
public interface ItemCallBackDo<R> {

    R doThing();
}
