/*
 * A modal Swing dialog in which a logged-in user re-enters the login password and then replaces
 * two security questions and their answers. The constructor builds every component in
 * initComponents and then restyles fonts and placeholders. Clicking the confirm field runs
 * sureTextFieldMouseClicked, which checks the password through LoginController, validates the four
 * inputs, saves them as an ordered map and closes the dialog. The eye-icon label toggles password
 * visibility through openPwd, showPwd and hidePwd, which share the show1 flag and the saved
 * pwdFont. Both question inputs are built from one static list that a static initializer fills
 * before any instance exists.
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
 * 使用登录密码修改密保问题
 *
 */
public class ModifyQuestionByPassDialog extends JDialog {

    /**
     * Frame passed in by the caller; the dialog's owner is the JOptionPane root frame, not this
     * frame.
     */
    private JFrame jFrame;

    /**
     * Shared by every instance and passed as the same list object to both question inputs; the
     * static block below fills it once, before any constructor runs.
     */
    private static List<Item> questionList = new ArrayList<>();

    public ModifyQuestionByPassDialog(JFrame jFrame) {
        // Modal with the root frame as owner, so showing the dialog blocks the caller until
        // dispose; initComponents later centers the dialog over this owner.
        super(JOptionPane.getRootFrame(), true);
        this.jFrame = jFrame;

        // Must run before the setters below, since it creates every component field; calling them
        // earlier would dereference null fields.
        initComponents();
        // UI界面组件设置
        loginPassLabel.setFont(UIManager.getFont("fontSongTiBold24"));
        // Derives a bold copy of the Monospaced 24 font set in initComponents and passes it to
        // FontUtil.resizeFont with 2; showPwd later saves this font into pwdFont so hidePwd can
        // restore it.
        Font pwFont = FontUtil.resizeFont(loginPasswordField.getFont().deriveFont(Font.BOLD), 2);
        loginPasswordField.setFont(pwFont);
        // Matches the masked state that show1 false and the closed-eye icon stand for, so the
        // first click on the eye reveals the text.
        loginPasswordField.setEchoChar('*');
        // The UIManager fonts applied here come after initComponents, so they replace the
        // Monospaced fonts it gave these same components.
        sureTextField.setFont(UIManager.getFont("fontSongTiBold24"));
        String placeholder = "请选择或输入密保问题";
        questionLabel.setFont(UIManager.getFont("fontSongTiBold24"));
        answerLabel.setFont(UIManager.getFont("fontSongTiBold24"));
        questionField.setPlaceholder(placeholder);
        questionField.setFont(UIManager.getFont("fontSongTiBold24"));
        answerField.getxFJTextPane().styleSetup(Font.PLAIN, 0, false, false);
        answerField.getxFJTextPane().setPlaceholder("请输入密保答案");
        answerField.setFont(UIManager.getFont("fontSongTiBold24"));
        questionLabel2.setFont(UIManager.getFont("fontSongTiBold24"));
        answerLabel2.setFont(UIManager.getFont("fontSongTiBold24"));
        questionField2.setPlaceholder(placeholder);
        questionField2.setFont(UIManager.getFont("fontSongTiBold24"));
        answerField2.getxFJTextPane().styleSetup(Font.PLAIN, 0, false, false);
        answerField2.getxFJTextPane().setPlaceholder("请输入密保答案");
        answerField2.setFont(UIManager.getFont("fontSongTiBold24"));
    }

    static {
        // The first entry pairs an empty value with the custom-question label; every other entry
        // uses the question text as both value and label.
        questionList.add(new Item("","自定义密保问题"));
        questionList.add(new Item("您小时候居住的小区是？", "您小时候居住的小区是？"));
        questionList.add(new Item("您小时候最喜欢的公园是？", "您小时候最喜欢的公园是？"));
        questionList.add(new Item("您家过年必吃的食物是？", "您家过年必吃的食物是？"));
        questionList.add(new Item("您印象深刻的老师姓名是？", "您印象深刻的老师姓名是？"));
        questionList.add(new Item("您的好朋友姓名是？", "您的好朋友姓名是？"));
        questionList.add(new Item("您最喜欢的书籍是？", "您最喜欢的书籍是？"));
        questionList.add(new Item("您最喜欢的诗词是？", "您最喜欢的诗词是？"));
        questionList.add(new Item("您最崇拜的人是？","您最崇拜的人是？"));
    }

