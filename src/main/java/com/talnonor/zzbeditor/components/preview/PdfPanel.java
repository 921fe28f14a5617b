/*
 * Shows a PDF report as rendered page images in a zoomable scroll pane, with a column of action
 * buttons on the right that depends on the current mode. setInitType uses the InitType and
 * sourceType to decide which buttons are visible and how panel1's rows collapse. initData(String)
 * renders a file into largeCanvas1 and records pdfFilePath, which printing, exporting and the
 * last-year comparison read later. The notice, edit, check, back and home actions each leave the
 * same way: they add another panel to the shared frame from JFrameApplicationContext, remove this
 * panel class and revalidate. setSourceType must run before setInitType for the layout to match
 * the source.
 */
package com.talnonor.zzbeditor.components.preview;

import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.components.common.drawer.pojo.CatalogueStr;
import com.talnonor.zzbeditor.components.common.navigation.NavigationPanel;
import com.talnonor.zzbeditor.components.common.showDialog.ProgressBarTodo;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.duly.DulyReportScroll;
import com.talnonor.zzbeditor.components.guide.CallExportDialog;
import com.talnonor.zzbeditor.components.guide.CheckDialog;
import com.talnonor.zzbeditor.components.guide.ConfirmDateDialog;
import com.talnonor.zzbeditor.components.guide.FileReportListPanel;
import com.talnonor.zzbeditor.components.guide.HomePanel;
import com.talnonor.zzbeditor.components.guide.MyUnitUtils;
import com.talnonor.zzbeditor.components.guide.ReadingAndSigningListPanel;
import com.talnonor.zzbeditor.components.guide.ReportNotice;
import com.talnonor.zzbeditor.components.guide.SupplyReportNotice;
import com.talnonor.zzbeditor.components.guide.TimeReportNotice;
import com.talnonor.zzbeditor.components.input.InputReportScroll;
import com.talnonor.zzbeditor.components.supply.SupplyReportScroll;
import com.talnonor.zzbeditor.controller.duly.DulyExportController;
import com.talnonor.zzbeditor.controller.input.InputExportController;
import com.talnonor.zzbeditor.controller.preview.PrintController;
import com.talnonor.zzbeditor.controller.supply.SupplyExportController;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAgencyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBasicInfo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStockBusiness;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.entity.input.archived.InputArchivedPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.entity.login.IUnitListDto;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.entity.preview.ConfirmPojo;
import com.talnonor.zzbeditor.listener.guide.DataCallback;
import com.talnonor.zzbeditor.listener.input.business.BusinessCheck;
import com.talnonor.zzbeditor.utils.ArchivedUtils;
import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.PreviewPathUtils;
import com.talnonor.zzbeditor.utils.TaskUtil;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.talnonor.zzbeditor.utils.UpdateDulyUtils;
import com.talnonor.zzbeditor.utils.UpdateSupplyUtils;
import com.talnonor.zzbeditor.utils.UpdateUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;
import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * The panel is a BorderLayout: the back link is at the top, the home button is on the left, the
 * page-image scroll pane is in the centre, and the zoom icons with the action buttons are on the
 * right.
 */
public class PdfPanel extends JPanel {

    /**
     * Confirmation data that checkSign hands to ConfirmDateDialog. It stays null until
     * setInputArchivedPojo is called, and checkSign passes whatever is held at that moment.
     */
    private ConfirmPojo inputArchivedPojo;

    public void setInputArchivedPojo(ConfirmPojo inputArchivedPojo) {
        this.inputArchivedPojo = inputArchivedPojo;
    }

    private String docTemplate;

    public void setDocTemplate(String docTemplate) {
        this.docTemplate = docTemplate;
    }

    /**
     * Modes that decide which action buttons setInitType shows and which screen the back link in
     * showHome(MouseEvent) returns to.
     */
    public enum InitType{
        Input,
        Year,
        Preview,  //预览
        ReadAndSign, //待阅待签
        Confirm,
        HomeExportPreview,
    }

    public InitType getInitType() {
        return initType;
    }

    /**
     * Besides the mapping noted here, every branch below treats any value other than 0 and 1 as
     * supply. showNotice, showInput and showPreview reset it to 0 after navigating away.
     */
    private int sourceType;//0为Input  1：duly  2：supply

