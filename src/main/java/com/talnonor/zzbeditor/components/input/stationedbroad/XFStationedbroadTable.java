/*
 * Grid of stationed-abroad records: a header row of six labels, then one row of editors per
 * IStationedAbroadPojo held in the InputReportPojo singleton's stationedAbroadList. The rows live
 * in an anonymous XFDefaultTable that lays them onto this pane. initData builds them from the
 * list, padding both the list and the table to at least two rows. Each row's editors write back
 * into their own pojo when they lose focus, then refresh the left-side validation messages for
 * stationedAbroadList. Deleting through the table re-adds a blank record whenever fewer than two
 * rows remain.
 */
package com.talnonor.zzbeditor.components.input.stationedbroad;

import com.github.lgooddatepicker.yearMonth.YearMonthDatePickerSettings;
import com.github.lgooddatepicker.yearMonth.YearMonthReportVetoPolicy;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.countrytree.CountryAreaTree;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaMutiSelect;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.stationed.IStationedAbroadPojo;
import com.talnonor.zzbeditor.listener.input.stationedbroad.StationedbroadDateChangeListener;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.Tools;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * 驻外经历
 */
public class XFStationedbroadTable extends JLayeredPane implements XFtableable {


    /**
     *  复制资料 重置数据（刷新table）
     */
    public void resetData() {
        // Rows are cleared first because addRow appends after the current row count; otherwise the
        // rebuilt rows would stack below the old ones.
        table.removeRowAll();
        initData();
    }

    /**
     * Base text size used in init: with a 14-point XFText.Font the name label is made 42 pixels
     * tall.
     */
    private int size = UIManager.getFont("XFText.Font").getSize();

    /**
     * 初始化数据
     */
    private void initData() {
        // Selection is reset so the rebuilt rows start with nothing selected.
        setSelectedIndex(-1);
        InputReportPojo instance = InputReportPojo.getInstance();
        List<IStationedAbroadPojo> stationedAbroadList = instance.getStationedAbroadList();
        // This local shadows the font-size field and holds the minimum row count.
        int size = initRowNum;
        int dataSize = stationedAbroadList.size();

        // Example: with one stored record, loopSize is max(2, 1) = 2, so row 0 shows that record
        // and row 1 gets a new pojo. With three records all three are shown and none are added;
        // with an empty list two blank pojos are created.
        int loopSize = Math.max(size, dataSize);
        for (int i = 0; i < loopSize; i++) {
            IStationedAbroadPojo stationedAbroadPojo = i < dataSize ? stationedAbroadList.get(i) : new IStationedAbroadPojo();
            // Stored records that lack an id also get a GUID here, not just the new ones.
            if (StringUtils.isBlank(stationedAbroadPojo.getId())) {
                stationedAbroadPojo.setId(GuidUtil.get());
            }
            // Only padding pojos are appended, so list entries and table rows stay index-aligned.
            if (i >= dataSize) {
                stationedAbroadList.add(stationedAbroadPojo);
            }
            addRow(stationedAbroadPojo);
        }
    }

    /**
     * 需要初始化的行数
     */
    private final int initRowNum = 2;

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
     * Captured so the anonymous table can return this pane from getJComponentUI; it is declared
     * before table, so it is already set when table is initialised.
     */
    private JLayeredPane thisComponent = this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Subclass that wires the generic table to this pane, the stationedAbroadList key and
     * IStationedAbroadPojo, and adds a delete that keeps the minimum row count.
     */
    private XFDefaultTable table = new XFDefaultTable() {

        @Override
        public JComponent getJComponentUI() {
            return XFStationedbroadTable.this.thisComponent;
        }

        @Override
        public int getInitRowNum() {
            return XFStationedbroadTable.this.initRowNum;
        }

        /**
         * 获取数据集key
         * @return  数据集key
         */
        @Override
        public String getPojoListName() {
            return "stationedAbroadList";
        }

        /**
         * table是否需要展示删除提示
         * @return  true-需要，false-不需要
         */
        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        /**
         * 当前pojo业务类型
         * @return  pojo类型
         */
        @Override
        public Class getPojoClass() {
            return IStationedAbroadPojo.class;
        }


        @Override
        public void delRow() {
            super.delRow();
            // The top-up and message refresh run only when super.delRow leaves the delete-stop
            // flag true; the flag is set back to true after every call, so each delete starts from
            // that state.
            if (super.isDelStopFlag()) {
                // 行数不能小于2
                if (XFStationedbroadTable.this.table.getDataModel().size() < XFStationedbroadTable.this.initRowNum) {
                    // Same steps as the panel's add(): a new pojo with a GUID, appended to the
                    // shared list, then shown as a row; getJComponentUI returns this pane, so the
                    // cast below holds.
                    IStationedAbroadPojo stationedAbroadPojo = new IStationedAbroadPojo();
                    stationedAbroadPojo.setId(GuidUtil.get());
                    InputReportPojo instance = InputReportPojo.getInstance();
                    List<IStationedAbroadPojo> stationedAbroadList = instance.getStationedAbroadList();
                    stationedAbroadList.add(stationedAbroadPojo);
                    ((XFStationedbroadTable) getJComponentUI()).addRow(stationedAbroadPojo);
                }
                RequiredMsgUtils.refreshLeftPanel("stationedAbroadList", 0);
            }
            super.setDelStopFlag(true);
        }
    };
    private JLabel nameLabel;
    private JLabel countryLabel;
    private JLabel cityLabel;
    private JLabel timeLabel;
    private JLabel endLabel;
    private JLabel remarkLabel;

