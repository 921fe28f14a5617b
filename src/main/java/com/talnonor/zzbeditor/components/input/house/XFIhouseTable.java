/*
 * Builds and manages an editable grid of house records, drawn from and written back to the house
 * list of the InputReportPojo singleton. The layout is a GridBagLayout with a title row of labels,
 * one row of editors per house record, and a final remark row whose label and input are pushed
 * down or pulled up as rows are added, deleted or rebuilt. The anonymous XFDefaultTable owns the
 * row list and calls addRowTable for each record while it loads. Editing a serial number reorders
 * the list and rebuilds every row through resetData. refreshLayoutTable then recomputes column
 * widths and row heights from the current font.
 */
package com.talnonor.zzbeditor.components.input.house;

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
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.house.IHousePojo;
import com.talnonor.zzbeditor.entity.input.matterRemark.IMatterRemarkPojo;
import com.talnonor.zzbeditor.listener.common.ComponentSaverUtil;
import com.talnonor.zzbeditor.listener.input.house.AreaFocusListener;
import com.talnonor.zzbeditor.listener.input.house.PriceFocusListener;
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
 * 房屋信息表格
 * 依赖：InputReportPojo.getInstance().getHouseList()
 * @see com.talnonor.zzbeditor.entity.input.InputReportPojo#getHouseList()
 */
public class XFIhouseTable extends JLayeredPane implements XFtableable {
    /**
     * This method and the next two delegate to the inner table, so callers of the XFtableable
     * interface see the table's own selection and row list.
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
     * Captures the outer pane so the anonymous table below can return it from getJComponentUI;
     * inside that class, this refers to the table.
     */
    private JLayeredPane thisComponent = this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Configures the generic table for house rows: it reads the list named "houseList" of
     * IHousePojo objects, starts with initRowNum rows, shows a delete message, and builds each
     * row's editors through addRowTable.
     */
    private XFDefaultTable table = new XFDefaultTable(){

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
            return "houseList";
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
        public void addRowUI(Object pojo, int rownum) {
            addRowTable((IHousePojo)pojo, rownum);
        }

        @Override
        public void addRow(int rowNum, XFrow r) {
            super.addRow(rowNum, r);
        }

        @Override
        public void delRow() {
            // After the superclass removes the row, a set delete-stop flag makes the remark label
            // and input move up one grid row to close the gap left by the deleted row.
            super.delRow();
            if (this.isDelStopFlag()){
                commpentMoveRow(-1);
            }
            //重算汇总表的的数据列的编号数据
            List<IHousePojo> houseList = InputReportPojo.getInstance().getHouseList();
            if (CollectionUtils.isNotEmpty(houseList)){
                // Renumbers serial numbers as 1..n in list order. For example, deleting the second
                // of three records changes the former third record from 3 to 2. Only rows whose
                // number differs are rewritten, both in the pojo and in the row's first cell.
                for (int i = 0; i < houseList.size(); i++) {
                    if (houseList.get(i).getSerialNum() != i+1){
                        houseList.get(i).setSerialNum(i+1);
                        // Index 0 of a row model is always the serial-number pane, because
                        // addRowTable adds the serial number first.
                        JComponent jComponent = ((XFDefaultRow) getDataModel().get(i)).getRowModel().get(0);
                        ((XFInputPane) jComponent).setText(String.valueOf(i+1));
                        refreshSerialNum((XFInputPane)jComponent, houseList.get(i));
                    }
                }
            }
            // The flag is set back to true after each delete, ready for the next one.
            super.setDelStopFlag(true);
        }

        @Override
        public void addRowForDel(int rowNum, XFrow r) {
            super.addRowForDel(rowNum, r);
        }
    };
    /**
     * Report date from basicinfo, or the current date when basicinfo has none.
     */
    private Date reportDate;

    // 设置数据表的启用状态
    @Override
    public void setEnabled(boolean enabled) {
        // Besides the normal enable change, tells the table to recompute whether its delete
        // buttons should show.
        super.setEnabled(enabled);
        this.table.setDelButtonVisible();
    }

