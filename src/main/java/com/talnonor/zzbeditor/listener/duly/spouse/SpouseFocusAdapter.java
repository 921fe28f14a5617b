/*
 * Normalises and checks a spouse/child row's name or ID-number field when it loses focus. It
 * pushes the result into the row record, the matching entry of the report model's list, the spouse
 * combo boxes and the marriage record. The type string given at construction is compared with
 * component names and picks which block runs. With no type, only the mate-id copy, the edit flag,
 * the left-panel refresh and the marriage sync happen. Gaining focus just selects the row in its
 * move panel.
 */
package com.talnonor.zzbeditor.listener.duly.spouse;

import cn.hutool.core.util.IdcardUtil;
import cn.hutool.system.SystemUtil;

import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.ReportTypeEnum;
import com.talnonor.zzbeditor.components.duly.DulyReport;
import com.talnonor.zzbeditor.components.duly.marriage.XFDmarriageAll;
import com.talnonor.zzbeditor.components.duly.spouse.XFDulySpouseRow;
import com.talnonor.zzbeditor.components.extract.XFComboboxOther;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMarriage;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.listener.input.abroadno.IsEditFocusData;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.ReflectUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.SpouseUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description: 配偶子女姓名、身份证号焦点监听
 */
public class SpouseFocusAdapter extends FocusAdapter {

    private XFDulySpouseRow row;

    /**
     * Property path of the watched field; null with the one-argument constructor, which disables
     * the name and ID blocks.
     */
    private String type;

    private int index;

    public SpouseFocusAdapter(XFDulySpouseRow row) {
        this.row = row;
    }

    public SpouseFocusAdapter(XFDulySpouseRow row,String type) {
        this.row = row;
        this.type=type;
    }

    /**
     * Blank or null input yields an empty string; other text goes through
     * ReflectUtils.covertIfPossible with String as the target type.
     */
    public String covert(String str) {
        return StringUtils.isNotBlank(str)
                ? (String) ReflectUtils.covertIfPossible(str, String.class) : "";
    }

    @Override
    public void focusGained(FocusEvent e) {
        super.focusGained(e);
        row.getMovePanel().setSelectedIndex(row.getIndex());
    }

