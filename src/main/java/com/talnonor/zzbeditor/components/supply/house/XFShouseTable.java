/*
 * Builds and edits the house-property section of the supply report as a grid-bag panel. It has a
 * header row of eight column labels, one input row per IHousePojo in the shared
 * InputSupplyReportPojo house list, and a trailing remark row. An anonymous XFDefaultTable owns
 * the row model and draws each row by calling addRowTable, which builds the eight cells, wires
 * listeners that keep the cells and the pojo consistent, and pushes the remark row down one grid
 * row. Deleting rows pulls the remark row back up and renumbers serials. Editing a serial number
 * moves the pojo within the shared list and rebuilds every row through resetData.
 * refreshLayoutTable sizes components from the current font size and row count.
 */
package com.talnonor.zzbeditor.components.supply.house;

import cn.hutool.core.util.NumberUtil;

import com.github.lgooddatepicker.yearMonth.YearMonthDatePickerSettings;
import com.github.lgooddatepicker.yearMonth.YearMonthReportVetoPolicy;
import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.house.IHousePojo;
import com.talnonor.zzbeditor.entity.input.matterRemark.IMatterRemarkPojo;
import com.talnonor.zzbeditor.listener.common.ComponentSaverUtil;
import com.talnonor.zzbeditor.listener.stock.CustomerValueChangeListener;
import com.talnonor.zzbeditor.listener.supply.house.AreaFocusListener;
import com.talnonor.zzbeditor.listener.supply.house.PriceFocusListener;
import com.talnonor.zzbeditor.utils.ChangeEntityUtils;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 房产信息;
 */
public class XFShouseTable extends JLayeredPane implements XFtableable {
    /**
     * The three XFtableable methods here forward to the inner table, so selection and the row list
     * live only there.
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
     * Holds the outer panel so the anonymous table below can return it from getJComponentUI;
     * inside that anonymous class, this would mean the table itself.
     */
    private JLayeredPane thisComponent = this;
    public XFDefaultTable getTable() {
        return table;
    }
    
