/*
 * Functional interface for a callback that takes no argument and returns nothing.
 */
package com.talnonor.zzbeditor.utils;

/**
 * 无返回值，不需要参数
 **/
@FunctionalInterface
public interface ListenerAfterDo {
    void doThing();
}
