/*
 * Frames the stationed-abroad panel in an XFaround and serves it through the XFaroundAble and
 * CopyInfo roles: the frame is the panel to enable, the table's list path is the data property,
 * and copyData rebuilds the table rows. initComponents must run before init, since init fills the
 * frame that initComponents creates.
 */
package com.talnonor.zzbeditor.components.duly.stationedabroad;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

@SuppressWarnings("ALL")
public class XFDStationedbroadAll extends JPanel implements XFaroundAble, CopyInfo {

    @Override
    public void copyData() {
        // Nothing is copied here; the table removes all its rows and runs its data load again.
        stationedAbroad.getCenterPanel().resetData();
    }

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        // Yields the table's list path, "dulyReport.dulyStationedAbroadList".
        return stationedAbroad.getCenterPanel().getTable().getPojoListName();
    }

    public XFDStationedbroadAll() {
        initComponents();
        init();
    }

    private void init() {
        stationedAbroad = new XFDStationedbroad();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.title");
        String subTitle = bundle.getString("5-2");
        bundle.getString("statisonedbroad.right");
        around.setMiddlePanel(stationedAbroad);
        around.setTitleSub(stationedAbroad, subTitle, null, null);

        around.setLeft(200, 350);
        around.setRight("", 200, 350);
        // The title's checkbox is hidden for this section.
        around.getTitleSub().getNoCheckBox().setVisible(false);
    }


    private void initComponents() {
        around = new XFaround();

        //======== this ========
        setLayout(new GridLayout());
        add(around);
    }

    private XFaround around;
    private XFDStationedbroad stationedAbroad;

    public XFaround getAround() {
        return around;
    }
}
