/*
 * A modal dialog for changing the signed-in user's password. It has three password fields (old,
 * new, confirm), each with an eye icon that switches between masked and plain display, and a
 * confirm button. Clicking the button checks the old password through LoginController, then checks
 * the new entry in a fixed order and stops at the first failure with a red warning. Once all
 * checks pass it saves the new password and closes the dialog. It then either clears the
 * first-login flag on the shared user record or logs out through the frame it was given.
 */
package com.talnonor.zzbeditor.components.common.navigation;

import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;
import com.talnonor.zzbeditor.controller.login.LoginController;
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

import org.apache.commons.lang3.StringUtils;

/**
 * The jFrame field is not the dialog's owner; it is kept only so that a successful change can pass
 * it to LoginController.logout.
 */
public class ModifyPassDialog extends JDialog {
    private JFrame jFrame;

    /**
     * Checks length only: a null password fails, and any non-null string of at least
     * LoginConstants.MIN_COUNT characters passes, whatever its content.
     */
    private boolean isStrongPassword(String password) {
        if (password != null && password.length() >= LoginConstants.MIN_COUNT) return true;
        return false;
    }

    public ModifyPassDialog(JFrame jFrame) {
        // The owner is JOptionPane's shared root frame rather than the given frame, and true makes
        // the dialog modal, so other windows are blocked until it is disposed.
        super(JOptionPane.getRootFrame(), true);
        this.jFrame = jFrame;
        initComponents();
        // Runs after initComponents, so these fonts replace the Monospaced 24-point fonts set
        // there. The derived font is taken from the old-password field and shared by all three
        // fields. That shared starting font matters to the pwdFont field used by showPwd and
        // hidePwd.
        Font pwFont = FontUtil.resizeFont(oldPasswordField.getFont().deriveFont(Font.BOLD), 2);
        oldPasswordField.setFont(pwFont);
        oldPasswordField.setEchoChar('*');
        newPasswordField.setFont(pwFont);
        newPasswordField.setEchoChar('*');
        surePasswordField.setFont(pwFont);
        surePasswordField.setEchoChar('*');
        sureTextField.setFont(UIManager.getFont("fontSongTiBold24"));
        surePassLabel.setFont(UIManager.getFont("fontSongTiBold24"));
        newPassLabel.setFont(UIManager.getFont("fontSongTiBold24"));
        oldPassLabel.setFont(UIManager.getFont("fontSongTiBold24"));
    }

    private static final String SPECIAL_CHARS = "!@#$%^&*";

