/*
 * Lists the employment records of the shared DulyReportPojo as a vertical stack of
 * XFDdulyEmployDetail forms, with an add button below and the whole wrapped in an XFaround. The
 * constructor builds the widgets, configures the surround, then creates one form per record.
 * Adding a form with no record appends a new record to the shared list, and each form deletes its
 * own record, so the form count and the list size move together. Each form's index is its position
 * in both the container and the list.
 */
package com.talnonor.zzbeditor.components.duly.employ;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.form.XFDulyDefaultForm;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.controller.input.CopyInfo;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmploy;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * @Class: XFDdulyEmployDetailAll
 * @Package: com.talnonor.zzbeditor.components.duly.employ
 * @Description 子女在外就业
 */
public class XFDdulyEmployDetailAll extends JPanel implements XFaroundAble, CopyInfo {

    /**
     * The outer panel stacks the forms panel above the add button. The forms panel holds only
     * detail forms, so its component count is the number of forms.
     */
    private JPanel xFDDulyEmployDetailParentPanel;
    private JPanel xFDDulyEmployDetailPanel;
    private XFAddPanel buttonAddForm;
    private XFaround around;

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "dulyReport.dulyEmployList";
    }

    /**
     * Rebuilds every form from the current contents of the shared list, discarding the old forms.
     */
    @Override
    public void copyData() {
        xFDDulyEmployDetailPanel.removeAll();
        initMyData();
        xFDDulyEmployDetailPanel.updateUI();
    }

    /**
     * Detail forms remove themselves from this panel and read its component count.
     */
    public JPanel getParentPanel() {
        return xFDDulyEmployDetailPanel;
    }

    public XFDdulyEmployDetailAll() {
        initComponents();
        aroundSetup();
        initMyData();
    }

    private void initMyData() {
        DulyReportPojo instance = DulyReportPojo.getInstance();
        // An empty list gets one blank form, which appends a new record, so after construction the
        // list holds at least one entry.
        if (instance.getDulyEmployList().size() == 0) {
            addForm(null, 0);
        } else {
            int index = 0;
            for (DulyEmploy dulyEmploy : instance.getDulyEmployList()) {
                addForm(dulyEmploy, index);
                index++;
            }
        }

    }


    private void aroundSetup() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.employ");
        String right = bundle.getString("XFDdulyEmployDetailAll.sidebarRight.text");
        String subTitle = bundle.getString("XFDdulyEmployDetailAll.titleSub.content");
        around.setMiddlePanel(xFDDulyEmployDetailParentPanel);

        around.setTitleSub(xFDDulyEmployDetailParentPanel, subTitle, null, null);
        around.setLeft(200, 300);
        around.setRight(right, 200, 300);
    }

    private void createUIComponents() {
        buttonAddForm = new XFAddPanel(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The new form's index is the current form count. With 2 forms it gets index 2,
                // which is the slot the appended record occupies as long as the form count equals
                // the list size.
                addForm(null, xFDDulyEmployDetailPanel.getComponents().length);
            }
        });
        buttonAddForm.setBackground(UIManager.getColor("XFWhite.Color"));
    }

    //index为表单在列表中的位置，pojo为空时新建一条记录
    public void addForm(DulyEmploy pojo, int index) {
        XFDdulyEmployDetail xfDdulyEmployDetail = new XFDdulyEmployDetail(this, index);
        if (pojo != null) {
            xfDdulyEmployDetail.initData(pojo);
        } else {
            DulyEmploy e = new DulyEmploy();
            // A blank record gets a fresh GUID and is linked to the report's basic info id before
            // it joins the shared list.
            e.setId(GuidUtil.get());
            e.setBasicinfoId(DulyReportPojo.getInstance().getDulyBasicInfo().getId());
            DulyReportPojo.getInstance().getDulyEmployList().add(e);
        }
        xfDdulyEmployDetail.initListener();
        xFDDulyEmployDetailPanel.add(xfDdulyEmployDetail);
        xFDDulyEmployDetailPanel.updateUI();
    }

    /**
     * Called after a deletion so that each form's index again equals its position. The cast
     * requires every child of the forms panel to be an XFDulyDefaultForm.
     */
    public void resetFormIndex() {
        Component[] components = xFDDulyEmployDetailPanel.getComponents();
        for (int i = 0; i < components.length; i++) {
            ((XFDulyDefaultForm) components[i]).setIndex(i);
        }
    }


    public XFaround getAround() {
        return around;
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        createUIComponents();
        around = new XFaround();
        xFDDulyEmployDetailParentPanel = new JPanel();
        xFDDulyEmployDetailPanel = new JPanel();

        //======== this ========
        xFDDulyEmployDetailParentPanel.setBackground(UIManager.getColor("XFWhite.Color"));
        xFDDulyEmployDetailPanel.setBackground(UIManager.getColor("XFWhite.Color"));
        setLayout(new GridLayout());

        //======== xFDDulyEmployDetailParentPanel ========
        {
            xFDDulyEmployDetailParentPanel.setLayout(new BoxLayout(xFDDulyEmployDetailParentPanel, BoxLayout.Y_AXIS));

            //======== xFDDulyEmployDetailPanel ========
            {
                xFDDulyEmployDetailPanel.setLayout(new BoxLayout(xFDDulyEmployDetailPanel, BoxLayout.Y_AXIS));
            }
            xFDDulyEmployDetailParentPanel.add(xFDDulyEmployDetailPanel);
            xFDDulyEmployDetailParentPanel.add(buttonAddForm);
        }
        add(around);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
}
