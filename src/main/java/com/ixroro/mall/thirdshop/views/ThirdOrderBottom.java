/*
 * Bottom bar of an order that bind fills from a ThirdOrderModel and a role string. Status 10 or 20
 * shows the paid amount. Status 0 shows a price and an action button, but only while the
 * promotion's end time has not passed the server time and its status is not "30". For the "member"
 * role the label is 待支付 and the button opens the member payment route; other roles get 订金 and the
 * subscription contract screen. Only the attribute constructor inflates the layout and finds the
 * child views.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.conf.router.Router;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.ThirdOrderModel;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;

/**
 * Description :订单的底部
 *  1. 金额文字：待支付、订金、已付款
 *  2. 支付或签订合同按钮
 */

public class ThirdOrderBottom extends RelativeLayout {
    View rootView;
    Context context;
    TextView orderPrice;    //显示的价格
    TextView paidAmount, paidText;  //已付了
    Button operateButton;   //操作按钮

    /**
     * This constructor neither inflates the layout nor stores context; it only calls super.
     */
    public ThirdOrderBottom(Context context) {
        super(context);
    }

    public ThirdOrderBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.t_view_order_bottom, this);

        orderPrice = (TextView) findViewById(R.id.order_price);
        paidText = (TextView) findViewById(R.id.paid_text);
        paidAmount = (TextView) findViewById(R.id.paid);
        operateButton = (Button) findViewById(R.id.order_operate);
    }

    /**
     * bind only ever makes views visible and never hides them. Statuses other than 0, 10 and 20
     * change nothing.
     */
    public void bind(final ThirdOrderModel model, final String role) {
        if (model.orderStatusCode == 10
                || model.orderStatusCode == 20) {
            //已付款
            paidAmount.setVisibility(VISIBLE);
            paidText.setVisibility(VISIBLE);
            paidAmount.setText(PriceFormatter.formatPrice(model.amount, false));
        } else if (model.orderStatusCode == 0) {
            //待支付 且活动在有效期内显示
            if (PriceFormatter.parseTime(model.promotion.getEndDateByTime(), "yyyy-MM-dd HH:mm:ss") >= PriceFormatter.parseTime(model.promotion.serverTime, "yyyy-MM-dd HH:mm:ss") && !"30".equals(model.promotion.status)) {
                orderPrice.setVisibility(VISIBLE);
                if ("member".equals(role)) {
                    orderPrice.setText("待支付：" + PriceFormatter.formatPrice(model.amount, true));
                } else {
                    orderPrice.setText("订金：" + PriceFormatter.formatPrice(model.amount, true));
                }

                operateButton.setVisibility(VISIBLE);
                operateButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("member".equals(role)) {
                            Bundle bundle = new Bundle();
                            // The amount is turned into a string by concatenation, because the
                            // route bundle carries it as a String extra.
                            bundle.putString("amount", "" + model.amount);
                            bundle.putString("orderID", model.orderID);
                            Router.open(context, bundle, "/member/MemberPayActivity");
                        } else {
                            //进入合同跳转页面
                            ShopNavigator.toSubscription(model.subscription, model.orderID, model.shopTel, context);
                        }
                    }
                });
            }
        }


    }
}
