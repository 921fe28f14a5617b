/*
 * Lays out a grid of labelled inputs for the basic information of a supply report, fills them from
 * an IBasicinfoPojo, and keeps the shared InputSupplyReportPojo singleton in step through save
 * listeners as the user edits. The constructors run their steps in a fixed order. initComponents
 * builds the widgets, with createUIComponents first and GridBag placement after it. setValue loads
 * data before initValidate attaches the save listeners, updateName assigns the names that
 * listeners, refreshBorder and setEnabled rely on, and refreshBorder runs last to draw grid lines
 * from each cell's position. Item listeners built in createUIComponents link the widgets: the unit
 * type swaps job level options and forces or frees the rank, the "无" choices of job level and rank
 * are coupled, and the second political list is rebuilt from the first. Unit lists, internal
 * ranks, system version and font type come from application singletons, and the panel registers
 * itself in BasicInfoContext.
 */
package com.talnonor.zzbeditor.components.supply.basicinfo;

import com.talnonor.zzbeditor.components.common.citytree.CityAreaTree;
import com.talnonor.zzbeditor.components.common.idcard.IDCardPanel;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelectPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindToSpouse;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPaneRemark;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.login.IUnitListDto;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.entity.login.InternalRankDto;
import com.talnonor.zzbeditor.entity.login.InternalRankPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.listener.supply.basicinfo.BasicinfoComboBoxSaveListener;
import com.talnonor.zzbeditor.listener.supply.basicinfo.BasicinfoItemListener;
import com.talnonor.zzbeditor.listener.supply.basicinfo.BasicinfoTextSavwListener;
import com.talnonor.zzbeditor.utils.BasicInfoContext;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.apache.commons.lang3.StringUtils;

/**
 * Every label and input is a direct child placed on one GridBagLayout. refreshBorder,
 * setComponentLayout and setEnabled walk getComponents() and choose what to do from each child's
 * type, grid cell and name. A new widget must therefore be added directly to this panel and named
 * in updateName to be treated like the others.
 */
public class XFSbasicinfo extends JPanel {
    /**
     * Kept as fields so that unitTypeListener can hand rankListener and a0501BListener to
     * resetComponent when it restores the full job level and rank panels. internalRankListener
     * stays null when there are no internal ranks.
     */
    private ItemListener rankListener;
    private ItemListener a0501BListener;
    private ItemListener unitTypeListener;
    private ItemListener internalRankListener;
    /**
     * Maps each unit id to its DTO. createUIComponents fills it while building the unit list, and
     * refreshUnit replaces it wholesale.
     */
    private Map<String, IUnitListDto> unitMap = new HashMap<>();
    /**
     * The searchable combo inside workUnitPanel, taken from it in createUIComponents. Its item
     * listener saves the chosen unit, and its focus listener restores the last valid unit.
     */
    private XFComboboxFind workUnit;
    /**
     * The unit that was selected when the work unit text field last gained focus with a valid Item
     * selected; focusLost restores it when text or selection no longer match. It stays null until
     * the first such focus gain, and while it is null nothing is restored.
     */
    private Item unitItem;
    private boolean nozhiji2;//无内部职级时隐藏职级2
    private boolean showBiaoqian = false;//标签默认初始不显示
    private boolean showAddressDetail = true;//详细地址默认显示

