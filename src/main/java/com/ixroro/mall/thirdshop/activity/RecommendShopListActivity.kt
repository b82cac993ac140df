/*
 * Routes "/4S/RecommendShopListActivity" to a single-fragment host showing a
 * RecommendShopListFragment.
 */
package com.ixroro.mall.thirdshop.activity

import android.support.v4.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixroro.mall.activity.SingleFragmentActivity
import com.ixroro.mall.thirdshop.fragment.RecommendShopListFragment

@Route(path = "/4S/RecommendShopListActivity")
class RecommendShopListActivity : SingleFragmentActivity() {
    override fun pushFragment(): Fragment {
        // The fragment is built through its own factory, with false as the only argument.
        return RecommendShopListFragment.newInstance(false)
    }
}
