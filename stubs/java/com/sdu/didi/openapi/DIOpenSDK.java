// Stand-in for the DiDi open SDK (com.sdu.didi.openapi), which is not served: InitializeService
// registers the app and picks the map type; here the settings are only kept.
package com.sdu.didi.openapi;

import android.content.Context;

public class DIOpenSDK {
    public enum MapLocationType { GAODE, BAIDU, TENCENT }

    static String appId;
    static MapLocationType mapType;

    public static void registerApp(Context context, String appId, String secret) {
        DIOpenSDK.appId = appId;
    }

    public static void setMapSdkType(MapLocationType type) {
        mapType = type;
    }
}
