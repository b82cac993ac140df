/*
 * Robolectric tests drive the maintenance, reservation, in-shop order and rescue screens by
 * opening ARouter paths and tapping visible text. Before each screen opens, the stub server from
 * AppTestSupport.server() is seeded with JSON lists and the city or position is set through
 * LocationHelper. Afterwards the tests read the screen's texts, the stub's last request parameters
 * and its stored records. Each screen started by a tap is fetched with AppTestSupport.startNext.
 * The helpers build on one another: openHome logs in and seeds data, openReserveForm and
 * confirmOrder start from it, and reserveAt and orderInShop continue those flows.
 */
package com.ixroro.mall.thirdshop.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.activity.shop.MaintenanceHomeActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ChoicePayMaintenanceActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.FourSonAndQuickConfirmOrderActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.FourSonShopMaintenanceActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.RepairShopListActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ReserveMaintainAndHeadActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ReserveSuccessActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ShopFinishPayActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ShopQuoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.DeviceLocationClient;
import hxqc.mall.LinkStart;

/** Maintenance shops, items and quote; reservation; maintenance order paid in shop; emergency rescue. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceJobsTest {

    /**
     * Holds three shops: two in 武汉 with kinds maintenance and repair, and one in 北京 with kind all.
     * The city and kind tests rely on this mix. The array's only closing bracket is the last
     * character, which openHome relies on when it appends a shop.
     */
    private static final String SHOPS = "[{\"shopID\":\"S1\",\"shopTitle\":\"汉口保养店\",\"city\":\"武汉\",\"kind\":\"maintenance\",\"distance\":\"1.5\"},"
            + "{\"shopID\":\"S2\",\"shopTitle\":\"武昌维修店\",\"city\":\"武汉\",\"kind\":\"repair\",\"distance\":\"2\"},"
            + "{\"shopID\":\"S3\",\"shopTitle\":\"北京保养店\",\"city\":\"北京\",\"kind\":\"all\",\"distance\":\"1\"}]";

    /**
     * Gives the stub server and the "account" preferences the same user and token, so the app
     * starts logged in with a token the server knows. commit writes synchronously, so the next
     * screen already sees the account.
     */
    private static void login() {
        AppTestSupport.server().put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}").commit();
    }

    /**
     * Routes from the application context with the given extras, then returns whatever activity
     * that navigation started.
     */
    private static Activity open(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return AppTestSupport.startNext();
    }

    @Test
    public void maintenanceHomeListsShopsOfTheCity() {
        // With the city set to 武汉, only S1 may appear: S3 is in another city and S2 is a repair
        // shop. The city must also reach the shopList request.
        AppTestSupport.server().put("maintenanceShops", SHOPS);
        new LocationHelper(RuntimeEnvironment.getApplication()).setCity("武汉");
        Activity activity = open("/4S/MaintenanceHomeActivity", new Bundle());
        assertTrue(activity instanceof MaintenanceHomeActivity);
        List<String> texts = AppTestSupport.texts(activity);
        assertTrue(texts.toString(), texts.contains("汉口保养店"));
        assertFalse(texts.contains("北京保养店"));
        assertFalse(texts.contains("武昌维修店"));
        assertEquals("武汉", AppTestSupport.server().lastRequest("/Maintenance/shopList").param("city"));
    }

    @Test
    public void cityPickedFromTheCityListShowsItsShops() {
        AppTestSupport.server().put("maintenanceShops", SHOPS);
        AppTestSupport.server().put("areas", "[{\"provinceName\":\"北京市\",\"provinceInitial\":\"B\",\"areaGroup\":[{\"province\":\"北京\"}]}]");
        new LocationHelper(RuntimeEnvironment.getApplication()).setCity("武汉");
        Activity home = open("/4S/MaintenanceHomeActivity", new Bundle());
        // Tapping the current city label opens the city list, where the province row and then its
        // city are tapped. The home screen is read again afterwards, so the choice must flow back
        // into the already open activity.
        AppTestSupport.tap(home, "武汉");
        Activity cities = AppTestSupport.startNext();
        AppTestSupport.tap(cities, "北京市");
        AppTestSupport.tap(cities, "北京");
        List<String> texts = AppTestSupport.texts(home);
        assertTrue(texts.toString(), texts.contains("北京保养店"));
        assertFalse(texts.contains("汉口保养店"));
    }

    /**
     * S1's oil change costs 300 and starts chosen ("choose":1), with a 260 price for model M1.
     * S4's only item costs 80 and starts unchosen, so S4's quote totals 0 until the user picks
     * something.
     */
    private static final String QUOTES = "[{\"shopID\":\"S1\",\"groupTag\":\"基础保养\",\"items\":[{\"itemGroupID\":\"I1\",\"name\":\"更换机油\","
            + "\"price\":\"300\",\"choose\":1,\"prices\":{\"M1\":\"260\"}}]},"
            + "{\"shopID\":\"S4\",\"groupTag\":\"空调保养\",\"items\":[{\"itemGroupID\":\"I2\",\"name\":\"更换空调滤芯\",\"price\":\"80\",\"choose\":0}]}]";

    /** 登录，门店、报价和我的车辆在服务端，城市武汉，打开保养首页 */
    private static Activity openHome() {
        login();
        // Replacing the single "]" appends S4 (江汉保养店) as a second maintenance shop in 武汉, which
        // gives the S4 quote group a shop to belong to.
        AppTestSupport.server().put("maintenanceShops", SHOPS.replace("]", ",{\"shopID\":\"S4\",\"shopTitle\":\"江汉保养店\",\"city\":\"武汉\",\"kind\":\"maintenance\",\"distance\":\"3\"}]"));
        AppTestSupport.server().put("shopQuotes", QUOTES);
        // The car's autoModelID M1 matches the "prices" key in QUOTES, so quoting this car uses
        // 260 instead of the list price of 300.
        AppTestSupport.server().put("myAutos", "[{\"userID\":\"u1\",\"myAutoID\":\"A1\",\"plateNumber\":\"鄂A12345\",\"autoModelID\":\"M1\",\"autoModel\":\"2018款 1.6L\"}]");
        new LocationHelper(RuntimeEnvironment.getApplication()).setCity("武汉");
        return open("/4S/MaintenanceHomeActivity", new Bundle());
    }

    @Test
    public void eachShopShowsItsOwnItemsAndMyCarIsQuoted() {
        Activity home = openHome();
        AppTestSupport.tap(home, "汉口保养店");
        Activity first = AppTestSupport.startNext();
        assertTrue(first instanceof FourSonShopMaintenanceActivity);
        assertTrue(AppTestSupport.texts(first).contains("更换机油"));
        first.finish();
        AppTestSupport.tap(home, "江汉保养店");
        Activity second = AppTestSupport.startNext();
        List<String> texts = AppTestSupport.texts(second);
        assertTrue(texts.toString(), texts.contains("更换空调滤芯"));
        assertFalse(texts.contains("更换机油"));
        // 第一次点项目即选中
        AppTestSupport.tap(second, "更换空调滤芯");
        // One tap on the 80 item takes the total from 0.00 to 80.00.
        assertTrue(AppTestSupport.texts(second).contains("合计：¥80.00"));

        second.finish();
        // S1 is opened again for the per-car quote: the chosen oil change is priced for M1, so the
        // total is ¥260.00, not ¥300.00, and M1 is sent as autoModelID.
        AppTestSupport.tap(home, "汉口保养店");
        Activity shop = AppTestSupport.startNext();
        AppTestSupport.tap(shop, "我的车报价");
        Activity cars = AppTestSupport.startNext();
        AppTestSupport.tap(cars, "鄂A12345");
        Activity quote = AppTestSupport.startNext();
        assertTrue(quote instanceof ShopQuoteActivity);
        assertTrue(AppTestSupport.texts(quote).toString(), AppTestSupport.texts(quote).contains("合计：¥260.00"));
        assertEquals("M1", AppTestSupport.server().lastRequest("/Maintenance/shopQuote").param("autoModelID"));
    }

    @Test
    public void quoteWithNothingChosenIsRefused() {
        Activity home = openHome();
        AppTestSupport.tap(home, "江汉保养店");
        Activity shop = AppTestSupport.startNext();
        AppTestSupport.tap(shop, "我的车报价");
        Activity cars = AppTestSupport.startNext();
        AppTestSupport.tap(cars, "鄂A12345");
        Activity quote = AppTestSupport.startNext();
        // S4 has no preselected item, so the quote total is ¥0.00. Confirming then only shows a
        // toast and starts no screen.
        assertTrue(AppTestSupport.texts(quote).contains("合计：¥0.00"));
        AppTestSupport.tap(quote, "确认订单");
        assertEquals("请选择保养项目", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.startNext());
    }

    @Test
    public void repairShopListShowsRepairShopsOfTheLocatedCity() {
        AppTestSupport.server().put("maintenanceShops", SHOPS);
        // 定位到的城市带“市”
        new LocationHelper(RuntimeEnvironment.getApplication()).setCity("武汉市");
        Activity home = open("/4S/MaintenanceHomeActivity", new Bundle());
        // The tapped location is 武汉市 while the shop data says 武汉, yet the repair list must still
        // show S2. S1 must stay out because it is a maintenance shop.
        AppTestSupport.tap(home, "维修门店");
        Activity activity = AppTestSupport.startNext();
        assertTrue(activity instanceof RepairShopListActivity);
        List<String> texts = AppTestSupport.texts(activity);
        assertTrue(texts.toString(), texts.contains("武昌维修店"));
        assertFalse(texts.contains("汉口保养店"));
    }

    /** 保养首页 → 预约维修保养 → 门店 → 预约 */
    private static Activity openReserveForm() {
        Activity home = openHome();
        // Two bookable S1 slots on different days let the two reservation tests pick different
        // times.
        AppTestSupport.server().put("reservationTimes", "[{\"shopID\":\"S1\",\"time\":\"2026-12-20 09:00\",\"enable\":1,\"bookableCount\":2},"
                + "{\"shopID\":\"S1\",\"time\":\"2026-12-21 10:00\",\"enable\":1,\"bookableCount\":1}]");
        AppTestSupport.tap(home, "预约维修保养");
        Activity shops = AppTestSupport.startNext();
        AppTestSupport.tap(shops, "汉口保养店");
        Activity shop = AppTestSupport.startNext();
        AppTestSupport.tap(shop, "预约");
        Activity form = AppTestSupport.startNext();
        assertTrue(form instanceof ReserveMaintainAndHeadActivity);
        assertTrue(AppTestSupport.texts(form).contains("汉口保养店"));
        AppTestSupport.tap(form, "选择车辆");
        Activity cars = AppTestSupport.startNext();
        AppTestSupport.tap(cars, "鄂A12345");
        return form;
    }

    /** 选服务类型、服务顾问或维修技师（选择页点选，结果交回表单）和时段，提交预约 */
    private static void reserveAt(String type, String typeID, String time, String chooser, String person, String param, String personID) {
        Activity form = openReserveForm();
        // Advisers, mechanics and service types are seeded after the form is open but before their
        // choice pages are opened by the taps below.
        AppTestSupport.server().put("serviceAdvisers", "[{\"shopID\":\"S1\",\"serviceAdviserID\":\"SA1\",\"name\":\"李顾问\",\"station\":\"服务顾问\"}]");
        AppTestSupport.server().put("mechanics", "[{\"shopID\":\"S1\",\"mechanicID\":\"ME1\",\"name\":\"张技师\",\"station\":\"维修技师\"}]");
        AppTestSupport.server().put("serviceTypes", "[{\"shopID\":\"S1\",\"serviceType\":\"10\",\"kindTitle\":\"常规保养\"},"
                + "{\"shopID\":\"S1\",\"serviceType\":\"20\",\"kindTitle\":\"故障维修\"}]");
        ((EditText) form.findViewById(R.id.reserve_name)).setText("张三");
        AppTestSupport.tap(form, "选择服务类型");
        Activity types = AppTestSupport.startNext();
        AppTestSupport.tap(types, type);
        AppTestSupport.tap(types, "确定");
        AppTestSupport.tap(form, chooser);
        Activity people = AppTestSupport.startNext();
        AppTestSupport.tap(people, person);
        // The chosen person's name must appear back on the form, which shows the choice page
        // handed its result back.
        assertTrue(AppTestSupport.texts(form).contains(person));
        AppTestSupport.tap(form, "选择预约时间");
        // The time slots are offered in a dialog, so the tap searches the latest dialog's decor
        // view for the slot's label.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), time);
        AppTestSupport.tap(form, "提交预约");
        Activity success = AppTestSupport.startNext();
        assertTrue(success instanceof ReserveSuccessActivity);
        // If the success page finishes at once, the latest toast becomes the failure message,
        // which explains the refusal.
        assertFalse(ShadowToast.getTextOfLatestToast(), success.isFinishing());
        assertTrue(AppTestSupport.texts(success).toString(), AppTestSupport.texts(success).contains(time));
        assertEquals("S1", AppTestSupport.server().lastRequest("/Repair/reserve").param("shopID"));
        assertEquals(personID, AppTestSupport.server().lastRequest("/Repair/reserve").param(param));
        assertEquals(typeID, AppTestSupport.server().lastRequest("/Repair/reserve").param("serviceType"));
        assertTrue(AppTestSupport.texts(success).toString(), AppTestSupport.texts(success).contains(type));
        // The first stored reservation must hold the chosen time in its apppintmentDate field.
        assertEquals(time, AppTestSupport.server().list("reservations").get(0).getAsJsonObject().get("apppintmentDate").getAsString());
    }

    @Test
    public void reservationWithAnAdviserIsStoredAndShown() {
        reserveAt("常规保养", "10", "2026-12-20 09:00", "选择服务顾问", "李顾问", "serviceAdviserID", "SA1");
    }

    @Test
    public void reservationWithAMechanicAtAnotherTimeIsStoredAndShown() {
        reserveAt("故障维修", "20", "2026-12-21 10:00", "选择维修技师", "张技师", "mechanicID", "ME1");
    }

    @Test
    public void turningThePhoneOnTheSuccessPageBooksOnlyOnce() {
        reserveAt("常规保养", "10", "2026-12-20 09:00", "选择服务顾问", "李顾问", "serviceAdviserID", "SA1");
        // Turning to landscape and recreating the top activity must not submit again: the store
        // still holds one reservation, and the page still shows the booked time.
        RuntimeEnvironment.setQualifiers("+land");
        AppTestSupport.top().recreate();
        AppTestSupport.settle();
        assertEquals(1, AppTestSupport.server().list("reservations").size());
        assertTrue(AppTestSupport.texts(AppTestSupport.top()).toString(), AppTestSupport.texts(AppTestSupport.top()).contains("2026-12-20 09:00"));
    }

    @Test
    public void reservationWithoutTimeIsRefused() {
        Activity form = openReserveForm();
        AppTestSupport.tap(form, "提交预约");
        // With no time chosen, the started success screen must already be finishing, show the
        // toast, and leave the store empty.
        Activity success = AppTestSupport.startNext();
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        assertTrue(success.isFinishing());
        assertEquals(0, AppTestSupport.server().list("reservations").size());
    }

    /** 门店 → 我的车报价 → 确认订单（可选抵用券） */
    private static Activity confirmOrder(boolean withCoupon) {
        Activity home = openHome();
        // One coupon worth 50 lets the coupon flow turn the 260 total into 210.
        AppTestSupport.server().put("coupons", "[{\"userID\":\"u1\",\"couponID\":\"C1\",\"name\":\"保养抵用券\",\"price\":\"50\",\"effective\":1}]");
        AppTestSupport.tap(home, "汉口保养店");
        Activity shop = AppTestSupport.startNext();
        AppTestSupport.tap(shop, "我的车报价");
        Activity cars = AppTestSupport.startNext();
        AppTestSupport.tap(cars, "鄂A12345");
        Activity quote = AppTestSupport.startNext();
        AppTestSupport.tap(quote, "确认订单");
        Activity confirm = AppTestSupport.startNext();
        assertTrue(confirm instanceof FourSonAndQuickConfirmOrderActivity);
        if (withCoupon) {
            // The coupon entry is tapped by its "1张可用" label, and choosing the coupon must update
            // the confirm page's total in place.
            AppTestSupport.tap(confirm, "1张可用");
            Activity coupons = AppTestSupport.startNext();
            AppTestSupport.tap(coupons, "保养抵用券");
            assertTrue(AppTestSupport.texts(confirm).toString(), AppTestSupport.texts(confirm).contains("合计：¥210.00"));
        }
        return confirm;
    }

    private static Activity orderInShop(boolean withCoupon) {
        AppTestSupport.tap(confirmOrder(withCoupon), "到店支付");
        Activity finish = AppTestSupport.startNext();
        assertTrue(finish instanceof ShopFinishPayActivity);
        // Only S1's chosen item I1 is sent as items, whether or not a coupon was used.
        assertEquals("I1", AppTestSupport.server().lastRequest("/Maintenance/createOrder").param("items"));
        return finish;
    }

    @Test
    public void maintenanceOrderPaidInShopIsShown() {
        Activity finish = orderInShop(false);
        // Without a coupon, the in-shop amount equals the M1 quote of 260.
        assertTrue(AppTestSupport.texts(finish).toString(), AppTestSupport.texts(finish).contains("金额：¥260.00"));
    }

    @Test
    public void maintenanceOrderWithACouponIsPricedLess() {
        Activity finish = orderInShop(true);
        assertEquals("C1", AppTestSupport.server().lastRequest("/Maintenance/createOrder").param("couponID"));
        assertTrue(AppTestSupport.texts(finish).toString(), AppTestSupport.texts(finish).contains("金额：¥210.00"));
    }

    @Test
    public void unpaidOnlinePaymentLeavesTheOrderUnpaid() {
        // A single payment channel is seeded so the pay screen has one row to tap.
        AppTestSupport.server().put("paymentMethods", "[{\"paymentID\":\"P1\",\"title\":\"支付宝\",\"payChannelCode\":\"alipay\"}]");
        AppTestSupport.tap(confirmOrder(false), "在线支付");
        Activity pay = AppTestSupport.startNext();
        assertTrue(pay instanceof ChoicePayMaintenanceActivity);
        AppTestSupport.tap(pay, "支付宝");
        // The payment outcome arrives asynchronously, so the test waits for the toast and then
        // lets pending work settle. No result screen may open, no pay request may be sent, and the
        // stored order keeps status "10".
        AppTestSupport.waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.settle();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.startNext());
        assertNull(AppTestSupport.server().lastRequest("/Maintenance/pay"));
        assertEquals("10", AppTestSupport.server().list("maintenanceOrders").get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void rescueRequestCarriesThePosition() {
        // Latitude and longitude are set as strings and must reach the emergency request
        // unchanged, together with the typed phone number.
        LocationHelper location = new LocationHelper(RuntimeEnvironment.getApplication());
        location.setLatitude("30.59");
        location.setLongitude("114.30");
        location.setCity("武汉");
        Activity activity = open("/Rescue/Emergency", new Bundle());
        ((android.widget.EditText) activity.findViewById(R.id.rescue_phone)).setText("13800000000");
        AppTestSupport.tap(activity.findViewById(R.id.rescue_send));
        assertEquals("30.59", AppTestSupport.server().lastRequest("/Rescue/emergency").param("latitude"));
        assertEquals("114.30", AppTestSupport.server().lastRequest("/Rescue/emergency").param("longitude"));
        assertTrue(AppTestSupport.texts(activity).contains("救援请求已发送，请保持电话畅通"));
    }

    @Test
    public void rescueWithoutPositionIsRefused() {
        // Nothing sets a position here, so sending must be refused with a toast.
        Activity activity = open("/Rescue/Emergency", new Bundle());
        AppTestSupport.tap(activity.findViewById(R.id.rescue_send));
        assertEquals("未能获取您的位置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rescueShowsThePositionTheHomePageLocatedOnTheFirstStart() {
        // The device reports 30.58, 114.27, while the stub place has longitude 114.28. The shown
        // text uses the place's province, city and district followed by the device's own
        // coordinates as (longitude, latitude), e.g. 湖北省武汉市江汉区（114.27，30.58）.
        AppTestSupport.server().put("places", "[{\"name\":\"江汉路\",\"province\":\"湖北省\",\"city\":\"武汉市\",\"district\":\"江汉区\",\"lat\":30.58,\"lng\":114.28}]");
        DeviceLocationClient.position(30.58, 114.27);
        Activity activity = LinkStart.open("/Rescue/Emergency");
        assertTrue(AppTestSupport.texts(activity).contains("湖北省武汉市江汉区（114.27，30.58）"));
    }
}
