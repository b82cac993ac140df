/*
 * Shows the extended-warranty explanation page inside the HXWebActivity base. A button opens the
 * warranty form and a back text closes the screen. The base is given this screen's layout through
 * getLayoutId. After super.onCreate, initViews finds the views and loads getExplainUrl into the
 * inherited webView, then bindListeners attaches the clicks.
 */
package com.ixroro.mall.extendedwarranty.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.HXWebActivity;
import com.ixroro.mall.extendedwarranty.detail.WarrantyApi;
import com.ixroro.mall.extendedwarranty.navigation.ExtendedWarrantyNavigator;
import com.ixroro.mall.usedcar.R;

/**
 * 延保说明界面
 *
 * @see WarrantyApi#getExplainUrl()
 */
@Route(path = "/extendedWarranty/explain")
public class ExtendedWarrantyExplainActivity extends HXWebActivity {

    private TextView backText;
    private Button explainButton;

    /**
     * The layout supplies the back text and explain button that initViews looks up by id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_extended_warranty_explain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        explainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExtendedWarrantyNavigator.openWarrantyForm(ExtendedWarrantyExplainActivity.this);
            }
        });

        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Left empty, so no action bar is set up here; closing the screen goes through backText
     * instead.
     */
    @Override
    protected void initActionBar() {

    }

    private void initViews() {
        backText = (TextView) findViewById(R.id.extend_warranty_explain_back);
        explainButton = (Button) findViewById(R.id.extend_warranty_explain_btn);

        // webView is inherited from the base, so it must be ready once super.onCreate has
        // returned, before this call runs.
        webView.loadUrl(WarrantyApi.getInstance().getExplainUrl());
    }

}
