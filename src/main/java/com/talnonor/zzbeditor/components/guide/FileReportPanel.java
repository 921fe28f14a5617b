/*
 * Shows one archived document as a card: a cover image, four rows (archive time, report type,
 * report date, unit name) and two clickable labels under them. The data constructors store the PDF
 * path, the return panel, the recycle flag and the record, then build the components, resize the
 * rows and apply theme fonts and colours, and only then fill the rows from the record. Clicking
 * the cover swaps the main frame's content for a PdfPanel preview behind a progress dialog. The
 * print label hands the path to PrintController. The third label moves the record between the
 * archived list and the recycle list in SystemDataPojo, then asks FileReportListPanel to redraw.
 */
package com.talnonor.zzbeditor.components.guide;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.components.common.showDialog.ProgressBarTodo;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.input.fixed.XFIReturnPanel;
import com.talnonor.zzbeditor.components.preview.PdfPanel;
import com.talnonor.zzbeditor.controller.preview.PrintController;
import com.talnonor.zzbeditor.entity.input.archived.InputArchivedPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PreviewPathUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.MatteBorder;

/**
 * A card for one InputArchivedPojo; the fields below are read later by the click handlers, not
 * only at construction.
 */
public class FileReportPanel extends JPanel {

	/**
	 * pdf路径
	 */
	private String pdf;

	/**
	 * 源类型
	 */
	private int sourceType;

	/**
	 * 返回页面
	 */
	private XFIReturnPanel returnPanel;

	/**
	 * 0正常 1回收站
	 */
	private int recycle;

	/**
	 * 公文结构
	 */
	private InputArchivedPojo inputArchivedPojo;

	/**
	 * The sourceType field stays at its int default of 0 with this constructor. recycle is
	 * assigned before initCss because initCss reads it to pick the third label's text. setData
	 * runs after initCss so any font shrinking starts from the theme font rather than being
	 * overwritten by it.
	 */
	public FileReportPanel(String pdf, XFIReturnPanel returnPanel, int recycle, InputArchivedPojo inputArchivedPojo) {
		this.pdf = pdf;
		this.recycle = recycle;
		this.returnPanel = returnPanel;
		this.inputArchivedPojo = inputArchivedPojo;
		initComponents();
		refreshLayout();
		initCss();
		// Archive time is formatted to the minute and report date to the day. The unit name and
		// the record code go to setData as the unit name and report-type code.
		setData(DateUtil.format(inputArchivedPojo.getArchivedTime(), "yyyy-MM-dd HH:mm"),
				DateUtil.format(inputArchivedPojo.getReportDate(), "yyyy年MM月dd日"),
				inputArchivedPojo.getUnitName(),
				inputArchivedPojo.getCode());
	}

	/**
	 * Same sequence as the other constructor, but also keeps sourceType, which is later passed to
	 * PdfPanel.setSourceType and PrintController.print.
	 */
	public FileReportPanel(String pdf, int sourceType, XFIReturnPanel returnPanel, int recycle, InputArchivedPojo inputArchivedPojo) {
		this.pdf = pdf;
		this.recycle = recycle;
		this.sourceType = sourceType;
		this.returnPanel = returnPanel;
		this.inputArchivedPojo = inputArchivedPojo;
		initComponents();
		refreshLayout();
		initCss();
		setData(DateUtil.format(inputArchivedPojo.getArchivedTime(), "yyyy-MM-dd HH:mm"),
				DateUtil.format(inputArchivedPojo.getReportDate(), "yyyy年MM月dd日"),
				inputArchivedPojo.getUnitName(),
				inputArchivedPojo.getCode());
	}

	/**
	 * Builds an empty card: no refreshLayout and no setData, and recycle is 0, so the third label
	 * keeps its bundle text.
	 */
	public FileReportPanel() {
		initComponents();
		initCss();
	}

