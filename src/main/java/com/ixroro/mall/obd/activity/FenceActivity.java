/*
 * Lists the user's geofences, at most five, and draws the selected one on an AMap map as a filled
 * circle with a radius label and a numbered marker. loadFences fetches the list as JSON, and
 * refreshList rebuilds the adapter, marks one fence as checked and calls showFence for it. Tapping
 * a row moves the check and redraws the map. The swipe menu opens the maintenance screen to edit a
 * fence or asks before deleting one, and the two add buttons open that screen for a new fence.
 * When it returns RESULT_OK, the returned fence id is kept so the reload reselects that fence.
 * Each Fence's isChecked flag is the selection state shared by the row colours and the map.
 */
package com.ixroro.mall.obd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenu;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenuCreator;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenuItem;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenuListView;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.location.ViewSizeUtils;
import com.ixroro.mall.core.views.dialog.AbstractModalDialog;
import com.ixroro.mall.obd.model.Fence;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.mall.obd.util.OBDUtil;
import com.ixroro.obd.R;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.ScreenUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * @Description: {建立电子围栏页}
 */

@Route(path = "/obd/fence")
public class FenceActivity extends BaseActivity2 implements View.OnClickListener, AdapterView.OnItemClickListener,
        SwipeMenuListView.OnMenuItemClickListener {

    private AMap aMap;

    private com.ixroro.mall.obd.api.ObdApiClient fenceApi;

    /**
     * Each overlay is added once from the options below on the first showFence call and reused
     * after that. Later calls only move, resize or relabel it, so one fence at a time is drawn.
     */
    private Circle circle;
    private Text text;
    private Marker marker;

    private CircleOptions circleOptions;
    private TextOptions textOptions;
    private MarkerOptions markerOptions;

    private SwipeMenuListView listView;
    private QuickAdapter<Fence> fenceAdapter;

    // 判断是否有电子围栏
    private LinearLayout noneView;
    private RequestFailView failView;

    private ArrayList<Fence> fences = new ArrayList<>();

    /**
     * Marker icons are indexed by list position: position 0 uses ic_fence_1 and position 4 uses
     * ic_fence_5. This covers the MAX_FENCE_COUNT of five.
     */
    private int[] icons = new int[]{
            R.mipmap.ic_fence_1, R.mipmap.ic_fence_2, R.mipmap.ic_fence_3, R.mipmap.ic_fence_4, R.mipmap.ic_fence_5
    };
    /**
     * Fewer than two fences get the short 72dp list; two or more get 132dp (see adjustListHeight).
     */
    private static final int SINGLE_FENCE_LIMIT = 2;
    /**
     * onClick compares the count with == against this value, so adding is refused once exactly
     * five fences are loaded.
     */
    private static final int MAX_FENCE_COUNT = 5;

    /**
     * Holds the id the maintenance screen returned, or "". refreshList uses it once and resets it
     * to "", so later reloads start at the first fence.
     */
    private String editedFenceId = "";

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 网络请求对象
        fenceApi = new com.ixroro.mall.obd.api.ObdApiClient();

        setContentView(R.layout.activity_fence);
        // 地图
        mapView = (MapView) findViewById(R.id.map);
        // MapView needs the activity lifecycle forwarded to it: onCreate here with the saved
        // state, and onResume, onPause and onDestroy below.
        mapView.onCreate(savedInstanceState);

        initViews();
        // initMap creates aMap and the option objects that showFence needs, so it must run before
        // loadFences can deliver a response.
        initMap();

        loadFences();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * @Title: loadFences
     * @Description: {加载电子围栏}
     */
    private void loadFences() {
        fenceApi.queryFences(new ApiResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // On failure the fail view offers a retry button that simply calls loadFences
                // again.
                failView.setVisibility(View.VISIBLE);
                failView.setActionButton("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadFences();
                    }
                });
            }

            @Override
            public void onSuccess(String response) {
                failView.setVisibility(View.GONE);
                // The whole list object is replaced. A null parse becomes an empty list so that
                // size checks in onClick and elsewhere never hit null.
                fences = JsonUtil.fromJson(response, new TypeToken<ArrayList<Fence>>() {
                });
                if (null == fences) {
                    fences = new ArrayList<>();
                }
                if (null != fences && fences.size() > 0) {
                    noneView.setVisibility(View.GONE);
                    // 显示并初始化电子围栏
                    refreshList();
                } else {
                    noneView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * @Title: showFence
     * @Description: {在地图显示电子围栏}
     */
    private void showFence(int position) {
        // The radius arrives as a string and is parsed with Integer.parseInt, so a non-integer
        // value throws NumberFormatException here.
        Fence fence = fences.get(position);
        LatLng center = fence.getAMapLatLng(this);
        int radius = Integer.parseInt(fence.radius);

        if (null == circle) {
            circle = aMap.addCircle(circleOptions);
        }
        circle.setRadius(radius);
        circle.setCenter(center);
        // The camera fits the bounds OBDUtil.boundsAround builds from the radius and centre, with
        // 80dp of padding. For example, a 500 m fence draws a 500 m circle and the view is framed
        // around it.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(OBDUtil.boundsAround(radius, center),
                ScreenUtils.dpToPx(this, 80.0F)));

        if (null == text) {
            text = aMap.addText(textOptions);
        }
        text.setText(OBDUtil.formatDistance(radius));
        // The label shows the formatted radius. It is placed with OBDUtil.offsetPoint at the
        // radius distance from the centre in the East direction.
        text.setPosition(OBDUtil.offsetPoint(center,
                radius, OBDUtil.Direction.East));

        if (null == marker) {
            marker = aMap.addMarker(markerOptions);
        }
        // The icon follows the list position, so the marker changes when a different row is
        // selected even though the marker object is reused.
        marker.setIcon(BitmapDescriptorFactory.fromResource(icons[position]));
        marker.setPosition(center);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(OBDUtil.boundsAround(radius, center),
                ScreenUtils.dpToPx(this, 80.0F)));
    }

    /**
     * list布局
     */
    private void adjustListHeight() {
        // For example, one fence gives a 72dp list, and three fences give 132dp.
        if (fences.size() < SINGLE_FENCE_LIMIT) {
            ViewSizeUtils.setViewHeight(listView, ScreenUtils.dpToPx(mContext, 72.0F));
        } else {
            ViewSizeUtils.setViewHeight(listView, ScreenUtils.dpToPx(mContext, 132.0F));
        }
    }

    /**
     * @Title: initViews
     */
    private void initViews() {
        listView = (SwipeMenuListView) findViewById(R.id.list_view);
        noneView = (LinearLayout) findViewById(R.id.none_view);
        failView = (RequestFailView) findViewById(R.id.fail_view);

        findViewById(R.id.add_fence).setOnClickListener(this);
        findViewById(R.id.to_add).setOnClickListener(this);

        // 为 listView 添加点击事件监听
        listView.setOnItemClickListener(this);
        // 为 listView 添加滑动事件
        initSwipeMenu();
        // The swipe menu's item order decides its meaning: onMenuItemClick treats index 0 as edit
        // and any other index as delete.
        listView.setOnMenuItemClickListener(this);
        // Each row shows its position plus one as the fence number. The checked fence gets the
        // fence_index background and every other row gets white, so notifyDataSetChanged after
        // moving isChecked recolours the list.
        fenceAdapter = new QuickAdapter<Fence>(this, R.layout.item_fence) {
            @Override
            protected void convert(BaseAdapterHelper holder, Fence data) {
                holder.setText(R.id.fence_name, data.fenceName);
                holder.setText(R.id.address, data.addressDetailName);
                holder.setText(R.id.fence_index, "" + (holder.getPosition() + 1));
                if (data.isChecked) {
                    holder.setBackgroundColor(R.id.item, getResources().getColor(R.color.fence_index));
                } else {
                    holder.setBackgroundColor(R.id.item, getResources().getColor(R.color.white));
                }
            }
        };
    }

    /**
     * @Description: {初始化地图}
     */
    private void initMap() {
        // 地图
        aMap = mapView.getMap();
        // Zoom buttons are hidden; the camera is positioned only by showFence.
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // 文字绘制
        textOptions = new TextOptions()
                .fontColor(getResources().getColor(R.color.font_red))
                .fontSize((int) getResources().getDimension(R.dimen.text_size_12))
                .align(Text.ALIGN_CENTER_HORIZONTAL, Text.ALIGN_CENTER_VERTICAL)
                .backgroundColor(getResources().getColor(R.color.transparent));

        // 围栏绘制
        circleOptions = new CircleOptions()
                .fillColor(getResources().getColor(R.color.fence_range))
                .strokeWidth(0.0F);

        // 位点标注
        markerOptions = new MarkerOptions()
                .setFlat(true);
    }

    /**
     * @Title: initSwipeMenu
     * @Description: {初始化滑动菜单}
     */
    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // "修改" is added first (index 0) and "删除" second. This order must match the index
                // check in onMenuItemClick.
                SwipeMenuItem.addTextItem(menu, mContext, R.color.font_orange, ScreenUtils.dpToPx(mContext, 48.0F),
                        "修改", 16, Color.WHITE, 0);
                SwipeMenuItem.addTextItem(menu, mContext, R.color.font_red, ScreenUtils.dpToPx(mContext, 48.0F),
                        "删除", 16, Color.WHITE, 0);
            }
        };
        // set creator
        listView.setMenuCreator(creator);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a single fence, refreshList has already checked it, so only the map redraws. With
        // several fences, the flags are reset only when the tapped row is not already checked,
        // which avoids a needless adapter refresh.
        if (fences.size() > 1) {
            if (!fences.get(position).isChecked) {// 不是单个电子围栏的情况下, 点击后，选中状态重置，更改点击位置图标
                // 点击后，选中状态重置，条目显示为白色
                for (int i = 0; i < fences.size(); i++) {
                    fences.get(i).isChecked = false;
                }
                // 点击后，更改点击位置状态，更改点击条目颜色
                fences.get(position).isChecked = true;
                fenceAdapter.notifyDataSetChanged();
            }
        }

        // 加载地图，并为电子围栏打上标签
        showFence(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the maintenance screen triggers a reload. data is read without a
        // null check, so that screen is expected to return an intent.
        if (resultCode == Activity.RESULT_OK && requestCode == ObdActivityLauncher.REQUEST_MAINTAIN_FENCE) {
            // This may be null if the extra is missing. refreshList tests it with
            // TextUtils.isEmpty, which treats null as empty.
            editedFenceId = data.getStringExtra("edited_fence_id");

            loadFences();
        }
    }

    @Override
    public void onClick(View v) {
        // Both the add_fence and to_add buttons use this handler, so the limit applies to each of
        // them.
        if (fences.size() == MAX_FENCE_COUNT) {
            ToastUtil.showToast(this, "最多只能添加" + MAX_FENCE_COUNT + "个，请修改或删除已有围栏");
            return;
        }
        // 去添加电子围栏
        ObdActivityLauncher.toMaintainFence(mContext, (Fence) null);
    }

    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        if (index == 0) {// 编辑
            // Editing passes the selected Fence. Any change comes back through onActivityResult,
            // which reloads the list.
            ObdActivityLauncher.toMaintainFence(mContext, fences.get(position));
        } else {// 删除
            new AbstractModalDialog(mContext, "您确定要删除电子围栏“" + fences.get(position).fenceName + "”吗？") {
                @Override
                protected void onConfirmed() {
                    // position is captured when the menu is used and is read again in the success
                    // callback to remove the same entry from fences.
                    fenceApi.deleteFence(fences.get(position).fenceID, new ApiResponseHandler(mContext) {
                        @Override
                        public void onSuccess(String response) {
                            // After a removal, an empty list clears the adapter and shows
                            // noneView. Otherwise every flag is cleared and refreshList checks and
                            // draws the first fence again.
                            fences.remove(position);
                            if (fences.size() == 0) {
                                fenceAdapter.clear();
                                noneView.setVisibility(View.VISIBLE);
                            } else {
                                for (int i = 0; i < fences.size(); i++) {
                                    fences.get(i).isChecked = false;
                                }
                                refreshList();
                            }
                        }
                    });
                }
            }.show();
        }
        return false;
    }

    /**
     * @Title: refreshList
     * @Description: {刷新列表}
     */
    private void refreshList() {
        // Callers reach this only with a non-empty list (loadFences after a size check, delete
        // after a non-zero check), so index 0 exists.
        fences.get(0).isChecked = true;
        adjustListHeight();
        fenceAdapter.clear();
        fenceAdapter.addAll(fences);
        // The adapter is set again after refilling so the list shows the new contents from the
        // top.
        listView.setAdapter(fenceAdapter);

        // With no edited fence pending, the first fence is drawn. Otherwise restoreSelection finds
        // the fence that was just saved.
        if (TextUtils.isEmpty(editedFenceId)) {
            showFence(0);
        } else {
            showFence(restoreSelection());
        }
        // Cleared so the restore happens only once per maintenance result.
        editedFenceId = "";
    }

    /**
     * @Title: restoreSelection
     * @Description: {恢复修改前选择的条目}
     */
    private int restoreSelection() {
        // This is a linear search by fenceID. With ids [a, b, c] and editedFenceId "c", i ends at
        // 2. With "x", the loop runs to 3, which equals the size, so i falls back to 0.
        int i = 0;
        for (; i < fences.size(); i++) {
            if (editedFenceId.equals(fences.get(i).fenceID)) {
                break;
            }
        }
        if (i == fences.size()) {
            i = 0;
        }
        listView.setSelection(i);
        if (fences.size() > 1) {
            // refreshList has already checked index 0. When the restored index is greater than 0,
            // this clears that flag and checks the restored row; when it is 0, nothing changes.
            if (!fences.get(i).isChecked) {// 不是单个电子围栏的情况下, 点击后，选中状态重置，更改点击位置图标
                // 点击后，选中状态重置，条目显示为白色
                for (int index = 0; index < fences.size(); index++) {
                    fences.get(index).isChecked = false;
                }
                // 点击后，更改点击位置状态，更改点击条目颜色
                fences.get(i).isChecked = true;
                fenceAdapter.notifyDataSetChanged();
            }
        }
        return i;
    }


}
