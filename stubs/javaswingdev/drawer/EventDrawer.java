// Stand-in for DJ-Raven's java-swing-drawer (javaswingdev.drawer, not served): click on a DrawerItem.
package javaswingdev.drawer;

public interface EventDrawer {

    void selected(int index, DrawerItem item);
}
