/*
 * Keeps the basic-information fields of the report model in step with checkbox panels by reacting
 * to each checkbox's selection change. Each listener is bound to one dotted field name and one row
 * index. On SELECTED or DESELECTED it reads the current selection of the enclosing XFCheckboxPanel
 * and writes it through PojoUtils, or it clears the field to null when the checkbox has no parent.
 * The sex field is checked against existing spouse entries and copied into the first spouse entry.
 * Unit type also re-saves its related panels, and a0501B and rank make the business panels held in
 * InputReport.refreshPanel update themselves. Every path that does not return early ends by
 * refreshing the left-hand required-field panel.
 */
package com.talnonor.zzbeditor.listener.input.basicinfo;

import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.input.InputReport;
import com.talnonor.zzbeditor.components.input.agencybusiness.XFIagencybusinessAll;
import com.talnonor.zzbeditor.components.input.business.XFIbusinessAll;
import com.talnonor.zzbeditor.components.input.stockbusiness.XFIstockbusinessAll;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.utils.LogUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;

/**
 * Each instance serves one checkbox field, and its name and index decide both which switch case
 * runs and which model slot is written.
 */
public class BasicinfoItemListener implements ItemListener {

    /**
     * Dotted model path such as basicinfo.a0104. It is both the switch key and the target path
     * given to PojoUtils, so a name with no case only logs and refreshes the left panel.
     */
    private String name;
    /**
     * Row index used for every PojoUtils write and for the left-panel refresh. The spouse sex copy
     * ignores it and always writes row 0.
     */
    private int index;
    /**
     * Related checkbox panels whose selections are re-saved under their own component names when
     * unit type changes. Only the three-argument constructor sets it, so a listener for unitType
     * needs that constructor.
     */
    List<XFCheckboxPanel> relationMatter;

    public BasicinfoItemListener(String name, int index) {
        this.name = name;
        this.index = index;
    }