	/**
	 * 设置信息
	 * @param timeData
	 * @param reportData
	 * @param deptDate
	 * @param reportType
	 */
	private void setData(String timeData, String reportData, String deptDate, String reportType) {
		// Values arrive already formatted; no further parsing happens here.
		timeDataLabel.setText(timeData);
		reportDataLabel.setText(reportData);
		// Maps the code to a label text: "05" and "99" get their own texts and every other code
		// falls to the default. A null code makes the String switch throw NullPointerException.
		switch (reportType) {
			case "05": reportTypeDataLabel.setText("及时报告"); break;
			case "99": reportTypeDataLabel.setText("补填补报"); break;
			default: reportTypeDataLabel.setText("集中报告"); break;
		}
		// 如果单位名称太长,退缩字体
		if (StrUtil.isNotEmpty(deptDate)) {
			// Longer unit names get a smaller font. For example, 30 chars gives 0.9, 34 gives
			// 0.85, 38 gives 0.8, and 45 gives 0.75. Names of 24 chars or fewer keep the full
			// size.
			Float scale = 1f;
			if (deptDate.length() > 40) {
				scale = 0.75f;
				// Above 50 chars the name is also cut to its first 48 chars plus "...". A 60-char
				// name therefore shows 51 chars at 0.75 scale.
				if (deptDate.length() > 50) {
					deptDate = deptDate.substring(0, 48) + "...";
				}
			} else if (deptDate.length() > 36) {
				scale = 0.8f;
			} else if (deptDate.length() > 32) {
				scale = 0.85f;
			} else if (deptDate.length() > 24) {
				scale = 0.9f;
			}
			// Only derives a new font when shrinking. A 16pt theme font at 0.75 becomes 12pt. An
			// empty or null name leaves the label untouched.
			if (scale < 1f) {
				Font font = deptDataLabel.getFont();
				deptDataLabel.setFont(font.deriveFont(font.getSize() * scale));
			}
			// The html wrapper lets the JLabel wrap the name across lines instead of clipping it
			// in one line.
			deptDataLabel.setText("<html>"+ deptDate +"</html>");
		}
	}

	/**
	 * 初始化UI
	 */
	private void initCss() {
		// Replaces the null icon set in initComponents with the cover image scaled smoothly to
		// 200x300 pixels.
		pictureLabel.setIcon(new ImageIcon(new ImageIcon(getClass().getResource("/image/fileReport.png"))
				.getImage().getScaledInstance(200, 300, Image.SCALE_SMOOTH)));
		// 按钮
		buttonLabel2.setFont((Font)UIManager.get("XFButton.Font"));
		buttonLabel2.setForeground((Color)UIManager.get("XFTitle.Color"));
		buttonLabel2.setBorder(new MatteBorder(1, 1, 1, 1, (Color)UIManager.get("XFTitle.Color")));
		buttonLabel3.setFont((Font)UIManager.get("XFButton.Font"));
		buttonLabel3.setForeground((Color)UIManager.get("XFRed.Color"));
		buttonLabel3.setBorder(new MatteBorder(1, 1, 1, 1, (Color)UIManager.get("XFRed.Color")));
		// In recycle view the third label shows restore text, matching the branch taken in
		// buttonLabel3MouseClicked.
		if (this.recycle == 1) {
			buttonLabel3.setText("恢复");
		}
		// 文件信息标题
		timeLabel.setFont((Font)UIManager.get("XFfileReportTitle.Font"));
		timeLabel.setForeground((Color)UIManager.get("XFText.Color"));
		reportTypeLabel.setFont((Font)UIManager.get("XFfileReportTitle.Font"));
		reportTypeLabel.setForeground((Color)UIManager.get("XFText.Color"));
		reportTypeDataLabel.setFont((Font)UIManager.get("XFfileReportDept.Font"));
		reportTypeDataLabel.setForeground((Color)UIManager.get("XFText.Color"));
		reportLabel.setFont((Font)UIManager.get("XFfileReportTitle.Font"));
		reportLabel.setForeground((Color)UIManager.get("XFText.Color"));
		deptLabel.setFont((Font)UIManager.get("XFfileReportTitle.Font"));
		deptLabel.setForeground((Color)UIManager.get("XFText.Color"));
		// 文件信息内容
		timeDataLabel.setFont((Font)UIManager.get("XFfileReportDate.Font"));
		timeDataLabel.setForeground((Color)UIManager.get("XFText.Color"));
		reportDataLabel.setFont((Font)UIManager.get("XFfileReportDept.Font"));
		reportDataLabel.setForeground((Color)UIManager.get("XFText.Color"));
		deptDataLabel.setFont((Font)UIManager.get("XFfileReportDept.Font"));
		deptDataLabel.setForeground((Color)UIManager.get("XFText.Color"));
	}

