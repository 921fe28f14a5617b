/*
 * Shows a check-box panel for choosing the source of an overseas house. Its items come from the
 * "houseIn" list with code "09" left out, and they are named for the overseasHouseList.source and
 * sourceEntry properties. The constructor first builds the item list, then the panel that consumes
 * it. Getters and setters pass through to that panel, converting a null selection to an empty
 * string.
 */
package com.talnonor.zzbeditor.components.input.overseashouse;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.input.house.SourceInterface;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class XFIoverseasHouseSource extends JPanel implements  SourceInterface {
    private XFCheckboxPanel houseIn;
    private List<Item> houseInItems ;
    public XFIoverseasHouseSource() {
        // This must precede initComponents, because the check-box panel is constructed from
        // houseInItems.
        outInSet();
        initComponents();
        houseIn.setName("overseasHouseList.source");
        houseIn.setMarkName("overseasHouseList.sourceEntry");
        Color color = UIManager.getColor("XFTitle.Color");
        houseIn.setBorder(new EmptyBorder(0,0,0,0));
        setBorder(new LineBorder(color));
        // The popup menu is added to the inner check-box panel, not to this outer panel.
        PopupMenuUtil.add(houseIn);
    }
    public String getMarkName() {
        // If there are several text areas, only the last one's text is kept. With none, the result
        // is the empty string.
        String in = "";
        for (JTextArea textArea : houseIn.getTextArea()) {
            in = textArea.getText();
        }
        return in;
    }
    public void setMarkName(String sourceEntry) {
        houseIn.setInputText(sourceEntry);
    }

    @Override
    public String getSelectValue() {
        // A null selection is reported as "", so callers never receive null.
        return houseIn.getSelectValue() == null?"":houseIn.getSelectValue();
    }

    public void setSelectValue(String code){
        houseIn.setSelectValue(code);
    }

    @Override
    public synchronized void addMouseListener(MouseListener l) {
            if(l!=null){
                for (Component cop : houseIn.getComponents()) {
                    if(cop instanceof JCheckBox){
                        ((JCheckBox)cop).addMouseListener(l);
                    }
                }
            }
    }

    @Override
    public void setBackground(Color bg) {
        // The guard is needed because the superclass constructor can call setBackground before
        // houseIn is assigned. The colour is only passed on to houseIn, never applied to this
        // panel.
        if(houseIn!=null){
            houseIn.setBackground(bg);
        }
    }


    private void outInSet() {
        houseInItems = new ArrayList<>();
        // The 1 passed here matches the 1 given to the XFCheckboxPanel constructor.
        List<Item> houseInList = XFCheckboxPanel.checkList("houseIn", 1);
        for (Item item : houseInList) {
            // Entries with code "09" are dropped, so they never appear as check boxes. The other
            // items keep their original order.
            if("09".equals(item.getCode())){
                continue;
            }
            houseInItems.add(item);
        }
    }



    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        houseIn = new XFCheckboxPanel(houseInItems, 1,null,null);

        //======== this ========
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        //---- houseIn ----
        add(houseIn);
    }



}
