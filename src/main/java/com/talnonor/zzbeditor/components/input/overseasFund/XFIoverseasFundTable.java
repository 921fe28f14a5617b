/*
 * Builds a Swing editing panel for the overseas fund entries kept in the InputReportPojo
 * singleton, with an icon row, a header row, one editor row per fund entry and a remark field at
 * the bottom. initData shows at least three rows and appends blank pojos to the shared list as
 * needed. Each addRow builds seven editors, hands them to an XFDefaultTable, moves the remark
 * label and input one grid row down and re-sizes every child. Deleting a row or calling resetData
 * moves the remark back up by the same count, so the remark's gridy has to stay in step with the
 * row count. Export copies an Excel template to a chosen file; import runs a controller in a
 * SwingWorker and rebuilds the rows when it reports no error.
 */
package com.talnonor.zzbeditor.components.input.overseasFund;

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
import com.talnonor.zzbeditor.controller.input.ImportExcelFileController;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.matterRemark.IMatterRemarkPojo;
import com.talnonor.zzbeditor.entity.input.overseasFund.IOverseasFundPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.listener.common.ComponentSaverUtil;
import com.talnonor.zzbeditor.utils.ChangeEntityUtils;
import com.talnonor.zzbeditor.utils.CheckInfoUtil;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.DateUtils;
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
import java.nio.file.StandardCopyOption;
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
 * Selection and the row model are delegated to the inner table, so callers of XFtableable see the
 * table's rows and not this pane's children.
 */
public class XFIoverseasFundTable extends JLayeredPane implements XFtableable {
    /**
     * 重置table的数据
     */
    public void resetData() {
        // Each addRow pushed the remark down one row, so the remark moves up by the current row
        // count before the rows are dropped. initData then pushes it down again once per row.
        // Example: with 5 rows the remark sits at gridy 7; it goes back to 2 and ends at 5 if the
        // list now holds 3 entries.
        List<XFrow> dataModel = table.getDataModel();
        commpentMoveRow(-dataModel.size());
        table.removeRowAll();
        initData();
    }

    /**
     * Font size of the "XFText.Font" UI default, used as the unit for row heights. With size 14
     * the icon row is 28 pixels high, label rows fall back to 42, and the market value editor is
     * 47 (14*8*0.42 = 47.04, truncated).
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
     * Gives the anonymous table subclass a handle to this pane, since inside that subclass "this"
     * means the table.
     */
    private JLayeredPane thisComponent = this;



    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Binds the table to the "overseasFundList" list of IOverseasFundPojo. The name and class must
     * match the list that initData and delRow modify in InputReportPojo.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public String getPojoListName() {
            return "overseasFundList";
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public Class getPojoClass() {
            return IOverseasFundPojo.class;
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }

        /**
         * 由声明周期，自动添加
         */
        @Override
        public boolean needAddRow() {
            // Rows are added only through initData, delRow and this class's addRow, which also
            // move the remark and recompute the layout.
            return false;
        }
        @Override
        public void delRow(){
            // After the base deletion, the stop flag still being true means the deletion went
            // ahead. The remark then moves up one row, and if fewer than three rows remain, a
            // blank pojo with a new GUID is appended to the shared list and shown through the
            // outer addRow, which moves the remark down again. Example: deleting one of three rows
            // leaves two, so one blank row is added back and there are three again.
            super.delRow();
            // 删除未被阻断时，备注组件上移一行
            if (super.isDelStopFlag()){
                commpentMoveRow(-1);
                // 不足3行时，添加一行
                if (table.getDataModel().size() < 3){
                    IOverseasFundPojo pojo = new IOverseasFundPojo();
                    pojo.setId(GuidUtil.get());
                    InputReportPojo instance = InputReportPojo.getInstance();
                    List<IOverseasFundPojo> list = instance.getOverseasFundList();
                    list.add(pojo);
                    ((XFIoverseasFundTable)this.getJComponentUI()).addRow(pojo);
                }
                RequiredMsgUtils.refreshLeftPanel("overseasFundList",0);
            }
            // The flag is set back after every call, so a deletion that was blocked does not block
            // the next one.
            super.setDelStopFlag(true); // 删除阻断标志恢复
        }
    };
    private JPanel panel1;

