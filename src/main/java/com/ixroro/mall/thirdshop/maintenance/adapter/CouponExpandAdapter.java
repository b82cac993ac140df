/*
 * Feeds an ExpandableListView from a list of coupon lists, where each inner list is one group and
 * each coupon is one child. Group rows are titled from the first coupon's maintenance name plus a
 * fixed suffix, and child rows are CouponItemProjectView instances filled from the coupon.
 * requestRefresh goes through a Handler so notifyDataSetChanged runs from the Handler's message
 * loop, and getCouponId turns a chosen coupon into its ID.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.coupon.view.CouponItemProjectView;
import com.ixroro.mall.thirdshop.R;

import java.util.ArrayList;

public class CouponExpandAdapter extends BaseExpandableListAdapter {
    private ArrayList<ArrayList<CashVolumeCoupon>> groups;
    private Context context;
    private Handler handler;

    public CouponExpandAdapter(ArrayList<ArrayList<CashVolumeCoupon>> groups, Context context) {
        this.context = context;
        this.groups = groups;

        // The Handler is bound to the looper of the thread that constructs the adapter, so
        // refreshes posted from any thread run there.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                notifyDataSetChanged();

                // Returning false lets the Handler's own handleMessage run as well, which for a
                // plain Handler does nothing.
                return false;
            }
        });
    }

    @Override
    public int getGroupCount() {
        // A null group list reports zero groups; getChildrenCount has no such check and relies on
        // being called only for positions below this count.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Group views are recycled, with the holder kept in the view tag so the title view is
        // looked up only once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_expand_parent, parent, false);
            holder = new GroupViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The title reads element 0, so every group must hold at least one coupon.
        holder.titleView.setText(groups.get(groupPosition).get(0).maintenance.name + "(每项目限使用一张)");

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CashVolumeCoupon coupon = groups.get(groupPosition).get(childPosition);
        CouponItemProjectView itemProjectView;
        if (convertView == null) {
            itemProjectView = new CouponItemProjectView(context);
        } else {
            // The cast assumes recycled child views were created by this method as
            // CouponItemProjectView.
            itemProjectView = (CouponItemProjectView) convertView;
        }

        // Null entries in a group are not passed to the view.
        if (coupon != null) {
            itemProjectView.setCouponItemProjectData(coupon);
        }

        return itemProjectView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        public TextView titleView;
    }

    public void requestRefresh() {
        // Posting a message defers the refresh instead of running it inside the caller's stack.
        handler.sendMessage(new Message());
    }

    public String getCouponId(int groupPosition, int childPosition) {
        // Returns the coupon's ID only when its isChoose flag is 1; any other value, including 0,
        // yields an empty string.
        return (groups.get(groupPosition).get(childPosition).isChoose == 1) ? groups.get(groupPosition).get(childPosition).couponID : "";
    }
}
