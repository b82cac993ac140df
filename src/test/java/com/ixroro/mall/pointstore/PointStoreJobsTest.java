/*
 * Drives the points mall through the app's own screens under Robolectric, with a StubServer
 * holding the users, cars, score bills, goods and orders that each screen reads over the network.
 * setUp signs user u1 in by writing the account preferences, and gives car A1 one bill of 500
 * points. Tests reach screens the way a user does: home() taps the main screen's entry,
 * goodsList() taps the car's row, openDetail() taps a goods name, and next() picks up each started
 * activity. Data arrives asynchronously, so assertions first wait with textsWith or waitUntil.
 * Point balances are also checked on the server by summing the bills.
 */
package com.ixroro.mall.pointstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.ixroro.mall.activity.HXWebActivity;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.main.MainJobsTest;
import com.ixroro.mall.pointstore.ui.PointLuckDrawActivity;
import com.ixroro.mall.pointstore.ui.confirmexchange.ConfirmActivity;
import com.ixroro.mall.pointstore.ui.goodsdetail.PointGoodsDetailActivity;
import com.ixroro.mall.pointstore.ui.goodslist.PointGoodsListActivity;
import com.ixroro.mall.pointstore.ui.homepage.PointHomePageActivity;
import com.ixroro.mall.pointstore.ui.homepage.PointHomeWebPageActivity;
import com.ixroro.mall.pointstore.ui.order.PointsOrderDetailActivity;
import com.ixroro.mall.pointstore.ui.paysuccess.PointPayActivity;
import com.ixroro.mall.pointstore.ui.paysuccess.PointPaySuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.DeviceLocationClient;
import hxqc.mall.LinkStart;
import hxqc.mall.stub.StubServer;

/** The points mall (home, goods list and filter, goods detail, exchange, pay, order, lucky draw). */
@RunWith(RobolectricTestRunner.class)
public class PointStoreJobsTest {
    /**
     * The only car of u1. Its brand and series are what the goods list and the recommendations
     * filter by. Its effectiveScore of 500 matches the bill setUp stores, and the exchange test
     * expects it to drop to 200.
     */
    private static final String CAR = "{\"userID\":\"u1\",\"myAutoID\":\"A1\",\"brand\":\"大众\",\"series\":\"朗逸\",\"autoModel\":\"朗逸 2018款\","
            + "\"plateNumber\":\"鄂A12345\",\"VIN\":\"LSVAB1234567890XY\",\"authenticated\":1,\"effectiveScore\":\"500\"}";
    /**
     * Goods costing 300 points and no cash, in the car's brand and series, so it passes the brand,
     * series and usable-points filters. Its shopInfo closes the string with the only "}}", which
     * goodsWithParametersOpenTheConfirmScreen relies on.
     */
    private static final String OIL = "{\"sGoodsID\":\"G1\",\"name\":\"机油滤芯\",\"brand\":\"大众\",\"project\":\"保养\",\"series\":\"朗逸\",\"score\":\"300\",\"cash\":\"0\","
            + "\"priceText\":\"300积分\",\"referencePrice\":\"300\",\"shopID\":\"S1\",\"shopName\":\"汉口店\",\"effective\":\"1\",\"goodsType\":\"20\","
            + "\"supportShopType\":\"20\",\"goodsPic\":[\"http://img.example/g1.png\"],\"shopInfo\":{\"shopID\":\"S1\",\"shopName\":\"汉口店\"}}";

    /**
     * Taken from AppTestSupport in setUp. The static helpers call AppTestSupport.server()
     * themselves, since they cannot reach this field.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // Clears the car cache so the car list is read again from this test's myAutos, not one
        // kept from an earlier test.
        AutoManager.getInstance().clearCache();
        server.put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}]");
        // Stores the same token and user as the users row so the app starts signed in as u1.
        // commit writes synchronously, before the app reads the preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}").commit();
        server.put("myAutos", "[" + CAR + "]");
        // One bill of 500 for A1, so points("A1") starts at 500 and the screens show 可用积分：500.
        server.put("scoreBills", "[{\"myAutoID\":\"A1\",\"billID\":\"B1\",\"payTime\":\"2026-11-02 10:00:00\",\"description\":\"保养赠送\",\"number\":500}]");
    }

    /** The screen the app started last (ARouter starts it after its interceptors ran on their thread). */
    private static Activity next() {
        // Polls until an activity start is queued, since ARouter starts it off the main thread.
        // The queued start then goes to AppTestSupport.startNext.
        AppTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppTestSupport.startNext();
    }

