/*
 * Shows a modal dialog that asks for the login password, checks it with LoginController.pwd, and
 * on success closes itself and passes "0" to an optional DataCallback. initComponents builds the
 * panels, fields and mouse listeners. init then applies UIManager fonts, and the constructors mask
 * the password field and keep its bold font in pwFont. An eye label switches the field between
 * masked and plain text, and moving the pointer off that label masks it again, so pwFont is the
 * font restored whenever masking returns.
 */
package com.talnonor.zzbeditor.components.guide;

import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;
import com.talnonor.zzbeditor.controller.login.LoginController;
import com.talnonor.zzbeditor.listener.guide.DataCallback;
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang3.CharUtils;
import org.apache.commons.lang3.StringUtils;

public class CallSignDialog extends JDialog {
    /**
     * Font used while the password is masked. It is derived in the constructor from the field's
     * font after initComponents has set it, so both toggle handlers can restore it.
     */
    private Font pwFont;
    /**
     * Receives "0" after a correct password. It is null with the no-argument constructor, and then
     * a correct password only closes the dialog.
     */
    private DataCallback callback;

    public CallSignDialog() {
        // The dialog is modal and owned by the shared root frame from JOptionPane, so a caller's
        // setVisible(true) blocks until the dialog is disposed.
        super(JOptionPane.getRootFrame(), true);

        // initComponents must run first, because init and the lines below use components it
        // creates and would throw NullPointerException otherwise.
        initComponents();
        init();
        passwordField.setEchoChar('*');
        // Built from the Monospaced bold 22 font that initComponents set on the field, made bold
        // again and passed through FontUtil.resizeFont.
        pwFont = FontUtil.resizeFont(passwordField.getFont().deriveFont(Font.BOLD), 2);
        passwordField.setFont(pwFont);
    }

    /**
     * Same setup as the no-argument constructor, except that the callback is kept for a successful
     * check.
     */
    public CallSignDialog(DataCallback callback) {
        super(JOptionPane.getRootFrame(), true);

        initComponents();
        init();
        passwordField.setEchoChar('*');
        pwFont = FontUtil.resizeFont(passwordField.getFont().deriveFont(Font.BOLD), 2);
        passwordField.setFont(pwFont);
        this.callback = callback;
    }

    /**
     * Replaces the fonts of the button and the two labels with named fonts from UIManager
     * defaults. UIManager.getFont returns null for a key that holds no Font.
     */
    private void init() {
        sureEntreButton.setFont(UIManager.getFont("fontHeiTiBold24"));
        loginPwdLabel.setFont(UIManager.getFont("fontKaiTiPlain24"));
        inputPwdTips.setFont(UIManager.getFont("fontKaiTiPlain24"));
    }

    /**
     * Handles a click on the confirm field. Empty input only warns, a wrong password clears the
     * field and warns, and only a password accepted by LoginController.pwd closes the dialog.
     */
    private void sureEntreButtonMouseClicked(MouseEvent e) {
        // An empty char array maps to "", so the emptiness check below catches a blank field.
        String pwd = passwordField.getPassword().length == 0 ? "" : new String(passwordField.getPassword());
        if (StringUtils.isEmpty(pwd)) {
            TipsUtil.warningRedOption("请输入登录密码。");
            return;
        }
        LoginController loginController = new LoginController();
        // A new LoginController is made for each attempt. After either warning the dialog stays
        // open so the user can try again.
        if (!loginController.pwd(pwd)) {
            passwordField.setText(null);
            TipsUtil.warningRedOption("登录密码错误，请重新输入。");
            return;
        }

        // The dialog is closed first, and only then is the callback told "0".
        dispose();
        if (callback != null) {
            callback.onTranslateData("0");
        }
    }

    /**
     * An echo char of '\0' means the text is shown plainly, so this branch masks it again with
     * '*', pwFont and the closed-eye icon. Otherwise the field switches to the XFLoginName.Font
     * font, echo char 0 (plain text) and the open-eye icon.
     */
    private void showLabelMouseClicked(MouseEvent e) {
        char echoChar = passwordField.getEchoChar();
        if (CharUtils.compare(echoChar, '\0') == 0) {
            passwordField.setFont(pwFont);
            passwordField.setEchoChar('*');
            showLabel.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
        } else {
            passwordField.setFont(UIManager.getFont("XFLoginName.Font"));
            passwordField.setEchoChar((char) 0);
            showLabel.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-open.png")));
        }
    }

    /**
     * Masks the password again when the pointer leaves the eye label, so plain text stays visible
     * only while the pointer remains over it. A field that is already masked is left as it is.
     */
    private void showLabelMouseExited(MouseEvent e) {
        char echoChar = passwordField.getEchoChar();
        if (CharUtils.compare(echoChar, '\0') == 0) {
            passwordField.setFont(pwFont);
            passwordField.setEchoChar('*');
            showLabel.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
        }
    }

