/*
 * Shows a modal dialog in which the user picks a work unit and a report date, and then opens one
 * of two report flows chosen by the source type given at construction. The constructor builds the
 * widgets before init() fills in defaults: init() preselects the unit copied from the user's
 * earlier report and styles the parts. Clicking the start label checks the input and blocks repeat
 * clicks through clickType. It then prepares the report data and runs a SwingWorker to load it. On
 * success the worker's done() swaps a notice panel into the main frame and disposes the dialog; on
 * failure initFailed() makes the dialog usable again.
 */
package com.talnonor.zzbeditor.components.guide;

import cn.hutool.core.collection.CollUtil;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.duly.DulyReport;
import com.talnonor.zzbeditor.components.duly.spouse.XFDulySpouseAll;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindToDept;
import com.talnonor.zzbeditor.controller.input.CopyInfoController;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportCopyPojo;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBasicInfo;
import com.talnonor.zzbeditor.entity.input.IndexdataPojo;
import com.talnonor.zzbeditor.entity.input.InputReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.login.IUnitListDto;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.listener.guide.DataCallback;
import com.talnonor.zzbeditor.utils.IndexUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.LogUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.talnonor.zzbeditor.utils.UpdateDulyUtils;
import com.talnonor.zzbeditor.utils.UpdateUtils;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * @desc 填写所在科室和报告日期弹出框
 **/
public class DeptAndDateDialog extends JDialog {

    //来源类型，0或1，决定开始填报后的流程
    private int sourceType;
    private DataCallback callback;

    public DeptAndDateDialog() {
        // With no argument the dialog uses source type 0, the flow that ends on the ReportNotice
        // panel.
        this(0);
    }

    /**
     * @param sourceType 来源类型，0或1
     */
    public DeptAndDateDialog(int sourceType) {
        // The owner is the shared JOptionPane root frame and the dialog is modal, so it blocks
        // input to that frame's other windows while shown.
        super(JOptionPane.getRootFrame(), true);
        // This must be assigned before initComponents(), which reads sourceType to choose how the
        // date panel is built.
        this.sourceType = sourceType;
        initComponents();
        init();
    }

    //带回调的构造器
    public DeptAndDateDialog(DataCallback callback) {
        // This always uses source type 0, and initComponents() and init() have already run before
        // the callback is stored.
        this();
        this.callback = callback;
    }

