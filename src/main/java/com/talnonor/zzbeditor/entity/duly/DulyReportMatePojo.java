/*
 * Keeps one process-wide holder of a string-to-string map, restored by Java deserialization from a
 * file. initSingleton is meant to run first so the holder records the path. getInstance then
 * returns that instance, or builds one lazily under a class lock if none exists. When the file is
 * absent or unreadable, the instance starts with an empty map. clearInstance drops both the
 * instance and the stored path, so the next initSingleton loads afresh.
 */
package com.talnonor.zzbeditor.entity.duly;

import com.talnonor.zzbeditor.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * @Description: 当月上报元数据暂存类
 * 使用静态内部类持有单例，采用延迟加载的方式
 */
public class DulyReportMatePojo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Serialized with the instance, so a loaded object carries the map it was saved with;
     * ConcurrentHashMap lets threads read and write entries without outer locking.
     */
    private ConcurrentMap<String,String> checkMap = new ConcurrentHashMap<>();
    /**
     * 数据文件路径
     */
    private final String filePath;


    /**
     * 构造函数
     * @param filePath 当前存储路径
     */
    private DulyReportMatePojo(String filePath) {
        // Private, so instances come only from loadFromFile or the holder's fallback.
        this.filePath = filePath;
    }


    /**
     * 尽早初始化单例实例
     * 需要程序入口调用
     */
    public static void initSingleton(String filePath) {
        // Has no effect once an instance exists; a different path passed later is ignored until
        // clearInstance runs.
        SingletonHolder.initialize(filePath);
    }





    /**
     * 获取单例的 DulyReportMatePojo 实例
     */
    public static DulyReportMatePojo getInstance() {
        return SingletonHolder.getInstance();
    }


    /**
     * 加载初始化 反序列化数据
     * @param filePath 文件地址
     */
    private static DulyReportMatePojo loadFromFile(String filePath) {
        // 检查文件是否存在
        File file = new File(filePath);
        // A missing file is not treated as an error and falls straight through to an empty
        // instance.
        if (file.exists()) {
            // A loaded object's filePath comes from the stream, not from this argument, so it is
            // whatever path was stored when the object was written.
            try(
                    //使用 try-with-resources 语句打开一个 ObjectInputStream，
                    //它将尝试在 try 块之后自动关闭流。这里的 ObjectInputStream
                    //用于从文件中读取对象的序列化数据。
                    ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file));
                    ) {
                        //使用 ois 的 readObject 方法反序列化文件中的对象，
                        //并将结果强制转换为 DulyReportMatePojo 类型。
                        //这里假设文件中存储的是 DulyReportMatePojo 类的对象。
                        return (DulyReportMatePojo) ois.readObject();
            } catch (IOException | ClassNotFoundException e) {
                // IO and class-lookup failures are logged and swallowed, so they still yield an
                // empty instance; other runtime exceptions, such as a failed cast, reach the
                // holder.
                e.printStackTrace();
                //打印异常信息的错误日志记录
                LogUtils.error("DulyReportMatePojo Error loading data: " + e.getMessage());
            }
        }
        // 如果文件不存在或发生异常，返回一个新的空数据对象，并设置文件路径
        return new DulyReportMatePojo(filePath);
    }

    /**
     * 清空实例
     */
    public static void clearInstance(){
        // After this, getInstance without a new initSingleton works from a null path and so
        // returns an empty instance whose getFilePath is null.
        SingletonHolder.clearInstance();
    }

    /**
     * 静态内部类持有单例，使用双重检查锁定保证线程安全
     */
    private static class SingletonHolder {
        /**
         * volatile, so a thread that skips the lock on the first null check still sees a fully
         * built instance.
         */
        private static volatile DulyReportMatePojo INSTANCE;

        //一般单例持有对象都是无参数的 这里用了一个变量来方便获取
        private static String initFilePath;


        //初始化一个单例对象，并将其赋值给INSTANCE变量，如果已经有实例则返回实例
        //这里使用双重检查锁定来提高性能
        private static DulyReportMatePojo getInstance() {
            // If initialize never ran, initFilePath is null. new File(null) then throws
            // NullPointerException inside loadFromFile, and the catch below turns that into an
            // empty instance with a null path.
            if (INSTANCE == null) {
                //这里重新判断一下，是为了防止前面判断前存在其他线程进行单例构建操作引发重复单例问题
                synchronized (SingletonHolder.class) {
                    if (INSTANCE == null) {
                        try {
                            INSTANCE = DulyReportMatePojo.loadFromFile(initFilePath);
                        } catch (Exception e) {
                            System.out.println("加载数据文件异常：" + e.getMessage());
                            // The fallback means this method never returns null.
                            INSTANCE = new DulyReportMatePojo(initFilePath);
                        }
                    }
                }
            }
            return INSTANCE;
        }

        /**
         * 完成初始化外部类对象
         * 应在程序入口即调用 进行初始化操作
         * 然后通过外部方法调用getInstance调用获取结果
         * @param filePath 传参
         */
        public static void initialize(String filePath){
            if (INSTANCE == null) {
                //这里重新判断一下，是为了防止前面判断前存在其他线程进行单例构建操作引发重复单例问题
                synchronized (SingletonHolder.class) {
                    if (INSTANCE == null) {
                        try {
                            INSTANCE = DulyReportMatePojo.loadFromFile(filePath);
                            // Set only after loading returns, so if loading throws, the path stays
                            // unset and a later getInstance falls back to a null path.
                            initFilePath = filePath;
                        } catch (Exception e) {
                            System.out.println("加载数据文件异常：" + e.getMessage());
                        }
                    }
                }
            }
        }
        /**
         * 清空实例
         */
        private static void clearInstance(){
            // Plain writes with no lock; the next initialize takes the lock and loads again.
            INSTANCE = null;
            initFilePath = null;
        }
    }



    public ConcurrentMap<String, String> getCheckMap() {
        return checkMap;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setCheckMap(ConcurrentMap<String, String> checkMap) {
        this.checkMap = checkMap;
    }



    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DulyReportMatePojo)) return false;
        final DulyReportMatePojo other = (DulyReportMatePojo) o;
        // canEqual lets a subclass refuse equality with a plain instance, so equals stays
        // symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$checkMap = this.getCheckMap();
        final Object other$checkMap = other.getCheckMap();
        if (this$checkMap == null ? other$checkMap != null : !this$checkMap.equals(other$checkMap)) return false;
        final Object this$filePath = this.getFilePath();
        final Object other$filePath = other.getFilePath();
        if (this$filePath == null ? other$filePath != null : !this$filePath.equals(other$filePath)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DulyReportMatePojo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $checkMap = this.getCheckMap();
        // A null part counts as 43; with a null map and a null path the hash is (1*59+43)*59+43 =
        // 6061.
        result = result * PRIME + ($checkMap == null ? 43 : $checkMap.hashCode());
        final Object $filePath = this.getFilePath();
        result = result * PRIME + ($filePath == null ? 43 : $filePath.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DulyReportMatePojo(checkMap=" + this.getCheckMap() + ", filePath=" + this.getFilePath() + ")";
    }

}