    public XFStationedbroadTable() {
        // initComponents installs the GridBagLayout and labels, so it must come first. The arrays
        // set after initData overwrite its zero placeholders with six fixed widths, matching
        // weights and a header minimum of twice the label font size, 28 pixels for a 14-point
        // font.
        initComponents();
        init();
        initData();
        ((GridBagLayout) getLayout()).columnWidths = new int[] {130, 180, 200, 135, 135, 160};
        ((GridBagLayout) getLayout()).rowHeights = new int[] {nameLabel.getFont().getSize() * 2};
        ((GridBagLayout) getLayout()).columnWeights = new double[] {130, 180, 200, 135, 135, 160};
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Delete-button visibility is refreshed whenever the enabled state changes.
        table.setDelButtonVisible();
    }

    /**
     * Builds one row of six editors in header-column order, fills them from the pojo and appends
     * the row after the existing ones.
     */
    public void addRow(IStationedAbroadPojo pojo) {

        List<JComponent> rowModel = new ArrayList<>();
        TreeAreaMutiSelect country = new TreeAreaMutiSelect(new CountryAreaTree());
        country.getTreeAreaSelect().createCountryTreeAndListener(10, true, false);

        PopupMenuCombobox a3601 = ComboboxUtil.createSpouseXFComboboxOther(false, false, "");

        // isAllBlank is false when either the spouse id or a3604a has text, so the combobox is
        // preset only then.
        if (!StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getA3604a())) {
            ComboboxUtil.setSpouseComboboxOtherSelectedItem(a3601, pojo.getSpouseId(), pojo.getA3604a(),
                    pojo.getA3601());
        }

        XFInputPane city = new XFInputPane();
        // City input is capped at 50 characters and the remark at 500.
        city.getxFJTextPane().setMaxLength(50);
        YearMonthDatePickerSettings settings = new YearMonthDatePickerSettings();
        YearMonthDateSelector emigDateText = new YearMonthDateSelector(settings);
        // The veto policy is built from the report date in the shared report's basic info.
        settings.setVetoPolicy(new YearMonthReportVetoPolicy(InputReportPojo.getInstance().getBasicinfo().getReportDate()));

        XFInputPane remark = new XFInputPane(25);
        remark.getxFJTextPane().setMargin(new Insets(20, 5, 5, 5));
        remark.getxFJTextPane().setMaxLength(500);

        //配置日期拾取器校验规则
        emigDateText.addDateChangeListener(new StationedbroadDateChangeListener(emigDateText, table));
        a3601.setPreferredSize(new Dimension(15, 150));

