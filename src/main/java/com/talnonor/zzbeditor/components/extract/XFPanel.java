package com.talnonor.zzbeditor.components.extract;

import javax.swing.JPanel;

/**
 * 输入框与单位标签（万元、%）的外框面板，布局与边框由使用方设置
 */
public class XFPanel extends JPanel {
}
