/*
 * Builds a Swing grid form for one employment record, loads it from an IEmployPojo and writes the
 * edited values back into that pojo. The index constructor builds the components through
 * initComponents and links the work-unit and position multi-row panes row by row. It also wires
 * the shared add-row button, then resizes every cell with refreshLayout before refreshBorder,
 * which depends on the column count refreshLayout installs. setDetail or setMainInfo fill the form
 * from a pojo and keep it in the pojo field, which the unit-type checkbox listeners read;
 * getDetail copies the values back. Multi-row text is held as one string with the rows joined by
 * "&_&".
 */
package com.talnonor.zzbeditor.components.input.employ;

import cn.hutool.core.util.NumberUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.XFtextArea;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPaneMulti;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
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

public class XFIemployChild extends XFInputDefaultForm {

    /**
     * Record shown by the form; set by setDetail or setMainInfo, created on demand by getDetail,
     * and read by the unit-type checkbox listeners to find the matching spouse record.
     */
    private IEmployPojo pojo;
    /**
     * Runs as a field initializer, before the constructor body, so the list is already loaded when
     * initComponents calls createUIComponents to build the two unit-type panels from it.
     */
    private List<SysCodePojo> empUnTpCode = ConstantCacheUtils.getSysCodeList("empUnTp");

    /**
     * While false, unit-type selections only update the entry text areas; the yellow confirmation
     * tips in addInvalid are shown only after setTipsFlag(true).
     */
    private boolean tipsFlag = false;

    /**
     * Inside the anonymous listeners below, this refers to the listener object, so this field
     * supplies the outer form to FormDocumentListener.
     */
    private XFIemployChild THIS = this;

    /**
     * Builds the components only; unlike the index constructor it adds no pane syncing, add-row
     * handling, relayout or borders.
     */
    public XFIemployChild() {
        initComponents();
    }

