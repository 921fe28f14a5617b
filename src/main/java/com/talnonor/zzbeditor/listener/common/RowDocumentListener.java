/*
 * Keeps the report model in step with text typed into table row cells. Every insert, remove or
 * attribute change on the document runs processData, which reads the cell component at cellIndex
 * according to its type and writes the text with PojoUtils.setValueAt under the field name and row
 * index. Afterwards it refreshes the required-field messages, and for "supplyReport." fields it
 * resets the row background when a write returned true. The three-argument constructor registers
 * the listener with FontUtil. Setting reFontFlag makes the next document event pass without any
 * write, after which the flag clears itself.
 */
package com.talnonor.zzbeditor.listener.common;

import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxMultiple;
import com.talnonor.zzbeditor.components.extract.XFInputLabel;
import com.talnonor.zzbeditor.components.extract.XFtextArea;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPaneRemark;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.input.house.XFIhouseAreaInput;
import com.talnonor.zzbeditor.components.input.house.XFIhouseOutIn;
import com.talnonor.zzbeditor.components.input.overseashouse.XFIoverseasHouseSource;
import com.talnonor.zzbeditor.components.supply.house.XFShouseAreaInput;
import com.talnonor.zzbeditor.components.supply.house.XFShouseOutIn;
import com.talnonor.zzbeditor.components.supply.overseashouse.XFSoverseasHouseSource;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description 主要处理表格中输入框值改变的监听事件。
 **/
public class RowDocumentListener implements DocumentListener {
    /**
     * 切换字体大小使用此事件，不修改数据
     */
    private boolean reFontFlag = false;
    /**
     * Dotted field path used as the write key and for the serialNum exclusions and the
     * supply-report check.
     */
    private String name = "";
    /**
     * Row supplying both the cell components and the record index.
     */
    private XFDefaultRow source = null;
    /**
     * Position of the watched component within the row model.
     */
    private int cellIndex = -1;

    /**
     * Leaves name empty, source null and cellIndex -1, and skips FontUtil registration;
     * processData reads source, so it depends on the three-argument constructor having been used.
     */
    public RowDocumentListener() {
    }

    /**
     * @param name      字段名称
     * @param source    事件源
     * @param cellIndex cell的位置索引
     */
    public RowDocumentListener(String name, XFDefaultRow source, int cellIndex) {
        this.source = source;
        this.name = name;
        this.cellIndex = cellIndex;
        // FontUtil keeps a reference to each row-bound listener created this way.
        FontUtil.addRowDocumentListener(this);
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Insert, remove and attribute-change events all go through the same processData path.
        processData();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        processData();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        processData();
    }

