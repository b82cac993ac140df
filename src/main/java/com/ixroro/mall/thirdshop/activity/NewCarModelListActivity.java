package com.ixroro.mall.thirdshop.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.model.newcar.ModelListInfo;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.mall.thirdshop.views.adapter.NewCarModelAdapter;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

/**
 * 车系下的车型(按年款分组); extras: brand, seriesName, seriesID, shopID(可选)
 */
@Route(path = "/4S/NewCarModelListActivity")
public class NewCarModelListActivity extends BaseActivity2 {
    protected ExpandableListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_expandable_list);
        listView = (ExpandableListView) findViewById(R.id.expandable_list);
        final String brand = getIntent().getStringExtra("brand");
        final String seriesName = getIntent().getStringExtra("seriesName");
        final String seriesId = getIntent().getStringExtra("seriesID");
        final String shopId = getIntent().getStringExtra(ShopNavigator.EXTRA_SHOP_ID);
        getSupportActionBar().setTitle(seriesName);
        new AreaApi().requestModelGroups(brand, seriesName == null ? seriesId : seriesName, shopId, new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                ArrayList<ModelListInfo> models = JsonUtil.fromJson(content, new TypeToken<ArrayList<ModelListInfo>>() {
                });
                NewCarModelAdapter adapter = new NewCarModelAdapter(NewCarModelListActivity.this, models == null ? new ArrayList<ModelListInfo>() : models);
                adapter.setQueryParams(shopId, brand, seriesName, seriesId);
                adapter.setShowAskPrice(showAskPrice());
                listView.setAdapter(adapter);
                for (int i = 0; i < adapter.getGroupCount(); i++) listView.expandGroup(i);
            }
        });
    }

    /**
     * 车型行是否显示"询底价"
     */
    protected boolean showAskPrice() {
        return true;
    }
}
