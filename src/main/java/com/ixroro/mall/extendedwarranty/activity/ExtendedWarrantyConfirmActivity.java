/*
 * Shows a summary of an extended-warranty quote and, on confirm, creates the order. Intent extras
 * carry an import flag, the quote request (EWQueryAmountInfo) and the quoted ExtendedWarrantyInfo,
 * and all are bound into the data-binding layout. Confirm first goes through
 * AccountManager.checkLogin. After login it re-sends every quote parameter to getWarrantyInfoV2,
 * copies only the returned orderID into the existing warrantyInfo, and opens the photo form with
 * it. Tapping the tip text opens the contract page in an H5 screen.
 */
package com.ixroro.mall.extendedwarranty.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.extendedwarranty.detail.WarrantyApi;
import com.ixroro.mall.extendedwarranty.model.EWQueryAmountInfo;
import com.ixroro.mall.extendedwarranty.model.ExtendedWarrantyInfo;
import com.ixroro.mall.extendedwarranty.navigation.ExtendedWarrantyNavigator;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.databinding.ExtendedWarrantyConfirmBinding;
import com.ixroro.util.Logger;

/**
 * 购买延保确认信息界面
 *
 * @see com.ixroro.mall.extendedwarranty.detail.WarrantyApi
 * @see com.ixroro.mall.extendedwarranty.model.ExtendedWarrantyInfo
 * @see com.ixroro.mall.extendedwarranty.model.EWQueryAmountInfo
 */
@Route(path = "/extendedWarranty/confirm")
public class ExtendedWarrantyConfirmActivity extends BaseActivity3 {
    public static final String LOG_TAG = "Log.J";

    private ExtendedWarrantyConfirmBinding binding;

    private boolean importFlag;
    private EWQueryAmountInfo amountInfo;
    private ExtendedWarrantyInfo warrantyInfo;

    private final String remark = "1.在您购买延保后将有30天的免赔期\n\n2.如您购买延保后线下检车，延保在24小时候立即生效\n\n3.如你的车辆在90天内有过户的记录须线下检车后才可购买延保";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is created first because setupToolbar, initIntentData and bindListeners all use
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_extended_warranty_confirm);
        setupToolbar();
        initIntentData();
        bindListeners();
    }

    private void initIntentData() {
        if (getIntent() != null) {
            importFlag = getIntent().getBooleanExtra("key_is_import", false);
            amountInfo = getIntent().getParcelableExtra("key_query_amount_info");
            warrantyInfo = getIntent().getParcelableExtra("key_extended_warranty_info");
            Logger.debug(LOG_TAG, "import: " + importFlag);
            // These logs call toString on both parcelables, so whenever an intent exists both
            // extras must be present.
            Logger.debug(LOG_TAG, "import: " + amountInfo.toString());
            Logger.debug(LOG_TAG, "import: " + warrantyInfo.toString());
            Logger.debug(LOG_TAG, "import: " + warrantyInfo.getRemark());

            binding.setInfo(warrantyInfo);
            // The import flag chooses both the label texts and how the amount info is shown in the
            // car-info block.
            binding.autoInfoLayout.setLabelTexts(importFlag);
            binding.autoInfoLayout.bindAmountInfo(importFlag, amountInfo);
            // The price line is built from warrantyInfo.omoney, not from amountInfo.
            binding.discountText.setText("延保价格: ￥" + warrantyInfo.omoney);
        }
        // The click handler is set outside the intent check, so the confirm button is wired even
        // without extras.
        binding.setHandler(new ConfirmClickHandler());
    }

    private void bindListeners() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseNavigator.toH5Activity(ExtendedWarrantyConfirmActivity.this, "汽车延保合同", WarrantyApi.getInstance().getContractUrl(), false, false);
            }
        });
    }

    private void setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_back);
        // The navigation icon is set before the toolbar becomes the support action bar.
        // bindListeners then overrides its navigation click to finish.
        setSupportActionBar(binding.toolbar);
    }

    /**
     * An inner, non-static class, so onConfirmClick can read the activity's amountInfo and
     * warrantyInfo.
     */
    public class ConfirmClickHandler {
        public void onConfirmClick(View v) {
            AccountManager.getInstance().checkLogin(ExtendedWarrantyConfirmActivity.this, new AccountManager.LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    // All nine quote fields are passed in the order the API method expects.
                    // Reordering these same-typed arguments would silently send wrong values.
                    WarrantyApi.getInstance().getWarrantyInfoV2(ExtendedWarrantyConfirmActivity.this, amountInfo.autoKind, amountInfo.originalPrice, amountInfo.age, amountInfo.compen, amountInfo.termOfService, amountInfo.serviceRange, amountInfo.serie, amountInfo.brand, amountInfo.model, new Callbacks.ResultCallback<ExtendedWarrantyInfo>() {
                        @Override
                        public void onSuccess(ExtendedWarrantyInfo extendedWarrantyInfo) {
                            Logger.debug(LOG_TAG, "order: " + extendedWarrantyInfo.toString());
                            // Only the order id is taken from the response; every other displayed
                            // field stays as it came in through the intent.
                            warrantyInfo.orderID = extendedWarrantyInfo.orderID;
                            ExtendedWarrantyNavigator.openFormPhoto(ExtendedWarrantyConfirmActivity.this, warrantyInfo);
                        }

                        // On failure nothing is shown and the user stays on this screen.
                        @Override
                        public void onFailure(boolean isNetworkError) {

                        }
                    });
                }
            });
        }
    }
}
