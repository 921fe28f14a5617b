/*
 * Builds one row of a Swing form for an employment record linked to a spouse or child entry. The
 * row holds a name label, paired multi-line work-unit and position editors, two unit-type checkbox
 * panels that share one button group, a political-status combo box, an overseas checkbox panel,
 * and read-only card labels. Constructors call initComponents, which calls createUIComponents
 * first so the code-driven widgets exist before they are placed in a GridBagLayout; the indexed
 * constructor then links, sizes, borders and names the components. setDetail or setMainInfo load
 * an IEmployPojo into the widgets, getDetail writes the widgets back into that same pojo, and the
 * checkbox listeners read the pojo's spouse id to warn when the unit type contradicts the
 * live-together flag. Work-unit and position text keep their lines separated by "&_&".
 */
package com.talnonor.zzbeditor.components.supply.employ;

import cn.hutool.core.util.NumberUtil;

import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPaneMulti;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.listener.common.FormDocumentListener;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.MatteBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Form row whose placement rule comes from index, which is inherited from XFInputDefaultForm and
 * assigned by the indexed constructor.
 */
public class XFSemployChildSpouse extends XFInputDefaultForm {

    /**
     * Record being edited. setDetail or setMainInfo set it, getDetail creates one when it is still
     * null, and the unit-type listeners read its spouse id when they fire.
     */
    private IEmployPojo pojo;
    /**
     * Field initializers run before the constructor body, so this list is filled by the time
     * createUIComponents sorts it in place.
     */
    private List<SysCodePojo> empUnTpCode = ConstantCacheUtils.getSysCodeList("empUnTp");
    // 是否弹出共同生活子女与单位性质的校验提示
    private boolean tipsFlag = false;
    /**
     * Lets the anonymous listeners pass the form itself, since a plain this inside them refers to
     * the listener.
     */
    private XFSemployChildSpouse THIS = this;

/**
 * Builds and places the widgets only. Pane syncing, resizing, borders and component names are set
 * up in the indexed constructor.
 */
public XFSemployChildSpouse () {
	initComponents();
}

/**
 * Adds one item listener per checkbox. Every state change clears the other panel's free text. A
 * selection also enables or disables this panel's text area and, when tipsFlag is set, may show a
 * mismatch tip.
 */
public void addInvalid(XFCheckboxPanel panel) {
	for (JCheckBox component : panel.getCheckBox()) {
		component.addItemListener( new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// 清空另一组单位性质的其他输入框
				XFCheckboxPanel otherPanel = panel == empUnitType1 ? empUnitType2 : empUnitType1;
				otherPanel.getTextArea().get(0).setText("");

				// Deselection events, which also fire when the group moves the selection, stop
				// after the clear above.
				if(((JCheckBox)e.getSource()).isSelected()){

					// Precondition: pojo is set by setDetail or setMainInfo before any box is
					// toggled. If no spouse matches, the text area is still handled but no tip is
					// shown.
					List<ISpousePojo> spouseList = InputSupplyReportPojo.getInstance().getSpouseList();
					List<ISpousePojo> collect = spouseList.stream().filter( spouse -> spouse.getId().equals(pojo.getSpouseId())).collect(Collectors.toList());

					// liveToge stays null when no spouse matches, so neither tip branch below runs
					// and collect.get(0) is reached only when a match exists.
					String liveToge = CollectionUtils.isEmpty(collect) ? null : collect.get(0).getLiveToge();
					JTextArea textArea = (JTextArea) panel.getTextArea().get(0);
					// Box labels may be wrapped in html tags, so the tags are stripped before the
					// text is compared with the "其他" label. Only that option opens the free-text
					// field.
					if(("其他").equals(((JCheckBox)e.getSource()).getText().replace("<html>","").replace("</html>",""))){
						textArea.setEnabled(true);
						textArea.setBackground(panel.getBackground());
					}else {
						// Any other option empties and disables the field and gives it a black
						// bottom line only.
						textArea.setText("");
						textArea.setEnabled(false);
						textArea.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
						textArea.setBackground(panel.getBackground());
					}

					//校验“是否为共同生活子女”与“单位性质”是否一致
					if(tipsFlag && "01".equals(liveToge)){
						if(!("09").equals(component.getActionCommand())){
							String text = component.getText();
							// substring(6, length-7) drops the 6-character "<html>" and the
							// 7-character "</html>". For example, "<html>AB</html>" has length 15,
							// so substring(6, 8) gives "AB". This assumes the label carries both
							// tags.
							TipsUtil.warningYellowWaOption("提示", collect.get(0).getName()+"为共同生活子女，当前单位性质勾选为"+text.substring( 6, text.length()-7 )+"，<br>请确认“是否为共同生活子女”与“单位性质”选项是否正确。");
						}
					}else if (tipsFlag && "02".equals(liveToge) ) {
						// For "02", which the tip calls a non-live-together child, the warning
						// appears only when code "09", named student in the message, is chosen.
						if(("09").equals(component.getActionCommand())){
							TipsUtil.warningYellowWaOption("提示", collect.get(0).getName()+"为非共同生活子女，当前单位性质勾选为学生，<br>请确认“是否为共同生活子女”与“单位性质”选项是否正确。");
						}
					}

				}

			}
		} );
	}

}

