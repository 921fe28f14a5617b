/*
 * Edits the investment-insurance records kept in the InputSupplyReportPojo singleton as a Swing
 * grid. Each IInsurancePojo gets one row of six input components, added through the inner
 * XFDefaultTable between two header rows and a footer that holds the premium total and a remark.
 * The footer components sit at gridy values that commpentMoveRow shifts by one for each added or
 * deleted row, and resetData undoes those shifts before it rebuilds every row from the list.
 * Listeners on each row check for duplicates, keep serial numbers and list order in step, and
 * store the parsed premium before refreshing the total.
 */
package com.talnonor.zzbeditor.components.supply.insurance;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuComboboxSelectAction;
import com.talnonor.zzbeditor.components.extract.XFComboboxOther;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.XFtextArea;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.controller.supply.ImportExcelFileController;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.insurance.IInsurancePojo;
import com.talnonor.zzbeditor.entity.input.matterRemark.IMatterRemarkPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.listener.common.ComponentSaverUtil;
import com.talnonor.zzbeditor.listener.supply.validat.ValidatUtils;
import com.talnonor.zzbeditor.utils.ChangeEntityUtils;
import com.talnonor.zzbeditor.utils.CheckInfoUtil;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.JFileException;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.talnonor.zzbeditor.utils.Tools;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * 投资型保险信息表格
 */
public class XFSinsuranceTable extends JLayeredPane implements XFtableable {
    /**
     * Selection lives only in the inner table; this override and the next two just forward to it,
     * and init passes -1 so nothing starts selected.
     */
    @Override
    public void setSelectedIndex(int selectedIndex) { // 选择行
        this.table.setSelectedIndex(selectedIndex);
    }

    @Override
    public int getSelectedIndex() { // 获取选择行
        return this.table.getSelectedIndex();
    }

    @Override
    public List<XFrow> getDataModel() { // 获取所有行数据
        return this.table.getDataModel();
    }

    /**
     * Rebuilds every row from the shared list. The footer first moves up by the current row count
     * because each addRow called from initData moves it down one again: with 3 rows it goes up 3,
     * and if the list now yields 5 rows it ends 2 rows lower than before. Without the first shift
     * the footer would drift further down on every rebuild.
     */
    public void resetData() {
        List<XFrow> dataModel = this.table.getDataModel();
        // 组件向上面滚动
        commpentMoveRow(-dataModel.size());
        this.table.removeRowAll();
        this.initData();
    }

    /**
     * Duplicate warning used by showTips; StrUtil.format fills the two {} placeholders with the
     * record's insurance name and then its insurance code.
     */
    private String msg = "记录与当前家庭成员名下保险【{}_{}】名称、保单号重复";

    /**
     * Field initializers, including the inner table and size, run before this body, so addRow can
     * use them during init; initComponents must come before init because addRow shifts the footer
     * components it creates.
     */
    public XFSinsuranceTable() {
        // 初始化组件
        initComponents();

        init();

        // 导出
        JFrameApplicationContext.setIcon(exportLabel, "export");
        // 导入
        JFrameApplicationContext.setIcon(importLabel, "import");

        // 设置字体
        unitLabel.setFont((Font) UIManager.get("XFRemind.Font"));
        totalLabel.setFont((Font) UIManager.get("XFRemind.Font"));
        totalTitleLabel.setFont((Font) UIManager.get("XFRemind.Font"));

        // 设置颜色
        unitLabel.setForeground((Color) UIManager.get("XFText.Color"));
        totalLabel.setForeground((Color) UIManager.get("XFText.Color"));

        PopupMenuUtil.add(remarkInput);

    }

    /**
     * Clears the selection before the first rows are loaded.
     */
    private void init() {
        setSelectedIndex(-1);
        initData();
    }

    /**
     * The list is sorted in place by serialNum, so the singleton's own order changes, and one row
     * is then added per record in that order. A record missing an id gets a new GUID and a
     * serialNum equal to its 1-based position.
     */
    private void initData() {
        InputSupplyReportPojo inputReportPojo = InputSupplyReportPojo.getInstance();
        List<IInsurancePojo> supplyList = inputReportPojo.getIInsuranceList();
        supplyList.sort(Comparator.comparing(IInsurancePojo::getSerialNum));
        IMatterRemarkPojo iInsuranceRemark = inputReportPojo.getIInsuranceRemark();
        int initSize = 0;
        if (CollUtil.isNotEmpty(supplyList)) {
            for (int i = 0; i < supplyList.size(); i++) {
                IInsurancePojo buyInsurancePojo = supplyList.get(i);
                if (StrUtil.isEmpty(buyInsurancePojo.getId())) {
                    buyInsurancePojo.setId(GuidUtil.get());
                    buyInsurancePojo.setSerialNum(i+1);
                }
                this.addRow(buyInsurancePojo);
            }
            initSize = supplyList.size();
        }
        // Pads the table to initRowNum rows with blank records, which are also appended to the
        // shared list so the listeners, which look records up there by id, can find them; with one
        // stored record, blanks numbered 2 and 3 are added.
        for (int b = initSize; b < this.initRowNum; b++) {
            IInsurancePojo buyInsurancePojo = new IInsurancePojo();
            buyInsurancePojo.setId(GuidUtil.get());
            buyInsurancePojo.setSerialNum(b+1);
            this.addRow(buyInsurancePojo);
            supplyList.add(buyInsurancePojo);
        }
        // Replaces the black MatteBorder that initComponents gave the total panel with a line in
        // the look-and-feel title colour.
        totalPanel.setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
        remarkInput.setText(iInsuranceRemark.getRemark());

        // The total is computed after padding; blank records have no premium and add zero.
        this.refreshSum();

        remarkInput.setName("supplyReport.iInsuranceRemark.remark");
        // When the remark is saved, matterFlag is cleared and, if basic info exists, its id is
        // stored as basicinfoId.
        ComponentSaverUtil.addSaveListener(remarkInput, () -> {

            ChangeEntityUtils.setValue("supplyReport.iInsuranceRemark.matterFlag", "");

            IBasicinfoPojo basicinfoPojo = InputSupplyReportPojo.getInstance().getBasicinfo();
            if (basicinfoPojo != null) {
                ChangeEntityUtils.setValue("supplyReport.iInsuranceRemark.basicinfoId", basicinfoPojo.getId());
            }
        });

    }

