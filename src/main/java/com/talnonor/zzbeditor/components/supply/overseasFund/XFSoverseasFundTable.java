/*
 * Builds a Swing editing pane for the overseas fund section of a supply report: a header strip
 * with export and import icons, seven column labels, one editable row per IOverseasFundPojo in the
 * shared InputSupplyReportPojo list (at least three), and a remark label and input below the rows.
 * The inner XFDefaultTable holds the rows, while this pane owns the GridBagLayout. Each addRow or
 * delete shifts the remark pair by gridy through commpentMoveRow, and addRow re-runs
 * refreshLayoutTable over every child. Focus and selection listeners copy edited values straight
 * into the row's pojo. Import runs the Excel controller on a SwingWorker and then rebuilds all
 * rows through resetData.
 */
package com.talnonor.zzbeditor.components.supply.overseasFund;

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

public class XFSoverseasFundTable  extends JLayeredPane  implements XFtableable {
    /**
     * Rebuilds every row from the shared model. The remark pair is moved up by the current row
     * count before removeRowAll, because the count is read from the data model and would be zero
     * afterwards. Example: with 4 rows the remark moves from gridy 6 to 2, and initData's addRow
     * calls push it back down once per new row.
     */
    public void resetData() {
        List<XFrow> dataModel = table.getDataModel();
        commpentMoveRow(-dataModel.size());
        table.removeRowAll();
        initData();
    }

    /**
     * Font size of the XFText.Font UI key, read once at construction. It is the unit for every row
     * height below, for example 14 gives a title row of 28 and default rows of 42.
     */
    private int size = UIManager.getFont("XFText.Font").getSize();

    @Override
    public void setSelectedIndex(int index) {
        this.table.setSelectedIndex(index);
    }
    @Override
    public int getSelectedIndex() {
        return this.table.getSelectedIndex();
    }

    @Override
    public List<XFrow> getDataModel() {
        return this.table.getDataModel();
    }

    /**
     * Outer pane captured so the anonymous table below can return it from getJComponentUI, and
     * delRow can cast it back to call addRow.
     */
    private JLayeredPane thisComponent = this;
    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Row container bound to the overseasFundList property of the supply report. It does not add
     * rows itself (needAddRow is false), since addRow on this pane builds them.
     */
    private XFDefaultTable table = new XFDefaultTable(){
        @Override
        public String getPojoListName() {
            return "supplyReport.overseasFundList";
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

        @Override
        public boolean needAddRow() {
            return false;
        }

        // Runs the base delete first. When the base class leaves the delete flag set, the
        // follow-up runs: the remark is shifted up one row, and a fresh pojo with a new id is
        // appended to both the model list and the UI if fewer than three rows remain.
        @Override
        public void delRow() {
            super.delRow();
            if (super.isDelStopFlag()){
                commpentMoveRow(-1);
                if (table.getDataModel().size() < 3){
                    IOverseasFundPojo pojo = new IOverseasFundPojo();
                    pojo.setId(GuidUtil.get());
                    InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
                    List<IOverseasFundPojo> list = instance.getOverseasFundList();
                    list.add(pojo);
                    XFSoverseasFundTable jComponentUI = (XFSoverseasFundTable)getJComponentUI();
                    jComponentUI.addRow(pojo);
                }
                //刷新左侧
                RequiredMsgUtils.refreshSupplyLeftPanel("overseasFundList",0);
            }
            // The flag is set back to true after each call, so the next delete is judged only by
            // what super.delRow decides then.
            super.setDelStopFlag(true);
        }
    };

    private JPanel panel1;
    private JLabel exportLabel;
    private JLabel importLabel;
    private XFlabel name;
    private XFlabel productCode;
    private XFlabel productName;
    private XFlabel country;
    private XFlabel quantity;
    private XFlabel currency;
    private XFlabel marketValue;
    private XFlabel remarkLabel;
    private XFJTextPane remarkInput;

    /**
     * initComponents must run before initData, because initData calls addRow, which moves
     * remarkLabel and remarkInput and names remarkInput.
     */
    public XFSoverseasFundTable() {
        initComponents();
        initData();

        JFrameApplicationContext.setIcon(exportLabel,"export");
        JFrameApplicationContext.setIcon(importLabel,"import");
        /**
         * 弹出菜单
         */
        PopupMenuUtil.add(remarkInput);
    }

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        // Refreshes the table's delete button visibility after the enabled state changes.
        table.setDelButtonVisible();
    }

