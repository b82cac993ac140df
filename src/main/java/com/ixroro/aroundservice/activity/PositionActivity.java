/*
 * Lets the user pick a city from a list handed in through the EXTRA_CITY_LISTS intent extra. The
 * list is read before super.onCreate, so it is already set when the base class's creation work
 * runs. BaseListActivity's hooks set up the presenter, layout, header and adapter. initHeader puts
 * a header row at position 0 of the ListView, so list positions run one ahead of indexes into
 * cityLists. A tapped city row passes its name and id to selectCity. With no list supplied, an
 * empty adapter is shown and no click listener is set.
 */
package com.ixroro.aroundservice.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.aroundservice.adapter.CityListAdapter;
import com.ixroro.aroundservice.presenter.LocationPresenter;
import com.ixroro.aroundservice.model.CityList;
import com.ixroro.mall.site.BaseListActivity;

import java.util.ArrayList;

import hxqc.mall.R;

/**
 * 选择城市
 *
 */
@Deprecated
@Route(path = "/AroundService/ChooseCityActivity")
public class PositionActivity extends BaseListActivity {

    private static final String TAG = PositionActivity.class.getSimpleName();
    /**
     * Intent key for the parcelable ArrayList of CityList that callers put in before starting this
     * activity.
     */
    public static final String EXTRA_CITY_LISTS = "CityLists";
    private ArrayList<CityList> cityLists;
    private ListView listView;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getParcelableArrayListExtra yields null when the extra is absent, and initAdapter
        // handles that case.
        cityLists = getIntent().getParcelableArrayListExtra(EXTRA_CITY_LISTS);
        if (cityLists == null) {
            cityLists = null;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        // locationPresenter is inherited. showMessage forwards to it, so it must be set before any
        // message is shown.
        locationPresenter = new LocationPresenter(this);
        setHeaderVisible(false);
        setListVisible(true);
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_around_services_position);
    }

    @Override
    protected void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_position_header, null);
        // listView is assigned here. initAdapter dereferences it, so this hook must run before
        // initAdapter.
        listView = (ListView) findViewById(R.id.location_list_view);
        // Adding the header shifts every adapter row down by one position in click callbacks.
        listView.addHeaderView(headerView);
        listView.setDivider(getResources().getDrawable(R.color.divider));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initAdapter() {
        if (cityLists != null) {
            listView.setAdapter(new CityListAdapter(this, cityLists));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position 0 is the header view
                    if (position != 0) {
                        // Example: tapping the first city row gives position 1, which maps to
                        // cityLists.get(0).
                        CityList cityList = cityLists.get(position - 1);
                        selectCity(cityList.cityname, cityList.cityid);
                    }
                }
            });
        } else {
            // An empty list keeps the ListView backed by an adapter; with no listener, taps on the
            // header do nothing.
            listView.setAdapter(new CityListAdapter(this, new ArrayList<CityList>()));
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false reports child clicks as unhandled.
        return false;
    }

    @Override
    protected void showMessage(String message) {
        locationPresenter.showMessage(message);
    }
}