    /**
     * Table logic for the house list: it binds to the supplyReport.houseList path with IHousePojo
     * rows and draws each row by calling back into addRowTable with the row index.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public int getInitRowNum() {
            return initRowNum;
        }
        
        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }
        @Override
        public String getPojoListName() {
            return "supplyReport.houseList";
        }
        @Override
        public Class getPojoClass() {
            return IHousePojo.class;
        }
        @Override
        public boolean isShowDelMsg() {
            return true;
        }
        @Override
        public void addRowUI(Object o,int rownum) {
            addRowTable((IHousePojo)o,rownum);
        }
        @Override
        public void addRow(int rowNum, XFrow r) {
            super.addRow(rowNum, r);
        }
        @Override
        public void delRow() {
            // The base delete runs first; only when it leaves the stop flag set is the remark row
            // shifted up one grid row to close the gap left by the removed row.
            super.delRow();
            if (super.isDelStopFlag()){
                commpentMoveRow(-1);
            }
            // Renumbers serials to follow list order after a deletion and touches only mismatched
            // entries. With serials 1, 2, 3 and the second deleted, the remaining pojos hold 1 and
            // 3, so the second is set to 2 and its number field shows 2.
            List<IHousePojo> houseList = InputSupplyReportPojo.getInstance().getHouseList();
            if (CollectionUtils.isNotEmpty(houseList)) {
                for (int i = 0; i < houseList.size(); i++) {
                    if(!houseList.get(i).getSerialNum().equals(i+1)){
                        houseList.get(i).setSerialNum(i + 1);
                        // Index 0 of a row built by addRowTable is the serial field, because
                        // houseNum is added first; the loop relies on the data model and the house
                        // list sharing the same order.
                        JComponent jComponent = ((XFDefaultRow) getDataModel().get(i)).getRowModel().get(0);
                        ((XFInputPane)jComponent).setText(String.valueOf(i + 1));
                        refreshSerialNum((XFInputPane)jComponent,houseList.get(i));
                    }
                }
            }
            // The flag is set back to true after every delete, so the next delete starts from the
            // same state.
            super.setDelStopFlag(true);
        }
        
        @Override
        public void addRowForDel(int rowNum, XFrow r) {
            super.addRowForDel(rowNum, r);
        }
    };
    
    /**
     * Filled in by init from the report's basic info.
     */
    private Date reportDate;
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // After the enabled state changes, the table is asked to update its delete button
        // visibility.
        table.setDelButtonVisible();
    }
    
    /**
     * Order matters: initComponents creates remarkInput and the header and remark cells, init then
     * reads into remarkInput, and initData adds the stored rows, each of which moves the already
     * placed remark row down. Reflection errors from initData are only printed, leaving a partly
     * built panel.
     */
    public XFShouseTable() {
        try {
            initComponents();
            init();
            table.initData();
            // Every child is sized once all rows exist, because the row heights depend on the row
            // count.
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
    
    // 重置表格数据并重新布局
    public void resetData() {
        // The old row count is kept so the remark row can be shifted up by that many grid rows
        // before initData shifts it down once per rebuilt row. With 3 rows the remark sits at grid
        // row 4, moves back to 1, and returns to 4 after the 3 rows are rebuilt. Unlike the
        // constructor, this method rethrows reflection errors unchecked.
        try {
            int size = table.getDataModel().size();
            table.removeRowAll();
            table.getDataModel().clear();
            commpentMoveRow(-size);
            table.initData();
            for (Component component : getComponents()) {
                refreshLayoutTable(component);
            }
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        
    }
    
    /**
     * Loads the report date and the house remark from the shared report singleton; the remark
     * field is capped at 500 characters and named with the supplyReport.houseRemark.remark path.
     */
    private void init() {
        
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        this.reportDate = instance.getBasicinfo().getReportDate();
        // Falls back to the current date when the basic info has no report date.
        if (this.reportDate == null) {
            this.reportDate = new Date();
        }
        
        IMatterRemarkPojo houseRemark = instance.getHouseRemark();
        
        remarkInput.setMaxLength(500);
        remarkInput.setName("supplyReport.houseRemark.remark");
        remarkInput.setText(houseRemark.getRemark());
        // Each save of the remark also records the basic info id current at save time under
        // supplyReport.houseRemark.basicinfoId, and skips this when no basic info exists.
        ComponentSaverUtil.addSaveListener(remarkInput, () -> {
            IBasicinfoPojo basicinfo = instance.getBasicinfo();
            if (basicinfo != null) {
                ChangeEntityUtils.setValue("supplyReport.houseRemark.basicinfoId", basicinfo.getId());
            }
        });
    }
    /**
     * Returned to the table through its getInitRowNum override.
     */
    private int initRowNum = 2;
    private XFlabel num;
    private XFlabel nameLabel;
    private XFlabel sourceLabel;
    private XFlabel addressLabel;
    private XFlabel areaLabel;
    private XFlabel natureLabel;
    private XFlabel tradeTimeLabel;
    private XFlabel tradePriceLabel;
    private XFlabel remarkLabel;
    private XFJTextPane remarkInput;
    
    public int getInitRowNum() {
        return initRowNum;
    }
    
    /**
     * Appends a row after the last one, using the current row count as its index.
     */
    public void addRowTable(IHousePojo iHousePojo) {
        int r = table.getDataModel().size();
        addRowTable(iHousePojo,r);
    }
    
    /**
     * Builds one row's eight cells in column order, names each with its supplyReport.houseList
     * path, and attaches the listeners that keep price, area, source, nature and serial
     * consistent. It then inserts the row at rownum and either fills the cells from the pojo or
     * gives a blank pojo a new id.
     */
    public void addRowTable(IHousePojo iHousePojo,int rownum) {
        final List<JComponent> rowModel = new ArrayList<>();
        // A fresh item list is taken on each call, and code 06 is relabelled with a line break so
        // its long label wraps.
        ArrayList<Item> houseNat = XFCheckboxPanel.checkList("houseNat", 1);
        for (Item item : houseNat) {
            if ("06".equals(item.getCode())  ) {
                item.setValue("车库、车位、<br/>储藏间");
            }
        }
        final PopupMenuCombobox name = ComboboxUtil.createSpouseMultiXFComboboxOtherSupply(true, true, "02");
        name.getOtherTextPane().setPlaceholderText("请填写其他姓名");
        final XFShouseOutIn source = new XFShouseOutIn();
        final XFShouseAreaInput address = new XFShouseAreaInput();
        address.getAddressSelect().setPlaceholderText("请选择省区市");
        address.setPlaceholderText("请填写具体地址");
        final XFInputPane area = new XFInputPane();
        // This allows up to 13 integer digits and 2 decimals. A lone "0" passes so that "0.5" can
        // be typed; the zero itself is refused when the field is left.
        area.getxFJTextPane().setPat("\\d{1,13}(\\.\\d{0,2})?");
        final XFInputPane tradePrice = new XFInputPane();
        // Price accepts 0, or a number without a leading zero of up to 11 integer digits, with up
        // to 4 decimals: 0, 0.5 and 12345678901.1234 pass, and 012 does not.
        tradePrice.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        
       
        final XFCheckboxPanel nature = new XFCheckboxPanel(houseNat, 1, null, null);
        
        // 使用自定义策略创建日期选择器
        final YearMonthDatePickerSettings settings = new YearMonthDatePickerSettings();
        final YearMonthDateSelector tradeTime = new YearMonthDateSelector(settings);
        // The veto policy uses the report date held in the shared basic info at the moment the row
        // is created.
        settings.setVetoPolicy(new YearMonthReportVetoPolicy(InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate()));
        
        // The price field carries both a price listener, which also sees the source and nature
        // cells, and an area listener; the area field gets a matching area listener on the same
        // two fields.
        tradePrice.getxFJTextPane().addFocusListener(new PriceFocusListener(tradePrice, source, nature,"house"));
        tradePrice.getxFJTextPane().addFocusListener(new AreaFocusListener( tradePrice,area));
        area.getxFJTextPane().addFocusListener(new AreaFocusListener(tradePrice, area));
        //编号
        XFInputPane houseNum = new XFInputPane();
        // The serial field takes 1 to 7 digits, and the lookahead excludes a lone 0.
        houseNum.getxFJTextPane().setPat("(?!0$)\\d{1,7}?");
        // A pojo without a serial number gets its row index plus one, so row index 0 becomes
        // serial 1.
        if (iHousePojo.getSerialNum() != null) {
            houseNum.setText(String.valueOf(iHousePojo.getSerialNum()));
        } else {
            iHousePojo.setSerialNum(rownum + 1);
            houseNum.setText(String.valueOf(rownum + 1));
        }
        
        // The names share the supplyReport.houseList prefix that the table reports as its pojo
        // list name.
        houseNum.setName("supplyReport.houseList.serialNum");
        name.setName("supplyReport.houseList.name");
        source.setName("supplyReport.houseList.source");
        address.setName("supplyReport.houseList.address");
        area.setName("supplyReport.houseList.area");
        nature.setName("supplyReport.houseList.nature");
        nature.setMarkName("supplyReport.houseList.natureEntry");
        tradeTime.setName("supplyReport.houseList.tradeTime");
        tradePrice.setName("supplyReport.houseList.tradePrice");
        // The adding order fixes the column order, which must match the eight weights below;
        // delRow reads index 0 as the serial field.
        rowModel.add(houseNum);
        rowModel.add(name);
        rowModel.add(source);
        rowModel.add(address);
        rowModel.add(area);
        rowModel.add(nature);
        rowModel.add(tradeTime);
        rowModel.add(tradePrice);
        // Leaving the serial field may move this pojo within the list and rebuild all rows.
        houseNum.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                refreshSerialNum(houseNum,iHousePojo);
            }
        });
        // 面积
        area.getxFJTextPane().addMouseListener(new MouseAdapter() {
            // On mouse exit, a zero area is refused with a warning and cleared in both the field
            // and the pojo. Any other text is replaced by the pojo's area with at most two
            // decimals, so 12.50 shows as 12.5 and 12.00 as 12.
            @Override
            public void mouseExited(final MouseEvent e) {
                final String areaText = area.getxFJTextPane().getText();
                if (StringUtils.isNotBlank(areaText)) {
                    if ("0".equals(areaText)) {
                       TipsUtil.warningRedOption("面积必须大于0");
                       area.setEmpty();
                       iHousePojo.setArea(null);
                    }else {
                        area.setText(NumberUtil.decimalFormat("#.##", iHousePojo.getArea()));
                    }
                }
            }
        });
        
        tradePrice.getxFJTextPane().addMouseListener(new MouseAdapter() {
            // A zero price is cleared from the field and the pojo with a warning that it must
            // exceed zero in two cases: source 01 with a nature other than 06, which is a
            // purchase, and source 05 with any nature, which is a sale. Otherwise the text is
            // rewritten from the pojo's price with up to four decimals, so 1500.2500 becomes
            // 1500.25.
            @Override
            public void mouseExited(final MouseEvent e) {
                final String priceText = tradePrice.getxFJTextPane().getText();
                if (StringUtils.isNotBlank(priceText)) {
                    final Double priceNum = Double.valueOf(priceText);
                    if (priceNum == 0 && Objects.equals("01", iHousePojo.getSource()) && !Objects.equals("06", iHousePojo.getNature())) {
                        tradePrice.setEmpty();
                        iHousePojo.setTradePrice(null);
                        TipsUtil.warningRedOption("购买房产交易价格应大于0");
                        
                    } else if (priceNum == 0 && Objects.equals("05", iHousePojo.getSource())) {
                        tradePrice.setEmpty();
                        iHousePojo.setTradePrice(null);
                        TipsUtil.warningRedOption("出售房产交易价格应大于0");
                    } else {
                        tradePrice.setText(NumberUtil.decimalFormat("#.####", iHousePojo.getTradePrice()));
                    }
                }
            }
        });
        // 取得方式
        source.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent e) {
                super.mouseClicked(e);
                final String selectValue = source.getSelectValue();
                if (selectValue == null) {
                    return;
                }
                switch (selectValue) {
                    case "01":
                        tradePrice.setEmpty();
                        iHousePojo.setTradePrice(null);
                        iHousePojo.setSaleId("0");
                        tradePrice.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
                        break;
                    case "05":
                        tradePrice.setEmpty();
                        tradeTime.setText(null);
                        iHousePojo.setTradeTime(null);
                        iHousePojo.setTradePrice(null);
                        iHousePojo.setSaleId(iHousePojo.getId());
                        tradePrice.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
                        break;
                    case "02":
                    case "03":
                    case "04":
                    case "09":
                        tradePrice.setEmpty();
                        tradePrice.setText("0");
                        iHousePojo.setTradePrice(0.0);
                        iHousePojo.setSaleId("0");
                        tradePrice.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
                        break;
                    case "06":
                    case "07":
                        tradePrice.setEmpty();
                        tradePrice.setText("0");
                        tradeTime.setText(null);
                        iHousePojo.setTradeTime(null);
                        iHousePojo.setTradePrice(0.0);
                        iHousePojo.setSaleId(iHousePojo.getId());
                        tradePrice.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
                        break;
                    default:
                        tradePrice.setEmpty();
                        iHousePojo.setTradePrice(null);
                }
            }
        });
        
        // A click on any nature checkbox reads the panel's current selection and applies the
        // zero-price rule against it.
        final List<JCheckBox> checkBoxes = nature.getCheckBox();
        for (final JCheckBox cop : checkBoxes) {
            cop.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(final MouseEvent e) {
                    super.mouseClicked(e);
                    final String selectValue = nature.getSelectValue();
                    if (selectValue == null) {
                        return;
                    }
                    final String priceText = tradePrice.getxFJTextPane().getText();
                    if (StringUtils.isNotBlank(priceText)) {
                        final Double priceNum = Double.valueOf(priceText);
                        // This follows the same rule as the price check: a zero price is cleared
                        // for source 01 or 05 when the nature is anything but 06.
                        if (!"06".equals(selectValue) && priceNum == 0 && StringUtils.equalsAny(iHousePojo.getSource(), "01", "05")) {
                            tradePrice.setEmpty();
                            iHousePojo.setTradePrice(null);
                        }
                    }
                }
            });
            
        }
        // One title row and eight column weights, one per cell in rowModel order; the address
        // column gets the largest share.
        int titleRowCount = 1;
        final int[] weightx = {3, 15, 10, 30, 10, 12, 10, 10};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        XFDefaultRow defaultRow = new XFDefaultRow(rowModel);
        defaultRow.setIsSupply(iHousePojo.getIsSupply());
        // The row is inserted before its cells are filled, so the values below land on components
        // already in the table.
        table.addRow(rownum, defaultRow);
        // DomUtils.objectIsNull decides whether the pojo has stored data to show or is treated as
        // a new blank entry.
        if (!DomUtils.objectIsNull(iHousePojo)) {
            // The name combobox's change listener is detached while the stored owner names are
            // loaded and reattached afterwards, so loading does not go through it.
            final CustomerValueChangeListener multiListener = name.getMultiListener();
            name.setMultiListener(null);
            name.setAllName(iHousePojo.getName(), iHousePojo.getSpouseId(), iHousePojo.getOwnerInput());
            name.setMultiListener(multiListener);
            source.setSelectValue(iHousePojo.getSource());
            source.setMarkName(iHousePojo.getSource(),iHousePojo.getSourceEntry());
            // For a stored source of 01 or 05 with a nature other than 06 the price pattern is
            // reapplied; the source test is a substring check against the text 01, 05.
            if(StringUtils.isNotBlank(iHousePojo.getSource()) && "01, 05".contains(iHousePojo.getSource()) && !Objects.equals("06", iHousePojo.getNature())){
                tradePrice.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
            }
            address.setText(iHousePojo.getAddress());
            address.getAddressSelect().setPlaceholderText("请选择省区市");
            // Area and price show at most two and four decimals, and are empty when the pojo value
            // is null.
            area.setText(iHousePojo.getArea() == null ? "" : NumberUtil.decimalFormat("#.##", iHousePojo.getArea()));
            nature.setSelectValue(iHousePojo.getNature());
            nature.setInputText(iHousePojo.getNatureEntry() == null? "" : iHousePojo.getNatureEntry());
            tradeTime.setText(DateUtils.toDateCN(iHousePojo.getTradeTime()));
            tradePrice.setText(iHousePojo.getTradePrice() == null ? "" : NumberUtil.decimalFormat("#.####", iHousePojo.getTradePrice()));
        } else {
            // A blank pojo gets a fresh GUID as id and saleId 0, the same sale link that sources
            // 01, 02, 03, 04 and 09 use.
            iHousePojo.setId(GuidUtil.get());
            iHousePojo.setSaleId("0");
        }
        // Each added row pushes the remark label and field one grid row lower.
        commpentMoveRow(1);
        updateUI();
    }
    /**
    * 刷新序号
    */
    private void refreshSerialNum(XFInputPane num,IHousePojo pojo) {
        // Moves the pojo to the position typed in its serial field; empty text, an unchanged
        // number or an empty list leave everything as is. The pojo is removed first, so a number
        // larger than the shortened list appends it and any other number n inserts it at index
        // n-1, with 0 counted as 1. With four houses and the second typed as 9 it lands at index
        // 3, last; typed as 3, at index 2. The list is then refreshed and every row is rebuilt.
        String text = num.getText();
        if(StringUtils.isEmpty(text)){
            return;
        }
        int a = Integer.parseInt(text);
        if(pojo.getSerialNum() != null && a == pojo.getSerialNum()){
            return;
        }
        if (InputSupplyReportPojo.getInstance().getHouseList().size() == 0){
            return;
        }
        if(a == 0){
            a = 1;
        }
        InputSupplyReportPojo.getInstance().getHouseList().remove(pojo);
        if(a > InputSupplyReportPojo.getInstance().getHouseList().size()){
            a = InputSupplyReportPojo.getInstance().getHouseList().size();
        }else {
            a = a - 1;
        }
        InputSupplyReportPojo.getInstance().getHouseList().add(a,pojo);
        InputSupplyReportPojo.getInstance().refreshHouseList(false);
        resetData();
    }
    
    /**
     * A pojo with data but no serial number takes the current house-list size as its number and
     * shows it. Otherwise a stored serial number is written back into the field, and a pojo that
     * DomUtils.objectIsNull reports as null with no number is left alone.
     */
    public void updateSerialNum(XFInputPane num,IHousePojo pojo) {
        if (!DomUtils.objectIsNull(pojo) && pojo.getSerialNum() == null) {
            pojo.setSerialNum(InputSupplyReportPojo.getInstance().getHouseList().size());
            num.setText(String.valueOf(pojo.getSerialNum()));
        } else {
            if (pojo.getSerialNum() != null && !pojo.getSerialNum().equals(num.getxFJTextPane().getText())) {
                num.setText(String.valueOf(pojo.getSerialNum()));
            }
        }
    }
    
    /**
     * Only the remark label and field sit below the data rows, so only their grid row changes;
     * positive values move them down and negative values move them up.
     */
    public void commpentMoveRow(int moveInt) {
        GridBagLayout layout = (GridBagLayout) this.getLayout();
        this.commpentGridYChange(layout, remarkLabel, moveInt);
        this.commpentGridYChange(layout, remarkInput, moveInt);
    }
    
    private void commpentGridYChange(GridBagLayout layout, JComponent component, int moveInt) {
        // GridBagLayout.getConstraints returns a copy, so the changed gridy takes effect only
        // through setConstraints.
        GridBagConstraints constraints = layout.getConstraints(component);
        constraints.gridy += moveInt;
        layout.setConstraints(component, constraints);
    }
    private void createUIComponents() {
        remarkInput = new XFJTextPane(true);
    }
    /**
     * Places the header labels across grid row 0, columns 0 to 7, with texts from the
     * bundles.input.house bundle. It puts the remark label over columns 0 and 1 and the remark
     * field over columns 2 to 7 in grid row 1, the row that added data rows push downward. The
     * widths and weights set here are replaced later by refreshLayoutTable.
     */
    private void initComponents() {
        // remarkInput must exist before it is added to the grid at the end of this method.
        createUIComponents();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.house");
        num = new XFlabel();
        nameLabel = new XFlabel();
        sourceLabel = new XFlabel();
        addressLabel = new XFlabel();
        areaLabel = new XFlabel();
        natureLabel = new XFlabel();
        tradeTimeLabel = new XFlabel();
        tradePriceLabel = new XFlabel();
        remarkLabel = new XFlabel();
        
        // ======== this ========
        setBackground(Color.white);
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {165, 0, 0, 0, 0, 0, 73, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
        
        // ---- num ----
        num.setText(bundle.getString("house.num.text"));
        add(num, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        
        // ---- nameLabel ----
        nameLabel.setText(bundle.getString("house.nameLabel.text"));
        add(nameLabel, new GridBagConstraints(1, 0, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        
        // ---- sourceLabel ----
        sourceLabel.setText(bundle.getString("house.sourceLabel.text"));
        add(sourceLabel, new GridBagConstraints(2, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        
        // ---- addressLabel ----
        addressLabel.setText(bundle.getString("house.addressLabel.text"));
        add(addressLabel, new GridBagConstraints(3, 0, 1, 1, 30.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        
        // ---- areaLabel ----
        areaLabel.setText(bundle.getString("house.areaLabel.text"));
        add(areaLabel, new GridBagConstraints(4, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        
        // ---- natureLabel ----
        natureLabel.setText(bundle.getString("house.natureLabel.text"));
        add(natureLabel, new GridBagConstraints(5, 0, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        
        // ---- tradeTimeLabel ----
        tradeTimeLabel.setText(bundle.getString("house.tradeTimeLabel.text"));
        add(tradeTimeLabel, new GridBagConstraints(6, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        
        // ---- tradePriceLabel ----
        tradePriceLabel.setText(bundle.getString("house.tradePriceLabel.text"));
        add(tradePriceLabel, new GridBagConstraints(7, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        
        // ---- remarkLabel ----
        remarkLabel.setText(bundle.getString("house.remarkLabel.text"));
        add(remarkLabel, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(remarkInput, new GridBagConstraints(2, 1, 6, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }
    private void refreshLayoutTable(final Component cop) {
        // The remark field and the delete button are left out, so they keep their own sizes.
        if ("supplyReport.houseRemark.remark".equals(cop.getName()) || "delButton".equals(cop.getName())) {
            return;
        }
        // 重置组件布局
        final GridBagLayout layout = (GridBagLayout)getLayout();
        final GridBagConstraints current = layout.getConstraints(cop);
        
        final int x = current.gridx;
        final int y = current.gridy;
        final int gridw = current.gridwidth;
        final int gridh = current.gridheight;
        
        // All heights scale with the XFText.Font size; with the big font the area and price
        // columns widen from 130 to 150 and from 110 to 130.
        final int size = UIManager.getFont("XFText.Font").getSize();
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            layout.columnWidths = new int[] {30, 150, 130, 110, 150, 130, 150, 130};
        } else {
            layout.columnWidths = new int[] {30, 150, 130, 110, 130, 130, 150, 110};
        }
        layout.columnWeights = new double[] {1.0, 5.0, 5.0, 10.0, 0, 0, 0, 0};
        
        // Row heights are a header row of six font sizes, a zero minimum for each data row, and a
        // remark row of eight font sizes, which gives 84, 0 per row and 112 with a 14-point font.
        // Each data row also gets a fallback of twelve font sizes, 168 here.
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();
        rowHeights.add(size * 6);
        rowWeights.add(0.0);
        
        for (XFrow xFrow : getDataModel()) {
            rowHeights.add(0);
            defaultHeights.add(size * 12);
            rowWeights.add(0.0);
        }
        
        rowHeights.add(size * 8);
        rowWeights.add(0.0);
        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        
        final int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();
        
        
        // A component's preferred width is the sum of the columns it spans; the remark label over
        // columns 0 and 1 gets 30 + 150 = 180.
        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                width += layout.columnWidths[i];
            }
        }
        
        // Height is summed the same way from rowHeights, which contributes 0 for any data row.
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height += layout.rowHeights[i];
            }
        }
        
        // Components other than the four input types then take their height from the fallback list
        // over the same index range; the input types keep whatever preferred height they already
        // have.
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFShouseOutIn) && !(cop instanceof XFCheckboxPanel) && height == 0) {
            for (int i = 0; i < heights.length; i++) {
                if (i >= y && i < y + gridh) {
                    height += heights[i];
                }
            }
        }
        // A size is set only when both sums are positive, so a component with no height found
        // keeps its current preferred size.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        layout.setConstraints(cop, current);
    }
}
