/*
 * Builds and maintains the stacked employment forms for a spouse and for each child with that
 * child's mate, keeping three things aligned: the shared employ list held by the InputReportPojo
 * singleton, the details list of forms, and this panel's child components. initData reorders the
 * shared list and creates one form per position, so index i means the same record in all three.
 * The refresh methods rely on that alignment. delForm removes a form and its record, renumbers the
 * rest and pads back to three rows. Most changes also recompute the none checkbox and the
 * basicinfo.noEmploy flag and refresh the left menu.
 */
package com.talnonor.zzbeditor.components.input.employ;

import cn.hutool.core.collection.CollectionUtil;

import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.utils.ChangeEntityUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Forms stack vertically in insertion order, and the remark panel sits after the last form.
 */
public class XFIemployTable extends JPanel {

    /**
     * 表格集合
     */
    private List<XFInputDefaultForm> details;

    public List<XFInputDefaultForm> getDetails() {
        return details;
    }

    public void setDetails(List<XFInputDefaultForm> details) {
        this.details = details;
    }

    /**
     * 初始化行数
     */
    private final int initRowNum = 3;

    /**
     * 无
     */
    private JCheckBox noCheckBox;

    /**
     * Uses a checkbox of its own that this class never adds to a panel, so the none state is still
     * computed when no caller supplies one.
     */
    public XFIemployTable() {
        this.details = new ArrayList<>();
        this.noCheckBox = new JCheckBox();
        initComponents();
        initData();
    }

    /**
     * noCheckBox must be assigned before initData, which reads and sets it. initComponents runs
     * first so the layout is in place before forms are added.
     */
    public XFIemployTable(JCheckBox noCheckBox) {
        this.details = new ArrayList<>();
        initComponents();
        this.noCheckBox = noCheckBox;
        initData();
    }

    /**
     * 初始化显示数据
     */
    public void initData() {
        final List<ISpousePojo> spouseList = InputReportPojo.getInstance().getSpouseList();
        // Collectors.toMap throws on duplicate keys and on null values, so spouse ids must be
        // unique and each sort value non-null. A null mate id is stored as an empty string for
        // that reason.
        final Map<String, String> relation = spouseList.stream().collect(Collectors.toMap(ISpousePojo::getId,
                e -> e.getMateId() == null ? "" : e.getMateId()));
        final Map<String, Integer> sort =
                spouseList.stream().collect(Collectors.toMap(ISpousePojo::getId, ISpousePojo::getSort));
        final List<IEmployPojo> employList = InputReportPojo.getInstance().getEmployList();
        // Groups are chosen with String.contains on a literal, so a code matches when it is a
        // substring of the literal, for example "02" or "03" for the spouse group, and null codes
        // fall in no group. Children are ordered by their spouse record's sort value, and the
        // other entries by code.
        List<IEmployPojo> list = new ArrayList<>();

        // 配偶数据
        List<IEmployPojo> spouse = employList.stream()
                .filter(e -> e.getA3604a() != null && "02,03".contains(e.getA3604a())).collect(Collectors.toList());
        // 子女数据
        List<IEmployPojo> child = employList.stream()
                .filter(e -> e.getA3604a() != null && "04,05".contains(e.getA3604a())).sorted(Comparator.comparing(e -> sort.get(e.getSpouseId()))).collect(Collectors.toList());

        // 其他数据
        List<IEmployPojo> other = employList.stream()
                .filter(e -> e.getA3604a() != null && "06,07".contains(e.getA3604a())).sorted(Comparator.comparing(IEmployPojo::getA3604a)).collect(Collectors.toList());
        // 子女配偶数据
        List<IEmployPojo> mate = new ArrayList<>();

        // At least one spouse entry must exist because the form loop below reads spouse.get(0).
        if (CollectionUtils.isEmpty(spouse)) {
            spouse.add(new IEmployPojo());
        }

        // 子女数据
        if (CollectionUtils.isEmpty(child)) {
            // With no children, a blank child and a blank mate are added as a pair. The layout
            // then still has spouse, child and mate, which is three forms.
            child.add(new IEmployPojo());
            mate.add(new IEmployPojo());
        } else {
            for (IEmployPojo pojo : child) {
                // The mate is the first employ entry whose spouse id equals the mate id recorded
                // for this child's spouse record, and it is taken out of other. A child without a
                // match gets a blank mate, so child and mate stay the same length for the pairing
                // loop.
                List<IEmployPojo> collect = employList.stream()
                        .filter(e -> e.getSpouseId() != null && e.getSpouseId().equals(relation.get(pojo.getSpouseId()))).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(collect)) {
                    mate.add(collect.get(0));
                    other.remove(collect.get(0));
                } else {
                    mate.add(new IEmployPojo());
                }
            }
        }

        // Resulting order with two children: spouse, child1, mate1, child2, mate2.
        list.addAll(spouse);

