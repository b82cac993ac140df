/*
 * Pairs a field with a prerequisite field in a shared cache. checkEmpty shows an error on the
 * first field asking for the prerequisite while that field is empty, then hides it after 1500ms.
 * The field's view tag holds the main-thread Handler for the pending hide, and cancelTip drops its
 * callbacks and the pair. notifyLinked re-verifies every field whose prerequisite has just gained
 * text.
 */
package com.ixroro.business.widget.verify;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import com.ixroro.business.widget.HxFormEditText;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Function:关联选项错误提示，当editText2为空时，在editText1上提示先填editText2
 */
public class FormTipHelper {

    //editText1-editText2
    public static LruCache<HxFormEditText, WeakReference<HxFormEditText>> pairs = new LruCache<>((int) (Runtime.getRuntime().maxMemory() / 1000));

    public static void link(HxFormEditText editText, HxFormEditText editText2) {
        pairs.put(editText, new WeakReference<>(editText2));
    }

    public static boolean checkEmpty(final HxFormEditText editText) {
        boolean tipShown = false;
        // Returns false with no tip when the cache is empty, the field has no live pair, or the
        // prerequisite already has text.
        if (pairs.size() == 0) {
            tipShown = false;
        } else if (pairs.get(editText) != null && pairs.get(editText).get() != null
                && TextUtils.isEmpty(pairs.get(editText).get().getRightText())) {
            editText.showVerifyErrorView(true, "请先填"
                    + pairs.get(editText).get().getLeftText());
            // The view tag must be reserved for this Handler, since it is cast without a check. An
            // existing Handler means a hide is already pending, so no second hide is scheduled,
            // although the tip text is still refreshed.
            Handler handler = editText.getTag() != null ? (Handler) editText.getTag() : null;
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
                editText.setTag(handler);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the tag first so the next checkEmpty can schedule a fresh hide.
                        editText.setTag(null);
                        editText.showVerifyErrorView(false);
                    }
                }, 1500);
            }
            tipShown = true;
        }
        return tipShown;
    }

    public static void cancelTip(HxFormEditText editText) {
        if (editText.getTag() != null) {
            ((Handler) editText.getTag()).removeCallbacksAndMessages(null);
        }
        if (pairs.size() != 0) {
            pairs.remove(editText);
        }
    }

    public static void notifyLinked(@org.jetbrains.annotations.NotNull HxFormEditText editText) {
        // Nothing is re-verified while this field is still empty.
        if (pairs.size() == 0 || TextUtils.isEmpty(editText.getRightText())) {
            return;
        }
        // Loops over a snapshot copy, so changes made to the cache during verify leave the loop
        // unaffected.
        for (Map.Entry<HxFormEditText, WeakReference<HxFormEditText>> entry : pairs.snapshot().entrySet()) {
            if (entry.getValue() != null && entry.getValue().get() != null && entry.getValue().get().equals(editText)) {
                entry.getKey().verify();
            }
        }
    }
}
