/*
 * Holds one person's basic-information report record as a Lombok @Data bean. FieldConfig gives
 * every field an XML name and an encrypt flag, and PojoField marks the required fields. The
 * required household-registration and current-post fields each name a static check in this class
 * (a0111AIsCompleted and a0192IsCompleted) that tests their "&&"-separated text. getA0111A
 * replaces the generated getter and rebuilds the registration value around its first separator.
 * copyInfo and a0111AIsCompleted both read through that getter, so they see the rebuilt form.
 * copyInfo fills this record from an earlier one, links it back through copyId and resets some
 * flags.
 */
package com.talnonor.zzbeditor.entity.input.basicinfo;

import cn.hutool.core.collection.CollectionUtil;

import com.talnonor.zzbeditor.entity.common.citytree.CCityPojo;
import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * <p>基本信息Pojo类</p>
 *
 */
@Data
public class IBasicinfoPojo extends IBasePojo implements Serializable {
    /**
     * Fixes the version of the serialized form, so instances written by Java serialization stay
     * readable while this value is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field below has a FieldConfig with encrypt = true and an XML name from d101 to d201,
     * with no name used twice. id has no PojoField, and copyInfo does not copy it but stores the
     * source's id in copyId.
     */
    @FieldConfig(xmlFieldName = "d101", encrypt = true)
    private String id;

    /**
     * Thirteen fields, from reportDate down to a0111A, carry PojoField with required = true. Only
     * a0192 and a0111A also name a static check in this class.
     */
    @PojoField(name = "报告日期", required = true)
    @FieldConfig(xmlFieldName = "d102", encrypt = true)// 报告日期
    private Date reportDate;

    @PojoField(name = "姓名", required = true)
    @FieldConfig(xmlFieldName = "d104", encrypt = true)// 姓名
    private String a0101;

    @PojoField(name = "性别", required = true)
    @FieldConfig(xmlFieldName = "d107", encrypt = true)// 性别
    private String a0104;

    @PojoField(name = "民族", required = true)
    @FieldConfig(xmlFieldName = "d118", encrypt = true)// 民族
    private String a0117;

    @PojoField(name = "政治面貌", required = true)
    @FieldConfig(xmlFieldName = "d108", encrypt = true)// 政治面貌
    private String a0141;

    @FieldConfig(xmlFieldName = "d109", encrypt = true)
    private String a3921;

    @PojoField(name = "在职状态", required = true)
    @FieldConfig(xmlFieldName = "d119", encrypt = true)// 在职状态
    private String onJob;

    @PojoField(name = "工作单位", required = true)
    @FieldConfig(xmlFieldName = "d110", encrypt = true)// 工作单位ID
    private String workUnitId;

    /**
     * checkClass and checkMethod are plain strings, so they must be kept in step with this class's
     * full name and the method name whenever either is renamed.
     */
    @PojoField(name = "现任职务", required = true, checkClass = "com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo", checkMethod = "a0192IsCompleted")
    @FieldConfig(xmlFieldName = "d112", encrypt = true)// 现任职务
    private String a0192;

    @PojoField(name = "人员类别", required = true)
    @FieldConfig(xmlFieldName = "d115", encrypt = true)// 人员类别
    private String unitType;

    @PojoField(name = "职务层次", required = true)
    @FieldConfig(xmlFieldName = "d113", encrypt = true)// 职务层次
    private String a0501B;

    @PojoField(name = "职级", required = true)
    @FieldConfig(xmlFieldName = "d114", encrypt = true)// 职级
    private String rank;

    @PojoField(name = "身份证号码", required = true)
    @FieldConfig(xmlFieldName = "d103", encrypt = true)// 身份证号码
    private String a0184;

    /**
     * a0111AIsCompleted reads this value through the custom getA0111A below, so it checks the
     * rebuilt form, not the raw stored string.
     */
    @PojoField(name = "户籍地", required = true, checkClass = "com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo", checkMethod = "a0111AIsCompleted")
    @FieldConfig(xmlFieldName = "d117", encrypt = true)// 户籍地
    private String a0111A;

    /**
     * year and isTransfer are the only Integer fields. reportDate, createDate and updateDate are
     * the only Date fields. All other fields are strings.
     */
    @FieldConfig(xmlFieldName = "d105", encrypt = true)// 年度
    private Integer year;

    @FieldConfig(xmlFieldName = "d106", encrypt = true)// 姓名拼音
    private String a0101EN;