    /**
     * 修改密保问题，需先校验登录密码
     */
    private void sureTextFieldMouseClicked(MouseEvent e) {

        // An empty array gives the empty string; otherwise the text is built from a second
        // getPassword call.
        char[] pw_pwdchars = loginPasswordField.getPassword();
        String pw_pwd = pw_pwdchars.length == 0 ? "" : new String(loginPasswordField.getPassword());

        LoginController loginController = new LoginController();
        // A wrong password stops here with a warning, before any field is validated or saved; the
        // same controller is reused below for saving and syncing.
        if (!loginController.pwd(pw_pwd)) {
            TipsUtil.warningRedOption("登录密码错误，请重新输入。");
            return;
        }

        // trimToEmpty turns null into "" and strips whitespace, so an answer of "   " becomes ""
        // and is caught by the blank check below.
        String question = StringUtils.trimToEmpty(questionField.getText());
        String answer = StringUtils.trimToEmpty(answerField.getText());
        String question2 = StringUtils.trimToEmpty(questionField2.getText());
        String answer2 = StringUtils.trimToEmpty(answerField2.getText());

        // If any one of the four values is blank, the dialog warns and saves nothing; all four
        // must be filled.
        if (StringUtils.isAnyBlank(question,answer, question2, answer2)) {
            TipsUtil.warningRedOption("密保问题及答案不可为空，请确认。");
            return;
        }

        // The comparison ignores case, so "ABC?" and "abc?" count as the same question and are
        // rejected.
        if (StringUtils.equalsIgnoreCase(question.trim(), question2.trim())) {
            TipsUtil.warningRedOption("密保问题不能重复，请确认。");
            return;
        }

        // Insertion order keeps the first question as the first entry. The duplicate check above
        // guarantees two distinct keys; without it an equal second question would overwrite the
        // first entry and leave one.
        LinkedHashMap<String, String> questionMap = new LinkedHashMap<>();
        questionMap.put(question, answer);
        questionMap.put(question2, answer2);

        // Only the question map is supplied; the first argument is null. This call is outside the
        // try, so an exception from it skips the success tip and leaves the dialog open.
        loginController.updatePwdAndQuestion(null, questionMap);

        try {
            // A failure here is printed and logged with the current user's A0184 value, but it
            // does not stop the success tip or the close below.
            loginController.userInfoToOxx(SystemDataPojo.getInstance().getUserinfo().getA0184());
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.error(SystemDataPojo.getInstance().getUserinfo().getA0184() + " loginController userInfoToOxx error..." + ex.getMessage());
        }
        TipsUtil.greenOption("提示", "密保问题修改成功。");

        // Ends the modal loop, returning control to the code that showed the dialog.
        this.dispose();
    }

    /**
     * 登录密码是否显示
     */
    private boolean show1 = false;

    /**
     * 显示密码
     * @param pwd
     */
    private void showPwd(JPasswordField pwd){
        // An echo character of 0 makes JPasswordField show the typed characters as plain text.
        pwd.setEchoChar((char) 0);

        // Saves the current font before switching, so hidePwd can put it back; label1 alternates
        // show and hide, so this value is not overwritten by a second reveal.
        pwdFont = pwd.getFont();

        pwd.setFont(UIManager.getFont("XFText.Font"));
    }

    /**
     * Stays null until the first showPwd call; until then hidePwd leaves the font alone.
     */
    private Font pwdFont = null;

    /**
     * 隐藏密码
     * @param pwd
     */
    private void hidePwd(JPasswordField pwd){
        // Restores the font saved by showPwd when there is one, then masks again with the same '*'
        // the constructor set.
        if(pwdFont != null){
            pwd.setFont(pwdFont);
        }

        pwd.setEchoChar('*');
    }

    /**
     * 开关密码显示
     */
    private boolean openPwd(JPasswordField pwd, boolean show, JLabel label){
        // show is the current state and the return value is the new one. For example, show false
        // reveals the text, sets the open-eye icon and returns true.
        if(show){
            hidePwd(pwd);
            label.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
            return false;
        }else{
            showPwd(pwd);
            label.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-open.png")));
            return true;
        }
    }

