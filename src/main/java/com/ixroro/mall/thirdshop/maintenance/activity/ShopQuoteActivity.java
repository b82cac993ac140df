/*
 * Shows a shop's maintenance quote for the current car and sums the chosen items. onCreate reads
 * shopID and an optional car and stores the car in MaintenanceDataManager. It then wires the
 * adapter's change callbacks to showTotal and calls load, which titles the screen from the stored
 * car and asks the manager for the shop's quotes. Chosen items are read from
 * MaintenanceDataManager by both showTotal and confirm. getLayoutId and load can be overridden, as
 * FourSonShopMaintenanceActivity does.
 */
package com.ixroro.mall.thirdshop.maintenance.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.adapter.ShopQuoteAdapter;
import com.ixroro.mall.thirdshop.maintenance.data.MaintenanceDataManager;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ShopQuote;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ShopQuoteItem;

import java.util.ArrayList;

/**
 * 门店对我的车的保养报价：按组列出项目，勾选项目后合计价格，确认后去下单
 */
@Route(path = "/Maintenance/ShopQuoteActivity")
public class ShopQuoteActivity extends BaseActivity2 {
    /**
     * May be null when no extras were passed; it is passed along unchanged to the quote load and
     * the order screen.
     */
    protected String shopID;
    protected TextView titleView;
    protected TextView totalView;
    protected ShopQuoteAdapter adapter;

    protected int getLayoutId() {
        return R.layout.activity_shop_quote;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Bundle extras = getIntent().getExtras();
        shopID = extras == null ? null : extras.getString("shopID");
        MyAuto auto = extras == null ? null : (MyAuto) extras.getParcelable("myAuto");
        if (auto != null) {
            MaintenanceDataManager.getInstance().setAutoInfo(auto);
        }
        titleView = (TextView) findViewById(R.id.shop_quote_title);
        totalView = (TextView) findViewById(R.id.shop_quote_total);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.shop_quote_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopQuoteAdapter(this);
        // Both callbacks just recompute the total, so any change in choice updates it.
        adapter.setChangeListener(new ShopQuoteAdapter.OnQuoteChangeListener() {
            @Override
            public void onNotAllChosen() {
                showTotal();
            }

            @Override
            public void onAllChosen() {
                showTotal();
            }
        });
        recyclerView.setAdapter(adapter);
        View confirm = findViewById(R.id.shop_quote_confirm);
        // The confirm button is optional; a layout without it gets no listener.
        if (confirm != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm();
                }
            });
        }
        // load runs at the end of onCreate, so any subclass state it needs must be set before
        // calling super.onCreate.
        load();
    }

    protected void load() {
        MyAuto auto = MaintenanceDataManager.getInstance().getAutoInfo();
        // Without a stored car or model name the generic title is used; otherwise plate P1 and
        // model M give "P1 M".
        titleView.setText(auto == null || TextUtils.isEmpty(auto.autoModel) ? "门店保养项目" : auto.plateNumber + " " + auto.autoModel);
        MaintenanceDataManager.getInstance().loadShopQuotes(this, shopID, new MaintenanceDataManager.QuoteCallback() {
            @Override
            public void onLoaded(ArrayList<ShopQuote> quotes) {
                adapter.notifyDataSetChanged();
                showTotal();
            }

            // A failed load leaves the list and the total as they were.
            @Override
            public void onFailed() {
            }
        });
    }

    protected void showTotal() {
        float total = 0;
        for (ShopQuoteItem item : MaintenanceDataManager.getInstance().getChosenItems()) {
            try {
                // A price that fails to parse, null included, is skipped, so prices "12.5" and
                // "abc" total 12.5.
                total += Float.parseFloat(item.price);
            } catch (Exception ignored) {
            }
        }
        totalView.setText("合计：" + PriceFormatter.formatPrice(total, true));
    }

    private void confirm() {
        // Ordering needs at least one chosen item; the order screen gets only shopID.
        if (MaintenanceDataManager.getInstance().getChosenItems().isEmpty()) {
            ToastUtil.showToast(this, "请选择保养项目");
            return;
        }
        ARouter.getInstance().build("/Maintenance/FourSonAndQuickConfirmOrderActivity")
                .withString("shopID", shopID).navigation(this);
    }
}
