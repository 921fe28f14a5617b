/*
 * Lays out the report date header (TopBasic) above the basic info form, both seeded from the
 * shared basic info entry in InputReportPojo. Date picker changes are passed to a
 * FormDateChangeListener under the name basicinfo.reportDate. When the date text field loses focus
 * with no date, the user is warned and the date is restored to the last input report date, or to
 * today if there is none.
 */
package com.talnonor.zzbeditor.components.input.basicinfo;

import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.common.toptitle.TopBasic;
import com.talnonor.zzbeditor.components.guide.MyUnitUtils;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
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

public class XFIbasicinfoCenter extends JPanel {
    private TopBasic topBasic1;
    private XFIbasicinfo xFIbasicinfo;


    public XFIbasicinfoCenter() {

        IBasicinfoPojo iBasicinfoPojo = InputReportPojo.getInstance().getBasicinfo();
        topBasic1 = new TopBasic();
        // TopBasic takes a java.util.Date, so the stored LocalDate is converted first.
        topBasic1.setDate(PojoUtils.localDateToDate(iBasicinfoPojo.getReportDate()));
        xFIbasicinfo = new XFIbasicinfo(iBasicinfoPojo);
        initComponents();

        //设置name组件，用来取出其中的值
        topBasic1.getReportDate().setName("basicinfo.reportDate");
        // This form is never added to the layout; it only supplies index 0 to the date change
        // listener.
        XFInputDefaultForm temp = new XFInputDefaultForm();
        temp.setIndex(0);
        // With the clear button hidden, the date can only be emptied through the text field, which
        // the focus listener below handles.
        topBasic1.getReportDate().getDateSettings().setVisibleClearButton(false);
        topBasic1.getReportDate().getDatePicker().addDateChangeListener(new FormDateChangeListener(topBasic1.getReportDate().getName(), temp, topBasic1.getReportDate()));

        topBasic1.getReportDate().getDatePicker().getComponentDateTextField().addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {

            }

            @Override
            public void focusLost(FocusEvent e) {
                LocalDate localDate = topBasic1.getReportDate().getValue();
                // An empty date is refused: a red warning is shown and a fallback value is put
                // back.
                if (localDate == null) {
                    TipsUtil.warningRedOption("报告日期不能为空。");
                    Date lastInputReportDate = MyUnitUtils.getLastInputReportDate();
                    // Prefers the last input report date; without one, today's date is used and
                    // the substitution is logged.
                    if (lastInputReportDate != null)
                        topBasic1.getReportDate().setValue(DateUtils.parseDateToLocalDate(lastInputReportDate));
                    else {
                        Date date = new Date();
                        topBasic1.getReportDate().setValue(DateUtils.parseDateToLocalDate(date));
                        Console.error("lastInputReportDate is null,modify=>now:" + date);
                    }
                }
                // Logs the stored report date after every focus loss, whether or not a fallback
                // was applied.
                Console.error(InputReportPojo.getInstance().getBasicinfo().getReportDate());
            }
        });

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
        // Row 1 has a preferred height of 237 and holds the form below the date header.
        add(xFIbasicinfo, new GridBagConstraints(0, 1, 3, 1, 70.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

    }

    public TopBasic getTopBasic1() {
        return topBasic1;
    }

    /**
     * Only replaces the field; the component already added in initComponents stays in the layout.
     */
    public void setTopBasic1(TopBasic topBasic1) {
        this.topBasic1 = topBasic1;
    }

    public XFIbasicinfo getxFIbasicinfo() {
        return xFIbasicinfo;
    }

    public void setxFIbasicinfo(XFIbasicinfo xFIbasicinfo) {
        this.xFIbasicinfo = xFIbasicinfo;
    }


}
