/*
 * Shows, for the city in the "cityID" extra, the cases in which a vehicle is held and the penalty
 * for each. All returned rules are joined into one text block set on a single view.
 */
package com.ixroro.aroundservice.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.aroundservice.api.IllegalQueryClient;
import com.ixroro.aroundservice.model.TrafficControlRule;
import com.ixroro.aroundservice.model.TrafficControlRuleDate;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.callback.Callbacks;

import hxqc.mall.R;

/**
 * 违法扣车须知：按城市列出扣车情形与处罚（extra "cityID"）
 */
@Route(path = "/AroundService/IllegalConfiscate")
public class IllegalConfiscateActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illegal_confiscate);
        final TextView contentText = (TextView) findViewById(R.id.confiscate_content);
        IllegalQueryClient.getInstance().requestConfiscateNotice(this, getIntent().getStringExtra("cityID"), new Callbacks.ResultCallback<TrafficControlRule>() {
            @Override
            public void onSuccess(TrafficControlRule response) {
                StringBuilder text = new StringBuilder();
                // With no result or no data the text stays empty and the view is cleared.
                if (response.result != null && response.result.data != null) {
                    for (TrafficControlRuleDate rule : response.result.data) {
                        // Each rule becomes a block of message, penalty and optional remarks,
                        // followed by a blank line.
                        text.append(rule.message).append("\n处罚：").append(rule.penalty);
                        if (rule.remarks != null) text.append("\n").append(rule.remarks);
                        text.append("\n\n");
                    }
                }
                // Trim drops the blank lines after the last block.
                contentText.setText(text.toString().trim());
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
            }
        });
    }
}
