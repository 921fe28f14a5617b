/*
 * Shows one XFDDulystockbusinessForm for each entry of the stock business list held by the
 * DulyReportPojo singleton, inside an XFaround frame that supplies a title, sidebars and a title
 * checkbox. The constructor builds the panels, then configures the frame from a resource bundle,
 * then fills the forms from the list. When the list is empty it creates one blank entry. addForm,
 * called at start-up and by the add button, always appends a form. When it is given no pojo, it
 * also appends a new list entity, which keeps the form count and the list size equal. copyData
 * rebuilds every form from the list, and updateStandardAffirmUI pushes the checkbox state to each
 * form.
 */
package com.talnonor.zzbeditor.components.duly.stockbusiness;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.controller.input.CopyInfo;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStockBusiness;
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
 * 经营情况
 */
public class XFDDulystockbusinessAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {
    /**
     * Created in createUIComponents before the panels are laid out, because initComponents adds it
     * below the forms panel.
     */
    private XFAddPanel buttonAddForm;

    private XFaround around;

    @Override
    public XFaround getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "dulyReport.dulyStockBusinessList";
    }

    @Override
    public JCheckBox getJCheckBox() {
        // Reads the checkbox from the frame's sub-title, so it depends on aroundSetup having
        // called setTitleSub.
        return getAround().getTitleSub().getNoCheckBox();
    }

    @Override
    public void initData() {

    }

    public JPanel getParentPanel() {
        // Returns the inner panel that holds only the forms, not the outer panel that also holds
        // the add button.
        return this.xFIBusinessPanel;
    }

    /**
     * Creates new form XFDDulystockbusinessAll
     */
    public XFDDulystockbusinessAll() {
        // Order matters: initComponents creates the panels, aroundSetup places them in the frame,
        // and initMyData adds forms to a panel that must already exist.
        initComponents();
        aroundSetup();
        initMyData();
    }

    private void initMyData() {
        DulyReportPojo dulyReportPojo = DulyReportPojo.getInstance();
        // With an empty list, addForm(null, 0) also appends a new entity, so the list is no longer
        // empty afterwards.
        if (dulyReportPojo.getDulyStockBusinessList().size() == 0) {
            //默认创建一个对象，在窗体初始化的时候
            addForm(null,0);
        } else {
            //拿到已经存在的值，进行回显
            int index = 0;
            // Each form's index equals its list position; for example, three entries give forms 0,
            // 1 and 2.
            for (DulyStockBusiness pojo : dulyReportPojo.getDulyStockBusinessList()) {
                addForm(pojo, index);
                index++;
            }
        }
    }

    private void aroundSetup() {
        ResourceBundle bundles = ResourceBundle.getBundle("bundles.duly.stockbusiness");
        String sidebarRightTxt = bundles.getString("XFDStockbusinessAll.sidebarRight.text");
        String subTitle = bundles.getString("XFDStockbusinessAll.titleSub.contect");
        getAround().setMiddlePanel(xFIBusinessParentPanel);
        getAround().setTitleSub(xFIBusinessParentPanel,subTitle,null,null);
        getAround().setLeft(200, 1180);
        getAround().setRight(sidebarRightTxt, 200, 1180);
    }

    private void createUIComponents() {
        // The index is the current child count, so with two forms the new one gets index 2, the
        // slot it will occupy once it is added.
        buttonAddForm = new XFAddPanel(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                //新建一个对象并添加表单
                addForm(null, xFIBusinessPanel.getComponents().length);
            }
        });
        buttonAddForm.setBackground(UIManager.getColor("XFWhite.Color"));
    }

    /**
     * The form receives only this panel and its index. A supplied pojo is loaded into it with
     * initData. For null, a new entity with a fresh GUID and the basic info id is appended to the
     * shared list instead.
     */
    public void addForm(DulyStockBusiness pojo, int i) {
        final XFDDulystockbusinessForm xfdInputForm = new XFDDulystockbusinessForm(this,i);
        if (pojo != null) {
            xfdInputForm.initData(pojo);
        } else {
            DulyStockBusiness dulyStockBusiness = new DulyStockBusiness();
            dulyStockBusiness.setId(GuidUtil.get());
            dulyStockBusiness.setBasicinfoId(DulyReportPojo.getInstance().getDulyBasicInfo().getId());
            DulyReportPojo.getInstance().getDulyStockBusinessList().add(dulyStockBusiness);
        }
        xfdInputForm.initListener();
        xFIBusinessPanel.add(xfdInputForm);
        // Refreshes the panel so the newly added child is displayed.
        xFIBusinessPanel.updateUI();
    }

    /**
     * Renumbers forms by position after children change; for example, after the middle one of
     * three is removed, indices 0 and 2 become 0 and 1. The cast requires every child to be an
     * XFInputDefaultForm.
     */
    public void resetFormIndex(){
        Component[] components = xFIBusinessPanel.getComponents();
        for (int i = 0; i < components.length; i++) {
            Component component = components[i];
            if(component!=null) {
                ((XFInputDefaultForm) component).setIndex(i);
            }
        }
    }

    private void initComponents() {// GEN-BEGIN:initComponents
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        createUIComponents();

        around = new XFaround();
        xFIBusinessParentPanel = new JPanel();
        xFIBusinessPanel = new JPanel();

        //======== xFIBusinessParentPanel ========
        xFIBusinessParentPanel.setBackground(UIManager.getColor("XFWhite.Color"));

        //======== xFIBusinessPanel ========
        xFIBusinessPanel.setBackground(UIManager.getColor("XFWhite.Color"));

        //======== this ========
        setLayout(new GridLayout());

        //======== xFIBusinessParentPanel ========
        xFIBusinessParentPanel.setLayout(new BoxLayout(xFIBusinessParentPanel, BoxLayout.Y_AXIS));

        //======== xFIBusinessPanel ========
        xFIBusinessPanel.setLayout(new BoxLayout(xFIBusinessPanel, BoxLayout.Y_AXIS));

        xFIBusinessParentPanel.add(xFIBusinessPanel);
        xFIBusinessParentPanel.add(buttonAddForm);
        add(around);

        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }// GEN-END:initComponents

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel xFIBusinessParentPanel;
    private JPanel xFIBusinessPanel;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

    @Override
    public void copyData() {
        // Drops every form and rebuilds from the current list; an empty list again produces one
        // new blank entity.
        xFIBusinessPanel.removeAll();//清除所有对象
        initMyData();
        xFIBusinessPanel.updateUI();
    }

    // 更新提标标准化核实UI
    public void updateStandardAffirmUI() {
        // Only XFDDulystockbusinessForm children are updated, each receiving whether the title
        // checkbox is selected.
        Component[] components = xFIBusinessPanel.getComponents();
        for (Component component : components) {
            if(component instanceof XFDDulystockbusinessForm) {
                XFDDulystockbusinessForm dulystockbusinessForm = (XFDDulystockbusinessForm) component;
                dulystockbusinessForm.updateStandardAffirmUI(getJCheckBox().isSelected());
            }
        }
    }

    public XFaround getAround() {
        return around;
    }
}
