/*
 * Routing screen: when created it opens the maintain package list from mContext and finishes at
 * once, without setting a layout of its own.
 */
package com.ixroro.mall.thirdshop.maintainpackage.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.thirdshop.maintainpackage.navigation.MaintainPackageNavigator;

@Route(path = "/MaintainPackage/Control")
public class MyMaintainPackageControlActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MaintainPackageNavigator.startPackageList(mContext);
        finish();
    }


}
