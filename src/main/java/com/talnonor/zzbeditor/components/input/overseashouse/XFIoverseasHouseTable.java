/*
 * Edits a list of overseas property records in a Swing panel laid out with GridBagLayout: a header
 * row of eight labels, one row of input components per record, and a remark label and text pane
 * below them. An embedded XFDefaultTable owns the row model and calls back into addRowTable, which
 * builds each row's eight components from an IOverseasHousePojo and fills them from it, or gives
 * it a new id when it is judged empty. The remark components sit in fixed grid cells below the
 * rows, so each added row moves them down one grid row and deletes and resets move them back up.
 * Mouse and click listeners on each row tie the price rules to the chosen source code and write
 * cleared values back to the pojo. After rows are built, refreshLayoutTable recomputes column
 * widths, row heights and preferred sizes from the current font size.
 */
package com.talnonor.zzbeditor.components.input.overseashouse;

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
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.matterRemark.IMatterRemarkPojo;
import com.talnonor.zzbeditor.entity.input.overseasHouse.IOverseasHousePojo;
import com.talnonor.zzbeditor.listener.common.ComponentSaverUtil;
import com.talnonor.zzbeditor.listener.input.house.AreaFocusListener;
import com.talnonor.zzbeditor.listener.input.house.PriceFocusListener;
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
 * IoverseasHouse列表
 */
public class XFIoverseasHouseTable extends JLayeredPane implements XFtableable {

    /**
     * These three accessors pass straight through to the embedded table, which owns the selection
     * and the row model; the panel keeps no copy of either.
     */
    public void setSelectedIndex(int i) {
        this.table.setSelectedIndex(i);
    }

    public int getSelectedIndex() {
        return this.table.getSelectedIndex();
    }

    public List<XFrow> getDataModel() {
        return this.table.getDataModel();
    }

    /**
     * Holds this panel so the anonymous table below can return it from getJComponentUI, where a
     * bare this would mean the table itself.
     */
    private JLayeredPane thisComponent = this;

    public XFDefaultTable getTable() {return this.table;}

    /**
     * Row model and row bookkeeping live in this anonymous XFDefaultTable; its overrides supply
     * the list name and pojo class for the rows and the starting row count, and route row building
     * back to addRowTable.
     */
    private XFDefaultTable table = new XFDefaultTable() {

        public int getInitRowNum() {
            return initRowNum;
        }

        public JComponent getJComponentUI() {
            return thisComponent;
        }

        // Matches the "overseasHouseList." prefix given to every row component's name in
        // addRowTable.
        public String getPojoListName() {
            return "overseasHouseList";
        }

        public Class getPojoClass() {
            return IOverseasHousePojo.class;
        }

        // Called by the table for each row it builds; the object must be an IOverseasHousePojo or
        // the cast throws ClassCastException.
        public void addRowUI(Object obj, int rownum) {
            addRowTable((IOverseasHousePojo) obj, rownum);
        }

        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public void addRow(int rowNum, XFrow r) {
            super.addRow(rowNum, r);
        }

        @Override
        public void delRow() {
            // The base delete runs first; only if the stop flag is still set afterwards does the
            // remark block move up one grid row to follow the removed row. The flag is then set
            // back to true, so the next delete starts from the same state.
            super.delRow();
            XFDefaultTable table = (XFDefaultTable) this;
            if (table.isDelStopFlag()) {
                commpentMoveRow(-1);
            }
            table.setDelStopFlag(true);
        }

        @Override
        public void addRowForDel(int rowNum, XFrow r) {
            super.addRowForDel(rowNum, r);
        }
    };

    /**
     * Report date read in init, falling back to the current time when basic info carries none.
     */
    private Date reportDate;

