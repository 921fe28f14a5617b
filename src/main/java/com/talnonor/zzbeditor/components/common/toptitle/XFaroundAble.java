/*
 * Exposes a component's panel and its data-property string to callers.
 */
package com.talnonor.zzbeditor.components.common.toptitle;

import javax.swing.JPanel;

public interface XFaroundAble {

    JPanel getEnabledPanel();

    String getDataProperty();
}
