/*
 * Shows the certificate section: an XFIabroadnoCenter table bound to "abroadNoList" and an add
 * button below it, and ties the title checkbox to NoCheckBoxListener. Enabling walks the component
 * tree but leaves each row's custodian field alone. custodianEnabled then sets that field from the
 * certificate's safekeep code. Deletion is refused while the selected certificate's card number is
 * used by a travel record. After a delete, the card-number choices in every travel row are rebuilt
 * through XFIabroadCenter.abroadTable.
 */
package com.talnonor.zzbeditor.components.input.abroadno;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.listener.common.NoCheckBoxListener;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * @description 出国(境)证件情况
 */
public class XFIabroadno extends JPanel implements NoCheckBoxable, XFaroundAble {

  public XFIabroadnoCenter getCenterPanel() {
    return xFIabroadnoCenter1;
  }

  @Override
  public JCheckBox getJCheckBox() {
    // The checkbox lives in the inner table's title panel.
    return xFIabroadnoCenter1.getTitlePanel().getJCheckBox();
  }

  @Override
  public void initData() {

  }

  @Override
  public JPanel getEnabledPanel() {
    return this;
  }

  @Override
  public String getDataProperty() {
    // Property name in the report pojo that this section edits.
    return "abroadNoList";
  }

  public XFIabroadno() {
    initComponents();

    // The white background goes on this panel, its direct children and their children. The cast
    // assumes every direct child is a JComponent, which holds for panel7, the only child added in
    // initComponents.
    this.setBackground((Color) UIManager.get("XFWhite.Color"));

    Component[] c = this.getComponents();
    for (Component cc : c) {
      JComponent jc = (JComponent) cc;
      jc.setBackground((Color) UIManager.get("XFWhite.Color"));
      for (Component jcc : jc.getComponents()) {
        jcc.setBackground((Color) UIManager.get("XFWhite.Color"));
      }
    }


    // This panel is passed in both listener roles: as the checkbox owner and as the panel to
    // enable.
    this.getJCheckBox().addItemListener(new NoCheckBoxListener(this, this));
  }

