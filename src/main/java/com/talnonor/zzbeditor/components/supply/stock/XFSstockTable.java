/*
 * Shows the stock entries of the supply report as an editable grid inside this panel. Rows are
 * read from, and written back to, the stock list of the InputSupplyReportPojo singleton. addRow
 * builds the six input cells of one entry and hands them to the embedded XFDefaultTable. It also
 * wires focus and selection listeners that check the entered values, renumber entries and refresh
 * the market-value total. The total, the remark label and the remark input sit below the rows in
 * the same GridBagLayout, so every added or removed row moves their gridy by one. resetData
 * rebuilds all rows from the list after deletes, reorders and Excel imports.
 */
package com.talnonor.zzbeditor.components.supply.stock;

import cn.hutool.core.collection.CollUtil;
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
import com.talnonor.zzbeditor.controller.supply.ImportExcelFileController;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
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

import org.apache.commons.lang3.StringUtils;

/**
 * The outer GridBagLayout starts with four rows: export/import icons at gridy 0, column headers at
 * 1, the total at 2 and the remark at 3. Data rows are inserted between the headers and the total,
 * pushing the last two groups down.
 */
public class XFSstockTable extends JLayeredPane implements XFtableable {
    /**
     * Rebuilds the grid from the stock list. It first moves the trailing components up by the
     * current row count, because initData moves them down one per re-added row. With 4 rows they
     * go up 4, then come back down 4, so they end where an empty table would put them plus the new
     * row count.
     */
    public void resetData(){
        List<XFrow> dataModel = this.table.getDataModel();
        commpentMoveRow(-dataModel.size());
        table.removeRowAll();
        initData();
    }
    /**
     * Minimum number of rows kept on screen. initData pads the stock list to this size, and delRow
     * re-adds a blank entry when a delete drops below it.
     */
    private final int initRowNum = 3;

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
     * Both fields point to this panel so that the anonymous table subclass below can reach it,
     * since "this" inside that class means the table.
     */
    private JLayeredPane thisComponent = this;
    private XFSstockTable THIS = this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Table subclass that binds the rows to the "supplyReport.stockList" entries of type
     * IStockPojo, asks before deleting, and uses this panel as its UI container.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public int getInitRowNum() {
            return initRowNum;
        }

        @Override
        public String getPojoListName() {
            return "supplyReport.stockList";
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

        @Override
        public boolean needAddRow() {
            return false;
        }

        @Override
        public void delRow() {
            super.delRow();
            //此处做额外处理
            if(super.isDelStopFlag()){
                // One row is gone, so the total and remark components move up one grid row to
                // close the gap.
                THIS.commpentMoveRow(-1);
                // Keeps at least initRowNum rows: e.g. deleting from 3 rows leaves 2, so a blank
                // entry with a fresh id is added to both the stock list and the grid.
                if(THIS.table.getDataModel().size()<initRowNum){
                    IStockPojo stockPojo = new IStockPojo();
                    stockPojo.setId(GuidUtil.get());
                    InputSupplyReportPojo instance=InputSupplyReportPojo.getInstance();
                    List<IStockPojo> stockList = instance.getStockList();
                    stockList.add(stockPojo);
                    ((XFSstockTable)getJComponentUI()).addRow(stockPojo);
                }
                // The total is recomputed from the stock list, then the list is refreshed and the
                // grid rebuilt so that the serial numbers shown match the list again.
                THIS.refreshSum();
                RequiredMsgUtils.refreshSupplyLeftPanel("stockList",0);
                InputSupplyReportPojo.getInstance().refreshStockList(true);
                THIS.resetData();
            }
            //将其复位，否则只能删除一次
            super.setDelStopFlag(true);
        }
    };

    /**
     * initComponents must run before initData, because initData writes into totalPanel, totalLabel
     * and remarkInput, which it creates.
     */
    public XFSstockTable() {
        initComponents();
        initData();
        JFrameApplicationContext.setIcon(exportLabel,"export");
        JFrameApplicationContext.setIcon(importLabel,"import");

        PopupMenuUtil.add(remarkInput);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // After the enabled state changes, the table is asked to update its delete button
        // visibility, so that toggling the panel also updates the buttons.
        table.setDelButtonVisible();
    }

