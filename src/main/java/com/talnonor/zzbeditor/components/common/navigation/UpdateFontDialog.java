/*
 * A modal dialog lets the user pick one of three font size levels for the form pages. On
 * confirmation it shifts a fixed set of UIManager font entries by the size difference, records the
 * level in JFrameApplicationContext and logs out, so the change applies at the next login. The
 * constructor builds the widgets, then preselects the combo box from the current size of
 * "XFText.Font": below 24 gives index 0, exactly 24 gives 1, above 24 gives 2. The rounded
 * button's click handler works out that same index again and rewrites fonts only when the
 * selection differs from it.
 */
package com.talnonor.zzbeditor.components.common.navigation;

import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;
import com.talnonor.zzbeditor.controller.login.LoginController;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

/**
 * 修改填报页字号，重新登录后生效
 */
public class UpdateFontDialog extends JDialog {

	/**
	 * Frame handed to LoginController.logout after a successful change; this dialog only stores
	 * it.
	 */
	private JFrame jFrame;

	public UpdateFontDialog(JFrame jFrame) {
		// The dialog is owned by the shared root frame and is modal, so showing it blocks the
		// caller until dispose is reached.
		super(JOptionPane.getRootFrame(), true);
		this.jFrame = jFrame;
		initComponents();
		Font fontXFText = UIManager.getFont("XFText.Font");
		// These thresholds must match the ones in the click handler, because that handler measures
		// the size step from the same index; this overrides the default index 1 set in
		// initComponents.
		if (fontXFText.getSize() > 24) {
			comboBox1.setSelectedIndex(2);
		} else if (fontXFText.getSize() < 24) {
			comboBox1.setSelectedIndex(0);
		} else {
			comboBox1.setSelectedIndex(1);
		}
		roundedCornerTextField1.setFont(UIManager.getFont("fontHeiTiBold22"));
		comboBox1.setFont(UIManager.getFont("fontHeiTiPlain20"));
		label1.setFont(UIManager.getFont("fontHeiTiPlain20"));
	}

	private void roundedCornerTextField1MouseClicked(MouseEvent e) {

		// Nothing changes unless this confirmation returns true; otherwise control falls through
		// to dispose.
		boolean yellowOption = TipsUtil.warningYellowHiOption("请确认", "是否修改填报页字号大小");

		if (yellowOption) {

			// Combo indices run 0 to 2 and map onto FontTypeEnums small, normal and big below.
			int selectedIndex = comboBox1.getSelectedIndex();
			Font fontXFText = UIManager.getFont("XFText.Font");
			int index;
			if (fontXFText.getSize() > 24) {
				index = 2;
			} else if (fontXFText.getSize() < 24) {
				index = 0;
			} else {
				index = 1;
			}

			// Choosing the level already in effect leaves every font untouched and skips the
			// logout.
			if (selectedIndex != index) {

				if (selectedIndex == 2) {
					// 大号字体
					JFrameApplicationContext.setFontTypeEnums(FontTypeEnums.big);
				} else if (selectedIndex == 1) {
					JFrameApplicationContext.setFontTypeEnums(FontTypeEnums.normal);
				} else {
					// 小号字体
					JFrameApplicationContext.setFontTypeEnums(FontTypeEnums.small);
				}

				// 字号变化量，每档 5
				int diff = (selectedIndex - index) * 5;

				// 按变化量调整填报页各字体
				Font newFontXFText = fontXFText.deriveFont((float)(fontXFText.getSize() + diff));
				// Each size moves relative to its own current value rather than being set to an
				// absolute value, so entries keep their relative proportions. For example, with
				// XFText at 24 (index 1), picking index 2 gives diff (2-1)*5 = 5 and a size of 29.
				// Picking index 0 from there gives diff (0-2)*5 = -10 and a size of 19.
				UIManager.put("XFText.Font", newFontXFText);

				// The remaining keys repeat the read-derive-put pattern and must already exist in
				// UIManager, since getFont yields null for an absent key and deriveFont would then
				// throw.
				Font XFCheckBox1Font = UIManager.getFont("XFCheckBox1.Font");
				Font newFontXFCheckBox1 = XFCheckBox1Font.deriveFont((float)(XFCheckBox1Font.getSize() + diff));
				UIManager.put("XFCheckBox1.Font", newFontXFCheckBox1);

				Font remindFont = UIManager.getFont("XFRemind.Font");
				Font newFontRemindFont = remindFont.deriveFont((float)(remindFont.getSize() + diff));
				UIManager.put("XFRemind.Font", newFontRemindFont);

				Font checkFont = UIManager.getFont("XFCheck.Font");
				Font newFontCheckFont = checkFont.deriveFont((float)(checkFont.getSize() + diff));
				UIManager.put("XFCheck.Font", newFontCheckFont);

				Font mainTitleFont = UIManager.getFont("XFMainTitle.Font");
				Font newFontMainTitleFont = mainTitleFont.deriveFont((float)(mainTitleFont.getSize() + diff));
				UIManager.put("XFMainTitle.Font", newFontMainTitleFont);

				Font mainSubTitleFont = UIManager.getFont("XFSubTitle.Font");
				Font newFontSubTitleFont = mainSubTitleFont.deriveFont((float)(mainSubTitleFont.getSize() + diff));
				UIManager.put("XFSubTitle.Font", newFontSubTitleFont);

				Font noticeWarnFont = UIManager.getFont("XFNoticeWarn.Font");
				Font newFontNoticeWarnFont = noticeWarnFont.deriveFont((float)(noticeWarnFont.getSize() + diff));
				UIManager.put("XFNoticeWarn.Font", newFontNoticeWarnFont);

				Font checkBox2Font = UIManager.getFont("XFCheckBox2.Font");
				Font newFontCheckBox2Font = checkBox2Font.deriveFont((float)(checkBox2Font.getSize() + diff));
				UIManager.put("XFCheckBox2.Font", newFontCheckBox2Font);

				Font leftFlagFont = UIManager.getFont("XFLeftFlag.Font");
				Font newFontLeftFlagFont = leftFlagFont.deriveFont((float)(leftFlagFont.getSize() + diff));
				UIManager.put("XFLeftFlag.Font", newFontLeftFlagFont);

				Font boxTitleFont = UIManager.getFont("XFDBoxTitle.Font");
				Font newFontBoxTitleFont = boxTitleFont.deriveFont((float)(boxTitleFont.getSize() + diff));
				UIManager.put("XFDBoxTitle.Font", newFontBoxTitleFont);

				Font boxStatueFlagFont = UIManager.getFont("XFDBoxStatueFlag.Font");
				Font newFontBoxStatueFlagFont = boxStatueFlagFont.deriveFont((float)(boxStatueFlagFont.getSize() + diff));
				UIManager.put("XFDBoxStatueFlag.Font", newFontBoxStatueFlagFont);

				Font tipsDeleteFont = UIManager.getFont("XFTipsDeleteButton.Font");
				Font newTipsDeleteFont = tipsDeleteFont.deriveFont((float)(tipsDeleteFont.getSize() + diff));
				UIManager.put("XFTipsDeleteButton.Font", newTipsDeleteFont);

				// The success message is shown before logout, so the user sees it while the
				// current window still exists.
				TipsUtil.greenOption("修改填报页字号成功，重新登录生效，即将退出登录");

				// Logging out on the stored frame ends the session, which is the point at which
				// the adjusted UIManager fonts are meant to take effect.
				LoginController loginController = new LoginController();
				loginController.logout(jFrame);

			}

		}

		// Reached on every click path (declined, unchanged or changed), so the dialog always
		// closes after one press.
		this.dispose();
	}

