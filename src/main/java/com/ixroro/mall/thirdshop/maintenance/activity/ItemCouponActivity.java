/*
 * Receives maintenance item coupons through the launching intent, groups them by item group and
 * shows them in a list whose groups stay expanded. onCreate reads the extras, and initViews must
 * run before showCoupons, which builds couponGroups and the adapter that the child-click listener
 * later edits and refreshes. Each child tap leaves at most one coupon chosen in that group.
 * Confirming collects the non-empty ids the adapter reports into a string list, which is returned
 * as the activity result.
 */
package com.ixroro.mall.thirdshop.maintenance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.adapter.CouponExpandAdapter;

import java.util.ArrayList;

/**
 * 选择保养项目代金券列表界面
 */
@Route(path = "/Maintenance/ItemCouponActivity")
public class ItemCouponActivity extends BaseActivity2 {

    private Button confirmButton;
    private ExpandableListView expandableList;
    /**
     * Extra key under which the caller puts the parcelable coupon list.
     */
    public static final String ITEM_COUPON_ACTIVITY = " com.ixroro.mall.thirdshop.maintenance.activity.itemcouponactivity";
    /**
     * One inner list per item group, with chosen coupons first. The adapter holds this same list,
     * so it is edited in place rather than replaced.
     */
    private ArrayList<ArrayList<CashVolumeCoupon>> couponGroups;
    private CouponExpandAdapter adapter;
    private RequestFailView failView;
    private LinearLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_coupon);
        // getExtras() must be non-null or this throws. A missing list under the key reaches
        // showCoupons as null and is shown as empty.
        ArrayList<CashVolumeCoupon> coupons = getIntent().getExtras().getParcelableArrayList(ITEM_COUPON_ACTIVITY);
        initViews();
        showCoupons(coupons);
        bindListeners();
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitResult();
            }
        });

        // Consume group clicks so groups stay expanded
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so the default collapse never happens.
                return true;
            }
        });
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Copying out, clearing and re-adding keeps the exact list object the adapter
                // holds.
                ArrayList<ArrayList<CashVolumeCoupon>> coupons = new ArrayList<>();
                coupons.addAll(couponGroups);
                couponGroups.clear();
                ArrayList<CashVolumeCoupon> group = coupons.get(groupPosition);
                for (int i = 0; i < group.size(); i++) {
                    if (i == childPosition) {
                        // Toggles the tapped coupon and clears every other coupon in the group.
                        // For example, states [1,0,0] with child 2 tapped become [0,0,1], and
                        // tapping child 0 instead gives [0,0,0].
                        coupons.get(groupPosition).get(childPosition).isChoose = coupons.get(groupPosition).get(childPosition).isChoose == 1 ? 0 : 1;
                    } else {
                        coupons.get(groupPosition).get(i).isChoose = 0;
                    }
                }
                couponGroups.addAll(coupons);
                adapter.requestRefresh();
                // Collapsing and then re-expanding makes the group redraw its children with the
                // new choice state.
                expandableList.collapseGroup(groupPosition);
                expandableList.expandGroup(groupPosition);
                return false;
            }
        });
    }

    private void submitResult() {
        Intent intent = new Intent();
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < couponGroups.size(); i++) {
            for (int j = 0; j < couponGroups.get(i).size(); j++) {
                // Only non-empty ids are kept; each index pair is asked for its id through the
                // adapter.
                if (!"".equals(adapter.getCouponId(i, j))) {
                    ids.add(adapter.getCouponId(i, j));
                }
            }
        }
        // When no id qualifies, a single "0" is sent, so the result list is never empty.
        if(ids.isEmpty()){
            ids.add("0");
        }
        intent.putExtra("cashVolumeCoupon", ids);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void initViews() {
        confirmButton = (Button) findViewById(R.id.bt_confirm);
        expandableList = (ExpandableListView) findViewById(R.id.expandable_list);
        // Removes the default expand arrow, since groups cannot be collapsed.
        expandableList.setGroupIndicator(null);
        failView = (RequestFailView) findViewById(R.id.fail_view);
        rootView = (LinearLayout) findViewById(R.id.root_view);
    }

    private void showCoupons(ArrayList<CashVolumeCoupon> coupons) {
        // For null or empty input, only the empty-state view is shown, and couponGroups and
        // adapter are never created.
        if (coupons == null || coupons.isEmpty()) {
            rootView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
            failView.setEmptyDescription("您没有可用的项目券", R.drawable.ic_coupon_empty);
            failView.setRequestViewType(RequestFailView.RequestViewType.empty);
        } else {
            couponGroups = groupCoupons(coupons);
            adapter = new CouponExpandAdapter(couponGroups, this);
            expandableList.setAdapter(adapter);
            for (int i = 0; i < couponGroups.size(); i++) {
                if (!expandableList.isGroupExpanded(i)) {
                    expandableList.expandGroup(i);
                }
            }
        }
    }

    /**
     * For each coupon, collects every coupon with the same itemGroupID whose maintenance.isSelect
     * is still false, and marks it as taken. Each such coupon therefore joins exactly one group,
     * and groups follow the order of their first member. Later passes for an already-used group
     * produce empty lists, which are dropped. For example, A1,B1,A2 gives [[A1,A2],[B1]]. This
     * mutates isSelect on the input objects, so a coupon already marked on entry is left out.
     */
    private ArrayList<ArrayList<CashVolumeCoupon>> groupCoupons(ArrayList<CashVolumeCoupon> coupons) {
        ArrayList<ArrayList<CashVolumeCoupon>> groups = new ArrayList<>();
        for (CashVolumeCoupon coupon : coupons) {
            ArrayList<CashVolumeCoupon> group = new ArrayList<>();
            for (CashVolumeCoupon c : coupons) {
                if (coupon.maintenance.itemGroupID.equals(c.maintenance.itemGroupID)) {
                    if (!c.maintenance.isSelect) {
                        c.maintenance.isSelect = true;
                        group.add(c);
                    }
                }
            }
            if (group.size() != 0) {
                groups.add(group);
            }
        }
        return sortByChoice(groups);
    }

    /**
     * Stable partition inside each group: coupons with isChoose 1 come first, then the rest, each
     * side keeping its original order. Group order is unchanged.
     */
    private ArrayList<ArrayList<CashVolumeCoupon>> sortByChoice(ArrayList<ArrayList<CashVolumeCoupon>> groups) {
        ArrayList<ArrayList<CashVolumeCoupon>> sortedGroups = new ArrayList<>();
        for (ArrayList<CashVolumeCoupon> group : groups) {
            ArrayList<CashVolumeCoupon> onChildren = new ArrayList<>();
            ArrayList<CashVolumeCoupon> offChildren = new ArrayList<>();
            for (CashVolumeCoupon coupon : group) {
                if (coupon.isChoose == 1) {
                    onChildren.add(coupon);
                } else {
                    offChildren.add(coupon);
                }
            }
            onChildren.addAll(offChildren);
            sortedGroups.add(onChildren);
        }
        return sortedGroups;
    }
}
