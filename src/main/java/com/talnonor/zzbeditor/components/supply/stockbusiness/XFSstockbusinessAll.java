/*
 * Keeps a vertical stack of XFSstockbusinessForm forms, one per IStockBusinessPojo in the shared
 * stock business list, with an add-and-confirm button below them, all inside an XFaround frame.
 * The forms are built from that list on construction and rebuilt by copyData. An empty list yields
 * one blank form backed by a newly appended pojo. addForm turns the supply report flag off while
 * it builds a form and back on afterwards. Each form holds its position index, and resetFormIndex
 * renumbers all forms by their order in the panel.
 */
package com.talnonor.zzbeditor.components.supply.stockbusiness;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.XFAddPanelAndConfirm;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.controller.supply.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class XFSstockbusinessAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {
  private JPanel xFIBusinessParentPanel;
  private JPanel xFIBusinessPanel;
  private XFAddPanelAndConfirm buttonAddForm;
  private XFaround around;
  
  public void refreshBackground()
  {
    // Only runs while visible. Each form's background depends on whether its isSupply value equals
    // "1", and its enabled state is refreshed before it is repainted.
    if (super.isVisible()) {
      Component[] components = this.xFIBusinessPanel.getComponents();
      for (Component component : components) {
        if ((component instanceof XFSstockbusinessForm)) {
          ((XFDefaultForm)component).resetBackound(
            "1"
            .equals(((XFDefaultForm)component)
            .getIsSupply()));
          ((XFSstockbusinessForm)component).refreshEnabled();
          component.repaint();
        }
      }
    }
  }
  
  public JPanel getParentPanel()
  {
    return this.xFIBusinessPanel;
  }
  
  public XFaround getEnabledPanel() {
    return this.around;
  }
  
  public String getDataProperty() {
    return "stockBusinessList";
  }
  
  public JCheckBox getJCheckBox() {
    return this.around.getTitleSub().getNoCheckBox();
  }
  
  public void initData() {}
  
  public XFaround getAround()
  {
    return this.around;
  }
  
  /**
   * The order matters: initComponents creates the panels and the button that aroundSetup and
   * initMyData use. The confirm control is then bound to the "stockBusinessList" and "supplyInput"
   * keys.
   */
  public XFSstockbusinessAll()
  {
    initComponents();
    aroundSetup();
    initMyData();
    ConfirmSubUtil.setProperty(this.buttonAddForm.getConfirmSub(), "stockBusinessList", "supplyInput");
  }
  
  private void initMyData() {
    InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
    
    // An empty list gets one form with a null pojo, so addForm creates and appends a new pojo.
    // Otherwise the forms are indexed 0, 1, 2 and so on in list order.
    if (instance.getStockBusinessList().size() == 0) {
      addForm(null, 0);
    } else {
      int index = 0;
      for (IStockBusinessPojo pojo : instance.getStockBusinessList()) {
        addForm(pojo, index);
        index++;
      }
    }
  }
  
  private void aroundSetup() {
    ResourceBundle bundle = ResourceBundle.getBundle(
      "bundles.input.stockbusiness");
    String right = bundle.getString("XFIStockbusinessAll.sidebarRight.text");
    String subTitle = bundle.getString("XFIStockbusinessAll.titleSub.contect");
    
    this.around.setMiddlePanel(this.xFIBusinessParentPanel);
    this.around.setTitleSub(this.xFIBusinessParentPanel, subTitle, "", null);
    this.around.setLeft(200, 1180);
    this.around.setRight(right, 200, 1180);
  }
  
  private void createUIComponents()
  {
    this.buttonAddForm = new XFAddPanelAndConfirm(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // The new form's index is the current number of forms, so with two forms shown the added
        // one gets index 2.
        XFSstockbusinessAll.this.addForm(null, XFSstockbusinessAll.this.xFIBusinessPanel.getComponents().length);
      }
      
    });
    this.buttonAddForm.setBackground(UIManager.getColor("XFWhite.Color"));
  }
  
  public void addForm(IStockBusinessPojo pojo, int index)
  {
    JFrameApplicationContext.setSupplyReportFlag(false);
    XFSstockbusinessForm form = new XFSstockbusinessForm(this, index);
    
    // For a null pojo, a new one with a fresh id and the current basic info id is appended to the
    // shared list. Only a given pojo is passed to initData.
    if (pojo != null) {
      form.initData(pojo);
    } else {
      IStockBusinessPojo newpojo = new IStockBusinessPojo();
      newpojo.setId(GuidUtil.get());
      newpojo.setBasicinfoId(InputSupplyReportPojo.getInstance().getBasicinfo().getId());
      InputSupplyReportPojo.getInstance().getStockBusinessList().add(newpojo);
    }
    
    // Listeners are attached after initData, so the form is filled from the pojo before they are
    // registered.
    form.initListener();
    
    this.xFIBusinessPanel.add(form);
    
    // updateUI makes the newly added form show up in the stacked layout.
    this.xFIBusinessPanel.updateUI();
    JFrameApplicationContext.setSupplyReportFlag(true);
  }
  
  /**
   * Every child is cast to XFInputDefaultForm and given its position, so the first form gets index
   * 0.
   */
  public void resetFormIndex() {
    Component[] components = this.xFIBusinessPanel.getComponents();
    for (int i = 0; i < components.length; i++) {
      ((XFInputDefaultForm)components[i]).setIndex(i);
    }
  }
  
  private void initComponents()
  {
    // Runs first so that buttonAddForm exists before it is added to the parent panel below.
    createUIComponents();
    
    this.around = new XFaround();
    this.xFIBusinessParentPanel = new JPanel();
    this.xFIBusinessPanel = new JPanel();
    
    this.xFIBusinessParentPanel.setBackground(UIManager.getColor("XFWhite.Color"));
    this.xFIBusinessPanel.setBackground(UIManager.getColor("XFWhite.Color"));
    
    setLayout(new GridLayout());
    
    // Y_AXIS stacks the forms vertically and puts the add button under them.
    this.xFIBusinessParentPanel.setLayout(new BoxLayout(this.xFIBusinessParentPanel, BoxLayout.Y_AXIS));
    
    this.xFIBusinessPanel.setLayout(new BoxLayout(this.xFIBusinessPanel, BoxLayout.Y_AXIS));
    this.xFIBusinessParentPanel.add(this.xFIBusinessPanel);
    this.xFIBusinessParentPanel.add(this.buttonAddForm);
    add(this.around);
  }
  
  public void copyData()
  {
    // All forms are removed and rebuilt from the current shared list. An empty list again gets a
    // single blank form.
    this.xFIBusinessPanel.removeAll();
    
    initMyData();
    
    this.xFIBusinessPanel.updateUI();
    SupplyReport.refreshNosituation(getJCheckBox(), getDataProperty());
  }
  
  /**
   * Each stock business form receives the no-checkbox's selected state.
   */
  public void updateStandardAffirmUI() {
    Component[] components = this.xFIBusinessPanel.getComponents();
    for (Component component : components)
      if ((component instanceof XFSstockbusinessForm))
        ((XFSstockbusinessForm)component).updateStandardAffirmUI(getJCheckBox().isSelected());
  }
}
