/*
 * Shows a modal dialog with two ways to recover a forgotten password: importing a reset-password
 * .zzb file the user picks, or answering security questions in a ModifyPassByQuestionDialog. The
 * constructor and the question-button click handler both read the user info held by the
 * SystemDataPojo singleton. The constructor uses it to grey the question route out when there are
 * no questions, and the click handler checks it again on each click. The constructor must call
 * initComponents before init and before the font and background tweaks, because those act on the
 * fields initComponents creates.
 */
package com.talnonor.zzbeditor.components.login;

import cn.hutool.core.collection.CollectionUtil;

import com.talnonor.zzbeditor.components.common.navigation.ModifyPassByQuestionDialog;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.controller.login.LoginController;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.ImportException;
import com.talnonor.zzbeditor.utils.JFileException;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.lang3.StringUtils;

public class ForgetPasswordPanel extends JDialog {
    public ForgetPasswordPanel() {
        // Modal and owned by the shared root frame that JOptionPane supplies, so callers need no
        // parent, and input to the application's other windows waits until the dialog closes.
        super(JOptionPane.getRootFrame(), true);
        initComponents();
        init();
        SystemDataPojo instance = SystemDataPojo.getInstance();
        // Read after initComponents has set the blue fill, so the enabled branch below can put
        // that colour back.
        Color background = roundedCornerTextField2.getBackground();
        // The question route needs a non-null singleton, non-null user info and a non-empty
        // question map. If any of these is missing, the button is disabled and painted gray.
        if (null == instance
                || null == instance.getUserinfo()
                || !CollectionUtil.isNotEmpty(instance.getUserinfo().getQuestionMap())
        ) {
            roundedCornerTextField2.setEnabled(false);
            roundedCornerTextField2.setBackground(Color.gray);
        }else {
            roundedCornerTextField2.setEnabled(true);
            roundedCornerTextField2.setBackground(background);
        }

        // A null background makes the labels take their parent's white instead of their own
        // colour.
        title.setBackground(null);
        title.setBorder(null);
        tipsLabel.setBackground(null);

        // If a key is absent, UIManager returns null, and the component then falls back to its
        // parent's font.
        title.setFont((Font) UIManager.get("XFLoginName.Font"));
        tipsLabel.setFont((Font) UIManager.get("XFLoginName.Font"));
        roundedCornerTextField1.setFont(UIManager.getFont("fontHeiTiBold24"));
        roundedCornerTextField2.setFont(UIManager.getFont("fontHeiTiBold24"));
    }

    /**
     * Frames the tips text in a dashed line drawn in the XFText.Color theme colour, with 3-pixel
     * dashes and gaps and 10 pixels of padding above and below the text.
     */
    private void init(){
        Color color = (Color)UIManager.get("XFText.Color");
        tipsLabel.setBorder(new EmptyBorder(10,0,10,0));
        Border dashedBorder = BorderFactory.createDashedBorder(color, 3, 3);
        // The dashed border is the outer layer and the empty border set just above becomes the
        // inner padding; reversing the two would put the padding outside the dashes.
        tipsLabel.setBorder(new CompoundBorder(dashedBorder, tipsLabel.getBorder()));
    }

    /**
     * Handles the reset-file button: it asks for a .zzb file and hands it to LoginController for
     * import, then closes the dialog only when the import reports success. A cancelled chooser
     * yields null and nothing else happens.
     */
    private void roundedCornerTextField1MouseClicked(MouseEvent e) {
        try {
            File selectFile = JFileUtils.selectFile("重置密码文件（*.zzb）", "zzb");
            if(selectFile!=null){
                //执行文件导入
                LoginController loginController=new LoginController();
                // A false result leaves the dialog open, so the user can try another file.
                boolean result=loginController.importResetPwdData(selectFile);
                if (result){
                    //关闭当前弹窗
                    dispose();
                }
            }
        } catch (JFileException ee) {
            // File-selection errors show their own message, while read, access, import and zip
            // failures below get a parse-failure prefix in front of their message.
            TipsUtil.warningRedOption(ee.getMessage());
        } catch (IOException | IllegalAccessException |ImportException |ZipException ee) {
            TipsUtil.warningRedOption("文件解析失败，请检查。"+ee.getMessage());
        }
    }

    private void returnLoginMouseClicked(MouseEvent e) { }