    /**
     * 导出，导入图标
     */
    private JLabel exportLabel;
    private JLabel importLabel;

    /**
     * Header labels for the seven data columns, placed in grid row 1 with text from the resource
     * bundle; remarkLabel sits in the row below the last data row.
     */
    private XFlabel name;
    private XFlabel productCode;
    private XFlabel productName;
    private XFlabel country;
    private XFlabel quantity;
    private XFlabel currency;
    private XFlabel marketValue;
    private XFlabel remarkLabel;
    /**
     * Created in createUIComponents before the other components, because initComponents adds it to
     * the layout and initData writes into it.
     */
    private XFJTextPane remarkInput;

    /**
     * initComponents has to run before initData, because initData fills remarkInput and addRow
     * moves the remark components that initComponents placed.
     */
    public XFIoverseasFundTable() {
        // 初始化页面，及画布
        initComponents();
        // 初始化table 数据，table 自动添加一行；
        initData();
        JFrameApplicationContext.setIcon(exportLabel,"export");
        JFrameApplicationContext.setIcon(importLabel,"import");
        PopupMenuUtil.add(remarkInput);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The table then recomputes delete button visibility for every row.
        super.setEnabled(enabled);
        table.setDelButtonVisible(); // 每一行处理
    }

    private void initData(){
        // Clears the selection, then shows max(3, list size) rows. An empty list gets three blank
        // pojos appended to the shared model; a list of five shows five rows and gets nothing
        // appended. Any entry without an id gets a GUID before its row is built.
        setSelectedIndex(-1);
        InputReportPojo instance = InputReportPojo.getInstance();
        List<IOverseasFundPojo> list = instance.getOverseasFundList();
        IMatterRemarkPojo overseasFundRemark = instance.getOverseasFundRemark();
        int size = 3;
        int dataSize = list.size();
        int loopSize = Math.max(size,dataSize);
        for (int i = 0;i < loopSize;i ++){
            IOverseasFundPojo pojo = i < dataSize ? list.get(i) : new IOverseasFundPojo();
            if (StringUtils.isBlank(pojo.getId())){
                pojo.setId(GuidUtil.get());
            }
            if (i >= dataSize){
                list.add(pojo);
            }
            this.addRow(pojo);
        }
        // 事项备注处理
        remarkInput.setName("overseasFundRemark.remark");
        // On save, the remark is linked to the current basicinfo id; when there is no basicinfo,
        // the id is left as it was.
        ComponentSaverUtil.addSaveListener(remarkInput, () -> {
            InputReportPojo inputReportPojo = InputReportPojo.getInstance();
            IBasicinfoPojo basicinfo = inputReportPojo.getBasicinfo();
            if (basicinfo != null) {
                // 备注关联basicinfo的id
                ChangeEntityUtils.setValue("overseasFundRemark.basicinfoId", basicinfo.getId());
            }
        });
        // The text is set after the save listener is registered, so the remark shown comes from
        // the model as loaded.
        remarkInput.setText(overseasFundRemark.getRemark());
    }

    /**
     * 自定义组件：可在此处声明，也可在“Form Preview”界面声明
     */
    private void createUIComponents() {
        this.remarkInput = new XFJTextPane(true);
    }

