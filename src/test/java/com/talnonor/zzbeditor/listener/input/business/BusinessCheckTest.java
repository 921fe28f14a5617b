/*
 * Checks that the item-19 duplicate credit-code check does not throw when the row it runs on has
 * no credit code yet. The person logs in, the annual report singleton is reset, and two business
 * rows are added, of which only the first has a credit code. sameCreditCode19 is then called with
 * index 1, the row that the second form's focus loss would check.
 */
package com.talnonor.zzbeditor.listener.input.business;

import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TestRoot;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

/** The duplicate check of item 19 as the person field's focus loss runs it (XFIBusinessForm). */
class BusinessCheckTest {

    private static final String ID = "110101199003074514";

    @TempDir
    File root;

    private static IBusinessPojo business(String id, String creditCode) {
        IBusinessPojo b = new IBusinessPojo();
        b.setId(id);
        b.setA3601("李四");
        // Both rows get the same person and relation, so only the credit code tells them apart.
        b.setA3604a("03");
        b.setCreditCode(creditCode);
        return b;
    }

    @Test
    void rowWithoutCreditCodeYetIsChecked() {
        TestRoot.login(root, ID);
        InputReportPojo.clearInstance();
        InputReportPojo.initSingleton(PathUtils.getInputDataPath(ID, ConfigUtils.getNowYear()));
        InputReportPojo.getInstance().getBusinessList().add(business("e1", "91110108MA01ABCD3L"));
        // the second row: person and relation chosen, credit code not typed yet
        InputReportPojo.getInstance().getBusinessList().add(business("e2", null));

        // Index 1 is the row whose credit code is null.
        assertDoesNotThrow(() -> BusinessCheck.sameCreditCode19(1));
    }
}
