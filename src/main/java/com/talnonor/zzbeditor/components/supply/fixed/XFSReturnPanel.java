/*
 * Subclass of XFIReturnPanel for the supply report that also stores an XFSReportFloat reference
 * set through setXFSReportFloat.
 */
package com.talnonor.zzbeditor.components.supply.fixed;

import com.talnonor.zzbeditor.components.input.fixed.XFIReturnPanel;

/**
 * 补充报告的“返回到首页”条，外观同年度报告
 */
public class XFSReturnPanel extends XFIReturnPanel {
	private XFSReportFloat xFSReportFloat;

	public XFSReturnPanel(String str) {
		super(str);
	}

	public void setXFSReportFloat(XFSReportFloat xFSReportFloat) {
		this.xFSReportFloat = xFSReportFloat;
	}
}
