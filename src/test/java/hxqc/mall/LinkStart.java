package hxqc.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.ixroro.mall.main.MainJobsTest;
import com.ixroro.mall.main.activity.LaunchActivity;
import com.ixroro.mall.main.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The program started by a hxmall:// link (or a route path), as the start command does: the screen the link opens. */
public final class LinkStart {

    private LinkStart() {
    }

    public static Activity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.startsWith("/") ? "hxmall://" + link : link));
        // a new start: what earlier screens asked to open is gone
        takeStarted(new ArrayList<>());
        AppTestSupport.start(intent.setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        AppTestSupport.settle(Duration.ofSeconds(4));
        // the launcher opens the main screen and then the link's screen: both started in that order, as Android would
        List<Intent> started = new ArrayList<>();
        AppTestSupport.waitUntil(() -> takeStarted(started) > 1);
        Activity shown = null;
        for (Intent next : started) {
            // what the screen below asked on its start (the permission question, answered) is not the link's
            takeStarted(new ArrayList<>());
            shown = AppTestSupport.start(next);
        }
        return shown instanceof MainActivity ? null : shown;
    }

    /** Moves the screens the app asked to start (not yet started) to the end of the list, oldest first; returns its size. */
    static int takeStarted(List<Intent> into) {
        int batch = into.size();
        for (Intent next; (next = AppTestSupport.nextStarted()) != null; ) {
            into.add(batch, next);
        }
        return into.size();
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

    /**
     * The program started from the launcher, then on the main screen the group tab (售后服务, 新车销售, ...) and in
     * its page the entry with this title: the screen the entry opens.
     */
    public static Activity fromHome(String group, String entry) {
        MainActivity main = MainJobsTest.startApp();
        AppTestSupport.tap(main, group);
        frames(main);
        return tapEntry(main, entry);
    }

    /** The entry with this title on the screen (scrolled into view when below it) tapped: the screen it opens. */
    public static Activity tapEntry(Activity activity, String entry) {
        View cell = onScreen(activity.getWindow().getDecorView(), entry);
        if (cell == null) {
            cell = AppTestSupport.find(activity.getWindow().getDecorView(), entry);
            if (cell == null) {
                throw new AssertionError("no " + entry + " on the screen: " + AppTestSupport.texts(activity));
            }
            cell.requestRectangleOnScreen(new Rect(0, 0, cell.getWidth(), cell.getHeight()), true);
        }
        AppTestSupport.tap(AppTestSupport.clickableFor(cell));
        return AppTestSupport.startNext();
    }

    /** The shown text view with this text that lies on the 480x800 screen, or null. */
    private static View onScreen(View view, String text) {
        Rect rect = new Rect();
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString().trim())
                && view.isShown() && view.getGlobalVisibleRect(rect) && rect.width() > 0 && rect.left < 480 && rect.top < 800) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = onScreen(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
