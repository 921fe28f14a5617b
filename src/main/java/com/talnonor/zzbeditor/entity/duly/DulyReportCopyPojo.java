/*
 * Holds one serializable report: a basic-info record, an overdue record, a marriage record and
 * many per-category entry lists, with Lombok supplying the accessors. The only hand-written
 * accessor is the basic-info getter, which checks the stored work-unit name against the shared
 * unit list from IUnitPojo by unit ID. On a mismatch it overwrites the name and calls
 * TaskUtil.writeSupplyReportFile, so a plain read can change state and trigger a write.
 */
package com.talnonor.zzbeditor.entity.duly;

import cn.hutool.core.collection.CollectionUtil;

import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroadNo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAgencyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBasicInfo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyCriminal;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyCriminalResult;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmigrate;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmploy;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyFamilyChange;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyFirstMatter;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyHonor;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyInstigate;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyIntermarryFs;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyIntermarryHmt;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyInvitation;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyLoseTrust;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMarriage;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMediaInterview;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyNoMatter;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyOverdue;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassport;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassportNo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySeriousIllness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySocialAccount;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStationedAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStockBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyWorkAvoid;
import com.talnonor.zzbeditor.entity.login.IUnitListDto;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.utils.TaskUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

/**
 * Lombok's generated equals, hashCode and toString use getters by default, so they also run the
 * unit-name sync in getDulyBasicInfo.
 */
@Data
public class DulyReportCopyPojo  implements Serializable {
    /**
     * Fixed at 1L; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Created eagerly because getDulyBasicInfo dereferences it without a null check, so it must
     * not be set to null.
     */
    private DulyBasicInfo dulyBasicInfo = new DulyBasicInfo();//基础信息
    /**
     * Unlike the other fields it starts null, so readers must check it.
     */
    private DulyOverdue dulyOverdue;//逾期未报
    /**
     * Each list starts empty so callers can add entries directly, but the generated setters can
     * replace a list, including with null.
     */
    private List<DulySpouse> dulySpouseList = new ArrayList<>();//配偶、子女从业管理
    private DulyMarriage dulyMarriage = new DulyMarriage();//婚恋
    private List<DulyFamilyChange> dulyFamilyChangeList = new ArrayList<>();//亲属变化
    private List<DulyIntermarryFs> dulyIntermarryFsList = new ArrayList<>();
    private List<DulyIntermarryHmt> dulyIntermarryHmtList = new ArrayList<>();
    private List<DulyAbroadNo> dulyAbroadNoList = new ArrayList<>();//因私 出境
    private List<DulyAbroad> dulyAbroadList = new ArrayList<>();//因私 出境
    private List<DulyPassportNo> dulyPassportNoList = new ArrayList<>();//因私 证件
    private List<DulyPassport> dulyPassportList = new ArrayList<>();//因私 证件
    private List<DulyEmigrate> dulyEmigrateList = new ArrayList<>();//因私 出国定居
    private List<DulyStationedAbroad> dulyStationedAbroadList = new ArrayList<>();//因私 驻外
    private List<DulyEmploy> dulyEmployList = new ArrayList<>();//从业 受雇
    private List<DulyBusiness> dulyBusinessList = new ArrayList<>();//从业 经商办企业
    private List<DulyAgencyBusiness> dulyAgencyBusinessList = new ArrayList<>();//从业 受托经商办企业
    private List<DulyStockBusiness> dulyStockBusinessList = new ArrayList<>();//从业 投资经商办企业
    private List<DulyWorkAvoid> dulyWorkAvoidList = new ArrayList<>();//回避
    private List<DulySeriousIllness> dulySeriousIllnessList = new ArrayList<>();
    private List<DulyCriminal> dulyCriminalList = new ArrayList<>();
    private List<DulyCriminalResult> dulyCriminalResultList = new ArrayList<>();
    private List<DulyLoseTrust> dulyLoseTrustList = new ArrayList<>();//失信被执行人
    private List<DulySocialAccount> dulySocialAccountList = new ArrayList<>();
    private List<DulyNoMatter> dulyNoMatterList = new ArrayList<>();
    private List<DulyMediaInterview> dulyMediaInterviewList = new ArrayList<>();
    private List<DulyHonor> dulyHonorList = new ArrayList<>();
    private List<DulyInvitation> dulyInvitationList = new ArrayList<>();
    private List<DulyInstigate> dulyInstigateList = new ArrayList<>();
    private List<DulyFirstMatter> dulyFirstMatterList = new ArrayList<>();

    /**
     * Written by hand, so Lombok skips generating this getter.
     */
    public DulyBasicInfo getDulyBasicInfo() {
        // 按单位 ID 同步单位名称
        String workUnitId = dulyBasicInfo.getWorkUnitId();
        // A null or blank unit ID skips the sync and returns the stored name unchanged.
        if (StringUtils.isNotBlank(workUnitId)) {
            // Reads the shared singleton list; an empty or null list also skips the sync.
            List<IUnitListDto> unitList = IUnitPojo.getInstance().getUnitList();
            if (CollectionUtil.isNotEmpty(unitList)) {
                // The map is rebuilt on every call; if two entries share an ID, the first name
                // wins, e.g. ("A","X") then ("A","Y") maps A to X.
                Map<String, String> unitMap = unitList.stream().collect(Collectors.toMap(IUnitListDto::getId, IUnitListDto::getName, (k1, k2) -> k1));
                // Updates only when the ID is known and the name differs, e.g. stored "Old" vs
                // mapped "New" updates; the next call finds them equal and skips the write.
                if (unitMap.get(workUnitId) != null && (!unitMap.get(workUnitId).equals(dulyBasicInfo.getWorkUnit()))) {
                    // The name is set before the write call, so anything the write reads from this
                    // object already sees the new name.
                    dulyBasicInfo.setWorkUnit(unitMap.get(workUnitId));
                    //更新数据
                    TaskUtil.writeSupplyReportFile();
                }
            }
        }
        // Returns the held instance itself, so changes made by the caller affect this report.
        return dulyBasicInfo;
    }
}
