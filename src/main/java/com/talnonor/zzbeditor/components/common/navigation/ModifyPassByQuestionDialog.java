/*
 * A modal dialog lets a logged-in user set a new password after answering their stored security
 * questions. The constructor builds the widgets in initComponents. It then copies up to two
 * questions from the shared SystemDataPojo user info into read-only fields and enables the
 * matching answer fields. A click on the confirm field runs sureTextFieldMouseClicked. That method
 * checks the lock flag, the answers and the two password entries, asks LoginController to verify
 * the answers, saves the new password, and then closes both this dialog and the parent dialog. The
 * eye icons beside the password fields switch between masked and plain text, with show2 and show3
 * recording each field's current state.
 */
package com.talnonor.zzbeditor.components.common.navigation;

import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;
import com.talnonor.zzbeditor.controller.login.LoginController;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.LogUtils;
import com.talnonor.zzbeditor.utils.LoginConstants;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description :密保问题在登录状态下修改密码
 */
public class ModifyPassByQuestionDialog extends JDialog {

    private JFrame jFrame;
    /**
     * Disposed together with this dialog after a successful change, so it must be non-null by
     * then; otherwise the password is already updated when the failure occurs.
     */
    private Dialog parentDialog;
    private String username;
    private static final String SPECIAL_CHARS = "!@#$%^&*";

    /**
     * Checks only that the password is non-null and at least MIN_COUNT characters long. The
     * warning shown on failure names 8 characters, so that text must follow any change to
     * MIN_COUNT.
     */
    private boolean isStrongPassword(String password) {
        if (password == null || password.length() < LoginConstants.MIN_COUNT) {
            return false;
        }
        return true;
    }

    /**
     * True means the field is currently showing plain text; openPwd returns the new value and the
     * click handlers store it back here.
     */
    private boolean show1 = false, show2 = false, show3 = false;
    /**
     * Holds the font a password field had before showPwd swapped it, so hidePwd can restore it.
     * One slot serves both fields, which works because the constructor gives both fields the same
     * font.
     */
    private Font pwdFont = null;

    public ModifyPassByQuestionDialog(JFrame jFrame, Dialog dialog) {
        // The owner is the shared root frame rather than the jFrame argument, and modal is true,
        // so the caller blocks until this dialog closes; initComponents later centres the dialog
        // on this owner.
        super(JOptionPane.getRootFrame(), true);
        this.jFrame = jFrame;
        this.parentDialog = dialog;
        // Every widget field is assigned inside initComponents, so this call must come before any
        // line below that touches them.
        initComponents();
        // The list order pairs index i of the question fields with index i of the answer fields,
        // and the fill loop below relies on that pairing.
        final ArrayList<XFInputPane> questionFieldList = new ArrayList<XFInputPane>() {{
            add(questionField);
            add(questionField2);
        }};
        final ArrayList<XFInputPane> answerFieldList = new ArrayList<XFInputPane>() {{
            // Both answer fields start disabled so that a slot with no stored question cannot be
            // typed into; the loop below re-enables only the slots it fills.
            answerField.setEnabled(false);
            answerField2.setEnabled(false);
            add(answerField);
            add(answerField2);
        }};
        //处理密文显示方式
        Font pwFont = FontUtil.resizeFont(newPasswordField.getFont().deriveFont(Font.BOLD), 2);
        newPasswordField.setFont(pwFont);
        newPasswordField.setEchoChar('*');
        surePasswordField.setFont(pwFont);
        surePasswordField.setEchoChar('*');

        // These UIManager fonts override the Monospaced fonts that initComponents set on the same
        // widgets.
        this.sureTextField.setFont(UIManager.getFont("fontSongTiBold24"));
        this.surePassLabel.setFont(UIManager.getFont("fontSongTiBold24"));
        this.newPassLabel.setFont(UIManager.getFont("fontSongTiBold24"));

        this.questionLabel.setFont(UIManager.getFont("fontSongTiBold24"));
        questionField.getxFJTextPane().styleSetup(0, 0, false, false);
        questionField.setFont(UIManager.getFont("fontSongTiBold24"));
        this.answerLabel.setFont(UIManager.getFont("fontSongTiBold24"));
        answerField.getxFJTextPane().styleSetup(0, 0, false, false);
        answerField.getxFJTextPane().setPlaceholder("请输入密保答案");
        answerField.setFont(UIManager.getFont("fontSongTiBold24"));

        this.questionLabel2.setFont(UIManager.getFont("fontSongTiBold24"));
        questionField2.getxFJTextPane().styleSetup(0, 0, false, false);
        questionField2.setFont(UIManager.getFont("fontSongTiBold24"));
        this.answerLabel2.setFont(UIManager.getFont("fontSongTiBold24"));
        answerField2.getxFJTextPane().styleSetup(0, 0, false, false);
        answerField2.getxFJTextPane().setPlaceholder("请输入密保答案");
        answerField2.setFont(UIManager.getFont("fontSongTiBold24"));

        //处理展示密保问题
        LinkedHashMap<String, String> questionMap = SystemDataPojo.getInstance().getUserinfo().getQuestionMap();
        // LinkedHashMap iterates in insertion order, so the first stored question lands in the
        // first field. With one key, only the first answer field is enabled. With an empty map,
        // both answer fields stay disabled. The lists hold two entries, so a third key makes
        // get(2) throw IndexOutOfBoundsException.
        int i = 0;
        for (String key : questionMap.keySet()) {
            if (questionFieldList.get(i) != null) {
                questionFieldList.get(i).setText(key);
                answerFieldList.get(i).setEnabled(true);
                i++;
            }
        }
    }

