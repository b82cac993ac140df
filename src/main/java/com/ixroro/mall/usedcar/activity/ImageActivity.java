/*
 * Shows the car photos passed in the images extra as a list and puts the photo count in the title.
 */
package com.ixroro.mall.usedcar.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.adapter.ImageAdapter;
import com.ixroro.mall.usedcar.model.Image;

import java.util.ArrayList;

/**
 * 车辆图片
 */
@Route(path = "/used_car/image")
public class ImageActivity extends BaseActivity3 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_list);
        ArrayList<Image> images = (ArrayList<Image>) getIntent().getSerializableExtra("images");
        // If the extra is missing, the title shows (0) and the null list is handed to ImageAdapter
        // as it is.
        setTitle(String.format("车辆图片(%d)", images == null ? 0 : images.size()));
        ((ListView) findViewById(R.id.list_view)).setAdapter(new ImageAdapter(this, images));
    }
}
