/*
 * A single ListView that steps through provinces, their cities and then districts from the area
 * database, reporting the chosen names and codes to a listener. The level on screen follows from
 * province and city: both null means provinces, only city null means cities, and both set means
 * districts. After each pick the list goes back to provinces.
 */
package com.ixroro.mall.core.refresh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixroro.mall.core.db.DbHelper;
import com.ixroro.mall.core.db.area.AreaDBManager;
import com.ixroro.mall.core.db.area.AreaModel;
import com.ixroro.mall.core.db.area.TCity;
import com.ixroro.mall.core.db.area.TDistrict;
import com.ixroro.mall.core.db.area.TDistrict_Table;
import com.ixroro.mall.core.db.area.TProvince;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择（地区库）：依次选择省、市、区后回调OnAddressPickedListener，城市下无区县时选城市即完成
 */
public class AddressPickerFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    /**
     * Area rows kept parallel to the adapter's title strings, so a click position indexes both.
     */
    private final List<AreaModel> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Null while provinces are listed; the first click sets it.
     */
    private TProvince province;
    private TCity city;
    private OnAddressPickedListener listener;

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        showProvinces();
        return listView;
    }

    /**
     * 回到省份列表，重新选择
     */
    public void showProvinces() {
        province = null;
        city = null;
        // Clearing both fields first returns the click handler to the province level.
        show(AreaDBManager.getPList());
    }

    private void show(List<? extends AreaModel> list) {
        items.clear();
        items.addAll(list);
        adapter.clear();
        for (AreaModel item : items) {
            adapter.add(item.getTitle());
        }
        adapter.notifyDataSetChanged();
        // Scrolls back to the first row, since every level reuses the same list.
        listView.setSelection(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaModel item = items.get(position);
        if (province == null) {
            // The casts rely on the level state: only provinces can be listed while province is
            // null.
            province = (TProvince) item;
            show(AreaDBManager.getCList(province.pid));
        } else if (city == null) {
            city = (TCity) item;
            List<TDistrict> districts = DbHelper.query(TDistrict.class, TDistrict_Table.cid.eq(city.cid));
            // A city without districts finishes at once with an empty district name and code.
            if (districts.isEmpty()) {
                picked(null);
            } else {
                show(districts);
            }
        } else {
            picked((TDistrict) item);
        }
    }

    private void picked(TDistrict district) {
        if (listener != null) {
            listener.onAreaSelected(province.title, city.title, district == null ? "" : district.title,
                    province.pid, city.cid, district == null ? "" : district.did);
        }
        // The reset runs after the callback, so province and city are read before being cleared.
        showProvinces();
    }

    public interface OnAddressPickedListener {
        void onAreaSelected(String provinceName, String cityName, String districtName, String provinceCode,
                             String cityCode, String districtCode);
    }
}
