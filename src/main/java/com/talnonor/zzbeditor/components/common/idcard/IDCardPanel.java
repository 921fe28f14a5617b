/*
 * Provides an 18-cell entry strip for an ID card number, one text field per position in a single
 * GridBagLayout row. Each cell's document keeps only the accepted characters of its latest insert:
 * digits, plus X in the last cell. Both the document's checkValidity and a DocumentListener mark
 * the cell in isFilled and move focus onward. When every flag is set, or when cell 14 is filled
 * after cells 0 to 13, the concatenated text of all cells goes to the registered
 * OnItemClickListener. setIdCardNumber fills cells through the same path, so loading a number
 * triggers the callbacks too.
 */
package com.talnonor.zzbeditor.components.common.idcard;

import com.talnonor.zzbeditor.listener.common.OnItemClickListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class IDCardPanel extends JPanel {
    /**
     * Fixed at 18 positions; the indexes used elsewhere (13, 14 and the last cell) all assume this
     * length.
     */
    private JTextField[] cells = new JTextField[18];
    /**
     * One flag per cell, set when that cell accepts valid input; nothing in this class clears a
     * flag, so a cell emptied later still counts as filled.
     */
    private boolean[] isFilled = new boolean[18];


    private JLabel idCardLabel;

    /**
     * Receives the completed number; while null, completion is still detected but reported to no
     * one.
     */
    private OnItemClickListener listener;

    public void setCompletedListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void removeCompletedListener() {
        this.listener = null;
    }

    public IDCardPanel() {
        initComponents();
        setBackground(Color.white);
        setBorder(BorderFactory.createLineBorder(UIManager.getColor("XFTitle.Color"), 1));
    }

    public void setEnabledAll(boolean flag) {
        for (Component component : this.getComponents()) {
            component.setEnabled(flag);
        }
    }

    private void initComponents() {
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH; // 重要：让组件完全填充其区域
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.insets = new Insets(0, 0, 0, 0); // 单元格之间无间隔
        gbc.gridwidth = 1;

        for (int i = 0; i < cells.length; i++) {
            // Each position gets its own column in row 0; reusing one constraints object works
            // because GridBagLayout.setConstraints stores a copy.
            gbc.gridx = i;

            // 为每一位创建一个单字符的JTextField
            JTextField tf = createColoredBorderTextField(i, 1, UIManager.getColor("XFTitle.Color"));
            // The custom document replaces the cell's content on every insert that has an accepted
            // character; only the last cell is told to accept X.
            tf.setDocument(new JTextFieldLimit(1, i, i == cells.length - 1));

            tf.getDocument().putProperty("filterNewlines", Boolean.TRUE); // 确保没有换行
            // The last cell gets its own listener because it accepts X and has no next cell to
            // move focus to.
            if (i == cells.length - 1) {
                addLastCellValidation(tf, i);
            } else {
                addNumericInputValidation(tf, i);
            }
            tf.setBounds(new Rectangle());
            layout.setConstraints(tf, gbc); // 应用约束
            add(tf); // 添加到面板

            cells[i] = tf;
        }

        // Constraints were registered on the layout object directly, so installing it after the
        // adds still places every cell.
        setLayout(layout); // 设置面板的布局管理器
    }

    private JTextField createColoredBorderTextField(int index, int columnWidth, Color borderColor) {
        JTextField textField = new JTextField(columnWidth);
        // 创建一个边框
        int padding = 1;// 边框内的填充大小
        Border emptyBorder = BorderFactory.createEmptyBorder(padding, padding, padding, padding); // 内边距
        Border coloredLineBorder;
        // The first cell has no left line and each later cell has a 2-pixel left line, so the
        // cells are separated inside the panel's own 1-pixel outer border.
        if (index == 0) {
            coloredLineBorder = BorderFactory.createMatteBorder(0, 0, 0, 0, UIManager.getColor("XFTitle.Color"));
        } else {
            coloredLineBorder = BorderFactory.createMatteBorder(
                    0, // top
                    2, // left
                    0, // bottom
                    0, // right
                    UIManager.getColor("XFTitle.Color") // 颜色
            );
        }
        Border compoundBorder = BorderFactory.createCompoundBorder(coloredLineBorder, emptyBorder);
        textField.setBorder(compoundBorder);
        // 设置其他属性，如对齐方式等
        textField.setHorizontalAlignment(JTextField.CENTER);
        textField.setFont(UIManager.getFont("XFTimes.Font"));
        // 如果是18位中的生日部分（索引6-13），则将字体颜色设置为蓝色
        if (index > 5 && index < 14) {
            textField.setForeground(Color.BLUE);
        }
        return textField;
    }

    /**
     * 数字输入验证并移动到下一个字段
     */
    private void addNumericInputValidation(JTextField field, int index) {
        // This listener fires inside PlainDocument.insertString, so on an insert it runs before
        // checkValidity.
        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                validateAndAdvance(index, field);
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                validateAndAdvance(index, field);
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                validateAndAdvance(index, field);
            }

            // A single non-digit is cleared. One or more digits mark the cell and move focus on.
            // Empty text, as after a removal, matches neither pattern and leaves the flag set.
            private void validateAndAdvance(int index, JTextField field) {
                String text = field.getText();
                if (text.matches("\\D")) { // 如果不是数字，清除输入
                    field.setText("");
                } else if (text.matches("\\d+")) { // 如果是数字
                    isFilled[index] = true; // 标记当前字段为已填充
                    if (index < cells.length - 1) { // 如果不是最后一位
                        cells[index + 1].requestFocusInWindow(); // 移动到下一个字段
                    }
                    // 检查是否所有字段都已填充
                    if (allCellsFilled()) {
                        onLastFieldFocusLost();
                    } else if (index == 14) {
                        if (allCellsFilledShort()) {
                            complateInput();
                        }

                    }
                }
            }


        });
    }

    /**
     * Reports the current concatenation without checking that all 18 cells are set; only the
     * cell-14 path calls it.
     */
    private void complateInput() {
        // 获取完整的身份证号码并通知监听器
        String completeIdNumber = getIdCardNumber();
        if (listener != null) {
            listener.onValueCompleted(completeIdNumber);
        }
    }

    private boolean allCellsFilledShort() {

        // 遍历isFilled数组的前14位，检查所有元素
        for (int i = 0; i < 14; i++) {
            if (!isFilled[i]) {
                return false; // 如果发现任何一个元素不为true，则返回false
            }
        }
        return true; // 如果所有元素都为true，则返回true
    }

    private boolean allCellsFilled() {
        for (boolean filled : isFilled) {
            if (!filled) {
                return false;
            }
        }
        return true;
    }

    /**
     * 最后一位验证，允许输入X
     */
    private void addLastCellValidation(JTextField lastCell, int index) {
        lastCell.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                validateLastCell(lastCell);
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                validateLastCell(lastCell);
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                validateLastCell(lastCell);
            }

            // The early return on empty text means clearing the last cell leaves its flag as it
            // was.
            private void validateLastCell(JTextField field) {
                String text = field.getText();
                if (text.isEmpty()) {
                    return; // 如果字段为空，不处理
                }

                // 检查第一个字符是否是小写字母，如果是，则转换为大写
                if (!text.isEmpty() && Character.isLetter(text.charAt(0)) && text.charAt(0) >= 'a' && text.charAt(0) <= 'z') {
                    text = Character.toUpperCase(text.charAt(0)) + (text.length() > 1 ? text.substring(1) : "");
                    field.setText(text);
                }

                // 验证输入是否为数字或X/x
                if (text.matches("\\d+") || text.equalsIgnoreCase("X")) {
                    isFilled[cells.length - 1] = true; // 标记最后一位为已填充
                    if (allCellsFilled()) {
                        onLastFieldFocusLost();
                    }
                } else {
                    // 如果输入既不是数字也不是X/x，则清除文本框
                    field.setText("");
                }
            }
        });
    }

    /**
     * PlainDocument that filters each insert and replaces the previous content with what survives,
     * so typing over a filled cell swaps its character rather than appending.
     */
    private class JTextFieldLimit extends PlainDocument {
        private int limit;
        private int index;
        private boolean isLastCell;

        JTextFieldLimit(int limit, int index, boolean isLastCell) {
            super();
            this.limit = limit;
            this.index = index;
            this.isLastCell = isLastCell;
        }

        @Override
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            // 允许数字和最后一位的X（或x）
            StringBuilder validatedText = new StringBuilder();
            // Lowercase x becomes X in the last cell and any other disallowed character is
            // dropped; for example "a5" in an earlier cell becomes "5", and a pasted "12" stays
            // "12".
            for (char c : str.toCharArray()) {
                if (isLastCell && (c == 'x')) {
                    validatedText.append('X'); // 如果是最后一位且输入是x，则转换为X
                } else if (Character.isDigit(c) || (isLastCell && c == 'X')) {
                    validatedText.append(c);
                }
            }
            // An insert with no accepted characters leaves the existing content untouched.
            if (validatedText.length() > 0) {
                super.remove(0, getLength()); // 清空现有内容，只保留新输入
                super.insertString(0, validatedText.toString(), a); // 插入新内容
                checkValidity(validatedText.toString(), index);
            } else {
                checkValidity(validatedText.toString(), index);
            }
        }

        /**
         * Only text that is exactly one digit (or X in the last cell) resets the background and
         * sets the flag. Except in the last cell, it also moves focus on and tints the next cell
         * with the label color. Empty or multi-character text changes nothing here.
         */
        private void checkValidity(String text, int index) {
            if (index < cells.length - 1) {
                if (text.matches("\\d")) { // 如果是数字，移动到下一个字段
                    cells[index].setBackground(UIManager.getColor("TextField.background"));
                    isFilled[index] = true;
                    if (index < cells.length - 1) {
                        cells[index + 1].requestFocusInWindow();
                        cells[index + 1].setBackground(UIManager.getColor("XFLabel.Color"));
                    }
                }
            } else {
                if (text.matches("\\d") || text.equalsIgnoreCase("X")) { // 验证最后一位
                    cells[index].setBackground(UIManager.getColor("TextField.background"));
                    isFilled[index] = true;
                }
            }

        }

        private boolean allCellsFilled() {
            for (boolean filled : isFilled) {
                if (!filled) {
                    return false;
                }
            }
            return true;
        }


    }

    /**
     * 获取身份证号码
     */
    public String getIdCardNumber() {
        // Empty cells add nothing, so the result can be shorter than 18 characters.
        StringBuilder sb = new StringBuilder();
        for (JTextField cell : cells) {
            sb.append(cell.getText());
        }
        return sb.toString();
    }

    /**
     * Writes one character per cell from the start of the string; a shorter string leaves the
     * remaining cells as they were, and characters past 18 are ignored. Each setText runs the
     * cell's document and listeners as typing would. For example, loading an 18-digit number into
     * a fresh panel calls the listener at cell 14 with 15 characters and again at cell 17 with all
     * 18.
     */
    public void setIdCardNumber(String cardNumber) {
        if(cardNumber == null){
            return;
        }
        for (int i = 0; i < cells.length; i++) {
            if (i + 1 <= cardNumber.length()) {
                cells[i].setText(cardNumber.substring(i, i + 1));
            }
        }
    }

    /**
     * 所有字段都已填充时，将完整的身份证号码通知监听器
     */
    private void onLastFieldFocusLost() {

        // 检查所有字段是否已填充
        if (allCellsFilled()) {
            // All 18 flags are re-checked first, so callers may invoke this freely; with no
            // listener set nothing is reported.
            String completeIdNumber = getIdCardNumber();
            if (listener != null) {
                listener.onValueCompleted(completeIdNumber);
            }
        }
    }

}
