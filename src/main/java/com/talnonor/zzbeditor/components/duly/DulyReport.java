/*
 * Builds the duly report form as a vertical stack of section panels, plus two overlays on the
 * frame's layered pane: a return strip near the top and a report float kept near the lower-right
 * corner. Construction first creates the section panels (in parallel on Windows, through the event
 * queue on other systems when the context's init flag is set, otherwise one after another) and
 * adds them in display order. It then fills three static lookup tables that other code shares:
 * pojo class to sidebar, property path to pojo class, and property key to refreshable panel. The
 * three-argument constructor also hides most sections and registers them with the report catalogue
 * under one of two button panels, then lets each catalogue button set up its initial display.
 * Clicking the return strip runs the export controller's backData, writes the report file and
 * swaps the report view for the home panel.
 */
package com.talnonor.zzbeditor.components.duly;

import com.talnonor.zzbeditor.components.common.arounds.SidebarLeft;
import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContext;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.components.common.toptitle.InputRemind;
import com.talnonor.zzbeditor.components.common.toptitle.TitleBasic;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.duly.abroad.XFDAbroadAll;
import com.talnonor.zzbeditor.components.duly.abroadno.XFDAbroadnoAll;
import com.talnonor.zzbeditor.components.duly.agencybusiness.XFDDulyagencybusinessAll;
import com.talnonor.zzbeditor.components.duly.basicinfo.XFDulybasicinfoAll;
import com.talnonor.zzbeditor.components.duly.business.XFDDulybusinessAll;
import com.talnonor.zzbeditor.components.duly.button.ButtonPanelAll;
import com.talnonor.zzbeditor.components.duly.button.DulyButton;
import com.talnonor.zzbeditor.components.duly.criminal.XFDCriminalAll;
import com.talnonor.zzbeditor.components.duly.criminalresult.XFDulyCriminalResultAll;
import com.talnonor.zzbeditor.components.duly.emigrate.XFDEmigrateAll;
import com.talnonor.zzbeditor.components.duly.employ.XFDdulyEmployDetailAll;
import com.talnonor.zzbeditor.components.duly.familyChange.XFDFamilyChangeAll;
import com.talnonor.zzbeditor.components.duly.firstmatter.XFDulyFirstMatterAll;
import com.talnonor.zzbeditor.components.duly.honor.XFDulyHonorAll;
import com.talnonor.zzbeditor.components.duly.instigate.XFDulyInstigateAll;
import com.talnonor.zzbeditor.components.duly.intermarryfs.XFDulyIntermarryFsAll;
import com.talnonor.zzbeditor.components.duly.intermarryhmt.XFDulyIntermarryHmtAll;
import com.talnonor.zzbeditor.components.duly.invitation.XFDulyInvitationAll;
import com.talnonor.zzbeditor.components.duly.losetrust.XFDulyLoseTrustAll;
import com.talnonor.zzbeditor.components.duly.marriage.XFDmarriageAll;
import com.talnonor.zzbeditor.components.duly.mediainterview.XFDulyMediaInterViewAll;
import com.talnonor.zzbeditor.components.duly.nomatter.XFDulyNoMatterAll;
import com.talnonor.zzbeditor.components.duly.overdue.XFDOverdue;
import com.talnonor.zzbeditor.components.duly.passport.XFDPassportAll;
import com.talnonor.zzbeditor.components.duly.passportno.XFDPassportnoAll;
import com.talnonor.zzbeditor.components.duly.seriousillness.XFDdulyseriousillnessAll;
import com.talnonor.zzbeditor.components.duly.socialaccount.XFDulySocialAccountAll;
import com.talnonor.zzbeditor.components.duly.spouse.XFDulySpouseAll;
import com.talnonor.zzbeditor.components.duly.stationedabroad.XFDStationedbroadAll;
import com.talnonor.zzbeditor.components.duly.stockbusiness.XFDDulystockbusinessAll;
import com.talnonor.zzbeditor.components.duly.workavoid.XFDdulyWorkAvoidAll;
import com.talnonor.zzbeditor.components.guide.HomePanel;
import com.talnonor.zzbeditor.components.input.fixed.XFIReportFloat;
import com.talnonor.zzbeditor.components.input.fixed.XFIReturnPanel;
import com.talnonor.zzbeditor.controller.duly.DulyExportController;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroadNo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAgencyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBasicInfo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyCriminal;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyCriminalResult;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmigrate;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmploy;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyFamilyChange;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyFirstMatter;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyHonor;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyInstigate;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyIntermarryFs;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyIntermarryHmt;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyInvitation;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyLoseTrust;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMarriage;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMediaInterview;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyNoMatter;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassport;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassportNo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySeriousIllness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySocialAccount;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStationedAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStockBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyWorkAvoid;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.listener.common.FrameMouseAdapter;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TaskUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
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
 * Most instance state is the section panel fields, which stay null until initComponentsByThread
 * assigns them. Every later step in init and in the constructors reads those fields, so component
 * creation has to run before anything else touches them.
 */
public class DulyReport extends JPanel {

    /**
     * Created only in initFixedPanel, so it stays null when either shorter constructor is used.
     */
    private XFIReturnPanel returnPanel;
    /**
     * Also created only in initFixedPanel. It is first placed from the screen size and later moved
     * from the frame size by the resize listener.
     */
    private XFIReportFloat xFIReportFloat;
    /**
     * Stored by two constructors. jumpOverdue does not read it; it takes its scroll pane from
     * JFrameApplicationContext.
     */
    private JScrollPane scrollPanel;

    /**
     * Builds, styles and registers the sections but creates no overlays, no catalogue
     * registrations and no button setup, so showFixed, hideFixed and the catalogue buttons are not
     * available on this instance.
     */
    public DulyReport(){
        init();
    }

    /**
     * init runs before the assignment, so every step inside init still sees scrollPanel as null.
     */
    public DulyReport(JScrollPane scrollPane){
        init();
        this.scrollPanel = scrollPane;
    }

    /**
     * The order matters. Sections are created and added first. The listener setup and check box
     * styling then walk the children just added. addLeftPanel and addRefreshPanel read the section
     * fields and would fail on nulls if moved earlier.
     */
    private void init() {
        initComponentsByThread();
        // Leaves a white margin of 10 pixels at the top, left and right and 2 pixels at the bottom
        // around the stacked sections.
        setBorder(new MatteBorder(10,10,2,10,Color.WHITE));

        // Reads this.getComponents(), so it only sees sections once initComponentsByThread has
        // added them.
        addDelMatterListenter();
        //添加左边切换选项组件
        addCheckBoxStyle(this);
        // Needs every section field to be non-null because it calls getAround().getSidebarLeft()
        // on each one. It also runs a first sidebar refresh against the current pojo data.
        addLeftPanel();
        //添加切换需要刷新的面板
        addRefreshPanel();

    }

