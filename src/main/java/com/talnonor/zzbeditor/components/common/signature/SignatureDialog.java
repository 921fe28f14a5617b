/*
 * Runs a modal signature editor. A signature image is taken from the base64 string in
 * SystemDataPojo's index data or from a chosen file, and shown in showPanel, where the user zooms,
 * drags, rotates, thickens strokes or clears the background while a fixed 210x70 rectangle marks
 * the crop. originalImage holds the loaded image and tempImage the edited working copy.
 * scaledImage is a resample of that copy at scale, drawn at imageOffset and scaled by scale again.
 * After each change the handlers repaint, recentre fixedRect and call updateBase64, which crops
 * the rectangle into the preview resizedImage; saving stores that preview as PNG base64 back into
 * the index data.
 */
package com.talnonor.zzbeditor.components.common.signature;

import cn.hutool.core.codec.Base64;

import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.ImageUtils;
import com.talnonor.zzbeditor.utils.JFileException;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import net.coobird.thumbnailator.Thumbnails;
import net.coobird.thumbnailator.resizers.configurations.AlphaInterpolation;
import net.coobird.thumbnailator.resizers.configurations.Antialiasing;
import net.coobird.thumbnailator.resizers.configurations.Rendering;

import org.apache.commons.lang3.StringUtils;

/**
 * The mouse handlers and the background load in initSign all read and write the same image fields,
 * scale, imageOffset and fixedRect, with no locking between them.
 */
public class SignatureDialog extends JDialog {
    /**
     * Stored from the constructor argument; the dialog's owner is JOptionPane's root frame, not
     * this frame.
     */
    private JFrame jFrame;
    /**
     * Set true once a file has been chosen, after which chooseLocation puts a rotated image at the
     * panel origin instead of centring it; nothing in this class sets it back to false.
     */
    private boolean comeFlag;
    /**
     * Snapshot that revertLabelMouseClicked restores; it is set on each file choice and on the
     * base64 load.
     */
    private BufferedImage backOriginalImage;
    /**
     * Image as loaded, before any edit; zoom, bold and rotate fall back to it while tempImage is
     * null, and background clearing always starts from it.
     */
    private BufferedImage originalImage;
    /**
     * Resample of tempImage or originalImage at scale; paintComponent applies scale again, so on
     * screen it appears at its source size times scale squared.
     */
    private BufferedImage scaledImage;
    /**
     * Working image carrying rotate, bold and background edits; null means no edit yet, and it is
     * reset to null whenever a new file or the backup is loaded.
     */
    private BufferedImage tempImage;

    public SignatureDialog(JFrame jFrame) {
        // Modal, so a setVisible(true) call on this dialog blocks until it is disposed.
        super(JOptionPane.getRootFrame(), true);
        // Must run before initSign, because initSign reads showPanel's size and the pack call
        // inside initComponents is what gives it one; the fonts below also need the labels created
        // there.
        initComponents();
        initSign();
        label1.setFont(UIManager.getFont("fontHeiTiBold24"));
        saveLabel.setFont(UIManager.getFont("fontHeiTiPlain22"));
        cancelLabel.setFont(UIManager.getFont("fontHeiTiPlain22"));
        label3.setFont(UIManager.getFont("fontHeiTiPlain22"));
        label2.setFont(UIManager.getFont("fontHeiTiPlain22"));
        chooseFileLabel.setFont(UIManager.getFont("fontHeiTiPlain18"));
        revertLabel.setFont(UIManager.getFont("fontHeiTiPlain18"));
        rotateLabel.setFont(UIManager.getFont("fontHeiTiPlain18"));
        boldLabel.setFont(UIManager.getFont("fontHeiTiPlain18"));
        decreaseContrastLabel.setFont(UIManager.getFont("fontHeiTiPlain18"));
        increaseContrastLabel.setFont(UIManager.getFont("fontHeiTiPlain18"));
        zoomOutLabel.setFont(UIManager.getFont("fontHeiTiPlain18"));
        zoomInLabel.setFont(UIManager.getFont("fontHeiTiPlain18"));

        this.jFrame = jFrame;
    }

