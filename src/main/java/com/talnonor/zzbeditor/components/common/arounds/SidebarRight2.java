/*
 * Shows a short HTML instruction in a text pane with no scroll bars, above a link row made of a
 * blue caption and an icon; clicking either one opens a right-side drawer that receives the pane's
 * text. setText drives visibility, so blank text hides both the pane and the link row.
 * Constructors run initComponents first and styleSetup second, so the theme font, colours and link
 * caption overwrite the placeholder values set while building. One drawer component is created on
 * the first click and kept in a field for later clicks.
 */
package com.talnonor.zzbeditor.components.common.arounds;

import com.talnonor.zzbeditor.components.common.drawer.rightdrawer.DrawerRightCompent;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class SidebarRight2 extends JPanel {

    private static SidebarRight2 sidebarRight2 = null;

    /**
     * Creates a 200x400 instance on the first call and returns that same one afterwards; instances
     * made with new, as XFaround does, are separate from it.
     */
    public static SidebarRight2 getInstance() {
        if (sidebarRight2 == null){
            sidebarRight2 = new SidebarRight2(200,400);
        }
        return sidebarRight2;
    }

    public SidebarRight2() {
        initComponents();
        styleSetup();
    }

    /**
     * Blank input (null, empty or whitespace) hides the text pane and the link row; later real
     * text shows them again.
     */
    public void setText(String instruction) {
        scrollPane1.setVisible(!StringUtils.isBlank(instruction));
        panel1.setVisible(!StringUtils.isBlank(instruction));
        textPane1.setText(instruction);
    }

    private void styleSetup() {
        textPane1.setContentType("text/html");
        textPane1.setEditable(false);
        Color color = UIManager.getColor("XFSidebar.Color");
        scrollPane1.setBorder(null);
        this.textPane1.setBackground(color);
        textPane1.setFont((Font) UIManager.get("XFCheckBox1.Font"));
        label1.setBackground(color);
        label1.setText("显示更多 ");
        // Opacity is turned off on both labels and on this panel, so the colours set on them here
        // are not painted and the parent shows through; panel1 stays opaque and paints the sidebar
        // colour.
        label1.setOpaque(false);
        label2.setOpaque(false);
        panel1.setBackground(color);
        this.setBackground(color);
        this.setOpaque(false);
        label1.setFont(UIManager.getFont("fontHeiTiPlain18"));
    }

    public SidebarRight2(int width, int height) {
        this();
        // Zero in either dimension falls back to 200x400, e.g. (200, 0) gives 200x400.
        if (width == 0 || height == 0) {
            this.setPreferredSize(new Dimension(200, 400));
        } else {
            this.setPreferredSize(new Dimension(width, height));
        }
    }

    /**
     * Created by the first click on either label and then reused, so its state carries across
     * clicks.
     */
    private DrawerRightCompent reportNavigationRight;

    /**
     * On every click the drawer is re-initialised with the application frame and null for the
     * other two arguments, its message panel is filled, the drawer returned by getInitDrawer is
     * built, and the drawer is shown.
     */
    private void label2MouseClicked(MouseEvent e) {
        if (reportNavigationRight == null) {
            reportNavigationRight = new DrawerRightCompent();
        }
        reportNavigationRight.initComponents(JFrameApplicationContext.getjFrame(), null, null);
        // Because the pane holds HTML content, getText returns the whole serialized HTML document,
        // not the raw string passed to setText.
        reportNavigationRight.getRightMsgPanel().setTextPane(textPane1.getText());
        DrawerRightCompent.getInitDrawer().build();
        reportNavigationRight.show();
    }

    /**
     * Same steps as label2MouseClicked, so the caption and the icon open the same drawer.
     */
    private void label1MouseClicked(MouseEvent e) {
        if (reportNavigationRight == null) {
            reportNavigationRight = new DrawerRightCompent();
        }
        reportNavigationRight.initComponents(JFrameApplicationContext.getjFrame(), null, null);
        reportNavigationRight.getRightMsgPanel().setTextPane(textPane1.getText());
        DrawerRightCompent.getInitDrawer().build();
        reportNavigationRight.show();
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        scrollPane1 = new JScrollPane();
        textPane1 = new JTextPane();
        panel1 = new JPanel();
        label1 = new JLabel();
        label2 = new JLabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {46, 43, 34, 47, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {55, 106, 34, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //======== scrollPane1 ========
        {
            // With both scroll bars off, text longer than the pane is clipped; the drawer opened
            // from the link row shows all of it.
            scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
            scrollPane1.setViewportView(textPane1);
        }
        add(scrollPane1, new GridBagConstraints(0, 0, 4, 2, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //======== panel1 ========
        {
            panel1.setLayout(new GridBagLayout());
            ((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {44, 30, 41, 75, 0};
            ((GridBagLayout)panel1.getLayout()).rowHeights = new int[] {27, 0};
            ((GridBagLayout)panel1.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};
            ((GridBagLayout)panel1.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

            //---- label1 ----
            label1.setText("text");
            // The placeholder caption set just above is overwritten in styleSetup.
            label1.setForeground(new Color(0x2082ed));
            label1.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    label1MouseClicked(e);
                }
            });
            // The caption sits in column 2, anchored east against the icon in column 3.
            panel1.add(label1, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- label2 ----
            label2.setIcon(new ImageIcon(getClass().getResource("/image/msgright.png")));
            label2.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    label2MouseClicked(e);
                }
            });
            panel1.add(label2, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel1, new GridBagConstraints(0, 2, 4, 2, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    private JScrollPane scrollPane1;
    private JTextPane textPane1;
    private JPanel panel1;
    private JLabel label1;
    private JLabel label2;
}
