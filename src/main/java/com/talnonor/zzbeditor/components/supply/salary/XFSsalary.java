/*
 * Builds the salary block of the supplement report on one GridBagLayout: headers, three amount
 * inputs, a read-only total and a remark row. The constructor creates the components, fills them
 * from the shared InputSupplyReportPojo, resizes each cell through refreshLayout and colors the
 * inputs. Focus-lost listeners on the amount inputs clamp and reformat the entered value, store it
 * in the ISalaryPojo held in salaryPojo, and call setTotal. setTotal sums the three values with
 * BigDecimal, shows the sum, writes it back to the model, and refreshes the left-side marker and
 * supplement state. resetData swaps in fresh copies from the data source and redraws the fields.
 */
package com.talnonor.zzbeditor.components.supply.salary;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.controller.input.CopyInfoController;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.matterRemark.IMatterRemarkPojo;
import com.talnonor.zzbeditor.entity.input.salary.ISalaryPojo;
import com.talnonor.zzbeditor.listener.common.ComponentSaverUtil;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.talnonor.zzbeditor.utils.Tools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class XFSsalary extends JPanel {
    /**
     * Base font size from the look-and-feel key XFText.Font; refreshLayout uses three times this
     * as the height of a row, so a size of 14 gives rows of 42 pixels.
     */
    private int size = UIManager.getFont("XFText.Font").getSize();

    /**
     * 获取数据
     */
    private ISalaryPojo salaryPojo;

    //labels

    private XFlabel salaryLabel;
    private XFlabel bonusLabel;
    private XFlabel otherLabel;
    private XFlabel totalLabel;


    private XFInputPane salaryInputLabel;
    private XFInputPane bonusInputLabel;
    private XFInputPane otherInputLabel;
    /**
     * Read-only display of the sum; init disables it, and its text comes either from the stored
     * total or from setTotal.
     */
    private JLabel total;


    private XFlabel remarkLabel;
    /**
     * Multi-line remark editor, created in createUIComponents before initComponents adds it to the
     * panel.
     */
    private XFJTextPane remarkInputLabel;

    /**
     * Recomputes one child's constraints and preferred size from fixed column widths and a row
     * height of three font sizes. The new constraints keep only the child's cell position and
     * span, so the weights given in initComponents are replaced by GridBagConstraints defaults.
     * Width is the sum of the spanned columns: salaryLabel at column 0 spanning 2 gets 100 + 200 =
     * 300. The preferred size is set only when both width and height come out positive.
     */
    private void refreshLayout(Component cop) {
        GridBagLayout layout = (GridBagLayout) this.getLayout();
        GridBagConstraints current = layout.getConstraints(cop);

        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;

        // These arrays overwrite the ones set in initComponents on the shared layout; every call
        // sets the same values, so the result does not depend on the order in which children are
        // processed.
        layout.columnWidths = new int[]{100, 200, 200, 200, 250};

        // The third row has height 0, so in the remark row only JLabel children get a height,
        // taken from the heights array below; other children there keep their own preferred size.
        layout.rowHeights = new int[]{size * 3, size * 3,0};
        int[] heights = {size * 3, size * 3, size * 3};
        layout.columnWeights = new double[]{100, 200, 200, 200, 250};
        layout.rowWeights = new double[]{0, 0, 0};

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;

        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;

        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i < x || i >= x + gridw) continue;
            width += layout.columnWidths[i];
        }

        // Only rows inside the child's span count; a child in row 1 with height 1 gets size * 3.
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i < y || i >= y + gridh) continue;
            height += layout.rowHeights[i];
        }

        // Fallback for labels in a zero-height row: a label in the remark row adds heights[2],
        // which is size * 3.
        if (cop instanceof JLabel && height == 0) {
            for (int i = 0; i < heights.length; i++) {
                if (i < y || i >= y + gridh) continue;
                height += heights[i];
            }
        }
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        layout.setConstraints(cop, gbc);
    }

    /**
     * Order matters here: the components must exist before init fills them, init must set
     * salaryPojo before resetBackound reads it, and refreshLayout runs after all children are
     * added because it reads their constraints from the layout.
     */
    public XFSsalary() {
        initComponents();
        init();
        for (Component component : getComponents()) {
            refreshLayout(component);
        }
        resetBackound();

        PopupMenuUtil.add(remarkInputLabel);
    }

    /**
     * Loads the stored salary, bonus, other and total from the singleton report, formatted with at
     * most four decimals (1.50 shows as 1.5, null shows empty), then names each field after its
     * model path and attaches the listeners.
     */
    private void init() {
        salaryInputLabel.setPlaceholderText("请输入");
        // The pattern passed to setPat accepts 0 or an integer of 1 to 11 digits without a leading
        // zero, optionally followed by a point and up to four decimals.
        salaryInputLabel.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        bonusInputLabel.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        otherInputLabel.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        salaryPojo = instance.getSalaryPojo();
        IMatterRemarkPojo salaryRemark = instance.getSalaryRemark();
        salaryInputLabel.setText(salaryPojo.getSalary() != null ? NumberUtil.decimalFormat("#.####", salaryPojo.getSalary()) : "");
        salaryLabel.setPreferredSize(new Dimension(400, 80));
        bonusInputLabel.setText(salaryPojo.getBonus() != null ? NumberUtil.decimalFormat("#.####", salaryPojo.getBonus()) : "");
        otherInputLabel.setText(salaryPojo.getOther() != null ? NumberUtil.decimalFormat("#.####", salaryPojo.getOther()) : "");
        Tools.setStyle(total);
        total.setText(salaryPojo.getTotal() == null ? "" : NumberUtil.decimalFormat("#.####", salaryPojo.getTotal()));
        total.setBackground(Tools.white);
        total.setEnabled(false);

        refreshSum(salaryPojo);

        remarkInputLabel.setText(salaryRemark.getRemark());


        // Component names hold the model path of each value, the same form of path that setTotal
        // passes to PojoUtils.setValueAt.
        salaryInputLabel.setName("supplyReport.salaryPojo.salary");

        bonusInputLabel.setPlaceholderText(" ");
        bonusInputLabel.setName("supplyReport.salaryPojo.bonus");

        otherInputLabel.setPlaceholderText(" ");
        otherInputLabel.setName("supplyReport.salaryPojo.other");

        total.setName("supplyReport.salaryPojo.total");

        remarkInputLabel.setName("supplyReport.salaryRemark.remark");
        // Only the remark gets the shared save listener; the three amounts are written to the pojo
        // by the focus listeners added below.
        ComponentSaverUtil.addSaveListener(remarkInputLabel);


        initSetTotalListener(salaryInputLabel, bonusInputLabel, otherInputLabel);

        // 设置左侧验证
        RequiredMsgUtils.refreshSupplyLeftPanel("salaryPojo.total",0,true);
    }

    /**
     * Adds one focus-lost handler per amount field; all three follow the same steps and differ
     * only in the field and pojo setter they use. When the text is not blank it is parsed, capped
     * at 9999.9999, written back in normalized form and stored as a number; a blank field clears
     * its text and stores null. Every path ends in setTotal, so the total follows each edit.
     */
    private void initSetTotalListener(XFInputPane salaryInputLabel, XFInputPane bonusInputLabel, XFInputPane otherInputLabel) {
        // 设置 salary 监听
        salaryInputLabel.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                String text = salaryInputLabel.getText();
                if (StringUtils.isNotBlank(text)) {
                    Double num = Double.valueOf(text);
                    // Values above the cap are replaced: entering 12345 leaves 9999.9999 in both
                    // the field and the pojo.
                    if (num > 9999.9999) {
                        salaryInputLabel.setEmpty();
                        salaryInputLabel.setText("9999.9999");
                        salaryPojo.setSalary(9999.9999);
                    } else {
                        // The field is emptied before the new text is set; 3.10 is shown back as
                        // 3.1.
                        salaryInputLabel.setEmpty();
                        salaryInputLabel.setText(NumberUtil.decimalFormat("#.####", num));
                        salaryPojo.setSalary(num);
                    }
                } else {
                    salaryInputLabel.setTextEmpty();
                    salaryPojo.setSalary(null);
                }
                setTotal(salaryPojo);
            }
        });

        // 设置 bonus 监听
        bonusInputLabel.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                String text = bonusInputLabel.getText();
                if (StringUtils.isNotBlank(text)) {
                    Double num = Double.valueOf(text);
                    if (num > 9999.9999) {
                        bonusInputLabel.setEmpty();
                        bonusInputLabel.setText("9999.9999");
                        salaryPojo.setBonus(9999.9999);
                    } else {
                        bonusInputLabel.setEmpty();
                        bonusInputLabel.setText(NumberUtil.decimalFormat("#.####", num));
                        salaryPojo.setBonus(num);
                    }

                } else {
                    bonusInputLabel.setTextEmpty();
                    salaryPojo.setBonus(null);
                }
                setTotal(salaryPojo);
            }
        });

        // 设置 other 监听
        otherInputLabel.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                String text = otherInputLabel.getText();
                if (StringUtils.isNotBlank(text)) {
                    Double num = Double.valueOf(text);
                    if (num > 9999.9999) {
                        otherInputLabel.setEmpty();
                        otherInputLabel.setText("9999.9999");
                        salaryPojo.setOther(9999.9999);
                    } else {
                        otherInputLabel.setEmpty();
                        otherInputLabel.setText(NumberUtil.decimalFormat("#.####", num));
                        salaryPojo.setOther(num);
                    }
                } else {
                    otherInputLabel.setTextEmpty();
                    salaryPojo.setOther(null);
                }
                setTotal(salaryPojo);
            }
        });
    }


    /**
     * 根据对象计算总合
     *
     * @param pojo
     * @return 总合
     */
    private Double refreshSum(ISalaryPojo pojo) {
        // Adds the three amounts as BigDecimal so binary double error is not summed: 1.1 + 2.2 +
        // null gives exactly 3.3, where plain double addition gives 3.3000000000000003. Missing
        // values count as zero, so an all-empty pojo yields 0.0.
        BigDecimal total = new BigDecimal("0.0");
        total = total.add(nullToZero(pojo.getSalary()))
                .add(nullToZero(pojo.getBonus()))
                .add(nullToZero(pojo.getOther()));
        InputSupplyReportPojo.getInstance().getSalaryPojo();
        return total.doubleValue();
    }

    /**
     * 根据pojo刷新总合  且重新设置到pojo中
     *
     * @param pojo
     */
    private void setTotal(ISalaryPojo pojo) {
        // Recomputes the sum from the pojo, shows it with at most four decimals and writes that
        // text back to the model as the total.
        Double sum = this.refreshSum(pojo);
        if (sum == null) {
            total.setText("");
            total.setName("supplyReport.salaryPojo.total");
        } else {
            String s1 = NumberUtil.decimalFormat("#.####", sum);
            // The warning text states the unit is ten thousand yuan, so a sum of 100 or more asks
            // the user to check the amount; it runs on its own thread, so this handler goes on to
            // update the total without waiting for it.
            if (sum >= 100) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        TipsUtil.warningYellowWaOption("提示", "工资情况工资单位为万元，输入金额是否准确？");
                    }
                }).start();
            }
            total.setText(s1);
            total.setName("supplyReport.salaryPojo.total");
        }
        // The model total is taken from the label text, so it holds the four-decimal formatted
        // value rather than the raw sum.
        PojoUtils.setValueAt(total.getText(), "supplyReport.salaryPojo.total", 0);
        // 设置左侧验证
        RequiredMsgUtils.refreshSupplyLeftPanel("salaryPojo.total",0,true);
        // 只有本次补采修改了值 才能在补采列表中设置
        if (!ObjectUtil.isAllEmpty(pojo.getIsSupply(), pojo.getSupplyDate())) {
            // The supplement state becomes PERFECT when the sum is exactly zero and COMPLATE
            // otherwise; the inputs are then recolored for the supplement.
            ReportMatterUtil.supplyReportStateChange("salaryPojo", sum == 0d ? ReportFlag.PERFECT : ReportFlag.COMPLATE);
            resetBackound();
        }

    }

    /**
     * Converts through the Double's decimal string, so BigDecimal receives 0.1 rather than the
     * full binary expansion of 0.1; null becomes zero.
     */
    private BigDecimal nullToZero(Double num) {
        String value = (num == null) ? "0.0" : (num + "");
        return new BigDecimal(value);
    }

    private void createUIComponents() {
        remarkInputLabel = new XFJTextPane(true);
    }

    /**
     * Builds a five-column grid: row 0 holds the four headers, row 1 the inputs under them, row 2
     * the remark label and its editor spanning columns 1 to 4. Salary and its header both span
     * columns 0 and 1, so each amount lines up under its own header. Texts come from the salary
     * resource bundle.
     */
    private void initComponents() {
        // The remark editor must exist before it is added at the end of this method.
        this.createUIComponents();

        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.salary.salary");
        salaryLabel = new XFlabel();
        bonusLabel = new XFlabel();
        otherLabel = new XFlabel();
        totalLabel = new XFlabel();

        salaryInputLabel = new XFInputPane();
        bonusInputLabel = new XFInputPane();
        otherInputLabel = new XFInputPane();
        total = new JLabel();

        remarkLabel = new XFlabel();

        //======== this ========
        setBackground(Color.white);
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{75, 0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};

        //---- salaryLabel ----
        salaryLabel.setText(bundle.getString("salary.salaryLabel.text"));
        add(salaryLabel, new GridBagConstraints(0, 0, 2, 1, 40.0, 33.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- bonusLabel ----
        bonusLabel.setText(bundle.getString("salary.bonusLabel.text"));
        add(bonusLabel, new GridBagConstraints(2, 0, 1, 1, 20.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- otherLabel ----
        otherLabel.setText(bundle.getString("salary.otherLabel.text"));
        add(otherLabel, new GridBagConstraints(3, 0, 1, 1, 20.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- totalLabel ----
        totalLabel.setText(bundle.getString("salary.totalLabel.text"));
        add(totalLabel, new GridBagConstraints(4, 0, 1, 1, 20.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- salaryInputLabel ----
        add(salaryInputLabel, new GridBagConstraints(0, 1, 2, 1, 40.0, 33.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- bonusInputLabel ----
        add(bonusInputLabel, new GridBagConstraints(2, 1, 1, 1, 20.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- otherInputLabel ----
        add(otherInputLabel, new GridBagConstraints(3, 1, 1, 1, 20.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- total ----
        total.setText(bundle.getString("salary.total.text"));
        add(total, new GridBagConstraints(4, 1, 1, 1, 20.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));


        //---- remarkLabel ----
        remarkLabel.setText(bundle.getString("salary.remarkLabel.text"));
        add(remarkLabel, new GridBagConstraints(0, 2, 1, 1, 20.0, 33.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));


        //---- remarkInputLabel ----
        add(remarkInputLabel, new GridBagConstraints(1, 2, 4, 1, 80.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Replaces the supplement salary data and remark with serialized deep copies from the data
     * source (the previous supply report, else the main report), leaving the source unchanged.
     */
    public void resetData() {
        InputSupplyReportCopyPojo old = new CopyInfoController().getInputSupplyReportDataSource(InputSupplyReportPojo.getInstance());
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        instance.setSalaryPojo(ObjectUtil.cloneByStream(old.getSalaryPojo()));
        instance.setSalaryRemark(ObjectUtil.cloneByStream(old.getSalaryRemark()));

        // The salaryPojo field must point at the new copy, because the focus listeners and
        // setTotal read this field; without the reassignment later edits would go to the replaced
        // object.
        salaryPojo = instance.getSalaryPojo();
        IMatterRemarkPojo salaryRemark = instance.getSalaryRemark();
        salaryInputLabel.getxFJTextPane().setText(salaryPojo.getSalary() != null ? NumberUtil.decimalFormat("#.####", salaryPojo.getSalary()) : "");

        salaryLabel.setPreferredSize(new Dimension(400, 80));
        bonusInputLabel.getxFJTextPane().setText(salaryPojo.getBonus() != null ? NumberUtil.decimalFormat("#.####", salaryPojo.getBonus()) : "");
        otherInputLabel.getxFJTextPane().setText(salaryPojo.getOther() != null ? NumberUtil.decimalFormat("#.####", salaryPojo.getOther()) : "");
        Tools.setStyle(total);
        // The total is shown as stored in the copy, not recomputed; setTotal runs only on the next
        // focus loss of an amount field.
        total.setText(salaryPojo.getTotal() == null ? "" : NumberUtil.decimalFormat("#.####", salaryPojo.getTotal()));
        total.setBackground(Tools.white);
        total.setEnabled(false);

        remarkInputLabel.setText(salaryRemark.getRemark());


        resetBackound();

    }


    /**
     * Uses the supplement color when the pojo has either an isSupply value or a supplyDate,
     * otherwise the white color; the remark editor keeps its own background.
     */
    public void resetBackound() {
        Color color = UIManager.getColor("XFWhite.Color");
        if (!ObjectUtil.isAllEmpty(salaryPojo.getIsSupply(), salaryPojo.getSupplyDate())) {
            color = UIManager.getColor("XFSupply.Color");
        }
        salaryInputLabel.setBackground(color);
        bonusInputLabel.setBackground(color);
        otherInputLabel.setBackground(color);
        total.setBackground(color);
    }
}
