/*
 * Shows a modal password prompt and, once LoginController.pwd accepts the typed password, closes
 * itself and calls the supplied DataCallback with "0". The password field starts masked with '*'
 * in a bold font kept in pwFont. The eye label switches between that masked state and plain text
 * in another UIManager font, and moving the pointer off the eye masks the field again.
 * Constructors must run initComponents before init and before deriving pwFont, since both read the
 * components it creates. Empty or wrong input only shows a red tip and keeps the dialog open.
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

public class CallExportDialog extends JDialog {

    /**
     * Font for the masked state, derived once in the constructor from the field's starting font
     * and reapplied whenever the field switches back to '*'.
     */
    private Font pwFont ;

    /**
     * Stays null with the no-argument constructor, in which case a correct password only closes
     * the dialog.
     */
    private DataCallback callback ;
    public CallExportDialog() {
        // Modal, so setVisible(true) blocks its caller until the dialog is disposed.
        super(JOptionPane.getRootFrame(), true);
        initComponents();
        init() ;
        passwordField.setEchoChar('*');
        // Derived after initComponents has set the field to bold Monospaced 22; the bold copy is
        // passed through FontUtil.resizeFont with 2 and applied at once, so the first masked view
        // matches later re-masks.
        pwFont = FontUtil.resizeFont(passwordField.getFont().deriveFont(Font.BOLD),2);
        passwordField.setFont(pwFont);
    }

    /**
     * Same setup as the no-argument constructor, plus storing the callback that a correct password
     * triggers.
     */
    public CallExportDialog(DataCallback callback) {
        super(JOptionPane.getRootFrame(), true);

        initComponents();
        init() ;
        passwordField.setEchoChar('*');
        pwFont = FontUtil.resizeFont(passwordField.getFont().deriveFont(Font.BOLD),2);
        passwordField.setFont(pwFont);
        this.callback = callback ;
    }

    /**
     * Replaces the fonts set in initComponents with UIManager fonts by key; it must run after
     * initComponents because it styles the labels and button built there.
     */
    private void init() {
        sureEntreButton.setFont(UIManager.getFont("fontHeiTiBold24"));
        loginPwdLabel.setFont(UIManager.getFont("fontKaiTiPlain24"));
        inputPwdTips.setFont(UIManager.getFont("fontKaiTiPlain24"));
        inputPwdWarn.setFont(UIManager.getFont("fontKaiTiPlain24"));
    }

    /**
     * The rounded text field acts as the confirm button: each click checks the password, and only
     * a match closes the dialog.
     */
    private void sureEntreButtonMouseClicked(MouseEvent e) {
        // An empty char array maps to an empty string, which the isEmpty check below rejects with
        // a prompt to enter the login password.
        String pwd = passwordField.getPassword().length == 0 ? "" : new String(passwordField.getPassword());
        if (StringUtils.isEmpty(pwd)) {
            TipsUtil.warningRedOption("请输入登录密码。");
            return ;
        }

        LoginController loginController = new LoginController();
        // A rejected password clears the field, since setText(null) empties it, so the user
        // retypes from scratch while the dialog stays open.
        if (!loginController.pwd(pwd)) {
            passwordField.setText(null);
            TipsUtil.warningRedOption("登录密码错误，请重新输入。");
        } else {
            // The dialog is disposed before the callback runs, so the prompt is already hidden;
            // "0" is the only value this dialog ever passes.
            dispose();
            if (callback != null) {
                callback.onTranslateData("0");
            }
        }
    }

    /**
     * An echo char of '\0' means JPasswordField shows plain text, so that state is masked again
     * with '*' and pwFont, while a masked field switches to '\0' and the XFLoginName font; the
     * icon changes to the closed or open eye to match.
     */
    private void showLabelMouseClicked(MouseEvent e) {
        char echoChar = passwordField.getEchoChar();
        if (CharUtils.compare(echoChar, '\0') == 0) {	//明文
            //密码域设置
            passwordField.setFont(pwFont);		//字母或数字时的设置字体
            passwordField.setEchoChar('*');	//密码设置

            //眼睛设置
            showLabel.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
        }else{	//密文
            //密码域设置
            passwordField.setFont(UIManager.getFont("XFLoginName.Font"));
            passwordField.setEchoChar('\0');

            //眼睛设置
            showLabel.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-open.png")));
        }

    }

    /**
     * Moving the pointer off the eye masks a plain-text field again, so the password stays
     * readable only while the pointer rests on the icon after a click; a masked field is left as
     * it is.
     */
    private void showLabelMouseExited(MouseEvent e) {
        char echoChar = passwordField.getEchoChar();
        if (CharUtils.compare(echoChar, '\0') == 0) {	//明文
            //密码域设置
            passwordField.setFont(pwFont);		//字母或数字时的设置字体
            passwordField.setEchoChar('*');	//密码设置

            //眼睛设置
            showLabel.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
        }

    }

    /**
     * Builds the dialog from the bundles.input.home bundle: a white container holding the prompt
     * panel in row 1 and the confirm panel in row 2, then packs it and centres it on the owner.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.home");
        containerPanel = new JPanel();
        inputPwdPanel = new JPanel();
        inputPwdTips = new JLabel();
        loginPwdLabel = new JLabel();
        passwordField = new JPasswordField();
        showLabel = new JLabel();
        inputPwdWarn = new JLabel();
        surePanel = new JPanel();
        sureEntreButton = new RoundedCornerTextField();

        //======== this ========
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        //======== containerPanel ========
        {
            containerPanel.setBackground(Color.white);
            // The 602 px column sets the content width, and the empty row 0 at 54 px acts as the
            // top margin above the prompt.
            containerPanel.setLayout(new GridBagLayout());
            ((GridBagLayout)containerPanel.getLayout()).columnWidths = new int[] {602, 0};
            ((GridBagLayout)containerPanel.getLayout()).rowHeights = new int[] {54, 39, 0, 0, 0};
            ((GridBagLayout)containerPanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
            ((GridBagLayout)containerPanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};

            //======== inputPwdPanel ========
            {
                inputPwdPanel.setOpaque(false);
                inputPwdPanel.setLayout(new GridBagLayout());
                ((GridBagLayout)inputPwdPanel.getLayout()).columnWidths = new int[] {152, 205};
                ((GridBagLayout)inputPwdPanel.getLayout()).rowHeights = new int[] {55, 48, 0, 0};

                //---- inputPwdTips ----
                inputPwdTips.setText(bundle.getString("CallExportDialog.inputPwdTips.text"));
                inputPwdTips.setForeground(new Color(0x333333));
                inputPwdPanel.add(inputPwdTips, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                    new Insets(0, 25, 5, 0), 0, 0));

                //---- loginPwdLabel ----
                loginPwdLabel.setText(bundle.getString("CallSignDialog.loginPwdLabel.text"));
                loginPwdLabel.setForeground(new Color(0x333333));
                inputPwdPanel.add(loginPwdLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                    new Insets(0, 25, 5, 0), 0, 0));

                //---- passwordField ----
                passwordField.setBorder(new MatteBorder(0, 0, 1, 0, Color.black));
                passwordField.setFont(new Font("Monospaced", Font.BOLD, 22));
                passwordField.setPreferredSize(new Dimension(40, 32));
                passwordField.setSelectedTextColor(new Color(0xffffff, true));
                passwordField.setBackground(new Color(0xffffff, true));
                // new Color(0xffffff, true) takes alpha from the top byte, which is 0 here, so the
                // field's background is fully transparent and the white container shows through.
                inputPwdPanel.add(passwordField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 5, 26), 0, 0));

                //---- showLabel ----
                showLabel.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
                showLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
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
                // The eye shares cell (1,1) with the field but is anchored east; the field's 26 px
                // right inset leaves room for the icon, and the eye's own 1 px black bottom border
                // continues the field's underline.
                inputPwdPanel.add(showLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 5, 0), 0, 0));

                //---- inputPwdWarn ----
                inputPwdWarn.setForeground(new Color(0x333333));
                inputPwdWarn.setText(bundle.getString("CallExportDialog.inputPwdWarn.text"));
                // The 500 px minimum width applies when the layout falls back to minimum sizes,
                // keeping the warning line from being squeezed.
                inputPwdWarn.setMinimumSize(new Dimension(500, 28));
                inputPwdPanel.add(inputPwdWarn, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                    new Insets(0, 25, 5, 0), 0, 0));
            }
            containerPanel.add(inputPwdPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

            //======== surePanel ========
            {
                surePanel.setOpaque(false);
                surePanel.setLayout(new GridBagLayout());
                ((GridBagLayout)surePanel.getLayout()).columnWidths = new int[] {123, 0};
                ((GridBagLayout)surePanel.getLayout()).rowHeights = new int[] {44, 43, 0};
                ((GridBagLayout)surePanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
                ((GridBagLayout)surePanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

                //---- sureEntreButton ----
                sureEntreButton.setText(bundle.getString("CallSignDialog.sureEntreButton.text"));
                sureEntreButton.setBackground(new Color(0x2082ed));
                sureEntreButton.setForeground(Color.white);
                sureEntreButton.setBorder(LineBorder.createBlackLineBorder());
                // The caret colour equals the button's background, so no caret shows on this text
                // field used as a button.
                sureEntreButton.setCaretColor(new Color(0x2082ed));
                sureEntreButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                sureEntreButton.setOpaque(false);
                sureEntreButton.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        sureEntreButtonMouseClicked(e);
                    }
                });
                // With the two rows at their 44 and 43 px minimums, fill BOTH gives the button 87
                // − 20 − 30 = 37 px of height between its insets.
                surePanel.add(sureEntreButton, new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(20, 0, 30, 0), 0, 0));
            }
            containerPanel.add(surePanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        contentPane.add(containerPanel, BorderLayout.CENTER);
        // pack sizes the dialog from the preferred sizes before setLocationRelativeTo centres it,
        // so centring uses the final size.
        pack();
        setLocationRelativeTo(getOwner());
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel containerPanel;
    private JPanel inputPwdPanel;
    private JLabel inputPwdTips;
    private JLabel loginPwdLabel;
    private JPasswordField passwordField;
    private JLabel showLabel;
    private JLabel inputPwdWarn;
    private JPanel surePanel;
    private RoundedCornerTextField sureEntreButton;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
