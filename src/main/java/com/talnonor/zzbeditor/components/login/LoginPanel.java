/*
 * Builds the login screen: a title band holding a logo image, the version label and an upgrade
 * link, a centre area hosting a LoginReportPanel, and a bottom-right image, all laid out with
 * GridBagLayout over a painted wallpaper. Each constructor runs init, which first builds every
 * widget through initComponents and then sets the version text and font, showing the upgrade link
 * only when the OS is not Windows. Clicking that link picks a .zzb package, uploads it through
 * UpgradeController behind a progress dialog, reports the outcome, and after a pause calls
 * upgrade.
 */
package com.talnonor.zzbeditor.components.login;

import cn.hutool.system.SystemUtil;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.controller.common.CommonConstants;
import com.talnonor.zzbeditor.controller.upgrade.UpgradeController;
import com.talnonor.zzbeditor.utils.JFileException;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.LogUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * @Classname LoginPanel
 * @Description 登录主界面 面板
 *
 */
public class LoginPanel extends JPanel {

    /** 登录窗口 */
    private LoginFrame loginFrame;

    /** 标题面板 */
    private JPanel titlePanel;

    /** 标题面板 显示的图片 标签 */
    private JLabel softNameImage;

    /** 版本号 */
    private JLabel currentVersionLabel;
    /** 升级更新 */
    private JLabel upgradeLabel;

    /** 登录面板 */
    private JPanel loginPanel;

    /** 登录面板 */
    private LoginReportPanel loginReportPanel;

    /** 其它信息面板 */
    private JPanel otherInfoPanel;

    /** 其它信息 */
    private JLabel otherInfo;

    /**
     * Leaves loginFrame null, so createUIComponents hands a null frame to the LoginReportPanel it
     * creates.
     */
    public LoginPanel() {

        init();
    }

    /**
     * 初始化界面
     */
    private void init() {
        // 初始化控件
        initComponents();
        // 设置版本信息
        String version = CommonConstants.SOFT_VERSION;
        // UIManager.getFont returns null for an unregistered key, so this key must be present in
        // the UIManager defaults before the panel is built, or deriveFont below fails.
        Font font = UIManager.getFont("fontKaiTiBold18");
        // Enlarges the looked-up font by 12 points, for example 18 becomes 30.
        Font nFont = font.deriveFont(font.getSize() + 12.0f);
        currentVersionLabel.setFont(nFont);
        currentVersionLabel.setText(version);
        // Hidden by default so that Windows systems never see the upgrade link.
        upgradeLabel.setVisible(false);
        // 判断如果不是Windows则能够支持升级更新
        if(!(SystemUtil.getOsInfo().isWindows())){
            upgradeLabel.setVisible(true);
            // The link text is 8 points smaller than the version text, so with a 30-point version
            // font it is 22.
            Font uFont = nFont.deriveFont(nFont.getSize() - 8.0f);
            upgradeLabel.setFont(uFont);
        }


    }


    /**
     * The frame is stored before init runs, because createUIComponents reads it when constructing
     * the LoginReportPanel.
     */
    public LoginPanel(LoginFrame loginFrame) {
        this.loginFrame = loginFrame;
        init();
    }

    /**
     * Runs first in initComponents so that loginReportPanel exists before its size, border and
     * colour are set further down.
     */
    private void createUIComponents() {
        loginReportPanel = new LoginReportPanel(loginFrame);
    }

    /**
     * Invoked by the resize listener registered in initComponents; the body is empty, so resizing
     * has no effect here.
     */
    private void thisComponentResized(ComponentEvent e) {
        // 暂不处理尺寸变化
    }

