package hxqc.mall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.ixroro.mall.main.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The program's start (README): boots MyApplication with the stand-in server, shows LaunchActivity and
 * whatever it opens, printing each screen's texts and writing a PNG of it under target/.
 * Optional -Dlink=hxmall://... or a route path, handed to LaunchActivity as a VIEW intent.
 * Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        String link = System.getProperty("link", "");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (!link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.startsWith("/") ? "hxmall://" + link : link));
        }
        Activity activity = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        AppTestSupport.settle();
        int screen = 1;
        show(activity, screen);
        for (Activity next; (next = nextScreen()) != null && screen < 6; ) {
            show(next, ++screen);
        }
    }

    private static Activity nextScreen() {
        Activity next = AppTestSupport.startNext();
        if (next == null) {
            AppTestSupport.settle(Duration.ofSeconds(6));
            next = AppTestSupport.startNext();
        }
        return next;
    }

    private static void show(Activity activity, int screen) throws IOException {
        AppTestSupport.settle();
        System.out.println("=== screen " + screen + ": " + activity.getClass().getName());
        for (String text : AppTestSupport.texts(activity)) {
            System.out.println("  " + text);
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen-" + screen + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (picture: " + file.getPath() + ")");
    }
}
