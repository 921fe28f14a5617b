package com.talnonor.zzbeditor.utils;

import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class RequiredMsgUtilsTest {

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
}
