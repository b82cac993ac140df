/*
 * Hosts a HistoricalReportFragment in the fl_content container.
 */
package com.ixroro.mall.obd.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.obd.fragment.HistoricalReportFragment;
import com.ixroro.obd.R;

@Route(path = "/obd/history_report")
public class HistoricalReportActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_report);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the activity is recreated, the fragment manager restores the earlier fragment into
        // fl_content. This check keeps a second copy from being added on top.
        if (fragmentManager.findFragmentById(R.id.fl_content) == null) {
            HistoricalReportFragment fragment = new HistoricalReportFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fl_content, fragment);
            transaction.commit();
        }
    }
}
