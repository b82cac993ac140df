/*
 * Shows the invoicing list screen: a toolbar whose back icon finishes the activity, a ViewPager
 * with two OpenInvoiceFragment tabs for type "10" (not yet invoiced) and type "20" (invoiced)
 * linked to a TabLayout, and a button that opens the invoicing explanation page in an H5 activity.
 * The boolean "refresh" extra switches the pager to the second tab. It is read once at creation
 * and again each time a new intent arrives.
 */
package com.ixroro.electronicinvoice.openinvoice;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixroro.electronicinvoice.api.InvoiceApi;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.util.Logger;

import hxqc.mall.R;

import java.util.ArrayList;

/**
 * 开票列表页
 */
public class OpenInvoiceActivity extends BaseActivity3 {
    private boolean refreshRequested = false;
    private ViewPager viewPager;

    private ArrayList<Fragment> tabFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_invoice);
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come first because applyRefreshExtra reads getIntent(). Without it, the
        // extra from the intent that first started the activity would be read again.
        setIntent(intent);
        applyRefreshExtra();
        super.onNewIntent(intent);
    }

    /**
     * Needs viewPager to be set, so it runs only at the end of initViews and on later intents.
     * Index 1 is the second fragment added in initViews, type "20". A missing or false extra
     * leaves the current tab as it is.
     */
    private void applyRefreshExtra() {
        refreshRequested = getIntent().getBooleanExtra("refresh", false);
        if (refreshRequested) {
            viewPager.setCurrentItem(1);//打开了第二个tab
        }
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabFragments = new ArrayList<>();
        tabFragments.add(OpenInvoiceFragment.newInstance("10"));//未开票
        tabFragments.add(OpenInvoiceFragment.newInstance("20"));//已开票

        OpenInvoicePagerAdapter adapter = new OpenInvoicePagerAdapter(getSupportFragmentManager(), tabFragments, this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        TabLayout tabs = (TabLayout) findViewById(R.id.tabLayout);

        viewPager.setAdapter(adapter);
        // With a limit equal to the fragment count (2), both tabs are created and kept at once, so
        // each starts loading its list without waiting to be shown.
        viewPager.setOffscreenPageLimit(tabFragments.size());//启动预加载
        tabs.setupWithViewPager(viewPager);

        findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {//开票说明
            @Override
            public void onClick(View v) {
                Logger.log("invioceDeclare==", InvoiceApi.declareUrl);
                BaseNavigator.toH5Activity(OpenInvoiceActivity.this, "开票说明", InvoiceApi.declareUrl, false, false);

            }
        });
        applyRefreshExtra();
    }
}
