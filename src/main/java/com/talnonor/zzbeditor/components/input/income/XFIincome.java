/*
 * Builds a Swing form for six income amounts, their total and a remark, bound to the income and
 * income-remark objects of the shared InputReportPojo instance. The constructor first runs
 * initComponents to create the widgets on a GridBagLayout. It then runs init to load stored values
 * and set input patterns, names and listeners, and finally refreshLayout on every child to fix its
 * preferred size from a fixed grid. When an amount field loses focus, its listener parses and caps
 * the text, writes it to the income object and calls setTotal. setTotal sums the six values with
 * refreshSum, shows the result, writes it back under "incomePojo.total" and refreshes the report
 * state and required-field status.
 */
package com.talnonor.zzbeditor.components.input.income;

import cn.hutool.core.util.NumberUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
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

public class XFIincome extends JPanel {

    /**
     * Income object of the shared InputReportPojo, read in init; the focus listeners receive this
     * same object as their pojo argument and change it in place.
     */
    private IIncomePojo incomePojo;

    /**
     * Font size of the XFText.Font UI key, read when the panel is built; refreshLayout makes each
     * of the first two grid rows three times this size, so a 12-point font gives 36-pixel rows.
     */
    private int size = UIManager.getFont("XFText.Font").getSize();

    public XFIincome() {
        initComponents();
        init();
        // Runs after init, so the grid sizes set here replace earlier preferred sizes such as
        // 100x80 on the lecture field and 200x80 on the remark label.
        for (Component component : getComponents()) {
            refreshLayout(component);
        }
        PopupMenuUtil.add(remarkInputLabel);
    }

    /**
     * Replaces one child's constraints and preferred size from the fixed grid below. The width is
     * the sum of the column widths the child spans and the height is the sum of the row heights,
     * so the remark pane at column 1 spanning 6 columns gets 130*5+200 = 850 pixels.
     */
    private void refreshLayout(Component cop) {
        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx,y = current.gridy,gridw = current.gridwidth,gridh = current.gridheight;

        // These arrays are assigned again on every call with the same values, replacing the
        // 8-column and 5-row arrays set in initComponents.
        layout.columnWidths = new int[] {
            130,130,130,130,130,130,200
        };
        // The third row is 0 here, so a component in the remark row gets no height from this
        // array.
        layout.rowHeights = new int[] {
            size * 3,size * 3,0
        };
        // Fallback row heights, used only for components that are not input or text panes when the
        // sum from rowHeights is 0.
        int[] heights = {
            size * 3,size * 3,size * 3
        };

        // 根据权重分配空间
        layout.columnWeights = new double[] {
            130,130,130,130,130,130,200
        };
        // Zero row weights keep rows at their preferred heights, while spare width goes to the
        // columns in the 130:130:130:130:130:130:200 ratio above, so the total column gets 200/980
        // of it.
        layout.rowWeights = new double[] {
            0.0,0.0,0.0
        };
          //更新约束  
        GridBagConstraints gbc = new GridBagConstraints();
        // A fresh GridBagConstraints starts with weightx and weighty of 0, so the per-component
        // weights from initComponents are dropped and only the layout-level weight arrays apply;
        // grid position and span are copied from the old constraints.
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;  // 会在单元格里放大显示
        gbc.anchor = GridBagConstraints.CENTER;    
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;
        int width = 0;
        // Sums columns x through x+gridw-1; a one-column child in column 6 gets 200.
        for (int i = 0; i < layout.columnWidths.length;i++){
            if (i >= x && i < (x + gridw)){
                width += layout.columnWidths[i];
            }
        }
        int height = 0;
        // A child in row 1 gets 3*size here, while one in row 2 gets 0.
        for (int i = 0; i < layout.rowHeights.length;i++){
            if (i >= y && i < (y + gridh)){
                height += layout.rowHeights[i];
            }
        }
        // 非输入组件所在行高为0时，按默认行高计算
        if  (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && height == 0){
             // Input and text panes keep a zero height, so the remark pane in row 2 keeps its own
             // preferred size. The remark label, which is neither, gets heights[2] = 3*size.
             for (int i = 0; i < heights.length; i++) {
                 if (i >= y && i < (y + gridh)) {
                     height += heights[i];
                 }
             }
        }
        // A zero width or height leaves the current preferred size untouched, but the constraints
        // are replaced in every case.
        if (width > 0 && height > 0){
            cop.setPreferredSize(new Dimension(width,height));;
        }    
        layout.setConstraints(cop, gbc);
   }

