/*
 * Builds the scrolling panel used to enter the yearly report. It creates the report sections,
 * stacks them top to bottom and fills static lookup tables that map data keys and pojo classes to
 * section panels and sidebars. The three-argument constructor also puts three overlays on the
 * frame's layered content pane and keeps them anchored when the frame resizes: a return-to-home
 * panel, a drawer opener and a bottom float. It then registers the sections with the year-report
 * catalogue. Call order matters: initFixedPanel runs before init, so that init can publish the
 * overlays, and initCatalogue runs last because it needs both the sections and the drawer.
 */
package com.talnonor.zzbeditor.components.input;

import cn.hutool.core.lang.Console;
import cn.hutool.core.util.ObjectUtil;

import com.formdev.flatlaf.ui.FlatScrollBarUI;
import com.talnonor.zzbeditor.components.common.arounds.SidebarLeft;
import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.drawer.DrawerCompent;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContext;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.components.common.toptitle.InputRemind;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.TitleBasic;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.guide.HomePanel;
import com.talnonor.zzbeditor.components.input.abroadno.XFIabroadAll;
import com.talnonor.zzbeditor.components.input.agencybusiness.XFIagencybusinessAll;
import com.talnonor.zzbeditor.components.input.basicinfo.XFIbasicinfoAll;
import com.talnonor.zzbeditor.components.input.bodystatus.XFIbodystatusAll;
import com.talnonor.zzbeditor.components.input.business.XFIbusinessAll;
import com.talnonor.zzbeditor.components.input.criminal.XFIcriminalAll;
import com.talnonor.zzbeditor.components.input.emigrate.XFIemigrateAll;
import com.talnonor.zzbeditor.components.input.employ.XFIemployAll;
import com.talnonor.zzbeditor.components.input.fixed.XFIReportFloat;
import com.talnonor.zzbeditor.components.input.fixed.XFIReportNavOpenBtn;
import com.talnonor.zzbeditor.components.input.fixed.XFIReturnPanel;
import com.talnonor.zzbeditor.components.input.fund.XFIfundAll;
import com.talnonor.zzbeditor.components.input.house.XFIhouseAll;
import com.talnonor.zzbeditor.components.input.income.XFIincomeAll;
import com.talnonor.zzbeditor.components.input.insurance.XFIinsuranceAll;
import com.talnonor.zzbeditor.components.input.marriage.XFImarriageAll;
import com.talnonor.zzbeditor.components.input.otherMatter.XFIotherMatter;
import com.talnonor.zzbeditor.components.input.overseasDeposit.XFIoverseasDepositAll;
import com.talnonor.zzbeditor.components.input.overseasFund.XFIoverseasFundAll;
import com.talnonor.zzbeditor.components.input.overseasInsurance.XFIoverseasInsuranceAll;
import com.talnonor.zzbeditor.components.input.overseasStock.XFIoverseasStockAll;
import com.talnonor.zzbeditor.components.input.overseashouse.XFIoverseasHouseAll;
import com.talnonor.zzbeditor.components.input.passportno.XFIpassportAll;
import com.talnonor.zzbeditor.components.input.salary.XFIsalaryAll;
import com.talnonor.zzbeditor.components.input.spouse.XFIspouseAll;
import com.talnonor.zzbeditor.components.input.stationedbroad.XFStationedbroadAll;
import com.talnonor.zzbeditor.components.input.stock.XFIstockAll;
import com.talnonor.zzbeditor.components.input.stockbusiness.XFIstockbusinessAll;
import com.talnonor.zzbeditor.controller.input.CopyInfo;
import com.talnonor.zzbeditor.controller.input.InputExportController;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.bodystatus.IBodyStatusPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.entity.input.criminal.ICriminalPojo;
import com.talnonor.zzbeditor.entity.input.emigrate.IEmigratePojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.entity.input.fund.IFundPojo;
import com.talnonor.zzbeditor.entity.input.house.IHousePojo;
import com.talnonor.zzbeditor.entity.input.income.IIncomePojo;
import com.talnonor.zzbeditor.entity.input.insurance.IInsurancePojo;
import com.talnonor.zzbeditor.entity.input.marriage.IMarriagePojo;
import com.talnonor.zzbeditor.entity.input.overseas.IOverseasDepositPojo;
import com.talnonor.zzbeditor.entity.input.overseasFund.IOverseasFundPojo;
import com.talnonor.zzbeditor.entity.input.overseasHouse.IOverseasHousePojo;
import com.talnonor.zzbeditor.entity.input.overseasInsurance.IOverseasInsurancePojo;
import com.talnonor.zzbeditor.entity.input.overseasStock.IOverseasStockPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.entity.input.salary.ISalaryPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.input.stationed.IStationedAbroadPojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.listener.common.FrameMouseAdapter;
import com.talnonor.zzbeditor.listener.common.NoCheckBoxListener;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TaskUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang3.SystemUtils;
import org.jdesktop.swingx.VerticalLayout;

/**
 * 申报数据输入面板
 *
 */
public class InputReport extends JPanel {

    /**
     * Static and shared by every instance. init fills it with the four overlays only when
     * initFixedPanel has already run, so each new three-argument instance replaces the previous
     * instance's entries.
     */
    public static Hashtable<String, Object> otherPanel = new Hashtable<String, Object>();

    /**
     * The overlays are created only by initFixedPanel. showFixed and hideFixed dereference them,
     * so those two methods need an instance built with the three-argument constructor.
     */
    private  XFIReturnPanel returnPanel;
    private  XFIReportNavOpenBtn xFIReportNavOpenBtn;
    private  XFIReportFloat xFIReportFloat;
    private  DrawerCompent reportNavigation;
    /**
     * The scroll pane that wraps this panel. initFixedPanel reads it for the drawer and for the
     * scroll bar UI, so it must be assigned before that call.
     */
    private JScrollPane scrollPanel;
    private JFrame jFrame;

