/*
 * Edits the report's list of stock holdings in a Swing grid: each IStockPojo in the shared
 * InputReportPojo stock list becomes a row of six input components, followed by a market-value
 * total and a remark field. Rows are built by addRow, whose focus, item and selection listeners
 * check each edit and write it straight into that row's pojo, so the shared list holds the data
 * and resetData can rebuild every row from it after a delete, a reorder or an Excel import. The
 * table rows, the total row and the remark share this pane's GridBagLayout, so every added or
 * removed row is paired with commpentMoveRow to shift the lower components by one grid row.
 * refreshLayoutTable then re-applies fixed column widths and preferred sizes to every child.
 * Export copies a blank spreadsheet template, and import runs on a SwingWorker before the rows are
 * reloaded.
 */
package com.talnonor.zzbeditor.components.input.stock;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.NumberUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuComboboxSelectAction;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindToStock;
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
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.entity.input.stockremark.IStockRemarkPojo;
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
import java.nio.file.StandardCopyOption;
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
 * Serves as the XFtableable view of the inner XFDefaultTable: selection and data-model calls are
 * forwarded to it, and the table is given this pane as its UI component.
 */
public class XFIstockTable extends JLayeredPane implements XFtableable {
    /**
     * The lower components are first shifted up by the current row count, which must be read
     * before removeRowAll empties the model. initData then shifts them down again once per rebuilt
     * row, so with 5 old rows and 5 rebuilt ones they move up 5 and back down 5.
     */
    public void resetData() {
        List<XFrow> dataModel = table.getDataModel();
        commpentMoveRow(-dataModel.size());
        table.removeRowAll();
        initData();
    }

    /**
     * 表格最少行
     */
    private final int initRowNum = 3;
    /**
     * 首次填写 股票信息提示
     */
    private boolean firstTips = true;

    /**
     * 重写方法
     *
     * @param index
     */
    @Override
    public void setSelectedIndex(int index) {
        // Forwarded to the inner table; initData passes -1 so that no row starts selected.
        table.setSelectedIndex(index);
    }

    /**
     * 重写方法
     *
     * @return
     */
    @Override
    public int getSelectedIndex() {
        return table.getSelectedIndex();
    }

    /**
     * 重写方法
     *
     * @return
     */
    @Override
    public List<XFrow> getDataModel() {
        return table.getDataModel();
    }

    /**
     * 当前组件容器对象
     */
    private JLayeredPane thisComponent = this;
    private  XFIstockTable  THIS=this;
    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Table bound to the stockList property and IStockPojo, with at least initRowNum rows, a
     * confirmation before deletion and no add button on each row.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public int getInitRowNum() {
            return initRowNum;
        }

        @Override
        public String getPojoListName() {
            return "stockList";
        }

        @Override
        public Class getPojoClass() {
            return IStockPojo.class;
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }

        /**
         * 不需要每行都加 添加按钮
         * @return
         */
        @Override
        public boolean needAddRow() {
            return false;
        }

