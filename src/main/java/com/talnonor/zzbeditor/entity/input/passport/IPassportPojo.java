/*
 * Holds one trip record as a Lombok @Data bean linked to the main record by basicinfoId, at XML
 * names iu101 to iu109 plus iu199 and iu200, all marked encrypt. Every trip field except
 * causeEntry is required; causeEntry is instead tied to cause.
 */
package com.talnonor.zzbeditor.entity.input.passport;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 往来港澳台情况表
 */
@Data
@PojoClass(name = "往来港澳台情况")
public class IPassportPojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "iu101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "iu102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @PojoField(name = "所用证件号码", required = true)
    @FieldConfig(xmlFieldName = "iu103", encrypt = true)
    private String cardNo;
    /**
     * startDate and endDate are only marked required; nothing in this class compares the two or
     * checks their order.
     */
    @PojoField(name = "出境时间", required = true)
    @FieldConfig(xmlFieldName = "iu104", encrypt = true)
    private Date startDate;
    @PojoField(name = "入境时间", required = true)
    @FieldConfig(xmlFieldName = "iu105", encrypt = true)
    private Date endDate;
    @PojoField(name = "所到地区", required = true)
    @FieldConfig(xmlFieldName = "iu106", encrypt = true)
    private String toArea;
    @PojoField(name = "事由", required = true)
    @FieldConfig(xmlFieldName = "iu107", encrypt = true)
    private String cause;
    /**
     * otherOptionValue lists two comma-separated values, "08" and "8": the same digits with and
     * without a leading zero.
     */
    @PojoField(name = "其他事由", otherOptionField = "cause", otherOptionValue = "08,8")
    @FieldConfig(xmlFieldName = "iu108", encrypt = true)
    private String causeEntry;
    @PojoField(name = "审批机构", required = true)
    @FieldConfig(xmlFieldName = "iu109", encrypt = true)
    private String approveOrg;
    @FieldConfig(xmlFieldName = "iu199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "iu200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