    /**
     * 初始化数据
     */
    private void initData(){
        // Clears any selection before rows are added, which matters when called again from
        // resetData.
        setSelectedIndex(-1);
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        List<IOverseasFundPojo> list = instance.getOverseasFundList();
        IMatterRemarkPojo overseasFundRemark = instance.getOverseasFundRemark();

        // This local is the minimum number of rows shown and shadows the font-size field.
        int size = 3;
        int dataSize = list.size();
        // Pads the list up to three entries. Example: a list with 1 entry shows that pojo plus two
        // new ones, both appended to the shared list so row index and list index stay aligned. A
        // list with 5 entries shows 5 rows.
        int loopSize = Math.max(size , dataSize);
        for (int i =0;i<loopSize;i++){
            IOverseasFundPojo pojo = i < dataSize ? list.get(i) : new IOverseasFundPojo();
            // Any pojo without an id, whether loaded or new, gets a generated one.
            if(StringUtils.isBlank(pojo.getId())){
                pojo.setId(GuidUtil.get());
            }

            if (i >= dataSize){
                list.add(pojo);
            }
            addRow(pojo);
        }

        //设置保存
        remarkInput.setName("supplyReport.overseasFundRemark.remark");
        // After the remark is saved, the callback also writes the current basicinfo id into the
        // remark entity, and skips this when there is no basicinfo.
        ComponentSaverUtil.addSaveListener(remarkInput,()->{
            InputSupplyReportPojo inputReportPojo = InputSupplyReportPojo.getInstance();
            IBasicinfoPojo basicinfo = inputReportPojo.getBasicinfo();
            if (basicinfo != null){
                ChangeEntityUtils.setValue("supplyReport.overseasFundRemark.basicinfoId",basicinfo.getId());
            }
        });
        remarkInput.setText(overseasFundRemark.getRemark());

    }

    /**
     * Creates remarkInput before initComponents places it, since it is built with a constructor
     * flag rather than the default constructor.
     */
    private void createUIComponents() {
        remarkInput = new XFJTextPane(true);
    }
    /**
     * 导出按钮
     * @param e e
     */
    private void exportLabelMouseClicked(MouseEvent e) {
        // A basicinfo flag of "1" marks the report as having no overseas fund info, so the click
        // is ignored.
        if ("1".equals(InputSupplyReportPojo.getInstance().getBasicinfo().getNoOverseasFund())){ // 无境外基金信息，不能导出
            return;
        }

        try {
            // Asks for a save target whose suggested name carries a yyyyMMddHHmmss timestamp. A
            // null result means the dialog was dismissed and nothing is copied.
            File file = JFileUtils.selectFileSaveFile(
                    "导入模板-国（境）外基金信息"+ DateUtils.format(new Date(), "yyyyMMddHHmmss") +".xls"
                    ,"导入模板.xls"
                    ,"xls");
            if(file != null){
                // Copies the bundled overseasFund.xls template from the templates directory to the
                // chosen file unchanged.
                FileUtil.copyFile(new File(PathUtils.templatesPath+ File.separator
                        +"import" + File.separator+"overseasFund.xls"),file);
                TipsUtil.greenOption("导出成功");
            }
        } catch (JFileException ex) {
            TipsUtil.warningRedOptionTip(ex.getMessage());
            throw new RuntimeException(ex);
        }
    }

