// Stand-in for DJ-Raven's java-swing-drawer (javaswingdev.drawer, not served): control of a built drawer.
package javaswingdev.drawer;

public interface DrawerController {

    void show();

    void hide();

    boolean isShow();
}
