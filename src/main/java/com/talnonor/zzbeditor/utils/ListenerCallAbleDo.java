/*
 * Functional interface mapping a parameter of type R to a result of type T.
 */
package com.talnonor.zzbeditor.utils;

/**
 * 有返回值，需要参数
 **/
@FunctionalInterface
public interface ListenerCallAbleDo<R,T> {

    T doThing(R param);
}
