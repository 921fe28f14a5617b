/*
 * Builds a modal dialog where the signed-in user changes their password and sets two security
 * questions with answers, then saves them through LoginController. The constructor runs
 * initComponents to create and lay out every field, then applies the fonts, echo characters and
 * placeholders. Clicking the confirm text field runs sureTextFieldMouseClicked, which checks the
 * old password and then the new password, then the questions, stopping at the first failure with a
 * red warning. The three eye labels flip their password field between masked and plain text, and
 * all three share one saved font.
 */
package com.talnonor.zzbeditor.components.common.navigation;

import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindInput;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;
import com.talnonor.zzbeditor.controller.login.LoginController;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.LogUtils;
import com.talnonor.zzbeditor.utils.LoginConstants;
import com.talnonor.zzbeditor.utils.TaskUtil;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
 * 修改密码窗口
 *
 */
public class ModifyPassAndQuestionDialog extends JDialog {
    /**
     * Window passed in by the caller; it is kept only so that logout can be handed this frame
     * after a successful change.
     */
    private JFrame jFrame;
    /**
     * Shared by every instance and filled once when the class loads; both question combo boxes are
     * built from this same list, so editing it changes the choices in both.
     */
    private static List<Item> questionList = new ArrayList<Item>();
    /**
     * Both flags are public and static and are set to true when the class loads; nothing in this
     * class reads them.
     */
    public static boolean updatePassword;
    public static boolean updateQuestion;

    static {
        // The first entry carries the custom-question label, and each preset after it uses the
        // same question text as both its value and its display text.
        questionList.add(new Item("", "自定义密保问题"));
        questionList.add(new Item("您小时候居住的小区是？", "您小时候居住的小区是？"));
        questionList.add(new Item("您小时候最喜欢的公园是？", "您小时候最喜欢的公园是？"));
        questionList.add(new Item("您家过年必吃的食物是？", "您家过年必吃的食物是？"));
        questionList.add(new Item("您印象深刻的老师姓名是？", "您印象深刻的老师姓名是？"));
        questionList.add(new Item("您的好朋友姓名是？", "您的好朋友姓名是？"));
        questionList.add(new Item("您最喜欢的书籍是？", "您最喜欢的书籍是？"));
        questionList.add(new Item("您最喜欢的诗词是？", "您最喜欢的诗词是？"));
        questionList.add(new Item("您最崇拜的人是？", "您最崇拜的人是？"));
        updatePassword = true;
        updateQuestion = true;
    }

    /**
     * Checks only for null and a length below LoginConstants.MIN_COUNT; the caller checks the
     * upper length limit and spaces separately.
     */
    private boolean isStrongPassword(String password) {
        if (password == null || password.length() < LoginConstants.MIN_COUNT) {
            return false;
        }

        return true;
    }


    private static final String SPECIAL_CHARS = "!@#$%^&*";

