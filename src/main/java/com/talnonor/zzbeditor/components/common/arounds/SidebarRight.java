/*
 * Shows read-only HTML text in a borderless scroll pane that fills the panel through a one-cell
 * GridLayout, styled with the UIManager sidebar colour and font after the components are built.
 */
package com.talnonor.zzbeditor.components.common.arounds;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.border.MatteBorder;

public class SidebarRight extends JPanel {
    public SidebarRight(){
        initComponents();
        styleSetup();
    }

    public SidebarRight(int width, int height){
        this();
        // Zero in either dimension falls back to 200x200; any other pair, negative values
        // included, is used as given.
        if (width == 0 || height == 0){
            this.setPreferredSize(new Dimension(200,200));
        }else {
            this.setPreferredSize(new Dimension(width, height));
        }
    }

    public void setText(String instruction){
        textPane.setText(instruction);
    }

    private void styleSetup(){
        // Set in the constructor before any setText call, so text passed to setText is parsed as
        // HTML markup rather than shown literally.
        textPane.setContentType("text/html");
        textPane.setEditable(false);
        Color color = UIManager.getColor("XFSidebar.Color");
        // Same 15/10/15/5 padding as the left sidebar, drawn in the sidebar colour.
        textPane.setBorder(new MatteBorder(15,10,15,5, color));
        this.textPane.setBackground(color);
        textPane.setFont((Font)UIManager.get("XFCheckBox1.Font"));
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        scrollPane = new JScrollPane();
        textPane = new JTextPane();

        //======== this ========
        setBorder(null);
        setLayout(new GridLayout());

        //======== scrollPane ========
        {
            scrollPane.setBorder(null);

            //---- textPane ----
            textPane.setPreferredSize(null);
            textPane.setBorder(null);
            scrollPane.setViewportView(textPane);
        }
        add(scrollPane);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    private JScrollPane scrollPane;
    private JTextPane textPane;
}
