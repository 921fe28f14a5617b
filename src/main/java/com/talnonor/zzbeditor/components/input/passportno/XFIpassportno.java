/*
 * A Swing panel that edits the passport-number list held in InputReportPojo's passportnoList, with
 * one table row for each entry. Turning the panel on or off spreads to every nested child. On
 * enable, each row's custodian field is set from that entry's safekeep value. Clicking the add
 * panel adds a table row and appends a fresh pojo to the list. Deleting a row is refused while its
 * card number is still used in the passport list; otherwise the row is removed and the card-number
 * choices in the passport table are rebuilt.
 */
package com.talnonor.zzbeditor.components.input.passportno;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindSave;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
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

public class XFIpassportno extends JPanel implements NoCheckBoxable, XFaroundAble {

    public XFIpassportnoCenter getCenterPanel() {
        return xFIpassportnoCenter1;
    }

    /**
     * Walks the component tree depth-first. When enabling, a component named
     * passportnoList.custodian is skipped along with its children, so custodianEnabled can decide
     * its state per row instead.
     */
    private void setComponentEnabled(Component jc, boolean enabled) {
        if (enabled) {
            if ("passportnoList.custodian".equals(jc.getName())) {
                return;
            }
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
        // Runs on both enable and disable, so the date text fields of date pickers and year-month
        // selectors are never editable, whichever way the tree is switched.
        if (jc instanceof CustomerDatePanel) {
            ((CustomerDatePanel) jc).getDatePicker().getComponentDateTextField().setEditable(false);
        } else if (jc instanceof YearMonthDateSelector) {
            ((YearMonthDateSelector) jc).getComponentDateTextField().setEditable(false);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (Component cc : this.getComponents()) {
            setComponentEnabled(cc, enabled);
        }
        // Must follow the recursive pass, because that pass skips custodian fields when enabling
        // and would otherwise leave them in their old state.
        if (enabled) {
            this.custodianEnabled();
        }
        xFIpassportnoCenter1.getTable().setDelButtonVisible();
    }

    private void custodianEnabled() {
        // Row index i reads passportnoList entry i, so the table model and the list must stay in
        // the same order and length. Column 5 of each row is cast to XFInputPane as the custodian
        // field; it is disabled only when safekeep equals "02".
        for (XFrow r : xFIpassportnoCenter1.getTable().getDataModel()) {
            XFDefaultRow row = (XFDefaultRow) r;
            IPassportnoPojo passportnoPojo = InputReportPojo.getInstance().getPassportnoList().get(row.getIndex());
            XFInputPane custodian = (XFInputPane) row.getRowModel().get(5);
            if ("02".equals(passportnoPojo.getSafekeep())) {
                custodian.setEnabled(false);
            } else {
                custodian.setEnabled(true);
            }
        }
    }


    @Override
    public JCheckBox getJCheckBox() {
        return xFIpassportnoCenter1.getTitlePanel().getJCheckBox();
    }

    @Override
    public void initData() {
        //empty
    }

    @Override
    public JPanel getEnabledPanel() {
        return this;
    }

    @Override
    public String getDataProperty() {
        return "passportnoList";
    }

    /**
     * The white background is applied to this panel, its direct children and their children, two
     * levels down. Every direct child is cast to JComponent.
     */
    public XFIpassportno() {
        initComponents();
        setBackground((Color) UIManager.get("XFWhite.Color"));
        Component c[] = this.getComponents();
        for (Component cc : c) {
            JComponent jc = (JComponent) cc;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
            for (Component jcc : jc.getComponents()) {
                jcc.setBackground((Color) UIManager.get("XFWhite.Color"));
            }
        }
        // The same object is passed twice: once as the checkbox owner and once as the panel the
        // listener controls.
        this.getJCheckBox().addItemListener(new NoCheckBoxListener(this, this));

    }

    /**
     * Returns false when the selected row's column-1 component is named passportnoList.cardNo and
     * its text equals a card number in the passport list. It returns true in every other case,
     * including when that column holds some other component. This relies on a row being selected.
     */
    private boolean checkCardNo() {
        List<String> slist = InputReportPojo.getInstance().getPassportList().stream().map(IPassportPojo::getCardNo).collect(Collectors.toList());
        int index = xFIpassportnoCenter1.getTable().getSelectedIndex();
        XFDefaultRow row = (XFDefaultRow) xFIpassportnoCenter1.getTable().getDataModel().get(index);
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
     * Builds the options from every non-blank card number, taking passportnoList entries first and
     * then abroadNoList entries. Duplicates are kept; for example, ["A1", "", "B2"] plus ["B2"]
     * gives the options A1, B2, B2.
     */
    private void resetCard() {
        List<Item> cardNoList = new ArrayList<>();
        for (IPassportnoPojo iPassportnoPojo : InputReportPojo.getInstance().getPassportnoList()) {
            if (StringUtils.isBlank(iPassportnoPojo.getCardNo())) {
                continue;
            }
            cardNoList.add(new Item(iPassportnoPojo.getCardNo(), iPassportnoPojo.getCardNo(), 1, false));
        }
        for (IAbroadNoPojo iAbroadNoPojo : InputReportPojo.getInstance().getAbroadNoList()) {
            if (StringUtils.isBlank(iAbroadNoPojo.getCardNo())) {
                continue;
            }
            cardNoList.add(new Item(iAbroadNoPojo.getCardNo(), iAbroadNoPojo.getCardNo(), 1, false));
        }

        // Each passportList.cardNo combo box in the shared passport table gets the new options.
        // Its selection is then set again from the stored card number of the passport entry at
        // that row's index.
        for (XFrow r : XFIpassportCenter.PassportTable.getDataModel()) {
            XFDefaultRow row = (XFDefaultRow) r;
            for (JComponent component : row.getRowModel()) {
                if ("passportList.cardNo".equals(component.getName())) {
                    XFComboboxFindSave ff = (XFComboboxFindSave) component;
                    ff.resetItem(cardNoList);
                    ff.setSelectItemByCode(InputReportPojo.getInstance().getPassportList().get(row.getIndex()).getCardNo());
                }
            }
        }
    }

    private void del(MouseEvent e) {
        // The usage check runs only when a row is selected. A card still referenced by the travel
        // records brings up a warning dialog and stops the delete before anything changes.
        if (xFIpassportnoCenter1.getSelectedIndex() != -1) {
            if (!checkCardNo()) {
                ShowOptionPanel.showRedC("本表中的证件在第4项.本人因私往来港澳、台湾的情况中有使用，请先删除第4项.本人因私往来港澳、台湾的情况中使用本表证件的出境记录再执行本操作", "提示");
                return;
            }
        }
        xFIpassportnoCenter1.getTable().delRow();
        // Runs after the row is removed, so the card number of the deleted entry is no longer
        // offered in the passport table.
        resetCard();
    }

    private void add(MouseEvent e) {
        // The table row is added first, then a separate new pojo is appended to the list returned
        // by PojoUtils for passportnoList, so the list gains one entry to match the new row.
        xFIpassportnoCenter1.addRow(new IPassportnoPojo());
        List<IPassportnoPojo> passportnoList = (List<IPassportnoPojo>) PojoUtils.getValueAt("passportnoList", 0);
        passportnoList.add(new IPassportnoPojo());
    }

    private void initComponents() {
        panel1 = new JPanel();
        xFIpassportnoCenter1 = new XFIpassportnoCenter();
        panel2 = new JPanel();
        xFAddPanel1 = new XFAddPanel();

        //======== this ========
        setLayout(new BorderLayout());

        //======== panel1 ========
        {
            // Layout: the table fills the center of panel1, and panel2 with the add control sits
            // below it, with 5 pixels of padding above and 10 below.
            panel1.setBorder(new EmptyBorder(5, 0, 10, 0));
            panel1.setBackground(Color.white);
            panel1.setLayout(new BorderLayout());
            panel1.add(xFIpassportnoCenter1, BorderLayout.CENTER);

            //======== panel2 ========
            {
                panel2.setBackground(Color.white);
                panel2.setLayout(new GridBagLayout());
                ((GridBagLayout) panel2.getLayout()).columnWidths = new int[]{0, 0, 0};
                ((GridBagLayout) panel2.getLayout()).rowHeights = new int[]{0, 0};
                ((GridBagLayout) panel2.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
                ((GridBagLayout) panel2.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

                //---- xFAddPanel1 ----
                xFAddPanel1.setBackground(Color.white);
                xFAddPanel1.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        add(e);
                    }
                });
                // The add control spans both grid columns, and its weight of 100 lets it take the
                // spare horizontal space.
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
     * Holds the table and its title checkbox, which the other methods use for rows, selection and
     * the delete button.
     */
    private XFIpassportnoCenter xFIpassportnoCenter1;
    private JPanel panel2;
    private XFAddPanel xFAddPanel1;

}
