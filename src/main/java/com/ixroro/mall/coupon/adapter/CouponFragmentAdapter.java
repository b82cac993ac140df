/*
 * Supplies a fragment pager with coupon list fragments and their tab titles, both kept as the
 * lists passed in.
 */
package com.ixroro.mall.coupon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixroro.mall.coupon.fragment.CouponListFragment;

import java.util.ArrayList;

/**
 * 优惠券
 * 卡券管理
 */
public class CouponFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<CouponListFragment> fragments;
    private ArrayList<String> titles;

    public CouponFragmentAdapter(FragmentManager fm, ArrayList<CouponListFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments needs at least as many entries, or
        // getItem throws for the extra pages.
        return titles.size();
    }
}
