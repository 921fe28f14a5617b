/*
 * Builds one Swing form block for an employment record linked to a spouse entry, laid out with a
 * GridBagLayout. The block has read-only labels, paired multi-row work-unit and position inputs,
 * two unit-type checkbox panels, a politics combo, an overseas checkbox panel and a remark pane.
 * setDetail copies an IEmployPojo into the widgets, and getDetail writes them back into that same
 * held object, so the pojo field is state shared between the two. Multi-row text travels as one
 * string joined by "&_&". Each visible row pane mirrors its text into the hidden pane at the same
 * index in the opposite column through SyncPaneController. Only the indexed constructor wires
 * listeners, sizes, borders and field names; the no-arg one just builds and places components.
 */
package com.talnonor.zzbeditor.components.supply.employ;

import cn.hutool.core.util.NumberUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;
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
import java.awt.Font;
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

public class XFSemploySpouse extends XFInputDefaultForm{
	
    /**
     * Record currently bound to the form, set by setDetail or setMainInfo. getDetail creates it
     * when absent, and the unit-type listener reads its spouseId to find the matching spouse.
     */
    private IEmployPojo pojo;
    
    /**
     * Field initializers run before the constructor body, so this list is already loaded when
     * initComponents calls createUIComponents, which sorts it and splits it into the two unit-type
     * panels.
     */
    private List<SysCodePojo> empUnTpCode = ConstantCacheUtils.getSysCodeList("empUnTp");
    
    /**
     * While false, selecting a unit type raises none of the yellow consistency warnings in
     * addInvalid; only setTipsFlag changes it.
     */
    private boolean tipsFlag = false;
    
    /**
     * Inside the anonymous MouseAdapter, `this` is the adapter, so this captured reference is what
     * lets the add-row handler pass the form itself to FormDocumentListener.
     */
    private XFSemploySpouse THIS=this;

    /**
     * Builds and places components only: no length limits, sync listeners, preferred sizes,
     * borders or field names are applied on this path.
     */
    public XFSemploySpouse() {
        initComponents();
    }