    public XFIoverseasHouseTable() {
        // Order matters: initComponents creates the labels and remark pane that init and
        // commpentMoveRow use, so it must run before table.initData builds rows. The layout
        // refresh runs last so the row count it reads includes those rows.
        try {
            initComponents();
            init();
            table.initData();
            for (Component component : this.getComponents()) {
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
     * 重置数据
     */
    public void resetData() {
        // The row count is read before clearing because it is how far the remark block must move
        // back up; e.g. with three rows it sits at gridy 4 and returns to gridy 1, before initData
        // adds rows again and pushes it down once per row.
        try{
            int rowDataLen = table.getDataModel().size();
            table.removeRowAll();
            table.getDataModel().clear();
            commpentMoveRow(-rowDataLen);
            table.initData();
            for (Component component : this.getComponents()) {
                refreshLayoutTable(component);
            }
        }catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void setEnabled(boolean enabled) {
        // The delete-button visibility is refreshed only after super.setEnabled has applied the
        // new state.
        super.setEnabled(enabled);
        table.setDelButtonVisible();
    }

    private void init() {
        // Must run after initComponents, since it names and fills remarkInput.
        InputReportPojo inputReportPojo = InputReportPojo.getInstance();
        reportDate = inputReportPojo.getBasicinfo().getReportDate();
        if (reportDate == null) {
            reportDate = new Date();
        }
        IMatterRemarkPojo overseasHouseRemark = inputReportPojo.getOverseasHouseRemark();
        // This name is what refreshLayoutTable checks to leave the remark pane's size alone.
        remarkInput.setName("overseasHouseRemark.remark");
        remarkInput.setText(overseasHouseRemark.getRemark());
        // On each save of the remark, the remark record is linked to the current basic-info id
        // through ChangeEntityUtils; when basic info is null the link is skipped.
        ComponentSaverUtil.addSaveListener(remarkInput, () -> {
            IBasicinfoPojo basicinfo = inputReportPojo.getBasicinfo();
            if (basicinfo != null) {
                ChangeEntityUtils.setValue("overseasHouseRemark.basicinfoId", basicinfo.getId());
            }
        });
    }

    /**
     * Number of rows the table starts with, returned by both the table's and this panel's
     * getInitRowNum.
     */
    private final int initRowNum = 2;
    private XFlabel nameLabel;
    private XFlabel sourceLabel;
    private XFlabel countryLabel;
    private XFlabel addressLabel;
    private XFlabel areaLabel;
    private XFlabel tradeTimeLabel;
    private XFlabel currencyLabel;
    private XFlabel totalPriceLabel;
    private XFlabel remarkLabel;
    private XFJTextPane remarkInput;

    public int getInitRowNum() {
        return initRowNum;
    }

    /**
     * Appends a row: the current row count is the index just past the last row, e.g. 2 existing
     * rows give rownum 2.
     */
    public void addRowTable(IOverseasHousePojo dto) {
        int rowCount = table.getDataModel().size();
        addRowTable(dto, rowCount);
    }

    /**
     * Builds the eight components of one record in header-column order and registers them as a row
     * at rownum. It then wires the listeners that keep dto in step, fills the fields from dto, and
     * finally moves the remark block down one grid row.
     */
    public void addRowTable(IOverseasHousePojo dto, int rownum) {

        List<JComponent> rowModel = new ArrayList<>();

        // Loads the "houseIn" check list and drops its element at index 3; this is the int
        // overload of List.remove, so it removes by position, not by value.
        List<Item> houseIn = XFCheckboxPanel.checkList("houseIn", 1);
        houseIn.remove(3);
        /**
         * 本人及配偶及其子女姓名
         */
        PopupMenuCombobox name = ComboboxUtil.createSpouseMultiXFComboboxOther(true, true,"02");
        name.getOtherTextPane().setPlaceholderText("请填写其他姓名");
        // Presets the combobox from the three stored owner values: name, spouse id and free-typed
        // owner input.
        name.setAllName(dto.getName(), dto.getSpouseId(), dto.getOwnerInput());
        /**
         * 房屋来源
         */
        XFIoverseasHouseSource source = new XFIoverseasHouseSource();
        /**
         * 所在国家/地区
         */
        TreeAreaSelectPanel country = new TreeAreaSelectPanel(new CountryAreaTree());
        country.setPreferredSize(new Dimension(country.getWidth(), country.getHeight()));
        country.getTreeAreaSelect().createCountryTreeAndListener(1,true,false);
        /**
         * 物业地址
         */
        XFInputPane address = new XFInputPane();
        // Caps the address text at 100 characters.
        address.getxFJTextPane().setMaxLength(100);
        /**
         * 购买面积
         */
        XFInputPane area = new XFInputPane();
        // Accepts 1 to 13 integer digits and up to 2 decimals, e.g. "120.5". A lone "0" passes so
        // that "0.5" can be typed; the zero itself is refused when the field is left.
        area.getxFJTextPane().setPat("\\d{1,13}(\\.\\d{0,2})?");
        /**
         * 交易时间/购买时间
         */
        YearMonthDatePickerSettings settings = new YearMonthDatePickerSettings();
        YearMonthDateSelector tradeTime = new YearMonthDateSelector(settings);
        // The veto policy is set on the same settings object the selector was built with, so the
        // selector applies a policy built from the report date in basic info.
        settings.setVetoPolicy(new YearMonthReportVetoPolicy(InputReportPojo.getInstance().getBasicinfo().getReportDate()));
        /**
         * 币种
         */
        List<SysCodePojo> bizhongPojo = ConstantCacheUtils.getSysCodeList("currency");
        List<Item> bizhong = CollUtil.newArrayList();
        bizhongPojo.stream().forEach(t -> {
            Item i = new Item();
            i.setCode(t.getCode());
            i.setValue(t.getCodeName());
            bizhong.add(i);
        });
        XFComboboxFind currency = new XFComboboxFind(bizhong,true);

        /**
         * 交易总价
         *
         */
        XFInputPane totalPrice = new XFInputPane();
        // Price pattern: the integer part is either a single 0 or 1 to 11 digits without a leading
        // zero, followed by up to 4 decimals; e.g. "0.25" and "12345678901.1234" match but "012"
        // does not.
        totalPrice.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");

        /**
         * 列名
         */
        name.setName("overseasHouseList.name");
        source.setName("overseasHouseList.source");
        country.setName("overseasHouseList.country");
        address.setName("overseasHouseList.address");
        area.setName("overseasHouseList.area");
        tradeTime.setName("overseasHouseList.tradeTime");
        currency.setName("overseasHouseList.currency");
        totalPrice.setName("overseasHouseList.totalPrice");

        /**
         * 添加进行参数
         */
        rowModel.add(name);
        rowModel.add(source);
        rowModel.add(country);
        rowModel.add(address);
        rowModel.add(area);
        rowModel.add(tradeTime);
        rowModel.add(currency);
        rowModel.add(totalPrice);

        /**
         * 全局属性
         */
        int titleRowCount = 1;
        // All eight columns get zero horizontal weight; the title row count of 1 accounts for the
        // header labels in grid row 0.
        int[] weightx = new int[]{0,0,0,0,0,0,0,0};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);

        /*
         * 添加行
         */
        table.addRow(rownum, new XFDefaultRow(rowModel));

        /**
         * 获取事件
         */
        /** 交易总价 */
        totalPrice.getxFJTextPane().addFocusListener(new PriceFocusListener(totalPrice,source,null,""));
        /** 面积 */
        area.getxFJTextPane().addFocusListener(new AreaFocusListener(null, area));

        // When the pointer leaves the area field, a text of exactly "0" is refused with a warning
        // and cleared in both the field and dto. Any other non-blank text is rewritten from dto's
        // stored area to at most two decimals, e.g. 120.456 shows as "120.46". Blank text is left
        // as it is.
        area.getxFJTextPane().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                String areaText = area.getText();
                if (StringUtils.isNotBlank(areaText)) {
                    if ("0".equals(areaText)){//面积为0
                        TipsUtil.warningRedOption("面积必须大于0");
                        area.setEmpty();
                        dto.setArea(null);
                    }else{
                        area.setText(
                                NumberUtil.decimalFormat("#.##", dto.getArea())
                        );
                    }
                }
            }
        });

        // Leaving the price field parses the text as a Double. A zero price is cleared with a
        // warning only when the source code is "01", so a 0 stays for sources "02" to "04", which
        // set it themselves. Otherwise the text is rewritten from dto with up to four decimals,
        // e.g. 1500.5 shows "1500.5".
        totalPrice.getxFJTextPane().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                String priceText = totalPrice.getText();
                if(StringUtils.isNotBlank(priceText)){
                    Double priceNum = Double.valueOf(priceText);
                    if(priceNum == 0 && Objects.equals("01",dto.getSource())){//价格为0，且征集类型为购买房产时，须填写大于0的数值
                        totalPrice.setEmpty();
                        dto.setTotalPrice(null);
                        TipsUtil.warningRedOption("购买房产交易价格应大于0");
                    }else{
                        totalPrice.setText(
                                NumberUtil.decimalFormat("#.####", dto.getTotalPrice())
                        );
                    }
                }
            }
        });

        /** 征集类型 */
        source.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                super.mouseClicked(e);
                // A click without a selection does nothing. Each case below first clears the
                // price, so switching source discards the old one.
                String selectValue = source.getSelectValue();
                if(selectValue == null){
                    return;
                }
                switch (selectValue) {
                    case "01"://征集类型：购买房产，交易价格需要为0，或者大于1小于等于11位数的数字
                        // Source "01" leaves the price empty in both the field and dto and
                        // restores the price pattern, so a purchase needs a price typed in; e.g.
                        // moving from "02" to "01" drops the preset 0.
                        totalPrice.setEmpty();
                        dto.setTotalPrice(null);
                        totalPrice.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
                        break;
                    case "02":
                    case "03":
                    case "04"://征集类型：继承、受赠、赡养，交易价格需要为0，或者大于1小于等于11位数的数字
                        totalPrice.setEmpty();
                        // Sources "02" to "04" preset a price of 0 in both the field and dto,
                        // which the zero check on mouse exit accepts because that check applies
                        // only to "01".
                        totalPrice.setText("0");
                        dto.setTotalPrice(0d);
                        totalPrice.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
                        break;
                    default:
                        // Any other code clears the price and leaves the current pattern
                        // unchanged.
                        totalPrice.setEmpty();
                        dto.setTotalPrice(null);
                        break;
                }
            }
        });

        /**
         * 属性值注入
         */
        if (!DomUtils.objectIsNull(dto)) {
            source.setSelectValue(dto.getSource());
            if(StringUtils.isNotBlank(dto.getSource()) && "01".contains(dto.getSource())){
                // When a saved row already has source "01", the price takes up to 11 integer digits
                // and 4 decimals, so "0.5" can be typed. As after a click on "01", a zero price is
                // caught on mouse exit.
                totalPrice.getxFJTextPane().setPat("\\d{1,11}(\\.\\d{0,4})?");// 征集类型：购买房产（时），交易价格需要大于0，或者大于0小于等于11位数的数字
            }
            // A null source entry is shown as an empty mark rather than passed through.
            if (dto.getSourceEntry() == null) {
                source.setMarkName("");
            } else {
                source.setMarkName(dto.getSourceEntry());
            }
            country.setText(dto.getCountry());
            address.setText(dto.getAddress());
            // Null numbers become empty text. Stored values are shown with the same "#.##" and
            // "#.####" formats the mouse-exit handlers use, so a field reads the same before and
            // after the pointer passes over it.
            area.setText(dto.getArea() == null ? "" : NumberUtil.decimalFormat("#.##", dto.getArea()));
            tradeTime.setText(DateUtils.toDateCN(dto.getTradeTime()));
            currency.setSelectItemByCode(dto.getCurrency());
            totalPrice.setText(dto.getTotalPrice() == null?"":NumberUtil.decimalFormat("#.####", dto.getTotalPrice()));
        } else {
            dto.setId(GuidUtil.get());
        }
        // Moves the remark label and pane down one grid row so they stay under the new row; delRow
        // and resetData undo this.
        commpentMoveRow(1);//数据动态新增后布局的调整
        updateUI();
    }

    /**
     * 假设，gridBag布局中增删行时，相应组件的布局需要适当调整，将需要变更的组件的gridy直接加moveInt
     */
    public void commpentMoveRow(int moveInt) {
        // Only the remark label and pane move, since they are the only components placed below the
        // data rows; the cast relies on the GridBagLayout set in initComponents. Example: with the
        // pane at gridy 3, moveInt -1 puts it at gridy 2.
        GridBagLayout gridBag = (GridBagLayout) this.getLayout();
        commpentGridYChange(gridBag,remarkLabel,moveInt);
        commpentGridYChange(gridBag,remarkInput,moveInt);
    }

    private void commpentGridYChange(GridBagLayout gridBag,JComponent component,int moveInt){
        //获取组件组件约束
        GridBagConstraints  constraints = gridBag.getConstraints(component);
        constraints.gridy = constraints.gridy + moveInt;
        gridBag.setConstraints(component, constraints);
    }
    /**
     * 根据该对象资源布局约束自动计算给定组件大小
     *
     * @param target
     */
    private void refreshLayoutTable(Component target) {
        /*
         * 设置数据display
         */
        if("overseasHouseRemark.remark".equals(target.getName())){
            return;
        }
        if("delButton".equals(target.getName())){
            return;
        }

        // Each call rewrites the layout's column widths and weights and its row heights and
        // weights, so every component shares the arrays built on the last call; the row arrays
        // grow with the current row count.
        GridBagLayout layout = (GridBagLayout) this.getLayout();
        GridBagConstraints current = layout.getConstraints(target);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;
        // The XFText.Font size scales every row height below, e.g. size 14 gives a 56-pixel header
        // under the big font type.
        int size = UIManager.getFont("XFText.Font").getSize();
        // The big font type only widens columns 4 and 7, to 170 and 130 instead of 130 and 105.
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {//大字体
            layout.columnWidths = new int[]{100, 110, 105, 105, 170, 165, 120, 130};
        } else {//小字体
            layout.columnWidths = new int[]{100, 110, 105, 105, 130, 165, 120, 105};
        }
        layout.columnWeights = new double[]{100, 100, 105, 150, 1, 1, 50, 1};

        /**
         * 总行高度
         */
        List<Integer> rowHeights = new ArrayList<>();
        /**
         * 默认行高度
         */
        List<Integer> defaultHeights = new ArrayList<>();
        /**
         * 总行伸缩
         */
        List<Double> rowWeights = new ArrayList<>();
        // Header row height is four times the font size for the big font type and five times for
        // the small one.
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {//大字体
            rowHeights.add(size * 4);
        } else {//小字体
            rowHeights.add(size * 5);
        }

        rowWeights.add(.0);

        /*
         * 显示数据行设置
         */
        for (XFrow xFrow : getDataModel()) {
            // Each data row gets height 0 and weight 0 so GridBagLayout sizes it from its
            // components; size * 10 is kept aside as the fallback used further down, e.g. 140 for
            // size 14.
            rowHeights.add(0);
            defaultHeights.add(size * 10);
            rowWeights.add(.0);
        }

        // One trailing row of size * 6 closes the row array.
        rowHeights.add((size * 6));// 补位高度
        rowWeights.add(0.0);// 补位伸缩
        layout.rowHeights = rowHeights.stream().mapToInt(Integer::valueOf).toArray();
        int[] heights = defaultHeights.stream().mapToInt(Integer::valueOf).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::valueOf).toArray();


        /*
         * 计算宽度
         */
        int width = 0;
        // Width is the sum of the column widths the component spans, e.g. gridx 3 with gridwidth 2
        // under the big font gives 105 + 170 = 275.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                width += layout.columnWidths[i];
            }
        }

        /*
         * 计算高度
         */
        int height = 0;
        // Height likewise sums the spanned row heights, which is 0 for a component lying only in
        // data rows.
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height += layout.rowHeights[i];
            }
        }

        /*
         * 已经填写固定高度
         */
        if (target instanceof XFInputPane || target instanceof XFJTextPane||target instanceof XFIoverseasHouseSource) {
        }

        /*
         * 未填写固定高度
         */
        else if (height == 0) {
            // Components other than input panes, text panes and source panels that sit in
            // zero-height rows take the size * 10 defaults of the rows they span; those three
            // kinds keep height 0 there and so get no preferred size.
            for (int i = 0; i < heights.length; i++) {
                if (i >= y && i < y + gridh) {
                    height += heights[i];
                }
            }
        }

        /*
         * 重置宽度高度
         */
        if (width > 0 && height > 0) {
            // A preferred size is set only when both sums are positive; otherwise the component
            // keeps its own.
            target.setPreferredSize(new Dimension(width, height));
        }

        /**
         * 重置约束
         */
        layout.setConstraints(target, current);

    }


    private void createUIComponents() {
        // Creates the remark pane before it is placed; initComponents calls this first so the
        // final add has a component to place.
        remarkInput = new XFJTextPane(true);
    }

    // JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents  @formatter:off
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        createUIComponents();

        // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.overseashouse");
        nameLabel = new XFlabel();
        sourceLabel = new XFlabel();
        countryLabel = new XFlabel();
        addressLabel = new XFlabel();
        areaLabel = new XFlabel();
        tradeTimeLabel = new XFlabel();
        currencyLabel = new XFlabel();
        totalPriceLabel = new XFlabel();
        remarkLabel = new XFlabel();

        // JFormDesigner - End of variables declaration  //GEN-END:variables
        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

        //---- nameLabel ----
        nameLabel.setText(bundle.getString("overseashouse.nameLabel.text"));
        // Row 0 holds the eight column titles at gridx 0 to 7, in the order addRowTable lists each
        // row's components.
        add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- sourceLabel ----
        sourceLabel.setText(bundle.getString("overseashouse.sourceLabel.text"));
        add(sourceLabel, new GridBagConstraints(1, 0, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- countryLabel ----
        countryLabel.setText(bundle.getString("overseashouse.countryLabel.text"));
        add(countryLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- addressLabel ----
        addressLabel.setText(bundle.getString("overseashouse.addressLabel.text"));
        add(addressLabel, new GridBagConstraints(3, 0, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- areaLabel ----
        areaLabel.setText(bundle.getString("overseashouse.areaLabel.text"));
        add(areaLabel, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- tradeTimeLabel ----
        tradeTimeLabel.setText(bundle.getString("overseashouse.tradeTimeLabel.text"));
        add(tradeTimeLabel, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- currencyLabel ----
        currencyLabel.setText(bundle.getString("overseashouse.currencyLabel.text"));
        add(currencyLabel, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- totalPriceLabel ----
        totalPriceLabel.setText(bundle.getString("overseashouse.totalPriceLabel.text"));
        add(totalPriceLabel, new GridBagConstraints(7, 0, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkLabel ----
        remarkLabel.setText(bundle.getString("overseashouse.remarkLabel.text"));
        // The remark label starts at gridy 1 and the pane spans columns 1 to 7 beside it;
        // commpentMoveRow shifts both as rows are added or removed.
        add(remarkLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(remarkInput, new GridBagConstraints(1, 1, 7, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
}
