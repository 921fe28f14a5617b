/*
 * Reads string values by key from the system_config resource bundle, which is loaded once at class
 * initialization.
 */
package com.talnonor.zzbeditor.utils;

import java.util.ResourceBundle;

//资源配置文件的获取工具类
public class ResourceUtil {

	//加载资源文件路径
	private static final ResourceBundle resourceBundle = ResourceBundle.getBundle("system_config");
	//获取指定key对应的value
	public static String getKey(String key) {
		return resourceBundle.getString(key);
	}

}
