/*
 * Builds a Swing GridBagLayout form for one DulyBasicInfo record, fills it from that record, and
 * writes each edit back through save listeners that are keyed by component names. Pick lists come
 * from the Item code tables and from the IUnitPojo, InternalRankPojo and SystemDataPojo
 * singletons. Several listeners keep these fields consistent with one another: a0141 and a3921,
 * the unitType, a0501B and rank checkbox panels, and the remembered workUnit entry. Setup runs in
 * a fixed order. createUIComponents runs inside initComponents, then the layout is adjusted, then
 * setValue fills the fields, then updateName assigns the path names, and initValidate, which needs
 * those names, runs after it. Sizes and borders are computed last, from the final grid
 * constraints.
 */
package com.talnonor.zzbeditor.components.duly.basicinfo;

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
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBasicInfo;
import com.talnonor.zzbeditor.entity.login.IUnitListDto;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.entity.login.InternalRankDto;
import com.talnonor.zzbeditor.entity.login.InternalRankPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.listener.duly.basicinfo.BasicinfoComboBoxSaveListener;
import com.talnonor.zzbeditor.listener.duly.basicinfo.BasicinfoMouseAdapter;
import com.talnonor.zzbeditor.listener.duly.basicinfo.BasicinfoTextSaveListener;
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
 * Every component field at the bottom of the class is assigned either in createUIComponents or in
 * initComponents, before any constructor code reads it.
 */
public class XFDulybasicinfo extends JPanel {

    /**
     * Attached to each JCheckBox of rank, and passed to rank.resetComponent when the unit type is
     * cleared or reset. When a box whose text reduces to "无" changes, it disables the last
     * jobLevelList entry in a0501B.
     */
    private ItemListener rankListener;

    /**
     * Mirror of rankListener for a0501B. A "无" box there disables the last rankList entry in rank.
     */
    private ItemListener a0501BListener;

    /**
     * Attached to each unitType checkbox. It swaps the a0501B item list and forces or restores the
     * rank selection according to the unit code that was picked.
     */
    private ItemListener unitTypeListener;

    /**
     * Created only when InternalRankPojo has entries. It writes the chosen internal rank value and
     * id straight into the DulyReportPojo record.
     */
    private ItemListener internalRankListener;

    // 工作单位对应的名称Map结构
    private Map<String,IUnitListDto> unitMap = new HashMap<>();

    /**
     * The combo box taken from workUnitPanel in createUIComponents. Both focus handling and saving
     * go through this reference.
     */
    private XFComboboxFind workUnit;

    /**
     * Set to true in createUIComponents when InternalRankPojo's list is empty. The constructor
     * reads it to hide internalRank and zhiji2, and setValue reads it to skip internalRank.
     */
    private boolean nozhiji2;

    /**
     * Neither flag is reassigned in this class. With showBiaoqian false, the constructor hides the
     * biaoqian column, and refreshBorder draws a 2-pixel right edge on the a0192 column.
     */
    private boolean showBiaoqian = false;
    private boolean showAddressDetail = true;

    /**
     * The last valid Item in workUnit, captured when its text pane gains focus. The focus-lost
     * handler restores it when the typed text is not a valid choice.
     */
    private Item unitItem;

