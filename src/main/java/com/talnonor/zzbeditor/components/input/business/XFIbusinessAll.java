/*
 * Shows the report's business entries as a vertical stack of forms, one for each item in the
 * business list held by the InputReportPojo singleton. An XFaround frame supplies the sidebar, the
 * subtitle and the title-bar checkbox that getJCheckBox returns. The constructor builds the
 * widgets, configures the frame and then loads forms from the list, so the list must be ready
 * before construction. Forms and data grow together: addForm with a null pojo adds a blank form
 * and also appends a new record to the shared list.
 */
package com.talnonor.zzbeditor.components.input.business;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.XFAddPanelAndConfirm;
import com.talnonor.zzbeditor.controller.input.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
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

public class XFIbusinessAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {
    @Override
    public XFaround getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        // Same key that the constructor passes to ConfirmSubUtil.setProperty for the confirm
        // component.
        return "businessList";
    }
    @Override
    public JCheckBox getJCheckBox() {
        // 获取此按钮的内部无此信息选框
        return around.getTitleSub().getNoCheckBox();
    }

    @Override
    public void initData() {

    }

    public JPanel getParentPanel() {
        return xFIBusinessPanel;
    }

    public XFIbusinessAll() {
        // initComponents must run first, because it creates around and both panels, which
        // aroundSetup and initMyData use.
        initComponents();
        aroundSetup();
        //在initMyData中初始化数据
        initMyData();
        //为确认组件设置数据属性名
        ConfirmSubUtil.setProperty(buttonAddForm.getConfirmSub(), "businessList");
    }

    private void initMyData() {
        InputReportPojo instance = InputReportPojo.getInstance();
        // An empty list gets one blank form, and addForm(null, 0) also appends a new record, so
        // afterwards the list holds at least one item.
        if (instance.getBusinessList().size() == 0) {
            // 没有数据，初始化一条数据
            addForm(null, 0);
        }else {
            int index = 0;
            // The index follows list order, so three stored items give forms with indexes 0, 1 and
            // 2.
            for (IBusinessPojo businessPojo : instance.getBusinessList()) {
                addForm(businessPojo, index);
                index++;
            }
        }
    }

    private void aroundSetup() {
        ResourceBundle resourceBundle = ResourceBundle.getBundle("bundles.input.business");
        String rightStrings = resourceBundle.getString("XFIBusinessAll.sidebarRight.text");
        String subTitle = resourceBundle.getString("XFIBusinessAll.titleSub.contect");
        around.setMiddlePanel(xFIBusinessParentPanel);
        around.setTitleSub(xFIBusinessParentPanel, subTitle, "", null);
        around.setLeft(200, 1160);
        around.setRight(rightStrings, 200, 1160);
    }

    private void createUIComponents() {
        buttonAddForm = new XFAddPanelAndConfirm(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The form count is used as the index, so with three forms shown the new one gets
                // index 3 and goes at the end.
                addForm(null,xFIBusinessPanel.getComponents().length);
            }
        });
        buttonAddForm.setBackground(UIManager.getColor("XFWhite.Color"));
    }
    /**
     * Builds one form for position index. With a pojo, the form shows that pojo's values. With
     * null, a new record with a fresh id and the basic info id is appended to the shared business
     * list. Either way, the form is added after the last child of xFIBusinessPanel.
     */
    public void addForm(IBusinessPojo pojo, int index) {
        XFIBusinessForm panel = new XFIBusinessForm(this, index);
        if (pojo != null) {
            panel.initData(pojo);
        } else {
            IBusinessPojo businessPojo = new IBusinessPojo();
            businessPojo.setId(GuidUtil.get());
            businessPojo.setBasicinfoId(InputReportPojo.getInstance().getBasicinfo().getId());
            InputReportPojo.getInstance().getBusinessList().add(businessPojo);
        }
        panel.initListener();
        xFIBusinessPanel.add(panel);
        xFIBusinessPanel.updateUI();
    }

    /**
     * 按当前顺序重新设置各表单的index
     */
    public void resetFormIndex() {
        // Every child is cast to XFInputDefaultForm, so only such forms may be added to
        // xFIBusinessPanel; a child at position i gets index i.
        Component[] components = xFIBusinessPanel.getComponents();
        for (int i = 0; i <components.length ; i++) {
            ((XFInputDefaultForm)components[i]).setIndex(i);
        }
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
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
            xFIBusinessParentPanel.setLayout(new BoxLayout(xFIBusinessParentPanel, BoxLayout.Y_AXIS));

            //======== xFIBusinessPanel ========
            {
                xFIBusinessPanel.setLayout(new BoxLayout(xFIBusinessPanel, BoxLayout.Y_AXIS));

            }
            // Both panels use a vertical BoxLayout, so forms stack from top to bottom and the add
            // button sits under the last one.
            xFIBusinessParentPanel.add(xFIBusinessPanel);
            xFIBusinessParentPanel.add(buttonAddForm);
        }
        add(around);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    @Override
    public void copyData() {
        // 移除所有表单，再按当前数据重新加载
        xFIBusinessPanel.removeAll();
        // Reloads from the shared list; if the list is empty, it again gets one blank form and a
        // new record.
        initMyData();
        xFIBusinessPanel.updateUI();
    }

    /**
     * 更新核查确认
     */
    public void updateStandardAffirmUI () {
        Component[] components = xFIBusinessPanel.getComponents();
        for (Component component : components) {
            // Non-form children are skipped, and each form is told whether the no-information
            // checkbox is selected.
            if (component instanceof XFIBusinessForm) {
                ((XFIBusinessForm)component).updateStandardAffirmUI(getJCheckBox().isSelected());
            }
        }
    }

    public XFaround getAround() {
        return around;
    }


    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel xFIBusinessParentPanel;
    private JPanel xFIBusinessPanel;
    private XFAddPanelAndConfirm buttonAddForm;
    private XFaround around;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

}
