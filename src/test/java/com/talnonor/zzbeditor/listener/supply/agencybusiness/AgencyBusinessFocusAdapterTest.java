/*
 * Checks that the capital field's focus-loss check on a supplementary agency-business form reads
 * the row the form stands for now. Two rows are put in the supplementary report's list, and a
 * minimal XFrow stub reports its index from the formIndex field. After the first row is removed
 * and the form is renumbered to 0, focusLost must run without throwing. The stub shares formIndex
 * with the test, so the adapter sees the new number as soon as setIndex is called.
 */
package com.talnonor.zzbeditor.listener.supply.agencybusiness;

import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.utils.TestRoot;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

/** 补填补报：删除前一张代理执业表后，后一张表的出资字段失焦检查读它现在的行 */
class AgencyBusinessFocusAdapterTest {

    @TempDir
    File root;

    /** The second of two forms; deleting the first renumbers it to 0 (XFSagencybusinessAll.resetFormIndex). */
    private int formIndex = 1;

    @Test
    void leavingACapitalFieldAfterAnEarlierFormWasDeletedChecksTheFormsCurrentRow() {
        TestRoot.login(root, "110101199003074514");
        InputSupplyReportPojo.clearInstance();
        InputSupplyReportPojo.initSingleton(root + "/supply.data");
        IAgencyBusinessPojo first = new IAgencyBusinessPojo();
        IAgencyBusinessPojo second = new IAgencyBusinessPojo();
        List<IAgencyBusinessPojo> list = new ArrayList<>(List.of(first, second));
        InputSupplyReportPojo.getInstance().setAgencyBusinessList(list);
        // Only the index methods matter here; the background methods do nothing because no panel
        // is drawn.
        XFrow form = new XFrow() {
            public void setIndex(int index) { formIndex = index; }
            public int getIndex() { return formIndex; }
            public void setSelectedBackground() { }
            public void canelSelectedBackground() { }
        };
        // The field path names registerCapital in the supplementary agency-business list.
        AgencyBusinessFocusAdapter adapter = new AgencyBusinessFocusAdapter(null, "supplyReport.agencyBusinessList.registerCapital", form);

        // The list shrinks to one row, so the old index 1 would now be out of range.
        list.remove(0);
        form.setIndex(0);

        // focusLost has to reach list row 0 through the stub's current index.
        assertDoesNotThrow(() -> adapter.focusLost(null));
    }
}