/**
 * index decides in refreshLayout whether this row gets bottom spacing.
 */
public XFSemployChildSpouse (int index) {
	initComponents();

	this.index=index;
//将【子女姓名】设置为不可用状态
	a3601.setEnabled( false );
//-------// 工作单位：设置长度并同步到现任职务的隐藏框 start -------
	for ( int i = 0; i<workUnit.getPanelList().size (); i++ ) {
		workUnit.getxFJTextPane( i ).setMaxLength( 4000 );
		workUnit.getxFJTextPane( i ).setBorder( new MatteBorder( 0, 0, 2, 0, Color.gray ) );
		XFJTextPane textPane = workUnit.getPanelList().get( i );
		XFJTextPane hidePane = position.getHidePanelList().get( i );
		// SyncPaneController copies the whole text on every document change, not only the changed
		// part.
		textPane.getDocument().addDocumentListener( new SyncPaneController( textPane, hidePane ) );
	}
//-------// 工作单位 end -------

//-------// 现任职务：设置长度并同步到工作单位的隐藏框 start -------
	for ( int k = 0; k<position.getPanelList().size (); k++ ) {
		position.getxFJTextPane( k ).setMaxLength( 4000 );
		position.getxFJTextPane( k ).setBorder( new MatteBorder( 0, 0, 2, 0, Color.gray ) );
		XFJTextPane textPane = position.getPanelList().get( k );
		XFJTextPane hidePane = workUnit.getHidePanelList().get( k );
		textPane.getDocument().addDocumentListener( new SyncPaneController( textPane, hidePane ) );
	}
//-------// 现任职务 end -------

	MouseAdapter addListener = new MouseAdapter () {
		@Override
		public void mouseClicked(MouseEvent e) {

			String workText = workUnit.getText();
			// String.split drops trailing empty strings, so an empty last line is caught by
			// endsWith instead. For example, "A&_&" splits to ["A"], which has no blank element.
			String[] workarr = workText.split( "&_&" );
			String positionText = position.getText();
			String[] positionarr = positionText.split( "&_&" );
			// 判断是否存在空行
			if ( workText.endsWith( "&_&" ) || positionText.endsWith( "&_&" ) || StringUtils.isAnyBlank( workarr ) || StringUtils.isAnyBlank( positionarr ) ) {
				TipsUtil.warningRedOption( "当前【工作（学习）单位/现任职务】存在空白行，请填写完全后进行新增。" );

			}
			else {
				// The limit is checked on both columns, because both grow by one line together.
				if ( workUnit.getListSize().intValue() >= 50 || position.getListSize().intValue() >= 50 ) {
					TipsUtil.warningRedOption( "当前【工作（学习）单位/现任职务】记录数已达上限50条。" );
				}
				else {
					//更新控件长度
					workUnit.updateListSize( workUnit.getListSize().intValue() + 1, "supplyReport.employList.workUnit" );
					position.updateListSize( position.getListSize().intValue() + 1, "supplyReport.employList.position" );

					//给新增的控件设置长度
					int lastIndex = workUnit.getPanelList().size() - 1;
					XFJTextPane workShow = workUnit.getPanelList().get( lastIndex );
					XFJTextPane workHide = workUnit.getHidePanelList().get( lastIndex );
					XFJTextPane positionShow = position.getPanelList().get( lastIndex );
					XFJTextPane positionHide = position.getHidePanelList().get( lastIndex );
					workShow.setMaxLength( 4000 );
					workShow.setBorder( new MatteBorder( 0, 0, 2, 0, Color.gray ) );
					positionShow.setMaxLength( 4000 );
					positionShow.setBorder( new MatteBorder( 0, 0, 2, 0, Color.gray ) );
					//同步数值
					workShow.getDocument().addDocumentListener( new SyncPaneController( workShow, positionHide ) );//左
					positionShow.getDocument().addDocumentListener( new SyncPaneController( positionShow, workHide ) );//右边
					//监听
					workShow.getDocument().addDocumentListener( new FormDocumentListener( workShow.getName(), THIS, workShow ) );
					positionShow.getDocument().addDocumentListener( new FormDocumentListener( positionShow.getName(), THIS, positionShow ) );
				}
			}
		}
	};

	// 新增按钮点击时添加一条记录
	workUnit.getXfAddBtnPanel().addMouseListener( addListener );
	position.getXfAddBtnPanel().addMouseListener( addListener );
	// Order matters here. refreshLayout replaces the layout arrays with 4 columns and 8 rows, and
	// refreshBorder then counts those arrays to find the last column and row.
	for ( Component component : this.getComponents() ) {
		refreshLayout( component );
	}
	refreshBorder();
	//修改组件的name属性
	updateName();
	initListener();

}

