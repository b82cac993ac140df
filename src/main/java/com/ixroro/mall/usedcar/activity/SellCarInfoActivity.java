/*
 * Hosts the sell-car screen: on creation it sets the layout and places a SellCarFragment into its
 * container, and it adds a menu whose release item opens the release-car screen through
 * UsedCarNavigator.
 */
package com.ixroro.mall.usedcar.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.common.UsedCarNavigator;
import com.ixroro.mall.usedcar.fragment.SellCarFragment;

/**
 * 卖车信息
 */
@Route(path = "/used_car/sell_car_info")
public class SellCarInfoActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sellcarinfo);

        // Using replace rather than add leaves a single fragment in the container, even when the
        // activity is recreated with a restored one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, new SellCarFragment()).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_sellinfo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Only the release item gets its own handling; any other item is just passed to the
        // superclass.
        if(item.getItemId() == R.id.action_release)
        {
            UsedCarNavigator.toReleaseCar(this);
        }
        return false;
    }
}