    @Override
    public void focusLost(FocusEvent e) {

        index = row.getIndex();
        DulySpouse pojo = row.getRowData();
        // Records without an id are skipped, so no list entry, combo box or marriage data is
        // touched.
        if (pojo.getId()==null){
            return;
        }
        // The spouse list read from the model at position index+1; each update below matches its
        // entries by id.
        List<DulySpouse> orgList = (List<DulySpouse>)PojoUtils.getValueAt("dulyReport.dulySpouseList",index+1);

        //姓名
        String name = pojo.getName();
        if (null != name && row.getName().getName().equals(type)) {
            //含中文时去掉所有空格，否则只去掉首尾空格
            if (name.matches(".*[\\u4E00-\\u9FFF].*")) {
                // Example: "张 三" becomes "张三", while " John Smith " becomes "John Smith" and keeps
                // its inner space.
                name = name.replace(" ", "");
            }else {
                name = name.trim();
            }
        }
        if ("dulyReport.dulySpouseList.name".equals(type)){
            row.getName().setText(name);
            pojo.setName(name);
            // Only entries with the same id are updated, so other rows keep their names.
            orgList.stream().filter(sp-> sp.getId().equals(pojo.getId())).forEach(ss-> ss.setName(pojo.getName()));
            String spouseName=name;
            // Each spouse combo box whose selected item's code equals this record's id gets its
            // label rebuilt from the new name.
            for (XFComboboxOther combo:SpouseUtils.spouseComptentList){
                if (combo.getSelectedItem()!=null&&row.getPojo().getId().equals(combo.getSelectedItem().getCode())){
                    String oldValue = combo.getSelectedItem().getValue();
                    if (oldValue!=null&&oldValue.contains("（")) {
                        // Example: the old label "张三（配偶）" keeps "（配偶）" from the last full-width
                        // bracket, and the new name "李四" gives "李四（配偶）".
                        oldValue = oldValue.substring(oldValue.lastIndexOf("（"));
                    }
                    combo.getSelectedItem().setValue(name + oldValue);
                }
            }
            // Pushes the changed record to the popup-menu combo boxes for the timely-report type.
            ComboboxUtil.updatePopupMenuCombobox(row.getPojo(), ReportTypeEnum.TIMELY_REPORT);
        }

        //身份证
        if ("dulyReport.dulySpouseList.idCard".equals(type)){
            String cardNum = row.getIdCard().getText();
            // Checks run only for card type code 01; other card types are saved without
            // validation.
            if (StringUtils.isNotBlank(cardNum) && row.getIdCard().getName().equals(type) && "01".equals(pojo.getCardType())) {
                List<DulySpouse> spouseList = DulyReportPojo.getInstance().getDulySpouseList();
                for (DulySpouse spousePojo : spouseList) {
                    // Compares case-insensitively against every other record with card type 01,
                    // excluding this one by id. A match whose relation code is 01 gets its own
                    // warning text.
                    if (!spousePojo.getId().equals(pojo.getId()) && "01".equals(spousePojo.getCardType()) && cardNum.equalsIgnoreCase(spousePojo.getIdCard())) {
                        if ("01".equals(spousePojo.getRelation())) {
                            TipsUtil.warningRedOption("该成员与报告人身份证号重复，请重新录入。");
                        } else {
                            TipsUtil.warningRedOption("配偶子女信息，身份证号不允许重复，请重新录入。");
                        }
                        // Clearing cardNum makes the validity check below skip, and an empty ID
                        // number is stored at the end of this block.
                        cardNum = "";
                        row.getIdCard().getxFJTextPane().setText("");
                    }
                }
                if (StringUtils.isNotBlank(cardNum) && !IdcardUtil.isValidCard(cardNum)) {
                    // A number of the right length that fails validation gets one message. Any
                    // other length reports the count, so 17 characters shows 实际位数:17.
                    if (cardNum.length() == 18 || cardNum.length() == 15) {
                        TipsUtil.warningYellowWaOption("提示", "身份证号码不符合填报规则，请确认。");
                    } else {
                        TipsUtil.warningYellowWaOption("提示", "身份证号码不是15位或18位<br>（实际位数:" + cardNum.length() + "），请确认。");
                    }
                    if (SystemUtil.getOsInfo().isWindows()) {
                        row.getIdCard().getxFJTextPane().transferFocus();
                    }
                } else if (StringUtils.isNotBlank(cardNum)) {
                    //子女按填报时的年龄提示是否共同生活
                    if (pojo.getRelation() != null && "04,05".contains(pojo.getRelation())) {
                        Date reportDate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
                        if (reportDate != null) {
                            // Age is taken at the report date. An age of 18 or more with
                            // live-together code 01 warns, and an age under 18 with code 02 warns;
                            // for example, age 17 with 02 gives the second message.
                            int age = IdcardUtil.getAgeByIdCard(cardNum, reportDate);
                            if (age >= 18 && "01".equals(pojo.getLiveToge())) {
                                TipsUtil.warningYellowWaOption("提示", pojo.getName() + "已满18周岁，请确认是否为共同生活。");
                            } else if (age < 18 && "02".equals(pojo.getLiveToge())) {
                                TipsUtil.warningYellowWaOption("提示", pojo.getName() + "未满18周岁，请确认是否为非共同生活");
                            }
                        }
                    }
                }
            }
            // Stored even when blank, so a rejected duplicate clears the value in both the record
            // and the list.
            pojo.setIdCard(cardNum);
            orgList.stream().filter(sp-> sp.getId().equals(pojo.getId())).forEach(ss-> ss.setIdCard(pojo.getIdCard()));
        }


        // Runs for every type, so the list entry always receives the row's current mate id.
        orgList.stream().filter(sp-> sp.getId().equals(pojo.getId())).forEach(ss-> ss.setMateId(pojo.getMateId()));

        //设置编辑状态
        IsEditFocusData.setIsEditData("dulyReport.dulySpouseList"+index,true);
        //刷新左侧面板
        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulySpouseList",index);

        //配偶信息同步到婚姻情况
        if (pojo.getRelation() != null && "02,03".contains(pojo.getRelation())) {
            DulyMarriage dulyMarriage = DulyReportPojo.getInstance().getDulyMarriage();
            //婚姻变化情况为02、03且姓名、证件类型或证件号不一致时同步
            if (dulyMarriage != null && dulyMarriage.getChangeSituation() != null && "02,03".contains(dulyMarriage.getChangeSituation()) &&
                    (StringUtils.compare(pojo.getName(),dulyMarriage.getName())!=0||
                            StringUtils.compare(pojo.getCardType(),dulyMarriage.getCardType())!=0||
                            StringUtils.compare(pojo.getIdCard(),dulyMarriage.getIdCard())!=0)) {
                // Same sync as in SpouseComboBoxSaveListener: any difference copies all three
                // identity fields, with null counting as distinct from text.
                dulyMarriage.setName(pojo.getName());
                dulyMarriage.setCardType(pojo.getCardType());
                dulyMarriage.setIdCard(pojo.getIdCard());
                XFDmarriageAll marriageAll = (XFDmarriageAll)DulyReport.refreshPanel.get("dulyMarriage");
                // The marriage panel may not be registered yet; when it is, init reloads it from
                // the updated record.
                if(marriageAll != null) {marriageAll.getXfDmarriage().init();}
                RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyMarriage",0);
            }
        }

    }
}