/**
 * 设置组件的name属性
 */
public void updateName() {
	// Both unit-type panels get the same name, and so do their two text areas.
	workUnit.setName( "supplyReport.employList.workUnit" );
	position.setName( "supplyReport.employList.position" );
	this.empUnitType1.setName( "supplyReport.employList.empUnitType" );
	( this.empUnitType1.getTextArea().get( 0 ) ).setName( "supplyReport.employList.empUnitTypeEntry" );
	this.empUnitType2.setName( "supplyReport.employList.empUnitType" );
	( this.empUnitType2.getTextArea().get( 0 ) ).setName( "supplyReport.employList.empUnitTypeEntry" );
	this.politics.setName( "supplyReport.employList.politics" );
	this.isOverseas.setName( "supplyReport.employList.isOverseas" );
}

/**
 * Builds the widgets that depend on code lists. It runs first in initComponents so the panels
 * exist before they are placed.
 */
private void createUIComponents() {
	//子女姓名
	a3601 = new XFlabel();
	a3601.setBackground( getBackground() );
	// The sort is done in place by codeSort, so forEachOrdered adds items in that order.
	empUnTpCode.sort( Comparator.comparing( SysCodePojo::getCodeSort ) );
	List<Item> checkBoxItem1 = new ArrayList<>();
	List<Item> checkBoxItem2 = new ArrayList<>();
	empUnTpCode.stream().forEachOrdered( code -> {
		Item item = new Item( code.getCode(), code.getCodeName() );
		// Only the "其他" option gets a free-text field.
		item.setAddText( "其他".equals( code.getCodeName() ) );
		// Codes whose alternate name is "1" go to the first panel. There, "其他" spans 6 columns and
		// every other option spans 2.
		if ( "1".equals( code.getCodeAnotherName() ) ) {
			if ( "其他".equals( code.getCodeName() ) ) {
				item.setMergeX( 6 );
			}
			else {
				item.setMergeX( 2 );
			}
			checkBoxItem1.add( item );
		}
		else {
			// In the second panel, labels longer than 10 characters span 6 columns and shorter
			// ones span 2, and "其他" is forced to 6.
			if ( item.getValue().length() > 10 ) {
				item.setMergeX( 6 );
			}
			else {
				item.setMergeX( 2 );
			}
			if ( "其他".equals( code.getCodeName() ) ) {
				item.setMergeX( 6 );
			}
			// A code enters the second panel only when its text occurs in this comma-separated
			// string. Code "12" is put first, and the others are appended in sort order.
			if ( "12,04,16,17,18,19".contains( item.getCode() ) ) {
				if ( "12".equals( item.getCode() ) ) {
					checkBoxItem2.add( 0, item );
				}
				else {
					checkBoxItem2.add( item );
				}
			}
		}
	} );

	// Each panel's free-text area is limited to 50 characters.
	empUnitType1 = new XFCheckboxPanel( checkBoxItem1, 4, null, null, 10 );
	( empUnitType1.getTextArea().get( 0 ) ).setMaxLength( 50 );
	// When this runs, empUnitType2 is still null. That causes no problem here because the listener
	// reads both fields only when an event fires.
	addInvalid( empUnitType1 );
	empUnitType2 = new XFCheckboxPanel( checkBoxItem2, 3, null, null, 10 );
	( empUnitType2.getTextArea().get( 0 ) ).setMaxLength( 50 );
	addInvalid( empUnitType2 );
	// A single group across both panels allows at most one unit type selected overall.
	ButtonGroup buttonGroup = new ButtonGroup();
	List<JCheckBox> checkBox1 = empUnitType1.getCheckBox();
	( empUnitType1.getTextArea().get( 0 ) ).setEnabled( false );
	List<JCheckBox> checkBox2 = empUnitType2.getCheckBox();
	( empUnitType2.getTextArea().get( 0 ) ).setEnabled( false );
	empUnitType2.getTextArea().get( 0 );
	// Clicking a first-panel box clears, disables and restyles the second panel's text area, but
	// only when that area is enabled or holds text. The next loop does the mirror image.
	for ( JCheckBox box : checkBox1 ) {
		buttonGroup.add( box );
		box.addMouseListener( new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				JTextArea textArea = (JTextArea) empUnitType2.getTextArea().get( 0 );
				if ( textArea.isEnabled() || StringUtils.isNotBlank( textArea.getText() ) ) {
					textArea.setText( "" );
					try {
						textArea.getDocument().insertString( 0, null, null );
					}
					catch ( BadLocationException badLocationException ) {
						badLocationException.printStackTrace();
					}
					textArea.setEnabled( false );
					textArea.setBorder( BorderFactory.createMatteBorder( 0, 0, 1, 0, Color.BLACK ) );
					textArea.setBackground( empUnitType2.getBackground() );
				}
			}
		} );
	}

	for ( JCheckBox box : checkBox2 ) {
		buttonGroup.add( box );
		box.addMouseListener( new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				JTextArea textArea = (JTextArea) empUnitType1.getTextArea().get( 0 );
				if ( textArea.isEnabled() || StringUtils.isNotBlank( textArea.getText() ) ) {
					textArea.setText( "" );
					try {
						textArea.getDocument().insertString( 0, null, null );
					}
					catch ( BadLocationException badLocationException ) {
						badLocationException.printStackTrace();
					}
					textArea.setEnabled( false );
					textArea.setBorder( BorderFactory.createMatteBorder( 0, 0, 1, 0, Color.BLACK ) );
					textArea.setBackground( empUnitType1.getBackground() );
				}
			}
		} );
	}
	// Both panels are given the same group built above.
	empUnitType1.setGroup( buttonGroup );
	empUnitType2.setGroup( buttonGroup );

	List<Item> politicItem = new Item().getItemsByCode( "politic" );
	politics = new XFComboboxFind( politicItem, false );
	List<Item> overseasItem = new Item().getItemsByCode( "overseas" );
	// Code "00" is left out of the overseas options.
	overseasItem = overseasItem.stream().filter( e -> !"00".equals( e.getCode() ) ).collect( Collectors.toList() );
	isOverseas = new XFCheckboxPanel( overseasItem, 2, null, null );

	// The card type and card number labels are display only and use the form's background.
	cardType = new XFlabel();
	cardType.setBackground( getBackground() );
	idCard = new XFlabel();
	idCard.setBackground( getBackground() );
}

