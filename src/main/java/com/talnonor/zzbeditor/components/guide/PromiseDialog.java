/*
 * A modal dialog that has the user call up their stored electronic signature, shows it, and then
 * exports a .zzb data package, with an optional backup file written beside it. The constructor
 * builds the widgets, styles them in init, and records sourceType. The sure button picks the
 * export from sourceType: InputExportController for 0, DulyExportController for 1, and
 * SupplyExportController for any other value. The flag field gates export. It becomes true in this
 * class only when the signature dialog answers "0" and a signature exists. Export runs on a
 * SwingWorker: it writes the package, then runs syncBackupData with the same timestamp, and done()
 * closes the loading dialog and this dialog.
 */
package com.talnonor.zzbeditor.components.guide;

import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;
import com.talnonor.zzbeditor.controller.duly.DulyExportController;
import com.talnonor.zzbeditor.controller.input.BackupController;
import com.talnonor.zzbeditor.controller.input.InputExportController;
import com.talnonor.zzbeditor.controller.supply.SupplyExportController;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.listener.guide.DataCallback;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.ImageUtils;
import com.talnonor.zzbeditor.utils.JFileException;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.LogUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.concurrent.RejectedExecutionException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * All widget fields are created in initComponents, so every constructor must call it before
 * touching any of them.
 */
public class PromiseDialog extends JDialog {

    //来源类型0代表从生成电子上报依据文件过来，1代表从及时导出数据界面过来，最初的PromiseDialog构造函数默认为0
    private int sourceType;

    /**
     * Export gate. It is set to true only in the signature callback and read by both click
     * handlers. Nothing in this class resets it to false, though setFlag can.
     */
    private boolean flag;

