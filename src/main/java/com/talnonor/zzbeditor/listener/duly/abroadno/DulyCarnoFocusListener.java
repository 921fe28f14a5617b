/*
 * Carries an edited certificate number over to every combobox that references certificate numbers,
 * in either the passport table or the abroad table. On focus loss, processData reads the previous
 * value that CarNoOldData cached under the field name plus row index. It refills each referencing
 * combobox from the current report's numbers plus last period's copy info, and renames any pojo
 * entry that still held the old number. Only after that is the new text cached as the old value
 * for the next edit. RowCurrencyComboxListener.isok is kept false while the comboboxes are
 * rewritten and set back to true at the end.
 */
package com.talnonor.zzbeditor.listener.duly.abroadno;

import com.talnonor.zzbeditor.components.duly.abroad.XFDAbroadTable;
import com.talnonor.zzbeditor.components.duly.passport.XFDPassportTable;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindSave;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.input.passportno.CarNoOldData;
import com.talnonor.zzbeditor.controller.input.CopyInfoController;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroadNo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassport;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassportNo;
import com.talnonor.zzbeditor.entity.input.InputReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.listener.stock.RowCurrencyComboxListener;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;

import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * 证件号码失去焦点监听器
 *
 */
public class DulyCarnoFocusListener extends FocusAdapter {
    /**
     * The row owning the edited field; its index is part of the CarNoOldData key, and processData
     * does nothing when it is null.
     */
    private XFDefaultRow row;
    private XFInputPane cardNo;

    /**
     * 构造器
     *
     * @param row
     * @param cardNo
     */
    public DulyCarnoFocusListener(XFDefaultRow row, XFInputPane cardNo) {
        this.row = row;
        this.cardNo = cardNo;
    }


    @Override
    public void focusLost(FocusEvent e) {
        // Order matters: processData must read the cached old value before the put below
        // overwrites it. Reversed, old would equal the new text and no referencing entry would be
        // renamed.
        processData();
        //修改后放入缓存
        CarNoOldData.putOldData(cardNo.getName() + row.getIndex(), cardNo.getText());
    }

    /**
     * @return List<Item>
     * @desc 获取下拉集合
     */
    private List<Item> getItemList() {
        // Builds one Item per non-blank number in the current passport-number list, using the
        // number as both code and label, then appends last period's numbers. Blank numbers are
        // skipped and nothing removes duplicates, so a number present in both sources appears
        // twice.
        List<Item> cardNoList = new ArrayList<>();
        for (DulyPassportNo passportnoPojo : DulyReportPojo.getInstance().getDulyPassportNoList()) {
            if (StringUtils.isBlank(passportnoPojo.getCardNo())) continue;
            cardNoList.add(new Item(passportnoPojo.getCardNo(),
                    passportnoPojo.getCardNo(), 1, false));
        }
        addYearCardList(cardNoList);
        return cardNoList;
    }

    private List<Item> getItemList2() {
        // Abroad counterpart of getItemList, reading the abroad-number list and appending through
        // addYearCardList2.
        List<Item> cardNoList = new ArrayList<>();
        for (DulyAbroadNo abroadNoPojo : DulyReportPojo.getInstance().getDulyAbroadNoList()) {
            if (StringUtils.isBlank(abroadNoPojo.getCardNo())) continue;
            cardNoList.add(new Item(abroadNoPojo.getCardNo(),
                    abroadNoPojo.getCardNo(), 1, false));
        }
        addYearCardList2(cardNoList);
        return cardNoList;
    }

