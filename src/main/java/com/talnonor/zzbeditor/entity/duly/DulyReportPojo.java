/*
 * Keeps one in-memory report made of a basic-info object, an overdue object, a marriage object and
 * many per-section lists, and stores it with Java serialization. A single process-wide instance is
 * built lazily: from the main data file, or from the newest backup file that can be read, or as an
 * empty report when the main file is absent. Two getters change state as they read: the spouse
 * getter renumbers and reorders its entries, and the basic-info getter refreshes the work-unit
 * name from the unit list. equals, hashCode and toString read through the getters, so they run
 * those same side effects. Call initSingleton with a path before the first getInstance;
 * clearInstance resets both the instance and the stored path.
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
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.LogUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TaskUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds one report as a single serialized object graph. readObject restores every instance field,
 * the final filePath included, straight from the stream, so a loaded report keeps the path that
 * was saved with it and not the path it was read from.
 */
public class DulyReportPojo implements Serializable {
    /**
     * Saved files are checked against this value when read; if it changes, older files fail with
     * InvalidClassException, an IOException, and loading falls through to the backup files.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Replaced wholesale by the setter; its getter also rewrites its work-unit name as a side
     * effect.
     */
    private DulyBasicInfo dulyBasicInfo;
    private DulyOverdue dulyOverdue;
    /**
     * Kept sorted by sortKey then relation by the setter, and renumbered and re-sorted by sort
     * then relation every time the getter runs.
     */
    private List<DulySpouse> dulySpouseList;
    private DulyMarriage dulyMarriage;
    private List<DulyFamilyChange> dulyFamilyChangeList;
    private List<DulyIntermarryFs> dulyIntermarryFsList;
    private List<DulyIntermarryHmt> dulyIntermarryHmtList;
    private List<DulyAbroadNo> dulyAbroadNoList;
    private List<DulyAbroad> dulyAbroadList;
    private List<DulyPassportNo> dulyPassportNoList;
    private List<DulyPassport> dulyPassportList;
    private List<DulyEmigrate> dulyEmigrateList;
    private List<DulyStationedAbroad> dulyStationedAbroadList;
    private List<DulyEmploy> dulyEmployList;
    private List<DulyBusiness> dulyBusinessList;
    private List<DulyAgencyBusiness> dulyAgencyBusinessList;
    private List<DulyStockBusiness> dulyStockBusinessList;
    private List<DulyWorkAvoid> dulyWorkAvoidList;
    private List<DulySeriousIllness> dulySeriousIllnessList;
    private List<DulyCriminal> dulyCriminalList;
    private List<DulyCriminalResult> dulyCriminalResultList;
    private List<DulyLoseTrust> dulyLoseTrustList;
    private List<DulySocialAccount> dulySocialAccountList;
    private List<DulyNoMatter> dulyNoMatterList;
    private List<DulyMediaInterview> dulyMediaInterviewList;
    private List<DulyHonor> dulyHonorList;
    private List<DulyInvitation> dulyInvitationList;
    private List<DulyInstigate> dulyInstigateList;
    private List<DulyFirstMatter> dulyFirstMatterList;
    /**
     * Fixed by the constructor, or restored from the stream on load; equals and hashCode compare
     * it like any other field.
     */
    private final String filePath;

    /**
     * Assigns sort values in place, then replaces the field with a list ordered by sort and
     * relation, so each call mutates the shared entries. Relations 01 to 03 get 0; relations 04
     * and 05 get 1, 2, 3… in their sorted order, and each number is recorded under its sortKey;
     * relations 06 and 07 take the number of their sortKey, or 99 when it has none. Example:
     * A(01), B(04,k1), C(05,k2), D(06,k1), E(07,k9) become A0, B1, C2, D1, E99, in the order A, B,
     * D, C, E.
     */
    public List<DulySpouse> getDulySpouseList() {
        // 按sort、sortKey、relation排序后重新编号sort，06、07按sortKey取对应的sort，取不到为99

        List<DulySpouse> ownerList = dulySpouseList.stream()
                .filter(e -> "01,02,03,04,05".contains(e.getRelation()))
                .sorted(Comparator.comparing(DulySpouse::getSort)
                        .thenComparing(DulySpouse::getSortKey)
                        .thenComparing(DulySpouse::getRelation))

                .collect(Collectors.toList());

        // Running number for relations 04 and 05 only; it starts at 1 because 0 is taken by
        // relations 01 to 03.
        int sort = 1;
        // Maps sortKey to the number given to a 04 or 05 entry. A repeated sortKey is overwritten,
        // so a 06 or 07 entry picks up the last number given under that key.
        Map<String, Integer> sortMap = new HashMap<>();

        for (DulySpouse pojo : ownerList) {
            // Relations 01, 02 and 03 all share sort 0, so they always come first, ordered among
            // themselves by relation in the final sort.
            if ("01,02,03".contains(pojo.getRelation())) {
                pojo.setSort(0);
            } else {
                pojo.setSort(sort);
                // Records the number under this entry's sortKey, then increments it, so the next
                // 04 or 05 entry gets the next number.
                sortMap.put(pojo.getSortKey(), sort++);
            }
        }

        // Runs over the full stored list, so 06 and 07 entries are numbered even though the first
        // stream left them out. Entries with any other relation keep whatever sort they already
        // had.
        dulySpouseList.stream()
                .filter(e -> "06,07".contains(e.getRelation()))
                .forEach(e -> e.setSort(sortMap.containsKey(e.getSortKey()) ? sortMap.get(e.getSortKey()) : 99));

        // The assignment stores a new sorted list, so references taken from earlier calls no
        // longer match the field. Ties on sort are split by relation, which puts a 04 or 05 entry
        // ahead of the 06 or 07 entries that share its number.
        return dulySpouseList = dulySpouseList.stream()
                .sorted(Comparator.comparing(DulySpouse::getSort).thenComparing(DulySpouse::getRelation))
                .collect(Collectors.toList());
    }

