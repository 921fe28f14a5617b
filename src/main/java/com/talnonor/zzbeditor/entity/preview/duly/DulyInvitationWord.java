/*
 * Holds the values for one invitation entry. There are two invitation type boxes, ten foreign
 * invitation boxes from 01 to 10 and a video state pair ending 0 and 1, all with defaultText "☐".
 * Three text fields carry no annotation and stay null until set.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;

import lombok.Data;

/**
 * 国(境)外活动邀请(首次报告第3项)；未勾选的框默认显示"☐"
 */
@Data
public class DulyInvitationWord {
    @DulyPreviewConfig(defaultText = "☐")
    private String f3invitationType01;
    @DulyPreviewConfig(defaultText = "☐")
    private String f3invitationType02;
    /**
     * Foreign invitation numbers use two digits, from 01 to 10, so a new choice continues as 11.
     */
    @DulyPreviewConfig(defaultText = "☐")
    private String f3foreignInvitation01;
    @DulyPreviewConfig(defaultText = "☐")
    private String f3foreignInvitation02;
    @DulyPreviewConfig(defaultText = "☐")
    private String f3foreignInvitation03;
    @DulyPreviewConfig(defaultText = "☐")
    private String f3foreignInvitation04;
    @DulyPreviewConfig(defaultText = "☐")
    private String f3foreignInvitation05;
    @DulyPreviewConfig(defaultText = "☐")
    private String f3foreignInvitation06;
    @DulyPreviewConfig(defaultText = "☐")
    private String f3foreignInvitation07;
    @DulyPreviewConfig(defaultText = "☐")
    private String f3foreignInvitation08;
    @DulyPreviewConfig(defaultText = "☐")
    private String f3foreignInvitation09;
    @DulyPreviewConfig(defaultText = "☐")
    private String f3foreignInvitation10;
    @DulyPreviewConfig(defaultText = "☐")
    private String f3videoState0;
    @DulyPreviewConfig(defaultText = "☐")
    private String f3videoState1;
    private String f3changeDate;
    private String f3organName;
    private String f3region;
}
