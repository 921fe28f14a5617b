/*
 * Checks whether four font families are installed on the system and logs each one that is missing,
 * then builds the application's UIManager font and color entries through UIManagerUtil.UMSetup.
 * registFont loads a TrueType file from a disk path and registers it. changeFontSize adds a delta
 * to every UIManager font whose key starts with "XF" and ends with "Font". It then reapplies the
 * Metal look and feel and refreshes the given container's children so they pick up the new fonts.
 */
package com.talnonor.zzbeditor.ui;

import cn.hutool.core.lang.Console;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Set;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class FontUtil {

    /**
     * 加载字体
     */
    public static void installFont() {
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        String[] allFonts = ge.getAvailableFontFamilyNames();
        // A missing family is only logged. UMSetup below still runs in every case and registers
        // the bundled fonts itself.
        if (!Arrays.stream(allFonts).anyMatch(e->"黑体".equals(e))) {
            Console.log("缺失字体　add font: " + "SimHei　");
        }
        if (!Arrays.stream(allFonts).anyMatch(e->"仿宋".equals(e))) {
            Console.log("缺失字体　add font: " + "FangSong　");
        }
        if (!Arrays.stream(allFonts).anyMatch(e->"楷体".equals(e))) {
            Console.log("缺失字体　add font: " + "KaiTi　");
        }
        if (!Arrays.stream(allFonts).anyMatch(e->"Times New Roman".equals(e))) {
            Console.log("缺失字体　add font: " + "Times New Roman　");
        }

        UIManagerUtil.UMSetup();
    }


    /**
     * 读取本地字体,并注册
     */
    public static Font registFont(String fontPath) {
        // Returns null if the file cannot be opened or is not a valid TrueType font. The exception
        // is printed, not thrown, so callers must check for null.
        Font iFont = null;
        try {
            InputStream fontStream = new FileInputStream(fontPath);//以流的方式读取
            // createFont gives a 1-point plain font, so callers must use deriveFont to get a
            // usable size or style.
            iFont = Font.createFont(Font.TRUETYPE_FONT,fontStream);//以Truetype字体创建font
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            ge.registerFont(iFont);//注册字体
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iFont;
    }


    /**
     * 改变字体大小
     * @param fontSize  增加或减少的值
     * @param container 父容器
     */
    public static void changeFontSize(float fontSize,Container container){
        //遍历所有UIManager的默认值，查看是否包含属于字体信息的项。若包含，则将设置到以项名作为key到Defaults中去
        Set<Object> objects = UIManager.getDefaults().keySet();
        for (Object key : objects) {
            // Only keys such as "XFButton.Font" match. Lowercase keys like "fontHeiTiBold24" and
            // the ".Color" entries are never rescaled.
            if (key.toString().startsWith("XF") && key.toString().endsWith("Font")) {  //根据自定义的key找到所有字体的key
                Font oldFont = (Font) UIManager.get(key);
                // getSize is an int, so any fractional part of the old size is dropped. For
                // example, a 23pt font with fontSize 2 becomes 25, and -2 would shrink it to 21.
                float newSize = oldFont.getSize()+fontSize;
                Font newFont = oldFont.deriveFont(newSize);  //获得新的字体

                UIManager.put(key,newFont);
            }
        }

        Component[] components = container.getComponents();
        try {
            // The look and feel is set to Metal whatever was active before. Installing it and then
            // calling updateComponentTreeUI makes each direct child's whole subtree reload its UI
            // delegates, and with them the changed defaults.
            UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel"); //更换风格
            for (Component component : components) {
                component.repaint();
                component.revalidate(); //重新布局
                SwingUtilities.updateComponentTreeUI(component);  //更新
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (UnsupportedLookAndFeelException e) {
            e.printStackTrace();
        }
    }
}
