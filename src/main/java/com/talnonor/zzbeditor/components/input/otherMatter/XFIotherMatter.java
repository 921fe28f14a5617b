/*
 * Edits the report's free-text other-matters section: a styled text pane sits between two spacer
 * labels, with a confirm widget under it. Each document event on the pane recomputes the section's
 * report state and the confirm field's background colour, reading the shared InputReportPojo and
 * InputReportMatePojo singletons. On construction the pane is styled first, then the listener is
 * attached and any stored text is loaded, so the load itself fires the listener. The static
 * refreshCheck flag is shared by every instance and lets the TitleBasic constructor load text
 * without triggering ConfirmSubUtil.refresh.
 */
package com.talnonor.zzbeditor.components.input.otherMatter;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.common.toptitle.ConfirmSub;
import com.talnonor.zzbeditor.components.common.toptitle.TitleBasic;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.controller.input.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.other.IOtherMattersPojo;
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
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class XFIotherMatter extends JPanel implements CopyInfo {
    //其它事项
    public static boolean refreshCheck = true;
    private TitleBasic titleBasic;
    private JLabel label1;
    private JLabel label2;
    private JPanel panel1;
    private XFJTextPane xFTextArea;
    private JPanel panel2;
    private ConfirmSub confirmSub;

    /**
     * Unlike the other constructor, this one leaves refreshCheck as it is, so loading stored text
     * can call ConfirmSubUtil.refresh, and it adds no popup menu.
     */
    public XFIotherMatter() {
        initComponents();
        setStyle();
        init();
    }

    /**
     * Clears refreshCheck around init, so the events from loading stored text update the state and
     * colour but skip ConfirmSubUtil.refresh; the flag is then restored to true.
     */
    public XFIotherMatter(TitleBasic titleSub){
        this.titleBasic = titleSub;
        initComponents();
        setStyle();
        refreshCheck = false;
        init();
        refreshCheck = true;
        PopupMenuUtil.add(xFTextArea);
    }

    private void setStyle(){
        xFTextArea.setBackground(Color.white);
        xFTextArea.setBorder(new LineBorder((UIManager.getColor("XFTitle.Color"))));
        // The paragraph attributes are applied over the document's current length, before init
        // loads any stored text.
        StyledDocument doc = xFTextArea.getStyledDocument();
        SimpleAttributeSet set = new SimpleAttributeSet();
        StyleConstants.setAlignment(set, StyleConstants.ALIGN_LEFT);
        int size = xFTextArea.getFont().getSize();
        // The first line is indented by twice the font size; e.g. a 12-point font gives an indent
        // of 24.
        StyleConstants.setFirstLineIndent(set, size * 2);
        StyleConstants.setLeftIndent(set, 30);
        StyleConstants.setRightIndent(set, 30);
        StyleConstants.setSpaceAbove(set, 5);
        StyleConstants.setLineSpacing(set, 0.5f);
        doc.setParagraphAttributes(0, doc.getLength(), set, false);
        xFTextArea.setMaxLength(5000);
    }
    @Override
    public void copyData() {
        InputReportPojo reportPojo = InputReportPojo.getInstance();
        reportPojo.getOtherMattersPojo();
    }
    /*
    *   加载其他事项信息
    *   ①加载面板数据 ②设置面板的属性名
    * */
    private void init(){
        // 文档监听事件
        xFTextArea.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                change();
            }
            public void removeUpdate(DocumentEvent e) {
                change();
            }
            public void changedUpdate(DocumentEvent e) {
                change();
            }
            // Runs on every insert, remove and attribute change, so a single keystroke is enough
            // to recompute the state.
            private void change(){
                String otherMatter = xFTextArea.getText();
                if (refreshCheck) {
                    ConfirmSubUtil.refresh("otherMattersPojo");
                }
                // Empty text marks the section as having no content and uses the normal seat
                // colour.
                if(StrUtil.isEmpty(otherMatter)){
                    ReportMatterUtil.yearReportStateChange("otherMattersPojo", ReportFlag.NOTCONTENT);
                    Color color = (Color) UIManager.get("XFSeat.Color");
                    confirmSub.getRoundedCornerTextField().setBackground(color);
                }else{
                    String check = InputReportMatePojo.getInstance().getCheckMap().get("otherMattersPojo");
                    IBasicinfoPojo basicinfoPojo = InputReportPojo.getInstance().getBasicinfo();
                    String copyId = basicinfoPojo.getCopyId();
                    // Non-empty text waits for checking only when a check entry exists, is not 1,
                    // and the basic info carries a copy id. A missing entry, an entry of 1 or an
                    // empty copy id all count as complete, again with the seat colour. E.g. entry
                    // 0 with a copy id set gives WAITCHECK and the check colour.
                    if(check != null && !ObjectUtil.equal("1", check) && !StrUtil.isEmpty(copyId)){
                        ReportMatterUtil.yearReportStateChange("otherMattersPojo", ReportFlag.WAITCHECK);
                        Color color = (Color) UIManager.get("XFCHECK.Color");
                        confirmSub.getRoundedCornerTextField().setBackground(color);
                    }else{
                        ReportMatterUtil.yearReportStateChange("otherMattersPojo", ReportFlag.COMPLATE);
                        Color color = (Color) UIManager.get("XFSeat.Color");
                        confirmSub.getRoundedCornerTextField().setBackground(color);
                    }
                }
            }
        });
        InputReportPojo instance = InputReportPojo.getInstance();
        IOtherMattersPojo otherMattersPojo = instance.getOtherMattersPojo();
        // A null stored value leaves the pane as built, so no document events fire for it.
        if (null != otherMattersPojo.getOtherMatters()) {
            xFTextArea.setText(otherMattersPojo.getOtherMatters());
        }
        // The pane is named with the section key and field before the saver listener is added.
        xFTextArea.setName("otherMattersPojo.otherMatters");
        ComponentSaverUtil.addSaveListener(xFTextArea);
    }
    private void createUIComponents() {
        confirmSub = ConfirmSubUtil.create(new Insets(5, 0, 0, 0));
    }
    /**
     * confirmSub is created first because the layout below adds it to panel2.
     */
    private void initComponents() {
        createUIComponents();

        label1 = new JLabel();
        label2 = new JLabel();
        panel1 = new JPanel();
        xFTextArea = new XFJTextPane();
        panel2 = new JPanel();

        //======== this ========
        setBackground(new Color(0xf3f3f3));
        setLayout(new BorderLayout());
        // The two side labels are fixed at 210 px wide, each with a 10 px white edge facing the
        // centre, and they frame panel1.
        label1.setBackground(new Color(15987699));
        label1.setBorder(new javax.swing.border.MatteBorder(0, 0, 0, 10, Color.white));
        label1.setPreferredSize(new Dimension(210, 400));
        add(label1, BorderLayout.LINE_START);

        //---- label2 ----
        label2.setBackground(new Color(15987699));
        label2.setBorder(new javax.swing.border.MatteBorder(0, 10, 0, 0, Color.white));
        label2.setPreferredSize(new Dimension(210, 400));
        add(label2, BorderLayout.LINE_END);
        //======== panel1 ========
        {
            panel1.setBackground(Color.white);
            panel1.setLayout(new GridBagLayout());
            ((GridBagLayout) panel1.getLayout()).columnWidths = new int[]{0, 0};
            ((GridBagLayout) panel1.getLayout()).rowHeights = new int[]{0, 0, 0};
            ((GridBagLayout) panel1.getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
            ((GridBagLayout) panel1.getLayout()).rowWeights = new double[]{1.0, 0.0, 1.0E-4};

            //---- xFTextArea ----
            xFTextArea.setOpaque(true);
            // The text pane takes all the vertical weight in row 0; the confirm row below keeps
            // its preferred height, with the confirm widget pinned to the north-east.
            panel1.add(xFTextArea, new GridBagConstraints(0, 0, 1, 1, 0, 100, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

            //======== panel2 ========
            {
                panel2.setOpaque(false);
                panel2.setLayout(new GridBagLayout());
                ((GridBagLayout) panel2.getLayout()).columnWidths = new int[]{0, 0};
                ((GridBagLayout) panel2.getLayout()).rowHeights = new int[]{0, 0};
                ((GridBagLayout) panel2.getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
                ((GridBagLayout) panel2.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};

                //---- confirmSub ----
                confirmSub.setMinimumSize(new Dimension(20, 10));
                panel2.add(confirmSub, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            }
            panel1.add(panel2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel1, BorderLayout.CENTER);
    }

    public ConfirmSub getConfirmSub() {
        return confirmSub;
    }

}