    @FieldConfig(xmlFieldName = "d111", encrypt = true)// 工作单位名称
    private String workUnit;

    @FieldConfig(xmlFieldName = "d116", encrypt = true)// 人员类别code
    private String unitTypeCode;

    @FieldConfig(xmlFieldName = "d120", encrypt = true)// 隶属单位
    private String attributionUnit;

    @FieldConfig(xmlFieldName = "d121", encrypt = true)// 创建者
    private String createBy;

    @FieldConfig(xmlFieldName = "d122", encrypt = true)// 创建时间
    private Date createDate;

    @FieldConfig(xmlFieldName = "d123", encrypt = true)
    private String updateBy;

    @FieldConfig(xmlFieldName = "d124", encrypt = true)
    private String editor;

    @FieldConfig(xmlFieldName = "d125", encrypt = true)// 编辑时间
    private Date updateDate;

    /**
     * Each chg flag starts at "1". copyInfo overwrites most chg flags from the source record, so
     * this default lasts only for records not filled that way, or for flags copyInfo skips.
     */
    @FieldConfig(xmlFieldName = "d126", encrypt = true)// 婚姻变化信息
    private String chgMarriage = "1";

    @FieldConfig(xmlFieldName = "d127", encrypt = true)// 护照变化信息
    private String chgPassport = "1";

    @FieldConfig(xmlFieldName = "d128", encrypt = true)// 港澳通行证变化信息
    private String chgPass = "1";

    @FieldConfig(xmlFieldName = "d129", encrypt = true)// 获境外永久居留资格变化情况
    private String chgAbroad = "1";

    @FieldConfig(xmlFieldName = "d130", encrypt = true)// 因私出国境变化情况
    private String chgExit = "1";

    @FieldConfig(xmlFieldName = "d131", encrypt = true)// 与外国人通婚变化情况
    private String chgIntermarry = "1";

    @FieldConfig(xmlFieldName = "d132", encrypt = true)// 配偶子女取得境外国籍变化情况
    private String chgGensmarry = "1";

    @FieldConfig(xmlFieldName = "d133", encrypt = true)// 配偶子女从业配偶就业移民国家变化情况
    private String chgEmigrate = "1";

    @FieldConfig(xmlFieldName = "d134", encrypt = true)// 不实际从业配偶取得外国移民国家变化情况
    private String chgUnemigrate = "1";

    @FieldConfig(xmlFieldName = "d135", encrypt = true)// 配偶子女就业情况变化情况
    private String chgEmploy = "1";

    @FieldConfig(xmlFieldName = "d136", encrypt = true)// 房产情况变化情况
    private String chgHouse = "1";

    @FieldConfig(xmlFieldName = "d137", encrypt = true)// 本人个体经营变化情况
    private String chgBusiness = "1";

    /**
     * Each no flag starts at "0". copyInfo copies most no flags from the source, but forces
     * noStock, noFund, noInsurance and the three overseas stock, fund and insurance flags back to
     * "0".
     */
    @FieldConfig(xmlFieldName = "d138", encrypt = true)// 无变化-护照
    private String noPassport = "0";

    @FieldConfig(xmlFieldName = "d139", encrypt = true)// 无变化-获境外永久居留资格
    private String noabroad = "0";

    @FieldConfig(xmlFieldName = "d140", encrypt = true)// 无变化-港澳通行证
    private String noPass = "0";

    @FieldConfig(xmlFieldName = "d141", encrypt = true)// 无变化-因私出国境
    private String noExit = "0";

    @FieldConfig(xmlFieldName = "d142", encrypt = true)// 无变化-与外国人通婚
    private String noIntermarry = "0";

    @FieldConfig(xmlFieldName = "d143", encrypt = true)// 无变化-配偶子女取得境外国籍
    private String noGensmarry = "0";

    @FieldConfig(xmlFieldName = "d144", encrypt = true)// 无变化-配偶子女从业移民国
    private String noEmigrate = "0";

    @FieldConfig(xmlFieldName = "d145", encrypt = true)// 无变化-不实际从业配偶取得外国移民
    private String noUnemigrate = "0";

    @FieldConfig(xmlFieldName = "d146", encrypt = true)// 无变化-配偶子女就业情况
    private String noEmploy = "0";

    @FieldConfig(xmlFieldName = "d147", encrypt = true)// 无变化-收到行政监察机关限制；受过刑事处罚或者涉嫌犯罪
    private String noCriminal = "0";

