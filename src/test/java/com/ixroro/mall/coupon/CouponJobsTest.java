package com.ixroro.mall.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.ixroro.mall.core.R;
import com.ixroro.mall.coupon.activity.BindSuccessActivity;
import com.ixroro.mall.coupon.activity.CouponListActivity;
import com.ixroro.mall.coupon.activity.CouponDetailActivity;
import com.ixroro.mall.coupon.activity.CouponPackageDetailActivity;
import com.ixroro.mall.coupon.activity.HomeMyCouponDetailActivity;
import com.ixroro.mall.coupon.activity.MyCouponActivity;
import com.ixroro.mall.coupon.activity.UndistributedCouponActivity;
import com.ixroro.mall.coupon.manager.CouponManager;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import hxqc.mall.AppTestSupport;

/** Job 1: the user's coupons by state, one coupon with its QR code, binding a coupon to a car. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    private static void login() {
        AppTestSupport.server().put("users", "[{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"u1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000000\"}").commit();
    }

    private static Activity open(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return AppTestSupport.startNext();
    }

    /** The texts of the first (未使用) tab. */
    private static List<String> firstTab(Activity activity) {
        return AppTestSupport.texts(((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0).getView());
    }

    @Test
    public void couponListShowsUnusedCoupons() {
        login();
        AppTestSupport.server().put("coupons", "[{\"userID\":\"u1\",\"couponID\":\"C1\",\"couponType\":\"10\",\"statusCode\":\"10\",\"name\":\"保养代金券50元\"},"
                + "{\"userID\":\"u1\",\"couponID\":\"C2\",\"couponType\":\"10\",\"statusCode\":\"30\",\"name\":\"洗车券\"},"
                + "{\"userID\":\"u2\",\"couponID\":\"C3\",\"couponType\":\"10\",\"statusCode\":\"10\",\"name\":\"别人的券\"}]");
        Activity activity = open("/Coupon/coupon_list", new Bundle());
        assertTrue(activity instanceof MyCouponActivity);
        AppTestSupport.settle();
        List<String> texts = firstTab(activity);
        assertTrue(texts.toString(), texts.contains("保养代金券50元"));
        assertFalse(texts.contains("洗车券"));
        assertFalse(texts.contains("别人的券"));
    }

    @Test
    public void homeCouponsListBuyCarCouponsAndShowOneWithItsQrCode() {
        login();
        AppTestSupport.server().put("coupons", "[{\"userID\":\"u1\",\"couponID\":\"B1\",\"couponType\":\"1000\",\"category\":\"50\",\"statusCode\":\"10\",\"name\":\"购车立减券\",\"shopName\":\"汉口店\"},"
                + "{\"userID\":\"u1\",\"couponID\":\"B2\",\"couponType\":\"1000\",\"category\":\"50\",\"statusCode\":\"20\",\"name\":\"过期购车券\"},"
                + "{\"userID\":\"u1\",\"couponID\":\"C1\",\"couponType\":\"10\",\"statusCode\":\"10\",\"name\":\"代金券\"}]");
        Activity home = open("/Coupon/HomeMyCouponActivity", new Bundle());
        home.findViewById(R.id.layoutBuyCar).performClick();
        Activity list = AppTestSupport.startNext();
        assertTrue(list instanceof CouponListActivity);
        AppTestSupport.settle();
        List<String> texts = firstTab(list);
        assertTrue(texts.toString(), texts.contains("购车立减券"));
        assertFalse(texts.contains("过期购车券"));
        assertFalse(texts.contains("代金券"));

        ((FragmentActivity) list).getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.layout).performClick();
        Activity detail = AppTestSupport.startNext();
        assertTrue(detail instanceof HomeMyCouponDetailActivity);
        assertTrue(AppTestSupport.texts(detail).contains("券码：B1"));
        assertNotNull(((ImageView) detail.findViewById(R.id.qr)).getDrawable());
    }

    @Test
    public void couponDetailLoadsOneCoupon() {
        login();
        AppTestSupport.server().put("coupons", "[{\"userID\":\"u1\",\"couponID\":\"C1\",\"couponType\":\"10\",\"statusCode\":\"10\",\"activated\":1,"
                + "\"name\":\"保养代金券50元\",\"shopName\":\"汉口店\",\"description\":\"满300可用\"}]");
        Bundle extras = new Bundle();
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
        CashVolumeCoupon pack = JsonUtil.fromJson("{\"couponGroupID\":\"G1\",\"name\":\"保养大礼包\",\"shopName\":\"汉口店\",\"description\":\"满300可用\",\"couponGroup\":["
                + "{\"couponID\":\"P1\",\"couponType\":\"10\",\"statusCode\":\"10\",\"activated\":1,\"price\":\"50\",\"name\":\"机油代金券\",\"shopName\":\"汉口店\"},"
                + "{\"couponID\":\"P2\",\"couponType\":\"10\",\"statusCode\":\"10\",\"activated\":1,\"price\":\"30\",\"name\":\"洗车代金券\",\"shopName\":\"汉口店\"}]}", CashVolumeCoupon.class);
        AutoNavigator.toCouponPackageDetail(RuntimeEnvironment.getApplication(), pack);
        Activity activity = AppTestSupport.startNext();
        assertTrue(activity instanceof CouponPackageDetailActivity);
        // the header and the first coupon fill the test screen: lay the list out tall enough for all rows
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.coupon_package_detail_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        List<String> texts = AppTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("G1"));
        assertTrue(texts.contains("满300可用"));
        assertTrue(texts.contains("机油代金券"));
        assertTrue(texts.toString(), texts.contains("洗车代金券"));
    }

    @Test
    public void unboundCouponIsBoundToACar() {
        login();
        AppTestSupport.server().put("unboundCoupons", "[{\"userID\":\"u1\",\"couponID\":\"U1\",\"couponType\":\"10\",\"statusCode\":\"10\",\"name\":\"新车保养券\"}]");
        Activity activity = open("/Coupon/unbind_coupon", new Bundle());
        assertTrue(activity instanceof UndistributedCouponActivity);
        assertTrue(AppTestSupport.texts(activity).toString(), AppTestSupport.texts(activity).contains("新车保养券"));

        final String[] answer = new String[1];
        CouponManager.getInstance().bindToAutoCoupon(activity, "U1", "", "car7", new Callbacks.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                answer[0] = response;
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
            }
        });
        AppTestSupport.settle();
        assertNotNull(answer[0]);
        JsonObject bound = AppTestSupport.server().where("coupons", "couponID", "U1").get(0);
        assertEquals("car7", bound.get("myAutoID").getAsString());
        assertTrue(AppTestSupport.server().where("unboundCoupons", "couponID", "U1").isEmpty());

        Activity success = open("/Coupon/bind_success", new Bundle());
        assertTrue(success instanceof BindSuccessActivity);
        assertTrue(AppTestSupport.texts(success).contains("绑定成功"));
    }
}