    /**
     * Sorts by sortKey then relation and stores the new list rather than the caller's list, so
     * later changes to the argument list are not seen here. A null argument throws
     * NullPointerException at stream().
     */
    public void setDulySpouseList(List<DulySpouse> dulySpouseList) {
        // 按sortKey、relation排序
        dulySpouseList = dulySpouseList.stream()
                .sorted(Comparator.comparing(DulySpouse::getSortKey)
                        .thenComparing(DulySpouse::getRelation))
                .collect(Collectors.toList());
        // The parameter was reassigned to the sorted copy above, so the sorted list is what gets
        // stored.
        this.dulySpouseList = dulySpouseList;
    }

    /**
     * Private; only the loading paths create instances. Every section starts as an empty object or
     * an empty list, so getters on a fresh report never return null.
     */
    private DulyReportPojo(String filePath) {
        this.filePath = filePath;

        this.dulyBasicInfo = new DulyBasicInfo();
        this.dulyOverdue = new DulyOverdue();
        this.dulySpouseList = new ArrayList<>();
        this.dulyMarriage = new DulyMarriage();
        this.dulyFamilyChangeList = new ArrayList<>();
        this.dulyIntermarryFsList = new ArrayList<>();
        this.dulyIntermarryHmtList = new ArrayList<>();
        this.dulyAbroadNoList = new ArrayList<>();
        this.dulyAbroadList = new ArrayList<>();
        this.dulyPassportNoList = new ArrayList<>();
        this.dulyPassportList = new ArrayList<>();
        this.dulyEmigrateList = new ArrayList<>();
        this.dulyStationedAbroadList = new ArrayList<>();
        this.dulyEmployList = new ArrayList<>();
        this.dulyBusinessList = new ArrayList<>();
        this.dulyAgencyBusinessList = new ArrayList<>();
        this.dulyStockBusinessList = new ArrayList<>();
        this.dulyWorkAvoidList = new ArrayList<>();
        this.dulySeriousIllnessList = new ArrayList<>();
        this.dulyCriminalList = new ArrayList<>();
        this.dulyCriminalResultList = new ArrayList<>();
        this.dulyLoseTrustList = new ArrayList<>();
        this.dulySocialAccountList = new ArrayList<>();
        this.dulyNoMatterList = new ArrayList<>();
        this.dulyMediaInterviewList = new ArrayList<>();
        this.dulyHonorList = new ArrayList<>();
        this.dulyInvitationList = new ArrayList<>();
        this.dulyInstigateList = new ArrayList<>();
        this.dulyFirstMatterList = new ArrayList<>();
    }

    /**
     * Must run before the first getInstance so the holder knows the data path. It does nothing
     * once an instance exists, even if a different path is passed.
     */
    public static void initSingleton(String filePath) {
        SingletonHolder.initialize(filePath);
    }

