/*
 * Holds one house record's display values for a preview template, built from an IHousePojo with
 * each value turned to text by PreviewUtils.toStr. Lombok's @Data generates accessors, and the
 * hand-written ones here replace the generated ones. Setting source or nature also copies the same
 * code into the matching houseInXX or houseNatXX field by reflection. The entry getters put a
 * full-width space in place of blank values.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.house.IHousePojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.lang.reflect.Method;
import java.util.Date;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/*
 * 所有类型房源通用模版
 * */
@Data
public class IHouseWord extends OldDataBaseEntity {
    private Date supplyDate;
    private String isSupply;
    /*题头*/
    private String name;
    /*来源*/
    @TranslateAtt(typeFlag = "houseIn")
    private String source;
    /*来源1*/
    @TranslateAtt(typeFlag = "houseOut")
    private String sourceOther;
    /*地址*/
    private String address;
    /*面积*/
    private String area;
    /*权利性质*/
    @TranslateAtt(typeFlag = "houseNat")
    private String nature;
    /*成交日期*/
    private String tradeTime;
    /*成交价格*/
    private String tradePrice;
    /*来源分录*/
    private String sEntry;
    /*性质分录*/
    private String nEntry;
    private String sEntry1;
    private String sEntry2;

    private String houseIn01;
    private String houseIn02;
    private String houseIn03;
    private String houseIn04;
    private String houseIn05;
    private String houseIn06;
    private String houseIn07;
    private String houseIn08;
    private String houseIn09;
    private String houseNat01;
    private String houseNat02;
    private String houseNat03;
    private String houseNat04;
    private String houseNat05;
    private String houseNat06;
    private String houseNat07;

    public IHouseWord() {
    }

    public IHouseWord(IHousePojo pojo) {
        this.name = PreviewUtils.toStr(pojo.getName());
        // Goes through setSource rather than the field so that sourceOther and the matching
        // houseInXX field are filled too; the nature line below does the same for houseNatXX.
        this.setSource(PreviewUtils.toStr(pojo.getSource()));
        this.address = PreviewUtils.toStr(pojo.getAddress());
        this.area = PreviewUtils.toStr(pojo.getArea());
        this.setNature(PreviewUtils.toStr(pojo.getNature()));
        this.tradeTime = PreviewUtils.toStr(pojo.getTradeTime());
        this.tradePrice = PreviewUtils.toStr(pojo.getTradePrice());

        this.sEntry = PreviewUtils.toStr(pojo.getSourceEntry());
        this.nEntry = PreviewUtils.toStr(pojo.getNatureEntry());
        this.supplyDate = pojo.getSupplyDate();
        this.isSupply = pojo.getIsSupply();

    }

    public String getAddress() {
        // Formatting happens on every read, so the stored field keeps the unformatted text.
        return PreviewUtils.formatterAddress(address);
    }

    public void setSource(String source) {
        this.source = source;
        this.sourceOther = source;
        // Also fills the matching houseInXX field via reflection
        if (StringUtils.isNotEmpty(source)) {
            // For example, source "03" calls setHouseIn03("03"). A code with no matching setter
            // makes the lookup in setter fail; that failure is only printed, and the fields
            // already set keep their values.
            setter(this, "HouseIn" + source, source, String.class);
        }
    }

    public void setNature(String nature) {
        this.nature = nature;
        // Also fills the matching houseNatXX field via reflection
        if (StringUtils.isNotEmpty(nature)) {
            // Same lookup for setHouseNatXX.
            setter(this, "HouseNat" + nature, nature, String.class);
        }
    }

    /**
     * The method lookup needs a public method whose parameter type is exactly clazz. Any lookup or
     * invocation exception is caught and printed, never rethrown.
     */
    public static void setter(Object obj, String att, String value, Class clazz) {
        try {
            Method method = obj.getClass().getMethod("set" + initUpperStr(att), clazz);
            method.invoke(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //首字母大写
    public static String initUpperStr(String old) {
        // Throws on an empty string. The names built above already start with a capital letter, so
        // they come back unchanged.
        return old.substring(0, 1).toUpperCase() + old.substring(1);
    }

    public String getNEntry() {
        // A blank value yields a full-width space plus an ordinary space, while the two getters
        // below yield the full-width space alone.
        return StringUtils.isNotBlank(nEntry) ? nEntry : "\u3000 ";
    }

    public String getSEntry1() {
        return StringUtils.isNotBlank(sEntry1) ? sEntry1 : "\u3000";
    }

    public String getSEntry2() {
        return StringUtils.isNotBlank(sEntry2) ? sEntry2 : "\u3000";
    }
}
