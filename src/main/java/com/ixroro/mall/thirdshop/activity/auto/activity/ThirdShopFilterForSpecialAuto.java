/*
 * Collects a brand and price-range filter. collect builds a map from the optional site_id extra,
 * the trimmed brand text and the checked price option. The confirm button passes that map to
 * onFilterConfirmed, which here returns it as the result and finishes, and which subclasses
 * replace.
 */
package com.ixroro.mall.thirdshop.activity.auto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.thirdshop.R;

import java.util.HashMap;

/**
 * 特价车筛选: 品牌与价格区间, 结果以 bundle "params" 中的 "key_value" 返回
 */
@Route(path = "/4S/ThirdShopFilterForSpecialAuto")
public class ThirdShopFilterForSpecialAuto extends BaseActivity2 {
    /**
     * 价格区间(万元), 与 filter_price 中的选项一一对应
     */
    private static final String[] PRICES = {"", "0-10", "10-20", "20-30", "30-"};
    /**
     * Matches PRICES by index, so both arrays must keep the same length and order; for example,
     * the option at index 2 maps to "10-20".
     */
    private static final int[] PRICE_OPTIONS = {R.id.no_limit_condition, R.id.text1, R.id.text2, R.id.value1, R.id.value2};
    /**
     * Protected so subclasses can read the same inputs.
     */
    protected EditText brandEdit;
    protected RadioGroup priceGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_shop_filter);
        getSupportActionBar().setTitle("筛选");
        brandEdit = (EditText) findViewById(R.id.filter_brand);
        priceGroup = (RadioGroup) findViewById(R.id.filter_factor_content);
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterConfirmed(collect());
            }
        });
    }

    /**
     * Empty inputs are left out of the map rather than stored as blanks; for example, a blank
     * brand with the first option checked gives a map holding at most siteID.
     */
    protected HashMap<String, String> collect() {
        HashMap<String, String> params = new HashMap<>();
        String siteId = getIntent().getStringExtra("site_id");
        if (siteId != null) params.put("siteID", siteId);
        String brand = brandEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(brand)) params.put("brand", brand);
        for (int i = 0; i < PRICE_OPTIONS.length; i++) {
            // The first option maps to an empty range and so adds no price key; a checked id that
            // matches no option also adds none.
            if (priceGroup.getCheckedRadioButtonId() == PRICE_OPTIONS[i] && !TextUtils.isEmpty(PRICES[i])) {
                params.put("price", PRICES[i]);
            }
        }
        return params;
    }

    protected void onFilterConfirmed(HashMap<String, String> params) {
        Bundle bundle = new Bundle();
        // Wraps the map in a bundle under key_value, which goes under the params extra, so the
        // caller must unwrap both levels.
        bundle.putSerializable("key_value", params);
        Intent data = new Intent();
        data.putExtra("params", bundle);
        // RESULT_OK is set only on this path; backing out leaves the activity's default canceled
        // result.
        setResult(RESULT_OK, data);
        finish();
    }
}
