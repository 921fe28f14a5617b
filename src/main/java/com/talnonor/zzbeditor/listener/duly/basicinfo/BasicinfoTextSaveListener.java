/*
 * Keeps basic-info text fields in the model in step with their editors. Any insert, remove or
 * attribute change in a watched document rebuilds the field value and writes it through PojoUtils
 * at name and index. It then refreshes the left-side panel and logs the saved text through
 * TestLogUtils. The constructor used decides the source: the relation list feeds the multi-part
 * fields a0192 and a0111A, and comp feeds the ID-card field a0184.
 */
package com.talnonor.zzbeditor.listener.duly.basicinfo;

import com.talnonor.zzbeditor.components.common.idcard.IDCardPanel;
import com.talnonor.zzbeditor.components.extract.XFtextArea;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPaneRemark;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPaneRemark;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TestLogUtils;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang3.StringUtils;

public class BasicinfoTextSaveListener implements DocumentListener {

	private String name;
	private int index;

	/**
	 * Editors whose texts together make one multi-part value, in list order.
	 */
	private List<Object> relation;
	private Component comp;

	/**
	 * 无关键项
	 */
	public BasicinfoTextSaveListener(String name, int index) {
		this.name = name;
		this.index = index;
	}

	/**
	 * 存在关键项
	 */
	public BasicinfoTextSaveListener(String name, List<Object> relation, int index) {
		this.name = name;
		this.index = index;
		this.relation = relation;
	}

	/**
	 * 存在辅助控件
	 */
	public BasicinfoTextSaveListener(String name, Component comp, int index) {
		this.name = name;
		this.index = index;
		this.comp = comp;
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		textUpdate();

	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		textUpdate();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		textUpdate();
	}

	/**
	 * Names other than the three handled below save nothing, but still refresh the panel and log
	 * an empty input.
	 */
	public void textUpdate() {
		List<String> strList = new ArrayList<String>();
		StringBuffer address = new StringBuffer();
		String input = "";
		switch (name) {

		case "dulyReport.dulyBasicInfo.a0192":
			String a0192 = null;
			// Only XFInputPaneRemark entries count, and a null text counts as empty; two panes
			// holding "A" and "" give "A&&", while two empty panes give "&&", which is saved as
			// null.
			for (Object o : relation) {
				if (o instanceof XFInputPaneRemark) {
					if (a0192 != null)
						a0192 += "&&";
					else
						a0192 = "";
					String text = ((XFInputPaneRemark) o).getText() == null ? "" : ((XFInputPaneRemark) o).getText();
					a0192 += text;
				}
			}
			// With no matching panes a0192 stays null, so null is both saved and logged.
			if (StringUtils.isNotEmpty(a0192) && !"&&".equals(a0192))
				PojoUtils.setValueAt(a0192, name, index);
			else
				PojoUtils.setValueAt(null, name, index);
			input = a0192;
			break;

		case "dulyReport.dulyBasicInfo.a0184":
			// comp must be the IDCardPanel passed to the Component constructor.
			String a0184 = ((IDCardPanel) comp).getIdCardNumber();

			if (StringUtils.isNotEmpty(a0184))
				PojoUtils.setValueAt(a0184, name, index);
			else
				PojoUtils.setValueAt(null, name, index);
			input = a0184;
			break;

		case "dulyReport.dulyBasicInfo.a0111A":
			for (int i = 0; i < relation.size(); i++) {
				String text = "";
				if (relation.get(i) instanceof XFtextArea)
					text = ((XFtextArea) relation.get(i)).getText();
				else if (relation.get(i) instanceof XFJTextPaneRemark)
					text = ((XFJTextPaneRemark) relation.get(i)).getText();
				// Each part is trimmed before joining, so " x " and " " become "x&&".
				strList.add(text == null ? "" : text.trim());
				address.append(i == 0 ? "" : "&&").append(text == null ? "" : text.trim());
			}
			if (StringUtils.isNotEmpty(address) && !"&&".equals(address.toString()))
				PojoUtils.setValueAt(address.toString(), name, index);
			else
				PojoUtils.setValueAt(null, name, index);
			input = address.toString();
			break;

		default:
			break;
		}
		// 刷新左侧信息栏
		RequiredMsgUtils.refreshLeftPanel(name, index, true);

		// 测试用
		TestLogUtils.showSave(name, index, input);
	}

}
