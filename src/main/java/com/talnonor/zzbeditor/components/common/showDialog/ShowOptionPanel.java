/*
 * Shows modal, undecorated message dialogs whose look is chosen by an integer type, plus a modal
 * indeterminate progress dialog that closes itself when a callback finishes. show builds a
 * JOptionPane with an icon and custom buttons, nests it in a RoundedPane inside a DropShadowPanel,
 * centres the window and blocks until a button or the pane's value listener hides it, then returns
 * 0 for confirm or 2 for cancel. A static showFlag shared by all instances lets one such dialog
 * open at a time: show clears it on entry and each button and value listener sets it back. The
 * static show* helpers pass the work to TipsUtil or to JOptionPane.
 */
package com.talnonor.zzbeditor.components.common.showDialog;

import cn.hutool.system.SystemUtil;

import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.RoundRectangle2D;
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

/**
 * 自定义的弹窗框架（可接收panel）
 */
public class ShowOptionPanel {

    /**
     * 初始化弹窗框架（废弃）- 0
     */
    @Deprecated
    public static final int ERROR_OPTION = 0;

    /**
     * 提示框 - complete-fill.png - 1
     */
    @Deprecated
    public static final int SUCCESS_OPTION = 1;

    /**
     * 提示框(有logo） - green-fill.png - 2
     */
    public static final int SUCCESS_OK_OPTION = 2;

    /**
     * 警告框(有logo）- red-mark.png - 3
     */
    public static final int WARNING_RED_OPTION = 3;

    /**
     * 警告框(有logo）- yellow-mark.png - 4
     */
    public static final int WARNING_YELLOW_OPTION = 4;

    /**
     * 处理框(有logo）- blue-fill.png - 5
     */
    public static final int WARNING_BLUE_OPTION = 5;

    /**
     * 处理框(有logo）- yellow-question.png - 6
     */
    public static final int WARNING_YELLOW_WHY_OPTION = 6;

    /**
     * 警告框(有logo）- yellow-mark.png - 7
     */
    public static final int WARNING_YELLOW_HI_OPTION = 7;

    /**
     * 警告框(有logo）- yellow-mark.png  - 8
     */
    public static final int WARNING_YELLOW_WA_OPTION = 8;

    /**
     * 好的警告框- yellow-mark.png - 9
     */
    public static final int WARNING_YELLOW_GOOD_OPTION = 9;

    // message
    private String message;

    // title
    private String title;

    // dialogType
    private int dialogType;

    // panel
    private JPanel messagePanel;


    /**
     * 构造方法
     */
    public ShowOptionPanel() {
        // Defaults to the plain success prompt with a fixed title and message; SUCCESS_OPTION is
        // deprecated but its case in show still renders it.
        this("提示","成功", SUCCESS_OPTION);
    }

    /**
     * 构造方法
     * @param title 标题
     * @param message 消息
     * @param dialogType 类型
     */
    public ShowOptionPanel(String title, String message, int dialogType) {
        // Text form: title and message are later wrapped together by TipsUtil.packageMessageLabel,
        // and messagePanel stays null so show keeps that label.
        this.title = title;
        this.message = message;
        this.dialogType = dialogType;
    }

    /**
     * 构造方法
     * @param title 标题
     * @param messagePanel 消息Panel
     * @param dialogType 类型
     */
    public ShowOptionPanel(String title, JPanel messagePanel, int dialogType) {
        // Panel form: message stays null; show builds the type's pane first and then replaces its
        // message with messagePanel, so the panel is what appears.
        this.title = title;
        this.messagePanel = messagePanel;
        this.dialogType = dialogType;
    }

    // 多次show检测flag
    public static volatile boolean showFlag = true;

    // 显示变量,暂时没有用
    public static String showProgressBarValue;

    /**
     * 做一层同步信号控制，同一时间只能show一个弹窗，直到其关闭
     */
    public static synchronized void setShowFlag(boolean showFlag) {
        // Synchronized together with getShowFlag so the check in show and the resets from the
        // listeners go through the same monitor.
        ShowOptionPanel.showFlag = showFlag;
    }

    /**
     * 上同
     */
    public static synchronized boolean getShowFlag() {
        return ShowOptionPanel.showFlag;
    }

