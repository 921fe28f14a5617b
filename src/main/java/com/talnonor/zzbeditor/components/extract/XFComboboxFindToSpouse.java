/*
 * An editable combo box of Item choices whose editor text field shows a gray placeholder while
 * nothing is chosen and black text once a value is present. The master list in items outlives the
 * model, which the typing filter replaces with matching entries. The list constructors install
 * item, focus and, when inputable, key listeners that all drive the shared jtf field, while
 * pretext holds the last filtered text so repeated key releases with the same text do no work.
 * resetItem swaps the master list, and refresh resyncs the field's text and color with the
 * selection.
 */
package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.listener.common.ComboBoxMouseWheelListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang3.StringUtils;

public class XFComboboxFindToSpouse extends JComboBox{

	
	/**
	 * The combo box's own editor component, fetched from getEditor() in each constructor; every
	 * listener and refresh read and write it.
	 */
	private JTextField jtf;
	
	/**
	 * Full option list kept apart from the model, so filtering can remove model entries and later
	 * rebuild them from here.
	 */
	private java.util.List<Item> items;
	
	private static Color lineColor=UIManager.getColor("XFTitle.Color");

	/**
	 * Filtered text from the last key release; equal text skips the rebuild.
	 */
	private String pretext = "";
	
	private int maxWidth=90;

    //占位符
    private String placeholder = "请选择";

	/**
	 * Applies the shared text font to the box, the cached jtf and the editor component, which all
	 * three need for a consistent look.
	 */
	public void reFont(){
		this.setFont(FontUtil.getXFTextFont());
		jtf.setFont(FontUtil.getXFTextFont());
		this.getEditor().getEditorComponent().setFont(FontUtil.getXFTextFont());
	}
	
	/**
	 * Shows the selected value in black, or the placeholder in gray when the selection is null or
	 * its text is empty.
	 */
	public void refresh(){
		if(this.getSelectedItem()!=null&&!"".equals(this.getSelectedItem().toString())) {
            jtf.setText(this.getSelectedItem().toString());// 赋值文本框为当前选中下拉框值
            jtf.setForeground(Color.BLACK);
        }else {
            jtf.setText(placeholder);
            jtf.setForeground(Color.GRAY);
        }

	}
	
	/**
	 * 重置下拉选项
	 */
	public void resetItem(java.util.List<Item> items){
		
		// Stores the new list as the master list so later filtering and focus-loss rebuilds draw
		// from it rather than from the previous one.
		this.items=items;
		removeAllItems();
		for(int i=0;i<items.size();i++){
			addItem(items.get(i));
		}
		// Clears the selection that adding items to an empty model would otherwise set to the
		// first entry.
		this.setSelectedIndex(-1);
	}

	/**
	 * 重置下拉选项
	 */
	public void resetItem(java.util.List<Item> items,Item selected){

		this.items=items;
		removeAllItems();
		for(int i=0;i<items.size();i++){
			addItem(items.get(i));
			// Matching relies on Item.equals; when several entries match, the last one added stays
			// selected.
			if(items.get(i).equals(selected)){
				this.setSelectedItem(selected);
			}
		}
		// An Item with a blank code, such as the new Item() passed by the String overload, means
		// no choice, so the selection is cleared.
		if(StringUtils.isBlank(selected.getCode())){
			this.setSelectedIndex(-1);
		}
	}

	/**
	 * 重置下拉选项
	 */
	public void resetItem(java.util.List<Item> items,String selected){
		// Finds the first item whose code equals the given string; with no match, or a blank
		// string, a fresh Item is passed on, which leads to an empty selection.
		if(StringUtils.isNotBlank(selected)){
		 for(Item item : items){
		 	if(selected.equals(item.getCode())){
				resetItem(items,item);
				return;
			}
		 }
		}
		resetItem(items,new Item());
	}

	/**
	 * 获取所有选项
	 */
	public java.util.List<Item> getAllItem(){
		// Reads the current model, so after filtering it returns only the entries still shown, not
		// the master list.
		java.util.List<Item> items=new ArrayList<>();
		for(int i=0;i<getItemCount();i++){
			items.add((Item) getItemAt(i));
		}
		return items;
	}
	/**
	 * 根据code选择select
	 */
	public void setSelectItemByCode(String code){
		// Blank codes and codes with no match leave the selection as it is; with duplicate codes
		// the last match is selected.
		if(StringUtils.isNotBlank(code)){
			for(Item item:items){
				if(item.getCode()!=null && item.getCode().equals(code)){
					this.setSelectedItem(item);
				}
			}
		}
	}

