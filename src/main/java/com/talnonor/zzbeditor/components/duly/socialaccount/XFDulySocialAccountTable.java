/*
 * Grid of social-account rows: four header labels sit on row 0, then each entry gets a row with a
 * date picker, an account text box, a place checkbox group and a detail text box. Row handling is
 * delegated to an anonymous XFDefaultTable bound to the dulyReport.dulySocialAccountList path and
 * the DulySocialAccount class. That table calls back into addRowUI to build each row's widgets.
 * After every row is added, each child's constraints and preferred size are recomputed so that
 * column widths follow the current font type and non-input cells get a default height.
 */
package com.talnonor.zzbeditor.components.duly.socialaccount;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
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
import com.talnonor.zzbeditor.entity.duly.pojo.DulySocialAccount;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.Component;
import java.awt.Dimension;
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
 *  账号（table）
 */
public class XFDulySocialAccountTable extends JLayeredPane implements XFtableable {

    private XFlabel useDateXFlabel;
    private XFlabel accountXFlabel;
    private XFlabel attPlaceXFlabel;
    private XFlabel detailXFlabel;

    public XFDulySocialAccountTable() {
        initComponents();
        init();
    }

    private void initComponents() {
        ResourceBundle r = ResourceBundle.getBundle("bundles.duly.socialaccount.socialaccount");

        useDateXFlabel = new XFlabel();
        accountXFlabel = new XFlabel();
        attPlaceXFlabel = new XFlabel();
        detailXFlabel = new XFlabel();

        // These five-entry arrays only cover the header layout; refreshLayoutTable later replaces
        // the widths and weights with four-entry arrays once rows exist.
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {120, 0, 155, 153, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

        //---- useDateXFlabel ----
        useDateXFlabel.setText(r.getString("XFDulySocialAccount.useDateXFlabel.text"));
        add(useDateXFlabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- accountXFlabel ----
        accountXFlabel.setText(r.getString("XFDulySocialAccount.accountXFlabel.text"));
        add(accountXFlabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- attPlaceXFlabel ----
        attPlaceXFlabel.setText(r.getString("XFDulySocialAccount.attPlaceXFlabel.text"));
        add(attPlaceXFlabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- detailXFlabel ----
        detailXFlabel.setText(r.getString("XFDulySocialAccount.detailXFlabel.text"));
        add(detailXFlabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

    }

    /**
     * Field initialisers run before the constructor body, so table, initRowNum and this alias
     * already exist when initComponents and init run.
     */
    private JLayeredPane thisComponent = this;
    /**
     * The initial row count is read both by init and by the overridden getInitRowNum below.
     */
    private int initRowNum = 1;
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public int getInitRowNum() {
            return XFDulySocialAccountTable.this.initRowNum;
        }

        @Override
        public JComponent getJComponentUI() {
            return XFDulySocialAccountTable.this.thisComponent;
        }

        @Override
        public String getPojoListName() {
            return "dulyReport.dulySocialAccountList";
        }

        @Override
        public Class getPojoClass() {
            return DulySocialAccount.class;
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public void addRowUI(Object pojo, int rownum) {
            // The table calls this for each row it creates, passing the pojo and its row index;
            // the widgets themselves are built in addRowTable.
            addRowTable((DulySocialAccount)pojo, rownum);
        }

        @Override
        public void addRow(int rowNum, XFrow r) {
            super.addRow(rowNum, r);
        }
    };

    public XFDefaultTable getTable() {
        return table;
    }

    public void addRowTable(DulySocialAccount dulySocialAccount, int rownum) {
        //---- table ----
        List<JComponent> rowModel = new ArrayList<>();
        // The date picker is seeded with the report date from the report singleton, so
        // getDulyBasicInfo must return a non-null object whenever a row is built.
        Date tbdate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        CustomerDatePanel useDate = new CustomerDatePanel(null, false, null, PojoUtils.localDateToDate(tbdate));
        useDate.styleSetup();

        XFInputPane account = new XFInputPane();
        // Account text is capped at 50 characters and detail text at 3000.
        account.getxFJTextPane().setMaxLength(50);
        account.setPlaceholderText("如Facebook、YouTube等");

        ArrayList<Item> attPlaceItems = XFCheckboxPanel.checkList("attPlace", 0);
        XFCheckboxPanel attPlace = new XFCheckboxPanel(attPlaceItems, 2, null, null, true);

        XFInputPane detail = new XFInputPane();
        detail.getxFJTextPane().setMaxLength(3000);

        // Each name follows the pattern list path plus DulySocialAccount field name: useDate,
        // account, attPlace and detail.
        useDate.setName("dulyReport.dulySocialAccountList.useDate");
        account.setName("dulyReport.dulySocialAccountList.account");
        attPlace.setName("dulyReport.dulySocialAccountList.attPlace");
        detail.setName("dulyReport.dulySocialAccountList.detail");

        rowModel.add(useDate);
        rowModel.add(account);
        rowModel.add(attPlace);
        rowModel.add(detail);

        // The weights give the relative widths of the four cells; a title row count of 1 accounts
        // for the header label row added in initComponents.
        int titleRowCount = 1;
        int[] weightx = new int[]{240, 160, 80, 470};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        // The row is inserted before its values are set, so the widgets already sit in the table
        // when they are filled from the pojo.
        table.addRow(rownum, new XFDefaultRow(rowModel));

        //更新分支数据
        useDate.setValue(PojoUtils.localDateToDate(dulySocialAccount.getUseDate()));
        // The four values are copied from the pojo into the widgets that were just placed.
        account.setText(dulySocialAccount.getAccount());
        attPlace.setSelectValue(dulySocialAccount.getAttPlace());
        detail.setText(dulySocialAccount.getDetail());
        updateUI();

        //规律调整布局
        for (Component cop : getComponents()) {
            // Layout is redone for every child, not only the new row, because adding a row changes
            // the row-height arrays that all cells share.
            refreshLayoutTable(cop);
        }
    }


    /**
     * 初始化
     */
    private void init() {
        // The row count must be set before initData builds the initial rows.
        table.setInitRowNum(initRowNum);
        try {
            table.initData();
        } catch (InstantiationException e) {
            // The checked reflective exceptions from initData are wrapped unchecked, so
            // construction fails instead of continuing with a half-built table.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void resetData() {
        try {
            // All rows are removed before initData runs again, so afterwards the grid holds only
            // what initData creates.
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
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // After the enabled state changes, the table is asked to update its delete-button
        // visibility.
        table.setDelButtonVisible();
    }

    public int getInitRowNum() {
        return table.getInitRowNum();
    }

    /**
     * 追加一行
     *
     * @param dulySocialAccount 账号
     */
    public void addRow(DulySocialAccount dulySocialAccount) {
        // The new row index is the current row count, so the row is appended at the end; with 2
        // rows, for example, the new one gets index 2.
        addRowTable(dulySocialAccount, table.getDataModel().size());
    }

    /**
     * 刷新表格UI布局
     */
    private void refreshLayoutTable(Component cop) {
        // Delete buttons are skipped and keep the constraints the table gave them.
        if ("delButton".equals(cop.getName())) {
            // 排除删除按钮
            return;
        }

        // 取得布局
        GridBagLayout layout = (GridBagLayout) getLayout();
        // getConstraints returns a copy, so reading position and span from it leaves the live
        // constraints untouched.
        GridBagConstraints gridBagConstraints = layout.getConstraints(cop);

        // 取得组件的当前布局信息
        int x = gridBagConstraints.gridx;
        int y = gridBagConstraints.gridy;
        int gridw = gridBagConstraints.gridwidth;
        int gridh = gridBagConstraints.gridheight;

        // 取得默认字体大小
        int defaultFontSize = UIManager.getFont("XFText.Font").getSize();

        // 根据字体类型调整列宽
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            // The big font widens the middle columns: 200/210/220/350, against 200/190/190/350
            // otherwise.
            layout.columnWidths = new int[]{200, 210, 220, 350};
        } else {
            layout.columnWidths = new int[]{200, 190, 190, 350};
        }

        // These weights split any extra width in roughly the same proportions as the widths.
        layout.columnWeights = new double[]{20, 19, 19, 35};

        // 按行添加至List
        List<Integer> wlist = new ArrayList<>();
        List<Integer> wlist2 = new ArrayList<>();
        List<Double> wlist3 = new ArrayList<>();

        // The three parallel row arrays each have a header entry first, then one entry per data
        // row. With font size 14 and 2 rows, rowHeights is {42, 0, 0, 0}, the fallback heights are
        // {42, 70, 70} and rowWeights is {0, 0, 0, 0, 0}. A 0 height lets GridBagLayout size that
        // row from its cells.
        wlist.add(defaultFontSize * 3);
        wlist2.add(defaultFontSize * 3);
        wlist3.add(0d);
        // 调整每行数据条的行高（根据插入数据的多少自动调整）
        for (XFrow xFrow : this.getDataModel()) {
            wlist.add(0);
            wlist2.add(defaultFontSize * 5);
            wlist3.add(0d);
        }
        wlist3.add(0d);
        wlist.add(0);
        wlist3.add(0d);
        layout.rowHeights = wlist.stream().mapToInt(Integer::intValue).toArray();
        int[] wList12 = wlist2.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = wlist3.stream().mapToDouble(Double::doubleValue).toArray();

        // 设置当前组件的布局信息
        GridBagConstraints gbc = new GridBagConstraints();
        // The fresh constraints keep only position and span from the old ones; weights and padding
        // go back to their defaults, with BOTH fill and zero insets.
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;

        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;

        // 设置当前组件的宽
        int width = 0;

        // Width is the sum of column widths across the span: in normal font, a cell at x 1
        // spanning 1 gets 190, and a span over columns 0 to 3 gets 930. A zero or negative span
        // gives 0.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                width += layout.columnWidths[i];
            }
        }

        int height = 0;

        // Height sums rowHeights over the span, which gives fontSize*3 for header row 0 and 0 for
        // any data row.
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height += layout.rowHeights[i];
            }
        }

        // 非输入组件且行高为0时，使用默认行高
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFCheckboxPanel)) {
            // Only cells other than text panes and checkbox groups, such as the date picker, fall
            // back to fontSize*5 on a data row, which is 70 at size 14.
            if (height == 0) {
                for (int i = 0; i < wList12.length; i++) {
                    if (i >= y && i < y + gridh) {
                        height += wList12[i];
                    }
                }
            }
        }

        // When either size is 0 the preferred size is left as it was; this is what happens to text
        // panes and checkbox groups on data rows.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }

        // 设置布局
        layout.setConstraints(cop, gbc);
    }
}
