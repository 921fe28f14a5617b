package com.talnonor.zzbeditor.components.supply.employ;

import cn.hutool.core.util.NumberUtil;

import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPaneMulti;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.listener.common.FormDocumentListener;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.MatteBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 含配偶信息
 * @see IEmployPojo
 */
public class XFSemployChild extends XFInputDefaultForm {

    private IEmployPojo pojo;

    private List<SysCodePojo> empUnTpCode = ConstantCacheUtils.getSysCodeList("empUnTp");

    /**
     * 标记是否显示提示消息
     */
    private boolean tipsFlag = false;

    /**
     * Alias of this, for use inside the anonymous classes.
     */
    private XFSemployChild THIS = this;

    public XFSemployChild(){
        initComponents();
    }

    /**
     * Only this constructor wires row syncing, layout, borders, names and listeners; the no-arg
     * constructor just builds the components.
     */
    public XFSemployChild(int index){
        initComponents();
        this.index = index;
        // a3601 and liveTogether are shown read-only.
        a3601.setEnabled(false);
        liveTogether.setEnabled(false);
        liveTogether.setBackground(UIManager.getColor("XFWhite.Color"));
        for (int i = 0; i < workUnit.getPanelList().size(); i++) {
            workUnit.getxFJTextPane(i).setMaxLength(4000);
            workUnit.getxFJTextPane(i).setBorder(new MatteBorder(0,0,2,0,Color.gray));
            XFJTextPane showPane = workUnit.getPanelList().get(i);
            XFJTextPane hidePane = position.getHidePanelList().get(i);
            // Cross-wired: each workUnit row copies its text into the position column's hidden
            // pane at the same index, and the next loop does the reverse. This needs position to
            // have at least as many hidden panes as workUnit has visible ones, or get(i) throws.
            showPane.getDocument().addDocumentListener(new SyncPaneController(showPane, hidePane));
        }

        for (int i = 0; i < position.getPanelList().size(); i++) {
            position.getxFJTextPane(i).setMaxLength(4000);
            position.getxFJTextPane(i).setBorder(new MatteBorder(0,0,2,0,Color.gray));
            XFJTextPane showPane = position.getPanelList().get(i);
            XFJTextPane hidePane = workUnit.getHidePanelList().get(i);
            showPane.getDocument().addDocumentListener(new SyncPaneController(showPane, hidePane));
        }

        MouseAdapter addRecord = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // 判断是否存在空白行、是否已达上限，再新增一行
                String workText = workUnit.getText();
                // "&_&" separates rows. String.split drops trailing empty pieces, so "a&_&" gives
                // ["a"] and passes isAnyBlank. The endsWith checks catch that case, while
                // "a&_&&_&b" gives ["a","","b"] and is caught by isAnyBlank. Empty text splits to
                // [""], so a column with no text at all also blocks adding.
                String[] splitWorkUnit = workText.split("&_&");
                String positText = position.getText();
                String[] splitPosition = positText.split("&_&");
                if (workText.endsWith("&_&") || positText.endsWith("&_&") || StringUtils.isAnyBlank(splitWorkUnit) || StringUtils.isAnyBlank(splitPosition)){// 当前存在空 数据
                    TipsUtil.warningRedOption("当前【工作（学习）单位/现任职务】存在空白行，请填写完全后进行新增。");
                    return;
                }
                // Both columns grow together, so row i of one always pairs with row i of the
                // other. The cap is checked on either column, so neither passes 50.
                if (workUnit.getListSize() >= 50 || position.getListSize() >= 50){
                    TipsUtil.warningRedOption("当前【工作（学习）单位/现任职务】记录数已达上限50条。");
                    return;
                }
                workUnit.updateListSize(workUnit.getListSize() + 1, "supplyReport.employList.workUnit");
                position.updateListSize(position.getListSize() + 1, "supplyReport.employList.position");
                // lastIndex is taken from workUnit and used for position too. This relies on both
                // lists having just been grown to the same size.
                int lastIndex = workUnit.getPanelList().size() - 1;
                XFJTextPane workShow = XFSemployChild.this.workUnit.getPanelList().get(lastIndex);
                XFJTextPane workHide = XFSemployChild.this.workUnit.getHidePanelList().get(lastIndex);

                XFJTextPane positionShow = XFSemployChild.this.position.getPanelList().get(lastIndex);
                XFJTextPane positionHide = XFSemployChild.this.position.getHidePanelList().get(lastIndex);
                workShow.setMaxLength(4000);
                workShow.setBorder(new MatteBorder(0,0,2,0,Color.gray));

                positionShow.setMaxLength(4000);
                positionShow.setBorder(new MatteBorder(0,0,2,0,Color.gray));

                workShow.getDocument().addDocumentListener(new SyncPaneController(workShow, positionHide));
                positionShow.getDocument().addDocumentListener(new SyncPaneController(positionShow, workHide));

                // THIS is used because a plain this here is the MouseAdapter. Only the new row
                // gets listeners; earlier rows keep the ones already attached, so none is doubled.
                workShow.getDocument().addDocumentListener(new FormDocumentListener(workShow.getName(), THIS, workShow));
                positionShow.getDocument().addDocumentListener(new FormDocumentListener(positionShow.getName(), THIS, positionShow));
            }
        };
        // One adapter serves both add buttons, so clicking either one adds a row to both columns.
        workUnit.getXfAddBtnPanel().addMouseListener(addRecord);
        position.getXfAddBtnPanel().addMouseListener(addRecord);

        // refreshLayout replaces the layout arrays with 5 columns and 6 rows. refreshBorder must
        // run after it, because it counts columns from those arrays to find the right edge.
        for (Component component : getComponents()) {
            refreshLayout(component);
        }

        this.refreshBorder();
        updateName();
        initListener();
    }

    /**
     * 初始化组件的name
     */
    public void updateName(){
        //工作单位单位(学习单位)
        workUnit.setName("supplyReport.employList.workUnit");

        //现任职务
        position.setName("supplyReport.employList.position");

        //单位性质
        empUnitType1.setName("supplyReport.employList.empUnitType");
        empUnitType1.getTextArea().get(0).setName("supplyReport.employList.empUnitTypeEntry");
        // Both unit-type panels share one name because they edit the same field.
        empUnitType2.setName("supplyReport.employList.empUnitType");
        empUnitType2.getTextArea().get(0).setName("supplyReport.employList.empUnitTypeEntry");

        //政治面貌
        politics.setName("supplyReport.employList.politics");

        //是否境外长期居留权
        isOverseas.setName("supplyReport.employList.isOverseas");
    }

    private void createUIComponents() {
        a3601 = new XFlabel();
        a3601.setBackground(this.getBackground());

        liveTogether = new XFCheckboxPanel(XFCheckboxPanel.liveToge(), 1, null, null);

        // 单位性质
        empUnTpCode.sort(Comparator.comparing(SysCodePojo::getCodeSort));// 根据 codeSort 排序
        List<Item> empUnTp1 = new ArrayList<>();
        List<Item> empUnTp2 = new ArrayList<>();
        empUnTpCode.stream().forEachOrdered(e->{
            Item item = new Item(e.getCode(), e.getCodeName());
            item.setAddText("其他".equals(e.getCodeName()));// 是否显示输入框
            // codeAnotherName "1" sends a code to the first panel; every other code is a candidate
            // for the second. mergeX is the column span: 其他 gets 6 so its text box fits, and the
            // others get 2.
            if ("1".equals(e.getCodeAnotherName())){
                if ("其他".equals(e.getCodeName())){
                    item.setMergeX(6);// 横向占几格
                }else {
                    item.setMergeX(2);
                }
                empUnTp1.add(item);
            }else {
                // In the second panel, labels longer than 10 characters take a full span of 6
                // columns.
                if (item.getValue().length() > 10){
                    item.setMergeX(6);
                }else {
                    item.setMergeX(2);
                }

                if ("其他".equals(e.getCodeName())){
                    item.setMergeX(6);
                }
                // contains is a substring test on this literal, so a code passes if it appears
                // anywhere in it. Code 12 is always put first; the rest keep codeSort order. Codes
                // that fail the test reach neither panel.
                if ("12,04,16,17,18,19".contains(item.getCode())) {
                    if ("12".equals(item.getCode())){
                        empUnTp2.add(0, item);
                    }else {
                        empUnTp2.add(item);
                    }
                }
            }
        });

        // Free text for 其他 is capped at 50 characters and starts disabled until 其他 is picked.
        empUnitType1 = new XFCheckboxPanel(empUnTp1, 4, null, null,10);
        empUnitType1.getTextArea().get(0).setMaxLength(50);
        this.addInvalid(empUnitType1);

        empUnitType2 = new XFCheckboxPanel(empUnTp2, 3, null, null,10);
        empUnitType2.getTextArea().get(0).setMaxLength(50);
        this.addInvalid(empUnitType2);

        // One ButtonGroup spans both panels, so only one unit type can be checked across the two.
        ButtonGroup buttonGroup = new ButtonGroup();
        List<JCheckBox> checkBox1 = empUnitType1.getCheckBox();
        empUnitType1.getTextArea().get(0).setEnabled(false);
        List<JCheckBox> checkBox2 = empUnitType2.getCheckBox();
        empUnitType2.getTextArea().get(0).setEnabled(false);
        empUnitType2.getTextArea().get(0);
        for (JCheckBox box : checkBox1) {
            buttonGroup.add(box);
            // Choosing a box in panel 1 empties and disables panel 2's free-text entry, and the
            // next loop does the reverse.
            box.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    JTextArea textArea = (JTextArea)empUnitType2.getTextArea().get(0);
                    if (textArea.isEnabled() || StringUtils.isNotBlank(textArea.getText())) {
                        textArea.setText("");
                        try {
                            textArea.getDocument().insertString(0,null,null);
                        } catch (BadLocationException badLocationException) {
                            badLocationException.printStackTrace();
                        }
                        textArea.setEnabled(false);
                        textArea.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
                        textArea.setBackground(empUnitType2.getBackground());
                    }
                }
            });
        }
        for (JCheckBox box : checkBox2) {
            buttonGroup.add(box);
            box.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    JTextArea textArea = (JTextArea)empUnitType1.getTextArea().get(0);
                    if (textArea.isEnabled() || StringUtils.isNotBlank(textArea.getText())) {
                        textArea.setText("");
                        try {
                            textArea.getDocument().insertString(0,null,null);
                        } catch (BadLocationException badLocationException) {
                            badLocationException.printStackTrace();
                        }
                        textArea.setEnabled(false);
                        textArea.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
                        textArea.setBackground(empUnitType1.getBackground());
                    }
                }
            });
        }

        empUnitType1.setGroup(buttonGroup);
        empUnitType2.setGroup(buttonGroup);

        // 政治面貌
        List<Item> politic = new Item().getItemsByCode("politic");
        politics = new XFComboboxFind(politic, false);

        // 是否境外长期居留权
        List<Item> overseas = new Item().getItemsByCode("overseas");
        // Code 00 is dropped from the choices.
        overseas = overseas.stream().filter(e -> !"00".equals(e.getCode())).collect(Collectors.toList());
        isOverseas =new XFCheckboxPanel(overseas, 2, null, null);

        cardType = new XFlabel();
        cardType.setBackground(this.getBackground());
        idCard = new XFlabel();
        idCard.setBackground(this.getBackground());
    }

    public void addInvalid(XFCheckboxPanel panel){

        for (JCheckBox component : panel.getCheckBox()) {
            component.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    // Fires on both select and deselect. Either way the other panel's free-text
                    // entry is cleared, so at most one panel keeps a 其他 entry.
                    XFCheckboxPanel otherPanel = panel != empUnitType1 ? empUnitType1 : empUnitType2;
                    otherPanel.getTextArea().get(0).setText("");
                    if (((JCheckBox)e.getSource()).isSelected()) {
                        List<ISpousePojo> spouseList = InputSupplyReportPojo.getInstance().getSpouseList();
                        // pojo must be set by setDetail or setMainInfo before any box is selected,
                        // and every spouse id must be non-null for the equals call.
                        List<ISpousePojo> collect = spouseList.stream().filter(ee -> ee.getId().equals(pojo.getSpouseId())).collect(Collectors.toList());
                        // With no matching spouse, liveToge stays null, so the consistency prompts
                        // below are skipped while the 其他 text area is still handled.
                        String liveToge = CollectionUtils.isEmpty(collect) ? null : collect.get(0).getLiveToge();// 是否为共同生活子女

                        JTextArea textArea = (JTextArea)panel.getTextArea().get(0);
                        // Checkbox text may be wrapped in <html>…</html>, so it is stripped before
                        // comparing with 其他.
                        if ("其他".equals(((JCheckBox)e.getSource()).getText().replace("<html>","").replace("</html>",""))) {
                            textArea.setEnabled(true);
                            textArea.setBackground(panel.getBackground());
                        } else {
                            textArea.setText("");
                            textArea.setEnabled(false);
                            textArea.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
                            textArea.setBackground(panel.getBackground());
                        }
                        // tipsFlag starts false, so loading data through setDetail shows no
                        // warnings. setTipsFlag(true) turns the consistency prompts on.
                        if (tipsFlag) {
                            if ("01".equals(liveToge)) {// 共同生活子女
                                if (!"09".equals(component.getActionCommand())) {// 不为学生
                                    String text = component.getText();
                                    // The slice drops the 6-character "<html>" and the 7-character
                                    // "</html>", so "<html>学生</html>" gives "学生". Text without
                                    // both tags yields a wrong slice or an exception.
                                    TipsUtil.warningYellowWaOption("提示", collect.get(0).getName() + "为共同生活子女，当前单位性质勾选为" + text.substring(6, text.length() - 7) + "，<br>请确认“是否为共同生活子女”与“单位性质”选项是否正确。");
                                }
                            } else if ("02".equals(liveToge)) {// 非共同生活子女
                                if ("09".equals(component.getActionCommand())) {// 勾选学生
                                    TipsUtil.warningYellowWaOption("提示", collect.get(0).getName() + "为非共同生活子女，当前单位性质勾选为学生，<br>请确认“是否为共同生活子女”与“单位性质”选项是否正确。");
                                }
                            }
                        }
                    }
                }
            });

        }

    }

    // 手动调节布局管理器中的列宽及行高
    private void refreshLayout(Component cop){
        GridBagLayout layout = (GridBagLayout)this.getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;

        int size = UIManager.getFont("XFText.Font").getSize();

        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)){
            layout.columnWidths = new int[] {150, 180, 115, 130, 570};
        }else {
            layout.columnWidths = new int[] {120, 150, 85, 85, 510};
            layout.columnWidths = new int[] {150, 200, 100, 100, 400};
        }
        // Rows 1 and 2 have height 0, so multi-row panes and checkbox panels size themselves.
        // Other components in those rows fall back to heights: with font size 14, a3601 spans rows
        // 1–2 and gets 70 + 112 = 182.
        layout.rowHeights = new int[] {size *3, 0, 0, size *3, size *3, size *3};
        int[] heights = new int[] {size *3, size * 5, size * 8, size *3, size *3, size *3};
        layout.columnWeights = new double[] {0, 0, 85, 85, 0.0};
        layout.columnWeights = new double[] {0, 0, 100, 100, 0.0};
        layout.rowWeights = new double[] {0, 0, 0, 0, 0, 0, 0};

        // A fresh GridBagConstraints replaces the one set in initComponents. The weights and
        // insets set there are reset to 0, and only position and span are kept.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;

        // Width is the sum of the spanned columns. For example, cardType at gridx 1 with span 4
        // gets 200+100+100+400 = 800 at normal size, or 995 with the big font.
        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                width += layout.columnWidths[i];
            }
        }
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height += layout.rowHeights[i];
            }
        }
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFCheckboxPanel) && !(cop instanceof XFInputPaneMulti)){
            if (height == 0){
                for (int i = 0; i < heights.length; i++) {
                    if (i >= y && i < y + gridh) {
                        height += heights[i];
                    }
                }
            }
        }

        // A zero sum leaves the preferred size as it was.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }

        // Sub-panes 1 and 2 of a multi pane get a minimum height of four text lines.
        if (cop instanceof XFInputPaneMulti){
            ((XFInputPaneMulti)cop).getxFJTextPane(1).setMinimumSize(new Dimension(width, size * 4 ));
            ((XFInputPaneMulti)cop).getxFJTextPane(2).setMinimumSize(new Dimension(width, size * 4 ));
        }

        layout.setConstraints(cop, gbc);
    }


    private void initComponents() {
        // This runs first because it creates a3601, liveTogether, the unit-type panels, politics,
        // isOverseas, cardType and idCard, which are added below. empUnTpCode is already loaded
        // because field initializers run before the constructor body.
        this.createUIComponents();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.employ");
        xingming = new XFlabel();
        together = new XFlabel();
        danwei = new XFlabel();
        zhiwu = new XFlabel();
        danweixingzhi = new XFlabel();
        workUnit = new XFInputPaneMulti();
        position = new XFInputPaneMulti();
        zhengzhimianmao = new XFlabel();
        guojingwai = new XFlabel();
        zhengjianleixing = new XFlabel();
        zhengjian = new XFlabel();

        //======== this ========
        {
            this.setBackground(Color.white);
            this.setLayout(new GridBagLayout());
            ((GridBagLayout)this.getLayout()).columnWidths = new int[] {52, 155, 84, 101, 144, 0};
            ((GridBagLayout)this.getLayout()).rowHeights = new int[] {0, 0, 0, 0, 25, 26, 0};
            ((GridBagLayout)this.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
            ((GridBagLayout)this.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

            //---- xingming ----
            xingming.setText(bundle.getString("IemployChildRow.xingming.text"));
            this.add(xingming, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- together ----
            together.setText(bundle.getString("IemployChildRow.together.text"));
            this.add(together, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- danwei ----
            danwei.setText(bundle.getString("IemployRow.danwei.text"));
            this.add(danwei, new GridBagConstraints(2, 0, 1, 1, 25.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- zhiwu ----
            zhiwu.setText(bundle.getString("IemployRow.zhiwu.text"));
            this.add(zhiwu, new GridBagConstraints(3, 0, 1, 1, 25.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- danweixingzhi ----
            danweixingzhi.setText(bundle.getString("IemployRow.danweixingzhi.text"));
            this.add(danweixingzhi, new GridBagConstraints(4, 0, 1, 1, 35.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            // Rows 1–2 hold the data. a3601, liveTogether and the two text columns span both rows,
            // while the two unit-type panels take one row each.
            this.add(a3601, new GridBagConstraints(0, 1, 1, 2, 15.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            this.add(liveTogether, new GridBagConstraints(1, 1, 1, 2, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            this.add(workUnit, new GridBagConstraints(2, 1, 1, 2, 25.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            this.add(position, new GridBagConstraints(3, 1, 1, 2, 25.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));


            empUnitType1.setAlignmentX(0);
            empUnitType1.setAlignmentY(0);
            this.add(empUnitType1, new GridBagConstraints(4, 1, 1, 1, 35.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            empUnitType2.setAlignmentX(0);
            empUnitType2.setAlignmentY(0);
            this.add(empUnitType2, new GridBagConstraints(4, 2, 1, 1, 35.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- zhengzhimianmao ----
            zhengzhimianmao.setText(bundle.getString("IemployRow.zhengzhimianmao.text"));
            this.add(zhengzhimianmao, new GridBagConstraints(0, 3, 1, 1, 15.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            this.add(politics, new GridBagConstraints(1, 3, 1, 1, 25.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- guojingwai ----
            guojingwai.setText(bundle.getString("IemployRow.guojingwai.text"));
            this.add(guojingwai, new GridBagConstraints(2, 3, 2, 1, 25.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            this.add(isOverseas, new GridBagConstraints(4, 3, 1, 1, 35.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- zhengjianleixing ----
            zhengjianleixing.setText(bundle.getString("IemployRow.zhengjianleixing.text"));
            this.add(zhengjianleixing, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            this.add(cardType, new GridBagConstraints(1, 4, 4, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- zhengjian ----
            zhengjian.setText(bundle.getString("IemployRow.zhengjian.text"));
            this.add(zhengjian, new GridBagConstraints(0, 5, 1, 1, 15.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            this.add(idCard, new GridBagConstraints(1, 5, 4, 1, 85.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
    }

    public void setDetail(IEmployPojo pojo) {
        this.pojo = pojo;
        // A null spouse id shows 无. getDetail writes null back in that case, so 无 is never saved.
        if (pojo.getSpouseId() == null){
            a3601.setText("无");
        }else {
            a3601.setText(pojo.getA3601() == null ? "" : pojo.getA3601());
            a3601.setText(a3601.getTextNoHTML());
        }

        liveTogether.setEnabled(false);
        liveTogether.setBackground(UIManager.getColor("XFWhite.Color"));
        liveTogether.setSelectValue(pojo.getLiveToge());
        if (!StringUtils.isAllBlank(pojo.getWorkUnit(), pojo.getPosition())){
            int size = this.workUnit.getListSize().intValue();
            // Row counts come from the "&_&" split, so "a&_&b&_&c" gives 3. With position "x" and
            // one current row, both columns grow to 3. Rows are never removed here.
            int size1 = StringUtils.isBlank(pojo.getWorkUnit()) ? 0 : pojo.getWorkUnit().split("&_&").length;
            int size2 = StringUtils.isBlank(pojo.getPosition()) ? 0 : pojo.getPosition().split("&_&").length;
            int sizeMax = NumberUtil.max(size, size1, size2);
            if (sizeMax > size){// 当前 XFInputPaneMulti 小于数据
                this.workUnit.updateListSize(sizeMax, "supplyReport.employList.workUnit"); 
                this.position.updateListSize(sizeMax, "supplyReport.employList.position");

                for (int i = 0; i < this.workUnit.getPanelList().size(); i++) {
                    this.workUnit.getxFJTextPane(i).setMaxLength(4000);
                    this.workUnit.getxFJTextPane(i).setBorder(new MatteBorder(0,0,2,0,Color.gray));
                    this.position.getxFJTextPane(i).setMaxLength(4000);
                    this.position.getxFJTextPane(i).setBorder(new MatteBorder(0,0,2,0,Color.gray));
                    // Only rows added by this call get listeners; older rows already have theirs.
                    if (i >= size){
                        XFJTextPane workShow = this.workUnit.getPanelList().get(i);
                        XFJTextPane workHide = this.workUnit.getHidePanelList().get(i);
                        XFJTextPane positionShow = this.position.getPanelList().get(i);
                        XFJTextPane positionHide = this.position.getHidePanelList().get(i);
                        workShow.getDocument().addDocumentListener(new SyncPaneController(workShow, positionHide));
                        positionShow.getDocument().addDocumentListener(new SyncPaneController(positionShow, workHide));

                        workShow.getDocument().addDocumentListener(new FormDocumentListener(workShow.getName(), this, workShow));
                        positionShow.getDocument().addDocumentListener(new FormDocumentListener(positionShow.getName(), this, positionShow));
                    }
                }
            }

        }
        // Text is set after the rows exist, so every piece has a pane.
        workUnit.setText(pojo.getWorkUnit());
        position.setText(pojo.getPosition());

        // Both panels are given the same code; which panel holds that code decides which one shows
        // it.
        empUnitType1.setSelectValue(pojo.getEmpUnitType());
        if (empUnitType1.getSelectItem().getAddText()) {// 其他
            empUnitType1.getTextArea().get(0).setEnabled(true);
            empUnitType1.setInputText(pojo.getEmpUnitTypeEntry());
        }else {
            empUnitType1.getTextArea().get(0).setEnabled(false);
        }

        empUnitType2.setSelectValue(pojo.getEmpUnitType());
        if (empUnitType2.getSelectItem().getAddText()) {// 其他
            empUnitType2.getTextArea().get(0).setEnabled(true);
            empUnitType2.setInputText(pojo.getEmpUnitTypeEntry());
        }else {
            empUnitType2.getTextArea().get(0).setEnabled(false);
        }

        politics.setSelectItemByCode(pojo.getPolitics());
        isOverseas.setSelectValue(pojo.getIsOverseas());

        String cardTypeStr = "";
        List<Item> items = new Item().getItemsByCode("cardType");
        for (Item item : items) {
            if (item.getCode().equals(pojo.getCardType())){
                cardTypeStr = item.getValue();
            }
        }
        cardType.setText(cardTypeStr);
        idCard.setText(pojo.getIdCard() == null ? "" : pojo.getIdCard());
        idCard.setText(idCard.getTextNoHTML());// 处理空字符串问题

        // Every component except liveTogether follows whether the record has an id. liveTogether
        // stays disabled, and only its background shows the state.
        for (Component comp : this.getComponents()) {
            if (!comp.equals(liveTogether)) {
                comp.setEnabled(pojo.getId() != null);
            }else {
                liveTogether.setBackground(UIManager.getColor(pojo.getId() != null ? "XFWhite.Color" : "XFNoCheck.Color"));
            }

        }
    }

    /**
     * Updates less than setDetail: it leaves the text columns, unit type, politics and overseas
     * untouched, and a3601 is not passed through getTextNoHTML.
     */
    public void setMainInfo(IEmployPojo pojo) {
        this.pojo = pojo;
        if (pojo.getSpouseId() == null){
            a3601.setText("无");
        }else {
            a3601.setText(pojo.getA3601() == null ? "" : pojo.getA3601());
        }
        String cardTypeStr = "";
        List<Item> items = new Item().getItemsByCode("cardType");
        for (Item item : items) {
            if (item.getCode().equals(pojo.getCardType())){
                cardTypeStr = item.getValue();
            }
        }
        cardType.setText(cardTypeStr);
        idCard.setText(pojo.getIdCard() == null ? "" : pojo.getIdCard());
        for (Component comp : this.getComponents()) {
            if (comp instanceof XFInputPane || comp instanceof XFComboboxFind || comp instanceof JTextArea){
                comp.setEnabled(pojo.getId() != null);
            }else if (comp instanceof XFCheckboxPanel) {
                for (Component pp : ((XFCheckboxPanel)comp).getComponents()) {
                    pp.setEnabled(pojo.getId() != null);
                }
            }
        }

        // liveTogether is reset after the loop, because the loop also covers the children of every
        // XFCheckboxPanel, liveTogether included.
        liveTogether.setBackground(UIManager.getColor("XFWhite.Color"));
        liveTogether.setSelectValue(pojo.getLiveToge());
        liveTogether.setEnabled(false);
    }

    public IEmployPojo getDetail() {
        // Can run before setDetail; in that case a new pojo is created.
        if (pojo == null){
            pojo = new IEmployPojo();
        }

        if (pojo.getSpouseId() == null){
            pojo.setA3601(null);
        }else {
            pojo.setA3601(a3601.getTextNoHTML());
        }
        pojo.setWorkUnit(this.workUnit.getText());
        pojo.setPosition(this.position.getText());
        // Panel 1 wins when it has a selection. If neither panel has one, the earlier values in
        // pojo are kept, not cleared.
        if (StringUtils.isNotBlank(empUnitType1.getSelectValue())) {
            pojo.setEmpUnitType(empUnitType1.getSelectValue());
            pojo.setEmpUnitTypeEntry(empUnitType1.getInputText());
        }else if(StringUtils.isNotBlank(empUnitType2.getSelectValue())) {
            pojo.setEmpUnitType(empUnitType2.getSelectValue());
            pojo.setEmpUnitTypeEntry(empUnitType2.getInputText());
        }
        pojo.setPolitics(politics.getSelectItemByCode());
        pojo.setIsOverseas(isOverseas.getSelectValue());
        // Card type is display-only and is not written back.
        pojo.setIdCard(idCard.getTextNoHTML());

        return pojo;
    }

    /**
     * Outer left, top and right edges get a 2-pixel line and other edges get 1. A cell touching
     * none of those edges returns null and keeps its current border. Example: gridx 4 and width 1
     * with 5 columns gives right = 2.
     */
    public Border createBorder(int xStart, int width, int yStart, int height, int col, int row){
        int top = 1;
        int left = 1;
        int bottom = 1;
        int right = 1;
        if (xStart == 0){
            left = 2;
        }
        if (yStart == 0){
            top = 2;
        }
        if (xStart + width == col){
            right = 2;
        }
        if (top + left + bottom + right == 4){
            return null;
        }
        return BorderFactory.createMatteBorder(top,left,bottom,right, UIManager.getColor("XFTitle.Color"));
    }

    public void refreshBorder(){
        GridBagLayout layout = (GridBagLayout)this.getLayout();
        int xAll = layout.columnWidths.length;
        int yAll = layout.rowHeights.length;
        // Only the listed Swing types get the border; other component types are skipped.
        for (Component component : this.getComponents()) {
            GridBagConstraints cc = layout.getConstraints(component);
            // 引用当前样式
            Border border = createBorder(cc.gridx, cc.gridwidth, cc.gridy, cc.gridheight, xAll, yAll);
            if (border != null) {
                if (component instanceof JPanel){
                    ((JPanel)component).setBorder(border);
                }else if (component instanceof JLabel){
                    ((JLabel)component).setBorder(border);
                }else if (component instanceof JTextField){
                    ((JTextField)component).setBorder(border);
                }else if (component instanceof JTextArea){
                    ((JTextArea)component).setBorder(border);
                }else if (component instanceof JComboBox){
                    ((JComboBox)component).setBorder(border);
                }else if (component instanceof XFJTextPane){
                    ((XFJTextPane)component).setBorder(border);
                }else if (component instanceof XFInputPane){
                    ((XFInputPane)component).setBorder(border);
                }
            }

        }
    }

    public void setTipsFlag(boolean tipsFlag) {
        this.tipsFlag = tipsFlag;
    }

    private XFlabel xingming;
    private XFlabel together;
    private XFlabel danwei;
    private XFlabel zhiwu;
    private XFlabel danweixingzhi;
    private XFlabel a3601;
    private XFCheckboxPanel liveTogether;
    private XFInputPaneMulti workUnit;
    private XFInputPaneMulti position;
    private XFCheckboxPanel empUnitType1;
    private XFCheckboxPanel empUnitType2;
    private XFlabel zhengzhimianmao;
    private XFComboboxFind politics;
    private XFlabel guojingwai;
    private XFCheckboxPanel isOverseas;
    private XFlabel zhengjianleixing;
    private XFlabel cardType;
    private XFlabel zhengjian;
    private XFlabel idCard;


    /**
     * 将主输入框的文本同步到对应的隐藏输入框
     */
    static class SyncPaneController implements DocumentListener {

        private XFJTextPane mainComp;
        private XFJTextPane slaveComp;

        public SyncPaneController(JComponent mainPane, JComponent slavePane) {
            this.mainComp = (XFJTextPane)mainPane;
            this.slaveComp = (XFJTextPane)slavePane;
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            resizePanel(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            resizePanel(e);
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            resizePanel(e);
        }

        private void resizePanel(DocumentEvent e){
            // A null text is passed on as "". The whole text is copied on every insert, remove or
            // attribute change.
            String mainText = mainComp.getText() == null ? "" : mainComp.getText();
            slaveComp.setText(mainText);
        }
    }


}
