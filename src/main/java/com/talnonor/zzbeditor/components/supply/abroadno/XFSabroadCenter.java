/*
 * A Swing layered pane that edits a table of supplementary outbound-trip rows, each made of six
 * widgets: start date, end date, destination area, reason checkboxes, approving organization and
 * card number. The constructor lays out a title and six column headers, then asks an anonymous
 * XFDefaultTable bound to "supplyReport.abroadList" to load its data, and that table routes each
 * row back through addRowUI to addRow. addRow reads the report date and the card-number list from
 * the InputSupplyReportPojo singleton, names every widget by its data path, adds the row, loads
 * the pojo's values and only then wires the date and card listeners. setEnabled walks the widget
 * tree but leaves date text fields non-editable.
 */
package com.talnonor.zzbeditor.components.supply.abroadno;

import com.talnonor.zzbeditor.components.common.countrytree.CountryAreaTree;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaMutiSelect;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindSave;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.TitlePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.listener.supply.abroadno.ComboBoxChangeCheckListener;
import com.talnonor.zzbeditor.listener.supply.abroadno.DateEnabledListener2;
import com.talnonor.zzbeditor.listener.supply.abroadno.IssueDateBetweenListener;
import com.talnonor.zzbeditor.listener.supply.abroadno.IssueDateChange2Listener;
import com.talnonor.zzbeditor.listener.supply.abroadno.StartEndDateChangeListener;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.commons.lang3.StringUtils;

/**
 * 补充出境
 */
