/*
 * Binds one purchase order into an order-list row. The static inflateView creates the row view,
 * the constructor looks up its child views once, and bind fills them from a BuyOBDBean each time
 * the row is used. Only the first item of the order is shown, while the price and the pay amount
 * both come from the order total. Tapping the row opens the order details, and a pay button
 * appears only for orders whose status is "0".
 */
package com.ixroro.mall.obd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.obd.model.BuyOBDBean;
import com.ixroro.mall.obd.model.OBDItem;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.obd.R;

public class BuyOBDViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private TextView statusView;
    private View dividerView;
    private View rootView;
    private ImageView productImage;
    private TextView productNameView;
    private TextView priceView;
    private TextView numberView;
    private TextView payMoneyView;
    private TextView payButton;

    public BuyOBDViewHolder(Context context, View rootView) {
        super(rootView);
        this.context = context;
        dividerView = rootView.findViewById(R.id.divider);
        // This field holds the child with id root_view, not the item view passed to the
        // constructor, so row taps are caught only on that child.
        this.rootView = rootView.findViewById(R.id.root_view); //整个界面

        productImage = (ImageView) rootView.findViewById(R.id.order_product_image);
        productNameView = (TextView) rootView.findViewById(R.id.order_product_name);
        statusView = (TextView) rootView.findViewById(R.id.order_status);
        priceView = (TextView) rootView.findViewById(R.id.order_price);
        numberView = (TextView) rootView.findViewById(R.id.order_number);
        payMoneyView = (TextView) rootView.findViewById(R.id.order_pay_money);
        payButton = (TextView) rootView.findViewById(R.id.to_pay_button);
    }

    public static View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_order_list_buy_obd, parent, false);
    }

    public void bind(int position, final BuyOBDBean bean) {
        // Requires a non-empty itemList; an empty list throws here.
        OBDItem item = bean.itemList.get(0);//显示第一个产品
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObdActivityLauncher.toOrderDetail(context, bean.orderID);
            }
        });

        // The first row hides its divider so no line sits above the list. Other rows set it
        // visible again, since a recycled holder may still carry the hidden state.
        if (position == 0) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadImage(context, productImage, bean.itemList.get(0).photo);
        productNameView.setText(item.name);
        statusView.setText(bean.orderStatusText);
        priceView.setText(PriceFormatter.formatPrice(bean.orderAmount, true));
        numberView.setText(String.format("x%s", item.count));
        this.payMoneyView.setText(String.format("支付金额：%s", PriceFormatter.formatPrice(bean.orderAmount, true)));
        statusView.setTextColor(bean.getStatusColor(context));

        // orderStatus must not be null. The listener is set only in the payable branch, and hiding
        // the button in the other branch keeps a listener left from an earlier order out of reach
        // on a recycled row.
        if (bean.orderStatus.equals("0")) {//可支付状态
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ObdActivityLauncher.toMaintenanceQueryPayActivity(bean.orderAmount, bean.orderID, context);
                }
            });
            payButton.setVisibility(View.VISIBLE);
        } else {
            payButton.setVisibility(View.GONE);
        }
    }
}