    private void initComponents() {
        // All three texts come from this bundle. A missing key makes getString throw
        // MissingResourceException while the dialog is being built.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.home");
        containerPanel = new JPanel();
        inputPwdPanel = new JPanel();
        inputPwdTips = new JLabel();
        loginPwdLabel = new JLabel();
        passwordField = new JPasswordField();
        showLabel = new JLabel();
        surePanel = new JPanel();
        sureEntreButton = new RoundedCornerTextField();

        //======== this ========
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        //======== containerPanel ========
        {
            containerPanel.setBackground(Color.white);
            // Row 0 holds no component, so its 54 px minimum height acts as top spacing above the
            // password panel in row 1 and the button panel in row 2.
            containerPanel.setLayout(new GridBagLayout());
            ((GridBagLayout) containerPanel.getLayout()).columnWidths = new int[]{602, 0};
            ((GridBagLayout) containerPanel.getLayout()).rowHeights = new int[]{54, 39, 0, 0, 0};
            ((GridBagLayout) containerPanel.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
            ((GridBagLayout) containerPanel.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0E-4};

            //======== inputPwdPanel ========
            {
                inputPwdPanel.setOpaque(false);
                // The 98 px height equals the inner grid's two rows of 55 and 43 px.
                inputPwdPanel.setPreferredSize(new Dimension(400, 98));
                inputPwdPanel.setMinimumSize(new Dimension(400, 98));
                inputPwdPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) inputPwdPanel.getLayout()).columnWidths = new int[]{130, 250};
                ((GridBagLayout) inputPwdPanel.getLayout()).rowHeights = new int[]{55, 43};

                //---- inputPwdTips ----
                inputPwdTips.setText(bundle.getString("CallSignDialog.inputPwdTips.text"));
                inputPwdTips.setForeground(new Color(0x333333));
                // Spans both columns of row 0 as a heading above the label and the field.
                inputPwdPanel.add(inputPwdTips, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 5, 0), 0, 0));

                //---- loginPwdLabel ----
                loginPwdLabel.setText(bundle.getString("CallSignDialog.loginPwdLabel.text"));
                loginPwdLabel.setForeground(new Color(0x333333));
                inputPwdPanel.add(loginPwdLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- passwordField ----
                passwordField.setBorder(new MatteBorder(0, 0, 1, 0, Color.black));
                // This font is the base that the constructor turns into pwFont.
                passwordField.setFont(new Font("Monospaced", Font.BOLD, 22));
                passwordField.setPreferredSize(new Dimension(40, 32));
                passwordField.setBackground(new Color(0xffffff, true));
                // The right inset of 26 px keeps the text clear of showLabel, which shares cell
                // (1,1) and is anchored EAST.
                inputPwdPanel.add(passwordField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 26), 0, 0));

                //---- showLabel ----
                showLabel.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
                showLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                // Uses the same bottom line as the password field, so the underline continues
                // under the eye icon.
                showLabel.setBorder(new MatteBorder(0, 0, 1, 0, Color.black));
                showLabel.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        showLabelMouseClicked(e);
                    }

                    @Override
                    public void mouseExited(MouseEvent e) {
                        showLabelMouseExited(e);
                    }
                });
                inputPwdPanel.add(showLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            containerPanel.add(inputPwdPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //======== surePanel ========
            {
                surePanel.setOpaque(false);
                surePanel.setLayout(new GridBagLayout());
                ((GridBagLayout) surePanel.getLayout()).columnWidths = new int[]{123, 0};
                ((GridBagLayout) surePanel.getLayout()).rowHeights = new int[]{44, 43, 0};
                ((GridBagLayout) surePanel.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
                ((GridBagLayout) surePanel.getLayout()).rowWeights = new double[]{0.0, 0.0, 1.0E-4};

                //---- sureEntreButton ----
                sureEntreButton.setText(bundle.getString("CallSignDialog.sureEntreButton.text"));
                sureEntreButton.setBackground(new Color(0x2082ed));
                sureEntreButton.setForeground(Color.white);
                sureEntreButton.setBorder(LineBorder.createBlackLineBorder());
                // The caret colour equals the background, so this field's caret does not stand out
                // against the blue fill.
                sureEntreButton.setCaretColor(new Color(0x2082ed));
                sureEntreButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                sureEntreButton.setOpaque(false);
                // This text field works as a button only through this mouse listener, and a click
                // runs the password check.
                sureEntreButton.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        sureEntreButtonMouseClicked(e);
                    }
                });
                surePanel.add(sureEntreButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            containerPanel.add(surePanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        contentPane.add(containerPanel, BorderLayout.CENTER);
        // pack sizes the dialog from the preferred sizes above. Centering must come after it so
        // that the final size is used.
        pack();
        setLocationRelativeTo(getOwner());
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel containerPanel;
    private JPanel inputPwdPanel;
    private JLabel inputPwdTips;
    private JLabel loginPwdLabel;
    private JPasswordField passwordField;
    private JLabel showLabel;
    private JPanel surePanel;
    private RoundedCornerTextField sureEntreButton;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

}
