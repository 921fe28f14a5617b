/*
 * Shows a given JTree in a popup menu, inside a borderless scroll pane that is 300 pixels high
 * with 30-pixel rows. A mouse listener on the tree reacts to releases over a row. A double click
 * toggles the popup's visibility, and a single click expands or collapses the tree's selected
 * path. An expansion listener applies each expand event to its path again, and collapses a path
 * after a collapse event if it still reads as expanded.
 */
package com.talnonor.zzbeditor.components.common.treeareaselect;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;

class TreePopup extends JPopupMenu { 
	
	/**
	 * Handles mouse releases on the tree. A release whose point lies on no row makes
	 * getPathForLocation return null, so it does nothing: clicks on empty space below the last row
	 * neither toggle nor expand.
	 */
	private MouseListener treeSelectListener = new MouseAdapter() {

		public void mouseReleased(MouseEvent e) {
			JTree tree = (JTree)e.getSource();
			
			int clickCount = e.getClickCount();
			// The single-click branch acts on this path, which is the tree's selection at release
			// time, not the row under the pointer that tp holds.
			TreePath selectionPath = tree.getSelectionPath();
			TreePath tp = tree.getPathForLocation(e.getPoint().x, e.getPoint().y);
			if (tp == null) {
				return;
			}
			if(clickCount >= 2) { // 双击事件 切换弹出框显示
				togglePopup();
			} else if (clickCount == 1) {
				// 展开或折叠树节点
				expandedPath(tree,selectionPath);
			}
			
			}
	};
	private void expandedPath(JTree tree,TreePath selectionPath){
		if (tree.isExpanded(selectionPath)) {
			tree.collapsePath(selectionPath);
		}else {
			tree.expandPath(selectionPath);
		}
	}
	
	
	/**
	 * 以树作为内容的弹出框
	 * @param tree 显示的树
	 */
	public TreePopup(JTree tree) { 
		setBorder(BorderFactory.createLineBorder(Color.black)); 
		tree.setRowHeight(30);
		// Only the height is fixed at 300; the width keeps whatever preferred width the popup
		// reports at this point.
		setPreferredSize(new Dimension(getPreferredSize().width, 300));
		setLayout(new BorderLayout());

		if (null != tree) {
			scrollPane = new JScrollPane(tree);
			scrollPane.setBorder(null);
			add(scrollPane, BorderLayout.CENTER);
			
			tree.addTreeExpansionListener(new TreeExpansionListener() {
				
				@Override
				public void treeExpanded(TreeExpansionEvent event) {
					TreePath path = event.getPath();
					 tree.expandPath(path) ;
					
				}
				
				@Override
				public void treeCollapsed(TreeExpansionEvent event) {
					TreePath path = event.getPath();
					collapseIfExpanded(tree, path) ;
					
				}

				public void collapseIfExpanded(JTree tree, TreePath path) {
					if(tree.isExpanded(path)) {
						tree.collapsePath(path) ;
					}
					
				}
			});
			
			// 树节点鼠标监听
			tree.addMouseListener(treeSelectListener);
		}
		
		
		
	}
 
	@Override 
	public void hide() { 
		setVisible(false); 
	} 
 
	protected JList list = new JList();
	protected JScrollPane scrollPane;
	protected MouseMotionListener mouseMotionListener;
	protected MouseListener mouseListener; 
	
	/**
	 * Uses isVisible to pick the branch, so a double click on a shown popup hides it through the
	 * overridden hide, and the next double click shows it again.
	 */
	protected void togglePopup() { 
		if (isVisible()) { 
			hide(); 
		} else { 
			show(); 
		}
	} 
}
