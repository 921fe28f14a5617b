/*
 * Holds one static map from card number to a saved string; a later put for the same number
 * replaces the earlier value.
 */
package com.talnonor.zzbeditor.components.supply.passportno;

import java.util.Hashtable;

public class CarNoOldData {

	private static Hashtable<String, String> oldData = new Hashtable<String, String>();

	public static String getOldData(String cardNo) {
		return oldData.get(cardNo);
	}

	public static void putOldData(String cardNo, String s) {
		oldData.put(cardNo, s);
	}

}
