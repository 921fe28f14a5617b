/*
 * A modal notice dialog that shows a title, a wrapped read-only message and a clickable close
 * label. The constructor first builds and packs the components in initComponents, then applies
 * fonts from UIManager. It then shrinks the message font until the dialog fits on the screen and
 * sets the window height to the measured parts. Finally it binds Escape to dispose, and a mouse
 * click on the close label also disposes the dialog.
 */
package com.talnonor.zzbeditor.components.common.signUnitList;

import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class SignUnitList extends JDialog {
	public SignUnitList(String title, String content) {
		// Passing true makes the dialog modal, so showing it blocks input to the other windows
		// until it is disposed.
		super(JOptionPane.getRootFrame(), true);
		// Must run before the lines below, because it creates the fields they dereference.
		initComponents();
		this.title.setText(title);
		this.content.setText(content);
		// Disabling the field blocks editing and selection, and the disabled text color keeps the
		// text black instead of greyed out.
		this.content.setEnabled(false);
		this.content.setEditable(false);
        this.content.setDisabledTextColor(Color.BLACK);
		this.content.setBackground(Color.WHITE);
		
		// These fonts replace the hard-coded ones set in initComponents, so they decide the
		// starting size for the fit loop.
		this.title.setFont((Font)UIManager.get("XFNoticeTitle.Font"));
		this.content.setFont((Font)UIManager.get("XFNoticeContent.Font"));
		closeButton.setFont((Font)UIManager.get("XFNoticeWarn.Font"));
		
		// 最大高度为屏幕高度-150，内容超过时逐步缩小字体
        Toolkit tkit = Toolkit.getDefaultToolkit();
        // For example, a screen 1080 pixels high gives a maxHeight of 930.
        int maxHeight = tkit.getScreenSize().height - 150;
        
        Dimension dimension1= this.title.getPreferredSize();
        Dimension dimension2= this.content.getPreferredSize();
       
        // The content font is scaled by a factor of 0.9 on each pass until the resulting window
        // height fits maxHeight. The title and button are measured once and never shrink.
        while(dimension1.height + dimension2.height + this.closeButton.getPreferredSize().height + 105 > maxHeight) {
        	// With a 50-pixel title and a 50-pixel close label, the fixed part is 205, so this
        	// step repeats until the content's preferred height is at most 725.
        	this.content.setFont(TipsUtil.changeFontSize(this.content.getFont(), 1.0 * 0.9));
        	this.content.revalidate();
        	this.content.repaint();
        	dimension2 = this.content.getPreferredSize();
        }
        
        Dimension dimension3 = this.closeButton.getPreferredSize();
  
        // Only the width is kept; for this dialog it comes from the 1000-pixel preferred width of
        // dialogPane.
        Dimension win = getPreferredSize();
        
        // Uses the same sum as the loop condition, so the final height is the one that passed the
        // fit check.
        int height = dimension1.height + dimension2.height + dimension3.height + 105;
        
        // 按实际的大小来设置窗口高度
        Dimension dimension = new Dimension(win.width, height);
        setPreferredSize(dimension);
        setSize(dimension);
		
        this.revalidate();
        this.repaint();
        
        // 注册ESC
        KeyStroke escKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child component has focus.
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escKey, "ESC_CLOSE");
        this.getRootPane().getActionMap().put("ESC_CLOSE", new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
        	
        });
        
        // Keeps the user from undoing the computed height.
        setResizable(false);
	}
	
	private void sureButtonMouseClicked(MouseEvent e) {
		dispose();
	}
	
	private void initComponents() {
		dialogPane = new JPanel();
		title = new JLabel();
		content = new JTextArea();
		// A text field stands in as the button, so closing is driven by a mouse listener rather
		// than an action listener.
		closeButton = new RoundedCornerTextField();
		//======== this ========
		this.setBackground(Color.white);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		//======== dialogPane ========
		{
			dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
			dialogPane.setMinimumSize(new Dimension(1000, 124));
			dialogPane.setMaximumSize(new Dimension(1000, 800));
			dialogPane.setPreferredSize(new Dimension(1000, 124));
			dialogPane.setBackground(Color.white);
			// Three rows hold the title, the content and the close label. The near-zero last
			// weights give leftover space to an empty trailing row and column.
			dialogPane.setLayout(new GridBagLayout());
			((GridBagLayout)dialogPane.getLayout()).columnWidths = new int[] {0, 0};
			((GridBagLayout)dialogPane.getLayout()).rowHeights = new int[] {50, 0, 30, 0};
			((GridBagLayout)dialogPane.getLayout()).columnWeights = new double[] {1.0, 1.0E-4};
			((GridBagLayout)dialogPane.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

			//---- title文字 ----
			title.setText("\u6807\u9898");
			title.setMinimumSize(new Dimension(1000, 50));
			title.setMaximumSize(new Dimension(1000, 50));
			title.setPreferredSize(new Dimension(1000, 50));
			title.setFont(new Font("\u9ed1\u4f53", Font.PLAIN, 18));
			title.setHorizontalAlignment(SwingConstants.LEFT);
			title.setBackground(new Color(15790320,true));
			dialogPane.add(title, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 0, 0));
			
			//---- content文字 ----
			content.setText("\u5185\u5bb9\u4fe1\u606f");
			content.setFont(new Font("\u9ed1\u4f53", Font.PLAIN, 16));
			content.setLineWrap(true);
			// The 30-pixel bottom inset separates the text from the close label.
			dialogPane.add(content, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(5, 5, 30, 5), 0, 0));
			
			//---- 关闭按钮 ----
			closeButton.setText("\u5173 \u95ed");
			closeButton.setBackground(new Color(0x1989FA));
		
			closeButton.setCaretColor(new Color(0x2082ED));
			closeButton.setBorder(LineBorder.createBlackLineBorder());
			closeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			closeButton.setPreferredSize(new Dimension(80, 50));
			closeButton.setForeground(Color.white);
			closeButton.setHorizontalAlignment(SwingConstants.TRAILING);
			
			closeButton.addMouseListener(new MouseAdapter() {
				
				@Override
				public void mouseClicked(MouseEvent e) {
					sureButtonMouseClicked(e);
				}
			});
			
			// EAST with NONE right-aligns the label at its own size, and the internal padding of
			// 80 by 16 enlarges it.
			dialogPane.add(closeButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 80, 16));
		}
		contentPane.add(dialogPane, BorderLayout.CENTER);
		// Packing here gives the constructor real preferred sizes to measure.
		pack();
		setLocationRelativeTo(getOwner());
	}

	private JPanel dialogPane;
	private JLabel title;
	private JTextArea content;
	private RoundedCornerTextField closeButton;
}
