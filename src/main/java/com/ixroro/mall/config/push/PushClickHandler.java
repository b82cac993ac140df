/*
 * Launches the app when a push notification is tapped. It uses the package's launch intent with
 * NEW_TASK, which is needed because the context may not be an activity. When the message extras
 * contain "url", it becomes a VIEW intent with that URL as data. If the app has no launch intent,
 * nothing starts.
 */
package com.ixroro.mall.config.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class PushClickHandler extends UmengNotificationClickHandler {

    @Override
    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // Clearing the package lets the VIEW intent built below resolve to any activity that
            // handles the URL.
            intent.setPackage(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (msg != null && msg.extra != null && msg.extra.containsKey("url")) {
                String url = msg.extra.get("url");
                intent.putExtra("Baidu_mtj_push_call", true);
                // Both extras carry the URL from the message next to the intent data.
                intent.putExtra("Baidu_mtj_push_msg", url);
                intent.setData(Uri.parse(url));
                intent.setAction(Intent.ACTION_VIEW);
            }
            context.startActivity(intent);
        }
    }
}
