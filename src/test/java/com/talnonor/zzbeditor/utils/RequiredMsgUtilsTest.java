package com.talnonor.zzbeditor.utils;

import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RequiredMsgUtilsTest {

    @TempDir
    File root;

    private static ISpousePojo member(String relation, String idCard) {
        ISpousePojo p = new ISpousePojo();
        p.setId(relation);
        p.setRelation(relation);
        p.setName("李四");
        p.setCardType("01");
        p.setIdCard(idCard);
        p.setLiveToge("01");
        return p;
    }

    /** 家庭成员：完整的行不提示（配偶、子女不要求对应子女），缺项的行按行号列出，空行不计 */
    @Test
    void familyMembersListOnlyRowsWithMissingFields() throws Exception {
        assertEquals("", RequiredMsgUtils.getMsgForSpouse(List.of(member("03", "110101199205060022"), new ISpousePojo())));
        assertEquals("第2行：证件号码\r\n",
                RequiredMsgUtils.getMsgForSpouse(List.of(member("03", "110101199205060022"), member("04", " "))));
        assertEquals("第1行：子女配偶对应的子女\r\n", RequiredMsgUtils.getMsgForSpouse(List.of(member("06", "110101199205060022"))));
    }

    /** 填报状态用的通用检查：对应子女只对子女配偶（06、07）必填 */
    @Test
    void mateIdRequiredOnlyForChildsSpouseInCommonCheck() throws Exception {
        TestRoot.login(root, "110101199003074514");
        InputReportPojo.clearInstance();
        InputReportPojo.initSingleton(root + "/report.data");
        assertEquals("", RequiredMsgUtils.getMsg(List.of(member("01", "110101199003074514"), member("03", "110101199205060022")), false));
        assertEquals("第1行：子女配偶对应的子女\r\n", RequiredMsgUtils.getMsg(List.of(member("06", "110101199205060022")), false));
    }

    /** 户籍地：选了直辖市（北京市）而具体地址空着（存为"北京市&&"），提示户籍地具体地址 */
    @Test
    void householdAddressWithoutDetailAsksForTheDetail() throws Exception {
        TestRoot.login(root, "110101199003074514");
        InputReportPojo.clearInstance();
        InputReportPojo.initSingleton(root + "/report.data");
        IBasicinfoPojo basicinfo = new IBasicinfoPojo();
        basicinfo.setA0111A("北京市&&");
        assertTrue(RequiredMsgUtils.getMsg(basicinfo, "1").contains("户籍地具体地址"));
    }
}
