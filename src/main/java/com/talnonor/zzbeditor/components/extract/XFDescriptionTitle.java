/*
 * Lays out a title label on the left and, on the right, a label and a checkbox stacked in two grid
 * rows, all on white in the UIManager text font. setShow picks which of the two right-hand items
 * are visible. Ticking or clearing the checkbox reports 1 or 0 to the callback set through
 * setOnItemButtonClick.
 */
package com.talnonor.zzbeditor.components.extract;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * 右侧一个标签的
 *
 */
public class XFDescriptionTitle extends JPanel {

    /**
     * This must be set before the user can click the checkbox, because the action listener calls
     * it without a null check.
     */
    private onItemButtonClick user_onItemButtonClick;

    public void setOnItemButtonClick(onItemButtonClick user_onItemButtonClick){
        this.user_onItemButtonClick = user_onItemButtonClick;
    }

    public XFDescriptionTitle() {
        initComponents();
        // initComponents must run first because init styles the components it creates and attaches
        // the checkbox listener to them.
        init();
    }

    private void init(){
        Font fangSong = UIManager.getFont("XFText.Font");

        rightLabel.setFont(fangSong);

        rightLabel.setForeground(new Color(3,3,3,255));
        rightLabel.setHorizontalAlignment(JLabel.CENTER);
        rightLabel.setBackground(Color.white);
        rightLabel.setOpaque(true);

        noCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The state is read after the click, so 1 means the click left the box ticked and
                // 0 means it cleared it.
                if (noCheckBox.isSelected()){
                    user_onItemButtonClick.onButtonClick(1);
                }else {
                    user_onItemButtonClick.onButtonClick(0);
                }
            }
        });

        titleLabel.setForeground(new Color(32,130,237,255));
        titleLabel.setFont(fangSong);
        titleLabel.setBackground(Color.white);

        noCheckBox.setFont(fangSong);
        noCheckBox.setForeground(new Color(3,3,3,255));
        noCheckBox.setBackground(Color.white);
        noCheckBox.setOpaque(true);
    }

    public void setContect(String contect){
        titleLabel.setText(contect);
    }

      public void setCheckText(String contect){
        noCheckBox.setText(contect);
    }

    /**
     * "1" shows only the checkbox and "2" shows only the right label; any other value reaches the
     * final branch and shows both. A null type throws NullPointerException from equals.
     */
    public void setShow(String type){
        if (type.equals("1")){
            noCheckBox.setVisible(true);
            rightLabel.setVisible(false);
        }else if (type.equals("2")){
            noCheckBox.setVisible(false);
            rightLabel.setVisible(true);
        }else if (type.equals("2")){
            noCheckBox.setVisible(false);
            rightLabel.setVisible(false);
        }else {
            noCheckBox.setVisible(true);
            rightLabel.setVisible(true);
        }
    }

    /**
     * This replaces the default margin set in initComponents, which leaves 350 pixels of empty
     * space to the right of the checkbox text.
     */
    public void setCheckMargin(Insets insets){
        noCheckBox.setMargin(insets);
    }

    private void initComponents() {
        titleLabel = new JLabel();
        panel = new JPanel();
        rightLabel = new JLabel();
        noCheckBox = new JCheckBox();

        //======== this ========
        setBackground(Color.white);
        setLayout(new BorderLayout());

        //---- titleLabel ----
        titleLabel.setText("    2.\u672c\u4eba\u7684\u5065\u5eb7\u72b6\u51b5");
        titleLabel.setBackground(Color.white);
        add(titleLabel, BorderLayout.WEST);

        //======== panel ========
        {
            panel.setBackground(Color.white);
            // The right label and the checkbox each take a row with weighty 50.0, so extra height
            // is split evenly between them. The trailing 1.0E-4 weights belong to an empty extra
            // column and row and take almost none.
            panel.setLayout(new GridBagLayout());
            ((GridBagLayout)panel.getLayout()).columnWidths = new int[] {0, 0};
            ((GridBagLayout)panel.getLayout()).rowHeights = new int[] {0, 0, 0};
            ((GridBagLayout)panel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
            ((GridBagLayout)panel.getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

            //---- rightLabel ----
            rightLabel.setText("\uff08\u4e07\u5143/\u5168\u5e74\uff09");
            // The 350-pixel right inset leaves blank space beside the label inside its cell,
            // matching the checkbox's right margin.
            panel.add(rightLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 50.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 350), 0, 0));

            //---- noCheckBox ----
            noCheckBox.setText("\u672a\u60a3\u6709\u91cd\u5927\u75be\u75c5    ");
            noCheckBox.setMargin(new Insets(2, 2, 2, 350));
            noCheckBox.setBackground(Color.white);
            panel.add(noCheckBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 50.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        // BorderLayout gives the west title and this east panel their preferred widths; the centre
        // is empty, so any extra width falls between them.
        add(panel, BorderLayout.EAST);
    }
    /**
     * Callback for the checkbox; this class passes 1 for ticked and 0 for cleared.
     */
    public interface onItemButtonClick{
        void onButtonClick(int start);
    }
    private JLabel titleLabel;
    private JPanel panel;
    private JLabel rightLabel;
    private JCheckBox noCheckBox;


}
