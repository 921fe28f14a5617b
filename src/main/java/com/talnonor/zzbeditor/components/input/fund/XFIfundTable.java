/*
 * Swing pane for editing the fund rows held in InputReportPojo.getInstance().getFundList(), using
 * its own GridBagLayout. Row 0 holds the import and export icons, row 1 the column headers, rows
 * from 2 one fund each, and after them a total row and a remark row that move down or up as data
 * rows are added or removed. An anonymous XFDefaultTable holds the row components and places them
 * on this pane. addRow builds each row's editors and wires listeners that write straight into that
 * row's IFundPojo. Deleting, renumbering and Excel import first change the shared list, then call
 * resetData, which rebuilds every row from it.
 */
package com.talnonor.zzbeditor.components.input.fund;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.NumberUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuComboboxSelectAction;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindToFund;
import com.talnonor.zzbeditor.components.extract.XFComboboxOther;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.controller.input.ImportExcelFileController;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.fund.IFundPojo;
import com.talnonor.zzbeditor.entity.input.matterRemark.IMatterRemarkPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.listener.common.ComponentSaverUtil;
import com.talnonor.zzbeditor.utils.ChangeEntityUtils;
import com.talnonor.zzbeditor.utils.CheckInfoUtil;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.JFileException;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.StockUtil;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import java.util.ResourceBundle;
import java.util.Set;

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

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Implements XFtableable by handing selection and the data model to the inner table; refreshSum
 * recomputes the total from the whole shared list.
 */
public class XFIfundTable extends JLayeredPane implements XFtableable {
    /**
     * Rebuilds the table from the shared fund list. The total and remark rows are first moved up
     * by the current row count, back to grid rows 2 and 3; then every row is removed, and initData
     * adds them again, each addRow moving them down one. Example: with 4 rows they go from rows 6
     * and 7 to 2 and 3, then back to 6 and 7. Without the first move they would end up 4 rows too
     * low.
     */
    public void resetData() {
        List<XFrow> dataModel = table.getDataModel();
        commpentMoveRow(-dataModel.size());
        table.removeRowAll();
        initData();
    }

    /**
     * Minimum number of rows shown. initData pads the list with blank funds up to this count, and
     * delRow adds a blank one back when fewer remain.
     */
    private final int initRowNum = 3;

    /**
     * While true, the first non-blank market value entered shows the report-date confirmation,
     * after which it is cleared; initData sets it from whether any stored fund has a market value.
     */
    private boolean firstTips = true;
    /**
     * Base text font size, from which refreshLayoutTable derives row heights and addRow derives
     * the market value field height.
     */
    private int size = UIManager.getFont("XFText.Font").getSize();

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