    /**
     * 确定按钮
     *
     * @param e 鼠标事件
     */
    private void sureTextFieldMouseClicked(MouseEvent e) {
        //判断用户密保状态
        if (1 == SystemDataPojo.getInstance().getUserinfo().getQuestionLocked()) {
            TipsUtil.warningYellowWaOption("提示", "当前用户密保问题重置功能已锁定，请通过重置密码文件进行操作。");
            return;
        }
        // Question text comes from the read-only fields. The answers are trimmed, and trimToEmpty
        // turns a null into an empty string, so the blank checks below need no separate null case.
        String question1 = questionField.getText();
        String answer1 = StringUtils.trimToEmpty(answerField.getText());
        String question2 = questionField2.getText();
        String answer2 = StringUtils.trimToEmpty(answerField2.getText());
        // An answer is required only where a question is shown. An empty question slot is skipped,
        // so a user with a single stored question needs just one answer.
        if ((StringUtils.isNotBlank(question1) && StringUtils.isBlank(answer1)) ||
                (StringUtils.isNotBlank(question2) && StringUtils.isBlank(answer2))) {
            TipsUtil.warningRedOption("请输入密保答案。");
            return;
        }
        // Keyed by question text. If both fields showed identical text, the second put would
        // replace the first, and only one pair would be checked.
        HashMap<String, String> questionMap = new HashMap<>();
        if (StringUtils.isNotBlank(question1)) {
            questionMap.put(question1, answer1);
        }
        if (StringUtils.isNotBlank(question2)) {
            questionMap.put(question2, answer2);
        }

        LoginController loginController = new LoginController();
        // getPassword returns a char array; an empty array becomes an empty string so the isEmpty
        // check below catches it.
        String pwd1 = newPasswordField.getPassword().length == 0 ? "" : new String(newPasswordField.getPassword());
        String pwd2 = surePasswordField.getPassword().length == 0 ? "" : new String(surePasswordField.getPassword());
        // All local checks (empty, mismatch, too short, too long, spaces) run before checkAnswer
        // is called, so a malformed password never reaches the answer verification.
        if (StringUtils.isEmpty(pwd1) || StringUtils.isEmpty(pwd2)) {
            TipsUtil.warningRedOption("请输入新密码。");
            return;
        }

        // The confirmation must match exactly, so every later check only needs to inspect pwd1.
        if (!pwd1.equals(pwd2)) {
            TipsUtil.warningRedOption("两次新密码输入不一致，请重新输入。");
            return;
        }
        if (!isStrongPassword(pwd1)) {
            TipsUtil.warningRedOption("密码长度少于8位，请重新输入。");
            return;
        }

        // Upper bound from MAX_COUNT; the message text names 20, so it must follow any change to
        // that constant.
        if (pwd1.length() > LoginConstants.MAX_COUNT) {
            TipsUtil.warningRedOption("密码长度超过最大长度（20位），请重新输入。");
            return;
        }
        // Any space, including a leading or trailing one, rejects the password; unlike the
        // answers, passwords are not trimmed.
        if (pwd1.contains(" ") || pwd2.contains(" ")) {
            TipsUtil.warningRedOption("新密码包含空格无法保存，请重新输入。");
            return;

        }
        // On failure, the fail count is read from the shared user info after the call, so the
        // remaining-attempts figure reflects whatever checkAnswer recorded.
        boolean answered = loginController.checkAnswer(questionMap);
        if (!answered) {
            int questionFailCount = SystemDataPojo.getInstance().getUserinfo().getQuestionFailCount();
            // Remaining tries are the lock limit minus the current count; for example, a limit of
            // 5 and a count of 2 shows 3. Once the count reaches the limit, the lock message
            // appears instead.
            if (LoginConstants.QUESTION_FAIL_COUNT_LOCK > questionFailCount) {
                TipsUtil.warningRedOption("密保问题验证错误，请重新输入。"
                        + "（剩余可尝试次数：" + (LoginConstants.QUESTION_FAIL_COUNT_LOCK - questionFailCount) + "次）");
            } else {
                TipsUtil.warningRedOption("当前用户密保问题重置功能已锁定，请通过重置密码文件进行操作。");
            }
            return;
        }
        // The result of updatePwd is not examined here; the flow moves straight on to persisting
        // the user info.
        loginController.updatePwd(pwd1);
        // 密码修改成功后,新密码保存到oxx中
        try {
            // An exception from persisting the user info is only printed and logged with the
            // getA0184 value. The success message and disposal still follow.
            loginController.userInfoToOxx(SystemDataPojo.getInstance().getUserinfo().getA0184());
        } catch (Exception e1) {
            e1.printStackTrace();
            LogUtils.error(SystemDataPojo.getInstance().getUserinfo().getA0184() + " loginController userInfoToOxx error..." + e1.getMessage());
        }
        // After success both dialogs are closed, and the message asks the user to log in again
        // with the new password.
        TipsUtil.greenOption("提示", "密码修改成功，请重新登录。");
        this.dispose();
        parentDialog.dispose();
    }

