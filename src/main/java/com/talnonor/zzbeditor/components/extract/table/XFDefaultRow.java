/*
 * Represents one table row as an ordered list of Swing components and wires each of them to row
 * listeners keyed by the component's name and its position in the list. The constructor without an
 * index also creates a delete icon. Hovering it tints the row red and shows the shared DelMsg
 * label, and clicking it asks the owning XFDefaultTable to delete the row. Selection, deselection
 * and reset methods recolour every enabled component, using XFSupply.Color whenever isSupply is
 * "1". setTable must be called before the delete icon is clicked, since the click handler calls
 * into the table.
 */
package com.talnonor.zzbeditor.components.extract.table;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthChangeListener;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelectPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckedComboBox;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindSave;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindToFund;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindToStock;
import com.talnonor.zzbeditor.components.extract.XFComboboxForPassport;
import com.talnonor.zzbeditor.components.extract.XFComboboxMultiple;
import com.talnonor.zzbeditor.components.extract.XFComboboxOther;
import com.talnonor.zzbeditor.components.extract.XFInputLabel;
import com.talnonor.zzbeditor.components.extract.XFtextArea;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPaneRemark;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.input.house.XFIhouseAreaInput;
import com.talnonor.zzbeditor.components.input.house.XFIhouseOutIn;
import com.talnonor.zzbeditor.components.input.overseashouse.XFIoverseasHouseSource;
import com.talnonor.zzbeditor.components.supply.house.XFShouseOutIn;
import com.talnonor.zzbeditor.components.supply.overseashouse.XFSoverseasHouseSource;
import com.talnonor.zzbeditor.listener.common.RowCheckboxItemListener;
import com.talnonor.zzbeditor.listener.common.RowDateChangeListener;
import com.talnonor.zzbeditor.listener.common.RowDocumentListener;
import com.talnonor.zzbeditor.listener.fund.RowFundValueChangeListener;
import com.talnonor.zzbeditor.listener.house.MultiComboboxHouseListener;
import com.talnonor.zzbeditor.listener.input.abroadno.XFTableStyleMouseListtener;
import com.talnonor.zzbeditor.listener.stock.RowComboxOtherListener;
import com.talnonor.zzbeditor.listener.stock.RowCurrencyComboxListener;
import com.talnonor.zzbeditor.listener.stock.RowStockValueChangeListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang3.StringUtils;

public class XFDefaultRow implements XFrow {
	/**
	 * The table is used only by the delete click handler, so it must be set before any click.
	 */
	public void setTable(XFDefaultTable table) {
		this.table = table;
	}

	/**
	 * Only "1" marks a supply row; any other value is painted like "0".
	 */
	private String isSupply = "0";

	private XFDefaultTable table;

	/**
	 * Stored for setIndex and getIndex only; value listeners instead receive each component's
	 * position inside rowModel.
	 */
	private int index;

	private JLabel delButton;

	public String getIsSupply() {
		return isSupply;
	}

	public void setIsSupply(String isSupply) {
		this.isSupply = isSupply;
		// Only a change to "1" repaints. Setting "0" leaves the current colours until a reset or
		// selection method runs.
		if ("1".equals(isSupply)) {
			// 供应信息,改变颜色
			resetBackound();
		}
	}

	/**
	 * Takes the index directly; unlike the other constructor it creates no delete icon and passes
	 * nothing to PopupMenuUtil.
	 */
	public XFDefaultRow(List<JComponent> rowModel, int index) {
		this.rowModel = rowModel;
		this.index = index;
		this.initListener();
	}

