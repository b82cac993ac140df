/*
 * Lists the safety settings passed in the "car_safeties" extra as check rows and sends each toggle
 * to the server through ObdApiClient.setSecurityConfig. Each row's position is stored on its
 * CheckItem so onCheckStatusChanged can find the matching CarSafety. After the server accepts a
 * change, the whole list is written to ObdPreferences.
 */
package com.ixroro.mall.obd.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.CarSafety;
import com.ixroro.mall.obd.util.ObdPreferences;
import com.ixroro.mall.obd.view.CheckItem;
import com.ixroro.obd.R;

import java.util.ArrayList;

/**
 * 安全检查
 */
@Route(path = "/obd/car_safety")
public class CarSafetyActivity extends BaseActivity2 implements CheckItem.CheckChangeListener {
    private ObdApiClient api;
    private ObdPreferences settings;
    private ArrayList<CarSafety> safeties = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_safety);
        api = new ObdApiClient();
        settings = new ObdPreferences(this);

        // Replaces the empty list created with the field; the adapter and onCheckStatusChanged
        // share this same list.
        safeties = getIntent().getParcelableArrayListExtra("car_safeties");

        // 安全检查列表
        ListView safetyList = (ListView) findViewById(R.id.list_view);
        safetyList.setAdapter(new QuickAdapter<CarSafety>(this, R.layout.item_car_safety, safeties) {
            @Override
            protected void convert(BaseAdapterHelper holder, CarSafety carSafety) {
                CheckItem item = (CheckItem) holder.getView(R.id.check_item);
                item.setText(carSafety.configName);
                item.setCheckStatus(carSafety.getConfigValue());
                // Rows are reused, so the position is set again on each bind to keep the index
                // matching the item shown.
                item.index = holder.getPosition();
                item.setOBDCheckListener(CarSafetyActivity.this);
            }
        });
    }

    @Override
    public void onCheckStatusChanged(CheckItem checkItem, boolean checked) {
        // The in-memory value changes before the request is sent, while the saved copy is written
        // only in onSuccess.
        safeties.get(checkItem.index).setConfigValue(checked);
        CarSafety safety = safeties.get(checkItem.index);
        api.setSecurityConfig(safety.configID, safety.configValue,
                new ApiResponseHandler(CarSafetyActivity.this) {
                    @Override
                    public void onSuccess(String content) {
                        settings.setCarSafeties(safeties);
                    }
                }.setSingleClick(checkItem.checkBox));
    }

}