    //确定
    private void sureTextFieldMouseClicked(MouseEvent e) {
        // Both branches give a non-null String, so the equals calls further down cannot throw on
        // an empty field.
        String pwd = oldPasswordField.getPassword().length == 0 ? "" : new String(oldPasswordField.getPassword());
        LoginController loginController = new LoginController();
        // The old password is checked before anything about the new one. A wrong old password
        // therefore stops the flow even when the new fields are empty or do not match.
        boolean pwdBool = loginController.pwd(pwd);
        if (!pwdBool) {
            TipsUtil.warningRedOption("原密码错误，请重新输入。");
            return;
        }
        String pwd1 = newPasswordField.getPassword().length == 0 ? "" : new String(newPasswordField.getPassword());
        String pwd2 = surePasswordField.getPassword().length == 0 ? "" : new String(surePasswordField.getPassword());
        // The checks run in this order and each returns early: empty, same as old, mismatch, too
        // short, too long, contains a space. For example, new "a" with confirm "b" gets the
        // mismatch warning and never reaches the length checks.
        if (StringUtils.isEmpty(pwd1) || StringUtils.isEmpty(pwd2)) {
            TipsUtil.warningRedOption("请输入新密码。");
            return;
        }
        // The comparison is exact and case-sensitive, so old "Abc" and new "abc" count as
        // different.
        if (pwd.equals(pwd1)) {
            TipsUtil.warningRedOption("新旧密码相同无需修改，请重新输入。");
            return;
        }
        if (!pwd1.equals(pwd2)) {
            TipsUtil.warningRedOption("两次新密码输入不一致，请重新输入。");
            return;
        }
        if (!isStrongPassword(pwd1)) {
            TipsUtil.warningRedOption("密码长度少于8位，请重新输入。");
            return;
        }
        // The upper bound is checked separately from isStrongPassword. A password must be at least
        // MIN_COUNT and at most MAX_COUNT characters long.
        if (pwd1.length() > LoginConstants.MAX_COUNT) {
            TipsUtil.warningRedOption("密码长度超过最大长度（20位），请重新输入。");
            return;
        }
        // Spaces are rejected only after the length checks. A spaced password that is also too
        // short gets the length warning, not this one.
        if (pwd1.contains(" ") || pwd2.contains(" ")) {
            TipsUtil.warningRedOption("新密码包含空格无法保存，请重新输入。");
            return;
        }
        // The password is saved before userInfoToOxx runs. A failure in that second call is logged
        // and swallowed, so the success message below is still shown.
        loginController.updatePwd(pwd1);
        try {
            loginController.userInfoToOxx(SystemDataPojo.getInstance().getUserinfo().getA0184());
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.error(SystemDataPojo.getInstance().getUserinfo().getA0184() + " loginController userInfoToOxx error..." + ex.getMessage());
        }
        TipsUtil.greenOption("提示", "密码修改成功，请重新登录。");
        // The dialog is disposed before the first-login branch, so neither branch can touch the
        // dialog's fields afterwards.
        dispose();
        // A first value of 1 takes the first-login branch: the flag is set to 0 on the shared user
        // record and TaskUtil.writeSystemFile is called, with no logout. Any other value logs out
        // through jFrame.
        if (SystemDataPojo.getInstance().getUserinfo().getFirst() == 1) {
            //首次修改密码，将首次登陆标记去除
            SystemDataPojo.getInstance().getUserinfo().setFirst(0);
            TaskUtil.writeSystemFile(ModifyPassDialog.class, "sureTextFieldMouseClicked");
        } else {
            loginController.logout(jFrame);
        }
    }

    /**
     * Each flag tracks whether its field is shown in plain text: show1 for the old field, show2
     * for the new field and show3 for the confirm field. All three start false, which matches the
     * closed-eye icon set in initComponents.
     */
    private boolean show1 = false;
    private boolean show2 = false;
    private boolean show3 = false;

    /**
     * A single slot shared by all three fields, holding the font saved by the most recent showPwd.
     * While it is null, hidePwd keeps the field's current font.
     */
    private Font pwdFont = null;

    private void showPwd(JPasswordField pwd) {
        // An echo char of 0 makes JPasswordField show the typed characters as plain text.
        pwd.setEchoChar((char) 0);
        // The current font is saved before the switch so that hidePwd can put it back. The saved
        // font is the one set in the constructor unless something changed it in between.
        pwdFont = pwd.getFont();
        Font xTFTextFieldFont = UIManager.getFont("XFText.Font");
        pwd.setFont(xTFTextFieldFont);
    }

    /**
     * Undoes showPwd: restores the saved font when there is one, then masks the characters with
     * '*' again.
     */
    private void hidePwd(JPasswordField pwd) {
        if (pwdFont != null) {
            pwd.setFont(pwdFont);
        }
        pwd.setEchoChar('*');
    }

