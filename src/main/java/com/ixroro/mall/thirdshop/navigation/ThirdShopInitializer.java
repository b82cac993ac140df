/*
 * Resets the shared ShopDetailsController singleton when the module starts: its page counter is
 * set to zero first, and then its onDestroy is called.
 */
package com.ixroro.mall.thirdshop.navigation;

import com.ixroro.mall.thirdshop.control.ShopDetailsController;

/**
 * 4S店模块启动时的初始化: 清空上次留下的店铺页面状态
 */
public class ThirdShopInitializer {

    public void init() {
        ShopDetailsController controller = ShopDetailsController.getInstance();
        controller.page = 0;
        controller.onDestroy();
    }
}
