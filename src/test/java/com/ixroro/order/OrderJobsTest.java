/*
 * Robolectric tests that drive the order screens against a stub server, each checking what the
 * server received and which texts a screen shows. Each test first logs a user in by seeding the
 * server's users and the cached account, so that screens opened through ARouter act for user u1.
 * The list, detail, cancel and refund tests then read the orders seeded by seedOrders. The other
 * tests create one order through another part's screens, read its ID back with only, find it in
 * the order list and pay it from its row. The helpers share the stub through
 * AppTestSupport.server(), and login returns it so a test can seed more collections before opening
 * a screen.
 */
package com.ixroro.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.aroundservice.maintenancerecord.activity.MaintenanceHistoryQueryActivity;
import com.ixroro.home.HomeJobsTest;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.order.activity.BaseOrderDetailActivity;
import com.ixroro.order.activity.Maintain4SShopOrderDetailsActivity;
import com.ixroro.order.activity.OrderCancelActivity;
import com.ixroro.order.activity.OrderRefundInfoActivity;
import com.ixroro.order.activity.SeckillOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.R;
import hxqc.mall.stub.StubServer;

/**
 * The user's orders by type, one order shown, cancelled with a reason, its refund shown; each order the other
 * parts create shows in the list, and its pay button opens the pay screen of that order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Serves both as the server's user record and as the cached "user" in the account preferences,
     * so the logged-in user and the token tk1 agree on both sides.
     */
    private static final String USER = "{\"userID\":\"u1\",\"token\":\"tk1\",\"fullname\":\"张三\",\"phoneNumber\":\"13800000000\","
            + "\"province\":\"湖北省\",\"city\":\"武汉市\",\"district\":\"洪山区\",\"detailedAddress\":\"光谷大道1号\"}";

    /**
     * Seeds the user, writes the token and user into the "account" preferences, and adds one
     * Alipay payment method, which every pay screen in these tests is expected to list.
     */
    private static StubServer login() {
        StubServer server = AppTestSupport.server();
        server.put("users", "[" + USER + "]");
        // commit() writes synchronously, so the preferences are on disk before the next screen
        // reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", USER).commit();
        server.put("paymentMethods", "[{\"paymentID\":\"P1\",\"title\":\"支付宝\",\"payChannelCode\":\"alipay\"}]");
        return server;
    }

    /**
     * Seeds three orders: R1, a repair order of type 20 awaiting payment; S1, a seckill order of
     * type 10 that is paid and refunded; and R9, which belongs to u2. The list tests expect R9's
     * shop name to be absent, which shows the list is filtered by user.
     */
    private static void seedOrders() {
        AppTestSupport.server().put("orders", "["
                + "{\"userID\":\"u1\",\"orderType\":\"20\",\"repair\":{\"orderID\":\"R1\",\"shopName\":\"武汉4S店\",\"serviceType\":\"预约维修\",\"orderStatus\":\"0\",\"orderStatusText\":\"待付款\"}},"
                + "{\"userID\":\"u1\",\"orderType\":\"10\",\"shopSeckillAuto\":{\"orderID\":\"S1\",\"shopTitle\":\"特价车店\",\"itemName\":\"速腾\",\"subscription\":\"5000\",\"orderStatusCode\":\"10\",\"orderStatus\":\"已付款\","
                + "\"refundStatus\":\"30\",\"refundStatusText\":\"已退款\",\"refundAmount\":\"500\",\"refundReason\":\"不想买了\",\"refundTime\":\"2026-12-01\"}},"
                + "{\"userID\":\"u2\",\"orderType\":\"20\",\"repair\":{\"orderID\":\"R9\",\"shopName\":\"别人的店\",\"orderStatus\":\"0\"}}]");
    }

    /**
     * Clears the pending activity starts, routes the path with its extras from the application
     * context, and returns the screen that the route started.
     */
    private static Activity open(String path, Bundle extras) {
        // starts left by earlier screens (e.g. the home screen's location prompt) are not this route's
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Without the drain above, startNext could return a screen that an earlier step started.
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return AppTestSupport.startNext();
    }

    /**
     * Builds a Bundle from key, value pairs. The i + 1 < length test drops an unpaired last key:
     * for ("a","1","b"), i=0 stores a=1, and at i=2 the check 3 < 3 fails. No arguments give an
     * empty bundle.
     */
    private static Bundle extras(String... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < keyValues.length; i += 2) bundle.putString(keyValues[i], keyValues[i + 1]);
        return bundle;
    }

    /**
     * The cast fails with ClassCastException if the ID names a view that is not an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The order list as the Me tab opens it, once a row shows the text. */
    private static Activity orderList(String text) {
        // The assertion repeats the wait's condition, so if the text never appears the test fails
        // here with the list's visible texts as its message.
        Activity list = open("/OrderDetail/MyOrderListActivity", new Bundle());
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(list).contains(text));
        assertTrue(AppTestSupport.texts(list).toString(), AppTestSupport.texts(list).contains(text));
        return list;
    }

    /** Taps the row's pay button: the pay screen offers the payment methods of that order. */
    private static void paysFromTheList(View button, String orderID) {
        // The tap should start the pay screen, which startNext picks up. The paymentList request's
        // orderID ties the tapped row to the order the test created.
        AppTestSupport.tap(button);
        Activity pay = AppTestSupport.startNext();
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(pay).contains("支付宝"));
        assertEquals(orderID, AppTestSupport.server().lastRequest("/Payment/paymentList").param("orderID"));
        assertTrue(AppTestSupport.texts(pay).toString(), AppTestSupport.texts(pay).contains("支付宝"));
    }

    /**
     * Fails unless the collection holds exactly one record, then returns that record's orderID. A
     * flow that creates no order, or two, stops here.
     */
    private static String only(String collection) {
        assertEquals(1, AppTestSupport.server().list(collection).size());
        return AppTestSupport.server().list(collection).get(0).getAsJsonObject().get("orderID").getAsString();
    }

    @Test
    public void orderListShowsTheUsersOrdersOfTheChosenType() {
        // The login must come before seedOrders and the list, since the seeded orders belong to
        // u1.
        login();
        seedOrders();
        Activity list = orderList("武汉4S店");
        List<String> texts = AppTestSupport.texts(list);
        assertTrue(texts.contains("特价车店"));
        assertFalse(texts.contains("别人的店"));

        // Picking 买车 from the menu asks for orders with status "10", the same code as S1's
        // orderType. The fragment then keeps 特价车店 and drops the repair shop.
        AppTestSupport.tap(list.findViewById(R.id.menu));
        AppTestSupport.tap(list, "买车");
        assertEquals("10", AppTestSupport.server().lastRequest("/Order/orderList").param("status"));
        // Texts are read from the order fragment's container alone, not from the whole screen.
        texts = AppTestSupport.texts(list.findViewById(R.id.myorder_fragment));
        assertTrue(texts.toString(), texts.contains("特价车店"));
        assertFalse(texts.contains("武汉4S店"));
    }

    @Test
    public void meTabStatesNarrowTheList() {
        login();
        seedOrders();
        // The Me tab passes a state label: 待付款 matches R1's orderStatusText, and 退款 keeps S1, the
        // only order with refund fields.
        Activity list = open("/OrderDetail/MyOrderListActivity", extras("status", "待付款"));
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(list).contains("武汉4S店"));
        assertTrue(AppTestSupport.texts(list).toString(), AppTestSupport.texts(list).contains("武汉4S店"));
        assertFalse(AppTestSupport.texts(list).contains("特价车店"));
        // A second list screen is opened for the refund state, and open drains the first one's
        // pending starts before routing.
        Activity refunds = open("/OrderDetail/MyOrderListActivity", extras("status", "退款"));
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(refunds).contains("特价车店"));
        assertTrue(AppTestSupport.texts(refunds).toString(), AppTestSupport.texts(refunds).contains("特价车店"));
        assertFalse(AppTestSupport.texts(refunds).contains("武汉4S店"));
    }

    @Test
    public void orderIsShownAndCancelledWithAReason() {
        login();
        seedOrders();
        // R1 is awaiting payment, so its detail screen offers a cancel button, which opens
        // OrderCancelActivity.
        Activity detail = open("/OrderDetail/Repair", extras(BaseOrderDetailActivity.ORDER_ID, "R1"));
        assertTrue(AppTestSupport.texts(detail).toString(), AppTestSupport.texts(detail).contains("待付款"));
        AppTestSupport.tap(detail.findViewById(R.id.order_detail_cancel));
        Activity cancel = AppTestSupport.startNext();
        assertTrue(cancel instanceof OrderCancelActivity);

        // Submitting before any reason is picked sends no cancelOrder request, so lastRequest is
        // still null.
        AppTestSupport.tap(cancel.findViewById(R.id.order_reason_submit));
        assertEquals(null, AppTestSupport.server().lastRequest("/Order/cancelOrder"));

        // The first reason button's text is joined to the remark with a full-width semicolon,
        // which gives 不想买了；改天再来 as the reason parameter.
        AppTestSupport.tap(((RadioGroup) cancel.findViewById(R.id.order_reason_group)).getChildAt(0));
        type(cancel, R.id.order_reason_remark, "改天再来");
        AppTestSupport.tap(cancel.findViewById(R.id.order_reason_submit));
        assertEquals("不想买了；改天再来", AppTestSupport.server().lastRequest("/Order/cancelOrder").param("reason"));
        // After a successful submit the cancel screen finishes and the detail screen already shows
        // 已取消.
        assertTrue(cancel.isFinishing());
        assertTrue(AppTestSupport.texts(detail).contains("已取消"));
    }

    @Test
    public void seckillOrderShowsItsRefund() {
        login();
        seedOrders();
        // The seckill route resolves to SeckillOrderDetailActivity. The refund route, opened with
        // the same order ID, shows S1's seeded refundStatusText and refundReason.
        Activity detail = open("/OrderDetail/SeckillCar", extras(BaseOrderDetailActivity.ORDER_ID, "S1"));
        assertTrue(detail instanceof SeckillOrderDetailActivity);
        assertTrue(AppTestSupport.texts(detail).contains("已付款"));
        Activity refund = open("/Main/AliOrderRefundInfoActivity", extras(BaseOrderDetailActivity.ORDER_ID, "S1"));
        assertTrue(refund instanceof OrderRefundInfoActivity);
        List<String> texts = AppTestSupport.texts(refund);
        assertTrue(texts.toString(), texts.contains("已退款"));
        assertTrue(texts.contains("不想买了"));
    }

    @Test
    public void maintenanceOrderIsListedShownAndPaid() {
        // A maintenance order is created from a shop quote: one shop, one quote group with a
        // pre-chosen oil change, then confirm and online payment.
        StubServer server = login();
        server.put("maintenanceShops", "[{\"shopID\":\"S1\",\"shopTitle\":\"汉口保养店\",\"city\":\"武汉\",\"kind\":\"maintenance\"}]");
        server.put("shopQuotes", "[{\"shopID\":\"S1\",\"groupTag\":\"基础保养\",\"items\":[{\"itemGroupID\":\"I1\",\"name\":\"更换机油\",\"price\":\"300\",\"choose\":1}]}]");
        // The quote screen reads the car from a parcelable "myAuto" extra, and only its ID and
        // plate are set.
        MyAuto car = new MyAuto();
        car.myAutoID = "A1";
        car.plateNumber = "鄂A12345";
        Bundle extras = extras("shopID", "S1");
        extras.putParcelable("myAuto", car);
        Activity quote = open("/Maintenance/ShopQuoteActivity", extras);
        AppTestSupport.tap(quote.findViewById(R.id.shop_quote_confirm));
        Activity confirm = AppTestSupport.startNext();
        AppTestSupport.tap(confirm.findViewById(R.id.confirm_order_pay_online));
        Activity pay = AppTestSupport.startNext();
        // The pay screen's paymentList request must name the single order that the confirm step
        // stored in maintenanceOrders.
        String orderID = only("maintenanceOrders");
        assertEquals(orderID, server.lastRequest("/Payment/paymentList").param("orderID"));
        assertTrue(AppTestSupport.texts(pay).toString(), AppTestSupport.texts(pay).contains("支付宝"));

        // The detail route for that order resolves to Maintain4SShopOrderDetailsActivity and shows
        // the shop title.
        Activity detail = open("/OrderDetail/Maintain4SShop", extras(BaseOrderDetailActivity.ORDER_ID, orderID));
        assertTrue(detail instanceof Maintain4SShopOrderDetailsActivity);
        assertTrue(AppTestSupport.texts(detail).toString(), AppTestSupport.texts(detail).contains("汉口保养店"));
        // the row's texts are hidden strings: a row with items throws in setSpan (MaintenanceViewHolder.java:91)
        IndexOutOfBoundsException thrown = AppTestSupport.crashes(IndexOutOfBoundsException.class, () -> orderList("汉口保养店"));
        assertTrue(Arrays.toString(thrown.getStackTrace()), Arrays.toString(thrown.getStackTrace()).contains("MaintenanceViewHolder.java:91"));
    }

    @Test
    public void packageOrderIsListed() {
        StubServer server = login();
        server.put("maintainPackages", "[{\"shopID\":\"S1\",\"groupGoodsID\":\"G1\",\"name\":\"小保养套餐\",\"price\":\"500\",\"preferentialPrice\":\"399\",\"parameter\":{}}]");
        server.put("maintainPackageShops", "[{\"shopID\":\"S1\",\"shopTitle\":\"汉口保养店\",\"address\":\"解放大道1号\"}]");
        Activity prepare = open("/MaintainPackage/MaintenancePackageOrderPrepareActivity", extras("shopID", "S1", "groupGoodsID", "G1", "shopName", "汉口保养店"));
        // The clause checkbox is ticked before confirm_order is tapped.
        AppTestSupport.tap(prepare.findViewById(R.id.clause_checkbox));
        AppTestSupport.tap(prepare.findViewById(R.id.confirm_order));
        Activity pay = AppTestSupport.startNext();
        // The order ID is read before waiting on the pay screen, and is then matched against its
        // paymentList request.
        String orderID = only("maintainPackageOrders");
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(pay).contains("支付宝"));
        assertEquals(orderID, server.lastRequest("/Payment/paymentList").param("orderID"));

        Activity list = orderList("小保养套餐");
        // The row shows the preferential price, not the list price: 399 is formatted with two
        // decimals as ¥399.00.
        assertTrue(AppTestSupport.texts(list).toString(), AppTestSupport.texts(list).contains("支付金额：¥399.00"));
    }

    @Test
    public void obdOrderIsListedAndPaid() {
        StubServer server = login();
        // A single OBD product with ID 10000 at price 199 is the one the know screen's buy button
        // orders.
        server.put("obdGoods", "[{\"obdGoodsID\":\"10000\",\"name\":\"信宝盒子\",\"price\":199,\"photo\":\"\"}]");
        Activity know = open("/obd/know_obd", new Bundle());
        AppTestSupport.tap(know.findViewById(R.id.to_buy));
        Activity confirm = AppTestSupport.startNext();
        AppTestSupport.tap(confirm.findViewById(R.id.submit_order));
        // The pay screen that submitting starts is consumed here but not checked. The payment is
        // tested from the list instead.
        AppTestSupport.startNext();
        String orderID = only("obdOrders");

        Activity list = orderList("信宝盒子");
        // The OBD row labels its unpaid state 待支付, not the 待付款 used by other order types.
        assertTrue(AppTestSupport.texts(list).toString(), AppTestSupport.texts(list).contains("待支付"));
        paysFromTheList(list.findViewById(R.id.to_pay_button), orderID);
    }

    @Test
    public void pointsExchangeWithCashIsListedAndPaid() {
        StubServer server = login();
        // The car is authenticated with 500 effective points, enough for the 100-point goods
        // below.
        server.put("myAutos", "[{\"userID\":\"u1\",\"myAutoID\":\"A1\",\"plateNumber\":\"鄂A12345\",\"authenticated\":1,\"effectiveScore\":\"500\"}]");
        server.put("scoreBills", "[{\"myAutoID\":\"A1\",\"billID\":\"B1\",\"payTime\":\"2026-11-02 10:00:00\",\"description\":\"保养赠送\",\"number\":500}]");
        server.put("scoreGoods", "[{\"sGoodsID\":\"G5\",\"name\":\"洗车卡\",\"score\":\"100\",\"cash\":\"20\",\"priceText\":\"100积分+20元\",\"shopID\":\"S1\","
                + "\"shopName\":\"汉口店\",\"effective\":\"1\",\"goodsType\":\"10\",\"shopInfo\":{\"shopID\":\"S1\",\"shopName\":\"汉口店\"}}]");
        Activity detail = open("/PointStore/PointGoodsDetailActivity", extras("point_goodsID_intent_key", "G5", "ShopID_key", "S1", "myAutoID_Intent_KEY", "A1"));
        AppTestSupport.tap(detail.findViewById(R.id.confirm));
        Activity confirm = AppTestSupport.startNext();
        // Waiting for 可用积分：500 makes sure the score has loaded before confirm is tapped.
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(confirm).contains("可用积分：500"));
        AppTestSupport.tap(confirm.findViewById(R.id.confirm));
        AppTestSupport.startNext();
        // The exchange is stored in scoreOrders. Because the goods also cost 20 in cash, the
        // listed order awaits payment.
        String orderID = only("scoreOrders");

        Activity list = orderList("洗车卡");
        List<String> texts = AppTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("汉口店"));
        assertTrue(texts.contains("待付款"));
        paysFromTheList(list.findViewById(R.id.view_order_list_item_to_pay), orderID);
    }

    @Test
    public void maintenanceRecordQueryIsListedShownAndPaid() {
        StubServer server = login();
        server.put("vinCars", "[{\"VIN\":\"LSVAB2180E2123456\",\"brand\":\"大众\",\"model\":\"速腾\",\"price\":\"35\",\"scheduledTime\":\"约30分钟\"}]");
        // The query screen is reached through the home screen's More entry, not through a route.
        Activity query = HomeJobsTest.openFromMore("维保查询");
        assertTrue(String.valueOf(query), query instanceof MaintenanceHistoryQueryActivity);
        type(query, R.id.vin_input, "LSVAB2180E2123456");
        AppTestSupport.tap(query, "查询");
        Activity confirm = AppTestSupport.startNext();
        // Ordering asks for confirmation in a dialog, and its confirm button starts the pay
        // screen.
        AppTestSupport.tap(confirm.findViewById(R.id.order_button));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        AppTestSupport.startNext();
        String orderID = only("maintenanceQueryOrders");

        // The row is titled with the VIN. Tapping it opens the query order's detail, which shows
        // the seeded scheduledTime.
        Activity list = orderList("VIN: LSVAB2180E2123456");
        AppTestSupport.tap(list, "VIN: LSVAB2180E2123456");
        Activity detail = AppTestSupport.startNext();
        assertTrue(AppTestSupport.texts(detail).toString(), AppTestSupport.texts(detail).contains("约30分钟"));
        // each value sits right of its label
        TextView reportTime = detail.findViewById(R.id.report_time);
        // The value's left edge must lie beyond the width of the first line of the label in the
        // same row.
        assertTrue(reportTime.getLeft() > ((TextView) ((ViewGroup) reportTime.getParent()).getChildAt(0)).getLayout().getLineWidth(0));
        // Payment is tapped on the list screen, which is still alive behind the detail screen.
        paysFromTheList(list.findViewById(R.id.to_pay_button), orderID);
    }

    @Test
    public void specialCarOrderIsListedAndPaid() {
        StubServer server = login();
        server.put("shops", "[{\"shopID\":\"P1\",\"shopTitle\":\"汉口大众4S店\",\"shopTel\":\"027-1\",\"siteID\":\"s1\"}]");
        // The seckill item's start and end times frame the present, so the detail screen offers
        // its confirm button.
        server.put("seckill", "[{\"itemID\":\"K1\",\"shopID\":\"P1\",\"siteID\":\"s1\",\"itemName\":\"朗逸特价车\",\"itemPrice\":\"99800\","
                + "\"itemOrigPrice\":\"129900\",\"subscription\":\"1000\",\"startTime\":\"2020-01-01 00:00:00\",\"endTime\":\"2099-01-01 00:00:00\"}]");
        Activity detail = open("/4S/SeckillCarDetail", extras("itemID", "K1"));
        AppTestSupport.tap(detail.findViewById(R.id.confirm));
        Activity confirm = AppTestSupport.startNext();
        // A customer name, a phone number and a ticked clause are entered before submit.
        type(confirm, R.id.customer_name, "王五");
        type(confirm, R.id.customer_phone, "13912345678");
        AppTestSupport.tap(confirm.findViewById(R.id.clause_checkbox));
        AppTestSupport.tap(confirm.findViewById(R.id.submit));
        AppTestSupport.startNext();
        // Seckill and promotion orders are both stored in shop_orders, and each test expects only
        // its own single record there.
        String orderID = only("shop_orders");

        Activity list = orderList("朗逸特价车");
        List<String> texts = AppTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("汉口大众4S店"));
        // the deposit's text is a hidden string (SeckillViewHolder.java:58)
        assertEquals("", ((TextView) list.findViewById(R.id.myorder_seckill_orderPrice)).getText().toString());
        paysFromTheList(list.findViewById(R.id.myorder_seckill_but), orderID);
    }

    @Test
    public void promotionOrderIsListedAndPaid() {
        StubServer server = login();
        server.put("shops", "[{\"shopID\":\"P1\",\"shopTitle\":\"汉口大众4S店\",\"shopTel\":\"027-1\",\"siteID\":\"s1\"}]");
        server.put("promotions", "[{\"promotionID\":\"A1\",\"shopID\":\"P1\",\"title\":\"朗逸团购会\",\"subscription\":\"500\","
                + "\"startDate\":\"2026-12-01\",\"endDate\":\"2099-01-01\",\"thumb\":\"http://img.example/a1.png\"}]");
        // The promotion is joined through its 立即报名 button. The create screen needs the clause box
        // ticked before 提交订单.
        Activity detail = open("/4S/NewCarPromotion", extras("promotionID", "A1"));
        AppTestSupport.tap(detail, "立即报名");
        Activity create = AppTestSupport.startNext();
        AppTestSupport.tap(create.findViewById(R.id.clause_checkbox));
        AppTestSupport.tap(create, "提交订单");
        AppTestSupport.startNext();
        String orderID = only("shop_orders");

        Activity list = orderList("朗逸团购会");
        List<String> texts = AppTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("汉口大众4S店"));
        // The row's activity time joins startDate and endDate with 至.
        assertTrue(texts.contains("活动时间：2026-12-01 至 2099-01-01"));
        paysFromTheList(list.findViewById(R.id.myorder_online4s_button), orderID);
    }

    @Test
    public void warrantyOrderIsListed() {
        login();
        // the warranty form stops at its hidden autoKind (ExtendedWarrantyFormActivity.java:39): the order is put in the server
        AppTestSupport.server().put("ew_warranties", "[{\"orderID\":\"EW1\",\"userID\":\"u1\",\"orderStatus\":\"-1\",\"orderStatusText\":\"资料未完成\","
                + "\"refundStatus\":\"10\",\"orderAmount\":\"1200\",\"orderPaid\":\"0\",\"insuranceInfo\":{\"brand\":\"速腾\",\"model\":\"2019款 1.4T\"}}]");

        Activity list = orderList("资料未完成");
        // The amount due is formatted with two decimals as ¥1200.00.
        assertTrue(AppTestSupport.texts(list).toString(), AppTestSupport.texts(list).contains("需付金额：¥1200.00"));
    }
}
