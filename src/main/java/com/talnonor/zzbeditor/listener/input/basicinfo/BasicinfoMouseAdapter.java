/*
 * Saves basic-information fields when their component is clicked, driven by mouse clicks instead
 * of item events. For checkbox fields it reads the enclosing XFCheckboxPanel's selection and
 * stores it through PojoUtils under the listener's name and row. The sex field gets the same
 * spouse check and the same copy into spouse row 0, while the ID-card field reads from an
 * IDCardPanel source instead. Each click that is not refused ends with a refresh of the left
 * panel.
 */
package com.talnonor.zzbeditor.listener.input.basicinfo;

import com.talnonor.zzbeditor.components.common.idcard.IDCardPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.utils.LogUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;

import org.apache.commons.lang3.StringUtils;

public class BasicinfoMouseAdapter extends MouseAdapter {

    private String name;
    private int index;
    /**
     * Only the three-argument constructor sets this list, and only the unitType case reads it.
     */
    List<XFCheckboxPanel> relationMatter;

    public BasicinfoMouseAdapter(String name,int index) {
        this.name = name;
        this.index = index;
    }
    public BasicinfoMouseAdapter(String name, List<XFCheckboxPanel> relationMatter,int index) {
        this.name = name;
        this.index = index;
        this.relationMatter = relationMatter;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        LogUtils.debug("BasicinfoMouseAdapter==========mouseClicked");
        List<ISpousePojo> list;
        switch (name) {
            case "basicinfo.a0104":
                // The click source is expected to be a checkbox inside its XFCheckboxPanel, so the
                // panel's whole selection is read after the click.
                XFCheckboxPanel parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                String a0104 = parent.getSelectValue();
                if (a0104 != null) {
                    list = InputReportPojo.getInstance().getSpouseList();
                    list = list.stream().filter(obj -> "02".equals(obj.getRelation()) || "03".equals(obj.getRelation())).collect(Collectors.toList());
                    // Only the first spouse entry with relation 02 or 03 is compared. New code 01
                    // clashes with 02 and new code 02 clashes with 03, and any other pair passes.
                    if (list.size() > 0 && ((a0104.equals("01") && list.get(0).getRelation().equals("02")) || (a0104.equals("02") && list.get(0).getRelation().equals("03")))) {
                        String res = list.get(0).getRelation().equals("02")?"丈夫":"妻子";
                        TipsUtil.warningRedOption("已存在" + res + "信息，性别不能修改。 如想修改性别请先删除配偶信息，再做修改");
                        // On refusal the panel is reset to the stored value, and the method
                        // returns before the model write and the left-panel refresh.
                        parent.setSelectValue((String) PojoUtils.getValueAt(this.name));
                        return;
                    }

                }

                PojoUtils.setValueAt(a0104, this.name, index);
                // Keeps spouse row 0's sex equal to the value just stored for the person.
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
                // Re-saves each related panel's selection under its own component name at this
                // row.
                for (XFCheckboxPanel xcp : relationMatter) {
                    PojoUtils.setValueAt(xcp.getSelectValue(),xcp.getName(),index);
                }
                break;
            case "basicinfo.a0501B":
                parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                String a0501B = parent.getSelectValue();
                PojoUtils.setValueAt(a0501B, this.name, index);
                // Only a non-blank a0501B refreshes the three business-list entries of the left
                // panel at row 0. A blank value is still stored, but without those refreshes.
                if (StringUtils.isNotBlank(a0501B)){
                    RequiredMsgUtils.refreshLeftPanel("businessList",0,true);
                    RequiredMsgUtils.refreshLeftPanel("agencyBusinessList",0,true);
                    RequiredMsgUtils.refreshLeftPanel("stockBusinessList",0,true);
                }
                break;
            case "basicinfo.rank":
                parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                String rank = parent.getSelectValue();
                // Unlike a0501B, rank only stores its value here and refreshes no business list.
                PojoUtils.setValueAt(rank, this.name, index);
                break;
            case "basicinfo.a0184":
                // Here the event source is the IDCardPanel itself, not a checkbox inside a panel.
                IDCardPanel card = (IDCardPanel) e.getSource();
                String a0184 = card.getIdCardNumber();
                // An empty ID number leaves the stored value as it was rather than clearing it.
                if (StringUtils.isNotEmpty(a0184)){
                    PojoUtils.setValueAt(a0184,name,index);
                }

                break;
        }

        // Refreshes the left panel entry for this field and row after any handled or unhandled
        // name.
        RequiredMsgUtils.refreshLeftPanel(name, index, true);
    }

}
