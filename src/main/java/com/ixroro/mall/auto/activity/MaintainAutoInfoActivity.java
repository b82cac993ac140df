/*
 * Lets the user pick a vehicle: logged-in users get their list from the server, and others get
 * locally stored vehicles. Tapping a vehicle makes it the selected one, returns it as the result
 * and closes the screen. Adding opens the edit screen with a new vehicle, and a successful return
 * reloads the list.
 */
package com.ixroro.mall.auto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.adapter.AutoAdapter;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoInfoManager;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.RequestFailView;

import java.util.ArrayList;

/**
 * 保养选车：列出我的车辆（未登录为本地车辆），点选后设为当前车辆并带回；可添加车辆
 */
@Route(path = "/MyAuto/MaintainAutoList")
public class MaintainAutoInfoActivity extends BaseActivity2 {
    private static final int REQUEST_ADD = 1;
    private ListView listView;
    private RequestFailView failView;
    private AutoAdapter adapter;
    /**
     * show replaces this list on each load, so the click handler reads the current list, which is
     * the same list given to the adapter.
     */
    private ArrayList<MyAuto> autos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_auto_list);
        listView = (ListView) findViewById(R.id.maintain_auto_list);
        failView = (RequestFailView) findViewById(R.id.maintain_auto_fail);
        adapter = new AutoAdapter(this, autos);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes autos, so autos must stay the same list the adapter shows.
                choose(autos.get(position));
            }
        });
        findViewById(R.id.maintain_auto_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the add flow with a new empty vehicle; the request code links its result
                // to the reload in onActivityResult.
                AutoNavigator.startAutoEdit(MaintainAutoInfoActivity.this, new MyAuto(), REQUEST_ADD, true);
            }
        });
        load();
    }

    private void load() {
        // Logged-out users get vehicles read from local storage, with no request and no failure
        // state.
        if (!AccountManager.getInstance().isLogin(this)) {
            show(AutoInfoManager.getInstance().loadLocalAutos(this, "local_auto_info_json"));
            return;
        }
        // Requests page 1 with size 999 to get the list in one request.
        AutoManager.getInstance().refreshMyAutos(this, 1, 999, "false", new Callbacks.ResultCallback<ArrayList<MyAuto>>() {
            @Override
            public void onSuccess(ArrayList<MyAuto> response) {
                show(response);
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
                failView.setVisibility(View.VISIBLE);
                failView.setRequestViewType(RequestFailView.RequestViewType.fail);
            }
        });
    }

    private void show(ArrayList<MyAuto> list) {
        // Null becomes an empty list so that the isEmpty and get calls that follow do not fail.
        autos = list == null ? new ArrayList<MyAuto>() : list;
        adapter.setData(autos);
        // An empty list shows the empty message, and any vehicles hide the fail view.
        failView.setVisibility(autos.isEmpty() ? View.VISIBLE : View.GONE);
        if (autos.isEmpty()) {
            failView.setEmptyDescription("暂无车辆");
            failView.setRequestViewType(RequestFailView.RequestViewType.empty);
        }
    }

    private void choose(MyAuto auto) {
        // The vehicle is stored as the selected one before the result is returned.
        AutoManager.getInstance().setSelectedAuto(this, auto, true);
        Intent data = new Intent();
        data.putExtra(AutoNavigator.KEY_MY_AUTO, auto);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add reloads the list; cancelling leaves it unchanged.
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            load();
        }
    }
}
