/*
 * Builds the section that edits a list of agency-business entries, one subform per
 * DulyAgencyBusiness in the shared DulyReportPojo singleton list, stacked vertically inside an
 * XFaround frame that supplies the title, the sidebars and a "no" checkbox. The constructor must
 * run initComponents, aroundSetup and initMyData in that order, because the later steps use the
 * panels and frame the first one creates. New forms come from initMyData or from the add button,
 * and both go through addForm. A blank form also appends a new record to the shared list. copyData
 * rebuilds every form from that list, and resetFormIndex renumbers the forms to match their
 * on-screen position.
 */
package com.talnonor.zzbeditor.components.duly.agencybusiness;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.form.XFDulyDefaultForm;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.controller.input.CopyInfo;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAgencyBusiness;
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
 * 分管工作情况。
 */
public class XFDDulyagencybusinessAll extends JPanel implements NoCheckBoxable ,XFaroundAble, CopyInfo {

    /**
     * Middle panel of the frame; it holds the form container above the add button.
     */
    private JPanel xFIBusinessParentPanel;
    /**
     * Holds only the subforms, so its child count gives the next form index and its child order
     * drives resetFormIndex.
     */
    private JPanel xFIBusinessPanel;
    private XFAddPanel buttonAddForm;
    private XFaround around;

    @Override
    public XFaround getEnabledPanel(){
        return around;
    }

    @Override
    public String getDataProperty(){
        return "dulyReport.dulyAgencyBusinessList";
    }

    @Override
    public JCheckBox getJCheckBox() {
        // Read through around, so this works only after initComponents has created the frame.
        return around.getTitleSub().getNoCheckBox();
    }

    @Override
    public void initData() {

    }

    /**
     * 获取子表单所在的父 Panel。
     */
    public JPanel getParentPanel(){
        return xFIBusinessPanel;
    }

    public XFDDulyagencybusinessAll() {
        initComponents();
        aroundSetup();
        initMyData();
    }

    private void initMyData() {
        DulyReportPojo reportPojo = DulyReportPojo.getInstance();
        // With an empty list, one blank form is added at index 0, and addForm also appends a fresh
        // record, so the list is no longer empty afterwards.
        if(reportPojo.getDulyAgencyBusinessList().size()==0){
            addForm(null, 0);
        }else{
            // Each form's index is its position in the list, so form i corresponds to element i.
            int index = 0;
            for (DulyAgencyBusiness agencyBusinessPojo : reportPojo.getDulyAgencyBusinessList()){
                addForm(agencyBusinessPojo,index);
                index++;
            }
        }
    }

    /**
     * 四周面板（标题、左侧、右侧）配置。
     */
    private void aroundSetup() {
        // A missing bundle or key throws MissingResourceException while the panel is being built.
        ResourceBundle resourceBundle = ResourceBundle.getBundle("bundles.duly.agencybusiness");
        String right = resourceBundle.getString("XFDAgencybusinessAll.sidebarRight.text");
        String subTitle = resourceBundle.getString("XFDAgencybusinessAll.titleSub.contect");

        around.setMiddlePanel(xFIBusinessParentPanel);
        around.setTitleSub(xFIBusinessParentPanel, subTitle, null, null);
        around.setLeft(200, 1000);
        around.setRight(right, 200, 1000);
    }

    private void createUIComponents() {
        buttonAddForm = new XFAddPanel(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The new form's index is the current form count; with 2 forms shown it gets index
                // 2, matching the record addForm appends at the end of the list.
                addForm(null,xFIBusinessPanel.getComponents().length);
            }
        });
        buttonAddForm.setBackground(UIManager.getColor("XFWhite.Color"));
    }

    /**
     * When pojo is non-null, the form is loaded from it and the list is left unchanged. When pojo
     * is null, a record with a new GUID and the current basic-info id is appended to the shared
     * list. In both cases initListener runs after any data load.
     */
    public void addForm(DulyAgencyBusiness pojo, int index){
        XFDDulyagencybusinessForm XFDAgencybusinessForm = new XFDDulyagencybusinessForm(this, index);
        if( pojo != null){
            XFDAgencybusinessForm.initData(pojo);
        }else{
            DulyAgencyBusiness agencyBusiness = new DulyAgencyBusiness();
            agencyBusiness.setId(GuidUtil.get());
            agencyBusiness.setBasicinfoId(DulyReportPojo.getInstance().getDulyBasicInfo().getId());
            DulyReportPojo.getInstance().getDulyAgencyBusinessList().add(agencyBusiness);
        }
        XFDAgencybusinessForm.initListener();
        xFIBusinessPanel.add(XFDAgencybusinessForm);
        xFIBusinessPanel.updateUI();
    }

    /**
     * Run after forms are removed so that indices stay 0..n-1; the cast assumes every child is an
     * XFDulyDefaultForm and throws ClassCastException otherwise.
     */
    public void resetFormIndex(){
        Component[] components = this.xFIBusinessPanel.getComponents();
        for (int i=0; i<components.length; i++){
            if(components[i] != null){
                ((XFDulyDefaultForm)components[i]).setIndex(i);
            }
        }
    }

    private void initComponents() {
        // Must come first because buttonAddForm is added to the parent panel further down.
        createUIComponents();
        
        around = new XFaround();
        xFIBusinessParentPanel = new JPanel();
        xFIBusinessPanel = new JPanel();

        //======== this ========
        xFIBusinessParentPanel.setBackground(UIManager.getColor("XFWhite.Color"));
        xFIBusinessPanel.setBackground(UIManager.getColor("XFWhite.Color"));
        setLayout(new GridLayout());

        //======== xFIBusinessParentPanel ========
        xFIBusinessParentPanel.setLayout(new BoxLayout(xFIBusinessParentPanel,
                BoxLayout.Y_AXIS));

        //======== xFIBusinessPanel ========
        xFIBusinessPanel.setLayout(new BoxLayout(xFIBusinessPanel, BoxLayout.Y_AXIS));
        // The form container is added before the button, so the button always stays below every
        // form.
        xFIBusinessParentPanel.add(xFIBusinessPanel);
        xFIBusinessParentPanel.add(buttonAddForm);

        add(around);
    }


    /**
     * 复制事件触发：删除容器中的所有子表单，并按当前数据重新生成。
     */
    @Override
    public void copyData() {
        // Old forms are dropped before the rebuild; if the list is empty, initMyData adds a blank
        // form and a new record.
        xFIBusinessPanel.removeAll();
        initMyData();
        xFIBusinessPanel.updateUI();
    }

    /**
     * 更新标准符合性的UI。
     */
    public void  updateStandardAffirmUI(){
        // Non-form children are skipped, and each form receives the current state of the frame's
        // checkbox.
        Component[] components = xFIBusinessPanel.getComponents();
        for (Component component:components){
            if(component instanceof XFDDulyagencybusinessForm){
                ((XFDDulyagencybusinessForm)component).updateStandardAffirmUI(this.getJCheckBox().isSelected());
            }
        }
    }

    public XFaround getAround() {
        return around;
    }
}