    /**
     * incomePojo must be read from the shared instance before the fields are filled and before
     * initSetTotalListener captures it, so the later blocks depend on this order.
     */
    private void init() {
        
        // 限定最多11位整数、4位小数
        lectureInputLabel.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?"); // 讲课
        // The pattern accepts 0 or a number of up to 11 digits without a leading zero, then an
        // optional point with up to 4 decimals, so "5." and "12345678901.1234" both match. The
        // focus listeners later cap anything above 9999.9999.
        writingInputLabel.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?"); // 著作
        consultInputLabel.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?"); // 咨询
        reviewInputLabel.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?"); // 评审
        paintingInputLabel.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?"); // 绘画
        otherInputLabel.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?"); // 其它
        
        lectureInputLabel.setPlaceholderText(" "); // 讲课
        writingInputLabel.setPlaceholderText(" "); // 著作
        consultInputLabel.setPlaceholderText(" "); // 咨询
        reviewInputLabel.setPlaceholderText(" "); // 评审
        paintingInputLabel.setPlaceholderText(" "); // 绘画
        otherInputLabel.setPlaceholderText(" "); // 其它
        
        // Both objects come from the shared InputReportPojo instance, so edits made here change
        // that instance directly.
        InputReportPojo instance = InputReportPojo.getInstance();
        incomePojo = instance.getIncomePojo();
        IMatterRemarkPojo incomeRemark = instance.getIncomeRemark();
        
        {// 设置Label样式
        Tools.setStyle(lectureLabel);
        Tools.setStyle(writingLabel);
        Tools.setStyle(consultLabel);
        Tools.setStyle(reviewLabel);
        Tools.setStyle(paintingLabel);
        Tools.setStyle(otherLabel);
        }
        
        {// 设置输入框文本到界面
        Tools.setStyle(totalLabel);
        Tools.setStyle(remarkLabel);
        
        // Stored amounts are shown with #.####, meaning at most four decimals and no trailing
        // zeros, so 12.5000 shows as 12.5 and a null amount leaves the field empty.
        lectureInputLabel.setText(incomePojo.getLectures() != null ? NumberUtil.decimalFormat("#.####",incomePojo.getLectures()) : ""); // 讲课
        // refreshLayout, which the constructor runs after init, sets this preferred size again to
        // 130 by 3*size.
        lectureInputLabel.setPreferredSize(new Dimension(100,80));
        writingInputLabel.setText(incomePojo.getWriting() != null ? NumberUtil.decimalFormat("#.####",incomePojo.getWriting()) : ""); // 著作
        consultInputLabel.setText(incomePojo.getConsult() != null ? NumberUtil.decimalFormat("#.####",incomePojo.getConsult()) : ""); // 咨询
        reviewInputLabel.setText(incomePojo.getReview() != null ? NumberUtil.decimalFormat("#.####",incomePojo.getReview()) : ""); // 评审
        paintingInputLabel.setText(incomePojo.getPainting() != null ? NumberUtil.decimalFormat("#.####",incomePojo.getPainting()) : ""); // 绘画
        otherInputLabel.setText(incomePojo.getOther() != null ? NumberUtil.decimalFormat("#.####",incomePojo.getOther()) : ""); // 其它
        
        Tools.setStyle(totalLabel);
        //合计SUM显示
        refreshSum(incomePojo);
        // The refreshSum call above is made only for its report-state update and its result is
        // ignored. The label shows the stored total instead, or is empty when that is null.
        totalInputLabel.setText(incomePojo.getTotal() == null ? "" : NumberUtil.decimalFormat("#.####",incomePojo.getTotal()));
        totalInputLabel.setForeground((Color) UIManager.get("XFSeat.Color"));
        totalInputLabel.setBackground(Tools.white);
        
        remarkInputLabel.setText(incomeRemark.getRemark());// 备注
        
        }
        
        
        {// 设置输入框Name属性跟实体的属性对应,监听器名称
        // Names are property paths into the shared report: the prefix incomePojo or incomeRemark,
        // then the field. setTotal writes the total through the same "incomePojo.total" path.
        lectureInputLabel.setName("incomePojo.lectures"); // 讲课
        writingInputLabel.setName("incomePojo.writing"); // 著作
        consultInputLabel.setName("incomePojo.consult"); // 咨询
        reviewInputLabel.setName("incomePojo.review"); // 评审
        paintingInputLabel.setName("incomePojo.painting"); // 绘画
        otherInputLabel.setName("incomePojo.other"); // 其它
        
        totalInputLabel.setName("incomePojo.total"); // 合计
        remarkInputLabel.setName("incomeRemark.remark"); // 备注
        }
        
        {// 增加监听
        // refreshLayout later resets this label's preferred size to 130 by 3*size.
        remarkLabel.setPreferredSize(new Dimension(200,80));
        // Only the remark pane gets the generic save listener. The six amount fields are written
        // to the income object by the focus listeners added next, and the total is written by
        // setTotal.
        ComponentSaverUtil.addSaveListener(remarkInputLabel);
       
        initSetTotalListener(lectureInputLabel,writingInputLabel,consultInputLabel,reviewInputLabel,paintingInputLabel,otherInputLabel,incomePojo);
        }
        
        {// 刷新左侧必填状态
        RequiredMsgUtils.refreshLeftPanel("incomePojo.total",0,true);
        }
    }

