/*
 * Stores a year-month picker's choice in two forms: a Date under the property path with Month
 * removed, and a yyyy-MM string under the full path. It then resets a supply form's background
 * when a write reports true and refreshes the left panel's required markers.
 */
package com.talnonor.zzbeditor.listener.common;

import com.github.lgooddatepicker.yearMonth.YearMonthDateChangeEvent;
import com.github.lgooddatepicker.yearMonth.YearMonthDateChangeListener;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.awt.Component;
import java.util.Date;

public class FormYearMonthListener implements YearMonthDateChangeListener {

    private String name;
    private XFDefaultForm form;
    private Component component;

    public FormYearMonthListener (String name, XFDefaultForm form, Component component) {
        this.name = name;
        this.form = form;
        this.component = component;
    }

    @Override
    public void dateChanged(YearMonthDateChangeEvent yearMonthDateChangeEvent) {
        boolean isSupply = false;
        if (component instanceof YearMonthDateSelector) {
            //- 去掉Month结尾
            String property = name.replace("Month", "");
            String text = ((YearMonthDateSelector) component).getText();
            // A null text skips both writes, but the background check and the refresh below still
            // run.
            if (text != null) {
                Date date = DateUtils.parse(text, "yyyy年M月");
                // Text parsed with the pattern yyyy年M月 is reformatted with MM, so month 3 becomes
                // a string ending in -03.
                String month = DateUtils.format(date, "yyyy-MM");
                //like: 房产动态变动情况[index].date
                isSupply = PojoUtils.setValueAt(date, property, form.getIndex()) || isSupply;
                //like: 房产动态变动情况[index].dateMonth
                isSupply = PojoUtils.setValueAt(month, name, form.getIndex()) || isSupply;
            }
        }
        //补报告中的申报表-当数据被修改时，重置背景颜色
        if (name.startsWith("supplyReport.")) {
            if (isSupply) {
                form.resetBackound(isSupply);
            }
        }
        RequiredMsgUtils.refreshLeftPanel(name, form.getIndex(), true);
    }
}