    private void label1MouseClicked(MouseEvent e) {
        // Storing the result back into show1 makes each click reverse the previous one: hidden,
        // shown, hidden.
        show1 = openPwd(loginPasswordField, show1, label1);
    }

    private void createUIComponents() {
    }

    private void initComponents() {
        // Label and button texts come from this bundle; a missing key makes getString throw
        // MissingResourceException and the dialog is not built.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.navigation.navigation");
        containerPanel = new JPanel();
        modifyPanel = new JPanel();
        loginPassLabel = new JLabel();
        loginPasswordField = new JPasswordField();
        label1 = new JLabel();
        questionLabel = new JLabel();
        // Both question inputs receive the same list object as their choices.
        questionField = new XFComboboxFindInput(questionList);
        answerLabel = new JLabel();
        answerField = new XFInputPane(400);
        questionLabel2 = new JLabel();
        questionField2 = new XFComboboxFindInput(questionList);
        answerLabel2 = new JLabel();
        answerField2 = new XFInputPane(400);
        southPanel = new JPanel();
        sureTextField = new RoundedCornerTextField();

        //======== this ========
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        //======== containerPanel ========
        {
            containerPanel.setBackground(Color.white);
            // One column and two rows: modifyPanel sits in row 0 and southPanel with the confirm
            // field in row 1.
            containerPanel.setLayout(new GridBagLayout());
            ((GridBagLayout)containerPanel.getLayout()).columnWidths = new int[] {0, 0};
            ((GridBagLayout)containerPanel.getLayout()).rowHeights = new int[] {0, 0, 0};
            ((GridBagLayout)containerPanel.getLayout()).columnWeights = new double[] {1.0, 1.0E-4};
            ((GridBagLayout)containerPanel.getLayout()).rowWeights = new double[] {1.0, 0.0, 1.0E-4};

            //======== modifyPanel ========
            {
                modifyPanel.setOpaque(false);
                // Three columns (label, input, eye icon) and five rows, each at least 60 pixels
                // high: the password row, then question, answer, question and answer.
                modifyPanel.setLayout(new GridBagLayout());
                ((GridBagLayout)modifyPanel.getLayout()).columnWidths = new int[] {0, 0, 0, 0};
                ((GridBagLayout)modifyPanel.getLayout()).rowHeights = new int[] {60, 60, 60, 60, 60, 0};
                ((GridBagLayout)modifyPanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

                //---- loginPassLabel ----
                loginPassLabel.setText(bundle.getString("ModifyPassWindow.loginPassLabel.text"));
                loginPassLabel.setForeground(Color.black);
                // The 20-pixel bottom inset used on every row puts a gap between rows.
                modifyPanel.add(loginPassLabel, new GridBagConstraints(0, 0, 1, 1, 5.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- loginPasswordField ----
                loginPasswordField.setFont(new Font("Monospaced", Font.PLAIN, 24));
                // Column weights of 5, 65 and 15 share extra width in that ratio: 85 spare pixels
                // give the label column 5, the input column 65 and the icon column 15.
                modifyPanel.add(loginPasswordField, new GridBagConstraints(1, 0, 1, 1, 65.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 20, 10), 0, 0));

                //---- label1 ----
                label1.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
                // Fixing minimum, preferred and maximum size at 24 by 20 keeps the eye icon's cell
                // from shrinking or growing with the icon image.
                label1.setMaximumSize(new Dimension(24, 20));
                label1.setMinimumSize(new Dimension(24, 20));
                label1.setPreferredSize(new Dimension(24, 20));
                // Each click on the icon toggles password visibility through label1MouseClicked.
                label1.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        label1MouseClicked(e);
                    }
                });
                modifyPanel.add(label1, new GridBagConstraints(2, 0, 1, 1, 15.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- questionLabel ----
                questionLabel.setText(bundle.getString("ModifyPassWindow.questionLabel.text"));
                questionLabel.setForeground(Color.black);
                // The same 5 and 65 weights as the password row keep the question and answer
                // labels and fields aligned in the same columns.
                modifyPanel.add(questionLabel, new GridBagConstraints(0, 1, 1, 1, 5.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- questionField ----
                questionField.setFont(new Font("Monospaced", Font.PLAIN, 24));
                questionField.setBorder(new MatteBorder(1, 1, 1, 1, Color.lightGray));
                modifyPanel.add(questionField, new GridBagConstraints(1, 1, 1, 1, 65.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 20, 10), 0, 0));

                //---- answerLabel ----
                answerLabel.setText(bundle.getString("ModifyPassWindow.answerLabel.text"));
                answerLabel.setForeground(Color.black);
                modifyPanel.add(answerLabel, new GridBagConstraints(0, 2, 1, 1, 5.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- answerField ----
                answerField.setFont(new Font("Monospaced", Font.PLAIN, 24));
                answerField.setBorder(new MatteBorder(1, 1, 1, 1, Color.lightGray));
                modifyPanel.add(answerField, new GridBagConstraints(1, 2, 1, 1, 65.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 20, 10), 0, 0));

                //---- questionLabel2 ----
                questionLabel2.setText(bundle.getString("ModifyPassWindow.questionLabel2.text"));
                questionLabel2.setForeground(Color.black);
                modifyPanel.add(questionLabel2, new GridBagConstraints(0, 3, 1, 1, 5.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- questionField2 ----
                questionField2.setFont(new Font("Monospaced", Font.PLAIN, 24));
                questionField2.setBorder(new MatteBorder(1, 1, 1, 1, Color.lightGray));
                modifyPanel.add(questionField2, new GridBagConstraints(1, 3, 1, 1, 65.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 20, 10), 0, 0));

                //---- answerLabel2 ----
                answerLabel2.setText(bundle.getString("ModifyPassWindow.answerLabel2.text"));
                answerLabel2.setForeground(Color.black);
                modifyPanel.add(answerLabel2, new GridBagConstraints(0, 4, 1, 1, 5.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- answerField2 ----
                answerField2.setFont(new Font("Monospaced", Font.PLAIN, 24));
                answerField2.setBorder(new MatteBorder(1, 1, 1, 1, Color.lightGray));
                modifyPanel.add(answerField2, new GridBagConstraints(1, 4, 1, 1, 65.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 20, 10), 0, 0));
            }
            containerPanel.add(modifyPanel, new GridBagConstraints(0, 0, 1, 1, 10.0, 20.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //======== southPanel ========
            {
                southPanel.setOpaque(false);
                // Gives the confirm field a cell of at least 160 by 45 pixels.
                southPanel.setLayout(new GridBagLayout());
                ((GridBagLayout)southPanel.getLayout()).columnWidths = new int[] {160};
                ((GridBagLayout)southPanel.getLayout()).rowHeights = new int[] {45, 0};
                ((GridBagLayout)southPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

                //---- sureTextField ----
                sureTextField.setText(bundle.getString("ModifyPassWindow.sureTextField.text"));
                sureTextField.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                sureTextField.setBackground(new Color(0x2082ed));
                sureTextField.setForeground(Color.white);
                sureTextField.setBorder(LineBorder.createBlackLineBorder());
                // The caret takes the background color, so it does not show on the blue button.
                sureTextField.setCaretColor(new Color(0x2082ed));
                // Not editable, so the text field acts only as a button; the mouse listener below
                // performs the save.
                sureTextField.setEditable(false);
                // Only a mouse click starts the save; no key binding triggers it.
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
            containerPanel.add(southPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 10.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        contentPane.add(containerPanel, BorderLayout.CENTER);
        // pack sizes the dialog to the preferred sizes from the layouts, and only then can
        // centering use the final size.
        pack();
        setLocationRelativeTo(getOwner());
    }

    /**
     * Every component field is created in initComponents; the constructor and handlers rely on
     * that having run.
     */
    private JPanel containerPanel;
    private JPanel modifyPanel;
    private JLabel loginPassLabel;
    private JPasswordField loginPasswordField;
    private JLabel label1;
    private JLabel questionLabel;
    private XFComboboxFindInput questionField;
    private JLabel answerLabel;
    private XFInputPane answerField;
    private JLabel questionLabel2;
    private XFComboboxFindInput questionField2;
    private JLabel answerLabel2;
    private XFInputPane answerField2;
    private JPanel southPanel;
    private RoundedCornerTextField sureTextField;
}
