/*
 * Builds a vertical panel of employment forms from the shared supply-report employment list,
 * keeping the form at each position in step with the list entry at the same index. initData
 * reorders that list into spouse entries followed by pairs of a child and that child's partner,
 * and writes the result back into the shared list. It then creates a form for the first spouse
 * entry and for each child and partner, and appends a remark panel last. addForm, delForm and the
 * refresh methods then read the same list by index, so the forms and the data entries must stay
 * aligned. Each change also rewrites the no-employment flag and checkbox, and refreshes the
 * left-hand supply status.
 */
package com.talnonor.zzbeditor.components.supply.employ;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.utils.ChangeEntityUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 补录信息---就业信息表格
 */
public class XFSemployTable extends JPanel {
    /**
     * delForm adds blank spouse-type forms until the form count reaches this value. initData
     * reaches the same count when there are no entries, because it adds one blank spouse row, one
     * blank child row and one blank partner row.
     */
    private final int initRowNum = 3;  // 表格最少保留的表单行数

    /**
     * Selected means the employment list holds no non-null entry. initData, addForm and delForm
     * each recompute it from the shared list.
     */
    private JCheckBox noCheckBox;
    public List<XFInputDefaultForm> getDetails() {
        return details;
    }

    /**
     * Replacing the list does not change the panel's children, so the list passed in should match
     * the forms already shown.
     */
    public void setDetails(List<XFInputDefaultForm> details) {
        this.details = details;
    }

    /**
     * Forms in panel order. Form i shows employment entry i, and refreshData and refreshMainData
     * depend on that pairing.
     */
    private List<XFInputDefaultForm> details = new ArrayList<>();
    /**
     * With no checkbox from the caller, a detached one is created so that the selection writes in
     * initData, addForm and delForm still have a target.
     */
    public XFSemployTable() {
        initComponents();
        this.noCheckBox = new JCheckBox();
        initData();
    }

    /**
     * Uses the caller's checkbox, so the no-data state computed here and after later edits appears
     * in the caller's UI.
     */
    public XFSemployTable(JCheckBox noCheckBox) {
        initComponents();
        this.noCheckBox = noCheckBox;
        initData();
    }

