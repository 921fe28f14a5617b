/*
 * Reacts to a checkbox-style control in a table row changing selection, and writes the result into
 * the report model through PojoUtils.setValueAt, keyed by the field name and the row's index. On
 * selection it copies the control's selected value. On deselection it does one of two things: for
 * three named fields it rebuilds a comma-joined list of codes from the boxes still checked, and
 * for the rest it clears the field. After each write it calls RequiredMsgUtils.refreshLeftPanel
 * for that field and row. For fields under "supplyReport." it also asks the row to reset its
 * background when any write returned true. The component is looked up from the row model by
 * cellIndex at event time, so the index must match the cell this listener was attached to.
 */
package com.talnonor.zzbeditor.listener.common;

import cn.hutool.core.collection.CollUtil;

import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxMultiple;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.input.house.XFIhouseOutIn;
import com.talnonor.zzbeditor.components.input.overseashouse.XFIoverseasHouseSource;
import com.talnonor.zzbeditor.components.supply.house.XFShouseOutIn;
import com.talnonor.zzbeditor.components.supply.overseashouse.XFSoverseasHouseSource;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description 主要处理复选框数据的联动
 **/
public class RowCheckboxItemListener implements ItemListener {
    /**
     * Dotted field path passed to PojoUtils.setValueAt and refreshLeftPanel; it also picks the
     * special deselect branches and the "supplyReport." background check.
     */
    private String name ="";
    /**
     * Row whose model holds the cell and whose getIndex() selects the record being written.
     */
    private XFDefaultRow source = null;
    /**
     * Position of the watched cell within source.getRowModel(); it stays -1 until the constructor
     * sets it.
     */
    private int cellIndex = -1;

    /**
     * @param name      字段名称
     * @param source    事件源
     * @param cellIndex cell的位置索引
     */
    public RowCheckboxItemListener(String name, XFDefaultRow source, int cellIndex) {
        this.source = source;
        this.name = name;
        this.cellIndex = cellIndex;
    }

