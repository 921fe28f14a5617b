/*
 * Builds a panel with the criminal-result table in the center and a clickable add strip along the
 * bottom. Clicking the strip appends an empty DulyCriminalResult row to the table. It also appends
 * a separate new instance to the list that PojoUtils returns for the path
 * "dulyReport.dulyCriminalResultList". The constructor must create the children in initComponents
 * before init attaches the click listener and recolors the direct children.
 */
package com.talnonor.zzbeditor.components.duly.criminalresult;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyCriminalResult;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * 犯罪经历面板
 *
 */
public class XFDulyCriminalResult extends JPanel{

	
	/*    经历面板    */
	private JPanel bottomPanel;

	
	/*    添加面板    */
	private XFAddPanel addPanel;
	
	private XFDulyCriminalResultTable xFDulyCriminalResultTable;
    
	 /**
     * 构造方法
     */
    public XFDulyCriminalResult() {
        // init depends on the fields set here; in the other order addPanel would still be null
        // when the listener is attached.
        initComponents();
        init();
    }

    /**
     * 初始化方法
     */
    private void initComponents() {
    	/*    经历面板        */
    	bottomPanel = new JPanel();
    	/*    添加面板        */
        addPanel = new XFAddPanel();
        xFDulyCriminalResultTable = new XFDulyCriminalResultTable();
    	//主面板设置 
        this.setLayout(new BorderLayout());
    	{
    		// This white is replaced in init by the XFWhite.Color value, since bottomPanel is a
    		// direct child; addPanel sits inside bottomPanel and keeps plain white.
    		bottomPanel.setBackground(Color.white);
    		// A single cell with weight 1.0 in both directions, so addPanel receives all of
    		// bottomPanel's space.
    		bottomPanel.setLayout(new GridBagLayout());
    		((GridBagLayout)bottomPanel.getLayout()).columnWidths = new int[] {0, 0};
    		((GridBagLayout)bottomPanel.getLayout()).rowHeights = new int[] {0, 0};
    		((GridBagLayout)bottomPanel.getLayout()).columnWeights = new double[] {1.0, 1.0E-4};
    		((GridBagLayout)bottomPanel.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
    	}
        /*    添加面板        */
        {    
            //添加面板设置 
            addPanel.setBackground(Color.white);
            bottomPanel.add(addPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
    				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
    				new Insets(0, 0, 0, 0), 0, 0));
        }
        
        // In BorderLayout the south strip gets its preferred height and the table in the center
        // takes the rest.
        add(bottomPanel, BorderLayout.SOUTH);
        add(xFDulyCriminalResultTable, BorderLayout.CENTER);
    }
    
    //获取中间面板
    public XFDulyCriminalResultTable getCenterPanel() {
    	return this.xFDulyCriminalResultTable;
    }
    
    
    private void init() {
    	//添加面板 点击事件
    	addPanel.addMouseListener(new MouseAdapter() {
    		public void mouseClicked(MouseEvent e) {
    			// Inside the anonymous adapter this call resolves to the enclosing panel's private
    			// add(MouseEvent), since no Container.add overload accepts a MouseEvent.
    			add(e);
    		}
         });
    	
    	//设置颜色
    	this.setBackground((Color) UIManager.get("XFWhite.Color"));
    	Component components[] = this.getComponents();
		for(Component component:components) {
			JComponent jcomponent = (JComponent)component;
			jcomponent.setBackground((Color) UIManager.get("XFWhite.Color"));
		}
    }

	
	public void initData() {
	}
	
	//删除表格当中一行
	private void del(ActionEvent e) {
		xFDulyCriminalResultTable.getTable().delRow();
    	xFDulyCriminalResultTable.getTable().setDelStopFlag(true);
	}
	
	//删除表格当中一行
	private void del(MouseEvent e) {
		xFDulyCriminalResultTable.getTable().delRow();
    	xFDulyCriminalResultTable.getTable().setDelStopFlag(true);
	}
    
	//添加 表格当中 一行
	private void add(MouseEvent e) {
		// The table row and the list entry are two different new objects.
		xFDulyCriminalResultTable.addRow(new DulyCriminalResult());
		List<DulyCriminalResult> dulyCriminalResultList = (List<DulyCriminalResult>) PojoUtils.getValueAt("dulyReport.dulyCriminalResultList",0);
		dulyCriminalResultList.add(new DulyCriminalResult());
	}
}
