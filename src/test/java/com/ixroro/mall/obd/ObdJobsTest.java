package com.ixroro.mall.obd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.auto.model.MyAuto;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import hxqc.mall.AppTestSupport;
import hxqc.mall.stub.StubServer;

/** OBD jobs: buying and binding the box, car condition, trips, fences, settings. */
@RunWith(RobolectricTestRunner.class)
public class ObdJobsTest {

    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

    private static StubServer login() {
        StubServer server = AppTestSupport.server();
        server.put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\",\"fullname\":\"张三\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\",\"fullname\":\"张三\"}").commit();
        return server;
    }

    /** A bound box SN1 on car A1 with readings, as the monitor screen would have chosen it. */
    private static StubServer boundDevice() {
        StubServer server = login();
        server.put("myAutos", "[{\"userID\":\"u1\",\"myAutoID\":\"A1\",\"plateNumber\":\"鄂A12345\",\"autoModel\":\"朗逸 1.6L 自动\"}]");
        server.put("obdDevices", "[{\"obdCode\":\"C100\",\"obdSN\":\"SN1\",\"userID\":\"u1\",\"myAutoID\":\"A1\",\"model\":\"朗逸 1.6L 自动\","
                + "\"plateNumber\":\"鄂A12345\",\"lastMaintenanceMileage\":\"10000\",\"maintenanceCycle\":\"5000\"}]");
        server.put("obdReadings", "[{\"obdSN\":\"SN1\",\"createTime\":\"" + TODAY + " 08:00:00\",\"lat\":\"30.5\",\"lng\":\"114.3\",\"speed\":40,"
                + "\"totalDistance\":14800000,\"coolant\":88,\"residualOilString\":\"45%\",\"faultCodes\":[\"P0301\"]}]");
        ObdPreferences preferences = new ObdPreferences(RuntimeEnvironment.getApplication());
        preferences.setObdSn("SN1");
        preferences.setCarId("A1");
        return server;
    }

    private static Activity open(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return AppTestSupport.startNext();
    }

    private static Activity start(Class<? extends Activity> type, Intent intent) {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    private static boolean shows(Activity activity, String text) {
        for (String shown : AppTestSupport.texts(activity)) {
            if (shown.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void buyOrderThenShowAndCancel() {
        StubServer server = login();
        server.put("obdGoods", "[{\"obdGoodsID\":\"10000\",\"name\":\"信宝盒子\",\"price\":199,\"photo\":\"\"}]");
        Activity know = open("/obd/know_obd", new Bundle());
        know.findViewById(R.id.to_buy).performClick();
        AppTestSupport.settle();
        Activity confirm = AppTestSupport.startNext();
        assertTrue(confirm instanceof OBDConfirmOrderActivity);
        assertTrue(AppTestSupport.texts(confirm).toString(), shows(confirm, "信宝盒子"));
        confirm.findViewById(R.id.add).performClick();
        ((OBDFormEdit) confirm.findViewById(R.id.address)).getInputView().setText("光谷大道1号");
        ((OBDConfirmOrderActivity) confirm).onAreaSelected("湖北省", "武汉市", "洪山区", "1", "2", "3");
        confirm.findViewById(R.id.submit_order).performClick();
        AppTestSupport.settle();
        StubServer.Request created = server.lastRequest("/buyobd/orderCreate");
        assertNotNull(created);
        assertEquals("2", created.param("count"));
        String orderID = server.list("obdOrders").get(0).getAsJsonObject().get("orderID").getAsString();

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ObdOrderDetailActivity.class).putExtra("order_ID", orderID);
        Activity order = start(ObdOrderDetailActivity.class, detail);
        assertTrue(AppTestSupport.texts(order).toString(), shows(order, "待支付"));
        assertTrue(shows(order, "398.00"));
        order.findViewById(R.id.menu).performClick();
        Activity cancel = AppTestSupport.startNext();
        assertTrue(cancel instanceof ObdOrderCancelActivity);
        ((RadioButton) ((RadioGroup) cancel.findViewById(R.id.order_reason_group)).getChildAt(0)).setChecked(true);
        cancel.findViewById(R.id.order_reason_submit).performClick();
        AppTestSupport.settle();
        assertEquals("-10", server.list("obdOrders").get(0).getAsJsonObject().get("orderStatusCode").getAsString());
        Activity canceled = start(ObdOrderDetailActivity.class, detail);
        assertTrue(AppTestSupport.texts(canceled).toString(), shows(canceled, "已取消"));

        server.put("expresses", "[{\"expressID\":\"E1\",\"trackingNumber\":\"YT001\",\"expressCompany\":\"圆通\",\"infoList\":[{\"title\":\"已到达武汉\",\"time\":\"" + TODAY + "\"}]}]");
        Intent express = new Intent(RuntimeEnvironment.getApplication(), ExpressDetailActivity.class)
                .putExtra("expressID", "E1").putExtra("trackingNumber", "YT001");
        Activity expressScreen = start(ExpressDetailActivity.class, express);
        assertTrue(AppTestSupport.texts(expressScreen).toString(), shows(expressScreen, "已到达武汉"));
    }

    @Test
    public void wrongCodeIsRefusedAndRightCodeBinds() {
        StubServer server = login();
        server.put("myAutos", "[{\"userID\":\"u1\",\"myAutoID\":\"A1\",\"plateNumber\":\"鄂A12345\",\"autoModel\":\"朗逸 1.6L\"}]");
        server.put("obdDevices", "[{\"obdCode\":\"C100\"}]");
        Activity setCode = open("/obd/BindingOBDCode", new Bundle());
        assertTrue(setCode instanceof SetCodeActivity);
        ((EditText) setCode.findViewById(R.id.edit_code)).setText("C999");
        setCode.findViewById(R.id.next_step).performClick();
        Activity setting = AppTestSupport.startNext();
        assertTrue(setting instanceof CarSettingActivity);
        MyAuto auto = new MyAuto();
        auto.myAutoID = "A1";
        auto.autoModel = "朗逸 1.6L";
        auto.plateNumber = "鄂A12345";
        EventBus.getDefault().post(new Event(auto, "chooseAuto"));
        setting.findViewById(R.id.bind_obd).performClick();
        AppTestSupport.settle();
        assertEquals("设备编号不存在，请核对后重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(server.where("obdDevices", "userID", "u1").isEmpty());

        new ObdPreferences(setting).setObdCode("C100");
        Activity again = start(CarSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), CarSettingActivity.class));
        EventBus.getDefault().post(new Event(auto, "chooseAuto"));
        again.findViewById(R.id.bind_obd).performClick();
        AppTestSupport.settle();
        assertEquals(1, server.where("obdDevices", "userID", "u1").size());
        assertEquals("SNC100", new ObdPreferences(again).getObdSn());
        assertTrue(AppTestSupport.startNext() instanceof InsertOBDActivity);
    }

    @Test
    public void obdEntryOpensMonitorOrBinding() {
        StubServer server = boundDevice();
        Activity blank = open("/obd/obd_blank", new Bundle());
        assertNotNull(blank);
        Activity monitor = AppTestSupport.startNext();
        assertTrue(monitor instanceof CarMonitorActivity);
        assertTrue(AppTestSupport.texts(monitor).toString(), shows(monitor, "鄂A12345"));

        server.put("obdDevices", "[]");
        open("/obd/obd_blank", new Bundle());
        assertTrue(AppTestSupport.startNext() instanceof SetCodeActivity);
    }

    @Test
    public void deviceListShowsAndUnbindsDevices() {
        StubServer server = boundDevice();
        Activity manage = open("/obd/device_manage", new Bundle());
        assertTrue(manage instanceof DeviceManageActivity);
        assertTrue(AppTestSupport.texts(manage).toString(), shows(manage, "鄂A12345"));
        ((DeviceManageActivity) manage).onMenuItemClick(0, null, 1);
        ((AbstractModalDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        AppTestSupport.settle(Duration.ofSeconds(1));
        assertEquals("SN1", server.lastRequest("/ObdBinding/deleteOBDDevice").param("obdSN"));
        assertTrue(server.where("obdDevices", "userID", "u1").isEmpty());
    }

    @Test
    public void carConditionShowsReadingsAndNextMaintenance() {
        boundDevice();
        Activity condition = open("/obd/my_car_condition", new Bundle());
        assertTrue(condition instanceof MyCarConditionActivity);
        // 10000 + 5000 - 14800 km
        assertTrue(AppTestSupport.texts(condition).toString(), shows(condition, "200"));
        assertTrue(shows(condition, "88"));
    }

    @Test
    public void checkUpFindsFaultsFromReadings() {
        StubServer server = boundDevice();
        server.put("faultCodes", "[{\"faultCode\":\"P0301\",\"category\":\"发动机系统\",\"explaint\":\"1缸失火\",\"subScore\":10},"
                + "{\"faultCode\":\"B1000\",\"category\":\"车身系统\",\"explaint\":\"车身模块故障\",\"subScore\":5}]");
        Activity check = open("/obd/car_check_up", new Bundle());
        assertTrue(check instanceof CarCheckUpActivity);
        AppTestSupport.settle(Duration.ofSeconds(30));
        AppTestSupport.settle(Duration.ofSeconds(5));
        assertTrue(AppTestSupport.texts(check).toString(), shows(check, "共发现1个问题！"));
        assertTrue(shows(check, "90分"));
    }

    @Test
    public void tripsAreListedAndSummedByDay() {
        StubServer server = boundDevice();
        server.put("obdTrips", "[{\"driveCycleID\":\"T1\",\"obdSN\":\"SN1\",\"startTime\":\"" + TODAY + " 08:00:00\",\"endTime\":\"" + TODAY + " 08:30:00\","
                + "\"tripDistance\":12000,\"tripDurationTotal\":1800,\"tripSpeedMaximum\":80,\"startAddress\":\"光谷广场\",\"endAddress\":\"汉口火车站\"},"
                + "{\"driveCycleID\":\"T2\",\"obdSN\":\"SN1\",\"startTime\":\"" + TODAY + " 18:00:00\",\"endTime\":\"" + TODAY + " 18:30:00\","
                + "\"tripDistance\":8000,\"tripDurationTotal\":1800,\"tripSpeedMaximum\":60,\"startAddress\":\"汉口火车站\",\"endAddress\":\"光谷广场\"}]");
        Activity history = open("/obd/history_trace", new Bundle());
        assertTrue(AppTestSupport.texts(history).toString(), shows(history, "汉口火车站"));

        Activity statistics = open("/obd/travel_statistics", new Bundle());
        assertTrue(statistics instanceof TravelStatisticsActivity);
        List<String> texts = AppTestSupport.texts(statistics);
        assertTrue(texts.toString(), texts.contains("20") || texts.contains("20.0") || texts.contains("20.00"));
        assertTrue(texts.contains("80"));
    }

    @Test
    public void fenceRadiusIsChanged() {
        StubServer server = boundDevice();
        server.put("obdFences", "[{\"fenceID\":\"F1\",\"obdSN\":\"SN1\",\"fenceName\":\"公司\",\"radius\":\"500\",\"lat_gps\":\"30.5\",\"lng_gps\":\"114.3\","
                + "\"addressName\":\"光谷\",\"addressDetailName\":\"光谷大道\",\"inAlert\":\"20\",\"outAlert\":\"10\"}]");
        Activity fences = open("/obd/fence", new Bundle());
        assertTrue(AppTestSupport.texts(fences).toString(), shows(fences, "公司"));

        Fence fence = StubServer.GSON.fromJson(server.list("obdFences").get(0), Fence.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintainFenceActivity.class).putExtra("fence", fence);
        Activity maintain = start(MaintainFenceActivity.class, intent);
        maintain.findViewById(R.id.location).performClick();
        Intent toSetFence = shadowOf(maintain).getNextStartedActivity();
        Activity setFence = start(SetFenceActivity.class, toSetFence);
        assertTrue(AppTestSupport.texts(setFence).toString(), shows(setFence, "光谷"));
        ((FenceRadiusSeekBar) setFence.findViewById(R.id.fence_radius)).setProgress(67);
        setFence.findViewById(R.id.confirm).performClick();
        shadowOf(maintain).receiveResult(toSetFence, Activity.RESULT_OK, shadowOf(setFence).getResultIntent());
        maintain.findViewById(R.id.confirm).performClick();
        AppTestSupport.settle();
        assertEquals("10000", server.lastRequest("/ElectronFence/updateFence").param("radius"));
        assertEquals("10000", server.list("obdFences").get(0).getAsJsonObject().get("radius").getAsString());
    }

    @Test
    public void maintenanceSettingRefusesLastAboveTotal() {
        boundDevice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintenanceSettingActivity.class).putExtra("cycle_km", 5000);
        Activity setting = start(MaintenanceSettingActivity.class, intent);
        ((OBDFormEdit) setting.findViewById(R.id.total_drive)).getInputView().setText("1000");
        ((OBDFormEdit) setting.findViewById(R.id.last_mileage)).getInputView().setText("2000");
        ((OBDFormEdit) setting.findViewById(R.id.cycle)).getInputView().setText("5000");
        setting.findViewById(R.id.confirm).performClick();
        assertEquals("上次保养里程不能大于累计行驶里程", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setting).getResultIntent());
    }

    @Test
    public void currentLocationShowsTheCar() {
        boundDevice();
        Activity location = open("/obd/current_location", new Bundle());
        assertTrue(AppTestSupport.texts(location).toString(), shows(location, "鄂A12345"));
        assertTrue(shows(location, "行驶中"));
        assertTrue(shows(location, "40km/h"));
    }

    @Test
    public void carSafetyConfigIsSwitched() {
        StubServer server = boundDevice();
        server.put("obdSecurity", "[{\"obdSN\":\"SN1\",\"configID\":\"1\",\"configName\":\"震动报警\",\"configValue\":\"10\"}]");
        open("/obd/obd_blank", new Bundle());
        Activity monitor = AppTestSupport.startNext();
        ((ViewGroup) monitor.findViewById(R.id.monitor_menu)).getChildAt(2).performClick();
        AppTestSupport.settle();
        Activity safety = AppTestSupport.startNext();
        assertTrue(safety instanceof CarSafetyActivity);
        assertTrue(AppTestSupport.texts(safety).toString(), shows(safety, "震动报警"));
        ((CheckBox) safety.findViewById(R.id.check_box)).setChecked(true);
        AppTestSupport.settle();
        assertEquals("20", server.list("obdSecurity").get(0).getAsJsonObject().get("configValue").getAsString());
    }

    @Test
    public void maintenancePlanChangesNextMaintenance() {
        StubServer server = boundDevice();
        OBDCurrentInfo info = StubServer.GSON.fromJson("{\"totalDistance\":14800000,\"maintenanceCycle\":\"5000\",\"lastMaintenanceMileage\":\"10000\",\"nextMaintenanceDistance\":\"200\"}", OBDCurrentInfo.class);
        Bundle extras = new Bundle();
        extras.putParcelable("obd_current_info", info);
        Activity maintenance = open("/obd/car_maintenance", extras);
        assertTrue(maintenance instanceof CarMaintenanceActivity);
        ((EditText) maintenance.findViewById(R.id.cycle)).setText("6000");
        maintenance.findViewById(R.id.confirm).performClick();
        AppTestSupport.settle();
        assertEquals("6000", server.list("obdDevices").get(0).getAsJsonObject().get("maintenanceCycle").getAsString());
        Activity condition = open("/obd/my_car_condition", new Bundle());
        assertTrue(AppTestSupport.texts(condition).toString(), shows(condition, "1200"));
    }

    @Test
    public void tripDetailAndPastReportsAreShown() {
        StubServer server = boundDevice();
        server.put("obdTrips", "[{\"driveCycleID\":\"T1\",\"obdSN\":\"SN1\",\"startTime\":\"" + TODAY + " 08:00:00\",\"tripDistance\":12000,"
                + "\"tripDurationTotal\":1800,\"tripSpeedMaximum\":80,\"startAddress\":\"光谷广场\",\"endAddress\":\"汉口火车站\","
                + "\"gpsList\":[{\"lat\":\"30.5\",\"lng\":\"114.3\"},{\"lat\":\"30.6\",\"lng\":\"114.2\"}]}]");
        Activity detail = start(HistoryTraceDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), HistoryTraceDetailActivity.class).putExtra("drive_cycle_id", "T1"));
        assertTrue(AppTestSupport.texts(detail).toString(), shows(detail, "光谷广场"));
        assertTrue(shows(detail, "12.00") || shows(detail, "12"));

        server.put("diagnoses", "[{\"diagnosisID\":\"D1\",\"obdSN\":\"SN1\",\"diagnosisDate\":\"2026-01-02 10:00:00\",\"diagnosisScore\":\"85\",\"diagnosisCodesCount\":2}]");
        Activity reports = open("/obd/history_report", new Bundle());
        assertTrue(AppTestSupport.texts(reports).toString(), shows(reports, "85"));
    }

    @Test
    public void oilPriceFollowsTheChosenProvince() {
        StubServer server = boundDevice();
        server.put("oilPrices", "[{\"prov\":\"湖北\",\"oilType\":\"92#\",\"referencePrice\":7.5,\"updateDate\":\"2026-12-01\"},"
                + "{\"prov\":\"广东\",\"oilType\":\"92#\",\"referencePrice\":7.9,\"updateDate\":\"2026-12-01\"}]");
        Activity oil = open("/obd/oil_price_setting", new Bundle());
        assertTrue(oil instanceof OilPriceSettingActivity);
        oil.findViewById(R.id.location).performClick();
        Intent chooser = shadowOf(oil).getNextStartedActivity();
        assertEquals(ChooseProvinceActivity.class.getName(), chooser.getComponent().getClassName());
        shadowOf(oil).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("choose_province", "湖北省"));
        AppTestSupport.settle();
        assertEquals("湖北", server.lastRequest("/Obd/queryOilPrice").param("prov"));
        assertTrue(AppTestSupport.texts(oil).toString(), shows(oil, "7.5"));
        oil.findViewById(R.id.confirm).performClick();
        assertEquals(7.5f, ((OilPrice) shadowOf(oil).getResultIntent().getParcelableExtra("oil_price")).actualPrice, 0.001f);

        Activity provinces = start(ChooseProvinceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChooseProvinceActivity.class));
        assertNotNull(provinces);
    }
}
