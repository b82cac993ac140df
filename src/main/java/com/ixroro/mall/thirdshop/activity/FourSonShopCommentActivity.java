/*
 * Shows the comments for one store by putting a ShopCommentFragment, built from the "shopID"
 * extra, into frame_layout.
 */
package com.ixroro.mall.thirdshop.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.fragment.ShopCommentFragment;

/**
 * 门店评论
 */
@Route(path = "/4S/ShopComment")
public class FourSonShopCommentActivity extends BaseActivity2 {
    /**
     * Intent extra key for the store ID passed to ShopCommentFragment.newInstance.
     */
    public static String EXTRA_SHOP_ID = "shopID";

    @SuppressLint("CommitTransaction")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_son_shop_commend);
        String shopID = getIntent().getStringExtra(EXTRA_SHOP_ID);
        ShopCommentFragment fragment = ShopCommentFragment.newInstance(shopID);
        // replace leaves only this comment fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
    }
}