        for (int i = 0; i < child.size(); i++) {
            list.add(child.get(i));
            list.add(mate.get(i));
        }

        // The shared list is rewritten in place, so every holder of it sees this order, which the
        // index-based refresh methods depend on.
        employList.clear();
        employList.addAll(list);
        // 无
        noCheckBox.setSelected(DomUtils.filterNullObject(employList).size() == 0);
        PojoUtils.setValueAt(DomUtils.filterNullObject(employList).size() == 0 ? "1" : "0", "basicinfo.noEmploy", 0);
        ChangeEntityUtils.setValue("basicinfo.noEmploy", DomUtils.filterNullObject(employList).size() == 0 ? "1" : "0");
        // 判断无复选框选中刷新左边菜单状态
        if (noCheckBox.isSelected()) {
            ReportMatterUtil.yearReportStateChange("employList", ReportFlag.COMPLATE);
        }

        // Runs child.size()+1 times. i=0 adds the first spouse form, and each later i adds a child
        // form and then its mate, each at details.size(). With two children the positions are 0,
        // then 1 and 2, then 3 and 4.
        for (int i = 0; i < child.size() + 1; i++) {
            if (i == 0) {
                addForm(spouse.get(0), details.size());
            } else {
                addForm(child.get(i - 1), details.size());
                addForm(mate.get(i - 1), details.size());
            }
        }

