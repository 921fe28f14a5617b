/*
 * Shows XFDdulyWorkAvoidTable with an add control below it. A click creates a DulyWorkAvoid with a
 * new GuidUtil id and appends it to the DulyReportPojo singleton's list. It then adds that same
 * object as a table row, so the list and the table share one instance.
 */
package com.talnonor.zzbeditor.components.duly.workavoid;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyWorkAvoid;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * 应当回避的情况：表格及其下方的新增按钮
 */
public class XFDdulyWorkAvoid extends JPanel {
    private final XFDdulyWorkAvoidTable xFDdulyWorkAvoidTable = new XFDdulyWorkAvoidTable();

    public XFDdulyWorkAvoidTable getCenterPanel() {
        return xFDdulyWorkAvoidTable;
    }

    public XFDdulyWorkAvoid() {
        super(new BorderLayout());
        // The panel and the table share the UIManager colour XFWhite.Color; the transparent bottom
        // strip shows it through.
        Color white = UIManager.getColor("XFWhite.Color");
        setBackground(white);
        xFDdulyWorkAvoidTable.setBackground(white);
        add(xFDdulyWorkAvoidTable, BorderLayout.CENTER);
        JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        panel2.setOpaque(false);
        XFAddPanel xFAddPanel1 = new XFAddPanel(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // 先加入报告列表，再显示新行
                DulyWorkAvoid pojo = new DulyWorkAvoid();
                // A fresh id on every click keeps repeated additions distinct.
                pojo.setId(GuidUtil.get());
                DulyReportPojo.getInstance().getDulyWorkAvoidList().add(pojo);
                xFDdulyWorkAvoidTable.addRow(pojo);
            }
        });
        xFAddPanel1.setOpaque(false);
        panel2.add(xFAddPanel1);
        add(panel2, BorderLayout.SOUTH);
    }
}
