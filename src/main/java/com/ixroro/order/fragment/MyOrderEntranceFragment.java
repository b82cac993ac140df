/*
 * Hosts the order screen: a toolbar whose back action finishes the activity, a menu button that
 * opens and closes an overlay drawer listing order types, and a child MyOrderListFragment taken
 * from the layout. Choosing a type in the drawer marks it selected in the adapter, passes its text
 * to the child's setStatusFilter and closes the drawer. A "status" intent extra, when present,
 * goes to the child the same way once the view is built. Each resume sets the drawer size to the
 * measured height of the type list.
 */
package com.ixroro.order.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.order.adapter.OrderTypeAdapter;

import net.simonvt.menudrawer.OverlayDrawer;

/**
 * @说明: 入口
 */
public class MyOrderEntranceFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView menuButton;
    private Toolbar toolbar;
    private OverlayDrawer drawer;
    private ListView popList;
    /**
     * Supplies the drawer rows and remembers which value is selected, so the chosen row can be
     * shown as current.
     */
    private OrderTypeAdapter entranceAdapter;

    /**
     * Resolved in initViews from the layout; it stays null until then, and onItemClick and the
     * intent-extra branch both call into it.
     */
    private MyOrderListFragment orderListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(hxqc.mall.R.layout.fragment_my_order_entrance, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    /**
     * Assigns every view field that onResume, onClick and onItemClick dereference, so it must run
     * after inflation and before those callbacks or they hit null fields.
     */
    public void initViews(View view) {
        toolbar = (Toolbar) view.findViewById(hxqc.mall.R.id.toolbar);
        toolbar.setTitle("我的订单");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(getResources().getDrawable(hxqc.mall.R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        menuButton = (ImageView) view.findViewById(hxqc.mall.R.id.menu);
        menuButton.setOnClickListener(this);

        drawer = (OverlayDrawer) view.findViewById(hxqc.mall.R.id.myorder_drawer);
        drawer.setTouchMode(3);

        popList = (ListView) view.findViewById(hxqc.mall.R.id.myorder_pop_list);
        entranceAdapter = new OrderTypeAdapter(getActivity());
        popList.setAdapter(entranceAdapter);
        popList.setOnItemClickListener(this);

        // The list fragment is declared in this fragment's layout, so it is found through the
        // child fragment manager and exists only once the view has been inflated.
        orderListFragment = (MyOrderListFragment) getChildFragmentManager().findFragmentById(hxqc.mall.R.id.myorder_fragment);
        // “我的”页的订单按钮带来要筛选的状态
        String status = getActivity().getIntent().getStringExtra("status");
        // Without the extra the child keeps its own default filter, the empty string, and loads
        // unfiltered.
        if (status != null) {
            orderListFragment.setStatusFilter(status);
        }
    }

    /**
     * Rebuilds the same back navigation as initViews, but finishes the activity reached through
     * getContext rather than getActivity.
     */
    public void showBackIcon() {
        toolbar.setNavigationIcon(getResources().getDrawable(hxqc.mall.R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    @Override
    public void onResume() {
        // Runs before super.onResume so the drawer already has its size when the fragment becomes
        // active.
        drawer.setMenuSize(measureListHeight(popList));
        super.onResume();
    }

    /**
     * Builds each row fresh through getView with no recycled view, measures it with zero specs
     * (unspecified size in both dimensions), and sums the heights, then adds one divider between
     * each pair of rows; for example 4 rows of 120px with a 2px divider give 480 + 2×3 = 486. With
     * no rows the result is minus one divider height.
     */
    private int measureListHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        return totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
    }

    @Override
    public String getPageTitle() {
        return "我的订单";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item's toString text serves both as the selected marker and as the status filter
        // sent to the list, so the two always match.
        entranceAdapter.setSelectedValue(entranceAdapter.getItemAt(position).toString());
        orderListFragment.setStatusFilter(entranceAdapter.getItemAt(position).toString());
        // Closing only when the menu is visible avoids calling closeMenu on an already closed
        // drawer.
        if (drawer.isMenuVisible()) {
            drawer.closeMenu();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the menu button is registered with this listener here; the id check ignores any
        // other view.
        if (v.getId() == hxqc.mall.R.id.menu) {
            if (drawer.isMenuVisible()) {
                drawer.closeMenu();
            } else {
                drawer.openMenu();
            }
        }
    }
}
