/*
 * Builds the Swing panel for the income part of a supply report: six amount inputs, a computed
 * total and a remark pane, laid out in three grid rows. The constructor creates the components,
 * loads values from the shared InputSupplyReportPojo singleton, resizes each cell and colours the
 * inputs. Each amount field has a focus-lost handler. The handler parses the value, caps it at
 * 9999.9999, writes it into the shared income object and calls setTotal. setTotal recomputes the
 * sum, displays it, stores it through PojoUtils and, once the record is marked as supplied,
 * updates the supply state. resetData swaps in a copy of the source data and repaints the fields.
 */
package com.talnonor.zzbeditor.components.supply.income;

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
import com.talnonor.zzbeditor.entity.input.income.IIncomePojo;
import com.talnonor.zzbeditor.entity.input.matterRemark.IMatterRemarkPojo;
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

import javax.swing.JPanel;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * 收入
 */
public class XFSincome extends JPanel {
    /**
     * The income object held by the report singleton. It is assigned in init and again in
     * resetData. The focus handlers, setTotal and resetBackound all read this field, so it must be
     * set before any of them run.
     */
    private IIncomePojo incomePojo;
    /**
     * Base font size, read when the object is created and so before the constructor body runs.
     * Grid rows are three times this value. The look and feel must define XFText.Font; otherwise
     * getFont returns null and getSize throws.
     */
    private int size = UIManager.getFont("XFText.Font").getSize();

    /**
     * The order matters: initComponents creates the fields that init reads, init assigns
     * incomePojo, which resetBackound needs, and refreshLayout runs last so its preferred sizes
     * replace the sizes set in init.
     */
    public XFSincome() {
        initComponents();
        init();
        for (Component comp : this.getComponents()) {
            refreshLayout(comp);
        }
        resetBackound();
        PopupMenuUtil.add(remarkInputLabel);
    }