    /**
     * The names assigned here are the dotted paths that PojoUtils.setValueAt, RequiredMsgUtils and
     * the save listeners use. They must be set before initValidate reads getName(). a0192 and
     * a0192_2 share one path, and so do addressMain and addressDetail. Each pair is saved by
     * listeners that receive both of its components.
     */
    public void updateName() {
        a0101.setName("dulyReport.dulyBasicInfo.a0101");
        a0104.setName("dulyReport.dulyBasicInfo.a0104");
        a0117.setName("dulyReport.dulyBasicInfo.a0117");
        a0141.setName("dulyReport.dulyBasicInfo.a0141");
        a3921.setName("dulyReport.dulyBasicInfo.a3921");
        onJob.setName("dulyReport.dulyBasicInfo.onJob");
        workUnit.setName("dulyReport.dulyBasicInfo.workUnitId");
        a0192.setName("dulyReport.dulyBasicInfo.a0192");
        a0192_2.setName("dulyReport.dulyBasicInfo.a0192");
        classLabel.setName("dulyReport.dulyBasicInfo.classLabel");
        unitType.setName("dulyReport.dulyBasicInfo.unitType");
        a0501B.setName("dulyReport.dulyBasicInfo.a0501B");
        rank.setName("dulyReport.dulyBasicInfo.rank");
        a0184.setName("dulyReport.dulyBasicInfo.a0184");
        addressMain.setName("dulyReport.dulyBasicInfo.a0111A");
        addressDetail.setName("dulyReport.dulyBasicInfo.a0111A");

        // refreshBorder matches these three plain names to give the blank labels their fixed
        // borders.
        blankTop.setName("top");
        blankBottom.setName("bottom");
        blankMiddle.setName("middle");
        workUnitPanel.setName("workUnitPanel");

        // Initial frame lines for the blank cells above and below the two a0192 panes.
        // refreshBorder replaces these borders when it runs after this method.
        blankTop.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 1, UIManager.getColor("XFTitle.Color")));
        blankBottom.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, UIManager.getColor("XFTitle.Color")));
    }

    /**
     * Builds the form without loading a record or hiding columns. Here refreshBorder runs before
     * updateName, so the blank labels get their borders from updateName rather than from the named
     * branches of refreshBorder.
     */
    public XFDulybasicinfo() {
        initComponents();
        refreshBorder();
        a0141.refresh();
        a3921.refresh();
        updateName();
        initValidate();
    }

    /**
     * Full setup for editing a record: build the components, adjust the grid for hidden parts,
     * load the values, name the components, attach the save listeners, then size and border every
     * child.
     */
    public XFDulybasicinfo(DulyBasicInfo basicinfoPojo) {
        initComponents();
        // GridBagLayout.getConstraints returns a copy, so every constraint changed below has to be
        // written back with setConstraints.
        GridBagLayout layout = (GridBagLayout)getLayout();

        // Hiding the two-column biaoqian/classLabel block gives its space to the neighbours.
        // danwei and workUnitPanel each gain one column. zhiwu and the right-hand stack move one
        // column right and gain one column net. Worked case: zhiwu starts at gridx 5 with width 3.
        // It becomes width 3+2-1=4 at gridx 6, so it spans columns 6 to 9, and danwei spans 0 to
        // 5.
        if (!showBiaoqian) {
            // 调整布局
            biaoqian.setVisible(showBiaoqian);
            classLabel.setVisible(showBiaoqian);

            GridBagConstraints consBiaoqian = layout.getConstraints(biaoqian);
            GridBagConstraints consClassLabel = layout.getConstraints(classLabel);
            GridBagConstraints consDanwei = layout.getConstraints(danwei);
            consDanwei.gridwidth++;
            GridBagConstraints consWorkUnitPanel = layout.getConstraints(workUnitPanel);
            consWorkUnitPanel.gridwidth++;
            // 调整职务控件位置
            GridBagConstraints consZhiwu = layout.getConstraints(zhiwu);
            consZhiwu.gridwidth = consZhiwu.gridwidth + consBiaoqian.gridwidth - 1;
            consZhiwu.gridx++;

            GridBagConstraints consA0192 = layout.getConstraints(a0192);
            consA0192.gridwidth = consA0192.gridwidth + consClassLabel.gridwidth - 1;
            consA0192.gridx++;
            GridBagConstraints consA0192_2 = layout.getConstraints(a0192_2);
            consA0192_2.gridwidth = consA0192_2.gridwidth + consClassLabel.gridwidth - 1;
            consA0192_2.gridx++;

            GridBagConstraints consTop = layout.getConstraints(blankTop);
            consTop.gridwidth = consTop.gridwidth + consClassLabel.gridwidth - 1;
            consTop.gridx++;
            GridBagConstraints consMiddle = layout.getConstraints(blankMiddle);
            consMiddle.gridwidth = consMiddle.gridwidth + consClassLabel.gridwidth - 1;
            consMiddle.gridx++;
            GridBagConstraints constBottom = layout.getConstraints(blankBottom);
            constBottom.gridwidth = constBottom.gridwidth + consClassLabel.gridwidth - 1;
            constBottom.gridx++;

            layout.setConstraints(danwei, consDanwei);
            layout.setConstraints(workUnitPanel, consWorkUnitPanel);

            layout.setConstraints(zhiwu, consZhiwu);
            layout.setConstraints(blankTop, consTop);
            layout.setConstraints(a0192, consA0192);
            layout.setConstraints(blankMiddle, consMiddle);
            layout.setConstraints(a0192_2, consA0192_2);
            layout.setConstraints(blankBottom, constBottom);
        }
        // When the detail field is hidden, addressMain takes over its columns: width 4+5=9,
        // spanning columns 1 to 9.
        if (!showAddressDetail) {
            addressDetail.setVisible(showAddressDetail);
            GridBagConstraints consDetail = layout.getConstraints(addressDetail);
            GridBagConstraints consMain = layout.getConstraints(addressMain);
            consMain.gridwidth += consDetail.gridwidth;
            layout.setConstraints(addressMain, consMain);
        }
        addressDetail.getxFJTextPane().setPlaceholder("具体地址根据居民户口簿填写到县（市、区、旗）");

        // With no internal ranks loaded, the whole internalRank row is hidden. setComponentLayout
        // also gives that row a fallback height of 0.
        if (nozhiji2) {
            internalRank.setVisible(false);
            zhiji2.setVisible(false);
        }
        addressMain.getShowPane().setPlaceholderText("请选择");
        // setValue runs before initValidate attaches the save listeners, so loading does not pass
        // through them. The item listeners added in createUIComponents are already attached and do
        // react to it.
        setValue(basicinfoPojo);

        a0141.refresh();
        a3921.refresh();
        updateName();
        initValidate();
        // a0101 and the a0184 panel are shown read-only in this form.
        a0101.setEnabled(false);
        a0184.setEnabledAll(false);
        UIManager.getFont("XFText.Font").getSize();
        a0192.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
        a0192_2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));

        // Seeding each checkbox panel's mark with the loaded selection matters for unitType.
        // unitTypeListener reads getMark() as the previous unit code when it decides whether to
        // restore rank.
        for (Component component : getComponents()) {
            setComponentLayout(component);
            if (component instanceof XFCheckboxPanel) {
                ((XFCheckboxPanel) component).setMark(((XFCheckboxPanel) component).getSelectValue());
            }
        }
        // Runs after setComponentLayout has replaced the layout arrays, so the edge detection in
        // createBorder uses the final 10-column, 14-row grid.
        refreshBorder();

    }

    /**
     * Wires every field to its save listener using the names from updateName, and always on record
     * index 0. It must therefore run after updateName.
     */
    private void initValidate() {
        a0104.setSaveListener(new BasicinfoMouseAdapter(a0104.getName(),0));
        a0117.addItemListener(new BasicinfoComboBoxSaveListener(a0117, true));

        // When focus leaves a0117, the typed text must still match the selected Item's value.
        // Otherwise the selection and the stored value are both cleared. Example: the selected
        // value is "X" and the user edits the text to "Y". The selection index becomes -1 and the
        // stored value becomes null.
        a0117.getJtf().getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                processData();
            }

            private void processData() {
                String text = a0117.getJtf().getxFJTextPane().getText();
                Object selectedItem = a0117.getSelectedItem();
                // Free text that did not resolve to an Item counts as no selection and is stored
                // as null.
                if (selectedItem == null || (!(selectedItem instanceof Item))) {
                    // 标记为空
                    PojoUtils.setValueAt(null, a0117.getName(), 0);
                    RequiredMsgUtils.refreshLeftPanel(a0117.getName(), 0);
                } else if (!((Item) selectedItem).getValue().equals(text)){
                    a0117.setSelectedIndex(-1);
                    a0117.setSelectItemByCode(null);
                    // 标记为空
                    PojoUtils.setValueAt(null, a0117.getName(), 0);
                    RequiredMsgUtils.refreshLeftPanel(a0117.getName(), 0);
                }
            }
        });
        a0141.addItemListener(new BasicinfoComboBoxSaveListener(a0141,true));
        a3921.addItemListener(new BasicinfoComboBoxSaveListener(a3921, true));
        onJob.setSaveListener(new BasicinfoMouseAdapter(onJob.getName(),0));
        // The workUnit save listener also receives unitMap and unitType.
        workUnit.addItemListener(new BasicinfoComboBoxSaveListener(workUnit, true, unitMap, unitType));

        // Unlike a0117, an invalid work unit entry is not left empty. focusGained remembers the
        // current Item, and focusLost puts that Item back.
        workUnit.getJtf().getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                if (workUnit.getSelectedItem() != null && workUnit.getSelectedItem() instanceof Item) {
                    unitItem = (Item) workUnit.getSelectedItem();
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                processData();
            }

            private void processData() {
                String text = workUnit.getJtf().getxFJTextPane().getText();
                Object selectedItem = workUnit.getSelectedItem();
                // With no valid selection, the value is first blanked. If an earlier Item was
                // remembered, its code, its display value (under the separate ".workUnit" path)
                // and its text are restored. The red warning is shown in both cases.
                if (selectedItem == null || (!(selectedItem instanceof Item))) {
                    // 标记为空
                    PojoUtils.setValueAt(null, workUnit.getName(), 0);
                    RequiredMsgUtils.refreshLeftPanel(workUnit.getName(), 0);
                    if (unitItem != null) {
                        workUnit.setSelectItemByCode(unitItem.getCode());
                        PojoUtils.setValueAt(unitItem.getCode(), workUnit.getName(), 0);
                        PojoUtils.setValueAt(unitItem.getValue(), "dulyReport.dulyBasicInfo.workUnit", 0);
                        //  重新定位到有效value
                        workUnit.getJtf().setText(unitItem.getValue());
                        RequiredMsgUtils.refreshLeftPanel(workUnit.getName(), 0);
                    }

                    TipsUtil.warningRedOption("工作单位不能为空。");
                } else if (unitItem != null && !((Item) selectedItem).getValue().equals(text)) {
                    workUnit.setSelectItemByCode(unitItem.getCode());
                    PojoUtils.setValueAt(unitItem.getCode(), workUnit.getName(), 0);
                    PojoUtils.setValueAt(unitItem.getValue(), "dulyReport.dulyBasicInfo.workUnit", 0);
                    // 重新定位到有效value
                    workUnit.getJtf().setText(unitItem.getValue());
                    RequiredMsgUtils.refreshLeftPanel(workUnit.getName(), 0);
                }
            }
        });
        // Both pane documents save under a0192's path, and each listener receives both panes.
        // setValue later splits the stored a0192 value on "&&" back into the two panes.
        List<Object> positionCop = new ArrayList<>();
        positionCop.add(a0192);
        positionCop.add(a0192_2);
        a0192.getxFJTextPane().getDocument().addDocumentListener(new BasicinfoTextSaveListener(a0192.getName(),positionCop,0));
        a0192_2.getxFJTextPane().getDocument().addDocumentListener(new BasicinfoTextSaveListener(a0192.getName(),positionCop,0));
        classLabel.setSaveListener(new BasicinfoMouseAdapter(classLabel.getName(),0));
        // The unitType listener is given a0501B and rank as related panels, which unitTypeListener
        // also rewrites.
        List<XFCheckboxPanel> relation = new ArrayList<>();
        relation.add(a0501B);
        relation.add(rank);
        unitType.setSaveListener(new BasicinfoMouseAdapter(unitType.getName(), relation, 0));
        a0501B.setSaveListener(new BasicinfoMouseAdapter(a0501B.getName(),0));
        rank.setSaveListener(new BasicinfoMouseAdapter(rank.getName(),0));

        // Same pattern for the address: both documents save under one path and each listener sees
        // both widgets. setValue splits the stored value on "&&".
        List<Object> addressCop = new ArrayList<>();
        addressCop.add(addressMain.getxFtextArea());
        addressCop.add(addressDetail.getxFJTextPane());
        addressMain.getxFtextArea().getDocument().addDocumentListener(new BasicinfoTextSaveListener(addressMain.getName(), addressCop, 0));
        addressDetail.getxFJTextPane().getDocument().addDocumentListener(new BasicinfoTextSaveListener(addressDetail.getName(), addressCop, 0));
    }

    /**
     * Rebuilds the work unit list from IUnitPojo and re-selects the work unit id and name
     * currently held in the DulyReportPojo record. unitMap is replaced by a new map filled with
     * the same entries, keyed by id.
     */
    public void refreshUnit() {
        List<Item> units = new ArrayList<>();
        unitMap = new HashMap<>();
        for (IUnitListDto dto : IUnitPojo.getInstance().getUnitList()) {
            units.add(new Item(dto.getId(), dto.getName()));
            unitMap.put(dto.getId(),dto);
        }
        Item selectItem = new Item(DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnitId(), DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnit());
        workUnitPanel.getWorkUnit().resetItem(units,selectItem);
    }

    /**
     * Runs first inside initComponents. It creates the input widgets and wires their cross-field
     * listeners, and initComponents then places them in the grid.
     */
    private void createUIComponents() {
        Border line = BorderFactory.createLineBorder(UIManager.getColor("XFTitle.Color"), 1);
        setBackground(Color.white);
        List<Item> units = new ArrayList<>();
        // unitMap is keyed by unit id so that an Item's code can be mapped back to its full
        // IUnitListDto.
        for (IUnitListDto dto : IUnitPojo.getInstance().getUnitList()) {
            units.add(new Item(dto.getId(), dto.getName()));
            unitMap.put(dto.getId(),dto);
        }
        workUnitPanel = new WorkUnitPanel(units,UIManager.getFont("XFText.Font"));
        workUnitPanel.setBorder(line);
        workUnitPanel.setBackground(Color.white);
        // Registers this panel in the static BasicInfoContext before construction has finished, so
        // it is reachable from other code from this point on.
        BasicInfoContext.xfDulybasicinfo = this;
        workUnit = workUnitPanel.getWorkUnit();


        a0192 = new XFInputPaneRemark();
        a0192.getxFJTextPane().setPlaceholder("请输入");
        // Both a0192 panes accept at most 85 characters each.
        a0192.getxFJTextPane().setMaxLength(85);
        a0192.getxFJTextPane().setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
        a0192_2 = new XFInputPaneRemark();
        a0192_2.getxFJTextPane().setPlaceholder("其他工作单位及职务");
        a0192_2.getxFJTextPane().setMaxLength(85);
        a0192_2.getxFJTextPane().setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));

        //性别单选框
        a0104 = new XFCheckboxPanel(new Item().getItemsByCode("sex"),1,null,null,10);

        //民族下拉框
        a0117 = new XFComboboxFind(new Item().getItemsByCode("ethnic"),true);


        //政治面貌下拉框
        List<Item> politicList  = new Item().getItemsByCode("politic");
        // Code "14" is removed from the a0141 options, and from every list derived from it below.
        politicList.removeIf(e -> "14".equals(e.getCode()));
        // 本人政治面貌 下拉框
        a0141 = new XFComboboxFindToSpouse(politicList,false,0);
        //配偶政治面貌
        List<Item> politic2 = politicList.stream().filter(e -> !e.getValue().equals("中共党员")).collect(Collectors.toList());
        // 默认加个空值
        politic2.add(0,new Item(null,""));
        a3921 = new XFComboboxFindToSpouse(politic2,false,0);
        a0141.setSize(a3921.getSize());
        // a3921 stays disabled until a0141 has a selection. The listener below enables it.
        if (a0141.getSelectedItem() == null) {
            a3921.setEnabled(false);
        }


        // On each a0141 selection, the a3921 options are rebuilt from a0141's own items. Position
        // 0 becomes a blank item, and the item chosen in a0141 is left out. If a0141 is at index
        // 0, index 1 is left out too. Example: a0141 holds [A,B,C,D] with C selected, so a3921
        // becomes [blank,B,D].
        a0141.addItemListener(e -> {
            // The old a3921 choice is read before removeAllItems and restored afterwards, but only
            // if it is still in the rebuilt list.
            Object selectedItem = a3921.getSelectedItem();
            if (e.getStateChange() == ItemEvent.SELECTED) {
                a3921.setEnabled(true);
                a3921.setSelectedIndex(-1);
                a3921.removeAllItems();
                for (int i1 = 0; i1 < a0141.getItemCount(); i1++) {
                    if (i1==0){
                        a3921.addItem(new Item(null,""));
                    }else if (i1 != a0141.getSelectedIndex()) {
                        //两个都为空的时候 将其屏蔽
                        if (!(0 == a0141.getSelectedIndex() && i1 == 1)) {
                            a3921.addItem(a0141.getItemAt(i1));
                        }
                    }
                }
                if (selectedItem instanceof Item&& a3921.getAllItem().contains(selectedItem)) {
                    a3921.setSelectedItem((Item) selectedItem);
                }
            }
            // refresh runs on both SELECTED and DESELECTED events.
            a3921.refresh();
        });

        //是否在职
        List<Item> onJobList = new Item().getItemsByCode("onJob");
        // Only the display values are rewritten, padding or breaking them for layout. The codes
        // that are saved stay the same.
        for (Item item : onJobList) {
            if (item.getValue().equals("现职")) {
                item.setValue("现　　　　职");
            } else if (item.getValue().equals("退出现职尚未办理退休手续")) {
                item.setValue("退出现职尚未<br/>办理退休手续");
            }
        }
        onJob = new XFCheckboxPanel(onJobList,1,null,null);

        //标签
        classLabel = new XFCheckboxPanel(new Item().getItemsByCode("Biaoqian").stream().filter(e -> e.getCode().length() == 1).collect(Collectors.toList()),1,null,null);
        // Doubles mergeX for unit type code "7" only.
        List<Item> unitTypeList = new Item().getItemsByCode("unitType");
        for (Item i : unitTypeList) {
            if ("7".equals(i.getCode())) {
                i.setMergeX(i.getMergeX() * 2);
            }
        }
        //工作单位类别
        unitType = new XFCheckboxPanel(unitTypeList,3,null,null,1);

        // The filter compares codes as strings. "625" and "6250" pass, "63" does not, since "63"
        // sorts after "6250".
        List<Item> jobLevelList = new Item().getItemsByCode("jobLevel").stream().filter(e -> e.getCode().compareTo("6250")<=0).collect(Collectors.toList());
        String systemVersion = SystemDataPojo.getInstance().getVersion();
        // contains is a substring test on "02,03". Versions "02" and "03" select prefix "64". A
        // blank version or one such as "04" selects "65".
        String prefix = StringUtils.isNotBlank(systemVersion) && "02,03".contains(systemVersion) ? "64" : "65";
        // The second a0501B list holds the jobLevel codes with that prefix. unitTypeListener
        // switches to it for unit codes 7 and 8.
        List<Item> jobLevelList2 = new Item().getItemsByCode("jobLevel").stream().filter(
                e -> e.getCode().startsWith(prefix)
        ).collect(Collectors.toList());

        //ZB09A
        List<Item> rankList = new Item().getItemsByCode("ZB09A");
        a0501B = new XFCheckboxPanel(jobLevelList,2,null,null);
        rank = new XFCheckboxPanel(rankList,2,null,null);

        List<Item> internalRankList = new ArrayList<>();

        // internalRank gets its options from the InternalRankPojo entries, with id as the code and
        // name as the value.
        for (InternalRankDto dto : InternalRankPojo.getInstance().getList()) {
            internalRankList.add(new Item(dto.getId(),dto.getName()));
        }
        // An empty list leaves an empty panel with no listener, and nozhiji2 makes the constructor
        // hide the row.
        if (internalRankList.size() == 0) {
            internalRank = new XFCheckboxPanel();
            nozhiji2 = true;
        } else {
            nozhiji2 = false;
            internalRank = new XFCheckboxPanel(internalRankList, 4, null, null);
            // Selecting a box copies its value and code into the record, and deselecting clears
            // both.
            internalRankListener = new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        Item item = internalRank.getSelectItem();
                        DulyReportPojo.getInstance().getDulyBasicInfo().setInternalRank(item.getValue());
                        DulyReportPojo.getInstance().getDulyBasicInfo().setInternalRankId(item.getCode());

                    } else if (e.getStateChange() == ItemEvent.DESELECTED) {
                        DulyReportPojo.getInstance().getDulyBasicInfo().setInternalRank(null);
                        DulyReportPojo.getInstance().getDulyBasicInfo().setInternalRankId(null);
                    }
                }
            };
            for (Component com:internalRank.getComponents()) {
                if (com instanceof JCheckBox) {
                    ((JCheckBox) com).addItemListener(internalRankListener);
                }
            }
        }

        // SELECTED and DESELECTED both run the same check.
        rankListener = new ItemListener() {
                               @Override
                               public void itemStateChanged(ItemEvent e) {
                                   if (e.getStateChange() == ItemEvent.SELECTED) {
                                       actionPerformed(e);
                                   } else if (e.getStateChange() == ItemEvent.DESELECTED) {
                                       actionPerformed(e);
                                   }
                               }

                               // equalCH makes "无" match even when the box text carries spacing or
                               // markup. The old-value test skips boxes whose command equals
                               // rank.getOldValue(). A clicked "无" in rank clears a0501B if a0501B
                               // also shows "无", then disables a0501B's last item. Any other
                               // change re-enables that item.
                               public void actionPerformed(ItemEvent e) {
                                   JCheckBox cb = (JCheckBox) e.getSource();
                                   if (equalCH(cb.getText(), "无") && !cb.getActionCommand().equals(rank.getOldValue())) {
                                       if ("无".equals(a0501B.getSelectItem().toString())) {
                                           a0501B.setSelectValue(null);
                                       }
                                       a0501B.setItemDisable(jobLevelList.get(jobLevelList.size()-1));
                                   } else {
                                       a0501B.setItemEnable(jobLevelList.get(jobLevelList.size()-1));
                                   }
                               }
                           };
        a0501BListener = new ItemListener() {
                               @Override
                               public void itemStateChanged(ItemEvent e) {
                                   if (e.getStateChange() == ItemEvent.SELECTED) {
                                       actionPerformed(e);
                                   } else if (e.getStateChange() == ItemEvent.DESELECTED) {
                                       actionPerformed(e);
                                   }
                               }

                               // Same rule in the other direction: a "无" in a0501B clears a
                               // matching "无" in rank and disables rank's last item.
                               public void actionPerformed(ItemEvent e) {
                                   JCheckBox cb = (JCheckBox) e.getSource();
                                   if (equalCH(cb.getText(),"无") && !cb.getActionCommand().equals(a0501B.getOldValue())) {
                                       if ("无".equals(rank.getSelectItem().toString())) {
                                           rank.setSelectValue(null);
                                       }
                                       rank.setItemDisable(rankList.get(rankList.size()-1));
                                   } else {
                                       rank.setItemEnable(rankList.get(rankList.size()-1));
                                   }
                               }
                           };
        unitTypeListener = new ItemListener(){
                               @Override
                               public void itemStateChanged(ItemEvent e) {
                                   if (e.getStateChange() == ItemEvent.SELECTED) {
                                       actionPerformed(e);
                                   } else if (e.getStateChange() == ItemEvent.DESELECTED) {
                                       actionPerformed(e);
                                   }
                               }

                               public void actionPerformed(ItemEvent e) {
                                   JCheckBox source = (JCheckBox) e.getSource();
                                   // A deselected box yields "", which falls into the reset branch
                                   // below.
                                   String unitCode = source.isSelected() ? source.getActionCommand() : "";

                                   // The current codes are read before updateComponent rebuilds
                                   // the a0501B items, so that they can be re-applied afterwards.
                                   String jobCode = a0501B.getSelectValue();
                                   String rankCode = rank.getSelectValue();

                                   // binarySearch is valid here because each literal array is
                                   // already in ascending string order. Codes 3, 4 and 6 use the
                                   // full job list. Codes 7 and 8 use the prefixed list. Any other
                                   // non-blank code outside 1, 2, 5 changes neither panel.
                                   if (Arrays.binarySearch("1,2,5".split(",") ,unitCode)<0 && !StringUtils.isBlank(unitCode)) {
                                       if (Arrays.binarySearch("3,4,6".split(","),unitCode)>=0) {
                                           a0501B.updateComponent(jobLevelList);
                                           // The previous job level is kept unless it is the last
                                           // jobLevelList item, which is disabled for these unit
                                           // codes.
                                           if (jobCode != null && !jobCode.equals(jobLevelList.get(jobLevelList.size()-1).getCode())) {
                                               a0501B.setSelectValue(jobCode);
                                           } else {
                                               a0501B.setSelectValue(null);
                                           }
                                           a0501B.setItemDisable(jobLevelList.get(jobLevelList.size()-1));
                                           // For codes 3, 4, 6, 7 and 8, rank is forced to the
                                           // last rankList entry.
                                           rank.setSelectValue(rankList.get(rankList.size()-1).getCode());
                                           rank.setItemDisable(null);
                                       } else if (Arrays.binarySearch("7,8".split(","),unitCode) >= 0) {
                                           a0501B.updateComponent(jobLevelList2);
                                           // The old job level is kept only if it exists in the
                                           // prefixed list. Otherwise the rebuilt panel keeps
                                           // whatever selection updateComponent leaves it with.
                                           for (Item item : jobLevelList2) {
                                               if (item.getCode().equals(jobCode)) {
                                                   a0501B.setSelectValue(jobCode);
                                               }
                                           }
                                           rank.setSelectValue(rankList.get(rankList.size()-1).getCode());
                                           rank.setItemDisable(null);
                                       }
                                   } else {
                                       // Codes 1, 2, 5, or no code at all, restore the full job
                                       // list and the earlier job level, reset rank, and re-enable
                                       // its items.
                                       a0501B.updateComponent(jobLevelList);
                                       a0501B.resetComponent(a0501BListener);
                                       a0501B.setSelectValue(jobCode);
                                       rank.resetComponent(rankListener);
                                       rank.setItemEnable(null);
                                       // getMark still holds the previous unit code here, because
                                       // setMark runs below. Example: switching from "3" to "1"
                                       // clears the forced rank, while switching from "1" to "2"
                                       // keeps the user's rank.
                                       if (Arrays.binarySearch("1,2,5".split(","), unitType.getMark()) >= 0) {
                                           rank.setSelectValue(rankCode);
                                       } else {
                                           rank.setSelectValue(null);
                                       }
                                       System.out.println(rank);
                                   }
                                   // The code is recorded as the new mark, "" when deselected, for
                                   // the next change.
                                   unitType.setMark(unitCode);
                                   // The save listeners are set again after the panels have been
                                   // rebuilt or reset, using the fixed path names.
                                   a0501B.setSaveListener(new BasicinfoMouseAdapter("dulyReport.dulyBasicInfo.a0501B",0));
                                   rank.setSaveListener(new BasicinfoMouseAdapter("dulyReport.dulyBasicInfo.rank",0));
                               }
                       };

        // The listeners go onto each JCheckBox child directly. Other child components get none.
        for (Component com:unitType.getComponents()) {
            if (com instanceof JCheckBox) {
                ((JCheckBox) com).addItemListener(unitTypeListener);
            }
        }
        for (Component com:a0501B.getComponents()) {
            if (com instanceof JCheckBox) {
                ((JCheckBox) com).addItemListener(a0501BListener);
            }
        }
        for (Component com:rank.getComponents()) {
            if (com instanceof JCheckBox) {
                ((JCheckBox) com).addItemListener(rankListener);
            }
        }

        // addressDetail accepts at most 100 characters.
        addressDetail = new XFInputPaneRemark(false);
        addressDetail.getxFJTextPane().setMaxLength(100);
        addressDetail.getxFJTextPane().setPlaceholder("具体地址");

    }

    /**
     * createUIComponents must run first, because the add calls below place fields that it creates.
     * Label texts come from the basicinfo resource bundle.
     */
    private void initComponents() {
        createUIComponents();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.basicinfo");
        xingming = new XFlabel();
        a0101 = new XFInputPane();
        xingbie = new XFlabel();

        minzu = new XFlabel();
        mianmao = new XFlabel();
        zaizhi = new XFlabel();
        danwei = new XFlabel();
        zhiwu = new XFlabel();
        biaoqian = new XFlabel();

        blankTop = new JLabel();
        blankMiddle = new JLabel();
        blankBottom = new JLabel();
        renyuanleibie = new XFlabel();
        zhiwucengci = new XFlabel();
        zhiji = new XFlabel();
        zhiji2 = new XFlabel();
        shenfenzheng = new XFlabel();
        a0184 = new IDCardPanel();
        address = new XFlabel();
        addressMain = new TreeAreaSelectPanel(new CityAreaTree());

        // These starting arrays describe an 11-column, 20-row grid. The one-arg constructor
        // replaces them through setComponentLayout.
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {36, 150, 58, 102, 122, 54, 0, 0, 0, 47, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {22, 22, 0, 0, 21, 0, 35, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 27, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
            0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- xingming ----
        xingming.setText(bundle.getString("basicinfo.xingming.text_2"));
        // Labels in rows 0 and 1 span two rows. a0141 and a3921 are the only controls that split
        // the pair, one row each in column 7.
        add(xingming, new GridBagConstraints(0, 0, 1, 2, 5.76, 10.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(a0101, new GridBagConstraints(1, 0, 1, 2, 7.57, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- xingbie ----
        xingbie.setText(bundle.getString("basicinfo.xingbie.text_2"));
        add(xingbie, new GridBagConstraints(2, 0, 1, 2, 5.07, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(a0104, new GridBagConstraints(3, 0, 1, 2, 4.93, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- minzu ----
        minzu.setText(bundle.getString("basicinfo.minzu.text_2"));
        add(minzu, new GridBagConstraints(4, 0, 1, 2, 5.07, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(a0117, new GridBagConstraints(5, 0, 1, 2, 6.32, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- mianmao ----
        mianmao.setText(bundle.getString("basicinfo.mianmao.text_2"));
        add(mianmao, new GridBagConstraints(6, 0, 1, 2, 5.07, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(a0141, new GridBagConstraints(7, 0, 1, 1, 9.31, 5.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(a3921, new GridBagConstraints(7, 1, 1, 1, 9.31, 5.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- zaizhi ----
        zaizhi.setText(bundle.getString("basicinfo.zaizhi.text"));
        add(zaizhi, new GridBagConstraints(8, 0, 1, 2, 5.07, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(onJob, new GridBagConstraints(9, 0, 1, 2, 11.74, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- danwei ----
        danwei.setText(bundle.getString("basicinfo.danwei.text"));
        // Row 2 holds the section headers. Their gridx and gridwidth are widened or shifted in the
        // constructor when biaoqian is hidden.
        add(danwei, new GridBagConstraints(0, 2, 5, 1, 28.4, 5.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- zhiwu ----
        zhiwu.setText(bundle.getString("basicinfo.zhiwu.text"));
        add(zhiwu, new GridBagConstraints(5, 2, 3, 1, 5.0, 20.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- biaoqian ----
        biaoqian.setText(bundle.getString("basicinfo.biaoqian.text"));
        add(biaoqian, new GridBagConstraints(8, 2, 2, 1, 16.81, 5.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // workUnitPanel covers rows 3 to 7 in columns 0 to 4. Beside it, columns 5 to 7 stack
        // blankTop, a0192, blankMiddle, a0192_2 and blankBottom, and those blank labels draw the
        // frame around the two panes.
        add(workUnitPanel, new GridBagConstraints(0, 3, 5, 5, 28.4, 20.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));


        add(blankTop, new GridBagConstraints(5, 3, 3, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // The 10-pixel side insets are reset to 0 by setComponentLayout in the one-arg
        // constructor.
        add(a0192, new GridBagConstraints(5, 4, 3, 1, 20.69, 20.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 10, 0, 10), 0, 0));
        add(a0192_2, new GridBagConstraints(5, 6, 3, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 10, 0, 10), 0, 0));
        add(classLabel, new GridBagConstraints(8, 3, 2, 5, 16.81, 20.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(blankMiddle, new GridBagConstraints(5, 5, 3, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(blankBottom, new GridBagConstraints(5, 7, 3, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- renyuanleibie ----
        renyuanleibie.setText(bundle.getString("basicinfo.renyuanleibie.text"));
        // Rows 8 to 13 have a label in column 0 and a control spanning columns 1 to 9.
        add(renyuanleibie, new GridBagConstraints(0, 8, 1, 1, 0.0, 10.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(unitType, new GridBagConstraints(1, 8, 9, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));


        //---- zhiwucengci ----
        zhiwucengci.setText(bundle.getString("basicinfo.zhiwucengci.text"));
        add(zhiwucengci, new GridBagConstraints(0, 9, 1, 1, 0.0, 19.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(a0501B, new GridBagConstraints(1, 9, 9, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- zhiji ----
        zhiji.setText(bundle.getString("basicinfo.zhiji.text"));
        add(zhiji, new GridBagConstraints(0, 10, 1, 1, 0.0, 20.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(rank, new GridBagConstraints(1, 10, 9, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- zhiji2 ----
        zhiji2.setText(bundle.getString("basicinfo.zhiji2.text"));
        add(zhiji2, new GridBagConstraints(0, 11, 1, 1, 0.0, 20.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(internalRank, new GridBagConstraints(1, 11, 9, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- shenfenzheng ----
        shenfenzheng.setText(bundle.getString("basicinfo.shenfenzheng.text"));
        add(shenfenzheng, new GridBagConstraints(0, 12, 1, 1, 0.0, 8.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- a0184 ----
        a0184.setAlignmentX(0.0F);
        a0184.setAlignmentY(0.0F);
        add(a0184, new GridBagConstraints(1, 12, 9, 1, 90.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- address ----
        address.setText(bundle.getString("basicinfo.address.text_2"));
        add(address, new GridBagConstraints(0, 13, 1, 1, 0.0, 8.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        // The address row splits into addressMain (columns 1 to 4) and addressDetail (columns 5 to
        // 9).
        add(addressMain, new GridBagConstraints(1, 13, 4, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(addressDetail, new GridBagConstraints(5, 13, 5, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

    }

    /**
     * Copies every field from the record into the widgets. The two pairs stored in one string with
     * "&&" between them are split apart.
     */
    public void setValue(DulyBasicInfo pojo) {
        // 姓名
        a0101.setText(pojo.getA0101());
        a0104.setSelectValue(pojo.getA0104());
        // 民族
        a0117.setSelectItemByCode(pojo.getA0117());
        a0141.setSelectItemByCode(pojo.getA0141());
        a3921.setSelectItemByCode(pojo.getA3921());
        // 是否在职
        onJob.setSelectValue(pojo.getOnJob());
        // 工作单位
        workUnitPanel.getWorkUnit().setSelectItemByCode(pojo.getWorkUnitId());
        // 工作单位及职务
        if (pojo.getA0192()!= null) {
            // String.split drops trailing empty parts. "A&&B" gives A and B, "&&B" gives "" and B,
            // and "A&&" gives just A, so a0192_2 is set to "".
            String[] split = pojo.getA0192().split("&&");
            a0192.setText(split.length > 0 ? split[0] : "");
            a0192_2.setText(split.length > 1 ? split[1] : "");
        } else {
            a0192.setText(null);
            a0192_2.setText(null);
        }
        // 标签
        classLabel.setSelectValue(pojo.getClassLabel());
        // 人员类别
        unitType.setSelectValue(pojo.getUnitType());
        // 职务层次
        a0501B.setSelectValue(pojo.getA0501B());
        // 职级
        rank.setSelectValue(pojo.getRank());

        // internalRank is set only when its panel was built with items and the id is non-empty.
        if (!nozhiji2 && StringUtils.isNotEmpty(pojo.getInternalRankId())) {
            internalRank.setSelectValue(pojo.getInternalRankId());
        }
        // 身份证号码
        a0184.setIdCardNumber(pojo.getA0184());
        // 户籍地址
        if (!StringUtils.isNotEmpty(pojo.getA0111A()) || "&&".equals(pojo.getA0111A())) {
            addressMain.setText(("") );
            addressDetail.setText("");
        } else {
            String[] split = pojo.getA0111A().split("&&");

            // "&&B" splits to ["", "B"], so only the detail gets text.
            if (pojo.getA0111A().startsWith("&&")) {
                addressMain.setText("");
                addressDetail.setText(split.length > 1 ? split[1] : "");
            } else if (pojo.getA0111A().endsWith("&&")) {
                addressMain.setText(split[0]);
                addressDetail.setText("");
            } else {
                // A value without "&&" goes wholly into addressMain, and the detail is blanked.
                addressMain.setText(split[0]);
                if (split.length > 1) {
                    addressDetail.setText(split[1]);
                } else {
                    addressDetail.setText("");
                }
            }
        }

    }

    /**
     * Cell edges are 1 pixel thick inside the grid and 2 pixels on the grid's outer boundary.
     * Example: a cell at gridx 0, width 1, gridy 0, height 2 in a 10×14 grid gets top 2, left 2,
     * bottom 1, right 1.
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
        if (xStart + width == col) {
            right = 2;
        }
        if (yStart + height == row) {
            bottom = 2;
        }
        // The sum is 4 only for a fully interior cell. null tells the caller to leave that
        // component's existing border in place.
        if (top + left + bottom + right == 4) {
            return null;
        }
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
    }

    /**
     * Edge detection uses the current array lengths as the grid size. After setComponentLayout
     * these are 10 columns and 14 rows, so cells ending at column 9 or row 13 get thick outer
     * edges. With the initial 11-length column array, no cell reaches the right edge.
     */
    public void refreshBorder() {
        GridBagLayout layout = (GridBagLayout)getLayout();
        int xAll = layout.columnWidths.length;
        int yAll = layout.rowHeights.length;

        for (Component component : getComponents()) {
            if (component.equals(a0192)) {
                System.out.println();
            }
            GridBagConstraints cc = layout.getConstraints(component);
            if (component instanceof JLabel){
                // The blank labels get fixed borders with no top or bottom edge inside the stack.
                // Their right edge is 2 pixels when the biaoqian column is hidden, because their
                // column is then the outer edge.
                if ("top".equals(component.getName())) {
                    ((JLabel)component).setBorder(BorderFactory.createMatteBorder(1, 1, 0, showBiaoqian ? 1 : 2, UIManager.getColor("XFTitle.Color")));
                    continue;
                } else if ("bottom".equals(component.getName())) {
                    ((JLabel)component).setBorder(BorderFactory.createMatteBorder(0, 1, 1, showBiaoqian ? 1 : 2, UIManager.getColor("XFTitle.Color")));
                    continue;
                } else if ("middle".equals(component.getName())) {
                    ((JLabel)component).setBorder(BorderFactory.createMatteBorder(0, 1, 0, showBiaoqian ? 1 : 2, UIManager.getColor("XFTitle.Color")));
                    continue;
                }
            }
            // Matches a0192 and a0192_2 through the names set in updateName. Before those names
            // exist, both panes fall through to createBorder.
            if ((component instanceof XFInputPaneRemark) && StringUtils.contains(component.getName(), "a0192")) {
                ((XFInputPaneRemark) component).setBorder(BorderFactory.createMatteBorder(0, 1, 0, showBiaoqian ? 1 : 2, UIManager.getColor("XFTitle.Color")));
                continue;
            }
            Border border = createBorder(cc.gridx, cc.gridwidth, cc.gridy, cc.gridheight, xAll, yAll);
            if (border != null) {
                // Only the listed component types receive the computed border. Other types keep
                // the border they already have.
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

    /**
     * Compares two strings using only their characters in the range U+4E00 to U+9FA5. "无 " and
     * "<b>无</b>" both reduce to "无" and compare equal. A null argument returns false. Two strings
     * with no such characters both reduce to "" and also compare equal.
     */
    private boolean equalCH(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        String regex = "[^\\u4e00-\\u9fa5]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcherA = pattern.matcher(a);
        Matcher matcherB = pattern.matcher(b);
        a = matcherA.replaceAll("");
        b = matcherB.replaceAll("");
        return a.equals(b);
    }

    /**
     * Called once for each child. It rewrites the same layout arrays each time and then derives
     * the child's preferred size from the columns and rows it spans. fontSize is the line height
     * of the XFText font.
     */
    public void setComponentLayout(Component cop) {
        GridBagLayout layout = (GridBagLayout) getLayout();
        int fontSize = getFontMetrics(UIManager.getFont("XFText.Font")).getHeight();
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            layout.columnWidths = new int[]{
                85,
                110,
                60,
                60,
                60,
                125,
                60,
                140,
                60,
                200,
            };
        } else {
            layout.columnWidths = new int[]{
                85,
                110,
                60,
                60,
                60,
                125,
                60,
                140,
                60,
                180,
            };
            layout.columnWidths = new int[]{
                75,
                95,
                60,
                60,
                60,
                105,
                60,
                125,
                90,
                210,
            };
        }

        //行
        layout.rowHeights = new int[]{
            fontSize * 2,
            fontSize * 2,
            fontSize * 2,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            fontSize * 3,
            0,
        };
        layout.rowHeights =new  int[] {
                fontSize * 2,
                fontSize * 2,
                fontSize * 2,
                100,
                0,
                0,
                0,
                0,
                0,
                270,
                0,
                0,
                fontSize * 3,
                0,
        };
        // Fallback row heights, used only for components whose spanned rowHeights sum to 0.
        int[] heights;
        if (InternalRankPojo.getInstance().getList() != null && InternalRankPojo.getInstance().getList().size() != 0) {
            int size = InternalRankPojo.getInstance().getList().size();
            // Row 11 is sized from the number of internal ranks, at 4 per row, matching the 4
            // passed when internalRank is built. Extra space is added per 5 rows. Example: 10
            // ranks give rankRows 3, add 1 and num 3+2=5, so the row is 5 line heights tall.
            int rankRows = (int) Math.ceil((size / 4.0));
            int add = (int) Math.ceil(rankRows / 5.0);
            int num = rankRows + 2 * add;
            heights =  new int[]{
                    fontSize * 2,
                    fontSize * 2,
                    fontSize * 2,
                    fontSize * 1,
                    fontSize * 2,
                    fontSize * 1,
                    fontSize * 2,
                    fontSize * 2,
                    fontSize * 6,
                    fontSize * 8,
                    fontSize *6,
                    fontSize * num,
                    fontSize * 3,
                    fontSize * 3,
            };

        } else {
            heights =  new int[]{
                    fontSize * 2,
                    fontSize * 2,
                    fontSize * 2,
                    fontSize * 1,
                    fontSize * 2,
                    fontSize * 1,
                    fontSize * 2,
                    fontSize * 2,
                    fontSize * 6,
                    fontSize * 8,
                    fontSize *6,
                    0,
                    fontSize * 3,
                    fontSize * 3,
            };

        }
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            layout.columnWeights = new double[] {
                85, 110, 60, 60, 60, 125, 60, 140, 60, 100,
            };
        } else {
            layout.columnWeights = new double[] {
                85, 110, 60, 60, 60, 125, 60, 140, 60, 0,
            };
            layout.columnWeights = new double[] {
                75, 95, 60, 60, 60, 105, 60, 125, 90, 0,
            };
        }
        layout.rowWeights = new double[] {
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
        };

        GridBagConstraints gbc = layout.getConstraints(cop);
        // Zero insets here replace the 10-pixel side insets that initComponents gave a0192 and
        // a0192_2.
        gbc.insets = new Insets(0, 0, 0,0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        int width = 0;
        // The width is the sum of the column widths the component spans. Example with the big
        // font: a0101 at gridx 1, width 1, gets 110.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i>=gbc.gridx&& i<gbc.gridx+gbc.gridwidth) {
                width+=layout.columnWidths[i];
            }
        }
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i>=gbc.gridy&& i<gbc.gridy+gbc.gridheight) {
                height+=layout.rowHeights[i];
            }
        }
        // Text pane types are excluded from the fallback. a0192 in row 4, whose rowHeights entry
        // is 0, therefore keeps height 0 and gets no preferred size.
        if ((!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFInputPaneRemark)) && height == 0) {
            for (int i = 0; i < heights.length; i++) {
                if (i>=gbc.gridy&& i<gbc.gridy+gbc.gridheight) {
                    height+=heights[i];
                }
            }
        }
        // The preferred size is set only when both sums are positive, so components that span only
        // zero-height rows keep their own preferred size.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        // Required because getConstraints returned a copy, and the changes to insets, fill and
        // anchor would otherwise be lost.
        layout.setConstraints(cop, gbc);
    }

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
    /**
     * Holds the workUnit combo box. refreshUnit reloads its items.
     */
    private WorkUnitPanel workUnitPanel;
    /**
     * blankTop, blankMiddle and blankBottom are border-only cells around the two a0192 panes.
     */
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
    /**
     * Left empty and hidden when no internal ranks are loaded.
     */
    private XFCheckboxPanel internalRank;
    private XFlabel shenfenzheng;
    private IDCardPanel a0184;
    private XFlabel address;
    private TreeAreaSelectPanel addressMain;
    private XFInputPaneRemark addressDetail;
}
