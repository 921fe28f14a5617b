/*
 * Renders a fixed PDF path into one stacked image with PdfToImg.fileToImg and shows it in a
 * LargeCanvas inside a scroll pane; main opens it at 800 by 630.
 */
package com.talnonor.zzbeditor.components.preview;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class ShowPDF extends JFrame {
    public static void main(String[] args) {
        ShowPDF f = new ShowPDF();
        f.pack();
        f.setSize(800,630);
        f.setVisible(true);
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
    /**
     * initComponents installs an empty LargeCanvas so the scroll pane has a view. It is then
     * swapped for one built from the scroll pane and the rendered image, and updateUI refreshes
     * the pane.
     */
    public ShowPDF() {
        initComponents();
        BufferedImage image = PdfToImg.fileToImg("D:\\aaa.pdf");
        scrollPane1.getViewport().remove(largeCanvas1);
        largeCanvas1 =new LargeCanvas(scrollPane1, image);
        scrollPane1.getViewport().add(largeCanvas1);

        scrollPane1.updateUI();

    }

    private void initComponents() {
        scrollPane1 = new JScrollPane();
        largeCanvas1 = new LargeCanvas();

        //======== scrollPane1 ========
        {
            scrollPane1.setViewportView(largeCanvas1);
        }

        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(scrollPane1, BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(getOwner());

    }

    private JScrollPane scrollPane1;
    private LargeCanvas largeCanvas1;
}
