/*
 * Builds a side panel with an icon label above a read-only, word-wrapping text area, and exposes
 * the area's text through setText and getText. Each constructor runs initComponents before
 * styleSetup, so the UIManager font, colour, icon and padding border replace the plain defaults
 * set while the components are built. setVisible and hideLeft change only the children and the
 * background colour, never the panel's own visibility.
 */
package com.talnonor.zzbeditor.components.common.arounds;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.MatteBorder;

public class SidebarLeft extends JPanel {

    public SidebarLeft(){
        initComponents();
        styleSetup();
    }

    /**
     * Zero in either dimension falls back to 200x200, e.g. (0, 300) gives 200x200; any other pair,
     * negative values included, is used as given.
     */
    public SidebarLeft(int width, int height){
        this();
        if (width == 0 || height == 0){
            this.setPreferredSize(new Dimension(200,200));
        }else {
            this.setPreferredSize(new Dimension(width, height));
        }
    }

    /**
     * The children are removed, not hidden, so a later setVisible(true) or setText has nothing on
     * screen to show.
     */
    public void hideLeft(){
        remove(scrollPane1);
        remove(label1);
        setBackground(new Color(0xf3f3f3));
    }

    /**
     * Does not call super.setVisible, so the panel stays in its parent's layout and keeps its
     * size; true restores the UIManager sidebar colour, false switches to the fixed grey.
     */
    @Override
    public void setVisible(boolean aFlag) {
        label1.setVisible(aFlag);
        scrollPane1.setVisible(aFlag);

        if (!aFlag){
            setBackground(new Color(0xf3f3f3));
        }else {
            setBackground(UIManager.getColor("XFSidebar.Color"));
        }
    }

    public void setText(String requiredText) {
        this.required.setText(requiredText);
    }

    public String getText(){
        return required.getText();
    }

    private void styleSetup(){
        final Font font = (Font) UIManager.get("XFCheckBox1.Font");
        final Color color = (Color) UIManager.get("XFSidebar.Color");
        // Runs after initComponents, so this 25x25 scaled icon replaces the null icon set there.
        label1.setIcon(new ImageIcon(new ImageIcon(getClass().getResource("/image/question-fill.png")).getImage().getScaledInstance(25, 25, Image.SCALE_SMOOTH)));
        label1.setFont(UIManager.getFont("XFCheckBox2.Font"));
        // Padding of 15 top and bottom, 10 left and 5 right, painted in the sidebar colour so it
        // blends with the background.
        required.setBorder(new MatteBorder(15,10,15,5, color));
        required.setFont(font);
        this.setBackground(color);
        this.required.setBackground(color);
    }

    private void initComponents() {
        label1 = new JLabel();
        scrollPane1 = new JScrollPane();
        required = new JTextArea();

        //======== this ========
        setBackground(Color.white);
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {57, 277, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {1.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {1.0, 0.0, 1.0E-4};

        //---- label1 ----
        label1.setText("<html>\u5f85\u5b8c\u5584\u4fe1\u606f\u9879\uff1a</html>");
        label1.setIcon(null);
        label1.setBorder(null);
        add(label1, new GridBagConstraints(0, 0, 1, 1, 0.0, 5.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //======== scrollPane1 ========
        {
            scrollPane1.setBorder(null);
            scrollPane1.setAutoscrolls(true);
            scrollPane1.setBackground(Color.white);

            //---- required ----
            required.setLineWrap(true);
            required.setWrapStyleWord(true);
            required.setBorder(null);
            // Disabled so the user cannot edit it; the black disabled colour keeps the text from
            // turning grey.
            required.setEnabled(false);
            required.setDisabledTextColor(Color.black);
            scrollPane1.setViewportView(required);
        }
        // Weights 5 and 95 give the text row most of any height beyond the minimum row heights of
        // 57 and 277.
        add(scrollPane1, new GridBagConstraints(0, 1, 1, 1, 0.0, 95.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    }

    private JLabel label1;
    private JScrollPane scrollPane1;
    private JTextArea required;
}
