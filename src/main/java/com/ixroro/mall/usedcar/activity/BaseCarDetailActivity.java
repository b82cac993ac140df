/*
 * Base screen for car-detail pages. onCreate sets the subclass layout, reads the "from" extra,
 * builds the toolbar, then calls initViews and loadData(true) in that order, so subclasses can
 * rely on the toolbar existing when they build their views. The options menu offers a go-home
 * action and a share action. Sharing only works once a subclass has filled carDetail with a
 * non-null share object.
 */
package com.ixroro.mall.usedcar.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.api.UsedCarApi;
import com.ixroro.mall.usedcar.model.CarDetail;
import com.ixroro.mall.usedcar.views.CarDetailTopView;
import com.ixroro.socialshare.helper.ShareHelper;

public abstract class BaseCarDetailActivity extends BaseActivity3 {
    public static final String CAR_SOURCE_NO = "car_source_no";
    protected UsedCarApi api = new UsedCarApi();
    protected String from;

    protected Toolbar toolbar;
    protected CarDetailTopView topView;
    protected CarDetail carDetail;
    private ShareHelper shareHelper;


    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void loadData(boolean isRefresh);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        from = getIntent().getStringExtra("from");
        initToolbar();
        initViews();
        loadData(true);
    }

    protected void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The color has zero alpha, so the toolbar title is drawn fully transparent.
        toolbar.setTitleTextColor(Color.parseColor("#00ffffff"));
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tohome_hy, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_to_home) {
            // Both handled items still fall through to the superclass handler.
            BaseNavigator.toMain(this, 0);
        } else if (id == R.id.action_share) {
            share();
        }
        return super.onOptionsItemSelected(item);
    }

    private void share() {
        // The helper is created on the first share tap and reused after that.
        if (shareHelper == null)
            shareHelper = new ShareHelper();
        // Until detail data with share info is loaded, the tap does nothing.
        if (carDetail != null && carDetail.share != null)
            shareHelper.showShare(this, carDetail.share);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

}