    /**
     * Fills the grid from the stock list and sets up the remark and total area.
     */
    private void initData() {
        InputSupplyReportPojo instance=InputSupplyReportPojo.getInstance();
        List<IStockPojo> stockList = instance.getStockList();
        // Sorting by serial number makes the row order follow the numbers stored on the entries,
        // not the list's insertion order.
        stockList.sort(Comparator.comparing(IStockPojo::getSerialNum));
        IStockRemarkPojo stockRemark = instance.getStockRemark();
        int size =  initRowNum;
        int dataSize = stockList.size();
        // Draws at least initRowNum rows: with 1 stored entry it loops 3 times, with 5 entries it
        // loops 5 times.
        int loopSize = Math.max(size,dataSize);
        for(int i =0;i<loopSize;i++){
            IStockPojo stockPojo = i<dataSize? stockList.get(i) : new IStockPojo();
            // An entry with no id is treated as new: it gets a generated id and the serial number
            // i+1 matching its row position, e.g. the third row gets 3.
            if(StringUtils.isBlank(stockPojo.getId())){
                //无id则生成id和序号
                stockPojo.setId(GuidUtil.get());
                stockPojo.setSerialNum(i+1);
            }
            // Blank padding entries are appended to the model list as well, so each grid row
            // always has an entry behind it.
            if(i>=dataSize){
                stockList.add(stockPojo);
            }
            addRow(stockPojo);
        }
        totalPanel.setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color"))); //NON-NLS
        //备注
        remarkInput.setName("supplyReport.stockRemark.remark");
        // Whenever the remark is saved, the report's basicinfo id is also written to the remark
        // entry, if basicinfo exists.
        ComponentSaverUtil.addSaveListener(remarkInput, () -> {
            InputSupplyReportPojo inputReportPojo = InputSupplyReportPojo.getInstance();
            IBasicinfoPojo basicinfo = inputReportPojo.getBasicinfo();
            if(basicinfo!=null)
                ChangeEntityUtils.setValue("supplyReport.stockRemark.basicinfoId", basicinfo.getId());
        });

        // Starts with no row selected.
        setSelectedIndex(-1);
        remarkInput.setText(stockRemark.getRemark());

        // The total is computed from the list as it stands after padding and sorting.
        totalLabel.setText(getTotal());
        totalLabel.setFont((Font) UIManager.get("XFRemind.Font"));
        unitLabel.setFont((Font) UIManager.get("XFRemind.Font"));
        totalTitleLabel.setFont((Font) UIManager.get("XFRemind.Font"));
        unitLabel.setForeground((Color) UIManager.get("XFText.Color"));
        totalLabel.setForeground((Color) UIManager.get("XFText.Color"));

        // Sizes each child to the column and row sizes fixed in refreshLayoutTable.
        Component[] components = getComponents();
        for(Component component : components){
            refreshLayoutTable(component);

        }
    }

    private void createUIComponents() {
        // Called first in initComponents so that remarkInput exists before it is added to the
        // layout.
        remarkInput = new XFJTextPane(true);
    }

    private void exportLabelMouseClicked(MouseEvent e) {
        // Nothing is exported when the basic info marks the stock section with "1".
        if("1".equals(InputSupplyReportPojo.getInstance().getBasicinfo().getNoStock())){
            return;//不存在
        }
        try {
            // The suggested save name carries the current time down to the second, so repeated
            // exports do not collide by default.
            File file = JFileUtils.selectFileSaveFile("导入模板-股票信息"+DateUtils.format(new Date(),"yyyyMMddHHmmss")+".xls","导入模板.xls","xls");
            if(file!=null){
                // Exporting copies the bundled stock.xls template from the templates import folder
                // to the chosen file. No row data is written. A cancelled dialog returns null, and
                // then nothing happens.
                FileUtil.copyFile(new File(PathUtils.templatesPath + File.separator + "import" + File.separator + "stock.xls"),file);
                TipsUtil.greenOption("导出成功");
            }
        } catch (JFileException ex) {
            TipsUtil.warningRedOptionTip(ex.getMessage());
            // After the warning is shown, the failure is rethrown unchecked out of the mouse
            // handler.
            throw new RuntimeException(ex);
        }
    }

