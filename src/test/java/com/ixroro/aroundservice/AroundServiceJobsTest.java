/*
 * Robolectric tests for the around-service screens: traffic violations and their orders, licence
 * service orders, maintenance-record queries, the emergency assistant and the nearby-stations map.
 * Each test seeds AppTestSupport's fake server with JSON collections, opens a screen by its
 * ARouter path, types into fields and taps. It then checks the texts shown, the parameters of the
 * last request to an endpoint, and the records the server holds afterwards. Screens started by a
 * tap are picked up with AppTestSupport.startNext.
 */
package com.ixroro.aroundservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.aroundservice.activity.AroundServiceListOnMapActivity;
import com.ixroro.aroundservice.activity.DriversLicenseChangeActivity;
import com.ixroro.aroundservice.activity.IllegalDetailActivity;
import com.ixroro.aroundservice.activity.IllegalProcessingActivity;
import com.ixroro.aroundservice.activity.IllegalQueryResultActivity;
import com.ixroro.aroundservice.activity.LargeImageActivity;
import com.ixroro.aroundservice.activity.MyIllegalOrderActivity;
import com.ixroro.aroundservice.activity.OrderDetailActivity;
import com.ixroro.aroundservice.activity.PeripheralServicesPayActivity;
import com.ixroro.aroundservice.maintenancerecord.activity.MaintenanceHistoryQueryActivity;
import com.ixroro.home.HomeJobsTest;
import com.ixroro.aroundservice.maintenancerecord.activity.MaintenanceQueryOrderConfirmActivity;
import com.ixroro.aroundservice.maintenancerecord.activity.MaintenanceQueryPayActivity;
import com.ixroro.emergencyhelper.ui.activity.AccidentProtocolActivity;
import com.ixroro.emergencyhelper.ui.activity.AccidentSiteActivity;
import com.ixroro.emergencyhelper.ui.activity.EmergencyAssistantHomeActivity;
import com.ixroro.emergencyhelper.ui.activity.EmergencyChooseBrandActivity;
import com.ixroro.emergencyhelper.ui.activity.EmergencyImageInfoActivity;
import com.ixroro.emergencyhelper.ui.activity.EmergencyPositionActivity;
import com.ixroro.emergencyhelper.ui.activity.EmergencyTakePhotoActivity;
import com.ixroro.emergencyhelper.ui.activity.InsuranceCompanyActivity;
import com.ixroro.emergencyhelper.ui.activity.PhoneSettingActivity;
import com.ixroro.emergencyhelper.ui.activity.RescueCompanyActivity;
import com.ixroro.mall.amap.activity.AMapRouteNActivity;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.main.MainJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import hxqc.mall.AppTestSupport;
import hxqc.mall.DeviceLocationClient;
import hxqc.mall.R;

/** Violations, licence/inspection orders, maintenance records, emergency assistant, maps. */
@RunWith(RobolectricTestRunner.class)
public class AroundServiceJobsTest {