    private void processData(){
        // The flag consumes exactly one event; the next event writes data again.
        if(reFontFlag){
            // 切换字体大小使用此事件，不修改数据
            reFontFlag = false;
            return;
        }
        boolean isSupply = false;
        JComponent component = source.getRowModel().get(this.cellIndex);
        if (component instanceof XFInputLabel) {
            XFInputLabel inputLabel = (XFInputLabel) component;
            // Blank text, whether empty or only whitespace, is stored as null rather than as a
            // string.
            if (StringUtils.isBlank(inputLabel.getxFtextArea().getText())) {
                isSupply = PojoUtils.setValueAt(null, name, source.getIndex()) || isSupply;
            } else {
                isSupply = PojoUtils.setValueAt(inputLabel.getxFtextArea().getText(), name, source.getIndex()) || isSupply;
            }
        } else if (component instanceof XFIhouseAreaInput) {
            XFIhouseAreaInput ihouseAreaInput = (XFIhouseAreaInput) component;
            // The address is written only while the component's save flag is set, and two
            // placeholder prompt texts are removed first so unfilled parts are not stored as text.
            if (ihouseAreaInput.getSaveFlag()) {
                String address = ihouseAreaInput.getAddress();
                address = address.replace("请填写具体地址", "").replace("请选择省区市", "");
                isSupply = PojoUtils.setValueAt(address, name, source.getIndex()) || isSupply;
            }
        }else if (component instanceof XFShouseAreaInput) {
            XFShouseAreaInput ihouseAreaInput = (XFShouseAreaInput) component;
            // Same address handling as the input-side house component.
            if (ihouseAreaInput.getSaveFlag()) {
                String address = ihouseAreaInput.getAddress();
                address = address.replace("请填写具体地址", "").replace("请选择省区市", "");
                isSupply = PojoUtils.setValueAt(address, name, source.getIndex()) || isSupply;
            }
        }  else if (component instanceof XFInputPane) {
            XFInputPane inputLabel = (XFInputPane) component;
            // Blank text or the example hint text shown in the pane is stored as null.
            if (StringUtils.isBlank(inputLabel.getxFJTextPane().getText())
                    || "如Facebook、YouTube等".equals(inputLabel.getxFJTextPane().getText())) {
                isSupply = PojoUtils.setValueAt(null, name, source.getIndex()) || isSupply;
            } else if(
                    !"houseList.serialNum".equals(name)
                            && !"stockList.serialNum".equals(name)
                            && !"fundList.serialNum".equals(name)
                            && !"iInsuranceList.serialNum".equals(name)
                            && !"supplyReport.houseList.serialNum".equals(name)
                            && !"supplyReport.stockList.serialNum".equals(name)
                            && !"supplyReport.fundList.serialNum".equals(name)
                            && !"supplyReport.iInsuranceList.serialNum".equals(name)
            ) {
                // The serialNum fields of the house, stock, fund and insurance lists, with or
                // without the "supplyReport." prefix, are never written from here; for them,
                // non-blank text is ignored.
                isSupply = PojoUtils.setValueAt(inputLabel.getxFJTextPane().getText(), name, source.getIndex()) || isSupply;
            }
        }else if (component instanceof XFInputPaneRemark) {
            XFInputPaneRemark inputLabel = (XFInputPaneRemark) component;
            // Remark panes store their text as is, blank text included.
            isSupply = PojoUtils.setValueAt(inputLabel.getxFJTextPane().getText(), name, source.getIndex()) || isSupply;
        } else if (component instanceof XFtextArea) {
            XFtextArea textArea = (XFtextArea) component;
            if (StringUtils.isBlank(textArea.getText())) {
                isSupply = PojoUtils.setValueAt(null, name, source.getIndex()) || isSupply;
            } else {
                isSupply = PojoUtils.setValueAt(textArea.getText(), name, source.getIndex()) || isSupply;
            }
        } else if (component instanceof XFCheckboxPanel) {
            XFCheckboxPanel checkboxPanel = (XFCheckboxPanel) component;
            // The checkbox panel's free-text input is stored, or null when that input is blank.
            if (StringUtils.isBlank(checkboxPanel.getInputText())) {
                isSupply = PojoUtils.setValueAt(null, name, source.getIndex()) || isSupply;
            } else {
                isSupply = PojoUtils.setValueAt(checkboxPanel.getInputText(), name, source.getIndex()) || isSupply;
            }
        } else if (component instanceof XFIoverseasHouseSource) {
            XFIoverseasHouseSource houseSource = (XFIoverseasHouseSource) component;
            // Overseas-house and out/in components contribute their getMarkName value, with no
            // blank check.
            isSupply = PojoUtils.setValueAt(houseSource.getMarkName(), name, source.getIndex()) || isSupply;
        } else if (component instanceof XFSoverseasHouseSource) {
            XFSoverseasHouseSource houseSource = (XFSoverseasHouseSource) component;
            isSupply = PojoUtils.setValueAt(houseSource.getMarkName(), name, source.getIndex()) || isSupply;
        } else if (component instanceof XFIhouseOutIn) {
            XFIhouseOutIn houseOutIn = (XFIhouseOutIn) component;
            isSupply = PojoUtils.setValueAt(houseOutIn.getMarkName(), name, source.getIndex()) || isSupply;
        } else if (component instanceof XFShouseOutIn) {
            XFShouseOutIn houseOutIn = (XFShouseOutIn) component;
            isSupply = PojoUtils.setValueAt(houseOutIn.getMarkName(), name, source.getIndex()) || isSupply;
        } else if(component instanceof XFComboboxMultiple) {
            XFComboboxMultiple comboboxMultiple = (XFComboboxMultiple) component;
            // Writes the same three fields as the checkbox listener: names, spouse ids under
            // getSpouseId(), and label text under getOwnerInput().
            isSupply = PojoUtils.setValueAt(comboboxMultiple.getNames(), name, source.getIndex()) || isSupply;
            isSupply = PojoUtils.setValueAt(comboboxMultiple.getSpouseIds(),comboboxMultiple.getSpouseId(), source.getIndex()) || isSupply;
            isSupply = PojoUtils.setValueAt(comboboxMultiple.getxFInputLabel().getText(),comboboxMultiple.getOwnerInput(), source.getIndex()) || isSupply;

        }
        // An exception from the refresh is printed along with the field name, so the document
        // event still completes and the background check below still runs.
        try {
            RequiredMsgUtils.refreshLeftPanel(name,source.getIndex());
        } catch (Exception e) {
            Console.error("***********************" + name);
            e.printStackTrace();
        }
        // The background reset applies only to supply-report fields, and only when some write in
        // this call returned true.
        if(name.startsWith("supplyReport.") && isSupply){
            source.resetBackound(isSupply);
        }
    }

    public boolean isReFontFlag() {
        return reFontFlag;
    }

    /**
     * Set to true just before a change that should not reach the model; processData clears it on
     * the next event.
     */
    public void setReFontFlag(boolean reFontFlag) {
        this.reFontFlag = reFontFlag;
    }
}
