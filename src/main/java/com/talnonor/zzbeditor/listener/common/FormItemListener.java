/*
 * Saves selection changes from checkboxes, combo boxes and option panels into the report data and
 * keeps dependent fields in step. itemStateChanged hands off to itemUpdate, which branches on the
 * component's concrete type and writes values through PojoUtils.setValueAt at the form's row
 * index. In two cases it also shows warnings or updates a sibling region field. Paths starting
 * with supplyReport. are ignored until the supply report flag is on, and writes that report true
 * reset a supply form's background. The left panel's required markers are refreshed at the end
 * unless a branch returned early.
 */
package com.talnonor.zzbeditor.listener.common;

import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelectPanel;
import com.talnonor.zzbeditor.components.duly.marriage.XFDmarriage;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxOther;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.emigrate.IEmigratePojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.input.stationed.IStationedAbroadPojo;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * @Description 组件更新监听器
 */
public class FormItemListener implements ItemListener {
    private String name;
    private XFDefaultForm form;
    private Component component;

    public FormItemListener(String name, XFDefaultForm form, Component component) {
        this.name = name;
        this.form = form;
        this.component = component;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // A combo box selection change delivers a deselect event and a select event, so itemUpdate
        // can run twice for one change; each run saves the state current at that moment.
        itemUpdate();
    }

