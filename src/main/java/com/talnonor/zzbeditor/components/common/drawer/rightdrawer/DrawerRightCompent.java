/*
 * Wraps a right-side Drawer2 panel that holds a RightMsgPanel, and exposes show, hide and
 * visibility checks through its built DrawerController. The drawer configuration sits in a static
 * field shared by all instances, while each instance keeps its own built controller and message
 * panel. The constructor clears that shared drawer, so the next initComponents call configures a
 * fresh one. initComponents must run before show, hide, isShow or getDrawer can be used.
 */
package com.talnonor.zzbeditor.components.common.drawer.rightdrawer;

import cn.hutool.core.util.StrUtil;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javaswingdev.drawer.DrawerController;
import javaswingdev.drawer.DrawerItem;
import javaswingdev.drawer.EventDrawer;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DrawerRightCompent extends AbstractAction implements DrawerController {

    RightMsgPanel rightMsgPanel = new RightMsgPanel(this);

    /**
     * Static, so one drawer builder is shared across instances; it is cleared by the constructor
     * and reused by initComponents when already set.
     */
    private static Drawer2 initDrawer = null;


    public static Drawer2 getInitDrawer() {
        return initDrawer;
    }

    public RightMsgPanel getRightMsgPanel() {
        return rightMsgPanel;
    }



    private DrawerController drawer;

    public DrawerRightCompent() {
        initDrawer = null;
    }

    public void initComponents(JFrame mainFrame, JPanel jPanel, JScrollPane jScrollPane) {
        if (initDrawer == null){
            initDrawer = Drawer2.newDrawer(mainFrame)
                    .background(new Color(90, 90, 90))
                    .closeOnPress(true)
                    .backgroundTransparent(0.3f)
                    .leftDrawer(false)
                    .enableScroll(false)
                    .enableScrollUI(false)
                    .duration(200)
                    .headerHeight(160)
                    .drawerWidth(680)
                    .itemHeight(600);
            // The footer item has empty text, so selecting it does not trigger the hide in the
            // listener below.
            initDrawer.addFooter(new DrawerItem("").build());

            initDrawer.event(new EventDrawer() {
                @Override
                public void selected(int index, DrawerItem item) {
                    // Hides only when the drawer is shown and the chosen item has text; reads the
                    // drawer field at event time.
                    if (drawer.isShow() && StrUtil.isNotEmpty(item.getText())) {
                        drawer.hide();
                    }
                }
            });
        }

        rightMsgPanel = new RightMsgPanel(this);
        // Replace the previously added message panel with the new one
        if (!initDrawer.getChild().isEmpty()){
            initDrawer.getChild().remove(initDrawer.getChild().size()-1);
        }
        initDrawer = initDrawer.addChild(rightMsgPanel);
        this.drawer = initDrawer.build();
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
    }

    public void show() {
        drawer.show();
    }

    public void hide() {
        drawer.hide();
    }

    public boolean isShow() {
        return drawer.isShow();
    }


    public DrawerController getDrawer() {
        return drawer;
    }

}