    /**
     * Handles the security-question button by repeating the constructor's checks against the
     * current singleton state, rather than relying on the button's enabled flag.
     */
    private void roundedCornerTextField2MouseClicked(MouseEvent e) {
        SystemDataPojo instance = SystemDataPojo.getInstance();
        if (null != instance && null != instance.getUserinfo() && CollectionUtil.isNotEmpty(instance.getUserinfo().getQuestionMap())) {
            //判断密保问题是否锁定
            if( 1== instance.getUserinfo().getQuestionLocked()){
                // A questionLocked value of 1 blocks this route and points the user to the reset
                // file; any other value lets the question dialog open.
                TipsUtil.warningYellowWaOption("提示","当前用户密保问题重置功能已锁定，请通过重置密码文件进行操作。");
                return;
            }
            // Sized to 750 by 600 and centred on the screen; on a 1920 by 1080 display, x = (1920
            // - 750) / 2 = 585 and y = (1080 - 600) / 2 = 240.
            ModifyPassByQuestionDialog modifyPassWindow = new ModifyPassByQuestionDialog(null,this);
            modifyPassWindow.setSize(750, 600);
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            int x = (screenSize.width - modifyPassWindow.getWidth()) / 2;
            int y = (screenSize.height - modifyPassWindow.getHeight()) / 2;
            modifyPassWindow.setLocation(x, y);
            modifyPassWindow.setVisible(true);
            modifyPassWindow.repaint();
            modifyPassWindow.revalidate();

        }else {
            // With no questions, a user record whose A0184 is non-blank is told to set questions
            // after logging in. A missing record or a blank A0184 is reported as a failure to load
            // the user.
            if (null != instance && null != instance.getUserinfo() && !StringUtils.isBlank(instance.getUserinfo().getA0184())) {
                TipsUtil.warningYellowWaOption("提示","当前用户未设置密保问题，请登录系统后在更多操作中设置密保问题。");
            }else {
                TipsUtil.warningYellowWaOption("提示","获取用户信息失败，请确认身份证号信息是否正确。");
            }

        }
    }

    /**
     * Builds four stacked rows in a single GridBagLayout column: the title, the dash-framed tips
     * label, the reset-file button and the security-question button. Each button sits in its own
     * transparent panel, and a mouse listener on each forwards clicks to its handler.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.login.login");
        containerPanel = new JPanel();
        title = new XFlabel();
        panel1 = new JPanel();
        tipsLabel = new XFlabel();
        buttonPanel = new JPanel();
        roundedCornerTextField1 = new RoundedCornerTextField();
        buttonPanel2 = new JPanel();
        roundedCornerTextField2 = new RoundedCornerTextField();

        //======== this ========
        setBackground(Color.white);
        Container contentPane = getContentPane();
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.X_AXIS));

        //======== containerPanel ========
        {
            containerPanel.setBackground(Color.white);
            containerPanel.setLayout(new GridBagLayout());
            ((GridBagLayout)containerPanel.getLayout()).rowHeights = new int[] {63, 70, 0, 0};

            //---- title ----
            title.setText(bundle.getString("ForgetPasswordPanel.title.text"));
            // A weight of 100 lets the title's column take spare width, and the 40-pixel bottom
            // inset separates the title from the tips.
            containerPanel.add(title, new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 40, 0), 0, 0));

            //======== panel1 ========
            {
                panel1.setBackground(Color.white);
                panel1.setLayout(new GridBagLayout());
                ((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {0, 0};
                ((GridBagLayout)panel1.getLayout()).rowHeights = new int[] {44, 0};
                ((GridBagLayout)panel1.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
                ((GridBagLayout)panel1.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

                //---- tipsLabel ----
                tipsLabel.setText(bundle.getString("ForgetPasswordPanel.tipsLabel.text"));
                panel1.add(tipsLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));
            }
            // Insets of 10 above and 50 below separate the tips from the buttons beneath.
            containerPanel.add(panel1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(10, 0, 50, 0), 0, 0));

            //======== buttonPanel ========
            {
                buttonPanel.setOpaque(false);
                buttonPanel.setLayout(new GridBagLayout());

                //---- roundedCornerTextField1 ----
                roundedCornerTextField1.setText(bundle.getString("ForgetPasswordPanel.roundedCornerTextField1.text"));
                roundedCornerTextField1.setBackground(new Color(0x1989fa));
                roundedCornerTextField1.setForeground(Color.white);
                roundedCornerTextField1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                // 300 by 50 is only the preferred size; the BOTH fill stretches the button if its
                // panel cell grows larger.
                roundedCornerTextField1.setPreferredSize(new Dimension(300, 50));
                // Clicks arrive through mouseClicked, which fires only when press and release
                // happen on the button without the pointer moving in between.
                roundedCornerTextField1.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        roundedCornerTextField1MouseClicked(e);
                    }
                });
                buttonPanel.add(roundedCornerTextField1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            }
            containerPanel.add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 40, 0), 0, 0));

            //======== buttonPanel2 ========
            {
                buttonPanel2.setOpaque(false);
                buttonPanel2.setLayout(new GridBagLayout());

                //---- roundedCornerTextField2 ----
                roundedCornerTextField2.setText(bundle.getString("ForgetPasswordPanel.roundedCornerTextField2.text"));
                roundedCornerTextField2.setBackground(new Color(0x1989fa));
                roundedCornerTextField2.setForeground(Color.white);
                roundedCornerTextField2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                roundedCornerTextField2.setPreferredSize(new Dimension(300, 50));
                roundedCornerTextField2.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        roundedCornerTextField2MouseClicked(e);
                    }
                });
                buttonPanel2.add(roundedCornerTextField2, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            }
            containerPanel.add(buttonPanel2, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        contentPane.add(containerPanel);
        // pack sizes the dialog from the preferred sizes set above, which must happen before it is
        // centred on its owner.
        pack();
        setLocationRelativeTo(getOwner());
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel containerPanel;
    private XFlabel title;
    private JPanel panel1;
    private XFlabel tipsLabel;
    private JPanel buttonPanel;
    private RoundedCornerTextField roundedCornerTextField1;
    private JPanel buttonPanel2;
    private RoundedCornerTextField roundedCornerTextField2;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
