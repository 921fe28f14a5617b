/*
 * Wraps an InputReport in a scroll pane that fills this panel through a BorderLayout. Both
 * constructors run init, which builds the pane and the report first and only then adjusts the
 * scroll bars. The no-argument constructor leaves jFrame null and i zero, and those values are
 * what InputReport receives. Each new instance also stores its pane in the static
 * ComboboxUtil.yearJscrollPane, replacing any pane stored there before.
 */
package com.talnonor.zzbeditor.components.input;

import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class InputReportScroll extends JPanel {
	private JScrollPane scrollPane;
	private InputReport inputReport;
    public InputReportScroll() {
        init();
    }
 
 
    private void init() {
        initComponents();
        // Each arrow or wheel step scrolls 30 pixels.
        scrollPane.getVerticalScrollBar().setUnitIncrement(30);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }
 
	/**
	 * The fields must be set before init, because initComponents passes them into the InputReport
	 * constructor.
	 */
	public InputReportScroll(JFrame jFrame,int i) {
		this.jFrame = jFrame;
		this.i = i;
		 init();
	}
 
    public JScrollPane getScrollPane() {
        return scrollPane;
    }
 
    private void initComponents() {
        scrollPane = new JScrollPane();
        inputReport = new InputReport(scrollPane,jFrame,i);
        setLayout(new BorderLayout());
        scrollPane.setViewportView(inputReport);
        add(scrollPane, BorderLayout.CENTER);
        ComboboxUtil.yearJscrollPane=scrollPane;
    }
    private JFrame jFrame;
    private int i;
	public InputReport getInputReport() {
		return inputReport;
	}


    
}
