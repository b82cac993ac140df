/*
 * Shows the cars saved in ChooseCarStore in a multi-choice list and starts the comparison.
 * onCreate builds the list, may store a car passed in the intent, and registers for EventBus
 * events. onResume and both subscribers reload the list from the store, so the store, not the
 * adapter, holds the state. Starting a comparison requires at least two stored cars marked
 * checked, and onDestroy unregisters.
 */
package com.ixroro.carcompare.ui.addcar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.carcompare.choosecar.ChooseCarStore;
import com.ixroro.carcompare.compare.CompareEmptyHints;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.db.carcomparedb.ChooseCarModel;
import com.ixroro.mall.core.db.carcomparedb.ChooseCarModel_Table;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.CarCompareRouter;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.thirdshop.model.newcar.ModelInfo;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import hxqc.mall.R;

/**
 * 对比车型列表：已加入对比的车型，勾选后开始对比
 */
@Route(path = "/CarCompare/CarCompareListActivity")
public class CarCompareListActivity extends BaseActivity2 implements View.OnClickListener {
    private ListView listView;
    private CarModelAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_compare_list);
        listView = (ListView) findViewById(R.id.listview);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new CarModelAdapter(this, listView);
        listView.setAdapter(adapter);
        findViewById(R.id.add_car).setOnClickListener(this);
        findViewById(R.id.start_compare).setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        // 从车型页带入的车型先加入对比
        if (extras != null && !TextUtils.isEmpty(extras.getString(CarCompareRouter.extIdKey))) {
            // This runs only when the extId extra is non-empty, so opening the list without a car
            // adds nothing.
            ChooseCarStore.addChooseCar(extras.getString(CarCompareRouter.brandKey), extras.getString(CarCompareRouter.modelKey),
                    extras.getString(CarCompareRouter.extIdKey), null);
        }
        // Registered in onCreate and released in onDestroy, so events also arrive while the
        // activity is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up cars added or changed on other screens; an empty
        // store shows the empty-car hint instead.
        List<ChooseCarModel> cars = ChooseCarStore.queryChooseCars();
        adapter.setItems(cars);
        if (cars.isEmpty()) {
            CompareEmptyHints.showEmptyCarHint(this, this);
        } else {
            CompareEmptyHints.hideEmptyCarHint();
        }
    }

    @Subscribe
    public void onStatusChanged(Event event) {
        // Only the "updata_status" event reloads; other Event values are ignored.
        if ("updata_status".equals(event.what)) {
            adapter.setItems(ChooseCarStore.queryChooseCars());
        }
    }

    /**
     * 选车页选定的车型加入对比列表
     */
    @Subscribe
    public void onCarChosen(ModelInfo modelInfo) {
        ChooseCarStore.addChooseCar(modelInfo.getBrand(), modelInfo.getModelName(), modelInfo.getExtID(), null);
        adapter.setItems(ChooseCarStore.queryChooseCars());
        // A chosen car has just been added, so the empty hint is hidden without checking the
        // store.
        CompareEmptyHints.hideEmptyCarHint();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start_compare) {
            // Counts stored rows with isCheck equal to 1, not the ListView's checked items; with
            // fewer than two the user gets a toast asking for at least two models.
            if (ChooseCarStore.queryChooseCars(ChooseCarModel_Table.isCheck.eq(1)).size() < 2) {
                ToastUtil.showToast(this, "请至少选择2款车型");
            } else {
                BaseNavigator.toWhere(this, "/CarCompare/CarCompareDetailActivity");
            }
        } else {
            // Any other click, such as the add_car button, opens the add-car page.
            ShopNavigator.toAddCar(this, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
