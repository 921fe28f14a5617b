/*
 * Keeps the current user's unit list as a lazily created singleton, loaded from a serialized data
 * file. initSingleton must run before the first getInstance. getInstance builds an empty instance
 * when none exists, and once one exists initSingleton no longer reads the file until clearInstance
 * resets it.
 */
package com.talnonor.zzbeditor.entity.login;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.ObjectUtil;
import com.talnonor.zzbeditor.utils.LogUtils;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 当前用户的单位列表，单例，序列化保存在 units.data（TaskUtil.writeUnitFile）
 */
@Data
public class IUnitPojo implements Serializable {
    private static final long serialVersionUID = 1L;
    private static IUnitPojo instance;

    private List<IUnitListDto> unitList = new ArrayList<>();

    /**
     * 读入数据文件；已有实例时不读。文件不存在或读取失败时 getInstance 给出空列表。
     */
    public static synchronized void initSingleton(String filePath) {
        if (instance == null) {
            instance = read(filePath);
        }
    }

    /**
     * 反序列化数据文件（units.data、internalRank.data），文件不存在或读取失败时为 null
     */
    static <T> T read(String filePath) {
        try {
            // A missing file gives null without an exception. Any read or deserialize failure is
            // logged and also gives null. Either way instance stays null, so a later getInstance
            // builds an empty list.
            return FileUtil.exist(filePath) ? ObjectUtil.deserialize(FileUtil.readBytes(filePath)) : null;
        } catch (Exception e) {
            LogUtils.error("加载数据文件异常：" + filePath + " " + e.getMessage());
            return null;
        }
    }

    public static synchronized IUnitPojo getInstance() {
        if (instance == null) {
            instance = new IUnitPojo();
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }
}
