/*
 * Places the not-returned document panel inside an XFaround frame and exposes it through the frame
 * and copy interfaces. The constructor builds the frame first and only then places the panel into
 * it, because aroundSetup dereferences around. copyData reloads the inner table's rows from the
 * report data.
 */
package com.talnonor.zzbeditor.components.duly.abroadno;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class XFDAbroadnoAll extends JPanel implements XFaroundAble, CopyInfo {//必填项-新增出国未返证件
	public JPanel getEnabledPanel() { return around; }//获取皮肤面板
	public String getDataProperty() { return abroadno.getDataProperty(); }//获取主面板数据list属性名
	public void copyData() { abroadno.getCenterPanel().resetData(); }//主面板刷新数据
	public XFaround getAround() { return around; }//获取皮肤面板
	public XFDAbroadno getAbroad() { return abroadno; }//获取主面板
    public XFDAbroadnoAll() {
        initComponents();
        aroundSetup();
    }
    /**
     * Field initializers run before the constructor body, so a missing bundle or key here makes
     * construction fail with a MissingResourceException.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.abroadno.labroad"); //语言包
    private final String right = bundle.getString("dabroad.right1");//右侧文字提示
    private final String subTitle = bundle.getString("labroad.subTitle");//右侧小标题文字
    private XFaround around;//环状皮肤
    private XFDAbroadno abroadno;//中间主面板
    /**
     * The local bundle and subTitle shadow the fields of the same names, so the shown subtitle
     * comes from key 4-1 of bundles.duly.title. Both side panels get widths 200 and 350, and the
     * right panel gets empty text.
     */
    private void aroundSetup() {   	
        abroadno =new XFDAbroadno();
        ResourceBundle bundle=ResourceBundle.getBundle("bundles.duly.title");
        String subTitle =bundle.getString("4-1");
        around.setMiddlePanel(abroadno); //中间主面板
        around.setTitleSub(abroadno,subTitle,"",null);//右侧小面板标题
		around.setLeft(200,350);//设置左侧面板宽度
		around.setRight("",200,350);//设置右侧面板宽度和内容
		around.getTitleSub().getNoCheckBox().setVisible(false);// 隐藏标题中的"无"复选框
	}
    private void initComponents() {      
        around = new XFaround();
        //======== this ========
        setLayout(new GridLayout());
        add(around);
    }
}
