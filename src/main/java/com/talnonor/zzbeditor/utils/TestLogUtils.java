/*
 * Prints debug lines to standard output: either a container's class name and bounds, or a named,
 * indexed save entry with its data as fastjson JSON.
 */
package com.talnonor.zzbeditor.utils;

import com.alibaba.fastjson.JSON;

import java.awt.Container;

/**
 * @Description : 调试输出辅助类
 */
public class TestLogUtils {

    public static void showBounds(Container container) {
        // A null container prints a notice instead of throwing.
        if (container == null) {
            System.out.println("container is null...");
        } else {
            System.out.println(container.getClass().getSimpleName() + "===" + container.getX() + "," + container.getY() + "," + container.getWidth() + "," + container.getHeight());
        }
    }

    public static void showSave(String name, int index, Object obj) {
        System.out.println("【savelog】name=" + name + ",index=" + index + ",data=" + JSON.toJSONString(obj));
    }

}
