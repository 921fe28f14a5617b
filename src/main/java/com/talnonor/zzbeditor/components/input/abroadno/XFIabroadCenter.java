/*
 * Builds the travel-record block: a header of a title panel and six column labels, above an
 * editable table in which each row edits one IAbroadPojo of the report's "abroadList". The
 * anonymous table calls back into addRow to draw each pojo as six widgets. The widgets' names tie
 * them to pojo fields, and listeners push edits back through PojoUtils. addRow reads the report
 * date and the certificate list from the InputReportPojo singleton. init publishes the table
 * through the static abroadTable so that XFIabroadno can rebuild the card-number choices after a
 * certificate is deleted.
 */
package com.talnonor.zzbeditor.components.input.abroadno;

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
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.listener.input.abroadno.ComboBoxChangeCheckListener;
import com.talnonor.zzbeditor.listener.input.abroadno.DateEnabledListener2;
import com.talnonor.zzbeditor.listener.input.abroadno.IssueDateBetweenListener;
import com.talnonor.zzbeditor.listener.input.abroadno.IssueDateChange2Listener;
import com.talnonor.zzbeditor.listener.input.abroadno.StartEndDateChangeListener;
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
 * @description 出国境记录
 */
public class XFIabroadCenter extends JLayeredPane implements XFtableable {

  /**
   * Drops every row and has the table rebuild them from its data. Checked instantiation or access
   * errors from that rebuild are rethrown as unchecked exceptions.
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
   * Alias used by the anonymous table below to reach this panel's addRow, because inside that
   * anonymous class "this" means the table.
   */
  private XFIabroadCenter THIS = this;

  /**
   * The recursion below switches the enabled flag on every descendant. After that, the table
   * recomputes whether its delete button shows, which must happen after the new flags are in
   * place.
   */
  @Override
  public void setEnabled(boolean enabled) {

    for(Component cc : this.getComponents()) {
      setComponentEnabled(cc, enabled);
    }
    table.setDelButtonVisible();

  }