    //显示明文
    private void showPwd(JPasswordField pwd) {
        // An echo char of 0 makes JPasswordField show plain text. The current font is saved before
        // switching to XFText.Font so that hidePwd can put it back.
        pwd.setEchoChar((char) 0);
        this.pwdFont = pwd.getFont();
        pwd.setFont(UIManager.getFont("XFText.Font"));
    }

    //显示密文
    private void hidePwd(JPasswordField pwd) {
        // Restores the saved font only if showPwd has stored one; the echo char is reset either
        // way.
        if (this.pwdFont != null) {
            pwd.setFont(this.pwdFont);
        }
        pwd.setEchoChar('*');
    }

    //显示明文或者密文
    private boolean openPwd(JPasswordField pwd, boolean show, JLabel label) {
        // Takes the field's current state and returns the new one. A closed-eye icon means the
        // text is masked, and an open-eye icon means it is shown in plain text.
        if (show) {
            hidePwd(pwd);
            label.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
            return false;
        } else {
            showPwd(pwd);
            label.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-open.png")));
            return true;
        }
    }

    private void label1MousePressed(MouseEvent e) {
    }

    private void label1MouseReleased(MouseEvent e) {
    }

    /**
     * Press and release handlers do nothing; only a click toggles the password visibility.
     */
    private void label2MousePressed(MouseEvent e) {
    }

    private void label2MouseReleased(MouseEvent e) {
    }

    private void label3MousePressed(MouseEvent e) {
    }

    private void label3MouseReleased(MouseEvent e) {
    }

    /**
     * label2 鼠标点击：显示或者隐藏密文
     *
     * @param e 鼠标事件
     */
    private void label2MouseClicked(MouseEvent e) {
        // Toggles the new-password field and saves the returned state so the next click reverses
        // it.
        show2 = openPwd(newPasswordField, show2, label2);
    }

    /**
     * label3 鼠标点击：显示或者隐藏密文
     *
     * @param e 鼠标事件
     */
    private void label3MouseClicked(MouseEvent e) {
        // Toggles the confirm-password field independently of the new-password field.
        show3 = openPwd(surePasswordField, show3, label3);
    }

