/*
 * Shows a list of maintenance shops in MaintenanceShopFragment, with a brand filter that slides in
 * from the right in a DrawerLayout. The drawer holds BrandPresenter as a fragment, and this
 * activity is its OnBrandSelectedListener. Each selection writes the brand into the list
 * fragment's filterParams and reloads the list from its first page when the filter changed. Back
 * closes an open drawer before leaving the screen.
 */
package com.ixroro.mall.thirdshop.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.views.FilterFactorView;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.fragment.MaintenanceShopFragment;
import com.ixroro.mall.thirdshop.maintenance.fragment.brand.BrandPresenter;
import com.ixroro.util.ScreenUtils;

@Route(path = "/4S/service_shop")
public class ServiceShopActivity extends BaseActivity2 implements BrandPresenter.OnBrandSelectedListener {


    private DrawerLayout drawerLayout;
    private FilterFactorView filterBrandView;
    private BrandPresenter brandPresenter;
    private MaintenanceShopFragment brandListFragment;

    /**
     * Key of the brand name in the list fragment's filterParams.extraParams; its presence means a
     * brand filter is active.
     */
    private final static String BRAND_KEY = "brand";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_shop);

        initViews();
    }

    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        filterBrandView = (FilterFactorView) findViewById(R.id.filter_brand);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        brandPresenter = new BrandPresenter();
        brandListFragment = new MaintenanceShopFragment();
        brandPresenter.setOnBrandSelectedListener(this);
        // When the filter view's first child is a RelativeLayout, that row is fixed at 45dp and
        // the filter view wraps it.
        if (filterBrandView.getChildAt(0) instanceof RelativeLayout) {
            filterBrandView.getChildAt(0).getLayoutParams().height = (int) PriceFormatter.dpToPx(45.0f, getResources().getDisplayMetrics());
            filterBrandView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            filterBrandView.getChildAt(0).requestLayout();
        }
        PriceFormatter.configureDrawer(drawerLayout);
        initFragments();
    }

    private void initFragments() {
        // The right-hand panel is four fifths of the screen wide, so 864 px on a 1080 px screen.
        // Its Gravity.RIGHT makes it the drawer that chooseBrand opens and onBackPressed checks.
        findViewById(R.id.right).setLayoutParams(new DrawerLayout.LayoutParams(ScreenUtils.getScreenWidth((Context) this) * 4 / 5,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.RIGHT));

        // Both fragments go in with a single commit, so the list and the brand panel are attached
        // together.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, brandListFragment);
        transaction.replace(R.id.right, brandPresenter);
        transaction.commit();
    }

    @Override
    public void onBrandSelected(Brand brand) {
        drawerLayout.closeDrawers();
        // A null brand means no brand limit; the list is reset and reloaded only if a brand filter
        // was set, and otherwise only the drawer closes.
        if (brand == null) {
            if (brandListFragment.filterParams.extraParams.containsKey(BRAND_KEY)) {
                brandListFragment.filterParams.extraParams.remove(BRAND_KEY);
                filterBrandView.setValue("不限", false);
                brandListFragment.filterParams.setBrand((Brand) null);
                brandListFragment.resetPage();
                brandListFragment.loadData(true);
            }
        } else {
            // A brand with no name leaves the current filter untouched and only shows a message.
            if (brand.brandName == null) {
                ToastUtil.showMessage(this, "该品牌不存在");
            } else {
                filterBrandView.setValue(brand.brandName, true);
                // Picking the brand already in use skips the reload but still updates the label
                // and the stored Brand object.
                if (!brand.brandName.equals(brandListFragment.filterParams.extraParams.get(BRAND_KEY))) {
                    brandListFragment.filterParams.extraParams.put(BRAND_KEY, brand.brandName);
                    brandListFragment.resetPage();
                    brandListFragment.loadData(true);
                }
                brandListFragment.filterParams.setBrand(brand);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes it.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawers();
        } else
            super.onBackPressed();
    }

    /**
     * Its View parameter gives it the signature of a layout onClick handler; it always opens the
     * right drawer.
     */
    public void chooseBrand(View view) {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }
}