    /**
     * 更新表格合计
     */
    public void refreshSum() {
        // Reads the whole shared list rather than the visible rows, so it is current only once the
        // premium is stored in the pojo, as initCostFocusListener does before calling it.
        totalLabel.setText(getTotal());
    }

    /**
     * 获取合计金额
     *
     * @return
     */
    private static String getTotal() {
        // Each premium becomes a BigDecimal through its string form, with null counted as 0.0, so
        // the sum has no binary rounding between records: 0.1 and 0.2 give 0.3. An empty or
        // missing list yields 0.
        List<IInsurancePojo> list = InputSupplyReportPojo.getInstance().getIInsuranceList();
        BigDecimal total = new BigDecimal("0.0");
        if (CollUtil.isNotEmpty(list)) {
            for (IInsurancePojo p : list) {
                String cost = p.getPremium() == null ? "0.0" : p.getPremium() + "";
                total = total.add(new BigDecimal(cost));
            }
        }
        // The pattern keeps at most four decimals and drops trailing zeros, so 3.75000 shows as
        // 3.75.
        return NumberUtil.decimalFormat("#.####", total.doubleValue());
    }

    /**
     * Inside the anonymous table below, this means the table, so getJComponentUI reaches the host
     * through this field; initializers run in declaration order, so it is set before the table is
     * built.
     */
    private JLayeredPane thisComponent = this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Binds the table to the list path supplyReport.iInsuranceList and to IInsurancePojo, and
     * overrides delRow to keep the host's footer, records and numbering in step.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public String getPojoListName() {
            return "supplyReport.iInsuranceList";
        }

        @Override
        public Class getPojoClass() {
            return IInsurancePojo.class;
        }

        @Override
        public JComponent getJComponentUI() {
            return XFSinsuranceTable.this.thisComponent;
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        // 删除行后刷新数据
        @Override
        public void delRow() {
            // The rest runs only when isDelStopFlag is true after super.delRow; the footer then
            // moves up one row for the removed one.
            super.delRow();
            if (super.isDelStopFlag()) {
                // 组件向上面滚动
                XFSinsuranceTable.this.commpentMoveRow(-1);
                // Keeps at least three rows, as initRowNum does at load: a blank record with a new
                // id goes into the shared list and gets a row, whose addRow moves the footer down
                // again. Only one is added per deletion, so from two rows it returns to three.
                if (XFSinsuranceTable.this.table.getDataModel().size() < 3) {
                    IInsurancePojo iInsurancePojo = new IInsurancePojo();
                    iInsurancePojo.setId(GuidUtil.get());
                    List<IInsurancePojo> insuranceList = InputSupplyReportPojo.getInstance().getIInsuranceList();
                    insuranceList.add(iInsurancePojo);
                    ((XFSinsuranceTable)this.getJComponentUI()).addRow(iInsurancePojo);
                }
                // Total, left panel and list are refreshed before resetData rebuilds every row, so
                // the shown numbers follow the updated list.
                XFSinsuranceTable.this.refreshSum();
                RequiredMsgUtils.refreshSupplyLeftPanel("iInsuranceList", 0);
                InputSupplyReportPojo.getInstance().refreshInsuranceList(true);
                // 设置行号
                XFSinsuranceTable.this.resetData();
            }
            // Set back to true after every call, whichever branch ran.
            super.setDelStopFlag(true);
        }
    };

    /**
     * Also asks the table to update its delete-button visibility whenever the panel is enabled or
     * disabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.table.setDelButtonVisible();
    }

    /**
     * Builds remarkInput first; initComponents calls this before anything else and later places it
     * in row 3.
     */
    private void createUIComponents() {
        this.remarkInput = new XFJTextPane(true);
    }

    private void exportLabelMouseClicked(MouseEvent e) {
        // Export and import both do nothing when basic info marks noInsurance as "1".
        if ("1".equals(InputSupplyReportPojo.getInstance().getBasicinfo().getNoInsurance())) {
            return;
        }
        try {
            // The suggested file name carries a yyyyMMddHHmmss timestamp; a null result means
            // nothing is copied.
            File file = JFileUtils.selectFileSaveFile("导入模板-投资型保险信息" + DateUtils.format(new Date(), "yyyyMMddHHmmss") + ".xls", "导入模板.xls", "xls");
            if (file != null) {
                // Copies the insurance.xls template from the import folder under
                // PathUtils.templatesPath, unchanged, to the chosen file.
                FileUtil.copyFile(new File(PathUtils.templatesPath + File.separator + "import" + File.separator + "insurance.xls"), file);
                TipsUtil.greenOption("导出成功");
            }
        } catch (JFileException ex) {
            TipsUtil.warningRedOptionTip(ex.getMessage());
            // After the red tip the exception is rethrown unchecked, so it leaves the mouse
            // handler.
            throw new RuntimeException(ex);
        }
    }

    private void importLabelMouseClicked(MouseEvent e) {
        if ("1".equals(InputSupplyReportPojo.getInstance().getBasicinfo().getNoInsurance())) {
            return;
        }
        // The user must confirm that the Excel data replaces the rest before a file is chosen;
        // declining ends here.
        boolean option = TipsUtil.warningYellowHiOption("提示", "将以Excel数据为准，其他数据会被清除，请确认");
        if (option) {
            try {
                File excel = JFileUtils.selectFile("数据包文件（*.xls,*.xlsx）", "xls", "xlsx");
                if (excel != null) {
                    System.out.println(excel.getAbsolutePath());

                    JFrame jFrame = JFrameApplicationContext.getjFrame();
                    // A one-element array lets the worker and its lambdas replace the result map,
                    // since captured locals must be effectively final; it starts as an empty map.
                    final Map<String, Object>[] map = new Map[]{new HashMap<>()};
                    SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
                        @Override
                        protected Void doInBackground() throws Exception {
                            // doInBackground runs off the event thread, so opening the dialog and
                            // rebuilding the rows go through invokeLater; only importData runs on
                            // the worker thread.
                            SwingUtilities.invokeLater(() -> {JFrameApplicationContext.showLoadingDialog(jFrame, "导入文件，处理中...");});
                            ImportExcelFileController controller = new ImportExcelFileController();
                            map[0] = controller.importData(excel.getAbsolutePath(), "insurance");
                            SwingUtilities.invokeLater(() -> {
                                // Rows are rebuilt from the shared list only when the result map
                                // has no error entry.
                                if (map[0].get("error") == null) {
                                    resetData();
                                }});
                            return null;
                        }

                        @Override
                        protected void done() {
                            SwingUtilities.invokeLater(() -> {
                                // get rethrows any exception from doInBackground wrapped in an
                                // ExecutionException; its cause is shown, or the throwable itself
                                // when it has no message, and the dialog is closed before
                                // returning.
                                try {
                                    get();
                                } catch (Exception ex) {
                                    JFrameApplicationContext.disposeLoadingDialog(jFrame);
                                    Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                                    TipsUtil.warningRedOption(String.valueOf(cause.getMessage() != null ? cause.getMessage() : cause));
                                    return;
                                }
                                // Error messages take precedence over info messages; each one is
                                // passed through Tools.splitStr, prefixed with <br> and appended
                                // to the result value in one yellow tip shown after the dialog
                                // closes.
                                Set<String> sets = (Set<String>) (map[0].get("error") != null ? map[0].get("error") : map[0].get("info"));
                                StringBuffer text = new StringBuffer();
                                for (String str : sets) {
                                    text.append("<br>").append(Tools.splitStr(str));
                                }
                                JFrameApplicationContext.disposeLoadingDialog(jFrame);
                                TipsUtil.warningYellowWaOption("提示", map[0].get("result") + text.toString());
                            });
                        }
                    };
                    worker.execute();
                }
            } catch (JFileException ee) {
                TipsUtil.warningRedOption(ee.getMessage());
            }
        }
    }

    /**
     * Row 0 holds the export and import icons in columns 4 and 5, row 1 the six column titles from
     * the resource bundle, row 2 the total caption and panel, and row 3 the remark. Each addRow
     * moves rows 2 and 3 down by one, so with three data rows the total ends at gridy 5 and the
     * remark at gridy 6.
     */
    private void initComponents() {
        createUIComponents();

        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.insurance.insurance");
        panel1 = new JPanel();
        exportLabel = new JLabel();
        importLabel = new JLabel();
        num = new XFlabel();
        name = new XFlabel();
        insuranceName = new XFlabel();
        number = new XFlabel();
        insuranceCompany = new XFlabel();
        cost = new XFlabel();
        totalTitleLabel = new XFlabel();
        totalPanel = new JPanel();
        totalLabel = new JLabel();
        unitLabel = new JLabel();
        remarkLabel = new XFlabel();

        //======== this ========
        setBackground(Color.white);
        // Minimum width 165 for column 4; refreshLayoutTable later replaces all column widths and
        // weights.
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 165, 0};

        //======== panel1 ========
        {
            panel1.setBackground(Color.white);
            panel1.setLayout(new GridBagLayout());
            ((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {287, 0};

            //---- exportLabel ----
            exportLabel.setIcon(new ImageIcon(getClass().getResource("/image/export.png")));
            exportLabel.setBorder(null);
            exportLabel.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    exportLabelMouseClicked(e);
                }
            });
            // With weight 1.0 and an EAST anchor, the export icon takes the spare width of the
            // 287-pixel first column and sits at its right edge, 10 pixels left of the import
            // icon.
            panel1.add(exportLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 10), 0, 0));

            //---- importLabel ----
            importLabel.setIcon(new ImageIcon(getClass().getResource("/image/import.png")));
            importLabel.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    importLabelMouseClicked(e);
                }
            });
            panel1.add(importLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel1, new GridBagConstraints(4, 0, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- num ----
        num.setText(bundle.getString("XFIinsuranceTable.num.text"));
        // These weights do not last: refreshLayoutTable gives each direct child fresh constraints
        // with weight 0, leaving sizing to the layout's column weights.
        add(num, new GridBagConstraints(0, 1, 1, 1, 12.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- name ----
        name.setText(bundle.getString("XFIinsuranceTable.name.text"));
        add(name, new GridBagConstraints(1, 1, 1, 1, 12.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- insuranceName ----
        insuranceName.setText(bundle.getString("XFIinsuranceTable.insuranceName.text"));
        add(insuranceName, new GridBagConstraints(2, 1, 1, 1, 20.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- number ----
        number.setText(bundle.getString("XFIinsuranceTable.number.text"));
        add(number, new GridBagConstraints(3, 1, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- insuranceCompany ----
        insuranceCompany.setText(bundle.getString("XFIinsuranceTable.insuranceCompany.text"));
        add(insuranceCompany, new GridBagConstraints(4, 1, 1, 1, 33.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- cost ----
        cost.setText(bundle.getString("XFIinsuranceTable.cost.text"));
        add(cost, new GridBagConstraints(5, 1, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- totalTitleLabel ----
        totalTitleLabel.setText(bundle.getString("XFIinsuranceTable.totalTitleLabel.text"));
        // The caption spans columns 0 to 4, so the total panel in column 5 lines up under the
        // premium column.
        add(totalTitleLabel, new GridBagConstraints(0, 2, 5, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //======== totalPanel ========
        {
            totalPanel.setBackground(Color.white);
            totalPanel.setBorder(new MatteBorder(1, 1, 1, 1, Color.black));
            // This 48 by 100 size is replaced by refreshLayoutTable; with three rows and font size
            // 12 it becomes 240 by 48 from column 5 and the fallback height.
            totalPanel.setPreferredSize(new Dimension(48, 100));
            totalPanel.setLayout(new GridBagLayout());
            ((GridBagLayout)totalPanel.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout)totalPanel.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)totalPanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
            ((GridBagLayout)totalPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

            //---- totalLabel ----
            totalLabel.setText(bundle.getString("XFIinsuranceTable.totalLabel.text"));
            // Weight 10 and an EAST anchor push the amount right, against the unit label beside
            // it.
            totalPanel.add(totalLabel, new GridBagConstraints(0, 0, 1, 1, 10.0, 10.0,
                GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- unitLabel ----
            unitLabel.setText(bundle.getString("XFIinsuranceTable.unitLabel.text"));
            totalPanel.add(unitLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(totalPanel, new GridBagConstraints(5, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkLabel ----
        remarkLabel.setText(bundle.getString("XFIinsuranceTable.remarkLabel.text"));
        add(remarkLabel, new GridBagConstraints(0, 3, 2, 1, 0.0, 10.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // The remark input spans columns 2 to 5 and keeps its own height, because
        // refreshLayoutTable sizes text panes only when their row height is positive.
        add(remarkInput, new GridBagConstraints(2, 3, 4, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * 添加行
     *
     * @param pojo
     */
    public void addRow(final IInsurancePojo pojo) {
        // 行组件模型
        List<JComponent> rowModel = new ArrayList<>();

        // The name cell is a combobox with an other-name text pane; its items carry ISpousePojo
        // data, which the select listener relies on.
        PopupMenuCombobox name = ComboboxUtil.createSpouseXFComboboxOtherSupply(true, true, "02");
        name.getOtherTextPane().setPlaceholderText("请填写其他姓名");
        XFInputPane insuranceName = new XFInputPane(20); // 险种名称
        String insuranceNameText = pojo.getInsuranceName();
        insuranceName.setText(insuranceNameText);
        XFInputPane number = new XFInputPane(15);
        XFInputPane insuranceCompany = new XFInputPane(40);
        // Length limits: 200 characters for insurance name and company, and 50 for the policy code
        // and, below, for the other-name pane.
        insuranceName.getxFJTextPane().setMaxLength(200);
        insuranceCompany.getxFJTextPane().setMaxLength(200);
        number.getxFJTextPane().setMaxLength(50);
        XFInputPane cost = new XFInputPane(15);
        // Matches 0, or up to 11 digits not starting with 0, with an optional point and up to four
        // decimals: 12.3456 matches, while 012 and 1.23456 do not.
        cost.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        // Height scales with the text font size: size 12 gives 12 * 8 * 0.42 = 40.32, truncated to
        // 40.
        cost.setPreferredSize(new Dimension(cost.getPreferredSize().width, Double.valueOf(size * 8 * 0.42).intValue()));

        // The combobox is preset only when spouseId or relation is non-blank; with both blank it
        // stays unselected even if a name is stored.
        if (!StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getRelation())) {
            ComboboxUtil.setSupplySpouseComboboxOtherSelectedItem(name, pojo.getSpouseId(), pojo.getRelation(), pojo.getName());
        }
        number.setText(pojo.getInsuranceCode());
        insuranceCompany.setText(pojo.getInsuranceCo());
        // A null premium shows an empty field; otherwise it uses the same four-decimal format as
        // the total.
        cost.setText(pojo.getPremium() != null ? NumberUtil.decimalFormat("#.####", pojo.getPremium()) : "");

        XFInputPane insuranceNum = new XFInputPane(); // 添加行号
        // One to seven digits, with the lookahead rejecting a lone 0, so 1 and 12 match but 0 does
        // not.
        insuranceNum.getxFJTextPane().setPat("(?!0$)\\d{1,7}?");
        if (pojo.getSerialNum() != null) {
            insuranceNum.setText(String.valueOf(pojo.getSerialNum()));
        }

        // refreshLayoutTable checks the name path set here and leaves the name comboboxes unsized.
        insuranceNum.setName("supplyReport.iInsuranceList.serialNum");
        name.setName("supplyReport.iInsuranceList.name");
        insuranceName.setName("supplyReport.iInsuranceList.insuranceName");
        number.setName("supplyReport.iInsuranceList.insuranceCode");
        insuranceCompany.setName("supplyReport.iInsuranceList.insuranceCo");
        cost.setName("supplyReport.iInsuranceList.premium");

        // 设置第零列
        rowModel.add(insuranceNum);
        // 设置第一列
        rowModel.add(name);
        // 设置第二列
        rowModel.add(insuranceName);
        // 设置第三列
        rowModel.add(number);
        // 设置第四列
        rowModel.add(insuranceCompany);
        // 设置第五列
        rowModel.add(cost);


        // 标题行数
        int titleRowCount = 2;
        // 数据行数
        int r = table.getDataModel().size();

        // 列权重
        int weightx[] = new int[]{7, 16, 16, 16, 16, 24};
        // The row goes in at index r, the current row count, so it is appended; weights and the
        // title row count are set again on each call with the same values.
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        XFDefaultRow row = new XFDefaultRow(rowModel);
        // The row carries the record's isSupply value.
        row.setIsSupply(pojo.getIsSupply());
        table.addRow(r, row);

        // The listeners below capture this pojo or its id, so later edits reach the same record
        // even after it moves in the list.
        initCostFocusListener(cost, pojo);

        // 保单号监听
        ArrayList<XFInputPane> xFtextAreas = new ArrayList<XFInputPane>() {
            {
                // Leaving the policy code clears the insurance name on a duplicate, leaving the
                // insurance name clears the code, and changing the name clears both; each list is
                // an anonymous ArrayList subclass filled in an initializer block.
                add(insuranceName);
            }
        };
        initNameFocusListener(number.getxFJTextPane(), pojo.getId(), xFtextAreas, insuranceNum);
        // 保险名称监听
        xFtextAreas = new ArrayList<XFInputPane>() {
            {
                add(number);
            }
        };
        initNameFocusListener(insuranceName.getxFJTextPane(), pojo.getId(), xFtextAreas, insuranceNum);
        // 姓名
        xFtextAreas = new ArrayList<XFInputPane>() {
            {
                add(insuranceName);
                add(number);
            }
        };
        name.getOtherTextPane().getxFJTextPane().setMaxLength(50);
        initNameFocusListener(name.getOtherTextPane().getxFJTextPane(), pojo.getId(), xFtextAreas, insuranceNum);
        // The name gets two checks: one when its other-name pane loses focus and one when an item
        // is selected.
        initNameFocusListener(name, pojo.getId(), xFtextAreas, insuranceNum);

        // 行号监听
        updateSerialNum(insuranceCompany, insuranceNum, pojo);

        // 组件向下面滚动
        commpentMoveRow(1);
        this.updateUI();

        // Every child is resized, not just the new row, since refreshLayoutTable rebuilds the
        // row-height arrays from the current row count.
        Component[] components = getComponents();
        for (Component component : components) {
            refreshLayoutTable(component);
        }
    }

    /**
     * 统计与当前记录姓名、保险名称、保单号重复的记录数
     *
     * @param iInsuranceList
     * @return
     */
    private int getSize(List<IInsurancePojo> iInsuranceList, IInsurancePojo iInsurancePojo) {
        // Counts other records, matched by id, whose joined name, relation, insurance name and
        // policy code equal those of the given record. Records missing a name, insurance name or
        // code never count, so blank padding rows never clash; two records with the same person,
        // relation, insurance name and code give 1 for each.
        int size = iInsuranceList.stream().filter(t -> {
            String id = iInsurancePojo.getId();
            if (ObjectUtil.equal(t.getId(), id)) {
                return false;
            }
            if (StrUtil.isEmpty(t.getName()) || StrUtil.isEmpty(t.getInsuranceName()) || StrUtil.isEmpty(t.getInsuranceCode())) {
                return false;
            }
            String compare1 = iInsurancePojo.getName() + iInsurancePojo.getRelation() + iInsurancePojo.getInsuranceName() + iInsurancePojo.getInsuranceCode();
            String compare2 = t.getName() + t.getRelation() + t.getInsuranceName() + t.getInsuranceCode();
            if (ObjectUtil.equal(compare1, compare2)) {
                return true;
            }
            return false;
        }).collect(Collectors.toList()).size();
        return size;
    }

    private void showTips(String msg, IInsurancePojo iInsurancePojo, List<XFInputPane> xFInputLabels, XFInputPane parentXFInputLabel) {
        // compareAndSet from 0 to 1 lets one call at a time show the tip and clear fields; a call
        // arriving while another is between the two compareAndSet calls returns without doing
        // anything.
        if (showFlag.compareAndSet(0, 1)) {
            TipsUtil.warningRedOption(StrUtil.format(msg, iInsurancePojo.getInsuranceName(), iInsurancePojo.getInsuranceCode()));
            // parentXFInputLabel is null on the combobox path, so only the listed fields are
            // cleared there.
            if (parentXFInputLabel != null) parentXFInputLabel.setTextEmpty();
            for (XFInputPane x : xFInputLabels) {
                x.setTextEmpty();
            }
            showFlag.compareAndSet(1, 0);
        }
    }

    /**
     * 0 when no duplicate tip is in progress, 1 while showTips is showing one.
     */
    private AtomicInteger showFlag = new AtomicInteger(0);

    // 保险名称选择下拉框监听
    private void initNameFocusListener(PopupMenuCombobox popupMenuCombobox, String id, List<XFInputPane> xFInputLabels, XFInputPane insuranceNum) {
        // On selecting a family member, copies its name and relation into the record and rechecks
        // duplicates on the event thread. The item data has to be an ISpousePojo. The record with this
        // id has to still be in the list, since Optional.get throws when nothing matches.
        PopupMenuComboboxSelectAction actionListener = ValidatUtils.insuranceNameSelectListener((selectedItem) -> {
            // 在事件线程中校验重复
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    if (selectedItem == null) return;
                    List<IInsurancePojo> iInsuranceList = InputSupplyReportPojo.getInstance().getIInsuranceList();
                    Optional<IInsurancePojo> first = iInsuranceList.stream().filter(t -> ObjectUtil.equal(t.getId(), id)).findFirst();
                    IInsurancePojo iInsurancePojo = first.get();

                    // The chosen member's name and relation go into the record before the
                    // duplicate check, so the check sees the new values.
                    iInsurancePojo.setName(((ISpousePojo) selectedItem.getData()).getName());
                    iInsurancePojo.setRelation(((ISpousePojo) selectedItem.getData()).getRelation());
                    // 判断重复
                    int size = getSize(iInsuranceList, iInsurancePojo);
                    if (size > 0) {
                        showTips(msg, iInsurancePojo, xFInputLabels, null);
                    } else {
                        // Without a duplicate, the serial field is filled in or set back to the
                        // record's stored number.
                        updateSerialNum(insuranceNum, iInsurancePojo);
                    }

                    // The row is found by serial number minus 1, relying on serial numbers
                    // matching row positions as resetData rebuilds them; serial 2 means row index
                    // 1.
                    int index = Integer.valueOf(insuranceNum.getText()) - 1;
                    // Position 1 of a row model is the name combobox, as built in addRow; if that
                    // row's combobox did not fire the event, the record's member is copied into
                    // it.
                    if (!((XFDefaultRow) getDataModel().get(index)).getRowModel().get(1).equals(popupMenuCombobox)) {
                        PopupMenuCombobox jComponent = (PopupMenuCombobox) ((XFDefaultRow) getDataModel().get(index)).getRowModel().get(1);
                        ComboboxUtil.setSupplySpouseComboboxOtherSelectedItem(jComponent, iInsurancePojo.getSpouseId(), iInsurancePojo.getRelation(), iInsurancePojo.getName());
                    }

                }
            });
        });
        popupMenuCombobox.addPopupMenuComboboxSelectAction(actionListener);
    }

    /**
     * Text-pane variant: on focus loss it rechecks the record with this id on the event thread,
     * clearing the listed fields and the pane passed to the callback on a duplicate, or else
     * syncing the serial number; the record must still be in the list.
     */
    private void initNameFocusListener(XFJTextPane xFtextArea, String id, List<XFInputPane> xFInputLabels, XFInputPane insuranceNum) {
        FocusAdapter focusAdapter = ValidatUtils.insuranceNameFocusListener((parentXFInputLabel) -> {
            // 在事件线程中校验重复
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    List<IInsurancePojo> iInsuranceList = InputSupplyReportPojo.getInstance().getIInsuranceList();
                    Optional<IInsurancePojo> first = iInsuranceList.stream().filter(t -> ObjectUtil.equal(t.getId(), id)).findFirst();
                    IInsurancePojo iInsurancePojo = first.get();

                    // 判断重复
                    int size = getSize(iInsuranceList, iInsurancePojo);
                    if (size > 0) {
                        showTips(msg, iInsurancePojo, xFInputLabels, parentXFInputLabel);
                    } else {
                        updateSerialNum(insuranceNum, iInsurancePojo);
                    }
                }});
            });
        xFtextArea.addFocusListener(focusAdapter);
    }

    // 序号
    public void updateSerialNum(XFInputPane company, XFInputPane num, IInsurancePojo pojo) {
        // Leaving the company field fills in a missing serial number; leaving the serial field
        // moves the record to the typed position.
        company.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                updateSerialNum(num, pojo);
            }
        });
        num.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                refreshSerialNum(num, pojo);
            }
        });
    }

    private void refreshSerialNum(XFInputPane num, IInsurancePojo pojo) {
        // Moves the record to the typed position in the shared list, calls
        // refreshInsuranceList(false) and rebuilds the rows; empty text, an unchanged number or an
        // empty list do nothing.
        String text = num.getText();
        if (StringUtils.isEmpty(text)) return;
        int serialNum = Integer.parseInt(text);
        if (pojo.getSerialNum() != null && serialNum == pojo.getSerialNum()) return;
        if (InputSupplyReportPojo.getInstance().getIInsuranceList().size() == 0) return;
        // 0 is treated as 1, giving index 0.
        if (serialNum == 0) serialNum = 1;
        InputSupplyReportPojo.getInstance().getIInsuranceList().remove(pojo);
        // The index is taken after removal: with five records, typing 9 leaves four, so it is
        // capped at index 4 and the record goes last; typing 2 puts it at index 1.
        if (serialNum > InputSupplyReportPojo.getInstance().getIInsuranceList().size()) {
            serialNum = InputSupplyReportPojo.getInstance().getIInsuranceList().size();
        } else {
            serialNum = serialNum - 1;
        }
        InputSupplyReportPojo.getInstance().getIInsuranceList().add(serialNum, pojo);
        InputSupplyReportPojo.getInstance().refreshInsuranceList(false);
        this.resetData();
    }

    public void updateSerialNum(XFInputPane num, IInsurancePojo pojo) {
        // A record without a number gets the current list size, which is its position when it is
        // the last record, and the field shows it; with a stored number, the field is set back to
        // it.
        if (!DomUtils.objectIsNull(pojo) && pojo.getSerialNum() == null) {
            pojo.setSerialNum(InputSupplyReportPojo.getInstance().getIInsuranceList().size());
            num.setText(String.valueOf(pojo.getSerialNum()));
        } else if (pojo.getSerialNum() != null && !pojo.getSerialNum().equals(num.getxFJTextPane().getText())) {
            num.setText(String.valueOf(pojo.getSerialNum()));
        }
    }

    /**
     * Unlike the other two variants, the check runs on a new thread instead of the event thread,
     * and no serial-number sync follows; showFlag's atomic compareAndSet keeps showTips to one
     * caller at a time.
     */
    private void initNameFocusListener(XFtextArea xFtextArea, String id, List<XFInputPane> xFInputLabels) {
        FocusAdapter focusAdapter = ValidatUtils.insuranceNameFocusListener((parentXFInputLabel) -> {
            // 在新线程中校验重复
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<IInsurancePojo> iInsuranceList = InputSupplyReportPojo.getInstance().getIInsuranceList();
                    Optional<IInsurancePojo> first = iInsuranceList.stream().filter(t -> ObjectUtil.equal(t.getId(), id)).findFirst();
                    IInsurancePojo iInsurancePojo = first.get();

                    // 判断重复
                    int size = getSize(iInsuranceList, iInsurancePojo);
                    if (size > 0) {
                        showTips(msg, iInsurancePojo, xFInputLabels, parentXFInputLabel);
                    }
                }}).start();
            });
        xFtextArea.addFocusListener(focusAdapter);
    }

    private void initCostFocusListener(XFInputPane cost, IInsurancePojo pojo) {
        cost.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // If CheckInfoUtil returns a message and the user confirms it, the records in its
                // dataList are removed and the premium is not parsed this time; a null result or a
                // declined prompt carries on below.
                Map<String, Object> msg = CheckInfoUtil.checkPojo("iInsuranceList", pojo);
                if (msg != null && TipsUtil.warningYellowHiOption("提示", msg.get("msg").toString())) {
                    CheckInfoUtil.removeList("iInsuranceList", (List) msg.get("dataList"));
                    return;
                }
                String costText = cost.getxFJTextPane().getText();
                // Blank text leaves the stored premium and the total unchanged.
                if (StringUtils.isNotBlank(costText)) {
                    Log.get().error("进入的数字框监听：" + costText);
                    // The input pattern allows only a plain decimal here, so Double.valueOf gets
                    // something like 12.50, and the field is rewritten as 12.5.
                    Double costNum = Double.valueOf(costText);

                    cost.setEmpty();
                    cost.setText(NumberUtil.decimalFormat("#.####", costNum));
                    pojo.setPremium(costNum);
                    // The prompt gives the unit as ten-thousand yuan, so anything above 1000 asks
                    // for confirmation (exactly 1000 does not); declining clears the field and
                    // stores null, which the total counts as 0.
                    if (costNum > 1000) {
                        boolean option = TipsUtil.warningYellowWhyOption("提示", "《规定》所列家产情况境内投资型保险“累计缴纳境内保费、投资金”单位为万元，录入金额大于1000万元，请核实是否准确。");
                        if (!option) {
                            cost.setTextEmpty();
                            pojo.setPremium(null);
                        }
                    }
                    refreshSum();
                }
            }
        });
    }

    /**
     * Positive values move the total and remark components down and negative values move them up;
     * addRow passes 1, delRow -1 and resetData minus the row count.
     */
    public void commpentMoveRow(int moveInt) {
        // 组件向上面滚动
        GridBagLayout layout = (GridBagLayout) getLayout();
        commpentGridYChange(layout, totalTitleLabel, moveInt);
        commpentGridYChange(layout, totalPanel, moveInt);
        commpentGridYChange(layout, remarkLabel, moveInt);
        commpentGridYChange(layout, remarkInput, moveInt);
    }

    /**
     * 组件移动
     *
     * @param layout
     * @param component
     * @param moveInt
     */
    private void commpentGridYChange(GridBagLayout layout, JComponent component, int moveInt) {
        // getConstraints returns a copy, so the changed gridy takes effect only through
        // setConstraints.
        GridBagConstraints constraints = layout.getConstraints(component);
        constraints.gridy += moveInt;
        layout.setConstraints(component, constraints);
    }

    /**
     * Minimum number of rows shown at load; delRow restores the same minimum using the literal 3.
     */
    private int initRowNum = 3;

    private void refreshLayoutTable(Component cop) {
        // Delete buttons and name comboboxes keep both their own size and their own constraints.
        if ("delButton".equals(cop.getName())) {
            return;
        }

        if ("supplyReport.iInsuranceList.name".equals(cop.getName())) {
            return;
        }

        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;

        int gridw = current.gridwidth;
        int gridh = current.gridheight;


        // Widths and weights are rewritten on each call with the same values; the widths add up to
        // 950, and the weights match addRow's weightx.
        layout.columnWidths = new int[]{70, 160, 160, 160, 160, 240};
        layout.columnWeights = new double[]{7, 16, 16, 16, 16, 24};

        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();

        // rowHeights gets size*2, then a 0 for each data row and one more 0. The fallback heights
        // get size*3 for the first entry, for each data row and once more, then size*4 twice, so
        // they run two entries longer. With three rows and font size 12 these are {24,0,0,0,0} and
        // {36,36,36,36,36,48,48}.
        rowHeights.add(size * 2);
        defaultHeights.add(size * 3);
        rowWeights.add(0.0);

        for (XFrow xFrow : getDataModel()) {
            // 自定义
            rowHeights.add(0);
            defaultHeights.add(size * 3);
            rowWeights.add(0.0);
        }

        defaultHeights.add(size * 3);
        rowWeights.add(0.0);

        // 自定义
        rowHeights.add(0);
        defaultHeights.add(size * 4);
        defaultHeights.add(size * 4);
        rowWeights.add(0.0);

        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();

        // Fresh constraints keep only position and span; weights and ipad fall back to 0, insets
        // become zero, with fill BOTH and a CENTER anchor.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;

        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;

        // Width sums the spanned column widths: the remark input at column 2 spanning 4 gets
        // 160+160+160+240 = 720.
        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                width += layout.columnWidths[i];
            }
        }

        // Height sums rowHeights over the spanned rows; rows beyond the array add nothing.
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height += layout.rowHeights[i];
            }
        }
        // A zero-height component that is not an input pane, text pane or combobox-other uses the
        // fallback heights instead; with three rows and size 12, a title at gridy 1 gets 36 and
        // the total panel at gridy 5 gets 48.
        if ((!(cop instanceof XFInputPane)) && (!(cop instanceof XFJTextPane)) && (!(cop instanceof XFComboboxOther)) && height == 0) {
            for (int i = 0; i < heights.length; i++) {
                if (i >= y && i < y + gridh) {
                    height += heights[i];
                }
            }
        }


        // The preferred size is set only when both sums are positive, but the constraints are
        // always replaced.
        if (width > 0 && height > 0) {
            // 设置组件大小
            Dimension dimension = new Dimension(width, height);
            cop.setPreferredSize(dimension);
        }
        layout.setConstraints(cop, gbc);
    }

    /**
     * Font size of XFText.Font, read once when the panel is built; every row height above scales
     * with it, and it is already set when init adds the first rows.
     */
    private int size = UIManager.getFont("XFText.Font").getSize();

    private JPanel panel1;
    private JLabel exportLabel;
    private JLabel importLabel;
    private XFlabel num;
    private XFlabel name;
    private XFlabel insuranceName;
    private XFlabel number;
    private XFlabel insuranceCompany;
    private XFlabel cost;
    private XFlabel totalTitleLabel;
    private JPanel totalPanel;
    private JLabel totalLabel;
    private JLabel unitLabel;
    private XFlabel remarkLabel;
    private XFJTextPane remarkInput;
}
