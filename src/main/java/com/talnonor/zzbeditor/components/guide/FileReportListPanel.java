/*
 * Shows a scrollable grid of archived report cards, three per row, taken from either the
 * filled-report list or the recycle list held by SystemDataPojo. It also puts a floating return
 * control on the frame's layered content pane. The constructor builds the widgets, styles them,
 * adds the return control, then calls initData, which groups the records by year, sorts them and
 * adds one FileReportPanel per record. Clicking the return control refreshes the home panel and
 * swaps it back in for this panel. The static refresh method removes any existing list and return
 * control from the frame context, then builds and shows a new list.
 */
package com.talnonor.zzbeditor.components.guide;

import cn.hutool.core.collection.CollUtil;

import com.talnonor.zzbeditor.components.common.navigation.NavigationPanel;
import com.talnonor.zzbeditor.components.input.fixed.XFIReturnPanel;
import com.talnonor.zzbeditor.controller.input.BackupController;
import com.talnonor.zzbeditor.entity.input.archived.InputArchivedPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.JFileException;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.MatteBorder;

/**
 * 描述：填报文件列表界面
 */
public class FileReportListPanel extends JPanel {


    // 是否为回收站页面 0.否  1.是
    private int recycle;

    /**
     * Created in addReturn and handed to every FileReportPanel, so it must be set before initData
     * runs; the constructor calls addReturn first for this reason.
     */
    private XFIReturnPanel returnPanel;

    /**
     * 构造函数
     * @param recycle  是否为回收站页面 0.否  1.是
     */
    public FileReportListPanel(JFrame jFrame, int navHeight, int recycle) {
        // Every widget field is null until initComponents assigns it, so this call has to come
        // before any of the styling lines below.
        initComponents();
        this.recycle = recycle;

        // 标题区域
        titleLabel.setFont((Font)UIManager.get("XFButton.Font"));
        titleLabel.setForeground((Color)UIManager.get("XFTitle.Color"));
        titleLabel.setBorder(new MatteBorder(1,1,1,1,(Color)UIManager.get("XFTitle.Color")));
        // The label stays hidden, so while it is hidden its click-to-export handler cannot be
        // reached through it.
        titleLabel.setVisible(false);

        // 导出按钮区域
        butPanel.setVisible(false);
        // The block runs only while butPanel is visible; the call just above hides it, so here the
        // name labels keep their resource-bundle text.
        if(butPanel.isVisible()){
            reportNameTitleLabel.setFont((Font)UIManager.get("XFHomeReportName.Font"));
            reportNameTitleLabel.setForeground((Color)UIManager.get("XFText.Color"));
            reportNameInputLabel.setFont((Font)UIManager.get("XFHomeReportName.Font"));
            reportNameInputLabel.setForeground((Color)UIManager.get("XFText.Color"));
            // The singleton and its user info are null-checked before A0101 is read, so a missing
            // login leaves the bundle text in place.
            if (SystemDataPojo.getInstance()!=null&&SystemDataPojo.getInstance().getUserinfo()!=null) {
                reportNameInputLabel.setText(SystemDataPojo.getInstance().getUserinfo().getA0101());
            }
        }

        // In recycle mode (1) the title is disabled and its text cleared; any other value is
        // treated as the filled-report list.
        if (recycle==1) {
            titleLabel.setEnabled(false);
            titleLabel.setText("");
        }

        // 设置滚动条速率
        scrollPane.getVerticalScrollBar().setUnitIncrement(30);

        // 添加悬浮返回
        addReturn(jFrame,navHeight);

        // Runs after addReturn so each card receives a non-null returnPanel.
        initData();

    }

