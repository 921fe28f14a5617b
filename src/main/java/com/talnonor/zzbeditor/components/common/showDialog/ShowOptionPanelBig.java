/*
 * Shows rounded, shadowed message and confirmation dialogs, plus a blocking progress dialog. An
 * instance holds a title, a message and a type code. show() picks an icon and a button set for the
 * code and replaces the pane's buttons with styled ones that write the answer into a one-element
 * array. It wraps the pane in RoundedPane inside DropShadowPanel and blocks on the modal dialog
 * until a button hides it. The static showFlag lets only one show() dialog exist at a time: show()
 * clears it under the class lock, and every button handler sets it back before hiding the dialog.
 */
package com.talnonor.zzbeditor.components.common.showDialog;

import cn.hutool.system.SystemUtil;

import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.RoundRectangle2D;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class ShowOptionPanelBig {

    @Deprecated
    public static final int ERROR_OPTION = 0;

    @Deprecated
    public static final int SUCCESS_OPTION = 1;

    /**
     * Type codes 0 to 9 select the icon and buttons in show(); any other code falls back to the
     * error layout.
     */
    public static final int SUCCESS_OK_OPTION = 2;

    public static final int WARNING_RED_OPTION = 3;

    public static final int WARNING_YELLOW_OPTION = 4;

    public static final int WARNING_BLUE_OPTION = 5;

    public static final int WARNING_YELLOW_WHY_OPTION = 6;

    public static final int WARNING_YELLOW_HI_OPTION = 7;

    public static final int WARNING_YELLOW_WA_OPTION = 8;

    public static final int WARNING_YELLOW_GOOD_OPTION = 9;

    /**
     * 获取应用程序框
     */
    private final static Frame rootFrame = JOptionPane.getRootFrame();

    private String message;

    private String title;

    /**
     * One of the *_OPTION codes above; only show() reads it.
     */
    private int dialogType;

    public ShowOptionPanelBig() {
        // Type 1 is SUCCESS_OPTION, so the default dialog shows the success icon with one confirm
        // button.
        this("提示", "成功", 1);
    }

    public ShowOptionPanelBig(String title, String message, int dialogType) {
        this.title = title;
        this.message = message;
        this.dialogType = dialogType;
    }

    /**
     * True while no show() dialog is open. The field is public and volatile, but show() and the
     * button handlers change it under the class monitor, which is the same monitor the
     * synchronized setter and getter use.
     */
    public static volatile boolean showFlag = true;
    public static synchronized void setShowFlag(boolean showFlag) {
        ShowOptionPanelBig.showFlag = showFlag;
    }
    public static synchronized boolean getShowFlag() {
        return ShowOptionPanelBig.showFlag;
    }

    /**
     * Blocks until the user answers, then returns OK_OPTION (0) for confirm and CANCEL_OPTION (2)
     * for cancel. While another dialog from this class is open, it returns CANCEL_OPTION (2) at
     * once without showing anything, so the caller does not proceed as if the user agreed.
     */
    public int show() {
        // Starts at OK_OPTION, so an answer that no handler maps leaves the result as confirm. The
        // array lets the button lambdas and the value listener write the answer that show()
        // returns after the modal dialog closes.
        int[] result = {JOptionPane.OK_OPTION};
        // The flag is checked and cleared in one synchronized step before the dialog is built, so
        // a second call made meanwhile returns at once.
        synchronized (ShowOptionPanelBig.class) {
            if (!showFlag) {
                return JOptionPane.CANCEL_OPTION;
            }
            showFlag = false;
        }
        // The modal dialog's setVisible(true) below blocks this thread until a handler hides it.
        // The fully transparent background lets the rounded corners and the shadow show through
        // the undecorated window.
        final JDialog dialog = new JDialog(JOptionPane.getRootFrame(),true);
        dialog.setUndecorated(true);
        dialog.setBackground(new Color(0,0,0,0));
        dialog.setModal(true);
        dialog.setAlwaysOnTop(true);
        JOptionPane msgPane = null;
        switch (dialogType) {
            case ERROR_OPTION:
                // ERROR_OPTION keeps the look-and-feel error icon; every other case passes its own
                // image resource.
                msgPane = new JOptionPane(TipsUtil.packageMessageLabelBig(title, message), JOptionPane.ERROR_MESSAGE);
                replaceOneButton(result, dialog, msgPane);
                break;
            case SUCCESS_OPTION:
                msgPane = new JOptionPane(TipsUtil.packageMessageLabelBig(title, message), JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(getClass().getResource( "/image/complete-fill.png")));
                replaceOneButton(result, dialog, msgPane);
                break;

            case SUCCESS_OK_OPTION:
                msgPane = new JOptionPane(TipsUtil.packageMessageLabelBig(title, message), JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(getClass().getResource( "/image/green-fill.png")));
                replaceOneButton(result, dialog, msgPane);
                break;

            case WARNING_RED_OPTION:
                msgPane = new JOptionPane(TipsUtil.packageMessageLabelBig(title, message), JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(getClass().getResource( "/image/red-mark.png")));
                replaceOneButton(result, dialog, msgPane);
                break;
            case WARNING_YELLOW_OPTION:
                msgPane = new JOptionPane(TipsUtil.packageMessageLabelBig(title, message), JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(getClass().getResource( "/image/question-fill.png")));
                replaceOneButton(result, dialog, msgPane);
                break;
            case WARNING_BLUE_OPTION:
                msgPane = new JOptionPane(TipsUtil.packageMessageLabelBig(title, message), JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(getClass().getResource( "/image/blue-fill.png")));
                replaceOneButton(result, dialog, msgPane);
                break;
            case WARNING_YELLOW_WHY_OPTION:
                // Both confirmation types ignore the title field and use fixed headings, and they
                // get a confirm button and a cancel button.
                msgPane = new JOptionPane(TipsUtil.packageMessageLabelBig("请确认", message), JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, new ImageIcon(getClass().getResource( "/image/yellow-question.png")));
                replaceTwoButton(result, dialog, msgPane);
                break;
            case WARNING_YELLOW_HI_OPTION:
                msgPane = new JOptionPane(TipsUtil.packageMessageLabelBig("提示", message), JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, new ImageIcon(getClass().getResource( "/image/yellow-mark-big.png")));
                replaceTwoButton(result, dialog, msgPane);
                break;
            case WARNING_YELLOW_WA_OPTION:
                msgPane = new JOptionPane(TipsUtil.packageMessageLabelBig(title, message), JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(getClass().getResource( "/image/yellow-mark.png")));
                replaceOneButton(result, dialog, msgPane);
                break;
            case WARNING_YELLOW_GOOD_OPTION:
                msgPane = new JOptionPane(TipsUtil.packageMessageLabelBig(title, message), JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(getClass().getResource( "/image/yellow-mark.png")));
                // Uses the same icon as WARNING_YELLOW_WA_OPTION; only the button label differs.
                replaceOneGoodButton(result, dialog, msgPane);
                break;
            default:
                // An unknown code is shown like ERROR_OPTION, so it still yields a dialog with one
                // confirm button.
                msgPane = new JOptionPane(TipsUtil.packageMessageLabelBig(title, message), JOptionPane.ERROR_MESSAGE);
                replaceOneButton(result, dialog, msgPane);
                break;
        }
        RoundedPane roundedPane = new RoundedPane();
        msgPane.setBackground(Color.white);
        setListener(msgPane, result, dialog);
        roundedPane.add(msgPane);
        // The 20-pixel shadow border surrounds the rounded pane; DropShadowPanel paints the shadow
        // rings inside that border.
        DropShadowPanel dropShadowPanel = new DropShadowPanel(20);
        dropShadowPanel.add(roundedPane);
        dialog.setContentPane(dropShadowPanel);


        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        if(!SystemUtil.getOsInfo().isWindows()){
            dialog.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
        }
        dialog.pack();
        // Widens the packed size by a fifth and keeps the height, so a packed 400 x 200 dialog
        // becomes 480 x 200.
        dialog.setSize(new Dimension(dialog.getWidth() * 12 / 10, dialog.getHeight()));
        dialog.repaint();
        dialog.revalidate();

        Toolkit toolkit = Toolkit.getDefaultToolkit();

        // 获取屏幕尺寸
        Dimension screenSize = toolkit.getScreenSize();
        // 计算窗口位置
        int x = (screenSize.width - dialog.getWidth()) / 2;
        // Centers the dialog on the screen size: on a 1920 x 1080 screen, a 480 x 200 dialog lands
        // at (720, 440).
        int y = (screenSize.height - dialog.getHeight()) / 2;

        // 设置窗口位置
        dialog.setLocation(x, y);
        dialog.setResizable(true);
        // Blocks here until a button handler or the value listener calls setVisible(false); only
        // then is result[0] read.
        dialog.setVisible(true);

        return result[0];
    }


    /**
     * Adds a single confirm button. Its handler records OK_OPTION and releases showFlag before
     * hiding the dialog, which unblocks show(). These buttons replace the pane's own buttons, so
     * the handlers set the answer directly rather than through the pane's value.
     */
    private static void replaceOneButton(final int[] result, final JDialog dialog, JOptionPane pane) {
        JButton sureButton = new JButton("确定");
        sureButton.setBackground(UIManager.getColor("XFWhite.Color"));
        sureButton.setFont(TipsUtil.changeFontSize(UIManager.getFont("XFTipsButton.Font"),2.5));
        sureButton.setForeground(UIManager.getColor("XFText.Color"));
        sureButton.addActionListener(e -> {
            result[0] = JOptionPane.OK_OPTION;
            setShowFlag(true);
            dialog.setVisible(false);
        });
        pane.setOptions(new Object[]{sureButton});
    }

    /**
     * Works like replaceOneButton but uses a different label.
     */
    private static void replaceOneGoodButton(final int[] result, final JDialog dialog, JOptionPane pane) {
        JButton sureButton = new JButton("好的");
        sureButton.setBackground(UIManager.getColor("XFWhite.Color"));
        sureButton.setFont(TipsUtil.changeFontSize(UIManager.getFont("XFTipsButton.Font"),2.5));
        sureButton.setForeground(UIManager.getColor("XFText.Color"));
        sureButton.addActionListener(e -> {
            result[0] = JOptionPane.OK_OPTION;
            setShowFlag(true);
            dialog.setVisible(false);
        });
        pane.setOptions(new Object[]{sureButton});
    }

    /**
     * Confirm records OK_OPTION and cancel records CANCEL_OPTION; both release showFlag and hide
     * the dialog.
     */
    private static void replaceTwoButton(final int[] result, final JDialog dialog, JOptionPane pane) {
        JButton sureButton = new JButton("确定");
        sureButton.setBackground(UIManager.getColor("XFWhite.Color"));
        sureButton.setFont(TipsUtil.changeFontSize(UIManager.getFont("XFTipsButton.Font"),2.5));
        sureButton.setForeground(UIManager.getColor("XFText.Color"));
        sureButton.addActionListener(e -> {
            result[0] = JOptionPane.OK_OPTION;
            setShowFlag(true);
            dialog.setVisible(false);
        });
        JButton cancelButton = new JButton("取消");
        cancelButton.setFont(TipsUtil.changeFontSize(UIManager.getFont("XFTipsButton.Font"),2.5));
        cancelButton.addActionListener(e -> {
            result[0] = JOptionPane.CANCEL_OPTION;
            setShowFlag(true);
            dialog.setVisible(false);
        });
        pane.setOptions(new Object[]{sureButton, cancelButton});
    }

    /**
     * Listens for changes to the pane's value property, which the custom buttons never set
     * themselves. YES_OPTION stays YES_OPTION, and NO, CANCEL and CLOSED all become CANCEL_OPTION:
     * for example, NO_OPTION (1) becomes CANCEL_OPTION (2). Any other integer leaves the result
     * unchanged but still hides the dialog and releases showFlag.
     */
    private void setListener(JOptionPane pane, int[] result, JDialog dialog) {
        pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, event -> {
            if (event.getSource() == pane) {
                if (event.getPropertyName() == JOptionPane.VALUE_PROPERTY) {
                    Object obj = event.getNewValue();
                    // UNINITIALIZED_VALUE is what the pane holds before any answer, so that change
                    // is skipped.
                    if (obj != JOptionPane.UNINITIALIZED_VALUE) {
                        int b = (int) obj;
                        if (b == JOptionPane.YES_OPTION) {
                            result[0] = JOptionPane.YES_OPTION;
                        } else if (b == JOptionPane.NO_OPTION) {
                            result[0] = JOptionPane.CANCEL_OPTION;
                        } else if (b == JOptionPane.CANCEL_OPTION) {
                            result[0] = JOptionPane.CANCEL_OPTION;
                        } else if (b == JOptionPane.CLOSED_OPTION) {
                            result[0] = JOptionPane.CANCEL_OPTION;
                        }
                        dialog.setVisible(false);
                        setShowFlag(true);
                    }
                }
            }
        });

    }

    /**
     * 展示一个绿色对号对话框。
     *
     * @param message
     * @param title
     *            窗口标题
     * @param buttonString
     *            按钮文字,如new Object[]{"是" ,"否" ,"取消"}
     * @param initString
     *            默认值
     * @param con
     *            对话框的图标,如果为null则制动设置成绿色对号
     * @return 按下按钮的下标
     **/
    public static int showYellowA(String message, String title, String[] buttonString, String initString, Icon con) {
        if (con == null) {
             con = new ImageIcon(ShowOptionPanelBig.class.getResource( "/image/complete-fill.png"));
        }
        // Uses the root frame captured when the class was loaded. The result is the index of the
        // chosen button, or CLOSED_OPTION (-1) if the dialog is closed without a choice.
        return JOptionPane.showOptionDialog(rootFrame,message,title,JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,con,buttonString, initString);
    }

    /**
     * 展示一个红色警告对话框。
     *
     * @param title
     *            未使用
     * @param message
     *            消息信息
     */
    public static void showRedC(String message, String title) {
        TipsUtil.warningRedOption(message);
    }

    /**
     * Ignores both parentComponent and title, so it behaves exactly like the two-argument form.
     */
    public static void showRedC(Component parentComponent,String message, String title) {
        TipsUtil.warningRedOption(message);
    }

    /**
     * 展示一个黄色感叹号对话框。
     *
     * @param title
     *            窗口标题
     * @param message
     *            消息信息
     */
    public static void showBlueC(String message, String title) {
        // Passes both title and message to TipsUtil, unlike showRedC.
        TipsUtil.warningYellowWaOption(title, message);
    }

    /**
     * 展示一个绿色对号对话框。
     *
     * @param title
     *            窗口标题
     * @param message
     *            消息信息
     */
    public static void showGreenD(String message, String title) {
        TipsUtil.greenOption(title, message);
    }

    /**
     * 展示一个可以执行方法的对话框。
     *
     * @param todo
     *            需要执行的方法
     * @param title
     *            消息信息
     * @param msg
     *            窗口标题
     */
    public static void showProgressBar(String title, String msg, ProgressBarTodo todo) {
        // The progress bar is the pane's only option, so it appears in place of buttons. The title
        // argument becomes the body text and msg becomes the window title.
        JProgressBar bar = new JProgressBar();
        Dimension dd = new Dimension(170, 20);
        bar.setSize(dd);
        bar.setPreferredSize(dd);
        bar.setIndeterminate(true);
        JOptionPane pane = new JOptionPane(TipsUtil.packageMessageLabelBig("",title),JOptionPane.INFORMATION_MESSAGE,JOptionPane.YES_NO_OPTION,null,new Object[] { bar });
        pane.setBackground(Color.white);
        // createDialog builds a modal dialog, so the final setVisible(true) blocks until the
        // worker hides it.
        JDialog dialog = pane.createDialog(null, msg);
        dialog.setSize(dialog.getWidth()+15, dialog.getHeight());
        if(!SystemUtil.getOsInfo().isWindows()){
            // Outside Windows, clips the window to rounded corners with an arc of 20.
            dialog.setShape(new RoundRectangle2D.Double(0, 0, dialog.getWidth(), dialog.getHeight(), 20, 20));
        }
        // The worker waits for windowOpened before hiding the dialog. If the task finished before
        // the dialog was shown, setVisible(false) would run first, and the later setVisible(true)
        // would block with nothing left to close it.
        CountDownLatch opened = new CountDownLatch(1);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                opened.countDown();
            }
        });
        // Only one task is submitted, so a single pool thread runs it; shutdown() below lets that
        // thread end once the task finishes.
        ExecutorService executor = Executors.newFixedThreadPool(4);
        executor.execute(() -> {
            try {
                todo.todo();
            }
            catch (Exception e) {
                // The wrapped exception ends the task on the pool thread, but finally still waits
                // for the dialog to open and then closes it, so the caller is released either way.
                throw new RuntimeException(e);
            }
            finally {
                try {
                    opened.await();
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                }
                dialog.setVisible(false);
                dialog.dispose();
            }
        });
        executor.shutdown();
        JRootPane rootPane = dialog.getRootPane();
        rootPane.setWindowDecorationStyle(JRootPane.NONE);
        dialog.setResizable(false);
        // The user cannot close the window; only the worker's setVisible(false) ends the wait.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.setVisible(true);
    }

    public static String showProgressBarValue;

    /**
     * As an inner class, it needs an enclosing ShowOptionPanelBig instance, which show() supplies.
     * It is not opaque, so Swing paints nothing outside the rounded rectangle that paintComponent
     * fills.
     */
    public class RoundedPane extends JPanel {

        private int radius = 20;

        public RoundedPane() {
            setOpaque(false);
            // An inset of half the radius on each side keeps the content inside the rounded
            // corners: a radius of 20 gives 10 pixels.
            setBorder(new EmptyBorder(radius / 2, radius / 2, radius / 2, radius / 2));
            setLayout(new BorderLayout());
            setBackground(Color.white);
        }

        /**
         * Rebuilds the inset so it tracks the new radius, then lays out and repaints the panel.
         */
        public void setRadius(int radius) {
            this.radius = radius;
            setBorder(new EmptyBorder(radius / 2, radius / 2, radius / 2, radius / 2));
            revalidate();
            repaint();
        }

        public int getRadius() {
            return radius;
        }

        protected void paintComponent(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(getBackground());
            // Subtracting one from width and height keeps the outline drawn on Windows inside the
            // component's bounds.
            g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, getRadius(), getRadius());
            if(SystemUtil.getOsInfo().isWindows()){
                g2.setColor(getForeground());
                g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, getRadius(), getRadius());
            }
            // Because the panel is not opaque, the superclass call does not paint a rectangle over
            // the rounded fill.
            super.paintComponent(g);
        }
    }

    /**
     * Pads its content by pixels on every side and paints a soft dark shadow in that padding,
     * working from the outside in.
     */
    public class DropShadowPanel extends JPanel {
        private static final long serialVersionUID = 1L;
        /**
         * Sets both the padding width and the number of shadow rings painted.
         */
        public int pixels;

        public DropShadowPanel(int pix)
        {
            this.pixels = pix;
            // The padding is placed inside any existing border, and the shadow is painted in it.
            Border padding = BorderFactory.createEmptyBorder(this.pixels, this.pixels, this.pixels,this.pixels);
            Border compound = BorderFactory.createCompoundBorder(getBorder(), padding);
            setBorder(compound);
            setLayout(new BorderLayout());
        }

        protected void paintComponent(Graphics g)
        {
            int shade = 0;
            int topOpacity = 80;
            Graphics2D g2d = (Graphics2D)g.create();
            for (int i = 0; i < this.pixels; i++)
            {

                // Integer arithmetic gives a very faint alpha that grows inward. With pixels 20,
                // 80 / 40 = 2, so ring i gets 2 * i / 7: 0 for rings 0 to 3, 1 at ring 4 and 5 at
                // ring 19. Above 40 pixels the first division is 0, so every ring is fully
                // transparent.
                g2d.setColor(new Color(shade, shade, shade,
                        (topOpacity
                                / (this.pixels * 2)
                                * i
                                / 7
                        )));
                // Each ring is inset by i and is drawn and filled over the previous one, so the
                // translucent fills stack up toward the middle. The fill arc (pixels - i) * 2 is
                // largest at the outer ring, which rounds its corners the most.
                g2d.drawRoundRect(i, i, getWidth() - (i * 2 + 1),
                        getHeight() - (i * 2 + 1), i, i);
                g2d.fillRoundRect(i, i, getWidth() - (i * 2 + 1),
                        getHeight() - (i * 2 + 1), (this.pixels - i) * 2, (this.pixels - i) * 2);
            }
        }
    }

}