	/**
	 * 点击封面
	 * @param e
	 */
	private void pictureLabelMouseClicked(MouseEvent e) {
		try {
			ShowOptionPanel.showProgressBar("生成预览文件，请稍候...","", new ProgressBarTodo() {
				@Override
				public void todo() {
					try {
						String filepath = pdf;
						// The frame and the shared PdfPanel come from JFrameApplicationContext, so
						// the same preview panel instance is reconfigured on every click.
						JFrame jFrame = JFrameApplicationContext.getjFrame();
						PdfPanel pdfPanel = JFrameApplicationContext.getPdfPanel();
						// The init type and source type are set before initData so the panel loads
						// the document in preview mode.
						pdfPanel.setInitType(PdfPanel.InitType.Preview);
						pdfPanel.setSourceType(sourceType);
						// The stored path is passed through
						// PreviewPathUtils.openPreviewForArchived, and the path it returns is what
						// the panel loads.
						pdfPanel.initData(PreviewPathUtils.openPreviewForArchived(filepath));
						// The preview is added before the list panel and return panel are removed.
						// The frame is revalidated and repainted afterwards because its content
						// changed after it was shown.
						jFrame.getContentPane().add(pdfPanel);
						JFrameApplicationContext.removePanel(FileReportListPanel.class);
						// 清除返回按钮
						jFrame.getContentPane().remove(returnPanel);
						JFrameApplicationContext.setCurrentPanel(pdfPanel);
						jFrame.revalidate();
						jFrame.repaint();
					} catch (Exception ex) {
						ex.printStackTrace();
						// Some exceptions carry no message, so toString supplies at least the
						// exception type for the warning text.
						String message = ex.getMessage() == null ? ex.toString() : ex.getMessage();
						TipsUtil.warningRedOption("生成预览文件失败，错误：" + message);
					}
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 点击打印
	 * @param e
	 */
	private void buttonLabel2MouseClicked(MouseEvent e) {
		// A new controller is made per click and given the stored path, the literal 1 and the
		// source type.
		PrintController printController = new PrintController();
		printController.print(pdf, 1, sourceType);
	}

	/**
	 * 点击删除或恢复
	 * @param e
	 */
	private void buttonLabel3MouseClicked(MouseEvent e) {
		// Moves the record between the two SystemDataPojo lists: out of the recycle list when
		// restoring, out of the archived list when deleting. Removal uses List.remove(Object), so
		// it matches by equals. Only the destination list is created when null.
		if (this.recycle == 1) {
			SystemDataPojo.getInstance().getRecycleArchivedList().remove(inputArchivedPojo);
			if (SystemDataPojo.getInstance().getInputArchivedList() == null) {
				SystemDataPojo.getInstance().setInputArchivedList(new ArrayList<InputArchivedPojo>());
			}
			SystemDataPojo.getInstance().getInputArchivedList().add(inputArchivedPojo);
		} else {
			SystemDataPojo.getInstance().getInputArchivedList().remove(inputArchivedPojo);
			if (SystemDataPojo.getInstance().getRecycleArchivedList() == null) {
				SystemDataPojo.getInstance().setRecycleArchivedList(new ArrayList<InputArchivedPojo>());
			}
			SystemDataPojo.getInstance().getRecycleArchivedList().add(inputArchivedPojo);
		}
		// Passing recycle lets the list panel redraw the view this card was shown in, from which
		// the record has just been removed.
		FileReportListPanel.refreshReadingAndSigningListPanel(this.recycle);
	}

	/**
	 * Lays the card out on a two-column grid: cover at (0,0), details at (1,0), print label at
	 * (0,1) and delete/restore label at (1,1). The second row has a minimum height of 30.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		ResourceBundle bundle = ResourceBundle.getBundle("guide.fileReport");
		pictureLabel = new JLabel();
		describePanel = new JPanel();
		timePanel = new JPanel();
		timeLabel = new JLabel();
		timeDataLabel = new JLabel();
		reportTypePanel = new JPanel();
		reportTypeLabel = new JLabel();
		reportTypeDataLabel = new JLabel();
		reportDatePanel = new JPanel();
		reportLabel = new JLabel();
		reportDataLabel = new JLabel();
		deptPanel = new JPanel();
		deptLabel = new JLabel();
		deptDataLabel = new JLabel();
		buttonLabel2 = new JLabel();
		buttonLabel3 = new JLabel();

		//======== this ========
		setBackground(new Color(39321));
		setOpaque(false);
		setLayout(new GridBagLayout());
		((GridBagLayout) getLayout()).columnWidths = new int[] {0, 0, 0};
		((GridBagLayout) getLayout()).rowHeights = new int[] {0, 30, 0};
		((GridBagLayout) getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
		((GridBagLayout) getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

		//---- pictureLabel ----
		pictureLabel.setText(bundle.getString("FileReportPanel.pictureLabel.text"));
		pictureLabel.setIcon(null);
		// Plain JLabels act as buttons through mouse listeners, so they react to clicks but not to
		// keyboard focus.
		pictureLabel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				pictureLabelMouseClicked(e);
			}
		});
		add(pictureLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//======== describePanel ========
		{
			describePanel.setOpaque(false);
			describePanel.setLayout(new GridBagLayout());
			((GridBagLayout) describePanel.getLayout()).columnWidths = new int[] {0, 0};
			((GridBagLayout) describePanel.getLayout()).rowHeights = new int[] {0, 0, 0, 0, 0};
			((GridBagLayout) describePanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
			((GridBagLayout) describePanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};

			//======== timePanel ========
			{
				timePanel.setOpaque(false);
				timePanel.setLayout(new GridBagLayout());
				((GridBagLayout) timePanel.getLayout()).columnWidths = new int[] {0, 0};
				((GridBagLayout) timePanel.getLayout()).rowHeights = new int[] {0, 0, 0};
				((GridBagLayout) timePanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
				((GridBagLayout) timePanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

				//---- timeLabel ----
				timeLabel.setText(bundle.getString("FileReportPanel.timeLabel.text"));
				// Each detail item is a two-row sub-panel with the title above and the value
				// below; the four items are stacked in describePanel.
				timePanel.add(timeLabel, new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));
				timePanel.add(timeDataLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));
			}
			describePanel.add(timePanel, new GridBagConstraints(0, 0, 1, 1, 100.0, 20.0,
				GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
				new Insets(18, 0, 8, 0), 0, 0));

			//======== reportTypePanel ========
			{
				reportTypePanel.setOpaque(false);
				reportTypePanel.setLayout(new GridBagLayout());
				((GridBagLayout) reportTypePanel.getLayout()).columnWidths = new int[] {0, 0};
				((GridBagLayout) reportTypePanel.getLayout()).rowHeights = new int[] {0, 0, 0};
				((GridBagLayout) reportTypePanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
				((GridBagLayout) reportTypePanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

				//---- reportTypeLabel ----
				reportTypeLabel.setText(bundle.getString("FileReportPanel.reportTypeLabel.text"));
				reportTypePanel.add(reportTypeLabel, new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));
				reportTypePanel.add(reportTypeDataLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));
			}
			describePanel.add(reportTypePanel, new GridBagConstraints(0, 1, 1, 1, 100.0, 20.0,
				GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 8, 0), 0, 0));

			//======== reportDatePanel ========
			{
				reportDatePanel.setOpaque(false);
				reportDatePanel.setLayout(new GridBagLayout());
				((GridBagLayout) reportDatePanel.getLayout()).columnWidths = new int[] {0, 0};
				((GridBagLayout) reportDatePanel.getLayout()).rowHeights = new int[] {0, 0, 0};
				((GridBagLayout) reportDatePanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
				((GridBagLayout) reportDatePanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

				//---- reportLabel ----
				reportLabel.setText(bundle.getString("FileReportPanel.reportLabel.text"));
				reportDatePanel.add(reportLabel, new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));
				reportDatePanel.add(reportDataLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));
			}
			describePanel.add(reportDatePanel, new GridBagConstraints(0, 2, 1, 1, 100.0, 20.0,
				GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 8, 0), 0, 0));

			//======== deptPanel ========
			{
				deptPanel.setOpaque(false);
				deptPanel.setLayout(new GridBagLayout());
				((GridBagLayout) deptPanel.getLayout()).columnWidths = new int[] {0, 0};
				((GridBagLayout) deptPanel.getLayout()).rowHeights = new int[] {0, 0, 0};
				((GridBagLayout) deptPanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
				((GridBagLayout) deptPanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

				//---- deptLabel ----
				deptLabel.setText(bundle.getString("FileReportPanel.deptLabel.text"));
				deptPanel.add(deptLabel, new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));
				deptPanel.add(deptDataLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 1, 0), 0, 0));
			}
			describePanel.add(deptPanel, new GridBagConstraints(0, 3, 1, 1, 100.0, 20.0,
				GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		}
		// The weight of 100 gives the details column the extra width, while the cover column keeps
		// its natural width.
		add(describePanel, new GridBagConstraints(1, 0, 1, 1, 100.0, 1.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- buttonLabel2 ----
		buttonLabel2.setText(bundle.getString("FileReportPanel.buttonLabel2.text"));
		buttonLabel2.setBackground(Color.white);
		buttonLabel2.setOpaque(true);
		// Preferred size 48x20 and minimum 50x19 keep the button labels compact. The 15-pixel side
		// insets added with them space the labels apart.
		buttonLabel2.setPreferredSize(new Dimension(48, 20));
		buttonLabel2.setBorder(new MatteBorder(1, 1, 1, 1, Color.black));
		buttonLabel2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		buttonLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		buttonLabel2.setMinimumSize(new Dimension(50, 19));
		buttonLabel2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				buttonLabel2MouseClicked(e);
			}
		});
		add(buttonLabel2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(1, 15, 1, 15), 0, 0));

		//---- buttonLabel3 ----
		buttonLabel3.setText(bundle.getString("FileReportPanel.buttonLabel3.text"));
		buttonLabel3.setBackground(Color.white);
		buttonLabel3.setOpaque(true);
		buttonLabel3.setPreferredSize(new Dimension(48, 20));
		buttonLabel3.setBorder(new MatteBorder(1, 1, 1, 1, Color.black));
		buttonLabel3.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		buttonLabel3.setHorizontalAlignment(SwingConstants.CENTER);
		buttonLabel3.setMinimumSize(new Dimension(50, 19));
		buttonLabel3.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				buttonLabel3MouseClicked(e);
			}
		});
		add(buttonLabel3, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(1, 15, 1, 15), 0, 0));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	/**
	 * Replaces the row sizes set in initComponents and must run after it, because it reads the
	 * layouts those panels were given there. The first three detail rows get minimum height 25 and
	 * equal weight 1, while the unit row gets weight 0 so its wrapped text is not stretched. Each
	 * item keeps a title row of 10 and a value row of 15, except the unit item, whose value row
	 * has no fixed height.
	 */
	public void refreshLayout() {
		((GridBagLayout) describePanel.getLayout()).rowHeights = new int[] {25, 25, 25, 0, 0};
		((GridBagLayout) describePanel.getLayout()).rowWeights = new double[] {1.0, 1.0, 1.0, 0.0, 1.0E-4};

		// item
		((GridBagLayout) timePanel.getLayout()).rowHeights = new int[] {10, 15, 0};
		((GridBagLayout) timePanel.getLayout()).rowWeights = new double[] {10, 15, 1.0E-4};
		((GridBagLayout) reportTypePanel.getLayout()).rowHeights = new int[] {10, 15, 0};
		((GridBagLayout) reportTypePanel.getLayout()).rowWeights = new double[] {10, 15, 1.0E-4};
		((GridBagLayout) reportDatePanel.getLayout()).rowHeights = new int[] {10, 15, 0};
		((GridBagLayout) reportDatePanel.getLayout()).rowWeights = new double[] {10, 15, 1.0E-4};
		((GridBagLayout) deptPanel.getLayout()).rowHeights = new int[] {10, 0, 0};
		((GridBagLayout) deptPanel.getLayout()).rowWeights = new double[] {10, 0.0, 1.0E-4};
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JLabel pictureLabel;
	private JPanel describePanel;
	private JPanel timePanel;
	private JLabel timeLabel;
	private JLabel timeDataLabel;
	private JPanel reportTypePanel;
	private JLabel reportTypeLabel;
	private JLabel reportTypeDataLabel;
	private JPanel reportDatePanel;
	private JLabel reportLabel;
	private JLabel reportDataLabel;
	private JPanel deptPanel;
	private JLabel deptLabel;
	private JLabel deptDataLabel;
	private JLabel buttonLabel2;
	private JLabel buttonLabel3;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
