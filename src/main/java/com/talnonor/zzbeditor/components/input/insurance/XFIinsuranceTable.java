/*
 * Edits the investment-insurance list held by the InputReportPojo singleton as a grid of Swing
 * input rows, with a premium total and a remark box underneath. Each IInsurancePojo becomes one
 * XFDefaultTable row of six components, and the rows share this pane's GridBagLayout with the
 * fixed icon, header, total and remark components. Adding or removing a row shifts the four
 * components below the rows, and resetData rebuilds every row from the shared list. Focus and
 * selection listeners look for duplicate holder/name/code records, move a record when its serial
 * number is edited, and keep the premium total current.
 */
package com.talnonor.zzbeditor.components.input.insurance;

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
import com.talnonor.zzbeditor.controller.input.ImportExcelFileController;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.insurance.IInsurancePojo;
import com.talnonor.zzbeditor.entity.input.matterRemark.IMatterRemarkPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.listener.common.ComponentSaverUtil;
import com.talnonor.zzbeditor.listener.input.validat.ValidatUtils;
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
 * Selection and data-model calls from XFtableable are passed straight to the inner table, so this
 * pane and the table always report the same rows.
 */
public class XFIinsuranceTable extends JLayeredPane implements XFtableable {
    /**
     * 重置数据以及表格数量
     */
    public void resetData() {
        // The components below the rows are first moved up by the full row count, then
        // removeRowAll runs, then initData adds the rows back one at a time, each addRow moving
        // them down again; with 5 rows that is -5 then +5, so they end where they started.
        List<XFrow> dataModel = table.getDataModel();
        commpentMoveRow(-dataModel.size());
        table.removeRowAll();
        //添加新数据
        initData();
    }

    /**
     * The two {} placeholders are filled in order with the insurance name and the policy code by
     * StrUtil.format in showTips.
     */
    private String msg = "记录与当前家庭成员名下保险【{}_{}】名称、保单号重复";
    /**
     * Theme text font size, used as the unit for row heights; with size 14 the first grid row gets
     * 28 px and the default row height is 42 px.
     */
    private int size = UIManager.getFont("XFText.Font").getSize();

    /**
     * 0 means no duplicate warning is running and 1 means one is; showTips switches it with
     * compareAndSet.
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
     * Lets the anonymous table below return this outer pane from getJComponentUI.
     */
    private JLayeredPane thisComponent = this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Binds the table to the "iInsuranceList" property and IInsurancePojo, and adds the list
     * upkeep that must follow a row deletion.
     */
    private XFDefaultTable table = new XFDefaultTable() {

        @Override
        public String getPojoListName() {
            return "iInsuranceList";
        }

        @Override
        public Class getPojoClass() {
            return IInsurancePojo.class;
        }

        @Override
        public JComponent getJComponentUI() {
            return XFIinsuranceTable.this.thisComponent;
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public void delRow() {
            super.delRow();
            // After a deletion, at least three rows are kept: with 3 rows, deleting one leaves 2,
            // so a blank pojo with a fresh id goes into both the shared list and the table.
            if (super.isDelStopFlag()) { //表示行删除
                XFIinsuranceTable.this.commpentMoveRow(-1);   //在删除行后，需要将下面的组件向上移动
                if (XFIinsuranceTable.this.table.getDataModel().size() < 3) {
                    IInsurancePojo iInsurancePojo = new IInsurancePojo();
                    iInsurancePojo.setId(GuidUtil.get());
                    List<IInsurancePojo> iInsuranceList = InputReportPojo.getInstance().getIInsuranceList();
                    iInsuranceList.add(iInsurancePojo);
                    ((XFIinsuranceTable) getJComponentUI()).addRow(iInsurancePojo);
                }
                // The total, left panel and list are refreshed before resetData, so the rebuilt
                // rows are drawn from the updated list.
                XFIinsuranceTable.this.refreshSum();
                RequiredMsgUtils.refreshLeftPanel("iInsuranceList", 0);
                InputReportPojo.getInstance().refreshInsuranceList(true);
                XFIinsuranceTable.this.resetData();
            }
            // The flag is set back to true after every call, whether or not a row was removed, so
            // the next deletion starts from the same state.
            super.setDelStopFlag(true);
        }
    };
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

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Delete-button visibility is recalculated whenever the enabled state changes.
        table.setDelButtonVisible();//设置删除按钮显隐
    }

