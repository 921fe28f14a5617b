/*
 * Builds one clickable catalogue row for the drawer: a rounded status badge on the left, then a
 * title field with a hidden arrow icon. A click on either the badge or the title calls
 * clickCatalogue from DrawePanel, which uses getJtextField and getJlabel to highlight this row and
 * show its arrow. initComponents must run before init, because init writes the text, icon and
 * fonts into the fields that initComponents creates. The constructors pass the scroll targets and
 * the drawer to the base class through its setters, and setText changes only the badge.
 */
package com.talnonor.zzbeditor.components.common.drawer;

import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class BotDrawerMessagePanel extends DrawePanel {

    public BotDrawerMessagePanel() {
        initComponents();
    }

    /**
     * Binds the editing area directly but sets no drawer, so a click on this row scrolls and
     * highlights but leaves the drawer open.
     */
    public BotDrawerMessagePanel(String report, JComponent jComponent, JPanel jPanel, JScrollPane jScrollPane) {
        initComponents();
        super.setComponent(jComponent);
        super.setjPanel(jPanel);
        super.setScrollPane(jScrollPane);
        init(report);
    }

    public BotDrawerMessagePanel(String report, JPanel jPanel, JScrollPane jScrollPane) {
        initComponents();
        super.setjPanel(jPanel);
        super.setScrollPane(jScrollPane);
        init(report);
    }

    /**
     * Form used by DrawerCompent; the editing area is bound later through setJcompent, and until
     * then clickCatalogue returns before it scrolls or highlights.
     */
    public BotDrawerMessagePanel(String report, JPanel jPanel, JScrollPane jScrollPane, DrawerCompent drawer) {
        initComponents();
        super.setjPanel(jPanel);
        super.setScrollPane(jScrollPane);
        init(report);
        super.setDrawer(drawer);
    }

    private void init(String report) {
        this.message.setText(report);
        this.imageLabel.setVisible(false);
        // The arrow stays hidden until this row is selected; the classpath image is rescaled to 10
        // by 16 pixels with smooth scaling.
        this.imageLabel.setIcon(new ImageIcon(new ImageIcon(this.getClass().getResource("/image/arrow-right.png")).getImage().getScaledInstance(10, 16, Image.SCALE_SMOOTH)));
        // Fonts are looked up by UIManager key; if a key has no font, getFont returns null and the
        // component falls back to its parent's font.
        message.setFont(UIManager.getFont("fontHeiTiBold24"));
        reportFlag.setFont(UIManager.getFont("fontKaiTiPlain22"));
    }

    private void messageMouseClicked(MouseEvent e) {
        clickCatalogue();
    }


    private void initComponents() {
        containerPanel = new JPanel();
        reportFlag = new RoundedCornerTextField();
        leftPanel = new JPanel();
        message = new JTextField();
        imageLabel = new JLabel();

        //======== this ========
        setPreferredSize(new Dimension(511, 35));
        setBackground(Color.white);
        setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        // A left-aligned flow with a 20-pixel horizontal gap and a 10-pixel vertical gap sets this
        // row's indent within its 511 by 35 preferred size.
        setLayout(new FlowLayout(FlowLayout.LEFT, 20, 10));

        //======== containerPanel ========
        {
            containerPanel.setOpaque(false);
            containerPanel.setLayout(new GridBagLayout());
            ((GridBagLayout) containerPanel.getLayout()).columnWidths = new int[]{0, 0, 0};
            ((GridBagLayout) containerPanel.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) containerPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
            ((GridBagLayout) containerPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

            //---- reportFlag ----
            reportFlag.setBackground(new Color(0x3366ff));
            reportFlag.setText("已填报");
            reportFlag.setForeground(Color.white);
            reportFlag.setPreferredSize(new Dimension(90, 30));
            reportFlag.setHorizontalAlignment(SwingConstants.CENTER);
            reportFlag.setBorder(null);
            reportFlag.setEditable(false);
            reportFlag.setMinimumSize(new Dimension(500, 45));
            reportFlag.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            reportFlag.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    messageMouseClicked(e);
                }
            });
            // Column 0 holds the badge, and its 10-pixel right inset separates it from the title.
            containerPanel.add(reportFlag, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 10), 0, 0));

            //======== leftPanel ========
            {
                leftPanel.setOpaque(false);
                leftPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) leftPanel.getLayout()).columnWidths = new int[]{0, 0, 0};
                ((GridBagLayout) leftPanel.getLayout()).rowHeights = new int[]{0, 0};
                ((GridBagLayout) leftPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
                ((GridBagLayout) leftPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

                //---- message ----
                message.setText("三、个人认为需要报告的其他事项");
                message.setBorder(null);
                message.setOpaque(false);
                message.setForeground(Color.black);
                message.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                message.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        messageMouseClicked(e);
                    }
                });
                leftPanel.add(message, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                leftPanel.add(imageLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 5, 0, 0), 0, 0));
            }
            // Column 1 has weight 10, so any extra width and height in the container goes to the
            // title area rather than to the badge.
            containerPanel.add(leftPanel, new GridBagConstraints(1, 0, 1, 1, 10.0, 10.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(containerPanel);
    }

    private void initCss() {
    }

    private JPanel containerPanel;
    private RoundedCornerTextField reportFlag;
    private JPanel leftPanel;
    private JTextField message;
    private JLabel imageLabel;

    /**
     * Shows the status from a ReportFlag on the badge; the title text that init set is not
     * touched.
     */
    @Override
    public void setText(String mes, Color color) {
        this.reportFlag.setText(mes);
        this.reportFlag.setBackground(color);
    }

    @Override
    protected JTextField getJtextField() {
        return this.message;
    }

    @Override
    protected JLabel getJlabel() {
        return this.imageLabel;
    }
}
