/*
 * Serializable user account record carrying identity, password, lock state, failure counters and
 * security questions with answers; each field maps through FieldConfig to a short XML name with
 * encrypt set.
 */
package com.talnonor.zzbeditor.entity.login;

import com.talnonor.zzbeditor.utils.annotation.FieldConfig;
import lombok.Data;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * <b>用户信息类</b>
 */
@Data
public class UserinfoPojo implements Serializable{
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "a101", encrypt = true)
    private String a0184; // 人员编号
    @FieldConfig(xmlFieldName = "a102", encrypt = true)
    private String a0101;// 人员姓名
    @FieldConfig(xmlFieldName = "a103", encrypt = true)
    private String password;// 口令
    @FieldConfig(xmlFieldName = "a104", encrypt = true)
    private int locked;// 口令锁定
    @FieldConfig(xmlFieldName = "a105", encrypt = true)
    private int first;// 第一次登陆
    @FieldConfig(xmlFieldName = "a106", encrypt = true)
    private int failCount;// 输入口令错误次数



    /**
     * Unlike the other fields, this list is also marked notHandled.
     */
    @FieldConfig(xmlFieldName = "a107", encrypt = true, notHandled = true)
    private List<String> restList;

    /**
     * LinkedHashMap keeps the questions in insertion order, so they come back in the order they
     * were added.
     */
    @FieldConfig(xmlFieldName = "a108", encrypt = true)
    private LinkedHashMap<String, String> questionMap;// 安全问题和答案,<问,答>键值对
    @FieldConfig(xmlFieldName = "a109", encrypt = true)
    private int questionFailCount;// 回答错误次数
    @FieldConfig(xmlFieldName = "a110", encrypt = true)
    private int questionLocked;// 密保答案锁定
}
