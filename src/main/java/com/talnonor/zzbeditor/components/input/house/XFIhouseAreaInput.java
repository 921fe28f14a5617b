/*
 * Provides an address field that stacks a tree-based area selector above the free-text pane
 * inherited from XFInputPane. Both parts are named "houseList.address". The address is stored as
 * the selector text, then "&&", then the pane text; getAddress builds this string and setText
 * splits it back apart.
 */
package com.talnonor.zzbeditor.components.input.house;

import com.talnonor.zzbeditor.components.common.citytree.CityAreaTree;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelectPanel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * 建物输入住所组件
 */
public class XFIhouseAreaInput extends XFInputPane {
    /**
     * Is false only while setText replaces the pane text for a two-part address; at every other
     * time it is true.
     */
    public Boolean saveFlag = true;

    public XFIhouseAreaInput() {
        initComponents();
        addressSelect.setName("houseList.address");
        getxFJTextPane().setName("houseList.address");
        Color color = (Color) UIManager.get("XFTitle.Color");
        setBorder(new LineBorder(color));
        addressSelect.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, color));
        this.getxFJTextPane().setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, color));
        getxFJTextPane().setMaxLength(100);
    }

    public String getAddress() {
        // For example, selector "A" and pane text "B" give "A&&B". An empty pane still leaves the
        // trailing "&&".
        return addressSelect.getText() + "&&" + getxFJTextPane().getText();
    }

    public void setText(String str) {
        // Blank input is ignored, so both parts keep their current text.
        if (StringUtils.isNotBlank(str)) {
            String[] address = str.split("&&");
            // Inputs made only of separators, such as "&&", split into an empty array because Java
            // drops trailing empty strings.
            if (address.length == 0) {
                return;
            }
            if (address.length > 1) {
                saveFlag = false;
            }
            // "Tokyo&&1-2" puts "Tokyo" in the selector and "1-2" in the pane. Plain "Tokyo" sets
            // the pane to "" and never lowers saveFlag.
            addressSelect.setText(address[0]);
            String str1 = address.length > 1 ? address[1] : "";
            getxFJTextPane().setText(str1);
            saveFlag = true;
            // Passes the detail part on to XFInputPane's own setText as well.
            super.setText(str1);
        }
    }

    public void setBackground(Color b) {
        // addressSelect is still null if this is called during the superclass constructor, before
        // initComponents has run.
        if (addressSelect != null) {
            addressSelect.setBackground(b);
        }
        super.setBackground(b);
    }

    private void initComponents() {
        addressSelect = new TreeAreaSelectPanel(new CityAreaTree(false, false));
        // Row 0, with weighty 10, CENTER anchor (10) and BOTH fill (1).
        add(addressSelect, new GridBagConstraints(0, 0, 1, 1, 0.0, 10.0, 10, 1, new Insets(0, 0, 0, 0), 0, 0));
        GridBagLayout gbl = (GridBagLayout) this.getLayout();
        // getConstraints returns a copy, so the edited copy has to be written back with
        // setConstraints.
        GridBagConstraints gbc = gbl.getConstraints(getxFJTextPane());
        // Moves the inherited pane one row below the selector. Its weighty of 50 against the
        // selector's 10 gives it five sixths of the extra height.
        gbc.gridy++;
        gbc.weighty = 50;
        gbl.setConstraints(getxFJTextPane(), gbc);
    }

    private TreeAreaSelectPanel addressSelect;

    public TreeAreaSelectPanel getAddressSelect() {
        return addressSelect;
    }

    public Boolean getSaveFlag() {
        return saveFlag;
    }

    public void setSaveFlag(Boolean saveFlag) {
        this.saveFlag = saveFlag;
    }
}