        emigDateText.setPreferredSize(new Dimension(20, 0));
        YearMonthDatePickerSettings settingsEnd = new YearMonthDatePickerSettings();
        YearMonthDateSelector endDateText = new YearMonthDateSelector(settingsEnd);
        endDateText.addDateChangeListener(new StationedbroadDateChangeListener(emigDateText, table));
        endDateText.setPreferredSize(new Dimension(20, 0));
        // Each editor is filled only for non-null fields, so a new pojo shows empty editors.
        if (null != pojo.getRegion()) {
            country.setText(pojo.getRegion());
        }
        if (null != pojo.getCity()) {
            city.setText(pojo.getCity());
        }
        if (null != pojo.getEmigDate()) {
            // The null check is on getEmigDate, but the shown text comes from getEmigDateMonth
            // converted by DateUtils.toDateCN.
            emigDateText.setText(DateUtils.toDateCN(pojo.getEmigDateMonth()));
        }
        if (null != pojo.getEndDate()) {
            endDateText.setText(DateUtils.toDateCN(pojo.getEndDateMonth()));
        }
        if (null != pojo.getRemark()) {
            remark.setText(pojo.getRemark());
        }
        // Each name joins the list key with a pojo property, e.g.
        // stationedAbroadList.emigDateMonth for setEmigDateMonth.
        a3601.setName("stationedAbroadList.a3601");
        country.setName("stationedAbroadList.region");
        city.setName("stationedAbroadList.city");
        emigDateText.setName("stationedAbroadList.emigDateMonth");
        endDateText.setName("stationedAbroadList.endDateMonth");
        remark.setName("stationedAbroadList.remark");
        rowModel.add(a3601);
        rowModel.add(country);
        rowModel.add(city);
        rowModel.add(emigDateText);
        rowModel.add(endDateText);
        rowModel.add(remark);
        int titleRowCount = 1;
        // r equals the number of data rows already present, so the new row is appended after them.
        int r = table.getDataModel().size();
        // Relative column widths for the data rows, reapplied on every call; the city column's
        // weight is 1.
        int[] weightx = new int[] {15, 15, 1, 15, 15, 20};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        // Listeners are attached before the row is added, so edits can reach the pojo as soon as
        // the row appears.
        initNumberFocusListener(country, city, emigDateText, endDateText, remark, pojo);
        table.addRow(r, new XFDefaultRow(rowModel));
        updateUI();
    }

    /**
     * 编辑监听处理
     *
     * @param country       所在国家
     * @param city          城市
     * @param emigDateText  出国日期
     * @param endDateText   归国日期
     * @param remark        备注
     * @param stationedAbroadPojo  数据pojo
     */
    private void initNumberFocusListener(TreeAreaMutiSelect country, XFInputPane city, YearMonthDateSelector emigDateText, YearMonthDateSelector endDateText,
                                         XFInputPane remark, IStationedAbroadPojo stationedAbroadPojo){

        //所在国家
        country.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Each listener captures this row's pojo, so editing a row writes only into its
                // own record, and only when focus leaves the editor.
                stationedAbroadPojo.setRegion(country.getText());
                RequiredMsgUtils.refreshLeftPanel("stationedAbroadList", 0);
            }
        });

        //出国日期
        emigDateText.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                stationedAbroadPojo.setEmigDateMonth(emigDateText.getText());
                RequiredMsgUtils.refreshLeftPanel("stationedAbroadList", 0);
            }
        });

        //归国日期
        endDateText.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                stationedAbroadPojo.setEndDateMonth(endDateText.getText());
                RequiredMsgUtils.refreshLeftPanel("stationedAbroadList", 0);
            }
        });

        //城市
        city.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                stationedAbroadPojo.setCity(city.getText());
                RequiredMsgUtils.refreshLeftPanel("stationedAbroadList", 0);
            }
        });

        //备注
        remark.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Remark changes are stored without refreshing the left panel, unlike the other
                // four editors.
                stationedAbroadPojo.setRemark(remark.getText());
            }
        });

    }

    private void init() {
        Tools.setStyle(nameLabel);
        Tools.setStyle(countryLabel);
        Tools.setStyle(cityLabel);
        Tools.setStyle(timeLabel);
        Tools.setStyle(endLabel);
        Tools.setStyle(remarkLabel);
        // The name header is made three times the base text size tall; the rowHeights set later is
        // only a minimum, so the taller value governs.
        nameLabel.setPreferredSize(new Dimension(nameLabel.getPreferredSize().width, size * 3));
    }

    public int getInitRowNum() {
        return initRowNum;
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.tationedbroad.tationedbroad");
        nameLabel = new JLabel();
        countryLabel = new JLabel();
        cityLabel = new JLabel();
        timeLabel = new JLabel();
        endLabel = new JLabel();
        remarkLabel = new JLabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[] {0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

        //---- nameLabel ----
        nameLabel.setText(bundle.getString("XFTationedbroadTable.nameLabel.text"));
        // Header labels occupy gridx 0 to 5 with weightx 15, 15, 1, 20, 20, 25, in the same order
        // as the editors addRow builds.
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

        //---- endLabel ----
        endLabel.setText(bundle.getString("XFTationedbroadTable.endLabel.text"));
        add(endLabel, new GridBagConstraints(4, 0, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkLabel ----
        remarkLabel.setText(bundle.getString("XFTationedbroadTable.remarkLabel.text"));
        add(remarkLabel, new GridBagConstraints(5, 0, 1, 1, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

}