    private void importLabelMouseClicked(MouseEvent e) {
        // Same guard as export: import is refused when the stock section is marked with "1".
        if("1".equals(InputSupplyReportPojo.getInstance().getBasicinfo().getNoStock())){
            return;//不存在
        }
        // Continues only after the user confirms that the Excel data will replace the existing
        // entries.
        if(TipsUtil.warningYellowHiOption("提示","将以Excel数据为准，其他数据会被清除，请确认")){
            try {
                File excel = JFileUtils.selectFile("数据包文件（*.xls,*.xlsx）","xls","xlsx");
                if(excel!=null){
                    System.out.println(excel.getAbsolutePath());
                    JFrame jFrame = JFrameApplicationContext.getjFrame();

                    // A one-element array holds the import result so that both doInBackground and
                    // done, inside the anonymous worker, can assign and read it.
                    Map<String, Object>[] map = new Map[]{new HashMap<>()};
                    SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
                        @Override
                        protected Void doInBackground() throws Exception {
                            //在后台显示等待弹窗
                            SwingUtilities.invokeLater(() -> JFrameApplicationContext.showLoadingDialog(jFrame,"导入文件，处理中..."));
                            // The file is parsed under the "stock" type off the event thread,
                            // while the loading dialog is shown on the event thread.
                            ImportExcelFileController controller = new ImportExcelFileController();
                            map[0] = controller.importData(excel.getAbsolutePath(),"stock");
                            SwingUtilities.invokeLater(()->{
                                // The grid is rebuilt from the singleton only when the result has
                                // no "error" key, so a failed import leaves the current rows as
                                // they were.
                                if(map[0].get( "error") == null){
                                    //无异常
                                    resetData();
                                }

                            });
                            return null;
                        }

                        @Override
                        protected void done() {
                            // done reports the outcome; the work is posted to the event thread
                            // again before touching dialogs.
                            SwingUtilities.invokeLater(()-> {
                                //主ui线程进行
                                try {
                                    get();
                                } catch (Exception ex) {
                                    JFrameApplicationContext.disposeLoadingDialog(jFrame);
                                    Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                                    TipsUtil.warningRedOption(String.valueOf(cause.getMessage() != null ? cause.getMessage() : cause));
                                    return;
                                }
                                //处理错误
                                Set<String> sets = (Set<String>) (map[0].get("error") != null? map[0].get("error"):map[0].get("info")) ;
                                StringBuffer text = new StringBuffer();
                                for (String str: sets){
                                    text.append("<br>").append(Tools.splitStr(str));
                                }
                                JFrameApplicationContext.disposeLoadingDialog(jFrame);
                                // Closes the loading dialog, then shows the "result" value
                                // followed by the collected message lines.
                                TipsUtil.warningYellowWaOption("提示",map[0].get("result")+text.toString());
                            });
                        }
                    };
                    worker.execute();
                }
            } catch (JFileException ee) {
                TipsUtil.warningRedOption(ee.getMessage());
            }

        };
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        createUIComponents();

