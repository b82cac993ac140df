/*
 * Opens the car-info screen with an empty extras bundle.
 */
package com.ixroro.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixroro.mall.auto.activity.AutoInfoActivityV3;

public class AutoInfoLauncher {
    public static void startAutoInfo(Context context) {
        Intent intent = new Intent(context, AutoInfoActivityV3.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        // Needed when context is not an Activity, such as an application context; otherwise
        // startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
