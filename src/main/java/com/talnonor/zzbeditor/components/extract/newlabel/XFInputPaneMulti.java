/*
 * Multi-value input panel that stacks several text panes vertically above an add-button panel and
 * joins their values with "&_&". Each visible pane in panelList is paired by index with a disabled
 * pane in hidePanelList that sits in the same grid cell and is coloured like the background so it
 * stays invisible. The two lists must stay the same length and in the same order, because
 * disabled, enabled, initProp and initComponents index both with the same i. One placeholderText
 * is shared by every pane. updateListSize grows or shrinks both lists and then rebuilds the layout
 * and focus handlers; getText and setText split and join the values.
 */
package com.talnonor.zzbeditor.components.extract.newlabel;

import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.extract.XFAddBtnPanel;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * 输入框
 */
public class XFInputPaneMulti extends JPanel {
    private String placeholderText;
    /**
     * Never assigned in this class, so every pane is built with a null width.
     */
    private Integer width;
    /**
     * Number of pane rows the constructors create; 3 unless the int constructor or updateListSize
     * changes it.
     */
    private Integer listSize = 3;
    private List<XFJTextPane> panelList = new ArrayList<>();
    private List<XFJTextPane> hidePanelList = new ArrayList<>();
    /**
     * Saved by updateListSize before a rebuild and applied by initComponents to the panel and
     * every pane.
     */
    private Color background = Color.white;
    /**
     * inputEnabled
     */
    private boolean xFInputLabelEnabled = true;
    private MouseAdapter ma;
    private XFAddBtnPanel xfAddBtnPanel;
    private boolean isadd = true;

    @Override
    public void setBackground(Color bg) {
        super.setBackground(bg);
        if (getHidePanelList() != null) {
            for (XFJTextPane xfjTextPane : getHidePanelList()) {
                xfjTextPane.setBackground(bg);
                xfjTextPane.setForeground(bg);
                xfjTextPane.setDisabledTextColor(bg);
            }
        }
    }

    /**
     * Returns true only if at least one pane pair was added; for example, going from 3 to 5 adds
     * two pairs and returns true, while going from 5 to 2 removes the last three pairs and returns
     * false. name is applied only to newly added panes. Any size change re-runs initComponents and
     * initProp(true) over all panes; an unchanged size only records listSize.
     */
    public boolean updateListSize(Integer listSize, String name) {
        boolean result = false;
        // Captured before the rebuild so initComponents repaints with the current colour rather
        // than the initial white.
        background = getBackground();
        if (panelList.size() != listSize) {
            while (panelList.size() > listSize) {
                // Pairs are removed from the end of both lists together, so their indices stay
                // aligned.
                remove(panelList.remove(panelList.size() - 1));
                remove(hidePanelList.remove(hidePanelList.size() - 1));
            }
            while (panelList.size() < listSize) {
                XFJTextPane showPane = new XFJTextPane(width);
                XFJTextPane hidePane = new XFJTextPane(width);

                showPane.addFocusListener(getFA(showPane, hidePane));
                isNullText(showPane);
                showPane.setName(name);

                showPane.setBackground(getBackground());
                hidePane.setBackground(getBackground());
                hidePane.setForeground(getBackground());
                // The hidden pane is disabled, so its disabled-text colour, not its foreground,
                // decides whether its text shows.
                hidePane.setDisabledTextColor(getBackground());
                hidePane.setEnabled(false);
                PopupMenuUtil.add(showPane);
                panelList.add(showPane);
                hidePanelList.add(hidePane);
                result = true;
            }
            initComponents();
            initProp(true);
        }
        this.listSize = listSize;
        return result;
    }

    public Integer getListSize() {
        return listSize;
    }

    public void setPanelList(List<XFJTextPane> panelList) {
        this.panelList = panelList;
    }

    public List<XFJTextPane> getPanelList() {
        return panelList;
    }

    public void setHidePanelList(List<XFJTextPane> hidePanelList) {
        this.hidePanelList = hidePanelList;
    }

    public List<XFJTextPane> getHidePanelList() {
        return hidePanelList;
    }

    public XFAddBtnPanel getXfAddBtnPanel() {
        return xfAddBtnPanel;
    }

    public XFInputPaneMulti() {
        // listSize is already 3 here from its field initializer.
        for (Integer i = 0; i < listSize; i++) {
            panelList.add(new XFJTextPane(width));
            hidePanelList.add(new XFJTextPane(width));
        }
        initComponents();
        // Runs after initComponents has set each hidden pane's background, so the text colours
        // copy that final background.
        for (int i = 0; i < hidePanelList.size(); i++) {
            XFJTextPane xfjTextPane = hidePanelList.get(i);
            xfjTextPane.setForeground(xfjTextPane.getBackground());
            xfjTextPane.setDisabledTextColor(xfjTextPane.getBackground());
        }

        initProp(true);
        setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
        for (XFJTextPane xfjTextPane : panelList) {
            PopupMenuUtil.add(xfjTextPane);
        }
    }

