/*
 * Lays out an invitation grid: row 0 holds seven localized header labels, and each data row below
 * holds seven editors in the same column order. An anonymous XFDefaultTable binds the grid to the
 * DulyInvitation list at "dulyReport.dulyInvitationList". That table calls addRowUI for each row
 * it creates, which leads to addRowTable. addRowTable builds and names the editors, attaches them
 * as a row, loads the pojo values into them and then calls refreshLayoutTable on every child.
 * refreshLayoutTable recomputes column widths, row heights and the preferred size of each
 * component. init and resetData both call table.initData, which rebuilds the rows.
 */
package com.talnonor.zzbeditor.components.duly.invitation;

import com.talnonor.zzbeditor.components.common.countrytree.CountryAreaTree;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaMutiSelect;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyInvitation;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

/**
 * 境外个人邀访表（境外个人、团体和境外媒体邀访）
 */
public class XFDulyInvitationTable extends JLayeredPane implements XFtableable {
    private XFlabel invitationTypeXFlabel;
    private XFlabel changeDateXFlabel;
    private XFlabel organNameXFlabel;
    private XFlabel regionXFlabel;
    private XFlabel invitationSituationXFlabel;
    private XFlabel videoStateXFlabel;
    private XFlabel detailXFlabel;

    /**
     * The field initializers for thisComponent, initRowNum and table run before this body, so
     * table already exists when init uses it.
     */
    public XFDulyInvitationTable() {
        initComponents();
        init();
    }

    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.invitation.invitation");
        invitationTypeXFlabel = new XFlabel();
        changeDateXFlabel = new XFlabel();
        organNameXFlabel = new XFlabel();
        regionXFlabel = new XFlabel();
        invitationSituationXFlabel = new XFlabel();
        videoStateXFlabel = new XFlabel();
        detailXFlabel = new XFlabel();