    /**
     * Only stores the value. Button visibility and panel1's row heights are computed in
     * setInitType, so call this first if the layout should follow the source.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    private InitType initType;

    /**
     * Stores the mode and rebuilds the button column for it. Each mode branch sets the visibility
     * of the seven action buttons explicitly, so calling this again fully replaces the previous
     * mode's choices.
     */
    public void setInitType(InitType initType) {
        this.initType = initType;

        // button8 is hidden in every mode. label6 gets a 200-pixel preferred width with 1-pixel
        // height, so column 1 of panel1 stays at least 200 wide even when every button in it is
        // hidden.
        button8.setVisible(false);
        label6.setPreferredSize(new Dimension(200, 1));
        if (initType.equals(InitType.Input)) {
            button5.setVisible(true);
            // In panel1, buttons sit on even rows (button5 row 0, button11 row 2, button6 row 4,
            // button7 row 6, button10 row 8, button12 row 10, button9 row 12) and odd rows are
            // 10-pixel gaps. For source 0, row 2 keeps 50 pixels for the compare button. Otherwise
            // rows 1 and 2 become 0, so the hidden button11 and its gap take no space. Row 12
            // shrinks from 50 to 40 in both layouts.
            if (sourceType==0){
                button11.setVisible(true);
                ((GridBagLayout) panel1.getLayout()).rowHeights = new int[]{50, 10, 50, 10, 50, 10, 50, 10, 50, 10, 50, 10, 40, 0, 26, 0, 0};
            }else {
                button11.setVisible(false);
                ((GridBagLayout) panel1.getLayout()).rowHeights = new int[]{50, 0, 0, 10, 50, 10, 50, 10, 50, 10, 50, 10, 40, 0, 26, 0, 0};
            }
            button6.setVisible(true);
            button7.setVisible(true);
            button9.setVisible(false);
            button10.setVisible(true);
            // The export button appears only when the configuration enables export preview.
            button12.setVisible(ConfigUtils.hasExportPreview()); //配置文件属性隐藏
        } else if (initType.equals(InitType.Year)) {
            // Year mode shows the same buttons and row layout as Input mode.
            button5.setVisible(true);
            if (sourceType==0){
                button11.setVisible(true);
                ((GridBagLayout) panel1.getLayout()).rowHeights = new int[]{50, 10, 50, 10, 50, 10, 50, 10, 50, 10, 50, 10, 40, 0, 26, 0, 0};
            }else {
                button11.setVisible(false);
                ((GridBagLayout) panel1.getLayout()).rowHeights = new int[]{50, 0, 0, 10, 50, 10, 50, 10, 50, 10, 50, 10, 40, 0, 26, 0, 0};
            }
            button6.setVisible(true);
            button7.setVisible(true);
            button9.setVisible(false);
            button10.setVisible(true);
            button12.setVisible(ConfigUtils.hasExportPreview()); //配置文件属性隐藏
        } else if (initType.equals(InitType.Preview)) {
            // Preview keeps only the last-year comparison button, and only for source 0. Editing,
            // checking, printing and exporting are all hidden.
            button5.setVisible(false);
            if (sourceType==0){
                button11.setVisible(true);
                ((GridBagLayout) panel1.getLayout()).rowHeights = new int[]{50, 10, 50, 10, 50, 10, 50, 10, 50, 10, 50, 10, 40, 0, 26, 0, 0};
            }else {
                button11.setVisible(false);
                ((GridBagLayout) panel1.getLayout()).rowHeights = new int[]{50, 0, 0, 10, 50, 10, 50, 10, 50, 10, 50, 10, 40, 0, 26, 0, 0};
            }
            button6.setVisible(false);
            button7.setVisible(false);
            button9.setVisible(false);
            button10.setVisible(false);
            button12.setVisible(false);
        } else if (initType.equals(InitType.ReadAndSign)) {
            // Read-and-sign shows only the sign confirmation button. This branch and the two below
            // leave panel1's row heights as they were last set.
            button5.setVisible(false);
            button11.setVisible(false);
            button6.setVisible(false);
            button7.setVisible(false);
            button9.setVisible(true);
            button10.setVisible(false);
            button12.setVisible(false);
        } else if (initType.equals(InitType.Confirm)) {
            // Confirm mode hides every action button, leaving only the preview and the back link.
            button5.setVisible(false);
            button11.setVisible(false);
            button6.setVisible(false);
            button7.setVisible(false);
            button9.setVisible(false);
            button10.setVisible(false);
            button12.setVisible(false);
        }else if (initType.equals(InitType.HomeExportPreview)){
            // The home export preview offers printing, plus exporting when the configuration
            // allows it.
            button5.setVisible(false);
            button11.setVisible(false);
            button6.setVisible(false);
            button7.setVisible(false);
            button9.setVisible(false);
            button10.setVisible(true);
            button12.setVisible(ConfigUtils.hasExportPreview()); //配置文件属性隐藏
        }
    }

    /**
     * The order matters. initButton creates the button objects that initComponents configures and
     * places, initUI needs scrollPane1 and panel1 from initComponents, and setInitType runs last
     * because it toggles those buttons. sourceType is still 0 at this point, so the input layout
     * of panel1 is used until setInitType is called again.
     */
    public PdfPanel(InitType initType) {
        initButton();
        initComponents();
        initUI();
        setInitType(initType);
    }

    /**
     * Creates the seven action buttons before initComponents runs, because initComponents sets
     * their text and listeners rather than creating them. button5 and button11 are white with dark
     * text, button6 is white with blue text, and the rest are filled blue with white text.
     */
    private void initButton() {
        Color colorTextBlack = new Color(85, 85, 85);
        Color colorBorderBlue = new Color(75, 140, 238);
        Color colorBlue = new Color(32, 130, 237);
        button5 = new JButton();
        button5.setBorder(new RoundBorder(Color.black));
        button11 = new JButton();
        button11.setBorder(new RoundBorder(Color.black));
        button6 = new JButton();
        button6.setBorder(new RoundBorder(colorBorderBlue));
        button7 = new PreViewButton();
        button8 = new PreViewButton();
        button9 = new PreViewButton();
        button10 = new PreViewButton();
        button12 = new PreViewButton();

        // The font and white colour come from look-and-feel keys in UIManager, so every button
        // shares whatever those entries hold.
        Font font = UIManager.getFont("fontHeiTiPlain23");
        Color colorWhite = (Color) UIManager.get("XFWhite.Color");
        button5.setBackground(colorWhite);
        button5.setForeground(colorTextBlack);
        button5.setFont(font);
        button11.setBackground(colorWhite);
        button11.setForeground(colorTextBlack);
        button11.setFont(font);

        button6.setBackground(colorWhite);
        button6.setForeground(colorBlue);
        button6.setFont(font);

        button7.setBackground(colorBlue);
        button7.setForeground(colorWhite);
        button7.setFont(font);

        button8.setBackground(colorBlue);
        button8.setForeground(colorWhite);
        button8.setFont(font);

        button9.setBackground(colorBlue);
        button9.setForeground(colorWhite);
        button9.setFont(font);

        button10.setBackground(colorBlue);
        button10.setForeground(colorWhite);
        button10.setFont(font);

        button12.setBackground(colorBlue);
        button12.setForeground(colorWhite);
        button12.setFont(font);


    }

