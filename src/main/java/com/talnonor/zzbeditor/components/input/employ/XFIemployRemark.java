/*
 * Shows a label and a 500-character text pane that edit one remark shared by the employ entries
 * whose A3604a code is set and not contained in the string "02,03". The constructor seeds the pane
 * from the qualifying entries that also have a spouse id and writes that text back to them. The
 * document listener copies each later edit to every qualifying entry and then refreshes the
 * "employList" confirm state and left panel. refreshLayout then sizes each cell for the font type,
 * and refreshBorder draws thicker outer edges.
 */
package com.talnonor.zzbeditor.components.input.employ;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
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

/**
 * 呈报备注
 */
public class XFIemployRemark extends JPanel {
    public XFIemployRemark() {
        initComponents();
        remark.setMaxLength(500);
        boolean enable = false;
        String content = "";
        List<IEmployPojo> employList = InputReportPojo.getInstance().getEmployList();
        for (IEmployPojo employPojo : employList) {
            // Only entries with a spouse id and an A3604a not found inside "02,03" count, so "01"
            // qualifies while "02" and "03" do not. The last qualifying non-blank remark wins, so
            // remarks "a", "", "b" give "b".
            if (employPojo.getA3604a() != null && !"02,03".contains(employPojo.getA3604a()) && employPojo.getSpouseId() != null) {
                enable = true;
                if (StringUtils.isNotBlank(employPojo.getRemark())) {
                    content = employPojo.getRemark();
                }
            }
        }
        // The listener is already attached, so any events this setText fires run textUpdate, which
        // also copies the text to qualifying entries that have no spouse id.
        remark.setText(content);
        // This second pass gives every qualifying entry the chosen text and only rewrites entries
        // whose remark differs.
        for (IEmployPojo employPojo : employList) {
            if (employPojo.getA3604a() != null && !"02,03".contains(employPojo.getA3604a()) && employPojo.getSpouseId() != null) {
                enable = true;
                if (!content.equals(employPojo.getRemark())) {
                    employPojo.setRemark(content);
                }
            }
        }
        // Each child gets its cell resized for the current font and is enabled only if some entry
        // qualified.
        for (Component component : getComponents()) {
            refreshLayout(component);
            component.setEnabled(enable);
        }
        // This must follow refreshLayout, because it counts the columns and rows from the arrays
        // refreshLayout installed: four columns and one row.
        refreshBorder();
        PopupMenuUtil.add(remark);
    }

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
                String s = remark.getText() == null ? "" : remark.getText();
                boolean ref = false;
                List<IEmployPojo> employList = InputReportPojo.getInstance().getEmployList();
                for (IEmployPojo employPojo : employList) {
                    // Unlike the constructor, no spouse id is required here, and entries that
                    // already hold the text are skipped.
                    if (employPojo.getA3604a() != null && !"02,03".contains(employPojo.getA3604a()) && !s.equals(employPojo.getRemark())) {
                        employPojo.setRemark(s);
                        ref = true;
                    }
                }
                // The refresh runs only when some entry changed, so events that leave the text as
                // it was trigger nothing.
                if (ref) {
                    ConfirmSubUtil.refresh("employList");
                    RequiredMsgUtils.refreshLeftPanel("employList",0);
                }
            }
        });

    }

    private void initComponents() {
        // This runs first so the remark pane and its listener exist before the pane is added to
        // the grid.
        createUIComponents();
        ResourceBundle r = ResourceBundle.getBundle("bundles.input.employ");
        beizhu = new XFlabel();

        //======== this ========
        setBackground(Color.white);
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {52, 84, 101, 144, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

        //---- beizhu ----
        beizhu.setText(r.getString("IemployRow.beizhu.text"));
        add(beizhu, new GridBagConstraints(0, 0, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // The pane spans columns 1 to 3 beside the label in column 0. refreshLayout later keeps
        // these cells but resets their weights to zero.
        add(remark, new GridBagConstraints(1, 0, 3, 1, 85.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    private XFlabel beizhu;
    private XFJTextPane remark;

    /**
     * Keeps the component's grid cell but replaces the layout's column and row arrays for the font
     * type. It then reapplies the cell with full fill, zero insets and zero weights, and sets the
     * preferred size to the summed sizes of the spanned columns and rows.
     */
    private void refreshLayout(Component cop) {
        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints cc = layout.getConstraints(cop);
        int x = cc.gridx;
        int y = cc.gridy;
        int gridw = cc.gridwidth;
        int gridh = cc.gridheight;
        int size = UIManager.getFont("XFText.Font").getSize();
        // With the big font the four columns are 150, 160, 160 and 510 pixels wide.
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            layout.columnWidths = new int[]{150, 160, 160, 510};
        } else {
            layout.columnWidths = new int[]{120, 160, 160, 510};
            layout.columnWidths = new int[]{150, 200, 200, 400};
        }
        // The layout's row height is 0, so heights supplies a fallback of five times the XFText
        // font size.
        layout.rowHeights = new int[]{0};
        int[] heights = new int[]{size * 5};
        layout.columnWeights = new double[]{0.0, 160.0, 160.0, 0.0};
        layout.columnWeights = new double[]{0.0, 200.0, 200.0, 0.0};
        layout.rowWeights = new double[]{0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d};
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
        // Only components outside the three pane types take the fallback height. At column 0 with
        // a one-column span, the big font and a font size of 14, this gives 150 x 70. The remark
        // pane keeps a height of 0, so its preferred size is not set.
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFCheckboxPanel) && height == 0) {
            for (int i = 0; i < heights.length; i++) {
                if (i >= y && i < (y + gridh)) {
                    height += heights[i];
                }
            }
        }
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        layout.setConstraints(cop, gbc);
    }

    /**
     * Outside edges get 2 on the left, right and bottom and 0 on top, and inner edges get 1. A sum
     * of 4 returns null. With four columns and one row, x 0 width 1 gives 0, 2, 2, 1 (top, left,
     * bottom, right), and x 1 width 3 gives 0, 1, 2, 2.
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
        if (top + left + bottom + right == 4) {
            return null;
        }
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
    }

    /**
     * Each child's cell is measured against the lengths of the column-width and row-height arrays.
     * The border is set only on the listed types, and other types or a null result leave the
     * component's border unchanged.
     */
    public void refreshBorder() {
        GridBagLayout layout = (GridBagLayout) getLayout();
        int xAll = layout.columnWidths.length;
        int yAll = layout.rowHeights.length;
        for (Component component : getComponents()) {
            GridBagConstraints cc = layout.getConstraints(component);
            Border border = createBorder(cc.gridx, cc.gridwidth, cc.gridy, cc.gridheight, xAll, yAll);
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
