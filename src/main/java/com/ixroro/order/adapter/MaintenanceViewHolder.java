/*
 * Binds one maintenance order row: shop name, status, payable price, a summary of the first
 * maintenance items, the item count and several action buttons. bind fills the views from
 * bean.maintenance4SShop, which must be non-null, and attaches handlers for the order detail, the
 * shop home, payment and commenting. updateButtons, called from bind, first sets every optional
 * widget to GONE and then reveals them one by one from orderStatus and the refund fields, so a
 * recycled row starts from a known state.
 */
package com.ixroro.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.config.global.GlobalConfig;
import com.ixroro.mall.core.location.OrderListNavigator;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.maintenance.util.MaintenanceOrderLauncher;
import com.ixroro.mall.thirdshop.maintenance.model.order.CreateOrder;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.order.model.MaintenanceBean;
import com.ixroro.order.model.OrderListBean;

import hxqc.mall.R;

/**
 * 描述: 保养
 */
public class MaintenanceViewHolder extends RecyclerView.ViewHolder {
    LinearLayout orderLayout;
    TextView shopAddress;
    TextView orderState;
    ImageView orderImage;
    TextView orderItem;
    TextView orderItemNum;
    TextView orderPrice;
    Button button;
    Button sendCommentButton;
    TextView refundStatusText;
    Button verifyCompleteButton;
    /**
     * Used for navigation and the refund colour; the order status colour is taken from
     * GlobalConfig.context instead.
     */
    Context context;
    View dividerLine;

    public MaintenanceViewHolder(View convertView, Context context) {
        super(convertView);
        this.context = context;
        dividerLine = convertView.findViewById(R.id.myorder_maintain_divider_line);
        orderLayout = (LinearLayout) convertView.findViewById(R.id.myorder_maintain_lly);
        shopAddress = (TextView) convertView.findViewById(R.id.myorder_maintain_shopaddress);
        orderState = (TextView) convertView.findViewById(R.id.myorder_maintain_orderState);
        orderImage = (ImageView) convertView.findViewById(R.id.myorder_maintain_orderImage);
        orderItem = (TextView) convertView.findViewById(R.id.myorder_maintain_orderItem);
        orderItemNum = (TextView) convertView.findViewById(R.id.myorder_maintain_orderItemNum);
        orderPrice = (TextView) convertView.findViewById(R.id.myorder_maintain_orderPrice);
        button = (Button) convertView.findViewById(R.id.myorder_maintain_but);
        sendCommentButton = (Button) convertView.findViewById(R.id.myorder_maintain_send_comment);
        verifyCompleteButton = (Button) convertView.findViewById(R.id.myorder_maintain_verify_Complete);
        refundStatusText = (TextView) convertView.findViewById(R.id.myorder_maintain_refundStatusText);
    }

    public static View inflate(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.activity_my_order_maintain, parent, false);
    }

    /**
     * Called by the adapter for each visible position; the divider is hidden only at position 0.
     */
    protected void bind(final int position, final OrderListBean bean) {
        if (position == 0) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }
        shopAddress.setText(bean.maintenance4SShop.shopName);
        updateButtons(bean.maintenance4SShop);
        orderPrice.setText(String.format("", PriceFormatter.formatPrice(bean.maintenance4SShop.amountPayable, true)));
        // When maintenanceItem is null or empty, orderItem and orderItemNum are not touched, so
        // they keep whatever text the row held before.
        if (bean.maintenance4SShop.maintenanceItem != null && bean.maintenance4SShop.maintenanceItem.size() > 0) {
            String itemsText = "";
            // at most two items are listed
            for (int i = 0; i < bean.maintenance4SShop.maintenanceItem.size(); i++) {
                itemsText += String.format("", i + 1, bean.maintenance4SShop.maintenanceItem.get(i).name);
                // The early exit fires only on the second entry and only when more than two items
                // exist: with 5 items entries 1 and 2 are appended, the extra text is added and
                // the loop stops; with exactly 2 items both entries get a trailing newline.
                if (i == 1 && bean.maintenance4SShop.maintenanceItem.size() > 2) {
                    itemsText += "";
                    break;
                }
                itemsText += "\n";
            }
            orderItem.setText(itemsText);
            String str = String.format("", bean.maintenance4SShop.maintenanceItem.size());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), str.indexOf("") + 1, str.indexOf(""), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The count view receives the spanned builder, so the red colour part is kept when it
            // is shown.
            orderItemNum.setText(spannableStringBuilder);
        }
        // A fresh listener is set on every bind so the click always uses the order currently
        // shown, not the one the recycled row held before.
        sendCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListNavigator.toSendComment(v.getContext(), bean.maintenance4SShop.orderID, bean.maintenance4SShop.shopPhoto, bean.maintenance4SShop.shopID);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment request carries only the order id and the payable amount converted
                // with Float.valueOf; amountPayable has to be numeric for this to succeed.
                CreateOrder confirmBean = new CreateOrder();
                confirmBean.orderID = bean.maintenance4SShop.orderID;
                confirmBean.amount = Float.valueOf(bean.maintenance4SShop.amountPayable);
                MaintenanceOrderLauncher.toPay(v.getContext(), confirmBean, "", "");
            }
        });
        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListNavigator.toMaintenanceOrderDetail(context, bean.maintenance4SShop.orderID);
            }
        });
        shopAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopNavigator.toShopHome(context, bean.maintenance4SShop.shopID);
            }
        });
    }

    /**
     * The four optional widgets are all hidden first, then each check runs on its own: "0" shows
     * the pay button, "80" without a comment shows the comment button, "78" shows the verify
     * button. The refund label can appear together with any of them. orderStatus must be non-null.
     */
    private void updateButtons(MaintenanceBean bean) {
        orderState.setText(bean.orderStatusText);
        orderState.setTextColor(bean.getStatusColor(GlobalConfig.context));
        refundStatusText.setVisibility(View.GONE);
        sendCommentButton.setVisibility(View.GONE);
        verifyCompleteButton.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        if (bean.orderStatus.equals("0")) {
            button.setVisibility(View.VISIBLE);
        }
        // The refund label needs both refundStatus and refundStatusText to be non-empty; if either
        // is missing it stays hidden.
        if (!TextUtils.isEmpty(bean.refundStatus) && !TextUtils.isEmpty(bean.refundStatusText)) {
            refundStatusText.setVisibility(View.VISIBLE);
            refundStatusText.setText(bean.refundStatusText);
            refundStatusText.setTextColor(bean.getRefundStatusColor(context));
        }
        if (bean.orderStatus.equals("80") && !bean.getHasComment()) {
            sendCommentButton.setVisibility(View.VISIBLE);
        }
        if (bean.orderStatus.equals("78")) {
            verifyCompleteButton.setVisibility(View.VISIBLE);
        }
    }


}
