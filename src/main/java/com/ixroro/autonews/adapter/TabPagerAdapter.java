/*
 * Serves a fixed list of BaseFragment pages to a ViewPager through FragmentStatePagerAdapter. Tab
 * titles are optional and are set separately through setTitles.
 */
package com.ixroro.autonews.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixroro.mall.core.base.BaseFragment;

import java.util.List;

/**
 * 功能：ViewPager的Adapter
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;

    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list means there are no pages.
        return fragments == null ? 0 : fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // A page without a title falls back to the base title: with three pages and two titles,
        // page 2 uses super.getPageTitle.
        return titles == null || titles.length <= position ? super.getPageTitle(position) : titles[position];
    }
}
