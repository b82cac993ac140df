/*
 * Registers an ARouter route to a web screen titled 积分抽奖.
 */
package com.ixroro.mall.pointstore.ui

import android.util.Base64
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixroro.mall.activity.HXWebActivity
import com.ixroro.mall.core.api.ApiUrls

@Route(path = "/PointStore/PointLuckDrawActivity")
class PointLuckDrawActivity : HXWebActivity() {
    override fun getDefaultTitle(): String {
        return "积分抽奖"
    }

    override fun getCurrentUrl(): String {
        // Supplies the page address Base64-encoded from its UTF-8 bytes; DEFAULT adds padding and
        // line breaks.
        return Base64.encodeToString(ApiUrls.getPointLuckDrawUrl().toByteArray(), Base64.DEFAULT)
    }
}