	/**
	 * Two rows in a GridBagLayout: row 0 holds panel2 (label and combo box arranged by MigLayout),
	 * and row 1 holds the rounded confirm button.
	 */
	private void initComponents() {
		panel1 = new JPanel();
		panel2 = new JPanel();
		label1 = new JLabel();
		comboBox1 = new JComboBox<>();
		roundedCornerTextField1 = new RoundedCornerTextField();

		//======== this ========
		setBackground(Color.white);
		setForeground(Color.white);
		Container contentPane = getContentPane();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.X_AXIS));

		//======== panel1 ========
		{
			panel1.setForeground(Color.white);
			panel1.setBackground(Color.white);
			panel1.setLayout(new GridBagLayout());
			((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {395, 0};
			((GridBagLayout)panel1.getLayout()).rowHeights = new int[] {0, 0, 0};
			((GridBagLayout)panel1.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
			((GridBagLayout)panel1.getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

			//======== panel2 ========
			{
				panel2.setBackground(Color.white);
				panel2.setForeground(Color.white);
				panel2.setLayout(new MigLayout(
					"hidemode 3",
					// columns
					"[fill]" +
					"[fill]",
					// rows
					"[]"));

				//---- label1 ----
				label1.setText("\u5b57\u53f7\u7c7b\u578b\uff1a");
				panel2.add(label1, "cell 0 0");

				//---- comboBox1 ----
				comboBox1.setModel(new DefaultComboBoxModel<>(new String[] {
					"\u5c0f\u53f7\u5b57\u4f53",
					"\u6807\u51c6\u5b57\u4f53",
					"\u5927\u53f7\u5b57\u4f53"
				}));
				// Placeholder selection only; the constructor replaces it based on the current
				// XFText.Font size.
				comboBox1.setSelectedIndex(1);
				comboBox1.setOpaque(false);
				comboBox1.setBackground(Color.white);
				comboBox1.setForeground(Color.black);
				panel2.add(comboBox1, "cell 1 0");
			}
			// The 50 px top and 67 px bottom insets set the spacing above and below the selector
			// row.
			panel1.add(panel2, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(50, 0, 67, 0), 0, 0));

			//---- roundedCornerTextField1 ----
			roundedCornerTextField1.setText("\u786e\u8ba4\u66f4\u6539");
			roundedCornerTextField1.setBackground(new Color(0x2d8cf0));
			roundedCornerTextField1.setForeground(Color.white);
			roundedCornerTextField1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			// The rounded text field serves as the button through this mouse listener, so it can
			// only be triggered by a mouse click.
			roundedCornerTextField1.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					roundedCornerTextField1MouseClicked(e);
				}
			});
			panel1.add(roundedCornerTextField1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.BASELINE, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		}
		contentPane.add(panel1);
		// pack sizes the dialog from the fonts in effect at this point, then it is centred on its
		// owner.
		pack();
		setLocationRelativeTo(getOwner());
	}

	private JPanel panel1;
	private JPanel panel2;
	private JLabel label1;
	private JComboBox<String> comboBox1;
	private RoundedCornerTextField roundedCornerTextField1;
}
