/*
 * Holds static final values for the login module: integer limits for password length and failure
 * counts, lock and first-login flag values, and four string constants. It has no state or methods.
 */
package com.talnonor.zzbeditor.utils;

/**
 * 登录模块使用的常量
 **/
public class LoginConstants {
	// 用户密码最小字节数
	public static final int MIN_COUNT = 8;
	// 用户密码最大字节数
	public static final int MAX_COUNT = 20;
	// 用户密码锁定失败次数
	public static final int FAIL_COUNT_LOCK = 10;
	// 密保问题输错后锁定的次数
	public static final int QUESTION_FAIL_COUNT_LOCK = 10;
	// 用户登录锁标志为“1”
	public static final int LOCKED = 1;
	// 用户登录锁标志为“0”
	public static final int UNLOCKED = 0;
	// 首次登陆标识为“1”
	public static final int FIRST = 1;

	public static final String ZZB_PASSWORD = "<ZZB_PASSWORD>";

	public static final String ZZB_PASSWORD2 = "<ZZB_PASSWORD2>";

	public static final String TEMP_PASSWORD = "<TEMP_PASSWORD>";

	public static final String TEMP_PASSWORD2 = "<TEMP_PASSWORD2>";
}
