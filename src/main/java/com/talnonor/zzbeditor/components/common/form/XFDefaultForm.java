/*
 * Attaches change listeners to a form panel's child fields and holds the row state (index, data,
 * name) that those listeners receive through the form reference. After the children are added,
 * initListener walks the component tree and picks a document, item, date, mouse or popup listener
 * by each component's type. Each listener is given a name, this form and the component, so it can
 * tell which field changed. The selection-highlight hooks do nothing here, and resetBackound
 * recolors the direct children in the white or supply color from UIManager.
 */
package com.talnonor.zzbeditor.components.common.form;

import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanelFlow;
import com.talnonor.zzbeditor.components.extract.XFComboboxOther;
import com.talnonor.zzbeditor.components.extract.XFInputLabel;
import com.talnonor.zzbeditor.components.extract.XFtextArea;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPaneRemark;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.listener.common.CheckBoxClickListener;
import com.talnonor.zzbeditor.listener.common.FormDateChangeListener;
import com.talnonor.zzbeditor.listener.common.FormDocumentListener;
import com.talnonor.zzbeditor.listener.common.FormItemListener;
import com.talnonor.zzbeditor.listener.common.FormYearMonthListener;
import com.talnonor.zzbeditor.listener.stock.RowComboxOtherListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class XFDefaultForm extends JPanel implements XFrow {
    /**
     * Row position, read when initListener runs and passed by value into each
     * RowComboxOtherListener, so a later setIndex does not reach listeners that already exist.
     */
    protected int index;
    protected Object data;
    protected String name;

    /**
     * Kept as a string, "0" by default; resetBackound takes its own boolean and does not read this
     * field.
     */
    private String isSupply = "0";


    public String getIsSupply() {
        return isSupply;
    }

    public void setIsSupply(String isSupply) {
        this.isSupply = isSupply;
    }

    /**
     * Call this once the children are in place: components added afterwards get no listeners, and
     * a second call registers every listener again, so each change would be reported twice.
     */
    public void initListener() {
        addListener(this.getComponents());
    }

    /**
     * Tests each component against the field types in order and attaches the matching listener;
     * anything that matches no branch is ignored. The JPanel branch comes after the specific
     * types, so a specific type that is also a JPanel is handled by its own branch and its
     * children are not visited.
     */
    private void addListener(Component[] components) {
        for (Component component : components) {
            if (component instanceof PopupMenuCombobox) {
                PopupMenuCombobox comboBox = (PopupMenuCombobox) component;
                // The popup combo takes one listener through setListener, along with the row index
                // as it is at this moment.
                comboBox.setListener(new RowComboxOtherListener(comboBox.getName(), this, index));
            } else if (component instanceof XFInputLabel) {
                ((XFInputLabel) component).getxFtextArea().getDocument().addDocumentListener(new FormDocumentListener(component.getName(), this,component));
            } else if (component instanceof CustomerDatePanel) {
                ((CustomerDatePanel) component).getDatePicker().addDateChangeListener(new FormDateChangeListener(component.getName(), this,component));
            } else if (component instanceof YearMonthDateSelector) {
                ((YearMonthDateSelector) component).addDateChangeListener(new FormYearMonthListener(component.getName(), this,component));
            } else if (component instanceof XFCheckboxPanel) {
                // Every checkbox in the panel shares one item listener reported under the panel's
                // name.
                addCheckboxListener((XFCheckboxPanel) component, new FormItemListener(component.getName(), this,component));
                List<XFtextArea> textAreaList = ((XFCheckboxPanel) component).getTextArea();
                // Only the first text area is watched; a null or empty list means there is no
                // free-text field to track.
                if (textAreaList != null && textAreaList.size() > 0) {
                    textAreaList.get(0).getDocument().addDocumentListener(new FormDocumentListener(textAreaList.get(0).getName(), this,textAreaList.get(0)));
                }
            } else if (component instanceof XFComboboxOther) {
                XFComboboxOther component1 = (XFComboboxOther) component;
                // The item listener carries the inner combo's name but the wrapper as its
                // component, while the text pane is reported under the input label's name and
                // component.
                component1.getComboBox().addItemListener(new FormItemListener(component1.getComboBox().getName(), this,component));
                component1.getXFInputLabel().getxFJTextPane().getDocument().addDocumentListener(new FormDocumentListener(component1.getXFInputLabel().getName(), this,component1.getXFInputLabel()));
            }  else if (component instanceof XFtextArea) {
                ((XFtextArea) component).getDocument().addDocumentListener(new FormDocumentListener(component.getName(), this,component));
            }else if (component instanceof XFInputPane) {
                ((XFInputPane) component).getxFJTextPane().getDocument().addDocumentListener(new FormDocumentListener(component.getName(), this,component));
            } else if (component instanceof XFJTextPane) {
                ((XFJTextPane) component).getDocument().addDocumentListener(new FormDocumentListener(component.getName(), this,component));
            } else if (component instanceof XFJTextPaneRemark) {
                ((XFJTextPaneRemark) component).getDocument().addDocumentListener(new FormDocumentListener(component.getName(), this,component));
            } else if (component instanceof XFCheckboxPanelFlow) {
                // This panel reports clicks through a mouse listener on each checkbox, so
                // selection changes made in code are not seen.
                addCheckboxListener((XFCheckboxPanelFlow) component, new CheckBoxClickListener(component.getName(), this,component));
                List<JTextArea> textAreaList = ((XFCheckboxPanelFlow) component).getTextArea();
                if (textAreaList != null && textAreaList.size() > 0) {
                    textAreaList.get(0).getDocument().addDocumentListener(new FormDocumentListener(textAreaList.get(0).getName(), this,textAreaList.get(0)));
                }
            }else if (component instanceof JPanel) {
                // Recursion reaches fields nested in layout panels at any depth.
                addListener(((JPanel) component).getComponents());
            }else if (component instanceof JComboBox){
                ((JComboBox<?>) component).addItemListener(new FormItemListener(component.getName(), this,component));
            }
        }
    }

    private void addCheckboxListener(XFCheckboxPanel xfCheckboxPanel, ItemListener itemListener) {
        List<JCheckBox> checkBoxes = xfCheckboxPanel.getCheckBox();
        checkBoxes.forEach(cop -> {
            cop.addItemListener(itemListener);
        });
    }

    private void addCheckboxListener(XFCheckboxPanelFlow xfCheckboxPanel, CheckBoxClickListener itemListener) {
        List<JCheckBox> components = xfCheckboxPanel.getCheckBox();
        components.forEach(cop -> {
            cop.addMouseListener(itemListener);
        });
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setSelectedBackground() {
    }

    @Override
    public void canelSelectedBackground() {
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Overrides Component's name with this class's own field, so any Swing code that calls getName
     * sees the value given to setName here.
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only direct children are recolored, not components inside child panels. Labels and disabled
     * components keep their background, except an XFCheckboxPanel, which is recolored even when
     * disabled; every child is repainted either way. For example, a disabled XFtextArea keeps its
     * color while an enabled one turns white, or the supply color when isSupply is true.
     */
    public void resetBackound(boolean isSupply) {
        Color color = UIManager.getColor("XFWhite.Color");
        if (isSupply) {
            color = UIManager.getColor("XFSupply.Color");
        }
        for (Component component : this.getComponents()) {
            if ((!(component instanceof JLabel) && component.isEnabled()) || (component instanceof XFCheckboxPanel)) {
                component.setBackground(color);
            }
            component.repaint();
        }
    }
}