    /**
     * Builds the sections and the static tables only. No overlays, scroll pane or catalogue
     * registration are set up.
     */
    public InputReport() {
        init();
    }

    /**
     * scrollPanel is stored only after init, so nothing in init can use it. No overlays or
     * catalogue entries are created.
     */
    public InputReport(JScrollPane scrollPanel) {
        init();
        this.scrollPanel=scrollPanel;
    }

    /**
     * The sections are created first because every later step dereferences them. The checkbox
     * icons are applied after all children are added, so the recursive walk reaches every
     * checkbox. addLeftPanel also refreshes the sidebar messages as its last step.
     */
    private void init() {
        initComponentsByThread();
        // Gives a white margin of 10 pixels on the top, left and right, and 2 pixels at the
        // bottom.
        setBorder(new MatteBorder(10, 10, 2, 10, Color.WHITE));
        addNoCheckBoxListenter();
        addCheckBoxStyle(this);
        addLeftPanel();
        addRefreshPanel();
        // Hashtable refuses null values, so these puts run only when initFixedPanel has created
        // the floating panels beforehand.
        if (returnPanel != null) {
            otherPanel.put("returnPanel",returnPanel);
            otherPanel.put("xFIReportNavOpenBtn",xFIReportNavOpenBtn);
            otherPanel.put("xFIReportFloat",xFIReportFloat);
            otherPanel.put("reportNavigation ",reportNavigation );
        }
    }


    /**
     * Walks the container tree depth first and gives every JCheckBox an unchecked icon and a
     * checked icon loaded from the classpath. A checkbox is not searched further for children.
     * Only components present at call time are styled, and each checkbox gets its own new
     * ImageIcon pair.
     */
    private void addCheckBoxStyle(Container container) {
        Component[] components = container.getComponents();
        for (Component component : components) {
            if (component instanceof JCheckBox){
                JCheckBox checkBox = (JCheckBox)component;
                checkBox.setIcon(new ImageIcon(getClass().getResource("/image/checkbox-cancled.png")));
                checkBox.setSelectedIcon(new ImageIcon(getClass().getResource("/image/checkbox-selected.png")));
            }else if (component instanceof Container){
                addCheckBoxStyle((Container)component);
            }
        }
    }

    /**
     * The scroll pane and frame are stored first because initFixedPanel needs scrollPanel.
     * initFixedPanel runs before init so that returnPanel is non-null when init publishes the
     * overlays. initCatalogue runs last because it needs the sections from init and the drawer
     * from initFixedPanel. navHeight is added to the vertical position of the top overlays.
     */
    public  InputReport( JScrollPane scrollPane,JFrame frame, int navHeight) {
        this.scrollPanel=scrollPane;
        jFrame=frame;
        initFixedPanel(frame, navHeight);
        init();
        initCatalogue();
    }

