/*
 * Shows the store list by placing one ShopListFragment in fl_content and passing it the "site_id"
 * extra under the same key. The intent must carry extras, because getExtras() is dereferenced
 * directly.
 */
package com.ixroro.mall.thirdshop.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.fragment.ShopListFragment;

/**
 * 门店列表列表
 *
 */
@Route(path = "/4S/four_s_shop_list")
public class FourSShopListActivity extends BaseActivity2 {
    String siteId;
    public FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_has_fragment);
        siteId = getIntent().getExtras().getString("site_id");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fragmentManager=getSupportFragmentManager();
        ShopListFragment fragment=new ShopListFragment();
        Bundle bundle=new Bundle();
        bundle.putString("site_id",siteId);
        fragment.setArguments(bundle);
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        // add puts the fragment into the container without removing anything already there.
        transaction.add(R.id.fl_content,fragment);
        transaction.commit();
    }
}
