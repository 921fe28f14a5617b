/*
 * Builds an editable list of passport-number rows, a table with an add control below it, and keeps
 * it in step with the shared InputReportPojo singleton. Clicking the add panel appends a new
 * DulyPassportNo to the table and to the pojo list named by the table. Deleting a row is refused
 * while its card number appears in the pojo's passport list; otherwise the row goes and the
 * card-number choices in the static XFDPassportTable.PassportTable are rebuilt. setEnabled
 * cascades through all children, then sets each custodian field from that row's safekeep value.
 */
package com.talnonor.zzbeditor.components.duly.passportno;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.duly.passport.XFDPassportTable;
import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassportNo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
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

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

public class XFDPassportno extends JPanel {

    public XFDPassportnoTable getCenterPanel() {
        return xFDPassportnoTable;
    }

    /**
     * Walks the component tree depth-first. When enabling, a component named
     * "passportnoList.custodian" and its children are left as they are, because custodianEnabled
     * sets them per row afterwards.
     */
    private void setComponentEnabled(Component jc, boolean enabled) {
        if(enabled && ("passportnoList.custodian".equals(jc.getName()))){
            return;
        }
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
        // Date fields are made non-editable whether enabling or disabling, so a date can change
        // only through the picker itself.
        if (jc instanceof CustomerDatePanel) {
            ((CustomerDatePanel) jc).getDatePicker().getComponentDateTextField()
                    .setEditable(false);
        } else if (jc instanceof YearMonthDateSelector) {
            ((YearMonthDateSelector) jc).getComponentDateTextField()
                    .setEditable(false);
        }
    }

    /**
     * The order matters: the cascade runs first, custodianEnabled then overrides custodian fields,
     * and the delete-button visibility is refreshed last.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (Component cc : this.getComponents()) {
            setComponentEnabled(cc, enabled);
        }
        if(enabled){
            custodianEnabled();
        }
        xFDPassportnoTable.getTable().setDelButtonVisible();
    }

    /**
     * Pairs each table row with the pojo at row.getIndex() in passportnoList and treats cell 5 as
     * the custodian pane. If the indexes or column layout drift apart, this throws instead of
     * skipping. Example: safekeep "02" disables the field; any other value, including null,
     * enables it.
     */
    private void custodianEnabled() {
        for (XFrow r : xFDPassportnoTable.getTable().getDataModel()) {
            XFDefaultRow row = (XFDefaultRow) r;
            IPassportnoPojo passportnoPojo = InputReportPojo.getInstance().getPassportnoList().get(row.getIndex());
            XFInputPane custodian = (XFInputPane) row.getRowModel().get(5);
            if("02".equals(passportnoPojo.getSafekeep())){
                custodian.setEnabled(false);
            } else {
                custodian.setEnabled(true);
            }
        }
    }

    public XFDPassportno() {
        super();
        initComponents();
        this.setBackground((Color) UIManager.get("XFWhite.Color"));
        // Only this panel, its direct children and their children get the colour; deeper
        // components keep their own background. Each direct child is cast to JComponent.
        Component[] c = this.getComponents();
        for (Component cc : c) {
            JComponent jc = (JComponent) cc;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
            for (Component jcc : jc.getComponents()) {
                jcc.setBackground((Color) UIManager.get("XFWhite.Color"));
            }
        }
    }

