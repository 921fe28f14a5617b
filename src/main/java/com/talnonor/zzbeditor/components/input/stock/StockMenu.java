/*
 * Lazily builds one shared popup menu with an entry per StockUtil item, labelled as its code, a
 * space and its value; later calls return that same menu.
 */
package com.talnonor.zzbeditor.components.input.stock;

import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.utils.StockUtil;

import java.util.List;

import javax.swing.JPopupMenu;

public class StockMenu{
	private static JPopupMenu menu;
	public static JPopupMenu getMenu(){
		if (menu == null) {
			menu = new JPopupMenu();
			List<Item> items = StockUtil.getList();
			for(Item i : items){
				menu.add(i.getCode()+" "+i.getValue());
			}
		}

		return menu;
	}
	
}
