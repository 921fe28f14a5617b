/*
 * Address input that pairs a tree-based area selector with a free-text pane and stores both as one
 * string joined by "&&". getAddress builds that string from the two parts, and setText splits it
 * back, sending the first part to the selector and the second to the pane. initComponents places
 * the selector at the top of the inherited GridBagLayout and moves the text pane one row down,
 * where it takes most of the extra height. Both children carry the same name,
 * "supplyReport.houseList.address".
 */
package com.talnonor.zzbeditor.components.supply.house;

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

public class XFShouseAreaInput extends XFInputPane {
    public Boolean saveFlag = true;
    private TreeAreaSelectPanel addressSelect;

    public XFShouseAreaInput() {
        initComponents();
        // 设置树的属性
        addressSelect.setName("supplyReport.houseList.address");
        // 设置TextPane的属性
        this.getxFJTextPane().setName("supplyReport.houseList.address");
        // The border colour is read from the look-and-feel key "XFTitle.Color". The selector gets
        // only a bottom line, which separates it from the text pane below.
        Color color = (Color) UIManager.get("XFTitle.Color");
        setBorder(new LineBorder(color));
        addressSelect.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, color));
        this.getxFJTextPane().setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, color));
        this.getxFJTextPane().setMaxLength(100);
    }

    public String getAddress() {
        // With selector "A" and text "B" the result is "A&&B". An empty text pane gives "A&&".
        return addressSelect.getText() + "&&" + this.getxFJTextPane().getText();
    }

    @Override
    public void setText(String address) {
        // Null or blank input leaves both fields unchanged.
        if (StringUtils.isNotBlank(address)) {
            // String.split drops trailing empty strings. So "A&&" gives ["A"] and a blank pane,
            // "&&B" gives ["", "B"], and "&&" gives an empty array.
            String[] split = address.split("&&");
            // 如果长度等于0 则返回
            if (split.length == 0) {
                return;
            }
            // saveFlag is false only while the pane text is being set, and it is true again before
            // super.setText runs.
            if (split.length > 1) {
                // 设置跳出标记
                saveFlag = false;
            }
            addressSelect.setText(split[0]);
            String desc = "";
            if (split.length > 1) {
                desc = split[1];
            }
            this.getxFJTextPane().setText(desc);
            // 设置数据标记
            saveFlag = true;
            // The superclass receives only the description part, not the full joined address.
            super.setText(desc);
        }

    }

    @Override
    public void setBackground(Color bg) {
        // addressSelect is still null before initComponents runs. A call made earlier, such as
        // during superclass construction, therefore only colours this pane.
        if (addressSelect != null) {
            addressSelect.setBackground(bg);
        }
        super.setBackground(bg);
    }

    private void initComponents() {
        addressSelect = new TreeAreaSelectPanel(new CityAreaTree(false, false));

        add(addressSelect,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 10.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
        // 获得getxFJTextPane 的 GridBagConstraints 之后重新设置
        GridBagLayout gridBagLayout = (GridBagLayout) this.getLayout();
        // The pane's existing constraints are reused and shifted down one row. A weighty of 50
        // against the selector's 10 gives the pane five sixths of the extra height.
        GridBagConstraints constraints = gridBagLayout.getConstraints(this.getxFJTextPane());
        constraints.gridy++;
        constraints.weighty = 50;
        gridBagLayout.setConstraints(this.getxFJTextPane(), constraints);
    }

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
