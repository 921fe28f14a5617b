/*
 * Subclasses the library Drawer so that every builder method returns Drawer2, which lets a call
 * chain end in Drawer2-only calls such as getChild. Each override only delegates to Drawer and
 * returns this, so its behaviour is the same as Drawer's. getChild hands out Drawer's own child
 * list, so changes made through it act on the drawer's children directly.
 */
package com.talnonor.zzbeditor.components.common.drawer.rightdrawer;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javaswingdev.drawer.Drawer;

import javax.swing.JFrame;

/**
 * 可替换子项的抽屉：getChild()返回可修改的子项列表，build()按列表重建；设置方法返回Drawer2以便链式调用
 */
public class Drawer2 extends Drawer {

    /**
     * Protected, so instances come from newDrawer or from subclasses.
     */
    protected Drawer2(JFrame frame) {
        super(frame);
    }

    public static Drawer2 newDrawer(JFrame frame) {
        return new Drawer2(frame);
    }

    public List<Component> getChild() {
        // Returns the inherited field itself, not a copy, so adding or removing entries changes
        // the drawer's children.
        return child;
    }

    @Override
    public Drawer2 background(Color background) {
        super.background(background);
        return this;
    }

    @Override
    public Drawer2 closeOnPress(boolean closeOnPress) {
        super.closeOnPress(closeOnPress);
        return this;
    }

    @Override
    public Drawer2 backgroundTransparent(float backgroundTransparent) {
        super.backgroundTransparent(backgroundTransparent);
        return this;
    }

    @Override
    public Drawer2 leftDrawer(boolean leftDrawer) {
        super.leftDrawer(leftDrawer);
        return this;
    }

    @Override
    public Drawer2 enableScroll(boolean enableScroll) {
        super.enableScroll(enableScroll);
        return this;
    }

    @Override
    public Drawer2 enableScrollUI(boolean enableScrollUI) {
        super.enableScrollUI(enableScrollUI);
        return this;
    }

    @Override
    public Drawer2 duration(int duration) {
        super.duration(duration);
        return this;
    }

    @Override
    public Drawer2 headerHeight(int headerHeight) {
        super.headerHeight(headerHeight);
        return this;
    }

    @Override
    public Drawer2 drawerWidth(int drawerWidth) {
        super.drawerWidth(drawerWidth);
        return this;
    }

    @Override
    public Drawer2 itemHeight(int itemHeight) {
        super.itemHeight(itemHeight);
        return this;
    }

    @Override
    public Drawer2 addChild(Component... components) {
        super.addChild(components);
        return this;
    }
}
