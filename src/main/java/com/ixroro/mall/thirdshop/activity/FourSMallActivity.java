/*
 * Hosts the 4S mall home screen: a bottom tab bar of four fragment tabs under a toolbar that holds
 * a back button, a city selector and a filter button. The starting tab comes from the "tab_4S"
 * string extra. Tab changes retitle the toolbar, show the city selector only on the second tab and
 * pass true for the filter button only on the fourth. Fragments are found by their tab title used
 * as a tag, which lets site changes refresh tabs, filter results reach the last tab and back
 * presses step back inside the second tab. EventBus registration in onCreate, matched in
 * onDestroy, keeps the city label in step with REFRESH_SITE_NAME events.
 */
package com.ixroro.mall.thirdshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.location.SharedPrefsHelper;
import com.ixroro.mall.core.model.Event;
import android.support.v4.app.FragmentTabHost;
import com.ixroro.mall.site.BaseSiteActivity;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.fragment.BrandChooseCarFragment;
import com.ixroro.mall.thirdshop.fragment.GroupBuyFragment;
import com.ixroro.mall.thirdshop.fragment.MallHomeFragment;
import com.ixroro.mall.thirdshop.fragment.RecommendShopListFragment;
import com.ixroro.mall.thirdshop.fragment.WebViewFragment;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.socialshare.helper.ShareHelper;
import com.ixroro.socialshare.pojo.ShareContent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

/**
 * 4S店首页
 */
@Route(path = "/4S/index")
public class FourSMallActivity extends BaseSiteActivity implements TabHost.OnTabChangeListener {

    /**
     * Event.what value that makes getEvent reload the city label from siteManager.
     */
    public static final String EVENT_REFRESH_SITE_NAME = "REFRESH_SITE_NAME";

    SharedPrefsHelper sitePresenter;

    private Toolbar toolbar;
    public FragmentTabHost tabHost;
    private ImageView filterButton;