/**
 * 重绘layout
 *
 * @Param: [cop]
 * @return: void
 */
private void refreshLayout(Component cop) {
	// The last row gets no bottom spacing and every other row gets 10. For example, with 3
	// records, index 2 gets 0 and index 0 gets 10.
	int blank = index + 1 == InputSupplyReportPojo.getInstance().getEmployList().size() ? 0 : 10;
	GridBagLayout layout = (GridBagLayout) getLayout();
	// The component's current constraints keep its grid position and span when the constraints are
	// reapplied at the end.
	GridBagConstraints current = layout.getConstraints( cop );

	// 组件当前记录
	int x = current.gridx;
	int y = current.gridy;
	int gridw = current.gridwidth;
	int gridh = current.gridheight;

	// The base font size scales the row heights below.
	int size = UIManager.getFont( "XFText.Font" ).getSize();
	// 根据当前浏览模式计算大小
	if ( JFrameApplicationContext.currentFontType().equals( FontTypeEnums.big ) ) {
		layout.columnWidths = new int[]{150, 180, 180, 510};
	}
	else {
		layout.columnWidths = new int[]{120, 160, 160, 510};
		layout.columnWidths = new int[]{150, 200, 200, 400};
	}
	// Rows set to 0 are sized by their content. rowWeight is not passed to the layout; it holds
	// fallback heights that are used further down.
	layout.rowHeights = new int[]{size * 3, 0, 0, size * 3, size * 3, size * 3, 0, blank};
	int[] rowWeight = {size * 3, size * 5, size * 8, size * 3, size * 3, size * 3, size * 5, blank};
	layout.columnWeights = new double[]{0, 160, 160, 0};
	layout.columnWeights = new double[]{0, 200, 200, 0};
	layout.rowWeights = new double[]{0, 0, 0, 0, 0, 0, 0, 0};
	// The fresh constraints copy the position and span, fill both directions and use zero insets.
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.insets = new Insets( 0, 0, 0, 0 );
	gbc.fill = GridBagConstraints.BOTH;
	gbc.anchor = GridBagConstraints.CENTER;
	gbc.gridx = x;
	gbc.gridy = y;
	gbc.gridwidth = gridw;
	gbc.gridheight = gridh;

	// 计算panel新的宽度和高度
	int w = 0;
	// w sums the widths of the spanned columns. For example, in big-font mode cardType at x=1 with
	// span 3 gets 180+180+510=870.
	for ( int i = 0; i<layout.columnWidths.length; i++ ) {
		if ( i >= x && i<x + gridw ) {
			w += layout.columnWidths[i];
		}
	}
	int h = 0;
	// h sums the spanned row heights. For example, a3601 at y=1 with span 2 gets 0+0=0.
	for ( int i = 0; i<layout.rowHeights.length; i++ ) {
		if ( i >= y && i<y + gridh ) {
			h += layout.rowHeights[i];
		}
	}

	// 针对高度设置固定或固定最小值不生效的情况进行特殊处理
	if ( !( cop instanceof XFInputPane ) && !( cop instanceof XFJTextPane )
		&& !( cop instanceof XFCheckboxPanel ) && !( cop instanceof XFInputPaneMulti ) && h == 0 ) {
		for ( int i = 0; i<rowWeight.length; i++ ) {
			if ( i >= y && i<y + gridh ) {
				h += rowWeight[i];
			}
		}
	}
	// A preferred size is set only when both sums are positive, so input panes in content-sized
	// rows keep their own size.
	if ( w > 0 && h > 0 ) {
		cop.setPreferredSize( new Dimension( w, h ) );
	}
	//多行输入框设置最小高度
	if ( cop instanceof XFInputPaneMulti ) {
		( (XFInputPaneMulti) cop ).getxFJTextPane( 1 ).setMinimumSize( new Dimension( w, size * 4 ) );
		( (XFInputPaneMulti) cop ).getxFJTextPane( 2 ).setMinimumSize( new Dimension( w, size * 4 ) );
	}

	// setConstraints stores a copy of gbc against this component.
	layout.setConstraints( cop, gbc );
}


