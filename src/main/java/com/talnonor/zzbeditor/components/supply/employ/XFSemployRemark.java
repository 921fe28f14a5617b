/*
 * Shows one remark row, a label and a text pane, that edits a single remark shared by the
 * qualifying entries of the employ list. The constructor reads the current remarks, picks one and
 * writes it back to every entry that passes its filter. It enables the row only if such an entry
 * exists. After that, a document listener pushes each text change into the list and then refreshes
 * the confirmation state and the supply side panel. refreshLayout and then refreshBorder size the
 * grid cells and draw matte borders from each component's cell position.
 */
package com.talnonor.zzbeditor.components.supply.employ;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang3.StringUtils;

public class XFSemployRemark extends JPanel {

    public XFSemployRemark() {
        initComponents();
        remark.setMaxLength(500);
        // 第一次初始化赋值
        List<IEmployPojo> employList = InputSupplyReportPojo.getInstance().getEmployList();
        // Stays false when no entry qualifies, which leaves both the label and the pane disabled.
        boolean enable = false;
        String content = "";
        for (IEmployPojo employPojo : employList) {
            // An entry qualifies when A3604a is non-null, is not a substring of the text "02,03"
            // (so "02" and "03" are excluded) and has a spouse ID. Among these, the last entry
            // with a non-blank remark wins: with remarks "a", "" and "b" in that order, content
            // becomes "b".
            if (employPojo.getA3604a() != null && !"02,03".contains(employPojo.getA3604a()) && employPojo.getSpouseId() != null) {
                enable = true;
                if (StringUtils.isNotBlank(employPojo.getRemark())) {
                    content = employPojo.getRemark();
                }
            }
        }
        // The document listener from createUIComponents is already attached when this text is set.
        remark.setText(content);
        // 将值赋值在pojo中
        for (IEmployPojo employPojo : employList) {
            // Copies the chosen remark into every qualifying entry so they all agree before any
            // edit; entries with blank remarks are overwritten with it.
            if (employPojo.getA3604a() != null && !"02,03".contains(employPojo.getA3604a()) && employPojo.getSpouseId() != null) {
                enable = true;
                if (!content.equals(employPojo.getRemark())) {
                    employPojo.setRemark(content);
                }
            }
        }

        // refreshLayout must run for each child before refreshBorder, because refreshBorder reads
        // the column and row counts that refreshLayout installs.
        for (Component component : this.getComponents()) {
            refreshLayout(component);
            component.setEnabled(enable);
        }
        refreshBorder();
        PopupMenuUtil.add(remark);

    }

    /**
     * Called at the top of initComponents so the pane exists before it is added to the grid.
     */
    private void createUIComponents() {
        remark = new XFJTextPane(true);
        remark.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                textUpdate();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                textUpdate();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                textUpdate();
            }

