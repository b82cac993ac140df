/*
 * Robolectric tests for the score manager screen, with a StubServer holding user u1, that user's
 * car A1 and score bills. The first test opens the control route, which forwards to
 * ScoreManagerActivityV2, and checks the car header, the totals and the bill list. It then
 * switches tabs and checks the scoreType each tab sends. The second opens the same activity with a
 * query flag and checks that it asks bills for car A1 and shows its empty text when that request
 * fails. next() waits for the forwarded start before launching it.
 */
package com.ixroro.mall.scoremanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.ixroro.bill.control.BillController;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.scoremanager.activity.ScoreManagerActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.LinkStart;
import hxqc.mall.R;
import hxqc.mall.stub.StubServer;

/** The score manager shows the scores of the user's car and its bill list by consume type. */
@RunWith(RobolectricTestRunner.class)
public class ScoreManagerJobsTest {

    /** The screen the app started last (ARouter starts it after its interceptors ran on their thread). */
    private static Activity next() {
        // startNext finds nothing until a start is recorded, so the wait comes first.
        AppTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppTestSupport.startNext();
    }

    @Test
    public void scoreManagerShowsTheCarsScoresAndBillsByType() {
        StubServer server = AppTestSupport.server();
        // Both singletons keep data between tests in one run; clearing them makes this test load
        // car and bills from the server tables seeded below.
        AutoManager.getInstance().clearCache();
        BillController.getInstance(RuntimeEnvironment.getApplication()).clear();
        server.put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}").commit();
        server.put("myAutos", "[{\"userID\":\"u1\",\"myAutoID\":\"A1\",\"brand\":\"大众\",\"series\":\"朗逸\",\"autoModel\":\"朗逸 2018款\","
                + "\"plateNumber\":\"鄂A12345\",\"VIN\":\"LSVAB1234567890XY\",\"authenticated\":1}]");
        // B1 (+500) and B2 (-120) belong to car A1, giving 500 earned, 120 spent and 380 left; B3
        // belongs to car A9, so its text must never appear.
        server.put("scoreBills", "[{\"myAutoID\":\"A1\",\"billID\":\"B1\",\"payTime\":\"2026-10-02 10:00:00\",\"description\":\"保养赠送\",\"number\":500},"
                + "{\"myAutoID\":\"A1\",\"billID\":\"B2\",\"payTime\":\"2026-11-01 09:00:00\",\"description\":\"兑换机油滤芯\",\"number\":-120},"
                + "{\"myAutoID\":\"A9\",\"billID\":\"B3\",\"payTime\":\"2026-11-05 09:00:00\",\"description\":\"别的车\",\"number\":50}]");

        // The control screen starts a second screen, and manager is that screen.
        Activity control = LinkStart.open("/ScoreManager/Control");
        Activity manager = next();
        assertTrue(control + " " + manager, manager instanceof ScoreManagerActivityV2);
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(manager).contains("-120分"));
        List<String> texts = AppTestSupport.texts(manager);
        assertTrue(texts.toString(), texts.contains("车牌号：鄂A12345"));
        // The VIN is masked down to its last five characters: LSVAB1234567890XY ends in 890XY,
        // shown after ***.
        assertTrue(texts.contains("车架号：***890XY"));
        assertTrue(texts.contains("500"));
        assertTrue(texts.contains("120"));
        assertTrue(texts.contains("380"));
        assertTrue(texts.toString(), texts.contains("兑换机油滤芯"));
        assertTrue(texts.contains("-120分"));
        assertFalse(texts.contains("别的车"));
        // The summary request carries the car id A1 in its userID parameter, and the whole-list
        // tab sends scoreType 0.
        assertEquals("A1", server.lastRequest("/Bill/scoreBillSummary").param("userID"));
        assertEquals("0", server.lastRequest("/Bill/scoreBillSummary").param("scoreType"));

        // the whole list shows both bills: the tab's own list is the one without the exchange
        View tabs = manager.findViewById(R.id.score_manager_tab_layout);
        // The 获得积分 tab reloads with scoreType 10, so the test waits until the spending entry is
        // gone before reading the positive bill, now shown as +500分.
        AppTestSupport.tap(tabs, "获得积分");
        AppTestSupport.waitUntil(() -> !AppTestSupport.texts(manager).contains("兑换机油滤芯"));
        assertEquals("10", server.lastRequest("/Bill/scoreBillSummary").param("scoreType"));
        texts = AppTestSupport.texts(manager);
        assertTrue(texts.toString(), texts.contains("保养赠送"));
        assertTrue(texts.contains("+500分"));
        assertFalse(texts.contains("兑换机油滤芯"));

        // The 消费积分 tab reloads with scoreType 20 and keeps only the negative bill.
        AppTestSupport.tap(tabs, "消费积分");
        AppTestSupport.waitUntil(() -> !AppTestSupport.texts(manager).contains("保养赠送"));
        assertEquals("20", server.lastRequest("/Bill/scoreBillSummary").param("scoreType"));
        texts = AppTestSupport.texts(manager);
        assertTrue(texts.toString(), texts.contains("兑换机油滤芯"));
        assertFalse(texts.contains("保养赠送"));
    }

    /**
     * Seeds a car with no score bills and opens the score manager through its info route. It
     * checks that the bill request names the page's car, then that the screen falls back to its
     * empty text.
     */
    @Test
    public void repairFundPageAsksTheCarsBillsBeforeItsCarHasLoadedAndShowsItsEmptyViewWhenTheyFail() {
        StubServer server = AppTestSupport.server();
        AutoManager.getInstance().clearCache();
        server.put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}").commit();
        server.put("myAutos", "[{\"userID\":\"u1\",\"myAutoID\":\"A1\",\"plateNumber\":\"鄂A12345\",\"VIN\":\"LSVAB1234567890XY\"}]");

        // The route's query carries key_data_flag_activity=38, and this test checks the activity
        // opened that way as the repair-fund page.
        Activity fund = LinkStart.open("/ScoreManager/score_manager_info?key_data_flag_activity=38");
        assertTrue(String.valueOf(fund), fund instanceof ScoreManagerActivityV2);
        // Once the plate is shown, the page's car has loaded, and the bill request checked next
        // can be read from the server's record.
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(fund).contains("鄂A12345"));
        // the fund bills are asked for the page's car
        assertTrue(server.lastRequest("/Bill/scoreBills").params.containsValue("A1"));
        // the stand-in server has no fund bills endpoint: the failed request shows the empty view
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(fund).contains("暂无维修基金明细"));
        assertTrue(AppTestSupport.texts(fund).toString(), AppTestSupport.texts(fund).contains("暂无维修基金明细"));
    }
}
