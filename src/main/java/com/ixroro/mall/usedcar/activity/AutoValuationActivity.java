/*
 * Collects the inputs for a car valuation and sends them to the result screen. The brand and model
 * are picked in a right-hand drawer that hosts a CarChooseFragment in valuation mode. The city
 * comes back from a separate chooser through onActivityResult, and the licensing date and range
 * are entered on the form itself. The fragment reports a pick through onValuationSelected, which
 * stores the ids and names in fields and closes the drawer. The start button first runs the
 * FormValidator over the four registered views, then bundles those fields and the form values into
 * a ValuationArgument.
 */
package com.ixroro.mall.usedcar.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.views.ValidatorDrawer;
import com.ixroro.mall.core.views.vedit.EditTextValidatorView;
import com.ixroro.mall.core.views.vedit.validator.FormValidator;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.common.UsedCarDataStore;
import com.ixroro.mall.usedcar.common.UsedCarNavigator;
import com.ixroro.mall.usedcar.common.UsedCarTextUtils;
import com.ixroro.mall.usedcar.fragment.CarChooseFragment;
import com.ixroro.mall.usedcar.model.ValuationArgument;
import com.ixroro.mall.usedcar.views.SellCar.SellCarEditText;
import com.ixroro.mall.usedcar.views.SellCar.SellCarItem;
import com.ixroro.mall.usedcar.views.SellCar.SellCarItemChooseDate;
import com.ixroro.util.ScreenUtils;

/**
 * 估价界面
 */
@Route(path = "/used_car/auto_valuation")
public class AutoValuationActivity extends BaseActivity3 implements View.OnClickListener, CarChooseFragment.OnValuationSelectedListener, SellCarItem.SellCarItemListener {

