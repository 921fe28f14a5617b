/*
 * Panel stacking an XFCheckedComboBox of CheckableItem entries above an XFInputPane for free text,
 * used to pick spouse entries. The text pane is shown only while a checked entry flagged addText
 * is selected, and its text is copied into the combo's label when it loses focus. Each time the
 * popup opens, entries are reloaded from SpouseUtils.getCheckList("02") with checks carried over
 * by code. getNames and getSpouseIds join the data of checked entries with commas, and setAllName
 * checks entries from a comma-separated id string.
 */
package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.entity.common.checkbox.CheckableItem;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.listener.common.ComboBoxMouseWheelListener;
import com.talnonor.zzbeditor.utils.SpouseUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.commons.lang3.StringUtils;

public class XFComboboxMultiple extends JPanel {
    private static final Font font = UIManager.getFont("XFText.Font");

    // region 字段声明

    private List<CheckableItem> items;
    private String spouseId;

    private String ownerInput;

    public String getSpouseId() {
        return spouseId;
    }

    public void setSpouseId(String spouseId) {
        this.spouseId = spouseId;
    }

    public String getOwnerInput() {
        return ownerInput;
    }

    public void setOwnerInput(String ownerInput) {
        this.ownerInput = ownerInput;
    }

    // endregion
    public void setXFInputLabelName(String ownerValue) {
        xFInputLabel.setName(ownerValue);
    }

    public XFComboboxMultiple() {
        initComponents();
        // Width is fixed at 130 for preferred, minimum and maximum size, while minimum and maximum
        // heights keep their computed values.
        setPreferredSize(new Dimension(130, 30));
        setMaximumSize(new Dimension(130, getMaximumSize().height));
        setMinimumSize(new Dimension(130, getMinimumSize().height));
        xFInputLabel.getxFJTextPane().setMaxLength(50);
        this.setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
        xFInputLabel.setPreferredSize(new Dimension(130, 30));
    }

    // region 构造函数

