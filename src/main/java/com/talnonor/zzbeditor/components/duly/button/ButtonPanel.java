/*
 * Lays out a titled grid of DulyButton cells, four per row, built from the duly report catalogue
 * entries of one catalog type, and registers each button in that catalogue under its key. The
 * constructor builds the GridBagLayout and fills it through initData or initData2 and addButton.
 * It then passes every child through refreshLayoutTable, which fixes column widths and row heights
 * and replaces each child's constraints with ones that keep its cell but fill both ways.
 * setJcompent later reaches the buttons again through the catalogue.
 */
package com.talnonor.zzbeditor.components.duly.button;

import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportData;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContext;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.components.extract.XFComboboxOther;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public class ButtonPanel extends JPanel {

    /**
     * Type "1" shows catalogue entries of catalog type "2"; any other value, TYPE2 included, shows
     * type "3".
     */
    public static final String TYPE1 = "1";
    public static final String TYPE2 = "2";

    /**
     * Base unit for heights: the title row is 3 units (81 px) and button cells 5 or 6 units.
     */
    private int size = 27;

    private List<DulyButtonData> dataList;

    /**
     * The refresh loop always sees at least the title label, so the layout arrays from
     * initComponents are always replaced.
     */
    public ButtonPanel(String type) {
        this.initComponents();
        if (TYPE1.equals(type)) {
            this.initData();
        } else {
            this.initData2();
        }

        for (Component cop : this.getComponents()) {
             this.refreshLayoutTable(cop, type);
        }
    }
    
    /**
     * Standalone preview of the type 1 grid in a scrollable window.
     */
    public static void main(String[] args) {
        JFrame f = new JFrame();
        ButtonPanel t = new ButtonPanel(ButtonPanel.TYPE1);
        JScrollPane jp= new JScrollPane();
        jp.getViewport().add(t);
        f.getContentPane().add(jp);
        f.setSize(1440, 500);
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.setVisible(true);
    }

    private void initData() {
        CatalogueContext catalogueContext = CatalogueContextFactory.getdulyReportCatalogue();
        // Entries are ordered by ascending sortNum, so catalogue order does not decide button
        // order.
        List<ReportData> reportDataNoSortList = catalogueContext.getReportDataNoSortList().stream().
                filter(t -> "2".equals(t.getCatalogType())).
                sorted((t1, t2) -> t1.getSortNum() - t2.getSortNum()).
                collect(Collectors.toList());
        addButton(reportDataNoSortList, ButtonPanel.TYPE1);
    }

    private void initData2() {
        CatalogueContext catalogueContext = CatalogueContextFactory.getdulyReportCatalogue();
        List<ReportData> reportDataNoSortList = catalogueContext.getReportDataNoSortList().stream().
                filter(t -> "3".equals(t.getCatalogType())).
                sorted((t1, t2) -> t1.getSortNum() - t2.getSortNum()).
                collect(Collectors.toList());
        addButton(reportDataNoSortList, ButtonPanel.TYPE2);
    }

    private void addButton(List<ReportData> reportDataList, String type) {
        // Kept for getDataList; holds the same entries in the same order as the buttons.
        dataList = reportDataList.stream().
                map(reportData -> new DulyButtonData(
                        reportData.getSortStr(),
                        reportData.getReportText(),
                        reportData.getReportFlag().getFlag(),
                        reportData.getKey(),
                        reportData.getCatalogType()
                )).collect(Collectors.toList());

        CatalogueContext catalogueContext = CatalogueContextFactory.getdulyReportCatalogue();

        JLabel jlabel = new JLabel();
        if (TYPE1.equals(type)) {
            JFrameApplicationContext.setIcon(jlabel, "duly-titile-1");
        } else if (TYPE2.equals(type)) {
            JFrameApplicationContext.setIcon(jlabel, "duly-titile-2");
        }
        jlabel.setFont((Font) UIManager.get("XFNoticeTitle.Font"));
        jlabel.setForeground((Color) UIManager.get("XFTitle.Color"));
        // The label spans all four columns of row 0.
        this.add(jlabel, new GridBagConstraints(0, 0, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));

        // Buttons fill rows of four from row 1, under the title, e.g. i = 5 goes to column 1, row
        // 2.
        int rownum = 4;
        for (int i = 0; i < dataList.size(); i++) {
            int x = i % rownum;
            int y = (i / rownum) + 1;
            DulyButton b = new DulyButton(dataList.get(i));
            // setJcompent later looks buttons up in this same catalogue by key.
            catalogueContext.putDulyButton(dataList.get(i).getKey(), b);
            this.addComponent(b, x, y);
        }
    }

    private void addComponent(Component c, int x, int y) {
        // The weight 10.0 spreads extra width across the button columns.
        this.add(c, new GridBagConstraints(x, y, 1, 1, 10.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(20, 15, 0, 15), 0, 0));
    }

    private void initComponents() {
        //======== this ========
        setBackground(Color.white);
        // These starting sizes are temporary; refreshLayoutTable overwrites all four arrays for
        // four columns.
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 1.0E-4};
        
    }

    /**
     * Attaches a component and a name to the button registered under key; if the key maps to
     * nothing or to a non-button, nothing changes.
     */
    public void setJcompent(String key, JComponent jComponent) {
        CatalogueContext catalogueContext = CatalogueContextFactory.getdulyReportCatalogue();
        JComponent component = catalogueContext.getComponent(key);
        if (component instanceof DulyButton) {
            DulyButton dulyButton = (DulyButton) component;
            dulyButton.getData().setC(jComponent);
            dulyButton.getData().setName(key);
        }
    }

    private void refreshLayoutTable(Component cop, String type) {
        // The constraints from the first add supply the cell position and span that the
        // replacement keeps.
        GridBagLayout layout = (GridBagLayout) this.getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;

        // Rewritten on each call with the same four 190 px columns, so running this once per child
        // gives the same layout.
        layout.columnWidths = new int[]{190, 190, 190, 190};
        layout.columnWeights = new double[]{19, 19, 19,19};


        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();
        // Row 0, the title, gets a minimum of 81 px; rows added below get a minimum of 0 and only
        // a fallback height for preferred sizes.
        rowHeights.add(size * 3);
        defaultHeights.add(size * 3);
        rowWeights.add(0.0);


        // Type 1 reserves six button rows, type 2 two, and any other value none, e.g. the empty
        // string from ButtonPanelAll's no-argument constructor, so its buttons get no preferred
        // size.
        int total = 0;
        if (TYPE1.equals(type)) {
            total = 6;
        } else if (TYPE2.equals(type)) {
            total = 2;
        }

        for (int i = 0; i < total; i++) {
            rowHeights.add(0);

            // The small font makes button cells taller: 162 px instead of 135.
            if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.small)) {
                defaultHeights.add(size * 6);
            } else {
                defaultHeights.add(size * 5);
            }
            rowWeights.add(0.0);
        }
        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();

        // Fresh constraints keep the cell but drop addComponent's weights and fill, so afterwards
        // the layout's column weights of 19 share spare width.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(20, 15, 0, 15);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;

        // Width is the sum of the spanned columns, e.g. 190 px for a button and 760 px for the
        // title spanning four.
        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if ((i >= x) && (i < x + gridw)) {
                width += layout.columnWidths[i];
            }
        }

        // Height first comes from the layout minimums, so the title gets 81 px and button rows 0.
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if ((i >= y) && (i < y + gridh)) {
                height += layout.rowHeights[i];
            }
        }

        // Input panes, text panes and combo boxes keep that height, so with 0 they get no
        // preferred size.
        if ((cop instanceof XFInputPane) || (cop instanceof XFJTextPane)||(cop instanceof XFComboboxOther)) {

        } else {
            // Other components fall back to the default heights, e.g. a button in row 2 gets 135,
            // or 162 with the small font; a row past the reserved count adds nothing and leaves 0.
            if (height == 0) {
                for (int i = 0; i < heights.length; i++) {
                    if ((i >= y) && (i < y + gridh)) {
                        height += heights[i];
                    }
                }
            }
        }
        // A zero width or height leaves the preferred size as it was.
        if(width>0 && height>0) {
            cop.setPreferredSize(new Dimension(width, height));
        }

        layout.setConstraints(cop, gbc);
    }

    public List<DulyButtonData> getDataList() {
        return dataList;
    }
}
