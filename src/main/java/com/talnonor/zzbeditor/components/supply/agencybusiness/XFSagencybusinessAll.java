/*
 * Shows and edits the agency business entries of the shared supply report, one form per entry in
 * InputSupplyReportPojo's agency business list, inside an XFaround frame with a title, two
 * sidebars and an add button under the forms. The constructor must run its three steps in order:
 * initComponents creates the panels and the add button, aroundSetup wires them into the frame, and
 * initMyData builds the forms from the list. Forms and list entries line up by index, so a form at
 * position i edits list entry i. copyData rebuilds every form from the list, and refreshBackground
 * and updateStandardAffirmUI push state down to each form.
 */
package com.talnonor.zzbeditor.components.supply.agencybusiness;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.XFAddPanelAndConfirm;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.controller.supply.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * 代理业务
 *
 */
public class XFSagencybusinessAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {
    @Override
    public XFaround getEnabledPanel() {
        return around;
    }

    /**
     * Does nothing while the panel is hidden. Otherwise it recolours each agency business form
     * according to whether its isSupply value is "1" and then refreshes its enabled state. Any
     * other child of the forms panel is skipped.
     */
    @Override
    public void refreshBackground() {
        if (super.isVisible()) {
            Component[] components = xFIBusinessPanel.getComponents();
            for (Component component : components) {
                if (component instanceof XFSAgencybusinessForm) {
                    ((XFDefaultForm) component).resetBackound("1".equals(((XFDefaultForm) component).getIsSupply()));
                    ((XFSAgencybusinessForm) component).refreshEnabled();
                }
            }
        }
    }

    @Override
    public String getDataProperty() {
        // The same key is set on the add button's confirm part in the constructor and passed to
        // SupplyReport.refreshNosituation in copyData.
        return "agencyBusinessList";
    }

    @Override
    public JCheckBox getJCheckBox() {
        // The checkbox belongs to the title bar that aroundSetup installs with setTitleSub, so it
        // is read from there each time.
        return around.getTitleSub().getNoCheckBox();
    }

    @Override
    public void initData() {

    }

    public JPanel getParentPanel() {
        return this.xFIBusinessPanel;
    }

    /**
     * around and buttonAddForm exist only after initComponents, and aroundSetup uses both, so the
     * order of these calls matters.
     */
    public XFSagencybusinessAll() {
        initComponents();
        aroundSetup();
        initMyData();
        ConfirmSubUtil.setProperty(this.buttonAddForm.getConfirmSub(), "agencyBusinessList",
                "supplyInput");
    }

    private void initMyData() {
        InputSupplyReportPojo inputCurrent = InputSupplyReportPojo.getInstance();
        // An empty list still gets one blank form at index 0, and that blank form appends a new
        // entry to the list. Otherwise each entry gets a form whose index is its list position.
        // For example, three entries give forms with indexes 0, 1 and 2.
        if (inputCurrent.getAgencyBusinessList().size() == 0) {
            this.addForm(null, 0);
        } else {
            int i = 0;
            for (IAgencyBusinessPojo pojo : inputCurrent.getAgencyBusinessList()) {
                this.addForm(pojo, i);
                i++;
            }
        }
    }

    private void aroundSetup() {
        // 初始化数据和设置
        ResourceBundle bundle =
                ResourceBundle.getBundle("bundles.input.agencybusiness");
        String right = bundle.getString("XFIAgencybusinessAll.sidebarRight.text");
        String subTitle = bundle.getString("XFIAgencybusinessAll.titleSub.contect");
        around.setMiddlePanel(this.xFIBusinessParentPanel);
        around.setTitleSub(this.xFIBusinessParentPanel, subTitle, "", null);
        around.setLeft(200, 1000);
        around.setRight(right, 200, 1000);
    }

    private void createUIComponents() {
        buttonAddForm = new XFAddPanelAndConfirm(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The new form's index is the current number of forms, so with two forms already
                // shown it gets index 2, which matches the entry that addForm appends to the list.
                XFSagencybusinessAll.this.addForm(null, xFIBusinessPanel.getComponents().length);
            }
        });
        this.buttonAddForm.setBackground(UIManager.getColor("XFWhite.Color"));
    }

    /**
     * With a pojo, the form loads it. Without one, a new entry is added to the end of the shared
     * list with a fresh id and the current basicinfo id, and the form receives only the index.
     */
    public void addForm(IAgencyBusinessPojo pojo, int index) {
        // The flag stays false while the form is built and loaded, and is set back to true once
        // the form is in the panel.
        JFrameApplicationContext.setSupplyReportFlag(false);
        XFSAgencybusinessForm form = new XFSAgencybusinessForm(this, index);

        if (pojo != null) {
            form.initData(pojo);
        } else {
            // 直接加入
            IAgencyBusinessPojo iAgencyBusinessPojo = new IAgencyBusinessPojo();
            iAgencyBusinessPojo.setId(GuidUtil.get());
            iAgencyBusinessPojo.setBasicinfoId(InputSupplyReportPojo.getInstance().getBasicinfo().getId());
            InputSupplyReportPojo.getInstance().getAgencyBusinessList().add(iAgencyBusinessPojo);

        }
        form.initListener();
        this.xFIBusinessPanel.add(form);
        this.xFIBusinessPanel.updateUI();
        JFrameApplicationContext.setSupplyReportFlag(true);

    }

    //重置form索引
    public void resetFormIndex(){
        // Renumbers the forms to their positions in the panel. Every child must be an
        // XFInputDefaultForm, or the cast throws a ClassCastException.
        Component[] components=this.xFIBusinessPanel.getComponents();
        for(int i=0;i<components.length;i++){
            ((XFInputDefaultForm)components[i]).setIndex(i);
        }
    }



    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        createUIComponents();

        around = new XFaround();
        xFIBusinessParentPanel = new JPanel();
        xFIBusinessPanel = new JPanel();
        xFIBusinessParentPanel.setBackground(UIManager.getColor("XFWhite.Color"));
        xFIBusinessPanel.setBackground(UIManager.getColor("XFWhite.Color"));

        // A GridLayout with default arguments has one cell, so around fills the whole panel.
        setLayout(new GridLayout());

        xFIBusinessParentPanel.setLayout(new BoxLayout(xFIBusinessParentPanel, BoxLayout.Y_AXIS));

        xFIBusinessPanel.setLayout(new BoxLayout(xFIBusinessPanel, BoxLayout.Y_AXIS));

        // Forms stack vertically inside xFIBusinessPanel, with the add button below them.
        xFIBusinessParentPanel.add(xFIBusinessPanel);

        xFIBusinessParentPanel.add(buttonAddForm);

        add(around);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    @Override
    public void copyData() {
        // 给模型重新添加复制数据
        this.xFIBusinessPanel.removeAll();
        initMyData();
        this.xFIBusinessPanel.updateUI();
        SupplyReport.refreshNosituation(getJCheckBox(), getDataProperty());
    }

    public void updateStandardAffirmUI() {
        Component[] components = this.xFIBusinessPanel.getComponents();
        for (Component component : components) {
            // Each form receives the current state of the title bar checkbox.
            if (component instanceof XFSAgencybusinessForm) {
                ((XFSAgencybusinessForm) component).updateStandardAffirmUI(getJCheckBox().isSelected());
            }
        }
    }

    private XFaround around;
    private JPanel xFIBusinessParentPanel;
    private JPanel xFIBusinessPanel;
    private XFAddPanelAndConfirm buttonAddForm;

    public XFaround getAround() {
        return around;
    }
}
