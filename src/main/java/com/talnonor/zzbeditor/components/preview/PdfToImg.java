/*
 * Renders PDF pages to grayscale images at 300 DPI with PDFBox. fileToImges opens a
 * password-protected document and returns one image per page, or null when the page count exceeds
 * ConfigUtils.getMaxPdfPage(), logging heap figures after each page through memoryLog. fileToImg
 * narrows each page to fit the screen width less 400 pixels. It shrinks all pages again when
 * getFree reports too little heap for the combined size, then stacks them top to bottom into one
 * tall TYPE_BYTE_GRAY image. Both methods close the document in their finally blocks and wrap
 * IOException in RuntimeException.
 */
package com.talnonor.zzbeditor.components.preview;

import cn.hutool.core.lang.Console;
import cn.hutool.core.util.NumberUtil;

import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.LogUtils;

import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.coobird.thumbnailator.Thumbnails;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfToImg {

    public static void main(String[] args) {
    }

    /**
     * Returns the rendered pages in page order, or null for an over-long document; the limit is
     * checked after loading, so the file is still opened and counted before it is refused.
     */
    public static List<BufferedImage> fileToImges(final String pdfFileName) {
        BufferedImage image = null;
        PDDocument pdDocument = null;
        List<BufferedImage> imageList = new ArrayList<>();
        try {
            // The document is opened with a fixed password string, so a file that cannot be opened
            // with it fails here with an IOException, which surfaces as a RuntimeException.
            pdDocument = PDDocument.load(new File(pdfFileName), "12380User!");
            int pageSize = pdDocument.getNumberOfPages();
            // 读取PDF文件 加密文件要解译码
            //加载文档
            PDFRenderer pdfRenderer = new PDFRenderer(pdDocument);    //使用Pdfbox下的类加载
            int rendDpi = 300;    //设置dpi
            ImageType imageType = ImageType.GRAY;
            // 允许最多页数
            int maxSize = ConfigUtils.getMaxPdfPage();
            // Pages are counted before any is rendered, so an over-long file costs no rendering
            // work; with a limit of 50, a 51-page file returns null at once.
            if (pageSize > maxSize) {
                return null;
            }
            for (int i = 0; i < pageSize; i++) {
                BufferedImage buffImg = pdfRenderer.renderImageWithDPI(i, rendDpi, imageType);
                imageList.add(buffImg);
                LogUtils.debug("pdf==>" + i + "/" + pageSize);
                memoryLog();
            }
            pdDocument.close();
            Console.error("-5-image--" + new Date());
            return imageList;
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (image != null) {
                image.getGraphics().dispose();
            }
            if (imageList != null && imageList.size() > 0) {
                for (BufferedImage bi : imageList) {
                    bi.getGraphics().dispose();
                }
            }
            if (pdDocument != null) {
                try {
                    pdDocument.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds one image of all pages stacked vertically, each drawn at x = 0; after screen-fit and
     * memory scaling, the canvas is as wide as the widest page and as tall as the sum of page
     * heights.
     */
    public static BufferedImage fileToImg(final String pdfFileName) {
        BufferedImage image = null;
        PDDocument pdDocument = null;
        List<BufferedImage> imageList = new ArrayList<>();
        try {
            pdDocument = PDDocument.load(new File(pdfFileName));
            int pageSize = pdDocument.getNumberOfPages();
            //加载文档
            PDFRenderer pdfRenderer = new PDFRenderer(pdDocument);    //使用Pdfbox下的类加载
            int rendDpi = 300;    //设置dpi
            ImageType imageType = ImageType.GRAY;
            // Pages wider than the screen less 400 pixels are scaled down; on a 1920-wide screen
            // the limit is 1520.
            int maxWidth = (int) (Toolkit.getDefaultToolkit().getScreenSize().getWidth() - 400);
            int imageWidth = 0;
            int imageHeight = 0;
            Console.error("-4-image--" + new Date());
            for (int i = 0; i < pageSize; i++) {
                BufferedImage buffImg = pdfRenderer.renderImageWithDPI(i, rendDpi, imageType);
                if (buffImg.getWidth() > maxWidth) {
                    // Height scales in proportion using integer arithmetic: an A4 page at 300 DPI
                    // is 2480 x 3508, so with maxWidth 1520 the height becomes 3508*1520/2480 =
                    // 2150.
                    int convertHeight = (buffImg.getHeight() * maxWidth / buffImg.getWidth());
                    buffImg = Thumbnails.of(buffImg)
                            .size(maxWidth, convertHeight)
                            .asBufferedImage();
                }
                imageList.add(buffImg);
                imageWidth = Math.max(imageWidth, buffImg.getWidth());
                imageHeight += buffImg.getHeight();
            }
            pdDocument.close();
            Console.error("-5-image--" + new Date());
            // 按可用内存计算缩放比例
            double memoryMbSize = NumberUtil.div(getFree(), imageWidth * imageHeight * 1.1);
            // The square root spreads the cut over both axes so the area shrinks by the full
            // ratio: 200 million free bytes against a 275 million estimate gives about 0.727, a
            // scale of about 0.853, and a width of 1520 becomes 1297.
            double memoryScale = Math.sqrt(memoryMbSize);
            if (memoryScale < 1) {
                imageWidth = (int) Math.ceil(imageWidth * memoryScale);
                imageHeight = 0;
                // 重新压缩所有页
                for (int i = 0; i < imageList.size(); i++) {
                    int convertHeight = (int) Math.ceil(imageList.get(i).getHeight() * memoryScale);
                    imageList.set(i, Thumbnails.of(imageList.get(i))
                            .size(imageWidth, convertHeight)
                            .asBufferedImage());
                    imageHeight += convertHeight;
                }
            }
            Console.error("final-size:" + imageWidth + " x " + imageHeight + " = "
                    + NumberUtil.div(imageWidth * imageHeight, 1024f * 1024f, 2));
            Console.error("freeMemory2:" + NumberUtil.div(getFree(), 1024f * 1024f, 2));
            // 合成大图
            image = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_BYTE_GRAY);
            Graphics2D graphics = image.createGraphics();
            int currentHeight = 0;
            for (BufferedImage buffImg : imageList) {
                graphics.drawImage(buffImg, 0, currentHeight, null);
                currentHeight += buffImg.getHeight();
            }
            return image;
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (image != null) {
                image.getGraphics().dispose();
            }
            if (imageList != null && imageList.size() > 0) {
                for (BufferedImage bi : imageList) {
                    bi.getGraphics().dispose();
                }
            }
            if (pdDocument != null) {
                try {
                    pdDocument.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the bytes the heap can still supply, that is, room not yet claimed from the maximum
     * plus free space inside what is claimed; max 1024 MB, total 512 MB and free 100 MB give 612
     * MB.
     */
    public static long getFree() {
        // 取得Java虚拟机试图使用的最大内存空间（using the maximum memory）
        long maxMemory = Runtime.getRuntime().maxMemory();
        // 已经分配的内存
        long totalMemory = Runtime.getRuntime().totalMemory();
        // 可用的内存
        long freeMemory = Runtime.getRuntime().freeMemory();
        return maxMemory - totalMemory + freeMemory;
    }

    /**
     * Writes the three raw Runtime figures that getFree combines, in bytes, to the debug log.
     */
    public static void memoryLog() {
        // 取得Java虚拟机试图使用的最大内存空间（using the maximum memory）
        long maxMemory = Runtime.getRuntime().maxMemory();
        // 已经分配的内存
        long totalMemory = Runtime.getRuntime().totalMemory();
        // 可用的内存
        long freeMemory = Runtime.getRuntime().freeMemory();
        LogUtils.debug("maxMemory:" + maxMemory + ",totalMemory:" + totalMemory + ",freeMemory:" + freeMemory);
    }
}
