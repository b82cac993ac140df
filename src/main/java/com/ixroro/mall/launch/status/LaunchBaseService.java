/*
 * Subclass of LocationHelper that adds nothing; its one constructor only passes the context up.
 */
package com.ixroro.mall.launch.status;

import android.content.Context;

import com.ixroro.mall.core.location.LocationHelper;

public class LaunchBaseService extends LocationHelper {
    public LaunchBaseService(Context context) {
        super(context);
    }
}
