package com.talnonor.zzbeditor.components.duly;

import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Scrollable panel wrapping a DulyReport.
 * @see JPanel
 */
public class DulyReportScroll extends JPanel {
    private JScrollPane scrollPane;
    private DulyReport dulyReport;
    private JFrame jFrame;
    private int height;

    /**
     * Instantiates a new DulyReportScroll.
     */
    public DulyReportScroll(){
        init();
    }

    /**
     * Shared by both constructors, so the scroll settings and registration are the same either
     * way.
     */
    private void init(){
        initComponents();
        //设置垂直滚动条滚动速度
        scrollPane.getVerticalScrollBar().setUnitIncrement(30);
        //设置垂直滚动条总是可见
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        //设置水平滚动条按需显示
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        //获取滚动条到 ComboboxUtil作为定位基准
        ComboboxUtil.timelyJscrollPane = scrollPane ;
    }

    /**
     * Instantiates a new DulyReportScroll.
     *
     * @param jFrame the frame
     * @param height the height
     */
    public DulyReportScroll(JFrame jFrame,int height){
        // Both fields must be set before init(), because initComponents passes them to DulyReport.
        // The no-arg constructor passes null and 0.
        this.jFrame = jFrame ;
        this.height = height;
        init();
    }

    /**
     * Gets scroll pane.
     *
     * @return the scroll pane
     */
    public JScrollPane getScrollPane(){
        return this.scrollPane;
    }

    private void initComponents() {
        scrollPane = new JScrollPane();
        // The scroll pane is created first, because DulyReport receives it.
        dulyReport = new DulyReport(scrollPane, jFrame,height);

        //======== this ========
        this.setLayout(new BorderLayout());

        //======== scrollPane ========
        {
            scrollPane.setViewportView(dulyReport);
        }
        add(scrollPane, BorderLayout.CENTER);


    }

    public DulyReport getDulyReport() {
        return dulyReport;
    }
}