    /**
     * Walks the component tree depth first and gives every JCheckBox found the cancelled and
     * selected icons. A check box is matched before the Container test, so its own children are
     * not walked. Check boxes added after this call are not styled.
     */
    private void addCheckBoxStyle(Container container){
        Component[] components = container.getComponents();
        for (int i = 0; i < components.length; i++) {
            Component component = components[i];
            if(component instanceof JCheckBox){
                JCheckBox checkBox = (JCheckBox) component;
                // Each check box gets its own ImageIcon instances, loaded from the classpath root.
                checkBox.setIcon(new ImageIcon(getClass().getResource("/image/checkbox-cancled.png")));
                checkBox.setSelectedIcon(new ImageIcon(getClass().getResource("/image/checkbox-selected.png")));
            }else if(component instanceof Container){
                addCheckBoxStyle((Container) component);
            }
        }
    }

    /**
     * Overlays are built before init, so they exist on the frame before the sections do. The
     * catalogue is registered after init because it needs the section fields and both button
     * panels. Button setup comes last because it reads what the catalogue holds.
     */
    public DulyReport(JScrollPane scrollPane,JFrame jFrame,int titleHeight){
        this.scrollPanel = scrollPane;
        // This is the only constructor that sets jFrame.
        this.jFrame=jFrame;
        //固定组件
        initFixedPanel(jFrame,titleHeight);
        // Creates and adds all sections, then fills the static lookup tables.
        init();
        //侧边栏组件
        initCatalogue();
        //按钮配置
        initButtonPanel();
    }

