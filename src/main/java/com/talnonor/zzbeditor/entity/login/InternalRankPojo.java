/*
 * Keeps the current user's internal rank list as a singleton with the same life cycle as
 * IUnitPojo, and reuses its read helper to load the data file. initSingleton must run before the
 * first getInstance, or the file is not loaded.
 */
package com.talnonor.zzbeditor.entity.login;

import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 当前用户的内部职级列表，单例，序列化保存在 internalRank.data（TaskUtil.writeInternalRankFile）
 */
@Data
public class InternalRankPojo implements Serializable {
    private static final long serialVersionUID = 1L;
    private static InternalRankPojo instance;

    private List<InternalRankDto> list = new ArrayList<>();

    /**
     * 读入数据文件；已有实例时不读。文件不存在或读取失败时 getInstance 给出空列表。
     */
    public static synchronized void initSingleton(String filePath) {
        if (instance == null) {
            // read returns a generic value, so the cast to InternalRankPojo happens at this
            // assignment, outside read's try block. A file holding another type throws
            // ClassCastException here instead of giving null.
            instance = IUnitPojo.read(filePath);
        }
    }

    public static synchronized InternalRankPojo getInstance() {
        if (instance == null) {
            instance = new InternalRankPojo();
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }
}