    private void upgradeLabelMouseClicked(MouseEvent e) {
        // 升级更新
        // 选择升级文件 zzb格式文件
        try {
            // A null result is treated as no selection, and the handler ends without any message.
            File upgradeFile = JFileUtils.selectFile("升级文件（*.zzb）", "zzb");
            if (upgradeFile != null) {
                // Single-element arrays let the lambda store its results, since a lambda can only
                // capture effectively final locals.
                boolean[] uploaded = {false};
                String[] uploadError = {""};
                UpgradeController upgradeController = new UpgradeController();
                // The checks below read both arrays as soon as this call returns, so they depend
                // on the upload task having finished by then.
                ShowOptionPanel.showProgressBar("正在导入升级包，请稍候...", "", () -> {
                    try {
                        uploaded[0] = upgradeController.upload(upgradeFile, "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Only the message is kept, and it may be null; isNotEmpty then skips the
                        // red warning, and only the yellow notice below appears.
                        uploadError[0] = ex.getMessage();
                    }
                });

                // 错误信息
                if (StringUtils.isNotEmpty(uploadError[0])) {
                    // After an exception, uploaded stays false, so the yellow notice below is
                    // shown after this warning as well.
                    TipsUtil.warningRedOption("升级出现异常：" + uploadError[0]);
                    LogUtils.error("LoginPanel,upgradeLabelMouseClicked===" + uploadError[0]);
                }
                // 上传完成
                if (uploaded[0]) {
                    // 展示提示信息 并且执行升级
                    TipsUtil.greenOption("上传升级包完成，即将开始升级，系统暂时关闭。");
                    try {
                        // Mouse handlers run on the Swing event thread, so this five-second pause
                        // blocks that thread before the upgrade starts.
                        Thread.sleep(5000L);
                    } catch (InterruptedException interruptedException) {
                        interruptedException.printStackTrace();
                    }
                    // Reached even if the sleep was interrupted; the interruption is only printed.
                    upgradeController.upgrade();
                } else {
                    TipsUtil.yellowGoodOption("升级环境或者升级包存在问题");
                }

            }
        } catch (JFileException ee) {
            // Covers JFileException raised in this block; upload failures are caught inside the
            // lambda and never reach here.
            TipsUtil.warningRedOption(ee.getMessage());
        }
    }

    /**
     * Creates every widget, wires the listeners and places the three areas, the title band, the
     * login area and the bottom-right image, in the outer grid.
     */
    private void initComponents() {
        createUIComponents();

        titlePanel = new JPanel();
        softNameImage = new JLabel();
        currentVersionLabel = new JLabel();
        upgradeLabel = new JLabel();
        loginPanel = new JPanel();
        otherInfoPanel = new JPanel();
        otherInfo = new JLabel();

        //======== this ========
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                thisComponentResized(e);
            }
        });
        // Outer grid of one 850-pixel column that absorbs extra width, with row 0 for the title
        // and row 1 taking the spare vertical space.
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {850, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {1.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 1.0, 1.0E-4};

        //======== titlePanel ========
        {
            titlePanel.setAlignmentX(1.0F);
            titlePanel.setAlignmentY(1.0F);
            // Minimum and preferred size are both 1440 by 271, which fixes the title band's height
            // at the logo's 271 pixels.
            titlePanel.setMinimumSize(new Dimension(1440, 271));
            titlePanel.setBackground(new Color(0xf0f0f0, true));
            titlePanel.setPreferredSize(new Dimension(1440, 271));
            titlePanel.setAutoscrolls(true);
            titlePanel.setLayout(new GridBagLayout());
            ((GridBagLayout)titlePanel.getLayout()).columnWidths = new int[] {1354};

            //---- softNameImage ----
            softNameImage.setIcon(new ImageIcon(getClass().getResource("/image/login-title.png")));
            softNameImage.setAutoscrolls(true);
            softNameImage.setMaximumSize(new Dimension(775, 271));
            softNameImage.setMinimumSize(new Dimension(775, 271));
            softNameImage.setPreferredSize(new Dimension(775, 271));
            softNameImage.setHorizontalAlignment(SwingConstants.CENTER);
            softNameImage.setFont(new Font("\u5b8b\u4f53", Font.PLAIN, 18));
            // All three title widgets share cell (0,0); they overlap in that cell and are spread
            // out only by their anchors and left insets.
            titlePanel.add(softNameImage, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- currentVersionLabel ----
            currentVersionLabel.setText("\u7248\u672c\u4fe1\u606f");
            currentVersionLabel.setForeground(new Color(0x1989fa));
            currentVersionLabel.setVerticalAlignment(SwingConstants.BOTTOM);
            currentVersionLabel.setAutoscrolls(true);
            currentVersionLabel.setMaximumSize(new Dimension(200, 30));
            currentVersionLabel.setMinimumSize(new Dimension(200, 30));
            currentVersionLabel.setPreferredSize(new Dimension(200, 30));
            currentVersionLabel.setHorizontalTextPosition(SwingConstants.CENTER);
            currentVersionLabel.setHorizontalAlignment(SwingConstants.CENTER);
            // A 960-pixel left inset with a south anchor moves the version label to the right of
            // the logo, on its bottom edge.
            titlePanel.add(currentVersionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.SOUTH, GridBagConstraints.NONE,
                new Insets(0, 960, 0, 0), 0, 0));

            //---- upgradeLabel ----
            upgradeLabel.setText("<html><u>\u5347\u7ea7\u66f4\u65b0</u></html>");
            upgradeLabel.setBorder(null);
            upgradeLabel.setForeground(new Color(0x1989fa));
            upgradeLabel.setIcon(new ImageIcon(getClass().getResource("/image/update.png")));
            upgradeLabel.setHorizontalAlignment(SwingConstants.CENTER);
            upgradeLabel.setMaximumSize(new Dimension(160, 30));
            upgradeLabel.setMinimumSize(new Dimension(160, 30));
            upgradeLabel.setPreferredSize(new Dimension(160, 30));
            upgradeLabel.setAutoscrolls(true);
            upgradeLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            upgradeLabel.setVerticalAlignment(SwingConstants.BOTTOM);
            upgradeLabel.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    upgradeLabelMouseClicked(e);
                }
            });
            // A 1260-pixel left inset puts the link further right than the version label, and the
            // 6-pixel bottom inset lifts it slightly.
            titlePanel.add(upgradeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.SOUTH, GridBagConstraints.NONE,
                new Insets(0, 1260, 6, 0), 0, 0));
        }
        // The title band is stretched horizontally across row 0, with a 10-pixel gap before the
        // login area.
        add(titlePanel, new GridBagConstraints(0, 0, 1, 1, 100.0, 30.0,
            GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 10, 0), 0, 0));

        //======== loginPanel ========
        {
            loginPanel.setOpaque(false);
            loginPanel.setLayout(new GridBagLayout());
            ((GridBagLayout)loginPanel.getLayout()).columnWidths = new int[] {0, 0};
            ((GridBagLayout)loginPanel.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)loginPanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
            ((GridBagLayout)loginPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

            //---- loginReportPanel ----
            loginReportPanel.setMinimumSize(null);
            // The 550 by 340 preferred size sets the box size, since the row-1 constraint below
            // uses no fill, and the empty border pads its content on all four sides.
            loginReportPanel.setPreferredSize(new Dimension(550, 340));
            loginReportPanel.setBorder(new EmptyBorder(38, 48, 15, 48));
            loginReportPanel.setForeground(new Color(0x96ffffff, true));
            loginPanel.add(loginReportPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        // Centred in row 1, which takes all spare height through its weight of 100, so the login
        // box floats in the middle of the free space.
        add(loginPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 100.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));

        //======== otherInfoPanel ========
        {
            otherInfoPanel.setBackground(new Color(0x3c3f41, true));
            otherInfoPanel.setOpaque(false);
            otherInfoPanel.setPreferredSize(null);
            otherInfoPanel.setMinimumSize(null);
            otherInfoPanel.setLayout(new GridBagLayout());
            ((GridBagLayout)otherInfoPanel.getLayout()).columnWidths = new int[] {0, 0};
            ((GridBagLayout)otherInfoPanel.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)otherInfoPanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
            ((GridBagLayout)otherInfoPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

            //---- otherInfo ----
            otherInfo.setIcon(new ImageIcon(getClass().getResource("/image/login-company.png")));
            otherInfoPanel.add(otherInfo, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 10, 10), 0, 0));
        }
        // Shares row 1 with loginPanel but is anchored southeast, so the image sits in the
        // bottom-right corner while the login box stays centred.
        add(otherInfoPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Gives callers access to the embedded login panel created in createUIComponents.
     */
    public LoginReportPanel getLoginReportPanel() {
        return this.loginReportPanel;
    }

    /**
     * 画背景图片
     *
     * @param g
     */
    @Override
    protected void paintComponent(Graphics g) {
        // The superclass paints the plain background first, and the wallpaper is then drawn over
        // it.
        super.paintComponent(g);
        // 背景图片
        ImageIcon background = new ImageIcon(getClass().getResource("/image/wallpaper.png"));
        // These are the panel's position within its parent, used as the drawing origin, so the
        // wallpaper is shifted by the same offset as the panel.
        int x = this.getBounds().x;
        int y = this.getBounds().y;
        // 按屏幕可用区域的大小绘制
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // 获取屏幕的大小
        Rectangle bounds = ge.getMaximumWindowBounds();

        // The image is scaled to the usable screen area rather than the panel size; for a 1920 by
        // 1040 area at (0,0) it is drawn 1920 by 1040.
        g.drawImage(background.getImage(), x, y, bounds.width - bounds.x,
            bounds.height - bounds.y, this);
    }
}
