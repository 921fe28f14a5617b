/*
 * Hosts an XFaround whose middle area holds an XFIemployTable, and ties both the confirm component
 * and getDataProperty to the "employList" property. The constructor creates the XFaround, then
 * sets up the table and the sidebars, then registers the confirm component with ConfirmSubUtil.
 * copyData rebuilds the table on the event thread: it drops the spouse, child, child-spouse and
 * remark rows, clears the details and calls initData.
 */
package com.talnonor.zzbeditor.components.input.employ;

import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class XFIemployAll extends JPanel implements XFaroundAble, CopyInfo {

    private XFIemployTable xFIemploy;
    private XFaround around;

    public XFIemployAll() {
        initComponents();
        aroundSetup();
        ConfirmSubUtil.setProperty(around.getConfirm(),"employList");
    }

    //组件处理
    private void aroundSetup() {
        ResourceBundle r = ResourceBundle.getBundle("bundles.input.employ");
        String right = r.getString("employ.sidebar.right");
        String subTitle = r.getString("employ.sidebar.subTitle");
        String checkText = r.getString("employ.sidebar.checkText");

        JCheckBox noCheckBox = around.getTitleSub().getNoCheckBox();
        // The table is built around the title bar's own no-check-box, the same one whose mouse
        // listeners are removed below.
        xFIemploy = new XFIemployTable(noCheckBox);
        around.setMiddlePanel(xFIemploy);
        // The listener removal comes after this call, so any mouse listener this call adds to that
        // check box is stripped as well.
        around.setTitleSub(xFIemploy, subTitle, checkText, null);
        //移除勾选框上的鼠标监听
        for (MouseListener listener : around.getTitleSub().getNoCheckBox().getMouseListeners()) {
            around.getTitleSub().getNoCheckBox().removeMouseListener(listener);
        }
        around.setLeft(200, 700);
        around.setRight(right, 200, 700);
    }

    private void initComponents() {
        around = new XFaround();
        setLayout(new GridLayout());
        add(around);
    }

    public XFIemployTable getxFIemploy() {
        return xFIemploy;
    }

    public XFaround getAround() {
        return around;
    }

    public void setAround(XFaround around) {
        this.around = around;
    }

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "employList";
    }

    @Override
    public void copyData() {
        // The work is queued on the event thread because it removes and rebuilds Swing children,
        // and each of the two phases is timed in milliseconds and logged through Console.error.
        SwingUtilities.invokeLater(() -> {
            long start = System.currentTimeMillis();
            // getComponents returns an array, so removing children inside the loop is allowed;
            // only the four row types are removed and all other children stay.
            for (Component c : xFIemploy.getComponents()) {
                if (c instanceof XFIemploySpouse || c instanceof XFIemployChild
                        || c instanceof XFIemployChildSpouse || c instanceof XFIemployRemark) {
                    xFIemploy.remove(c);
                }
            }
            xFIemploy.getDetails().clear();
            Console.error("delete:" + (System.currentTimeMillis() - start));
            long tt = System.currentTimeMillis();
            // Details are already cleared at this point, so initData runs with an empty details
            // collection.
            xFIemploy.initData();
            Console.error("invokeLater-reset:" + (System.currentTimeMillis() - tt));
        });


    }

}
