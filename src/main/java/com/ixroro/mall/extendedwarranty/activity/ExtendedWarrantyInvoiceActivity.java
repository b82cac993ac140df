/*
 * Shows the extended-warranty compact layout under a white-titled toolbar and hands the binding
 * and the fragment manager to an InvoicePresenter that drives the screen. onCreate builds the
 * presenter and the toolbar before it calls bindView.
 */
package com.ixroro.mall.extendedwarranty.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.extendedwarranty.presenter.InvoicePresenter;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.databinding.ExtendedWarrantyCompactBinding;

@Route(path = "/extendedWarranty/extendedWarrantyInvoiceActivity")
public class ExtendedWarrantyInvoiceActivity extends BaseActivity3 {
    private ExtendedWarrantyCompactBinding binding;
    public static String QUALITY_INSURANCE = "qualityInsurance";


    /**
     * Created with this activity in onCreate; it receives the binding only after the toolbar has
     * been set up.
     */
    private InvoicePresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_extended_warranty_compact);
        presenter = new InvoicePresenter(this);
        initToolbar();

        presenter.bindView(binding, getSupportFragmentManager());
    }

    private void initToolbar() {
        binding.toolbar.setTitle(R.string.title_activity_extended_warranty);
        binding.toolbar.setTitleTextColor(Color.WHITE);
        binding.toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(binding.toolbar);
    }
    /**
     * The up arrow closes the activity before the default up handling runs.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Back is left to the default handling.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
}
