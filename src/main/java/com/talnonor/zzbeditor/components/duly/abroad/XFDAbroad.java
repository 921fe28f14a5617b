/*
 * Edit panel for a list of DulyAbroad records: an XFDAbroadTable fills the centre and an
 * XFAddPanel below it appends rows. A click on the add panel creates one DulyAbroad and adds it as
 * a table row. It then appends that same object to the list PojoUtils returns for the table's pojo
 * list name, so the table and that list hold one shared instance. After layout, init paints the
 * panel and its direct children with the XFWhite.Color colour from UIManager.
 */
package com.talnonor.zzbeditor.components.duly.abroad;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroad;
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

public class XFDAbroad extends JPanel{
   public XFDAbroadTable getCenterPanel(){
        return     xFDAbroadTable1 ;
   }

    /**
     * Must run after initComponents. It walks getComponents, which is empty before the table and
     * button panel are added, and casts each child to JComponent.
     */
    private  void init(){

        this.setBackground((Color) UIManager.get("XFWhite.Color"));
        Component c[] = this.getComponents() ;
        for(Component cc :c){
            JComponent jc = (JComponent) cc ;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }

    public String getDataProperty(){

        return  xFDAbroadTable1.getTable().getPojoListName() ;

    }

    public XFDAbroad() {
        initComponents();
         init();
    }


    /**
     * 点击按钮增加一行
     * @param e
     */
    private void add(MouseEvent e) {

        DulyAbroad dulyAbroad =  new DulyAbroad() ;

        xFDAbroadTable1.addRow(dulyAbroad);

        // The value fetched for the pojo list name and index 0 is cast without a check to a list
        // of DulyAbroad, so a different type there fails only when add is called.
        List<DulyAbroad> abroadList =  (List<DulyAbroad>) PojoUtils.getValueAt(xFDAbroadTable1.getTable().getPojoListName(),0);

        abroadList.add(dulyAbroad) ;
    }




    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents

        xFDAbroadTable1 = new XFDAbroadTable();
        panel2 = new JPanel();
        xFAddPanel1 = new XFAddPanel();

        //======== this ========
        setLayout(new BorderLayout());
        add(xFDAbroadTable1, BorderLayout.CENTER);

        //======== panel2 ========
        {
            panel2.setBackground(Color.white);
            panel2.setLayout(new GridBagLayout());
            ((GridBagLayout)panel2.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout)panel2.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)panel2.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
            ((GridBagLayout)panel2.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

            //---- xFAddPanel1 ----
            xFAddPanel1.setBackground(Color.white);
            xFAddPanel1.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    // Inside the anonymous MouseAdapter this resolves to the enclosing private
                    // add(MouseEvent), not a Container add, because the argument is an event.
                    add(e);
                }
            });
            // The cell spans two columns and takes the spare width through weightx 100. The add
            // panel fills only vertically, so it stays centred at its preferred width.
            panel2.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 100.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel2, BorderLayout.SOUTH);

    }

    private XFDAbroadTable xFDAbroadTable1;
    private JPanel panel2;
    private XFAddPanel xFAddPanel1;
}