    public XFIemployChild(int index) {
        initComponents();
        // Assigned after initComponents, so nothing built in createUIComponents or initComponents
        // can read it.
        this.index = index;

        // 共同生活子女
        a3601.setEnabled(false);
        // The live-together choice is display-only here; setDetail and setMainInfo also keep it
        // disabled and only change its background.
        liveTogether.setEnabled(false);
        liveTogether.setBackground(UIManager.getColor("XFWhite.Color"));

        // 文本框扩充
        for (int i = 0; i < workUnit.getPanelList().size(); i++) {
            // Widens each existing work-unit row to 4000 characters and gives it a gray 2-pixel
            // bottom line; rows added later get the same treatment in the add-row handler and in
            // setDetail.
            workUnit.getxFJTextPane(i).setMaxLength(4000);
            workUnit.getxFJTextPane(i).setBorder(new MatteBorder(0,0,2,0, Color.gray));

            XFJTextPane textPane = workUnit.getPanelList().get(i);
            XFJTextPane hidePane = position.getHidePanelList().get(i);
            // Cross-links row i: every edit in the visible work-unit pane is copied into the
            // hidden pane of the position column at the same row, and the next loop does the
            // reverse. Both lists must hold the same number of rows or get(i) fails.
            textPane.getDocument().addDocumentListener(new SyncPaneController(textPane, hidePane));
        }

        for (int i = 0; i < position.getPanelList().size(); i++) {
            position.getxFJTextPane(i).setMaxLength(4000);
            position.getxFJTextPane(i).setBorder(new MatteBorder(0,0,2,0, Color.gray));

            XFJTextPane textPane = position.getPanelList().get(i);
            XFJTextPane hidePane = workUnit.getHidePanelList().get(i);
            textPane.getDocument().addDocumentListener(new SyncPaneController(textPane, hidePane));
        }
        
        // One listener is shared by the add buttons of both columns, so a click in either column
        // adds a row to both and they stay the same length.
        MouseAdapter addRecord = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                //先验证工作现任不为空白且不超过50条
                String workText = workUnit.getText();
                // String.split drops trailing empty strings, so "a&_&" splits to just ["a"]; the
                // endsWith checks below catch such a blank last row that the isAnyBlank checks
                // would miss.
                String[] workUnitArray = workText.split("&_&");
                String posText = position.getText();
                String[] positionArray = posText.split("&_&");
                if(!workText.endsWith("&_&") && !posText.endsWith("&_&") && !StringUtils.isAnyBlank(workUnitArray) && !StringUtils.isAnyBlank(positionArray)) {
                    //合法验证
                    if(!(workUnit.getListSize() < 50 && position.getListSize() < 50)) {
                        TipsUtil.warningRedOption("当前【工作（学习）单位/现任职务】记录数已达上限50条。");
                        return ;
                    }

                    workUnit.updateListSize(workUnit.getListSize()+1, "employList.workUnit");
                    position.updateListSize(position.getListSize()+1, "employList.position");
                    // updateListSize appended one row to each column, so the last index is the new
                    // row; e.g. growing from 2 to 3 rows gives i = 2.
                    int i = workUnit.getPanelList().size()-1;
                    XFJTextPane workShowPane = workUnit.getPanelList().get(i);
                    XFJTextPane workHidePane = workUnit.getHidePanelList().get(i);
                    XFJTextPane positionShowPane = position.getPanelList().get(i);
                    XFJTextPane positionHidePane = position.getHidePanelList().get(i);
                    //文本框扩充
                    workShowPane.setMaxLength(4000);
                    workShowPane.setBorder(new MatteBorder(0,0,2,0, Color.gray));
                    positionShowPane.setMaxLength(4000);
                    positionShowPane.setBorder(new MatteBorder(0,0,2,0, Color.gray));
                    //监听输入
                    workShowPane.getDocument().addDocumentListener(new SyncPaneController(workShowPane, positionHidePane));
                    positionShowPane.getDocument().addDocumentListener(new SyncPaneController(positionShowPane, workHidePane));
                    workShowPane.getDocument().addDocumentListener(new FormDocumentListener(workShowPane.getName(), THIS, workShowPane));
                    positionShowPane.getDocument().addDocumentListener(new FormDocumentListener(positionShowPane.getName(), THIS, positionShowPane));
                }else{
                    TipsUtil.warningRedOption("当前【工作（学习）单位/现任职务】存在空白行，请填写完全后进行新增。");
                }
            }
        };
        workUnit.getXfAddBtnPanel().addMouseListener(addRecord);
        position.getXfAddBtnPanel().addMouseListener(addRecord);

        // Recomputes the size and constraints of every child; this must run before refreshBorder,
        // because it replaces the six-entry designer column array with a five-entry one and
        // refreshBorder takes the right edge from that array's length.
        for (Component component : this.getComponents()) {
            refreshLayout(component);
        }
        refreshBorder();
        updateName();

        initListener();

        // 添加入录入界面右键菜单
        PopupMenuUtil.add(empUnitType1, empUnitType2);
    }

    /**
     * 修改组件名称
     */
    public void updateName(){
        // Both unit-type panels deliberately share the name employList.empUnitType, since they
        // edit one field and getDetail writes whichever of them has a selection.
        workUnit.setName("employList.workUnit");
        position.setName("employList.position");
        empUnitType1.setName("employList.empUnitType");
        empUnitType1.getTextArea().get(0).setName("employList.empUnitTypeEntry");
        empUnitType2.setName("employList.empUnitType");
        empUnitType2.getTextArea().get(0).setName("employList.empUnitTypeEntry");
        politics.setName("employList.politics");
        isOverseas.setName("employList.isOverseas");
    }

    /**
     * 自定义组件生成
     */
    private void createUIComponents() {

        // Creates every component that initComponents adds but does not construct itself;
        // initComponents calls it first, before any add(...) call uses these fields.
        a3601 = new XFlabel();
        a3601.setBackground(this.getBackground());
        liveTogether = new XFCheckboxPanel(XFCheckboxPanel.liveToge(), 1, null,null);
        // Sorts by codeSort so forEachOrdered below fills both panels in the configured order.
        empUnTpCode.sort(Comparator.comparing(SysCodePojo::getCodeSort));
        List<Item> empUnTp1 = new ArrayList<>();
        List<Item> empUnTp2 = new ArrayList<>();
        empUnTpCode.stream().forEachOrdered(e -> {
            Item i = new Item(e.getCode(), e.getCodeName());
            // Only the item named "其他" gets a free-text entry; setDetail later checks this flag to
            // decide whether to enable and fill the entry area.
            i.setAddText("其他".equals(e.getCodeName()));
            // Codes whose alternate name is "1" go to the first panel, where "其他" spans 6 cells
            // and every other item spans 2.
            if ("1".equals(e.getCodeAnotherName())) {
                if ("其他".equals(e.getCodeName())) {
                    i.setMergeX(6);
                } else {
                    i.setMergeX(2);
                }
                empUnTp1.add(i);
            } else {
                // In the second panel an item spans 6 cells when its label is longer than 10
                // characters or is "其他", otherwise 2.
                if (i.getValue().length() > 10) {
                    i.setMergeX(6);
                } else {
                    i.setMergeX(2);
                }
                if ("其他".equals(e.getCodeName())) {
                    i.setMergeX(6);
                }
                // Membership is a substring test on the comma-joined list, so a code is kept when
                // it occurs anywhere in that string. Codes not matched are dropped from both
                // panels.
                if ("12,04,16,17,18,19".contains(i.getCode())) {

                    if ("12".equals(i.getCode())) {
                        // Code "12" is moved to the front of the second panel; every other kept
                        // code is appended in sort order.
                        empUnTp2.add(0, i);
                    } else {
                        empUnTp2.add(i);
                    }
                }

            }
        });
        // The first panel lays out 4 columns and the second 3; the entry areas of both accept at
        // most 50 characters.
        empUnitType1 = new XFCheckboxPanel(empUnTp1, 4, null,null, 10);
        empUnitType1.getTextArea().get(0).setMaxLength(50);
        addInvalid(empUnitType1);
        empUnitType2 = new XFCheckboxPanel(empUnTp2, 3, null,null, 10);
        empUnitType2.getTextArea().get(0).setMaxLength(50);
        addInvalid(empUnitType2);

        // One ButtonGroup spans the checkboxes of both panels, so at most one unit type can be
        // selected across the two.
        ButtonGroup btnGroup = new ButtonGroup();
        List<JCheckBox> checkBox1 = empUnitType1.getCheckBox();
        empUnitType1.getTextArea().get(0).setEnabled(false);
        List<JCheckBox> checkBox2 = empUnitType2.getCheckBox();
        empUnitType2.getTextArea().get(0).setEnabled(false);
        empUnitType2.getTextArea().get(0);
        for (JCheckBox jCheckBox : checkBox1){
            btnGroup.add(jCheckBox);
            // Clicking any type in the first panel clears, disables and restyles the second
            // panel's entry area when it is enabled or has text; the loop below does the same in
            // the opposite direction.
            jCheckBox.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    JTextArea textArea2 = (JTextArea) empUnitType2.getTextArea().get(0);
                    if(textArea2.isEnabled() || StringUtils.isNotBlank(textArea2.getText())){
                        textArea2.setText("");
                        try {
                            textArea2.getDocument().insertString(0, null, null);
                        } catch (BadLocationException e1) {
                            e1.printStackTrace();
                        }
                        textArea2.setEnabled(false);
                        textArea2.setBorder(BorderFactory.createMatteBorder(0,0,1,0, Color.BLACK));
                        textArea2.setBackground(empUnitType2.getBackground());
                    }
                }
            });
        }
        for (JCheckBox jCheckBox : checkBox2){
            btnGroup.add(jCheckBox);
            jCheckBox.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    JTextArea textArea1 = (JTextArea) empUnitType1.getTextArea().get(0);
                    if(textArea1.isEnabled() || StringUtils.isNotBlank(textArea1.getText())){
                        textArea1.setText("");
                        try {
                            textArea1.getDocument().insertString(0, null, null);
                        } catch (BadLocationException e1) {
                            e1.printStackTrace();
                        }
                        textArea1.setEnabled(false);
                        textArea1.setBorder(BorderFactory.createMatteBorder(0,0,1,0, Color.BLACK));
                        textArea1.setBackground(empUnitType1.getBackground());
                    }
                }
            });
        }
        empUnitType1.setGroup(btnGroup);
        empUnitType2.setGroup(btnGroup);

        List<Item> politic = (new Item()).getItemsByCode("politic");
        politics = new XFComboboxFind(politic,false);

        List<Item> overseas = (new Item()).getItemsByCode("overseas");
        overseas = overseas.stream().filter(e-> !"00".equals(e.getCode())).collect(Collectors.toList());
        isOverseas = new XFCheckboxPanel(overseas, 2, null,null);

        cardType = new XFlabel();
        cardType.setBackground(this.getBackground());
        idCard = new XFlabel();
        idCard.setBackground(this.getBackground());
    }

    /**
     * Adds to each checkbox of the given panel a listener that manages the entry areas and may
     * raise a consistency tip. Every state change, selection or deselection, first clears the
     * other panel's entry text.
     */
    public void addInvalid(XFCheckboxPanel empType){
        for (JCheckBox jCheckBox : empType.getCheckBox()) {
            jCheckBox.addItemListener( new ItemListener(){
                @Override
                public void itemStateChanged( ItemEvent e ) {
                    // Picks the opposite panel: panel 2 when empType is panel 1, otherwise panel
                    // 1.
                    XFCheckboxPanel emp1 = empType != empUnitType1 ? empUnitType1 : empUnitType2;// 另一个选项
                    XFtextArea textArea1 = emp1.getTextArea().get(0);
                    textArea1.setText("");
                    if ( ((JCheckBox)e.getSource()).isSelected() ) {
                        List<ISpousePojo> spouseList = InputReportPojo.getInstance().getSpouseList();
                        // The filter reads pojo, so when the report holds any spouse records a
                        // selection requires pojo to have been set by setDetail or setMainInfo.
                        List<ISpousePojo> sps = spouseList.stream().filter(e1 -> e1.getId().equals(pojo.getSpouseId())).collect(Collectors.toList());
                        // With no spouse record matching pojo's spouse id, no live-together
                        // warning is shown.
                        ISpousePojo sp = CollectionUtils.isEmpty(sps) ? null : sps.get(0);
                        String liveToge = sp == null ? null : sp.getLiveToge();
                        JTextArea textArea = (JTextArea) empType.getTextArea().get(0);
                        // Checkbox text is wrapped in <html>…</html>, so the tags are stripped
                        // before comparing with "其他".
                        if ("其他".equals(((JCheckBox)e.getSource()).getText().replace("<html>","").replace("</html>",""))) { //选中且为其他时，文本框可编辑
                            textArea.setEnabled(true);
                            textArea.setBackground(empType.getBackground());
                        } else {   //选中且不为其他时,清空并不可修改
                            textArea.setText("");
                            textArea.setEnabled(false);
                            textArea.setBorder(BorderFactory.createMatteBorder(0,0,1,0, Color.BLACK));
                            textArea.setBackground(empType.getBackground());
                        }
                        // liveToge is non-null only when a spouse record was found, so sp is never
                        // null inside either branch.
                        if (tipsFlag
                                && "01".equals(liveToge)) {
                            // jCheckBox is the captured loop variable, the same box that raised
                            // the event. With liveToge "01" a tip appears for any code other than
                            // "09"; with liveToge "02" it appears only for "09".
                            if(!"09".equals(jCheckBox.getActionCommand())) {
                                String c = ((JCheckBox) e.getSource()).getText();
                                // substring(6, length - 7) strips the 6-character "<html>" prefix
                                // and the 7-character "</html>" suffix, so "<html>X</html>" yields
                                // "X".
                                TipsUtil.warningYellowWaOption("提示", sp.getName() + "为共同生活子女，当前单位性质勾选为" + c.substring(6, c.length()-7) + "，<br>请确认“是否为共同生活子女”与“单位性质”选项是否正确。");
                            }
                        } else if (tipsFlag
                                && "02".equals(liveToge)
                                && "09".equals(jCheckBox.getActionCommand())) {
                            TipsUtil.warningYellowWaOption("提示", sp.getName() + "为非共同生活子女，当前单位性质勾选为学生，<br>请确认“是否为共同生活子女”与“单位性质”选项是否正确。");
                        }
                    }
                }
            });
        }
    }

    /**
     * Rebuilds one child's grid constraints from its current position and span and sets a
     * preferred size equal to the summed widths and heights of the cells it covers.
     */
    private void refreshLayout(Component cop) {
        GridBagLayout gridBagLayout = (GridBagLayout)this.getLayout();
        // Only position and span are kept from these constraints; the new gbc below leaves weightx
        // and weighty at their default 0, so stretching then comes only from the columnWeights
        // array.
        GridBagConstraints cc = gridBagLayout.getConstraints(cop);
        int x = cc.gridx;
        int y = cc.gridy;
        int gridw = cc.gridwidth;
        int gridh = cc.gridheight;

        int height1 = UIManager.getFont("XFText.Font").getSize();
        // Every call replaces the layout's column and row arrays with the same values; for the
        // normal font the second assignment is the one that stays.
        if(JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)){
            gridBagLayout.columnWidths = new int[]{150,180,115,130,570};
        }else {
            gridBagLayout.columnWidths = new int[]{120,150,85,85,510};
            gridBagLayout.columnWidths = new int[]{150,200,100,100,400};
        }
        // Rows 1 and 2 have height 0 here, so panes spanning them get no preferred height from
        // this array. heights1 holds the fallback heights, e.g. with a 14-point font row 1 is 70
        // and row 2 is 112.
        gridBagLayout.rowHeights = new int[]{height1*3,0,0,height1*3,height1*3,height1*3};
        int[] heights1 = new int[]{height1*3,height1*5,height1*8,height1*3,height1*3,height1*3};
        gridBagLayout.columnWeights = new double[]{0, 0, 85, 85, 0,};
        gridBagLayout.columnWeights = new double[]{0, 0,100, 100, 0,};
        gridBagLayout.rowWeights = new double[]{0, 0, 0,0,0,0,0,};

        //设置尺寸
        GridBagConstraints gbc = new GridBagConstraints();
        Insets insets = new Insets(0, 0, 0, 0);
        gbc.insets =insets;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;

        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;

        //计算合并单元格的宽度和高度
        int width = 0;
        int height = 0;
        // Sums the widths of the spanned columns; e.g. the xingming label at column 0 span 1 gets
        // 150, and with the big font workUnit at column 2 gets 115.
        for(int i=0; i<gridBagLayout.columnWidths.length; i++) {
            if(i >= x && i < x+gridw) {
                width += gridBagLayout.columnWidths[i];
            }
        }
        for(int i=0; i<gridBagLayout.rowHeights.length; i++) {
            if(i >= y && i < y+gridh) {
                height += gridBagLayout.rowHeights[i];
            }
        }

        // Labels and other plain components spanning zero-height rows fall back to heights1; e.g.
        // a3601 at row 1 spanning 2 gets 5h + 8h = 13 × the font size. Input panes, checkbox
        // panels and multi panes keep height 0.
        if(!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFCheckboxPanel) && !(cop instanceof XFInputPaneMulti)) {
            //遍历并获取各单元格高度求和，不是文本框、点选框、输入框、多输入框
            if(height == 0) {
                for(int i=0; i<heights1.length; i++) {
                    if(i >= y && i < y+gridh) {
                        height += heights1[i];
                    }
                }
            }
        }
        // When the height stays 0, as for workUnit and position over rows 1–2, no preferred size
        // is set and the component keeps its own.
        if(width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width,height));
        }

        // For multi panes only sub-panes 1 and 2 get a minimum size: the column width and four
        // font heights.
        if(cop instanceof XFInputPaneMulti) {
            ((XFInputPaneMulti) cop).getxFJTextPane(1).setMinimumSize(new Dimension(width, height1*4));
            ((XFInputPaneMulti) cop).getxFJTextPane(2).setMinimumSize(new Dimension(width, height1*4));
        }
        gridBagLayout.setConstraints(cop, gbc);
    }

    /**
     * Creates the labels and multi panes, places every component on a grid of header row 0, entry
     * rows 1–2 (the two unit-type panels stacked in column 4), politics and overseas in row 3, and
     * card type and ID in rows 4–5. Label text comes from the bundles.input.employ resource
     * bundle, and a missing key throws MissingResourceException.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        createUIComponents();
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
        setBackground(Color.white);
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {52, 155, 84, 101, 144, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0, 0, 25, 26, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- xingming ----
        xingming.setText(bundle.getString("IemployChildRow.xingming.text"));
        add(xingming, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- together ----
        together.setText(bundle.getString("IemployChildRow.together.text"));
        add(together, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- danwei ----
        danwei.setText(bundle.getString("IemployRow.danwei.text"));
        add(danwei, new GridBagConstraints(2, 0, 1, 1, 25.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- zhiwu ----
        zhiwu.setText(bundle.getString("IemployRow.zhiwu.text"));
        add(zhiwu, new GridBagConstraints(3, 0, 1, 1, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- danweixingzhi ----
        danweixingzhi.setText(bundle.getString("IemployRow.danweixingzhi.text"));
        add(danweixingzhi, new GridBagConstraints(4, 0, 1, 1, 35.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- a3601 ----
        add(a3601, new GridBagConstraints(0, 1, 1, 2, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- liveTogether ----
        add(liveTogether, new GridBagConstraints(1, 1, 1, 2, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- workUnit ----
        add(workUnit, new GridBagConstraints(2, 1, 1, 2, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- position ----
        add(position, new GridBagConstraints(3, 1, 1, 2, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- empUnitType1 ----
        empUnitType1.setAlignmentX(0.0F);
        empUnitType1.setAlignmentY(0.0F);
        add(empUnitType1, new GridBagConstraints(4, 1, 1, 1, 35.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- empUnitType2 ----
        empUnitType2.setAlignmentX(0.0F);
        empUnitType2.setAlignmentY(0.0F);
        add(empUnitType2, new GridBagConstraints(4, 2, 1, 1, 35.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- zhengzhimianmao ----
        zhengzhimianmao.setText(bundle.getString("IemployRow.zhengzhimianmao.text"));
        add(zhengzhimianmao, new GridBagConstraints(0, 3, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- politics ----
        add(politics, new GridBagConstraints(1, 3, 1, 1, 25.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- guojingwai ----
        guojingwai.setText(bundle.getString("IemployRow.guojingwai.text"));
        add(guojingwai, new GridBagConstraints(2, 3, 2, 1, 25.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- isOverseas ----
        add(isOverseas, new GridBagConstraints(4, 3, 1, 1, 35.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- zhengjianleixing ----
        zhengjianleixing.setText(bundle.getString("IemployRow.zhengjianleixing.text"));
        add(zhengjianleixing, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- cardType ----
        add(cardType, new GridBagConstraints(1, 4, 4, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- zhengjian ----
        zhengjian.setText(bundle.getString("IemployRow.zhengjian.text"));
        add(zhengjian, new GridBagConstraints(0, 5, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- idCard ----
        add(idCard, new GridBagConstraints(1, 5, 4, 1, 85.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    /**
     * Loads a record for editing: stores it, fills every field, grows both multi panes to fit the
     * stored rows, and enables the form only when the record has an id.
     */
    public void setDetail(IEmployPojo pojo) {
        this.pojo = pojo;

        // 共同生活子女
        if (pojo.getSpouseId() == null) {
            // Without a spouse id the label shows a fixed "无" instead of the pojo value.
            a3601.setText("无");
        }else{
            a3601.setText(pojo.getA3601() == null ? "" : pojo.getA3601());
            // The second setText replaces the value with its HTML-free form, so the text must be
            // set first.
            a3601.setText(a3601.getTextNoHTML());
        }
        liveTogether.setEnabled(false);
        liveTogether.setBackground(UIManager.getColor("XFWhite.Color"));
        liveTogether.setSelectValue(pojo.getLiveToge());
        // 文本框扩充
        if(!StringUtils.isAllBlank(pojo.getWorkUnit(),pojo.getPosition())){
            int oldSize = workUnit.getListSize();
            int wrkNum = StringUtils.isBlank(pojo.getWorkUnit())?0:pojo.getWorkUnit().split("&_&").length;
            int posiNum = StringUtils.isBlank(pojo.getPosition())?0:pojo.getPosition().split("&_&").length;

            int bigger = NumberUtil.max(new int[]{oldSize,wrkNum,posiNum});
            if(bigger>oldSize){
                workUnit.updateListSize(bigger, "employList.workUnit");
                position.updateListSize(bigger, "employList.position");
                for (int i=0;i<workUnit.getPanelList().size();i++) {
                    workUnit.getxFJTextPane(i).setMaxLength(4000);
                    workUnit.getxFJTextPane(i).setBorder(new MatteBorder(0,0,2,0, Color.gray));
                    position.getxFJTextPane(i).setMaxLength(4000);
                    position.getxFJTextPane(i).setBorder(new MatteBorder(0,0,2,0, Color.gray));
                    // Rows from oldSize on are new, so only they get the sync and form listeners;
                    // existing rows already have theirs from the constructor or an earlier call.
                    if(i>=oldSize){
                        XFJTextPane workShowPane = workUnit.getPanelList().get(i);
                        XFJTextPane workHidePane = workUnit.getHidePanelList().get(i);
                        XFJTextPane positionShowPane = position.getPanelList().get(i);
                        XFJTextPane positionHidePane = position.getHidePanelList().get(i);
                        //监听输入
                        workShowPane.getDocument().addDocumentListener(new SyncPaneController(workShowPane, positionHidePane));
                        positionShowPane.getDocument().addDocumentListener(new SyncPaneController(positionShowPane, workHidePane));
                        workShowPane.getDocument().addDocumentListener(new FormDocumentListener(workShowPane.getName(), this, workShowPane));
                        positionShowPane.getDocument().addDocumentListener(new FormDocumentListener(positionShowPane.getName(), this, positionShowPane));
                    }
                }
            }
        }
        workUnit.setText(pojo.getWorkUnit());
        position.setText(pojo.getPosition());

        // The same code is offered to both panels; a panel's entry area is enabled and filled only
        // when its selected item allows free text.
        empUnitType1.setSelectValue(pojo.getEmpUnitType());
        if (empUnitType1.getSelectItem().getAddText()) {
            empUnitType1.getTextArea().get(0).setEnabled(true);
            empUnitType1.setInputText(pojo.getEmpUnitTypeEntry());
        } else {
            empUnitType1.getTextArea().get(0).setEnabled(false);
        }
        empUnitType2.setSelectValue(pojo.getEmpUnitType());
        if (empUnitType2.getSelectItem().getAddText()) {
            empUnitType2.getTextArea().get(0).setEnabled(true);
            empUnitType2.setInputText(pojo.getEmpUnitTypeEntry());
        } else {
            empUnitType2.getTextArea().get(0).setEnabled(false);
        }

        //政治面貌、是否国籍外
        politics.setSelectItemByCode(pojo.getPolitics());
        isOverseas.setSelectValue(pojo.getIsOverseas());
        //证件类型、证件号码
        String cd = "";
        // The displayed card type is the label of the last cardType item whose code matches; with
        // no match the field stays empty.
        for (Item item : new Item().getItemsByCode("cardType")) {
            if( item.getCode().equals(pojo.getCardType())){
                cd = item.getValue();
            }
        }
        cardType.setText(cd);
        idCard.setText(pojo.getIdCard() == null ? "" : pojo.getIdCard());
        idCard.setText(idCard.getTextNoHTML());


        // A record without an id disables every child except liveTogether, which stays disabled
        // but switches to the XFNoCheck background instead.
        for (Component comp : this.getComponents()) {
            if(!comp.equals(liveTogether)){
                comp.setEnabled(pojo.getId() != null);
            }else{
                liveTogether.setBackground(UIManager.getColor(pojo.getId() != null?"XFWhite.Color":"XFNoCheck.Color"));
            }
        }
    }

    /**
     * 非填报信息
     */
    public void setMainInfo(IEmployPojo pojo) {
        this.pojo = pojo;
        // 共同生活子女
        if (pojo.getSpouseId() == null) {
            a3601.setText("无");
        }else{
            a3601.setText(pojo.getA3601() == null ? "" : pojo.getA3601());
        }
        //证件类型、证件号码
        String cd = "";
        for (Item item : new Item().getItemsByCode("cardType")) {
            if( item.getCode().equals(pojo.getCardType())){
                cd = item.getValue();
            }
        }
        cardType.setText(cd);
        idCard.setText(pojo.getIdCard() == null ? "" : pojo.getIdCard());

        for (Component comp : this.getComponents()) {
            if(comp instanceof XFInputPane || comp instanceof XFComboboxFind || comp instanceof JTextArea){
                comp.setEnabled(pojo.getId() != null);
            }else if(comp instanceof XFCheckboxPanel){
                for (Component pp : ((XFCheckboxPanel) comp).getComponents()) {
                    pp.setEnabled(pojo.getId() != null);
                }
            }
        }
        liveTogether.setBackground(UIManager.getColor("XFWhite.Color"));
        liveTogether.setSelectValue(pojo.getLiveToge());
        liveTogether.setEnabled(false);
    }

    /**
     * Copies the form into the stored pojo, creating one when none has been loaded, and returns
     * that same object.
     */
    public IEmployPojo getDetail() {
        if (pojo == null) {
            pojo = new IEmployPojo();
        }
        // Without a spouse id only the label is cleared and the pojo field is left as it was.
        if (pojo.getSpouseId() == null) {
            a3601.setText(null);
        } else {
            pojo.setA3601(a3601.getTextNoHTML());
        }
        pojo.setWorkUnit(workUnit.getText());
        pojo.setPosition(position.getText());
        // The first panel takes precedence; when neither panel has a selection the pojo keeps its
        // previous unit type and entry text.
        if (StringUtils.isNotBlank(empUnitType1.getSelectValue())) {
            pojo.setEmpUnitType(empUnitType1.getSelectValue());
            pojo.setEmpUnitTypeEntry(empUnitType1.getInputText());
        }else if (StringUtils.isNotBlank(empUnitType2.getSelectValue())) {
            pojo.setEmpUnitType(empUnitType2.getSelectValue());
            pojo.setEmpUnitTypeEntry(empUnitType2.getInputText());
        }

        pojo.setPolitics(politics.getSelectItemByCode());
        pojo.setIsOverseas(isOverseas.getSelectValue());
        pojo.setIdCard(idCard.getTextNoHTML());
        return pojo;
    }

    /**
     * Returns a matte border with 2-pixel edges on the outer left, top and right of the grid and
     * 1-pixel edges elsewhere; bottom is always 1. For example a cell at x 4, width 1 in a
     * 5-column grid gets (1,1,1,2); an inner cell sums to 4 and gets null.
     */
    public Border createBorder(int x, int width, int y, int height, int col, int row) {

        int top = 1;
        int left = 1;
        int bottom = 1;
        int right = 1;

        if(x == 0) {
            left = 2;
        }
        if(y == 0) {
            top = 2;
        }
        if(x+width == col) {
            right = 2;
        }

        if(top+left+bottom+right == 4) {
            //说明所有边均无加粗边框
            return null;
        }
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
    }

    /**
     * Applies createBorder to every child whose grid cell touches the outer left, top or right
     * edge. xAll comes from the current columnWidths, so it must run after refreshLayout has
     * installed the five-column array.
     */
    public void refreshBorder() {
        GridBagLayout gridBagLayout = (GridBagLayout)this.getLayout();
        int xAll = gridBagLayout.columnWidths.length;
        int yAll = gridBagLayout.rowHeights.length;

        for (Component component : this.getComponents()) {
            GridBagConstraints cc = gridBagLayout.getConstraints(component);
            Border border = createBorder(cc.gridx, cc.gridwidth, cc.gridy, cc.gridheight, xAll, yAll);
            if(border != null) {
                // Only the listed component types receive the border; other types are left as they
                // are.
                if(component instanceof JPanel) {
                    ((JPanel) component).setBorder(border);
                }else if(component instanceof JLabel) {
                    ((JLabel) component).setBorder(border);
                }else if(component instanceof JTextField) {
                    ((JTextField) component).setBorder(border);
                }else if(component instanceof JTextArea) {
                    ((JTextArea) component).setBorder(border);
                }else if(component instanceof JComboBox) {
                    ((JComboBox) component).setBorder(border);
                }else if(component instanceof XFJTextPane) {
                    ((XFJTextPane) component).setBorder(border);
                }else if(component instanceof XFInputPane) {
                    ((XFInputPane) component).setBorder(border);
                }
            }
        }

    }

    /**
     * Turns the unit-type consistency tips in addInvalid on or off for later selections.
     */
    public void setTipsFlag(boolean tipsFlag) {
        this.tipsFlag = tipsFlag;
    }

    /**
     * Mirrors one pane into another: after any insert, removal or attribute change in the main
     * pane's document, the slave pane's text is replaced with the main pane's full text.
     */
    static class SyncPaneController implements DocumentListener{

        private XFJTextPane mainComp;
        private XFJTextPane slaveComp;

        /**
         * Both arguments must be XFJTextPane instances or the casts throw ClassCastException.
         */
        public SyncPaneController(JComponent mainComp, JComponent slaveComp) {
            this.mainComp = (XFJTextPane)mainComp;
            this.slaveComp = (XFJTextPane)slaveComp;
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

        private void resizePanel(DocumentEvent e) {
            // A null text is copied as an empty string.
            String mainText = mainComp.getText() == null?"":mainComp.getText();
            slaveComp.setText(mainText);
        }
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private XFlabel xingming;
    private XFlabel together;
    private XFlabel danwei;
    private XFlabel zhiwu;
    private XFlabel danweixingzhi;
    private XFlabel a3601;
    private XFCheckboxPanel liveTogether;
    /**
     * Holds all work-unit rows and returns them joined by "&_&" through getText; position is kept
     * at the same row count.
     */
    private XFInputPaneMulti workUnit;
    private XFInputPaneMulti position;
    /**
     * This panel and empUnitType2 share one ButtonGroup and one pojo field, and getDetail reads
     * this one first.
     */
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
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
