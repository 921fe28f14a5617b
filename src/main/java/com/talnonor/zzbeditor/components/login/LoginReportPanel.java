/*
 * Shows the ID-number and password login form and acts on the login result. Typing or leaving the
 * ID field looks up that ID's system.data file, loads it into the shared SystemDataPojo singleton
 * and shows the stored name, falling back to LoginController's oxx data. The login button, or
 * Enter in either field, checks the input and branches on the integer code from
 * LoginController.login. Depending on the code, it opens the editor and disposes the owning
 * LoginFrame, opens a password, question or unit dialog, or shows a warning. Side links import a
 * data package under a progress bar and open the forgotten-password window, and an eye icon
 * toggles password masking.
 */
package com.talnonor.zzbeditor.components.login;

import cn.hutool.system.SystemUtil;

import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.ZZBEditorApplication;
import com.talnonor.zzbeditor.components.common.navigation.ModifyPassDialog;
import com.talnonor.zzbeditor.components.common.navigation.ModifyQuestionByPassDialog;
import com.talnonor.zzbeditor.components.common.navigation.UpdateUnitDialog;
import com.talnonor.zzbeditor.components.common.showDialog.ProgressBarTodo;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.controller.login.LoginController;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.entity.login.UserinfoPojo;
import com.talnonor.zzbeditor.utils.JFileException;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.LogUtils;
import com.talnonor.zzbeditor.utils.LoginConstants;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.CharUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 录入登录
 */
public class LoginReportPanel extends RoundedCornerPanel{

    /**
     * Owning login window, set only by the LoginFrame constructor; the successful login paths
     * dispose it and clear it from JFrameApplicationContext.
     */
    private LoginFrame loginFrame;

    /**
     * Bold font used while the password is masked; the showLabel handlers swap between it and the
     * shared label font when toggling visibility.
     */
    private Font pwFont;
    /**
     * Shared by every instance and read once from the UIManager key when the class loads, so the
     * key must be in the look-and-feel defaults before this class is first used.
     */
    private static Font font= UIManager.getFont("XFLoginName.Font");

