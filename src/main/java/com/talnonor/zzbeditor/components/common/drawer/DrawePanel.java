/*
 * Shared base of the drawer's catalogue rows, holding the editing area a row stands for, the
 * scroll content panel, the scroll pane and the drawer. clickCatalogue ties them together. It
 * reads the last selected row from the year-report CatalogueContext and clears that row's
 * highlight. It then scrolls to this row's editing area, highlights this row, stores it as the
 * selection and closes the drawer. Subclasses supply the title field and the arrow label through
 * the two abstract getters.
 */
package com.talnonor.zzbeditor.components.common.drawer;

import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContext;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public abstract class DrawePanel extends JPanel {

    /**
     * 当前panel所对应的编辑区域
     */
    private JComponent jComponent;
    /**
     * 滚动区域绑定的jpanel
     */
    private JPanel jPanel;
    /**
     * 滚动区域
     */
    private JScrollPane scrollPane;
    /**
     * 目录区域
     */
    private DrawerCompent drawer;

    protected abstract JTextField getJtextField();

    protected abstract JLabel getJlabel();

    /**
     * 设置显示文字
     *
     * @param mes   文字
     * @param color 颜色
     */
    public abstract void setText(String mes, Color color);

    protected void setComponent(JComponent jComponent) {
        this.jComponent = jComponent;
    }


    protected void setjPanel(JPanel jPanel) {
        this.jPanel = jPanel;
    }


    protected void setScrollPane(JScrollPane scrollPane) {
        this.scrollPane = scrollPane;
    }


    protected void setDrawer(DrawerCompent drawer) {
        this.drawer = drawer;
    }

    /**
     * 目录被选中后，触发目录联动
     * 1.高亮对应目录
     * 2.滚动条滚动到对应位置，或保持相性位置
     * 3.上一个被选中目录取消高亮
     */
    protected void clickCatalogue() {

        // 根据输入框查找出输入框对应的编辑区域
        CatalogueContext yearReportCatalogue = CatalogueContextFactory.getYearReportCatalogue();
        // 获取所选对应的编辑面板
        DrawePanel component = (DrawePanel) yearReportCatalogue.getComponent();
        // 上一个被选中的目录取消选中状态
        if (component != null) {
            JTextField jtextField = component.getJtextField();
            jtextField.setForeground(Color.black);
            component.getJlabel().setVisible(false);
        }
        // 获取当前目录对应编辑面板区域
        JComponent jComponent = this.getJComponent();

        // With no bound editing area the method stops here: the previous row is already cleared,
        // but this row is not highlighted and the context still points at the old row.
        if (jComponent == null) {
            return;
        }
        // 获取屏幕的高度
        Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = defaultToolkit.getScreenSize();
        double height = screenSize.getHeight();

        // 获取当前编辑区域面板的边界
        Rectangle bounds = this.getJComponent().getBounds();

        // 获取滚动条的值
        JScrollPane scrollPane = this.getScrollPane();
        // The bounds are relative to the editing area's parent and are compared with the vertical
        // scroll offset, so the two only line up when that parent is the panel shown in the scroll
        // pane.
        int value = scrollPane.getVerticalScrollBar().getValue();
        // 判断当前编辑面板是否已经显示
        if (bounds.y > value) {
            // 如果没有显示，进行滚动条调节
            bounds.height = (int) height;
            // The area starts below the scroll offset, so this asks for a rectangle as tall as the
            // screen from its top edge; for example y=1200, value 300 and a 1080-pixel screen ask
            // for 1200 to 2280.
            getJPanel().scrollRectToVisible(bounds);
        } else {
            bounds.height = 0;
            // The area starts at or above the offset, so this asks for a zero-height rectangle at
            // its top edge.
            getJPanel().scrollRectToVisible(bounds);
        }
        // 使jlabel可见
        this.getJlabel().setVisible(true);
        // 当前被选中目录高亮
        this.getJtextField().setForeground(new Color(0x2082ed));
        // 设置当前选中目录为上一个目录
        yearReportCatalogue.setComponent(this);
        // 旁边的目录框隐藏
        if (drawer != null && drawer.isShow()) {
            // The drawer is null for rows built without one, so those rows close nothing.
            drawer.hide();
        }
    }

    public JComponent getJComponent() {
        return jComponent;
    }

    public JPanel getJPanel() {
        return jPanel;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public DrawerCompent getDrawer() {
        return drawer;
    }
}