    public XFSemploySpouse(int index) {
        initComponents();
        this.index=index;
        
        //配偶标签禁用
        a3601.setEnabled(false);
        
        // The work-unit pane at index i mirrors into the position column's hidden pane at i, and
        // the next loop does the reverse. Both loops assume the hidden lists are at least as long
        // as the visible ones.
        for(int i=0;i<workUnit.getPanelList().size();i++){
            workUnit.getxFJTextPane(i).setMaxLength(4000);
            workUnit.getxFJTextPane(i).setBorder(new MatteBorder(0, 0, 2, 0,Color.gray));
            XFJTextPane textPane = workUnit.getPanelList().get(i);
            XFJTextPane hidePane = position.getHidePanelList().get(i);
            textPane.getDocument().addDocumentListener(new SyncPaneController(textPane,hidePane));
        }
        for(int i=0;i<position.getPanelList().size();i++){
        	position.getxFJTextPane(i).setMaxLength(4000);
        	position.getxFJTextPane(i).setBorder(new MatteBorder(0, 0, 2, 0,Color.gray));
            XFJTextPane textPane = position.getPanelList().get(i);
            XFJTextPane hidePane = workUnit.getHidePanelList().get(i);
            textPane.getDocument().addDocumentListener(new SyncPaneController(textPane,hidePane));
        }
        
        // One handler serves both add buttons, so a click on either adds exactly one row to both
        // columns and keeps their indexes aligned.
        MouseAdapter addRecord=new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				String workText=workUnit.getText();
				// String.split drops trailing empty pieces, so "a&_&" splits to just ["a"]; the
				// endsWith checks catch that case. "a&_&&_&b" gives ["a","","b"] and an empty text
				// gives [""], both caught by isAnyBlank, so no row is added while any row is
				// blank.
				String[] splitWorkUnit=workText.split("&_&");
				String positText=position.getText();
				String[] splitPosition=positText.split("&_&");
				if (workText.endsWith("&_&")||positText.endsWith("&_&")||StringUtils.isAnyBlank(splitWorkUnit)||StringUtils.isAnyBlank(splitPosition)) {
	        		TipsUtil.warningRedOption("\u5f53\u524d\u3010\u5de5\u4f5c\uff08\u5b66\u4e60\uff09\u5355\u4f4d/\u73b0\u4efb\u804c\u52a1\u3011\u5b58\u5728\u7a7a\u767d\u884c\uff0c\u8bf7\u586b\u5199\u5b8c\u5168\u540e\u8fdb\u884c\u65b0\u589e\u3002");
				}else {
					// Both columns are capped at 50 rows; at the cap a red warning is shown
					// instead.
					if(workUnit.getListSize()<50&&position.getListSize()<50) {
						workUnit.updateListSize(workUnit.getListSize()+1,"supplyReport.employList.workUnit");
						position.updateListSize(position.getListSize()+1,"supplyReport.employList.position");
						// The index is taken from workUnit after both updateListSize calls,
						// relying on each column having grown by one pane at the end so the same
						// index is the new row in both.
						int lastIndex=workUnit.getPanelList().size()-1;
							XFJTextPane workShow =workUnit.getPanelList().get(lastIndex);
							XFJTextPane workHide =workUnit.getHidePanelList().get(lastIndex);
							XFJTextPane positionShow =position.getPanelList().get(lastIndex);
							XFJTextPane positionHide =position.getHidePanelList().get(lastIndex);
							
							workShow.setMaxLength(4000);
							workShow.setBorder(new MatteBorder(0, 0, 2, 0,Color.gray));
							positionShow.setMaxLength(4000);
							positionShow.setBorder(new MatteBorder(0, 0, 2, 0,Color.gray));
							
		                    // The new row gets the same cross-column mirroring as the rows wired
		                    // in the constructor.
		                    workShow.getDocument().addDocumentListener(new SyncPaneController(workShow,positionHide));
		                    positionShow.getDocument().addDocumentListener(new SyncPaneController(positionShow,workHide));
		                    
		                    // The form listener is keyed by the pane's own name and receives the
		                    // form through THIS.
		                    workShow.getDocument().addDocumentListener(new FormDocumentListener(workShow.getName(),THIS,workShow));
		                    positionShow.getDocument().addDocumentListener(new FormDocumentListener(positionShow.getName(),THIS,positionShow));
					}else {
	            		TipsUtil.warningRedOption("\u5f53\u524d\u3010\u5de5\u4f5c\uff08\u5b66\u4e60\uff09\u5355\u4f4d/\u73b0\u4efb\u804c\u52a1\u3011\u8bb0\u5f55\u6570\u5df2\u8fbe\u4e0a\u965050\u6761\u3002");
					}
				}
			}
		};
		
		workUnit.getXfAddBtnPanel().addMouseListener(addRecord);
		position.getXfAddBtnPanel().addMouseListener(addRecord);
        
        // The remark pane accepts at most 500 characters, against 4000 for each work-unit and
        // position row.
        remark.setMaxLength(500);
        
        // refreshLayout replaces the layout's column and row arrays with 4 columns and 8 rows, and
        // refreshBorder reads those lengths. It must therefore run first, so createBorder is given
        // col=4 and row=8.
        for (Component component : this.getComponents()) {
            this.refreshLayout(component);
        }
        this.refreshBorder();
        
        // blank sits at (0,7) spanning 4 columns, so createBorder gives it left=2 and right=2 and
        // returns a border; this line removes that border again.
        blank.setBorder(null);
        
        this.updateName();
        this.initListener();
        
        PopupMenuUtil.add(empUnitType1,empUnitType2,remark);
    }

    //设置各组件对应的字段名
    public void updateName(){
    	// Both unit-type panels share one field name, and their entry areas share another, because
    	// getDetail fills the same two pojo fields from whichever panel holds the selection.
    	workUnit.setName("supplyReport.employList.workUnit");
        position.setName("supplyReport.employList.position");
        empUnitType1.setName("supplyReport.employList.empUnitType");
        empUnitType1.getTextArea().get(0).setName("supplyReport.employList.empUnitTypeEntry");
        empUnitType2.setName("supplyReport.employList.empUnitType");
        empUnitType2.getTextArea().get(0).setName("supplyReport.employList.empUnitTypeEntry");
        //政治面貌、是否在国境外
        politics.setName("supplyReport.employList.politics");
        isOverseas.setName("supplyReport.employList.isOverseas");
        //备注
        remark.setName("supplyReport.employList.remark");
    }

    /**
     * Creates the widgets that need custom construction; initComponents calls it first so these
     * fields are non-null before they are added to the layout.
     */
    private void createUIComponents() {
        remark = new XFJTextPane(true);
        a3601 = new XFlabel();
        a3601.setBackground(getBackground());
        
        // Sorting by codeSort fixes the order in which forEachOrdered appends items to both panel
        // lists.
        empUnTpCode.sort(Comparator.comparing(SysCodePojo::getCodeSort));
        
        List<Item> empUnTp1=new ArrayList<>();
        List<Item> empUnTp2=new ArrayList<>();
        // A code whose alternate name is "1" goes to the first panel. Any other code goes to the
        // second panel only if it is in the listed set. An item whose name equals the fixed label
        // string gets addText, which enables free-text entry, and width 6. Other items get width
        // 2, or width 6 in the second panel when the value is longer than 10 characters.
        empUnTpCode.stream().forEachOrdered(e->{
			Item item=new Item(e.getCode(),e.getCodeName());
			item.setAddText("\u5176\u4ed6".equals(e.getCodeName()));
			if ("1".equals(e.getCodeAnotherName())) {
				if ("\u5176\u4ed6".equals(e.getCodeName())) {
					item.setMergeX(6);
				}else {
					item.setMergeX(2);
				}
				empUnTp1.add(item);
			}else{
				if (item.getValue().length()>10) {
					item.setMergeX(6);
				}else {
					item.setMergeX(2);
				}
				if ("\u5176\u4ed6".equals(e.getCodeName())) {
					item.setMergeX(6);
				}
				// Code "12" is inserted at the head of the second list, so it comes first whatever
				// its sort order; the other listed codes keep their sorted order after it.
				if ("12,04,16,17,18,19".contains(item.getCode())) {
					if ("12".equals(item.getCode())) {
						empUnTp2.add(0,item);
					}else {
						empUnTp2.add(item);
					}
				}
			}
		});
        
        empUnitType1 = new XFCheckboxPanel(empUnTp1, 4, null, null,10);
        empUnitType1.getTextArea().get(0).setMaxLength(50);
        addInvalid(empUnitType1);
        
        empUnitType2 = new XFCheckboxPanel(empUnTp2, 3, null, null,10);
        empUnitType2.getTextArea().get(0).setMaxLength(50);
        
        addInvalid(empUnitType2);
        
        // A single ButtonGroup spans the boxes of both panels, so at most one unit type can be
        // checked across the two panels together.
        ButtonGroup buttonGroup=new ButtonGroup();
        List<JCheckBox> checkBox1 = empUnitType1.getCheckBox();
        empUnitType1.getTextArea().get(0).setEnabled(false);
        List<JCheckBox> checkBox2 = empUnitType2.getCheckBox();
        empUnitType2.getTextArea().get(0).setEnabled(false);
        empUnitType2.getTextArea().get(0);
        
        // Clicking a box in the first panel clears and disables the second panel's entry area when
        // it is enabled or holds text, then restores its black bottom line and background. The
        // loop at 241 does the mirror case.
        for (JCheckBox box : checkBox1) {
			buttonGroup.add(box);
			box.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					JTextArea textArea = empUnitType2.getTextArea().get(0);
					if(textArea.isEnabled()||StringUtils.isNotBlank(textArea.getText())) {
						textArea.setText("");
						try {
							textArea.getDocument().insertString(0, null, null);
						} catch (BadLocationException badLocationException) {
							badLocationException.printStackTrace();
						}
						textArea.setEnabled(false);
						textArea.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,Color.BLACK));
						textArea.setBackground(empUnitType2.getBackground());
					}
				}
			});
		}
        
        for (JCheckBox box : checkBox2) {
		buttonGroup.add(box);
			box.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
						JTextArea textArea = empUnitType1.getTextArea().get(0);
						if(textArea.isEnabled()||StringUtils.isNotBlank(textArea.getText())) {
							textArea.setText("");
							try {
								textArea.getDocument().insertString(0, null, null);
							} catch (BadLocationException badLocationException) {
								badLocationException.printStackTrace();
							}
							textArea.setEnabled(false);
							textArea.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,Color.BLACK));
							textArea.setBackground(empUnitType1.getBackground());
						}
					}
				});
			} 
		
        empUnitType1.setGroup(buttonGroup);
        empUnitType2.setGroup(buttonGroup);
        
        // Politics choices come from the "politic" item list; the false flag is passed through to
        // XFComboboxFind.
        List<Item> politic = new Item().getItemsByCode("politic");
        politics = new XFComboboxFind(politic,false);
       
        List<Item> overseas = new Item().getItemsByCode("overseas");
        //排除编码为00的选项
        overseas =overseas.stream().filter(e->!"00".equals(e.getCode())).collect(Collectors.toList());
        isOverseas = new XFCheckboxPanel(overseas, 2, null, null);
        
        cardType = new XFlabel();
        cardType.setBackground(getBackground());
        
        idCard = new XFlabel();
        idCard.setBackground(getBackground());
    }
    
    /**
     * Adds an item listener to each box of the given panel. It keeps the panel's free-text area in
     * step with the selection and, when tipsFlag is on, checks the choice against the spouse's
     * living-together value.
     */
    public void addInvalid(XFCheckboxPanel panel) {
    	for (JCheckBox component : panel.getCheckBox()) {
			component.addItemListener(new ItemListener() {
				
				@Override
				public void itemStateChanged(ItemEvent e) {
					// The other panel is whichever of the two is not the given one; its entry text
					// is cleared on every state change, both select and deselect.
					XFCheckboxPanel otherPanel = panel!=empUnitType1?empUnitType1:empUnitType2;
					((otherPanel.getTextArea().get(0))).setText("");
					if(((JCheckBox)e.getSource()).isSelected()) {
						// Looks up the spouse by the bound pojo's spouseId in the shared report
						// instance. With no match, the handler stops before the entry area is
						// enabled or disabled and before any warning.
						List<ISpousePojo> spouseList = InputSupplyReportPojo.getInstance().getSpouseList();
						List<ISpousePojo> collect = spouseList.stream().filter(ee->ee.getId().equals(XFSemploySpouse.this.pojo.getSpouseId())).collect(Collectors.toList());
						if(CollectionUtils.isEmpty(collect)) {
							return;
						}
						String liveToge=collect.get(0).getLiveToge();
						JTextArea textArea = panel.getTextArea().get(0);
						// Box labels are wrapped in html tags, so the tags are stripped before the
						// text is compared with the fixed label string that marks the free-text
						// option.
						if("\u5176\u4ed6".equals(((JCheckBox)e.getSource()).getText().replace("<html>", "").replace("</html>", ""))) {
							textArea.setEnabled(true);
							textArea.setBackground(panel.getBackground());
						}else {
							textArea.setText("");
							textArea.setEnabled(false);
							textArea.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,Color.BLACK));
							textArea.setBackground(panel.getBackground());
						}
						//单位性质与“是否为共同生活子女”不一致时给出提示
						if(tipsFlag&&"01".equals(liveToge)) {
							if(!"09".equals(component.getActionCommand())) {
								String text = component.getText();
								// substring(6, length-7) strips the 6-character "<html>" and the
								// 7-character "</html>": "<html>X</html>" has length 14, giving
								// substring(6,7) = "X".
								TipsUtil.warningYellowWaOption("\u63d0\u793a", collect.get(0).getName()+"\u4e3a\u5171\u540c\u751f\u6d3b\u5b50\u5973\uff0c\u5f53\u524d\u5355\u4f4d\u6027\u8d28\u52fe\u9009\u4e3a"+text.substring(6, text.length()-7)+"\uff0c"+"<br>\u8bf7\u786e\u8ba4\u201c\u662f\u5426\u4e3a\u5171\u540c\u751f\u6d3b\u5b50\u5973\u201d\u4e0e\u201c\u5355\u4f4d\u6027\u8d28\u201d\u9009\u9879\u662f\u5426\u6b63\u786e\u3002");
							}
						}
						else if(tipsFlag&&"02".equals(liveToge)&&"09".equals(component.getActionCommand())){
							TipsUtil.warningYellowWaOption("\u63d0\u793a", collect.get(0).getName()+"\u4e3a\u975e\u5171\u540c\u751f\u6d3b\u5b50\u5973\uff0c\u5f53\u524d\u5355\u4f4d\u6027\u8d28\u52fe\u9009\u4e3a\u5b66\u751f\uff0c"+"<br>\u8bf7\u786e\u8ba4\u201c\u662f\u5426\u4e3a\u5171\u540c\u751f\u6d3b\u5b50\u5973\u201d\u4e0e\u201c\u5355\u4f4d\u6027\u8d28\u201d\u9009\u9879\u662f\u5426\u6b63\u786e\u3002");	
						}
					}
				}
			});
		}
    }

    /**
     * Overwrites the layout arrays with fixed values on every call, then sizes the component by
     * summing column widths across its column span and row heights across its row span. The
     * component keeps only its grid position and span; fill is BOTH, and weights return to the
     * GridBagConstraints default of 0.
     */
    private void refreshLayout(Component cop) {
        GridBagLayout layout = (GridBagLayout) this.getLayout();
        final GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;
        //录入组件的默认宽度和高度依托于字体设置
        Font textFont = UIManager.getFont("XFText.Font");
        int size = textFont.getSize();
        int width = 0;
        int height = 0;
        // In big mode with font size 14, a3601 at column 0 spanning rows 1–2 gets width 150. Rows
        // 1 and 2 have height 0, so the fallback table below gives 14*5 + 14*8 = 182.
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            layout.columnWidths = new int[]{150, 250, 250, 580};
        } else {
        	layout.columnWidths = new int[]{120, 160, 160, 510};
        	layout.columnWidths = new int[]{150, 200, 200, 400};
        }
        layout.rowHeights = new int[]{size * 3, 0, 0, size * 3, size * 3, size * 3, 0,10};
        int[] heights = new int[]{size * 3, size * 5, size * 8, size * 3, size * 3, size * 3, size * 5,10};
        layout.columnWeights = new double[]{0, 160, 160, 0};
        layout.columnWeights = new double[]{0, 200, 200, 0};
        layout.rowWeights = new double[]{0, 0, 0, 0, 0, 0, 0,0};

        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i < x) {
                continue;
            }
            if (i >= x + gridw) {
                continue;
            }
            width = width + layout.columnWidths[i];
        }
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i < y) {
                continue;
            }
            if (i >= y + gridh) {
                continue;
            }
            height = height + layout.rowHeights[i];
        }
        // Only plain components fall back to the heights table. Input panes and checkbox panels
        // left at height 0 get no preferred size and size themselves.
        if (!(cop instanceof XFInputPane || cop instanceof XFJTextPane ||cop instanceof XFCheckboxPanel||cop instanceof XFInputPaneMulti)&&height==0) {
            for (int i = 0; i < heights.length; i++) {
                if (i < y) {
                    continue;
                }
                if (i >= y + gridh) {
                    continue;
                }
                height = height + heights[i];
            }
        }
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        
        // Multi-row panes (work unit and position) get a minimum size of the column width by four
        // font heights on panes 1 and 2, which assumes each has at least three panes.
        if (cop instanceof XFInputPaneMulti) {
			((XFInputPaneMulti)cop).getxFJTextPane(1).setMinimumSize(new Dimension(width, size * 4));
			((XFInputPaneMulti)cop).getxFJTextPane(2).setMinimumSize(new Dimension(width, size * 4));
		}
        layout.setConstraints(cop, gbc);
    }

    private void initComponents() {
        // Must come first: empUnitType1/2, politics, remark, a3601, cardType and idCard are
        // created there and are added to the layout below.
        this.createUIComponents();
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.employ");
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
        beizhu = new XFlabel();
        blank = new JLabel();

        //======== this ========
        setBackground(Color.white);
        // These designer arrays are replaced by refreshLayout in the indexed constructor; the
        // no-arg constructor keeps them.
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {52, 84, 101, 144, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0, 0, 25, 26, 0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- xingming ----
        xingming.setText(bundle.getString("IemployRow.xingming.text"));
        add(xingming, new GridBagConstraints(0, 0, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- danwei ----
        danwei.setText(bundle.getString("IemployRow.danwei.text"));
        add(danwei, new GridBagConstraints(1, 0, 1, 1, 25.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- zhiwu ----
        zhiwu.setText(bundle.getString("IemployRow.zhiwu.text"));
        add(zhiwu, new GridBagConstraints(2, 0, 1, 1, 25.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- danweixingzhi ----
        danweixingzhi.setText(bundle.getString("IemployRow.danweixingzhi.text"));
        add(danweixingzhi, new GridBagConstraints(3, 0, 1, 1, 35.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- a3601 ----
        add(a3601, new GridBagConstraints(0, 1, 1, 2, 15D, 0.0D,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        //---- workUnit ----
        add(workUnit, new GridBagConstraints(1, 1, 1, 2, 25D, 0.0D,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        //---- position ----
        add(position, new GridBagConstraints(2, 1, 1, 2, 25D, 0.0D,
        	GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        	new Insets(0, 0, 0, 0), 0, 0));
        //---- empUnitType ----
        empUnitType1.setAlignmentX(0.0F);
        empUnitType1.setAlignmentY(0.0F);
        add(empUnitType1, new GridBagConstraints(3, 1, 1, 1, 35D, 0.0D,
        		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        		new Insets(0, 0, 0, 0), 0, 0));
        
        empUnitType2.setAlignmentX(0.0F);
        empUnitType2.setAlignmentY(0.0F);
        add(empUnitType2, new GridBagConstraints(3, 2, 1, 1, 35D, 0.0D,
        		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        		new Insets(0, 0, 0, 0), 0, 0));
        //---- zhengzhimianmao排版 ----
        zhengzhimianmao.setText(bundle.getString("IemployRow.zhengzhimianmao.text"));
        add(zhengzhimianmao, new GridBagConstraints(0, 3, 1, 1, 15.0, 0.0,
        		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        		new Insets(0, 0, 0, 0), 0, 0));
        
        add(politics, new GridBagConstraints(1, 3, 1, 1, 25.0, 0.0,
        		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        		new Insets(0, 0, 0, 0), 0, 0));

        //---- guojingwai ----
        guojingwai.setText(bundle.getString("IemployRow.guojingwai.text"));
        add(guojingwai, new GridBagConstraints(2, 3, 1, 1, 25.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- isOverseas ----
        add(isOverseas, new GridBagConstraints(3, 3, 1, 1, 35.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- zhengjianleixing ----
        zhengjianleixing.setText(bundle.getString("IemployRow.zhengjianleixing.text"));
        add(zhengjianleixing, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- cardType ----
        add(cardType, new GridBagConstraints(1, 4, 3, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- zhengjian ----
        zhengjian.setText(bundle.getString("IemployRow.zhengjian.text"));
        add(zhengjian, new GridBagConstraints(0, 5, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- idCard ----
        add(idCard, new GridBagConstraints(1, 5, 3, 1, 85.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- beizhu ----
        beizhu.setText(bundle.getString("IemployRow.beizhu.text"));
        add(beizhu, new GridBagConstraints(0, 6, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- remark ----
        add(remark, new GridBagConstraints(1, 6, 3, 1, 85.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        //---- blank ----
        add(blank, new GridBagConstraints(0, 7, 4, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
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
    private XFCheckboxPanel  isOverseas;
    private XFlabel zhengjianleixing;
    private XFlabel cardType;
    private XFlabel zhengjian;
    private XFlabel idCard;
    private XFlabel beizhu;
    private XFJTextPane remark;
    private JLabel blank;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

    public void setDetail(IEmployPojo pojo) {
        this.pojo = pojo;
        // With no spouseId, the label shows a fixed string; otherwise it shows A3601, with HTML
        // stripped via getTextNoHTML.
        if(pojo.getSpouseId() == null){
        	a3601.setText("\u65e0");
        }else{
        	a3601.setText(pojo.getA3601()==null?"":pojo.getA3601());
        	a3601.setText(a3601.getTextNoHTML());
        }
        
        //按已有数据的条数扩充输入行
        if (!StringUtils.isAllBlank(pojo.getWorkUnit(),pojo.getPosition())){
        	int size=workUnit.getListSize();
        	int size1 = StringUtils.isBlank(pojo.getWorkUnit()) ? 0 : pojo.getWorkUnit().split("&_&").length;
        	int size2 = StringUtils.isBlank(pojo.getPosition()) ? 0 : pojo.getPosition().split("&_&").length;
        	int sizeMax = NumberUtil.max(size, size1, size2);
        	if(sizeMax>size) {
        		workUnit.updateListSize(sizeMax, "supplyReport.employList.workUnit");
        		position.updateListSize(sizeMax, "supplyReport.employList.position");
        		for(int i=0;i<workUnit.getPanelList().size();i++){
        			workUnit.getxFJTextPane(i).setMaxLength(4000);
                workUnit.getxFJTextPane(i).setBorder(new MatteBorder(0, 0, 2, 0,Color.gray));
                position.getxFJTextPane(i).setMaxLength(4000);
                position.getxFJTextPane(i).setBorder(new MatteBorder(0, 0, 2, 0,Color.gray));
                if(i>=size) {
	                XFJTextPane workShow =workUnit.getPanelList().get(i);
            	    XFJTextPane workHide =workUnit.getHidePanelList().get(i);
            	    XFJTextPane positionShow =position.getPanelList().get(i);
            	    XFJTextPane positionHide =position.getHidePanelList().get(i);
            	    workShow.getDocument().addDocumentListener(new SyncPaneController(workShow,positionHide));
            	    positionShow.getDocument().addDocumentListener(new SyncPaneController(positionShow,workHide));
            	    
            	    workShow.getDocument().addDocumentListener(new FormDocumentListener(workShow.getName(),this,workShow));
            	    positionShow.getDocument().addDocumentListener(new FormDocumentListener(positionShow.getName(),this,positionShow));
                }
        	   	}
        	}
        }
        // The text is set only after the row count is raised, so each "&_&" part has a pane to
        // land in.
        workUnit.setText(pojo.getWorkUnit());
        position.setText(pojo.getPosition());
        // Both panels receive the same stored code. Each panel enables its entry area and restores
        // the saved free text only when its selected item allows added text.
        empUnitType1.setSelectValue(pojo.getEmpUnitType());
        if(empUnitType1.getSelectItem().getAddText()) {
        	empUnitType1.getTextArea().get(0).setEnabled(true);
        	empUnitType1.setInputText(pojo.getEmpUnitTypeEntry());
        }else {
        	empUnitType1.getTextArea().get(0).setEnabled(false);
        }
        empUnitType2.setSelectValue(pojo.getEmpUnitType());
        if(empUnitType2.getSelectItem().getAddText()) {
        	empUnitType2.getTextArea().get(0).setEnabled(true);
        	empUnitType2.setInputText(pojo.getEmpUnitTypeEntry());
        }else {
        	empUnitType2.getTextArea().get(0).setEnabled(false);
        }
        politics.setSelectItemByCode(pojo.getPolitics());
        isOverseas.setSelectValue(pojo.getIsOverseas());
        String cardTypeStr = "";
        // Maps the stored card type code to its display value; the last matching item wins, and
        // with no match the label is empty.
        for (Item item : new Item().getItemsByCode("cardType")) {
			if (item.getCode().equals(pojo.getCardType())) {
				cardTypeStr = item.getValue();
			}
		}
        cardType.setText(cardTypeStr);
        idCard.setText(pojo.getIdCard()==null?"":pojo.getIdCard());
        idCard.setText(idCard.getTextNoHTML());
        remark.setText(pojo.getRemark());
        // Each direct child is enabled only when the pojo has an id; a new record with a null id
        // shows a fully disabled form.
        for (Component comp : this.getComponents()) {
            comp.setEnabled(!(pojo.getId() == null));
        }
    }

    /**
     * A lighter refresh than setDetail: it updates only the spouse label, card type and ID, and it
     * does not strip HTML from them.
     */
    public void setMainInfo(IEmployPojo pojo) {
        this.pojo = pojo;
        if(pojo.getSpouseId() == null){
        	a3601.setText("\u65e0");
        }else{
        	a3601.setText(pojo.getA3601()==null?"":pojo.getA3601());
        }
        String cardTypeStr = "";
        for (Item item : new Item().getItemsByCode("cardType")) {
			if (item.getCode().equals(pojo.getCardType())) {
				cardTypeStr = item.getValue();
			}
		}
        cardType.setText(cardTypeStr);
        idCard.setText(pojo.getIdCard()==null?"":pojo.getIdCard());
        // Here enabling reaches only input panes, combos and text areas, plus each child of a
        // checkbox panel; labels are left as they are.
        for (Component comp : this.getComponents()) {
            if (comp instanceof XFInputPane||comp instanceof XFComboboxFind||comp instanceof JTextArea) {
                comp.setEnabled(!(pojo.getId() == null));
            }else if(comp instanceof XFCheckboxPanel){
                for (Component pp : ((XFCheckboxPanel) comp).getComponents()) {
                    pp.setEnabled(!(pojo.getId() == null));
                }
            }
        }
    }

    /**
     * Writes the widget state into the bound pojo, creating one if none is bound, and returns that
     * same object.
     */
    public IEmployPojo getDetail() {
        if (pojo == null) {
            pojo = new IEmployPojo();
        }
        if(pojo.getSpouseId() == null){
        	pojo.setA3601(null);
        }else{
        	pojo.setA3601(a3601.getTextNoHTML());
        }
        pojo.setWorkUnit(workUnit.getText());
        pojo.setPosition(position.getText());
        // The unit type comes from the first panel with a non-blank selection. If neither panel
        // has one, the previous empUnitType and entry values stay on the pojo.
        if(StringUtils.isNotBlank(empUnitType1.getSelectValue())) {
        	pojo.setEmpUnitType(empUnitType1.getSelectValue());
        	pojo.setEmpUnitTypeEntry(empUnitType1.getInputText());
        }else if(StringUtils.isNotBlank(empUnitType2.getSelectValue())){
        	pojo.setEmpUnitType(empUnitType2.getSelectValue());
        	pojo.setEmpUnitTypeEntry(empUnitType2.getInputText());
        }
        pojo.setPolitics(politics.getSelectItemByCode());
        pojo.setIsOverseas(isOverseas.getSelectValue());
        // Card type is only displayed; it is not written back here, so the pojo keeps whatever
        // code it already had.
        pojo.setIdCard(idCard.getTextNoHTML());
        pojo.setRemark(remark.getText());
        return pojo;
    }

    /**
     * Outer edges get 2-pixel lines and inner edges 1. If every side is 1, it returns null and the
     * component keeps its own border. With 8 rows, the bottom edge is thickened for components
     * ending at row 7: remark at (1,6,3,1) gives matte(1,1,2,2).
     */
    public Border createBorder(int xStart, int width, int yStart, int height, int col, int row) {
        int top = 1;
        int left = 1;
        int bottom = 1;
        int right = 1;
        if (xStart == 0) {
            left = 2;
        }
        if (yStart == 0) {
            top = 2;
        }
        if (xStart + width == col) {
            right = 2;
        }
        if (yStart + height == row - 1) {
            bottom = 2;
        }
        if (top + left + bottom + right == 4) {
            return null;
        }
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
    }

    /**
     * 调整边框
     */
    public void refreshBorder() {
        // The grid size comes from the current array lengths, so the result depends on
        // refreshLayout having run; only the listed Swing and XF types receive the border.
        GridBagLayout layout = (GridBagLayout) this.getLayout();
        final int xAll = layout.columnWidths.length;
        final int yAll = layout.rowHeights.length;
        Component[] components = this.getComponents();
        for (Component component : components) {
            GridBagConstraints cc = layout.getConstraints(component);
            Border border = createBorder(cc.gridx, cc.gridwidth, cc.gridy, cc.gridheight, xAll, yAll);
            if (border != null) {
                if (component instanceof JPanel) {
                    ((JPanel) component).setBorder(border);
                } else if (component instanceof JLabel) {
                    ((JLabel) component).setBorder(border);
                } else if (component instanceof JTextField) {
                    ((JTextField) component).setBorder(border);
                } else if (component instanceof JTextArea) {
                    ((JTextArea) component).setBorder(border);
                } else if (component instanceof JComboBox) {
                    ((JComboBox) component).setBorder(border);
                } else if (component instanceof XFJTextPane) {
                    ((XFJTextPane) component).setBorder(border);
                }else if (component instanceof XFInputPane) {
                    ((XFInputPane) component).setBorder(border);
                }
            }
        }
    }

	/**
	 * Turns the unit-type consistency warnings in addInvalid on or off.
	 */
	public void setTipsFlag(boolean tipsFlag) {
		this.tipsFlag = tipsFlag;
	}
    
	/**
	 * A document listener that copies the main pane's full text into the slave pane on every
	 * insert, remove or attribute change, in one direction only. The form pairs each visible row
	 * with the hidden pane of the other column.
	 */
	static
    class SyncPaneController implements DocumentListener {

        private XFJTextPane mainComp;
        private XFJTextPane slaveComp;
        
        public SyncPaneController(JComponent component1, JComponent component2) {
            this.mainComp = (XFJTextPane) component1;
            this.slaveComp = (XFJTextPane) component2;
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            this.resizePanel(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            this.resizePanel(e);
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            this.resizePanel(e);
        }

        private void resizePanel(DocumentEvent e) {
            // A null text from the main pane is copied as an empty string.
            String mainText=mainComp.getText()==null?"":mainComp.getText();
            slaveComp.setText(mainText);
        }
    }

}
