/*
 * Handles a checkbox that marks one report section as having no entries, for either the regular or
 * the supply report. Checking is refused while the section still holds data; otherwise the section
 * panel is enabled or disabled opposite to the box. The resulting 0 or 1 flag is written into the
 * basicinfo field mapped to the section, and a confirm refresh runs first when that flag changes.
 * isNullData decides whether the section's data, reached through a getter built from the section
 * property, still has content.
 */
package com.talnonor.zzbeditor.listener.common;

import cn.hutool.core.bean.BeanUtil;

import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContext;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.utils.ChangeEntityUtils;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;

public class NoCheckBoxListener implements ItemListener {
    private NoCheckBoxable checkPanel;
    private XFaroundAble aroundPanel;
    /**
     * True switches the path prefix, catalogue and data source to the supply report.
     */
    private boolean supplyFlag;

    public NoCheckBoxListener(NoCheckBoxable checkPanel, XFaroundAble aroundPanel) {
        this.checkPanel = checkPanel;
        this.aroundPanel = aroundPanel;
        this.supplyFlag = false;
    }
    public NoCheckBoxListener(NoCheckBoxable checkPanel, XFaroundAble aroundPanel, boolean supplyFlag) {
        this.checkPanel = checkPanel;
        this.aroundPanel = aroundPanel;
        this.supplyFlag = supplyFlag;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        String prefix = supplyFlag ? "supplyReport." : "";
        if (e.getItem() instanceof JCheckBox) {
            JCheckBox check = (JCheckBox)e.getItem();
            boolean selected = check.isSelected();
            // Defaults to 0, so a refused check records the section as not marked empty.
            String noCheck = "0";
            CatalogueContext yearReportCatalogue = supplyFlag ? CatalogueContextFactory.getSupplyReportCatalogue() : CatalogueContextFactory.getYearReportCatalogue();
            boolean remarkFlag = false;
            // Checking is refused while the item still holds data. With the show flag on, the user
            // is told to delete the content first, the box is unchecked and the handler returns.
            if (selected && (isNullData(aroundPanel.getDataProperty()) || remarkFlag)) {
                boolean showFlag = ShowOptionPanel.getShowFlag();
                if (showFlag) {
                    TipsUtil.warningYellowWaOption("","请首先删除该事项内容。");
                    check.setSelected(false);
                    return;
                } else {
                    // Without the show flag the box is unchecked silently and the handler
                    // continues, writing 0.
                    check.setSelected(false);
                }
            } else {
                // Checking disables the section and clears it through initData; unchecking enables
                // it again.
                setEnabled(!selected);
                noCheck = selected ? "1": "0";
            }
            //事项无
            String noSituationField = yearReportCatalogue.getNSituationMap().get(aroundPanel.getDataProperty());

            IBasicinfoPojo basicinfo = supplyFlag ? InputSupplyReportPojo.getInstance().getBasicinfo() : InputReportPojo.getInstance().getBasicinfo();
            Map<String, Object> map = BeanUtil.beanToMap(basicinfo);
            // Comparing with the stored value first means ConfirmSubUtil.refresh runs only when
            // the flag actually changes.
            if (!noCheck.equals(map.get(noSituationField))) {
                ConfirmSubUtil.refresh(aroundPanel.getDataProperty(), supplyFlag);
            }
            ChangeEntityUtils.setValue(prefix + "basicinfo." + noSituationField, noCheck);
        }
        // Runs even when the event item is not a JCheckBox, always with index 0.
        RequiredMsgUtils.refreshLeftPanel(prefix + aroundPanel.getDataProperty(), 0);
    }

    private void setEnabled(boolean isVisible) {
        if (!isVisible) {
            checkPanel.initData();
        }
        aroundPanel.getEnabledPanel().setEnabled(isVisible);
        // The checkbox itself stays enabled so the user can undo the choice.
        checkPanel.getJCheckBox().setEnabled(true);
    }

    // 对应事项关联的申报类对象数据存在非空判断
    private boolean isNullData(String property) {
        // The getter name is built as get plus the property, then looked up on the supply or
        // regular report data.
        String method = "get" + property;
        Object pojo = supplyFlag ? PojoUtils.getSupplyPojo(method) : PojoUtils.getPojo(method);
        if (pojo != null) {
            // A list counts as holding data if any element is non-empty by DomUtils.objectIsNull;
            // a null result or an empty list gives false.
            if (pojo instanceof ArrayList) {
                List<Object> list = (ArrayList<Object>) pojo;
                for (Object o : list) {
                    if (!DomUtils.objectIsNull(o)) {
                        return true;
                    }
                }
            } else {
                if (!DomUtils.objectIsNull(pojo)) {
                    return true;
                }
            }
        }
        return false;
    }

}
