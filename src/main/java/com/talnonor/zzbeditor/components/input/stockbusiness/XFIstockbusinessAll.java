/*
 * Shows a vertical stack of stock business forms, one per IStockBusinessPojo in the shared report,
 * inside an XFaround frame with an add-and-confirm row below the stack. On construction the stack
 * is built from the shared list, or with a single blank form when the list is empty. Clicking add
 * appends a blank form whose index is the current form count. copyData rebuilds the stack from the
 * list.
 */
package com.talnonor.zzbeditor.components.input.stockbusiness;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.XFAddPanelAndConfirm;
import com.talnonor.zzbeditor.controller.input.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class XFIstockbusinessAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {

	private JPanel xFIBusinessParentPanel;

	private JPanel xFIBusinessPanel;

	private XFaround around;

	@Override
	public XFaround getEnabledPanel() {
		return around;
	}

	@Override
	public String getDataProperty() {
		return "stockBusinessList";
	}

	@Override
	public JCheckBox getJCheckBox() {
		return around.getTitleSub().getNoCheckBox();
	}

	@Override
	public void initData() {

	}

	public JPanel getParentPanel() {
		return xFIBusinessPanel;
	}

	public XFIstockbusinessAll() {
		initComponents();
		this.aroundSetup();
		this.initMyData();
		ConfirmSubUtil.setProperty(buttonAddForm.getConfirmSub(), "stockBusinessList");
	}

	// 初期表示をするのは此处
	private void initMyData() {
		InputReportPojo reportPojo = InputReportPojo.getInstance();
		List<IStockBusinessPojo> list = reportPojo.getStockBusinessList();
		// An empty list still yields one blank form, and addForm(null, ...) also appends a new
		// pojo, so afterwards the list and the stack each hold one entry.
		if (list.size() == 0) {
			this.addForm(null, 0);
		} else {
			int index = 0;
			// Each form's index is its position in the list, starting at 0.
			for (IStockBusinessPojo pojo : reportPojo.getStockBusinessList()) {
				addForm(pojo, index++);
			}
		}
	}

	private void aroundSetup() {
		ResourceBundle resourceBundle = ResourceBundle.getBundle("bundles.input.stockbusiness");

		String rightName = resourceBundle.getString("XFIStockbusinessAll.sidebarRight.text");

		String Titlemsg = resourceBundle.getString("XFIStockbusinessAll.titleSub.contect");
		String Titlemsg1 = "";

		this.around.setMiddlePanel(xFIBusinessParentPanel);

		// 标题
		this.around.setTitleSub(xFIBusinessParentPanel, Titlemsg,
				Titlemsg1, null);
		// 可收纳宽度 整体宽度
		this.around.setLeft(200, 1180);
		// 名称,横向收纳宽度,左右总宽度
		this.around.setRight(rightName, 200, 1180);

	}

	private XFAddPanelAndConfirm buttonAddForm;

	// 创建画面组件时调用的工厂方法
	private void createUIComponents() {
		// 增加按钮 和 确认 按钮
		this.buttonAddForm = new XFAddPanelAndConfirm(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The new index equals the number of forms already shown, for example 2 when two
				// exist, which is its position once appended.
				int index = XFIstockbusinessAll.this.xFIBusinessPanel
						.getComponents().length;
				addForm(null, index);
			}
		});
		this.buttonAddForm.setBackground(UIManager.getColor("XFWhite.Color"));

	}

	/**
	 * 添加form
	 */
	public void addForm(IStockBusinessPojo pojo, int index) {
		XFIStockbusinessForm inputForm = new XFIStockbusinessForm(this, index);
		// A null pojo means a blank form: a new pojo with a fresh id and the report's basic info
		// id is appended to the shared list, and the form is not filled from it; otherwise the
		// form is filled from the given pojo.
		if (pojo == null) {
			IStockBusinessPojo stockPojo = new IStockBusinessPojo();
			stockPojo.setId(GuidUtil.get());
			InputReportPojo instance = InputReportPojo.getInstance();
			stockPojo.setBasicinfoId(instance.getBasicinfo().getId());
			instance.getStockBusinessList().add(stockPojo);
		} else {
			inputForm.initData(pojo);
		}

		// 初期化监听
		inputForm.initListener();
		
		// updateUI after adding makes Swing lay out the stack again so the new form shows.
		xFIBusinessPanel.add(inputForm);
		xFIBusinessPanel.updateUI();
	}

	/**
	 * 在增加和删除form的时候
	 */
	public void resetFormIndex() {
		Component[] comps = xFIBusinessPanel.getComponents();
		// Renumbers the forms 0 to n-1 in display order; every child of the stack must be an
		// XFInputDefaultForm for the cast.
		for (int i = 0; i < comps.length; i++) {
			XFInputDefaultForm form = (XFInputDefaultForm) comps[i];
			form.setIndex(i);
		}
	}

	private void initComponents() {
		// This runs first because buttonAddForm must exist before it is added to the parent panel
		// below.
		createUIComponents();
		around = new XFaround();
		this.xFIBusinessParentPanel = new JPanel();
		this.xFIBusinessPanel = new JPanel();
		// ======== this ========
		this.xFIBusinessParentPanel.setBackground(UIManager.getColor("XFWhite.Color"));
		this.xFIBusinessPanel.setBackground(UIManager.getColor("XFWhite.Color"));

		this.setLayout(new GridLayout());

		this.xFIBusinessParentPanel.setLayout(new BoxLayout(this.xFIBusinessParentPanel, BoxLayout.Y_AXIS));

		this.xFIBusinessPanel.setLayout(new BoxLayout(this.xFIBusinessPanel, BoxLayout.Y_AXIS));

		this.xFIBusinessParentPanel.add(this.xFIBusinessPanel);
		this.xFIBusinessParentPanel.add(this.buttonAddForm);
		add(around);
	}

	@Override
	public void copyData() {

		// The stack is cleared first so the forms rebuilt from the list are not added after the
		// old ones.
		this.xFIBusinessPanel.removeAll();
		this.initMyData();
		this.xFIBusinessPanel.updateUI();
	}

	public void updateStandardAffirmUI() {
		Component[] list = XFIstockbusinessAll.this.xFIBusinessPanel.getComponents();
		for (Component comp : list) {
			// Only XFIStockbusinessForm children are updated, each with whether the checkbox from
			// getJCheckBox is selected.
			if (comp instanceof XFIStockbusinessForm) {
				((XFIStockbusinessForm) comp).updateStandardAffirmUI(this.getJCheckBox().isSelected());
			}
		}

	}

	public XFaround getAround() {
		return around;
	}
}
