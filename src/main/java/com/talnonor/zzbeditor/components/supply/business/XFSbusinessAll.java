/*
 * Builds the business section of the supplement report as a vertical stack of XFSBusinessForm
 * entries above an add button, all framed by an XFaround that supplies the title, the no-situation
 * checkbox and the side bars. The forms mirror the business list held by the shared
 * InputSupplyReportPojo. initMyData creates one form per stored item, and addForm either loads a
 * given item or appends a freshly generated one to that list. copyData discards the stack and
 * rebuilds it from the shared list. The remaining methods walk the child forms to renumber,
 * recolour or re-enable them.
 */
package com.talnonor.zzbeditor.components.supply.business;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.XFAddPanelAndConfirm;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.controller.supply.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class XFSbusinessAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {

    @Override
    public void refreshBackground() {
        // 不可见面板不刷新
        if (super.isVisible()) {
            Component[] components = xFIBusinessPanel.getComponents();
            for (Component component : components) {
                // Only XFSBusinessForm children are touched. The background depends on whether the
                // form's isSupply value equals "1", and the enabled state is recomputed before the
                // repaint.
                if (component instanceof XFSBusinessForm) {
                    ((XFDefaultForm) component).resetBackound("1".equals(((XFDefaultForm) component).getIsSupply()));
                    ((XFSBusinessForm) component).refreshEnabled();
                    component.repaint();
                }
            }
        }
    }

    @Override
    public XFaround getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        // Names the list on the shared report object that this section edits. The same key is
        // passed to ConfirmSubUtil in the constructor and to SupplyReport.refreshNosituation in
        // copyData.
        return "businessList";
    }

    @Override
    public JCheckBox getJCheckBox() {
        return around.getTitleSub().getNoCheckBox();
    }

    @Override
    public void initData() {

    }

    private JPanel xFIBusinessParentPanel;
    private JPanel xFIBusinessPanel;
    private XFAddPanelAndConfirm buttonAddForm;
    private XFaround around;

    public JPanel getParentPanel() {
        return xFIBusinessPanel;
    }


    public XFSbusinessAll() {
        // Order matters here. initComponents creates around and the two panels that aroundSetup
        // wires in, and the forms built by initMyData are added to xFIBusinessPanel, so it must
        // already exist.
        initComponents();
        aroundSetup();
        initMyData();
        ConfirmSubUtil.setProperty(buttonAddForm.getConfirmSub(),"businessList","supplyInput");
    }

    private void initMyData() {

        InputSupplyReportPojo now = InputSupplyReportPojo.getInstance();
        // An empty list still gets one blank form. That addForm call appends a new item, so the
        // list holds at least one item afterwards.
        if(now.getBusinessList().size() == 0){
            addForm(null,0);
        }else{
            int i = 0;
            List<IBusinessPojo> businessList = now.getBusinessList();
            for (IBusinessPojo businessPojo : businessList) {
                // Indexes follow list order from 0; for example, three stored items yield forms 0,
                // 1 and 2.
                addForm(businessPojo,i++);
            }
        }


    }

    private void aroundSetup() {
        ResourceBundle resourceBundle = ResourceBundle.getBundle("bundles.input.business");
        String sidebarRightText = resourceBundle.getString("XFIBusinessAll.sidebarRight.text");
        String title = resourceBundle.getString("XFIBusinessAll.titleSub.contect");
        around.setMiddlePanel(xFIBusinessParentPanel);
        around.setTitleSub(xFIBusinessParentPanel, title,"",null);
        around.setLeft(200,1160);
        around.setRight(sidebarRightText , 200, 1160);
    }

    private void createUIComponents() {
        buttonAddForm = new XFAddPanelAndConfirm(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The new form's index is the current child count, so with two forms present it
                // gets index 2, the next position.
                addForm(null,xFIBusinessPanel.getComponents().length);
            }
        });
        buttonAddForm.setBackground(UIManager.getColor("XFWhite.Color"));
    }

    public void addForm(IBusinessPojo businessPojo, int index){
        // The supply-report flag stays false from here until the form is filled and added to the
        // panel, and is then set back to true.
        JFrameApplicationContext.setSupplyReportFlag(false);
        XFSBusinessForm ribao = new XFSBusinessForm(this,index);
        // A supplied item is loaded into the form. Otherwise a new item with a generated id,
        // linked to the current basic-info id, is appended to the shared business list.
        if(businessPojo != null){
            ribao.initData(businessPojo);
        }else {
            IBusinessPojo pojo = new IBusinessPojo();
            pojo.setId(GuidUtil.get());
            pojo.setBasicinfoId(InputSupplyReportPojo.getInstance().getBasicinfo().getId());
            InputSupplyReportPojo.getInstance().getBusinessList().add(pojo);

        }
        ribao.initListener();
        xFIBusinessPanel.add(ribao);
        xFIBusinessPanel.updateUI();
        JFrameApplicationContext.setSupplyReportFlag(true);
    }

    public  void resetFormIndex(){
        Component[] components = xFIBusinessPanel.getComponents();
        // Renumbers the forms by their position, for example after one is removed. Every child
        // must be an XFInputDefaultForm, or the cast throws.
        for (int i = 0; i < components.length; i++) {
            ((XFInputDefaultForm)components[i]).setIndex(i);;
        }
    }



    private void initComponents() {
        // Runs first because buttonAddForm must exist before it is added beneath the form stack.
        createUIComponents();

        around = new XFaround();
        xFIBusinessParentPanel = new JPanel();
        xFIBusinessPanel = new JPanel();

        //======== this ========
        xFIBusinessParentPanel.setBackground(UIManager.getColor("XFWhite.Color"));
        xFIBusinessPanel.setBackground(UIManager.getColor("XFWhite.Color"));

        setLayout(new GridLayout());
        
        //======== xFIBusinessParentPanel ========
        {
            xFIBusinessParentPanel.setLayout(new BoxLayout(xFIBusinessParentPanel,
                    BoxLayout.Y_AXIS));

            //======== xFIBusinessPanel ========
            {
                xFIBusinessPanel.setLayout(new BoxLayout(xFIBusinessPanel,
                        BoxLayout.Y_AXIS));
            }
            xFIBusinessParentPanel.add(xFIBusinessPanel);
            xFIBusinessParentPanel.add(buttonAddForm);
        }
        add(around);
    }
    

    @Override
    public void copyData() {
        // Discards all forms and rebuilds them from the shared list's current contents. An empty
        // list again gets one blank item. The section's no-situation checkbox state is refreshed
        // afterwards.
        xFIBusinessPanel.removeAll();
        initMyData();
        xFIBusinessPanel.updateUI();
        SupplyReport.refreshNosituation(getJCheckBox(),getDataProperty());
    }

    public void updateStandardAffirmUI() {
        Component[] components = xFIBusinessPanel.getComponents();
        for (Component component : components) {
            if(component instanceof XFSBusinessForm){
                ((XFSBusinessForm) component).updateStandardAffirmUI(getJCheckBox().isSelected());
            }
        }
    }


    public XFaround getAround() {
        return around;
    }
}