  //自定义组件setEnabled
  private void setComponentEnabled(Component jc, boolean enabled) {
    //启用时跳过监护人字段，由custodianEnabled单独判断
    if (enabled && "abroadNoList.custodian".equals(jc.getName())) {
      // Returning here also skips the custodian's children and its date-field handling. When
      // disabling, the custodian is handled like any other component.
      return;
    }
    jc.setEnabled(enabled);
    if (jc instanceof JComponent) {
      JComponent jcc = (JComponent)jc;
      for(java.awt.Component cc: jcc.getComponents()) {
        if(cc instanceof  JComponent) {
          JComponent jccc = (JComponent)cc;
          setComponentEnabled(jccc, enabled);
        } else {
          cc.setEnabled(enabled);
        }
      }
    }
    // Date fields always end up non-editable, so dates are chosen through the picker only.
    if (jc instanceof  CustomerDatePanel){
      ((CustomerDatePanel)jc).getDatePicker().getComponentDateTextField().setEditable(false);
    }else if (jc instanceof YearMonthDateSelector){
      ((YearMonthDateSelector)jc).getComponentDateTextField().setEditable(false);
    }
  }
  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    for (Component cc : this.getComponents()) {
      setComponentEnabled(cc, enabled);
    }
    // Runs after the recursion has enabled everything else, so each custodian field's state comes
    // only from its certificate.
    if (enabled) {
      //根据保管情况判断监护人是否只读
      custodianEnabled();

    }
    // 判断是否可以显示删除按钮
    xFIabroadnoCenter1.getTable().setDelButtonVisible();
  }

  // 判断监护人是否只读
  private void custodianEnabled() {
    // For each row, the certificate at row.getIndex() in the report's list is looked up, and
    // column 4 of the row is taken as the custodian input. Safekeep "02" disables it, while any
    // other value, null included, enables it. The list needs an entry for every row index.
    for (XFrow r : xFIabroadnoCenter1.getTable().getDataModel()) {
      XFDefaultRow row = (XFDefaultRow) r;
      IAbroadNoPojo iAbroadNoPojo = InputReportPojo.getInstance().getAbroadNoList().get(row.getIndex());
      XFInputPane custodian = (XFInputPane) row.getRowModel().get(4);
      if ("02".equals(iAbroadNoPojo.getSafekeep())) {
        custodian.setEnabled(false);

      } else {
        custodian.setEnabled(true);
      }
    }
  }

  private void add(MouseEvent e) {
    // The row is drawn from one new IAbroadNoPojo, and a separate new IAbroadNoPojo is appended to
    // the list returned by PojoUtils.getValueAt("abroadNoList", 0).
    xFIabroadnoCenter1.addRow(new IAbroadNoPojo());
    List<IAbroadNoPojo> abroadNoList = (List<IAbroadNoPojo>) PojoUtils.getValueAt("abroadNoList", 0);
    abroadNoList.add(new IAbroadNoPojo());
  }

  /**
   * With no row selected (index -1), the usage check is skipped and delRow still runs. If the
   * selected card is in use, a warning appears and nothing is deleted. After a delete, the stop
   * flag is set and the card choices in the travel table are rebuilt.
   */
  public void del(MouseEvent e) {
    // 本表中证件的使用情况
    // 如果是未选中行，则不校验
    if (xFIabroadnoCenter1.getSelectedIndex() == -1) {
    } else {

      // 校验本表中的证件在第3项.出国情况中是否使用
      if (!checkCardNo()) {
        ShowOptionPanel.showRedC("本表中的证件在第3项.出国情况中有使用，" +
                "请先删除第3项.出国情况中使用本表证件的出国记录再执行本操作", "提示");
        return;
      }
    }
    xFIabroadnoCenter1.getTable().delRow();
    xFIabroadnoCenter1.getTable().setDelStopFlag(true);
    resetCard();
  }

  private boolean checkCardNo() {
    // Gathers the card numbers of all travel records and compares them with the text in column 0
    // of the selected row. The check applies only when that component is named
    // "abroadNoList.cardNo"; otherwise deletion is allowed. Example: if a travel record holds "E1"
    // and the selected certificate shows "E1", the result is false.
    List<String> slist = InputReportPojo.getInstance().getAbroadList().stream().map(IAbroadPojo::getCardNo).collect(Collectors.toList());
    int index = xFIabroadnoCenter1.getTable().getSelectedIndex();
    XFDefaultRow row = (XFDefaultRow) xFIabroadnoCenter1.getTable().getDataModel().get(index);
    JComponent component = row.getRowModel().get(0);
    if ("abroadNoList.cardNo".equals(component.getName())) {
      XFInputPane label = (XFInputPane) component;
      if (slist.contains(label.getText())) {
        return false;
      }

    }
    return true;

  }

  // 重置证件字段
  private void resetCard() {
    // Rebuilds the choices the same way as XFIabroadCenter.addRow, from non-blank card numbers. In
    // every travel row it replaces the combobox items, then reselects the card saved in that row's
    // pojo, found by row.getIndex().
    List<Item> cardNoList = new ArrayList<>();
    for (IAbroadNoPojo abroadNoPojo : InputReportPojo.getInstance().getAbroadNoList()) {
      if (StringUtils.isBlank(abroadNoPojo.getCardNo())) {
        continue;
      }
      cardNoList.add(new Item(abroadNoPojo.getCardNo(), abroadNoPojo.getCardNo(), Integer.valueOf(1), Boolean.valueOf(false)));
    }
    for (XFrow r : XFIabroadCenter.abroadTable.getDataModel()) {
      XFDefaultRow row = (XFDefaultRow) r;
      for (JComponent component : row.getRowModel()) {
        if ("abroadList.cardNo".equals(component.getName())) {
          XFComboboxFind ff = (XFComboboxFind) component;
          ff.resetItem(cardNoList);
          ff.setSelectItemByCode(InputReportPojo.getInstance().getAbroadList().get(row.getIndex()).getCardNo());
        }
      }
    }
  }

  private JPanel panel7;
  private XFIabroadnoCenter xFIabroadnoCenter1;
  private JPanel panel1;
  private XFAddPanel xFAddPanel1;

  /**
   * panel7 has a 5-pixel top and 10-pixel bottom border and holds the table in its center and
   * panel1 with the add button at the bottom.
   */
  private void initComponents() {
    // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
    panel7 = new JPanel();
    xFIabroadnoCenter1 = new XFIabroadnoCenter();
    panel1 = new JPanel();
    xFAddPanel1 = new XFAddPanel();

    //======== this ========
    setBackground(Color.white);
    setLayout(new BorderLayout());

    //======== panel7 ========
    {
      panel7.setBorder(new EmptyBorder(5, 0, 10, 0));
      panel7.setBackground(Color.white);
      panel7.setLayout(new BorderLayout());
      panel7.add(xFIabroadnoCenter1, BorderLayout.CENTER);

      //======== panel1 ========
      {
        panel1.setBackground(Color.white);
        panel1.setLayout(new GridBagLayout());
        ((GridBagLayout) panel1.getLayout()).columnWidths = new int[]{0, 0, 0};
        ((GridBagLayout) panel1.getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) panel1.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
        ((GridBagLayout) panel1.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

        //---- xFAddPanel1 ----
        xFAddPanel1.setBackground(Color.white);
        xFAddPanel1.addMouseListener(new MouseAdapter() {
          @Override
          public void mouseClicked(MouseEvent e) {
            // A click anywhere on the add panel appends a new certificate row.
            add(e);
          }
        });
        panel1.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 100.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
      }
      panel7.add(panel1, BorderLayout.SOUTH);
    }
    add(panel7, BorderLayout.CENTER);
    // JFormDesigner - End of component initialization  //GEN-END:initComponents
  }
}
