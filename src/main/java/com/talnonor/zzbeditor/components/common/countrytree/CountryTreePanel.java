/*
 * A text area with a pop-up country tree: typing filters the tree, and picking a node writes its
 * name into the text area. The constructor wires a document listener that rebuilds the tree on
 * every edit, and a focus listener that shows the tree's scroll pane on focus gain and hides it on
 * loss. createCountryTreeAndListener sets maxCount and removeList, builds the full tree and
 * attaches the selection listener and renderer, so it must run before selections work. The
 * selection listener detaches the document listener while it edits the text, so its own writes do
 * not rebuild the tree.
 */
package com.talnonor.zzbeditor.components.common.countrytree;

import com.talnonor.zzbeditor.entity.common.countrytree.CCountryPojo;
import com.talnonor.zzbeditor.entity.common.countrytree.CCountryVO;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;

import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.apache.commons.lang3.StringUtils;

/**
 * 国家区域树面板
 */
public class CountryTreePanel extends JPanel {
    private final String TREE_TITLE = "国家（地区）列表";
    private DocumentListener treeTextAreaListener;
    private FocusAdapter treeTextAreaFocusAdapter;
    private TreeSelectionListener treeSelectionListener;
    private JTree countryTree;
    private JScrollPane countryTreeScrollPane;
    /**
     * Above 1, selections accumulate as a list joined by the full-width comma "，". At 1 or less,
     * each selection replaces the text.
     */
    private int maxCount;
    /**
     * Names excluded at both levels. A first-level entry in the list is skipped before its
     * children are read, so they disappear too.
     */
    private List<String> removeList = new ArrayList<>();

    public CountryTreePanel() {
        initComponents();
        treeTextAreaFocusAdapter = getTreeTextAreaFocusAdapter();
        treeTextAreaListener = getTreeTextAreaListener();
        treeSelectionListener = getTreeSelectionListener();

        treeTextArea.getDocument().addDocumentListener(treeTextAreaListener);
        treeTextArea.addFocusListener(treeTextAreaFocusAdapter);

        // The scroll pane starts empty and hidden. It is filled with countryTree and attached to
        // an ancestor container only when the text area gains focus.
        countryTreeScrollPane = new JScrollPane();
        countryTreeScrollPane.setVisible(false);
    }

    private FocusAdapter getTreeTextAreaFocusAdapter() {
        return new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                treeTextAreaFocusGained(e);
            }