    // 初始化，base64
    public void initSign() {
        // This is the string that saveLabelMouseClicked writes, so a reopened dialog starts from
        // the previously saved preview image.
        String signBase64 = SystemDataPojo.getInstance().getIndexdata().getSignBase64();
        if (StringUtils.isNotBlank(signBase64)) {
            // 使用 SwingWorker 放入后台处理图像
            SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
                @Override
                protected Void doInBackground() throws Exception {
                    //图片加载
                    resetZoomAndOffset();
                    // ImageIO yields null when no reader recognises the decoded bytes; the size
                    // calls below then throw, which ends the background step.
                    originalImage = convertBase64ToBufferedImage(signBase64);
                    copyImageToBackup(originalImage);
                    // 缩放
                    scaledImage = resizeImage(originalImage, scale);
                    // scale is 1.0 after resetZoomAndOffset, so this centres the full-size image;
                    // a 300x100 image in an 800x400 panel gets offset (250, 150).
                    imageOffset.setLocation(
                            (showPanel.getWidth() - originalImage.getWidth() * scale) / 2,
                            (showPanel.getHeight() - originalImage.getHeight() * scale) / 2
                    );
                    showPanel.repaint();
                    updateFixedRectPosition();
                    updateBase64();
                    return null;
                }

                @Override
                protected void done() {
                    // Runs on the event thread after the background step, even if it threw; the
                    // zoom by 1.0 redoes resample, offset, rectangle and preview there.
                    simulateClick();
                }
            };
            // Returns at once; exceptions from doInBackground are kept by the worker rather than
            // reaching this caller.
            worker.execute(); // 执行后台任务
        }
    }

    public void simulateClick() {
        // A factor of 1.0 leaves scale unchanged; the call is made only for zoomAtCenter's full
        // refresh.
        zoomAtCenter(1D);
    }


    /**
     * Shared by resampling and painting: resizeImage shrinks the working image by it, and
     * paintComponent scales the result by it again.
     */
    private double scale = 1.0;
    /**
     * Set on press and cleared on release; drag events move the image only while it is non-null.
     */
    private Point mouseDownPoint; // 移动位置
    /**
     * Top-left corner of the drawn image in showPanel pixels, read by painting, cropping and
     * zooming.
     */
    private Point imageOffset = new Point();
    /**
     * Null when there is no image, which makes saveLabelMouseClicked refuse to save.
     */
    private BufferedImage resizedImage;// 裁剪矩阵内容生成的图片
    /**
     * Each zoom step changes scale by 2.5%; one step in then one step out returns to the same
     * scale up to floating-point rounding.
     */
    private final double SCALE_FACTOR = 1.025;// 图片缩放尺寸
    /**
     * Read by saveLabelMouseClicked and changed only through setFlag.
     */
    private boolean flag = false;// 保存选择

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    //放大图片
    private void zoomInLabelMouseClicked(MouseEvent e) {
        // Zoom steps hold the image point under the panel centre in place, not the point under the
        // pointer.
        zoomAtCenter(SCALE_FACTOR);
    }

    // 缩小图片
    private void zoomOutLabelMouseClicked(MouseEvent e) {
        zoomAtCenter(1 / SCALE_FACTOR);
    }

    //选择文件
    private void chooseFileLabelMouseClicked(MouseEvent e) {
        try {
            //图片加载
            File selectedFile = JFileUtils.selectFile("图像文件(*.jpg,*.JPG,*.jpeg,*.png,*.PNG,*.tif,*.TIF)", "jpg", "JPG", "jpeg", "png", "PNG", "tif", "TIF");

            // With a null result nothing below runs and the current image stays on screen.
            if (selectedFile != null) {
                // Runs while originalImage still holds the old image, so its preview refresh crops
                // that image; the real refresh comes at the end of this block.
                resetZoomAndOffset();
                // The file goes through ImageUtils twice, loaded with the 1600 argument and then
                // passed to getSigntureRegion, before it becomes originalImage.
                originalImage = ImageUtils.resizeByThumbnails(selectedFile, 1600);
                originalImage = ImageUtils.getSigntureRegion(originalImage);
                // Drops edits made to the previous image so that zoom, bold and rotate start from
                // the new file.
                tempImage = null;

                copyImageToBackup(originalImage);

                // === 自动缩放逻辑 ===
                Dimension panelSize = showPanel.getSize(); // 获取显示区域尺寸
                // fixedRect is the 210x70 crop box; a fit ratio is computed only when the image is
                // larger than the box in some dimension.
                if (originalImage.getWidth() <= fixedRect.width && originalImage.getHeight() <= fixedRect.height) {
                    // 如果原始图像比红色区域小，设置缩放为100%
                    scale = 1.0;
                } else {
                    // 计算缩放比例
                    double scaleX = (double) fixedRect.width / originalImage.getWidth();
                    // Example: an 840x280 image gives 0.25 on both axes, so scale becomes 0.25
                    // before the adjustment below.
                    double scaleY = (double) fixedRect.height / originalImage.getHeight();
                    // 选择较小的比例，确保图片完全适应红色区域
                    scale = Math.min(scaleX, scaleY);
                }
                double limit = 0.5;
                if (scale < 1.0) {
                    // The square root is taken because the image is shrunk by scale and then drawn
                    // scaled by it again: 0.25 becomes 0.5, 840x280 resamples to 420x140 and shows
                    // as 210x70, exactly the box.
                    scale = Math.sqrt(scale);             // 非线性增强
                } else {
                    scale = Math.max(limit, scale);
                }

                // 缩放
                scaledImage = resizeImage(originalImage, scale);
                // w and h are the on-screen size, resampled size times scale; 420x140 at 0.5 gives
                // 210x70.
                int w = (int) Math.round(scaledImage.getWidth() * scale);
                int h = (int) Math.round(scaledImage.getHeight() * scale);
                // Puts the image centre on the box centre; with the box at (295, 165) and centre
                // (400, 200) the offset becomes (295, 165), the doubles rounded to the nearest
                // integer by setLocation.
                imageOffset.setLocation(fixedRect.getCenterX() - w / 2,
                        fixedRect.getCenterY() - h / 2);

                // From here on chooseLocation places rotated images at the panel origin.
                comeFlag = true;
                showPanel.repaint();
                updateFixedRectPosition(); // 图片尺寸变化后同步位置
                updateBase64();
            }
        } catch (IOException ex) {
            // Read errors go to a message box; scale and offset have already been reset by then.
            JOptionPane.showMessageDialog(this, "Error loading image: " + ex.getMessage());
        } catch (JFileException ex) {
            // Selection errors escape unchecked into the Swing event dispatch.
            throw new RuntimeException(ex);
        }
    }


    /**
     * Returns to scale 1.0 at the panel origin, with scaledImage pointing at originalImage itself
     * rather than a resample, then refreshes the view and preview.
     */
    private void resetZoomAndOffset() {
        scale = 1.0;
        imageOffset.setLocation(0, 0);
        scaledImage = originalImage;
        showPanel.repaint();
        updateFixedRectPosition();
        updateBase64();
    }

    // 固定矩形 210x70，居中于显示面板
    private void updateFixedRectPosition() {
        int panelWidth = showPanel.getWidth();
        int panelHeight = showPanel.getHeight();
        int rectWidth = 210;
        int rectHeight = 70;
        int centerX = panelWidth / 2;
        int centerY = panelHeight / 2;
        // Example: an 800x400 panel gives a box at (295, 165); integer halving rounds down on odd
        // panel sizes.
        int rectX = centerX - rectWidth / 2;
        int rectY = centerY - rectHeight / 2;
        // Before the panel has a size this gives (-105, -35); componentResized recomputes it once
        // layout assigns real dimensions.
        fixedRect = new Rectangle(rectX, rectY, rectWidth, rectHeight);
        // Keeps the shading overlay the same size as the panel it covers.
        redPanel.setBounds(0, 0, panelWidth, panelHeight);
        showPanel.repaint();
    }

    // 缩放
    private void showPanelMouseWheelMoved(MouseWheelEvent e) {
        // A positive rotation (wheel turned toward the user) zooms out; zero or negative zooms in,
        // both around the panel centre.
        double rotate = e.getWheelRotation();
        if (rotate > 0) {
            zoomAtCenter(1 / SCALE_FACTOR);
        } else {
            zoomAtCenter(SCALE_FACTOR);
        }

        // zoomAtCenter has already resampled; this repeats the resample from the same working
        // image at the same scale.
        if (tempImage == null) {
            tempImage = originalImage;
        }
        scaledImage = resizeImage(tempImage, scale);
        showPanel.repaint();
        updateBase64();
    }

    // 移动
    private void showPanelMousePressed(MouseEvent e) {
        // Only the anchor is stored here; the image moves in the drag handler.
        mouseDownPoint = e.getPoint();
        updateBase64();
    }

    //释放鼠标
    private void showPanelMouseReleased(MouseEvent e) {
        // After this, drag events are ignored until the next press.
        mouseDownPoint = null;
        updateBase64();
    }

    // 拖动
    private void showPanelMouseDragged(MouseEvent e) {
        if (mouseDownPoint != null) {
            // Adds the movement since the last event; a press at (100, 50) followed by a drag to
            // (110, 45) shifts the image by (10, -5).
            imageOffset.x += e.getX() - mouseDownPoint.x;
            imageOffset.y += e.getY() - mouseDownPoint.y;
            // Moving the anchor on every event keeps each delta incremental, so no movement is
            // added twice.
            mouseDownPoint = e.getPoint();
            showPanel.repaint();
            updateBase64();
        }
    }

    /**
     * Resamples with Thumbnailator at quality settings to original size times scale, truncated to
     * whole pixels, with keepAspectRatio fitting the image into that box. Returns null when
     * original is null, scale is not positive, or an IOException occurs, leaving callers with
     * nothing to draw.
     */
    private BufferedImage resizeImage(BufferedImage original, double scale) {
        try {
            if (original != null && scale > 0) {
                int newWidth = (int) (original.getWidth() * scale);
                int newHeight = (int) (original.getHeight() * scale);
                return Thumbnails.of(original).size(newWidth, newHeight)
                        .keepAspectRatio(true)
                        .antialiasing(Antialiasing.ON)
                        .rendering(Rendering.QUALITY)
                        .alphaInterpolation(AlphaInterpolation.QUALITY)
                        .asBufferedImage();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 当图片或固定矩形位置/大小变化时，更新预览
    private void updateBase64() {
        // Without an image or a box the preview is cleared, so showSignPanel paints nothing.
        if (scaledImage == null || fixedRect == null) {
            resizedImage = null;
            showSignPanel.repaint();
            return;
        }

        // 计算固定矩形在图片坐标系中的位置和尺寸
        int imageX = (int) ((fixedRect.x - imageOffset.x) / scale);
        int imageY = (int) ((fixedRect.y - imageOffset.y) / scale);
        int imageWidth = (int) (fixedRect.width / scale);
        int imageHeight = (int) (fixedRect.height / scale);

        int originalWidth = scaledImage.getWidth();
        int originalHeight = scaledImage.getHeight();
        // 将矩形限制在图片范围内
        int clampedX = Math.max(0, imageX);
        int clampedY = Math.max(0, imageY);
        // Cuts the box to the image: a 500x200 scaledImage keeps 300x100 in the example. A box
        // past the right or bottom edge gives a non-positive size, and only the white fill
        // remains.
        int clampedWidth = Math.min(imageWidth, originalWidth - clampedX);
        int clampedHeight = Math.min(imageHeight, originalHeight - clampedY);

        // 创建空白图像
        BufferedImage compositeImage = new BufferedImage(fixedRect.width, fixedRect.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = compositeImage.createGraphics();

        // 填充白色背景
        g2d.setColor(Color.WHITE);
        // White shows wherever the box reaches beyond the image; the composite always has the
        // box's size, whatever the zoom.
        g2d.fillRect(0, 0, fixedRect.width, fixedRect.height);

        // 绘制图片在矩形范围内的部分
        if (clampedWidth > 0 && clampedHeight > 0) {
            // getSubimage shares pixels with scaledImage, and the bounds clamped above keep it
            // inside the image.
            BufferedImage visiblePart = scaledImage.getSubimage(clampedX, clampedY, clampedWidth, clampedHeight);

            // 计算在 compositeImage 中的偏移
            int offsetX = (int) ((clampedX - imageX) * scale);
            int offsetY = (int) ((clampedY - imageY) * scale);
            offsetX = Math.max(0, offsetX); // 确保偏移在矩形内
            offsetY = Math.max(0, offsetY);

            // 绘制图片
            g2d.drawImage(visiblePart, offsetX, offsetY, (int) (clampedWidth * scale), (int) (clampedHeight * scale), null);
        }

        g2d.dispose();

        // 缩放到 showSignPanel 的尺寸
        double scaleX = (double) showSignPanel.getWidth() / fixedRect.width;
        double scaleY = (double) showSignPanel.getHeight() / fixedRect.height;
        double thumbnailScale = Math.min(scaleX, scaleY); // 保持比例
        // A zero factor, as when showSignPanel has no size yet, makes resizeImage return null and
        // leaves no preview.
        resizedImage = resizeImage(compositeImage, thumbnailScale);

        showSignPanel.repaint();
    }

    private static void saveImage(BufferedImage bufferedImage) {
        try {
            // 指定输出图片路径
            String outputFilePath = "D:\\bd" + File.separator + System.currentTimeMillis() + ".png";
            File outputFile = new File(outputFilePath);
            // 确保目录存在
            if (!outputFile.getParentFile().exists()) {
                outputFile.getParentFile().mkdirs(); // 创建目录（如果不存在）
            }
            // 将BufferedImage写入文件
            ImageIO.write(bufferedImage, "png", outputFile); // 保存为PNG格式
        } catch (Exception e) {
        }
    }

    /**
     * Zooms by factor while holding the image point under the panel centre: the centre is mapped
     * into scaledImage coordinates with the old scale, then the offset is solved so that point
     * times the new scale lands on the centre again. Centre (400, 200), offset (300, 150) and
     * scale 1.0 give point (100, 50); factor 1.025 then gives offset (297, 148) after truncation.
     */
    private void zoomAtCenter(double factor) {
        int centerX = showPanel.getWidth() / 2;
        int centerY = showPanel.getHeight() / 2;

        // 转换中心点到原始图片坐标
        int originalX = (int) ((centerX - imageOffset.x) / scale);
        int originalY = (int) ((centerY - imageOffset.y) / scale);

        // 更新缩放
        scale *= factor;
        if (tempImage == null) {
            tempImage = originalImage;
        }
        // Resamples from the working image, so rotate, bold and background edits survive zooming.
        scaledImage = resizeImage(tempImage, scale);

        // 更新偏移量，保持中心点不变
        imageOffset.x = Double.valueOf(centerX - originalX * scale).intValue();
        imageOffset.y = Double.valueOf(centerY - originalY * scale).intValue();

        showPanel.repaint();
        updateFixedRectPosition(); // 同步固定矩形
        updateBase64();
    }

    private void createUIComponents() {
        // Created here so that the painting override exists before initComponents configures the
        // panel.
        showPanel = new JPanel(new BorderLayout()) {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                if (scaledImage != null) {
                    Graphics2D g2d = (Graphics2D) g.create(); // 创建新画布
                    // Extends the graphics object's current transform instead of replacing it, so
                    // any device or parent translation stays in effect; a panel point is then
                    // offset plus image pixel times scale.
                    AffineTransform at = g2d.getTransform(); // 获取当前变换矩阵
                    at.translate(imageOffset.x, imageOffset.y); // 平移图像
                    at.scale(scale, scale); // 缩放图像
                    g2d.setTransform(at); // 应用变换

                    g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC); // 优先高质量插值
                    g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY); // 优先高质量渲染
                    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);  // 抗锯齿
                    g2d.drawImage(scaledImage, 0, 0, null); // 绘制图片
                    g2d.dispose(); // 销毁临时画布
                }
            }
        };
        //监听 showPanel 的尺寸变化，并动态调整其他组件的尺寸和位置
        showPanel.addComponentListener(new ComponentAdapter() {
            // The box is centred on the panel's size, so it has to follow every resize, including
            // the first layout.
            @Override
            public void componentResized(ComponentEvent e) {
                // 更新固定矩形位置
                updateFixedRectPosition();
            }
        });

        showSignPanel = new JPanel(new BorderLayout()) {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                if (resizedImage != null) {
                    Graphics2D g2d = (Graphics2D) g.create(); // 创建新画布
                    g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC); // 优先高质量插值
                    g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY); // 优先高质量渲染
                    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);  // 抗锯齿
                    // Drawn unscaled, since updateBase64 has already sized the preview to this
                    // panel.
                    g2d.drawImage(resizedImage, 0, 0, null); // 绘制图片
                    g2d.dispose(); // 销毁临时画布
                }
            }
        };
        showSignPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));

        redPanel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                // The overlay appears only once an image is loaded.
                if (fixedRect != null && scaledImage != null) {
                    Graphics2D g2d = (Graphics2D) g.create();
                    int panelWidth = showPanel.getWidth();
                    int panelHeight = showPanel.getHeight();
                    int rectX = fixedRect.x;
                    int rectY = fixedRect.y;
                    int rectWidth = fixedRect.width;
                    int rectHeight = fixedRect.height;

                    // 绘制矩形外的半透明阴影
                    g2d.setColor(new Color(0, 0, 0, 64)); // 半透明黑色
                    // Alpha 64 of 255 darkens the area around the box; the eight rectangles tile
                    // the panel as four corners plus the strips above, below, left and right,
                    // leaving the box itself unshaded.
                    g2d.fillRect(0, 0, rectX, rectY);
                    g2d.fillRect(rectX, 0, rectWidth, rectY);
                    g2d.fillRect(rectX, rectY + rectHeight, rectWidth, panelHeight - (rectY + rectHeight));
                    g2d.fillRect(rectX + rectWidth, 0, panelWidth - (rectX + rectWidth), rectY);
                    g2d.fillRect(rectX + rectWidth, rectY, panelWidth - (rectX + rectWidth), rectHeight);
                    g2d.fillRect(0, rectY, rectX, rectHeight);
                    g2d.fillRect(0, rectY + rectHeight, rectX, panelHeight - (rectY + rectHeight));
                    g2d.fillRect(rectX + rectWidth, rectY + rectHeight, panelWidth - (rectX + rectWidth), panelHeight - (rectY + rectHeight));

                    // 绘制矩形边框
                    g2d.setColor(Color.WHITE);
                    // drawRect spans width+1 by height+1 pixels, so the right and bottom lines
                    // fall just outside the cropped area.
                    g2d.drawRect(rectX, rectY, rectWidth, rectHeight);

                    g2d.dispose();
                }
            }
        };
        // Non-opaque, so the image that showPanel paints shows through the unshaded box.
        redPanel.setOpaque(false); // 透明面板
        redPanel.setBounds(0, 0, showPanel.getWidth(), showPanel.getHeight());
        // Added as a child of showPanel, so it paints after showPanel's own image and sits on top
        // of it.
        showPanel.add(redPanel, BorderLayout.CENTER);
        // 初始化固定矩形位置
        updateFixedRectPosition();
    }

    /**
     * Threshold passed to ImageUtils.clearBackground; it starts at 35, drops by 2 per click of the
     * decrease label and is reset to 35 by revert.
     */
    private int VALID_REGION = 35;

    private void increaseContrastLabelMouseClicked(MouseEvent e) {
    }

    private void decreaseContrastLabelMouseClicked(MouseEvent e) {
        try {
            // The work is queued on the event thread, so this try only covers the queuing, not the
            // lambda's own errors.
            SwingUtilities.invokeLater(() -> {
                if (tempImage == null) {
                    tempImage = originalImage;
                }
                // Always starts from originalImage, so each click replaces the working image,
                // including any rotation or bolding it held, with a fresh result at the current
                // threshold.
                tempImage = ImageUtils.clearBackground(originalImage, VALID_REGION, false);
                scaledImage = resizeImage(tempImage, scale);

                showPanel.repaint();
                updateBase64();
                // Lowered after use: the first click uses 35, the next 33, then 31.
                VALID_REGION = VALID_REGION - 2;
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void boldLabelMouseClicked(MouseEvent e) {
        // 进行形态学操作，笔迹加粗
        if (tempImage == null) {
            tempImage = originalImage;
        }
        // Each click thickens again on top of the previous result, and the output is a
        // single-channel grey image.
        tempImage = dilate(tempImage, 1);
        scaledImage = resizeImage(tempImage, scale);
        // The resample above runs directly in the handler; only the repaint and preview refresh
        // are queued.
        SwingUtilities.invokeLater(() -> {
            showPanel.repaint();
            updateFixedRectPosition();
            updateBase64();
        });
    }

    /**
     * Darkens each pixel that has a dark pixel in its window, which thickens dark strokes. It
     * reads sample band 0, the red band for packed RGB images, and writes TYPE_BYTE_GRAY, so
     * colour is lost.
     */
    private static BufferedImage dilate(BufferedImage image, int size) {
        if (size <= 0) {
            return image; // 如果膨胀核尺寸小于等于0，返回原图
        }

        int width = image.getWidth();
        int height = image.getHeight();

        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        // avgCut is the mean red value of pixels below 225; with no such pixel the average is
        // empty and getAsDouble throws.
        int avgCut = (int) Arrays.stream(pixels)
                .map(e -> new Color(e).getRed())
                .filter(e -> e < 225)
                .average().getAsDouble();
        // 创建膨胀后的图像，使用单通道
        BufferedImage dilateImage = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);

        // 遍历图像中的每个像素
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int current = image.getRaster().getSample(x, y, 0);
                // 255 means no dark neighbour has been found yet.
                int hasBlack = 255;
                // The labelled block lets the break leave both window loops at the first dark
                // neighbour; the window runs from -size to size-1, so size 1 covers the pixel and
                // its left, upper and upper-left neighbours.
                loop:
                {
                    // 检查邻域像素
                    for (int dy = -size; dy < size; dy++) {
                        for (int dx = -size; dx < size; dx++) {
                            int nx = x + dx;
                            int ny = y + dy;
                            if (nx >= 0 && nx < width && ny >= 0 && ny < height) {
                                // 获取邻域像素值
                                int v = image.getRaster().getSample(nx, ny, 0);
                                if (v < avgCut) {
                                    // A neighbour below avgCut sets this pixel to that neighbour's
                                    // value minus 5, floored at 0; a neighbour of 100 gives 95.
                                    hasBlack = v - 5 >= 0 ? (v - 5) : 0;
                                    break loop;
                                }
                            }
                        }
                    }
                }

                // A pixel with no dark neighbour but itself below 225 is darkened by 10, so faint
                // marks also gain weight; every other pixel becomes white.
                if (current < 225 && hasBlack == 255) {
                    hasBlack = current - 10;
                }
                // 设置膨胀后的像素值
                dilateImage.getRaster().setSample(x, y, 0, hasBlack);
            }
        }
        return dilateImage;
    }

    private void rotateLabelMouseClicked(MouseEvent e) {
        // 旋转
        if (originalImage == null) {
            return;
        }
        double angle = 90;
        // Rotates 90 degrees about the working image's centre; a 400x100 image around (200, 50)
        // gets bounds x 150, y -150, 100x400, and translating by (-150, 150) brings that into the
        // new image.
        double radians = Math.toRadians(angle);
        // 创建一个新的仿射变换对象，用于指定图像的旋转
        AffineTransform tx = new AffineTransform();

        if (tempImage == null) {
            tempImage = originalImage;
        }
        // 设置旋转点为图像中心
        tx.rotate(radians, tempImage.getWidth() / 2, tempImage.getHeight() / 2);
        // 计算旋转后图像的边界，以确保新图像可以完整地容纳旋转后的图像
        Rectangle bounds = tx.createTransformedShape(new Rectangle(tempImage.getWidth(), tempImage.getHeight())).getBounds();
        // 创建一个新的BufferedImage对象，用于存储旋转后的图像
        BufferedImage rotatedImage = new BufferedImage(bounds.width, bounds.height, tempImage.getType());
        // 获取旋转后图像的Graphics2D对象，用于绘制图像
        Graphics2D g2d = rotatedImage.createGraphics();
        // 平移坐标系，使旋转后的图像落在新图像范围内
        g2d.translate(-bounds.x, -bounds.y);
        // 使用Graphics2D对象中的坐标系统，将原始图像绘制到新图像中
        g2d.drawImage(tempImage, tx, null);
        g2d.dispose();

        // 使用旋转后的图像进行后续处理
        tempImage = rotatedImage;

        Dimension panelSize = showPanel.getSize();
        // Unlike file loading, the fit here is against the whole panel and takes no square root; a
        // 100x400 result in an 800x400 panel keeps 1.0.
        if (tempImage.getWidth() <= panelSize.width && tempImage.getHeight() <= panelSize.height) {
            // 如果图像比显示区域小，设置缩放为100%
            scale = 1.0;
        } else {
            // 计算缩放比例
            double scaleX = (double) panelSize.width / tempImage.getWidth();
            double scaleY = (double) panelSize.height / tempImage.getHeight();
            // 选择较小的比例，确保图片完全适应显示区域
            scale = Math.min(scaleX, scaleY);
        }
        double limit = 0.5;
        // After a rotation, scale never drops below 0.5.
        scale = Math.max(limit, scale);

        // 重新缩放
        scaledImage = resizeImage(tempImage, scale);
        // The full rotated image stays the working image, so later zoom, bold and background
        // steps resample from all its pixels.
        tempImage = rotatedImage;

        chooseLocation();
        showPanel.repaint();
        updateFixedRectPosition();
        showPanel.repaint();
        updateBase64();
    }

    // 判断图片位置
    private void chooseLocation() {
        // After a file was chosen the image goes to the panel origin; otherwise it is centred
        // using originalImage's width and height times scale, not those of the rotated working
        // image.
        if (comeFlag) {
            imageOffset.setLocation(0, 0);
        } else {
            imageOffset.setLocation(
                    (showPanel.getWidth() - originalImage.getWidth() * scale) / 2,
                    (showPanel.getHeight() - originalImage.getHeight() * scale) / 2
            ); //设置中间位置
        }
    }

    private void revertLabelMouseClicked(MouseEvent e) {
        // 返回原图
        // 确保 backOriginalImage 不为 null
        if (backOriginalImage == null) {
            return;
        }
        // Restores the snapshot, and clearing tempImage and the threshold drops every edit made
        // since it was taken.
        originalImage = backOriginalImage;
        tempImage = null;
        VALID_REGION = 35;
        // === 自动缩放逻辑 ===
        Dimension panelSize = showPanel.getSize(); // 获取显示区域尺寸
        // Same fit as file loading: the square root of the box fit, with the image then centred on
        // the box.
        if (originalImage.getWidth() <= fixedRect.width && originalImage.getHeight() <= fixedRect.height) {
            // 如果原始图像比红色区域小，设置缩放为100%
            scale = 1.0;
        } else {
            // 计算缩放比例
            double scaleX = (double) fixedRect.width / originalImage.getWidth();
            double scaleY = (double) fixedRect.height / originalImage.getHeight();
            // 选择较小的比例，确保图片完全适应红色区域
            scale = Math.min(scaleX, scaleY);
        }
        double limit = 0.5;
        if (scale < 1.0) {
            scale = Math.sqrt(scale);             // 非线性增强
        } else {
            scale = Math.max(limit, scale);
        }

        // 缩放
        scaledImage = resizeImage(originalImage, scale);
        int w = (int) Math.round(scaledImage.getWidth() * scale);
        int h = (int) Math.round(scaledImage.getHeight() * scale);
        imageOffset.setLocation(fixedRect.getCenterX() - w / 2,
                fixedRect.getCenterY() - h / 2);
        showPanel.repaint();
        updateFixedRectPosition();
        updateBase64();
    }

    private void copyImageToBackup(BufferedImage img) {
        backOriginalImage = img; // 浅拷贝，需要深拷贝时需手动复制像素
    }

    private void checkBox1ItemStateChanged(ItemEvent e) {
        // 保存时 勾选字库
        if (e.getStateChange() == ItemEvent.SELECTED) {
            setFlag(true);
        } else if (e.getStateChange() == ItemEvent.DESELECTED) {
            setFlag(false);
        }
    }

    private void cancelLabelMouseClicked(MouseEvent e) {
        removeSignaturePanel();
    }

    private void saveLabelMouseClicked(MouseEvent e) {
        // A preview exists only after an image has been cropped; otherwise a warning is shown and
        // the dialog stays open.
        if (resizedImage == null) {
            TipsUtil.yellowGoodOption("请先添加签名图片生成");
            return;
        }
        // The stored value is the preview sized to showSignPanel, not the 210x70 composite, and it
        // becomes the source image the next time the dialog loads.
        String image = convertImageToBase64(resizedImage);
        if (isFlag()) {
            //保存到字库
            System.out.println("存储base64");
        }
        SystemDataPojo.getInstance().getIndexdata().setSignBase64(image);
        // 关闭窗口
        removeSignaturePanel();
    }

    // 转流
    public static String convertImageToBase64(BufferedImage image) {
        // PNG keeps the alpha channel; the bytes are then encoded with Hutool's Base64.
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            ImageIO.write(image, "png", outputStream);
            byte[] byteArray = outputStream.toByteArray();
            return Base64.encode(byteArray);
        } catch (IOException e) {
            // Encoding errors become unchecked, so callers handle no checked exception.
            throw new RuntimeException("convert image to base64 exception");
        }
    }


    // base64转图片
    public static BufferedImage convertBase64ToBufferedImage(String base64Data) {
        // Hutool decodes the text to bytes; ImageIO.read returns null when no installed reader
        // recognises them, and that null is passed to the caller.
        byte[] imageBytes = Base64.decode(base64Data);
        try (ByteArrayInputStream inputStream = new ByteArrayInputStream(imageBytes)) {
            BufferedImage bufferedImage = ImageIO.read(inputStream);
            inputStream.close();
            return bufferedImage;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    private void removeSignaturePanel() {
        // The dialog is modal, so disposing it returns control to the code that showed it.
        dispose(); // 关闭当前窗口
    }

    private JPanel panel2;
    private JPanel panel3;
    private JPanel firstContainer;
    /**
     * Built in createUIComponents with its image painting; initComponents only configures it.
     */
    private JPanel showPanel;
    private JPanel linePanel;
    private JSeparator separator1;
    private JPanel operationPanel;
    private JLabel zoomInLabel;
    private JLabel zoomOutLabel;
    private JLabel increaseContrastLabel;
    private JLabel decreaseContrastLabel;
    private JLabel boldLabel;
    private JLabel rotateLabel;
    private JLabel revertLabel;
    private JLabel chooseFileLabel;
    private JPanel secondContainer;
    private JPanel ptitlePanel;
    private JLabel label1;
    private JPanel previewPanel;
    private JLabel label2;
    /**
     * Built in createUIComponents to paint resizedImage; its size sets the preview's scale.
     */
    private JPanel showSignPanel;
    private JLabel label3;
    private JPanel fourthContainer;
    private JPanel boomContainer;
    private JLabel cancelLabel;
    private JLabel saveLabel;
    /**
     * Transparent overlay that shades everything outside fixedRect.
     */
    private JPanel redPanel;
    /**
     * Replaced with a new Rectangle on every recentre and read by the overlay, the crop and the
     * fit calculations.
     */
    private Rectangle fixedRect;// 固定矩形，表示签名区域大小

    // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
    private void initComponents() {
        // Must come first: it creates showPanel, showSignPanel and redPanel, which the code below
        // configures instead of recreating.
        createUIComponents();
        panel2 = new JPanel();
        panel3 = new JPanel();
        firstContainer = new JPanel();
        linePanel = new JPanel();
        separator1 = new JSeparator();
        operationPanel = new JPanel();
        zoomInLabel = new JLabel();
        zoomOutLabel = new JLabel();
        increaseContrastLabel = new JLabel();
        decreaseContrastLabel = new JLabel();
        boldLabel = new JLabel();
        rotateLabel = new JLabel();
        revertLabel = new JLabel();
        chooseFileLabel = new JLabel();
        secondContainer = new JPanel();
        ptitlePanel = new JPanel();
        label1 = new JLabel();
        previewPanel = new JPanel();
        label2 = new JLabel();
        label3 = new JLabel();
        fourthContainer = new JPanel();
        boomContainer = new JPanel();
        cancelLabel = new JLabel();
        saveLabel = new JLabel();

        //======== this ========
        setBackground(Color.white);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new Dimension(900, 700));
        setResizable(false);
        setMinimumSize(new Dimension(900, 750));
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        //======== panel2 ========
        {
            panel2.setBackground(Color.white);
            panel2.setLayout(new GridBagLayout());
            ((GridBagLayout) panel2.getLayout()).columnWidths = new int[]{850};
            ((GridBagLayout) panel2.getLayout()).rowHeights = new int[]{0, 0, 0, 0, 0, 0, 30};

            //======== panel3 ========
            {
                panel3.setBackground(Color.white);
                panel3.setLayout(new GridBagLayout());
                ((GridBagLayout) panel3.getLayout()).rowHeights = new int[]{20};
            }
            panel2.add(panel3, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 10, 0), 0, 0));

            //======== firstContainer ========
            {
                firstContainer.setBackground(Color.white);
                firstContainer.setMinimumSize(new Dimension(800, 425));
                firstContainer.setPreferredSize(new Dimension(800, 425));
                firstContainer.setLayout(new GridBagLayout());

                //======== showPanel ========
                {
                    showPanel.setBackground(Color.white);
                    showPanel.setBorder(new MatteBorder(1, 1, 0, 1, Color.gray));
                    showPanel.setPreferredSize(new Dimension(542, 136));
                    showPanel.setMinimumSize(new Dimension(800, 136));
                    // Wheel, press, release and drag events on this panel drive zooming and
                    // panning.
                    showPanel.addMouseWheelListener(e -> showPanelMouseWheelMoved(e));
                    showPanel.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mousePressed(MouseEvent e) {
                            showPanelMousePressed(e);
                        }

                        @Override
                        public void mouseReleased(MouseEvent e) {
                            showPanelMouseReleased(e);
                        }
                    });
                    showPanel.addMouseMotionListener(new MouseMotionAdapter() {
                        @Override
                        public void mouseDragged(MouseEvent e) {
                            showPanelMouseDragged(e);
                        }
                    });
                    // Replaces the BorderLayout set in createUIComponents; redPanel stays a child
                    // of the panel.
                    showPanel.setLayout(new GridBagLayout());
                    ((GridBagLayout) showPanel.getLayout()).columnWidths = new int[]{800};
                    ((GridBagLayout) showPanel.getLayout()).rowHeights = new int[]{450};
                }
                firstContainer.add(showPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //======== linePanel ========
                {
                    linePanel.setBackground(Color.white);
                    linePanel.setBorder(new MatteBorder(0, 1, 0, 1, Color.gray));
                    linePanel.setMinimumSize(new Dimension(800, 11));
                    linePanel.setPreferredSize(new Dimension(800, 11));
                    linePanel.setLayout(new GridBagLayout());
                    ((GridBagLayout) linePanel.getLayout()).columnWidths = new int[]{10, 760, 10};

                    //---- separator1 ----
                    separator1.setForeground(Color.gray);
                    separator1.setBackground(Color.gray);
                    separator1.setOpaque(true);
                    separator1.setPreferredSize(new Dimension(0, 1));
                    linePanel.add(separator1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 0, 5, 0), 0, 0));
                }
                firstContainer.add(linePanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));

                //======== operationPanel ========
                {
                    operationPanel.setBackground(Color.white);
                    operationPanel.setBorder(new MatteBorder(0, 1, 1, 1, Color.gray));
                    operationPanel.setMinimumSize(new Dimension(800, 27));
                    operationPanel.setPreferredSize(new Dimension(800, 27));
                    operationPanel.setLayout(new GridBagLayout());
                    ((GridBagLayout) operationPanel.getLayout()).columnWidths = new int[]{44, 0, 0, 0, 0, 0, 0, 0};

                    //---- zoomInLabel ----
                    zoomInLabel.setText("\u653e\u5927");
                    zoomInLabel.setIcon(new ImageIcon(getClass().getResource("/image/zoom-in-fill.png")));
                    zoomInLabel.setToolTipText("\u653e\u5927\u56fe\u50cf");
                    zoomInLabel.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            zoomInLabelMouseClicked(e);
                        }
                    });
                    operationPanel.add(zoomInLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 2, 5, 18), 0, 0));

                    //---- zoomOutLabel ----
                    zoomOutLabel.setText("\u7f29\u5c0f");
                    zoomOutLabel.setIcon(new ImageIcon(getClass().getResource("/image/zoom-out-fill.png")));
                    zoomOutLabel.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            zoomOutLabelMouseClicked(e);
                        }
                    });
                    operationPanel.add(zoomOutLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 5, 18), 0, 0));

                    //---- increaseContrastLabel ----
                    increaseContrastLabel.setText("\u589e\u5f3a\u80cc\u666f\u8272");
                    increaseContrastLabel.setIcon(new ImageIcon(getClass().getResource("/image/zoom-in-fill.png")));
                    increaseContrastLabel.setVisible(false);
                    increaseContrastLabel.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            increaseContrastLabelMouseClicked(e);
                        }
                    });
                    operationPanel.add(increaseContrastLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 5, 18), 0, 0));

                    //---- decreaseContrastLabel ----
                    decreaseContrastLabel.setIcon(new ImageIcon(getClass().getResource("/image/zoom-out-fill.png")));
                    decreaseContrastLabel.setText("\u51cf\u5f31\u80cc\u666f\u8272");
                    decreaseContrastLabel.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            decreaseContrastLabelMouseClicked(e);
                        }
                    });
                    operationPanel.add(decreaseContrastLabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 5, 18), 0, 0));

                    //---- boldLabel ----
                    boldLabel.setText("\u5b57\u4f53\u52a0\u7c97");
                    boldLabel.setIcon(new ImageIcon(getClass().getResource("/image/bold.png")));
                    boldLabel.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            boldLabelMouseClicked(e);
                        }
                    });
                    operationPanel.add(boldLabel, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 5, 18), 0, 0));

                    //---- rotateLabel ----
                    rotateLabel.setText("\u65cb\u8f6c");
                    rotateLabel.setIcon(new ImageIcon(getClass().getResource("/image/rotate.png")));
                    rotateLabel.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            rotateLabelMouseClicked(e);
                        }
                    });
                    operationPanel.add(rotateLabel, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 5, 18), 0, 0));

                    //---- revertLabel ----
                    revertLabel.setText("\u64a4\u9500");
                    revertLabel.setIcon(new ImageIcon(getClass().getResource("/image/revert.png")));
                    revertLabel.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            revertLabelMouseClicked(e);
                        }
                    });
                    operationPanel.add(revertLabel, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 5, 18), 0, 0));

                    //---- chooseFileLabel ----
                    chooseFileLabel.setText("\u9009\u62e9\u56fe\u7247");
                    chooseFileLabel.setIcon(new ImageIcon(getClass().getResource("/image/folder-open-fill.png")));
                    chooseFileLabel.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            chooseFileLabelMouseClicked(e);
                        }
                    });
                    operationPanel.add(chooseFileLabel, new GridBagConstraints(7, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 5, 5, 0), 0, 0));
                }
                firstContainer.add(operationPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), 0, 0));
            }
            panel2.add(firstContainer, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(10, 0, 10, 0), 0, 0));

            //======== secondContainer ========
            {
                secondContainer.setBackground(Color.white);
                secondContainer.setBorder(new MatteBorder(1, 1, 1, 1, Color.gray));
                secondContainer.setMinimumSize(new Dimension(800, 161));
                secondContainer.setPreferredSize(new Dimension(800, 161));
                secondContainer.setLayout(new GridBagLayout());
                ((GridBagLayout) secondContainer.getLayout()).columnWidths = new int[]{383};

                //======== ptitlePanel ========
                {
                    ptitlePanel.setBackground(new Color(0xe5f0ff));
                    ptitlePanel.setBorder(null);
                    ptitlePanel.setMinimumSize(new Dimension(800, 29));
                    ptitlePanel.setPreferredSize(new Dimension(800, 29));
                    ptitlePanel.setLayout(new GridBagLayout());
                    ((GridBagLayout) ptitlePanel.getLayout()).columnWidths = new int[]{540};

                    //---- label1 ----
                    label1.setText("\u9884\u89c8\u6548\u679c");
                    label1.setBackground(new Color(0x5da4f2));
                    label1.setForeground(new Color(0x5da4f2));
                    ptitlePanel.add(label1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                        new Insets(4, 0, 4, 0), 0, 0));
                }
                secondContainer.add(ptitlePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));

                //======== previewPanel ========
                {
                    previewPanel.setBackground(Color.white);
                    previewPanel.setBorder(null);
                    previewPanel.setLayout(new GridBagLayout());
                    ((GridBagLayout) previewPanel.getLayout()).columnWidths = new int[]{149, 0, 0};
                    ((GridBagLayout) previewPanel.getLayout()).rowHeights = new int[]{50};

                    //---- label2 ----
                    label2.setText("\u62a5\u544a\u4eba");
                    previewPanel.add(label2, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 10), 0, 0));

                    //======== showSignPanel ========
                    {
                        showSignPanel.setBackground(Color.white);
                        showSignPanel.setBorder(new MatteBorder(0, 0, 1, 0, Color.gray));
                        showSignPanel.setMinimumSize(new Dimension(210, 70));
                        // Matches fixedRect's 210x70, so the thumbnail factor in updateBase64 is
                        // 1.0 when the panel receives this size.
                        showSignPanel.setPreferredSize(new Dimension(210, 70));
                        showSignPanel.setLayout(new GridBagLayout());
                        ((GridBagLayout) showSignPanel.getLayout()).columnWidths = new int[]{220};
                        ((GridBagLayout) showSignPanel.getLayout()).rowHeights = new int[]{45};
                    }
                    previewPanel.add(showSignPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 0, 0), 0, 0));

                    //---- label3 ----
                    label3.setText("\uff08\u7b7e\u540d\uff09");
                    previewPanel.add(label3, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 0), 0, 0));
                }
                secondContainer.add(previewPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                    new Insets(20, 60, 40, 80), 0, 0));
            }
            panel2.add(secondContainer, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 10, 0), 0, 0));

            //======== fourthContainer ========
            {
                fourthContainer.setBackground(Color.white);
                fourthContainer.setBorder(null);
                fourthContainer.setLayout(new GridBagLayout());
                ((GridBagLayout) fourthContainer.getLayout()).columnWidths = new int[]{539};
                ((GridBagLayout) fourthContainer.getLayout()).rowHeights = new int[]{10};
            }
            panel2.add(fourthContainer, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 10, 0), 0, 0));

            //======== boomContainer ========
            {
                boomContainer.setBackground(Color.white);
                boomContainer.setLayout(new GridBagLayout());

                //---- cancelLabel ----
                cancelLabel.setText("\u53d6\u6d88");
                cancelLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                cancelLabel.setBorder(new EmptyBorder(5, 10, 5, 10));
                cancelLabel.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        cancelLabelMouseClicked(e);
                    }
                });
                boomContainer.add(cancelLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 10), 0, 0));

                //---- saveLabel ----
                saveLabel.setText("\u4fdd\u5b58");
                saveLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                saveLabel.setBorder(new EmptyBorder(5, 10, 5, 10));
                saveLabel.setBackground(new Color(0x2d8cf0));
                saveLabel.setOpaque(true);
                saveLabel.setForeground(Color.white);
                saveLabel.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        saveLabelMouseClicked(e);
                    }
                });
                boomContainer.add(saveLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 15), 0, 0));
            }
            panel2.add(boomContainer, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 10, 0), 0, 0));
        }
        contentPane.add(panel2, BorderLayout.CENTER);
        // Packing gives showPanel its size, which updateFixedRectPosition and the load in initSign
        // read afterwards.
        pack();
        // Centres the dialog on its owner, JOptionPane's root frame.
        setLocationRelativeTo(getOwner());
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
}
