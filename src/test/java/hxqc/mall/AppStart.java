package hxqc.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ixroro.mall.main.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start (README): boots MyApplication with the stand-in server, shows LaunchActivity and
 * whatever it opens, printing each screen's texts and writing a PNG of it under target/.
 * Optional -Dlink=hxmall://... or a route path, handed to LaunchActivity as a VIEW intent; -Dagain starts the program
 * once before and ends it (what its start fetched, e.g. the launch ads, shows on this start). Optional
 * -Dtaps="text;text;@id=typed words;...": then, on the screen shown, taps the view showing each text (or the view
 * with that id), or types into the field with that id, one step after the other, showing each screen again after
 * a second of display frames. The screens run as on a phone (AppTestSupport): a closed screen's result goes to the
 * screen below, which resumes, and the permission question is answered as a user who allows.
 * A step "back" presses the phone's back key; a step "@id#N" taps the N-th row or cell of the list or grid with that id, "@id#N<" flings its N-th row from right to left.
 * Optional -Dimages=<dir>: the files there are the device's photos (DeviceImages).
 * Optional -Dposition=lat,lng: the device's position, which the app may locate (DeviceLocationClient).
 * Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        String[] position = System.getProperty("position", "").split(",");
        if (position.length == 2) {
            // -Dposition=lat,lng: the device is there (the app asks leave to locate it, as on a phone)
            DeviceLocationClient.position(Double.parseDouble(position[0]), Double.parseDouble(position[1]));
        }
        File[] images = new File(System.getProperty("images", "")).listFiles();
        if (images != null) {
            // -Dimages=<dir>: the device's photos, which the image selector lists
            java.util.Arrays.sort(images);
            DeviceImages.files.addAll(java.util.Arrays.asList(images));
            Robolectric.setupContentProvider(DeviceImages.class, android.provider.MediaStore.AUTHORITY);
        }
        String link = System.getProperty("link", "");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (!link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.startsWith("/") ? "hxmall://" + link : link));
        }
        if (Boolean.getBoolean("again")) {
            // -Dagain: the program was started once before (its start fetched what the launcher shows next time)
            Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
            AppTestSupport.settle(Duration.ofSeconds(6));
            while (AppTestSupport.startNext() != null) {
                // the screens of the earlier start
            }
            // and the program was ended in between: its screens are gone
            AppTestSupport.ended();
        }
        int screen = 1;
        show(AppTestSupport.start(intent.setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class)), screen);
        for (Activity next; (next = nextScreen()) != null && screen < 6; ) {
            show(next, ++screen);
        }
        String taps = System.getProperty("taps", "");
        for (String step : taps.isEmpty() ? new String[0] : taps.split(";")) {
            System.out.println("--- step: " + step);
            View root = topWindow(AppTestSupport.top());
            if (step.equals("back")) {
                // the phone's back key: to a dialog or pop-up shown on top, else to the top screen
                if (root != AppTestSupport.top().getWindow().getDecorView()) {
                    root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                    root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                } else {
                    AppTestSupport.top().onBackPressed();
                }
                AppTestSupport.settle();
            } else if (step.startsWith("@") && step.contains("=")) {
                View field = root.findViewById(id(step.substring(1, step.indexOf('='))));
                ((TextView) field).setText(step.substring(step.indexOf('=') + 1));
            } else if (step.startsWith("@") && step.contains("#")) {
                // the N-th row or cell of the list or grid with that id, tapped (or with "<" flung from right to left: the row's swipe menu)
                android.view.ViewGroup list = root.findViewById(id(step.substring(1, step.indexOf('#'))));
                View row = list.getChildAt(Integer.parseInt(step.substring(step.indexOf('#') + 1).replace("<", "")) - 1);
                if (step.endsWith("<")) {
                    AppTestSupport.fling(row);
                } else {
                    AppTestSupport.tap(row);
                }
            } else if (step.startsWith("@")) {
                AppTestSupport.tap(root.findViewById(id(step.substring(1))));
            } else {
                TextView found = AppTestSupport.find(root, step);
                if (found == null) {
                    throw new AssertionError("no \"" + step + "\" shown on " + AppTestSupport.texts(root));
                }
                View target = AppTestSupport.clickableFor(found);
                // scrolled to first, as a user would
                target.requestRectangleOnScreen(new android.graphics.Rect(0, 0, target.getWidth(), target.getHeight()), true);
                AppTestSupport.tap(target);
            }
            // a closed screen's window went away and the one below got its result and resumed (AppTestSupport); the
            // screens the app asked for start one after the other (a permission screen that then opens the camera)
            while (AppTestSupport.startNext() != null) {
                // each started screen may ask for the next
            }
            if (AppTestSupport.top() == null) {
                System.out.println("--- the app was left: no screen open, the steps end");
                break;
            }
            // what moves on drawing (a pager scrolling to a tapped tab) comes to rest before the next step
            LinkStart.frames(AppTestSupport.top());
            show(AppTestSupport.top(), ++screen);
        }
    }

    private static int id(String name) {
        Context context = RuntimeEnvironment.getApplication();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** The root of the topmost window that belongs to the screen (a dialog's, when one is shown). */
    private static View topWindow(Activity activity) {
        View top = activity.getWindow().getDecorView();
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object view : (List<?>) views.get(global)) {
                if (((View) view).isShown() && ((View) view).getContext() instanceof android.content.ContextWrapper) {
                    top = (View) view;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return top;
    }

    private final List<Intent> waiting = new ArrayList<>();

    /** The oldest screen the app asked to start and not yet started (a link's screen after the main screen). */
    private Activity nextScreen() {
        for (int i = 0; i < 2 && waiting.isEmpty(); i++) {
            AppTestSupport.settle(Duration.ofSeconds(i * 6));
            LinkStart.takeStarted(waiting);
            // a system screen (a call, a web page) does not show here; the permission question was answered
            waiting.removeIf(next -> next.getComponent() == null);
        }
        return waiting.isEmpty() ? null : AppTestSupport.start(waiting.remove(0));
    }

    /** The toasts shown so far. */
    private int toasts;

    private void show(Activity activity, int screen) throws IOException {
        AppTestSupport.settle();
        View root = topWindow(activity);
        System.out.println("=== screen " + screen + ": " + activity.getClass().getName()
                + (root == activity.getWindow().getDecorView() ? "" : " (dialog on top)"));
        for (String text : AppTestSupport.texts(root)) {
            System.out.println("  " + text);
        }
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            // the toast the app showed since the last screen
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("  (toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<Activity> shown = AppTestSupport.screens();
        if (activity.getWindow().isFloating() && shown.size() > 1) {
            // a floating window (a dialog-themed screen) at its own size, centred and dimmed over the screen below
            drawFull(shown.get(shown.size() - 2).getWindow().getDecorView(), canvas);
            canvas.drawColor(0x80000000);
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
            canvas.save();
            canvas.translate((480 - decor.getWidth()) / 2f, (800 - decor.getHeight()) / 2f);
            decor.draw(canvas);
            canvas.restore();
        } else {
            drawFull(decor, canvas);
        }
        if (root != decor) {
            canvas.drawColor(0x80000000);
            canvas.translate((480 - root.getWidth()) / 2f, (800 - root.getHeight()) / 2f);
            root.draw(canvas);
        }
        File file = new File("target/screen-" + screen + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (picture: " + file.getPath() + ")");
    }

    private static void drawFull(View decor, Canvas canvas) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        decor.draw(canvas);
    }
}
