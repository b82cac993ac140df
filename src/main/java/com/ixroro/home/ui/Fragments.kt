/*
 * Supplies the fragments shown under the home indicator, one per module group type, in a fixed
 * order.
 */
package com.ixroro.home.ui

import android.support.v4.app.Fragment
import com.ixroro.home.HomeCategories

/**
 * 首页指示器下的五个分页：首页（用户选择的模块）、售后服务、新车销售、会员服务、二手车
 */
object Fragments {
    /**
     * A getter, not a stored value: every read creates five new fragments.
     */
    val instance: ArrayList<Fragment>
        get() = arrayListOf(
                HomeItemFragment.newInstance(HomeCategories.homepageItemKey),
                HomeItemFragment.newInstance("AfterSale"),
                HomeItemFragment.newInstance("NewSale"),
                HomeItemFragment.newInstance("Vip"),
                HomeItemFragment.newInstance("UsedCar"))
}