    /**
     * Builds the components, masks the password with '*' and applies pwFont, then wires fonts,
     * Enter-to-login on both fields, the 18-character ID lookup and the context menus. This
     * constructor does not cap the ID length; only the LoginFrame constructor adds that filter.
     */
    public LoginReportPanel() {
        initComponents();
        confirmPwdField.setEchoChar('*');
        // The password font is derived from the field's current font, which initComponents set to
        // bold Monospaced 24, so this must run after initComponents.
        pwFont=FontUtil.resizeFont(confirmPwdField.getFont().deriveFont(Font.BOLD),2);
        confirmPwdField.setFont(pwFont);

        //非 Windows 系统下创建无边框的 JDialog
        if(!SystemUtil.getOsInfo().isWindows()){
            JDialog jDialog = new JDialog();
            JDialog.setDefaultLookAndFeelDecorated(true);
            jDialog.setLocationRelativeTo(null);
            jDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
            jDialog.setResizable(false);
            jDialog.setUndecorated(true);
            jDialog.getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
        }

        idCardLabel.setFont(font);//身份证号
        idCardTextField.setFont(font);//身份证号
        labela0101.setFont(font);//姓名
        labela0101Text.setFont(font);//姓名
        confirmPwdLabel.setFont(font);
        // Enter in the password field or the ID field runs the same path as clicking the login
        // button.
        confirmPwdField.addKeyListener(enterKeyPress());
        //身份证号
        idCardTextField.addKeyListener(enterKeyPress());
        loginBtn.setFont(UIManager.getFont("fontHeiTiBold24"));

        // Runs the name lookup as soon as the ID text is exactly 18 characters long, without
        // waiting for focus to leave; text of any other length is left for the focus-lost handler.
        idCardTextField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                update();
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                update();
            }
            @Override
            public void changedUpdate(DocumentEvent e) {
                update();
            }
            public void update() {
                String text = idCardTextField.getText();
                if (StringUtils.isNotEmpty(text) && text.length() == 18) {
                    // Passes a null event, which idCardTextFieldFocusLost never reads.
                    idCardTextFieldFocusLost(null);
                }
            }
        });


        continueReportLabel.setFont(UIManager.getFont("fontHeiTiPlain20"));//忘记密码
        continueReportLabel2.setFont(UIManager.getFont("fontHeiTiBold20"));//导入初始化信息
        continueReportLabel3.setFont(UIManager.getFont("fontHeiTiBold20"));//导入备份信息

        PopupMenuUtil.add(new JTextComponent[]{idCardTextField,confirmPwdField});
    }

    /**
     * Returns a new listener on each call, so each field gets its own instance; only VK_ENTER
     * presses act, and the null event is harmless because loginBtnMouseClicked never reads it.
     */
    private KeyAdapter enterKeyPress() {
        return new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if(e.getKeyCode()==KeyEvent.VK_ENTER){
                    loginBtnMouseClicked(null);
                }
            }
        };
    }


    /**
     * Runs the no-arg setup, keeps the frame for disposal after login, and caps the ID field at 18
     * characters.
     */
    public LoginReportPanel(LoginFrame loginFrame){
        this();
        this.loginFrame=loginFrame;
        //身份证号最多18位
        AbstractDocument document =(AbstractDocument) this.idCardTextField.getDocument();
        document.setDocumentFilter(new DocumentFilter() {
            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                // The length after the edit is the current length plus the inserted text minus the
                // replaced length; e.g. 17 characters with a 2-character paste replacing nothing
                // gives 19, so the whole edit is dropped rather than truncated.
                if (fb.getDocument().getLength() + text.length() - length <= 18) {
                    super.replace(fb, offset, length, text, attrs);
                }
            }
        });
    }


    /**
     * Requires a non-empty ID and password, warning and focusing the empty field otherwise, then
     * acts on the login code. Any exception from the controller is only printed to the console,
     * with no tip to the user.
     */
    private void loginBtnMouseClicked(MouseEvent e) {
        //登录
        String username =idCardTextField.getText();
        // getPassword returns a char array; an empty array maps to the empty string so the check
        // below catches it.
        String pwd=confirmPwdField.getPassword().length==0?"":new String(confirmPwdField.getPassword());
        if(StringUtils.isEmpty(username)){
            TipsUtil.warningRedOption("请输入身份证号。");
            idCardTextField.requestFocus();
            return;
        }
        if(StringUtils.isEmpty(pwd)){
            TipsUtil.warningRedOption("请输入密码。");
            confirmPwdField.requestFocus();
            return;
        }
        LoginController loginController=new LoginController();
        try {
            //0-成功 1-锁定 2-失败
            int login = loginController.login(username, pwd);
            // Code 0, and code 6 when copyUnit returns true, both load the user's data, open the
            // main editor and dispose the login frame. Codes 4 and 8, and code 6 when copyUnit
            // returns false, open a dialog instead, and the remaining codes only show a tip. Codes
            // outside 0 to 8 do nothing.
            switch (login){
                case 0:
                    loginController.initData(username);
                    ZZBEditorApplication.openZZBEditorFrame();
                    // 销毁loginFrame
                    loginFrame.dispose();
                    JFrameApplicationContext.setLoginFrame(null);
                    break;
                case 1:
                    TipsUtil.warningRedOption("已锁定，稍后请点击“登录”按钮下方的“忘记密码”。");
                    break;
                case 2:
                    // Reads the fail count from the shared SystemDataPojo singleton, which the ID
                    // lookup loaded for this ID. While it is below FAIL_COUNT_LOCK the tip shows
                    // the difference, e.g. a limit of 10 and 7 failures shows 3 remaining; at or
                    // above the limit the lock message is shown instead.
                    int failCount = SystemDataPojo.getInstance().getUserinfo().getFailCount();
                    if(LoginConstants.FAIL_COUNT_LOCK>failCount){
                        TipsUtil.warningRedOption("登录密码错误，请重新输入。（剩余可尝试次数："+(LoginConstants.FAIL_COUNT_LOCK-failCount)+"次）");
                    }else {
                        TipsUtil.warningRedOption("登录密码错误已达10次，已锁定，稍后请点击“登录”按钮下方的“忘记密码”。");
                    }
                    break;
                case 3:
                    TipsUtil.warningRedOption("请联系组织人事部门，导入初始信息后再登录。");
                    break;
                case 4:
                    // Created with a null owner, sized 700 by 500 and centred on the screen; e.g.
                    // on a 1920 by 1080 screen x = (1920 - 700) / 2 = 610 and y = (1080 - 500) / 2
                    // = 290.
                    ModifyPassDialog modifyPassWindow = new ModifyPassDialog(null);
                    modifyPassWindow.setSize(700, 500);
                    //居中
                    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                    // 计算窗口位置，使其居中
                    int x = (screenSize.width - modifyPassWindow.getWidth()) / 2;
                    int y = (screenSize.height - modifyPassWindow.getHeight()) / 2;
                    modifyPassWindow.setLocation(x, y);
                    modifyPassWindow.setVisible(true);
                    break;
                case 5:
                    TipsUtil.warningRedOption("登录密码错误已达10次，已锁定，稍后请点击“登录”按钮下方的“忘记密码”。");
                    break;
                case 6:
                    // When copyUnit returns false, UpdateUnitDialog opens with 0 and the ID and
                    // the login frame stays open; when it returns true, the same steps as code 0
                    // open the editor.
                    boolean hasUnit = loginController.copyUnit(username);
                    if(!hasUnit){
                        UpdateUnitDialog updateUnit = new UpdateUnitDialog(0,username);
                        updateUnit.setSize(700, 500);
                        //居中
                        Dimension screenSize2 = Toolkit.getDefaultToolkit().getScreenSize();
                        // 计算窗口位置，使其居中
                        int x2 = (screenSize2.width - updateUnit.getWidth()) / 2;
                        int y2 = (screenSize2.height - updateUnit.getHeight()) / 2;
                        updateUnit.setLocation(x2, y2);
                        updateUnit.setVisible(true);
                    }else{
                        loginController.initData(username);
                        ZZBEditorApplication.openZZBEditorFrame();
                        // 销毁loginFrame
                        loginFrame.dispose();
                        JFrameApplicationContext.setLoginFrame(null);
                        break;
                    }
                    break;
                case 7:
                    TipsUtil.warningRedOption("身份文件异常，请联系管理员。");
                    break;
                case 8:
                    // Sized 750 by 600, larger than the password dialog, and centred with the same
                    // arithmetic; repaint and revalidate follow setVisible.
                    ModifyQuestionByPassDialog modifyQuestionWindow = new ModifyQuestionByPassDialog(null);
                    modifyQuestionWindow.setSize(750, 600);
                    //居中
                    Dimension screenSize3 = Toolkit.getDefaultToolkit().getScreenSize();
                    // 计算窗口位置，使其居中
                    int x3 = (screenSize3.width - modifyQuestionWindow.getWidth()) / 2;
                    int y3 = (screenSize3.height - modifyQuestionWindow.getHeight()) / 2;
                    modifyQuestionWindow.setLocation(x3, y3);
                    modifyQuestionWindow.setVisible(true);
                    modifyQuestionWindow.repaint();
                    modifyQuestionWindow.revalidate();
                    break;
            }
        }catch (Exception eee){
            eee.printStackTrace();
        }
    }


    /**
     * idCardTextField 失去焦点
     * @param e
     */
    private void idCardTextFieldFocusLost(FocusEvent e) {
        //选择身份证号码后，立刻出现姓名
        String username = this.idCardTextField.getText();
        // An empty ID clears the name label and skips loading any data.
        if(StringUtils.isEmpty(username)){
            this.labela0101Text.setText("");
            return;
        }
        // The ID selects a data directory through PathUtils; a missing system.data there is
        // reported in the name label as an unrecognised ID rather than in a popup.
        String path = PathUtils.getDataPathByA0184(username)+"system.data";
        File file = new File(path);
        if(!file.exists()){
            labela0101Text.setText("无法识别，请检查身份证号");
            return ;
        }
        //加载该身份证号对应的system.data
        SystemDataPojo.clearInstance();
        // The singleton is cleared and re-initialised from this file on each successful lookup, so
        // it holds the data of the ID most recently looked up; loginBtnMouseClicked later reads
        // the fail count from it.
        SystemDataPojo.initSingleton(path);
        String a0101 = SystemDataPojo.getInstance().getUserinfo().getA0101();
        if(StringUtils.isNotEmpty(a0101)){
            labela0101Text.setText(a0101);
        }else{
            //姓名为空时尝试从oxx读取
            LoginController loginController=new LoginController();
            // When the stored name is empty, the oxx data is tried, and a non-empty name from it
            // is shown before returning. If no oxx data exists, its name is empty, or an
            // IllegalAccessException occurs, the identity-file warning is shown.
            try {
                if(loginController.existsUserInfoOxx(username)){
                    UserinfoPojo userinfoPojo = loginController.oxxToUserInfo(username);
                    if(StringUtils.isNotEmpty(userinfoPojo.getA0101())){
                        LogUtils.debug("LoginReportPanel,"+"loginController oxxToUserInfo "+SystemDataPojo.getInstance().getUserinfo().getA0184()+" ok...");
                        labela0101Text.setText(userinfoPojo.getA0101());
                        return ;
                    }
                }
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
                LogUtils.error("LoginReportPanel,"+"loginController oxxToUserInfo "+SystemDataPojo.getInstance().getUserinfo().getA0184()+" error..."+illegalAccessException.getMessage());
            }
            TipsUtil.warningRedOption("身份文件异常，请联系管理员。");
        }
    }


    /**
     * Replaced with a new window on each forgotten-password click; the field keeps only the latest
     * one.
     */
    private ForgetPasswordPanel forgetPasswordPanel;

    /**
     * 忘记密码
     * @param e
     */
    private void continueReportLabelMouseClicked(MouseEvent e) {
        // Fixed at 650 by 400 and centred with the same half-difference arithmetic as the login
        // dialogs.
        forgetPasswordPanel=new ForgetPasswordPanel();
        forgetPasswordPanel.setSize(650,400);
        forgetPasswordPanel.setResizable(false);
        //居中
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // 计算窗口位置，使其居中
        int x = (screenSize.width - forgetPasswordPanel.getWidth()) / 2;
        int y = (screenSize.height - forgetPasswordPanel.getHeight()) / 2;
        forgetPasswordPanel.setLocation(x, y);
        forgetPasswordPanel.setVisible(true);
    }


    /**
     * 导入数据包
     * @param e
     */
    private void continueReportLabel2MouseClicked(MouseEvent e) {
        // Lets the user pick a .zip or .zzb package; a null selection does nothing, and a
        // JFileException is shown as a tip.
        try {
            File zzb = JFileUtils.selectFile("数据包文件（*.zip,*.zzb）", "zzb", "zip");
            if (zzb != null) {
                // One-element arrays let the anonymous ProgressBarTodo write its result and error
                // message, since captured locals must be effectively final; they are read right
                // after showProgressBar returns.
                boolean[] b = new boolean[]{false};
                String[] error = new String[]{""};
                ShowOptionPanel.showProgressBar("正在导入数据，请稍候...", "", new ProgressBarTodo() {
                    @Override
                    public void todo() {
                        try {
                            LoginController loginController=new LoginController();
                            b[0] = loginController.importData(zzb);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            error[0]=ex.getMessage();
                        }
                    }
                });
                // The two checks are independent. An exception leaves b[0] false, so only the
                // error tip appears, and a false return with no exception shows neither tip.
                if(StringUtils.isNotEmpty(error[0])){
                    TipsUtil.warningRedOption("导入数据包出现异常："+error[0]);
                    LogUtils.error("LoginReportPanel,continueReportLabel2MouseClicked==="+error[0]);
                }
                if(b[0]){
                    //提示导入完成
                    TipsUtil.greenOption("提示", "导入完成。");
                }
            }
        } catch (JFileException ee) {
            TipsUtil.warningRedOption(ee.getMessage());
        }
    }


    /**
     * 查看密码
     * @param e
     */
    private void showLabelMouseClicked(MouseEvent e) {
        // An echo char of '\0' means the password is shown in plain text, so a click re-masks it
        // with '*' and pwFont. Otherwise the click unmasks it and switches to the label font, and
        // the eye icon is swapped each way.
        char echoChar = confirmPwdField.getEchoChar();
        if(CharUtils.compare(echoChar,'\0')==0){
            confirmPwdField.setFont(pwFont);
            confirmPwdField.setEchoChar('*');
            this.showLabel.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
        }else{
            confirmPwdField.setFont(font);
            confirmPwdField.setEchoChar('\0');
            this.showLabel.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-open.png")));
        }
    }

    /**
     * 鼠标移开后重新设置密码格式
     * @param e
     */
    private void showLabelMouseExited(MouseEvent e) {
        // Leaving the eye icon re-masks a visible password, so plain text stays visible only while
        // the pointer is over the icon.
        char echoChar = confirmPwdField.getEchoChar();
        if(CharUtils.compare(echoChar,'\0')==0){
            confirmPwdField.setFont(pwFont);
            confirmPwdField.setEchoChar('*');
            this.showLabel.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
        }
    }

    /**
     * Builds and lays out all components on a GridBagLayout of three fixed columns (142, 163, 161)
     * and rows for the ID, name, password, login button and link row; the tiny trailing weights
     * only absorb extra space.
     */
    private void initComponents() {
        idCardLabel = new JLabel();
        idCardTextField = new JFormattedTextField();
        labela0101 = new JLabel();
        // The login button and both import links are non-editable RoundedCornerTextField instances
        // that act as buttons through mouse listeners.
        loginBtn = new RoundedCornerTextField(false);
        confirmPwdLabel = new JLabel();
        labela0101Text = new JLabel();
        confirmPwdField = new JPasswordField();
        continueReportLabel2 = new RoundedCornerTextField(false);
        continueReportLabel3 = new RoundedCornerTextField(false);
        continueReportLabel = new JLabel();
        showLabel = new JLabel();

        //======== this ========
        setBackground(Color.white);
        setOpaque(false);
        setForeground(Color.white);
        setBorder(new EmptyBorder(48, 48, 25, 48));
        setMinimumSize(new Dimension(600, 340));
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {142, 163, 161, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {35, 37, 0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- idCardLabel ----
        idCardLabel.setText("\u8eab\u4efd\u8bc1\u53f7\uff1a");
        add(idCardLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 5, 2), 0, 0));

        //---- idCardTextField ----
        idCardTextField.setPreferredSize(new Dimension(355, 33));
        idCardTextField.setBorder(new MatteBorder(0, 0, 1, 0, new Color(0x1989fa)));
        idCardTextField.setBackground(new Color(0xffffff, true));
        // Leaving the ID field runs the name lookup, in addition to the 18-character trigger added
        // in the constructor.
        idCardTextField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                LoginReportPanel.this.idCardTextFieldFocusLost(e);
            }
        });
        add(idCardTextField, new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 5, 0), 0, 0));

        //---- labela0101 ----
        labela0101.setText("\u59d3\u3000\u3000\u540d\uff1a");
        add(labela0101, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
            new Insets(20, 0, 5, 2), 0, 0));

        //---- loginBtn ----
        loginBtn.setText("\u767b  \u5f55");
        loginBtn.setBackground(new Color(0x1989fa));
        loginBtn.setForeground(Color.white);
        loginBtn.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        loginBtn.setBorder(new EmptyBorder(5, 0, 5, 0));
        loginBtn.setPreferredSize(new Dimension(77, 48));
        loginBtn.setEditable(false);
        loginBtn.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                LoginReportPanel.this.loginBtnMouseClicked(e);
            }
        });
        // The login button spans all three columns on row 3, below the password on row 2.
        add(loginBtn, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0,
            GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
            new Insets(20, 0, 20, 0), 0, 0));

        //---- confirmPwdLabel ----
        confirmPwdLabel.setText("\u767b\u5f55\u5bc6\u7801\uff1a");
        add(confirmPwdLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
            new Insets(20, 0, 5, 2), 0, 0));

        //---- labela0101Text ----
        labela0101Text.setBorder(new MatteBorder(0, 0, 1, 0, new Color(0x1989fa)));
        add(labela0101Text, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(20, 0, 5, 0), 0, 0));

        //---- confirmPwdField ----
        confirmPwdField.setBorder(new MatteBorder(0, 0, 1, 0, new Color(0x1989fa)));
        confirmPwdField.setFont(new Font("Monospaced", Font.BOLD, 24));
        confirmPwdField.setBackground(new Color(0xffffff, true));
        // The password field spans columns 1 and 2 with a 25-pixel right inset, leaving room for
        // the eye icon anchored at the east of column 2 in the same row.
        add(confirmPwdField, new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(10, 0, 5, 25), 0, 0));

        //---- continueReportLabel2 ----
        continueReportLabel2.setText("\u5bfc\u5165\u521d\u59cb\u4fe1\u606f");
        continueReportLabel2.setForeground(new Color(0x1989fa));
        continueReportLabel2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        continueReportLabel2.setMinimumSize(new Dimension(145, 35));
        continueReportLabel2.setBackground(new Color(0x64e6f2ff, true));
        continueReportLabel2.setPreferredSize(new Dimension(145, 35));
        continueReportLabel2.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                LoginReportPanel.this.continueReportLabel2MouseClicked(e);
            }
        });
        // Both import links share the cell at column 0, row 4 across three columns and are told
        // apart only by anchor: this one sits at the west edge, the backup link at the bottom
        // centre.
        add(continueReportLabel2, new GridBagConstraints(0, 4, 3, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
            new Insets(0, 0, 5, 0), 0, 0));

        //---- continueReportLabel3 ----
        continueReportLabel3.setText("\u5bfc\u5165\u5907\u4efd\u4fe1\u606f");
        continueReportLabel3.setForeground(new Color(0x1989fa));
        continueReportLabel3.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        continueReportLabel3.setMinimumSize(new Dimension(145, 35));
        continueReportLabel3.setBackground(new Color(0x64e6f2ff, true));
        continueReportLabel3.setPreferredSize(new Dimension(145, 35));
        // Runs the same import handler as the initial-information link.
        continueReportLabel3.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                LoginReportPanel.this.continueReportLabel2MouseClicked(e);
            }
        });
        add(continueReportLabel3, new GridBagConstraints(0, 4, 3, 1, 0.0, 0.0,
            GridBagConstraints.SOUTH, GridBagConstraints.NONE,
            new Insets(0, 0, 5, 0), 0, 0));

        //---- continueReportLabel ----
        continueReportLabel.setText("\u5fd8\u8bb0\u5bc6\u7801\uff1f");
        continueReportLabel.setForeground(new Color(0x999999));
        continueReportLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        continueReportLabel.setMinimumSize(new Dimension(105, 35));
        continueReportLabel.setMaximumSize(new Dimension(105, 35));
        continueReportLabel.setPreferredSize(new Dimension(105, 35));
        continueReportLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                LoginReportPanel.this.continueReportLabelMouseClicked(e);
            }
        });
        // The forgotten-password link sits at the south-east of column 2 in the same row as the
        // import links.
        add(continueReportLabel, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
            GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
            new Insets(0, 0, 5, 0), 0, 0));

        //---- showLabel ----
        showLabel.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
        showLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        showLabel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(0x1989fa)));
        showLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                LoginReportPanel.this.showLabelMouseClicked(e);
            }
            @Override
            public void mouseExited(MouseEvent e) {
                LoginReportPanel.this.showLabelMouseExited(e);
            }
        });
        // The weightx of 15 is larger than the column weights set above, so column 2 takes the
        // extra horizontal space when the panel is wider than the fixed columns.
        add(showLabel, new GridBagConstraints(2, 2, 1, 1, 15.0, 0.0,
            GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
            new Insets(0, 0, 5, 0), 0, 0));
    }

    /**
     * Created in initComponents, so all of these are non-null once the no-arg constructor has run.
     */
    private JLabel idCardLabel;
    private JFormattedTextField idCardTextField;
    private JLabel labela0101;
    private RoundedCornerTextField loginBtn;
    private JLabel confirmPwdLabel;
    private JLabel labela0101Text;
    private JPasswordField confirmPwdField;
    private RoundedCornerTextField continueReportLabel2;
    private RoundedCornerTextField continueReportLabel3;
    private JLabel continueReportLabel;
    private JLabel showLabel;
}
