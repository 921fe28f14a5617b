/*
 * Draws one selectable item of the supplement report as a card made of a title with a plus icon, a
 * read-only text pane, a coloured status strip and a delete icon in the top-right corner. The
 * card's state lives in a SupplyButtonData and is one of the ReportFlag values NOSELECT, PERFECT
 * or COMPLATE. Clicks move a NOSELECT card to PERFECT and show the linked report component. Delete
 * returns the card to NOSELECT, hides that component and restores its data from the copy source.
 * Every state change is followed by updateUI, which restyles the card and keeps the catalogue's
 * ReportData flag in step, while modifyCompment keeps the report's supplyStr list of shown types
 * and the scroll position in line with what is visible.
 */
package com.talnonor.zzbeditor.components.supply.button;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportData;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.components.supply.otherMatter.XFSotherMatter;
import com.talnonor.zzbeditor.controller.input.CopyInfoController;
import com.talnonor.zzbeditor.controller.supply.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.ui.UIManagerUtil;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PojoUtils;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import org.apache.commons.lang3.StringUtils;

public class SupplyButton extends JLayeredPane {

    private final Color blue = new Color(32, 130, 237);
    private final Color orange = new Color(252, 147, 0);
    private final Color gray = new Color(127, 127, 127);
    /**
     * Point size of the text font. It is used as both the width and the height when scaling the
     * plus icon for the NOSELECT state.
     */
    private int size = UIManager.getFont("XFText.Font").getSize();

    /**
     * Holds the item's state, key, texts and linked report component. Every state read or write on
     * this card goes through it.
     */
    private SupplyButtonData data;
    private String panelName;

    private JLabel delButton;

    /**
     * Red variant shown while the pointer is over the delete icon. delButtonIcon1 is the normal
     * icon, and each state branch of updateUI restores it.
     */
    ImageIcon  delButtonIcon2 = new ImageIcon(getClass().getResource("/image/hover-red.png"));
    ImageIcon  delButtonIcon1 = new ImageIcon(getClass().getResource("/image/hover.png"));



    public SupplyButton(SupplyButtonData data) {
        this.data = data;
        init();
        // The data's texts replace the placeholder text that initComponents set on the labels.
        label1.setText(data.getText1());
        label3.setText(data.getText2());

    }