    @FieldConfig(xmlFieldName = "d148", encrypt = true)// 无变化-个人有收入、借款超过本人全部财产
    private String noIncome = "0";

    @FieldConfig(xmlFieldName = "d149", encrypt = true)// 无变化-房产情况
    private String noHouse = "0";

    @FieldConfig(xmlFieldName = "d150", encrypt = true)// 无变化-股票情况
    private String noStock = "0";

    @FieldConfig(xmlFieldName = "d151", encrypt = true)// 股票情况备注
    private String stockRemark;

    @FieldConfig(xmlFieldName = "d152", encrypt = true)// 无变化-基金情况
    private String noFund = "0";

    @FieldConfig(xmlFieldName = "d153", encrypt = true)// 无变化-保险情况
    private String noInsurance = "0";

    @FieldConfig(xmlFieldName = "d154", encrypt = true)// 无变化-本人经商办企业情况
    private String noBusiness = "0";

    @FieldConfig(xmlFieldName = "d155", encrypt = true)// 无变化-境外存款情况
    private String noOverseasDeposit = "0";

    @FieldConfig(xmlFieldName = "d156", encrypt = true)// 无变化-境外投资情况
    private String noOverseasInvest = "0";

    @FieldConfig(xmlFieldName = "d157", encrypt = true)// 其它需要申报的重大事项
    private String otherMatters;

    @FieldConfig(xmlFieldName = "d158", encrypt = true)// 是否查核
    private String isCheck;

    @FieldConfig(xmlFieldName = "d159", encrypt = true)// 报告类型
    private String reportType;

    /**
     * Within this class, copyInfo is the only code that sets this field, and it stores the id of
     * the record being copied from.
     */
    @FieldConfig(xmlFieldName = "d160", encrypt = true)// 原申报id
    private String copyId;

    @FieldConfig(xmlFieldName = "d161", encrypt = true)// 是否复制
    private String isCopy;

    @FieldConfig(xmlFieldName = "d162", encrypt = true)// 是否复审
    private String isReview;

    @FieldConfig(xmlFieldName = "d163", encrypt = true)// 数据权限
    private String dataAuth;

    @FieldConfig(xmlFieldName = "d164", encrypt = true)// 部门ID
    private String unitId;

    @FieldConfig(xmlFieldName = "d165", encrypt = true)// 数据来源
    private String dataSources;

    @FieldConfig(xmlFieldName = "d166", encrypt = true)// 是否需要变形
    private String isDeform;

    @FieldConfig(xmlFieldName = "d167", encrypt = true)// 确认变形信息
    private String deformConfirm;

    @FieldConfig(xmlFieldName = "d168", encrypt = true)// 变形情况
    private String deformRemark;

    @FieldConfig(xmlFieldName = "d169", encrypt = true)// 传送状态
    private Integer isTransfer;

    @FieldConfig(xmlFieldName = "d170", encrypt = true)// 复核人
    private String reviewer;

    @FieldConfig(xmlFieldName = "d171", encrypt = true)// 是否不完整
    private String isIncomplete;

    @FieldConfig(xmlFieldName = "d172", encrypt = true)// 变形人
    private String deformPerson;

    @FieldConfig(xmlFieldName = "d173", encrypt = true)// 标签
    private String classLabel;

    @FieldConfig(xmlFieldName = "d174", encrypt = true)// 第二工作单位
    private String unit2;

    @FieldConfig(xmlFieldName = "d175", encrypt = true)// 第二职务
    private String presentPost2;

    @FieldConfig(xmlFieldName = "d176", encrypt = true)// 第三工作单位
    private String unit3;

    @FieldConfig(xmlFieldName = "d177", encrypt = true)// 第三职务
    private String presentPost3;

    @FieldConfig(xmlFieldName = "d178", encrypt = true)// 内部职级
    private String internalRank;

    @FieldConfig(xmlFieldName = "d179", encrypt = true)// 内部职级id
    private String internalRankId;

    /**
     * copyInfo does not touch chgCriminal, chgOffshoreDeposits or chgOverseasInvestment, so a
     * copied record keeps its own values for them.
     */
    @FieldConfig(xmlFieldName = "d180", encrypt = true)// 变化情况-刑罚
    private String chgCriminal = "1";