  /**
   * Sets the flag on the component, then recurses into JComponent children, while plain AWT
   * children only get their own flag. Date panels and year-month selectors then get a non-editable
   * text field whatever the enabled value, so dates can only be picked, not typed.
   */
  private void setComponentEnabled(Component jc,boolean enabled) {
      jc.setEnabled(enabled);
      if ( jc instanceof JComponent) {
        JComponent jcc = (JComponent)jc;
        for (java.awt.Component cc: jcc.getComponents()){
            if (cc instanceof JComponent){
              JComponent jccc = (JComponent)cc;
              setComponentEnabled(jccc, enabled);
            } else {
              cc.setEnabled(enabled);
            }
        }
      }
    if (jc instanceof  CustomerDatePanel){
       ((CustomerDatePanel)jc).getDatePicker().getComponentDateTextField().setEditable(false);
    }else if (jc instanceof YearMonthDateSelector){
        ((YearMonthDateSelector)jc).getComponentDateTextField().setEditable(false);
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
   * Handed to the table as its UI component through getJComponentUI.
   */
  private JLayeredPane thisComponent = this;

  /**
   * Holds the table of the most recently constructed instance, assigned at the end of init.
   * XFIabroadno.resetCard reads it to reach every card-number combobox.
   */
  public static    XFDefaultTable abroadTable;

  public XFDefaultTable getTable() {
    return table;
  }

  /**
   * Shows a confirmation on delete, starts with initRowNum rows, binds rows to the "abroadList"
   * property typed IAbroadPojo, and delegates drawing of each row to addRow with its position.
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
      return "abroadList";
    }

    @Override
    public Class getPojoClass() {
      return IAbroadPojo.class;
    }

    @Override
    public void addRowUI(Object o, int rownum) {
      THIS.addRow((IAbroadPojo) o, rownum);
    }

    @Override
    public JComponent getJComponentUI() {
      return thisComponent;
    }
  };

  /**
   * initComponents must come first, because init writes the title into titlePanel1, which it
   * creates.
   */
  public XFIabroadCenter() {
    initComponents();
    init();
  }

  private void init() {
    ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.abroadno.labroad");
    titlePanel1.setTitleText(bundle.getString("TitlePanel2.xFlabel1.text"));
    try {
      // Loads the initial rows; each one ends up in addRow through addRowUI.
      this.getTable().initData();
    } catch (InstantiationException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
    abroadTable = table;
  }

  /**
   * A constant final int, so the anonymous table's getInitRowNum sees 2 even though this field is
   * declared after the table field.
   */
  private final int initRowNum = 2;

  // 出国(境)记录初期显示2行
  public int getInitRowNum() {
    return initRowNum;
  }

  /**
   * 添加一行（追加到末尾）
   *
   */
  public void addRow(IAbroadPojo abroadPojo) {
    // Appending means inserting at an index equal to the current row count, e.g. position 2 when
    // two rows exist.
    addRow(abroadPojo, getTable().getDataModel().size());
  }

  /**
   * 添加一行
   *
   * @param rowNum 添加在第几行
   */
  public void addRow(IAbroadPojo abroadPojo, int rowNum) {
    // Builds the six cell widgets, inserts the row at rowNum, fills it from the pojo, and only
    // then wires listeners. The report date from the basic info is passed to both date panels'
    // constructors.
    List<JComponent> rowModel = new ArrayList<>();
    Date tbdate = InputReportPojo.getInstance().getBasicinfo().getReportDate();
    // 出国时间自
    CustomerDatePanel startDate = new CustomerDatePanel(null, true, null,
            PojoUtils.localDateToDate(tbdate));
    startDate.styleSetup();

    // 出国时间至
    CustomerDatePanel endDate = new CustomerDatePanel(null, true, null,
            PojoUtils.localDateToDate(tbdate));
    endDate.styleSetup();
    // 前往地区 复选
    TreeAreaMutiSelect toArea = new TreeAreaMutiSelect(new CountryAreaTree());

    toArea.getTreeAreaSelect().createCountryTreeAndListener(10, true, true);

    List<Item> itemList = new ArrayList<>();
    // 前往事由
    itemList = new ArrayList<>();
    // Reason options come from the cached "abroadRsn" code list. The code "08", also matched as
    // "8", is built with the flag true and every other code with false, each with the value 2.
    List<SysCodePojo> abroadRsn = ConstantCacheUtils.getSysCodeList("abroadRsn");
    for (SysCodePojo pojo : abroadRsn) {
      if ("08".equals(pojo.getCode()) || "8".equals(pojo.getCode())) {
        Item item = new Item(pojo.getCode(), pojo.getCodeName(), Integer.valueOf(2), Boolean.valueOf(true));
        itemList.add(item);
      } else {
        Item item = new Item(pojo.getCode(), pojo.getCodeName(), Integer.valueOf(2), Boolean.valueOf(false));
        itemList.add(item);
      }
    }
    XFCheckboxPanel cause = new XFCheckboxPanel(itemList, 1,
            null,
            null);

    // 批准机关 最大字段100
    XFInputPane approveOrg = new XFInputPane();
    approveOrg.getxFJTextPane().setMaxLength(100);


    // 证件号
    List<Item> cardNoList = new ArrayList<>();
    // Card-number choices use each certificate's card number as both code and label. Blank card
    // numbers are skipped, and duplicates are kept.
    for (IAbroadNoPojo abroadNo : InputReportPojo.getInstance().getAbroadNoList()) {
      if (StringUtils.isBlank(abroadNo.getCardNo())) {
        continue;
      }
      cardNoList.add(new Item(abroadNo.getCardNo(), abroadNo.getCardNo(), Integer.valueOf(1), Boolean.valueOf(false)));
    }
    // 日期控件固定宽度
    startDate.setPreferredSize(new Dimension(170, 0));
    // Both date panels get a fixed preferred width of 170 and a height of 0.
    endDate.setPreferredSize(new Dimension(170, 0));
    // 证件号 下拉可输入
    XFComboboxFindSave cardNo =  new XFComboboxFindSave(cardNoList);


    // Names have the form "list.field". The listeners below pass cardNo.getName() to
    // PojoUtils.setValueAt and RequiredMsgUtils, and XFIabroadno.resetCard looks up the combobox
    // by "abroadList.cardNo", so renaming breaks the data binding.
    startDate.setName("abroadList.startDate");
    endDate.setName("abroadList.endDate");
    toArea.setName("abroadList.toArea");
    cause.setName("abroadList.cause");
    cause.setMarkName("abroadList.causeEntry");
    approveOrg.setName("abroadList.approveOrg");
    cardNo.setName("abroadList.cardNo");


    // The insertion order here is the column order. It must match the six header labels and the
    // weightx entries below.
    rowModel.add(startDate);
    rowModel.add(endDate);
    rowModel.add(toArea);
    rowModel.add(cause);
    rowModel.add(approveOrg);
    rowModel.add(cardNo);

    // 表头行数
    int titleRowCount = 2;

    // 各列宽度比例
    int[] weightx = {5, 5, 20, 5, 15, 10};

    table.setWeightx(weightx);
    table.setTitleRowCount(titleRowCount);

    // The row is inserted before its values are set, so the widgets already sit in the table when
    // they are filled from the pojo.
    XFDefaultRow row = new XFDefaultRow(rowModel);
    table.addRow(rowNum, row);

    startDate.setValue(PojoUtils.localDateToDate(abroadPojo.getStartDate()));
    endDate.setValue(PojoUtils.localDateToDate(abroadPojo.getEndDate()));
    toArea.setText(abroadPojo.getToArea());
    cause.setSelectValue(abroadPojo.getCause());
    cause.setInputText(abroadPojo.getCauseEntry());
    approveOrg.setText(abroadPojo.getApproveOrg());
    cardNo.setSelectItemByCode(abroadPojo.getCardNo());

    // Every listener is attached after the values above are set, so loading an existing pojo does
    // not trigger date checks or write-backs.
    this.updateUI();

   // 绑定日期校验监听
    startDate.getDatePicker().addDateChangeListener(new IssueDateBetweenListener(startDate.getName(), row));
    endDate.getDatePicker().addDateChangeListener(new IssueDateBetweenListener(endDate.getName(), row));
    // Start-date changes also drive the end date: one listener relates the two dates and another
    // enables the end date.
    startDate.getDatePicker().addDateChangeListener(new IssueDateChange2Listener(startDate,endDate));
    startDate.getDatePicker().addDateChangeListener(new DateEnabledListener2(endDate));
    // A selection change in the card combobox triggers a check that involves both dates of this
    // row.
    cardNo.addItemListener(new ComboBoxChangeCheckListener(startDate,endDate,null));

    // When the card dropdown closes, whatever text is in its editor becomes the selected item. It
    // is written to "abroadList.cardNo" of the pojo at rowNum, and the required-field panel is
    // refreshed. Typed card numbers that are not in the list are therefore still saved.
    cardNo.addPopupMenuListener(new PopupMenuListener() {

      @Override
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {

      }

      @Override
      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        String text = cardNo.getJtf().getxFJTextPane().getText();
        cardNo.getEditor().setItem(new Item(text, text));
        PojoUtils.setValueAt(text, cardNo.getName(), rowNum);
        RequiredMsgUtils.refreshLeftPanel(cardNo.getName(), rowNum);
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

      // The same write-back runs on every key release, so the pojo follows typing without waiting
      // for the popup to close. rowNum is the index captured when this row was built.
      @Override
      public void keyReleased(KeyEvent e) {
        String text = cardNo.getJtf().getxFJTextPane().getText();
        cardNo.getEditor().setItem(new Item(text, text));
        PojoUtils.setValueAt(text, cardNo.getName(), rowNum);
        RequiredMsgUtils.refreshLeftPanel(cardNo.getName(), rowNum);
      }
    });
    // A change to either date notifies the card combobox of this row.
    startDate.getDatePicker().addDateChangeListener(new StartEndDateChangeListener(cardNo));
    endDate.getDatePicker().addDateChangeListener(new StartEndDateChangeListener(cardNo));
  }

  /**
   * Header widgets. The six labels sit above the table's six columns.
   */
  private TitlePanel titlePanel1;
  private JLabel label1;
  private JLabel label2;
  private JLabel label3;
  private JLabel label4;
  private JLabel label5;
  private JLabel label6;

  /**
   * Header grid: the title spans six columns in row 0. The labels fill row 1, one per column, with
   * horizontal weights equal to the table's column weights.
   */
  private void initComponents() {
    // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
    ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.abroadno.labroad");
    titlePanel1 = new TitlePanel();
    label1 = new XFlabel();
    label2 = new XFlabel();
    label3 = new XFlabel();
    label4 = new XFlabel();
    label5 = new XFlabel();
    label6 = new XFlabel();

    //======== this ========
    setLayout(new GridBagLayout());
    ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0};
    ((GridBagLayout) getLayout()).rowHeights = new int[]{90, 90, 0, 0, 0};
    ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
    ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0E-4};
    add(titlePanel1, new GridBagConstraints(0, 0, 6, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

    //---- XFlabel1 ----
    label1.setText(bundle.getString("XFIabroadCenter.xFlabel1.text"));
    add(label1, new GridBagConstraints(0, 1, 1, 1, 5.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

    //---- XFlabel2 ----
    label2.setText(bundle.getString("XFIabroadCenter.xFlabel2.text"));
    add(label2, new GridBagConstraints(1, 1, 1, 1, 5.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

    //---- XFlabel3 ----
    label3.setText(bundle.getString("XFIabroadCenter.xFlabel3.text"));
    add(label3, new GridBagConstraints(2, 1, 1, 1, 20.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

    //---- XFlabel4 ----
    label4.setText(bundle.getString("XFIabroadCenter.xFlabel4.text"));
    add(label4, new GridBagConstraints(3, 1, 1, 1, 5.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

    //---- XFlabel5 ----
    label5.setText(bundle.getString("XFIabroadCenter.xFlabel5.text"));
    add(label5, new GridBagConstraints(4, 1, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

    //---- XFlabel6 ----
    label6.setText(bundle.getString("XFIabroadCenter.xFlabel6.text"));
    add(label6, new GridBagConstraints(5, 1, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    // JFormDesigner - End of component initialization  //GEN-END:initComponents
  }
}
