package com.ixroro.mall.thirdshop.activity

import android.support.v4.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixroro.mall.activity.SingleFragmentActivity
import com.ixroro.mall.thirdshop.fragment.MallHomeFragment

@Route(path = "/4S/FourSRecommendPromotionActivity")
class FourSRecommendPromotionActivity : SingleFragmentActivity() {

    override fun pushFragment(): Fragment {
        // This route shows MallHomeFragment, created by its own factory rather than by class
        // name.
        return MallHomeFragment.newInstance()
    }
}
