/*
 * Reacts to a person being picked in a row's popup spouse combobox and writes that choice into the
 * report model. onValueChanged derives a model prefix from the dotted field name and runs
 * consistency checks for each list against the InputReportPojo or DulyReportPojo singleton. It
 * then stores the person's name, id and relation through PojoUtils.setValueAt at the row's index.
 * Some checks remove entries from a related list, or put the combobox back to the row's stored
 * person and return before anything is written. Afterwards it refreshes the left required-field
 * panel and repaints the source, recolouring supplement fields when a write reported a change.
 */
package com.talnonor.zzbeditor.listener.stock;

import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.components.common.form.XFDulyDefaultForm;
import com.talnonor.zzbeditor.components.duly.DulyReport;
import com.talnonor.zzbeditor.components.duly.stationedabroad.XFDStationedbroadAll;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.input.InputReport;
import com.talnonor.zzbeditor.components.input.stationedbroad.XFStationedbroadAll;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmigrate;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyIntermarryFs;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyIntermarryHmt;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStationedAbroad;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.emigrate.IEmigratePojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.input.stationed.IStationedAbroadPojo;
import com.talnonor.zzbeditor.utils.CheckInfoUtil;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

public class RowComboxOtherListener implements CustomerValueChangeListener {

    /**
     * Dotted model path of the edited field, such as emigrateList.a3601 or
     * dulyReport.dulyEmigrateList.name; it selects the check branch, and its leading segments give
     * the prefix for the sibling spouseId and relation fields.
     */
    private String name = "";
    private XFrow source = null;
    /**
     * Position in the row model of the cell to repaint; it is read only when the source is an
     * XFDefaultRow.
     */
    private int cellIndex = -1;

    /**
     * Suffix of the field that receives the relation code. onValueChanged reassigns it to .a3604a
     * for the four plain or supplyReport list prefixes, and the new value stays on this instance.
     * Because name never changes, every event of one instance resolves the same suffix.
     */
    private String relationSuffix = ".relation";
    private String spouseIdSuffix = ".spouseId";

    /**
     * 构造方法
     *
     * @param name
     * @param source
     */
    public RowComboxOtherListener(String name, XFrow source, int cellIndex) {
        this.source = source;
        this.name = name;
        this.cellIndex = cellIndex;
    }

