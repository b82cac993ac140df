/*
 * Shows service orders in a RecyclerView, one card each with plate, status, service type and
 * amount. Tapping a card with an order id opens its detail, and the detail fragment is chosen from
 * the order's type. setData swaps the whole list and redraws.
 */
package com.ixroro.aroundservice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.aroundservice.model.IllegalOrderDetail;
import com.ixroro.aroundservice.util.AroundServiceRouter;
import com.ixroro.mall.core.location.PriceFormatter;

import java.util.ArrayList;

import hxqc.mall.R;

/**
 * 我的违章订单列表
 */
public class IllegalOrderAdapter extends RecyclerView.Adapter<IllegalOrderAdapter.Holder> {
    private Context context;
    /**
     * Starts empty so the list can draw before setData is called.
     */
    private ArrayList<IllegalOrderDetail> data = new ArrayList<>();

    public IllegalOrderAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<IllegalOrderDetail> data) {
        // The given list is kept by reference and must not be null, since getItemCount calls size
        // on it.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_illegal_order, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final IllegalOrderDetail order = data.get(position);
        holder.plate.setText(order.plateNumber);
        holder.status.setText(order.orderStatusText);
        // A missing service type shows only the label.
        holder.type.setText("服务类型：" + (order.serviceType == null ? "" : order.serviceType));
        // With no amount the whole line is blank, label included.
        holder.amount.setText(TextUtils.isEmpty(order.amount) ? "" : "支付金额：" + PriceFormatter.formatPrice(order.amount, true));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cards without an order id do nothing on tap. Type 15 opens the license detail
                // fragment, 16 the vehicles one, and any other type the violation one.
                if (!TextUtils.isEmpty(order.orderID))
                    AroundServiceRouter.toOrderDetail(context, order.orderID, order.type == 15 ? "fragment_license_order_detail"
                            : order.type == 16 ? "fragment_vehicles_order_detail" : "fragment_illegal_order_detail");
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the four text views found once per inflated row, so binding does no lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView plate, status, type, amount;

        Holder(View view) {
            super(view);
            plate = (TextView) view.findViewById(R.id.illegal_order_plate);
            status = (TextView) view.findViewById(R.id.illegal_order_status);
            type = (TextView) view.findViewById(R.id.illegal_order_type);
            amount = (TextView) view.findViewById(R.id.illegal_order_amount);
        }
    }
}
