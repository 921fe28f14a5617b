/*
 * Stacks a combobox above a text input in a vertical panel and shows the input only while the
 * chosen Item reports getAddText() true, clearing it each time such an item is picked. Combobox
 * actions, value changes reported by the input and, in the list constructor, focus loss on the
 * input's text pane all go through fireValueChanged. That method passes the selected Item and the
 * input text to the single registered listener. The list constructor also fills the model, clears
 * the first selection, draws a line border around the panel and a top rule on the input, and
 * matches the combobox width to the input's preferred width.
 */
package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.listener.common.ComboBoxMouseWheelListener;
import com.talnonor.zzbeditor.listener.stock.CustomerValueChangeEvent;
import com.talnonor.zzbeditor.listener.stock.CustomerValueChangeListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * 带分隔线的
 *
 */

public class XFComboboxOther extends JPanel {

    /**
     * Font and colour are read from UIManager once, when the class loads, and are shared by every
     * instance.
     */
    private static final Font font = UIManager.getFont("XFText.Font");

    private static Color lineColor = UIManager.getColor("XFTitle.Color");

    /**
     * Kept from the list constructor; the combobox reads its entries from its own model, which is
     * built from a separate array.
     */
    private List<Item> items;

    /**
     * Only one listener is held: setListener replaces any earlier one, and null silences
     * notifications.
     */
    private CustomerValueChangeListener listener;

    public void setListener(CustomerValueChangeListener listener) {
        this.listener = listener;
    }

    private void fireValueChanged(){
        if (null != listener){
            // The item is null while nothing is selected, for example right after the list
            // constructor clears the selection with index -1.
            listener.onValueChanged(new CustomerValueChangeEvent(this, (Item) comboBox.getSelectedItem(), xFInputLabelToCombobox.getText()));
        }
    }

    public void setSelectedItem(Item item){
        comboBox.setSelectedItem(item);

    }

    public JComboBox getComboBox() {
        return comboBox;
    }

    public XFInputLabelToCombobox getXFInputLabel(){
        return xFInputLabelToCombobox;
    }

    public void setOtherText(String text){
        xFInputLabelToCombobox.setText(text);
    }

    public String getOtherText(){
        return xFInputLabelToCombobox.getText();
    }

    public Item getSelectedItem() {
        return (Item)comboBox.getSelectedItem();
    }

    /**
     * Unlike the list constructor, this one sets no model, border or size, and it leaves the input
     * visible until an item is selected.
     */
    public XFComboboxOther() {
        initComponents();
        addComboboxListener();
        addInputListener();
        comboBox.addMouseWheelListener(new ComboBoxMouseWheelListener(comboBox));
        initProp();
    }

    private void addInputListener() {
        xFInputLabelToCombobox.setListener(new CustomerValueChangeListener() {
            @Override
            public void onValueChanged(CustomerValueChangeEvent event) {
                fireValueChanged();
            }
        });
    }

    private void addComboboxListener() {
        comboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fireValueChanged();
            }
        });
    }

    public XFComboboxOther(List<Item> items){
        initComponents();
        comboBox.setModel(new DefaultComboBoxModel(items.toArray()));
        Border lineBorder = BorderFactory.createLineBorder(lineColor, 1);
        this.items = items;
        // DefaultComboBoxModel selects its first entry when it is built from a non-empty array,
        // and index -1 removes that selection so the box starts blank. The resulting deselect
        // event is ignored by comboBoxItemStateChanged, and no action listener is attached yet.
        comboBox.setSelectedIndex(-1);
        comboBox.setFont(font);
        setBorder(lineBorder);
        comboBox.setBorder(new EmptyBorder(0, 0, 0, 0));
        comboBox.setEditable(false);
        comboBox.addMouseWheelListener(new ComboBoxMouseWheelListener(comboBox));
        // The combobox takes the input's preferred width but keeps its own preferred height. For
        // example, an input 240.0 wide and a combobox 24.0 tall give a 240×24 preference.
        double width = xFInputLabelToCombobox.getPreferredSize().getWidth();
        comboBox.setPreferredSize(new Dimension(Double.valueOf(width).intValue(), Double.valueOf(comboBox.getPreferredSize().getHeight()).intValue()));
        xFInputLabelToCombobox.setVisible(false);

        // Committing text by leaving the field also notifies the listener, in addition to whatever
        // the input reports through addInputListener.
        xFInputLabelToCombobox.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                fireValueChanged();
            }
        });

        xFInputLabelToCombobox.setBorder(null);
        // The top rule separates the input from the combobox stacked above it.
        xFInputLabelToCombobox.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, lineColor));

        addComboboxListener();
        addInputListener();

        initProp();
    }

    @Override
    public void setBackground(Color bg) {
        // setBackground can run from the JPanel constructor before initComponents assigns these
        // fields, hence the null checks. The panel itself keeps its background because super is
        // not called.
        if (null != comboBox){
            comboBox.setBackground(bg);
        }
        if (null != xFInputLabelToCombobox){
            xFInputLabelToCombobox.setBackground(bg);

        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // super.setEnabled affects only this panel; the combobox is recoloured from UIManager keys
        // here to show the state.
        if (!enabled){
            comboBox.setBackground(UIManager.getColor("XFNoCheck.Color"));
        }else {
            comboBox.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }

    private void comboBoxItemStateChanged(ItemEvent e) {
        // Only selection events act; the matching deselect of the previous item is skipped, so the
        // input is not toggled twice.
        if (e.getStateChange() == ItemEvent.SELECTED){
            Item  item = (Item)e.getItem();
            if (item.getAddText()){
                // Text typed for an earlier choice is cleared before the input is shown again.
                xFInputLabelToCombobox.getxFJTextPane().setText("");
                xFInputLabelToCombobox.setVisible(true);
            }else {
                xFInputLabelToCombobox.setVisible(false);
            }

        }
    }

    /**
     * Stored and returned only; nothing in this class reads it.
     */
    private String extendColumnName;

    public String getExtendColumnName() {
        return extendColumnName;
    }

    public void setExtendColumnName(String extendColumnName) {
        this.extendColumnName = extendColumnName;
    }

    private void initProp() {
        comboBox.setRenderer(new WrapCellRenderer());
    }

    private void initComponents() {
        // Both constructors start here, and the item listener is attached before any model is set,
        // so selection changes made later in the constructors already reach
        // comboBoxItemStateChanged.
        comboBox = new JComboBox();
        xFInputLabelToCombobox = new XFInputLabelToCombobox();

        //======== this ========

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        //---- comboBox ----
        comboBox.addItemListener(e -> comboBoxItemStateChanged(e));
        add(comboBox);

        //---- xFInputLabelToCombobox ----
        add(xFInputLabelToCombobox);
    }

    private JComboBox comboBox;
    private XFInputLabelToCombobox xFInputLabelToCombobox;
}
