/*
 * Wraps the salary panel in an XFaround frame that supplies the title, unit text and side parts
 * from the salary resource bundle. It answers the frame's queries with that frame and the data key
 * salaryPojo, recolors the amount inputs on request, and on copyData reloads the inner panel
 * through resetData.
 */
package com.talnonor.zzbeditor.components.supply.salary;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.controller.supply.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.salary.ISalaryPojo;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class XFSsalaryAll extends JPanel implements XFaroundAble,CopyInfo{
    private XFSsalary xfSsalary;
    private XFaround around;
    /**
     * 刷新颜色
     */
    @Override
    public void refreshBackground(){
        // Hidden panels are skipped; only XFInputPane children are recolored, so the total label
        // keeps its color, and unlike XFSsalary.resetBackound only an isSupply of "1" selects the
        // supplement color.
        if(super.isVisible()){
            ISalaryPojo pojo = InputSupplyReportPojo.getInstance().getSalaryPojo();
            Color color = UIManager.getColor("1".equals(pojo.getIsSupply()) ? "XFSupply.Color" :"XFWhite.Color");
            // 单独处理这些数据
            Component[] components = this.xfSsalary.getComponents();
            for (Component cop : components) {
                if(cop instanceof XFInputPane){
                    cop.setBackground(color);
                }
            }
        }
    }


    @Override
    public XFaround getEnabledPanel() {
        return around;
    }
    @Override
    public String getDataProperty(){
        // Same key that XFSsalary passes to ReportMatterUtil.supplyReportStateChange.
        return "salaryPojo";
    }

    /**
     * initComponents must run first, since init places the salary panel into the frame it creates.
     */
    public XFSsalaryAll() {
        initComponents();
        init();
    }


    private void init() {
        this.setBackground(Color.white);
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.salary.salary");
        String title = bundle.getString("salary.titleSub.text");
        String unit = bundle.getString("salary.checkText.text");
        String right = bundle.getString("salary.sidebarRight.text");

        xfSsalary = new XFSsalary();

        this.around.setMiddlePanel(this.xfSsalary);
        this.around.setTitleSub(xfSsalary,title,null,unit);

        this.around.setLeft(200, 200);
        this.around.setRight(right, 200, 200);

    }

    private void initComponents() {
        around = new XFaround();
        // A one-cell GridLayout makes the frame fill the whole panel.
        this.setLayout(new GridLayout());
        this.add(around);
    }

    @Override
    public void copyData() {
        // Copying reloads the panel from the data source's salary data.
        xfSsalary.resetData();
    }

    public XFaround getAround() {
        return around;
    }
}
