/*
 * Adds delete, create, list and permission helpers on top of Commons IO FileUtils, and most of
 * them report outcomes on standard output instead of throwing. Every delete path ends in
 * delQuietly, which calls forceDelete and prints any IOException. mkPermittedDirs and
 * createNewPermittedFile create missing parents one level at a time, from the top down, and pass
 * each new entry to setPermissions. setPermissions grants read and write to owner, group and
 * others, adds execute for directories, and does nothing on Windows. The String overloads only
 * wrap the path in a File.
 */
package com.talnonor.zzbeditor.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.SystemUtils;

public class FileUtils extends org.apache.commons.io.FileUtils {

    /**
     * 批量删除文件目录，如果存在子目录，依旧会删除<br>
     * 静默删除，不抛出异常
     * @param f
     */
    public static void delQuietly(String f) {
        delQuietly(new File(f));
    }

    /**
     * 批量删除文件目录，如果存在子目录，依旧会删除<br>
     * 静默删除，不抛出异常
     * @param f
     */
    public static void delQuietly(File f) {
        // A missing path only prints a message, so callers cannot tell a missing path from a
        // deleted one.
        if (!f.exists()) {
            System.out.println("目录或文件不存在");
            return;
        }

        try {
            // forceDelete removes a directory together with its contents; an IOException is
            // printed and swallowed, so the caller gets no failure signal.
            forceDelete(f);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除目录，如果存在子目录，依旧会删除所有文件
     * @param f
     */
    public static void delDirectory(String f) {
        delDirectory(new File(f));
    }

    /**
     * 删除目录，如果存在子目录，依旧会删除所有文件
     * @param f
     */
    public static void delDirectory(File f) {
        // An existing regular file fails this check and is left untouched.
        if (!f.exists() || !f.isDirectory()) {
            System.out.println("目录不存在");
            return;
        }
        delQuietly(f);
    }

    /**
     * 删除文件，如果是目录，不删除
     * @param f
     */
    public static void delFile(String f) {
        delFile(new File(f));
    }

    /**
     * 删除文件，如果是目录，不删除
     * @param f
     */
    public static void delFile(File f) {
        // Directories fail this check, so this overload never deletes recursively.
        if (!f.exists() || !f.isFile()) {
            System.out.println("文件不存在");
            return;
        }
        delQuietly(f);
    }

    public static void copyFile(String srcFile, String destFile) throws IOException {
        // Unlike the delete helpers, this delegates to Commons IO copyFile, which throws
        // IOException on failure.
        copyFile(new File(srcFile), new File(destFile));
    }

    public static File createNewFile(String fileName)  throws IOException {
        //创建文件
        File file = new File(fileName);
        // The File is returned whether it was created, already existed or failed to be created, so
        // callers must check exists() themselves; a missing parent directory makes createNewFile
        // throw.
        if (!file.exists() ){
            if ( file.createNewFile() ){
                System.out.println("创建文件 " + fileName + " 成功!");
            } else {
                System.out.println("创建文件 " + fileName + " 失败!");
            }
        } else {
            System.out.println("文件已存在!");
        }
        return file;
    }

    /**
     * 创建单个文件
     * 此方法不能创建目录
     *
     * @param descFileName 文件名，包含路径
     * @return 如果创建成功，则返回true，否则返回false
     */
    public static boolean createFile(String descFileName) {
        File file = new File(descFileName);
        if (file.exists()) {
            System.out.println("文件 " + descFileName + " 已存在!");
            return false;
        }
        // A name ending in the separator, e.g. "out/logs/" on Unix, is refused as a directory; an
        // existing path is reported as existing before this check runs.
        if (descFileName.endsWith(File.separator)) {
            System.out.println(descFileName + " 为目录，不能创建目录!");
            return false;
        }
        // A bare name such as "a.txt" has no parent, so no mkdirs is tried and the file goes in
        // the working directory.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            // 如果文件所在的目录不存在，则创建目录
            if (!file.getParentFile().mkdirs()) {
                System.out.println("创建文件所在的目录失败!");
                return false;
            }
        }

        // 创建文件
        try {
            if (file.createNewFile()) {
                System.out.println(descFileName + " 文件创建成功!");
                return true;
            } else {
                System.out.println(descFileName + " 文件创建失败!");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(descFileName + " 文件创建失败!");
            return false;
        }
    }

    /**
     * 创建目录
     * @param descDirName 目录名,包含路径
     * @return 如果创建成功，则返回true，否则返回false
     */
    public static boolean createDirectory(String descDirName) {
        String descDirNames = descDirName;
        // The separator is appended only for the messages; File drops a trailing separator, so
        // "data" and "data/" name the same directory.
        if (!descDirNames.endsWith(File.separator)) {
            descDirNames = descDirNames + File.separator;
        }
        File descDir = new File(descDirNames);
        // False also covers "already exists", so false does not always mean failure.
        if (descDir.exists()) {
            System.out.println("目录 " + descDirNames + " 已存在!");
            return false;
        }
        // 创建目录
        if (descDir.mkdirs()) {
            System.out.println("目录 " + descDirNames + " 创建成功!");
            return true;
        } else {
            System.out.println("目录 " + descDirNames + " 创建失败!");
            return false;
        }
    }

    /**
     * 获取文件夹下所有文件，不包括子文件夹
     * @param directory 文件夹
     * @return 文件列表
     */
    public static List<String> listFiles(String directory) {
        File f = new File(directory);
        if (f.exists() && f.isDirectory()) {
            // The result holds absolute paths of immediate regular files only; a missing path or a
            // non-directory yields null rather than an empty list.
            return Arrays.stream(f.listFiles())
                    .filter(File::isFile)
                    .map(File::getAbsolutePath).collect(Collectors.toList());
        } else {
            return null;
        }
    }

    /**
     * 获取文件夹下所有子文件夹，不包括文件
     * @param directory 文件夹
     * @return 子文件夹列表
     */
    public static List<String> listDirectories(String directory) {
        File f = new File(directory);
        if (f.exists() && f.isDirectory()) {
            // Same contract as listFiles, but it keeps only immediate subdirectories.
            return Arrays.stream(f.listFiles())
                    .filter(File::isDirectory)
                    .map(File::getAbsolutePath).collect(Collectors.toList());
        } else {
            return null;
        }
    }

    /**
     * 获取文件夹下所有文件和子文件夹，不递归
     * @param directory 文件夹
     * @return 文件和子文件夹列表
     */
    public static List<String> list(String directory) {
        File f = new File(directory);
        if (f.exists() && f.isDirectory()) {
            // No type filter is applied here: files and subdirectories both appear, and nothing is
            // recursed into.
            return Arrays.stream(f.listFiles())
                    .map(File::getAbsolutePath).collect(Collectors.toList());
        } else {
            return null;
        }
    }

    /**
     * 给文件或目录授权
     * @param file 目录或文件
     */
    public static void setPermissions(String file) {
        setPermissions(new File(file));
    }

    /**
     * 给文件或目录授权
     * @param file 目录或文件
     */
    public static void setPermissions(File file) {
        setPermissions(file, false);
    }

    /**
     * 给文件或目录授权
     * @param file 目录或文件
     * @param recursive 递归
     */
    public static void setPermissions(File file, boolean recursive) {
        if (!file.exists() || SystemUtils.IS_OS_WINDOWS) {
            return;
        }

        // For a regular file this gives rw-rw-rw-; directories also get execute for everyone
        // (rwxrwxrwx) so they can be entered.
        Set<PosixFilePermission> perms = new HashSet<>();
        perms.add(PosixFilePermission.OWNER_READ);
        perms.add(PosixFilePermission.OWNER_WRITE);
        perms.add(PosixFilePermission.GROUP_READ);
        perms.add(PosixFilePermission.GROUP_WRITE);
        perms.add(PosixFilePermission.OTHERS_READ);
        perms.add(PosixFilePermission.OTHERS_WRITE);
        if (file.isDirectory()) {
            perms.add(PosixFilePermission.OWNER_EXECUTE);
            perms.add(PosixFilePermission.GROUP_EXECUTE);
            perms.add(PosixFilePermission.OTHERS_EXECUTE);
        }
        // Linux 下设置权限
        setPermission(file, perms);

        // With recursive set, child files get this same set and subdirectories recurse, which
        // rebuilds the set for each one.
        if (file.isDirectory() && recursive) {
            File[] fs = file.listFiles();
            for (File f : fs) {
                if (f.isFile()) {
                    setPermission(f, perms);
                } else if (f.isDirectory()) {
                    setPermissions(f, recursive);
                }
            }
        }
    }

    /**
     * 修改文件或目录的权限
     * @param file
     * @param perms
     */
    private static void setPermission(File file, Set<PosixFilePermission> perms) {
        try {
            // setPosixFilePermissions replaces the whole set, so bits not in perms are removed; a
            // failure such as UnsupportedOperationException on a non-POSIX file system is printed
            // and ignored.
            PosixFileAttributes attr = Files.readAttributes(file.toPath(), PosixFileAttributes.class);
            attr.permissions().clear();
            Files.setPosixFilePermissions(file.toPath(), perms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean existsDir(File file) {
        if (file.exists() && file.isDirectory()) {
            return true;
        }
        return false;
    }

    public static void mkPermittedDirs(String file) {
        mkPermittedDirs(new File(file));
    }

    public static void mkPermittedDirs(File file) {
        if (file.exists() && file.isDirectory()) {
            return;
        }

        // Recursion climbs to the nearest existing ancestor and then creates levels on the way
        // back, e.g. with /a present, /a/b is created before /a/b/c; existing ancestors keep their
        // permissions.
        if (file.getParentFile() != null && !existsDir(file.getParentFile())) {
            mkPermittedDirs(file.getParentFile());
        }
        // mkdir returns false if the path already exists (for example as a regular file) or cannot
        // be created, and then no permissions are set.
        boolean b = file.mkdir();
        if (b) {
            setPermissions(file);
        }
    }

    public static void createNewPermittedFile(String file) throws IOException {
        createNewPermittedFile(new File(file));
    }

    /**
     * 创建带权限的文件
     * @param file
     * @throws IOException
     */
    public static void createNewPermittedFile(File file) throws IOException {
        // An existing regular file is left as is, and its permissions are not reapplied.
        if (file.exists() && file.isFile()) {
            return;
        }
        if (file.getParentFile() != null) {
            mkPermittedDirs(file.getParentFile());
        }
        boolean b = file.createNewFile();
        // setPermissions runs only when createNewFile created the file just now, so a file that
        // appeared in the meantime keeps its permissions.
        if (b && !SystemUtils.IS_OS_WINDOWS) {
            setPermissions(file);
        }
    }
}
