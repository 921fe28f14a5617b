/*
 * Builds a source chooser from two checkbox panels, stacked vertically, whose items come from the
 * "houseIn" and "houseOut" lists. Every box from both panels joins one ButtonGroup, so at most one
 * box is selected across the pair. Each box also gets a HouseOutOrInListener that receives its own
 * panel first and the other panel second. The selected value and the entry text each join the two
 * panels' results. The constructor needs outInSet, then initComponents, then outOrIn, because each
 * step uses what the one before it created.
 */
package com.talnonor.zzbeditor.components.input.house;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.listener.input.house.HouseOutOrInListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * 「建物情報」詳細
 */
public class XFIhouseOutIn extends JPanel implements SourceInterface {
    public XFIhouseOutIn() {
        outInSet();
        initComponents();
        outOrIn();
        houseIn.setName("houseList.source");
        houseOut.setName("houseList.source");
        houseIn.setMarkName("houseList.sourceEntry");
        houseOut.setMarkName("houseList.sourceEntry");

        Color color = UIManager.getColor("XFTitle.Color");
        houseIn.setBorder(new MatteBorder(0, 0, 1, 0, color));
        houseOut.setBorder(new EmptyBorder(0, 0, 0, 0));
        setBorder(new LineBorder(color));
        //菜单添加
        PopupMenuUtil.add(houseIn, houseOut);
    }

    public String getMarkName() {
        // Only the last text area of each panel counts, since every pass of the loop overwrites
        // the result. A panel with no text areas adds "".
        String strIn = "";
        String strOut = "";
        for (JTextArea jb : houseIn.getTextArea()) {
            strIn = jb.getText();
        }
        for (JTextArea jb : houseOut.getTextArea()) {
            strOut = jb.getText();
        }
        return strIn + strOut;
    }

    public void setMarkName(String name, String str) {
        if (StringUtils.isNotBlank(str)) {
            // Code "04" writes to the in panel and "07" to the out panel. Any other code, or blank
            // text, changes nothing.
            if ("04".equals(name)) {
                houseIn.setInputText(str);
            }
            if ("07".equals(name)) {
                houseOut.setInputText(str);
            }
        }
    }

    //获取选中值
    @Override
    public String getSelectValue() {
        // Null selections become "", so the joined result never contains the text "null".
        String in = houseIn.getSelectValue() == null ? "" : houseIn.getSelectValue();
        String out = houseOut.getSelectValue() == null ? "" : houseOut.getSelectValue();
        return in + out;
    }

    public void setSelectValue(String code) {
        // The same code is offered to both panels.
        houseIn.setSelectValue(code);
        houseOut.setSelectValue(code);
    }

    @Override
    public synchronized void addMouseListener(MouseListener listener) {
        if (listener != null) {
            for (Component cop : houseIn.getComponents()) {
                if (cop instanceof JCheckBox) {
                    JCheckBox item = (JCheckBox) cop;
                    item.addMouseListener(listener);
                }
            }
            for (Component cop : houseOut.getComponents()) {
                if (cop instanceof JCheckBox) {
                    JCheckBox item = (JCheckBox) cop;
                    item.addMouseListener(listener);
                }
            }
        }
    }

    //互斥
    private void outOrIn() {
        // Grouping JCheckBoxes in a ButtonGroup makes them behave like radio buttons across both
        // panels.
        ButtonGroup group = new ButtonGroup();
        List<JCheckBox> boxesIn = houseIn.getCheckBox();
        List<JCheckBox> boxesOut = houseOut.getCheckBox();
        for (JCheckBox box : boxesIn) {
            group.add(box);
            box.addActionListener(new HouseOutOrInListener(houseIn, houseOut));
        }
        for (JCheckBox box : boxesOut) {
            group.add(box);
            box.addActionListener(new HouseOutOrInListener(houseOut, houseIn));
        }
    }

    public void setBackground(Color bg) {
        // The fields are null if the JPanel constructor calls this method. This panel's own
        // background is never set, because super is not called.
        if (houseIn != null) {
            houseIn.setBackground(bg);
        }
        if (houseOut != null) {
            houseOut.setBackground(bg);
        }
    }

    private void outInSet() {
        houseInItems = XFCheckboxPanel.checkList("houseIn", 1);
        houseOutItems = XFCheckboxPanel.checkList("houseOut", 1);
    }

    private void initComponents() {
        houseIn = new XFCheckboxPanel(houseInItems, 1, null, null);
        houseOut = new XFCheckboxPanel(houseOutItems, 1, null, null);

        //======== this ========
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(houseIn);
        add(houseOut);
    }

    private List<Item> houseInItems, houseOutItems;
    private XFCheckboxPanel houseIn, houseOut;
}
