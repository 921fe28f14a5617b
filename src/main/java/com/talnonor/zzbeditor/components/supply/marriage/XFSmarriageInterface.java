/*
 * Declares a changeClick callback that receives an int flag when the marriage status selection is
 * switched.
 */
package com.talnonor.zzbeditor.components.supply.marriage;

/**
 * 婚姻状况 选择切换的接口
 */
public interface XFSmarriageInterface {


    void changeClick(int flag);

}
