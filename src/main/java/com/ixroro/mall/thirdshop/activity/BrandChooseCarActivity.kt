/*
 * Routes "/4S/BrandChooseCarActivity" to a single-fragment host whose only fragment is a
 * BrandChooseCarFragment, created by class name.
 */
package com.ixroro.mall.thirdshop.activity

import android.support.v4.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixroro.mall.activity.SingleFragmentActivity
import com.ixroro.mall.thirdshop.fragment.BrandChooseCarFragment

@Route(path = "/4S/BrandChooseCarActivity")
class BrandChooseCarActivity : SingleFragmentActivity() {

    override fun pushFragment(): Fragment {
        // Fragment.instantiate uses the public no-argument constructor and gives the fragment no
        // arguments bundle.
        return Fragment.instantiate(this@BrandChooseCarActivity, BrandChooseCarFragment::class.java.name)
    }
}
