/*
 * Shows an editable table of overseas house records, one row per record with owner, source,
 * country, address, area, trade time, currency and total price cells, and a remark input below the
 * rows. Row storage and selection go to an anonymous XFDefaultTable subclass; its addRowUI hook
 * forwards each record to addRowTable. addRowTable builds the row's widgets, fills them from the
 * record, wires validation on focus loss and mouse exit, and moves the remark down one grid row.
 * Row removals move the remark back up, so its gridy always sits just below the last row.
 * refreshLayoutTable then sets GridBagLayout column widths, row heights and preferred sizes from
 * the current font size and row count.
 */
package com.talnonor.zzbeditor.components.supply.overseashouse;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.NumberUtil;

import com.github.lgooddatepicker.yearMonth.YearMonthDatePickerSettings;
import com.github.lgooddatepicker.yearMonth.YearMonthReportVetoPolicy;
import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.countrytree.CountryAreaTree;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelectPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.matterRemark.IMatterRemarkPojo;
import com.talnonor.zzbeditor.entity.input.overseasHouse.IOverseasHousePojo;
import com.talnonor.zzbeditor.listener.common.ComponentSaverUtil;
import com.talnonor.zzbeditor.listener.supply.house.AreaFocusListener;
import com.talnonor.zzbeditor.listener.supply.house.PriceFocusListener;
import com.talnonor.zzbeditor.utils.ChangeEntityUtils;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * 表格组件
 */
public class XFSoverseasHouseTable extends JLayeredPane implements XFtableable {

