package com.ixroro.mall.thirdshop.maintainpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintenancePackageShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