    public XFComboboxMultiple(List<CheckableItem> itemValues) {
        this();
        xFCheckedComboBox.setModel(new DefaultComboBoxModel(itemValues.toArray()));
        items = itemValues;
        xFCheckedComboBox.setSelectedIndex(-1);
        xFCheckedComboBox.setFont(font);
        xFCheckedComboBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        xFCheckedComboBox.addMouseWheelListener(new ComboBoxMouseWheelListener(xFCheckedComboBox));
        // The free-text pane starts hidden and is shown only through an addText entry or
        // setAllName.
        xFInputLabel.setVisible(false);
        xFCheckedComboBox.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // If the fresh list has the same codes in the same order, the current model and
                // its check states are kept. Otherwise a new model is built and each checked old
                // entry checks the new entry with the same code, e.g. old [01, 02] with 02 checked
                // and new [01, 03, 02] leaves 02 checked; old entries whose code is gone lose
                // their check.
                ComboBoxModel model = xFCheckedComboBox.getModel();
                List<CheckableItem> checkList = SpouseUtils.getCheckList("02");
                if (sameItemList(model, checkList)) {
                    return;
                }
                xFCheckedComboBox.setModel(new DefaultComboBoxModel(checkList.toArray()));
                // 保留原有的选中状态
                for (int i = 0; i < model.getSize(); i++) {
                    CheckableItem o = (CheckableItem) model.getElementAt(i);
                    if (o.isSelected()) {
                        for (CheckableItem newObj : checkList) {
                            if (Objects.equals(o.getCode(), newObj.getCode())) {
                                newObj.setSelected(true);
                                break;
                            }
                        }
                    }
                }
            }
            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {

            }
        });
        // Pushes the typed text into the combo box label when the pane loses focus.
        xFInputLabel.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                super.focusLost(e);
                xFCheckedComboBox.setLabelText(xFInputLabel.getText());
            }
        });
    }

    /**
     * Order-sensitive comparison by code only: same size and equal codes at each index, null codes
     * counting as equal via Objects.equals; other fields such as the name are not compared.
     */
    public boolean sameItemList(ComboBoxModel model, List<CheckableItem> newList) {
        if (model.getSize() != newList.size()) {
            return false;
        }
        for (int i = 0; i < model.getSize(); i++) {
            CheckableItem o = (CheckableItem) model.getElementAt(i);
            CheckableItem newObj = newList.get(i);
            if (!Objects.equals(o.getCode(), newObj.getCode())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the whole model, checked and unchecked entries alike; callers test isSelected on
     * each.
     */
    public ComboBoxModel getSelected() {
        return xFCheckedComboBox.getModel();
    }

    public void setSelected() {
        xFCheckedComboBox.getModel();
    }

    private void xFCheckedComboBoxItemStateChanged(ItemEvent e) {
        // Only SELECTED events act; entries without addText leave the pane as it is, and
        // unchecking an addText entry also clears its text.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            CheckableItem selectedItem = (CheckableItem) e.getItem();
            if (selectedItem.getAddText() && selectedItem.isSelected()) {
                xFInputLabel.setVisible(true);
            } else if (selectedItem.getAddText() && !selectedItem.isSelected()) {
                xFInputLabel.setEmpty();
                xFInputLabel.setVisible(false);
            }
        }
    }

    // endregion

    public String getNames() {
        // Names of checked entries in model order joined with commas, or an empty string when
        // nothing is checked.
        ListModel model = xFCheckedComboBox.getModel();
        List<ISpousePojo> list = getListFromComboBoxModel(model) ;
        return list.stream().map(ISpousePojo::getName).collect(Collectors.joining(","));
    }

    public String getSpouseIds() {
        ListModel model = xFCheckedComboBox.getModel();
        List<ISpousePojo> list = getListFromComboBoxModel(model) ;
        return list.stream().map(ISpousePojo::getId).collect(Collectors.joining(","));
    }

    /**
     * The entry with code 11 has id 11 and the pane text as name written into its data object
     * before the check test, so that object is updated even when the entry is unchecked; only
     * checked entries are returned.
     */
    private List<ISpousePojo> getListFromComboBoxModel(ListModel model) {
        List<ISpousePojo> list = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++) {
            CheckableItem elementAt = (CheckableItem)model.getElementAt(i);
            ISpousePojo data = (ISpousePojo)elementAt.getData();
            if("11".equals(elementAt.getCode())){
                data.setId("11");
                data.setName(xFInputLabel.getText());
            }
            if(elementAt.isSelected()){
                list.add(data);
            }
        }
        return list;
    }


    /**
     * Only adds checks: entries whose code appears exactly among the comma-separated ids are
     * checked with no trimming, so ' 02' does not match '02', and none are unchecked. When 11 is
     * among them the pane shows other and the label is set to name; blank ids change nothing.
     */
    public void setAllName(String name, String ids, String other) {
        if(StringUtils.isNotBlank(ids)){
            ListModel model = xFCheckedComboBox.getModel();
            String[] split = ids.split(",");
            for (int i = 0; i < model.getSize(); i++) {
                CheckableItem elementAt = (CheckableItem)model.getElementAt(i);
                if(Arrays.asList(split).contains(elementAt.getCode())){
                    elementAt.setSelected(true);
                    if("11".equals(elementAt.getCode())){
                        xFInputLabel.setText(other);
                        xFInputLabel.setVisible(true);
                        xFCheckedComboBox.setLabelText(name);
                    }
                }

            }

        }
    }

    //region initComponents
    private void initComponents() {
        xFCheckedComboBox = new XFCheckedComboBox<>();
        xFInputLabel = new XFInputPane();
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 1.0E-4};
        // Registered here so both constructors route item events to the pane-visibility handler.
        xFCheckedComboBox.addItemListener(e -> {
            xFCheckedComboBoxItemStateChanged(e);
        });
        // Row 0 holds the combo with weighty 80 and row 1 the text pane with 20, so extra height
        // splits 80 to 20 while the pane is visible.
        add(xFCheckedComboBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 80.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 20.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    @Override
    public void setBackground(Color bg) {
        // Forwards the colour to the two children only, without calling super, so the panel keeps
        // its own background; the null checks cover calls made while the JPanel constructor
        // installs look-and-feel colours, before these fields are assigned.
        if (xFCheckedComboBox != null) {
            xFCheckedComboBox.setBackground(bg);
        }
        if (xFInputLabel != null) {
            xFInputLabel.setBackground(bg);
        }
    }

    private XFCheckedComboBox<CheckableItem> xFCheckedComboBox;
    private XFInputPane xFInputLabel;
    //endregion

    public XFInputPane getxFInputLabel() {
        return xFInputLabel;
    }
}
