/*
 * Shows the passport-number section: an XFSpassportnoCenter table of "passportnoList" records
 * above an add panel that appends a record. It is linked to an XFSpassportCenter so that a card
 * number used by a passport exit record cannot be deleted here, and so that after a deletion the
 * card number combos in that table are rebuilt. setEnabled cascades through all children, then
 * re-enables each row's custodian field only when its record's safekeep value is not "02". A
 * NoCheckBoxListener on the title checkbox is attached in both constructors.
 */
package com.talnonor.zzbeditor.components.supply.passportno;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxForPassport;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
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

public class XFSpassportno extends JPanel implements NoCheckBoxable, XFaroundAble {
    public XFSpassportnoCenter getCenterPanel(){
        return xFSpassportnoCenter1;
    }

    /**
     * When enabling, the custodian field is skipped, because custodianEnabled decides it
     * afterwards per record. When disabling, it is switched off like everything else.
     */
    private void setComponentEnabled(Component jc,boolean enabled){
        if(enabled&&"supplyReport.passportnoList.custodian".equals(jc.getName())){
            return;
        }
        jc.setEnabled(enabled);
        if(jc instanceof JComponent){
            JComponent jcc = (JComponent) jc;
            for (Component cc : jcc.getComponents()) {
                if(cc instanceof JComponent){
                    JComponent jccc = (JComponent) cc;
                    setComponentEnabled(jccc,enabled);
                }else{
                    cc.setEnabled(enabled);
                }
            }
        }
        if(jc instanceof CustomerDatePanel){
            ((CustomerDatePanel) jc).getDatePicker().getComponentDateTextField().setEditable(false);
        }else if(jc instanceof YearMonthDateSelector){
            ((YearMonthDateSelector) jc).getComponentDateTextField().setEditable(false);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // custodianEnabled runs only when enabling; the walk above has already disabled everything
        // on the disabling path.
        super.setEnabled(enabled);
        for (Component cc : this.getComponents()) {
            setComponentEnabled(cc,enabled);
        }
        if(enabled){
            custodianEnabled();
        }
        this.xFSpassportnoCenter1.getTable().setDelButtonVisible();
    }

    /**
     * Looks up each row's record in passportnoList by row index, so the list must stay in step
     * with the rows. Column 5 of the row is expected to be the custodian XFInputPane; it is
     * disabled for safekeep "02" and enabled for any other value, including null.
     */
    private void custodianEnabled() {
        for (XFrow r : this.xFSpassportnoCenter1.getTable().getDataModel()) {
            XFDefaultRow row = (XFDefaultRow) r;
            IPassportnoPojo passportnoPojo = InputSupplyReportPojo.getInstance().getPassportnoList().get(row.getIndex());
            XFInputPane custodian = (XFInputPane) row.getRowModel().get(5);
            if("02".equals(passportnoPojo.getSafekeep())){
                custodian.setEnabled(false);
            }else{
                custodian.setEnabled(true);
            }
        }
    }

    @Override
    public JCheckBox getJCheckBox() {
        return this.xFSpassportnoCenter1.getTitlePanel().getJCheckBox();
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
        return "passportnoList";
    }

    /**
     * Set only by the one-argument constructor and passed on to the center table; resetCard reads
     * its rows.
     */
    private XFSpassportCenter xFSpassportCenter;

    /**
     * The field must be assigned before initComponents, because createUIComponents passes it to
     * the XFSpassportnoCenter constructor.
     */
    public XFSpassportno(XFSpassportCenter passport) {
        this.xFSpassportCenter = passport;
        initComponents();
        // White is applied to this panel, its direct children and their children; deeper levels
        // are not touched.
        setBackground((Color) UIManager.get("XFWhite.Color"));
        Component[] c = this.getComponents();
        for(Component cc:c){
            JComponent jc = (JComponent) cc;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
            for(Component jcc:jc.getComponents()){
                jcc.setBackground((Color) UIManager.get("XFWhite.Color"));
            }
        }
        this.getJCheckBox().addItemListener(new NoCheckBoxListener(this,this,true));
    }
    public XFSpassportno() {
        initComponents();
        setBackground((Color) UIManager.get("XFWhite.Color"));
        Component[] c = this.getComponents();
        for(Component cc:c){
            JComponent jc = (JComponent) cc;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
            for(Component jcc:jc.getComponents()){
                jcc.setBackground((Color) UIManager.get("XFWhite.Color"));
            }
        }
        this.getJCheckBox().addItemListener(new NoCheckBoxListener(this,this,true));
    }

    /**
     * Returns false when the selected row's card number appears in any passport exit record.
     * Example: if passportList holds cardNo "X9" and column 1 of the selected row reads "X9", the
     * result is false. Column 1 is checked only when its name is the cardNo path. The caller must
     * ensure a row is selected, because index -1 would fail in get.
     */
    private boolean checkCardNo(){
        List<String> slist = InputSupplyReportPojo.getInstance().getPassportList().stream()
                .map(IPassportPojo::getCardNo)
                .collect(Collectors.toList());
        int index = this.xFSpassportnoCenter1.getTable().getSelectedIndex();
        XFDefaultRow row = (XFDefaultRow) this.xFSpassportnoCenter1.getTable().getDataModel().get(index);
        JComponent component = row.getRowModel().get(1);
        if("supplyReport.passportnoList.cardNo".equals(component.getName())){
            XFInputPane label =(XFInputPane) component;
            if(slist.contains(label.getText())){
                return false;
            }
        }
        return true;
    }
    /**
     * Rebuilds the choices of every cardNo combo in the passport exit table from the current
     * non-blank passportno card numbers. It then reselects each row's stored card number, so a row
     * keeps its choice while that number still exists.
     */
    private void resetCard(){
        List<Item> cardNoList = new ArrayList<>();
        for(IPassportnoPojo iPassportnoPojo:InputSupplyReportPojo.getInstance().getPassportnoList()){
            if(StringUtils.isBlank(iPassportnoPojo.getCardNo())){
                continue;
            }
            cardNoList.add(new Item(iPassportnoPojo.getCardNo(), iPassportnoPojo.getCardNo(),1,false));
        }
        for (XFrow r : this.xFSpassportCenter.getDataModel()) {
            XFDefaultRow row = (XFDefaultRow) r;
            for (JComponent component : row.getRowModel()) {
                if ("supplyReport.passportList.cardNo".equals(component.getName())) {
                    XFComboboxForPassport ff = (XFComboboxForPassport) component;
                    ff.resetItem(cardNoList);
                    ff.setSelectItemByCode(InputSupplyReportPojo.getInstance().getPassportList().get(row.getIndex()).getCardNo());
                }
            }
        }
    }
    /**
     * Deletion is refused while the selected card number is used by a passport exit record; the
     * message tells the user to remove those exit records first. After a deletion the exit-table
     * combos are refreshed.
     */
    private void del(MouseEvent e) {
        //证件号码被使用了不能删除
        if(this.xFSpassportnoCenter1.getSelectedIndex()!=-1 && !checkCardNo()){
            ShowOptionPanel.showRedC("本表中的证件在第4项.本人因私往来港澳、台湾的情况中有使用，请先删除第4项.本人因私往来港澳、台湾的情况中使用本表证件的出境记录再执行本操作", "提示");
            return;
        }
        this.xFSpassportnoCenter1.getTable().delRow();
        resetCard();
    }

    /**
     * Adds a display row for a new empty record, then appends a new empty record to the list at
     * "supplyReport.passportnoList", so the list length keeps pace with the row count that
     * custodianEnabled indexes by.
     */
    private void add(MouseEvent e) {
        this.xFSpassportnoCenter1.addRow(new IPassportnoPojo());
        List<IPassportnoPojo> passportnoList = (List<IPassportnoPojo>) PojoUtils.getValueAt("supplyReport.passportnoList", 0);
        passportnoList.add(new IPassportnoPojo());
    }

    /**
     * Creates the center table with the linked XFSpassportCenter. It runs at the start of
     * initComponents, before the table is added to panel1.
     */
    private void createUIComponents() {
        this.xFSpassportnoCenter1 = new XFSpassportnoCenter(this.xFSpassportCenter);
    }

    /**
     * The table fills the center of panel1 and the add panel sits below it, with empty borders of
     * 5 above and 10 below.
     */
    private void initComponents() {
        createUIComponents();
        panel1 = new JPanel();
        panel2 = new JPanel();
        xFAddPanel1 = new XFAddPanel();

        //======== this ========
        setLayout(new BorderLayout());

        //======== panel1 ========
        {
            panel1.setBorder(new EmptyBorder(5,0,10,0));
            panel1.setBackground(Color.white);
            panel1.setLayout(new BorderLayout());
            panel1.add(xFSpassportnoCenter1, BorderLayout.CENTER);

            //======== panel2 ========
            {
                panel2.setBackground(Color.white);
                panel2.setLayout(new GridBagLayout());
                ((GridBagLayout)panel2.getLayout()).columnWidths = new int[] {0, 0, 0};
                ((GridBagLayout)panel2.getLayout()).rowHeights = new int[] {0, 0};
                ((GridBagLayout)panel2.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
                ((GridBagLayout)panel2.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

                //---- xFAddPanel1 ----
                xFAddPanel1.setBackground(Color.white);
                // A click anywhere on the add panel adds one record and its row.
                xFAddPanel1.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        add(e);
                    }
                });
                panel2.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 100.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            }
            panel1.add(panel2, BorderLayout.SOUTH);
        }
        add(panel1, BorderLayout.CENTER);
    }

    private XFSpassportnoCenter xFSpassportnoCenter1;
    private JPanel panel1;
    private JPanel panel2;
    private XFAddPanel xFAddPanel1;
}
