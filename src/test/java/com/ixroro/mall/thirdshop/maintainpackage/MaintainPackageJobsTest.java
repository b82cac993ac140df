package com.ixroro.mall.thirdshop.maintainpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintenancePackagePayActivity;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintenancePackageShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import hxqc.mall.AppTestSupport;

/** Job 4: a shop's maintenance packages. */
@RunWith(RobolectricTestRunner.class)
public class MaintainPackageJobsTest {

    @Test
    public void packageShopShowsItsPackages() {
        AppTestSupport.server().put("maintainPackageShops", "[{\"shopID\":\"S1\",\"shopTitle\":\"汉口保养店\",\"shopName\":\"汉口保养店\","
                + "\"shopTel\":\"027-88888888\",\"shopLocation\":{\"address\":\"解放大道1号\"}}]");
        AppTestSupport.server().put("maintainPackages", "[{\"shopID\":\"S1\",\"groupGoodsID\":\"G1\",\"name\":\"小保养套餐\",\"price\":\"399\","
                + "\"preferentialPrice\":\"299\",\"description\":\"机油+机滤\"},"
                + "{\"shopID\":\"S2\",\"groupGoodsID\":\"G2\",\"name\":\"别家套餐\",\"price\":\"1\",\"preferentialPrice\":\"1\"}]");
        Bundle extras = new Bundle();
        extras.putString("shopID", "S1");
        ARouter.getInstance().build("/MaintainPackage/MaintenancePackageShopActivity").with(extras).navigation(RuntimeEnvironment.getApplication());
        Activity activity = AppTestSupport.startNext();
        assertTrue(activity instanceof MaintenancePackageShopActivity);
        List<String> texts = AppTestSupport.texts(activity);
        assertTrue(texts.toString(), texts.contains("汉口保养店保养套餐"));
        assertTrue(texts.contains("小保养套餐"));
        assertTrue(texts.contains("¥299"));
        assertFalse(texts.contains("别家套餐"));
        assertEquals("S1", AppTestSupport.server().lastRequest("/MaintainPackage/shopGoods").param("shopID"));
    }

    private static Activity openOrderPrepare() {
        AppTestSupport.server().put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}").commit();
        AppTestSupport.server().put("myAutos", "[{\"userID\":\"u1\",\"myAutoID\":\"A1\",\"plateNumber\":\"鄂A12345\"}]");
        AppTestSupport.server().put("maintainPackageShops", "[{\"shopID\":\"S1\",\"shopTitle\":\"汉口保养店\"}]");
        AppTestSupport.server().put("maintainPackages", "[{\"shopID\":\"S1\",\"groupGoodsID\":\"G1\",\"name\":\"小保养套餐\",\"price\":\"399\","
                + "\"preferentialPrice\":\"299\",\"description\":\"机油+机滤\",\"parameter\":{\"项目内容\":\"机油+机滤\",\"项目次数\":\"1次\"}}]");
        Bundle extras = new Bundle();
        extras.putString("shopID", "S1");
        extras.putString("groupGoodsID", "G1");
        extras.putString("myAutoID", "A1");
        extras.putString("shopName", "汉口保养店");
        ARouter.getInstance().build("/MaintainPackage/MaintenancePackageOrderPrepareActivity").with(extras).navigation(RuntimeEnvironment.getApplication());
        return AppTestSupport.startNext();
    }

    @Test
    public void packageOrderIsSubmittedAndGoesToPay() {
        Activity activity = openOrderPrepare();
        assertEquals("G1", AppTestSupport.server().lastRequest("/MaintainPackage/orderPrepare").param("groupGoodsID"));
        ((CheckBox) activity.findViewById(R.id.clause_checkbox)).setChecked(true);
        activity.findViewById(R.id.confirm_order).performClick();
        AppTestSupport.settle();
        assertEquals(1, AppTestSupport.server().list("maintainPackageOrders").size());
        assertEquals("A1", AppTestSupport.server().lastRequest("/MaintainPackage/submitOrder").param("myAutoID"));
        assertTrue(AppTestSupport.startNext() instanceof MaintenancePackagePayActivity);
    }

    @Test
    public void packageOrderWithoutAgreementIsRefused() {
        Activity activity = openOrderPrepare();
        activity.findViewById(R.id.confirm_order).performClick();
        AppTestSupport.settle();
        assertEquals("请确认您查看并勾选了保养套餐销售协议", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppTestSupport.server().list("maintainPackageOrders").size());
    }
}
