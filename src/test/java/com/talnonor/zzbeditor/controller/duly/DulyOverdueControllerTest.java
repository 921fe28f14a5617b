/*
 * Checks the 30-day overdue rule for timely reports. isOverdue compares a report date with a
 * matter date. checkOverdue scans the timely-report singleton and returns a message that names
 * each late matter. It also sets the overdue state, and it stops returning a message once a reason
 * is stored. The second test shares that singleton with other code, so it clears it at the start
 * and at the end.
 */
package com.talnonor.zzbeditor.controller.duly;

import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyHonor;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** 逾期：事项日期早于报告日期30天及以上，须填写逾期情况说明后才能预览、导出 */
class DulyOverdueControllerTest {

    private final Date reportDate = daysBefore(0);

    private static Date daysBefore(int days) {
        // Dates are cut to local midnight so that day counts are whole. With today as the report
        // date, daysBefore(30) is exactly 30 days earlier, which is the boundary that must count
        // as overdue.
        return Date.from(LocalDate.now().minusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @Test
    void thirtyDaysIsOverdueTwentyNineIsNot() {
        DulyOverdueController c = new DulyOverdueController();
        assertTrue(c.isOverdue(reportDate, daysBefore(30)));
        assertFalse(c.isOverdue(reportDate, daysBefore(29)));
        // A null matter date is treated as not overdue and does not throw.
        assertFalse(c.isOverdue(reportDate, null));
    }

    @Test
    void lateMatterAsksForAReasonUntilOneIsGiven() {
        DulyReportPojo.clearInstance();
        DulyReportPojo.initSingleton(System.getProperty("java.io.tmpdir") + "/duly-overdue-test.data");
        DulyReportPojo r = DulyReportPojo.getInstance();
        r.getDulyBasicInfo().setId("b1");
        r.getDulyBasicInfo().setReportDate(reportDate);
        DulyHonor honor = new DulyHonor();
        honor.setOrganName("某国际组织");
        honor.setChangeDate(daysBefore(10));
        r.getDulyHonorList().add(honor);
        DulyOverdueController c = new DulyOverdueController();
        // An honour dated 10 days back is under the limit. The message is empty and the overdue
        // state stays an empty string.
        assertEquals("", c.checkOverdue());
        assertEquals("", r.getDulyOverdue().getOverdueState());

        r.getDulyMarriage().setChangeSituation("02");
        // A marriage change 40 days before the report date passes the limit. The message names it
        // as item 1 and the state becomes "1".
        r.getDulyMarriage().setChangeDate(daysBefore(40));
        assertTrue(c.checkOverdue().contains("第1项“本人婚姻变化”情况"));
        assertEquals("1", r.getDulyOverdue().getOverdueState());

        r.getDulyOverdue().setOverdueReason("因出差未能及时报告");
        // A stored reason clears the message but leaves the state at "1". It also links the
        // overdue record to the basic-info id.
        assertEquals("", c.checkOverdue());
        assertEquals("1", r.getDulyOverdue().getOverdueState());
        assertEquals("b1", r.getDulyOverdue().getBasicinfoId());
        DulyReportPojo.clearInstance();
    }
}