    private void initUI() {
        // Both scrollbars are always visible. resetPanel reapplies the same policies after the
        // content changes.
        scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        // A 30-pixel step, used by the scrollbar and by the arrow-key handler below.
        scrollPane1.getVerticalScrollBar().setUnitIncrement(30);
        label3.setFont(UIManager.getFont("fontHeiTiPlain20"));

        // The arrow keys are handled on the shared application frame rather than on this panel, so
        // the frame is made focusable here to receive them.
        JFrameApplicationContext.getjFrame().setFocusable(true);
        JFrameApplicationContext.getjFrame().addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Down scrolls by one unit increment and Up by minus one. Any other key leaves
                // incr at 0 and the scrollbar untouched.
                JScrollBar scrollBar = scrollPane1.getVerticalScrollBar();
                int incr = 0;
                if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    incr = scrollBar.getUnitIncrement();
                } else if (e.getKeyCode() == KeyEvent.VK_UP) {
                    incr = -scrollBar.getUnitIncrement();
                }
                if (incr != 0) {
                    // JScrollBar.setValue clamps to its range, so holding a key at either end does
                    // not overrun.
                    scrollBar.setValue(scrollBar.getValue() + incr);
                }
            }
        });
        // invokeLater defers the focus request until queued events have been handled, so the frame
        // asks for focus after the current construction work finishes.
        SwingUtilities.invokeLater(() ->
                JFrameApplicationContext.getjFrame().requestFocusInWindow()
        );

        Dimension d = this.getSize();
        int i = 0;
        // panel1 has not been laid out yet, so getHeight returns 0 and i is the full screen
        // height. For a 1080-pixel screen, panel7 becomes 1080 / 3 - 120 = 240 pixels tall, which
        // pushes the zoom icons down the right column.
        i = (int) (Toolkit.getDefaultToolkit().getScreenSize().getHeight()-panel1.getHeight());
        panel7.setPreferredSize(new Dimension(d.width,i/3-120));
    }

    /**
     * Renders every page of the PDF to an image and puts the result in the scroll pane as the new
     * largeCanvas1.
     */
    public void initData(String pdfFilePath) {
        // The path is stored before the blank check, so a blank argument clears the remembered
        // path but leaves the old images on screen.
        this.pdfFilePath = pdfFilePath;
        if (StringUtils.isBlank(pdfFilePath)) {
            return;
        }
        // The start time is used only to log how long rendering took.
        long l = System.currentTimeMillis();
        // A null result means the pages could not be rendered. The user is warned and the previous
        // canvas, if any, stays in the viewport.
        List<BufferedImage> image = PdfToImg.fileToImges(pdfFilePath);
        if (image!=null){
            Console.error("createImage:" + (System.currentTimeMillis()-l));
            largeCanvas1 = ImagePreviewExample.getAutoAdjustIconDemo(image);
            // A new listener is attached to each freshly built canvas, so zooming and scrolling
            // work on whichever canvas is current.
            largeCanvas1.addMouseWheelListener(new MouseWheelListener() {
                @Override
                public void mouseWheelMoved(MouseWheelEvent e) {
                    // 按住Ctrl滚动滚轮时缩放，否则交给滚动面板滚动
                    if ((e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0) {
                        // A positive rotation (wheel turned toward the user) shrinks the pages.
                        // Zero or negative enlarges them.
                        int rotation = e.getWheelRotation();
                        if (rotation>0) {
                            narrow(e);
                        } else {
                            enlarge(e);
                        }
                    }else {
                        // Once the canvas has its own wheel listener, Swing no longer passes wheel
                        // events up to the scroll pane. Re-sourcing and re-dispatching the event
                        // restores normal scrolling when Ctrl is not held.
                        e.setSource(scrollPane1);
                        scrollPane1.dispatchEvent(e);
                    }
                }
            });
            // A JViewport holds a single view, so adding the new canvas makes it the displayed
            // view in place of the previous one.
            scrollPane1.getViewport().remove(largeCanvas1);
            scrollPane1.getViewport().add(largeCanvas1);
            largeCanvas1.updateUI();
        }else {
            TipsUtil.warningYellowOption("提示", "预览表页数过多，无法进行预览");
        }
        // Reapplies the scrollbar policies and relayouts this panel so the new canvas size takes
        // effect.
        resetPanel();
        updateUI();
        // Only a hint to the JVM; page images can be large, and this asks for them to be reclaimed
        // after the swap.
        System.gc();
    }

    /**
     * Refreshes the current canvas without re-rendering. It does nothing when no path is stored.
     */
    public void initData(){
        if (StringUtils.isBlank(pdfFilePath)) {
            return;
        }
        largeCanvas1.updateUI();
    }

    /**
     * Releases the rendered pages before leaving the screen. The path is cleared only when a
     * canvas exists, so with largeCanvas1 already null, pdfFilePath keeps its value.
     */
    public void clearData() {
        if (largeCanvas1!=null) {
            largeCanvas1.removeAll();
            pdfFilePath = null;
            largeCanvas1=null;
        }
        System.gc();
    }

    /**
     * Path of the PDF being shown. It is set by initData, cleared by clearData, and read by
     * printing, exporting and the last-year comparison.
     */
    private String pdfFilePath = null;

    private void createUIComponents() {
    }

    /**
     * Called after zooming and loading, because changing the canvas size is followed by a relayout
     * of the scroll pane.
     */
    private void resetPanel() {
        scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    }

    /**
     * Opens the filling-notice screen that matches the source: 0 uses the report notice, 1 the
     * timely-report notice, and anything else the supply notice. Each branch passes the same value
     * 2 to setDifferentSource.
     */
    private void showNotice(ActionEvent e) {
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        if (sourceType==0){
            ReportNotice reportNotice = JFrameApplicationContext.getReportNotice();
            reportNotice.setDifferentSource(2);
            // The new panel is added before this panel class is removed and then recorded as
            // current, so the frame always has a content panel during the swap.
            jFrame.getContentPane().add(reportNotice);
            JFrameApplicationContext.removePanel(PdfPanel.class);
            JFrameApplicationContext.setCurrentPanel(reportNotice);
        }else if (sourceType==1){
            TimeReportNotice timeReportNotice = JFrameApplicationContext.getTimeReportNotice();
            timeReportNotice.setDifferentSource(2);
            jFrame.getContentPane().add(timeReportNotice);
            JFrameApplicationContext.removePanel(PdfPanel.class);
            JFrameApplicationContext.setCurrentPanel(timeReportNotice);
        }else {
            SupplyReportNotice supplyReportNotice = JFrameApplicationContext.getSupplyReportNotice();
            supplyReportNotice.setDifferentSource(2);
            jFrame.getContentPane().add(supplyReportNotice);
            JFrameApplicationContext.removePanel(PdfPanel.class);
            JFrameApplicationContext.setCurrentPanel(supplyReportNotice);
        }
        // Changing the content pane's children needs revalidate to lay out again and repaint to
        // redraw.
        jFrame.revalidate();
        jFrame.repaint();
        sourceType=0;
    }

    /**
     * Returns to the editing screen for the current source and calls showFixed on the report
     * before it is shown. Unlike showNotice, it first releases the rendered pages with clearData.
     */
    private void showInput(ActionEvent e) {
        clearData();
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        if (sourceType==0){
            InputReportScroll inputReport = JFrameApplicationContext.getInputReport();
            inputReport.getInputReport().showFixed();
            jFrame.getContentPane().add(inputReport);
            JFrameApplicationContext.removePanel(PdfPanel.class);
            JFrameApplicationContext.setCurrentPanel(inputReport);
        }else if (sourceType==1){
            DulyReportScroll dulyReport = JFrameApplicationContext.getTimeReport();
            dulyReport.getDulyReport().showFixed();
            jFrame.getContentPane().add(dulyReport);
            JFrameApplicationContext.removePanel(PdfPanel.class);
            JFrameApplicationContext.setCurrentPanel(dulyReport);
        }else {
            SupplyReportScroll supplyReport = JFrameApplicationContext.getSupplyReport();
            supplyReport.getSupplyReport().showFixed();
            jFrame.getContentPane().add(supplyReport);
            JFrameApplicationContext.removePanel(PdfPanel.class);
            JFrameApplicationContext.setCurrentPanel(supplyReport);
        }
        jFrame.revalidate();
        jFrame.repaint();
        sourceType=0;
    }

    /**
     * Validates the report for the current source, then marks it checked and goes home. Any early
     * return below leaves the check and export states unchanged and stays on this screen.
     */
    private void checkPass(ActionEvent e) {
        List<IUnitListDto> unitList = IUnitPojo.getInstance().getUnitList();
        List<String> list = new ArrayList<>();
        for (IUnitListDto dto : unitList) {
            list.add(dto.getId());
        }
        // Each flag records whether one business section has a filled row without its standard
        // affirmation. All three stay false when neither the job level nor the rank is in
        // BusinessCheck's lists.
        boolean res1 = false;
        boolean res2 = false;
        boolean res3 = false;
        // Labels of the flagged sections, collected for the confirmation prompt.
        List<String> matterStr = new ArrayList<>();

        CatalogueStr catalogueStr;
        if (sourceType == 0) {
            InputReportPojo instance = InputReportPojo.getInstance();
            IBasicinfoPojo basicinfo = instance.getBasicinfo();
            //职务层次或职级在校验范围内时，检查规范认定是否未勾选
            if (BusinessCheck.upTingJoblevelList().contains(basicinfo.getA0501B()) || BusinessCheck.upTingRankList().contains(basicinfo.getRank())) {
                List<IBusinessPojo> businessList = instance.getBusinessList();
                List<IAgencyBusinessPojo> agencyBusinessList = instance.getAgencyBusinessList();
                List<IStockBusinessPojo> stockBusinessList = instance.getStockBusinessList();
                // A business row counts when A3601 is filled but StandardAffirm is blank. For
                // example, two rows where only the second has A3601 "x" and an empty affirmation
                // make res1 true. Rows with a blank A3601 are ignored.
                res1 = businessList.stream().anyMatch(tt -> StringUtils.isNotBlank(tt.getA3601()) && StringUtils.isBlank(tt.getStandardAffirm()));
                res2 = agencyBusinessList.stream().anyMatch(tt -> StringUtils.isNotBlank(tt.getName()) && StringUtils.isBlank(tt.getStandardAffirm()));
                // A stock row counts if either its stock part or its manager part has a name
                // without the matching affirmation.
                res3 = stockBusinessList.stream().anyMatch(tt -> (StringUtils.isNotBlank(tt.getStockName()) && StringUtils.isBlank(tt.getStockStandardAffirm())) || (StringUtils.isNotBlank(tt.getManagerName()) && StringUtils.isBlank(tt.getManagerStandardAffirm())));
            }
            String workUnitId = basicinfo.getWorkUnitId();
            // A work unit equal to the discarded marker stops the check here with a message.
            // Because this test comes after the flags are computed, the flags are simply dropped.
            if (StringUtils.isNotEmpty(workUnitId) && workUnitId.equals(MyUnitUtils.discardUnitId)) {
                ShowOptionPanel.showBlueC("集中报告所选单位不在当前单位列表中，请检查单位信息。", "提示");
                return;
            }
            // Annual and supply reports label these sections as items 19, 20 and 21.
            if (res1) {
                matterStr.add("第19项");
            }
            if (res2) {
                matterStr.add("第20项");
            }
            if (res3) {
                matterStr.add("第21项");
            }

            // The catalogue string for the annual report decides below whether the report is
            // complete.
            catalogueStr = SystemDataPojo.getInstance().getYearCatalogueStr();
        } else if (sourceType == 1) {
            DulyReportPojo instance = DulyReportPojo.getInstance();
            DulyBasicInfo dulyBasicInfo = instance.getDulyBasicInfo();
            //职务层次或职级在校验范围内时，检查规范认定是否未勾选
            if (BusinessCheck.upTingJoblevelList().contains(dulyBasicInfo.getA0501B()) || BusinessCheck.upTingRankList().contains(dulyBasicInfo.getRank())) {
                List<DulyBusiness> businessList = instance.getDulyBusinessList();
                List<DulyAgencyBusiness> agencyBusinessList = instance.getDulyAgencyBusinessList();
                List<DulyStockBusiness> stockBusinessList = instance.getDulyStockBusinessList();
                // Timely reports test the row name rather than A3601 to decide whether a business
                // row is filled.
                res1 = businessList.stream().anyMatch(tt -> StringUtils.isNotBlank(tt.getName()) && StringUtils.isBlank(tt.getStandardAffirm()));
                res2 = agencyBusinessList.stream().anyMatch(tt -> StringUtils.isNotBlank(tt.getName()) && StringUtils.isBlank(tt.getStandardAffirm()));
                res3 = stockBusinessList.stream().anyMatch(tt -> (StringUtils.isNotBlank(tt.getStockName()) && StringUtils.isBlank(tt.getStockStandardAffirm())) || (StringUtils.isNotBlank(tt.getManagerName()) && StringUtils.isBlank(tt.getManagerStandardAffirm())));
            }
            String workUnitId = dulyBasicInfo.getWorkUnitId();
            // Timely reports use their own discarded-unit marker.
            if (StringUtils.isNotEmpty(workUnitId) && workUnitId.equals(MyUnitUtils.discardDulyUnitId)) {
                ShowOptionPanel.showBlueC("及时报告所选单位不在当前单位列表中，请检查单位信息。", "提示");
                return;
            }
            // Timely reports label these sections as items 7-1, 7-2 and 7-3.
            if (res1) {
                matterStr.add("第7-1项");
            }
            if (res2) {
                matterStr.add("第7-2项");
            }
            if (res3) {
                matterStr.add("第7-3项");
            }
            catalogueStr = SystemDataPojo.getInstance().getDulyCatalogueStr();
        } else {
            InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
            IBasicinfoPojo basicinfo = instance.getBasicinfo();
            //职务层次或职级在校验范围内时，检查补报项的规范认定是否未勾选
            if (BusinessCheck.upTingJoblevelList().contains(basicinfo.getA0501B()) || BusinessCheck.upTingRankList().contains(basicinfo.getRank())) {
                List<IBusinessPojo> businessList = instance.getBusinessList();
                List<IAgencyBusinessPojo> agencyBusinessList = instance.getAgencyBusinessList();
                List<IStockBusinessPojo> stockBusinessList = instance.getStockBusinessList();
                // Only sections whose number appears in supplyStr are checked, and only rows with
                // a non-blank isSupply are considered. For example, supplyStr "19,21" checks
                // business and stock rows but leaves res2 false. The test is a substring match, so
                // any occurrence of "19" enables the first check.
                if (instance.getSupplyStr().contains("19")) {
                    res1 = businessList.stream().filter(o -> StringUtils.isNotBlank(o.getIsSupply())).anyMatch(tt -> StringUtils.isNotBlank(tt.getA3601()) && StringUtils.isBlank(tt.getStandardAffirm()));
                }
                if (instance.getSupplyStr().contains("20")) {
                    res2 = agencyBusinessList.stream().filter(o -> StringUtils.isNotBlank(o.getIsSupply())).anyMatch(tt -> StringUtils.isNotBlank(tt.getName()) && StringUtils.isBlank(tt.getStandardAffirm()));
                }
                if (instance.getSupplyStr().contains("21")) {
                    res3 = stockBusinessList.stream().filter(o -> StringUtils.isNotBlank(o.getIsSupply())).anyMatch(tt -> (StringUtils.isNotBlank(tt.getStockName()) && StringUtils.isBlank(tt.getStockStandardAffirm())) || (StringUtils.isNotBlank(tt.getManagerName()) && StringUtils.isBlank(tt.getManagerStandardAffirm())));
                }
            }
            String workUnitId = basicinfo.getWorkUnitId();
            // Supply reports use their own discarded-unit marker.
            if (StringUtils.isNotEmpty(workUnitId) && workUnitId.equals(MyUnitUtils.discardSupplyUnitId)) {
                ShowOptionPanel.showBlueC("补填补报所选单位不在当前单位列表中，请检查单位信息。", "提示");
                return;
            }
            if (res1) {
                matterStr.add("第19项");
            }
            if (res2) {
                matterStr.add("第20项");
            }
            if (res3) {
                matterStr.add("第21项");
            }
            // The catalogue string is read from SystemDataPojo for each source in turn: annual,
            // timely or supply.
            catalogueStr = SystemDataPojo.getInstance().getSupplyCatalogueStr();
        }
        // A missing catalogue returns silently, with no message and no state change.
        if (catalogueStr==null){
            return;
        }
        // A blank completion HTML means the report is unfinished. The user is told to keep filling
        // it in, and the check stops.
        if (StringUtils.isBlank(catalogueStr.getComplateHtml())){
            ShowOptionPanel.showBlueC("报告表未完成，请继续填报!","提示");
            return;
        }
        // The flagged labels are joined with the Chinese enumeration comma, so res1 and res3 give
        // "第19项、第21项" in the prompt. Declining the prompt returns before anything is written.
        if (res1 || res2 || res3) {
            String join = StringUtils.join(matterStr, "、");
            if (!TipsUtil.warningYellowHiOption("提示", "当前报告表" + join + "存在经商办企业管理规定认定规范情况未勾选，请确认是否继续校核？")) {
                return;
            }
        }
        // The rendered pages are released before the write-back, since the panel is left
        // immediately afterwards.
        clearData();
        ShowOptionPanel.showGreenD("校核操作完成!", "提示");
        //回写校核数据并更新校核、导出状态
        if (sourceType == 0) {
            // For the annual report, the check state is set to 1 and the export state to 0 on the
            // shared index data before UpdateUtils.check runs.
            InputExportController inputExportController = new InputExportController();
            inputExportController.backDataForCheck();
            SystemDataPojo.getInstance().getIndexdata().setCheckState(1);
            SystemDataPojo.getInstance().getIndexdata().setExportState(0);
            UpdateUtils.check();
        } else if (sourceType == 1) {
            DulyExportController dulyExportController = new DulyExportController();
            dulyExportController.backDataForCheck();
            // Timely-report states are keyed by the report date, so only the entry for this
            // report's date changes.
            SystemDataPojo.getInstance().getIndexdata().setDulyCheckStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(),1);
            SystemDataPojo.getInstance().getIndexdata().setDulyExportStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(),0);
            UpdateDulyUtils.check();
        } else {
            SupplyExportController supplyExportController = new SupplyExportController();
            supplyExportController.backDataForCheck();
            // Supply states are keyed by the supply date in the same way.
            SystemDataPojo.getInstance().getIndexdata().setSupplyCheckStateValue(InputSupplyReportPojo.getInstance().getSupplyDate(),1);
            SystemDataPojo.getInstance().getIndexdata().setSupplyExportStateValue(InputSupplyReportPojo.getInstance().getSupplyDate(),0);
            UpdateSupplyUtils.check();
        }
        // Records this step through TaskUtil under this class and the name "checkPass".
        TaskUtil.writeSystemFile(PdfPanel.class,"checkPass");
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        // All three home sections are refreshed before the home panel is shown, so it reflects the
        // new check state.
        HomePanel homePanel = JFrameApplicationContext.getHomePanel();
        homePanel.refreshYearPanel();
        homePanel.refreshTimePanel();
        homePanel.refreshSupplyPanel();
        jFrame.getContentPane().add(homePanel);
        JFrameApplicationContext.removePanel(PdfPanel.class);
        JFrameApplicationContext.setCurrentPanel(homePanel);
        jFrame.revalidate();
        jFrame.repaint();
    }

    /**
     * Opens the sign-confirmation dialog for the held ConfirmPojo, centred on the screen. On a
     * 1920x1080 screen, the 500x300 dialog lands at (710, 390).
     */
    private void checkSign(ActionEvent e) {
        ConfirmDateDialog confirmDateDialog = new ConfirmDateDialog();
        confirmDateDialog.setSize(500, 300);
        confirmDateDialog.setInputArchivedPojo(inputArchivedPojo);
        confirmDateDialog.setAll(0);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (screenSize.width - confirmDateDialog.getWidth()) / 2;
        int y = (screenSize.height - confirmDateDialog.getHeight()) / 2;
        confirmDateDialog.setLocation(x, y);
        confirmDateDialog.setVisible(true);
    }

    private void showHome(MouseEvent e) {
        // The back link releases the pages first, then chooses its target by mode. If initType
        // matches none of the branches, it only clears.
        clearData();
        if (initType.equals(InitType.Year)||initType.equals(InitType.HomeExportPreview)) {
            showHome();
        }else if (initType.equals(InitType.Input)){
            // Input mode goes back to editing. showInput calls clearData again, which does nothing
            // once the canvas is already gone.
            showInput(null);
        }else if (initType.equals(InitType.Preview)){
            showPreview();
        }else if (initType.equals(InitType.ReadAndSign)||initType.equals(InitType.Confirm)){
            showReadAndSign();
        }
    }

    /**
     * Builds a new read-and-sign list each time and gives it the navigation panel's preferred
     * height.
     */
    private void showReadAndSign() {
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        NavigationPanel navigationPanel = JFrameApplicationContext.getNavigationPanel();
        ReadingAndSigningListPanel listPanel = new ReadingAndSigningListPanel(jFrame, navigationPanel.getPreferredSize().height,true);
        jFrame.getContentPane().add(listPanel);
        JFrameApplicationContext.removePanel(PdfPanel.class);
        JFrameApplicationContext.setCurrentPanel(listPanel);
        jFrame.revalidate();
        jFrame.repaint();
    }

    /**
     * Builds a new file report list with the navigation panel's height and resets sourceType to 0
     * after switching.
     */
    private void showPreview() {
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        NavigationPanel navigationPanel = JFrameApplicationContext.getNavigationPanel();
        FileReportListPanel reportListPanel = new FileReportListPanel(jFrame, navigationPanel.getPreferredSize().height,0);
        jFrame.getContentPane().add(reportListPanel);
        JFrameApplicationContext.removePanel(PdfPanel.class);
        JFrameApplicationContext.setCurrentPanel(reportListPanel);
        jFrame.revalidate();
        jFrame.repaint();
        sourceType=0;
    }

    /**
     * Handler for the left-hand home button. It refreshes the annual, timely and supply sections
     * before showing the home panel.
     */
    private void showHome(ActionEvent e) {
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        HomePanel homePanel = JFrameApplicationContext.getHomePanel();
        homePanel.refreshYearPanel();
        homePanel.refreshTimePanel();
        homePanel.refreshSupplyPanel();
        jFrame.getContentPane().add(homePanel);
        JFrameApplicationContext.removePanel(PdfPanel.class);
        JFrameApplicationContext.setCurrentPanel(homePanel);
        jFrame.revalidate();
        jFrame.repaint();
    }

    /**
     * Target of the back link in Year and HomeExportPreview modes. Like checkPass, it refreshes
     * all three home sections before swapping panels.
     */
    private void showHome() {
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        HomePanel homePanel = JFrameApplicationContext.getHomePanel();
        homePanel.refreshYearPanel();
        homePanel.refreshTimePanel();
        homePanel.refreshSupplyPanel();
        jFrame.getContentPane().add(homePanel);
        JFrameApplicationContext.removePanel(PdfPanel.class);
        JFrameApplicationContext.setCurrentPanel(homePanel);
        jFrame.revalidate();
        jFrame.repaint();
    }

    /**
     * Shrinks the canvas by a factor of 10/11 with integer division. For example, 1000x1400
     * becomes 909x1272. One narrow followed by one enlarge gives 999x1399, so zoom steps do not
     * return exactly to the starting size.
     */
    private void narrow(MouseEvent e) {
        Dimension size = largeCanvas1.getPreferredSize();
        int width = size.width;
        int height = size.height;
        width = width*10/11;
        height = height*10/11;
        largeCanvas1.setPreferredSize(new Dimension(width, height));
        largeCanvas1.updateUI();
        resetPanel();
    }

    /**
     * Grows the canvas by a factor of 11/10 with integer division. For example, 1000x1400 becomes
     * 1100x1540. Only the preferred size changes, and the scroll pane picks it up on relayout.
     */
    private void enlarge(MouseEvent e) {
        Dimension size = largeCanvas1.getPreferredSize();
        int width = size.width;
        int height = size.height;
        width = width*11/10;
        height = height*11/10;
        largeCanvas1.setPreferredSize(new Dimension(width, height));
        largeCanvas1.updateUI();
        resetPanel();
    }

    /**
     * Opens the export dialog. Its callback writes a copy of the shown PDF to a file the user
     * picks.
     */
    private void button12MouseClicked(MouseEvent e) {
        Console.log("导出报告事件触发");
        callExportDialog = new CallExportDialog(new DataCallback() {
            @Override
            public void onTranslateData(String data) {
                // Only the reply "0" exports. Any other reply does nothing.
                if (data.equals("0")){
                    String a0101 = SystemDataPojo.getInstance().getUserinfo().getA0101();
                    // The file name is the user's A0101 value, a fixed label and the current time
                    // from DateUtils, with a .pdf extension.
                    String filename = a0101+"预览报告表"+ DateUtils.currentTime2() + ".pdf";
                    // The shown file is encrypted, so it is opened with a password, and
                    // try-with-resources closes it on every path. A null pdfFilePath makes new
                    // File throw NullPointerException, which the catch below reports.
                    try (PDDocument document = PDDocument.load(new File(pdfFilePath), "TKSC12380")) {
                        File file = JFileUtils.selectFileSaveFile(filename,"预览报告表文件（*.pdf）","pdf");
                        // A cancelled save dialog returns null, so nothing is written and no
                        // message is shown.
                        if (document!=null && file!=null) {
                            // Marks all security for removal, so the saved copy is written without
                            // the source file's encryption.
                            document.setAllSecurityToBeRemoved(true);
                            document.save(file);
                            TipsUtil.greenOption("导出成功。");
                        }
                    } catch (Exception ex) {
                        // Any load or save failure is printed and shown to the user with the
                        // exception message.
                        ex.printStackTrace();
                        TipsUtil.warningRedOptionTip("导出预览报告表出现异常："+ex.getMessage());
                    }
                }
            }
        });
        // The export dialog is 600x300, centred the same way as the sign dialog.
        callExportDialog.setSize(600, 300);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (screenSize.width - callExportDialog.getWidth()) / 2;
        int y = (screenSize.height - callExportDialog.getHeight()) / 2;
        callExportDialog.setLocation(x, y);
        callExportDialog.setVisible(true);
    }

    /**
     * Opens a side-by-side comparison of last year's archived annual report with the PDF now
     * shown. It stops with a warning when no archive exists or the archive cannot be opened.
     */
    private void openCheck(MouseEvent e) {
        InputArchivedPojo lastYearInputArchived = ArchivedUtils.getLastYearInputArchived();
        if (lastYearInputArchived == null) {
            TipsUtil.warningYellowOption("提示","未找到上一年度报告数据");
            return;
        }
        // The archive path is the person's report folder (looked up by A0184), then the input
        // directory, then the archive's stored relative path. It is then adapted to the running
        // OS.
        String lastYearInputPath = PathUtils.getReportPathByA0184(InputReportPojo.getInstance().getBasicinfo().getA0184()) + "input" + File.separator + lastYearInputArchived.getPath();
        lastYearInputPath = PathUtils.getPathByOs(lastYearInputPath);
        String lastYearInputPdf = null;
        try {
            // A failure while opening the archive is printed and left as null, so it falls into
            // the same warning as an empty result.
            lastYearInputPdf = PreviewPathUtils.openPreviewForArchived(lastYearInputPath);
        } catch (Exception eee) {
            eee.printStackTrace();
        }
        if (lastYearInputPdf == null) {
            TipsUtil.warningYellowOption("提示","上一年度归档数据解压失败");
            return;
        }
        // The anonymous ProgressBarTodo can capture only an effectively final local, so the path
        // is copied first.
        String finalLastYearInputPdf = lastYearInputPdf;
        ShowOptionPanel.showProgressBar("加载预览文件，请稍候...", "", new ProgressBarTodo() {
            @Override
            public void todo() {
                try {
                    CheckDialog checkDialog = new CheckDialog(finalLastYearInputPdf, pdfFilePath);
                    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                    // The dialog nearly fills the screen and is centred. On 1920x1080 it is
                    // 1900x1010 at (10, 35).
                    checkDialog.setSize(screenSize.width - 20, screenSize.height - 70);
                    int x = (screenSize.width - checkDialog.getWidth()) / 2;
                    int y = (screenSize.height - checkDialog.getHeight()) / 2;
                    checkDialog.setLocation(x, y);
                    checkDialog.setVisible(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    TipsUtil.warningRedOption("加载预览文件失败，错误："+ex.getMessage());
                }
            }
        });
    }

    /**
     * Preview, read-and-sign, confirm and home export modes print the file shown here with mode 3.
     * Input and Year pass no path and mode 2, so PrintController chooses what to print.
     */
    private void button10MouseClicked(MouseEvent e) {
        PrintController printController = new PrintController();
        if (initType.equals(InitType.Preview)
                || initType.equals(InitType.ReadAndSign)
                || initType.equals(InitType.Confirm)
                ||initType.equals(InitType.HomeExportPreview)){
            // sourceType goes with both calls, so printing follows the same source split as the
            // other actions.
            printController.print(pdfFilePath,3,sourceType);
        }else {
            printController.print(null,2,sourceType);
        }
    }

    /**
     * Builds the layout and wires every listener. The buttons must already exist from initButton,
     * because only their text, cursor and listeners are set here.
     */
    private void initComponents() {
        createUIComponents();

        panel3 = new JPanel();
        label2 = new JLabel();
        label3 = new JLabel();
        panel2 = new JPanel();
        scrollPane1 = new JScrollPane();
        largeCanvas1 = new JPanel();
        panel4 = new JPanel();
        panel7 = new JPanel();
        panel6 = new JPanel();
        panel5 = new JPanel();
        label5 = new JLabel();
        label1 = new JLabel();
        label4 = new JLabel();
        panel1 = new JPanel();
        label7 = new JLabel();
        label8 = new JLabel();
        label6 = new JLabel();

        //======== this ========
        setLayout(new BorderLayout());

        //======== panel3 ========
        {
            // The top bar holds the back arrow and its text label. Both call the MouseEvent
            // overload of showHome, which returns according to the mode.
            panel3.setBackground(Color.white);
            panel3.setLayout(new GridBagLayout());
            ((GridBagLayout)panel3.getLayout()).columnWidths = new int[] {28, 0, 0};
            ((GridBagLayout)panel3.getLayout()).rowHeights = new int[] {40, 0};
            ((GridBagLayout)panel3.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0001};
            ((GridBagLayout)panel3.getLayout()).rowWeights = new double[] {0.0, 0.0001};

            //---- label2 ----
            label2.setIcon(new ImageIcon(getClass().getResource("/image/arrow-left-s-line.png")));
            label2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            label2.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    showHome(e);
                }
            });
            panel3.add(label2, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- label3 ----
            label3.setText(" \u8fd4\u56de\u4e0a\u4e00\u9875");
            label3.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            label3.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    showHome(e);
                }
            });
            panel3.add(label3, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel3, BorderLayout.NORTH);

        //======== panel2 ========
        {
            panel2.setBackground(Color.white);
            panel2.setLayout(new GridBagLayout());
            ((GridBagLayout)panel2.getLayout()).columnWidths = new int[] {200, 0};
            ((GridBagLayout)panel2.getLayout()).rowHeights = new int[] {50, 0};
            ((GridBagLayout)panel2.getLayout()).columnWeights = new double[] {0.0, 0.0001};
            ((GridBagLayout)panel2.getLayout()).rowWeights = new double[] {0.0, 0.0001};

            //---- button8 ----
            button8.setText("\u8fd4\u56de\u9996\u9875");
            // The left-hand button calls the ActionEvent overload of showHome, which always goes
            // to the home panel.
            button8.addActionListener(e -> showHome(e));
            panel2.add(button8, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel2, BorderLayout.WEST);

        //======== scrollPane1 ========
        {
            scrollPane1.setBackground(Color.white);

            //======== largeCanvas1 ========
            {
                // This empty GridLayout panel is only a placeholder. initData replaces
                // largeCanvas1 with the rendered page view.
                largeCanvas1.setLayout(new GridLayout(1, 1));
            }
            scrollPane1.setViewportView(largeCanvas1);
        }
        add(scrollPane1, BorderLayout.CENTER);

        //======== panel4 ========
        {
            // The right column stacks panel7 as a top spacer, the zoom controls in the middle and
            // the action buttons at the bottom.
            panel4.setLayout(new BorderLayout());

            //======== panel7 ========
            {
                // This height is overwritten by initUI with a value derived from the screen
                // height.
                panel7.setPreferredSize(new Dimension(200, 120));
                panel7.setBackground(Color.white);
                panel7.setLayout(new BorderLayout());
            }
            panel4.add(panel7, BorderLayout.NORTH);

            //======== panel6 ========
            {
                panel6.setBackground(Color.white);
                panel6.setLayout(new BorderLayout());

                //======== panel5 ========
                {
                    panel5.setBackground(Color.white);
                    // The minimum width (109) is larger than the preferred width (50), so the
                    // layout gives the zoom column at least 109 pixels.
                    panel5.setPreferredSize(new Dimension(50, 100));
                    panel5.setMinimumSize(new Dimension(109, 100));
                    panel5.setLayout(new GridBagLayout());
                    ((GridBagLayout)panel5.getLayout()).columnWidths = new int[] {18, 0, 0, 0};
                    ((GridBagLayout)panel5.getLayout()).rowHeights = new int[] {14, 80, 80, 25, 0};
                    ((GridBagLayout)panel5.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0001};
                    ((GridBagLayout)panel5.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0001};

                    //---- label5 ----
                    panel5.add(label5, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 5, 5), 0, 0));

                    //---- label1 ----
                    label1.setIcon(new ImageIcon(getClass().getResource("/image/preview-narrow.png")));
                    label1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    // A click on label1 enlarges the pages.
                    label1.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            enlarge(e);
                        }
                    });
                    panel5.add(label1, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 5, 5), 0, 0));

                    //---- label4 ----
                    label4.setIcon(new ImageIcon(getClass().getResource("/image/preview-enlarge.png")));
                    label4.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    // A click on label4 narrows the pages.
                    label4.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            narrow(e);
                        }
                    });
                    panel5.add(label4, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 5, 5), 0, 0));
                }
                panel6.add(panel5, BorderLayout.CENTER);
            }
            panel4.add(panel6, BorderLayout.CENTER);

            //======== panel1 ========
            {
                panel1.setBackground(Color.white);
                panel1.setLayout(new GridBagLayout());
                ((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {0, 0, 0, 0};
                ((GridBagLayout)panel1.getLayout()).rowHeights = new int[] {50, 10, 50, 10, 50, 10, 50, 10, 50, 10, 50, 10, 50, 0, 26, 0, 0};
                ((GridBagLayout)panel1.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0, 0.0001};
                ((GridBagLayout)panel1.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0001};

                //---- label7 ----
                label7.setText("  ");
                // label7 and label8 are blank spacers in columns 0 and 2 around the button column.
                panel1.add(label7, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- button5 ----
                button5.setText("\u67e5\u770b\u586b\u8868\u987b\u77e5");
                button5.setPreferredSize(new Dimension(200, 30));
                button5.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                // button5 opens the filling notice for the current source.
                button5.addActionListener(e -> showNotice(e));
                panel1.add(button5, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- label8 ----
                label8.setText("  ");
                panel1.add(label8, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- button11 ----
                button11.setText("\u4e0e\u4e0a\u4e00\u5e74\u5ea6\u6bd4\u5bf9");
                button11.setPreferredSize(new Dimension(200, 30));
                button11.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                // This button, button10 and button12 listen for mouse clicks rather than actions,
                // so keyboard activation of the button does not trigger them.
                button11.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        openCheck(e);
                    }
                });
                panel1.add(button11, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- button6 ----
                button6.setText("\u4fee\u6539\u62a5\u544a\u8868");
                button6.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                // button6 returns to editing the report.
                button6.addActionListener(e -> showInput(e));
                panel1.add(button6, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- button7 ----
                button7.setText("\u786e\u8ba4\u5df2\u6821\u6838");
                button7.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                // button7 runs the full validation and check write-back in checkPass.
                button7.addActionListener(e -> checkPass(e));
                panel1.add(button7, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- button10 ----
                button10.setText("\u6253\u5370\u62a5\u544a");
                button10.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                button10.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        // Printing chooses its path by mode in button10MouseClicked.
                        button10MouseClicked(e);
                    }
                });
                panel1.add(button10, new GridBagConstraints(1, 8, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- button12 ----
                button12.setText("\u5bfc\u51fa\u62a5\u544a");
                button12.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                button12.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        // Exporting goes through the dialog and callback in button12MouseClicked.
                        button12MouseClicked(e);
                    }
                });
                panel1.add(button12, new GridBagConstraints(1, 10, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- button9 ----
                button9.setText("\u786e\u8ba4\u9605\u7b7e");
                button9.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                // button9 opens the sign-confirmation dialog.
                button9.addActionListener(e -> checkSign(e));
                panel1.add(button9, new GridBagConstraints(1, 12, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- label6 ----
                label6.setText("  ");
                // label6 starts at 150 wide. setInitType then sets its preferred size to 200x1,
                // which sets the minimum width of the button column.
                label6.setPreferredSize(new Dimension(150, 17));
                label6.setMinimumSize(new Dimension(150, 17));
                label6.setMaximumSize(new Dimension(150, 17));
                panel1.add(label6, new GridBagConstraints(1, 14, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            }
            panel4.add(panel1, BorderLayout.SOUTH);
        }
        add(panel4, BorderLayout.EAST);
    }

    private JPanel panel3;
    private JLabel label2;
    private JLabel label3;
    private JPanel panel2;
    private JButton button8;
    private JScrollPane scrollPane1;
    /**
     * Page view shown in the scroll pane. It is replaced by initData, resized by narrow and
     * enlarge, and set to null by clearData, after which zooming has nothing to act on until the
     * next load.
     */
    private JPanel largeCanvas1;
    private JPanel panel4;
    private JPanel panel7;
    private JPanel panel6;
    private JPanel panel5;
    private JLabel label5;
    private JLabel label1;
    private JLabel label4;
    private JPanel panel1;
    private JLabel label7;
    private JButton button5;
    private JLabel label8;
    private JButton button11;
    private JButton button6;
    private JButton button7;
    private JButton button10;
    private JButton button12;
    private JButton button9;
    private JLabel label6;
    /**
     * Holds the most recent export dialog. Each click of the export button creates a new one.
     */
    private CallExportDialog callExportDialog;
}
