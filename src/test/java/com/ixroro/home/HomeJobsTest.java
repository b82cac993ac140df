/*
 * Exercises the Home tab of MainActivity, started through MainJobsTest.startApp(), against the
 * AppTestSupport server. It covers the banner request and grid texts, and the 更多 screen
 * (AllProjectActivity), where home projects are edited and tiles open other screens. It also
 * covers the city label and its picker, the 我的服务 cells, and the site dialog shown on a first start
 * at a given position. home() and tapCell() are the shared way in: home() pulls the project grid
 * out of the Home fragment's pager, and tapCell() finds a cell by its text, scrolls it into view
 * and taps it. Tests that need a user call login() before the app starts, seeding user U1 into
 * both the server and the "account" preferences.
 */
package com.ixroro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixroro.aroundservice.maintenancerecord.activity.MaintenanceHistoryQueryActivity;
import com.ixroro.home.ui.AllProjectActivity;
import com.ixroro.mall.activity.HXWebActivity;
import com.ixroro.mall.application.InitializeService;
import com.ixroro.mall.main.MainJobsTest;
import com.ixroro.mall.main.activity.MainActivity;
import com.ixroro.mall.message.activity.MessageListActivity;
import com.ixroro.mall.pointstore.ui.PointLuckDrawActivity;
import com.ixroro.mall.recharge.activity.RechargeActivity;
import com.ixroro.mall.thirdshop.activity.ChooseSiteActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.RepairShopListActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ReserveMaintainAndHeadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.DeviceLocationClient;
import hxqc.mall.R;

