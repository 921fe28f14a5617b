/*
 * Shows a value in a read-only text pane and swaps it for an editable pane when the user clicks
 * it. Both panes share grid cell (0,0), and only one is visible at a time. The click handler from
 * getMA hides showLabel and reveals xFtextArea. The focus handler from getFA copies the edited
 * text back, stores it in seat and hides the editor again. isNullText shows place in the seat
 * color whenever seat is empty, and value listeners are told when either pane loses focus.
 */
package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.listener.stock.CustomerValueChangeEvent;
import com.talnonor.zzbeditor.listener.stock.CustomerValueChangeListener;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang3.StringUtils;

public class XFInputLabelToCombobox extends JPanel {

    private com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane xFtextArea;

    // 当前文本与占位提示文本
    private String seat = "";
    private String place = "";

    private MouseAdapter ma;

    private CustomerValueChangeListener listener;

    private com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane showLabel;

    public void setListener(CustomerValueChangeListener listener) {
        this.listener = listener;
    }

    private void fireValueChanged() {
        if (this.listener != null) {
            // The event carries this panel as its source, null as its second argument and the
            // editor's text, never the label's, because the editor holds the value being
            // committed.
            CustomerValueChangeEvent event = new CustomerValueChangeEvent(this, null, this.xFtextArea.getRealText());

            this.listener.onValueChanged(event);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            disabled();
        } else {
            enabled();
        }
    }

    public void disabled() {
        // Without the click handler the label can no longer turn into the editor, and the seat
        // color marks it as read-only.
        this.showLabel.removeMouseListener(ma);
        this.showLabel.setBackground((Color) UIManager.get("XFSeat.Color"));
    }

    public void disabledToStock() {
        this.showLabel.removeMouseListener(ma);
        this.showLabel.setBackground((Color) UIManager.get("XFWhite.Color"));
    }

    public void enabled() {
        // Removing the handler before adding it keeps the label from holding it twice, which would
        // run the swap twice per click, so repeated enabled calls do no harm.
        this.showLabel.removeMouseListener(ma);
        this.showLabel.addMouseListener(ma);
        this.showLabel.setBackground((Color) UIManager.get("XFWhite.Color"));
    }

    public com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane getxFJTextPane() {
        return xFtextArea;
    }

    public XFInputLabelToCombobox() {
        // The order matters: initComponents creates showLabel, ma must exist before setLabel
        // attaches it, and addHideArea creates the editor that the focus listener below is added
        // to.
        initComponents();
        ma = getMA();
        this.setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
        setLabel();
        addHideArea();
        xFtextArea.setBorder(null);
        xFtextArea.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                fireValueChanged();
            }
        });
        showLabel.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                fireValueChanged();
            }
        });
        this.showLabel.setBorder(null);
    }

    public XFInputLabelToCombobox(String place) {
        this();
        if (StringUtils.isNotBlank(place)) {
            // this() already ran setLabel while place was still empty, so isNullText is called
            // again to put the placeholder into the empty label.
            this.place = place;
            isNullText();
        }
    }

    public XFInputLabelToCombobox(String place, Font font, boolean under) {
        this();
        if (StringUtils.isNotBlank(place)) {
            this.place = place;
        }
        // setLabel below adds ma again, so it is removed first to keep a single copy; addHideArea
        // then builds a new editor, and that editor is the one that gets the font and border.
        this.showLabel.removeMouseListener(ma);
        setLabel();
        addHideArea();
        if (font != null) {
            xFtextArea.setFont(font);
            showLabel.setFont(font);
        }
        if (under) {
            this.setBorder(null);
            MatteBorder border = BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK);
            xFtextArea.setBorder(border);
            showLabel.setBorder(border);
        }
    }

    public void setText(String text) {
        // Null and empty input are ignored and the old text stays, so clearing has to go through
        // setTextEmpty.
        if (!StringUtils.isEmpty(text)) {
            this.xFtextArea.setText(text);
            this.seat = text;
            this.showLabel.setText(text);
            showLabel.setForeground((Color) UIManager.get("XFText.Color"));
        }
    }

    @Override
    public void setBackground(Color bg) {
        // JPanel's constructor sets a background before the subclass fields are assigned, hence
        // the null checks; the panel's own background is unchanged because super is not called.
        if (this.showLabel != null) {
            this.showLabel.setBackground(bg);
        }
        if (this.xFtextArea != null) {
            this.xFtextArea.setBackground(bg);
        }
    }

    public String getText() {
        return this.xFtextArea.getRealText();
   }

    private void setLabel() {
        this.showLabel.setBackground((Color) UIManager.get("XFWhite.Color"));
        this.showLabel.setText(this.seat);
        isNullText();
        this.showLabel.addMouseListener(ma);
    }

    /**
     * Example: place "Name" with seat "" makes the label show "Name" in the seat color; a
     * non-empty seat only switches the label to the text color and leaves its text as the caller
     * set it.
     */
    private void isNullText() {
        if ("".equals(this.seat)) {
            this.showLabel.setText(this.place);
            this.showLabel.setForeground((Color) UIManager.get("XFSeat.Color"));
        } else {
            this.showLabel.setForeground((Color) UIManager.get("XFText.Color"));
        }
    }

    private MouseAdapter getMA() {
        return new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // When seat is empty the label is showing the placeholder, so the editor starts
                // blank instead of with the placeholder text.
                String showLabelText = showLabel.getTextNoHTML();
                if ("".equals(seat)) {
                    showLabelText = "";
                }
                showLabel.setVisible(false);
                xFtextArea.setVisible(true);
                xFtextArea.setText(showLabelText);
                // The editor needs focus so that the focus-lost handler from getFA fires later and
                // swaps the label back.
                xFtextArea.requestFocus();
                xFtextArea.repaint();
            }
        };
    }

    private FocusAdapter getFA() {
        return new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // The editor text is read first because it becomes both the new label text and
                // seat, and isNullText then restores the placeholder if the user left the field
                // empty.
                String areaText = xFtextArea.getText();
                fireValueChanged();
                xFtextArea.setVisible(false);
                showLabel.setText(areaText);
                showLabel.setVisible(true);
                seat = areaText;
                isNullText();
                super.focusLost(e);
            }
        };
    }

    private void addHideArea() {
        this.xFtextArea = new com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane();
        xFtextArea.setText(seat);
        // The editor shares cell (0,0) with showLabel and starts hidden, so only the label is laid
        // out until a click swaps them.
        this.add(xFtextArea, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        xFtextArea.setVisible(false);
        xFtextArea.setFont((Font) UIManager.get("XFText.Font"));
        xFtextArea.addFocusListener(getFA());
    }

    private void initComponents() {
        this.showLabel = new com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane();


        //======== this ========
        this.setLayout(new GridBagLayout());
        ((GridBagLayout) this.getLayout()).columnWidths = new int[]{0, 0};
        ((GridBagLayout) this.getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) this.getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
        ((GridBagLayout) this.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};
        // The layout weights of 1.0 give all extra space to cell (0,0), and fill BOTH stretches
        // the label across the whole panel.
        this.add(showLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    public void setTextEmpty() {
        this.xFtextArea.setText("");
        this.seat = "";
        this.showLabel.setText("");
        this.showLabel.setForeground((Color) UIManager.get("XFText.Color"));
        isNullText();
    }

}
