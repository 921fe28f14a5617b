/*
 * Renders region tree nodes as text only, with no icons. Nodes whose user object reports itself
 * not selectable are drawn in bold. Subclasses change that rule by overriding isSelectable.
 */
package com.talnonor.zzbeditor.components.common.citytree;

import com.talnonor.zzbeditor.entity.common.citytree.CCityVO;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * 地区树节点：显示名称，不显示图标；不可选的分组节点用粗体
 */
public class CityTreeCellRenderer extends DefaultTreeCellRenderer {

    public CityTreeCellRenderer() {
        setLeafIcon(null);
        setOpenIcon(null);
        setClosedIcon(null);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        // The font comes from the UIManager key XFText.Font on every render; the cast assumes
        // every node is a DefaultMutableTreeNode.
        Font font = UIManager.getFont("XFText.Font");
        setFont(isSelectable(((DefaultMutableTreeNode) value).getUserObject()) ? font : font.deriveFont(Font.BOLD));
        return this;
    }

    protected boolean isSelectable(Object userObject) {
        // Any user object that is not a CCityVO, including null, counts as selectable and gets the
        // plain font.
        return !(userObject instanceof CCityVO) || ((CCityVO) userObject).isSelectable();
    }
}
