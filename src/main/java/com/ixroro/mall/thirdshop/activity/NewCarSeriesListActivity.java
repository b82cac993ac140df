/*
 * Lists one brand's series within the current site. A CarSeriesAdapter subclass is installed right
 * away with no data, and each bound row gets a click handler that opens that series' models
 * through ShopNavigator. The site series request later appends the parsed list to the adapter.
 */
package com.ixroro.mall.thirdshop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.model.SeriesBean;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.mall.thirdshop.views.adapter.CarSeriesAdapter;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

/**
 * 品牌下的车系; extras: brand(品牌名)
 */
@Route(path = "/4S/NewCarSeriesListActivity")
public class NewCarSeriesListActivity extends BaseActivity2 {
    private CarSeriesAdapter adapter;
    /**
     * Read once from the intent and used both for the request and for every row click.
     */
    private String brand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_recycler_list);
        brand = getIntent().getStringExtra("brand");
        getSupportActionBar().setTitle(brand);
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The anonymous subclass adds click handling on top of the base row binding.
        adapter = new CarSeriesAdapter(this) {
            @Override
            public void onBindViewHolder(CarSeriesViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Reads the adapter's own series list at the bound position; the bean is final so
                // the listener can capture it.
                final SeriesBean bean = series.get(position);
                // A new listener is set on every bind, which replaces the one left from a recycled
                // row's previous position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigates by series name, not by series id.
                        ShopNavigator.toSeriesModels(v.getContext(), null, brand, bean.seriesName);
                    }
                });
            }
        };
        list.setAdapter(adapter);
        // The site id is read once at creation, so a later site change does not refresh this list.
        new AreaApi().getSiteSeries(brand, SiteManager.getInstance(this).getSiteId(), new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                ArrayList<SeriesBean> series = JsonUtil.fromJson(content, new TypeToken<ArrayList<SeriesBean>>() {
                });
                // A failed parse adds nothing, and the list stays empty.
                if (series != null) adapter.addSeries(series);
            }
        });
    }
}