    private void init() {
        initComponents();
        // Clicks that land on the inner text pane are handled by that pane, so they are forwarded
        // to buttonClicked here.
        label3.getxFJTextPane().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                SupplyButton.this.buttonClicked(e);
            }
        });
        // A click on the card body reaches both this listener and the Clicked listener registered
        // in initComponents.
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                SupplyButton.this.buttonClicked(e);
            }
        });
        label3.getxFJTextPane().setEditable(false);
        label3.getxFJTextPane().setFocusable(false);
        label3.setBorder(BorderFactory.createEmptyBorder());
        label4.setForeground(Color.white);
        Font EmbossedFont = (Font) UIManager.get("XFDBoxStatueFlag.Font");
        // The title uses a bold 26-point font loaded from the bundled font file. The text pane and
        // the status strip share the XFDBoxStatueFlag font.
        Font myHuaKanTang = UIManagerUtil.registerFont("/fonts/simsun.ttc", Font.BOLD, 26.0F);
        label1.setFont(myHuaKanTang);
        label3.setFont(EmbossedFont);
        label4.setFont(EmbossedFont);


        delButton = new JLabel();
        delButton.setName("supplyReport.supplyDelButton");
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
        // The delete icon sits in grid cell (1,0), anchored north-east, inside the row that label1
        // spans across both columns.
        add(delButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

        // Layer 200 paints the delete icon above label1, which stays in the default layer beneath
        // it.
        setLayer(delButton, 200);
        label1.setOpaque(true);
        label3.setOpaque(true);
        label4.setOpaque(true);
        label1.setBackground(Color.white);
        label3.setBackground(Color.white);
        setOpaque(true);
        setBackground(Color.white);
        setBorder(new LineBorder(Color.BLACK));

        // 加载样式
        updateUI();
    }

    public void clickDeleteBtn() {// 钩子
        // Declining the confirmation leaves both the state and the data untouched.
        if(!TipsUtil.warningYellowWhyOption("提示", "是否删除此事项?")){
            return;
        }
        // The state is reset to NOSELECT before the restore. The following updateUI then shows the
        // plus icon, hides the delete icon and writes NOSELECT to the catalogue.
        data.setState(ReportFlag.NOSELECT.getFlag());
        hideCompmentAndData();
        updateUI();
    }

    private void buttonClicked(MouseEvent e) {
        // Only a NOSELECT card moves to PERFECT; PERFECT and COMPLATE keep their state. The
        // component is shown without the manual viewport shift, and the scroll is deferred with
        // invokeLater so it runs after the pending revalidation and sees real bounds.
        if (getState() == ReportFlag.NOSELECT.getFlag()) {
            setState(ReportFlag.PERFECT.getFlag());
        }
        showCompment(true);
        // 将组件置顶
        SwingUtilities.invokeLater(()->{scrollCompment();});
        updateUI();
    }

    private void Clicked(MouseEvent e) {
        // Any state other than COMPLATE becomes PERFECT. The component is then shown with the
        // viewport shifted by its height, unless its type is already listed in supplyStr.
        if (getState() != ReportFlag.COMPLATE.getFlag()) {
            setState(ReportFlag.PERFECT.getFlag());
        }
        showCompment(false);
        updateUI();
    }

    public void setState(int state) {// 钩子
        data.setState(state);
    }

    public int getState() {
        return data.getState();
    }

    @Override
    public void updateUI() {
        ReportFlag reportFlag = null;
        // Each of the three states sets the icon, strip colour, strip text and delete-icon
        // visibility. Only NOSELECT shows the plus icon and hides the delete icon.
        if (getState() == ReportFlag.PERFECT.getFlag()) {
            reportFlag = ReportFlag.PERFECT;
            label1.setIcon(null);
            label4.setBackground(ReportFlag.PERFECT.getColor());
            delButton.setIcon(delButtonIcon1);
            label4.setText(getHtmlText("待完善"));

            delButton.setVisible(true);
        } else if (getState() == ReportFlag.COMPLATE.getFlag()) {
            reportFlag = ReportFlag.COMPLATE;
            label1.setIcon(null);
            label4.setBackground(ReportFlag.COMPLATE.getColor());
            delButton.setIcon(delButtonIcon1);
            label4.setText(getHtmlText("已填报"));

            delButton.setVisible(true);
        } else if (getState() == ReportFlag.NOSELECT.getFlag()) {
            reportFlag = ReportFlag.NOSELECT;
            // The icon becomes size x size, e.g. 14 x 14 for
            // a 14-point font.
            label1.setIcon(new ImageIcon(new ImageIcon(getClass().getResource("/image/plus.png")).getImage().getScaledInstance(size, size, Image.SCALE_SMOOTH)));
            label4.setBackground(ReportFlag.NOSELECT.getColor());
            delButton.setIcon(delButtonIcon1);
            label4.setText(getHtmlText("选择填写"));

            delButton.setVisible(false);
        }

        // The catalogue entry for this item's key must exist. It is overwritten, and the catalogue
        // text recomputed, only when its flag differs from the card state, so plain repaints leave
        // the catalogue alone.
        ReportData reportData = CatalogueContextFactory.getSupplyReportCatalogue().getReportData(data.getKey());
        if(reportData.getReportFlag().getFlag() != getState()){
            reportData.setReportFlag(reportFlag);
            ReportMatterUtil.refreshCatalogueStr(CatalogueContextFactory.getSupplyReportCatalogue());
        }
        super.updateUI();

    }

    private String getHtmlText(String state) {
        // Wrapping the text in HTML lets the label centre it.
        return "<html><div style= 'text-align:center; vertical-align:middle;'>"+ state + "</div></html>";
    }


    private void scrollCompment() {
        // 将组件置顶
        Component c = data.getC();
        // With no linked component there is nothing to scroll to.
        if (c == null) {
            return;
        }
        // 获得屏幕的尺寸
        Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = defaultToolkit.getScreenSize();
        double height = screenSize.getHeight();
        // 获得组件的尺寸和位置

        Rectangle bounds = c.getBounds();
        // 获得滚动面板
        JScrollPane scrollPane = JFrameApplicationContext.getScrollPane();
        SupplyReport supplyReport = JFrameApplicationContext.getSupplyReport().getSupplyReport();
        int value = scrollPane.getVerticalScrollBar().getValue();
        // 如果组件的坐标在滚动面板之下，就滚动到本组件试图
        if (bounds.y > value) {
            bounds.height = (int) height;
            supplyReport.scrollRectToVisible(bounds);
        } else {
            bounds.height = 0;
            supplyReport.scrollRectToVisible(bounds);
        }


    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        label1 = new JLabel();
        label3 = new XFInputPane();
        label4 = new XFlabel();


        //======== supplyButton ========
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Clicked(e);
            }
        });
        // There are two 158-pixel columns and three rows of 39, 45 and 45 pixels. label1, label3
        // and label4 each span both columns, one row apiece.
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {158, 158, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {39, 45, 45, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

        //---- label1 ----
        label1.setIcon(new ImageIcon(getClass().getResource("/image/plus.png")));
        add(label1, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label3 ----
        label3.setText("婚姻变化");
        label3.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label3.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                buttonClicked(e);
            }
        });
        add(label3, new GridBagConstraints(0, 1, 2, 1, 100.0, 10.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 2, 0, 2), 0, 0));

        //---- label4 ----
        label4.setText("\u672a\u586b\u62a5");
        add(label4, new GridBagConstraints(0, 2, 2, 1, 100.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JLabel label1;
    private XFInputPane label3;
    private JLabel label4;
    // JFormDesigner - End of variables declaration  //GEN-END:variables


    private void hideCompmentAndData() {
        // 删除时还原基本信息中的变化内容
        modifyCompment(false,false);
        // By this point the component is hidden and its type is dropped from supplyStr. Without a
        // component, no data is restored and the checkbox is left alone.
        Component c = data.getC();
        if (c == null) {
            return;
        }

        // Keeps the last basic-info value restored through nSituationMap. It later sets the
        // checkbox, which ends up selected only if that value is "1"; it stays null when no key
        // has a mapping.
        String value = null;
        // 特供补充具体内容
        if (StringUtils.isNotBlank(data.getKey())) {
            // The key may list several fields separated by commas. Each field must be declared on
            // both InputSupplyReportPojo and InputSupplyReportCopyPojo, or the lookup fails with a
            // RuntimeException.
            String[] keys = data.getKey().split(",");
            InputSupplyReportPojo now = InputSupplyReportPojo.getInstance();
            InputSupplyReportCopyPojo source = new CopyInfoController().getInputSupplyReportDataSource(now);
            IBasicinfoPojo basicinfo = source.getBasicinfo();
            Map<String, Object> basicinfoMap = BeanUtil.beanToMap(basicinfo);

            Class<? extends InputSupplyReportPojo> supplyClass = now.getClass();
            Class<? extends InputSupplyReportCopyPojo> sourceClass = source.getClass();

            for (String key : keys) {
                try {
                    Field supplyField = supplyClass.getDeclaredField(key);
                    Field sourceField = sourceClass.getDeclaredField(key);
                    supplyField.setAccessible(true);
                    sourceField.setAccessible(true);
                    // 获取源数据的值
                    Object o = sourceField.get(source);
                    // The source value is deep-copied by serialization, so the live report gets
                    // its own objects rather than references into the copy source.
                    supplyField.set(now,ObjectUtil.cloneByStream(o));

                } catch (NoSuchFieldException e) {
                    throw new RuntimeException(e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }

                // Keys mapped in nSituationMap also restore one basic-info field. The source
                // value, as a string or null, is written through the path
                // supplyReport.basicinfo.<field> at row 0.
                Map<String, String> nSituationMap = CatalogueContextFactory.getSupplyReportCatalogue().getNSituationMap();
                if(nSituationMap!= null){
                    String fieldStr = nSituationMap.get(key);
                    if(StrUtil.isNotEmpty(fieldStr)){
                        value = basicinfoMap.get(fieldStr) == null?null:String.valueOf(basicinfoMap.get(fieldStr));
                        PojoUtils.setValueAt(value,"supplyReport.basicinfo." + fieldStr,0);
                    }

                }
                // The marriage item also restores chgMarriage from the source basic info.
                if("marriage".equals(key)){
                    now.getBasicinfo().setChgMarriage(source.getBasicinfo().getChgMarriage());
                }

            }
        }
        // Panels that support it rebuild their contents from the restored report data. For
        // example, XFSbusinessAll re-creates its forms from the business list.
        if (c instanceof CopyInfo) {
            CopyInfo info = (CopyInfo) c;
            info.copyData();
        }

        // 面板是否可选
        if (c instanceof NoCheckBoxable) {
            JCheckBox box = ((NoCheckBoxable) c).getJCheckBox();

            // The checkbox is set, and then every item listener is called directly with a matching
            // event, so they run even when setSelected left the state unchanged.
            box.setSelected("1".equals(value));

            // fire itemStateChanged box
            ItemEvent e = new ItemEvent(box,ItemEvent.ITEM_STATE_CHANGED,box,"1".equals(value)?ItemEvent.SELECTED:ItemEvent.DESELECTED);
            ItemListener[] itemListeners = box.getItemListeners();

            for (ItemListener itemListener : itemListeners) {
                itemListener.itemStateChanged(e);
            }
        }



    }

    private void showCompment(boolean show) {
        this.modifyCompment(true,show);
    }

    /**
     * show decides the component's visibility and whether the type is added to or removed from
     * supplyStr. A true scroll skips the viewport adjustment, leaving scrolling to the caller.
     */
    public void modifyCompment(boolean show,boolean scroll){
        Component c = data.getC();
        String type = data.getText1();
        String selectData = InputSupplyReportPojo.getInstance().getSupplyStr();
        if (c != null) {
            // 展示组件
            JScrollPane scrollPane1 = JFrameApplicationContext.getScrollPane();
            // The view position is read before the visibility change, so the view can then be
            // offset by the component's height.
            Point p = null;
            if (scrollPane1 != null) {
                JViewport viewport = scrollPane1.getViewport();
                p = viewport.getViewPosition();
            }
            c.setVisible(show);
            // An XFSotherMatter panel has a separate basic title that is shown and hidden along
            // with it.
            if (c instanceof XFSotherMatter) {
                ((XFSotherMatter) c).getTitleBasic().setVisible(show);
            }
            SupplyReport component = JFrameApplicationContext.getSupplyReport().getSupplyReport();
            component.revalidate();
            component.repaint();

            if (!scroll && p != null) {
                int height = 0;
                if (show) {
                    // A type already listed in supplyStr returns here without shifting the view.
                    // The list would not change anyway, so skipping the update below loses
                    // nothing.
                    if (selectData != null) {
                        String[] split = selectData.split(",");
                        List<String> strings = Arrays.asList(split);
                        if (strings.contains(type)) {
                            return;
                        }
                    }
                    // A component that was just shown has not been laid out yet, so its preferred
                    // height is used and the move waits for invokeLater. For example, at view y
                    // 300 with a preferred height of 200, the view moves to 500.
                    height = c.getPreferredSize().height;
                    p.y = p.y + height;
                    Point finalP = p;
                    SwingUtilities.invokeLater(()->{scrollPane1.getViewport().setViewPosition(finalP);});
                } else {
                    // A hidden component still reports its last laid-out height. For example, view
                    // y 300 minus height 120 gives 180, while a height of 400 clamps the view to
                    // 0.
                    height = c.getHeight();
                    p.y = Math.max(0, p.y - height);
                    scrollPane1.getViewport().setViewPosition(p);
                }

            }
        }
        // supplyStr holds the types of shown items. Showing adds the type once and hiding removes
        // it; for example, list A,B with B hidden leaves [A]. When supplyStr is blank, only
        // showing sets it, to the type alone.
        if (StrUtil.isNotBlank(selectData)) {
            String[] split = selectData.split(",");
            ArrayList<String> strings = CollUtil.newArrayList(split);
            if (show) {
                if (!strings.contains(type)) {
                    strings.add(type);
                }
            } else {
                strings.remove(type);
            }
            selectData = StrUtil.join(",", new Object[]{strings});
        } else {
            if (show) {
                selectData = type;
            }
        }
        InputSupplyReportPojo.getInstance().setSupplyStr(selectData);
    }

    /**
     * Used when loading to make the linked component visible for every state except NOSELECT.
     * NOSELECT items keep their component's current visibility.
     */
    public void initShowCompment() {
        Component c = data.getC();
        int state = data.getState();
        if (state != ReportFlag.NOSELECT.getFlag() && c != null) {
            c.setVisible(true);
            this.revalidate();
            this.repaint();
        }

    }


    public SupplyButtonData getData() {
        return data;
    }

    public String getPanelName() {
        return panelName;
    }

}
