/*
 * Edits a multi-valued field as a column of text panes, each paired with a disabled pane in the
 * same grid cell, and converts between the panes and one string joined with "&_&". setText splits
 * a string across the panes, and getText joins them back while skipping any pane that only shows
 * the placeholder. Empty panes show the shared placeholderText in the placeholder colour; the
 * listener from getFA clears it on focus, and isNullText puts it back on blur. panelList and
 * hidePanelList must stay index-aligned, because disabled, enabled, initProp and initComponents
 * walk both lists with one index.
 */
package com.talnonor.zzbeditor.components.extract.newlabel;

import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.components.extract.XFAddBtnPanel;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;

import java.awt.Color;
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

public class XFInputPaneMulti_compare extends JPanel {
    //提示语
    private String placeholderText;
    //宽度
    private Integer width;
    //列表大小
    private Integer listSize = 3;
    //显示的文本区域
    private List<XFJTextPane> panelList = new ArrayList<>();
    //隐藏的文本区域
    private List<XFJTextPane> hidePanelList = new ArrayList<>();
    //mouse事件
    private MouseAdapter ma;
    //是否可编辑？
    private boolean xFInputLabelEnabled = true;
    /**
     * When non-null, initComponents places it in the extra row below the last pane pair.
     */
    private XFAddBtnPanel xFAddBtnPanel1;
    private boolean isadd =true;

    /**
     * Returns true only when pairs were added; for example, 3 to 5 adds two pairs and returns
     * true, while 5 to 2 removes three and returns false. listSize is stored even when nothing
     * changed.
     */
    public boolean updateListSize(Integer listSize){
        boolean result = false;
        if(panelList.size() != listSize){
            while(panelList.size()>listSize){
                // Trims both lists from the tail so the remaining pairs keep matching indices, and
                // takes each removed pane out of this container.
                remove(panelList.remove(panelList.size()-1));
                remove(hidePanelList.remove(hidePanelList.size()-1));
            }

            while(panelList.size()<listSize){
                XFJTextPane showPane = new XFJTextPane(this.width);
                XFJTextPane hidePane = new XFJTextPane(this.width);
                // New panes always get the focus listener, even when the instance was built with
                // flag false.
                showPane.addFocusListener(getFA(showPane,hidePane));
                isNullText(showPane);
                panelList.add(showPane);
                hidePanelList.add(hidePane);
                result=true;
            }
            // Rebuilds the row arrays for the new count and lays every pair out again.
            this.initComponents();
        }
        this.listSize = listSize;
        return result;
    }

    public Integer getListSize() {
        return listSize;
    }

    /**
     * Replacing a list does not redo the layout, and both lists must keep the same length for the
     * index-based loops.
     */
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

    public XFInputPaneMulti_compare() {
        // width is still unassigned here, so each pane is built with a null width.
        for (Integer i = 0; i < listSize; i++) {
            panelList.add(new XFJTextPane(width));
            hidePanelList.add(new XFJTextPane(width));
        }
        initComponents();


        for (int i = 0; i < panelList.size(); i++) {
            XFJTextPane xfjTextPane = panelList.get(i);
            // isNullText in initProp then overwrites the foreground, but the disabled text colour
            // stays equal to the white background set in initComponents.
            xfjTextPane.setForeground(xfjTextPane.getBackground());
            xfjTextPane.setDisabledTextColor(xfjTextPane.getBackground());
        }
        initProp(true);
        setBorder(new javax.swing.border.LineBorder((Color) UIManager.get("XFTitle.Color")));
    }

    public XFInputPaneMulti_compare(int listSize) {

        this.listSize = listSize;
        for (int i = 0; i < listSize; i++) {
            panelList.add(new XFJTextPane(width));
            hidePanelList.add(new XFJTextPane(width));
        }

        initComponents();


        for (int i = 0; i < panelList.size(); i++) {
            XFJTextPane xfjTextPane = panelList.get(i);
            xfjTextPane.setForeground(xfjTextPane.getBackground());
            xfjTextPane.setDisabledTextColor(xfjTextPane.getBackground());
        }
        initProp(true);
        setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
    }