    /**
     * tabFragments, tabIcons and tabTitles are read by the same index, so all three must keep the
     * same length and order.
     */
    private Class[] tabFragments = {MallHomeFragment.class, BrandChooseCarFragment.class, RecommendShopListFragment.class, GroupBuyFragment.class};
    private int[] tabIcons = {R.drawable.ic_4s_tabbar_mall, R.drawable.ic_4s_tabbar_choose, R.drawable.ic_4s_tabbar_shop, R.drawable.ic_4s_tabbar_groupon};
    private String[] tabTitles;
    private ShareHelper shareManager;
    private ShareContent shareContent;
    private ImageView titleIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_4s_mall_2);
        EventBus.getDefault().register(this);
        sitePresenter = new SharedPrefsHelper(this);
        // The titles also serve as tab IDs and fragment tags, so every findFragmentByTag lookup in
        // this class depends on this array.
        tabTitles = getResources().getStringArray(R.array.tabbar_4s_array);
        initToolbar();
        initTabs();
        tabHost.setOnTabChangedListener(this);
        shareManager = new ShareHelper();

        // The "tab_4S" extra must be a numeric string within the tab range; a missing or
        // non-numeric value throws here.
        int index = Integer.parseInt(getIntent().getStringExtra("tab_4S"));
        tabHost.setCurrentTab(index);

        // Tab 0 gets a fixed title instead of its tab label, as onTabChanged also does.
        if (index != 0)
            getSupportActionBar().setTitle(tabTitles[index]);
        else getSupportActionBar().setTitle("推荐活动");
    }

    @Override
    protected void onSiteSelected(Bundle savedInstanceState) {
        // findFragmentByTag returns null for tabs not opened yet, so only fragments that already
        // exist are refreshed; the fourth tab is not refreshed here.
        if (getSupportFragmentManager().findFragmentByTag(tabTitles[0]) != null)
            ((MallHomeFragment) getSupportFragmentManager().findFragmentByTag(tabTitles[0])).refresh();
        if (getSupportFragmentManager().findFragmentByTag(tabTitles[1]) != null)
            ((BrandChooseCarFragment) getSupportFragmentManager().findFragmentByTag(tabTitles[1])).refresh();
        if (getSupportFragmentManager().findFragmentByTag(tabTitles[2]) != null)
            ((RecommendShopListFragment) getSupportFragmentManager().findFragmentByTag(tabTitles[2])).reload(true);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
        // siteView and siteManager are inherited from BaseSiteActivity.
        siteView = (TextView) findViewById(R.id.change_city);
        siteView.setText(siteManager.getCityName());
        siteView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Opens the city picker with request code 1 and the current label as the selected
                // city.
                ShopNavigator.openCityPicker(mContext,
                        1, ((TextView) v).getText().toString());

            }
        });

        filterButton = (ImageView) findViewById(R.id.filter);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 101 is what onActivityResult matches to send the chosen filter to
                // the fourth tab.
                ShopNavigator.openFilter(mContext, siteManager.getSiteId(), 101);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 101 that carries a "params" bundle applies a filter; the
        // "key_value" map inside it goes to the fourth tab's fragment if that tab exists.
        if (resultCode == RESULT_OK && requestCode == 101 && data != null) {
            Bundle extras = data.getBundleExtra("params");
            if (extras != null) {
                HashMap<String, String> params = (HashMap<String, String>) extras.getSerializable("key_value");
                if (getSupportFragmentManager().findFragmentByTag(tabTitles[3]) != null)
                    ((GroupBuyFragment) getSupportFragmentManager().findFragmentByTag(tabTitles[3])).applyFilter(params);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the share content once and then reuses it. The title falls back to the app name, and
     * the method returns without sharing when the fourth tab's fragment is missing or has no url.
     */
    private void share() {
        String shareTitle = getTitle().toString();
        if (TextUtils.isEmpty(shareTitle))
            shareTitle = getString(com.ixroro.mall.core.R.string.app_name);
        if (this.shareContent == null) {
            WebViewFragment currentFragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(tabTitles[3]);
            if (currentFragment == null || TextUtils.isEmpty(currentFragment.url)) {
                return;
            }
            this.shareContent = new ShareContent(this, shareTitle,
                    shareTitle, currentFragment.url,
                    "http://appconf.shop.example/upload/app/logo/logo.png ");
        }
        shareManager.share(this, shareContent);
    }

    private void initTabs() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);
        int count = tabFragments.length;
        //初始化 底部按钮
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
            // Only the last tab gets arguments: the current site ID, plus isIndexApi set to false,
            // under keys prefixed with ShopFlashSaleListActivity.
            if (i == count - 1) {
                Bundle args = new Bundle();
                args.putString("ShopFlashSaleListActivity.siteID", siteManager.getSiteId());
                args.putBoolean("ShopFlashSaleListActivity.isIndexApi", false);
                tabHost.addTab(tabSpec, tabFragments[i], args);
            } else {
                tabHost.addTab(tabSpec, tabFragments[i], null);
            }
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(getResources().getColor(R.color.white));
        }
    }


    /**
     * Inflates one bottom-bar indicator from the icon and title at the given index.
     */
    private View createTabView(int index) {
        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.view_4s_bottom_tabbar, null);
        ImageView icon = (ImageView) tabIndicator.findViewById(R.id.main_view_tabbar_icon);
        icon.setImageResource(tabIcons[index]);
        TextView title = (TextView) tabIndicator.findViewById(R.id.main_view_tabbar_text);
        title.setText(tabTitles[index]);
        return tabIndicator;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * tabId is the tab title, because initTabs creates every spec from tabTitles. Selecting the
     * first tab refreshes its fragment each time.
     */
    @Override
    public void onTabChanged(String tabId) {
        if (tabId.equals(tabTitles[0])) {
            toolbar.setTitle("推荐活动");
            MallHomeFragment
                    mallHomeFragment = (MallHomeFragment) getSupportFragmentManager().findFragmentByTag(tabTitles[0]);
            if (mallHomeFragment != null)
                mallHomeFragment.refresh();
        } else {
            toolbar.setTitle(tabId);
            if (tabId.equals(tabTitles[1])) {
            } else if (tabId.equals(tabTitles[2])) {
            }
        }
        // The filter button is passed true only for the fourth tab, and the city selector is
        // visible only on the second.
        PriceFormatter.setVisible(filterButton, tabId.equals(tabTitles[3]));
        siteView.setVisibility(tabTitles[1].equals(tabId) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // On the second tab, back first steps back inside that fragment's refreshHelper while it
        // can go back; otherwise the activity finishes.
        if (tabHost.getCurrentTab() == 1 &&
                ((BrandChooseCarFragment) getSupportFragmentManager().findFragmentByTag(tabTitles[1])).refreshHelper.canGoBack()) {
            ((BrandChooseCarFragment) getSupportFragmentManager().findFragmentByTag(tabTitles[1])).refreshHelper.goBack(true);
        } else finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void getEvent(Event event) {
        if (event.what.equals(EVENT_REFRESH_SITE_NAME)){
            siteView.setText(siteManager.getCityName());
        }
    }
}
