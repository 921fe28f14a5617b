/*
 * Builds and drives a Swing grid form for one spouse's employment record: the spouse name,
 * growable parallel lists of work-unit and position rows, a unit-type choice spread over two
 * checkbox panels, political status, overseas flag, card type, ID card and remark. The
 * XFIemploySpouse(int) constructor builds the widgets, then resizes each cell with refreshLayout,
 * draws the outer frame with refreshBorder and names the widgets. setDetail loads an IEmployPojo
 * into the widgets and keeps it; getDetail writes widget values back into that same object. Rows
 * are held as one string per column, separated by "&_&". Each visible row pane mirrors its text
 * into the hidden pane of the other column at the same row.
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
 * @Description 配偶 单位-职务
 */
public class XFIemploySpouse extends XFInputDefaultForm {
    /**
     * Record bound by setDetail or setMainInfo. getDetail fills it, creating one if none was set.
     * The unit-type item listeners read its spouse id, so they need it to be non-null once a box
     * is ticked.
     */
    private IEmployPojo pojo;
    /**
     * Loaded by the field initializer, which runs before the constructor body, so the list is
     * ready when createUIComponents reads and sorts it.
     */
    private List<SysCodePojo> empUnTpCode = ConstantCacheUtils.getSysCodeList("empUnTp");
    //是否提示 标志位
    private boolean tipsFlag = false;

    private XFlabel xingming;
    private XFlabel danwei;
    private XFlabel zhiwu;
    private XFlabel danweixingzhi;
    private XFlabel a3601;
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
    private XFlabel beizhu;
    private XFJTextPane remark;
    private JLabel blank;
    /**
     * Gives the anonymous listeners a handle on the form, since `this` inside them means the
     * listener.
     */
    private XFIemploySpouse THIS = this;


    /**
     * Only builds and places the widgets. The sizing, borders, names, row listeners and popup
     * menus are applied only by the int constructor.
     */
    public XFIemploySpouse() {
        initComponents();
    }

