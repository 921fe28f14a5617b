package com.talnonor.zzbeditor.utils;

import com.talnonor.zzbeditor.entity.input.IndexdataPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.entity.login.UserinfoPojo;

import java.io.File;

/** Points the program's data root at a test folder; config and templates come from the repo's static/. */
public final class TestRoot {

    private TestRoot() {
    }

    public static void use(File root) {
        PathUtils.reportPath = root + "/report/";
        PathUtils.dataPath = root + "/data/";
        PathUtils.tempPath = root + "/temp/";
        PathUtils.logPath = root + "/log/";
        PathUtils.configPath = new File("static/config").getAbsolutePath() + "/";
        PathUtils.templatesPath = new File("static/templates").getAbsolutePath() + "/";
    }

    /** The person as login leaves it: system.data with the user info and an empty index. */
    public static void login(File root, String a0184) {
        use(root);
        SystemDataPojo.clearInstance();
        SystemDataPojo.initSingleton(root + "/system.data");
        UserinfoPojo user = new UserinfoPojo();
        user.setA0184(a0184);
        SystemDataPojo.getInstance().setUserinfo(user);
        SystemDataPojo.getInstance().setIndexdata(new IndexdataPojo());
    }
}
