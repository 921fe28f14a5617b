package com.talnonor.zzbeditor.utils;

import com.talnonor.zzbeditor.controller.login.LoginController;
import com.talnonor.zzbeditor.entity.input.IndexdataPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.entity.login.UserinfoPojo;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Base64;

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

    /** The first-login password change as ModifyPassDialog makes it. */
    public static void changePassword(String pwd) {
        new LoginController().updatePwd(pwd);
        SystemDataPojo.getInstance().getUserinfo().setFirst(0);
        TaskUtil.writeSystemFile(TestRoot.class, "test");
    }

    /** A signature as SignatureDialog saves it in IndexdataPojo.signBase64: a 210x70 PNG, Base64. */
    public static String signature() throws IOException {
        BufferedImage sign = new BufferedImage(210, 70, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = sign.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 210, 70);
        g.setColor(Color.BLACK);
        g.drawLine(20, 40, 190, 30);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(sign, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
