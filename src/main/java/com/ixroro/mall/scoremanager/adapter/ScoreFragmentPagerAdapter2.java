/*
 * Serves a fixed list of coupon fragments to a ViewPager with one tab title per page. The titles
 * array is indexed by the same position as the fragment list, so it must hold at least as many
 * entries.
 */
package com.ixroro.mall.scoremanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixroro.mall.scoremanager.fragment.MyCouponFragment;

import java.util.List;

/**
 * 我的积分侧滑适配器
 */

@Deprecated
public class ScoreFragmentPagerAdapter2 extends FragmentPagerAdapter {

    private List<MyCouponFragment> fragments;
    private String[] titles;

    public ScoreFragmentPagerAdapter2(FragmentManager fragmentManager, List<MyCouponFragment> fragments,String[] titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles=titles;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list alone.
        return fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
