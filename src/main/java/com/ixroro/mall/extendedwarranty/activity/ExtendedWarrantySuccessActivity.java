/*
 * Shows the confirmation page after an extended-warranty submission. The page has a fixed notice
 * text, a toolbar whose back icon closes the page, and a presenter that opens the order list and
 * leaves this page.
 */
package com.ixroro.mall.extendedwarranty.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.databinding.ExtendedWarrantySuccessBinding;

/**
 * Function:延保提交成功提示页面
 */
@Route(path = "/extendedWarranty/success")
public class ExtendedWarrantySuccessActivity extends BaseActivity3 {

    private ExtendedWarrantySuccessBinding binding;
    private Toolbar  toolbar;
    private TextView tipsView;
    private Button orderListButton;
    /**
     * Three numbered notes separated by newlines, which initViews sets into the explain view.
     */
    private final String tipsText = "1.在您购买延保后将有30天的免赔期\n2.如您购买延保后线下检车，延保在24小时后立即生效\n3.如您的车辆在90天内有过户的记录须线下检车后才可购买延保";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_extended_warranty_success);
        // initViews runs before setupBackNavigation, so the toolbar is already the support action
        // bar when its navigation click listener is attached.
        initViews();
        initEvents();
        setupBackNavigation();

    }

    private void setupBackNavigation() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initEvents() {

    }

    private void initViews() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(binding.toolbar);
        binding.explain.setText(tipsText);
        // The presenter is bound into the layout so a view there can call toOrderList.
        binding.setPresenter(new OrderListClickHandler());
    }

    public class OrderListClickHandler {
        public void toOrderList(View view) {
            BaseNavigator.toMyOrderList(ExtendedWarrantySuccessActivity.this);
            // Finishing after opening the order list removes this page from the back stack, so
            // back does not return to it.
            finish();
        }
    }
}
