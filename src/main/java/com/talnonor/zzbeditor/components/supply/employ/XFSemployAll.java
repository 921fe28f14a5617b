/*
 * Hosts the employment-supply view: an XFaround frame whose middle panel is an XFSemployTable of
 * spouse, child and child-spouse forms, each tinted by whether its person is marked as supplied.
 * The constructor must run initComponents before aroundSetup, because setup reads the frame's
 * title checkbox. Both refreshBackground and copyData look up each form's ID card in the shared
 * InputSupplyReportPojo employ list. copyData first rebuilds the table's forms on the Swing event
 * thread. The key "employList" links this panel to ConfirmSubUtil and to getDataProperty.
 */
package com.talnonor.zzbeditor.components.supply.employ;

import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPaneMulti;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.controller.supply.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.MouseListener;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class XFSemployAll extends JPanel implements XFaroundAble, CopyInfo {


    /**
     * Table of per-person forms. It is created in aroundSetup, not in initComponents, and is
     * handed the frame's no-checkbox.
     */
    private XFSemployTable xFIemploy;
    private XFaround around;

    public XFSemployAll() {
        initComponents();
        aroundSetup();
        // The title's no-checkbox is still passed to the table but is not shown.
        around.getTitleSub().getNoCheckBox().setVisible(false);
        ConfirmSubUtil.setProperty(around.getConfirm(), "employList", "supplyInput");
        refreshBackground();
    }


    @Override
    public void refreshBackground() {
        // While hidden this returns without changing anything. No state is kept, so colors update
        // only on a later call made while visible.
        if (super.isVisible()) {
            List<XFInputDefaultForm> details = xFIemploy.getDetails();
            List<IEmployPojo> employList = InputSupplyReportPojo.getInstance().getEmployList();
            if (CollectionUtils.isNotEmpty(employList)) {
                // Index of the employ list by ID card, keeping only entries with a non-null
                // A3604a. If two kept entries share an ID card, toMap throws
                // IllegalStateException.
                Map<String, IEmployPojo> collect = employList.stream().filter(e -> e.getA3604a() != null).collect(Collectors.toMap(IEmployPojo::getIdCard, Function.identity()));
                for (XFInputDefaultForm detail : details) {
                    // Default for forms of other types; such forms are tinted only if this new
                    // pojo's ID card is non-blank.
                    IEmployPojo pojo = new IEmployPojo();
                    if (detail instanceof XFSemploySpouse) {
                        pojo = ((XFSemploySpouse) detail).getDetail();
                    } else if (detail instanceof XFSemployChild) {
                        pojo = ((XFSemployChild) detail).getDetail();
                    } else if (detail instanceof XFSemployChildSpouse) {
                        pojo = ((XFSemployChildSpouse) detail).getDetail();
                    }
                    if (StringUtils.isNotBlank(pojo.getIdCard())) {
                        pojo = collect.get(pojo.getIdCard());
                        // Example: an ID card that is found with isSupply "1" gives
                        // XFSupply.Color. One found with "0", one not found, or one filtered out
                        // for a null A3604a gives XFWhite.Color.
                        Color color = UIManager.getColor(pojo != null && "1".equals(pojo.getIsSupply()) ? "XFSupply.Color" : "XFWhite.Color");
                        Component[] components = detail.getComponents();
                        for (Component component : components) {
                            // Parsed as (not a JLabel and enabled) or an XFCheckboxPanel. Labels
                            // and disabled fields keep their colors, while checkbox panels are
                            // tinted even when disabled.
                            if (!(component instanceof JLabel) && component.isEnabled() || component instanceof XFCheckboxPanel) {
                                component.setBackground(color);
                                if (component instanceof XFInputPaneMulti) {
                                    List<XFJTextPane> hidePanelList = ((XFInputPaneMulti) component).getHidePanelList();
                                    for (int i = 0; i < hidePanelList.size(); i++) {
                                        XFJTextPane xfjTextPane = hidePanelList.get(i);
                                        // Hidden panes get the tint as both their normal and
                                        // disabled text color, the same color given to their
                                        // parent's background.
                                        xfjTextPane.setForeground(color);
                                        xfjTextPane.setDisabledTextColor(color);
                                    }
                                }
                            }
                            // Every component is repainted, including labels and disabled ones
                            // that were not recolored.
                            component.repaint();
                        }
                    }
                }
            }
        }
    }


    /**
     * Must run after initComponents, since it reads the frame's title checkbox, and before
     * refreshBackground, which dereferences xFIemploy.
     */
    private void aroundSetup() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.employ");
        String right = bundle.getString("employ.sidebar.right");
        String subTitle = bundle.getString("employ.sidebar.subTitle");
        String checkText = bundle.getString("employ.sidebar.checkText");
        JCheckBox noCheckBox = around.getTitleSub().getNoCheckBox();
        xFIemploy = new XFSemployTable(noCheckBox);
        around.setMiddlePanel(xFIemploy);
        around.setTitleSub(xFIemploy, subTitle, checkText, null);
        // Removes every mouse listener from the title checkbox as it stands after setTitleSub, so
        // clicks on it reach none of the handlers registered up to here.
        for (MouseListener mouseListener : around.getTitleSub().getNoCheckBox().getMouseListeners()) {
            around.getTitleSub().getNoCheckBox().removeMouseListener(mouseListener);
        }
        around.setLeft(200, 700);
        around.setRight(right, 200, 700);
    }

    // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
    private void initComponents() {
        setLayout(new GridLayout());
        around = new XFaround();
        add(around);
    }// </editor-fold>//GEN-END:initComponents

    public XFSemployTable getxFIemploy() {
        return xFIemploy;
    }

    public XFaround getAround() {
        return around;
    }

    /**
     * Only swaps the field. The previous frame stays the child added in initComponents and stays
     * wired to xFIemploy.
     */
    public void setAround(XFaround around) {
        this.around = around;
    }

    @Override
    public JPanel getEnabledPanel() {
        // Returns the frame rather than this wrapper, so callers act on the panel that holds the
        // table and the side panels.
        return around;
    }

    @Override
    public String getDataProperty() {
        // Same key that the constructor passes to ConfirmSubUtil.
        return "employList";
    }

    @Override
    public void copyData() {
        // Runs later on the Swing event thread, so the caller returns before the table is rebuilt.
        // The employ list is read when the task runs, not when copyData is called.
        SwingUtilities.invokeLater(() -> {
            long start = System.currentTimeMillis();
            // getComponents returns a copy of the child array, so removing children inside this
            // loop does not skip any.
            for (Component component : xFIemploy.getComponents()) {
                if (component instanceof XFSemploySpouse || component instanceof XFSemployChild || component instanceof XFSemployChildSpouse || component instanceof XFSemployRemark) {
                    xFIemploy.remove(component);
                }
            }
            // Cleared separately from the Swing children, so initData starts from an empty details
            // list.
            xFIemploy.getDetails().clear();
            // Logs elapsed milliseconds for the removal through Console.error; the second timing
            // covers initData.
            Console.error("delete:" + (System.currentTimeMillis() - start));
            long tt = System.currentTimeMillis();
            xFIemploy.initData();

            Console.error("invokeLater-reset:" + (System.currentTimeMillis() - tt));

            // Same tinting as refreshBackground, applied to the rebuilt forms without the
            // visibility check.
            List<XFInputDefaultForm> details = xFIemploy.getDetails();
            List<IEmployPojo> employList = InputSupplyReportPojo.getInstance().getEmployList();
            if (CollectionUtils.isNotEmpty(employList)) {
                Map<String, IEmployPojo> collect = employList.stream().filter(e -> e.getA3604a() != null).collect(Collectors.toMap(IEmployPojo::getIdCard, Function.identity()));
                for (XFInputDefaultForm detail : details) {
                    IEmployPojo pojo = new IEmployPojo();
                    if (detail instanceof XFSemploySpouse) {
                        pojo = ((XFSemploySpouse) detail).getDetail();
                    } else if (detail instanceof XFSemployChild) {
                        pojo = ((XFSemployChild) detail).getDetail();
                    } else if (detail instanceof XFSemployChildSpouse) {
                        pojo = ((XFSemployChildSpouse) detail).getDetail();
                    }
                    if (StringUtils.isNotBlank(pojo.getIdCard())) {
                        pojo = collect.get(pojo.getIdCard());
                        Color color = UIManager.getColor(pojo != null && "1".equals(pojo.getIsSupply()) ? "XFSupply.Color" : "XFWhite.Color");
                        Component[] components = detail.getComponents();
                        for (Component component : components) {
                            if (!(component instanceof JLabel) && component.isEnabled() || component instanceof XFCheckboxPanel) {
                                component.setBackground(color);
                                if (component instanceof XFInputPaneMulti) {
                                    List<XFJTextPane> hidePanelList = ((XFInputPaneMulti) component).getHidePanelList();
                                    for (int i = 0; i < hidePanelList.size(); i++) {
                                        XFJTextPane xfjTextPane = hidePanelList.get(i);
                                        xfjTextPane.setForeground(color);
                                        xfjTextPane.setDisabledTextColor(color);
                                    }
                                }
                            }
                            component.repaint();
                        }
                    }
                }
            }
        });
    }
}
