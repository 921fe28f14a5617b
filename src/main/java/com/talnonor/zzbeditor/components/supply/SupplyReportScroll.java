/*
 * Wraps a SupplyReport panel in a scroll pane that fills this BorderLayout panel, sets how that
 * pane scrolls, and stores the pane in static fields of ComboboxUtil. Both constructors go through
 * init, which builds the components before it configures the scroll pane.
 */
package com.talnonor.zzbeditor.components.supply;

import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * @Description: 补充报告滚动面板
 */
public class SupplyReportScroll extends JPanel {

    /***
     * 构造方法
     */
    public SupplyReportScroll() {
        init();
    }

    private void init() {
        // initComponents must run first because it creates scrollPane; the calls below would fail
        // on a null field without it.
        initComponents();
        // Each arrow click or wheel step moves the view by 30 pixels.
        scrollPane.getVerticalScrollBar().setUnitIncrement(30);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        ComboboxUtil.supplyJscrollPane = scrollPane;
    }

    /**
     * 传递随动页
     *
     * @param jFrame
     * @param height
     */
    public SupplyReportScroll(JFrame jFrame, int height) {
        // The fields are set before init so initComponents can pass them to SupplyReport; the
        // no-argument constructor leaves them at null and 0.
        this.jFrame = jFrame;
        this.height = height;
        init();
    }

    /***
     * 获取滚动面板以获取纵向滚动条数值
     *
     * @return
     */
    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    private void initComponents() {
        scrollPane = new JScrollPane();
        supplyReport = new SupplyReport(scrollPane, jFrame, height);
        this.setLayout(new BorderLayout());
        scrollPane.setViewportView(supplyReport);
        this.add(scrollPane, "Center");
        // The same pane is also stored in a second static field, and every new instance overwrites
        // both fields.
        ComboboxUtil.yearJscrollPane = scrollPane;
    }

    public SupplyReport getSupplyReport() {
        return supplyReport;
    }

    private JScrollPane scrollPane;
    private SupplyReport supplyReport;
    private JFrame jFrame;
    private int height;
}
