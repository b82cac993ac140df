/*
 * Shows a user's coupons in three swipeable tabs, ordered unused, used and expired as set by
 * mStatusCodes. onCreate reads the auto id and coupon type from the intent and asks CouponManager
 * for per-status counts, then attaches the page and tab listeners. The success and failure
 * callbacks both end in setupTabs, which builds one CouponListFragment per status code, wraps them
 * in CouponFragmentAdapter and binds the ViewPager to the TabLayout. Both listeners also set the
 * ViewPager's offscreen page limit to the selected position.
 */
package com.ixroro.mall.coupon.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import com.ixroro.mall.core.views.customtoolbar.CustomToolBar
import com.ixroro.mall.activity.BaseActivity2
import com.ixroro.mall.auto.callback.Callbacks
import com.ixroro.mall.auto.model.CouponSize
import com.ixroro.mall.core.R
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon
import com.ixroro.mall.coupon.adapter.CouponFragmentAdapter
import com.ixroro.mall.coupon.fragment.CouponListFragment
import com.ixroro.mall.coupon.manager.CouponManager

class CouponListActivity : BaseActivity2() {
    internal var page = 1
    /**
     * 自动ID
     */
    private var myAutoId = ""
    /**
     * 优惠券类型
     */
    private var mCouponType = 0
    private lateinit var mFragments: ArrayList<CouponListFragment>
    private lateinit var mTabTitle: ArrayList<String>
    private lateinit var mMyCouponFragmentAdapter: CouponFragmentAdapter
    // 10：未使用，30：已使用，20：已失效
    private val mStatusCodes = arrayOf("10", "30", "20")
    private var tempCoupons: ArrayList<CashVolumeCoupon>? = null
    private var mShowInvalid = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_list_activity)
        myAutoId = intent.extras.getString("", "")
        // Defaults to 10 when the intent carries no couponType. The value is sent as a string to
        // the count request and passed unchanged to every fragment.
        mCouponType = intent.extras.getInt("couponType", 10)
        (findViewById<View>(R.id.ab_bar) as CustomToolBar).setTitle("")
        CouponManager.getInstance().loadCouponCount(this, myAutoId, "" + mCouponType, object : Callbacks.ResultCallback<CouponSize> {
            override fun onSuccess(response: CouponSize) {
                setupTabs(response)
            }

            override fun onFailure(z: Boolean) {
                setupTabs(null)
            }
        })
        setupListeners()

    }

    /**
     * 第一个tab是未使用，第二个是已使用，第三个是已失效
     */
    private fun setupTabs(size: CouponSize?) {
        // 设置TabLayout
        mTabTitle = ArrayList<String>()
        mFragments = ArrayList()
        // Tab order follows mStatusCodes, so index 0 is "10", 1 is "30" and 2 is "20". The when
        // picks the matching count field from the response for each code.
        for (i in mStatusCodes.indices) {
            if (size != null) {
                when (mStatusCodes[i]) {
                    "10" -> {
                        val unused = "" + size.unusedCount
                        // For example, unusedCount 3 gives "" + 3 = "3", and the title becomes
                        // "3)".
                        mTabTitle.add(unused + ")")
                        mFragments.add(CouponListFragment.newInstance(myAutoId, "", tempCoupons, mCouponType, mShowInvalid))
                    }

                    "30" -> {
                        val used = "" + size.usedCount
                        mTabTitle.add(used + ")")
                        mFragments.add(CouponListFragment.newInstance(myAutoId, "", tempCoupons, mCouponType, mShowInvalid))
                    }

                    "20" -> {
                        val overdue = "" + size.overdueCount
                        mTabTitle.add(overdue + ")")
                        mFragments.add(CouponListFragment.newInstance(myAutoId, "", tempCoupons, mCouponType, mShowInvalid))
                    }
                }
            } else {
                // On a failed count request the same three fragments are still created and only
                // the titles carry no count, so the screen remains usable.
                when (mStatusCodes[i]) {
                    "10" -> {
                        val unused = ""
                        mTabTitle.add(unused)
                        mFragments.add(CouponListFragment.newInstance(myAutoId, "", tempCoupons, mCouponType, mShowInvalid))
                    }
                    "30" -> {
                        val used = ""
                        mTabTitle.add(used)
                        mFragments.add(CouponListFragment.newInstance(myAutoId, "", tempCoupons, mCouponType, mShowInvalid))
                    }
                    "20" -> {
                        val overdue = ""
                        mTabTitle.add(overdue)
                        mFragments.add(CouponListFragment.newInstance(myAutoId, "", tempCoupons, mCouponType, mShowInvalid))
                    }
                }
            }
        }
        // mFragments and mTabTitle are filled in step, so index i of each list belongs to the same
        // status code when the adapter receives them.
        mMyCouponFragmentAdapter = CouponFragmentAdapter(supportFragmentManager, mFragments, mTabTitle)
        (findViewById<View>(R.id.mViewPage) as ViewPager).adapter = mMyCouponFragmentAdapter
        (findViewById<View>(R.id.mTabLayout) as TabLayout).setupWithViewPager(findViewById<View>(R.id.mViewPage) as ViewPager)
        (findViewById<View>(R.id.mViewPage) as ViewPager).setCurrentItem(0)
    }

    private fun setupListeners() {
        // 页面切换时同步TabLayout，并调整ViewPager的预加载页数
        (findViewById<View>(R.id.mViewPage) as ViewPager).addOnPageChangeListener(object : TabLayout.TabLayoutOnPageChangeListener(findViewById<View>(R.id.mTabLayout) as TabLayout) {
            override fun onPageSelected(position: Int) {
                // Keeping the super call lets TabLayoutOnPageChangeListener move the tab indicator
                // along with swipes. The line below then widens the page limit: selecting page 2
                // sets it to 2, so all three fragments stay alive once the last tab has been
                // visited, and for page 0 ViewPager treats a limit below 1 as 1.
                super.onPageSelected(position)
                (findViewById<View>(R.id.mViewPage) as ViewPager).offscreenPageLimit = position
            }
        })

        (findViewById<View>(R.id.mTabLayout) as TabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Repeats the page-limit update for tab taps, so the limit follows whichever control
            // changed the page.
            override fun onTabSelected(tab: TabLayout.Tab) {
                (findViewById<View>(R.id.mViewPage) as ViewPager).offscreenPageLimit = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }
}