    /**
     * 导入按钮
     * @param e e
     */
    private void importLabelMouseClicked(MouseEvent e) {
       if ("1".equals(InputSupplyReportPojo.getInstance().getBasicinfo().getNoOverseasFund())){ // 无境外基金信息，不能导入
            return;
        }

        // Import goes ahead only after the user confirms that the Excel data will replace the
        // existing rows.
        if(TipsUtil.warningYellowHiOption("提示","将以Excel数据为准，其他数据会被清除，请确认")){
            try {
                File excel = JFileUtils.selectFile("数据包文件（*.xls,*.xlsx）", "xls","xlsx");
                if (excel != null) {
                    System.out.println(excel.getAbsolutePath());
                    //显示异步等待组件
                    JFrame jFrame = JFrameApplicationContext.getjFrame();
                    // The one-element array lets the worker's lambdas swap in the controller's
                    // result map. Until importData returns, it holds an empty HashMap, so done can
                    // still record a failure message in it.
                    Map<String, Object>[] map = new Map[]{
                            new HashMap<String, Object>()
                    };
                    SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
                        @Override
                        protected Void doInBackground() throws Exception {
                            //显示组件
                            SwingUtilities.invokeLater(() -> {
                                JFrameApplicationContext.showLoadingDialog(jFrame, "导入文件，处理中...");
                            });
                            //导入数据
                            ImportExcelFileController controller = new ImportExcelFileController();
                            map[0] = controller.importData(excel.getAbsolutePath(), "overseasFund");

                            //主线程调用刷新
                            SwingUtilities.invokeLater(() -> {
                                if (map[0].get("error") == null){
                                    //刷新折叠列表
                                    resetData();
                                }
                            });
                            return null;
                        }

                        @Override
                        protected void done() {
                            try {
                                get();
                            } catch (Exception ex) {
                                Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                                map[0].put("result", "导入失败：" + cause.getMessage());
                            }
                            SwingUtilities.invokeLater(() -> {
                                // Error messages take precedence over info messages. Each message
                                // is run through Tools.splitStr and joined with <br>, after the
                                // result text.
                                Set<String> sets;
                                if (map[0].get("error")!=null){
                                    sets=  (Set<String>) map[0].get("error");
                                }else {
                                    sets=  (Set<String>) map[0].get("info");
                                }
                                StringBuffer text = new StringBuffer();
                                if (sets != null) {
                                    for (String str : sets) {
                                        text.append("<br>").append(Tools.splitStr(str));
                                    }
                                }
                                JFrameApplicationContext.disposeLoadingDialog(jFrame);
                                TipsUtil.warningYellowWaOption("提示",  map[0].get("result") + text.toString());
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
        createUIComponents();
        // Column labels come from the overseasFund resource bundle.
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
        // The export and import icons sit in the top row, spanning the last two columns and
        // anchored to the right.
        add(panel1, new GridBagConstraints(5, 0, 2, 1, 0.0, 0.0,
            GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- name ----
        name.setText(bundle.getString("XFIoverseasFund.name.text"));
        // Header labels fill row 1, one per column 0 to 6, in the same order as the components in
        // addRow's rowModel.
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
        // The remark pair starts at gridy 2, directly under the header. Each addRow moves it down
        // by one.
        add(remarkLabel, new GridBagConstraints(0, 2, 1, 1, 12.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(remarkInput, new GridBagConstraints(1, 2, 6, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * 添加一行
     * @param pojo
     */
    public void addRow(IOverseasFundPojo pojo){
        // Builds the seven editors of one row in column order: name, product code, product name,
        // country, quantity, currency, market value.
        List<JComponent> rowModel = new ArrayList<>();

        XFInputPane productCode = new XFInputPane();
        XFInputPane productName = new XFInputPane();

        XFInputPane quantity = new XFInputPane();
        // Quantity allows 0 or up to nine digits without a leading zero, with an optional dot and
        // at most two decimals. For example 123.45 matches, while 0123 does not.
        quantity.getxFJTextPane().setPat("(0|([1-9]\\d{0,8}))(\\.\\d{0,2})?");
        XFInputPane marketValue = new XFInputPane();
        // Market value allows up to eleven integer digits and four decimals under the same
        // leading-zero rule.
        marketValue.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        //市场价值调整为两行显示
        marketValue.setPreferredSize(new Dimension(marketValue.getPreferredSize().width, Double.valueOf(size  * 8 * 0.42).intValue()));

        PopupMenuCombobox name = ComboboxUtil.createSpouseXFComboboxOtherSupply(true,true,"02");
        name.getOtherTextPane().setPlaceholderText("请填写其他姓名");

        // The name combobox is preselected only when the pojo has a spouse id or a relation.
        // Otherwise it starts empty.
        if (!StringUtils.isAllBlank(pojo.getSpouseId(),pojo.getRelation())){
            ComboboxUtil.setSupplySpouseComboboxOtherSelectedItem(name, pojo.getSpouseId(),pojo.getRelation(),pojo.getName());
        }
        // Currency choices come from the cached currency system code list, mapping each code to
        // Item.code and its code name to Item.value.
        List<SysCodePojo> bizhongPojo = ConstantCacheUtils.getSysCodeList("currency");
        List<Item> bizhong = CollUtil.newArrayList();
        bizhongPojo.stream().forEach(t->{
            Item i = new Item();
            i.setCode(t.getCode());
            i.setValue(t.getCodeName());
            bizhong.add(i);
        });

        // Each editor is named with the table's list path plus the pojo field it edits.
        name.setName("supplyReport.overseasFundList.name");
        productCode.setText(pojo.getProductCode());
        productCode.setName("supplyReport.overseasFundList.productCode");
        productCode.getxFJTextPane().setMaxLength(50);

        productName.setText(pojo.getProductName());
        productName.setName("supplyReport.overseasFundList.productName");
        productName.getxFJTextPane().setMaxLength(50);
        TreeAreaSelectPanel country = new TreeAreaSelectPanel(new CountryAreaTree());
        country.getTreeAreaSelect().createCountryTreeAndListener(1, true, false);
        country.setName("supplyReport.overseasFundList.country");
        country.setText( pojo.getCountry());

        // Stored numbers are shown trimmed by the formats #.## and #.####, so 12.50 shows as 12.5.
        // A null value shows as empty text.
        quantity.setText(pojo.getQuantity() != null? NumberUtil.decimalFormat("#.##", pojo.getQuantity()):"");
        quantity.setName("supplyReport.overseasFundList.quantity");

        XFComboboxFind currency=new XFComboboxFind(bizhong,true);
        currency.setSelectItemByCode(pojo.getCurrency());
        currency.setName("supplyReport.overseasFundList.currency");
        marketValue.setText(pojo.getMarketValue()!= null ? NumberUtil.decimalFormat("#.####", pojo.getMarketValue()):"");
        marketValue.setName("supplyReport.overseasFundList.marketValue");

        rowModel.add(name);
        rowModel .add(productCode);
        rowModel.add(productName);
        rowModel.add(country);
        rowModel.add(quantity);
        rowModel.add(currency);
        rowModel.add(marketValue);

        int titleRowCount = 2;
        // The row index is the current row count, so the new row is appended after the existing
        // ones.
        int r = table.getDataModel().size();
        // Seven weights, one per component in rowModel.
        int[] weightx={12,12,18,13,12,28,5};
        table.setWeightx(weightx);

        table.setTitleRowCount(titleRowCount);
        XFDefaultRow defaultRow=new XFDefaultRow(rowModel);
        defaultRow.setIsSupply(pojo.getIsSupply());
        table.addRow(r, defaultRow);

        //数值失焦修改值
        initNumberFocusListener(quantity, marketValue, pojo);

        //收集重复数据失焦轮询
        initRepeatFocusListener(name, productName,productCode, pojo);
        // Each new row pushes the remark label and input down one grid row.
        commpentMoveRow(1);
        //刷新界面
        updateUI();
        // Reapplies sizes and constraints to every child, including the header and remark, since
        // the row count changed.
        for(Component component:getComponents()){
            refreshLayoutTable(component);
        }
    }

    /**
     * 数值失焦
     * @param quantity quantity
     * @param marketValue marketValue
     * @param pojo pojo
     */
    private void initNumberFocusListener(XFInputPane quantity,XFInputPane marketValue,IOverseasFundPojo pojo){
        quantity.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                String quantityText = quantity.getxFJTextPane().getText();
                String marketValueText = marketValue.getxFJTextPane().getText();

                // Blank text leaves the pojo's quantity unchanged. Parsing relies on the input
                // pattern having limited the text to digits and one dot.
                if (StringUtils.isNotBlank(quantityText)){
                    Double quantityNum = Double.valueOf(quantityText);
                    // Zero is rejected with a warning and clears both the field and the pojo
                    // value. Any other value is reformatted, so 3.10 becomes 3.1 and is stored as
                    // 3.1.
                    if (quantityNum == 0){
                        TipsUtil.warningRedOption("基金份额应大于0");
                        quantity.setTextEmpty();
                        pojo.setQuantity(null);
                    }else {
                        quantity.setEmpty();
                        quantity.setText(NumberUtil.decimalFormat("#.##", quantityNum));
                        pojo.setQuantity(quantityNum);
                    }

                }

            }
        });

        marketValue.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {

                //验证弹框
                Map<String, Object> msg = CheckInfoUtil.checkPojo("overseasFundList", pojo);
                if (msg != null) {
                    boolean b = TipsUtil.warningYellowHiOption("提示", msg.get("msg").toString());
                    if (b) {
                        //移除有问题的数据
                        CheckInfoUtil.removeList("overseasFundList", (List) msg.get("dataList"));
                        return;
                    }
                }

                String quantityText = quantity.getxFJTextPane().getText();
                String marketValueText = marketValue.getxFJTextPane().getText();

                if (StringUtils.isNotBlank(marketValueText)){
                    Double marketValueNum = Double.valueOf(marketValueText);
                    // Same rule as quantity: zero clears the value, and anything else is stored
                    // and shown with up to four decimals, so 100.5000 becomes 100.5.
                    if (marketValueNum == 0){
                        TipsUtil.warningRedOption("填报前一交易日净值（万）应大于0");
                        marketValue.setTextEmpty();
                        pojo.setMarketValue(null);
                    }else {
                        marketValue.setEmpty();
                        marketValue.setText(NumberUtil.decimalFormat("#.####", marketValueNum));
                        pojo.setMarketValue(marketValueNum);
                    }
                }
            }
        });
    }

    /**
     *  初始化重复数据失焦轮询
     * @param name 姓名name
     * @param productName 产品名称
     * @param productCode 产品代码
     * @param pojo 数据实体
     */
    private void initRepeatFocusListener(PopupMenuCombobox name ,XFInputPane productName,XFInputPane productCode ,IOverseasFundPojo pojo){
        /**
         * 姓名
         */
        name.addPopupMenuComboboxSelectAction(new PopupMenuComboboxSelectAction() {
            @Override
            public void selected(Item item) {

                // A null item, or code "11", changes nothing here. The free-text name listener
                // below fills the pojo in that case.
                if (item == null) return;
                String code = item.getCode();
                String value = item.getValue();
                if (code.equals("11")) return;

                // The selected item's data is treated as an ISpousePojo, whose relation, name and
                // id are copied into the row's pojo.
                ISpousePojo data = (ISpousePojo) item.getData();
                String relation =data.getRelation();
                String nameText = data.getName();

                pojo.setRelation(relation);
                pojo.setName(nameText);
                pojo.setSpouseId(data.getId());

                String id = pojo.getId();
                String pojoProductName = pojo.getProductName();
                String pojoProductCode = pojo.getProductCode();
                // Returns early when the row has neither product name nor code, or the chosen name
                // is empty.
                if(StringUtils.isEmpty(pojoProductName) && StringUtils.isEmpty(pojoProductCode)) return;
                if(StringUtils.isEmpty(nameText)) return;

                List<IOverseasFundPojo> fundList = InputSupplyReportPojo.getInstance().getOverseasFundList();
                for (IOverseasFundPojo fund : fundList) {
                    if (StringUtils.isEmpty(fund.getProductName()) && StringUtils.isEmpty(fund.getProductCode()) || StringUtils.isEmpty(fund.getName())) {
                        continue;
                    }

                }
            }
        });

        /**
         * 其他姓名输入框失焦
         */
        name.getOtherTextPane().getxFJTextPane().setMaxLength(50);
        name.getOtherTextPane().getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {

                // A typed name is stored with "11" as both relation and spouse id, the same code
                // the selection handler skips.
                String nameCode="11";
                String relation ="11";

                String nameText = name.getOtherTextPane().getxFJTextPane().getText();

                pojo.setName(nameText);
                pojo.setRelation(relation);
                pojo.setSpouseId(nameCode);

                String id = pojo.getId();
                String pojoProductName = pojo.getProductName();
                String pojoProductCode = pojo.getProductCode();
                if(StringUtils.isEmpty(pojoProductName) && StringUtils.isEmpty(pojoProductCode)) return;
                if(StringUtils.isEmpty(nameText)) return;

                List<IOverseasFundPojo> fundList = InputSupplyReportPojo.getInstance().getOverseasFundList();
                for (IOverseasFundPojo fund : fundList) {
                    if (StringUtils.isEmpty(fund.getProductName()) && StringUtils.isEmpty(fund.getProductCode()) || StringUtils.isEmpty(fund.getName())) {
                        continue;
                    }
                }
            }
        });

        /**
         * 产品名称
         */
        productName.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // The check runs on a new thread. It returns when no name is selected, and uses
                // the free text instead when the selected value is 其他.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String text = productName.getText();
                        if(name.getSelectedItems().size()==0){
                            return;
                        }
                        String pojoName = ((ISpousePojo)(name.getSelectedItems().get(0)).getData()).getName();
                        if(Objects.equals("其他",name.getSelectedItems().get(0).getValue())){
                            pojoName=name.getOtherTextPane().getxFJTextPane().getText();
                        }
                        if(StringUtils.isEmpty(text) || StringUtils.isEmpty(pojoName)) return;
                        String id = pojo.getId();
                        List<IOverseasFundPojo> fundList = InputSupplyReportPojo.getInstance().getOverseasFundList();
                        for (IOverseasFundPojo fund : fundList) {
                            if (StringUtils.isEmpty(fund.getProductName()) || StringUtils.isEmpty(fund.getName())) {
                                continue;
                            }
                        }
                    }
                }).start();
            }
        });

        /**
         * 产品代码
         */
        productCode.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Same as the product name check, but keyed on the product code text.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String text = productCode.getText();
                        if(name.getSelectedItems().size()==0){
                            return;
                        }
                        String pojoName = ((ISpousePojo)(name.getSelectedItems().get(0)).getData()).getName();
                        if(Objects.equals("其他",name.getSelectedItems().get(0).getValue())){
                            pojoName=name.getOtherTextPane().getxFJTextPane().getText();
                        }
                        if(StringUtils.isEmpty(text) || StringUtils.isEmpty(pojoName)) return;
                        String id = pojo.getId();
                        List<IOverseasFundPojo> fundList = InputSupplyReportPojo.getInstance().getOverseasFundList();
                        for (IOverseasFundPojo fund : fundList) {
                            if (StringUtils.isEmpty(fund.getProductCode()) || StringUtils.isEmpty(fund.getName())) {
                                continue;
                            }
                        }
                    }
                }).start();
            }
        });

    }

    /**
     * Shifts only the remark label and input. A positive count moves them down and a negative one
     * moves them up, keeping them below the last row.
     */
    public void commpentMoveRow(int moveInt) {
        GridBagLayout layout = (GridBagLayout) getLayout();
        //子页面备注
        commpentGridYChange(layout,remarkLabel,moveInt);
        commpentGridYChange(layout,remarkInput,moveInt);
    }

    private void commpentGridYChange(GridBagLayout layout, JComponent component, int moveInt) {
        // GridBagLayout.getConstraints returns a copy, so the changed gridy only takes effect
        // through setConstraints.
        GridBagConstraints constraints = layout.getConstraints(component);
        constraints.gridy += moveInt;
        layout.setConstraints(component,constraints);
    }

    /**
     * 清除备注
     */
    public void clearRemark(){
        IMatterRemarkPojo overseasFundRemark = InputSupplyReportPojo.getInstance().getOverseasFundRemark();
        overseasFundRemark.setRemark("");
        overseasFundRemark.setBasicinfoId("");
        remarkInput.setText("");
    }

    /**
     * 刷新组件布局
     *
     * @param cop 组件
     */
    private void refreshLayoutTable(Component cop) {
        //不属于组件的
        if("delButton".equals(cop.getName())){
            return;
        }

        // Keeps the child's grid position and span, but the new constraints reset fill to BOTH,
        // anchor to CENTER, insets to zero and weights to their defaults.
        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;

        //行布局
        layout.columnWidths = new int[] {120, 110, 110, 130, 110,180, 190};
        layout.columnWeights = new double[]{12,11,11 ,13 ,11 ,18 ,19};

        // rowHeights has one entry for the title, one per row and one for the remark title.
        // defaultHeights has one more entry, size*4, for the remark content row.
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();

        //标题行
        rowHeights.add(size *2);
        defaultHeights.add(size   * 3);
        rowWeights.add(0.0);

        for (XFrow xFrow : getDataModel()) {
            rowHeights.add(0);
            defaultHeights.add(size * 3 );
            rowWeights.add(0.0);
        }
        rowHeights.add(0); //备注标题
        defaultHeights.add(size * 3 );
        defaultHeights.add(size * 4 ); //备注内容
        rowWeights.add(0.0);

        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0,0,0,0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor=GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;
        int width = 0;
        // Width sums the column widths the child spans. Example: panel1 at column 5 with span 2
        // gets 180+190 = 370, and remarkInput at column 1 with span 6 gets 830.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if(i >= x && (i< x + gridw) ){
                width += layout.columnWidths[i];
            }
        }
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if(i >= y && (i< y + gridh) ){
                height += layout.rowHeights[i];
            }
        }
        // Only children that are not input, combobox or country-tree editors fall back to
        // defaultHeights when their rows have zero height. Example with size 14: a header label at
        // row 1 gets 0 from rowHeights, then 42, so its size is 120x42.
        if(!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFComboboxOther) && !(cop instanceof  XFComboboxFind)&& !(cop instanceof  TreeAreaSelectPanel)){
            if(height ==0 ){
                for (int i = 0; i < heights.length; i++) {
                    if(i >= y && (i< y + gridh) ){
                        height += heights[i];
                    }
                }
            }
        }
        // Editors whose spanned rows all have zero height get no preferred size and keep their
        // own.
        if(width>0 && height>0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        layout.setConstraints(cop, gbc);
    }

}
