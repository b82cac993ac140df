/*
 * Defines the four bottom tabs of the home screen, each pairing a position index, a drawable icon,
 * a visible label and the fragment class to show; parseIndex turns an integer back into its tab.
 */
package com.ixroro.mall.main;

import com.ixroro.home.ui.HomePageFragment;
import com.ixroro.mall.main.fragment.MineFragment;
import com.ixroro.mall.thirdshop.fragment.RecommendShopListFragment;
import com.ixroro.vip.VipActivityFragment;

import hxqc.mall.R;

public enum HomeTabElement {
    Home(0, R.drawable.ic_tabbar_home, "首页", HomePageFragment.class),
    Activity(1, R.drawable.ic_tabbar_activity, "活动", VipActivityFragment.class),
    Order(2, R.drawable.ic_tabbar_order, "4S店", RecommendShopListFragment.class),
    VIPCenter(3, R.drawable.ic_tabbar_me, "我的 ", MineFragment.class);

    public int getIndex() {
        return index;
    }

    public int getTabRes() {
        return tabRes;
    }

    public String getTabLabel() {
        return tabLabel;
    }

    public Class getFragmentClass() {
        return fragmentClass;
    }

    private int index;
    private int tabRes;
    private String tabLabel;
    private Class fragmentClass;

    HomeTabElement(int index, int tabRes, String tabLabel, Class fragmentClass) {
        this.index = index;
        this.tabRes = tabRes;
        this.tabLabel = tabLabel;
        this.fragmentClass = fragmentClass;
    }

    /**
     * Scans values() in declaration order and returns the first tab whose index matches; any
     * unmatched value, such as -1 or 7, falls back to Home rather than null.
     */
    public static HomeTabElement parseIndex(int i) {
        for (HomeTabElement e : values()) {
            if (i == e.getIndex()) {
                return e;
            }
        }
        return HomeTabElement.Home;
    }
}
