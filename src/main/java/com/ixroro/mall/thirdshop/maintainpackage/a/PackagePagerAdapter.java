/*
 * Pages through CouponListFragment instances in a ViewPager, with page titles taken from a
 * parallel list. The page count comes from titles, so fragments must hold at least as many entries
 * as titles.
 */
package com.ixroro.mall.thirdshop.maintainpackage.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixroro.mall.thirdshop.maintainpackage.coupon.CouponListFragment;

import java.util.ArrayList;

public class PackagePagerAdapter extends FragmentPagerAdapter {
    private ArrayList<CouponListFragment> fragments;
    private ArrayList<String> titles;

    public PackagePagerAdapter(FragmentManager fm, ArrayList<CouponListFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's existing fragment instead of creating a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }
}