    /**
     * 显示
     */
    public int show() {

        // A one-element array lets the button lambdas and the value listener write the choice
        // back; since the modal setVisible below blocks until one of them hides the dialog,
        // result[0] then holds 0 (confirm) or 2 (cancel).
        int[] result = {0};

        // 弹窗被显示时，要锁死，直到其被点击
        if (getShowFlag()) {
            // 锁死
            setShowFlag(false);

            // Owned by the shared root frame and modal, so setVisible(true) blocks the caller; the
            // fully transparent background with setUndecorated leaves the rounded and shadow
            // panels to paint the only visible outline.
            JDialog dialog = new JDialog(JOptionPane.getRootFrame(), true);
            dialog.setUndecorated(true);
            dialog.setBackground(new Color(0, 0, 0, 0));
            dialog.setModal(true);
            dialog.setAlwaysOnTop(true);


            JOptionPane msgPane = null;

            // 按照不同的msgPane生成结果
            switch (dialogType) {

                case WARNING_RED_OPTION:
                    // 警告框(有logo）
                    msgPane = new JOptionPane(TipsUtil.packageMessageLabel(this.title, this.message), JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(this.getClass().getResource("/image/red-mark.png")));
                    // 单按钮任务:确认
                    replaceOneButton(result, dialog, msgPane);
                    break;
                case WARNING_YELLOW_OPTION:
                    // 警告框(有logo）- yellow-mark.png
                    msgPane = new JOptionPane(TipsUtil.packageMessageLabel(this.title, this.message), JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(this.getClass().getResource("/image/yellow-mark.png")));
                    // 单按钮任务:确认
                    replaceOneButton(result, dialog, msgPane);
                    break;

                case SUCCESS_OK_OPTION:
                    // 处理框(有logo）
                    msgPane = new JOptionPane(TipsUtil.packageMessageLabel(this.title, this.message), JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(this.getClass().getResource("/image/green-fill.png")));
                    // 单按钮任务:确认
                    replaceOneButton(result, dialog, msgPane);
                    break;

                case SUCCESS_OPTION:
                    // 信息提示框
                    msgPane = new JOptionPane(TipsUtil.packageMessageLabel(this.title, this.message), JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(this.getClass().getResource("/image/complete-fill.png")));
                    // 单按钮任务:确认
                    replaceOneButton(result, dialog, msgPane);
                    break;

                // ERROR_OPTION and the default case use the look-and-feel error icon with no
                // custom image; the default takes any type outside 0 to 9.
                case ERROR_OPTION:
                    msgPane = new JOptionPane(TipsUtil.packageMessageLabel(this.title, this.message), JOptionPane.ERROR_MESSAGE);
                    // 单按钮任务:确认
                    replaceOneButton(result, dialog, msgPane);
                    break;

                case WARNING_BLUE_OPTION:
                    msgPane = new JOptionPane(TipsUtil.packageMessageLabel(this.title, this.message), JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(this.getClass().getResource("/image/blue-fill.png")));
                    replaceOneButton(result, dialog, msgPane);
                    break;

                case WARNING_YELLOW_WHY_OPTION:
                    // Types 6 and 7 replace the caller's title with fixed text and are the only
                    // types given a cancel button, whose click yields 2.
                    msgPane = new JOptionPane(TipsUtil.packageMessageLabel("请确认", this.message), JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, new ImageIcon(this.getClass().getResource("/image/yellow-question.png")));
                    replaceTwoButton(result, dialog, msgPane);
                    break;

                case WARNING_YELLOW_HI_OPTION:
                    msgPane = new JOptionPane(TipsUtil.packageMessageLabel("提示", this.message), JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, new ImageIcon(this.getClass().getResource("/image/yellow-mark.png")));
                    replaceTwoButton(result, dialog, msgPane);
                    break;

                case WARNING_YELLOW_WA_OPTION:
                    msgPane = new JOptionPane(TipsUtil.packageMessageLabel(this.title, this.message), JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(this.getClass().getResource("/image/yellow-mark.png")));
                    replaceOneButton(result, dialog, msgPane);
                    break;

                // Type 9 differs from type 8 only in the label of its single button.
                case WARNING_YELLOW_GOOD_OPTION:
                    msgPane = new JOptionPane(TipsUtil.packageMessageLabel(this.title, this.message), JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(this.getClass().getResource("/image/yellow-mark.png")));
                    replaceOneGoodButton(result, dialog, msgPane);
                    break;

                default:
                    msgPane = new JOptionPane(TipsUtil.packageMessageLabel(this.title, this.message), JOptionPane.ERROR_MESSAGE);
                    // 单按钮任务:确认
                    replaceOneButton(result, dialog, msgPane);
            }

            RoundedPane roundedPane = new RoundedPane();

            msgPane.setBackground(Color.white);

            // Also closes the dialog and resets showFlag when the pane's value property changes, a
            // path separate from the custom buttons' own listeners.
            setListener(msgPane, result, dialog);

            if (this.messagePanel != null) {
                // messagePanel
                msgPane.setMessage(messagePanel);
            }

            // The pane sits on the white rounded panel, which sits inside a 20-pixel shadow band
            // that becomes the content pane.
            roundedPane.add(msgPane);

            DropShadowPanel dropShadowPanel = new DropShadowPanel(20);
            dropShadowPanel.add(roundedPane);
            dialog.setContentPane(dropShadowPanel);

            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

            if (!SystemUtil.getOsInfo().isWindows()) {
                dialog.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
            }
            // pack must come before the centring maths, which reads the packed width and height.
            dialog.pack();
            // 将建立好的对话框放置到屏幕中央(正中央)
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Dimension screenSize = toolkit.getScreenSize();
            // Example: on a 1920x1080 screen a 400x200 dialog lands at x = 760, y = 440; integer
            // division drops any odd half pixel.
            int x = (screenSize.width - dialog.getWidth()) / 2;
            int y = (screenSize.height - dialog.getHeight() )/ 2;
            dialog.setLocation(x,y);
            dialog.setResizable(true);
            // Blocks here, since the dialog is modal, until a button or the value listener calls
            // setVisible(false).
            dialog.setVisible(true);
            return result[0];
        }
        // Reached when another dialog holds showFlag; nothing is shown and 0 is returned, the same
        // value as confirm.
        return 0;
    }

