/*
 * Lays out the criminal-result rows as a grid-bag table. Row 0 holds three header labels read from
 * the resource bundle, and each data row holds a date picker, an organ checkbox panel with a text
 * box, and a detail input pane. Row bookkeeping is delegated to an anonymous XFDefaultTable bound
 * to the list path "dulyReport.dulyCriminalResultList" and the DulyCriminalResult class, which
 * calls back through addRowUI into addRowTable. After every added row, refreshLayoutTable
 * recomputes the preferred size and constraints of each child. Field initializers, including table
 * and thisComponent, run before the constructor body, so table already exists when init runs.
 */
package com.talnonor.zzbeditor.components.duly.criminalresult;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyCriminalResult;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

public class XFDulyCriminalResultTable extends JLayeredPane implements XFtableable{
	
	public XFDulyCriminalResultTable() {
		//初始化组件
		initComponents();
		//组件初始化
		init();
	}

        //更改日期
        private XFlabel changeDateXFlabel;
        //变更作出有权处理机关
        private XFlabel investigationOrganXFlabel;
        //变更详情
        private XFlabel detailXFlabel;
        
       
	/**
	  *  初始化组件
	 */
	private void initComponents() {
		ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.criminalresult.criminalresult");

            //更改日期
            changeDateXFlabel = new XFlabel();
            //变更作出有权处理机关
            investigationOrganXFlabel = new XFlabel();
            //变更详情
            detailXFlabel = new XFlabel();
		
		// These starting column widths are replaced by 160, 320 and 470 the first time
		// refreshLayoutTable runs.
		this.setLayout(new GridBagLayout());
		((GridBagLayout)this.getLayout()).columnWidths = new int[] {212, 217, 629, 0};
		((GridBagLayout)this.getLayout()).rowHeights = new int[] {0, 0, 0};
		((GridBagLayout)this.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
		((GridBagLayout)this.getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};
		
		//changeDateXFlabel
		changeDateXFlabel.setText(bundle.getString("XFDulyCriminalResult.changeDateXFlabel.text"));
		this.add(changeDateXFlabel, new GridBagConstraints(0, 0, 1, 1, 30.0, 0.0,
	                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
	                new Insets(0, 0, 0, 0), 0, 0));
				
		//investigationOrganXFlabel
			investigationOrganXFlabel.setText(bundle.getString("XFDulyCriminalResult.investigationOrganXFlabel.text"));
		this.add(investigationOrganXFlabel, new GridBagConstraints(1, 0, 1, 1, 30.0, 0.0,
	                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
	                new Insets(0, 0, 0, 0), 0, 0));
				
		//detailXFlabel
		detailXFlabel.setText(bundle.getString("XFDulyCriminalResult.detailXFlabel.text"));
		this.add(detailXFlabel, new GridBagConstraints(2, 0, 1, 1, 40.0, 0.0,
	                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
	                new Insets(0, 0, 0, 0), 0, 0));
      
	}
	/**
	 * Lets the anonymous table return this pane from getJComponentUI.
	 */
	private JLayeredPane thisComponent = this;
	//自定义表格 变量
    private int initRowNum =1;
    
    public XFDefaultTable getTable() {
	return table;
    }
        
    //表格 组件
    
    private XFDefaultTable table = new XFDefaultTable() {
	    @Override 
		public int getInitRowNum() {			
			return initRowNum;
	}
	    @Override 
		public JComponent getJComponentUI() {			
			return thisComponent;
	}

		@Override
		public String getPojoListName() {
			return "dulyReport.dulyCriminalResultList";
		}

		@Override
		public Class getPojoClass() {
			return DulyCriminalResult.class;
		}

		@Override
		public boolean isShowDelMsg() {
			return true;
		}

		public void addRowUI(Object object,int index) {
			// Callback from the table for each row it needs drawn; any list element that is not a
			// DulyCriminalResult fails on this cast.
			addRowTable((DulyCriminalResult) object,index);
		}
		
		public void addRow(int index, XFrow row) {
			super.addRow(index, row);
		}    	
    		
    	};
   
    
    //表格 组件 -  处理 共通 - 追加方法
    
    public void addRowTable(DulyCriminalResult dulyCriminalResult,int rowNum) {
    	//单元格 集合
    	List<JComponent> rowModel = new ArrayList<>();
    	
	    	//更改日期 组件
	    	Date tbdate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
	    	// The picker is created with the report date taken from the DulyReportPojo singleton's
	    	// basic info.
	    	CustomerDatePanel changeDate = new CustomerDatePanel(null,false,null,PojoUtils.localDateToDate(tbdate));
	    	changeDate.styleSetup();
	    	
	    	//变更作出有权处理机关 组件
	    	ArrayList<Item> organItems = XFCheckboxPanel.checkList("investigationOrgan",1);
	    	XFCheckboxPanel investigationOrgan = new XFCheckboxPanel(organItems,1,null,true,null,false);
	    	// Only the first text area of the checkbox panel is limited, to 100 characters; the
	    	// detail pane allows up to 3000.
	    	investigationOrgan.getTextArea().get(0).setMaxLength(100);
	    	//变更详情 组件
	    	XFInputPane detail = new XFInputPane();
	    	detail.getxFJTextPane().setMaxLength(3000);
		
	    	// Each name is the list path plus the field read back below, and the organ panel's
	    	// free text gets its own Entry name.
	    	changeDate.setName("dulyReport.dulyCriminalResultList.changeDate");
	    	investigationOrgan.setName("dulyReport.dulyCriminalResultList.investigationOrgan");
	    	investigationOrgan.setMarkName("dulyReport.dulyCriminalResultList.investigationOrganEntry");
	    	detail.setName("dulyReport.dulyCriminalResultList.detail");
	    	
	    	rowModel.add(changeDate);
	    	rowModel.add(investigationOrgan);
	    	rowModel.add(detail);
	    		    
	    	// Set again for every added row: column weights 160/320/470 and one title row,
	    	// matching the header labels in row 0.
	    	int[] weightx = new int[]{160,320,470};
	    	table.setWeightx(weightx);
	    	int titleRowCount = 1;
	    	table.setTitleRowCount(titleRowCount);
	    	
	    
	    	//表格追加行 共通方法
    		table.addRow(rowNum,new XFDefaultRow(rowModel));   		
    		//表格 获取 数据-赋值
    		changeDate.setValue(PojoUtils.localDateToDate(dulyCriminalResult.getChangeDate()));
    		// Values are written only after the row is in the table; the organ selection and its
    		// typed text come from two separate fields.
    		investigationOrgan.setSelectMultiValue(dulyCriminalResult.getInvestigationOrgan());
    		investigationOrgan.setInputText(dulyCriminalResult.getInvestigationOrganEntry());
    		detail.setText(dulyCriminalResult.getDetail());

    		updateUI();
			//调整尺寸
		    for (Component component : this.getComponents()) {
	            // Every child, including the header labels and earlier rows, is resized, because
	            // the layout's row arrays are rebuilt from the current row count.
	            refreshLayoutTable(component);
	        } 
    	}
    
  
    
    //表格 组件 -  处理 共通 - 初始化方法
    private void init() {
    	//初始化 表格 行数 (以及其他设置)
    	table.setInitRowNum(initRowNum);
    	//初始化 表格 数据
    	try {
			// The two checked exceptions are rethrown unchecked, so a failure here aborts
			// construction of the pane.
			table.initData();
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
    }
    
  //表格 组件 -  处理 共通 - 重新设置Data 方法
    public void resetData() {
    	
		// Every row is removed before initData runs again; the wrapper's copyData calls this.
		try {
			//移除 （table）Model 所有行（用于 XFDefaultTable 中一系列抽象方法调用）
			table.removeRowAll();
			//初始化 表格 数据
			table.initData();
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}		
    }
    
    //表格 组件 -  处理 共通 - 选中状态 set 
    public void setSelectedIndex(int selectedIndex) {
    	table.setSelectedIndex(selectedIndex);
    }

    
  //表格 组件 -  处理 共通 - 选中状态 get 
    public int getSelectedIndex() {
    	return table.getSelectedIndex();
    }
    
    @Override
	public java.util.List<XFrow> getDataModel(){
		return table.getDataModel();
	}
    
    //设置 组件 状态为 ”生效“ OR ”无效“   (""状态作用于单元格中被设置的“删除” 按钮)
    @Override
	public void setEnabled(boolean enabled) {   	
    	// After the enabled state changes, the table refreshes the delete buttons' visibility.
    	super.setEnabled(enabled);   	
    	//删除按钮 状态
    	table.setDelButtonVisible();   	  	
    }
    
  //表格 组件 -  处理 共通 - getInitRowNum方法
    public int getInitRowNum() {
    	return table.getInitRowNum();
    }
    
    //表格追加行方法 外部调用
    public void addRow(DulyCriminalResult dulyCriminalResult) {    	
    	// Appends at the end: with two rows in the data model the new row goes to index 2.
    	addRowTable(dulyCriminalResult, table.getDataModel().size());
  	}
	//根据unit数量 调整 布局 - 同时 考虑 弹出组件尺寸
    private void refreshLayoutTable(Component cop) {
	   	// Delete buttons keep their own size and constraints.
	   	if ("delButton".equals(cop.getName())) {
	        return;
	    }
	   	//与具有表格特性面板关联
	    GridBagLayout layout = (GridBagLayout) this.getLayout();
	    //获取当前gridbagconstraints
	    GridBagConstraints current = layout.getConstraints(cop);

	    //存当前组件设置参数
	    int x = current.gridx;
	    // Only position and span are carried over; the fresh constraints below default to zero
	    // weight, so the header weights of 30/30/40 are not kept.
	    int y = current.gridy;
	    int w = current.gridwidth;
	    int h = current.gridheight;   	
	    
	    //行高基数
	    int baseRowHeight = UIManager.getFont("XFText.Font").getSize();	   	   	
	    
	    //设置列定义
	    //列宽
	    layout.columnWidths = new int[]{160,320,470};
	    layout.columnWeights = new double[]{160,320,470};
	    //行高 定义参数
	    List<Integer> rowHeights = new ArrayList<Integer>();
	    //高度 调试参数
	    List<Integer> rowHeightsForInit = new ArrayList<Integer>();
	    List<Double> rowWeights = new ArrayList<Double>();

	    //行高 添加定义语句
	    rowHeights.add(baseRowHeight*3);
	    rowHeightsForInit.add(baseRowHeight*3);
	    rowWeights.add(0.0);
	    for (XFrow unit : getDataModel()) {
		    //高度按照行内容 调节
		    rowHeights.add(0);
		    rowHeightsForInit.add(baseRowHeight*4);	
		    rowWeights.add(0.0);
	    }
	    rowWeights.add(0.0);

	    //添加删除按钮相关调整
	    rowHeights.add(0);
	    rowWeights.add(0.0);

	    //调整代入

	    layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
	    int[] rowHeightsInit = rowHeightsForInit.stream().mapToInt(Integer::intValue).toArray();
	    layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();

	    //约束条件代入用
	    GridBagConstraints gbc = new GridBagConstraints();

	    // 设置组件之间的填充间距
	    gbc.insets = new Insets(0, 0, 0, 0);  
	    gbc.fill = GridBagConstraints.BOTH;

	    gbc.anchor = GridBagConstraints.CENTER;

	    // 沿用当前组件位置与跨度
	    gbc.gridx = x;
	    gbc.gridy = y;

	    gbc.gridwidth = w;
	    gbc.gridheight = h;	        

	    //定义宽高用
	    int width = 0;
	    int height = 0;

	    //获取 设置宽高
	    for (int cI = 0; cI < layout.columnWidths.length; cI++) {
	    	// Width is the sum of the spanned column widths: a cell at gridx 1 with span 1 gets
	    	// 320, one at gridx 2 gets 470.
	    	if (cI >= x && cI < x + w) {
	    		width += layout.columnWidths[cI];
	        }
	    }
	    	    	
	    //获取 设置宽高
	    for (int rI = 0; rI < layout.rowHeights.length; rI++) {
	        // Height sums the spanned rows, so any data-row cell gets 0 here and the header row
	        // gets three base heights.
	        if (rI >= y && rI < y + h) {
	            height += layout.rowHeights[rI];
	        }
	    }

	    //首先 初始化 弹出组件尺寸
	    if (!(cop instanceof XFInputPane || cop instanceof XFJTextPane || cop instanceof XFCheckboxPanel)) {
	    	//单元格 组件 非 弹出组件
	    	if (height == 0) {
	    		// When height is 0, only cells that are not input, text or checkbox panels fall
	    		// back to four base heights; for example, a date picker in row 1 gets 56 at font
	    		// size 14.
	    		for (int rI = 0; rI < rowHeightsInit.length; rI++) {
	    			if (rI >= y && rI < y + h) { 
	    				height += rowHeightsInit[rI];
	    			}
	    		}	    	
	    	}
	    }
	    	    	    
	    //宽高均>0设定尺寸 
	    if (width > 0 && height > 0) {
	    	// Input and checkbox panels in data rows keep height 0, so their preferred size is
	    	// left untouched.
	    	cop.setPreferredSize(new Dimension(width, height));
	    }

	    //修改组件 约束条件
	    layout.setConstraints(cop, gbc);
	}
}
