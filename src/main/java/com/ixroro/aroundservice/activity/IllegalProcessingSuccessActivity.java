/*
 * Shows a confirmation screen after a violation is processed; both its button and the back key
 * lead to the order list through one shared routine that first sets a refresh flag in app
 * preferences.
 */
package com.ixroro.aroundservice.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.location.OrderListNavigator;
import com.ixroro.mall.main.storage.AppPreferences;
import com.ixroro.util.Logger;

import hxqc.mall.R;

/**
 * 违章处理成功
 */
@Route(path = "/AroundService/illegal_processing_success")
public class IllegalProcessingSuccessActivity extends BaseActivity3 {
    private static final String TAG = "Log.J";
    private Button commitButton;
    /**
     * Held as a field so the button wired up in onCreate hands every tap to toMyOrder.
     */
    private View.OnClickListener commitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toMyOrder();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illegal_processing_success);
        commitButton = (Button) findViewById(R.id.illegal_processing_commit);
        commitButton.setOnClickListener(commitClickListener);
    }

    /**
     * A back press also opens the order list, but every key, back included, returns false and so
     * is reported as unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.log(TAG, "返回键");
            toMyOrder();
        }
        return false;
    }

    /**
     * Sets the stored refresh flag first, then opens the order list, on each call from the button
     * or the back key.
     */
    private void toMyOrder() {
        AppPreferences mAppPreferences = new AppPreferences(IllegalProcessingSuccessActivity.this);
        mAppPreferences.setNeedRefresh(true);
        OrderListNavigator.toMyOrderList(IllegalProcessingSuccessActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
