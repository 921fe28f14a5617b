/*
 * Keeps a single shared check map for supply reports, and the map lasts between runs only through
 * Java serialization of the whole object. initSingleton deserializes the instance from a file,
 * falling back to an empty instance when the file is missing or unreadable. getInstance returns
 * it, and clearInstance forgets both the instance and the path so another initSingleton can
 * reload. initSingleton must come first, because getInstance loads from the path it records.
 */
package com.talnonor.zzbeditor.entity.input;

import com.talnonor.zzbeditor.utils.LogUtils;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class InputSupplyReportMatePojo implements Serializable {

    /**
     * Fixed at 1 so existing serialized files still read back after compatible changes to this
     * class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Fresh instances start with an empty concurrent map, never null.
     */
    private ConcurrentMap<String, String> checkMap = new ConcurrentHashMap<>();
    private final String filePath;

    private InputSupplyReportMatePojo(String filePath) {
        this.filePath = filePath;
    }


    public static void initSingleton(String filePath) {
        SingletonHolder.initialize(filePath);
    }


    public static InputSupplyReportMatePojo getInstance() {
        return SingletonHolder.getInstance();
    }


    /**
     * Only IOException and ClassNotFoundException are caught here; a ClassCastException from a
     * file of another type propagates to the holder's catch.
     */
    private static InputSupplyReportMatePojo loadFromFile(String filePath) {
        File file = new File(filePath);

        // 文件存在则反序列化返回对象
        if (file.exists()) {
            try (ObjectInputStream ois = new ObjectInputStream(
                    new FileInputStream(file))) {
                return (InputSupplyReportMatePojo) ois.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
                LogUtils.error("InputSupplyReportMatePojo Error loading data: " + e.getMessage());
            }
        }

        // 文件不存在或读取失败则返回一个空实例用于后续操作
        return new InputSupplyReportMatePojo(filePath);
    }


    public static void clearInstance() {
        SingletonHolder.clearInstance();
    }


    private static class SingletonHolder {
        private static volatile InputSupplyReportMatePojo INSTANCE;
        private static String initFilePath;


        private static InputSupplyReportMatePojo getInstance() {
            // The first check avoids locking once loaded; the second, under the lock, stops two
            // threads from both loading.
            if (INSTANCE == null) {
                synchronized (SingletonHolder.class) {
                    if (INSTANCE == null) {
                        try {
                            // initFilePath is null until initSingleton succeeds; new File(null)
                            // then throws NullPointerException and the catch builds an empty
                            // instance with a null path.
                            INSTANCE = loadFromFile(initFilePath);
                        } catch (Exception e) {
                            System.out.println("加载数据文件异常：" + e.getMessage());
                            INSTANCE = new InputSupplyReportMatePojo(initFilePath);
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
                            INSTANCE = loadFromFile(filePath);
                            // Set only after loading returns, so a thrown exception leaves both
                            // the instance and the path null.
                            initFilePath = filePath;
                        } catch (Exception e) {
                            System.out.println("加载数据文件异常：" + e.getMessage());
                        }
                    }
                }
            }
        }


        private static void clearInstance() {
            INSTANCE = null;
            initFilePath = null;
        }
    }

}