    /**
     * Preconditions: the frame's content pane must be a JLayeredPane, or the casts below throw
     * ClassCastException. scrollPanel must be set, and its vertical scroll bar UI must be a
     * FlatScrollBarUI. When called from the three-argument constructor, the section fields are
     * still null at this point, and the drawer receives this panel before its children exist. All
     * three overlays start hidden until showFixed is called.
     */
    public  void initFixedPanel( JFrame jFrame, int navHeight) {
        this.addMouseListener(new FrameMouseAdapter(jFrame));
        returnPanel = new XFIReturnPanel("返回到首页");
        returnPanel.setVisible(false);
        int topPanelfloatWidth = 210;
        int topPanelfloatHeight = 45;
        // Places the panel at the left edge, directly below the navigation height, with a fixed
        // size of 210 by 45.
        returnPanel.setBounds(0, navHeight, topPanelfloatWidth, topPanelfloatHeight);
        jFrame.getContentPane().add(returnPanel);
        ((JLayeredPane)jFrame.getContentPane()).setLayer(returnPanel, JLayeredPane.PALETTE_LAYER);
        returnPanel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                thisMouseClicked(e);
            }
        });

        // 获取屏幕的高度
        Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = defaultToolkit.getScreenSize();
        int height = screenSize.height;
        int width = screenSize.width;


        // The drawer is given the frame, this panel and the scroll pane before the opener that
        // needs it is built.
        reportNavigation = new DrawerCompent();
        reportNavigation.initComponents(jFrame,this,scrollPanel);

        xFIReportNavOpenBtn = new XFIReportNavOpenBtn(jFrame,reportNavigation, CatalogueContextFactory.getYearReportCatalogue());
        xFIReportNavOpenBtn.setVisible(false);
        int openBtnfloatWidth = 210;
        int openBtnfloatHeight = 300;
        // The first y position comes from the screen height: on a 1080-pixel screen with navHeight
        // 60, y = 540 + 60 = 600. After any resize the listener below uses the frame height
        // instead, so an 800-pixel frame gives 400 + 60 = 460.
        xFIReportNavOpenBtn.setBounds(0, (height/2+navHeight), openBtnfloatWidth, openBtnfloatHeight);
        jFrame.getContentPane().add(xFIReportNavOpenBtn);
        ((JLayeredPane)jFrame.getContentPane()).setLayer(xFIReportNavOpenBtn, JLayeredPane.PALETTE_LAYER);

        // Keeps the opener vertically centred on the frame's current height plus navHeight
        // whenever the frame is resized. The x position and size stay fixed.
        jFrame.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                int width=e.getComponent().getWidth();
                int height=e.getComponent().getHeight();
                xFIReportNavOpenBtn.setBounds(0, (height/2+navHeight), openBtnfloatWidth, openBtnfloatHeight);

            }
        });
        // Reads FlatLaf's private minimumButtonSize field by reflection, because its width and
        // height serve below as margins for the bottom float. If the field is missing or
        // inaccessible, the error is rethrown unchecked and construction is aborted.
        FlatScrollBarUI scrollBarUI=(FlatScrollBarUI)scrollPanel.getVerticalScrollBar().getUI();
        Dimension minimumButtonSize = null;
        try {
            Field minimumButtonSizeField=FlatScrollBarUI.class.getDeclaredField("minimumButtonSize");
            minimumButtonSizeField.setAccessible(true);
            minimumButtonSize=(Dimension)minimumButtonSizeField.get(scrollBarUI);

            System.out.println("Minimum Button Size: " + minimumButtonSize);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // getMaximumWindowBounds excludes the taskbar and similar insets. The gap below the usable
        // area is therefore the taskbar height: with a 1080-pixel screen and usable bounds y = 0,
        // height = 1040, taskbar = 40.
        Rectangle geBounds=ge.getMaximumWindowBounds();
        int taskbar=screenSize.height-geBounds.y-geBounds.height;
        Console.error("taskbar:"+taskbar);
        // screenx is the right edge of the usable area and framex is the right edge of the frame,
        // both measured at this moment.
        int screenx=geBounds.x+geBounds.width;
        Rectangle bounds=jFrame.getBounds();
        int framex=bounds.x+bounds.width;
        int frameHeight=bounds.height;
        int frameWidth=bounds.width;
        int bottomFloatWidth = 210;
        int bottomFloatHeight = 180;
        // Simplifies to button width + frame width − screenx. For a frame filling a 1920-wide
        // usable area with a button width of 10: 10 + 1920 − 1920 = 10.
        int bianjux=minimumButtonSize.width+(framex-screenx-bounds.x);
        // For a taskbar of 40, frame y = 0 and button height 10: bianjuy = 40 + 0 − 10 = 30.
        int bianjuy=taskbar+bounds.y-minimumButtonSize.height;
        xFIReportFloat = new XFIReportFloat();
        xFIReportFloat.setVisible(false);
        // Anchors the float near the bottom-right corner. For a 1920×1040 frame with margins 10
        // and 30: x = 1920 − 210 − 10 = 1700 and y = 1040 − 180 − 30 = 830.
        xFIReportFloat.setBounds(frameWidth-bottomFloatWidth-bianjux, frameHeight-bottomFloatHeight-bianjuy, bottomFloatWidth, bottomFloatHeight);
        jFrame.getContentPane().add(xFIReportFloat);
        ((JLayeredPane)jFrame.getContentPane()).setLayer(xFIReportFloat, JLayeredPane.PALETTE_LAYER);
        // Re-anchors the float to the frame's new size on each resize. The margins bianjux and
        // bianjuy were computed once at construction and are not recalculated.
        jFrame.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                int width=e.getComponent().getWidth();
                int height=e.getComponent().getHeight();
                xFIReportFloat.setBounds(width-bottomFloatWidth-bianjux, height-bottomFloatHeight-bianjuy, bottomFloatWidth, bottomFloatHeight);
            }
        });
        // returnPanel is given references to the drawer and to the other two overlays.
        returnPanel.setReportNavigation(reportNavigation);
        returnPanel.setXFIReportFloat(xFIReportFloat);
        returnPanel.setXFIReportNavOpenBtn(xFIReportNavOpenBtn);

    }

    /**
     * Runs when the return panel is clicked. It calls backData and writeReportFile before any UI
     * change. It then swaps the frame content: the home panel is refreshed and added, and the
     * report's scroll wrapper is removed. The overlays of the report held in the application
     * context are hidden, which need not be this instance. Finally the home panel is recorded as
     * current, and revalidate/repaint makes the add and remove take effect.
     */
    private void thisMouseClicked(MouseEvent e) {
        new InputExportController().backData();
        TaskUtil.writeReportFile();
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        InputReportScroll inputReport = JFrameApplicationContext.getInputReport();
        HomePanel homePanel = JFrameApplicationContext.getHomePanel();

        homePanel.refreshYearPanel();


        jFrame.getContentPane().add(homePanel);
        jFrame.getContentPane().remove(inputReport);
        inputReport.getInputReport().hideFixed();
        JFrameApplicationContext.setCurrentPanel(homePanel);
        jFrame.revalidate();
        jFrame.repaint();
    }
    /**
     * Shows the three overlays but does not open the drawer. It logs the float's bounds to
     * standard error through hutool's Console.
     */
    public void showFixed(){
        returnPanel.setVisible(true);
        xFIReportNavOpenBtn.setVisible(true);
        xFIReportFloat.setVisible(true);
        Console.error("showFixed-xFIReportFloat:"+xFIReportFloat.getBounds());
    }
    /**
     * Hides the three overlays and logs the float's bounds the same way.
     */
    public void hideFixed(){
        returnPanel.setVisible(false);
        xFIReportNavOpenBtn.setVisible(false);
        xFIReportFloat.setVisible(false);
        Console.error("hideFixed-xFIReportFloat:"+xFIReportFloat.getBounds());
    }

    /**
     * Fills leftPanel, which maps each pojo class to the sidebar of the section that edits it (26
     * entries), and leftPanel2, which maps each data key to its pojo class (26 entries). Both
     * tables are static and refilled by each new instance. The flag is set only after both are
     * full, and then every sidebar message is refreshed.
     */
    private void addLeftPanel() {
        leftPanel.put(IBasicinfoPojo.class, xFIbasicinfoAll.getAround().getSidebarLeft());
        leftPanel.put(ISpousePojo.class, xFIspouseAll.getAround().getSidebarLeft());
        leftPanel.put(IAbroadPojo.class, xFIabroadAll.getAround().getSidebarLeft());
        // The abroad and abroad-no classes share one sidebar, because a single section component
        // holds both.
        leftPanel.put(IAbroadNoPojo.class, xFIabroadAll.getAround().getSidebarLeft());
        leftPanel.put(IPassportnoPojo.class, xFIpassportAll.getAround().getSidebarLeft());
        // The passport and passport-no classes also share one sidebar from the passport section.
        leftPanel.put(IPassportPojo.class, xFIpassportAll.getAround().getSidebarLeft());
        leftPanel.put(ICriminalPojo.class, xFIcriminalAll.getAround().getSidebarLeft());
        leftPanel.put(IEmployPojo.class, xFIemployAll.getAround().getSidebarLeft());
        // For salary, income, house and overseas house, the sidebar comes from getEnabledPanel()
        // instead of getAround().
        leftPanel.put(ISalaryPojo.class, xFIsalaryAll.getEnabledPanel().getSidebarLeft());
        leftPanel.put(IIncomePojo.class, xFIincome.getEnabledPanel().getSidebarLeft());
        leftPanel.put(IHousePojo.class, xFIhouseAll.getEnabledPanel().getSidebarLeft());
        leftPanel.put(IOverseasHousePojo.class, xFIoverseasHouseAll.getEnabledPanel().getSidebarLeft());
        leftPanel.put(IOverseasDepositPojo.class, xFIoverseasDepositAll.getAround().getSidebarLeft());
        leftPanel.put(IStockPojo.class, xFIstockAll.getAround().getSidebarLeft());
        leftPanel.put(IOverseasStockPojo.class, xFIoverseasStockAll.getAround().getSidebarLeft());
        leftPanel.put(IFundPojo.class, xFIfundAll.getAround().getSidebarLeft());
        leftPanel.put(IOverseasFundPojo.class, xFIoverseasFundAll.getAround().getSidebarLeft());
        leftPanel.put(IOverseasInsurancePojo.class, xFIoverseasInsuranceAll.getAround().getSidebarLeft());
        leftPanel.put(IInsurancePojo.class, xFIinsuranceAll.getAround().getSidebarLeft());
        leftPanel.put(IBusinessPojo.class, xFIbusinessAll.getAround().getSidebarLeft());
        leftPanel.put(IAgencyBusinessPojo.class, xFIagencyBusinessAll.getAround().getSidebarLeft());
        leftPanel.put(IStockBusinessPojo.class, xFIstockBusinessAll.getAround().getSidebarLeft());
        leftPanel.put(IMarriagePojo.class, xFImarriageAll.getAround().getSidebarLeft());
        leftPanel.put(IBodyStatusPojo.class, xFIbodystatusAll.getAround().getSidebarLeft());
        leftPanel.put(IStationedAbroadPojo.class, xFStationedbroadAll.getAround().getSidebarLeft());
        leftPanel.put(IEmigratePojo.class, xFIemigrateAll.getAround().getSidebarLeft());



        leftPanel2.put("basicinfo", IBasicinfoPojo.class );
        leftPanel2.put("spouseList", ISpousePojo.class);
        leftPanel2.put("abroadList", IAbroadPojo.class);
        leftPanel2.put("abroadNoList", IAbroadNoPojo.class);
        leftPanel2.put("passportnoList", IPassportnoPojo.class);
        leftPanel2.put("passportList", IPassportPojo.class);
        leftPanel2.put("criminalList", ICriminalPojo.class);
        leftPanel2.put("employList", IEmployPojo.class);
        leftPanel2.put("houseList", IHousePojo.class);
        leftPanel2.put("fundList", IFundPojo.class);
        leftPanel2.put("stockList", IStockPojo.class);
        leftPanel2.put("overseasFundList", IOverseasFundPojo.class);
        leftPanel2.put("overseasStockList", IOverseasStockPojo.class);
        leftPanel2.put("overseasHouseList", IOverseasHousePojo.class);
        leftPanel2.put("overseasDepositList", IOverseasDepositPojo.class);
        leftPanel2.put("overseasInsuranceList", IOverseasInsurancePojo.class);
        leftPanel2.put("iInsuranceList", IInsurancePojo.class);
        leftPanel2.put("businessList", IBusinessPojo.class);
        leftPanel2.put("agencyBusinessList", IAgencyBusinessPojo.class);
        leftPanel2.put("stockBusinessList", IStockBusinessPojo.class);
        leftPanel2.put("marriage", IMarriagePojo.class);
        leftPanel2.put("bodyStatusList", IBodyStatusPojo.class);
        leftPanel2.put("stationedAbroadList", IStationedAbroadPojo.class);
        leftPanel2.put("emigrateList", IEmigratePojo.class);
        leftPanel2.put("incomePojo", IIncomePojo.class);
        leftPanel2.put("salaryPojo", ISalaryPojo.class);
        // Set after both tables are complete and before the refresh. No shown code sets it back to
        // false.
        leftPanelIsOK = true;
        refreshLeftPanel();
    }

    /**
     * For each direct child that implements CopyInfo, it first calls copyData and then re-reads
     * basicinfo, so the checkbox state reflects any change made by that copy. Children that are
     * also NoCheckBoxable must implement XFaroundAble as well, because initNosituation casts to
     * both. The four table-level checkboxes are re-synced once for every CopyInfo child.
     */
    public void initData(){
        for (Component component:getComponents()) {
            if (component instanceof CopyInfo){
                ((CopyInfo) component).copyData();
                Object basicinfo = PojoUtils.getValueAt("basicinfo");
                if (component instanceof NoCheckBoxable){
                    initNosituation(basicinfo, component);
                }
                noCheckBoxInTable(basicinfo);
            }
        }
    }
    /**
     * Visits each key in leftPanel2 in Hashtable order, not insertion order, and looks up the
     * value stored at index 0 for that key. A non-empty list whose first element is a business,
     * agency-business or stock-business pojo gets the three-argument refresh with true. Empty
     * lists, non-lists and null values all get the two-argument refresh.
     */
    private void refreshLeftPanel() {
        for (String key:leftPanel2.keySet()) {
            Object oo = PojoUtils.getValueAt(key,0);
            Class cls = leftPanel2.get(key);
            String msg = null;
            if (oo instanceof List){
                List l = (List)oo;
                if (l.size()!=0){
                    if (l.get(0) instanceof IBusinessPojo || l.get(0) instanceof IAgencyBusinessPojo || l.get(0) instanceof IStockBusinessPojo){
                        RequiredMsgUtils.refreshLeftPanel(key,0,true);
                    }else {
                        RequiredMsgUtils.refreshLeftPanel(key,0);
                    }
                }else {
                    RequiredMsgUtils.refreshLeftPanel(key,0);
                }
            }else {
                RequiredMsgUtils.refreshLeftPanel(key,0);
            }
        }


    }

    /**
     * Static tables filled by addLeftPanel: leftPanel maps a pojo class to its sidebar, and
     * leftPanel2 maps a data key to its pojo class.
     */
    public static java.util.Hashtable<Class,SidebarLeft> leftPanel = new java.util.Hashtable<>();
    public static java.util.Hashtable<String,Class> leftPanel2 = new java.util.Hashtable<>();
    public static boolean leftPanelIsOK = false;


    /**
     * Section components, all assigned by initComponentsByThread before any other method reads
     * them. Depending on the branch taken, they may be written on pool threads or on the event
     * dispatch thread.
     */
    private InputRemind inputRemind;
    private TitleBasic titleBasic;
    private XFIbasicinfoAll xFIbasicinfoAll;
    private XFIspouseAll xFIspouseAll;
    private TitleBasic titleMatters;
    private XFImarriageAll xFImarriageAll;
    private XFIbodystatusAll xFIbodystatusAll;
    private XFIabroadAll xFIabroadAll;
    private XFIpassportAll xFIpassportAll;
    private XFIemployAll xFIemployAll;
    private XFIemigrateAll xFIemigrateAll;
    private XFStationedbroadAll xFStationedbroadAll;
    private XFIcriminalAll xFIcriminalAll;
    private XFIsalaryAll xFIsalaryAll;
    private XFIincomeAll xFIincome;
    private XFIhouseAll xFIhouseAll;
    private XFIoverseasHouseAll xFIoverseasHouseAll;
    private XFIstockAll xFIstockAll;
    private XFIoverseasStockAll xFIoverseasStockAll;
    private XFIfundAll xFIfundAll;
    private XFIoverseasFundAll xFIoverseasFundAll;
    private XFIinsuranceAll xFIinsuranceAll;
    private XFIoverseasInsuranceAll xFIoverseasInsuranceAll;
    private XFIbusinessAll xFIbusinessAll;
    private XFIagencybusinessAll xFIagencyBusinessAll;
    private XFIstockbusinessAll xFIstockBusinessAll;
    private XFIoverseasDepositAll xFIoverseasDepositAll;
    private TitleBasic titleOther;
    private XFIotherMatter xFIotherMatter;


    /**
     * For each direct child that is both NoCheckBoxable and XFaroundAble, the listener is attached
     * before the initial state is set. Swing fires an ItemEvent when setSelected changes the
     * state, so loading "1" from the data also reaches NoCheckBoxListener. The checkboxes inside
     * the abroad and passport sections get their state at the end but no listener here.
     */
    public void addNoCheckBoxListenter() {
        Object basicinfo = PojoUtils.getValueAt("basicinfo");
        for (Component c:getComponents()) {
            if (c instanceof NoCheckBoxable && c instanceof XFaroundAble){
                ((NoCheckBoxable)c).getJCheckBox().addItemListener(new NoCheckBoxListener((NoCheckBoxable)c,(XFaroundAble)c));
                initNosituation(basicinfo, c);
            }
            if (c instanceof XFaroundAble) {
                JPanel enabledPanel = ((XFaroundAble) c).getEnabledPanel();
                if (enabledPanel instanceof XFaround) {
                    XFaround xFaround = (XFaround) enabledPanel;
                    String dataProperty = ((XFaroundAble) c).getDataProperty();

                }

            }
        }
        noCheckBoxInTable(basicinfo);
    }

    /**
     * The abroad and passport sections each contain two sub-sections, each with its own "no
     * situation" checkbox. Their data keys are passed explicitly rather than read from
     * getDataProperty.
     */
    private void noCheckBoxInTable(Object basicinfo) {
        initNosituation(basicinfo, xFIabroadAll.getAbroadno().getJCheckBox(), CatalogueContextFactory.getYearReportCatalogue().getNSituationMap() ,"abroadNoList");
        initNosituation(basicinfo, xFIabroadAll.getAbroad().getJCheckBox(), CatalogueContextFactory.getYearReportCatalogue().getNSituationMap() ,"abroadList");
        initNosituation(basicinfo, xFIpassportAll.getPassportno().getJCheckBox(), CatalogueContextFactory.getYearReportCatalogue().getNSituationMap() ,"passportnoList");
        initNosituation(basicinfo, xFIpassportAll.getPassport().getJCheckBox(), CatalogueContextFactory.getYearReportCatalogue().getNSituationMap() ,"passportList");
    }

    /**
     * c must implement both NoCheckBoxable and XFaroundAble, or a cast throws ClassCastException.
     * The data key comes from the component's getDataProperty.
     */
    private void initNosituation(Object basicinfo, Component c) {
        NoCheckBoxable noCheckBoxable = (NoCheckBoxable)c;
        JCheckBox jCheckBox = noCheckBoxable.getJCheckBox();
        XFaroundAble xFaroundAble = (XFaroundAble)c;
        Map<String, String> nSituationMap = CatalogueContextFactory.getYearReportCatalogue().getNSituationMap();
        String dataProperty = xFaroundAble.getDataProperty();
        initNosituation(basicinfo, jCheckBox, nSituationMap, dataProperty);
    }

    /**
     * Maps the data key to the name of a flag field, reads that field by reflection and checks the
     * box only when the value equals "1". For example, "1" means checked, while "0" or null means
     * unchecked. The key must exist in the map, since getDeclaredField(null) throws
     * NullPointerException. The field must be declared on basicinfo's own class and be a String. A
     * missing field is rethrown unchecked.
     */
    private void initNosituation(Object basicinfo, JCheckBox jCheckBox, Map<String, String> nSituationMap, String dataProperty) {
        String noSituationFlag = nSituationMap.get(dataProperty);
        try {
            Field declaredField = basicinfo.getClass().getDeclaredField(noSituationFlag);
            declaredField.setAccessible(true);
            String noSituationStr = (String)declaredField.get(basicinfo);
            jCheckBox.setSelected(ObjectUtil.equal(noSituationStr,"1"));
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Registers each section with the year-report catalogue under its data key and passes in the
     * drawer. It needs reportNavigation, so it is called only after initFixedPanel. Basic info and
     * other matters register their title headers rather than their section components.
     */
    private void initCatalogue() {
        CatalogueContext yearReportCatalogue = CatalogueContextFactory.getYearReportCatalogue();
        yearReportCatalogue.initReportCatalogue("basicinfo",titleBasic,reportNavigation);
        yearReportCatalogue.initReportCatalogue("marriage",xFImarriageAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("bodyStatusList",xFIbodystatusAll,reportNavigation);
        // The abroad and passport sections cover two data keys each, passed as a single
        // comma-joined string.
        yearReportCatalogue.initReportCatalogue("abroadNoList,abroadList",xFIabroadAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("passportnoList,passportList",xFIpassportAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("employList",xFIemployAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("emigrateList",xFIemigrateAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("stationedAbroadList",xFStationedbroadAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("criminalList",xFIcriminalAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("salaryPojo",xFIsalaryAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("incomePojo",xFIincome,reportNavigation);
        yearReportCatalogue.initReportCatalogue("houseList",xFIhouseAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("overseasHouseList",xFIoverseasHouseAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("stockList",xFIstockAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("overseasStockList",xFIoverseasStockAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("fundList",xFIfundAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("overseasFundList",xFIoverseasFundAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("iInsuranceList",xFIinsuranceAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("overseasInsuranceList",xFIoverseasInsuranceAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("businessList",xFIbusinessAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("agencyBusinessList",xFIagencyBusinessAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("stockBusinessList",xFIstockBusinessAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("overseasDepositList",xFIoverseasDepositAll,reportNavigation);
        yearReportCatalogue.initReportCatalogue("otherMattersPojo",titleOther,reportNavigation);

    }

    /**
     * Builds every section in one of three ways. On Windows, four tasks on a pool sized to the
     * processor count construct them in parallel. When the init flag is set, the work is posted to
     * the event dispatch thread. Otherwise everything is built sequentially on the current thread.
     * Every branch assigns the same fields, and each branch constructs titleOther before
     * xFIotherMatter, which takes it. The layout at the end adds the children in a fixed order
     * that sets their vertical order on screen.
     */
    private void initComponentsByThread() {
        int coreCount = Runtime.getRuntime().availableProcessors();
        ExecutorService executorService = Executors.newFixedThreadPool(coreCount);
        if (SystemUtils.IS_OS_WINDOWS){
            CompletableFuture<Void> future1 = CompletableFuture.runAsync(() -> {
                inputRemind = new InputRemind();
                titleBasic = new TitleBasic("报告人基本情况");
                xFIbasicinfoAll = new XFIbasicinfoAll();
                xFIspouseAll = new XFIspouseAll();
                titleMatters = new TitleBasic("《规定》所列报告事项");
                xFImarriageAll = new XFImarriageAll();
            }, executorService);

            CompletableFuture<Void> future2 = CompletableFuture.runAsync(() -> {
                xFIbodystatusAll = new XFIbodystatusAll();
                xFIabroadAll = new XFIabroadAll();
                xFIpassportAll = new XFIpassportAll();
                xFIemployAll = new XFIemployAll();
                xFIemigrateAll = new XFIemigrateAll();
                xFStationedbroadAll = new XFStationedbroadAll();
                xFIcriminalAll = new XFIcriminalAll();
                xFIsalaryAll = new XFIsalaryAll();
            }, executorService);

            CompletableFuture<Void> future3 = CompletableFuture.runAsync(() -> {
                xFIincome = new XFIincomeAll();
                xFIhouseAll = new XFIhouseAll();
                xFIoverseasHouseAll = new XFIoverseasHouseAll();
                xFIstockAll = new XFIstockAll();
                xFIoverseasStockAll = new XFIoverseasStockAll();
                xFIfundAll = new XFIfundAll();
                xFIoverseasFundAll = new XFIoverseasFundAll();
            }, executorService);

            CompletableFuture<Void> future4 = CompletableFuture.runAsync(() -> {
                xFIinsuranceAll = new XFIinsuranceAll();
                xFIoverseasInsuranceAll = new XFIoverseasInsuranceAll();
                xFIbusinessAll = new XFIbusinessAll();
                xFIagencyBusinessAll = new XFIagencybusinessAll();
                xFIstockBusinessAll = new XFIstockbusinessAll();
                xFIoverseasDepositAll = new XFIoverseasDepositAll();
                titleOther = new TitleBasic("个人认为需要报告的其他事项");
                xFIotherMatter = new XFIotherMatter(titleOther);
                ConfirmSubUtil.setProperty(xFIotherMatter.getConfirmSub(),"otherMattersPojo");
                xFIotherMatter.getConfirmSub().setVisible(true);
            }, executorService);

            // 等待所有异步任务完成
            CompletableFuture.allOf(future1, future2, future3, future4).join();
            // 关闭线程池
            executorService.shutdown();
        } else if (JFrameApplicationContext.isInitFlag()) {
            // The count of 4 matches the four posted jobs. In this branch the caller must not be
            // the event dispatch thread, because await returns only after those jobs have run
            // there.
            CountDownLatch countDownLatch = new CountDownLatch(4);
            CompletableFuture<Void> future1 = CompletableFuture.runAsync(() -> {
                SwingUtilities.invokeLater(() -> {
                    inputRemind = new InputRemind();
                    titleBasic = new TitleBasic("报告人基本情况");
                    xFIbasicinfoAll = new XFIbasicinfoAll();
                    xFIspouseAll = new XFIspouseAll();
                    titleMatters = new TitleBasic("《规定》所列报告事项");
                    xFImarriageAll = new XFImarriageAll();
                    countDownLatch.countDown();
                });

            }, executorService);

            CompletableFuture<Void> future2 = CompletableFuture.runAsync(() -> {
                SwingUtilities.invokeLater(() -> {
                    xFIbodystatusAll = new XFIbodystatusAll();
                    xFIabroadAll = new XFIabroadAll();
                    xFIpassportAll = new XFIpassportAll();
                    xFIemployAll = new XFIemployAll();
                    xFIemigrateAll = new XFIemigrateAll();
                    xFStationedbroadAll = new XFStationedbroadAll();
                    xFIcriminalAll = new XFIcriminalAll();
                    xFIsalaryAll = new XFIsalaryAll();
                    countDownLatch.countDown();
                });

            }, executorService);

            CompletableFuture<Void> future3 = CompletableFuture.runAsync(() -> {
                SwingUtilities.invokeLater(() -> {
                    xFIincome = new XFIincomeAll();
                    xFIhouseAll = new XFIhouseAll();
                    xFIoverseasHouseAll = new XFIoverseasHouseAll();
                    xFIstockAll = new XFIstockAll();
                    xFIoverseasStockAll = new XFIoverseasStockAll();
                    xFIfundAll = new XFIfundAll();
                    xFIoverseasFundAll = new XFIoverseasFundAll();
                    countDownLatch.countDown();
                });
            }, executorService);

            CompletableFuture<Void> future4 = CompletableFuture.runAsync(() -> {
                SwingUtilities.invokeLater(() -> {
                    xFIinsuranceAll = new XFIinsuranceAll();
                    xFIoverseasInsuranceAll = new XFIoverseasInsuranceAll();
                    xFIbusinessAll = new XFIbusinessAll();
                    xFIagencyBusinessAll = new XFIagencybusinessAll();
                    xFIstockBusinessAll = new XFIstockbusinessAll();
                    xFIoverseasDepositAll = new XFIoverseasDepositAll();
                    titleOther = new TitleBasic("个人认为需要报告的其他事项");
                    xFIotherMatter = new XFIotherMatter(titleOther);
                    ConfirmSubUtil.setProperty(xFIotherMatter.getConfirmSub(),"otherMattersPojo");
                    xFIotherMatter.getConfirmSub().setVisible(true);
                    countDownLatch.countDown();
                });
            }, executorService);
            // 等待所有异步任务完成
            CompletableFuture.allOf(future1, future2, future3, future4).join();
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                // If interrupted, the interrupt flag is restored and execution continues to the
                // layout without waiting further.
                Thread.currentThread().interrupt();
                e.printStackTrace();
            }finally {
                // 关闭线程池
                executorService.shutdown();
            }
        } else {
            // Builds every section sequentially on the calling thread.
            inputRemind = new InputRemind();
            titleBasic = new TitleBasic("报告人基本情况");
            xFIbasicinfoAll = new XFIbasicinfoAll();
            xFIspouseAll = new XFIspouseAll();
            titleMatters = new TitleBasic("《规定》所列报告事项");
            xFImarriageAll = new XFImarriageAll();
            xFIbodystatusAll = new XFIbodystatusAll();
            xFIabroadAll = new XFIabroadAll();
            xFIpassportAll = new XFIpassportAll();
            xFIemployAll = new XFIemployAll();
            xFIemigrateAll = new XFIemigrateAll();
            xFStationedbroadAll = new XFStationedbroadAll();
            xFIcriminalAll = new XFIcriminalAll();
            xFIsalaryAll = new XFIsalaryAll();
            xFIincome = new XFIincomeAll();
            xFIhouseAll = new XFIhouseAll();
            xFIoverseasHouseAll = new XFIoverseasHouseAll();
            xFIstockAll = new XFIstockAll();
            xFIoverseasStockAll = new XFIoverseasStockAll();
            xFIfundAll = new XFIfundAll();
            xFIoverseasFundAll = new XFIoverseasFundAll();
            xFIinsuranceAll = new XFIinsuranceAll();
            xFIoverseasInsuranceAll = new XFIoverseasInsuranceAll();
            xFIbusinessAll = new XFIbusinessAll();
            xFIagencyBusinessAll = new XFIagencybusinessAll();
            xFIstockBusinessAll = new XFIstockbusinessAll();
            xFIoverseasDepositAll = new XFIoverseasDepositAll();
            titleOther = new TitleBasic("个人认为需要报告的其他事项");
            xFIotherMatter = new XFIotherMatter(titleOther);
            ConfirmSubUtil.setProperty(xFIotherMatter.getConfirmSub(),"otherMattersPojo");
            xFIotherMatter.getConfirmSub().setVisible(true);

        }


        setAutoscrolls(true);
        setBackground(Color.white);
        // SwingX VerticalLayout with a gap of 0 stacks the children top to bottom in the order
        // they are added below.
        setLayout(new VerticalLayout(0));

        //======== inputRemind ========
        inputRemind.setName("inputRemind");
        add(inputRemind);

        //---- titleBasic ----
        titleBasic.setName("titleBasic");
        add(titleBasic);

        add(xFIbasicinfoAll);
        add(xFIspouseAll);

        //---- titleMatters ----
        titleMatters.setName("titleMatters");
        add(titleMatters);

        add(xFImarriageAll);
        add(xFIbodystatusAll);
        add(xFIabroadAll);
        add(xFIpassportAll);
        add(xFIemployAll);
        add(xFIemigrateAll);
        add(xFStationedbroadAll);
        add(xFIcriminalAll);
        add(xFIsalaryAll);
        add(xFIincome);
        add(xFIhouseAll);
        add(xFIoverseasHouseAll);
        add(xFIstockAll);
        add(xFIoverseasStockAll);
        add(xFIfundAll);
        add(xFIoverseasFundAll);
        add(xFIinsuranceAll);
        add(xFIoverseasInsuranceAll);
        add(xFIbusinessAll);
        add(xFIagencyBusinessAll);
        add(xFIstockBusinessAll);
        add(xFIoverseasDepositAll);

        //---- titleOther ----
        add(titleOther);

        //---- xFIotherMatter ----
        add(xFIotherMatter);

    }

    /**
     * A sequential variant of the build. Instead of the confirm-sub setup it calls setPropertie on
     * titleOther, and it uses VerticalLayout's default gap. The children are added in the same
     * order.
     */
    private void initComponents() {
        inputRemind = new InputRemind();
        titleBasic = new TitleBasic("报告人基本情况");
        xFIbasicinfoAll = new XFIbasicinfoAll();
        xFIspouseAll = new XFIspouseAll();
        titleMatters = new TitleBasic("《规定》所列报告事项");
        xFImarriageAll = new XFImarriageAll();
        xFIbodystatusAll = new XFIbodystatusAll();
        xFIabroadAll = new XFIabroadAll();
        xFIpassportAll = new XFIpassportAll();
        xFIemployAll = new XFIemployAll();
        xFIemigrateAll = new XFIemigrateAll();
        xFStationedbroadAll = new XFStationedbroadAll();
        xFIcriminalAll = new XFIcriminalAll();
        xFIsalaryAll = new XFIsalaryAll();
        xFIincome = new XFIincomeAll();
        xFIhouseAll = new XFIhouseAll();
        xFIoverseasHouseAll = new XFIoverseasHouseAll();
        xFIstockAll = new XFIstockAll();
        xFIoverseasStockAll = new XFIoverseasStockAll();
        xFIfundAll = new XFIfundAll();
        xFIoverseasFundAll = new XFIoverseasFundAll();
        xFIinsuranceAll = new XFIinsuranceAll();
        xFIoverseasInsuranceAll = new XFIoverseasInsuranceAll();
        xFIbusinessAll = new XFIbusinessAll();
        xFIagencyBusinessAll = new XFIagencybusinessAll();
        xFIstockBusinessAll = new XFIstockbusinessAll();
        xFIoverseasDepositAll = new XFIoverseasDepositAll();
        titleOther = new TitleBasic("个人认为需要报告的其他事项");
        // Binds the title to the other-matters data key with a second argument, "yearInput",
        // before the section is built around it.
        titleOther.setPropertie("otherMattersPojo", "yearInput");
        xFIotherMatter = new XFIotherMatter(titleOther);

        //======== this ========
        setAutoscrolls(true);
        setBackground(Color.white);
        setLayout(new VerticalLayout());

        //======== inputRemind ========
        inputRemind.setName("inputRemind");
        add(inputRemind);

        //---- titleBasic ----
        titleBasic.setName("titleBasic");
        add(titleBasic);

        add(xFIbasicinfoAll);
        add(xFIspouseAll);

        //---- titleMatters ----
        titleMatters.setName("titleMatters");
        add(titleMatters);

        add(xFImarriageAll);
        add(xFIbodystatusAll);
        add(xFIabroadAll);
        add(xFIpassportAll);
        add(xFIemployAll);
        add(xFIemigrateAll);
        add(xFStationedbroadAll);
        add(xFIcriminalAll);
        add(xFIsalaryAll);
        add(xFIincome);
        add(xFIhouseAll);
        add(xFIoverseasHouseAll);
        add(xFIstockAll);
        add(xFIoverseasStockAll);
        add(xFIfundAll);
        add(xFIoverseasFundAll);
        add(xFIinsuranceAll);
        add(xFIoverseasInsuranceAll);
        add(xFIbusinessAll);
        add(xFIagencyBusinessAll);
        add(xFIstockBusinessAll);
        add(xFIoverseasDepositAll);

        //---- titleOther ----
        add(titleOther);

        //---- xFIotherMatter ----
        add(xFIotherMatter);

    }


    /**
     * Static map from data key to section component with 22 entries, refilled by each new instance
     * through addRefreshPanel.
     */
    public static java.util.Hashtable<String,Component> refreshPanel = new java.util.Hashtable<>();

    public void addRefreshPanel(){
        refreshPanel.put("basicinfo",xFIbasicinfoAll);
        refreshPanel.put("spouseList",xFIspouseAll);
        // The combined abroad and passport sections are registered only under their abroadNoList
        // and passportnoList keys.
        refreshPanel.put("abroadNoList",xFIabroadAll);
        refreshPanel.put("passportnoList",xFIpassportAll);
        refreshPanel.put("employList",xFIemployAll);
        refreshPanel.put("criminalList",xFIcriminalAll);
        refreshPanel.put("houseList",xFIhouseAll);
        refreshPanel.put("fundList",xFIfundAll);
        refreshPanel.put("stockList",xFIstockAll);
        refreshPanel.put("overseasFundList",xFIoverseasFundAll);
        refreshPanel.put("overseasStockList",xFIoverseasStockAll);
        refreshPanel.put("overseasHouseList",xFIoverseasHouseAll);
        refreshPanel.put("overseasDepositList",xFIoverseasDepositAll);
        refreshPanel.put("overseasInsuranceList",xFIoverseasInsuranceAll);
        refreshPanel.put("iInsuranceList",xFIinsuranceAll);
        refreshPanel.put("businessList",xFIbusinessAll);
        refreshPanel.put("agencyBusinessList",xFIagencyBusinessAll);
        refreshPanel.put("stockBusinessList",xFIstockBusinessAll);
        refreshPanel.put("marriage",xFImarriageAll);
        refreshPanel.put("bodyStatusList",xFIbodystatusAll);
        refreshPanel.put("stationedAbroadList",xFStationedbroadAll);
        refreshPanel.put("emigrateList",xFIemigrateAll);

    }


}