/**
 * Labels take their text from the "bundles.input.employ" resource bundle. The column and row
 * arrays set here are replaced later by refreshLayout in the indexed constructor.
 */
private void initComponents() {
	createUIComponents();
	ResourceBundle bundle = ResourceBundle.getBundle( "bundles.input.employ" );
	xingming = new XFlabel();
	danwei = new XFlabel();
	zhiwu = new XFlabel();
	danweixingzhi = new XFlabel();
	workUnit = new XFInputPaneMulti();
	position = new XFInputPaneMulti();
	zhengzhimianmao = new XFlabel();
	guojingwai = new XFlabel();
	zhengjianleixing = new XFlabel();
	zhengjian = new XFlabel();

	//======== this ========
	setBackground( Color.white );
	setLayout( new GridBagLayout() );
	( (GridBagLayout) getLayout() ).columnWidths = new int[] {52, 84, 101, 144, 0};
	( (GridBagLayout) getLayout() ).rowHeights = new int[] {0, 0, 0, 0, 25, 26, 0};
	( (GridBagLayout) getLayout() ).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};
	( (GridBagLayout) getLayout() ).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

	//---- xingming ----
	xingming.setText( bundle.getString( "IemploySpouseRow.xingming.text" ) );
	// Row 0 holds the four column captions.
	add( xingming, new GridBagConstraints( 0, 0, 1, 1, 15, 0,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets( 0, 0, 0, 0 ), 0, 0 ) );

	//---- danwei ----
	danwei.setText( bundle.getString( "IemployRow.danwei.text" ) );
	add( danwei, new GridBagConstraints( 1, 0, 1, 1, 25, 0,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets( 0, 0, 0, 0 ), 0, 0 ) );

	//---- zhiwu ----
	zhiwu.setText( bundle.getString( "IemployRow.zhiwu.text" ) );
	add( zhiwu, new GridBagConstraints( 2, 0, 1, 1, 25, 0,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets( 0, 0, 0, 0 ), 0, 0 ) );

	//---- danweixingzhi ----
	danweixingzhi.setText( bundle.getString( "IemployRow.danweixingzhi.text" ) );
	add( danweixingzhi, new GridBagConstraints( 3, 0, 1, 1, 35, 0,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets( 0, 0, 0, 0 ), 0, 0 ) );

	//---- a3601 ----
	add( a3601, new GridBagConstraints( 0, 1, 1, 2, 15, 0,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets( 0, 0, 0, 0 ), 0, 0 ) );
	add( workUnit, new GridBagConstraints( 1, 1, 1, 2, 25, 0,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets( 0, 0, 0, 0 ), 0, 0 ) );
	add( position, new GridBagConstraints( 2, 1, 1, 2, 25, 0,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets( 0, 0, 0, 0 ), 0, 0 ) );

	//---- empunittype ----
	empUnitType1.setAlignmentX( 0.0F );
	empUnitType1.setAlignmentY( 0.0F );
	add( empUnitType1, new GridBagConstraints( 3, 1, 1, 1, 35, 0,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets( 0, 0, 0, 0 ), 0, 0 ) );

	//---- empunittype ----
	empUnitType2.setAlignmentX( 0.0F );
	empUnitType2.setAlignmentY( 0.0F );
	add( empUnitType2, new GridBagConstraints( 3, 2, 1, 1, 35, 0,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets( 0, 0, 0, 0 ), 0, 0 ) );

	//---- zhengzhimianmao ----
	zhengzhimianmao.setText( bundle.getString( "IemployRow.zhengzhimianmao.text" ) );
	// Row 3 holds politics and overseas. Rows 4 and 5 hold the card type and card number, with
	// each value spanning columns 1 to 3.
	add( zhengzhimianmao, new GridBagConstraints( 0, 3, 1, 1, 15, 0,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets( 0, 0, 0, 0 ), 0, 0 ) );

	//---- politics ----
	add( politics, new GridBagConstraints( 1, 3, 1, 1, 25, 0,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets( 0, 0, 0, 0 ), 0, 0 ) );

	//---- guojingwai ----
	guojingwai.setText( bundle.getString( "IemployRow.guojingwai.text" ) );
	add( guojingwai, new GridBagConstraints( 2, 3, 1, 1, 25, 0,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets( 0, 0, 0, 0 ), 0, 0 ) );
	add( isOverseas, new GridBagConstraints( 3, 3, 1, 1, 35, 0,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets( 0, 0, 0, 0 ), 0, 0 ) );

	//---- zhengjianleixing ----
	zhengjianleixing.setText( bundle.getString( "IemployRow.zhengjianleixing.text" ) );
	add( zhengjianleixing, new GridBagConstraints( 0, 4, 1, 1, 0, 0,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets( 0, 0, 0, 0 ), 0, 0 ) );
	add( cardType, new GridBagConstraints( 1, 4, 3, 1, 0, 0,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets( 0, 0, 0, 0 ), 0, 0 ) );

	//---- zhengjian ----
	zhengjian.setText( bundle.getString( "IemployRow.zhengjian.text" ) );
	add( zhengjian, new GridBagConstraints( 0, 5, 1, 1, 15, 0,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets( 0, 0, 0, 0 ), 0, 0 ) );
	add( idCard, new GridBagConstraints( 1, 5, 3, 1, 85, 0,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets( 0, 0, 0, 0 ), 0, 0 ) );
}

