/*
 * Shows and edits the overdue-reason text of the duly report: a styled text pane sits centred
 * between two fixed-width grey margin labels, with a confirm control under it. Each constructor
 * must run initComponents before setStyle and init, since both use the text pane it creates. init
 * pulls the reason from the DulyReportPojo singleton, names the pane with a dotted property path
 * and attaches the shared save listener. The TitleBasic constructor clears the static refreshCheck
 * flag while init loads data, and the no-argument one attaches a popup menu to the pane instead.
 */
package com.talnonor.zzbeditor.components.duly.overdue;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.toptitle.ConfirmSub;
import com.talnonor.zzbeditor.components.common.toptitle.TitleBasic;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.controller.input.CopyInfo;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyOverdue;
import com.talnonor.zzbeditor.listener.common.ComponentSaverUtil;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * 过期说明
 */
public class XFDOverdue extends JPanel implements CopyInfo {
    /**
     * Being static, one flag is shared by every instance and by any other code that reads it.
     */
    public static boolean refreshCheck = true; //界面刷新检查，初始化数据期间置为false
    private TitleBasic titleBasic;

    public XFDOverdue() {
        initComponents();
        setStyle();
        init();
        // Only this constructor attaches the popup menu, and it never touches refreshCheck.
        PopupMenuUtil.add(xFTextArea);
    }

    public XFDOverdue(TitleBasic titleBasic) {
        this.titleBasic = titleBasic;
        initComponents();
        setStyle();
        // The text loaded by init is set while the flag reads false; if init throws, the flag
        // stays false for all instances.
        refreshCheck = false;
        init();
        refreshCheck = true;
    }

    /**
     * Sets paragraph formatting on the pane's document; it runs before init loads any text, so the
     * document is still empty when the attributes are applied.
     */
    private void setStyle() {
        xFTextArea.setBackground(Color.white);
        xFTextArea.setBorder(new LineBorder(UIManager.getColor("XFTitle.Color")));
        StyledDocument doc = xFTextArea.getStyledDocument();
        SimpleAttributeSet paragraphAttr = new SimpleAttributeSet();
        StyleConstants.setAlignment(paragraphAttr, StyleConstants.ALIGN_LEFT);  //左对齐
        int size = xFTextArea.getFont().getSize();
        // The indent is two font sizes wide, roughly two characters: a 14-point font gives 28.
        StyleConstants.setFirstLineIndent(paragraphAttr, size * 2);  //首行缩进
        StyleConstants.setLeftIndent(paragraphAttr, 30F);   //左缩进
        StyleConstants.setRightIndent(paragraphAttr, 30F);  //右缩进
        StyleConstants.setSpaceAbove(paragraphAttr, 5F);    //段前距
        StyleConstants.setLineSpacing(paragraphAttr, .5f);//行间距
        // With an empty document the range has length 0, which still targets the single paragraph
        // at offset 0; false merges these attributes into that paragraph's existing ones instead
        // of replacing them.
        doc.setParagraphAttributes(0, doc.getLength(), paragraphAttr, false);
        // The limit is enforced by XFJTextPane itself.
        xFTextArea.setMaxLength(3000);
    }

    /**
     * Required by CopyInfo; this panel has nothing to copy, so the call has no effect.
     */
    @Override
    public void copyData() {
    }

    private void init() {
        DulyOverdue baseInfo = DulyReportPojo.getInstance().getDulyOverdue();
        // A missing DulyOverdue is replaced by an empty local object so the getter call works;
        // that object is not written back to the report.
        if (baseInfo == null) {
            baseInfo = new DulyOverdue();
        }
        // A null reason skips setText, so the pane keeps its empty document.
        if (null != baseInfo.getOverdueReason()) {
            xFTextArea.setText(baseInfo.getOverdueReason());
        }
        // Dotted path from the report root down to the overdueReason field; it is set before
        // addSaveListener attaches the listener.
        xFTextArea.setName("dulyReport.dulyOverdue.overdueReason");
        ComponentSaverUtil.addSaveListener(xFTextArea);
    }

    /**
     * Runs first inside initComponents so confirmSub exists before the layout code sizes it and
     * adds it; the control gets a 5-pixel top inset.
     */
    private void createUIComponents() {
        confirmSub = ConfirmSubUtil.create(new Insets(5, 0, 0, 0));
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        createUIComponents();

        label1 = new JLabel();
        label2 = new JLabel();
        panel1 = new JPanel();
        xFTextArea = new XFJTextPane();
        panel2 = new JPanel();

        //======== this ========
        setBackground(new Color(0xf3f3f3));
        setLayout(new BorderLayout());

        //---- label1 ----
        label1.setBackground(new Color(0xf3f3f3));
        // The white 10-pixel right border separates this grey margin from the centre; label2
        // mirrors it with a left border.
        label1.setBorder(new MatteBorder(0, 0, 0, 10, Color.white));
        // Both margins ask for 210 wide, and BorderLayout gives the centre whatever width remains.
        label1.setPreferredSize(new Dimension(210, 400));
        add(label1, BorderLayout.LINE_START);

        //---- label2 ----
        label2.setBackground(new Color(0xf3f3f3));
        label2.setBorder(new MatteBorder(0, 10, 0, 0, Color.white));
        label2.setPreferredSize(new Dimension(210, 400));
        add(label2, BorderLayout.LINE_END);

        //======== panel1 ========
        {
            panel1.setBackground(Color.white);
            panel1.setLayout(new GridBagLayout());
            ((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {0, 0};
            ((GridBagLayout)panel1.getLayout()).rowHeights = new int[] {0, 0, 0};
            ((GridBagLayout)panel1.getLayout()).columnWeights = new double[] {1.0, 1.0E-4};
            ((GridBagLayout)panel1.getLayout()).rowWeights = new double[] {1.0, 0.0, 1.0E-4};

            //---- xFTextArea ----
            xFTextArea.setOpaque(true);
            // Row 0 has row weight 1.0, so the text pane takes all spare height and fills its cell
            // in both directions.
            panel1.add(xFTextArea, new GridBagConstraints(0, 0, 1, 1, 0, 100,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

            //======== panel2 ========
            {
                panel2.setOpaque(false);
                panel2.setLayout(new GridBagLayout());
                ((GridBagLayout)panel2.getLayout()).columnWidths = new int[] {0, 0};
                ((GridBagLayout)panel2.getLayout()).rowHeights = new int[] {0, 0};
                ((GridBagLayout)panel2.getLayout()).columnWeights = new double[] {1.0, 1.0E-4};
                ((GridBagLayout)panel2.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};

                //---- confirmSub ----
                confirmSub.setMinimumSize(new Dimension(20, 10));
                // NORTHEAST with no fill keeps the confirm control at its own size in the
                // top-right of its row.
                panel2.add(confirmSub, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                    GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));
            }
            // Row 1 has weight 0, so this row is only as tall as the confirm control needs.
            panel1.add(panel2, new GridBagConstraints(0, 1, 1, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel1, BorderLayout.CENTER);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    public ConfirmSub getConfirmSub() {
        return confirmSub;
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private ConfirmSub confirmSub;
    private JLabel label1;
    private JLabel label2;
    private JPanel panel1;
    private XFJTextPane xFTextArea;
    private JPanel panel2;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