    /**
     * 导出按钮
     * @param e
     */
    private void exportLabelMouseClicked(MouseEvent e) {
        // 无此项判断
        if ("1".equals(InputReportPojo.getInstance().getBasicinfo().getNoOverseasFund())) {
            return ;
        }
        try {
            // The suggested file name ends with a 14-digit timestamp in the pattern
            // yyyyMMddHHmmss.
            File file = JFileUtils.selectFileSaveFile("导入模板-国（境）外基金信息" + DateUtils.format(new Date(), "yyyyMMddHHmmss") + ".xls", "导入模板.xls", "xls");
            if (file != null){
                // Copies the fixed template templatesPath/import/overseasFund.xls to the chosen
                // target; cancelling the dialog gives null and skips the copy.
                FileUtil.copyFile(new File(PathUtils.templatesPath + File.separator +"import" +File.separator + "overseasFund.xls"),file, new StandardCopyOption[0]);
                TipsUtil.greenOption("导出成功");
            }
        } catch (JFileException ex) {
            TipsUtil.warningRedOptionTip(ex.getMessage());
            // The message is shown first, then the exception is rethrown unchecked out of the
            // mouse listener.
            throw  new RuntimeException(ex);
        }
    }

    /**
     * 导入按钮
     * @param e
     */
    private void importLabelMouseClicked(MouseEvent e) {
        // 若无国（境）外基金，则不予导入
        if ("1".equals(InputReportPojo.getInstance().getBasicinfo().getNoOverseasFund())) {
            return ;
        }
        // Import replaces the current data with the Excel content, so nothing happens unless the
        // user confirms.
        if (TipsUtil.warningYellowHiOption("提示", "将以Excel数据为准，其他数据会被清除，请确认")) {
            try {
                File excel = JFileUtils.selectFile("数据包文件（*.xls,*.xlsx）", "xls", "xlsx");
                if (excel != null) {
                    System.out.println(excel.getAbsolutePath());
                    JFrame jFrame = JFrameApplicationContext.getjFrame();
                    // A one-element array lets the worker and its lambdas replace the result map
                    // while the variable itself stays effectively final.
                    final Map<String, Object>[] map = new Map[]{new HashMap<>()};

                    SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
                        @Override
                        protected Void doInBackground() throws Exception {
                            // The loading dialog is queued onto the event thread, because this
                            // method runs on a worker thread.
                            SwingUtilities.invokeLater(() -> JFrameApplicationContext.showLoadingDialog(jFrame, "导入文件，处理中..."));
                            ImportExcelFileController controller = new ImportExcelFileController();
                            // The controller returns a map whose "error", "info" and "result"
                            // entries are read below. Rows are rebuilt only when "error" is
                            // absent. That rebuild is queued before done() runs, so the table is
                            // refreshed before the summary appears.
                            map[0] = controller.importData(excel.getAbsolutePath(), "overseasFund");
                            SwingUtilities.invokeLater(() -> {
                                if (map[0].get("error") == null) {
                                    resetData();
                                }
                            });
                            return null;
                        }

                        @Override
                        protected void done() {
                            // get() rethrows any exception from doInBackground. In that case only
                            // the failure tip is shown; otherwise the error set, or the info set
                            // when there is no error, is joined with <br> after the result text.
                            SwingUtilities.invokeLater(() -> {
                                JFrameApplicationContext.disposeLoadingDialog(jFrame);
                                try {
                                    get();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    TipsUtil.warningRedOption("导入失败");
                                    return;
                                }
                                Set<String> sets = (Set<String>) (map[0].get("error") != null ? map[0].get("error") : map[0].get("info"));
                                StringBuffer text = new StringBuffer();
                                for (String str : sets) {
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
     * Lays out the fixed parts: row 0 holds the export and import icons in columns 5–6, row 1
     * holds the seven header labels in columns 0–6, and row 2 holds the remark label and input.
     * The remark row is later shifted down by one row for each data row.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        createUIComponents();

        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.overseasFund.overseasFund");
        panel1 = new JPanel();
        exportLabel = new JLabel();
        importLabel = new JLabel();
        name = new XFlabel();
        productCode = new XFlabel();
        productName = new XFlabel();
        country = new XFlabel();
        quantity = new XFlabel();
        currency = new XFlabel();
        marketValue = new XFlabel();
        remarkLabel = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 203, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

        //======== panel1 ========
        {
            panel1.setBackground(Color.white);
            panel1.setLayout(new GridBagLayout());
            ((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {247, 0};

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
        // The icon panel spans the last two columns and is anchored east, so the icons sit at the
        // right edge above the currency and market value headers.
        add(panel1, new GridBagConstraints(5, 0, 2, 1, 0.0, 0.0,
            GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- name ----
        name.setText(bundle.getString("XFIoverseasFund.name.text"));
        add(name, new GridBagConstraints(0, 1, 1, 1, 12.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- productCode ----
        productCode.setText(bundle.getString("XFIoverseasFund.productCode.text"));
        add(productCode, new GridBagConstraints(1, 1, 1, 1, 12.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- productName ----
        productName.setText(bundle.getString("XFIoverseasFund.productName.text"));
        add(productName, new GridBagConstraints(2, 1, 1, 1, 18.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- country ----
        country.setText(bundle.getString("XFIoverseasFund.country.text"));
        add(country, new GridBagConstraints(3, 1, 1, 1, 13.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- quantity ----
        quantity.setText(bundle.getString("XFIoverseasFund.quantity.text"));
        add(quantity, new GridBagConstraints(4, 1, 1, 1, 12.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- currency ----
        currency.setText(bundle.getString("XFIoverseasFund.currency.text"));
        add(currency, new GridBagConstraints(5, 1, 1, 1, 16.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- marketValue ----
        marketValue.setText(bundle.getString("XFIoverseasFund.marketValue.text"));
        add(marketValue, new GridBagConstraints(6, 1, 1, 1, 17.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkLabel ----
        remarkLabel.setText(bundle.getString("XFIoverseasFund.remarkLabel.text"));
        add(remarkLabel, new GridBagConstraints(0, 2, 1, 1, 12.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // The remark input spans columns 1–6, so together with its label it covers the full width
        // of the data columns.
        add(remarkInput, new GridBagConstraints(1, 2, 6, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    /**
     * 增加一行，在table
     * @param pojo
     */
    public void addRow(IOverseasFundPojo pojo){
        // Builds one row of seven editors in the column order of the headers, fills them from the
        // pojo and appends the row at the end of the table. Each call moves the remark down one
        // row and recomputes sizes for every child.
        List<JComponent> rowModel = new ArrayList<>();
        // 组件填充值
        XFInputPane productCode = new XFInputPane();
        XFInputPane productName = new XFInputPane();
        XFInputPane quantity = new XFInputPane();
        // The pattern describes either a single 0 or up to nine digits with no leading zero,
        // optionally followed by a point and up to two decimals. For example, "123.45" fits the
        // pattern and "1.234" does not.
        quantity.getxFJTextPane().setPat("(0|([1-9]\\d{0,8}))(\\.\\d{0,2})?");
        XFInputPane marketValue = new XFInputPane();
        // The same shape with up to eleven integer digits and four decimals, e.g.
        // "12345678901.1234".
        marketValue.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        // Keeps the default width and sets the height to font size × 8 × 0.42. Because this editor
        // is an XFInputPane, refreshLayoutTable does not replace this size.
        marketValue.setPreferredSize(new Dimension(marketValue.getPreferredSize().width,Double.valueOf(size * 8 * 0.42).intValue()));
        /**
         * 持有人：配偶，其他，纳税人
         */
        PopupMenuCombobox name = ComboboxUtil.createSpouseXFComboboxOther(true,true,"02");
        name.getOtherTextPane().setPlaceholderText("请填写其他姓名");
        // The holder selection is restored only when a spouse id or relation is stored. A pojo
        // that has just a name shows no selection.
        if (! StringUtils.isAllBlank(pojo.getSpouseId(),pojo.getRelation())){
            ComboboxUtil.setSpouseComboboxOtherSelectedItem(name,pojo.getSpouseId(),pojo.getRelation(),pojo.getName());
        }

        /*
        币种
         */
        List<SysCodePojo> bizhongPojo = ConstantCacheUtils.getSysCodeList("currency");
        List<Item> bizhong = CollUtil.newArrayList();
        bizhongPojo.stream().forEach(t -> {
            Item i = new Item();
            i.setCode(t.getCode());
            i.setValue(t.getCodeName());
            bizhong.add(i);
        });

        // 基金持有人名称 (0)
        name.setName("overseasFundList.name");
        /*
        产品代码 (1)
         */
        productCode.setText(pojo.getProductCode());
        productCode.setName("overseasFundList.productCode");
        //  最大长度：50
        productCode.getxFJTextPane().setMaxLength(50);
        /*
        国（境）外产品名称 (2)
         */
        productName.setText(pojo.getProductName());
        productName.setName("overseasFundList.productName");
        //  最大长度：50
        productName.getxFJTextPane().setMaxLength(50);
        /*
        国别代码 (3)
         */
        TreeAreaSelectPanel country = new TreeAreaSelectPanel(new CountryAreaTree());
        country.getTreeAreaSelect().createCountryTreeAndListener(1,true,false);
        country.setName("overseasFundList.country");
        country.setText(pojo.getCountry());
        /*
        基金份额 (4)
         */
        quantity.setText(pojo.getQuantity() != null ? NumberUtil.decimalFormat("#.##",pojo.getQuantity()) : "");
        quantity.setName("overseasFundList.quantity");
        /*
        币种 (5)
         */
        XFComboboxFind currency = new XFComboboxFind(bizhong,true);
        currency.setSelectItemByCode(pojo.getCurrency());
        currency.setName("overseasFundList.currency");
        /*
        填报前一交易日基金净值（万） (6)
         */
        marketValue.setText(pojo.getMarketValue() != null ? NumberUtil.decimalFormat("#.####",pojo.getMarketValue()) : "");
        marketValue.setName("overseasFundList.marketValue");

        // 装填
        // 基金持有人名称 (0)
        rowModel.add(name);
        // 产品代码 (1)
        rowModel.add(productCode);
        // 国（境）外产品名称 (2)
        rowModel.add(productName);
        // 国别代码 (3)
        rowModel.add(country);
        // 基金份额 (4)
        rowModel.add(quantity);
        // 币种 (5)
        rowModel.add(currency);
        // 填报前一交易日基金净值（万） (6)
        rowModel.add(marketValue);
        // Two title rows (icons and headers) come before the data rows. r is the current row
        // count, so the new row is appended last. The weights are set again on every call.
        int titleRowCount = 2;
        int r = table.getDataModel().size();
        int[] weightx = {12, 12, 18, 13, 12, 28, 5};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);

        table.addRow(r, new XFDefaultRow(rowModel));

        // These listeners write the parsed numbers back into this row's pojo.
        initNumberFocusListener(quantity, marketValue, pojo);

        // 初始化监听：基金持有人名称，产品名称，产品代码
        initRepeatFocusListener(name, productName, productCode, pojo);
        // 为底部的事项备注，挪出一行;
        this.commpentMoveRow(1);

        updateUI();

        // Every child is re-sized, because the row height arrays depend on the number of rows.
        for (Component component : this.getComponents()) {
            refreshLayoutTable(component);
        }

    }

    /**
     * 监听：基金份额，与填报前一日期市值 的填写，数字支持
     * @param quantity
     * @param marketValue
     */
    private void initNumberFocusListener(XFInputPane quantity, XFInputPane marketValue,IOverseasFundPojo pojo) {
        // On leaving the quantity field, blank text leaves the pojo unchanged. A value of zero,
        // such as "0.00", is rejected, cleared and stored as null. Any other value is reformatted
        // and stored, e.g. "12.50" becomes text "12.5" and value 12.5.
        quantity.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                String quantityText = quantity.getxFJTextPane().getText();
                String marketValueText = marketValue.getxFJTextPane().getText();
                if (StringUtils.isNotBlank(quantityText)){
                    Double quantityNum = Double.valueOf(quantityText);
                    if (quantityNum == 0d){
                        TipsUtil.warningRedOption("基金份额应大于0");
                        quantity.setTextEmpty();
                        pojo.setQuantity(null);
                    }else {
                        quantity.setEmpty();
                        quantity.setText(NumberUtil.decimalFormat("#.##" ,quantityNum ));
                        pojo.setQuantity(quantityNum);
                    }
                }
            }
        });
        marketValue.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {

                // Before the value is parsed, the whole list is checked. If the check returns a
                // message and the user confirms, the listed entries are removed and the typed
                // value is not parsed or stored.
                Map<String, Object> msg = CheckInfoUtil.checkPojo("overseasFundList", pojo);
                if (msg != null) {
                    if (TipsUtil.warningYellowHiOption("提示", msg.get("msg").toString())) {
                        CheckInfoUtil.removeList("overseasFundList", (List) msg.get("dataList"));
                        return;
                    }
                }

                String quantityText = quantity.getxFJTextPane().getText();
                String marketValueText = marketValue.getxFJTextPane().getText();
                // Handled like the quantity, but with four decimals: zero is rejected and cleared,
                // and other values are stored after "#.####" formatting.
                if (StringUtils.isNotBlank(marketValueText)){
                    Double marketValueNum = Double.valueOf(marketValueText);
                    if (marketValueNum == 0d){
                        TipsUtil.warningRedOption("填报前一交易日净值（万）应大于0");
                        marketValue.setTextEmpty();
                        pojo.setMarketValue(null);
                    }else {
                        marketValue.setEmpty();
                        marketValue.setText(NumberUtil.decimalFormat("#.####" ,marketValueNum ));
                        pojo.setMarketValue(marketValueNum);
                    }
                }
            }
        });
    }
    /**
     * 持有人名称、其他姓名、产品名称、产品代码添加监听，将持有人信息写入pojo
     *
     * @param name
     * @param productName
     * @param productCode
     */
    private void initRepeatFocusListener(PopupMenuCombobox name, XFInputPane productName, XFInputPane productCode,IOverseasFundPojo pojo) {
        // A null item is ignored, and code "11" leaves the holder to the free-text field below.
        // For other items, relation, name and spouse id are copied from the item's ISpousePojo.
        // They are set before the checks that follow, so they are stored even when product name
        // and code are empty.
        name.addPopupMenuComboboxSelectAction(new PopupMenuComboboxSelectAction() {
            @Override
            public void selected(Item item) {
                if (item == null){
                    return;
                }
                /**
                 * 组件值变化时
                 * 国（境）外基金持有人名称，姓名 关系，赋值
                 */
                String code = item.getCode();
                String value = item.getValue();
                // 选择其他（code = 11）时，由其他文本框填写持有人数据
                if (code.equals("11")){
                    return;
                }
                ISpousePojo data = (ISpousePojo)item.getData();
                String relation = data.getRelation();
                String nameText = data.getName();
                pojo.setRelation(relation);
                pojo.setName(nameText);
                pojo.setSpouseId(data.getId());
                String id = pojo.getId();

                String pojoProductName = pojo.getProductName();
                String pojoProductCode = pojo.getProductCode();
                // 两者都为空，则表示，没有针对核查项
                if (StringUtils.isEmpty(pojoProductName) && StringUtils.isEmpty(pojoProductCode)){
                    return ;
                }
                // 无填写姓名，不做验证
                if (StringUtils.isEmpty(nameText)){
                    return ;
                }

                // Walks the shared fund list, passing over entries whose product name and code are
                // both empty or whose holder name is empty.
                List<IOverseasFundPojo> fundList = InputReportPojo.getInstance().getOverseasFundList();
                for (IOverseasFundPojo fund : fundList) {
                    // 当一项 产品名称与编码 两者都不填时，则略过
                    if ((StringUtils.isEmpty(fund.getProductName())  && StringUtils.isEmpty(fund.getProductCode())) ||
                            (StringUtils.isEmpty(fund.getName()))){
                        continue;
                    }
                }

            }
        });
        // 最大长度 50
        name.getOtherTextPane().getxFJTextPane().setMaxLength(50);
        // 其他姓名输入完成时，写入持有人数据
        name.getOtherTextPane().getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                String nameText = name.getOtherTextPane().getxFJTextPane().getText();
                pojo.setName(nameText);
                pojo.setRelation("11");
                pojo.setSpouseId("11");
                String id = pojo.getId();

                String pojoProductName = pojo.getProductName();
                String pojoProductCode = pojo.getProductCode();
                // 两者都为空，则表示，没有针对核查项
                if (StringUtils.isEmpty(pojoProductName) && StringUtils.isEmpty(pojoProductCode)){
                    return ;
                }
                // 无填写姓名，不做验证
                if (StringUtils.isEmpty(nameText)){
                    return ;
                }

                List<IOverseasFundPojo> fundList = InputReportPojo.getInstance().getOverseasFundList();
                for (IOverseasFundPojo fund : fundList) {
                    // 当一项 产品名称与编码 两者都不填时，则略过
                    if ((StringUtils.isEmpty(fund.getProductName())  && StringUtils.isEmpty(fund.getProductCode())) ||
                            (StringUtils.isEmpty(fund.getName()))){
                        continue;
                    }
                }
            }
        });
        // Runs on a new thread. It returns when no holder is selected; otherwise it takes the
        // holder name from the selected spouse data, or from the free-text field when the selected
        // value is "其他". It stops when the product name or holder name is empty.
        productName.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String text = productName.getText();

                        if (name.getSelectedItems().size() == 0){
                            return ;
                        }

                        String pojoName = ((ISpousePojo)(name.getSelectedItems().get(0)).getData()).getName();
                        // 选择其他时，名称取自其他文本框中的文本
                        if (Objects.equals("其他",name.getSelectedItems().get(0).getValue())){
                            pojoName = name.getOtherTextPane().getxFJTextPane().getText();
                        }
                        if (StringUtils.isEmpty(text) || StringUtils.isEmpty(pojoName)){
                            return ;
                        }
                        String id = pojo.getId();
                        List<IOverseasFundPojo> fundList = InputReportPojo.getInstance().getOverseasFundList();
                        for (IOverseasFundPojo fund : fundList) {
                            // Skips entries that have no product name or no holder name.
                            if (StringUtils.isEmpty(fund.getProductName())  || StringUtils.isEmpty(fund.getName())){
                                continue;
                            }
                        }
                    }
                }).start();
            }
        });
        // Same flow as the product name listener, keyed on the product code.
        productCode.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String text = productCode.getText();

                        if (name.getSelectedItems().size() == 0){
                            return ;
                        }

                        String pojoName = ((ISpousePojo)(name.getSelectedItems().get(0)).getData()).getName();
                        // 选择其他时，名称取自其他文本框中的文本
                        if (Objects.equals("其他",name.getSelectedItems().get(0).getValue())){
                            pojoName = name.getOtherTextPane().getxFJTextPane().getText();
                        }
                        if (StringUtils.isEmpty(text) || StringUtils.isEmpty(pojoName)){
                            return ;
                        }
                        String id = pojo.getId();
                        List<IOverseasFundPojo> fundList = InputReportPojo.getInstance().getOverseasFundList();
                        for (IOverseasFundPojo fund : fundList) {
                            // Skips entries that have no product code or no holder name.
                            if (StringUtils.isEmpty(fund.getProductCode()) || StringUtils.isEmpty(fund.getName())){
                                continue;
                            }
                        }
                    }
                }).start();
            }
        });

    }
    /**
     * 移动行
     * @param moveInt
     */
     public void commpentMoveRow(int moveInt) {
        // 通过的组件换行后的位置重排
        GridBagLayout layout = (GridBagLayout)this.getLayout();

         // Shifts the remark label and input by moveInt grid rows: positive moves them down,
         // negative moves them up. Callers pass +1 per added row, −1 per deleted row and minus the
         // row count on reset.
         commpentGridYChange(layout,remarkLabel,moveInt);
         commpentGridYChange(layout,remarkInput,moveInt);
    }

    /**
     * 改变组件所在的行
     * @param layout
     * @param component
     * @param moveInt
     */
    private  void commpentGridYChange(GridBagLayout layout,JComponent component,int moveInt){
        // GridBagLayout returns a copy of the constraints, so the changed gridy only takes effect
        // once it is set back.
        GridBagConstraints constraints = layout.getConstraints(component);
        constraints.gridy = constraints.gridy + moveInt;
        layout.setConstraints(component, constraints);
    }

    /**
     * 清除备注
     */
    public void clearRemark() {
        // Clears both the remark text and its basicinfo link in the model, along with the text
        // shown in the input.
        IMatterRemarkPojo overseasFundRemark = InputReportPojo.getInstance().getOverseasFundRemark();
        overseasFundRemark.setRemark("");
        overseasFundRemark.setBasicinfoId("");
        remarkInput.setText("");
    }

    /**
     * 更改table位置
     *
     * @param cop
     */
    private void refreshLayoutTable(Component cop) {
        // 删除按钮位置的排版
        if ("delButton".equals(cop.getName())) {
            return ;
        }
        GridBagLayout layout = (GridBagLayout) this.getLayout();
        GridBagConstraints current = layout.getConstraints(cop);

        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;

        // Fixed column widths total 950 pixels. They and the weights are reassigned on every call.
        layout.columnWidths = new int[]{120, 110, 110, 130, 110, 180, 190};
        layout.columnWeights = new double[]{12, 11, 11, 13, 11, 18, 19};
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();

        // One icon row of size*2, then 0 for each data row and a trailing 0; the fallback list has
        // size*3 for each of those entries plus a final size*4. Example with 3 rows and size 14:
        // rowHeights [28,0,0,0,0] and fallbacks [42,42,42,42,42,56].
        rowHeights.add(size * 2);
        defaultHeights.add(size * 3);
        rowWeights.add(0d);
        for (XFrow xFrow : this.getDataModel()) {
            rowHeights.add(0);
            defaultHeights.add(size * 3);
            rowWeights.add(0d);
        }
        rowHeights.add(0);
        defaultHeights.add(size * 3);
        defaultHeights.add(size * 4);

        rowWeights.add(0d);
        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;
        // Width is the sum of the columns the component spans. For the remark input (x=1, width 6)
        // this is 110+110+130+110+180+190 = 830.
        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                width += layout.columnWidths[i];
            }
        }
        // Only row 0 has a nonzero height, so only the icon panel gets a height here (28 with size
        // 14).
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height += layout.rowHeights[i];
            }
        }

        // Labels and other components that are not editors fall back to the default heights by
        // gridy. For example, a header label at gridy 1 gets 42, and with 3 rows the remark label
        // at gridy 5 gets 56. A gridy beyond the fallback list leaves the height at 0.
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFComboboxOther) && !(cop instanceof XFComboboxFind) && !(cop instanceof TreeAreaSelectPanel)
                && height == 0) {
            for (int i = 0; i < heights.length; i++) {
                if (i >= y && i < y + gridh) {
                    height += heights[i];
                }
            }
        }
        // The preferred size is set only when both sums are positive, so editors in data rows keep
        // their own sizes.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }

        // The new constraints keep position and span but reset fill, anchor and insets and use
        // zero weights, replacing values such as the 12.0 weightx set in initComponents.
        layout.setConstraints(cop, gbc);
    }

}
