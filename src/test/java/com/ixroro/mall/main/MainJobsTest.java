/*
 * The test drives the app from its launcher through the main screen's tabs, the login, code-login,
 * register and password-reset screens, and the entries of the Me tab. It checks texts, toasts and
 * dialogs, and the requests and records kept by AppTestSupport's server. The public static helpers
 * startApp, tab, shown, meTab and opened are also called from other test classes. Tests that need
 * data put it on the server, and for a signed-in user also into the "account" preferences, before
 * startApp runs the launcher. Verification codes are read back from the server's "captchas"
 * records by phone and type.
 */
package com.ixroro.mall.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.electronicinvoice.openinvoice.OpenInvoiceActivity;
import com.ixroro.mall.application.InitializeService;
import com.ixroro.mall.auto.activity.AutoInfoActivityV3;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.coupon.activity.UndistributedCouponActivity;
import com.ixroro.mall.launch.activity.ChangePasswordActivity;
import com.ixroro.mall.launch.activity.CodeLoginActivity;
import com.ixroro.mall.launch.activity.ForgetPasswordActivity;
import com.ixroro.mall.launch.activity.LoginActivity;
import com.ixroro.mall.launch.activity.RegisterActivity;
import com.ixroro.mall.launch.view.InputIdentifyingCodeNoButton;
import com.ixroro.mall.launch.view.InputPassword;
import com.ixroro.mall.launch.view.InputPhoneNumber;
import com.ixroro.mall.launch.view.InputPhoneVerificationCode;
import com.ixroro.mall.main.activity.ComplaintsActivity;
import com.ixroro.mall.main.activity.LaunchActivity;
import com.ixroro.mall.main.activity.MainActivity;
import com.ixroro.mall.main.activity.password.RealNameAuthenticationActivity;
import com.ixroro.mall.main.fragment.MineFragment;
import com.ixroro.mall.main.model.LaunchAd;
import com.ixroro.mall.main.storage.AppPreferences;
import com.google.gson.JsonObject;
import com.ixroro.order.activity.MyOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.R;

