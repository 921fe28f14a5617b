/*
 * Builds a Swing form panel that shows and edits one person's basic record from an IBasicinfoPojo.
 * The panel is a GridBagLayout grid of caption labels, text panes, searchable combo boxes,
 * checkbox panels, an ID-card panel and an area-tree address picker. The pojo constructor runs
 * initComponents, which first calls createUIComponents to build the coded-list widgets and their
 * cross-linked item listeners. It then adjusts grid constraints for hidden columns, loads the
 * record with setValue, names the inputs with updateName and attaches save listeners in
 * initValidate. Last, it sizes each child with setComponentLayout and draws grid borders with
 * refreshBorder. Edits flow back through listener classes and PojoUtils keyed by component names;
 * the internal-rank listener writes straight into the InputReportPojo singleton, and listeners
 * among unitType, a0501B, rank, a0141 and a3921 rewrite each other's options.
 */
package com.talnonor.zzbeditor.components.input.basicinfo;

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
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.login.IUnitListDto;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.entity.login.InternalRankDto;
import com.talnonor.zzbeditor.entity.login.InternalRankPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.listener.input.basicinfo.BasicinfoComboBoxSaveListener;
import com.talnonor.zzbeditor.listener.input.basicinfo.BasicinfoMouseAdapter;
import com.talnonor.zzbeditor.listener.input.basicinfo.BasicinfoTextSavwListener;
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

public class XFIbasicinfo extends JPanel {
    /**
     * Panel that holds the unit combo box; the workUnit field below is the same combo box taken
     * from it, and refreshUnit and setValue reach it through getWorkUnit().
     */
    private WorkUnitPanel workUnitPanel;
    private XFComboboxFind workUnit;
    /**
     * Last Item found selected when the unit text pane gained focus; it is null until the first
     * such focus and is never cleared afterwards.
     */
    private Item unitItem;
    /**
     * Set in createUIComponents to true when InternalRankPojo gives no entries; the pojo
     * constructor then hides the internal-rank row, and setValue skips internalRank.
     */
    private boolean nozhiji2;
    /**
     * Not reassigned anywhere in the class, so while it is false the pojo constructor hides
     * biaoqian and classLabel and widens the neighbouring cells; refreshBorder also reads it to
     * choose a right edge of 1 or 2.
     */
    private boolean showBiaoqian = false;
    /**
     * Not reassigned anywhere in the class either; while it is true, the branch that hides
     * addressDetail and widens addressMain does not run.
     */
    private boolean showAddressDetail = true;
    /**
     * Gives each input a dotted key, and the save listeners built in initValidate read these
     * names, so this must run before initValidate. a0192 and a0192_2 share one key, as do
     * addressMain and addressDetail, so both halves save under one field. refreshBorder finds the
     * three blank labels by the names top, middle and bottom.
     */
    public void updateName(){
        this.a0101.setName("basicinfo.a0101");
        this.a0104.setName("basicinfo.a0104");
        this.a0117.setName("basicinfo.a0117");
        this.a0141.setName("basicinfo.a0141");
        this.a3921.setName("basicinfo.a3921");
        this.onJob.setName("basicinfo.onJob");
        this.workUnit.setName("basicinfo.workUnitId");
        this.a0192.setName("basicinfo.a0192");
        this.a0192_2.setName("basicinfo.a0192");
        this.classLabel.setName("basicinfo.classLabel");
        this.unitType.setName("basicinfo.unitType");
        this.a0501B.setName("basicinfo.a0501B");
        this.rank.setName("basicinfo.rank");
        this.a0184.setName("basicinfo.a0184");
        this.addressMain.setName("basicinfo.a0111A");
        this.addressDetail.setName("basicinfo.a0111A");
        this.blankTop.setName("top");
        this.blankBottom.setName("bottom");
        this.blankMiddle.setName("middle");
        this.workUnitPanel.setName("workUnitPanel");
        // These borders stay until refreshBorder runs; in the pojo constructor refreshBorder runs
        // afterwards and replaces them with its own name-based borders.
        this.blankTop.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 1, UIManager.getColor("XFTitle.Color")));
        this.blankBottom.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, UIManager.getColor("XFTitle.Color")));
    }

    /**
     * Builds the widgets without loading a record: there is no setValue, no hidden-column
     * adjustment and no per-component sizing. refreshBorder runs here before updateName, so the
     * blank labels do not match their name checks yet; createBorder returns null for their
     * interior cells, and updateName then sets the top and bottom borders.
     */
    public XFIbasicinfo() {
        initComponents();
        refreshBorder();
        a0141.refresh();
        a3921.refresh();
        updateName();
        initValidate();
    }

    /**
     * Order matters here. initComponents must build and place every child before any constraint is
     * edited. setValue runs before initValidate, so loading the record does not go through the
     * save listeners attached there. updateName also runs before initValidate, because several of
     * those listeners capture getName() when they are built. refreshBorder runs last because it
     * reads the final grid positions and the names.
     */
    public XFIbasicinfo(IBasicinfoPojo basicinfoPojo) {
        initComponents();
        // GridBagLayout.getConstraints returns a copy, so every edit below has to be written back
        // with setConstraints.
        GridBagLayout layout = (GridBagLayout) this.getLayout();
        // Frees biaoqian's columns 8 and 9. danwei and workUnitPanel grow from 5 to 6 columns (0
        // to 5). zhiwu, a0192, a0192_2 and the three blank labels move from gridx 5 to 6 and grow
        // from width 3 to 3 + 2 - 1 = 4, so they cover columns 6 to 9.
        if (!this.showBiaoqian) {
            biaoqian.setVisible(this.showBiaoqian);
            classLabel.setVisible(this.showBiaoqian);
            GridBagConstraints consBiaoqian = layout.getConstraints(biaoqian);
            GridBagConstraints consClassLabel = layout.getConstraints(classLabel);
            GridBagConstraints consDanwei = layout.getConstraints(danwei);
            consDanwei.gridwidth++;
            GridBagConstraints consWorkUnitPanel = layout.getConstraints(workUnitPanel);
            consWorkUnitPanel.gridwidth++;
            GridBagConstraints consZhiwu = layout.getConstraints(zhiwu);
            consZhiwu.gridwidth += consBiaoqian.gridwidth - 1;
            consZhiwu.gridx += 1;
            GridBagConstraints consA0192 = layout.getConstraints(a0192);
            consA0192.gridwidth += consClassLabel.gridwidth - 1;
            consA0192.gridx += 1;
            GridBagConstraints consA0192_2 = layout.getConstraints(a0192_2);
            consA0192_2.gridwidth += consClassLabel.gridwidth - 1;
            consA0192_2.gridx += 1;
            GridBagConstraints consTop = layout.getConstraints(blankTop);
            consTop.gridwidth += consClassLabel.gridwidth - 1;
            consTop.gridx += 1;
            GridBagConstraints consMiddle = layout.getConstraints(blankMiddle);
            consMiddle.gridwidth += consClassLabel.gridwidth - 1;
            consMiddle.gridx += 1;
            GridBagConstraints constBottom = layout.getConstraints(blankBottom);
            constBottom.gridwidth += consClassLabel.gridwidth - 1;
            constBottom.gridx += 1;
            layout.setConstraints(danwei, consDanwei);
            layout.setConstraints(workUnitPanel, consWorkUnitPanel);
            layout.setConstraints(zhiwu, consZhiwu);
            layout.setConstraints(blankTop, consTop);
            layout.setConstraints(a0192, consA0192);
            layout.setConstraints(blankMiddle, consMiddle);
            layout.setConstraints(a0192_2, consA0192_2);
            layout.setConstraints(blankBottom, constBottom);
        }

        // Hides addressDetail and gives its five columns to addressMain, so addressMain spans 4 +
        // 5 = 9 columns, from 1 to 9.
        if (!this.showAddressDetail) {
            this.addressDetail.setVisible(this.showAddressDetail);
            GridBagConstraints consDetail = layout.getConstraints(addressDetail);
            GridBagConstraints consMain = layout.getConstraints(addressMain);
            consMain.gridwidth += consDetail.gridwidth;
            layout.setConstraints(addressMain, consMain);

        }
        this.addressDetail.getxFJTextPane().setPlaceholder("具体地址根据居民户口簿填写到县（市、区、旗）");
        // nozhiji2 was already set by createUIComponents during initComponents, so it reflects
        // whether InternalRankPojo had any entries.
        if (nozhiji2) {
            internalRank.setVisible(false);
            zhiji2.setVisible(false);
        }
        this.addressMain.getShowPane().setPlaceholderText("请选择");
        setValue(basicinfoPojo);
        a0141.refresh();
        a3921.refresh();
        updateName();
        initValidate();
        // The name pane and the ID-card panel are read-only in this form; they are disabled only
        // after setValue has filled them.
        a0101.setEnabled(false);
        a0184.setEnabledAll(false);

        UIManager.getFont("XFText.Font").getSize();

        a0192.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
        a0192_2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
        // Each direct child goes through setComponentLayout. Checkbox panels also get their mark
        // seeded from the loaded selection, and unitTypeListener later reads unitType's mark as
        // the previous unit type when deciding whether to keep the rank.
        for (Component component : getComponents()) {
            this.setComponentLayout(component);
            if (component instanceof XFCheckboxPanel) {
                ((XFCheckboxPanel) component).setMark(((XFCheckboxPanel) component).getSelectValue());
            }
        }

        // By now setComponentLayout has left 10 column widths and 14 row heights in the layout, so
        // right and bottom edges are detected against those counts.
        refreshBorder();
    }
    /**
     * Attaches save listeners to most inputs, keyed by the names updateName set and by index 0.
     * Cross-field rules also live here: the text of the two searchable combo boxes is checked when
     * they lose focus, and a0192/a0192_2 and the two address parts each share one key and one list
     * of both components.
     */
    private void initValidate() {
        // 性别
        a0104.setSaveListener(new BasicinfoMouseAdapter(a0104.getName(), 0));
//        民族
        a0117.addItemListener(new BasicinfoComboBoxSaveListener(a0117, true));
        // Typed text that no longer equals the selected Item's value, or text with no Item
        // selected, counts as no choice: the value stored under a0117's name becomes null and the
        // left panel is refreshed. For example, a selection whose value is "X" with the text "Xy"
        // clears both the selection and the stored value.
        a0117.getJtf().getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                processData();
            }

            private void processData() {
                    //判断下拉是否输入无效值
                String text = a0117.getJtf().getxFJTextPane().getText();
                Object selectedItem = a0117.getSelectedItem();
                if (selectedItem != null && selectedItem instanceof Item) {
                    if (!((Item) selectedItem).getValue().equals(text)) {
                        a0117.setSelectedIndex(-1);
                        a0117.setSelectItemByCode(null);
                        PojoUtils.setValueAt(null, a0117.getName(), 0);
                        RequiredMsgUtils.refreshLeftPanel(a0117.getName(), 0);
                    }
                } else {
                    PojoUtils.setValueAt(null, a0117.getName(), 0);
                    RequiredMsgUtils.refreshLeftPanel(a0117.getName(), 0);
                }
            }
        });