    /**
     * Builds the widgets, stores the row index in the inherited field, then wires the existing
     * rows before sizing and framing the grid.
     */
    public XFIemploySpouse(int index) {
        initComponents();

        this.index = index;

        a3601.setEnabled(false);

        // Row i of workUnit copies its text into hidden pane i of position. The loop below does
        // the reverse, so both lists must have the same number of rows here.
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

        // Shared by both add buttons. It appends one row to both columns at once, so the two lists
        // stay the same length.
        MouseAdapter addRecord = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                String workText = workUnit.getText();
                // String.split drops trailing empty pieces. So "A&_&" yields ["A"], and only the
                // endsWith test below catches its empty last row.
                String[] splitWorkUnit = workText.split("&_&");
                String positText = position.getText();
                String[] splitPosition = positText.split("&_&");

                // For example, "&_&B" splits to ["", "B"] and is refused by isAnyBlank. Empty text
                // splits to [""] and is refused too, so a single empty row blocks adding.
                if (workText.endsWith("&_&") || positText.endsWith("&_&")
                        || StringUtils.isAnyBlank(splitWorkUnit) || StringUtils.isAnyBlank(splitPosition)) {
                    TipsUtil.warningRedOption("当前【工作（学习）单位/现任职务】存在空白行，请填写完全后进行新增。");
                } else {
                    // Caps both lists at 50 rows. A click at 49 rows grows them to 50, and the
                    // next click warns instead.
                    if (workUnit.getListSize() < 50 && position.getListSize() < 50) {

                        workUnit.updateListSize(workUnit.getListSize() + 1, "employList.workUnit");
                        position.updateListSize(position.getListSize() + 1, "employList.position");

                        // The new row index comes from workUnit and is reused for position, which
                        // relies on both lists growing in step.
                        int lastIndex = workUnit.getPanelList().size() - 1;

                        XFJTextPane workShow = workUnit.getPanelList().get(lastIndex);
                        XFJTextPane workHide = workUnit.getHidePanelList().get(lastIndex);

                        XFJTextPane positionShow = position.getPanelList().get(lastIndex);
                        XFJTextPane positionHide = position.getHidePanelList().get(lastIndex);

                        workShow.setMaxLength(4000);
                        workShow.setBorder(new MatteBorder(0, 0, 2, 0, Color.gray));
                        positionShow.setMaxLength(4000);
                        positionShow.setBorder(new MatteBorder(0, 0, 2, 0, Color.gray));

                        // Same cross mirroring as the constructor, applied only to the newly added
                        // row.
                        workShow.getDocument().addDocumentListener(new SyncPaneController(workShow, positionHide));
                        positionShow.getDocument().addDocumentListener(new SyncPaneController(positionShow, workHide));

                        // The new row also gets a FormDocumentListener under its pane name, bound
                        // to this form.
                        workShow.getDocument().addDocumentListener(new FormDocumentListener(workShow.getName(), THIS, workShow));
                        positionShow.getDocument().addDocumentListener(new FormDocumentListener(positionShow.getName(), THIS, positionShow));

                    } else {
                        TipsUtil.warningRedOption("当前【工作（学习）单位/现任职务】记录数已达上限50条。");
                    }
                }

            }
        };

        workUnit.getXfAddBtnPanel().addMouseListener(addRecord);
        position.getXfAddBtnPanel().addMouseListener(addRecord);

        remark.setMaxLength(500);
        // refreshLayout replaces the grid's column and row arrays. This must happen before
        // refreshBorder, which counts columns and rows from those arrays.
        for (Component component : getComponents()) {
            refreshLayout(component);
        }
        refreshBorder();
        // blank spans the whole last row, so refreshBorder gives it a border (2 on the left and
        // right). Clearing it only works if this line stays after refreshBorder.
        blank.setBorder(null);

        // Names are set after layout and before initListener.
        updateName();
        initListener();


        //复选  单行
        PopupMenuUtil.add(empUnitType1, empUnitType2,
                remark
        );
    }

    /**
     * Both unit-type panels, and their entry areas, get the same names, so either one reports
     * under employList.empUnitType.
     */
    public void updateName() {
        workUnit.setName("employList.workUnit");
        position.setName("employList.position");
        empUnitType1.setName("employList.empUnitType");
        empUnitType1.getTextArea().get(0).setName("employList.empUnitTypeEntry");
        empUnitType2.setName("employList.empUnitType");
        empUnitType2.getTextArea().get(0).setName("employList.empUnitTypeEntry");
        politics.setName("employList.politics");
        isOverseas.setName("employList.isOverseas");
        remark.setName("employList.remark");
    }

    /**
     * Creates the widgets that need custom setup. It runs first in initComponents, before any of
     * them is placed in the grid.
     */
    private void createUIComponents() {
        remark = new XFJTextPane(true);
        a3601 = new XFlabel();
        a3601.setBackground(getBackground());
        // Sorts by codeSort so the items keep that order inside each panel.
        empUnTpCode.sort(Comparator.comparing(SysCodePojo::getCodeSort));
        List<Item> empUnTp1 = new ArrayList<>();
        List<Item> empUnTp2 = new ArrayList<>();
        empUnTpCode.stream().forEachOrdered(e -> {
            Item item = new Item(e.getCode(), e.getCodeName());
            // Only the item named 其他 ("other") allows free text in the entry area.
            item.setAddText("其他".equals(e.getCodeName()));
            // Codes whose alternate name is "1" go to the first panel. There 其他 spans 6 cells and
            // every other item spans 2.
            if ("1".equals(e.getCodeAnotherName())) {
                if ("其他".equals(e.getCodeName())) {
                    item.setMergeX(6);
                } else {
                    item.setMergeX(2);
                }
                empUnTp1.add(item);
            } else {
                // For the second panel, an item spans 6 cells if its label is longer than 10
                // characters or it is 其他, and 2 otherwise.
                if (item.getValue().length() > 10) {
                    item.setMergeX(6);
                } else {
                    item.setMergeX(2);
                }
                if ("其他".equals(e.getCodeName())) {
                    item.setMergeX(6);
                }
                // An item is kept only when its code appears in this list string. Code 12 is put
                // first; the rest keep their sorted order.
                if ("12,04,16,17,18,19".contains(item.getCode())) {
                    if ("12".equals(item.getCode())) {
                        empUnTp2.add(0, item);
                    } else {
                        empUnTp2.add(item);
                    }
                }
            }
        });

        // The entry area in each panel is capped at 50 characters and starts disabled until 其他 is
        // ticked.
        empUnitType1 = new XFCheckboxPanel(empUnTp1, 4, null, null, 10);
        empUnitType1.getTextArea().get(0).setMaxLength(50);
        addInvalid(empUnitType1);

        empUnitType2 = new XFCheckboxPanel(empUnTp2, 3, null, null, 10);
        empUnitType2.getTextArea().get(0).setMaxLength(50);
        addInvalid(empUnitType2);

        // One group holds the boxes of both panels, so only one unit type can be ticked across the
        // two.
        ButtonGroup buttonGroup = new ButtonGroup();
        List<JCheckBox> checkBox1 = empUnitType1.getCheckBox();
        empUnitType1.getTextArea().get(0).setEnabled(false);
        List<JCheckBox> checkBox2 = empUnitType2.getCheckBox();
        empUnitType2.getTextArea().get(0).setEnabled(false);
        empUnitType2.getTextArea().get(0);
        for (JCheckBox box : checkBox1) {
            buttonGroup.add(box);
            // Ticking a box in the first panel clears and disables the second panel's entry area
            // if it is enabled or holds text. The loop below mirrors this for the other panel.
            box.addMouseListener(new MouseAdapter() {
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
        for (JCheckBox box : checkBox2) {
            buttonGroup.add(box);
            box.addMouseListener(new MouseAdapter() {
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

        // Both panels receive the shared group.
        empUnitType1.setGroup(buttonGroup);
        empUnitType2.setGroup(buttonGroup);

        List<Item> politic = new Item().getItemsByCode("politic");
        politics = new XFComboboxFind(politic, false);
        List<Item> overseas = new Item().getItemsByCode("overseas");
        // Code "00" is removed from the overseas choices before the two-column panel is built.
        overseas = overseas.stream().filter(e -> !"00".equals(e.getCode())).collect(Collectors.toList());
        isOverseas = new XFCheckboxPanel(overseas, 2, null, null);

        cardType = new XFlabel();
        cardType.setBackground(getBackground());

        idCard = new XFlabel();
        idCard.setBackground(getBackground());

    }


    /**
     * 单位性质无效勾选提示
     * 增加 工作单位 单位性质
     *
     * @param panel
     */
    public void addInvalid(XFCheckboxPanel panel) {
        // Each box gets a listener. Any state change clears the other panel's entry text, and a
        // tick also sets this panel's entry area and may show a consistency tip.
        for (JCheckBox component : panel.getCheckBox()) {
            component.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    // Picks the panel this listener was not registered for. It compares by
                    // reference.
                    XFCheckboxPanel otherPanel = panel != empUnitType1 ? empUnitType1 : empUnitType2;
                    otherPanel.getTextArea().get(0).setText("");

                    if (((JCheckBox) e.getSource()).isSelected()) {
                        // Looks up the spouse by pojo's spouse id in the shared InputReportPojo
                        // spouse list and uses the first match.
                        List<ISpousePojo> spouseList = InputReportPojo.getInstance().getSpouseList();
                        List<ISpousePojo> collect = spouseList.stream()
                                .filter(ee -> ee.getId().equals(pojo.getSpouseId()))
                                .collect(Collectors.toList());
                        // If no spouse matches the spouse id, liveToge stays null: the entry area
                        // is still enabled or disabled, but no tip is shown.
                        //是否为共同生活子女
                        String liveToge = null;
                        if (!CollectionUtils.isEmpty(collect)) {
                            liveToge = collect.get(0).getLiveToge();
                        }
                        JTextArea textArea = (JTextArea) panel.getTextArea().get(0);
                        // The box label is compared with its html tags removed. Only 其他 enables
                        // the entry area; any other choice clears and disables it.
                        if ("其他".equals(((JCheckBox) e.getSource()).getText().replace("<html>", "").replace("</html>", ""))) {
                            textArea.setEnabled(true);
                            textArea.setBackground(panel.getBackground());
                        } else {
                            textArea.setText("");
                            textArea.setEnabled(false);
                            textArea.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
                            textArea.setBackground(panel.getBackground());
                        }

                        // Tips appear only when setTipsFlag(true) was called. With liveToge "01",
                        // any box except code "09" triggers a warning.
                        if (tipsFlag && "01".equals(liveToge)) {
                            if (!"09".equals(component.getActionCommand())) {
                                // The substring strips the 6-character "<html>" and the
                                // 7-character "</html>", so "<html>X</html>" shows as X.
                                String text = component.getText();
                                TipsUtil.warningYellowWaOption("提示", collect.get(0).getName() + "为共同生活子女，当前单位性质勾选为"
                                        + text.substring(6, text.length() - 7) +
                                        "，<br>请确认“是否为共同生活子女”与“单位性质”选项是否正确。"
                                );
                            }

                        } else if (tipsFlag && "02".equals(liveToge)) {
                            // With liveToge "02", only code "09", which the message calls student,
                            // triggers the warning.
                            if ("09".equals(component.getActionCommand())) {
                                TipsUtil.warningYellowWaOption("提示", collect.get(0).getName() + "为非共同生活子女，当前单位性质勾选为学生，" +
                                        "<br>请确认“是否为共同生活子女”与“单位性质”选项是否正确。"
                                );
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Rebuilds one cell's constraints. It keeps the cell's grid position and span, drops its own
     * weights and insets, and sets a preferred size from fixed column widths and font-based row
     * heights.
     */
    private void refreshLayout(Component cop) {
        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;

        // Row heights scale with the size of the XFText.Font font.
        int size = UIManager.getFont("XFText.Font").getSize();
        // The big font gets widths 150, 250, 250 and 580. Otherwise the widths end up as 150, 200,
        // 200 and 400.
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            layout.columnWidths = new int[]{150, 250, 250, 580};
        } else {
            layout.columnWidths = new int[]{120, 160, 160, 510};
            layout.columnWidths = new int[]{150, 200, 200, 400};
        }
        // A zero height leaves rows 1, 2 and 6 to size themselves. Row 7, which holds blank, is 10
        // pixels high.
        layout.rowHeights = new int[]{size * 3, 0, 0, size * 3, size * 3, size * 3, 0, 10};
        // Fallback heights, used only for plain cells that span zero-height rows.
        int[] heights = new int[]{size * 3, size * 5, size * 8, size * 3, size * 3, size * 3, size * 5, 10};

        layout.columnWeights = new double[]{0, 160, 160, 0};
        // Only columns 1 and 2 have weight, so they take any extra width equally. No row grows.
        layout.columnWeights = new double[]{0, 200, 200, 0};
        layout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};

        // A fresh constraint has weight 0, so the weights given in initComponents are discarded
        // here.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;
        int width = 0;
        // Sums the widths of the spanned columns. For example, cardType at column 1 spanning 3
        // gets 200 + 200 + 400 = 800 with the normal font.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < (x + gridw)) {
                width += layout.columnWidths[i];
            }
        }

        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < (y + gridh)) {
                height += layout.rowHeights[i];
            }
        }
        // Input widgets in zero-height rows keep their own height. A plain label there, such as
        // a3601 over rows 1–2, gets size*5 + size*8 = 13*size.
        if (!(cop instanceof XFInputPane || cop instanceof XFJTextPane || cop instanceof XFCheckboxPanel || cop instanceof XFInputPaneMulti) && height == 0) {
            for (int i = 0; i < heights.length; i++) {
                if (i >= y && i < (y + gridh)) {
                    height += heights[i];
                }
            }
        }
        // If the height is still 0, as for workUnit or remark, no preferred size is set.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new java.awt.Dimension(width, height));
        }
        // 设置容器滚动条高度
        if (cop instanceof XFInputPaneMulti) {
            ((XFInputPaneMulti) cop).getxFJTextPane(1).setMinimumSize(new Dimension(width, size * 4));
            ((XFInputPaneMulti) cop).getxFJTextPane(2).setMinimumSize(new Dimension(width, size * 4));
        }

        // Replaces the cell's constraints with the rebuilt ones.
        layout.setConstraints(cop, gbc);
    }

    /**
     * Builds the grid with a header row 0, then rows for the entries, political status/overseas,
     * card type, ID card and remark, and a blank last row 7.
     */
    private void initComponents() {

        // Must run first, since the widgets it creates are added to the grid below.
        createUIComponents();

        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.employ");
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
        beizhu = new XFlabel();
        blank = new JLabel();

        //======== this ========
        setBackground(Color.white);
        // These arrays stay in use only with the no-argument constructor. The int constructor
        // replaces them through refreshLayout.
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{52, 84, 101, 144, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0, 0, 0, 25, 26, 0, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0001};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0001};

        //---- xingming ----
        xingming.setText(bundle.getString("IemployRow.xingming.text"));
        add(xingming, new GridBagConstraints(0, 0, 1, 1, 15, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- danwei ----
        danwei.setText(bundle.getString("IemployRow.danwei.text"));
        add(danwei, new GridBagConstraints(1, 0, 1, 1, 25, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- zhiwu ----
        zhiwu.setText(bundle.getString("IemployRow.zhiwu.text"));
        add(zhiwu, new GridBagConstraints(2, 0, 1, 1, 25, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- danweixingzhi ----
        danweixingzhi.setText(bundle.getString("IemployRow.danweixingzhi.text"));
        add(danweixingzhi, new GridBagConstraints(3, 0, 1, 1, 35, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- a3601 ----
        add(a3601, new GridBagConstraints(0, 1, 1, 2, 15, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- workUnit ----
        add(workUnit, new GridBagConstraints(1, 1, 1, 2, 25, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- position ----
        add(position, new GridBagConstraints(2, 1, 1, 2, 25, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- empUnitType1 ----
        empUnitType1.setAlignmentX(0.0F);
        empUnitType1.setAlignmentY(0.0F);
        // The two unit-type panels stack in column 3, on rows 1 and 2, beside the two-row
        // work-unit and position lists.
        add(empUnitType1, new GridBagConstraints(3, 1, 1, 1, 35, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- empUnitType2 ----
        empUnitType2.setAlignmentX(0.0F);
        empUnitType2.setAlignmentY(0.0F);
        add(empUnitType2, new GridBagConstraints(3, 2, 1, 1, 35, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- zhengzhimianmao ----
        zhengzhimianmao.setText(bundle.getString("IemployRow.zhengzhimianmao.text"));
        add(zhengzhimianmao, new GridBagConstraints(0, 3, 1, 1, 15, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- politics ----
        add(politics, new GridBagConstraints(1, 3, 1, 1, 25, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- guojingwai ----
        guojingwai.setText(bundle.getString("IemployRow.guojingwai.text"));
        add(guojingwai, new GridBagConstraints(2, 3, 1, 1, 25, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- isOverseas ----
        add(isOverseas, new GridBagConstraints(3, 3, 1, 1, 35, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- zhengjianleixing ----
        zhengjianleixing.setText(bundle.getString("IemployRow.zhengjianleixing.text"));
        add(zhengjianleixing, new GridBagConstraints(0, 4, 1, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- cardType ----
        add(cardType, new GridBagConstraints(1, 4, 3, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- zhengjian ----
        zhengjian.setText(bundle.getString("IemployRow.zhengjian.text"));
        add(zhengjian, new GridBagConstraints(0, 5, 1, 1, 15, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- idCard ----
        add(idCard, new GridBagConstraints(1, 5, 3, 1, 85, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- beizhu ----
        beizhu.setText(bundle.getString("IemployRow.beizhu.text"));
        add(beizhu, new GridBagConstraints(0, 6, 1, 1, 15, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- remark ----
        add(remark, new GridBagConstraints(1, 6, 3, 1, 85, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- blank ----
        add(blank, new GridBagConstraints(0, 7, 4, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }


    /**
     * set详细
     *
     * @param pojo
     */
    public void setDetail(IEmployPojo pojo) {
        // Kept so getDetail and the unit-type listeners use this same object.
        this.pojo = pojo;
        // A record without a spouse id shows 无 ("none"). Otherwise the name is shown with its HTML
        // removed.
        if (pojo.getSpouseId() == null) {
            a3601.setText("无");
        } else {
            a3601.setText(pojo.getA3601() == null ? "" : pojo.getA3601());
            a3601.setText(a3601.getTextNoHTML());
        }

        // Skipped when both texts are blank, so the row count stays unchanged.
        if (!StringUtils.isAllBlank(pojo.getWorkUnit(), pojo.getPosition())) {

            int size = workUnit.getListSize();
            int size1 = StringUtils.isBlank(pojo.getWorkUnit()) ? 0 : pojo.getWorkUnit().split("&_&").length;
            int size2 = StringUtils.isBlank(pojo.getPosition()) ? 0 : pojo.getPosition().split("&_&").length;
            // Rows only ever grow here. For example, with 1 row, a workUnit of "A&_&B&_&C" (3
            // rows) and a position of "X" (1 row), both lists grow to 3.
            int max = NumberUtil.max(size, size1, size2);
            if (max > size) {

                workUnit.updateListSize(max, "employList.workUnit");
                position.updateListSize(max, "employList.position");

                for (int i = 0; i < workUnit.getPanelList().size(); i++) {
                    workUnit.getxFJTextPane(i).setMaxLength(4000);
                    workUnit.getxFJTextPane(i).setBorder(new MatteBorder(0, 0, 2, 0, Color.gray));
                    position.getxFJTextPane(i).setMaxLength(4000);
                    position.getxFJTextPane(i).setBorder(new MatteBorder(0, 0, 2, 0, Color.gray));

                    // Rows below the old size already have listeners, so only the new rows are
                    // wired. Wiring an old row again would add a second listener to it.
                    if (i >= size) {
                        XFJTextPane workShow = workUnit.getPanelList().get(i);
                        XFJTextPane workHide = workUnit.getHidePanelList().get(i);

                        XFJTextPane positionShow = position.getPanelList().get(i);
                        XFJTextPane positionHide = position.getHidePanelList().get(i);

                        workShow.getDocument().addDocumentListener(new SyncPaneController(workShow, positionHide));
                        positionShow.getDocument().addDocumentListener(new SyncPaneController(positionShow, workHide));

                        workShow.getDocument().addDocumentListener(new FormDocumentListener(workShow.getName(), THIS, workShow));
                        positionShow.getDocument().addDocumentListener(new FormDocumentListener(positionShow.getName(), THIS, positionShow));
                    }
                }
            }
        }

        // Set after the lists have grown, so each "&_&" piece has a row to fill.
        workUnit.setText(pojo.getWorkUnit());
        position.setText(pojo.getPosition());

        // The same value is offered to both panels. Whichever panel's selected item allows text
        // gets its entry area enabled and filled.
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
        politics.setSelectItemByCode(pojo.getPolitics());
        isOverseas.setSelectValue(pojo.getIsOverseas());
        String cardType = "";
        // Shows the name whose code matches. If none matches, the label is empty.
        for (Item e : new Item().getItemsByCode("cardType")) {
            if (e.getCode().equals(pojo.getCardType())) cardType = e.getValue();
        }
        this.cardType.setText(cardType);
        idCard.setText(pojo.getIdCard() == null ? "" : pojo.getIdCard());
        idCard.setText(idCard.getTextNoHTML());
        remark.setText(pojo.getRemark());

        // Every widget is editable only when the record has an id.
        for (Component comp : getComponents()) {
            comp.setEnabled(pojo.getId() != null);
        }
    }

    /**
     * 设置主单只能查看部分内容
     *
     * @param pojo
     */
    public void setMainInfo(IEmployPojo pojo) {
        // Shows only the name, card type and ID card, and leaves the rows, unit type and remark
        // untouched.
        this.pojo = pojo;
        if (pojo.getSpouseId() == null) {
            a3601.setText("无");
        } else {
            a3601.setText(pojo.getA3601() == null ? "" : pojo.getA3601());
        }
        String cardType = "";
        for (Item e : new Item().getItemsByCode("cardType")) {
            if (e.getCode().equals(pojo.getCardType())) cardType = e.getValue();
        }
        this.cardType.setText(cardType);
        idCard.setText(pojo.getIdCard() == null ? "" : pojo.getIdCard());
        for (Component comp : getComponents()) {
            // Only these widget kinds are toggled, and for checkbox panels it is their children.
            // Other widgets keep their enabled state.
            if (comp instanceof XFInputPane || comp instanceof XFComboboxFind || comp instanceof JTextArea) {
                comp.setEnabled(pojo.getId() != null);
            } else if (comp instanceof XFCheckboxPanel) {
                for (Component pp : ((XFCheckboxPanel) comp).getComponents()) {
                    pp.setEnabled(pojo.getId() != null);
                }
            }
        }
    }

    /**
     * get 详细
     *
     * @return
     */
    public IEmployPojo getDetail() {
        // Creates an empty record when none was loaded.
        if (pojo == null) {
            pojo = new IEmployPojo();
        }
        // With no spouse id, only the label is cleared and the record's A3601 is left as it was.
        if (pojo.getSpouseId() == null) {
            a3601.setText(null);
        } else {
            pojo.setA3601(a3601.getTextNoHTML());
        }
        pojo.setWorkUnit(workUnit.getText());
        pojo.setPosition(position.getText());
        // The first panel wins when it has a selection. If neither has one, the record keeps its
        // earlier unit type and entry.
        if (StringUtils.isNotBlank(empUnitType1.getSelectValue())) {
            pojo.setEmpUnitType(empUnitType1.getSelectValue());
            pojo.setEmpUnitTypeEntry(empUnitType1.getInputText());
        } else if (StringUtils.isNotBlank(empUnitType2.getSelectValue())) {
            pojo.setEmpUnitType(empUnitType2.getSelectValue());
            pojo.setEmpUnitTypeEntry(empUnitType2.getInputText());
        }
        // Card type is shown only as a label and is not written back.
        pojo.setPolitics(politics.getSelectItemByCode());
        pojo.setIsOverseas(isOverseas.getSelectValue());
        pojo.setIdCard(idCard.getTextNoHTML());
        pojo.setRemark(remark.getText());
        return pojo;
    }


    /**
     * Gives a cell 1-pixel sides, or 2 pixels on the outer edges of a col × row grid. For example,
     * danwei at column 1, row 0 in a 4-column grid gets (2, 1, 1, 1).
     */
    public Border createBorder(int xStart, int width, int yStart, int height, int col, int row) {
        int top = 1;
        int left = 1;
        int bottom = 1;
        int right = 1;

        if (xStart == 0) {
            left = 2;
        }
        if (yStart == 0) {
            top = 2;
        }
        if ((xStart + width) == col) {
            right = 2;
        }
        // The last row holds only blank, so the thick bottom goes on cells that end one row
        // earlier. For example, remark sits at row 6 with height 1, and 6 + 1 = 8 - 1.
        if ((yStart + height) == (row - 1)) {
            bottom = 2;
        }

        // All four sides being 1 means an inner cell. Returning null leaves that cell's own border
        // in place.
        if (top + left + bottom + right == 4) {
            return null;
        }
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
    }


    /**
     * Draws the thick outer frame on edge cells, using the grid size current at call time.
     */
    public void refreshBorder() {
        GridBagLayout layout = (GridBagLayout) getLayout();
        // After refreshLayout, these counts are 4 columns and 8 rows.
        int xAll = layout.columnWidths.length;
        int yAll = layout.rowHeights.length;
        for (Component component : getComponents()) {
            GridBagConstraints cc = layout.getConstraints(component);
            Border b = createBorder(cc.gridx, cc.gridwidth, cc.gridy, cc.gridheight, xAll, yAll);
            // The first matching type sets the border. A component of none of these types gets no
            // border.
            if (b != null) {
                if (component instanceof JPanel) {
                    ((JPanel) component).setBorder(b);
                } else if (component instanceof JLabel) {
                    ((JLabel) component).setBorder(b);
                } else if (component instanceof JTextField) {
                    ((JTextField) component).setBorder(b);
                } else if (component instanceof JTextArea) {
                    ((JTextArea) component).setBorder(b);
                } else if (component instanceof JComboBox) {
                    ((JComboBox) component).setBorder(b);
                } else if (component instanceof XFJTextPane) {
                    ((XFJTextPane) component).setBorder(b);
                } else if (component instanceof XFInputPane) {
                    ((XFInputPane) component).setBorder(b);
                }
            }

        }
    }


    /**
     * 设置是否提示
     *
     * @param tipsFlag
     */
    public void setTipsFlag(boolean tipsFlag) {
        // Turns the unit-type consistency tips in addInvalid on or off.
        this.tipsFlag = tipsFlag;
    }


    /**
     * 辅助同步两个文本框控制类
     */
    static class SyncPaneController implements DocumentListener {
        /**
         * Nested listener that copies one pane's text into another pane.
         */
        private XFJTextPane mainComp;
        private XFJTextPane slaveComp;

        /**
         * Both arguments must be XFJTextPane, or the casts throw.
         */
        public SyncPaneController(JComponent mainComponent, JComponent slaveComponent) {
            this.mainComp = (XFJTextPane) mainComponent;
            this.slaveComp = (XFJTextPane) slaveComponent;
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
            // Every insert, remove or attribute change copies the whole text, with null read as
            // empty.
            String mainText = mainComp.getText() == null ? "" : mainComp.getText();
            slaveComp.setText(mainText);
        }
    }
}
