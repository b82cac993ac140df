/*
 * Shows the installment purchase models of one car series. onCreate binds the list and failure
 * views, reads the shop name, shop ID, brand and series from the launching intent's extras, and
 * asks InstallmentManager for the model data with modelCallback. That callback either fills the
 * adapter and sets the action bar title from the returned series, or shows an empty view when the
 * result or its series is null. On a failed request it shows a retry view whose click repeats the
 * same request with the same callback. Nothing is loaded when the intent carries no extras.
 */
package com.ixroro.mall.thirdshop.installment.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.callback.ResultListener;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.installment.adapter.InstallmentBuyingAdapter;
import com.ixroro.mall.thirdshop.installment.manager.InstallmentManager;
import com.ixroro.mall.thirdshop.installment.model.InstallmentBuyingModel;

@Route(path = "/Installment/InstallmentBuyingModel")
public class InstallmentBuyingModelActivity extends BaseActivity2 {
    public static final String EXTRA_SHOP_NAME = "shopName";
    public static final String EXTRA_SHOP_ID = "shopID";
    public static final String EXTRA_BRAND_NAME = "brandName";
    public static final String EXTRA_SERIES_NAME = "seriesName";

    private RecyclerView recyclerView;
    private RequestFailView failView;
    private InstallmentBuyingAdapter adapter;

    /**
     * Filled only from intent extras in loadModel; any missing extra stays null and is passed on
     * as null to the request.
     */
    private String shopId, brandName, seriesName, shopName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installment_buying_model);
        findViews();
        loadModel();
        initListeners();
    }

    private void loadModel() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopName = bundle.getString(EXTRA_SHOP_NAME);
            shopId = bundle.getString(EXTRA_SHOP_ID);
            brandName = bundle.getString(EXTRA_BRAND_NAME);
            seriesName = bundle.getString(EXTRA_SERIES_NAME);
            // The adapter is attached before the request starts so the callback can hand the
            // result straight to it.
            setupRecyclerView();
            InstallmentManager.getInstance().loadInstallmentModels(this, shopId, brandName, seriesName, modelCallback);
        }

    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // The null check keeps a single adapter for the activity's life if this setup ever runs
        // again.
        if (adapter == null) {
            adapter = new InstallmentBuyingAdapter(this);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Created with the activity object, before onCreate, so it already exists when the request and
     * the retry handler refer to it.
     */
    private ResultListener<InstallmentBuyingModel> modelCallback = new ResultListener<InstallmentBuyingModel>() {
        @Override
        public void onSuccess(InstallmentBuyingModel installmentBuyingModel) {
            if (installmentBuyingModel != null && installmentBuyingModel.serie != null) {
                failView.setVisibility(View.GONE);
                // The shop name comes from the intent, not the response, and is copied into the
                // series so the adapter can use it.
                installmentBuyingModel.serie.shopName = shopName;
                adapter.setModel(installmentBuyingModel);
                getSupportActionBar().setTitle(installmentBuyingModel.serie.seriesName);
            } else {
                failView.setVisibility(View.VISIBLE);
                failView.showEmptyView("无数据");
            }
        }

        @Override
        public void onFailure(boolean isLocalErrorOrStatusCodeError) {
            failView.setVisibility(View.VISIBLE);
            failView.showRetryView("请重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InstallmentManager.getInstance().loadInstallmentModels(InstallmentBuyingModelActivity.this, shopId, brandName, seriesName, modelCallback);
                }
            });
        }
    };

    private void initListeners() {
    }

    private void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.instalment_buying_model_list);
        failView = (RequestFailView) findViewById(R.id.instalment_buying_model_fail_view);
    }
}
