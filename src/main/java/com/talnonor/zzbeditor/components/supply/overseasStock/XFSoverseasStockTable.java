/*
 * Builds the editable table of foreign stock holdings for the supplementary report, keeping it in
 * step with the list and remark held by the shared InputSupplyReportPojo singleton. The rows shown
 * map one-to-one onto that singleton's stock list: initData and delRow append blank entries to the
 * list so at least three rows stay visible, and addRow builds seven editors per entry, which focus
 * and selection listeners then write back into the entry. Rows sit between two fixed header rows
 * and a remark row. Each add or removal shifts the remark row down or up, and addRow re-sizes
 * every child through refreshLayoutTable. Excel import and template export are offered unless the
 * basic info marks the person as holding no foreign stock.
 */
package com.talnonor.zzbeditor.components.supply.overseasStock;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.NumberUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuComboboxSelectAction;
import com.talnonor.zzbeditor.components.common.countrytree.CountryAreaTree;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelectPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFComboboxOther;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.controller.supply.ImportExcelFileController;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.matterRemark.IMatterRemarkPojo;
import com.talnonor.zzbeditor.entity.input.overseasStock.IOverseasStockPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.listener.common.ComponentSaverUtil;
import com.talnonor.zzbeditor.utils.ChangeEntityUtils;
import com.talnonor.zzbeditor.utils.CheckInfoUtil;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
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

import org.apache.commons.lang3.StringUtils;

/**
 * 境外股票信息模块
 */
public class XFSoverseasStockTable extends JLayeredPane implements XFtableable {


    /**
     * 重置数据
     */
    public void resetData() {
        // Shifts the remark row up by the current row count before the rows are removed.
        // removeRowAll does not move it, so without this step initData would push it further down
        // on each reset, for example from row 5 to row 8 with three rows.
        List<XFrow> dataModel = table.getDataModel();
        this.commpentMoveRow(-dataModel.size());
        table.removeRowAll();
        initData();
    }

    /**
     * Font size of the text style, used as the unit for the row heights in addRow and
     * refreshLayoutTable. For example, a size of 14 gives a 28 pixel first row and 42 pixel
     * default rows.
     */
    private int size = UIManager.getFont("XFText.Font").getSize();

    public void setSelectedIndex(int index) {
        this.table.setSelectedIndex(index);
    }

    public int getSelectedIndex() {
        return this.table.getSelectedIndex();
    }

    public List<XFrow> getDataModel() {
        return this.table.getDataModel();
    }

    private JLayeredPane thisComponent = this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Table delegate bound to the "supplyReport.overseasStockList" path of the singleton. Rows are
     * laid out in this pane, which getJComponentUI returns.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public String getPojoListName() {
            return "supplyReport.overseasStockList";
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public Class getPojoClass() {
            return IOverseasStockPojo.class;
        }

        @Override
        public JComponent getJComponentUI() {
            return XFSoverseasStockTable.this.thisComponent;
        }

        public boolean needAddRow() {
            return false;
        }

        @Override
        public void delRow() {
            // The base deletion runs first. The layout and model fix-ups below run only when
            // isDelStopFlag() reports true afterwards.
            super.delRow();
            if (super.isDelStopFlag()) {
                // 行数变化 删除当前行 补位
                XFSoverseasStockTable.this.commpentMoveRow(-1);
                // Keeps a minimum of three rows. A fresh entry with a new id is appended to the
                // singleton list before addRow, so the new row and the stored list stay the same
                // length.
                if (XFSoverseasStockTable.this.table.getDataModel().size() < 3) {
                    IOverseasStockPojo stockPojo = new IOverseasStockPojo();
                    stockPojo.setId(GuidUtil.get());
                    InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
                    List<IOverseasStockPojo> stockList = instance.getOverseasStockList();
                    stockList.add(stockPojo);
                    ((XFSoverseasStockTable) this.getJComponentUI()).addRow(stockPojo);
                }
                // Tells the left-hand panel that the stock list changed, so it can refresh for
                // "overseasStockList".
                RequiredMsgUtils.refreshSupplyLeftPanel("overseasStockList", 0);
            }
            // The flag is set back to true on every call, so the next deletion starts from the
            // same state whatever the base delRow left it as.
            super.setDelStopFlag(true);
        }
    };
    private JPanel panel1;

    private JLabel exportLabel;

