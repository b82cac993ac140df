/*
 * Drives the OBD screens end to end under Robolectric against a stub server, with no real network.
 * Each test seeds named server collections with JSON through put, opens a screen by route with
 * LinkStart, then taps views and checks three things: shown text, toasts and dialogs, and the
 * requests or records the stub server holds afterwards. login stores user u1 both on the server
 * and in the app's "account" preferences. boundDevice builds on login with a car, a box, one
 * reading and the box and car chosen in ObdPreferences. The shows, type, swipeLeft and
 * drawWhileSliding helpers hold the common checks and gestures.
 */
package com.ixroro.mall.obd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.ixroro.mall.obd.view.OBDFormItem;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.core.views.dialog.AbstractModalDialog;
import com.ixroro.mall.obd.activity.CarCheckUpActivity;
import com.ixroro.mall.obd.activity.ChooseProvinceActivity;
import com.ixroro.mall.obd.activity.OilPriceSettingActivity;
import com.ixroro.mall.obd.activity.CarMaintenanceActivity;
import com.ixroro.mall.obd.activity.CarSafetyActivity;
import com.ixroro.mall.obd.activity.HistoryTraceDetailActivity;
import com.ixroro.mall.obd.activity.CarMonitorActivity;
import com.ixroro.mall.obd.activity.CarSettingActivity;
import com.ixroro.mall.obd.activity.DeviceManageActivity;
import com.ixroro.mall.obd.activity.ExpressDetailActivity;
import com.ixroro.mall.obd.activity.InsertOBDActivity;
import com.ixroro.mall.obd.activity.MaintainFenceActivity;
import com.ixroro.mall.obd.activity.MaintenanceSettingActivity;
import com.ixroro.mall.obd.activity.MyCarConditionActivity;
import com.ixroro.mall.obd.activity.OBDConfirmOrderActivity;
import com.ixroro.mall.obd.activity.ObdOrderCancelActivity;
import com.ixroro.mall.obd.activity.ObdOrderDetailActivity;
import com.ixroro.mall.obd.activity.SetCodeActivity;
import com.ixroro.mall.obd.activity.SetFenceActivity;
import com.ixroro.mall.obd.activity.TravelStatisticsActivity;
import com.ixroro.mall.obd.model.Fence;
import com.ixroro.mall.obd.model.OilPrice;
import com.ixroro.mall.obd.model.OBDCurrentInfo;
import com.ixroro.mall.obd.util.ObdPreferences;
import com.ixroro.mall.obd.view.FenceRadiusSeekBar;
import com.ixroro.mall.obd.view.OBDFormEdit;
import com.ixroro.obd.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import hxqc.mall.AppTestSupport;
import hxqc.mall.LinkStart;
import hxqc.mall.stub.StubServer;