    /**
     * 创建修改密码窗口
     */
    public ModifyPassAndQuestionDialog(JFrame jFrame) {
        // Owned by JOptionPane's root frame rather than by jFrame, and modal, so the caller's
        // thread blocks in setVisible until the dialog is disposed.
        super(JOptionPane.getRootFrame(), true);
        this.jFrame = jFrame;
        // 初始化UI
        initComponents();
        // 设置字体
        Font pwFont = FontUtil.resizeFont(oldPasswordField.getFont().deriveFont(Font.BOLD), 2);
        oldPasswordField.setFont(pwFont);
        // The echo character is set again here so that each field starts masked, which matches the
        // closed-eye icon and the false show flags.
        oldPasswordField.setEchoChar('*');
        newPasswordField.setFont(pwFont);
        newPasswordField.setEchoChar('*');
        surePasswordField.setFont(pwFont);
        surePasswordField.setEchoChar('*');

        // Reads the font from the UIManager defaults under this key, so it depends on that key
        // having been registered before the dialog is built.
        sureTextField.setFont(UIManager.getFont("fontSongTiBold24"));
        surePassLabel.setFont(UIManager.getFont("fontSongTiBold24"));
        newPassLabel.setFont(UIManager.getFont("fontSongTiBold24"));
        oldPassLabel.setFont(UIManager.getFont("fontSongTiBold24"));
        // The same placeholder text is reused for both question inputs.
        String placeholder = "请选择或输入密保问题";
        questionLabel.setFont(UIManager.getFont("fontSongTiBold24"));
        answerLabel.setFont(UIManager.getFont("fontSongTiBold24"));
        questionField.setPlaceholder(placeholder);
        questionField.setFont(UIManager.getFont("fontSongTiBold24"));
        // Sets up the answer panes' inner text panes through XFInputPane's getter, passing zeros
        // and false flags to styleSetup before adding the answer placeholder.
        answerField.getxFJTextPane().styleSetup(0, 0, false, false);
        answerField.getxFJTextPane().setPlaceholder("请输入密保答案");
        answerField.setFont(UIManager.getFont("fontSongTiBold24"));
        questionLabel2.setFont(UIManager.getFont("fontSongTiBold24"));
        answerLabel2.setFont(UIManager.getFont("fontSongTiBold24"));
        questionField2.setPlaceholder(placeholder);
        questionField2.setFont(UIManager.getFont("fontSongTiBold24"));
        answerField2.getxFJTextPane().styleSetup(0, 0, false, false);
        answerField2.getxFJTextPane().setPlaceholder("请输入密保答案");
        answerField2.setFont(UIManager.getFont("fontSongTiBold24"));
    }

