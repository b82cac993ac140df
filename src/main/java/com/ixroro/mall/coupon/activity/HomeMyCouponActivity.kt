/*
 * Home-screen hub for the user's coupons. init asks AccountManager to check the login and, from
 * that callback, has the view model load coupon counts. It also registers this activity as the
 * single click listener for four layout rows, and onClick dispatches on the tapped view's id to
 * open the matching screen.
 */
package com.ixroro.mall.coupon.activity

import android.view.View
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixroro.mall.auto.util.AutoNavigator
import com.ixroro.mall.core.R
import com.ixroro.mall.core.account.AccountManager
import com.ixroro.mall.core.base.mvvm.DataBindingActivity
import com.ixroro.mall.core.binding.MyHomeCouponBinding
import com.ixroro.mall.coupon.launcher.CouponLauncher
import com.ixroro.mall.coupon.model.CouponCountPresenter

/**
 * @description 首页的我的卡券
 */
@Route(path = "/Coupon/HomeMyCouponActivity")
class HomeMyCouponActivity : DataBindingActivity<MyHomeCouponBinding, CouponCountPresenter>(), View.OnClickListener {
    override fun bindLayout(): Int {
        return R.layout.activity_my_home_coupon
    }

    override fun init() {
        //自动登录并获取卡券数量
        AccountManager.getInstance().checkLogin(this, AccountManager.LoginCallback {
            // The count request runs only from the login callback rather than directly in init.
            viewModel.loadCouponCount()
        })
        findViewById<RelativeLayout>(R.id.layoutMaintenance).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layoutBuyCar).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layoutCash).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layoutProject).setOnClickListener(this)

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layoutMaintenance -> AutoNavigator.toMaintenance(this, null)

            // Unlike the other rows, this one goes through CouponLauncher with mContext instead of
            // AutoNavigator with this.
            R.id.layoutBuyCar -> CouponLauncher.startCouponList(mContext, 50)

            R.id.layoutCash -> AutoNavigator.toCouponList(this, "", 10, true)

            R.id.layoutProject -> AutoNavigator.toCouponList(this, "", 20, true)
        }
    }
}
