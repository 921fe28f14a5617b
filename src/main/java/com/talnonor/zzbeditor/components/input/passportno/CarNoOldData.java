package com.talnonor.zzbeditor.components.input.passportno;

import java.util.Hashtable;

public class CarNoOldData {
	public static String getOldData(String oldData1){
		return oldData.get(oldData1);
	}
	public static void putOldData(String oldData1,String pojoTemp){
		oldData.put(oldData1, pojoTemp);
	}
	
	/**
	 * Hashtable rejects null keys and values, so both arguments to putOldData must be non-null;
	 * getOldData returns null for a key never stored.
	 */
	private static Hashtable<String, String> oldData = new Hashtable<>();
}