//        政治面貌
        a0141.addItemListener(new BasicinfoComboBoxSaveListener(a0141, true));
        // a0141 already carries the listener from createUIComponents that rebuilds a3921's
        // options; this adds the save listener alongside it.
        a3921.addItemListener(new BasicinfoComboBoxSaveListener(a3921, true));
//        在职
        onJob.setSaveListener(new BasicinfoMouseAdapter(onJob.getName(), 0));
//        工作单位
        workUnit.addItemListener(new BasicinfoComboBoxSaveListener(workUnit, true, unitType));
        // focusGained remembers the last valid Item in unitItem. On focus loss, invalid or empty
        // text reverts to it rather than being cleared. Before any Item was remembered, nothing is
        // restored.
        workUnit.getJtf().getxFJTextPane().addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                // Only an Item selection is remembered; when the box holds anything else, unitItem
                // keeps its earlier value.
                if (workUnit.getSelectedItem() != null && workUnit.getSelectedItem() instanceof Item)
                    unitItem = (Item) workUnit.getSelectedItem();
            }

            @Override
            public void focusLost(FocusEvent e) {
                processData();
            }

            // The code is saved under workUnit's own name, basicinfo.workUnitId, and the display
            // text under basicinfo.workUnit, so both are restored together. If an Item is selected
            // but unitItem is still null, mismatched text is left as typed and nothing is
            // refreshed. With no Item selected, the left panel is refreshed and the empty-unit
            // warning appears, even when a remembered unit was just restored.
            private void processData() {
                //判断下拉是否输入有效值
                String text = workUnit.getJtf().getxFJTextPane().getText();
                Object selectedItem = workUnit.getSelectedItem();
                if (selectedItem != null && selectedItem instanceof Item) {
                    if (!((Item) selectedItem).getValue().equals(text) && unitItem != null) {
                        workUnit.setSelectItemByCode(unitItem.getCode());
                        PojoUtils.setValueAt(unitItem.getCode(), workUnit.getName(), 0);
                        PojoUtils.setValueAt(unitItem.getValue(), "basicinfo.workUnit", 0);
                        workUnit.getJtf().setText(unitItem.getValue());
                        RequiredMsgUtils.refreshLeftPanel(workUnit.getName(), 0);
                    }
                } else {
                    if (unitItem != null) {
                        workUnit.setSelectItemByCode(unitItem.getCode());
                        PojoUtils.setValueAt(unitItem.getCode(), workUnit.getName(), 0);
                        PojoUtils.setValueAt(unitItem.getValue(), "basicinfo.workUnit", 0);
                        workUnit.getJtf().setText(unitItem.getValue());
                    }
                    RequiredMsgUtils.refreshLeftPanel(workUnit.getName(), 0);
                    TipsUtil.warningRedOption("工作单位不能为空。");
                }
            }
        });
        // Both position panes save under a0192's key, and each listener receives the same list
        // holding both panes; setValue splits the stored value on "&&" into these two panes.
        List<Object> positionCop = new ArrayList<>();
        positionCop.add(a0192);
        positionCop.add(a0192_2);
        this.a0192.getxFJTextPane().getDocument().addDocumentListener(new BasicinfoTextSavwListener(a0192.getName(),positionCop, 0));
        this.a0192_2.getxFJTextPane().getDocument().addDocumentListener(new BasicinfoTextSavwListener(a0192.getName(),positionCop, 0));

