/*
 * Shows the overseas investment-type insurance records held in the shared InputReportPojo
 * singleton as a grid of input rows, with a header row above and a remark row below, all in one
 * GridBagLayout. initData reads the singleton list, pads it to three records and passes each to
 * addRow, which builds the row's widgets, appends them to the inner XFDefaultTable and pushes the
 * remark row down by one grid row. Deleting, resetting and Excel import all change the singleton
 * list and the grid, and each one shifts the remark row by the same number of rows so it stays
 * directly below the last data row. Field listeners compare each record with its siblings and
 * clear fields when name, relation, product name and product code repeat.
 */
package com.talnonor.zzbeditor.components.input.overseasInsurance;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuComboboxSelectAction;
import com.talnonor.zzbeditor.components.common.countrytree.CountryAreaTree;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelectPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFComboboxOther;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.XFtextArea;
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
import com.talnonor.zzbeditor.entity.input.overseasInsurance.IOverseasInsurancePojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.listener.common.ComponentSaverUtil;
import com.talnonor.zzbeditor.listener.input.validat.ValidatUtils;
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
import java.awt.event.ActionListener;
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
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class XFIoverseasInsuranceTable extends JLayeredPane implements XFtableable {
    /**
     * Rebuilds the grid from the current singleton list, for example after an import has replaced
     * its contents.
     */
    public void resetData() {
//        设置所有行为空
        List<XFrow> dataModel = table.getDataModel();
        // The row count is read before removeRowAll, so the remark row moves up by exactly as many
        // rows as the removed data rows had pushed it down. Example: with 3 rows it goes from
        // gridy 5 back to gridy 2.
        commpentMoveRow(-dataModel.size());
        table.removeRowAll();
//      初始化数据
        initData();
    }

    /**
     * Duplicate warning text; showTips fills the two {} placeholders with the record's product
     * name and product code.
     */
    private String msg = "记录与当前家庭成员名下保险【{}_{}】名称、保单号重复";
    /**
     * 0 while no duplicate warning is open, 1 while showTips is showing one and clearing fields.
     */
    private AtomicInteger showFlag = new AtomicInteger(0);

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
     * Holds the outer pane, because inside the anonymous table below `this` means the table, while
     * getJComponentUI must return this pane.
     */
    private JLayeredPane thisComponent = this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Inner table model bound to the overseasInsuranceList field of the singleton and to
     * IOverseasInsurancePojo rows; it places its rows into this pane's layout.
     */
    private XFDefaultTable table = new XFDefaultTable() {

        /**
         * 获取该JComponent 的UI
         *
         * @return
         */
        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }

        @Override
        public String getPojoListName() {
            return "overseasInsuranceList";
        }

        @Override
        public Class getPojoClass() {
            return IOverseasInsurancePojo.class;
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        /**
         * 子类复写.
         * <p>
         * 需要调用 super.delRow();
         * 需要调用 super.isDelStopFlag();
         * 需要调用 setDelStopFlag(true);
         *
         */
        @Override
        public void delRow() {
            // Runs the base deletion first; the flag checked next decides whether the rest of the
            // cleanup applies to this call.
            super.delRow();

            // When the flag is set, the remark row moves up one grid row to fill the gap left by
            // the removed row.
            if (super.isDelStopFlag()) {
                commpentMoveRow(-1);
                // Keeps at least three rows on screen. Example: deleting one of three rows leaves
                // two, so one blank record with a fresh id is added to both the singleton list and
                // the grid, and addRow moves the remark row back down.
                if (table.getDataModel().size() < 3) {
                    IOverseasInsurancePojo iOverseasInsurancePojo = new IOverseasInsurancePojo();
                    iOverseasInsurancePojo.setId(GuidUtil.get());
                    List<IOverseasInsurancePojo> overseasInsuranceList = InputReportPojo.getInstance().getOverseasInsuranceList();
                    overseasInsuranceList.add(iOverseasInsurancePojo);
                    ((XFIoverseasInsuranceTable) getJComponentUI()).addRow(iOverseasInsurancePojo);
                }
//                左侧菜单 刷新
                RequiredMsgUtils.refreshLeftPanel("overseasInsuranceList", 0);
            }
//            状态重置
            setDelStopFlag(true);
        }
    };
    /**
     * Row 0 holds panel1 with the export and import icons; the XFlabel fields are the column
     * headers in row 1 and the remark caption in row 2.
     */
    private JPanel panel1;
    private JLabel exportLabel;
    private JLabel importLabel;
    private XFlabel name;
    private XFlabel insuranceName;
    private XFlabel number;
    private XFlabel nation;
    private XFlabel insuranceCompany;
    private XFlabel currency;
    private XFlabel cost;
    private XFlabel remarkLabel;
    private XFJTextPane remarkInput;


    /**
     * Layout is built before initData so that the remark components exist when addRow shifts them.
     * initRowNum, although declared further down, is already 3 here, because field initializers
     * run before the constructor body.
     */
    public XFIoverseasInsuranceTable() {
        initComponents();
        initData();
        // Runs after initComponents because the labels only exist once it has created them.
        JFrameApplicationContext.setIcon(exportLabel, "export");
        JFrameApplicationContext.setIcon(importLabel, "import");

        PopupMenuUtil.add(remarkInput);
    }

    /**
     * After the pane's own state changes, the table is asked to update its delete buttons.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        table.setDelButtonVisible();
    }

    /**
     * Clears the selection, then adds one grid row per stored record, then tops the list up to
     * initRowNum records, and finally binds the remark pane.
     */
    public void initData() {
        this.setSelectedIndex(-1);
        InputReportPojo instance = InputReportPojo.getInstance();
        List<IOverseasInsurancePojo> iInsuranceList = instance.getOverseasInsuranceList();
        IMatterRemarkPojo iInsuranceRemark = instance.getOverseasInsuranceRemark();
        int initSize = 0;
        if (CollUtil.isNotEmpty(iInsuranceList)) {
            for (int i = 0; i < iInsuranceList.size(); i++) {
                IOverseasInsurancePojo iOverseasInsurancePojo = iInsuranceList.get(i);
                // The duplicate listeners find their record by id, so each record is given a GUID
                // before its row is built.
                if (StrUtil.isEmpty(iOverseasInsurancePojo.getId())) {
                    iOverseasInsurancePojo.setId(GuidUtil.get());
                }
                addRow(iOverseasInsurancePojo);
            }
            initSize = iInsuranceList.size();
        }
        // Padding loop: it appends each blank record to the grid and to the singleton list, so the
        // two stay the same length. Example: 1 stored record gives initSize 1, so two blank rows
        // are added.
        for (int i = initSize; i < initRowNum; i++) {
            IOverseasInsurancePojo newPojo = new IOverseasInsurancePojo();
            newPojo.setId(GuidUtil.get());
            addRow(newPojo);
            iInsuranceList.add(newPojo);
        }

        this.remarkInput.setText(iInsuranceRemark.getRemark());
        this.remarkInput.setName("overseasInsuranceRemark.remark");
        // On each save of the remark, matterFlag is set to an empty string and, when basicinfo
        // exists, the remark is linked to its id.
        ComponentSaverUtil.addSaveListener(this.remarkInput, () -> {
            ChangeEntityUtils.setValue("overseasInsuranceRemark.matterFlag", "");
            InputReportPojo inputReportPojo = InputReportPojo.getInstance();
            IBasicinfoPojo basicinfo = inputReportPojo.getBasicinfo();
            if (basicinfo != null) {
                ChangeEntityUtils.setValue("overseasInsuranceRemark.basicinfoId", basicinfo.getId());
            }
        });
    }


    /**
     * Called first in initComponents so that remarkInput exists before the layout code adds it.
     */
    private void createUIComponents() {
        remarkInput = new XFJTextPane(true);
    }

    /**
     * Does nothing when basicinfo.noInsurance is "1". Otherwise it saves a copy of the import
     * template under a file name the user picks.
     */
    private void exportLabelMouseClicked(MouseEvent e) {
        if ("1".equals(InputReportPojo.getInstance().getBasicinfo().getNoInsurance())) {
            return;
        }
        try {
            // The suggested name ends in a yyyyMMddHHmmss timestamp, so repeated exports do not
            // propose the same name.
            File file = JFileUtils.selectFileSaveFile("导入模板-国（境）外投资型保险信息" + DateUtils.format(new Date(), "yyyyMMddHHmmss") + ".xls", "导入模板.xls", "xls");
            if (file != null) {
                // Copies templates/import/overseasInsurance.xls from PathUtils.templatesPath; a
                // cancelled dialog returns null and nothing is copied.
                FileUtil.copyFile(new File(PathUtils.templatesPath + File.separator + "import" + File.separator + "overseasInsurance.xls"), file);
                TipsUtil.greenOption("导出成功");
            }
        } catch (JFileException ex) {
            TipsUtil.warningRedOptionTip(ex.getMessage());
            // After the red tip is shown, the exception is rethrown unchecked, so it still leaves
            // the click handler.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Same noInsurance guard as export. After the user confirms that the Excel data will replace
     * everything else, the chosen file is imported on a SwingWorker thread behind a loading
     * dialog.
     */
    private void importLabelMouseClicked(MouseEvent e) {
        if ("1".equals(InputReportPojo.getInstance().getBasicinfo().getNoInsurance())) {
            return;
        }
        if (TipsUtil.warningYellowHiOption("提示", "将以Excel数据为准，其他数据会被清除，请确认")) {
            try {
                File excel = JFileUtils.selectFile("数据包文件（*.xls,*.xlsx）", "xls", "xlsx");
                if (excel != null) {
                    System.out.println(excel.getAbsolutePath());
                    JFrame jFrame = JFrameApplicationContext.getjFrame();

                    // 创建一个SwingWorker来处理导入任务
                    Map<String, Object>[] map = new Map[]{new HashMap<>()};
                    // The one-element map array lets the worker's lambdas store the import result
                    // in a variable that is effectively final.
                    SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
                        @Override
                        protected Void doInBackground() throws Exception {
                            // 在EDT上显示加载遮罩
                            SwingUtilities.invokeLater(() -> JFrameApplicationContext.showLoadingDialog(jFrame, "导入文件，处理中..."));

                            // 执行导入操作
                            ImportExcelFileController controller = new ImportExcelFileController();
                            // Runs on the worker thread. The returned map is read for the keys
                            // "error", "info" and "result".
                            map[0] = controller.importData(excel.getAbsolutePath(), "overseasInsurance");

                            // 导入完成后，更新UI
                            SwingUtilities.invokeLater(() -> {
                                // The rebuild is posted to the event thread before doInBackground
                                // returns, so on success the grid is rebuilt before the summary
                                // that done() posts later.
                                if (map[0].get("error") == null) {
                                    resetData();
                                }
                            });

                            return null;
                        }

                        @Override
                        protected void done() {
                            // 确保在EDT上执行UI更新
                            SwingUtilities.invokeLater(() -> {
                                // get() rethrows any exception from doInBackground. In that case
                                // the dialog is closed, a failure tip is shown and no summary
                                // follows.
                                try {
                                    get();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    JFrameApplicationContext.disposeLoadingDialog(jFrame);
                                    TipsUtil.warningRedOption("导入失败");
                                    return;
                                }
                                // Error messages take priority over info messages; each one is
                                // passed through Tools.splitStr and joined with <br> so that it
                                // shows on its own line in the tip.
                                Set<String> sets = (Set<String>) (map[0].get("error") != null ? map[0].get("error") : map[0].get("info"));
                                StringBuffer text = new StringBuffer();
                                for (String str : sets) {
                                    text.append("<br>").append(Tools.splitStr(str));
                                }

                                // 导入完成后隐藏遮罩并更新UI
                                JFrameApplicationContext.disposeLoadingDialog(jFrame);

                                // The loading dialog is closed before this blocking tip, so the
                                // tip is not hidden behind it.
                                TipsUtil.warningYellowWaOption("提示", map[0].get("result") + text.toString());
                            });
                        }
                    };

                    // 启动SwingWorker
                    worker.execute();
                }
            } catch (JFileException ee) {
                TipsUtil.warningRedOption(ee.getMessage());
            }
        }
    }

    /**
     * Builds the static layout: panel1 with the icons at columns 5–6 of row 0, seven header labels
     * in row 1, and the remark caption and input in row 2. The column widths, weights and row
     * heights set here are later replaced by refreshLayoutTable.
     */
    private void initComponents() {
        createUIComponents();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.overseasInsurance.overseasInsurance");

        panel1 = new JPanel();
        exportLabel = new JLabel();
        importLabel = new JLabel();
        name = new XFlabel();
        insuranceName = new XFlabel();
        number = new XFlabel();
        nation = new XFlabel();
        insuranceCompany = new XFlabel();
        currency = new XFlabel();
        cost = new XFlabel();
        remarkLabel = new XFlabel();

        setBackground(Color.white);
        // Eight columns and four rows are declared here; the last entry of each weights array has
        // a tiny weight that takes up leftover space.
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};

        //======== panel1 ========
        {
            panel1.setBackground(Color.white);
            panel1.setLayout(new GridBagLayout());
            ((GridBagLayout) panel1.getLayout()).columnWidths = new int[]{165, 0};

            //---- exportLabel ----
            exportLabel.setIcon(new ImageIcon(getClass().getResource("/image/export.png")));
            exportLabel.setBorder(null);
            exportLabel.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    exportLabelMouseClicked(e);
                }
            });
            // Weight 1.0 and the EAST anchor push the export icon against the import icon, with a
            // 10-pixel gap between them; column 0 of panel1 is at least 165 pixels wide.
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
        // The icon panel spans columns 5 and 6, above the currency and cost headers.
        add(panel1, new GridBagConstraints(5, 0, 2, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- name ----
        name.setText(bundle.getString("XFIoverseasInsurance.name.text"));
        add(name, new GridBagConstraints(0, 1, 1, 1, 12.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- insuranceName ----
        insuranceName.setText(bundle.getString("XFIoverseasInsurance.insuranceName.text"));
        add(insuranceName, new GridBagConstraints(1, 1, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- number ----
        number.setText(bundle.getString("XFIoverseasInsurance.number.text"));
        add(number, new GridBagConstraints(2, 1, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- nation ----
        nation.setText(bundle.getString("XFIoverseasInsurance.nation.text"));
        add(nation, new GridBagConstraints(3, 1, 1, 1, 33.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- insuranceCompany ----
        insuranceCompany.setText(bundle.getString("XFIoverseasInsurance.insuranceCompany.text"));
        add(insuranceCompany, new GridBagConstraints(4, 1, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- currency ----
        currency.setText(bundle.getString("XFIoverseasInsurance.currency.text"));
        add(currency, new GridBagConstraints(5, 1, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- cost ----
        cost.setText(bundle.getString("XFIoverseasInsurance.cost.text"));
        add(cost, new GridBagConstraints(6, 1, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkLabel ----
        remarkLabel.setText(bundle.getString("XFIoverseasInsurance.remarkLabel.text"));
        add(remarkLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        // The remark input spans columns 1 to 6 next to its caption; addRow and delRow move both
        // of them by changing gridy.
        add(remarkInput, new GridBagConstraints(1, 2, 6, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

    }

    /**
     * Minimum number of rows that initData creates.
     */
    private int initRowNum = 3;

    /**
     * Builds the seven widgets for one record in column order (name, product name, product code,
     * country, company, currency, cost), fills them from the pojo, appends them as the last table
     * row and attaches the duplicate and cost listeners. Each widget's name is the list name plus
     * the pojo field it shows.
     */
    public void addRow(IOverseasInsurancePojo pojo) {
        List<JComponent> rowModel = new ArrayList<>();

        //新增行的行组建
        PopupMenuCombobox name = ComboboxUtil.createSpouseXFComboboxOther(true, true, "02");
        name.getOtherTextPane().setPlaceholderText("请填写其他姓名");
        // Selects a member only when spouseId or relation holds text; a blank record starts with
        // nothing selected.
        if (!StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getRelation())) {
            ComboboxUtil.setSpouseComboboxOtherSelectedItem(name, pojo.getSpouseId(), pojo.getRelation(), pojo.getName());
        }

        XFInputPane insuranceName = new XFInputPane(20);
        XFInputPane number = new XFInputPane(10);
        XFInputPane insuranceCompany = new XFInputPane(10);
        XFInputPane cost = new XFInputPane(10);
        // Accepts 0 or up to 11 digits without a leading zero, then an optional point with up to 4
        // decimals. Example: "12345.6789" and "12." match, "012" does not.
        cost.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        int size = UIManager.getFont("XFText.Font").getSize();
        // Height scales with the font. Example: font size 12 gives 12 × 8 × 0.42 = 40.32, so 40
        // pixels.
        cost.setPreferredSize(new Dimension(cost.getPreferredSize().width, Double.valueOf(size * 8 * 0.42).intValue()));
        // The currency options come from the "currency" system code list, with each code/name pair
        // copied into an Item.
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
        nation.getTreeAreaSelect().createCountryTreeAndListener(1, true, false);


        name.setName("overseasInsuranceList.name");
        insuranceName.getxFJTextPane().setMaxLength(200);
        insuranceCompany.getxFJTextPane().setMaxLength(200);
        number.getxFJTextPane().setMaxLength(50);
        rowModel.add(name);
        insuranceName.setName("overseasInsuranceList.productName");
        insuranceName.setText(pojo.getProductName());
        rowModel.add(insuranceName);
        number.setName("overseasInsuranceList.productCode");
        number.setText(pojo.getProductCode());
        rowModel.add(number);
        nation.setName("overseasInsuranceList.country");
        nation.setText(pojo.getCountry());
        rowModel.add(nation);
        insuranceCompany.setName("overseasInsuranceList.productCompany");
        insuranceCompany.setText(pojo.getProductCompany());
        rowModel.add(insuranceCompany);
        currency.setName("overseasInsuranceList.currency");
        currency.setSelectItemByCode(pojo.getCurrency());
        rowModel.add(currency);
        cost.setName("overseasInsuranceList.investment");
        // Shows up to four decimals without trailing zeros; a null investment shows as an empty
        // field. Example: 100.5000 shows as "100.5".
        cost.setText(pojo.getInvestment() != null ? NumberUtil.decimalFormat("#.####", pojo.getInvestment()) : "");
        rowModel.add(cost);

        // The two title rows (the icon row and the header row) come before the first data row.
        int titleRowCount = 2;
        int r = table.getDataModel().size();
        int[] weightx = {12, 13, 10, 15, 13, 12, 10};
        this.table.setWeightx(weightx);
        this.table.setTitleRowCount(titleRowCount);
        // r is the current row count, so the new row always goes at the end.
        this.table.addRow(r, new XFDefaultRow(rowModel));

        //保费添加小数点格式校验
        initCostFocusListener(cost, pojo);
        // Wires the duplicate check. Leaving the product code clears the product name, leaving the
        // product name clears the product code, and changing the name, by selection or by "other"
        // text, clears both. The listener itself may also clear a field it passes in.
        ArrayList<XFInputPane> xFtextAreas = new ArrayList<XFInputPane>() {{
            add(insuranceName);
        }};
        initNameFocusListener(number.getxFJTextPane(), pojo.getId(), xFtextAreas);
        xFtextAreas = new ArrayList<XFInputPane>() {{
            add(number);
        }};
        initNameFocusListener(insuranceName.getxFJTextPane(), pojo.getId(), xFtextAreas);
        xFtextAreas = new ArrayList<XFInputPane>() {{
            add(insuranceName);
            add(number);
        }};
        name.getOtherTextPane().getxFJTextPane().setMaxLength(50);
        initNameFocusListener(name.getOtherTextPane().getxFJTextPane(), pojo.getId(), xFtextAreas);
        initNameFocusListener(name, pojo.getId(), xFtextAreas);

        // One grid row has been added, so the remark row moves down by one. updateUI and the loop
        // below then resize every child to the new layout.
        commpentMoveRow(1);
        updateUI();
        //重置元素大小
        for (Component component : getComponents()) {
            // Runs for every child on each added row, so all cells are resized against the current
            // row count and font type.
            refreshLayoutTable(component);
        }
    }

    /**
     * Counts the other records (with a different id) whose name, product name and product code are
     * all non-empty and whose name+relation+productName+productCode string equals this record's.
     * Example: "A","01","P","9" on both records gives "A01P9" twice, so the count is 1; 0 means no
     * duplicate.
     */
    private int getSize(List<IOverseasInsurancePojo> iOverseasInsuranceList, IOverseasInsurancePojo iOverseasInsurancePojo) {
        int size = iOverseasInsuranceList.stream().filter(t -> {
            String id = iOverseasInsurancePojo.getId();
            if (ObjectUtil.notEqual(t.getId(), id) && StrUtil.isNotEmpty(t.getName()) && StrUtil.isNotEmpty(t.getProductName())
                    && StrUtil.isNotEmpty(t.getProductCode())) {
                String compare1 = iOverseasInsurancePojo.getName() + iOverseasInsurancePojo.getRelation() + iOverseasInsurancePojo.getProductName() + iOverseasInsurancePojo.getProductCode();
                String compare2 = t.getName() + t.getRelation() + t.getProductName() + t.getProductCode();
                if (ObjectUtil.equal(compare1, compare2)) {
                    return true;
                }
            }
            return false;
        }).collect(Collectors.toList()).size();
        return size;
    }

    private void showTips(String msg, IOverseasInsurancePojo iOverseasInsurancePojo, List<XFInputPane> xFInputLabels, XFInputPane parentXFInputLabel) {
        // Only one warning can be open at a time. The checks are queued on the event thread, and a
        // check that arrives while the flag is 1 skips both its warning and the clearing. The flag
        // goes back to 0 only after the warning call and the clearing finish.
        if (showFlag.compareAndSet(0, 1)) {
            // Message uses the current record's product name and code; the parent pane, when
            // given, is cleared before the listed panes.
            TipsUtil.warningRedOption(StrUtil.format(msg, iOverseasInsurancePojo.getProductName(),
                    iOverseasInsurancePojo.getProductCode()));
            if (parentXFInputLabel != null) {
                parentXFInputLabel.setTextEmpty();
            }
            for (XFInputPane x : xFInputLabels) {
                x.setTextEmpty();
            }
            showFlag.compareAndSet(1, 0);
        }
    }

    /**
     * 选择其他事件
     *
     * @param jComboBox
     * @param id
     * @param xFInputLabels
     */
    private void initNameFocusListener(JComboBox jComboBox, String id, List<XFInputPane> xFInputLabels) {

        // Listener for a plain JComboBox. Each selection starts a new thread that first copies the
        // chosen member's name and relation into the record, then counts duplicates against the
        // updated values. A null selection is ignored. first.get() requires the id to be in the
        // singleton list.
        ActionListener actionListener = ValidatUtils.insuranceNameActionListener(selectedItem -> new Thread(new Runnable() {
            @Override
            public void run() {
                if (selectedItem == null) {
                    return;
                }
                List<IOverseasInsurancePojo> iInsuranceList = InputReportPojo.getInstance().getOverseasInsuranceList();
                Optional<IOverseasInsurancePojo> first = iInsuranceList.stream().filter(t -> ObjectUtil.equal(t.getId(),
                        id)).findFirst();
                IOverseasInsurancePojo iOverseasInsurancePojo = first.get();
                iOverseasInsurancePojo.setName(((ISpousePojo) selectedItem.getData()).getName());
                iOverseasInsurancePojo.setRelation(((ISpousePojo) selectedItem.getData()).getRelation());
                int size = getSize(iInsuranceList, iOverseasInsurancePojo);
                if (size > 0) {
                    showTips(msg, iOverseasInsurancePojo, xFInputLabels, null);
                }
            }
        }).start());
        jComboBox.addActionListener(actionListener);
    }


    /**
     * 输入法其他事件
     *
     * @param xFtextArea
     * @param id
     * @param xFInputLabels
     */
    private void initNameFocusListener(XFtextArea xFtextArea, String id, List<XFInputPane> xFInputLabels) {
        // Focus-based check for an XFtextArea. It runs on a new thread and compares the record's
        // stored fields as they are, without copying anything from the widget. When a duplicate is
        // found, the parent pane passed in by the listener is cleared along with the listed panes.
        FocusAdapter focusAdapter = ValidatUtils.insuranceNameFocusListener(parentXFInputLabel -> new Thread(new Runnable() {
            @Override
            public void run() {
                List<IOverseasInsurancePojo> iOverseasInsuranceList = InputReportPojo.getInstance().getOverseasInsuranceList();
                Optional<IOverseasInsurancePojo> first = iOverseasInsuranceList.stream().filter(t -> ObjectUtil.equal(t.getId(), id)).findFirst();
                IOverseasInsurancePojo iOverseasInsurancePojo = first.get();
                int size = getSize(iOverseasInsuranceList, iOverseasInsurancePojo);
                if (size > 0) {
                    showTips(msg, iOverseasInsurancePojo, xFInputLabels, parentXFInputLabel);
                }
            }
        }).start());
        xFtextArea.addFocusListener(focusAdapter);
    }


    /**
     * 输入法其他事件
     *
     * @param popupMenuCombobox
     * @param id
     * @param xFInputLabels
     */
    private void initNameFocusListener(PopupMenuCombobox popupMenuCombobox, String id, List<XFInputPane> xFInputLabels) {
        // Same work as the JComboBox version, but for PopupMenuCombobox selections and run on the
        // event thread through invokeLater. addRow uses it for the name column.
        PopupMenuComboboxSelectAction actionListener = ValidatUtils.insuranceNameSelectListener(selectedItem -> SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (selectedItem == null) {
                    return;
                }
                List<IOverseasInsurancePojo> iInsuranceList = InputReportPojo.getInstance().getOverseasInsuranceList();
                Optional<IOverseasInsurancePojo> first = iInsuranceList.stream().filter(t -> ObjectUtil.equal(t.getId(), id)).findFirst();
                IOverseasInsurancePojo iOverseasInsurancePojo = first.get();
                iOverseasInsurancePojo.setName(((ISpousePojo) selectedItem.getData()).getName());
                iOverseasInsurancePojo.setRelation(((ISpousePojo) selectedItem.getData()).getRelation());
                int size = getSize(iInsuranceList, iOverseasInsurancePojo);
                if (size > 0) {
                    showTips(msg, iOverseasInsurancePojo, xFInputLabels, null);
                }
            }
        }));
        popupMenuCombobox.addPopupMenuComboboxSelectAction(actionListener);
    }

    /**
     * Focus check for XFJTextPane fields, run on the event thread. addRow attaches it to the
     * product name, product code and "other" name panes.
     */
    private void initNameFocusListener(XFJTextPane xFtextArea, String id, List<XFInputPane> xFInputLabels) {
        FocusAdapter focusAdapter = ValidatUtils.insuranceNameFocusListener(parentXFInputLabel -> SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                List<IOverseasInsurancePojo> iOverseasInsuranceList = InputReportPojo.getInstance().getOverseasInsuranceList();
                Optional<IOverseasInsurancePojo> first = iOverseasInsuranceList.stream().filter(t -> ObjectUtil.equal(t.getId(), id)).findFirst();
                IOverseasInsurancePojo iOverseasInsurancePojo = first.get();
                int size = getSize(iOverseasInsuranceList, iOverseasInsurancePojo);
                if (size > 0) {
                    showTips(msg, iOverseasInsurancePojo, xFInputLabels, parentXFInputLabel);
                }
            }
        }));
        xFtextArea.addFocusListener(focusAdapter);
    }

    /**
     * On blur, the whole record is checked first. If CheckInfoUtil returns a message and the user
     * confirms it, the returned records are removed and the cost is not reformatted.
     */
    private void initCostFocusListener(XFInputPane cost, IOverseasInsurancePojo pojo) {
        cost.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // This local msg hides the duplicate-warning field of the same name inside the
                // listener.
                Map<String, Object> msg = CheckInfoUtil.checkPojo("overseasInsuranceList", pojo);

                if (msg != null && TipsUtil.warningYellowHiOption("提示", msg.get("msg").toString())) {
                    CheckInfoUtil.removeList("overseasInsuranceList", (List) msg.get("dataList"));
                    return;
                }

                // The input pattern allows only digits with an optional point, so the text parses
                // as a double. Example: "12." becomes 12.0, which shows as "12" and is stored as
                // the investment.
                String costText = cost.getxFJTextPane().getText();
                if (StringUtils.isNotBlank(costText)) {
                    Double costNum = Double.valueOf(costText);
                    cost.setEmpty();
                    // The pane is emptied first so the formatted value replaces the typed text
                    // instead of being added to it.
                    cost.setText(NumberUtil.decimalFormat("#.####", costNum));
                    pojo.setInvestment(costNum);
                }
            }
        });
    }

    /**
     * Moves the remark caption and input by moveInt grid rows: +1 per added row, −1 per deleted
     * row, −n on reset.
     */
    public void commpentMoveRow(int moveInt) {
        GridBagLayout layout = (GridBagLayout) this.getLayout();//得到容器的布局(空格布局)
        this.commpentGridYChange(layout, remarkLabel, moveInt);
        this.commpentGridYChange(layout, remarkInput, moveInt);
    }

    /**
     * getConstraints returns a copy, so the changed gridy takes effect only after setConstraints.
     */
    private void commpentGridYChange(GridBagLayout layout, JComponent component, int moveInt) {
        GridBagConstraints constraints = layout.getConstraints(component);
        constraints.gridy += moveInt;
        layout.setConstraints(component, constraints);
    }

    /**
     * 重置table布局
     *
     * @param cop
     */
    private void refreshLayoutTable(Component cop) {
        // Delete buttons are left out, so their size and constraints stay as the table set them.
        if ("delButton".equals(cop.getName())) {
            return;
        }
        int size = UIManager.getFont("XFText.Font").getSize();
        GridBagLayout layout = (GridBagLayout) this.getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;
        // Column widths depend on the font size setting; the last column, cost, widens the most
        // for the big font.
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            layout.columnWidths = new int[]{140, 160, 150, 120, 120, 120, 210};
        } else {
            layout.columnWidths = new int[]{140, 150, 150, 100, 120, 120, 180};
            layout.columnWidths = new int[]{140, 150, 150, 80, 120, 120, 200};
        }
        // These large weights replace the near-zero ones from initComponents, so extra width is
        // shared across all seven columns in these proportions.
        layout.columnWeights = new double[]{140, 150, 150, 100, 130, 120, 80};
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();
        // rowHeights has one entry for the title, one per data row and a trailing 0;
        // defaultHeights follows the same order, using 3 × font size for each entry plus one more
        // entry of 4 × font size.
        rowHeights.add(size * 2);
        defaultHeights.add(size * 3);
        rowWeights.add(0.0);

        for (XFrow xFrow : getDataModel()) {
            rowHeights.add(0);
            defaultHeights.add(size * 3);
            rowWeights.add(0.0);
        }
        rowHeights.add(0);
        defaultHeights.add(size * 3);
        defaultHeights.add(size * 4);
        rowWeights.add(0.0);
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
        // The width is the sum of the column widths the component spans. Example: panel1 at gridx
        // 5 with width 2 gets 120 + 210 = 330 with the big font and 120 + 200 = 320 otherwise.
        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i < x || i >= x + gridw) {
                continue;
            }
            width += layout.columnWidths[i];
        }
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i < y || i >= y + gridh) {
                continue;
            }
            height += layout.rowHeights[i];
        }
        // Only non-input components (labels, panels) fall back to the default heights when their
        // rows have height 0. Example: a header at gridy 1 with font size 12 gets 36 pixels.
        if (!(cop instanceof XFInputPane || cop instanceof XFJTextPane || cop instanceof XFComboboxOther || cop instanceof XFComboboxFind || cop instanceof TreeAreaSelectPanel)) {
            if (height == 0) {
                for (int i = 0; i < heights.length; i++) {
                    if (i < y || i >= y + gridh) {
                        continue;
                    }
                    height += heights[i];
                }
            }
        }
        // Input widgets in rows of height 0 end with height 0, so they keep their own preferred
        // size.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        // The constraints are replaced outright, keeping the cell and span but switching to fill
        // BOTH, CENTER and zero insets, with no weights.
        layout.setConstraints(cop, gbc);
    }
}