    @Override
    public void onValueChanged(CustomerValueChangeEvent event) {
        // Becomes true once any setValueAt call returns true; only supplyReport fields use it, to
        // recolour the source.
        boolean isSupply = false;
        // A name without a dot is ignored entirely, with nothing checked, written or refreshed.
        if (StringUtils.isNotBlank(name) && name.contains(".")) {
            String[] split = name.split("\\.");
            // A two-segment name uses its first segment as the prefix, and a three-segment name
            // uses its first two, e.g. supplyReport.emigrateList.a3601 gives
            // supplyReport.emigrateList; longer names fall back to the first segment.
            String prefix = split[0];
            if (split.length == 3) {
                prefix = split[0] + "." + split[1];
            }
            Item comboBoxValue = event.getComboBoxValue();
            // With no selected item, handling ends before any check or write.
            if (comboBoxValue == null) {
                return;
            }
            String code = comboBoxValue.getCode();
            String value = comboBoxValue.getValue();
            // Input-report emigration rows and stationed-abroad rows are checked so that both
            // lists do not name the same person; both field names share this branch.
            if ("emigrateList.a3601".equals(name)
                    || "stationedAbroadList.a3601".equals(name)) {
                List<IEmigratePojo> emList = InputReportPojo.getInstance().getEmigrateList();
                List<IStationedAbroadPojo> saList = InputReportPojo.getInstance().getStationedAbroadList();
                List<IEmployPojo> employSup = InputReportPojo.getInstance().getEmployList();
                // The source must be an XFDefaultRow whose first cell is the PopupMenuCombobox,
                // otherwise these casts throw.
                List<JComponent> rowModel = ((XFDefaultRow) source).getRowModel();
                PopupMenuCombobox nameCop = (PopupMenuCombobox) rowModel.get(0);
                boolean tipsFlag = false;
                if ("emigrateList.a3601".equals(name)) {
                    // The current row is looked up by the row's index, so that index must match
                    // the row's position in the model list.
                    IEmigratePojo current = emList.get(source.getIndex());
                    // Checks run only when the selection differs from the person already stored on
                    // this row; re-selecting the same person skips them and also skips the later
                    // employment warning.
                    if (!code.equals(current.getSpouseId())) {
                        tipsFlag = true;
                        // Only the first stationed-abroad entry for the person triggers the
                        // prompt; the break leaves the loop whether or not the prompt returned
                        // true.
                        for (IStationedAbroadPojo sta : saList) {
                            if (code.equals(sta.getSpouseId())) {
                                if (TipsUtil.warningYellowHiOption("提示", value + "在国(境）外1年以上情况已填报，建议删除在国(境）外1年以上的情况。")) {
                                    if (code != null) {
                                        // Every stationed-abroad entry with that spouseId is
                                        // removed, not just the first, and the panel is rebuilt
                                        // from the list. Handling then continues, so the
                                        // emigration row still receives the new person.
                                        List<IStationedAbroadPojo> remove = saList.stream().filter(e -> code.equals(e.getSpouseId())).collect(Collectors.toList());
                                        saList.removeAll(remove);
                                        XFStationedbroadAll panel = (XFStationedbroadAll) InputReport.refreshPanel.get("stationedAbroadList");
                                        panel.copyData();
                                        CheckInfoUtil.refreshLeftPanel("stationedAbroadList");
                                    }
                                }
                                break;
                            }
                        }
                    }

                } else {
                    IStationedAbroadPojo current = saList.get(source.getIndex());
                    if (!code.equals(current.getSpouseId())) {
                        tipsFlag = true;
                        for (IEmigratePojo fs : emList) {
                            if (code.equals(fs.getSpouseId())) {
                                if (TipsUtil.warningYellowHiOption("提示", value + "在移居情况已填报，建议删除在国(境）外1年以上的情况。")) {
                                    // When the prompt returns true, the combobox goes back to this
                                    // row's stored person. All entries for the chosen person, and
                                    // this row itself, are removed from the stationed-abroad list,
                                    // and the method returns without writing the selection.
                                    ComboboxUtil.setSpouseComboboxOtherSelectedItem(nameCop, current.getSpouseId(), current.getA3604a(), current.getA3601());
                                    if (code != null) {
                                        List<IStationedAbroadPojo> remove = saList.stream().filter(e -> code.equals(e.getSpouseId())).collect(Collectors.toList());
                                        saList.removeAll(remove);
                                        saList.remove(current);
                                        XFStationedbroadAll panel = (XFStationedbroadAll) InputReport.refreshPanel.get("stationedAbroadList");
                                        panel.copyData();
                                        CheckInfoUtil.refreshLeftPanel("stationedAbroadList");
                                        return;
                                    }
                                }
                                break;
                            }
                        }
                    }
                }

                // 检查就业情况是否填报海外就业
                if (StringUtils.isNotBlank(code) && tipsFlag) {
                    boolean notOverseas = employSup.stream().anyMatch(e -> code.equals(e.getSpouseId()) && "02".equals(e.getIsOverseas()));
                    if (notOverseas) {
                        TipsUtil.warningYellowWaOption("", "该家庭成员从业情况中是否在国（境）外选择“否”，请确认填写是否正确。");
                    }
                }
            } else if ("dulyReport.dulyIntermarryFsList.name".equals(name)
                    || "dulyReport.dulyIntermarryHmtList.name".equals(name)) {
                List<DulyIntermarryFs> fsList = DulyReportPojo.getInstance().getDulyIntermarryFsList();
                List<DulyIntermarryHmt> hmtList = DulyReportPojo.getInstance().getDulyIntermarryHmtList();
                List<JComponent> rowModel = ((XFDefaultRow) source).getRowModel();
                PopupMenuCombobox nameCop = (PopupMenuCombobox) rowModel.get(0);
                if ("dulyReport.dulyIntermarryFsList.name".equals(name)) {
                    DulyIntermarryFs current = fsList.get(source.getIndex());
                    // Other rows of the same list are compared by spouseId with this row's index
                    // skipped, so re-selecting this row's own person passes.
                    for (int i = 0; i < fsList.size(); i++) {
                        if (i != source.getIndex()) {
                            DulyIntermarryFs other = fsList.get(i);
                            if (code.equals(other.getSpouseId())) {
                                TipsUtil.yellowGoodOption("第3-1项此人已填报,不能再填报本项");
                                ComboboxUtil.setDulySpouseComboboxOtherSelectedItem(nameCop, current.getSpouseId(), current.getRelation(), current.getName());
                                return;
                            }
                        }
                    }
                    // Every row of the other list is then checked with no index skipped, because
                    // this row does not live in that list.
                    for (DulyIntermarryHmt hmt : hmtList) {
                        if (code.equals(hmt.getSpouseId())) {
                            TipsUtil.yellowGoodOption("第3-1项此人已填报“第3-2项子女与港澳以及台湾居民通婚的情况”不能再填报本项");
                            ComboboxUtil.setDulySpouseComboboxOtherSelectedItem(nameCop, current.getSpouseId(), current.getRelation(), current.getName());
                            return;
                        }
                    }
                } else {
                    DulyIntermarryHmt current = hmtList.get(source.getIndex());
                    // The same two checks as above, with the roles of the Fs and Hmt lists
                    // swapped.
                    for (int i = 0; i < hmtList.size(); i++) {
                        if (i != source.getIndex()) {
                            DulyIntermarryHmt other = hmtList.get(i);
                            if (code.equals(other.getSpouseId())) {
                                TipsUtil.yellowGoodOption("第3-2项此人已填报,不能再填报本项");
                                ComboboxUtil.setDulySpouseComboboxOtherSelectedItem(nameCop, current.getSpouseId(), current.getRelation(), current.getName());
                                return;
                            }
                        }
                    }
                    for (DulyIntermarryFs fs : fsList) {
                        if (code.equals(fs.getSpouseId())) {
                            TipsUtil.yellowGoodOption("第3-2项此人已填报“第3-1项子女与外国人、无国籍人通婚的情况”不能再填报本项");
                            ComboboxUtil.setDulySpouseComboboxOtherSelectedItem(nameCop, current.getSpouseId(), current.getRelation(), current.getName());
                            return;
                        }
                    }
                }
            } else if ("dulyReport.dulyEmigrateList.name".equals(name)
                    || "dulyReport.dulyStationedAbroadList.name".equals(name)) {
                // Duly emigration and stationed-abroad rows get the same exclusion prompt as the
                // input-report pair, checked against DulyReportPojo, but with no employment
                // warning afterwards.
                List<DulyEmigrate> emList = DulyReportPojo.getInstance().getDulyEmigrateList();
                List<DulyStationedAbroad> saList = DulyReportPojo.getInstance().getDulyStationedAbroadList();
                List<JComponent> rowModel = ((XFDefaultRow) source).getRowModel();
                PopupMenuCombobox nameCop = (PopupMenuCombobox) rowModel.get(0);
                if ("dulyReport.dulyEmigrateList.name".equals(name)) {
                    DulyEmigrate current = emList.get(source.getIndex());
                    if (!code.equals(current.getSpouseId())) {
                        for (DulyStationedAbroad sta : saList) {
                            if (code.equals(sta.getSpouseId())) {
                                if (TipsUtil.warningYellowHiOption("提示", value + "在国(境）外工作、学习、生活的情况已填报，建议删除在国(境）外工作、学习、生活的情况。")) {
                                    if (code != null) {
                                        List<DulyStationedAbroad> remove = saList.stream().filter(e -> code.equals(e.getSpouseId())).collect(Collectors.toList());
                                        saList.removeAll(remove);
                                        XFDStationedbroadAll panel = (XFDStationedbroadAll) DulyReport.refreshPanel.get("dulyReport.dulyStationedAbroadList");
                                        panel.copyData();
                                        CheckInfoUtil.refreshLeftPanel("dulyReport.dulyStationedAbroadList");
                                    }
                                }
                                break;
                            }
                        }
                    }
                } else {
                    DulyStationedAbroad current = saList.get(source.getIndex());
                    if (!code.equals(current.getSpouseId())) {
                        for (DulyEmigrate fs : emList) {
                            if (code.equals(fs.getSpouseId())) {
                                if (TipsUtil.warningYellowHiOption("提示", value + "在移居情况已填报，建议删除在国(境）外工作、学习、生活的情况。")) {
                                    // Unlike the input-report branch, the current row is not
                                    // removed here. The method returns before the model writes
                                    // below, and the table is rebuilt later.
                                    ComboboxUtil.setDulySpouseComboboxOtherSelectedItem(nameCop, current.getSpouseId(), current.getRelation(), current.getName());
                                    if (code != null) {
                                        List<DulyStationedAbroad> remove = saList.stream().filter(e -> code.equals(e.getSpouseId())).collect(Collectors.toList());
                                        saList.removeAll(remove);
                                        XFDStationedbroadAll panel = (XFDStationedbroadAll) DulyReport.refreshPanel.get("dulyReport.dulyStationedAbroadList");
                                        SwingUtilities.invokeLater(panel::copyData);
                                        CheckInfoUtil.refreshLeftPanel("dulyReport.dulyStationedAbroadList");
                                        return;
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
            
            // Relation stays empty when no case below matches, and that empty string is then
            // written to the relation field.
            String relation = "";
            String textFieldValue = event.getTextFieldValue();
            // Code 11 stores the typed text as the name and 11 as both spouseId and relation. This
            // case is tested before the item's data type, so it wins even when the item carries a
            // spouse object.
            if (StringUtils.isNotBlank(code) && code.equals("11")) {
                isSupply = PojoUtils.setValueAt(textFieldValue, name, source.getIndex()) || isSupply;
                relation = "11";
                isSupply = PojoUtils.setValueAt(relation, prefix + spouseIdSuffix, source.getIndex()) || isSupply;
            } else if (StringUtils.isNotBlank(code) && "08,09".contains(code)) {
                relation = code;
                Object valueAt = PojoUtils.getValueAt(prefix + spouseIdSuffix, source.getIndex());
                if (!relation.equals(String.valueOf(valueAt))) {
                    textFieldValue = "";
                }
                isSupply = PojoUtils.setValueAt(textFieldValue, name, source.getIndex()) || isSupply;
                isSupply = PojoUtils.setValueAt(relation, prefix + spouseIdSuffix, source.getIndex()) || isSupply;
            } else if (comboBoxValue.getData() instanceof ISpousePojo) {
                ISpousePojo data = (ISpousePojo) comboBoxValue.getData();
                relation = data.getRelation();
                String dataName = data.getName();
                isSupply = PojoUtils.setValueAt(dataName, name, source.getIndex()) || isSupply;
                isSupply = PojoUtils.setValueAt(data.getId(), prefix + spouseIdSuffix, source.getIndex()) || isSupply;
            } else if (comboBoxValue.getData() instanceof DulySpouse) {
                DulySpouse data = (DulySpouse) comboBoxValue.getData();
                relation = data.getRelation();
                String dataName = data.getName();
                isSupply = PojoUtils.setValueAt(dataName, name, source.getIndex()) || isSupply;
                isSupply = PojoUtils.setValueAt(data.getId(), prefix + spouseIdSuffix, source.getIndex()) || isSupply;
            }
            // Split segments never contain a dot, so for these prefixes the comparison with
            // .relation never matches and the suffix becomes .a3604a. For example,
            // emigrateList.a3601 writes the relation to emigrateList.a3604a, while duly names keep
            // .relation.
            if (Arrays.asList("criminalList", "stationedAbroadList", "emigrateList", "businessList").contains(prefix)) {
                if (!relationSuffix.equals(split[1])) {
                    relationSuffix = ".a3604a";
                }
            }
            if (Arrays.asList("supplyReport.criminalList", "supplyReport.stationedAbroadList", "supplyReport.emigrateList", "supplyReport.businessList").contains(prefix)) {
                if (!relationSuffix.equals(split[2])) {
                    relationSuffix = ".a3604a";
                }
            }
            isSupply = PojoUtils.setValueAt(relation, prefix + relationSuffix, source.getIndex()) || isSupply;
            // Employment and business lists refresh with the extra true flag; all other fields use
            // the two-argument form.
            if (name.contains("businessList") || name.contains("agencyBusinessList") || name.contains("stockBusinessList")
                    || name.contains("employList")) {
                RequiredMsgUtils.refreshLeftPanel(name, source.getIndex(), true);
            } else {
                RequiredMsgUtils.refreshLeftPanel(name, source.getIndex());
            }
            // Only the branch matching the source's type runs. Supplement fields are recoloured
            // only when some write returned true, so a false result leaves the background as it
            // was.
            if (this.source instanceof XFDulyDefaultForm) {
                ((XFDulyDefaultForm) this.source).repaint();
            } else if (this.source instanceof XFDefaultForm) {
                ((XFDefaultForm) this.source).repaint();
                if (name.startsWith("supplyReport.")) {
                    if (isSupply) {
                        ((XFDefaultForm) this.source).resetBackound(isSupply);
                    }
                }
            } else if (this.source instanceof XFDefaultRow) {
                // For a row, only the edited cell at cellIndex is repainted.
                JComponent jComponent = ((XFDefaultRow) this.source).getRowModel().get(cellIndex);
                jComponent.repaint();
                if (name.startsWith("supplyReport.")) {
                    if (isSupply) {
                        ((XFDefaultRow) this.source).resetBackound(isSupply);
                    }
                }
            }
        }
    }

}