        //======== this ========
        setName("this");
        // These arrays are only the starting layout; refreshLayoutTable overwrites the column and
        // row arrays each time a row is added.
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0001};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0001};

        //---- invitationTypeXFlabel ----
        invitationTypeXFlabel.setText(bundle.getString("XFDulyInvitationTable.invitationTypeXFlabel.text"));
        invitationTypeXFlabel.setName("invitationTypeXFlabel");
        add(invitationTypeXFlabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- changeDateXFlabel ----
        changeDateXFlabel.setText(bundle.getString("XFDulyInvitationTable.changeDateXFlabel.text"));
        changeDateXFlabel.setName("changeDateXFlabel");
        add(changeDateXFlabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- organNameXFlabel ----
        organNameXFlabel.setText(bundle.getString("XFDulyInvitationTable.organNameXFlabel.text"));
        organNameXFlabel.setName("organNameXFlabel");
        add(organNameXFlabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- regionXFlabel ----
        regionXFlabel.setText(bundle.getString("XFDulyInvitationTable.regionXFlabel.text"));
        regionXFlabel.setName("regionXFlabel");
        add(regionXFlabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- invitationSituationXFlabel ----
        invitationSituationXFlabel.setText(bundle.getString("XFDulyInvitationTable.invitationSituationXFlabel.text"));
        invitationSituationXFlabel.setName("invitationSituationXFlabel");
        add(invitationSituationXFlabel, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- videoStateXFlabel ----
        videoStateXFlabel.setText(bundle.getString("XFDulyInvitationTable.videoStateXFlabel.text"));
        videoStateXFlabel.setName("videoStateXFlabel");
        add(videoStateXFlabel, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- detailXFlabel ----
        detailXFlabel.setText(bundle.getString("XFDulyInvitationTable.detailXFlabel.text"));
        detailXFlabel.setName("detailXFlabel");
        add(detailXFlabel, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    private JLayeredPane thisComponent = this;
    private int initRowNum = 1;
    /**
     * Holds the rows and calls back into this pane: rows are drawn on thisComponent, and each new
     * row's UI is built by addRowTable. isShowDelMsg returning true turns on the table's delete
     * message.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        public int getInitRowNum() {
            return XFDulyInvitationTable.this.initRowNum;
        }

        public JComponent getJComponentUI() {
            return thisComponent;
        }

        @Override
        public String getPojoListName() {
            return "dulyReport.dulyInvitationList";
        }

        public Class getPojoClass() {
            return DulyInvitation.class;
        }

        public boolean isShowDelMsg() {
            return true;
        }

        public void addRowUI(Object o, int rowNum) {
            addRowTable((DulyInvitation) o, rowNum);
        }

        @Override
        public void addRow(int rowNum, XFrow r) {
            super.addRow(rowNum, r);
        }
    };

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * The editors are added in header order, columns 0 to 6, so the seven-element row lines up
     * under the labels. Each editor is named with the list path plus the DulyInvitation field that
     * fills it further down.
     */
    public void addRowTable(DulyInvitation dulyInvitation, int rowNum) {
        List<JComponent> rowModel = new ArrayList<>();

        ArrayList<Item> invitationTypeList = XFCheckboxPanel.checkList("invitationType", 0);
        XFCheckboxPanel xfCheckboxPanel = new XFCheckboxPanel(invitationTypeList, 1, null, null, true);

        // The report date from the DulyReportPojo singleton is passed, after conversion, as the
        // date panel's fourth constructor argument.
        Date tbdate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        CustomerDatePanel changeDate = new CustomerDatePanel(null, false, null, PojoUtils.localDateToDate(tbdate));
        changeDate.styleSetup();

        XFInputPane organName = new XFInputPane();
        // Caps the organization name at 50 characters. The invitation situation's first text area
        // is capped at 100 and the detail field at 3000.
        organName.getxFJTextPane().setMaxLength(50);

        TreeAreaMutiSelect region = new TreeAreaMutiSelect(new CountryAreaTree());
        region.setPreferredSize(new Dimension(region.getWidth(), region.getHeight()));
        region.getTreeAreaSelect().createCountryTreeAndListener(10, true, false);

        ArrayList<Item> foreignInvitationItems = XFCheckboxPanel.checkList("foreignInvitation", 1);
        XFCheckboxPanel invitationSituation = new XFCheckboxPanel(foreignInvitationItems, 1, null, null);
        invitationSituation.getTextArea().get(0).setMaxLength(100);

        ArrayList<Item> javaBoolItems = XFCheckboxPanel.trueOrFalse();
        XFCheckboxPanel videoState = new XFCheckboxPanel(javaBoolItems, 1, null, null, true);

        XFInputPane detail = new XFInputPane();
        detail.getxFJTextPane().setMaxLength(3000);

        xfCheckboxPanel.setName("dulyReport.dulyInvitationList.invitationType");
        changeDate.setName("dulyReport.dulyInvitationList.changeDate");
        organName.setName("dulyReport.dulyInvitationList.organName");
        region.setName("dulyReport.dulyInvitationList.region");
        invitationSituation.setName("dulyReport.dulyInvitationList.invitationSituation");
        invitationSituation.setMarkName("dulyReport.dulyInvitationList.invitationSituationEntry");
        videoState.setName("dulyReport.dulyInvitationList.videoState");
        detail.setName("dulyReport.dulyInvitationList.detail");


        rowModel.add(xfCheckboxPanel);
        rowModel.add(changeDate);
        rowModel.add(organName);
        rowModel.add(region);
        rowModel.add(invitationSituation);
        rowModel.add(videoState);
        rowModel.add(detail);

        int titleRowCount = 1;
        // One title row, the header labels at grid row 0.
        table.setTitleRowCount(titleRowCount);


        table.addRow(rowNum, new XFDefaultRow(rowModel));

        // Values are loaded only after the row is attached to the table.
        xfCheckboxPanel.setSelectValue(dulyInvitation.getInvitationType());
        changeDate.setValue(PojoUtils.localDateToDate(dulyInvitation.getChangeDate()));
        organName.setText(dulyInvitation.getOrganName());
        region.setText(dulyInvitation.getRegion());
        invitationSituation.setSelectValue(dulyInvitation.getInvitationSituation());
        invitationSituation.setInputText(dulyInvitation.getInvitationSituationEntry());
        videoState.setSelectValue(dulyInvitation.getVideoState());
        detail.setText(dulyInvitation.getDetail());

        this.updateUI();

        // Visits every child, header labels included, so every cell's size is recomputed against
        // the new row count.
        Component[] components = getComponents();
        for (Component c : components) {
            refreshLayoutTable(c);
        }

    }

    /**
     * Sets the table's initial row count to initRowNum (1) before initData builds the rows. The
     * two reflection exceptions initData declares are rethrown unchecked.
     */
    private void init() {
        table.setInitRowNum(initRowNum);
        try {
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Removes all rows first, so initData rebuilds from scratch instead of adding to the old rows.
     */
    public void resetData() {
        try {
            table.removeRowAll();
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        table.setSelectedIndex(selectedIndex);
    }

    @Override
    public int getSelectedIndex() {
        return table.getSelectedIndex();
    }

    @Override
    public List<XFrow> getDataModel() {
        return table.getDataModel();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Refreshes the delete buttons after the enabled state changes, so their visibility can
        // follow it.
        table.setDelButtonVisible();
    }

    public int getInitRowNum() {
        return table.getInitRowNum();
    }

    public void addRow(DulyInvitation dulyInvitation) {
        // Appends the row at index equal to the current row count, which places it after the last
        // one.
        addRowTable(dulyInvitation, table.getDataModel().size());
    }

    /**
     * Gives one component a fixed preferred size equal to the sum of the column widths and row
     * heights its grid cell spans. Components named "delButton" keep their own size.
     */
    private void refreshLayoutTable(Component cop) {
        if ("delButton".equals(cop.getName())) {
            return;
        }

        GridBagLayout layout = (GridBagLayout) this.getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int gridx = current.gridx;
        int gridy = current.gridy;
        int gridwidth = current.gridwidth;
        int gridheight = current.gridheight;

        Font dialog = UIManager.getFont("XFText.Font");
        int fontSize = dialog.getSize();
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            // The big font type widens column 2 from 160 to 180 and column 5 from 80 to 100. The
            // weights on the next line are a tenth of the normal widths, so spare width is shared
            // in the same proportions.
            layout.columnWidths = new int[]{60, 120, 180, 120, 100, 100, 200};
        } else {
            layout.columnWidths = new int[]{60, 120, 160, 120, 100, 80, 200};
        }

        layout.columnWeights = new double[]{6, 12, 16, 12, 10, 8, 20};

        List<Integer> rowHeightList = new ArrayList<>();
        List<Integer> rowHeightlist2 = new ArrayList<>();
        List<Double> rowWeightList = new ArrayList<>();
        // Both height lists give the header three font heights. In the layout each data row gets 0
        // so it keeps its natural height, while the fallback list gives each data row four font
        // heights. Example: font size 12 with two rows gives a layout of {36, 0, 0, 0} and a
        // fallback of {36, 48, 48}.
        rowHeightList.add(fontSize * 3);
        rowHeightlist2.add(fontSize * 3);
        rowWeightList.add(0.0);
        List<XFrow> dataModel = getDataModel();
        for (XFrow xFrow : dataModel) {
            rowHeightList.add(0);
            rowHeightlist2.add(fontSize * 4);
            rowWeightList.add(0.0);
        }
        rowWeightList.add(0.0);
        rowHeightList.add(0);
        rowWeightList.add(0.0);

        layout.rowHeights = rowHeightList.stream().mapToInt(Integer::valueOf).toArray();
        int[] rowHeights = rowHeightlist2.stream().mapToInt(Integer::valueOf).toArray();
        layout.rowWeights = rowWeightList.stream().mapToDouble(Double::valueOf).toArray();

        // The new constraints keep the component's grid position and span, with zero insets and
        // zero weights and a fill of BOTH.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.gridwidth = gridwidth;
        gbc.gridheight = gridheight;

        int width = 0;
        int height = 0;
        // Example at normal font size: a component at gridx 2 with gridwidth 1 gets 160. A header
        // label there at gridy 0 gets height 36, so its preferred size becomes 160x36.
        for (int x = 0; x < layout.columnWidths.length; x++) {
            if (x >= gridx && x < (gridx + gridwidth)) {
                width += layout.columnWidths[x];
            }
        }

        for (int x = 0; x < layout.rowHeights.length; x++) {
            if (x >= gridy && x < (gridy + gridheight)) {
                height += layout.rowHeights[x];
            }
        }

        // rows without a fixed height fall back to the default heights, except for input components
        if (!(cop instanceof XFInputPane) &&
                !(cop instanceof XFJTextPane) &&
                !(cop instanceof XFCheckboxPanel) && height == 0) {
            // Continuing the example, a date panel in data row 1 has a layout height of 0 and
            // takes the 48 fallback. An XFInputPane in that row stays at 0, so it keeps its own
            // preferred size.
            for (int x = 0; x < rowHeights.length; x++) {
                if (x >= gridy && x < (gridy + gridheight)) {
                    height += rowHeights[x];
                }
            }
        }

        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }

        // Reapplies the constraints so the component keeps its cell under the layout arrays just
        // replaced.
        layout.setConstraints(cop, gbc);
    }


}
