/*
 * Lists only the user's authenticated vehicles, one MyAutoItemHolder row for each. initData
 * registers with the event bus, attaches the adapter and loads the list. Any MyAuto posted on the
 * bus reloads the whole list through autoCompleteCallback.
 */
package com.ixroro.mall.pointstore.ui.homepage;

import android.widget.ListView;

import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.base.mvp.BaseMvpActivity;
import com.ixroro.mall.core.views.adapter.BaseListAdapter;
import com.ixroro.mall.core.views.adapter.item.ListItem;
import com.ixroro.mall.pointstore.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class MyAutoListActivity extends BaseMvpActivity {

    private BaseListAdapter<MyAuto> adapter;
    private ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myauto_list;
    }

    @Override
    public void initViews() {
        listView = (ListView) getView(R.id.listview);

    }

    @Override
    public void initData() {
        // Registering here lets autoCompleteCallback receive MyAuto events for as long as the
        // registration lasts.
        Tool().eventBus.register(this);
        adapter = new BaseListAdapter<MyAuto>() {
            @Override
            public ListItem createItem(Object o) {
                return new MyAutoItemHolder();
            }
        };
        listView.setAdapter(adapter);
        loadAutos();
    }

    private void loadAutos() {
        // Asks for page 1 with Integer.MAX_VALUE as the page size, so a single page covers the
        // whole list.
        AutoManager.getInstance().requestMyAutos(mContext, 1, Integer.MAX_VALUE, "false", new Callbacks.ResultCallback<ArrayList<MyAuto>>() {
            @Override
            public void onSuccess(ArrayList<MyAuto> myAutos) {
                // Keeps only vehicles whose authenticated value is exactly 1, so 0 or any other
                // value is dropped. An empty result still sets the adapter to an empty list.
                List<MyAuto> filterMyAuto = new ArrayList<MyAuto>();
                for (MyAuto auto : myAutos) {
                    if (auto.authenticated == 1) {
                        filterMyAuto.add(auto);
                    }
                }
                adapter.setData(filterMyAuto);
            }

            // A failed request leaves the rows already shown as they are.
            @Override
            public void onFailure(boolean isTokenValid) {
            }
        });
    }


    @Subscribe
    public void autoCompleteCallback(MyAuto auto) {
        // Ignores the posted vehicle and reloads the full list, so the rows match the server after
        // any change.
        loadAutos();
    }


}
