/*
 * Feeds the activity's fragment list to the ViewPager, one page per fragment, and gives each page
 * a fixed tab title by its index.
 */
package com.ixroro.electronicinvoice.openinvoice;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class OpenInvoicePagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexed by page position, so the order must match the fragments: 未开票 for the type "10"
     * fragment at 0 and 已开票 for "20" at 1. A third fragment would have no title.
     */
    private String[] titles = {"未开票", "已开票"};

    private ArrayList<Fragment> fragments;
    private Context context;

    OpenInvoicePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
