/*
 * One Robolectric test of the site check on a screen with a site label, on a device that has never
 * chosen a site. The server holds one area, 武汉, and a place there; coarse location is granted and
 * the device placed next to that place. The shop-list route is opened through ARouter, and its
 * change_city button leads to the site chooser. The chooser's 历史记录 section shows that a default
 * site was saved.
 */
package com.ixroro.mall.site;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.thirdshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hxqc.mall.AppTestSupport;
import hxqc.mall.DeviceLocationClient;

/** The site check of a screen with a site label. */
@RunWith(RobolectricTestRunner.class)
public class SiteJobsTest {

    @Test
    public void defaultSiteIsSavedWhenNoneWasChosen() {
        AppTestSupport.server().put("areas", "[{\"areaName\":\"武汉\",\"pinyin\":\"wuhan\",\"siteID\":\"S027\","
                + "\"areaGroup\":[{\"province\":\"湖北省\",\"city\":\"武汉市\"}]}]");
        AppTestSupport.server().put("places", "[{\"name\":\"江汉路\",\"province\":\"湖北省\",\"city\":\"武汉市\",\"district\":\"江汉区\",\"lat\":30.58,\"lng\":114.28}]");
        // 设备在武汉，还没选过分站
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The position is 0.01 of longitude from the 江汉路 place, whose city 武汉市 the area maps to
        // siteID S027.
        DeviceLocationClient.position(30.58, 114.27);
        // navigation from the application context only records the start in Robolectric, so
        // startNext launches the shop list afterwards.
        ARouter.getInstance().build("/MaintainPackage/ShopList").navigation(RuntimeEnvironment.getApplication());
        Activity list = AppTestSupport.startNext();
        AppTestSupport.tap(list.findViewById(R.id.change_city));
        Activity sites = AppTestSupport.startNext();
        // the default site the label shows is the one saved: the chooser lists it as visited
        assertTrue(AppTestSupport.texts(sites).toString(), AppTestSupport.waitUntil(() -> AppTestSupport.texts(sites).contains("历史记录")));
    }
}
