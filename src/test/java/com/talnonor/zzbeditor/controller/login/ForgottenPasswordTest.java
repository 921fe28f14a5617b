/*
 * Covers the two ways back in after a forgotten password. Setup imports an initial package, logs
 * in with the default password and changes it. One test imports a reset package and checks that it
 * restores the default password only the first time. The other stores security questions while
 * logged in, reloads the system data from disk, and answers the questions to set a new password.
 */
package com.talnonor.zzbeditor.controller.login;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TestRoot;
import mgmt.ManagementSystem;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** 忘记密码？：重置密码包（ForgetPasswordPanel）与密保问题（ModifyPassByQuestionDialog） */
class ForgottenPasswordTest {

    private static final String ID = "110101199003074514";
    private static final String PWD = "Abcd12345";

    @TempDir
    File root;

    @BeforeEach
    void personWithPassword() throws Exception {
        TestRoot.use(root);
        assertTrue(new LoginController().importData(ManagementSystem.initial(new File(root, "out"), ID, "张三",
                List.of(ManagementSystem.unit("U01", "第一处")))));
        assertEquals(4, new LoginController().login(ID, "123456"));
        TestRoot.changePassword(PWD);
    }

    /** 同 ForgetPasswordPanel；提示框不弹出（同已有提示框打开时），show() 按“确定”返回 */
    private static void importReset(File zzb) throws Exception {
        // With the show flag off, the prompt does not wait for input. The flag is turned back on
        // in finally even if the import throws.
        ShowOptionPanel.setShowFlag(false);
        try {
            new LoginController().importResetPwdData(zzb);
        } finally {
            ShowOptionPanel.setShowFlag(true);
        }
    }

    @Test
    void resetPackageSetsThePasswordBackOnlyOnce() throws Exception {
        File reset = ManagementSystem.reset(new File(root, "out"), ID);
        importReset(reset);
        // After the first import the default password yields 4 again, as at first login.
        assertEquals(4, new LoginController().login(ID, "123456"));
        TestRoot.changePassword("Efgh67890");
        // Importing the same package a second time leaves the new password in place: the default
        // now yields 2 and the new one yields 0.
        importReset(reset);
        assertEquals(2, new LoginController().login(ID, "123456"));
        assertEquals(0, new LoginController().login(ID, "Efgh67890"));
    }

    @Test
    void securityQuestionsLetThePersonSetANewPassword() throws Exception {
        assertEquals(0, new LoginController().login(ID, PWD));
        // 更多 ▸ 修改密保问题，同 ModifyQuestionByPassDialog
        LoginController controller = new LoginController();
        assertTrue(controller.pwd(PWD));
        // updatePwdAndQuestion takes a LinkedHashMap, so the Map.of pairs are copied into one.
        LinkedHashMap<String, String> questions = new LinkedHashMap<>(Map.of("出生地？", "北京", "母亲姓名？", "王五"));
        controller.updatePwdAndQuestion(null, questions);
        controller.userInfoToOxx(ID);
        // 登录页输入身份证号即载入其 system.data（LoginReportPanel），再按 ModifyPassByQuestionDialog 校验答案
        SystemDataPojo.clearInstance();
        SystemDataPojo.initSingleton(PathUtils.getDataPathByA0184(ID) + "system.data");
        assertFalse(controller.checkAnswer(Map.of("出生地？", "北京", "母亲姓名？", "赵六")));
        // One wrong answer raises the fail count to 1. The right answers then pass, and the new
        // password logs in.
        assertEquals(1, SystemDataPojo.getInstance().getUserinfo().getQuestionFailCount());
        assertTrue(controller.checkAnswer(Map.of("出生地？", "北京", "母亲姓名？", "王五")));
        controller.updatePwd("Efgh67890");
        assertEquals(0, new LoginController().login(ID, "Efgh67890"));
    }
}
