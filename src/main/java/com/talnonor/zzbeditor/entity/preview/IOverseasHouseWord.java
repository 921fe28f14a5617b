/*
 * Copies an IOverseasHousePojo into string fields for preview output and also derives one of four
 * houseInXX fields from the source value. The constructor passes source through setSource, which
 * stores it and then reflectively calls the setter named after it. For example, source "02" leads
 * to setHouseIn02 and fills houseIn02 with "02". getSourceEntry replaces a blank entry with a
 * fixed placeholder string, and Lombok's @Data supplies the other accessors.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.overseasHouse.IOverseasHousePojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.lang.reflect.Method;
import java.util.Date;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

@Data
public class IOverseasHouseWord {

    private Date supplyDate;
    private String isSupply;

    private String name;
    private String source;
    private String sourceEntry;

    private String country;
    private String address;
    private String area;
    private String tradeTime;
    @TranslateAtt(typeFlag = "currency")
    private String currency;
    private String totalPrice;

    private String houseIn01;
    private String houseIn02;
    private String houseIn03;
    private String houseIn04;

    public IOverseasHouseWord() {
    }

    public IOverseasHouseWord(IOverseasHousePojo pojo) {
        this.name = PreviewUtils.toStr(pojo.getName());
        // Goes through setSource rather than assigning the field directly, so that the matching
        // houseInXX field is filled as well.
        this.setSource(PreviewUtils.toStr(pojo.getSource()));
        this.sourceEntry = PreviewUtils.toStr(pojo.getSourceEntry());
        this.country = PreviewUtils.toStr(pojo.getCountry());
        this.address = PreviewUtils.toStr(pojo.getAddress());
        this.area = PreviewUtils.toStr(pojo.getArea());
        this.tradeTime = PreviewUtils.toStr(pojo.getTradeTime());
        this.currency = PreviewUtils.toStr(pojo.getCurrency());
        this.totalPrice = PreviewUtils.toStr(pojo.getTotalPrice());
        this.supplyDate = pojo.getSupplyDate();
        this.isSupply = pojo.getIsSupply();
    }

    // The source value (e.g. "01") also fills the matching houseInXX field via reflection
    public void setSource(String source) {
        this.source = source;
        if (StringUtils.isNotEmpty(source)) {
            // A value with no matching setter, such as "05" or "1", makes getMethod throw
            // NoSuchMethodException inside setter, and every houseInXX field stays unchanged.
            setter(this, "houseIn" + source, source, String.class);
        }
    }

    /**
     * Any reflective failure is caught here and printed, not rethrown, so callers get no signal
     * that the setter was not called.
     */
    public static void setter(Object obj, String att, String value, Class clazz) {
        try {
            Method method = obj.getClass().getMethod("set" + initUpperStr(att), clazz);
            method.invoke(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first character is upper-cased, so "houseIn01" becomes "HouseIn01". An empty string
     * throws StringIndexOutOfBoundsException.
     */
    public static String initUpperStr(String old) {
        return old.substring(0, 1).toUpperCase() + old.substring(1);
    }

    public String getSourceEntry() {
        return StringUtils.isNotBlank(sourceEntry) ? sourceEntry : "　 ";
    }

}
