/*
 * Checks the trade area when its field loses focus. A zero area is rejected with a red warning and
 * the field is emptied. Otherwise, if a price field was given, it derives the unit price and shows
 * a yellow warning when that value is above 50.
 */
package com.talnonor.zzbeditor.listener.input.house;

import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

/**
 * 面积失去焦点校验单价
 */
public class AreaFocusListener extends FocusAdapter {

    private XFInputPane tradePrice; // 交易价格
    private XFInputPane area; // 交易面积

    public AreaFocusListener(XFInputPane tradePrice, XFInputPane area) {
        this.tradePrice = tradePrice;
        this.area = area;
    }

    @Override
    public void focusLost(FocusEvent e) {
        unitPriceValidate();
    }

    private void unitPriceValidate() {
        // 交易面积
        String areaText = area.getText();
        // Blank area text skips both checks. Non-numeric text makes the BigDecimal constructor
        // throw NumberFormatException, because signum() == 0 matches any zero form, such as "0" or
        // "0.00".
        boolean zeroArea = StringUtils.isNotBlank(areaText) && new BigDecimal(areaText).signum() == 0;
        // 交易面积大于0
        if (zeroArea) {
            // Any zero value triggers this; the area field is cleared after the warning.
            TipsUtil.warningRedOption("面积必须大于0");
            // zeroArea stays true after the clear, so the unit-price step below is skipped for
            // this event.
            area.setEmpty();
        }

        // 单价校验
        if (tradePrice != null && StringUtils.isNotBlank(areaText) && !zeroArea) {
            // 交易价格
            String priceText = StringUtils.isBlank(tradePrice.getText()) ? "0" : tradePrice.getText();
            // 房产单价 = 交易价格 / 交易面积
            double unitPrice = new BigDecimal(priceText).divide(new BigDecimal(areaText), 2, BigDecimal.ROUND_UP).doubleValue();

            // Blank price counts as "0". The quotient is rounded up to two decimals, so a price of
            // 5001 over an area of 100 gives 50.01, which triggers the prompt, while 5000 over 100
            // gives exactly 50, which does not.
            if (unitPrice > 50) {
                TipsUtil.warningYellowOption("", "房产单价大于50万/平米，\n请核实是否准确");
            }
        }
    }
}
