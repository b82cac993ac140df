/*
 * Binds one repair-booking entry of the order list into a RecyclerView row. The static inflate
 * builds the row view, the constructor looks up its child views once, and bind fills them from the
 * OrderListBean's repair part each time the row is reused. Because rows are recycled, bind resets
 * the divider, the comment area and both click listeners on every call instead of relying on what
 * a previous order left behind.
 */
package com.ixroro.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.OrderListNavigator;
import com.ixroro.order.model.OrderListBean;
import com.ixroro.order.model.RepairBean;

import hxqc.mall.R;

/**
 * 描述: 预约维修
 */
public class BookingCarViewHolder extends RecyclerView.ViewHolder {

    /**
     * Context handed in by the adapter; used for the status colour and the detail navigation,
     * while the comment button navigates with the clicked view's own context.
     */
    Context context;
    LinearLayout orderLayout;
    TextView shopAddress;
    ImageView orderImage;
    TextView orderType;
    TextView orderTime;
    TextView orderState;
    RelativeLayout sendCommentLayout;
    Button sendCommentButton;
    View dividerLine;

    /**
     * Each child is looked up once here; the casts assume the layout's ids point at these widget
     * types, otherwise a ClassCastException is thrown at construction.
     */
    public BookingCarViewHolder(View convertView, Context context) {
        super(convertView);
        this.context = context;
        dividerLine = convertView.findViewById(R.id.myorder_carbooking_divider_line);
        orderLayout = (LinearLayout) convertView.findViewById(R.id.myorder_carbooking_lly);
        shopAddress = (TextView) convertView.findViewById(R.id.myorder_carbooking_shopaddress);
        orderImage = (ImageView) convertView.findViewById(R.id.myorder_carbooking_orderImage);
        orderType = (TextView) convertView.findViewById(R.id.myorder_carbooking_orderType);
        orderTime = (TextView) convertView.findViewById(R.id.myorder_carbooking_orderTime);
        orderState = (TextView) convertView.findViewById(R.id.myorder_carbooking_orderState);
        sendCommentLayout = (RelativeLayout) convertView.findViewById(R.id.myorder_carbooking_send_comment_rly);
        sendCommentButton = (Button) convertView.findViewById(R.id.myorder_carbooking_send_comment);
    }

    public static View inflate(Context context, ViewGroup parent) {
        // Passing the parent with attachToRoot false lets layout params resolve against the
        // RecyclerView while leaving the actual attaching to it.
        return LayoutInflater.from(context).inflate(R.layout.activity_my_order_bookingcar, parent, false);
    }

    /**
     * bean.repair must be non-null, since every line below dereferences it without a check.
     */
    protected void bind(final int position, final OrderListBean bean) {
        // Only the first row hides its divider; any other position shows it again, e.g. position 3
        // turns it back on after the view was last used at position 0.
        if (position == 0) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }
        updateButtons(this, bean.repair);
        orderState.setText(bean.repair.orderStatusText);
        orderState.setTextColor(bean.repair.getStatusColor(context));
        shopAddress.setText(bean.repair.shopName);
        orderType.setText(bean.repair.serviceType);
        orderTime.setText(bean.repair.apppintmentDate);
        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListNavigator.toRepairOrderDetail(context, bean.repair.orderID);
            }
        });
        sendCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListNavigator.toSendComment(v.getContext(), bean.repair.orderID, bean.repair.shopPhoto, bean.repair.shopID);
            }
        });
    }

    /**
     * Hides the comment area first so a recycled row never keeps it; it comes back only when
     * orderStatus is "80" and getHasComment returns false. orderStatus must be non-null because
     * equals is called on it.
     */
    private void updateButtons(BookingCarViewHolder holder, RepairBean bean) {
        holder.sendCommentLayout.setVisibility(View.GONE);
        if (bean.orderStatus.equals("80") && !bean.getHasComment()) {
            holder.sendCommentLayout.setVisibility(View.VISIBLE);
        }
    }

}
