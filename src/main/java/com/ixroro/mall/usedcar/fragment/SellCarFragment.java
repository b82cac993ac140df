/*
 * Lists the cars the current user has put up for sale and opens SellCarDetailInfoActivity for a
 * tapped one. The list reloads on every resume. The phone number used as the query key is the
 * account's when logged in; otherwise it is the "mobile" value in the same "used_car" preferences
 * file that UsedCarDataStore uses.
 */
package com.ixroro.mall.usedcar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.activity.BaseCarDetailActivity;
import com.ixroro.mall.usedcar.activity.SellCarDetailInfoActivity;
import com.ixroro.mall.usedcar.adapter.SellCarAdapter;
import com.ixroro.mall.usedcar.api.UsedCarApi;
import com.ixroro.mall.usedcar.model.SellCarInfo;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

/**
 * 我发布的卖车信息，按登录手机号(未登录时为上次卖车填写的手机号)查询
 */
public class SellCarFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Shared with the adapter by reference, so it is cleared and refilled rather than replaced.
     */
    private ArrayList<SellCarInfo> cars = new ArrayList<>();
    private SellCarAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        adapter = new SellCarAdapter(getActivity(), cars);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preferences fallback defaults to an empty string, which is still sent as the mobile
        // query.
        String mobile = AccountManager.getInstance().isLogin(getActivity()) ? AccountManager.getInstance().getPhoneNumber(getActivity())
                : getActivity().getSharedPreferences("used_car", Context.MODE_PRIVATE).getString("mobile", "");
        // Runs on each resume, so the list reflects changes made on other screens, such as
        // unlisting a car.
        new UsedCarApi().getMySellCars(mobile, new ApiResponseHandler(getActivity()) {
            @Override
            public void onSuccess(String response) {
                ArrayList<SellCarInfo> list = JsonUtil.fromJson(response, new TypeToken<ArrayList<SellCarInfo>>() {
                });
                // Because clearing happens only on success, the old list stays on screen if the
                // request fails; a null parse empties it.
                cars.clear();
                if (list != null) cars.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes cars directly, which relies on the list view having no header rows.
        startActivity(new Intent(getActivity(), SellCarDetailInfoActivity.class).putExtra(BaseCarDetailActivity.CAR_SOURCE_NO, cars.get(position).car_source_no));
    }

    @Override
    public String getPageTitle() {
        return "我的卖车";
    }
}
