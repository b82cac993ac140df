/*
 * Lists the user's maintenance coupons in three tabs backed by a ViewPager. onCreate finds the
 * views, starts a coupon count request through CouponManager and attaches listeners. The tabs and
 * the pager adapter are built only when the count callback answers. A successful answer puts the
 * counts into the tab titles, while a failure builds the same three tabs with empty titles.
 * Selecting a page or a tab sets the pager's off-screen limit to the selected index.
 */
package com.ixroro.mall.thirdshop.maintainpackage.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.model.CouponSize;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.coupon.manager.CouponManager;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintainpackage.a.PackagePagerAdapter;
import com.ixroro.mall.thirdshop.maintainpackage.coupon.CouponListFragment;
import com.ixroro.mall.thirdshop.maintainpackage.navigation.MaintainPackageNavigator;
import com.ixroro.mall.thirdshop.maintainpackage.view.TopBarMaintainPackageLayout;
import com.ixroro.util.Logger;

import java.util.ArrayList;

/**
 * 我的保养券列表
 */
@Route(path = "/4S/MineMaintainPackage")
public class MyMaintainPackageActivity extends BaseActivity2 {
    //Top
    private TopBarMaintainPackageLayout topBar;//top
    //Tab
    private TabLayout tabLayout;//tab
    //View Pager
    private ViewPager viewPager;
    //fragments
    private ArrayList<String> titles;
    /**
     * Kept parallel to titles: index i of both lists belongs to the same tab, and
     * PackagePagerAdapter receives both lists together.
     */
    private ArrayList<CouponListFragment> fragments;
    //Adapter
    private PackagePagerAdapter pagerAdapter;

    //main layout
    private RelativeLayout homeLayout;
    //我的爱车
    private MyAuto myAuto;
    //Log标签
    private final String LOG_TAG = "Log.J";
    //Tab列表
    private String[] tabTypes = {"10", "30", "20"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_my_package);
        findViews();
        loadCoupons();
        bindListeners();
    }

    /**
     * 获取优惠券数量
     */
    private void loadCoupons() {
        // The car is optional. Without extras myAuto stays null, and the request below is sent
        // with an empty car id instead of myAutoID.
        if (getIntent().getExtras() != null) {
            myAuto = getIntent().getExtras().getParcelable("");
        }
        if (myAuto == null) {
            // Both branches pass type code 30; only the car id differs.
            CouponManager.getInstance().loadCouponCount(this, "", "30", couponCallback);
        } else {
            CouponManager.getInstance().loadCouponCount(this, myAuto.myAutoID, "30", couponCallback);
        }
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        // The listeners are attached after the count request starts, while the adapter is only set
        // later in setupTabs.
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Tapping the top bar opens the package list without finishing this screen.
        topBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaintainPackageNavigator.startPackageList(MyMaintainPackageActivity.this);
            }
        });
    }

    /**
     * 初始化ViewPager,Adapter
     */
    private void setupTabs(CouponSize couponSize) {
        // The lists are rebuilt on each call, so a second callback replaces the adapter rather
        // than adding more tabs.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Tab order follows tabTypes: 10, 30, 20. With counts, tab 10 uses unusedCount, tab 30
        // usedCount and tab 20 overdueCount. For example, counts of 2 unused, 5 used and 1 overdue
        // give titles built from 2, 5 and 1 in that order.
        for (int i = 0; i < tabTypes.length; i++) {
            if (couponSize != null) {
                if (tabTypes[i].equals("10")) {
                    titles.add("" + couponSize.unusedCount + ")");
                    fragments.add(CouponListFragment.newInstance("", myAuto));
                } else if (tabTypes[i].equals("30")) {
                    titles.add("" + couponSize.usedCount + ")");
                    fragments.add(CouponListFragment.newInstance("", myAuto));
                } else if (tabTypes[i].equals("20")) {
                    titles.add("" + couponSize.overdueCount + ")");
                    fragments.add(CouponListFragment.newInstance("", myAuto));
                }
            } else {
                // Without counts each tab gets an empty title but still gets its fragment, so the
                // pager has three pages either way.
                if (tabTypes[i].equals("10")) {
                    titles.add("");
                    fragments.add(CouponListFragment.newInstance("", myAuto));
                } else if (tabTypes[i].equals("30")) {
                    titles.add("");
                    fragments.add(CouponListFragment.newInstance("", myAuto));
                } else if (tabTypes[i].equals("20")) {
                    titles.add("");
                    fragments.add(CouponListFragment.newInstance("", myAuto));
                }
            }
        }

        pagerAdapter = new PackagePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter just set, taking their labels from
        // its page titles.
        tabLayout.setupWithViewPager(viewPager);
        // Opens on the first tab, type 10.
        viewPager.setCurrentItem(0);
    }
    /**
     * 查找View
     */
    private void findViews() {
        homeLayout = (RelativeLayout) findViewById(R.id.maintain_my_package_home);
        topBar = (TopBarMaintainPackageLayout) findViewById(R.id.maintain_my_package_top_bar);
        tabLayout = (TabLayout) findViewById(R.id.maintain_my_package_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.maintain_my_package_view_pager);
    }


    /**
     * 回调
     * 优惠券
     */
    private Callbacks.ResultCallback<CouponSize> couponCallback = new Callbacks.ResultCallback<CouponSize>() {
        @Override
        public void onSuccess(CouponSize couponSize) {
            // Tabs appear only through this callback, so the pager is empty until the count
            // request answers.
            setupTabs(couponSize);
        }

        @Override
        public void onFailure(boolean isTokenInvalid) {
            // Failure, including an invalid token, still builds the tabs, with empty titles.
            setupTabs(null);
        }
    };


    /**
     * Listener
     * OnPageChangeListener
     */
    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener =
            new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // The off-screen limit becomes the selected index. Selecting index 2 keeps two
                    // pages on each side alive, so all three fragments are retained. ViewPager
                    // treats values below 1 as 1, so index 0 keeps the default.
                    viewPager.setOffscreenPageLimit(position);
                }
            };

    /**
     * tab选择监听
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener =
            new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Logger.debug(LOG_TAG, "tab: " + tab.getPosition());
                    // Follows the same rule as the page listener, so tapping a tab and swiping to
                    // it set the same limit.
                    viewPager.setOffscreenPageLimit(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
}
