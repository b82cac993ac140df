/*
 * Shows three message rows (promotion, order and vehicle reminder) and refreshes them from the
 * server whenever the screen resumes. Each returned entry picks its row through itemOf by its
 * type. A tap maps the row back to a type and opens MessageListActivity with that type's value.
 * The same type enum links the server reply, the rows and the list screen.
 */
package com.ixroro.mall.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.message.MessageApi;
import com.ixroro.mall.message.model.NewestMessage;
import com.ixroro.mall.message.view.MyMessageItem;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

import hxqc.mall.R;

/**
 * 消息中心：活动、订单、用车提醒三类消息的最新一条，点击进入对应的消息列表
 */
@Route(path = "/Message/MessageCenter")
public class MyMessageActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Row views are looked up once in onCreate, and itemOf and onClick compare against these
     * references.
     */
    MyMessageItem promotionItem, orderItem, useCarItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        promotionItem = (MyMessageItem) findViewById(R.id.message_promotion);
        orderItem = (MyMessageItem) findViewById(R.id.message_order);
        useCarItem = (MyMessageItem) findViewById(R.id.message_use_car);
        promotionItem.setOnClickListener(this);
        orderItem.setOnClickListener(this);
        useCarItem.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs in onResume rather than onCreate, so the rows are re-read each time the
        // user comes back from a list.
        new MessageApi().getNewestMessages(AccountManager.getInstance().getToken(this), new ApiResponseHandler(this, false) {
            @Override
            public void onSuccess(String response) {
                ArrayList<NewestMessage> list = JsonUtil.fromJson(response, new TypeToken<ArrayList<NewestMessage>>() {
                });
                // A reply that fails to parse leaves the rows as they were.
                if (list == null) return;
                for (NewestMessage message : list) {
                    // Entries are applied in list order, so if two entries share a type, the row
                    // keeps the later one's values.
                    MyMessageItem item = itemOf(MessageListActivity.MessageListTypeEnum.valueOf(message.messageType));
                    item.update(message.title, message.date, message.getMessageState(), message.unreadCount);
                }
            }
        });
    }

    private MyMessageItem itemOf(MessageListActivity.MessageListTypeEnum type) {
        switch (type) {
            case order:
                return orderItem;
            case useCarNotify:
                return useCarItem;
            // Any type other than order and useCarNotify falls back to the promotion row.
            default:
                return promotionItem;
        }
    }

    @Override
    public void onClick(View v) {
        // This is the inverse of itemOf: a view that matches neither row defaults to promotion.
        MessageListActivity.MessageListTypeEnum type = v == orderItem ? MessageListActivity.MessageListTypeEnum.order
                : v == useCarItem ? MessageListActivity.MessageListTypeEnum.useCarNotify : MessageListActivity.MessageListTypeEnum.promotion;
        startActivity(new Intent(this, MessageListActivity.class).putExtra(MessageListActivity.messageTypeKey, type.value()));
    }
}
