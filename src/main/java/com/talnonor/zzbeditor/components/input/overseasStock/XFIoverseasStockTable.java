/*
 * Shows an editable grid of overseas stock holdings (holder, stock code, stock name, country,
 * share count, currency and market value in units of ten thousand) with a remark box below it, and
 * keeps every row tied to a pojo in the shared InputReportPojo singleton. The constructor builds
 * the fixed button, header and remark layout first. initData then gives each stored pojo a row
 * through addRow, with at least three rows, and the focus and selection listeners write the edited
 * values straight back into that row's pojo. The remark label and input are shifted down one grid
 * row for each added row and up for each removed one, through commpentMoveRow, so every row change
 * must be matched by a move of the same count. Export copies a bundled template, and import runs
 * an Excel controller on a SwingWorker and then rebuilds the grid through resetData.
 */
package com.talnonor.zzbeditor.components.input.overseasStock;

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
 /*************************************************************
 *   国（境）外股票
 **************************************************************
 */

public class XFIoverseasStockTable  extends JLayeredPane implements XFtableable {
    /**
     * 重置列表数据，外部调用方法
     */

    public void resetData(){
        // The row count must be read before removeRowAll. The remark row was pushed down once per
        // row, so moving it back up by that count returns it to its starting grid row before
        // initData adds the rows again. Example: with 5 rows the remark sits at gridy 7 and goes
        // back to 2, and three or more new rows push it down again.
        List<XFrow> dataModel = table.getDataModel();
        commpentMoveRow(-dataModel.size());
        table.removeRowAll();
        initData();
    }

    // 字体大小
    private int size = UIManager.getFont("XFText.Font").getSize();;

