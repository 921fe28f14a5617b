/*
 * Puts a ButtonPanel of the given type into an XFaround frame as its middle panel, with both sides
 * set through setLeft and setRight.
 */
package com.talnonor.zzbeditor.components.duly.button;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class ButtonPanelAll extends JPanel {

    private XFaround around;
    private ButtonPanel buttonPanel;
    
    /**
     * The empty type makes ButtonPanel fill like type 2 but reserve no button rows, so its buttons
     * get no preferred size.
     */
    public ButtonPanelAll() {
        initComponents();
        aroundSetup("");
    }
    
    public ButtonPanelAll(String type) {
        initComponents();
        aroundSetup(type);
    }
    
    /**
     * 初始化公共皮肤
     */
    private void aroundSetup(String type) {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.title");
        bundle.getString("10");
        
        buttonPanel = new ButtonPanel(type);
        around.setMiddlePanel(buttonPanel);
        around.setLeft(200, 0);
        around.setRight(null, 200, 0);
    }
    
    
    private void initComponents() {
        around = new XFaround();
        
        setOpaque(false);
        setLayout(new GridLayout());
        add(around);
    }

    public ButtonPanel getButtonPanel() {
        return buttonPanel;
    }
}
