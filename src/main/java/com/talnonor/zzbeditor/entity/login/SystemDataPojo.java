/*
 * Holds all of the application's working data (user info, index data, archive lists, catalogues
 * and link-confirmation maps) as one process-wide instance restored from a Java-serialized file.
 * initSingleton binds the file path and loads the data, and getInstance then returns that same
 * object, loading it lazily if no instance exists yet. Loading reads the file through an
 * ObjectInputFilter, and a missing, unreadable or rejected file yields a fresh instance instead.
 * clearInstance drops both the instance and the path, so initSingleton must be called again before
 * the next getInstance to bind a real path.
 */
package com.talnonor.zzbeditor.entity.login;

import com.talnonor.zzbeditor.components.common.drawer.pojo.CatalogueStr;
import com.talnonor.zzbeditor.entity.duly.archived.DulyArchivedPojo;
import com.talnonor.zzbeditor.entity.input.IndexdataPojo;
import com.talnonor.zzbeditor.entity.input.archived.InputArchivedPojo;
import com.talnonor.zzbeditor.entity.preview.ConfirmPojo;
import com.talnonor.zzbeditor.utils.LogUtils;
import lombok.Data;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

@Data
public class SystemDataPojo implements Serializable {
    /**
     * Kept fixed so data files written earlier still deserialize; changing it makes loading fail
     * and fall back to an empty instance.
     */
    private static final long serialVersionUID = 1L;

    // 数据文件允许反序列化的类
    private static final String DATA_FILE_FILTER_PATTERN =
            "com.talnonor.zzbeditor.**;java.lang.*;java.util.**;java.time.*;java.math.*;!*";


    private UserinfoPojo userinfo; // 用户信息类
    private IndexdataPojo indexdata; // 索引信息类

    private List<InputArchivedPojo> inputArchivedList; // 录入档案数据列表

    private List<InputArchivedPojo> recycleArchivedList; // 录入档案数据列表,回收站档案,删除的档案

    private List<DulyArchivedPojo> dulyArchivedList; // 专题档案数据列表


    private CatalogueStr yearCatalogueStr; // 年度档案数据类

    private CatalogueStr dulyCatalogueStr;  // 专题档案数据类

    private CatalogueStr supplyCatalogueStr;


    private List<InputArchivedPojo> supplyArchivedList;

    private String version; // 版本号

    private ConcurrentMap<String, List<ConfirmPojo>> noConfirmMap; // 未确认链接数据列表
    private ConcurrentMap<String, List<ConfirmPojo>> confirmedMap; // 已确认链接数据列表

    /**
     * A deserialized instance takes this value from the file's stream, not from the path passed to
     * loadFromFile.
     */
    private final String filePath;






    /**
     * Private so instances come only from loadFromFile or the holder's fallback;
     * recycleArchivedList, dulyCatalogueStr and supplyCatalogueStr are not set here and stay null
     * in a fresh instance.
     */
    private SystemDataPojo(String filePath) {
        this.filePath = filePath;
         // 用户信息类
        this.userinfo = new UserinfoPojo();
        // 索引信息类
        this.indexdata = new IndexdataPojo();
         // 录入档案数据列表
        this.inputArchivedList = new ArrayList<>();

         // 专题档案数据列表

         this.dulyArchivedList = new ArrayList<>();

         // 年度档案数据类
         this.yearCatalogueStr = new CatalogueStr();
        // 未确认链接数据列表
        this.noConfirmMap = new ConcurrentHashMap<>();
        // 已确认链接数据列表
        this.confirmedMap = new ConcurrentHashMap<>();

        this.supplyArchivedList = new ArrayList<>();
    }

    // 初始化单例实例
    public static void initSingleton(String filePath) {
        SingletonHolder.initialize(filePath);
    }

    // 获取单例实例
    public static SystemDataPojo getInstance() {
        return SingletonHolder.getInstance();
    }

    private static SystemDataPojo loadFromFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file))) {
                // The filter must be set before readObject; classes outside the application
                // package and the listed JDK packages are rejected with an InvalidClassException,
                // which the catch below handles as an IOException.
                ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(DATA_FILE_FILTER_PATTERN));
                return (SystemDataPojo) ois.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace(); // 处理加载错误
                LogUtils.error("SystemDataPojo Error loading data: " + e.getMessage());
            }
        }
        // Reached when the file does not exist or reading failed, so callers get a non-null object
        // either way.
        return new SystemDataPojo(filePath);
    }

    // 清除单例实例
    public static void clearInstance() {
        SingletonHolder.clearInstance();
    }





    // 通过内部类实现单例
    private static class SingletonHolder {
        /**
         * Volatile so the double-checked null tests see a fully constructed instance published by
         * another thread.
         */
        private static volatile SystemDataPojo INSTANCE;
        private static String initFilePath;

        private static SystemDataPojo getInstance() {
            if (INSTANCE == null) {
                synchronized (SingletonHolder.class) {
                    if (INSTANCE == null) {
                        // 确保实例初始化
                        try {
                            // Without a prior initialize, initFilePath is null, so new File(null)
                            // throws NullPointerException and the catch below builds an instance
                            // with a null path.
                            INSTANCE = SystemDataPojo.loadFromFile(initFilePath);
                        } catch (Exception e) {
                            // 处理异常
                            LogUtils.error("SystemDataPojo getInstance加载数据文件异常：" + e.getMessage());
                            INSTANCE = new SystemDataPojo(initFilePath); // 创建新实例
                        }
                    }
                }
            }
            return INSTANCE;
        }

        public static void initialize(String filePath) {
            if (INSTANCE == null) {
                synchronized (SingletonHolder.class) {
                    if (INSTANCE == null) {
                        try {
                            INSTANCE = SystemDataPojo.loadFromFile(filePath);
                            // Set only after a successful load; if loading throws, both INSTANCE
                            // and initFilePath stay null.
                            initFilePath = filePath;
                        } catch (Exception e) {
                            // 处理异常
                            LogUtils.error("SystemDataPojo initialize加载数据文件异常：" + e.getMessage());
                        }
                    }
                }
            }
        }


        // 清除实例的方法
        private static void clearInstance() {
            // Not synchronized, so a getInstance running at the same time may still return the old
            // instance.
            INSTANCE = null;
            initFilePath = null;
        }
    }


}
