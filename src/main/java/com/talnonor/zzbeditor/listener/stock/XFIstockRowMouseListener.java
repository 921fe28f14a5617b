/*
 * Marks a table row as selected when it is clicked. Starting from the clicked component, it walks
 * up to the enclosing XFtable, clears the previous row's highlight, records this row's index as
 * selected, paints this row and then redraws the clicked component.
 */
package com.talnonor.zzbeditor.listener.stock;

import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/*
 * XFrow 的鼠标监听器
 */
public class XFIstockRowMouseListener extends MouseAdapter {

	XFrow row;

	public XFIstockRowMouseListener(XFrow row){
		this.row=row;
	}

	private void selectedStyle(Object e) {
		JComponent c = (JComponent)e;
		XFtable center = (XFtable)getXFtable(c);
		// The old row is un-highlighted before the selected index moves to this row.
		center.getSelectedRow().canelSelectedBackground();
		center.setSelectedIndex(row.getIndex());
		row.setSelectedBackground();
		((JComponent)e).updateUI();
	}

	/**
	 * Climbs the parent chain until it reaches an XFtable; the clicked component itself is not
	 * tested.
	 */
	private JComponent getXFtable(JComponent c) {
		JComponent cp = (JComponent)c.getParent();
		if (cp instanceof XFtable){
			return cp;
		}
		return getXFtable(cp);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		selectedStyle(e.getSource());
	}


}
