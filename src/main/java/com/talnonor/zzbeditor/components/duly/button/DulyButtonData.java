/*
 * Lombok @Data generates accessors, equals and hashCode over all fields. The constructor leaves
 * name and c null, so they must be set separately.
 */
package com.talnonor.zzbeditor.components.duly.button;

import javax.swing.JComponent;

import lombok.Data;

/**
 * 事项按钮的数据：text1为序号，text2为事项名称，state为填报状态，key为目录键，type为目录类型；
 * c为按钮对应的编辑区域
 */
@Data
public class DulyButtonData {
    private String text1;
    private String text2;
    private int state;
    private String key;
    private String type;
    private String name;
    private JComponent c;

    public DulyButtonData(String text1, String text2, int state, String key, String type) {
        this.text1 = text1;
        this.text2 = text2;
        this.state = state;
        this.key = key;
        this.type = type;
    }
}
