/*
 * Hosts a FilterFragment and seeds it from the launching intent with the keyword, the total and
 * any filters chosen earlier, plus the city stored on the device. Pressing submit returns the
 * fragment's current keyword and filter map to the caller with RESULT_OK and closes the screen.
 */
package com.ixroro.mall.usedcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.common.UsedCarDataStore;
import com.ixroro.mall.usedcar.fragment.FilterFragment;
import com.ixroro.mall.usedcar.model.IdAndValue;

import java.util.HashMap;

/**
 * 买车-全部筛选条件，确定后把关键词和条件返回买车页
 */
@Route(path = "/used_car/buy_car_filter")
public class BuyCarFilterActivity extends BaseActivity3 implements View.OnClickListener {

    private FilterFragment filterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_frame);
        setTitle("筛选");
        filterFragment = new FilterFragment();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            filterFragment.keyword = extras.getString("keyword");
            filterFragment.total = extras.getInt("total");
            // The filters are copied into the fragment's own map rather than replacing that map.
            HashMap<String, IdAndValue> selected = (HashMap<String, IdAndValue>) extras.getSerializable("selected_tip_map");
            if (selected != null) filterFragment.selectedFilters.putAll(selected);
        }
        // The city is read from local storage, not from the intent.
        filterFragment.city = new UsedCarDataStore(this).getCity();
        // The fragment fills the R.id.fl container and replaces whatever was there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, filterFragment).commit();
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Input and output keys differ: filters come in under selected_tip_map and go back under
        // selectedFilter.
        setResult(RESULT_OK, new Intent().putExtra("keyword", filterFragment.keyword).putExtra("selectedFilter", filterFragment.selectedFilters));
        finish();
    }
}