/** The main screen, the account screens and the Me tab, started from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    /**
     * The stored user for password login; its password abc123 is what the successful login tests
     * type, and its nickname and phone are the texts expected on the Me tab afterwards.
     */
    private static final String USER = "{\"userID\":\"U1\",\"phoneNumber\":\"13800000001\",\"password\":\"abc123\",\"nickName\":\"老王\"}";

    /** The launcher, then the screen it opens. */
    public static MainActivity startApp() {
        // The ACTION_MAIN intent starts the launcher the way the home screen would, and setup()
        // takes it through create, start and resume.
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // Four seconds of simulated time pass before the next started screen is taken; the
        // assertion message prints that screen, or null when nothing was started.
        AppTestSupport.settle(Duration.ofSeconds(4));
        Activity next = AppTestSupport.startNext();
        assertTrue(String.valueOf(next), next instanceof MainActivity);
        return (MainActivity) next;
    }

    /**
     * Each child of main_tabs is cast to TextView and matched on its trimmed text, so a child of
     * another type fails the cast. A label that matches no child throws AssertionError rather than
     * returning null.
     */
    public static View tab(MainActivity main, String label) {
        ViewGroup tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (label.equals(((TextView) tabs.getChildAt(i)).getText().toString().trim())) {
                return tabs.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + label);
    }

    /**
     * The HomeTabElement names serve as fragment tags, checked in enum order; the first fragment
     * that is added and not hidden is returned, and null when none is.
     */
    public static Fragment shown(MainActivity main) {
        for (HomeTabElement e : HomeTabElement.values()) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(e.name());
            if (f != null && !f.isHidden()) return f;
        }
        return null;
    }

    /**
     * The cast assumes the Me tab's fragment is the visible one once the tap has run; any other
     * fragment fails it with ClassCastException.
     */
    public static MineFragment meTab(MainActivity main) {
        AppTestSupport.tap(tab(main, "我的"));
        return (MineFragment) shown(main);
    }

    /** The screen a tap opened through its route. */
    public static <T extends Activity> T opened(Class<T> routeClass) {
        // A screen of a subclass also passes isInstance, and the result is cast to the requested
        // type.
        Activity next = AppTestSupport.startNext();
        assertTrue(String.valueOf(next), routeClass.isInstance(next));
        return routeClass.cast(next);
    }

    private static void click(Activity activity, int id) {
        AppTestSupport.tap(activity.findViewById(id));
    }

    /** Me tab -> head (not logged in) -> LoginActivity. */
    private static LoginActivity openLogin() {
        MineFragment me = meTab(startApp());
        // The tap goes to the parent of the nickname view, the head area, not to the text itself.
        AppTestSupport.tap((View) me.getView().findViewById(R.id.nickname).getParent());
        Activity login = AppTestSupport.startNext();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        return (LoginActivity) login;
    }

    /** The user U1 (13800000001) logged in before the program starts. */
    private static void loggedIn() {
        // The server record and the local preferences hold the same user and token tk1, so the
        // client and the server agree on the login; the tests call this before startApp.
        AppTestSupport.server().put("users", "[{\"userID\":\"U1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000001\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"U1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000001\"}").commit();
    }

    /** The reset screen's steps for 13800000001: the code sent to the phone, then the new password newpass1. */
    private static void setNewPassword(ForgetPasswordActivity screen) {
        // Three taps on next step through the reset pages: phone, code, then the new password. The
        // code is read only after the countdown button is tapped; before that the server holds no
        // code for this phone and code() throws.
        click(screen, R.id.next);
        InputIdentifyingCodeNoButton codeInput = screen.findViewById(R.id.input_identifying_code);
        AppTestSupport.tap(codeInput.getCountdownButton());
        // Type 4 picks the code issued for this flow; code login reads type 1 and registration
        // type 2.
        codeInput.codeEditText.setText(code("13800000001", 4));
        click(screen, R.id.next);
        ((InputPassword) screen.findViewById(R.id.input_password)).getEditText().setText("newpass1");
        click(screen, R.id.next);
    }

    /**
     * Returns the first captcha for the phone whose type matches. When the phone has no code, or
     * none of that type, it fails with the same message.
     */
    private static String code(String phone, int type) {
        for (JsonObject c : AppTestSupport.server().where("captchas", "phone", phone)) {
            if (c.get("type").getAsInt() == type) return c.get("code").getAsString();
        }
        throw new AssertionError("no code sent to " + phone);
    }

    @Test
    public void mainScreenShowsFourTabsAndSwitches() {
        MainActivity main = startApp();
        List<String> texts = AppTestSupport.texts(main.findViewById(R.id.main_tabs));
        assertEquals("[首页, 活动, 4S店, 我的]", texts.toString());
        assertEquals("HomePageFragment", shown(main).getClass().getSimpleName());
        MineFragment me = meTab(main);
        assertNotNull(me);
        assertTrue(AppTestSupport.texts(me.getView()).contains("登录/注册"));
        AppTestSupport.tap(tab(main, "活动"));
        assertEquals("VipActivityFragment", shown(main).getClass().getSimpleName());
    }

    @Test
    public void mainScreenOpensTheStoredTab() {
        Bundle extras = new Bundle();
        // Index 3 is the fourth label, 我的, so the screen should open on MineFragment instead of
        // the default home tab.
        extras.putInt(MainActivity.TAB_INDEX, 3);
        ARouter.getInstance().build("/Mall/MainHome").with(extras).navigation(RuntimeEnvironment.getApplication());
        MainActivity main = (MainActivity) AppTestSupport.startNext();
        assertTrue(shown(main) instanceof MineFragment);
        // An index outside the four tabs, here 7, falls back to Home; index 1 maps to Activity.
        assertEquals(HomeTabElement.Home, HomeTabElement.parseIndex(7));
        assertEquals(HomeTabElement.Activity, HomeTabElement.parseIndex(1));
    }

    @Test
    public void passwordLoginShowsTheUserOnTheMeTab() {
        AppTestSupport.server().put("users", "[" + USER + "]");
        LoginActivity login = openLogin();
        ((InputPhoneNumber) login.findViewById(R.id.input_phone_number)).phoneEditText.setText("13800000001");
        ((InputPassword) login.findViewById(R.id.input_password)).getEditText().setText("abc123");
        click(login, R.id.login);
        assertTrue(AccountManager.getInstance().isLogin(login));
        assertTrue(login.isFinishing());
        // identifyWhere is "1" for password login; the code login below sends "2".
        assertEquals("1", AppTestSupport.server().lastRequest("/User/login").param("identifyWhere"));
        // the login screen closed: the Me tab below resumes and shows the user
        List<String> me = AppTestSupport.texts(shown((MainActivity) AppTestSupport.top()).getView());
        assertTrue(me.toString(), me.contains("老王") && me.contains("13800000001") && me.contains("退出登录"));
    }

    @Test
    public void wrongPasswordEmptyPasswordAndUnregisteredPhoneShowTheirMessages() {
        AppTestSupport.server().put("users", "[" + USER + "]");
        LoginActivity login = openLogin();
        InputPhoneNumber phone = login.findViewById(R.id.input_phone_number);
        InputPassword password = login.findViewById(R.id.input_password);
        phone.phoneEditText.setText("13800000001");
        password.getEditText().setText("");
        // An empty password stops at the toast: no /User/login request is recorded at all.
        click(login, R.id.login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppTestSupport.server().lastRequest("/User/login"));

        password.getEditText().setText("wrong1");
        click(login, R.id.login);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.getInstance().isLogin(login));

        // An unknown phone brings a dialog that offers 去注册 (register) rather than a toast, and the
        // user stays logged out.
        phone.phoneEditText.setText("13900000009");
        click(login, R.id.login);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(AppTestSupport.texts(dialog.getWindow().getDecorView()).contains("去注册"));
        assertFalse(AccountManager.getInstance().isLogin(login));
    }

    @Test
    public void smsCodeLoginUsesTheCodeTheServerIssued() {
        AppTestSupport.server().put("users", "[" + USER + "]");
        LoginActivity login = openLogin();
        click(login, R.id.code_login);
        CodeLoginActivity codeLogin = (CodeLoginActivity) AppTestSupport.startNext();
        ((InputPhoneVerificationCode) codeLogin.findViewById(R.id.input_phone_number)).phoneEditText.setText("13800000001");
        InputIdentifyingCodeNoButton codeInput = codeLogin.findViewById(R.id.input_identifying_code);
        AppTestSupport.tap(codeInput.getCountdownButton());
        // The typed code always differs from the issued one: when the server issued 000000 the
        // test types 000001, for any other code it types 000000.
        codeInput.codeEditText.setText("000000".equals(code("13800000001", 1)) ? "000001" : "000000");
        click(codeLogin, R.id.login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        codeInput.codeEditText.setText(code("13800000001", 1));
        click(codeLogin, R.id.login);
        assertTrue(AccountManager.getInstance().isLogin(codeLogin));
        assertEquals("2", AppTestSupport.server().lastRequest("/User/login").param("identifyWhere"));
    }

    @Test
    public void registerCreatesTheUserAndLogsIn() {
        LoginActivity login = openLogin();
        click(login, R.id.register);
        RegisterActivity register = (RegisterActivity) AppTestSupport.startNext();
        ((InputPhoneVerificationCode) register.findViewById(R.id.input_phone_number)).phoneEditText.setText("13700000002");
        ((InputPassword) register.findViewById(R.id.input_password)).getEditText().setText("pass123");
        InputIdentifyingCodeNoButton codeInput = register.findViewById(R.id.input_identifying_code);
        AppTestSupport.tap(codeInput.getCountdownButton());
        codeInput.codeEditText.setText(code("13700000002", 2));
        // Without the agreement ticked, registration stops at the toast; after agree it creates
        // exactly one user with this phone.
        click(register, R.id.register);
        assertEquals("请阅读并同意服务协议", ShadowToast.getTextOfLatestToast());
        click(register, R.id.agree);
        click(register, R.id.register);
        assertEquals(1, AppTestSupport.server().where("users", "phoneNumber", "13700000002").size());
        assertTrue(AccountManager.getInstance().isLogin(register));
    }

    @Test
    public void forgottenPasswordIsResetWithPhoneCodeAndNewPassword() {
        AppTestSupport.server().put("users", "[" + USER + "]");
        LoginActivity login = openLogin();
        ((InputPhoneNumber) login.findViewById(R.id.input_phone_number)).phoneEditText.setText("13800000001");
        click(login, R.id.forget_password);
        ForgetPasswordActivity forget = (ForgetPasswordActivity) AppTestSupport.startNext();
        setNewPassword(forget);
        // The server's stored password is replaced by the one typed on the last page.
        assertEquals("newpass1", AppTestSupport.server().where("users", "phoneNumber", "13800000001").get(0).get("password").getAsString());
        assertTrue(forget.isFinishing());
    }

    /** 我的 → 修改密码: after the reset the old login no longer holds, and the program starts anew: one main screen, logged out. */
    @Test
    public void changedPasswordStartsTheProgramAnew() {
        loggedIn();
        MainActivity main = startApp();
        AppTestSupport.tap(meTab(main).getView().findViewById(R.id.me_change_password));
        // The assignment compiles only because ChangePasswordActivity is a ForgetPasswordActivity,
        // so the same reset steps apply.
        ForgetPasswordActivity change = opened(ChangePasswordActivity.class);
        setNewPassword(change);
        // the Me tab finds the login gone and the program starts anew from its launcher (each failed request asks for it)
        while (AppTestSupport.startNext() != null) {
            AppTestSupport.settle(Duration.ofSeconds(4));
        }
        MainActivity restarted = (MainActivity) AppTestSupport.top();
        // The screen left on top must be a new main screen, not the one the test began with, and
        // the only screen remaining.
        assertNotSame(main, restarted);
        assertEquals(Collections.singletonList(restarted), AppTestSupport.screens());
        List<String> me = AppTestSupport.texts(meTab(restarted).getView());
        assertTrue(me.toString(), me.contains("登录/注册") && !me.contains("退出登录"));
    }

    /** 我的 → 卡券 with no coupon to bind: its back arrow brings back the one main screen, on its 首页 tab. */
    @Test
    public void emptyCouponPackagesGoBackToTheHomeTab() {
        loggedIn();
        MainActivity main = startApp();
        // This tap finds the view on the Me tab by its text, 卡券, rather than by id.
        AppTestSupport.tap(meTab(main).getView(), "卡券");
        ViewGroup toolbar = opened(UndistributedCouponActivity.class).findViewById(R.id.undistributed_coupon_toolbar);
        // Every ImageButton in the toolbar is tapped, which includes its back arrow.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                AppTestSupport.tap(toolbar.getChildAt(i));
            }
        }
        // The screen brought back is the same main instance, and it must be the only screen left,
        // showing the home tab.
        assertSame(main, AppTestSupport.startNext());
        assertEquals(Collections.singletonList(main), AppTestSupport.screens());
        assertEquals("HomePageFragment", shown(main).getClass().getSimpleName());
    }

    @Test
    public void realNameAuthenticationAndLogoutFromTheMeTab() {
        AppTestSupport.server().put("users", "[" + USER + "]");
        LoginActivity login = openLogin();
        ((InputPhoneNumber) login.findViewById(R.id.input_phone_number)).phoneEditText.setText("13800000001");
        ((InputPassword) login.findViewById(R.id.input_password)).getEditText().setText("abc123");
        click(login, R.id.login);
        // The launcher runs again after the login, so the Me tab is shown with the signed-in user.
        MainActivity main = startApp();
        MineFragment me = meTab(main);
        AppTestSupport.tap(me.getView().findViewById(R.id.me_real_name));
        RealNameAuthenticationActivity auth = opened(RealNameAuthenticationActivity.class);
        ((TextView) auth.findViewById(R.id.real_name)).setText("王五");
        ((TextView) auth.findViewById(R.id.id_card)).setText("12345");
        click(auth, R.id.real_name_submit);
        // An ID number of five digits is refused with a toast before anything is shown as
        // authenticated.
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        ((TextView) auth.findViewById(R.id.id_card)).setText("420101199001011234");
        click(auth, R.id.real_name_submit);
        // The 18-character number is shown masked: its first four and last four characters are
        // kept and the ten between them become stars.
        assertEquals("已认证：王五 4201**********1234", ((TextView) auth.findViewById(R.id.real_name_state)).getText().toString());

        AppTestSupport.tap(me.getView().findViewById(R.id.me_logout));
        assertFalse(AccountManager.getInstance().isLogin(main));
        assertTrue(AppTestSupport.texts(me.getView()).contains("登录/注册"));
    }

    @Test
    public void complaintWithAFeedbackOptionIsSentToTheServer() {
        AppTestSupport.server().put("feedbackOptions", "[{\"adviceID\":\"1\",\"adviceTitle\":\"服务态度\"},{\"adviceID\":\"2\",\"adviceTitle\":\"维修质量\"}]");
        AppTestSupport.server().put("areas", "[{\"areaName\":\"武汉\",\"pinyin\":\"wuhan\",\"siteID\":\"s1\"},{\"areaName\":\"襄阳\",\"pinyin\":\"xiangyang\",\"siteID\":\"s2\"}]");
        InitializeService.initAll(RuntimeEnvironment.getApplication()); // the app's start, now with the sites on the server
        MineFragment me = meTab(startApp());
        AppTestSupport.tap(me.getView().findViewById(R.id.me_complaints));
        ComplaintsActivity complaints = opened(ComplaintsActivity.class);
        click(complaints, R.id.complaints_submit);
        // Submitting before a complaint type is chosen only shows a toast.
        assertEquals("请选择投诉类型", ShadowToast.getTextOfLatestToast());
        click(complaints, R.id.complaints_option);
        ListView options = complaints.findViewById(R.id.list);
        // The two server options come first and the list adds 其他 after them.
        assertEquals("[服务态度, 维修质量, 其他]", AppTestSupport.texts(options).toString());
        // The second row is 维修质量, whose adviceID 2 is asserted in the sent complaint.
        AppTestSupport.tap(options.getChildAt(1));
        assertEquals("维修质量", ((TextView) complaints.findViewById(R.id.complaints_option)).getText().toString());
        // the area filter lists the sites the start loaded from /Area/list
        click(complaints, R.id.complaints_area);
        ListView areas = complaints.findViewById(R.id.list);
        // The area list starts with 不限 before the server's sites, so row 2 is 襄阳 and the complaint
        // carries its siteID s2.
        assertEquals("[不限, 武汉, 襄阳]", AppTestSupport.texts(areas).toString());
        AppTestSupport.tap(areas.getChildAt(2));
        ((TextView) complaints.findViewById(R.id.complaints_content)).setText("等了两个小时");
        click(complaints, R.id.complaints_submit);
        JsonObject sent = AppTestSupport.server().list("complaints").get(0).getAsJsonObject();
        assertEquals("2", sent.get("adviceID").getAsString());
        assertEquals("等了两个小时", sent.get("content").getAsString());
        assertEquals("s2", sent.get("siteID").getAsString());
        assertTrue(complaints.isFinishing());
    }

    @Test
    public void launchAdIsTheFirstStoredAdInsideItsDates() {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // With no ads stored there is no current launch ad.
        assertEquals(null, prefs.getCurrentLaunchAd());
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        LaunchAd ad = new LaunchAd();
        // The ad runs from yesterday to tomorrow, each one day of 86400000 ms from now, formatted
        // to the day only.
        ad.startDate = day.format(new java.util.Date(now - 86400000L));
        ad.endDate = day.format(new java.util.Date(now + 86400000L));
        ad.city.add("中国");
        java.util.ArrayList<LaunchAd> ads = new java.util.ArrayList<>();
        ads.add(ad);
        prefs.setLaunchAds(ads);
        assertNotNull(prefs.getCurrentLaunchAd());
        assertFalse(prefs.shouldRefreshLaunchAd());
        // Moving the end date to yesterday and storing the list again leaves no current ad and
        // asks for a refresh.
        ad.endDate = day.format(new java.util.Date(now - 86400000L));
        prefs.setLaunchAds(ads);
        assertEquals(null, prefs.getCurrentLaunchAd());
        assertTrue(prefs.shouldRefreshLaunchAd());
    }

    /** Me tab, logged in: 我的爱车 opens the user's cars, 发票 the invoice order list, 待付款 the orders in that state. */
    @Test
    public void meTabOpensTheCarsTheInvoicesAndTheOrdersOfAState() {
        loggedIn();
        View me = meTab(startApp()).getView();
        // Each entry is found by its text on the same Me view; each tap must open the screen
        // checked next.
        AppTestSupport.tap(me, "我的爱车");
        opened(AutoInfoActivityV3.class);
        AppTestSupport.tap(me, "发票");
        opened(OpenInvoiceActivity.class);
        // Of the two orders of U1, SO1 is unpaid and SO2 paid, so the 待付款 list is expected to hold
        // one order only.
        AppTestSupport.server().put("scoreOrders", "[{\"orderID\":\"SO1\",\"userID\":\"U1\",\"sGoodsID\":\"SG1\"},"
                + "{\"orderID\":\"SO2\",\"userID\":\"U1\",\"sGoodsID\":\"SG2\"}]");
        AppTestSupport.server().put("payOrders", "[{\"orderID\":\"SO1\",\"status\":\"unpaid\"},{\"orderID\":\"SO2\",\"status\":\"paid\"}]");
        AppTestSupport.tap(me, "待付款");
        MyOrderListActivity orders = opened(MyOrderListActivity.class);
        // The state is sent to /Order/orderList as the label itself, 待付款.
        assertEquals("待付款", AppTestSupport.server().lastRequest("/Order/orderList").param("status"));
        List<String> shown = AppTestSupport.texts(orders);
        assertTrue(shown.toString(), shown.contains("机油滤芯") && !shown.contains("洗车券"));
    }
}
