/*
 * A bordered Swing panel of image-icon check boxes built from a list of Item options, with an
 * optional free-text area tied to items flagged for text entry. Every constructor copies the
 * items, sets a line border and builds the layout at once. It uses a single-column layout, with
 * the text area on the row under its box, when total is 1 and some item needs text entry;
 * otherwise it uses a grid of total columns. Callers read and write the selection as item codes,
 * joined by commas when several are chosen. The listeners that enable, clear and re-border the
 * text area read the panel state noCheck and placeholder.
 */
package com.talnonor.zzbeditor.components.extract;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.listener.common.CheckboxCanelListener;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class XFCheckboxPanel extends JPanel {
	/**
	 * Left inset given to boxes in the first grid column; later columns get a left inset of 0.
	 */
	private int left_margin = 5;
	/**
	 * Last value passed to setSelectValue or setSelectMultiValue; mouse clicks never update it.
	 */
	private String oldValue;

	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	/**
	 * Returns "" rather than null when no mark was set.
	 */
	public String getMark() {
		return mark == null ? "" : mark;
	}

	public String getMarkName() {
		return markName;
	}

	public void setMarkName(String markName) {
		this.markName = markName;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public boolean isSingleChoose() {
		return singleChoose;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	/**
	 * 输入框尺寸
	 */
	private Integer textSize = 5;
	// 边框颜色
	private static Color lineColor = UIManager.getColor("XFTitle.Color");
	// 标识
	private String mark = null;
	// 选择监听
	private MouseAdapter mouseAdapter;
	private ItemListener itemListener;

	private String markName;
	// 单选或多选
	private boolean singleChoose = true;
	// 选项
	private List<Item> itemList = new ArrayList<>();
	// 排列
	private Integer total;

	/**
	 * Placeholder put on the text area when its text-entry box becomes selected; it is set to ""
	 * again on deselection.
	 */
	private String placeholder = "请输入...";

	/**
	 * Builds with total 1 and an empty list, so only background and layout are set and no boxes
	 * exist until a rebuild.
	 */
	public XFCheckboxPanel() {
		this.total = 1;
		initComponents(itemList, total, false, false);
	}

	/**
	 * Rebuilds the grid from the given list but leaves the itemList field as it was, so
	 * getSelectItem and setEnabled still match codes against the stored list. An empty or null
	 * list is ignored and the current boxes stay.
	 */
	public void updateComponent(List<Item> itemList) {
		if (CollectionUtil.isNotEmpty(itemList)) {
			this.removeAll();
			initComponents(itemList, total, false, false);
			revalidate();
			repaint();
		}
	}

	/**
	 * Rebuilds from the stored itemList in the grid layout, so every earlier selection, typed text
	 * and listener added to the old boxes is lost.
	 */
	public void resetComponent(ActionListener listener) {
		this.removeAll();

		initComponents(itemList, total, false, false);

		if (listener != null) {
			List<JCheckBox> checkBox = getCheckBox();
			for (JCheckBox jCheckBox : checkBox) {
				jCheckBox.addActionListener(listener);
				// createIconCheckBox removes each mouse listener the box starts with, so this
				// listener turns a click on an enabled box into an ActionEvent whose command is
				// the item code. The action listener added above still receives programmatic
				// clicks such as the doClick in setSelectValue.
				jCheckBox.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {
						if (jCheckBox.isEnabled()) {
							listener.actionPerformed(new ActionEvent(jCheckBox, ActionEvent.ACTION_PERFORMED,
									jCheckBox.getActionCommand()));
						}
					}
				});
			}
		}

		revalidate();
		repaint();
	}

	/**
	 * Same rebuild as the ActionListener variant; the item listener fires on every selection
	 * change, including changes made by setSelectValue.
	 */
	public void resetComponent(ItemListener listener) {
		this.removeAll();

		initComponents(itemList, total, false, false);

		if (listener != null) {
			List<JCheckBox> checkBox = getCheckBox();
			for (JCheckBox jCheckBox : checkBox) {
				jCheckBox.addItemListener(listener);
			}
		}
		revalidate();
		repaint();
	}

	/**
	 * Passes the color to direct children and, one level down, to the boxes and text areas inside
	 * nested panels, which matches the depth at which the grid layout nests them.
	 */
	@Override
	public void setBackground(Color bg) {
		super.setBackground(bg);
		for (Component c : this.getComponents()) {
			c.setBackground(bg);
			if (c instanceof JPanel) {
				for (Component cc : ((JPanel) c).getComponents()) {
					if (cc instanceof JCheckBox) {
						cc.setBackground(bg);
					} else if (cc instanceof XFtextArea) {
						cc.setBackground(bg);
					}
				}
			}
		}
	}

	/**
	 * When the joined selected codes equal one item code (a single selection), returns that stored
	 * item.
	 */
	public Item getSelectItem() {
		if (getSelectValue() != null) {
			for (Item item : itemList) {
				if (item.getCode().equals(getSelectValue())) {
					return item;
				}
			}
		}
		// Otherwise, for example with codes "01,03" selected, builds a new Item from the last
		// selected box in component order. It returns Item(null, null) when nothing is selected.
		Item item = new Item(null, null);
		for (JCheckBox checkBox : getCheckBox()) {
			if (checkBox.isSelected()) {
				// 只保留中文字符作为选项值
				String regex = "[^\\u4e00-\\u9fa5]";
				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(checkBox.getText());
				item.setValue(matcher.replaceAll(""));
				item.setCode(checkBox.getActionCommand());
			}
		}

		return item;
	}

	/**
	 * Returns the text of the last text area found, or null when the panel has no text-entry item.
	 */
	public String getInputText() {
		String text = null;
		for (XFtextArea xFtextArea : getTextArea()) {
			text = xFtextArea.getText();
		}
		return text;
	}

	/**
	 * Blank text is ignored. Call this after setSelectValue, because deselecting a text-entry box
	 * clears the text through its item listener.
	 */
	public void setInputText(String text) {
		if (StringUtils.isNotBlank(text)) {
			for (XFtextArea xFtextArea : getTextArea()) {
				xFtextArea.setText(text);
				xFtextArea.setEnabled(true);
			}
		}
	}

	/**
	 * Selects the box whose action command equals code and unselects the rest, then records code
	 * in oldValue.
	 */
	public void setSelectValue(String code) {
		if (StringUtils.isBlank(code)) {
			// Inside a ButtonGroup, setSelected(false) cannot unselect the chosen button, so the
			// group selection is cleared for blank input.
			group.clearSelection();
		}
		// Null becomes "" so that equals can run, and oldValue is stored as "".
		code = code == null ? "" : code;
		for (JCheckBox checkBox : getCheckBox()) {
			if (checkBox.getActionCommand().equals(code)) {
				checkBox.setSelected(true);
				// doClick also fires the box's action listeners, such as one added by
				// resetComponent(ActionListener), as if the user had clicked it.
				checkBox.doClick();
			} else {
				if (checkBox.isSelected()) {
					checkBox.setSelected(false);
				}

			}
		}
		oldValue = code;
	}

	/**
	 * 设置多选值，code 以逗号分隔
	 *
	 * @param code
	 */
	public void setSelectMultiValue(String code) {
		if (StringUtils.isBlank(code)) {
			group.clearSelection();
			for (JCheckBox checkBox : getCheckBox()) {
				checkBox.setSelected(false);
			}
		} else {
			// Codes are matched exactly with no trimming: "01,03" selects the boxes with codes 01
			// and 03, but "01, 03" only matches 01.
			List<String> codeToList = new ArrayList<>(Arrays.asList(code.split(",")));

			for (JCheckBox checkBox : getCheckBox()) {
				if (codeToList.contains(checkBox.getActionCommand())) {
					checkBox.setSelected(true);
				} else {
					if (checkBox.isSelected()) {
						checkBox.setSelected(false);
					}
				}
			}
		}
		// Stores the raw argument, which may be null or blank.
		oldValue = code;
	}

	/**
	 * Walks the boxes in layout order and joins the selected codes with commas, for example
	 * "01,03"; returns null when nothing is selected.
	 */
	public String getSelectValue() {
		List<String> selectList = new ArrayList<>(16);
		for (JCheckBox checkBox : getCheckBox()) {
			if (checkBox.isSelected()) {
				selectList.add(checkBox.getActionCommand());
			}
		}

		return CollUtil.isNotEmpty(selectList) ? selectList.stream().collect(Collectors.joining(",")) : null;
	}

	/**
	 * 禁用
	 * 
	 * @param item
	 */
	public void setItemDisable(Item item) {
		// A null item applies the change to every box; otherwise only the first box whose code
		// matches is changed.
		for (JCheckBox jCheckBox : getCheckBox()) {
			if (item != null) {
				if (jCheckBox.getActionCommand().equals(item.getCode())) {
					jCheckBox.setEnabled(false);
					break;
				}
			} else {
				jCheckBox.setEnabled(false);
			}
		}
	}

	/**
	 * 启用
	 * 
	 * @param item
	 */
	public void setItemEnable(Item item) {
		// Same rule as setItemDisable: a null item enables every box; otherwise the loop stops
		// after the first box whose code matches.
		for (JCheckBox jCheckBox : getCheckBox()) {
			if (item != null) {
				if (jCheckBox.getActionCommand().equals(item.getCode())) {
					jCheckBox.setEnabled(true);
					break;
				}
			} else {
				jCheckBox.setEnabled(true);
			}
		}
	}

	/**
	 * 编辑不可用
	 * 
	 * @param item
	 */
	public void setItemEnableNo(Item item) {
		// Behaves exactly like setItemDisable.
		for (JCheckBox jCheckBox : getCheckBox()) {
			if (item != null) {
				if (jCheckBox.getActionCommand().equals(item.getCode())) {
					jCheckBox.setEnabled(false);
					break;
				}
			} else {
				jCheckBox.setEnabled(false);
			}
		}
	}

	/**
	 * lineColor is static, so a non-null colorInfo replaces the border and focus color for every
	 * panel that reads it afterwards. centerFlag only affects the grid layout.
	 */
	public XFCheckboxPanel(List<Item> itemList, int total, Object fontInfo, Color colorInfo, boolean centerFlag) {
		if (colorInfo != null) {
			lineColor = colorInfo;
		}
		this.itemList.addAll(itemList);
		this.total = total;
		this.setBorder(BorderFactory.createLineBorder(lineColor, 1));

		boolean addflag = itemList.stream().anyMatch(e -> e.getAddText());

		// Example: total 1 with one text-entry item gives the single-column layout with the text
		// area under its box; total 3 gives a three-column grid.
		if (total == 1 && addflag) {
			this.initComponents(itemList, false);
		} else {
			this.initComponents(itemList, total, centerFlag, false);
		}
	}

	/**
	 * Same as the five-argument constructor with centerFlag false.
	 */
	public XFCheckboxPanel(List<Item> itemList, int total, Object fontInfo, Color colorInfo) {
		if (colorInfo != null) {
			lineColor = colorInfo;
		}
		this.itemList.addAll(itemList);
		this.total = total;
		this.setBorder(BorderFactory.createLineBorder(lineColor, 1));

		boolean addflag = itemList.stream().anyMatch(e -> e.getAddText());

		if (total == 1 && addflag) {
			this.initComponents(itemList, false);
		} else {
			this.initComponents(itemList, total, false, false);
		}
	}

	/**
	 * leftMargin is stored before the build because the grid layout reads it for first-column
	 * insets.
	 */
	public XFCheckboxPanel(List<Item> itemList, int total, Object fontInfo, Color colorInfo, int leftMargin) {
		this.left_margin = leftMargin;
		if (colorInfo != null) {
			lineColor = colorInfo;
		}
		this.itemList.addAll(itemList);
		this.total = total;
		this.setBorder(BorderFactory.createLineBorder(lineColor, 1));

		boolean addflag = itemList.stream().anyMatch(e -> e.getAddText());

		if (total == 1 && addflag) {
			this.initComponents(itemList, false);
		} else {
			this.initComponents(itemList, total, false, false);
		}
	}

	/**
	 * With allowMulti true the boxes are kept out of the button group, so several can be selected
	 * at once.
	 */
	public XFCheckboxPanel(List<Item> itemList, int total, Object fontInfo, boolean allowMulti, Color colorInfo,
			boolean closeOther) {
		if (colorInfo != null) {
			lineColor = colorInfo;
		}
		this.itemList.addAll(itemList);
		this.total = total;
		this.singleChoose = false;
		this.setBorder(BorderFactory.createLineBorder(lineColor, 1));

		boolean addflag = itemList.stream().anyMatch(e -> e.getAddText());

		if (total == 1 && addflag) {
			this.initComponents(itemList, allowMulti, closeOther);
		} else {
			this.initComponents(itemList, total, false, allowMulti);
		}
	}

	public XFCheckboxPanel(List<Item> itemList, int total, Object fontInfo, boolean allowMulti, Color colorInfo) {
		// closeOther defaults to true.
		this(itemList, total, fontInfo, allowMulti, colorInfo, true);
	}

	/**
	 * Builds items in the order of the cached code list for type; every item gets 2 as its third
	 * argument.
	 */
	public static ArrayList<Item> checkList(String type, int input) {
		ArrayList<Item> arrayList = new ArrayList<>();
		List<SysCodePojo> biaoqian = ConstantCacheUtils.getSysCodeList(type);
		for (int i = 0; i < biaoqian.size(); i++) {
			if (i == biaoqian.size() - 1) {
				// Only the last code of the list can carry the text-entry flag, and only when
				// input is 1. An empty code list gives an empty result.
				if (input == 1) {
					arrayList.add(new Item(biaoqian.get(i).getCode(), biaoqian.get(i).getCodeName(), 2, true));
				} else {
					arrayList.add(new Item(biaoqian.get(i).getCode(), biaoqian.get(i).getCodeName(), 2, false));
				}
			} else {
				arrayList.add(new Item(biaoqian.get(i).getCode(), biaoqian.get(i).getCodeName(), 2, false));
			}
		}

		return arrayList;
	}

	/**
	 * Fixed two-option list labelled 是 and 否 with codes "1" and "0".
	 */
	public static ArrayList<Item> trueOrFalse() {
		ArrayList<Item> arrayList = new ArrayList<>();
		arrayList.add(new Item("1", "是", 2, false));
		arrayList.add(new Item("0", "否", 2, false));
		return arrayList;
	}

	/**
	 * Same labels as trueOrFalse, with codes "01" and "02".
	 */
	public static ArrayList<Item> liveToge() {
		ArrayList<Item> arrayList = new ArrayList<>();
		arrayList.add(new Item("01", "是", 2, false));
		arrayList.add(new Item("02", "否", 2, false));
		return arrayList;
	}

	/**
	 * -1 means unset; the single-column layout applies a preferred size to the text area only when
	 * both values are set.
	 */
	private int textWidth = -1;
	private int textHeight = -1;

	/**
	 * The text width and height are stored before the build because the single-column layout reads
	 * them during it.
	 */
	public XFCheckboxPanel(List<Item> itemList, int total, Object fontInfo, Color colorInfo, int textWidth,
			int textHeight) {
		this.textWidth = textWidth;
		this.textHeight = textHeight;
		if (colorInfo != null) {
			lineColor = colorInfo;
		}
		this.itemList.addAll(itemList);
		this.total = total;
		this.setBorder(BorderFactory.createLineBorder(lineColor, 1));
		boolean addflag = itemList.stream().anyMatch(e -> e.getAddText());

		if (total == 1 && addflag) {
			this.initComponents(itemList, false);
		} else {
			this.initComponents(itemList, total, false, false);
		}
	}

	/**
	 * textSize is stored before the build; the grid layout uses it for the text area's size and
	 * columns.
	 */
	public XFCheckboxPanel(List<Item> itemList, int total, Object fontInfo, Color colorInfo, Integer textSize) {
		this.textSize = textSize;
		if (colorInfo != null) {
			lineColor = colorInfo;
		}
		this.itemList.addAll(itemList);
		this.total = total;
		this.setBorder(BorderFactory.createLineBorder(lineColor, 1));
		boolean addflag = itemList.stream().anyMatch(e -> e.getAddText());
		if (total == 1 && addflag) {
			this.initComponents(itemList, false);
		} else {
			this.initComponents(itemList, total, false, false);
		}

	}

	/**
	 * Read only while the single-column layout is built, so changing it afterwards has no effect
	 * until a rebuild.
	 */
	public void setTextWidth(int textWidth) {
		this.textWidth = textWidth;
	}

	public void setTextHeight(int textHeight) {
		this.textHeight = textHeight;
	}

	/**
	 * Holds the boxes in single-choice mode so that selecting one box unselects the others.
	 */
	ButtonGroup group = new ButtonGroup();

	public ButtonGroup getGroup() {
		return group;
	}

	/**
	 * Grid layout: each item spans getMergeX columns, and a new row starts once the column counter
	 * reaches allCol.
	 */
	private void initComponents(List<Item> itemList, int total, boolean centerFlag, boolean allowMulti,
			boolean closeOther) {
		this.setBackground((Color) UIManager.get("XFWhite.Color"));

		GridBagLayout layout = new GridBagLayout();

		boolean addflag = itemList.stream().anyMatch(e -> e.getAddText());

		GridBagConstraints c = new GridBagConstraints();

		// A grid that has a text-entry item and more than one column fills only vertically, so the
		// box and text panel keep their own widths.
		if (centerFlag) {
			c.fill = addflag && total != 1 ? GridBagConstraints.VERTICAL : GridBagConstraints.CENTER;
			c.anchor = GridBagConstraints.CENTER;
		} else {
			c.fill = addflag && total != 1 ? GridBagConstraints.VERTICAL : GridBagConstraints.BOTH;
			c.anchor = GridBagConstraints.LINE_START;
		}

		c.insets = new Insets(c.gridy == 0 ? 10 : 0, left_margin, 10, 5);
		c.gridx = 0;
		c.gridy = 0;

		Integer allCol = 0;

		// Example without positions: total 2 and merge widths 1, 2, 1 sum the first two, giving
		// allCol 3. With positions, only the widths of items on row 0 are summed.
		if (itemList.size() > 0 && itemList.get(0).getPositionY() != null) {
			for (Item item : itemList) {
				if (item.getPositionY() != null && item.getPositionY() == 0) {
					allCol += item.getMergeX();
				}
			}
		} else {
			for (int i = 0; i < Integer.min(total, itemList.size()); i++) {
				allCol += itemList.get(i).getMergeX();
			}
		}

		// One text area is created per build and captured by every listener below.
		XFtextArea text = textSize > 1 ? new XFtextArea(1, textSize) : new XFtextArea();
		text.setEnabled(false);

		double weightx = 100.0 / allCol;

		double weightAll = 100.0;

		for (Item item : itemList) {

			// The label is wrapped in html tags, which getSelectItem later strips with its regex.
			final JCheckBox checkBox = createIconCheckBox("<html>" + item.getValue() + "</html>");
			checkBox.setActionCommand(item.getCode());
			checkBox.setSelected(false);
			checkBox.setFont(FontUtil.getXFCheckBox1Font());

			// Only the first row gets a top inset of 10; boxes after the first column get no left
			// inset.
			if (c.gridx != 0) {
				c.insets = new Insets(c.gridy == 0 ? 10 : 0, 0, 10, 5);
			} else {
				c.insets = new Insets(c.gridy == 0 ? 10 : 0, left_margin, 10, 5);
			}

			weightAll -= c.weightx;

			// With allCol 3, an item of width 2 gets weightx 66.7 and spans two columns.
			if (!item.getAddText()) {
				c.weightx = item.getMergeX() * 100.0 / allCol;
				c.gridwidth = item.getMergeX();

				layout.setConstraints(checkBox, c);
				// In the default closeOther mode, clicking any plain box empties and disables the
				// text area, so choosing another option discards the typed text.
				checkBox.addMouseListener(new MouseAdapter() {

					@Override
					public void mouseClicked(MouseEvent e) {
						if (closeOther) {
							text.setText("");
							text.setEnabled(false);
							text.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
							text.setBackground(XFCheckboxPanel.this.getBackground());
							text.setSize(FontUtil.getXFCheckBox1Font().getSize(),
									FontUtil.getXFCheckBox1Font().getSize() * textSize);
						}
					}
				});
				add(checkBox);
				c.gridx += item.getMergeX();

			} else {
				// Text-entry items put the box in column 0 and the text area in column 1 of a
				// nested panel; getCheckBox and getTextArea search one level of nesting to find
				// them.
				JPanel otherPanel = new JPanel();
				GridBagLayout gridBagLayout = new GridBagLayout();
				gridBagLayout.columnWidths = new int[] { 0, 172, 0 };
				gridBagLayout.columnWeights = new double[] { 0.0, 0.0, 0.0001 };
				gridBagLayout.rowWeights = new double[] { 0.0, 0.0001 };
				otherPanel.setLayout(gridBagLayout);
				otherPanel.setBackground(this.getBackground());

				c.weightx = item.getMergeX() * 100.0 / allCol;
				c.gridwidth = item.getMergeX();
				text.setFont(FontUtil.getXFCheckBox1Font());
				// Example: textSize 5 gives 10 columns.
				text.setColumns(textSize * 2);
				text.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
				text.setBackground(this.getBackground());
				text.setLineWrap(true);
				text.setWrapStyleWord(true);
				text.setVisible(true);
				text.setEnabled(false);
				// Gaining focus draws a full line border; losing it while enabled returns to the
				// bottom-only line.
				text.addFocusListener(new FocusListener() {
					@Override
					public void focusGained(FocusEvent e) {
						text.setBorder(BorderFactory.createLineBorder(lineColor, 1));
						text.requestFocusInWindow();
						text.setBackground(XFCheckboxPanel.this.getBackground());
					}

					@Override
					public void focusLost(FocusEvent e) {
						if (text.isEnabled()) {
							text.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
							text.setBackground(XFCheckboxPanel.this.getBackground());
							// Example: a 14-point font and textSize 5 give a size of 14 by 70.
							text.setSize(FontUtil.getXFCheckBox1Font().getSize(),
									FontUtil.getXFCheckBox1Font().getSize() * textSize);
						}
					}
				});

				// Acts only while noCheck is true, that is while the panel is enabled through
				// setEnabled.
				checkBox.addMouseListener(new MouseAdapter() {

					@Override
					public void mouseClicked(MouseEvent e) {
						if (noCheck) {
							if (((JCheckBox) e.getSource()).isSelected()) {
								text.setEnabled(true);
								text.setBorder(BorderFactory.createLineBorder(lineColor, 1));
								text.requestFocusInWindow();
								text.setBackground(XFCheckboxPanel.this.getBackground());
							} else {
								text.setEnabled(false);
								text.setText("");
								text.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
								text.setBackground(XFCheckboxPanel.this.getBackground());
							}
						}
					}
				});
				// Unlike the mouse listener, this one runs on programmatic selection too, so
				// setSelectValue enables the text area and a deselection clears its text and
				// placeholder.
				checkBox.addItemListener(new ItemListener() {
					@Override
					public void itemStateChanged(ItemEvent e) {
						if (((JCheckBox) e.getSource()).isSelected()) {
							text.setEnabled(true);
							text.setPlaceholder(placeholder);
							text.setBorder(BorderFactory.createLineBorder(lineColor, 1));
							text.requestFocusInWindow();
							text.setBackground(XFCheckboxPanel.this.getBackground());
						} else {
							text.setEnabled(false);
							text.setText("");
							text.setPlaceholder("");
							text.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
							text.setBackground(XFCheckboxPanel.this.getBackground());
						}
					}
				});
				otherPanel.add(checkBox,
						new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
								new Insets(0, 0, 0, 5), 0, 0));
				otherPanel.add(text, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
						GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

				layout.setConstraints(otherPanel, c);
				add(otherPanel);
				c.gridx += item.getMergeX();
			}

			// Grouping is what enforces single choice; with allowMulti set, boxes stay
			// independent.
			if (!allowMulti) {
				group.add(checkBox);
			}

			// Example: with allCol 3, after widths 1 and 2 the counter reaches 3, so the next item
			// starts row 1 at column 0 with no top inset.
			if (c.gridx >= allCol) {
				weightAll = 100.0;
				c.gridx = 0;
				c.gridy++;
				c.insets = new Insets(0, left_margin, 0, 5);
			}
		}
		// The layout is installed after every constraint has been registered on it.
		setLayout(layout);
		// Example: a 14-point font gives an initial size of 280 by 70.
		setSize(FontUtil.getXFCheckBox1Font().getSize() * 20, FontUtil.getXFCheckBox1Font().getSize() * 5);
	}

	/**
	 * The grid build with closeOther true, so a click on a plain box clears the text area.
	 */
	private void initComponents(List<Item> itemList, int total, boolean centerFlag, boolean allowMulti) {
		this.initComponents(itemList, total, centerFlag, allowMulti, true);
	}

	/**
	 * Returns the boxes in the order they were added, which follows itemList.
	 */
	public List<JCheckBox> getCheckBox() {
		List<JCheckBox> res = new ArrayList<>();
		for (Component component : this.getComponents()) {
			if (component instanceof JCheckBox) {
				res.add((JCheckBox) component);
			} else if (component instanceof JPanel) {
				for (Component component1 : ((JPanel) component).getComponents()) {
					if (component1 instanceof JCheckBox) {
						res.add((JCheckBox) component1);
					}
				}

			}
		}
		return res;
	}

	/**
	 * Finds text areas at the top level and one panel level down; it returns an empty list when no
	 * item needs text entry.
	 */
	public List<XFtextArea> getTextArea() {
		List<XFtextArea> res = new ArrayList<>();
		for (Component component : this.getComponents()) {
			if (component instanceof XFtextArea) {
				res.add((XFtextArea) component);
			} else if (component instanceof JPanel) {
				for (Component component1 : ((JPanel) component).getComponents()) {
					if (component1 instanceof XFtextArea) {
						res.add((XFtextArea) component1);
					}
				}

			}
		}
		return res;
	}

	/**
	 * The single-column build with closeOther true.
	 */
	private void initComponents(List<Item> itemList, boolean allowMulti) {
		this.initComponents(itemList, allowMulti, true);
	}

	/**
	 * Single-column layout: allCol is the width of the first item, so with width 1 every box takes
	 * its own row and a text-entry box's text area takes the row below it.
	 */
	private void initComponents(List<Item> itemList, boolean allowMulti, boolean closeOther) {
		this.setBackground((Color) UIManager.get("XFWhite.Color"));
		GridBagLayout layout = new GridBagLayout();

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.LINE_START;

		c.insets = new Insets(c.gridy == 0 ? 10 : 0, 1, 10, 1);
		c.gridx = 0;
		c.gridy = 0;
		Integer allCol = 0;
		for (int i = 0; i < Integer.min(total, itemList.size()); i++) {
			allCol += itemList.get(i).getMergeX();
		}

		// Removes every button from the group so that buttons from an earlier build do not stay
		// grouped with the new ones.
		Enumeration<AbstractButton> enumeration = group.getElements();
		while (enumeration.hasMoreElements()) {
			group.remove(enumeration.nextElement());
		}

		XFtextArea text = new XFtextArea();
		// Limits the text area to 50 characters in this layout.
		text.setMaxLength(50);

		double weightx = 50.0;

		double weightAll = 100.0;

		for (Item item : itemList) {

			final JCheckBox checkBox = createIconCheckBox("<html>" + item.getValue() + "</html>");
			checkBox.setActionCommand(item.getCode());
			checkBox.setSelected(false);
			checkBox.setFont(FontUtil.getXFCheckBox1Font());

			if (c.gridx != 0) {
				c.insets = new Insets(c.gridy == 0 ? 10 : 0, 0, 10, 1);
			} else {
				c.insets = new Insets(c.gridy == 0 ? 10 : 0, 1, 10, 1);
			}

			weightAll -= c.weightx;

			if (!item.getAddText()) {
				c.weightx = 0;
				c.gridwidth = item.getMergeX();

				layout.setConstraints(checkBox, c);
				checkBox.addMouseListener(new MouseAdapter() {

					@Override
					public void mouseClicked(MouseEvent e) {
						if (closeOther) {
							text.setText("");
							text.setEnabled(false);
							text.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
							text.setBackground(XFCheckboxPanel.this.getBackground());
							text.setSize(FontUtil.getXFCheckBox1Font().getSize(),
									FontUtil.getXFCheckBox1Font().getSize() * textSize);
						}
					}
				});
				add(checkBox);
				c.gridx += item.getMergeX();
				c.weightx = 1;
				// The counter moves one column past the item's width, so with allCol 1 a box of
				// width 1 reaches column 2 and the wrap check starts a new row.
				c.gridx++;
			} else {
				// The box spans two columns; its text area is then placed on the next row.
				c.weightx = 0;
				c.gridwidth = 2;
				text.setFont(FontUtil.getXFCheckBox1Font());
				text.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
				text.setBackground(this.getBackground());
				text.setLineWrap(true);
				text.setWrapStyleWord(true);
				text.setVisible(true);
				text.setEnabled(false);
				text.addFocusListener(new FocusListener() {
					@Override
					public void focusGained(FocusEvent e) {
						text.setBorder(BorderFactory.createLineBorder(lineColor, 1));
						text.requestFocusInWindow();
						text.setBackground(XFCheckboxPanel.this.getBackground());
					}

					@Override
					public void focusLost(FocusEvent e) {
						if (text.isEnabled()) {
							text.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
							text.setBackground(XFCheckboxPanel.this.getBackground());
							text.setSize(FontUtil.getXFCheckBox1Font().getSize(),
									FontUtil.getXFCheckBox1Font().getSize() * textSize);
						}
					}
				});

				checkBox.addMouseListener(new MouseAdapter() {

					@Override
					public void mouseClicked(MouseEvent e) {
						if (noCheck) {
							if (((JCheckBox) e.getSource()).isSelected()) {
								text.setEnabled(true);
								text.setBorder(BorderFactory.createLineBorder(lineColor, 1));
								text.requestFocusInWindow();
								text.setBackground(XFCheckboxPanel.this.getBackground());
							} else {
								text.setEnabled(false);
								text.setText("");
								text.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
								text.setBackground(XFCheckboxPanel.this.getBackground());
							}
						}
					}
				});
				checkBox.addItemListener(new ItemListener() {
					@Override
					public void itemStateChanged(ItemEvent e) {
						if (((JCheckBox) e.getSource()).isSelected()) {
							text.setEnabled(true);
							text.setPlaceholder(placeholder);
							text.setBorder(BorderFactory.createLineBorder(lineColor, 1));
							text.requestFocusInWindow();
							text.setBackground(XFCheckboxPanel.this.getBackground());
						} else {
							text.setEnabled(false);
							text.setText("");
							text.setPlaceholder("");
							text.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
							text.setBackground(XFCheckboxPanel.this.getBackground());
						}
					}
				});
				layout.setConstraints(checkBox, c);
				add(checkBox);

				c.gridx = c.gridx + item.getMergeX() - 1;
				c.weightx = 100;
				c.gridx++;
				// Moves to column 0 of the next row for the text area.
				c.gridx = 0;
				c.weightx = 0;
				c.gridwidth = 2;
				c.gridy++;
				// The preferred size is applied only when both textWidth and textHeight were set.
				if (textWidth != -1 && textHeight != -1) {
					text.setPreferredSize(new Dimension(textWidth, textHeight));
					c.fill = GridBagConstraints.BOTH;
					c.anchor = GridBagConstraints.WEST;
				}
				// Indents the text area 20 pixels under its box.
				c.insets = new Insets(0, 20, 10, 0);
				layout.setConstraints(text, c);
				add(text);
				c.gridx = c.gridx + item.getMergeX() - 1;
				c.weightx = 100;
				c.gridx++;
			}

			if (!allowMulti) {
				group.add(checkBox);
			}
			// The top inset is dropped for every row after a wrap.
			if (c.gridx >= allCol) {
				weightAll = 100d;
				c.gridx = 0;
				c.gridy++;
				c.insets = new Insets(0, 1, 0, 1);
			}
		}

		setLayout(layout);
		setSize(FontUtil.getXFCheckBox1Font().getSize() * 20, FontUtil.getXFCheckBox1Font().getSize() * 5);
	}

	/**
	 * Only boxes that exist now get the listener; boxes made by a later updateComponent or
	 * resetComponent do not.
	 */
	public void setSaveListener(MouseAdapter mouseAdapter) {
		this.mouseAdapter = mouseAdapter;
		for (JCheckBox checkBox : getCheckBox()) {
			checkBox.addMouseListener(this.mouseAdapter);
		}
	}

	/**
	 * Same rule as the MouseAdapter variant: only the current boxes receive the listener.
	 */
	public void setSaveListener(ItemListener itemListener) {
		this.itemListener = itemListener;
		for (JCheckBox checkBox : getCheckBox()) {
			checkBox.addItemListener(this.itemListener);
		}
	}

	/**
	 * Mirrors the panel's enabled state; the text-entry mouse listeners check it before changing
	 * the text area.
	 */
	private boolean noCheck = true;

	public boolean isNoCheck() {
		return noCheck;
	}

	/**
	 * Disabling switches to the no-check background and disables every box and text area. Enabling
	 * restores the white background and enables every box, so boxes disabled one by one with
	 * setItemDisable become enabled again.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		noCheck = enabled;
		if (!enabled) {
			this.setBackground(UIManager.getColor("XFNoCheck.Color"));
			for (JCheckBox checkBox : this.getCheckBox()) {
				checkBox.setEnabled(false);
			}
			for (XFtextArea xFtextArea : this.getTextArea()) {
				xFtextArea.setEnabled(false);
				xFtextArea.setBackground(this.getBackground());
			}
		} else {
			this.setBackground((Color) UIManager.get("XFWhite.Color"));
			for (JCheckBox checkBox : this.getCheckBox()) {
				checkBox.setEnabled(true);
			}
			for (XFtextArea xFtextArea : this.getTextArea()) {
				// On re-enable, a text area is enabled only if a checked box is a text-entry
				// item.
				xFtextArea.setEnabled(getCheckBox().stream().anyMatch(b -> b.isSelected() && itemList.stream()
						.anyMatch(i -> i.getAddText() && b.getActionCommand().equals(i.getCode()))));
				xFtextArea.setBackground(this.getBackground());
			}
		}
	}

	/**
	 * Builds a box with checkbox images and click handling that does not rely on the box's
	 * original mouse listeners.
	 */
	public JCheckBox createIconCheckBox(String text) {
		JCheckBox checkBox = new JCheckBox(text);
		// 替换默认鼠标监听，点击时自行切换选中状态
		for (MouseListener l : checkBox.getMouseListeners()) {
			checkBox.removeMouseListener(l);
			final MouseAdapter mouseAdapter = new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// Clicks on a disabled box are ignored; otherwise the box flips its own
					// selected state.
					if (!((JCheckBox) e.getSource()).isEnabled()) {
						return;
					}
					boolean selected = ((JCheckBox) e.getSource()).isSelected();
					super.mouseClicked(e);
					((JCheckBox) e.getSource()).setSelected(!selected);
				}

				@Override
				public void mousePressed(MouseEvent e) {
					if (!((JCheckBox) e.getSource()).isEnabled()) {
						return;
					}
					e.isConsumed();
				}

				@Override
				public void mouseReleased(MouseEvent e) {
					if (!((JCheckBox) e.getSource()).isEnabled()) {
						return;
					}
					e.isConsumed();
				}
			};
			checkBox.addMouseListener(mouseAdapter);
		}
		// Extra adapters come from the mouseAdapters field, which only the varargs constructor
		// sets.
		checkBox.addMouseListener(new CheckboxCanelListener());
		if (mouseAdapters != null && mouseAdapters.length > 0) {
			for (MouseAdapter adapter : mouseAdapters) {
				checkBox.addMouseListener(adapter);
			}
		}
		// Both icons are loaded from the classpath image folder.
		checkBox.setIcon(new ImageIcon(getClass().getResource("/image/checkbox-cancled.png")));
		checkBox.setSelectedIcon(new ImageIcon(getClass().getResource("/image/checkbox-selected.png")));
		return checkBox;
	}

	/**
	 * Read by createIconCheckBox during the build.
	 */
	private MouseAdapter[] mouseAdapters;

	/**
	 * mouseAdapters must be assigned before initComponents, as here, or the boxes are built
	 * without them.
	 */
	public XFCheckboxPanel(List<Item> itemList, int total, Object fontInfo, Color colorInfo, Integer textSize,
			MouseAdapter... mouseAdapters) {
		this.mouseAdapters = mouseAdapters;
		this.textSize = textSize;
		if (colorInfo != null) {
			lineColor = colorInfo;
		}
		this.itemList.addAll(itemList);
		this.total = total;
		this.setBorder(BorderFactory.createLineBorder(lineColor, 1));
		boolean addflag = itemList.stream().anyMatch(e -> e.getAddText());

		if (total == 1 && addflag) {
			this.initComponents(itemList, false);
		} else {
			this.initComponents(itemList, total, false, false);
		}
	}

	/**
	 * Returns the panel's own list, so changes made through it affect getSelectItem and
	 * setEnabled.
	 */
	public List<Item> getItemList() {
		return itemList;
	}

	/**
	 * Boxes already built stay in the previous group; only a later rebuild or setSelectValue call
	 * uses the new one.
	 */
	public void setGroup(ButtonGroup group) {
		this.group = group;
	}
}
