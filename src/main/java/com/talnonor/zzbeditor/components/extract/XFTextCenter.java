/*
 * A bordered panel that switches between a centred label and a wrapping text area for editing. The
 * label shows the text, or the placeholder in grey. Clicking the enabled label switches to
 * editing, shows the area and focuses it with the caret at the end. Losing focus switches back and
 * copies the text into the label as centred HTML. Focus gain, document changes and the first move
 * after refresh() resize the panel from an estimated row count. The editing flag is shared by the
 * click and focus-loss handlers, which each flip it, so the two must alternate.
 */
package com.talnonor.zzbeditor.components.extract;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * 描述  VIEW层次，界面输入
 */
public class XFTextCenter extends JPanel  {
	
	/**
	 * Used as the preferred width and as the divisor of the row estimate. Only the int constructor
	 * sets it; the others leave it at 0.
	 */
	private int width;
	private XFlabel showLabel;
	private XFtextArea xFtextArea;
	private JPanel cardPanel;
	//提示信息
	private String placeholderText = "请输入";
	//编辑状态
	private boolean editing = false;
	private Dimension dim; 
	//自定义边框
	private Border border;

	/**
	 * Constructor 构造函数.
	 */
	public XFTextCenter(String text,Font font,boolean under) {
		// under only picks the border: a bottom line when true, the other constructors' line
		// border when false. The text area and label are created either way.
		border=BorderFactory.createLineBorder(UIManager.getColor("XFTitle.Color"), 1);
		if(under) {
			border=BorderFactory.createMatteBorder(0,0,1,0,Color.BLACK);
		}
		// A blank text keeps the default placeholder.
		if(StringUtils.isNotBlank(text)) {
			placeholderText=text;
		}
		// initComponents reads border and placeholderText, so both must be set before this call.
		initComponents();
		// A given font replaces the UIManager font set in initComponents; null keeps that font.
		if(font!=null) {
			xFtextArea.setFont(font);
			showLabel.setFont(font);
		}
	}
	
	/**
	 * Constructor 构造函数.
	 */
	public XFTextCenter() {
		super();
		setBounds(0, 0, 100, 50);
		border=BorderFactory.createLineBorder(UIManager.getColor("XFTitle.Color"), 1);
		initComponents();
		refresh();
	}

	/**
	 * Constructor 构造函数.
	 */
	public XFTextCenter(int width) {
		super();
		this.width = width;
		setBounds(0, 0, 100, 50);
		border=BorderFactory.createLineBorder(UIManager.getColor("XFTitle.Color"), 1);
		initComponents();
		refresh();
	}
	
