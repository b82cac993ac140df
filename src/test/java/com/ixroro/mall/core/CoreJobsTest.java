/*
 * Tests screens shared from the core module. These are the web page screen (HXWebActivity) with
 * its token header, JS interface and failure view, and the chat web page with its cookie. They
 * also include the points pay screen with its payment methods and an unfinished payment, and the
 * failure view and retry of a points order request. setUp() runs before each test: it caches the
 * server and the application, calls settle() and drains every activity started so far, so
 * startNext() in a test sees only that test's screens. login() puts u1 with token tk1 into the
 * server and the "account" preferences.
 */
package com.ixroro.mall.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixroro.mall.activity.HXWebActivity;
import com.ixroro.mall.activity.web.WebCallbackJSInterface;
import com.ixroro.mall.chart.ChatConfig;
import com.ixroro.mall.chart.ChatWebActivity;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.payment.activity.PayFinishActivity;
import com.ixroro.mall.pointstore.ui.order.PointsOrderDetailActivity;
import com.ixroro.mall.pointstore.ui.paysuccess.PointPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Base64;
import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.LinkStart;
import com.ixroro.mall.core.R;
import hxqc.mall.stub.StubServer;

/** The web page screen, paying on a PayBaseActivity screen, requests and their failure view. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.settle();
        // Each call to getNextStartedActivity consumes one entry, so the empty loop runs until the
        // queue returns null.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // 丢弃启动时打开的页面
        }
    }

    private void login() {
        server.put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}]");
        app.getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("token", "tk1")
                .putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}").commit();
    }

    /**
     * Waits until the text appears and then returns all texts, for screens whose content arrives
     * after a request.
     */
    private static List<String> textsWith(Activity activity, String text) {
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(activity).contains(text));
        return AppTestSupport.texts(activity);
    }

    // ---- web pages ----

    @Test
    public void webScreenLoadsTheServerPageAndItsJsInterfaceRoutesAndCloses() {
        login();
        server.put("webPages", "[{\"id\":\"1\",\"title\":\"活动\",\"body\":\"<p>双十一</p>\"}]");
        // Opening the server URL directly gives the web screen, and the load carries the logged-in
        // token tk1 as a token header.
        String url = server.url() + "/h5/page?id=1";
        Activity web = LinkStart.open(url);
        assertTrue(String.valueOf(web), web instanceof HXWebActivity);
        WebView webView = ((HXWebActivity) web).webView;
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("tk1", shadowOf(webView).getLastAdditionalHttpHeaders().get("token"));

        // The interface registered as hx_web_js_callback reports the login state, routes a path to
        // its screen, and finishes the web screen on close.
        WebCallbackJSInterface js = (WebCallbackJSInterface) shadowOf(webView).getJavascriptInterface("hx_web_js_callback");
        assertTrue(js.isLogin());
        js.route("/Common/PayFinish");
        assertTrue(AppTestSupport.startNext() instanceof PayFinishActivity);
        js.close();
        assertTrue(web.isFinishing());
    }

    @Test
    public void failingPageShowsTheErrorViewWithRetry() {
        HXWebActivity web = (HXWebActivity) LinkStart.open(server.url() + "/h5/page?id=missing");
        // Error code -2 is fed straight to the WebViewClient; the screen hides the web view (GONE)
        // and shows fail_view with 重试.
        shadowOf(web.webView).getWebViewClient().onReceivedError(web.webView, -2, "net::ERR_FAILED", server.url() + "/h5/page?id=missing");
        View fail = web.findViewById(R.id.fail_view);
        assertEquals(View.VISIBLE, fail.getVisibility());
        assertEquals(View.GONE, web.webView.getVisibility());
        List<String> texts = AppTestSupport.texts(fail);
        assertTrue(texts.toString(), texts.contains("重试"));
    }

    @Test
    public void retryOnAPageThatMayNotBeRefreshedReloadsIt() throws Exception {
        String url = server.url() + "/h5/page?id=missing";
        // The target URL travels Base64-encoded, then URL-encoded, in the url parameter of
        // /Common/WebH5 with forbidRefresh=true; a retry still reloads the web view exactly once.
        HXWebActivity web = (HXWebActivity) LinkStart.open("/Common/WebH5?forbidRefresh=true&url="
                + URLEncoder.encode(Base64.getEncoder().encodeToString(url.getBytes()), "UTF-8"));
        shadowOf(web.webView).getWebViewClient().onReceivedError(web.webView, -2, "net::ERR_FAILED", url);
        AppTestSupport.tap(web.findViewById(R.id.fail_view), "重试");
        assertTrue(AppTestSupport.waitUntil(() -> shadowOf(web.webView).getReloadInvocations() == 1));
    }

    @Test
    public void chatPageGreetsTheLoggedInUserThroughItsCookie() {
        // The server's user has a full name that the preferences copy lacks, so the uname in the
        // cookie shows data fetched by /User/userInfo with token tk1.
        server.put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\",\"fullname\":\"张三\"}]");
        app.getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("token", "tk1")
                .putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}").commit();
        Activity chat = LinkStart.open("/ChatWeb/ChatWebActivity");
        assertTrue(String.valueOf(chat), chat instanceof ChatWebActivity);
        WebView webView = ((ChatWebActivity) chat).webView;
        // Waits for the chat base URL to load; the cookie is then read for that same URL.
        assertTrue(AppTestSupport.waitUntil(() -> ChatConfig.BASE_URL.equals(shadowOf(webView).getLastLoadedUrl())));
        assertEquals("tk1", server.lastRequest("/User/userInfo").headers.get("token"));
        String cookie = CookieManager.getInstance().getCookie(ChatConfig.BASE_URL);
        assertTrue(cookie, cookie.contains("\"uname\":\"张三\""));
    }

    // ---- pay ----

    @Test
    public void payScreenListsServerMethodsAndPayingAnswersUnpaid() {
        // One unpaid order O1 for 20 and two payment methods, P1 and P2; the screen lists both,
        // shows the order number and asked paymentList for O1.
        server.put("payOrders", "[{\"orderID\":\"O1\",\"amount\":\"20\",\"status\":\"unpaid\"}]");
        server.put("paymentMethods", "[{\"paymentID\":\"P1\",\"title\":\"支付宝\",\"payChannelCode\":\"alipay\"},"
                + "{\"paymentID\":\"P2\",\"title\":\"微信支付\",\"payChannelCode\":\"wechat\"}]");
        Activity pay = LinkStart.open("/PointStore/PointPayActivity?key_data_order_id=O1&key_data_money=20");
        assertTrue(String.valueOf(pay), pay instanceof PointPayActivity);
        List<String> texts = textsWith(pay, "微信支付");
        assertTrue(texts.toString(), texts.contains("支付宝"));
        assertTrue(texts.contains("订单号：O1"));
        assertEquals("O1", server.lastRequest("/Payment/paymentList").param("orderID"));

        RadioButton alipay = radio(pay.findViewById(R.id.payment_type_choice), "支付宝");
        // Choosing P1's radio button records a payment for P1 with status unpaid and leaves O1
        // unpaid. It also shows the 支付未完成 toast and keeps pay_button visible, with the screen
        // still open.
        AppTestSupport.tap(alipay);
        assertTrue(AppTestSupport.waitUntil(() -> pay.findViewById(R.id.pay_button).getVisibility() == View.VISIBLE
                && "支付未完成".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject payment = server.list("payments").get(0).getAsJsonObject();
        assertEquals("P1", payment.get("paymentID").getAsString());
        assertEquals("unpaid", payment.get("status").getAsString());
        assertEquals("unpaid", server.list("payOrders").get(0).getAsJsonObject().get("status").getAsString());
        assertTrue(!pay.isFinishing());

        // The finish screen, opened on its own, offers 查看订单.
        Activity finish = LinkStart.open("/Common/PayFinish");
        assertTrue(finish instanceof PayFinishActivity);
        assertTrue(AppTestSupport.texts(finish).contains("查看订单"));
    }

    @Test
    public void payScreenWithoutMethodsShowsItsErrorView() {
        // Order NONE is not in payOrders: after settle(), pay_error_view shows and the toast reads
        // 订单不存在.
        Activity pay = LinkStart.open("/PointStore/PointPayActivity?key_data_order_id=NONE&key_data_money=20");
        AppTestSupport.settle();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_error_view).getVisibility());
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search, in child order, for the first RadioButton whose text equals text;
     * returns null when there is none.
     */
    private static RadioButton radio(View root, String text) {
        if (root instanceof RadioButton && text.equals(((TextView) root).getText().toString())) {
            return (RadioButton) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RadioButton found = radio(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- requests ----

    @Test
    public void serverErrorShowsRetryAndRetryFillsTheScreenWithTheToken() {
        login();
        // scoreOrders is not seeded yet, so the first load fails, showing the fail view with its
        // retry texts and the 订单不存在 toast.
        Activity order = LinkStart.open("/PointStore/OrderDetail?orderID=SO1");
        assertTrue(order instanceof PointsOrderDetailActivity);
        AppTestSupport.settle();
        RequestFailView fail = order.findViewById(com.ixroro.mall.pointstore.R.id.request_fail_view);
        assertEquals(View.VISIBLE, fail.getVisibility());
        List<String> texts = AppTestSupport.texts(fail);
        assertTrue(texts.toString(), texts.contains("加载失败，请检查网络后重试"));
        assertTrue(texts.contains("重新加载"));
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());

        // Seeded after the failure, so 重新加载 fetches SO1 (goods G5, user u1) and fills the screen;
        // the retry request carries token tk1.
        server.put("scoreGoods", "[{\"sGoodsID\":\"G5\",\"name\":\"洗车卡\",\"score\":\"100\",\"cash\":\"0\",\"priceText\":\"100积分\","
                + "\"effective\":\"1\",\"goodsType\":\"10\",\"shopInfo\":{\"shopID\":\"S1\",\"shopName\":\"汉口店\"}}]");
        server.put("scoreOrders", "[{\"orderID\":\"SO1\",\"sGoodsID\":\"G5\",\"userID\":\"u1\",\"myAutoID\":\"A1\",\"paidScore\":\"100\",\"paidCash\":\"0\"}]");
        AppTestSupport.tap(fail, "重新加载");
        texts = textsWith(order, "洗车卡");
        assertTrue(texts.toString(), texts.contains("SO1"));
        assertTrue(texts.contains("已完成"));
        assertEquals("tk1", server.lastRequest("/ScoreGoods/orderDetail").headers.get("token"));
    }

    @Test
    public void requestWithoutLoginCarriesNoToken() {
        // Without login, the same order request goes out with no token header.
        LinkStart.open("/PointStore/OrderDetail?orderID=SO2");
        AppTestSupport.settle();
        assertNull(server.lastRequest("/ScoreGoods/orderDetail").headers.get("token"));
    }
}
