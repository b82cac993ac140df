/*
 * Inflates the maintenance comment list layout on creation and attaches no data or listeners.
 */
package com.ixroro.mall.thirdshop.maintenance.activity;

import android.os.Bundle;

import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.thirdshop.R;

public class MaintenanceCommentListActivity extends BaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_comment_list);
    }
}
