/*
 * Swing panel that edits the fund list of a supply report held in the InputSupplyReportPojo
 * singleton. It is a GridBagLayout with import and export icons in grid row 0, column titles in
 * row 1, one editable row per IFundPojo, and then a market-value total and a remark field.
 * initData reads and pads the model list, and addRow builds each row's widgets and wires focus and
 * selection listeners that write back into that row's IFundPojo. resetData tears the rows down and
 * rebuilds them from the model after deletes, reorders and Excel imports. The footer components
 * are shifted by gridy through commpentMoveRow in step with every row added or removed, and
 * refreshLayoutTable then recomputes preferred sizes from fixed column widths and font-based row
 * heights.
 */
package com.talnonor.zzbeditor.components.supply.fund;

import cn.hutool.core.collection.CollUtil;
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
import com.talnonor.zzbeditor.controller.supply.ImportExcelFileController;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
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

import org.apache.commons.lang3.StringUtils;

/**
 * Selection and data model calls are delegated to the inner XFDefaultTable, while
 * refreshLayoutTable walks this pane's own children, including the row widgets, to size them.
 */
public class XFSfundTable extends JLayeredPane implements XFtableable {
    /**
     * 重置数据
     */
    public void resetData(){
        // The footer is moved up by the current row count before clearing, because initData calls
        // addRow once per row and each addRow moves it down one; with 5 rows the footer goes -5
        // here and +5 again during initData, ending where it started.
        List<XFrow> dataModel=table.getDataModel();
        commpentMoveRow(-dataModel.size());
        table.removeRowAll();

        initData();
    }
    /**
     * Minimum number of rows shown; initData pads the model list with blank IFundPojo objects up
     * to this count and delRow re-adds one when a delete drops below it.
     */
    private final int initRowNum=3;

    /**
     * Base font size read once at construction; refreshLayoutTable and the market-value input
     * derive pixel heights from it.
     */
    private  int size =  UIManager.getFont("XFText.Font").getSize();
    /**
     * 设置选中行
     * @param selectedIndex
     */
    @Override
    public void setSelectedIndex(int selectedIndex) {
        table.setSelectedIndex(selectedIndex);
    }

    /**
     * 获取选中行号
     * @return
     */
    @Override
    public int getSelectedIndex() {
        return table.getSelectedIndex();
    }

    /**
     * 获取数据列表
     * @return 数据列表
     */
    @Override
    public List<XFrow> getDataModel() {
       return table.getDataModel();
    }

