package com.ixroro.mall.thirdshop.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.activity.shop.MaintenanceHomeActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.FourSonAndQuickConfirmOrderActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.FourSonShopMaintenanceActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.RepairShopListActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ReserveSuccessActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ServiceTypeActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ShopFinishPayActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ShopQuoteActivity;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ReservationSuccessInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import hxqc.mall.AppTestSupport;

/** Jobs 1-3 and 7: maintenance and repair shops, reservation, maintenance order, emergency rescue. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceJobsTest {

    private static final String SHOPS = "[{\"shopID\":\"S1\",\"shopTitle\":\"汉口保养店\",\"city\":\"武汉\",\"kind\":\"maintenance\",\"distance\":\"1.5\"},"
            + "{\"shopID\":\"S2\",\"shopTitle\":\"武昌维修店\",\"city\":\"武汉\",\"kind\":\"repair\",\"distance\":\"2\"},"
            + "{\"shopID\":\"S3\",\"shopTitle\":\"北京保养店\",\"city\":\"北京\",\"kind\":\"all\",\"distance\":\"1\"}]";

    private static void login() {
        AppTestSupport.server().put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}").commit();
    }

    private static Activity open(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return AppTestSupport.startNext();
    }

    private static MyAuto car() {
        MyAuto auto = new MyAuto();
        auto.myAutoID = "A1";
        auto.plateNumber = "鄂A12345";
        auto.autoModelID = "M1";
        auto.autoModel = "2018款 1.6L";
        return auto;
    }

    @Test
    public void maintenanceHomeListsShopsOfTheCity() {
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
    public void shopOfTheListOpensItsMaintenance() {
        AppTestSupport.server().put("maintenanceShops", SHOPS);
        new LocationHelper(RuntimeEnvironment.getApplication()).setCity("武汉");
        Activity list = open("/Maintenance/MaintenanceShopListActivity", new Bundle());
        android.support.v7.widget.RecyclerView shops = list.findViewById(R.id.shop_list_recycler);
        shops.getChildAt(0).performClick();
        Activity shop = AppTestSupport.startNext();
        assertTrue(shop instanceof FourSonShopMaintenanceActivity);
        assertEquals("S1", shop.getIntent().getStringExtra("shopID"));
    }

    @Test
    public void repairShopListShowsRepairShops() {
        AppTestSupport.server().put("maintenanceShops", SHOPS);
        new LocationHelper(RuntimeEnvironment.getApplication()).setCity("武汉");
        Activity activity = open("/Maintenance/RepairShopListActivity", new Bundle());
        assertTrue(activity instanceof RepairShopListActivity);
        List<String> texts = AppTestSupport.texts(activity);
        assertTrue(texts.toString(), texts.contains("武昌维修店"));
        assertFalse(texts.contains("汉口保养店"));
    }

    @Test
    public void shopQuoteIsPricedForTheCar() {
        AppTestSupport.server().put("shopQuotes", "[{\"shopID\":\"S1\",\"groupTag\":\"基础保养\",\"items\":[{\"itemGroupID\":\"I1\",\"name\":\"更换机油\","
                + "\"price\":\"300\",\"choose\":1,\"prices\":{\"M1\":\"260\"}}]}]");
        Bundle extras = new Bundle();
        extras.putString("shopID", "S1");
        extras.putParcelable("myAuto", car());
        Activity activity = open("/Maintenance/ShopQuoteActivity", extras);
        assertTrue(activity instanceof ShopQuoteActivity);
        List<String> texts = AppTestSupport.texts(activity);
        assertTrue(texts.toString(), texts.contains("更换机油"));
        assertTrue(texts.toString(), texts.contains("合计：¥260.00"));
        assertEquals("M1", AppTestSupport.server().lastRequest("/Maintenance/shopQuote").param("autoModelID"));
    }

    @Test
    public void serviceTypesOfTheShopAreOffered() {
        AppTestSupport.server().put("serviceTypes", "[{\"shopID\":\"S1\",\"serviceType\":\"10\",\"kindTitle\":\"常规保养\"},"
                + "{\"shopID\":\"S9\",\"serviceType\":\"20\",\"kindTitle\":\"别家服务\"}]");
        Bundle extras = new Bundle();
        extras.putString("shopID", "S1");
        Activity activity = open("/Repair/service_type", extras);
        assertTrue(activity instanceof ServiceTypeActivity);
        assertTrue(AppTestSupport.texts(activity).contains("常规保养"));
        assertFalse(AppTestSupport.texts(activity).contains("别家服务"));
    }

    @Test
    public void reservationIsStoredAndShown() {
        login();
        AppTestSupport.server().put("reservationTimes", "[{\"shopID\":\"S1\",\"time\":\"2026-12-20 09:00\",\"enable\":1,\"bookableCount\":2}]");
        ReservationSuccessInfo info = new ReservationSuccessInfo();
        info.plateNumber = "鄂A12345";
        info.autoModel = "2018款 1.6L";
        info.name = "张三";
        info.phone = "13800000000";
        info.shopID = "S1";
        info.shop = "汉口保养店";
        info.serviceTypeID = "10";
        info.serviceType = "常规保养";
        info.apppintmentDate = "2026-12-20 09:00";
        Bundle extras = new Bundle();
        extras.putParcelable("reservationSuccessInfo", info);
        Activity activity = open("/Repair/appointment_success", extras);
        assertTrue(activity instanceof ReserveSuccessActivity);
        assertEquals("鄂A12345", AppTestSupport.server().lastRequest("/Repair/reserve").param("plateNumber"));
        assertEquals(1, AppTestSupport.server().list("reservations").size());
        assertTrue(AppTestSupport.texts(activity).toString(), AppTestSupport.texts(activity).contains("2026-12-20 09:00"));
    }

    @Test
    public void reservationWithoutTimeIsRefused() {
        login();
        Bundle extras = new Bundle();
        extras.putString("shopID", "S1");
        extras.putString("shopName", "汉口保养店");
        extras.putParcelable("myAuto", car());
        Activity form = open("/Repair/repair_order", extras);
        form.findViewById(R.id.reserve_submit).performClick();
        AppTestSupport.startNext();
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppTestSupport.server().list("reservations").size());
    }

    @Test
    public void maintenanceOrderPaidInShopIsShown() {
        login();
        AppTestSupport.server().put("maintenanceShops", SHOPS);
        AppTestSupport.server().put("shopQuotes", "[{\"shopID\":\"S1\",\"groupTag\":\"基础保养\",\"items\":[{\"itemGroupID\":\"I1\",\"name\":\"更换机油\","
                + "\"price\":\"300\",\"choose\":1}]}]");
        Bundle extras = new Bundle();
        extras.putString("shopID", "S1");
        extras.putParcelable("myAuto", car());
        Activity quote = open("/Maintenance/ShopQuoteActivity", extras);
        quote.findViewById(R.id.shop_quote_confirm).performClick();
        Activity confirm = AppTestSupport.startNext();
        assertTrue(confirm instanceof FourSonAndQuickConfirmOrderActivity);
        confirm.findViewById(R.id.confirm_order_pay_shop).performClick();
        AppTestSupport.settle();
        Activity finish = AppTestSupport.startNext();
        assertTrue(finish instanceof ShopFinishPayActivity);
        assertEquals("I1", AppTestSupport.server().lastRequest("/Maintenance/createOrder").param("items"));
        assertTrue(AppTestSupport.texts(finish).toString(), AppTestSupport.texts(finish).contains("金额：¥300.00"));
    }

    @Test
    public void rescueRequestCarriesThePosition() {
        LocationHelper location = new LocationHelper(RuntimeEnvironment.getApplication());
        location.setLatitude("30.59");
        location.setLongitude("114.30");
        location.setCity("武汉");
        Activity activity = open("/Rescue/Emergency", new Bundle());
        ((android.widget.EditText) activity.findViewById(R.id.rescue_phone)).setText("13800000000");
        activity.findViewById(R.id.rescue_send).performClick();
        AppTestSupport.settle();
        assertEquals("30.59", AppTestSupport.server().lastRequest("/Rescue/emergency").param("latitude"));
        assertEquals("114.30", AppTestSupport.server().lastRequest("/Rescue/emergency").param("longitude"));
        assertTrue(AppTestSupport.texts(activity).contains("救援请求已发送，请保持电话畅通"));
    }

    @Test
    public void rescueWithoutPositionIsRefused() {
        Activity activity = open("/Rescue/Emergency", new Bundle());
        activity.findViewById(R.id.rescue_send).performClick();
        AppTestSupport.settle();
        assertEquals("未能获取您的位置", ShadowToast.getTextOfLatestToast());
    }
}
