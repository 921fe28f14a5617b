/*
 * Modal dialog that collects a supplementary-report reason code from a combobox, an extra text
 * required only when the code is "99", and a free-text detail. The constructor runs initComponents
 * to build the layout, then init to add listeners and styling; initData can then prefill the
 * fields from an InputSupplyReportPojo. Clicking the confirm label validates input, stores it in
 * fields and passes "1" to the callback, while cancel passes "0"; the caller reads the stored
 * values through the getters. Whenever the "99" text area is shown or hidden, the dialog height
 * grows or shrinks by that area's preferred height.
 */
package com.talnonor.zzbeditor.components.guide;

import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFtextArea;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.listener.guide.DataCallback;
import com.talnonor.zzbeditor.utils.LogUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * 补充报告
 */
public class SupplyReasonAndDetail extends JDialog {

    /*------文本框提示语-------*/
    private String placeholderText = "请输入其他补充信息...";

    /**
     * Receives "1" after a confirm click that passes validation and "0" on cancel; only the
     * one-argument constructor sets it.
     */
    private DataCallback callback;

    /*-----补报原因和备注-----*/
    private String supplyType;
    /**
     * Set on confirm: the extra text when the code is "99", otherwise an empty string, so an entry
     * typed under an earlier "99" choice is not returned for another code.
     */
    private String supplyEntry;
    /**
     * Assigned before validation runs, so after a rejected confirm this and supplyType still hold
     * the attempted values.
     */
    private String supplyDetail;

    //动图
    private static Icon icon = new ImageIcon(DeptAndDateDialog.class.getResource("/image/loading-icon.gif"));

    /**
     * Modal, owned by JOptionPane's root frame; initComponents must run first because init
     * configures the components it creates.
     */
    public SupplyReasonAndDetail() {
        super(JOptionPane.getRootFrame(), true);
        initComponents();
        init();
    }

    /**
     * this() builds and wires the whole dialog before the callback is stored.
     */
    public SupplyReasonAndDetail(DataCallback callback) {
        this();
        this.callback = callback;
    }

    /**
     * Prefills the dialog from a saved report; a null instance changes nothing, and the detail
     * text is set whenever the instance is non-null, even if its type is empty. For type "99" the
     * reason is selected, the extra text area is shown with the saved entry, and the dialog grows
     * to fit it.
     */
    public void initData(InputSupplyReportPojo instance) {
        if (instance != null) {
            //补报原因
            if (StringUtils.isNotEmpty(instance.getSupplyType())) {
                supplyTypeCombobox.setSelectItemByCode(instance.getSupplyType());//显示进入页面数据
                if ("99".equals(instance.getSupplyType())) {
                    // 默认99时需要显示备注框，且输入报告原因
                    if (!otherPanel.isVisible()) {
                        // Grows only when the area is still hidden, so the height is added once
                        // even if selecting the item already made the item listener show it.
                        this.setSize(this.getSize().width, this.getSize().height + otherPanel.getPreferredSize().height);
                        repaint();
                    }
                    otherPanel.setVisible(true);
                    otherPanel.setText(instance.getSupplyEntry());
                }
            }
            detailPanel.setText(instance.getSupplyDetail());
        }

    }