public class XFSabroadCenter extends JLayeredPane implements XFtableable {
    /**
     * Clears every row and reloads from the data model; the reflective exceptions from initData
     * are rethrown unchecked, so callers see a RuntimeException.
     */
    public void resetData() {
        try {
            table.removeRowAll();
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public TitlePanel getTitlePanel() {
        return titlePanel1;
    }

    /**
     * Inside the anonymous table below, a plain this means the table, so this field lets addRowUI
     * reach the pane's addRow.
     */
    private XFSabroadCenter THIS = this;

    /**
     * Only the pane's children are toggled, each recursively; afterwards the table recomputes
     * whether its delete buttons are visible.
     */
    @Override
    public void setEnabled(boolean enabled) {
        for (Component cc : getComponents()) {
            setComponentEnabled(cc, enabled);

        }
        //在这里设置 删除按钮是否可见
        table.setDelButtonVisible();

    }

    /**
     * Descends only through JComponent children; a non-JComponent child is toggled without looking
     * inside it. The date checks run after the recursion, so enabling never leaves a date text
     * field typeable, whatever its children received.
     */
    private void setComponentEnabled(Component jc, boolean enabled) {
        jc.setEnabled(enabled);
        if (jc instanceof JComponent) {
            JComponent jcc = (JComponent) jc;
            for (Component cc : jcc.getComponents()) {
                if (cc instanceof JComponent) {
                    JComponent jccc = (JComponent) cc;
                    setComponentEnabled(jccc, enabled);
                } else {
                    cc.setEnabled(enabled);
                }
            }
        }
        if (jc instanceof CustomerDatePanel) {
            ((CustomerDatePanel) jc).getDatePicker().getComponentDateTextField().setEditable(false);
        } else if (jc instanceof YearMonthDateSelector) {
            ((YearMonthDateSelector) jc).getComponentDateTextField().setEditable(false);
        }
    }

    @Override
    public void setSelectedIndex(int index) {
        table.setSelectedIndex(index);
    }

    @Override
    public int getSelectedIndex() {
        return table.getSelectedIndex();
    }

    @Override
    public List<XFrow> getDataModel() {
        return table.getDataModel();
    }

    /**
     * Handed to the table through getJComponentUI as the container its rows belong to.
     */
    private JLayeredPane thisComponent = this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * initRowNum is declared further down, but as a final int with a constant initializer it is a
     * compile-time constant, so getInitRowNum returns 2 even while this field initializer runs
     * first.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public int getInitRowNum() {
            return initRowNum;
        }

        @Override
        public String getPojoListName() {
            return "supplyReport.abroadList";
        }

        @Override
        public Class getPojoClass() {
            return IAbroadPojo.class;
        }

        @Override
        public void addRowUI(Object o, int rownum) {
            // The cast relies on the table passing objects of the class returned by getPojoClass.
            THIS.addRow((IAbroadPojo) o, rownum);
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }
    };

    /**
     * initComponents must come first, because init sets text on titlePanel1 and loads rows beneath
     * the headers it creates.
     */
    public XFSabroadCenter() {
        initComponents();
        init();
    }

    private void init() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.abroadno.labroad");
        titlePanel1.setTitleText(bundle.getString("TitlePanel2.xFlabel1.text"));
        //表格初始化
        try {
            getTable().initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    private final int initRowNum = 2;

    public int getInitRowNum() {
        return initRowNum;
    }

    /**
     * Appends: the index is the current row count, so with 3 rows the new row goes to index 3.
     */
    public void addRow(IAbroadPojo abroadPojo) {
        addRow(abroadPojo, getTable().getDataModel().size());
    }

    /**
     * 添加行
     */
    public void addRow(IAbroadPojo abroadPojo, int rowNum) {
        //组装数据
        List<JComponent> rowModel = new ArrayList<>();

        //上报日期用于需要判断的时间初始值
        Date tbdate = InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate();
        // The report date is passed as the fourth argument to both date panels.
        CustomerDatePanel startDate = new CustomerDatePanel(null, true, null, PojoUtils.localDateToDate(tbdate));
        startDate.styleSetup();
        CustomerDatePanel endDate = new CustomerDatePanel(null, true, null, PojoUtils.localDateToDate(tbdate));
        endDate.styleSetup();
        TreeAreaMutiSelect toArea = new TreeAreaMutiSelect(new CountryAreaTree());
        toArea.getTreeAreaSelect().createCountryTreeAndListener(10, true, true);
        //原因
        List<Item> itemList = new ArrayList<>();
        itemList = new ArrayList<>();
        List<SysCodePojo> abroadRsn = ConstantCacheUtils.getSysCodeList("abroadRsn");
        for (SysCodePojo pojo : abroadRsn) {
            // Matching both "08" and "8" marks the same reason whether or not the cached code
            // keeps its leading zero; that item gets true as its fourth argument, every other code
            // false.
            if ("08".equals(pojo.getCode())||"8".equals(pojo.getCode())) {
                Item item = new Item(pojo.getCode(), pojo.getCodeName(), 2, true);
                itemList.add(item);
            } else {
                Item item = new Item(pojo.getCode(), pojo.getCodeName(), 2, false);
                itemList.add(item);
            }
        }
        XFCheckboxPanel cause = new XFCheckboxPanel(itemList, 1, null, null);
        XFInputPane approveOrg = new XFInputPane();
        // The approving-organization text is limited to 100 characters.
        approveOrg.getxFJTextPane().setMaxLength(100);
        // 持证人的出境卡号可选
        List<Item> cardNoList = new ArrayList<>();
        // Blank card numbers are skipped, so the combo offers no empty choice; code and label are
        // both the card number, and an empty list gives a combo with no items.
        for (IAbroadNoPojo abroadNo : InputSupplyReportPojo.getInstance().getAbroadNoList()) {
            if (StringUtils.isBlank(abroadNo.getCardNo()))
                continue;
            cardNoList.add(new Item(abroadNo.getCardNo(), abroadNo.getCardNo(), 1, false));
        }

        // Both date panels get a preferred width of 170 pixels.
        startDate.setPreferredSize(new Dimension(170, 0));
        endDate.setPreferredSize(new Dimension(170, 0));
        XFComboboxFindSave cardNo = new XFComboboxFindSave(cardNoList);
        //组件名称
        startDate.setName("supplyReport.abroadList.startDate");
        endDate.setName("supplyReport.abroadList.endDate");
        toArea.setName("supplyReport.abroadList.toArea");
        cause.setName("supplyReport.abroadList.cause");
        cause.setMarkName("supplyReport.abroadList.causeEntry");
        approveOrg.setName("supplyReport.abroadList.approveOrg");
        cardNo.setName("supplyReport.abroadList.cardNo");
        // Insertion order is the column order and must match the header labels and the weightx
        // array.
        rowModel.add(startDate);
        rowModel.add(endDate);
        rowModel.add(toArea);
        rowModel.add(cause);
        rowModel.add(approveOrg);
        rowModel.add(cardNo);

        //设置 表头数量
        int titleRowCount = 2;
        // These weights repeat the header labels' weightx in initComponents (5, 5, 20, 5, 15, 10),
        // and the two title rows are GridBag rows 0 and 1, the title and the labels.
        int[] weightx = new int[]{5, 5, 20, 5, 15, 10};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);

        //加入表格
        XFDefaultRow row = new XFDefaultRow(rowModel);
        // The row carries the pojo's isSupply flag.
        row.setIsSupply(abroadPojo.getIsSupply());
        table.addRow(rowNum, row);

        //设置值
        startDate.setValue(PojoUtils.localDateToDate(abroadPojo.getStartDate()));
        endDate.setValue(PojoUtils.localDateToDate(abroadPojo.getEndDate()));
        toArea.setText(abroadPojo.getToArea());
        cause.setSelectValue(abroadPojo.getCause());
        cause.setInputText(abroadPojo.getCauseEntry());
        approveOrg.setText(abroadPojo.getApproveOrg());
        cardNo.setSelectItemByCode(abroadPojo.getCardNo());
        this.updateUI();

        //组件添加时间联动控制
        startDate.getDatePicker().addDateChangeListener(new IssueDateBetweenListener(startDate.getName(), row));
        endDate.getDatePicker().addDateChangeListener(new IssueDateBetweenListener(endDate.getName(), row));
        startDate.getDatePicker().addDateChangeListener(new IssueDateChange2Listener(startDate, endDate));
        startDate.getDatePicker().addDateChangeListener(new DateEnabledListener2(endDate));

        // A card selection change is checked against both dates; the third argument is null.
        cardNo.addItemListener(new ComboBoxChangeCheckListener(startDate, endDate, null));
        cardNo.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {

            }

            // On popup close the typed text becomes the editor item (code and label equal), is
            // stored at the rowNum captured when this row was built, and the left panel's
            // required-field messages are refreshed.
            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                String text = cardNo.getJtf().getxFJTextPane().getText();
                cardNo.getEditor().setItem(new Item(text, text));
                PojoUtils.setValueAt(text, cardNo.getName(), rowNum);
                RequiredMsgUtils.refreshSupplyLeftPanel(cardNo.getName(), rowNum);
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {

            }
        });
        cardNo.getJtf().getxFJTextPane().addKeyListener(new KeyListener() {
            @Override
            public void keyPressed(KeyEvent e) {

            }

            @Override
            public void keyTyped(KeyEvent e) {

            }

            // Repeats the popup-close update on every key release, so typed text reaches the data
            // model without a selection from the list.
            @Override
            public void keyReleased(KeyEvent e) {
                String text = cardNo.getJtf().getxFJTextPane().getText();
                cardNo.getEditor().setItem(new Item(text, text));
                PojoUtils.setValueAt(text, cardNo.getName(), rowNum);
                RequiredMsgUtils.refreshSupplyLeftPanel(cardNo.getName(), rowNum);
            }
        });

