/*
 * Shows the same model list as its parent, with the ask-price action turned off through the
 * showAskPrice hook.
 */
package com.ixroro.mall.thirdshop.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 车型列表(仅浏览, 不显示询底价)
 */
@Route(path = "/4S/NewCarModelListActivity2")
public class NewCarModelListActivity2 extends NewCarModelListActivity {

    @Override
    protected boolean showAskPrice() {
        return false;
    }
}
