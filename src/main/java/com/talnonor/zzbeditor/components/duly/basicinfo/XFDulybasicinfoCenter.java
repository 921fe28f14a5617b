/*
 * Lays out the report's basic information as a TopBasic header, which carries the report date,
 * above an XFDulybasicinfo form, both fed from the shared DulyReportPojo basic info. The
 * constructor reads the model, updates MyUnitUtils' last-report details, builds both children,
 * lays them out, and then wires the date picker. Date changes go to a FormDateChangeListener under
 * the picker's name. A focus-lost handler refills the date whenever the field is left empty.
 */
package com.talnonor.zzbeditor.components.duly.basicinfo;

import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.common.toptitle.TopBasic;
import com.talnonor.zzbeditor.components.guide.MyUnitUtils;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBasicInfo;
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
 * 报告基本信息。
 */
public class XFDulybasicinfoCenter extends JPanel {
    private TopBasic topBasic1;
    private XFDulybasicinfo xFIbasicinfo;

    public XFDulybasicinfoCenter() {
        DulyBasicInfo basicInfoPojo = DulyReportPojo.getInstance().getDulyBasicInfo();
        topBasic1 = new TopBasic(1);
        topBasic1.setDate(PojoUtils.localDateToDate(basicInfoPojo.getReportDate()));

        if( basicInfoPojo != null
                && basicInfoPojo.getA0184() !=null
                && basicInfoPojo.getReportDate() != null){
            // Runs only when the basic info, its A0184 value and its report date are all present;
            // it passes the unit id, the report date and the unit name.
            MyUnitUtils.updateLastDuly(basicInfoPojo.getWorkUnitId(), basicInfoPojo.getReportDate(), basicInfoPojo.getWorkUnit());
        }

        // Must exist before initComponents, which adds it to the layout.
        xFIbasicinfo = new XFDulybasicinfo(basicInfoPojo);
        initComponents();

        // The name is read on the next lines as the listener's property path, so it must be set
        // before the listener is created.
        topBasic1.getReportDate().setName("dulyReport.dulyBasicInfo.reportDate");
        // A fresh XFInputDefaultForm at index 0 is passed to the listener as its form argument.
        XFInputDefaultForm temp = new XFInputDefaultForm();
        temp.setIndex(0);
        // Without the clear button, the date can only be emptied by editing the text, and the
        // focus-lost handler below covers that case.
        topBasic1.getReportDate().getDateSettings().setVisibleClearButton(false);
        topBasic1.getReportDate().getDatePicker().addDateChangeListener(new FormDateChangeListener(topBasic1.getReportDate().getName(),temp,topBasic1.getReportDate()));
        topBasic1.getReportDate().getDatePicker().getComponentDateTextField().addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {

            }

            @Override
            public void focusLost(FocusEvent e) {
                // Empty field fallback: use the model's report date, then MyUnitUtils' last report
                // date, and finally warn and use today. For example, with a cleared field, a null
                // model date and a stored last date, the picker shows the last date. A non-empty
                // field is left as it is.
                LocalDate localDate = topBasic1.getReportDate().getValue();
                if(localDate==null){
                    Date date = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
                    if(date==null){
                        date =  MyUnitUtils.getLastDulyReportDate();
                        if(date ==null){
                            TipsUtil.warningRedOption("报告日期不能为空。");
                            Date today = new Date();
                            topBasic1.getReportDate().setValue(DateUtils.parseDateToLocalDate(today));
                        }else{
                            topBasic1.getReportDate().setValue(DateUtils.parseDateToLocalDate(date));
                        }
                    }else{
                        topBasic1.getReportDate().setValue(DateUtils.parseDateToLocalDate(date));
                    }
                }
            }
        });
    }

    /**
     * 部署属于自己的内容。
     */
    private void initComponents() {
        setBackground(Color.white);
        // Three fixed columns of 85, 743 and 150 (978 in total) plus a trailing column with a tiny
        // weight. Both children span the three fixed columns, and any extra width falls to the
        // trailing column. Row 1 has a minimum height of 237.
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {85, 743, 150, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 237, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};
        add(topBasic1, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 0), 0, 0));
        add(xFIbasicinfo, new GridBagConstraints(0, 1, 3, 1, 70.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    public TopBasic getTopBasic1() {
        return topBasic1;
    }

    public void setTopBasic1(TopBasic topBasic1) {
        this.topBasic1 = topBasic1;
    }

    public XFDulybasicinfo getxFIbasicinfo() {
        return xFIbasicinfo;
    }

    /**
     * Only replaces the field; the form already added to the layout stays displayed.
     */
    public void setxFIbasicinfo(XFDulybasicinfo xFIbasicinfo) {
        this.xFIbasicinfo = xFIbasicinfo;
    }
}
