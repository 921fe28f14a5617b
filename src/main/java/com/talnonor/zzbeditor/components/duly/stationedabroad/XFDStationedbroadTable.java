/*
 * Builds the stationed-abroad table: a header of six labels in a GridBagLayout on this pane, plus
 * an XFDefaultTable subclass that supplies the list path, row class, one initial row and a delete
 * prompt, and calls back addRowUI so this class draws each row. A row holds six editors (name
 * combobox, region tree, city, exit date, end date, details) filled from a DulyStationedAbroad,
 * and focus-lost listeners write region, city, exit date and details back into that same object.
 * The constructor lays out the header, styles it, loads rows through initData and then sets the
 * header column sizes.
 */
package com.talnonor.zzbeditor.components.duly.stationedabroad;

import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.combobox.ReportTypeEnum;
import com.talnonor.zzbeditor.components.common.countrytree.CountryAreaTree;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaMutiSelect;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStationedAbroad;
import com.talnonor.zzbeditor.listener.duly.stationedbroad.DulyStationedbroadDateChangeListener;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.Tools;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * 驻外人员信息表格
 */
@SuppressWarnings("ALL")
public class XFDStationedbroadTable extends JLayeredPane implements XFtableable {
    /**
     * 重置表格
     */
    public void resetData() {
        // All rows are removed before initData runs again; either checked exception from initData
        // is rethrown unchecked, so a failure aborts the reset rather than being ignored.
        try {
            table.removeRowAll();
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Read during construction, so the XFText.Font key must already be registered in UIManager;
     * getFont returns null otherwise and getSize then throws.
     */
    private int size = UIManager.getFont("XFText.Font").getSize();
    /**
     * Handed to the table through getInitRowNum and also returned by this class's own
     * getInitRowNum.
     */
    private final int initRowNum = 1;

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
     * Inside the anonymous table below, this means the table, so this field carries the outer pane
     * for getJComponentUI.
     */
    private JLayeredPane thisComponent = this;

    public XFDefaultTable getTable() {
        return table;
    }

    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }

        @Override
        public int getInitRowNum() {
            return initRowNum;
        }

        @Override
        public String getPojoListName() {
            // Also the prefix of every editor name in addRow, e.g.
            // "dulyReport.dulyStationedAbroadList.city", and the key passed to RequiredMsgUtils.
            return "dulyReport.dulyStationedAbroadList";
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public Class getPojoClass() {
            return DulyStationedAbroad.class;
        }

        @Override
        public void addRowUI(Object o, int rownum) {
            // The cast assumes row objects are DulyStationedAbroad, matching getPojoClass; any
            // other type throws ClassCastException.
            THIS.addRow((DulyStationedAbroad) o, rownum);
        }
    };
    /**
     * Declared after table, but addRowUI only reads it when called, which happens in the
     * constructor body after all field initializers have run.
     */
    private XFDStationedbroadTable THIS = this;

    public XFDStationedbroadTable() {
        initComponents();
        init();

        // Both checked reflection exceptions from initData are rethrown unchecked, so a failed
        // load aborts construction.
        try {
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        //设置表头布局
        ((GridBagLayout) getLayout()).columnWidths = new int[]{120, 150, 170, 135, 135, 100};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{nameLabel.getFont().getSize() * 2};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{120.0, 150.0, 170.0, 135.0, 135.0, 100.0};

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        if (screenSize.getWidth() <= 1440) {
            countryLabel.getText();
        }
    }

    public void addRow(DulyStationedAbroad pojo) {
        // Appends after the last row: with 3 rows in the data model, the new row gets index 3.
        addRow(pojo, table.getDataModel().size());
    }

    /**
     * 添加一行
     *
     * @param pojo
     * @param rowNum
     */
    public void addRow(DulyStationedAbroad pojo, int rowNum) {
        //创建一行
        List<JComponent> rowModel = new ArrayList<>();

        //国家
        TreeAreaMutiSelect region = new TreeAreaMutiSelect(new CountryAreaTree());
        region.getTreeAreaSelect().createCountryTreeAndListener(10, true, false);

        //驻外人员名称
        PopupMenuCombobox name = ComboboxUtil.createSpouseXFComboboxOther(false, false,
                ReportTypeEnum.TIMELY_REPORT);
        // isAllBlank is true only when spouse id and relation are both null, empty or whitespace,
        // so the combobox is preselected, together with the stored name, when either one holds
        // text.
        if (!StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getRelation())) {
            ComboboxUtil.setDulySpouseComboboxOtherSelectedItem(name, pojo.getSpouseId(), pojo.getRelation(),
                    pojo.getName());
        }

        //市
        XFInputPane city = new XFInputPane();
        city.getxFJTextPane().setMaxLength(50);

        //出境日期
        Date tbdate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();//报出日期
        // The exit-date editor starts at the report date from the basic info; a stored exit date
        // replaces it further down.
        CustomerDatePanel emigDate = new CustomerDatePanel(null, false, null, PojoUtils.localDateToDate(tbdate));
        emigDate.styleSetup();

        //结束日期
        CustomerDatePanel endDate = new CustomerDatePanel(null, false, null, null);
        endDate.styleSetup();

        //其它补充信息 ③
        XFInputPane detail = new XFInputPane(25);
        detail.getxFJTextPane().setMaxLength(500);


        name.setPreferredSize(new Dimension(15, 150));
        emigDate.setPreferredSize(new Dimension(20, 0));
        endDate.setPreferredSize(new Dimension(20, 0));


        // Each of these setters runs only for a non-null field, so an empty field keeps the
        // editor's starting value, such as the report date for the exit date.
        if (null != pojo.getRegion()) {
            region.setText(pojo.getRegion());
        }
        if (null != pojo.getCity()) {
            city.setText(pojo.getCity());
        }
        if (null != pojo.getEmigDate()) {
            emigDate.setValue(PojoUtils.localDateToDate(pojo.getEmigDate()));
        }
        endDate.setValue(PojoUtils.localDateToDate(pojo.getEndDate()));
        if (null != pojo.getDetail()) {
            detail.setText(pojo.getDetail());
        }

        //给控件设置名字
        name.setName(table.getPojoListName() + ".name");
        region.setName(table.getPojoListName() + ".region");
        city.setName(table.getPojoListName() + ".city");
        emigDate.setName(table.getPojoListName() + ".emigDate");
        endDate.setName(table.getPojoListName() + ".endDate");
        detail.setName(table.getPojoListName() + ".detail");

        // Cells are added in the same order as the header labels: name, country, city, time,
        // label1, remarks.
        rowModel.add(name);
        rowModel.add(region);
        rowModel.add(city);
        rowModel.add(emigDate);
        rowModel.add(endDate);
        rowModel.add(detail);
        city.getxFJTextPane().setMaxLength(50);
        detail.getxFJTextPane().setMaxLength(3000);

        //设置表格样式
        int titleRowCount = 1;
        // One weight per cell, six in all to match rowModel; they and the single title row are set
        // on the table again for every row added.
        int[] weightx = new int[]{15, 15, 1, 18, 18, 25};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);

        emigDate.getDatePicker().addDateChangeListener(new DulyStationedbroadDateChangeListener(emigDate, table));
        // The listeners get this row's editors and pojo, so later edits reach the right object
        // whatever index the row ends up at.
        initNumberFocusListener(region, city, emigDate, detail, pojo);

        table.addRow(rowNum, new XFDefaultRow(rowModel));

        updateUI();
    }