	/**
	 * 初始化界面
	 */
	private void initComponents() {
		// cardPanel is the panel itself, held in a field so the inner listeners can refer to it.
		cardPanel = this;
		cardPanel.setPreferredSize(new Dimension(width, 0));
		setLayout(new BorderLayout());
		setBorder(border);
		// setBackground is overridden to recolour only children, and none have been added yet, so
		// this call leaves the panel's own colour unchanged.
		setBackground(UIManager.getColor("XFWhite.Color"));
		xFtextArea = new XFtextArea();
		xFtextArea.setBorder(null);
		xFtextArea.setLineWrap(true);
		xFtextArea.setWrapStyleWord(true);
		xFtextArea.setFont(UIManager.getFont("XFText.Font"));
		xFtextArea.setBackground(UIManager.getColor("XFWhite.Color"));
		// editing starts false, so the label is shown and the area hidden.
		xFtextArea.setVisible(editing);
		cardPanel.add(xFtextArea);
		showLabel = new XFlabel();
		showLabel.setBorder(null);
		showLabel.setText(placeholderText);
		showLabel.setHorizontalAlignment(SwingConstants.CENTER);
		showLabel.setVerticalAlignment(SwingConstants.CENTER);
		showLabel.setFont(UIManager.getFont("XFText.Font"));
		showLabel.setBackground(UIManager.getColor("XFWhite.Color"));
		cardPanel.add(showLabel);
		showLabel.setForeground(UIManager.getColor("XFSeat.Color"));
		showLabel.setVisible(!editing);
		showLabel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// XFTextCenter.setEnabled(false) disables the label, which makes it ignore clicks.
				if(showLabel.isEnabled()) {
					editing = !editing;
					xFtextArea.setVisible(editing);
					// Both children are added without a constraint, so they share BorderLayout's
					// centre slot. Adding the area again makes it the component laid out there.
					cardPanel.add(xFtextArea);
					showLabel.setVisible(!editing);
					xFtextArea.requestFocusInWindow();
					// Puts the caret after the existing text so typing continues at the end.
					xFtextArea.setCaretPosition(xFtextArea.getText().length());
				}				
			}
		});
		
		xFtextArea.addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent e) {
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				int allwidth = (int) screenSize.getWidth()-440;
				if(xFtextArea.isEnabled()) {
					System.out.println("xFtextArea_width+++++++++++++++++++++++++++++++++++++++:"+width);
					// Estimates the wrapped rows from the text's pixel width plus 10%, and adds
					// one spare row. For width 200, a 300 px string and font size 14: rows =
					// ceil(330/200)+1 = 3, and height = ceil(14·3·1.2) = 51.
					int rows=xFtextArea.getText()==null?1:(int) Math.ceil(xFtextArea.getFontMetrics(xFtextArea.getFont()).stringWidth(xFtextArea.getText())*1.1/(width))+1;
					int height=(int) Math.ceil(xFtextArea.getFont().getSize()*rows*1.2);
					cardPanel.setPreferredSize(new Dimension(width,height));
					xFtextArea.setPreferredSize(new Dimension(width,height));
				}
			}	
			@Override
			public void focusLost(FocusEvent e) {
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				int allwidth = (int) screenSize.getWidth()-440;
				if(xFtextArea.isEnabled()) {
					// Flips editing back to false; this relies on the click having set it to true.
					editing = !editing;
					xFtextArea.setVisible(editing);
					showLabel.setVisible(!editing);
					if(StringUtils.isNotBlank(xFtextArea.getText())) {
						showLabel.setForeground(UIManager.getColor("XFText.Color"));
						// XFlabel.setText wraps this in a further html pair.
						showLabel.setText("<html><center>"+xFtextArea.getText()+"</html>");
					}else {
						showLabel.setForeground(UIManager.getColor("XFSeat.Color"));
						showLabel.setText("<html><center>"+placeholderText+"</html>");
					}
					// Re-adding the label puts it back in the centre slot in place of the area.
					add(showLabel);
					repaint();
				}
			}});
		
		xFtextArea.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				resizePanel();
			}
			@Override
			public void removeUpdate(DocumentEvent e) {
				resizePanel();
			}
			@Override
			public void changedUpdate(DocumentEvent e) {
				resizePanel();
			}
			// Uses the same row and height formula as focusGained, so the panel grows or shrinks
			// as the user types.
			private void resizePanel() {
				int rows=xFtextArea.getText()==null?1:(int) Math.ceil(xFtextArea.getFontMetrics(xFtextArea.getFont()).stringWidth(xFtextArea.getText())*1.1/(width))+1;
				int height=(int) Math.ceil(xFtextArea.getFont().getSize()*rows*1.2);
				System.out.println("width+++++++++++++++++++++++++++++++++++++++:"+width);
				xFtextArea.setPreferredSize(new Dimension(width,height));
				cardPanel.setPreferredSize(new Dimension(width,height));
			}

			});
	}
	
	/**
	 * Updates both the area and the label whatever the mode. The area's document listener also
	 * resizes the panel.
	 */
	public void setText(String text) {
		xFtextArea.setText(text);
		if(StringUtils.isNotBlank(text)) {
			showLabel.setForeground(UIManager.getColor("XFText.Color"));
			showLabel.setText("<html><center>"+text+"</html>");
		}else {
			showLabel.setForeground(UIManager.getColor("XFSeat.Color"));
			showLabel.setText("<html><center>"+placeholderText+"</html>");
		}
	}
	
    /**
     * 此方法用于设置占位文字
     * @param placeholderText 占位文字
     */
    public void setPlaceholderText(String placeholderText) {
        this.placeholderText = placeholderText;
        isNullText();
    }
    
    /**
     * Unlike setText, this shows the placeholder without the centring markup, and it leaves a
     * non-blank label text unchanged, only recolouring it.
     */
    protected void isNullText() {
        if (StringUtils.isBlank(xFtextArea.getText())) {
        	showLabel.setText(placeholderText);
        	showLabel.setForeground((Color) UIManager.get("XFSeat.Color"));
        }else {
        	showLabel.setForeground((Color) UIManager.get("XFText.Color"));
        }
    }
	
	/**
	 * getter/xFtextArea
	 */
	public XFtextArea getxFtextArea() {
		return xFtextArea;
	}

	
	public String getText() {
		return xFtextArea.getText();
	}	
	
	public void refresh() {
		// A one-element array lets the listener change the flag, which a lambda or inner class
		// could not do with a local boolean.
		final boolean[] updateFlag = {false}; // To prevent continuous updates
		    
		// The listener is registered later on the event thread, after the code currently running
		// there has finished.
		SwingUtilities.invokeLater(() -> {
			cardPanel.addComponentListener(new ComponentAdapter() {
		        @Override
		        public void componentMoved(ComponentEvent e) {
		            // Resizes only on the first move event seen with a positive width; later moves
		            // just print.
		            if (!updateFlag[0] && cardPanel.getWidth() > 0) {
		                int thick=cardPanel.getBorder() instanceof LineBorder ?((LineBorder)cardPanel.getBorder()).getThickness():0;
		                int rows=xFtextArea.getText()==null?1:(int) Math.ceil(xFtextArea.getFontMetrics(xFtextArea.getFont()).stringWidth(xFtextArea.getText())*1.1/(width))+1;
						int height=(int) Math.ceil(xFtextArea.getFont().getSize()*rows*1.2);
		                cardPanel.setPreferredSize(new Dimension(width, height));
		                updateFlag[0] = true; // Update only once
		            }
		            System.out.println("size:" + cardPanel.getWidth()+":::::::"+xFtextArea.getText()+":::::::"+xFtextArea.getWidth());
		        }
			});
		});

	}
	
	/**
	 * Only the children change, and disabling them also makes them unfocusable. The panel's own
	 * enabled state is not touched.
	 */
	public void  setEnabled(boolean b) {
		for(Component com:this.getComponents()) {
			com.setFocusable(b);
			com.setEnabled(b);
		}
	}
	
	public void  setBackground(Color bg) {
		for(Component com:this.getComponents()) {
			com.setBackground(bg);
		}
	}

	/**
	 * getter/placeholderText
	 */
	public String getPlaceholderText() {
		return placeholderText;
	}
	
	
}
