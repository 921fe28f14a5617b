/*
 * Holds whether a timely report is overdue and, if so, the reason. It is tied to a main record by
 * basicinfoId, and every field is mapped with encrypt=true.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;

import lombok.Data;

/**
 * 及时报告 逾期说明(DulyOverdue)实体类
 */
@Data
public class DulyOverdue implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yb101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yb102", encrypt = true)// 主信息表id
    private String basicinfoId;

    @FieldConfig(xmlFieldName = "yb103", encrypt = true)// 是否逾期
    private String overdueState;

    /**
     * overdueReason has no required flag. Its only rule points at overdueState with value "1" by
     * string, so that name and value must match overdueState.
     */
    @PojoField(name = "逾期原因", otherOptionField = "overdueState", otherOptionValue = "1")
    @FieldConfig(xmlFieldName = "yb104", encrypt = true)// 逾期原因
    private String overdueReason;
}