    /**
     * Runs the checks in a fixed order and returns after the first failure, so the user sees one
     * warning at a time. Example: old password correct, new "abc def12" typed twice; it differs
     * from the old one, matches, passes the length checks at 9 characters, then fails on the
     * space.
     */
    private void sureTextFieldMouseClicked(MouseEvent e) {
        // 获得旧密码
        String pwd = oldPasswordField.getPassword().length == 0 ? "" : new String(oldPasswordField.getPassword());
        // This one controller instance does the old-password check, the save, the user-info call
        // and the logout.
        LoginController loginController = new LoginController();
        // When pwd returns false, nothing is saved and the dialog stays open for another try.
        if (!loginController.pwd(pwd)) {
            TipsUtil.warningRedOption("旧密码错误，请重新输入。");
            return;
        }
        // 新密码
        String pwd1 = newPasswordField.getPassword().length == 0 ? "" : new String(newPasswordField.getPassword());
        String pwd2 = surePasswordField.getPassword().length == 0 ? "" : new String(surePasswordField.getPassword());
        // Run after the old-password check, so a wrong old password is reported before any missing
        // new password.
        if (StringUtils.isEmpty(pwd1) || StringUtils.isEmpty(pwd2)) {
            TipsUtil.warningRedOption("请输入新密码。");
            return;
        }
        // Compares the first new entry with the old one, and this check comes before the match
        // check, so "old" typed in both new fields is reported as unchanged.
        if (pwd.equals(pwd1)) {
            TipsUtil.warningRedOption("新旧密码相同无需修改，请重新输入。");
            return;
        }
        // Exact, case-sensitive comparison: "Secret12" and "secret12" count as a mismatch.
        if (!pwd1.equals(pwd2)) {
            TipsUtil.warningRedOption("两次新密码输入不一致，请重新输入。");
            return;
        }
        // 密码需至少8位
        if (!isStrongPassword(pwd1)) {
            // The text names 8 as the minimum, but the check itself uses LoginConstants.MIN_COUNT.
            TipsUtil.warningRedOption("密码长度少于8位，请重新输入。");
            return;
        }
        // Upper bound comes from LoginConstants.MAX_COUNT; a length equal to it is accepted.
        if (pwd1.length() > LoginConstants.MAX_COUNT) {
            TipsUtil.warningRedOption("密码长度超过最大长度（20位），请重新输入。");
            return;
        }
        // Any space is rejected, even a leading or trailing one. By this point pwd1 equals pwd2,
        // so testing pwd1 alone would give the same result.
        if (pwd1.contains(" ") || pwd2.contains(" ")) {
            TipsUtil.warningRedOption("新密码包含空格无法保存，请重新输入。");
            return;
        }
        // 密保问题，检查
        String question1 = StringUtils.trimToEmpty(questionField.getText());
        // The trimmed values are the ones saved, so an answer typed with surrounding spaces is
        // stored without them.
        String answer1 = StringUtils.trimToEmpty(answerField.getText());
        String question2 = StringUtils.trimToEmpty(questionField2.getText());
        String answer2 = StringUtils.trimToEmpty(answerField2.getText());
        // A field holding only whitespace is already empty after trimming and fails here.
        if (StringUtils.isAnyBlank(question1, answer1, question2, answer2)) {
            TipsUtil.warningRedOption("密保问题及答案不可为空，请确认。");
            return;
        }
        // 判断两个问题是否相同
        if (StringUtils.equalsIgnoreCase(question1.trim(), question2.trim())) {
            // Case is ignored, so "Pet?" and "pet?" count as duplicates. Passing this check
            // guarantees two distinct keys, so questionMap below always ends up with two entries.
            TipsUtil.warningRedOption("密保问题不能重复，请确认。");
            return;
        }

        // 存储新密码
        LinkedHashMap<String, String> questionMap = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, so the first question and answer are handed over
        // before the second.
        questionMap.put(question1, answer1);
        questionMap.put(question2, answer2);
        // This call sits outside the try block, so an exception from it skips the success message
        // and leaves the dialog open.
        loginController.updatePwdAndQuestion(pwd1, questionMap);
        // A failure in userInfoToOxx is only printed and logged; the success message and the steps
        // after it still run.
        try {
            loginController.userInfoToOxx(SystemDataPojo.getInstance().getUserinfo().getA0184());
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.error(SystemDataPojo.getInstance().getUserinfo().getA0184() + " loginController userInfoToOxx error..." + ex.getMessage());
        }
        // Shown before dispose, so the dialog stays on screen behind the message until it is
        // closed.
        TipsUtil.greenOption("提示", "密码修改成功，请重新登录。");
        // 关闭对话框
        dispose();
        // 首次登录时写入系统文件，否则退出登录
        if (SystemDataPojo.getInstance().getUserinfo().getFirst() == 1) {
            // The first flag is cleared before the system file is written, so the write sees the
            // updated user info.
            SystemDataPojo.getInstance().getUserinfo().setFirst(0);
            TaskUtil.writeSystemFile(ModifyPassAndQuestionDialog.class, "sureTextFieldMouseClicked");
        } else {
            // On a change that is not the first login, the user is logged out through the frame
            // given to the constructor.
            loginController.logout(this.jFrame);
        }
    }

    /**
     * 眼睛功能
     */
    // 明文-密码标识符
    private boolean show1 = false;
    /**
     * show1 to show3 record whether the old, new and confirm fields currently show plain text;
     * they start false to match the closed-eye icons.
     */
    private boolean show2 = false;
    private boolean show3 = false;

    /**
     * One saved font serves all three fields, which fits because the constructor gives all three
     * the same font; it stays null until the first showPwd.
     */
    private Font pwdFont = null;

    /**
     * Echo character 0 makes the field show its real characters; the field's current font is saved
     * before it is swapped for the plain-text font.
     */
    private void showPwd(JPasswordField pwd) {
        pwd.setEchoChar((char) 0);   //启动密码框的明文效果
        pwdFont = pwd.getFont();
        pwd.setFont(UIManager.getFont("XFText.Font"));
    }

    /**
     * When no field has been shown yet, the font is left as it is and only masking is restored.
     */
    private void hidePwd(JPasswordField pwd) {
        if (pwdFont != null) {
            pwd.setFont(this.pwdFont);
        }
        pwd.setEchoChar('*');    //启动密码框的密文效果
    }

