package hxqc.mall;

import com.bumptech.glide.Glide;
import com.ixroro.mall.application.MyApplication;
import com.ixroro.mall.core.api.ApiHttpClient;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app as Android starts it, with what ARouter's build plugin would add (the route classes registered
 * before the app's own ARouter.init) and the stand-in server set up before AppInitializer reads its address.
 */
public class TestApplication extends MyApplication implements TestLifecycleApplication {
    /**
     * The app's requests, one at a time: android-async-http 1.4.9 gives all of a client's requests one HttpContext,
     * so a request may read another's connection, already given back ("Connection has been shut down"), and fail
     * at random; a test's answer must not hang on that race.
     */
    private static final ExecutorService REQUESTS = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate() {
        AppTestSupport.beforeApplication();
        ApiHttpClient.getInstance().getClient().setThreadPool(REQUESTS);
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * Lets the requests a test left in flight answer before Robolectric resets the main looper, then takes the
     * test's screens off the window manager: an answer or a timer tick (the SMS countdown runs for a minute) that
     * came after the reset would otherwise lay out an old screen while the next test is being set up. Glide's
     * loader threads end with the test too: a picture still decoding would run on into the next test's sandbox.
     */
    @Override
    public void afterTest(Method method) {
        AppTestSupport.settle();
        AppTestSupport.removeWindows();
        Glide.tearDown();
    }
}
