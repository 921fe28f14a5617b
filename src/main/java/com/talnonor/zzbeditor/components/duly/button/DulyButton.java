/*
 * Renders one selectable report item as a clickable card: a title or plus-icon row, a read-only
 * text pane, a coloured status strip, and a delete icon layered on top. The item's state lives in
 * the DulyButtonData passed in, and updateUI both redraws the card for that state and writes the
 * matching ReportFlag into the duly report catalogue. Clicking marks the item as to be completed,
 * shows its linked component, scrolls to it and records the item's key in the comma-separated
 * selectItems of the DulyReportPojo singleton. Deleting, after confirmation, hides the component,
 * removes the key and resets the linked data field through reflection.
 */
package com.talnonor.zzbeditor.components.duly.button;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportData;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.duly.DulyReport;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.controller.input.CopyInfo;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.ui.UIManagerUtil;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

public class DulyButton extends JLayeredPane {
    private final Color blue = new Color(32, 130, 237);
    private final Color orange = new Color(252, 147, 0);
    private final Color gray = new Color(127, 127, 127);
    /**
     * Font size of the XFText.Font entry; updateUI scales the plus icon to a square of this many
     * pixels, e.g. 14 gives a 14x14 icon.
     */
    private int size = UIManager.getFont("XFText.Font").getSize();

    private DulyButtonData data;
    private String panelName;
    private JLabel delButton;
    /**
     * Red variant shown while the mouse is over the delete icon; delButtonIcon1 is the normal one.
     */
    ImageIcon delButtonIcon2 = new ImageIcon(getClass().getResource("/image/hover-red.png"));
    ImageIcon delButtonIcon1 = new ImageIcon(getClass().getResource("/image/hover.png"));

    /**
     * init must run first because it creates the labels and pane; the two texts then replace the
     * placeholder texts that initComponents sets.
     */
    public DulyButton(DulyButtonData data) {
        this.data = data;
        init();
        iconLabel.setText(data.getText1());
        inputPane.setText(data.getText2());
    }