    /**
     * Each setValueAt result is combined as `call || isSupply`, so the write runs every time and a
     * single true return keeps isSupply true for the rest of the event.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        boolean isSupply = false;
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // The component is fetched fresh for every event, so the branch follows whatever sits
            // at cellIndex now; a component of none of the listed types gets no write and no
            // refresh.
            JComponent component = source.getRowModel().get(this.cellIndex);
            if (component instanceof XFCheckboxPanel) {
                XFCheckboxPanel checkboxPanel = (XFCheckboxPanel) component;
                // The panel's getSelectValue is stored as is under the field name for this row.
                isSupply = PojoUtils.setValueAt(checkboxPanel.getSelectValue(), name, source.getIndex()) || isSupply;
                RequiredMsgUtils.refreshLeftPanel(name,source.getIndex());
            } else if (component instanceof XFIhouseOutIn) {
                XFIhouseOutIn ihouseOutIn = (XFIhouseOutIn) component;
                isSupply = PojoUtils.setValueAt(ihouseOutIn.getSelectValue(), name, source.getIndex()) || isSupply;
                RequiredMsgUtils.refreshLeftPanel(name,source.getIndex());
            } else if (component instanceof XFIoverseasHouseSource) {
                XFIoverseasHouseSource overseasHouseSource = (XFIoverseasHouseSource) component;
                isSupply = PojoUtils.setValueAt(overseasHouseSource.getSelectValue(), name, source.getIndex()) || isSupply;
                RequiredMsgUtils.refreshLeftPanel(name,source.getIndex());
            }else if (component instanceof XFShouseOutIn) {
                XFShouseOutIn ihouseOutIn = (XFShouseOutIn) component;
                isSupply = PojoUtils.setValueAt(ihouseOutIn.getSelectValue(), name, source.getIndex()) || isSupply;
                RequiredMsgUtils.refreshLeftPanel(name,source.getIndex());
            } else if (component instanceof XFSoverseasHouseSource) {
                XFSoverseasHouseSource overseasHouseSource = (XFSoverseasHouseSource) component;
                isSupply = PojoUtils.setValueAt(overseasHouseSource.getSelectValue(), name, source.getIndex()) || isSupply;
                RequiredMsgUtils.refreshLeftPanel(name,source.getIndex());
            }else if(component instanceof XFComboboxMultiple){
                XFComboboxMultiple xfComboboxMultiple = (XFComboboxMultiple) component;
                // The multiple combobox writes three fields: its names under name, its spouse ids
                // under the field named by getSpouseId(), and its label text under the field named
                // by getOwnerInput().
                isSupply = PojoUtils.setValueAt(xfComboboxMultiple.getNames(), name, source.getIndex()) || isSupply;
                isSupply = PojoUtils.setValueAt(xfComboboxMultiple.getSpouseIds(),xfComboboxMultiple.getSpouseId(), source.getIndex()) || isSupply;
                isSupply = PojoUtils.setValueAt(xfComboboxMultiple.getxFInputLabel().getText(),xfComboboxMultiple.getOwnerInput(), source.getIndex()) || isSupply;
                RequiredMsgUtils.refreshLeftPanel(name,source.getIndex());
            }
        } else {
            // Deselection path; unlike selection, most branches here write null instead of reading
            // the control.
            JComponent component = source.getRowModel().get(this.cellIndex);
            if (component instanceof XFCheckboxPanel) {
                XFCheckboxPanel checkboxPanel = (XFCheckboxPanel) component;

                // For this field the stored value is rebuilt from the boxes that remain checked,
                // so unchecking one box keeps the others' codes.
                if (StringUtils.isNotBlank(name) && name.equals("dulyReport.dulyPassportList.region")) {
                    List<Item> itemList = checkboxPanel.getItemList();
                    List<String> valueList = new ArrayList<>(itemList.size());
                    // 获取被选中的复选框
                    List<JCheckBox> collect = checkboxPanel.getCheckBox().stream().filter(m -> m.isSelected()).collect(Collectors.toList());
                    if (CollUtil.isNotEmpty(collect)) {
                        collect.stream().forEach(m -> {
                            // Removes anything of the form <...> from the checkbox label, so an
                            // HTML label such as "<html>Foo</html>" is compared as "Foo" against
                            // each Item value.
                            String regex = "<[^>]*>";
                            Pattern compile = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
                            String s = compile.matcher(m.getText()).replaceAll("");
                            // Only the first Item whose value equals the cleaned label is used; a
                            // label with no matching Item adds nothing.
                            Optional<Item> first = itemList.stream().filter(n -> n.getValue().equals(s)).findFirst();
                            if(first.isPresent()){
                                valueList.add(first.get().getCode());
                            }
                        });

                    }
                    // Codes are joined with commas in checkbox order, e.g. "A" and "C" give "A,C";
                    // with no boxes left checked the joined result is an empty string, not null.
                    isSupply = PojoUtils.setValueAt(valueList.stream().collect(Collectors.joining(",")), name, source.getIndex()) || isSupply;
                    RequiredMsgUtils.refreshLeftPanel(name,source.getIndex());
                } else if (StringUtils.isNotBlank(name) && name.equals("dulyReport.dulyCriminalResultList.investigationOrgan")
                ) {
                    // Same rebuild as the region field: cleaned labels of checked boxes are mapped
                    // to Item codes and joined with commas.
                    List<Item> itemList = checkboxPanel.getItemList();
                    List<String> valueList = new ArrayList<>(itemList.size());
                    // 获取被选中的复选框
                    List<JCheckBox> collect = checkboxPanel.getCheckBox().stream().filter(m -> m.isSelected()).collect(Collectors.toList());
                    if (CollUtil.isNotEmpty(collect)) {
                        collect.stream().forEach(m -> {
                            String regex = "<[^>]*>";
                            Pattern compile = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
                            String s = compile.matcher(m.getText()).replaceAll("");
                            Optional<Item> first = itemList.stream().filter(n -> n.getValue().equals(s)).findFirst();
                            if(first.isPresent()){
                                valueList.add(first.get().getCode());
                            }
                        });

                    }
                    isSupply = PojoUtils.setValueAt(valueList.stream().collect(Collectors.joining(",")), name, source.getIndex()) || isSupply;
                    RequiredMsgUtils.refreshLeftPanel(name,source.getIndex());
                } else if (StringUtils.isNotBlank(name) && name.equals("dulyReport.dulyInstigateList.instigateSituation")
                ) {
                    // Same label-to-code rebuild, applied to the instigate-situation field.
                    List<Item> itemList = checkboxPanel.getItemList();
                    List<String> valueList = new ArrayList<>(itemList.size());
                    // 获取被选中的复选框
                    List<JCheckBox> collect = checkboxPanel.getCheckBox().stream().filter(m -> m.isSelected()).collect(Collectors.toList());
                    if (CollUtil.isNotEmpty(collect)) {
                        collect.stream().forEach(m -> {
                            String regex = "<[^>]*>";
                            Pattern compile = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
                            String s = compile.matcher(m.getText()).replaceAll("");
                            Optional<Item> first = itemList.stream().filter(n -> n.getValue().equals(s)).findFirst();
                            if(first.isPresent()){
                                valueList.add(first.get().getCode());
                            }
                        });
                    }

                    isSupply = PojoUtils.setValueAt(valueList.stream().collect(Collectors.joining(",")), name, source.getIndex()) || isSupply;
                    RequiredMsgUtils.refreshLeftPanel(name,source.getIndex());
                }else {
                    // Other checkbox fields are cleared only when the panel reports a non-null old
                    // value; otherwise the deselect writes nothing and skips the refresh.
                    if (checkboxPanel.getOldValue() != null) {
                        isSupply = PojoUtils.setValueAt(null, name, source.getIndex()) || isSupply;
                        RequiredMsgUtils.refreshLeftPanel(name,source.getIndex());
                    }
                }


            } else if (component instanceof XFIhouseOutIn) {
                XFIhouseOutIn ihouseOutIn = (XFIhouseOutIn) component;
                // For the house components, deselection always stores null, whatever else the
                // control still shows.
                isSupply = PojoUtils.setValueAt(null, name, source.getIndex()) || isSupply;
                RequiredMsgUtils.refreshLeftPanel(name,source.getIndex());
            }else if (component instanceof XFIoverseasHouseSource) {
                XFIoverseasHouseSource overseasHouseSource = (XFIoverseasHouseSource) component;
                isSupply = PojoUtils.setValueAt(null, name, source.getIndex()) || isSupply;
                RequiredMsgUtils.refreshLeftPanel(name,source.getIndex());
            }else if (component instanceof XFShouseOutIn) {
                XFShouseOutIn ihouseOutIn = (XFShouseOutIn) component;
                isSupply = PojoUtils.setValueAt(null, name, source.getIndex()) || isSupply;
                RequiredMsgUtils.refreshLeftPanel(name,source.getIndex());
            } else if (component instanceof XFSoverseasHouseSource) {
                XFSoverseasHouseSource overseasHouseSource = (XFSoverseasHouseSource) component;
                isSupply = PojoUtils.setValueAt(null, name, source.getIndex()) || isSupply;
                RequiredMsgUtils.refreshLeftPanel(name,source.getIndex());
            }else if(component instanceof XFComboboxMultiple){
                XFComboboxMultiple xfComboboxMultiple = (XFComboboxMultiple) component;
                // Clears all three fields that the selection branch writes, using the same field
                // names taken from the combobox.
                isSupply = PojoUtils.setValueAt(null, name, source.getIndex()) || isSupply;
                isSupply = PojoUtils.setValueAt(null,xfComboboxMultiple.getSpouseId(), source.getIndex()) || isSupply;
                isSupply = PojoUtils.setValueAt(null,xfComboboxMultiple.getOwnerInput(), source.getIndex()) || isSupply;
                RequiredMsgUtils.refreshLeftPanel(name,source.getIndex());
            }
        }
        // The background reset applies only to supply-report fields, and only when a write during
        // this event returned true.
        if (name.startsWith("supplyReport.") && isSupply) {
            source.resetBackound(isSupply);
        }
    }
}
