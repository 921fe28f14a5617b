/*
 * Wraps the income supply panel XFSincome inside an XFaround frame and links it to the shared
 * InputSupplyReportPojo singleton. The frame's title, check, unit and right-side text come from a
 * resource bundle. The constructor builds the frame first and then fills it, so aroundSetup relies
 * on around already existing. copyData resets the inner panel and then refreshes the no-option
 * checkbox for the "incomePojo" property. refreshBackground recolors the input fields from the
 * pojo's supply flag.
 */
package com.talnonor.zzbeditor.components.supply.income;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.controller.supply.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.income.IIncomePojo;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class XFSincomeAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {

    private XFSincome xfSincome;
    private XFaround around;

    /**
     * pojo的isSupply为1时输入框使用补充色，其他使用白色
     */
    @Override
    public void refreshBackground() {
        // Nothing is recolored while the panel is hidden, so a hidden panel keeps its old colors
        // until it is refreshed while visible.
        if (super.isVisible()) {
            IIncomePojo incomePojo = InputSupplyReportPojo.getInstance().getIncomePojo();
            Color color = UIManager.getColor("1".equals(incomePojo.getIsSupply()) ? "XFSupply.Color" : "XFWhite.Color");
            // Only the direct children of xfSincome that are XFInputPane get the color; components
            // nested deeper are not reached by this loop.
            Component[] components = xfSincome.getComponents();
            for (Component cop : components) {
                if (cop instanceof XFInputPane) {
                    cop.setBackground(color);
                }
            }
        }
    }

    @Override
    public void copyData() {
        //复制面板数据
        xfSincome.resetData();
        //设置无选项
        SupplyReport.refreshNosituation(getJCheckBox(), getDataProperty());
    }

    public XFSincomeAll() {
        // initComponents must run first because aroundSetup calls setMiddlePanel, setTitleSub,
        // setLeft and setRight on around.
        initComponents();
        aroundSetup();
    }

    private void aroundSetup() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.income.income");
        String right = bundle.getString("XFIincome.right.text");
        String unit = bundle.getString("XFIincome.unit.text");
        String title = bundle.getString("XFIincome.title.text");
        String check = bundle.getString("XFIincome.check.text");
        xfSincome = new XFSincome();
        around.setMiddlePanel(xfSincome);
        around.setTitleSub(xfSincome, title, check, unit);
        around.setLeft(200, 200);
        around.setRight(right, 200, 200);
    }

    private void initComponents() {
        around = new XFaround();
        setLayout(new GridLayout());
        add(around);
    }


    @Override
    public void initData() {
        IBasicinfoPojo basicinfo = InputSupplyReportPojo.getInstance().getBasicinfo();
        // Initializing this panel only sets the basic info's noIncome flag to "0"; none of the
        // income fields are touched here.
        basicinfo.setNoIncome("0");

    }

    @Override
    public XFaround getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        // copyData passes this key to SupplyReport.refreshNosituation together with the checkbox
        // from getJCheckBox.
        return "incomePojo";
    }

    @Override
    public JCheckBox getJCheckBox() {
        // The checkbox belongs to the title bar that aroundSetup installed through setTitleSub.
        return around.getTitleSub().getNoCheckBox();
    }

}
