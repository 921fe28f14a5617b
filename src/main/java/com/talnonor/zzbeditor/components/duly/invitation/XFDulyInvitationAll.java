/*
 * Frames the invitation editor inside an XFaround, with title and side texts read from the
 * "bundles.duly.invitation.invitation" resource bundle. Through its interfaces it exposes the
 * frame's title checkbox, the enabled panel, the model property path and a reset of the table's
 * data. Construction order matters: initComponents creates around, aroundSetup then creates
 * xfDulyInvitation and installs it, and only after that can the resize listener be attached to it.
 * Each resize of the editor recomputes the title strip's preferred height.
 */
package com.talnonor.zzbeditor.components.duly.invitation;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.TitleSub;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.View;

/**
 * 境外个人邀访表（境外个人、团体和境外媒体邀访）
 */
public class XFDulyInvitationAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {
    /**
     * Created in aroundSetup, not initComponents, so it is null until aroundSetup has run.
     */
    private XFDulyInvitation xfDulyInvitation;
    private XFaround around;

    public XFDulyInvitationAll() {
        initComponents();
        aroundSetup();
        xfDulyInvitation.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                super.componentResized(e);
                TitleSub titleSub = around.getTitleSub();
                resetTitleSubHeight(titleSub);
            }
        });
    }

    /**
     * Starts from the title's minimum height and raises it to the label's text height when that is
     * larger. The text height comes from the HTML view's vertical span if the label renders HTML,
     * or else from one font line height. Example: minimum 30 and HTML span 48 give 48. On screens
     * 1440 pixels wide or narrower the result is replaced by minimum plus 55, here 85, whatever
     * the text needs. The width always follows the editor's preferred width.
     */
    private void resetTitleSubHeight(TitleSub titleSub) {
        JLabel titleLabel = titleSub.getTitleLabel();
        // Swing stores a View under this key only when the label text is HTML; for plain text the
        // value is null and the font-metrics branch is used.
        View view = (View) titleLabel.getClientProperty(javax.swing.plaf.basic.BasicHTML.propertyKey);
        int height;
        int preferredHeight = titleSub.getMinimumSize().height;
        height = preferredHeight;
        if (view != null) {
            int tmpHeight = (int) view.getPreferredSpan(View.Y_AXIS);
            if (tmpHeight > preferredHeight) {
                height = tmpHeight;
            }
        } else {
            FontMetrics metrics = titleLabel.getFontMetrics(titleSub.getFont());
            int tmpHeight = metrics.getHeight();
            if (tmpHeight > preferredHeight) {
                height = tmpHeight;
            }
        }
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        if (screenSize.getWidth() <= 1440) {
            height = preferredHeight + 55;
        }
        titleSub.setPreferredSize(new Dimension(xfDulyInvitation.getPreferredSize().width, height));
    }

    private void aroundSetup() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.invitation.invitation");
        String subTitle = bundle.getString("XFDulyInvitation.sidebar.subTitle");
        String right = bundle.getString("XFDulyInvitation.sidebar.right");

        xfDulyInvitation = new XFDulyInvitation();
        // Must run before setTitleSub and the other around calls below.
        around.setMiddlePanel(xfDulyInvitation);

        around.setTitleSub(xfDulyInvitation, subTitle, "", null);
        around.setLeft(200, 300);
        around.setRight(right, 200, 0);
        // The title's checkbox is hidden, although getJCheckBox still hands the same checkbox to
        // callers.
        around.getTitleSub().getNoCheckBox().setVisible(false);
    }

    public XFaround getAround() {
        return around;
    }

    @Override
    public JCheckBox getJCheckBox() {
        return this.around.getTitleSub().getNoCheckBox();
    }

    @Override
    public void initData() {
        xfDulyInvitation.initData();
    }

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        // Matches the list path the table and XFDulyInvitation use for DulyInvitation rows.
        return "dulyReport.dulyInvitationList";
    }

    @Override
    public void copyData() {
        // Clears every table row and rebuilds the rows from the model by calling initData again.
        xfDulyInvitation.getCenterPanel().resetData();
    }

    private void initComponents() {
        around = new XFaround();

        setLayout(new GridLayout());
        add(around);
    }
}
