/*
 * Shows one form for each agency business entry held in the shared InputReportPojo list, stacked
 * above an add button inside an XFaround frame. The constructor builds the components, configures
 * the frame from a resource bundle, and then creates the forms. addForm either loads an existing
 * entry into a new form or, given null, appends a fresh entry with a new id to the shared list, so
 * the forms and the list grow together. copyData rebuilds every form from the current list, and
 * updateStandardAffirmUI pushes the title checkbox state into each form.
 */
package com.talnonor.zzbeditor.components.input.agencybusiness;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.XFAddPanelAndConfirm;
import com.talnonor.zzbeditor.controller.input.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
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

public class XFIagencybusinessAll  extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {

    /**
     * Stacks the forms panel above the add button and is the component that around shows in its
     * middle area.
     */
    private JPanel xFIBusinessParentPanel;
    /**
     * Holds only the per-entry forms; resetFormIndex casts every child to XFInputDefaultForm, so
     * nothing else may be added here.
     */
    private JPanel xFIBusinessPanel;
    private XFAddPanelAndConfirm buttonAddForm;
    private XFaround around;

    @Override
    public XFaround getEnabledPanel() {
        return this.around;
    }

    @Override
    public String getDataProperty() {
        // The same property name is passed to ConfirmSubUtil in the constructor, so the two must
        // stay equal.
        return "agencyBusinessList";
    }

    @Override
    public JCheckBox getJCheckBox() {
        // Reads the checkbox from the title bar that aroundSetup installs through setTitleSub.
        return around.getTitleSub().getNoCheckBox();
    }

    @Override
    public void initData() {

    }

    public JPanel getParentPanel() {
        return xFIBusinessPanel;
    }

    /**
     * Order matters: aroundSetup and initMyData use around and xFIBusinessPanel, which exist only
     * after initComponents.
     */
    public XFIagencybusinessAll() {
        initComponents();
        aroundSetup();
        initMyData();
        ConfirmSubUtil.setProperty(buttonAddForm.getConfirmSub(), "agencyBusinessList");//设置确认信息属性

    }

    private void initMyData() {
        InputReportPojo inputReportPojo=InputReportPojo.getInstance();
        // An empty list yields one blank form, and addForm(null, 0) also appends a new entry, so
        // the list holds at least one entry after this runs.
        if(inputReportPojo.getAgencyBusinessList().size()==0){
            addForm(null, 0);
        }else {
            // The index follows list position, so the third entry gets index 2.
            int index=0;
            for(IAgencyBusinessPojo iAgencyBusinessPojo :inputReportPojo.getAgencyBusinessList()){
                addForm(iAgencyBusinessPojo,index);
                index++;
            }
        }
    }

    private void aroundSetup() {
        ResourceBundle resourceBundle = ResourceBundle.getBundle("bundles.input.agencybusiness");
        String sidebarRight = resourceBundle.getString("XFIAgencybusinessAll.sidebarRight.text");
        String contect = resourceBundle.getString("XFIAgencybusinessAll.titleSub.contect");

        around.setMiddlePanel(xFIBusinessParentPanel);
        around.setTitleSub(xFIBusinessParentPanel, contect, "", null);
        around.setLeft(200, 1000);
        around.setRight(sidebarRight, 200, 1000);
    }

    private void createUIComponents() {
        buttonAddForm = new XFAddPanelAndConfirm(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The new form's index is the current form count; with two forms already shown it
                // gets 2.
                addForm(null, xFIBusinessPanel.getComponents().length);
            }
        });
        buttonAddForm.setBackground(UIManager.getColor("XFWhite.Color"));

    }

    /**
     * 添加一个新表单
     *
     * @param iAgencyBusinessPojo 数据表单
     * @param index                索引
     */
    public void addForm(IAgencyBusinessPojo iAgencyBusinessPojo, int index) {
        XFIAgencybusinessForm xfiAgencybusinessForm = new XFIAgencybusinessForm(this, index);
        if(iAgencyBusinessPojo != null){
            xfiAgencybusinessForm.initData(iAgencyBusinessPojo);
        }else {
            // A blank entry gets a new GuidUtil id and the current basicinfo id, then is appended
            // to the shared list.
            IAgencyBusinessPojo iAgencyBusinessPojo1= new IAgencyBusinessPojo();
            iAgencyBusinessPojo1.setId(GuidUtil.get());
            iAgencyBusinessPojo1.setBasicinfoId(InputReportPojo.getInstance().getBasicinfo().getId());
            InputReportPojo.getInstance().getAgencyBusinessList().add(iAgencyBusinessPojo1);//添加一个新的
        }
        xfiAgencybusinessForm.initListener();
        xFIBusinessPanel.add(xfiAgencybusinessForm);
        // Re-renders the panel so the added form appears at once.
        xFIBusinessPanel.updateUI();
    }

    /**
     * Renumbers the forms 0 to n-1 in display order; a child that is not an XFInputDefaultForm
     * throws ClassCastException.
     */
    public void resetFormIndex() {
        Component[] components = this.xFIBusinessPanel.getComponents();
        for (int i = 0; i < components.length; i++) {
            XFInputDefaultForm component = (XFInputDefaultForm) components[i];
            component.setIndex(i);
        }
    }

    private void initComponents() {
        // Runs first so buttonAddForm is non-null when it is added to the parent panel below.
        createUIComponents();
        around = new XFaround();
        xFIBusinessParentPanel = new JPanel();
        xFIBusinessPanel = new JPanel();

        {
            xFIBusinessParentPanel.setBackground(UIManager.getColor("XFWhite.Color"));
            xFIBusinessPanel.setBackground(UIManager.getColor("XFWhite.Color"));
        }

        setLayout(new GridLayout());
        {
            xFIBusinessParentPanel.setLayout(new BoxLayout(xFIBusinessParentPanel, BoxLayout.Y_AXIS));
            xFIBusinessPanel.setLayout(new BoxLayout(xFIBusinessPanel, BoxLayout.Y_AXIS));
        }
        xFIBusinessParentPanel.add(xFIBusinessPanel);
        xFIBusinessParentPanel.add(buttonAddForm);
        add(around);
    }

    /**
     * Discards every form and rebuilds from the shared list; the list itself is not cleared, so
     * existing entries reload with their data and only an empty list gains a new blank entry.
     */
    @Override
    public void copyData() {
        xFIBusinessPanel.removeAll();
        initMyData();
        xFIBusinessPanel.updateUI();
    }

    /**
     * Children that are not XFIAgencybusinessForm are skipped by the instanceof check.
     */
    public void updateStandardAffirmUI() {
        Component[] formComponents = this.xFIBusinessPanel.getComponents();
        for (Component formComponent : formComponents) {
            if (formComponent instanceof XFIAgencybusinessForm) {
                XFIAgencybusinessForm component = (XFIAgencybusinessForm) formComponent;
                component.updateStandardAffirmUI(getJCheckBox().isSelected());
            }
        }
    }

    public XFaround getAround() {
        return around;
    }
}