    /**
     * Returns false only when cell 1 of the selected row is named "passportnoList.cardNo" and its
     * text is in the passport list's card numbers. Example: cards ["A1","B2"] and row text "B2"
     * give false. A differently named cell 1 gives true. The selected index must be valid.
     */
    private boolean checkCardNo() {
        List<String> slist = InputReportPojo.getInstance().getPassportList().stream()
                .map(IPassportPojo::getCardNo).collect(Collectors.toList());
        int index = xFDPassportnoTable.getTable().getSelectedIndex();
        XFDefaultRow row = (XFDefaultRow) xFDPassportnoTable.getTable().getDataModel().get(index);
        JComponent component = row.getRowModel().get(1);
        if ("passportnoList.cardNo".equals(component.getName())) {
            XFInputPane label = (XFInputPane) component;
            if (slist.contains(label.getText())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects the non-blank card numbers from passportnoList, duplicates included. It then gives
     * every "passportList.cardNo" combo in the passport table that list and reselects the card
     * number stored at the row's index in the passport list.
     */
    private void resetCard() {
        List<Item> cardNoList = new ArrayList<>();
        for (IPassportnoPojo iPassportnoPojo : InputReportPojo.getInstance().getPassportnoList()) {
            if (StringUtils.isBlank(iPassportnoPojo.getCardNo())) {
                continue;
            }
            cardNoList.add(new Item(iPassportnoPojo.getCardNo(), iPassportnoPojo.getCardNo(), 1, false));
        }
        for (XFrow r : XFDPassportTable.PassportTable.getDataModel()) {
            XFDefaultRow row = (XFDefaultRow) r;
            for (JComponent component : row.getRowModel()) {
                if ("passportList.cardNo".equals(component.getName())) {
                    XFComboboxFind ff = (XFComboboxFind) component;
                   ff.resetItem(cardNoList);
                    ff.setSelectItemByCode(InputReportPojo.getInstance().getPassportList().get(row.getIndex()).getCardNo());
                }
            }
        }
    }

    private void del(MouseEvent e) {
        // When nothing is selected the card check is skipped and delRow is still called.
        if (xFDPassportnoTable.getSelectedIndex() != -1 && !checkCardNo()) {
            ShowOptionPanel.showRedC("本表中的证件在第4项.本人因私往来港澳、台湾的情况中有使用，请先删除第4项.本人因私往来港澳、台湾的情况中使用本表证件的出境记录再执行本操作", "提示");
            return;
        }
        this.xFDPassportnoTable.getTable().delRow();
        // Runs after the deletion so the removed number is no longer offered in the passport
        // table.
        resetCard();
    }

    private void add(MouseEvent e) {
        DulyPassportNo dulyPassportNo = new DulyPassportNo();
        // The same DulyPassportNo instance goes to the table row and to the pojo list resolved
        // through PojoUtils from the table's list name.
        this.xFDPassportnoTable.addRow(dulyPassportNo);
        List<DulyPassportNo> passportnoList = (List<DulyPassportNo>) PojoUtils.getValueAt(this.xFDPassportnoTable.getTable()
                .getPojoListName(), 0);
        passportnoList.add(dulyPassportNo);
    }

    /**
     * panel1 holds the table in its centre and panel2 at the bottom with 10 px of bottom padding.
     * panel2's GridBag places the add panel across two columns.
     */
    private void initComponents() {
        panel1 = new JPanel();
        xFDPassportnoTable = new XFDPassportnoTable();
        panel2 = new JPanel();
        xFAddPanel1 = new XFAddPanel();

        //======== this ========
        setLayout(new BorderLayout());

        //======== panel1 ========
        {
            panel1.setBorder(new EmptyBorder(0, 0, 10, 0));
            panel1.setBackground(Color.white);
            panel1.setLayout(new BorderLayout());
            panel1.add(xFDPassportnoTable, BorderLayout.CENTER);

            //======== panel2 ========
            {
                panel2.setBackground(Color.white);
                panel2.setLayout(new GridBagLayout());
                ((GridBagLayout) panel2.getLayout()).columnWidths = new int[] {0, 0, 0};
                ((GridBagLayout) panel2.getLayout()).rowHeights = new int[] {0, 0};
                ((GridBagLayout) panel2.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
                ((GridBagLayout) panel2.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

                //---- xFAddPanel1 ----
                xFAddPanel1.setBackground(Color.white);
                // A click anywhere on the add panel adds one row.
                xFAddPanel1.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        add(e);
                    }
                });
                panel2.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 100.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            panel1.add(panel2, BorderLayout.SOUTH);
        }
        add(panel1, BorderLayout.CENTER);
    }

    private JPanel panel1;
    /**
     * The single table this panel edits, reached from outside through getCenterPanel.
     */
    private XFDPassportnoTable xFDPassportnoTable;
    private JPanel panel2;
    private XFAddPanel xFAddPanel1;
}