    @FieldConfig(xmlFieldName = "d181", encrypt = true)// 是否有期货账户
    private String hasFutures;
    @FieldConfig(xmlFieldName = "d182", encrypt = true)// 是否有其它贵金属或其他投资类账户
    private String hasOthers;
    @FieldConfig(xmlFieldName = "d183", encrypt = true)// PDF文件
    private String pdfFile;
    @FieldConfig(xmlFieldName = "d184", encrypt = true)// 变化情况-境外存款情况
    private String chgOffshoreDeposits = "1";
    @FieldConfig(xmlFieldName = "d185", encrypt = true)// 变化情况-境外投资情况
    private String chgOverseasInvestment = "1";
    @FieldConfig(xmlFieldName = "d186", encrypt = true)
    private String basicinfoCheck;
    @FieldConfig(xmlFieldName = "d187", encrypt = true)// 变化情况-代理、证券(ch)
    private String chgAgencyBusiness = "1";
    @FieldConfig(xmlFieldName = "d188", encrypt = true)// 变化情况-代理、证券(se)
    private String chgStockBusiness = "1";
    @FieldConfig(xmlFieldName = "d189", encrypt = true)// 是否新增项
    private String isNewCm;
    @FieldConfig(xmlFieldName = "d190", encrypt = true)// 属性编码
    private String attirtubeCode;
    @FieldConfig(xmlFieldName = "d191", encrypt = true)// 属性值
    private String attirtubeValue;
    @FieldConfig(xmlFieldName = "d192", encrypt = true)// 本人从事有偿经营活动对象情况(ch)
    private String noAgencyBusiness = "0";
    @FieldConfig(xmlFieldName = "d193", encrypt = true)// 本人从事有偿经营活动对象情况(se)
    private String noStockBusiness = "0";
    @FieldConfig(xmlFieldName = "d194", encrypt = true)// 无变化情况 - 任职、持（兼）股及公开发行证券怕
    private String noForeignPublication = "0";
    @FieldConfig(xmlFieldName = "d195", encrypt = true)// 无变化情况 - 获外国（地区）授予荣誉、奖励或
    private String noForeignHonor = "0";
    @FieldConfig(xmlFieldName = "d196", encrypt = true)// 变化情况 -获外国（地区）授予荣誉、奖励或其
    private String chgForeignHonor = "1";
    @FieldConfig(xmlFieldName = "d197", encrypt = true)// 无变化 - 本人任法定代表人情况
    private String noBodyStatus = "0";
    @FieldConfig(xmlFieldName = "d198", encrypt = true)// 无变化-境外房产情况
    private String noOverseasHouse = "0";
    @FieldConfig(xmlFieldName = "d199", encrypt = true)// 无变化-境外股票情况
    private String noOverseasStock = "0";
    @FieldConfig(xmlFieldName = "d200", encrypt = true)// 无变化-境外基金情况
    private String noOverseasFund = "0";
    @FieldConfig(xmlFieldName = "d201", encrypt = true)// 无变化-境外保险情况
    private String noOverseasInsurance = "0";

    /**
     * Lombok does not generate a getter when one is declared, so copyInfo, a0111AIsCompleted and
     * Lombok's equals, hashCode and toString (which use getters by default) all get the rebuilt
     * value, not the raw field.
     */
    public String getA0111A() {
        // A null value, or one with no "&&", is returned exactly as stored; for example, "110000"
        // stays "110000".
        if (a0111A != null && a0111A.contains("&&")) {
            // The -1 limit keeps trailing empty parts, so "110000&&" splits to ["110000", ""] and
            // comes back as "110000&&". Without the limit the split would give ["110000"], the
            // trailing separator would be lost and the endsWith branch of a0111AIsCompleted would
            // never see it.
            String[] split = a0111A.split("&&", -1);
            StringBuffer address = new StringBuffer();
            for (int i = 0; i < split.length; i++) {
                // Index 1 is the only place a separator is put back, so "a&&b&&c" reads "a&&bc". An
                // empty part at index 0 or 1 still yields a leading or trailing "&&".
                address.append(i == 1 ? "&&" :"").append(split[i]);
            }
            return address.toString();
        }
        return a0111A;
    }

