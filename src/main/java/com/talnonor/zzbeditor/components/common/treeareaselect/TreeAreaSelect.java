/*
 * Text field with a popup tree for choosing values. Subclasses supply the tree (createTree), node
 * matching (isNodeInTree), a selection listener and a cell renderer; the base versions return null
 * or false, or do nothing. Clicks and typing rebuild the tree and open the popup below the anchor,
 * or above it near the screen bottom, optionally through an anchor-swapping callback.
 * appendSelectedOrWritedStr writes picks into a separate selected text area and, when a chip panel
 * is set, adds chips whose clicks remove the value again. On focus loss the text is checked
 * against the tree and cleared when any part is missing, and searchFlag lets callers change text
 * without the document listener reacting.
 */
package com.talnonor.zzbeditor.components.common.treeareaselect;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.components.extract.XFtextArea;
import com.talnonor.zzbeditor.utils.ListenerCallAbleDo;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.commons.lang3.StringUtils;

public class TreeAreaSelect extends XFtextArea


{

    private DocumentListener treeTextAreaListener;
    private MouseAdapter treeTextAreaMouseAdapter;
    private FocusAdapter treeTextAreaFocusAdapter;
    private TreeSelectionListener treeSelectionListener;
    /**
     * Optional hook called with false when the popup must open above its anchor; the Component it
     * returns becomes the anchor.
     */
    private ListenerCallAbleDo<Boolean, Component> listenerCallAbleDo;

    /**
     * Replaced by createTree on each click, refrashTree and each search; validation and
     * initListener use whatever instance is current.
     */
    private JTree tree;


    /**
     * When 1, focus loss with text not in the tree also shows a warning; any other value only
     * clears the text.
     */
    private int maxCount;
    private TreePopup popupMenu;
    /**
     * Receives picked values and is the source for validation and chip removal; when null, picks
     * are not written and validation reads this field's own text.
     */
    private XFtextArea selectedTextArea;
    private MutiSelectPanel mutilJpanel;
    /**
     * While false, document changes neither open the popup nor rebuild the tree; callers clear it
     * around programmatic setText calls and then set it back.
     */
    public boolean searchFlag = true;
    public boolean treeSelectFlag = true;

    /**
     * 主界面初始化更新字体时调用此方法
     */
    public void reFont() {
        tree.setFont(UIManager.getFont("r_XFText.Font"));
    }

    /**
     * Demo window whose subclass returns a plain JTree from createTree, so initComponents has a
     * non-null tree to set a font on.
     */
    public static void main(String[] args) {
        // 创建一个简单的窗口
        JFrame frame = new JFrame("JTextArea PopupMenu Example");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // 创建JPanel
        JPanel jPanel = new JPanel();

        // 创建CityTreeArea
        TreeAreaSelect cityTreeArea = new TreeAreaSelect() {
            @Override
            protected JTree createTree(JTree country, String searchText) {
                return country != null ? country : new JTree();
            }
        };

        // 将CityTreeArea添加到JPanel中
        jPanel.add(cityTreeArea);

        // 将JPanel添加到JFrame中
        frame.getContentPane().add(jPanel);

        // 显示窗口
        frame.setSize(1600, 1200);
        frame.revalidate();
        frame.setVisible(true);
    }

    /**
     * Only the focus listener is added here; document, mouse and tree-selection events are handled
     * once initListener has been called, as both panel classes do.
     */
    public TreeAreaSelect() {
        initComponents();
        treeTextAreaFocusAdapter = getTreeTextAreaFocusAdapter();
        this.addFocusListener(treeTextAreaFocusAdapter);
    }

    /**
     * 注册文本、鼠标和树选择的监听
     */
    public void initListener() {
        // Each call adds a new set of listeners, so it should run once per instance; the selection
        // listener goes to the tree current at this moment.
        treeTextAreaMouseAdapter = getMouseAdapter();
        treeTextAreaListener = getTreeTextAreaListener(this);
        treeSelectionListener = getTreeSelectionListener();
        this.getDocument().addDocumentListener(treeTextAreaListener);
        this.addMouseListener(treeTextAreaMouseAdapter);
        tree.addTreeSelectionListener(treeSelectionListener);
        setTreeCellRenderer(tree);
    }

    protected void setTreeCellRenderer(JTree tree) {
        return;
    }