        // Changes to either date are also passed to the card-number combo.
        startDate.getDatePicker().addDateChangeListener(new StartEndDateChangeListener(cardNo));

        endDate.getDatePicker().addDateChangeListener(new StartEndDateChangeListener(cardNo));

    }

    /**
     * Created in initComponents; label1 to label6 are the column headers, left to right.
     */
    private TitlePanel titlePanel1;
    private JLabel label1;
    private JLabel label2;
    private JLabel label3;
    private JLabel label4;
    private JLabel label5;
    private JLabel label6;

    /**
     * The title spans all six columns in row 0 and the labels fill row 1; the first two rows are
     * 90 pixels high, and the tiny trailing weights (1.0E-4) take spare space in the extra last
     * column and row.
     */
    private void initComponents() {

        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.abroadno.labroad");
        titlePanel1 = new TitlePanel();
        label1 = new XFlabel();
        label2 = new XFlabel();
        label3 = new XFlabel();
        label4 = new XFlabel();
        label5 = new XFlabel();
        label6 = new XFlabel();
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{90, 90, 0, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0E-4};
        add(titlePanel1, new GridBagConstraints(0, 0, 6, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        //---- label1 ----
        label1.setText(bundle.getString("XFIabroadCenter.xFlabel1.text"));
        add(label1, new GridBagConstraints(0, 1, 1, 1, 5.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        //---- label2 ----
        label2.setText(bundle.getString("XFIabroadCenter.xFlabel2.text"));
        add(label2, new GridBagConstraints(1, 1, 1, 1, 5.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        //---- label3 ----
        label3.setText(bundle.getString("XFIabroadCenter.xFlabel3.text"));
        add(label3, new GridBagConstraints(2, 1, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        //---- label4 ----
        label4.setText(bundle.getString("XFIabroadCenter.xFlabel4.text"));
        add(label4, new GridBagConstraints(3, 1, 1, 1, 5.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        //---- label5 ----
        label5.setText(bundle.getString("XFIabroadCenter.xFlabel5.text"));
        add(label5, new GridBagConstraints(4, 1, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        //---- label6 ----
        label6.setText(bundle.getString("XFIabroadCenter.xFlabel6.text"));
        add(label6, new GridBagConstraints(5, 1, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }
}
