/*
 * Shows the details of one violation record passed in through the launching intent's extras, and
 * lets the user fetch its photo. onCreate looks up the views first, then fills them from the
 * parcelable, then attaches the photo click handler. bindData writes into the view fields that
 * initViews sets, so the two calls must keep that order. The photo request is keyed by the serial
 * number already shown on screen.
 */
package com.ixroro.aroundservice.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.aroundservice.api.IllegalQueryClient;
import com.ixroro.aroundservice.util.AroundServiceRouter;
import com.ixroro.aroundservice.model.IllegalQueryResultInfo;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.model.ImageModel;
import com.ixroro.util.Logger;

import hxqc.mall.R;

/**
 * 违章查询  详情
 */
@Route(path = "/AroundService/illegal_detail")
public class IllegalDetailActivity extends BaseActivity2 {
    /**
     * Log tag used only when logging the returned image URL.
     */
    private static final String TAG = "Log.J";
    private ActionBar actionBar;
    private TextView serialNumberView, dateView, areaView, actView, moneyView, scoreView, unusedView;
    private LinearLayout picLayout;
    private android.widget.LinearLayout serialParentLayout;
    /**
     * Set in bindData from the "isHistory" extra and stays false when no record is passed.
     */
    private boolean isHistory = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illegal_detail);
        initViews();
        bindData();
        bindListeners();
    }

    private void bindListeners() {
        picLayout.setOnClickListener(lookPicListener);
    }

    private void bindData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            IllegalQueryResultInfo illegalQueryResultInfo = bundle.getParcelable("illegalQueryResultInfo");
            if (illegalQueryResultInfo != null) {
                String title = bundle.getString("plateNumber");
                // Boolean.valueOf gives true only for "true" in any letter case, so "TRUE" gives
                // true and a missing extra gives the "false" default.
                isHistory = Boolean.valueOf(bundle.getString("isHistory", "false"));
                // Without a serial number there is nothing to look up the photo by, so both the
                // serial row and the photo entry are hidden.
                if (TextUtils.isEmpty(illegalQueryResultInfo.xh)) {
                    serialParentLayout.setVisibility(View.GONE);
                    picLayout.setVisibility(View.GONE);
                } else if (isHistory) {//如果是历史查询
                    picLayout.setVisibility(View.GONE);
                }
                actionBar.setTitle(title);
                serialNumberView.setText(illegalQueryResultInfo.xh);
                dateView.setText(illegalQueryResultInfo.date);
                areaView.setText(illegalQueryResultInfo.area);
                actView.setText(illegalQueryResultInfo.act);
                scoreView.setText(illegalQueryResultInfo.wfjfs);
                // A null or empty amount becomes "0" before formatting, so a record without a fine
                // still shows a formatted zero.
                String moneyStr = TextUtils.isEmpty(illegalQueryResultInfo.money) ? "0" : illegalQueryResultInfo.money;
                moneyView.setText(PriceFormatter.formatPrice(moneyStr, true));
            }
        }
    }

    /**
     * Must run before bindData and bindListeners, which use these fields.
     */
    private void initViews() {
        actionBar = getSupportActionBar();
        serialParentLayout = (LinearLayout) findViewById(R.id.illegal_detail_dzjcxlh_parent);
        serialNumberView = (TextView) findViewById(R.id.illegal_detail_dzjcxlh);
        dateView = (TextView) findViewById(R.id.illegal_detail_wfsj);
        areaView = (TextView) findViewById(R.id.illegal_detail_wfdd);
        actView = (TextView) findViewById(R.id.illegal_detail_wfxw);
        moneyView = (TextView) findViewById(R.id.illegal_detail_fk);
        scoreView = (TextView) findViewById(R.id.illegal_detail_kf);
        picLayout = (LinearLayout) findViewById(R.id.illegal_detail_look_pic);
    }

    /**
     * 查看照片
     */
    private View.OnClickListener lookPicListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The serial comes from the TextView that bindData filled, so the request uses the
            // same value the user sees.
            IllegalQueryClient.getInstance().requestIllegalImage(IllegalDetailActivity.this, serialNumberView.getText().toString(), new Callbacks.ResultCallback<ImageModel>() {
                @Override
                public void onSuccess(ImageModel imageModels) {
                    Logger.debug(TAG, imageModels.url);
                    // Passes the photo entry layout along with the returned URL to the router's
                    // image display.
                    AroundServiceRouter.showImage(IllegalDetailActivity.this, picLayout, imageModels.url);
                }

                @Override
                public void onFailure(boolean isFailure) {

                }
            });
        }
    };

}
