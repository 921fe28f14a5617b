/*
 * Modal dialog that collects a printer, an optional page range and the checkBox3 option, then
 * submits a print job. init fills the printer combo from PrintController.getPrintService. The
 * print button's handler checks the input and builds a PrintAttr. Inside
 * ShowOptionPanel.showProgressBar it resolves the PDF to print from sourceType with filePath or
 * reportType, closes the dialog, and hands the file to PrintController by the library or
 * command-line route that ConfigUtils.getPrintType selects. The all-pages and range check boxes
 * clear each other and lock or unlock the start and end fields.
 */
package com.talnonor.zzbeditor.components.preview;

import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.components.common.showDialog.ProgressBarTodo;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.controller.preview.PrintController;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.preview.PrintAttr;
import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.PreviewPathUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * 打印窗口
 */
public class PrintDialog extends JDialog {

    private int sourceType; // 预览数据来源,1 归档表,2 编辑表,3 预览文件位置

    /**
     * Read only when sourceType is 2, where it is passed to PreviewPathUtils.openPreviewForEdit to
     * pick the edit-table preview.
     */
    private int reportType;

    private String filePath; // 数据路径

    public XFComboboxFind getPrintComboBox() {
        return printComboBox;
    }

    /**
     * initComponents must run first because it creates every widget that the following font and
     * colour calls touch; init then fills the printer list.
     */
    public PrintDialog(String filePath, int sourceType, int reportType) {
        super(JOptionPane.getRootFrame(), true);
        this.sourceType = sourceType;
        this.reportType = reportType;
        this.filePath = filePath;
        initComponents();
        getContentPane().setBackground(Color.WHITE);
        // All text widgets share this named UI font shrunk by two points through
        // FontUtil.resizeFont; only the print button uses its bold variant.
        Font font = UIManager.getFont("fontFangSongPlain22");
        font = FontUtil.resizeFont(font, -2);
        startField.setFont(font);
        startLabel.setFont(font);
        endField.setFont(font);
        endLabel.setFont(font);
        checkBoxAll.setFont(font);
        printComboBox.setFont(font);
        printComboBox.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.GRAY));
        printButton.setFont(font.deriveFont(Font.BOLD));
        printLabel.setFont(font);
        checkBoxRange.setFont(font);
        checkBox3.setFont(font);
        printButton.setBackground(UIManager.getColor("XFTipButton.Color"));
        printButton.setForeground(UIManager.getColor("XFWhite.Color"));
        init();
    }

    /**
     * Each printer name becomes both the code and the value of an Item, so the code later given to
     * PrintAttr is the name itself.
     */
    private void init() {
        PrintController printController = new PrintController();
        List<String> printService = printController.getPrintService();
        List<Item> items = new ArrayList<>();
        for (String ps : printService) {
            Item item = new Item();
            item.setCode(ps);
            item.setValue(ps);
            items.add(item);
        }
        // The first name is the default printer (or 无可选打印机); it starts selected.
        printComboBox.resetItem(items, printService.get(0));

        // The preferred size is set after the items are loaded, and repaint redraws the combo with
        // its new contents.
        printComboBox.setPreferredSize(new Dimension(350, 30));
        printComboBox.repaint();
    }

    /**
     * Runs on a mouse click of the print button. The range check requires only that both fields be
     * non-empty; their text goes into PrintAttr exactly as typed.
     */
    private void button1MouseClicked(MouseEvent e) {
        if (checkBoxRange.isSelected()) {
            String start = startField.getText();
            String end = endField.getText();
            if (StringUtils.isEmpty(start) || StringUtils.isEmpty(end)) {
                TipsUtil.warningYellowOption("提示", "请输入页码范围");
                return;
            }
        }
        PrintController printController = new PrintController();
        Item selectedItem = (Item) printComboBox.getSelectedItem();
        // The placeholder entry stands for no available printer, so the click returns without any
        // message.
        if ("无可选打印机".equals(selectedItem.getCode())) {
            return;
        }
        PrintAttr printAttr = new PrintAttr();
        printAttr.setPrintService(selectedItem.getCode());
        // Offsets, colour and copies are fixed at "0", "0" and "1"; the user picks only the
        // printer, the range and the sides.
        printAttr.setBackLeft("0");
        printAttr.setBackTop("0");
        printAttr.setFrontLeft("0");
        printAttr.setFrontTop("0");
        printAttr.setSides("1");
        printAttr.setColor("0");
        printAttr.setCopies("1");
        // This replaces the earlier setSides("1"): checkBox3 ticked gives "1", cleared gives "0".
        printAttr.setSides(checkBox3.isSelected() ? "1" : "0");
        // Page start and end are set only for a range print; with all pages chosen they are left
        // unset here.
        if (checkBoxRange.isSelected()) {
            String start = startField.getText();
            printAttr.setPageStart(start);
            String end = endField.getText();
            printAttr.setPageEnd(end);
        }
        try {
            // One-element arrays let the anonymous ProgressBarTodo hand its PDF path and error
            // text back to this method, since captured locals must be effectively final.
            final String[] pdf = {""};
            final String[] error = {""};
            ShowOptionPanel.showProgressBar("正在创建打印任务，请稍候...", "", new ProgressBarTodo() {
                @Override
                public void todo() {
                    try {
                        // Case 3 prints filePath as given, case 1 asks PreviewPathUtils for the
                        // archived preview of filePath, and case 2 asks for the edit preview of
                        // reportType; any other sourceType leaves the path empty and ends in the
                        // not-found error below.
                        switch (sourceType) {
                            case 3:
                                pdf[0] = filePath;
                                break;
                            case 1:
                                if (StringUtils.isEmpty(filePath)) {
                                    error[0] = "打印出现异常，未找到归档数据文件。";
                                    return;
                                }
                                pdf[0] = PreviewPathUtils.openPreviewForArchived(filePath);
                                break;
                            case 2:
                                pdf[0] = PreviewPathUtils.openPreviewForEdit(reportType);
                        }
                        if (StringUtils.isEmpty(pdf[0])) {
                            error[0] = "打印出现异常，未找到预览表文件。";
                            return;
                        }
                        // The dialog closes once a PDF path exists but before printing starts, so
                        // a print failure is reported by the notice after the progress bar.
                        PrintDialog.this.dispose();
                        String printType = ConfigUtils.getPrintType();
                        if ("1".equals(printType)) {
                            // java库打印
                            printController.printAppoint(printAttr, pdf[0]);
                        } else {
                            // 命令行打印
                            printController.printAppointByCmd(printAttr, pdf[0]);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Some exceptions carry no message, so toString supplies the class name
                        // instead of a null text.
                        error[0] = ex.getMessage() == null ? ex.toString() : ex.getMessage();
                    }
                }
            });
            // The outcome is read only from error[0] after showProgressBar returns; an empty value
            // shows the green submitted notice.
            if (StringUtils.isEmpty(error[0])) {
                TipsUtil.greenOption("打印任务已提交至打印机。");
            } else {
                TipsUtil.warningRedOption("打印出现异常：" + error[0]);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            TipsUtil.warningRedOption("打印出现异常：" + ex.getMessage());
        }

    }

    /**
     * Ticking all pages clears the range box and locks both page fields; unticking it changes
     * nothing, so both boxes can end up cleared.
     */
    private void checkBoxAllMouseClicked(MouseEvent e) {
        if (checkBoxAll.isSelected()) {
            checkBoxRange.setSelected(false);
            startField.setEditable(false);
            endField.setEditable(false);
        }
    }

    /**
     * Either way the all-pages box is cleared; the page fields are editable only while the range
     * box is ticked.
     */
    private void checkBoxRangeMouseClicked(MouseEvent e) {
        if (checkBoxRange.isSelected()) {
            checkBoxAll.setSelected(false);
            startField.setEditable(true);
            endField.setEditable(true);
        } else {
            checkBoxAll.setSelected(false);
            startField.setEditable(false);
            endField.setEditable(false);
        }
    }


    private void checkBox1MouseClicked(MouseEvent e) {
    }

    private void checkBox2MouseClicked(MouseEvent e) {
    }

    /**
     * Lays the widgets out on an eleven-column, eight-row GridBagLayout whose last column and row
     * carry a tiny weight to take any extra space; texts come from the bundles.input.home resource
     * bundle.
     */
    private void initComponents() {
        ResourceBundle resources = ResourceBundle.getBundle("bundles.input.home");
        blank = new JLabel();
        blankX1 = new JLabel();
        blankX2 = new JLabel();
        blankX3 = new JLabel();
        blankX4 = new JLabel();
        blankX5 = new JLabel();
        blankX6 = new JLabel();
        blankX7 = new JLabel();
        blankX8 = new JLabel();
        blankX9 = new JLabel();
        blankY1 = new JLabel();
        blank12 = new JLabel();
        blank13 = new JLabel();
        blank14 = new JLabel();
        blank15 = new JLabel();
        blankY6 = new JLabel();
        printLabel = new JLabel();
        printComboBox = new XFComboboxFind();
        checkBoxAll = new JCheckBox();
        checkBoxRange = new JCheckBox();
        startLabel = new JLabel();
        startField = new JTextField();
        endLabel = new JLabel();
        endField = new JTextField();
        checkBox3 = new JCheckBox();
        printButton = new JButton();

        //======== this ========
        setMinimumSize(new Dimension(500, 200));
        setMaximumSize(new Dimension(1366, 260));
        setPreferredSize(new Dimension(500, 200));
        setResizable(false);
        setBackground(Color.white);
        setFont(new Font("Dialog", Font.PLAIN, 16));
        Container contentPane = getContentPane();
        contentPane.setLayout(new GridBagLayout());
        ((GridBagLayout) contentPane.getLayout()).columnWidths = new int[]{25, 65, 15, 105, 20, 25, 70, 25, 70, 20, 0};
        ((GridBagLayout) contentPane.getLayout()).rowHeights = new int[]{11, 31, 16, 31, 16, 31, 10, 0};
        ((GridBagLayout) contentPane.getLayout()).columnWeights = new double[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1.0E-4};
        ((GridBagLayout) contentPane.getLayout()).rowWeights = new double[]{0, 0, 0, 0, 0, 0, 0, 1.0E-4};

        //======== blank ========

        contentPane.add(blank, new GridBagConstraints(0, 0, 1, 1, 20.0, 10.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //======== blankX1 ========

        contentPane.add(blankX1, new GridBagConstraints(1, 0, 1, 1, 60.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //======== blankX2 ========

        contentPane.add(blankX2, new GridBagConstraints(2, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //======== blankX3 ========

        contentPane.add(blankX3, new GridBagConstraints(3, 0, 1, 1, 100.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //======== blankX4 ========

        contentPane.add(blankX4, new GridBagConstraints(4, 0, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //======== blankX5 ========
        contentPane.add(blankX5, new GridBagConstraints(5, 0, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //======== blankX6 ========
        contentPane.add(blankX6, new GridBagConstraints(6, 0, 1, 1, 65.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //======== blankX7 ========
        contentPane.add(blankX7, new GridBagConstraints(7, 0, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //======== blankX8 ========
        contentPane.add(blankX8, new GridBagConstraints(8, 0, 1, 1, 65.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //======== blankX9 ========
        contentPane.add(blankX9, new GridBagConstraints(9, 0, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 0), 0, 0));

        //======== blankY1 ========

        contentPane.add(blankY1, new GridBagConstraints(0, 1, 1, 1, 20.0, 30.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //======== blank12 ========

        contentPane.add(blank12, new GridBagConstraints(0, 2, 1, 1, 20.0, 15.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //======== blank13 ========

        contentPane.add(blank13, new GridBagConstraints(0, 3, 1, 1, 20.0, 30.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //======== blank14 ========

        contentPane.add(blank14, new GridBagConstraints(0, 4, 1, 1, 20.0, 30.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //======== blank15 ========

        contentPane.add(blank15, new GridBagConstraints(0, 5, 1, 1, 20.0, 10.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //======== blankY6 ========

        contentPane.add(blankY6, new GridBagConstraints(0, 6, 1, 1, 20.0, 10.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 5), 0, 0));

        //---- printLabel ----
        printLabel.setText(resources.getString("PromiseDialog.printLabel.text"));
        // Printer row: the label sits in column 1 and the combo spans columns 3 to 8 through a
        // gridwidth of six.
        contentPane.add(printLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 1, 5), 0, 0));
        contentPane.add(printComboBox, new GridBagConstraints(3, 1, 6, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(2, 0, 3, 5), 0, 0));

        //---- checkBoxAll ----
        checkBoxAll.setText(resources.getString("PromiseDialog.checkBoxAll.text"));
        checkBoxAll.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                checkBoxAllMouseClicked(e);
            }
        });
        // Range row: the two check boxes sit in columns 1 and 3, then the start label and field
        // take columns 5 and 6 and the end pair takes 7 and 8.
        contentPane.add(checkBoxAll, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //---- checkBoxRange ----
        checkBoxRange.setText(resources.getString("PromiseDialog.checkBoxRange.text"));
        checkBoxRange.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                checkBoxRangeMouseClicked(e);
            }
        });
        contentPane.add(checkBoxRange, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //---- startLabel ----
        startLabel.setText(resources.getString("PromiseDialog.startLabel.text"));
        contentPane.add(startLabel, new GridBagConstraints(5, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //---- startField ----
        startField.setEditable(false);
        contentPane.add(startField, new GridBagConstraints(6, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //---- endLabel ----
        endLabel.setText(resources.getString("PromiseDialog.endLabel.text"));
        contentPane.add(endLabel, new GridBagConstraints(7, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //---- endField ----
        endField.setEditable(false);
        contentPane.add(endField, new GridBagConstraints(8, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //---- checkBox3 ----
        checkBox3.setText(resources.getString("PromiseDialog.checkBox3.text"));
        contentPane.add(checkBox3, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));

        //---- printButton ----
        printButton.setText(resources.getString("PromiseDialog.printButton.text"));
        printButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                button1MouseClicked(e);
            }
        });
        // The print button spans columns 6 to 8, on the same row as checkBox3 in column 1.
        contentPane.add(printButton, new GridBagConstraints(6, 5, 3, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 1, 5), 0, 0));
        // pack sizes the dialog from these constraints before it is centred on its owner.
        pack();
        setLocationRelativeTo(getOwner());
    }

    private JLabel blank;
    private JLabel blankX1;
    private JLabel blankX2;
    private JLabel blankX3;
    private JLabel blankX4;
    private JLabel blankX5;
    private JLabel blankX6;
    private JLabel blankX7;
    private JLabel blankX8;
    private JLabel blankX9;
    private JLabel blankY1;
    private JLabel blank12;
    private JLabel blank13;
    private JLabel blank14;
    private JLabel blank15;
    private JLabel blankY6;
    private JLabel printLabel;
    private XFComboboxFind printComboBox;
    private JCheckBox checkBoxAll;
    private JCheckBox checkBoxRange;
    private JLabel startLabel;
    private JTextField startField;
    private JLabel endLabel;
    private JTextField endField;
    private JCheckBox checkBox3;
    private JButton printButton;
}
