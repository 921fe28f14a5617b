/*
 * Lays out the honor table on a GridBagLayout: a header of five bundle labels at row 0, and below
 * it data rows managed by an anonymous XFDefaultTable. The table calls back into this pane through
 * getJComponentUI and addRowUI. For each DulyHonor, addRowTable builds five editors, names them by
 * data path, adds them as a row and fills them from the object. Adding a row changes the row
 * count, so every child then gets fresh constraints and a preferred size from refreshLayoutTable.
 * Field initializers, including the table, run before the constructor body, so the table exists
 * when init sets its starting row count and loads data.
 */
package com.talnonor.zzbeditor.components.duly.honor;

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
import com.talnonor.zzbeditor.entity.duly.pojo.DulyHonor;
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
 * 重要决议-国际组织、国外政府部门颁发的重要奖项或荣誉情况-详情或左侧目录-纯表格内容
 */
public class XFDulyHonorTable extends JLayeredPane implements XFtableable {
    public XFDulyHonorTable() {
        initComponents();

        //初始化
        init();
    }

    // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
    private void initComponents() {
        // Each header label is placed in row 0, in columns 0 to 4.
        ResourceBundle re = ResourceBundle.getBundle("bundles.duly.honor.honor");
        changeDateXFlabel = new XFlabel();
        organNameXFlabel = new XFlabel();
        regionXFlabel = new XFlabel();
        honorSituationXFlabel = new XFlabel();
        detailXFlabel = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

        //---- changeDateXFlabel ----
        changeDateXFlabel.setText(re.getString("XFDulyHonorTable.changeDateXFlabel.text"));
        add(changeDateXFlabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- organNameXFlabel ----
        organNameXFlabel.setText(re.getString("XFDulyHonorTable.organNameXFlabel.text"));
        add(organNameXFlabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- regionXFlabel ----
        regionXFlabel.setText(re.getString("XFDulyHonorTable.regionXFlabel.text"));
        add(regionXFlabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- honorSituationXFlabel ----
        honorSituationXFlabel.setText(re.getString("XFDulyHonorTable.honorSituationXFlabel.text"));
        add(honorSituationXFlabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- detailXFlabel ----
        detailXFlabel.setText(re.getString("XFDulyHonorTable.detailXFlabel.text"));
        add(detailXFlabel, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private XFlabel changeDateXFlabel;
    private XFlabel organNameXFlabel;
    private XFlabel regionXFlabel;
    private XFlabel honorSituationXFlabel;
    private XFlabel detailXFlabel;
    // JFormDesigner - End of variables declaration  //GEN-END:variables


    // 当前lable所属表格
    private JLayeredPane thisComponent = this;

    //初始化表格初始行数
    private int initRowNum = 1;

    //创建表格对象
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public int getInitRowNum() {
            return XFDulyHonorTable.this.initRowNum;
        }

        @Override
        public JComponent getJComponentUI() {
            return XFDulyHonorTable.this.thisComponent;
        }

        @Override
        public String getPojoListName() {
            return "dulyReport.dulyHonorList";
        }

        @Override
        public Class getPojoClass() {
            return DulyHonor.class;
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public void addRowUI(Object pojoObj, int rowNum) {
            addRowTable((DulyHonor) pojoObj, rowNum);
        }

        @Override
        public void addRow(int index, XFrow row) {
            super.addRow(index, row);
        }
    };

    public XFDefaultTable getTable() {
        return table;
    }

    //添加行
    public void addRowTable(DulyHonor dulyHonor, int rowNum) {
        List<JComponent> jComponentList = new ArrayList<>();

        // The report date from the shared report object goes to the date picker as its fourth
        // constructor argument, after conversion by localDateToDate.
        Date tbdate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        CustomerDatePanel changeDate = new CustomerDatePanel(null, false, null, PojoUtils.localDateToDate(tbdate));
        changeDate.styleSetup();
        XFInputPane organName = new XFInputPane();
        // The text limits are 50 characters for the organisation name, 100 for the honor entry box
        // and 3000 for the details.
        organName.getxFJTextPane().setMaxLength(50);

        TreeAreaMutiSelect region = new TreeAreaMutiSelect(new CountryAreaTree());
        region.setPreferredSize(new Dimension(region.getWidth(), region.getHeight()));
        region.getTreeAreaSelect().createCountryTreeAndListener(10, true, false);

        ArrayList<Item> honorSituationItems = XFCheckboxPanel.checkList("foreignReward", 1);
        XFCheckboxPanel honorSituation = new XFCheckboxPanel(honorSituationItems, 1, null, null);
        honorSituation.getTextArea().get(0).setMaxLength(100);

        XFInputPane detail = new XFInputPane();
        detail.getxFJTextPane().setMaxLength(3000);


        //修改组件，需要修改下面四处地方
        //先后修改组件的名称，为后面的绑定数据做准备（组件现在只是有了名称，还没有与数据绑定）
        changeDate.setName("dulyReport.dulyHonorList.changeDate");
        // Each name is the list path plus the DulyHonor field that is read back into the editor
        // further down.
        organName.setName("dulyReport.dulyHonorList.organName");
        region.setName("dulyReport.dulyHonorList.region");
        honorSituation.setName("dulyReport.dulyHonorList.honorSituation");
        honorSituation.setMarkName("dulyReport.dulyHonorList.honorSituationEntry");
        detail.setName("dulyReport.dulyHonorList.detail");


        //先后给里面添加组件
        jComponentList.add(changeDate);
        jComponentList.add(organName);
        jComponentList.add(region);
        jComponentList.add(honorSituation);
        jComponentList.add(detail);


        //设置表格包含组件及其权重
        int rowc = 1;
        // These column weights go to the table; refreshLayoutTable later replaces the
        // GridBagLayout's own column widths and weights.
        int[] colw = new int[]{160, 160, 160, 160, 310};
        table.setWeightx(colw);
        table.setTitleRowCount(rowc);
        // Passing rowNum lets the table insert at any index; addRow passes the current row count,
        // which appends.
        table.addRow(rowNum, new XFDefaultRow(jComponentList));


        //将数据重新显示在UI上
        changeDate.setValue(PojoUtils.localDateToDate(dulyHonor.getChangeDate()));
        organName.setText(dulyHonor.getOrganName());
        region.setText(dulyHonor.getRegion());
        honorSituation.setSelectValue(dulyHonor.getHonorSituation());
        honorSituation.setInputText(dulyHonor.getHonorSituationEntry());
        detail.setText(dulyHonor.getDetail());

        //刷新
        updateUI();
        //重新计算位置
        for (Component component : getComponents()) {
            // Every child is recomputed, headers included, because each one's height array depends
            // on how many rows exist now.
            refreshLayoutTable(component);
        }
    }


    //初始化
    private void init() {
        //初始化行数
        table.setInitRowNum(initRowNum);

        // The table's checked reflection exceptions are rethrown unchecked, so a failure aborts
        // construction.
        try {
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This clears every row and then loads again through the same initData call used at
     * construction.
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

    //设置选中行
    @Override
    public void setSelectedIndex(int index) {
        table.setSelectedIndex(index);
    }

    //获取选中行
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
        // setDelButtonVisible is called after super.setEnabled, so it runs once this pane's
        // enabled flag has changed.
        super.setEnabled(enabled);

        //控制“删除行”按钮显示隐藏
        table.setDelButtonVisible();
    }

    public int getInitRowNum() {
        return table.getInitRowNum();
    }

    //在表格末尾，添加新行
    public void addRow(DulyHonor dulyHonor) {
        // The new row's index is the current row count, so with two rows it goes in at index 2, at
        // the end.
        addRowTable(dulyHonor, table.getDataModel().size());
    }

    //动态控制表格每个单元格单位的撑开高度
    private void refreshLayoutTable(Component component) {
        // The delete button keeps its own constraints and size.
        if ("delButton".equals(component.getName())) {
            return;
        }

        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(component);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;

        // All row heights scale with the text font size, for example 14 points gives a 42 pixel
        // header and a 56 pixel fallback height.
        int size = UIManager.getFont("XFText.Font").getSize();

        //大屏模式下调正文字体大小导致重叠的问题
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            layout.columnWidths = new int[]{160, 160, 260, 160, 260};
            layout.columnWeights = new double[]{16, 16, 26, 16, 26};
        } else {
            layout.columnWidths = new int[]{160, 160, 160, 160, 260};
            layout.columnWeights = new double[]{16, 16, 16, 16, 26};
        }

        // rowHeights holds the heights the layout uses; dirtyRowHeights holds fallback heights
        // used only for editors that are not text or checkbox panels.
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> dirtyRowHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();

        //表头行高
        rowHeights.add(size * 3);
        dirtyRowHeights.add(size * 3);
        rowWeights.add(0d);

        //数据行高
        for (XFrow row : getDataModel()) {
            // A data row has height 0, so its height comes from its components' preferred sizes.
            rowHeights.add(0);
            dirtyRowHeights.add(size * 4);
            rowWeights.add(0d);
        }

        //添加行高置顶
        rowWeights.add(0D);

        //必须多加一个行，否则挤在上面也不客观
        rowHeights.add(0);
        rowWeights.add(0D);

        // With two data rows and size 14, the result is rowHeights {42,0,0,0} and dirty heights
        // {42,56,56}.
        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] dirtyRowHeightsInt = dirtyRowHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;

        int width = 0;
        // Width is the sum of the column widths the component spans; a single-cell component in
        // column 4 gets 260, or 260 in normal mode as well.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                width += layout.columnWidths[i];
            }
        }

        int height = 0;
        // Header labels at row 0 get 42 here; components in data rows get 0, because those rows
        // have height 0.
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height += layout.rowHeights[i];
            }
        }

        //表格宽度未知，为脏控件赋予脏高度
        if (!(component instanceof XFInputPane) && !(component instanceof XFJTextPane)
                && !(component instanceof XFCheckboxPanel) && height == 0) {
            for (int i = 0; i < dirtyRowHeightsInt.length; i++) {
                if (i >= y && i < y + gridh) {
                    height += dirtyRowHeightsInt[i];
                }
            }
        }

        // Components whose height is still 0, the text and checkbox editors, keep their own
        // preferred size so they can grow with their content.
        if (width > 0 && height > 0) {
            component.setPreferredSize(new Dimension(width, height));
        }

        // The component keeps its grid cell and span, but other original constraints, such as
        // weights and padding, are replaced by the defaults in gbc.
        layout.setConstraints(component, gbc);
    }
}
