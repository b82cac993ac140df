/*
 * Shows provinces read from the area database and returns the tapped province name to the caller
 * as a RESULT_OK extra under KEY_CHOOSE_PROVINCE, recording it in the province history kept by
 * ObdPreferences. The overridden hooks of the base list activity supply the list, the bar title
 * and the history. onAreaChosen returns a picked area the same way and also stores it in the
 * session. The search bar is hidden.
 */
package com.ixroro.mall.obd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.db.area.AreaDBManager;
import com.ixroro.mall.core.db.area.TProvince;
import com.ixroro.mall.core.model.Province;
import com.ixroro.mall.obd.adapter.ProvinceExpandableAdapter;
import com.ixroro.mall.obd.util.ObdPreferences;
import com.ixroro.mall.site.BaseListActivity;
import com.ixroro.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

@Route(path = "/obd/choose_province")
public class ChooseProvinceActivity extends BaseListActivity {
    /**
     * Result extra key that holds the chosen province or area name.
     */
    public final static String KEY_CHOOSE_PROVINCE = "choose_province";

    private final static String TAG = ChooseProvinceActivity.class.getSimpleName();
    private final static String ALL_AREA = "全国";

    private ProvinceExpandableAdapter provinceAdapter;

    /**
     * 不需要在ListView展示的区域
     */
    private String[] excludedRegions = new String[]{"香港", "澳门", "台湾", "钓鱼岛"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchBar.setVisibility(View.GONE);
    }

    @Override
    protected void bindList() {
        ArrayList<Province> provinces = loadProvinces();
        //省份列表
        provinceAdapter = new ProvinceExpandableAdapter(provinces);
        listView.setAdapter(provinceAdapter);
        //加载省份下的城市
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // A province's city list is loaded from the database only the first time it is
                // tapped, keyed by its ID as a string.
                if (provinceAdapter.getProvince(groupPosition).areaGroup == null) {
                    provinceAdapter.getProvince(groupPosition).areaGroup = AreaDBManager.getCList("" + provinceAdapter.getProvince(groupPosition).provinceID);
                }
                Intent extra = new Intent();
                extra.putExtra(KEY_CHOOSE_PROVINCE, provinceAdapter.getProvince(groupPosition).provinceName);
                setResult(RESULT_OK, extra);
                saveHistory(provinceAdapter.getProvince(groupPosition).provinceName);
                finish();
                return false;
            }
        });
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }

    @Override
    protected void onPrepared() {

    }

    /**
     * 获取全国省份
     */
    private ArrayList<Province> loadProvinces() {
        ArrayList<TProvince> pList = AreaDBManager.getPList();
        ArrayList<Province> provinces = new ArrayList<>();

        // The loop stops at the first title found in excludedRegions, so that entry and every one
        // after it in database order are left out.
        for (int i = 0; i < pList.size(); i++) {
            if (Arrays.asList(excludedRegions).contains(pList.get(i).title)) {
                break;
            }
            // pid is parsed as an int, and the title becomes the display name.
            provinces.add(new Province(pList.get(i).title, Integer.valueOf(pList.get(i).pid)));
        }

        return provinces;
    }

    @Override
    protected void updateTitle() {
        String province = "省份";
        // The default "省份" applies only when there are no extras at all; with extras but no
        // province key, getString gives null and the title becomes the nationwide text.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            province = bundle.getString("province");
        }
        Logger.debug(TAG, "bindData position : " + province);
        if (getSupportActionBar() != null) {
            if (TextUtils.isEmpty(province)) {
                getSupportActionBar().setTitle("当前地区-全国");
            } else {
                getSupportActionBar().setTitle("当前省份-" + province);
            }
        }
    }

    @Override
    protected LinkedList<String> loadHistory() {
        ObdPreferences settings = new ObdPreferences(this);
        return settings.getHistoryProvinces();
    }

    @Override
    protected void saveHistory(String value) {
        new ObdPreferences(this).addHistoryProvince(value);
    }

    @Override
    protected void onAreaChosen(String area) {
        // An empty area or the nationwide value clears the session's area and records the
        // nationwide value in history; any other area is stored in the session under "area".
        if (!TextUtils.isEmpty(area) && !ALL_AREA.equals(area)) {
            session.put("area", area);
            saveHistory(area);
        } else {
            session.remove("area");
            saveHistory(ALL_AREA);
        }

        Intent data = new Intent();
        // The flag is passed back once and then reset.
        if (clickFromPositionCity) {
            data.putExtra("clickFromPositionCity", true);
            clickFromPositionCity = false;
        }
        data.putExtra(KEY_CHOOSE_PROVINCE, area);
        setResult(RESULT_OK, data);
        saveHistory(area);
        finish();
        finish();
    }

}
