/*
 * Lays out the basic information section. A TopBasic header holds the report date, and below it
 * sits an XFSbasicinfo form built from the shared report's basicinfo entry. The date starts as the
 * report's supply date and is named "supplyReport.supplyDate". A FormDateChangeListener reports
 * changes to it. The clear button is hidden, and when the text field loses focus while empty, a
 * warning is shown and the date is put back. The grid uses three fixed-width columns, 978 pixels
 * in total, with a near-zero-weight fourth column taking any extra width.
 */
package com.talnonor.zzbeditor.components.supply.basicinfo;

import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.common.toptitle.TopBasic;
import com.talnonor.zzbeditor.components.guide.MyUnitUtils;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.listener.common.FormDateChangeListener;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.time.LocalDate;
import java.util.Date;

import javax.swing.JPanel;

/**
 * 报告日期、XFSbasicinfo
 *
 */
public class XFSbasicinfoCenter extends JPanel {

    public XFSbasicinfoCenter() {
        IBasicinfoPojo iBasicinfoPojo = InputSupplyReportPojo.getInstance().getBasicinfo();

        // Both children are created before initComponents, because initComponents adds them to the
        // grid.
        topBasic1 = new TopBasic(2);
        topBasic1.setDate(PojoUtils.localDateToDate(InputSupplyReportPojo.getInstance().getSupplyDate()));
        xFSbasicinfo = new XFSbasicinfo(iBasicinfoPojo);
        initComponents();
        this.topBasic1.getReportDate().setName("supplyReport.supplyDate");
        //上次报告日期前端修改的listener
        XFInputDefaultForm temp = new XFInputDefaultForm();
        temp.setIndex(0);
        this.topBasic1.getReportDate().getDateSettings().setVisibleClearButton(false);
        this.topBasic1.getReportDate().getDatePicker().addDateChangeListener(new FormDateChangeListener(this.topBasic1.getReportDate().getName(), temp, this.topBasic1.getReportDate()));
        this.topBasic1.getReportDate().getDatePicker().getComponentDateTextField().addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {

            }

            @Override
            public void focusLost(FocusEvent e) {
                LocalDate reportDate = topBasic1.getReportDate().getValue();
                // An empty date is never left in place. It becomes the last supply report date if
                // one is known, otherwise the current date, and the fallback to the current date
                // is logged to the console.
                if (reportDate == null) {
                    TipsUtil.warningRedOption("报告日期不能为空。");
                    Date lastInputReportDate = MyUnitUtils.getLastSupplyReportDate();
                    if (lastInputReportDate != null) {
                        topBasic1.getReportDate().setValue(DateUtils.parseDateToLocalDate(lastInputReportDate));
                    } else {
                        Date now = new Date();
                        topBasic1.getReportDate().setValue(DateUtils.parseDateToLocalDate(now));
                        Console.error("lastInputReportDate is null,modify=>now:" + now);
                    }
                }
            }
        });
        this.topBasic1.getLabel1().setText("报告日期：");
    }

    private void initComponents() {
        setBackground(Color.white);
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{85, 743, 150, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 237, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 1.0E-4};
        add(topBasic1, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 0), 0, 0));
        // Both children span the three fixed columns, and the header keeps 5 pixels of space below
        // it.
        add(xFSbasicinfo, new GridBagConstraints(0, 1, 3, 1, 70D, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    private TopBasic topBasic1;
    private XFSbasicinfo xFSbasicinfo;

    public TopBasic getTopBasic1() {
        return topBasic1;
    }

    /**
     * Only the field is replaced. The header already added to the grid and its listeners stay as
     * they are.
     */
    public void setTopBasic1(TopBasic topBasic1) {
        this.topBasic1 = topBasic1;
    }

    public XFSbasicinfo getxFSbasicinfo() {
        return xFSbasicinfo;
    }

    public void setxFSbasicinfo(XFSbasicinfo xFSbasicinfo) {
        this.xFSbasicinfo = xFSbasicinfo;
    }
}
