/*
 * Builds the blue top navigation bar of the main window. On the left is a title with a logo. To
 * its right are a reading-and-signing button, a signature button, a "more" label that opens a
 * popup menu, and a logout label. initComponents creates and lays out the widgets and wires their
 * mouse listeners to private handlers. init then sets icons and fonts and fills the popup with
 * actions for password and security-question changes, data imports, the recycle bin, data clearing
 * and exporting the manual. Panel switching goes through JFrameApplicationContext, which holds the
 * current panel and the shared frame: handlers add a new panel to the frame's content pane, remove
 * old ones through the context, then revalidate and repaint. The reading-and-signing button is
 * visible only when the isConfirmer flag of the SystemDataPojo singleton equals "1"; this is
 * checked at startup and again after a permissions import.
 */
package com.talnonor.zzbeditor.components.common.navigation;

import cn.hutool.core.io.FileUtil;

import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.components.common.signature.SignatureDialog;
import com.talnonor.zzbeditor.components.duly.DulyReportScroll;
import com.talnonor.zzbeditor.components.guide.FileReportListPanel;
import com.talnonor.zzbeditor.components.guide.HomePanel;
import com.talnonor.zzbeditor.components.guide.ReadingAndSigningListPanel;
import com.talnonor.zzbeditor.components.input.InputReportScroll;
import com.talnonor.zzbeditor.components.input.fixed.XFIReturnPanel;
import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;
import com.talnonor.zzbeditor.controller.login.LoginController;
import com.talnonor.zzbeditor.controller.preview.ConfirmController;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.ImportException;
import com.talnonor.zzbeditor.utils.JFileException;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.StandardCopyOption;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

import net.lingala.zip4j.exception.ZipException;

/**
 * @Description 导航条面板
 **/
public class NavigationPanel extends javax.swing.JPanel {

    /**
     * Owner frame passed to the dialogs and to logout. It stays null when the no-argument
     * constructor is used. The recycle-bin and reading-and-signing handlers fetch the frame from
     * JFrameApplicationContext instead.
     */
    private JFrame jFrame;
    /**
     * Large-font toggle, built in init but not added to the popup there, so it only appears after
     * showFontCheckMenuItem is called.
     */
    JCheckBoxMenuItem fontCheckMenuItem;

    public NavigationPanel(JFrame jFrame) {
        this.jFrame = jFrame;
        // initComponents must run before init, because init sets icons and fonts on the labels and
        // text fields that initComponents creates.
        initComponents();
        init();
    }

    public NavigationPanel() {
        // Same order as the other constructor, but jFrame is left null here, so dialogs and logout
        // receive a null frame.
        initComponents();
        init();
    }

