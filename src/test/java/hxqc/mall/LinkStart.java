package hxqc.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.ixroro.mall.main.activity.LaunchActivity;
import com.ixroro.mall.main.activity.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

/** The program started by a hxmall:// link (or a route path), as the start command does: the screen the link opens. */
public final class LinkStart {

    private LinkStart() {
    }

    public static Activity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.startsWith("/") ? "hxmall://" + link : link));
        Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        AppTestSupport.settle(Duration.ofSeconds(4));
        // the launcher opens the main screen and then the link
        for (int i = 0; i < 3; i++) {
            Activity next = AppTestSupport.startNext();
            if (!(next instanceof MainActivity)) {
                return next;
            }
        }
        return null;
    }

    /** The display's frames for a second: what moves while drawn (a pager scrolling to a tapped tab) comes to rest. */
    public static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        AppTestSupport.settle();
    }
}
