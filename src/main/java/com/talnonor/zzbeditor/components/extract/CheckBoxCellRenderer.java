/*
 * Combo renderer for CheckableItem lists. For an index below 0 it draws the closed combo: it walks
 * the whole model and joins the checked items into one label. For any other index it draws one row
 * as a checkbox that follows the list's selection colours. The one label and one checkbox are
 * reused on every call.
 */
package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.entity.common.checkbox.CheckableItem;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

import org.apache.commons.lang3.StringUtils;

/**
 * 多选下拉的渲染：弹出列表每行一个复选框；收起时显示已勾选项，以逗号连接，
 * 其中代码为"11"（其他）的项有填写内容时显示所填内容
 */
public class CheckBoxCellRenderer<E extends CheckableItem> implements ListCellRenderer<E> {
    private final JLabel label = new JLabel(" ");
    private final JCheckBox check = new JCheckBox(" ");
    /**
     * 可为null：JComboBox构造时updateUI先于字段初始化执行
     */
    private final String labelText;

    public CheckBoxCellRenderer(String labelText) {
        this.labelText = labelText;
    }

    @Override
    public Component getListCellRendererComponent(JList<? extends E> list, E value, int index, boolean isSelected, boolean cellHasFocus) {
        // JComboBox renders its closed box with index -1, so this branch builds the summary from
        // every item rather than from value.
        if (index < 0) {
            List<String> texts = new ArrayList<>();
            ListModel<? extends E> model = list.getModel();
            for (int i = 0; i < model.getSize(); i++) {
                E item = model.getElementAt(i);
                if (item.isSelected()) {
                    // For example, with "A" and the code-"11" item both checked and labelText "x",
                    // the label reads "A,x"; with blank labelText it uses the item's own toString.
                    texts.add("11".equals(item.getCode()) && StringUtils.isNotBlank(labelText) ? labelText : item.toString());
                }
            }
            // A single space, rather than empty text, keeps the label at full height when nothing
            // is checked.
            label.setText(texts.isEmpty() ? " " : String.join(",", texts));
            label.setFont(list.getFont());
            return label;
        }
        check.setText(value == null ? " " : value.toString());
        // A null value is shown blank and is never checked.
        check.setSelected(value != null && value.isSelected());
        check.setFont(list.getFont());
        check.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        check.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
        return check;
    }
}
