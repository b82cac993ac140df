/*
 * Holds the views of one member-activity order row and fills them from a MemberActivity: shop
 * title, optional captcha, promotion image, title and date range, an order status and at most one
 * action button. bind sets the static parts and the click handlers for the detail area and shop
 * title. It then calls bindStatus with this holder, which hides the status, refund status and
 * button bar before revealing only what the order and refund fields call for. Every visibility and
 * the image are set on each bind, so a reused row keeps none of them from its previous order.
 */
package com.ixroro.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.extendedwarranty.model.MemberActivity;
import com.ixroro.mall.order.model.BaseOrderStatus;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.vip.MemberActivityRefundActivity;
import com.ixroro.vip.MemberPayActivity;

import hxqc.mall.R;

public class MemberOrderViewHolder extends RecyclerView.ViewHolder {
    TextView shopAddress;
    View dividerLine;
    TextView status;
    TextView refundStatus;
    ImageView image;
    TextView name;
    TextView time;
    LinearLayout detail;
    Button button;
    LinearLayout bottom;
    TextView captcha;

    Context context;

    /**
     * Looks up the child views once so bind can reuse them. The context is kept for image loading,
     * status colors and starting activities from click handlers.
     */
    public MemberOrderViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        shopAddress = (TextView) view.findViewById(R.id.myorder_online4s_shopaddress);
        dividerLine = view.findViewById(R.id.myorder_online4s_divider_line);
        status = (TextView) view.findViewById(R.id.myorder_online4s_status);
        refundStatus = (TextView) view.findViewById(R.id.myorder_online4s_refundStatus);
        image = (ImageView) view.findViewById(R.id.myorder_online4s_image);
        name = (TextView) view.findViewById(R.id.myorder_online4s_name);
        time = (TextView) view.findViewById(R.id.myorder_online4s_time);
        detail = (LinearLayout) view.findViewById(R.id.myorder_online4s_detail);
        button = (Button) view.findViewById(R.id.myorder_online4s_button);
        bottom = (LinearLayout) view.findViewById(R.id.myorder_online4s_bottom);
        captcha = (TextView) view.findViewById(R.id.myorder_online4s_captcha);
    }

    /**
     * attachToRoot is false, so the inflated row is returned unattached and RecyclerView adds it
     * to parent itself.
     */
    public static View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.activity_my_order_member, parent, false);
    }

    protected void bind(int position, final MemberActivity memberActivity) {
        // Only the first row hides its divider, so no line sits above the top of the list.
        if (position == 0) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }
        shopAddress.setText(memberActivity.shopTitle);
        if (!TextUtils.isEmpty(memberActivity.captcha)) {
            captcha.setVisibility(View.VISIBLE);
            captcha.setText("验证码：" + memberActivity.captcha);
        } else {
            captcha.setVisibility(View.GONE);
        }
        bindStatus(this, memberActivity);
        // Clearing the drawable when there is no thumbnail keeps a recycled row from showing the
        // previous order's image. promotion is dereferenced here and below without a check, so it
        // must not be null.
        if (!TextUtils.isEmpty(memberActivity.promotion.thumb))
            ImageLoader.loadImage(context, image, memberActivity.promotion.thumb);
        else image.setImageDrawable(null);
        name.setText(memberActivity.promotion.title);
        time.setText(String.format("活动时间：%s 至 %s", memberActivity.promotion.startDate, memberActivity.promotion.endDate));
        // These listeners capture this call's memberActivity and replace the ones set by this
        // holder's previous bind.
        detail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShopNavigator.toOrderDetail(context, memberActivity.orderID, "member");
            }
        });
        shopAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopNavigator.toShopHome(context, memberActivity.shopID);
            }
        });

    }


    /**
     * Visibilities are reset first so each call starts hidden. Refund status appears only when
     * both refund fields are non-empty and refundStatus is not "10". For example, refundStatus
     * "20" with text present shows the label, while "10" keeps it hidden.
     */
    public void bindStatus(MemberOrderViewHolder holder, final MemberActivity memberActivity) {
        holder.status.setVisibility(View.GONE);
        holder.bottom.setVisibility(View.GONE);
        holder.refundStatus.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(memberActivity.refundStatus) && !TextUtils.isEmpty(memberActivity.refundStatusText) && !memberActivity.refundStatus.equals("10")) {
            holder.refundStatus.setVisibility(View.VISIBLE);
            holder.refundStatus.setText(memberActivity.refundStatusText);
            holder.refundStatus.setTextColor(BaseOrderStatus.getStatusColor(context, memberActivity.refundStatusText));
        }
        holder.status.setVisibility(View.VISIBLE);
        holder.status.setText(memberActivity.orderStatus);
        holder.status.setTextColor(BaseOrderStatus.getStatusColor(context, holder.status.getText().toString()));
        // Code "0" leads to the payment button. The bar stays hidden instead when the promotion
        // end lies before serverTime or when promotion.status is "30".
        if ("0".equals(memberActivity.orderStatusCode)) {
            // Compares the promotion end with serverTime rather than the device clock, both parsed
            // as yyyy-MM-dd HH:mm:ss. The status color is already set before returning here.
            if (PriceFormatter.parseTime(memberActivity.promotion.getEndDateByTime(),"yyyy-MM-dd HH:mm:ss") < PriceFormatter.parseTime(memberActivity.promotion.serverTime,"yyyy-MM-dd HH:mm:ss")) {
                holder.bottom.setVisibility(View.GONE);
                return;
            }
            if ("30".equals(memberActivity.promotion.status)) {
                holder.bottom.setVisibility(View.GONE);
                return;
            }
            holder.button.setText("去付款");
            holder.bottom.setVisibility(View.VISIBLE);
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MemberPayActivity.class);
                    // The payment screen receives priceText under "amount", together with the
                    // order ID.
                    intent.putExtra("amount", memberActivity.priceText);
                    intent.putExtra("orderID", memberActivity.orderID);
                    context.startActivity(intent);
                }
            });
        } else if ("1".equals(memberActivity.refund) && !TextUtils.isEmpty(memberActivity.priceText) && !"0".equals(memberActivity.priceText)) {
            holder.button.setText("申请退款");
            holder.bottom.setVisibility(View.VISIBLE);
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MemberActivityRefundActivity.class);
                    intent.putExtra("orderID", memberActivity.orderID);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.bottom.setVisibility(View.GONE);
        }
        // Reached only on paths that did not return early. The status text is unchanged since it
        // was last colored, so this yields the same color.
        holder.status.setTextColor(BaseOrderStatus.getStatusColor(context, holder.status.getText().toString()));
    }

}
