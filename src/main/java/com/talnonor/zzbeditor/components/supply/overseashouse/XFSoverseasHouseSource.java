/*
 * A bordered checkbox panel for choosing the warehouse (to) source of an overseas warehouse row,
 * with a text entry. Its options come from the houseIn check list, minus the item with code "09".
 * These options must be prepared before the inner XFCheckboxPanel is built from them. Selection,
 * text, background and mouse listeners are all passed through to that inner panel, which is named
 * by its supplyReport.overseasHouseList.source and sourceEntry paths.
 */
package com.talnonor.zzbeditor.components.supply.overseashouse;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.supply.house.SourceInterface;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class XFSoverseasHouseSource extends JPanel implements SourceInterface {

    private List<Item> houseInItems;
    private XFCheckboxPanel houseIn;

    public XFSoverseasHouseSource() {
        // 准备仓库(到)选项
        outInSet();
        initComponents();
        houseIn.setName("supplyReport.overseasHouseList.source");
        houseIn.setMarkName("supplyReport.overseasHouseList.sourceEntry");
        // The outer line border uses the UI colour registered as XFTitle.Color, while the inner
        // panel's border is emptied so only one line shows.
        Color color = UIManager.getColor("XFTitle.Color");
        houseIn.setBorder(new EmptyBorder(0, 0, 0, 0));
        setBorder(new LineBorder(color));
        PopupMenuUtil.add(houseIn);
    }

    public String getMarkName() {
        String hi = "";
        // Each pass overwrites hi, so the result is the text of the last text area, or an empty
        // string when there are none.
        for (JTextArea jTextArea : houseIn.getTextArea()) {
            hi = jTextArea.getText();
        }
        return hi;
    }

    public void setMarkName(String sourceEntry) {
        houseIn.setInputText(sourceEntry);
    }

    @Override
    public String getSelectValue() {
        // A null selection becomes an empty string, so callers never get null from this method.
        String hi = houseIn.getSelectValue() == null?"":houseIn.getSelectValue();

        return hi;
    }

    public void setSelectValue(String code) {
        houseIn.setSelectValue(code);
    }

    @Override
    public synchronized void addMouseListener(MouseListener l) {
        // The listener goes to each JCheckBox that is a direct child of houseIn rather than to
        // this panel, so clicks on the boxes reach it. A null listener and any child that is not a
        // checkbox are ignored.
        if (l != null) {
            Component[] components = houseIn.getComponents();
            for (Component cop : components) {
                if (cop instanceof JCheckBox) {
                    ((JCheckBox) cop).addMouseListener(l);
                }
            }
        }
    }

    @Override
    public void setBackground(Color bg) {
        /* 父类构造时 houseIn 尚未创建 */
        if (houseIn != null) {
            // Only houseIn receives the colour; this panel's own background is left unchanged.
            houseIn.setBackground(bg);
        }
    }

    private void outInSet() {
        houseInItems = new ArrayList<>();
        // 仓库(到)选项 houseIn
        List<Item> houseInList = XFCheckboxPanel.checkList("houseIn",1);
        // 排除代码为09的选项
        for (Item item : houseInList) {
            if (Objects.equals("09", item.getCode())) {
                continue;
            }
            // The remaining items keep the order that checkList returned.
            houseInItems.add(item);
        }

    }

    /**
     * Builds houseIn from houseInItems, so outInSet must run first, as the constructor ensures;
     * houseIn is then stacked vertically in this panel.
     */
    private void initComponents() {
        /* 仓库(到)选择控件 */
        houseIn = new XFCheckboxPanel(houseInItems,1,null,null);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(houseIn);
    }
}
