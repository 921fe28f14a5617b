/*
 * Edits the free-text "other matters" section of the supply report held in the
 * InputSupplyReportPojo singleton, with a ConfirmSub control below the text pane. Each constructor
 * builds the components, styles the empty pane, then runs init with the static refreshCheck flag
 * off, so loading the stored text does not trigger state updates. After that, every document
 * change recomputes the section's ReportFlag and the confirm field's color from three things:
 * whether the text is empty, the check-map entry and the copy id. copyData replaces the section
 * with a deep copy from the copy source and then forces the NOSELECT state.
 */
package com.talnonor.zzbeditor.components.supply.otherMatter;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.common.toptitle.ConfirmSub;
import com.talnonor.zzbeditor.components.common.toptitle.TitleBasic;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.controller.supply.CopyInfo;
import com.talnonor.zzbeditor.controller.input.CopyInfoController;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.other.IOtherMattersPojo;
import com.talnonor.zzbeditor.listener.common.ComponentSaverUtil;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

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
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class XFSotherMatter extends JPanel implements CopyInfo {

    @Override
    public void refreshBackground() {
        // The pane gets the supply color only while this panel is visible and the stored section's
        // isSupply value is "1". Otherwise the background is left as it is, because nothing here
        // resets it.
        if(super.isVisible()){
            IOtherMattersPojo otherMatter = InputSupplyReportPojo.getInstance().getOtherMattersPojo();
            if("1".equals(otherMatter.getIsSupply())) {
                xFTextArea.setBackground(UIManager.getColor("XFSupply.Color"));
            }
        }
    }
    /**
     * Static, so every instance shares it. The constructors set it to false around init so the
     * listener's change() skips state and color updates while stored text is loaded, then set it
     * back to true.
     */
    public static boolean refreshCheck=true;

    private TitleBasic titleBasic;

    /**
     * initComponents must come first because it creates xFTextArea and confirmSub, which setStyle
     * and init then use.
     */
    public XFSotherMatter() {
        initComponents();
        setStyle();
        refreshCheck=false;
        init();
        refreshCheck=true;
        RequiredMsgUtils.refreshLeftPanel("supplyReport.otherMattersPojo",0,true);
        PopupMenuUtil.add(xFTextArea);
    }
    /**
     * Runs the same sequence as the no-argument constructor, but keeps titleBasic so setVisible
     * can show or hide it together with this panel.
     */
    public XFSotherMatter(TitleBasic titleBasic) {
        this.titleBasic = titleBasic;
        initComponents();
        setStyle();
        refreshCheck=false;
        init();
        refreshCheck=true;
        RequiredMsgUtils.refreshLeftPanel("supplyReport.otherMattersPojo",0,true);
        PopupMenuUtil.add(xFTextArea);
    }
    public TitleBasic getTitleBasic() {
        return titleBasic;
    }

    private void setStyle(){
        xFTextArea.setBackground(Color.white);
        xFTextArea.setBorder(new LineBorder(UIManager.getColor("XFTitle.Color")));
        //取得文档对象
        StyledDocument doc = xFTextArea.getStyledDocument();
        //创建属性集
        SimpleAttributeSet set = new SimpleAttributeSet();
        //设置段落属性
        StyleConstants.setAlignment(set, StyleConstants.ALIGN_LEFT);
        //设置首行缩进的数值
        int size = xFTextArea.getFont().getSize();
        // The first-line indent is twice the font size. For example, a 14-point font gives an
        // indent of 28.
        StyleConstants.setFirstLineIndent(set,size * 2);
        //左右缩进
        StyleConstants.setLeftIndent(set, 30);
        StyleConstants.setRightIndent(set, 30);
        //段前距与行距
        StyleConstants.setSpaceAbove(set, 5);
        StyleConstants.setLineSpacing(set, 0.5F);
        //让当前段落的格式生效
        doc.setParagraphAttributes(0, doc.getLength(), set, false);
        xFTextArea.setMaxLength(5000);
    }

    @Override
    public void copyData() {
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        // The copy source is resolved from the current report instance through CopyInfoController.
        IOtherMattersPojo old = new CopyInfoController().getInputSupplyReportDataSource(instance).getOtherMattersPojo();
        // This is a serialization deep copy, so later edits in the supply report do not change the
        // data source's object.
        instance.setOtherMattersPojo(ObjectUtil.cloneByStream(old));
        // setText fires the document listener synchronously. With refreshCheck true, the listener
        // sets a state and may set the supply color. The white background and the NOSELECT state
        // written afterwards override both results, so this order matters.
        xFTextArea.setText(instance.getOtherMattersPojo().getOtherMatters());
        xFTextArea.setBackground(UIManager.getColor("XFWhite.Color"));

        ReportMatterUtil.supplyReportStateChange("otherMattersPojo", ReportFlag.NOSELECT);
    }

    private void init() {
        // Every insert, remove and attribute change ends up in change(), which does nothing while
        // refreshCheck is false.
        xFTextArea.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                change();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                change();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                change();
            }

            private void change() {
                String text = xFTextArea.getText();

                if (XFSotherMatter.refreshCheck) {
                    ConfirmSubUtil.refresh("otherMattersPojo");

                    // Empty text, meaning null or zero length, marks the section PERFECT and gives
                    // the confirm field the seat color.
                    if (StrUtil.isEmpty(text)) {
                        ReportMatterUtil.supplyReportStateChange("otherMattersPojo", ReportFlag.PERFECT);
                        Color c = (Color) UIManager.get("XFSeat.Color");
                        confirmSub.getRoundedCornerTextField().setBackground(c);
                    } else {
                        String keyCheck = InputSupplyReportMatePojo.getInstance().getCheckMap().get("otherMattersPojo");
                        IBasicinfoPojo basicinfo = InputSupplyReportPojo.getInstance().getBasicinfo();
                        String copyId = basicinfo.getCopyId();

                        // WAITCHECK needs all three conditions: a check-map entry for this
                        // section, that entry not equal to "1", and a non-empty copy id. For
                        // example, entry "0" with copy id "A1" gives WAITCHECK and the check
                        // color, while a missing entry or an entry of "1" gives COMPLATE.
                        if (keyCheck != null && !ObjectUtil.equal("1", keyCheck) && !StrUtil.isEmpty(copyId)) {
                            ReportMatterUtil.supplyReportStateChange("otherMattersPojo", ReportFlag.WAITCHECK);
                            Color c = (Color) UIManager.get("XFCHECK.Color");
                            confirmSub.getRoundedCornerTextField().setBackground(c);
                        } else {
                            ReportMatterUtil.supplyReportStateChange("otherMattersPojo", ReportFlag.COMPLATE);
                            Color c = (Color) UIManager.get("XFSeat.Color");
                            confirmSub.getRoundedCornerTextField().setBackground(c);
                        }
                    }

                    IOtherMattersPojo otherMattersPojo = InputSupplyReportPojo.getInstance().getOtherMattersPojo();
                    // The pane's name, set in init, is the path passed to setSupplyAt. When that
                    // call returns true, the pane switches to the supply color.
                    if (PojoUtils.setSupplyAt(otherMattersPojo, xFTextArea.getName())) {
                        xFTextArea.setBackground(UIManager.getColor("XFSupply.Color"));
                    }
                }
            }
        });

        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        IOtherMattersPojo otherMattersPojo = instance.getOtherMattersPojo();
        // Text is loaded only when the stored value is non-null. The supply color is considered
        // only when the section's supply date equals the report's supply date, and
        // refreshBackground still requires visibility and an isSupply value of "1".
        if(null != otherMattersPojo.getOtherMatters()){
            xFTextArea.setText(otherMattersPojo.getOtherMatters());
            if(instance.getSupplyDate().equals(otherMattersPojo.getSupplyDate())){
                this.refreshBackground();
            }
        }

        //添加编辑监听事件
        xFTextArea.setName("supplyReport.otherMattersPojo.otherMatters");
        // The save listener is registered only after the pane's name is set and its stored text is
        // loaded.
        ComponentSaverUtil.addSaveListener(xFTextArea);
    }

    /**
     * Called at the very start of initComponents so confirmSub exists before it is sized and
     * placed in panel2.
     */
    private void createUIComponents() {
        confirmSub = ConfirmSubUtil.create(new Insets(5, 0, 0, 0));
    }
    public ConfirmSub getConfirmSub() {
        return confirmSub;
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
        // Two 210-wide labels pad the left and right sides, each with a 10-pixel white inner edge.
        // panel1 in the centre stacks the text pane above a row that holds confirmSub.
        setLayout(new BorderLayout());

        //---- label1 ----
        label1.setBackground(new Color(0xf3f3f3));
        label1.setBorder(new MatteBorder(0, 0, 0, 10, Color.white));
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
            // A vertical weight of 100, against 0 for the button row, gives all extra height to
            // the text pane.
            panel1.add(xFTextArea, new GridBagConstraints(0, 0, 1, 1, 0.0, 100.0,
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
                // confirmSub is anchored top-right and not stretched, so it keeps its own size.
                panel2.add(confirmSub, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));
            }
            panel1.add(panel2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel1, BorderLayout.CENTER);

        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    @Override
    public void setVisible(final boolean aFlag) {
        super.setVisible(aFlag);
        // titleBasic is null when the no-argument constructor was used, and then only this panel
        // changes visibility.
        if (titleBasic != null) {
            titleBasic.setVisible(aFlag);
        }
    }
    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JLabel label1;
    private JLabel label2;
    private JPanel panel1;
    private XFJTextPane xFTextArea;
    private JPanel panel2;
    private ConfirmSub confirmSub;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
