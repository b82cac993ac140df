/*
 * Holds one row of a maintenance-combo order list. inflateView supplies the row layout, the
 * constructor looks up its views once, and bind fills them from a MaintainComboBean. The row shows
 * the shop title, the combo name, the preferential price formatted by PriceFormatter, and the
 * order status text in its status colour. Tapping the row opens the combo order detail by orderID,
 * and tapping the shop name opens the shop by shopID.
 */
package com.ixroro.mall.thirdshop.maintainpackage.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.config.global.GlobalConfig;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintainpackage.model.MaintainComboBean;
import com.ixroro.mall.thirdshop.maintainpackage.navigation.MaintainPackageNavigator;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;

public class MaintainComboViewHolder extends RecyclerView.ViewHolder {
    View divider;
    LinearLayout container;
    TextView shopAddressView, orderStateView, titleView, orderItemView, moneyView, refundStatusView;
    Button payButton, commentButton, verifyButton;
    Context context;

    /**
     * Static, so an adapter can inflate the row before it builds the holder. Passing false for
     * attachToRoot leaves attaching the row to RecyclerView.
     */
    public static View inflateView(final Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.activity_my_order_maintain_combo, parent, false);
    }

    public MaintainComboViewHolder(View itemView,Context context) {
        super(itemView);
        this.context = context;
        divider = itemView.findViewById(R.id.myorder_maintain_divider_line);
        container = (LinearLayout) itemView.findViewById(R.id.myorder_maintain_lly);
        shopAddressView = (TextView) itemView.findViewById(R.id.myorder_maintain_shopaddress);
        orderStateView = (TextView) itemView.findViewById(R.id.myorder_maintain_orderState);
        titleView = (TextView) itemView.findViewById(R.id.myorder_maintain_title);
        orderItemView = (TextView) itemView.findViewById(R.id.myorder_maintain_orderItem);
        moneyView = (TextView) itemView.findViewById(R.id.myorder_maintain_money);
        payButton = (Button) itemView.findViewById(R.id.myorder_maintain_but);
        commentButton = (Button) itemView.findViewById(R.id.myorder_maintain_send_comment);
        verifyButton = (Button) itemView.findViewById(R.id.myorder_maintain_verify_Complete);
        refundStatusView = (TextView) itemView.findViewById(R.id.myorder_maintain_refundStatusText);
    }

    public void bind(final Context context, int position, final MaintainComboBean bean) {
        // The first row hides its divider so the list does not begin with a line, and later rows
        // show it again in case they reuse a first-row view.
        if (position == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        shopAddressView.setText(bean.shopTitle);
        titleView.setText(bean.name);
        moneyView.setText(String.format("支付金额：%s", PriceFormatter.format(bean.preferentialPrice, true)));

        bindOrderStatus(bean);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both click handlers use the Context from the constructor, not the one passed to
                // bind.
                MaintainPackageNavigator.startComboOrderDetail(MaintainComboViewHolder.this.context,bean.orderID);
            }
        });

        shopAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopNavigator.startShopDetail(MaintainComboViewHolder.this.context,bean.shopID);
            }
        });
    }

    /**
     * The status colour comes from the bean using GlobalConfig.context. The refund text and the
     * comment, verify and pay buttons are hidden on every bind, so a reused row never keeps them.
     */
    private void bindOrderStatus(final MaintainComboBean bean) {
        orderStateView.setText(bean.orderStatusText);
        orderStateView.setTextColor(bean.getStatusColor(GlobalConfig.context));
        refundStatusView.setVisibility(View.GONE);
        commentButton.setVisibility(View.GONE);
        verifyButton.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
    }
}
