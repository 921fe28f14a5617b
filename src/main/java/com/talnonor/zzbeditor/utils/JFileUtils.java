/*
 * Shows Swing file dialogs to open one file, open several files or pick a save target, each
 * starting in the user's desktop folder. Each dialog calls getSuffixList, which builds a lower-
 * and upper-case extension list and installs it as the chooser filter. After the user approves,
 * validateSuffix checks each chosen path against that same list and throws JFileException on a
 * mismatch, because the user can still type a name or switch to the all-files filter. Cancelling a
 * dialog returns null. The dialogs have no parent component.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.system.SystemUtil;

import com.formdev.flatlaf.icons.FlatFileChooserHomeFolderIcon;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.function.Function;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;

import org.apache.commons.lang3.StringUtils;

public class JFileUtils {

    public static final String SUFFIX_TXT = "txt";
    public static final String SUFFIX_ZZB = "zzb";

    /**
     * 用户选择文件
     * @param showText 文件名后面显示的字符串
     * @param suffix 文件后缀名数组，不要点
     * @return
     * @throws JFileException 文件后缀名不符合要求、文件名中可能没有后缀名点
     */
    public static File selectFile(String showText, String... suffix) throws JFileException {
        JFileChooser jFileChooser = new JFileChooser();
        //设置初始路径为桌面
        setDesktop(jFileChooser);

        // The list must be built before the dialog opens because it also installs the filter the
        // dialog shows.
        List<String> suffixList = getSuffixList(showText, suffix, jFileChooser);

        //打开选择文件对话框
        int o = jFileChooser.showOpenDialog(null);
        if (o == JFileChooser.APPROVE_OPTION) {
            File selectedFile = jFileChooser.getSelectedFile();
            validateSuffix(suffixList, selectedFile);
            return selectedFile;
        }
        return null;
    }

    /**
     * 多选文件
     * @param showText 文件名后面显示的字符串
     * @param suffix 文件后缀名数组，不要点
     * @return
     * @throws JFileException 文件后缀名不符合要求、文件名中可能没有后缀名点
     */
    public static File[] selectMultiFile(String showText, String... suffix) throws JFileException {
        JFileChooser jFileChooser = new JFileChooser();
        //设置初始路径为桌面
        setDesktop(jFileChooser);

        List<String> suffixList = getSuffixList(showText, suffix, jFileChooser);

        //允许多选
        jFileChooser.setMultiSelectionEnabled(true);

        //打开选择文件对话框
        int o = jFileChooser.showOpenDialog(null);
        if (o == JFileChooser.APPROVE_OPTION) {
            File[] selectedFiles = jFileChooser.getSelectedFiles();
            for (File selectedFile : selectedFiles) {
                validateSuffix(suffixList, selectedFile);
            }
            return selectedFiles;
        }
        return null;
    }

    /**
     * 根据参数 过滤选择文件
     * @param jFileChooser
     * @param showText
     * @param suffix
     * @return
     */
    private static List<String> getSuffixList(String showText, String[] suffix, JFileChooser jFileChooser) {
        List<String> suffixList = new ArrayList<>();
        // With an empty showText no filter is set and the list stays empty, which turns validation
        // off even if suffixes were passed. Example: suffix "zzb" gives ["zzb", "ZZB"], so a
        // mixed-case "Zzb" file is rejected.
        if (StringUtils.isNoneEmpty(showText)) {
            if (suffix != null && suffix.length > 0) {
                for (String s : suffix) {
                    suffixList.add(s.toLowerCase());
                    suffixList.add(s.toUpperCase());
                }
                FileNameExtensionFilter filter = new FileNameExtensionFilter(showText, suffixList.toArray(new String[0]));
                jFileChooser.setFileFilter(filter);
            }
        }
        return suffixList;
    }

    /**
     * 验证文件后缀名是否符合要求
     * @param suffixList
     * @param selectedFile
     * @throws JFileException
     */
    private static void validateSuffix(List<String> suffixList, File selectedFile) throws JFileException {
        // An empty list means anything is accepted.
        if (!suffixList.isEmpty()) {
            int i = selectedFile.getAbsolutePath().lastIndexOf(".");
            String absolutePath = selectedFile.getAbsolutePath();
            // A path with no dot, or one ending in a dot such as "report.", throws the
            // missing-extension error.
            if (i == -1 || i >= absolutePath.length() - 1) {
                throw new JFileException(absolutePath + "没找到后缀名");
            }
            // The check is an exact list lookup, e.g. "a.Txt" fails when the list is ["txt",
            // "TXT"].
            if (!suffixList.contains(selectedFile.getAbsolutePath().substring(i + 1))) {
                throw new JFileException(absolutePath + "后缀名不符合要求");
            }
        }
    }

    /**
     * 保存文件 选择目录
     * @param fileName 文件名
     * @return
     * @throws JFileException
     */
    public static File selectFileSaveFile(String fileName) throws JFileException {
        // A null showText means no filter and no extension check on the chosen save target.
        return selectFileSaveFile(fileName, null);
    }

    /**
     * 保存文件 选择目录
     * @param fileName 文件名
     * @param showText 文件后缀名后面显示的字符串
     * @param suffix 文件后缀名数组，不要点
     * @return
     * @throws JFileException 当文件后缀名不符合要求、文件名中可能没有后缀名点
     */
    public static File selectFileSaveFile(String fileName, String showText, String... suffix) throws JFileException {
        JFileChooser jFileChooser = new JFileChooser();
        //设置初始路径为桌面
        setDesktop(jFileChooser);
        //默认文件名
        jFileChooser.setSelectedFile(new File(fileName));

        List<String> suffixList = getSuffixList(showText, suffix, jFileChooser);

        //打开保存文件对话框
        int result = jFileChooser.showSaveDialog(null);
        if (result == JFileChooser.APPROVE_OPTION) {
            File selectedFile = jFileChooser.getSelectedFile();
            validateSuffix(suffixList, selectedFile);
            return selectedFile;
        }
        return null;
    }

    private static void setDesktop(JFileChooser jFileChooser) {
        // On Windows the file-system view's home directory is used as the desktop.
        if (SystemUtil.getOsInfo().isWindows()) {
            String desktop = FileSystemView.getFileSystemView().getHomeDirectory().getAbsolutePath();
            jFileChooser.setCurrentDirectory(new File(desktop));
        } else {
            // Elsewhere it prefers a "Desktop" folder under user.home, then a localized desktop
            // folder, and otherwise falls back to user.home itself.
            String desktop = System.getProperty("user.home");
            if (new File(desktop + File.separator + "Desktop").exists()) {
                desktop = desktop + File.separator + "Desktop";
            } else if (new File(desktop + File.separator + "桌面").exists()) {
                desktop = desktop + File.separator + "桌面";
            }
            jFileChooser.setCurrentDirectory(new File(desktop));
        }
    }

    /**
     * For a non-directory path, this deletes any existing file and makes sure its parent directory
     * exists, leaving the path free to be written; directories are left untouched.
     */
    public static void cover(File file) {
        if (!file.isDirectory()) {
            String parentPath = file.getParentFile().getAbsolutePath();
            FileUtils.delQuietly(file);
            File p = new File(parentPath);
            p.mkdirs();
        }
    }

    public static void test() {
        // On the event dispatch thread, this installs FlatLaf file-chooser shortcut hooks. They
        // put home, desktop and documents entries first, give them display names and a home-folder
        // icon, and return null for every other file. It also prints all system properties.
        SwingUtilities.invokeLater(() -> {
            System.setProperty("user.Desktop", "/home/demo/Desktop");
            System.setProperty("user.Documents", "/home/demo/Documents");

            UIManager.put("FileChooser.shortcuts.filesFunction", (Function<File[], File[]>) files -> {
                ArrayList<File> list = new ArrayList<>(Arrays.asList(files));
                list.add(0, new File(System.getProperty("user.home")));
                list.add(1, new File(System.getProperty("user.Desktop")));
                list.add(2, new File(System.getProperty("user.Documents")));
                return list.toArray(new File[list.size()]);
            });

            Properties properties = System.getProperties();
            for (Object key : properties.keySet()) {
                System.out.println("======" + key + " = " + properties.get(key));
            }

            UIManager.put("FileChooser.shortcuts.displayNameFunction", (Function<File, String>) file -> {
                if (file.getAbsolutePath().equals(System.getProperty("user.home"))) return "主目录";
                else if (file.getAbsolutePath().equals(System.getProperty("user.Desktop"))) return "桌面";
                else if (file.getAbsolutePath().equals(System.getProperty("user.Documents"))) return "文档";
                return null;
            });
            UIManager.put("FileChooser.shortcuts.iconFunction", (Function<File, Icon>) file -> {
                if (file.getAbsolutePath().equals(System.getProperty("user.home")))
                    return new FlatFileChooserHomeFolderIcon();
                else if (file.getAbsolutePath().equals(System.getProperty("user.Desktop")))
                    return new FlatFileChooserHomeFolderIcon();
                else if (file.getAbsolutePath().equals(System.getProperty("user.Documents")))
                    return new FlatFileChooserHomeFolderIcon();
                return null;
            });

        });
    }
}
