/*
 * Keeps a static registry of ConfirmSub panels keyed by property name and redraws a panel on
 * request. Panels are registered through setProperty and found again by getConfirmSub or by the
 * refresh overloads. The names "abroadList" and "passportList" are mapped to "abroadNoList" and
 * "passportnoList" before lookup. The shared skipFlag turns refreshing off for every caller while
 * it is true.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.components.common.toptitle.ConfirmSub;

import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

public class ConfirmSubUtil {
    /**
     * Static and shared by all callers; a second registration under the same key replaces the
     * first panel.
     */
    private static Map<String, ConfirmSub> ConfirmSubMap = new HashMap<String, ConfirmSub>();
    /**
     * While true, both refresh(String, Boolean) and refresh(String, String) return without
     * redrawing.
     */
    private static Boolean skipFlag = false;
    public static void setSkipFlag(Boolean skipFlag) {
        ConfirmSubUtil.skipFlag = skipFlag;
    }
    public static Boolean getSkipFlag() {
        return skipFlag;
    }
    
    public static ConfirmSub create(Insets borderInset){
        return new ConfirmSub(borderInset);
    }

    public static void setProperty(ConfirmSub confirmSub, String property){
        confirmSub.setPropertie(property);
        ConfirmSubMap.put(property, confirmSub);
    }
    public static void setProperty(ConfirmSub confirmSub, String property, String matter){
        // With matter "supplyInput", the panel is neither set up nor registered.
        if (ObjectUtil.equal(matter, "supplyInput")) {
            return;
        }
        confirmSub.setPropertie(property, matter);
        ConfirmSubMap.put(ObjectUtil.equal(matter, "supplyInput") ? "supply." + property : property , confirmSub);
    }


    /**
     * The name is mapped to its alias first, so a panel registered under "abroadNoList" is also
     * found with "abroadList".
     */
    public static ConfirmSub getConfirmSub(String property){
        if ("abroadList".equals(property)) {
            property = "abroadNoList";
        } else if ("passportList".equals(property)) {
            property = "passportnoList";
        }
        return ConfirmSubMap.get(property);
    }
    public static void refresh(String property){
        refresh(property,false);
    }
    /**
     * Desc 刷新确认子面板的显示内容
     * @param property
     * @param useSignFlag 是否为补录，为false时根据调用栈判断
     */
    public static void refresh(String property, Boolean useSignFlag){
        if (skipFlag) {
            return;
        }
        if ("abroadList".equals(property)) {
            property = "abroadNoList";
        } else if ("passportList".equals(property)) {
            property = "passportnoList";
        }
        String supplyFlag = "";
        
        // The call stack is read from the innermost frame outward. The first class in the
        // components.input or components.supply package decides the key: a supply class adds the
        // "supply." prefix. If neither package appears, the plain key is used. Example: a call
        // from a supply component asking for "abroadList" looks up "supply.abroadNoList".
        StackTraceElement[] element = Thread.currentThread().getStackTrace();

        String className2;
        if (!useSignFlag) {
            for (StackTraceElement ele : element) {
                className2 = ele.getClassName();
                if (className2.startsWith("com.talnonor.zzbeditor.components.input.")
                    || className2.startsWith("com.talnonor.zzbeditor.components.supply.")) {
                    
                    if (className2.startsWith("com.talnonor.zzbeditor.components.supply.")) {
                        supplyFlag = "supply.";
                    }
                    break;
                }
            }
        }else{
            // A true flag forces the supply key without looking at the stack.
            supplyFlag = "supply.";
        }
        
        // An unregistered key is silently ignored; the panel is redrawn with a null flag.
        if(ConfirmSubMap.get(supplyFlag + property) != null){
            ConfirmSubMap.get(supplyFlag + property).refresh(null);
        }
    }

    /**
     * This overload never adds the "supply." prefix, and it passes the caller's flag on to the
     * panel.
     */
    public static void refresh(String property, String flag){
        if ("abroadList".equals(property)) {
            property = "abroadNoList";
        } else if ("passportList".equals(property)) {
            property = "passportnoList";
        }
        if (ConfirmSubMap.get(property) != null) {
            if (!skipFlag) {
                ConfirmSubMap.get(property).refresh(flag);
            }
        }
        
    }
}
