/*
 * Builds the supplementary-report form as one vertical Swing panel. Section panels are created in
 * one of three ways: in parallel, on the event thread, or inline, depending on the OS and a
 * startup flag. They are stacked in a fixed order and wired to "no situation" checkboxes, whose
 * initial state is read by reflection from the basic-info object. Static Hashtables, shared by
 * every instance, map data-property keys and pojo classes to sidebar entries and section panels.
 * The three-argument constructor also layers a return panel and a floating report panel over the
 * frame and registers the sections with the catalogue.
 */
package com.talnonor.zzbeditor.components.supply;

import cn.hutool.core.lang.Console;
import cn.hutool.core.util.ObjectUtil;

import com.formdev.flatlaf.ui.FlatScrollBarUI;
import com.talnonor.zzbeditor.components.common.arounds.SidebarLeft;
import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContext;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.components.common.toptitle.InputRemind;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.TitleBasic;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.guide.HomePanel;
import com.talnonor.zzbeditor.components.supply.abroadno.XFSabroadAll;
import com.talnonor.zzbeditor.components.supply.agencybusiness.XFSagencybusinessAll;
import com.talnonor.zzbeditor.components.supply.basicinfo.XFSbasicinfoAll;
import com.talnonor.zzbeditor.components.supply.bodystatus.XFSbodystatusAll;
import com.talnonor.zzbeditor.components.supply.business.XFSbusinessAll;
import com.talnonor.zzbeditor.components.supply.button.SupplyButton;
import com.talnonor.zzbeditor.components.supply.button.SupplyButtonPanelAll;
import com.talnonor.zzbeditor.components.supply.criminal.XFScriminalAll;
import com.talnonor.zzbeditor.components.supply.emigrate.XFSemigrateAll;
import com.talnonor.zzbeditor.components.supply.employ.XFSemployAll;
import com.talnonor.zzbeditor.components.supply.fixed.XFSReportFloat;
import com.talnonor.zzbeditor.components.supply.fixed.XFSReturnPanel;
import com.talnonor.zzbeditor.components.supply.fund.XFSfundAll;
import com.talnonor.zzbeditor.components.supply.house.XFShouseAll;
import com.talnonor.zzbeditor.components.supply.income.XFSincomeAll;
import com.talnonor.zzbeditor.components.supply.insurance.XFSinsuranceAll;
import com.talnonor.zzbeditor.components.supply.marriage.XFSmarriageAll;
import com.talnonor.zzbeditor.components.supply.otherMatter.XFSotherMatter;
import com.talnonor.zzbeditor.components.supply.overseasDeposit.XFSoverseasDepositAll;
import com.talnonor.zzbeditor.components.supply.overseasFund.XFSoverseasFundAll;
import com.talnonor.zzbeditor.components.supply.overseasInsurance.XFSoverseasInsuranceAll;
import com.talnonor.zzbeditor.components.supply.overseasStock.XFSoverseasStockAll;
import com.talnonor.zzbeditor.components.supply.overseashouse.XFSIoverseasHouseAll;
import com.talnonor.zzbeditor.components.supply.passportno.XFSpassportAll;
import com.talnonor.zzbeditor.components.supply.salary.XFSsalaryAll;
import com.talnonor.zzbeditor.components.supply.spouse.XFSspouseAll;
import com.talnonor.zzbeditor.components.supply.stationedbroad.XFSstationedbroadAll;
import com.talnonor.zzbeditor.components.supply.stock.XFSstockAll;
import com.talnonor.zzbeditor.components.supply.stockbusiness.XFSstockbusinessAll;
import com.talnonor.zzbeditor.controller.supply.SupplyExportController;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang3.SystemUtils;
import org.jdesktop.swingx.VerticalLayout;

/**
 * 补充报告组件
 */
public class SupplyReport extends JPanel {
    /**
     * Created only by initFixedPanel, so it stays null after the no-argument and one-argument
     * constructors. showFixed and hideFixed dereference it.
     */
    private XFSReturnPanel returnPanel;
    private XFSReportFloat xFSReportFloat;
    /**
     * Scroll pane that holds this panel. initFixedPanel reads its vertical scrollbar UI, so it
     * must be assigned before that call.
     */
    private JScrollPane scrollPanel;

    /**
     * Frame passed to the three-argument constructor. thisMouseClicked works on the frame from
     * JFrameApplicationContext instead of this field.
     */
    private JFrame jFrame;
    /**
     * Builds and wires the form only, without overlay panels, catalogue registration or button
     * setup.
     */
    public SupplyReport()
    {
        init();
    }

    public SupplyReport(JScrollPane scrollPane)
    {
        // init never reads scrollPanel, so assigning it afterwards does not change the built form.
        // Only initFixedPanel depends on it, and this constructor does not call it.
        init();
        this.scrollPanel=scrollPane;
    }

    /**
     * Order matters: the section fields must exist before the listener, sidebar and refresh-map
     * steps dereference them. Checkbox styling walks the children that initComponentsByThread has
     * just added.
     */
    private void init()
    {
        initComponentsByThread();
        setBorder(new MatteBorder(10, 10, 2, 10, Color.WHITE));
        addNoCheckBoxListenter();
        addCheckBoxStyle(this);
        addLeftPanel();
        addRefreshPanel();
    }

    /**
     * Walks the component tree depth-first from container and gives every JCheckBox it finds the
     * two icons under /image. The JCheckBox test comes first because a JCheckBox is also a
     * Container; with the branches swapped, the code would recurse into the checkbox instead of
     * styling it. A new pair of ImageIcon objects is loaded for each checkbox.
     */
    private void addCheckBoxStyle(Container container) {
        Component[] components = container.getComponents();
        for (Component component : components) {
            if(component instanceof JCheckBox){
                JCheckBox checkBox = (JCheckBox) component;
                checkBox.setIcon(new ImageIcon(getClass().getResource("/image/checkbox-cancled.png")));
                checkBox.setSelectedIcon(new ImageIcon(getClass().getResource("/image/checkbox-selected.png")));
            }else if(component instanceof Container){
                addCheckBoxStyle((Container) component);
            }
        }
    }