/**
* 进行编辑对象的赋值
*
* @Param: [pojo]
* @return: void
*/
public void setDetail(IEmployPojo pojo) {
	this.pojo = pojo;
	// A record without a spouse id shows "无" instead of a name.
	if ( pojo.getSpouseId() == null ) {
		a3601.setText( "无" );
	}
	else {
		a3601.setText( pojo.getA3601() == null ? "" : pojo.getA3601() );
		a3601.setText( a3601.getTextNoHTML() );
	}
//维护数据后，更新文本框对应的数量及事件绑定
	if ( !StringUtils.isAllBlank( pojo.getWorkUnit(), pojo.getPosition() ) ) {
		int size = workUnit.getListSize();
		int workUnitSize = StringUtils.isBlank( pojo.getWorkUnit() ) ? 0 : pojo.getWorkUnit().split( "&_&" ).length;
		int positionSize = StringUtils.isBlank( pojo.getPosition() ) ? 0 : pojo.getPosition().split( "&_&" ).length;
		int max = NumberUtil.max( new int[]{size, workUnitSize, positionSize} );
		if ( max > size ) {
			workUnit.updateListSize( max, "supplyReport.employList.workUnit" );
			position.updateListSize( max, "supplyReport.employList.position" );
			for ( int i = 0; i<workUnit.getPanelList().size(); i++ ) {
				workUnit.getxFJTextPane( i ).setMaxLength( 4000 );
				workUnit.getxFJTextPane( i ).setBorder( new MatteBorder( 0, 0, 2, 0, Color.gray ) );
				position.getxFJTextPane( i ).setMaxLength( 4000 );
				position.getxFJTextPane( i ).setBorder( new MatteBorder( 0, 0, 2, 0, Color.gray ) );
				// Only newly added lines get listeners, because lines below size already have them
				// from the constructor or an earlier call.
				if ( i >= size ) {
					XFJTextPane workShow = workUnit.getPanelList().get( i );
					XFJTextPane workHide = workUnit.getHidePanelList().get( i );
					XFJTextPane positionShow = position.getPanelList().get( i );
					XFJTextPane positionHide = position.getHidePanelList().get( i );
					//同步数值
					workShow.getDocument().addDocumentListener( new SyncPaneController( workShow, positionHide ) );//左
					positionShow.getDocument().addDocumentListener( new SyncPaneController( positionShow, workHide ) );//右边
					//监听
					workShow.getDocument().addDocumentListener( new FormDocumentListener( workShow.getName(), this, workShow ) );
					positionShow.getDocument().addDocumentListener( new FormDocumentListener( positionShow.getName(), this, positionShow ) );
				}
			}
		}
	}
	// The text is set after resizing so each "&_&" part has a line to land in.
	workUnit.setText( pojo.getWorkUnit() );
	position.setText( pojo.getPosition() );
	// The same code is given to both panels, because a stored type can belong to either one.
	empUnitType1.setSelectValue( pojo.getEmpUnitType() );
	if ( empUnitType1.getSelectItem().getAddText() ) {
		( empUnitType1.getTextArea().get( 0 ) ).setEnabled( true );
		empUnitType1.setInputText( pojo.getEmpUnitTypeEntry() );
	}
	else {
		( empUnitType1.getTextArea().get( 0 ) ).setEnabled( false );
	}

	empUnitType2.setSelectValue( pojo.getEmpUnitType() );
	if ( empUnitType2.getSelectItem().getAddText() ) {
		( empUnitType2.getTextArea().get( 0 ) ).setEnabled( true );
		empUnitType2.setInputText( pojo.getEmpUnitTypeEntry() );
	}
	else {
		( empUnitType2.getTextArea().get( 0 ) ).setEnabled( false );
	}

	// 填充政治面貌
	politics.setSelectItemByCode( pojo.getPolitics() );
	isOverseas.setSelectValue( pojo.getIsOverseas() );

	// 证件赋值
	String cardTypeStr = "";
	// The card code is looked up in the "cardType" list. The last match wins, and the text stays
	// empty when nothing matches.
	List<Item> cardTypeItem = new Item().getItemsByCode( "cardType" );
	for ( Item item : cardTypeItem ) {
		if ( item.getCode().equals( pojo.getCardType() ) ) {
			cardTypeStr = item.getValue();
		}
	}
	cardType.setText( cardTypeStr );
	idCard.setText( pojo.getIdCard() == null ? "" : pojo.getIdCard() );
	idCard.setText( idCard.getTextNoHTML() );

	// Every direct child is enabled only when the record has an id.
	for ( Component component : this.getComponents() ) {
		component.setEnabled( pojo.getId() != null );
	}
}