    public XFIhouseTable() {
        // The order matters: initComponents places the title labels at row 0 and the remark at row
        // 1, and init loads the remark text. initData then adds one row per record, and each row
        // pushes the remark down one. The layout is sized only once all components exist.
        // Reflection errors from initData are only printed here.
        try {
            initComponents();
            init(); // 自己编写的初始化
            table.initData();
            // 刷新布局
            for (Component component: getComponents()) {
                refreshLayoutTable(component);
            }

            // 备注框右键工具条增加
            PopupMenuUtil.add(remarkInput);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置table
     */
    public void resetData(){
        // Rebuilds all rows from the current house list. The old row count is read before
        // clearing, so the remark moves back up by exactly that many rows. For example, with three
        // rows the remark sits at gridy 4, moves by -3 to gridy 1, and then initData pushes it
        // down again. Checked errors are rethrown unchecked here, unlike in the constructor.
        try{
            int size = this.table.getDataModel().size();
            this.table.removeRowAll();
            this.table.getDataModel().clear();
            commpentMoveRow(-size);
            this.table.initData();
            // 刷新布局
            for (Component component: getComponents()) {
                refreshLayoutTable(component);
            }
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void init() {
        InputReportPojo instance = InputReportPojo.getInstance();
        reportDate = instance.getBasicinfo().getReportDate();
        if (reportDate == null){
            reportDate = new Date();
        }

        //备注
        IMatterRemarkPojo houseRemark = instance.getHouseRemark();
        // The remark is capped at 500 characters. Its name "houseRemark.remark" is also what
        // refreshLayoutTable checks to skip resizing it.
        remarkInput.setMaxLength(500);
        remarkInput.setName("houseRemark.remark");
        remarkInput.setText(houseRemark.getRemark());
        // When the remark is saved, the current basicinfo id is also written into
        // houseRemark.basicinfoId; it is skipped if basicinfo is null.
        ComponentSaverUtil.addSaveListener(remarkInput, () -> {
            IBasicinfoPojo basicinfo = instance.getBasicinfo();
            if (basicinfo != null) {
                ChangeEntityUtils.setValue("houseRemark.basicinfoId", basicinfo.getId());
            }
        });
    }

    /** 初始默认空行*/
    private int initRowNum  = 2;

    public int getInitRowNum() {
        return initRowNum;
    }

    /**
     * Appends the record as a new last row, since the row index equals the current row count.
     */
    public void addRowTable(IHousePojo iHousePojo){
        //创建行数据,添加行
        int r = table.getDataModel().size();
        addRowTable(iHousePojo, r);
    }

    /**
     * 增加/初始化行组件（组件的监听器、初始数据）
     * @param iHousePojo
     */
    public void addRowTable(IHousePojo iHousePojo, int rownum){
        //创建行数据,添加行
        List<JComponent> rowModel = new ArrayList<>();
        // 1.序号
        // 2.姓名
        // 3.交易属性
        // 4.房屋地址
        // 5.建筑面积
        // 6.住宅用途
        // 7.交易时间
        // 8.交易价格
        ArrayList<Item> houseNat = XFCheckboxPanel.checkList("houseNat", 1);
        // Relabels the item with code "06" with a <br/> so its long text breaks over two lines in
        // the checkbox panel.
        for (Item item: houseNat){
            if ("06".equals(item.getCode())) {
                item.setValue("车库、车位、<br/>储藏间");
            }
        }
        // 姓名
        PopupMenuCombobox name = ComboboxUtil.createSpouseMultiXFComboboxOther(true,true,"02");
        name.getOtherTextPane().setPlaceholderText("请填写其他姓名");
        // 交易属性
        XFIhouseOutIn source = new XFIhouseOutIn();
        XFIhouseAreaInput address = new XFIhouseAreaInput();
        address.getAddressSelect().setPlaceholderText("请选择省区市");
        address.setPlaceholderText("请填写具体地址");

        // 建筑面积
        XFInputPane area = new XFInputPane();
        // Up to 13 integer digits and up to 2 decimals, e.g. "120.55". A lone "0" passes so that
        // "0.5" can be typed; AreaFocusListener refuses a zero area when the field is left.
        area.getxFJTextPane().setPat("\\d{1,13}(\\.\\d{0,2})?");
        //交易价格
        XFInputPane tradePrice = new XFInputPane();
        // The integer part is either 0 or 1 to 11 digits without a leading zero, followed by up to
        // 4 decimals. For example, "12345.6789" and "0.5" match, but "012" does not.
        tradePrice.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        //住宅用途
        XFCheckboxPanel nature = new XFCheckboxPanel(houseNat,1,null,null);
        //交易时间
        YearMonthDatePickerSettings settings = new YearMonthDatePickerSettings();
        YearMonthDateSelector tradeTime = new YearMonthDateSelector(settings);
        // The picker's veto policy is built from the report date held in basicinfo.
        settings.setVetoPolicy(new YearMonthReportVetoPolicy(InputReportPojo.getInstance().getBasicinfo().getReportDate()));


        // The price field has two focus listeners: one that knows the source and nature editors,
        // and the area listener that also watches the area field below.
        tradePrice.getxFJTextPane().addFocusListener(new PriceFocusListener(tradePrice, source, nature,"house"));

        tradePrice.getxFJTextPane().addFocusListener(new AreaFocusListener(tradePrice,area));
        area.getxFJTextPane().addFocusListener(new AreaFocusListener(tradePrice,area));

        XFInputPane houseNum = new XFInputPane();
        // 1 to 7 digits; the lookahead rejects a lone "0" as a serial number.
        houseNum.getxFJTextPane().setPat("(?!0$)\\d{1,7}?");
        // An existing serial number is kept. A record without one gets its 1-based row position,
        // so row 0 becomes 1, and that number is stored in the pojo too.
        if (iHousePojo.getSerialNum() != null)
            houseNum.setText(String.valueOf(iHousePojo.getSerialNum()));
        else
        {
            iHousePojo.setSerialNum(rownum + 1);
            houseNum.setText(String.valueOf(rownum + 1));
        }
        //绑定数据
        houseNum.setName("houseList.serialNum");
        name.setName("houseList.name");
        source.setName("houseList.source");
        address.setName("houseList.address");
        area.setName("houseList.area");
        nature.setName("houseList.nature");
        nature.setMarkName("houseList.natureEntry");
        tradeTime.setName("houseList.tradeTime");
        tradePrice.setName("houseList.tradePrice");

        // This order must match the eight title columns and the eight weights set below. delRow
        // relies on the serial pane being at index 0.
        rowModel.add(houseNum);
        rowModel.add(name);
        rowModel.add(source);
        rowModel.add(address);
        rowModel.add(area);
        rowModel.add(nature);
        rowModel.add(tradeTime);
        rowModel.add(tradePrice);

        // Leaving the serial field may move the record to a new position and rebuild every row
        // through refreshSerialNum.
        houseNum.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                refreshSerialNum(houseNum, iHousePojo);
            }
        });

//        面积、价格组件校验绑定
        area.getxFJTextPane().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                String areaText = area.getxFJTextPane().getText();
                if (StringUtils.isNotBlank(areaText)) {
                    if ("0".equals(areaText)) {
                        TipsUtil.warningRedOption("面积必须大于0");
                        area.setEmpty();
                        iHousePojo.setArea(null);
                    } else {
                        area.setText(NumberUtil.decimalFormat("#.##",iHousePojo.getArea()));
                    }
                }
            }
        });
        tradePrice.getxFJTextPane().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                // 鼠标离开，输入框内可能输出空值
                String priceText = tradePrice.getxFJTextPane().getText();
                if (StringUtils.isNotBlank(priceText)) {
                    Double priceNum = Double.valueOf(priceText);
                    // A zero price is refused for source "01" unless the nature is "06", and
                    // always refused for source "05". Other sources keep the 0 that the source
                    // handler sets below.
                    if (priceNum == 0.0 && Objects.equals("01", iHousePojo.getSource()) && !Objects.equals("06", iHousePojo.getNature())) {
                        tradePrice.setEmpty();
                        iHousePojo.setTradePrice(null);
                        TipsUtil.warningRedOption("购买房产交易价格应大于0");
                    } else if (priceNum == 0.0 && Objects.equals("05", iHousePojo.getSource())) {
                        tradePrice.setEmpty();
                        iHousePojo.setTradePrice(null);
                        TipsUtil.warningRedOption("出售房产交易价格应大于0");
                    } else {
                        // 正常输入数值
                        tradePrice.setText(NumberUtil.decimalFormat("#.####", iHousePojo.getTradePrice()));
                    }
                }
            }
        });