        // JFormDesigner - Variables initialization - DO NOT MODIFY  //GEN-BEGIN:variables
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.stock.stock"); //NON-NLS
        // Header labels take their texts from the bundles.input.stock.stock resource bundle.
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
            // Export and import icons share row 0 of panel1. The export icon carries the
            // horizontal weight and a 10-pixel right inset, which pushes both icons toward the
            // right edge.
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
        // panel1 spans columns 1 to 5 of row 0, above all headers except the first.
        add(panel1, new GridBagConstraints(1, 0, 5, 1, 0.0, 0.0,
            GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- numLabel ----
        numLabel.setText(bundle.getString("XFIstockTable.numLabel.text")); //NON-NLS
        // Row 1 holds the six column headers in the same order as the cells built by addRow:
        // serial number, name, code, stock name, quantity, market value.
        add(numLabel, new GridBagConstraints(0, 1, 1, 1, 16.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- nameLabel ----
        nameLabel.setText(bundle.getString("XFIstockTable.nameLabel.text")); //NON-NLS
        add(nameLabel, new GridBagConstraints(1, 1, 1, 1, 16.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- codeLabel ----
        codeLabel.setText(bundle.getString("XFIstockTable.codeLabel.text")); //NON-NLS
        add(codeLabel, new GridBagConstraints(2, 1, 1, 1, 13.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- stockNameLabel ----
        stockNameLabel.setText(bundle.getString("XFIstockTable.stockNameLabel.text")); //NON-NLS
        add(stockNameLabel, new GridBagConstraints(3, 1, 1, 1, 31.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- stockNumberLabel ----
        stockNumberLabel.setText(bundle.getString("XFIstockTable.stockNumberLabel.text")); //NON-NLS
        add(stockNumberLabel, new GridBagConstraints(4, 1, 1, 1, 16.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- oneStockCostLabel ----
        oneStockCostLabel.setText(bundle.getString("XFIstockTable.oneStockCostLabel.text")); //NON-NLS
        add(oneStockCostLabel, new GridBagConstraints(5, 1, 1, 1, 24.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- totalTitleLabel ----
        totalTitleLabel.setText(bundle.getString("XFIstockTable.totalTitleLabel.text")); //NON-NLS
        // The total title spans columns 0 to 4 and the total box takes column 5, so the sum lines
        // up under the market value column. Both start at gridy 2 and move down with each row.
        add(totalTitleLabel, new GridBagConstraints(0, 2, 5, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //======== totalPanel ========
        {
            totalPanel.setBackground(Color.white);
            totalPanel.setBorder(new MatteBorder(1, 1, 1, 1, Color.black));
            totalPanel.setMinimumSize(new Dimension(72, 27));
            // The total box is drawn with a black matte border here, and initData later swaps it
            // for a line border in the theme's title color.
            totalPanel.setPreferredSize(new Dimension(48, 100));
            totalPanel.setLayout(new GridBagLayout());
            ((GridBagLayout)totalPanel.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout)totalPanel.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)totalPanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
            ((GridBagLayout)totalPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

            //---- totalLabel ----
            totalLabel.setText(" ");
            // totalLabel gets the weight and the EAST anchor, so the number sits to the right,
            // just before the unit label.
            totalPanel.add(totalLabel, new GridBagConstraints(0, 0, 1, 1, 10.0, 10.0,
                GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- unitLabel ----
            unitLabel.setText(bundle.getString("XFIstockTable.unitLabel.text")); //NON-NLS
            totalPanel.add(unitLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(totalPanel, new GridBagConstraints(5, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkLabel ----
        remarkLabel.setText(bundle.getString("XFIstockTable.remarkLabel.text")); //NON-NLS
        // The remark label spans columns 0 and 1, and the remark input spans columns 2 to 5 of the
        // last row.
        add(remarkLabel, new GridBagConstraints(0, 3, 2, 1, 0.0, 10.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(remarkInput, new GridBagConstraints(2, 3, 4, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    /**
     * Builds the six input cells for one entry, appends them as the last table row and wires their
     * listeners to the given entry object.
     */
    public void addRow(IStockPojo pojo){
        List<JComponent> rowModel = new ArrayList<>();

        // The stock name and stock code boxes each hold a reference to the other and differ in
        // their flag. Each is filled from the entry and then refreshed with its own value.
        XFComboboxFindToStock stockName = new XFComboboxFindToStock(true,true);
        XFComboboxFindToStock stockCode = new XFComboboxFindToStock(true,false);
        //设置最大字符
        stockCode.getJtf().getxFJTextPane().setMaxLength(50);
        stockName.getJtf().getxFJTextPane().setMaxLength(50);
        stockName.setComboboxFindToStock(stockCode);
        stockName.setFlag(false);
        stockName.getJtf().getxFJTextPane().setText(pojo.getStockName());
        stockName.refresh(pojo.getStockName());
        stockCode.setComboboxFindToStock(stockName);
        stockCode.setFlag(true);
        stockCode.getJtf().getxFJTextPane().setText(pojo.getStockCode());
        stockCode.refresh(pojo.getStockCode());

        XFInputPane stockNumber = new XFInputPane();
        // Quantity input accepts a whole part of 0 or up to 9 digits without a leading zero, plus
        // up to 2 decimals: 123456789.99 is accepted, 0123 is rejected.
        stockNumber.getxFJTextPane().setPat("(0|([1-9]\\d{0,8}))(\\.\\d{0,2})?");
        // Stored quantities are shown with at most two decimals and no trailing zeros, and a null
        // quantity shows as an empty field.
        stockNumber.setText(pojo.getQuantity()!=null?NumberUtil.decimalFormat("#.##",pojo.getQuantity()):"");

        XFInputPane oneStockCost = new XFInputPane();
        // Market value input allows up to 11 whole digits and 4 decimals, matching the "#.####"
        // display used for it and for the total.
        oneStockCost.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        oneStockCost.setText(pojo.getMarketValue()!=null?NumberUtil.decimalFormat("#.####",pojo.getMarketValue()):"");
        //按字体大小设置市值输入框高度
        int size = UIManager.getFont("XFText.Font").getSize(); //NON-NLS
        // The market value box height is derived from the theme font size: with a 14-point font it
        // is 14*8*0.42 = 47.04, cut to 47 pixels.
        oneStockCost.setPreferredSize(new Dimension(oneStockCost.getPreferredSize().width,Double.valueOf(size*8*0.42).intValue()));

        // Name picker offering the report's family members plus a free-text "other" entry.
        PopupMenuCombobox name = ComboboxUtil.createSpouseXFComboboxOtherSupply(true,true,"02"); //NON-NLS
        name.getOtherTextPane().setPlaceholderText("请填写其他姓名");
        // A saved choice is restored only when the entry has a spouse id or a relation; otherwise
        // the picker starts empty.
        if(!StringUtils.isAllBlank(pojo.getSpouseId(),pojo.getRelation())){
            ComboboxUtil.setSupplySpouseComboboxOtherSelectedItem(name,pojo.getSpouseId(),pojo.getRelation(),pojo.getName());
        }
        //序号
        XFInputPane num = new XFInputPane();
        // 禁止输入单独的0
        num.getxFJTextPane().setPat("(?!0$)\\d{1,7}?"); //NON-NLS
        // The serial-number pattern just above rejects a lone 0, but it still accepts values such
        // as 00, which refreshSerialNum turns into position 1.
        if(pojo.getSerialNum()!=null){
            num.setText(String.valueOf(pojo.getSerialNum()));
        }
        // Cell names use the same dotted path form as the table's list name, one per entry field.
        num.setName("supplyReport.stockList.serialNum");

        name.setName("supplyReport.stockList.name");
        stockCode.setName("supplyReport.stockList.stockCode");
        stockName.setName("supplyReport.stockList.stockName");
        stockNumber.setName("supplyReport.stockList.quantity");
        oneStockCost.setName("supplyReport.stockList.marketValue");

        // The order here is the column order. The name picker must stay at index 1, because the
        // name selection listener looks it up by that index.
        rowModel.add(num);rowModel.add(name);
        rowModel.add(stockCode);rowModel.add(stockName);
        rowModel.add(stockNumber);rowModel.add(oneStockCost);

        int titleRowCount = 2;
        // The current row count is used as the insert index, so the new row is always appended
        // after the existing ones.
        int rowIndex = table.getDataModel().size();
        // Column weights are reapplied on each call, together with the two title rows (icons and
        // headers) that precede the data.
        int [] weightx = {7,15,13,23,13,24};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        // Listeners are attached before the row is added; they capture this entry and these cells
        // for the lifetime of the row.
        initNumberFocusListener(stockNumber,oneStockCost,name,pojo,stockName,stockCode,num);
        XFDefaultRow defaultRow = new XFDefaultRow(rowModel);
        // The entry's supply flag is copied onto the row.
        defaultRow.setIsSupply(pojo.getIsSupply());
        table.addRow(rowIndex,defaultRow);

        //table结构变化 其他位置组件需要移动
        commpentMoveRow(1);

        // After the new row and the shifted trailing components are in place, every child is
        // resized for the new row count.
        updateUI();
        //布局调整
        for (Component component:this.getComponents()){
            refreshLayoutTable(component);
        }
    }

    /**
     * Binds the edits of one row back to its entry object. Quantity and market value are parsed,
     * checked against zero and plausibility limits, and stored. Name and stock selections trigger
     * the duplicate check. Each handler ends by syncing the serial number field.
     */
    private void initNumberFocusListener(XFInputPane quantityLabel, XFInputPane marketValueLabel, PopupMenuCombobox name, IStockPojo pojo, XFComboboxFindToStock stockName, XFComboboxFindToStock stockCode,XFInputPane num) {
        quantityLabel.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                String number = quantityLabel.getText();
                String marketValueText = marketValueLabel.getText();
                // Quantity is only processed when the field has text. A zero is cleared from both
                // the field and the entry with an error; any other value is normalised to at most
                // two decimals and stored.
                if(StringUtils.isNotBlank(number)){
                    Double numberValue = Double.valueOf(number);
                    //输入0处理
                    if(numberValue==0){
                        quantityLabel.setTextEmpty();
                        pojo.setQuantity(null);
                        TipsUtil.warningRedOption("持股数量应大于0");
                    }else {
                        quantityLabel.setText(NumberUtil.decimalFormat("#.##",numberValue));
                        pojo.setQuantity(numberValue);
                        //特殊校验
                        if(StringUtils.isNotBlank(marketValueText)){
                            Double marketValueNum = Double.valueOf(marketValueText);
                            // Market value is entered in units of 10,000, so this is the price per
                            // share. E.g. a value of 50 and 400 shares give 500000/400 = 1250,
                            // which is over 1000 and asks the user to confirm; declining clears
                            // the quantity.
                            double avg = marketValueNum * 10000 / numberValue;
                            if(avg>1000){
                                boolean option = TipsUtil.warningYellowWhyOption("提示", "前一交易日股票（每股）收盘价大于1000元，请核实是否准确?");
                                if(!option){
                                    quantityLabel.setTextEmpty();
                                    pojo.setQuantity(null);
                                }
                            }
                        }
                    }
                }
                updateSerialNum(num,pojo);
            }
        });
        marketValueLabel.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Before the market value is handled, the whole entry is checked. If a message
                // comes back and the user accepts it, the listed data is removed and the handler
                // stops there, skipping the total and the serial update.
                Map<String, Object> msg = CheckInfoUtil.checkPojo("stockList", pojo);
                if(msg != null){
                    boolean flag = TipsUtil.warningYellowHiOption("提示", msg.get("msg").toString());
                    if(flag){
                        CheckInfoUtil.removeList("stockList", (List) msg.get("dataList"));
                        return;
                    }
                }
                String quantityText = quantityLabel.getText();
                String marketValueText = marketValueLabel.getText();
                if(StringUtils.isNotBlank(marketValueText)){
                    Double marketValueNum = Double.valueOf(marketValueText);
                    //输入0处理
                    if(marketValueNum==0){
                        marketValueLabel.setTextEmpty();
                        pojo.setMarketValue(null);
                        TipsUtil.warningRedOption("填报前一交易日市值（万元）应大于0");
                    }else {
                        // A non-zero value is rounded for display to four decimals and stored on
                        // the entry.
                        marketValueLabel.setText(NumberUtil.decimalFormat("#.####",marketValueNum));
                        pojo.setMarketValue(marketValueNum);
                        //特殊校验
                        if(marketValueNum>100){
                            boolean option = TipsUtil.warningYellowWhyOption("提示", "《规定》所列家产情况境内股票“填报前一交易日市值”单位为万元，录入金额大于100万元，请核实是否准确。");
                            if(option){
                                if(StringUtils.isNotBlank(quantityText)){
                                    Double quantityNum = Double.valueOf(quantityText);
                                    // Same per-share price test as on the quantity field: e.g. 200
                                    // with 1000 shares gives 2,000,000/1000 = 2000, over 1000, so
                                    // the user is asked and a refusal clears the market value.
                                    double avg = marketValueNum * 10000 / quantityNum;
                                    if(avg>1000){
                                        boolean flag = TipsUtil.warningYellowWhyOption("提示", "前一交易日股票（每股）收盘价大于1000元，请核实是否准确。");
                                        if(!flag){
                                            marketValueLabel.setTextEmpty();
                                            pojo.setMarketValue(null);
                                        }
                                    }
                                }
                            }else {
                                marketValueLabel.setTextEmpty();
                                pojo.setMarketValue(null);
                            }
                        }else if(StringUtils.isNotBlank(quantityText)){
                            Double quantityNum = Double.valueOf(quantityText);
                            double avg = marketValueNum * 10000 / quantityNum;
                            if(avg>1000){
                                boolean flag = TipsUtil.warningYellowWhyOption("提示", "前一交易日股票（每股）收盘价大于1000元，请核实是否准确。");
                                if(!flag){
                                    marketValueLabel.setTextEmpty();
                                    pojo.setMarketValue(null);
                                }
                            }
                        }
                    }
                }
                // The total is recomputed from the whole stock list after every market value edit,
                // including edits that cleared the value.
                refreshSum();
                updateSerialNum(num,pojo);
            }
        });
        name.addPopupMenuComboboxSelectAction(new PopupMenuComboboxSelectAction() {
            @Override
            public void selected(Item item) {
                // Code "11" is the free-text "other" choice, which is stored by the focus listener
                // on the other-name field below. Any other choice carries a spouse record, whose
                // relation, name and id are copied to the entry before the duplicate check.
                if(item==null)
                    return;
                String code = item.getCode();
                item.getValue();
                String relation = "";
                if (!code.equals("11")) { //NON-NLS
                    ISpousePojo data = (ISpousePojo)item.getData();
                    relation = data.getRelation();
                    String text = data.getName();
                    pojo.setRelation(relation);
                    pojo.setName(text);
                    pojo.setSpouseId(data.getId());
                    checkValidData(pojo,stockName,stockCode,text);
                    repeatValidData(pojo,pojo.getStockCode(),pojo.getStockName());
                }
                updateSerialNum(num,pojo);
                // The serial number minus one is used as a row index; e.g. serial 2 looks at row
                // 1. If that row has a different name picker, that picker is set to this entry's
                // spouse choice.
                int index = Integer.valueOf(num.getText())-1;
                if(!((XFDefaultRow)getDataModel().get(index)).getRowModel().get(1).equals(name)){
                    PopupMenuCombobox jComponent = (PopupMenuCombobox)((XFDefaultRow)getDataModel().get(index)).getRowModel().get(1);
                    ComboboxUtil.setSupplySpouseComboboxOtherSelectedItem(jComponent,pojo.getSpouseId(),pojo.getRelation(),pojo.getName());
                }
            }
        });
        name.getOtherTextPane().getxFJTextPane().setMaxLength(50);
        name.getOtherTextPane().getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Leaving the free-text name field stores the typed name and marks both relation
                // and spouse id as "11", the "other" code.
                String text = name.getOtherTextPane().getxFJTextPane().getText();
                pojo.setName(text);
                pojo.setRelation("11");//11-其他
                pojo.setSpouseId("11");//11-其他
                checkValidData(pojo,stockName,stockCode,text);
                updateSerialNum(num,pojo);
            }
        });
        stockName.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Only a SELECTED event runs the duplicate check, and it passes the item code as
                // the stock code. The serial sync below runs for every state change, including
                // deselection.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    Item item = (Item) ((XFComboboxFindToStock) e.getSource()).getSelectedItem();
                    if(item!=null){
                        repeatValidData(pojo,item.getCode(),null);
                    }
                }
                updateSerialNum(num,pojo);
            }
        });
        // Leaving the typed part of either stock box also syncs the serial number, even without a
        // selection change.
        stockName.getJtf().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                updateSerialNum(num,pojo);
            }
        });
        stockCode.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    Item item = (Item) ((XFComboboxFindToStock) e.getSource()).getSelectedItem();
                    if(item!=null){
                        repeatValidData(pojo,item.getCode(),null);
                    }
                }
                updateSerialNum(num,pojo);
            }
        });
        stockCode.getJtf().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                updateSerialNum(num,pojo);
            }
        });
        // Leaving the serial number field may move the entry to a new position in the list.
        num.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                refreshSerialNum(num,pojo);
            }
        });
    }
    //主动修改框内文字
    private void refreshSerialNum(XFInputPane num, IStockPojo pojo) {
        // Moves the entry to the position typed in its serial field and rebuilds the grid. It does
        // nothing for empty text, an unchanged number or an empty list.
        String text = num.getText();
        if(StringUtils.isEmpty(text)){
            return ;
        }
        int serialIndex =Integer.parseInt(text);
        //如果没有修改值
        if(pojo.getSerialNum()!=null&& serialIndex == pojo.getSerialNum()){
            return;
        }
        if(InputSupplyReportPojo.getInstance().getStockList().size()==0){
            return;
        }

        // A typed 00 parses to 0 and is treated as position 1.
        if(serialIndex==0){
            serialIndex=1;
        }
        // The entry is taken out first, so the bounds below refer to the other entries only.
        InputSupplyReportPojo.getInstance().getStockList().remove(pojo);
        // With 5 entries, typing 9 leaves 4 others, so 9 > 4 and the entry goes to index 4, the
        // end. Typing 2 inserts at index 1. Typing 4 inserts at index 3, the fourth of five.
        if(serialIndex>InputSupplyReportPojo.getInstance().getStockList().size()){
            //过大则加到最后
            serialIndex=InputSupplyReportPojo.getInstance().getStockList().size();
        }else {
            //序号大小和索引值相差1 减1才等于需要加上的下标索引值
            serialIndex=serialIndex-1;
        }
        InputSupplyReportPojo.getInstance().getStockList().add(serialIndex,pojo);
        // The stock list is refreshed without the flag passed on delete, then resetData redraws
        // every row in the new order.
        InputSupplyReportPojo.getInstance().refreshStockList(false);
        resetData();
    }

