/*
 * Wraps an XFSstock table panel in an XFaround frame whose subtitle and right sidebar text come
 * from a resource bundle. It exposes the frame's no-checkbox, the "stockList" data key and the
 * enabled panel to the interfaces it implements. copyData reloads the table and refreshes the
 * no-situation state for that key. initData writes "0" to the no-stock and stock-remark fields of
 * the shared basic info.
 */
package com.talnonor.zzbeditor.components.supply.stock;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.controller.supply.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;

import java.awt.GridLayout;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class XFSstockAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo
{
  private XFSstock istock;
  private XFaround around;
  
  public void copyData() {
    // The table data is reset first, so the no-situation refresh sees the reloaded rows.
    this.istock.getCenterPanel().resetData();
    SupplyReport.refreshNosituation(getJCheckBox(), getDataProperty());
  }
  
  public void refreshBackground()
  {
    // Only a visible panel has its rows reset, and each row loses its selected-row background.
    if (super.isVisible()) {
      List<XFrow> dataModel = this.istock.getCenterPanel().getDataModel();
      for (XFrow row : dataModel) {
        row.canelSelectedBackground();
      }
    }
  }
  
  public String getDataProperty()
  {
    return "stockList";
  }
  
  public JPanel getEnabledPanel() {
    return this.around;
  }
  
  public void initData() {
    InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
    IBasicinfoPojo basicinfo = instance.getBasicinfo();
    basicinfo.setNoStock("0");
    basicinfo.setStockRemark("0");
  }
  
  public JCheckBox getJCheckBox() {
    return this.around.getTitleSub().getNoCheckBox();
  }
  
  public XFaround getAround()
  {
    return this.around;
  }
  
  /**
   * initComponents must run before aroundSetup, because aroundSetup calls methods on the frame
   * that initComponents creates.
   */
  public XFSstockAll()
  {
    initComponents();
    aroundSetup();
  }
  
  private void aroundSetup() {
    ResourceBundle bundle = ResourceBundle.getBundle(
      "bundles.input.stock.stock");
    String right = bundle.getString("XFIstockTable.sidebarRight.text");
    String subTitle = bundle.getString("XFIstockTable.titleSub.text");
    
    this.istock = new XFSstock();
    this.around.setMiddlePanel(this.istock);
    // The stock panel itself is passed as the subtitle's target, together with the bundle's
    // subtitle text.
    this.around.setTitleSub(istock, subTitle, "", null);
    this.around.setLeft(200, 460);
    this.around.setRight(right, 200, 460);
  }
  
  private void initComponents()
  {
    this.around = new XFaround();
    
    setLayout(new GridLayout());
    add(this.around);
  }
}
