/*
 * Pager adapter that reports exactly one page and returns the fragment given at construction for
 * every position it is asked for.
 */
package com.ixroro.mall.scoremanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixroro.mall.scoremanager.fragment.ScoreExpandableFragment;

/**
 * Description:只有一个Fragment的Adapter，暂时不用
 */
@Deprecated
public class ScoreFragmentPagerAdapter extends FragmentStatePagerAdapter{

    private final static String LOG_TAG = "Log.J";

    private ScoreExpandableFragment fragment;

    public ScoreFragmentPagerAdapter(FragmentManager fm, ScoreExpandableFragment fragment) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is ignored; because getCount is fixed at 1, the pager only ever requests
        // position 0.
        return fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }

}
