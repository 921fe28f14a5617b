/*
 * Switches the editor between normal and enlarged fonts while it runs. Base fonts live in
 * UIManager under their own names, and a parallel "r_"-prefixed key holds the currently effective
 * font: getFont seeds it from the base on first read, and storeFont shifts it by 5 points.
 * reFont(boolean) flips the BigFont flag, updates those keys and sets a flag on each registered
 * row-document and house-combobox listener. It then walks the three report containers from
 * JFrameApplicationContext and resizes the live components. reset clears the listener lists and,
 * if large mode was on, copies the base fonts back into the "r_" keys.
 */
package com.talnonor.zzbeditor;

import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.navigation.NavigationPanel;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelect;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindToSpouse;
import com.talnonor.zzbeditor.components.input.fixed.XFIReportFloat;
import com.talnonor.zzbeditor.components.input.fixed.XFIReturnPanel;
import com.talnonor.zzbeditor.listener.common.RowDocumentListener;
import com.talnonor.zzbeditor.listener.house.MultiComboboxHouseListener;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.LogUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.UIManager;

public class FontUtil {

    public static final boolean RESIZE_ENABLE = true;

    public static final int DEFAULT_SIZE = 24;

    /**
     * Current mode: false at start, true after reFont(true), false again after reFont(false) or
     * reset; it guards against applying the same shift twice.
     */
    public static boolean BigFont = false;

    static {
        // Runs at class load, so the base date-picker font (22 point, bold serif) exists before
        // any getter or storeFont reads it.
        UIManager.put("DefaultYMDatePicker.Font", new Font(Font.SERIF, Font.BOLD, 22));
    }

    // Font
    public static Font getXFTextFont(){
        return getFont("XFText.Font");
    }
    public static Font getXFCheckBox1Font(){
        return getFont("XFCheckBox1.Font");
    }
    public static Font getDefaultYMDatePickerFont(){
        return getFont("DefaultYMDatePicker.Font");
    }

    /**
     * The first call copies the base font into the "r_" key, so later reads and storeFont start
     * from the same value; if neither key is set, the result is null.
     */
    private static Font getFont(String fontName){
        String nFontName = "r_"+fontName;
        Font font = UIManager.getFont(nFontName);
        if(font==null){
            font = UIManager.getFont(fontName);
            UIManager.put(nFontName, font);
        }
        return font;
    }

    /**
     * The listener lists are emptied even when the fonts are already normal.
     */
    public static void reset(){
        rowDocumentListeners.clear();
        multiComboboxHouseListeners.clear();

        if(!BigFont){
            return;
        }

        // Copying the unadjusted base drops any accumulated offset instead of subtracting it.
        BigFont = false;
        resetFont("XFText.Font");
        resetFont("XFCheckBox1.Font");
        resetFont("DefaultYMDatePicker.Font");
    }

    private static void resetFont(String fontName){
        String nFontName = "r_"+fontName;
        UIManager.put(nFontName, UIManager.getFont(fontName));
    }

    /**
     * Only a real change of mode continues; calling reFont(true) twice enlarges once.
     */
    public static void reFont(boolean bigFont){
        if(bigFont){
            if(BigFont){
                return;
            }
            BigFont = true;
        }else{
            if(!BigFont){
                return;
            }
            BigFont = false;
        }

        // Entering large mode adds 5 points and leaving it subtracts 5, so a 22-point date-picker
        // font goes to 27 and back to 22.
        int diff = 0;
        if(BigFont){
            diff = 5;
        }else{
            diff = -5;
        }

        storeFont("XFText.Font", diff);
        storeFont("XFCheckBox1.Font", diff);
        storeFont("DefaultYMDatePicker.Font", diff);

        // Listeners only receive a flag here; they act on it in their own code.
        LogUtils.debug("[reFont] multiComboboxHouseListeners length = "+multiComboboxHouseListeners.size());
        for (MultiComboboxHouseListener multiComboboxHouseListener : multiComboboxHouseListeners) {
            multiComboboxHouseListener.setReFontFlag(true);
        }
        LogUtils.debug("[reFont] rowDocumentListeners length = "+rowDocumentListeners.size());
        for (RowDocumentListener rowDocumentListener : rowDocumentListeners) {
            rowDocumentListener.setReFontFlag(true);
        }

        reFont(JFrameApplicationContext.getInputReport(), diff);
        reFont(JFrameApplicationContext.getTimeReport(), diff);
        reFont(JFrameApplicationContext.getSupplyReport(), diff);
    }