    /**
     * Rebuilds one component's constraints in its existing cell, with fill BOTH, centre anchor and
     * no insets. It then sets a preferred size from the fixed widths and heights of the cells the
     * component spans. For example, lectureInputLabel at column 0, row 1 gets 130 by size*3, which
     * replaces the 100 by 80 set in init.
     */
    private void refreshLayout(Component com) {
        GridBagLayout gridBagLayout = (GridBagLayout) this.getLayout();
        GridBagConstraints gridBagConstraints = gridBagLayout.getConstraints(com);
        int gridx = gridBagConstraints.gridx;
        int gridy = gridBagConstraints.gridy;
        int gridwidth = gridBagConstraints.gridwidth;
        int gridheight = gridBagConstraints.gridheight;
        // These arrays are reassigned on every call with the same values. There are only three row
        // heights, so a component in a row past index 2 gets no height from this table.
        gridBagLayout.columnWidths = new int[]{130, 130, 130, 130, 130, 130, 200};
        gridBagLayout.rowHeights = new int[]{size * 3, size * 3, 0};
        // Fallback heights, used only by the zero-height branch below.
        int[] h = {size * 3, size * 3, size * 3};
        gridBagLayout.columnWeights = new double[]{130, 130, 130, 130, 130, 130, 200};
        gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0};
        // A fresh constraints object has weightx and weighty of 0 and zero ipad. The weights
        // passed in initComponents, such as 14.0 or 30.0, are therefore dropped once this runs.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = GridBagConstraints.CENTER;
        gridBagConstraints2.gridx = gridx;
        gridBagConstraints2.gridy = gridy;
        gridBagConstraints2.gridwidth = gridwidth;
        gridBagConstraints2.gridheight = gridheight;
        int width = 0;
        // Sums the widths of columns gridx through gridx+gridwidth-1. For example,
        // remarkInputLabel at column 1 with width 6 gets 130*5 + 200 = 850, and totalLabel at
        // column 6 gets 200.
        for (int i = 0; i < gridBagLayout.columnWidths.length; i++) {
            if (i >= gridx && i < gridx + gridwidth) {
                width += gridBagLayout.columnWidths[i];
            }
        }
        int height = 0;
        for (int i = 0; i < gridBagLayout.rowHeights.length; i++) {
            if (i >= gridy && i < gridy + gridheight) {
                height += gridBagLayout.rowHeights[i];
            }
        }
        // 行高为0时，非输入框按默认行高计算
        if (!(com instanceof XFInputPane)
                && !(com instanceof XFJTextPane) && height == 0) {
            // Example: remarkLabel sits at row 2, whose height in rowHeights is 0, so it takes
            // h[2] = size*3 and ends up 130 wide. This overrides the 200 by 80 set in init.
            for (int i = 0; i < h.length; i++) {
                if (i >= gridy && i < gridy + gridheight) {
                    height += h[i];
                }
            }
        }
        // A zero width or height leaves the component's preferred size untouched. This applies to
        // remarkInputLabel: it is an XFJTextPane in the zero-height row 2, so the fallback is
        // skipped.
        if (width > 0 && height > 0) {
            com.setPreferredSize(new Dimension(width, height));
        }
        // GridBagLayout.setConstraints stores a clone, so the local constraints object is not
        // shared with the layout.
        gridBagLayout.setConstraints(com, gridBagConstraints2);
    }

    /**
     * Requires initComponents to have run, because every field used here is created there.
     */
    private void init() {
        // The pattern accepts 0 or a number of up to eleven digits with no leading zero, followed
        // by an optional point and at most four decimals. For example, "12.5" and "0.1234" match,
        // while "012" and "1.23456" do not. The same pattern goes on all six amount fields.
        lectureInputLabel.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        writingInputLabel.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        consultInputLabel.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        reviewInputLabel.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        paintingInputLabel.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        otherInputLabel.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");

        lectureInputLabel.setPlaceholderText(" ");
        writingInputLabel.setPlaceholderText(" ");
        consultInputLabel.setPlaceholderText(" ");
        reviewInputLabel.setPlaceholderText(" ");
        paintingInputLabel.setPlaceholderText(" ");
        otherInputLabel.setPlaceholderText(" ");

        // incomePojo refers to the object inside the singleton, so the focus handlers write their
        // values straight into the report data.
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        incomePojo = instance.getIncomePojo();
        IMatterRemarkPojo incomeRemark = instance.getIncomeRemark();

        Tools.setStyle(lectureLabel);
        Tools.setStyle(writingLabel);
        Tools.setStyle(consultLabel);
        Tools.setStyle(reviewLabel);
        Tools.setStyle(paintingLabel);
        Tools.setStyle(otherLabel);
        Tools.setStyle(totalLabel);
        Tools.setStyle(remarkLabel);
        // Null shows as blank. "#.####" keeps up to four decimals and drops trailing zeros, so
        // 12.50 shows as "12.5" and 3.0 shows as "3".
        lectureInputLabel.setText(incomePojo.getLectures() == null ? "" : NumberUtil.decimalFormat("#.####", incomePojo.getLectures()));
        lectureInputLabel.setPreferredSize(new Dimension(100, 80));
        writingInputLabel.setText(incomePojo.getWriting() == null ? "" : NumberUtil.decimalFormat("#.####", incomePojo.getWriting()));
        consultInputLabel.setText(incomePojo.getConsult() == null ? "" : NumberUtil.decimalFormat("#.####", incomePojo.getConsult()));
        reviewInputLabel.setText(incomePojo.getReview() == null ? "" : NumberUtil.decimalFormat("#.####", incomePojo.getReview()));
        paintingInputLabel.setText(incomePojo.getPainting() == null ? "" : NumberUtil.decimalFormat("#.####", incomePojo.getPainting()));
        otherInputLabel.setText(incomePojo.getOther() == null ? "" : NumberUtil.decimalFormat("#.####", incomePojo.getOther()));
        Tools.setStyle(totalLabel);
        refreshSum(incomePojo);
        // The total is shown as stored in the income object, not recomputed from the six amounts.
        totalInputLabel.setText(incomePojo.getTotal() == null ? "" : NumberUtil.decimalFormat("#.####", incomePojo.getTotal()));
        totalInputLabel.setForeground((Color) UIManager.get("XFSeat.Color"));
        totalInputLabel.setBackground(Tools.white);
        remarkInputLabel.setText(incomeRemark.getRemark());

        // Each name is a path of the form supplyReport.<object>.<field>. setTotal passes the same
        // total path to PojoUtils.setValueAt.
        lectureInputLabel.setName("supplyReport.incomePojo.lectures");
        writingInputLabel.setName("supplyReport.incomePojo.writing");
        consultInputLabel.setName("supplyReport.incomePojo.consult");
        reviewInputLabel.setName("supplyReport.incomePojo.review");
        paintingInputLabel.setName("supplyReport.incomePojo.painting");
        otherInputLabel.setName("supplyReport.incomePojo.other");
        totalInputLabel.setName("supplyReport.incomePojo.total");
        remarkInputLabel.setName("supplyReport.incomeRemark.remark");
        this.remarkLabel.setPreferredSize(new Dimension(200, 80));
        // Only the remark gets a save listener here. The six amounts are written by their focus
        // handlers, and the total by setTotal.
        ComponentSaverUtil.addSaveListener(remarkInputLabel);
        initSetTotalListener(lectureInputLabel, writingInputLabel, consultInputLabel, reviewInputLabel, paintingInputLabel, otherInputLabel);
        RequiredMsgUtils.refreshSupplyLeftPanel("incomePojo.total", 0, true);
    }

    /**
     * The parameters shadow the fields of the same names and refer to the same components. All six
     * handlers follow the same steps and differ only in the income setter they call.
     */
    private void initSetTotalListener(XFInputPane lectureInputLabel, XFInputPane writingInputLabel, XFInputPane consultInputLabel, XFInputPane reviewInputLabel, XFInputPane paintingInputLabel, XFInputPane otherInputLabel) {
        lectureInputLabel.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Double.valueOf needs plain numeric text; text it cannot parse throws
                // NumberFormatException out of this handler.
                String text = lectureInputLabel.getText();
                if (StringUtils.isNotBlank(text)) {
                    Double num = Double.valueOf(text);
                    // Example: "10000" is replaced by "9999.9999", and 9999.9999 is stored.
                    // "12.3400" is reformatted to "12.34", and 12.34 is stored.
                    if (num > 9999.9999) {
                        lectureInputLabel.setEmpty();
                        lectureInputLabel.setText("9999.9999");
                        incomePojo.setLectures(9999.9999);
                    } else {
                        lectureInputLabel.setEmpty();
                        lectureInputLabel.setText(NumberUtil.decimalFormat("#.####", num));
                        incomePojo.setLectures(num);
                    }
                } else {
                    // Blank or whitespace-only text clears the field and stores null. The amount
                    // then counts as zero in the sum, or makes the total blank if all six are
                    // null.
                    lectureInputLabel.setTextEmpty();
                    incomePojo.setLectures(null);
                }
                // The total is recomputed after every amount change, including a cleared one.
                setTotal(incomePojo);
            }
        });
        // Same steps as the lectures handler, storing into the writing amount.
        writingInputLabel.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                String text = writingInputLabel.getText();
                if (StringUtils.isNotBlank(text)) {
                    Double num = Double.valueOf(text);
                    if (num > 9999.9999) {
                        writingInputLabel.setEmpty();
                        writingInputLabel.setText("9999.9999");
                        incomePojo.setWriting(9999.9999);
                    } else {
                        writingInputLabel.setEmpty();
                        writingInputLabel.setText(NumberUtil.decimalFormat("#.####", num));
                        incomePojo.setWriting(num);
                    }
                } else {
                    writingInputLabel.setTextEmpty();
                    incomePojo.setWriting(null);
                }
                setTotal(incomePojo);
            }
        });
        // Same steps as the lectures handler, storing into the consult amount.
        consultInputLabel.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                String text = consultInputLabel.getText();
                if (StringUtils.isNotBlank(text)) {
                    Double num = Double.valueOf(text);
                    if (num > 9999.9999) {
                        consultInputLabel.setEmpty();
                        consultInputLabel.setText("9999.9999");
                        incomePojo.setConsult(9999.9999);
                    } else {
                        consultInputLabel.setEmpty();
                        consultInputLabel.setText(NumberUtil.decimalFormat("#.####", num));
                        incomePojo.setConsult(num);
                    }
                } else {
                    consultInputLabel.setTextEmpty();
                    incomePojo.setConsult(null);
                }
                setTotal(incomePojo);
            }
        });
        // Same steps as the lectures handler, storing into the review amount.
        reviewInputLabel.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                String text = reviewInputLabel.getText();
                if (StringUtils.isNotBlank(text)) {
                    Double num = Double.valueOf(text);
                    if (num > 9999.9999) {
                        reviewInputLabel.setEmpty();
                        reviewInputLabel.setText("9999.9999");
                        incomePojo.setReview(9999.9999);
                    } else {
                        reviewInputLabel.setEmpty();
                        reviewInputLabel.setText(NumberUtil.decimalFormat("#.####", num));
                        incomePojo.setReview(num);
                    }
                } else {
                    reviewInputLabel.setTextEmpty();
                    incomePojo.setReview(null);
                }
                setTotal(incomePojo);
            }
        });
        // Same steps as the lectures handler, storing into the painting amount.
        paintingInputLabel.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                String text = paintingInputLabel.getText();
                if (StringUtils.isNotBlank(text)) {
                    Double num = Double.valueOf(text);
                    if (num > 9999.9999) {
                        paintingInputLabel.setEmpty();
                        paintingInputLabel.setText("9999.9999");
                        incomePojo.setPainting(9999.9999);
                    } else {
                        paintingInputLabel.setEmpty();
                        paintingInputLabel.setText(NumberUtil.decimalFormat("#.####", num));
                        incomePojo.setPainting(num);
                    }
                } else {
                    paintingInputLabel.setTextEmpty();
                    incomePojo.setPainting(null);
                }
                setTotal(incomePojo);
            }
        });
        // Same steps as the lectures handler, storing into the other amount.
        otherInputLabel.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                String text = otherInputLabel.getText();
                if (StringUtils.isNotBlank(text)) {
                    Double num = Double.valueOf(text);
                    if (num > 9999.9999) {
                        otherInputLabel.setEmpty();
                        otherInputLabel.setText("9999.9999");
                        incomePojo.setOther(9999.9999);
                    } else {
                        otherInputLabel.setEmpty();
                        otherInputLabel.setText(NumberUtil.decimalFormat("#.####", num));
                        incomePojo.setOther(num);
                    }
                } else {
                    otherInputLabel.setTextEmpty();
                    incomePojo.setOther(null);
                }
                setTotal(incomePojo);
            }
        });
    }

    /**
     * Returns null only when all six amounts are null. Otherwise it adds them with nulls counted
     * as zero. Adding BigDecimals built from the decimal strings avoids binary drift: 0.1 and 0.2
     * sum to exactly 0.3 before doubleValue converts the result back.
     */
    private Double refreshSum(IIncomePojo incomePojo) {
        if (incomePojo.getLectures() == null
                && incomePojo.getWriting() == null
                && incomePojo.getConsult() == null
                && incomePojo.getReview() == null
                && incomePojo.getPainting() == null
                && incomePojo.getOther() == null) {
            return null;
        }
        BigDecimal bigDecimal = new BigDecimal("0.0");
        bigDecimal = bigDecimal.add(nullToZero(incomePojo.getLectures()))
                .add(nullToZero(incomePojo.getWriting()))
                .add(nullToZero(incomePojo.getConsult()))
                .add(nullToZero(incomePojo.getReview()))
                .add(nullToZero(incomePojo.getPainting()))
                .add(nullToZero(incomePojo.getOther()));
        return bigDecimal.doubleValue();
    }

    /**
     * Shows the sum, or blank when refreshSum returns null. A sum of 100 or more starts the unit
     * warning. For example, 60 plus 50 gives 110, which triggers it, while 99.9999 does not. With
     * every field capped by the handlers, the largest sum is 6 * 9999.9999 = 59999.9994.
     */
    private void setTotal(IIncomePojo incomePojo) {
        Double bigDecimal = refreshSum(incomePojo);
        if (bigDecimal == null) {
            this.totalInputLabel.setText("");
            // The name is reset to the same path in both branches.
            totalInputLabel.setName("supplyReport.incomePojo.total");
        } else {
            String result = NumberUtil.decimalFormat("#.####", bigDecimal);
            if (bigDecimal >= 100) {
                // 在单独线程中提示，不阻塞焦点事件
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The message says income is entered in units of ten thousand yuan
                                // and asks whether the amount is correct.
                                TipsUtil.warningYellowWaOption("提示", "劳务所得单位为万元，输入金额是否准确？");
                            }
                        }
                ).start();
            }
            this.totalInputLabel.setText(result);
            totalInputLabel.setName("supplyReport.incomePojo.total");
        }
        // Passes the label's displayed text, as returned by getTextNoHTML, rather than the Double,
        // so the formatted string is what gets stored at this path.
        PojoUtils.setValueAt(totalInputLabel.getTextNoHTML(), "supplyReport.incomePojo.total", 0);

        // The supply state is only updated once the record is marked as supplied or has a supply
        // date. A blank or zero total is flagged PERFECT, and any other total COMPLATE.
        if (!ObjectUtil.isAllEmpty(incomePojo.getIsSupply(), incomePojo.getSupplyDate())) {
            ReportMatterUtil.supplyReportStateChange("incomePojo", bigDecimal == null || bigDecimal == 0 ? ReportFlag.PERFECT : ReportFlag.COMPLATE);
            // Repaints the amount colours after the state change.
            resetBackound();
        }
    }

    /**
     * Null becomes "0.0". Otherwise it uses Double.toString, which gives "12.34" for 12.34 and
     * "1.0E7" for 10000000.0. BigDecimal accepts both forms.
     */
    private BigDecimal nullToZero(Double num) {
        String value = num == null ? "0.0" : num + "";
        return new BigDecimal(value);
    }

    /**
     * Clears only the remark text and its basicinfoId, in both the shared remark object and the
     * pane. The amounts and the total are left as they are.
     */
    public void clearRemark() {
        IMatterRemarkPojo incomeRemark = InputSupplyReportPojo.getInstance().getIncomeRemark();
        incomeRemark.setRemark("");
        incomeRemark.setBasicinfoId("");
        this.remarkInputLabel.setText("");
    }

    /**
     * Runs first in initComponents because these two fields are built here rather than there. The
     * total label's setEnabled override only changes the background: XFNoCheck.Color when
     * disabled, white when enabled. It does not call super.setEnabled, so the component's enabled
     * flag stays as it was.
     */
    private void createUIComponents() {
        this.remarkInputLabel = new XFJTextPane(true);
        this.totalInputLabel = new XFlabel() {
            @Override
            public void setEnabled(boolean b) {
                if (!b) {
                    this.setBackground(UIManager.getColor("XFNoCheck.Color"));
                } else {
                    this.setBackground(Tools.white);
                }
            }
        };
    }


    /**
     * Row 0 holds seven headings, row 1 the six amount inputs and the total, and row 2 the remark
     * label and its pane. Heading texts come from the bundles.input.income.income resource bundle;
     * a missing key makes getString throw MissingResourceException.
     */
    private void initComponents() {
        createUIComponents();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.income.income");
        lectureLabel = new XFlabel();
        writingLabel = new XFlabel();
        consultLabel = new XFlabel();
        reviewLabel = new XFlabel();
        paintingLabel = new XFlabel();
        otherLabel = new XFlabel();
        totalLabel = new XFlabel();
        lectureInputLabel = new XFInputPane();
        writingInputLabel = new XFInputPane();
        consultInputLabel = new XFInputPane();
        reviewInputLabel = new XFInputPane();
        paintingInputLabel = new XFInputPane();
        otherInputLabel = new XFInputPane();
        remarkLabel = new XFlabel();

        //======== this ========
        setBackground(Color.white);
        // These eight-column, five-row arrays and the weights given below are replaced by
        // refreshLayout once the constructor reaches it.
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- lectureLabel ----
        lectureLabel.setText(bundle.getString("XFIincome.lectureLabel.text"));
        add(lectureLabel, new GridBagConstraints(0, 0, 1, 1, 14.0, 30.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- writingLabel ----
        writingLabel.setText(bundle.getString("XFIincome.writingLabel.text"));
        add(writingLabel, new GridBagConstraints(1, 0, 1, 1, 14.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- consultLabel ----
        consultLabel.setText(bundle.getString("XFIincome.consultLabel.text"));
        add(consultLabel, new GridBagConstraints(2, 0, 1, 1, 14.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- reviewLabel ----
        reviewLabel.setText(bundle.getString("XFIincome.reviewLabel.text"));
        add(reviewLabel, new GridBagConstraints(3, 0, 1, 1, 14.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- paintingLabel ----
        paintingLabel.setText(bundle.getString("XFIincome.paintingLabel.text"));
        add(paintingLabel, new GridBagConstraints(4, 0, 1, 1, 14.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- otherLabel ----
        otherLabel.setText(bundle.getString("XFIincome.otherLabel.text"));
        add(otherLabel, new GridBagConstraints(5, 0, 1, 1, 14.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- totalLabel ----
        totalLabel.setText(bundle.getString("XFIincome.totalLabel.text"));
        add(totalLabel, new GridBagConstraints(6, 0, 1, 1, 18.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(lectureInputLabel, new GridBagConstraints(0, 1, 1, 1, 14.0, 40.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(writingInputLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(consultInputLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(reviewInputLabel, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(paintingInputLabel, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(otherInputLabel, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- totalInputLabel ----
        totalInputLabel.setText(bundle.getString("XFIincome.totalInputLabel.text"));
        // init overwrites the bundle text set just above with the stored total, or blank.
        add(totalInputLabel, new GridBagConstraints(6, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkLabel ----
        remarkLabel.setText(bundle.getString("XFIincome.remarkLabel.text"));
        add(remarkLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 30.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // The remark pane spans columns 1 through 6, under every amount heading except the first.
        add(remarkInputLabel, new GridBagConstraints(1, 2, 6, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }


    /**
     * Discards supply edits by replacing the income data and remark with copies from the data
     * source (the previous supply report, else the main report). Since cloneByStream serializes,
     * later edits here leave the source untouched.
     */
    public void resetData() {
        // The source is fetched first, and the income object and remark are then each replaced by
        // their own clone.
        InputSupplyReportCopyPojo old = new CopyInfoController().getInputSupplyReportDataSource(InputSupplyReportPojo.getInstance());
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        instance.setIncomePojo(ObjectUtil.cloneByStream(old.getIncomePojo()));
        // The field must be pointed at the new object, because the focus handlers and
        // resetBackound read it; without this they would keep writing to the replaced object.
        incomePojo = instance.getIncomePojo();
        instance.setIncomeRemark(ObjectUtil.cloneByStream(old.getIncomeRemark()));
        IMatterRemarkPojo incomeRemark = instance.getIncomeRemark();

        // Text is set on the inner text panes directly, not through XFInputPane.setText as init
        // does. setTotal is not called here, so the total shows the stored value and the supply
        // state is not updated.
        lectureInputLabel.getxFJTextPane().setText(incomePojo.getLectures() == null ? "" : NumberUtil.decimalFormat("#.####", incomePojo.getLectures()));
        writingInputLabel.getxFJTextPane().setText(incomePojo.getWriting() == null ? "" : NumberUtil.decimalFormat("#.####", incomePojo.getWriting()));
        consultInputLabel.getxFJTextPane().setText(incomePojo.getConsult() == null ? "" : NumberUtil.decimalFormat("#.####", incomePojo.getConsult()));
        reviewInputLabel.getxFJTextPane().setText(incomePojo.getReview() == null ? "" : NumberUtil.decimalFormat("#.####", incomePojo.getReview()));
        paintingInputLabel.getxFJTextPane().setText(incomePojo.getPainting() == null ? "" : NumberUtil.decimalFormat("#.####", incomePojo.getPainting()));
        otherInputLabel.getxFJTextPane().setText(incomePojo.getOther() == null ? "" : NumberUtil.decimalFormat("#.####", incomePojo.getOther()));
        Tools.setStyle(totalLabel);
        totalInputLabel.setText(incomePojo.getTotal() == null ? "" : NumberUtil.decimalFormat("#.####", incomePojo.getTotal()));
        remarkInputLabel.setText(incomeRemark.getRemark());
        resetBackound();
    }


    /**
     * Uses XFSupply.Color when either isSupply or supplyDate is non-empty, and XFWhite.Color
     * otherwise. Only the six amount inputs and the total are recoloured; the remark pane is not.
     */
    public void resetBackound() {
        // 重置背景色
        Color background = UIManager.getColor("XFWhite.Color");
        if (!ObjectUtil.isAllEmpty(incomePojo.getIsSupply(), incomePojo.getSupplyDate())) {
            background = UIManager.getColor("XFSupply.Color");
        }
        this.lectureInputLabel.setBackground(background);
        this.writingInputLabel.setBackground(background);
        this.consultInputLabel.setBackground(background);
        this.reviewInputLabel.setBackground(background);
        this.paintingInputLabel.setBackground(background);
        this.otherInputLabel.setBackground(background);
        this.totalInputLabel.setBackground(background);
    }


    /**
     * The components below are all created in initComponents or createUIComponents, and none of
     * them exist until initComponents has run.
     */
    private XFlabel lectureLabel;
    private XFlabel writingLabel;
    private XFlabel consultLabel;
    private XFlabel reviewLabel;
    private XFlabel paintingLabel;
    private XFlabel otherLabel;
    private XFlabel totalLabel;
    private XFInputPane lectureInputLabel;
    private XFInputPane writingInputLabel;
    private XFInputPane consultInputLabel;
    private XFInputPane reviewInputLabel;
    private XFInputPane paintingInputLabel;
    private XFInputPane otherInputLabel;
    private XFlabel totalInputLabel;
    private XFlabel remarkLabel;
    private XFJTextPane remarkInputLabel;
}
