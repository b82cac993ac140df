/*
 * Supplies a fixed list of evaluation list fragments and their tab titles to a view pager,
 * returning each by position.
 */
package com.ixroro.evaluate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class EvaluationPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<ServiceEvaluationListFragment> fragments;
    private ArrayList<String> titles;

    public EvaluationPagerAdapter(FragmentManager fm, ArrayList<ServiceEvaluationListFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Only swaps the list; the pager picks up the new titles after notifyDataSetChanged is called.
     */
    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows titles, so fragments needs at least as many entries or getItem
        // fails for the last positions.
        return titles.size();
    }
}