/**
 * Lighter load that fills the name and card labels and sets the enabled state, without touching
 * the work, position, unit-type, politics or overseas fields.
 */
public void setMainInfo(IEmployPojo pojo) {
	this.pojo = pojo;
	if ( pojo.getSpouseId() == null ) {
		a3601.setText( "无" );
	}
	else {
		a3601.setText( pojo.getA3601() == null ? "" : pojo.getA3601() );
	}

	// 证件赋值
	String cardTypeStr = "";
	List<Item> cardTypeItem = new Item().getItemsByCode( "cardType" );
	for ( Item item : cardTypeItem ) {
		if ( item.getCode().equals( pojo.getCardType() ) ) {
			cardTypeStr = item.getValue();
		}
	}
	cardType.setText( cardTypeStr );
	idCard.setText( pojo.getIdCard() == null ? "" : pojo.getIdCard() );

	// Only input panes, combo boxes and text areas are toggled directly, and checkbox panels are
	// toggled through their inner components. Labels are left as they are.
	for ( Component component : this.getComponents() ) {
		if ( component instanceof XFInputPane || component instanceof XFComboboxFind || component instanceof JTextArea ) {
			component.setEnabled( pojo.getId() != null );
		}
		else if ( component instanceof XFCheckboxPanel ) {
			for ( Component pp : ( (XFCheckboxPanel) component ).getComponents() ) {
				pp.setEnabled( pojo.getId() != null );
			}
		}

	}
}


/**
 * 将界面内容写回编辑对象
 *
 * @Param: []
 * @return: com.talnonor.zzbeditor.entity.input.employ.IEmployPojo
 */