    public XFInputPaneMulti(int listSize) {
        this.listSize = listSize;
        for (int i = 0; i < listSize; i++) {
            panelList.add(new XFJTextPane(width));
            hidePanelList.add(new XFJTextPane(width));
        }
        initComponents();
        for (int i = 0; i < hidePanelList.size(); i++) {
            XFJTextPane xfjTextPane = hidePanelList.get(i);
            xfjTextPane.setForeground(xfjTextPane.getBackground());
            xfjTextPane.setDisabledTextColor(xfjTextPane.getBackground());

        }
        initProp(true);
        setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
    }

    public XFInputPaneMulti(boolean flag) {
        for (int i = 0; i < listSize; i++) {
            panelList.add(new XFJTextPane(width));
            hidePanelList.add(new XFJTextPane(width));
        }
        initComponents();
        initProp(flag);
        setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
    }

    @Override
    public void setName(String name) {
        super.setName(name);
        for (XFJTextPane xfjTextPane : panelList) {
            xfjTextPane.setName(name);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            disabled();
        } else {
            enabled();
        }
    }

    /**
     * xfAddBtnPanel is never null here because every constructor runs initComponents, which
     * creates it. The hidden panes' disabled-text colour is set to the visible pane's background,
     * which keeps them invisible.
     */
    public void disabled() {
        xFInputLabelEnabled = false;
        setBackground((Color) UIManager.get("XFNoCheck.Color"));
        for (int i = 0; i < panelList.size(); i++) {
            panelList.get(i).setEnabled(false);
            hidePanelList.get(i).setDisabledTextColor(panelList.get(i).getBackground());
        }
        xfAddBtnPanel.setEnabled(false);
        xfAddBtnPanel.setBackground(getBackground());
    }

    public void setTextEmpty(XFJTextPane xFJTextPane){
        xFJTextPane.setText("");
        isNullText(xFJTextPane);
    }
    public void setEmpty(XFJTextPane xFJTextPane) {
        xFJTextPane.setText("");
        isNullText(xFJTextPane);
    }

    public void enabled() {
        xFInputLabelEnabled = true;
        setBackground((Color) UIManager.get("XFWhite.Color"));
        for (int i = 0; i < panelList.size(); i++) {
            panelList.get(i).setEnabled(true);
            // Panes currently showing a non-blank placeholder keep the placeholder colour; all
            // others return to the normal text colour.
            if (!(StringUtils.isNotBlank(placeholderText) && ObjectUtil.equal(panelList.get(i).getText(), placeholderText))) {
                panelList.get(i).setForeground((Color) UIManager.get("XFText.Color"));
            }
            hidePanelList.get(i).setDisabledTextColor(panelList.get(i).getBackground());
        }
        xfAddBtnPanel.setEnabled(true);
        xfAddBtnPanel.setBackground(getBackground());
    }

    /**
     * Throws IndexOutOfBoundsException when the index is outside the current pane count.
     */
    public XFJTextPane getxFJTextPane(@Nullable Integer index) {
        return panelList.get(index);
    }

    /**
     * Assumes hidePanelList is at least as long as panelList, since each visible pane's handler is
     * built with its hidden partner.
     */
    private void initProp(boolean flag) {
        for (int i = 0; i < panelList.size(); i++) {
            if (flag) {
                panelList.get(i).addFocusListener(getFA(panelList.get(i), hidePanelList.get(i)));
            }
            isNullText(panelList.get(i));
        }
        setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
    }

    /**
     * Placeholder panes are skipped, and the delimiter goes only between kept values. For example,
     * "a", placeholder, "b" gives "a&_&b", and "a" followed by an empty pane gives "a&_&", which
     * the loop below trims to "a".
     */
    public String getText() {
        StringBuffer text = new StringBuffer();
        String delimiter = "";
        for (int i = 0; i < panelList.size(); i++) {
            if (!(StringUtils.isNotBlank(placeholderText) && ObjectUtil.equal(panelList.get(i).getText(), placeholderText))) {
                text.append(delimiter).append(panelList.get(i).getText());
                delimiter = "&_&";
            }
        }
        String str = text.toString();
        while (str.endsWith("&_&")) {
            str = StringUtils.removeEnd(str, "&_&");
        }
        return str;
    }

    /**
     * The placeholder is shared by all panes, but only the given pane is refreshed at once; the
     * others pick it up on their next isNullText call.
     */
    public void setPlaceholderText(XFJTextPane xFJTextPane, String placeholderText) {
        this.placeholderText = placeholderText;
        isNullText(xFJTextPane);
    }

    protected void isNullText(XFJTextPane xFJTextPane) {
        String seat = xFJTextPane.getText();
        if ("".equals(seat)) {
            xFJTextPane.setText(placeholderText);
            xFJTextPane.setForeground((Color) UIManager.get("XFSeat.Color"));
        } else {
            xFJTextPane.setForeground((Color) UIManager.get("XFText.Color"));
        }
    }