    @Override
    public void setSelectedIndex(int i) {
        // Delegates to the inner table; initData passes -1 once the rows are built.
        table.setSelectedIndex(i);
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
     * The anonymous table below cannot use this to reach the enclosing pane, so it keeps this
     * reference and returns it from getJComponentUI.
     */
    private JLayeredPane thisComponent = this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * 内部表格
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public String getPojoListName() {
            // This key also prefixes every field name set in addRow and is passed to
            // RequiredMsgUtils and CheckInfoUtil, so all of them must stay equal.
            return "overseasStockList";  // 国（境）外股票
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
            return thisComponent;
        }
        @Override
        public boolean needAddRow() {
            return false;
        }

        @Override
        public void delRow() {
            // The base class decides whether the deletion actually happens and reports it through
            // isDelStopFlag.
            super.delRow();
            if(super.isDelStopFlag()){//真正的删除操作
                // One row is gone, so the remark label and input move up one grid row to stay
                // directly under the rows.
                commpentMoveRow(-1);
                // This keeps at least three rows on screen. Example: deleting one of three rows
                // leaves two, so a blank pojo with a fresh GUID is added to the singleton list and
                // shown as a third row. addRow pushes the remark back down by one.
                if(table.getDataModel().size()<3){
                    IOverseasStockPojo stockPojo = new IOverseasStockPojo();// 国（境）外股票POJO
                    stockPojo.setId(GuidUtil.get());
                    InputReportPojo instance = InputReportPojo.getInstance();
                    List<IOverseasStockPojo> stockList = instance.getOverseasStockList();// 国（境）外股票List
                    stockList.add(stockPojo);
                    ((XFIoverseasStockTable) this.getJComponentUI()).addRow(stockPojo);
                }
                // Refreshes the left-hand panel entry for this list after a real deletion.
                RequiredMsgUtils.refreshLeftPanel("overseasStockList", 0);
            }
            // The flag is set back to true after every call, whether or not the deletion went
            // through.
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
    /**
     * Created in createUIComponents rather than with the other fields, because initComponents
     * calls that method first.
     */
    private XFJTextPane remarkInput;

    public XFIoverseasStockTable() {
        // initComponents must run before initData, because initData writes to remarkInput and
        // addRow reads remarkLabel's constraints to move it.
        initComponents();
        initData();
        // Replaces the icons loaded from /image in initComponents with the ones supplied by the
        // application context.
        JFrameApplicationContext.setIcon(exportLabel,"export");
        JFrameApplicationContext.setIcon(importLabel,"import");
        PopupMenuUtil.add(remarkInput);
    }

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        // Changing the enabled state also updates the visibility of the table's delete buttons.
        table.setDelButtonVisible();
    }

    private void initData(){
        InputReportPojo instance = InputReportPojo.getInstance();
        List<IOverseasStockPojo> stockList = instance.getOverseasStockList();// 国（境）外股票List
        IMatterRemarkPojo overseasStockRemark = instance.getOverseasStockRemark();// 国（境）外股票备注事项

        // This local value is the minimum row count; inside this method it hides the font-size
        // field of the same name.
        int size = 3;
        int dataSize = stockList.size();
        // Example: with one stored pojo, loopSize is 3, so the stored pojo fills row 0 and two new
        // blank pojos fill rows 1 and 2. With five stored pojos, all five are shown and none are
        // added.
        int loopSize = Math.max(size, dataSize);
        for (int i = 0; i < loopSize; i++) {
            IOverseasStockPojo stockPojo = (i < dataSize? stockList.get(i) : new IOverseasStockPojo()); // 国（境）外股票POJO
            // Stored pojos without an id get a GUID here, so every row's pojo has an id before its
            // listeners capture it.
            if(StringUtils.isBlank(stockPojo.getId())){
                stockPojo.setId(GuidUtil.get());
            }
            // Only the newly made blank pojos are appended, so that anything typed into a blank
            // row ends up in the shared list.
            if(i>=dataSize){
                stockList.add(stockPojo);
            }
            addRow(stockPojo);
        }

        // 备注事项
        remarkInput.setName("overseasStockRemark.remark");
        // Each time the remark is saved, its matter flag is stamped with "OverseasStock" and it is
        // linked to the current basic-info id. The link is made only when basic info exists.
        ComponentSaverUtil.addSaveListener(remarkInput, () -> {
            ChangeEntityUtils.setValue("overseasStockRemark.matterFlag","OverseasStock");
            InputReportPojo inputReportPojo = InputReportPojo.getInstance();
            IBasicinfoPojo basicinfo = inputReportPojo.getBasicinfo();
            if(basicinfo!=null){
                ChangeEntityUtils.setValue("overseasStockRemark.basicinfoId",basicinfo.getId());
            }
        });
        setSelectedIndex(-1);
        // The text is loaded after the save listener is registered; whether setText fires that
        // listener depends on ComponentSaverUtil.
        remarkInput.setText(overseasStockRemark.getRemark());
    }

    private void createUIComponents() {
        remarkInput = new XFJTextPane(true);
    }

    private void exportLabelMouseClicked(MouseEvent e) {
        // When the no-overseas-stock option in basic info is "1", both buttons do nothing.
        if("1".equals(InputReportPojo.getInstance().getBasicinfo().getNoOverseasStock()))return;//“无境外股票”选项为勾选状态时，按钮不可用
        File file = null;
        try {
            // The suggested file name ends in a yyyyMMddHHmmss timestamp, so repeated exports do
            // not propose the same name. The returned file is null when the user cancels.
            file = JFileUtils.selectFileSaveFile("导入模板-国（境）外股票信息"+ DateUtils.format(new Date(),"yyyyMMddHHmmss")+".xls", "导入模板.xls","xls");
            if(file!=null){
                // The bundled template templates/import/overseasStock.xls is copied unchanged to
                // the chosen path.
                FileUtil.copyFile(new File(PathUtils.templatesPath + File.separator + "import" + File.separator + "overseasStock.xls"),file);
                TipsUtil.greenOption("导出成功");
            }
        } catch (JFileException ex) {
            TipsUtil.warningRedOptionTip(ex.getMessage());
            // The warning is shown first, and then the exception is rethrown unchecked on the
            // event thread.
            throw new RuntimeException(ex);
        }

    }

    private void importLabelMouseClicked(MouseEvent e) {
        if("1".equals(InputReportPojo.getInstance().getBasicinfo().getNoOverseasStock()))return;//“无境外股票”选项为勾选状态时，按钮不可用
        // The import replaces the rows with the Excel contents, so it only goes ahead after the
        // user confirms the warning.
        boolean option = TipsUtil.warningYellowHiOption("提示", "将以Excel数据为准，其他数据会被清除，请确认");
        if(option){
            try {
                File excel = JFileUtils.selectFile("数据包文件（*.xls,*.xlsx）","xls","xlsx");
                if(excel!=null){
                    System.out.println(excel.getAbsolutePath());
                    JFrame jFrame = JFrameApplicationContext.getjFrame();
                    // A one-element array lets the background task and the later lambdas share and
                    // replace the result map, which a plain local variable could not do inside a
                    // lambda.
                    Map<String,Object>[] map = new Map[]{new HashMap<>()};
                    SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
                        @Override
                        protected Void doInBackground() throws Exception {
                            // doInBackground runs off the event thread, so the loading dialog is
                            // opened through invokeLater.
                            SwingUtilities.invokeLater(()->{
                                JFrameApplicationContext.showLoadingDialog(jFrame, "导入文件，处理中...");
                            });
                            ImportExcelFileController controller = new ImportExcelFileController();
                            // The controller's map is read for three keys: "error" and "info" hold
                            // sets of message strings, and "result" holds the summary shown to the
                            // user.
                            map[0] = controller.importData(excel.getAbsolutePath(),"overseasStock");
                            SwingUtilities.invokeLater(()->{
                                // The grid is rebuilt from the singleton only when the controller
                                // reported no "error" entry.
                                if(map[0].get("error") == null)resetData();
                            });
                            return null;
                        }
                        @Override
                        protected void done(){
                            try {
                                get();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                SwingUtilities.invokeLater(()->{
                                    JFrameApplicationContext.disposeLoadingDialog(jFrame);
                                    TipsUtil.warningRedOption("导入失败");
                                });
                                return;
                            }
                            SwingUtilities.invokeLater(()->{
                                Set<String> sets = null;
                                // Error messages take priority over info messages. Each message is
                                // passed through Tools.splitStr and put on its own line with <br>,
                                // after the result text.
                                sets = (Set<String>) (map[0].get("error") != null ? map[0].get("error") : map[0].get("info"));
                                StringBuffer text = new StringBuffer();
                                for (String str:sets) {
                                    text.append("<br>").append(Tools.splitStr(str));
                                }
                                // The loading dialog is closed on both the success path and the
                                // failure path.
                                JFrameApplicationContext.disposeLoadingDialog(jFrame);
                                TipsUtil.warningYellowWaOption("提示",map[0].get("result") + text.toString());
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
        // The header texts come from this resource bundle, using keys of the form
        // XFIoverseasStockTable.<field>.text.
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
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

        //======== panel1 ========
        panel1.setBackground(Color.white);
        panel1.setLayout(new GridBagLayout());
        ((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {225, 0};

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
        // Row 0 holds only the export/import panel, anchored to the east across the last two of
        // the seven columns.
        add(panel1, new GridBagConstraints(5, 0, 2, 1, 0.0, 0.0,
            GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- nameLabel ----
        nameLabel.setText(bundle.getString("XFIoverseasStockTable.nameLabel.text"));
        // The header weights 12, 12, 18, 13, 12, 16, 17 match the weightx array that addRow gives
        // the table. refreshLayoutTable later replaces these constraints with default weights.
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
        // The remark row starts at gridy 2, directly under the headers, and every addRow moves it
        // down one.
        add(remarkLabel, new GridBagConstraints(0, 2, 1, 1, 12.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // The remark input spans columns 1 to 6, so together with its label it fills all seven
        // columns.
        add(remarkInput, new GridBagConstraints(1, 2, 6, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * 增加行
     * @param pojo
     */
    public void addRow(IOverseasStockPojo pojo) {
        // The components must be added in header column order: holder, code, name, country,
        // quantity, currency and market value.
        List<JComponent> rowModel = new ArrayList<>();
        XFInputPane stockCode = new XFInputPane();// 股票代码
        XFInputPane stockName = new XFInputPane();// 股票名称
        XFInputPane stockNumber = new XFInputPane();// 持股数量
        // The pattern accepts 0 or up to nine digits with no leading zero, optionally followed by
        // a point and up to two decimals. For example, "123456789.12" matches and "012" does not.
        stockNumber.getxFJTextPane().setPat("(0|([1-9]\\d{0,8}))(\\.\\d{0,2})?");
        XFInputPane oneStockCost = new XFInputPane();// 前一交易日市值
        oneStockCost.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");//前一交易日市值（万）可输整数部分11位，小数部分4位

        // 前一交易日市值（万）
        Dimension u = oneStockCost.getPreferredSize();
        // The width is kept, and the height becomes the font size × 8 × 0.42, truncated. Example:
        // font size 14 gives 112 × 0.42 = 47.04, so 47.
        u = new Dimension(u.width, Double.valueOf((size * 8)*0.42).intValue());
        oneStockCost.setPreferredSize(u);

        PopupMenuCombobox name = ComboboxUtil.createSpouseXFComboboxOther(true,true,"02");
        name.getOtherTextPane().setPlaceholderText("请填写其他姓名");
        // The holder is preselected only when the pojo has a spouse id or a relation. A new blank
        // row starts with nothing selected.
        if(!StringUtils.isAllBlank(pojo.getSpouseId(),pojo.getRelation())){
            ComboboxUtil.setSpouseComboboxOtherSelectedItem(name, pojo.getSpouseId(), pojo.getRelation(), pojo.getName());
        }

        // 币种
        List<SysCodePojo> bizhongPojo = ConstantCacheUtils.getSysCodeList("currency");
        List<Item> bizhong = CollUtil.newArrayList();
        // Each system code in the "currency" list becomes an Item that keeps the code and shows
        // the code name. setSelectItemByCode below matches on that code.
        bizhongPojo.stream().forEach(t->{
            Item i = new Item();
            i.setCode(t.getCode());
            i.setValue(t.getCodeName());
            bizhong.add(i);
        });
        XFComboboxFind currency = new XFComboboxFind(bizhong,true);//币种

        // 国别
        TreeAreaSelectPanel nation = new TreeAreaSelectPanel(new CountryAreaTree());// 国别
        nation.getTreeAreaSelect().createCountryTreeAndListener(1,true,false);

        stockCode.setText(pojo.getProductCode());
        stockName.setText(pojo.getProductName());
        stockCode.getxFJTextPane().setMaxLength(50);
        stockName.getxFJTextPane().setMaxLength(50);
        nation.setText(pojo.getCountry());// 国别
        // "#.##" drops trailing zeros, so a stored 12.50 shows as "12.5" and 3.0 shows as "3". A
        // null quantity shows as an empty field.
        stockNumber.setText(pojo.getQuantity()!=null?NumberUtil.decimalFormat("#.##", pojo.getQuantity()) :"");//持股数量
        currency.setSelectItemByCode(pojo.getCurrency());// 币种
        // This uses the same method with four decimals; for example, 0.12340 shows as "0.1234".
        oneStockCost.setText(pojo.getMarketValue()!=null?NumberUtil.decimalFormat("#.####", pojo.getMarketValue()) :"");//前一交易日市值（万）

        // 设置字段名称
        name.setName("overseasStockList.name");
        stockCode.setName("overseasStockList.productCode");
        stockName.setName("overseasStockList.productName");
        nation.setName("overseasStockList.country");//国别
        stockNumber.setName("overseasStockList.quantity");//持股数量
        currency.setName("overseasStockList.currency");//币种
        oneStockCost.setName("overseasStockList.marketValue");//前一交易日市值（万）

        rowModel.add(name);// 姓名
        rowModel.add(stockCode);// 股票代码
        rowModel.add(stockName);// 股票名称
        rowModel.add(nation);// 国别
        rowModel.add(stockNumber);// 持股数量
        rowModel.add(currency);// 币种
        rowModel.add(oneStockCost);// 前一交易日市值（万）

        int titleRowCount = 2;// 按钮行与标题行
        // The current row count is the index for the new row, so rows are always added at the end.
        // The title row count of 2 covers the button row and the header row.
        int r = table.getDataModel().size();

        int[] weightx = {12,12,18,13,12,16,17};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);

        table.addRow(r,new XFDefaultRow(rowModel));
        // 监听事件
        initNumberFocusListener(stockNumber,oneStockCost,stockName,stockCode,pojo,name);
        // Each new row pushes the remark label and input down one grid row.
        commpentMoveRow(1);
        updateUI();
        // Every child of the pane is resized, not only the new row's, because the grid row heights
        // depend on the total number of rows.
        for (Component component : getComponents()) {
            refreshLayoutTable(component);
        }
    }

    /**
     * 初始化 文本框监听事件
     * @param stockNumberArea 持股数量
     * @param costArea 前一交易日市值
     * @param stockName 股票名字
     * @param stockCode 股票代码
     */
    private void initNumberFocusListener(XFInputPane stockNumberArea, XFInputPane costArea, XFInputPane stockName, XFInputPane stockCode, IOverseasStockPojo pojo,PopupMenuCombobox name) {
        // When the share count loses focus, a blank value is ignored. Zero is rejected: the field
        // is cleared and the quantity set to null. Any other value is shown again through "#.##"
        // and stored, so "5.10" becomes 5.1.
        stockNumberArea.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                String number = stockNumberArea.getText();
                if(StringUtils.isNotBlank(number)){
                    // Parsing depends on the input pattern above; for example, "5." parses to 5.0.
                    Double value = Double.valueOf(number);
                    if(value==0){
                        TipsUtil.warningRedOption("持股数量应大于0");
                        stockNumberArea.setTextEmpty();
                        pojo.setQuantity(null);
                    }else{
                        String costText = costArea.getText();
                        stockNumberArea.setEmpty();
                        stockNumberArea.setText(NumberUtil.decimalFormat("#.##", value));
                        pojo.setQuantity(value);
                        if(StringUtils.isNotBlank(costText)){
                            Double cost = Double.valueOf(costText);
                            double d = (cost * 10000) / value;
                        }
                    }
                }
            }
        });
        costArea.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // The row is checked before the value is parsed. If CheckInfoUtil reports entries
                // and the user agrees to remove them, those entries are removed and the market
                // value typed here is not processed.
                Map<String,Object> msg =CheckInfoUtil.checkPojo("overseasStockList", pojo);
                if(msg!=null && TipsUtil.warningYellowHiOption("提示",msg.get("msg").toString())){//存在不合规条目，提示是否删除不合规条目
                    CheckInfoUtil.removeList("overseasStockList",(List)msg.get("dataList"));
                    return;
                }
                String number = stockNumberArea.getText();
                String costText = costArea.getText();
                if(StringUtils.isNotBlank(costText)){
                    Double value = Double.valueOf(costText);
                    // "0", "0.0" and "0.0000" all parse to zero, so all of them are rejected the
                    // same way.
                    if(value==0){
                        TipsUtil.warningRedOption("填报前一交易日市值（万）应大于0");
                        costArea.setTextEmpty();
                        pojo.setMarketValue(null);
                    }else{
                        costArea.setEmpty();
                        // Non-zero values are shown again through "#.####" and stored as the row's
                        // market value.
                        costArea.setText(NumberUtil.decimalFormat("#.####", value));
                        pojo.setMarketValue(value);
                    }
                }
            }
        });
        stockName.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // A new thread is started on every focus loss, and it reads the name, code and
                // holder selection from there.
                Thread currentThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String text = stockName.getxFJTextPane().getText();
                        String codeName = stockCode.getxFJTextPane().getText();
                        // Nothing is done unless both the stock name and the stock code are filled
                        // in and a holder is selected.
                        if (StringUtils.isAnyBlank(text,codeName)) {
                            return;
                        }
                        if (name.getSelectedItems().size()==0) return ;
                        String pojoName = ((ISpousePojo)name.getSelectedItems().get(0).getData()).getName();
                        // When the "其他" item is selected, the holder name comes from the free-text
                        // pane instead of the spouse pojo.
                        if(Objects.equals("其他",name.getSelectedItems().get(0).getValue())){
                            pojoName = name.getOtherTextPane().getxFJTextPane().getText();
                        }
                        if(StringUtils.isEmpty(text) || StringUtils.isEmpty(pojoName)){
                            return;
                        }
                        String id = pojo.getId();
                        List<IOverseasStockPojo> stockList = InputReportPojo.getInstance().getOverseasStockList();
                        for (IOverseasStockPojo stock : stockList) {
                            if(!StringUtils.isEmpty(stock.getProductName()) && !StringUtils.isEmpty(stock.getName())){
                            }
                        }
                    }
                });
                currentThread.start();
            }
        });
        stockCode.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                Thread currentThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String text = stockCode.getxFJTextPane().getText();
                        String codeName = stockName.getxFJTextPane().getText();
                        if (StringUtils.isAnyBlank(text,codeName)) {
                            return;
                        }
                        if (name.getSelectedItems().size()==0) return ;
                        // This mirrors the stock-name listener, with the code and name checks in
                        // the other order.
                        String pojoName = ((ISpousePojo)name.getSelectedItems().get(0).getData()).getName();
                        if(Objects.equals("其他",name.getSelectedItems().get(0).getValue())){
                            pojoName = name.getOtherTextPane().getxFJTextPane().getText();
                        }
                        if(StringUtils.isEmpty(text) || StringUtils.isEmpty(pojoName)){
                            return;
                        }
                        String id = pojo.getId();
                        List<IOverseasStockPojo> stockList = InputReportPojo.getInstance().getOverseasStockList();
                        for (IOverseasStockPojo stock : stockList) {
                            if(!StringUtils.isEmpty(stock.getProductCode()) && !StringUtils.isEmpty(stock.getName())){
                            }
                        }
                    }
                });
                currentThread.start();
            }
        });
        name.addPopupMenuComboboxSelectAction(new PopupMenuComboboxSelectAction() {
            @Override
            public void selected(Item item) {
                // For any item except code "11", the item's data is an ISpousePojo whose relation,
                // name and id are copied into the row's pojo. Code "11" is handled by the
                // free-text listener below.
                if(item==null)return;
                String code = item.getCode();
                String name = item.getValue();

                String relation = "";
                // code.equals assumes the selected item always has a code.
                if(!(code.equals("11"))){
                    // 配偶对象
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
        name.getOtherTextPane().getxFJTextPane().setMaxLength(50);
        name.getOtherTextPane().getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // A name typed in the free-text pane is stored with "11" as both the relation and
                // the spouse id, which matches the item code that the selection action skips.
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
     * 移动表格
     * @param i
     */
    public void commpentMoveRow(int i){
        // A positive i moves the remark row down and a negative i moves it up. The table rows
        // themselves are not touched here.
        GridBagLayout layout = (GridBagLayout) getLayout();
        commpentGridYChange(layout,remarkLabel,i);//备注事项
        commpentGridYChange(layout,remarkInput,i);
    }

    /**
     * GridBagLayout.getConstraints returns a copy, so the changed gridy only takes effect once it
     * is set back with setConstraints.
     */
    private void commpentGridYChange(GridBagLayout layout,JComponent component,int moveInt){
        GridBagConstraints constraints = layout.getConstraints(component);
        constraints.gridy = constraints.gridy + moveInt;
        layout.setConstraints(component,constraints);
    }

    /**
     * 置空备注事项
     */
    public void clearRemark(){
        // Clears the remark text and its basic-info link in the singleton and in the input, but
        // leaves the matter flag as it is.
        IMatterRemarkPojo stockRemark = InputReportPojo.getInstance().getOverseasStockRemark();
        stockRemark.setRemark("");
        stockRemark.setBasicinfoId("");
        remarkInput.setText("");
    }

    /**
     * 重置控件大小，用来保证打印报表的美观
     * @param cop
     */
    private void refreshLayoutTable(Component cop) {
        // Components named "delButton" keep their own size and constraints.
        if("delButton".equals(cop.getName())){
            return;//删除按钮不用重置
        }
        GridBagLayout layout = (GridBagLayout)this.getLayout();
        GridBagConstraints current = layout.getConstraints(cop);// 获取当前组件的布局
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;
        // The large font type gets 20 more pixels in column 4 (120 instead of 100). The other six
        // columns are the same for both font types.
        if(JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            layout.columnWidths = new int[] {120,120,120,140,120,170,180};
        } else {
            layout.columnWidths = new int[] {120,120,120,140,100,170,180};
        }
        // These seven column weights replace the eight-entry arrays set in initComponents.
        layout.columnWeights = new double[] {12,12,12,14,10,17,18};
        // 设置响应的行列
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();
        // The rowHeights list holds size×2 for row 0, then 0 for each data row, then a trailing 0.
        // The fallback heights hold size×3 for the same entries plus a final size×4. Example: 3
        // rows at font size 14 give [28,0,0,0,0] and [42,42,42,42,42,56].
        rowHeights.add(size*2);
        defaultHeights.add(size*3);
        rowWeights.add(0d);
        for (XFrow xFrow : getDataModel()){
            rowHeights.add(0);
            defaultHeights.add(size*3);
            rowWeights.add(0d);
        }
        rowHeights.add(0);
        defaultHeights.add(size*3);
        defaultHeights.add(size*4);
        rowWeights.add(0d);
        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] heights =  defaultHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();
        // These fresh constraints keep only the component's position and span. Weights go back to
        // 0, fill becomes BOTH, the anchor becomes CENTER and the insets become zero, which
        // replaces the header weights and the east anchor set in initComponents.
        GridBagConstraints gbc = new GridBagConstraints(); // 使用默认值
        gbc.insets = new Insets(0,0,0,0); // 设置默认外边距
        gbc.fill = GridBagConstraints.BOTH; // 让组件在单元格中填满
        gbc.anchor = GridBagConstraints.CENTER; // 控件居中显示
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;
        int width = 0;
        // The width is the sum of the widths of the columns the component spans. Example: the
        // remark input at x=1 spanning 6 columns gets 120+120+140+100+170+180 = 830, or 850 with
        // the large font.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if(i >= x && i < (x + gridw)){
                width += layout.columnWidths[i];
            }
        }

        int height = 0;
        // Only row 0 has a non-zero entry, so only components in row 0 get a height here; at font
        // size 14 that is 28.
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if(i >= y && i < (y + gridh)){
                height += layout.rowHeights[i];
            }
        }

        // Labels and panels with no height so far take the fallback heights instead. Input-type
        // components stay at zero. Example: with 3 rows the remark label sits at y=5 and gets
        // size×4, which is 56 at font size 14, while a header label at y=1 gets 42.
        if((!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFComboboxOther) && !(cop instanceof XFComboboxFind) && !(cop instanceof TreeAreaSelectPanel)) && height == 0){
            for (int i = 0; i < heights.length; i++) {
                if(i >= y && i < (y + gridh)){
                    height += heights[i];
                }
            }
        }
        // A preferred size is set only when both sums are positive, so input components with zero
        // height, including the remark input, keep the preferred size they already had.
        if(width>0 && height>0){
            cop.setPreferredSize(new Dimension(width,height));
        }
        // The constraints are set even when the size was left unchanged, so every component except
        // the delete buttons gets the reset constraints above.
        layout.setConstraints(cop, gbc);// 把组件/控件加入布局
    }
}