    /**
     * Adds both overlays, hidden, to the frame's content pane, which must be a JLayeredPane for
     * the setLayer casts to succeed. PALETTE_LAYER keeps them above default-layer content such as
     * the report scroll view. The resize listener keeps the report float anchored to the
     * bottom-right corner.
     */
    public void initFixedPanel(JFrame jFrame,int titleHeight){
        this.addMouseListener(new FrameMouseAdapter(jFrame));
        //绑定悬浮工具栏返回首页
        int topPanelfloatWidth = 210;
        int topPanelfloatHeight = 45;
        returnPanel = new XFIReturnPanel("返回到首页");
        returnPanel.setVisible(false);
        // Pins the return strip to the left edge just under the title area. For example,
        // titleHeight 40 gives bounds (0, 40, 210, 45).
        returnPanel.setBounds(0,titleHeight,topPanelfloatWidth,topPanelfloatHeight);
        jFrame.getContentPane().add(returnPanel);
        ((JLayeredPane)jFrame.getContentPane()).setLayer(returnPanel, JLayeredPane.PALETTE_LAYER);
        // Clicks on the return strip are the only route into thisMouseClicked in this class.
        returnPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                thisMouseClicked(e);
            }
        });

        //绑定悬浮工具栏跳转
        Toolkit kit = Toolkit.getDefaultToolkit();
        //获取显示器屏幕的大小
        Dimension screenSize = kit.getScreenSize();
        double height = screenSize.getHeight();
        double width = screenSize.getWidth();
        // Margin kept between the report float and the right and bottom edges.
        int bianju = 30;

        int bottomFloatWidth = 210;
        int bottomFloatHeight = 180;
        xFIReportFloat = new XFIReportFloat();
        xFIReportFloat.setSourceType(1);
        xFIReportFloat.setVisible(false);
        // The initial position is taken from the screen, not the frame. On a 1920x1080 screen the
        // float sits at (1680, 870), calculated as 1920-210-30 and 1080-180-30.
        xFIReportFloat.setBounds((int)(width-bottomFloatWidth-bianju),(int)(height-bottomFloatHeight-bianju),bottomFloatWidth,bottomFloatHeight);
        jFrame.getContentPane().add(xFIReportFloat);
        ((JLayeredPane)jFrame.getContentPane()).setLayer(xFIReportFloat, JLayeredPane.PALETTE_LAYER);

        // After any frame resize, the float is repositioned from the frame's own size. A 1280x800
        // frame puts it at (1040, 590).
        jFrame.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                int width1 = e.getComponent().getWidth();
                int height1 = e.getComponent().getHeight();
                xFIReportFloat.setBounds(width1-bottomFloatWidth-bianju,height1-bottomFloatHeight-bianju,bottomFloatWidth,bottomFloatHeight);
            }
        });

        // Gives the return strip a reference to the report float.
        returnPanel.setXFIReportFloat(xFIReportFloat);
    }

    /**
     * The order is: export controller backData, write the report file, refresh the home panel's
     * time view, swap panels in the content pane, hide the overlays, record the current panel,
     * then lay out and repaint.
     */
    private void thisMouseClicked(MouseEvent e) {
        //数据处理
        DulyExportController controller = new DulyExportController();
        // backData runs before writeDulyReportFile, so the file is written after backData has
        // finished.
        controller.backData();

        TaskUtil.writeDulyReportFile();
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        // The report being removed comes from the application context, so this handler acts on
        // whichever report the context holds, not necessarily this instance.
        DulyReportScroll dulyReport = JFrameApplicationContext.getTimeReport();
        HomePanel homePanel = JFrameApplicationContext.getHomePanel();
        // The home panel is refreshed before it is added, so it appears with updated data.
        homePanel.refreshTimePanel();
        jFrame.getContentPane().add(homePanel);
        // The home panel is added before the report is removed, so the content pane is not left
        // without a main panel in between.
        jFrame.getContentPane().remove(dulyReport);
        //隐藏当前面板的,下次显示才有悬浮条
        dulyReport.getDulyReport().hideFixed();
        JFrameApplicationContext.setCurrentPanel(homePanel);


        // Adding and removing components invalidates the layout. revalidate recomputes it and
        // repaint redraws the swapped area.
        jFrame.revalidate();
        jFrame.repaint();
    }
    /**
     * Needs the three-argument constructor, because the overlays are created only there.
     */
    public void showFixed(){
        returnPanel.setVisible(true);
        xFIReportFloat.setVisible(true);
    }
    /**
     * Needs the three-argument constructor as well. The return handler calls this to hide the
     * overlays.
     */
    public void hideFixed(){
        returnPanel.setVisible(false);
        xFIReportFloat.setVisible(false);
    }

    /**
     * Frame passed to the three-argument constructor; it stays null for the other two.
     */
    private JFrame jFrame;
    /** 各个分切面板需要刷新的面板*/
    public static Hashtable<Class,SidebarLeft> leftPanel = new Hashtable<>();
    /**
     * Maps a property path such as "dulyReport.dulyCriminalList" to its pojo class. Used together
     * with leftPanel, it resolves a property to its sidebar. Both tables are static, so every
     * DulyReport writes into the same shared tables.
     */
    public static Hashtable<String,Class> leftPanel2 = new Hashtable<>();
    /**
     * Static flag, false until addLeftPanel has filled both tables. Once set, it stays true for
     * all later instances.
     */
    public static boolean leftPanelIsOK = false;
    /**
     * Registers 28 pojo classes with the sidebar of their section, and 28 property paths with
     * those same classes. Hashtable rejects null keys and values, so a section whose
     * getSidebarLeft returns null throws here. Building a second instance replaces each entry with
     * the new instance's sidebars.
     */
    private void addLeftPanel(){
        leftPanel.put(DulyBasicInfo.class,this.xFDulybasicinfoAll.getAround().getSidebarLeft());
        leftPanel.put(DulySpouse.class,this.xFDulySpouseAll.getAround().getSidebarLeft());
        leftPanel.put(DulyMarriage.class,this.xFDmarriageAll.getAround().getSidebarLeft());
        leftPanel.put(DulyFamilyChange.class,this.xFDFamilyChangeAll.getAround().getSidebarLeft());
        leftPanel.put(DulyIntermarryFs.class,this.xFDulyIntermarryFsAll1.getAround().getSidebarLeft());
        leftPanel.put(DulyIntermarryHmt.class,this.xFDulyIntermarryHmtAll1.getAround().getSidebarLeft());
        leftPanel.put(DulyAbroadNo.class,this.xFDAbroadnoAll1.getAround().getSidebarLeft());
        leftPanel.put(DulyAbroad.class,this.xFDAbroadAll1.getAround().getSidebarLeft());
        leftPanel.put(DulyPassportNo.class,this.xFDPassportnoAll1.getAround().getSidebarLeft());
        leftPanel.put(DulyPassport.class,this.xFDPassportAll1.getAround().getSidebarLeft());

        leftPanel.put(DulyEmigrate.class,this.xFDEmigrateAll1.getAround().getSidebarLeft());
        leftPanel.put(DulyStationedAbroad.class,this.xFDStationedbroadAll1.getAround().getSidebarLeft());
        leftPanel.put(DulyEmploy.class,this.xFDdulyEmployDetailAll1.getAround().getSidebarLeft());
        leftPanel.put(DulyBusiness.class,this.xFDDulybusinessAll1.getAround().getSidebarLeft());
        leftPanel.put(DulyAgencyBusiness.class,this.xFDDulyagencybusinessAll1.getAround().getSidebarLeft());
        leftPanel.put(DulyStockBusiness.class,this.xFDDulystockbusinessAll1.getAround().getSidebarLeft());

        leftPanel.put(DulyWorkAvoid.class,this.xFDdulyWorkAvoidAll1.getAround().getSidebarLeft());
        leftPanel.put(DulySeriousIllness.class,this.xFDdulyseriousillnessAll1.getAround().getSidebarLeft());

        leftPanel.put(DulyCriminal.class,this.xFDCriminalAll1.getAround().getSidebarLeft());
        leftPanel.put(DulyCriminalResult.class,this.xFDulyCriminalResultAll.getAround().getSidebarLeft());
        leftPanel.put(DulyLoseTrust.class,this.xFDulyLoseTrustAll.getAround().getSidebarLeft());
        leftPanel.put(DulySocialAccount.class,this.xFDulySocialAccountAll.getAround().getSidebarLeft());
        leftPanel.put(DulyNoMatter.class,this.xFDulyNoMatterAll.getAround().getSidebarLeft());
        leftPanel.put(DulyMediaInterview.class,this.xFDulyMediaInterViewAll.getAround().getSidebarLeft());
        leftPanel.put(DulyHonor.class,this.xFDulyHonorAll.getAround().getSidebarLeft());
        leftPanel.put(DulyInvitation.class,this.xFDulyInvitationAll.getAround().getSidebarLeft());
        leftPanel.put(DulyInstigate.class,this.xFDulyInstigateAll.getAround().getSidebarLeft());
        leftPanel.put(DulyFirstMatter.class,this.xFDulyFirstMatterAll.getAround().getSidebarLeft());

        // Every key here carries the "dulyReport." prefix plus the property name. Single-record
        // properties (basic info, marriage) have no "List" suffix.
        leftPanel2.put("dulyReport.dulyBasicInfo",DulyBasicInfo.class);
        leftPanel2.put("dulyReport.dulySpouseList",DulySpouse.class);
        leftPanel2.put("dulyReport.dulyMarriage",DulyMarriage.class);
        leftPanel2.put("dulyReport.dulyFamilyChangeList",DulyFamilyChange.class);
        leftPanel2.put("dulyReport.dulyIntermarryFsList",DulyIntermarryFs.class);
        leftPanel2.put("dulyReport.dulyIntermarryHmtList",DulyIntermarryHmt.class);
        leftPanel2.put("dulyReport.dulyAbroadNoList",DulyAbroadNo.class);
        leftPanel2.put("dulyReport.dulyAbroadList",DulyAbroad.class);
        leftPanel2.put("dulyReport.dulyPassportNoList",DulyPassportNo.class);
        leftPanel2.put("dulyReport.dulyPassportList",DulyPassport.class);
        leftPanel2.put("dulyReport.dulyEmigrateList",DulyEmigrate.class);
        leftPanel2.put("dulyReport.dulyStationedAbroadList",DulyStationedAbroad.class);
        leftPanel2.put("dulyReport.dulyEmployList",DulyEmploy.class);
        leftPanel2.put("dulyReport.dulyBusinessList",DulyBusiness.class);
        leftPanel2.put("dulyReport.dulyAgencyBusinessList",DulyAgencyBusiness.class);
        leftPanel2.put("dulyReport.dulyStockBusinessList",DulyStockBusiness.class);
        leftPanel2.put("dulyReport.dulyWorkAvoidList",DulyWorkAvoid.class);
        leftPanel2.put("dulyReport.dulySeriousIllnessList",DulySeriousIllness.class);
        leftPanel2.put("dulyReport.dulyCriminalList",DulyCriminal.class);
        leftPanel2.put("dulyReport.dulyCriminalResultList",DulyCriminalResult.class);
        leftPanel2.put("dulyReport.dulyLoseTrustList",DulyLoseTrust.class);
        leftPanel2.put("dulyReport.dulySocialAccountList",DulySocialAccount.class);
        leftPanel2.put("dulyReport.dulyNoMatterList",DulyNoMatter.class);
        leftPanel2.put("dulyReport.dulyMediaInterviewList",DulyMediaInterview.class);
        leftPanel2.put("dulyReport.dulyHonorList",DulyHonor.class);
        leftPanel2.put("dulyReport.dulyInvitationList",DulyInvitation.class);
        leftPanel2.put("dulyReport.dulyInstigateList",DulyInstigate.class);
        leftPanel2.put("dulyReport.dulyFirstMatterList", DulyFirstMatter.class);

        // Set before the refresh, so both tables are already marked ready while it runs.
        leftPanelIsOK = true;
        refreshLeftPanel();
    }

    /**
     * 刷新一次 所有的需要刷新的板块
     */
    private void refreshLeftPanel() {
        // Hashtable key iteration order is unspecified, so sections are refreshed in no fixed
        // order.
        Set<String> strings = leftPanel2.keySet();
        for (String property : strings) {
            // Reads the value at index 0 for the property. For list properties this is the whole
            // list.
            Object oo = PojoUtils.getValueAt(property, 0);
            if(oo instanceof List){
                List l = (List)oo;
                if(l.size()!=0){
                    // Only the first element's type decides the three-argument call. For example,
                    // a non-empty dulyBusinessList whose first item implements IBusinessPojo gets
                    // refreshLeftPanel(property, 0, true). An empty list or a non-list value such
                    // as basic info takes the two-argument form.
                    if(l.get(0) instanceof IBusinessPojo || l.get(0) instanceof IAgencyBusinessPojo || l.get(0) instanceof IStockBusinessPojo ){
                        RequiredMsgUtils.refreshLeftPanel(property,0,true);
                    }else{
                        RequiredMsgUtils.refreshLeftPanel(property,0);
                    }
                }else{
                    // An empty list cannot be tested by element type, so it falls back to the
                    // two-argument call.
                    RequiredMsgUtils.refreshLeftPanel(property,0);
                }
            }else{
                RequiredMsgUtils.refreshLeftPanel(property,0);
            }
        }
    }

    private InputRemind inputRemind;
    private TitleBasic titleBasic;
    /**
     * Section panels, assigned in initComponentsByThread or initComponents, and added to this
     * panel in the order they are declared here.
     */
    private XFDulybasicinfoAll xFDulybasicinfoAll;
    private XFDulySpouseAll xFDulySpouseAll;
    private XFDmarriageAll xFDmarriageAll;
    private XFDFamilyChangeAll xFDFamilyChangeAll;
    private XFDulyIntermarryFsAll xFDulyIntermarryFsAll1;
    private XFDulyIntermarryHmtAll xFDulyIntermarryHmtAll1;
    private XFDAbroadnoAll xFDAbroadnoAll1;
    private XFDAbroadAll xFDAbroadAll1;
    private XFDPassportnoAll xFDPassportnoAll1;
    private XFDPassportAll xFDPassportAll1;
    private XFDEmigrateAll xFDEmigrateAll1;
    private XFDStationedbroadAll xFDStationedbroadAll1;
    private XFDdulyEmployDetailAll xFDdulyEmployDetailAll1;
    private XFDDulybusinessAll xFDDulybusinessAll1;
    private XFDDulyagencybusinessAll xFDDulyagencybusinessAll1;
    private XFDDulystockbusinessAll xFDDulystockbusinessAll1;
    private XFDdulyWorkAvoidAll xFDdulyWorkAvoidAll1;
    private XFDdulyseriousillnessAll xFDdulyseriousillnessAll1;
    private XFDCriminalAll xFDCriminalAll1;
    private XFDulyCriminalResultAll xFDulyCriminalResultAll;
    private XFDulyLoseTrustAll xFDulyLoseTrustAll;
    private XFDulySocialAccountAll xFDulySocialAccountAll;
    private XFDulyNoMatterAll xFDulyNoMatterAll;
    /**
     * Assigned only in initComponents. The threaded builder does not create it, so no first-report
     * heading is added on that path.
     */
    private TitleBasic firstReportTitleBasic;
    private XFDulyMediaInterViewAll xFDulyMediaInterViewAll;
    private XFDulyHonorAll xFDulyHonorAll;
    private XFDulyInvitationAll xFDulyInvitationAll;
    private XFDulyInstigateAll xFDulyInstigateAll;
    private XFDulyFirstMatterAll xFDulyFirstMatterAll;
    /**
     * Both button panels are created before any section. The catalogue attaches 21 sections to
     * buttonPanel1 and the last 5 to buttonPanel2.
     */
    private ButtonPanelAll buttonPanel1;
    private ButtonPanelAll buttonPanel2;
    private TitleBasic titleOverdue;
    private XFDOverdue xFDOverdue;

    /**
     * Creates the sections, then adds them to this panel in display order. Every branch must leave
     * all section fields assigned before the add calls run, because add(null) throws.
     */
    private void initComponentsByThread() {
        // Creates the button panels first, so they exist even though no task below builds them.
        createUIComponents();
        // Loaded once and used after construction for the reminder text. A missing bundle throws
        // MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.title");

        // 并发处理多个耗时任务
        int coreCount = Runtime.getRuntime().availableProcessors();
        // Sized to the processor count but given only four tasks. With two cores, two groups run
        // at a time and the other two wait their turn.
        ExecutorService executorService = Executors.newFixedThreadPool(coreCount);
        // On Windows, the four groups are built on pool threads off the event dispatch thread.
        // join blocks until all four finish, so every field is assigned before the add calls
        // below.
        if (SystemUtils.IS_OS_WINDOWS) {
            // The grouping only spreads the construction work across threads. Display order is set
            // solely by the add calls further down.
            CompletableFuture<Void> future1 = CompletableFuture.runAsync(() -> {

                inputRemind = new InputRemind();
                titleBasic = new TitleBasic("报告人基本情况");
                xFDulybasicinfoAll = new XFDulybasicinfoAll();
                xFDulySpouseAll = new XFDulySpouseAll();
                xFDmarriageAll = new XFDmarriageAll();
                xFDFamilyChangeAll = new XFDFamilyChangeAll();
                xFDulyInstigateAll = new XFDulyInstigateAll();
                xFDulyFirstMatterAll = new XFDulyFirstMatterAll();
            }, executorService);

            CompletableFuture<Void> future2 = CompletableFuture.runAsync(() -> {
                xFDulyIntermarryFsAll1 = new XFDulyIntermarryFsAll();
                xFDulyIntermarryHmtAll1 = new XFDulyIntermarryHmtAll();
                xFDAbroadnoAll1 = new XFDAbroadnoAll();
                xFDAbroadAll1 = new XFDAbroadAll();
                xFDPassportnoAll1 = new XFDPassportnoAll();
                xFDPassportAll1 = new XFDPassportAll();
                xFDulyHonorAll = new XFDulyHonorAll();
                xFDulyInvitationAll = new XFDulyInvitationAll();
            }, executorService);

            CompletableFuture<Void> future3 = CompletableFuture.runAsync(() -> {
                xFDEmigrateAll1 = new XFDEmigrateAll();
                xFDStationedbroadAll1 = new XFDStationedbroadAll();
                xFDdulyEmployDetailAll1 = new XFDdulyEmployDetailAll();
                xFDDulybusinessAll1 = new XFDDulybusinessAll();
                xFDDulyagencybusinessAll1 = new XFDDulyagencybusinessAll();
                xFDDulystockbusinessAll1 = new XFDDulystockbusinessAll();
                xFDdulyWorkAvoidAll1 = new XFDdulyWorkAvoidAll();
                xFDdulyseriousillnessAll1 = new XFDdulyseriousillnessAll();
            }, executorService);

            CompletableFuture<Void> future4 = CompletableFuture.runAsync(() -> {
                xFDCriminalAll1 = new XFDCriminalAll();
                xFDulyCriminalResultAll = new XFDulyCriminalResultAll();
                xFDulyLoseTrustAll = new XFDulyLoseTrustAll();
                xFDulySocialAccountAll = new XFDulySocialAccountAll();
                xFDulyNoMatterAll = new XFDulyNoMatterAll();
                xFDulyMediaInterViewAll = new XFDulyMediaInterViewAll();
                titleOverdue = new TitleBasic("逾期情况说明");
                xFDOverdue = new XFDOverdue();
            }, executorService);

            // 等待所有任务完成
            CompletableFuture.allOf(future1, future2, future3, future4).join();
            // Shut down after join, so no task is cut off. This lets the pool threads exit.
            executorService.shutdown();
        } else {
            // On other systems with the init flag set, construction is moved onto the event
            // dispatch thread. Without the flag, it runs sequentially on the calling thread.
            if (JFrameApplicationContext.isInitFlag()) {
                // One count per group. runAsync finishes as soon as its invokeLater has posted the
                // work, so the futures cannot show when the panels are actually built.
                CountDownLatch countDownLatch = new CountDownLatch(4);
                // The pool thread only queues the runnable. All eight constructors run later, one
                // group at a time, on the event dispatch thread.
                CompletableFuture<Void> future1 = CompletableFuture.runAsync(() -> SwingUtilities.invokeLater(() -> {
                    inputRemind = new InputRemind();
                    titleBasic = new TitleBasic("报告人基本情况");
                    xFDulybasicinfoAll = new XFDulybasicinfoAll();
                    xFDulySpouseAll = new XFDulySpouseAll();
                    xFDmarriageAll = new XFDmarriageAll();
                    xFDFamilyChangeAll = new XFDFamilyChangeAll();
                    xFDulyInstigateAll = new XFDulyInstigateAll();
                    xFDulyFirstMatterAll = new XFDulyFirstMatterAll();
                    // Counts down only after the last field in the group is assigned, so await
                    // returns only when the whole group has been built.
                    countDownLatch.countDown();
                }), executorService);

                CompletableFuture<Void> future2 = CompletableFuture.runAsync(() -> SwingUtilities.invokeLater(() -> {
                    xFDulyIntermarryFsAll1 = new XFDulyIntermarryFsAll();
                    xFDulyIntermarryHmtAll1 = new XFDulyIntermarryHmtAll();
                    xFDAbroadnoAll1 = new XFDAbroadnoAll();
                    xFDAbroadAll1 = new XFDAbroadAll();
                    xFDPassportnoAll1 = new XFDPassportnoAll();
                    xFDPassportAll1 = new XFDPassportAll();
                    xFDulyHonorAll = new XFDulyHonorAll();
                    xFDulyInvitationAll = new XFDulyInvitationAll();
                    countDownLatch.countDown();
                }), executorService);

                CompletableFuture<Void> future3 = CompletableFuture.runAsync(() -> SwingUtilities.invokeLater(() -> {
                    xFDEmigrateAll1 = new XFDEmigrateAll();
                    xFDStationedbroadAll1 = new XFDStationedbroadAll();
                    xFDdulyEmployDetailAll1 = new XFDdulyEmployDetailAll();
                    xFDDulybusinessAll1 = new XFDDulybusinessAll();
                    xFDDulyagencybusinessAll1 = new XFDDulyagencybusinessAll();
                    xFDDulystockbusinessAll1 = new XFDDulystockbusinessAll();
                    xFDdulyWorkAvoidAll1 = new XFDdulyWorkAvoidAll();
                    xFDdulyseriousillnessAll1 = new XFDdulyseriousillnessAll();
                    countDownLatch.countDown();
                }), executorService);

                CompletableFuture<Void> future4 = CompletableFuture.runAsync(() -> SwingUtilities.invokeLater(() -> {
                    xFDCriminalAll1 = new XFDCriminalAll();
                    xFDulyCriminalResultAll = new XFDulyCriminalResultAll();
                    xFDulyLoseTrustAll = new XFDulyLoseTrustAll();
                    xFDulySocialAccountAll = new XFDulySocialAccountAll();
                    xFDulyNoMatterAll = new XFDulyNoMatterAll();
                    xFDulyMediaInterViewAll = new XFDulyMediaInterViewAll();
                    titleOverdue = new TitleBasic("逾期说明");
                    xFDOverdue = new XFDOverdue();
                    countDownLatch.countDown();
                }), executorService);

                // 等待所有任务完成
                CompletableFuture.allOf(future1, future2, future3, future4).join();
                try {
                    // This is the real wait for construction. The caller must not be on the event
                    // dispatch thread here, because await blocks until runnables queued on that
                    // thread have run.
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt status for the caller and continues below without
                    // waiting any longer.
                    Thread.currentThread().interrupt();
                    e.printStackTrace();
                } finally {
                    // Runs whether or not the wait was interrupted, so the pool is always shut
                    // down on this path.
                    executorService.shutdown();
                }
            } else {
                // Same sections and same titles as the event-queue branch, built one after another
                // on the calling thread.
                inputRemind = new InputRemind();
                titleBasic = new TitleBasic("报告人基本情况");
                xFDulybasicinfoAll = new XFDulybasicinfoAll();
                xFDulySpouseAll = new XFDulySpouseAll();
                xFDmarriageAll = new XFDmarriageAll();
                xFDFamilyChangeAll = new XFDFamilyChangeAll();
                xFDulyInstigateAll = new XFDulyInstigateAll();
                xFDulyFirstMatterAll = new XFDulyFirstMatterAll();
                xFDulyIntermarryFsAll1 = new XFDulyIntermarryFsAll();
                xFDulyIntermarryHmtAll1 = new XFDulyIntermarryHmtAll();
                xFDAbroadnoAll1 = new XFDAbroadnoAll();
                xFDAbroadAll1 = new XFDAbroadAll();
                xFDPassportnoAll1 = new XFDPassportnoAll();
                xFDPassportAll1 = new XFDPassportAll();
                xFDulyHonorAll = new XFDulyHonorAll();
                xFDulyInvitationAll = new XFDulyInvitationAll();
                xFDEmigrateAll1 = new XFDEmigrateAll();
                xFDStationedbroadAll1 = new XFDStationedbroadAll();
                xFDdulyEmployDetailAll1 = new XFDdulyEmployDetailAll();
                xFDDulybusinessAll1 = new XFDDulybusinessAll();
                xFDDulyagencybusinessAll1 = new XFDDulyagencybusinessAll();
                xFDDulystockbusinessAll1 = new XFDDulystockbusinessAll();
                xFDdulyWorkAvoidAll1 = new XFDdulyWorkAvoidAll();
                xFDdulyseriousillnessAll1 = new XFDdulyseriousillnessAll();
                xFDCriminalAll1 = new XFDCriminalAll();
                xFDulyCriminalResultAll = new XFDulyCriminalResultAll();
                xFDulyLoseTrustAll = new XFDulyLoseTrustAll();
                xFDulySocialAccountAll = new XFDulySocialAccountAll();
                xFDulyNoMatterAll = new XFDulyNoMatterAll();
                xFDulyMediaInterViewAll = new XFDulyMediaInterViewAll();
                titleOverdue = new TitleBasic("逾期说明");
                xFDOverdue = new XFDOverdue();
            }
        }


        // Settings for the report panel itself, applied after all sections exist.
        setAutoscrolls(true);
        setBackground(Color.white);
        // VerticalLayout stacks children top to bottom in add order, so the add sequence below is
        // the on-screen order.
        setLayout(new VerticalLayout());

        //======== inputRemind ========
        {
            inputRemind.setName("inputRemind");
            // A missing key makes getString throw MissingResourceException.
            inputRemind.setText(bundle.getString("dulyRemind.dulyRemindlabel.text"));
        }
        add(inputRemind);

        //======== titleBasic ========
        {
            titleBasic.setName("titleBasic");
        }
        add(titleBasic);
        // The add order differs from the order of the construction groups. The instigate and
        // first-matter sections are built in the first group but placed near the end.
        add(xFDulybasicinfoAll);
        add(xFDulySpouseAll);
        add(xFDmarriageAll);
        add(xFDFamilyChangeAll);
        add(xFDulyIntermarryFsAll1);
        add(xFDulyIntermarryHmtAll1);
        add(xFDAbroadnoAll1);
        add(xFDAbroadAll1);
        add(xFDPassportnoAll1);
        add(xFDPassportAll1);
        add(xFDEmigrateAll1);
        add(xFDStationedbroadAll1);
        add(xFDdulyEmployDetailAll1);
        add(xFDDulybusinessAll1);
        add(xFDDulyagencybusinessAll1);
        add(xFDDulystockbusinessAll1);
        add(xFDdulyWorkAvoidAll1);
        add(xFDdulyseriousillnessAll1);
        add(xFDCriminalAll1);
        add(xFDulyCriminalResultAll);
        add(xFDulyLoseTrustAll);
        add(xFDulySocialAccountAll);
        add(xFDulyNoMatterAll);
        add(xFDulyMediaInterViewAll);
        add(xFDulyHonorAll);
        add(xFDulyInvitationAll);

        // These come after the invitation section, closing the run of sections before the buttons.
        add(xFDulyInstigateAll);
        add(xFDulyFirstMatterAll);

        // Button panels sit below the sections. The overdue title and panel come last, so
        // jumpOverdue targets the bottom of the stack.
        add(buttonPanel1);
        add(buttonPanel2);
        add(titleOverdue);
        add(xFDOverdue);
    }

    /**
     * Creates the button panel with id "2" before the one with id "1". Both exist before any
     * section, and the catalogue later needs both.
     */
    private void createUIComponents() {
        buttonPanel2 = new ButtonPanelAll("2");
        buttonPanel1 = new ButtonPanelAll("1");
    }

    /** 各个分切面板需要刷新的面板*/
    public static Hashtable<String,Component> refreshPanel = new Hashtable<>();

    /**
     * Fills the static table with 20 keys. The business, agency business and stock business panels
     * are registered under both the short key and the "dulyReport."-prefixed key, so a lookup by
     * either form finds them. Each new instance replaces the shared entries with its own panels.
     */
    public void addRefreshPanel(){
        refreshPanel.put("dulyBasicInfo",this.xFDulybasicinfoAll);
        refreshPanel.put("dulySpouseList",this.xFDulySpouseAll);
        refreshPanel.put("dulyMarriage",this.xFDmarriageAll);
        refreshPanel.put("dulyBusinessList",this.xFDDulybusinessAll1);
        refreshPanel.put("dulyAgencyBusinessList",this.xFDDulyagencybusinessAll1);
        refreshPanel.put("dulyStockBusinessList",this.xFDDulystockbusinessAll1);
        // From here on, keys use the prefixed property path, the same form used in leftPanel2.
        refreshPanel.put("dulyReport.dulyFamilyChangeList",this.xFDFamilyChangeAll);
        refreshPanel.put("dulyReport.dulyIntermarryFsList",this.xFDulyIntermarryFsAll1);
        refreshPanel.put("dulyReport.dulyIntermarryHmtList",this.xFDulyIntermarryHmtAll1);
        refreshPanel.put("dulyReport.dulyEmigrateList",this.xFDEmigrateAll1);
        refreshPanel.put("dulyReport.dulyStationedAbroadList",this.xFDStationedbroadAll1);
        refreshPanel.put("dulyReport.dulyEmployList",this.xFDdulyEmployDetailAll1);
        refreshPanel.put("dulyReport.dulyBusinessList",this.xFDDulybusinessAll1);
        refreshPanel.put("dulyReport.dulyAgencyBusinessList",this.xFDDulyagencybusinessAll1);
        refreshPanel.put("dulyReport.dulyStockBusinessList",this.xFDDulystockbusinessAll1);
        refreshPanel.put("dulyReport.dulyCriminalList",this.xFDCriminalAll1);
        refreshPanel.put("dulyReport.dulyLoseTrustList",this.xFDulyLoseTrustAll);
        refreshPanel.put("dulyReport.dulyNoMatterList",this.xFDulyNoMatterAll);
        refreshPanel.put("dulyReport.dulyInstigateList",this.xFDulyInstigateAll);
        refreshPanel.put("dulyReport.dulyFirstMatterList",this.xFDulyFirstMatterAll);
    }

    /**
     * Registers 26 sections with the report catalogue. Basic info and spouse are the only sections
     * not registered, and they stay visible. Each registered section is hidden first and attached
     * to one of the button panels.
     */
    private void initCatalogue() {
        CatalogueContext context = CatalogueContextFactory.getdulyReportCatalogue();
        //注册目录树路径
        xFDmarriageAll.setVisible(false);
        // Catalogue keys are bare property names without the "dulyReport." prefix. Each section is
        // hidden on the line just before it is registered.
        context.initReportCatalogue("dulyMarriage",xFDmarriageAll,buttonPanel1.getButtonPanel());
        xFDFamilyChangeAll.setVisible(false);
        context.initReportCatalogue("dulyFamilyChangeList",xFDFamilyChangeAll,buttonPanel1.getButtonPanel());
        xFDulyIntermarryFsAll1.setVisible(false);
        context.initReportCatalogue("dulyIntermarryFsList",xFDulyIntermarryFsAll1,buttonPanel1.getButtonPanel());
        xFDulyIntermarryHmtAll1.setVisible(false);
        context.initReportCatalogue("dulyIntermarryHmtList",xFDulyIntermarryHmtAll1,buttonPanel1.getButtonPanel());
        xFDAbroadnoAll1.setVisible(false);
        context.initReportCatalogue("dulyAbroadNoList",xFDAbroadnoAll1,buttonPanel1.getButtonPanel());
        xFDAbroadAll1.setVisible(false);
        context.initReportCatalogue("dulyAbroadList",xFDAbroadAll1,buttonPanel1.getButtonPanel());
        xFDPassportnoAll1.setVisible(false);
        context.initReportCatalogue("dulyPassportNoList",xFDPassportnoAll1,buttonPanel1.getButtonPanel());
        xFDPassportAll1.setVisible(false);
        context.initReportCatalogue("dulyPassportList",xFDPassportAll1,buttonPanel1.getButtonPanel());
        xFDEmigrateAll1.setVisible(false);
        context.initReportCatalogue("dulyEmigrateList",xFDEmigrateAll1,buttonPanel1.getButtonPanel());
        xFDStationedbroadAll1.setVisible(false);
        context.initReportCatalogue("dulyStationedAbroadList",xFDStationedbroadAll1,buttonPanel1.getButtonPanel());
        xFDdulyEmployDetailAll1.setVisible(false);
        context.initReportCatalogue("dulyEmployList",xFDdulyEmployDetailAll1,buttonPanel1.getButtonPanel());
        xFDDulybusinessAll1.setVisible(false);
        context.initReportCatalogue("dulyBusinessList",xFDDulybusinessAll1,buttonPanel1.getButtonPanel());
        xFDDulyagencybusinessAll1.setVisible(false);
        context.initReportCatalogue("dulyAgencyBusinessList",xFDDulyagencybusinessAll1,buttonPanel1.getButtonPanel());
        xFDDulystockbusinessAll1.setVisible(false);
        context.initReportCatalogue("dulyStockBusinessList",xFDDulystockbusinessAll1,buttonPanel1.getButtonPanel());
        xFDdulyWorkAvoidAll1.setVisible(false);
        context.initReportCatalogue("dulyWorkAvoidList",xFDdulyWorkAvoidAll1,buttonPanel1.getButtonPanel());
        xFDdulyseriousillnessAll1.setVisible(false);
        context.initReportCatalogue("dulySeriousIllnessList",xFDdulyseriousillnessAll1,buttonPanel1.getButtonPanel());
        xFDCriminalAll1.setVisible(false);
        context.initReportCatalogue("dulyCriminalList",xFDCriminalAll1,buttonPanel1.getButtonPanel());
        xFDulyCriminalResultAll.setVisible(false);
        context.initReportCatalogue("dulyCriminalResultList",xFDulyCriminalResultAll,buttonPanel1.getButtonPanel());
        xFDulyLoseTrustAll.setVisible(false);
        context.initReportCatalogue("dulyLoseTrustList",xFDulyLoseTrustAll,buttonPanel1.getButtonPanel());
        xFDulySocialAccountAll.setVisible(false);
        context.initReportCatalogue("dulySocialAccountList",xFDulySocialAccountAll,buttonPanel1.getButtonPanel());
        xFDulyNoMatterAll.setVisible(false);
        context.initReportCatalogue("dulyNoMatterList",xFDulyNoMatterAll,buttonPanel1.getButtonPanel());
        xFDulyMediaInterViewAll.setVisible(false);
        // The last five sections (media interview, honor, invitation, instigate, first matter) are
        // attached to buttonPanel2 instead of buttonPanel1.
        context.initReportCatalogue("dulyMediaInterviewList",xFDulyMediaInterViewAll,buttonPanel2.getButtonPanel());
        xFDulyHonorAll.setVisible(false);
        context.initReportCatalogue("dulyHonorList",xFDulyHonorAll,buttonPanel2.getButtonPanel());
        xFDulyInvitationAll.setVisible(false);
        context.initReportCatalogue("dulyInvitationList",xFDulyInvitationAll,buttonPanel2.getButtonPanel());
        xFDulyInstigateAll.setVisible(false);
        context.initReportCatalogue("dulyInstigateList",xFDulyInstigateAll,buttonPanel2.getButtonPanel());
        xFDulyFirstMatterAll.setVisible(false);
        context.initReportCatalogue("dulyFirstMatterList",xFDulyFirstMatterAll,buttonPanel2.getButtonPanel());
    }

    /**
     * 初始化按钮配置显示
     */
    private void initButtonPanel() {
        // Uses the same factory call as initCatalogue, and the constructor calls this method right
        // after initCatalogue.
        CatalogueContext context = CatalogueContextFactory.getdulyReportCatalogue();
        Set<Map.Entry<String, JComponent>> entries = context.getComponentMap().entrySet();
        Iterator<Map.Entry<String, JComponent>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            JComponent next = iterator.next().getValue();
            // Entries that are not DulyButton are skipped. Each DulyButton sets up its own initial
            // display.
            if(next instanceof DulyButton){
                DulyButton next1 = (DulyButton)next;
                next1.initShowCompment();
            }
        }
    }

    /**
     * Checks only the direct children of this panel. Each child that implements XFaroundAble and
     * whose enabled panel is an XFaround gets its title sub bound to the child's data property,
     * with "dulyInput". For example, a child with property "dulyReport.dulyCriminalList" gets
     * setPropertie("dulyReport.dulyCriminalList", "dulyInput").
     */
    public void addDelMatterListenter(){
        Component[] components = this.getComponents();
        for (Component c : components){
            if(c instanceof XFaroundAble){
                JPanel enabledPanel = ((XFaroundAble)c).getEnabledPanel();
                if(enabledPanel instanceof XFaround){
                    XFaround xf = (XFaround)enabledPanel;
                    String dataProperty = ((XFaroundAble) c).getDataProperty();
                    // The two empty branches exclude basic info and spouse. Only the other
                    // properties reach setPropertie.
                    if("dulyReport.dulyBasicInfo".equals(dataProperty)){}else if("dulyReport.dulySpouseList".equals(dataProperty)){}
                    else xf.getTitleSub().setPropertie(dataProperty,"dulyInput");
                }
            }
        }
    }

    /**
     * Scrolls the report so the top of the overdue section lines up with the top of the viewport,
     * whether it is currently below or above the visible area.
     */
    public void jumpOverdue(){
        Toolkit kit = Toolkit.getDefaultToolkit();
        //获取显示器屏幕的大小
        Dimension screenSize = kit.getScreenSize();
        double height = screenSize.getHeight();

        // The bounds are in this panel's coordinates, which the comparison treats as the same
        // scale as the scroll bar value.
        Rectangle bounds = xFDOverdue.getBounds();
        JScrollPane scrollPane = JFrameApplicationContext.getScrollPane();
        int value = scrollPane.getVerticalScrollBar().getValue();
        // Section below the current view top: a rectangle at least as tall as the viewport makes
        // Swing align its top with the viewport top. For example, y=5000 with value=1200 and a
        // 1080-pixel screen height scrolls down to 5000.
        if(bounds.y>value){
            //滚动条需要
            bounds.height = (int)height;
            this.scrollRectToVisible(bounds);
        }else {
            // Section at or above the view top: a zero-height rectangle above the view makes Swing
            // scroll up just far enough to put y at the top. For example, y=300 with value=1200
            // scrolls back to 300.
            bounds.height = 0;
            this.scrollRectToVisible(bounds);
        }
    }

    /**
     * Single-threaded builder for the same layout. Unlike the threaded builder, it also creates
     * and adds firstReportTitleBasic as a heading between the no-matter section and the media
     * interview section.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        createUIComponents();

        inputRemind = new InputRemind();
        titleBasic = new TitleBasic("报告人基本情况");
        xFDulybasicinfoAll = new XFDulybasicinfoAll();
        xFDulySpouseAll = new XFDulySpouseAll();
        xFDmarriageAll = new XFDmarriageAll();
        xFDFamilyChangeAll = new XFDFamilyChangeAll();
        xFDulyIntermarryFsAll1 = new XFDulyIntermarryFsAll();
        xFDulyIntermarryHmtAll1 = new XFDulyIntermarryHmtAll();
        xFDAbroadnoAll1 = new XFDAbroadnoAll();
        xFDAbroadAll1 = new XFDAbroadAll();
        xFDPassportnoAll1 = new XFDPassportnoAll();
        xFDPassportAll1 = new XFDPassportAll();
        xFDEmigrateAll1 = new XFDEmigrateAll();
        xFDStationedbroadAll1 = new XFDStationedbroadAll();
        xFDdulyEmployDetailAll1 = new XFDdulyEmployDetailAll();
        xFDDulybusinessAll1 = new XFDDulybusinessAll();
        xFDDulyagencybusinessAll1 = new XFDDulyagencybusinessAll();
        xFDDulystockbusinessAll1 = new XFDDulystockbusinessAll();
        xFDdulyWorkAvoidAll1 = new XFDdulyWorkAvoidAll();
        xFDdulyseriousillnessAll1 = new XFDdulyseriousillnessAll();
        xFDCriminalAll1 = new XFDCriminalAll();
        xFDulyCriminalResultAll = new XFDulyCriminalResultAll();
        xFDulyLoseTrustAll = new XFDulyLoseTrustAll();
        xFDulySocialAccountAll = new XFDulySocialAccountAll();
        xFDulyNoMatterAll = new XFDulyNoMatterAll();
        //=============通知第2条相关事项（第一时间报告事项）============
        firstReportTitleBasic = new TitleBasic("《通知》第二条所列事项（第一时间报告事项）");
        xFDulyMediaInterViewAll = new XFDulyMediaInterViewAll();
        xFDulyHonorAll = new XFDulyHonorAll();
        xFDulyInvitationAll = new XFDulyInvitationAll();
        xFDulyInstigateAll = new XFDulyInstigateAll();
        xFDulyFirstMatterAll = new XFDulyFirstMatterAll();
        titleOverdue = new TitleBasic("逾期说明");
        xFDOverdue = new XFDOverdue();

        //======== this ========
        setAutoscrolls(true);
        setBackground(Color.white);
        setLayout(new VerticalLayout());

        //======== inputRemind ========
        {
            inputRemind.setName("inputRemind");
            // Here the bundle is loaded inside the block, only for the reminder text.
            ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.title");
            inputRemind.setText(bundle.getString("dulyRemind.dulyRemindlabel.text"));
        }
        add(inputRemind);

        //======== titleBasic ========
        {
            titleBasic.setName("titleBasic");
        }
        add(titleBasic);


        add(xFDulybasicinfoAll);
        add(xFDulySpouseAll);
        add(xFDmarriageAll);
        add(xFDFamilyChangeAll);
        add(xFDulyIntermarryFsAll1);
        add(xFDulyIntermarryHmtAll1);
        add(xFDAbroadnoAll1);
        add(xFDAbroadAll1);
        add(xFDPassportnoAll1);
        add(xFDPassportAll1);
        add(xFDEmigrateAll1);
        add(xFDStationedbroadAll1);
        add(xFDdulyEmployDetailAll1);
        add(xFDDulybusinessAll1);
        add(xFDDulyagencybusinessAll1);
        add(xFDDulystockbusinessAll1);
        add(xFDdulyWorkAvoidAll1);
        add(xFDdulyseriousillnessAll1);
        add(xFDCriminalAll1);
        add(xFDulyCriminalResultAll);
        add(xFDulyLoseTrustAll);
        add(xFDulySocialAccountAll);
        add(xFDulyNoMatterAll);
        // The heading goes directly above the five sections that the catalogue attaches to
        // buttonPanel2.
        add(firstReportTitleBasic);
        add(xFDulyMediaInterViewAll);
        add(xFDulyHonorAll);
        add(xFDulyInvitationAll);

        add(xFDulyInstigateAll);
        add(xFDulyFirstMatterAll);

        // The same tail as in the threaded builder: the two button panels, then the overdue title
        // and panel at the bottom.
        add(buttonPanel1);
        add(buttonPanel2);
        add(titleOverdue);
        add(xFDOverdue);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
}
