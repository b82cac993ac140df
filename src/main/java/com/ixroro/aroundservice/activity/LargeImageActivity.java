/*
 * Loads the image at the "url" extra into a full-page view that closes when tapped.
 */
package com.ixroro.aroundservice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.location.ImageLoader;

import hxqc.mall.R;

/**
 * 查看大图（extra "url"），点击关闭
 */
@Route(path = "/AroundService/large_image")
public class LargeImageActivity extends BaseActivity3 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illegal_large_image);
        ImageView imageView = (ImageView) findViewById(R.id.large_image);
        ImageLoader.loadImage(this, imageView, getIntent().getStringExtra("url"));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
