/*
 * Redemption success screen built in code without a layout file. It shows a centered vertical
 * column with a 20sp heading and a button. The button opens the points goods list and finishes
 * this screen.
 */
package com.ixroro.mall.pointstore.ui.paysuccess;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.location.PointStoreRouter;

/**
 * 兑换成功页
 */
@Route(path = "/PointStore/PointPaySuccessActivity")
public class PointPaySuccessActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView textView = new TextView(this);
        textView.setText("兑换成功");
        textView.setTextSize(20);
        layout.addView(textView);
        Button button = new Button(this);
        button.setText("继续兑换");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is inherited from BaseActivity2, and finishing after the jump keeps the
                // success page off the back stack.
                PointStoreRouter.openPointGoodsList(mContext);
                finish();
            }
        });
        layout.addView(button);
        setContentView(layout);
    }
}