//        交易属性
        source.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                super.mouseClicked(e);
                String selectValue = source.getSelectValue();
                if (selectValue == null) return;
                // Each source code resets the price in its own way. A null selection is ignored,
                // and every listed case restores the same price pattern.
                switch (selectValue) {
                    // Code "01": the price must be entered again and saleId becomes "0".
                    case "01":
                        tradePrice.setEmpty();
                        iHousePojo.setTradePrice(null);
                        iHousePojo.setSaleId("0");
                        tradePrice.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
                        break;
                    // Code "05": price and trade time are cleared, and saleId takes the record's
                    // own id.
                    case "05":
                        tradePrice.setEmpty();
                        tradeTime.setText(null);
                        iHousePojo.setTradeTime(null);
                        iHousePojo.setTradePrice(null);
                        iHousePojo.setSaleId(iHousePojo.getId());
                        tradePrice.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
                        break;
                    // These codes fix the price at 0 in both the field and the pojo, with saleId
                    // "0".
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
                    // These codes fix the price at 0, clear the trade time, and link saleId to the
                    // record's own id.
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
                    // Unknown codes only clear the price.
                    default:
                        tradePrice.setEmpty();
                        iHousePojo.setTradePrice(null);
                        break;
                }
            }
        });
//        住宅用途
        List<JCheckBox> checkBoxes = nature.getCheckBox();
        // Keeps the zero-price rule in step when the nature changes. With source "01" or "05", a
        // price of 0 is cleared once any nature other than "06" is picked. For example, source 01,
        // nature 06, price 0, then switching to another nature leaves the price empty.
        for (JCheckBox cop:checkBoxes) {
            cop.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    super.mouseClicked(e);
                    String selectValue = nature.getSelectValue();
                    if (selectValue == null) return;
                    // 住宅用途不是车库、车位、储藏间时，购买或出售房产交易价格为0则清空
                    String priceText = tradePrice.getxFJTextPane().getText();
                    if (StringUtils.isNotBlank(priceText)) {
                        Double priceNum = Double.valueOf(priceText);
                        if (!"06".equals(selectValue) && priceNum == 0.0 && StringUtils.equalsAny(iHousePojo.getSource(), "01", "05")) {
                            tradePrice.setEmpty();
                            iHousePojo.setTradePrice(null);
                        }
                    }
                }
            });
        }

        //设置列宽度
        int titleRowCount = 1;
        // One weight per cell of the row, eight in all, summing to 100.
        int[] weightx = new int[]{3, 15, 10, 30, 10, 12, 10, 10};
        table.setWeightx(weightx);
        //设值标题行数
        table.setTitleRowCount(titleRowCount);
        // The row is added before its editors are filled, so the values below land in components
        // already placed in the table.
        table.addRow(rownum, new XFDefaultRow(rowModel));

        // When DomUtils reports the pojo as non-empty, every editor is filled from it. Otherwise
        // the record gets a fresh id from GuidUtil and saleId "0".
        if (!DomUtils.objectIsNull(iHousePojo)) {
            //初始化数据
            name.setAllName(iHousePojo.getName(), iHousePojo.getSpouseId(), iHousePojo.getOwnerInput());
            source.setSelectValue(iHousePojo.getSource());
            source.setMarkName(iHousePojo.getSource(), iHousePojo.getSourceEntry());
            if (StringUtils.isNotBlank(iHousePojo.getSource()) && "01, 05".contains(iHousePojo.getSource()) && !Objects.equals("06", iHousePojo.getNature())) {
                tradePrice.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
            }

            address.setText(iHousePojo.getAddress());
            address.getAddressSelect().setPlaceholderText("请选择省区市");
            // Null values show as empty text. Area is shown with up to two decimals and price with
            // up to four.
            area.setText(iHousePojo.getArea() == null ? "" :  NumberUtil.decimalFormat("#.##",iHousePojo.getArea()));
            nature.setSelectValue(iHousePojo.getNature());
            nature.setInputText(iHousePojo.getNatureEntry() == null ? "" : iHousePojo.getNatureEntry());
            tradeTime.setText(DateUtils.toDateCN(iHousePojo.getTradeTime()));
            tradePrice.setText(iHousePojo.getTradePrice() == null ? "" : NumberUtil.decimalFormat("#.####",iHousePojo.getTradePrice()));
        }
        else
        {
            iHousePojo.setId(GuidUtil.get());
            iHousePojo.setSaleId("0");
        }
        // Every added row moves the remark row down one. updateUI then refreshes the look of the
        // pane.
        commpentMoveRow(1);
        updateUI();
    }

    /**
     * Moves a record to the position typed in its serial field. Empty text, an unchanged number
     * and an empty list all return without change, and 0 is treated as 1.
     */
    private void refreshSerialNum(XFInputPane num, IHousePojo pojo) {
        String text = num.getText();
        if (StringUtils.isEmpty(text)) return;
        int position = Integer.parseInt(text);
        if (pojo.getSerialNum() != null && position == pojo.getSerialNum())
            return;
        if (InputReportPojo.getInstance().getHouseList().size() == 0) return;
        if (position == 0)
            position = 1;

        InputReportPojo.getInstance().getHouseList().remove(pojo);
        // The pojo is removed first, so positions are counted in the shorter list. For example,
        // with three records, typing 1 in the third one inserts it at index 0. Typing 9 gives 9
        // greater than 2, so it goes to index 2, the end.
        if (position > InputReportPojo.getInstance().getHouseList().size())
            position = InputReportPojo.getInstance().getHouseList().size();// 序号大于容器尺寸但未超过序号最大值时
        else
            position--;
        // After the reinsert, the list is refreshed and resetData rebuilds every row so the panes
        // match the new order.
        InputReportPojo.getInstance().getHouseList().add(position, pojo);

        //刷新数据
        InputReportPojo.getInstance().refreshHouseList(false);

        //刷新UI并绑定值
        resetData();
    }

    public void updateSerialNum(XFInputPane num, IHousePojo pojo){
        // A record without a serial number gets the current list size as its number. Otherwise the
        // pane is rewritten from the pojo's serial number.
        if (!DomUtils.objectIsNull(pojo) && pojo.getSerialNum() == null){
                pojo.setSerialNum(InputReportPojo.getInstance().getHouseList().size());
                num.setText(String.valueOf(pojo.getSerialNum()));
        }
        else if (pojo.getSerialNum() != null && !pojo.getSerialNum().equals(num.getxFJTextPane().getText()))
            num.setText(String.valueOf(pojo.getSerialNum()));
    }

    /**
     * 备注行随数据行的增减上下移动
     * @param moveInt
     */
    public void commpentMoveRow(int moveInt) {
        // Shifts the remark label and input by moveInt grid rows: positive values move them down,
        // negative values move them up. For example, with the two initial rows the remark ends at
        // gridy 1 + 2 = 3.
        GridBagLayout layout = (GridBagLayout) getLayout();
        commpentGridYChange(layout  ,  remarkLabel, moveInt);
        commpentGridYChange(layout  ,  remarkInput, moveInt);
    }

    private void commpentGridYChange(GridBagLayout layout, JComponent component, int moveInt){
        // GridBagLayout.getConstraints returns a copy, so the changed gridy only takes effect once
        // it is set back.
        GridBagConstraints constraints  = layout.getConstraints(component);
        // 调整组件所在的行（gridy）
        constraints.gridy = constraints.gridy+moveInt;
        layout.setConstraints(component   ,  constraints);
    }

    private void createUIComponents() {
        // Creates the remark pane before initComponents adds it to the layout; initComponents
        // calls this first.
        remarkInput = new XFJTextPane(true);
    }

    // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
    private void initComponents() {
        //添加国际化支持
        createUIComponents();
        // Label texts come from the "bundles.input.house" resource bundle.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.house");
        this.num = new XFlabel();
        this.nameLabel = new XFlabel();
        this.sourceLabel = new XFlabel();
        this.addressLabel = new XFlabel();
        this.areaLabel = new XFlabel();
        this.natureLabel = new XFlabel();
        this.tradeTimeLabel = new XFlabel();
        this.tradePriceLabel = new XFlabel();
        this.remarkLabel = new XFlabel();

        //======== this ========
        setBackground(Color.white);
        // The layout arrays set here are replaced by refreshLayoutTable after the rows are loaded.
        // Row 0 holds the eight titles in columns 0 to 7. At row 1, the remark label spans two
        // columns and the input spans six, starting at column 2.
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 73, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
        this.num.setText(bundle.getString("house.num.text"));
        add(this.num, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        this.nameLabel.setText(bundle.getString("house.nameLabel.text"));
        add(this.nameLabel, new GridBagConstraints(1, 0, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        this.sourceLabel.setText(bundle.getString("house.sourceLabel.text"));
        add(this.sourceLabel, new GridBagConstraints(2, 0, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        this.addressLabel.setText(bundle.getString("house.addressLabel.text"));
        add(this.addressLabel, new GridBagConstraints(3, 0, 1, 1, 30.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        this.areaLabel.setText(bundle.getString("house.areaLabel.text"));
        add(this.areaLabel, new GridBagConstraints(4, 0, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        this.natureLabel.setText(bundle.getString("house.natureLabel.text"));
        add(this.natureLabel, new GridBagConstraints(5, 0, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        this.tradeTimeLabel.setText(bundle.getString("house.tradeTimeLabel.text"));
        add(this.tradeTimeLabel, new GridBagConstraints(6, 0, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        this.tradePriceLabel.setText(bundle.getString("house.tradePriceLabel.text"));
        add(this.tradePriceLabel, new GridBagConstraints(7, 0, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        this.remarkLabel.setText(bundle.getString("house.remarkLabel.text"));
        add(this.remarkLabel, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(this.remarkInput, new GridBagConstraints(2, 1, 6, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    private void refreshLayoutTable(Component cop){
        // The remark input and the delete buttons are left at their own sizes.
        if ("houseRemark.remark".equals(cop.getName()) || "delButton".equals(cop.getName())){
            return;
        }

        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current  = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;

        // All row heights scale with this font size.
        int size = UIManager.getFont("XFText.Font").getSize();
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            // The big font widens the area and price columns, to 150 and 130 instead of 130 and
            // 110.
            layout.columnWidths = new int[] {30,150,130,110,150,130,150,130};
        } else {
            layout.columnWidths = new int[] {30,150,130,110,130,130,150,110};
        }
        layout.columnWeights = new double[] {1.0, 5.0,5.0,10.0,0.0,0.0,0.0,0.0};

        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();
        // 标题行
        rowHeights.add(size * 6);
        rowWeights.add(0.0);
        // 数据行
        for (XFrow xFrow : getDataModel()) {
            rowHeights.add(0);
            defaultHeights.add(size * 12);
            rowWeights.add(0.0);
        }
        rowHeights.add(size * 8);// "备注："所在的行
        rowWeights.add(0.0);

        layout.rowHeights = rowHeights.stream().mapToInt(Integer ::intValue).toArray();
        int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();

        // 读取x,width
        int width = 0;
        // Preferred width is the sum of the spanned columns. For example, the remark label at x=0
        // spanning 2 columns gets 30 + 150 = 180.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x  && i < (x + gridw )) {
                width += layout.columnWidths[i];
            }
        }
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < (y + gridh)) {
                height += layout.rowHeights[i];
            }
        }
        // Components that are not the four input kinds, and whose spanned rows sum to zero height,
        // take their height from defaultHeights read at the same row indices.
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane)
                && !(cop instanceof XFIhouseOutIn)
                && !(cop instanceof XFCheckboxPanel))
        {
            if (height == 0) {
                for (int i = 0; i < heights.length; i++) {
                    if (i >= y && i < (y + gridh)) {
                        height += heights[i];
                    }
                }
            }
        }

        // A size is set only when both sides are positive. For example, the remark label with font
        // size 12 gets 180 by 96, while input panes in data rows, with height 0, keep their own
        // preferred size.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        layout.setConstraints(cop, current);
    }

    /**
     * Title-row labels for the eight columns. remarkLabel and remarkInput form the remark row that
     * commpentMoveRow keeps below the data rows.
     */
    private XFlabel num;
    private XFlabel nameLabel;
    private XFlabel sourceLabel;
    private XFlabel addressLabel;
    private XFlabel areaLabel;
    private XFlabel natureLabel;
    private XFlabel tradeTimeLabel;
    private XFlabel tradePriceLabel;
    //备注
    private XFlabel remarkLabel;
    private XFJTextPane remarkInput;
}
