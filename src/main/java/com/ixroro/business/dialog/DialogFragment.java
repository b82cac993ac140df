/*
 * Base class for the app's dialog fragments. A DialogBuilder puts text and settings into a
 * serializable ContentBuilder, which goes into the fragment arguments, and keeps the listeners on
 * the builder object itself. When state is saved, the builder is parked in a static LRU cache
 * keyed by the content's stored hash, and onCreate of the recreated fragment takes it back, so
 * listeners can survive recreation while the cache entry and weak reference last.
 * onActivityCreated copies listeners, the touch-outside setting and the back-key action onto the
 * dialog through applyConfig. showForActivity uses showCount to block repeated shows, and
 * onDestroyView resets that count.
 */
package com.ixroro.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class DialogFragment extends android.support.v4.app.DialogFragment {

    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_CONFIRM = 2;
    public static final int TYPE_COMMON = 3;

    protected Dialog dialog;
    protected Activity activity;
    protected DialogBuilder builder;
    protected ContentBuilder contentBuilder;
    public static final String CONTENT_KEY = "content_key";
    public static final String DATA_KEY = "data_key";
    /**
     * Holds at most 30 builders, evicting the oldest entries. Because the reference is weak, a
     * builder can be collected; the restored builder is then null and subclasses show their
     * self-dismissing empty dialog.
     */
    protected static LruCache<Integer, WeakReference<DialogBuilder>> dialogCache = new LruCache<>(30);
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;

    protected boolean cancelOnTouchOutside = false;
    /**
     * Incremented by showForActivity; while it is above 0, further showForActivity calls do
     * nothing.
     */
    protected int showCount = 0;
    /**
     * One of TYPE_DEFAULT, TYPE_CONFIRM or TYPE_COMMON; the key listener set in applyConfig
     * switches on it.
     */
    private int backKeyAction = TYPE_DEFAULT;

    public void setBuilder(DialogBuilder builder) {
        this.builder = builder;

        Bundle args = new Bundle();
        // Only the content goes into the arguments, and builder must not be null here. The builder
        // reference itself reaches a recreated fragment only through dialogCache.
        args.putSerializable(CONTENT_KEY, this.builder.getContentBuilder());
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            contentBuilder = (ContentBuilder) getArguments().getSerializable(CONTENT_KEY);
        }

        // Only a recreated fragment, one with saved state, looks in the cache. The entry is
        // removed after use, so one save serves one restore.
        if (savedInstanceState != null && contentBuilder != null) {
            if (dialogCache.get(contentBuilder.hashCode) != null) {
                builder = dialogCache.get(contentBuilder.hashCode).get();
                dialogCache.remove(contentBuilder.hashCode);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (contentBuilder != null) {
            // The key is the hash stored in the ContentBuilder when it was created. It is
            // serialized with the arguments, so the recreated fragment looks up the same key.
            dialogCache.put(contentBuilder.hashCode, new WeakReference<>(builder));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        dialog = getDialog();
        if (builder != null) {
            dismissListener = builder.dismissListener;
            showListener = builder.showListener;
        }
        if (this.contentBuilder != null) {
            // These values replace anything set earlier through setCancelOnTouchOutside or
            // setBackKeyAction.
            this.cancelOnTouchOutside = contentBuilder.touchCancel;
            this.backKeyAction = contentBuilder.backKeyDownAction;
        }

        applyConfig();
    }

    public DialogBuilder getBuilder() {
        return builder;
    }

    public ContentBuilder getContentBuilder() {
        return contentBuilder;
    }

    public DialogFragment setCancelOnTouchOutside(boolean cancel) {
        this.cancelOnTouchOutside = cancel;
        // Before the dialog exists, the value is only stored, and onActivityCreated may overwrite
        // it from the content.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(this.cancelOnTouchOutside);
        }
        return this;
    }

    /**
     * [描述]设置退出事件.
     *
     * @param backKeyAction [action]
     */
    public DialogFragment setBackKeyAction(int backKeyAction) {
        // The value lasts only if set after onActivityCreated, which reloads it from the content
        // whenever arguments are present.
        this.backKeyAction = backKeyAction;
        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // onDismiss reads this. A non-null builder replaces it with its own listener in
        // onActivityCreated.
        dismissListener = listener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        showListener = listener;
        if (dialog != null) {
            dialog.setOnShowListener(showListener);
        }
    }

    protected void applyConfig() {
        // This needs a non-null dialog, which onActivityCreated takes from getDialog() just before
        // calling here.
        if (showListener != null) {
            dialog.setOnShowListener(showListener);
        }

        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Keys other than back are also reported as handled, so the dialog consumes them.
                boolean handled = true;
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    switch (backKeyAction) {
                        case TYPE_DEFAULT:
                            // Not handled, so the dialog's own back handling cancels it.
                            handled = false;
                            break;
                        case TYPE_CONFIRM:
                            // onKey fires for both key down and key up. The isFinishing check
                            // inside isActivityAlive turns the second finish call into a no-op.
                            Activity host = activity != null ? activity : getActivity();
                            if (isActivityAlive(host)) {
                                host.finish();
                            }
                            break;
                        // TYPE_COMMON and any unknown value consume back and do nothing, so the
                        // dialog stays open.
                        default:
                            break;
                    }
                }
                return handled;
            }
        });
    }

    public void showForActivity(Context context) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("the Context is not a Activity!");
        }

        // A count of 0 or less means this instance is not currently shown through this method.
        if (showCount <= 0) {
            activity = (Activity) context;

            if (context instanceof AppCompatActivity) {
                // Returns without counting if the activity is finishing or the fragment is already
                // added, visible or being removed.
                if (!isActivityAlive((Activity) context) || this.isAdded() || this.isVisible()
                        || this.isRemoving()) {
                    return;
                }
                show(((AppCompatActivity) context).getSupportFragmentManager(), "");
                showCount++;
            } else {
                // A non-AppCompat activity is only logged, and the count stays 0.
                Log.e(this.getClass() + "", "the Activity must be AppCompatActivity");
                resetShowCount();
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Sets the same private flags that the support DialogFragment's own show() sets, then
            // adds the fragment with a commit that allows state loss, so showing after state is
            // saved does not throw. Calling getSuperclass twice climbs from a subclass such as
            // AlertDialogFragment, through this class, to the support DialogFragment that declares
            // these fields.
            Field mDismiss = this.getClass().getSuperclass().getSuperclass().getDeclaredField
                    ("mDismissed");
            mDismiss.setAccessible(true);
            mDismiss.set(this, false);
            Field mShown = this.getClass().getSuperclass().getSuperclass().getDeclaredField
                    ("mShownByMe");

            mShown.setAccessible(true);
            mShown.set(this, true);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();

        } catch (NoSuchFieldException e) {
            // If a field lookup fails, the transaction is never committed and no dialog appears.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void dismissDelayed() {
        // new Handler() binds to the calling thread's looper, so a looper thread is required. Even
        // with zero delay, the dismiss runs in a later message.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the dismiss when the host is gone, or when onDismiss has already cleared
                // dialog.
                if (isActivityAlive(activity) && dialog != null && dialog.isShowing()) {
                    dismissAllowingStateLoss();
                }
            }
        }, 0);
    }

    private boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The external listener runs before the fragment releases its own references.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        // The null check keeps the cleanup to a single run; clearing activity drops the reference
        // to the host.
        if (this.dialog != null) {
            this.dialog.cancel();
            this.dialog.dismiss();
            this.dialog = null;
            activity = null;
            Log.d("onDismiss", "release dialog");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        resetShowCount();   // 对同一个实例进行多次dismiss之后需要对showCount进行重置，否则无法弹窗
    }

    protected void resetShowCount() {
        showCount = 0;
    }

    public static class ContentBuilder implements Serializable {
        public String title;
        public String message;
        public String rightBtn;
        public String leftBtn;

        /**
         * This is the identity hash taken at creation. As a plain field, it is serialized and
         * keeps this value after deserialization, whereas the new object's own hashCode() differs,
         * so dialogCache keys on this field.
         */
        public int hashCode = this.hashCode();
        public int backKeyDownAction = TYPE_DEFAULT;
        public boolean touchCancel = false;
    }

    public static abstract class DialogBuilder {

        /**
         * Every content setter writes here; getContentBuilder hands this same object to setBuilder
         * for the arguments.
         */
        private ContentBuilder content;

        public DialogBuilder() {
            content = new ContentBuilder();
        }

        public abstract DialogFragment build();

        public ContentBuilder getContentBuilder() {
            return content;
        }

        public DialogBuilder setTouchCancel(boolean touchCancel) {
            content.touchCancel = touchCancel;
            return this;
        }

        public DialogBuilder setBackKeyDownAction(int action) {
            content.backKeyDownAction = action;
            return this;
        }

        public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener l) {
            dismissListener = l;
            return this;
        }

        public DialogBuilder setOnShowListener(DialogInterface.OnShowListener l) {
            showListener = l;
            return this;
        }

        public DialogBuilder setRightText(String rightBtn) {
            content.rightBtn = rightBtn;
            return this;
        }

        public DialogBuilder setTitle(String title) {
            content.title = title;
            return this;
        }

        /**
         * Listener fields are kept outside ContentBuilder. They are not serialized and reach a
         * recreated fragment only through dialogCache.
         */
        public DialogInterface.OnShowListener showListener;
        public DialogInterface.OnDismissListener dismissListener;
        /**
         * AlertDialogFragment's button uses this listener; CommonDialogFragment reads the
         * View.OnClickListener fields further down.
         */
        public DialogInterface.OnClickListener rightDialogClickListener;

        public DialogBuilder setMessage(String value) {
            content.message = value;
            return this;
        }

        public DialogBuilder setRightButton(String value, @Nullable DialogInterface.OnClickListener clickListener) {
            content.rightBtn = value;
            rightDialogClickListener = clickListener;
            return this;
        }

        public View.OnClickListener rightClickListener;

        public DialogBuilder setRightButton(String value, @Nullable View.OnClickListener clickListener) {
            content.rightBtn = value;
            rightClickListener = clickListener;
            return this;
        }

        public View.OnClickListener leftClickListener;

        public DialogBuilder setLeftButton(String value, @Nullable View.OnClickListener clickListener) {
            content.leftBtn = value;
            leftClickListener = clickListener;
            return this;
        }
    }
}
