/*
 * Drives the service-evaluation screens with Robolectric against the shared server from
 * AppTestSupport. Each test first calls login(), which seeds user u1, writes the matching token
 * and user JSON into the "account" preferences, and seeds two evaluation records for that user. E1
 * has status 10, score 20 and one required star question. E2 has status 20, no questions and a
 * stored orderScore of 4. detail() opens the list from the home entry, switches tab and opens a
 * row by its plate, and the tests then check what the list and detail show and what a submit sends
 * and stores.
 */
package com.ixroro.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.RatingBar;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.LinkStart;
import hxqc.mall.R;

/** The services to evaluate, rating one (unrated is refused), the stored evaluation shown. */
@RunWith(RobolectricTestRunner.class)
public class ServiceEvaluationJobsTest {

    private static void login() {
        // The users row and the preferences carry the same userID u1 and token tk1.
        AppTestSupport.server().put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\"}").commit();
        // E1's question q1 has require "1", which the detail shows as 1:服务态度(必选), and its score 20
        // shows in the list as 评价得20积分; E2 comes back with a 4-star overall rating.
        AppTestSupport.server().put("serviceEvaluations", "[{\"userID\":\"u1\",\"orderID\":\"E1\",\"status\":\"10\",\"score\":\"20\",\"plateNumber\":\"鄂A12345\","
                + "\"shopShortName\":\"汉口店\",\"workOrderTypeText\":\"保养\",\"workOrderTime\":\"2026-12-10\","
                + "\"question\":[{\"questionID\":\"q1\",\"title\":\"服务态度\",\"title_sn\":\"1\",\"qType\":\"star\",\"require\":\"1\"}]},"
                + "{\"userID\":\"u1\",\"orderID\":\"E2\",\"status\":\"20\",\"score\":\"10\",\"plateNumber\":\"鄂A99999\",\"shopShortName\":\"武昌店\",\"orderScore\":\"4\",\"question\":[]}]");
    }

    /** The service evaluation list, from the main screen's entry, then the row of the car tapped on the given tab. */
    private static Activity detail(String tab, String plate) {
        // Each tab label carries the count of its records, one each here: E1 under 待评价(1) and E2
        // under 已评价(1).
        Activity list = LinkStart.fromHome("售后服务", "服务评价");
        AppTestSupport.tap(list, tab);
        LinkStart.frames(list);
        AppTestSupport.tap(list, plate);
        Activity detail = AppTestSupport.startNext();
        // The message prints the screen that actually started, or null, when it is not the detail
        // screen.
        assertTrue(String.valueOf(detail), detail instanceof ServiceEvaluationDetailActivity);
        return detail;
    }

    @Test
    public void listShowsServicesToEvaluate() {
        login();
        Activity activity = LinkStart.fromHome("售后服务", "服务评价");
        assertTrue(activity instanceof ServiceEvaluationActivity);
        // Texts are read after settle(), because the rows come from the seeded serviceEvaluations
        // table.
        AppTestSupport.settle();
        List<String> texts = AppTestSupport.texts(activity);
        assertTrue(texts.toString(), texts.contains("鄂A12345"));
        assertTrue(texts.contains("评价得20积分"));
    }

    @Test
    public void rateOneUnratedIsRefusedThenStored() {
        login();
        Activity activity = detail("待评价(1)", "鄂A12345");
        assertTrue(AppTestSupport.texts(activity).contains("汉口店"));
        assertTrue(AppTestSupport.texts(activity).contains("1:服务态度(必选)"));

        // With nothing rated, the submit sends no orderAnswer request to the server.
        AppTestSupport.tap(activity, "提交评价");
        assertNull(AppTestSupport.server().lastRequest("/serviceScore/orderAnswer"));

        ((RatingBar) activity.findViewById(R.id.evaluation_score)).setRating(5);
        AppTestSupport.tap(activity, "提交评价");
        assertNull(AppTestSupport.server().lastRequest("/serviceScore/orderAnswer"));

        ((RatingBar) activity.findViewById(R.id.ratingBar)).setRating(4);
        AppTestSupport.tap(activity, "提交评价");
        assertEquals("[{\"questionID\":\"q1\",\"answerKey\":\"4\"}]", AppTestSupport.server().lastRequest("/serviceScore/orderAnswer").param("answer"));
        // The accepted submit also updates the stored record: status moves from 10 to 20, and
        // orderScore takes the overall rating 5.
        JsonObject stored = AppTestSupport.server().where("serviceEvaluations", "orderID", "E1").get(0);
        assertEquals("20", stored.get("status").getAsString());
        assertEquals("5", stored.get("orderScore").getAsString());
    }

    @Test
    public void detailShowsAStoredEvaluation() {
        login();
        Activity activity = detail("已评价(1)", "鄂A99999");
        assertTrue(AppTestSupport.texts(activity).contains("武昌店"));
        // E2's stored orderScore "4" shows as exactly 4 stars, with zero tolerance.
        assertEquals(4f, ((RatingBar) activity.findViewById(R.id.evaluation_score)).getRating(), 0f);
        // An already evaluated order offers no submit button.
        assertTrue(!AppTestSupport.texts(activity).contains("提交评价"));
    }
}
