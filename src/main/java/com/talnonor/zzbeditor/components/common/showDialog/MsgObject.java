/*
 * Plain value holder for a queued dialog message. Lombok generates getters and a constructor
 * taking all fields in declaration order.
 */
package com.talnonor.zzbeditor.components.common.showDialog;

import java.awt.event.ActionListener;

import javax.swing.Icon;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 排队显示的提示框内容：type为showYellowA、showRedC、showBlueC或showGreenD
 */
@Getter
@AllArgsConstructor
public class MsgObject {
    String type;
    String title;
    String message;
    Icon con;
    ActionListener yesAction;
    ActionListener noAction;
}