    /**
     * Seeds user u1 with token tk1 on the server, and the same token and user JSON in the account
     * preferences, so screens start logged in. One payment method is also seeded for the pay
     * screens. commit writes before returning, so the next screen reads the saved values.
     */
    private static void login() {
        AppTestSupport.server().put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\"}").commit();
        AppTestSupport.server().put("paymentMethods", "[{\"paymentID\":\"1\",\"title\":\"支付宝\",\"payChannelCode\":\"alipay\"}]");
    }

    /** Opens a route as the launcher's link does. */
    private static Activity open(String path, Class<? extends Activity> type, Bundle extras) {
        // starts left by earlier screens (e.g. the location permission prompt) are not this route's
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Navigation uses the application context, so the start is recorded on the application,
        // where the drain loop above and startNext look.
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        Activity activity = AppTestSupport.startNext();
        // The failure message is the activity that did open, so a wrong route shows what it
        // reached.
        assertTrue(String.valueOf(activity), type.isInstance(activity));
        return activity;
    }

    /**
     * Sets the text directly on the EditText with the given id, without sending key events.
     */
    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /**
     * Seeds two unhandled violations, X1 and X2, for the plate the tests query, and one, X3, for
     * another plate that a query must leave out. The fee list maps service types 6, 15 and 16 to
     * 20, 150 and 300.
     */
    private static void putViolations() {
        // The restriction rule carries today's date in this format, so it counts as the current
        // day's rule.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        AppTestSupport.server().put("illegalCities", "[{\"cityid\":\"WH\",\"cityname\":\"武汉\"}]");
        AppTestSupport.server().put("illegals", "["
                + "{\"plateNumber\":\"鄂A12345\",\"cityID\":\"WH\",\"xh\":\"X1\",\"date\":\"2026-11-02 08:30\",\"area\":\"解放大道\",\"act\":\"闯红灯\",\"money\":\"200\",\"wfjfs\":\"6\",\"handled\":\"0\",\"image\":\"file:///android_asset/emergency_helper_official.jpg\"},"
                + "{\"plateNumber\":\"鄂A12345\",\"cityID\":\"WH\",\"xh\":\"X2\",\"date\":\"2026-11-05 18:00\",\"area\":\"中山大道\",\"act\":\"违章停车\",\"money\":\"150\",\"wfjfs\":\"0\",\"handled\":\"0\",\"image\":\"file:///android_asset/emergency_helper_hand_writing.jpg\"},"
                + "{\"plateNumber\":\"鄂B99999\",\"cityID\":\"WH\",\"xh\":\"X3\",\"date\":\"2026-11-06\",\"area\":\"别处\",\"act\":\"超速\",\"money\":\"100\",\"wfjfs\":\"3\"}]");
        AppTestSupport.server().put("trafficRules", "[{\"cityID\":\"WH\",\"date\":\"" + today + "\",\"num\":\"1和6\",\"time\":\"7:00-20:00\",\"region\":\"二环内\"}]");
        AppTestSupport.server().put("serviceFees", "[{\"type\":\"6\",\"fee\":\"20\"},{\"type\":\"15\",\"fee\":\"150\"},{\"type\":\"16\",\"fee\":\"300\"}]");
    }

    /**
     * The result screen is returned because the query's results appear on it, not on a new screen.
     */
    private static Activity queryViolations(String plate) {
        Activity query = open("/AroundService/illegal_list", IllegalQueryResultActivity.class, new Bundle());
        type(query, R.id.illegal_plate_input, plate);
        AppTestSupport.tap(query, "查询");
        return query;
    }

    @Test
    public void violationsAreQueriedShownAndOrdered() {
        login();
        putViolations();
        Activity query = queryViolations("鄂A12345");
        List<String> texts = AppTestSupport.texts(query);
        assertTrue(texts.toString(), texts.contains("武汉"));
        assertTrue(texts.toString(), texts.contains("限行 1和6  7:00-20:00  二环内"));
        // The count is 2, not 3, because X3 belongs to another plate.
        assertTrue(texts.toString(), texts.contains("违章 2 次"));
        ListView list = (ListView) query.findViewById(R.id.illegal_result_list);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().contains("闯红灯"));
        // Tapping the first row opens the detail screen for X1, whose area text is then checked.
        AppTestSupport.tap(list.getChildAt(0));
        Activity detail = AppTestSupport.startNext();
        assertTrue(detail instanceof IllegalDetailActivity);
        assertTrue(AppTestSupport.texts(detail).contains("解放大道"));

        // Back on the result screen, 违章代办 puts the listed violations into one processing order,
        // and the request names both of them in list order.
        AppTestSupport.tap(query, "违章代办");
        Activity processing = AppTestSupport.startNext();
        assertTrue(processing instanceof IllegalProcessingActivity);
        type(processing, R.id.processing_contact_name, "张三");
        type(processing, R.id.processing_contact_phone, "13800000000");
        AppTestSupport.tap(processing, "提交订单");
        assertEquals("X1,X2", AppTestSupport.server().lastRequest("/AroundService/illegalOrder").param("xhs"));
        Activity pay = AppTestSupport.startNext();
        assertTrue(pay instanceof PeripheralServicesPayActivity);
        assertTrue(AppTestSupport.texts(pay).toString(), AppTestSupport.texts(pay).contains("订单号 ：AS1001"));
        assertEquals("unpaid", AppTestSupport.server().where("payOrders", "orderID", "AS1001").get(0).get("status").getAsString());
        // 390.00 matches the fines 200 + 150 plus twice the type-6 fee of 20.
        assertEquals("390.00", AppTestSupport.server().where("payOrders", "orderID", "AS1001").get(0).get("amount").getAsString());
    }

    @Test
    public void violationPhotosAreShown() {
        login();
        putViolations();
        Activity query = queryViolations("鄂A12345");
        ListView list = (ListView) query.findViewById(R.id.illegal_result_list);
        // Each row opens its own detail screen, and that screen's photo request must carry the
        // row's xh.
        for (int row = 0; row < 2; row++) {
            AppTestSupport.tap(list.getChildAt(row));
            Activity detail = AppTestSupport.startNext();
            AppTestSupport.tap(detail, "查看照片");
            assertEquals(row == 0 ? "X1" : "X2", AppTestSupport.server().lastRequest("/AroundService/illegalImage").param("xh"));
            Activity photo = AppTestSupport.startNext();
            assertTrue(String.valueOf(photo), photo instanceof LargeImageActivity);
            ImageView image = (ImageView) photo.findViewById(R.id.large_image);
            // the photo decodes off the main thread
            AppTestSupport.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
            // Asserted again after the wait, so a failure reports which drawable was actually
            // shown.
            assertTrue(String.valueOf(image.getDrawable()), image.getDrawable() instanceof BitmapDrawable);
            // Tapping the large image closes its screen.
            AppTestSupport.tap(image);
            assertTrue(photo.isFinishing());
        }
    }

    @Test
    public void badPlateIsRefused() {
        // There is no login here, so the plate alone must be refused before any query request is
        // sent.
        putViolations();
        queryViolations("A123");
        assertNull(AppTestSupport.server().lastRequest("/AroundService/illegalQuery"));
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void violationOrdersAreListedShownAndCancelled() {
        login();
        // AS7 belongs to the logged-in user u1 and AS8 to u2, so only AS7's plate may appear in
        // the list.
        AppTestSupport.server().put("aroundOrders", "[{\"orderID\":\"AS7\",\"userID\":\"u1\",\"type\":6,\"serviceType\":\"违章代办\",\"plateNumber\":\"鄂A12345\","
                + "\"amount\":\"220.00\",\"orderStatus\":\"0\",\"orderStatusText\":\"待付款\",\"createTime\":\"2026-12-01 10:00:00\"},"
                + "{\"orderID\":\"AS8\",\"userID\":\"u2\",\"type\":6,\"plateNumber\":\"鄂C00000\",\"orderStatus\":\"0\"}]");
        Activity list = open("/OrderDetail/illegal", MyIllegalOrderActivity.class, new Bundle());
        String texts = AppTestSupport.texts(list).toString();
        assertTrue(texts, texts.contains("鄂A12345"));
        assertTrue(!texts.contains("鄂C00000"));

        AppTestSupport.tap(list, "鄂A12345");
        Activity detail = AppTestSupport.startNext();
        assertTrue(String.valueOf(detail), detail instanceof OrderDetailActivity);
        assertTrue(AppTestSupport.texts(detail).toString(), AppTestSupport.texts(detail).contains("待付款"));
        // Cancelling opens a separate screen that takes a reason before confirming.
        AppTestSupport.tap(detail.findViewById(R.id.order_detail_cancel));
        Activity cancel = AppTestSupport.startNext();
        type(cancel, R.id.cancel_reason, "信息填错了");
        AppTestSupport.tap(cancel.findViewById(R.id.cancel_confirm));
        // The outcome is read from the order stored on the server, not from the screen.
        assertEquals("-10", AppTestSupport.server().where("aroundOrders", "orderID", "AS7").get(0).get("orderStatus").getAsString());
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void licenceChangeIsOrderedWithTheChosenVariety() {
        login();
        // putViolations is called here only for its fee list.
        putViolations();
        Activity form = open("/AroundService/license_change", DriversLicenseChangeActivity.class, new Bundle());
        type(form, R.id.service_plate, "鄂A12345");
        AppTestSupport.tap(form.findViewById(R.id.service_variety));
        type(form, R.id.service_contact_name, "李四");
        type(form, R.id.service_contact_phone, "13900000000");
        AppTestSupport.tap(form.findViewById(R.id.service_submit));
        assertEquals("小型汽车", AppTestSupport.server().lastRequest("/AroundService/serviceOrder").param("autoVariety"));
        // Service type 15, and the 150 on the pay screen, match the type-15 fee seeded by
        // putViolations.
        assertEquals("15", AppTestSupport.server().lastRequest("/AroundService/serviceOrder").param("serviceType"));
        Activity pay = AppTestSupport.startNext();
        assertTrue(pay instanceof PeripheralServicesPayActivity);
        assertTrue(AppTestSupport.texts(pay).toString().contains("150"));
    }

    @Test
    public void varietyPickerOpensAgainAfterBack() {
        Activity form = open("/AroundService/license_change", DriversLicenseChangeActivity.class, new Bundle());
        AppTestSupport.tap(form.findViewById(R.id.service_variety));
        // The application's latest popup is the picker that was just opened.
        PopupWindow picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // the phone's back key closes the picker
        View root = picker.getContentView().getRootView();
        // Both a down and an up are sent, as a real back key press delivers both.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(picker.isShowing());
        AppTestSupport.tap(form.findViewById(R.id.service_variety));
        // The same PopupWindow object shows again, so the form reuses one picker after it is
        // dismissed.
        assertTrue(picker.isShowing());
    }

    @Test
    public void maintenanceRecordIsQueriedAndOrdered() {
        login();
        AppTestSupport.server().put("vinCars", "[{\"VIN\":\"LSVAB2180E2123456\",\"brand\":\"大众\",\"model\":\"速腾\",\"price\":\"35\",\"scheduledTime\":\"约30分钟\"}]");
        // This screen is opened from the home page's More entry rather than by route.
        Activity query = HomeJobsTest.openFromMore("维保查询");
        assertTrue(String.valueOf(query), query instanceof MaintenanceHistoryQueryActivity);
        // A 12-character VIN is refused with a toast and sends no query request; the 17-character
        // VIN typed below goes through.
        type(query, R.id.vin_input, "LSVAB2180E21");
        AppTestSupport.tap(query, "查询");
        assertEquals("请检查VIN码是否填写完整", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.server().lastRequest("/MaintenanceRecord/query"));

        type(query, R.id.vin_input, "LSVAB2180E2123456");
        AppTestSupport.tap(query, "查询");
        Activity confirm = AppTestSupport.startNext();
        assertTrue(confirm instanceof MaintenanceQueryOrderConfirmActivity);
        // The confirm screen shows the car's brand and model run together with no space.
        assertTrue(AppTestSupport.texts(confirm).toString(), AppTestSupport.texts(confirm).contains("大众速腾"));
        AppTestSupport.tap(confirm, "提交订单");
        // Submitting asks for confirmation in a dialog, and the pay screen follows that dialog's
        // confirm button.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        Activity pay = AppTestSupport.startNext();
        assertTrue(pay instanceof MaintenanceQueryPayActivity);
        assertTrue(AppTestSupport.texts(pay).toString(), AppTestSupport.texts(pay).contains("订单号 ：MQ1001"));
        assertEquals("unpaid", AppTestSupport.server().where("payOrders", "orderID", "MQ1001").get(0).get("status").getAsString());
        // The created order keeps the VIN that was queried.
        assertEquals("LSVAB2180E2123456", AppTestSupport.server().where("maintenanceQueryOrders", "orderID", "MQ1001").get(0).get("VIN").getAsString());
    }

    @Test
    public void emergencyAssistantShowsPositionPhonesAndCompanies() {
        // The city is stored before the home screen opens, so the position line shows it.
        new LocationHelper(RuntimeEnvironment.getApplication()).setCity("武汉市");
        Activity home = open("/EmergencyAssistant/EmergencyAssistantHome", EmergencyAssistantHomeActivity.class, new Bundle());
        List<String> texts = AppTestSupport.texts(home);
        assertTrue(texts.toString(), texts.contains("武汉市"));
        assertTrue(texts.contains("车险报案"));
        // None of these screens has server data seeded; their texts are checked right after
        // opening.
        assertTrue(texts.contains("追尾"));

        Activity brands = open("/EmergencyAssistant/EmergencyChooseBrand", EmergencyChooseBrandActivity.class, new Bundle());
        assertTrue(AppTestSupport.texts(brands).toString(), AppTestSupport.texts(brands).contains("奥迪"));
        Activity insurance = open("/EmergencyAssistant/InsuranceCompany", InsuranceCompanyActivity.class, new Bundle());
        assertTrue(AppTestSupport.texts(insurance).toString(), AppTestSupport.texts(insurance).contains("中国平安财产保险"));
        // Picking the second attached row of the company list closes the screen.
        AppTestSupport.tap(((ExpandableListView) insurance.findViewById(R.id.brand_list)).getChildAt(1));
        assertTrue(insurance.isFinishing());
        Activity phones = open("/EmergencyAssistant/PhoneSetting", PhoneSettingActivity.class, new Bundle());
        assertTrue(AppTestSupport.texts(phones).toString(), AppTestSupport.texts(phones).contains("400-200-0001"));
        Activity photo = open("/EmergencyAssistant/EmergencyTakePhoto", EmergencyTakePhotoActivity.class, new Bundle());
        assertTrue(AppTestSupport.texts(photo).toString(), AppTestSupport.texts(photo).contains("车头"));
    }

    @Test
    public void accidentSitesAndProtocolImagesAreShown() {
        // The accident-site screen lists scenes such as 追尾 and 停车 without any seeded data.
        Activity sites = open("/EmergencyAssistant/AccidentSite", AccidentSiteActivity.class, new Bundle());
        List<String> texts = AppTestSupport.texts(sites);
        assertTrue(texts.toString(), texts.contains("追尾") && texts.contains("停车"));
        Activity protocol = open("/EmergencyAssistant/AccidentProtocol", AccidentProtocolActivity.class, new Bundle());
        // The official-form entry opens an image screen whose image is already set, with no wait.
        AppTestSupport.tap(protocol.findViewById(R.id.official_relative));
        Activity image = AppTestSupport.startNext();
        assertTrue(image instanceof EmergencyImageInfoActivity);
        assertNotNull(((ImageView) image.findViewById(R.id.image)).getDrawable());
        AppTestSupport.tap(image.findViewById(R.id.close));
        assertTrue(image.isFinishing());
    }

    @Test
    public void chosenPositionAndRescueCompanyAreKeptInPhoneSettings() {
        Activity position = open("/EmergencyAssistant/EmergencyPosition", EmergencyPositionActivity.class, new Bundle());
        AppTestSupport.tap(((ListView) position.findViewById(R.id.list_view)).getChildAt(1));
        assertTrue(position.isFinishing());
        Activity rescue = open("/EmergencyAssistant/RescueCompany", RescueCompanyActivity.class, new Bundle());
        AppTestSupport.tap(((ExpandableListView) rescue.findViewById(R.id.brand_list)).getChildAt(1));
        assertTrue(rescue.isFinishing());
        // A new phone-settings screen shows the province picked in the position list and the
        // rescue company picked after it, with their numbers, so both choices outlive the screens
        // that made them.
        List<String> texts = AppTestSupport.texts(open("/EmergencyAssistant/PhoneSetting", PhoneSettingActivity.class, new Bundle()));
        assertTrue(texts.toString(), texts.contains("湖北") && texts.contains("027-122") && texts.contains("027-12122"));
        assertTrue(texts.toString(), texts.contains("全国道路救援") && texts.contains("400-300-0001"));
    }

    @Test
    public void nearbyGasStationsAndRouteWithWeather() {
        // the app started where the device is: its home page locates it (city 武汉市)
        AppTestSupport.server().put("places", "[{\"name\":\"江汉路\",\"province\":\"湖北省\",\"city\":\"武汉市\",\"district\":\"江汉区\",\"lat\":30.59,\"lng\":114.30}]");
        // Coarse location is granted and the device placed next to the seeded place before
        // startApp, so the home page can locate the city.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        DeviceLocationClient.position(30.5928, 114.3055);
        MainJobsTest.startApp();
        // Stations are seeded after start-up. g1 lies a few hundred metres from the device and g2
        // in another city, so only g1 may be listed.
        AppTestSupport.server().put("gasStations", "[{\"id\":\"g1\",\"name\":\"中石化江汉站\",\"address\":\"江汉路1号\",\"lat\":30.5950,\"lon\":114.3060,"
                + "\"price\":{\"E0\":\"7.1\",\"E93\":\"7.5\",\"E97\":\"8.0\"}},"
                + "{\"id\":\"g2\",\"name\":\"远处加油站\",\"address\":\"北京\",\"lat\":39.9,\"lon\":116.4}]");
        AppTestSupport.server().put("weather", "[{\"city\":\"武汉\",\"weather\":\"晴\",\"temperature\":\"12℃\",\"wind\":\"北风2级\",\"washIndex\":\"适宜\"}]");
        Activity map = open("/AroundService/AMap", AroundServiceListOnMapActivity.class, new Bundle());
        // The weather line joins the city, weather, temperature and 洗车 followed by washIndex; the
        // route screen shows the wind where washIndex was.
        assertTrue(AppTestSupport.texts(map).toString(), AppTestSupport.texts(map).contains("武汉  晴  12℃  洗车适宜"));
        ListView list = (ListView) map.findViewById(R.id.around_service_list);
        assertEquals(1, list.getAdapter().getCount());
        String station = list.getAdapter().getItem(0).toString();
        assertTrue(station, station.startsWith("中石化江汉站"));
        // The seeded E93 price appears under the 92# label.
        assertTrue(station.contains("92# 7.5"));
        // Tapping the station opens a route screen that names it.
        AppTestSupport.tap(list.getChildAt(0));
        Activity route = AppTestSupport.startNext();
        assertTrue(route instanceof AMapRouteNActivity);
        List<String> routeTexts = AppTestSupport.texts(route);
        assertTrue(routeTexts.toString(), routeTexts.contains("中石化江汉站"));
        assertTrue(routeTexts.contains("武汉  晴  12℃  北风2级"));
    }
}