    /**
     * 替换单个按钮
     */
    private static void replaceOneButton(int[] result, JDialog dialog, JOptionPane pane) {
        // 进行按钮删减
        JButton sureButton = new JButton("确定");
        // Replaces the pane's built-in buttons with one styled button; colours and font come from
        // custom UIManager keys, and a missing key yields null so the default stays.
        sureButton.setBackground(UIManager.getColor("XFTipButton.Color"));
        sureButton.setFont(UIManager.getFont("XFTipsButton.Font"));
        sureButton.setForeground(UIManager.getColor("XFWhite.Color"));
        // Clicking records 0, releases showFlag for the next dialog, then hides the dialog so
        // show's blocked setVisible returns.
        sureButton.addActionListener(e -> {
            // 与选择的按钮对应
            result[0] = 0;
            ShowOptionPanel.setShowFlag(true);
            dialog.setVisible(false);
        });
        pane.setOptions(new Object[]{sureButton});
    }


    /**
     * 替换单个按钮
     */
    private static void replaceOneGoodButton(int[] result, JDialog dialog, JOptionPane pane) {
        // 进行按钮删减
        JButton sureButton = new JButton("好的");
        // Same as replaceOneButton except for the button label.
        sureButton.setBackground(UIManager.getColor("XFTipButton.Color"));
        sureButton.setFont(UIManager.getFont("XFTipsButton.Font"));
        sureButton.setForeground(UIManager.getColor("XFWhite.Color"));
        sureButton.addActionListener(e -> {
            // 与选择的按钮对应
            result[0] = 0;
            ShowOptionPanel.setShowFlag(true);
            dialog.setVisible(false);
        });
        pane.setOptions(new Object[]{sureButton});
    }


    /**
     * 替换双按钮
     */
    private static void replaceTwoButton(int[] result, JDialog dialog, JOptionPane pane) {
        // 进行按钮删减
        JButton sureButton = new JButton("确定");
        sureButton.setBackground(UIManager.getColor("XFTipButton.Color"));
        sureButton.setFont(UIManager.getFont("XFTipsButton.Font"));
        sureButton.setForeground(UIManager.getColor("XFWhite.Color"));
        sureButton.addActionListener(e -> {
            // 与选择的按钮对应
            result[0] = 0;
            ShowOptionPanel.setShowFlag(true);
            dialog.setVisible(false);
        });

        // The cancel button keeps the default colours; only its font is set.
        JButton cancelButton = new JButton("取消");
        cancelButton.setFont(UIManager.getFont("XFTipsButton.Font"));
        // Cancel writes 2, the same code the value listener uses for 1, 2 or a closed pane.
        cancelButton.addActionListener(e -> {
            // 与选择的按钮对应
            result[0] = 2;
            ShowOptionPanel.setShowFlag(true);
            dialog.setVisible(false);
        });

        // The array order sets the on-screen order of the buttons, confirm first.
        pane.setOptions(new Object[]{sureButton, cancelButton});
    }


