/*
 * Pages between CouponListFragment2 tabs, returning the fragment and title held at each index of
 * the lists passed in.
 */
package com.ixroro.mall.coupon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixroro.mall.coupon.fragment.CouponListFragment2;

import java.util.ArrayList;

public class CouponTabAdapter extends FragmentPagerAdapter {
    private ArrayList<CouponListFragment2> fragments;
    private ArrayList<String> titles;

    public CouponTabAdapter(FragmentManager fm, ArrayList<CouponListFragment2> fragments, ArrayList<String> titles) {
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
        // The page count follows titles, so fragments must have at least as many entries, or
        // getItem throws.
        return titles.size();
    }
}
