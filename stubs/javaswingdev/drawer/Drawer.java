// Stand-in for DJ-Raven's java-swing-drawer (javaswingdev.drawer, not served): a drawer on the frame's glass pane
// that slides in from the left or right over a translucent backdrop (javax.swing.Timer instead of the Timing Framework).
package javaswingdev.drawer;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;
import javax.swing.Timer;
import net.miginfocom.swing.MigLayout;

public class Drawer implements DrawerController {

    protected final JFrame frame;
    /** 依次排列的子项，build 时按此列表重建 */
    protected final List<Component> child = new ArrayList<>();
    protected final List<Component> footer = new ArrayList<>();
    private Color background = Color.BLACK;
    private float backgroundTransparent = 0.5f;
    private boolean closeOnPress = true;
    private boolean leftDrawer = true;
    private boolean enableScroll;
    private boolean enableScrollUI = true;
    private int duration = 300;
    private int headerHeight;
    private int drawerWidth = 250;
    private int itemHeight = 45;
    private EventDrawer event;

    /** 0 = 收起，1 = 完全展开 */
    private float progress;
    private boolean show;
    private Timer timer;
    private final JPanel panel = new JPanel(new MigLayout("wrap, insets 0, gap 0, fill", "[fill]", "[fill, grow][]"));
    private final JPanel glass = new JPanel(null) {
        @Override
        protected void paintComponent(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setComposite(AlphaComposite.SrcOver.derive(backgroundTransparent * progress));
            g2.setColor(background);
            g2.fillRect(0, 0, getWidth(), getHeight());
            g2.dispose();
        }

        @Override
        public void doLayout() {
            int w = Math.min(drawerWidth, getWidth());
            int shown = Math.round(w * progress);
            panel.setBounds(leftDrawer ? shown - w : getWidth() - shown, headerHeight, w, Math.max(0, getHeight() - headerHeight));
        }
    };

    protected Drawer(JFrame frame) {
        this.frame = frame;
        panel.setBackground(Color.WHITE);
        glass.setOpaque(false);
        // 抽屉内的点击不落到遮罩上
        panel.addMouseListener(new MouseAdapter() {
        });
        glass.add(panel);
        glass.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (closeOnPress && show) {
                    hide();
                }
            }
        });
    }

    public static Drawer newDrawer(JFrame frame) {
        return new Drawer(frame);
    }

    public Drawer background(Color background) {
        this.background = background;
        return this;
    }

    public Drawer closeOnPress(boolean closeOnPress) {
        this.closeOnPress = closeOnPress;
        return this;
    }

    public Drawer backgroundTransparent(float backgroundTransparent) {
        this.backgroundTransparent = backgroundTransparent;
        return this;
    }

    public Drawer leftDrawer(boolean leftDrawer) {
        this.leftDrawer = leftDrawer;
        return this;
    }

    public Drawer enableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
        return this;
    }

    public Drawer enableScrollUI(boolean enableScrollUI) {
        this.enableScrollUI = enableScrollUI;
        return this;
    }

    public Drawer duration(int duration) {
        this.duration = duration;
        return this;
    }

    /** 抽屉上方留出的高度 */
    public Drawer headerHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        return this;
    }

    public Drawer drawerWidth(int drawerWidth) {
        this.drawerWidth = drawerWidth;
        return this;
    }

    /** 每个子项的高度 */
    public Drawer itemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        return this;
    }

    public Drawer addChild(Component... components) {
        for (Component c : components) {
            child.add(listen(c));
        }
        return this;
    }

    public Drawer addFooter(Component... components) {
        for (Component c : components) {
            footer.add(listen(c));
        }
        return this;
    }

    public Drawer event(EventDrawer event) {
        this.event = event;
        return this;
    }

    private Component listen(Component c) {
        if (c instanceof DrawerItem) {
            DrawerItem item = (DrawerItem) c;
            item.addActionListener(e -> {
                int index = child.indexOf(item);
                if (event != null) {
                    event.selected(index >= 0 ? index : child.size() + footer.indexOf(item), item);
                }
            });
        }
        return c;
    }

    /** 按当前子项重建抽屉内容；可重复调用，返回的控制器始终是本抽屉 */
    public DrawerController build() {
        Items items = new Items();
        child.forEach(c -> items.add(c, "h " + itemHeight + "!"));
        panel.removeAll();
        if (enableScroll) {
            JScrollPane scroll = new JScrollPane(items, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            scroll.setBorder(BorderFactory.createEmptyBorder());
            scroll.getVerticalScrollBar().setUnitIncrement(itemHeight);
            if (!enableScrollUI) {
                scroll.getVerticalScrollBar().setPreferredSize(new Dimension(0, 0));
            }
            panel.add(scroll);
        } else {
            panel.add(items);
        }
        JPanel foot = new JPanel(new MigLayout("wrap, insets 0, gap 0, fillx", "[fill]"));
        foot.setOpaque(false);
        footer.forEach(foot::add);
        panel.add(foot);
        panel.revalidate();
        panel.repaint();
        return this;
    }

    @Override
    public void show() {
        if (frame.getGlassPane() != glass) {
            frame.setGlassPane(glass);
        }
        glass.setVisible(true);
        show = true;
        animate(1f);
    }

    @Override
    public void hide() {
        show = false;
        animate(0f);
    }

    @Override
    public boolean isShow() {
        return show;
    }

    private void animate(float target) {
        if (timer != null) {
            timer.stop();
        }
        float from = progress;
        long start = System.currentTimeMillis();
        timer = new Timer(10, e -> {
            float t = duration <= 0 ? 1f : Math.min(1f, (System.currentTimeMillis() - start) / (float) duration);
            progress = from + (target - from) * t;
            glass.doLayout();
            glass.repaint();
            if (t >= 1f) {
                ((Timer) e.getSource()).stop();
                if (target == 0f && frame.getGlassPane() == glass) {
                    glass.setVisible(false);
                }
            }
        });
        timer.start();
    }

    /** 子项容器，宽度随视口 */
    private class Items extends JPanel implements Scrollable {

        Items() {
            super(new MigLayout("wrap, insets 0, gap 0, fillx", "[fill, grow]"));
            setOpaque(false);
        }

        @Override
        public Dimension getPreferredScrollableViewportSize() {
            return getPreferredSize();
        }

        @Override
        public int getScrollableUnitIncrement(Rectangle r, int orientation, int direction) {
            return itemHeight;
        }

        @Override
        public int getScrollableBlockIncrement(Rectangle r, int orientation, int direction) {
            return r.height;
        }

        @Override
        public boolean getScrollableTracksViewportWidth() {
            return true;
        }

        @Override
        public boolean getScrollableTracksViewportHeight() {
            return false;
        }
    }
}