    /**
     * Names double as the data paths handed to the save listeners in initValidate and as the keys
     * that refreshBorder and setEnabled match, so this must run before both. Paired widgets share
     * one path: both a0192 panes, and addressMain with addressDetail.
     */
    public void updateName() {
        a0101.setName("supplyReport.basicinfo.a0101");
        a0104.setName("supplyReport.basicinfo.a0104");
        a0117.setName("supplyReport.basicinfo.a0117");
        a0141.setName("supplyReport.basicinfo.a0141");
        a3921.setName("supplyReport.basicinfo.a3921");
        onJob.setName("supplyReport.basicinfo.onJob");
        workUnit.setName("supplyReport.basicinfo.workUnitId");
        a0192.setName("supplyReport.basicinfo.a0192");
        a0192_2.setName("supplyReport.basicinfo.a0192");
        classLabel.setName("supplyReport.basicinfo.classLabel");
        unitType.setName("supplyReport.basicinfo.unitType");
        a0501B.setName("supplyReport.basicinfo.a0501B");
        rank.setName("supplyReport.basicinfo.rank");
        internalRank.setName("supplyReport.basicinfo.internalRank");
        a0184.setName("supplyReport.basicinfo.a0184");
        addressMain.setName("supplyReport.basicinfo.a0111A");
        addressDetail.setName("supplyReport.basicinfo.a0111A");

        // The three blank labels frame the position column above, between and below the two
        // position panes, and refreshBorder finds them by these names.
        blankTop.setName("supplyReport.top");
        blankBottom.setName("supplyReport.bottom");
        blankMiddle.setName("supplyReport.middle");
        workUnitPanel.setName("supplyReport.workUnitPanel");

        // These are the starting side borders of the frame; refreshBorder later replaces them with
        // a right edge whose width depends on showBiaoqian.
        blankTop.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 1, UIManager.getColor("XFTitle.Color")));
        blankMiddle.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 1, UIManager.getColor("XFTitle.Color")));
        blankBottom.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, UIManager.getColor("XFTitle.Color")));
    }

    /**
     * Builds an empty panel. No values are loaded and setComponentLayout is not applied, so
     * refreshBorder measures the 11-column, 20-row grid set in initComponents.
     */
    public XFSbasicinfo() {
        initComponents();
        // updateName precedes refreshBorder because refreshBorder reads getName() of
        // XFInputPaneRemark children. It also precedes initValidate, which passes the names to the
        // listeners it creates.
        updateName();
        refreshBorder();
        //调整宽度大小
        a0141.refresh();
        a3921.refresh();
        initValidate();
    }

    /**
     * Builds the panel for a given entity. It hides optional cells by rewriting grid constraints,
     * loads the entity, then names the widgets, wires listeners, locks two fields, sizes every
     * child and finally draws borders.
     */
    public XFSbasicinfo(IBasicinfoPojo entity) {
        initComponents();
        // The layout is read back so hidden cells can be reclaimed by widening their neighbours.
        // Each changed constraint has to be written back with setConstraints, because
        // GridBagLayout.getConstraints returns a copy.
        GridBagLayout gbc = (GridBagLayout) this.getLayout();
        // showBiaoqian is false as declared, so the label heading and classLabel are hidden and
        // their two columns (8 and 9) are handed to the widgets around them.
        if (!showBiaoqian) {
            biaoqian.setVisible(showBiaoqian);
            classLabel.setVisible(showBiaoqian);
            GridBagConstraints sbiaoqian = gbc.getConstraints(biaoqian);
            GridBagConstraints sclassLabel = gbc.getConstraints(classLabel);
            GridBagConstraints sdanwei = gbc.getConstraints(danwei);
            // danwei and workUnitPanel grow from 5 to 6 columns, now spanning columns 0 to 5.
            sdanwei.gridwidth = sdanwei.gridwidth + 1;
            GridBagConstraints sworkUnitPanel = gbc.getConstraints(workUnitPanel);
            sworkUnitPanel.gridwidth = sworkUnitPanel.gridwidth + 1;
            GridBagConstraints szhiwu = gbc.getConstraints(zhiwu);
            // Example: zhiwu moves from column 5 to 6 and its width becomes 3 + 2 - 1 = 4,
            // spanning columns 6 to 9. The position panes and the blank frame labels below get the
            // same shift, using classLabel's width of 2.
            szhiwu.gridwidth = szhiwu.gridwidth + (sbiaoqian.gridwidth) - 1;
            szhiwu.gridx = szhiwu.gridx + 1;
            GridBagConstraints a0192 = gbc.getConstraints(this.a0192);
            a0192.gridwidth = a0192.gridwidth + sclassLabel.gridwidth - 1;
            a0192.gridx = a0192.gridx + 1;
            GridBagConstraints a0192_2 = gbc.getConstraints(this.a0192_2);
            a0192_2.gridwidth = a0192_2.gridwidth + sclassLabel.gridwidth - 1;
            a0192_2.gridx = a0192_2.gridx + 1;
            GridBagConstraints top = gbc.getConstraints(this.blankTop);
            top.gridwidth = top.gridwidth + sclassLabel.gridwidth - 1;
            top.gridx = top.gridx + 1;
            GridBagConstraints middle = gbc.getConstraints(this.blankMiddle);
            middle.gridwidth = middle.gridwidth + sclassLabel.gridwidth - 1;
            middle.gridx = middle.gridx + 1;
            GridBagConstraints bottom = gbc.getConstraints(this.blankBottom);
            bottom.gridwidth = bottom.gridwidth + sclassLabel.gridwidth - 1;
            bottom.gridx = bottom.gridx + 1;
            gbc.setConstraints(danwei, sdanwei);
            gbc.setConstraints(workUnitPanel, sworkUnitPanel);
            gbc.setConstraints(zhiwu, szhiwu);
            gbc.setConstraints(this.blankTop, top);
            gbc.setConstraints(this.a0192, a0192);
            gbc.setConstraints(this.blankMiddle, middle);
            gbc.setConstraints(this.a0192_2, a0192_2);
            gbc.setConstraints(this.blankBottom, bottom);
        }
        //详细地址
        if (!showAddressDetail) {
            // Runs only when showAddressDetail is false. addressMain's width of 4 plus
            // addressDetail's 5 gives 9 columns, filling row 13 from column 1.
            addressDetail.setVisible(showAddressDetail);
            GridBagConstraints detail = gbc.getConstraints(addressDetail);
            GridBagConstraints main = gbc.getConstraints(addressMain);
            main.gridwidth = main.gridwidth + detail.gridwidth;
            gbc.setConstraints(addressMain, main);
        }
        addressDetail.getxFJTextPane().setPlaceholder("具体地址根据居民户口簿填写到县（市、区、旗）");
        // createUIComponents sets nozhiji2 when there are no internal ranks. In that case this
        // row's label and its empty checkbox panel are hidden.
        if (nozhiji2) {
            internalRank.setVisible(false);
            zhiji2.setVisible(false);
        }
        addressMain.getShowPane().setPlaceholderText("请选择");
        // Values are loaded before initValidate attaches its save listeners, so loading does not
        // pass through them. The listeners added in createUIComponents are already attached at
        // this point.
        setValue(entity);
        //调整宽度大小
        a0141.refresh();
        a3921.refresh();
        // Names are assigned only after setValue, but still before initValidate and refreshBorder,
        // which both depend on them.
        updateName();
        initValidate();
        // This constructor locks the name field and the whole ID card panel; the no-argument
        // constructor leaves them editable.
        a0101.setEnabled(false);
        a0184.setEnabledAll(false);
        UIManager.getFont("XFText.Font").getSize();
        a0192.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
        a0192_2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
        // setComponentLayout gives each direct child a preferred size and also swaps in the
        // layout's column and row arrays. Checkbox panels record their current selection as their
        // mark, which unitTypeListener later reads as the previous unit type.
        for (Component component : this.getComponents()) {
            setComponentLayout(component);
            if (component instanceof XFCheckboxPanel) {
                ((XFCheckboxPanel) component).setMark(((XFCheckboxPanel) component).getSelectValue());
            }
        }
        // Borders are drawn after the sizing loop because createBorder compares each cell against
        // the array lengths that setComponentLayout installed: 10 columns and 14 rows.
        refreshBorder();
    }

    //输入校验
    private void initValidate() {
        //性别
        a0104.setSaveListener(new BasicinfoItemListener(a0104.getName(), 0));
        //民族
        a0117.addItemListener(new BasicinfoComboBoxSaveListener(a0117, true));
        // When a0117's text field loses focus, the stored value is cleared unless the text exactly
        // equals the selected item's value. Typed text therefore never stands beside a different
        // saved code.
        a0117.getJtf().getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {
                processData();
            }

            private void processData() {
                //焦点离开时输入与选中项不一致则清空
                String inputText = a0117.getJtf().getxFJTextPane().getText();
                Object selectedItem = a0117.getSelectedItem();
                // No selection, or a selection that is not an Item, counts as empty. The value
                // stored under a0117's name at index 0 becomes null, and refreshSupplyLeftPanel is
                // called for the same name.
                if (selectedItem == null || !(selectedItem instanceof Item)) {
                    PojoUtils.setValueAt(null, a0117.getName(), 0);
                    RequiredMsgUtils.refreshSupplyLeftPanel(a0117.getName(), 0);
                    return;
                }
                Item item = (Item) selectedItem;
                // Example: if the item with value "A" is selected and the text is edited to "AB",
                // both the index and the code selection are cleared and the stored value becomes
                // null.
                if (!item.getValue().equals(inputText)) {
                    a0117.setSelectedIndex(-1);
                    a0117.setSelectItemByCode(null);
                    PojoUtils.setValueAt(null, a0117.getName(), 0);
                    RequiredMsgUtils.refreshSupplyLeftPanel(a0117.getName(), 0);
                }
            }

        });
        //政治面目
        a0141.addItemListener(new BasicinfoComboBoxSaveListener(a0141, true));
        a3921.addItemListener(new BasicinfoComboBoxSaveListener(a3921, true));
        //在职
        onJob.setSaveListener(new BasicinfoItemListener(onJob.getName(), 0));
        //工作单位
        workUnit.addItemListener(new BasicinfoComboBoxSaveListener(workUnit, true, unitType));
        // The work unit cannot be left empty or unmatched. Focus gain remembers the current valid
        // unit, and focus loss puts that unit back if the selection or text no longer fits.
        workUnit.getJtf().getxFJTextPane().addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                if (workUnit.getSelectedItem() != null && workUnit.getSelectedItem() instanceof Item) {
                    unitItem = (Item) workUnit.getSelectedItem();
                }
            }

            @Override
            public void focusLost(FocusEvent event) {
                processData();
            }

            private void processData() {
                //焦点离开时还原数据
                String inputText = workUnit.getJtf().getxFJTextPane().getText();
                Object selectedItem = workUnit.getSelectedItem();
                // Nothing is restored if no valid unit was ever seen on a focus gain.
                if (unitItem == null) {
                    return;
                }
                // Empty or non-Item selection: the remembered unit is reselected, its code is
                // written under workUnitId and its name under workUnit, the text is reset, and a
                // red warning is shown.
                if (selectedItem == null || !(selectedItem instanceof Item)) {
                    workUnit.setSelectItemByCode(unitItem.getCode());
                    PojoUtils.setValueAt(unitItem.getCode(), workUnit.getName(), 0);
                    PojoUtils.setValueAt(unitItem.getValue(), "supplyReport.basicinfo.workUnit", 0);
                    workUnit.getJtf().setText(unitItem.getValue());
                    RequiredMsgUtils.refreshSupplyLeftPanel(workUnit.getName(), 0);
                    TipsUtil.warningRedOption("工作单位不能为空。");
                    return;
                }
                Item item = (Item) selectedItem;
                // Example: the text is edited from the selected unit's name "Unit A" to "Unit".
                // The remembered unit is restored the same way, without a warning. The restored
                // unit is the one captured at focus gain, not necessarily the current selection.
                if (!item.getValue().equals(inputText)) {
                    workUnit.setSelectItemByCode(unitItem.getCode());
                    PojoUtils.setValueAt(unitItem.getCode(), workUnit.getName(), 0);
                    PojoUtils.setValueAt(unitItem.getValue(), "supplyReport.basicinfo.workUnit", 0);
                    workUnit.getJtf().setText(unitItem.getValue());
                    RequiredMsgUtils.refreshSupplyLeftPanel(workUnit.getName(), 0);
                }
            }
        });
        //职务
        List<Object> positionCop = new ArrayList<>();
        // Both position panes save under a0192's name and each listener receives both panes.
        // setValue reads that stored value back as two parts separated by "&&".
        positionCop.add(a0192);
        positionCop.add(a0192_2);
        a0192.getxFJTextPane().getDocument().addDocumentListener(new BasicinfoTextSavwListener(a0192.getName(), positionCop, 0));
        a0192_2.getxFJTextPane().getDocument().addDocumentListener(new BasicinfoTextSavwListener(a0192.getName(), positionCop, 0));
        //标签
        classLabel.setSaveListener(new BasicinfoItemListener(classLabel.getName(), 0));
        // The unit type save listener is also given a0501B and rank as related panels.
        List<XFCheckboxPanel> relation = new ArrayList<>();
        relation.add(a0501B);
        relation.add(rank);
        unitType.setSaveListener(new BasicinfoItemListener(unitType.getName(), relation, 0));
        a0501B.setSaveListener(new BasicinfoItemListener(a0501B.getName(), 0));
        rank.setSaveListener(new BasicinfoItemListener(rank.getName(), 0));
        // The address pair works like the position pair. The area tree text and the detail pane
        // both save under the shared address name, each with both components, and setValue splits
        // the stored value on "&&".
        List<Object> addressCop = new ArrayList<>();
        addressCop.add(addressMain.getxFtextArea());
        addressCop.add(addressDetail.getxFJTextPane());
        addressMain.getxFtextArea().getDocument().addDocumentListener
                (new BasicinfoTextSavwListener(addressMain.getName(), addressCop, 0));
        addressDetail.getxFJTextPane().getDocument().addDocumentListener
                (new BasicinfoTextSavwListener(addressDetail.getName(), addressCop, 0));
    }

    /**
     * Reloads the units from the IUnitPojo singleton into a fresh unitMap and item list. It then
     * resets the work unit combo, passing the unit id and name currently stored in
     * InputSupplyReportPojo as the item to select.
     */
    public void refreshUnit() {
        List<Item> units = new ArrayList<>();
        unitMap = new HashMap<>();
        for (IUnitListDto unit : IUnitPojo.getInstance().getUnitList()) {
            units.add(new Item(unit.getId(), unit.getName()));
            unitMap.put(unit.getId(), unit);
        }
        Item selectItem = new Item(InputSupplyReportPojo.getInstance().getBasicinfo().getWorkUnitId(),
                InputSupplyReportPojo.getInstance().getBasicinfo().getWorkUnit());
        workUnitPanel.getWorkUnit().resetItem(units, selectItem);
    }

    /**
     * Creates the widgets that need data or custom setup and wires the links between them. It must
     * run before the placement code in initComponents, which adds these fields to the layout.
     */
    private void createUIComponents() {
        Border lineBorder = BorderFactory.createLineBorder(UIManager.getColor("XFTitle.Color"), 1);
        this.setBackground(Color.white);
        List<Item> units = new ArrayList<>();
        for (IUnitListDto unit : IUnitPojo.getInstance().getUnitList()) {
            units.add(new Item(unit.getId(), unit.getName()));
            unitMap.put(unit.getId(), unit);
        }
        workUnitPanel = new WorkUnitPanel(units, (UIManager.getFont("XFText.Font")));
        workUnitPanel.setBorder(lineBorder);
        workUnitPanel.setBackground(Color.white);
        workUnit = workUnitPanel.getWorkUnit();
        // Stores this panel in a static context field, so a later constructed panel replaces it
        // there.
        BasicInfoContext.xfSbasicinfo = this;
        a0192 = new XFInputPaneRemark();
        a0192.getxFJTextPane().setPlaceholder("请输入");
        a0192.getxFJTextPane().setMaxLength(85);
        a0192.getxFJTextPane().setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
        a0192_2 = new XFInputPaneRemark();
        a0192_2.getxFJTextPane().setPlaceholder("其他工作单位及职务");
        a0192_2.getxFJTextPane().setMaxLength(85);
        a0192_2.getxFJTextPane().setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
        // The big and small font types build the sex panel with the same arguments; any other font
        // type passes an extra 10.
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            a0104 = new XFCheckboxPanel(new Item().getItemsByCode("sex"), 1, null, null);
        } else if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.small)) {
            a0104 = new XFCheckboxPanel(new Item().getItemsByCode("sex"), 1, null, null);
        } else {
            a0104 = new XFCheckboxPanel(new Item().getItemsByCode("sex"), 1, null, null,10);
        }
        a0117 = new XFComboboxFind(new Item().getItemsByCode("ethnic"), true);
        List<Item> politicList = new Item().getItemsByCode("politic");
        // Code "14" is dropped from the political list before both political combos are built from
        // it.
        politicList.removeIf(e -> "14".equals(e.getCode()));
        a0141 = new XFComboboxFindToSpouse(politicList, false, 0);
        // The second combo starts as the first list without the item whose value is "中共党员". A
        // blank Item(null, "") is inserted at index 0 so this combo can stay empty.
        List<Item> politic2 = politicList.stream()
                .filter(e -> !e.getValue().equals("中共党员"))
                .collect(Collectors.toList());
        politic2.add(0, new Item(null, ""));
        a3921 = new XFComboboxFindToSpouse(politic2, false, 0);
        a0141.setSize(a3921.getSize());
        // The second combo stays disabled until the first one has a selection; a0141's listener
        // then enables it.
        if (a0141.getSelectedItem() == null) {
            a3921.setEnabled(false);
        }
        // When a0141 gets a selection, a3921 is rebuilt as a blank first entry plus a0141's items
        // minus the selected one, so the same value cannot be chosen in both. The previous a3921
        // choice is put back if it is still offered.
        a0141.addItemListener(e -> {
            Object select = a3921.getSelectedItem();
            if (e.getStateChange() == ItemEvent.SELECTED) {
                a3921.setEnabled(true);
                a3921.setSelectedIndex(-1);
                a3921.removeAllItems();
                // Example: a0141 holds [P0, P1, P2, P3] with P2 selected, which gives a3921
                // [blank, P1, P3]. With P0 selected, index 1 is skipped as well, giving [blank,
                // P2, P3]. a0141's item at index 0 is never copied.
                for (int i = 0; i < a0141.getItemCount(); i++) {
                    if (i == 0) {
                        a3921.addItem(new Item(null, ""));
                        continue;
                    }
                    if (i == a0141.getSelectedIndex() || (0 == a0141.getSelectedIndex() && i == 1)) continue;
                    a3921.addItem(a0141.getItemAt(i));
                }
            }
            // This also runs on deselection, where the list is not rebuilt. Whether the old choice
            // survives depends on getAllItem containing it.
            if (select instanceof Item) {
                if (a3921.getAllItem().contains(select)) {
                    a3921.setSelectedItem((Item) select);
                }
            }
            a3921.refresh();
        });
        // Two onJob option texts are rewritten before the panel is built: one gets full-width
        // spaces, the other a <br/> tag. Both font branches set the same text.
        List<Item> onJobList = new Item().getItemsByCode("onJob");
        for (Item item : onJobList) {
            if (item.getValue().equals("现职")) {
                if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big))
                    item.setValue("现　　　　职");
                else
                    item.setValue("现　　　　职");
            } else if (item.getValue().equals("退出现职尚未办理退休手续")) {
                if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big))
                    item.setValue("退出现职尚未<br/>办理退休手续");
                else
                    item.setValue("退出现职尚未<br/>办理退休手续");
            }
        }
        onJob = new XFCheckboxPanel(onJobList, 1, null, null);
        // Only "Biaoqian" items whose code is one character long become label checkboxes.
        classLabel = new XFCheckboxPanel(new Item().getItemsByCode("Biaoqian").stream().
                filter(e -> e.getCode().length() == 1).collect(Collectors.toList()), 1, null, null);
        List<Item> unitTypeList = new Item().getItemsByCode("unitType");
        for (Item i : unitTypeList) {
            // The unit type item with code "7" has its mergeX doubled before the panel is built.
            if ("7".equals(i.getCode()))
                i.setMergeX(i.getMergeX() * 2);
        }
        unitType = new XFCheckboxPanel(unitTypeList, 3, null, null, 1);
        //jobLevel
        List<Item> jobLevelList = new Item().getItemsByCode("jobLevel").stream().
                filter(e -> e.getCode().compareTo("6250") <= 0).collect(Collectors.toList());
        // jobLevelList keeps codes that compare not greater than "6250" by string order: "6250"
        // and "1234" stay, while "6251" and "63" go. jobLevelList2 keeps codes starting with "64"
        // when the system version is non-blank and a substring of "02,03" (such as "02" or "03"),
        // and codes starting with "65" otherwise.
        String systemVersion = SystemDataPojo.getInstance().getVersion();
        String versionCode = (StringUtils.isNotBlank(systemVersion) && "02,03".contains(systemVersion)) ? "64" : "65";
        List<Item> jobLevelList2 = new Item().getItemsByCode("jobLevel").stream().
                filter(e -> e.getCode().startsWith(versionCode)).collect(Collectors.toList());
        // The last item of rankList and the last item of jobLevelList are the ones the listeners
        // below disable or force, so the order returned by getItemsByCode matters.
        List<Item> rankList = new Item().getItemsByCode("ZB09A");
        a0501B = new XFCheckboxPanel(jobLevelList, 2, null, null);
        rank = new XFCheckboxPanel(rankList, 2, null, null);
        // Internal ranks come from the InternalRankPojo singleton. With none, an empty panel is
        // placed and nozhiji2 is set, so the entity constructor hides that row.
        List<Item> internalRankList = new ArrayList<>();
        for (InternalRankDto ir : InternalRankPojo.getInstance().getList()) {
            internalRankList.add(new Item(ir.getId(), ir.getName()));
        }
        if (internalRankList.size() == 0) {
            this.internalRank = new XFCheckboxPanel();
            this.nozhiji2 = true;
        } else {
            this.nozhiji2 = false;
            internalRank = new XFCheckboxPanel(internalRankList, 4, null, null);
            // Writes the selected internal rank's value and code straight into the report
            // singleton on selection, and sets both to null on deselection.
            this.internalRankListener = new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        Item item = internalRank.getSelectItem();
                        InputSupplyReportPojo.getInstance().getBasicinfo().setInternalRank(item.getValue());
                        InputSupplyReportPojo.getInstance().getBasicinfo().setInternalRankId(item.getCode());
                    } else if (e.getStateChange() == ItemEvent.DESELECTED) {
                        InputSupplyReportPojo.getInstance().getBasicinfo().setInternalRank(null);
                        InputSupplyReportPojo.getInstance().getBasicinfo().setInternalRankId(null);
                    }
                }
            };
            // Listeners are attached only to the direct JCheckBox children of a panel; unit type,
            // job level and rank use the same pattern below.
            for (Component com : internalRank.getComponents()) {
                if (com instanceof JCheckBox) {
                    ((JCheckBox) com).addItemListener(this.internalRankListener);
                }
            }
        }
        //职级
        this.rankListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    actionPerformed(e);
                } else if (e.getStateChange() == ItemEvent.DESELECTED) {
                    actionPerformed(e);
                }
            }

            // Couples rank with job level. When a rank checkbox whose CJK text is "无" changes and
            // its action command differs from rank.getOldValue(), a job level selection of "无" is
            // cleared and the last jobLevelList item is disabled in a0501B. Any other rank change
            // re-enables that item.
            public void actionPerformed(ItemEvent e) {
                JCheckBox cb = (JCheckBox) e.getSource();
                // equalCH ignores all non-CJK characters, so text with markup or spacing around
                // "无" still matches.
                if (equalCH(cb.getText(), "无") && !cb.getActionCommand().equals(rank.getOldValue())) {
                    if ("无".equals(a0501B.getSelectItem().toString())) {
                        a0501B.setSelectValue(null);
                    }
                    a0501B.setItemDisable(jobLevelList.get(jobLevelList.size() - 1));
                } else {
                    a0501B.setItemEnable(jobLevelList.get(jobLevelList.size() - 1));
                }
            }
        };
        //职务层次
        this.a0501BListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    actionPerformed(e);
                } else if (e.getStateChange() == ItemEvent.DESELECTED) {
                    actionPerformed(e);
                }
            }

            // Mirror of rankListener with the panels swapped. A job level "无" change clears a rank
            // "无" selection and disables the last rankList item in rank; other changes re-enable
            // it.
            public void actionPerformed(ItemEvent e) {
                JCheckBox cb = (JCheckBox) e.getSource();
                if (equalCH(cb.getText(), "无") && !cb.getActionCommand().equals(a0501B.getOldValue())) {
                    if ("无".equals(rank.getSelectItem().toString())) {
                        rank.setSelectValue(null);
                    }
                    rank.setItemDisable(rankList.get(rankList.size() - 1));
                } else {
                    rank.setItemEnable(rankList.get(rankList.size() - 1));
                }
            }
        };
        //人员类别联动职务层次和职级
        this.unitTypeListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    actionPerformed(e);
                } else if (e.getStateChange() == ItemEvent.DESELECTED) {
                    actionPerformed(e);
                }
            }

            // Handles both selection and deselection of a unit type checkbox. A deselected box
            // yields an empty code, which falls into the same branch as codes 1, 2 and 5.
            public void actionPerformed(ItemEvent e) {
                JCheckBox source = (JCheckBox) (e.getSource());
                String unitCode = source.isSelected() ? source.getActionCommand() : "";
                String jobCode = a0501B.getSelectValue();
                String rankCode = rank.getSelectValue();
                // binarySearch works on these literals because each split array is already in
                // ascending order. Non-blank codes outside 1, 2 and 5 lock the panels as below.
                // Any other code, such as "9", leaves both panels unchanged apart from the mark
                // update.
                if (Arrays.binarySearch("1,2,5".split(","), unitCode) < 0 && !StringUtils.isBlank(unitCode)) {
                    if (Arrays.binarySearch("3,4,6".split(","), unitCode) >= 0) {
                        a0501B.updateComponent(jobLevelList);
                        // For codes 3, 4 and 6, the previous job level is kept unless it was
                        // absent or was the last item, and the last item is then disabled. Rank is
                        // forced to the last rankList code and setItemDisable(null) is applied.
                        if (jobCode != null && !jobCode.equals(jobLevelList.get(jobLevelList.size() - 1).getCode())) {
                            a0501B.setSelectValue(jobCode);
                        } else {
                            a0501B.setSelectValue(null);
                        }
                        a0501B.setItemDisable(jobLevelList.get(jobLevelList.size() - 1));
                        rank.setSelectValue(rankList.get(rankList.size() - 1).getCode());
                        rank.setItemDisable(null);
                    } else if (Arrays.binarySearch("7,8".split(","), unitCode) >= 0) {
                        // Codes 7 and 8 swap in the version-specific jobLevelList2. The previous
                        // job level is kept only if its code appears in that list, and rank is
                        // forced to its last item as well.
                        a0501B.updateComponent(jobLevelList2);
                        for (Item item : jobLevelList2) {
                            if (item.getCode().equals(jobCode)) {
                                a0501B.setSelectValue(jobCode);
                            }
                        }
                        rank.setSelectValue(rankList.get(rankList.size() - 1).getCode());
                        rank.setItemDisable(null);
                    }
                } else {
                    // Blank, 1, 2 or 5 restores the full job level list and both panels'
                    // listeners, reselects the previous job level and re-enables rank. The rank is
                    // kept only if the previous mark was 1, 2 or 5. Example: switching from 2 to 1
                    // keeps rank R, while switching from 3 to 1 clears it.
                    a0501B.updateComponent(jobLevelList);
                    a0501B.resetComponent(a0501BListener);
                    a0501B.setSelectValue(jobCode);
                    rank.resetComponent(rankListener);
                    rank.setItemEnable(null);
                    // getMark still holds the previous unit type here, because the mark is updated
                    // only after both branches.
                    if (unitType.getMark() != null && Arrays.binarySearch("1,2,5".split(","), unitType.getMark()) >= 0) {
                        rank.setSelectValue(rankCode);
                    } else {
                        rank.setSelectValue(null);
                    }
                    System.out.println(rank);
                }
                //update mark
                unitType.setMark(unitCode);
                // By this point the mark holds this change's code. Fresh save listeners for the
                // job level and rank paths are installed on a0501B and rank after every unit type
                // change.
                a0501B.setSaveListener(new BasicinfoItemListener("supplyReport.basicinfo.a0501B", 0));
                rank.setSaveListener(new BasicinfoItemListener("supplyReport.basicinfo.rank", 0));
            }

        };
        // unitTypeListener goes on every unit type checkbox, and the job level and rank listeners
        // go on their own panels' checkboxes.
        for (java.awt.Component com : this.unitType.getComponents()) {
            if (com instanceof JCheckBox) {
                ((JCheckBox) com).addItemListener(this.unitTypeListener);
            }
        }
        for (java.awt.Component com : this.a0501B.getComponents()) {
            if (com instanceof JCheckBox) {
                ((JCheckBox) com).addItemListener(this.a0501BListener);
            }
        }
        for (java.awt.Component com : this.rank.getComponents()) {
            if (com instanceof JCheckBox) {
                ((JCheckBox) com).addItemListener(this.rankListener);
            }
        }
        // The address detail pane is created here so initComponents can place it. The entity
        // constructor later replaces this placeholder.
        addressDetail = new XFInputPaneRemark(false);
        addressDetail.getxFJTextPane().setMaxLength(100);//长度限制
        addressDetail.getxFJTextPane().setPlaceholder("具体地址");
    }

    /**
     * createUIComponents runs first because the add calls below place fields it creates, such as
     * workUnitPanel, a0192, the checkbox panels and addressDetail. Label texts come from the
     * bundles.input.basicinfo resource bundle.
     */
    private void initComponents() {
        this.createUIComponents();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.basicinfo");
        this.xingming = new XFlabel();
        this.a0101 = new XFInputPane();
        this.xingbie = new XFlabel();
        this.minzu = new XFlabel();
        this.mianmao = new XFlabel();
        this.zaizhi = new XFlabel();
        this.danwei = new XFlabel();
        this.zhiwu = new XFlabel();
        this.biaoqian = new XFlabel();
        //---- blankTop ----
        this.blankTop = new JLabel();
        //---- blankMiddle ----
        this.blankMiddle = new JLabel();
        //---- blankBottom ----
        this.blankBottom = new JLabel();
        this.renyuanleibie = new XFlabel();
        this.zhiwucengci = new XFlabel();
        this.zhiji = new XFlabel();
        this.zhiji2 = new XFlabel();
        this.shenfenzheng = new XFlabel();
        this.a0184 = new IDCardPanel();
        this.address = new XFlabel();
        this.addressMain = new TreeAreaSelectPanel(new CityAreaTree());
        //======== this ========
        this.setLayout(new GridBagLayout());
        ((GridBagLayout) this.getLayout()).columnWidths = new int[]{36, 150, 58, 102, 122, 54, 0, 0, 0, 47, 0};
        ((GridBagLayout) this.getLayout()).rowHeights = new int[]{22, 22, 0, 0, 21, 0, 35, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 27, 0};
        ((GridBagLayout) this.getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) this.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- xingming ----
        this.xingming.setText(bundle.getString("basicinfo.xingming.text_2"));
        // Grid rows: 0 and 1 hold the top line of label/value pairs; 2 holds headings; 3 to 7 hold
        // workUnitPanel, the framed position column (blankTop, a0192, blankMiddle, a0192_2,
        // blankBottom) and classLabel. Rows 8 to 11 hold the unit type, job level, rank and
        // internal rank panels across columns 1 to 9, row 12 the ID panel, and row 13 the address
        // pair.
        this.add(this.xingming, new GridBagConstraints(0, 0, 1, 2, 5.76, 10.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        this.add(this.a0101, new GridBagConstraints(1, 0, 1, 2, 7.57, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- xingbie ----
        this.xingbie.setText(bundle.getString("basicinfo.xingbie.text_2"));
        this.add(this.xingbie, new GridBagConstraints(2, 0, 1, 2, 5.07, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        this.add(this.a0104, new GridBagConstraints(3, 0, 1, 2, 4.93, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- minzu ----
        this.minzu.setText(bundle.getString("basicinfo.minzu.text_2"));
        this.add(this.minzu, new GridBagConstraints(4, 0, 1, 2, 5.07, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        this.add(this.a0117, new GridBagConstraints(5, 0, 1, 2, 6.32, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- mianmao ----
        this.mianmao.setText(bundle.getString("basicinfo.mianmao.text_2"));
        this.add(this.mianmao, new GridBagConstraints(6, 0, 1, 2, 5.07, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // a0141 and a3921 share column 7, one row each, beside the two-row labels.
        this.add(this.a0141, new GridBagConstraints(7, 0, 1, 1, 9.31, 5.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- zaizhi ----
        this.zaizhi.setText(bundle.getString("basicinfo.zaizhi.text"));
        this.add(this.a3921, new GridBagConstraints(7, 1, 1, 1, 9.31, 5.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        this.add(this.zaizhi, new GridBagConstraints(8, 0, 1, 2, 5.07, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        this.add(this.onJob, new GridBagConstraints(9, 0, 1, 2, 11.74, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- danwei ----
        this.danwei.setText(bundle.getString("basicinfo.danwei.text"));
        // These column spans are what the entity constructor widens when it hides biaoqian and
        // classLabel in columns 8 and 9.
        this.add(this.danwei, new GridBagConstraints(0, 2, 5, 1, 28.4, 5.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- zhiwu ----
        this.zhiwu.setText(bundle.getString("basicinfo.zhiwu.text"));
        this.add(this.zhiwu, new GridBagConstraints(5, 2, 3, 1, 5.0, 20.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- biaoqian ----
        this.biaoqian.setText(bundle.getString("basicinfo.biaoqian.text"));
        this.add(this.biaoqian, new GridBagConstraints(8, 2, 2, 1, 16.81, 5.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- workUnitPanel ----
        this.add(this.workUnitPanel, new GridBagConstraints(0, 3, 5, 5, 28.4, 20.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- blankTop ----
        this.add(this.blankTop, new GridBagConstraints(5, 3, 3, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        //---- a0192 ----
        this.add(this.a0192, new GridBagConstraints(5, 4, 3, 1, 20.69, 20.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 10, 0, 10), 0, 0));
        //---- a0192_2 ----
        this.add(this.a0192_2, new GridBagConstraints(5, 6, 3, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 10, 0, 10), 0, 0));

        //---- classLabel ----
        this.add(this.classLabel, new GridBagConstraints(8, 3, 2, 5, 16.81, 20.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        //---- blankMiddle ----
        this.add(this.blankMiddle, new GridBagConstraints(5, 5, 3, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- blankBottom ----
        this.add(this.blankBottom, new GridBagConstraints(5, 7, 3, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- renyuanleibie ----
        this.renyuanleibie.setText(bundle.getString("basicinfo.renyuanleibie.text"));
        this.add(this.renyuanleibie, new GridBagConstraints(0, 8, 1, 1, 0.0, 10.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        this.add(this.unitType, new GridBagConstraints(1, 8, 9, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- zhiwucengci ----
        this.zhiwucengci.setText(bundle.getString("basicinfo.zhiwucengci.text"));
        this.add(this.zhiwucengci, new GridBagConstraints(0, 9, 1, 1, 0.0, 19.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        this.add(this.a0501B, new GridBagConstraints(1, 9, 9, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- zhiji ----
        this.zhiji.setText(bundle.getString("basicinfo.zhiji.text"));
        this.add(this.zhiji, new GridBagConstraints(0, 10, 1, 1, 0.0, 20.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        this.add(this.rank, new GridBagConstraints(1, 10, 9, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- zhiji2 ----
        this.zhiji2.setText(bundle.getString("basicinfo.zhiji2.text"));
        this.add(this.zhiji2, new GridBagConstraints(0, 11, 1, 1, 0.0, 20.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // internalRank is always added; when nozhiji2 is set, the entity constructor hides it
        // together with its label.
        this.add(this.internalRank, new GridBagConstraints(1, 11, 9, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- shenfenzheng ----
        this.shenfenzheng.setText(bundle.getString("basicinfo.shenfenzheng.text"));
        this.add(this.shenfenzheng, new GridBagConstraints(0, 12, 1, 1, 0.0, 8.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- a0184 ----
        this.a0184.setAlignmentX(0);
        this.a0184.setAlignmentY(0);
        this.add(this.a0184, new GridBagConstraints(1, 12, 9, 1, 90.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- address ----
        this.address.setText(bundle.getString("basicinfo.address.text_2"));
        this.add(this.address, new GridBagConstraints(0, 13, 1, 1, 0.0, 8.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // addressMain takes columns 1 to 4 and addressDetail columns 5 to 9; hiding the detail
        // pane merges the two.
        this.add(this.addressMain, new GridBagConstraints(1, 13, 4, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        this.add(this.addressDetail, new GridBagConstraints(5, 13, 5, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }


    /**
     * Copies an entity into the widgets, selecting combos and checkbox panels by code. Unit type
     * is set before job level and rank, so the entity's job level and rank are applied last.
     */
    public void setValue(IBasicinfoPojo entity) {
        this.a0101.setText(entity.getA0101());
        this.a0104.setSelectValue(entity.getA0104());
        this.a0117.setSelectItemByCode(entity.getA0117());
        this.a0141.setSelectItemByCode(entity.getA0141());
        this.a3921.setSelectItemByCode(entity.getA3921());
        this.onJob.setSelectValue(entity.getOnJob());
        this.workUnitPanel.getWorkUnit().setSelectItemByCode(entity.getWorkUnitId());
        // The position string holds both panes separated by "&&". "A&&B" fills A and B, while "A"
        // or "A&&" fills A and leaves the second pane empty, since split drops trailing empty
        // strings. A third part is ignored.
        if (entity.getA0192() != null) {
            String[] split = entity.getA0192().split("&&");
            this.a0192.setText(split[0]);
            this.a0192_2.setText(split.length > 1 ? split[1] : "");
        } else {
            a0192.setText(null);
            a0192_2.setText(null);
        }
        this.classLabel.setSelectValue(entity.getClassLabel());
        //多选框
        this.unitType.setSelectValue(entity.getUnitType());
        this.a0501B.setSelectValue(entity.getA0501B());
        this.rank.setSelectValue(entity.getRank());
        // The internal rank is applied only when that panel has items and the entity carries an
        // id.
        if (!this.nozhiji2 && StringUtils.isNotEmpty(entity.getInternalRankId())) {
            this.internalRank.setSelectValue(entity.getInternalRankId());
        }
        this.a0184.setIdCardNumber(entity.getA0184());
        // The address is split on "&&" into area and detail; empty text, or text that is exactly
        // "&&", clears both.
        if (StringUtils.isNotEmpty(entity.getA0111A()) && !"&&".equals(entity.getA0111A())) {
            String[] split = entity.getA0111A().split("&&");
            // Example: "&&X" splits to ["", "X"], so the area is empty and the detail is X.
            if (entity.getA0111A().startsWith("&&")) {
                addressMain.setText("");
                //split[0] is the empty part before the leading separator
                addressDetail.setText(split.length > 1 ? split[1] : "");
            } else if (entity.getA0111A().endsWith("&&")) {
                // Example: "X&&" splits to just ["X"], because split drops trailing empty strings,
                // so the detail is cleared.
                addressMain.setText(split[0]);
                addressDetail.setText("");
            } else {
                // Example: "X&&Y" gives area X and detail Y; "X" alone gives area X and an empty
                // detail.
                addressMain.setText(split[0]);
                if (split.length > 1) {
                    addressDetail.setText(split[1]);
                } else {
                    addressDetail.setText("");
                }
            }
        } else {
            addressMain.setText("");
            addressDetail.setText("");
        }
    }

    /**
     * Gives each side of a cell that touches the grid's outer boundary a 2-pixel edge, and each
     * inner side 1 pixel; col and row are the grid's column and row counts. An interior cell, with
     * all sides at 1, gets null, which refreshBorder treats as "leave unchanged". Example with 10
     * columns and 14 rows: gridx 0, width 1, gridy 0, height 2 gives top 2, left 2, bottom 1,
     * right 1. gridx 1, width 9 ends at 10, so its right edge is 2.
     */
    public Border createBorder(int xStart, int width, int yStart, int height, int col, int row) {
        int top = 1, left = 1, bottom = 1, right = 1;
        if (xStart == 0) left = 2;
        if (yStart == 0) top = 2;
        if (xStart + width == col) right = 2;
        if (yStart + height == row) bottom = 2;

        if (top + left + bottom + right == 4) {
            return null;
        }
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
    }

    /**
     * Draws the outer grid lines by cell position. The three blank labels and the two a0192 panes
     * get fixed side borders, whose right edge is 2 when showBiaoqian is false because the
     * position column then reaches the panel's right side. All other children get createBorder's
     * result.
     */
    public void refreshBorder() {
        GridBagLayout gridBagLayout = (GridBagLayout) this.getLayout();
        // Grid size comes from the current array lengths, so the result depends on whether
        // setComponentLayout has already replaced those arrays.
        int xAll = gridBagLayout.columnWidths.length;
        int yAll = gridBagLayout.rowHeights.length;
        for (Component component : this.getComponents()) {
            if (component.equals(this.a0192)) {
                System.out.println();
            }
            GridBagConstraints cc = gridBagLayout.getConstraints(component);
            if (component instanceof JLabel) {
                if ("supplyReport.top".equals(component.getName())) {
                    ((JLabel) component).setBorder(BorderFactory.createMatteBorder(1, 1, 0, showBiaoqian ? 1 : 2, UIManager.getColor("XFTitle.Color")));
                    continue;
                } else if ("supplyReport.bottom".equals(component.getName())) {
                    ((JLabel) component).setBorder(BorderFactory.createMatteBorder(0, 1, 1, showBiaoqian ? 1 : 2, UIManager.getColor("XFTitle.Color")));
                    continue;
                } else if ("supplyReport.middle".equals(component.getName())) {
                    ((JLabel) component).setBorder(BorderFactory.createMatteBorder(0, 1, 0, showBiaoqian ? 1 : 2, UIManager.getColor("XFTitle.Color")));
                    continue;
                }
            }
            // The match is by name, so it depends on updateName. addressDetail is also an
            // XFInputPaneRemark, but its name does not contain "a0192", so it falls through to
            // createBorder.
            if (component instanceof XFInputPaneRemark && component.getName().contains("a0192")) {
                ((XFInputPaneRemark) component).setBorder(BorderFactory.createMatteBorder(0, 1, 0, showBiaoqian ? 1 : 2, UIManager.getColor("XFTitle.Color")));
            } else {
                Border border = createBorder(cc.gridx, cc.gridwidth, cc.gridy, cc.gridheight, xAll, yAll);
                // A null border, for cells not touching the outer boundary, leaves whatever border
                // the child already has. Only the component types listed below get a border set.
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
                    } else if (component instanceof XFInputPane) {
                        ((XFInputPane) component).setBorder(border);
                    }
                }
            }
        }

    }

    /**
     * Widget fields are all assigned in createUIComponents or initComponents before any other
     * method touches them; updateName then gives them their data path names.
     */
    private XFlabel xingming;
    private XFInputPane a0101;
    private XFlabel xingbie;
    private XFCheckboxPanel a0104;
    private XFlabel minzu;
    private XFComboboxFind a0117;
    private XFlabel mianmao;
    private XFComboboxFindToSpouse a0141;
    private XFComboboxFindToSpouse a3921;
    private XFlabel zaizhi;
    private XFCheckboxPanel onJob;
    private XFlabel danwei;
    private XFlabel zhiwu;
    private XFlabel biaoqian;
    private WorkUnitPanel workUnitPanel;
    private JLabel blankTop;
    private XFInputPaneRemark a0192;
    private XFInputPaneRemark a0192_2;
    private XFCheckboxPanel classLabel;
    private JLabel blankMiddle;
    private JLabel blankBottom;
    private XFlabel renyuanleibie;
    private XFCheckboxPanel unitType;
    private XFlabel zhiwucengci;
    private XFCheckboxPanel a0501B;
    private XFlabel zhiji;
    private XFCheckboxPanel rank;
    private XFlabel zhiji2;
    private XFCheckboxPanel internalRank;
    private XFlabel shenfenzheng;
    private IDCardPanel a0184;
    private XFlabel address;
    private TreeAreaSelectPanel addressMain;
    private XFInputPaneRemark addressDetail;

    /**
     * Compares two strings after removing every character outside the CJK Unified Ideographs range
     * U+4E00 to U+9FA5; null on either side gives false. Example: "<b>无</b>" and "无" both reduce
     * to "无" and match. Two strings with no CJK characters, such as "a" and "b", both reduce to ""
     * and also match.
     */
    private boolean equalCH(String content, String ch) {
        if (content == null || ch == null) {
            return false;
        }
        String regex = "[^\\u4e00-\\u9fa5]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcherA = pattern.matcher(content);
        Matcher matcherB = pattern.matcher(ch);
        content = matcherA.replaceAll(""); //将非汉字的字符换成空字符串
        ch = matcherB.replaceAll("");
        if (content.equals(ch)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Sets a child's preferred size from the cells it spans. Width is the sum of column widths
     * from gridx to gridx + gridwidth - 1, and height is the sum of its row heights, with a
     * fallback table for non-input children whose rows sum to 0. Every call also overwrites the
     * layout's column and row arrays, so after the entity constructor's loop the grid is 10
     * columns by 14 rows.
     */
    public void setComponentLayout(java.awt.Component cop) {
        GridBagLayout gbc = (GridBagLayout) this.getLayout();
        // ze is the line height of XFText.Font and serves as the unit for most row heights.
        java.awt.FontMetrics fontMetrics = getFontMetrics(UIManager.getFont("XFText.Font"));
        int ze = fontMetrics.getHeight();
        // Big fonts use the first column table. Every other font type ends with the second
        // assignment in the else branch, which replaces the first.
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            gbc.columnWidths = new int[]{90, 140, 80, 80, 80, 155, 80, 160, 80, 200};
        } else {//MEDIUM
            gbc.columnWidths = new int[]{85, 110, 60, 60, 60, 125, 60, 140, 60, 180};
            gbc.columnWidths = new int[]{75, 95, 60, 60, 60, 105, 60, 125, 90, 210};
        }
        gbc.rowHeights = new int[]{ze * 2, ze * 2, ze * 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, ze * 3, 0};
        // The second rowHeights assignment is the one kept. Rows 3 and 9 are fixed at 100 and 270,
        // rows 0 to 2 are two lines high, row 12 three lines, and the other rows 0, so the
        // fallback table applies to them.
        gbc.rowHeights = new int[]{ze * 2, ze * 2, ze * 2, 100, 0, 0, 0, 0, 0, 270, 0, 0, ze * 3, 0};
        //行高为0时使用的备用高度
        int[] heights;
        // The fallback heights are counted in lines of ze. Row 11, the internal ranks, grows with
        // the number of ranks and is 0 when there are none.
        if (InternalRankPojo.getInstance().getList() != null && InternalRankPojo.getInstance().getList().size() != 0) {
            // Example: 10 internal ranks give ceil(10 / 4) = 3 rows of checkboxes and ceil(3 / 5)
            // = 1 extra step, so 3 + 2 * 1 = 5 lines, a height of ze * 5.
            int heightK = (int) Math.ceil(InternalRankPojo.getInstance().getList().size() / 4.0);
            int heightK2 = (int) Math.ceil((heightK / 5.0));
            heightK = heightK + 2 * heightK2;
            heights = new int[]{ze * 2, ze * 2, ze * 2, ze * 1, ze * 2, ze * 1, ze * 2, ze * 2, ze * 6, ze * 8, ze * 6, ze * heightK, ze * 3, ze * 3};
        } else {
            heights = new int[]{ze * 2, ze * 2, ze * 2, ze * 1, ze * 2, ze * 1, ze * 2, ze * 2, ze * 6, ze * 8, ze * 6, 0, ze * 3, ze * 3};
        }

        // Column weights mirror the widths except in the last column, which gets 100 for big fonts
        // and 0 otherwise. In the else branch the second assignment again replaces the first.
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            gbc.columnWeights = new double[]{90, 140, 80, 80, 80, 155, 80, 160, 80, 100};
        } else {//MEDIUM
            gbc.columnWeights = new double[]{85, 110, 60, 60, 60, 125, 60, 140, 60, 0};
            gbc.columnWeights = new double[]{75, 95, 60, 60, 60, 105, 60, 125, 90, 0};
        }
        gbc.rowWeights = new double[]{0, 0, 0, 0, 0,0,0,0, 0,0,0, 0, 0};
        // getConstraints returns a copy, so the insets, fill and anchor set here take effect only
        // through setConstraints at the end. Insets from initComponents, such as a0192's 10-pixel
        // sides, are replaced with zeros.
        GridBagConstraints gridBagConstraints = gbc.getConstraints(cop);
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        // Example with the non-big table: danwei, widened to gridx 0 and gridwidth 6, sums to 75 +
        // 95 + 60 + 60 + 60 + 105 = 455.
        int width = 0;
        for (int i = 0; i < gbc.columnWidths.length; i++) {
            if (i < gridBagConstraints.gridx || i >= gridBagConstraints.gridx + gridBagConstraints.gridwidth) {
                continue;
            }
            width += gbc.columnWidths[i];
        }
        int height = 0;
        for (int i = 0; i < gbc.rowHeights.length; i++) {
            if (i < gridBagConstraints.gridy || i >= gridBagConstraints.gridy + gridBagConstraints.gridheight) {
                continue;
            }
            height += gbc.rowHeights[i];
        }
        // Input panes keep the plain row sum, even if it is 0. Other children whose rows sum to 0
        // take the fallback heights: unitType on row 8, where rowHeights is 0, gets heights[8] =
        // ze * 6.
        if (cop instanceof XFInputPane || cop instanceof XFJTextPane || cop instanceof XFInputPaneRemark) {
        } else {//非输入框
            if (height == 0) {
                for (int i = 0; i < heights.length; i++) {
                    if (i < gridBagConstraints.gridy || i >= gridBagConstraints.gridy + gridBagConstraints.gridheight) {
                        continue;
                    }
                    height += heights[i];
                }
            }
        }
        //setPreferredSize
        if (width > 0 && height > 0) {
            // The preferred size is set only when both sums are positive. For example, a0192 on
            // row 4, where the row height is 0, keeps its own preferred size.
            cop.setPreferredSize(new Dimension(width, height));
        }
        gbc.setConstraints(cop, gridBagConstraints);
    }

    /**
     * Enables or disables the direct children, except labels and the children whose names are
     * listed. Those keep their current state whatever the flag is.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        Component[] components = this.getComponents();
        for (Component component : components) {
            List<String> exclude = new ArrayList<>();
            exclude.add("supplyReport.basicinfo.workUnitId");
            exclude.add("supplyReport.basicinfo.a0192");
            exclude.add("supplyReport.basicinfo.unitType");
            exclude.add("supplyReport.basicinfo.a0501B");
            exclude.add("supplyReport.basicinfo.rank");
            if (component instanceof JLabel || exclude.contains(component.getName())) {
                continue;
            }
            component.setEnabled(enabled);
        }
    }
}
