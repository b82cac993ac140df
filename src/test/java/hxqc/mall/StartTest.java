package hxqc.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixroro.mall.main.activity.LaunchActivity;
import com.ixroro.mall.main.activity.MainActivity;
import com.ixroro.mall.thirdshop.activity.ChooseSiteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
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
}