        @Override
        public void delRow() {
            super.delRow();
            // The follow-up work runs only when the base delRow leaves the stop flag set; the flag
            // is set back to true afterwards for the next delete.
            if(super.isDelStopFlag()){
                // Moves the total and remark up into the removed row's grid slot.
                commpentMoveRow(-1);
                // Keeps the minimum row count: the new blank pojo gets a fresh id and goes into
                // the shared list as well as the table, so the two stay the same length.
                if (table.getDataModel().size() < initRowNum) {
                    IStockPojo stockPojo = new IStockPojo();
                    stockPojo.setId(GuidUtil.get());
                    InputReportPojo instance = InputReportPojo.getInstance();
                    List<IStockPojo> stockList = instance.getStockList();
                    stockList.add(stockPojo);
                    ((XFIstockTable)getJComponentUI()).addRow(stockPojo);
                }
                refreshSum();
                //刷新左边字体
                RequiredMsgUtils.refreshLeftPanel("stockList", 0);
                //重新整理序号
                InputReportPojo.getInstance().refreshStockList(true);
                resetData();
            }
            super.setDelStopFlag(true);
        }
    };
    private JPanel panel1;
    private JLabel exportLabel;
    private JLabel importLabel;
    private XFlabel numLabel;
    private XFlabel nameLabel;
    private XFlabel codeLabel;
    private XFlabel stockNameLabel;
    private XFlabel stockNumberLabel;
    private XFlabel oneStockCostLabel;
    private XFlabel totalTitleLabel;
    private JPanel totalPanel;
    private JLabel totalLabel;
    private JLabel unitLabel;
    private XFlabel remarkLabel;
    private XFJTextPane remarkInput;

    /**
     * initComponents must run first, because initData writes into totalPanel, remarkInput and the
     * labels that it creates.
     */
    public XFIstockTable() {
        initComponents();
        initData();
        JFrameApplicationContext.setIcon(exportLabel, "export");
        JFrameApplicationContext.setIcon(importLabel, "import");
        PopupMenuUtil.add(remarkInput);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Lets the table update its delete buttons to match the new enabled state.
        table.setDelButtonVisible();
    }

    /**
     * Loads the rows, the remark and the total from the shared report model. It runs on
     * construction and again from resetData after the old rows are removed, so it must leave the
     * model and the grid in step.
     */
    private void initData() {
        InputReportPojo instance = InputReportPojo.getInstance();
        List<IStockPojo> stockList = instance.getStockList();
        // Sorts the shared list in place so that row order follows serialNum.
        stockList.sort(Comparator.comparing(IStockPojo::getSerialNum));
        IStockRemarkPojo stockRemark = instance.getStockRemark();
        if (CollectionUtils.isNotEmpty(stockList)) {
            // An empty list leaves firstTips as it was.
            firstTips = !stockList.stream().anyMatch(stock -> stock.getMarketValue() != null);
        }
        int size = initRowNum;
        int dataSize = stockList.size();
        int loopSize = Math.max(size, dataSize);
        // The loop runs max(initRowNum, list size) times. With one stored stock it adds that stock
        // plus two blank pojos, which get serial numbers 2 and 3 and are appended to the shared
        // list.
        for (int i = 0; i < loopSize; i++) {
            IStockPojo stockPojo = i < dataSize ? stockList.get(i) : new IStockPojo();
            // Only pojos without an id get a new id and the serial number i+1; stored pojos keep
            // theirs.
            if (StringUtils.isBlank(stockPojo.getId())) {
                stockPojo.setId(GuidUtil.get());
                stockPojo.setSerialNum(i+1);
            }
            if (i >= dataSize) {
                stockList.add(stockPojo);
            }
            addRow(stockPojo);
        }
        totalPanel.setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
        remarkInput.setName("stockRemark.remark");
        // Each time the remark is saved, the basic-info id is also written to
        // stockRemark.basicinfoId when basic info exists.
        ComponentSaverUtil.addSaveListener(remarkInput, () -> {
            InputReportPojo inputReportPojo = InputReportPojo.getInstance();
            IBasicinfoPojo basicinfo = inputReportPojo.getBasicinfo();
            if (basicinfo != null) {
                ChangeEntityUtils.setValue("stockRemark.basicinfoId", basicinfo.getId());
            }
        });
        setSelectedIndex(-1);
        remarkInput.setText(stockRemark.getRemark());
        totalLabel.setText(getTotal());
        //合计区字体
        totalLabel.setFont((Font) UIManager.get("XFRemind.Font"));
        unitLabel.setFont((Font) UIManager.get("XFRemind.Font"));
        totalTitleLabel.setFont((Font) UIManager.get("XFRemind.Font"));
        // 初始化组件字体颜色
        unitLabel.setForeground((Color) UIManager.get("XFText.Color"));
        totalLabel.setForeground((Color) UIManager.get("XFText.Color"));

        // Re-applies the fixed column widths and preferred sizes to every child, including the
        // rows just added.
        Component[] components = getComponents();
        for (Component component : components) {
            refreshLayoutTable(component);
        }
    }
    /**
     * Called at the top of initComponents so that remarkInput exists before it is placed in the
     * grid.
     */
    private void createUIComponents() {
        remarkInput = new XFJTextPane(true);
    }

    private void exportLabelMouseClicked(MouseEvent e) {
        // Does nothing when basic info's noStock is "1". Otherwise the user picks a save location,
        // with a default name that carries a yyyyMMddHHmmss timestamp, and the stock.xls template
        // from the templates import folder is copied there. Cancelling the dialog writes nothing.
        if ("1".equals(InputReportPojo.getInstance().getBasicinfo().getNoStock())){
            return;
        }
        try {
            File file = JFileUtils.selectFileSaveFile("导入模板-股票信息"+ DateUtils.format(new Date(), "yyyyMMddHHmmss")+".xls", "导入模板.xls", "xls");
            if (file != null) {
                FileUtil.copyFile(new File(PathUtils.templatesPath + File.separator + "import" + File.separator + "stock.xls"),
                        file, new StandardCopyOption[0]);
                TipsUtil.greenOption("导出成功");
            }
            return;
        } catch (JFileException ex) {
            // A file-selection error is shown to the user and then rethrown unchecked, so it also
            // leaves the mouse handler.
            TipsUtil.warningRedOptionTip(ex.getMessage());
            throw new RuntimeException(ex);
        }
    }

    private void importLabelMouseClicked(MouseEvent e) {
        // Uses the same noStock guard. After the user confirms that the Excel data will replace
        // the current entries and picks an .xls or .xlsx file, the import runs on a SwingWorker
        // behind a loading dialog.
        if ("1".equals(InputReportPojo.getInstance().getBasicinfo().getNoStock())){
            return;
        }
        if(TipsUtil.warningYellowHiOption("提示","将以Excel数据为准，其他数据会被清除，请确认")) {
            try {
                File excel = JFileUtils.selectFile("数据包文件（*.xls,*.xlsx）","xls","xlsx");
                if(excel != null){
                    System.out.println(excel.getAbsolutePath());
                    JFrame jFrame = JFrameApplicationContext.getjFrame();
                    //使用数组保存map，以便在内部类中赋值
                    Map<String,Object>[] map = new Map[]{new HashMap<>()};
                    SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
                        @Override
                        protected Void doInBackground() throws Exception {
                            // doInBackground runs on a worker thread, so the loading dialog is
                            // opened on the event thread.
                            SwingUtilities.invokeLater(() -> JFrameApplicationContext.showLoadingDialog(jFrame, "导入文件，处理中..."));
                            ImportExcelFileController controller = new ImportExcelFileController();
                            // The controller's result map is read by key: "error" and "info" hold
                            // sets of messages, and "result" holds a value that heads the final
                            // dialog.
                            map[0] = controller.importData(excel.getAbsolutePath(), "stock");
                            // Rows are rebuilt only when the import reported no errors. This
                            // runnable is queued before done() posts its own, so the reload
                            // happens before the result dialog appears.
                            SwingUtilities.invokeLater(()->{
                                if (map[0].get("error") == null) {
                                    resetData();
                                }
                            });
                            return null;
                        }

                        @Override
                        protected void done() {
                            SwingUtilities.invokeLater(() -> {
                                JFrameApplicationContext.disposeLoadingDialog(jFrame);
                                // get() rethrows any exception from doInBackground; in that case
                                // only a failure notice is shown.
                                try {
                                    get();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    TipsUtil.warningRedOption("导入失败");
                                    return;
                                }
                                // Error messages take precedence over info messages, and each one
                                // goes on its own HTML line after passing through Tools.splitStr.
                                Set<String> sets = (Set<String>) (map[0].get("error") != null ? map[0].get("error") : map[0].get("info"));
                                StringBuffer text = new StringBuffer();
                                for(String str : sets){
                                    text.append("<br>").append(Tools.splitStr(str));
                                }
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
     * Lays out the fixed grid. Row 0 holds the export and import icons and row 1 the six column
     * headers. Row 2 holds the total title across columns 0–4, with the total in column 5. Row 3
     * holds the remark label across columns 0–1 and the input across columns 2–5. Data rows go in
     * below the headers, and commpentMoveRow pushes rows 2 and 3 down to make room.
     */
    private void initComponents() {
        createUIComponents();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.stock.stock");
        panel1 = new JPanel();
        exportLabel = new JLabel();
        importLabel = new JLabel();
        numLabel = new XFlabel();
        nameLabel = new XFlabel();
        codeLabel = new XFlabel();
        stockNameLabel = new XFlabel();
        stockNumberLabel = new XFlabel();
        oneStockCostLabel = new XFlabel();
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
                GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel1, new GridBagConstraints(1, 0, 5, 1, 0.0, 0.0,
            GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- numLabel ----
        numLabel.setText(bundle.getString("XFIstockTable.numLabel.text"));
        // Header columns 0–5 line up with the order in which addRow adds each row's components:
        // serial, holder name, code, stock name, quantity and market value.
        add(numLabel, new GridBagConstraints(0, 1, 1, 1, 16.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- nameLabel ----
        nameLabel.setText(bundle.getString("XFIstockTable.nameLabel.text"));
        add(nameLabel, new GridBagConstraints(1, 1, 1, 1, 16.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- codeLabel ----
        codeLabel.setText(bundle.getString("XFIstockTable.codeLabel.text"));
        add(codeLabel, new GridBagConstraints(2, 1, 1, 1, 13.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- stockNameLabel ----
        stockNameLabel.setText(bundle.getString("XFIstockTable.stockNameLabel.text"));
        add(stockNameLabel, new GridBagConstraints(3, 1, 1, 1, 31.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- stockNumberLabel ----
        stockNumberLabel.setText(bundle.getString("XFIstockTable.stockNumberLabel.text"));
        add(stockNumberLabel, new GridBagConstraints(4, 1, 1, 1, 16.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- oneStockCostLabel ----
        oneStockCostLabel.setText(bundle.getString("XFIstockTable.oneStockCostLabel.text"));
        add(oneStockCostLabel, new GridBagConstraints(5, 1, 1, 1, 24.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- totalTitleLabel ----
        totalTitleLabel.setText(bundle.getString("XFIstockTable.totalTitleLabel.text"));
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
            ((GridBagLayout)totalPanel.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout)totalPanel.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)totalPanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
            ((GridBagLayout)totalPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

            //---- totalLabel ----
            totalLabel.setText(" ");
            // totalLabel takes the spare width and is anchored east, so the figure ends right next
            // to the unit label.
            totalPanel.add(totalLabel, new GridBagConstraints(0, 0, 1, 1, 10.0, 10.0,
                GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- unitLabel ----
            unitLabel.setText(bundle.getString("XFIstockTable.unitLabel.text"));
            totalPanel.add(unitLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(totalPanel, new GridBagConstraints(5, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkLabel ----
        remarkLabel.setText(bundle.getString("XFIstockTable.remarkLabel.text"));
        add(remarkLabel, new GridBagConstraints(0, 3, 2, 1, 0.0, 10.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkInput ----
        add(remarkInput, new GridBagConstraints(2, 3, 4, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Builds one row for the given pojo, appends it below the current rows, shifts the total and
     * remark down one grid row and lays out the pane again. The row's listeners write into this
     * same pojo object, so it must be the instance held in the shared list for edits to reach the
     * total and the saved data.
     */
    public void addRow(IStockPojo pojo) {
        List<JComponent> rowModel = new ArrayList<>();
        XFComboboxFindToStock stockName = new XFComboboxFindToStock(true,true);
        XFComboboxFindToStock stockCode = new XFComboboxFindToStock(true,false);
        stockCode.getJtf().getxFJTextPane().setMaxLength(50);
        stockName.getJtf().getxFJTextPane().setMaxLength(50);
        // The name and code comboboxes are linked to each other in both directions. Each one is
        // preselected from the stored code before its own text is set.
        stockName.setComboboxFindToStock(stockCode);
        stockName.setFlag(false);
        stockName.setSelectItemByCode(pojo.getStockCode());
        stockName.getJtf().getxFJTextPane().setText(pojo.getStockName());
        stockName.refresh(pojo.getStockName());
        stockCode.setComboboxFindToStock(stockName);
        stockCode.setFlag(true);
        stockCode.setSelectItemByCode(pojo.getStockCode());
        stockCode.getJtf().getxFJTextPane().setText(pojo.getStockCode());
        stockCode.refresh(pojo.getStockCode());

        XFInputPane stockNumber = new XFInputPane();
        // Quantity accepts 0, or an integer part of up to 9 digits with no leading zero, plus up
        // to 2 decimals. Stored values are shown the same way, so 1500.5 appears as "1500.5".
        stockNumber.getxFJTextPane().setPat("(0|([1-9]\\d{0,8}))(\\.\\d{0,2})?");
        stockNumber.setText(pojo.getQuantity() != null ? NumberUtil.decimalFormat("#.##", pojo.getQuantity()) : "");

        XFInputPane oneStockCost = new XFInputPane();
        // Market value allows up to 11 integer digits and 4 decimals, which matches the "#.####"
        // format used for display and for the total.
        oneStockCost.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        oneStockCost.setText(pojo.getMarketValue() != null ? NumberUtil.decimalFormat("#.####", pojo.getMarketValue()) : "");
        //设置双行高度
        int size = UIManager.getFont("XFText.Font").getSize();
        oneStockCost.setPreferredSize(new Dimension(oneStockCost.getPreferredSize().width,
                Double.valueOf(size * 8 * 0.42).intValue()));
        //下拉组件
        PopupMenuCombobox name = ComboboxUtil.createSpouseXFComboboxOther(true, true, "02");
        name.getOtherTextPane().setPlaceholderText("请填写其他姓名");
        // A stored holder is restored only when spouseId or relation is non-blank; otherwise the
        // combobox starts empty.
        if (!StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getRelation())) {
            ComboboxUtil.setSpouseComboboxOtherSelectedItem(name, pojo.getSpouseId(), pojo.getRelation(), pojo.getName());
        }

        XFInputPane num = new XFInputPane();
        // Serial accepts 1 to 7 digits, and the lookahead rules out a lone "0".
        num.getxFJTextPane().setPat("(?!0$)\\d{1,7}?");
        if (pojo.getSerialNum() != null) {
            num.setText(String.valueOf(pojo.getSerialNum()));
        }

        // Names follow the list.property form, and refreshLayoutTable relies on "stockList.name"
        // to skip the holder combobox.
        num.setName("stockList.serialNum");
        name.setName("stockList.name");
        stockCode.setName("stockList.stockCode");
        stockName.setName("stockList.stockName");
        stockNumber.setName("stockList.quantity");
        oneStockCost.setName("stockList.marketValue");
        //初始化顺序
        rowModel.add(num);
        rowModel.add(name);
        rowModel.add(stockCode);
        rowModel.add(stockName);
        rowModel.add(stockNumber);
        rowModel.add(oneStockCost);

        // The two title rows are the icon row and the header row. r is the current row count, so
        // the new row is appended at the end.
        int titleRowCount = 2;
        int r = table.getDataModel().size();
        int[] weightx = new int[]{7, 15, 13, 23, 13, 24};
        table.setWeightx(weightx);
        // 标题行
        table.setTitleRowCount(titleRowCount);
        //事件触发机制初始化
        initNumberFocusListener(stockNumber, oneStockCost, name, pojo, stockName,stockCode, num);

        table.addRow(r, new XFDefaultRow(rowModel));
        // Every added row must be matched by this one-row shift, or the total and remark would
        // overlap the new row.
        commpentMoveRow(1);
        updateUI();
        // 统一处理样式问题
        Component[] components = getComponents();
        for (Component component : components) {
            refreshLayoutTable(component);
        }
    }

    /**
     * 初始化一行中各组件的事件监听
     */
    private void initNumberFocusListener(XFInputPane quantityLabel, XFInputPane marketValueLabel,
                                         PopupMenuCombobox name, IStockPojo pojo,
                                         XFComboboxFindToStock stockName,
                                         XFComboboxFindToStock stockCode,
                                         XFInputPane num) {
        // 初始化失去焦点事件
        // 持股数量 失去焦点事件
        quantityLabel.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                String number = quantityLabel.getText();
                String marketValueText = marketValueLabel.getText();
                // When the quantity field loses focus, a value equal to zero, including forms such
                // as "0.00", is cleared from both the field and the pojo with an error. Any other
                // value is reformatted and stored.
                if (StringUtils.isNotBlank(number)) {
                    Double numberValue = Double.valueOf(number);
                    if (numberValue == 0) {
                        quantityLabel.setTextEmpty();
                        pojo.setQuantity(null);
                        TipsUtil.warningRedOption("持股数量应大于0");
                    } else {
                        quantityLabel.setText(NumberUtil.decimalFormat("#.##", numberValue));
                        pojo.setQuantity(numberValue);
                        // 前一交易日市值
                        if (StringUtils.isNotBlank(marketValueText)) {
                            Double marketValueNum = Double.valueOf(marketValueText);
                            // As the prompts state, market value is in units of ten thousand yuan,
                            // so it is multiplied by 10000 before dividing by the share count to
                            // get a price per share. For example, 50 with 400 shares gives 500000
                            // / 400 = 1250, which is over 1000, so the user must confirm;
                            // declining clears the quantity.
                            double avg = marketValueNum * 10000 / numberValue;
                            if (avg > 1000) {
                                boolean option = TipsUtil.warningYellowWhyOption("提示", "前一交易日股票（每股）收盘价大于1000元，请核实是否准确?");
                                if(!option){
                                    quantityLabel.setTextEmpty();
                                    pojo.setQuantity(null);
                                }
                            }
                        }
                    }
                }
                // 更新排序号
                updateSerialNum(num, pojo);
            }
        });

        // 前一交易日市值 失去焦点事件
        marketValueLabel.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // CheckInfoUtil.checkPojo runs first and may return a message. If the user accepts
                // it, the returned dataList is passed to CheckInfoUtil.removeList and the handler
                // stops, so the typed value is not stored and the total is not refreshed.
                Map<String, Object> msg = CheckInfoUtil.checkPojo("stockList", pojo);
                if (msg != null) {
                    if (TipsUtil.warningYellowHiOption("提示", msg.get("msg").toString())) {
                        CheckInfoUtil.removeList("stockList", (List) msg.get("dataList"));
                        return;
                    }
                }
                String quantityText = quantityLabel.getText();
                String marketValueText = marketValueLabel.getText();
                if (StringUtils.isNotBlank(marketValueText)) {
                    // The reporting-date reminder appears only while firstTips is true. It shows
                    // the report date in a larger red font between two normal-sized labels.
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
                        JLabel msg3 = new JLabel("<html>，请您确认股票查询日期是否为填报日期前一交易日？ </html>");
                        msg3.setFont(font);
                        // The smaller labels get a top inset equal to the difference in font size,
                        // and all three are anchored south, so their text lines up along the
                        // bottom with the enlarged date.
                        int size = (fontBig.getSize() - font.getSize());
                        msgPanel.add(title, new GridBagConstraints(0, 0, 3, 1, 0, 0, GridBagConstraints.WEST,
                                GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
                        msgPanel.add(msg1, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.SOUTH,
                                GridBagConstraints.VERTICAL, new Insets(size, 0, 0, 0), 0, 0));
                        msgPanel.add(msg2, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.SOUTH,
                                GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
                        msgPanel.add(msg3, new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.SOUTH,
                                GridBagConstraints.VERTICAL, new Insets(size, 0, 0, 0), 0, 0));
                        TipsUtil.warningYellowWaOption("提示", msgPanel);
                        firstTips = false;
                    }
                    Double marketValueNum = Double.valueOf(marketValueText);
                    // Zero is rejected the same way as for quantity: the field and the pojo are
                    // cleared and an error is shown.
                    if (marketValueNum == 0) {
                        marketValueLabel.setTextEmpty();
                        pojo.setMarketValue(null);
                        TipsUtil.warningRedOption("填报前一交易日市值（万元）应大于0");
                    } else {
                        marketValueLabel.setText(NumberUtil.decimalFormat("#.####", marketValueNum));
                        pojo.setMarketValue(marketValueNum);
                        // A value over 100, that is over one million yuan, first asks the user to
                        // confirm the unit; declining clears the value, and accepting moves on to
                        // the per-share check. For 120 with 1000 shares, 1200000 / 1000 = 1200 >
                        // 1000, so a second confirmation follows, and declining that one also
                        // clears the value.
                        if (marketValueNum > 100) {
                            boolean option = TipsUtil.warningYellowWhyOption("提示", "《规定》所列家产情况境内股票“填报前一交易日市值”单位为万元，录入金额大于100万元，请核实是否准确。");
                            if (option) {
                                if (StringUtils.isNotBlank(quantityText)) {
                                    Double quantityNum = Double.valueOf(quantityText);
                                    double avg = marketValueNum * 10000 / quantityNum;
                                    if (avg > 1000) {
                                        boolean flag = TipsUtil.warningYellowWhyOption("提示", "前一交易日股票（每股）收盘价大于1000元，请核实是否准确。");
                                        if (!flag) {
                                            marketValueLabel.setTextEmpty();
                                            pojo.setMarketValue(null);
                                        }
                                    }
                                }
                            } else {
                                marketValueLabel.setTextEmpty();
                                pojo.setMarketValue(null);
                            }
                        } else if (StringUtils.isNotBlank(quantityText)) {
                            Double quantityNum = Double.valueOf(quantityText);
                            double avg = marketValueNum * 10000 / quantityNum;
                            if (avg > 1000) {
                                boolean flag = TipsUtil.warningYellowWhyOption("提示", "前一交易日股票（每股）收盘价大于1000元，请核实是否准确。");
                                if (!flag) {
                                    marketValueLabel.setTextEmpty();
                                    pojo.setMarketValue(null);
                                }
                            }
                        }
                    }
                }

                // The total is refreshed after every outcome here, including a cleared value,
                // because getTotal counts null as zero.
                refreshSum();
                // 更新排序号
                updateSerialNum(num, pojo);
            }
        });

        // 姓名下拉选择事件
        name.addPopupMenuComboboxSelectAction(new PopupMenuComboboxSelectAction() {
            @Override
            public void selected(Item item) {
                if (item == null) {
                    return;
                }
                String code = item.getCode();
                item.getValue();
                String relation = "";
                // For any code other than "11", the item's data is the holder record, whose
                // relation, name and id are copied into the pojo before the duplicate check. "11"
                // is the same value that the free-text name handler below stores in relation and
                // spouseId.
                if (!code.equals("11")) {
                    ISpousePojo data = (ISpousePojo) item.getData();
                    relation = data.getRelation();
                    String text = data.getName();
                    pojo.setRelation(relation);
                    pojo.setName(text);
                    pojo.setSpouseId(data.getId());
                    checkValidData(pojo,stockName ,stockCode,text);
                    repeatValidData(pojo, pojo.getStockCode(), pojo.getStockName());
                }

                updateSerialNum(num, pojo);
                // Finds the table row at this pojo's serial position. If that row's second
                // component is not this combobox, the same holder is applied to that row's
                // combobox.
                int index = Integer.valueOf(num.getText())-1;
                if(!((XFDefaultRow) getDataModel().get(index)).getRowModel().get(1).equals(name)){
                    PopupMenuCombobox jComponent = (PopupMenuCombobox) ((XFDefaultRow) getDataModel().get(index)).getRowModel().get(1);
                    ComboboxUtil.setSpouseComboboxOtherSelectedItem(jComponent, pojo.getSpouseId(), pojo.getRelation(),pojo.getName());
                }
            }
        });
        //其他 失去焦点
        name.getOtherTextPane().getxFJTextPane().setMaxLength(50);
        name.getOtherTextPane().getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // A typed free-text name is stored with relation and spouseId both set to "11".
                String text = name.getOtherTextPane().getxFJTextPane().getText();
                pojo.setName(text);
                pojo.setRelation("11");
                pojo.setSpouseId("11");
                checkValidData(pojo,stockName,stockCode,text);
                updateSerialNum(num, pojo);
            }
        });

        // 股票名称
        stockName.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Only a selection, not a deselection, runs the duplicate check. It compares the
                // selected item's code with the stored codes and passes null as the name, so stock
                // names are not compared. The serial field is refreshed on both kinds of event.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    XFComboboxFindToStock xs = (XFComboboxFindToStock) e.getSource();
                    Item item = (Item) xs.getSelectedItem();
                    if(item != null){
                        repeatValidData(pojo, item.getCode(), null);
                    }
                }
                updateSerialNum(num, pojo);
            }
        });
        stockName.getJtf().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Leaving the typed text of either stock combobox also refreshes the serial field.
                updateSerialNum(num, pojo);
            }
        });
        // 股票代码
        stockCode.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    XFComboboxFindToStock xs = (XFComboboxFindToStock) e.getSource();
                    Item item = (Item) xs.getSelectedItem();
                    if(item != null){
                        repeatValidData(pojo, item.getCode(), null);
                    }
                }
                updateSerialNum(num, pojo);
            }
        });
        stockCode.getJtf().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                updateSerialNum(num, pojo);
            }
        });

        //序号
        num.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Editing the serial number moves the pojo to a new place in the shared list.
                refreshSerialNum(num, pojo);
            }
        });
    }

    /**
     * Moves the pojo to the position typed in its serial field and rebuilds all rows. Nothing
     * happens for a blank field, an unchanged number or an empty list, and 0 is treated as 1.
     */
    private void refreshSerialNum(XFInputPane num, IStockPojo pojo) {
        String text = num.getText();
        if (StringUtils.isEmpty(text))
            return;
        int a = Integer.parseInt(text);
        if (pojo.getSerialNum() != null) {
            if (a == pojo.getSerialNum())
                return;
        }
        if (InputReportPojo.getInstance().getStockList().size() == 0)
            return;

        if (a == 0)
            a = 1;
        //先移出列表，再插入到新位置
        InputReportPojo.getInstance().getStockList().remove(pojo);
        if (a > InputReportPojo.getInstance().getStockList().size())
            a = InputReportPojo.getInstance().getStockList().size();
        else
            a--;
        InputReportPojo.getInstance().getStockList().add(a, pojo);
        // The shared list is refreshed and every row is rebuilt so that all serial fields show the
        // new order.
        InputReportPojo.getInstance().refreshStockList(false);
        resetData();
    }


    /**
     * 更新序号和组件页面显示
     *
     * @param num
     * @param pojo
     */
    public void updateSerialNum(XFInputPane num, IStockPojo pojo) {
        // A pojo with no serial number is given the current list size, for example 4 in a list of
        // four stocks. Otherwise the field is rewritten with the stored serial number, so the
        // field shows the pojo's value and not what was typed.
        if (!DomUtils.objectIsNull(pojo) && pojo.getSerialNum() == null) {
            pojo.setSerialNum(InputReportPojo.getInstance().getStockList().size());
            num.setText(String.valueOf(pojo.getSerialNum()));
        } else if (pojo.getSerialNum() != null && !pojo.getSerialNum().equals(num.getxFJTextPane().getText())) {
            num.setText(String.valueOf(pojo.getSerialNum()));
        }
    }

    private static void checkValidData(IStockPojo pojo,XFComboboxFindToStock stockName,
                                       XFComboboxFindToStock stockCode,String text) {
    }

    /**
     * 重复校验
     *
     * @param pojo
     * @param stockCode
     * @param stockName
     */
    public void repeatValidData(IStockPojo pojo, String stockCode, String stockName) {
        // Warns once for each other stock, that is one with a different id, held by the same
        // non-blank holder name whose code matches the given non-blank code or whose stock name
        // matches the given non-blank name. A blank holder name on this pojo skips the check, and
        // the warning changes no data.
        List<IStockPojo> stockList = InputReportPojo.getInstance().getStockList();
        stockList.stream().forEach(e -> {
            if (!e.getId().equals(pojo.getId()) && StringUtils.isNotBlank(pojo.getName()) && pojo.getName().equals(e.getName())) {
                if ((StringUtils.isNotBlank(stockCode) && stockCode.equals(e.getStockCode())) || (StringUtils.isNotBlank(stockName) && stockName.equals(e.getStockName()))) {
                    TipsUtil.warningYellowWaOption("提示", "已填写相同代码或名称的股票，请确认是否正确填写");
                }
            }
        });
    }

    /**
     * 刷新合计
     */
    public void refreshSum() {
        // Recomputed from the whole shared list each time, not adjusted row by row.
        totalLabel.setText(getTotal());
    }

    /**
     * 获取合计
     *
     * @return
     */
    private static String getTotal() {
        // Sums every stored market value and counts null as zero. Each Double goes through its
        // string form into a BigDecimal, so 12.5 and 0.3 add up to exactly 12.8 before the result
        // is formatted to at most four decimals.
        List<IStockPojo> stockList = InputReportPojo.getInstance().getStockList();
        BigDecimal total = new BigDecimal("0.0");
        if (CollUtil.isNotEmpty(stockList)) {
            for (IStockPojo pojo : stockList) {
                String value = pojo.getMarketValue() == null ? "0.0" : (pojo.getMarketValue() + "");
                total = total.add(new BigDecimal(value));
            }
        }
        return NumberUtil.decimalFormat("#.####", total.doubleValue());
    }

    /**
     * 表格下方组件整体按行移动
     */
    public void commpentMoveRow(int moveInt) {
        // Shifts only the four components below the table. Callers pass +1 after adding a row and
        // the negative row count before removing rows.
        GridBagLayout layout = (GridBagLayout) getLayout();
        commpentGridYChange(layout, totalTitleLabel, moveInt);
        commpentGridYChange(layout, totalPanel, moveInt);
        commpentGridYChange(layout, remarkLabel, moveInt);
        commpentGridYChange(layout, remarkInput, moveInt);
    }

    /**
     * 组件GridY值处理
     *
     * @param layout   当前组件容器的布局管理器对象
     * @param cop
     * @param moveInt
     */
    private void commpentGridYChange(GridBagLayout layout, JComponent cop, int moveInt) {
        // GridBagLayout.getConstraints returns a copy, so the new gridy takes effect only once it
        // is set back.
        GridBagConstraints constraints = layout.getConstraints(cop);
        constraints.gridy += moveInt;
        layout.setConstraints(cop, constraints);
    }

    /**
     * Clears the remark, including its basic-info link, both in the shared model and in the text
     * pane.
     */
    public void clearRemark() {
        IStockRemarkPojo stockRemark = InputReportPojo.getInstance().getStockRemark();
        stockRemark.setRemark("");
        stockRemark.setBasicinfoId("");
        remarkInput.setText("");
    }

    /**
     * @param cop 当前组件
     */
    private void refreshLayoutTable(Component cop) {
        // Delete buttons and holder-name comboboxes keep the constraints the table gave them.
        if ("delButton".equals(cop.getName()) || "stockList.name".equals(cop.getName())) {
            return;
        }
        int size = UIManager.getFont("XFText.Font").getSize();
        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        // 获取组件的位置信息
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;
        // 设置布局管理器layout的列宽与列权重
        layout.columnWidths = new int[]{70, 150, 130, 230, 130, 240};
        layout.columnWeights = new double[]{7, 15, 13, 23, 13, 24};
        // rowHeights starts with twice the font size, adds a zero for each data row and then two
        // more entries. defaultHeights has one more entry than that and gives fallback heights of
        // three or four times the font size.
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();
        rowHeights.add(size * 2);
        defaultHeights.add(size * 3);
        rowWeights.add(0d);
        for (XFrow xFrow : getDataModel()) {
            rowHeights.add(0);
            defaultHeights.add(size * 3);
            rowWeights.add(0d);
        }
        rowHeights.add(size * 3);
        defaultHeights.add(size * 3);
        rowWeights.add(0d);
        rowHeights.add(0);
        defaultHeights.add(size * 4);
        defaultHeights.add(size * 4);
        rowWeights.add(0d);
        //转化为数组
        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();
        //转化为数组
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();
        // 设置组件的对齐方式：
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;
        // 更新组件的preferredSize：
        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                width += layout.columnWidths[i];
            }
        }
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height += layout.rowHeights[i];
            }
        }
        // Input panes, text panes and XFComboboxOther keep a zero height here. Other components
        // whose rows have no fixed height use the fallback heights instead.
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFComboboxOther)) {
            if (height == 0) {
                for (int i = 0; i < heights.length; i++) {
                    if (i >= y && i < y + gridh) {
                        height += heights[i];
                    }
                }
            }
        }
        // Preferred size changes only when both sums are positive, so a component that still has
        // zero height keeps its own size.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        // 应用GridBagConstraints对象：
        layout.setConstraints(cop, gbc);
    }

}