    private JLabel importLabel;
    private XFlabel nameLabel;
    private XFlabel stockCodeLabel;
    private XFlabel stockNameLabel;
    private XFlabel countryLabel;
    private XFlabel stockNumberLabel;
    private XFlabel moneyUnitLabel;
    private XFlabel oneStockCostLabel;
    private XFlabel remarkLabel;
    private XFJTextPane remarkInput;

    /**
     * initComponents must run before initData, because initData fills remarkInput and addRow moves
     * remarkLabel, and both are created there.
     */
    public XFSoverseasStockTable() {
        initComponents();
        initData();
        JFrameApplicationContext.setIcon(exportLabel, "export");
        JFrameApplicationContext.setIcon(importLabel, "import");
        PopupMenuUtil.add(remarkInput);
    }


    @Override
    public void setEnabled(boolean enabled) {
        // Delete buttons are refreshed after the enabled state changes, so their visibility
        // follows it.
        super.setEnabled(enabled);
        table.setDelButtonVisible();
    }

    /**
     * 初始化本页面数据
     */
    private void initData() {
        // Reads the stock list and remark straight from the singleton and edits that list in
        // place. getOverseasStockRemark() must not be null, because its remark is read at the end.
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        List<IOverseasStockPojo> stockList = instance.getOverseasStockList();
        IMatterRemarkPojo overseasStockRemark = instance.getOverseasStockRemark();
        int size = 3;
        int dataSize = stockList.size();
        // 设置空行数
        int loopSize = Math.max(size, dataSize);
        for (int i = 0; i < loopSize; i++) {
            IOverseasStockPojo stockPojo = i < dataSize ? stockList.get(i) : new IOverseasStockPojo();
            // Every entry gets a GUID if it lacks one, including stored entries with a blank id,
            // so each row has an identity before it is bound to editors.
            if (StringUtils.isBlank(stockPojo.getId())) {
                stockPojo.setId(GuidUtil.get());
            }
            if (i >= dataSize) {
                stockList.add(stockPojo);
            }
            addRow(stockPojo);
        }
        // The component name is the property path that ComponentSaverUtil writes the remark text
        // to. The save callback then also sets the matter flag and the basic info id, the latter
        // only when basic info exists.
        remarkInput.setName("supplyReport.overseasStockRemark.remark");
        ComponentSaverUtil.addSaveListener(remarkInput, () -> {
            ChangeEntityUtils.setValue("supplyReport.overseasStockRemark.matterFlag", "OverseasStock");
            InputSupplyReportPojo inputReportPojo = InputSupplyReportPojo.getInstance();
            IBasicinfoPojo basicinfo = inputReportPojo.getBasicinfo();
            if (basicinfo != null) {
                ChangeEntityUtils.setValue("supplyReport.overseasStockRemark.basicinfoId", basicinfo.getId());
            }
        });
        // Starts with no row selected.
        setSelectedIndex(-1);
        remarkInput.setText(overseasStockRemark.getRemark());
    }

    /**
     * Creates the remark editor as an XFJTextPane built with the flag true. It is called first in
     * initComponents so the field exists before it is laid out.
     */
    private void createUIComponents() {
        remarkInput = new XFJTextPane(true);
    }

    private void exportLabelMouseClicked(MouseEvent e) {
        // Export does nothing when the basic info has noOverseasStock set to "1". getBasicinfo()
        // must not be null here.
        if ("1".equals(InputSupplyReportPojo.getInstance().getBasicinfo().getNoOverseasStock())) {
            return;
        }
        try {
            // Suggests a file name ending in a yyyyMMddHHmmss timestamp, then copies the bundled
            // overseasStock.xls template unchanged to the chosen location. A cancelled dialog
            // returns null, and then nothing is copied.
            File file = JFileUtils.selectFileSaveFile("导入模板-国（境）外股票信息" + DateUtils.format(new Date(), "yyyyMMddHHmmss") + ".xls", "导入模板.xls", "xls");
            if (file != null) {
                FileUtil.copyFile(new File(PathUtils.templatesPath + File.separator + "import" + File.separator+"overseasStock.xls"), file);
                // 文件保存
                TipsUtil.greenOption("导出成功");
            }
        } catch (JFileException ex) {
            // A file-selection failure is first shown to the user as a red tip and then rethrown
            // unchecked on the event thread.
            TipsUtil.warningRedOptionTip(ex.getMessage());
            throw new RuntimeException(ex);
        }
    }

