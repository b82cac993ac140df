/*
 * Shows the user's coupons in three tabs, one CouponListFragment2 for each status code, paged by a
 * ViewPager linked to a TabLayout. The extras couponType, the auto id and showAll are passed
 * unchanged to every fragment.
 */
package com.ixroro.mall.coupon.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.R;
import com.ixroro.mall.coupon.adapter.CouponTabAdapter;
import com.ixroro.mall.coupon.fragment.CouponListFragment2;

import java.util.ArrayList;

/**
 * 我的优惠券：未使用 / 已使用 / 已过期
 */
@Route(path = "/Coupon/coupon_list")
public class MyCouponActivity extends BaseActivity2 {
    // 10：未使用，30：已使用，20：已过期
    private final String[] statusCodes = {"10", "30", "20"};
    /**
     * Titles pair with statusCodes by index, so both arrays must keep the same length and order.
     */
    private final String[] statusTitles = {"未使用", "已使用", "已过期"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_list_activity);
        Bundle extras = getIntent().getExtras();
        // Missing extras fall back to type 0 and an empty id.
        int couponType = extras == null ? 0 : extras.getInt("couponType", 0);
        String myAutoID = extras == null ? "" : extras.getString(AutoNavigator.KEY_MY_AUTO_ID, "");
        // With no extras at all showStatus is true, the same as the default when only the showAll
        // key is missing.
        boolean showStatus = extras == null || extras.getBoolean("showAll", true);
        ArrayList<CouponListFragment2> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < statusCodes.length; i++) {
            titles.add(statusTitles[i]);
            fragments.add(CouponListFragment2.newInstance(myAutoID, statusCodes[i], null, couponType, showStatus));
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.mViewPage);
        viewPager.setAdapter(new CouponTabAdapter(getSupportFragmentManager(), fragments, titles));
        // Keeping every tab alive stops the pager from destroying and reloading tab fragments when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(statusCodes.length);
        ((TabLayout) findViewById(R.id.mTabLayout)).setupWithViewPager(viewPager);
    }
}
