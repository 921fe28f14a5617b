/*
 * Holds one row of the private trip abroad table as a Lombok @Data bean, so getters, setters,
 * equals, hashCode and toString are generated from the fields below. Every field's @FieldConfig
 * maps it to an XML element with the ia prefix and sets encrypt = true. @PojoField, where present,
 * adds the input label, the required flag and links between fields; id, basicinfoId and the two
 * supplement fields carry only the XML mapping.
 */
package com.talnonor.zzbeditor.entity.input.abroad;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 因私出国（境）情况表
 */
@Data
@PojoClass(name = "因私出国（境）情况")
public class IAbroadPojo extends IBasePojo implements Serializable {
    /**
     * Fixed at 1L, so adding or removing fields does not change the serial version that older
     * serialized instances are checked against.
     */
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "ia101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "ia102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @PojoField(name = "所用证件号码", required = true)
    @FieldConfig(xmlFieldName = "ia103", encrypt = true)
    private String cardNo;
    @PojoField(name = "出国（境）时间", required = true)
    @FieldConfig(xmlFieldName = "ia104", encrypt = true)
    private Date startDate;
    @PojoField(name = "回国（境）时间", required = true)
    @FieldConfig(xmlFieldName = "ia105", encrypt = true)
    private Date endDate;
    @PojoField(name = "所到国家（地区）", required = true)
    @FieldConfig(xmlFieldName = "ia106", encrypt = true)
    private String toArea;
    @PojoField(name = "事由", required = true)
    @FieldConfig(xmlFieldName = "ia107", encrypt = true)
    private String cause;
    /**
     * Not marked required; it is tied to cause through otherOptionField, and its otherOptionValue
     * holds two comma-separated values, "08" and "8".
     */
    @PojoField(name = "其他事由", otherOptionField = "cause", otherOptionValue = "08,8")
    @FieldConfig(xmlFieldName = "ia108", encrypt = true)
    private String causeEntry;
    @PojoField(name = "审批机构", required = true)
    @FieldConfig(xmlFieldName = "ia109", encrypt = true)
    private String approveOrg;
    @FieldConfig(xmlFieldName = "ia199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "ia200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
