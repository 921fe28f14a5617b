/*
 * Validates a newly entered document validity date against the exits recorded with the same card
 * number, for one row of the passport-number list chosen by index. The check runs later on the
 * event thread. It reads the row's card number from the InputSupplyReportPojo instance and filters
 * the passport list by it. Any exit whose end date lies after the chosen date triggers a red
 * prompt, and the picker is cleared and closed.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/***
 * 证件有效日期DateChangeListener
 * 这是一个检查器 当用户输入完证件有效期时 检测使用该证件的出境情况中的截止日期
 */
public class ValidityDateDateChangePassportListener implements DateChangeListener {
    /**
     * Row position in getPassportnoList(); the card number is looked up by it at event time, not
     * at construction.
     */
    private int index;

    public ValidityDateDateChangePassportListener(int index) {
        this.index = index;
    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        // The check is queued on the event thread, so dateChanged returns before any prompt is
        // shown.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // 获取到用户选择的日期
                LocalDate date = dateChangeEvent.getSource().getDate();
                // A null date comes from a cleared picker, including the clear below, and needs no
                // check.
                if (date == null) {
                    return;
                }
                //获取index处的个人有效证件编号
                String cardNo = InputSupplyReportPojo.getInstance().getPassportnoList().get(index).getCardNo();
                // A blank card number matches no exit record, so nothing is checked.
                if (StringUtils.isBlank(cardNo)){
                    return;
                }
                // 获取存储在InputSupplyReportPojo中的护照列表
                List<IPassportPojo> passportPojoList = InputSupplyReportPojo.getInstance().getPassportList();
                // 使用流操作筛选出与给定个人有效证件编号相匹配的护照列表
                List<IPassportPojo> collect = passportPojoList.stream().filter(passportPojo -> cardNo.equals(passportPojo.getCardNo())).collect(Collectors.toList());
                //检查出境截止日期是否晚于证件有效日期
                for (IPassportPojo pojo : collect) {
                    // Records without an end date are skipped. The comparison is strict, so an end
                    // date equal to the validity date is accepted, while an end date one day later
                    // is rejected.
                    if (pojo.getEndDate() != null && date.isBefore(PojoUtils.localDateToDate(pojo.getEndDate()))) {
                        //弹窗提示用户修改
                        ShowOptionPanel.showRedC("第4项.出境情况中使用此证件的出境起止日期不正确，\n请先维护第4项.出境情况中的信息。", "");
                        //清除日期
                        dateChangeEvent.getSource().clear();
                        // Clearing does not stop the loop; each further conflicting record still
                        // shows its own prompt.
                        dateChangeEvent.getSource().closePopup();
                    }
                }

            }
        });


    }
}
