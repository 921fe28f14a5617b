package com.talnonor.zzbeditor.components.common.navigation;

import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;
import com.talnonor.zzbeditor.controller.login.LoginController;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.input.InputReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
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

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.CharUtils;
import org.apache.commons.lang3.StringUtils;

public class ClearDataDialog extends JDialog {
    private final JFrame jFrame;
    private Font pwFont;

    public ClearDataDialog(JFrame jFrame) {
        super(JOptionPane.getRootFrame(), true);
        this.jFrame = jFrame;
        initComponents();
        surePasswordField.setEchoChar('*');
        pwFont = FontUtil.resizeFont(surePasswordField.getFont().deriveFont(Font.BOLD), 2);
        surePasswordField.setFont(pwFont);

        clearTextField.setFont(UIManager.getFont("fontSongTiBold24"));
        passwordLabel.setFont(UIManager.getFont("fontSongTiBold24"));
        messageLabel.setFont(UIManager.getFont("fontSongTiBold24"));
    }

    private void clearTextFieldMouseClicked(MouseEvent e) {
        String pwd = surePasswordField.getPassword().length == 0 ? "" : new String(surePasswordField.getPassword());
        LoginController loginController = new LoginController();
        if (!loginController.pwd(pwd)) {
            TipsUtil.warningRedOption("登录密码错误，请重新输入。");
        } else {
            String a0184 = InputReportPojo.getInstance().getBasicinfo().getA0184();
            if (StringUtils.isNotEmpty(a0184)) {
                // 删除数据目录
                try {
                    File dataDir = new File(PathUtils.getDataPathByA0184(a0184));
                    if (dataDir.exists()) {
                        FileUtils.forceDelete(dataDir);
                    }
                    File reportDir = new File(PathUtils.getReportPathByA0184(a0184));
                    if (reportDir.exists()) {
                        FileUtils.forceDelete(reportDir);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    TipsUtil.warningRedOption("清除数据失败，请关闭正在使用的文件后重试。");
                    return;
                }
                this.dispose();

                InputReportPojo.clearInstance();
                DulyReportPojo.clearInstance();
                SystemDataPojo.clearInstance();
                InputReportMatePojo.clearInstance();
                InputSupplyReportPojo.clearInstance();
                CatalogueContextFactory.clearContext();

                loginController.logout(jFrame, true);
            }
        }
    }

    private void showLabelMouseClicked(MouseEvent e) {
        char echoChar = surePasswordField.getEchoChar();
        if (CharUtils.compare(echoChar, '\u0000') == 0) {// 密码可见
            // 设置密码框文字字体
            surePasswordField.setFont(pwFont);
            // 设置回显标志
            surePasswordField.setEchoChar('*');
            showLabel.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
        } else {
            // 设置密码框文字字体
            surePasswordField.setFont(UIManager.getFont("XFLoginName.Font"));
            // 设置回显标志
            surePasswordField.setEchoChar('\u0000');
            showLabel.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-open.png")));
        }
    }

    private void showLabelMouseExited(MouseEvent e) {
        char echoChar = surePasswordField.getEchoChar();
        if (CharUtils.compare(echoChar, '\u0000') == 0) {// 密码可见
            // 设置密码框文字字体
            surePasswordField.setFont(pwFont);
            // 设置回显标志
            surePasswordField.setEchoChar('*');
            showLabel.setIcon(new ImageIcon(getClass().getResource("/image/eye-fill-close.png")));
        }
    }

    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.navigation.navigation");
        containerPanel = new JPanel();
        surePassPanel = new JPanel();
        messageLabel = new JLabel();
        passwordLabel = new JLabel();
        surePasswordField = new JPasswordField();
        showLabel = new JLabel();
        surePanel = new JPanel();
        clearTextField = new RoundedCornerTextField();

        //======== this ========
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        //======== containerPanel ========
        {
            containerPanel.setBackground(Color.white);
            containerPanel.setLayout(new GridBagLayout());
            ((GridBagLayout) containerPanel.getLayout()).columnWidths = new int[]{0, 0};
            ((GridBagLayout) containerPanel.getLayout()).rowHeights = new int[]{0, 0, 0};
            ((GridBagLayout) containerPanel.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
            ((GridBagLayout) containerPanel.getLayout()).rowWeights = new double[]{0.0, 0.0, 1.0E-4};

            //======== surePassPanel ========
            {
                surePassPanel.setOpaque(false);
                surePassPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) surePassPanel.getLayout()).columnWidths = new int[]{111, 173, 0};
                ((GridBagLayout) surePassPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};

                //---- messageLabel ----
                messageLabel.setText(bundle.getString("ClearDataDialog.messageLabel.text"));
                messageLabel.setBackground(Color.white);
                messageLabel.setForeground(Color.red);
                surePassPanel.add(messageLabel, new GridBagConstraints(0, 0, 2, 1, 5.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 40, 0), 0, 0));

                //---- passwordLabel ----
                passwordLabel.setText(bundle.getString("ClearDataDialog.passwordLabel.text"));
                passwordLabel.setForeground(Color.black);
                surePassPanel.add(passwordLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- surePasswordField ----
                surePasswordField.setBorder(new MatteBorder(0, 0, 1, 0, Color.black));
                surePasswordField.setBackground(new Color(0xffffff, true));
                surePasswordField.setFont(new Font("Monospaced", Font.BOLD, 22));
                surePassPanel.add(surePasswordField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 26), 0, 0));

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
                surePassPanel.add(showLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            containerPanel.add(surePassPanel, new GridBagConstraints(0, 0, 1, 1, 10.0, 45.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 100, 0, 100), 0, 0));

            //======== surePanel ========
            {
                surePanel.setOpaque(false);
                surePanel.setLayout(new GridBagLayout());
                ((GridBagLayout) surePanel.getLayout()).columnWidths = new int[]{160};
                ((GridBagLayout) surePanel.getLayout()).rowHeights = new int[]{45, 0};
                ((GridBagLayout) surePanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

                //---- clearTextField ----
                clearTextField.setText(bundle.getString("ClearDataDialog.clearTextField.text"));
                clearTextField.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                clearTextField.setBackground(new Color(0x2082ed));
                clearTextField.setForeground(Color.white);
                clearTextField.setBorder(LineBorder.createBlackLineBorder());
                clearTextField.setCaretColor(new Color(0x2082ed));
                clearTextField.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        clearTextFieldMouseClicked(e);
                    }
                });
                surePanel.add(clearTextField, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            containerPanel.add(surePanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 10.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        contentPane.add(containerPanel, BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(getOwner());
    }

    private JPanel containerPanel;
    private JPanel surePassPanel;
    private JLabel messageLabel;
    private JLabel passwordLabel;
    private JPasswordField surePasswordField;
    private JLabel showLabel;
    private JPanel surePanel;
    private RoundedCornerTextField clearTextField;
}
