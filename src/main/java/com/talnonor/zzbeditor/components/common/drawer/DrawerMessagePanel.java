/*
 * Builds an ordinary catalogue row for the drawer, the kind DrawerCompent creates for catalog type
 * 2: a rounded status badge followed by a read-only title and a hidden arrow. A click on the badge
 * or the title calls clickCatalogue from DrawePanel. That method highlights the title through
 * getJtextField, shows the arrow through getJlabel and scrolls to the bound editing area.
 * initComponents creates the fields and must run before init fills in the text, icon and fonts;
 * the constructors then pass the scroll targets and the drawer to the base class.
 */
package com.talnonor.zzbeditor.components.common.drawer;

import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;

import java.awt.Color;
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

public class DrawerMessagePanel extends DrawePanel {

    public DrawerMessagePanel() {
        initComponents();
    }

    /**
     * Binds the editing area directly but sets no drawer, so clicking this row leaves the drawer
     * open.
     */
    public DrawerMessagePanel(String report, JComponent jComponent, JPanel jPanel, JScrollPane jScrollPane) {
        initComponents();
        super.setComponent(jComponent);
        super.setjPanel(jPanel);
        super.setScrollPane(jScrollPane);
        init(report);
    }

    public DrawerMessagePanel(String report, JPanel jPanel, JScrollPane jScrollPane) {
        initComponents();
        super.setjPanel(jPanel);
        super.setScrollPane(jScrollPane);
        init(report);
    }

    /**
     * Form used by DrawerCompent; the editing area arrives later through setJcompent, and a click
     * before that only clears the previous row's highlight.
     */
    public DrawerMessagePanel(String report, JPanel jPanel, JScrollPane jScrollPane, DrawerCompent drawer) {
        initComponents();
        super.setjPanel(jPanel);
        super.setScrollPane(jScrollPane);
        init(report);
        super.setDrawer(drawer);
    }

    private void init(String report) {
        this.message.setText(report);
        this.imageLabel.setVisible(false);
        // The arrow stays hidden until this row is selected; the image is loaded from the
        // classpath and scaled to 10 by 16 pixels.
        this.imageLabel.setIcon(new ImageIcon(new ImageIcon(this.getClass().getResource("/image/arrow-right.png")).getImage().getScaledInstance(10, 16, Image.SCALE_SMOOTH)));
        // Fonts come from UIManager keys, and a missing key yields null so the field uses its
        // parent's font; the title here uses a different font key from BotDrawerMessagePanel.
        reportFlag.setFont(UIManager.getFont("fontKaiTiPlain22"));
        message.setFont(UIManager.getFont("fontFangSongBold24"));
    }

    private void messageMouseClicked(MouseEvent e) {
        clickCatalogue();
    }


    private void initComponents() {
        containPanel = new JPanel();
        reportFlag = new RoundedCornerTextField();
        leftPanel = new JPanel();
        message = new JTextField();
        imageLabel = new JLabel();

        //======== this ========
        setBackground(Color.white);
        setPreferredSize(new Dimension(300, 25));
        setMinimumSize(new Dimension(556, 25));
        // A 70-pixel left gap indents these rows further than the 20-pixel gap of
        // BotDrawerMessagePanel, and the zero vertical gap keeps the 25-pixel height.
        setLayout(new FlowLayout(FlowLayout.LEFT, 70, 0));

        //======== containPanel ========
        {
            containPanel.setOpaque(false);
            containPanel.setLayout(new GridBagLayout());
            ((GridBagLayout) containPanel.getLayout()).columnWidths = new int[]{0, 0, 0};
            ((GridBagLayout) containPanel.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) containPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
            ((GridBagLayout) containPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

            //---- reportFlag ----
            reportFlag.setBackground(new Color(0x3366ff));
            reportFlag.setText("已填报");
            reportFlag.setForeground(Color.white);
            // The badge height matches the row's 25-pixel height.
            reportFlag.setPreferredSize(new Dimension(90, 25));
            reportFlag.setHorizontalAlignment(SwingConstants.CENTER);
            reportFlag.setBorder(null);
            reportFlag.setEditable(false);
            reportFlag.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            reportFlag.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    messageMouseClicked(e);
                }
            });
            // The badge sits in column 0, with a 10-pixel gap before the title.
            containPanel.add(reportFlag, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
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
                message.setText("4.  配偶、子女及其配偶移居国境外的打收待发送发大发发生的");
                message.setForeground(Color.black);
                // Read-only, so a click only selects the row; the caret and the selected text are
                // white on the white background.
                message.setEditable(false);
                message.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                message.setBorder(null);
                message.setCaretColor(Color.white);
                message.setSelectedTextColor(Color.white);
                message.setBackground(Color.white);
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
            // Weight 10 sends extra container space to the title column, leaving the badge at its
            // preferred 90-pixel width.
            containPanel.add(leftPanel, new GridBagConstraints(1, 0, 1, 1, 10.0, 10.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(containPanel);
    }

    private JPanel containPanel;
    private RoundedCornerTextField reportFlag;
    private JPanel leftPanel;
    private JTextField message;
    private JLabel imageLabel;

    @Override
    public void setText(String mes, Color color) {
        this.reportFlag.setText(mes);
        this.reportFlag.setBackground(color);
    }

    @Override
    protected JTextField getJtextField() {
        // clickCatalogue colours this field blue when the row is selected and black again once
        // another row is selected.
        return this.message;
    }

    @Override
    protected JLabel getJlabel() {
        // The arrow label that clickCatalogue shows on select and hides once another row is
        // selected.
        return this.imageLabel;
    }
}
