/*
 * Shows XFDdulyseriousillnessTable with an add control below it. A click creates a
 * DulySeriousIllness with a new GuidUtil id and appends it to the list held by the DulyReportPojo
 * singleton. It then adds that same object as a table row, so the report list and the table hold
 * one shared instance.
 */
package com.talnonor.zzbeditor.components.duly.seriousillness;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySeriousIllness;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * 本人患重大疾病：表格及其下方的新增按钮
 */
public class XFDdulyseriousillness extends JPanel {
    private final XFDdulyseriousillnessTable xFDdulyseriousillnessTable = new XFDdulyseriousillnessTable();

    public XFDdulyseriousillnessTable getCenterPanel() {
        return xFDdulyseriousillnessTable;
    }

    public XFDdulyseriousillness() {
        super(new BorderLayout());
        // Both the panel and the table take the UIManager colour XFWhite.Color; the bottom strip
        // and the add panel are transparent and show that colour.
        Color white = UIManager.getColor("XFWhite.Color");
        setBackground(white);
        xFDdulyseriousillnessTable.setBackground(white);
        add(xFDdulyseriousillnessTable, BorderLayout.CENTER);
        JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        panel2.setOpaque(false);
        XFAddPanel xFAddPanel1 = new XFAddPanel(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // 先加入报告列表，再显示新行
                DulySeriousIllness pojo = new DulySeriousIllness();
                // Each click makes a fresh id, so two clicks give two distinct entries even if
                // nothing else is filled in.
                pojo.setId(GuidUtil.get());
                DulyReportPojo.getInstance().getDulySeriousIllnessList().add(pojo);
                xFDdulyseriousillnessTable.addRow(pojo);
            }
        });
        xFAddPanel1.setOpaque(false);
        panel2.add(xFAddPanel1);
        add(panel2, BorderLayout.SOUTH);
    }
}
