/*
 * Robolectric tests drive the maintenance-package screens through ARouter routes against the fake
 * server from AppTestSupport. A test seeds server collections with JSON, navigates, takes the next
 * started activity, reads its visible texts and taps views by their text. It then checks the last
 * request's parameters or the stored orders. openOrderPrepareFor walks from the shop list to the
 * order-prepare page for a chosen car; buyFor and the agreement test go on from there.
 */
package com.ixroro.mall.thirdshop.maintainpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintenancePackageOrderPrepareActivity;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintenancePackagePayActivity;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintenancePackageShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.DeviceLocationClient;

/** A shop's maintenance packages. */
@RunWith(RobolectricTestRunner.class)
public class MaintainPackageJobsTest {

    /**
     * Opens one shop by shopID and checks that only that shop's packages are listed and that the
     * goods request carries the same shopID.
     */
    @Test
    public void packageShopShowsItsPackages() {
        AppTestSupport.server().put("maintainPackageShops", "[{\"shopID\":\"S1\",\"shopTitle\":\"汉口保养店\",\"shopName\":\"汉口保养店\","
                + "\"shopTel\":\"027-88888888\",\"shopLocation\":{\"address\":\"解放大道1号\"}}]");
        // The second package belongs to S2, so its absence below shows the list is filtered by
        // shop rather than showing every seeded package.
        AppTestSupport.server().put("maintainPackages", "[{\"shopID\":\"S1\",\"groupGoodsID\":\"G1\",\"name\":\"小保养套餐\",\"price\":\"399\","
                + "\"preferentialPrice\":\"299\",\"description\":\"机油+机滤\"},"
                + "{\"shopID\":\"S2\",\"groupGoodsID\":\"G2\",\"name\":\"别家套餐\",\"price\":\"1\",\"preferentialPrice\":\"1\"}]");
        Bundle extras = new Bundle();
        extras.putString("shopID", "S1");
        ARouter.getInstance().build("/MaintainPackage/MaintenancePackageShopActivity").with(extras).navigation(RuntimeEnvironment.getApplication());
        Activity activity = AppTestSupport.startNext();
        assertTrue(activity instanceof MaintenancePackageShopActivity);
        List<String> texts = AppTestSupport.texts(activity);
        // The header joins the shopTitle 汉口保养店 with the suffix 保养套餐.
        assertTrue(texts.toString(), texts.contains("汉口保养店保养套餐"));
        assertTrue(texts.contains("小保养套餐"));
        // The shown price is preferentialPrice 299 with a ¥ prefix, not the list price 399.
        assertTrue(texts.contains("¥299"));
        assertFalse(texts.contains("别家套餐"));
        assertEquals("S1", AppTestSupport.server().lastRequest("/MaintainPackage/shopGoods").param("shopID"));
    }

    /**
     * No maintainPackageOrders are seeded at first, so loading order MP1 fails and the reload
     * prompt appears.
     */
    @Test
    public void comboOrderDetailThatFailsToLoadOffersAReload() {
        Bundle extras = new Bundle();
        extras.putString("orderID", "MP1");
        ARouter.getInstance().build("/Maintenance/MaintainComboOrderDetailActivity").with(extras).navigation(RuntimeEnvironment.getApplication());
        Activity detail = AppTestSupport.startNext();
        // Lets pending work finish so the failed load has shown its reload prompt before the texts
        // are read.
        AppTestSupport.settle();
        assertTrue(AppTestSupport.texts(detail).toString(), AppTestSupport.texts(detail).contains("重新加载"));
        // The order is seeded only after the failure, so the reload tap below is what makes the
        // load succeed.
        AppTestSupport.server().put("maintainPackageOrders", "[{\"orderID\":\"MP1\",\"price\":\"399\",\"preferentialPrice\":\"299\","
                + "\"goodsInfo\":{\"goodsType\":\"10\",\"parameter\":{}},\"shopPoint\":{\"name\":\"汉口保养店\"}}]");
        AppTestSupport.tap(detail, "重新加载");
        assertTrue(AppTestSupport.texts(detail).toString(), AppTestSupport.texts(detail).contains("汉口保养店"));
        // After a successful reload the prompt must be gone, not just hidden behind the details.
        assertFalse(AppTestSupport.texts(detail).contains("重新加载"));
    }

