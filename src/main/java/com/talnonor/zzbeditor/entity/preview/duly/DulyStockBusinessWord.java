/*
 * Holds the values for one private fund entry. Box fields with defaultText "☐" come first, then
 * unannotated text fields that stay null until set. Amounts, ratio and dates are all Strings, so
 * they must be formatted before assignment.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;

import lombok.Data;

/**
 * 投资私募股权投资基金(第7-3项)；未勾选的框默认显示"☐"
 */
@Data
public class DulyStockBusinessWord {
    /**
     * Fund and manager each have their own norm status set, ending 0 to 2.
     */
    @DulyPreviewConfig(defaultText = "☐")
    private String p73stockNormStatus0;
    @DulyPreviewConfig(defaultText = "☐")
    private String p73stockNormStatus1;
    @DulyPreviewConfig(defaultText = "☐")
    private String p73stockNormStatus2;
    @DulyPreviewConfig(defaultText = "☐")
    private String p73managerNormStatus0;
    @DulyPreviewConfig(defaultText = "☐")
    private String p73managerNormStatus1;
    @DulyPreviewConfig(defaultText = "☐")
    private String p73managerNormStatus2;
    /**
     * The position, shareholder and controller states are pairs of boxes ending 0 and 1, one field
     * per choice.
     */
    @DulyPreviewConfig(defaultText = "☐")
    private String p73positionState0;
    @DulyPreviewConfig(defaultText = "☐")
    private String p73positionState1;
    @DulyPreviewConfig(defaultText = "☐")
    private String p73shareholderState0;
    @DulyPreviewConfig(defaultText = "☐")
    private String p73shareholderState1;
    @DulyPreviewConfig(defaultText = "☐")
    private String p73controllerState0;
    @DulyPreviewConfig(defaultText = "☐")
    private String p73controllerState1;
    private String p73name;
    private String p73stockName;
    private String p73stockCode;
    private String p73stockCapital;
    private String p73personalCapital;
    private String p73stockTo;
    private String p73signDate;
    private String p73dueDate;
    private String p73managerName;
    private String p73managerCode;
    private String p73paidCapital;
    private String p73proportion;
    private String p73paidDate;
    private String p73receivedCapital;
    private String p73position;
    private String p73positionDate;
    private String p73detail;
}
