/*
 * Shows the quote screen of ShopQuoteActivity for a single shop, with its own layout and the
 * shop's name from the "shop" extra as the title. The quote button sends the user to pick a car.
 * Once a car comes back, it is stored in MaintenanceDataManager and ShopQuoteActivity opens for
 * that shop and car. The reserve button opens the repair reservation form with the shop's ID, name
 * and type.
 */
package com.ixroro.mall.thirdshop.maintenance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.model.MaintenanceShop;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.data.MaintenanceDataManager;

/**
 * 门店保养：门店的保养项目；“我的车报价”先选车再进入报价，“预约”进入维修保养预约
 */
@Route(path = "/Maintenance/FourSonShopMaintenanceActivity")
public class FourSonShopMaintenanceActivity extends ShopQuoteActivity implements View.OnClickListener {
    /**
     * Request code for the car list; onActivityResult reacts only to this code with an OK result
     * and data.
     */
    private static final int REQUEST_AUTO = 1;
    private MaintenanceShop shop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_four_son_shop_maintenance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The shop is read before super.onCreate because the parent's onCreate ends by calling
        // load(), which this class overrides to read shop.
        Bundle extras = getIntent().getExtras();
        shop = extras == null ? null : (MaintenanceShop) extras.getParcelable("shop");
        super.onCreate(savedInstanceState);
        findViewById(R.id.shop_maintenance_quote).setOnClickListener(this);
        findViewById(R.id.shop_maintenance_reserve).setOnClickListener(this);
    }

    @Override
    protected void load() {
        super.load();
        if (shop != null) {
            // Replaces the title the parent's load() set from the stored car.
            titleView.setText(shop.shopTitle);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shop_maintenance_quote) {
            ARouter.getInstance().build("/MyAuto/MaintainAutoList").navigation(this, REQUEST_AUTO);
        } else if (v.getId() == R.id.shop_maintenance_reserve) {
            // shopID is the parent's field, read from the same intent; without a shop, name and
            // type go out as empty strings.
            ARouter.getInstance().build("/Repair/repair_order").withString("shopID", shopID)
                    .withString("shopName", shop == null ? "" : shop.shopTitle)
                    .withString("shopType", shop == null ? "" : shop.shopType).navigation(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AUTO && resultCode == RESULT_OK && data != null) {
            MyAuto auto = data.getParcelableExtra("myAuto");
            MaintenanceDataManager.getInstance().setAutoInfo(auto);
            ARouter.getInstance().build("/Maintenance/ShopQuoteActivity").withString("shopID", shopID)
                    .withParcelable("myAuto", auto).navigation(this);
        }
    }
}