    /**
     * 初始化各输入框失去焦点时更新合计的监听器
     *
     * @param pojo
     */
    private void initSetTotalListener(XFInputPane lectureInputLabel,XFInputPane writingInputLabel,XFInputPane consultInputLabel,XFInputPane reviewInputLabel,XFInputPane paintingInputLabel,XFInputPane otherInputLabel,IIncomePojo pojo) {
        // All six listeners follow the same steps for their own field and setter. Blank text
        // empties the field and sets the value to null. Other text is parsed, a value above
        // 9999.9999 is replaced by 9999.9999, and the rest is shown again in #.#### form. setTotal
        // then recomputes the sum. Example: "5." is stored as 5.0 and shown as 5, while "12345" is
        // stored and shown as 9999.9999.
        lectureInputLabel.getxFJTextPane().addFocusListener(
                new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                String text = lectureInputLabel.getText();
                if (StringUtils.isNotBlank(text)) {
                    // A trailing point such as "7." parses to 7.0.
                    Double num = Double.valueOf(text);
                     // The cap of 9999.9999 is far below the 11 integer digits the pattern allows,
                     // so a larger entry is cut down here rather than rejected.
                     if (num > 9999.9999){
                        lectureInputLabel.setEmpty();
                        lectureInputLabel.setText("9999.9999");
                        pojo.setLectures(9999.9999);
                    }else{
                        lectureInputLabel.setEmpty();
                        lectureInputLabel.setText(NumberUtil.decimalFormat("#.####",num));
                        pojo.setLectures(num);
                    }                   
                }else{
                    lectureInputLabel.setTextEmpty();
                    pojo.setLectures(null);
                }
                // Runs after both branches, so clearing a field also updates the total and the
                // report state.
                setTotal(pojo);
            }
        });
        writingInputLabel.getxFJTextPane().addFocusListener(
                new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                String text = writingInputLabel.getText();
                if (StringUtils.isNotBlank(text)) {
                    Double num = Double.valueOf(text);
                     if (num > 9999.9999){
                        writingInputLabel.setEmpty();
                        writingInputLabel.setText("9999.9999");
                        pojo.setWriting(9999.9999);
                    }else{
                        writingInputLabel.setEmpty();
                        writingInputLabel.setText(NumberUtil.decimalFormat("#.####",num));
                        pojo.setWriting(num);
                    }                   
                }else{
                    writingInputLabel.setTextEmpty();
                    pojo.setWriting(null);
                }
                setTotal(pojo);
            }
        });
        consultInputLabel.getxFJTextPane().addFocusListener(
                new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                String text = consultInputLabel.getText();
                if (StringUtils.isNotBlank(text)) {
                    Double num = Double.valueOf(text);
                     if (num > 9999.9999){
                        consultInputLabel.setEmpty();
                        consultInputLabel.setText("9999.9999");
                        pojo.setConsult(9999.9999);
                    }else{
                        consultInputLabel.setEmpty();
                        consultInputLabel.setText(NumberUtil.decimalFormat("#.####",num));
                        pojo.setConsult(num);
                    }                   
                }else{
                    consultInputLabel.setTextEmpty();
                    pojo.setConsult(null);
                }
                setTotal(pojo);
            }
        });
        reviewInputLabel.getxFJTextPane().addFocusListener(
                new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                String text = reviewInputLabel.getText();
                if (StringUtils.isNotBlank(text)) {
                    Double num = Double.valueOf(text);
                     if (num > 9999.9999){
                        reviewInputLabel.setEmpty();
                        reviewInputLabel.setText("9999.9999");
                        pojo.setReview(9999.9999);
                    }else{
                        reviewInputLabel.setEmpty();
                        reviewInputLabel.setText(NumberUtil.decimalFormat("#.####",num));
                        pojo.setReview(num);
                    }                  
                }else{
                    reviewInputLabel.setTextEmpty();
                    pojo.setReview(null);
                }
                setTotal(pojo);
            }
        });
        paintingInputLabel.getxFJTextPane().addFocusListener(
                new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                String text = paintingInputLabel.getText();
                if (StringUtils.isNotBlank(text)) {
                    Double num = Double.valueOf(text);
                     if (num > 9999.9999){
                        paintingInputLabel.setEmpty();
                        paintingInputLabel.setText("9999.9999");
                        pojo.setPainting(9999.9999);
                    }else{
                        paintingInputLabel.setEmpty();
                        paintingInputLabel.setText(NumberUtil.decimalFormat("#.####",num));
                        pojo.setPainting(num);
                    }
                }else{
                    paintingInputLabel.setTextEmpty();
                    pojo.setPainting(null);
                }
                setTotal(pojo);
            }
        });
        // Each amount field has its own listener and setter, so adding an amount field needs
        // another copy of this block and another term in refreshSum.
        otherInputLabel.getxFJTextPane().addFocusListener(
                new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                String text = otherInputLabel.getText();
                if (StringUtils.isNotBlank(text)) {
                    Double num = Double.valueOf(text);
                     if (num > 9999.9999){
                        otherInputLabel.setEmpty();
                        otherInputLabel.setText("9999.9999");
                        pojo.setOther(9999.9999);
                    }else{
                        otherInputLabel.setEmpty();
                        otherInputLabel.setText(NumberUtil.decimalFormat("#.####",num));
                        pojo.setOther(num);
                    }
                }else{
                    otherInputLabel.setTextEmpty();
                    pojo.setOther(null);
                }
                setTotal(pojo);
            }
        });
    }
    
    /**
     * Returns null and marks the "incomePojo" report state WAIT when all six amounts are null.
     * Otherwise it marks the state COMPLATE and returns the sum, and a single entry of 0 is enough
     * for COMPLATE because only null counts as missing.
     */
    private Double refreshSum(IIncomePojo pojo){
         // 求和算法
        if (pojo.getLectures()== null && pojo.getWriting() == null && pojo.getConsult() == null 
                 && pojo.getReview() == null && pojo.getPainting() == null && pojo.getOther() == null){
            ReportMatterUtil.yearReportStateChange("incomePojo", ReportFlag.WAIT);        
            return null;
         } 
         BigDecimal total = new BigDecimal("0.0");        
         // Each Double enters as a BigDecimal built from its decimal string, so 0.1 and 0.2 add to
         // exactly 0.3 instead of the 0.30000000000000004 that double addition gives; the sum is
         // turned back into a double at the end.
         total = total.add(nullToZero(pojo.getLectures())).add(nullToZero(pojo.getWriting()))
                 .add(nullToZero(pojo.getConsult())).add(nullToZero(pojo.getReview()))
                 .add(nullToZero(pojo.getPainting())).add(nullToZero(pojo.getOther()));
         ReportMatterUtil.yearReportStateChange("incomePojo", ReportFlag.COMPLATE);
         return total.doubleValue();
    }
    
    /**
     * 计算并显示合计
     *
     * @param pojo
     */
    private void setTotal(
            IIncomePojo pojo) {
         // 求和算法
        Double total = refreshSum(pojo);
        // A null sum, meaning all six fields are empty, blanks the total, so the path write below
        // stores empty text.
        if (total == null){
             totalInputLabel.setText("");
             totalInputLabel.setName("incomePojo.total");
         } else {
             String result = NumberUtil.decimalFormat("#.####", total);
             // A sum of 100 or more raises a warning that amounts are entered in units of ten
             // thousand yuan; for example, 60 and 50 give 110 and trigger it. The warning starts
             // on its own thread, so the rest of setTotal runs without waiting for it.
             if (total >= 100){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        TipsUtil.warningYellowWaOption("提示",
                            "劳务所得单位为万元，输入金额是否准确？");
                        }
                    }).start();
             }           
             totalInputLabel.setText(result);
             totalInputLabel.setName("incomePojo.total");
         }
        // Passes the label's text without HTML, so the stored total follows what is displayed,
        // including the #.#### rounding.
        PojoUtils.setValueAt(totalInputLabel.getTextNoHTML(), "incomePojo.total", 0);
        RequiredMsgUtils.refreshLeftPanel("incomePojo.total", 0, true);
    }   
   
    /**
     * Turns null into zero so a missing amount drops out of the sum; other values go through their
     * Double string, so 12.5 becomes "12.5".
     */
    private BigDecimal nullToZero(Double num){
         String value = num == null ? "0.0" : (num + "");
         return new BigDecimal(value);
    }

    /**
     * Clears both the remark text and its basicinfoId on the shared remark object, then empties
     * the pane to match.
     */
    public void clearRemark(){ // 清空备注
        IMatterRemarkPojo incomeRemark = InputReportPojo.getInstance().getIncomeRemark();
        incomeRemark.setRemark("");
        incomeRemark.setBasicinfoId("");

        remarkInputLabel.setText("");
    }
    /**
     * Builds the two components that need special construction; initComponents calls this first
     * because its add calls use both fields.
     */
    private void createUIComponents() {
        this.remarkInputLabel = new XFJTextPane(true);
         // Enabling or disabling only swaps the background between the XFNoCheck.Color UI color
         // and white. The flag is not passed on to the superclass.
         this.totalInputLabel = new XFlabel(){
            @Override
            public void setEnabled(boolean aFlag) {
                if (!aFlag){
                    setBackground(UIManager.getColor("XFNoCheck.Color"));
                } else {
                    setBackground(Tools.white);
                }
           }
        };
    }

    /**
     * Puts the seven headers in row 0 at columns 0 to 6 and the six amount fields plus the total
     * in row 1. Row 2 holds the remark label in column 0 and the remark pane across columns 1 to
     * 6. The layout arrays and weights set here are replaced for every child by refreshLayout.
     */
    private void initComponents() {
        createUIComponents();
        // Every label text below comes from keys of the form XFIincome.<name>.text in this bundle.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.income.income"); // NOI18N
        this.lectureLabel = new XFlabel();
        this.writingLabel = new XFlabel();
        this.consultLabel = new XFlabel();
        this.reviewLabel = new XFlabel();
        this.paintingLabel = new XFlabel();
        this.otherLabel = new XFlabel();
        this.totalLabel = new XFlabel();
        this.lectureInputLabel = new XFInputPane();
        this.writingInputLabel = new XFInputPane();
        this.consultInputLabel = new XFInputPane();
        this.reviewInputLabel = new XFInputPane();
        this.paintingInputLabel = new XFInputPane();
        this.otherInputLabel = new XFInputPane();
        this.remarkLabel = new XFlabel();

        setBackground(Color.white);
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};

        lectureLabel.setText(bundle.getString("XFIincome.lectureLabel.text"));
        add(lectureLabel, new GridBagConstraints(0, 0, 1, 1, 14.0, 30.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        writingLabel.setText(bundle.getString("XFIincome.writingLabel.text"));
        add(writingLabel, new GridBagConstraints(1, 0, 1, 1, 14.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        consultLabel.setText(bundle.getString("XFIincome.consultLabel.text"));
        add(consultLabel, new GridBagConstraints(2, 0, 1, 1, 14.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        reviewLabel.setText(bundle.getString("XFIincome.reviewLabel.text"));
        add(reviewLabel, new GridBagConstraints(3, 0, 1, 1, 14.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        paintingLabel.setText(bundle.getString("XFIincome.paintingLabel.text"));
        add(paintingLabel, new GridBagConstraints(4, 0, 1, 1, 14.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        otherLabel.setText(bundle.getString("XFIincome.otherLabel.text"));
        add(otherLabel, new GridBagConstraints(5, 0, 1, 1, 14.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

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

        // This bundle text lasts only until init sets the label to the stored total.
        totalInputLabel.setText(bundle.getString("XFIincome.totalInputLabel.text"));
        add(totalInputLabel, new GridBagConstraints(6, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        remarkLabel.setText(bundle.getString("XFIincome.remarkLabel.text"));
        add(remarkLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 30.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(remarkInputLabel, new GridBagConstraints(1, 2, 6, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    }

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
    /**
     * This label and remarkInputLabel are created in createUIComponents, and all other components
     * are created in initComponents.
     */
    private XFlabel totalInputLabel;
    private XFlabel remarkLabel;
    private XFJTextPane remarkInputLabel;
}
