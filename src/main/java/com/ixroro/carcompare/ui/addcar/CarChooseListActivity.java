/*
 * Lists the car models handed over by a sticky event and returns the tapped one as a ModelInfo
 * event, then closes. Registering in initData delivers the sticky CHOOSE_CAR_LIST event
 * synchronously, filling carModels before the list is built. A row's position indexes carModels
 * directly, because the adapter rows are built in the same order. The toolbar add button opens the
 * add-car screen, and a posted String equal to finishAction closes this screen from elsewhere.
 */
package com.ixroro.carcompare.ui.addcar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.carcompare.ui.compare.CarCompareDetailActivity;
import com.ixroro.mall.core.base.mvp.BaseMvpActivity;
import com.ixroro.mall.core.db.carcomparedb.ChooseCarModel;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.ixroro.mall.thirdshop.model.newcar.ModelInfo;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import hxqc.mall.R;

@Route(path = "/CarCompare/CarChooseListActivity")
public class CarChooseListActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener {
    private CustomToolBar toolBar;
    private ListView listView;
    private List<ChooseCarModel> carModels;
    /**
     * String event that, posted to this subscriber, makes the activity finish.
     */
    public final static String finishAction = "CarChooseListActivity_finish";

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_choose_list;
    }

    /**
     * Sticky, so the list posted before this screen opened is still delivered when it registers.
     */
    @Subscribe(sticky = true)
    public void getList(Event event) {
        if (event.what.equals(CarCompareDetailActivity.CHOOSE_CAR_LIST)) {
            // Unchecked cast: the event's obj must be a List of ChooseCarModel.
            carModels = (List<ChooseCarModel>) event.obj;
        }
    }

    @Override
    public void initViews() {
        toolBar = (CustomToolBar) findViewById(R.id.topbar);
        listView = (ListView) findViewById(R.id.listview);
    }

    @Override
    public void initData() {
        // Must come before the loop, since registering is what delivers the sticky list into
        // carModels.
        Tool().eventBus.register(this);
        List<Map<String, String>> list = new ArrayList<>();
        for (ChooseCarModel model : carModels) {
            Map<String, String> map = new HashMap<>();
            map.put("item", model.getModelName());
            list.add(map);
        }
        // Maps each row's "item" value into R.id.text1, one row per model.
        SimpleAdapter adapter = new SimpleAdapter(this, list,
                R.layout.item_filter_carmodel, new String[]{"item"}, new int[]{R.id.text1});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        toolBar.findMenuView(R.id.toolbar_menu_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopNavigator.toAddCar(mContext, true);
            }
        });
    }

    @Subscribe
    public void onFinish(String event) {
        // Other String events reach this subscriber too and are ignored.
        if (event.equals(finishAction)) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChooseCarModel model = carModels.get(position);
        // The last argument is left empty.
        ModelInfo modelInfo = new ModelInfo(model.brand, model.modelName, model.extId, "");
        // Posted to the default bus before finishing, so subscribers receive the choice while this
        // screen is closing.
        EventBus.getDefault().post(modelInfo);
        finish();
    }
}
