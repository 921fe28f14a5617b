/*
 * Opens a modal dialog that shows two PDF files in one PdfPanel2 and scrolls both of its scroll
 * panes together with the arrow keys. init builds the panel and the key listener, and
 * initComponents then places that panel in a single MigLayout cell that fills the content pane.
 */
package com.talnonor.zzbeditor.components.guide;

import com.talnonor.zzbeditor.components.preview.PdfPanel2;

import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;

import net.miginfocom.swing.MigLayout;

public class CheckDialog extends JDialog{
	private String pdfFilePath1;
	private String pdfFilePath2;
	private PdfPanel2 panel1;
	
	public CheckDialog(String pdfFilePath1, String pdfFilePath2) {
		super(JOptionPane.getRootFrame(), true);
		this.pdfFilePath1 = pdfFilePath1;
		this.pdfFilePath2 = pdfFilePath2;
		
		// init must come before initComponents, because initComponents adds panel1, which would
		// still be null otherwise.
		init();
        initComponents();
        
	}
	
	private void init(){
		panel1= new PdfPanel2();
        panel1.initData(pdfFilePath1 ,pdfFilePath2);
         
        this.setFocusable(true);
        // The listener sits on the dialog itself, so it reacts only while the dialog holds
        // keyboard focus. A focused child component gets the key events instead.
        this.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(java.awt.event.KeyEvent e) {
				JScrollBar jScrollBar=panel1.getScrollPane1().getVerticalScrollBar();
				// Keys other than Down and Up leave incr at 0, so neither scroll bar moves.
				int incr=0;
				if (e.getKeyCode()== KeyEvent.VK_DOWN){
					incr=jScrollBar.getUnitIncrement();
				} else if (e.getKeyCode()== KeyEvent.VK_UP){
					incr=-jScrollBar.getUnitIncrement();
				}	 
				if (incr!=0)
					jScrollBar.setValue(jScrollBar.getValue()+incr);
				
				// scroll the second document along with the first
				jScrollBar=panel1.getScrollPane2().getVerticalScrollBar();
				incr=0;
				if (e.getKeyCode()== KeyEvent.VK_DOWN){
					incr=jScrollBar.getUnitIncrement();
				} else if (e.getKeyCode()== KeyEvent.VK_UP){
					incr=-jScrollBar.getUnitIncrement();
				}	 
				if (incr!=0)
					jScrollBar.setValue(jScrollBar.getValue()+incr);
		    }
		});
	}
	
	private void createUIComponents() {
	
	}

	private void initComponents() {
		
		createUIComponents();
		
		Container contentPane = getContentPane();
		contentPane.setLayout(new MigLayout("insets 0,hidemode 3","[grow,fill]","[grow,fill]"));
		
		contentPane.add(panel1, "cell 0 0");
		
		pack();
		setLocationRelativeTo(getOwner());
	}

}
