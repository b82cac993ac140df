/*
 * Lets the user set each of eight filters from a dialog and shows how many cars match. Options
 * come from the filter data cached by UsedCarDataStore, and brand options are filled in separately
 * from the brand list. Each choice updates selectedFilters, rebuilds the rows, and asks the server
 * for a one-car page just to read its total. The public fields keyword, city and selectedFilters
 * feed that count query and hold the choices made.
 */
package com.ixroro.mall.usedcar.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.model.Keyword;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.adapter.CarFilterTipAdapter;
import com.ixroro.mall.usedcar.api.UsedCarApi;
import com.ixroro.mall.usedcar.common.UsedCarDataStore;
import com.ixroro.mall.usedcar.model.Brand;
import com.ixroro.mall.usedcar.model.BrandGroup;
import com.ixroro.mall.usedcar.model.CarFilterTip;
import com.ixroro.mall.usedcar.model.IdAndValue;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 全部筛选条件：每行一个条件，点击选择，底部显示符合条件的车辆数
 */
public class FilterFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Row order. KEYS and TITLES are parallel, so list position i gives both the filter key sent
     * to the server and the row title.
     */
    private static final String[] KEYS = {"brand", "price", "age_limit", "gearbox", "mileage", "displacement", "level", "publish_from"};
    private static final String[] TITLES = {"品牌", "价格", "车龄", "变速箱", "里程", "排量", "级别", "车源"};
    /**
     * Maps a filter key to its chosen option; an absent key means no restriction.
     */
    public HashMap<String, IdAndValue> selectedFilters = new HashMap<>();
    public String keyword;
    public String city;
    /**
     * Number of matching cars from the latest count response.
     */
    public int total;
    /**
     * Maps a filter key to its selectable options. It is loaded from the cache in onCreateView,
     * and "brand" is put in once the brand list arrives.
     */
    private HashMap<String, ArrayList<IdAndValue>> options;
    private ArrayList<CarFilterTip> tips = new ArrayList<>();
    private CarFilterTipAdapter adapter;
    private TextView totalView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        totalView = (TextView) view.findViewById(R.id.car_count);
        adapter = new CarFilterTipAdapter(getActivity(), tips);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Empty if preloadData has not yet cached filter data; each dialog then offers only "不限".
        options = new UsedCarDataStore(getActivity()).getFilterData();
        // 品牌选项来自品牌列表
        new UsedCarApi().getBrands(new ApiResponseHandler(getActivity()) {
            @Override
            public void onSuccess(String response) {
                ArrayList<BrandGroup> groups = JsonUtil.fromJson(response, new TypeToken<ArrayList<BrandGroup>>() {
                });
                ArrayList<IdAndValue> brands = new ArrayList<>();
                // Brand groups are flattened into one option list, keeping group order and then
                // brand order.
                if (groups != null) for (BrandGroup group : groups)
                    for (Brand brand : group.group) brands.add(new IdAndValue(brand.brand_id, brand.brand_name));
                // Until this arrives, the brand dialog shows only the unrestricted choice, plus
                // any brand entries from the cached data.
                options.put("brand", brands);
            }
        });
        // Fills the rows and queries the count right away, using whatever selectedFilters already
        // holds.
        refresh();
        return view;
    }

    @Override
    public String getPageTitle() {
        return "二手车筛选";
    }

    /**
     * 刷新条件行并重新查询车辆数
     */
    private void refresh() {
        tips.clear();
        // One row per key, in KEYS order, showing the chosen value or "不限".
        for (int i = 0; i < KEYS.length; i++) {
            IdAndValue selected = selectedFilters.get(KEYS[i]);
            tips.add(new CarFilterTip(TITLES[i], selected == null ? "不限" : selected.value));
        }
        adapter.notifyDataSetChanged();
        Map<String, String> filters = new HashMap<>();
        for (Map.Entry<String, IdAndValue> entry : selectedFilters.entrySet())
            filters.put(entry.getKey(), entry.getValue().id);
        // Page 1 with count 1: only the total is read, so a one-car page keeps the response small.
        new UsedCarApi().getCarList(city, keyword, filters, 1, 1, new ApiResponseHandler(getActivity()) {
            @Override
            public void onSuccess(String response) {
                CarListFragment.CarPage page = JsonUtil.fromJson(response, CarListFragment.CarPage.class);
                if (page == null) return;
                total = page.total;
                // For example, a total of 23 displays "共23辆车".
                totalView.setText(String.format("共%d辆车", total));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final String key = KEYS[position];
        // A key with no options gives an empty list, so the dialog still opens with just the
        // unrestricted item.
        final ArrayList<IdAndValue> values = options.containsKey(key) ? options.get(key) : new ArrayList<IdAndValue>();
        // Item 0 is the unrestricted choice, so dialog index which maps to values at which - 1;
        // for example, which 2 picks the second option.
        String[] items = new String[values.size() + 1];
        items[0] = "不限";
        for (int i = 0; i < values.size(); i++) items[i + 1] = values.get(i).value;
        new AlertDialog.Builder(getActivity()).setTitle(TITLES[position]).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing the first item clears the filter instead of storing a value.
                if (which == 0) selectedFilters.remove(key);
                else selectedFilters.put(key, values.get(which - 1));
                refresh();
            }
        }).show();
    }

    /**
     * 宿主页面接收所选关键词
     */
    public interface FilterListener {
        void onKeywordSelected(Keyword keyword);
    }
}
