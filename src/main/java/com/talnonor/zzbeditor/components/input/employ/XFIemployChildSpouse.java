/*
 * Builds one Swing form row that shows and edits a single employment record of a child or spouse:
 * a read-only name, multi-row work unit and position columns, two unit-type checkbox panels,
 * political status, overseas status, card type and ID number. setDetail pushes an IEmployPojo into
 * the widgets and getDetail reads them back into the same pojo, which the unit-type listeners also
 * read to find the matching spouse record. Rows in the work unit and position columns are kept in
 * step: adding a row grows both, and each visible pane copies its text into the hidden pane of the
 * same row in the other column through SyncPaneController. The indexed constructor then sizes
 * every cell with refreshLayout and draws the outer borders with refreshBorder.
 */
package com.talnonor.zzbeditor.components.input.employ;

import cn.hutool.core.util.NumberUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFlabel;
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

@SuppressWarnings({"static-access", "serial"})
public class XFIemployChildSpouse extends XFInputDefaultForm {
    // Record being shown and edited. setDetail and setMainInfo assign it, getDetail creates it if
    // still null, and the checkbox listeners read its spouse id.
    private IEmployPojo pojo;
    // Unit-type codes loaded once per form from the constant cache. createUIComponents sorts this
    // list in place by code sort before splitting it across the two checkbox panels.
    private List<SysCodePojo> empUnTpCode = ConstantCacheUtils.getSysCodeList("empUnTp");

    // 子女情况/配偶情况标签
    private XFlabel xingming;
    private XFlabel danwei;
    private XFlabel zhiwu;
    private XFlabel danweixingzhi;
    // Read-only cell for the person's name, or "无" when the record has no spouse id; the indexed
    // constructor disables it.
    private XFlabel a3601;
    // Each row's text is joined into one string with "&_&" between rows, which setDetail and the
    // add-row check split apart again.
    private XFInputPaneMulti workUnit;
    private XFInputPaneMulti position;
    // empUnitType1 and empUnitType2 hold one unit-type choice between them, because their
    // checkboxes share a single ButtonGroup.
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
    // When true, selecting a unit type that conflicts with the child's living-together status
    // shows a confirmation prompt. It stays false until setTipsFlag is called.
    private boolean tipsFlag = false;

    // Builds the widgets and grid only; unlike the indexed constructor it does not resize cells,
    // draw borders, name fields or wire row syncing.
    public XFIemployChildSpouse() {
        initComponents();
    }

