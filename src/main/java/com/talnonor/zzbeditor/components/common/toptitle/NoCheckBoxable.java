/*
 * Contract for components that expose their check box and load their data.
 */
package com.talnonor.zzbeditor.components.common.toptitle;

import javax.swing.JCheckBox;

public interface NoCheckBoxable {

	JCheckBox getJCheckBox();
	
	void initData();
}
