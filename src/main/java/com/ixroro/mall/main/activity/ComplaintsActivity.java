/*
 * Complaint form with three pickers that share one filter panel: each tap replaces the panel's
 * fragment and shows it. The public selection callbacks store the choice, show its label and hide
 * the panel. option, siteID and shopID hold the form state; only the type and non-blank content
 * are required, so area and shop go out as empty strings when unset. The back button closes an
 * open panel before leaving the screen.
 */
package com.ixroro.mall.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.model.AreaCategory;
import com.ixroro.mall.launch.LaunchApi;
import com.ixroro.mall.main.fragment.AreaFilterFragment;
import com.ixroro.mall.main.fragment.FeedbackOptionFragment;
import com.ixroro.mall.main.fragment.ShopFilterFragment;
import com.ixroro.mall.main.model.FeedBackOption;
import com.ixroro.mall.thirdshop.model.ShopSearchShop;

import hxqc.mall.R;

/**
 * 投诉建议：选择类型、区域、门店，填写内容后提交
 */
@Route(path = "/Mall/ComplaintsActivity")
public class ComplaintsActivity extends BaseActivity2 implements View.OnClickListener {
    TextView optionView, areaView, shopView;
    EditText contentEdit;
    View filterContainer;

    FeedBackOption option;
    /**
     * Empty string, not null, means no area chosen; it is sent as-is on submit.
     */
    String siteID = "";
    String shopID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints);
        optionView = (TextView) findViewById(R.id.complaints_option);
        areaView = (TextView) findViewById(R.id.complaints_area);
        shopView = (TextView) findViewById(R.id.complaints_shop);
        contentEdit = (EditText) findViewById(R.id.complaints_content);
        filterContainer = findViewById(R.id.complaints_filter);
        optionView.setOnClickListener(this);
        areaView.setOnClickListener(this);
        shopView.setOnClickListener(this);
        findViewById(R.id.complaints_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.complaints_option) {
            showFilter(FeedbackOptionFragment.newInstance());
        } else if (id == R.id.complaints_area) {
            showFilter(AreaFilterFragment.newInstance());
        } else if (id == R.id.complaints_shop) {
            // The shop picker is given the current siteID, which is empty until an area is picked.
            showFilter(ShopFilterFragment.newInstance("", siteID));
        } else if (id == R.id.complaints_submit) {
            submit();
        }
    }

    /**
     * Replace keeps at most one picker in the panel at a time.
     */
    private void showFilter(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.complaints_filter, fragment).commit();
        filterContainer.setVisibility(View.VISIBLE);
    }

    private void hideFilter() {
        // Only hides the panel; the picker fragment stays attached until the next replace.
        filterContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // A visible panel absorbs the back press, so a second press leaves the screen.
        if (filterContainer.getVisibility() == View.VISIBLE) {
            hideFilter();
        } else {
            super.onBackPressed();
        }
    }

    public void onFeedbackOptionSelected(FeedBackOption option) {
        this.option = option;
        optionView.setText(option.adviceTitle);
        hideFilter();
    }

    public void onAreaSelected(AreaCategory area) {
        // A new area also clears shopID, because the old shop may not belong to it.
        siteID = area.siteID;
        areaView.setText(area.areaName);
        // 区域变了，门店重新选择
        shopID = "";
        shopView.setText("");
        hideFilter();
    }

    public void onShopSelected(ShopSearchShop shop) {
        shopID = shop.shopID;
        shopView.setText(shop.shopTitle);
        hideFilter();
    }

    private void submit() {
        String content = contentEdit.getText().toString().trim();
        // The type is checked before content, so with both missing only the type message shows.
        if (option == null) {
            Toast.makeText(this, "请选择投诉类型", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请填写投诉内容", Toast.LENGTH_SHORT).show();
        } else {
            // Area and shop may still be empty strings here; the server receives them as blanks.
            new LaunchApi().submitComplaint(option.adviceID, siteID, shopID, content, new ApiResponseHandler(this, "正在提交...") {
                @Override
                public void onSuccess(String response) {
                    Toast.makeText(ComplaintsActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    // Closes only on success; after a failure the form stays as filled.
                    finish();
                }
            });
        }
    }
}
