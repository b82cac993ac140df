/*
 * Shows the cash coupons passed in the launching intent in two tabs, usable and unusable, and
 * returns the coupon picked on either page as the activity result. onCreate reads the list, looks
 * up the views, builds one fragment per tab title and attaches the page listener, in that order,
 * because each later step uses what the earlier ones set. A selection arrives as a CashVolumeEvent
 * on the default EventBus, which the activity joins in onCreate and leaves in onDestroy.
 */
package com.ixroro.mall.thirdshop.maintenance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.thirdshop.maintenance.adapter.CarPagerAdapter;
import com.ixroro.mall.thirdshop.maintenance.fragment.CashVolumeFragment;
import com.ixroro.mall.thirdshop.maintenance.model.CashVolumeEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 抵用券选择界面
 *
 */
@Route(path = "/Maintenance/CashVolumeActivity")
public class CashVolumeActivity extends BaseActivity2 {
    /**
     * Intent extra key under which callers put the coupon list as a Parcelable ArrayList; onCreate
     * reads the list back with the same key.
     */
    public static final String EXTRA_CASH_VOLUMES = "com.ixroro.mall.thirdshop.maintenance.activity.cashvolumeacitivity.cash";

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab labels in page order; setupTabs matches the first label by its exact text to give that
     * page the usable list, so changing the text would send both pages the unusable list.
     */
    private String[] tabTitles = {"可使用", "不可使用"};
    private ArrayList<CashVolumeCoupon> coupons;
    //可使用的抵用券
    private ArrayList<CashVolumeCoupon> usableCoupons = new ArrayList<>();
    //不可使用的抵用券
    private ArrayList<CashVolumeCoupon> unusableCoupons = new ArrayList<>();

    /**
     * Filled in tab order, one fragment per title, then handed to the pager adapter.
     */
    private ArrayList<CashVolumeFragment> fragments = new ArrayList<>();
    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            viewPager.setOffscreenPageLimit(position);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ixroro.mall.thirdshop.R.layout.activity_cash_volume);
        EventBus.getDefault().register(this);
        coupons = getIntent().getExtras().getParcelableArrayList(EXTRA_CASH_VOLUMES);

        // The views must be found before setupTabs and bindListeners, which both use viewPager.
        findViews();
        setupTabs();
        bindListeners();
    }

    private void setupTabs() {
        // With no list in the extras nothing is split and no adapter is set, so the pager stays
        // empty.
        if (coupons != null) {
            for (CashVolumeCoupon coupon : coupons) {
                // Only effective equal to 1 counts as usable; any other value, such as 0, puts the
                // coupon in the unusable tab.
                if(coupon.effective==1){
                    usableCoupons.add(coupon);
                }else {
                    unusableCoupons.add(coupon);
                }
            }

            for (String title :tabTitles){
                if("可使用".equals(title)){
                     fragments.add(CashVolumeFragment.newInstance(usableCoupons,true));
                }else {
                    fragments.add(CashVolumeFragment.newInstance(unusableCoupons,false));
                }
            }

            CarPagerAdapter adapter = new CarPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    private void findViews() {
        tabLayout = (TabLayout) findViewById(com.ixroro.mall.core.R.id.my_coupon_tablayout);
        viewPager = (ViewPager) findViewById(com.ixroro.mall.core.R.id.my_coupon_view_pager);
    }

    private void bindListeners() {
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * 处理抵用券选择页面点击选择后的事件，将选中的抵用券作为结果返回   未选中时结果中不带抵用券
     */
    @Subscribe
    public void onEventMainThread(CashVolumeEvent event) {
        CashVolumeCoupon cashVolumeCoupon = event.getCashVolumeCoupon();
        Intent intent = new Intent();
        // With no coupon the intent carries no extra, so the caller gets RESULT_OK without a
        // coupon; each later event replaces the result set by the one before.
        if(cashVolumeCoupon != null){
            intent.putExtra("cashVolumeCoupon", (Parcelable) cashVolumeCoupon);
        }
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