    public XFIinsuranceTable() {
        // initComponents must run before init, because initData calls addRow and refreshSum, which
        // move and write to totalTitleLabel, totalPanel, remarkLabel and remarkInput.
        initComponents();
        init();
        JFrameApplicationContext.setIcon(exportLabel, "export");
        JFrameApplicationContext.setIcon(importLabel, "import");
        unitLabel.setFont((Font) UIManager.get("XFRemind.Font"));
        totalLabel.setFont((Font) UIManager.get("XFRemind.Font"));
        totalTitleLabel.setFont((Font) UIManager.get("XFRemind.Font"));

        unitLabel.setForeground((Color) UIManager.get("XFText.Color"));
        totalLabel.setForeground((Color) UIManager.get("XFText.Color"));
        PopupMenuUtil.add(remarkInput);
    }

    private void init() {
        // Clears any selection before the first rows are added.
        setSelectedIndex(-1);
        initData();
    }

    /**
     * 初始化表格数据
     */
    private void initData() {
        InputReportPojo instance = InputReportPojo.getInstance();//获取总pojo
        List<IInsurancePojo> iInsuranceList = instance.getIInsuranceList();//获取保险集合
        // Sorts the live list in place by serial number, so table rows and list positions share
        // the same order; every pojo needs a non-null serial number here, because
        // Comparator.comparing fails on a null key.
        iInsuranceList.sort(Comparator.comparing(IInsurancePojo::getSerialNum));
        IMatterRemarkPojo iInsuranceRemark = instance.getIInsuranceRemark();//备注
        int initSize = 0;
        if (CollUtil.isNotEmpty(iInsuranceList)) {
            for (int i = 0; i < iInsuranceList.size(); i++) {
                IInsurancePojo iInsurancePojo = iInsuranceList.get(i);
                // A pojo with no id gets a fresh id and its 1-based position as serial number, so
                // the third entry gets 3.
                if (StrUtil.isEmpty(iInsurancePojo.getId())) {
                    iInsurancePojo.setId(GuidUtil.get());
                    iInsurancePojo.setSerialNum(i + 1);
                }
                addRow(iInsurancePojo);
            }
            initSize = iInsuranceList.size();
        }
        //保证表格大小最小为3
        for (int row = initSize; row < initRowNum; row++) {
            // Pads up to initRowNum rows: with one stored record, blank pojos with serial numbers
            // 2 and 3 are added to both the table and the shared list, and an empty list gets
            // three blanks.
            IInsurancePojo iInsurancePojo = new IInsurancePojo();
            iInsurancePojo.setId(GuidUtil.get());
            iInsurancePojo.setSerialNum(row + 1);
            addRow(iInsurancePojo);
            iInsuranceList.add(iInsurancePojo);
        }

        // Replaces the black MatteBorder set in initComponents with the theme title color.
        totalPanel.setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));

        remarkInput.setText(iInsuranceRemark.getRemark());

        // Writes the premium sum after all rows, padding rows included, are in the list.
        refreshSum();

        // The name gives the property path under which ComponentSaverUtil saves the remark; on
        // each save the remark's matterFlag is cleared and the basicinfo id is copied in when
        // basicinfo exists.
        remarkInput.setName("iInsuranceRemark.remark");
        ComponentSaverUtil.addSaveListener(remarkInput,()->{
            ChangeEntityUtils.setValue("iInsuranceRemark.matterFlag","");
            InputReportPojo inputReportPojo = InputReportPojo.getInstance();
            IBasicinfoPojo basicinfo = inputReportPojo.getBasicinfo();
            if (basicinfo != null) {
                ChangeEntityUtils.setValue("iInsuranceRemark.basicinfoId", basicinfo.getId());
            }
        });
    }

    public void refreshSum() {
        totalLabel.setText(getTotal());
    }

    /**
     * Adds every premium in the shared list with BigDecimal, counting null as zero; premiums 1.5,
     * null and 2.25 give "3.75", and an empty list gives "0".
     */
    private static String getTotal() {
        List<IInsurancePojo> list = InputReportPojo.getInstance().getIInsuranceList();
        BigDecimal total = new BigDecimal("0.0");
        if (CollUtil.isNotEmpty(list)) {
            for (IInsurancePojo pojo : list) {
                // The Double is turned into text first; BigDecimal also accepts the exponent form
                // Double.toString gives for large values, such as "1.0E7".
                String  value = pojo.getPremium() == null ? "0.0" : pojo.getPremium() + "";
                total = total.add(new BigDecimal(value));
            }
        }
        // "#.####" keeps at most four decimals and drops trailing zeros, so 12.50 shows as "12.5".
        return NumberUtil.decimalFormat("#.####", total.doubleValue());
    }

    private void createUIComponents() {
        // Called first in initComponents, so remarkInput exists before the layout code adds it.
        remarkInput = new XFJTextPane(true);
    }

    private void exportLabelMouseClicked(MouseEvent e) {
        // When basicinfo marks no insurance with "1", the export icon does nothing; basicinfo must
        // be non-null here.
        if ("1".equals(InputReportPojo.getInstance().getBasicinfo().getNoInsurance())) {
            return;
        }
        try {
            // The suggested file name carries the current timestamp, so repeated exports don't
            // collide by name.
            File file = JFileUtils.selectFileSaveFile("导入模板-投资型保险信息" + DateUtils.format(new Date(),"yyyyMMddHHmmss") + ".xls", "导入模板.xls", "xls");
            if (file != null) {
                // Copies the bundled insurance.xls template under the templates path to the chosen
                // location without changing it.
                FileUtil.copyFile(new File(PathUtils.templatesPath + File.separator + "import" + File.separator + "insurance.xls"), file);
                TipsUtil.greenOption("导出成功");
            }
            return;
        } catch (JFileException ex) {
            // The user sees the message first, then the exception is rethrown as a
            // RuntimeException out of the mouse handler.
            TipsUtil.warningRedOptionTip(ex.getMessage());
            throw new RuntimeException(ex);
        }
    }

    private void importLabelMouseClicked(MouseEvent e) {
        if ("1".equals(InputReportPojo.getInstance().getBasicinfo().getNoInsurance())) {
            return;
        }
        // Import continues only if the user confirms that the Excel data will replace what is
        // already entered.
        if (TipsUtil.warningYellowHiOption("提示", "将以Excel数据为准，其他数据会被清除，请确认")) {
            try {
                File excel = JFileUtils.selectFile("数据包文件（*.xls,*.xlsx）", "xls", "xlsx");
                if (excel != null) { //选择完毕执行文件解析
                    System.out.println(excel.getAbsolutePath());

                    JFrame jFrame = JFrameApplicationContext.getjFrame();
                    // A one-element array lets the worker's anonymous methods and lambdas swap in
                    // the map returned by importData, since captured locals must be effectively
                    // final.
                    Map<String, Object>[] map = new Map[]{new HashMap<>()};
                    SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
                        @Override
                        protected Void doInBackground() throws Exception {
                            // The loading dialog is opened on the event dispatch thread, while
                            // importData runs on the worker thread.
                            SwingUtilities.invokeLater(() -> {
                                JFrameApplicationContext.showLoadingDialog(jFrame,"导入文件，处理中...");
                            });
                            ImportExcelFileController controller = new ImportExcelFileController();
                            map[0] = controller.importData(excel.getAbsolutePath(),"insurance");
                            // resetData runs only when the result has no "error" entry; because it
                            // is queued before doInBackground returns, it runs on the event thread
                            // before the block queued in done.
                            SwingUtilities.invokeLater(() -> {
                                if (map[0].get("error") == null) {
                                    resetData();
                                }
                            });

                            return null;
                        }

                        @Override
                        protected void done() {
                            SwingUtilities.invokeLater(()->{
                                // get() rethrows any exception from doInBackground; in that case
                                // the loading dialog is closed, a failure notice is shown, and the
                                // message step is skipped.
                                try {
                                    get();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    JFrameApplicationContext.disposeLoadingDialog(jFrame);
                                    TipsUtil.warningRedOption("导入失败");
                                    return;
                                }
                                // The "error" set takes priority over the "info" set, and each
                                // entry goes after a "<br>" under the "result" text in one dialog.
                                Set<String> sets = (Set<String>) (map[0].get("error") != null ? map[0].get("error") : map[0].get("info"));
                                StringBuffer text = new StringBuffer();
                                for (String str : sets) {
                                    text.append("<br>").append(Tools.splitStr(str));
                                }
                                JFrameApplicationContext.disposeLoadingDialog(jFrame);
                                TipsUtil.warningYellowWaOption("提示",map[0].get("result") + text.toString() );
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
     * Grid rows at creation: row 0 holds the export/import icons in columns 4-5, row 1 the six
     * headers, row 2 the total title and total panel, and row 3 the remark label and input; data
     * rows are inserted from row 2, pushing rows 2 and 3 down.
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
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 165, 0};

        //======== panel1 ========
        {
            panel1.setBackground(Color.white);
            panel1.setLayout(new GridBagLayout());
            ((GridBagLayout) panel1.getLayout()).columnWidths = new int[]{287, 0};

            //---- exportLabel ----
            exportLabel.setIcon(new ImageIcon(getClass().getResource("/image/export.png")));
            // The export and import icons react to mouse clicks only; they have no keyboard
            // action.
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
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- num ----
        num.setText(bundle.getString("XFIinsuranceTable.num.text"));
        // These header weights are replaced later, because refreshLayoutTable gives every
        // component new constraints with zero weights and sets the column weights on the layout.
        add(num, new GridBagConstraints(0, 1, 1, 1, 12.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- name ----
        name.setText(bundle.getString("XFIinsuranceTable.name.text"));
        add(name, new GridBagConstraints(1, 1, 1, 1, 12.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- insuranceName ----
        insuranceName.setText(bundle.getString("XFIinsuranceTable.insuranceName.text"));
        add(insuranceName, new GridBagConstraints(2, 1, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- number ----
        number.setText(bundle.getString("XFIinsuranceTable.number.text"));
        add(number, new GridBagConstraints(3, 1, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- insuranceCompany ----
        insuranceCompany.setText(bundle.getString("XFIinsuranceTable.insuranceCompany.text"));
        add(insuranceCompany, new GridBagConstraints(4, 1, 1, 1, 33.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- cost ----
        cost.setText(bundle.getString("XFIinsuranceTable.cost.text"));
        add(cost, new GridBagConstraints(5, 1, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- totalTitleLabel ----
        totalTitleLabel.setText(bundle.getString("XFIinsuranceTable.totalTitleLabel.text"));
        add(totalTitleLabel, new GridBagConstraints(0, 2, 5, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //======== totalPanel ========
        {
            totalPanel.setBackground(Color.white);
            totalPanel.setBorder(new MatteBorder(1, 1, 1, 1, Color.black));
            // This 48x100 size is a starting value only; refreshLayoutTable later sets the panel's
            // preferred size from the fixed column widths and default row heights.
            totalPanel.setPreferredSize(new Dimension(48, 100));
            totalPanel.setLayout(new GridBagLayout());
            ((GridBagLayout) totalPanel.getLayout()).columnWidths = new int[]{0, 0, 0};
            ((GridBagLayout) totalPanel.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) totalPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0001};
            ((GridBagLayout) totalPanel.getLayout()).rowWeights = new double[]{0.0, 0.0001};

            //---- totalLabel ----
            totalLabel.setText(bundle.getString("XFIinsuranceTable.totalLabel.text"));
            // The text from the bundle is shown only until initData calls refreshSum.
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
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkLabel ----
        remarkLabel.setText(bundle.getString("XFIinsuranceTable.remarkLabel.text"));
        add(remarkLabel, new GridBagConstraints(0, 3, 2, 1, 0.0, 10.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        add(remarkInput, new GridBagConstraints(2, 3, 4, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    public void addRow(IInsurancePojo pojo) {
        List<JComponent> rowModel = new ArrayList<>();
        // Components go into rowModel in header order: serial number, holder combobox, insurance
        // name, policy code, company, premium; later code reads index 1 as the holder combobox.
        PopupMenuCombobox name = ComboboxUtil.createSpouseXFComboboxOther(true, true, "02");
        name.getOtherTextPane().setPlaceholderText("请填写其他姓名");
        XFInputPane insuranceName = new XFInputPane(20);
        String insuranceNameText = pojo.getInsuranceName();
        insuranceName.setText(insuranceNameText);
        XFInputPane number = new XFInputPane(15);
        XFInputPane insuranceCompany = new XFInputPane(40);
        insuranceName.getxFJTextPane().setMaxLength(200);
        insuranceCompany.getxFJTextPane().setMaxLength(200);
        number.getxFJTextPane().setMaxLength(50);
        XFInputPane cost = new XFInputPane(15);
        // Premium text: 0, or up to 11 digits without a leading zero, optionally followed by a dot
        // and up to four decimals; "12.3456" matches, "012" and "1.23456" don't.
        cost.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        // Premium pane height is 0.42 of eight font sizes: with size 14, 14*8*0.42 = 47.04, cut to
        // 47 px.
        cost.setPreferredSize(new Dimension(cost.getPreferredSize().width, Double.valueOf(size * 8 * 0.42).intValue()));
        // The holder is preselected only when the pojo has a spouse id or a relation; if both are
        // blank, the combobox stays unselected.
        if (!StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getRelation())) {

            ComboboxUtil.setSpouseComboboxOtherSelectedItem(name, pojo.getSpouseId(), pojo.getRelation(),pojo.getName());
        }


        number.setText(pojo.getInsuranceCode());
        insuranceCompany.setText(pojo.getInsuranceCo());

        // A null premium shows as empty text rather than "0".
        cost.setText(pojo.getPremium() != null ? NumberUtil.decimalFormat("#.####", pojo.getPremium()) : "");

        XFInputPane insuranceNum = new XFInputPane();
        // Serial text has 1 to 7 digits, and the lookahead rejects a lone "0"; "00" still matches,
        // which is why refreshSerialNum turns 0 into 1.
        insuranceNum.getxFJTextPane().setPat("(?!0$)\\d{1,7}?");
        if (pojo.getSerialNum() != null) {
            insuranceNum.setText(String.valueOf(pojo.getSerialNum()));
        }

        // The part after "iInsuranceList." matches the pojo property each component shows, such as
        // insuranceCode for the policy number.
        insuranceNum.setName("iInsuranceList.serialNum");

        name.setName("iInsuranceList.name");
        insuranceName.setName("iInsuranceList.insuranceName");
        number.setName("iInsuranceList.insuranceCode");
        insuranceCompany.setName("iInsuranceList.insuranceCo");
        cost.setName("iInsuranceList.premium");


        rowModel.add(insuranceNum);
        rowModel.add(name);
        rowModel.add(insuranceName);
        rowModel.add(number);
        rowModel.add(insuranceCompany);
        rowModel.add(cost);
        int titleRowCount = 2;
        // The current row count is the insert position, so each new row goes at the end.
        int r = table.getDataModel().size();
        int[] weightx = new int[]{7, 16, 16, 16, 16, 24};
        // The weight and title-row settings are passed on every call; two title rows match the
        // icon row and header row above the data.
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        table.addRow(r, new XFDefaultRow(rowModel));
        // Duplicate checks clear related fields: leaving the policy code clears the insurance
        // name, leaving the insurance name clears the code, and editing the holder (other-name
        // text or combobox choice) clears both.
        initCostFocusListener(cost, pojo);
        ArrayList<XFInputPane> xFtextAreas = new ArrayList<XFInputPane>() {{
            add(insuranceName);
        }};
        initNameFocusListener(number.getxFJTextPane(), pojo.getId(), xFtextAreas, insuranceNum);
        xFtextAreas = new ArrayList<XFInputPane>() {{
            add(number);
        }};
        initNameFocusListener(insuranceName.getxFJTextPane(), pojo.getId(), xFtextAreas, insuranceNum);
        xFtextAreas = new ArrayList<XFInputPane>() {{
            add(insuranceName);
            add(number);
        }};
        name.getOtherTextPane().getxFJTextPane().setMaxLength(50);
        initNameFocusListener(name.getOtherTextPane().getxFJTextPane(), pojo.getId(), xFtextAreas, insuranceNum);
        initNameFocusListener(name, pojo.getId(), xFtextAreas, insuranceNum);
        // Leaving the company field restores the serial number display, and leaving the serial
        // field may move the record.
        updateSerialNum(insuranceCompany, insuranceNum, pojo);

        // Each new row pushes the total and remark rows down by one; the constraints of all
        // children are then rebuilt, because row heights depend on the current row count.
        commpentMoveRow(1);//在增加行后，需要将下面的组件向下移动
        updateUI();
        //刷新表格中各组件的约束和尺寸
        for (Component component : this.getComponents()) {
            refreshLayoutTable(component);
        }
    }

    private int getSize(List<IInsurancePojo> iInsuranceList, IInsurancePojo iInsurancePojo) {
        // Counts other records (different id) whose name, insurance name and code are all
        // non-empty and whose concatenated name+relation+insurance name+code equals this record's;
        // null parts become the text "null" on both sides, so two records with no relation still
        // match.
        int size = iInsuranceList.stream().filter(t -> {
            String id = iInsurancePojo.getId();
            if (ObjectUtil.notEqual(t.getId(), id) && StrUtil.isNotEmpty(t.getName()) && StrUtil.isNotEmpty(t.getInsuranceName()) && StrUtil.isNotEmpty(t.getInsuranceCode())) {
                String compare1 = iInsurancePojo.getName() + iInsurancePojo.getRelation() + iInsurancePojo.getInsuranceName() + iInsurancePojo.getInsuranceCode();
                String compare2 = t.getName() + t.getRelation() + t.getInsuranceName() + t.getInsuranceCode();
                if (ObjectUtil.equal(compare1, compare2)) {
                    return true;
                }
            }
            return false;
        }).collect(Collectors.toList()).size();
        return size;
    }


    /**
     * 进行提醒操作
     *
     * @param msg
     * @param iInsurancePojo
     */
    private void showTips(String msg, IInsurancePojo iInsurancePojo, List<XFInputPane> xFtextAreas, XFInputPane parentXFInputLabel) {
        // The flag lets only one duplicate warning run at a time across the checks, including
        // those queued while its dialog is open. A check that arrives while it is 1 is dropped
        // entirely, including the field clearing.
        if (showFlag.compareAndSet(0, 1)) {
            // Only the panes on screen are cleared: first the pane that triggered the check, if
            // given, then each listed pane.
            TipsUtil.warningRedOption(StrUtil.format(msg, iInsurancePojo.getInsuranceName(), iInsurancePojo.getInsuranceCode()));
            if (parentXFInputLabel != null) {
                parentXFInputLabel.setTextEmpty();
            }

            for (XFInputPane x : xFtextAreas) {
                x.setTextEmpty();
            }
            showFlag.compareAndSet(1, 0);
        }
    }

    private void initNameFocusListener(PopupMenuCombobox popupMenuCombobox, String id, List<XFInputPane> xFtextAreas, XFInputPane insuranceNum) {

        PopupMenuComboboxSelectAction actionListener = ValidatUtils.insuranceNameSelectListener(selectedItem -> {
            // Each selection queues its check on the event dispatch thread.
            SwingUtilities.invokeLater(new Runnable() {
                // The pojo is looked up by row id, so the row's id must still be in the shared
                // list; Optional.get throws NoSuchElementException otherwise.
                @Override
                public void run() {
                    if (selectedItem == null) {
                        return;
                    }
                    List<IInsurancePojo> iInsuranceList = InputReportPojo.getInstance().getIInsuranceList();
                    Optional<IInsurancePojo> first = iInsuranceList.stream().filter(t -> ObjectUtil.equal(t.getId(), id)).findFirst();
                    IInsurancePojo iInsurancePojo = first.get();

                    // Only name and relation are copied from the chosen ISpousePojo into the
                    // record before the duplicate check.
                    iInsurancePojo.setName(((ISpousePojo) selectedItem.getData()).getName());
                    iInsurancePojo.setRelation(((ISpousePojo) selectedItem.getData()).getRelation());

//                  校验
                    int size = getSize(iInsuranceList, iInsurancePojo);
                    // A duplicate shows the warning and clears the fields; otherwise the serial
                    // number display is brought back in line with the pojo.
                    if (size > 0) {
                        showTips(msg, iInsurancePojo, xFtextAreas, null);
                    } else {
                        updateSerialNum(insuranceNum, iInsurancePojo);
                    }

                    // Rows follow the list's serial order after initData's sort, so serial 3 is
                    // row index 2; the serial text must be a whole number within the row count.
                    int index = Integer.valueOf(insuranceNum.getText()) - 1;
                    // If the combobox at that row is not this one, it is given the pojo's spouse
                    // id, relation and name so the row matches the record.
                    if (!((XFDefaultRow) getDataModel().get(index)).getRowModel().get(1).equals(popupMenuCombobox)) {
                        PopupMenuCombobox jComponent = (PopupMenuCombobox) ((XFDefaultRow) getDataModel().get(index)).getRowModel().get(1);
                        ComboboxUtil.setSpouseComboboxOtherSelectedItem(jComponent, iInsurancePojo.getSpouseId(), iInsurancePojo.getRelation(), iInsurancePojo.getName());
                    }
                }
            });
        });
        popupMenuCombobox.addPopupMenuComboboxSelectAction(actionListener);

    }

    /**
     * @param xFtextArea
     * @param id
     * @param xFtextAreas 需要提醒重置数据的xFtextArea对象
     */
    private void initNameFocusListener(XFJTextPane xFtextArea, String id, List<XFInputPane> xFtextAreas, XFInputPane insuranceNum) {
        // The callback gets the input pane being left and runs the duplicate check later on the
        // event dispatch thread.
        FocusAdapter focusAdapter = ValidatUtils.insuranceNameFocusListener(parentXFInputLabel -> {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    List<IInsurancePojo> iInsuranceList = InputReportPojo.getInstance().getIInsuranceList();
                    Optional<IInsurancePojo> first = iInsuranceList.stream().filter(t -> ObjectUtil.equal(t.getId(), id)).findFirst();
                    IInsurancePojo iInsurancePojo = first.get();
                    int size = getSize(iInsuranceList, iInsurancePojo);
                    if (size > 0) {
                        // On a duplicate, the pane that was left is cleared along with the listed
                        // panes; otherwise the serial display is restored.
                        showTips(msg, iInsurancePojo, xFtextAreas, parentXFInputLabel);
                    } else {
                        updateSerialNum(insuranceNum, iInsurancePojo);
                    }
                }
            });

        });
        xFtextArea.addFocusListener(focusAdapter);
    }

    public void updateSerialNum(XFInputPane company, XFInputPane num, IInsurancePojo pojo) {
        company.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Leaving the company field only puts the serial back into the display; it never
                // moves the record.
                updateSerialNum(num, pojo);
            }
        });
        num.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Leaving the serial field is the only path that moves a record to a new position.
                refreshSerialNum(num, pojo);
            }
        });

    }

    /**
     * Moves the record to the typed position: with 5 records and this one at 2, typing 4 removes
     * it (4 left) and inserts it at index 3; typing 9 exceeds 4, so it goes at index 4, the end.
     */
    private void refreshSerialNum(XFInputPane num, IInsurancePojo pojo) {
        String text = num.getText();
        // Empty text, an unchanged number, or an empty list leaves the order as it is.
        if(StringUtils.isEmpty(text)){ return; }
        int serialNum = Integer.parseInt(text);
        if(pojo.getSerialNum() != null && serialNum == pojo.getSerialNum().intValue()) {return;}
        if(InputReportPojo.getInstance().getIInsuranceList().size() == 0){ return; }
        // A typed 0 (possible as "00") counts as 1, so the record goes to index 0.
        if(serialNum == 0){ serialNum = 1;}
        InputReportPojo.getInstance().getIInsuranceList().remove(pojo);
        if(serialNum > InputReportPojo.getInstance().getIInsuranceList().size()) {
            serialNum = InputReportPojo.getInstance().getIInsuranceList().size();
        } else {
            serialNum--;
        }
        InputReportPojo.getInstance().getIInsuranceList().add(serialNum,pojo);

        // The list is refreshed with false before resetData rebuilds the rows in the new order.
        InputReportPojo.getInstance().refreshInsuranceList(false);
        resetData();
    }

    public void updateSerialNum(XFInputPane num, IInsurancePojo pojo) {
        // A record with no serial number gets the current list size, so the 4th of 4 records gets
        // 4; otherwise a display that differs from the stored serial is reset, so typed values
        // only change the order through refreshSerialNum.
        if (!DomUtils.objectIsNull(pojo) && pojo.getSerialNum() == null) {
            pojo.setSerialNum(InputReportPojo.getInstance().getIInsuranceList().size());
            num.setText(String.valueOf(pojo.getSerialNum()));
        }  else if (pojo.getSerialNum() != null && !String.valueOf(pojo.getSerialNum()).equals(num.getxFJTextPane().getText())){
            num.setText(String.valueOf(pojo.getSerialNum()));
        }
    }

    /**
     * @param xFtextArea
     * @param id
     * @param xFtextAreas 需要提醒重置数据的xFtextArea对象
     */
    private void initNameFocusListener(XFtextArea xFtextArea, String id, List<XFInputPane> xFtextAreas) {
        // Same check as the text-pane version, but it runs on a new thread instead of the event
        // dispatch thread, and nothing happens unless a duplicate is found.
        FocusAdapter focusAdapter = ValidatUtils.insuranceNameFocusListener(parentXFInputLabel -> {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<IInsurancePojo> iInsuranceList = InputReportPojo.getInstance().getIInsuranceList();
                    Optional<IInsurancePojo> first = iInsuranceList.stream().filter(t -> ObjectUtil.equal(t.getId(), id)).findFirst();
                    IInsurancePojo iInsurancePojo = first.get();
//                  校验
                    int size = getSize(iInsuranceList, iInsurancePojo);
                    if (size > 0) {
                        showTips(msg, iInsurancePojo, xFtextAreas, parentXFInputLabel);
                    }
                }
            }).start();

        });
        xFtextArea.addFocusListener(focusAdapter);
    }

    /**
     * @param cost
     * @param pojo 每次有修改就更新
     */
    private void initCostFocusListener(XFInputPane cost, IInsurancePojo pojo) {
        cost.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // CheckInfoUtil is asked about the record first; if it returns a message and the
                // user accepts, the listed records are removed and the premium is not read.
                Map<String, Object> msg = CheckInfoUtil.checkPojo("iInsuranceList", pojo);
                if (msg != null && TipsUtil.warningYellowHiOption("提示", msg.get("msg").toString())) { //选择是 进入删除列表逻辑
                    CheckInfoUtil.removeList("iInsuranceList", (List) msg.get("dataList"));
                    return;//校验删除项
                }

                String costText = cost.getxFJTextPane().getText();
                // Blank text leaves the stored premium and the total unchanged.
                if (StringUtils.isNotBlank(costText)) {
                    Log.get().error("进入的数字框监听：" + costText);
                    // The text is parsed, shown again with at most four decimals, and stored as a
                    // Double, so "12.50" becomes "12.5".
                    Double costNum = Double.valueOf(costText);

                    cost.setEmpty();
                    cost.setText(NumberUtil.decimalFormat("#.####", costNum));
                    pojo.setPremium(costNum);
                    // 金额提示
                    if (costNum > 1000) {
                        // The unit is ten thousand, so any value above 1000 asks for confirmation;
                        // declining clears both the field and the stored premium before the total
                        // is recalculated.
                        boolean option = TipsUtil.warningYellowWhyOption("提示", "《规定》所列家产情况境内投资型保险“累计缴纳境内保费、投资金”单位为万元，录入金额大于1000万元，请核实是否准确。");
                        if(!option) {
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
     * 移动表格下面的组件
     *
     * @param moveInt 正数为下移，负数为上移
     */
    public void commpentMoveRow(int moveInt) {
        // Only these four components sit below the data rows, so only they move; the icon panel
        // and headers keep their rows. Three addRow calls take totalTitleLabel from gridy 2 to 5.
        GridBagLayout layout = (GridBagLayout) getLayout();
        commpentGridYChange(layout, totalTitleLabel, moveInt);
        commpentGridYChange(layout, totalPanel, moveInt);
        commpentGridYChange(layout, remarkLabel, moveInt);
        commpentGridYChange(layout, remarkInput, moveInt);
    }

    private void commpentGridYChange(GridBagLayout layout, JComponent component, int moveInt) {
        // getConstraints returns a copy, so the changed gridy takes effect only through
        // setConstraints.
        GridBagConstraints constraints = layout.getConstraints(component);
        constraints.gridy = constraints.gridy + moveInt;
        layout.setConstraints(component, constraints);
    }

    /**
     * Minimum row count for initData padding; delRow checks its own literal 3, so the two must be
     * changed together.
     */
    private int initRowNum = 3;

    /**
     * 刷新布局表格约束
     *
     * @param cop 刷新Component
     */
    private void refreshLayoutTable(Component cop) {
        // Delete buttons and holder comboboxes keep their existing constraints and sizes.
        if ("delButton".equals(cop.getName()) || "iInsuranceList.name".equals(cop.getName())) {return;}

        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;
        // Six fixed column widths, 70 for the serial number and 160 or 240 for the others; the
        // column weights share extra width in the same 7:16:16:16:16:24 ratio.
        layout.columnWidths = new int[]{70, 160, 160, 160, 160, 240};     // 六列固定宽
        layout.columnWeights = new double[]{7, 16, 16, 16, 16, 24};         // 按比例分配
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();
        // With n data rows, rowHeights has n+2 entries: size*2 for row 0, then zeros. The default
        // heights (n+4 entries) are size*3 for the first n+2 rows and size*4 for the two rows
        // after them; with size 14 and 3 rows, the defaults are 42 five times, then 56 twice.
        rowHeights.add(size * 2);
        defaultHeights.add(size * 3);
        rowWeights.add(0.0);
        for (XFrow xFrow : getDataModel()) {
            rowHeights.add(0);
            defaultHeights.add(size * 3);
            rowWeights.add(0.0);
        }
        defaultHeights.add(size * 3);
        rowWeights.add(0.0);
        rowHeights.add(0);
        defaultHeights.add(size * 4);
        defaultHeights.add(size * 4);
        rowWeights.add(0.0);
        layout.rowHeights = rowHeights.stream().mapToInt(Integer::valueOf).toArray();
        int[] heights = defaultHeights.stream().mapToInt(Integer::valueOf).toArray();

        layout.rowWeights = (rowWeights.stream().mapToDouble(Double::valueOf).toArray());

        // The constraints are rebuilt from scratch with position and span kept; fill becomes BOTH,
        // insets zero, and weights go back to the default 0.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);               // 不需要边距
        gbc.fill = GridBagConstraints.BOTH;         // 双向填充
        gbc.anchor = GridBagConstraints.CENTER;     // 在单元格内居中
        gbc.gridx = x; // 调整后的横坐标
        gbc.gridy = y; // 调整后的纵坐标
        gbc.gridwidth = gridw; // 调整后的跨列数
        gbc.gridheight = gridh; // 调整后的跨行数
        int width = 0;
        // Width is the sum of the fixed widths of the columns spanned; totalTitleLabel at column 0
        // spanning 5 gets 70+160*4 = 710.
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

        // 非输入组件在行高为0时使用默认行高
        if (cop instanceof XFInputPane || cop instanceof XFJTextPane || cop instanceof XFComboboxOther) {

        } else {
            // Non-input components whose spanned rows have zero minimum height use the default
            // heights; with 3 rows and size 14, remarkLabel at gridy 6 gets 56.
            if (height == 0) {
                for (int i = 0; i < heights.length; i++) {
                    if (i >= y && i < y + gridh) {
                        height += heights[i];
                    }
                }
            }
        }

        // Input panes only get a preferred size when they span row 0, since every other row has
        // minimum height 0; otherwise they keep their own size.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new java.awt.Dimension(width, height));
        }
        layout.setConstraints(cop, gbc);
    }
}