    /**
     * Styling and listeners for components that initComponents has already created.
     */
    private void init() {
        InputSupplyReportPojo.getInstance();
        otherPanel.setPlaceholder(placeholderText);
        otherPanel.setMaxLength(50);

        //补报原因监听
        supplyTypeCombobox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Code "99" shows the extra text area; any other code hides it. The isVisible
                // checks keep the resize symmetric: with the preferred height of 70 set in
                // initComponents, choosing "99" adds 70 pixels and choosing another code removes
                // the same 70, so the height never drifts after repeated changes.
                String code = supplyTypeCombobox.getSelectItemByCode();
                if ("99".equals(code)) {
                    if (!otherPanel.isVisible()) {
                        SupplyReasonAndDetail.this.setSize(SupplyReasonAndDetail.this.getSize().width, SupplyReasonAndDetail.this.getSize().height + otherPanel.getPreferredSize().height);
                        repaint();
                    }
                    otherPanel.setVisible(true);
                } else {
                    if (otherPanel.isVisible()) {
                        SupplyReasonAndDetail.this.setSize(SupplyReasonAndDetail.this.getSize().width, SupplyReasonAndDetail.this.getSize().height - otherPanel.getPreferredSize().height);
                        repaint();
                    }
                    otherPanel.setVisible(false);
                }
            }
        });
        detailPanel.setMaxLength(100);
        //弹窗边框样式设置
        getRootPane().setBorder(BorderFactory.createMatteBorder(2, 1, 1, 1, UIManager.getColor("XFSeat.Color")));
        detailPanel.setBackground(Color.WHITE);
        detailPanel.setForeground(Color.black);
        detailPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(121, 137, 153)),
                BorderFactory.createEmptyBorder(1, 1, 1, 1)
        ));
        //补报原因下拉框样式设置
        supplyTypeCombobox.setPreferredSize(new Dimension(50, 34));//调整下拉框高度
        supplyTypeCombobox.setBorder(BorderFactory.createLineBorder(new Color(121, 137, 153), 1));
        //动作监听器
        supplyTypeCombobox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Only prints the selected item; the show/hide logic lives in the item listener.
                System.out.println("点击选择的是：" + supplyTypeCombobox.getSelectedItem());
            }
        });
        beginWritingField.setFont(UIManager.getFont("fontHeiTiPlain26"));
        stopWritingField.setFont(UIManager.getFont("fontHeiTiPlain26"));
        supplyDetailTitle.setFont(UIManager.getFont("fontHeiTiPlain24"));
        supplyTypeTitle.setFont(UIManager.getFont("fontHeiTiPlain24"));
        // With resizing off, the height only changes through the "99" show/hide code.
        setResizable(false);

    }


    /**
     * Queues the loading icon onto the label through invokeLater, so the change runs on the event
     * dispatch thread.
     */
    private void setIconAndDisable(JLabel label) {
        SwingUtilities.invokeLater(() -> {
            label.setIcon(icon);//设置加载图标
        });

    }

    /**
     * Validates and captures the input. A blank reason code shows a warning and stops; for code
     * "99" the extra text must be non-blank and must differ from the placeholder, so text equal to
     * "请输入其他补充信息..." is treated as empty. The detail text is captured but not checked. The
     * callback is reached only when every check passes.
     */
    private void beginWritingFieldMouseClicked(MouseEvent e) {
        LogUtils.debug("点击确认");
        supplyType = supplyTypeCombobox.getSelectItemByCode();
        supplyDetail = detailPanel.getText();
        if (StringUtils.isBlank(supplyType)) {
            TipsUtil.warningRedOption("补报原因和备注需填写");
            return;
        }
        if ("99".equals(supplyType)) {
            supplyEntry = otherPanel.getText();
            if (StringUtils.isBlank(supplyEntry) || placeholderText.equals(supplyEntry)) {
                TipsUtil.warningRedOption("补报原因其他信息需要填写");
                return;
            }
        } else {
            supplyEntry = "";
        }
        // The dialog is not hidden here; the callback receiver decides what happens next and reads
        // the values through the getters.
        callback.onTranslateData("1");
    }

    /**
     * Updates no fields, so the getters keep whatever the last confirm click stored.
     */
    private void stopWritingFieldMouseClicked(MouseEvent e) {
        LogUtils.debug("点击取消");
        callback.onTranslateData("0");
    }


    private void createUIComponents() {
    }


    /**
     * Labels come from the "bundles.input.home" resource bundle and the reason choices from the
     * "supplyReason" item list.
     */
    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.home");
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        containerPanel = new JPanel();
        writingPanel = new JPanel();
        supplyTypeTitle = new JLabel();
        List<Item> list = new Item().getItemsByCode("supplyReason");
        supplyTypeCombobox = new XFComboboxFind(list, false);
        blank = new JLabel();
        otherPanel = new XFtextArea();
        supplyDetailTitle = new JLabel();
        detailPanel = new XFtextArea();
        beginWritingField = new JLabel();
        stopWritingField = new JLabel();

        //======== this ========
        Container contentPane = getContentPane();
        // CardLayout holding the single card "card1".
        contentPane.setLayout(new CardLayout());

        //======== containerPanel ========
        {
            containerPanel.setBackground(Color.white);
            containerPanel.setMinimumSize(new Dimension(682, 487));
            containerPanel.setPreferredSize(new Dimension(682, 487));
            // The form sits in row 1 of this grid and fills it horizontally.
            containerPanel.setLayout(new GridBagLayout());
            ((GridBagLayout) containerPanel.getLayout()).columnWidths = new int[]{0, 0};
            ((GridBagLayout) containerPanel.getLayout()).rowHeights = new int[]{0, 0, 0, 0};
            ((GridBagLayout) containerPanel.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
            ((GridBagLayout) containerPanel.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};

            //======== writingPanel ========
            {
                writingPanel.setOpaque(false);
                writingPanel.setBorder(new MatteBorder(20, 20, 20, 20, Color.white));
                writingPanel.setPreferredSize(new Dimension(682, 447));
                writingPanel.setMinimumSize(new Dimension(682, 447));
                // Row 0 holds the reason title and combobox, row 1 the spacer and the "99" text
                // area, row 2 the detail title and text area, and row 3 both buttons.
                writingPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) writingPanel.getLayout()).columnWidths = new int[]{0, 0, 0};
                ((GridBagLayout) writingPanel.getLayout()).rowHeights = new int[]{0, 0, 43, 0, 0};
                ((GridBagLayout) writingPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
                ((GridBagLayout) writingPanel.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0E-4};

                //---- supplyTypeTitle ----
                supplyTypeTitle.setText(bundle.getString("SupplyReasonAndDetail.supplyType.text"));
                supplyTypeTitle.setForeground(Color.black);
                supplyTypeTitle.setMaximumSize(new Dimension(120, 35));
                supplyTypeTitle.setMinimumSize(new Dimension(120, 35));
                supplyTypeTitle.setPreferredSize(new Dimension(120, 35));
                writingPanel.add(supplyTypeTitle, new GridBagConstraints(0, 0, 1, 1,
                        5.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(10, 0, 10, 0), 0, 0));
                writingPanel.add(supplyTypeCombobox, new GridBagConstraints(1, 0, 1, 1,
                        80.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(10, 0, 10, 0), 0, 0));

                //---- blank ----
                blank.setText(" ");
                blank.setMaximumSize(new Dimension(120, 70));
                blank.setMinimumSize(new Dimension(120, 70));
                blank.setPreferredSize(new Dimension(120, 70));
                // The spacer stays hidden even while the extra text area is shown.
                blank.setVisible(false);
                writingPanel.add(blank, new GridBagConstraints(0, 1, 1, 1,
                        0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(5, 0, 10, 0), 0, 0));

                //---- otherPanel ----
                otherPanel.setMinimumSize(new Dimension(522, 70));
                otherPanel.setPreferredSize(new Dimension(522, 70));
                // Hidden until a "99" reason is chosen or prefilled.
                otherPanel.setVisible(false);
                writingPanel.add(otherPanel, new GridBagConstraints(1, 1, 1, 1,
                        0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(5, 0, 10, 0), 0, 0));

                //---- supplyDetailTitle ----
                supplyDetailTitle.setText(bundle.getString("SupplyReasonAndDetail.supplyDetail.text"));
                supplyDetailTitle.setForeground(Color.black);
                supplyDetailTitle.setPreferredSize(new Dimension(120, 41));
                supplyDetailTitle.setMinimumSize(new Dimension(120, 41));
                supplyDetailTitle.setMaximumSize(new Dimension(120, 41));
                writingPanel.add(supplyDetailTitle, new GridBagConstraints(0, 2, 1, 1,
                        0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(5, 0, 15, 0), 0, 0));

                //---- detailPanel ----
                detailPanel.setMinimumSize(new Dimension(522, 200));
                detailPanel.setPreferredSize(new Dimension(522, 200));
                writingPanel.add(detailPanel, new GridBagConstraints(1, 2, 1, 1,
                        0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(5, 0, 15, 0), 0, 0));

                //---- beginWritingField ----
                beginWritingField.setText(bundle.getString("SupplyReasonAndDetail.confirm.text"));
                beginWritingField.setForeground(Color.white);
                beginWritingField.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                beginWritingField.setBorder(new EmptyBorder(5, 20, 5, 20));
                beginWritingField.setBackground(new Color(0x1989fa));
                beginWritingField.setOpaque(true);
                beginWritingField.setIcon(null);
                beginWritingField.setDisabledIcon(null);
                // Plain labels act as buttons, so a mouse click, not an action event, triggers
                // confirm.
                beginWritingField.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        beginWritingFieldMouseClicked(e);
                    }
                });
                // Confirm and cancel share cell (0,3), spanning both columns and anchored EAST;
                // the right insets of 5 and 130 place cancel to the left of confirm.
                writingPanel.add(beginWritingField, new GridBagConstraints(0, 3, 2, 1,
                        0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(10, 0, 10, 5), 0, 0));

                //---- stopWritingField ----
                stopWritingField.setText(bundle.getString("SupplyReasonAndDetail.cancel.text"));
                stopWritingField.setForeground(Color.white);
                stopWritingField.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                stopWritingField.setBorder(new EmptyBorder(5, 20, 5, 20));
                stopWritingField.setBackground(new Color(0xff9900));
                stopWritingField.setOpaque(true);
                stopWritingField.setIcon(null);
                stopWritingField.setDisabledIcon(null);
                stopWritingField.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        stopWritingFieldMouseClicked(e);
                    }
                });
                writingPanel.add(stopWritingField, new GridBagConstraints(0, 3, 2, 1,
                        0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(10, 0, 10, 130), 0, 0));
            }
            containerPanel.add(writingPanel, new GridBagConstraints(0, 1, 1, 1,
                    10.0, 10.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        contentPane.add(containerPanel, "card1");
        // Sizes the dialog from preferred sizes, then centres it on the owner frame.
        pack();
        setLocationRelativeTo(getOwner());
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    /**
     * Getters return the values stored by the last confirm click, or null if confirm was never
     * clicked.
     */
    public String getSupplyType() {
        return supplyType;
    }

    public String getSupplyEntry() {
        return supplyEntry;
    }

    public String getSupplyDetail() {
        return supplyDetail;
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel containerPanel;
    private JPanel writingPanel;
    private JLabel supplyTypeTitle;
    private XFComboboxFind supplyTypeCombobox;
    private JLabel blank;
    /**
     * Text area for the extra reason text that is required only with code "99".
     */
    private XFtextArea otherPanel;
    private JLabel supplyDetailTitle;
    private XFtextArea detailPanel;
    private JLabel beginWritingField;
    private JLabel stopWritingField;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