        // 备注
        addRemark();

    }


    /**
     * 添加或刷新表格
     *
     * @param pojo
     */
    public void addForm(IEmployPojo pojo, int index) {

        // If index is already used, the existing form is reloaded from the shared list at that
        // index and pojo is ignored. Otherwise the form type is chosen by position: 0 gives a
        // spouse form, an odd index a child form, any other even index a mate form. For example, 3
        // gives a child form and 4 a mate form.
        final List<IEmployPojo> employList = InputReportPojo.getInstance().getEmployList();
        noCheckBox.setSelected(DomUtils.filterNullObject(employList).size() == 0);
        ChangeEntityUtils.setValue("basicinfo.noEmploy", DomUtils.filterNullObject(employList).size() == 0 ? "1" : "0");
        if (index < details.size()) {
            refreshData(index);
            if (details.get(index) instanceof XFIemploySpouse) {
                ((XFIemploySpouse) details.get(index)).setTipsFlag(true);
            } else if (details.get(index) instanceof XFIemployChild) {
                ((XFIemployChild) details.get(index)).setTipsFlag(true);
            } else if (details.get(index) instanceof XFIemployChildSpouse) {
                ((XFIemployChildSpouse) details.get(index)).setTipsFlag(true);
            }

        } else {

            // The new form goes to the same position in this panel and in details, so the two stay
            // aligned.
            if (index == 0) {
                final XFIemploySpouse detail = new XFIemploySpouse(index);
                detail.setDetail(pojo);
                add(detail, index);
                details.add(index, detail);
                detail.setTipsFlag(true);
            } else if (index % 2 == 1) {
                final XFIemployChild detail = new XFIemployChild(index);
                detail.setDetail(pojo);
                add(detail, index);
                details.add(index, detail);
                detail.setTipsFlag(true);
            } else {
                final XFIemployChildSpouse detail = new XFIemployChildSpouse(index);
                detail.setDetail(pojo);
                add(detail, index);
                details.add(index, detail);
                detail.setTipsFlag(true);
            }

        }
        updateUI();
        RequiredMsgUtils.refreshLeftPanel("employList", 0, true);
    }

    /**
     * 添加备注
     */
    public void addRemark() {
        // Placed at position details.size(), just after the last form. Forms later inserted at
        // their own index land before it, so the remark stays last.
        XFIemployRemark xfIemployRemark = new XFIemployRemark();
        add(xfIemployRemark, getDetails().size());
    }

    /**
     * 添加子女表格
     *
     * @param pojo
     */
    public void addChildForm(IEmployPojo pojo, IEmployPojo mate, int index) {
        // The refresh branch matches addForm, but a new form here is always a child form whatever
        // the index.
        if (index < details.size()) {
            refreshData(index);
            if (details.get(index) instanceof XFIemploySpouse) {
                ((XFIemploySpouse) details.get(index)).setTipsFlag(true);
            } else if (details.get(index) instanceof XFIemployChild) {
                ((XFIemployChild) details.get(index)).setTipsFlag(true);
            } else if (details.get(index) instanceof XFIemployChildSpouse) {
                ((XFIemployChildSpouse) details.get(index)).setTipsFlag(true);
            }
        } else {
            final XFIemployChild detail = new XFIemployChild(index);
            detail.setDetail(pojo);
            add(detail, index);
            details.add(index, detail);
            detail.setTipsFlag(true);

        }
        updateUI();
        RequiredMsgUtils.refreshLeftPanel("employList", 0, true);
    }

    /**
     * 删除
     *
     * @param spouseId
     */
    public void delForm(String spouseId) {
        // spouseId must not be null. Only the first form whose record carries this id is removed,
        // along with the first matching shared-list record. The break after remove ends the loop
        // at that point.
        List<IEmployPojo> employList = InputReportPojo.getInstance().getEmployList();
        XFInputDefaultForm delDetail = null;
        for (XFInputDefaultForm detail : details) {
            IEmployPojo e = null;
            if (detail instanceof XFIemploySpouse) {
                e = ((XFIemploySpouse) detail).getDetail();
            } else if (detail instanceof XFIemployChild) {
                e = ((XFIemployChild) detail).getDetail();
            } else if (detail instanceof XFIemployChildSpouse) {
                e = ((XFIemployChildSpouse) detail).getDetail();
            }

            if (e != null && spouseId.equals(e.getSpouseId())) {
                delDetail = detail;
                break;
            }
        }

        if (delDetail != null) {
            this.remove(delDetail);
            details.remove(delDetail);
            for (IEmployPojo iEmployPojo : employList) {
                if (spouseId.equals(iEmployPojo.getSpouseId())) {
                    employList.remove(iEmployPojo);
                    break;
                }
            }

        }
        noCheckBox.setSelected(DomUtils.filterNullObject(employList).size() == 0);
        PojoUtils.setValueAt(DomUtils.filterNullObject(employList).size() == 0 ? "1" : "0", "basicinfo.noEmploy", 0);
        // 判断无复选框选中刷新左边菜单状态
        if (noCheckBox.isSelected()) {
            ReportMatterUtil.yearReportStateChange("employList", ReportFlag.COMPLATE);
        }
        // 重新设置下标
        for (int i = 0; i < details.size(); i++) {
            details.get(i).setIndex(i);
        }

        // 最少显示3条数据
        while (details.size() < initRowNum) {
            XFIemploySpouse detail = new XFIemploySpouse(details.size());
            detail.setDetail(new IEmployPojo());
            add(detail, details.size());
            details.add(details.size(), detail);
        }
        updateUI();
        RequiredMsgUtils.refreshLeftPanel("employList", 0, true);
    }

    /**
     * 刷新
     *
     * @param i
     */
    public void refreshData(int i) {
        // Loads employList.get(i) into form i, so both lists need an entry at i. The form is then
        // added again at position i of this panel.
        List<IEmployPojo> employList = InputReportPojo.getInstance().getEmployList();
        if(details.get(i) instanceof XFIemploySpouse){
            ((XFIemploySpouse) details.get(i)).setDetail(employList.get(i));
        } else if (details.get(i) instanceof XFIemployChild){
            ((XFIemployChild) details.get(i)).setDetail(employList.get(i));
        } else if (details.get(i) instanceof XFIemployChildSpouse){
            ((XFIemployChildSpouse) details.get(i)).setDetail(employList.get(i));
        }

        add(details.get(i), i);
    }

    /**
     * 刷新主布局表格信息
     *
     * @param i
     */
    public void refreshMainData(int i) {
        // Same as refreshData, but the record is pushed through setMainInfo.
        List<IEmployPojo> employList = InputReportPojo.getInstance().getEmployList();
        if(details.get(i) instanceof XFIemploySpouse) {
            ((XFIemploySpouse) details.get(i)).setMainInfo(employList.get(i));
        } else if (details.get(i) instanceof XFIemployChild){
            ((XFIemployChild) details.get(i)).setMainInfo(employList.get(i));
        } else if (details.get(i) instanceof XFIemployChildSpouse){
            ((XFIemployChildSpouse) details.get(i)).setMainInfo(employList.get(i));
        }
        add(details.get(i), i);
    }

    /**
     * 刷新主布局表格信息
     *
     * @param employId 表格id
     */
    public void refreshMainData(String employId) {
        // Every shared-list entry carrying employId updates the form at the same index. employId
        // must not be null, and details must reach that index.
        List<IEmployPojo> employList = InputReportPojo.getInstance().getEmployList();
        if (CollectionUtil.isNotEmpty(details)) {
            for (int i = 0; i < employList.size(); i++) {
                if (employId.equals(employList.get(i).getSpouseId())) {
                    if(details.get(i) instanceof XFIemploySpouse) {
                        ((XFIemploySpouse) details.get(i)).setMainInfo(employList.get(i));
                    } else if (details.get(i) instanceof XFIemployChild){
                        ((XFIemployChild) details.get(i)).setMainInfo(employList.get(i));
                    } else if (details.get(i) instanceof XFIemployChildSpouse){
                        ((XFIemployChildSpouse) details.get(i)).setMainInfo(employList.get(i));
                    }
                    add(details.get(i), i);
                }
            }
        }
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents

        //======== this ========
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel thisComponent = this;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