    /**
     * Starts with listSize (3) pairs, as the no-argument constructor does. flag decides whether
     * focus listeners are attached; without them the placeholder is neither cleared on focus nor
     * restored on blur.
     */
    public XFInputPaneMulti_compare(boolean flag) {
        for (int i = 0; i < listSize; i++) {
            panelList.add(new XFJTextPane(width));
            hidePanelList.add(new XFJTextPane(width));
        }
        initComponents();
        initProp(flag);
        setBorder(new javax.swing.border.LineBorder((Color) UIManager.get("XFTitle.Color")));
    }

    //设置名字
    @Override
    public void setName(String name) {
        super.setName(name);
        // Only the visible panes get the name; the hidden panes keep their own.
        for (XFJTextPane xfjTextPane : panelList) {
            xfjTextPane.setName(name);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            this.disabled();
        } else {
            this.enabled();
        }
    }

    //设置为不可用的
    public void disabled() {
        // With this flag false, focusGained returns at once, so the placeholder stays in place
        // while the field is disabled.
        xFInputLabelEnabled = false;
        setBackground((Color) UIManager.get("XFNoCheck.Color"));
        for (int i = 0; i < panelList.size(); i++) {
            panelList.get(i).setEnabled(false);
            // Gives each hidden pane a disabled text colour equal to its partner's background.
            hidePanelList.get(i).setDisabledTextColor(panelList.get(i).getBackground());
        }
    }

    //设置为空
    public void setTextEmpty(XFJTextPane xFJTextPane) {
        // The cleared pane is refilled with the placeholder right away.
        xFJTextPane.setText("");
        isNullText(xFJTextPane);
    }

    //设置为空
    public void setEmpty(XFJTextPane xFJTextPane) {
        xFJTextPane.setText("");
        isNullText(xFJTextPane);
    }

    //设置为可用的
    public void enabled() {
        xFInputLabelEnabled = true;
        setBackground((Color) UIManager.get("XFWhite.Color"));
        for (int i = 0; i < panelList.size(); i++) {
            panelList.get(i).setEnabled(true);
            // A pane still showing the placeholder keeps the placeholder colour; all others get
            // the normal text colour.
            if (StringUtils.isBlank(placeholderText) || !ObjectUtil.equal(panelList.get(i).getText(), placeholderText)) {
                panelList.get(i).setForeground((Color) UIManager.get("XFText.Color"));
            }
            hidePanelList.get(i).setDisabledTextColor(panelList.get(i).getBackground());
        }
    }

    /**
     * 获取那个文本区域
     *
     * @param index
     * @return
     */
    public XFJTextPane getxFJTextPane(@Nullable Integer index) {
        // Returns a visible pane; hidden panes are reached only through getHidePanelList.
        return panelList.get(index);
    }

    private void initProp(boolean flag) {
        for (int i = 0; i < panelList.size(); i++) {
            //是否需要添加监听？
            if (flag) {
                // Without this listener, the pane neither clears the placeholder on focus nor
                // restores it on blur.
                panelList.get(i).addFocusListener(getFA(panelList.get(i), hidePanelList.get(i)));
            }
            isNullText(panelList.get(i));
        }
        setBorder(new javax.swing.border.LineBorder((Color) UIManager.get("XFTitle.Color")));
    }

    /**
     * 获取text
     *
     * @return
     */
    public String getText() {
        // With placeholder "Enter" and panes "a", "Enter", "b", the result is "a&_&b". The
        // delimiter is added only before the second and later kept values. A blank placeholder
        // keeps every pane's text.
        StringBuffer text = new StringBuffer();
        String delimiter = "";
        for (int i = 0; i < panelList.size(); i++) {

            if (StringUtils.isBlank(placeholderText) || !ObjectUtil.equal(panelList.get(i).getText(), placeholderText)) {
                text.append(delimiter).append(panelList.get(i).getText());
                delimiter = "&_&";
            }
        }
        return text.toString();
    }

    /**
     * 设置提示
     *
     * @param placeholderText
     */
    public void setPlaceholderText(XFJTextPane xFJTextPane, String placeholderText) {
        // The placeholder is shared by all panes, but only the given pane is refreshed here.
        this.placeholderText = placeholderText;
        isNullText(xFJTextPane);
    }

    /**
     * 是否为空
     */
    protected void isNullText(XFJTextPane xFJTextPane) {

        String seat = xFJTextPane.getText();
        // Only an exactly empty pane gets the placeholder; a pane holding only spaces keeps its
        // text and the normal colour.
        if ("".equals(seat)) {
            xFJTextPane.setText(placeholderText);
            xFJTextPane.setForeground((Color) UIManager.get("XFSeat.Color"));
        } else {
            xFJTextPane.setForeground((Color) UIManager.get("XFText.Color"));
        }
    }