    /**
     * 展示下拉框，分配好位置
     */
    public void showPopupMenu(final Component component) {
        // Runs later on the event thread so the anchor has been laid out and placed on screen.
        SwingUtilities.invokeLater(() -> {
            try {
                // getLocationOnScreen throws IllegalComponentStateException when this field is not
                // showing, and the catch below swallows it, so no popup appears.
                getLocationOnScreen();
                int w = 360;
                popupMenu.setPreferredSize(new java.awt.Dimension(w, popupMenu.getPreferredSize().height));
                popupMenu.setFocusable(false);
                Toolkit toolkit = Toolkit.getDefaultToolkit();
                java.awt.Dimension screenSize = toolkit.getScreenSize();


                Point pt2 = component.getLocationOnScreen();
                // Opening below would end within 50 pixels of the screen bottom: an anchor at y
                // 900 and 30 high with a 300-pixel popup on a 1200-pixel screen gives 1230 > 1150,
                // so the popup opens above, offset by its own height.
                if (pt2.y + component.getHeight() + popupMenu.getPreferredSize().height > screenSize.getHeight() - 50) {
                    int h = popupMenu.getPreferredSize().height;
                    if (listenerCallAbleDo != null) {
                        // The callback changes the layout, so show is pushed one more event cycle
                        // until the new anchor has its new position.
                        Component component11 = listenerCallAbleDo.doThing(false);
                        SwingUtilities.invokeLater(() -> {
                            popupMenu.show(component11, 0, -h);
                        });
                    } else {
                        popupMenu.show(component, 0, -h);
                    }
                } else {
                    // Uses this field's height, not the anchor's, for the downward offset.
                    int h = getHeight();
                    popupMenu.show(component, 0, h);
                }
            } catch (IllegalComponentStateException e) {
            }
            // Focus returns to this field even when showing failed, so typing keeps driving the
            // search.
            this.requestFocusInWindow();
        });
    }