            public void textUpdate() {
                // 以从ui中取得值为准
                String text = remark.getText() == null ? "" : remark.getText();
                boolean ref = false;
                List<IEmployPojo> employList = InputSupplyReportPojo.getInstance().getEmployList();
                for (IEmployPojo employPojo : employList) {
                    // Unlike the constructor, this filter does not require a spouse ID, so an edit
                    // also reaches qualifying entries without one.
                    if (employPojo.getA3604a() != null && !"02,03".contains(employPojo.getA3604a())) {
                        if (!text.equals(employPojo.getRemark())) {
                            ref = true;
                            employPojo.setRemark(text);
                        }
                    }
                }
                // 刷新侧边栏信息
                if (ref) {
                    ConfirmSubUtil.refresh("employList");
                    RequiredMsgUtils.refreshSupplyLeftPanel("employList", 0);
                }
            }
        });
    }

    // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
    private void initComponents() {

        createUIComponents();

        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.employ");
        beizhu = new XFlabel();

        //======== this ========
        setBackground(Color.white);
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{52, 84, 101, 144, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

        //---- beizhu ----
        beizhu.setText(bundle.getString("IemployRow.beizhu.text"));
        // Weights 15 and 85 split extra width here, but refreshLayout later replaces these
        // constraints with ones whose weights are 0.
        add(beizhu, new GridBagConstraints(0, 0, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(remark, new GridBagConstraints(1, 0, 3, 1, 85.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private XFlabel beizhu;
    private XFJTextPane remark;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
    private void refreshLayout(Component cop) {
        // Rebuilds the grid metrics and one component's constraints. Width is the sum of the
        // columns the component spans. The remark pane at column 1 spanning 3 gets 160+160+510 =
        // 830 with the big font. Otherwise it gets 200+200+400 = 800, since the second assignment
        // in that branch replaces the first.
        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;
        int size = UIManager.getFont("XFText.Font").getSize();

        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            layout.columnWidths = new int[] {150, 160, 160, 510};
        } else {
            layout.columnWidths = new int[] {120, 160, 160, 510};
            layout.columnWidths = new int[]{150, 200, 200, 400};
        }

        // A single row of height 0 makes every row-based height sum 0.
        layout.rowHeights = new int[]{0};
        // Fallback row height of five font sizes, for example 70 for a 14-point XFText.Font.
        int[] heights = {size * 5};
        layout.columnWeights = new double[]{0, 160, 160, 0};
        // This second assignment sets the final column weights to 0, 200, 200 and 0.
        layout.columnWeights = new double[]{0, 200, 200, 0};
        layout.rowWeights = new double[]{0, 0, 0, 0, 0, 0, 0, 0};



        // The new constraints keep cell position, span, fill and anchor, but leave weights and
        // padding at their default of 0.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;
        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < (x + gridw)) {
                width += layout.columnWidths[i];
            }
        }
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < (y + gridh)) {
                height += layout.rowHeights[i];
            }
        }
        // Text panes and checkbox panels skip the fallback, so their height stays 0 and their
        // preferred size is left unchanged below.
        if (cop instanceof XFInputPane || cop instanceof XFJTextPane || cop instanceof XFCheckboxPanel) {

        } else {
            // 设置高度
            if (height == 0) {
                for (int i = 0; i < heights.length; i++) {
                    if (i >= y && i < (y + gridh)) {
                        height += heights[i];
                    }
                }
            }

        }
        // A preferred size is set only when both sums are positive.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        layout.setConstraints(cop, gbc);
    }

    /**
     * Edge widths for a cell at (xStart, yStart) spanning width by height in a col by row grid: 2
     * on the left, right and bottom outer edges, 0 on the top row, 1 elsewhere.
     */
    public Border createBorder(int xStart, int width, int yStart, int height, int col, int row) {
        int top = 1;
        int left = 1;
        int bottom = 1;
        int right = 1;
        if (xStart == 0) {
            left = 2;
        }
        if (yStart == 0) {
            top = 0;
        }
        if (xStart + width == col) {
            right = 2;
        }
        if (yStart + height == row) {
            bottom = 2;
        }
        // A total of 4 means no border. This covers an interior cell (1,1,1,1) and also a top-row
        // cell that touches exactly one other outer edge, such as (0,2,1,1).
        if (top + left + bottom + right == 4) {
            return null;
        }
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
    }

    /**
     * Uses the grid sizes installed by refreshLayout: 4 columns and 1 row. The label at column 0
     * gets top 0, left 2, bottom 2, right 1. The remark pane spanning columns 1 to 3 gets 0, 1, 2,
     * 2.
     */
    public void refreshBorder() {
        GridBagLayout layout = (GridBagLayout) getLayout();
        int xAll = layout.columnWidths.length;
        int yAll = layout.rowHeights.length;
        for (Component component : getComponents()) {
            GridBagConstraints cc = layout.getConstraints(component);
            Border border = createBorder(cc.gridx, cc.gridwidth, cc.gridy, cc.gridheight, xAll, yAll);
            // Components of types not listed below keep their current border.
            if (border != null) {
                if (component instanceof JPanel) {
                    ((JPanel) component).setBorder(border);
                } else if (component instanceof JLabel) {
                    ((JLabel) component).setBorder(border);
                } else if (component instanceof JTextField) {
                    ((JTextField) component).setBorder(border);
                } else if (component instanceof JTextArea) {
                    ((JTextArea) component).setBorder(border);
                } else if (component instanceof JComboBox) {
                    ((JComboBox) component).setBorder(border);
                } else if (component instanceof XFJTextPane) {
                    ((XFJTextPane) component).setBorder(border);
                } else if (component instanceof XFInputPane) {
                    ((XFInputPane) component).setBorder(border);
                }
            }
        }
    }
}