            @Override
            public void focusLost(FocusEvent e) {
                treeTextAreaFocusLost(e);
            }
        };
    }

    // 文本编辑监听 构造树
    private DocumentListener getTreeTextAreaListener() {
        return new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent e) {
                updateSearch();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                updateSearch();
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                updateSearch();
            }

            // Every insert, removal or attribute change rebuilds the whole tree from the cache,
            // using the full current text as the filter. An empty text restores the full two-level
            // tree.
            private void updateSearch() {
                String text = treeTextArea.getText();
                createCountryTree(text);
            }
        };
    }

    /**
     * 树创建
     *
     * @param maxCount    最大可选个数
     * @param removeChina 是否删除中国
     * @param removeGAT   是否删除（中国香港，中国澳门，中国台湾）
     */
    public void createCountryTreeAndListener(int maxCount, boolean removeChina, boolean removeGAT) {
        // 指定树数据
        this.maxCount = maxCount;
        if (removeChina) {
            removeList.add("中国");
        } else {
            removeList.remove("中国");
        }
        if (removeGAT) {
            removeList.add("中国香港");
            removeList.add("中国澳门");
            removeList.add("中国台湾");
        } else {
            removeList.remove("中国香港");
            removeList.remove("中国澳门");
            removeList.remove("中国台湾");
        }
        // Building the tree first ensures countryTree is non-null before the listener and renderer
        // are attached to it.
        createCountryTree(null);
        // 指定树 监听
        countryTree.addTreeSelectionListener(treeSelectionListener);
        countryTree.setCellRenderer(new CountryTreeCellRenderer());
        treeTextArea.setFont(UIManager.getFont("XFText.Font"));
        countryTree.setFont(UIManager.getFont("XFText.Font"));

    }

    /**
     * Rebuilds the root from scratch on each call. With text, matches from both levels are placed
     * directly under the root, and a child is tested even when its parent did not match. Unlike
     * CountryAreaTree, no node is expanded here.
     */
    private void createCountryTree(String searchText) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(new CCountryVO(TREE_TITLE, false));
        if (searchText == null || searchText.isEmpty()) {
            // 文本框无内容 展开所有树
            for (CCountryPojo pojo : ConstantCacheUtils.getCountryCache().getCountryList0()) {
                if (removeList.size() > 0 && removeList.contains(pojo.getName())) {
                    //删除存放在 removeList 的项
                    continue;
                }
                // 创建一级节点树
                DefaultMutableTreeNode node0 = new DefaultMutableTreeNode(new CCountryVO(pojo.getName(), false));
                // 无二级节点树
                if (!ConstantCacheUtils.getCountryCache().getCountryMap1().containsKey(pojo.getId())) {
                    root.add(node0);
                    continue;
                }
                List<CCountryPojo> list1 = ConstantCacheUtils.getCountryCache().getCountryMap1().get(pojo.getId());
                for (CCountryPojo pojo1 : list1) {
                    if (removeList.size() > 0 && removeList.contains(pojo1.getName())) {
                        //删除存放在 removeList 的项
                        continue;
                    }
                    // 创建二级节点树
                    DefaultMutableTreeNode node1 = new DefaultMutableTreeNode(new CCountryVO(pojo1.getName()));
                    node0.add(node1);
                }
                root.add(node0);
            }
        } else {
            // 根据文本框内容，过滤树，同时展开结果
            for (CCountryPojo pojo : ConstantCacheUtils.getCountryCache().getCountryList0()) {
                // 搜索
                if (removeList.size() > 0 && removeList.contains(pojo.getName())) {
                    //删除存放在 removeList 的项
                    continue;
                }
                // Filtered example with text "ab": a first-level entry whose spelling contains
                // "AB" is added as a root child. So is any child, of any entry, whose name or
                // spelling contains it.
                if (search(searchText, pojo)) {
                    // 创建一级节点树
                    DefaultMutableTreeNode node0 = new DefaultMutableTreeNode(new CCountryVO(pojo.getName(), false));
                    root.add(node0);
                }
                // 无二级节点树
                if (!ConstantCacheUtils.getCountryCache().getCountryMap1().containsKey(pojo.getId())) {
                    continue;
                }
                // 二级节点树
                List<CCountryPojo> list1 = ConstantCacheUtils.getCountryCache().getCountryMap1().get(pojo.getId());
                for (CCountryPojo pojo1 : list1) {
                    if (removeList.size() > 0 && removeList.contains(pojo1.getName())) {
                        //删除存放在 removeList 的项
                        continue;
                    }
                    // 搜索
                    if (search(searchText, pojo1)) {
                        // 创建二级节点树
                        DefaultMutableTreeNode node0 = new DefaultMutableTreeNode(new CCountryVO(pojo1.getName()));
                        root.add(node0);
                    }
                }
            }
        }
        DefaultTreeModel model = new DefaultTreeModel(root);
        // The first call creates the JTree. Later calls swap the model on the same component,
        // which clears its selection and fires removal events; the selection listener drops these
        // through its isAddedPath check.
        if (countryTree == null) {
            System.out.println("newTree");
            countryTree = new JTree(model);
        } else {
            System.out.println("setModel Tree");
            countryTree.setModel(model);
        }
        countryTree.repaint();
    }

    private TreeSelectionListener getTreeSelectionListener() {
        return e -> {
            // 树监听
            // 树选中 坐标 不能重复树中其他坐标
            // 防止添加值后，死循环
            if (!e.isAddedPath()) {
                return;
            }
            // Without detaching, append and setText would fire the document listener, which would
            // rebuild the tree in the middle of this event. Every exit path below re-adds the
            // listener, including the early return.
            treeTextArea.getDocument().removeDocumentListener(treeTextAreaListener);
            DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();

            // 获取树选中值
            // 树选中值是否可用
            CCountryVO selectCountry = (CCountryVO) selectedNode.getUserObject();
            if (selectCountry.isSelectable()) {
                if (maxCount > 1) {
                    if (StringUtils.isNotEmpty(treeTextArea.getText())) {
                        // Example with maxCount 2: text "A，B" splits on the full-width comma into
                        // two items, so picking "C" is ignored without any message. With text "A",
                        // picking "C" appends "，C". Text separated by an ASCII comma counts as a
                        // single item.
                        String[] split = treeTextArea.getText().split("，");
                        List<String> strings = Arrays.asList(split);
                        // 已包含该值或值已达上限时不增加
                        if (strings.contains(selectCountry.getName()) || strings.size() >= maxCount) {
                            treeTextArea.getDocument().addDocumentListener(treeTextAreaListener);
                            return;
                        }
                        // 前面的值 后面带 ，
                        treeTextArea.append("，");
                    }
                    treeTextArea.append(selectCountry.getName());
                } else {
                    // With maxCount 1 or less, the name replaces the whole text, including any
                    // search text the user typed.
                    treeTextArea.setText(selectCountry.getName());
                }
            }
            treeTextArea.getDocument().addDocumentListener(treeTextAreaListener);
        };
    }

    // 搜索 树选中坐标中文 | 国家拼音 的匹配度
    private static boolean search(String searchText, CCountryPojo pojo) {
        // Matches when the name contains the search text as typed, or the spelling contains it
        // with case ignored. Callers here pass only non-empty text.
        return pojo.getName().contains(searchText)
                || pojo.getSpell().toLowerCase().contains(searchText.toLowerCase())
                || pojo.getSpell().toUpperCase().contains(searchText.toUpperCase());
    }

    private void treeTextAreaFocusGained(FocusEvent e) {
        // 文本区聚焦：显示
        System.out.println("光标来啦");
        // The pane goes into the text area's fourth ancestor at fixed bounds in that ancestor's
        // coordinates. This lets the tree overlay space outside this 250 by 50 panel.
        countryTreeScrollPane.setViewportView(countryTree);
        ((JTextArea) e.getSource()).getParent().getParent().getParent().getParent().add(countryTreeScrollPane);
        countryTreeScrollPane.setBounds(20, 80, 250, 300);
        // 显示树面板
        countryTreeScrollPane.setVisible(true);
    }

    private void treeTextAreaFocusLost(FocusEvent e) {
        // 文本区失焦：隐藏
        System.out.println("光标走啦");
        // Hiding leaves the pane attached to the ancestor; the next focus gain makes it visible
        // again.
        countryTreeScrollPane.setVisible(false);
    }

    /**
     * Uses a null layout with fixed bounds: the text area's scroll pane exactly fills the panel's
     * 250 by 50 preferred size, and the tree pop-up lives outside this panel.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        countryAreaScrollPane = new JScrollPane();
        treeTextArea = new JTextArea();

        //======== this ========
        setLayout(null);

        //---- treeTextArea ----
        treeTextArea.setLineWrap(true);
        countryAreaScrollPane.setViewportView(treeTextArea);
        add(countryAreaScrollPane);
        countryAreaScrollPane.setBounds(0, 0, 250, 50);

        setPreferredSize(new Dimension(250, 50));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JScrollPane countryAreaScrollPane;
    private JTextArea treeTextArea;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