    /**
     * 保存数据
     */
    private void itemUpdate() {
        // A null name disables the listener; a blank but non-null name still proceeds.
        if (name == null) {
            return;
        }
        //补报告中的申报表，当未创建补报告时，不触发监听事件
        if (name.startsWith("supplyReport.") && !JFrameApplicationContext.isSupplyReportFlag()) {
            return;
        }
        boolean isSupply = false;
        if (component instanceof JCheckBox) {
            // A checkbox saves its label text, not its selected state.
            isSupply = PojoUtils.setValueAt(((JCheckBox) component).getText(), name, form.getIndex()) || isSupply;
        } else if (component instanceof XFComboboxOther) {
            XFComboboxOther xfComboboxOther = (XFComboboxOther) component;
            // These three property paths receive the name, id and relation of the chosen person.
            String idColumn = xfComboboxOther.getExtendColumnName();
            String nameColumn = xfComboboxOther.getXFInputLabel().getName();
            String relationColumn = xfComboboxOther.getComboBox().getName();
            Item selectedItem = xfComboboxOther.getSelectedItem();
            // No selection returns before any save or left-panel refresh.
            if (selectedItem == null) {
                return;
            }
            //同时处理人员关联式的申报表，补报告和常规
            if (selectedItem.getData() instanceof ISpousePojo) {
                // Items whose data is not an ISpousePojo save nothing here but still reach the
                // left-panel refresh.
                ISpousePojo data = (ISpousePojo) selectedItem.getData();
                // Code 11 writes the typed label text as the name and puts the code itself into
                // both the id and relation columns; any other code copies name, id and relation
                // from the selected ISpousePojo.
                if ("11".equals(selectedItem.getCode())) {
                    isSupply = PojoUtils.setValueAt(xfComboboxOther.getXFInputLabel().getText(), nameColumn, form.getIndex()) || isSupply;
                    isSupply = PojoUtils.setValueAt(selectedItem.getCode(), idColumn, form.getIndex()) || isSupply;
                    isSupply = PojoUtils.setValueAt(selectedItem.getCode(), relationColumn, form.getIndex()) || isSupply;
                } else {
                    isSupply = PojoUtils.setValueAt(data.getName(), nameColumn, form.getIndex()) || isSupply;
                    isSupply = PojoUtils.setValueAt(data.getId(), idColumn, form.getIndex()) || isSupply;
                    isSupply = PojoUtils.setValueAt(data.getRelation(), relationColumn, form.getIndex()) || isSupply;
                }
            }
        } else if (component instanceof XFCheckboxPanel) {
            //单选项，没有出国-则判断出国列表和随迁列表（补申报表也要判断）
            String selectValue = ((XFCheckboxPanel) component).getSelectValue();
            // The old value is read before the write, so the test below can tell whether the
            // selection actually changed.
            String oldValue = String.valueOf(PojoUtils.getValueAt(name, form.getIndex()));
            isSupply = PojoUtils.setValueAt(selectValue, name, form.getIndex()) || isSupply;
            if (!StringUtils.equals(selectValue, oldValue) && StringUtils.isNotBlank(selectValue)
                    && component.getName().contains("employList.isOverseas")) {
                //双方从事公务涉及出国（境）和长住出国（境）的情形
                String spouseId = (String) PojoUtils.getValueAt((isSupply ? "supplyReport." : "") + "employList.spouseId", form.getIndex());
                List<IEmigratePojo> emList = isSupply ? InputSupplyReportPojo.getInstance().getEmigrateList() : InputReportPojo.getInstance().getEmigrateList();
                List<IStationedAbroadPojo> saList = isSupply ? InputSupplyReportPojo.getInstance().getStationedAbroadList() : InputReportPojo.getInstance().getStationedAbroadList();
                // Example: selecting 01 when neither list has an entry for this spouse id shows
                // the first prompt; selecting 02 while either list has one shows the second.
                boolean hasOverseas = false;
                if (CollectionUtils.isNotEmpty(emList) || CollectionUtils.isNotEmpty(saList)) {
                    if (CollectionUtils.isNotEmpty(emList)) {
                        hasOverseas = emList.stream().anyMatch(e -> spouseId.equals(e.getSpouseId()));
                    }
                    if (!hasOverseas && CollectionUtils.isNotEmpty(saList)) {
                        hasOverseas = saList.stream().anyMatch(e -> spouseId.equals(e.getSpouseId()));
                    }
                }
                if ("01".equals(selectValue) && !hasOverseas) {
                    TipsUtil.warningYellowWaOption("提示", "请填写配偶、子女及其配偶移居国（境）外或者长住国（境）外的情况。");
                } else if ("02".equals(selectValue) && hasOverseas) {
                    TipsUtil.warningYellowWaOption("提示", "已经填写配偶、子女及其配偶移居国（境）外或者长住国（境）外的情况，请确认填写是否正确。");
                }
            } else if ("dulyReport.dulyMarriage.foreignSituation".equals(name)) {
                //当单选框为国家时，输入框联动
                TreeAreaSelectPanel region = null;
                // The region panel is found by name among the parent XFDmarriage's components; the
                // loop does not stop, so the last match wins.
                XFDmarriage marriage = (XFDmarriage) component.getParent();
                for (Component cop : marriage.getComponents()) {
                    if ("dulyReport.dulyMarriage.region".equals(cop.getName())) {
                        region = (TreeAreaSelectPanel) cop;
                    }
                }
                // "01" unlocks the region and clears it only when it contains 中国; "02" clears and
                // locks it; "03" to "05" fill in and lock a fixed region; any other value unlocks
                // it.
                if ("01".equals(selectValue)) {
                    if (StringUtils.isNotBlank(region.getText()) && region.getText().contains("中国")) {
                        TipsUtil.yellowGoodOption("所选国家（地区）与涉外婚姻情形不一致，请核对。");
                        region.setTextEmpty();
                    }
                    region.setEnabled(true);
                } else if ("02".equals(selectValue)) {
                    region.setTextEmpty();
                    region.setEnabled(false);
                } else if ("03".equals(selectValue)) {
                    region.setText("中国香港");
                    region.setEnabled(false);
                } else if ("04".equals(selectValue)) {
                    region.setText("中国澳门");
                    region.setEnabled(false);
                } else if ("05".equals(selectValue)) {
                    region.setText("中国台湾");
                    region.setEnabled(false);
                } else {
                    region.setEnabled(true);
                }
                // The region's resulting text is saved under the region's own name whatever branch
                // ran, so a cleared or filled region reaches the data.
                isSupply = PojoUtils.setValueAt(region.getText(), region.getName(), form.getIndex()) || isSupply;
                Console.log("region:" + region.getText());
            }
        } else if (component instanceof JComboBox) {
            // Plain combo boxes save the selected Item's code under the box's own name, which can
            // differ from this listener's name.
            JComboBox comboBox = (JComboBox) component;
            String col = comboBox.getName();
            Item selectedItem = (Item) comboBox.getSelectedItem();
            if (selectedItem == null) {
                return;
            }
            isSupply = PojoUtils.setValueAt(selectedItem.getCode(), col, form.getIndex()) || isSupply;
        }
        // The refresh uses the listener's name even when the value was saved under another column.
        RequiredMsgUtils.refreshLeftPanel(name, form.getIndex(), true);

        //补申报表重置背景色
        if (name.startsWith("supplyReport.")) {
            if (isSupply) {
                form.resetBackound(isSupply);
            }
        }
    }
}
