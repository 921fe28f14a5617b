package com.talnonor.zzbeditor.controller.input;

/**
 *	复制数据的抽象接口
 */
public  interface CopyInfo
{
	/**
	 *	复制数据
	 */
	public void copyData();
	
	
}
