/*
 * Lays out the media-interview grid: one header row of four labels, then one row of editors per
 * interview. The rows are managed by an anonymous XFDefaultTable that draws into this same pane.
 * Whenever the table needs a row UI it calls addRowTable, which builds the four editors, names
 * them by model path, hands them to the table and fills them from the pojo. addRowTable then
 * recomputes every child's constraints and preferred size through refreshLayoutTable. Fields
 * declared below the constructor are still initialised before its body runs, so the table already
 * exists when init seeds it.
 */
package com.talnonor.zzbeditor.components.duly.mediainterview;

import com.talnonor.zzbeditor.components.common.countrytree.CountryAreaTree;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelectPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMediaInterview;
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

public class XFDulyMediaInterViewTable extends JLayeredPane implements XFtableable {

    public XFDulyMediaInterViewTable() {
        initComponents();
        init();
    }

    /**
     * These arrays are only a starting point: refreshLayoutTable replaces the column widths,
     * column weights, row heights and row weights each time a row is built.
     */
    private void initComponents() {
        ResourceBundle resourceBundle = ResourceBundle.getBundle("bundles.duly.mediainterview.mediainterview");
        changeDateXFlabel = new XFlabel();
        mediaNameXFlabel = new XFlabel();
        regionXFlabel = new XFlabel();
        detailXFlabel = new XFlabel();
        this.setLayout(new GridBagLayout());
        ((java.awt.GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0,
                0, 0};
        ((java.awt.GridBagLayout) getLayout()).rowHeights = new int[]{0, 0, 0, 0};
        ((java.awt.GridBagLayout) getLayout()).columnWeights = new double[]{0.0,
                0.0, 0.0, 0.0, 1.0E-4};
        ((java.awt.GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0,
                0.0, 1.0E-4};

        changeDateXFlabel.setText(resourceBundle.getString("XFDulyMediaInterViewTable.changeDateXFlabel.text"));//$NON-NLS-1$
        add(changeDateXFlabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        mediaNameXFlabel.setText(resourceBundle.getString("XFDulyMediaInterViewTable.mediaNameXFlabel.text"));//$NON-NLS-1$
        add(mediaNameXFlabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        regionXFlabel.setText(resourceBundle.getString("XFDulyMediaInterViewTable.regionXFlabel.text"));//$NON-NLS-1$
        add(regionXFlabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        detailXFlabel.setText(resourceBundle.getString("XFDulyMediaInterViewTable.detailXFlabel.text"));//$NON-NLS-1$
        add(detailXFlabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    private XFlabel changeDateXFlabel;
    private XFlabel mediaNameXFlabel;
    private XFlabel regionXFlabel;
    private XFlabel detailXFlabel;


    /**
     * Kept so the anonymous table can hand this pane back from getJComponentUI.
     */
    private JLayeredPane thisComponent = this;

    private int initRowNum = 1;

    /**
     * The overrides give the generic table the model list path and the element class it works on,
     * and route each row's UI creation to addRowTable. The addRow override only forwards to the
     * base class.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public int getInitRowNum() {
            return XFDulyMediaInterViewTable.this.initRowNum;
        }

        @Override
        public JComponent getJComponentUI() {
            return XFDulyMediaInterViewTable.this.thisComponent;
        }

        @Override
        public String getPojoListName() {
            return "dulyReport.dulyMediaInterviewList";
        }

        @Override
        public Class getPojoClass() {
            return DulyMediaInterview.class;
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public void addRowUI(Object o, int index) {
            XFDulyMediaInterViewTable.this.addRowTable((DulyMediaInterview) o, index);
        }

        @Override
        public void addRow(int i, XFrow r) {
            super.addRow(i, r);
        }
    };

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Builds one row of four editors for the given pojo and inserts it at index. addRow passes the
     * current model size as the index, so its rows land at the end.
     */
    public void addRowTable(DulyMediaInterview dulyMediaInterview, int index) {
        List<JComponent> rowModel = new ArrayList<>();
        //changeDate
        Date tbdate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        CustomerDatePanel changeDate = new CustomerDatePanel(null, false, null, PojoUtils.localDateToDate(tbdate));
        changeDate.styleSetup();
        //mediaName
        XFInputPane mediaName = new XFInputPane();
        mediaName.getxFJTextPane().setMaxLength(50);
        //region
        TreeAreaSelectPanel region = new TreeAreaSelectPanel(new CountryAreaTree());
        region.setPreferredSize(new Dimension(region.getWidth(), region.getHeight()));
        region.getTreeAreaSelect().createCountryTreeAndListener(1, true, false);
        //detail
        XFInputPane detail = new XFInputPane();
        detail.getxFJTextPane().setMaxLength(3000);
        //添加节点名执行绑定
        changeDate.setName("dulyReport.dulyMediaInterviewList.changeDate");
        mediaName.setName("dulyReport.dulyMediaInterviewList.mediaName");
        region.setName("dulyReport.dulyMediaInterviewList.region");
        detail.setName("dulyReport.dulyMediaInterviewList.detail");
        //row
        rowModel.add(changeDate);
        rowModel.add(mediaName);
        rowModel.add(region);
        rowModel.add(detail);
        table.setWeightx(new int[]{160, 160, 190, 440});
        table.setTitleRowCount(1);
        table.addRow(index, new XFDefaultRow(rowModel));
        //绑定数据
        changeDate.setValue(PojoUtils.localDateToDate(dulyMediaInterview.getChangeDate()));
        mediaName.setText(dulyMediaInterview.getMediaName());
        region.setText(dulyMediaInterview.getRegion());
        detail.setText(dulyMediaInterview.getDetail());


        // Every child is refreshed, the header labels included, because the row arrays depend on
        // how many rows the model now holds.
        this.updateUI();


        //3.更新布局
        for (Component cop : super.getComponents()) {
            refreshLayoutTable(cop);
        }
    }

    /**
     * Seeds the table with initRowNum and lets initData build the first rows. The checked
     * reflection exceptions are rethrown unchecked, so any failure here aborts construction of
     * this pane.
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
     * @Description: 重置table数据
     **/
    public void resetData() {
        // Removing every row first means initData rebuilds the rows from scratch instead of mixing
        // them with the old ones.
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
    public void setSelectedIndex(int index) {
        table.setSelectedIndex(index);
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
        //设置，按钮可见控制
        table.setDelButtonVisible();
    }

    public int getInitRowNum() {
        return table.getInitRowNum();
    }

    public void addRow(DulyMediaInterview dulyMediaInterview) {
        this.addRowTable(dulyMediaInterview, table.getDataModel().size());
    }


    /**
     * Function: 重新刷新布局设置
     */
    private void refreshLayoutTable(Component cop) {
        // Components named delButton keep whatever constraints and size the table gave them.
        if ("delButton".equals(cop.getName())) {
            //删除按钮 不参与布局
            return;
        }
        GridBagLayout layout = (GridBagLayout) super.getLayout();
        GridBagConstraints copCurrent = layout.getConstraints(cop);
        int x = copCurrent.gridx;
        int y = copCurrent.gridy;
        int gridw = copCurrent.gridwidth;
        int gridh = copCurrent.gridheight;
        // The font size of XFText.Font scales the row heights: three times for the header and four
        // times for the default data row.
        int size = UIManager.getFont("XFText.Font").getSize();
        //设置布局比例
        layout.columnWidths = new int[]{160, 160, 190, 440};
        // The weights reuse the width numbers, so spare horizontal space is shared in the ratio
        // 160:160:190:440.
        layout.columnWeights = new double[]{160.0, 160.0, 190.0, 440.0};
        // Three row lists are built. rowHeights has size*3 for the header, then 0 for each data
        // row and one trailing 0. The fallback rwinfo has size*4 per data row. The row weights are
        // all zero, with two trailing entries. With a 14-point font and two rows this gives
        // rowHeights [42,0,0,0], rwinfo [42,56,56] and five zero weights.
        int[] rwinfo;
        List<Integer> rwinfoTemple = new ArrayList<>();
        List<Integer> defaultRwinfoTemple = new ArrayList<>();
        List<Double> weightyList = new ArrayList<>();

        //标题行高度
        rwinfoTemple.add(size * 3);
        defaultRwinfoTemple.add(size * 3);
        weightyList.add(0.0);
        //数据行高度
        for (XFrow row : getDataModel()) {
            rwinfoTemple.add(0);
            defaultRwinfoTemple.add(size * 4);
            weightyList.add(0.0);
        }
        weightyList.add(0.0);
        rwinfoTemple.add(0);
        weightyList.add(0.0);

        layout.rowHeights = rwinfoTemple.stream().mapToInt(Integer::intValue).toArray();
        rwinfo = defaultRwinfoTemple.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = weightyList.stream().mapToDouble(Double::doubleValue).toArray();

        //设置cop单个大小
        GridBagConstraints gbcs = new GridBagConstraints();
        gbcs.insets = new Insets(0, 0, 0, 0);
        gbcs.fill = GridBagConstraints.BOTH;
        gbcs.anchor = GridBagConstraints.CENTER;
        gbcs.gridx = x;
        gbcs.gridy = y;
        gbcs.gridwidth = gridw;
        gbcs.gridheight = gridh;
        //设置布局大小
        int width = 0;
        // Width is the sum of the columns the component spans; a label at gridx 2 gets 190. A
        // gridwidth of REMAINDER or RELATIVE (0 or -1) spans no column here, so width stays 0.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                width += layout.columnWidths[i];
            }
        }
        int height = 0;
        // Over rowHeights, a header cell sums to size*3, while any data-row cell starts at 0.
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height += layout.rowHeights[i];
            }
        }

        // Only components other than the text and checkbox panes fall back to rwinfo. With a
        // 14-point font, the date panel at gridy 1 gets 56, while an XFInputPane keeps height 0.
        if (!(cop instanceof XFInputPane)
                && !(cop instanceof XFJTextPane)
                && !(cop instanceof XFCheckboxPanel)
                && height == 0) {
            //按默认行高设置大小
            for (int i = 0; i < rwinfo.length; i++) {
                if (i >= y && i < y + gridh) {
                    height += rwinfo[i];
                }
            }
        }
        // When height is 0, no preferred size is set, so text panes keep their own preferred size
        // instead of being forced to the default row height.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        layout.setConstraints(cop, gbcs);
    }
}