    /**
     * Creates every widget field and lays them out in two stacked areas. The question, answer and
     * password grid sits above the confirm button area, and the whole layout goes in the centre of
     * the content pane.
     */
    private void initComponents() {
        // bundle
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.navigation.navigation");
        containerPanel = new JPanel();
        modifyPanel = new JPanel();
        questionLabel = new JLabel();
        questionField = new XFInputPane();
        answerLabel = new JLabel();
        answerField = new XFInputPane();
        questionLabel2 = new JLabel();
        questionField2 = new XFInputPane();
        answerLabel2 = new JLabel();
        answerField2 = new XFInputPane();
        newPassLabel = new JLabel();
        newPasswordField = new JPasswordField();
        label2 = new JLabel();
        surePassLabel = new JLabel();
        surePasswordField = new JPasswordField();
        label3 = new JLabel();
        southPanel = new JPanel();
        sureTextField = new RoundedCornerTextField();

        //======== this ========
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        //======== containerPanel ========
        {
            containerPanel.setBackground(Color.white);
            containerPanel.setLayout(new GridBagLayout());
            ((GridBagLayout) containerPanel.getLayout()).columnWidths = new int[]{0, 0};
            ((GridBagLayout) containerPanel.getLayout()).rowHeights = new int[]{0, 0, 0};
            ((GridBagLayout) containerPanel.getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
            ((GridBagLayout) containerPanel.getLayout()).rowWeights = new double[]{1.0, 0.0, 1.0E-4};

            //======== modifyPanel ========
            {
                modifyPanel.setOpaque(false);
                modifyPanel.setBorder(null);
                modifyPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) modifyPanel.getLayout()).columnWidths = new int[]{0, 0, 0, 0};
                ((GridBagLayout) modifyPanel.getLayout()).rowHeights = new int[]{60, 60, 60, 60, 0, 0};
                ((GridBagLayout) modifyPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};

                //---- questionLabel ----
                questionLabel.setText(bundle.getString("ModifyPassWindow.questionLabel.text"));
                questionLabel.setForeground(Color.black);
                // Column 0 holds right-aligned labels, column 1 the input fields, and column 2 the
                // eye icons. Each row leaves a 20-pixel gap below it except the last.
                modifyPanel.add(questionLabel, new GridBagConstraints(0, 0, 1, 1, 5, 0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- questionField ----
                questionField.setFont(new Font("Monospaced", Font.PLAIN, 24));
                questionField.setBorder(new MatteBorder(1, 1, 1, 1, Color.black));
                // The question text is display-only. Whether the paired answer field is enabled is
                // decided in the constructor.
                questionField.setEnabled(false);
                modifyPanel.add(questionField, new GridBagConstraints(1, 0, 1, 1, 65, 0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 20, 10), 0, 0));

                //---- answerLabel ----
                answerLabel.setText(bundle.getString("ModifyPassWindow.answerLabel.text"));
                answerLabel.setForeground(Color.black);
                modifyPanel.add(answerLabel, new GridBagConstraints(0, 1, 1, 1, 5, 0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- answerField ----
                answerField.setFont(new Font("Monospaced", Font.PLAIN, 24));
                answerField.setBorder(new MatteBorder(1, 1, 1, 1, Color.black));
                modifyPanel.add(answerField, new GridBagConstraints(1, 1, 1, 1, 65, 0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 20, 10), 0, 0));

                //---- questionLabel2 ----
                questionLabel2.setText(bundle.getString("ModifyPassWindow.questionLabel2.text_2"));
                questionLabel2.setForeground(Color.black);
                modifyPanel.add(questionLabel2, new GridBagConstraints(0, 2, 1, 1, 5, 0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- questionField2 ----
                questionField2.setFont(new Font("Monospaced", Font.PLAIN, 24));
                questionField2.setBorder(new MatteBorder(1, 1, 1, 1, Color.black));
                questionField2.setEnabled(false);
                modifyPanel.add(questionField2, new GridBagConstraints(1, 2, 1, 1, 65, 0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 20, 10), 0, 0));

                //---- answerLabel2 ----
                answerLabel2.setText(bundle.getString("ModifyPassWindow.answerLabel2.text_2"));
                answerLabel2.setForeground(Color.black);
                modifyPanel.add(answerLabel2, new GridBagConstraints(0, 3, 1, 1, 5, 0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- answerField2 ----
                answerField2.setFont(new Font("Monospaced", Font.PLAIN, 24));
                answerField2.setBorder(new MatteBorder(1, 1, 1, 1, Color.black));
                modifyPanel.add(answerField2, new GridBagConstraints(1, 3, 1, 1, 65, 0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 20, 10), 0, 0));

                //---- newPassLabel ----
                newPassLabel.setText(bundle.getString("ModifyPassWindow.newPassLabel.text"));
                newPassLabel.setForeground(Color.black);
                modifyPanel.add(newPassLabel, new GridBagConstraints(0, 4, 1, 1, 0, 0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- newPasswordField ----
                newPasswordField.setFont(new Font("Monospaced", Font.PLAIN, 24));
                // The password rows place their eye icon in column 2 of the same row, so each
                // toggle sits beside the field it controls.
                modifyPanel.add(newPasswordField, new GridBagConstraints(1, 4, 1, 1, 0, 0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 20, 10), 0, 0));

                //---- label2 ----
                label2.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
                // Forwards each mouse event to the named handler; only the click handler changes
                // anything.
                label2.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        label2MouseClicked(e);
                    }

                    @Override
                    public void mousePressed(MouseEvent e) {
                        label2MousePressed(e);
                    }

                    @Override
                    public void mouseReleased(MouseEvent e) {
                        label2MouseReleased(e);
                    }
                });
                modifyPanel.add(label2, new GridBagConstraints(2, 4, 1, 1, 15, 0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- surePassLabel ----
                surePassLabel.setText(bundle.getString("ModifyPassWindow.surePassLabel.text"));
                surePassLabel.setForeground(Color.black);
                // The last row has no bottom inset because nothing follows it inside this grid.
                modifyPanel.add(surePassLabel, new GridBagConstraints(0, 5, 1, 1, 0, 0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- surePasswordField ----
                surePasswordField.setFont(new Font("Monospaced", Font.PLAIN, 24));
                modifyPanel.add(surePasswordField, new GridBagConstraints(1, 5, 1, 1, 0, 0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 0, 10), 0, 0));

                //---- label3 ----
                label3.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
                label3.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        label3MouseClicked(e);
                    }

                    @Override
                    public void mousePressed(MouseEvent e) {
                        label3MousePressed(e);
                    }

                    @Override
                    public void mouseReleased(MouseEvent e) {
                        label3MouseReleased(e);
                    }
                });
                modifyPanel.add(label3, new GridBagConstraints(2, 5, 1, 1, 15, 0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            containerPanel.add(modifyPanel, new GridBagConstraints(0, 0, 1, 1, 10, 20,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //======== southPanel ========
            {
                southPanel.setOpaque(false);
                southPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) southPanel.getLayout()).columnWidths = new int[]{160};
                ((GridBagLayout) southPanel.getLayout()).rowHeights = new int[]{45, 0};
                ((GridBagLayout) southPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

                //---- sureTextField ----
                sureTextField.setText(bundle.getString("ModifyPassWindow.sureTextField.text"));
                sureTextField.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                sureTextField.setBackground(new Color(0x2082ed));
                sureTextField.setForeground(Color.white);
                sureTextField.setBorder(LineBorder.createBlackLineBorder());
                // The caret colour matches the background, so no caret is visible on the
                // button-like field.
                sureTextField.setCaretColor(new Color(0x2082ed));
                sureTextField.setEditable(false);
                sureTextField.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        sureTextFieldMouseClicked(e);
                    }
                });
                southPanel.add(sureTextField, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            containerPanel.add(southPanel, new GridBagConstraints(0, 1, 1, 1, 0, 10,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        contentPane.add(containerPanel, BorderLayout.CENTER);
        // pack sizes the dialog to its preferred layout. The dialog is then centred on its owner,
        // which is the root frame set in the constructor.
        pack();
        setLocationRelativeTo(getOwner());
    }

    /**
     * All of these are assigned in initComponents and stay null until it has run.
     */
    private JPanel containerPanel;
    private JPanel modifyPanel;
    private JLabel questionLabel;
    private XFInputPane questionField;
    private JLabel answerLabel;
    private XFInputPane answerField;
    private JLabel questionLabel2;
    private XFInputPane questionField2;
    private JLabel answerLabel2;
    private XFInputPane answerField2;
    private JLabel newPassLabel;
    private JPasswordField newPasswordField;
    private JLabel label2;
    private JLabel surePassLabel;
    private JPasswordField surePasswordField;
    private JLabel label3;
    private JPanel southPanel;
    private RoundedCornerTextField sureTextField;

    /**
     * Stored only through the setter; nothing in this class reads username for the password change
     * itself.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
