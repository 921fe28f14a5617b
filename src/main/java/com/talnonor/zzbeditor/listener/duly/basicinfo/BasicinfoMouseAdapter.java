/*
 * Handles clicks on the basic-info controls. It reads the selection from the clicked checkbox's
 * parent XFCheckboxPanel, or for the ID-card field from the IDCardPanel that is the event source.
 * It writes that value into the report model through PojoUtils at the path in name and row index,
 * then refreshes the left-side required-info panel for that path. The switch on name adds
 * per-field work: a gender change is refused when a spouse entry with a conflicting relation
 * exists, the unit-type field also saves its related panels, and job-level and rank changes
 * refresh the standard-affirm parts of the three business lists.
 */
package com.talnonor.zzbeditor.listener.duly.basicinfo;

import com.talnonor.zzbeditor.components.common.idcard.IDCardPanel;
import com.talnonor.zzbeditor.components.duly.DulyReport;
import com.talnonor.zzbeditor.components.duly.agencybusiness.XFDDulyagencybusinessAll;
import com.talnonor.zzbeditor.components.duly.business.XFDDulybusinessAll;
import com.talnonor.zzbeditor.components.duly.stockbusiness.XFDDulystockbusinessAll;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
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

	/**
	 * Model path handed to PojoUtils; it is also the key the click handler switches on.
	 */
	private String name;
	private int index;
	/**
	 * Checkbox panels whose own selections are saved together with the unit type; only the
	 * three-argument constructor sets this.
	 */
	List<XFCheckboxPanel> relationMatter;

	public BasicinfoMouseAdapter(String name, int index) {
		this.name = name;
		this.index = index;
	}

	public BasicinfoMouseAdapter(String name, List<XFCheckboxPanel> relationMatter, int index) {
		this.name = name;
		this.index = index;
		this.relationMatter = relationMatter;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		/***
		 * =================基本信息界面==================
		 */
		switch (name) {
		case "dulyReport.dulyBasicInfo.a0104":
			// 性别
			XFCheckboxPanel parent = (XFCheckboxPanel) (((JCheckBox) e.getSource()).getParent());
			String a0104 = parent.getSelectValue();
			if (a0104 != null) {
				List<DulySpouse> list = (List<DulySpouse>) PojoUtils.getValueAt("dulyReport.dulySpouseList", 0);
				// Keeps spouse entries whose relation is non-null and occurs in the text "02,03",
				// such as "02" or "03"; the check below looks at the first of these only.
				list = list.stream().filter(obj -> obj.getRelation() != null && "02,03".contains(obj.getRelation())).collect(Collectors.toList());
				if (list.size() > 0) {
					// Gender "01" against relation "02", or gender "02" against relation "03", is
					// refused; any other pair, or no such entry, lets the new gender be saved.
					if ((a0104.equals("01") && list.get(0).getRelation().equals("02"))
							|| (a0104.equals("02") && list.get(0).getRelation().equals("03"))) {
						String res = list.get(0).getRelation().equals("02") ? "丈夫" : "妻子";
						TipsUtil.warningRedOption("已存在" + res + "信息，性别不能修改。 如想修改性别请先删除配偶信息，再做修改");
						// Puts the panel back to the value still held in the model; the return
						// skips both the save and the left-panel refresh at the end.
						parent.setSelectValue((String) PojoUtils.getValueAt(name));
						return;
					}
				}
			}
			// A null selection (nothing ticked) skips the spouse check and is saved as null in
			// both places.
			PojoUtils.setValueAt(a0104, name, index);
			// Mirrors the gender into the first entry of the spouse list.
			PojoUtils.setValueAt(a0104, "dulyReport.dulySpouseList.sex", 0);
			break;
		case "dulyReport.dulyBasicInfo.onJob":
			// 是否在职
			XFCheckboxPanel parent1 = (XFCheckboxPanel) (((JCheckBox) e.getSource()).getParent());
			String onJob = parent1.getSelectValue();
			PojoUtils.setValueAt(onJob, name, index);
			break;
		case "dulyReport.dulyBasicInfo.classLabel":
			XFCheckboxPanel parent2 = (XFCheckboxPanel) (((JCheckBox) e.getSource()).getParent());
			String classLabel = parent2.getSelectValue();
			PojoUtils.setValueAt(classLabel, name, index);
			break;
		case "dulyReport.dulyBasicInfo.unitType":
			// 单位性质
			XFCheckboxPanel parent3 = (XFCheckboxPanel) (((JCheckBox) e.getSource()).getParent());
			String unitType = parent3.getSelectValue();
			PojoUtils.setValueAt(unitType, name, index);

			// Needs relationMatter from the three-argument constructor; each panel is saved under
			// its own component name at the same row index.
			for (XFCheckboxPanel xcp : relationMatter) {
				PojoUtils.setValueAt(xcp.getSelectValue(), xcp.getName(), index);
			}
			break;
		case "dulyReport.dulyBasicInfo.a0501B":
			XFCheckboxPanel a0501BpPanel = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
			String a0501B = a0501BpPanel.getSelectValue();
			PojoUtils.setValueAt(a0501B, name, index);
			// Clearing the level leaves the business lists' left-panel entries as they were.
			if (StringUtils.isNotBlank(a0501B)) {
				// 更新"规范申报认定情况"列表刷新
				RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyBusinessList", 0, true);
				RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyAgencyBusinessList", 0, true);
				RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyStockBusinessList", 0, true);
			}
			break;
		case "dulyReport.dulyBasicInfo.rank":
			XFCheckboxPanel xcp = (XFCheckboxPanel) (((JCheckBox) e.getSource()).getParent());
			String rank = xcp.getSelectValue();
			PojoUtils.setValueAt(rank, name, index);
			// The three business panels must already be registered in DulyReport.refreshPanel
			// under these keys, since each one is cast and called without a check.
			XFDDulybusinessAll business = (XFDDulybusinessAll) DulyReport.refreshPanel.get("dulyBusinessList");
			business.updateStandardAffirmUI();
			XFDDulyagencybusinessAll agencyBusiness = (XFDDulyagencybusinessAll) DulyReport.refreshPanel
					.get("dulyAgencyBusinessList");
			agencyBusiness.updateStandardAffirmUI();
			XFDDulystockbusinessAll stockBusiness = (XFDDulystockbusinessAll) DulyReport.refreshPanel
					.get("dulyStockBusinessList");
			stockBusiness.updateStandardAffirmUI();
			break;
		case "dulyReport.dulyBasicInfo.a0184":
			// Here the event source is the IDCardPanel itself, not a checkbox; an empty number is
			// not written, so the model keeps its earlier value.
			String a0184 = ((IDCardPanel) e.getSource()).getIdCardNumber();

			if (StringUtils.isNotEmpty(a0184))
				PojoUtils.setValueAt(a0184, name, index);
			break;
		default:
			break;
		}
		// Runs for every case, unmatched names included, except a refused gender change.
		RequiredMsgUtils.refreshLeftPanel(name, index, true);
	}

}
