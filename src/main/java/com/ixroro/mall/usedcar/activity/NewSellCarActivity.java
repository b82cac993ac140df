/*
 * A sell-car menu that lists three text rows and opens the matching screen for the tapped row.
 */
package com.ixroro.mall.usedcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.AdapterView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.usedcar.R;

/**
 * 卖车入口：个人卖车、平台收车、我的卖车
 */
@Route(path = "/used_car/new_sell_car")
public class NewSellCarActivity extends BaseActivity3 implements AdapterView.OnItemClickListener {

    /**
     * The order must match the labels in onCreate: row 0 is a personal sale, row 1 sells to the
     * platform and row 2 is my listings. Adding a label without a target would throw an exception
     * on click.
     */
    private static final Class[] TARGETS = {SellCarActivity.class, PlatformSellCarActivity.class, SellCarInfoActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_list);
        setTitle("卖车");
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{"个人卖车", "卖给平台", "我的卖车"}));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(this, TARGETS[position]));
    }
}