    //监听
    protected FocusAdapter getFA(XFJTextPane xFJTextPane, XFJTextPane xFJTextPaneH) {
        return new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                //如果Label不可以编辑，直接结束
                if (!xFInputLabelEnabled) {
                    return;
                }
                // Compares the pane's getRealText with the placeholder, so only a pane showing
                // exactly the placeholder is cleared.
                String showLabelText = xFJTextPane.getRealText();
                if (ObjectUtil.equal(placeholderText, showLabelText)) {
                    showLabelText = "";
                    xFJTextPane.setText(showLabelText);
                }
                xFJTextPane.setForeground((Color) UIManager.get("XFText.Color"));
                // Dropping the fixed preferred size lets the layout size the pane from its content
                // while editing.
                xFJTextPane.setPreferredSize(null);
            }

            @Override
            public void focusLost(FocusEvent e) {
                xFJTextPane.getText();
                // A pane left empty on blur shows the placeholder again.
                isNullText(xFJTextPane);
            }
        };
    }

    //鼠标点击事件
    private void thisMouseClicked(MouseEvent e) {

    }

    private void initComponents() {
        // One row per pair plus a final row whose weight of 0.0001 takes up leftover height,
        // keeping the pane rows packed at the top.
        int[] rowHeightArr = new int[panelList.size() + 1];
        rowHeightArr[panelList.size()] = 0;

        double[] rowWeightArr = new double[panelList.size() + 1];
        rowWeightArr[panelList.size()] = 0.0001;
        for (Integer i = 0; i < panelList.size(); i++) {
            rowHeightArr[i] = 0;
            rowWeightArr[i] = 0;
        }
        setBackground(Color.white);

        this.addMouseListener(new MouseAdapter() {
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

        for (int i = 0; i < panelList.size(); i++) {
            panelList.get(i).setBackground(Color.white);
            // The visible and hidden panes share cell (0, i); the visible pane, added first, is
            // higher in Swing's z-order and is drawn on top.
            add(panelList.get(i), new GridBagConstraints(0, i, 1, 1, 1, 1,
                    GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 10, 5, 10), 0, 0));
            hidePanelList.get(i).setBackground(Color.white);
            hidePanelList.get(i).setEnabled(false);
            add(hidePanelList.get(i), new GridBagConstraints(0, i, 1, 1, 1, 1,
                    GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 10, 5, 10), 0, 0));
        }
        // Sits in row panelList.size(), the spare row created above.
        if (xFAddBtnPanel1 != null) {
            add(xFAddBtnPanel1, new GridBagConstraints(0, panelList.size(), 1, 1, 0, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }

    }


    /**
     * 设置文字
     *
     * @param text
     */
    public void setText(String text) {
        // Saves the outer scroll position before the text changes, because changing pane text can
        // move the viewport.
        JScrollPane scrollPane = JFrameApplicationContext.getScrollPane();
        Point p = null;
        try {
            if (scrollPane != null) {
                JViewport viewport = scrollPane.getViewport();
                p = viewport.getViewPosition();
            }
            //设置文本
            // Segments fill panes from index 0; panes past the last segment (every pane for empty
            // or null text) are emptied back to the placeholder. split drops trailing empty
            // segments, e.g. "a&_&&_&" gives one segment. Segment text does not go through
            // isNullText, so those panes' colours stay as they were.
            String[] split = StringUtils.isEmpty(text) ? new String[0] : text.split("&_&");
            for (int i = 0; i < split.length; i++) {
                // The text must not hold more segments than there are panes, since panelList.get
                // would fail for the extra index.
                panelList.get(i).setText(split[i]);
            }
            for (int i = split.length; i < panelList.size(); i++) {
                setEmpty(panelList.get(i));
            }
        } finally {
            if (p != null) {
                Point finalP = p;
                // Deferred with invokeLater so the position is set after the new text has been
                // laid out.
                SwingUtilities.invokeLater(() -> {
                    //还原原来位置，等界面渲染完成后再设置
                    scrollPane.getViewport().setViewPosition(finalP);
                });
            }
        }

        this.repaint();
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