    /**
     * 失败焦点刷新输入框
     */
    public FocusAdapter getTreeTextAreaFocusAdapter() {
        return new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                // Focus loss validates the text and hides the editor through the parent panel.
                treeTextAreaFocusLost(e);
            }
        };
    }

    private MouseAdapter getMouseAdapter() {
        return new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                treeTextAreaMouseClick(e);
            }
        };

    }

    /**
     * Rebuilds the tree with an empty search so the full list shows, then opens the popup at the
     * clicked component.
     */
    private void treeTextAreaMouseClick(MouseEvent e) {
        Component component = e.getComponent();
        tree = createTree(null, "");
        showPopupMenu(component);
    }

    public void refrashTree() {
        tree = createTree(null, "");
    }

    /**
     * The parent must be a TreeAreaSelectPanel, as the cast requires; the text checked comes from
     * selectedTextArea when one is set.
     */
    private void treeTextAreaFocusLost(FocusEvent e) {
        TreeAreaSelectPanel parent = (TreeAreaSelectPanel) this.getParent();
        String text = null;
        if (selectedTextArea != null) {
            text = selectedTextArea.getText();
        } else {
            text = this.getText();
        }
        boolean b = isNodeContain(tree, text);
        // Search is turned off so that clearing the text does not reopen the popup; the warning,
        // clear, hide and re-enable are all queued on the event thread.
        if (!b) {
            this.setSearchFlag(false);
            SwingUtilities.invokeLater(() -> {
                if (maxCount == 1) {
                    TipsUtil.warningRedOption("输入的内容不在列表中，请确认输入是否正确。");
                }
                setText("");
                parent.hideTextArea();
                this.setSearchFlag(true);
            });
        } else {
            parent.hideTextArea();
        }
    }

    /**
     * Empty or null text counts as contained; otherwise every comma-separated part must match, so
     * "a,b" with only "a" present fails. Parts are not trimmed, so "a, b" checks " b".
     */
    protected boolean isNodeContain(JTree tree, String text) {
        if (StringUtils.isEmpty(text)) {
            return true;
        }
        String[] countryArr = text.split(",");
        for (String country : countryArr) {
            if (!isNodePresent(tree, country)) {
                return false;
            }
        }
        return true;
    }

    private boolean isNodePresent(JTree tree, String searchString) {
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) tree.getModel().getRoot();
        return isNodeInTree(rootNode, searchString);
    }

    /**
     * The base matcher finds nothing, so without an override any non-empty text fails validation
     * and is cleared on focus loss.
     */
    protected boolean isNodeInTree(DefaultMutableTreeNode node, String searchString) {
        return false;
    }

    /**
     * 获取文本的监听事件
     */
    private DocumentListener getTreeTextAreaListener(XFtextArea textArea) {
        return new MyDocumentListener(textArea);
    }

    public TreeSelectionListener getSuperTreeSelectionListener() {
        return treeSelectionListener;
    }

    protected TreeSelectionListener getTreeSelectionListener() {
        return null;
    }

    public void createCountryTreeAndListener(int maxCount, boolean removeChina, boolean removeGAT) {

    }

    /**
     * 用来生成树节点，继承此类必须重写
     * 分配节点的顺序以及逻辑
     */
    protected JTree createTree(JTree country, String searchText) {

        // Gets the current tree and the search text (null from initComponents, empty for a full
        // rebuild) and returns the tree to use; initComponents sets a font on the result, so it
        // must not be null there.
        return null;
    }

    private void initComponents() {
        setLineWrap(true);
        setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
        tree = createTree(null, null);
        // The popup is given the tree built here.
        popupMenu = new TreePopup(tree);
        setFont(UIManager.getFont("XFText.Font"));
        // Replaces the border set above with a one-pixel line border of the same colour.
        setBorder(BorderFactory.createLineBorder((Color) UIManager.get("XFTitle.Color"), 1));
        tree.setFont(UIManager.getFont("XFText.Font"));
    }

    /**
     * Updates the label only when the parent is a TreeAreaSelectPanel; otherwise it does nothing.
     */
    protected void setPanelText(String text) {
        Container parent = this.getParent();
        if (parent instanceof TreeAreaSelectPanel && parent != null) {
            TreeAreaSelectPanel treeParent = (TreeAreaSelectPanel) parent;
            treeParent.setLabelText(text);
        }

    }

    /**
     * 给已选择的框添加文本
     */
    public void appendSelectedOrWritedStr(String text) {
        // Text is appended as given, so callers add the separators: appending "b" to "a," gives
        // "a,b" and a "b" chip, while a lone "," changes the text but adds no chip.
        if (selectedTextArea != null) {
            String curText = selectedTextArea.getText();
            selectedTextArea.setText(curText + text);
            setPanelText(selectedTextArea.getText());
        }
        if (mutilJpanel != null && !ObjectUtil.equal(",", text)) {
            addPanel(text, mutilJpanel);
        }
    }

    /**
     * The chip's click handler strips "×" from the chip text. It removes the first equal entry
     * from the comma-split selected text, writes the list back and takes the chip out of the
     * panel, so selectedTextArea must be set before a chip is clicked.
     */
    public void addPanel(String text, MutiSelectPanel mutilJpanel) {
        JLabel jLabel = new JLabel();
        jLabel.setText(text);
        mutilJpanel.addJLabel(jLabel, new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                JTextArea component = (JTextArea) e.getComponent();
                String label = component.getText().replace("×", "");
                String text = selectedTextArea.getText();
                String[] textArr = text.split(",");
                ArrayList<String> textList = CollUtil.toList(textArr);
                textList.remove(label);
                selectedTextArea.setText(StrUtil.join(",", new Object[]{textList}));
                mutilJpanel.removeJLabel(component);
            }
        });
    }

    /**
     * 获取已选择的文本
     */
    public String getSelectedOrWritedStr() {
        // Null when no selected text area has been set.
        if (selectedTextArea != null) {
            return selectedTextArea.getText();
        }
        return null;
    }

    public DocumentListener getTreeTextAreaListener() {
        return treeTextAreaListener;
    }

    public void setListenerCallAbleDo(ListenerCallAbleDo<Boolean, Component> listenerCallAbleDo) {
        this.listenerCallAbleDo = listenerCallAbleDo;
    }

    /**
     * 获取树
     */
    public JTree getTree() {
        return tree;
    }

    public void setTree(JTree tree) {
        this.tree = tree;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * 获取标签已选中的文本框
     */
    public XFtextArea getSelectedTextArea() {
        return selectedTextArea;
    }

    public void setSelectedTextArea(XFtextArea selectedTextArea) {
        this.selectedTextArea = selectedTextArea;
    }

    /**
     * 得到添加panel的jpanel容器
     */
    public MutiSelectPanel getMutilJpanel() {
        return mutilJpanel;
    }

    public void setMutilJpanel(MutiSelectPanel mutilJpanel) {
        this.mutilJpanel = mutilJpanel;
    }

    public boolean isSearchFlag() {
        return searchFlag;
    }

    public void setSearchFlag(boolean searchFlag) {
        this.searchFlag = searchFlag;
    }

    public boolean isTreeSelectFlag() {
        return treeSelectFlag;
    }

    public void setTreeSelectFlag(boolean treeSelectFlag) {
        this.treeSelectFlag = treeSelectFlag;
    }

    /**
     * initListener registers it on this field's document; jTextArea is this same field and serves
     * as the popup anchor.
     */
    private class MyDocumentListener implements DocumentListener {
        private XFtextArea jTextArea;

        public MyDocumentListener(XFtextArea j) {
            jTextArea = j;
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            updateSearch(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            updateSearch(e);
        }

        @Override
        public void changedUpdate(DocumentEvent e) {

        }

        /**
         * 输入变化时按当前文本重新生成树
         */
        private void updateSearch(DocumentEvent e) {
            // Each insert or removal does nothing while searchFlag is off; otherwise it opens the
            // popup if hidden and rebuilds the tree from this field's whole current text.
            if(!searchFlag)return;
            if (!popupMenu.isVisible()) {
                showPopupMenu(jTextArea);

            }
            String text = getText();
            tree = createTree(tree, text);
        }
    }
}
