/*
 * Queues message dialogs and shows them one at a time as modeless, undecorated, always-on-top
 * windows. push adds a message unless the same text is already waiting or showing, and starts the
 * queue if nothing is running. showMsg takes the next message and showDialog builds the window for
 * its type. Closing a dialog, by a button or by the window, clears the running state and calls
 * showMsg again, so the queue drains one dialog after another. All three methods lock on the
 * class.
 */
package com.talnonor.zzbeditor.components.common.showDialog;

import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedList;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class XFOptionPaneMsgUtils {

    /**
     * Both buttons get the listener that advances the queue; addB1Listener and addB2Listener add
     * the message's own yes and no actions afterwards.
     */
    static JButton[] createYESNOButton(JDialog dialog) {
        JButton b1 = new JButton("是");
        b1.setBackground(UIManager.getColor("XFTipButton.Color"));
        b1.setFont(UIManager.getFont("XFTipsButton.Font"));
        b1.setForeground(UIManager.getColor("XFWhite.Color"));
        b1.setName("1");
        JButton b2 = new JButton("否");
        b2.setFont(UIManager.getFont("XFTipsButton.Font"));
        b2.setName("2");
        b1.addActionListener(new XFOptionPaneMsgButtonListener(dialog));
        b2.addActionListener(new XFOptionPaneMsgButtonListener(dialog));
        JButton[] bb = new JButton[2];
        bb[0] = b1;
        bb[1] = b2;
        return bb;
    }

    static JButton[] createOKButton(JDialog dialog) {
        JButton b1 = new JButton("确定");
        b1.setBackground(UIManager.getColor("XFTipButton.Color"));
        b1.setFont(UIManager.getFont("XFTipsButton.Font"));
        b1.setForeground(UIManager.getColor("XFWhite.Color"));
        b1.addActionListener(new XFOptionPaneMsgButtonListener(dialog));
        JButton[] bb = new JButton[1];
        bb[0] = b1;
        return bb;
    }

    /**
     * Adds the caller's action only when one is set; bb[0] is the confirm or yes button.
     */
    private static void addB1Listener(JButton[] bb, MsgObject msg) {
        if (msg.getYesAction() != null) {
            bb[0].addActionListener(msg.getYesAction());
        }
    }

    private static void addB2Listener(JButton[] bb, MsgObject msg) {
        if (msg.getNoAction() != null) {
            bb[1].addActionListener(msg.getNoAction());
        }
    }

    private synchronized static JDialog showDialog(MsgObject msg) {
        final JDialog dialog = new JDialog();
        dialognow = dialog;

        // The type string selects the layout: showYellowA gets yes and no buttons with the
        // message's own icon, and the other three types get one OK button with a fixed image.
        if ("showYellowA".equals(msg.type)) {
            JButton[] buttons = createYESNOButton(dialog);
            addB1Listener(buttons, msg);
            addB2Listener(buttons, msg);
            final JOptionPane pane = new JOptionPane(
                    TipsUtil.packageMessageLabel(msg.title, msg.message),
                    JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION,
                    msg.con, buttons, null);
            pane.setBackground(new Color(247, 247, 247));
            dialog.setContentPane(pane);
        } else if ("showRedC".equals(msg.type)) {
            JButton[] buttons = createOKButton(dialog);
            addB1Listener(buttons, msg);
            Icon icon = new ImageIcon(XFOptionPaneMsgUtils.class.getResource("/image/red-mark.png"));
            final JOptionPane pane = new JOptionPane(
                    TipsUtil.packageMessageLabel(msg.title, msg.message),
                    JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION,
                    icon, buttons, null);
            pane.selectInitialValue();
            pane.setBackground(new Color(247, 247, 247));
            dialog.setContentPane(pane);
        } else if ("showBlueC".equals(msg.type)) {
            JButton[] buttons = createOKButton(dialog);
            addB1Listener(buttons, msg);
            Icon icon = new ImageIcon(XFOptionPaneMsgUtils.class.getResource("/image/yellow-mark.png"));
            final JOptionPane pane = new JOptionPane(
                    TipsUtil.packageMessageLabel(msg.title, msg.message),
                    JOptionPane.INFORMATION_MESSAGE, JOptionPane.OK_CANCEL_OPTION,
                    icon, buttons, null);
            dialog.setContentPane(pane);
            pane.setBackground(new Color(247, 247, 247));
            pane.selectInitialValue();
        } else if ("showGreenD".equals(msg.type)) {
            JButton[] buttons = createOKButton(dialog);
            addB1Listener(buttons, msg);
            Icon icon = new ImageIcon(XFOptionPaneMsgUtils.class.getResource("/image/green-fill.png"));
            final JOptionPane pane = new JOptionPane(
                    TipsUtil.packageMessageLabel(msg.title, msg.message),
                    JOptionPane.INFORMATION_MESSAGE, JOptionPane.OK_CANCEL_OPTION,
                    icon, buttons, null);
            dialog.setContentPane(pane);
            pane.setBackground(new Color(247, 247, 247));
            pane.selectInitialValue();
        }
        // dispose(), including the call in the button listener, fires windowClosed. That resets
        // the state and shows any queued message, unless the button listener has already opened
        // the next dialog.
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                if (dialog != dialognow) {
                    return;
                }
                isRunning = false;
                msgnow = "";
                dialog.dispose();
                dialog.setVisible(false);
                XFOptionPaneMsgUtils.showMsg();
            }
        });
        dialog.getRootPane()
                .setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UIManager.getColor("XFSeat.Color")));
        dialog.setAlwaysOnTop(true);
        dialog.setUndecorated(true);
        dialog.setLocationRelativeTo(JOptionPane.getRootFrame());
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.pack();
        dialog.setResizable(false);
        dialog.setVisible(true);
        // Runs after the dialog is packed and visible, so the dialog ends up centered on the
        // screen.
        dialog.setLocationRelativeTo(null);
        return dialog;
    }

    /**
     * Holds the waiting messages. push adds at the head and poll takes from the head, so the
     * newest waiting message is shown first.
     */
    static LinkedList<MsgObject> dialoglist = new LinkedList<MsgObject>();
    /**
     * Stays true from the moment push starts the queue until a close resets it; push opens a
     * dialog only while it is false.
     */
    static boolean isRunning = false;

    public static void setIsRunning(boolean isRunning) {
        XFOptionPaneMsgUtils.isRunning = isRunning;
    }

    /**
     * Holds the text of the message that push started showing. The close paths reset it to the
     * empty string, and showMsg never sets it.
     */
    static String msgnow = ("");

    /**
     * The dialog opened last. Only its windowClosed resets the state and shows the next message.
     */
    static JDialog dialognow;

    public synchronized static void push(MsgObject msg) {
        // Checks for duplicates by message text: a message whose text is already waiting is
        // dropped, and one whose text equals msgnow is not queued again.
        boolean r = dialoglist.stream().anyMatch(msgObject -> msgObject.getMessage().equals(msg.getMessage()));
        if (r) {
            return;
        }
        if (!Objects.equals(msgnow, msg.getMessage())) {
            dialoglist.push(msg);
        }
        // For example, pushing A while idle shows A. Pushing B and then C while A is open queues
        // [C, B], so C appears when A closes and B appears after C. Pushing A again meanwhile is
        // ignored, because msgnow is still A.
        if (!isRunning) {
            isRunning = true;
            msgnow = msg.getMessage();
            showMsg();
        }
    }

    public synchronized static void showMsg() {
        // showDialog does not wait for the user, so this opens only the next queued message;
        // windowClosed shows the one after it.
        if (dialoglist.size() > 0) {
            // The flag is set again here because the close handlers clear it before calling this
            // method.
            isRunning = true;
            MsgObject msg = dialoglist.poll();
            showDialog(msg);
        }
    }

}
