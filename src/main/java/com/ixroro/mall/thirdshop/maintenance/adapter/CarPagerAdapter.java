/*
 * Supplies a view pager with prebuilt CashVolumeFragment pages and their tab titles, taken as
 * parallel sequences indexed by page position.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixroro.mall.thirdshop.maintenance.fragment.CashVolumeFragment;

import java.util.ArrayList;

public class CarPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<CashVolumeFragment> fragments;
    private String[] titles;

    public CarPagerAdapter(FragmentManager fm, ArrayList<CashVolumeFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments must hold at least titles.length entries
        // or getItem fails for the last pages.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