    protected FocusAdapter getFA(XFJTextPane xFJTextPane, XFJTextPane xFJTextPaneH) {
        return new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                if (!xFInputLabelEnabled) {
                    return;
                }
                // Only a pane whose text equals the shared placeholder is cleared on focus.
                String showLabelText = xFJTextPane.getRealText();
                if (ObjectUtil.equal(placeholderText, showLabelText)) {
                    showLabelText = "";
                    xFJTextPane.setText(showLabelText);
                }
                xFJTextPane.setForeground((Color) UIManager.get("XFText.Color"));
                // Resets to a computed preferred size so the pane can grow to fit what the user
                // types.
                xFJTextPane.setPreferredSize(null);
            }

            @Override
            public void focusLost(FocusEvent e) {
                xFJTextPane.getText();
                // Puts the placeholder back if the pane was left empty.
                isNullText(xFJTextPane);
            }
        };
    }

    private void thisMouseClicked(MouseEvent e) {
    }

    private void initComponents() {
        // The button panel is created once and kept across the rebuilds done by updateListSize.
        if (xfAddBtnPanel == null) {
            xfAddBtnPanel = new XFAddBtnPanel();
            xfAddBtnPanel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        }
        // Both arrays have one slot more than the rows filled below; the last slot keeps its
        // default 0. For 3 panes the weights are {0.0001, 0.0001, 0.0001, 0, 0}, so the button row
        // gets no extra vertical space.
        int[] rowHeightArr = new int[panelList.size() + 2];
        double[] rowWeightArr = new double[panelList.size() + 2];
        // one row per input pane, then the add button row
        for (Integer i = 0; i < panelList.size() + 1; i++) {
            rowHeightArr[i] = 0;
            if (i == panelList.size()) {
                rowWeightArr[i] = 0;
            } else {
                rowWeightArr[i] = 0.0001;
            }
        }
        // Goes through the overridden setBackground, so the hidden panes are recoloured too.
        setBackground(background);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                thisMouseClicked(e);
            }
        });
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0};
        ((GridBagLayout) getLayout()).rowHeights = rowHeightArr;
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0001};
        ((GridBagLayout) getLayout()).rowWeights = rowWeightArr;
        int buttonIndex = 0;
        for (int i = 0; i < panelList.size(); i++) {
            panelList.get(i).setBackground(background);
            add(panelList.get(i), new GridBagConstraints(0, i, 1, 1, 1.0, 1.0,
                    GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 10, 5, 10), 0, 0));

            hidePanelList.get(i).setBackground(background);
            hidePanelList.get(i).setEnabled(false);
            // Uses the same cell and constraints as its visible pane. Because it is added
            // afterwards, it sits below that pane in the z-order.
            add(hidePanelList.get(i), new GridBagConstraints(0, i, 1, 1, 1.0, 1.0,
                    GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 10, 5, 10), 0, 0));
            buttonIndex = i + 1;
        }
        // buttonIndex ends as the pane count, putting the button in the row after the last pane,
        // or in row 0 when there are no panes.
        add(xfAddBtnPanel, new GridBagConstraints(0, buttonIndex, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.CENTER, new Insets(10, 0, 10, 0), 0, 0));
    }

    /**
     * Fills the panes in order from the "&_&"-separated parts. More parts than panes throws
     * IndexOutOfBoundsException, and with fewer parts (or empty text) the remaining panes are
     * emptied back to the placeholder. Split drops trailing empty parts, so "a&_&&_&" fills only
     * the first pane.
     */
    public void setText(String text) {
        JScrollPane scrollPane = JFrameApplicationContext.getScrollPane();
        Point p = null;
        try {
            if (scrollPane != null) {
                JViewport viewport = scrollPane.getViewport();
                p = viewport.getViewPosition();
            }
            // Null or empty text yields no parts, so the loop below resets every pane to the
            // placeholder.
            String[] split = StringUtils.isEmpty(text) ? new String[0] : text.split("&_&");
            for (int i = 0; i < split.length; i++) {
                panelList.get(i).setText(split[i]);
            }
            for (int i = split.length; i < panelList.size(); i++) {
                setEmpty(panelList.get(i));
            }

        } finally {
            // Restores the outer scroll position captured before the panes changed, on a later
            // event, so filling values does not move the enclosing view.
            if (p != null) {
                Point finalP = p;
                SwingUtilities.invokeLater(() -> scrollPane.getViewport().setViewPosition(finalP));
            }
        }
        repaint();
    }

    public boolean isXFInputLabelEnabled() {
        return xFInputLabelEnabled;
    }

    public boolean isIsadd() {
        return isadd;
    }

    public void setIsadd(boolean isadd) {
        this.isadd = isadd;
    }
}
