/*
 * Supplies a two-page pager whose tab titles come from a fixed array; each page is the fragment at
 * the same index in the list passed in.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class SalesModePagerAdapter extends FragmentPagerAdapter {
    private String[] titles = {"电商自营", "网上4S店"};
    private ArrayList<Fragment> fragments;
    private Context context;

    public SalesModePagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the titles, not the fragment list, so the list must hold at least
        // two fragments or getItem fails on the missing index.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
