/*
 * Saves supply basic-information choices into the report model when the user clicks a checkbox or
 * the ID-card panel. There is no select/deselect split: each click reads the enclosing
 * XFCheckboxPanel's selection, which may be null, and writes it under the field name at the given
 * row. The sex field mirrors its value into the spouse list and is refused when it conflicts with
 * the first spouse entry. The a0501B and rank fields also refresh the three business lists, and
 * the ID-card field takes its number from the IDCardPanel source. Apart from a refused sex change,
 * each click ends with a refresh of the left-hand required-field notes.
 */
package com.talnonor.zzbeditor.listener.supply.basicinfo;

import com.talnonor.zzbeditor.components.common.idcard.IDCardPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.components.supply.agencybusiness.XFSagencybusinessAll;
import com.talnonor.zzbeditor.components.supply.business.XFSbusinessAll;
import com.talnonor.zzbeditor.components.supply.stockbusiness.XFSstockbusinessAll;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;

import org.apache.commons.lang3.StringUtils;

/**
 * 基本信息 供养模块 进行点击事件处理
 *
 */
public class BasicinfoMouseAdapter extends MouseAdapter {

    private String name;
    private int index;
    /**
     * Set only by the three-argument constructor. The unitType case iterates it, so it must not be
     * null for that field.
     */
    List<XFCheckboxPanel> relationMatter;

    /**
     * @param name  字段名
     * @param index 行号
     */
    public BasicinfoMouseAdapter(String name, int index) {
        this.name = name;
        this.index = index;
    }

    /**
     * @param name           字段名
     * @param relationMatter 关联的选项面板
     * @param index          行号
     */
    public BasicinfoMouseAdapter(String name, List<XFCheckboxPanel> relationMatter, int index) {
        this.name = name;
        this.index = index;
        this.relationMatter = relationMatter;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        switch (name) {
            //被供养人性别处理
            case "supplyReport.basicinfo.a0104":
                // The source must be a JCheckBox inside an XFCheckboxPanel. The saved value is the
                // panel's selection, not the box's own state.
                XFCheckboxPanel parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                String a0104 = parent.getSelectValue();
                if (a0104 != null) {
                    List<ISpousePojo> list = InputSupplyReportPojo.getInstance().getSpouseList();
                    //筛选出配偶数据   包含 (02 丈夫;03 妻子)
                    list = list.stream().filter(obj -> StringUtils.isNotEmpty(obj.getRelation()) && "02,03".contains(obj.getRelation())).collect(Collectors.toList());
                    // The filter keeps entries whose non-empty relation occurs in "02,03", such as
                    // "02" or "03". Only the first kept entry is compared, and the same pairs are
                    // refused as in the item listener: sex "01" with "02", and "02" with "03".
                    if (list.size() > 0) {
                        if ((a0104.equals("01") && list.get(0).getRelation().equals("02")) || (a0104.equals("02") && list.get(0).getRelation().equals("03"))) {
                            String res = list.get(0).getRelation().equals("02") ? "丈夫" : "妻子";
                            //提示已存在 另一半信息
                            TipsUtil.warningRedOption("已存在"+res+"信息，性别不能修改。 如想修改性别请先删除配偶信息，再做修改");
                            // Restores only from the value stored in the model; there is no
                            // remembered fallback here.
                            parent.setSelectValue((String) PojoUtils.getValueAt(name));
                            return;
                        }
                    }

                }
                PojoUtils.setValueAt(a0104, name, index);
                //同步变化配偶信息列表被供养人性别
                PojoUtils.setValueAt(a0104, "supplyReport.spouseList.sex", 0);
                break;
            //在职状态
            case "supplyReport.basicinfo.onJob":
                parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                String onJob = parent.getSelectValue();
                PojoUtils.setValueAt(onJob, name, index);
                break;
            //人员分类
            case "supplyReport.basicinfo.classLabel":
                parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                String classLabel = parent.getSelectValue();
                PojoUtils.setValueAt(classLabel, name, index);
                break;
            //单位类型
            case "supplyReport.basicinfo.unitType":
                parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                String unitType = parent.getSelectValue();
                PojoUtils.setValueAt(unitType, name, index);
                //切换关联部分
                for (XFCheckboxPanel xcp : relationMatter) {
                    PojoUtils.setValueAt(xcp.getSelectValue(), xcp.getName(), index);
                }
                break;
            //生前待遇
            case "supplyReport.basicinfo.a0501B":
                parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                String a0501B = parent.getSelectValue();
                PojoUtils.setValueAt(a0501B, name, index);
                // Only a non-blank choice refreshes the required notes of the business,
                // agency-business and stock-business lists. Clearing the choice saves null without
                // that refresh.
                if (StringUtils.isNotBlank(a0501B)) {
                    //刷新各业务列表的左侧必填项说明
                    RequiredMsgUtils.refreshSupplyLeftPanel("supplyReport.businessList", 0, true);
                    RequiredMsgUtils.refreshSupplyLeftPanel("supplyReport.agencyBusinessList", 0, true);
                    RequiredMsgUtils.refreshSupplyLeftPanel("supplyReport.stockBusinessList", 0, true);

                }
                break;
            //离休、退休人员级别
            case "supplyReport.basicinfo.rank":
                parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                String rank = parent.getSelectValue();
                PojoUtils.setValueAt(rank, name, index);
                //刷新政策价格面板
                XFSbusinessAll business = (XFSbusinessAll)SupplyReport.refreshPanel.get("businessList");
                XFSagencybusinessAll agencybusiness = (XFSagencybusinessAll)SupplyReport.refreshPanel.get("agencyBusinessList");
                XFSstockbusinessAll stockbusiness = (XFSstockbusinessAll)SupplyReport.refreshPanel.get("stockBusinessList");
                business.updateStandardAffirmUI();
                agencybusiness.updateStandardAffirmUI();
                stockbusiness.updateStandardAffirmUI();
                break;
            //被供养人身份证信息
            case "supplyReport.basicinfo.a0184":
                // Here the source is the IDCardPanel itself, not a checkbox. An empty number is
                // not saved, so the stored value is left as it was.
                String a0184  = ((IDCardPanel) e.getSource()).getIdCardNumber();
                if (StringUtils.isNotEmpty(a0184)) {
                    PojoUtils.setValueAt(a0184, name, index);
                }
                break;
            // Names not listed change nothing in the model but are still refreshed below.
            default:
                break;
        }
        //刷新左侧 必填项说明
        RequiredMsgUtils.refreshSupplyLeftPanel(name, index, true);
    }
}
