/*
 * Shows the table of not-returned document records on a white background, with an add panel
 * beneath it. Clicking the add panel creates an empty DulyAbroadNo and asks the table to draw a
 * row for it. The same object is then appended to the list that PojoUtils resolves from the
 * table's list path, so the new row and the new list entry refer to one object.
 */
package com.talnonor.zzbeditor.components.duly.abroadno;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroadNo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class XFDAbroadno extends JPanel {//必填项-新增出国未返证件
	public XFDAbroadnoTable getCenterPanel() { return xFDAbroadnoTable1; }//获取主面板
    public String getDataProperty() { return xFDAbroadnoTable1.getTable().getPojoListName(); }//获取主面板数据list属性名
    public XFDAbroadno() {
        // initComponents must run first so that the child panels exist before they are recolored.
        initComponents();
        setBackground((Color) UIManager.get("XFWhite.Color"));
        // Only two levels are recolored: the direct children (here only panel7) and their children
        // (the table and panel1). Each direct child is cast to JComponent, so a plain AWT child
        // added here would throw ClassCastException.
        Component[] c = getComponents();
        for(Component cc:c){
        	JComponent jc = (JComponent)cc;
        	jc.setBackground((Color) UIManager.get("XFWhite.Color"));
        	for(Component jcc: jc.getComponents()){
            	jcc.setBackground((Color) UIManager.get("XFWhite.Color"));
            };
        	
        }
    }
    /**
     * The row is drawn first through addRow, which builds its editors from the empty pojo. The
     * pojo is then appended to the report list found through the table's list path,
     * dulyReport.dulyAbroadNoList.
     */
    private void add(MouseEvent e) {
    	DulyAbroadNo dulyAbroadNo = new DulyAbroadNo();
    	xFDAbroadnoTable1.addRow(dulyAbroadNo);
		List<DulyAbroadNo> abroadNoList = (List<DulyAbroadNo>) PojoUtils.getValueAt(xFDAbroadnoTable1.getTable().getPojoListName(),0);
		abroadNoList.add(dulyAbroadNo);
    } 
    private void initComponents() {
        panel7 = new JPanel();
        xFDAbroadnoTable1 = new XFDAbroadnoTable();
        panel1 = new JPanel();
        xFAddPanel1 = new XFAddPanel();

        //======== this ========
        setBackground(Color.white);
        setLayout(new BorderLayout());

        //======== panel7 ========
        {
            panel7.setBorder(new EmptyBorder(0, 0, 10, 0));
            panel7.setBackground(Color.white);
            panel7.setLayout(new BorderLayout());
            panel7.add(xFDAbroadnoTable1, BorderLayout.CENTER);
            //======== panel1 ========
            {
                panel1.setBackground(Color.white);
                panel1.setLayout(new GridBagLayout());
                ((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {0, 0, 0};
                ((GridBagLayout)panel1.getLayout()).rowHeights = new int[] {0, 0};
                ((GridBagLayout)panel1.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
                ((GridBagLayout)panel1.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

                //---- xFAddPanel1 ----
                xFAddPanel1.setBackground(Color.white);
                xFAddPanel1.addMouseListener(new MouseAdapter () {
                	public void mouseClicked(MouseEvent e) {
                		// This is the private add(MouseEvent), not one of the Container.add
                		// overloads used for layout.
                		add(e);
                	}
                });
                // The add panel spans two grid columns and takes all horizontal weight (100). It
                // is filled only vertically and centered, so it keeps its preferred width in the
                // middle of the strip.
                panel1.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 100.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));
            }
            panel7.add(panel1, BorderLayout.SOUTH);
        }
        add(panel7, BorderLayout.CENTER);
    }

    private JPanel panel7;
    private XFDAbroadnoTable xFDAbroadnoTable1;
    private JPanel panel1;
    private XFAddPanel xFAddPanel1;
}