    /**
     * An entry without a serial number gets the current list size as its number, shown in the
     * field. Otherwise a set number is written back into the field.
     */
    public void updateSerialNum(XFInputPane num, IStockPojo pojo){
        if(!DomUtils.objectIsNull(pojo)&&pojo.getSerialNum()==null){
            pojo.setSerialNum(InputSupplyReportPojo.getInstance().getStockList().size());
            num.setText(String.valueOf(pojo.getSerialNum()));
        }else if(pojo.getSerialNum()!=null&&!pojo.getSerialNum().equals(num.getxFJTextPane().getText())){
            num.setText(String.valueOf(pojo.getSerialNum()));
        }
    }

    private static void checkValidData(IStockPojo pojo, XFComboboxFindToStock stockName, XFComboboxFindToStock stockCode,String text) {
    }
    /**
     * Warns once for each other entry (different id) that has the same person name and either the
     * same non-blank stock code or the same non-blank stock name. Nothing is checked while this
     * entry has a blank name.
     */
    public void repeatValidData(IStockPojo pojo,String stockCode,String stockName) {
        //不能相同
        List<IStockPojo> stockList = InputSupplyReportPojo.getInstance().getStockList();
        stockList.stream().forEach(e->{
            if(!e.getId().equals(pojo.getId()) && StringUtils.isNotBlank(pojo.getName())){
                if(pojo.getName().equals(e.getName())
                        &&((StringUtils.isNotBlank( stockCode) && stockCode.equals(e.getStockCode()))
                        || (StringUtils.isNotBlank(stockName) && stockName.equals(e.getStockName())))){
                    //有相同代码或名称的股票
                    TipsUtil.warningYellowWaOption("提示","已填写相同代码或名称的股票，请确认是否正确填写");
                }
            }
        });
    }