	/**
	 * 获取选中Item的code
	 */
	public String getSelectItemByCode(){
		// Despite the name, returns the code of the selected Item, or the raw text when the editor
		// holds a plain String, or "" when nothing is selected.
		Object obj = this.getSelectedItem();
		if(obj!=null){
			if(obj instanceof String){
				return (String)obj ;
			}else if (obj instanceof Item){
				Item item = (Item)obj;
				return item.getCode();
			}
		}
		return "";
	}

    /**
     * Lets the anonymous key listener name this box, since this inside it refers to the listener.
     */
    private XFComboboxFindToSpouse xFComboboxFind =this;

	public XFComboboxFindToSpouse() {
		// Starts with an empty model and no placeholder listeners, unlike the two list
		// constructors.
		super(new ArrayList().toArray());
		this.items = new ArrayList<>();
		setEditable(true);
		jtf = (JTextField)this.getEditor().getEditorComponent();
		addMouseWheelListener(new ComboBoxMouseWheelListener(this));

	}

	/**
	 * Gives the text field child only a one-pixel black bottom edge.
	 */
	public void setUnderLine(){
		//下划线
		MatteBorder matteBorder = BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK);
		for ( Component component:this.getComponents()){
			if(component instanceof JTextField){
				((JTextField)component).setBorder(matteBorder);
				((JTextField)component).setOpaque(true);
			}
		}
	}

	public XFComboboxFindToSpouse(java.util.List<Item> items, Boolean inputable,int maxWidth) {
		super(items.toArray(new Item[items.size()]));

		// Zero keeps the default field value, but the preferred size below still uses the
		// argument.
		if(maxWidth!=0){
			this.maxWidth=maxWidth;
		}
		addMouseWheelListener(new ComboBoxMouseWheelListener(this));
		Border lineBorder= BorderFactory.createLineBorder(lineColor,1);
		// Height is three times the font size, so a 12-point font gives 36 pixels.
		this.setPreferredSize(new Dimension(maxWidth,FontUtil.getXFTextFont().getSize()*3));
		this.items = items;
		this.setSelectedIndex(-1);
		this.setFont(FontUtil.getXFTextFont());
		this.setBorder(lineBorder);
		// On a selection, blank or placeholder text is shown as the gray placeholder; any other
		// text turns black.
		this.addItemListener(e -> {
			if(e.getStateChange()==1){
				if("".equals(jtf.getText())||placeholder.equals(jtf.getText())){
					jtf.setText(placeholder);
					jtf.setForeground(Color.GRAY);
				}else{
					jtf.setForeground(Color.BLACK);
				}
            }
		});
		jtf = (JTextField)this.getEditor().getEditorComponent();
		jtf.setHorizontalAlignment(SwingConstants.CENTER);	
		jtf.setEditable(inputable);
		jtf.setText(placeholder);
		jtf.setForeground(Color.GRAY);

		// Focus gained clears the placeholder only when typing is allowed; focus lost restores it
		// if the field is empty.
		jtf.addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent e) {
                if(!placeholder.equals(jtf.getText()))
                    jtf.setForeground(Color.BLACK);
                if(placeholder.equals(jtf.getText())&&inputable)
                    jtf.setText("");
			}
			@Override
			public void focusLost(FocusEvent e) {
				if(!"".equals(jtf.getText())&&!placeholder.equals(jtf.getText())) {
                    jtf.setForeground(Color.BLACK);
                }else{
                    jtf.setText(placeholder);
                    jtf.setForeground(Color.GRAY);
                }
                Object selectedItem=getSelectedItem();
				// A smaller model than the master list means a filter is still applied, so the
				// full list is rebuilt and the previous selection put back.
				if(getItemCount()!=items.size()&&inputable) {
					removeAllItems();
					for(Item item:items){
						addItem(item);
					}
					if(selectedItem!=null){
					    setSelectedItem(selectedItem);
                    }
				}
			}
		});
		jtf.setFont(FontUtil.getXFTextFont());
		if (inputable){
		// Typing-based filtering is only installed for inputable boxes.
		jtf.addKeyListener(new KeyListener() 
		{
			@Override
        	public void keyPressed(KeyEvent e) {
        	}
			
			@Override
        	public void keyTyped(KeyEvent e) {
        	}
			
			@Override
        	public void keyReleased(KeyEvent e) {
				Object obj = e.getSource();
				if(obj==jtf){
					// Only CJK ideographs survive, so typing "ab张" leaves "张" and keeps only items
					// whose text contains it.
					if(!pretext.equals(jtf.getText())){
				    	String regex = "[^\\u4e00-\\u9fa5]";//将非汉字去掉
                		Pattern pattern = Pattern.compile(regex);  
                		Matcher matcher = pattern.matcher(jtf.getText());
                		String result = matcher.replaceAll("");
                		// When stripping leaves the last filter text unchanged, for example after
                		// typing a Latin letter, the field is reset to that text without
                		// rebuilding.
                		if(pretext.equals(result)){//若result和上次记录值相等，则不操作
                    		jtf.setText(result);
                    		return;
                		}
                		removeAllItems();
				    	for(Item item:items)
				    	{    		
				        	if(item.toString().contains(result))
				        	{	         	
				            	addItem(item);	
				        	}
				    	}
				    	//将处理后文本值重定向给文本框和临时变量
				    	jtf.setText(result);
		        		pretext = result;

					    //根据查询条件为空 取消选中Item
						if(StringUtils.isBlank(result)){
							// Clearing with an empty filter fires a SELECTED event with a null
							// item so the item listener runs; it sees "" and shows the
							// placeholder, and the next line empties the field again.
							setSelectedItem(null);
							fireItemStateChanged(new ItemEvent(xFComboboxFind,0,null,ItemEvent.SELECTED));
							jtf.setText("");
						}

		        		// Hiding then showing the popup makes it redraw with the filtered model.
		        		hidePopup();
		        		showPopup();
					}
				}
			}
		});
		}
		this.setEditable(true);
    }
	
	/**
	 * Same placeholder and filter behavior as the other list constructor, plus a black underline
	 * on the text field, but without the blank-filter clearing or the focus-loss rebuild.
	 */
	public XFComboboxFindToSpouse(java.util.List<Item> items,Boolean inputable,Boolean underLine,int maxWidth) {
		super(items.toArray());
		//下划线
        MatteBorder matteBorder = BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK);

		this.maxWidth=maxWidth;
		this.items = items;
		this.setSelectedIndex(-1);
		this.setFont(FontUtil.getXFTextFont());
		this.setBorder(matteBorder);
		// Reapplies the underline on each selection alongside the placeholder color check.
		this.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e) 
			{
				if(e.getStateChange()==ItemEvent.SELECTED){
					if("".equals(jtf.getText())||placeholder.equals(jtf.getText())){
						jtf.setText(placeholder);
						jtf.setForeground(Color.GRAY);
                        jtf.setBorder(matteBorder);
                    }else{
						jtf.setBorder(matteBorder);
                        jtf.setForeground(Color.BLACK);
                    }
                }
			}
		});
		jtf = (JTextField)this.getEditor().getEditorComponent();
		jtf.setHorizontalAlignment(SwingConstants.CENTER);	
		jtf.setEditable(inputable);
		jtf.setText(placeholder);
		jtf.setForeground(Color.GRAY);
        jtf.setBorder(matteBorder);
		jtf.addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent e) {
                if(!placeholder.equals(jtf.getText()))
                    jtf.setForeground(Color.BLACK);
                if(placeholder.equals(jtf.getText())&&inputable)
                    jtf.setText("");

			}
			@Override
			public void focusLost(FocusEvent e) {
				if(!"".equals(jtf.getText())&&!placeholder.equals(jtf.getText())) {
                    jtf.setForeground(Color.BLACK);
                }else{
                    jtf.setText(placeholder);
                    jtf.setForeground(Color.GRAY);
                }
			}
		});
		jtf.setFont(FontUtil.getXFTextFont());
		if (inputable){
		jtf.addKeyListener(new KeyListener() 
		{
			@Override
        	public void keyPressed(KeyEvent e) {
        	}
			
			@Override
        	public void keyTyped(KeyEvent e) {
        	}
			
			@Override
        	public void keyReleased(KeyEvent e) {
				Object obj = e.getSource();
				if(obj==jtf){
					if(!pretext.equals(jtf.getText())){
				    	String regex = "[^\\u4e00-\\u9fa5]";//将非汉字去掉
                		Pattern pattern = Pattern.compile(regex);  
                		Matcher matcher = pattern.matcher(jtf.getText());
                		String result = matcher.replaceAll("");
                		if(pretext.equals(result)){//若result和上次记录值相等，则不操作
                    		jtf.setText(result);
                    		return;
                		}
                		removeAllItems();
				    	for(Item item:items)
				    	{    		
				        	if(item.toString().contains(result))
				        	{	         	
				            	addItem(item);	
				        	}
				    	}
				    	//将处理后文本值重定向给文本框和临时变量
				    	jtf.setText(result);
		        		pretext = result;
		        		// Unlike the other constructor, an empty filter keeps the previous
		        		// selection.
		        		hidePopup();
		        		showPopup();
					}
				}
			}
		});
		}
		// The field keeps its underline while the box itself ends with a full black line border
		// that replaces the earlier underline.
		jtf.setBorder(matteBorder);
        this.setBorder(BorderFactory.createLineBorder(Color.black));
		this.setEditable(true);
		this.setOpaque(true);

    }

	public JTextField getJtf() {
		return jtf;
	}

	public String getPlaceholder() {
		return placeholder;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

}
