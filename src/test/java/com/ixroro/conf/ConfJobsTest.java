/*
 * Tests routing and the version check. Route modules fetched from /apis/router are stored locally.
 * They let custom-scheme links of the form module?query resolve to a route path with extras, while
 * plain route paths open their screens directly. RouteCallback reports entering or exiting.
 * Version tests seed a release and start the app through MainJobsTest.startApp. They then expect
 * the update dialog to appear, stay away, or force the update, depending on the release and the
 * user's choice. setUp drains activities started while the application booted, so startNext sees
 * only what each test causes.
 */
package com.ixroro.conf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.ixroro.conf.router.RouteCallback;
import com.ixroro.conf.router.RouteModule;
import com.ixroro.conf.router.RouteModuleAdapter;
import com.ixroro.conf.router.Router;
import com.ixroro.conf.router.ModelQueries;
import com.ixroro.conf.router.RouterUpdaterKt;
import com.ixroro.conf.version.UpdateDialogActivity;
import com.ixroro.mall.main.MainJobsTest;
import com.ixroro.mall.payment.activity.PayFinishActivity;
import com.ixroro.mall.thirdshop.activity.ChooseSiteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import hxqc.mall.AppTestSupport;
import hxqc.mall.stub.StubServer;

/** Opening screens by link/route (route modules from the server), the version check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfJobsTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.settle();
        // getNextStartedActivity removes one intent from Robolectric's queue per call, so the loop
        // ends once none is left.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // 丢弃启动时打开的页面
        }
    }

    /**
     * Records which callback fired. The flags are read once the call returns, or polled with
     * waitUntil.
     */
    private static class Result implements RouteCallback {
        boolean entered;
        boolean exited;

        @Override
        public void onEnter() {
            entered = true;
        }

        @Override
        public void onExit() {
            exited = true;
        }
    }

    @Test
    public void linkAndRoutePathOpenTheirScreensThroughServerModules() {
        // Maps module chooseSite, which has an empty url, to the choose-site route with the extra
        // from=link. updateTime 100 is what a later update sends back as lastTime.
        server.put("routeModules", "[{\"module\":\"chooseSite\",\"instruction\":\"选择站点\",\"url\":\"\","
                + "\"android_router\":\"/4S/ChooseSiteActivity\",\"android_params\":{\"from\":\"link\"},\"updateTime\":\"100\"}]");
        RouterUpdaterKt.updateRouter(app, "");
        AppTestSupport.settle();
        assertEquals("/apis/router", server.lastRequest("/apis/router").path);
        // The fetched module is persisted and can be queried by its module name.
        RouteModule saved = ModelQueries.querySingle(RouteModule.class, RouteModuleAdapter.MODULE.eq("chooseSite"));
        assertEquals("/4S/ChooseSiteActivity", saved.android_router);

        Result byLink = new Result();
        Router.open(app, "hxmall://chooseSite?city=武汉", null, 0, byLink);
        Activity site = AppTestSupport.startNext();
        assertTrue(String.valueOf(site), site instanceof ChooseSiteActivity);
        // The module's android_params and the link's query both arrive as intent extras: from from
        // the server module, city from the link.
        assertEquals("link", site.getIntent().getStringExtra("from"));
        assertEquals("武汉", site.getIntent().getStringExtra("city"));
        // onEnter is polled here, while the unknown-link test checks onExit right after open
        // returns.
        assertTrue(AppTestSupport.waitUntil(() -> byLink.entered));

        Result byPath = new Result();
        Router.open(app, "/Common/PayFinish", null, 0, byPath);
        assertTrue(AppTestSupport.startNext() instanceof PayFinishActivity);
        assertTrue(AppTestSupport.waitUntil(() -> byPath.entered));
    }

    @Test
    public void unknownLinkReportsThroughItsCallback() {
        Result unknown = new Result();
        Router.open(app, "hxmall://noSuchModule", null, 0, unknown);
        // An unknown module ends in onExit, and onEnter is not called.
        assertTrue(unknown.exited);
        assertFalse(unknown.entered);
        Result empty = new Result();
        Router.open(app, "", null, 0, empty);
        assertTrue(empty.exited);
        // An empty link also exits and starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void routerUpdateAsksOnlyForModulesAfterTheLastTime() {
        server.put("routeModules", "[{\"module\":\"a\",\"url\":\"http://x/a\",\"android_router\":\"\",\"updateTime\":\"100\"}]");
        RouterUpdaterKt.updateRouter(app, "");
        AppTestSupport.settle();
        RouterUpdaterKt.updateRouter(app, "");
        AppTestSupport.settle();
        // After the first update stored a module with updateTime 100, the second update sends
        // lastTime=100.
        assertEquals("100", server.lastRequest("/apis/router").param("lastTime"));
    }

    /** The main screen, opened from the launcher, checks the version: a newer release shows the update dialog (later: again next start). */
    @Test
    public void newerVersionShowsTheUpdateDialogAfterTheMainScreenAndSkippingKeepsItAway() {
        // versionCode 3, minVersion 0.9, not forced. The 1.0.0 release with versionCode 1 in
        // currentVersionShowsNoDialog gives no dialog, so this release counts as newer.
        server.put("appReleases", "[{\"appKey\":\"hxmall-android\",\"os\":\"android\",\"versionNum\":\"1.2.0\",\"versionCode\":3,"
                + "\"url\":\"http://x/app.apk\",\"description\":\"1.修复订单列表偶尔无法打开的问题；2.优化首页加载速度；3.新增维修预约入口，可直接选择门店预约维修\",\"minVersion\":\"0.9\",\"forcedUpdate\":0}]");
        Activity main = MainJobsTest.startApp();
        Activity later = AppTestSupport.startNext();
        // 以后再说 closes the dialog without remembering the choice, so the next start shows it again.
        AppTestSupport.tap(later, "以后再说");
        assertTrue(later.isFinishing());
        // the back key leaves the program; the launcher starts it again
        main.onBackPressed();
        main = MainJobsTest.startApp();
        Activity dialog = AppTestSupport.startNext();
        assertTrue(String.valueOf(dialog), dialog instanceof UpdateDialogActivity);
        assertTrue(AppTestSupport.texts(dialog).contains("1.修复订单列表偶尔无法打开的问题；2.优化首页加载速度；3.新增维修预约入口，可直接选择门店预约维修"));
        // 跳过此版本 is remembered: after the third start no activity is started.
        AppTestSupport.tap(dialog, "跳过此版本");
        assertTrue(dialog.isFinishing());
        main.onBackPressed();
        MainJobsTest.startApp();
        assertNull(AppTestSupport.startNext());
    }

    @Test
    public void currentVersionShowsNoDialog() {
        server.put("appReleases", "[{\"appKey\":\"hxmall-android\",\"os\":\"android\",\"versionNum\":\"1.0.0\",\"versionCode\":1,"
                + "\"url\":\"http://x/app.apk\",\"description\":\"当前版本\",\"minVersion\":\"0.9\",\"forcedUpdate\":0}]");
        MainJobsTest.startApp();
        assertEquals("hxmall-android", server.lastRequest("/apis/release/version").param("appKey"));
        assertNull(AppTestSupport.startNext());
    }

    @Test
    public void versionBelowTheMinimumForcesTheUpdate() {
        // minVersion 1.5.0 is above the installed version. The dialog therefore gets
        // forceUpdate=true and hides its cancel view.
        server.put("appReleases", "[{\"appKey\":\"hxmall-android\",\"os\":\"android\",\"versionNum\":\"2.0.0\",\"versionCode\":5,"
                + "\"url\":\"http://x/app.apk\",\"description\":\"必须升级\",\"minVersion\":\"1.5.0\",\"forcedUpdate\":0}]");
        MainJobsTest.startApp();
        Activity dialog = AppTestSupport.startNext();
        assertTrue(dialog instanceof UpdateDialogActivity);
        assertTrue(dialog.getIntent().getBooleanExtra("forceUpdate", false));
        assertEquals(View.GONE, dialog.findViewById(com.ixroro.router.R.id.cancelView).getVisibility());
        AppTestSupport.tap(dialog, "立即更新");
        // 立即更新 starts an activity whose data is the release's url.
        assertEquals("http://x/app.apk", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