    /**
     * Returned by the anonymous table's getJComponentUI, which delRow casts back to XFSfundTable
     * to call addRow.
     */
    private JLayeredPane thisComponent=this;
    private XFSfundTable THIS=this;
    /**
     * 返回table
     * @return
     */
    public XFDefaultTable getTable(){
        return table;
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Lets the table re-evaluate its delete buttons after the enabled state changes.
        table.setDelButtonVisible();
    }
    /**
     * 基金表格
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public int getInitRowNum() {
            return initRowNum;
        }

        @Override
        public String getPojoListName() {
            return "supplyReport.fundList";
        }

        @Override
        public Class getPojoClass() {
            return IFundPojo.class;
        }

        /**
         * 是否显示删除行时的提示框tips
         * @return
         */
        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        /**
         * 获取表格所在面板
         * @return
         */
        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }

        /**
         * 是否使用新增按钮，默认使用
         * 子类可实现
         * @return
         */
        @Override
        public boolean needAddRow() {
            return false;
        }

        @Override
        public void delRow() {
            super.delRow();
            // The follow-up work after the base deletion runs only when isDelStopFlag() is true,
            // and the flag is set back to true at the end either way.
            if (super.isDelStopFlag()) {
                // One row fewer, so the footer moves up one grid row.
                XFSfundTable.this.commpentMoveRow(-1);
                // Keeps at least initRowNum rows: a blank IFundPojo is added to the model list and
                // given a row, so deleting from 3 rows still leaves 3.
                if (XFSfundTable.this.table.getDataModel().size() < initRowNum) {
                    IFundPojo fundPojo = new IFundPojo();
                    InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
                    List<IFundPojo> fundList = instance.getFundList();
                    fundList.add(fundPojo);
                    ((XFSfundTable) this.getJComponentUI()).addRow(fundPojo);
                }
                XFSfundTable.this.refreshSum();
                //刷新基金数量
                RequiredMsgUtils.refreshSupplyLeftPanel("fundList",0);
                //刷新属性标记
                InputSupplyReportPojo.getInstance().refreshFundList(true);
                // Rebuilds all rows from the updated model list so serial numbers and row widgets
                // match the list again.
                XFSfundTable.this.resetData();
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


    public XFSfundTable() {
        // Must run first because initData and the font calls below use the labels and remarkInput
        // it creates.
        initComponents();
        //初始化字体
        unitLabel.setFont(UIManager.getFont("fontHeiTiBold24"));
        totalTitleLabel.setFont(UIManager.getFont("fontHeiTiBold24"));
        //初始化数据
        initData();
        JFrameApplicationContext.setIcon(exportLabel,"export");
        JFrameApplicationContext.setIcon(importLabel,"import");
        //初始化快捷键
        PopupMenuUtil.add(remarkInput);
    }

    private void initData() {
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        //基金信息集合，先按照顺序号排序
        List<IFundPojo> fundList = instance.getFundList();
        // Sorting by serial number makes list order match the numbers shown; the loop then walks
        // max(3, list size) entries, so with one saved fund it adds its row plus two blank pojos.
        fundList.sort(Comparator.comparing(IFundPojo::getSerialNum));
        //获取基金信息备注
        IMatterRemarkPojo fundRemark=instance.getFundRemark();
        // This local shadows the font-size field; here it holds the row minimum.
        int size=initRowNum;
        int dataSize=fundList.size();
        int loopSize=Math.max(size,dataSize);
        for (int i =0; i <loopSize; i++) {
            IFundPojo pojo=i<dataSize?fundList.get(i):new IFundPojo();
            // Pojos without an id, including the padding ones, get an id and a serial number from
            // their position, index 0 giving 1.
            if (StringUtils.isBlank(pojo.getId())) {
                pojo.setId(GuidUtil.get());
                pojo.setSerialNum(i+1);
            }
            // Only indexes past the saved list are new pojos, so only those are appended to the
            // model list and saved with it.
            if (i>=dataSize) {
                fundList.add(pojo);
            }
            addRow(pojo);
        }
        //总金额边框
        totalPanel.setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
        //备注
        remarkInput.setName("supplyReport.fundRemark.remark");
        // When the remark is saved, the report's basicinfo id is also written to the remark, if
        // basicinfo exists.
        ComponentSaverUtil.addSaveListener(remarkInput, () -> {
            InputSupplyReportPojo inputReportPojo = InputSupplyReportPojo.getInstance();
            IBasicinfoPojo basicinfo = inputReportPojo.getBasicinfo();
            if (basicinfo != null) {
                ChangeEntityUtils.setValue("supplyReport.fundRemark.basicinfoId", basicinfo.getId());
            }
        });
        // Clears row selection after the rows are built.
        setSelectedIndex(-1);
        //备注
        remarkInput.setText(fundRemark.getRemark());
        //总计
        totalLabel.setText(getTotal());
        //设置底部文字
        unitLabel.setFont((Font)UIManager.get("XFRemind.Font"));
        totalLabel.setFont((Font)UIManager.get("XFRemind.Font"));
        unitLabel.setForeground((Color) UIManager.get("XFText.Color"));
        totalLabel.setForeground((Color) UIManager.get("XFText.Color"));
    }

    /**
     * 刷新金额总计
     */
    public void refreshSum(){
        totalLabel.setText(getTotal());
    }
    /**
     * Sums the market values of every fund in the model list with BigDecimal, treating null as
     * zero, and formats with up to four decimals and no trailing zeros; 1.5, null and 2.25 give
     * "3.75", and a null or empty list gives "0".
     */
    private static String getTotal() {
        List<IFundPojo> fundList=InputSupplyReportPojo.getInstance().getFundList();
        //新建一个为0的值，用于动态累加
        BigDecimal total=new BigDecimal("0.0");
        if (CollUtil.isNotEmpty(fundList)) {
            for ( IFundPojo pojo: fundList) {
                // The Double goes through its string form so BigDecimal adds the digits shown
                // rather than the binary expansion of the double.
                String value=pojo.getMarketValue()==null?"0.0":pojo.getMarketValue()+"";
                total=total.add(new BigDecimal(value));
            }
        }
        //#-小数位不需要时，不用0补齐
        return NumberUtil.decimalFormat("#.####", total.doubleValue());
    }

    /**
     * Called at the start of initComponents so remarkInput exists before the layout code adds it.
     */
    private void createUIComponents() {
        remarkInput=new XFJTextPane(true);
    }

    private void exportLabelMouseClicked(MouseEvent e) {
        // Does nothing when the report's basicinfo has noFund set to "1".
        if("1".equals(InputSupplyReportPojo.getInstance().getBasicinfo().getNoFund())){
            return;
        }
        //导出模板
        try {
            //选择文件保存路径
            File file = JFileUtils.selectFileSaveFile("导入模板-基金信息"+DateUtils.format(new Date(),"yyyyMMddHHmmss") +".xls", "导入模板.xls", "xls");
            //导出模板
            if (file != null){
                // Copies the fund.xls template from the templates import folder to the chosen
                // path; a null file means the dialog gave no path, so nothing is written.
                FileUtil.copyFile(new File(PathUtils.templatesPath + File.separator + "import" + File.separator + "fund.xls"), file);
                TipsUtil.greenOption("导出成功");
            }
        } catch (JFileException ex){
            // The error is shown to the user and then rethrown unchecked, so the click handler
            // ends with an exception.
            TipsUtil.warningRedOptionTip(ex.getMessage());
            throw new RuntimeException(ex);
        }
    }

    private void importLabelMouseClicked(MouseEvent e) {
        // Same noFund guard as the export.
        if("1".equals(InputSupplyReportPojo.getInstance().getBasicinfo().getNoFund())){
            return;
        }
        // The import replaces the fund data, so the user confirms before a file is chosen;
        // declining ends here.
        if (TipsUtil.warningYellowHiOption("提示","将以Excel数据为准，其他数据会被清除，请确认")) {
            try {
                //选择文件
                File excel = JFileUtils.selectFile("数据包文件（*.xls,*.xlsx）", "xls", "xlsx");
                if (excel != null) {
                    System.out.println(excel.getAbsolutePath());
                    JFrame jFrame = JFrameApplicationContext.getjFrame();
                    // Single-element array so the worker's inner methods can replace the result
                    // map while the local variable stays effectively final.
                    Map<String, Object> [] map=new Map[]{new HashMap<>()};
                    SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
                        @Override
                        protected Void doInBackground() throws Exception {
                            // 执行耗时的操作
                            // 在 EDT 线程中更新 UI
                            SwingUtilities.invokeLater(() -> {
                                // 执行 UI 更新操作
                                JFrameApplicationContext.showLoadingDialog(jFrame,"导入文件，处理中...");
                            });
                            // Runs the Excel import off the event thread; the returned map is
                            // later read for the keys error, info and result.
                            ImportExcelFileController controller = new ImportExcelFileController();
                            map[0]=controller.importData(excel.getAbsolutePath(), "fund");
                            // 在 EDT 线程中更新 UI
                            SwingUtilities.invokeLater(() -> {
                                // Rows are rebuilt from the model only when the result has no
                                // error entry; with an error the table is left as it was.
                                if ((null==map[0].get("error"))){
                                    resetData();
                                }
                            });
                            return null;
                        }

                        @Override
                        protected void done() {
                            //导入结果信息
                            SwingUtilities.invokeLater(() -> {
                                // The loading dialog is closed first, then get() rethrows any
                                // exception from doInBackground, which is reported as a failed
                                // import instead of a result message.
                                JFrameApplicationContext.disposeLoadingDialog(jFrame);
                                try {
                                    get();
                                } catch (Exception ex) {
                                    TipsUtil.warningRedOption("导入失败");
                                    return;
                                }
                                //错误信息
                                Set<String> sets = map[0].get("error") ==null ? (Set<String>) map[0].get("info") : (Set<String>) map[0].get("error");
                                StringBuffer text=new StringBuffer();
                                for (String str:sets) {
                                    text.append("<br>").append(Tools.splitStr(str));
                                }
                                TipsUtil.warningYellowWaOption("提示",(map[0].get("result") + text.toString()));
                            });
                        }
                    };
                    worker.execute();
                }
            }catch (JFileException ee) {
                TipsUtil.warningRedOption(ee.getMessage());
            }
        }
    }


    /**
     * Lays out the fixed grid: icons over columns 4 and 5 in row 0, six column titles in row 1,
     * the total title over columns 0 to 4 with totalPanel in column 5 at row 2, and the remark
     * label and input at row 3; rows 2 and 3 are pushed down as data rows are added.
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
            ((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {233, 0};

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
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel1, new GridBagConstraints(4, 0, 2, 1, 0.0, 0.0,
            GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- num ----
        num.setText(bundle.getString("XFIfundTable.num.text"));
        add(num, new GridBagConstraints(0, 1, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- name ----
        name.setText(bundle.getString("XFIfundTable.name.text"));
        add(name, new GridBagConstraints(1, 1, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- fundCode ----
        fundCode.setText(bundle.getString("XFIfundTable.fundCode.text"));
        add(fundCode, new GridBagConstraints(2, 1, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- fundName ----
        fundName.setText(bundle.getString("XFIfundTable.fundName.text"));
        add(fundName, new GridBagConstraints(3, 1, 1, 1, 25.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- share ----
        share.setText(bundle.getString("XFIfundTable.share.text"));
        add(share, new GridBagConstraints(4, 1, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- marketValue ----
        marketValue.setText(bundle.getString("XFIfundTable.marketValue.text"));
        add(marketValue, new GridBagConstraints(5, 1, 1, 1, 20.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- totalTitleLabel ----
        totalTitleLabel.setText(bundle.getString("XFIfundTable.totalTitleLabel.text"));
        // Starts at gridy 2, the first row after the titles; commpentMoveRow later moves it below
        // the data rows.
        add(totalTitleLabel, new GridBagConstraints(0, 2, 5, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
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
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkLabel ----
        remarkLabel.setText(bundle.getString("XFIfundTable.remarkLabel.text"));
        add(remarkLabel, new GridBagConstraints(0, 3, 2, 1, 0.0, 10.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));
        add(remarkInput, new GridBagConstraints(2, 3, 4, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    //XFIfundTable行格式,单行
    public void addRow(IFundPojo pojo) {
        // Builds the six widgets of one fund row in header column order (serial, owner name, fund
        // code, fund name, share, market value), appends them after the last row, wires their
        // listeners to this pojo, moves the footer down one row and relayouts all children.
        List<JComponent> rowModel = new ArrayList<>();
        //吸附下拉框-基金代码
        XFComboboxFindToFund fundCode = new XFComboboxFindToFund(StockUtil.getFundList(),StockUtil.getFundList(0,pojo.getFundCode()),true,false);
        //吸附下拉框-基金名称
        XFComboboxFindToFund fundName = new XFComboboxFindToFund(StockUtil.getFundList(),StockUtil.getFundList(1,pojo.getFundName()),true,true);
        // The code and name comboboxes are linked to each other, the flag marking which one is the
        // code side, and each preselects the pojo's stored value.
        fundCode.setComboboxFindToFund(fundName);
        fundCode.setFlag(true);
        fundCode.setSelectItemByCode(pojo.getFundCode());
        fundCode.refresh(pojo.getFundCode());
        fundName.setComboboxFindToFund(fundCode);
        fundName.setFlag(false);
        fundName.setSelectItemByCode(pojo.getFundName());
        fundName.refresh(pojo.getFundName());
        // Both fund fields accept at most 50 characters of typed text.
        fundCode.getJtf().getxFJTextPane().setMaxLength(50);
        fundName.getJtf().getxFJTextPane().setMaxLength(50);

        //基金份额-数值，最多两位小数
        XFInputPane share = new XFInputPane();
        //限制输入小数，格式前九位后两位
        share.getxFJTextPane().setPat("(0|([1-9]\\d{0,8}))(\\.\\d{0,2})?");
        // The share pattern allows a single 0 or up to 9 integer digits without a leading zero,
        // with at most 2 decimals; 123456789.12 matches but 0123 does not.
        share.setText(pojo.getShare() != null ? NumberUtil.decimalFormat("#.##", pojo.getShare()):"");
        //前一交易日净值-数值，最多四位小数
        XFInputPane marketValue = new XFInputPane();
        //限制输入小数，格式前十一位后四位
        marketValue.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        // The market-value pattern allows up to 11 integer digits and 4 decimals, such as
        // 12345678901.1234.
        marketValue.setText(pojo.getMarketValue() != null ? NumberUtil.decimalFormat("#.####", pojo.getMarketValue()):"");
        // Height is 8 × 0.42 of the font size, truncated; with size 14 that is 47.04, so 47
        // pixels, keeping the current preferred width.
        marketValue.setPreferredSize(new Dimension(marketValue.getPreferredSize().width, Double.valueOf(size * 8 * 0.42).intValue()));
        //吸附下拉框-本人所属
        //获取配偶信息集合
        PopupMenuCombobox  name= ComboboxUtil.createSpouseXFComboboxOtherSupply(true,true,"02");
        name.getOtherTextPane().setPlaceholderText("请填写其他姓名");
        //根据 IFundPojo 设置选择为配偶列表中的某一项
        if (!StringUtils.isAllBlank(pojo.getSpouseId(),pojo.getRelation())) {
            ComboboxUtil.setSupplySpouseComboboxOtherSelectedItem(name, pojo.getSpouseId(), pojo.getRelation(),pojo.getName());
        }
        //序号
        XFInputPane fundNum = new XFInputPane();
        // The serial input takes 1 to 7 digits, and the lookahead rejects the text "0" on its own.
        fundNum.getxFJTextPane().setPat("(?!0$)\\d{1,7}?");
        if (pojo.getSerialNum() != null) {
            fundNum.setText(String.valueOf(pojo.getSerialNum()));
        }
        // Names follow the supplyReport.fundList.<field> form used by getPojoListName;
        // refreshLayoutTable skips the owner column by its name.
        fundNum.setName("supplyReport.fundList.serialNum");
        name.setName("supplyReport.fundList.name");
        fundCode.setName("supplyReport.fundList.fundCode");
        fundName.setName("supplyReport.fundList.fundName");
        share.setName("supplyReport.fundList.share");
        marketValue.setName("supplyReport.fundList.marketValue");
        //增加到行
        rowModel.add(fundNum);
        rowModel.add(name);
        rowModel.add(fundCode);
        rowModel.add(fundName);
        rowModel.add(share);
        rowModel.add(marketValue);
        //表头占用行数
        int titleRowCount =2;
        //行
        int r = table.getDataModel().size();
        //新增自定义列宽
        int[] weightx = {7, 15,13, 23, 13, 24};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);

        XFDefaultRow defaultRow=new XFDefaultRow(rowModel);
        // Carries the pojo's isSupply value onto the row.
        defaultRow.setIsSupply(pojo.getIsSupply());
        table.addRow(r, defaultRow);
        //数字域获取焦点失去焦点事件
        initNumberFocusListener(share, marketValue,pojo,fundNum);
        //重复域获取焦点失去焦点事件
        initRepeatFocusListener(name, fundName, fundCode, pojo,fundNum);
        // The footer moves down one grid row per added row; resetData and delRow undo this with
        // negative moves.
        commpentMoveRow(1);
        //更新UI
        updateUI();
        //更新UI
        for (Component component : getComponents()) {
            refreshLayoutTable(component);
        }
    }

    //数字域获取焦点失去焦点事件
    private void initNumberFocusListener(XFInputPane share, XFInputPane marketValue,IFundPojo pojo,XFInputPane num) {
        //份额
        share.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // On leaving the share field, blank text leaves the pojo unchanged and 0 is
                // rejected and cleared. Any other value is reformatted to at most two decimals and
                // stored. With a market value present, value per unit is market value × 10000 /
                // share, because market value is in ten-thousands of yuan; 5 and 100 give 500,
                // above 100, so the user is asked and a no clears the share.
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
                        if(StringUtils.isNotBlank(marketValueText)){
                            Double marketValueNum = Double.valueOf(marketValueText);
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
                // Runs on every exit from the field, so a new row gets its serial number as soon
                // as a field is edited.
                updateSerialNum(num,pojo);
            }
        });
        //填报前一交易日净值（万元）
        marketValue.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // If CheckInfoUtil returns a message and the user confirms it, the message's
                // dataList entries are removed from the fund list and all checks below are
                // skipped.
                Map<String, Object> msg = CheckInfoUtil.checkPojo("fundList",pojo);
                if (msg!=null&&TipsUtil.warningYellowHiOption("提示", msg.get("msg").toString())){
                    CheckInfoUtil.removeList("fundList",(List) msg.get("dataList"));
                    return;
                }
                String shareText = share.getxFJTextPane().getText();
                String marketValueText = marketValue.getxFJTextPane().getText();
                // Same zero rule as share, but with four decimals. A value above 100, meaning over
                // 100 ten-thousand yuan, asks for confirmation first; the per-unit check against
                // share runs only after a yes, or directly when the value is 100 or less.
                // Declining either prompt clears the field and nulls the pojo value.
                if (StringUtils.isNotBlank(marketValueText)) {
                    Double marketValueNum = Double.valueOf(marketValueText);
                    if (marketValueNum == 0) {
                        TipsUtil.warningRedOption("填报前一交易日净值（万元）应大于0");
                        marketValue.setTextEmpty();
                        pojo.setMarketValue(null);
                    } else {
                        marketValue.setEmpty();
                        marketValue.setText(NumberUtil.decimalFormat("#.####", marketValueNum));
                        pojo.setMarketValue(marketValueNum);
                        if (marketValueNum > 100) {
                            boolean option = TipsUtil.warningYellowWhyOption("提示", "《规定》所列家产情况境内基金“填报前一交易日净值”单位为万元，录入金额大于100万元，请核实是否准确。");
                            if (option) {
                                if(StringUtils.isNotBlank(shareText)){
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
                            if(StringUtils.isNotBlank(shareText)){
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
                        // The total is refreshed only in the nonzero branch, after any clearing,
                        // so a declined value drops out of the sum.
                        refreshSum();
                    }
                }
                updateSerialNum(num,pojo);
            }
        });

    }

    // 录入是否重复监听
    private void initRepeatFocusListener(PopupMenuCombobox name, XFComboboxFindToFund  fundName, XFComboboxFindToFund fundCode, IFundPojo pojo,XFInputPane num) {
        name.addPopupMenuComboboxSelectAction(new PopupMenuComboboxSelectAction() {
            @Override
            public void selected(Item item) {
                // An item with code "11" is the free-text option, handled by the text-field
                // listener below; any other item carries an ISpousePojo whose relation, name and
                // id are copied into the pojo before the duplicate check.
                if(item == null){
                    return;
                }
                String code = item.getCode();
                item.getValue();
                String relation ="";
                if (!code.equals("11")) {
                    ISpousePojo data = (ISpousePojo) item.getData();
                    relation =data.getRelation();
                    String text = data.getName();
                    pojo.setRelation(relation);
                    pojo.setName(text);
                    pojo.setSpouseId(data.getId());
                    checkValidData(pojo,fundName,fundCode,text);
                    repeatValidData(pojo,pojo.getFundCode(),pojo.getFundName());
                }
                // updateSerialNum runs first so num holds the row's serial number before it is
                // parsed below.
                updateSerialNum(num,pojo);
                //重新赋值编号
                //根据序号找到table 对应的配偶域
                int index = Integer.valueOf(num.getText()) - 1;
                if (!(((XFDefaultRow) getDataModel().get(index)).getRowModel().get(1)).equals(name)) {
                    PopupMenuCombobox jComponent = (PopupMenuCombobox) ((XFDefaultRow) getDataModel().get(index)).getRowModel().get(1);
                    ComboboxUtil.setSupplySpouseComboboxOtherSelectedItem(jComponent,pojo.getSpouseId(),pojo.getRelation(),pojo.getName());
                }
             }
        });
        name.getOtherTextPane().getxFJTextPane().setMaxLength(50);
        name.getOtherTextPane().getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Typed names are stored with relation and spouse id both "11", the same code that
                // marks the free-text item in the selection handler.
                String text = name.getOtherTextPane().getxFJTextPane().getText();
                pojo.setName(text);
                pojo.setRelation("11");
                pojo.setSpouseId("11");
                checkValidData(pojo,fundName,fundCode,text);
                updateSerialNum(num,pojo);
            }
        });
        fundName.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // On a new fund selection, the item's code is checked against other rows with the
                // same owner name, with the name argument passed as null.
                if (e.getStateChange()==ItemEvent.SELECTED){
                    XFComboboxFindToFund xfComboboxFindToFund = (XFComboboxFindToFund)e.getSource();
                    Item item = (Item) xfComboboxFindToFund.getSelectedItem();
                    if (item!=null){
                        repeatValidData(pojo,item.getCode(),null);
                    }
                }
                // Runs for every item event, selected or not.
                updateSerialNum(num,pojo);
            }
        });
        fundName.getJtf().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                updateSerialNum(num,pojo);
            }
        });
        fundCode.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange()==ItemEvent.SELECTED){
                    XFComboboxFindToFund xfComboboxFindToFund = (XFComboboxFindToFund)e.getSource();
                    Item item = (Item) xfComboboxFindToFund.getSelectedItem();
                    if (item!=null){
                        repeatValidData(pojo,item.getCode(),null);
                    }
                }
                updateSerialNum(num,pojo);
            }
        });
        fundCode.getJtf().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                updateSerialNum(num,pojo);
            }
        });
        num.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Leaving the serial field moves the row within the list; see refreshSerialNum.
                refreshSerialNum(num,pojo);
            }
        });
    }

    /**
     * 重新排序
     * @param num
     * @param pojo
     */
    private void refreshSerialNum(XFInputPane num, IFundPojo pojo) {
        // Nothing happens for empty text, an unchanged number or an empty list. Otherwise the pojo
        // is removed and reinserted at number − 1, or at the end if the number exceeds the
        // remaining size: with funds a, b, c, d, typing 3 in a's field gives b, c, a, d, and
        // typing 9 gives b, c, d, a. The table is then rebuilt.
        String text = num.getText();
        if (StringUtils.isEmpty(text)) return;

        int a = Integer.parseInt(text);

        if (pojo.getSerialNum() !=null ) if (a == pojo.getSerialNum()) return;

        if (InputSupplyReportPojo.getInstance().getFundList().size()==0){
            return;
        }

        // 0 is treated as 1, putting the row first.
        if (a == 0) a = 1;

        InputSupplyReportPojo.getInstance().getFundList().remove(pojo);

        if (a > InputSupplyReportPojo.getInstance().getFundList().size()) {
            a = InputSupplyReportPojo.getInstance().getFundList().size();
        }else {
            a=a-1;
        }
        InputSupplyReportPojo.getInstance().getFundList().add(a,pojo);
        //刷新序号
        InputSupplyReportPojo.getInstance().refreshFundList(false);
        //刷新表格
        resetData();
    }



    /**
     * 更新序号
     */
    public void updateSerialNum(XFInputPane num, IFundPojo pojo) {
        // A pojo without a serial number gets the current list size, so a third fund gets 3, and
        // the number is shown in the field; otherwise a stored number is written back into the
        // field.
        if (!DomUtils.objectIsNull(pojo) && pojo.getSerialNum() == null) {
            pojo.setSerialNum(InputSupplyReportPojo.getInstance().getFundList().size());
            num.setText(String.valueOf(pojo.getSerialNum()));
        } else if (pojo.getSerialNum() != null && !pojo.getSerialNum().equals(num.getxFJTextPane().getText())) {
            num.setText(String.valueOf(pojo.getSerialNum()));
        }
    }
    /**
     * 检查有效性
     * @param pojo
     * @param fundName
     * @param fundCode
     * @param text
     */
    private static void checkValidData(IFundPojo pojo, XFComboboxFindToFund  fundName, XFComboboxFindToFund fundCode, String text) {
    }
    /**
     * 重复提示
     */
    public void repeatValidData(IFundPojo pojo, String  fundCode, String  fundName  ){
         // Warns for each other fund, by different id, that has the same non-blank owner name and
         // either the same non-blank code or the same non-blank name; return only leaves the
         // lambda for that element, so the stream keeps going and several matches give several
         // prompts.
         List<IFundPojo> fundList = InputSupplyReportPojo.getInstance().getFundList();
         fundList.stream().forEach(e -> {
                if (!e.getId().equals(pojo.getId())) {
                    if (StringUtils.isNotBlank(pojo.getName()) && pojo.getName().equals(e.getName())) {
                       if ((StringUtils.isNotBlank(fundCode)&&fundCode.equals(e.getFundCode())) || (StringUtils.isNotBlank(fundName)&&fundName.equals(e.getFundName()))) {
                            TipsUtil.warningYellowWaOption("提示", "已填写相同代码或名称的基金，请确认是否正确填写");
                            return;
                    }
                }
            }
        });
    }
    /**
     * 行移动
     * @param moveInt
     */
    public void commpentMoveRow(int moveInt) {
        // Shifts the four footer components, the total title, total panel, remark label and remark
        // input, by moveInt grid rows; with three data rows the total title sits at gridy 2 + 3 =
        // 5.
        GridBagLayout layout = (GridBagLayout)this.getLayout();
        commpentGridYChange(layout, totalTitleLabel,moveInt);
        commpentGridYChange(layout, totalPanel,moveInt);
        commpentGridYChange(layout, remarkLabel,moveInt);
        commpentGridYChange(layout, remarkInput,moveInt);
    }
    private void commpentGridYChange(GridBagLayout layout, JComponent component, int moveInt) {
        // getConstraints returns a copy, so the changed gridy must be stored back with
        // setConstraints.
        GridBagConstraints constraints = layout.getConstraints(component);
        constraints.gridy +=moveInt;
        layout.setConstraints(component, constraints);
    }

    /**
     * 清除备注信息
     */
    public void clearRemark() {
        // Empties the model remark and its basicinfo link as well as the visible text.
        IMatterRemarkPojo fundRemark=InputSupplyReportPojo.getInstance().getFundRemark();
        fundRemark.setRemark("");
        fundRemark.setBasicinfoId("");
        remarkInput.setText("");
    }
    /**
     * Gives one child constraints that fill its cell and sets its preferred size from the grid:
     * the width is the sum of the fixed column widths it spans and the height is the sum of the
     * row heights. Delete buttons and owner comboboxes are skipped and keep their constraints.
     */
    private void refreshLayoutTable(Component cop) {
        // 处理所有组件
        String name = cop.getName();
        if ("delButton".equals(name) || "supplyReport.fundList.name".equals(name)){
            return;
        }

        GridBagLayout layout = (GridBagLayout) this.getLayout();
        GridBagConstraints current = layout.getConstraints(cop);

        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;

        // Fixed widths of 70 to 240 pixels, with weights in the same 7:15:13:23:13:24 ratio as
        // addRow's weightx.
        layout.columnWidths = new int[]{70, 150, 130, 230, 130, 240};
        layout.columnWeights = new double[]{7, 15, 13, 23, 13, 24};

        //设置行高
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();
        rowHeights.add(size * 2);
        defaultHeights.add(size * 3);
        rowWeights.add((double) 0);
        for (XFrow xFrow : getDataModel()) {
            rowHeights.add(0);
            defaultHeights.add(size * 3);
            rowWeights.add((double) 0);
        }
        rowHeights.add(size * 3);
        defaultHeights.add(size * 3);
        rowWeights.add((double) 0);
        rowHeights.add(0);
        defaultHeights.add(size * 4);
        defaultHeights.add(size *4);
        rowWeights.add((double) 0);
        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int [] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();

        // A fresh constraints object keeps only the position and span of the old one; fill becomes
        // BOTH, insets are zero and weights take the default 0, so columnWeights does the
        // spreading.
        GridBagConstraints gbc= new GridBagConstraints();
        gbc.insets = new Insets(0,0,0,0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;

        //计算宽高并设置
        int width = 0;
        // panel1 at gridx 4 with width 2 gets 130 + 240 = 370 pixels.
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
        // A component whose rows add up to zero height falls back to the defaultHeights entries
        // for the same rows, unless it is an input pane, text pane or XFComboboxOther.
        if(! (cop instanceof XFInputPane) && ! (cop instanceof XFJTextPane) &&
            ! (cop instanceof XFComboboxOther) && height == 0){
            for (int i = 0; i < heights.length; i++) {
                if (i >= y && i < y + gridh) {
                    height += heights[i];
                }
            }
        }
        // A zero width or height leaves the preferred size untouched.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }

        layout.setConstraints(cop, gbc);
    }
}