    /**
     * Supplies the panels that the unitType case walks after storing its own value.
     */
    public BasicinfoItemListener(String name, List<XFCheckboxPanel> relationMatter,int index) {
        this.name = name;
        this.index = index;
        this.relationMatter = relationMatter;
    }
    @Override
    public void itemStateChanged(ItemEvent e) {
        // The checkbox's container is expected to be the XFCheckboxPanel that owns the group. A
        // null parent means the checkbox is not inside a panel, and the DESELECTED branch handles
        // that by clearing the field.
        XFCheckboxPanel parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
        if (parent == null) {
            LogUtils.debug(name+"==null=="+index+"====BasicinfoItemListener==========itemStateChanged==="+e.getStateChange());
        } else {
            LogUtils.debug(name+"==ok=="+index+"====BasicinfoItemListener==========itemStateChanged==="+e.getStateChange());

        }
        // Both selection and deselection read the panel as a whole rather than the single
        // checkbox, so the last event to arrive leaves the model matching the panel's current
        // selection.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            switch (name) {
                case "basicinfo.a0104":
                    parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                    String a0104 = parent.getSelectValue();
                    if (a0104 != null) {
                        List<ISpousePojo> list= InputReportPojo.getInstance().getSpouseList();
                        // Only spouse entries with relation 02 or 03 are kept, and the first of
                        // them alone decides the check below.
                        list = list.stream().filter(obj -> "02".equals(obj.getRelation()) || "03".equals(obj.getRelation())).collect(Collectors.toList());
                        // The change is refused when the new code is 01 and that first entry is
                        // 02, or when the new code is 02 and the entry is 03. Example: relations
                        // 04, 03, 02 filter to 03, 02, and a new code 01 is compared only with 03,
                        // so it is accepted.
                        if (list.size() > 0 && ((a0104.equals("01") && list.get(0).getRelation().equals("02")) || (a0104.equals("02") && list.get(0).getRelation().equals("03")))) {
                            // Picks the word that names the existing spouse in the warning from
                            // the same relation code that triggered the refusal.
                            String res = list.get(0).getRelation().equals("02")?"丈夫":"妻子";
                            TipsUtil.warningRedOption("已存在" + res + "信息，性别不能修改。 如想修改性别请先删除配偶信息，再做修改");
                            // Puts the panel back to the value still stored in the model. The
                            // return that follows skips both the model write and the left-panel
                            // refresh.
                            parent.setSelectValue((String) PojoUtils.getValueAt(this.name));
                            return;
                        }
                    }
                    // The accepted sex is written to the person row and then, unchanged, into
                    // spouseList.sex at row 0, so the first spouse entry holds the same code.
                    PojoUtils.setValueAt(a0104, this.name, index);
                    PojoUtils.setValueAt(a0104,"spouseList.sex",0);
                    break;
                case "basicinfo.onJob":
                    parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                    String onJob = parent.getSelectValue();
                    PojoUtils.setValueAt(onJob, this.name, index);

                    break;
                case "basicinfo.classLabel":
                    parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                    String classLabel = parent.getSelectValue();
                    PojoUtils.setValueAt(classLabel, this.name, index);
                    break;
                case "basicinfo.unitType":
                    parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                    String unitType = parent.getSelectValue();
                    PojoUtils.setValueAt(unitType, this.name, index);
                    // Re-saves each related panel's current selection under that panel's component
                    // name at the same row, so those fields are written again whenever unit type
                    // changes.
                    for (XFCheckboxPanel xcp : relationMatter) {
                        PojoUtils.setValueAt(xcp.getSelectValue(),xcp.getName(),index);
                    }
                    break;
                case "basicinfo.a0501B":
                    parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                    String a0501B = parent.getSelectValue();
                    PojoUtils.setValueAt(a0501B, this.name, index);

                    // Looks up the business, agency business and stock business panels by key. A
                    // panel missing from the map is skipped, and each one found re-evaluates its
                    // standard-affirmation UI after the new value is stored.
                    XFIbusinessAll business = (XFIbusinessAll) InputReport.refreshPanel.get("businessList");
                    XFIagencybusinessAll agencybusiness = (XFIagencybusinessAll) InputReport.refreshPanel.get("agencyBusinessList");
                    XFIstockbusinessAll stockbusiness = (XFIstockbusinessAll) InputReport.refreshPanel.get("stockBusinessList");
                    if (business!=null){
                        business.updateStandardAffirmUI();
                    }
                    if (agencybusiness!=null){
                        agencybusiness.updateStandardAffirmUI();
                    }
                    if (stockbusiness!= null){
                        stockbusiness.updateStandardAffirmUI();
                    }

                    break;
                case "basicinfo.rank":
                    // Reads from the parent fetched at the top of the method, the same container
                    // that the other cases fetch again.
                    String rank = parent.getSelectValue();
                    PojoUtils.setValueAt(rank, this.name, index);
                    XFIbusinessAll business1 = (XFIbusinessAll) InputReport.refreshPanel.get("businessList");
                    XFIagencybusinessAll agencybusiness1= (XFIagencybusinessAll) InputReport.refreshPanel.get("agencyBusinessList");
                    XFIstockbusinessAll stockbusiness1 = (XFIstockbusinessAll) InputReport.refreshPanel.get("stockBusinessList");
                    if (business1!=null){
                        business1.updateStandardAffirmUI();
                    }
                    if (agencybusiness1!=null){
                        agencybusiness1.updateStandardAffirmUI();
                    }
                    if (stockbusiness1!= null){
                        stockbusiness1.updateStandardAffirmUI();
                    }

                    break;
            }

        } else if (e.getStateChange() == ItemEvent.DESELECTED) {
            // With a parent present, deselection repeats the selection logic, sex check included,
            // so unticking a box counts as a change to whatever the panel still has selected.
            if (parent != null){
                switch (name) {
                    case "basicinfo.a0104":
                        String a0104 = parent.getSelectValue();
                        // When getSelectValue returns null, the spouse check is skipped and null
                        // is stored in both the person's sex and spouse row 0.
                        if (a0104 != null) {
                            List<ISpousePojo> list= InputReportPojo.getInstance().getSpouseList();
                            list = list.stream().filter(obj -> "02".equals(obj.getRelation()) || "03".equals(obj.getRelation())).collect(Collectors.toList());
                            if (list.size() > 0 && ((a0104.equals("01") && list.get(0).getRelation().equals("02")) || (a0104.equals("02") && list.get(0).getRelation().equals("03")))) {
                                String res = list.get(0).getRelation().equals("02")?"丈夫":"妻子";
                                TipsUtil.warningRedOption("已存在" + res + "信息，性别不能修改。 如想修改性别请先删除配偶信息，再做修改");
                                parent.setSelectValue((String) PojoUtils.getValueAt(this.name));

                                return;
                            }
                        }
                        PojoUtils.setValueAt(a0104, this.name, index);
                        PojoUtils.setValueAt(a0104,"spouseList.sex",0);
                        break;
                    case "basicinfo.onJob":
                        // Fetching the source's parent again gives the same container that was
                        // tested above.
                        parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                        String onJob = parent.getSelectValue();
                        PojoUtils.setValueAt(onJob, this.name, index);

                        break;
                    case "basicinfo.classLabel":
                        parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                        String classLabel = parent.getSelectValue();
                        PojoUtils.setValueAt(classLabel, this.name, index);
                        break;
                    case "basicinfo.unitType":
                        parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                        String unitType = parent.getSelectValue();
                        PojoUtils.setValueAt(unitType, this.name, index);
                        // Related panels are read from their own current selections, not from the
                        // deselected checkbox.
                        for (XFCheckboxPanel xcp : relationMatter) {
                            PojoUtils.setValueAt(xcp.getSelectValue(),xcp.getName(),index);
                        }
                        break;
                    case "basicinfo.a0501B":
                        parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                        String a0501B = parent.getSelectValue();
                        PojoUtils.setValueAt(a0501B, this.name, index);
                        // As on selection, a changed a0501B makes every registered business panel
                        // update its standard-affirmation UI.
                        XFIbusinessAll business = (XFIbusinessAll) InputReport.refreshPanel.get("businessList");
                        XFIagencybusinessAll agencybusiness = (XFIagencybusinessAll) InputReport.refreshPanel.get("agencyBusinessList");
                        XFIstockbusinessAll stockbusiness = (XFIstockbusinessAll) InputReport.refreshPanel.get("stockBusinessList");

                        if (business!=null){
                            business.updateStandardAffirmUI();
                        }
                        if (agencybusiness!=null){
                            agencybusiness.updateStandardAffirmUI();
                        }
                        if (stockbusiness!= null){
                            stockbusiness.updateStandardAffirmUI();
                        }

                        break;
                    case "basicinfo.rank":
                        parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                        String rank = parent.getSelectValue();
                        PojoUtils.setValueAt(rank, this.name, index);
                        XFIbusinessAll business1 = (XFIbusinessAll) InputReport.refreshPanel.get("businessList");
                        XFIagencybusinessAll agencybusiness1= (XFIagencybusinessAll) InputReport.refreshPanel.get("agencyBusinessList");
                        XFIstockbusinessAll stockbusiness1 = (XFIstockbusinessAll) InputReport.refreshPanel.get("stockBusinessList");
                        if (business1!=null){
                            business1.updateStandardAffirmUI();
                        }
                        if (agencybusiness1!=null){
                            agencybusiness1.updateStandardAffirmUI();
                        }
                        if (stockbusiness1!= null){
                            stockbusiness1.updateStandardAffirmUI();
                        }
                        break;
                }
            }else{
                // Without a parent no panel can be read, so each handled field is cleared to null.
                // Related panels and business panels are still refreshed, as in the other
                // branches.
                switch (name) {
                    case "basicinfo.a0104":
                        PojoUtils.setValueAt(null, this.name, index);
                        // Clears the copied sex in spouse row 0 together with the person's own
                        // sex.
                        PojoUtils.setValueAt(null,"spouseList.sex",0);
                        break;
                    case "basicinfo.onJob":
                        PojoUtils.setValueAt(null, this.name, index);
                        break;
                    case "basicinfo.classLabel":
                        PojoUtils.setValueAt(null, this.name, index);
                        break;
                    case "basicinfo.unitType":
                        PojoUtils.setValueAt(null, this.name, index);
                        for (XFCheckboxPanel xcp : relationMatter) {
                            // The related panels still have parents, so their current selections
                            // are saved even though this field is cleared.
                            PojoUtils.setValueAt(xcp.getSelectValue(),xcp.getName(),index);
                        }
                        break;
                    case "basicinfo.a0501B":
                        PojoUtils.setValueAt(null, this.name, index);
                        XFIbusinessAll business = (XFIbusinessAll) InputReport.refreshPanel.get("businessList");
                        XFIagencybusinessAll agencybusiness = (XFIagencybusinessAll) InputReport.refreshPanel.get("agencyBusinessList");
                        XFIstockbusinessAll stockbusiness = (XFIstockbusinessAll) InputReport.refreshPanel.get("stockBusinessList");
                        if (business!=null){
                            business.updateStandardAffirmUI();
                        }
                        if (agencybusiness!=null){
                            agencybusiness.updateStandardAffirmUI();
                        }
                        if (stockbusiness!= null){
                            stockbusiness.updateStandardAffirmUI();
                        }
                        break;
                    case "basicinfo.rank":
                        PojoUtils.setValueAt(null, this.name, index);
                        XFIbusinessAll business1 = (XFIbusinessAll) InputReport.refreshPanel.get("businessList");
                        XFIagencybusinessAll agencybusiness1= (XFIagencybusinessAll) InputReport.refreshPanel.get("agencyBusinessList");
                        XFIstockbusinessAll stockbusiness1 = (XFIstockbusinessAll) InputReport.refreshPanel.get("stockBusinessList");
                        if (business1!=null){
                            business1.updateStandardAffirmUI();
                        }
                        if (agencybusiness1!=null){
                            agencybusiness1.updateStandardAffirmUI();
                        }
                        if (stockbusiness1!= null){
                            stockbusiness1.updateStandardAffirmUI();
                        }
                        break;
                }
            }
        }
        // Runs for every state change, including states other than SELECTED and DESELECTED, but
        // not after the early returns from the sex check.
        RequiredMsgUtils.refreshLeftPanel(name, index, true);
    }
}
