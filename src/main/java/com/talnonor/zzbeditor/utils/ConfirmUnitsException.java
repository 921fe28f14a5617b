/*
 * A checked exception that carries only a message, with no cause or other state.
 */
package com.talnonor.zzbeditor.utils;

/**
 * 数据校验异常
 */
public class ConfirmUnitsException extends Exception{
    public ConfirmUnitsException(String message) {
        super(message);
    }
}
