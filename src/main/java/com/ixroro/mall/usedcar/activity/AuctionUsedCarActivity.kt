/*
 * A routed web screen that gives its HXWebActivity base a fixed title and the used-car auction
 * URL.
 */
package com.ixroro.mall.usedcar.activity

import android.util.Base64
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixroro.mall.activity.HXWebActivity
import com.ixroro.mall.core.api.ApiUrls

/**
 * 二手车拍卖
 */

@Route(path = "/used_car/AuctionUsedCarActivity")
class AuctionUsedCarActivity : HXWebActivity() {
    override fun getDefaultTitle(): String {
        return "二手车拍卖"
    }

    override fun getCurrentUrl(): String {
        val link = ApiUrls.getUsedCarAuctionUrl()
        // The URL is returned Base64-encoded rather than as plain text; Base64.DEFAULT wraps lines
        // and ends with a newline.
        return Base64.encodeToString(link.toByteArray(), Base64.DEFAULT)
    }

}