    /**
     * Lets the anonymous table's getJComponentUI return this pane.
     */
    private JLayeredPane thisComponent = this;
    private XFIfundTable THIS = this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * After the normal enabled change, the table is asked to update its delete buttons'
     * visibility.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        table.setDelButtonVisible();
    }

    /**
     * Row container for fund rows: at least three rows, bound to the "fundList" list of IFundPojo,
     * showing a delete message, placing its components on this pane and not adding rows on its
     * own.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public int getInitRowNum() {
            return initRowNum;
        }

        @Override
        public String getPojoListName() {
            return "fundList";
        }

        @Override
        public Class getPojoClass() {
            return IFundPojo.class;
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }

        @Override
        public boolean needAddRow() {
            return false;
        }


        // Runs the base deletion; when isDelStopFlag() is then true, this pane is repaired. The
        // rows below move up one, the total and the side panel's fundList entry are refreshed, the
        // list is renumbered through refreshFundList(true), and the whole table is rebuilt. The
        // flag is set back to true at the end whichever branch ran.
        @Override
        public void delRow() {
            super.delRow();

            if (super.isDelStopFlag()) {
                XFIfundTable.this.commpentMoveRow(-1);
                // Keeps at least initRowNum rows. For example, deleting one of three leaves two,
                // so a blank fund is added both to the shared list and as a table row.
                if(XFIfundTable.this.table.getDataModel().size()<initRowNum){
                    IFundPojo fundPojo = new IFundPojo();
                    InputReportPojo instance = InputReportPojo.getInstance();
                    List<IFundPojo> fundList = instance.getFundList();
                    fundList.add(fundPojo);
                    ((XFIfundTable)getJComponentUI()).addRow(fundPojo);
                }
                XFIfundTable.this.refreshSum();
                RequiredMsgUtils.refreshLeftPanel("fundList", 0);
                InputReportPojo.getInstance().refreshFundList(true);
                XFIfundTable.this.resetData();
            }
            super.setDelStopFlag(true);
        }
    };
    private JPanel panel1;
    private JLabel exportLabel;
    private JLabel importLabel;
    private XFlabel num;
    private XFlabel name;
    private XFlabel fundCode;
    private XFlabel fundName;
    private XFlabel share;
    private XFlabel marketValue;
    private XFlabel totalTitleLabel;
    private JPanel totalPanel;
    private JLabel totalLabel;
    private JLabel unitLabel;
    private XFlabel remarkLabel;
    private XFJTextPane remarkInput;

    /**
     * Builds the designer layout, then fills rows from the shared model. The bold font given to
     * unitLabel here is later replaced by the one initData applies; totalTitleLabel keeps it.
     */
    public XFIfundTable() {
        initComponents();
        unitLabel.setFont(UIManager.getFont("fontHeiTiBold24"));
        totalTitleLabel.setFont(UIManager.getFont("fontHeiTiBold24"));
        initData();
        JFrameApplicationContext.setIcon(exportLabel, "export");
        JFrameApplicationContext.setIcon(importLabel, "import");
        PopupMenuUtil.add(remarkInput);
    }

    /**
     * Loads the shared fund list into rows. It sorts the list by serial number, pads it with blank
     * funds to at least initRowNum, and gives each fund without an id a new id and a serial number
     * matching its position. It then adds one row per fund, binds the remark editor, shows the
     * stored remark and the market value total, and styles the total labels.
     */
    private void initData() {
        InputReportPojo instance = InputReportPojo.getInstance();
        List<IFundPojo> fundList = instance.getFundList();

        // With an empty list firstTips keeps its current value; otherwise it becomes true only
        // when no fund has a market value.
        if (CollectionUtils.isNotEmpty(fundList)) {
            // 无数据，提示无数据
            firstTips = !fundList.stream().anyMatch(stock -> stock.getMarketValue() != null);
        }

        // Rows are built in serial-number order.
        fundList.sort(Comparator.comparing(IFundPojo::getSerialNum));

        IMatterRemarkPojo fundRemark = instance.getFundRemark();
        int size = initRowNum;

        int dataSize = fundList.size();
        // Example: with one stored fund loopSize is 3. Row 0 uses the stored fund; rows 1 and 2
        // get new funds numbered 2 and 3, which are appended to the list.
        int loopSize = Math.max(size, dataSize);
        for (int i = 0; i < loopSize; i++) {
            IFundPojo pojo = i < dataSize ? fundList.get(i) : new IFundPojo();
            // Only funds without an id are numbered here, so stored funds keep their serial
            // numbers.
            if (StringUtils.isBlank(pojo.getId())) {
                pojo.setId(GuidUtil.get());
                pojo.setSerialNum(i + 1);
            }
            // 解决表格需要保存数据的情况
            if (i >= dataSize) {
                fundList.add(pojo);
            }
            addRow(pojo);
        }
        totalPanel.setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
        remarkInput.setName("fundRemark.remark");
        // When the remark is saved, fundRemark.basicinfoId is set to the current basic info's id,
        // if basic info exists.
        ComponentSaverUtil.addSaveListener(remarkInput, () -> {
            InputReportPojo inputReportPojo = InputReportPojo.getInstance();
            IBasicinfoPojo basicinfo = inputReportPojo.getBasicinfo();
            if (basicinfo != null) {
                ChangeEntityUtils.setValue("fundRemark.basicinfoId", basicinfo.getId());
            }
        });
        setSelectedIndex(-1);
        remarkInput.setText(fundRemark.getRemark());
        totalLabel.setText(getTotal());

        unitLabel.setFont((Font) UIManager.get("XFRemind.Font"));
        totalLabel.setFont((Font) UIManager.get("XFRemind.Font"));
        unitLabel.setForeground((Color) UIManager.get("XFText.Color"));
        totalLabel.setForeground((Color) UIManager.get("XFText.Color"));
    }

    /**
     * Called after market value edits and row deletes so the total reflects the whole list.
     */
    public void refreshSum(){
        totalLabel.setText(getTotal());
    }

    /**
     * 获得市值总和
     *
     * @return
     */
    private static String getTotal() {
        List<IFundPojo> fundList = InputReportPojo.getInstance().getFundList();
        BigDecimal total = new BigDecimal("0.0");
        if (CollUtil.isNotEmpty(fundList)) {
            for (IFundPojo pojo : fundList) {
                // Building the BigDecimal from the Double's string form keeps the printed value,
                // e.g. 0.1 stays 0.1 instead of its binary expansion.
                String value = pojo.getMarketValue() == null ? "0.0" : pojo.getMarketValue() + "";
                total = total.add(new BigDecimal(value));
            }
        }
        return NumberUtil.decimalFormat("#.####", total.doubleValue());
    }

    /**
     * Runs first in initComponents so remarkInput exists before it is added to the layout.
     */
    private void createUIComponents() {
        remarkInput = new XFJTextPane(true);
    }

    /**
     * Does nothing when the basic info's noFund value is "1". Otherwise it asks for a save
     * location, with a default name stamped with the current time as yyyyMMddHHmmss, and copies
     * the fund import template there. A JFileException is shown to the user and then rethrown
     * unchecked.
     */
    private void exportLabelMouseClicked(MouseEvent e) {
        if ("1".equals(InputReportPojo.getInstance().getBasicinfo().getNoFund())) {
            return;
        }
        try {
            File file = JFileUtils.selectFileSaveFile("导入模板-基金信息" + DateUtils.format(new Date(), "yyyyMMddHHmmss") + ".xls", "导入模板.xls", "xls");
            if (file != null) {
                FileUtil.copyFile(new File(PathUtils.templatesPath + File.separator + "import" + File.separator + "fund.xls"), file);
                TipsUtil.greenOption("导出成功");
            }
        } catch (JFileException ex) {
            TipsUtil.warningRedOptionTip(ex.getMessage());
            throw new RuntimeException(ex);
        }
    }

    /**
     * Also skipped when noFund is "1". The user must first confirm that the Excel data replaces
     * what is entered. The chosen .xls or .xlsx is then read by ImportExcelFileController on a
     * SwingWorker thread, after which the table is rebuilt and the outcome reported.
     */
    private void importLabelMouseClicked(MouseEvent e) {
        if ("1".equals(InputReportPojo.getInstance().getBasicinfo().getNoFund())) {
            return;
        }
        if (TipsUtil.warningYellowHiOption("提示", "将以Excel数据为准，其他数据会被清除，请确认")) {
            try {
                File excel = JFileUtils.selectFile("数据包文件（*.xls,*.xlsx）", "xls", "xlsx");
                if (excel != null) {

                    System.out.println(excel.getAbsolutePath());
                    JFrame jFrame = JFrameApplicationContext.getjFrame();
                    // One-element array so the worker's inner code can replace the result map; it
                    // starts as an empty map.
                    Map<String, Object>[] map = new Map[]{new HashMap<String, Object>()};
                    SwingWorker worker = new SwingWorker<Void, Void>() {
                        @Override
                        protected Void doInBackground() throws Exception {
                            // doInBackground runs off the event thread, so the loading dialog is
                            // opened through invokeLater.
                            SwingUtilities.invokeLater(() -> {JFrameApplicationContext.showLoadingDialog(jFrame, "导入文件，处理中...");});
                            ImportExcelFileController controller = new ImportExcelFileController();
                            map[0] = controller.importData(excel.getAbsolutePath(), "fund");
                            SwingUtilities.invokeLater(() -> {
                                // The table is rebuilt only when the result map has no "error"
                                // entry. resetData touches Swing components, so it is posted to
                                // the event thread.
                                if (map[0].get("error") == null) {
                                    // 刷新表
                                    resetData();
                                }
                            });
                            return null;
                        }

                        @Override
                        protected void done() {
                            // get() rethrows any exception from doInBackground wrapped in an
                            // ExecutionException. Its cause, or the exception itself, supplies the
                            // message, and the loading dialog is closed before it is shown.
                            try {
                                get();
                            } catch (Exception ex) {
                                Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                                SwingUtilities.invokeLater(() -> {
                                    JFrameApplicationContext.disposeLoadingDialog(jFrame);
                                    TipsUtil.warningRedOption("导入失败" + (cause.getMessage() != null ? "：" + cause.getMessage() : ""));
                                });
                                return;
                            }
                            SwingUtilities.invokeLater(() -> {
                                // Shows the "error" set when present, otherwise the "info" set,
                                // each entry on its own line after the "result" text.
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
     * Creates the fixed grid. Row 0 holds the export and import icons in columns 4 and 5, and row
     * 1 the six column headers. Row 2 holds the total title in columns 0–4 and the total box in
     * column 5. Row 3 holds the remark label in columns 0–1 and the remark editor in columns 2–5.
     * Data rows are later inserted from row 2, which pushes the total and remark rows down.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        createUIComponents();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.fund.fund");
        panel1 = new JPanel();
        exportLabel = new JLabel();
        importLabel = new JLabel();
        num = new XFlabel();
        name = new XFlabel();
        fundCode = new XFlabel();
        fundName = new XFlabel();
        share = new XFlabel();
        marketValue = new XFlabel();
        totalTitleLabel = new XFlabel();
        totalPanel = new JPanel();
        totalLabel = new JLabel();
        unitLabel = new JLabel();
        remarkLabel = new XFlabel();

        //======== this ========
        setBackground(Color.white);
        setLayout(new GridBagLayout());

        //======== panel1 ========
        {
            panel1.setBackground(Color.white);
            panel1.setLayout(new GridBagLayout());
            ((GridBagLayout) panel1.getLayout()).columnWidths = new int[]{233, 0};

            //---- exportLabel ----
            exportLabel.setIcon(new ImageIcon(getClass().getResource("/image/export.png")));
            exportLabel.setBorder(null);
            exportLabel.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    exportLabelMouseClicked(e);
                }
            });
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
                GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- num ----
        num.setText(bundle.getString("XFIfundTable.num.text"));
        add(num, new GridBagConstraints(0, 1, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- name ----
        name.setText(bundle.getString("XFIfundTable.name.text"));
        add(name, new GridBagConstraints(1, 1, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- fundCode ----
        fundCode.setText(bundle.getString("XFIfundTable.fundCode.text"));
        add(fundCode, new GridBagConstraints(2, 1, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- fundName ----
        fundName.setText(bundle.getString("XFIfundTable.fundName.text"));
        add(fundName, new GridBagConstraints(3, 1, 1, 1, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- share ----
        share.setText(bundle.getString("XFIfundTable.share.text"));
        add(share, new GridBagConstraints(4, 1, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- marketValue ----
        marketValue.setText(bundle.getString("XFIfundTable.marketValue.text"));
        add(marketValue, new GridBagConstraints(5, 1, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- totalTitleLabel ----
        totalTitleLabel.setText(bundle.getString("XFIfundTable.totalTitleLabel.text"));
        add(totalTitleLabel, new GridBagConstraints(0, 2, 5, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //======== totalPanel ========
        {
            totalPanel.setBackground(Color.white);
            totalPanel.setBorder(new MatteBorder(1, 1, 1, 1, Color.black));
            totalPanel.setMinimumSize(new Dimension(72, 27));
            totalPanel.setPreferredSize(new Dimension(48, 100));
            totalPanel.setLayout(new GridBagLayout());
            ((GridBagLayout) totalPanel.getLayout()).columnWidths = new int[]{0, 0, 0};
            ((GridBagLayout) totalPanel.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) totalPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
            ((GridBagLayout) totalPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

            //---- totalLabel ----
            totalLabel.setText(" ");
            totalPanel.add(totalLabel, new GridBagConstraints(0, 0, 1, 1, 10.0, 10.0,
                    GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- unitLabel ----
            unitLabel.setText(bundle.getString("XFIfundTable.unitLabel.text"));
            totalPanel.add(unitLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(totalPanel, new GridBagConstraints(5, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkLabel ----
        remarkLabel.setText(bundle.getString("XFIfundTable.remarkLabel.text"));
        add(remarkLabel, new GridBagConstraints(0, 3, 2, 1, 0.0, 10.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(remarkInput, new GridBagConstraints(2, 3, 4, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    /**
     * 增加一行基金数据
     *
     * @param pojo
     */
    public void addRow(IFundPojo pojo) {
        // Builds six editors for one fund: serial number, owner, fund code, fund name, share and
        // market value. They are appended as the last table row, after two title rows, and their
        // listeners are wired to the given pojo. The total and remark rows then move down one, and
        // every child is resized.
        List<JComponent> rowModel = new ArrayList<>();

        // Both pickers get the full fund list plus a second list from StockUtil.getFundList, keyed
        // by 0 and the pojo's code or 1 and its name. The two pickers are then linked to each
        // other, with flag true on the code box and false on the name box.
        XFComboboxFindToFund fundCode = new XFComboboxFindToFund(StockUtil.getFundList(), StockUtil.getFundList(0, pojo.getFundCode()), true, false);
        XFComboboxFindToFund fundName = new XFComboboxFindToFund(StockUtil.getFundList(), StockUtil.getFundList(1, pojo.getFundName()), true, true);

        fundCode.setComboboxFindToFund(fundName);
        fundCode.setFlag(true);
        fundCode.setSelectItemByCode(pojo.getFundCode());
        fundCode.refresh(pojo.getFundCode());
        fundName.setComboboxFindToFund(fundCode);
        fundName.setFlag(false);
        fundName.setSelectItemByCode(pojo.getFundName());
        fundName.refresh(pojo.getFundName());

        // 限制
        fundCode.getJtf().getxFJTextPane().setMaxLength(50);
        fundName.getJtf().getxFJTextPane().setMaxLength(50);

        XFInputPane share = new XFInputPane();
        // Share accepts 0 or up to nine digits without a leading zero, with up to two decimals:
        // "123456789.99" and "0.5" fit, "0123" does not. Stored values are shown with at most two
        // decimals.
        share.getxFJTextPane().setPat("(0|([1-9]\\d{0,8}))(\\.\\d{0,2})?");
        share.setText(pojo.getShare() != null ? NumberUtil.decimalFormat("#.##", pojo.getShare()) : "");

        XFInputPane marketValue = new XFInputPane();
        // Market value allows up to eleven integer digits and four decimals, matching the
        // four-decimal format used here and in the total.
        marketValue.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        marketValue.setText(pojo.getMarketValue() != null ? NumberUtil.decimalFormat("#.####", pojo.getMarketValue()) : "");

        // Height is 3.36 times the text font size; for example, size 15 gives 50.4, truncated to
        // 50 pixels.
        marketValue.setPreferredSize(new Dimension(marketValue.getPreferredSize().width, Double.valueOf(size * 8 * 0.42).intValue()));

        PopupMenuCombobox name = ComboboxUtil.createSpouseXFComboboxOther(true, true, "02");
        name.getOtherTextPane().setPlaceholderText("请填写其他姓名");
        // A stored owner is restored only when the spouse id or the relation is non-blank.
        if (!StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getRelation())) {
            ComboboxUtil.setSpouseComboboxOtherSelectedItem(name, pojo.getSpouseId(), pojo.getRelation(), pojo.getName());
        }

        XFInputPane fundNum = new XFInputPane();
        // One to seven digits, with a lone "0" excluded by the lookahead.
        fundNum.getxFJTextPane().setPat("(?!0$)\\d{1,7}?");
        if (pojo.getSerialNum() != null) {
            fundNum.setText(String.valueOf(pojo.getSerialNum()));
        }
        // 打标记
        fundNum.setName("fundList.serialNum");
        name.setName("fundList.name");
        fundCode.setName("fundList.fundCode");
        fundName.setName("fundList.fundName");
        share.setName("fundList.share");
        marketValue.setName("fundList.marketValue");

        // The add order sets the column order, which must match the six header columns and the six
        // weights below. The owner combobox sits at index 1, which the owner select action reads
        // back.
        rowModel.add(fundNum);
        rowModel.add(name);
        rowModel.add(fundCode);
        rowModel.add(fundName);
        rowModel.add(share);
        rowModel.add(marketValue);
        // 列宽比例
        int titleRowCount = 2;
        // Inserting at the current row count appends the new row after the existing ones.
        int r = table.getDataModel().size();
        int[] weightx = new int[]{7, 15, 13, 23, 13, 24};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        table.addRow(r, new XFDefaultRow(rowModel));

        // 输入框事件添加
        initNumberFocusListener(share, marketValue, pojo, fundNum);
        initRepeatFocusListener(name, fundName, fundCode, pojo, fundNum);

        // Each added row pushes the total and remark rows down one grid row; resetData undoes this
        // before rebuilding.
        commpentMoveRow(1);

        updateUI();

        // Every child is resized again because the row height array depends on how many rows now
        // exist.
        for (Component component : this.getComponents()) {
            refreshLayoutTable(component);
        }
    }

    /**
     * 添加数字输入框事件
     *
     * @param share
     * @param marketValue
     * @param pojo
     */
    private void initNumberFocusListener(XFInputPane share, XFInputPane marketValue, IFundPojo pojo, XFInputPane num) {
        // When the share field loses focus, a zero share is cleared with a warning. Any other
        // value is reformatted to two decimals and stored. If a market value is also filled in,
        // the implied value per share is checked, and a false answer to that prompt clears the
        // share again.
        share.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                String shareText = share.getxFJTextPane().getText();
                String marketValueText = marketValue.getxFJTextPane().getText();
                if (StringUtils.isNotBlank(shareText)) {
                    Double shareNum = Double.valueOf(shareText);
                    if (shareNum == 0) {
                        share.setTextEmpty();
                        pojo.setShare(null);
                        TipsUtil.warningRedOption("基金份额应大于0");
                    } else {
                        share.setEmpty();
                        share.setText(NumberUtil.decimalFormat("#.##", shareNum));
                        pojo.setShare(shareNum);

                        if (StringUtils.isNotBlank(marketValueText)) {
                            Double marketValueNum = Double.valueOf(marketValueText);
                            // The market value is in units of 10,000 yuan, per the prompts, so
                            // this is the value per share in yuan. Example: market value 5 with
                            // share 100 gives 50000 / 100 = 500, which is above 100, so the user
                            // is asked. With share 1000 it is 50 and nothing is asked.
                            double avg = marketValueNum * 10000 / shareNum;
                            if (avg > 100) {
                                boolean option = TipsUtil.warningYellowWhyOption("提示", "前一交易日基金（每份）净值大于100元，请核实是否准确。");
                                if (!option) {
                                    share.setTextEmpty();
                                    pojo.setShare(null);
                                }
                            }

                        }
                    }
                }
                // Runs whichever branch was taken, so the serial field is refreshed even for a
                // blank share.
                updateSerialNum(num, pojo);
            }
        });
        // When the market value field loses focus, CheckInfoUtil.checkPojo runs first. If it
        // returns a message and the user confirms it, the listed data is removed and nothing else
        // happens. Otherwise a non-blank value goes through the one-time report-date prompt, the
        // zero check, the over-100 check and the per-share check, and the total is refreshed.
        marketValue.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                Map<String, Object> msg = CheckInfoUtil.checkPojo("fundList", pojo);
                if (msg != null) {
                    if (TipsUtil.warningYellowHiOption("提示", msg.get("msg").toString())) {
                        CheckInfoUtil.removeList("fundList", (List) msg.get("dataList"));
                        return;
                    }
                }

                String shareText = share.getxFJTextPane().getText();
                String marketValueText = marketValue.getxFJTextPane().getText();
                if (StringUtils.isNotBlank(marketValueText)) {

                    // Shown only while firstTips is true. It displays the report date in red and
                    // asks whether the fund query date is the trading day before it; firstTips is
                    // then cleared.
                    if (firstTips) {
                        Date reportDate = InputReportPojo.getInstance().getBasicinfo().getReportDate();
                        String reportDateStr = DateUtil.format(reportDate, "yyyy年MM月dd日");

                        JPanel msgPanel = new JPanel(new GridBagLayout());
                        msgPanel.setBackground(Color.WHITE);
                        ((GridBagLayout) msgPanel.getLayout()).columnWidths = new int[]{0, 0, 0, 0};
                        ((GridBagLayout) msgPanel.getLayout()).rowHeights = new int[]{0, 0, 0};
                        Font font = UIManager.getFont("XFNoticeTips.Font");
                        JLabel title = new JLabel("<html>提示</html>");
                        title.setFont(font);
                        JLabel msg1 = new JLabel("<html>您设定的填报日期为</html>");
                        msg1.setFont(font);
                        JLabel msg2 = new JLabel("<html><table><tr><td>" + reportDateStr + "</td></tr></table></html>");
                        Font fontBig = TipsUtil.changeFontSize(font, 1.5);
                        msg2.setFont(fontBig);
                        msg2.setForeground(Color.red);
                        JLabel msg3 = new JLabel("<html>，请您确认基金查询日期是否为填报日期前一交易日？ </html>");
                        msg3.setFont(font);
                        // The two smaller labels get a top inset equal to the gap between the font
                        // sizes and are anchored to the cell bottom. For example, sizes 14 and 21
                        // give a 7-pixel inset.
                        int size = fontBig.getSize() - font.getSize();

                        msgPanel.add(title, new GridBagConstraints(0, 0, 3, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                                new Insets(0, 0, 0, 0), 0, 0));
                        msgPanel.add(msg1, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.SOUTH, GridBagConstraints.VERTICAL,
                                new Insets(size, 0, 0, 0), 0, 0));
                        msgPanel.add(msg2, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.SOUTH, GridBagConstraints.VERTICAL,
                                new Insets(0, 0, 0, 0), 0, 0));
                        msgPanel.add(msg3, new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.SOUTH, GridBagConstraints.VERTICAL,
                                new Insets(size, 0, 0, 0), 0, 0));


                        TipsUtil.warningYellowWaOption("提示", msgPanel);
                        firstTips = false;
                    }


                    Double marketValueNum = Double.valueOf(marketValueText);
                    // A value equal to zero, such as "0" or "0.0000", is cleared from both the
                    // field and the pojo.
                    if (marketValueNum == 0) {
                        TipsUtil.warningRedOption("填报前一交易日净值（万元）应大于0");
                        marketValue.setTextEmpty();
                        pojo.setMarketValue(null);
                    } else {
                        marketValue.setEmpty();
                        marketValue.setText(NumberUtil.decimalFormat("#.####", marketValueNum));
                        pojo.setMarketValue(marketValueNum);
                        // Over 100 means over one million yuan. Declining this prompt clears the
                        // value; accepting it leads on to the per-share check.
                        if (marketValueNum > 100) {
                            boolean option = TipsUtil.warningYellowWhyOption("提示", "《规定》所列家产情况境内基金“填报前一交易日净值”单位为万元，录入金额大于100万元，请核实是否准确。");
                            if (option) {
                                if (StringUtils.isNotBlank(shareText)) {
                                    Double shareNum = Double.valueOf(shareText);
                                    double avg = marketValueNum * 10000 / shareNum;
                                    if (avg > 100) {
                                        boolean flag = TipsUtil.warningYellowWhyOption("提示", "前一交易日基金（每份）净值大于100元，请核实是否准确。");
                                        if (!flag) {
                                            marketValue.setTextEmpty();
                                            pojo.setMarketValue(null);
                                        }
                                    }

                                }
                            } else {
                                marketValue.setTextEmpty();
                                pojo.setMarketValue(null);
                            }

                        } else {
                            if (StringUtils.isNotBlank(shareText)) {
                                Double shareNum = Double.valueOf(shareText);
                                double avg = marketValueNum * 10000 / shareNum;
                                if (avg > 100) {
                                    boolean flag = TipsUtil.warningYellowWhyOption("提示", "前一交易日基金（每份）净值大于100元，请核实是否准确。");
                                    if (!flag) {
                                        marketValue.setTextEmpty();
                                        pojo.setMarketValue(null);
                                    }
                                }
                            }
                        }

                        // Any value cleared by the prompts above is already null in the pojo here,
                        // so it counts as zero in the new total.
                        refreshSum();
                    }
                }

                updateSerialNum(num, pojo);
            }
        });
    }


    /**
     * 添加事件
     * 姓名，基金代码，基金名称
     *
     * @param name
     * @param pojo
     */
    private void initRepeatFocusListener(PopupMenuCombobox name, XFComboboxFindToFund fundName, XFComboboxFindToFund fundCode, IFundPojo pojo, XFInputPane num) {
        // For any selected item whose code is not "11", the spouse's relation, name and id are
        // copied into the pojo. The duplicate check then runs against the row's current fund code
        // and name.
        name.addPopupMenuComboboxSelectAction(new PopupMenuComboboxSelectAction() {
            @Override
            public void selected(Item item) {
                if (item == null) {
                    return;
                }
                String code = item.getCode();
                item.getValue();
                String relation = "";
                if (!code.equals("11")) {
                    ISpousePojo data = (ISpousePojo) item.getData();
                    relation = data.getRelation();
                    String text = data.getName();
                    pojo.setRelation(relation);
                    pojo.setName(text);
                    pojo.setSpouseId(data.getId());
                    checkValidData(pojo, fundName, fundCode, text);
                    repeatValidData(pojo, pojo.getFundCode(), pojo.getFundName());
                }
                updateSerialNum(num, pojo);
                // The row index comes from the displayed serial number; for example, serial 2
                // gives index 1. If the owner combobox in that row's second column is a different
                // component, it is set to the same owner.
                int index = Integer.valueOf(num.getText()) - 1;
                if (!(((XFDefaultRow) getDataModel().get(index)).getRowModel().get(1)).equals(name)) {
                    PopupMenuCombobox jComponent = (PopupMenuCombobox) ((XFDefaultRow) getDataModel().get(index)).getRowModel().get(1);
                    ComboboxUtil.setSpouseComboboxOtherSelectedItem(jComponent, pojo.getSpouseId(), pojo.getRelation(), pojo.getName());
                }
            }
        });
        // The free-text owner is limited to 50 characters. When it loses focus, its text becomes
        // the name and both relation and spouse id are set to "11".
        name.getOtherTextPane().getxFJTextPane().setMaxLength(50);
        name.getOtherTextPane().getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                String text = name.getOtherTextPane().getxFJTextPane().getText();
                pojo.setName(text);
                pojo.setRelation("11");
                pojo.setSpouseId("11");
                checkValidData(pojo, fundName, fundCode, text);
                updateSerialNum(num, pojo);
            }
        });

        // On selection, the selected item's code is passed as fundCode and null as fundName, so
        // only codes are compared with other rows.
        fundName.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    XFComboboxFindToFund item = (XFComboboxFindToFund) e.getSource();
                    Item selectedItem = (Item) item.getSelectedItem();
                    if (selectedItem != null) {
                        // 验证重复性
                        repeatValidData(pojo, selectedItem.getCode(), null);
                    }
                }
                updateSerialNum(num, pojo);
            }
        });
        fundName.getJtf().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                updateSerialNum(num, pojo);
            }
        });
        // Same duplicate check for the code picker: the selected item's code is compared against
        // other rows' fund codes.
        fundCode.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    XFComboboxFindToFund item = (XFComboboxFindToFund) e.getSource();
                    Item selectedItem = (Item) item.getSelectedItem();
                    if (selectedItem != null) {
                        // 验证重复性
                        repeatValidData(pojo, selectedItem.getCode(), null);
                    }
                }
                updateSerialNum(num, pojo);
            }
        });
        fundCode.getJtf().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                updateSerialNum(num, pojo);
            }
        });

        // A typed serial number moves this fund to that position once the field loses focus.
        num.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                refreshSerialNum(num, pojo);
            }
        });

    }

    /**
     * 序号刷联
     *
     * @param num
     */
    private void refreshSerialNum(XFInputPane num, IFundPojo pojo) {
        // Moves the pojo within the shared list to the typed position. Example with four funds,
        // pojo at serial 1: typing 3 removes it, leaving three, and since 3 is not above 3 it is
        // inserted at index 2, becoming third. Typing 9 exceeds 3, so it is appended. A value of 0
        // is treated as 1.
        String text = num.getText();
        // Empty text leaves the order unchanged.
        if (StringUtils.isEmpty(text)) return;
        int a = Integer.parseInt(text);
        if (pojo.getSerialNum() != null && a == pojo.getSerialNum().intValue()) {// 避免重复刷新
            return;
        }
        if (InputReportPojo.getInstance().getFundList().size() == 0) {
            return;
        }
        if (a == 0) {
            a = 1;
        }
        InputReportPojo.getInstance().getFundList().remove(pojo);
        if (a > InputReportPojo.getInstance().getFundList().size()) {
            a = InputReportPojo.getInstance().getFundList().size();
        } else {
            a = a - 1;
        }
        InputReportPojo.getInstance().getFundList().add(a, pojo);
        // 刷新序号
        InputReportPojo.getInstance().refreshFundList(false);
        // Rebuilds the rows so the new order and numbers are shown.
        resetData();
    }

    /**
     * 更新序号
     *
     * @param num
     * @param pojo
     */
    public void updateSerialNum(XFInputPane num, IFundPojo pojo) {
        // When DomUtils does not report the pojo as null and it has no serial number, it takes the
        // current list size, i.e. the last position: a new fund in a list of 5 becomes 5.
        // Otherwise, when a serial number exists, the field is reset to show it, replacing any
        // number typed but not yet applied by refreshSerialNum.
        if (!DomUtils.objectIsNull(pojo) && (pojo.getSerialNum() == null)) {
            pojo.setSerialNum(InputReportPojo.getInstance().getFundList().size());
            num.setText(String.valueOf(pojo.getSerialNum()));
        } else if (pojo.getSerialNum() != null && !pojo.getSerialNum().equals(num.getxFJTextPane().getText())) {
            // 刷新序号
            num.setText(String.valueOf(pojo.getSerialNum()));
        }
    }

    /**
     * 基金代码、基金名称的校验入口，目前不做任何处理
     *
     * @param pojo
     * @param fundName
     * @param fundCode
     * @param text
     */
    private static void checkValidData(IFundPojo pojo, XFComboboxFindToFund fundName, XFComboboxFindToFund fundCode, String text) {
    }

    /**
     * 验证基金数据重复性
     *
     * @param pojo     验证对象
     * @param fundCode 选择的基金代码 null 不参验
     * @param fundName 选择的基金名称 null 不参验
     */
    public void repeatValidData(IFundPojo pojo, String fundCode, String fundName) {
        // 判断填写姓名也唯一，除当前填写数据之外，是否已经有同名人员
        List<IFundPojo> fundList = InputReportPojo.getInstance().getFundList();
        // Warns once for each other fund, by id, that has the same non-blank owner name as this
        // pojo and matches a non-blank fundCode or fundName argument. With no match nothing is
        // shown; two matching rows give two warnings.
        fundList.stream().forEach(e -> {
            // 排除当前数据和有一个名称空，跳出
            if (!e.getId().equals(pojo.getId()) && StringUtils.isNotBlank(pojo.getName()) &&
                    pojo.getName().equals(e.getName()) &&
                    ((StringUtils.isNotBlank(fundCode) && fundCode.equals(e.getFundCode()) ||
                            (StringUtils.isNotBlank(fundName) && fundName.equals(e.getFundName()))))
            ) {
                TipsUtil.warningYellowWaOption("提示", "已填写相同代码或名称的基金，请确认是否正确填写");
            }
        });
    }

    /**
     * 移动行增加需要更新的组件
     */
    public void commpentMoveRow(int moveInt) {
        // Shifts the four components below the data rows by moveInt grid rows: positive when rows
        // are added, negative when removed. Each added or removed row must be paired with one such
        // shift so these stay directly under the last data row.
        GridBagLayout layout =
                (GridBagLayout) getLayout();
        commpentGridYChange(layout, totalTitleLabel, moveInt);
        commpentGridYChange(layout, totalPanel, moveInt);
        commpentGridYChange(layout, remarkLabel, moveInt);
        commpentGridYChange(layout, remarkInput, moveInt);
    }

    /**
     * 更新组件位置信息
     *
     * @param component
     * @param moveInt   增加值 负数减去
     */
    private void commpentGridYChange(GridBagLayout layout, JComponent component, int moveInt) {
        // GridBagLayout.getConstraints returns a copy, so the changed copy must be set back for
        // the move to take effect.
        GridBagConstraints constraints = layout.getConstraints(component);
        constraints.gridy += moveInt;
        // 设置组件在表格布局中的约束
        layout.setConstraints(component, constraints);
    }

    /**
     * Empties the stored remark text, its basicinfoId and the editor.
     */
    public void clearRemark() {
        IMatterRemarkPojo fundRemark = InputReportPojo.getInstance().getFundRemark();
        fundRemark.setRemark("");
        fundRemark.setBasicinfoId("");
        remarkInput.setText("");
    }


    /**
     * 设置本表格格式布局
     *
     * @param cop
     */
    private void refreshLayoutTable(Component cop) {
        // Sizes one child from fixed column widths and row heights built for the current row
        // count. Delete buttons and owner comboboxes are skipped and keep their own size and
        // constraints.
        if ("delButton".equals(cop.getName())) {
            return;
        }

        if ("fundList.name".equals(cop.getName())) {
            return;
        }

        GridBagLayout layout =
                (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;

        int gridw = current.gridwidth;
        int gridh = current.gridheight;

        // Six column widths and weights in the same 7:15:13:23:13:24 ratio as the table's weightx,
        // rewritten on every call.
        layout.columnWidths = new int[]{70, 150, 130, 230, 130, 240};
        layout.columnWeights = new double[]{7, 15, 13, 23, 13, 24};
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();
        // Minimum heights: size*2 for the first row, 0 for each data row, size*3 for the total row
        // and 0 for the remark row. Example with size 14 and three data rows: 28, 0, 0, 0, 42, 0.
        // defaultHeights holds the fallbacks used further down.
        rowHeights.add(size * 2);
        defaultHeights.add(size * 3);
        rowWeights.add(0.0);
        for (XFrow xFrow : getDataModel()) {
            rowHeights.add(0);
            defaultHeights.add(size * 3);
            rowWeights.add(0.0);
        }
        // 合计行
        rowHeights.add((size * 3));
        defaultHeights.add((size * 3));
        rowWeights.add(0.0);
        // 称述行
        rowHeights.add(0);
        defaultHeights.add((size * 4));
        defaultHeights.add((size * 4));
        rowWeights.add(0.0);

        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();


        // The new constraints keep only grid position and span. Fill, anchor and insets are reset
        // and both weights become zero, so sizing comes from the layout arrays and the preferred
        // size set below.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;

        // 计算宽度
        int width = 0;
        // Width sums the spanned column widths; for example, the remark editor at column 2
        // spanning four columns gets 130+230+130+240 = 730.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                width += layout.columnWidths[i];
            }
        }
        // 计算高度
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height += layout.rowHeights[i];
            }
        }
        // 非输入类组件且行高为0时，使用默认高度
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFComboboxOther) && height == 0) {
            for (int i = 0; i < heights.length; i++) {
                if (i >= y && i < y + gridh) {
                    height += heights[i];
                }
            }
        }

        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }

        layout.setConstraints(cop, gbc);
    }


}
