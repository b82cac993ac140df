/*
 * Validates groups of form fields in one pass and records the outcome in static fields.
 * Constructing a VerifyHelper registers a field under its Context's hash code. verifyContext
 * checks every registered field with that hash, while verifyFragment walks the fragment's view
 * tree instead. Both reset the static results first, so the results only hold right after a call,
 * on one thread. release removes a field from the link, tip and context caches.
 */
package com.ixroro.business.widget.verify;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.business.widget.HxFormEditText;

import java.util.Map;

public class VerifyHelper {
    /**
     * Stays true until a checked field fails; later fields are still verified, so each can show
     * its own error.
     */
    public static boolean valid;
    public static int totalCount;
    /**
     * Counts only the fields actually verified, whereas totalCount counts every field visited.
     */
    public static int validCount;
    /**
     * Collects the left label of every verified field followed by a comma, whether it passed or
     * not. For example, labels Name and Phone give "Name,Phone,".
     */
    public static String errorText;
    public static long startTime;
    /**
     * Maps each registered field to the hash of the Context it had at registration.
     */
    public static LruCache<HxFormEditText, Integer> contextHashes = new LruCache<>((int) (Runtime.getRuntime().maxMemory() / 1000));

    public VerifyHelper(HxFormEditText editText) {
        contextHashes.put(editText, editText.getContext().hashCode());
    }


    public void onValidate(HxFormEditText editText) {
        //关联其他选项
        FormLinker.refreshLinked(editText, editText.getRightText().isEmpty());
        //提示
        FormTipHelper.notifyLinked(editText);
    }


    public void release(Context context, HxFormEditText editText) {
        //解除关联
        FormLinker.unlink(editText);
        //取消提示
        FormTipHelper.cancelTip(editText);
        //移除上下文记录
        removeText(editText);
    }


    /**
     * 移除表单的上下文记录
     *
     * @param editText HxFormEditText
     */
    private void removeText(HxFormEditText editText) {
        contextHashes.remove(editText);
    }

    public static boolean verifyContext(Context context) {
        valid = true;
        validCount = 0;
        totalCount = 0;
        errorText = "";
        // Read by logResult to report the elapsed milliseconds.
        startTime = System.currentTimeMillis();
        int hash = context.hashCode();
        //验证当前context下所有绑定的EditText
        verifyByHash(hash);
        return valid;
    }

    public static boolean verifyFragment(Fragment fragment) {
        valid = true;
        validCount = 0;
        totalCount = 0;
        errorText = "";
        startTime = System.currentTimeMillis();
        verifyView(fragment.getView());
        return valid;
    }

    private static void logResult() {
        Log.d("VerifyHelper", "total: " + totalCount + ", valid:" + VerifyHelper.validCount + ", waste: " + (System.currentTimeMillis() - startTime) + "ms");
    }

    private static void checkText(HxFormEditText editText) {
        totalCount++;
        // Hidden fields, and fields whose right side is disabled, still raise totalCount but are
        // not verified.
        if (editText.getVisibility() == View.VISIBLE
                && editText.getRightEnable()
                ) {
            boolean verify = editText.verify();
            if (valid)
                valid = verify;
            validCount++;
            errorText += editText.getLeftText() + ",";
        }
    }


    private static void verifyByHash(int hash) {
        for (Map.Entry<HxFormEditText, Integer> entry : contextHashes.snapshot().entrySet()) {
            if (hash == entry.getValue()) {
                checkText(entry.getKey());
            }
        }
        logResult();
    }

    private static void verifyView(View view) {
        // Direct HxFormEditText children are checked and not descended into; any other child is
        // recursed into, and non-groups end the recursion.
        if (view != null && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i) instanceof HxFormEditText) {
                    checkText((HxFormEditText) ((ViewGroup) view).getChildAt(i));
                } else {
                    verifyView(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        // Runs at the end of every recursive call, so one verifyFragment logs once per view
        // visited.
        logResult();
    }

    private static int findFragmentHash(Context context) {
        // Returns the hash of the first fragment that is added, visible and user-visible, or 0 if
        // none matches. A context that is not a FragmentActivity yields its own hash.
        int fragmentHash = 0;
        if (context instanceof FragmentActivity) {
            if (((FragmentActivity) context).getSupportFragmentManager().getFragments() != null) {
                if (((FragmentActivity) context).getSupportFragmentManager().getFragments().size() > 0) {
                    for (Fragment fragment : ((FragmentActivity) context).getSupportFragmentManager().getFragments()) {
                        if (fragment.isAdded() && fragment.isVisible() && fragment.getUserVisibleHint()) {
                            fragmentHash = fragment.hashCode();
                            break;
                        }
                    }
                }
            }
        } else {
            fragmentHash = context.hashCode();
        }

        return fragmentHash;
    }
}
