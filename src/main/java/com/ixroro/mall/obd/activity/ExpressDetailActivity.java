/*
 * Shows the tracking record for one shipment. onCreate reads the tracking number and express id
 * from the intent, builds the views, and then requests the record. Pull-to-refresh runs the same
 * load again. The response is parsed into an ExpressDetail, whose company name, phone and info
 * list fill the header and the list. A parse failure, a request failure or an empty info list
 * shows the fail view instead.
 */
package com.ixroro.mall.obd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.views.refresh.RefreshHelper;
import com.ixroro.mall.core.views.refresh.RefreshListener;
import com.ixroro.mall.obd.adapter.ExpressDetailAdapter;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.ExpressDetail;
import com.ixroro.obd.R;
import com.ixroro.util.JsonUtil;
import com.ixroro.widget.ListViewNoSlide;

import cz.msebera.android.httpclient.Header;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 物流信息
 */
@Route(path = "/obd/express_detail")
public class ExpressDetailActivity extends BaseActivity2 implements RefreshListener {

    /**
     * Both are read once from the launching intent's "trackingNumber" and "expressID" extras and
     * passed unchanged to every query. Either is null if its extra was absent.
     */
    private String trackingNumber, expressId;

    private TextView companyName, companyTel;

    private ListViewNoSlide detailList;
    private LinearLayout emptyView;

    private PtrFrameLayout refreshFrame;
    private RefreshHelper refreshHelper;

    private ObdApiClient obdApi;

    /**
     * Holds the result of the latest parse. It is replaced on every load and is null when the body
     * could not be parsed.
     */
    private ExpressDetail expressDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_detail);
        obdApi = new ObdApiClient();
        trackingNumber = getIntent().getStringExtra("trackingNumber");
        expressId = getIntent().getStringExtra("expressID");
        // initViews must run before loadExpress, because loadExpress touches emptyView and its
        // callbacks use refreshHelper and the text views.
        initViews();
        loadExpress();
    }

    private void initViews() {
        TextView tvTrackingNumbers = (TextView) findViewById(R.id.tracking_number);
        companyName = (TextView) findViewById(R.id.express_company);
        companyTel = (TextView) findViewById(R.id.express_company_tel);
        detailList = (ListViewNoSlide) findViewById(R.id.express_detail_list);
        emptyView = (LinearLayout) findViewById(R.id.fail_view);
        refreshFrame = (PtrFrameLayout) findViewById(R.id.refresh_frame);
        refreshHelper = new RefreshHelper(this, refreshFrame, this);
        refreshHelper.setRefreshListener(this);
        tvTrackingNumbers.setText("运单号：" + trackingNumber);
    }

    @Override
    public boolean canLoadMore() {
        // Returning false turns off paging. The whole record comes in one request, so only
        // pull-to-refresh applies.
        return false;
    }

    @Override
    public void onRefresh() {
        loadExpress();
    }

    private void loadExpress() {
        // The fail view is hidden before each request so an earlier failure does not stay on
        // screen after a later load succeeds.
        emptyView.setVisibility(View.GONE);
        obdApi.queryExpressInfo(expressId, trackingNumber, new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                expressDetail = JsonUtil.fromJson(response, ExpressDetail.class);
                if (expressDetail != null) {
                    bindExpress();
                } else {
                    showEmptyView();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh animation. It sits in onFinish rather than in onSuccess
                // or onFailure so the frame is released on both paths.
                refreshHelper.refreshComplete(refreshFrame);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showEmptyView();
            }
        });
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    private void bindExpress() {
        companyName.setText("物流公司：" + expressDetail.expressCompany);
        companyTel.setText("物流公司电话：" + expressDetail.expressphone);
        // The company name and phone are set before this check, so they still show when the record
        // has no tracking entries and the fail view appears below them.
        if (expressDetail.infoList != null && expressDetail.infoList.size() > 0) {
            detailList.setAdapter(new ExpressDetailAdapter(this, expressDetail.infoList));
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onRefreshComplete() {
    }
}
