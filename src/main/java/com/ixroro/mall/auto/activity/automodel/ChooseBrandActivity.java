/*
 * Shows brands in expandable groups loaded through AutoDataManager, opens ChooseAutoModelActivity
 * for the tapped brand, and hands that screen's result back unchanged to its own caller. The brand
 * list stays empty if loading fails or returns null.
 */
package com.ixroro.mall.auto.activity.automodel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoDataManager;
import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.maintenance.adapter.BrandExpandableAdapter;

import java.util.ArrayList;

/**
 * 选择品牌，再进入车系车型选择；选定后把品牌车系车型带回
 */
@Route(path = "/Common/choose_brand")
public class ChooseBrandActivity extends BaseActivity2 implements ExpandableListView.OnChildClickListener {
    /**
     * Request code that identifies the model picker's result in onActivityResult.
     */
    private static final int REQUEST_MODEL = 1;
    private ExpandableListView listView;
    private BrandExpandableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_brand);
        listView = (ExpandableListView) findViewById(R.id.choose_brand_list);
        listView.setOnChildClickListener(this);
        AutoDataManager.getInstance().loadBrands(this, "", new Callbacks.ResultCallback<ArrayList<BrandGroup>>() {
            @Override
            public void onSuccess(ArrayList<BrandGroup> groups) {
                if (groups == null) return;
                adapter = new BrandExpandableAdapter(ChooseBrandActivity.this, groups);
                listView.setAdapter(adapter);
                PriceFormatter.expandAll(adapter, listView);
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
            }
        });
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Brand name, ID and thumbnail travel as extras under ChooseAutoModelActivity's own keys,
        // which it reads in onCreate and copies into its result.
        Brand brand = adapter.getChildBrand(groupPosition, childPosition);
        Intent intent = new Intent(this, ChooseAutoModelActivity.class);
        intent.putExtra(ChooseAutoModelActivity.KEY_BRAND, brand.brandName);
        intent.putExtra(ChooseAutoModelActivity.KEY_BRAND_ID, brand.brandID);
        intent.putExtra(ChooseAutoModelActivity.KEY_BRAND_THUMB, brand.brandThumb);
        startActivityForResult(intent, REQUEST_MODEL);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful model pick ends this screen, handing on the same Intent with its
        // brand, series and model extras; a cancelled pick leaves the brand list open for another
        // choice.
        if (requestCode == REQUEST_MODEL && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
