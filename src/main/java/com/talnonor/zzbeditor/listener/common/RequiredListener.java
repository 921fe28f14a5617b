/*
 * Declares a class that has no fields or methods.
 */
package com.talnonor.zzbeditor.listener.common;

public class RequiredListener {
}
