/*
 * A dialog asks the user for a .zzb unit information file and imports it through LoginController.
 * On success it initialises data for the stored username, opens the editor main window and closes
 * the login frame. The constructor builds the layout from texts in the "bundles.login.login"
 * bundle, wraps the tips label in a dashed border, then applies UIManager fonts and stores its
 * arguments. All the work runs in the button's click handler. File selection and parsing errors
 * are shown through TipsUtil and leave the dialog open for another attempt.
 */
package com.talnonor.zzbeditor.components.common.navigation;

import com.talnonor.zzbeditor.ZZBEditorApplication;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;
import com.talnonor.zzbeditor.controller.login.LoginController;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.utils.ImportException;
import com.talnonor.zzbeditor.utils.JFileException;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import net.lingala.zip4j.exception.ZipException;

/**
 * 从单位信息文件（*.zzb）导入单位数据，成功后进入编辑器主窗口
 */
public class UpdateUnitDialog extends JDialog {

	private int type;

	/**
	 * Passed to loginController.initData once an import succeeds with a non-empty unit list.
	 */
	private String username;

	public UpdateUnitDialog(int type, String username) {
		// The single-argument JDialog constructor makes this dialog modeless, owned by the shared
		// root frame.
		super(JOptionPane.getRootFrame());
		initComponents();
		init();

		title.setBackground(null);
		title.setBorder(null);
		tipsLabel.setBackground(null);

		title.setFont((Font) UIManager.get("XFLoginName.Font"));
		tipsLabel.setFont((Font) UIManager.get("XFLoginName.Font"));

		roundedCornerTextField1.setFont(UIManager.getFont("fontHeiTiBold24"));

		// Assigned at the end of the constructor, before any click can reach the handler that
		// reads it.
		this.username = username;
		this.type = type;
	}

	private void init() {

		Color lineColor = (Color) UIManager.get("XFText.Color");

		// Order matters: the empty border is set first so that getBorder below returns it. The
		// dashed line then becomes the outer border, with the 10 px top and bottom padding inside
		// it.
		tipsLabel.setBorder(new EmptyBorder(10, 0, 10, 0));
		// The dash length and spacing are both 3, and the colour comes from the "XFText.Color"
		// UIManager entry.
		Border border = BorderFactory.createDashedBorder(lineColor, 3, 3);
		tipsLabel.setBorder(new CompoundBorder(border, tipsLabel.getBorder()));
	}

	private void roundedCornerTextField1MouseClicked(MouseEvent e) {

		try {
			// A null result means no file was chosen; the handler then does nothing and the dialog
			// stays open.
			File zzb = JFileUtils.selectFile("单位信息文件（*.zzb）", "zzb");
			if (zzb != null) {

				LoginController loginController = new LoginController();

				// A false result skips both the error message and the editor launch, but still
				// reaches dispose below.
				boolean result = loginController.importUnitData(zzb);

				if (result) {
					// Even when importUnitData reports success, an absent or empty unit list in
					// the IUnitPojo singleton is treated as a bad file.
					if (IUnitPojo.getInstance().getUnitList() == null || IUnitPojo.getInstance().getUnitList().size() == 0) {
						TipsUtil.warningRedOption("导入数据失败，该单位信息文件存在问题。");
					} else {

						// Data for the username is initialised before the editor frame is opened.
						loginController.initData(username);

						ZZBEditorApplication.openZZBEditorFrame();

						//关闭登录窗口
						JFrameApplicationContext.getLoginFrame().dispose();
						// Clearing the reference after disposal means the context no longer points
						// at the closed login frame.
						JFrameApplicationContext.setLoginFrame(null);
					}

				}

				// Runs once a file has been chosen, whatever the import result; an exception skips
				// it, so the dialog remains for a retry.
				this.dispose();
			}
		} catch (JFileException ee) {
			// JFileException messages are shown unchanged; the other failures below get a fixed
			// parse-failure prefix.
			TipsUtil.warningRedOption(ee.getMessage());
		} catch (IOException | IllegalAccessException | ImportException | ZipException ee) {
			TipsUtil.warningRedOption("文件解析失败，请检查。" + ee.getMessage());
		}
	}

	private void initComponents() {

		// The title, tips text and button label are looked up in this bundle under keys prefixed
		// "UpdateUnit.".
		ResourceBundle bundle = ResourceBundle.getBundle("bundles.login.login");
		containerPanel = new JPanel();
		title = new XFlabel();
		panel1 = new JPanel();
		tipsLabel = new XFlabel();
		buttonPanel = new JPanel();
		roundedCornerTextField1 = new RoundedCornerTextField();

		//======== this ========
		Container contentPane = getContentPane();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.X_AXIS));

		//======== containerPanel ========
		{
			containerPanel.setBackground(Color.white);
			containerPanel.setLayout(new GridBagLayout());
			((GridBagLayout)containerPanel.getLayout()).rowHeights = new int[] {63, 70, 0};

			//---- title ----
			title.setText(bundle.getString("UpdateUnit.title.text"));
			// The weightx of 100 gives this column the extra horizontal space, which keeps the
			// title centred as the dialog widens.
			containerPanel.add(title, new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 40, 0), 0, 0));

			//======== panel1 ========
			{
				panel1.setBackground(Color.white);
				panel1.setLayout(new GridBagLayout());
				((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {0, 0};
				((GridBagLayout)panel1.getLayout()).rowHeights = new int[] {44, 0};
				((GridBagLayout)panel1.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
				((GridBagLayout)panel1.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

				//---- tipsLabel ----
				tipsLabel.setText(bundle.getString("UpdateUnit.tipsLabel.text"));
				panel1.add(tipsLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
					new Insets(0, 0, 0, 0), 0, 0));
			}
			containerPanel.add(panel1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(10, 0, 50, 0), 0, 0));

			//======== buttonPanel ========
			{
				buttonPanel.setOpaque(false);
				buttonPanel.setLayout(new GridBagLayout());

				//---- roundedCornerTextField1 ----
				roundedCornerTextField1.setText(bundle.getString("UpdateUnit.roundedCornerTextField1.text"));
				roundedCornerTextField1.setBackground(new Color(0x1989fa));
				roundedCornerTextField1.setForeground(Color.white);
				roundedCornerTextField1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				// A preferred size of 300x50, combined with fill BOTH in buttonPanel, fixes the
				// button's footprint under pack.
				roundedCornerTextField1.setPreferredSize(new Dimension(300, 50));
				roundedCornerTextField1.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {
						roundedCornerTextField1MouseClicked(e);
					}
				});
				buttonPanel.add(roundedCornerTextField1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));
			}
			containerPanel.add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		}
		contentPane.add(containerPanel);
		// pack computes the size from the bundle texts and the preferred sizes set above, then the
		// dialog is centred on its owner.
		pack();
		setLocationRelativeTo(getOwner());
	}

	private JPanel containerPanel;
	private XFlabel title;
	private JPanel panel1;
	private XFlabel tipsLabel;
	private JPanel buttonPanel;
	private RoundedCornerTextField roundedCornerTextField1;
}