    private void init() {
        initComponents();
        // Mouse events land on the inner text pane rather than on inputPane, so the click handler
        // is attached to the pane itself as well.
        inputPane.getxFJTextPane().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // 处理鼠标点击事件
                buttonClicked(e);
            }
        });

        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // 处理鼠标点击事件
                buttonClicked(e);
            }

        });
        // Not editable and not focusable, so a click on the text acts only as a click on the card.
        inputPane.getxFJTextPane().setEditable(false);
        inputPane.getxFJTextPane().setFocusable(false);
        inputPane.setBorder(BorderFactory.createEmptyBorder());
        statusLabel.setForeground(Color.white);
        Font font = (Font) UIManager.get("XFDBoxStatueFlag.Font");
        Font font3 = UIManagerUtil.registerFont("/fonts/simsun.ttc", Font.BOLD, 26F);
        iconLabel.setFont(font3);
        inputPane.setFont(font);
        statusLabel.setFont(font);
        delButton = new JLabel();
        delButton.setName("dulyDelButton");
        delButton.setIcon(delButtonIcon1);
        delButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                clickDeleteBtn();
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                delButton.setIcon(delButtonIcon2);
                delButton.updateUI();
            }

            @Override
            public void mouseExited(MouseEvent e) {
                delButton.setIcon(delButtonIcon1);
                delButton.updateUI();
            }
        });
        // Column 1 of row 0, anchored top right, so the icon sits in the corner of the title row.
        add(delButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // Layer 200 is above the default layer of the other children, so the icon is painted over
        // iconLabel, which spans both columns of that row.
        setLayer(delButton, 200);

        iconLabel.setOpaque(true);
        inputPane.setOpaque(true);
        statusLabel.setOpaque(true);
        iconLabel.setBackground(Color.white);
        inputPane.setBackground(Color.white);
        setOpaque(true);
        setBackground(Color.white);
        setBorder(new LineBorder(Color.BLACK));
        // Only called once delButton exists, because the overridden updateUI reads it.
        updateUI();

    }

    /**
     * Returns without change if the user declines. Otherwise it sets the state straight on the
     * data, hides the component and clears its data, then updateUI redraws the card as unselected
     * and updates the catalogue.
     */
    public void clickDeleteBtn() {
        if (!TipsUtil.warningYellowWhyOption("提示", "是否删除此事项?")) {
            return;
        }
        this.data.setState(ReportFlag.NOSELECT.getFlag());
        hideCompmentAndData();
        updateUI();
    }


    /**
     * Only an unselected item moves to PERFECT, so an item already marked COMPLATE keeps its
     * state. The component is shown with needPosition true, which skips the viewport offset in
     * modifyCompment; scrolling is instead deferred to run after the events already queued.
     */
    private void buttonClicked(MouseEvent e) {

        if (getState() == (ReportFlag.NOSELECT.getFlag())) {
            setState(ReportFlag.PERFECT.getFlag());
        }
        showCompment(true);
        SwingUtilities.invokeLater(() -> scrollCompment());
        updateUI();
    }

    /**
     * Registered on the card itself, so a click on the card also runs the buttonClicked listener.
     * Any state but COMPLATE becomes PERFECT, and the component is shown with the viewport offset
     * applied.
     */
    private void Clicked(MouseEvent e) {
        if (getState() != ReportFlag.COMPLATE.getFlag()) {
            setState(ReportFlag.PERFECT.getFlag());//设置为完善
        }
        showCompment(false);
        updateUI();
    }

    public void setState(int state) {
        data.setState(state);
    }
    public int getState(){
        return data.getState();
    }

    @Override
    public void updateUI() {
        // For a state that matches none of the three flags, the labels are left as they are and
        // reportFlag stays null.
        ReportFlag reportFlag = null;
        if (getState() == (ReportFlag.PERFECT.getFlag())) {
            reportFlag = ReportFlag.PERFECT;
            iconLabel.setIcon(null);
            statusLabel.setBackground(ReportFlag.PERFECT.getColor());
            delButton.setIcon(delButtonIcon1);
            statusLabel.setText(getHtmlText("待完善"));
            delButton.setVisible(true);
        } else if (getState() == (ReportFlag.COMPLATE.getFlag())) {
            reportFlag = ReportFlag.COMPLATE;
            iconLabel.setIcon(null);
            statusLabel.setBackground(ReportFlag.COMPLATE.getColor());
            delButton.setIcon(delButtonIcon1);
            statusLabel.setText(getHtmlText("已填报"));
            delButton.setVisible(true);

        } else if (getState() == (ReportFlag.NOSELECT.getFlag())) {
            reportFlag = ReportFlag.NOSELECT;
            iconLabel.setIcon(new ImageIcon(new ImageIcon(getClass().getResource("/image/plus.png")).
                    getImage().getScaledInstance(size, size, Image.SCALE_SMOOTH)));
            statusLabel.setBackground(ReportFlag.NOSELECT.getColor());
            delButton.setIcon(delButtonIcon1);
            statusLabel.setText(getHtmlText("选择填写"));
            delButton.setVisible(false);
        }
        // The catalogue entry is looked up by the data key. It is rewritten, and the catalogue
        // text refreshed, only when its flag differs from the card's state, so repeated redraws do
        // not refresh it again.
        ReportData reportData = CatalogueContextFactory.getdulyReportCatalogue().getReportData(data.getKey());
        if(reportData.getReportFlag().getFlag() != getState())
        {
            //目录中的状态与按钮状态不一致，进行同步。
            reportData.setReportFlag(reportFlag);/*设置对应*/
            ReportMatterUtil.refreshCatalogueStr(CatalogueContextFactory.getdulyReportCatalogue());/*刷新一下目录的操作*/
        }
        super.updateUI();
    }

    /**
     * Wraps the text in an HTML div so the label centres it.
     */
    private String getHtmlText(String text) {
        return "<html><div style= 'text-align:center; vertical-align:middle;'>" +
                text + "</div></html>";
    }


    private void initComponents() {
        iconLabel = new JLabel();
        inputPane = new XFInputPane();
        statusLabel = new XFlabel();

        //======== this ========
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Clicked(e);
            }
        });
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{158, 158, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{39, 45, 45, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};

        //---- iconLabel ----
        iconLabel.setIcon(new ImageIcon(getClass().getResource("/image/plus.png")));
        add(iconLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- inputPane ----
        inputPane.setText("婚姻变化");
        inputPane.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        inputPane.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                buttonClicked(e);
            }
        });
        add(inputPane, new GridBagConstraints(0, 1, 2, 1, 100.0, 10.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 2, 0, 2), 0, 0));

        //---- statusLabel ----
        statusLabel.setText("未填报");
        add(statusLabel, new GridBagConstraints(0, 2, 2, 1, 100.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Hides the component without skipping the viewport offset. When the component carries a data
     * property, only the second dot-separated segment is used, e.g. "x.y" names the field y of the
     * DulyReportPojo singleton.
     */
    private void hideCompmentAndData() {
        modifyCompment(false, false);
        Component c = this.data.getC();
        if (c == null) {
            return;
        }
        String property = null;
        if (c instanceof XFaroundAble) {
            XFaroundAble xFaroundAble = (XFaroundAble) c;
            property = xFaroundAble.getDataProperty();
        }
        if (c instanceof CopyInfo && property != null) {
            String[] split = property.split("\\.");
            if (split.length >= 2) {
                property = split[1];
                Class<? extends DulyReportPojo> aClass = DulyReportPojo.getInstance().getClass();
                try {
                    Field declaredField = aClass.getDeclaredField(property);
                    // List fields get a new empty ArrayList; other fields get a fresh instance
                    // from the type's no-argument constructor.
                    if (List.class.isAssignableFrom(declaredField.getType())) {
                        declaredField.setAccessible(true);
                        declaredField.set(DulyReportPojo.getInstance(), new ArrayList<>());
                    } else {
                        declaredField.setAccessible(true);
                        declaredField.set(DulyReportPojo.getInstance(), declaredField.getType().newInstance());
                    }
                } catch (NoSuchFieldException e) {
                    throw new RuntimeException(e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                CopyInfo copyInfo = (CopyInfo) c;
                copyInfo.copyData();
            }
        }
    }


    private void showCompment(boolean needPosition) {
        modifyCompment(true, needPosition);
    }

    /**
     * Builds the item key from "a" for type "2" or "b" for any other type, followed by text1. For
     * example, type "2" and text1 "X" give "aX".
     */
    public void modifyCompment(boolean isShow, boolean needPosition) {
        Component c = this.data.getC();
        String type = this.data.getType();
        type = StrUtil.equals(type, "2") ? "a" : "b";
        type = type + this.data.getText1();

        String selectItems = DulyReportPojo.getInstance().getDulyBasicInfo().getSelectItems();

        ////如果滚动到相应的位置上。
        if (c != null) {
            JScrollPane scrollPane = JFrameApplicationContext.getScrollPane();
            // The view position is read before the visibility change so it can be offset by the
            // component's height afterwards.
            Point p = null;
            if (scrollPane != null) {
                JViewport viewport = scrollPane.getViewport();
                p = viewport.getViewPosition();
            }
            c.setVisible(isShow);
            DulyReport dulyReport = JFrameApplicationContext.getTimeReport().getDulyReport();
            dulyReport.revalidate();
            dulyReport.repaint();
            if (!needPosition && p != null) {
                if (isShow) {
                    if (selectItems != null) {
                        String[] split = selectItems.split(",");
                        List<String> list = Arrays.asList(split);
                        // If the key is already recorded, the component was already shown. The
                        // method returns before moving the viewport or rewriting selectItems.
                        if (list.contains(type)) {
                            return;
                        }
                    }
                    int height = c.getPreferredSize().height;
                    // Moves the view down by the height the component now adds, e.g. a view at y
                    // 400 and a 120-pixel component give y 520; the move is deferred to the event
                    // thread.
                    p.y = p.y + height;
                    Point finalP = p;
                    SwingUtilities.invokeLater(() -> scrollPane.getViewport().setViewPosition(finalP));
                } else {
                    // revalidate only queues a new layout, so getHeight still returns the height
                    // from before the component was hidden.
                    int height = c.getHeight();
                    p.y = p.y - height;
                    scrollPane.getViewport().setViewPosition(p);
                }
            }
        }

        // The list is searched before adding, so a key is stored at most once; on hiding, its
        // entry is removed.
        if (StrUtil.isNotBlank(selectItems)) {
            String[] selectItemsSplit = selectItems.split(",");
            ArrayList<String> selectItemsArray = CollUtil.newArrayList(selectItemsSplit);
            if (isShow) {
                if (!selectItemsArray.contains(type)) {
                    selectItemsArray.add(type);
                }
            } else {
                selectItemsArray.remove(type);
            }
            selectItems = StrUtil.join(",", new Object[]{selectItemsArray});
        } else {
            selectItems = type;
        }
        DulyReportPojo.getInstance().getDulyBasicInfo().setSelectItems(selectItems);
    }

    /**
     * Used when the card is loaded: any item that is not unselected gets its component shown,
     * without touching selectItems or the scroll position.
     */
    public void initShowCompment() {
        Component c = this.data.getC();
        int state = data.getState();
        if (state != ReportFlag.NOSELECT.getFlag() && c != null) {
            c.setVisible(true);
            revalidate();
            repaint();
        }
    }


    private void scrollCompment() {
        Component c = this.data.getC();
        if (c == null) {
            return;
        }
        Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
        Dimension dimension = defaultToolkit.getScreenSize();
        double screenHeight = dimension.getHeight();
        Rectangle bounds = c.getBounds();
        JScrollPane scrollPane = JFrameApplicationContext.getScrollPane();
        DulyReport dulyReport = JFrameApplicationContext.getTimeReport().getDulyReport();
        int value = scrollPane.getVerticalScrollBar().getValue();
        // 计算Panel位置
        if (bounds.y > value) {
            bounds.height = (int) screenHeight;
            dulyReport.scrollRectToVisible(bounds);
        } else {
            bounds.height = 0;
            dulyReport.scrollRectToVisible(bounds);
        }
    }

    public DulyButtonData getData() {
        return data;
    }

    public String getPanelName() {
        return panelName;
    }

    private JLabel iconLabel;
    private XFInputPane inputPane;
    private JLabel statusLabel;
}
