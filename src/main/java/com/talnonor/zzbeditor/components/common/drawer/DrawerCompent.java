/*
 * Builds the left-side catalogue drawer from the year-report CatalogueContext and then acts as its
 * DrawerController. initComponents turns each ReportData into a row panel chosen by catalog type
 * and records each row under its key, both locally and in the context. It then wires the close
 * listeners and builds the controller. setJcompent later binds an editing area to a row by key,
 * which clickCatalogue needs before it can scroll. show, hide and isShow forward to the built
 * controller, so initComponents must run first.
 */
package com.talnonor.zzbeditor.components.common.drawer;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportData;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContext;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javaswingdev.drawer.Drawer;
import javaswingdev.drawer.DrawerController;
import javaswingdev.drawer.DrawerItem;
import javaswingdev.drawer.EventDrawer;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DrawerCompent extends AbstractAction implements DrawerController {

    private ReportData topData;
    private List<ReportData> reportDataList;
    private ReportData botData;
    private CatalogueContext catalogueContext = CatalogueContextFactory.getYearReportCatalogue();
    private Map<String, DrawePanel> drawePanelMap = new HashMap<>();

    /**
     * Static, so each initComponents call, on any instance, replaces the builder that
     * getInitDrawer returns.
     */
    private static Drawer initDrawer = null;

    public static Drawer getInitDrawer() {
        return initDrawer;
    }

    private DrawerController drawer;

    public void initComponents(JFrame jFrame, JPanel jPanel, JScrollPane scrollPane) {
        // 初始化目录框
        initDrawer = Drawer.newDrawer(jFrame).background(new Color(90, 90, 90))
                .closeOnPress(true)
                .backgroundTransparent(0.3f)
                .leftDrawer(true)
                .enableScroll(true)
                .enableScrollUI(false)
                .duration(200)
                .headerHeight(160)
                .drawerWidth(950)
                .itemHeight(35);

        List<ReportData> yearReportDataList = catalogueContext.getReportDataList();
        TopDrawerMessagePanel topDrawerMessagePanel = null;

        DrawePanel drawePanel = null;
        // 按目录类型新增目录项
        for (ReportData r : yearReportDataList) {
            String catalogType = r.getCatalogType();
            // ObjectUtil.equal compares null-safely, so a null type falls through to the
            // MidDrawerMessagePanel branch below.
            if (ObjectUtil.equal(catalogType, "1")) {
                // If several rows have type 1, the last one is the row kept for the hide-field
                // listener below.
                topDrawerMessagePanel = new TopDrawerMessagePanel(r.getSortStr() + r.getReportText(), jPanel, scrollPane, this);
                initDrawer = initDrawer.addChild(topDrawerMessagePanel);
                drawePanel = topDrawerMessagePanel;
            } else if (ObjectUtil.equal(catalogType, "2")) {
                drawePanel = new DrawerMessagePanel(r.getSortStr() + r.getReportText(), jPanel, scrollPane, this);
                initDrawer = initDrawer.addChild(drawePanel);
            } else if (ObjectUtil.equal(catalogType, "3")) {
                drawePanel = new BotDrawerMessagePanel(r.getSortStr() + r.getReportText(), jPanel, scrollPane, this);
                initDrawer = initDrawer.addChild(drawePanel);
            } else {
                // Rows of any other type get only their text: no scroll targets, no drawer, and no
                // click handling of their own.
                drawePanel = new MidDrawerMessagePanel(r.getSortStr() + r.getReportText());
                initDrawer = initDrawer.addChild(drawePanel);
            }
            ReportFlag reportFlag = r.getReportFlag();
            // Each row's badge takes the flag's text and colour; MidDrawerMessagePanel ignores
            // this call.
            drawePanel.setText(reportFlag.getFlagText(), reportFlag.getColor());
            // 记录key对应的目录面板
            drawePanelMap.put(r.getKey(), drawePanel);
            // The row is also registered in the shared context; a repeated key overwrites the
            // earlier row in drawePanelMap, so setJcompent then reaches only the later one.
            catalogueContext.putDrawePanelData(r.getKey(), drawePanel);
        }
        // 构建尾
        Component build = new DrawerItem("").build();
        initDrawer.addFooter(build);
        // 目录状态变化监视
        initDrawer.event(new EventDrawer() {
            @Override
            public void selected(int i, DrawerItem drawerItem) {
                // Both listeners read the drawer field when an event fires, which is after build
                // has assigned it; a selection whose item text is empty leaves the drawer open.
                if (drawer.isShow() && StrUtil.isNotEmpty(drawerItem.getText())) {
                    drawer.hide();
                }
            }
        });
        // 头部布局隐藏事件
        topDrawerMessagePanel.getHideField().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (drawer.isShow()) {
                    drawer.hide();
                }
            }
        });
        // Assigning the built controller last is what show, hide, isShow and both listeners depend
        // on.
        drawer = initDrawer.build();
    }

    public void setJcompent(String key, JComponent jComponent) {
        DrawePanel drawePanel = drawePanelMap.get(key);
        // Unknown keys are ignored; a key added by initComponents gets the area that
        // clickCatalogue will then scroll to.
        if (drawePanel != null) {
            drawePanel.setComponent(jComponent);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void show() {
        this.drawer.show();
    }


    @Override
    public void hide() {
        this.drawer.hide();
    }


    @Override
    public boolean isShow() {
        return this.drawer.isShow();
    }

    public DrawerController getDrawer() {
        return this.drawer;
    }
}