    private void importLabelMouseClicked(MouseEvent e) {
        // Uses the same guard as export. Import then needs the user to confirm that the Excel data
        // will replace the existing data.
        if ("1".equals(InputSupplyReportPojo.getInstance().getBasicinfo().getNoOverseasStock())) {
            return;
        }
        if (TipsUtil.warningYellowHiOption("提示", "将以Excel数据为准，其他数据会被清除，请确认")) {
            try {
                File excel = JFileUtils.selectFile("数据包文件（*.xls,*.xlsx）", "xls", "xlsx");
                if (excel != null) {
                    System.out.println(excel.getAbsolutePath());
                    JFrame jFrame = JFrameApplicationContext.getjFrame();
                    // One-element array so the anonymous worker can replace the result map. The
                    // local reference itself stays effectively final. It starts as an empty map so
                    // done() can read it even if importData throws.
                    Map<String, Object>[] map = new Map[]{new HashMap<>()};
                    SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
                        @Override
                        protected Void doInBackground() throws Exception {
                            // Runs on the worker thread, so the loading dialog is shown through
                            // invokeLater. The import itself then runs off the event thread.
                            SwingUtilities.invokeLater(() -> JFrameApplicationContext.showLoadingDialog(jFrame, "导入文件，处理中..."));
                            ImportExcelFileController controller = new ImportExcelFileController();
                            map[0] = controller.importData(excel.getAbsolutePath(), "overseasStock");

                            // The table is rebuilt from the singleton only when the result has no
                            // "error" entry. The reset is queued on the event thread before done()
                            // is called.
                            SwingUtilities.invokeLater(() -> {
                                if (map[0].get("error") == null) {
                                    resetData();
                                }
                            });
                            return null;
                        }

                        @Override
                        protected void done() {
                            SwingUtilities.invokeLater(() -> {
                                // Error messages take priority over info messages. Both are read
                                // as sets of strings.
                                Set<String> sets = map[0].get("error") != null ? (Set<String>) map[0].get("error") : (Set<String>) map[0].get("info");
                                // No message set means importData failed or returned neither key.
                                // get() rethrows a background exception, whose message is shown in
                                // a red tip.
                                if (sets == null) {
                                    JFrameApplicationContext.disposeLoadingDialog(jFrame);
                                    try {
                                        get();
                                    } catch (Exception ex) {
                                        TipsUtil.warningRedOption(ex.getMessage());
                                    }
                                    return;
                                }
                                StringBuffer text = new StringBuffer();
                                for (String str : sets) {
                                    // Each message is split by Tools.splitStr and put on its own
                                    // "<br>" line after the "result" text of the map.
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

    private void initComponents() {
        // createUIComponents must run first so remarkInput exists when it is added at the end of
        // this method.
        createUIComponents();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.overseasStock.overseasStock");
        panel1 = new JPanel();
        exportLabel = new JLabel();
        importLabel = new JLabel();
        nameLabel = new XFlabel();
        stockCodeLabel = new XFlabel();
        stockNameLabel = new XFlabel();
        countryLabel = new XFlabel();
        stockNumberLabel = new XFlabel();
        moneyUnitLabel = new XFlabel();
        oneStockCostLabel = new XFlabel();
        remarkLabel = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};

        //======== panel1 ========
        {
            panel1.setBackground(Color.white);
            panel1.setLayout(new GridBagLayout());
            ((GridBagLayout) panel1.getLayout()).columnWidths = new int[]{225, 0};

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
        // Puts the icon panel above the last two columns, the currency and market value columns.
        add(panel1, new GridBagConstraints(5, 0, 2, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- nameLabel ----
        nameLabel.setText(bundle.getString("XFIoverseasStockTable.nameLabel.text"));
        // The weightx values of the label row, 12, 12, 18, 13, 12, 16, 17, match the weights
        // addRow gives the table, so labels and editors are split the same way.
        add(nameLabel, new GridBagConstraints(0, 1, 1, 1, 12.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- stockCodeLabel ----
        stockCodeLabel.setText(bundle.getString("XFIoverseasStockTable.stockCodeLabel.text"));
        add(stockCodeLabel, new GridBagConstraints(1, 1, 1, 1, 12.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- stockNameLabel ----
        stockNameLabel.setText(bundle.getString("XFIoverseasStockTable.stockNameLabel.text"));
        add(stockNameLabel, new GridBagConstraints(2, 1, 1, 1, 18.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- countryLabel ----
        countryLabel.setText(bundle.getString("XFIoverseasStockTable.countryLabel.text"));
        add(countryLabel, new GridBagConstraints(3, 1, 1, 1, 13.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- stockNumberLabel ----
        stockNumberLabel.setText(bundle.getString("XFIoverseasStockTable.stockNumberLabel.text"));
        add(stockNumberLabel, new GridBagConstraints(4, 1, 1, 1, 12.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- moneyUnitLabel ----
        moneyUnitLabel.setText(bundle.getString("XFIoverseasStockTable.moneyUnitLabel.text"));
        add(moneyUnitLabel, new GridBagConstraints(5, 1, 1, 1, 16.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- oneStockCostLabel ----
        oneStockCostLabel.setText(bundle.getString("XFIoverseasStockTable.oneStockCostLabel.text"));
        add(oneStockCostLabel, new GridBagConstraints(6, 1, 1, 1, 17.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkLabel ----
        remarkLabel.setText(bundle.getString("XFIoverseasStockTable.remarkLabel.text"));
        // Remark label and editor start on row 2, directly below the labels, and the editor spans
        // the remaining six columns. Both move down one row for each data row added.
        add(remarkLabel, new GridBagConstraints(0, 2, 1, 1, 12.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(remarkInput, new GridBagConstraints(1, 2, 6, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }


    /**
     * 添加一行数据
     *
     * @param pojo 行数据
     */
    public void addRow(IOverseasStockPojo pojo) {
        // Editors are added to rowModel in column order: holder name, stock code, stock name,
        // country, quantity, currency, market value. This order must match the header labels and
        // the weightx array below.
        List<JComponent> rowModel = new ArrayList<JComponent>();
        XFInputPane stockCode = new XFInputPane();
        XFInputPane stockName = new XFInputPane();

        XFInputPane stockNumber = new XFInputPane();
        // 持股数量：只能填写0-999999999.99
        stockNumber.getxFJTextPane().setPat("(0|([1-9]\\d{0,8}))(\\.\\d{0,2})?");
        XFInputPane oneStockCost = new XFInputPane();
        // 市值（万）：最多11位整数、4位小数
        oneStockCost.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        // Fixes the market value editor's height at font size × 8 × 0.42, truncated. A size of 14
        // gives 47.04, which becomes 47 pixels, and the preferred width is kept.
        oneStockCost.setPreferredSize(new Dimension(oneStockCost.getPreferredSize().width, Double.valueOf(size * 8 * 0.42).intValue()));

        PopupMenuCombobox name;
        name = ComboboxUtil.createSpouseXFComboboxOtherSupply(true, true, "02");
        name.getOtherTextPane().setPlaceholderText("请填写其他姓名");
        // The holder combobox is pre-selected only when the entry has a spouse id or a relation. A
        // new blank entry has neither and leaves it empty.
        if (!StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getRelation())) {
            ComboboxUtil.setSupplySpouseComboboxOtherSelectedItem(name, pojo.getSpouseId(), pojo.getRelation(), pojo.getName());
        }

        // Builds the currency choices from the cached "currency" system codes, using the code as
        // the stored key and the code name as the shown text.
        List<SysCodePojo> bizhongPojo = ConstantCacheUtils.getSysCodeList("currency");
        List<Item> bizhong = CollUtil.newArrayList();
        bizhongPojo.stream().forEach(t -> {
            Item i = new Item();
            i.setCode(t.getCode());
            i.setValue(t.getCodeName());
            bizhong.add(i);
        });

        XFComboboxFind currency = new XFComboboxFind(bizhong, true);
        TreeAreaSelectPanel nation = new TreeAreaSelectPanel(new CountryAreaTree());
        // The country picker is set up with a CountryAreaTree and created with the arguments 1,
        // true, false.
        nation.getTreeAreaSelect().createCountryTreeAndListener(1, true, false);

        // 添加行的组件
        stockCode.setText(pojo.getProductCode());
        stockName.setText(pojo.getProductName());
        // 代码最大长度限制
        stockCode.getxFJTextPane().setMaxLength(50);
        stockName.getxFJTextPane().setMaxLength(50);
        nation.setText(pojo.getCountry());
        // "#.##" drops trailing zeros. 12.50 shows as "12.5", 3.0 shows as "3", and a null
        // quantity shows as an empty field.
        stockNumber.setText(pojo.getQuantity() != null ? NumberUtil.decimalFormat("#.##", pojo.getQuantity()) : "");
        currency.setSelectItemByCode(pojo.getCurrency());
        oneStockCost.setText(pojo.getMarketValue() != null ? NumberUtil.decimalFormat("#.####", pojo.getMarketValue()) : "");

        // 设置数据保存的组件
        name.setName("supplyReport.overseasStockList.name");
        stockCode.setName("supplyReport.overseasStockList.productCode");
        stockName.setName("supplyReport.overseasStockList.productName");
        nation.setName("supplyReport.overseasStockList.country");
        stockNumber.setName("supplyReport.overseasStockList.quantity");
        currency.setName("supplyReport.overseasStockList.currency");
        oneStockCost.setName("supplyReport.overseasStockList.marketValue");

        rowModel.add(name);
        rowModel.add(stockCode);
        rowModel.add(stockName);
        rowModel.add(nation);
        rowModel.add(stockNumber);
        rowModel.add(currency);
        rowModel.add(oneStockCost);

        int titleRowCount = 2;
        // The current row count is used as the index, so the new row is always appended after the
        // existing rows.
        int r = table.getDataModel().size();
        int[] weightx = new int[]{12, 12, 18, 13, 12, 16, 17};

        table.setWeightx(weightx);
        // Two title rows: the icon panel row and the label row laid out in initComponents.
        table.setTitleRowCount(titleRowCount);

        XFDefaultRow defaultRow = new XFDefaultRow(rowModel);
        // Carries the entry's isSupply value into the row.
        defaultRow.setIsSupply(pojo.getIsSupply());
        table.addRow(r, defaultRow);
        // 监听 失焦动作
        initNumberFocusListener(stockNumber, oneStockCost, stockName, stockCode, pojo, name);

        // Each added row pushes the remark one grid row down. Three rows move it from row 2 to row
        // 5.
        commpentMoveRow(1);
        updateUI();

        Component[] components = getComponents();
        // Recomputes constraints and preferred sizes for every child, because the row count the
        // heights depend on has just changed.
        for (Component component : components) {
            refreshLayoutTable(component);
        }
    }

    private void initNumberFocusListener(XFInputPane stockNumberArea, XFInputPane costArea, XFInputPane stockName, XFInputPane stockCode, IOverseasStockPojo pojo, PopupMenuCombobox name) {
        // 持股数量 失焦
        stockNumberArea.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // An empty field leaves the stored quantity unchanged. Values that parse to zero,
                // such as "0" or "0.00", are rejected: the field is emptied and the quantity set
                // to null.
                String number = stockNumberArea.getText();
                if (StringUtils.isNotBlank(number)) {
                    Double value = Double.valueOf(number);
                    if (value == 0) {
                        TipsUtil.warningRedOption("持股数量应大于0");
                        stockNumberArea.setTextEmpty();
                        pojo.setQuantity(null);
                    } else {
                        String costText = costArea.getText();
                        stockNumberArea.setEmpty();
                        // Re-formats the accepted value with "#.##" after clearing the field, so
                        // "5.10" is shown again as "5.1" before it is stored.
                        stockNumberArea.setText(NumberUtil.decimalFormat("#.##", value));
                        pojo.setQuantity(value);
                        if (StringUtils.isNotBlank(costText)) {
                            Double cost = Double.valueOf(costText);
                            double d = cost * 10000 / value;
                        }

                    }
                }
            }
        });
        // 市值（万） 失焦
        costArea.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Runs the list check for this entry first. If it returns a message and the user
                // confirms, the entries it lists are removed, and the market value is not
                // processed for this focus loss.
                Map<String, Object> msg = CheckInfoUtil.checkPojo("overseasStockList", pojo);
                if (msg != null && TipsUtil.warningYellowHiOption("提示", msg.get("msg").toString())) {
                    CheckInfoUtil.removeList("overseasStockList", (List) msg.get("dataList"));
                    return;
                }
                String number = stockNumberArea.getText();
                String marketValueText = costArea.getText();
                if (StringUtils.isNotBlank(marketValueText)) {
                    Double marketValueNum = Double.valueOf(marketValueText);
                    // As with quantity, a value that parses to zero is cleared and stored as null.
                    // Other values are re-formatted with "#.####" and stored.
                    if (marketValueNum == 0) {
                        TipsUtil.warningRedOption("填报前一交易日市值（万）应大于0");
                        costArea.setTextEmpty();
                        pojo.setMarketValue(null);
                    } else {
                        costArea.setEmpty();
                        costArea.setText(NumberUtil.decimalFormat("#.####", marketValueNum));
                        pojo.setMarketValue(marketValueNum);
                    }
                }
            }
        });

        // 股票名称 失焦
        stockName.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Runs on a new thread and reads the Swing text panes from there. It stops when
                // the stock name or code is blank, or when no holder is selected.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String text = stockName.getxFJTextPane().getText();
                        String codeName = stockCode.getxFJTextPane().getText();
                        if (StringUtils.isAnyBlank(text, codeName)) {
                            return;
                        }
                        if (name.getSelectedItems().size() == 0) {
                            return;
                        }
                        String pojoName = ((ISpousePojo) name.getSelectedItems().get(0).getData()).getName();
                        // For the "其他" holder option, the typed name replaces the name from the
                        // selected spouse entry.
                        if (Objects.equals("其他", name.getSelectedItems().get(0).getValue())) {
                            pojoName = name.getOtherTextPane().getxFJTextPane().getText();
                        }
                        if (StringUtils.isEmpty(text) || StringUtils.isEmpty(pojoName)) {
                            return;
                        }
                        String id = pojo.getId();
                        List<IOverseasStockPojo> stockList = InputSupplyReportPojo.getInstance().getOverseasStockList();
                        for (IOverseasStockPojo stock : stockList) {
                            if (!StringUtils.isEmpty(stock.getProductName())
                                    && !StringUtils.isEmpty(stock.getName())) {
                            }
                        }
                    }
                }).start();
            }
        });
        // 股票代码 失焦
        stockCode.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Same steps as the stock name listener, with the stock code and name checked the
                // other way round.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String text = stockCode.getxFJTextPane().getText();
                        String codeName = stockName.getxFJTextPane().getText();
                        if (StringUtils.isAnyBlank(text, codeName)) {
                            return;
                        }
                        if (name.getSelectedItems().size() == 0) {
                            return;
                        }
                        String pojoName = ((ISpousePojo) name.getSelectedItems().get(0).getData()).getName();
                        if (Objects.equals("其他", name.getSelectedItems().get(0).getValue())) {
                            pojoName = name.getOtherTextPane().getxFJTextPane().getText();
                        }
                        if (StringUtils.isEmpty(text) || StringUtils.isEmpty(pojoName)) {
                            return;
                        }
                        String id = pojo.getId();
                        List<IOverseasStockPojo> stockList = InputSupplyReportPojo.getInstance().getOverseasStockList();
                        for (IOverseasStockPojo stock : stockList) {
                            if (!StringUtils.isEmpty(stock.getProductCode())
                                    && !StringUtils.isEmpty(stock.getName())) {
                            }
                        }
                    }
                }).start();
            }
        });
        name.addPopupMenuComboboxSelectAction(new PopupMenuComboboxSelectAction() {
            @Override
            public void selected(Item item) {
                // Code "11" is the "其他" option, whose name comes from the typed text, so only
                // other codes copy the relation, name and spouse id from the selected ISpousePojo.
                if (item == null) {
                    return;
                }
                String code = item.getCode();
                String value = item.getValue();
                String relation = "";
                // "11" 为"其他"，由输入框失焦处理
                if (!code.equals("11")) {
                    ISpousePojo data = (ISpousePojo) item.getData();
                    relation = data.getRelation();
                    String text = data.getName();
                    pojo.setRelation(relation);
                    pojo.setName(text);
                    pojo.setSpouseId(data.getId());
                    checkValidData(pojo, stockName, stockCode, text);
                }
            }
        });
        // A typed holder name is limited to 50 characters. On focus loss it is stored with "11" as
        // both relation and spouse id, the same code the selection handler reserves for "其他".
        name.getOtherTextPane().getxFJTextPane().setMaxLength(50);
        name.getOtherTextPane().getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                String text = name.getOtherTextPane().getxFJTextPane().getText();
                pojo.setName(text);
                pojo.setRelation("11");
                pojo.setSpouseId("11");
                checkValidData(pojo, stockName, stockCode, text);
            }
        });
    }

    private static void checkValidData(IOverseasStockPojo pojo, XFInputPane stockName, XFInputPane stockCode, String text) {
    }

    /**
     * 移动行数后续位置
     *
     * @param moveInt 移动行数，可正可负
     */
    public void commpentMoveRow(int moveInt) {
        // Only the remark label and editor sit below the data rows, so they are the only
        // components shifted. A negative moveInt moves them up.
        GridBagLayout layout = (GridBagLayout) getLayout();
        commpentGridYChange(layout, remarkLabel, moveInt);
        commpentGridYChange(layout, remarkInput, moveInt);
    }

    private void commpentGridYChange(GridBagLayout layout, JComponent component, int moveInt) {
        // GridBagLayout.getConstraints returns a copy, so the changed gridy only takes effect once
        // it is written back with setConstraints.
        final GridBagConstraints constraints = layout.getConstraints(component);
        constraints.gridy += moveInt;
        layout.setConstraints(component, constraints);
    }

    /**
     * 清空备注
     */
    public void clearRemark() {
        // Clears the stored remark text and its basic info id as well as the shown text, so model
        // and editor stay in step.
        IMatterRemarkPojo stockRemark = InputSupplyReportPojo.getInstance().getOverseasStockRemark();
        stockRemark.setRemark("");
        stockRemark.setBasicinfoId("");
        remarkInput.setText("");
    }

    /**
     * 处理动态grid布局行、列的高度
     *
     * @param cop 需要调整的组件
     */
    private void refreshLayoutTable(Component cop) {
        // Delete buttons keep the constraints the table gives them.
        if ("delButton".equals(cop.getName())) {
            return;
        }
        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        // 当前组件起始x、y
        int x = current.gridx;
        int y = current.gridy;
        // 当前组件起始跨度
        int gridw = current.gridwidth;
        int gridh = current.gridheight;
        // 字体变化时候,组件宽度会改变，以下为根据不同字体设置列宽、行宽
        GridBagConstraints gbc;
        // The big font widens only the quantity column, from 100 to 120 pixels. The other column
        // widths are the same for both font types.
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            // 字体大时,根据字体情况，设置grid布局的列宽
            layout.columnWidths = new int[]{120, 120, 120, 140, 120, 170, 180};
        } else {
            layout.columnWidths = new int[]{120, 120, 120, 140, 100, 170, 180};
        }
        // 列的设置
        layout.columnWeights = new double[]{12, 12, 12, 14, 10, 17, 18};
        // 行的设置
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();
        // 添加第一行 的行高设置
        rowHeights.add(size * 2);
        defaultHeights.add(size * 3);
        rowWeights.add(0d);
        // 会根据 table 变化
        final List<XFrow> dataModel = this.getDataModel();
        // 每一行的行高设置 根据table的高度进行扩展
        for (XFrow xFrow : dataModel) {
            rowHeights.add(0);
            defaultHeights.add(size * 3);
            rowWeights.add(0d);
        }
        rowHeights.add(0);
        defaultHeights.add(size * 3);
        // 备注输入框
        defaultHeights.add(size * 4);
        rowWeights.add(0d);

        // 设置grid布局的行高
        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();

        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();
        // Builds new constraints that keep only position and span. Fill becomes BOTH, anchor
        // CENTER, insets zero and weights zero. Values such as the EAST anchor and the header
        // weightx values set in initComponents are replaced.
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;
        // 设置宽
        int width = 0;
        // Width is the sum of the spanned column widths. For example, the icon panel at column 5
        // spanning 2 gets 170 + 180 = 350.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                width += layout.columnWidths[i];
            }
        }
        // 设置高
        int height = 0;
        // Height comes from rowHeights only, so it is non-zero only for the icon row. With size 14
        // that is 28 pixels.
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height += layout.rowHeights[i];
            }
        }
        // 保证所有组件高度一致，但是输入框内文本换行，与左侧标签不同步，所以输入框组件不设置
        if (!(cop instanceof XFInputPane)
                && !(cop instanceof XFJTextPane)
                && !(cop instanceof XFComboboxOther)
                && !(cop instanceof XFComboboxFind)
                && !(cop instanceof TreeAreaSelectPanel)) {
            // 如果本行没有设置高度 设置默认高度
            if (height == 0) {
                for (int i = 0; i < heights.length; i++) {
                    if (i >= y && i < y + gridh) {
                        height += heights[i];
                    }
                }
            }
        }
        // Preferred size is set only when both sides are positive. Editors below the icon row
        // therefore keep their own preferred size.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        layout.setConstraints(cop, gbc);
    }

}
