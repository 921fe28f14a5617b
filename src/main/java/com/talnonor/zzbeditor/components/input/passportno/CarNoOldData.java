/*
 * Keeps one shared map from a card number to a stored string for the whole process, read and
 * written through two static methods. Hashtable is synchronized and throws NullPointerException on
 * a null key or value.
 */
package com.talnonor.zzbeditor.components.input.passportno;

import java.util.Hashtable;

public class CarNoOldData {
	public static String getOldData(String cardNo){
		return oldData.get(cardNo);
	}
	public static void putOldData(String cardNo,String pojoTemp){
		oldData.put(cardNo, pojoTemp);
	}
	
	private static Hashtable<String, String> oldData = new Hashtable<>();
}
