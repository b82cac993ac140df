package hxqc.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.ixroro.mall.application.InitializeService;
import com.ixroro.mall.main.activity.LaunchActivity;
import com.ixroro.mall.main.activity.MainActivity;
import com.ixroro.mall.recharge.activity.RechargeActivity;
import com.ixroro.mall.thirdshop.activity.ChooseSiteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The program's start: the launcher's splash, then the main screen; a hxmall:// link opens its screen after it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashThenMainScreenWithItsFourTabs() {
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        AppTestSupport.settle(Duration.ofSeconds(4));
        Activity main = AppTestSupport.startNext();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        List<String> texts = AppTestSupport.texts(main);
        for (String tab : new String[]{"首页", "活动", "4S店", "我的"}) {
            assertTrue(tab + " in " + texts, texts.contains(tab));
        }
    }

    @Test
    public void linkHandedToTheLauncherOpensItsScreenAfterTheMainScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hxmall:///4S/ChooseSiteActivity"));
        Robolectric.buildActivity(LaunchActivity.class, link).setup();
        AppTestSupport.settle(Duration.ofSeconds(5));
        Set<Class<?>> opened = new HashSet<>();
        opened.add(AppTestSupport.startNext().getClass());
        opened.add(AppTestSupport.startNext().getClass());
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.class, ChooseSiteActivity.class)), opened);
    }

    /** A link to a route-table module whose screen has no route path (recharge): the launcher opens its class. */
    @Test
    public void rechargeLinkOpensTheRechargeScreenByItsModule() {
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("hxmall://recharge"))).setup();
        AppTestSupport.settle(); // the route table the app's start asked for arrives during the splash
        AppTestSupport.settle(Duration.ofSeconds(5));
        Set<Class<?>> opened = new HashSet<>();
        opened.add(AppTestSupport.startNext().getClass());
        opened.add(AppTestSupport.startNext().getClass());
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.class, RechargeActivity.class)), opened);
    }

    /** An ad that can't be skipped shows no skip button and still leaves for the main screen after its show time. */
    @Test
    public void adThatCannotBeSkippedLeavesAfterItsShowTime() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        AppTestSupport.server().put("launchAds", "[{\"skip\":0,\"resType\":10,\"showTime\":5,\"startDate\":\"" + today
                + "\",\"endDate\":\"" + today + "\",\"resUrl\":\"file:///android_asset/marker_default.png\",\"city\":[\"中国\"]}]");
        // the app's start fetches the ads that the next start shows
        InitializeService.initAll(RuntimeEnvironment.getApplication());
        AppTestSupport.settle();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        ImageView ad = launch.findViewById(R.id.ad);
        assertTrue(AppTestSupport.waitUntil(() -> ad.getDrawable() != null));
        assertEquals(View.GONE, launch.findViewById(R.id.skip).getVisibility());
        AppTestSupport.settle(Duration.ofSeconds(4));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        AppTestSupport.settle(Duration.ofSeconds(2));
        assertTrue(AppTestSupport.startNext() instanceof MainActivity);
    }
}
