/*
 * Lets the user pick a place from AMap POI search results. On open, an empty-keyword search runs,
 * bounded to 1000 m around the "lat_lng" extra. Pressing the keyboard's search action runs a
 * keyword search using the city code taken from the last non-empty result. Results are listed
 * through SearchResultAdapter, and tapping a POI row returns that PoiItem under EXTRA_POI_ITEM
 * with RESULT_OK before the screen closes.
 */
package com.ixroro.mall.obd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.obd.adapter.SearchResultAdapter;
import com.ixroro.obd.R;

import java.util.ArrayList;

@Route(path = "/obd/fence_search")
public class FenceSearchActivity extends BaseActivity2 implements View.OnClickListener, AdapterView.OnItemClickListener
        , TextView.OnEditorActionListener, PoiSearch.OnPoiSearchListener {

    /**
     * The caller reads the chosen PoiItem from the result intent under this key.
     */
    public static final String EXTRA_POI_ITEM = "poi_item";

    private EditText inputView;
    private ListView resultList;

    private SearchResultAdapter searchAdapter;

    private LatLng location;
    private String place, address;

    /**
     * Starts empty and is replaced by the first POI's city code after each search that returns
     * results. Empty results keep the previous code.
     */
    private String cityCode = "";

    private PoiSearch.Query query;

    private ArrayList<PoiItem> poiItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fence_search);

        location = (LatLng) getIntent().getParcelableExtra("lat_lng");
        place = getIntent().getStringExtra("place");
        address = getIntent().getStringExtra("address");

        initViews();

        // 调用高德SDK搜索地址信息
        searchPoi("");
    }

    private void initViews() {
        inputView = (EditText) findViewById(R.id.input);
        inputView.setOnEditorActionListener(this);
        findViewById(R.id.clear).setOnClickListener(this);

        resultList = (ListView) findViewById(R.id.result_list);
        resultList.setOnItemClickListener(this);
    }

    private void searchPoi(String key) {

        // 调用高德SDK搜索地址信息
        query = new PoiSearch.Query(key, "", cityCode);
        // query is kept in a field so onPoiSearched can drop async results that do not belong to
        // the latest search.
        PoiSearch search = new PoiSearch(this, query);
        query.setPageSize(20);
        query.setPageNum(0);

        // Only the empty-keyword search is bounded by radius, and it reads location, so the
        // "lat_lng" extra must be present.
        if (TextUtils.isEmpty(key)) {
            PoiSearch.SearchBound bound =
                    new PoiSearch.SearchBound(new LatLonPoint(location.latitude, location.longitude), 1000);
            search.setBound(bound);
        }

        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {
                // Results whose query differs from the current one come from an earlier search and
                // are ignored, so a slow older response cannot overwrite newer results.
                if (result.getQuery().equals(query)) {
                    poiItems = result.getPois();
                    // 无结果时保留原城市编码
                    if (poiItems != null && poiItems.size() > 0) {
                        cityCode = poiItems.get(0).getCityCode();
                    }
                    // The last argument is true only when no adapter exists yet, which is the
                    // first result set, from the nearby search. Every later search passes false.
                    // place and address from the intent go to the adapter too.
                    searchAdapter = new SearchResultAdapter(FenceSearchActivity.this, poiItems,
                            place, address, null == searchAdapter);
                    resultList.setAdapter(searchAdapter);
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {

    }

    @Override
    public void onClick(View v) {
        // The clear button only empties the input; the current results stay until the next search.
        inputView.setText("");
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchPoi(v.getText().toString());
        }
        // Returning false leaves the editor's default handling of the action in place.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the adapter shows a header, row 0 is the header and POI rows are shifted by one, so
        // position 3 maps to poiItems.get(2). Tapping the header closes without setResult, so the
        // caller gets RESULT_CANCELED.
        if (!searchAdapter.isShowHeader() || position != 0) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_POI_ITEM, searchAdapter.isShowHeader() ?
                    poiItems.get(position - 1) : poiItems.get(position));
            setResult(Activity.RESULT_OK, intent);
        }

        finish();
    }
}
