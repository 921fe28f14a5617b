package com.talnonor.zzbeditor.listener.supply.house;

import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

/**
 * On focus loss, rejects a zero area and warns when price divided by area looks too large.
 */
public class AreaFocusListener extends FocusAdapter {

    private XFInputPane tradePrice;
    private XFInputPane area;

    public AreaFocusListener(XFInputPane tradePrice, XFInputPane area){
        this.tradePrice = tradePrice;
        this.area = area;
    }

    @Override
    public void focusLost(FocusEvent e) {
        unitPriceValidate();
    }

    private void unitPriceValidate(){
        String areaText = area.getText();
        boolean zeroArea = StringUtils.isNotBlank(areaText) && new BigDecimal(areaText).signum() == 0;
        // Any zero value counts as zero here; the area field is emptied after the warning.
        if (zeroArea){
            TipsUtil.warningRedOption("面积必须大于0");
            area.setEmpty();
        }
        if (tradePrice != null && StringUtils.isNotBlank(areaText) && !zeroArea){
            String priceText = StringUtils.isBlank(tradePrice.getText()) ? "0" : tradePrice.getText();
            // Scale 2 with rounding mode 0 (round up), e.g. price 120 over area 2 gives 60.00,
            // which is above 50 and warns. A blank price is taken as 0, so it never warns.
            if (new BigDecimal(priceText).divide(new BigDecimal(areaText),2,0).doubleValue() > 50){
                TipsUtil.warningYellowOption("","房产单价大于50万/平米，\n请核实是否准确");
            }
        }
    }
}
