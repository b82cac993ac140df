/*
 * Shows one extended-warranty order through a DetailPresenter that receives the data binding. The
 * activity registers on EventBus in onCreate and unregisters in onDestroy. A "提交成功" string event,
 * which the cancel screen posts, makes the presenter reload the order using the intent's order id.
 * Permission request code 110 is answered here, and the presenter calls the hotline if the phone
 * permission was granted.
 */
package com.ixroro.mall.extendedwarranty.activity;

import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.extendedwarranty.presenter.DetailPresenter;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.databinding.ExtendedWarrantyDetailBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 延保订单详情界面
 *
 * @see com.ixroro.mall.extendedwarranty.presenter.DetailPresenter
 */

@Route(path = "/extendedWarranty/extendedWarrantyDetailActivity")
public class ExtendedWarrantyDetailActivity extends BaseActivity3 {

    /**
     * Intent extra key for the order id, read whenever a reload is triggered.
     */
    public static String ORDER_ID_EXTRA = "order_id";

    private ExtendedWarrantyDetailBinding binding;

    private DetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_extended_warranty_detail);
        presenter = new DetailPresenter(this);
        presenter.bindView(binding);
        initToolbar();
        // Must stay paired with the unregister in onDestroy, or EventBus would keep a reference to
        // this activity after it is gone.
        EventBus.getDefault().register(this);
    }

    private void initToolbar() {
        binding.toolbar.setTitle(R.string.title_activity_order_detail);
        binding.toolbar.setTitleTextColor(0xffffffff);
        binding.toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(binding.toolbar);
    }

    @Subscribe
    public void onEventMainThread(String event) {
        if ("提交成功".equals(event)) {//刷新
            presenter.loadOrder(getIntent().getStringExtra(ORDER_ID_EXTRA));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // An empty results array, as from a cancelled request, falls into the warning branch,
            // the same as a denial.
            case 110:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.callHotline();
                } else {
                    ToastUtil.showWarning(mContext, "请开启打电话的权限");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