    /**
     * 创建指定序号的表单行
     *
     * @param index
     */
    public XFIemployChildSpouse(int index) {
        // index must be set before refreshLayout runs further down, because it decides whether the
        // bottom spacer row is 0 or 10 pixels high.
        initComponents();
        this.index = index;

        a3601.setEnabled(false);

        // The visible pane of each existing work unit row mirrors its text into the hidden pane of
        // the same row in position. The loop below does the reverse for position.
        for (int i = 0; i < workUnit.getPanelList().size(); i++) {

            workUnit.getxFJTextPane(i).setMaxLength(4000);
            workUnit.getxFJTextPane(i).setBorder(new MatteBorder(0, 0, 2, 0, Color.gray));
            XFJTextPane textPane = workUnit.getPanelList().get(i);
            XFJTextPane hidePane = position.getHidePanelList().get(i);

            textPane.getDocument().addDocumentListener(new SyncPaneController(textPane, hidePane));

        }

        for (int i = 0; i < position.getPanelList().size(); i++) {

            position.getxFJTextPane(i).setMaxLength(4000);
            position.getxFJTextPane(i).setBorder(new MatteBorder(0, 0, 2, 0, Color.gray));
            XFJTextPane textPane = position.getPanelList().get(i);
            XFJTextPane hidePane = workUnit.getHidePanelList().get(i);

            textPane.getDocument().addDocumentListener(new SyncPaneController(textPane, hidePane));

        }

        // 单位（学习）/现任职务 上下联动新增监听
        MouseAdapter addRecord = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // 新增前需要判断是否存在空白行未填写并提示，因此进行单位/职务字符串split分割校验
                String workText = workUnit.getText();
                // String.split drops trailing empty pieces, so "A&_&" splits to ["A"] and only the
                // endsWith test catches its empty last row. "A&_&&_&B" splits to ["A","","B"] and
                // isAnyBlank catches it. An empty field splits to [""], which also counts as
                // blank.
                String[] splitWorkUnit = workText.split("&_&");
                String positText = position.getText();
                String[] splitPosition = positText.split("&_&");
                if (workText.endsWith("&_&") || positText.endsWith("&_&") || StringUtils.isAnyBlank(splitWorkUnit) || StringUtils.isAnyBlank(splitPosition)) {
                    TipsUtil.warningRedOption("当前【工作（学习）单位/现任职务】存在空白行，请填写完全后进行新增。");
                    return;
                }

                // Both columns must stay below 50 rows, and they always grow together so row i of
                // one column lines up with row i of the other.
                if (workUnit.getListSize() < 50 && position.getListSize() < 50) {
                    workUnit.updateListSize(workUnit.getListSize() + 1, "employList.workUnit");
                    position.updateListSize(position.getListSize() + 1, "employList.position");
                    // The new last index is taken from workUnit and used for position as well,
                    // relying on both having just grown to the same size.
                    int lastIndex = workUnit.getPanelList().size() - 1;

                    XFJTextPane workShow = workUnit.getPanelList().get(lastIndex);
                    XFJTextPane workHide = workUnit.getHidePanelList().get(lastIndex);
                    XFJTextPane positionShow = position.getPanelList().get(lastIndex);
                    XFJTextPane positionHide = position.getHidePanelList().get(lastIndex);

                    workShow.setMaxLength(4000);
                    workShow.setBorder(new MatteBorder(0, 0, 2, 0, Color.gray));
                    positionShow.setMaxLength(4000);
                    positionShow.setBorder(new MatteBorder(0, 0, 2, 0, Color.gray));

                    workShow.getDocument().addDocumentListener(new SyncPaneController(workShow, positionHide));
                    positionShow.getDocument().addDocumentListener(new SyncPaneController(positionShow, workHide));

                    // THIS refers to the form, because inside the anonymous MouseAdapter the
                    // keyword this would be the adapter.
                    workShow.getDocument().addDocumentListener(new FormDocumentListener(workShow.getName(), THIS, workShow));
                    positionShow.getDocument().addDocumentListener(new FormDocumentListener(positionShow.getName(), THIS, positionShow));

                } else {
                    TipsUtil.warningRedOption("当前【工作（学习）单位/现任职务】记录数已达上限50条。");
                }
            }
        };

        // The same listener is attached to both add buttons, so a click on either one adds a row
        // to both columns.
        workUnit.getXfAddBtnPanel().addMouseListener(addRecord);
        position.getXfAddBtnPanel().addMouseListener(addRecord);

        // Replaces each component's constraints and preferred size; refreshBorder below reads the
        // resulting column and row counts.
        for (Component component : getComponents()) {
            refreshLayout(component);
        }

        refreshBorder();
        updateName();
        initListener();
        PopupMenuUtil.add(empUnitType1, empUnitType2);
    }

    // Field initializers run before the constructor body, so THIS is already set when the add-row
    // listener is created.
    private XFIemployChildSpouse THIS = this;

    // 设置各组件对应的字段名
    public void updateName() {
        // These field names are also passed as the key to updateListSize and read back by
        // FormDocumentListener through getName, so they must match.
        workUnit.setName("employList.workUnit");
        position.setName("employList.position");
        empUnitType1.setName("employList.empUnitType");
        empUnitType1.getTextArea().get(0).setName("employList.empUnitTypeEntry");
        empUnitType2.setName("employList.empUnitType");
        empUnitType2.getTextArea().get(0).setName("employList.empUnitTypeEntry");
        politics.setName("employList.politics");
        isOverseas.setName("employList.isOverseas");
    }

    // Creates the components that need data or listeners before initComponents lays them out. It
    // must run first, because initComponents adds these fields to the grid.
    private void createUIComponents() {
        a3601 = new XFlabel();
        a3601.setBackground(getBackground());

        // 单位性质列表加载
        empUnTpCode.sort(Comparator.comparing(SysCodePojo::getCodeSort));
        // Codes whose alternate name is "1" go to the first panel. The rest go to the second panel
        // only if their code appears inside "12,04,16,17,18,19", with code "12" placed first.
        List<Item> empUnTp1 = new ArrayList<>();
        List<Item> empUnTp2 = new ArrayList<>();
        empUnTpCode.stream().forEachOrdered(e -> {
            Item item = new Item(e.getCode(), e.getCodeName());
            item.setAddText("其他".equals(e.getCodeName()));
            // mergeX is 6 for "其他" and for values longer than 10 characters, and 2 otherwise. "其他"
            // is also the only item that gets an extra text entry (addText).
            if ("1".equals(e.getCodeAnotherName())) {
                if ("其他".equals(e.getCodeName())) {
                    item.setMergeX(6);
                } else {
                    item.setMergeX(2);
                }
                empUnTp1.add(item);
            } else {
                if (item.getValue().length() > 10) {
                    item.setMergeX(6);
                } else {
                    item.setMergeX(2);
                }
                if ("其他".equals(e.getCodeName())) {
                    item.setMergeX(6);
                }
                // This is a substring test on the whole string, so for example "04" matches, and
                // code "12" is moved to the front with add(0, item).
                if ("12,04,16,17,18,19".contains(item.getCode())) {
                    if ("12".equals(item.getCode())) {
                        empUnTp2.add(0, item);
                    } else {
                        empUnTp2.add(item);
                    }
                }
            }
        });
        empUnitType1 = new XFCheckboxPanel(empUnTp1, 4, null, null, 10);
        empUnitType1.getTextArea().get(0).setMaxLength(50);
        addInvalid(empUnitType1);
        // 单位性质第二
        empUnitType2 = new XFCheckboxPanel(empUnTp2, 3, null, null, 10);
        empUnitType2.getTextArea().get(0).setMaxLength(50);
        addInvalid(empUnitType2);
        // 单位性质一 二 互斥
        ButtonGroup buttonGroup = new ButtonGroup();
        // Both panels' "其他" entry areas start disabled; addInvalid enables one only when its "其他"
        // box is selected.
        List<JCheckBox> checkBox1 = empUnitType1.getCheckBox();
        empUnitType1.getTextArea().get(0).setEnabled(false);
        List<JCheckBox> checkBox2 = empUnitType2.getCheckBox();
        empUnitType2.getTextArea().get(0).setEnabled(false);
        empUnitType2.getTextArea().get(0);
        // Clicking any box in the first panel clears and disables the second panel's entry area if
        // it is enabled or still holds text. The next loop does the same in the other direction.
        for (JCheckBox checkBox : checkBox1) {
            buttonGroup.add(checkBox);
            checkBox.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    JTextArea textArea = (JTextArea) empUnitType2.getTextArea().get(0);
                    if (textArea.isEnabled() || StringUtils.isNotBlank(textArea.getText())) {
                        textArea.setText("");
                        try {
                            textArea.getDocument().insertString(0, null, null);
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
        for (JCheckBox checkBox : checkBox2) {
            buttonGroup.add(checkBox);
            checkBox.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    JTextArea textArea = (JTextArea) empUnitType1.getTextArea().get(0);
                    if (textArea.isEnabled() || StringUtils.isNotBlank(textArea.getText())) {
                        textArea.setText("");
                        try {
                            textArea.getDocument().insertString(0, null, null);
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
        // Both panels receive the shared group so that code inside XFCheckboxPanel can work with
        // the combined selection.
        empUnitType1.setGroup(buttonGroup);
        empUnitType2.setGroup(buttonGroup);

        // 政治面貌列表加载
        List<Item> politic = new Item().getItemsByCode("politic");
        politics = new XFComboboxFind(politic, false);

        // 是否为中国大陆外居住人员列表加载
        List<Item> overseas = new Item().getItemsByCode("overseas");
        // The overseas list excludes the item with code "00" before building its two-column
        // checkbox panel.
        overseas = overseas.stream().filter(e -> !"00".equals(e.getCode())).collect(Collectors.toList());
        isOverseas = new XFCheckboxPanel(overseas, 2, null, null);

        cardType = new XFlabel();
        cardType.setBackground(getBackground());

        idCard = new XFlabel();
        idCard.setBackground(getBackground());
    }

    // Adds an item listener to every box of the given panel. Any state change clears the entry
    // area of the other unit-type panel. A selection also enables this panel's entry area for "其他"
    // or clears and disables it otherwise, and may show the living-together prompt.
    public void addInvalid(XFCheckboxPanel xfCheckboxPanel) {
        for (JCheckBox component : xfCheckboxPanel.getCheckBox()) {
            component.addItemListener(new java.awt.event.ItemListener() {
                @Override
                public void itemStateChanged(java.awt.event.ItemEvent e) {
                    // Picks the other panel: when called for empUnitType1 this is empUnitType2,
                    // and the reverse.
                    XFCheckboxPanel xfCheckboxPanel1 = xfCheckboxPanel != empUnitType1 ? empUnitType1 : empUnitType2;
                    xfCheckboxPanel1.getTextArea().get(0).setText("");
                    // Only selection events do the lookup and prompt; deselection just clears the
                    // other panel's entry area above.
                    if (((JCheckBox) e.getSource()).isSelected()) {
                        List<ISpousePojo> spouseList = InputReportPojo.getInstance().getSpouseList();
                        // If no spouse record matches pojo.getSpouseId(), or that id is null,
                        // liveToge stays null. The "其他" entry area is still enabled or reset,
                        // but no prompt is shown. pojo must be set before any box is
                        // selected; setDetail assigns it first, so selections made while loading
                        // can find it.
                        List<ISpousePojo> collect = spouseList.stream().filter(ee -> ee.getId().equals(pojo.getSpouseId())).collect(Collectors.toList());
                        String liveToge = null;
                        if (!CollectionUtils.isEmpty(collect)) {
                            liveToge = collect.get(0).getLiveToge();
                        }

                        JTextArea textArea = (JTextArea) xfCheckboxPanel.getTextArea().get(0);
                        // Checkbox text may be wrapped as "<html>…</html>", so the tags are
                        // removed before comparing it with "其他".
                        if ("其他".equals(((JCheckBox) e.getSource()).getText().replace("<html>", "").replace("</html>", ""))) {
                            textArea.setEnabled(true);
                            textArea.setBackground(xfCheckboxPanel.getBackground());
                        } else {
                            textArea.setText("");
                            textArea.setEnabled(false);
                            textArea.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
                            textArea.setBackground(xfCheckboxPanel.getBackground());
                        }

                        // 共同生活子女勾选非学生、非共同生活子女勾选学生时，提示确认“是否为共同生活子女”与“单位性质”
                        if (tipsFlag && "01".equals(liveToge)) {
                            // collect.get(0) is safe here because liveToge is only non-null when a
                            // matching spouse record was found.
                            if (!"09".equals(component.getActionCommand())) {
                                String text = component.getText();
                                // The box text is "<html>" (6 characters) + name + "</html>" (7
                                // characters), so substring(6, length - 7) turns "<html>国企</html>"
                                // into "国企".
                                TipsUtil.warningYellowWaOption("提示", collect.get(0).getName() + "为共同生活子女，当前单位性质勾选为" + text.substring(6, text.length() - 7) + "，<br>请确认“是否为共同生活子女”与“单位性质”选项是否正确。");
                            }
                        } else if (tipsFlag && "02".equals(liveToge) && "09".equals(component.getActionCommand())) {
                            // The opposite case: a record marked "02" with the box whose code "09"
                            // the prompt calls 学生 (student).
                            TipsUtil.warningYellowWaOption("提示", collect.get(0).getName() + "为非共同生活子女，当前单位性质勾选为学生，<br>请确认“是否为共同生活子女”与“单位性质”选项是否正确。");
                        }
                    }
                }
            });
        }
    }

    // 初始化表单布局
    private void refreshLayout(Component cop) {
        // The last form in the employ list gets no bottom spacer. Every other row gets a 10-pixel
        // gap in the eighth grid row.
        int blank = ((index + 1) == InputReportPojo.getInstance().getEmployList().size() ? 0 : 10);
        GridBagLayout gridBagLayout = (GridBagLayout) this.getLayout();
        GridBagConstraints current = gridBagLayout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;

        // Row heights are multiples of the current text font size. At size 14 a three-line row is
        // 42 pixels.
        int size = UIManager.getFont("XFText.Font").getSize();
        // The big font type uses wider label and input columns.
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            gridBagLayout.columnWidths = new int[]{150, 180, 180, 510};
        } else {
            gridBagLayout.columnWidths = new int[]{120, 160, 160, 510};
            gridBagLayout.columnWidths = new int[]{150, 200, 200, 400};
        }

        // A height of 0 lets GridBag size the row from its contents. This is used for the two
        // multi-row input rows and the ID row.
        gridBagLayout.rowHeights = new int[]{
                size * 3,
                0,
                0,
                size * 3,
                size * 3,
                size * 3,
                0,
                blank
        };

        // 行高为0的非输入组件使用的备用行高
        int[] heights = new int[]{
                size * 3,
                size * 5,
                size * 8,
                size * 3,
                size * 3,
                size * 3,
                size * 5,
                blank
        };

        gridBagLayout.columnWeights = new double[]{
                0.0,
                160.0,
                160.0,
                0.0
        };
        gridBagLayout.columnWeights = new double[]{
                0.0,
                200.0,
                200.0,
                0.0
        };

        // No row grows with extra vertical space; every weight is 0.
        gridBagLayout.rowWeights = new double[]{
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0
        };

        // The new constraints keep the cell position and span but drop the insets and weights from
        // initComponents; weightx and weighty default to 0.
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.CENTER;
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = gridw;
        gridBagConstraints.gridheight = gridh;
        // Width is the sum of the spanned columns. With the big font, cardType at x=1 spanning 3
        // columns gets 180+180+510 = 870.
        int w = 0;
        for (int i = 0; i < gridBagLayout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                w += gridBagLayout.columnWidths[i];
            }
        }
        int h = 0;
        for (int i = 0; i < gridBagLayout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                h += gridBagLayout.rowHeights[i];
            }
        }
        // Non-input components in rows that sum to 0 use the fallback heights instead. a3601 at
        // y=1 spanning two rows gets size*5 + size*8, which is 156 at size 12, while the input
        // panes stay content-sized.
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFCheckboxPanel) && !(cop instanceof XFInputPaneMulti) && h == 0) {
            for (int i = 0; i < heights.length; i++) {
                if (i >= y && i < y + gridh) {
                    h += heights[i];
                }
            }
        }
        // A 0 width or height leaves the component's own preferred size in place.
        if (w > 0 && h > 0) {
            cop.setPreferredSize(new Dimension(w, h));
        }

        // Each multi-row column's panes at index 1 and 2 keep a minimum height of four font sizes,
        // for example 48 pixels at size 12.
        if (cop instanceof XFInputPaneMulti) {
            ((XFInputPaneMulti) cop).getxFJTextPane(1).setMinimumSize(new Dimension(w, size * 4));
            ((XFInputPaneMulti) cop).getxFJTextPane(2).setMinimumSize(new Dimension(w, size * 4));
        }

        // setConstraints stores a copy of the constraints, so the same object is safe to build
        // fresh for each call.
        gridBagLayout.setConstraints(cop, gridBagConstraints);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        // Must come first, since the add calls below place components that createUIComponents
        // creates.
        createUIComponents();

        // Label texts come from the "bundles.input.employ" resource bundle; a missing key throws
        // MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.employ");

        // 子女情况/配偶情况标签
        xingming = new XFlabel();
        danwei = new XFlabel();
        zhiwu = new XFlabel();
        danweixingzhi = new XFlabel();
        workUnit = new XFInputPaneMulti();
        position = new XFInputPaneMulti();
        zhengzhimianmao = new XFlabel();
        guojingwai = new XFlabel();
        zhengjianleixing = new XFlabel();
        zhengjian = new XFlabel();

        // These starting widths, heights and weights are replaced by refreshLayout when the
        // indexed constructor runs.
        setBackground(new java.awt.Color(255, 255, 255));
        setLayout(new GridBagLayout());

        ((GridBagLayout) getLayout()).columnWidths = new int[]{52, 84, 101, 144, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0, 0, 0, 25, 26, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0, 0, 0, 0, 1E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0, 0, 0, 0, 0, 0, 1E-4};

        // Row 0 holds the four column headings.
        xingming.setText(bundle.getString("IemploySpouseRow.xingming.text")); // NOI18N
        add(xingming, new GridBagConstraints(0, 0, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        danwei.setText(bundle.getString("IemployRow.danwei.text")); // NOI18N
        add(danwei, new GridBagConstraints(1, 0, 1, 1, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        zhiwu.setText(bundle.getString("IemployRow.zhiwu.text")); // NOI18N
        add(zhiwu, new GridBagConstraints(2, 0, 1, 1, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        danweixingzhi.setText(bundle.getString("IemployRow.danweixingzhi.text")); // NOI18N
        add(danweixingzhi, new GridBagConstraints(3, 0, 1, 1, 35.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // a3601, workUnit and position span rows 1–2. Column 3 stacks empUnitType1 in row 1 over
        // empUnitType2 in row 2.
        add(a3601, new GridBagConstraints(0, 1, 1, 2, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        add(workUnit, new GridBagConstraints(1, 1, 1, 2, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        add(position, new GridBagConstraints(2, 1, 1, 2, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        empUnitType1.setAlignmentX(0.0F);
        empUnitType1.setAlignmentY(0.0F);
        add(empUnitType1, new GridBagConstraints(3, 1, 1, 1, 35.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        empUnitType2.setAlignmentX(0.0F);
        empUnitType2.setAlignmentY(0.0F);
        add(empUnitType2, new GridBagConstraints(3, 2, 1, 1, 35.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        zhengzhimianmao.setText(bundle.getString("IemployRow.zhengzhimianmao.text")); // NOI18N
        add(zhengzhimianmao, new GridBagConstraints(0, 3, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        add(politics, new GridBagConstraints(1, 3, 1, 1, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        guojingwai.setText(bundle.getString("IemployRow.guojingwai.text")); // NOI18N
        add(guojingwai, new GridBagConstraints(2, 3, 1, 1, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        add(isOverseas, new GridBagConstraints(3, 3, 1, 1, 35.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        zhengjianleixing.setText(bundle.getString("IemployRow.zhengjianleixing.text")); // NOI18N
        add(zhengjianleixing, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // cardType and idCard span columns 1–3 in rows 4 and 5.
        add(cardType, new GridBagConstraints(1, 4, 3, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        zhengjian.setText(bundle.getString("IemployRow.zhengjian.text")); // NOI18N
        add(zhengjian, new GridBagConstraints(0, 5, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        add(idCard, new GridBagConstraints(1, 5, 3, 1, 85.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    // Loads a record into the form. The pojo is stored first so the checkbox listeners fired by
    // setSelectValue below can find its spouse id. All components are enabled only when the record
    // has an id.
    public void setDetail(IEmployPojo pojo) {
        this.pojo = pojo;

        if (pojo.getSpouseId() == null) {
            a3601.setText("无");
        } else {
            a3601.setText(pojo.getA3601() == null ? "" : pojo.getA3601());
            a3601.setText(a3601.getTextNoHTML());
        }

        // 由于工作（学习）单位/现任职务需要单独处理，因此首先进行逻辑处理
        if (!StringUtils.isAllBlank(pojo.getWorkUnit(), pojo.getPosition())) {
            // The row count grows to the largest of the current count and the two split counts.
            // With 1 row, workUnit "A&_&B&_&C" (3) and position "X" (1), both columns grow to 3
            // rows.
            int size = workUnit.getListSize();
            int size1 = StringUtils.isBlank(pojo.getWorkUnit()) ? 0 : pojo.getWorkUnit().split("&_&").length;
            int size2 = StringUtils.isBlank(pojo.getPosition()) ? 0 : pojo.getPosition().split("&_&").length;
            int sizeMax = NumberUtil.max(size, size1, size2);
            if (sizeMax > size) {
                workUnit.updateListSize(sizeMax, "employList.workUnit");
                position.updateListSize(sizeMax, "employList.position");
                for (int i = 0; i < workUnit.getPanelList().size(); i++) {

                    workUnit.getxFJTextPane(i).setMaxLength(4000);
                    workUnit.getxFJTextPane(i).setBorder(new MatteBorder(0, 0, 2, 0, Color.gray));
                    position.getxFJTextPane(i).setMaxLength(4000);
                    position.getxFJTextPane(i).setBorder(new MatteBorder(0, 0, 2, 0, Color.gray));

                    // Rows that already existed keep their listeners; only rows from index size
                    // onward are wired, which avoids duplicate listeners.
                    if (i >= size) {
                        XFJTextPane workShow = workUnit.getPanelList().get(i);
                        XFJTextPane workHide = workUnit.getHidePanelList().get(i);
                        XFJTextPane positionShow = position.getPanelList().get(i);
                        XFJTextPane positionHide = position.getHidePanelList().get(i);

                        workShow.getDocument().addDocumentListener(new SyncPaneController(workShow, positionHide));
                        positionShow.getDocument().addDocumentListener(new SyncPaneController(positionShow, workHide));

                        workShow.getDocument().addDocumentListener(new FormDocumentListener(workShow.getName(), this, workShow));
                        positionShow.getDocument().addDocumentListener(new FormDocumentListener(positionShow.getName(), this, positionShow));

                    }
                }
            }
        }

        // Text is set after the row count grows, so each "&_&" piece has a pane to go to.
        workUnit.setText(pojo.getWorkUnit());
        position.setText(pojo.getPosition());

        // The one stored unit type is offered to both panels; the entry text is shown only in a
        // panel whose selected item takes extra text.
        empUnitType1.setSelectValue(pojo.getEmpUnitType());
        if (empUnitType1.getSelectItem().getAddText()) {
            empUnitType1.getTextArea().get(0).setEnabled(true);
            empUnitType1.setInputText((pojo.getEmpUnitTypeEntry()));
        } else {
            empUnitType1.getTextArea().get(0).setEnabled(false);
        }
        empUnitType2.setSelectValue(pojo.getEmpUnitType());
        if (empUnitType2.getSelectItem().getAddText()) {
            empUnitType2.getTextArea().get(0).setEnabled(true);
            empUnitType2.setInputText((pojo.getEmpUnitTypeEntry()));
        } else {
            empUnitType2.getTextArea().get(0).setEnabled(false);
        }
        politics.setSelectItemByCode(pojo.getPolitics());
        isOverseas.setSelectValue(pojo.getIsOverseas());

        // 读取证件类型值列表，进行回显。
        String cardType1 = "";
        // The displayed card type is the name of the list item whose code matches the pojo. If
        // several match the last one wins, and the label is empty if none match.
        for (Item item : new Item().getItemsByCode("cardType")) {
            if (item.getCode().equals(pojo.getCardType())) {
                cardType1 = item.getValue();
            }
        }
        cardType.setText(cardType1);

        idCard.setText(pojo.getIdCard() == null ? "" : pojo.getIdCard());
        idCard.setText(idCard.getTextNoHTML());
        // A record without an id is shown greyed out, with every direct child disabled.
        for (Component comp : getComponents()) {
            comp.setEnabled(pojo.getId() != null);
        }
    }

    // A lighter refresh that updates only the name, card type and ID cells, leaving the unit,
    // position and choice fields untouched. For checkbox panels it enables or disables their child
    // components rather than the panel itself.
    public void setMainInfo(IEmployPojo pojo) {
        this.pojo = pojo;
        if (pojo.getSpouseId() == null) {
            a3601.setText("无");
        } else {
            a3601.setText(pojo.getA3601() == null ? "" : pojo.getA3601());
        }

        // 读取证件类型值列表，进行回显。
        String cardType1 = "";
        for (Item item : new Item().getItemsByCode("cardType")) {
            if (item.getCode().equals(pojo.getCardType())) {
                cardType1 = item.getValue();
            }
        }
        cardType.setText(cardType1);

        idCard.setText(pojo.getIdCard() == null ? "" : pojo.getIdCard());
        for (Component comp : getComponents()) {
            if (comp instanceof XFInputPane || comp instanceof XFComboboxFind || comp instanceof JTextArea) {
                comp.setEnabled(pojo.getId() != null);
            } else if (comp instanceof XFCheckboxPanel) {
                for (Component pp : ((XFCheckboxPanel) comp).getComponents()) {
                    pp.setEnabled(pojo.getId() != null);
                }
            }
        }
    }

    // Writes the widgets back into the stored pojo and returns that same object.
    public IEmployPojo getDetail() {
        if (pojo == null) {
            pojo = new IEmployPojo();
        }
        // With no spouse id the name cell is cleared and a3601 is not written back.
        if (pojo.getSpouseId() == null) {
            a3601.setText(null);
        } else {
            pojo.setA3601(a3601.getTextNoHTML());
        }
        pojo.setWorkUnit(workUnit.getText());
        pojo.setPosition(position.getText());
        // The first panel's choice wins. If neither panel has a selection, the pojo keeps its
        // earlier unit type and entry.
        if (StringUtils.isNotBlank(empUnitType1.getSelectValue())) {
            pojo.setEmpUnitType(empUnitType1.getSelectValue());
            pojo.setEmpUnitTypeEntry(empUnitType1.getInputText());
        } else if (StringUtils.isNotBlank(empUnitType2.getSelectValue())) {
            pojo.setEmpUnitType(empUnitType2.getSelectValue());
            pojo.setEmpUnitTypeEntry(empUnitType2.getInputText());
        }
        pojo.setPolitics(politics.getSelectItemByCode());
        pojo.setIsOverseas(isOverseas.getSelectValue());
        // cardType is display only here, so the pojo keeps the card type code it was given.
        pojo.setIdCard(idCard.getTextNoHTML());

        return pojo;
    }


    // Cells touching the left edge, the right edge (col) or row row-2 get 2-pixel sides; every
    // other side is 1. With 8 rows, idCard at y=5 with height 1 ends at 6 = 8-2 and gets a thick
    // bottom.
    public Border createBorder(int xStart, int xWidth, int yStart, int yHeight, int col, int row) {
        int top, left, bottom, right;
        top = 1;
        left = 1;
        bottom = 1;
        right = 1;
        if (xStart == 0) {
            left = 2;
        }
        if (xStart + xWidth == col) {
            right = 2;
        }
        if (yStart + yHeight == row - 2) {
            bottom = 2;
        }
        // A sum of 4 means all four sides are 1. Such interior cells get null and keep whatever
        // border they already have.
        if (top + left + bottom + right == 4) {
            return null;
        } else {
            return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
        }
    }

    // 刷新布局边框
    public void refreshBorder() {
        GridBagLayout gridBagLayout = (GridBagLayout) this.getLayout();
        // The column and row counts come from the arrays currently set on the layout, so calling
        // this after refreshLayout uses its four columns and eight rows.
        int xAll = gridBagLayout.columnWidths.length;
        int yAll = gridBagLayout.rowHeights.length;

        Border border;
        for (Component component : getComponents()) {
            GridBagConstraints constraints = gridBagLayout.getConstraints(component);
            border = createBorder(constraints.gridx, constraints.gridwidth, constraints.gridy, constraints.gridheight, xAll, yAll);
            // Only the component types listed below receive the border; the others are left as
            // they are.
            if (border != null) {
                if (component instanceof JPanel) {
                    ((JPanel) component).setBorder(border);
                } else if (component instanceof JLabel) {
                    ((JLabel) component).setBorder(border);
                } else if (component instanceof JTextField) {
                    ((JTextField) component).setBorder(border);
                } else if (component instanceof JTextArea) {
                    ((JTextArea) component).setBorder(border);
                } else if (component instanceof JComboBox) {
                    ((JComboBox) component).setBorder(border);
                } else if (component instanceof XFJTextPane) {
                    ((XFJTextPane) component).setBorder(border);
                } else if (component instanceof XFInputPane) {
                    ((XFInputPane) component).setBorder(border);
                }
            }
        }
    }

    // Turns the living-together prompts in addInvalid on or off. They stay off until this is
    // called with true.
    public void setTipsFlag(boolean tipsFlag) {
        this.tipsFlag = tipsFlag;
    }

    // 将主文本框内容同步到对应的隐藏文本框
    static class SyncPaneController implements DocumentListener {

        /**
         * Both components must be XFJTextPane; the constructor casts, so any other type throws
         * ClassCastException.
         */
        private XFJTextPane mainComp;
        private XFJTextPane slaveComp;

        public SyncPaneController(JComponent mainComponent, JComponent slaveComponent) {
            mainComp = (XFJTextPane) mainComponent;
            slaveComp = (XFJTextPane) slaveComponent;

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

        /**
         * Every insert, remove or attribute change copies the full main text into the slave pane,
         * using "" when the text is null.
         */
        private void resizePanel(DocumentEvent e) {
            String mainText = mainComp.getText() == null ? "" : mainComp.getText();
            slaveComp.setText(mainText);
        }
    }
}