    /** The screen's texts once the given text shows (its data comes over the network). */
    private static List<String> textsWith(Activity activity, String text) {
        // Waits for the text first, because reading the texts at once could miss what the network
        // answer adds later.
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(activity).contains(text));
        return AppTestSupport.texts(activity);
    }

    /**
     * The balance the server holds, taken from the bills rather than the screen. With setUp's data
     * it is 500.
     */
    private int points(String myAutoID) {
        int sum = 0;
        for (JsonElement bill : server.where("scoreBills", "myAutoID", myAutoID)) {
            sum += bill.getAsJsonObject().get("number").getAsInt();
        }
        return sum;
    }

    /** The main screen's 积分商城 entry: the points mall's home. */
    private static Activity home() {
        AppTestSupport.tap(MainJobsTest.startApp(), "积分商城");
        Activity home = next();
        assertTrue(String.valueOf(home), home instanceof PointHomePageActivity);
        return home;
    }

    /** The car's row on the points home: the goods list for the car, located by the device in Wuhan. */
    private static Activity goodsList() {
        // Gives the location lookup a place in Wuhan, close to the device position set below
        // (longitude 114.28 against 114.27).
        AppTestSupport.server().put("places", "[{\"name\":\"江汉路\",\"province\":\"湖北省\",\"city\":\"武汉市\",\"district\":\"江汉区\",\"lat\":30.58,\"lng\":114.28}]");
        // Granted before the screen opens so the app may read the device position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        DeviceLocationClient.position(30.58, 114.27);
        Activity home = home();
        // The car's row arrives with myAutos, so it is awaited before the tap.
        textsWith(home, "车牌号：鄂A12345");
        AppTestSupport.tap(home, "车牌号：鄂A12345");
        Activity list = next();
        assertTrue(String.valueOf(list), list instanceof PointGoodsListActivity);
        return list;
    }

    @Test
    public void homePageShowsPointsAndRecommendedGoods() {
        // G2 belongs to another series than the car's 朗逸, so a recommendation asked for the car's
        // series must leave it out.
        server.put("scoreGoods", "[" + OIL + ",{\"sGoodsID\":\"G2\",\"name\":\"雨刮\",\"series\":\"卡罗拉\",\"score\":\"100\",\"priceText\":\"100积分\"}]");
        Activity home = home();
        List<String> texts = textsWith(home, "机油滤芯");
        assertTrue(texts.toString(), texts.contains("可用积分：500"));
        assertTrue(texts.contains("机油滤芯"));
        assertFalse(texts.contains("雨刮"));
        // The recommend request carries the series taken from CAR.
        assertEquals("朗逸", server.lastRequest("/ScoreGoods/recommend").param("series"));
    }

    @Test
    public void homeWebPageShowsTheChooseCarPageWithItsBottomBar() {
        // without a car the score manager's entry shows the points web page
        server.put("myAutos", "[]");
        LinkStart.open("/ScoreManager/Control");
        Activity page = next();
        assertTrue(String.valueOf(page), page instanceof PointHomeWebPageActivity);
        List<String> texts = AppTestSupport.texts(page);
        assertTrue(texts.toString(), texts.contains("积分管理"));
        assertTrue(texts.contains("积分规则"));
        assertTrue(texts.contains("保养"));
        assertTrue(texts.contains("维修"));
        // The web view loads the choose-car article page under ApiUrls.host.
        assertEquals(ApiUrls.host + "/Shop/Article/Index/Choosecar", shadowOf(((HXWebActivity) page).webView).getLastLoadedUrl());
    }

    @Test
    public void goodsListFiltersByBrandUsablePointsAndKeyword() {
        // Four goods, each testing one rule. G1 passes all of them, G2 at 800 exceeds the car's
        // 500 points, G3 has another brand, and G4 has another series.
        server.put("scoreGoods", "[" + OIL + ",{\"sGoodsID\":\"G2\",\"name\":\"轮胎\",\"brand\":\"大众\",\"score\":\"800\",\"priceText\":\"800积分\"},"
                + "{\"sGoodsID\":\"G3\",\"name\":\"雨刮\",\"brand\":\"丰田\",\"score\":\"100\",\"priceText\":\"100积分\"},"
                + "{\"sGoodsID\":\"G4\",\"name\":\"刹车片\",\"brand\":\"大众\",\"series\":\"速腾\",\"score\":\"100\",\"priceText\":\"100积分\"}]");
        Activity list = goodsList();
        List<String> texts = textsWith(list, "机油滤芯");
        assertTrue(texts.toString(), texts.contains("机油滤芯"));
        assertTrue(texts.contains("轮胎"));
        assertFalse(texts.contains("雨刮"));
        // another series than the car's (朗逸)
        assertFalse(texts.contains("刹车片"));
        // The first list request is filtered by the car's brand.
        assertEquals("大众", server.lastRequest("/ScoreGoods/filter").param("brand"));

        // The checkbox limits the list to goods within the usable points. G2 at 800 is above 500
        // and drops, G1 at 300 stays, and the request now names the car by myAutoID.
        AppTestSupport.tap(list.findViewById(R.id.checkbox));
        AppTestSupport.waitUntil(() -> !AppTestSupport.texts(list).contains("轮胎"));
        texts = AppTestSupport.texts(list);
        assertEquals("A1", server.lastRequest("/ScoreGoods/filter").param("myAutoID"));
        assertTrue(texts.toString(), texts.contains("机油滤芯"));
        assertFalse(texts.contains("轮胎"));

        EditText search = list.findViewById(R.id.et);
        search.setText("雨刮");
        // Fires the keyboard's search action as a user would, which sends the keyword. G3 then
        // shows even though its brand differs from the car's.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitUntil(() -> !AppTestSupport.texts(list).contains("机油滤芯"));
        texts = AppTestSupport.texts(list);
        assertEquals("雨刮", server.lastRequest("/ScoreGoods/filter").param("keyword"));
        // once in the search box, once in the list
        assertEquals(texts.toString(), 2, java.util.Collections.frequency(texts, "雨刮"));
        assertFalse(texts.contains("机油滤芯"));
    }

    @Test
    public void listButtonTurnsTheGridBackIntoAList() {
        server.put("scoreGoods", "[" + OIL + "]");
        Activity list = goodsList();
        textsWith(list, "机油滤芯");
        RecyclerView goods = list.findViewById(R.id.auto_info_list);
        // Toggles the layout through the buttons' labels. The checks read the RecyclerView's
        // layout manager, not the texts.
        AppTestSupport.tap(list, "网格");
        assertTrue(goods.getLayoutManager() instanceof GridLayoutManager);
        AppTestSupport.tap(list, "列表");
        assertFalse(goods.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void filterMenuOffersTheProjectsOfTheChosenBrand() {
        // G3 adds project 美容 under brand 丰田, so the menu's projects depend on the brand: 大众 gives
        // 保养 and 丰田 gives 美容.
        server.put("scoreGoods", "[" + OIL + ",{\"sGoodsID\":\"G3\",\"name\":\"打蜡\",\"brand\":\"丰田\",\"project\":\"美容\",\"goodsType\":\"10\","
                + "\"score\":\"100\",\"priceText\":\"100积分\"}]");
        Activity list = goodsList();
        textsWith(list, "机油滤芯");
        AppTestSupport.tap(list, "筛选");
        LinkStart.frames(list);
        View menu = list.findViewById(R.id.right);
        // the car's brand is checked and narrows the projects
        List<String> texts = AppTestSupport.texts(menu);
        // The √ prefix marks the checked brand.
        assertTrue(texts.toString(), texts.contains("√ 大众") && texts.contains("丰田") && texts.contains("保养"));
        assertFalse(texts.contains("美容"));

        // Choosing 丰田 asks filterArgument for that brand, and the project list swaps to match.
        AppTestSupport.tap(menu, "丰田");
        assertEquals("丰田", server.lastRequest("/ScoreGoods/filterArgument").param("brand"));
        texts = AppTestSupport.texts(menu);
        assertTrue(texts.toString(), texts.contains("美容"));
        assertFalse(texts.contains("保养"));
    }

    @Test
    public void filterAfterASearchListsWithoutTheKeyword() {
        server.put("scoreGoods", "[" + OIL + ",{\"sGoodsID\":\"G3\",\"name\":\"雨刮\",\"brand\":\"丰田\",\"score\":\"100\",\"priceText\":\"100积分\"}]");
        Activity list = goodsList();
        textsWith(list, "机油滤芯");
        EditText search = list.findViewById(R.id.et);
        search.setText("雨刮");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the search to take effect before opening the menu.
        AppTestSupport.waitUntil(() -> !AppTestSupport.texts(list).contains("机油滤芯"));

        // the filter menu's 确定 clears the search box, and the list follows it
        AppTestSupport.tap(list, "筛选");
        LinkStart.frames(list);
        AppTestSupport.tap(list.findViewById(R.id.right), "确定");
        List<String> texts = textsWith(list, "机油滤芯");
        assertEquals("", search.getText().toString());
        // After 确定 the filter request carries no keyword, empty or absent. G3, of brand 丰田, is
        // then cut again by the brand filter.
        assertTrue(android.text.TextUtils.isEmpty(server.lastRequest("/ScoreGoods/filter").param("keyword")));
        assertFalse(texts.toString(), texts.contains("雨刮"));
    }

    /** The goods in the car's goods list: its detail. */
    private static Activity openDetail(String name) {
        // Goes through goodsList, so the location setup runs here too. The named goods must be in
        // the server's scoreGoods.
        Activity list = goodsList();
        textsWith(list, name);
        AppTestSupport.tap(list, name);
        Activity detail = next();
        assertTrue(String.valueOf(detail), detail instanceof PointGoodsDetailActivity);
        return detail;
    }

    @Test
    public void exchangeDeductsThePointsAndShowsSuccess() {
        server.put("scoreGoods", "[" + OIL + "]");
        Activity detail = openDetail("机油滤芯");
        List<String> texts = textsWith(detail, "机油滤芯");
        assertTrue(texts.toString(), texts.contains("机油滤芯"));
        assertTrue(texts.contains("立即兑换"));
        assertTrue(texts.contains("汉口店"));

        AppTestSupport.tap(detail, "立即兑换");
        Activity confirm = next();
        assertTrue(confirm instanceof ConfirmActivity);
        // The confirm screen loads the points and the car separately, so each text is awaited on
        // its own.
        assertTrue(AppTestSupport.texts(confirm).toString(), textsWith(confirm, "可用积分：500").contains("可用积分：500"));
        assertTrue(textsWith(confirm, "车牌号：鄂A12345").contains("车牌号：鄂A12345"));

        AppTestSupport.tap(confirm, "确认兑换");
        // Waits for the order to be stored before reading its request, which must name car A1.
        AppTestSupport.waitUntil(() -> server.list("scoreOrders").size() == 1);
        assertEquals("A1", server.lastRequest("/ScoreGoods/orderSubmit").param("myAutoID"));
        // 300 of the 500 points are spent: the bills now sum to 200, and the car's effectiveScore
        // also reads "200".
        assertEquals(200, points("A1"));
        assertEquals("200", server.where("myAutos", "myAutoID", "A1").get(0).get("effectiveScore").getAsString());
        Activity success = next();
        assertTrue(success instanceof PointPaySuccessActivity);
        assertTrue(AppTestSupport.texts(success).contains("兑换成功"));

        // 继续兑换: the goods list's header totals follow the exchange
        AppTestSupport.tap(success, "继续兑换");
        Activity list = next();
        // The header loads after the list opens. Once the held total shows 200, the others are
        // read: in 500 (the bill), out 300 (the exchange), and held 200 = 500 − 300.
        AppTestSupport.waitUntil(() -> "200".equals(((TextView) list.findViewById(R.id.totalPointHave)).getText().toString()));
        assertEquals("500", ((TextView) list.findViewById(R.id.totalPointIn)).getText().toString());
        assertEquals("300", ((TextView) list.findViewById(R.id.totalPointOut)).getText().toString());
        assertEquals("200", ((TextView) list.findViewById(R.id.totalPointHave)).getText().toString());
    }

    @Test
    public void goodsWithParametersOpenTheConfirmScreen() {
        // OIL's only "}}" closes shopInfo and then the object, so the replace inserts a parameter
        // array as the last field and the JSON stays valid. For example, …"shopName":"汉口店"}}
        // becomes …"shopName":"汉口店"},"parameter":[…]}.
        server.put("scoreGoods", "[" + OIL.replace("}}", "},\"parameter\":[{\"key\":\"规格\",\"value\":\"1个\"}]}") + "]");
        Activity detail = openDetail("机油滤芯");
        textsWith(detail, "立即兑换");
        AppTestSupport.tap(detail, "立即兑换");
        Activity confirm = next();
        assertTrue(String.valueOf(confirm), confirm instanceof ConfirmActivity);
        textsWith(confirm, "可用积分：500");
    }

    @Test
    public void exchangeWithTooFewPointsIsRefused() {
        server.put("scoreGoods", "[" + OIL + "]");
        Activity detail = openDetail("机油滤芯");
        textsWith(detail, "机油滤芯");
        AppTestSupport.tap(detail, "立即兑换");
        Activity confirm = next();
        assertTrue(confirm instanceof ConfirmActivity);
        textsWith(confirm, "可用积分：500");
        // the points are spent elsewhere before the user confirms
        server.put("scoreBills", "[{\"myAutoID\":\"A1\",\"billID\":\"B1\",\"payTime\":\"2026-11-02 10:00:00\",\"description\":\"保养赠送\",\"number\":100}]");
        AppTestSupport.tap(confirm, "确认兑换");
        // The confirm screen still showed 500, but the bills now sum to 100 against a price of
        // 300, and the toast reports the refusal.
        AppTestSupport.waitUntil(() -> "积分不足，无法兑换".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("积分不足，无法兑换", ShadowToast.getTextOfLatestToast());
        // Nothing is deducted and no order is stored. The balance stays at the 100 just set, and
        // the confirm screen stays open.
        assertEquals(100, points("A1"));
        assertTrue(server.list("scoreOrders").size() == 0);
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void goodsWithCashGoToPayAndTheOrderWaitsForPayment() {
        // G5 costs 100 points plus 20 cash, so confirming opens the pay screen rather than the
        // success screen.
        server.put("scoreGoods", "[{\"sGoodsID\":\"G5\",\"name\":\"洗车卡\",\"score\":\"100\",\"cash\":\"20\",\"priceText\":\"100积分+20元\","
                + "\"referencePrice\":\"150\",\"effective\":\"1\",\"goodsType\":\"10\",\"shopInfo\":{\"shopID\":\"S1\",\"shopName\":\"汉口店\"}}]");
        server.put("paymentMethods", "[{\"paymentID\":\"P1\",\"title\":\"支付宝\",\"payChannelCode\":\"alipay\"}]");
        Activity detail = openDetail("洗车卡");
        textsWith(detail, "洗车卡");
        AppTestSupport.tap(detail, "立即兑换");
        Activity confirm = next();
        textsWith(confirm, "可用积分：500");
        AppTestSupport.tap(confirm, "确认兑换");
        Activity pay = next();
        assertTrue(pay instanceof PointPayActivity);
        // The server makes the order ID, so it is read from the stored order.
        String orderID = server.list("scoreOrders").get(0).getAsJsonObject().get("orderID").getAsString();
        // The cash of 20 shows with two decimals, as ¥20.00.
        List<String> texts = textsWith(pay, "支付金额：¥20.00");
        assertTrue(texts.toString(), texts.contains("订单号：" + orderID));
        assertTrue(texts.contains("支付金额：¥20.00"));
        // The points are taken at confirmation, 500 − 100 = 400, while the cash is still unpaid.
        assertEquals(400, points("A1"));

        // Unlike the order in aPaidOrderShowsItsPaymentTime, this one has no payment, and its
        // detail shows 待支付 with a 去支付 button.
        Activity order = LinkStart.open("/PointStore/OrderDetail?orderID=" + orderID);
        assertTrue(order instanceof PointsOrderDetailActivity);
        texts = textsWith(order, "待支付");
        assertTrue(texts.toString(), texts.contains(orderID));
        assertTrue(texts.contains("待支付"));
        assertTrue(texts.contains("洗车卡"));
        assertTrue(texts.contains("去支付"));
    }

    @Test
    public void aPaidOrderShowsItsPaymentTime() {
        server.put("scoreGoods", "[" + OIL + "]");
        // The stored order carries a paymentTime, and its detail shows 已完成 along with that time.
        server.put("scoreOrders", "[{\"orderID\":\"SO1\",\"userID\":\"u1\",\"myAutoID\":\"A1\",\"sGoodsID\":\"G1\",\"orderCreateTime\":\"2026-11-02 09:00:00\","
                + "\"paymentTime\":\"2026-11-02 09:05:00\",\"paidScore\":\"300\",\"paidCash\":\"0\"}]");
        Activity order = LinkStart.open("/PointStore/OrderDetail?orderID=SO1");
        List<String> texts = textsWith(order, "已完成");
        assertTrue(texts.toString(), texts.contains("2026-11-02 09:05:00"));
    }

    @Test
    public void luckyDrawOpensTheDrawPage() {
        // Reaches the draw page from the home screen, through 会员服务 and then 积分抽奖.
        Activity draw = LinkStart.fromHome("会员服务", "积分抽奖");
        assertTrue(draw instanceof PointLuckDrawActivity);
        assertEquals("积分抽奖", draw.getTitle().toString());
        // The web view loads the lucky-draw URL that ApiUrls gives.
        assertEquals(ApiUrls.getPointLuckDrawUrl(), shadowOf(((HXWebActivity) draw).webView).getLastLoadedUrl());
    }
}