//        标签
        classLabel.setSaveListener(new BasicinfoMouseAdapter(classLabel.getName(), 0));
//        工作单位人员类别
        List<XFCheckboxPanel> relation = new ArrayList<>();
        relation.add(a0501B);
        relation.add(rank);
        unitType.setSaveListener(new BasicinfoMouseAdapter(unitType.getName(),  relation, 0));
        a0501B.setSaveListener(new BasicinfoMouseAdapter(a0501B.getName(), 0));
        rank.setSaveListener(new BasicinfoMouseAdapter(rank.getName(), 0));
//        现住址信息
        List<Object> addressCop = new ArrayList<>();
        addressCop.add(addressMain.getxFtextArea());
        addressCop.add(addressDetail.getxFJTextPane());
        this.addressMain.getxFtextArea().getDocument().addDocumentListener(new BasicinfoTextSavwListener(addressMain.getName(), addressCop, 0));
        this.addressDetail.getxFJTextPane().getDocument().addDocumentListener(new BasicinfoTextSavwListener(addressDetail.getName(), addressCop, 0));
    }

    /**
     * The initializer runs before the constructor body, so the map already exists when
     * createUIComponents fills it. refreshUnit replaces it with a new map instead of clearing it.
     * Keys are unit ids from IUnitPojo.
     */
    private Map<String, IUnitListDto> unitMap = new HashMap<>();

    /**
     * Reloads the unit choices from IUnitPojo and reselects the record's unit. The selection Item
     * is built from the stored workUnitId and workUnit text in InputReportPojo, not looked up in
     * the new list.
     */
    public void refreshUnit() {
        List<Item> units = new ArrayList<>();
        unitMap = new HashMap<>();
        for (IUnitListDto dto : IUnitPojo.getInstance().getUnitList()) {
            units.add(new Item(dto.getId(), dto.getName()));
            unitMap.put(dto.getId(), dto);
        }
        Item selectItem = new Item(InputReportPojo.getInstance().getBasicinfo().getWorkUnitId(), InputReportPojo.getInstance().getBasicinfo().getWorkUnit());

        workUnitPanel.getWorkUnit().resetItem(units, selectItem);
    }
    /**
     * Kept in fields so unitTypeListener can hand them to resetComponent when it rebuilds a0501B
     * and rank; internalRankListener is created only when internal ranks exist.
     */
    private ItemListener rankListener;
    private ItemListener a0501BListener;
    private ItemListener unitTypeListener;
    private ItemListener internalRankListener;

    /**
     * Builds the coded-list widgets that initComponents later places, wires their listeners and
     * records this panel in BasicInfoContext. It reads IUnitPojo, SystemDataPojo, InternalRankPojo
     * and the Item code lists as they stand at construction; only the unit list can be reloaded
     * later, through refreshUnit.
     */
    private void createUIComponents() {

        Border line = BorderFactory.createLineBorder(UIManager.getColor("XFTitle.Color"), 1);
        this.setBackground(Color.white);
        List<Item> units = new ArrayList<>();
        for (IUnitListDto dto : IUnitPojo.getInstance().getUnitList()) {
            units.add(new Item(dto.getId(), dto.getName()));
            unitMap.put(dto.getId(), dto);
        }
        workUnitPanel = new WorkUnitPanel(units, UIManager.getFont("XFText.Font"));
        workUnitPanel.setBorder(line);
        workUnitPanel.setBackground(Color.white);

        // Same combo box object as workUnitPanel.getWorkUnit(); initValidate attaches the focus
        // and save listeners to it.
        workUnit = workUnitPanel.getWorkUnit();
        // Static reference to the panel. Each newly constructed panel replaces it, and it is set
        // before the widgets below exist.
        BasicInfoContext.xfIbasicinfo = this;
        //岗位信息
        a0192 = new XFInputPaneRemark();
        a0192.getxFJTextPane().setPlaceholder("请输入");
        a0192.getxFJTextPane().setMaxLength(85);
        a0192.getxFJTextPane().setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
        a0192_2 = new XFInputPaneRemark();
        a0192_2.getxFJTextPane().setPlaceholder("其他工作单位及职务");
        a0192_2.getxFJTextPane().setMaxLength(85);
        a0192_2.getxFJTextPane().setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
        // The big and small font types build the sex-list panel the same way; only the default
        // type passes the extra argument 10.
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            a0104 = new XFCheckboxPanel(new Item().getItemsByCode("sex"), 1, null, null);
        } else if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.small)) {
            a0104 = new XFCheckboxPanel(new Item().getItemsByCode("sex"), 1, null, null);
        } else {
            a0104 = new XFCheckboxPanel(new Item().getItemsByCode("sex"), 1, null, null, 10);
        }

        a0117 = new XFComboboxFind(new Item().getItemsByCode("ethnic"), true);
        List<Item> politicList = new Item().getItemsByCode("politic");
        // Code "14" is removed here, before a3921's list is derived from politicList, so it is
        // missing from both political lists.
        politicList.removeIf(e -> "14".equals(e.getCode()));

        a0141 = new XFComboboxFindToSpouse(politicList, false, 0);
        // The second list also drops the entry whose value is "中共党员" and starts with a blank Item
        // that has a null code, so a3921 can be left empty.
        List<Item> politic2 = politicList.stream().filter(e -> !e.getValue().equals("中共党员")).collect(Collectors.toList());
        politic2.add(0,new Item(null,""));
        a3921 = new XFComboboxFindToSpouse(politic2, false, 0);
        a0141.setSize(a3921.getSize());
        // a3921 starts disabled while a0141 has nothing selected; a0141's listener below enables
        // it on the first selection.
        if(a0141.getSelectedItem() == null){
            a3921.setEnabled(false);
        }
        // On a select event (state 1, ItemEvent.SELECTED), a3921's options are rebuilt from
        // a0141's own items. Index 0 becomes a blank Item, the selected index is skipped, and when
        // index 0 itself is selected, index 1 is skipped too. With items [P0,P1,P2,P3] and P2
        // selected, a3921 gets [blank,P1,P3]; with P0 selected it gets [blank,P2,P3].
        a0141.addItemListener(e -> {
            // Captured before the rebuild so the earlier a3921 choice can be restored if it is
            // still offered. On a deselect event (state 2), only that restore and the refresh run.
            Object selectedItem = a3921.getSelectedItem();
            if(e.getStateChange() == 1){
                a3921.setEnabled(true);
                a3921.setSelectedIndex(-1);
                a3921.removeAllItems();
                for(int i1=0; i1<a0141.getItemCount(); i1++){
                    if( i1 ==0){
                        a3921.addItem(new Item(null,""));
                    }else if( i1 != a0141.getSelectedIndex()){
                        if( 0 != a0141.getSelectedIndex() || i1 !=1) {
                            a3921.addItem(a0141.getItemAt(i1));
                        }
                    }
                }
            }

            if(selectedItem instanceof Item){
                if(a3921.getAllItem().contains(selectedItem)){
                    a3921.setSelectedItem((Item)selectedItem);
                }
            }
            a3921.refresh();
        });
        // Two onJob labels are replaced by display variants: one padded with full-width spaces,
        // and one split by a <br/> marker. Both font-type branches set the same text.
        List<Item> onJobList = new Item().getItemsByCode("onJob");
        for (Item item : onJobList) {
            if (item.getValue().equals("现职")) {
                if (!JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
                    item.setValue("现　　　　职");
                } else {
                    item.setValue("现　　　　职");
                }
            } else if(item.getValue().equals("退出现职尚未办理退休手续")){
                if (!JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
                    item.setValue("退出现职尚未<br/>办理退休手续");
                } else {
                    item.setValue("退出现职尚未<br/>办理退休手续");
                }
            }
        }
        onJob = new XFCheckboxPanel(onJobList, 1, null, null);
        // Only "Biaoqian" entries whose codes are one character long become classLabel options.
        classLabel = new XFCheckboxPanel(new Item().getItemsByCode("Biaoqian").stream().filter(e -> e.getCode().length() == 1).collect(Collectors.toList()), 1, null, null);
        List<Item> unitTypeList = new Item().getItemsByCode("unitType");
        // Only the entry with code "7" has its mergeX doubled (for example, 1 becomes 2) before
        // unitType is built from the list.
        for (Item i : unitTypeList) {
            if ("7".equals(i.getCode())) {
                i.setMergeX(i.getMergeX() * 2);
            }
        }
        unitType = new XFCheckboxPanel(unitTypeList, 3, null, null, 1);
        // This is a string comparison, not a numeric one. "6250" and "625" pass, "6251" and "63"
        // do not, and "1000" also passes.
        List<Item> jobLevelList = new Item().getItemsByCode("jobLevel").stream().filter(e -> e.getCode().compareTo("6250") <= 0).collect(Collectors.toList());
        String systemVersion = SystemDataPojo.getInstance().getVersion();
        String prefix;
        // contains is a substring test on "02,03". Versions "02" and "03" select prefix "64";
        // "04", a blank version or a null version select "65".
        if(StringUtils.isNotBlank(systemVersion) && "02,03".contains(systemVersion)) {
            prefix="64";
        }else{
            prefix="65";
        }

        // The list a0501B switches to when the unit type is 7 or 8: the jobLevel codes that start
        // with the chosen prefix.
        List<Item> jobLevelList2 = new Item().getItemsByCode("jobLevel").stream().filter(e -> e.getCode().startsWith(prefix)).collect(Collectors.toList());

        // The last entries of rankList and jobLevelList have a special role in the listeners
        // below: they are the options those listeners disable, enable or force.
        List<Item> rankList = new Item().getItemsByCode("ZB09A");
        a0501B = new XFCheckboxPanel(jobLevelList, 2, null, null);
        rank = new XFCheckboxPanel(rankList, 2, null, null);

        // With no internal ranks, an empty panel is made and nozhiji2 is set, so the pojo
        // constructor hides the row and setValue skips it.
        List<Item> internalRankList = new ArrayList<>();
        for (InternalRankDto dto : InternalRankPojo.getInstance().getList()) {
            internalRankList.add(new Item(dto.getId(), dto.getName()));
        }
        if (internalRankList.size() == 0) {
            internalRank = new XFCheckboxPanel();
            nozhiji2 = true;
        } else {
            nozhiji2 = false;
            internalRank = new XFCheckboxPanel(internalRankList, 4, null, null);

            // Writes the chosen internal rank straight into the InputReportPojo record: the value
            // text as internalRank and the code as internalRankId. A deselect (state 2) clears
            // both. It is attached to each JCheckBox child instead of going through
            // setSaveListener.
            this.internalRankListener = new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    if (e.getStateChange() == 1) {
                        Item item = internalRank.getSelectItem();
                        InputReportPojo.getInstance().getBasicinfo().setInternalRank(item.getValue());
                        InputReportPojo.getInstance().getBasicinfo().setInternalRankId(item.getCode());
                    } else if (e.getStateChange() == 2){
                        InputReportPojo.getInstance().getBasicinfo().setInternalRank(null);
                        InputReportPojo.getInstance().getBasicinfo().setInternalRankId(null);
                    }
                }
            };
            for (Component com : this.internalRank.getComponents()) {
                if (com instanceof JCheckBox) {
                    ((JCheckBox) com).addItemListener(internalRankListener);
                }
            }
        }

        // Runs for both select and deselect. When the changed box's text, compared on Chinese
        // characters only, is "无" and its action command differs from rank's old value, a0501B's
        // selection is cleared if it prints as "无", and a0501B's last jobLevelList option is
        // disabled. Any other change re-enables that option.
        rankListener = new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == 1) {
                    actionPerformed(e);
                } else if (e.getStateChange() == 2) {
                    actionPerformed(e);
                }
            }

            public void actionPerformed(ItemEvent e) {
                JCheckBox cb = (JCheckBox) e.getSource();
                if (equalCH(cb.getText(), "无") && !cb.getActionCommand().equals(rank.getOldValue())) {
                    if("无".equals(a0501B.getSelectItem().toString())){
                        a0501B.setSelectValue(null);
                    }
                    a0501B.setItemDisable(jobLevelList.get(jobLevelList.size() - 1));
                } else {
                    a0501B.setItemEnable(jobLevelList.get(jobLevelList.size() - 1));
                }
            }
        };

        // Mirror of rankListener with the two panels swapped. A "无" change on a0501B clears a "无"
        // rank selection and disables the last rankList option; any other change re-enables it.
        a0501BListener = new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == 1) {
                    actionPerformed(e);
                } else if (e.getStateChange() == 2) {
                    actionPerformed(e);
                }
            }

            public void actionPerformed(ItemEvent e) {
                JCheckBox cb = (JCheckBox) e.getSource();
                if (equalCH(cb.getText(), "无") && !cb.getActionCommand().equals(a0501B.getOldValue())) {
                    if("无".equals(rank.getSelectItem().toString())){
                        rank.setSelectValue(null);
                    }
                    rank.setItemDisable(rankList.get(rankList.size() - 1));
                } else {
                    rank.setItemEnable(rankList.get(rankList.size() - 1));
                }
            }
        };
        // Rewrites a0501B and rank whenever a unit-type box changes. It chooses their option list,
        // which options stay enabled and which selection survives, based on the new unit code and
        // the previous one kept in unitType's mark.
        unitTypeListener = new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == 1) {
                    actionPerformed(e);
                } else if (e.getStateChange() == 2) {
                    actionPerformed(e);
                }
            }

            public void actionPerformed(ItemEvent e) {
                JCheckBox source = (JCheckBox) e.getSource();
                // A deselect gives an empty code, which takes the first branch below, the same as
                // unit types 1, 2 and 5.
                String unitCode = source.isSelected() ? source.getActionCommand() : "";
                String jobCode = a0501B.getSelectValue();
                // Both current choices are read before any panel is rebuilt, so they can be put
                // back afterwards.
                String rankCode = rank.getSelectValue();

                // binarySearch needs sorted arrays, and "1,2,5", "3,4,6" and "7,8" split into
                // arrays already in ascending order. A non-blank code in none of these lists
                // leaves both panels' selections untouched; only the mark and the save listeners
                // are updated.
                if (Arrays.binarySearch("1,2,5".split(","), unitCode) >= 0 || StringUtils.isBlank(unitCode)) {
                    a0501B.updateComponent(jobLevelList);
                    a0501B.resetComponent(a0501BListener);
                    a0501B.setSelectValue(jobCode);
                    rank.resetComponent(rankListener);
                    rank.setItemEnable(null);
                    // getMark still holds the previous unit code here, because setMark runs at the
                    // end. Switching from 2 to 5 keeps the rank; switching from 3 to 1 clears it,
                    // since type 3 had forced rank to its last option.
                    if (Arrays.binarySearch("1,2,5".split(","), unitType.getMark()) >= 0) {
                        rank.setSelectValue(rankCode);
                    } else {
                        rank.setSelectValue(null);
                    }
                    System.out.println(rank);
                } else if (Arrays.binarySearch("3,4,6".split(","), unitCode) >= 0) {
                    a0501B.updateComponent(jobLevelList);
                    if (jobCode != null && !jobCode.equals(jobLevelList.get(jobLevelList.size() - 1).getCode())) {
                        a0501B.setSelectValue(jobCode);
                    } else {
                        a0501B.setSelectValue(null);
                    }

                    a0501B.setItemDisable(jobLevelList.get(jobLevelList.size() - 1));
                    rank.setSelectValue(rankList.get(rankList.size() - 1).getCode());
                    rank.setItemDisable(null);
                } else if (Arrays.binarySearch("7,8".split(","), unitCode) >= 0) {
                    a0501B.updateComponent(jobLevelList2);
                    List<Item> itemList = jobLevelList2;
                    for (Item item : itemList) {
                        if (item.getCode().equals(jobCode)) {
                            a0501B.setSelectValue(jobCode);
                        }
                    }
                    rank.setSelectValue(rankList.get(rankList.size() - 1).getCode());
                    rank.setItemDisable(null);
                }
                // The mark is updated last, so the next event sees this event's code as the
                // previous one. The save listeners are then set again on a0501B and rank, using
                // the keys updateName gives them, after the update and reset calls above.
                unitType.setMark(unitCode);
                a0501B.setSaveListener(new BasicinfoMouseAdapter("basicinfo.a0501B", 0));
                rank.setSaveListener(new BasicinfoMouseAdapter("basicinfo.rank", 0));

            }
        };
        // The three cross-panel listeners are attached directly to each JCheckBox child; later
        // rebuilds pass a0501BListener and rankListener to resetComponent.
        for (Component com : unitType.getComponents()) {
            if (com instanceof JCheckBox) {
                ((JCheckBox) com).addItemListener(unitTypeListener);
            }
        }
        for (Component com : a0501B.getComponents()) {
            if (com instanceof JCheckBox) {
                ((JCheckBox) com).addItemListener(a0501BListener);
            }
        }
        for (Component com : rank.getComponents()) {
            if (com instanceof JCheckBox) {
                ((JCheckBox) com).addItemListener(rankListener);
            }
        }

        // Created in createUIComponents, so initComponents can add it at row 13; its text is
        // capped at 100 characters.
        addressDetail = new XFInputPaneRemark(false);
        addressDetail.getxFJTextPane().setMaxLength(100);
        addressDetail.getxFJTextPane().setPlaceholder("具体地址");
    }

    /**
     * createUIComponents runs first because the add calls below place the widgets it builds. Rows
     * 0 to 1 hold the name through onJob, row 2 the column captions, and rows 3 to 7 the unit
     * panel, position panes and class labels. Rows 8 to 11 hold the four checkbox panels, row 12
     * the ID card and row 13 the address; captions come from the bundle "bundles.input.basicinfo".
     */
    private void initComponents() {
        createUIComponents();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.basicinfo");
        xingming = new XFlabel();
        a0101 = new XFInputPane();
        xingbie = new XFlabel();
        //民族
        minzu = new XFlabel();
        //政治面貌
        mianmao = new XFlabel();
        //在职
        zaizhi = new XFlabel();
        //工作单位
        danwei = new XFlabel();
        //现任职务
        zhiwu = new XFlabel();
        //标签
        biaoqian = new XFlabel();
        blankTop = new JLabel();
        blankMiddle = new JLabel();
        blankBottom = new JLabel();

        //人员类别
        renyuanleibie = new XFlabel();
        //职务层次
        zhiwucengci = new XFlabel();
        //职级
        zhiji = new XFlabel();
        //内部职级
        zhiji2 = new XFlabel();
        //身份证号码
        shenfenzheng = new XFlabel();
        a0184 = new IDCardPanel();
        //现住址
        address = new XFlabel();
        addressMain = new TreeAreaSelectPanel(new CityAreaTree());

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{36, 150, 58, 102, 122, 54, 0, 0, 0, 47, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{22, 22, 0, 0, 21, 0, 35, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 27, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        //---- xingming ----
        xingming.setText(bundle.getString("basicinfo.xingming.text_2"));
        add(xingming, new GridBagConstraints(0, 0, 1, 2, 5.76, 10.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(a0101, new GridBagConstraints(1, 0, 1, 2, 7.57, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        //---- xingbie ----
        xingbie.setText(bundle.getString("basicinfo.xingbie.text_2"));
        add(xingbie, new GridBagConstraints(2, 0, 1, 2, 5.07, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(a0104, new GridBagConstraints(3, 0, 1, 2, 4.93, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        //---- minzu ----
        minzu.setText(bundle.getString("basicinfo.minzu.text_2"));
        add(minzu, new GridBagConstraints(4, 0, 1, 2, 5.07, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(a0117, new GridBagConstraints(5, 0, 1, 2, 6.32, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        //---- mianmao ----
        mianmao.setText(bundle.getString("basicinfo.mianmao.text_2"));
        add(mianmao, new GridBagConstraints(6, 0, 1, 2, 5.07, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // The two political combo boxes stack in column 7, with a0141 on row 0 and a3921 on row 1,
        // while their caption spans both rows.
        add(a0141, new GridBagConstraints(7, 0, 1, 1, 9.31, 5.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(a3921, new GridBagConstraints(7, 1, 1, 1, 9.31, 5.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        //---- zaizhi ----
        zaizhi.setText(bundle.getString("basicinfo.zaizhi.text"));
        add(zaizhi, new GridBagConstraints(8, 0, 1, 2, 5.07, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(onJob, new GridBagConstraints(9, 0, 1, 2, 11.74, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        //---- danwei ----
        danwei.setText(bundle.getString("basicinfo.danwei.text"));
        add(danwei, new GridBagConstraints(0, 2, 5, 1, 28.4, 5.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        //---- zhiwu ----
        zhiwu.setText(bundle.getString("basicinfo.zhiwu.text"));
        add(zhiwu, new GridBagConstraints(5, 2, 3, 1, 5.0, 20.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        //---- biaoqian ----
        biaoqian.setText(bundle.getString("basicinfo.biaoqian.text"));
        add(biaoqian, new GridBagConstraints(8, 2, 2, 1, 16.81, 5.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(workUnitPanel, new GridBagConstraints(0, 3, 5, 5, 28.4, 20.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // Columns 5 to 7 of rows 3 to 7 stack top label, a0192, middle label, a0192_2 and bottom
        // label; refreshBorder gives the blank labels side edges plus their own top or bottom
        // edge.
        add(blankTop, new GridBagConstraints(5, 3, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(a0192, new GridBagConstraints(5, 4, 3, 1, 20.69, 20.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 0, 0));
        add(a0192_2, new GridBagConstraints(5, 6, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 0, 0));
        add(classLabel, new GridBagConstraints(8, 3, 2, 5, 16.81, 20.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(blankMiddle, new GridBagConstraints(5, 5, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(blankBottom, new GridBagConstraints(5, 7, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- renyuanleibie ----
        renyuanleibie.setText(bundle.getString("basicinfo.renyuanleibie.text"));
        add(renyuanleibie, new GridBagConstraints(0, 8, 1, 1, 0.0, 10.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(unitType, new GridBagConstraints(1, 8, 9, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- zhiwucengci ----
        zhiwucengci.setText(bundle.getString("basicinfo.zhiwucengci.text"));
        add(zhiwucengci, new GridBagConstraints(0, 9, 1, 1, 0.0, 19.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(a0501B, new GridBagConstraints(1, 9, 9, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- zhiji ----
        zhiji.setText(bundle.getString("basicinfo.zhiji.text"));
        add(zhiji, new GridBagConstraints(0, 10, 1, 1, 0.0, 20.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(rank, new GridBagConstraints(1, 10, 9, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        //---- zhiji2 ----
        zhiji2.setText(bundle.getString("basicinfo.zhiji2.text"));
        add(zhiji2, new GridBagConstraints(0, 11, 1, 1, 0.0, 20.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(internalRank, new GridBagConstraints(1, 11, 9, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));


        //======身份证号============
        shenfenzheng.setText(bundle.getString("basicinfo.shenfenzheng.text"));
        add(shenfenzheng, new GridBagConstraints(0, 12, 1, 1, 0.0, 8.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        a0184.setAlignmentX(0);
        a0184.setAlignmentY(0);
        add(a0184, new GridBagConstraints(1, 12, 9, 1, 90.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- address ----
        address.setText(bundle.getString("basicinfo.address.text_2"));
        add(address, new GridBagConstraints(0, 13, 1, 1, 0.0, 8.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // addressMain spans columns 1 to 4 and addressDetail columns 5 to 9; when addressDetail is
        // hidden, the pojo constructor widens addressMain over both.
        add(addressMain, new GridBagConstraints(1, 13, 4, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(addressDetail, new GridBagConstraints(5, 13, 5, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));


    }

    /**
     * Copies each pojo field into its widget. a0141 is set before a3921, so any rebuild that
     * a0141's listener makes on selection happens before a3921 is selected from the new list.
     * unitType is set before a0501B and rank, so their stored codes are applied after anything the
     * unitType listener does to them.
     */
    public void setValue(IBasicinfoPojo pojo) {
        a0101.setText(pojo.getA0101());
        a0104.setSelectValue(pojo.getA0104());
        a0117.setSelectItemByCode(pojo.getA0117());
//        政治面貌
        a0141.setSelectItemByCode(pojo.getA0141());
        a3921.setSelectItemByCode(pojo.getA3921());
//        在职
        onJob.setSelectValue(pojo.getOnJob());
        workUnitPanel.getWorkUnit().setSelectItemByCode(pojo.getWorkUnitId());
        // The position field stores both panes joined by "&&". "A&&B" fills A and B; "A" fills A
        // and blanks the second pane; "a&&b&&c" uses only a and b. The value "&&" splits into zero
        // elements, so both panes keep what they showed.
        if (pojo.getA0192() != null) {
            String[] split = pojo.getA0192().split("&&");
            if (split.length > 0) {
                a0192.setText(split[0]);
                a0192_2.setText(split.length > 1 ? split[1] : "");
            }
        } else {
            // A null position field clears both panes.
            a0192.setText(null);
            a0192_2.setText(null);
        }
        classLabel.setSelectValue(pojo.getClassLabel());
        unitType.setSelectValue(pojo.getUnitType());

        a0501B.setSelectValue(pojo.getA0501B());
        rank.setSelectValue(pojo.getRank());
        // Internal rank is applied only when that panel has options and an id is stored; otherwise
        // its selection is left as it was.
        if (!nozhiji2 && StringUtils.isNotEmpty(pojo.getInternalRankId())) {
            internalRank.setSelectValue(pojo.getInternalRankId());
        }

        a0184.setIdCardNumber(pojo.getA0184());

        // The address is stored as main and detail parts joined by "&&". "M&&D" fills both parts;
        // "M&&" and "M" fill only the main part; "&&D" fills only the detail. Null, empty or "&&"
        // alone clears both, and text after a second "&&" is ignored.
        if (StringUtils.isNotEmpty(pojo.getA0111A()) && !"&&".equals(pojo.getA0111A())) {
            String[] split = pojo.getA0111A().split("&&");
            if (pojo.getA0111A().startsWith("&&")) {
                // leading "&&" leaves an empty first element; the detail follows it
                this.addressMain.setText("");
                this.addressDetail.setText(split.length > 1 ? split[1] : "");
            } else {
                if (pojo.getA0111A().endsWith("&&")) {
                    this.addressMain.setText(split[0]);
                    this.addressDetail.setText("");
                } else {
                    this.addressMain.setText(split[0]);
                    if (split.length > 1) {
                        this.addressDetail.setText(split[1]);
                    } else {
                        this.addressDetail.setText("");
                    }
                }
            }
        } else {
            this.addressMain.setText("");
            this.addressDetail.setText("");
        }
    }


    /**
     * Returns a matte border whose sides are 2 on the outer edges of an xall by yall grid and 1
     * inside. With 10 columns and 14 rows, a cell at x 1, width 9, y 13, height 1 gets top 1, left
     * 1, bottom 2 and right 2, since 1 + 9 = 10 and 13 + 1 = 14.
     */
    public Border createBorder(int x0, int xlen, int y0, int ylen, int xall, int yall) {
        int top = 1;
        int left = 1;
        int bottom = 1;
        int right = 1;
        if (x0 == 0) {
            left = 2;
        }
        if (y0 == 0) {
            top = 2;
        }
        if (x0 + xlen == xall) {
            right = 2;
        }
        if (y0 + ylen == yall) {
            bottom = 2;
        }
        // All four sides at 1 means an interior cell; returning null tells refreshBorder to leave
        // that component's border as it was.
        if (top + left + bottom + right == 4) {
            return null;
        }
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
    }


    /**
     * Sets a border on each direct child. The a0192 panes and the middle label get left and right
     * sides only, the top label adds a top edge and the bottom label a bottom edge; their right
     * side is 2 when showBiaoqian is false, since they then sit on the grid's right edge. Every
     * other child gets createBorder's result for its cell, measured against the layout's current
     * column and row arrays.
     */
    public void refreshBorder() {
        javax.swing.border.Border b;
        GridBagLayout layout = (GridBagLayout) this.getLayout();
        int x = layout.columnWidths.length;
        int y = layout.rowHeights.length;

        for (Component component : this.getComponents()) {
            if (component.equals(a0192)) {
                System.out.println();
            }
            GridBagConstraints cc = layout.getConstraints(component);
            if (component instanceof JLabel) {
                if ("top".equals(component.getName())) {
                    ((JLabel) component).setBorder(BorderFactory.createMatteBorder(1, 1, 0, showBiaoqian ? 1 : 2, UIManager.getColor("XFTitle.Color")));
                    continue;
                }
                if ("bottom".equals(component.getName())) {
                    ((JLabel) component).setBorder(BorderFactory.createMatteBorder(0, 1, 1, showBiaoqian ? 1 : 2, UIManager.getColor("XFTitle.Color")));
                    continue;
                }
                if ("middle".equals(component.getName())) {
                    ((JLabel) component).setBorder(BorderFactory.createMatteBorder(0, 1, 0, showBiaoqian ? 1 : 2, UIManager.getColor("XFTitle.Color")));
                    continue;
                }
            }
            if (component instanceof XFInputPaneRemark && StringUtils.contains(component.getName(), "a0192")) {
                ((XFInputPaneRemark) component).setBorder(BorderFactory.createMatteBorder(0, 1, 0, showBiaoqian ? 1 : 2, UIManager.getColor("XFTitle.Color")));
                continue;
            }
            // Only the types listed below take the border; a component of any other type keeps its
            // existing border.
            b = createBorder(cc.gridx, cc.gridwidth, cc.gridy, cc.gridheight, x, y);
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
                } else if (component instanceof XFInputPane) {
                    ((XFInputPane) component).setBorder(b);
                }
            }
        }
    }

    /**
     * Compares two strings on their CJK ideographs only (U+4E00 to U+9FA5), dropping every other
     * character first. So "无 " and "(无)" both equal "无", and null on either side gives false. Two
     * strings with no such characters both reduce to "" and compare equal.
     */
    private boolean equalCH(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        //过滤只保留汉字的正则表达式
        String regex = "[^\\u4e00-\\u9fa5]";
        Pattern pattern = Pattern.compile(regex);

        Matcher matcherA = pattern.matcher(a);
        Matcher matcherB = pattern.matcher(b);

        a = matcherA.replaceAll("");
        b = matcherB.replaceAll("");

        return a.equals(b);
    }


    /**
     * Resets the layout's shared size arrays on every call. It then gives one child zero insets,
     * BOTH fill, and a preferred size equal to the summed widths of its columns and heights of its
     * rows. The pojo constructor calls it for each child, so the arrays end as set here.
     */
    public void setComponentLayout(Component cop) {
        GridBagLayout layout = (GridBagLayout) this.getLayout();
        // Line height of the text font from FontMetrics.getHeight, which is the unit for every row
        // height below.
        int fontSize = this.getFontMetrics(UIManager.getFont("XFText.Font")).getHeight();
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            layout.columnWidths = new int[]{90, 140, 80, 80, 80, 155, 80, 160, 80, 200};
        } else {
            layout.columnWidths = new int[]{85, 110, 60, 60, 60, 125, 60, 140, 60, 180};
            // For non-big fonts, this second array is the one left in the layout; the same holds
            // for the second rowHeights and columnWeights assignments below.
            layout.columnWidths = new int[]{75, 95, 60, 60, 60, 105, 60, 125, 90, 210};
        }
        layout.rowHeights = new int[]{fontSize * 2, fontSize * 2, fontSize * 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, fontSize * 3, 0};
        layout.rowHeights = new int[]{fontSize * 2, fontSize * 2, fontSize * 2, 100, 0, 0, 0, 0, 0, 270, 0, 0, fontSize * 3, 0};
        int[] heights;
        // Fallback heights per row, used only when the rows a component spans sum to 0 in
        // rowHeights. Row 11, the internal-rank row, is 0 when there are no ranks; otherwise it
        // gets one line per row of 4 options plus 2 extra lines for every 5 of those rows.
        if (InternalRankPojo.getInstance().getList() == null || InternalRankPojo.getInstance().getList().size()==0) {
            heights = new int[]{fontSize * 2, fontSize * 2, fontSize * 2, fontSize * 1, fontSize * 2, fontSize * 1, fontSize * 2, fontSize * 2, fontSize * 6, fontSize * 8, fontSize * 6, 0, fontSize * 3, fontSize * 3};
        } else {
            // Example: 10 internal ranks give ceil(10 / 4) = 3 rows, add = ceil(3 / 5) = 1 and num
            // = 3 + 2 * 1 = 5, so row 11 is five line heights tall.
            int ceil = (int) Math.ceil(InternalRankPojo.getInstance().getList().size() / 4.0);
            Integer add = (int) Math.ceil(ceil / 5.0);
            int num = ceil + add * 2;
            heights = new int[]{fontSize * 2, fontSize * 2, fontSize * 2, fontSize * 1, fontSize * 2, fontSize * 1, fontSize * 2, fontSize * 2, fontSize * 6, fontSize * 8, fontSize * 6, fontSize * num, fontSize * 3, fontSize * 3};
        }

        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            layout.columnWeights = new double[]{90, 140, 80, 80, 80, 155, 80, 160, 80, 100};
        } else {
            layout.columnWeights = new double[]{85, 110, 60, 60, 60, 125, 60, 140, 60, 0};
            layout.columnWeights = new double[]{75, 95, 60, 60, 60, 105, 60, 125, 90, 0};
        }
        layout.rowWeights = new double[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0, 0.0, 0.0, 0};
        GridBagConstraints gbc = layout.getConstraints(cop);
        // Zero insets replace the 10-pixel side insets that initComponents gave a0192 and a0192_2.
        gbc.insets = new java.awt.Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;

        gbc.anchor = GridBagConstraints.CENTER;
        int width = 0, height = 0;
        // Width example for unitType (gridx 1, width 9) with a non-big font: 95 + 60 + 60 + 60 +
        // 105 + 60 + 125 + 90 + 210 = 865.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= gbc.gridx && i < gbc.gridx + gbc.gridwidth) {
                width += layout.columnWidths[i];
            }
        }
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= gbc.gridy && i < gbc.gridy + gbc.gridheight) {
                height += layout.rowHeights[i];
            }
        }
        // Text panes never take the fallback: a0192 sits on row 4, where rowHeights is 0, so it
        // ends with height 0 and gets no preferred size. rank on row 10 also has 0 there, but it
        // takes heights[10], six line heights.
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFInputPaneRemark) && height == 0) {
            for (int i = 0; i < heights.length; i++) {
                if (i >= gbc.gridy && i < gbc.gridy + gbc.gridheight) {
                    height += heights[i];
                }
            }
        }

        // A zero width or height leaves the component's preferred size untouched, so the layout
        // sizes it from its own preference.
        if (width > 0 && height > 0)
            cop.setPreferredSize(new Dimension(width, height));
        layout.setConstraints(cop, gbc);
    }

    private XFlabel xingming;
    private com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane a0101;
    private XFlabel xingbie;
    private com.talnonor.zzbeditor.components.extract.XFCheckboxPanel a0104;
    private XFlabel minzu;
    private com.talnonor.zzbeditor.components.extract.XFComboboxFind a0117;
    private XFlabel mianmao;
    private com.talnonor.zzbeditor.components.extract.XFComboboxFindToSpouse a0141;
    /**
     * Options are rebuilt from a0141's items whenever a0141 gets a selection.
     */
    private com.talnonor.zzbeditor.components.extract.XFComboboxFindToSpouse a3921;
    private XFlabel zaizhi;
    private com.talnonor.zzbeditor.components.extract.XFCheckboxPanel onJob;
    private XFlabel danwei;
    private XFlabel zhiwu;
    private XFlabel biaoqian;
    /**
     * refreshBorder finds this label through the name "top" that updateName sets.
     */
    private javax.swing.JLabel blankTop;
    private javax.swing.JLabel blankMiddle;
    /**
     * First of two halves of one stored position field, which setValue splits on "&&".
     */
    private XFInputPaneRemark a0192;
    private XFInputPaneRemark a0192_2;
    private XFCheckboxPanel classLabel;
    private javax.swing.JLabel blankBottom;
    private XFlabel renyuanleibie;
    private XFCheckboxPanel unitType;
    private XFlabel zhiwucengci;
    private XFCheckboxPanel a0501B;
    private XFlabel zhiji;
    private XFCheckboxPanel rank;
    private XFlabel zhiji2;
    /**
     * An empty panel when InternalRankPojo has no entries; see nozhiji2.
     */
    private XFCheckboxPanel internalRank;
    private com.talnonor.zzbeditor.components.common.idcard.IDCardPanel a0184;
    private XFlabel shenfenzheng;
    private XFlabel address;
    private TreeAreaSelectPanel addressMain;
    /**
     * Second part of the address field, which setValue splits on "&&"; its text is capped at 100
     * characters.
     */
    private XFInputPaneRemark addressDetail;
}
