/*
 * Robolectric tests that seed a stub server with coupon and car records, put user u1 into the
 * "account" preferences, open coupon screens by ARouter path, and assert on the texts those
 * screens render. Every test calls login first so that the screens have u1's token. The seeded
 * records include coupons of another user, other statuses and other brands, so the assertions also
 * check what the screens leave out. The binding test depends on state the stub server keeps
 * between steps: a coupon bound once shows up in the "coupons" store with its car's ID, and
 * binding it again is refused.
 */
package com.ixroro.mall.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.core.R;
import com.ixroro.mall.auto.activity.AutoInfoActivityV3;
import com.ixroro.mall.auto.activity.AutoListControlActivity;
import com.ixroro.mall.coupon.activity.CouponListActivity;
import com.ixroro.mall.coupon.activity.CouponDetailActivity;
import com.ixroro.mall.coupon.activity.CouponPackageDetailActivity;
import com.ixroro.mall.coupon.activity.MyCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import hxqc.mall.AppTestSupport;

/** The user's coupons by state, the buy-car coupon list up to its hidden tab strings, binding a coupon to a car. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    /**
     * The user goes into the server's users store and, with the same token, into the local
     * preferences; commit writes synchronously, so a screen opened right after already sees the
     * token.
     */
    private static void login() {
        AppTestSupport.server().put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}").commit();
    }

    /**
     * Navigating with the application context only asks for a screen to start;
     * AppTestSupport.startNext then returns the activity the route started.
     */
    private static Activity open(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return AppTestSupport.startNext();
    }

    /** The texts of the first (未使用) tab. */
    private static List<String> firstTab(Activity activity) {
        // Takes the fragment at index 0 of the support fragment manager as the first tab, which
        // throws if the activity has added no fragments yet.
        return AppTestSupport.texts(((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0).getView());
    }

    @Test
    public void couponListShowsUnusedCoupons() {
        login();
        // C1 (u1, status 10) is the only coupon that should show; C2 differs only in status 30 and
        // C3 only in belonging to u2, so the assertions below check the filter on status and on
        // user separately.
        AppTestSupport.server().put("coupons", "[{\"userID\":\"u1\",\"couponID\":\"C1\",\"couponType\":\"10\",\"statusCode\":\"10\",\"name\":\"保养代金券50元\"},"
                + "{\"userID\":\"u1\",\"couponID\":\"C2\",\"couponType\":\"10\",\"statusCode\":\"30\",\"name\":\"洗车券\"},"
                + "{\"userID\":\"u2\",\"couponID\":\"C3\",\"couponType\":\"10\",\"statusCode\":\"10\",\"name\":\"别人的券\"}]");
        Activity activity = open("/Coupon/coupon_list", new Bundle());
        assertTrue(activity instanceof MyCouponActivity);
        // Lets the coupon request and the tab fragments finish before the first tab's texts are
        // read.
        AppTestSupport.settle();
        List<String> texts = firstTab(activity);
        assertTrue(texts.toString(), texts.contains("保养代金券50元"));
        assertFalse(texts.contains("洗车券"));
        assertFalse(texts.contains("别人的券"));
    }

    @Test
    public void homeCouponsOpenTheBuyCarCouponList() {
        login();
        // B1 and B2 are type-1000 buy-car coupons that differ only in status (10 against 20), and
        // C1 is an ordinary type-10 coupon.
        AppTestSupport.server().put("coupons", "[{\"userID\":\"u1\",\"couponID\":\"B1\",\"couponType\":\"1000\",\"category\":\"50\",\"statusCode\":\"10\",\"name\":\"购车立减券\",\"shopName\":\"汉口店\"},"
                + "{\"userID\":\"u1\",\"couponID\":\"B2\",\"couponType\":\"1000\",\"category\":\"50\",\"statusCode\":\"20\",\"name\":\"过期购车券\"},"
                + "{\"userID\":\"u1\",\"couponID\":\"C1\",\"couponType\":\"10\",\"statusCode\":\"10\",\"name\":\"代金券\"}]");
        Activity home = open("/Coupon/HomeMyCouponActivity", new Bundle());
        // The buy-car entry on the home coupon screen starts the list screen, which startNext then
        // opens.
        AppTestSupport.tap(home.findViewById(R.id.layoutBuyCar));
        Activity list = AppTestSupport.startNext();
        assertTrue(list instanceof CouponListActivity);
        AppTestSupport.settle();
        // the tab titles and the tabs' status are hidden strings (CouponListActivity.kt:65-79): the tabs show their
        // counts alone, and a tab of status "" asks for no coupons
        assertEquals(Arrays.asList("1)", "0)", "1)"), AppTestSupport.texts(list.findViewById(R.id.mTabLayout)));
        // The first tab stays empty, and the absence of any /Coupon/couponList request shows that
        // no request was sent for it.
        assertTrue(firstTab(list).toString(), firstTab(list).isEmpty());
        assertNull(AppTestSupport.server().lastRequest("/Coupon/couponList"));
    }

    @Test
    public void couponDetailLoadsOneCoupon() {
        login();
        AppTestSupport.server().put("coupons", "[{\"userID\":\"u1\",\"couponID\":\"C1\",\"couponType\":\"10\",\"statusCode\":\"10\",\"activated\":1,"
                + "\"name\":\"保养代金券50元\",\"shopName\":\"汉口店\",\"description\":\"满300可用\"}]");
        Bundle extras = new Bundle();
        // The coupon ID travels to the detail screen under this extra key; the screen loads C1 by
        // that ID, so its name and description must appear.
        extras.putString("key_data_coupon_id", "C1");
        Activity activity = open("/Coupon/detail", extras);
        assertTrue(activity instanceof CouponDetailActivity);
        List<String> texts = AppTestSupport.texts(activity);
        assertTrue(texts.toString(), texts.contains("保养代金券50元"));
        assertTrue(texts.contains("满300可用"));
    }

    @Test
    public void couponPackageShowsItsCoupons() {
        login();
        // Lenient JSON with single quotes and unquoted keys: a package G1 whose couponGroup holds
        // the two coupons P1 and P2.
        AppTestSupport.server().put("unboundCoupons", "[{userID:'u1',couponGroupID:'G1',couponType:'30',statusCode:'10',name:'保养大礼包',shopName:'汉口店',description:'满300可用',couponGroup:["
                + "{couponID:'P1',couponType:'10',statusCode:'10',activated:1,price:'50',name:'机油代金券',shopName:'汉口店'},"
                + "{couponID:'P2',couponType:'10',statusCode:'10',activated:1,price:'30',name:'洗车代金券',shopName:'汉口店'}]}]");
        Activity coupons = open("/Coupon/unbind_coupon", new Bundle());
        // Tapping the package row by its name opens the package detail, which has to show the
        // group ID, the description and both inner coupons.
        AppTestSupport.tap(coupons, "保养大礼包");
        Activity activity = AppTestSupport.startNext();
        assertTrue(String.valueOf(activity), activity instanceof CouponPackageDetailActivity);
        List<String> texts = AppTestSupport.texts(activity);
        assertTrue(texts.toString(), texts.contains("G1"));
        assertTrue(texts.contains("满300可用"));
        assertTrue(texts.contains("机油代金券"));
        assertTrue(texts.toString(), texts.contains("洗车代金券"));
    }

    /** The 绑定 button of the unbound coupon row that shows the name. */
    private static View bindButton(Activity coupons, String name) {
        // Only the RecyclerView's attached children are scanned, so a row that is not laid out on
        // screen is not found and the AssertionError below lists the visible texts.
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.undistributed_coupon_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.texts(list.getChildAt(i)).contains(name)) {
                return AppTestSupport.find(list.getChildAt(i), "绑定");
            }
        }
        throw new AssertionError("no coupon " + name + " in " + AppTestSupport.texts(list));
    }

    /** 绑定 on the coupon, then the car in the car list, then 绑定 in the question. */
    private static Activity bind(Activity coupons, String name, String plate) {
        // The coupon's bind button opens the car list; the car is picked by its plate, and the
        // confirmation dialog is the latest dialog shown.
        AppTestSupport.tap(bindButton(coupons, name));
        Activity cars = AppTestSupport.startNext();
        assertTrue(String.valueOf(cars), cars instanceof AutoListControlActivity);
        // The car list fills asynchronously, so the plate is waited for before it is tapped.
        AppTestSupport.waitUntil(() -> AppTestSupport.find(cars.getWindow().getDecorView(), plate) != null);
        AppTestSupport.tap(cars, plate);
        AppTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "绑定");
        return cars;
    }

    @Test
    public void unboundCouponsAreBoundToTheUsersCars() {
        login();
        // Two authenticated cars: A1 is a 大众 and A2 a 丰田.
        AppTestSupport.server().put("myAutos", "[{userID:'u1',myAutoID:'A1',plateNumber:'鄂A11111',brand:'大众',authenticated:1},"
                + "{userID:'u1',myAutoID:'A2',plateNumber:'鄂A22222',brand:'丰田',authenticated:1}]");
        // Each coupon is limited to one brand; U3's brand 奔驰 matches neither car, which drives the
        // no-car case further down.
        AppTestSupport.server().put("unboundCoupons", "[{userID:'u1',couponID:'U1',couponType:'10',statusCode:'10',name:'大众保养券',brand:['大众']},"
                + "{userID:'u1',couponID:'U2',couponType:'10',statusCode:'10',name:'丰田洗车券',brand:['丰田']},"
                + "{userID:'u1',couponID:'U3',couponType:'10',statusCode:'10',name:'奔驰保养券',brand:['奔驰']}]");
        Activity coupons = open("/Coupon/unbind_coupon", new Bundle());

        Activity cars = bind(coupons, "大众保养券", "鄂A11111");
        // After the bind, the server's coupons store holds U1 with myAutoID A1.
        assertEquals("A1", AppTestSupport.server().where("coupons", "couponID", "U1").get(0).get("myAutoID").getAsString());
        // A successful bind closes the car list and opens the car's info screen.
        assertTrue(cars.isFinishing());
        assertTrue(AppTestSupport.startNext() instanceof AutoInfoActivityV3);
        bind(coupons, "丰田洗车券", "鄂A22222");
        assertEquals("A2", AppTestSupport.server().where("coupons", "couponID", "U2").get(0).get("myAutoID").getAsString());
        // Takes the info screen opened by the second bind off the queue, so that the next
        // startNext returns the screen started for the 奔驰 coupon.
        AppTestSupport.startNext();

        // no car of the coupon's brand
        AppTestSupport.tap(bindButton(coupons, "奔驰保养券"));
        Activity none = AppTestSupport.startNext();
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(none).contains("您没有适用于该优惠券的车辆。"));
        assertTrue(AppTestSupport.texts(none).toString(), AppTestSupport.texts(none).contains("您没有适用于该优惠券的车辆。"));
        // Closed by hand so that it does not stay on top while the list is used again.
        none.finish();

        // the list still shows the coupon bound a moment ago: the server refuses it
        cars = bind(coupons, "大众保养券", "鄂A11111");
        assertEquals("优惠券不存在或已绑定", ShadowToast.getTextOfLatestToast());
        assertFalse(cars.isFinishing());
        // Three coupons were seeded, so a sum of three across both stores shows that the refused
        // bind neither duplicated nor dropped one.
        assertEquals(3, AppTestSupport.server().list("coupons").size() + AppTestSupport.server().list("unboundCoupons").size());
    }
}
