// Stand-in for DJ-Raven's java-swing-drawer (javaswingdev.drawer, not served): a flat clickable drawer entry.
package javaswingdev.drawer;

import java.awt.Cursor;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public class DrawerItem extends JButton {

    public DrawerItem(String text) {
        super(text);
    }

    /** 扁平样式，返回自身以便加入抽屉 */
    public DrawerItem build() {
        setContentAreaFilled(false);
        setFocusPainted(false);
        setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));
        setHorizontalAlignment(SwingConstants.LEADING);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        return this;
    }
}
