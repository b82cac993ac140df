/*
 * Opens the chat web screen by starting ChatWebActivity from the given context, with no extras.
 */
package com.ixroro.mall.core.account;

import android.content.Context;
import android.content.Intent;

import com.ixroro.mall.chart.ChatWebActivity;

/**
 * 启动IM聊天
 */
public class ChatWebLauncher {

    public static void openChatWeb(Context context) {
        context.startActivity(new Intent(context, ChatWebActivity.class));
    }

}