    /**
     * This method, getSelectedIndex and getDataModel pass XFtableable calls straight to the inner
     * table, so this pane reports the table's selection and row list as its own.
     */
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
     * Captures the outer pane so the anonymous table's getJComponentUI can return it; inside that
     * class, this would refer to the table itself.
     */
    private JLayeredPane thisComponent = this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Configures the shared table. The initial row count comes from this pane, rows bind to the
     * list path supplyReport.overseasHouseList with element class IOverseasHousePojo, and each
     * row's widgets are built by addRowTable at the requested row number.
     */
    private XFDefaultTable table = new XFDefaultTable() {

        @Override
        public int getInitRowNum() {
            return XFSoverseasHouseTable.this.getInitRowNum();
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }

        @Override
        public String getPojoListName() {
            // Same path that prefixes every cell name set in addRowTable, so cells and list share
            // one binding root.
            return "supplyReport.overseasHouseList";
        }

        @Override
        public Class getPojoClass() {
            return IOverseasHousePojo.class;
        }

        @Override
        public void addRowUI(Object o, int rownum) {
            // The cast means only IOverseasHousePojo records may reach this hook; any other type
            // throws ClassCastException.
            XFSoverseasHouseTable.this.addRowTable((IOverseasHousePojo) o, rownum);
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public void addRow(int rowNum, XFrow r) {
            super.addRow(rowNum, r);
        }

        // After the base delete, the remark moves up one grid row only when the stop flag is set.
        // The flag is then set back to true for the next deletion, whatever its value was.
        @Override
        public void delRow() {
            super.delRow();
            if (super.isDelStopFlag()) {
                XFSoverseasHouseTable.this.commpentMoveRow(-1);
            }
            super.setDelStopFlag(true);

        }

        @Override
        public void addRowForDel(int rowNum, XFrow r) {
            super.addRowForDel(rowNum, r);
        }
    };

    /**
     * Report date from the shared basic info, replaced by the current time when absent; set once
     * in init.
     */
    private Date reportDate;

    public XFSoverseasHouseTable() {

        try {
            // initComponents must run first: init writes into remarkInput, and each row added
            // moves remarkLabel and remarkInput. Sizing runs last, so the row count it reads is
            // final.
            initComponents();
            init();
            table.initData();

            // 设置大小
            for (Component component : getComponents()) {
                refreshLayoutTable(component);
            }
            PopupMenuUtil.add(remarkInput);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every row and moves the remark up by the old row count, returning it to grid row 1.
     * For example, three rows leave the remark at gridy 4; commpentMoveRow(-3) brings it to 1, and
     * initData's rows then move it down again.
     */
    public void resetData() {
        try {
            // The count is taken before the two clearing calls below empty the list.
            int size = table.getDataModel().size();
            // 删除所有行
            table.removeRowAll();
            table.getDataModel().clear();
            // 移动备注组件
            commpentMoveRow(-size);


            table.initData();
            // 设置大小
            for (Component component : getComponents()) {
                refreshLayoutTable(component);
            }
        } catch (InstantiationException e) {
           throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void setEnabled(boolean b) {
        // Once the enabled state has changed, the table is asked to update its delete buttons.
        super.setEnabled(b);
        table.setDelButtonVisible();
    }

    private void init() {
        // Reads the shared report singleton; getBasicinfo() is dereferenced here without a null
        // check, unlike in the save listener below.
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        reportDate = instance.getBasicinfo().getReportDate();
        if (reportDate == null) {
            reportDate = new Date();
        }
        IMatterRemarkPojo overseasHouseRemark = instance.getOverseasHouseRemark();
        // The component name is the binding path for the remark text.
        remarkInput.setName("supplyReport.overseasHouseRemark.remark");
        remarkInput.setText(overseasHouseRemark.getRemark());
        // Each save of the remark also writes the basic info id under
        // overseasHouseRemark.basicinfoId, tying the remark to the report; the id is skipped when
        // basic info is null.
        ComponentSaverUtil.addSaveListener(remarkInput, () -> {
            IBasicinfoPojo basicinfo = instance.getBasicinfo();
            if (basicinfo != null) {
                ChangeEntityUtils.setValue("supplyReport.overseasHouseRemark.basicinfoId", basicinfo.getId());
            }
        });

    }


    /**
     * 初始显示行数
     */
    private final int initRowNum = 2;

    /**
     * Returns 2; the anonymous table reads its initial row count from here.
     */
    public int getInitRowNum() {
        return initRowNum;
    }

    /**
     * Appends at the end: the row number equals the current row count, so with two rows the new
     * one goes to index 2.
     */
    public void addRowTable(IOverseasHousePojo iOverseasHousePojo) {
        int r = table.getDataModel().size() ;
        addRowTable(iOverseasHousePojo, r);
    }

    /**
     * Builds eight cells whose order in rowModel must match header columns 0 to 7, then adds them
     * as one row at rownum and moves the remark down one grid row.
     */
    public void addRowTable(IOverseasHousePojo iOverseasHousePojo, int rownum) {
        List<JComponent> rowModel = new ArrayList<>();
        // 所有权人输入
        ArrayList<Item> houseIn = XFCheckboxPanel.checkList("houseIn", 1);
        houseIn.remove(3);
        // setAllName restores the owner name, spouse id and free-text owner from the record into
        // the owner picker.
        PopupMenuCombobox name = ComboboxUtil.createSpouseMultiXFComboboxOtherSupply(true, true, "02");
        name.getOtherTextPane().setPlaceholderText("请填写其他姓名");
        name.setAllName(iOverseasHousePojo.getName(), iOverseasHousePojo.getSpouseId(), iOverseasHousePojo.getOwnerInput());
        //交易方式
        XFSoverseasHouseSource source = new XFSoverseasHouseSource();
        TreeAreaSelectPanel country = new TreeAreaSelectPanel(new CountryAreaTree());
        country.setPreferredSize(new Dimension(country.getWidth(), country.getHeight()));
        country.getTreeAreaSelect().createCountryTreeAndListener(1, true, false);

        XFInputPane address = new XFInputPane();
        // Address text is capped at 100 characters.
        address.getxFJTextPane().setMaxLength(100);
        XFInputPane area = new XFInputPane();
        // Area accepts up to 13 integer digits and up to 2 decimals, for example "120.5" and "0.5".
        // A bare "0" passes so that "0.5" can be typed; the zero itself is refused when the field
        // is left.
        area.getxFJTextPane().setPat("\\d{1,13}(\\.\\d{0,2})?");
        YearMonthDatePickerSettings settings = new YearMonthDatePickerSettings();

        YearMonthDateSelector tradeTime = new YearMonthDateSelector(settings);
        // The veto policy receives the report date read again from basic info, not the reportDate
        // field, so the current-time default from init does not apply here.
        settings.setVetoPolicy(new YearMonthReportVetoPolicy(InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate()));

        // Currency choices come from the currency system code list: each entry's code becomes the
        // Item code and its code name the shown value.
        List<SysCodePojo> bizhongPojo = ConstantCacheUtils.getSysCodeList("currency");
        List<Item> bizhong = CollUtil.newArrayList();
        bizhongPojo.stream().forEach(t -> {
            Item i = new Item();
            i.setCode(t.getCode());
            i.setValue(t.getCodeName());
            bizhong.add(i);
        });
        XFComboboxFind currency = new XFComboboxFind(bizhong, true);

        XFInputPane totalPrice = new XFInputPane();
        // Default price pattern: either 0, or up to 11 integer digits without a leading zero, then
        // up to 4 decimals. For example, "0.25" and "1234.5" match but "012" does not.
        totalPrice.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");

        // 设置名称查找
        name.setName("supplyReport.overseasHouseList.name");
        // Each cell name is supplyReport.overseasHouseList plus the field, the same root as the
        // table's list path.
        source.setName("supplyReport.overseasHouseList.source");
        country.setName("supplyReport.overseasHouseList.country");
        address.setName("supplyReport.overseasHouseList.address");
        area.setName("supplyReport.overseasHouseList.area");
        tradeTime.setName("supplyReport.overseasHouseList.tradeTime");
        currency.setName("supplyReport.overseasHouseList.currency");
        totalPrice.setName("supplyReport.overseasHouseList.totalPrice");

        // 创建行对象
        rowModel.add(name);
        rowModel.add(source);
        rowModel.add(country);
        rowModel.add(address);
        rowModel.add(area);
        rowModel.add(tradeTime);
        rowModel.add(currency);
        rowModel.add(totalPrice);

        // The header labels take one row, grid row 0.
        int titleRowCount = 1;

        int[] weightx = {0, 0, 0, 0, 0, 0, 0, 0};

        // 添加行
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);


        // 创建行对象
        XFDefaultRow defaultRow = new XFDefaultRow(rowModel);
        // Carries the record's isSupply flag onto the row.
        defaultRow.setIsSupply(iOverseasHousePojo.getIsSupply());
        table.addRow(rownum, defaultRow);

        //总价 失焦事件
        totalPrice.getxFJTextPane().addFocusListener(new PriceFocusListener(totalPrice, source, null, ""));

        // 面积格式化
        area.getxFJTextPane().addFocusListener(new AreaFocusListener(null, area));
        // On mouse exit, an area of exactly "0" gives a warning and clears both the field and the
        // record. Any other text is redrawn from the record's area with "#.##", for example 80.0
        // shows "80". The shown text therefore follows the record, not the typed text.
        area.getxFJTextPane().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                String areaText = area.getText();
                if (StringUtils.isNotBlank(areaText)) {
                    if ("0".equals(areaText)) {
                        TipsUtil.warningRedOption("面积必须大于0");
                        area.setEmpty();
                        iOverseasHousePojo.setArea(null);
                    } else {
                        area.setText(NumberUtil.decimalFormat("#.##", iOverseasHousePojo.getArea()));
                    }
                }
            }
        });

        // On mouse exit the text is parsed as a Double. Zero is refused only when the record's
        // source is "01". Otherwise the field is redrawn from the record with "#.####", for
        // example 1500.25 stays "1500.25" and 0.0 shows "0".
        totalPrice.getxFJTextPane().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                String priceText = totalPrice.getText();
                if (StringUtils.isNotBlank(priceText)) {
                    Double priceNum = Double.valueOf(priceText);
                    if (priceNum == 0 && Objects.equals("01", iOverseasHousePojo.getSource())) {
                        totalPrice.setEmpty();
                        iOverseasHousePojo.setTotalPrice(null);
                        TipsUtil.warningRedOption("购买房产交易价格应大于0");

                    } else {
                        totalPrice.setText(NumberUtil.decimalFormat("#.####", iOverseasHousePojo.getTotalPrice()));
                    }
                }
            }
        });


        //交易方式 鼠标事件
        source.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                super.mouseClicked(e);
                // Clicks that leave no selected source are ignored.
                String selectValue = source.getSelectValue();
                if (selectValue == null) {
                    return;
                }
                switch (selectValue) {
                    // 购买
                    case "01":
                        // Source "01" clears the price in the field and the record and restores
                        // the default price pattern.
                        totalPrice.setEmpty();
                        iOverseasHousePojo.setTotalPrice(null);
                        totalPrice.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
                        break;
                    // Sources "02", "03" and "04" fix the price at 0 in both the field and the
                    // record, so these rows always carry a zero price.
                    case "02":
                    case "03":
                    case "04":
                        totalPrice.setEmpty();
                        totalPrice.setText("0");
                        iOverseasHousePojo.setTotalPrice(0.0);
                        totalPrice.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
                        break;
                    // Any other source clears the price but leaves the current pattern in place.
                    default:
                        totalPrice.setEmpty();
                        iOverseasHousePojo.setTotalPrice(null);

                }
            }
        });


        // When DomUtils.objectIsNull is false, the record's values are shown in the cells;
        // otherwise the record only receives a new id from GuidUtil.
        if (!DomUtils.objectIsNull(iOverseasHousePojo)) {
            // 数据回现
            source.setSelectValue(iOverseasHousePojo.getSource());
            if (StringUtils.isNotBlank(iOverseasHousePojo.getSource()) && "01".contains(iOverseasHousePojo.getSource())) {
                // On reload with source "01", the price takes up to 11 integer digits and 4
                // decimals, so "0.5" can be typed; a zero price is caught on mouse exit. The check
                // is a substring test on "01", so "0" and "1" also match; a blank source is
                // excluded first.
                totalPrice.getxFJTextPane().setPat("\\d{1,11}(\\.\\d{0,4})?");
            }
            // A null source entry is shown as empty text.
            source.setMarkName(iOverseasHousePojo.getSourceEntry() == null ? "" : iOverseasHousePojo.getSourceEntry());

            country.setText(iOverseasHousePojo.getCountry());
            address.setText(iOverseasHousePojo.getAddress());
            // A null area shows as empty; any other value is formatted with "#.##", so 100.0 shows
            // "100".
            area.setText(iOverseasHousePojo.getArea() == null ? "" : NumberUtil.decimalFormat("#.##", iOverseasHousePojo.getArea()));
            // The trade time is shown through DateUtils.toDateCN.
            tradeTime.setText(DateUtils.toDateCN(iOverseasHousePojo.getTradeTime()));
            currency.setSelectItemByCode(iOverseasHousePojo.getCurrency());
            // A null price shows as empty; otherwise "#.####" drops trailing zeros, so 2000.0
            // shows "2000".
            totalPrice.setText(iOverseasHousePojo.getTotalPrice() == null ? "" : NumberUtil.decimalFormat("#.####", iOverseasHousePojo.getTotalPrice()));

        } else {
            //创建 id
            iOverseasHousePojo.setId(GuidUtil.get());
        }

        //移动位置
        commpentMoveRow(1);
        // Refreshes the look after the row was added and the remark moved.
        updateUI();
    }
    /**
     * 移动备注的Y坐标
     *
     * @param moveInt 移动的行数
     */
    public void commpentMoveRow(int moveInt) {
        // Assumes the GridBagLayout set in initComponents. The label and input move by the same
        // count so they stay on one grid row; positive values move down, negative move up.
        GridBagLayout layout = (GridBagLayout) getLayout();
        commpentGridYChange(layout, remarkLabel, moveInt);
        commpentGridYChange(layout, remarkInput, moveInt);
    }

    /**
     * 改变组件的y坐标
     *
     * @param layout
     * @param component
     * @param moveInt
     */
    private void commpentGridYChange(GridBagLayout layout, JComponent component, int moveInt) {
        // GridBagLayout.getConstraints returns a copy, so the changed gridy only takes effect once
        // it is written back with setConstraints.
        GridBagConstraints constraints = layout.getConstraints(component);
        constraints.gridy += moveInt;
        layout.setConstraints(component, constraints);
    }

    private void refreshLayoutTable(Component cop) {
        // The remark input and the delete button keep their own sizes.
        if ("supplyReport.overseasHouseRemark.remark".equals(cop.getName()) || "delButton".equals(cop.getName())) {
            return;
        }
        // 设置大小
        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;
        // The XFText.Font size drives every row height below.
        int size = UIManager.getFont("XFText.Font").getSize();

        // The big font widens column 4 (area) from 130 to 170 and column 7 (price) from 105 to
        // 130; the other columns keep the same width.
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            layout.columnWidths = new int[]{100, 110, 105, 105, 170, 165, 120, 130};
        } else {
            layout.columnWidths = new int[]{100, 110, 105, 105, 130, 165, 120, 105};
        }

        // Column weights are replaced on every call, overriding those set in initComponents.
        layout.columnWeights = new double[]{100, 100, 105, 150, 1, 1, 50, 1};

        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();

        // Header row height is font size times 4 for the big font and times 5 otherwise, for
        // example 56 or 70 at size 14.
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            rowHeights.add(size * 4);
        } else {
            rowHeights.add(size * 5);
        }
        rowWeights.add(0D);

        // Each data row gets layout height 0, so GridBagLayout uses preferred sizes. A separate
        // default of size times 10 goes into heights, which has one entry per data row starting at
        // index 0 and no header entry.
        for (XFrow rows : getDataModel()) {
            rowHeights.add(0);
            defaultHeights.add(size *10);
            rowWeights.add(0D);
        }
        // Final row, where the remark sits, is size times 6 high.
        rowHeights.add(size * 6);
        rowWeights.add(0D);

        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();

        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();


        // 宽度
        int width = 0;
        // Width is the sum of column widths over the component's span; for example, the remark
        // label at x 0 with width 1 gets 100.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < (x + gridw)) {
                width += layout.columnWidths[i];
            }
        }

        // 高度
        int height = 0;
        // Height is the sum of row heights over the span; at size 14 with the normal font a header
        // label gets 70, while data-row cells get 0 here.
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < (y + gridh)) {
                height += layout.rowHeights[i];
            }
        }

        // Components other than input panes, text panes and the source panel that still have zero
        // height fall back to the heights array for their span.
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFSoverseasHouseSource) && height == 0) {
            for (int i = 0; i < heights.length; i++) {
                if (i >= y && i < (y + gridh)) {
                    height += heights[i];
                }
            }
        }

        // A preferred size is set only when both sides are positive, so zero-height input cells
        // keep their own size.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }

        // Writes the constraints back unchanged after the layout arrays have been replaced.
        layout.setConstraints(cop, current);
    }

    private void createUIComponents() {
        // Created before the labels, since initComponents places remarkInput after them.
        remarkInput = new XFJTextPane(true);
}

    /**
    * 初始化界面组件
    */
    private void initComponents() {
        createUIComponents();

        // Label texts come from the bundles.input.overseashouse bundle; a missing key throws
        // MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.overseashouse");
        this.nameLabel = new XFlabel();
        this.sourceLabel = new XFlabel();
        this.countryLabel = new XFlabel();
        this.addressLabel = new XFlabel();
        this.areaLabel = new XFlabel();
        this.tradeTimeLabel = new XFlabel();
        this.currencyLabel = new XFlabel();
        this.totalPriceLabel = new XFlabel();
        this.remarkLabel = new XFlabel();


        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

        //---- nameLabel ----
        this.nameLabel.setText(bundle.getString("overseashouse.nameLabel.text"));
        // Name, source, address and price labels (columns 0, 1, 3 and 7) get weightx 10; the
        // others get 0.
        add(this.nameLabel, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- sourceLabel ----
        this.sourceLabel.setText(bundle.getString("overseashouse.sourceLabel.text"));
        add(this.sourceLabel, new GridBagConstraints(1, 0, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- countryLabel ----
        this.countryLabel.setText(bundle.getString("overseashouse.countryLabel.text"));
        add(this.countryLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- addressLabel ----
        this.addressLabel.setText(bundle.getString("overseashouse.addressLabel.text"));
        add(this.addressLabel, new GridBagConstraints(3, 0, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- areaLabel ----
        this.areaLabel.setText(bundle.getString("overseashouse.areaLabel.text"));
        add(this.areaLabel, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- tradeTimeLabel ----
        this.tradeTimeLabel.setText(bundle.getString("overseashouse.tradeTimeLabel.text"));
        add(this.tradeTimeLabel, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- currencyLabel ----
        this.currencyLabel.setText(bundle.getString("overseashouse.currencyLabel.text"));
        add(this.currencyLabel, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- totalPriceLabel ----
        this.totalPriceLabel.setText(bundle.getString("overseashouse.totalPriceLabel.text"));
        add(this.totalPriceLabel, new GridBagConstraints(7, 0, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkLabel ----
        this.remarkLabel.setText(bundle.getString("overseashouse.remarkLabel.text"));
        // The remark starts at row 1, directly under the header; each added row moves it and the
        // input, which spans columns 1 to 7, one row down.
        add(this.remarkLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkInput ----
        add(this.remarkInput, new GridBagConstraints(1, 1, 7, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
}
    private XFlabel nameLabel;
    private XFlabel sourceLabel;
    private XFlabel countryLabel;
    private XFlabel addressLabel;
    private XFlabel areaLabel;
    private XFlabel tradeTimeLabel;
    private XFlabel currencyLabel;
    private XFlabel totalPriceLabel;
    private XFlabel remarkLabel;
    /**
     * Created in createUIComponents, named and filled in init, and skipped by refreshLayoutTable.
     */
    private XFJTextPane remarkInput;
}
