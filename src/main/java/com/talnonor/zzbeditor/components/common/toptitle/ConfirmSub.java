/*
 * Swing panel with one confirm button, a non-editable text field, that lets a user mark one report
 * item, the key passed to setPropertie, as checked in the year report or the supply report.
 * setPropertie and refresh read the item's flag from a shared check map in the year or supply mate
 * singleton. On the event thread they grey the button and drop its click listeners when that flag
 * is "1". A click checks the item's catalogue state and may clear copied entries after a prompt.
 * It then writes the new flag back to the check map, pushes the matching report state through
 * ReportMatterUtil and restyles the button.
 */
package com.talnonor.zzbeditor.components.common.toptitle;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportData;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContext;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.input.InputReport;
import com.talnonor.zzbeditor.components.input.abroadno.XFIabroadAll;
import com.talnonor.zzbeditor.components.input.passportno.XFIpassportAll;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.components.supply.abroadno.XFSabroadAll;
import com.talnonor.zzbeditor.components.supply.passportno.XFSpassportAll;
import com.talnonor.zzbeditor.entity.input.InputReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.utils.ChangeEntityUtils;
import com.talnonor.zzbeditor.utils.CheckInfoUtil;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class ConfirmSub extends JPanel{

	/**
	 * Report item key, used as the check-map key, the catalogue lookup key and, for the abroad and
	 * passport items, the refresh-panel key.
	 */
	private  String propertie;
	/**
	 * Compared against "yearInput" and "supplyInput"; any other value makes refresh and clicks do
	 * nothing beyond taking focus.
	 */
	private  String type;
	private Object dataObj;

	/**
	 * Builds the panel with the button hidden; it stays hidden until setPropertie or refresh finds
	 * a non-empty flag for a year report copy.
	 */
	public ConfirmSub() {
		initComponents();
		this.roundedCornerTextField.setText("　确认　");
		this.roundedCornerTextField.setFocusable(false);
		this.roundedCornerTextField.setVisible(Boolean.FALSE);
		GridBagLayout layout=(GridBagLayout) this.getLayout();
		// The layout has one real row plus a trailing entry, and GridBagLayout adds a row for each
		// rowHeights element, so 0 collapses that spare row until refresh or setPropertie raises
		// it to 75.
		layout.rowHeights[1]=0;
		// Font and colours come from custom UIManager keys that the look-and-feel setup must
		// define; XFCHECK.Color marks an unconfirmed item, XFSeat.Color a confirmed one.
		Font font=(Font) UIManager.get("XFCheck.Font");
		Color dcolor=(Color) UIManager.get("XFCHECK.Color");
		Color writeColor =(Color) UIManager.get("XFWhite.Color");
		this.roundedCornerTextField.setBackground(dcolor);
		this.roundedCornerTextField.setForeground(writeColor);
		this.roundedCornerTextField.setFont(font);
	}
	
	/**
	 * Same setup as the no-argument constructor, then optionally replaces the insets around the
	 * button's wrapper panel.
	 */
	public ConfirmSub(Insets inset) {
		initComponents();
		this.roundedCornerTextField.setText("　确认　");
		this.roundedCornerTextField.setFocusable(false);
		this.roundedCornerTextField.setVisible(Boolean.FALSE);
		GridBagLayout layout=(GridBagLayout) this.getLayout();
		layout.rowHeights[1]=0;
		Font font=(Font) UIManager.get("XFCheck.Font");
		Color dcolor=(Color) UIManager.get("XFCHECK.Color");
		Color writeColor =(Color) UIManager.get("XFWhite.Color");
		this.roundedCornerTextField.setBackground(dcolor);
		this.roundedCornerTextField.setForeground(writeColor);
		this.roundedCornerTextField.setFont(font);
		// Null keeps the default insets of 10 pixels left and right set in initComponents.
		if(inset!=null) {
			GridBagLayout panel1Layout=(GridBagLayout) this.getLayout();
			GridBagConstraints principal=panel1Layout.getConstraints(panel2);
			principal.insets=inset;
			panel1Layout.setConstraints(panel2, principal);
		}
	}
	
	/**
	 * GridBagLayout.getConstraints returns a copy, so the changed constraints only take effect
	 * once stored back with setConstraints.
	 */
	public void setInsets(Insets insets){
		GridBagLayout panel1Layout=(GridBagLayout) this.getLayout();
		GridBagConstraints principal=panel1Layout.getConstraints(panel2);
		principal.insets=insets;
		panel1Layout.setConstraints(panel2, principal);
	}
	
	public JTextField getRoundedCornerTextField() {
		return roundedCornerTextField;
	}
	
	/***
	 * 设置文件点击事件是否可用
	 * @param o
	 */
	public void updateEnabled(boolean o) {
		// True adds the click handler only when the field has no mouse listeners at all, so
		// repeated calls do not stack handlers.
		if (o) {
			MouseListener[] listener = this.roundedCornerTextField.getMouseListeners();
			if (listener.length == 0) {
				this.roundedCornerTextField.addMouseListener(new MouseAdapter() {
					public void mouseClicked(MouseEvent e) {
						roundedCornerTextFieldMouseClicked(e);
					}
				});
			}
		}else {
			// False removes every mouse listener on the field, including the one added in
			// initComponents, so clicks do nothing until updateEnabled(true) runs.
			MouseListener[] listener = this.roundedCornerTextField.getMouseListeners();
			for (MouseListener mouseListener : listener) {
				this.roundedCornerTextField.removeMouseListener(mouseListener);
			}
		}
	}
	
	/**
	 * Stores a new flag in the year check map and repaints the button, but only for a year report
	 * that has a copy id. Null is stored as "0": refresh(null) marks the item unconfirmed, shows
	 * the check colour and keeps the button clickable.
	 */
	public void refresh(String o) {
		String id = InputReportPojo.getInstance().getBasicinfo().getCopyId();
		if(ObjectUtil.equal(type, "yearInput") && StrUtil.isNotEmpty(id)) {
			String value = o == null ? "0" : o;
			InputReportMatePojo.getInstance().getCheckMap().put(propertie, value);
			// An empty string is stored as is and leaves the button untouched.
			if(StrUtil.isNotEmpty(value)) {
				// Other matters stay greyed while their text is empty, even when unconfirmed; this
				// branch leaves the spare row height alone.
				if(propertie.equals("otherMattersPojo")) {
					String other = InputReportPojo.getInstance().getOtherMattersPojo().getOtherMatters();
					// All Swing changes are queued on the event dispatch thread, so they happen
					// after this method returns.
					SwingUtilities.invokeLater(()->{
						this.roundedCornerTextField.setVisible(Boolean.TRUE);
						if("1".equals(value) || StrUtil.isEmpty(other)) {
							Color dcolor=(Color) UIManager.get("XFSeat.Color");
							this.roundedCornerTextField.setBackground(dcolor);
							this.updateEnabled(false);
						}else {
							Color dcolor=(Color) UIManager.get("XFCHECK.Color");
							this.roundedCornerTextField.setBackground(dcolor);
							this.updateEnabled(true);
						}
					});
				}else {
					SwingUtilities.invokeLater(()->{
						GridBagLayout layout=(GridBagLayout) this.getLayout();
						// Reserves 75 pixels for the spare row below the button once it is shown.
						layout.rowHeights[1]=75;
						this.roundedCornerTextField.setVisible(Boolean.TRUE);
						if("1".equals(value)) {
							Color dcolor=(Color) UIManager.get("XFSeat.Color");
							this.roundedCornerTextField.setBackground(dcolor);
							this.updateEnabled(false);
						}else {
							Color dcolor=(Color) UIManager.get("XFCHECK.Color");
							this.roundedCornerTextField.setBackground(dcolor);
							this.updateEnabled(true);
						}
					});
				}
			}
		}
	}

	/***
	 * 设置确认框的数据信息
	 * @param key
	 */
	public void setPropertie(String key,String type) {
		// Must run before refresh or any click, since both read type and propertie.
		this.type=type;
		propertie = key;
		dataObj = PojoUtils.getValueAt(propertie,0);
		String id = InputReportPojo.getInstance().getBasicinfo().getCopyId();
		// Only a year report with a copy id restores the button from the stored flag; unlike
		// refresh, nothing is written to the check map.
		if(ObjectUtil.equal(type, "yearInput") && StrUtil.isNotEmpty(id)) {
			String value = InputReportMatePojo.getInstance().getCheckMap().get(propertie);
			if(StrUtil.isNotEmpty(value)) {
				if(propertie.equals("otherMattersPojo")) {
					String other = InputReportPojo.getInstance().getOtherMattersPojo().getOtherMatters();
					SwingUtilities.invokeLater(()->{
						this.roundedCornerTextField.setVisible(Boolean.TRUE);
						if("1".equals(value) || StrUtil.isEmpty(other)) {
							Color dcolor=(Color) UIManager.get("XFSeat.Color");
							this.roundedCornerTextField.setBackground(dcolor);
							this.updateEnabled(false);
						}else {
							Color dcolor=(Color) UIManager.get("XFCHECK.Color");
							this.roundedCornerTextField.setBackground(dcolor);
							this.updateEnabled(true);
						}
					});
				}else {
					SwingUtilities.invokeLater(()->{
						GridBagLayout layout=(GridBagLayout) this.getLayout();
						layout.rowHeights[1]=75;
						this.roundedCornerTextField.setVisible(Boolean.TRUE);
						// Here a flag other than "1" leaves colour and listeners as the
						// constructor set them.
						if("1".equals(value)) {
							Color dcolor=(Color) UIManager.get("XFSeat.Color");
							this.roundedCornerTextField.setBackground(dcolor);
							this.updateEnabled(false);
						}
					});
				}
			}
		}else if(ObjectUtil.equal(type, "supplyInput") && StrUtil.isNotEmpty("")) {
			String value = InputSupplyReportMatePojo.getInstance().getCheckMap().get(propertie);
			if(StrUtil.isNotEmpty(value)) {
				if(propertie.equals("otherMattersPojo")) {
					String other = InputSupplyReportPojo.getInstance().getOtherMattersPojo().getOtherMatters();
					SwingUtilities.invokeLater(()->{
						this.roundedCornerTextField.setVisible(Boolean.TRUE);
						if("1".equals(value) || StrUtil.isEmpty(other)) {
							Color dcolor=(Color) UIManager.get("XFSeat.Color");
							this.roundedCornerTextField.setBackground(dcolor);
							this.updateEnabled(false);
						}else {
							Color dcolor=(Color) UIManager.get("XFCHECK.Color");
							this.roundedCornerTextField.setBackground(dcolor);
							this.updateEnabled(true);
						}
					});
				}else {
					SwingUtilities.invokeLater(()->{
						GridBagLayout layout=(GridBagLayout) this.getLayout();
						layout.rowHeights[1]=75;
						this.roundedCornerTextField.setVisible(Boolean.TRUE);
						if("1".equals(value)) {
							Color dcolor=(Color) UIManager.get("XFSeat.Color");
							this.roundedCornerTextField.setBackground(dcolor);
							this.updateEnabled(false);
						}
					});
				}
			}
		}
	}
	
	/**
	 * Shortcut for year report items.
	 */
	public void setPropertie(String key) {
		setPropertie(key,"yearInput");
	}

	/**
	 * Refuses unless the catalogue marks the item WAITCHECK, optionally purges copied entries,
	 * then saves the flag and report state and restyles the button. The year and supply branches
	 * mirror each other, differing only in singletons, catalogue and panels.
	 */
	private void roundedCornerTextFieldMouseClicked(MouseEvent e) {
		// Takes focus from whatever field held it before any data is read.
		this.requestFocusInWindow();
		String value = "1";
		if(ObjectUtil.equal(type, "yearInput")) {
			ReportData reportData = CatalogueContextFactory.getYearReportCatalogue().getReportData(propertie);
			String msg = "请在事项内容填写完成后进行校核。";
			// Keys found within the abroadNoList,passportnoList text get a message asking for both
			// linked sections to be filled before confirming.
			if("abroadNoList,passportnoList".contains(propertie)) msg = "abroadNoList".equals(propertie) ? "请在持有普通护照和因私出国情况都填写完毕后进行“确认”。" : "请在持有往来港澳通行证、台湾通行证和因私往来港澳、台湾情况都填写完毕后进行“确认”。";
			// An item missing from the catalogue or not awaiting check is not confirmed again. The
			// warning shows unless its flag is already "1" and, for the paired keys, the partner
			// list's flag is "1" too.
			if(reportData == null || reportData.getReportFlag().getFlag() != ReportFlag.WAITCHECK.getFlag()) {
				String val = InputReportMatePojo.getInstance().getCheckMap().get(propertie);
				if(!ObjectUtil.equal(val, "1")) {
					TipsUtil.warningRedOptionTip(msg);
				}else {
					if("abroadNoList,passportnoList".contains(propertie)) {
						val = InputReportMatePojo.getInstance().getCheckMap().get("abroadNoList".equals(propertie) ? "abroadList":"passportList");
						if(!ObjectUtil.equal(val, "1")) TipsUtil.warningRedOptionTip(msg);
					}
				}
				return;
			}
			// A non-blank message from checkCopyInfo is shown as a yes/no prompt before anything
			// is removed.
			String matterMsg = CheckInfoUtil.checkCopyInfo(this.propertie);
			if(StringUtils.isNotBlank(matterMsg)) {
				boolean b = TipsUtil.warningYellowHiOption("提示", matterMsg);
				if(b) {
					// On yes, removeList runs; when it returns 0 the item's situation field, found
					// through getNSituationMap and written at basicinfo.<field>, is set to "0" and
					// the flag becomes "0".
					int count = CheckInfoUtil.removeList(this.propertie, null);
					if(count == 0) {
						CatalogueContext catalog = CatalogueContextFactory.getYearReportCatalogue();
						String jsonf = catalog.getNSituationMap().get(this.propertie);
						ChangeEntityUtils.setValue("basicinfo."+jsonf, "0");
						value="0";
					}
					// The component registered in refreshPanel under this key must be an
					// XFIabroadAll or XFIpassportAll for the casts. Its section is enabled unless
					// the partner list's situation is "1", and its check box is always enabled.
					if("abroadNoList,passportnoList".contains(this.propertie)) {
						CatalogueContext catalog = CatalogueContextFactory.getYearReportCatalogue();
						Component component = InputReport.refreshPanel.get(this.propertie);
						String jsonf = catalog.getNSituationMap().get("abroadNoList".equals(this.propertie)?"abroadList":"passportList");
						String situation = String.valueOf(PojoUtils.getValueAt("basicinfo."+jsonf));
						if("abroadNoList".equals(this.propertie)) {
							((XFIabroadAll) component).getAbroad().setEnabled(!"1".equals(situation));
							((XFIabroadAll) component).getAbroad().getJCheckBox().setEnabled(true);
						}else {
							((XFIpassportAll) component).getPassport().setEnabled(!"1".equals(situation));
							((XFIpassportAll) component).getPassport().getJCheckBox().setEnabled(true);
						}
					}
				}
			}
			// The value is "1" unless the purge above reset it to "0".
			InputReportMatePojo.getInstance().getCheckMap().put(propertie, value);
			ReportFlag status = ReportFlag.COMPLATE;
			// employList always becomes COMPLATE, even when its flag was reset to "0"; other items
			// map "1" to COMPLATE and "0" to WAIT.
			if(propertie.equals("employList")) {
				ReportMatterUtil.yearReportStateChange(this.propertie, status);
			}else {
				status = "1".equals(value) ? ReportFlag.COMPLATE : ReportFlag.WAIT;
				ReportMatterUtil.yearReportStateChange(this.propertie, status);
			}
			// COMPLATE greys the button and removes its click listeners; WAIT keeps it in the
			// check colour and clickable.
			if(ReportFlag.COMPLATE.equals(status)) {
				SwingUtilities.invokeLater(()->{
					Color dcolor=(Color) UIManager.get("XFSeat.Color");
					this.roundedCornerTextField.setBackground(dcolor);
					this.updateEnabled(false);
				});
			}else {
				SwingUtilities.invokeLater(()->{
					Color dcolor=(Color) UIManager.get("XFCHECK.Color");
					this.roundedCornerTextField.setBackground(dcolor);
					this.updateEnabled(true);
				});
			}
		}else if(ObjectUtil.equal(type, "supplyInput")) {
			ReportData reportData = CatalogueContextFactory.getSupplyReportCatalogue().getReportData(propertie);
			String msg = "请在事项内容填写完成后进行校核。";
			if("abroadNoList,passportnoList".contains(propertie)) msg = "abroadNoList".equals(propertie) ? "请在持有普通护照和因私出国情况都填写完毕后进行“确认”。" : "请在持有往来港澳通行证、台湾通行证和因私往来港澳、台湾情况都填写完毕后进行“确认”。";
			if(reportData == null || reportData.getReportFlag().getFlag() != ReportFlag.WAITCHECK.getFlag()) {
				String val = InputSupplyReportMatePojo.getInstance().getCheckMap().get(propertie);
				if(!ObjectUtil.equal(val, "1")) {
					TipsUtil.warningRedOptionTip(msg);
				}else {
					if("abroadNoList,passportnoList".contains(propertie)) {
						val = InputSupplyReportMatePojo.getInstance().getCheckMap().get("abroadNoList".equals(propertie) ? "abroadList":"passportList");
						if(!ObjectUtil.equal(val, "1")) TipsUtil.warningRedOptionTip(msg);
					}
				}
				return;
			}
			String matterMsg = CheckInfoUtil.checkCopyInfo(this.propertie);
			if(StringUtils.isNotBlank(matterMsg)) {
				boolean b = TipsUtil.warningYellowHiOption("提示", matterMsg);
				if(b) {
					int count = CheckInfoUtil.removeList(this.propertie, null);
					if(count == 0) {
						CatalogueContext catalog = CatalogueContextFactory.getSupplyReportCatalogue();
						String jsonf = catalog.getNSituationMap().get(this.propertie);
						ChangeEntityUtils.setValue("basicinfo."+jsonf, "0");
						value="0";
					}
					
					if("abroadNoList,passportnoList".contains(this.propertie)) {
						CatalogueContext catalog = CatalogueContextFactory.getSupplyReportCatalogue();
						Component component = SupplyReport.refreshPanel.get(this.propertie);
						String jsonf = catalog.getNSituationMap().get("abroadNoList".equals(this.propertie)?"abroadList":"passportList");
						// Reads the situation through the supply accessor instead of getValueAt.
						String situation = String.valueOf(PojoUtils.getSupplyValueAt("basicinfo."+jsonf));
						if("abroadNoList".equals(this.propertie)) {
							((XFSabroadAll) component).getAbroad().setEnabled(!"1".equals(situation));
							((XFSabroadAll) component).getAbroad().getJCheckBox().setEnabled(true);
						}else {
							((XFSpassportAll) component).getPassport().setEnabled(!"1".equals(situation));
							((XFSpassportAll) component).getPassport().getJCheckBox().setEnabled(true);
						}
					}
				}
			}
			// Same flag and state rules as the year branch.
			InputSupplyReportMatePojo.getInstance().getCheckMap().put(propertie, value);
			ReportFlag status = ReportFlag.COMPLATE;
			if(propertie.equals("employList")) {
				ReportMatterUtil.supplyReportStateChange(this.propertie, status);
			}else {
				status = "1".equals(value) ? ReportFlag.COMPLATE : ReportFlag.WAIT;
				ReportMatterUtil.supplyReportStateChange(this.propertie, status);
			}
			
			if(ReportFlag.COMPLATE.equals(status)) {
				SwingUtilities.invokeLater(()->{
					Color dcolor=(Color) UIManager.get("XFSeat.Color");
					this.roundedCornerTextField.setBackground(dcolor);
					this.updateEnabled(false);
				});
			}else {
				SwingUtilities.invokeLater(()->{
					Color dcolor=(Color) UIManager.get("XFCHECK.Color");
					this.roundedCornerTextField.setBackground(dcolor);
					this.updateEnabled(true);
				});
			}
		}
	}

	/**
	 * Builds a one-column GridBagLayout whose only cell holds panel2, anchored at PAGE_END, with
	 * the text field stacked vertically inside it.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		panel2 = new JPanel();
		roundedCornerTextField = new JTextField();

		//======== this ========
		setBackground(Color.white);
		setAlignmentX(0.0F);
		setAlignmentY(0.0F);
		setMinimumSize(new Dimension(20, 20));
		setLayout(new GridBagLayout());
		((GridBagLayout)getLayout()).columnWidths = new int[] {186, 0};
		((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0};
		((GridBagLayout)getLayout()).columnWeights = new double[] {1.0, 1.0E-4};
		((GridBagLayout)getLayout()).rowWeights = new double[] {1.0, 1.0E-4};

		//======== panel2 ========
		{
			panel2.setBackground(Color.white);
			panel2.setMinimumSize(new Dimension(3, 21));
			panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));

			//---- roundedCornerTextField ----
			roundedCornerTextField.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			roundedCornerTextField.setMargin(new Insets(2, 0, 2, 0));
			roundedCornerTextField.setMinimumSize(new Dimension(3, 21));
			// This is the listener that updateEnabled(false) removes and updateEnabled(true) may
			// add back.
			roundedCornerTextField.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					roundedCornerTextFieldMouseClicked(e);
				}
			});
			panel2.add(roundedCornerTextField);
		}
		// The 10-pixel left and right insets are the default that setInsets and the Insets
		// constructor replace.
		add(panel2, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.PAGE_END, GridBagConstraints.NONE,
			new Insets(0, 10, 0, 10), 0, 0));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JPanel panel2;
	/**
	 * Acts as the confirm button: a non-focusable text field with a hand cursor.
	 */
	private JTextField roundedCornerTextField;
	// JFormDesigner - End of variables declaration  //GEN-END:variables

	public String getPropertie() {
		return propertie;
	}
}
