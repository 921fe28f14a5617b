/*
 * A panel that puts a stock table above an add button and keeps the table in step with the stock
 * list of the shared InputSupplyReportPojo. Adding creates a pojo with a fresh id and the next
 * serial number, then appends it to both the shared list and the table. Removing deletes the
 * selected rows and adds one back when a stop flag is set and fewer than three rows remain. It
 * then resets that flag, recomputes the sums and refreshes the left panel's "stockList" entry.
 */
package com.talnonor.zzbeditor.components.supply.stock;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPanel;

public class XFSstock extends JPanel
{
  private XFSstockTable xFSstockTable;
  private JPanel panel2;
  private XFAddPanel xFAddPanel1;
  private XFRemovePanel xFRemovePanel1;
  
  public XFSstockTable getCenterPanel()
  {
    return this.xFSstockTable;
  }
  
  /**
   * The label is set after initComponents because the remove panel is only created there.
   */
  public XFSstock() {
    initComponents();
    this.xFRemovePanel1.setText("删除选中行");
  }
  
  /**
   * The serial number comes from the shared list size before the append, so a list with four
   * entries gives the new pojo serial 5. The same pojo object is then handed to the table.
   */
  private void addRow() {
    IStockPojo pojo = new IStockPojo();
    pojo.setId(GuidUtil.get());
    InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
    
    List<IStockPojo> stockList = instance.getStockList();
    pojo.setSerialNum(stockList.size() + 1);
    stockList.add(pojo);
    
    this.xFSstockTable.addRow(pojo);
  }
  
  public void clearRemark()
  {
    this.xFSstockTable.clearRemark();
  }
  
  private void xFAddPanel1MouseClicked(MouseEvent e) {
    addRow();
  }
  
  private void xFRemovePanel1MouseClicked(MouseEvent e) {
    XFDefaultTable table = this.xFSstockTable.getTable();
    table.delRow();
    
    // keep at least three rows in the table after a deletion
    if (table.isDelStopFlag()) {
      if (this.xFSstockTable.getTable().getDataModel().size() < 3) {
        addRow();
      }
    }
    
    // The flag is put back to true after every click, so each deletion starts from the same state
    // whatever delRow left it as.
    table.setDelStopFlag(true);
    
    // Sums are recomputed because the set of rows has just changed.
    this.xFSstockTable.refreshSum();
    
    RequiredMsgUtils.refreshSupplyLeftPanel("stockList", 0);
  }
  
  private void initComponents()
  {
    this.xFSstockTable = new XFSstockTable();
    this.panel2 = new JPanel();
    this.xFAddPanel1 = new XFAddPanel();
    this.xFRemovePanel1 = new XFRemovePanel();
    
    setBackground(Color.white);
    setLayout(new GridBagLayout());
    ((GridBagLayout)getLayout()).columnWidths = new int[] { 0, 0 };
    ((GridBagLayout)getLayout()).rowHeights = new int[] { 305, 53, 0 };
    ((GridBagLayout)getLayout()).columnWeights = new double[] { 0.0D, 1.0E-4D };
    ((GridBagLayout)getLayout()).rowWeights = new double[] { 0.0D, 0.0D, 1.0E-4D };
    // A horizontal weight of 70 with BOTH fill lets the table stretch across the panel's width.
    add(this.xFSstockTable, new GridBagConstraints(0, 0, 1, 1, 70.0D, 0.0D, 
    
      GridBagConstraints.CENTER, 
      GridBagConstraints.BOTH, 
      new Insets(0, 0, 5, 0), 0, 0));
    
    this.panel2.setOpaque(false);
    
    this.panel2.setLayout(new GridBagLayout());
    ((GridBagLayout)this.panel2.getLayout()).columnWidths = new int[] { 0, 0 };
    ((GridBagLayout)this.panel2.getLayout()).rowHeights = new int[] { 0, 0 };
    ((GridBagLayout)this.panel2.getLayout()).columnWeights = new double[] { 0.0D, 1.0E-4D };
    ((GridBagLayout)this.panel2.getLayout()).rowWeights = new double[] { 0.0D, 1.0E-4D };
    
    this.xFAddPanel1.setBackground(Color.white);
    
    this.xFAddPanel1.setOpaque(false);
    
    // Clicks are forwarded to the handler method, which appends one row per click.
    this.xFAddPanel1.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        XFSstock.this.xFAddPanel1MouseClicked(e);
      }
      
    });
    this.panel2.add(this.xFAddPanel1, new GridBagConstraints(0, 0, 1, 1, 100.0D, 0.0D, 
    
      GridBagConstraints.CENTER, 
      GridBagConstraints.VERTICAL, 
      new Insets(0, 0, 0, 0), 0, 0));
    
    add(this.panel2, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 
    
      GridBagConstraints.CENTER, 
      GridBagConstraints.BOTH, 
      new Insets(0, 0, 0, 0), 0, 0));
    
    this.xFRemovePanel1.setOpaque(false);
    
    this.xFRemovePanel1.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        XFSstock.this.xFRemovePanel1MouseClicked(e);
      }
    });
  }
}
