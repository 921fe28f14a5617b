/*
 * Checks the trade price when its field loses focus. A price of exactly "0" is cleared with a red
 * warning when the selected source is "01" or "05", unless a nature panel is present and its value
 * is "06". On house pages, a price above 5000 then brings up a yellow prompt.
 */
package com.talnonor.zzbeditor.listener.input.house;

import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.input.house.SourceInterface;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description: 金额失去焦点校验
 */
public class PriceFocusListener extends FocusAdapter {

    private XFInputPane tradePrice; // 交易价格
    private SourceInterface source; // 来源
    private XFCheckboxPanel nature; // 购房性质
    private String houseType; // 当前页面类型

    public PriceFocusListener(XFInputPane tradePrice, SourceInterface source, XFCheckboxPanel nature, String houseType) {
        this.tradePrice = tradePrice;
        this.source = source;
        this.houseType = houseType;
        this.nature = nature;
    }

    @Override
    public void focusLost(FocusEvent e) {
        totalPriceValidate();
    }

    private void totalPriceValidate() {
        // 交易价格
        String priceText = tradePrice.getText();

        // A null nature panel means there is no purchase-nature exemption, so only the source
        // decides.
        if (nature == null) {
            // 交易价格为0
            if (Objects.equals("0", priceText) && StringUtils.isNotBlank(source.getSelectValue())
                    && "01,05".contains(source.getSelectValue())) {
                tradePrice.setEmpty();
                TipsUtil.warningRedOption("购买房产交易价格应大于0");
            }
        } else {
            // Nature value "06" exempts a zero price from the warning.
            if (Objects.equals("0", priceText) && StringUtils.isNotBlank(source.getSelectValue())
                    && "01,05".contains(source.getSelectValue()) && !Objects.equals("06", nature.getSelectValue())) {
                tradePrice.setEmpty();
                TipsUtil.warningRedOption("购买房产交易价格应大于0");
            }
        }

        // 房产交易价格大于5000w 提示框
        if (Objects.equals("house", houseType) && StringUtils.isNotBlank(tradePrice.getText()) && Double.valueOf(tradePrice.getText()) > 5000) {
            TipsUtil.warningYellowOption("", "房产交易价格大于5000万元，\n请核实是否准确");
        }
    }
}
