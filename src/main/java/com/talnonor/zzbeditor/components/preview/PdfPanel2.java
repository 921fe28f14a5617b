/*
 * Shows two PDF files side by side as scrollable page images, with a column of zoom icons on the
 * right. The constructor builds the layout and hooks the Up and Down keys on the shared
 * application frame to scroll both views. initData converts each file to images, wraps them in a
 * scaled canvas from ImagePreviewExample and installs that canvas in its scroll pane. Ctrl plus
 * the mouse wheel zooms one canvas by 11/10 or 10/11, plain wheel motion is passed on to the
 * scroll pane, and the side icons zoom both canvases together.
 */
package com.talnonor.zzbeditor.components.preview;

import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * PDF预览多PDF滑动公用面版
 */
public class PdfPanel2 extends JPanel {

    public JScrollPane getScrollPane1() {
        return scrollPane1;
    }

    public JScrollPane getScrollPane2() {
        return scrollPane2;
    }

    /**
     * initUI configures scrollPane1 and scrollPane2, so it has to run after initComponents, which
     * creates them.
     */
    public PdfPanel2() {
        initComponents();
        initUI();
    }

    private void initUI() {
        scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        // Each arrow-key step below moves this view by this unit of 30 pixels.
        scrollPane1.getVerticalScrollBar().setUnitIncrement(30);
        // The key listeners go on the frame from JFrameApplicationContext, not on this panel, so
        // the keys act whenever that frame holds focus. That frame must already be set when this
        // panel is built, and each new panel adds two more listeners to it.
        JFrameApplicationContext.getjFrame().setFocusable(true);
        JFrameApplicationContext.getjFrame().addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                JScrollBar scrollBar = scrollPane1.getVerticalScrollBar();
                // Down yields +30 and Up -30; any other key yields 0 and is ignored. setValue
                // clamps to the bar's range, so Up at value 0 stays at 0.
                int incr = e.getKeyCode() == KeyEvent.VK_DOWN ? scrollBar.getUnitIncrement() :
                        e.getKeyCode() == KeyEvent.VK_UP ? -scrollBar.getUnitIncrement() : 0;
                if (incr != 0) {
                    scrollBar.setValue(scrollBar.getValue() + incr);
                }
            }
        });


        scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollPane2.getVerticalScrollBar().setUnitIncrement(30);
        JFrameApplicationContext.getjFrame().setFocusable(true);
        // The same handling for the right view, so one arrow press scrolls both views together.
        JFrameApplicationContext.getjFrame().addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                JScrollBar scrollBar = scrollPane2.getVerticalScrollBar();
                int incr = e.getKeyCode() == KeyEvent.VK_DOWN ? scrollBar.getUnitIncrement() :
                        e.getKeyCode() == KeyEvent.VK_UP ? -scrollBar.getUnitIncrement() : 0;
                if (incr != 0) {
                    scrollBar.setValue(scrollBar.getValue() + incr);
                }
            }
        });
        // 确保上层容器获得焦点
        SwingUtilities.invokeLater(() -> {
            // Deferred with invokeLater so the focus request runs after the current event work,
            // leaving the frame focused to receive the key events above.
            JFrameApplicationContext.getjFrame().requestFocusInWindow();
        });

    }

    /**
     * 初始化数据
     *
     * @param pdfFilePath1 左侧文框
     * @param pdfFilePath2 右侧文框
     */
    public void initData(String pdfFilePath1,String pdfFilePath2) {
        // A blank second path stops before anything is loaded, even when the first path is set;
        // the first path gets no such check.
        if(StringUtils.isBlank(pdfFilePath2)){
            return;
        }
        // Start time for both timing logs below; the second log covers both conversions together.
        long l = System.currentTimeMillis();
        List<BufferedImage> image = PdfToImg.fileToImges(pdfFilePath1);
        // A null list leaves the previous left canvas in place and only shows a warning; the right
        // file is still processed.
        if (image != null) {
            Console.error("createImage:" + (System.currentTimeMillis() - l));
            // With a margin of 1000, each canvas is the screen width minus 1000 wide, e.g. 920 on
            // a 1920-pixel screen.
            largeCanvas1 = ImagePreviewExample.getAutoAdjustIconDemo(image, 1000);
            largeCanvas1.addMouseWheelListener(new MouseWheelListener() {
                @Override
                public void mouseWheelMoved(MouseWheelEvent e) {
                    // Only while Ctrl is held: a positive rotation (wheel towards the user)
                    // shrinks the canvas, and zero or negative enlarges it.
                    if ((e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0) {
                        // 按住Ctrl时缩放
                        int rotation = e.getWheelRotation();
                        if (rotation > 0) {
                            // 缩小
                            narrow(e);
                        } else {
                            // 放大
                           enlarge(e);
                        }
                    }else{
                        // 转发事件
                        e.setSource(scrollPane1);
                        scrollPane1.dispatchEvent(e);
                    }
                }
            });

            scrollPane1.getViewport().remove(largeCanvas1);
            // Adding to the viewport makes the new canvas its view; updateUI then revalidates and
            // repaints it.
            scrollPane1.getViewport().add(largeCanvas1);
            largeCanvas1.updateUI();
        } else {
            TipsUtil.warningYellowOption("提示", "预览表页数过多，无法进行预览");
        }

        List<BufferedImage> image2 = PdfToImg.fileToImges(pdfFilePath2);
        if (image2 != null) {
            Console.error("createImage2:" + (System.currentTimeMillis() - l));
            largeCanvas2 = ImagePreviewExample.getAutoAdjustIconDemo(image2, 1000);
            largeCanvas2.addMouseWheelListener(new MouseWheelListener() {
                @Override
                public void mouseWheelMoved(MouseWheelEvent e) {
                    // Ctrl-wheel here zooms only the right canvas; only the side icons zoom both
                    // at once.
                    if ((e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0) {
                        // 按住Ctrl时缩放
                        int rotation = e.getWheelRotation();
                        if (rotation > 0) {
                            // 缩小
                            narrow2(e);
                        } else {
                            // 放大
                            enlarge2(e);
                        }
                    }else{
                        // 转发事件
                        e.setSource(scrollPane2);
                        scrollPane2.dispatchEvent(e);
                    }
                }
            });
            scrollPane2.getViewport().remove(largeCanvas2);
            scrollPane2.getViewport().add(largeCanvas2);
            largeCanvas2.updateUI();
        } else {
            TipsUtil.warningYellowOption("提示", "预览表页数过多，无法进行预览");
        }
        // Re-applies the always-visible scroll bar policies after both canvases are in place.
        resetPanel();
        resetPanel2();
        updateUI();
        // Requests a garbage collection now that the local image lists are out of scope.
        System.gc();
    }

    private void resetPanel() {
        scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    }
    private void resetPanel2() {
        scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    }

    private void createUIComponents() {
    }

    /**
     * Steps both canvases together; the side icons call this and enlargeAll.
     */
    private void narrowAll(MouseEvent e) {
        narrow(e);
        narrow2(e);
    }
    private void enlargeAll(MouseEvent e) {
        enlarge(e);
        enlarge2(e);
    }


    /**
     * Shrinks the left canvas to 10/11 with integer division: 920x2606 becomes 836x2369. Enlarging
     * that gives 919x2605, so repeated zoom steps drift slightly from the start size.
     */
    private void narrow(MouseEvent e) {
        Dimension size = largeCanvas1.getPreferredSize();
        int width = size.width;
        int height = size.height;
        width = width * 10 / 11;
        height = height * 10 / 11;
        largeCanvas1.setPreferredSize(new Dimension(width, height));
        // updateUI reinstalls the UI delegate, which revalidates and repaints, so the scroll pane
        // picks up the new preferred size.
        largeCanvas1.updateUI();
        resetPanel();
    }

    private void enlarge(MouseEvent e) {
        Dimension size = largeCanvas1.getPreferredSize();
        int width = size.width;
        int height = size.height;
        // Multiplying before dividing keeps precision: 836*11/10 = 919, whereas 836/10*11 would
        // give 913.
        width = width  * 11 / 10;
        height = height  * 11/ 10;
        largeCanvas1.setPreferredSize(new Dimension(width, height));
        largeCanvas1.updateUI();
        resetPanel();
    }


    /**
     * Same steps as narrow, applied to the right canvas and its scroll pane.
     */
    private void narrow2(MouseEvent e) {
        Dimension size = largeCanvas2.getPreferredSize();
        int width = size.width;
        int height = size.height;
        width = width * 10 / 11;
        height = height * 10 / 11;
        largeCanvas2.setPreferredSize(new Dimension(width, height));
        largeCanvas2.updateUI();
        resetPanel2();
    }

    private void enlarge2(MouseEvent e) {
        Dimension size = largeCanvas2.getPreferredSize();
        int width = size.width;
        int height = size.height;
        width = width  * 11 / 10;
        height = height  * 11/ 10;
        largeCanvas2.setPreferredSize(new Dimension(width, height));
        largeCanvas2.updateUI();
        resetPanel2();
    }



    /**
     * Builds an EAST column of zoom icons and a CENTER strip holding the two scroll panes. Each
     * pane starts with an empty single-cell canvas that initData later replaces.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        panel4 = new JPanel();
        panel6 = new JPanel();
        panel5 = new JPanel();
        label5 = new JLabel();
        label1 = new JLabel();
        label4 = new JLabel();
        panel8 = new JPanel();
        scrollPane1 = new JScrollPane();
        largeCanvas1 = new JPanel();
        scrollPane2 = new JScrollPane();
        largeCanvas2 = new JPanel();

        //======== this ========
        setLayout(new BorderLayout());

        //======== panel4 ========
        {
            panel4.setLayout(new BorderLayout());

            //======== panel6 ========
            {
                panel6.setBackground(Color.white);
                panel6.setLayout(new BorderLayout());

                //======== panel5 ========
                {
                    panel5.setBackground(Color.white);
                    panel5.setPreferredSize(new Dimension(50, 100));
                    panel5.setMinimumSize(new Dimension(109, 100));
                    // Rows are 14, 80, 80 and 25 pixels high; the two icons take the 80-pixel rows
                    // of column 1, with the empty label5 in column 0 beside the first.
                    panel5.setLayout(new GridBagLayout());
                    ((GridBagLayout) panel5.getLayout()).columnWidths = new int[]{18, 0, 0, 0};
                    ((GridBagLayout) panel5.getLayout()).rowHeights = new int[]{14, 80, 80, 25, 0};
                    ((GridBagLayout) panel5.getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};
                    ((GridBagLayout) panel5.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0E-4};

                    //---- label5 ----
                    panel5.add(label5, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 5, 5), 0, 0));

                    //---- label1 ----
                    label1.setIcon(new ImageIcon(getClass().getResource("/image/preview-narrow.png")));
                    label1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    // Clicking this icon enlarges both canvases by one step.
                    label1.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            enlargeAll(e);
                        }
                    });
                    panel5.add(label1, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 5, 5), 0, 0));

                    //---- label4 ----
                    label4.setIcon(new ImageIcon(getClass().getResource("/image/preview-enlarge.png")));
                    label4.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    // Clicking this icon shrinks both canvases by one step.
                    label4.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            narrowAll(e);
                        }
                    });
                    panel5.add(label4, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 5, 5), 0, 0));
                }
                panel6.add(panel5, BorderLayout.CENTER);
            }
            panel4.add(panel6, BorderLayout.CENTER);
        }
        add(panel4, BorderLayout.EAST);

        //======== panel8 ========
        {
            // LINE_AXIS places scrollPane1 before scrollPane2 along the line, so in a
            // left-to-right orientation the first path appears on the left.
            panel8.setLayout(new BoxLayout(panel8, BoxLayout.LINE_AXIS));

            //======== scrollPane1 ========
            {
                scrollPane1.setBackground(Color.white);

                //======== largeCanvas1 ========
                {
                    largeCanvas1.setLayout(new GridLayout(1, 1));
                }
                scrollPane1.setViewportView(largeCanvas1);
            }
            panel8.add(scrollPane1);

            //======== scrollPane2 ========
            {
                scrollPane2.setBackground(Color.white);

                //======== largeCanvas2 ========
                {
                    largeCanvas2.setLayout(new GridLayout(1, 1));
                }
                scrollPane2.setViewportView(largeCanvas2);
            }
            panel8.add(scrollPane2);
        }
        add(panel8, BorderLayout.CENTER);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel panel4;
    private JPanel panel6;
    private JPanel panel5;
    private JLabel label5;
    private JLabel label1;
    private JLabel label4;
    private JPanel panel8;
    private JScrollPane scrollPane1;
    /**
     * The current left canvas: it starts as an empty placeholder and initData reassigns it, so
     * zooming acts on whichever canvas was loaded last.
     */
    private JPanel largeCanvas1;
    private JScrollPane scrollPane2;
    /**
     * The right-side counterpart of largeCanvas1, reassigned by initData and resized by narrow2
     * and enlarge2.
     */
    private JPanel largeCanvas2;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