    /**
     * 按配偶、子女、子女配偶的次序重排就业数据，并生成对应的表单行
     */
    public void initData() {
        // 获取配偶
        List<ISpousePojo> spouseList = InputSupplyReportPojo.getInstance().getSpouseList();
        // Maps each spouse record id to its mateId. A null mateId becomes an empty string because
        // Collectors.toMap rejects null values, and duplicate ids would make toMap throw.
        Map<String,String> relation = spouseList.stream().collect(Collectors.toMap(ISpousePojo::getId,e -> e.getMateId() == null ? "" : e.getMateId()));
        // Maps each spouse record id to its sort value, which is used below to order child entries
        // by the spouse record they point at.
        Map<String,Integer> sort = spouseList.stream().collect(Collectors.toMap(ISpousePojo::getId,ISpousePojo::getSort));

        // 重排就业数据
        List<IEmployPojo> employList = InputSupplyReportPojo.getInstance().getEmployList();
        List<IEmployPojo> list = new ArrayList<>();
        // Entries are grouped by their a3604a code, and contains tests the code as a substring of
        // the literal. So "02" and "03" go to the spouse group, and "04" and "05" go to the child
        // group. An entry with a null code joins no group.
        List<IEmployPojo> spouse = employList.stream().filter(e -> e.getA3604a() != null && "02,03".contains(e.getA3604a())).collect(Collectors.toList());
        List<IEmployPojo> child = employList.stream().filter(e -> e.getA3604a() != null && "04,05".contains(e.getA3604a())).sorted(Comparator.comparing(e -> sort.get(e.getSpouseId()))).collect(Collectors.toList());
        List<IEmployPojo> other = employList.stream().filter(e -> e.getA3604a() != null && "06,07".contains(e.getA3604a())).sorted(Comparator.comparing(IEmployPojo::getA3604a)).collect(Collectors.toList());
        List<IEmployPojo> mate = new ArrayList<>();
        // A blank entry stands in when there is no spouse entry, so the index-0 form always has
        // data.
        if (CollectionUtils.isEmpty(spouse)) {
            spouse.add(new IEmployPojo());
        }
        // With no children, one blank child and one blank partner still give the table three
        // forms.
        if (CollectionUtils.isEmpty(child)) {
            child.add(new IEmployPojo());
            mate.add(new IEmployPojo());
        } else {
            for (IEmployPojo pojo : child) {
                // The child's spouseId is looked up in relation to get a mateId. The first entry
                // whose spouseId equals that mateId becomes the child's partner row. Example: a
                // child with spouseId "s1" and relation s1 to "m1" is paired with the entry whose
                // spouseId is "m1". A child with an empty or unmatched mateId gets a blank entry,
                // so mate stays as long as child.
                List<IEmployPojo> collect = employList.stream().filter(e -> e.getSpouseId() != null && e.getSpouseId().equals(relation.get(pojo.getSpouseId()))).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(collect)) {
                    mate.add(collect.get(0));
                    other.remove(collect.get(0));
                } else {
                    mate.add(new IEmployPojo());
                }
            }
        }
        // Final order is the spouse entries, then each child followed by its partner. With two
        // children this gives [spouse, child1, mate1, child2, mate2] at indices 0 to 4.
        list.addAll(spouse);
        for (int i = 0; i < child.size(); i++) {
            list.add(child.get(i));
            list.add(mate.get(i));
        }
        // The shared list is cleared and refilled in place rather than replaced, so code holding
        // the same list object sees the order the forms are indexed by.
        employList.clear();
        employList.addAll(list);
        // 标识数据是否为空
        noCheckBox.setSelected(DomUtils.filterNullObject(employList).size() == 0);
        PojoUtils.setValueAt(DomUtils.filterNullObject(employList).size() == 0 ? "1" : "0", "supplyReport.basicinfo.noEmploy", 0);
        ChangeEntityUtils.setValue("supplyReport.basicinfo.noEmploy", DomUtils.filterNullObject(employList).size() == 0 ? "1" : "0");
        // When there is no data, the state is PERFECT if the comma-separated supply selection
        // contains the employment item's sort key, and NOSELECT otherwise. For example, selection
        // "3,7" with key "7" gives PERFECT.
        if (noCheckBox.isSelected()) {
            // 刷新选项状态
            String selectItems = InputSupplyReportPojo.getInstance().getSupplyStr();
            String type = CatalogueContextFactory.getSupplyReportCatalogue().getReportData("employList").getSortStr();
            ReportFlag reportFlag = ReportFlag.NOSELECT;
            if (StrUtil.isNotBlank(selectItems)) {
                String[] split = selectItems.split(",");
                List<String> listKey = Arrays.asList(split);
                if (listKey.contains(type)) {
                    reportFlag = ReportFlag.PERFECT;
                }
            }
            ReportMatterUtil.supplyReportStateChange("employList", reportFlag);
        }
        // Iteration 0 adds the form for the first spouse entry, and iteration i adds child i-1 and
        // its partner. Each call passes details.size() as the index, so addForm always takes its
        // create path and picks the form type from that index.
        for (int i = 0; i < child.size() + 1; i++) {
            if (i == 0) {
                // 配偶信息(a)行
                addForm(spouse.get(0), details.size());
            } else {
                // 子女信息(b)与子女配偶信息(c)行
                addForm(child.get(i - 1), details.size());
                addForm(mate.get(i - 1), details.size());
            }
        }
        // 处理就业补录的备注信息
        addRemark();
    }

    /**
     * @param pojo 创建的form对应的数据对象
     * @param index 位置
     * index小于已有表单数时刷新对应表单，否则按位置新增配偶、子女或子女配偶表单
     */
    public void addForm(IEmployPojo pojo, int index) {
        // The supply-report flag is cleared before the form change and set back to true at the end
        // of the method.
        JFrameApplicationContext.setSupplyReportFlag(false);
        List<IEmployPojo> employList = InputSupplyReportPojo.getInstance().getEmployList();
        // 是否标记
        noCheckBox.setSelected(DomUtils.filterNullObject(employList).size() == 0);
        ChangeEntityUtils.setValue("supplyReport.basicinfo.noEmploy", DomUtils.filterNullObject(employList).size() == 0 ? "1" : "0");
        // An index inside the current form list refreshes that form in place. Any other index
        // creates a new form at that position.
        if (index < details.size()) {
            // 刷新值
            this.refreshData(index);
            if (details.get(index) instanceof XFSemploySpouse) {
                XFSemploySpouse semploySpouse = ((XFSemploySpouse)details.get(index));
                semploySpouse.setTipsFlag(true);
            } else if (details.get(index) instanceof XFSemployChild) {
                XFSemployChild semployChild = ((XFSemployChild)details.get(index));
                semployChild.setTipsFlag(true);
            } else if (details.get(index) instanceof XFSemployChildSpouse) {
                XFSemployChildSpouse employChildSpouse = ((XFSemployChildSpouse)details.get(index));
                employChildSpouse.setTipsFlag(true);
            }
        } else {
            // The form type follows the row layout initData builds. Index 0 is the spouse form,
            // odd indices are child forms, and even indices above 0 are partner forms. For
            // example, index 3 creates a child form and index 4 creates its partner form.
            if (index == 0) {
                // 添加a（配偶）
                XFSemploySpouse detail = new XFSemploySpouse(index);
                detail.setDetail(pojo);
                // The panel and the details list are inserted at the same index so that panel
                // order and list order stay in step.
                this.add(detail, index);
                details.add(index, detail);
                detail.setTipsFlag(true);
            } else if (index % 2 == 1) {
                // 添加b(子女)
                XFSemployChild detail = new XFSemployChild(index);
                detail.setDetail(pojo);
                this.add(detail, index);
                details.add(index, detail);
                detail.setTipsFlag(true);
            } else {
                // 添加c(子女配偶)
                XFSemployChildSpouse detail = new XFSemployChildSpouse(index);
                detail.setDetail(pojo);
                this.add(detail, index);
                details.add(index, detail);
                detail.setTipsFlag(true);
            }
        }
        // updateUI reinstalls this panel's look-and-feel delegate after the forms change.
        this.updateUI();
        // 刷新左侧补录状态
        RequiredMsgUtils.refreshSupplyLeftPanel("employList",0,true);
        JFrameApplicationContext.setSupplyReportFlag(true);
    }

    /**
     * 展示底部就业补录的备注数据信息
     */
    public void addRemark() {
        // Inserted at position details.size(), after the last form. Forms later added at
        // details.size() by addForm or delForm land before it.
        XFSemployRemark xfSemployRemark = new XFSemployRemark();
        this.add(xfSemployRemark, getDetails().size());
    }

    /**
     * 依据配偶Id 删除相关form数据，更新列表中数据，以及数据刷新
     * @param spouseId 配偶Id
     */
    public void delForm(String spouseId) {
        // spouseId must be non-null because it is the receiver of equals below.
        List<IEmployPojo> employList = InputSupplyReportPojo.getInstance().getEmployList();
        XFInputDefaultForm delDetail = null;
        // Only the first form whose entry has this spouseId is removed.
        for (XFInputDefaultForm detail : details) {
            IEmployPojo employPojo = null;
            if (detail instanceof XFSemploySpouse) {
                XFSemploySpouse semploySpouse = ((XFSemploySpouse)detail) ;
                employPojo = semploySpouse.getDetail();
            } else if (detail instanceof XFSemployChild) {
                XFSemployChild semployChild = ((XFSemployChild)detail);
                employPojo = semployChild.getDetail();
            } else if (detail instanceof XFSemployChildSpouse) {
                XFSemployChildSpouse employChildSpouse = ((XFSemployChildSpouse)detail);
                employPojo = employChildSpouse.getDetail();
            }
            if (employPojo != null && spouseId.equals(employPojo.getSpouseId())) {
                delDetail = detail;
                break;
            }
        }
        if (delDetail != null) {
            // 移出就业表单与对应数据
            this.remove(delDetail);
            details.remove(delDetail);
            // The loop stops right after the remove, because continuing a for-each over a list
            // that was just modified would throw ConcurrentModificationException for lists such as
            // ArrayList.
            for (IEmployPojo iEmployPojo : employList) {
                if (spouseId.equals(iEmployPojo.getSpouseId())) {
                    employList.remove(iEmployPojo);
                    break;
                }
            }
        }
        // 刷新有数据、无数据的表格选项标记与左侧报告状态
        noCheckBox.setSelected(DomUtils.filterNullObject(employList).size() == 0);
        PojoUtils.setValueAt(DomUtils.filterNullObject(employList).size() == 0 ? "1" : "0", "supplyReport.basicinfo.noEmploy", 0);
        // When no data remains, the employment item is marked COMPLATE. Otherwise its state is not
        // changed here.
        if (noCheckBox.isSelected()) {
            ReportMatterUtil.supplyReportStateChange("employList", ReportFlag.COMPLATE);
        }
        // Renumbers the remaining forms so that each one's index matches its new position after
        // the removal.
        for (int i = 0; i < details.size(); i++) {
            details.get(i).setIndex(i);
        }
        // 保证最少3行数据
        while (details.size() < initRowNum) {
            // Padding forms are always spouse-type forms with blank entries, inserted before the
            // remark panel. They are not added to the employment list.
            XFSemploySpouse detail = new XFSemploySpouse(details.size());
            detail.setDetail(new IEmployPojo());
            this.add(detail, details.size());
            details.add(details.size(), detail);
        }
        this.updateUI();
        // 刷新左侧补录状态
        RequiredMsgUtils.refreshSupplyLeftPanel("employList",0,true);
    }

    /**
     * @param index 编辑表格中dataIndex
     * 对数据进行刷新: 表单数据 与 表单布局
     */
    public void refreshData(int index) {
        // Precondition: index is valid in both details and the employment list. The form at that
        // index is given the list entry at the same index, and only the three employment form
        // types are updated.
        List<IEmployPojo> employList = InputSupplyReportPojo.getInstance().getEmployList();
        if (details.get(index) instanceof XFSemploySpouse) {
            XFSemploySpouse semploySpouse = ((XFSemploySpouse)details.get(index));
            semploySpouse.setDetail(employList.get(index));
        } else if (details.get(index) instanceof XFSemployChild) {
            XFSemployChild semployChild = ((XFSemployChild)details.get(index));
            semployChild.setDetail(employList.get(index));
        } else if (details.get(index) instanceof XFSemployChildSpouse) {
            XFSemployChildSpouse employChildSpouse = ((XFSemployChildSpouse)details.get(index));
            employChildSpouse.setDetail(employList.get(index));
        }
        // Re-adding the form at its own index keeps its position, because Swing removes a
        // component from its current parent before adding it again.
        this.add(details.get(index), index);
    }

    /**
     * @param index 编辑表格中dataIndex
     * 对表单主数据进行刷新
     */
    public void refreshMainData(int index) {
        // Like refreshData, but only the form's main information is reset, through setMainInfo.
        List<IEmployPojo> employList = InputSupplyReportPojo.getInstance().getEmployList();
        if (details.get(index) instanceof XFSemploySpouse) {
            XFSemploySpouse semploySpouse = ((XFSemploySpouse)details.get(index));
            semploySpouse.setMainInfo(employList.get(index));
        } else if (details.get(index) instanceof XFSemployChild) {
            XFSemployChild semployChild = ((XFSemployChild)details.get(index));
            semployChild.setMainInfo(employList.get(index));
        } else if (details.get(index) instanceof XFSemployChildSpouse) {
            XFSemployChildSpouse employChildSpouse = ((XFSemployChildSpouse)details.get(index));
            employChildSpouse.setMainInfo(employList.get(index));
        }
        this.add(details.get(index), index);
    }

    /**
     * @param employId 与就业数据spouseId比对的Id
     * 对spouseId匹配的表单主数据进行刷新
     */
    public void refreshMainData(String employId) {
        // Nothing happens when there are no forms. Otherwise every entry whose spouseId equals
        // employId has the form at the same index updated. employId must be non-null.
        List<IEmployPojo> employList = InputSupplyReportPojo.getInstance().getEmployList();
        if (CollectionUtil.isNotEmpty(details)) {
            for (int i = 0; i < employList.size(); i++) {
                if (employId.equals(employList.get(i).getSpouseId())) {
                    if (details.get(i) instanceof XFSemploySpouse) {
                        XFSemploySpouse semploySpouse = ((XFSemploySpouse)details.get(i));
                        semploySpouse.setMainInfo(employList.get(i));
                    } else if (details.get(i) instanceof XFSemployChild) {
                        XFSemployChild semployChild = ((XFSemployChild)details.get(i));
                        semployChild.setMainInfo(employList.get(i));
                    } else if (details.get(i) instanceof XFSemployChildSpouse) {
                        XFSemployChildSpouse employChildSpouse = ((XFSemployChildSpouse)details.get(i));
                        employChildSpouse.setMainInfo(employList.get(i));
                    }
                    this.add(details.get(i), i);
                }
            }
        }
    }

    private void initComponents() {
        // BoxLayout must be given the same container it lays out, which is this panel.
        // thisComponent already holds this here, because field initializers run before the
        // constructor body.
        this.setLayout(new BoxLayout(thisComponent,BoxLayout.Y_AXIS));
    }

    private JPanel thisComponent = this;
}
