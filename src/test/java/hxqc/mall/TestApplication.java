package hxqc.mall;

import com.ixroro.mall.application.MyApplication;

/**
 * The app as Android starts it, with what ARouter's build plugin would add (the route classes registered
 * before the app's own ARouter.init) and the stand-in server set up before AppInitializer reads its address.
 */
public class TestApplication extends MyApplication {
    @Override
    public void onCreate() {
        AppTestSupport.beforeApplication();
        super.onCreate();
    }
}
