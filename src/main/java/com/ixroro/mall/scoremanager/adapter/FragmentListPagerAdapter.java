/*
 * Pager adapter that serves ScoreManagerFragment pages from a list supplied by the caller, where
 * the page position is the list index. The list is held by reference, so the caller's later edits
 * to it change what getItem and getCount return.
 */
package com.ixroro.mall.scoremanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixroro.mall.scoremanager.fragment.ScoreManagerFragment;

import java.util.List;

/**
 * Description:积分收入支出视图适配器
 */
public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    private List<ScoreManagerFragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<ScoreManagerFragment> fragments) {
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
