/*
 * Shows a placeholder with a login button for users who are not logged in, and both constructors
 * inflate the same layout. Tapping the button asks AccountManager to check login. After a
 * successful login the user is sent to their order list.
 */
package com.ixroro.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.location.OrderListNavigator;

import hxqc.mall.R;

public class UnloginOrderView extends RelativeLayout {

    private Button loginButton;

    public UnloginOrderView(Context context) {
        super(context);
        initView();
    }

    public UnloginOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_unlogin_order, this);

        loginButton = (Button) findViewById(R.id.login);
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only onLoginSuccess is overridden, so navigation to the order list happens just
                // after a successful login.
                AccountManager.getInstance().checkLogin(getContext(), new AccountManager.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        OrderListNavigator.toMyOrderList(getContext());// 返回订单列表
                    }
                });
            }
        });
    }
}