    /**
     * Maps an integer value set on the pane to show's result: 0 stays 0, while 1, 2 and -1
     * (closed) all become 2; any other integer leaves result unchanged but still closes the dialog
     * and resets showFlag. UNINITIALIZED_VALUE is ignored because the pane holds it before any
     * choice.
     */
    private void setListener(JOptionPane pane, int[] result, JDialog dialog) {
        // 添加监听，要不然点击后无法关闭
        pane.addPropertyChangeListener("value", e -> {
            if (e.getSource() == pane && e.getPropertyName() == JOptionPane.VALUE_PROPERTY) {
                // 获取按钮结果
                Object newValue = e.getNewValue();
                if (newValue != JOptionPane.UNINITIALIZED_VALUE) {
                    int option = (Integer) newValue;
                    if (option == 0) {
                        result[0] = 0;
                    } else if (option == 1) {
                        result[0] = 2;
                    } else if (option == 2) {
                        result[0] = 2;
                    } else if (option == -1) {
                        // 即点击右上关闭按钮时，相当于取消
                        result[0] = 2;
                    }
                    // 关闭弹窗
                    dialog.setVisible(false);
                    // 设置控制信号
                    ShowOptionPanel.setShowFlag(true);
                }
            }
        });
    }

    // 弹窗, 无图标时使用默认图
    public static int showYellowA(String msg, String title, String[] options, String default0, Icon conj) {
        // A null icon falls back to the bundled complete-fill image; the standard JOptionPane
        // dialog returns the index of the chosen option, or -1 when closed, and does not touch
        // showFlag.
        if (conj == null) {
            conj = new ImageIcon(ShowOptionPanel.class.getResource("/image/complete-fill.png"));
        }
        return JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, conj, options, default0);
    }

    /**
     * Delegates to TipsUtil's red warning with msg as the text.
     */
    public static void showRedC(String msg, String title) {
        TipsUtil.warningRedOption(msg);
    }

    public static void showRedC(Component parentComponent, String msg, String title) {
        TipsUtil.warningRedOption(msg);
    }

    /**
     * Forwards title and msg, in that order, to TipsUtil.warningYellowWaOption.
     */
    public static void showBlueC(String msg, String title) {
        TipsUtil.warningYellowWaOption(title, msg);
    }

    public static void showGreenD(String msg, String title) {
        TipsUtil.greenOption(title, msg);
    }

    /**
     * 显示进度条
     *
     * @param title 提示信息
     * @param msg   窗口标题
     */
    public static void showProgressBar(String title, String msg, ProgressBarTodo progressBarTodo) {
        // title is shown as the message beside the bar and msg as the window title. The bar is
        // passed as the sole option, so it takes the place of buttons; indeterminate mode means no
        // progress value is needed.
        JProgressBar bar = new JProgressBar();
        Dimension dd = new Dimension(170, 20);
        bar.setSize(dd);
        bar.setPreferredSize(dd);
        bar.setIndeterminate(true);
        JOptionPane pane = new JOptionPane(TipsUtil.packageMessageLabel("", title), JOptionPane.INFORMATION_MESSAGE, JOptionPane.YES_NO_OPTION, null, new Object[]{bar});
        pane.setBackground(Color.white);
        // JOptionPane.createDialog returns a modal dialog, which is why setVisible(true) at the
        // end blocks until the worker hides it.
        JDialog dialog = pane.createDialog(null, msg);
        // Widened by 15 pixels beyond the packed size; on non-Windows systems the window shape is
        // then clipped to a rectangle with 20-pixel rounded corners.
        dialog.setSize(dialog.getWidth() + 15, dialog.getHeight());
        if (!SystemUtil.getOsInfo().isWindows()) {
            dialog.setShape(new RoundRectangle2D.Double(0, 0, dialog.getWidth(), dialog.getHeight(), 20, 20));
        }
        // Each call makes its own pool of four threads and submits one task to it.
        ExecutorService executor = Executors.newFixedThreadPool(4);
        // The task is started once the dialog has opened, because the modal setVisible blocks until
        // this worker hides the dialog, and the hide must not come before the show.
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent we) {
                executor.execute(() -> {
                    try {
                        // 指定任务
                        progressBarTodo.todo();
                    } catch (Exception e) {
                        // The finally block still runs after a failure here, so the dialog closes
                        // and the blocked caller returns either way.
                        throw new RuntimeException(e);
                    } finally {
                        // 关闭窗口与进程
                        dialog.setVisible(false);
                        // Hiding is what releases the blocked setVisible; dispose then frees the
                        // window's native resources.
                        dialog.dispose();
                    }
                });
            }
        });
        JRootPane rootPane = dialog.getRootPane();
        rootPane.setWindowDecorationStyle(JRootPane.NONE);
        dialog.setResizable(false);
        // The user cannot close the window; only the finished task ends the dialog.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.setVisible(true);
    }

    /**
     * White panel that paints its own rounded background because it is non-opaque; an empty border
     * of radius/2 on each side, 10 pixels at the default radius 20, keeps children clear of the
     * corners.
     */
    public class RoundedPane extends JPanel {
        private int radius = 20;

        public RoundedPane() {
            this.setOpaque(false);
            this.setBorder(new EmptyBorder(radius / 2, radius / 2, radius / 2, radius / 2));
            this.setLayout(new BorderLayout());
            this.setBackground(Color.white); // Default background color
        }

        public void setRadius(int radius) {
            this.radius = radius;
            // The border is rebuilt so the inset follows the new radius; revalidate lays out the
            // children again and repaint redraws the corners.
            this.setBorder(new EmptyBorder(radius / 2, radius / 2, radius / 2, radius / 2));
            this.revalidate();
            this.repaint();
        }

        public int getRadius() {
            return radius;
        }

        @Override
        protected void paintComponent(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            // Draw rounded background
            g2.setColor(this.getBackground());
            // Width and height minus one keep the shape inside the component bounds; both arc
            // sizes equal the radius.
            g2.fillRoundRect(0, 0, this.getWidth() - 1, this.getHeight() - 1, getRadius(), getRadius());

            // Draw rounded border
            if (SystemUtil.getOsInfo().isWindows()) {
                g2.setColor(this.getForeground());
                g2.drawRoundRect(0, 0, this.getWidth() - 1, this.getHeight() - 1, getRadius(), getRadius());
            }

            // Called last; with the panel non-opaque the superclass paints no background over the
            // rounded shape.
            super.paintComponent(g);
        }
    }

    /**
     * Surrounds its child with a band of pixels width on each side and paints a soft black shadow
     * into that band.
     */
    public class DropShadowPanel extends JPanel {

        private static final long serialVersionUID = 1L;
        public int pixels;

        public DropShadowPanel(int pix) {
            super();
            this.pixels = pix;
            Border border = BorderFactory.createEmptyBorder(pixels, pixels, pixels, pixels);
            // The empty border is compounded with whatever border the panel already has, giving an
            // inset of pixels on each side.
            this.setBorder(BorderFactory.createCompoundBorder(this.getBorder(), border));
            this.setLayout(new BorderLayout());
        }

        @Override
        protected void paintComponent(Graphics g) {
            int opacity = 0;
            int topOpacity = 80;
            Graphics2D g2 = (Graphics2D) g.create();
            for (int i = 0; i < this.pixels; i++) {
                // Alpha uses integer maths left to right: with pixels 20 it is 80 / 40 = 2, then 2
                // * i / 7, so rings 0 to 3 get 0, ring 4 gets 1 and ring 19 gets 5, a shadow
                // growing darker inward.
                g2.setColor(new Color(opacity, opacity, opacity, topOpacity / (pixels * 2) * i / 7));
                g2.drawRoundRect(i, i, getWidth() - (i * 2 + 1), getHeight() - (i * 2 + 1), i, i);
                // Each ring is inset by i on every side; its fill arc shrinks from 40 at i = 0 to
                // 2 at i = 19 while the outline arc grows with i.
                g2.fillRoundRect(i, i, getWidth() - (i * 2 + 1), getHeight() - (i * 2 + 1), (pixels - i) * 2, (pixels - i) * 2);
            }
        }
    }

}
