/*
 * Holds one code and label choice for Swing selection widgets. toString returns the label, so a
 * combo box or list can show an Item directly, while equals and hashCode use only the code. Every
 * constructor except the one taking a Boolean disable also builds a JCheckBox captioned with the
 * label. getItemsByCode turns the cached system codes for a flag into Items ordered by sort key,
 * and getSfCode returns a fixed yes/no pair.
 */
package com.talnonor.zzbeditor.entity.common.checkbox;

import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JCheckBox;

public class Item {
    private String code;
    private String value;
    private Object data;
    private Integer mergeX;
    private Integer positionY;
    private Boolean addText;
    private Boolean disable;
    /**
     * Left null by the constructor taking a Boolean disable until setJCheckBox is called. Its
     * caption is the label as it was at construction, so a later setValue does not rename it.
     */
    private JCheckBox jCheckBox;

    /**
     * Runs before any field is set, so value is still null and the checkbox gets no caption;
     * mergeX and addText also stay null.
     */
    public Item() {
        this.jCheckBox = new JCheckBox(value, false);
    }
    /**
     * The two-argument forms default mergeX to 2 and addText to false.
     */
    public Item(String code, String value) {
        this.code = code;
        this.value = value;
        this.mergeX = 2;
        this.addText = false;
        this.jCheckBox = new JCheckBox(value, false);
    }
    public Item(String code, String value, boolean selected) {
        this.code = code;
        this.value = value;
        this.mergeX = 2;
        this.addText = false;
        this.jCheckBox = new JCheckBox(value, selected);
    }
    public Item(String code, String value, Integer mergeX, Boolean addText) {
        this.code = code;
        this.value = value;
        this.mergeX = mergeX;
        this.addText = addText;
        this.jCheckBox = new JCheckBox(value, false);
    }
    public Item(String code, String value, Integer mergeX, Boolean addText, boolean selected) {
        this.code = code;
        this.value = value;
        this.mergeX = mergeX;
        this.addText = addText;
        this.jCheckBox = new JCheckBox(value, selected);
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Creates no JCheckBox, so getJCheckBox returns null for such items.
     */
    public Item(String code, String value, Integer mergeX, Boolean addText, Boolean disable) {
        this.code = code;
        this.value = value;
        this.mergeX = mergeX;
        this.addText = addText;
        this.disable = disable;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public Integer getMergeX() {
        return mergeX;
    }

    public Boolean getAddText() {
        return addText;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setMergeX(Integer mergeX) {
        this.mergeX = mergeX;
    }

    public void setAddText(Boolean addText) {
        this.addText = addText;
    }

    public Boolean getDisable() {
        return disable;
    }

    public void setDisable(Boolean disable) {
        this.disable = disable;
    }

    /**
     * 为了直接保存在选择框里
     */
    @Override
    public String toString() {
        return value;
    }

    /**
     * Copies the cached list into a fresh one before sorting, so the cached list keeps its order.
     * Each resulting Item has mergeX 2, addText false and an unselected checkbox.
     */
    public List<Item> getItemsByCode(String flag){
        List<SysCodePojo> syscode = new CopyOnWriteArrayList<>();
        syscode.addAll(ConstantCacheUtils.getSysCodeList(flag));
        syscode.sort(Comparator.comparing(SysCodePojo::getCodeSort));
        List<Item> items = new CopyOnWriteArrayList<>();
        // Example: cached codes B (sort 2) and A (sort 1) come out as [A, B].
        syscode.stream().forEachOrdered(e->{
            items.add(new Item(e.getCode(),e.getCodeName()));
        });
        return items;
    }

    /**
     * Builds a new list on each call, holding code "1" labelled 是 and then code "0" labelled 否.
     */
    public static List<Item> getSfCode(){
        List<Item> items = new ArrayList<>();
        items.add(new Item("1", "是"));
        items.add(new Item("0", "否"));
        return items;
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for a null or String argument, since this is never either; any other
        // argument is cast to Item.
        if(o==null || o instanceof String){
            return this==o;
        }
        // ObjectUtil.equal treats two null codes as equal, which matches hashCode giving 0 for a
        // null code.
        return ObjectUtil.equal(this.getCode() ,((Item)o).getCode());
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }

    public void setPositionY(Integer positionY) {
        this.positionY = positionY;
    }

    public Integer getPositionY() {
        return positionY;
    }

    public JCheckBox getJCheckBox() {
        return jCheckBox;
    }

    public void setJCheckBox(JCheckBox jCheckBox) {
        this.jCheckBox = jCheckBox;
    }
}
