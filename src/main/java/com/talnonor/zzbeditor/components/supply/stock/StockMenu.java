/*
 * Lazily builds a single shared popup menu, with one entry per item from StockUtil labelled by
 * code then value, and reuses that menu on later calls.
 */
package com.talnonor.zzbeditor.components.supply.stock;

import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.utils.StockUtil;

import java.util.List;

import javax.swing.JPopupMenu;

public class StockMenu {
	private static JPopupMenu menu;
	
	public static JPopupMenu getMenu(){
		if(menu == null){
			menu = new JPopupMenu();
			List<Item> items =StockUtil.getList();
			for(Item i : items){
				 menu.add(i.getCode()+" "+ i.getValue());
			}
		}
		return menu;
	}
}