    /**
     * 添加返回
     */
    private void addReturn(JFrame jFrame,int navHeight){
        // The return control is sized 190x45 and placed at x=0, y=navHeight, directly under the
        // navigation bar.
        returnPanel = new XFIReturnPanel("返回到首页");
        int topPanelfloatWidth = 190;
        int topPanelfloatHeight = 45;
        returnPanel.setBounds(0,navHeight,topPanelfloatWidth,topPanelfloatHeight);
        // The next line casts the content pane to JLayeredPane, so the frame's content pane must
        // be one or a ClassCastException is thrown. PALETTE_LAYER keeps the control above panels
        // in the default layer.
        jFrame.getContentPane().add(returnPanel);
        ((JLayeredPane)jFrame.getContentPane()).setLayer(returnPanel, JLayeredPane.PALETTE_LAYER);

        // Inside the anonymous adapter, this would refer to the adapter, so the panel is captured
        // here for removal on click.
        FileReportListPanel reportListPanel = this ;
        returnPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // 主体
                JFrame jFrame = JFrameApplicationContext.getjFrame();
                // The home panel's year, time and supply sections are refreshed before it is added
                // back, so it shows current data rather than its state from before navigation.
                HomePanel homePanel = JFrameApplicationContext.getHomePanel();
                homePanel.refreshYearPanel();
                homePanel.refreshTimePanel();
                homePanel.refreshSupplyPanel();

                // 将主板面设置为当前面板
                jFrame.getContentPane().add(homePanel);
                // Both this list and the floating return control are removed; leaving the control
                // would keep it drawn above the home panel.
                jFrame.getContentPane().remove(reportListPanel);
                jFrame.getContentPane().remove(returnPanel);
                // Marks the home panel as current in the shared context so later lookups see the
                // swap.
                JFrameApplicationContext.setCurrentPanel(homePanel);

                // After adding and removing children, revalidate re-lays out the frame and repaint
                // redraws it; without both, the old panel can remain on screen.
                jFrame.revalidate();
                jFrame.repaint();

            }
        });

    }


    /**
     * Appends cards to fileReportContainPanel without removing existing ones, so each call on the
     * same instance adds another full set.
     */
    public void initData(){
        yearArchivedList();

    }

    /**
     * 产生年度填报文件列表
     */
    private void yearArchivedList(){
        // 将月度文件转换为年度列表
        List<InputArchivedPojo> inputArchivedList = null ;
        // 判断当前默认页面 0. 填报文件  1. 回收站
        if (recycle==1) {
            // The recycle flag picks the source list; both come from the SystemDataPojo singleton,
            // which is read here without a null check.
            inputArchivedList = SystemDataPojo.getInstance().getRecycleArchivedList();
        }else{
            inputArchivedList = SystemDataPojo.getInstance().getInputArchivedList();
        }
        // A null or empty list adds nothing, leaving the grid empty.
        if (CollUtil.isNotEmpty(inputArchivedList)) {
            // 按照归档年份分组，对每个分组按照 ArchivedTime 逆序排序
            Map<Integer, List<InputArchivedPojo>> listMap = inputArchivedList.stream()
                    .collect(Collectors.groupingBy(
                            obj -> obj.getArchivedTime().getYear() + 1900,
                            TreeMap::new,
                            Collectors.collectingAndThen(
                                    Collectors.toList(),
                                    listInYear -> {
                                        // Groups by calendar year, where getYear() plus 1900 turns
                                        // a value counted from 1900 into a year, e.g. 124 becomes
                                        // 2024. Within each year, records are ordered newest
                                        // archived time first.
                                        listInYear.sort(Comparator.comparing(InputArchivedPojo::getArchivedTime).reversed());
                                        return listInYear;
                                    }
                            )
                    ));
            // 对listMap按照分组的Key逆序排序
            Map<Integer, List<InputArchivedPojo>> sortMap = new TreeMap<>(Comparator.reverseOrder());
            // groupingBy into TreeMap::new yields ascending years; copying into a reverse-ordered
            // TreeMap makes iteration newest year first, e.g. keys 2022, 2024, 2023 iterate as
            // 2024, 2023, 2022.
            sortMap.putAll(listMap);


            // 获取排序后的PDF列表
            List<InputArchivedPojo> list = new ArrayList<>() ;
            // Flattening in that map order gives a single list sorted by year descending, then by
            // archived time descending.
            sortMap.forEach((k,v)->{
                if(CollUtil.isNotEmpty(v)){
                    list.addAll(v);
                }
            });

            // 以每行3个面板展示
            for (int i = 0; i < list.size(); i++) {
                // Index i maps to row i/3 and column i%3; e.g. i=4 lands at row 1, column 1, and
                // i=7 at row 2, column 1.
                int line = i/3;
                int col = i%3;
                InputArchivedPojo inputArchivedPojo = list.get(i);
                // Builds the card's file path from the report directory for the user's A0184, then
                // "input", the separator and the record's own path. This requires non-null user
                // info, which is not checked here.
                String pdf = PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184())+ "input"+ File.separator+inputArchivedPojo.getPath();
                pdf = PathUtils.getPathByOs(pdf);
                // Each card receives the file path, the shared return control, the recycle flag
                // and its record.
                FileReportPanel fileReportPanel = new FileReportPanel(pdf,returnPanel,recycle,inputArchivedPojo);
                fileReportPanel.setPreferredSize(new Dimension(400,350));
                // Cards ask for 400x350, stretch vertically, share width with weightx 30 each, and
                // have a 20-pixel gap below every row.
                fileReportContainPanel.add(fileReportPanel,new GridBagConstraints(col, line, 1, 1, 30, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));
            }

        }
    }

    /**
     * Export flow: builds a default name from A0101, a fixed label and the current time with a
     * .zzb extension, asks for a save location, then runs BackupController.backup. A null file
     * means the dialog was cancelled and nothing happens. The boolean result picks the success or
     * failure tip. A JFileException shows its message; any other exception also prints its stack
     * trace.
     */
    private void titleLabelMouseClicked(MouseEvent e) {
        try {
            String a0101 = SystemDataPojo.getInstance().getUserinfo().getA0101();
            String filename = a0101+"_电子填报备份文件"+ DateUtils.currentTime2()+".zzb";
            File file = JFileUtils.selectFileSaveFile(filename,"数据包文件（*.zzb）","zzb");
            if (file==null) {
                return;
            }
            BackupController backupController = new BackupController();
            boolean flag = backupController.backup(file);
            if (flag) {
                TipsUtil.greenOption("导出成功。");
            }else{
                TipsUtil.warningRedOption("导出失败。");
            }
        } catch (JFileException ex) {
            TipsUtil.warningRedOptionTip("导出异常："+ex.getMessage());
        }catch (Exception ex) {
            ex.printStackTrace() ;
            TipsUtil.warningRedOptionTip("导出出现异常："+ex.getMessage());
        }
    }

    /**
     * 刷新填报文件列表页
     */
    public static void refreshReadingAndSigningListPanel(int recycle){
        // 除去存在的面板
        JFrameApplicationContext.removePanel(FileReportListPanel.class) ;
        // Removing by class clears any previous list and its floating return control, so repeated
        // refreshes do not stack panels or controls.
        JFrameApplicationContext.removePanel(XFIReturnPanel.class);

        JFrame jFrame = JFrameApplicationContext.getjFrame() ;
        // The navigation bar's preferred height becomes the y offset of the new return control.
        NavigationPanel navigationPanel = JFrameApplicationContext.getNavigationPanel();

        // 重新创建
        FileReportListPanel reportListPanel = new FileReportListPanel(jFrame,navigationPanel.getPreferredSize().height,recycle);
        // 设置标识为当前面板
        JFrameApplicationContext.setCurrentPanel(reportListPanel);
        // 添加到主版
        jFrame.getContentPane().add(reportListPanel);
        // revalidate and repaint make the newly added list appear without waiting for another
        // layout pass.
        jFrame.revalidate();
        jFrame.repaint();

    }

    private void initComponents() {
        // Label texts come from the guide.fileReport bundle; a missing key makes getString throw
        // MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("guide.fileReport");
        containerPanel = new JPanel();
        titlePanel = new JPanel();
        titleLabel = new JLabel();
        label1 = new JLabel();
        scrollPane = new JScrollPane();
        containerCenterPanel = new JPanel();
        fileReportContainPanel = new JPanel();
        butPanel = new JPanel();
        panel = new JPanel();
        reportNameTitleLabel = new JLabel();
        reportNameInputLabel = new JLabel();

        //======== this ========
        setBackground(java.awt.Color.white);
        setLayout(new BorderLayout());

        //======== containerPanel ========
        {
            containerPanel.setOpaque(false);
            containerPanel.setBackground(java.awt.Color.white);
            containerPanel.setLayout(new BorderLayout());

            //======== titlePanel ========
            {
                titlePanel.setOpaque(false);
                titlePanel.setBorder(null);
                titlePanel.setLayout(new GridBagLayout());
                ((GridBagLayout)titlePanel.getLayout()).columnWidths = new int[] {0, 0, 0};
                ((GridBagLayout)titlePanel.getLayout()).rowHeights = new int[] {0, 0};
                ((GridBagLayout)titlePanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0001};
                ((GridBagLayout)titlePanel.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};

                //---- titleLabel ----
                titleLabel.setText(bundle.getString("FileReport.titleLabel.text"));
                titleLabel.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        titleLabelMouseClicked(e);
                    }
                });
                // Weights 95 against 5 for the spacer, with an east anchor, push the title label
                // toward the right end of the row.
                titlePanel.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 95.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.NONE,
                    new Insets(30, 0, 50, 0), 0, 0));

                //---- label1 ----
                label1.setMinimumSize(new Dimension(0, 50));
                label1.setMaximumSize(new Dimension(0, 50));
                label1.setPreferredSize(new Dimension(0, 50));
                // A zero-width spacer fixed at 50 pixels high that keeps the title row from
                // collapsing.
                titlePanel.add(label1, new GridBagConstraints(1, 0, 1, 1, 5.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), 0, 0));
            }
            containerPanel.add(titlePanel, BorderLayout.NORTH);

            //======== scrollPane ========
            {
                scrollPane.setBorder(null);
                scrollPane.setOpaque(false);
                scrollPane.setBackground(java.awt.Color.white);

                //======== containerCenterPanel ========
                {
                    containerCenterPanel.setBorder(null);
                    containerCenterPanel.setBackground(java.awt.Color.white);
                    containerCenterPanel.setLayout(new BorderLayout());

                    //======== fileReportContainPanel ========
                    {
                        fileReportContainPanel.setBackground(java.awt.Color.white);
                        fileReportContainPanel.setFocusable(false);
                        // The card grid; each card passes its own column, row and weights when it
                        // is added in yearArchivedList.
                        fileReportContainPanel.setLayout(new GridBagLayout());
                        ((GridBagLayout)fileReportContainPanel.getLayout()).columnWidths = new int[] {0, 0, 0, 0};
                        ((GridBagLayout)fileReportContainPanel.getLayout()).rowHeights = new int[] {0, 0, 0, 0, 0, 0};
                        ((GridBagLayout)fileReportContainPanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
                        ((GridBagLayout)fileReportContainPanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
                    }
                    containerCenterPanel.add(fileReportContainPanel, BorderLayout.CENTER);
                }
                // The grid sits in the center of a BorderLayout wrapper that becomes the scroll
                // pane's viewport, so rows beyond the visible height scroll.
                scrollPane.setViewportView(containerCenterPanel);
            }
            containerPanel.add(scrollPane, BorderLayout.CENTER);

            //======== butPanel ========
            {
                butPanel.setBackground(java.awt.Color.white);
                butPanel.setLayout(new GridBagLayout());
                ((GridBagLayout)butPanel.getLayout()).columnWidths = new int[] {576, 678};

                //======== panel ========
                {
                    panel.setBackground(java.awt.Color.white);
                    panel.setLayout(new GridBagLayout());

                    //---- reportNameTitleLabel ----
                    reportNameTitleLabel.setText(bundle.getString("FileReport.reportNameTitleLabel.text"));
                    panel.add(reportNameTitleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                    //---- reportNameInputLabel ----
                    reportNameInputLabel.setText(bundle.getString("FileReport.reportNameInputLabel.text"));
                    panel.add(reportNameInputLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                }
                // The name panel spans both butPanel columns, whose widths are fixed at 576 and
                // 678 pixels.
                butPanel.add(panel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE,
                    new Insets(20, 0, 20, 0), 0, 0));
            }
            containerPanel.add(butPanel, BorderLayout.SOUTH);
        }
        add(containerPanel, BorderLayout.CENTER);
    }

    /**
     * All widget fields are assigned only in initComponents.
     */
    private JPanel containerPanel;
    private JPanel titlePanel;
    private JLabel titleLabel;
    private JLabel label1;
    private JScrollPane scrollPane;
    private JPanel containerCenterPanel;
    private JPanel fileReportContainPanel;
    private JPanel butPanel;
    private JPanel panel;
    private JLabel reportNameTitleLabel;
    private JLabel reportNameInputLabel;
}
