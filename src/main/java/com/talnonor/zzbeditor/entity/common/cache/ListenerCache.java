package com.talnonor.zzbeditor.entity.common.cache;

// 监听器缓存
public class ListenerCache {
	// 是否已启动无卡号(外汇)输入变更监听器，默认是false 即未启动。
	public static boolean InputAbroadnoCardNoListenerIsOK = false;
	// 是否已启动无卡号(外汇)修改变更监听器，默认是false 即未启动。
	public static boolean DulyAbroadnoCardNoListenerIsOK = false;
}
