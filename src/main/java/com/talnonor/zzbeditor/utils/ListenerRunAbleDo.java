/*
 * Functional interface for a callback that consumes an R parameter and returns nothing.
 */
package com.talnonor.zzbeditor.utils;

/**
 * 无返回值，需要参数
 **/
@FunctionalInterface
public interface ListenerRunAbleDo<R> {

    void doThing(R param);
}
