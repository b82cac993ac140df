/*
 * Trip screen with two option rows and a back icon, all handled by this activity's single onClick.
 * onCreate sets the layout, looks up the two RelativeLayout rows and registers the listener.
 * onClick dispatches on the view id. Each row opens its matching OrderListNavigator destination,
 * and the back icon finishes the activity.
 */
package com.ixroro.aroundservice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.location.OrderListNavigator;

import hxqc.mall.R;

/**
 * 出行界面
 *
 */
public class TripActivity extends BaseActivity3 implements View.OnClickListener {

    private RelativeLayout didiLayout;
    private RelativeLayout shenzhouLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip);
        didiLayout = (RelativeLayout) findViewById(R.id.btn_layout_didi);
        shenzhouLayout = (RelativeLayout) findViewById(R.id.btn_layout_shenzhou);

        //设置点击监听
        findViewById(R.id.ic_back).setOnClickListener(this);
        didiLayout.setOnClickListener(this);
        shenzhouLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three registered views reach here; any other id falls through with no action.
        if(v.getId() == R.id.btn_layout_didi){
            OrderListNavigator.toDidi(this);
        }else if(v.getId() == R.id.btn_layout_shenzhou){
            OrderListNavigator.toShenzhou(this);
        }else if(v.getId() == R.id.ic_back){
            // The back icon closes this screen and returns to the previous one.
            finish();
        }
    }
}
