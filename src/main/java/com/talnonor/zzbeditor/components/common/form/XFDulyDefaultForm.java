/*
 * Adds nothing to the default form; all behavior is inherited.
 */
package com.talnonor.zzbeditor.components.common.form;

public class XFDulyDefaultForm extends XFDefaultForm {
}