    /**
     * Loads lazily on first use. May return null when the main file is unreadable and no backup
     * can be read.
     */
    public static DulyReportPojo getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Three outcomes: a missing file gives a fresh empty report bound to filePath; a readable file
     * gives the stored report; a file that fails to read gives the result of loadFromBackupFile,
     * which may be null.
     */
    private static DulyReportPojo loadFromFile(String filePath) {
        File file = new File(filePath);
        // Only a missing file leads to an empty report; a file that exists but is damaged goes to
        // the backup path instead.
        if (file.exists()) {
            try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file))) {
                // The cast throws ClassCastException, which this catch does not handle, if the
                // stream holds another type; that exception goes to the holder's catch-all
                // instead.
                return (DulyReportPojo) ois.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();

                LogUtils.error("DulyReportPojo Error loading data: " + e.getMessage());
                // The backup is searched only after the main file exists and fails to read, never
                // when the main file is absent.
                return loadFromBackupFile();
            }
        } else {
            // A brand-new report is not written to disk here; it stays in memory only.
            return new DulyReportPojo(filePath);
        }
    }

    /**
     * Tries backup files from newest to oldest by modification time and returns the first one that
     * deserializes. Returns null when the folder is absent or holds no readable file.
     */
    private static DulyReportPojo loadFromBackupFile () {
        LogUtils.debug("DulyReportPojo loadFromBackupFile start... ");

        // The backup folder depends on the logged-in user's A0184 value, so this needs
        // SystemDataPojo's user info to be set; if it is not, the exception reaches the holder's
        // catch.
        File file = new File(PathUtils.getReportDulyDataBackupPath(SystemDataPojo.getInstance().getUserinfo().getA0184()));
        if (file.exists()) {
            File[] files = file.listFiles();
            // The assert is checked only when the JVM runs with assertions enabled; otherwise a
            // null from listFiles reaches Arrays.stream and throws NullPointerException.
            assert files != null;
            // Skips subfolders, then orders the files by lastModified descending so the newest is
            // tried first.
            List<File> list = Arrays.stream(files).filter(File::isFile).sorted(Comparator.comparing(File::lastModified).reversed()).collect(Collectors.toList());
            // A file that fails to read is logged and skipped, and the loop moves on to the next
            // older file.
            for (File f : list) {
                try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(f))) {
                    return (DulyReportPojo) ois.readObject();
                } catch (IOException | ClassNotFoundException e) {
                    e.printStackTrace();

                    LogUtils.error("DulyReportPojo loadFromBackupFile , Error loading data: " + e.getMessage());
                }
            }
        }
        // Reached when no backup folder exists, it has no files, or every file failed to read.
        return null;
    }

    /**
     * Drops the instance and the stored path together; a later getInstance without a new
     * initSingleton loads with a null path.
     */
    public static void clearInstance() {
        SingletonHolder.clearInstance();
    }


    /**
     * Returns the live object after, when needed, replacing its workUnit with the name the unit
     * list holds for workUnitId. It does nothing when workUnitId is blank or the unit list is
     * empty.
     */
    public DulyBasicInfo getDulyBasicInfo() {
        // 获取单位名称
        String workUnitId = dulyBasicInfo.getWorkUnitId();
        // Blank, empty or null ids skip the lookup, so an existing workUnit text is left as it is.
        if (StringUtils.isNotBlank(workUnitId)) {
            List<IUnitListDto> unitList = IUnitPojo.getInstance().getUnitList();
            if (CollectionUtil.isNotEmpty(unitList)) {
                // The merge function keeps the first name when two units share an id.
                // Collectors.toMap throws NullPointerException if any unit name is null.
                Map<String, String> unitMap = unitList.stream().collect(Collectors.toMap(IUnitListDto::getId, IUnitListDto::getName, (k1, k2) -> k1));
                // The write happens only when the looked-up name differs from the stored one, so
                // repeated reads with an unchanged name do not call the task again. An id missing
                // from the map leaves the stored name unchanged.
                if (unitMap.get(workUnitId) != null && !unitMap.get(workUnitId).equals(dulyBasicInfo.getWorkUnit())) {
                    dulyBasicInfo.setWorkUnit(unitMap.get(workUnitId));
                    // Called after the in-memory name is updated. It runs on every changed read,
                    // including reads made by equals, hashCode and toString.
                    TaskUtil.writeSupplyReportFile();
                }
            }
        }
        // This is the stored object itself, not a copy, so callers that change it change the
        // shared report.
        return dulyBasicInfo;
    }

    /**
     * Like the other plain getters below, returns the stored reference, so callers edit the shared
     * report in place.
     */
    public DulyOverdue getDulyOverdue() {
        return dulyOverdue;
    }

    public DulyMarriage getDulyMarriage() {
        return dulyMarriage;
    }

    public List<DulyFamilyChange> getDulyFamilyChangeList() {
        return dulyFamilyChangeList;
    }

    public List<DulyIntermarryFs> getDulyIntermarryFsList() {
        return dulyIntermarryFsList;
    }

    public List<DulyIntermarryHmt> getDulyIntermarryHmtList() {
        return dulyIntermarryHmtList;
    }

    public List<DulyAbroadNo> getDulyAbroadNoList() {
        return dulyAbroadNoList;
    }

    public List<DulyAbroad> getDulyAbroadList() {
        return dulyAbroadList;
    }

    public List<DulyPassportNo> getDulyPassportNoList() {
        return dulyPassportNoList;
    }

    public List<DulyPassport> getDulyPassportList() {
        return dulyPassportList;
    }

    public List<DulyEmigrate> getDulyEmigrateList() {
        return dulyEmigrateList;
    }

    public List<DulyStationedAbroad> getDulyStationedAbroadList() {
        return dulyStationedAbroadList;
    }

    public List<DulyEmploy> getDulyEmployList() {
        return dulyEmployList;
    }

    public List<DulyBusiness> getDulyBusinessList() {
        return dulyBusinessList;
    }

    public List<DulyAgencyBusiness> getDulyAgencyBusinessList() {
        return dulyAgencyBusinessList;
    }

    public List<DulyStockBusiness> getDulyStockBusinessList() {
        return dulyStockBusinessList;
    }

    public List<DulyWorkAvoid> getDulyWorkAvoidList() {
        return dulyWorkAvoidList;
    }

    public List<DulySeriousIllness> getDulySeriousIllnessList() {
        return dulySeriousIllnessList;
    }

    public List<DulyCriminal> getDulyCriminalList() {
        return dulyCriminalList;
    }

    public List<DulyCriminalResult> getDulyCriminalResultList() {
        return dulyCriminalResultList;
    }

    public List<DulyLoseTrust> getDulyLoseTrustList() {
        return dulyLoseTrustList;
    }

    public List<DulySocialAccount> getDulySocialAccountList() {
        return dulySocialAccountList;
    }

    public List<DulyNoMatter> getDulyNoMatterList() {
        return dulyNoMatterList;
    }

    public List<DulyMediaInterview> getDulyMediaInterviewList() {
        return dulyMediaInterviewList;
    }

    public List<DulyHonor> getDulyHonorList() {
        return dulyHonorList;
    }

    public List<DulyInvitation> getDulyInvitationList() {
        return dulyInvitationList;
    }

    public List<DulyInstigate> getDulyInstigateList() {
        return dulyInstigateList;
    }

    public List<DulyFirstMatter> getDulyFirstMatterList() {
        return dulyFirstMatterList;
    }

    /**
     * Fixed for the life of the object; after a load it holds the path saved in the stream.
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * Stores the reference it is given, null included, with no copy. Since getDulyBasicInfo reads
     * dulyBasicInfo before any null check, a null here makes that getter throw.
     */
    public void setDulyBasicInfo(DulyBasicInfo dulyBasicInfo) {
        this.dulyBasicInfo = dulyBasicInfo;
    }

    public void setDulyOverdue(DulyOverdue dulyOverdue) {
        this.dulyOverdue = dulyOverdue;
    }

    public void setDulyMarriage(DulyMarriage dulyMarriage) {
        this.dulyMarriage = dulyMarriage;
    }

    /**
     * This setter and the list setters after it store the caller's list as given: no copy, no sort
     * and no null check.
     */
    public void setDulyFamilyChangeList(List<DulyFamilyChange> dulyFamilyChangeList) {
        this.dulyFamilyChangeList = dulyFamilyChangeList;
    }

    public void setDulyIntermarryFsList(List<DulyIntermarryFs> dulyIntermarryFsList) {
        this.dulyIntermarryFsList = dulyIntermarryFsList;
    }

    public void setDulyIntermarryHmtList(List<DulyIntermarryHmt> dulyIntermarryHmtList) {
        this.dulyIntermarryHmtList = dulyIntermarryHmtList;
    }

    public void setDulyAbroadNoList(List<DulyAbroadNo> dulyAbroadNoList) {
        this.dulyAbroadNoList = dulyAbroadNoList;
    }

    public void setDulyAbroadList(List<DulyAbroad> dulyAbroadList) {
        this.dulyAbroadList = dulyAbroadList;
    }

    public void setDulyPassportNoList(List<DulyPassportNo> dulyPassportNoList) {
        this.dulyPassportNoList = dulyPassportNoList;
    }

    public void setDulyPassportList(List<DulyPassport> dulyPassportList) {
        this.dulyPassportList = dulyPassportList;
    }

    public void setDulyEmigrateList(List<DulyEmigrate> dulyEmigrateList) {
        this.dulyEmigrateList = dulyEmigrateList;
    }

    public void setDulyStationedAbroadList(List<DulyStationedAbroad> dulyStationedAbroadList) {
        this.dulyStationedAbroadList = dulyStationedAbroadList;
    }

    public void setDulyEmployList(List<DulyEmploy> dulyEmployList) {
        this.dulyEmployList = dulyEmployList;
    }

    public void setDulyBusinessList(List<DulyBusiness> dulyBusinessList) {
        this.dulyBusinessList = dulyBusinessList;
    }

    public void setDulyAgencyBusinessList(List<DulyAgencyBusiness> dulyAgencyBusinessList) {
        this.dulyAgencyBusinessList = dulyAgencyBusinessList;
    }

    public void setDulyStockBusinessList(List<DulyStockBusiness> dulyStockBusinessList) {
        this.dulyStockBusinessList = dulyStockBusinessList;
    }

    public void setDulyWorkAvoidList(List<DulyWorkAvoid> dulyWorkAvoidList) {
        this.dulyWorkAvoidList = dulyWorkAvoidList;
    }

    public void setDulySeriousIllnessList(List<DulySeriousIllness> dulySeriousIllnessList) {
        this.dulySeriousIllnessList = dulySeriousIllnessList;
    }

    public void setDulyCriminalList(List<DulyCriminal> dulyCriminalList) {
        this.dulyCriminalList = dulyCriminalList;
    }

    public void setDulyCriminalResultList(List<DulyCriminalResult> dulyCriminalResultList) {
        this.dulyCriminalResultList = dulyCriminalResultList;
    }

    public void setDulyLoseTrustList(List<DulyLoseTrust> dulyLoseTrustList) {
        this.dulyLoseTrustList = dulyLoseTrustList;
    }

    public void setDulySocialAccountList(List<DulySocialAccount> dulySocialAccountList) {
        this.dulySocialAccountList = dulySocialAccountList;
    }

    public void setDulyNoMatterList(List<DulyNoMatter> dulyNoMatterList) {
        this.dulyNoMatterList = dulyNoMatterList;
    }

    public void setDulyMediaInterviewList(List<DulyMediaInterview> dulyMediaInterviewList) {
        this.dulyMediaInterviewList = dulyMediaInterviewList;
    }

    public void setDulyHonorList(List<DulyHonor> dulyHonorList) {
        this.dulyHonorList = dulyHonorList;
    }

    public void setDulyInvitationList(List<DulyInvitation> dulyInvitationList) {
        this.dulyInvitationList = dulyInvitationList;
    }

    public void setDulyInstigateList(List<DulyInstigate> dulyInstigateList) {
        this.dulyInstigateList = dulyInstigateList;
    }

    public void setDulyFirstMatterList(List<DulyFirstMatter> dulyFirstMatterList) {
        this.dulyFirstMatterList = dulyFirstMatterList;
    }

    /**
     * Compares all sections and filePath through their getters, in declaration order. Because of
     * that, comparing two reports renumbers both spouse lists and may rewrite both work-unit names
     * first.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DulyReportPojo)) return false;
        DulyReportPojo other = (DulyReportPojo) o;
        // The other side's canEqual must also accept this object, so a subclass that overrides
        // canEqual is never equal to a plain DulyReportPojo.
        if (!other.canEqual(this)) return false;
        // Each section follows the same pattern: two nulls count as equal, exactly one null means
        // not equal, and otherwise the field's own equals decides.
        Object this$dulyBasicInfo = getDulyBasicInfo();
        Object other$dulyBasicInfo = other.getDulyBasicInfo();
        if (this$dulyBasicInfo == null) {
            if (other$dulyBasicInfo != null) return false;
        } else if (!this$dulyBasicInfo.equals(other$dulyBasicInfo)) {
            return false;
        }
        Object this$dulyOverdue = getDulyOverdue();
        Object other$dulyOverdue = other.getDulyOverdue();
        if (this$dulyOverdue == null) {
            if (other$dulyOverdue != null) return false;
        } else if (!this$dulyOverdue.equals(other$dulyOverdue)) {
            return false;
        }
        // Both lists are re-sorted and renumbered by the getter before comparing, so two reports
        // holding the same entries in a different stored order can still compare equal.
        Object this$dulySpouseList = getDulySpouseList();
        Object other$dulySpouseList = other.getDulySpouseList();
        if (this$dulySpouseList == null) {
            if (other$dulySpouseList != null) return false;
        } else if (!this$dulySpouseList.equals(other$dulySpouseList)) {
            return false;
        }
        Object this$dulyMarriage = getDulyMarriage();
        Object other$dulyMarriage = other.getDulyMarriage();
        if (this$dulyMarriage == null) {
            if (other$dulyMarriage != null) return false;
        } else if (!this$dulyMarriage.equals(other$dulyMarriage)) {
            return false;
        }
        Object this$dulyFamilyChangeList = getDulyFamilyChangeList();
        Object other$dulyFamilyChangeList = other.getDulyFamilyChangeList();
        if (this$dulyFamilyChangeList == null) {
            if (other$dulyFamilyChangeList != null) return false;
        } else if (!this$dulyFamilyChangeList.equals(other$dulyFamilyChangeList)) {
            return false;
        }
        Object this$dulyIntermarryFsList = getDulyIntermarryFsList();
        Object other$dulyIntermarryFsList = other.getDulyIntermarryFsList();
        if (this$dulyIntermarryFsList == null) {
            if (other$dulyIntermarryFsList != null) return false;
        } else if (!this$dulyIntermarryFsList.equals(other$dulyIntermarryFsList)) {
            return false;
        }
        Object this$dulyIntermarryHmtList = getDulyIntermarryHmtList();
        Object other$dulyIntermarryHmtList = other.getDulyIntermarryHmtList();
        if (this$dulyIntermarryHmtList == null) {
            if (other$dulyIntermarryHmtList != null) return false;
        } else if (!this$dulyIntermarryHmtList.equals(other$dulyIntermarryHmtList)) {
            return false;
        }
        Object this$dulyAbroadNoList = getDulyAbroadNoList();
        Object other$dulyAbroadNoList = other.getDulyAbroadNoList();
        if (this$dulyAbroadNoList == null) {
            if (other$dulyAbroadNoList != null) return false;
        } else if (!this$dulyAbroadNoList.equals(other$dulyAbroadNoList)) {
            return false;
        }
        Object this$dulyAbroadList = getDulyAbroadList();
        Object other$dulyAbroadList = other.getDulyAbroadList();
        if (this$dulyAbroadList == null) {
            if (other$dulyAbroadList != null) return false;
        } else if (!this$dulyAbroadList.equals(other$dulyAbroadList)) {
            return false;
        }
        Object this$dulyPassportNoList = getDulyPassportNoList();
        Object other$dulyPassportNoList = other.getDulyPassportNoList();
        if (this$dulyPassportNoList == null) {
            if (other$dulyPassportNoList != null) return false;
        } else if (!this$dulyPassportNoList.equals(other$dulyPassportNoList)) {
            return false;
        }
        Object this$dulyPassportList = getDulyPassportList();
        Object other$dulyPassportList = other.getDulyPassportList();
        if (this$dulyPassportList == null) {
            if (other$dulyPassportList != null) return false;
        } else if (!this$dulyPassportList.equals(other$dulyPassportList)) {
            return false;
        }
        Object this$dulyEmigrateList = getDulyEmigrateList();
        Object other$dulyEmigrateList = other.getDulyEmigrateList();
        if (this$dulyEmigrateList == null) {
            if (other$dulyEmigrateList != null) return false;
        } else if (!this$dulyEmigrateList.equals(other$dulyEmigrateList)) {
            return false;
        }
        Object this$dulyStationedAbroadList = getDulyStationedAbroadList();
        Object other$dulyStationedAbroadList = other.getDulyStationedAbroadList();
        if (this$dulyStationedAbroadList == null) {
            if (other$dulyStationedAbroadList != null) return false;
        } else if (!this$dulyStationedAbroadList.equals(other$dulyStationedAbroadList)) {
            return false;
        }
        Object this$dulyEmployList = getDulyEmployList();
        Object other$dulyEmployList = other.getDulyEmployList();
        if (this$dulyEmployList == null) {
            if (other$dulyEmployList != null) return false;
        } else if (!this$dulyEmployList.equals(other$dulyEmployList)) {
            return false;
        }
        Object this$dulyBusinessList = getDulyBusinessList();
        Object other$dulyBusinessList = other.getDulyBusinessList();
        if (this$dulyBusinessList == null) {
            if (other$dulyBusinessList != null) return false;
        } else if (!this$dulyBusinessList.equals(other$dulyBusinessList)) {
            return false;
        }
        Object this$dulyAgencyBusinessList = getDulyAgencyBusinessList();
        Object other$dulyAgencyBusinessList = other.getDulyAgencyBusinessList();
        if (this$dulyAgencyBusinessList == null) {
            if (other$dulyAgencyBusinessList != null) return false;
        } else if (!this$dulyAgencyBusinessList.equals(other$dulyAgencyBusinessList)) {
            return false;
        }
        Object this$dulyStockBusinessList = getDulyStockBusinessList();
        Object other$dulyStockBusinessList = other.getDulyStockBusinessList();
        if (this$dulyStockBusinessList == null) {
            if (other$dulyStockBusinessList != null) return false;
        } else if (!this$dulyStockBusinessList.equals(other$dulyStockBusinessList)) {
            return false;
        }
        Object this$dulyWorkAvoidList = getDulyWorkAvoidList();
        Object other$dulyWorkAvoidList = other.getDulyWorkAvoidList();
        if (this$dulyWorkAvoidList == null) {
            if (other$dulyWorkAvoidList != null) return false;
        } else if (!this$dulyWorkAvoidList.equals(other$dulyWorkAvoidList)) {
            return false;
        }
        Object this$dulySeriousIllnessList = getDulySeriousIllnessList();
        Object other$dulySeriousIllnessList = other.getDulySeriousIllnessList();
        if (this$dulySeriousIllnessList == null) {
            if (other$dulySeriousIllnessList != null) return false;
        } else if (!this$dulySeriousIllnessList.equals(other$dulySeriousIllnessList)) {
            return false;
        }
        Object this$dulyCriminalList = getDulyCriminalList();
        Object other$dulyCriminalList = other.getDulyCriminalList();
        if (this$dulyCriminalList == null) {
            if (other$dulyCriminalList != null) return false;
        } else if (!this$dulyCriminalList.equals(other$dulyCriminalList)) {
            return false;
        }
        Object this$dulyCriminalResultList = getDulyCriminalResultList();
        Object other$dulyCriminalResultList = other.getDulyCriminalResultList();
        if (this$dulyCriminalResultList == null) {
            if (other$dulyCriminalResultList != null) return false;
        } else if (!this$dulyCriminalResultList.equals(other$dulyCriminalResultList)) {
            return false;
        }
        Object this$dulyLoseTrustList = getDulyLoseTrustList();
        Object other$dulyLoseTrustList = other.getDulyLoseTrustList();
        if (this$dulyLoseTrustList == null) {
            if (other$dulyLoseTrustList != null) return false;
        } else if (!this$dulyLoseTrustList.equals(other$dulyLoseTrustList)) {
            return false;
        }
        Object this$dulySocialAccountList = getDulySocialAccountList();
        Object other$dulySocialAccountList = other.getDulySocialAccountList();
        if (this$dulySocialAccountList == null) {
            if (other$dulySocialAccountList != null) return false;
        } else if (!this$dulySocialAccountList.equals(other$dulySocialAccountList)) {
            return false;
        }
        Object this$dulyNoMatterList = getDulyNoMatterList();
        Object other$dulyNoMatterList = other.getDulyNoMatterList();
        if (this$dulyNoMatterList == null) {
            if (other$dulyNoMatterList != null) return false;
        } else if (!this$dulyNoMatterList.equals(other$dulyNoMatterList)) {
            return false;
        }
        Object this$dulyMediaInterviewList = getDulyMediaInterviewList();
        Object other$dulyMediaInterviewList = other.getDulyMediaInterviewList();
        if (this$dulyMediaInterviewList == null) {
            if (other$dulyMediaInterviewList != null) return false;
        } else if (!this$dulyMediaInterviewList.equals(other$dulyMediaInterviewList)) {
            return false;
        }
        Object this$dulyHonorList = getDulyHonorList();
        Object other$dulyHonorList = other.getDulyHonorList();
        if (this$dulyHonorList == null) {
            if (other$dulyHonorList != null) return false;
        } else if (!this$dulyHonorList.equals(other$dulyHonorList)) {
            return false;
        }
        Object this$dulyInvitationList = getDulyInvitationList();
        Object other$dulyInvitationList = other.getDulyInvitationList();
        if (this$dulyInvitationList == null) {
            if (other$dulyInvitationList != null) return false;
        } else if (!this$dulyInvitationList.equals(other$dulyInvitationList)) {
            return false;
        }
        Object this$dulyInstigateList = getDulyInstigateList();
        Object other$dulyInstigateList = other.getDulyInstigateList();
        if (this$dulyInstigateList == null) {
            if (other$dulyInstigateList != null) return false;
        } else if (!this$dulyInstigateList.equals(other$dulyInstigateList)) {
            return false;
        }
        Object this$dulyFirstMatterList = getDulyFirstMatterList();
        Object other$dulyFirstMatterList = other.getDulyFirstMatterList();
        if (this$dulyFirstMatterList == null) {
            if (other$dulyFirstMatterList != null) return false;
        } else if (!this$dulyFirstMatterList.equals(other$dulyFirstMatterList)) {
            return false;
        }
        // filePath takes part in equality, so identical content loaded from different paths gives
        // unequal reports.
        Object this$filePath = getFilePath();
        Object other$filePath = other.getFilePath();
        if (this$filePath == null) {
            if (other$filePath != null) return false;
        } else if (!this$filePath.equals(other$filePath)) {
            return false;
        }
        return true;
    }

    /**
     * Lets subclasses narrow equality; the base accepts any DulyReportPojo.
     */
    protected boolean canEqual(Object other) {
        return other instanceof DulyReportPojo;
    }

    /**
     * Mixes the same fields, in the same order, as equals, so equal reports hash equally. It reads
     * through the getters too, with the same side effects.
     */
    @Override
    public int hashCode() {
        // The local is unused; 59 is written out directly in each step below.
        int PRIME = 59;
        int result = 1;
        Object $dulyBasicInfo = getDulyBasicInfo();
        // Each step is result*59 plus the field's hash, or 43 for null. With only these first two
        // fields both null: 1*59+43 = 102, then 102*59+43 = 6061. Int overflow just wraps.
        result = result * 59 + (($dulyBasicInfo == null) ? 43 : $dulyBasicInfo.hashCode());
        Object $dulyOverdue = getDulyOverdue();
        result = result * 59 + (($dulyOverdue == null) ? 43 : $dulyOverdue.hashCode());
        Object $dulySpouseList = getDulySpouseList();
        result = result * 59 + (($dulySpouseList == null) ? 43 : $dulySpouseList.hashCode());
        Object $dulyMarriage = getDulyMarriage();
        result = result * 59 + (($dulyMarriage == null) ? 43 : $dulyMarriage.hashCode());
        Object $dulyFamilyChangeList = getDulyFamilyChangeList();
        result = result * 59 + (($dulyFamilyChangeList == null) ? 43 : $dulyFamilyChangeList.hashCode());
        Object $dulyIntermarryFsList = getDulyIntermarryFsList();
        result = result * 59 + (($dulyIntermarryFsList == null) ? 43 : $dulyIntermarryFsList.hashCode());
        Object $dulyIntermarryHmtList = getDulyIntermarryHmtList();
        result = result * 59 + (($dulyIntermarryHmtList == null) ? 43 : $dulyIntermarryHmtList.hashCode());
        Object $dulyAbroadNoList = getDulyAbroadNoList();
        result = result * 59 + (($dulyAbroadNoList == null) ? 43 : $dulyAbroadNoList.hashCode());
        Object $dulyAbroadList = getDulyAbroadList();
        result = result * 59 + (($dulyAbroadList == null) ? 43 : $dulyAbroadList.hashCode());
        Object $dulyPassportNoList = getDulyPassportNoList();
        result = result * 59 + (($dulyPassportNoList == null) ? 43 : $dulyPassportNoList.hashCode());
        Object $dulyPassportList = getDulyPassportList();
        result = result * 59 + (($dulyPassportList == null) ? 43 : $dulyPassportList.hashCode());
        Object $dulyEmigrateList = getDulyEmigrateList();
        result = result * 59 + (($dulyEmigrateList == null) ? 43 : $dulyEmigrateList.hashCode());
        Object $dulyStationedAbroadList = getDulyStationedAbroadList();
        result = result * 59 + (($dulyStationedAbroadList == null) ? 43 : $dulyStationedAbroadList.hashCode());
        Object $dulyEmployList = getDulyEmployList();
        result = result * 59 + (($dulyEmployList == null) ? 43 : $dulyEmployList.hashCode());
        Object $dulyBusinessList = getDulyBusinessList();
        result = result * 59 + (($dulyBusinessList == null) ? 43 : $dulyBusinessList.hashCode());
        Object $dulyAgencyBusinessList = getDulyAgencyBusinessList();
        result = result * 59 + (($dulyAgencyBusinessList == null) ? 43 : $dulyAgencyBusinessList.hashCode());
        Object $dulyStockBusinessList = getDulyStockBusinessList();
        result = result * 59 + (($dulyStockBusinessList == null) ? 43 : $dulyStockBusinessList.hashCode());
        Object $dulyWorkAvoidList = getDulyWorkAvoidList();
        result = result * 59 + (($dulyWorkAvoidList == null) ? 43 : $dulyWorkAvoidList.hashCode());
        Object $dulySeriousIllnessList = getDulySeriousIllnessList();
        result = result * 59 + (($dulySeriousIllnessList == null) ? 43 : $dulySeriousIllnessList.hashCode());
        Object $dulyCriminalList = getDulyCriminalList();
        result = result * 59 + (($dulyCriminalList == null) ? 43 : $dulyCriminalList.hashCode());
        Object $dulyCriminalResultList = getDulyCriminalResultList();
        result = result * 59 + (($dulyCriminalResultList == null) ? 43 : $dulyCriminalResultList.hashCode());
        Object $dulyLoseTrustList = getDulyLoseTrustList();
        result = result * 59 + (($dulyLoseTrustList == null) ? 43 : $dulyLoseTrustList.hashCode());
        Object $dulySocialAccountList = getDulySocialAccountList();
        result = result * 59 + (($dulySocialAccountList == null) ? 43 : $dulySocialAccountList.hashCode());
        Object $dulyNoMatterList = getDulyNoMatterList();
        result = result * 59 + (($dulyNoMatterList == null) ? 43 : $dulyNoMatterList.hashCode());
        Object $dulyMediaInterviewList = getDulyMediaInterviewList();
        result = result * 59 + (($dulyMediaInterviewList == null) ? 43 : $dulyMediaInterviewList.hashCode());
        Object $dulyHonorList = getDulyHonorList();
        result = result * 59 + (($dulyHonorList == null) ? 43 : $dulyHonorList.hashCode());
        Object $dulyInvitationList = getDulyInvitationList();
        result = result * 59 + (($dulyInvitationList == null) ? 43 : $dulyInvitationList.hashCode());
        Object $dulyInstigateList = getDulyInstigateList();
        result = result * 59 + (($dulyInstigateList == null) ? 43 : $dulyInstigateList.hashCode());
        Object $dulyFirstMatterList = getDulyFirstMatterList();
        result = result * 59 + (($dulyFirstMatterList == null) ? 43 : $dulyFirstMatterList.hashCode());
        Object $filePath = getFilePath();
        // The last field is folded into the return value, not into result.
        return result * 59 + (($filePath == null) ? 43 : $filePath.hashCode());
    }

    /**
     * Builds the text from the getters, so printing or logging a report also renumbers the spouse
     * list and may refresh the work-unit name.
     */
    @Override
    public String toString() {
        return "DulyReportPojo(dulyBasicInfo=" + getDulyBasicInfo() + ", dulyOverdue=" + getDulyOverdue() + ", dulySpouseList=" + getDulySpouseList() + ", dulyMarriage=" + getDulyMarriage() + ", dulyFamilyChangeList=" + getDulyFamilyChangeList() + ", dulyIntermarryFsList=" + getDulyIntermarryFsList() + ", dulyIntermarryHmtList=" + getDulyIntermarryHmtList() + ", dulyAbroadNoList=" + getDulyAbroadNoList() + ", dulyAbroadList=" + getDulyAbroadList() + ", dulyPassportNoList=" + getDulyPassportNoList() + ", dulyPassportList=" + getDulyPassportList() + ", dulyEmigrateList=" + getDulyEmigrateList() + ", dulyStationedAbroadList=" + getDulyStationedAbroadList() + ", dulyEmployList=" + getDulyEmployList() + ", dulyBusinessList=" + getDulyBusinessList() + ", dulyAgencyBusinessList=" + getDulyAgencyBusinessList() + ", dulyStockBusinessList=" + getDulyStockBusinessList() + ", dulyWorkAvoidList=" + getDulyWorkAvoidList() + ", dulySeriousIllnessList=" + getDulySeriousIllnessList() + ", dulyCriminalList=" + getDulyCriminalList() + ", dulyCriminalResultList=" + getDulyCriminalResultList() + ", dulyLoseTrustList=" + getDulyLoseTrustList() + ", dulySocialAccountList=" + getDulySocialAccountList() + ", dulyNoMatterList=" + getDulyNoMatterList() + ", dulyMediaInterviewList=" + getDulyMediaInterviewList() + ", dulyHonorList=" + getDulyHonorList() + ", dulyInvitationList=" + getDulyInvitationList() + ", dulyInstigateList=" + getDulyInstigateList() + ", dulyFirstMatterList=" + getDulyFirstMatterList() + ", filePath=" + getFilePath() + ")";
    }

    /**
     * Owns the one shared report and the path to load it from, using double-checked locking to
     * create it once across threads.
     */
    private static class SingletonHolder {
        /**
         * volatile makes a fully built report visible to threads that read it outside the lock.
         */
        private static volatile DulyReportPojo INSTANCE;
        /**
         * Set only by a successful initialize; stays null if initialize failed or was never
         * called.
         */
        private static String initFilePath;

        /**
         * The first caller to find no instance loads it under the class lock; later callers skip
         * the lock. A null result from loading is stored as well, so the next call tries to load
         * again.
         */
        private static DulyReportPojo getInstance() {
            if (INSTANCE == null) {
                synchronized (SingletonHolder.class) {
                    // Checked again under the lock so two threads that both saw null load only
                    // once.
                    if (INSTANCE == null) {
                        try {
                            // With a null initFilePath, new File(null) throws
                            // NullPointerException, which the catch below turns into an empty
                            // report with a null path.
                            INSTANCE = DulyReportPojo.loadFromFile(initFilePath);
                        } catch (Exception e) {
                            System.out.println("加载数据文件异常：" + e.getMessage());
                            // Any exception that escapes loading, such as a cast failure or a
                            // missing user record, gives an empty report rather than an exception
                            // to the caller.
                            INSTANCE = new DulyReportPojo(initFilePath);
                        }
                    }
                }
            }
            return INSTANCE;
        }

        /**
         * Loads at once with the given path. If an instance already exists the path is ignored, so
         * switching files needs clearInstance first.
         */
        public static void initialize(String filePath) {
            if (INSTANCE == null) {
                synchronized (SingletonHolder.class) {
                    if (INSTANCE == null) {
                        try {
                            INSTANCE = DulyReportPojo.loadFromFile(filePath);
                            // Set only after loading returns, so a throw leaves initFilePath unset
                            // and the next getInstance loads with a null path.
                            initFilePath = filePath;
                        } catch (Exception e) {
                            // Failure leaves INSTANCE null, so the next getInstance loads again
                            // with whatever path is stored.
                            System.out.println("加载数据文件异常：" + e.getMessage());
                        }
                    }
                }
            }
        }

        /**
         * Not synchronized; the write to the volatile INSTANCE is seen by other threads, and the
         * next getInstance reloads.
         */
        private static void clearInstance() {
            INSTANCE = null;
            initFilePath = null;
        }

    }
}
