/*
 * Pages a fixed list of fragments through FragmentStatePagerAdapter. Each page index maps straight
 * to the fragment at that index, and the caller's list is kept by reference, not copied.
 */
package com.ixroro.mall.auto.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

@Deprecated
public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    List<Fragment> fragments;


    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
