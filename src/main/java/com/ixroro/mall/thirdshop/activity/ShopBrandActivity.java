/*
 * Hosts a ShopListFragment that lists shops for a brand, passing all intent extras, such as brand
 * and site_id, on as the fragment's arguments.
 */
package com.ixroro.mall.thirdshop.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.fragment.ShopListFragment;

/**
 * 经营某品牌的4S店; extras: brand(品牌名), site_id(可选)
 */
@Route(path = "/4S/BrandListWithShop")
public class ShopBrandActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_has_fragment);
        String brand = getIntent().getStringExtra("brand");
        // Without a brand extra, the title keeps its default.
        if (brand != null) getSupportActionBar().setTitle(brand);
        ShopListFragment fragment = new ShopListFragment();
        // Copies the extras into a new Bundle, or uses an empty one, so the fragment never gets
        // null arguments.
        fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras()));
        // The fragment is built every time but added only on a fresh start; after recreation the
        // restored fragment is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        }
    }
}