    /**
     * Right-hand drawer panel that hosts valuationFragment; showRightFragment sizes it to four
     * fifths of the screen width.
     */
    private FrameLayout rightContainer;
    private CarChooseFragment valuationFragment;
    private ValidatorDrawer validatorDrawer;
    private SellCarItem brandModelItem;
    private SellCarItemChooseDate licensingDateItem;
    private SellCarEditText rangeEdit;
    private SellCarItem cityItem;
    /**
     * These ids and the names below stay null until onValuationSelected receives a non-empty brand
     * name; onClick passes them as they are into the ValuationArgument.
     */
    private String brandId;
    private String seriesId;
    private String modelId;
    private FormValidator formValidator;
    private UsedCarDataStore dataStore;
    private String brandName;
    private String seriesName;
    private String modelName;
    private String valuationModelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_valuation);
        // Source of the cached city, used both to prefill the city item and as the starting value
        // for the city chooser.
        dataStore = new UsedCarDataStore(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(R.string.title_activity_auto_valuation);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        formValidator = new FormValidator(this);
        brandModelItem = (SellCarItem) findViewById(R.id.brand_model);
        licensingDateItem = (SellCarItemChooseDate) findViewById(R.id.licensing_date);
        rangeEdit = (SellCarEditText) findViewById(R.id.range);
        cityItem = (SellCarItem) findViewById(R.id.city);
        validatorDrawer = (ValidatorDrawer) findViewById(R.id.drawer_layout);
        rightContainer = (FrameLayout) findViewById(R.id.right);
        // These four views are what formValidator.validate() checks in onClick; a field not
        // registered here is not required before navigating.
        formValidator.registerAll(new EditTextValidatorView[]{brandModelItem.getChooseResultView(), licensingDateItem.getChooseResultView(), rangeEdit.getInputView(), cityItem.getChooseResultView()});
        // Created once per activity; every later showRightFragment call puts this same instance
        // back into the drawer.
        valuationFragment = new CarChooseFragment();
        valuationFragment.setMode(CarChooseFragment.MODE_VALUATION);
        valuationFragment.setValuationListener(this);
        brandModelItem.setSellCarItemListener(this);
        cityItem.setSellCarItemListener(this);

        findViewById(R.id.start).setOnClickListener(this);

        // Sizes the drawer panel and attaches the fragment before setupDrawer configures the
        // drawer.
        showRightFragment();

        UsedCarTextUtils.setupDrawer(validatorDrawer);

        // Prefills the city only when a non-empty city is cached; otherwise the field stays empty
        // until the user picks one.
        if (!TextUtils.isEmpty(dataStore.getCity())) {
            cityItem.setResult(dataStore.getCity());
        }

        UsedCarTextUtils.initInput(rangeEdit.getInputView());
    }


    @Override
    public boolean onSupportNavigateUp() {

        // finish() runs first, so the screen closes whatever the superclass call returns.
        finish();

        return super.onSupportNavigateUp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //地址切换
        if (requestCode == UsedCarNavigator.REQUEST_CITY) {
            if (resultCode == RESULT_OK) {
                // The chosen city is read only on RESULT_OK. checkInput runs even when the chooser
                // was cancelled, so the field's validation state is refreshed either way.
                cityItem.setResult(data.getStringExtra("chosen_city"));
            }
            cityItem.getChooseResultView().checkInput();

        }
    }

    //设置右侧边栏
    @SuppressLint("RtlHardcoded")
    private void showRightFragment() {
        // Drawer width is four fifths of the screen width, e.g. 1080 px × 4 / 5 = 864 px, at full
        // height and pinned to the right edge.
        rightContainer.setLayoutParams(new DrawerLayout.LayoutParams(ScreenUtils.getScreenWidth(this) * 4 / 5, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction selectorFT = fragmentManager.beginTransaction();
        // Uses replace rather than add, so calling this again swaps the same fragment in instead
        // of stacking copies.
        selectorFT.replace(R.id.right, valuationFragment);
        selectorFT.commit();
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onClick(View v) {
        // Navigates only for the start button and only when all four registered fields pass;
        // otherwise the click does nothing here.
        if (v.getId() == R.id.start && formValidator.validate()) {
            // Argument order is brandId, city, licensing date, modelId, range text, seriesId, then
            // the three names and valuationModelId. The range is read as raw text from the input
            // view.
            UsedCarNavigator.toValuationResult(this, new ValuationArgument(brandId,
                    cityItem.getResult(),
                    licensingDateItem.getResult(),
                    modelId,
                    rangeEdit.getInputView().getText().toString(),
                    seriesId, brandName, seriesName, modelName, valuationModelId
            ));
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // shut.
        if (validatorDrawer.isDrawerOpen(Gravity.RIGHT)) {
            validatorDrawer.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onValuationSelected(String brandName, String seriesName, String modelName, String brandId, String seriesId, String modelId, String valuationModelId) {
        // An empty brandName keeps the previous text and ids, but the drawer still closes.
        if (!TextUtils.isEmpty(brandName)) {
            // The field shows only series and model, e.g. series "X" and model "Y" give "X Y"; the
            // brand name is kept in a field but not displayed.
            brandModelItem.setResult(String.format("%s %s", seriesName, modelName));
            this.brandId = brandId;
            this.seriesId = seriesId;
            this.modelId = modelId;
            this.brandName = brandName;
            this.seriesName = seriesName;
            this.modelName = modelName;
            this.valuationModelId = valuationModelId;
        }
        validatorDrawer.closeDrawer(Gravity.RIGHT);
        // Reattaches the same fragment instance to the right container after each pick.
        showRightFragment();
    }

    @Override
    public void sellCarItemClick(View view) {
        int id = view.getId();
        if (id == R.id.brand_model) {
            // Opens the drawer tied to the brand/model result view, where the fragment's pick
            // arrives through onValuationSelected.
            validatorDrawer.openDrawerFor(brandModelItem.getChooseResultView());
        } else if (id == R.id.city) {
            // Starts the city chooser with the cached city; the answer returns under REQUEST_CITY
            // in onActivityResult.
            UsedCarNavigator.toCityChoose(this, dataStore.getCity());
        }
    }


}
