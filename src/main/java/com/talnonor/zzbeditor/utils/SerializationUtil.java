/*
 * Persists report and login models to disk with standard Java object serialization and reads them
 * back. Every writer makes sure the target file exists, then opens a new ObjectOutputStream that
 * overwrites any earlier content, writes one object and logs the path to stdout. Every reader
 * opens an ObjectInputStream, reads one object and casts it to the expected model. I/O failures
 * are printed and swallowed rather than thrown, so callers see only a false result from the first
 * writer or a null model from a reader. A file must be read back with the reader for the type it
 * was written with.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.io.FileUtil;

import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.input.InputReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.entity.login.InternalRankPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.commons.lang3.StringUtils;

/**
 * Stateless holder of static helpers; each call works on one path and keeps nothing between calls.
 */
public class SerializationUtil {
    // Serialize
    public static boolean serializeDataModel(InputReportPojo dataModel, String filePath) {
        // The file is touched before the stream opens, so it exists even if the write below fails.
        if (!FileUtil.exist(filePath)) {
            FileUtil.touch(filePath);
        }
        // FileOutputStream opens without append and truncates the file, so each call replaces the
        // earlier object instead of adding a second one after it.
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(filePath))) {
            oos.writeObject(dataModel);
            System.out.println("Data model serialized to: " + filePath);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("Error serializing data model.");
            return false;
        }
    }

    /**
     * Writes only when a0184 is non-blank and appears literally inside filePath. For example,
     * a0184 "A1" with path "data/A1.dat" writes, while "data/B2.dat" returns silently. Nothing is
     * returned, so a skipped write and a failed write look the same to the caller.
     */
    public static void serializeDataModel(InputReportMatePojo dataModel, String a0184, String filePath) {
        if (!FileUtil.exist(filePath)) {
            FileUtil.touch(filePath);
        }
        // This runs after the touch above, so a skipped write can still leave a newly created
        // empty file at filePath.
        if(StringUtils.isBlank(a0184) || !filePath.contains(a0184)){
            return;
        }
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(filePath))) {
            oos.writeObject(dataModel);
            System.out.println("Data model serialized to: " + filePath);
        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("Error serializing data model.");
        }
    }

    // Deserialize
    public static InputReportPojo deserializeDataModel(String filePath) {
        // Stays null when the file is missing, empty or unreadable, or holds an unknown class, so
        // callers must check for null.
        InputReportPojo dataModel = null;
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(filePath))) {
            // ClassCastException is not in the catch list, so a file holding a different model
            // type throws it to the caller instead of returning null.
            dataModel = (InputReportPojo) ois.readObject();
            System.out.println("Data model deserialized from: " + filePath);
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            System.err.println("Error deserializing data model.");
        }
        return dataModel;
    }

    // Serialize
    public static void serializeDulyDataModel(DulyReportPojo dataModel, String filePath) {
        if (!FileUtil.exist(filePath)) {
            FileUtil.touch(filePath);
        }
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(filePath))) {
            oos.writeObject(dataModel);
            System.out.println("Data model serialized to: " + filePath);
        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("Error serializing data model.");
        }
    }

    // Deserialize
    public static DulyReportPojo deserializeDulyDataModel(String filePath) {
        DulyReportPojo dataModel = null;
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(filePath))) {
            dataModel = (DulyReportPojo) ois.readObject();
            System.out.println("Data model deserialized from: " + filePath);
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            System.err.println("Error deserializing data model.");
        }
        return dataModel;
    }

    // Serialize
    public static void serializeSupplyDataModel(InputSupplyReportPojo dataModel, String filePath) {
        if (!FileUtil.exist(filePath)) {
            FileUtil.touch(filePath);
        }
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(filePath))) {
            oos.writeObject(dataModel);
            System.out.println("Data model serialized to: " + filePath);
        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("Error serializing data model.");
        }
    }

    // Deserialize
    public static InputSupplyReportPojo deserializeSupplyDataModel(String filePath) {
        InputSupplyReportPojo dataModel = null;
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(filePath))) {
            dataModel = (InputSupplyReportPojo) ois.readObject();
            System.out.println("Data model deserialized from: " + filePath);
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            System.err.println("Error deserializing data model.");
        }
        return dataModel;
    }

    // Serialize
    public static void serializeSystemModel(SystemDataPojo dataModel, String filePath) {
        if (!FileUtil.exist(filePath)) {
            FileUtil.touch(filePath);
        }
        if(StringUtils.isBlank(dataModel.getUserinfo().getA0184()) || !filePath.contains(dataModel.getUserinfo().getA0184())){
            return;
        }
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(filePath))) {
            oos.writeObject(dataModel);
            System.out.println("Data model serialized to: " + filePath);
        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("Error serializing data model.");
        }
    }

    // Deserialize
    public static SystemDataPojo deserializeSystemModel(String filePath) {
        SystemDataPojo dataModel = null;
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(filePath))) {
            dataModel = (SystemDataPojo) ois.readObject();
            System.out.println("Data model deserialized from: " + filePath);
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            System.err.println("Error deserializing data model.");
        }
        return dataModel;
    }

    // Serialize
    public static void serializeUnitModel(IUnitPojo dataModel, String filePath) {
        if (!FileUtil.exist(filePath)) {
            FileUtil.touch(filePath);
        }
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(filePath))) {
            oos.writeObject(dataModel);
            System.out.println("Data model serialized to: " + filePath);
        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("Error serializing data model.");
        }
    }

    // Serialize
    public static void serializeInternalRankModel(InternalRankPojo dataModel, String filePath) {
        if (!FileUtil.exist(filePath)) {
            FileUtil.touch(filePath);
        }
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(filePath))) {
            oos.writeObject(dataModel);
            System.out.println("Data model serialized to: " + filePath);
        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("Error serializing data model.");
        }
    }

    // Deserialize
    public static IUnitPojo deserializeUnitModel(String filePath) {
        IUnitPojo dataModel = null;
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(filePath))) {
            dataModel = (IUnitPojo) ois.readObject();
            System.out.println("Data model deserialized from: " + filePath);
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            System.err.println("Error deserializing data model.");
        }
        return dataModel;
    }

}