    /**
     * 表格必填项，监听
     */
    private void initNumberFocusListener(TreeAreaMutiSelect country, XFInputPane city, CustomerDatePanel emigDate,
                                         XFInputPane detail, DulyStationedAbroad pojo) {
        // Each listener writes one editor's value back into the row's pojo when focus leaves it;
        // region, exit date and city then call refreshLeftPanel with the list path.
        country.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                pojo.setRegion(country.getText());
                RequiredMsgUtils.refreshLeftPanel(table.getPojoListName(), 0);
            }
        });
        emigDate.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                pojo.setEmigDate(PojoUtils.localDateToDate(emigDate.getValue()));
                RequiredMsgUtils.refreshLeftPanel(table.getPojoListName(), 0);
            }
        });
        city.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                pojo.setCity(city.getText());
                RequiredMsgUtils.refreshLeftPanel(table.getPojoListName(), 0);
            }
        });
        // Details are saved without a refreshLeftPanel call.
        detail.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                pojo.setDetail(detail.getText());
            }
        });
    }

    private void init() {
        //设置表头样式
        Tools.setStyle(nameLabel);
        Tools.setStyle(countryLabel);
        Tools.setStyle(cityLabel);
        Tools.setStyle(timeLabel);
        Tools.setStyle(label1);
        Tools.setStyle(remarkLabel);
        // Only nameLabel gets a height: three times the text font size, so 14 gives 42.
        // GridBagLayout sizes the header row by its tallest label, so this sets the whole header
        // height, above the font-times-two minimum set in the constructor.
        nameLabel.setPreferredSize(new Dimension(nameLabel.getPreferredSize().width, size * 3));
    }

    public int getInitRowNum() {
        return initRowNum;
    }

    private void initComponents() {
        // getBundle and getString throw MissingResourceException when the bundle or a key is
        // absent, so construction fails in that case.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.tationedbroad.tationedbroad");
        nameLabel = new JLabel();
        countryLabel = new JLabel();
        cityLabel = new JLabel();
        timeLabel = new JLabel();
        label1 = new JLabel();
        remarkLabel = new JLabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

        //---- nameLabel ----
        nameLabel.setText(bundle.getString("XFTationedbroadTable.nameLabel.text"));
        // The weightx here is only a floor: the constructor later sets columnWeights, and
        // GridBagLayout gives each column the larger of the two, so column 2 ends up with 170
        // rather than 1. Likewise, the later columnWidths are minimum widths, at least 120 for
        // this column.
        add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- countryLabel ----
        countryLabel.setText(bundle.getString("XFTationedbroadTable.countryLabel.text"));
        add(countryLabel, new GridBagConstraints(1, 0, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- cityLabel ----
        cityLabel.setText(bundle.getString("XFTationedbroadTable.cityLabel.text"));
        add(cityLabel, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- timeLabel ----
        timeLabel.setText(bundle.getString("XFTationedbroadTable.timeLabel.text"));
        add(timeLabel, new GridBagConstraints(3, 0, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label1 ----
        label1.setText(bundle.getString("XFTationedbroadTable.label1.text"));
        // label1 gets weightx 0, so its column's weight comes only from the 135 set in the
        // constructor.
        add(label1, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkLabel ----
        remarkLabel.setText(bundle.getString("XFTationedbroadTable.dulyRemarkLabel.text"));
        add(remarkLabel, new GridBagConstraints(5, 0, 1, 1, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    private JLabel nameLabel;
    private JLabel countryLabel;
    private JLabel cityLabel;
    private JLabel timeLabel;
    private JLabel label1;
    private JLabel remarkLabel;
}