    public void refreshSum(){
        totalLabel.setText(getTotal());
    }
    /**
     * Sums market values through BigDecimal to avoid double rounding while adding; null values
     * count as 0. E.g. 12.5, 3.25 and null give "15.75" after "#.####" formatting.
     */
    private static String getTotal(){
        List<IStockPojo> stockList = InputSupplyReportPojo.getInstance().getStockList();
        BigDecimal total = new BigDecimal("0.0");
        if(CollUtil.isNotEmpty(stockList)){
            for(IStockPojo pojo: stockList){
                String value = pojo.getMarketValue()==null?"0.0":(pojo.getMarketValue()+"");
                total = total.add(new BigDecimal(value));
            }
        }
        return NumberUtil.decimalFormat("#.####",total.doubleValue());
    }
    /**
     * Shifts the four components below the rows by moveInt grid rows: positive after an insert,
     * negative after deletes or before a rebuild.
     */
    public void commpentMoveRow(int moveInt) {
        GridBagLayout layout = (GridBagLayout) getLayout();
        commpentGridYChange(layout,totalTitleLabel,moveInt);
        commpentGridYChange(layout,totalPanel,moveInt);
        commpentGridYChange(layout,remarkLabel,moveInt);
        commpentGridYChange(layout,remarkInput,moveInt);
    }

