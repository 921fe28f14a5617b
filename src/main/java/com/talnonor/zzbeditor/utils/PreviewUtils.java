/*
 * Formatting helpers for preview forms: null-tolerant string conversion of numbers, dates and
 * system codes, trimming of trailing decimal zeros, and rendering a unit name as a bitmap.
 * getUnitNameImage weighs the name with charLength, where characters in the range 0x4E00–0x9FFF
 * count 2 and all others 1. Based on that weight it either pads the name to a fixed width for one
 * large line in work1, or wraps it with splitString into lines for work2 or work3. Those three
 * draw black bold text from a bundled font onto a white 1900-pixel-wide image.
 */
package com.talnonor.zzbeditor.utils;

import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.ui.UIManagerUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PreviewUtils {
    public final static int scale = 10;

    /**
     * Going through BigDecimal avoids scientific notation, e.g. 1.0E-5 becomes "0.000010"; a NaN
     * or infinite value makes the BigDecimal constructor throw NumberFormatException.
     */
    public static String toStr(Double d){
        return d==null?"":new BigDecimal(d.toString()).toPlainString();
    }
    public static String toStr(String d){
        return d==null?"":d;
    }
    /**
     * Dates are formatted as year-month-day only, dropping any time part.
     */
    public static String toStr(Date d){
        return d==null?"": DateUtils.format(d,"yyyy-MM-dd");
    }

    /**
     * Returns the display name of code within the code type typeFlag from the cached system codes,
     * or an empty string when no match is cached.
     */
    public static String getText(String code,String typeFlag){
        SysCodePojo sysCodeByCode = ConstantCacheUtils.getSysCodeByCode(typeFlag, code);
        return sysCodeByCode == null ? "" : sysCodeByCode.getCodeName();
    }

    /**
     * Removes every "&&" from the address; null and empty input both give an empty string.
     */
    public static String formatterAddress(String address){
        if (StringUtils.isNotEmpty(address)){
            address = address.replace("&&","");
            return address;
        }else {
            return address == null? "" : address;
        }
    }

    public static boolean isEmpty(Collection<?> coll) {
        return coll==null || coll.isEmpty();
    }

    /**
     * 去掉小数末尾的0
     */
    public static String keepZeroDecimal2(Double str) {
        if (str == null) {
            return "";
        }
        // Same conversion as toStr(Double) but with trailing zeros dropped, e.g. 1.0E-5 becomes
        // "0.00001" and 2.50 becomes "2.5".
        return new BigDecimal(str.toString()).stripTrailingZeros().toPlainString();
    }

    /**
     * 去掉小数末尾的0
     */
    public static String keepZeroDecimal2(String str) {
        // Null or empty input is returned unchanged; a non-numeric string makes BigDecimal throw
        // NumberFormatException.
        if (StringUtils.isEmpty(str)) {
            return str;
        }
        return new BigDecimal(str).stripTrailingZeros().toPlainString();
    }

    /**
     * 最多保留4位小数，去掉末尾的0
     */
    public static String keepZeroDecimal(String str) {
        if (StringUtils.isEmpty(str)) {
            return str;
        }
        if (str.contains(".")) {
            // The fraction part is cut to at most 4 digits without rounding, e.g. "1.23456"
            // becomes "1.2345", and trailing zeros are then removed by reversing the string and
            // checking for leading zeros.
            if (str.substring(str.indexOf(".")).length() >= 5) {//小数点后至少4位 保留 0.0000 格式 去末尾0
                int len = str.indexOf(".");
                str = str.substring(0, len) + str.substring(len, len + 5);
                StringBuffer s = new StringBuffer(str).reverse();
                // When all four decimals are zero, five characters including the point are
                // dropped, e.g. "3.0000" reversed is "0000.3" and becomes "3".
                if (s.indexOf("0000") == 0) {
                    str = new StringBuffer(s.substring(5)).reverse().toString();
                } else if (s.indexOf("000") == 0) {
                    str = new StringBuffer(s.substring(3)).reverse().toString();
                } else if (s.indexOf("00") == 0) {
                    str = new StringBuffer(s.substring(2)).reverse().toString();
                } else if (s.indexOf("0") == 0) {
                    str = new StringBuffer(s.substring(1)).reverse().toString();
                }
            } else if (str.substring(str.indexOf(".")).length() >= 4) {//小数点后3位 保留 0.000 格式 去末尾0
                // Three-digit fractions keep their length; "2.000" drops four characters to "2",
                // "2.100" becomes "2.1".
                int len = str.indexOf(".");
                str = str.substring(0, len) + str.substring(len, len + 4);
                StringBuffer s = new StringBuffer(str).reverse();
                if (s.indexOf("000") == 0) {
                    str = new StringBuffer(s.substring(4)).reverse().toString();
                } else if (s.indexOf("00") == 0) {
                    str = new StringBuffer(s.substring(2)).reverse().toString();
                } else if (s.indexOf("0") == 0) {
                    str = new StringBuffer(s.substring(1)).reverse().toString();
                }
            } else if (str.substring(str.indexOf(".")).length() >= 3) {//小数点后2位 保留 0.00 格式 去末尾0
                // "5.00" drops the zeros and the point to give "5"; "5.40" gives "5.4".
                int len = str.indexOf(".");
                str = str.substring(0, len) + str.substring(len, len + 3);
                StringBuffer s = new StringBuffer(str).reverse();
                if (s.indexOf("00") == 0) {
                    str = new StringBuffer(s.substring(3)).reverse().toString();
                } else if (s.indexOf("0") == 0) {
                    str = new StringBuffer(s.substring(1)).reverse().toString();
                }
            } else if (str.substring(str.indexOf(".")).length() >= 2) {//小数点后1位 保留 0.0 格式 去末尾0
                // A single decimal zero is removed together with the point, so "7.0" becomes "7";
                // "7.5" is left as is.
                int len = str.indexOf(".");
                str = str.substring(0, len) + str.substring(len, len + 2);
                StringBuffer s = new StringBuffer(str).reverse();
                if (s.indexOf("0") == 0) {
                    str = new StringBuffer(s.substring(2)).reverse().toString();
                }
            }
        }
        return str;
    }

    /**
     * 小数点后至少4位时截取4位，去掉末尾多余的0，至少保留2位小数
     */
    public static String keepTwoDecimal(String str){
        if(StringUtils.isEmpty(str)){
            return str;
        }
        if (str.contains(".")){
            // Only fractions of 4 or more digits are touched, so "1.2" stays "1.2" while
            // "1.200000" is cut to "1.2000" and then trimmed to "1.20".
            if(str.substring(str.indexOf(".")).length() >= 5){
                int len = str.indexOf(".");
                str = str.substring(0, len) + str.substring(len, len + 5);
                StringBuffer s = new StringBuffer(str).reverse();
                // At most two zeros are removed, which is what keeps at least two decimals, e.g.
                // "1.5000" becomes "1.50".
                if (s.indexOf("00") == 0) {
                    str = new StringBuffer(s.substring(2)).reverse().toString();
                } else if (s.indexOf("0") == 0) {
                    str = new StringBuffer(s.substring(1)).reverse().toString();
                }
            }
        }
        return str;
    }

    /**
     * Splits str into consecutive chunks whose weight stays within max, counting every character
     * as weight 2 regardless of charLength, so max 36 gives 18 characters per line and max 30
     * gives 15; an empty string gives an empty list.
     */
    private static List<String> splitString(String str, int max) {
        List<String> resultList = new ArrayList<>();
        StringBuilder currentLine = new StringBuilder();
        int currentLength = 0;

        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            // 均按2个长度来处理
            int charWeight = 2;

            // Starts a new line before a character that would exceed max, for odd max values where
            // the exact-fill check below is never met.
            if (currentLength + charWeight > max) {
                resultList.add(currentLine.toString());
                currentLine = new StringBuilder();
                currentLength = 0;
            }

            currentLine.append(ch);
            currentLength += charWeight;

            // A line that reaches max exactly is closed right away, so no empty trailing line is
            // left when the text fills the last line exactly.
            if (currentLength == max) {
                resultList.add(currentLine.toString());
                currentLine = new StringBuilder();
                currentLength = 0;
            }
        }

        if (currentLine.length() > 0) {
            resultList.add(currentLine.toString());
        }
        return resultList;
    }

    public static BufferedImage getUnitNameImage(String unitName) throws IOException {
        // charLength throws NullPointerException on null, so a unit name must be given.
        int charLength = charLength(unitName);

        // 超过30个中文均认为超过2行
        if(charLength/2 > 30){
            // Weights above 61 (charLength/2 over 30 with integer division) use the smaller font
            // and 18-character lines of work3.
            int max = 36;
            List<String> list = splitString(unitName, max);
            return work3(list);
        }
        // Weights from 24 to 61 use work2 with 15-character lines; anything lighter stays on one
        // line.
        if(charLength/2 > 11) {
            int max = 30;
            List<String> list = splitString(unitName, max);
            return work2(list);
        }else {
            // Centres the name in a width of 22 weight units, e.g. ten CJK characters (weight 20)
            // get one space on each side; weight 23 gives a negative count, so no padding is
            // added.
            unitName = padString(unitName, 22, charLength);
            return work1(unitName);
        }
    }

    public static BufferedImage work3(List<String> list) throws IOException {
        int width = 1900;
        int height = 400;
        int rowH = 130;
        // The base height of 400 fits three 130-pixel rows; each extra line adds 130, e.g. five
        // lines give 660.
        if(list.size() > 3){
            height += rowH * (list.size() -3);
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = image.createGraphics();

        // 设置背景为白色
        g2d.setColor(Color.WHITE);
        g2d.fillRect(0, 0, width, height);

        // 设置字体和颜色
        Font font = UIManagerUtil.registerFont("/fonts/simsun.ttc", Font.BOLD, 100f);
        g2d.setFont(font);
        g2d.setColor(Color.BLACK);

        // 逐行绘制文字
        int i = 130;
        // The first baseline sits at 130 so the first row of 100-point text is not clipped at the
        // top.
        for (String t : list) {
            g2d.drawString(t, 0, i);
            i += rowH;
        }

        // 释放资源
        g2d.dispose();
        return image;
    }

    public static BufferedImage work2(List<String> list) throws IOException {
        int width = 1900;
        int height = 300;
        int rowH = 150;
        // The base height of 300 fits two 150-pixel rows; each extra line adds 150, e.g. four
        // lines give 600.
        if(list.size() > 2){
            height += rowH * (list.size() -2);
        }
        // 创建一个空白图片
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = image.createGraphics();

        // 设置背景为白色
        g2d.setColor(Color.WHITE);
        g2d.fillRect(0, 0, width, height);

        // 设置字体和颜色
        Font font = UIManagerUtil.registerFont("/fonts/simsun.ttc", Font.BOLD, 120f);
        g2d.setFont(font);
        g2d.setColor(Color.BLACK);

        // 逐行绘制文字
        int i = 120;
        for (String t : list) {
            g2d.drawString(t, 0, i);
            i += rowH;
        }

        // 释放资源
        g2d.dispose();
        return image;
    }

    public static BufferedImage work1(String text) throws IOException {
        int width = 1900;
        int height = 300;
        // 创建一个空白图片
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = image.createGraphics();

        // 设置背景为白色
        g2d.setColor(Color.WHITE);
        g2d.fillRect(0, 0, width, height);

        // 设置字体和颜色
        Font font = UIManagerUtil.registerFont("/fonts/simsun.ttc", Font.BOLD, 160f);
        g2d.setFont(font);
        g2d.setColor(Color.BLACK);

        // 绘制文字
        int x =0;
        // Baseline at 280 of a 300-pixel image keeps the single 160-point line inside the canvas.
        int y = 280;
        g2d.drawString(text, x, y);

        // 释放资源
        g2d.dispose();
        return image;
    }

    private static boolean isChinese(char c) {
        // Only the CJK Unified Ideographs block counts as wide; full-width punctuation and other
        // scripts weigh 1.
        return (c >= 0x4E00 && c <= 0x9FFF);
    }

    public static  int charLength(String str){
        int i = 0;
        for (char c : str.toCharArray()) {
            if (isChinese(c)) {
                i +=2;
            }else {
                i +=1;
            }
        }
        return i;
    }

    public static void main(String[] args) {
        int max = 10;
        String str = "234顶顶234顶啊啊";
        // The sample mixes 6 ASCII and 5 CJK characters for a weight of 16, so 14 spaces are added
        // to reach 30: 7 before and 7 after.
        String s = PreviewUtils.padString(str, 30, PreviewUtils.charLength(str));
        System.out.println(s);
    }


    private static String padString(String str, int maxLength, int currentLength) {
        if (str == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        // A name already at or above maxLength gives zero or a negative count, and the loops below
        // then add nothing.
        int spacesToAdd = maxLength - currentLength;
        // When the count is odd the extra space goes after the text, e.g. 3 spaces split as 1 in
        // front and 2 behind.
        int frontSpaces = spacesToAdd / 2;
        int backSpaces = spacesToAdd - frontSpaces;

        // 前方添加空格
        for (int i = 0; i < frontSpaces; i++) {
            result.append(" ");
        }
        result.append(str);
        // 后方添加空格
        for (int i = 0; i < backSpaces; i++) {
            result.append(" ");
        }
        return result.toString();
    }
}
