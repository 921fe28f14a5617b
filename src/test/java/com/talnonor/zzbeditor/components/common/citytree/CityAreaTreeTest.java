/*
 * Drives CityAreaTree directly: it types to fill the tree, picks a node through a selection path,
 * then types again. It checks that the field keeps the picked full name plus the new character,
 * and that the tree model gets a new root.
 */
package com.talnonor.zzbeditor.components.common.citytree;

import com.talnonor.zzbeditor.entity.common.citytree.CCityVO;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import org.junit.jupiter.api.Test;

import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import java.awt.Font;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

class CityAreaTreeTest {

    /** 户籍所在地：选中一个地区后再输入一个字，树按新文本重建，文本不被改回 */
    @Test
    void typingAfterAPickRebuildsTheTree() throws Exception {
        // Sets the config path and the XFText.Font key before ConstantCacheUtils.init runs and
        // before the component is built.
        PathUtils.configPath = Path.of("static", "config").toAbsolutePath() + "/";
        ConstantCacheUtils.init();
        UIManager.put("XFText.Font", new Font(Font.SERIF, Font.PLAIN, 16));
        CityAreaTree area = new CityAreaTree();
        area.initListener();

        area.setText("bj");
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) area.getTree().getModel().getRoot();
        DefaultMutableTreeNode picked = (DefaultMutableTreeNode) root.getChildAt(1);
        area.getTree().setSelectionPath(new TreePath(picked.getPath()));
        String name = ((CCityVO) picked.getUserObject()).getFullName();
        assertEquals(name, area.getText());

        area.append("x");
        assertEquals(name + "x", area.getText());
        // A different root object is how the test detects that the tree was rebuilt.
        assertNotSame(root, area.getTree().getModel().getRoot());
    }
}