    /**
     * Two passes: each XFComboboxFindToSpouse resizes itself through its own reFont, then every
     * other component of the listed Swing types gets a new font 5 points larger or smaller, and
     * TreeAreaSelect resizes itself.
     */
    private static void reFont(Container report, int diff){
        List<Component> specialComponents = getSpecialComponents(report);
        for (Component component : specialComponents) {
            if(component instanceof XFComboboxFindToSpouse){
                XFComboboxFindToSpouse c = (XFComboboxFindToSpouse)component;
                c.reFont();
            }
        }

        List<Component> generalComponents = getGeneralComponents(report);
        for (Component component : generalComponents) {
            // A component that is both one of these types and a TreeAreaSelect gets both
            // treatments.
            if (component instanceof JLabel
                    || component instanceof JCheckBox
                    || component instanceof JTextPane
                    || component instanceof JTextArea
                    || component instanceof JTextField
                    || component instanceof JPanel
                    || component instanceof JComboBox) {
                component.setFont(newFont(component, diff));
            }
            if(component instanceof TreeAreaSelect){
                TreeAreaSelect c = (TreeAreaSelect) component;
                c.reFont();
            }
        }
    }

    /**
     * Starts from the effective font when one is stored, else from the base, which must then
     * exist; deriveFont(float) keeps family and style, so a 20-point XFText font becomes 25 when
     * diff is 5.
     */
    private static void storeFont(String fontName, int diff) {
        String nFontName = "r_"+fontName;
        Font f = UIManager.getFont(nFontName);
        if(f==null){
            f = UIManager.getFont(fontName);
        }
        Font nFont = f.deriveFont((float)(f.getSize()+diff));
        UIManager.put(nFontName, nFont);
    }

    /**
     * Only name, style and size carry over into the new font.
     */
    private static Font newFont(Component component, int diff){
        return new Font(component.getFont().getName(), component.getFont().getStyle(), component.getFont().getSize() + diff);
    }

    /**
     * Full flattening of the tree, with each parent listed before its children.
     */
    private static List<Component> getAllComponents(Container container) {
        List<Component> componentList = new ArrayList<>();
        List<Component> components = getComponents(container);
        for (Component component : components) {
            componentList.add(component);
            if(component instanceof Container){
                componentList.addAll(getAllComponents((Container)component));
            }
        }
        return componentList;
    }

    /**
     * Skips XFComboboxFindToSpouse and everything inside it, so those children are not resized
     * here a second time after the combobox's own reFont.
     */
    private static List<Component> getGeneralComponents(Container container) {
        List<Component> componentList = new ArrayList<>();
        List<Component> components = getComponents(container);
        for (Component component : components) {
            if(!(component instanceof XFComboboxFindToSpouse)){
                componentList.add(component);
                if(component instanceof Container){
                    componentList.addAll(getGeneralComponents((Container)component));
                }
            }
        }
        return componentList;
    }

    /**
     * Collects these comboboxes without descending into them.
     */
    private static List<Component> getSpecialComponents(Container container){
        List<Component> componentList = new ArrayList<>();
        List<Component> components = getComponents(container);
        for (Component component : components) {
            if(component instanceof XFComboboxFindToSpouse){
                componentList.add(component);
            }else if(component instanceof Container){
                componentList.addAll(getSpecialComponents((Container)component));
            }
        }
        return componentList;
    }

    /**
     * Every walker in this class goes through this filter, so navigation, float and return panels
     * and their whole subtrees are never visited.
     */
    private static List<Component> getComponents(Container container){
        Component[] components = container.getComponents();
        return Arrays.stream(components).filter(component -> !(component instanceof NavigationPanel)
                && !(component instanceof XFIReportFloat)
                && !(component instanceof XFIReturnPanel)
        ).collect(Collectors.toList());
    }

    /**
     * Same walk as getSpecialComponents, but for PopupMenuCombobox.
     */
    private static List<PopupMenuCombobox> getPopupMenuComboboxComponents(Container container) {
        List<PopupMenuCombobox> componentList = new ArrayList<>();
        List<Component> components = getComponents(container);
        for (Component component : components) {
            if(component instanceof PopupMenuCombobox){
                componentList.add((PopupMenuCombobox) component);
            }else if(component instanceof Container){
                componentList.addAll(getPopupMenuComboboxComponents((Container)component));
            }
        }
        return componentList;
    }

    /**
     * A copy-on-write list lets listeners register while reFont iterates; each loop runs over a
     * snapshot without a ConcurrentModificationException.
     */
    private static List<RowDocumentListener> rowDocumentListeners = new CopyOnWriteArrayList<>();
    public static void addRowDocumentListener(RowDocumentListener rowDocumentListener){
        rowDocumentListeners.add(rowDocumentListener);
    }

    private static List<MultiComboboxHouseListener> multiComboboxHouseListeners = new CopyOnWriteArrayList<>();
    public static void addMultiComboboxHouseListener(MultiComboboxHouseListener multiComboboxHouseListener){
        multiComboboxHouseListeners.add(multiComboboxHouseListener);
    }


    /**
     * Multiplies the integer point size and rounds to the nearest whole number: 22 * 1.25 = 27.5
     * gives 28.
     */
    public static Font resizeFont(Font font, double scale){
        font = font.deriveFont(font.getStyle(), Math.round(font.getSize() * scale));
        return font;
    }

    /**
     * Adds points and keeps the style: 22 with -5 gives 17.
     */
    public static Font resizeFont(Font font, int chgSize){
        font = font.deriveFont(font.getStyle(), font.getSize()+chgSize);
        return font;
    }

}