    /**
     * scrollPanel and jFrame are assigned first because initFixedPanel reads the scrollbar and the
     * frame. initCatalogue and initButtonPanel run after init because they use the section fields
     * and button panels that init creates.
     */
    public SupplyReport(JScrollPane scrollPane,JFrame frame,int navHeight)
    {
        this.scrollPanel=scrollPane;
        this.jFrame=frame;
        initFixedPanel(frame,navHeight);
        init();
        initCatalogue();
        initButtonPanel();
    }

    /**
     * Adds two overlay panels to the frame's content pane, which must be a JLayeredPane or the
     * casts throw ClassCastException. PALETTE_LAYER places them above default-layer content so
     * they float over the scrolled form. Both start hidden until showFixed is called.
     */
    public void initFixedPanel(JFrame jFrame, int navHeight) {
        addMouseListener(new FrameMouseAdapter(jFrame));
        returnPanel = new XFSReturnPanel("返回到首页");
        returnPanel.setVisible(false);
        int topPanelfloatWidth = 210;
        int topPanelfloatHeight = 45;
        // Pinned to the left edge directly under the navigation bar: x 0, y navHeight, size 210 by
        // 45.
        returnPanel.setBounds(0, navHeight, topPanelfloatWidth, topPanelfloatHeight);
        jFrame.getContentPane().add(returnPanel);
        ((JLayeredPane) jFrame.getContentPane()).setLayer(returnPanel, JLayeredPane.PALETTE_LAYER);

        // A click on the return panel runs thisMouseClicked on this report instance.
        returnPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                SupplyReport.this.thisMouseClicked(e);
            }
        });

        Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = defaultToolkit.getScreenSize();

        // The cast requires the FlatLaf scrollbar UI on the vertical scrollbar. minimumButtonSize
        // is read by reflection with access checks suppressed, and any reflection failure aborts
        // construction as a RuntimeException.
        FlatScrollBarUI scrollBarUI = (FlatScrollBarUI) scrollPanel.getVerticalScrollBar().getUI();
        Dimension minimumButtonSize = null;
        try {
            Field minimumButtonSizeField = FlatScrollBarUI.class.getDeclaredField("minimumButtonSize");
            minimumButtonSizeField.setAccessible(true);
            minimumButtonSize = (Dimension) minimumButtonSizeField.get(scrollBarUI);
            System.out.println("Minimum Button Size: " + minimumButtonSize);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            throw new RuntimeException(e);
        }

        // The taskbar height is the part of the full screen below the maximum window bounds. For
        // example, a screen height of 1080 with bounds y 0 and height 1040 gives a taskbar of 40.
        GraphicsEnvironment ge =  GraphicsEnvironment.getLocalGraphicsEnvironment();
        Rectangle geBounds = ge.getMaximumWindowBounds();
        int taskbar = screenSize.height - geBounds.y - geBounds.height;
        Console.error("taskbar:"+taskbar);
        // Right edges of the usable screen area and of the frame; their difference is how far the
        // frame reaches past the usable area.
        int screenx = geBounds.x + geBounds.width;
        Rectangle bounds = jFrame.getBounds();
        int framex = bounds.x + bounds.width;
        int frameHeight = bounds.height;
        int frameWidth = bounds.width;
        int bottomFloatWidth = 210;
        int bottomFloatHeight = 180;
        // Margins between the float and the frame's bottom-right corner. Example:
        // minimumButtonSize 12x12, screenx and framex both 1920, frame at 0,0 sized 1920x1040,
        // taskbar 40. Then bianjux = 12 + 0 - 0 = 12 and bianjuy = 40 + 0 - 12 = 28.
        int bianjux = minimumButtonSize.width+(framex - screenx)-bounds.x;
        int bianjuy = taskbar + bounds.y-minimumButtonSize.height;
        xFSReportFloat = new XFSReportFloat();
        xFSReportFloat.setSourceType(2);
        xFSReportFloat.setVisible(false);
        // With the numbers above, the float sits at x = 1920 - 210 - 12 = 1698 and y = 1040 - 180
        // - 28 = 832, sized 210x180.
        xFSReportFloat.setBounds(frameWidth - bottomFloatWidth - bianjux, frameHeight - bottomFloatHeight - bianjuy, bottomFloatWidth, bottomFloatHeight);
        jFrame.getContentPane().add(xFSReportFloat);
        ((JLayeredPane) jFrame.getContentPane()).setLayer(xFSReportFloat, JLayeredPane.PALETTE_LAYER);

        // On resize only the frame's width and height are re-read. bianjux and bianjuy keep the
        // values computed at construction, so later moves of the frame or taskbar changes do not
        // alter the margins.
        jFrame.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                int width1 = e.getComponent().getWidth();
                int height1 = e.getComponent().getHeight();
                xFSReportFloat.setBounds(width1 - bottomFloatWidth - bianjux, height1 - bottomFloatHeight-bianjuy, bottomFloatWidth, bottomFloatHeight);
            }
        });

        returnPanel.setXFSReportFloat(xFSReportFloat);
    }

    /**
     * Calls SupplyExportController.backData and TaskUtil.writeSupplyReportFile before switching
     * screens. It then refreshes the home panel and swaps it into the content pane in place of the
     * registered report scroll container, and hides that report's overlays. revalidate and repaint
     * are needed because components were added and removed at runtime.
     */
    private void thisMouseClicked(MouseEvent e) {
        new SupplyExportController().backData();
        TaskUtil.writeSupplyReportFile();
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        SupplyReportScroll inputReport = JFrameApplicationContext.getSupplyReport();
        HomePanel homePanel = JFrameApplicationContext.getHomePanel();
        homePanel.refreshSupplyPanel();
        jFrame.getContentPane().add(homePanel);
        jFrame.getContentPane().remove(inputReport);
        inputReport.getSupplyReport().hideFixed();
        JFrameApplicationContext.setCurrentPanel(homePanel);
        jFrame.revalidate();
        jFrame.repaint();
    }

    /**
     * Shows both overlays and logs the float's bounds. Requires initFixedPanel to have run;
     * otherwise the fields are null.
     */
    public void showFixed() {
        returnPanel.setVisible(true);
        xFSReportFloat.setVisible(true);
        Console.error("showFixed-xFSReportFloat:"+xFSReportFloat.getBounds());
    }

    /**
     * Counterpart of showFixed with the same precondition. thisMouseClicked calls it through the
     * report registered in JFrameApplicationContext.
     */
    public void hideFixed() {
        returnPanel.setVisible(false);
        xFSReportFloat.setVisible(false);
        Console.error("hideFixed-xFSReportFloat:"+xFSReportFloat.getBounds());
    }


    /**
     * Fills the static class-to-sidebar map and the key-to-class map, then marks them ready and
     * refreshes sidebar state. Paired pojos share one sidebar: IAbroadPojo and IAbroadNoPojo both
     * point at the abroad section, and IPassportnoPojo and IPassportPojo at the passport section.
     * Salary, income, house and overseas-house take their sidebar from getEnabledPanel rather than
     * getAround. Because the maps are static, each new instance replaces the entries of the
     * previous one.
     */
    private void addLeftPanel() {
        leftPanel.put(IBasicinfoPojo.class,xFSbasicinfoAll.getAround().getSidebarLeft());
        leftPanel.put(ISpousePojo.class,xFSspouseAll.getAround().getSidebarLeft());

        leftPanel.put(IAbroadPojo.class,xFSabroadAll.getAround().getSidebarLeft());
        leftPanel.put(IAbroadNoPojo.class,xFSabroadAll.getAround().getSidebarLeft());

        leftPanel.put(IPassportnoPojo.class,xFSpassportAll.getAround().getSidebarLeft());
        leftPanel.put(IPassportPojo.class,xFSpassportAll.getAround().getSidebarLeft());

        leftPanel.put(ICriminalPojo.class,xFScriminalAll.getAround().getSidebarLeft());
        leftPanel.put(IEmployPojo.class,xFSemployAll.getAround().getSidebarLeft());
        leftPanel.put(ISalaryPojo.class,xFSsalaryAll.getEnabledPanel().getSidebarLeft());
        leftPanel.put(IIncomePojo.class,xFSincome.getEnabledPanel().getSidebarLeft());
        leftPanel.put(IHousePojo.class,xFShouseAll.getEnabledPanel().getSidebarLeft());
        leftPanel.put(IOverseasHousePojo.class,xFSoverseasHouseAll.getEnabledPanel().getSidebarLeft());
        leftPanel.put(IOverseasDepositPojo.class,xFSoverseasDepositAll.getAround().getSidebarLeft());

        leftPanel.put(IStockPojo.class,xFSstockAll.getAround().getSidebarLeft());
        leftPanel.put(IOverseasStockPojo.class,xFSoverseasStockAll.getAround().getSidebarLeft());
        leftPanel.put(IFundPojo.class,xFSfundAll.getAround().getSidebarLeft());
        leftPanel.put(IOverseasFundPojo.class,xFSoverseasFundAll.getAround().getSidebarLeft());
        leftPanel.put(IOverseasInsurancePojo.class,xFSoverseasInsuranceAll.getAround().getSidebarLeft());
        leftPanel.put(IInsurancePojo.class,xFSinsuranceAll.getAround().getSidebarLeft());

        leftPanel.put(IBusinessPojo.class,xFSbusinessAll.getAround().getSidebarLeft());
        leftPanel.put(IAgencyBusinessPojo.class,xFSagencyBusinessAll.getAround().getSidebarLeft());
        leftPanel.put(IStockBusinessPojo.class,xFSstockBusinessAll.getAround().getSidebarLeft());
        leftPanel.put(IMarriagePojo.class,xFSmarriageAll.getAround().getSidebarLeft());
        leftPanel.put(IBodyStatusPojo.class,xFSbodystatusAll.getAround().getSidebarLeft());
        leftPanel.put(IStationedAbroadPojo.class,xFSstationedbroadAll.getAround().getSidebarLeft());
        leftPanel.put(IEmigratePojo.class,xFSemigrateAll.getAround().getSidebarLeft());

        // Each key is passed as-is to PojoUtils.getValueAt and
        // RequiredMsgUtils.refreshSupplyLeftPanel in refreshLeftPanel.
        leftPanel2.put("basicinfo",IBasicinfoPojo.class);
        leftPanel2.put("spouseList",ISpousePojo.class);

        leftPanel2.put("abroadList",IAbroadPojo.class);
        leftPanel2.put("abroadNoList",IAbroadNoPojo.class);

        leftPanel2.put("passportnoList",IPassportnoPojo.class);
        leftPanel2.put("passportList",IPassportPojo.class);

        leftPanel2.put("criminalList",ICriminalPojo.class);
        leftPanel2.put("employList",IEmployPojo.class);

        leftPanel2.put("houseList",IHousePojo.class);

        leftPanel2.put("fundList",IFundPojo.class);
        leftPanel2.put("stockList",IStockPojo.class);
        leftPanel2.put("overseasFundList",IOverseasFundPojo.class);
        leftPanel2.put("overseasStockList",IOverseasStockPojo.class);

        leftPanel2.put("overseasHouseList",IOverseasHousePojo.class);
        leftPanel2.put("overseasDepositList",IOverseasDepositPojo.class);
        leftPanel2.put("overseasInsuranceList",IOverseasInsurancePojo.class);

        leftPanel2.put("iInsuranceList",IInsurancePojo.class);
        leftPanel2.put("businessList",IBusinessPojo.class);
        leftPanel2.put("agencyBusinessList",IAgencyBusinessPojo.class);
        leftPanel2.put("stockBusinessList",IStockBusinessPojo.class);

        leftPanel2.put("marriage",IMarriagePojo.class);
        leftPanel2.put("bodyStatusList",IBodyStatusPojo.class);
        leftPanel2.put("stationedAbroadList",IStationedAbroadPojo.class);
        leftPanel2.put("emigrateList",IEmigratePojo.class);

        leftPanel2.put("incomePojo",IIncomePojo.class);
        leftPanel2.put("salaryPojo",ISalaryPojo.class);
        // Set only once both maps are filled and just before the first refresh.
        leftPanelIsOK=true;
        refreshLeftPanel();
    }

    /**
     * Recomputes each sidebar entry from the value at index 0 of its key. An empty list or any
     * non-list value gets the two-argument refresh. A list whose first element is a business,
     * agency-business or stock-business pojo gets the three-argument form with true. Hashtable
     * iteration has no defined order, so sidebars are refreshed in no fixed sequence.
     */
    private void refreshLeftPanel() {
        for (String key : leftPanel2.keySet()) {
            Object oo = PojoUtils.getValueAt(key, 0);
            Class cls = leftPanel2.get(key);
            String msg = null;
            if(oo instanceof List){
                List l = (List)oo;
                if(l.size()==0){
                    RequiredMsgUtils.refreshSupplyLeftPanel(key,0);
                    continue;
                }
                // Only element 0 is inspected, so the whole list is classified by the type of its
                // first entry.
                if(l.get(0) instanceof IBusinessPojo || l.get(0) instanceof IAgencyBusinessPojo ||
                        l.get(0) instanceof IStockBusinessPojo){
                    RequiredMsgUtils.refreshSupplyLeftPanel(key,0,true);
                    continue;
                }
                RequiredMsgUtils.refreshSupplyLeftPanel(key,0);
            }else{
                RequiredMsgUtils.refreshSupplyLeftPanel(key,0);
            }
        }
    }

    /**
     * Static and shared by every instance: maps a pojo class to the sidebar entry of the section
     * that edits it.
     */
    public static Hashtable<Class,SidebarLeft> leftPanel = new Hashtable<>();

    /**
     * Maps a data-property key to its pojo class; refreshLeftPanel iterates it.
     */
    public static Hashtable<String,Class> leftPanel2 = new Hashtable<>();
    /**
     * Becomes true after addLeftPanel fills both maps; nothing in this class sets it back to
     * false.
     */
    public static boolean leftPanelIsOK=false;
    private InputRemind inputRemind;
    private TitleBasic titleBasic;
    private XFSbasicinfoAll xFSbasicinfoAll;
    private XFSspouseAll xFSspouseAll;
    private TitleBasic titleMatters;
    private XFSmarriageAll xFSmarriageAll;
    private XFSbodystatusAll xFSbodystatusAll;
    private XFSabroadAll xFSabroadAll;
    private XFSpassportAll xFSpassportAll;
    private XFSemployAll xFSemployAll;
    private XFSemigrateAll xFSemigrateAll;
    private XFSstationedbroadAll xFSstationedbroadAll;
    private XFScriminalAll xFScriminalAll;
    private XFSsalaryAll xFSsalaryAll;
    private XFSincomeAll xFSincome;
    private XFShouseAll xFShouseAll;
    private XFSIoverseasHouseAll xFSoverseasHouseAll;

    private XFSstockAll xFSstockAll;
    private XFSoverseasStockAll xFSoverseasStockAll;
    private XFSfundAll xFSfundAll;
    private XFSoverseasFundAll xFSoverseasFundAll;
    private XFSinsuranceAll xFSinsuranceAll;
    private XFSoverseasInsuranceAll xFSoverseasInsuranceAll;
    private XFSbusinessAll xFSbusinessAll;
    private XFSagencybusinessAll xFSagencyBusinessAll;
    private XFSstockbusinessAll xFSstockBusinessAll;
    private XFSoverseasDepositAll xFSoverseasDepositAll;

    private TitleBasic titleOther;
    private XFSotherMatter xFSotherMatter;

    /**
     * Created by createUIComponents before any section. initCatalogue registers marriage through
     * criminal with buttonPanel1 and the remaining matters with buttonPanel2.
     */
    private SupplyButtonPanelAll buttonPanel1;

    private SupplyButtonPanelAll buttonPanel2;

    /**
     * Checks only the direct children of this panel. A child that is both NoCheckBoxable and
     * XFaroundAble gets a NoCheckBoxListener on its checkbox and then its initial tick from
     * basicinfo. Because the listener is attached first, a setSelected call that changes the box
     * also fires it. Checkboxes nested inside the abroad and passport sections are handled
     * afterwards by noCheckBoxInTable.
     */
    public void addNoCheckBoxListenter()
    {
        // Read once and reused for every checkbox in this pass.
        Object basicinfo = PojoUtils.getValueAt("supplyReport.basicinfo");
        for (Component c : getComponents()) {
            if ((c instanceof NoCheckBoxable)&&(c instanceof XFaroundAble)) {
                ((NoCheckBoxable) c).getJCheckBox().addItemListener(new NoCheckBoxListener((NoCheckBoxable)c,(XFaroundAble)c,true));
                initNosituation(basicinfo, c);
            }
            if(c instanceof XFaroundAble)
            {
                JPanel enabledPanel = ((XFaroundAble) c).getEnabledPanel();
                if(enabledPanel instanceof XFaround)
                {
                    XFaround xFaround =(XFaround) enabledPanel;
                    String dataProperty = ((XFaroundAble) c).getDataProperty();
                }
            }
        }
        noCheckBoxInTable(basicinfo);
    }

    /**
     * Sets the initial ticks of the four checkboxes nested in the abroad and passport sections,
     * using fixed data-property keys. Unlike the direct children, these get no listener here.
     */
    private void noCheckBoxInTable(Object basicinfo) {
        initNosituation(basicinfo,xFSabroadAll.getAbroadno().getJCheckBox(),
                CatalogueContextFactory.getSupplyReportCatalogue().getNSituationMap(),"abroadNoList");
        initNosituation(basicinfo,xFSabroadAll.getAbroad().getJCheckBox(),
                CatalogueContextFactory.getSupplyReportCatalogue().getNSituationMap(),"abroadList");
        initNosituation(basicinfo,xFSpassportAll.getPassportno().getJCheckBox(),
                CatalogueContextFactory.getSupplyReportCatalogue().getNSituationMap(),"passportnoList");
        initNosituation(basicinfo,xFSpassportAll.getPassport().getJCheckBox(),
                CatalogueContextFactory.getSupplyReportCatalogue().getNSituationMap(),"passportList");
    }

    /**
     * c must implement both NoCheckBoxable and XFaroundAble, or a cast throws ClassCastException.
     * Its data property selects the flag field name from the catalogue's map.
     */
    private void initNosituation(Object basicinfo, Component c) {
        NoCheckBoxable noCheckBoxable = (NoCheckBoxable) c;
        JCheckBox jCheckBox = noCheckBoxable.getJCheckBox();
        XFaroundAble xFaroundAble = (XFaroundAble) c;
        Map<String, String> nSituationMap = CatalogueContextFactory.getSupplyReportCatalogue().getNSituationMap();
        String dataProperty = xFaroundAble.getDataProperty();
        initNosituation(basicinfo, jCheckBox, nSituationMap, dataProperty);
    }

    /**
     * Static entry point that re-syncs one checkbox. It reads basicinfo from the
     * InputSupplyReportPojo singleton rather than through PojoUtils.
     */
    public static void refreshNosituation(JCheckBox jCheckBox, String dataProperty) {
        IBasicinfoPojo basicinfo =InputSupplyReportPojo.getInstance().getBasicinfo();
        Map<String, String> nSituationMap = CatalogueContextFactory.getSupplyReportCatalogue().getNSituationMap();
        initNosituation(basicinfo, jCheckBox, nSituationMap, dataProperty);
    }

    // Reads the "no situation" flag field named in the catalogue map from basicinfo and ticks the box when it is "1"
    private static void initNosituation(Object basicinfo, JCheckBox jCheckBox, Map<String, String> nSituationMap, String dataProperty) {
        // If dataProperty has no entry in the map, noSituationFlag is null and getDeclaredField
        // throws NullPointerException, which these catch blocks do not handle.
        String noSituationFlag = nSituationMap.get(dataProperty);
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones. A missing name surfaces as a RuntimeException.
            Field declaredField = basicinfo.getClass().getDeclaredField(noSituationFlag);
            declaredField.setAccessible(true);
            // The field must hold a String or the cast throws ClassCastException. ObjectUtil.equal
            // tolerates null, so null or any value other than "1" leaves the box unticked.
            String noSituationStr = (String) declaredField.get(basicinfo);
            jCheckBox.setSelected(ObjectUtil.equal(noSituationStr,"1"));
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Hides every section and then registers it with the shared catalogue under its data-property
     * key, together with a button panel. A section covering two lists is registered under one
     * comma-separated key such as abroadNoList,abroadList. The titleOther title panel is
     * registered as well, under the key titleOther.
     */
    private void initCatalogue() {
        CatalogueContext supplyReportCatalogue = CatalogueContextFactory.getSupplyReportCatalogue();
        xFSmarriageAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("marriage", xFSmarriageAll,buttonPanel1.getSupplyButtonPanel());
        xFSbodystatusAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("bodyStatusList", xFSbodystatusAll,buttonPanel1.getSupplyButtonPanel());
        xFSabroadAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("abroadNoList,abroadList", xFSabroadAll,buttonPanel1.getSupplyButtonPanel());
        xFSpassportAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("passportnoList,passportList", xFSpassportAll,buttonPanel1.getSupplyButtonPanel());

        xFSemployAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("employList", xFSemployAll,buttonPanel1.getSupplyButtonPanel());
        xFSemigrateAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("emigrateList", xFSemigrateAll,buttonPanel1.getSupplyButtonPanel());
        xFSstationedbroadAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("stationedAbroadList", xFSstationedbroadAll,buttonPanel1.getSupplyButtonPanel());

        xFScriminalAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("criminalList", xFScriminalAll,buttonPanel1.getSupplyButtonPanel());

        xFSsalaryAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("salaryPojo", xFSsalaryAll,buttonPanel2.getSupplyButtonPanel());
        xFSincome.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("incomePojo", xFSincome,buttonPanel2.getSupplyButtonPanel());
        xFShouseAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("houseList", xFShouseAll,buttonPanel2.getSupplyButtonPanel());
        xFSoverseasHouseAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("overseasHouseList", xFSoverseasHouseAll,buttonPanel2.getSupplyButtonPanel());
        xFSstockAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("stockList", xFSstockAll,buttonPanel2.getSupplyButtonPanel());
        xFSoverseasStockAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("overseasStockList", xFSoverseasStockAll,buttonPanel2.getSupplyButtonPanel());
        xFSfundAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("fundList", xFSfundAll,buttonPanel2.getSupplyButtonPanel());
        xFSoverseasFundAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("overseasFundList", xFSoverseasFundAll,buttonPanel2.getSupplyButtonPanel());
        xFSinsuranceAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("iInsuranceList", xFSinsuranceAll,buttonPanel2.getSupplyButtonPanel());
        xFSoverseasInsuranceAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("overseasInsuranceList", xFSoverseasInsuranceAll,buttonPanel2.getSupplyButtonPanel());
        xFSbusinessAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("businessList", xFSbusinessAll,buttonPanel2.getSupplyButtonPanel());
        xFSagencyBusinessAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("agencyBusinessList", xFSagencyBusinessAll,buttonPanel2.getSupplyButtonPanel());
        xFSstockBusinessAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("stockBusinessList", xFSstockBusinessAll,buttonPanel2.getSupplyButtonPanel());
        xFSoverseasDepositAll.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("overseasDepositList", xFSoverseasDepositAll,buttonPanel2.getSupplyButtonPanel());
        titleOther.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("titleOther", titleOther,buttonPanel2.getSupplyButtonPanel());
        xFSotherMatter.setVisible(false);
        supplyReportCatalogue.initReportCatalogue("otherMattersPojo", xFSotherMatter,buttonPanel2.getSupplyButtonPanel());
    }

    /**
     * Creates every section in one of three ways. On Windows, four CompletableFuture tasks build
     * groups of sections on a fixed pool sized to the processor count, and join waits for all of
     * them. On other systems, when JFrameApplicationContext.isInitFlag is true, each task only
     * posts its group to the event thread with invokeLater. join then returns once posting is
     * done, and the CountDownLatch of 4 is what waits for construction to finish. Otherwise
     * everything is built inline on the calling thread.
     */
    private void initComponentsByThread() {
        // Button panels are created first because the add calls at the end and initCatalogue use
        // them.
        createUIComponents();
        int coreCount = Runtime.getRuntime().availableProcessors();
        ExecutorService executorService = Executors.newFixedThreadPool(coreCount);
        if(SystemUtils.IS_OS_WINDOWS){
            // The four tasks assign disjoint sets of fields, so no field is written by more than
            // one task.
            CompletableFuture<Void> future1 = CompletableFuture.runAsync(()->{
                    inputRemind = new InputRemind();
                    titleBasic = new TitleBasic("<html><center>补填补报<br><br>报告人基本情况</html>");
                    xFSbasicinfoAll = new XFSbasicinfoAll();
                    // In all three branches, the basic-info and spouse sections are disabled at
                    // creation.
                    xFSbasicinfoAll.getXFaround().getxFSbasicinfo().setEnabled(false);
                    xFSspouseAll = new XFSspouseAll();
                    xFSspouseAll.setEnabled(false);
                    titleMatters = new TitleBasic("《规定》所列报告事项");
                    xFSmarriageAll = new XFSmarriageAll();
            },executorService);
            CompletableFuture<Void> future2 = CompletableFuture.runAsync(()->{
                xFSbodystatusAll = new XFSbodystatusAll();
                xFSabroadAll = new XFSabroadAll();
                xFSpassportAll = new XFSpassportAll();
                xFSemployAll = new XFSemployAll();
                xFSemigrateAll = new XFSemigrateAll();
                xFSstationedbroadAll = new XFSstationedbroadAll();
                xFScriminalAll = new XFScriminalAll();
                xFSsalaryAll = new XFSsalaryAll();
            },executorService);
            CompletableFuture<Void> future3 = CompletableFuture.runAsync(()->{
                xFSincome = new XFSincomeAll();
                xFShouseAll = new XFShouseAll();
                xFSoverseasHouseAll = new XFSIoverseasHouseAll();
                xFSstockAll = new XFSstockAll();
                xFSoverseasStockAll = new XFSoverseasStockAll();
                xFSfundAll = new XFSfundAll();
                xFSoverseasFundAll = new XFSoverseasFundAll();
            },executorService);
            CompletableFuture<Void> future4 = CompletableFuture.runAsync(()->{
                xFSinsuranceAll = new XFSinsuranceAll();
                xFSoverseasInsuranceAll = new XFSoverseasInsuranceAll();
                xFSbusinessAll = new XFSbusinessAll();
                xFSagencyBusinessAll = new XFSagencybusinessAll();
                xFSstockBusinessAll = new XFSstockbusinessAll();
                xFSoverseasDepositAll = new XFSoverseasDepositAll();
                // titleOther is built in the same task, just before XFSotherMatter, which takes it
                // as a constructor argument. Keeping both in one task guarantees it is already
                // assigned at that point.
                titleOther = new TitleBasic("个人认为需要报告的其他事项");
                xFSotherMatter = new XFSotherMatter(titleOther);
                ConfirmSubUtil.setProperty(xFSotherMatter.getConfirmSub(),"otherMattersPojo","supplyInput");
            },executorService);
            // If any task throws, join rethrows the failure wrapped in a CompletionException.
            CompletableFuture.allOf(future1, future2, future3, future4).join();
            executorService.shutdown();
        }else {
            if(JFrameApplicationContext.isInitFlag()){
                CountDownLatch countDownLatch = new CountDownLatch(4);
                CompletableFuture<Void> future1 = CompletableFuture.runAsync(()->{
                    SwingUtilities.invokeLater(() -> {
                        inputRemind = new InputRemind();
                        titleBasic = new TitleBasic("<html><center>补填补报<br><br>报告人基本情况</html>");
                        xFSbasicinfoAll = new XFSbasicinfoAll();
                        xFSbasicinfoAll.getXFaround().getxFSbasicinfo().setEnabled(false);
                        xFSspouseAll = new XFSspouseAll();
                        xFSspouseAll.setEnabled(false);
                        titleMatters = new TitleBasic("《规定》所列报告事项");
                        xFSmarriageAll = new XFSmarriageAll();
                        // Each posted block counts the latch down once, as its last step after all
                        // its fields are assigned.
                        countDownLatch.countDown();
                    });
                },executorService);
                CompletableFuture<Void> future2 = CompletableFuture.runAsync(()-> {
                    SwingUtilities.invokeLater(()->{
                        xFSbodystatusAll = new XFSbodystatusAll();
                        xFSabroadAll = new XFSabroadAll();
                        xFSpassportAll = new XFSpassportAll();
                        xFSemployAll = new XFSemployAll();
                        xFSemigrateAll = new XFSemigrateAll();
                        xFSstationedbroadAll = new XFSstationedbroadAll();
                        xFScriminalAll = new XFScriminalAll();
                        xFSsalaryAll = new XFSsalaryAll();
                        countDownLatch.countDown();
                    });
                },executorService);
                CompletableFuture<Void> future3 = CompletableFuture.runAsync(()-> {
                    SwingUtilities.invokeLater(()->{
                        xFSincome = new XFSincomeAll();
                        xFShouseAll = new XFShouseAll();
                        xFSoverseasHouseAll = new XFSIoverseasHouseAll();
                        xFSstockAll = new XFSstockAll();
                        xFSoverseasStockAll = new XFSoverseasStockAll();
                        xFSfundAll = new XFSfundAll();
                        xFSoverseasFundAll = new XFSoverseasFundAll();
                        countDownLatch.countDown();
                    });
                },executorService);
                CompletableFuture<Void> future4 = CompletableFuture.runAsync(()-> {
                    SwingUtilities.invokeLater(()->{
                        xFSinsuranceAll = new XFSinsuranceAll();
                        xFSoverseasInsuranceAll = new XFSoverseasInsuranceAll();
                        xFSbusinessAll = new XFSbusinessAll();
                        xFSagencyBusinessAll = new XFSagencybusinessAll();
                        xFSstockBusinessAll = new XFSstockbusinessAll();
                        xFSoverseasDepositAll = new XFSoverseasDepositAll();
                        titleOther = new TitleBasic("个人认为需要报告的其他事项");
                        xFSotherMatter = new XFSotherMatter(titleOther);
                        ConfirmSubUtil.setProperty(xFSotherMatter.getConfirmSub(),"otherMattersPojo","supplyInput");
                        // Unlike the Windows branch, both non-Windows paths also make the
                        // other-matter confirm sub panel visible.
                        xFSotherMatter.getConfirmSub().setVisible(true);
                        countDownLatch.countDown();
                    });
                },executorService);
                CompletableFuture.allOf(future1, future2, future3, future4).join();
                try {
                    // On interruption the thread's interrupt flag is restored and construction
                    // continues; the finally block shuts the pool down in either case.
                    countDownLatch.await();
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    ex.printStackTrace();
                } finally {
                    executorService.shutdown();
                }
            }else{
                inputRemind = new InputRemind();
                titleBasic = new TitleBasic("<html><center>补填补报<br><br>报告人基本情况</html>");
                xFSbasicinfoAll = new XFSbasicinfoAll();
                xFSbasicinfoAll.getXFaround().getxFSbasicinfo().setEnabled(false);
                xFSspouseAll = new XFSspouseAll();
                xFSspouseAll.setEnabled(false);
                titleMatters = new TitleBasic("《规定》所列报告事项");
                xFSmarriageAll = new XFSmarriageAll();
                xFSbodystatusAll = new XFSbodystatusAll();
                xFSabroadAll = new XFSabroadAll();
                xFSpassportAll = new XFSpassportAll();
                xFSemployAll = new XFSemployAll();
                xFSemigrateAll = new XFSemigrateAll();
                xFSstationedbroadAll = new XFSstationedbroadAll();
                xFScriminalAll = new XFScriminalAll();
                xFSsalaryAll = new XFSsalaryAll();

                xFSincome = new XFSincomeAll();
                xFShouseAll = new XFShouseAll();
                xFSoverseasHouseAll = new XFSIoverseasHouseAll();

                xFSstockAll = new XFSstockAll();
                xFSoverseasStockAll = new XFSoverseasStockAll();
                xFSfundAll = new XFSfundAll();
                xFSoverseasFundAll = new XFSoverseasFundAll();
                xFSinsuranceAll = new XFSinsuranceAll();
                xFSoverseasInsuranceAll = new XFSoverseasInsuranceAll();
                xFSbusinessAll = new XFSbusinessAll();
                xFSagencyBusinessAll = new XFSagencybusinessAll();
                xFSstockBusinessAll = new XFSstockbusinessAll();
                xFSoverseasDepositAll = new XFSoverseasDepositAll();
                titleOther = new TitleBasic("个人认为需要报告的其他事项");
                xFSotherMatter = new XFSotherMatter(titleOther);
                ConfirmSubUtil.setProperty(xFSotherMatter.getConfirmSub(),"otherMattersPojo","supplyInput");
                xFSotherMatter.getConfirmSub().setVisible(true);
            }
        }

        // The layout is set only after construction. VerticalLayout(0) stacks children with no
        // gap, so the add order below is the top-to-bottom order on screen.
        setAutoscrolls(true);
        setBackground(Color.white);
        setLayout(new VerticalLayout(0));


        inputRemind.setName("supplyReport.inputRemind");
        add(inputRemind);

        titleBasic.setName("supplyReport.titleBasic");
        add(titleBasic);
        add(xFSbasicinfoAll);
        add(xFSspouseAll);


        titleMatters.setName("supplyReport.titleMatters");
        add(titleMatters);


        add(xFSmarriageAll);
        add(xFSbodystatusAll);
        add(xFSabroadAll);
        add(xFSpassportAll);

        add(xFSemployAll);
        add(xFSemigrateAll);
        add(xFSstationedbroadAll);
        add(xFScriminalAll);
        add(xFSsalaryAll);
        add(xFSincome);
        add(xFShouseAll);
        add(xFSoverseasHouseAll);

        add(xFSstockAll);
        add(xFSoverseasStockAll);
        add(xFSfundAll);
        add(xFSoverseasFundAll);
        add(xFSinsuranceAll);
        add(xFSoverseasInsuranceAll);
        add(xFSbusinessAll);
        add(xFSagencyBusinessAll);
        add(xFSstockBusinessAll);
        add(xFSoverseasDepositAll);
        add(titleOther);
        add(xFSotherMatter);
        // The button panels go last, below every section, with panel 1 above panel 2.
        add(buttonPanel1);
        add(buttonPanel2);

    }

    /**
     * Calls initShowCompment on every SupplyButton in the catalogue's component map and skips all
     * other component types. In the three-argument constructor it runs after initCatalogue.
     */
    private void initButtonPanel()
    {
        CatalogueContext supplyReportCatalogue = CatalogueContextFactory.getSupplyReportCatalogue();
        Set<Map.Entry<String, JComponent>> entries = supplyReportCatalogue.getComponentMap().entrySet();
        Iterator<Map.Entry<String, JComponent>> iterator = entries.iterator();
        while (iterator.hasNext())
        {
            JComponent value = iterator.next().getValue();
            if(value instanceof SupplyButton)
            {
                SupplyButton supplyButton = (SupplyButton) value;
                supplyButton.initShowCompment();
            }

        }


    }

    /**
     * For each direct child that is XFaroundAble with an XFaround enabled panel, passes its data
     * property and the supplyInput tag to the title sub. Children whose data property equals
     * basicInfo or spouseList are skipped.
     */
    public void addDelMatterListenter() {
        for (Component c : getComponents())
            if ((c instanceof XFaroundAble)) {
                JPanel enabledPanel = ((XFaroundAble) c).getEnabledPanel();
                if(enabledPanel instanceof XFaround)
                {
                    XFaround xFaround =(XFaround) enabledPanel;
                    String dataProperty = ((XFaroundAble) c).getDataProperty();
                    if("basicInfo".equals(dataProperty)||"spouseList".equals(dataProperty))
                    {
                        continue;
                    }
                    xFaround.getTitleSub().setPropertie(dataProperty,"supplyInput");
                }

            }
    }

    /**
     * The string argument distinguishes the two button panels. Panel 2 is created first, but the
     * add order places panel 1 above it.
     */
    private void createUIComponents() {
        buttonPanel2 = new SupplyButtonPanelAll("2");
        buttonPanel1 = new SupplyButtonPanelAll("1");

    }

    /**
     * Sequential build of the same sections on the calling thread. Compared with
     * initComponentsByThread, it uses a one-line basic-info title, the default VerticalLayout gap
     * and the no-argument XFSotherMatter. It also leaves the basic-info and spouse sections
     * enabled.
     */
    private void initComponents() {
        createUIComponents();
        inputRemind = new InputRemind();
        titleBasic = new TitleBasic("报告人基本情况");
        xFSbasicinfoAll = new XFSbasicinfoAll();
        xFSspouseAll = new XFSspouseAll();
        titleMatters = new TitleBasic("《规定》所列报告事项");
        xFSmarriageAll = new XFSmarriageAll();
        xFSbodystatusAll = new XFSbodystatusAll();
        xFSabroadAll = new XFSabroadAll();
        xFSpassportAll = new XFSpassportAll();
        xFSemployAll = new XFSemployAll();
        xFSemigrateAll = new XFSemigrateAll();
        xFSstationedbroadAll = new XFSstationedbroadAll();
        xFScriminalAll = new XFScriminalAll();
        xFSsalaryAll = new XFSsalaryAll();
        xFSincome = new XFSincomeAll();
        xFShouseAll = new XFShouseAll();
        xFSoverseasHouseAll = new XFSIoverseasHouseAll();

        xFSstockAll = new XFSstockAll();
        xFSoverseasStockAll = new XFSoverseasStockAll();

        xFSfundAll = new XFSfundAll();
        xFSoverseasFundAll = new XFSoverseasFundAll();

        xFSinsuranceAll = new XFSinsuranceAll();
        xFSoverseasInsuranceAll = new XFSoverseasInsuranceAll();

        xFSbusinessAll = new XFSbusinessAll();
        xFSagencyBusinessAll = new XFSagencybusinessAll();
        xFSstockBusinessAll = new XFSstockbusinessAll();
        xFSoverseasDepositAll = new XFSoverseasDepositAll();
        titleOther = new TitleBasic("个人认为需要报告的其他事项");
        xFSotherMatter = new XFSotherMatter();
        //======== this ========
        setAutoscrolls(true);
        setBackground(Color.white);
        setLayout(new VerticalLayout());
        inputRemind.setName("supplyReport.inputRemind");
        add(inputRemind);

        titleBasic.setName("supplyReport.titleBasic");
        add(titleBasic);
        add(xFSbasicinfoAll);
        add(xFSspouseAll);


        titleMatters.setName("supplyReport.titleMatters");
        add(titleMatters);


        add(xFSmarriageAll);
        add(xFSbodystatusAll);
        add(xFSabroadAll);
        add(xFSpassportAll);

        add(xFSemployAll);
        add(xFSemigrateAll);
        add(xFSstationedbroadAll);
        add(xFScriminalAll);
        add(xFSsalaryAll);
        add(xFSincome);
        add(xFShouseAll);
        add(xFSoverseasHouseAll);
        add(xFSstockAll);
        add(xFSoverseasStockAll);
        add(xFSfundAll);
        add(xFSoverseasFundAll);
        add(xFSinsuranceAll);
        add(xFSoverseasInsuranceAll);
        add(xFSbusinessAll);
        add(xFSagencyBusinessAll);
        add(xFSstockBusinessAll);
        add(xFSoverseasDepositAll);
        add(titleOther);
        add(xFSotherMatter);
        add(buttonPanel1);
        add(buttonPanel2);
    }

    /**
     * Static map from a data-property key to the section component that shows it. It is shared by
     * every instance, and each later instance replaces the entries.
     */
    public static Hashtable<String,Component> refreshPanel = new Hashtable<>();

    /**
     * Paired lists resolve to their shared section: abroadNoList to the abroad section and
     * passportnoList to the passport section. salaryPojo, incomePojo, abroadList and passportList
     * have no entry here, so looking any of them up returns null.
     */
    public void addRefreshPanel()
    {
        refreshPanel.put("basicinfo",xFSbasicinfoAll);
        refreshPanel.put("spouseList",xFSspouseAll);
        refreshPanel.put("abroadNoList",xFSabroadAll);
        refreshPanel.put("passportnoList",xFSpassportAll);
        refreshPanel.put("employList",xFSemployAll);
        refreshPanel.put("criminalList",xFScriminalAll);
        refreshPanel.put("houseList",xFShouseAll);
        refreshPanel.put("fundList",xFSfundAll);
        refreshPanel.put("stockList",xFSstockAll);
        refreshPanel.put("overseasFundList",xFSoverseasFundAll);
        refreshPanel.put("overseasStockList",xFSoverseasStockAll);
        refreshPanel.put("overseasHouseList",xFSoverseasHouseAll);

        refreshPanel.put("overseasDepositList",xFSoverseasDepositAll);
        refreshPanel.put("overseasInsuranceList",xFSoverseasInsuranceAll);

        refreshPanel.put("iInsuranceList",xFSinsuranceAll);
        refreshPanel.put("businessList",xFSbusinessAll);
        refreshPanel.put("agencyBusinessList",xFSagencyBusinessAll);
        refreshPanel.put("stockBusinessList",xFSstockBusinessAll);

        refreshPanel.put("marriage",xFSmarriageAll);
        refreshPanel.put("bodyStatusList",xFSbodystatusAll);
        refreshPanel.put("stationedAbroadList",xFSstationedbroadAll);
        refreshPanel.put("emigrateList",xFSemigrateAll);

    }
}