	/**
	 * Checkbox panels are passed to PopupMenuUtil directly and input panes through their inner
	 * text pane. PopupMenuCombobox entries are skipped for that step, and other types are not
	 * passed.
	 */
	public XFDefaultRow(List<JComponent> rowModel) {
		for (JComponent component : rowModel) {
			if (component instanceof PopupMenuCombobox) {
				continue;
			}
			if (component instanceof XFCheckboxPanel) {
				PopupMenuUtil.add(component);
			} else if (component instanceof XFInputPane) {
				XFInputPane xfInputPane = (XFInputPane) component;
				PopupMenuUtil.add(xfInputPane.getxFJTextPane());
			}
		}
		// Must be assigned before initListener, which iterates this list; it replaces the empty
		// list from the field initializer.
		this.rowModel = rowModel;
		this.initListener();
		this.delButton = new JLabel();
		delButton.setName("delButton");
		delButton.setIcon(new ImageIcon(getClass().getResource("/image/hover.png")));
		// The same style listener class is attached to every row component in initListener, so the
		// icon takes part in the row's hover styling.
		delButton.addMouseListener(new XFTableStyleMouseListtener(this));
		delButton.addMouseListener(new MouseAdapter() {
			/**
			 * Invoked when the mouse enters a component.
			 */
			@Override
			public void mouseEntered(MouseEvent e) {
				// The cast holds because this adapter is attached only to delButton.
				JLabel r = (JLabel) e.getSource();
				int x = r.getLocationOnScreen().getLocation().x;
				int y = r.getLocationOnScreen().getLocation().y;
				// The icon's screen position sets the label's bounds. An icon at (400, 300) places
				// the 100×35 label at (433, 275), to the right of and above the icon.
				DelMsg.delMsg.setBounds(x + 33, y - 25, 100, 35);
				DelMsg.delMsg.setVisible(true);
				setLine();
			}

			// Each enabled component gets a red (235, 87, 87) border. A matte border keeps its
			// insets; any other border becomes an empty border compounded with a red matte border,
			// 2 px top and bottom and 1 px left and right. Disabled components keep their border
			// but are still repainted.
			private void setLine() {
				delButton.setIcon(new ImageIcon(getClass().getResource("/image/hover-red.png")));
				for (JComponent component : rowModel) {
					if (component.isEnabled()) {
						Border border = component.getBorder();
						if (border instanceof MatteBorder) {
							MatteBorder mb = (MatteBorder) component.getBorder();
							Insets insets = mb.getBorderInsets();
							component.setBorder(new MatteBorder(insets, new Color(235, 87, 87)));
						} else {
							Color r = new Color(235, 87, 87);
							LineBorder l = new LineBorder(new Color(235, 87, 87), 1);
							MatteBorder l2 = new MatteBorder(2, 1, 2, 1, r);
							component.setBorder(new CompoundBorder(new EmptyBorder(0, 0, 0, 0), l2));
						}
					}
					component.repaint();
				}
			}

			/**
			 * Invoked when the mouse exits a component.
			 */
			@Override
			public void mouseExited(MouseEvent e) {
				// Only the label and the icon are reset here; borders set by setLine are left for
				// other code to restore.
				DelMsg.delMsg.setVisible(false);
				delButton.setIcon(new ImageIcon(getClass().getResource("/image/hover.png")));
			}

		});
		delButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The click does nothing unless beforeDel returns true.
				if (table.beforeDel()) {
					// The static RowCurrencyComboxListener.isok stays false while delRow and
					// afterDel run and is set back to true at the end.
					RowCurrencyComboxListener.isok = false;
					table.delRow();
					table.setDelStopFlag(true);
					// The parent of the table's component is read before afterDel runs and
					// refreshed with updateUI after it.
					JComponent p = (JComponent) table.getJComponentUI().getParent();
					table.afterDel();
					p.updateUI();
					RowCurrencyComboxListener.isok = true;
				}
			}
		});
	}

	@Override
	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public int getIndex() {
		return index;
	}

	public JLabel getDelButton() {
		return delButton;
	}

	public void setDelButton(JLabel delButton) {
		this.delButton = delButton;
	}

	/**
	 * Returns the live list, so changes made through it affect this row directly.
	 */
	public List<JComponent> getRowModel() {
		return rowModel;
	}

	/**
	 * Replacing the list does not rerun initListener, so components in the new list get no
	 * listeners from this class until initListener is called.
	 */
	public void setRowModel(List<JComponent> rowModel) {
		this.rowModel = rowModel;
	}

	/**
	 * Ordered components of the row; a component's position here is the index given to every value
	 * listener.
	 */
	private List<JComponent> rowModel = new ArrayList<JComponent>();



	/**
	 * Runs two passes. First every component and all its descendants get a style listener; then,
	 * in list order, each component gets a value listener chosen by its concrete type. Each call
	 * creates new listener instances, so calling it again adds them again.
	 */
	public void initListener() {
		for (JComponent component : rowModel) {
			this.addAllComponentListener(component, new XFTableStyleMouseListtener(this));
		}
		for (int i = 0; i < rowModel.size(); i++) {
			JComponent component = rowModel.get(i);
			// The second pass stops at the first component whose name is null or empty, and the
			// style pass above is unaffected. With names [a, "", c], only a gets a value listener.
			if (StringUtils.isEmpty(component.getName())) {
				break;
			}
			// Type checks run in order and the first match wins; a component matching no branch
			// gets no value listener.
			if (component instanceof PopupMenuCombobox) {
				PopupMenuCombobox popupmenuCombobox = ((PopupMenuCombobox) component);
				// Multi-select comboboxes get a house listener that is not given the position;
				// single-select ones get RowComboxOtherListener with i.
				if (popupmenuCombobox.isMultiFlag()) {
					popupmenuCombobox.setMultiListener(new MultiComboboxHouseListener(popupmenuCombobox.getName(), this));
				} else {
					popupmenuCombobox.setListener(new RowComboxOtherListener(popupmenuCombobox.getName(), this, i));
				}
			} else if (component instanceof XFIhouseAreaInput) {
				// Only direct children are examined. Text panes and tree area selectors each
				// report under their own name, not the outer component's.
				for (Component c : component.getComponents()) {
					if (c instanceof XFJTextPane) {
						XFJTextPane xfjTextPane = (XFJTextPane) c;
						xfjTextPane.getDocument().addDocumentListener(new RowDocumentListener(xfjTextPane.getName(), this, i));
					} else if (c instanceof TreeAreaSelectPanel) {
						TreeAreaSelectPanel treeAreaSelectPanel = (TreeAreaSelectPanel) c;
						treeAreaSelectPanel.getTreeAreaSelect().getDocument().addDocumentListener(new RowDocumentListener(treeAreaSelectPanel.getName(), this, i));
					}
				}
			} else if (component instanceof XFInputLabel) {
				XFInputLabel inputLabel = (XFInputLabel) component;
				inputLabel.getxFtextArea().getDocument().addDocumentListener(new RowDocumentListener(inputLabel.getName(), this, i));
			} else if (component instanceof XFInputPane) {
				XFInputPane inputLabel = (XFInputPane) component;
				inputLabel.getxFJTextPane().getDocument().addDocumentListener(new RowDocumentListener(inputLabel.getName(), this, i));
			} else if (component instanceof XFInputPaneRemark) {
				XFInputPaneRemark inputLabel = (XFInputPaneRemark) component;
				inputLabel.getxFJTextPane().getDocument().addDocumentListener(new RowDocumentListener(inputLabel.getName(), this, i));
			} else if (component instanceof XFtextArea) {
				XFtextArea textArea = (XFtextArea) component;
				textArea.getDocument().addDocumentListener(new RowDocumentListener(textArea.getName(), this, i));
			} else if (component instanceof XFCheckboxPanel) {
				checkboxPanelListener(i, component);
			} else if (component instanceof CustomerDatePanel) {
				// Date pickers report changes through their own listener types but share the outer
				// panel's name and position i.
				CustomerDatePanel datePanel = (CustomerDatePanel) component;
				datePanel.getDatePicker().addDateChangeListener(new RowDateChangeListener(datePanel.getName(), this, i));
			} else if (component instanceof YearMonthDateSelector) {
				YearMonthDateSelector datePanel = (YearMonthDateSelector) component;
				datePanel.addDateChangeListener(new YearMonthChangeListener(datePanel.getName(), this, i));
			} else if (component instanceof XFComboboxFindToStock) {
				XFComboboxFindToStock findToStock = (XFComboboxFindToStock) component;
				findToStock.setListener(new RowStockValueChangeListener(findToStock.getName(), this, i));
			} else if (component instanceof XFComboboxFindToFund) {
				XFComboboxFindToFund findToFund = (XFComboboxFindToFund) component;
				findToFund.setListener(new RowFundValueChangeListener(findToFund.getName(), this, i));
			} else if (component instanceof XFComboboxOther) {
				XFComboboxOther comboboxOther = (XFComboboxOther) component;
				comboboxOther.setListener(new RowComboxOtherListener(comboboxOther.getName(), this, i));
			} else if (component instanceof XFComboboxFindSave) {
				XFComboboxFindSave comboboxFind = (XFComboboxFindSave) component;
				comboboxFind.addItemListener(new RowCurrencyComboxListener(comboboxFind.getName(), this, i));
			} else if (component instanceof XFComboboxFind) {
				XFComboboxFind comboboxFind = (XFComboboxFind) component;
				comboboxFind.addItemListener(new RowCurrencyComboxListener(comboboxFind.getName(), this, i));
			} else if (component instanceof XFIhouseOutIn) {
				// Each direct child is passed to checkboxPanelListener, which casts it to
				// XFCheckboxPanel, so these house containers must hold only checkbox panels.
				for(Component c:component.getComponents()){
					checkboxPanelListener(i,(JComponent)c);
				}
			} else if(component instanceof XFIoverseasHouseSource) {
				for(Component c:component.getComponents()){
					checkboxPanelListener(i,(JComponent)c);
				}
			}else if(component instanceof XFShouseOutIn) {
				for(Component c:component.getComponents()){
					checkboxPanelListener(i,(JComponent)c);
				}
			}else if(component instanceof XFSoverseasHouseSource) {
				for(Component c:component.getComponents()){
					checkboxPanelListener(i,(JComponent)c);
				}
			}else if(component instanceof XFComboboxMultiple) {
				// Both the checked combobox and the input pane report under the outer component's
				// name, unlike the area input above.
				for(Component c:component.getComponents()){
					if (c instanceof XFCheckedComboBox) {
						XFCheckedComboBox checkedComboBox = (XFCheckedComboBox) c;
						checkedComboBox.addItemListener(new RowCheckboxItemListener(component.getName(),this,i));
					} else if (c instanceof XFInputPane) {
						XFInputPane inputLabel = (XFInputPane) c;
						inputLabel.getxFJTextPane().getDocument().addDocumentListener(new RowDocumentListener(component.getName(), this, i));
					}
				}
			}else if (component instanceof XFComboboxForPassport) {
				XFComboboxForPassport comboboxFind = (XFComboboxForPassport) component;
				comboboxFind.addItemListener(new RowCurrencyComboxListener(comboboxFind.getName(), this, i));
			}
		}
	}

	/**
	 * 复选框面板监听
	 */
	private void checkboxPanelListener(int i, JComponent component) {
		// Only direct children are wired. Checkboxes report item changes under the panel's name
		// and text areas report edits under getMarkName, so a panel's choice and its remark arrive
		// under different keys.
		XFCheckboxPanel checkboxPanel = (XFCheckboxPanel) component;
		for (Component cc : component.getComponents()) {
			if (cc instanceof JCheckBox) {
				JCheckBox checkBox = (JCheckBox) cc;
				checkBox.addItemListener(new RowCheckboxItemListener(checkboxPanel.getName(), this, i));
			} else if (cc instanceof JTextArea) {
				JTextArea textArea = (JTextArea) cc;
				textArea.getDocument().addDocumentListener(new RowDocumentListener(checkboxPanel.getMarkName(), this, i));
			}
		}
	}

	/**
	 * 为组件及其所有子组件添加监听器
	 */
	private void addAllComponentListener(JComponent c, EventListener mouseListener) {
		// The root gets the listener here because the recursive helper only visits children.
		this.addListener(c, mouseListener);
		addComponentListener(c, mouseListener);
	}

	/**
	 * addComponentListener. (递归)
	 */
	private JComponent addComponentListener(JComponent c, EventListener mouseListener) {
		// 返回条件
		if (c == null || c.getComponents().length == 0) {
			// Recursion stops at null or at a component without children.
			return null;
		}
		for (Component jc : c.getComponents()) {
			// The listener is added to each child before descending into it, a depth-first
			// pre-order walk. Children that are not JComponents get the listener but are not
			// descended into.
			this.addListener(jc, mouseListener);
			if (jc instanceof JComponent) {
				addComponentListener((JComponent) jc, mouseListener);
			}
		}
		return null;
	}

	/**
	 * 添加监听器
	 */
	private void addListener(Component c, EventListener mouseListener) {
		// A listener implementing both interfaces is added only as a mouse listener; one
		// implementing neither is not added.
		if (mouseListener instanceof MouseListener) {
			c.addMouseListener((MouseListener) mouseListener);
		} else if (mouseListener instanceof FocusListener) {
			c.addFocusListener((FocusListener) mouseListener);
		}
	}


	/**
	 * Returns enabled components to the unselected look: background XFWhite.Color, or
	 * XFSupply.Color for supply rows, and a border coloured XFTitle.Color. Matte borders keep
	 * their insets, while any other border, including the compound red one from setLine, becomes a
	 * one-pixel LineBorder. Disabled components keep their look but are repainted.
	 */
	@Override
	public void canelSelectedBackground() {
		for (JComponent component : rowModel) {
			if (component.isEnabled()) {
				Color color = UIManager.getColor("XFWhite.Color");
				if ("1".equals(isSupply)) {
					color = UIManager.getColor("XFSupply.Color");
				}
				component.setBackground(color);
				Color titleColor = UIManager.getColor("XFTitle.Color");
				Border border = component.getBorder();
				if (border instanceof MatteBorder) {
					MatteBorder mb = (MatteBorder) component.getBorder();
					Insets insets = mb.getBorderInsets();
					component.setBorder(new MatteBorder(insets, UIManager.getColor("XFTitle.Color")));
				} else {
					component.setBorder(new LineBorder(UIManager.getColor("XFTitle.Color")));
				}
			}
			component.repaint();
		}
	}

	/**
	 * Selected rows use XFTable.Color, but supply rows keep XFSupply.Color and so look the same
	 * whether selected or not. Borders are not changed, and the delete icon is made visible.
	 */
	@Override
	public void setSelectedBackground() {
		for (JComponent component : rowModel) {
			if (component.isEnabled()) {
				Color color = UIManager.getColor("XFTable.Color");
				if ("1".equals(isSupply)) {
					color = UIManager.getColor("XFSupply.Color");
				}
				component.setBackground(color);
			}
			component.repaint();
		}
		this.getDelButton().setVisible(true);
	}

	/**
	 * The colour is picked from the argument before isSupply is updated. For true, setIsSupply
	 * also calls resetBackound(), so enabled components are painted the supply colour twice.
	 */
	public void resetBackound(boolean isSupply) {
		Color color = UIManager.getColor(isSupply ? "XFSupply.Color" : "XFWhite.Color");
		this.setIsSupply(isSupply ? "1" : "0");
		for (JComponent component : rowModel) {
			if (component.isEnabled()) {
				component.setBackground(color);
			}
			component.repaint();
		}
	}

	/**
	 * Reads the current isSupply flag instead of setting it; borders are left as they are.
	 */
	public void resetBackound() {
		Color color = UIManager.getColor("XFWhite.Color");
		if ("1".equals(isSupply)) {
			color = UIManager.getColor("XFSupply.Color");
		}
		for (JComponent component : rowModel) {
			if (component.isEnabled()) {
				component.setBackground(color);
			}
			component.repaint();
		}
	}

	/**
	 * Forces the supply colour without changing isSupply, so on a "0" row a later resetBackound()
	 * or canelSelectedBackground returns it to white.
	 */
	public void resetSupplyBackound() {
		Color color = UIManager.getColor("XFSupply.Color");
		for (JComponent component : rowModel) {
			if (component.isEnabled()) {
				component.setBackground(color);
			}
			component.repaint();
		}
	}
}