    /**
     * 点击小眼睛的后续显示
     */
    private boolean openPwd(JPasswordField pwd, boolean toggle, JLabel label) {
        // Returns the new state for the caller to store. Example: show2 false, so the field is
        // shown, the icon becomes the open eye and true is returned into show2; the next click
        // hides it again and returns false.
        if (toggle) {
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

    private void label2MousePressed(MouseEvent e) {

    }

    private void label2MouseReleased(MouseEvent e) {

    }

    private void label3MousePressed(MouseEvent e) {

    }

    private void label3MouseReleased(MouseEvent e) {

    }

    /**
     * Each eye label toggles only its own password field and its own show flag.
     */
    private void label1MouseClicked(MouseEvent e) {
        this.show1 = openPwd(this.oldPasswordField, this.show1, this.label1);
    }

    private void label2MouseClicked(MouseEvent e) {
        this.show2 = openPwd(this.newPasswordField, this.show2, this.label2);
    }

    private void label3MouseClicked(MouseEvent e) {
        this.show3 = openPwd(this.surePasswordField, this.show3, this.label3);
    }

    private void createUIComponents() {
    }

    private void initComponents() {
        // Label and button texts come from this bundle; a missing key makes getString throw and
        // the dialog is never built.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.navigation.navigation");
        this.containerPanel = new JPanel();
        this.modifyPanel = new JPanel();
        this.oldPassLabel = new JLabel();
        this.oldPasswordField = new JPasswordField();
        this.label1 = new JLabel();
        this.newPassLabel = new JLabel();
        this.newPasswordField = new JPasswordField();
        this.label2 = new JLabel();
        this.surePassLabel = new JLabel();
        this.surePasswordField = new JPasswordField();
        this.label3 = new JLabel();
        this.questionLabel = new JLabel();
        // Both question inputs are built from the shared static questionList.
        this.questionField = new XFComboboxFindInput(questionList);
        this.answerLabel = new JLabel();
        // Both answer panes are built with 400 as their constructor argument.
        this.answerField = new XFInputPane(400);

        this.questionLabel2 = new JLabel();
        this.questionField2 = new XFComboboxFindInput(questionList);
        this.answerLabel2 = new JLabel();
        this.answerField2 = new XFInputPane(400);
        this.southPanel = new JPanel();
        this.sureTextField = new com.talnonor.zzbeditor.components.login.RoundedCornerTextField();

        //======== this ========
        Container contentPane = getContentPane();
        // The whole form sits in containerPanel, placed in the center of this BorderLayout.
        contentPane.setLayout(new BorderLayout());

        //======== containerPanel ========
        {
            containerPanel.setBackground(Color.white);
            // Row 0, the form, takes the vertical space; row 1 holds the confirm button, and the
            // tiny last weights are for the trailing filler row and column.
            containerPanel.setLayout(new GridBagLayout());
            ((GridBagLayout) containerPanel.getLayout()).columnWidths = new int[]{0, 0};
            ((GridBagLayout) containerPanel.getLayout()).rowHeights = new int[]{0, 0, 0};
            ((GridBagLayout) containerPanel.getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
            ((GridBagLayout) containerPanel.getLayout()).rowWeights = new double[]{1.0, 0.0, 1.0E-4};

            //======== modifyPanel ========
            {
                modifyPanel.setOpaque(false);
                // Seven rows of 60 pixels: three password rows, then question, answer, question
                // and answer.
                modifyPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) modifyPanel.getLayout()).columnWidths = new int[]{0, 0, 0, 0};
                ((GridBagLayout) modifyPanel.getLayout()).rowHeights = new int[]{60, 60, 60, 60, 60, 60, 60, 0};
                ((GridBagLayout) modifyPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};

                //---- oldPassLabel ----
                oldPassLabel.setText(bundle.getString("ModifyPassWindow.oldPassLabel.text"));
                oldPassLabel.setForeground(Color.black);
                // Column widths follow the largest weightx in each column; row 0 sets them at 5,
                // 65 and 15 for label, input and eye icon.
                modifyPanel.add(oldPassLabel, new GridBagConstraints(0, 0, 1, 1, 5.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- oldPasswordField ----
                oldPasswordField.setFont(new Font("Monospaced", Font.PLAIN, 24));
                // Uses the same 10-pixel side insets as every input, and a 20-pixel bottom inset
                // that spaces all rows.
                modifyPanel.add(oldPasswordField, new GridBagConstraints(1, 0, 1, 1, 65.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 20, 10), 0, 0));

                //---- label1 ----
                label1.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
                // Only label1 is given a fixed 24 by 20 size; label2 and label3 take their size
                // from the icon.
                label1.setMaximumSize(new Dimension(24, 20));
                label1.setMinimumSize(new Dimension(24, 20));
                label1.setPreferredSize(new Dimension(24, 20));
                // Pressed and released are forwarded too, but only the click handler does
                // anything.
                label1.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        label1MouseClicked(e);
                    }

                    @Override
                    public void mousePressed(MouseEvent e) {
                        label1MousePressed(e);
                    }

                    @Override
                    public void mouseReleased(MouseEvent e) {
                        label1MouseReleased(e);
                    }
                });
                // The eye icon sits in column 2 of the same row as its password field.
                modifyPanel.add(label1, new GridBagConstraints(2, 0, 1, 1, 15.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- newPassLabel ----
                newPassLabel.setText(bundle.getString("ModifyPassWindow.newPassLabel.text"));
                newPassLabel.setForeground(Color.black);
                modifyPanel.add(newPassLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- newPasswordField ----
                newPasswordField.setFont(new Font("Monospaced", Font.PLAIN, 24));
                // Weight 0 here, so the width of this column comes from row 0.
                modifyPanel.add(newPasswordField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 20, 10), 0, 0));

                //---- label2 ----
                label2.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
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
                modifyPanel.add(label2, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- surePassLabel ----
                surePassLabel.setText(bundle.getString("ModifyPassWindow.surePassLabel.text"));
                surePassLabel.setForeground(Color.black);
                modifyPanel.add(surePassLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- surePasswordField ----
                surePasswordField.setFont(new Font("Monospaced", Font.PLAIN, 24));
                modifyPanel.add(surePasswordField, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 20, 10), 0, 0));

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
                modifyPanel.add(label3, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- questionLabel ----
                questionLabel.setText(bundle.getString("ModifyPassWindow.questionLabel.text"));
                questionLabel.setForeground(Color.black);
                // The question and answer rows repeat the row-0 weights, which keeps the column
                // proportions the same.
                modifyPanel.add(questionLabel, new GridBagConstraints(0, 3, 1, 1, 5.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- questionField ----
                questionField.setFont(new Font("Monospaced", Font.PLAIN, 24));
                questionField.setBorder(new MatteBorder(1, 1, 1, 1, Color.lightGray));
                modifyPanel.add(questionField, new GridBagConstraints(1, 3, 1, 1, 65.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 20, 10), 0, 0));

                //---- answerLabel ----
                answerLabel.setText(bundle.getString("ModifyPassWindow.answerLabel.text"));
                answerLabel.setForeground(Color.black);
                modifyPanel.add(answerLabel, new GridBagConstraints(0, 4, 1, 1, 5.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- answerField ----
                answerField.setFont(new Font("Monospaced", Font.PLAIN, 24));
                answerField.setBorder(new MatteBorder(1, 1, 1, 1, Color.lightGray));
                modifyPanel.add(answerField, new GridBagConstraints(1, 4, 1, 1, 65.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 20, 10), 0, 0));

                //---- questionLabel2 ----
                questionLabel2.setText(bundle.getString("ModifyPassWindow.questionLabel2.text"));
                questionLabel2.setForeground(Color.black);
                modifyPanel.add(questionLabel2, new GridBagConstraints(0, 5, 1, 1, 5.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- questionField2 ----
                questionField2.setFont(new Font("Monospaced", Font.PLAIN, 24));
                questionField2.setBorder(new MatteBorder(1, 1, 1, 1, Color.lightGray));
                modifyPanel.add(questionField2, new GridBagConstraints(1, 5, 1, 1, 65.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 20, 10), 0, 0));

                //---- answerLabel2 ----
                answerLabel2.setText(bundle.getString("ModifyPassWindow.answerLabel2.text"));
                answerLabel2.setForeground(Color.black);
                modifyPanel.add(answerLabel2, new GridBagConstraints(0, 6, 1, 1, 5.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- answerField2 ----
                answerField2.setFont(new Font("Monospaced", Font.PLAIN, 24));
                answerField2.setBorder(new MatteBorder(1, 1, 1, 1, Color.lightGray));
                modifyPanel.add(answerField2, new GridBagConstraints(1, 6, 1, 1, 65.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 20, 10), 0, 0));

            }
            // Weights 10 and 20 give the form most of the extra space in containerPanel.
            containerPanel.add(modifyPanel, new GridBagConstraints(0, 0, 1, 1, 10.0, 20.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //======== southPanel ========
            {
                southPanel.setOpaque(false);
                // A single 160-pixel column with a 45-pixel row sizes the confirm button.
                southPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) southPanel.getLayout()).columnWidths = new int[]{160};
                ((GridBagLayout) southPanel.getLayout()).rowHeights = new int[]{45, 0};
                ((GridBagLayout) southPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

                //---- sureTextField ----
                sureTextField.setText(bundle.getString("ModifyPassWindow.sureTextField.text"));
                // A non-editable rounded text field stands in as the confirm button, with a hand
                // cursor.
                sureTextField.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                sureTextField.setBackground(new Color(0x2082ed));
                sureTextField.setForeground(Color.white);
                sureTextField.setBorder(LineBorder.createBlackLineBorder());
                // The caret is the same color as the background, so it cannot be seen in the
                // button.
                sureTextField.setCaretColor(new Color(0x2082ed));
                sureTextField.setEditable(false);
                // Only a full click triggers the save checks; press and release are not listened
                // for.
                sureTextField.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        sureTextFieldMouseClicked(e);
                    }
                });
                southPanel.add(sureTextField, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

            }
            // Weight 10 gives the button row a share of the vertical space, below the form.
            containerPanel.add(southPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 10.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

        }
        // pack sizes the dialog to the preferred sizes at this point, before the constructor
        // changes the fonts, and the dialog is then centered on its owner.
        contentPane.add(containerPanel, BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(getOwner());
    }

    /**
     * These fields are assigned only in initComponents, so they are null until the constructor has
     * called it.
     */
    private JPanel containerPanel;
    private JPanel modifyPanel;
    private JLabel oldPassLabel;
    private JPasswordField oldPasswordField;
    private JLabel label1;
    private JLabel newPassLabel;
    private JPasswordField newPasswordField;
    private JLabel label2;
    private JLabel surePassLabel;
    private JPasswordField surePasswordField;
    private JLabel label3;
    private JLabel questionLabel;
    /**
     * Holds the first question as chosen from questionList or typed freely; getText supplies the
     * value that is checked and saved.
     */
    private XFComboboxFindInput questionField;
    private JLabel answerLabel;
    /**
     * Answer input whose getText result is trimmed and saved together with the first question.
     */
    private XFInputPane answerField;

    private JLabel questionLabel2;
    private XFComboboxFindInput questionField2;
    private JLabel answerLabel2;
    private XFInputPane answerField2;
    private JPanel southPanel;
    /**
     * Clickable confirm control that starts the save flow.
     */
    private RoundedCornerTextField sureTextField;
}
