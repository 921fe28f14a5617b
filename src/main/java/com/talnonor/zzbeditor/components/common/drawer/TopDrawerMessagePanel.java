/*
 * Builds one drawer row: a rounded status badge, a clickable message with an arrow icon next to it
 * that starts hidden, and a retract icon. Each constructor first runs initComponents to create and
 * lay out every child. It then runs init to replace the placeholder message text, set the fonts
 * and load the arrow icon. The inherited setters then store the related component, panel, scroll
 * pane or drawer. Clicks on the badge or on the message both lead to the inherited clickCatalogue.
 * The overridden getters hand the message field and arrow label to the base class, and setText
 * restyles the badge.
 */
package com.talnonor.zzbeditor.components.common.drawer;

import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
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

public class TopDrawerMessagePanel  extends DrawePanel {
    private JPanel containPanel;
    /**
     * Status badge whose text and background are replaced through setText.
     */
    private RoundedCornerTextField reportFlag;
    private JPanel leftPanel;
    private JTextField message;
    private JLabel imageLabel;
    /**
     * Although it is a label, it serves as the retract control; no listener is attached here, so
     * callers reach it through getHideField.
     */
    private JLabel retractPanel;

    public TopDrawerMessagePanel() {
        initComponents();
    }

    public TopDrawerMessagePanel(String text, JComponent component, JPanel jPanel, JScrollPane scrollPane){
        // initComponents must run before init and the setters, because init writes to message,
        // imageLabel and reportFlag, which stay null until initComponents creates them.
        initComponents();
        this.setComponent(component);
        this.setjPanel(jPanel);
        this.setScrollPane(scrollPane);
        init(text);
    }

    public TopDrawerMessagePanel(String text, JPanel jPanel, JScrollPane scrollPane){
        initComponents();
        this.setjPanel(jPanel);
        this.setScrollPane(scrollPane);
        init(text);
    }

    public TopDrawerMessagePanel(String text, JPanel jPanel, JScrollPane scrollPane, DrawerCompent drawer) {
        initComponents();
        this.setjPanel(jPanel);
        this.setScrollPane(scrollPane);
        init(text);
        this.setDrawer(drawer);
    }

    private void init(String text){
        this.message.setText(text);
        // Fonts are looked up by UIManager key, so the keys must be registered before construction
        // or getFont returns null.
        this.message.setFont(UIManager.getFont("fontHeiTiBold24"));
        // The arrow stays hidden until something makes it visible, for example through the label
        // returned by getJlabel.
        imageLabel.setVisible(Boolean.FALSE);
        // The image is loaded once as a plain icon, then wrapped again as a copy smoothly scaled
        // to 10 by 16 pixels.
        imageLabel.setIcon(new ImageIcon(new ImageIcon(getClass().getResource("/image/arrow-right.png")).getImage().getScaledInstance(10,16,Image.SCALE_SMOOTH)));
        reportFlag.setFont(UIManager.getFont("fontKaiTiPlain22"));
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
        retractPanel = new JLabel();

        //======== this ========
        setBackground(Color.white);
        // Right-to-left applies only to this panel's own grid; setComponentOrientation does not
        // pass down to containPanel or its children.
        setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        setPreferredSize(new Dimension(511, 35));
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0001};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0001};

        //======== containPanel ========
        {
            containPanel.setOpaque(false);
            containPanel.setLayout(new GridBagLayout());
            ((GridBagLayout)containPanel.getLayout()).columnWidths = new int[] {0, 0, 0, 0};
            ((GridBagLayout)containPanel.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)containPanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0001};
            ((GridBagLayout)containPanel.getLayout()).rowWeights = new double[] {0.0, 0.0001};

            //---- reportFlag ----
            reportFlag.setBackground(new Color(0x3366ff));
            reportFlag.setText("\u5df2\u586b\u62a5");
            reportFlag.setForeground(Color.white);
            reportFlag.setPreferredSize(new Dimension(90, 30));
            reportFlag.setHorizontalAlignment(SwingConstants.CENTER);
            reportFlag.setBorder(null);
            // Read-only with a hand cursor, so the badge acts as a button rather than an input.
            reportFlag.setEditable(false);
            reportFlag.setAlignmentY(0.0F);
            reportFlag.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            // Badge clicks take the same route as message clicks.
            reportFlag.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    messageMouseClicked(e);
                }
            });
            containPanel.add(reportFlag, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 20, 0, 10), 0, 0));

            //======== leftPanel ========
            {
                leftPanel.setOpaque(false);
                leftPanel.setLayout(new GridBagLayout());
                ((GridBagLayout)leftPanel.getLayout()).columnWidths = new int[] {0, 0, 0};
                ((GridBagLayout)leftPanel.getLayout()).rowHeights = new int[] {0, 0};
                ((GridBagLayout)leftPanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0001};
                ((GridBagLayout)leftPanel.getLayout()).rowWeights = new double[] {0.0, 0.0001};

                //---- message ----
                message.setText("\u4e00\u3001\u62a5\u544a\u4eba\u57fa\u672c\u60c5\u51b5");
                message.setForeground(Color.black);
                message.setEditable(false);
                message.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                message.setBorder(null);
                // The caret is white on a white background, so no caret shows in this read-only
                // field.
                message.setCaretColor(Color.white);
                message.setAlignmentY(0.0F);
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

                //---- imageLabel ----
                leftPanel.add(imageLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 5, 0, 0), 0, 0));
            }
            // Weight 100 against 0 for the badge and retract icon gives all extra width to this
            // column, so the other two keep their preferred widths.
            containPanel.add(leftPanel, new GridBagConstraints(1, 0, 1, 1, 100.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 10), 0, 0));

            //---- retractPanel ----
            retractPanel.setIcon(new ImageIcon(getClass().getResource("/image/retract.png")));
            retractPanel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            containPanel.add(retractPanel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 20), 0, 0));
        }
        add(containPanel, new GridBagConstraints(0, 0, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    @Override
    public void setText(String mes, Color color){
        // Only the badge changes here, since the message text is set once in init; the text and
        // color pair matches what each ReportFlag constant carries.
        reportFlag.setText(mes);
        reportFlag.setBackground(color);
    }

    @Override
    protected JTextField getJtextField() {
        // Returns this row's message field for the base-class method it overrides.
        return message;
    }

    @Override
    protected JLabel getJlabel() {
        return imageLabel;
    }

    /**
     * Public, unlike the two overrides, so outside code can attach a click handler to the retract
     * icon.
     */
    public JLabel getHideField() {
        return retractPanel;
    }
}