    public void init() {
        // Loads the arrow image and scales it to 14 by 8 pixels for the small indicator next to
        // the "more" label.
        iconLabel.setIcon(new ImageIcon(new ImageIcon(getClass().getResource("/image/arrow.png")).getImage().getScaledInstance(14, 8, Image.SCALE_SMOOTH)));
        // The popup is created here rather than in initComponents, so showFontCheckMenuItem and
        // hideFontCheckMenuItem rely on init having run.
        moreMenu = new JPopupMenu();
        titleLabel.setFont(UIManager.getFont("fontSongTiBold26"));
        // 修改密码
        JMenuItem modifyPassItem = new JMenuItem("修改密码");
        modifyPassItem.setFont((Font) UIManager.get("XFNavigation.Font"));
        modifyPassItem.setForeground((Color) UIManager.get("XFText.Color"));
        modifyPassItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A new dialog is created on every click, and the field keeps only the latest one.
                modifyPassWindow = new ModifyPassDialog(jFrame);
                modifyPassWindow.setSize(700, 500);
                // 获取屏幕的尺寸
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                // 计算弹窗左上角的X和Y坐标
                int x = (screenSize.width - modifyPassWindow.getWidth()) / 2;
                // Centres on the whole screen. With a 1920 by 1080 screen and this 700 by 500
                // dialog, x = (1920 - 700) / 2 = 610 and y = (1080 - 500) / 2 = 290. A dialog
                // larger than the screen gets negative coordinates.
                int y = (screenSize.height - modifyPassWindow.getHeight()) / 2;
                // 设置弹窗的位置
                modifyPassWindow.setLocation(x, y);
                modifyPassWindow.setVisible(true);
            }
        });
        moreMenu.add(modifyPassItem);

        // 修改密保
        JMenuItem modifyQuestionItem = new JMenuItem("修改密保问题");
        modifyQuestionItem.setFont((Font) UIManager.get("XFNavigation.Font"));
        modifyQuestionItem.setForeground((Color) UIManager.get("XFText.Color"));
        modifyQuestionItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Same pattern as the password dialog, but the dialog is 100 pixels taller.
                modifyQuestionWindow = new ModifyQuestionByPassDialog(jFrame);
                modifyQuestionWindow.setSize(700, 600);
                // 获取屏幕的尺寸
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                // 计算弹窗左上角的X和Y坐标
                int x = (screenSize.width - modifyQuestionWindow.getWidth()) / 2;
                // With a 1080-pixel-high screen, y = (1080 - 600) / 2 = 240.
                int y = (screenSize.height - modifyQuestionWindow.getHeight()) / 2;
                // 设置弹窗的位置
                modifyQuestionWindow.setLocation(x, y);
                modifyQuestionWindow.setVisible(true);
            }
        });
        moreMenu.add(modifyQuestionItem);

        // 导入单位信息
        JMenuItem updateSignItem = new JMenuItem("导入单位信息");
        updateSignItem.setFont((Font) UIManager.get("XFNavigation.Font"));
        updateSignItem.setForeground((Color) UIManager.get("XFText.Color"));
        updateSignItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // selectFile returns null when no file is chosen, and the handler then does
                    // nothing further.
                    File unitFile = JFileUtils.selectFile("单位信息文件（*.zzb）", "zzb");
                    if (unitFile != null) {
                        LoginController loginController = new LoginController();
                        // A false result shows a plain failure tip. Failures thrown as one of the
                        // exceptions caught below show their message instead.
                        boolean result = loginController.importUnitData(unitFile);
                        if (result) {
                            TipsUtil.greenOption("导入成功，请重新登录。");
                            // A successful import ends with a logout through the field frame,
                            // matching the prompt to log in again.
                            loginController.logout(jFrame);
                        } else {
                            TipsUtil.warningRedOption("导入失败。");
                        }
                    }
                } catch (JFileException | IOException | IllegalAccessException |
                        ImportException | ZipException ee) {
                    // The exception message is appended to the fixed prompt. Exception types not
                    // listed here are not caught by this handler.
                    TipsUtil.warningRedOption("文件解析失败，请检查。" + ee.getMessage());
                }

            }
        });
        moreMenu.add(updateSignItem);

        // 导入内部职级
        JMenuItem internalRankItem = new JMenuItem("导入内部职级");
        internalRankItem.setFont((Font) UIManager.get("XFNavigation.Font"));
        internalRankItem.setForeground((Color) UIManager.get("XFText.Color"));
        internalRankItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    File rankFile = JFileUtils.selectFile("内部职级信息文件（*.zzb）", "zzb");
                    if (rankFile != null) {
                        LoginController loginController = new LoginController();
                        // Same flow as the unit import, including the logout after success.
                        boolean result = loginController.importInternalRankData(rankFile);
                        if (result) {
                            TipsUtil.greenOption("导入成功，请重新登录。");
                            loginController.logout(jFrame);
                        } else {
                            TipsUtil.warningRedOption("导入失败。");
                        }
                    }
                } catch (JFileException | IOException | IllegalAccessException |
                        ImportException | ZipException ee) {
                    TipsUtil.warningRedOption("文件解析失败，请检查。" + ee.getMessage());
                }

            }
        });
        moreMenu.add(internalRankItem);

        // 阅签人员
        JMenuItem updateConfirmItem = new JMenuItem("导入阅签权限");
        updateConfirmItem.setFont((Font) UIManager.get("XFNavigation.Font"));
        updateConfirmItem.setForeground((Color) UIManager.get("XFText.Color"));
        updateConfirmItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    File confirmFile = JFileUtils.selectFile("阅签权限文件（*.zzb）", "zzb");
                    if (confirmFile != null) {
                        ConfirmController confirmController = new ConfirmController();
                        // Unlike the unit and rank imports, success here does not log out; the
                        // button is refreshed in place instead.
                        boolean result = confirmController.importConfirmData(confirmFile);
                        if (result) {
                            //根据 isConfirmer 属性刷新阅签入口
                            String isConfirmer = SystemDataPojo.getInstance()
                                    .getIndexdata().getIsConfirmer();
                            // Reads isConfirmer again after the import and shows the button only
                            // when it equals "1". A null or any other value hides it.
                            readingAndSigningLabel.setVisible("1".equals(isConfirmer));
                            TipsUtil.greenOption("导入成功。");
                            // revalidate and repaint on the frame make the visibility change take
                            // effect in the layout.
                            jFrame.revalidate();
                            jFrame.repaint();
                        } else {
                            TipsUtil.warningRedOption("导入失败。");
                        }
                    }
                } catch (JFileException | IllegalAccessException | ImportException |
                        IOException | ZipException ee) {
                    TipsUtil.warningRedOption("文件解析失败，请检查。" + ee.getMessage());
                }
            }
        });
        moreMenu.add(updateConfirmItem);

        // 回收站
        JMenuItem recycleDataItem = new JMenuItem("回收站");
        recycleDataItem.setFont((Font) UIManager.get("XFNavigation.Font"));
        recycleDataItem.setForeground((Color) UIManager.get("XFText.Color"));
        recycleDataItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Removes any file-report list and XFI return panel through the context before
                // building a fresh list.
                JFrameApplicationContext.removePanel(FileReportListPanel.class);
                JFrameApplicationContext.removePanel(XFIReturnPanel.class);
                // This local jFrame shadows the field and comes from the context, so the handler
                // does not depend on the frame given to the constructor.
                JFrame jFrame = JFrameApplicationContext.getjFrame();
                NavigationPanel navigationPanel = JFrameApplicationContext.getNavigationPanel();
                // Passes the bar's preferred height and the value 1 to the list panel constructor.
                FileReportListPanel reportListPanel = new FileReportListPanel(jFrame,
                        navigationPanel.getPreferredSize().height,
                        1);
                jFrame.getContentPane().add(reportListPanel);
                //从内存中移除
                JFrameApplicationContext.removePanel(HomePanel.class);
                JFrameApplicationContext.setCurrentPanel(reportListPanel);
                jFrame.revalidate();
                jFrame.repaint();
            }
        });
        moreMenu.add(recycleDataItem);

        // 清除数据
        JMenuItem clearDataItem = new JMenuItem("清除数据");
        clearDataItem.setFont((Font) UIManager.get("XFNavigation.Font"));
        clearDataItem.setForeground((Color) UIManager.get("XFText.Color"));
        clearDataItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Same 700 by 500 size and screen centring as the password dialog.
                clearDataDialog = new ClearDataDialog(jFrame);
                clearDataDialog.setSize(700, 500);
                // 获取屏幕的尺寸
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                // 计算弹窗左上角的X和Y坐标
                int x = (screenSize.width - clearDataDialog.getWidth()) / 2;
                int y = (screenSize.height - clearDataDialog.getHeight()) / 2;
                // 设置弹窗的位置
                clearDataDialog.setLocation(x, y);
                clearDataDialog.setVisible(true);
            }
        });
        moreMenu.add(clearDataItem);

        // Hidden first, then shown only when the index data's isConfirmer equals "1". The
        // confirm-import handler applies the same rule later.
        readingAndSigningLabel.setVisible(false);
        String isConfirmer = SystemDataPojo.getInstance()
                .getIndexdata().getIsConfirmer();
        if ("1".equals(isConfirmer)) {
            readingAndSigningLabel.setVisible(true);
        }

        // Fonts come from UIManager keys that must be registered before this panel is built.
        // UIManager.getFont returns null for a key with no font.
        layoutLabel.setFont(UIManager.getFont("fontHeiTiPlain20"));
        moreLabel.setFont(UIManager.getFont("fontHeiTiPlain20"));
        signTextField.setFont(UIManager.getFont("fontHeiTiPlain20"));
        readingAndSigningLabel.setFont(UIManager.getFont("fontHeiTiPlain20"));

        fontCheckMenuItem = new JCheckBoxMenuItem("大字体");
        fontCheckMenuItem.setFont((Font) UIManager.get("XFNavigation.Font"));
        fontCheckMenuItem.setForeground((Color) UIManager.get("XFText.Color"));
        // Each toggle passes the new checked state to FontUtil.reFont.
        fontCheckMenuItem.addActionListener(e ->
                FontUtil.reFont(fontCheckMenuItem.isSelected()));

        JMenuItem instructionsMenu = new JMenuItem("操作手册");
        instructionsMenu.setFont(UIManager.getFont("fontHeiTiPlain20"));
        instructionsMenu.setForeground((Color) UIManager.get("XFText.Color"));
        instructionsMenu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // Asks for a save location, suggesting the manual's file name and filtering to
                    // pdf. A null result skips the copy.
                    File instructions = JFileUtils.selectFileSaveFile("《领导干部个人有关事项电子报告表_V1.0》操作手册.pdf",
                            "操作手册（*.pdf）", "pdf");
                    // The bundled copy is at templatesPath/attachment/instructions.pdf and is
                    // copied to the chosen file with an empty copy-option array.
                    if (instructions != null) {
                        // 将 instructions.pdf 文件复制到 instructions 路径
                        FileUtil.copyFile(new File(PathUtils.templatesPath + File.separator + "attachment" + File.separator + "instructions.pdf"),
                                instructions, new StandardCopyOption[0]);
                        TipsUtil.greenOption("导出成功");
                    }
                } catch (JFileException ex) {
                    TipsUtil.warningRedOptionTip(ex.getMessage());
                    // After the message is shown, the JFileException is rethrown wrapped in a
                    // RuntimeException, so it leaves the listener. JFileException is the only type
                    // handled here.
                    throw new RuntimeException(ex);
                }

            }
        });
        moreMenu.add(instructionsMenu);
    }

    // 隐藏字体菜单
    public void hideFontCheckMenuItem() {
        // Container.remove has no effect when the item is not currently in the menu, so this can
        // run before showFontCheckMenuItem.
        moreMenu.remove(fontCheckMenuItem);
    }

    // 展示字体菜单
    public void showFontCheckMenuItem() {
        // Appends the item at the end of the menu, after the manual entry. Adding it while it is
        // already present moves it rather than duplicating it, because Swing first removes a
        // component from its current parent.
        moreMenu.add(fontCheckMenuItem);
    }

    private void moreLabelMouseClicked(MouseEvent e) {
        moreLabel.getLocationOnScreen();
        // Shows the popup at the label's left edge, 40 pixels below its top, in the label's own
        // coordinates.
        moreMenu.show(moreLabel, 0, 40);
    }

    private void layoutLabelMouseClicked(MouseEvent e) {
        LoginController loginController = new LoginController();
        // Logs out using the field frame, which is null when the no-argument constructor was used.
        loginController.logout(jFrame);
    }

    private void readingAndSigningLabelMouseClicked(MouseEvent e) {
        // Uses the frame from the context rather than the field.
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        // 当前面板
        JPanel currentPanel = JFrameApplicationContext.getCurrentPanel();
        // 清空内存
        JFrameApplicationContext.clearMemory();
        // clearMemory has already run by this point, even when the list is already showing and
        // nothing will be replaced.
        if (currentPanel == null || !(currentPanel instanceof ReadingAndSigningListPanel)) {
            // Before leaving an input or duly report, hideFixed is called on the report held by
            // the context, not on currentPanel itself.
            if (currentPanel instanceof InputReportScroll) {
                InputReportScroll inputReport = JFrameApplicationContext.getInputReport();
                inputReport.getInputReport().hideFixed();
            } else if (currentPanel instanceof DulyReportScroll) {
                DulyReportScroll timeReport = JFrameApplicationContext.getTimeReport();
                timeReport.getDulyReport().hideFixed();
            }
            NavigationPanel navigationPanel = JFrameApplicationContext.getNavigationPanel();
            ReadingAndSigningListPanel listPanel = new ReadingAndSigningListPanel(jFrame,
                    navigationPanel.getPreferredSize().height, true);
            // The new list is added before the old panel is removed, and the removal is done by
            // the old panel's class. A null current panel skips the removal.
            jFrame.getContentPane().add(listPanel);
            //从内存中移除
            if (currentPanel != null) {
                JFrameApplicationContext.removePanel(currentPanel.getClass());
            }
            JFrameApplicationContext.setCurrentPanel(listPanel);
        }
        // Runs in both branches, so the frame relays out even when no panel changed.
        jFrame.revalidate();
        jFrame.repaint();
    }

    /**
     * Gives other code access to the signature button.
     */
    public RoundedCornerTextField getSignTextField() {
        return signTextField;
    }

    private void signTextFieldMouseClicked(MouseEvent e) {
        // Opens a new 700 by 500 signature dialog on every click, centred the same way as the menu
        // dialogs.
        signatureDialog = new SignatureDialog(jFrame);
        signatureDialog.setSize(700, 500);
        // 获取屏幕的尺寸
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // 计算弹窗左上角的X和Y坐标
        int x = (screenSize.width - signatureDialog.getWidth()) / 2;
        int y = (screenSize.height - signatureDialog.getHeight()) / 2;
        // 设置弹窗的位置
        signatureDialog.setLocation(x, y);
        signatureDialog.setVisible(true);
    }

    private void initComponents() {
        // Texts for the title, reading-and-signing, more, icon and logout labels come from this
        // bundle. The signature text is fixed in code.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.navigation.navigation");
        titleLabel = new JLabel();
        readingAndSigningLabel = new RoundedCornerTextField();
        signTextField = new RoundedCornerTextField();
        moreLabel = new JLabel();
        iconLabel = new JLabel();
        layoutLabel = new JLabel();

        //======== this ========
        setBackground(new Color(0x2082ed));
        // All widgets sit in one row of a GridBagLayout: the title in column 0 and the controls in
        // columns 4 to 8. Columns 1 to 3 hold no component and take no width.
        setLayout(new GridBagLayout());

        //---- titleLabel ----
        titleLabel.setText(bundle.getString("NavigationPanel.titleLabel.text_2"));
        titleLabel.setBackground(Color.white);
        titleLabel.setForeground(Color.white);
        titleLabel.setIcon(new ImageIcon(getClass().getResource("/image/home/logo.png")));
        // weightx 10 is the only non-zero weight in the row, so the title takes all spare width
        // and pushes the other controls to the right edge.
        add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 10, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 40, 0, 0), 0, 0));

        //---- readingAndSigningLabel ----
        readingAndSigningLabel.setText(bundle.getString("NavigationPanel.readingAndSigningLabel.text"));
        readingAndSigningLabel.setBackground(Color.white);
        readingAndSigningLabel.setForeground(new Color(0x2082ed));
        readingAndSigningLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        readingAndSigningLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                readingAndSigningLabelMouseClicked(e);
            }
        });
        // BOTH fill stretches the rounded field to the row height. The 20-pixel right inset
        // separates it from the signature field.
        add(readingAndSigningLabel, new GridBagConstraints(4, 0, 1, 1, 0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 20), 0, 0));

        //---- signTextField ----
        signTextField.setText(" 签名 ");
        signTextField.setBackground(Color.white);
        signTextField.setForeground(new Color(0x2082ed));
        signTextField.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                signTextFieldMouseClicked(e);
            }
        });
        add(signTextField, new GridBagConstraints(5, 0, 1, 1, 0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 20), 0, 0));

        //---- moreLabel ----
        moreLabel.setText(bundle.getString("NavigationPanel.moreLabel.text"));
        moreLabel.setBackground(Color.white);
        moreLabel.setForeground(Color.white);
        moreLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        moreLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                moreLabelMouseClicked(e);
            }
        });
        add(moreLabel, new GridBagConstraints(6, 0, 1, 1, 0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- iconLabel ----
        iconLabel.setText(bundle.getString("NavigationPanel.iconLabel.text"));
        // Column 7 holds the arrow icon right after the "more" text, anchored west, with 5 pixels
        // before it and 20 after it.
        add(iconLabel, new GridBagConstraints(7, 0, 1, 1, 0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 5, 0, 20), 0, 0));

        //---- layoutLabel ----
        layoutLabel.setText(bundle.getString("NavigationPanel.layoutLabel.text"));
        layoutLabel.setBackground(Color.white);
        layoutLabel.setForeground(Color.white);
        layoutLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        layoutLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                layoutLabelMouseClicked(e);
            }
        });
        // Last column, with a 40-pixel right margin that matches the title's 40-pixel left margin.
        add(layoutLabel, new GridBagConstraints(8, 0, 1, 1, 0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 0, 40), 0, 0));
    }

    private JLabel titleLabel;
    private RoundedCornerTextField readingAndSigningLabel;
    private RoundedCornerTextField signTextField;
    private JLabel moreLabel;
    private JLabel iconLabel;
    private JLabel layoutLabel;
    /**
     * Popup for the "more" label, filled in init.
     */
    private JPopupMenu moreMenu;
    /**
     * Each dialog field holds the most recently opened instance and is replaced on the next click.
     */
    private ModifyPassDialog modifyPassWindow;
    private ModifyQuestionByPassDialog modifyQuestionWindow;
    private ClearDataDialog clearDataDialog;
    private UpdateUnitDialog updateUnit;
    private SignatureDialog signatureDialog;
    private UpdateFontDialog updateFontDialog;
}
