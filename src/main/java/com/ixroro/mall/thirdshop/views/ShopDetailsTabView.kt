/*
 * A shop-details tab strip, inflated through data binding, that marks one RadioButton tab as
 * selected by view id. check() moves that mark from the recorded tab to the new one, and -1 means
 * no tab.
 */
package com.ixroro.mall.thirdshop.views

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.annotation.IdRes
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import com.ixroro.mall.thirdshop.R
import com.ixroro.mall.thirdshop.databinding.ActivityShopdetailsTabBinding
import com.ixroro.mall.thirdshop.views.ShopDetailsHeadView.TabChickListener

class ShopDetailsTabView : LinearLayout {
    var bind: ActivityShopdetailsTabBinding
    /**
     * Id last passed to check(); -1 means no tab is selected.
     */
    var mCheckedId = -1

    constructor(context: Context) : super(context) {
        bind = DataBindingUtil.inflate<ActivityShopdetailsTabBinding>(LayoutInflater.from(getContext()), R.layout.activity_shopdetails_tab, this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        bind = DataBindingUtil.inflate<ActivityShopdetailsTabBinding>(LayoutInflater.from(getContext()), R.layout.activity_shopdetails_tab, this, true)
    }

    fun setTabChick(tabChick: TabChickListener) {
        bind.setTabChickListener(tabChick)
    }

    /**
     * E.g. check(A) from -1 selects A; check(B) then deselects A and selects B; check(-1)
     * deselects B.
     */
    fun check(@IdRes id: Int) {
        // Repeating the current id does nothing.
        if (id != -1 && id == mCheckedId) {
            return
        }

        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false)
        }

        if (id != -1) {
            setCheckedStateForView(id, true)
        }

        mCheckedId = id
    }

    private fun setCheckedStateForView(viewId: Int, checked: Boolean) {
        val checkedView = findViewById<View>(viewId)
        // Missing views and views that are not RadioButtons are ignored; only the selected state
        // changes, not the checked state.
        if (checkedView != null && checkedView is RadioButton) {
            ((checkedView ))?.setSelected(checked)
        }
    }

    /**
     * Deselects the current tab without resetting mCheckedId.
     */
    fun cleanTabCheck() {
        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false)
        }
    }
}
