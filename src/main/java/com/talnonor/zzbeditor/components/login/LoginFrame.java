/*
 * Opens the application window, titled with the software version, sized to a fixed 1000 by 800 and
 * filled by a single LoginPanel. A component listener keeps the panel's bounds equal to the
 * window's size after every resize.
 */
package com.talnonor.zzbeditor.components.login;

import com.talnonor.zzbeditor.components.common.navigation.NavigationPanel;
import com.talnonor.zzbeditor.controller.common.CommonConstants;
import com.talnonor.zzbeditor.utils.TestLogUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class LoginFrame  extends JFrame {
    private LoginPanel loginPanel;
    private NavigationPanel navigationPanel;

    public LoginFrame() {
        setIconImage(new ImageIcon(getClass().getResource("/image/logo.png")).getImage());
        setTitle("领导干部个人有关事项电子报告表"+CommonConstants.SOFT_VERSION);
        initComponents();
        // The bounds use the frame size that pack produced in initComponents, so this line must
        // run after that call.
        loginPanel.setBounds(0,0,getWidth(),getHeight());
        loginPanel.setVisible(true);
        add(loginPanel);
        TestLogUtils.showBounds(loginPanel);
    }

    private void thisComponentResized(ComponentEvent e) {
        if(loginPanel!=null){
            // Uses the size of the event source, which is this frame's outer width and height.
            loginPanel.setBounds(0,0,e.getComponent().getWidth(),e.getComponent().getHeight());

        }
    }
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        if (screenSize.getWidth() <= 1440){}
        loginPanel = new LoginPanel(this);
        //======== this ========
        setMaximumSize(new Dimension(WIDTH, HEIGHT));
        setMinimumSize(new Dimension(WIDTH, HEIGHT));
        setPreferredSize(new Dimension(WIDTH, HEIGHT));
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                thisComponentResized(e);
            }
        });
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        //---- loginPanel ----
        loginPanel.setBackground(Color.white);
        contentPane.add(loginPanel, BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(getOwner());
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
    /**
     * These are compile-time constants, so initComponents sees 1000 and 800 even though it runs
     * from the constructor before ordinary field initialisers. They also hide the WIDTH and HEIGHT
     * flags that JFrame inherits from ImageObserver.
     */
    private final int WIDTH=1000;
    private final int HEIGHT=800;

}