public IEmployPojo getDetail() {
	if ( pojo == null ) {
		pojo = new IEmployPojo();
	}
	// A name is stored only when a spouse is linked.
	if ( pojo.getSpouseId() == null ) {
		pojo.setA3601( null );
	}
	else {
		pojo.setA3601( a3601.getTextNoHTML() );
	}
	pojo.setWorkUnit( workUnit.getText() );
	pojo.setPosition( position.getText() );
	// The first panel takes priority. When neither panel has a selection, the pojo keeps its
	// earlier unit type and entry.
	if ( StringUtils.isNotBlank( empUnitType1.getSelectValue() ) ) {
		pojo.setEmpUnitType( empUnitType1.getSelectValue() );
		pojo.setEmpUnitTypeEntry( empUnitType1.getInputText() );
	}
	else if ( StringUtils.isNotBlank( empUnitType2.getSelectValue() ) ) {
		pojo.setEmpUnitType( empUnitType2.getSelectValue() );
		pojo.setEmpUnitTypeEntry( empUnitType2.getInputText() );
	}
	pojo.setPolitics( politics.getSelectItemByCode() );
	pojo.setIsOverseas( isOverseas.getSelectValue() );

	// The card type is not written back; only the card number is.
	pojo.setIdCard( idCard.getTextNoHTML() );

	return pojo;
}

/**
 * 输出某些部分单元格有框线
 *
 * @Param:
 * @return:
 */
public Border createBorder(int xStart, int width, int yStart, int height, int col, int row) {
	int top = 1;
	int left = 1;
	int bottom = 1;
	int right = 1;
	// 左侧单元格
	if ( xStart == 0 ) {
		left = 2;
	}
	// 右侧单元格
	if ( xStart + width == col ) {
		right = 2;
	}
	// 下面单元格
	if ( yStart + height == row - 2 ) {
		bottom = 2;
	}
	if ( top + left + bottom + right == 4 ) {
		return null;
	}
	return BorderFactory.createMatteBorder( top, left, bottom, right, UIManager.getColor( "XFTitle.Color" ) );
}

/**
 * Borders go only to the component types listed below, and other components are skipped.
 */
public void refreshBorder() {
	GridBagLayout layout = (GridBagLayout) getLayout();
	int allX = layout.columnWidths.length;
	int allY = layout.rowHeights.length;
	for ( Component component : this.getComponents() ) {
		GridBagConstraints cc = layout.getConstraints( component );
		Border border = createBorder( cc.gridx, cc.gridwidth, cc.gridy, cc.gridheight, allX, allY );
		if ( border != null ) {
			if ( component instanceof JPanel ) {
				( (JPanel) component ).setBorder( border );
			}
			else if ( component instanceof JLabel ) {
				( (JLabel) component ).setBorder( border );
			}
			else if ( component instanceof JTextField ) {
				( (JTextField) component ).setBorder( border );
			}
			else if ( component instanceof JTextArea ) {
				( (JTextArea) component ).setBorder( border );
			}
			else if ( component instanceof JComboBox ) {
				( (JComboBox) component ).setBorder( border );
			}
			else if ( component instanceof XFJTextPane ) {
				( (XFJTextPane) component ).setBorder( border );
			}
			else if ( component instanceof XFInputPane ) {
				( (XFInputPane) component ).setBorder( border );
			}
		}
	}
}

/**
 * Mismatch tips appear only while this flag is true, and it starts as false.
 */
public void setTipsFlag(boolean tipsFlag) {
	this.tipsFlag = tipsFlag;
}

/**
 * Copies text in one direction, from a visible pane into a hidden pane.
 */
static class SyncPaneController implements DocumentListener {

	private XFJTextPane mainComp;

	private XFJTextPane slaveComp;

	/**
	 * Both arguments must be XFJTextPane, otherwise the casts throw.
	 */
	public SyncPaneController(JComponent mainComponent, JComponent slaveComponent) {
		mainComp = (XFJTextPane) mainComponent;
		slaveComp = (XFJTextPane) slaveComponent;
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		resizePanel( e );
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		resizePanel( e );
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		resizePanel( e );
	}

	/**
	 * A null main text is copied as an empty string. The hidden panes have no controller of their
	 * own in this class, so copying into them does not echo back.
	 */
	private void resizePanel(DocumentEvent e) {
		String mainText = mainComp.getText() == null ? "" : mainComp.getText();
		slaveComp.setText( mainText );
	}
}
// Variables declaration
private XFlabel xingming;
private XFlabel danwei;
private XFlabel zhiwu;
private XFlabel danweixingzhi;
private XFlabel a3601;
private XFInputPaneMulti workUnit;
private XFInputPaneMulti position;
private XFCheckboxPanel empUnitType1;
private XFCheckboxPanel empUnitType2;
private XFlabel zhengzhimianmao;
private XFComboboxFind politics;
private XFlabel guojingwai;
private XFCheckboxPanel isOverseas;
private XFlabel zhengjianleixing;
private XFlabel cardType;
private XFlabel zhengjian;
private XFlabel idCard;
// End of variables declaration
}
