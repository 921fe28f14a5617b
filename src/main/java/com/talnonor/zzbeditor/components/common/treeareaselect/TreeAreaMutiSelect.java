/*
 * Multi-select form of the tree input panel: a chip panel and a TreeAreaSelect search field share
 * the inherited GridBag layout. A click rebuilds the chips from the comma-separated shown text and
 * sizes the chip panel. It then clears the search text without starting a search, refreshes the
 * tree and opens the popup. When the popup has no room below, the callback registered in the
 * constructor swaps the two rows and returns the search field as the new popup anchor.
 * hideTextArea hides both children before the inherited hide logic runs.
 */
package com.talnonor.zzbeditor.components.common.treeareaselect;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.UIManager;

public class TreeAreaMutiSelect extends TreeAreaSelectPanel {
    private TreeAreaSelect treeAreaSelect;
    private MutiSelectPanel mutiSelectPanel;

    public TreeAreaMutiSelect(TreeAreaSelect treeAreaSelect) {
        super(false);
        this.treeAreaSelect = treeAreaSelect;
        initCompent();
        setPlaceholderText("");
        getxFtextArea().setFocusable(false);
        // showPopupMenu calls this with false only when the popup would run past the screen
        // bottom. It moves the search field to row 0 and the chips to row 1 with extra vertical
        // weight, so the popup shown above the returned field leaves the chips visible; a true
        // argument returns null.
        treeAreaSelect.setListenerCallAbleDo((f) -> {
            if (!f) {
                GridBagConstraints constraints = ((GridBagLayout) getLayout()).getConstraints(mutiSelectPanel);
                constraints.gridy = 1;
                constraints.weighty = 10;
                ((GridBagLayout) getLayout()).setConstraints(mutiSelectPanel, constraints);
                GridBagConstraints constraints1 = ((GridBagLayout) getLayout()).getConstraints(treeAreaSelect);
                constraints1.gridy = 0;
                ((GridBagLayout) getLayout()).setConstraints(treeAreaSelect, constraints1);
                revalidate();
                repaint();
                return treeAreaSelect;
            }
            return null;
        });
    }

    @Override
    protected MouseAdapter getMA() {
        // Keeps the inherited click handler so it still runs after the rebuild below.
        MouseAdapter ma = super.getMA();
        TreeAreaMutiSelect treeAreaMutiSelect=this;
        return new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {

                // Clicks do nothing while the input label is disabled.
                if(!treeAreaMutiSelect.isXFInputLabelEnabled()) {
                    return;
                }
                // Chips are rebuilt from scratch on each click: shown text "a,b" gives two chips
                // and a count of 2, while empty text or the placeholder "请选择" gives none.
                mutiSelectPanel.removeAll();
                String objStr = getShowLabel().getText();
                int count = 0;
                if (StrUtil.isNotEmpty(objStr) && ObjectUtil.notEqual(objStr, "请选择")) {
                    String[] objStrArr = objStr.split(",");
                    for (String o : objStrArr) {
                        treeAreaSelect.addPanel(o, mutiSelectPanel);
                        count++;
                    }
                }
                // This is the reverse of the callback: chips on row 0 and the search field on row
                // 1, the layout for a popup that opens below.
                GridBagConstraints constraints = ((GridBagLayout) getLayout()).getConstraints(mutiSelectPanel);
                constraints.gridy = 0;
                ((GridBagLayout) getLayout()).setConstraints(mutiSelectPanel, constraints);
                GridBagConstraints constraints1 = ((GridBagLayout) getLayout()).getConstraints(treeAreaSelect);
                constraints1.gridy = 1;
                ((GridBagLayout) getLayout()).setConstraints(treeAreaSelect, constraints1);
                revalidate();
                repaint();
                treeAreaSelect.setVisible(true);
                mutiSelectPanel.setVisible(true);
                // Height is the larger of the show pane's preferred height and 25 pixels per chip:
                // with a 40-pixel pane, 1 chip keeps 40 and 3 chips give 75. Width is two pixels
                // under this panel's preferred width, as in initCompent.
                if (count == 0) {
                    mutiSelectPanel.setPreferredSize(new Dimension((int) TreeAreaMutiSelect.this.getPreferredSize().getWidth() - 2, (int) TreeAreaMutiSelect.this.getShowPane().getPreferredSize().getHeight()));
                } else {
                    int height = (int) TreeAreaMutiSelect.this.getShowPane().getPreferredSize().getHeight();
                    if (height > count * 25) {
                        mutiSelectPanel.setPreferredSize(new Dimension((int) TreeAreaMutiSelect.this.getPreferredSize().getWidth() - 2, height));
                    } else {
                        mutiSelectPanel.setPreferredSize(new Dimension((int) TreeAreaMutiSelect.this.getPreferredSize().getWidth() - 2, count * 25));
                    }
                }
                // With the search flag off, clearing the search text neither opens the popup nor
                // rebuilds the tree through the document listener.
                treeAreaSelect.setSearchFlag(false);
                treeAreaSelect.setText("");
                treeAreaSelect.setSearchFlag(true);
                ma.mouseClicked(e);
                // After the inherited handler runs, the text area that receives picks is hidden,
                // and the search field gets focus, a fresh full tree and the popup.
                xFtextArea.setVisible(false);
                treeAreaSelect.requestFocus();
                treeAreaSelect.refrashTree();
                treeAreaSelect.showPopupMenu(treeAreaSelect);
            }
        };
    }

    /**
     * Registers the search field's listeners and points its selected-text target at this panel's
     * text area, so picks are written there. It also creates the chip panel that the callback and
     * click handler use, and hands it to the search field so picks add chips too. Both children
     * start hidden, chips on row 0.
     */
    private void initCompent() {
        treeAreaSelect.initListener();
        treeAreaSelect.setSelectedTextArea(this.getxFtextArea());
        add(treeAreaSelect, new GridBagConstraints(
                0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        treeAreaSelect.setVisible(false);
        treeAreaSelect.setFont((Font) UIManager.get("XFText.Font"));
        treeAreaSelect.setPreferredSize(new Dimension((int) this.getPreferredSize().getWidth() - 2, (int) this.getPreferredSize().getHeight()));
        mutiSelectPanel = new MutiSelectPanel();
        mutiSelectPanel.setBackground((Color) UIManager.get("XFWhite.Color"));
        mutiSelectPanel.setPreferredSize(new Dimension((int) this.getPreferredSize().getWidth() - 2, (int) this.getPreferredSize().getHeight()));
        mutiSelectPanel.setVisible(false);
        add(mutiSelectPanel, new GridBagConstraints(
                0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        treeAreaSelect.setMutilJpanel(mutiSelectPanel);
    }

    /**
     * Hides both children and clears the search text, then lets the inherited logic copy the text
     * area's content to the shown label.
     */
    @Override
    public void hideTextArea() {
        treeAreaSelect.setVisible(false);
        mutiSelectPanel.setVisible(false);
        treeAreaSelect.setText("");
        super.hideTextArea();
    }

    @Override
    public TreeAreaSelect getTreeAreaSelect() {
        return treeAreaSelect;
    }
}