    /** 保养套餐列表 → 门店 → 展开套餐 → 立即购买 → 选我的车 → 下单页 */
    private static Activity openOrderPrepareFor(String shopTitle, String packageName, String plateNumber) {
        // The same user and token go on the server and into the app's "account" preferences, and
        // commit writes them before any screen opens.
        AppTestSupport.server().put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}").commit();
        // Two cars for u1 let a test pick one by plate number and then check which myAutoID the
        // order carries.
        AppTestSupport.server().put("myAutos", "[{\"userID\":\"u1\",\"myAutoID\":\"A1\",\"plateNumber\":\"鄂A12345\",\"brand\":\"大众\",\"autoModel\":\"1.6L\"},"
                + "{\"userID\":\"u1\",\"myAutoID\":\"A2\",\"plateNumber\":\"鄂B54321\",\"brand\":\"丰田\",\"autoModel\":\"2.0L\"}]");
        // The two shops differ in isPackageB (20 and 10) and lowest price, so buying at either one
        // covers both values.
        AppTestSupport.server().put("maintainPackageShops", "[{\"shopID\":\"S1\",\"shopTitle\":\"汉口保养店\",\"shopName\":\"汉口保养店\",\"isPackageB\":\"20\","
                + "\"groupMaintenanceLowestPrice\":\"299\",\"shopLocation\":{\"address\":\"解放大道1号\"}},"
                + "{\"shopID\":\"S5\",\"shopTitle\":\"汉阳保养店\",\"shopName\":\"汉阳保养店\",\"isPackageB\":\"10\",\"groupMaintenanceLowestPrice\":\"699\",\"shopLocation\":{\"address\":\"汉阳大道3号\"}}]");
        AppTestSupport.server().put("maintainPackages", "[{\"shopID\":\"S1\",\"groupGoodsID\":\"G1\",\"name\":\"小保养套餐\",\"price\":\"399\",\"goodsType\":\"20\","
                + "\"preferentialPrice\":\"299\",\"description\":\"机油+机滤\",\"parameter\":{\"项目内容\":\"机油+机滤\",\"项目次数\":\"1次\"}},"
                + "{\"shopID\":\"S5\",\"groupGoodsID\":\"G5\",\"name\":\"大保养套餐\",\"price\":\"899\",\"goodsType\":\"20\",\"preferentialPrice\":\"699\","
                + "\"description\":\"全车保养\",\"parameter\":{\"项目内容\":\"全车保养\",\"项目次数\":\"2次\"}}]");
        AppTestSupport.server().put("places", "[{\"name\":\"江汉路\",\"province\":\"湖北省\",\"city\":\"武汉市\",\"district\":\"江汉区\",\"lat\":30.58,\"lng\":114.28}]");
        // 设备在武汉
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The device sits at 30.58, 114.27, near the seeded place 江汉路.
        DeviceLocationClient.position(30.58, 114.27);
        ARouter.getInstance().build("/MaintainPackage/ShopList").navigation(RuntimeEnvironment.getApplication());
        Activity list = AppTestSupport.startNext();
        // 按设备位置（转为百度坐标）查询
        assertTrue(AppTestSupport.server().lastRequest("/MaintainPackage/search").param("latitude").startsWith("30.58"));
        AppTestSupport.tap(list, shopTitle);
        Activity shop = AppTestSupport.startNext();
        AppTestSupport.tap(shop, packageName);
        // Gives the expanded package a second to settle before the buy button is tapped.
        AppTestSupport.settle(Duration.ofSeconds(1));
        AppTestSupport.tap(shop, "立即购买");
        Activity cars = AppTestSupport.startNext();
        AppTestSupport.tap(cars, plateNumber);
        Activity prepare = AppTestSupport.startNext();
        assertTrue(prepare instanceof MaintenancePackageOrderPrepareActivity);
        // The chosen car's plate on the prepare page shows that the selection reached it.
        assertTrue(AppTestSupport.texts(prepare).toString(), AppTestSupport.texts(prepare).contains(plateNumber));
        return prepare;
    }

    /**
     * No device position is set here, only a saved one, so the search must fall back to the saved
     * latitude 30.50.
     */
    @Test
    public void packageShopListWithoutAPositionUsesTheSavedOne() {
        AppTestSupport.server().put("maintainPackageShops", "[{\"shopID\":\"S1\",\"shopTitle\":\"汉口保养店\",\"shopName\":\"汉口保养店\"}]");
        LocationHelper saved = new LocationHelper(RuntimeEnvironment.getApplication());
        saved.setLatitude("30.50");
        saved.setLongitude("114.00");
        // The permission is granted but DeviceLocationClient gets no position, which forces the
        // fallback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ARouter.getInstance().build("/MaintainPackage/ShopList").navigation(RuntimeEnvironment.getApplication());
        Activity list = AppTestSupport.startNext();
        assertTrue(AppTestSupport.texts(list).toString(), AppTestSupport.texts(list).contains("汉口保养店"));
        assertTrue(AppTestSupport.server().lastRequest("/MaintainPackage/search").param("latitude").startsWith("30.50"));
    }

    /**
     * Completes a purchase: accepts the agreement, submits, and expects one stored order for the
     * given car followed by the pay screen.
     */
    private static void buyFor(String shopTitle, String packageName, String plateNumber, String myAutoID) {
        Activity prepare = openOrderPrepareFor(shopTitle, packageName, plateNumber);
        // The agreement must be ticked before submitting; packageOrderWithoutAgreementIsRefused
        // shows the refusal otherwise.
        AppTestSupport.tap(prepare, "我已阅读并同意《保养套餐销售协议》");
        AppTestSupport.tap(prepare, "提交订单");
        // Exactly one order is expected, so a double submit or a dropped one would fail here.
        assertEquals(1, AppTestSupport.server().list("maintainPackageOrders").size());
        assertEquals(myAutoID, AppTestSupport.server().lastRequest("/MaintainPackage/submitOrder").param("myAutoID"));
        assertTrue(AppTestSupport.startNext() instanceof MaintenancePackagePayActivity);
    }

    @Test
    public void packageOfAShopBoughtForMyFirstCarGoesToPay() {
        // The first car 鄂A12345 maps to A1, and the 汉口 shop's package is G1.
        buyFor("汉口保养店", "小保养套餐", "鄂A12345", "A1");
        assertEquals("G1", AppTestSupport.server().lastRequest("/MaintainPackage/submitOrder").param("groupGoodsID"));
    }

    @Test
    public void packageOfAShopWithTwoKindsBoughtForMyOtherCarGoesToPay() {
        // The second car 鄂B54321 maps to A2, and the 汉阳 shop's package is G5.
        buyFor("汉阳保养店", "大保养套餐", "鄂B54321", "A2");
        assertEquals("G5", AppTestSupport.server().lastRequest("/MaintainPackage/submitOrder").param("groupGoodsID"));
    }

    /**
     * Submitting without ticking the agreement must show the toast and store no order.
     */
    @Test
    public void packageOrderWithoutAgreementIsRefused() {
        Activity prepare = openOrderPrepareFor("汉口保养店", "小保养套餐", "鄂A12345");
        AppTestSupport.tap(prepare, "提交订单");
        assertEquals("请确认您查看并勾选了保养套餐销售协议", ShadowToast.getTextOfLatestToast());
        // A count of zero shows the refusal happens before any order is sent to the server.
        assertEquals(0, AppTestSupport.server().list("maintainPackageOrders").size());
    }
}
