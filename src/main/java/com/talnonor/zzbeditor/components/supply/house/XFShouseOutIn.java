/*
 * Source picker for house entries, made of two checkbox panels built from the item lists "houseIn"
 * and "houseOut" and stacked vertically. The constructor order matters: outInSet loads the item
 * lists, initComponents builds the panels from them, and outOrIn puts every checkbox of both
 * panels into one ButtonGroup. That group lets at most one source across both panels be checked,
 * and each box also gets a HouseOutOrInListener. Both panels share one name and mark name, so
 * reads combine them: getSelectValue and getMarkName concatenate the two panels' values.
 */
package com.talnonor.zzbeditor.components.supply.house;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.listener.supply.house.HouseOutOrInListener;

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
 * 
 * <p>
 * ClassName XFShouseOutIn 二手房────信息来源
 * </p>
 * 
 */
public class XFShouseOutIn extends JPanel implements SourceInterface {
    /** 分类名称 */
    private List<Item> houseInItems;
    private List<Item> houseOutItems;
    /** 控件名称 */
    private XFCheckboxPanel houseIn;
    private XFCheckboxPanel houseOut;

    public XFShouseOutIn() {
        outInSet();
        initComponents();
        outOrIn();
        // 设置name属性
        houseIn.setName("supplyReport.houseList.source");
        houseOut.setName("supplyReport.houseList.source");
        // 设置markName
        houseIn.setMarkName("supplyReport.houseList.sourceEntry");
        houseOut.setMarkName("supplyReport.houseList.sourceEntry");
        // 设置边框
        Color color = UIManager.getColor("XFTitle.Color");
        houseIn.setBorder(new MatteBorder(0, 0, 1, 0, color));
        houseOut.setBorder(new EmptyBorder(0, 0, 0, 0));
        this.setBorder(new LineBorder(color));
        PopupMenuUtil.add(houseIn, houseOut);
    }

    /**
     * 
     * <p>
     * Description 获取markName
     * </p>
     * 
     * @return
     */
    public String getMarkName() {
        String houseInText = "";
        String houseOutText = "";
        // Only the last text area of each panel counts, because each loop pass overwrites the
        // variable. A panel with no text areas contributes "".
        for (JTextArea textArea : houseIn.getTextArea()) {
            houseInText = textArea.getText();
        }
        for (JTextArea textArea : houseOut.getTextArea()) {
            houseOutText = textArea.getText();
        }
        // If houseIn's area holds "x" and houseOut's holds "", the result is "x".
        return houseInText + houseOutText;
    }

    public void setMarkName(String source, String sourceEntry) {
        // 设置输入框属性
        if (StringUtils.isNotBlank(sourceEntry)) {
            // Source "04" sends the entry text to houseIn and "07" sends it to houseOut. Other
            // codes, and blank entries, change nothing.
            if ("04".equals(source)) {
                houseIn.setInputText(sourceEntry);
            }
            if ("07".equals(source)) {
                houseOut.setInputText(sourceEntry);
            }
        }
    }

    /*
     * 获得选择的value (non-Javadoc)
     * 
     * @see
     * com.talnonor.zzbeditor.components.supply.house.SourceInterface#getSelectValue
     * ()
     */
    @Override
    public String getSelectValue() {
        String houseInStr = houseIn.getSelectValue() == null ? "" : houseIn.getSelectValue();
        String houseOutStr = houseOut.getSelectValue() == null ? "" : houseOut.getSelectValue();
        // If houseIn returns null and houseOut returns a code, the result is that code alone.
        return houseInStr + houseOutStr;
    }

    /**
     * 
     * <p>
     * Description 设置提取数 的方式
     * </p>
     * 
     * @param code
     */
    public void setSelectValue(String code) {
        // The code is passed to both panels, so the caller does not need to know which panel holds
        // it.
        houseIn.setSelectValue(code);
        houseOut.setSelectValue(code);
    }

    @Override
    public synchronized void addMouseListener(MouseListener mouselistener) {
        // The listener goes on each JCheckBox child of both panels, not on this panel, and other
        // child components are skipped. super.addMouseListener is never called, so clicks on the
        // outer panel's own area never reach the listener.
        if (mouselistener != null) {
            for (Component cop : houseIn.getComponents()) {
                if (cop instanceof JCheckBox) {
                    JCheckBox block = (JCheckBox) cop;
                    block.addMouseListener(mouselistener);
                }
            }
            for (Component cop : houseOut.getComponents()) {
                if (cop instanceof JCheckBox) {
                    JCheckBox block = (JCheckBox) cop;
                    block.addMouseListener(mouselistener);
                }
            }
        }
    }

    private void outOrIn() {
        // The buttons keep a reference to the group, so it stays in effect after this method
        // returns. Once a box is checked, clicking it again does not uncheck it.
        ButtonGroup group = new ButtonGroup();
        List<JCheckBox> checkBox1 = houseIn.getCheckBox();
        List<JCheckBox> checkBox2 = houseOut.getCheckBox();
        for (JCheckBox box : checkBox1) {
            group.add(box);
            // Each listener receives its own panel first and the other panel second. The houseOut
            // loop reverses the order.
            box.addActionListener(new HouseOutOrInListener(houseIn, houseOut));
        }
        for (JCheckBox box : checkBox2) {
            group.add(box);
            box.addActionListener(new HouseOutOrInListener(houseOut, houseIn));
        }
    }

    @Override
    public void setBackground(Color bg) {
        // JPanel construction can call setBackground before these fields are assigned, hence the
        // null checks. This override does not call super, so the outer panel's own background is
        // left unchanged.
        if (houseIn != null) {
            houseIn.setBackground(bg);
        }
        if (houseOut != null) {
            houseOut.setBackground(bg);
        }
    }

    private void outInSet() {
        // The lists must be loaded before initComponents, because the panels are built from them.
        houseInItems = XFCheckboxPanel.checkList("houseIn", 1);
        houseOutItems = XFCheckboxPanel.checkList("houseOut", 1);
    }

    private void initComponents() {
        houseIn = new XFCheckboxPanel(houseInItems, 1, null, null);
        houseOut = new XFCheckboxPanel(houseOutItems, 1, null, null);
        // 设置布局
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(houseIn);
        add(houseOut);
    }
}