    /**
     * Runs after initComponents(), because it preselects a value in deptNameCombobox and styles
     * reportDatePanel, and both must already exist.
     */
    private void init() {

        //获取年份
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Date now = new Date();

        CopyInfoController copyInfoController = new CopyInfoController();

        // The result is typed as Object because it can be either a DulyReportCopyPojo or an
        // InputReportCopyPojo. It is looked up by the user's A0184 value, the current year and the
        // current time.
        Object copyInfo = copyInfoController.getCopyInfoDataForDuly(SystemDataPojo.getInstance().getUserinfo().getA0184(), year, now);

        //复制的所在单位id
        String unitId = "";
        //复制的所在单位名称
        String unitName = "";

        if (copyInfo instanceof DulyReportCopyPojo) {
            // A basic-info record whose id is null counts as nothing to copy, so unitId stays
            // empty.
            if (((DulyReportCopyPojo) copyInfo).getDulyBasicInfo() != null && ((DulyReportCopyPojo) copyInfo).getDulyBasicInfo().getId() != null) {
                DulyBasicInfo copyBasic = ((DulyReportCopyPojo) copyInfo).getDulyBasicInfo();
                unitId = copyBasic.getWorkUnitId();
                unitName = copyBasic.getWorkUnit();
            }
        } else if (copyInfo instanceof InputReportCopyPojo) {
            // Same rule for the other report type: both the basic info and its id must be non-null
            // before the work unit is taken.
            if (((InputReportCopyPojo) copyInfo).getBasicinfo() != null && ((InputReportCopyPojo) copyInfo).getBasicinfo().getId() != null) {
                IBasicinfoPojo copyBasic = ((InputReportCopyPojo) copyInfo).getBasicinfo();
                unitId = copyBasic.getWorkUnitId();
                unitName = copyBasic.getWorkUnit();
            }
        }

        // The unit is preselected by its id only when one was found; otherwise the combobox keeps
        // its initial selection.
        if (StringUtils.isNotEmpty(unitId)) {
            deptNameCombobox.setSelectItemByCode(unitId);
        }

        // The root pane gets a border that is 2 pixels on top and 1 pixel on the other sides, in
        // the look-and-feel colour stored under "XFSeat.Color".
        getRootPane().setBorder(BorderFactory.createMatteBorder(2, 1, 1, 1, UIManager.getColor("XFSeat.Color")));


        reportDatePanel.setBorder(null);
        // Setting the gap before the calendar button to zero, together with the 32x34 button size
        // below, makes the button sit flush against the text field at the combobox's 34-pixel
        // height.
        reportDatePanel.getDatePicker().getSettings().setGapBeforeButtonPixels(0);
        reportDatePanel.getDatePicker().getComponentDateTextField().setHorizontalAlignment(JTextField.LEFT);
        reportDatePanel.getDatePicker().getComponentToggleCalendarButton().setBorder(BorderFactory.createLineBorder(new Color(121, 137, 153), 1));
        reportDatePanel.getDatePicker().getComponentToggleCalendarButton().setPreferredSize(new Dimension(32, 34));

        JTextField jTextField = reportDatePanel.getDatePicker().getComponentDateTextField();
        jTextField.setBackground(Color.WHITE);
        jTextField.setForeground(Color.black);
        // The text field gets a 1-pixel line border with 1 pixel of empty padding inside it,
        // matching the line border on the combobox and the calendar button.
        jTextField.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(121, 137, 153)), BorderFactory.createEmptyBorder(1, 1, 1, 1)));


        deptNameCombobox.setPreferredSize(new Dimension(50, 34));
        deptNameCombobox.setBorder(BorderFactory.createLineBorder(new Color(121, 137, 153), 1));
        // The listener only prints the selected item; the selection is actually read when the
        // start label is clicked.
        deptNameCombobox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.out.println("点击选择的是："+deptNameCombobox.getSelectedItem());
            }
        });


        //小标题样式
        beginWritingField.setFont(UIManager.getFont("fontHeiTiPlain26"));
        reportDateTitle.setFont(UIManager.getFont("fontHeiTiPlain24"));
        deptNameTitle.setFont(UIManager.getFont("fontHeiTiPlain24"));

        // The size is fixed at whatever pack() computed in initComponents().
        this.setResizable(false);


    }

    /**
     * Turns the cached unit list into combobox items. Each item carries the unit id as its code,
     * the name as its text and the original DTO as its data. A null or empty unit list gives an
     * empty list, not null.
     */
    private List<Item> getInitDeptList() {
        List<IUnitListDto> unitList = IUnitPojo.getInstance().getUnitList();
        List<Item> list = new ArrayList<>(16);
        if (CollUtil.isNotEmpty(unitList)) {
            unitList.stream().forEach(m -> {
                Item item = new Item(m.getId(), m.getName(), 1, false);
                item.setData(m);
                list.add(item);

            });

        }
        return list;

    }

    //Load Icon
    private static Icon icon = new ImageIcon(DeptAndDateDialog.class.getResource("/image/loading-icon.gif"));

    //记录是否点击过开始填报按钮
    private int clickType;

    /**
     * Despite the name, this only posts a change of the label's icon to the loading GIF onto the
     * event thread. The label stays clickable, so the clickType flag is what stops repeated
     * clicks.
     */
    private void setIconAndDisable(JLabel label) {
        SwingUtilities.invokeLater(() -> label.setIcon(icon));
    }

    /**
     * Handles a click on the start label. It validates the input, marks the click as taken,
     * prepares the report data and starts a background load. The dialog is disposed only after the
     * load succeeds.
     */
    private void beginWritingFieldMouseClicked(MouseEvent e) {

        LogUtils.debug("点击开始填报");
        Object item = deptNameCombobox.getSelectedItem();
        LocalDate value = reportDatePanel.getValue();
        // The "请选择" placeholder is compared with equals on the selected object, so it is rejected
        // only when the combobox returns that exact string.
        if (item == null || item.equals("请选择") || value == null) {
            TipsUtil.warningRedOption("所在单位和报告日期需填写");
            return;
        }

        //已点击过，不重复处理
        if (clickType == 1) {
            // After a click has been taken, clickType stays 1 until done() or initFailed() resets
            // it to 0. Clicks made while loading are therefore dropped.
            LogUtils.debug("点击了开始填报，不走流程，返回");
            return;
        } else {
            //点击第一次
            clickType = 1;
        }
        //设置loading时不显示main panel
        ShowOptionPanel.setShowFlag(false);
        // A sourceType other than 0 or 1 passes both checks and does nothing else. clickType then
        // stays 1 and the show flag stays false.
        if (sourceType == 0) {
            //change icon
            this.setIconAndDisable(beginWritingField);
            if (SystemDataPojo.getInstance() != null) {
                // The cast assumes that any selection other than the placeholder is an Item built
                // by getInitDeptList().
                Item dept = (Item) item;
                CopyInfoController copyInfoController = new CopyInfoController();
                // The previous report is copied for the chosen date and unit on the event thread,
                // before the worker starts, so UpdateUtils.init() can read the copied data.
                copyInfoController.copyInfoLast(PojoUtils.localDateToDate(value), dept);
            }

            JFrame jFrame = JFrameApplicationContext.getjFrame();
            // The heavy loading runs off the event thread so the loading icon can animate, and all
            // component changes happen back on the event thread.
            SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

                @Override
                protected Void doInBackground() throws Exception {
                    // done() runs even if this throws. It calls get(), so an exception here is
                    // shown and the dialog stays open.
                    UpdateUtils.init();
                    // This is posted while doInBackground() is still running, so it is queued on
                    // the event thread ahead of done(). The report panel is therefore initialised
                    // before done() adds the notice.
                    SwingUtilities.invokeLater(() -> JFrameApplicationContext.initReportPanel());

                    return null;
                }

                @Override
                protected void done() {
                    try {
                        get();
                    } catch (Exception ex) {
                        // get() rethrows a failure from doInBackground() wrapped in an
                        // ExecutionException. The dialog then stays open and none of the panel
                        // swapping below runs.
                        initFailed(ex);
                        return;
                    }

                    // The notice is marked with source 0 and added to the frame's content pane
                    // before it is made the current panel.
                    ReportNotice reportNotice = JFrameApplicationContext.getReportNotice();
                    reportNotice.setDifferentSource(0);
                    //加载reportNotice panel
                    jFrame.getContentPane().add(reportNotice);
                    JFrameApplicationContext.setCurrentPanel(reportNotice);


                    //LoadEnd
                    ShowOptionPanel.setShowFlag(true);

                    //重置状态
                    sourceType = 0;
                    // The flags are reset before dispose(), so a dialog that is shown again starts
                    // in source-0 mode with clicks accepted.
                    clickType = 0;
                    DeptAndDateDialog.this.dispose();
                    JFrameApplicationContext.removePanel(HomePanel.class);

                }
            };
            worker.execute();

        } else if (sourceType == 1) {

            boolean jxFlag = false;

            // The picked LocalDate is converted once, and the same Date is used as the state key,
            // the report date and the data-file path.
            Date reportDate = PojoUtils.localDateToDate(value);
            if (SystemDataPojo.getInstance() != null) {
                IndexdataPojo indexdata = SystemDataPojo.getInstance().getIndexdata();

                //该报告日期尚无状态时初始化为0
                if (!indexdata.getDulyState().containsKey(IndexUtils.dateToKey(reportDate))) {
                    // A date seen for the first time gets its state, check state and export state
                    // set to 0 together. A date that already has a state keeps all three.
                    indexdata.setDulyStateValue(reportDate, 0);
                    indexdata.setDulyCheckStateValue(reportDate, 0);
                    indexdata.setDulyExportStateValue(reportDate, 0);
                }
                // The report date is stored on the shared index data before the path is built, so
                // later code reads the same date.
                SystemDataPojo.getInstance().getIndexdata().setDulyReportDate(reportDate);

                String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();
                String reportPath = PathUtils.getDulyDataPath(a0184, reportDate);
                // Earlier data is copied only when no data file exists for this user and date.
                // Reopening a date therefore keeps what was already entered there.
                if (!new File(reportPath).exists()) {
                    Item dept = (Item) item;
                    CopyInfoController copyInfoController = new CopyInfoController();
                    copyInfoController.copyInfoLastForDuly(reportDate, dept);
                }
                //初始化所有数据
                DulyReportPojo.clearInstance();
                // The old singleton is cleared first, so initSingleton loads from this date's path
                // and does not reuse a report opened earlier.
                DulyReportPojo.initSingleton(reportPath);


                //loading icon
                setIconAndDisable(beginWritingField);

                // This expects DulyReport.refreshPanel to already hold an XFDulySpouseAll under
                // "dulySpouseList". Its table is reset so rows from a previous report are not
                // shown.
                XFDulySpouseAll spouseList = (XFDulySpouseAll) DulyReport.refreshPanel.get("dulySpouseList");
                spouseList.getXFDulySpouse().getSpouseTable().resetData();
            }


            JFrame jFrame = JFrameApplicationContext.getjFrame();

            SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

                @Override
                protected Void doInBackground() throws Exception {
                    // UpdateDulyUtils.init() runs off the event thread. The time panel is queued
                    // on the event thread, where it runs before done().
                    UpdateDulyUtils.init();
                    SwingUtilities.invokeLater(() -> JFrameApplicationContext.initTimePanel());
                    return null;
                }

                @Override
                protected void done() {
                    // A failure is handled exactly as in the source-0 branch: initFailed() runs
                    // and the dialog stays open.
                    try {
                        get();
                    } catch (Exception ex) {
                        initFailed(ex);
                        return;
                    }

                    //LoadEnd
                    ShowOptionPanel.setShowFlag(true);

                    // Unlike the source-0 branch, the main panel is made visible again before the
                    // TimeReportNotice is added.
                    TimeReportNotice reportNotice = JFrameApplicationContext.getTimeReportNotice();
                    reportNotice.setDifferentSource(0);
                    //加载reportNotice panel
                    jFrame.getContentPane().add(reportNotice);
                    JFrameApplicationContext.setCurrentPanel(reportNotice);

                    //重置状态
                    sourceType = 0;
                    clickType = 0;
                    DeptAndDateDialog.this.dispose();
                    JFrameApplicationContext.removePanel(HomePanel.class);
                }
            };
            worker.execute();


        }

    }

    private void createUIComponents() {
    }

    private JPanel containerPanel;
    private JPanel writingPanel;
    private JLabel deptNameTitle;
    private XFComboboxFindToDept deptNameCombobox;
    private JLabel reportDateTitle;
    private CustomerDatePanel reportDatePanel;
    private JLabel beginWritingField;

    /**
     * Form-designer layout. The combobox items are built before the combobox, and the date panel's
     * arguments depend on sourceType, so sourceType must already be set.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.home");
        containerPanel = new JPanel();
        writingPanel = new JPanel();
        deptNameTitle = new JLabel();
        // The unit list is read from the IUnitPojo singleton when the dialog is built, so units
        // loaded later do not appear until a new dialog is made.
        List<Item> list = getInitDeptList();
        deptNameCombobox = new XFComboboxFindToDept(list, true);
        reportDateTitle = new JLabel();


        // ---- reportDatePanel ----
        LogUtils.debug("init DeptAndDateDialog ,ZoneId.systemDefault=" + ZoneId.systemDefault());
        ZoneId zone = ZoneId.of("Asia/Shanghai");
        LocalDate.now(zone);


        // For source type 1 the panel receives today's date in both of its last two arguments and
        // is set to today. Otherwise it receives null and tomorrow's date, and no date is
        // selected.
        if (sourceType == 1) {
            reportDatePanel = new CustomerDatePanel(null, LocalDate.now(), LocalDate.now());
            reportDatePanel.setToday();
        } else {
            reportDatePanel = new CustomerDatePanel(null, null, LocalDate.now().plusDays(1l));
        }
        // The date text cannot be typed into, so a date can only be set through the picker.
        reportDatePanel.getDatePicker().getComponentDateTextField().setEditable(false);
        beginWritingField = new JLabel();

        //======== this ========
        Container contentPane = getContentPane();
        // The content pane uses a CardLayout that holds the single "card1" card.
        contentPane.setLayout(new CardLayout());

        //======== containerPanel ========
        {
            containerPanel.setBackground(Color.white);
            containerPanel.setLayout(new GridBagLayout());
            ((GridBagLayout) containerPanel.getLayout()).columnWidths = new int[]{0, 0};
            ((GridBagLayout) containerPanel.getLayout()).rowHeights = new int[]{0, 0, 0};
            ((GridBagLayout) containerPanel.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
            ((GridBagLayout) containerPanel.getLayout()).rowWeights = new double[]{0.0, 0.0, 1.0E-4};

            //======== writingPanel ========
            {
                writingPanel.setOpaque(false);
                writingPanel.setBorder(new MatteBorder(20, 20, 20, 20, Color.white));
                writingPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) writingPanel.getLayout()).columnWidths = new int[]{0, 0, 0};
                ((GridBagLayout) writingPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};

                //---- deptNameTitle ----
                deptNameTitle.setText(bundle.getString("DeptAndDateDialog.deptNameTitle.text"));
                deptNameTitle.setForeground(Color.black);
                // The horizontal weights 5 (title) and 80 (combobox) make the combobox column take
                // nearly all the extra width.
                writingPanel.add(deptNameTitle, new GridBagConstraints(0, 0, 1, 1,
                        5.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- deptNameCombobox ----
                writingPanel.add(deptNameCombobox, new GridBagConstraints(1, 0, 1, 1,
                        80.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- reportDateTitle ----
                reportDateTitle.setText(bundle.getString("DeptAndDateDialog.reportDateTitle.text"));
                reportDateTitle.setForeground(Color.black);
                writingPanel.add(reportDateTitle, new GridBagConstraints(0, 1, 1, 1,
                        0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 20, 0), 0, 0));
                writingPanel.add(reportDatePanel, new GridBagConstraints(1, 1, 1, 1,
                        0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- beginWritingField ----
                beginWritingField.setText(bundle.getString("DeptAndDateDialog.beginWritingField.text"));
                beginWritingField.setForeground(Color.white);
                beginWritingField.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                beginWritingField.setBorder(new EmptyBorder(5, 20, 5, 20));
                beginWritingField.setBackground(new Color(0x1989fa));
                beginWritingField.setOpaque(true);
                beginWritingField.setIcon(null);
                beginWritingField.setDisabledIcon(null);
                beginWritingField.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        beginWritingFieldMouseClicked(e);
                    }
                });
                // The start label sits at grid row 3 and spans both columns; row 2 is empty, and
                // the 20-pixel top inset separates the label from the date row.
                writingPanel.add(beginWritingField, new GridBagConstraints(0, 3, 2, 1,
                        0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                        new Insets(20, 0, 0, 0), 0, 0));
            }
            containerPanel.add(writingPanel, new GridBagConstraints(0, 0, 1, 1,
                    5.0, 5.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        contentPane.add(containerPanel, "card1");
        // pack() sizes the dialog to the layout before it is centred on its owner. The size stays
        // fixed afterwards because init() turns off resizing.
        pack();
        setLocationRelativeTo(getOwner());
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    /** A report that failed to start shows why and leaves the dialog ready for another try. */
    private void initFailed(Exception ex) {
        // The main panel is made visible again and the loading icon is cleared before clickType
        // returns to 0, so the next click starts a fresh attempt. The message comes from the
        // ExecutionException that get() threw.
        ShowOptionPanel.setShowFlag(true);
        beginWritingField.setIcon(null);
        clickType = 0;
        TipsUtil.warningRedOption("初始化报告失败：" + ex.getMessage());
    }
}
