/*
 * Prints PDF files either through Java printing with PDFBox or through the system lp command. Both
 * paths open the file with the fixed owner password and turn the PrintAttr settings into copies,
 * sides, color and an optional page range. Both fail with an exception when no printer is found or
 * the range is invalid. The Java path shifts each page by the front or back offset in millimetres;
 * the lp path prints an unencrypted temporary copy.
 */
package com.talnonor.zzbeditor.utils;

import com.talnonor.zzbeditor.entity.preview.PrintAttr;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.Sides;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;

/**
 * PDF打印（预览PDF可能加密，用所有者密码打开）
 */
public class PrintUtil {

    /**
     * Password passed to PDFBox on every load, so that encrypted preview files can be opened.
     */
    private static final String PDF_PASSWORD = "TKSC12380";

    /**
     * 毫米转为点
     */
    private static final double MM = 72 / 25.4;

    /**
     * 按名称（URL解码后）查找打印机，找不到返回null
     */
    public static PrintService lookupPrinter(String name) {
        for (PrintService service : PrinterJob.lookupPrintServices()) {
            // Service names are URL-decoded before comparing, so the caller passes the decoded
            // name; the first exact match wins.
            if (URLDecoder.decode(service.getName(), StandardCharsets.UTF_8).equals(name)) {
                return service;
            }
        }
        return null;
    }

    /**
     * 按打印设置打印到指定打印机
     */
    public static void print(String pdfPath, PrintAttr attr, PrintService service) throws Exception {
        if (service == null) {
            throw new IllegalStateException("未找到打印机：" + attr.getPrintService());
        }
        PrintRequestAttributeSet set = new HashPrintRequestAttributeSet();
        // Missing, non-numeric or zero copies all become 1.
        set.add(new Copies(Math.max(1, NumberUtils.toInt(attr.getCopies(), 1))));
        // Only the string "1" selects duplex or color; any other value, including null, means
        // one-sided or monochrome.
        set.add("1".equals(attr.getSides()) ? Sides.TWO_SIDED_LONG_EDGE : Sides.ONE_SIDED);
        set.add("1".equals(attr.getColor()) ? Chromaticity.COLOR : Chromaticity.MONOCHROME);
        int[] range = pageRange(attr);
        if (range != null) {
            set.add(new PageRanges(range[0], range[1]));
        }
        print(pdfPath, service, set, attr);
    }

    /**
     * 用默认打印机打印全部页
     */
    public static void print(String pdfPath) throws Exception {
        PrintService service = PrintServiceLookup.lookupDefaultPrintService();
        if (service == null) {
            throw new IllegalStateException("未找到默认打印机");
        }
        // A null attr selects the plain PDFPageable, with no margin shift.
        print(pdfPath, service, new HashPrintRequestAttributeSet(), null);
    }

    /**
     * 用系统lp命令打印（先去除PDF加密）
     */
    public static void printByCmd(String pdfPath, PrintAttr attr) throws Exception {
        File plain = File.createTempFile("print", ".pdf");
        try {
            try (PDDocument document = PDDocument.load(new File(pdfPath), PDF_PASSWORD)) {
                // Security is removed only in the copy; the original file stays encrypted.
                document.setAllSecurityToBeRemoved(true);
                document.save(plain);
            }
            List<String> cmd = new ArrayList<>(List.of("lp"));
            PrintService service = lookupPrinter(attr.getPrintService());
            if (service != null) {
                cmd.addAll(List.of("-d", service.getName()));
            }
            // Uses the same copies, sides, color and range rules as the Java path, written as lp
            // options.
            cmd.addAll(List.of("-n", String.valueOf(Math.max(1, NumberUtils.toInt(attr.getCopies(), 1)))));
            cmd.addAll(List.of("-o", "1".equals(attr.getSides()) ? "sides=two-sided-long-edge" : "sides=one-sided"));
            cmd.addAll(List.of("-o", "1".equals(attr.getColor()) ? "print-color-mode=color" : "print-color-mode=monochrome"));
            int[] range = pageRange(attr);
            if (range != null) {
                cmd.addAll(List.of("-P", range[0] + "-" + range[1]));
            }
            cmd.add(plain.getAbsolutePath());
            // stderr is merged into stdout and read to the end before waitFor, so a full output
            // pipe cannot stall the process.
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String output = IOUtils.toString(process.getInputStream(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IllegalStateException("打印命令执行失败：" + output.trim());
            }
            LogUtils.debug("打印命令：" + String.join(" ", cmd) + " " + output.trim());
        } finally {
            // Removes the unencrypted copy whether printing succeeded or threw.
            plain.delete();
        }
    }

    private static void print(String pdfPath, PrintService service, PrintRequestAttributeSet set, PrintAttr attr) throws Exception {
        try (PDDocument document = PDDocument.load(new File(pdfPath), PDF_PASSWORD)) {
            PrinterJob job = PrinterJob.getPrinterJob();
            job.setPrintService(service);
            job.setJobName(new File(pdfPath).getName());
            PDFPageable pageable = new PDFPageable(document);
            // Only getPrintable differs from the wrapped pageable; page count and page formats
            // pass through unchanged.
            job.setPageable(attr == null ? pageable : new Pageable() {
                @Override
                public int getNumberOfPages() {
                    return pageable.getNumberOfPages();
                }

                @Override
                public PageFormat getPageFormat(int pageIndex) {
                    return pageable.getPageFormat(pageIndex);
                }

                @Override
                public Printable getPrintable(int pageIndex) {
                    // 正面（奇数页）与背面（偶数页）分别按设置的边距偏移（毫米）
                    boolean back = pageIndex % 2 == 1;
                    // pageIndex is zero-based, so index 1 is page 2 and takes the back offsets;
                    // blank values give 0 mm.
                    double left = NumberUtils.toDouble(back ? attr.getBackLeft() : attr.getFrontLeft());
                    double top = NumberUtils.toDouble(back ? attr.getBackTop() : attr.getFrontTop());
                    // Shifts the graphics origin before delegating, converting through MM (about
                    // 2.835 points per millimetre), so a left offset of 5 mm moves the page about
                    // 14.17 points right.
                    return (graphics, format, index) -> {
                        ((Graphics2D) graphics).translate(left * MM, top * MM);
                        return pageable.getPrintable(pageIndex).print(graphics, format, index);
                    };
                }
            });
            job.print(set);
        }
    }

    /**
     * 起止页，未设置时返回null（打印全部）
     */
    private static int[] pageRange(PrintAttr attr) {
        // Both bounds blank means all pages. A single blank bound parses as 0 and fails the check
        // below: start 3 with no end gives end 0 < 3.
        if (StringUtils.isAllBlank(attr.getPageStart(), attr.getPageEnd())) {
            return null;
        }
        int start = NumberUtils.toInt(StringUtils.trim(attr.getPageStart()));
        int end = NumberUtils.toInt(StringUtils.trim(attr.getPageEnd()));
        if (start < 1 || end < start) {
            throw new IllegalArgumentException("页码范围有误：" + attr.getPageStart() + "-" + attr.getPageEnd());
        }
        return new int[]{start, end};
    }
}