    /**
     * Toggles one field and returns its new visibility, which the caller stores back into its
     * flag. For example, when show is false the field is revealed, the open-eye icon is set and
     * true is returned.
     */
    private boolean openPwd(JPasswordField pwd, boolean show, JLabel label) {
        if (show) {
            hidePwd(pwd);
            //密码隐藏
            label.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
            return false;
        } else {
            showPwd(pwd);
            //密码显示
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

    private void label1MouseClicked(MouseEvent e) {
        // Assigning the result keeps show1 in step with the field. Without the assignment, every
        // click would take the same branch.
        show1 = openPwd(oldPasswordField, show1, label1);
    }

    private void label2MouseClicked(MouseEvent e) {
        show2 = openPwd(newPasswordField, show2, label2);
    }

    private void label3MouseClicked(MouseEvent e) {
        show3 = openPwd(surePasswordField, show3, label3);
    }


    private void initComponents() {
        // Label and button texts come from this bundle, so the ModifyPassWindow keys must exist in
        // it. A missing key makes getString throw while the dialog is being built.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.navigation.navigation");
        containerPanel = new JPanel();
        modifyPanel = new JPanel();
        oldPassLabel = new JLabel();
        oldPasswordField = new JPasswordField();
        label1 = new JLabel();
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
            // One column with two real rows: the form panel in row 0 and the button panel in row
            // 1. The trailing tiny weights are the usual GridBagLayout filler entries.
            containerPanel.setLayout(new GridBagLayout());
            ((GridBagLayout) containerPanel.getLayout()).columnWidths = new int[]{0, 0};
            ((GridBagLayout) containerPanel.getLayout()).rowHeights = new int[]{0, 0, 0};
            ((GridBagLayout) containerPanel.getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
            ((GridBagLayout) containerPanel.getLayout()).rowWeights = new double[]{1.0, 0.0, 1.0E-4};

            //======== modifyPanel ========
            {
                modifyPanel.setOpaque(false);
                modifyPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) modifyPanel.getLayout()).columnWidths = new int[]{0, 0, 0, 0};
                ((GridBagLayout) modifyPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};

                //---- oldPassLabel ----
                oldPassLabel.setText(bundle.getString("ModifyPassWindow.oldPassLabel.text"));
                oldPassLabel.setForeground(Color.black);
                // Row 0 of the form gives weightx 5, 65 and 15 to its three cells. GridBagLayout
                // takes each column's largest weight, so extra width goes to the label, field and
                // icon columns in the ratio 5:65:15. The later rows pass 0 and inherit these
                // ratios.
                modifyPanel.add(oldPassLabel, new GridBagConstraints(0, 0, 1, 1, 5.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- oldPasswordField ----
                oldPasswordField.setFont(new Font("Monospaced", Font.PLAIN, 24));
                modifyPanel.add(oldPasswordField, new GridBagConstraints(1, 0, 1, 1, 65.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 20, 10), 0, 0));

                //---- label1 ----
                label1.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
                // Only the first icon label gets a fixed 24 by 20 size. The other two icon labels
                // size themselves from their icons.
                label1.setMaximumSize(new Dimension(24, 20));
                label1.setMinimumSize(new Dimension(24, 20));
                label1.setPreferredSize(new Dimension(24, 20));
                // Only mouseClicked does anything; it toggles visibility through
                // label1MouseClicked.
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
                // Each password field sits in column 1 with 10-pixel side insets, spacing it from
                // its text label and its eye icon.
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
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- surePasswordField ----
                surePasswordField.setFont(new Font("Monospaced", Font.PLAIN, 24));
                modifyPanel.add(surePasswordField, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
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
                modifyPanel.add(label3, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            // The form takes weighty 20 and the button panel weighty 10, so extra height is split
            // 2:1 between them.
            containerPanel.add(modifyPanel, new GridBagConstraints(0, 0, 1, 1, 10.0, 20.0,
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
                // A non-editable text field serves as the button, with the hand cursor and a mouse
                // listener giving it button behaviour.
                sureTextField.setBackground(new Color(0x2082ed));
                sureTextField.setForeground(Color.white);
                sureTextField.setBorder(LineBorder.createBlackLineBorder());
                //去掉光标
                sureTextField.setCaretColor(new Color(0x2082ed));
                sureTextField.setEditable(false);
                // The whole change-password flow starts from this click. A single click runs the
                // checks once.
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
        // pack sizes the dialog from the components' preferred sizes. It must run before centring
        // so that setLocationRelativeTo works with the final size. The dialog is centred on the
        // root frame, not on jFrame.
        pack();
        setLocationRelativeTo(getOwner());
    }

    /**
     * These components are created in initComponents. The constructor and the click handlers read
     * them, so initComponents must run before any of those uses.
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
    private JPanel southPanel;
    private RoundedCornerTextField sureTextField;
}