/** OBD jobs: buying and binding the box, car condition, trips, fences, settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObdJobsTest {

    /**
     * Formatted once when the class loads, as yyyy-MM-dd in the China locale. It is used as the
     * date part of seeded reading and trip times, so those records fall on the day the tests run,
     * the day the statistics screens sum.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

    /**
     * The same user JSON goes to the server's users collection and to the "account" preferences,
     * so the app's stored token tk1 matches a user the server knows. commit writes synchronously,
     * so the values are stored before any screen opens.
     */
    private static StubServer login() {
        StubServer server = AppTestSupport.server();
        server.put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\",\"fullname\":\"张三\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\",\"fullname\":\"张三\"}").commit();
        return server;
    }

    /** A bound box SN1 on car A1 with readings, as the monitor screen would have chosen it. */
    private static StubServer boundDevice() {
        // Readings use metres for totalDistance: 14,800,000 is the 14,800 km that the condition
        // screen sets against the last maintenance at 10,000 km plus the 5,000 km cycle. Only
        // P0301 is in the reading's faultCodes, which the check-up tests rely on.
        StubServer server = login();
        server.put("myAutos", "[{\"userID\":\"u1\",\"myAutoID\":\"A1\",\"plateNumber\":\"鄂A12345\",\"autoModel\":\"朗逸 1.6L 自动\"}]");
        server.put("obdDevices", "[{\"obdCode\":\"C100\",\"obdSN\":\"SN1\",\"userID\":\"u1\",\"myAutoID\":\"A1\",\"model\":\"朗逸 1.6L 自动\","
                + "\"plateNumber\":\"鄂A12345\",\"lastMaintenanceMileage\":\"10000\",\"maintenanceCycle\":\"5000\"}]");
        server.put("obdReadings", "[{\"obdSN\":\"SN1\",\"createTime\":\"" + TODAY + " 08:00:00\",\"lat\":\"30.5\",\"lng\":\"114.3\",\"speed\":40,"
                + "\"totalDistance\":14800000,\"coolant\":88,\"residualOilString\":\"45%\",\"faultCodes\":[\"P0301\"]}]");
        // The chosen box and car are written straight to ObdPreferences. Screens that look up the
        // current box then ask the server for SN1, the obdSN that the device and reading records
        // carry.
        ObdPreferences preferences = new ObdPreferences(RuntimeEnvironment.getApplication());
        preferences.setObdSn("SN1");
        preferences.setCarId("A1");
        return server;
    }

    /**
     * A substring match over every text AppTestSupport finds on the screen. shows(x, "200") is
     * therefore true for any text that contains 200, not only one equal to it.
     */
    private static boolean shows(Activity activity, String text) {
        for (String shown : AppTestSupport.texts(activity)) {
            if (shown.contains(text)) return true;
        }
        return false;
    }

    /**
     * Sets the text of the inner input view of the OBDFormEdit with the given id. The cast fails
     * if that id belongs to another kind of view.
     */
    private static void type(Activity activity, int formEdit, String text) {
        ((OBDFormEdit) activity.findViewById(formEdit)).getInputView().setText(text);
    }

    /**
     * Each pass buys a number of boxes at 199 each and checks the total on the pay screen: 1 box
     * gives 199.00, and 2 boxes give 398.00.
     */
    @Test
    public void boxIsBoughtAndPaidForWithTheAddressPickedFromTheAreaList() {
        StubServer server = login();
        server.put("obdDevices", "[]");
        server.put("paymentMethods", "[{\"paymentID\":\"P1\",\"title\":\"支付宝\",\"payChannelCode\":\"alipay\"}]");
        server.put("obdGoods", "[{\"obdGoodsID\":\"10000\",\"name\":\"信宝盒子\",\"price\":199,\"photo\":\"\"}]");
        // Each row holds the count, then province, city and district to pick in the area drawer,
        // then the total the pay screen must show.
        String[][] inputs = {{"1", "湖北省", "武汉市", "洪山区", "199.00"}, {"2", "广东省", "深圳市", "南山区", "398.00"}};
        for (String[] input : inputs) {
            Activity setCode = LinkStart.open("/obd/obd_blank");
            // The route may return the blank entry activity, which forwards to the binding screen,
            // so the next started activity is taken when the first is not SetCodeActivity.
            setCode = setCode instanceof SetCodeActivity ? setCode : AppTestSupport.startNext();
            assertTrue(String.valueOf(setCode), setCode instanceof SetCodeActivity);
            // what the box is: the intro page from the server
            AppTestSupport.tap(setCode.findViewById(R.id.know_obd));
            Activity know = AppTestSupport.startNext();
            // The intro page is a WebView, and it must have loaded the server's /Html page built
            // by ApiUrls.
            assertEquals(ApiUrls.buildUrl("/Html"), shadowOf((WebView) know.findViewById(R.id.web_view)).getLastLoadedUrl());
            AppTestSupport.tap(setCode.findViewById(R.id.to_buy));
            Activity confirm = AppTestSupport.startNext();
            assertTrue(confirm instanceof OBDConfirmOrderActivity);
            assertTrue(AppTestSupport.texts(confirm).toString(), shows(confirm, "信宝盒子"));
            // nothing filled in: the order is not sent
            StubServer.Request last = server.lastRequest("/buyobd/orderCreate");
            AppTestSupport.tap(confirm.findViewById(R.id.submit_order));
            assertSame(last, server.lastRequest("/buyobd/orderCreate"));
            // The count starts at 1, so the add button is tapped count − 1 times: no taps for 1
            // box, and one tap for 2.
            for (int i = 1; i < Integer.parseInt(input[0]); i++) AppTestSupport.tap(confirm.findViewById(R.id.add));
            type(confirm, R.id.receiver_name, "张三");
            type(confirm, R.id.phone_number, "13800000000");
            // Tapping the area field opens a side drawer. The drawer only advances as the screen
            // is drawn, so the frames are drawn before its names can be tapped.
            AppTestSupport.tap(((OBDFormItem) confirm.findViewById(R.id.receive_area)).getChooseResultView());
            drawWhileSliding(confirm);
            // Picks province, city and district in turn. Each one must be shown before it is
            // tapped, because each list appears only after the level above it is chosen.
            for (int i = 1; i <= 3; i++) {
                assertTrue(AppTestSupport.texts(confirm).toString(), shows(confirm, input[i]));
                AppTestSupport.tap(confirm, input[i]);
            }
            // The chosen area is shown as one string, province, city and district joined with no
            // separator, for example 湖北省武汉市洪山区.
            assertTrue(shows(confirm, input[1] + input[2] + input[3]));
            type(confirm, R.id.address, "科技路1号");
            AppTestSupport.tap(confirm.findViewById(R.id.submit_order));
            StubServer.Request created = server.lastRequest("/buyobd/orderCreate");
            assertEquals(input[0], created.param("count"));
            assertEquals(input[3], created.param("district"));
            // The order the server just created is the last element of obdOrders; its orderID is
            // what the payment request must carry.
            JsonObject order = server.list("obdOrders").get(server.list("obdOrders").size() - 1).getAsJsonObject();

            Activity pay = AppTestSupport.startNext();
            // The payment methods arrive after the pay screen starts, so the test waits for 支付宝
            // before it checks the total.
            AppTestSupport.waitUntil(() -> AppTestSupport.texts(pay).contains("支付宝"));
            assertTrue(AppTestSupport.texts(pay).toString(), shows(pay, input[4]));
            AppTestSupport.tap(pay, "支付宝");
            assertTrue(AppTestSupport.waitUntil(() -> server.lastRequest("/Payment/payWithType") != null));
            String orderID = order.get("orderID").getAsString();
            assertEquals(orderID, server.lastRequest("/Payment/payWithType").param("orderID"));
            // Choosing the method only sends payWithType, so the stub's pay order for this orderID
            // stays unpaid.
            assertEquals("unpaid", server.where("payOrders", "orderID", orderID).get(0).get("status").getAsString());
        }
    }

    /**
     * The server knows only code C100. The first pass enters C999 with car A1 and must be refused;
     * the second pass enters C100 with car A2, which is the car that must end up bound.
     */
    @Test
    public void wrongNumberIsRefusedAndTheRightOneBindsTheChosenCar() {
        StubServer server = login();
        server.put("myAutos", "[{\"userID\":\"u1\",\"myAutoID\":\"A1\",\"plateNumber\":\"鄂A12345\",\"autoModel\":\"朗逸 1.6L\"},"
                + "{\"userID\":\"u1\",\"myAutoID\":\"A2\",\"plateNumber\":\"鄂B54321\",\"autoModel\":\"卡罗拉 1.2T\"}]");
        server.put("obdDevices", "[{\"obdCode\":\"C100\"}]");
        String[][] inputs = {{"C999", "鄂A12345", "朗逸 1.6L"}, {"C100", "鄂B54321", "卡罗拉 1.2T"}};
        for (String[] input : inputs) {
            Activity setCode = LinkStart.open("/obd/obd_blank");
            setCode = setCode instanceof SetCodeActivity ? setCode : AppTestSupport.startNext();
            ((EditText) setCode.findViewById(R.id.edit_code)).setText(input[0]);
            AppTestSupport.tap(setCode.findViewById(R.id.next_step));
            Activity setting = AppTestSupport.startNext();
            assertTrue(setting instanceof CarSettingActivity);
            AppTestSupport.tap(((OBDFormItem) setting.findViewById(R.id.car_info)).getChooseResultView());
            Activity autos = AppTestSupport.startNext();
            // The car list is another screen. Tapping a plate there returns to the setting screen,
            // which must then show that car's model.
            AppTestSupport.tap(autos, input[1]);
            assertTrue(AppTestSupport.texts(setting).toString(), shows(setting, input[2]));
            AppTestSupport.tap(setting.findViewById(R.id.bind_obd));
            // After a refused code no device record belongs to u1, so nothing was bound.
            if (input[0].equals("C999")) {
                assertEquals("设备编号不存在，请核对后重新输入", ShadowToast.getTextOfLatestToast());
                assertTrue(server.where("obdDevices", "userID", "u1").isEmpty());
            } else {
                assertEquals("A2", server.where("obdDevices", "userID", "u1").get(0).get("myAutoID").getAsString());
                // Binding code C100 stores the box serial SNC100 in ObdPreferences, read back
                // through a new ObdPreferences on the same context.
                assertEquals("SNC100", new ObdPreferences(setting).getObdSn());
                assertTrue(AppTestSupport.startNext() instanceof InsertOBDActivity);
            }
        }
    }

    /**
     * With a device bound to the user, the entry route forwards to the monitor screen showing the
     * car's plate. After obdDevices is emptied, the same route forwards to the code entry screen
     * instead.
     */
    @Test
    public void obdEntryOpensMonitorOrBinding() {
        StubServer server = boundDevice();
        Activity blank = LinkStart.open("/obd/obd_blank");
        assertNotNull(blank);
        Activity monitor = AppTestSupport.startNext();
        assertTrue(monitor instanceof CarMonitorActivity);
        assertTrue(AppTestSupport.texts(monitor).toString(), shows(monitor, "鄂A12345"));

        server.put("obdDevices", "[]");
        LinkStart.open("/obd/obd_blank");
        assertTrue(AppTestSupport.startNext() instanceof SetCodeActivity);
    }

    /**
     * The unbind button only appears after the row is swiped left. Its label holds a line break,
     * so the tap looks for "解绑\n设备".
     */
    @Test
    public void deviceListShowsAndUnbindsDevices() {
        StubServer server = boundDevice();
        Activity manage = LinkStart.open("/obd/device_manage");
        assertTrue(manage instanceof DeviceManageActivity);
        assertTrue(AppTestSupport.texts(manage).toString(), shows(manage, "鄂A12345"));
        ListView list = (ListView) manage.findViewById(R.id.list_view);
        View row = list.getChildAt(0);
        swipeLeft(list, row);
        AppTestSupport.tap(row, "解绑\n设备");
        // Unbinding asks for confirmation in a modal dialog, and its ok button sends the request.
        AppTestSupport.tap(((AbstractModalDialog) ShadowDialog.getLatestDialog()).okButton);
        // One second of settling lets the delete request finish and the server record go before
        // the checks.
        AppTestSupport.settle(Duration.ofSeconds(1));
        assertEquals("SN1", server.lastRequest("/ObdBinding/deleteOBDDevice").param("obdSN"));
        assertTrue(server.where("obdDevices", "userID", "u1").isEmpty());
    }

    /**
     * The condition screen shows the distance to the next maintenance and the coolant reading of
     * 88 from the seeded reading.
     */
    @Test
    public void carConditionShowsReadingsAndNextMaintenance() {
        boundDevice();
        Activity condition = LinkStart.open("/obd/my_car_condition");
        assertTrue(condition instanceof MyCarConditionActivity);
        // 10000 + 5000 - 14800 km
        assertTrue(AppTestSupport.texts(condition).toString(), shows(condition, "200"));
        assertTrue(shows(condition, "88"));
    }

    /**
     * The catalogue holds two fault codes, but the reading reports only P0301. So one problem is
     * found, and 90 is 100 minus P0301's subScore of 10; B1000's 5 is not taken off.
     */
    @Test
    public void checkUpFindsFaultsFromReadings() {
        StubServer server = boundDevice();
        server.put("faultCodes", "[{\"faultCode\":\"P0301\",\"category\":\"发动机系统\",\"explaint\":\"1缸失火\",\"subScore\":10},"
                + "{\"faultCode\":\"B1000\",\"category\":\"车身系统\",\"explaint\":\"车身模块故障\",\"subScore\":5}]");
        Activity check = LinkStart.open("/obd/car_check_up");
        assertTrue(check instanceof CarCheckUpActivity);
        // The check-up runs against the clock, so the test lets 35 seconds pass in two steps
        // before it reads the result.
        AppTestSupport.settle(Duration.ofSeconds(30));
        AppTestSupport.settle(Duration.ofSeconds(5));
        assertTrue(AppTestSupport.texts(check).toString(), shows(check, "共发现1个问题！"));
        assertTrue(shows(check, "90分"));
    }

    /**
     * A second check-up after 重新体检 still finds the one problem, and it must also list both
     * catalogue categories, the one with the fault and the one without.
     */
    @Test
    public void checkUpDoneAgainListsEveryCategory() {
        StubServer server = boundDevice();
        server.put("faultCodes", "[{\"faultCode\":\"P0301\",\"category\":\"发动机系统\",\"explaint\":\"1缸失火\",\"subScore\":10},"
                + "{\"faultCode\":\"B1000\",\"category\":\"车身系统\",\"explaint\":\"车身模块故障\",\"subScore\":5}]");
        Activity check = LinkStart.open("/obd/car_check_up");
        AppTestSupport.settle(Duration.ofSeconds(30));
        AppTestSupport.tap(check, "重新体检");
        AppTestSupport.settle(Duration.ofSeconds(30));
        assertTrue(AppTestSupport.texts(check).toString(), shows(check, "共发现1个问题！"));
        assertTrue(shows(check, "发动机系统"));
        assertTrue(shows(check, "车身系统"));
    }

    /**
     * Two trips on the same day: 12,000 m and 8,000 m make 20 km, the top speed is 80, and 1000 +
     * 600 fuel units make the 1.6 L priced later.
     */
    @Test
    public void tripsAreListedAndSummedByDayAndPricedAtTheOilPriceSet() {
        StubServer server = boundDevice();
        server.put("obdTrips", "[{\"driveCycleID\":\"T1\",\"obdSN\":\"SN1\",\"startTime\":\"" + TODAY + " 08:00:00\",\"endTime\":\"" + TODAY + " 08:30:00\","
                + "\"tripDistance\":12000,\"tripFuelConsum\":1000,\"tripDurationTotal\":1800,\"tripSpeedMaximum\":80,\"startAddress\":\"光谷广场\",\"endAddress\":\"汉口火车站\"},"
                + "{\"driveCycleID\":\"T2\",\"obdSN\":\"SN1\",\"startTime\":\"" + TODAY + " 18:00:00\",\"endTime\":\"" + TODAY + " 18:30:00\","
                + "\"tripDistance\":8000,\"tripFuelConsum\":600,\"tripDurationTotal\":1800,\"tripSpeedMaximum\":60,\"startAddress\":\"汉口火车站\",\"endAddress\":\"光谷广场\"}]");
        Activity history = LinkStart.open("/obd/history_trace");
        assertTrue(AppTestSupport.texts(history).toString(), shows(history, "汉口火车站"));

        Activity statistics = LinkStart.open("/obd/travel_statistics");
        assertTrue(statistics instanceof TravelStatisticsActivity);
        List<String> texts = AppTestSupport.texts(statistics);
        // The day's distance may be shown with no, one or two decimals, so each form is accepted.
        assertTrue(texts.toString(), texts.contains("20") || texts.contains("20.0") || texts.contains("20.00"));
        assertTrue(texts.contains("80"));

        // 油价设置: the price set prices the day's 1.6 L of fuel
        AppTestSupport.tap(statistics.findViewById(R.id.energy_data).findViewById(R.id.oil_price_setting));
        Activity oil = AppTestSupport.startNext();
        ((EditText) oil.findViewById(R.id.real_oil_price)).setText("8");
        AppTestSupport.tap(oil.findViewById(R.id.confirm));
        // The typed "8" reaches the server as "8.0", so the price is sent as a parsed decimal
        // number, not as the raw text.
        assertEquals("8.0", server.lastRequest("/ObdBinding/OBDMaintenanceOilConfig").param("actualPrice"));
        // 8 per litre times 1.6 L gives 12.8, which the statistics screen shows once the oil
        // screen closes.
        assertTrue(AppTestSupport.texts(statistics).toString(), shows(statistics, "12.8"));
    }

    /**
     * Two fences are added, each at a place found by keyword search, then the first one is
     * deleted. 广州塔 is seeded so the test can check that it does not match either keyword.
     */
    @Test
    public void fencesAreAddedAtSearchedPlacesAndDeleted() {
        StubServer server = boundDevice();
        server.put("places", "[{\"name\":\"光谷广场\",\"address\":\"珞喻路1号\",\"province\":\"湖北省\",\"city\":\"武汉市\",\"cityCode\":\"027\",\"district\":\"洪山区\",\"lat\":30.505,\"lng\":114.4},"
                + "{\"name\":\"汉口火车站\",\"address\":\"发展大道\",\"province\":\"湖北省\",\"city\":\"武汉市\",\"cityCode\":\"027\",\"district\":\"江汉区\",\"lat\":30.62,\"lng\":114.25},"
                + "{\"name\":\"广州塔\",\"address\":\"阅江西路\",\"province\":\"广东省\",\"city\":\"广州市\",\"cityCode\":\"020\",\"district\":\"海珠区\",\"lat\":23.1,\"lng\":113.3}]");
        Activity fences = LinkStart.open("/obd/fence");
        String[][] inputs = {{"公司", "光谷"}, {"车站", "汉口"}};
        for (String[] input : inputs) {
            // Taps whichever add control is shown at the moment, add_fence if it is visible and
            // to_add otherwise.
            AppTestSupport.tap(fences.findViewById(fences.findViewById(R.id.add_fence).isShown() ? R.id.add_fence : R.id.to_add));
            Activity maintain = AppTestSupport.startNext();
            ((EditText) maintain.findViewById(R.id.fence_name)).setText(input[0]);
            AppTestSupport.tap(maintain.findViewById(R.id.location));
            Activity setFence = AppTestSupport.startNext();
            AppTestSupport.tap(setFence.findViewById(R.id.place));
            Activity search = AppTestSupport.startNext();
            EditText keyword = (EditText) search.findViewById(R.id.input);
            keyword.setText(input[1]);
            // The search runs on the keyboard's search action rather than on text change, so the
            // action is sent by hand and then settled.
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            AppTestSupport.settle();
            assertTrue(AppTestSupport.texts(search).toString(), !shows(search, "广州塔"));
            // The place to tap is found by the address of its seeded record: 珞喻路1号 for 光谷 and 发展大道
            // for 汉口. The row is then matched by that record's name.
            TextView place = AppTestSupport.find(((ListView) search.findViewById(R.id.result_list)), server.where("places", "address",
                    input[1].equals("光谷") ? "珞喻路1号" : "发展大道").get(0).get("name").getAsString());
            AppTestSupport.tap(AppTestSupport.clickableFor(place));
            AppTestSupport.tap(setFence.findViewById(R.id.confirm));
            // Confirming the location screen and then the fence form saves the fence. Its stored
            // addressName must be the name on the tapped result row.
            AppTestSupport.tap(maintain.findViewById(R.id.confirm));
            AppTestSupport.settle();
            JsonObject added = server.where("obdFences", "fenceName", input[0]).get(0);
            assertEquals(place.getText().toString(), added.get("addressName").getAsString());
            assertTrue(AppTestSupport.texts(fences).toString(), shows(fences, input[0]));
        }

        // The 公司 row is deleted with a swipe, the delete button and the dialog. Only 车站 must
        // remain, with exactly one record.
        ListView list = (ListView) fences.findViewById(R.id.list_view);
        View row = AppTestSupport.clickableFor(AppTestSupport.find(list, "公司"));
        swipeLeft(list, row);
        AppTestSupport.tap(row, "删除");
        AppTestSupport.tap(((AbstractModalDialog) ShadowDialog.getLatestDialog()).okButton);
        AppTestSupport.settle(Duration.ofSeconds(1));
        assertTrue(server.where("obdFences", "fenceName", "公司").isEmpty());
        assertEquals(1, server.where("obdFences", "fenceName", "车站").size());
        assertTrue(AppTestSupport.texts(fences).toString(), !shows(fences, "公司"));
    }

    /**
     * Deleting the only seeded fence must empty the server's list and leave no 公司 row on the
     * screen.
     */
    @Test
    public void theLastFenceDeletedLeavesNoRow() {
        StubServer server = boundDevice();
        server.put("obdFences", "[{\"fenceID\":\"F1\",\"obdSN\":\"SN1\",\"fenceName\":\"公司\",\"lat_gps\":\"30.5\",\"lng_gps\":\"114.4\","
                + "\"addressName\":\"光谷广场\",\"addressDetailName\":\"珞喻路1号\",\"radius\":\"500\"}]");
        Activity fences = LinkStart.open("/obd/fence");
        ListView list = (ListView) fences.findViewById(R.id.list_view);
        View row = AppTestSupport.clickableFor(AppTestSupport.find(list, "公司"));
        swipeLeft(list, row);
        AppTestSupport.tap(row, "删除");
        AppTestSupport.tap(((AbstractModalDialog) ShadowDialog.getLatestDialog()).okButton);
        AppTestSupport.settle(Duration.ofSeconds(1));
        assertEquals(0, server.list("obdFences").size());
        assertTrue(AppTestSupport.texts(fences).toString(), !shows(fences, "公司"));
    }

    /** A finger flung from right to left across the row. */
    private static void swipeLeft(ListView list, View row) {
        // The row's position in the window minus the list's position gives the row's top in list
        // coordinates. Adding half the row height gives its vertical centre, which is the y used
        // for every event.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        int[] listAt = new int[2];
        list.getLocationInWindow(listAt);
        float y = at[1] - listAt[1] + row.getHeight() / 2f;
        // All events share this down time and are 15 ms apart. The x positions run 420 → 340 → 240
        // → 120, a 300-pixel move leftwards.
        long t = SystemClock.uptimeMillis();
        float[] xs = {420, 340, 240, 120};
        for (int i = 0; i < xs.length; i++) {
            // The first event is DOWN, the last is UP, and those between are MOVE, so the four
            // positions make one gesture.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 15, action, xs[i], y, 0));
        }
        // Settling lets the list finish any animation that opens the row after the gesture.
        AppTestSupport.settle();
    }

    /**
     * Through the car setting screen of a fresh binding, a last maintenance mileage of 2000 above
     * a total of 1000 must be refused with a toast. No result intent is set, so nothing returns to
     * the setting screen.
     */
    @Test
    public void maintenanceSettingRefusesLastAboveTotal() {
        StubServer server = login();
        server.put("obdDevices", "[{\"obdCode\":\"C100\"}]");
        Activity setCode = LinkStart.open("/obd/obd_blank");
        setCode = setCode instanceof SetCodeActivity ? setCode : AppTestSupport.startNext();
        ((EditText) setCode.findViewById(R.id.edit_code)).setText("C100");
        AppTestSupport.tap(setCode.findViewById(R.id.next_step));
        Activity carSetting = AppTestSupport.startNext();
        AppTestSupport.tap(((OBDFormItem) carSetting.findViewById(R.id.maintain_setting)).getChooseResultView());
        Activity setting = AppTestSupport.startNext();
        assertTrue(setting instanceof MaintenanceSettingActivity);
        ((OBDFormEdit) setting.findViewById(R.id.total_drive)).getInputView().setText("1000");
        ((OBDFormEdit) setting.findViewById(R.id.last_mileage)).getInputView().setText("2000");
        ((OBDFormEdit) setting.findViewById(R.id.cycle)).getInputView().setText("5000");
        AppTestSupport.tap(setting.findViewById(R.id.confirm));
        assertEquals("上次保养里程不能大于累计行驶里程", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setting).getResultIntent());
    }

    /**
     * The seeded reading's speed of 40 puts the car in the driving state, which is shown with the
     * speed as 40km/h next to the plate.
     */
    @Test
    public void currentLocationShowsTheCar() {
        boundDevice();
        Activity location = LinkStart.open("/obd/current_location");
        assertTrue(AppTestSupport.texts(location).toString(), shows(location, "鄂A12345"));
        assertTrue(shows(location, "行驶中"));
        assertTrue(shows(location, "40km/h"));
    }

    /**
     * The safety screen is opened as the third item (index 2) of the monitor menu. Tapping the
     * checkbox must change the stored configValue of 震动报警 from 10 to 20.
     */
    @Test
    public void carSafetyConfigIsSwitched() {
        StubServer server = boundDevice();
        server.put("obdSecurity", "[{\"obdSN\":\"SN1\",\"configID\":\"1\",\"configName\":\"震动报警\",\"configValue\":\"10\"}]");
        LinkStart.open("/obd/obd_blank");
        Activity monitor = AppTestSupport.startNext();
        AppTestSupport.tap(((ViewGroup) monitor.findViewById(R.id.monitor_menu)).getChildAt(2));
        Activity safety = AppTestSupport.startNext();
        assertTrue(safety instanceof CarSafetyActivity);
        assertTrue(AppTestSupport.texts(safety).toString(), shows(safety, "震动报警"));
        AppTestSupport.tap(safety.findViewById(R.id.check_box));
        assertEquals("20", server.list("obdSecurity").get(0).getAsJsonObject().get("configValue").getAsString());
    }

    /**
     * Changing the cycle to 6000 is saved on the device record. The next condition screen shows
     * 10000 + 6000 − 14800 = 1200 km.
     */
    @Test
    public void maintenancePlanChangesNextMaintenance() {
        StubServer server = boundDevice();
        Activity before = LinkStart.open("/obd/my_car_condition");
        AppTestSupport.tap(before.findViewById(R.id.action_car_maintenance));
        Activity maintenance = AppTestSupport.startNext();
        assertTrue(maintenance instanceof CarMaintenanceActivity);
        ((EditText) maintenance.findViewById(R.id.cycle)).setText("6000");
        AppTestSupport.tap(maintenance.findViewById(R.id.confirm));
        assertEquals("6000", server.list("obdDevices").get(0).getAsJsonObject().get("maintenanceCycle").getAsString());
        Activity condition = LinkStart.open("/obd/my_car_condition");
        assertTrue(AppTestSupport.texts(condition).toString(), shows(condition, "1200"));
    }

    /**
     * The trip detail opens from the trip list, and its 12,000 m is shown as 12 or 12.00 km. A
     * diagnosis seeded afterwards appears with its score of 85 on the reports screen.
     */
    @Test
    public void tripDetailAndPastReportsAreShown() {
        StubServer server = boundDevice();
        server.put("obdTrips", "[{\"driveCycleID\":\"T1\",\"obdSN\":\"SN1\",\"startTime\":\"" + TODAY + " 08:00:00\",\"endTime\":\"" + TODAY + " 08:30:00\",\"tripDistance\":12000,"
                + "\"tripDurationTotal\":1800,\"tripSpeedMaximum\":80,\"startAddress\":\"光谷广场\",\"endAddress\":\"汉口火车站\","
                + "\"gpsList\":[{\"lat\":\"30.5\",\"lng\":\"114.3\"},{\"lat\":\"30.6\",\"lng\":\"114.2\"}]}]");
        Activity history = LinkStart.open("/obd/history_trace");
        AppTestSupport.tap(history, "光谷广场");
        Activity detail = AppTestSupport.startNext();
        assertTrue(detail instanceof HistoryTraceDetailActivity);
        assertTrue(AppTestSupport.texts(detail).toString(), shows(detail, "光谷广场"));
        assertTrue(shows(detail, "12.00") || shows(detail, "12"));

        server.put("diagnoses", "[{\"diagnosisID\":\"D1\",\"obdSN\":\"SN1\",\"diagnosisDate\":\"2026-01-02 10:00:00\",\"diagnosisScore\":\"85\",\"diagnosisCodesCount\":2}]");
        Activity reports = LinkStart.open("/obd/history_report");
        assertTrue(AppTestSupport.texts(reports).toString(), shows(reports, "85"));
    }

    /**
     * For each province picked, the oil screen asks the server for that province's price. The
     * province name is sent without 省 (湖北省 becomes 湖北), and the setting screen then shows the oil
     * type, price and 元 as one string.
     */
    @Test
    public void oilPriceIsSetFromTheChosenProvince() {
        StubServer server = login();
        server.put("myAutos", "[{\"userID\":\"u1\",\"myAutoID\":\"A1\",\"plateNumber\":\"鄂A12345\",\"autoModel\":\"朗逸 1.6L\"}]");
        server.put("obdDevices", "[{\"obdCode\":\"C100\"}]");
        server.put("oilPrices", "[{\"prov\":\"湖北\",\"oilType\":\"92#\",\"referencePrice\":7.5,\"updateDate\":\"2026-12-01\"},"
                + "{\"prov\":\"广东\",\"oilType\":\"92#\",\"referencePrice\":7.9,\"updateDate\":\"2026-12-01\"}]");
        Activity setCode = LinkStart.open("/obd/obd_blank");
        setCode = setCode instanceof SetCodeActivity ? setCode : AppTestSupport.startNext();
        ((EditText) setCode.findViewById(R.id.edit_code)).setText("C100");
        AppTestSupport.tap(setCode.findViewById(R.id.next_step));
        Activity setting = AppTestSupport.startNext();
        String[][] inputs = {{"湖北省", "湖北", "7.5"}, {"广东省", "广东", "7.9"}};
        for (String[] input : inputs) {
            AppTestSupport.tap(((OBDFormItem) setting.findViewById(R.id.oil_price_setting)).getChooseResultView());
            Activity oil = AppTestSupport.startNext();
            assertTrue(oil instanceof OilPriceSettingActivity);
            AppTestSupport.tap(oil.findViewById(R.id.location));
            Activity provinces = AppTestSupport.startNext();
            // 四川省 has no oil price record, so the list is not built from the seeded prices.
            assertTrue(AppTestSupport.texts(provinces).toString(), AppTestSupport.texts(provinces).contains("四川省"));
            AppTestSupport.tap(provinces, input[0]);
            // The query is checked before the price on the oil screen, since the shown price comes
            // from that query.
            assertEquals(input[1], server.lastRequest("/Obd/queryOilPrice").param("prov"));
            assertTrue(AppTestSupport.texts(oil).toString(), shows(oil, input[2]));
            AppTestSupport.tap(oil.findViewById(R.id.confirm));
            // The same setting screen is used on both passes, so the second pick must replace the
            // first: 92#7.9元 after 92#7.5元.
            assertTrue(AppTestSupport.texts(setting).toString(), shows(setting, "92#" + input[2] + "元"));
        }
    }

    /**
     * A lone "." is not accepted as a price. The toast asks for the price again and the oil screen
     * sets no result.
     */
    @Test
    public void oilPriceOfADotAloneIsAskedForAgain() {
        login().put("obdDevices", "[{\"obdCode\":\"C100\"}]");
        Activity setCode = LinkStart.open("/obd/obd_blank");
        setCode = setCode instanceof SetCodeActivity ? setCode : AppTestSupport.startNext();
        ((EditText) setCode.findViewById(R.id.edit_code)).setText("C100");
        AppTestSupport.tap(setCode.findViewById(R.id.next_step));
        Activity setting = AppTestSupport.startNext();
        AppTestSupport.tap(((OBDFormItem) setting.findViewById(R.id.oil_price_setting)).getChooseResultView());
        Activity oil = AppTestSupport.startNext();
        ((EditText) oil.findViewById(R.id.real_oil_price)).setText(".");
        AppTestSupport.tap(oil.findViewById(R.id.confirm));
        assertEquals("请输入实际油价", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(oil).getResultIntent());
    }

    /** The screen redraws while a side drawer slides in (the slide advances as the screen draws). */
    private static void drawWhileSliding(Activity activity) {
        // Forty draws 20 ms apart give the drawer 800 ms of main looper time. The class runs in
        // native graphics mode, so each draw really renders into a 480×800 bitmap.
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A final settle runs whatever the last frame posted.
        AppTestSupport.settle();
    }
}