/** The Home tab (banners, indicator pages, service grid) and editing the home projects. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void homeTabShowsBannersIndicatorPagesAndServices() {
        // The slideshow row's key equals index_app_v1080x260, the key the home page must request,
        // so the banner layout has a slide to show and becomes visible.
        AppTestSupport.server().put("slideshows", "[{\"key\":\"index_app_v1080x260\",\"slide\":\"http://127.0.0.1/b1.png\",\"routerUrl\":\"/Coupon/HomeMyCouponActivity\"}]");
        MainActivity main = MainJobsTest.startApp();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("Home");
        View root = home.getView();
        // Scans every recorded request, not just the last, for a /Home/slideshow call that carries
        // that key, so the other calls the home page makes do not hide it.
        assertTrue(AppTestSupport.server().requests().stream().anyMatch(r -> r.path.equals("/Home/slideshow") && "index_app_v1080x260".equals(r.param("key"))));
        assertEquals(View.VISIBLE, root.findViewById(R.id.bannerRoundLayout).getVisibility());
        List<String> texts = AppTestSupport.texts(root);
        // Texts from the tabs, the service grid and the 我的服务 cells must all be present at once.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("首页", "售后服务", "新车销售", "会员服务", "二手车",
                "用车提醒", "服务评价", "违章查询", "在线客服", "积分抽奖", "添加爱车")));
    }

    @Test
    public void allProjectsEditsTheHomeProjectsAndKeepsTheChoice() {
        login();
        MainActivity main = MainJobsTest.startApp();
        View home = main.getSupportFragmentManager().findFragmentByTag("Home").getView();
        // The grid is taken before leaving for 更多, so the same view can be checked afterwards for
        // the newly chosen project.
        RecyclerView grid = home.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
        tapCell(home(main), "更多");
        Activity all = AppTestSupport.startNext();
        assertTrue(String.valueOf(all), all instanceof AllProjectActivity);
        assertTrue(AppTestSupport.texts(all).contains("保养套餐"));

        RecyclerView chosen = all.findViewById(R.id.recyclerHome);
        tapCell(chosen, "添加");
        // Tapping 添加 in the chosen-projects list enters edit mode, and the 完成 button tv_ok
        // becoming visible shows it.
        assertEquals(View.VISIBLE, all.findViewById(R.id.tv_ok).getVisibility());
        // In edit mode, tapping 积分抽奖 in the recycler_vip group adds it to the chosen projects, and
        // tv_ok then saves them.
        tapCell(all.findViewById(R.id.recycler_vip), "积分抽奖");
        AppTestSupport.tap(all.findViewById(R.id.tv_ok));
        // The save request carries the chosen project's route as one of its param values, and the
        // server's homeModules row for U1 keeps it, so the choice outlives the screen.
        assertTrue(AppTestSupport.server().lastRequest("/moduleConfig/save").params.containsValue("/PointStore/PointLuckDrawActivity"));
        assertTrue(AppTestSupport.server().where("homeModules", "userID", "U1").get(0).toString().contains("/PointStore/PointLuckDrawActivity"));
        // The grid captured before leaving now shows the added project.
        assertTrue(AppTestSupport.texts(grid).toString(), AppTestSupport.texts(grid).contains("积分抽奖"));
    }

    /** 更多 → 添加 (edit mode) → back without 完成: the home page keeps every project it had. */
    @Test
    public void backFromEditingTheProjectsKeepsTheHomeProjects() {
        MainActivity main = MainJobsTest.startApp();
        // 违章查询 is on the home grid before editing, so the final check compares against a known
        // starting state.
        assertTrue(AppTestSupport.texts(home(main)).contains("违章查询"));
        tapCell(home(main), "更多");
        Activity all = AppTestSupport.startNext();
        tapCell(all.findViewById(R.id.recyclerHome), "添加");
        // Leaving by the back icon without tapping tv_ok finishes the screen and leaves the home
        // grid's projects as they were.
        AppTestSupport.tap(all.findViewById(R.id.iv_back));
        assertTrue(all.isFinishing());
        assertTrue(AppTestSupport.texts(home(main)).toString(), AppTestSupport.texts(home(main)).contains("违章查询"));
    }

    /** Screens that only the route table names (by class): their tiles under 更多 open them. */
    @Test
    public void moreShowsRechargeAndMaintenanceRecordQueryTilesThatOpenTheirScreens() {
        MainActivity main = MainJobsTest.startApp();
        tapCell(home(main), "更多");
        Activity all = AppTestSupport.startNext();
        assertTrue(String.valueOf(all), all instanceof AllProjectActivity);
        // The whole window is searched, not one list, so a tile is found in whichever group holds
        // it.
        tapCell(all.getWindow().getDecorView(), "话费充值");
        assertTrue(AppTestSupport.startNext() instanceof RechargeActivity);
        tapCell(all.getWindow().getDecorView(), "维保查询");
        assertTrue(AppTestSupport.startNext() instanceof MaintenanceHistoryQueryActivity);
    }

    /** 更多 -> 维修预约: the repair shops of the city; a shop opens its repair appointment form. */
    @Test
    public void repairAppointmentTileListsRepairShopsWhoseShopOpensTheAppointmentForm() {
        // A single repair shop in 武汉: the shop list shows it, and its row opens the appointment
        // form, which shows the shop title.
        AppTestSupport.server().put("maintenanceShops", "[{\"shopID\":\"S2\",\"shopTitle\":\"武昌维修店\",\"city\":\"武汉\",\"kind\":\"repair\",\"distance\":\"2\"}]");
        Activity shops = openFromMore("维修预约");
        assertTrue(String.valueOf(shops), shops instanceof RepairShopListActivity);
        AppTestSupport.tap(shops, "武昌维修店");
        Activity form = AppTestSupport.startNext();
        assertTrue(String.valueOf(form), form instanceof ReserveMaintainAndHeadActivity);
        assertTrue(AppTestSupport.texts(form).toString(), AppTestSupport.texts(form).contains("武昌维修店"));
    }

    /** 首页 -> the city label -> 襄阳 in the picker: the label shows the picked city. */
    @Test
    public void cityPickedFromTheLabelShowsOnTheLabel() {
        // Two sites are seeded, and the label shows 武汉 before any pick.
        AppTestSupport.server().put("areas", "[{\"areaName\":\"武汉\",\"pinyin\":\"wuhan\",\"siteID\":\"s1\"},"
                + "{\"areaName\":\"襄阳\",\"pinyin\":\"xiangyang\",\"siteID\":\"s2\"}]");
        TextView city = MainJobsTest.startApp().findViewById(R.id.selectCity);
        assertEquals("武汉", city.getText().toString());
        AppTestSupport.tap(city);
        Activity picker = AppTestSupport.startNext();
        assertTrue(String.valueOf(picker), picker instanceof ChooseSiteActivity);
        AppTestSupport.tap(picker, "襄阳");
        // The label read from MainActivity before the picker opened now shows the picked city.
        assertEquals("襄阳", city.getText().toString());
    }

    /** 我的服务 -> 用车提醒: the user's car-use reminder messages. */
    @Test
    public void carUseReminderCellListsTheUsersReminders() {
        login();
        // One message for U1, which the reminder list shows by its title.
        AppTestSupport.server().put("messages", "[{\"messageID\":\"M1\",\"userID\":\"U1\",\"typeCode\":\"20\",\"title\":\"该保养了\","
                + "\"content\":\"已行驶5000公里\",\"date\":\"2026-12-01\",\"isRead\":0}]");
        View home = MainJobsTest.startApp().getSupportFragmentManager().findFragmentByTag("Home").getView();
        tapCell(home.findViewById(R.id.recycleMyService), "用车提醒");
        Activity list = AppTestSupport.startNext();
        assertTrue(String.valueOf(list), list instanceof MessageListActivity);
        assertTrue(AppTestSupport.texts(list).toString(), AppTestSupport.texts(list).contains("该保养了"));
    }

    /** 我的服务 -> 积分抽奖: the draw page comes from the app's API host (the stand-in server). */
    @Test
    public void luckyDrawCellLoadsTheDrawPageFromTheApiHost() {
        View home = MainJobsTest.startApp().getSupportFragmentManager().findFragmentByTag("Home").getView();
        tapCell(home.findViewById(R.id.recycleMyService), "积分抽奖");
        Activity draw = AppTestSupport.startNext();
        assertTrue(String.valueOf(draw), draw instanceof PointLuckDrawActivity);
        // The draw page's address is the server's base URL followed by the wuhan site path; trim()
        // drops whitespace around the loaded URL before comparing.
        assertEquals(AppTestSupport.server().url() + "/wuhan/Integralmall/Luckdraw/index.html",
                shadowOf(((HXWebActivity) draw).webView).getLastLoadedUrl().trim());
        // The page title comes from the action bar of the web screen that was opened.
        assertEquals("积分抽奖", ((AppCompatActivity) draw).getSupportActionBar().getTitle().toString());
    }

    /** A first start where the device is: the home page locates it and tells the site of its city. */
    @Test
    public void firstStartInACityWithASiteTellsItsSite() {
        // The position lies in 武汉市, which the site 武汉 lists in its areaGroup, so the dialog names
        // that site and says it switched to it.
        assertEquals("您当前城市属于【武汉】,已自动切换为站内数据", siteDialogOnFirstStartIn("武汉市", 30.58, 114.28).get(0));
    }

    @Test
    public void firstStartInACityWithoutASiteTellsItIsNotInTheSiteList() {
        // 广州市 is in no site's areaGroup, so the dialog says the city is not in the site list and
        // that it switched to 武汉, the only site.
        String message = siteDialogOnFirstStartIn("广州市", 23.13, 113.32).get(0);
        assertTrue(message, message.startsWith("您当前城市是【广州市】,不在分站列表中，已自动切换为【武汉"));
    }

    /**
     * Seeds one site, 武汉, that covers 湖北省/武汉市, and one place in the given city at the given
     * coordinates. It then reinitialises the app so it loads the sites, grants coarse location,
     * puts the device at that position, starts the app and returns the texts of the first dialog
     * that is still showing. Sites, place, permission and position are all set before startApp(),
     * because the home page locates the device when it starts.
     */
    private static List<String> siteDialogOnFirstStartIn(String city, double latitude, double longitude) {
        AppTestSupport.server().put("areas", "[{\"areaName\":\"武汉\",\"pinyin\":\"wuhan\",\"siteID\":\"s1\",\"areaGroup\":[{\"province\":\"湖北省\",\"city\":\"武汉市\"}]}]");
        AppTestSupport.server().put("places", "[{\"name\":\"市中心\",\"city\":\"" + city + "\",\"lat\":" + latitude + ",\"lng\":" + longitude + "}]");
        InitializeService.initAll(RuntimeEnvironment.getApplication()); // the app's start, now with the sites on the server
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        DeviceLocationClient.position(latitude, longitude);
        MainJobsTest.startApp();
        AppTestSupport.settle(); // the located city's site; the home page's loading dialogs come and go
        // Loading dialogs may already have been shown and dismissed, so only a dialog still
        // showing counts, taking the first one in the order they were shown.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).findFirst().orElse(null);
        assertNotNull(dialog);
        return AppTestSupport.texts(dialog.getWindow().getDecorView());
    }

    /**
     * User U1 goes into the server and the preferences with the same token, and the homeModules
     * and messages checks look for this userID.
     */
    private static void login() {
        AppTestSupport.server().put("users", "[{\"userID\":\"U1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000001\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"U1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000001\"}").commit();
    }

    /** From the program's start: the home grid's 更多, then the tile that shows the text; the screen it opens. */
    public static Activity openFromMore(String tile) {
        // Starts a fresh app on each call, opens the all-projects screen and looks for the tile
        // anywhere in its window; returns the screen the tile started, as given by startNext().
        tapCell(home(MainJobsTest.startApp()), "更多");
        Activity all = AppTestSupport.startNext();
        tapCell(all.getWindow().getDecorView(), tile);
        return AppTestSupport.startNext();
    }

    private static View home(MainActivity main) {
        // Calling findViewById on viewPager limits the recyclerView lookup to the pager's own
        // views.
        return main.getSupportFragmentManager().findFragmentByTag("Home").getView().findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
    }

    /** The grid cell under root that shows the text, scrolled into view as a user would, tapped. */
    static void tapCell(View root, String text) {
        // find locates the view that shows the text, and clickableFor maps it to the view that
        // takes the click; a null fails the assertion with the text as its message.
        View cell = AppTestSupport.clickableFor(AppTestSupport.find(root, text));
        assertNotNull(text, cell);
        // requestRectangleOnScreen with immediate set to true asks the parents to scroll the whole
        // cell into view before the tap.
        cell.requestRectangleOnScreen(new Rect(0, 0, cell.getWidth(), cell.getHeight()), true);
        AppTestSupport.tap(cell);
    }
}
