/*
 * Holds one period of a family member living or working abroad as a Lombok @Data bean. basicinfoId
 * links it to the main record and spouseId to the member. Fields sit at XML names iy101 to iy112
 * plus iy199 and iy200, all marked encrypt. The name and relation columns use the field names
 * a3601 and a3604a.
 */
package com.talnonor.zzbeditor.entity.input.stationed;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 连续在国（境）外工作、生活情况表
 */
@Data
@PojoClass(name = "连续在国（境）外工作、生活情况")
public class IStationedAbroadPojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "iy101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "iy102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "iy103", encrypt = true)// 家庭成员id
    private String spouseId;
    @PojoField(name = "姓名", required = true)
    @FieldConfig(xmlFieldName = "iy104", encrypt = true)
    private String a3601;
    @FieldConfig(xmlFieldName = "iy105", encrypt = true)// 称谓
    private String a3604a;
    @PojoField(name = "所在国家（地区）", required = true)
    @FieldConfig(xmlFieldName = "iy106", encrypt = true)
    private String region;
    @PojoField(name = "所在城市", required = true)
    @FieldConfig(xmlFieldName = "iy107", encrypt = true)
    private String city;
    /**
     * The start and end times are each kept twice, once as a Date and once as a month String. Only
     * the String emigDateMonth is required, and nothing in this class keeps the two forms in step.
     */
    @FieldConfig(xmlFieldName = "iy108", encrypt = true)// 起始时间
    private Date emigDate;
    @PojoField(name = "起始时间", required = true)
    @FieldConfig(xmlFieldName = "iy109", encrypt = true)
    private String emigDateMonth;
    @FieldConfig(xmlFieldName = "iy110", encrypt = true)// 截止时间
    private Date endDate;
    @FieldConfig(xmlFieldName = "iy111", encrypt = true)// 截止时间
    private String endDateMonth;
    @FieldConfig(xmlFieldName = "iy112", encrypt = true)// 备注
    private String remark;
    @FieldConfig(xmlFieldName = "iy199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "iy200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
