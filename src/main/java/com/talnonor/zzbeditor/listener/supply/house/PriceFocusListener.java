/*
 * Checks a trade price field when it loses focus. A price of exactly "0" is cleared with a red
 * warning when the source code is "01" or "05", unless the nature panel selects "06". For the
 * "house" type, a price above 5000 gives a yellow warning.
 */
package com.talnonor.zzbeditor.listener.supply.house;

import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.supply.house.SourceInterface;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class PriceFocusListener extends FocusAdapter {

    private XFInputPane tradePrice;
    private SourceInterface source;
    private XFCheckboxPanel nature;
    private String houseType;

    /**
     * @param houseType 房产类型
     */
    public PriceFocusListener(XFInputPane tradePrice, SourceInterface source, XFCheckboxPanel nature,String houseType){
        this.tradePrice = tradePrice;
        this.source = source;
        this.houseType = houseType;
        this.nature = nature;
    }

    @Override
    public void focusLost(FocusEvent e) {
        totalPriceValidate();
    }

    /**
     * The zero test compares the raw text, so "0.00" or "00" does not trigger it. Source is read
     * only once the text equals "0", so it must be set for that case.
     */
    private void totalPriceValidate(){
        String priceText = tradePrice.getText();
        if (nature == null){
            // The code test is a substring search in "01,05", so both "01" and "05" match.
            if (Objects.equals("0",priceText) && StringUtils.isNotBlank(source.getSelectValue()) && "01,05".contains(source.getSelectValue())){
                tradePrice.setEmpty();
                TipsUtil.warningRedOption("购买房产交易价格应大于0");
            }
        }else {
            if (Objects.equals("0",priceText) && StringUtils.isNotBlank(source.getSelectValue()) && "01,05".contains(source.getSelectValue()) && !Objects.equals("06",nature.getSelectValue())){
                tradePrice.setEmpty();
                TipsUtil.warningRedOption("购买房产交易价格应大于0");
            }
        }

        // The text is read again here, so a price emptied above skips this warning. Non-numeric
        // text makes Double.valueOf throw. Example: "6000" warns, while "5000" does not.
        if (Objects.equals("house",houseType) && StringUtils.isNotBlank(tradePrice.getText()) && Double.valueOf(tradePrice.getText()) > 5000){
            TipsUtil.warningYellowOption("","房产交易价格大于5000万元，\n请核实是否准确");
        }

    }
}