    /**
     * Behaves like PromiseDialog(0): init gets 0 and the sourceType field keeps its default of 0.
     */
    public PromiseDialog() {
        // Owned by the JOptionPane root frame and modal, so setVisible(true) blocks the caller
        // until the dialog is disposed.
        super(JOptionPane.getRootFrame(), true);
        // Must come first: init and the cursor and icon calls below dereference fields that
        // initComponents creates, and would throw NullPointerException without it.
        initComponents();

        callWordLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        callIconLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // The arrow icon shares the word label's handler, which is attached in initComponents, so
        // clicking either one opens the signature dialog.
        callIconLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                callWordLabelMouseClicked(e);
            }

        });

        backUp.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        init(0);

        // The unchecked and checked images come from classpath resources, so both files must be
        // packaged under /image.
        backUp.setIcon(new ImageIcon(getClass().getResource("/image/checkbox-cancled.png")));
        backUp.setSelectedIcon(new ImageIcon(getClass().getResource("/image/checkbox-selected.png")));
        backUp.setFont(FontUtil.getXFCheckBox1Font());
    }

    /**
     * sourceType 0 selects the input-report export, 1 the Duly export, and any other value the
     * supply export in sureButtonMouseClicked.
     */
    public PromiseDialog(int sourceType) {
        super(JOptionPane.getRootFrame(), true);
        initComponents();

        callWordLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        callIconLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        callIconLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                callWordLabelMouseClicked(e);
            }

        });

        backUp.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // init reads its parameter rather than the field, so storing the field afterwards does not
        // change the styling. The field is read only later, at click time.
        init(sourceType);
        this.sourceType = sourceType;

        backUp.setIcon(new ImageIcon(getClass().getResource("/image/checkbox-cancled.png")));
        backUp.setSelectedIcon(new ImageIcon(getClass().getResource("/image/checkbox-selected.png")));
        backUp.setFont(FontUtil.getXFCheckBox1Font());
    }

    /**
     * Strips backgrounds and borders so the labels blend into the white panels, and applies fonts
     * and colours looked up by UIManager key. UIManager returns null for a key that is not
     * registered.
     */
    private void init(int sourceType) {

        title.setBackground(null);
        title.setBorder(null);

        content.setBackground(null);
        content.setBorder(null);
        content.setFont(UIManager.getFont("XFNoticeContent.Font"));

        eSignatureTitle.setBackground(null);
        eSignatureTitle.setBorder(null);

        signatureLabel.setBackground(null);
        signatureLabel.setBorder(null);

        callWordLabel.setBackground(null);
        callWordLabel.setBorder(null);

        title.setFont(UIManager.getFont("XFNoticeTitle.Font"));


        eSignatureTitle.setFont(UIManager.getFont("XFNoticeContent.Font"));

        callWordLabel.setFont(UIManager.getFont("XFNoticeContent.Font"));
        callWordLabel.setForeground(UIManager.getColor("XFTitle.Color"));


        // Replaces the bundle text with a single space, so the underlined slot looks empty until
        // showEleSignature sets an icon.
        signatureLabel.setText(" ");
        // 创建渐变色
        GradientPaint gradientPaint = new GradientPaint(200, 15, Color.BLACK, 350, 15, Color.BLACK, false);
        // 创建渐变虚线边框
        Border border = BorderFactory.createDashedBorder(gradientPaint, 5, 5);
        // 创建带标题的边框
        TitledBorder titledBorder = BorderFactory.createTitledBorder(border);
        // 设置边框
        warnPanel.setBorder(titledBorder);

        // The gradient runs from black to black, so warnPanel's titled border is a plain black
        // dashed line, with 5-pixel dashes and 5-pixel gaps.
        warnContent.setBorder(null);
        warnContent.setBackground(null);
        warnContent.setFont(UIManager.getFont("XFNoticeWarn.Font"));

        // A 1-pixel bottom matte border draws the signing line. The 250x65 preferred size reserves
        // room for the signature image.
        signatureLabel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
        signatureLabel.setPreferredSize(new Dimension(250,65));

        // Only source 1 swaps the body text. Source 0 and the supply source keep the text set in
        // initComponents.
        if(sourceType == 1){
            ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.home");
            content.setText(bundle.getString("PromiseDialog.timeContent.text"));
        }

        sureButton.setFont(UIManager.getFont("fontHeiTiPlain24"));

    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * Lets a caller open the dialog with the gate already passed, or clear it again.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * 用于展示电子签名图片
     */
    private void showEleSignature() {
        //获取电子签名的base64编码
        String base64Image = SystemDataPojo.getInstance().getIndexdata().getSignBase64();
        //base64解码成image
        if (StringUtils.isNotBlank(base64Image)) {
            // The branch is entered only when an ASCII comma is present, but the split also
            // accepts the full-width comma, and only the second piece is kept. For example,
            // "head,body" becomes "body", and "a,b,c" becomes "b". A string whose only comma is
            // full-width is decoded whole.
            if (base64Image.contains(",")) {
                String[] split = base64Image.split(",|，");
                base64Image = split[1];
            }
            // The decoded image is wrapped twice and set on the label at its decoded pixel size;
            // no resizing happens in this method.
            BufferedImage image = ImageUtils.decodeBase64ToImage(base64Image);
            ImageIcon imageIcon = new ImageIcon(image);
            Image originalImage = imageIcon.getImage();
            ImageIcon scaledImageIcon = new ImageIcon(originalImage);

            signatureLabel.setIcon(scaledImageIcon);
        }

    }

    /**
     * Refuses to run once the signature is showing. Otherwise it opens a fresh CallSignDialog each
     * time, whose callback acts only on the answer "0"; any other answer leaves the state
     * unchanged.
     */
    private void callWordLabelMouseClicked(MouseEvent e) {
        Console.log("调用签名事件触发");
        if(flag){
            TipsUtil.warningYellowOption("提示","签名已显示，无需重复调用");
            return;
        }
        callSignDialog = new CallSignDialog(new DataCallback() {
            @Override
            public void onTranslateData(String data) {
                if(data.equals("0")){
                    // Re-reads the signature from SystemDataPojo at callback time, so a signature
                    // saved while the sign dialog was open is picked up here.
                    if(StringUtils.isNotBlank(SystemDataPojo.getInstance().getIndexdata().getSignBase64())){
                        //展示签名
                        flag = true;
                        showEleSignature();
                    }else{
                        //电子签名不存在则引导用户去新建签名
                        boolean b = TipsUtil.warningYellowOption("提示", "签名不存在");
                        // When the user accepts the warning, the code forwards a click to the
                        // navigation panel's sign entry field, which opens the signature-creation
                        // flow. flag stays false, so the user must call the signature again
                        // afterwards.
                        if(b){
                            RoundedCornerTextField signTextField = JFrameApplicationContext.getNavigationPanel().getSignTextField();
                            // A synthetic click with timestamp 0, position (1,1) and one click. It
                            // is handed straight to each listener below, not posted to the event
                            // queue, so the listeners run synchronously on the current thread.
                            MouseEvent mouseEvent = new MouseEvent(
                                    signTextField,  // 设置事件源为签名入口
                                    MouseEvent.MOUSE_CLICKED,  // 设置事件类型为鼠标点击事件
                                    0,  // 事件发生时间戳
                                    0,  // 组合键状态
                                    1,  // 点击位置 X 坐标
                                    1,  // 点击位置 Y 坐标
                                    1,  // 点击次数
                                    false  // 是否是弹出触发的事件
                            );

                            // 获取签名入口的监听器集合
                            MouseListener[] mouseListeners = signTextField.getMouseListeners();

                            // 触发签名入口的鼠标点击事件
                            if (mouseListeners != null && mouseListeners.length > 0) {
                                for (MouseListener ml : mouseListeners) {
                                    ml.mouseClicked(mouseEvent);
                                }
                            }
                        }
                    }
                }
            }
        });
        // Centres the 600x300 sign dialog on the screen. For example, on a 1920x1080 screen, x =
        // (1920-600)/2 = 660 and y = (1080-300)/2 = 390.
        callSignDialog.setSize(600, 300);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (screenSize.width - callSignDialog.getWidth()) / 2;
        int y = (screenSize.height - callSignDialog.getHeight()) / 2;
        callSignDialog.setLocation(x, y);
        callSignDialog.setVisible(true);
    }


    /**
     * Holds the most recent sign dialog; each click replaces it.
     */
    private CallSignDialog callSignDialog;


    /**
     * Requires flag. It proposes a file name, asks for a save location, and starts the background
     * export. A cancelled chooser returns early and leaves the dialog open, with flag kept so the
     * user can retry.
     */
    private void sureButtonMouseClicked(MouseEvent e) {

        Console.log("确认生成并导出事件触发");

        if(flag){
            try {

                // Computed once and passed to both the export and the backup, so both files carry
                // the same timestamp.
                String date = DateUtils.currentTime2();
                if(sourceType==0){
                    //输入页面获取生成文件名
                    File file = JFileUtils.selectFileSaveFile(InputReportPojo.getInstance().getBasicinfo().getA0101()
                                    +DateUtils.toAllDateCN(InputReportPojo.getInstance().getBasicinfo().getReportDate())+"电子填报（用于上报阅签）" + date + ".zzb",
                            "数据包文件（*.zzb）", "zzb");
                    // A null file means the save chooser was cancelled.
                    if (file == null) {
                        Console.error("取消了");
                        return;
                    }
                    JFrame jFrame = JFrameApplicationContext.getjFrame();
                    // Posted before worker.execute(), so on the event queue this task runs ahead
                    // of the later done() that closes the loading dialog.
                    SwingUtilities.invokeLater(() -> {
                        try {
                            JFrameApplicationContext.showLoadingDialog(jFrame,"导出文件中...");
                        } catch (RejectedExecutionException ex) {
                            Console.error(ex);
                        }
                    });
                    //耗时
                    SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
                        @Override
                        protected Void doInBackground() throws Exception {
                            InputExportController inputExportController = new InputExportController();
                            long l = new Date().getTime();

                            inputExportController.exportData(file,date);
                            long l1 = new Date().getTime();
                            // Logs how long the export took in milliseconds, l1 - l. The next log
                            // gives the backup time, l2 - l1.
                            LogUtils.debug("》》》》》》》》》"
                                    +"签名并导出耗时："+(l1-l));
                            // syncBackupData catches its own exceptions, so a backup failure shows
                            // a separate warning and does not make done() report a failed export.
                            syncBackupData(file.getParent(),date);
                            long l2 = new Date().getTime();
                            LogUtils.debug("》》》》》》》》》"
                                    +"备份数据导出耗时："+(l2-l1));
                            return null;
                        }
                        // This runs on the event thread after doInBackground has returned or
                        // thrown. It closes the loading dialog, shows whether the export failed,
                        // and then closes this dialog.
                        @Override
                        protected void done() {
                            // get() rethrows any exception from doInBackground wrapped in
                            // ExecutionException, which selects the red failure message. The
                            // dialog is disposed either way, so a failed export needs the dialog
                            // opened again.
                            JFrameApplicationContext.disposeLoadingDialog(jFrame);
                            try {
                                get();
                                TipsUtil.greenOption("提示","导出完成。");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                TipsUtil.warningRedOption("导出失败。");
                            }
                            PromiseDialog.this.dispose();
                        }
                    };
                    worker.execute();
                }else if(sourceType==1){
                    //及时导出页面获取生成文件名
                    File file = JFileUtils.selectFileSaveFile(DulyReportPojo.getInstance().getDulyBasicInfo().getA0101()
                                    + DateUtils.format(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(), "yyyyMMdd")
                                    + "及时报告数据文件（用于上报阅签）" + date + ".zzb",
                            "数据包文件（*.zzb）", "zzb");
                    if (file == null) {
                        Console.error("取消了");
                        return;
                    }
                    // Same sequence as source 0. The default name here uses the Duly report's
                    // A0101 and its report date as yyyyMMdd.
                    JFrame jFrame = JFrameApplicationContext.getjFrame();
                    SwingUtilities.invokeLater(() -> {
                        try {
                            JFrameApplicationContext.showLoadingDialog(jFrame,"导出文件中...");
                        } catch (RejectedExecutionException ex) {
                            Console.error(ex);
                        }
                    });
                    //耗时
                    SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
                        @Override
                        protected Void doInBackground() throws Exception {
                            // Unlike the source-0 path, no timings are logged here.
                            DulyExportController inputExportController = new DulyExportController();
                            inputExportController.exportData(file,date);
                            syncBackupData(file.getParent(),date);
                            return null;
                        }
                        @Override
                        protected void done() {
                            JFrameApplicationContext.disposeLoadingDialog(jFrame);
                            try {
                                get();
                                TipsUtil.greenOption("提示","导出完成。");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                TipsUtil.warningRedOption("导出失败。");
                            }
                            // Puts sourceType back to 0 before disposing.
                            PromiseDialog.this.sourceType = 0;
                            PromiseDialog.this.dispose();
                        }
                    };
                    worker.execute();
                }else{
                    //补填补报数据导出
                    File file = JFileUtils.selectFileSaveFile(InputSupplyReportPojo.getInstance().getBasicinfo().getA0101()
                                    + DateUtils.format(InputSupplyReportPojo.getInstance().getSupplyDate(), "yyyyMMdd")
                                    + "补填补报数据文件（用于上报阅签）" + date + ".zzb",
                            "数据包文件（*.zzb）", "zzb");
                    // This branch is reached for every sourceType other than 0 or 1. The default
                    // name uses the supply report's A0101 and its supply date as yyyyMMdd.
                    if(file == null){
                        Console.error("取消了");
                        return;
                    }
                    JFrame jFrame = JFrameApplicationContext.getjFrame();
                    SwingUtilities.invokeLater(() -> {
                        try {
                            JFrameApplicationContext.showLoadingDialog(jFrame,"导出文件中...");
                        } catch (RejectedExecutionException ex) {
                            Console.error(ex);
                        }
                    });
                    //耗时
                    SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
                        @Override
                        protected Void doInBackground() throws Exception {
                            SupplyExportController inputExportController = new SupplyExportController();
                            inputExportController.exportData(file,date);
                            syncBackupData(file.getParent(),date);
                            return null;
                        }
                        @Override
                        protected void done() {
                            JFrameApplicationContext.disposeLoadingDialog(jFrame);
                            try {
                                get();
                                TipsUtil.greenOption("提示","导出完成。");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                TipsUtil.warningRedOption("导出失败。");
                            }
                            // Puts sourceType back to 0 before disposing, as the Duly path does.
                            PromiseDialog.this.sourceType = 0;
                            PromiseDialog.this.dispose();
                        }
                    };
                    worker.execute();
                }

            } catch (JFileException jFileException) {
                // Raised by the save-file chooser. Its message is shown in red.
                jFileException.printStackTrace();
                TipsUtil.warningRedOption(jFileException.getMessage());
            } catch (Exception exception) {
                // Any other exception raised before the worker starts is only printed; failures
                // inside the worker surface in done() instead.
                exception.printStackTrace();
            }
        }else{
            // Reached while no signature has been called up yet.
            TipsUtil.warningYellowOption("提示","请先调用签名");
        }


    }

    /**
     * 同步备份数据导出
     * @param dicPath
     * @param archivedTime
     */
    public void syncBackupData(String dicPath,String archivedTime){
        //备份数据导出
        if(backUp.isSelected()){
            // The backup name uses the logged-in user's A0101 from SystemDataPojo, not the
            // report's own A0101, with archivedTime in the name so it matches the main package.
            String a0101 = SystemDataPojo.getInstance().getUserinfo().getA0101();
            String filename = a0101+"_电子填报备份文件"+archivedTime+".zzb";
            // Adds a separator only when one is missing. For example, "C:\out" becomes "C:\out\",
            // while "C:\out\" is left unchanged.
            dicPath = dicPath.endsWith(File.separator)?dicPath:dicPath+File.separator;
            File file =new File(dicPath+filename);
            BackupController backupController = new BackupController();
            try {
                // Failures are caught here, so the caller goes on and the main export result is
                // unaffected.
                backupController.backup(file);
            } catch (Exception e) {
                e.printStackTrace();
                TipsUtil.warningRedOption("备份文件导出失败。");
            }
        }
    }

    /**
     * Builds the widget tree: a scroll pane wraps a white GridBagLayout panel. Title sits in row
     * 1, content in row 2, the signature row in row 3, the warning in row 4, and the sure button
     * shares row 5 with the backup checkbox.
     */
    private void initComponents() {
        // Supplies every label text below; a missing key makes getString throw
        // MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.home");
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        scrollPane1 = new JScrollPane();
        containerPanel = new JPanel();
        title = new XFlabel();
        content = new XFlabel();
        signPanel = new JPanel();
        eSignatureTitle = new XFlabel();
        signaturePanel = new JPanel();
        signatureLabel = new XFlabel();
        callIconLabel = new JLabel();
        callWordLabel = new XFlabel();
        warnPanel = new JPanel();
        warnContent = new XFlabel();
        sureButton = new RoundedCornerTextField();
        backUp = new JCheckBox();

        //======== this ========
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        //======== containerPanel ========
        {
            containerPanel.setBackground(Color.white);
            containerPanel.setLayout(new GridBagLayout());
            ((GridBagLayout)containerPanel.getLayout()).rowHeights = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
            ((GridBagLayout)containerPanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

            //---- title ----
            title.setText(bundle.getString("PromiseDialog.title.text"));
            containerPanel.add(title, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 20, 0, 20), 0, 0));

            //---- content ----
            content.setText(bundle.getString("PromiseDialog.content.text"));
            containerPanel.add(content, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 80, 0, 80), 0, 0));

            //======== signPanel ========
            {
                signPanel.setBackground(Color.white);
                signPanel.setLayout(new GridBagLayout());
                ((GridBagLayout)signPanel.getLayout()).columnWidths = new int[] {199, 235, 0, 0, 0};
                ((GridBagLayout)signPanel.getLayout()).rowHeights = new int[] {0, 0, 0};
                ((GridBagLayout)signPanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};
                ((GridBagLayout)signPanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

                //---- eSignatureTitle ----
                eSignatureTitle.setText(bundle.getString("PromiseDialog.eSignatureTitle.text"));
                // Extra width in signPanel is split 30:5:25 across columns 0, 2 and 3. For
                // example, 120 spare pixels give 60, 10 and 50. The signature column gets only its
                // 235-pixel minimum.
                signPanel.add(eSignatureTitle, new GridBagConstraints(0, 0, 1, 1, 30, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));

                //======== signaturePanel ========
                {
                    signaturePanel.setBackground(Color.white);
                    signaturePanel.setLayout(new GridBagLayout());
                    ((GridBagLayout)signaturePanel.getLayout()).columnWidths = new int[] {0, 0};
                    ((GridBagLayout)signaturePanel.getLayout()).rowHeights = new int[] {26, 0};
                    ((GridBagLayout)signaturePanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
                    ((GridBagLayout)signaturePanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

                    //---- signatureLabel ----
                    signatureLabel.setText(bundle.getString("PromiseDialog.signatureLabel.text"));
                    signaturePanel.add(signatureLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                }
                // The signature slot fills its cell both ways, so the underline spans the full
                // column width.
                signPanel.add(signaturePanel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- callIconLabel ----
                callIconLabel.setIcon(new ImageIcon(getClass().getResource("/image/home/arrow-left-circle-line.png")));
                signPanel.add(callIconLabel, new GridBagConstraints(2, 0, 1, 1, 5.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(5, 10, 0, 0), 0, 0));

                //---- callWordLabel ----
                callWordLabel.setText(bundle.getString("PromiseDialog.callWordLabel.text"));
                callWordLabel.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        callWordLabelMouseClicked(e);
                    }
                });
                signPanel.add(callWordLabel, new GridBagConstraints(3, 0, 1, 1, 25.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 2, 0, 0), 0, 0));
            }
            // weighty 1.0 makes the signature row take any spare vertical space in the container.
            containerPanel.add(signPanel, new GridBagConstraints(0, 3, 1, 1, 0.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

            //======== warnPanel ========
            {
                warnPanel.setBackground(Color.white);
                warnPanel.setLayout(new GridBagLayout());
                ((GridBagLayout)warnPanel.getLayout()).columnWidths = new int[] {0, 0};
                ((GridBagLayout)warnPanel.getLayout()).rowHeights = new int[] {0, 0};
                ((GridBagLayout)warnPanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
                ((GridBagLayout)warnPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

                //---- warnContent ----
                warnContent.setText(bundle.getString("PromiseDialog.warnContent.text"));
                warnPanel.add(warnContent, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE,
                    new Insets(15, 50, 15, 50), 0, 0));
            }
            containerPanel.add(warnPanel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(10, 0, 0, 0), 0, 0));

            //---- sureButton ----
            sureButton.setText(bundle.getString("PromiseDialog.sureButton.text"));
            // A RoundedCornerTextField styled as a button. Export starts from a mouse click on it;
            // no action listener is added here.
            sureButton.setBackground(new Color(0x1989fa));
            sureButton.setCaretColor(new Color(0x2082ed));
            sureButton.setBorder(LineBorder.createBlackLineBorder());
            sureButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            sureButton.setPreferredSize(new Dimension(280, 50));
            sureButton.setForeground(Color.white);
            sureButton.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    sureButtonMouseClicked(e);
                }
            });
            // Shares cell (0,5) with backUp. The button is centred, while the checkbox is anchored
            // east with insets, so both are drawn in the same row.
            containerPanel.add(sureButton, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(20, 0, 20, 0), 0, 0));

            //---- backUp ----
            backUp.setText("\u540c\u65f6\u5bfc\u51fa\u5907\u4efd\u6587\u4ef6");
            // Selected by default, so syncBackupData writes the backup file unless the user
            // unticks it.
            backUp.setSelected(true);
            // The 24-pixel top and 20-pixel right insets place the checkbox at the row's right
            // edge, beside the centred button.
            containerPanel.add(backUp, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(24, 0, 0, 20), 0, 0));
        }
        scrollPane1.setViewportView(containerPanel);
        contentPane.add(scrollPane1, BorderLayout.CENTER);
        // pack() sizes the dialog from the preferred sizes above; it is then centred on the
        // root-frame owner.
        pack();
        setLocationRelativeTo(getOwner());
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JScrollPane scrollPane1;
    private JPanel containerPanel;
    private XFlabel title;
    private XFlabel content;
    private JPanel signPanel;
    private XFlabel eSignatureTitle;
    private JPanel signaturePanel;
    /**
     * Receives the decoded signature icon in showEleSignature.
     */
    private XFlabel signatureLabel;
    private JLabel callIconLabel;
    private XFlabel callWordLabel;
    private JPanel warnPanel;
    private XFlabel warnContent;
    private RoundedCornerTextField sureButton;
    /**
     * Its selection state is read in syncBackupData, on the worker thread, when export finishes.
     */
    private JCheckBox backUp;
    // JFormDesigner - End of variables declaration  //GEN-END:variables



}
