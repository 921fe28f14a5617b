/*
 * Highlights the clicked row of an XFtable. On a click, it walks up from the clicked component to
 * the enclosing XFtable, clears the background of the row that was selected, records this row's
 * index as the new selection, then repaints.
 */
package com.talnonor.zzbeditor.listener.input.fund;

import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class XFIfundRowMouseListener extends MouseAdapter {

	XFrow row;
	
	public XFIfundRowMouseListener(XFrow row){
		this.row=row;
	}
	
	private void selectedStyle(Object e){
		JComponent c=(JComponent) e;
		XFtable center=(XFtable) getXFtable(c);
		//取消选中行
		center.getSelectedRow().canelSelectedBackground();
		//设置选中行
		center.setSelectedIndex(row.getIndex());
		row.setSelectedBackground();
		((JComponent)e).updateUI();
	}
	
	/**
	 * Climbs the parent chain one level per call. The clicked component must sit somewhere inside
	 * an XFtable.
	 */
	private JComponent getXFtable(JComponent c){
		JComponent cp=(JComponent) c.getParent();
		if(cp instanceof XFtable){
			return cp;
		}else{
			return getXFtable(cp);
		}
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		selectedStyle(e.getSource());
	}
	
	
	

}
