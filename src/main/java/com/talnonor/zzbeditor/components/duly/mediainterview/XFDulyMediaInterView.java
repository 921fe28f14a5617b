/*
 * Shows the media-interview table above a bottom strip that holds an add control, and keeps the
 * table and the report's interview list growing together. initComponents builds the layout. init
 * then attaches a click listener to the add panel and paints this panel and its direct children
 * with UIManager's XFWhite.Color. Each click reaches add, which appends a row to the table and an
 * entry to the model list it looks up by path through PojoUtils.
 */
package com.talnonor.zzbeditor.components.duly.mediainterview;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMediaInterview;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * @ClassName XFDulyMediaInterView
 **/
public class XFDulyMediaInterView extends JPanel {

    private JPanel bottomPanel;
    private XFAddPanel addPanel;

    private XFDulyMediaInterViewTable xFDulyMediaInterViewTable;

    public XFDulyMediaInterView() {
        initComponents();
        init();

    }

    private void initComponents() {
        bottomPanel = new JPanel();
        addPanel = new XFAddPanel();
        xFDulyMediaInterViewTable = new XFDulyMediaInterViewTable();
        setLayout(new BorderLayout());
        // Only cell (0,0) holds a component. The extra column and row exist through these arrays
        // alone, and with weight 0.0001 against the add panel's 10 they take almost none of the
        // spare width.
        bottomPanel.setLayout(new GridBagLayout());
        ((GridBagLayout)bottomPanel.getLayout()).columnWidths = new int[] {0, 0};
        ((GridBagLayout)bottomPanel.getLayout()).rowHeights = new int[] {0, 0};
        ((GridBagLayout)bottomPanel.getLayout()).columnWeights = new double[] {0.0, 0.0001};
        ((GridBagLayout)bottomPanel.getLayout()).rowWeights = new double[] {0.0, 0.0001};
        addPanel.setBackground(Color.white);

        // With opacity off, the white background set just above is not painted, so the bottom
        // panel shows through.
        addPanel.setOpaque(false);
        // Weightx 10 gives the add panel the row's spare width.
        bottomPanel.add(addPanel, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        add(bottomPanel, BorderLayout.SOUTH);
        add(xFDulyMediaInterViewTable, BorderLayout.CENTER);
    }

    /**
     * @return XFDulyMediaInterViewTable
     */
    public XFDulyMediaInterViewTable getCenterPanel() {
        return xFDulyMediaInterViewTable;
    }


    private void init() {
        //添加监听事件
        addPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                add(e);
            }
        });
        //设置风格 白底
        setBackground((Color) UIManager.get("XFWhite.Color"));
        // getComponents returns only the direct children, the bottom panel and the table, so
        // components nested inside them keep their own backgrounds. Every child must be a
        // JComponent for the cast to succeed.
        Component[] componentArr = getComponents();
        for (Component component : componentArr) {
            JComponent jComponent = (JComponent) component;
            jComponent.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }

    public void initData() {
    }

    private void del(ActionEvent e) {
        xFDulyMediaInterViewTable.getTable().delRow();
        xFDulyMediaInterViewTable.getTable().setDelStopFlag(true);
    }

    private void del(MouseEvent e) {
        xFDulyMediaInterViewTable.getTable().delRow();
        xFDulyMediaInterViewTable.getTable().setDelStopFlag(true);
    }

    /**
     * Runs once per click on the add panel, so each click adds one table row and one list entry.
     * The row and the list entry receive two separate DulyMediaInterview instances.
     */
    private void add(MouseEvent e) {
        //1.创建新的pojo 并添加新的行
        xFDulyMediaInterViewTable.addRow(new DulyMediaInterview());
        //2、同步更新pojo
        List<DulyMediaInterview> dulyMediaInterviewList = (List<DulyMediaInterview>)PojoUtils.getValueAt("dulyReport.dulyMediaInterviewList",0);
        dulyMediaInterviewList.add(new DulyMediaInterview());

    }




}