    /**
     * 将传入对象的信息复制到当前对象
     *
     * @param iBasicinfoPojo 源对象
     */
    public void copyInfo(IBasicinfoPojo iBasicinfoPojo) {
        // The argument must be non-null, because this first call dereferences it. Fields not set
        // here, such as id, reportDate, a0101, a0184, workUnitId, workUnit, a0192 and year, keep
        // this object's current values.
        this.setA0101EN(iBasicinfoPojo.getA0101EN());
        this.setA0104(iBasicinfoPojo.getA0104());
        this.setA3921(iBasicinfoPojo.getA3921());
        // A source a0141 of "14" is not carried over and leaves this field null. Any other value,
        // including null, is copied as is.
        if("14".equals(iBasicinfoPojo.getA0141())){
            this.setA0141(null);
        }else {
            this.setA0141(iBasicinfoPojo.getA0141());
        }
        // unitType and rank are copied together, and only when the source unitType is not null.
        // Otherwise both keep this object's values, even if the source has a rank.
        if (iBasicinfoPojo.getUnitType() != null && iBasicinfoPojo.getUnitType() != null) {
            this.setUnitType(iBasicinfoPojo.getUnitType());
            this.setRank(iBasicinfoPojo.getRank());
        }
        this.setA0501B(iBasicinfoPojo.getA0501B());
        // This reads through getA0111A, so the rebuilt string is what gets stored. For example, a
        // source holding "a&&b&&c" gives this record "a&&bc".
        this.setA0111A(iBasicinfoPojo.getA0111A());
        this.setA0117(iBasicinfoPojo.getA0117());
        this.setOnJob(iBasicinfoPojo.getOnJob());
        this.setAttributionUnit(iBasicinfoPojo.getAttributionUnit());
        this.setChgMarriage(iBasicinfoPojo.getChgMarriage());
        this.setChgPassport(iBasicinfoPojo.getChgPassport());
        this.setChgPass(iBasicinfoPojo.getChgPass());
        this.setChgAbroad(iBasicinfoPojo.getChgAbroad());
        this.setChgExit(iBasicinfoPojo.getChgExit());
        this.setChgIntermarry(iBasicinfoPojo.getChgIntermarry());
        this.setChgGensmarry(iBasicinfoPojo.getChgGensmarry());
        this.setChgEmigrate(iBasicinfoPojo.getChgEmigrate());
        this.setChgUnemigrate(iBasicinfoPojo.getChgUnemigrate());
        this.setChgEmploy(iBasicinfoPojo.getChgEmploy());
        this.setChgHouse(iBasicinfoPojo.getChgHouse());
        this.setChgBusiness(iBasicinfoPojo.getChgBusiness());
        this.setNoPassport(iBasicinfoPojo.getNoPassport());
        this.setNoabroad(iBasicinfoPojo.getNoabroad());
        this.setNoPass(iBasicinfoPojo.getNoPass());
        this.setNoExit(iBasicinfoPojo.getNoExit());
        this.setNoIntermarry(iBasicinfoPojo.getNoIntermarry());
        this.setNoGensmarry(iBasicinfoPojo.getNoGensmarry());
        this.setNoEmigrate(iBasicinfoPojo.getNoEmigrate());
        this.setNoUnemigrate(iBasicinfoPojo.getNoUnemigrate());
        this.setNoEmploy(iBasicinfoPojo.getNoEmploy());
        this.setNoCriminal(iBasicinfoPojo.getNoCriminal());
        this.setNoIncome(iBasicinfoPojo.getNoIncome());
        this.setNoHouse(iBasicinfoPojo.getNoHouse());
        this.setStockRemark(iBasicinfoPojo.getStockRemark());
        this.setNoBusiness(iBasicinfoPojo.getNoBusiness());
        this.setNoAgencyBusiness(iBasicinfoPojo.getNoAgencyBusiness());
        this.setNoStockBusiness(iBasicinfoPojo.getNoStockBusiness());
        this.setNoOverseasDeposit(iBasicinfoPojo.getNoOverseasDeposit());
        this.setNoOverseasInvest(iBasicinfoPojo.getNoOverseasInvest());
        this.setOtherMatters(iBasicinfoPojo.getOtherMatters());
        this.setIsCheck(iBasicinfoPojo.getIsCheck());
        this.setReportType(iBasicinfoPojo.getReportType());
        // The link uses the source's own id, not its copyId, so copying a copy points at the
        // record it was made from. isCopy is then set to mark this record as a copy.
        this.setCopyId(iBasicinfoPojo.getId());
        this.setIsCopy("1");
        this.setIsReview(iBasicinfoPojo.getIsReview());
        this.setDataAuth(iBasicinfoPojo.getDataAuth());
        this.setUnitId(iBasicinfoPojo.getUnitId());
        this.setDataSources(iBasicinfoPojo.getDataSources());
        this.setIsDeform(iBasicinfoPojo.getIsDeform());
        this.setDeformConfirm(iBasicinfoPojo.getDeformConfirm());
        this.setDeformRemark(iBasicinfoPojo.getDeformRemark());
        this.setIsTransfer(iBasicinfoPojo.getIsTransfer());
        this.setReviewer(iBasicinfoPojo.getReviewer());
        this.setIsIncomplete(iBasicinfoPojo.getIsIncomplete());
        this.setClassLabel(iBasicinfoPojo.getClassLabel());
        this.setPdfFile(iBasicinfoPojo.getPdfFile());
        this.setInternalRankId(iBasicinfoPojo.getInternalRankId());
        this.setInternalRank(iBasicinfoPojo.getInternalRank());
        this.setChgAgencyBusiness(iBasicinfoPojo.getChgAgencyBusiness());
        this.setChgStockBusiness(iBasicinfoPojo.getChgStockBusiness());
        this.setChgForeignHonor(iBasicinfoPojo.getChgForeignHonor());
        this.setNoForeignPublication(iBasicinfoPojo.getNoForeignPublication());
        this.setNoForeignHonor(iBasicinfoPojo.getNoForeignHonor());
        this.setNoOverseasHouse(iBasicinfoPojo.getNoOverseasHouse());
        this.setNoBodyStatus(iBasicinfoPojo.getNoBodyStatus());
        // These six flags are set to "0" instead of copied, so the new record starts with them at
        // their field defaults whatever the source held.
        this.setNoStock("0");
        this.setNoFund("0");
        this.setNoInsurance("0");
        this.setNoOverseasStock("0");
        this.setNoOverseasFund("0");
        this.setNoOverseasInsurance("0");
    }
    /**
     * This check is named in a0111A's PojoField and takes the bean as Object. It returns true when
     * o is not this class or the value is blank, and true when the value starts with "&&". When
     * the value ends with "&&", it returns true only if a cached city with areaType "1" has a code
     * equal to the text before the separator. Any other value, such as "a&&b" or one with no
     * separator, gives false.
     */
    public static Boolean a0111AIsCompleted(Object o){
        if (o instanceof IBasicinfoPojo && StringUtils.isNotBlank(((IBasicinfoPojo)o).getA0111A())){
            String address = ((IBasicinfoPojo)o).getA0111A();
            // A plain split drops trailing empty parts, so "110000&&" gives ["110000"]. strList[0]
            // is read only in the endsWith branch, where the text before the separator is
            // non-empty.
            String [] strList = ((IBasicinfoPojo)o).getA0111A().split("&&");
            // A leading separator passes at once, before any city lookup, so "&&" alone counts as
            // complete.
            if (address.startsWith("&&")){
                return true;
            }
            if (address.endsWith("&&")){
                // The city list is fetched from ConstantCacheUtils on each call that reaches here.
                // The filter keeps entries whose areaType is "1" and whose code equals strList[0],
                // and a single match is enough for true.
                List<CCityPojo> cityList0 = ConstantCacheUtils.getCityCache().getCityList0();
                cityList0 = cityList0.stream().filter(cy -> "1".equals(cy.getAreaType()) && strList[0].equals(cy.getCode()))
                        .collect(Collectors.toList());
                return CollectionUtil.isNotEmpty(cityList0);
            }
            // This line is reached when the value has text on both sides of a separator, or no
            // "&&" at all; for example, "a&&b" and "110000" both fail.
            return false;
        }
        // An argument that is not an IBasicinfoPojo, or a blank or null address, counts as
        // complete here.
        return true;
    }
    /**
     * This check follows the same pattern for a0192, read through the Lombok getter so the raw
     * value is tested. It returns false only for a non-blank value that does not start with "&&":
     * "x" and "x&&y" fail, while "&&x", "", null and non-IBasicinfoPojo arguments pass.
     */
    public static Boolean a0192IsCompleted(Object o){
        if (o instanceof IBasicinfoPojo && StringUtils.isNotBlank(((IBasicinfoPojo)o).getA0192())){
            String address = ((IBasicinfoPojo)o).getA0192();
            String [] strList = ((IBasicinfoPojo)o).getA0192().split("&&");
            if (!address.startsWith("&&")){
                return false;
            }
        }
        return true;
    }
}