    /**
     * @desc 更改引用该证件号码的相关下拉框
     */
    private void processData() {
        if (row == null) {
            return;
        }
        // The viewport position is captured before any combobox is reset and is restored through
        // invokeLater at the end, after the events queued by the updates.
        JScrollPane jScrollPane = JFrameApplicationContext.getTimeReport().getScrollPane();
        Point viewPosition = jScrollPane.getViewport().getViewPosition();
        // Value cached at this field and row's last focus loss. If it is null, String.equals never
        // matches it, so no entry is renamed.
        String old = CarNoOldData.getOldData(cardNo.getName() + row.getIndex());
        String newString = cardNo.getText();

        if (XFDPassportTable.PassportTable == null) {
            return;
        }
        // Chooses the branch by field name. Any other name skips both tables and only restores the
        // scroll position and resets the flag.
        if ("dulyReport.dulyPassportNoList.cardNo".equals(cardNo.getName())) {
            List<XFrow> rowList = XFDPassportTable.PassportTable.getDataModel();
            List<DulyPassport> passportPojoList = DulyReportPojo.getInstance().getDulyPassportList();
            List<XFComboboxFind> comboboxFindList = new ArrayList<>();
            //将所有combobox收集
            for (int i = 0; i < rowList.size(); i++) {
                XFDefaultRow r = (XFDefaultRow) rowList.get(i);
                for (int j = 0; j < r.getRowModel().size(); j++) {
                    JComponent c = r.getRowModel().get(j);
                    if ("dulyReport.dulyPassportList.cardNo".equals(c.getName())) {
                        XFComboboxFind ff = (XFComboboxFind) c;

                        // The flag stays false for the rest of processData and is set back to true
                        // only in its last statement.
                        RowCurrencyComboxListener.isok = false;

                        //增加combobox重置
                        //在重置item集合后，combobox无法更新所有结果，需要将当前结果设置为空，才能将所有值返回
                        ff.resetItem(this.getItemList());
                        ff.setSelectedItem(null);
                        comboboxFindList.add(ff);
                    }
                }
            }
            // Pairs pojo i with the i-th collected combobox, so each table row must hold exactly
            // one cardNo combobox, in pojo-list order. Example: old "E1", new "E2": a pojo holding
            // "E1" becomes "E2" and its combobox selects "E2"; a pojo holding "G9" reselects "G9".
            // Pojos with a blank number leave their combobox cleared.
            for (int i = 0; i < passportPojoList.size(); i++) {
                DulyPassport passportPojo = passportPojoList.get(i);
                if (!StringUtils.isAnyBlank(passportPojo.getCardNo())) {
                    if (passportPojo.getCardNo().equals(old)) {
                        passportPojo.setCardNo(newString);
                        comboboxFindList.get(i).setSelectItemByCode(newString);
                    } else {
                        //过滤一下下拉的值，只更新已存在的证件号码
                        comboboxFindList.get(i).setSelectItemByCode(passportPojo.getCardNo());
                        //获取页面值，不然会有数据变更异常
                        comboboxFindList.get(i).getJtf().setText(passportPojo.getCardNo());
                    }
                }
            }
        } else if ("dulyReport.dulyAbroadNoList.cardNo".equals(cardNo.getName())) {
            // Mirrors the passport branch, using XFComboboxFindSave and getItemList2.
            List<XFrow> rowList = XFDAbroadTable.abroadTable.getDataModel();
            List<DulyAbroad> abroadPojoList = DulyReportPojo.getInstance().getDulyAbroadList();
            List<XFComboboxFindSave> comboboxFindList = new ArrayList<>();
            //将所有combobox收集
            for (int i = 0; i < rowList.size(); i++) {
                XFDefaultRow r = (XFDefaultRow) rowList.get(i);
                for (int j = 0; j < r.getRowModel().size(); j++) {
                    JComponent c = r.getRowModel().get(j);
                    if ("dulyReport.dulyAbroadList.cardNo".equals(c.getName())) {
                        XFComboboxFindSave ff = (XFComboboxFindSave) c;

                        RowCurrencyComboxListener.isok = false;

                        //增加combobox重置
                        //在重置item集合后，combobox无法更新所有结果，需要将当前结果设置为空，才能将所有值返回
                        ff.resetItem(this.getItemList2());
                        ff.setSelectedItem(null);
                        comboboxFindList.add(ff);
                    }
                }
            }
            for (int i = 0; i < abroadPojoList.size(); i++) {
                DulyAbroad abroadPojo = abroadPojoList.get(i);
                if (!StringUtils.isAnyBlank(abroadPojo.getCardNo())) {
                    if (abroadPojo.getCardNo().equals(old)) {
                        abroadPojo.setCardNo(newString);
                        comboboxFindList.get(i).setSelectItemByCode(newString);
                    } else {
                        //过滤一下下拉的值，只更新已存在的证件号码
                        comboboxFindList.get(i).setSelectItemByCode(abroadPojo.getCardNo());
                        //获取页面值，不然会有数据变更异常
                        comboboxFindList.get(i).getJtf().setText(abroadPojo.getCardNo());
                    }
                }
            }
        }
        SwingUtilities.invokeLater(() -> jScrollPane.getViewport().setViewPosition(viewPosition));
        //结束开关
        RowCurrencyComboxListener.isok = true;
    }

    /*
      * 功能：追加上期复制信息中的证件号码
      *
      * */
    public static List<Item> addYearCardList(List<Item> cardNoList) {
        // Appends the passport numbers from the previous period's copy info, found by this
        // report's report date, and returns the same list it was given. A null copy info adds
        // nothing, and blank numbers are skipped.
        List<IPassportnoPojo> passportnoList = new ArrayList<>();
        CopyInfoController copyInfoController = new CopyInfoController();
        InputReportCopyPojo copyInfoLast = copyInfoController.getCopyInfoLast(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate());
        if (copyInfoLast != null && !copyInfoLast.getPassportnoList().isEmpty()) {
            passportnoList.addAll(copyInfoLast.getPassportnoList());
        }
        for (IPassportnoPojo passportno : passportnoList) {
            if (StringUtils.isBlank(passportno.getCardNo())) continue;
            cardNoList.add(new Item(passportno.getCardNo(),
                    passportno.getCardNo(), 1, false));
        }
        return cardNoList;
    }

    public static List<Item> addYearCardList2(List<Item> cardNoList) {
        // Abroad-number counterpart of addYearCardList: it mutates and returns the given list.
        List<IAbroadNoPojo> abroadNoList = new ArrayList<>();
        CopyInfoController copyInfoController = new CopyInfoController();
        InputReportCopyPojo copyInfoLast = copyInfoController.getCopyInfoLast(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate());
        if (copyInfoLast != null && !copyInfoLast.getAbroadNoList().isEmpty()) {
            abroadNoList.addAll(copyInfoLast.getAbroadNoList());
        }
        for (IAbroadNoPojo abroadNo : abroadNoList) {
            if (StringUtils.isBlank(abroadNo.getCardNo())) continue;
            cardNoList.add(new Item(abroadNo.getCardNo(),
                    abroadNo.getCardNo(), 1, false));
        }
        return cardNoList;
    }

}