    private void commpentGridYChange(GridBagLayout layout,JComponent component,int moveInt){
        // getConstraints hands back a copy, so the changed gridy only takes effect through
        // setConstraints.
        GridBagConstraints constraints = layout.getConstraints(component);
        constraints.gridy+=moveInt;
        layout.setConstraints(component,constraints);
    }

    /**
     * Clears the remark text and its basicinfo link in the model, and empties the input.
     */
    public void clearRemark() {
        IStockRemarkPojo stockRemark = InputSupplyReportPojo.getInstance().getStockRemark();
        stockRemark.setRemark("");
        stockRemark.setBasicinfoId("");
        remarkInput.setText("");
    }

    /**
     * 调整
     */
    private void refreshLayoutTable(Component cop) {
        // Resizes one child from fixed column widths and font-based row heights. The delete
        // buttons and the name pickers are left as they are.
        if(!"delButton".equals(cop.getName())&&!"supplyReport.stockList.name".equals(cop.getName())){
            int size = UIManager.getFont("XFText.Font").getSize(); //NON-NLS
            GridBagLayout layout = (GridBagLayout) this.getLayout();
            GridBagConstraints current = layout.getConstraints(cop);

            //组件布局处理
            int x = current.gridx;
            int y = current.gridy;
            int gridw = current.gridwidth;
            int gridh = current.gridheight;
            // Column widths and weights are rewritten on every call; the widths are ten times the
            // weights set in addRow.
            layout.columnWidths=new int[]{70,150,130,230,130,240};
            layout.columnWeights=new double[]{7,15,13,23,13,24};
            // 行高/权重初始化
            List<Integer> rowHeights = new ArrayList<>();
            List<Integer> defaultHeights = new ArrayList<>();
            List<Double> rowWeights = new ArrayList<>();
            // Row 0 (the icon row) is twice the font size tall. Each data row gets 0 so its cells
            // size themselves, followed by one row three font sizes tall and a final 0. The
            // fallback list uses three font sizes per row and ends with two rows of four.
            rowHeights.add(size * 2);
            defaultHeights.add(size * 3);
            rowWeights.add(0.0);

            for (XFrow xFrow:getDataModel()) {
                rowHeights.add(0);
                defaultHeights.add(size*3);
                rowWeights.add(0.0);
            }
            rowHeights.add(size * 3);
            defaultHeights.add(size * 3);
            rowWeights.add(0.0);
            rowHeights.add(0);
            defaultHeights.add(size * 4);
            defaultHeights.add(size * 4);
            rowWeights.add(0.0);
            layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
            int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();
            layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();

            // The rebuilt constraints keep only the cell position and span, so any weights or
            // padding in the old constraints are dropped.
            GridBagConstraints gbc=new GridBagConstraints();
            gbc.insets = new Insets(0, 0, 0, 0); //组件内边距 左右上下
            gbc.fill = GridBagConstraints.BOTH; //组件填充当前单元格
            gbc.anchor=GridBagConstraints.CENTER; //组件居中
            gbc.gridx=x;
            gbc.gridy=y;
            gbc.gridwidth=gridw;
            gbc.gridheight=gridh;
            int width =0,height=0;
            // Width is the sum of the spanned column widths: panel1 at column 1 spanning 5 gets
            // 150+130+230+130+240 = 880.
            for (int i =0;i<layout.columnWidths.length;i++){
                if(i>=x&&i<x + gridw){
                    width+=layout.columnWidths[i];
                }
            }
            for (int i =0;i<layout.rowHeights.length;i++){
                if(i>=y&&i<y + gridh){
                    height+=layout.rowHeights[i];
                }
            }
            //非输入类组件行高为0时使用默认行高
            if(!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFComboboxOther)){
                // Only labels and other non-input components fall back to the default heights.
                // E.g. a header at gridy 1 sits on a data-row slot of 0, so with a 14-point font
                // it gets 3*14 = 42 and the code header becomes 130 by 42.
                if(height==0){
                    for (int i =0;i<heights.length;i++){
                        if(i>=y&&i<y + gridh){
                            height+=heights[i];
                        }
                    }
                }
            }
            //宽度或高度为空 直接使用设置好的值
            if(width>0&&height>0){
                // A computed size of 0 in either direction leaves the current preferred size
                // alone.
                cop.setPreferredSize(new Dimension(width,height));
            }
            layout.setConstraints(cop,gbc);
            return;
        }
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel panel1;
    private JLabel exportLabel;
    private JLabel importLabel;
    private XFlabel numLabel;
    private XFlabel nameLabel;
    private XFlabel codeLabel;
    private XFlabel stockNameLabel;
    private XFlabel stockNumberLabel;
    private XFlabel oneStockCostLabel;
    /**
     * totalTitleLabel, totalPanel, remarkLabel and remarkInput are the components moved by
     * commpentMoveRow.
     */
    private XFlabel totalTitleLabel;
    private JPanel totalPanel;
    private JLabel totalLabel;
    private JLabel unitLabel;
    private XFlabel remarkLabel;
    /**
     * Created in createUIComponents, not with the other fields in initComponents.
     */
    private XFJTextPane remarkInput;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
