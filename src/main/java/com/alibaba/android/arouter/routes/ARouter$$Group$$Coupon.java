/*
 * Registers six coupon screens with ARouter: loadInto writes one RouteMeta per route into the map
 * the router passes in, keyed by the path string that callers navigate with. The class keeps no
 * state, so calling it again only rewrites the same six entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.mall.coupon.activity.BindSuccessActivity;
import com.ixroro.mall.coupon.activity.CouponDetailActivity;
import com.ixroro.mall.coupon.activity.CouponPackageDetailActivity;
import com.ixroro.mall.coupon.activity.HomeMyCouponActivity;
import com.ixroro.mall.coupon.activity.MyCouponActivity;
import com.ixroro.mall.coupon.activity.UndistributedCouponActivity;

import java.util.Map;

/**
 * 优惠券模块路由
 */
public class ARouter$$Group$$Coupon implements IRouteGroup {
    /**
     * Only writes to atlas and reads nothing from it first, so a key already present is replaced
     * by the put below.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key keeps its capitals while the path stored in the RouteMeta is lowercased, so a
        // lookup in atlas must use the capitalised key.
        atlas.put("/Coupon/HomeMyCouponActivity", RouteMeta.build(RouteType.ACTIVITY, HomeMyCouponActivity.class, "/coupon/homemycouponactivity", "coupon", null, -1, Integer.MIN_VALUE));
        atlas.put("/Coupon/bind_success", RouteMeta.build(RouteType.ACTIVITY, BindSuccessActivity.class, "/coupon/bind_success", "coupon", null, -1, Integer.MIN_VALUE));
        // The key names a list, not the class: /Coupon/coupon_list opens MyCouponActivity, and
        // /Coupon/unbind_coupon below opens UndistributedCouponActivity.
        atlas.put("/Coupon/coupon_list", RouteMeta.build(RouteType.ACTIVITY, MyCouponActivity.class, "/coupon/coupon_list", "coupon", null, -1, Integer.MIN_VALUE));
        atlas.put("/Coupon/detail", RouteMeta.build(RouteType.ACTIVITY, CouponDetailActivity.class, "/coupon/detail", "coupon", null, -1, Integer.MIN_VALUE));
        atlas.put("/Coupon/package_detail", RouteMeta.build(RouteType.ACTIVITY, CouponPackageDetailActivity.class, "/coupon/package_detail", "coupon", null, -1, Integer.MIN_VALUE));
        atlas.put("/Coupon/unbind_coupon", RouteMeta.build(RouteType.ACTIVITY, UndistributedCouponActivity.class, "/coupon/unbind_coupon", "coupon", null, -1, Integer.MIN_VALUE));
    }    
}
