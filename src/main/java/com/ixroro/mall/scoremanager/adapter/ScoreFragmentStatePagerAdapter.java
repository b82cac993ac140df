/*
 * Supplies a fixed list of score fragments to a ViewPager through the state-saving fragment pager
 * adapter, with the page count equal to the list size.
 */
package com.ixroro.mall.scoremanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixroro.mall.scoremanager.fragment.ScoreManagerFragment2;

import java.util.List;

public class ScoreFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private List<ScoreManagerFragment2> fragments;

    public ScoreFragmentStatePagerAdapter(FragmentManager fragmentManager, List<ScoreManagerFragment2> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance already in the list rather than creating one, so the caller's list
        // owns every page fragment.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
