/*
 * Wraps DialogFragment so that a dialog is set up from a Builder. The Builder keeps display
 * settings in a serializable ContentBuilder and keeps its listeners on itself. setBuilder puts the
 * content into the fragment arguments, and the subclass's createDialog builds the real Dialog from
 * both. Listeners can't go into a Bundle, so while instance state is saved the Builder is parked
 * in a static weak-reference cache, and onCreate finds it again by the content's stored hashCode.
 * If no Builder is found, the fragment shows a dialog that dismisses itself. onActivityCreated
 * copies the settings onto the dialog and installs the back-key policy, and showCount blocks a
 * repeat show until the view is destroyed.
 */
package com.jalnotor.afterbooking.base.notification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 描述：对DialogFramgment进行统一封装
 */

public abstract class BaseDialogFragment extends DialogFragment {

    public static final String KEY_CONTENT = "d_content_key";
    public static final String KEY_DATA = "d_data_key";

    /**
     * This source-retained IntDef lets lint flag setBackKeyAction calls that pass anything other
     * than the three ACTION_ constants. At runtime, the key listener treats any other int like
     * ACTION_BLOCK.
     */
    @IntDef({ACTION_DEFAULT, ACTION_FINISH, ACTION_BLOCK})
    @Retention(RetentionPolicy.SOURCE)
    private @interface BackAction {
    }

    public static final int ACTION_DEFAULT = 1;
    public static final int ACTION_FINISH = 2;
    public static final int ACTION_BLOCK = 3;

    /**
     * Holds each Builder, keyed by ContentBuilder.hashCode, across instance-state saving. It keeps
     * at most 30 entries and evicts the least recently used first. The weak reference lets a
     * Builder be collected once nothing else holds it, and then restoring yields null.
     */
    protected static LruCache<Integer, WeakReference<Builder>> savedBuilders = new LruCache<>(30);

    /**
     * Assigned only in showFromContext and cleared in onDismiss. While it is null, the
     * ACTION_FINISH back-key path does nothing.
     */
    protected Activity activity;
    protected boolean touchCancel = false;
    /**
     * Becomes 1 after showFromContext calls show and returns to 0 in onDestroyView. In between, a
     * further showFromContext on the same instance is ignored.
     */
    protected int showCount = 0;
    /**
     * Dim amount for the window behind the dialog. onActivityCreated overwrites it with the
     * ContentBuilder's alpha.
     */
    protected float dimAlpha = 0.4f;
    private Builder builder;
    private ContentBuilder contentBuilder;
    protected Dialog dialog;
    private int backKeyAction = ACTION_DEFAULT;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;

    public boolean leftClickDismiss = true;
    public boolean rightClickDismiss = true;

    /**
     * Must run before the fragment is added, because it sets the arguments. Only the serializable
     * ContentBuilder goes into the Bundle. The Builder itself stays in this field and, across
     * recreation, in savedBuilders.
     */
    public void setBuilder(Builder builder) {
        this.builder = builder;
        Bundle args = new Bundle();
        args.putSerializable(KEY_CONTENT, builder.getContent());
        this.setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation these arguments come from setBuilder. On recreation they are the
        // restored Bundle, whose ContentBuilder still carries the hashCode it got when first
        // constructed.
        if (getArguments() != null)
            contentBuilder = (ContentBuilder) getArguments().getSerializable(KEY_CONTENT);
        // Only a recreated fragment reads the cache, because a fresh one already has its builder
        // from setBuilder. The entry is removed after reading, so each saved Builder is restored
        // at most once. A missing or cleared entry leaves builder null.
        if (savedInstanceState != null && contentBuilder != null) {
            if (savedBuilders.get(contentBuilder.hashCode) != null) {
                builder = savedBuilders.get(contentBuilder.hashCode).get();
                savedBuilders.remove(contentBuilder.hashCode);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builder is null when setBuilder was never called, or when the fragment was recreated
        // without a cached Builder, for example after a process restart, when the static cache
        // starts out empty.
        if (builder == null) {
            return createEmptyDialog();
        }
        return createDialog(getActivity(), contentBuilder, builder);
    }

    /**
     * The dialog dismisses itself as soon as it appears, so a fragment without a Builder closes
     * instead of showing an unconfigured window.
     */
    private Dialog createEmptyDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Both arguments are non-null here. A builder is set only by setBuilder, which also stores the
     * content, or by the restore path in onCreate, which requires the content.
     */
    @NonNull
    public abstract Dialog createDialog(Activity activity, ContentBuilder content, Builder builder);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (contentBuilder != null) {
            // Parks the Builder under the content's hashCode so that the recreated fragment's
            // onCreate can find it. A later save for the same content replaces the entry.
            savedBuilders.put(contentBuilder.hashCode, new WeakReference<>(builder));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by now because onCreateDialog has already run. A Builder's listeners
        // replace ones set on the fragment only when they are non-null.
        this.dialog = getDialog();
        if (builder != null) {
            if (builder.dismissListener != null)
                dismissListener = builder.dismissListener;
            if (builder.showListener != null)
                showListener = builder.showListener;
        }

        // These content values replace anything set through setTouchCancel or setBackKeyAction
        // before this point.
        if (contentBuilder != null) {
            touchCancel = contentBuilder.touchCancel;
            backKeyAction = contentBuilder.backKeyDownAction;
            leftClickDismiss = contentBuilder.leftClickDismiss;
            rightClickDismiss = contentBuilder.rightClickDismiss;
            dimAlpha = contentBuilder.alpha;
        }

        // setAttributes pushes the changed dimAmount to the window. Editing the returned
        // LayoutParams alone does not apply it.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) lp.dimAmount = dimAlpha;
            window.setAttributes(lp);
        }

        // setupDialog runs last so that it uses the listener and settings copied above.
        setupDialog();
    }

    public Builder getBuilder() {
        return builder;
    }

    public ContentBuilder getContentBuilder() {
        return contentBuilder;
    }

    /**
     * Applied to the live dialog at once when there is one. Otherwise the value is stored for
     * setupDialog, unless the ContentBuilder overrides it first in onActivityCreated.
     */
    public BaseDialogFragment setTouchCancel(boolean touchCancel) {
        this.touchCancel = touchCancel;
        if (dialog != null)
            dialog.setCanceledOnTouchOutside(touchCancel);
        return this;
    }

    /**
     * The key listener reads this on every back-key event, so a change made after showing takes
     * effect on the next press.
     */
    public BaseDialogFragment setBackKeyAction(@BackAction int backKeyAction) {
        this.backKeyAction = backKeyAction;
        return this;
    }

    /**
     * onDismiss calls this listener after the base class handling. onActivityCreated replaces it
     * if the Builder supplies one.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Set on the live dialog at once if it exists; otherwise setupDialog applies it.
     */
    public void setOnShowListener(DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
        if (dialog != null)
            dialog.setOnShowListener(showListener);
    }

    protected void setupDialog() {
        if (showListener != null) {
            dialog.setOnShowListener(showListener);
        }
        dialog.setCanceledOnTouchOutside(touchCancel);
        // Returning false lets the Dialog's own back handling cancel it. Returning true consumes
        // the key.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //按返回键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    switch (backKeyAction) {
                        case ACTION_DEFAULT: //默认事件，即取消dialog
                            break;

                        case ACTION_FINISH:  //关闭对应的activity
                            // The listener gets both the down and up events of a back press.
                            // finish runs on the down event, and on the up event isActivityAlive
                            // is false because the activity is already finishing. The break then
                            // returns false, so the dialog is cancelled as well.
                            if (isActivityAlive(activity)) {
                                activity.finish();
                            }
                            break;

                        case ACTION_BLOCK: //屏蔽事件，dialog不做dismiss
                            return true;

                        default: //同BLOCK
                            return true;

                    }
                }
                return false;
            }
        });
    }

    /**
     * A non-Activity context throws IllegalArgumentException. A plain Activity only logs an error
     * and shows nothing. With an AppCompatActivity that isn't finishing, the fragment is added
     * through its support FragmentManager with an empty tag, unless the fragment is already added,
     * visible or being removed.
     */
    public void showFromContext(Context context) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("the Context is not a Activity!");
        }
        if (showCount > 0)
            return;
        // Stored before the AppCompat check so the back-key handler can finish this activity;
        // onDismiss clears it.
        activity = (Activity) context;
        if (context instanceof AppCompatActivity) {
            if (isActivityAlive((Activity) context)) {
                if (!isAdded() && !isVisible() && !isRemoving()) {
                    AppCompatActivity activity = (AppCompatActivity) context;
                    FragmentManager manager = activity.getSupportFragmentManager();
                    this.show(manager, "");
                    showCount++;
                }
            }
        } else {
            Log.e("" + getClass(), "the Activity must be AppCompatActivity");
            resetShowCount();
        }
    }

    /**
     * Display the dialog, adding the fragment to the given FragmentManager.  This
     * is a convenience for explicitly creating a transaction, adding the
     * fragment to it with the given tag, and committing it.  This does
     * <em>not</em> add the transaction to the back stack.  When the fragment
     * is dismissed, a new transaction will be executed to remove it from
     * the activity.
     *
     * @param manager The FragmentManager this fragment will be added to.
     * @param tag     The tag for this fragment, as per
     *                {@link FragmentTransaction#add(android.support.v4.app.Fragment, String) FragmentTransaction.add}.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // This does what DialogFragment.show does, but commits allowing state loss, so showing
        // after onSaveInstanceState does not throw. The fields are looked up on DialogFragment
        // itself, so any depth of subclassing works.
        try {
            // Setting mDismissed to false and mShownByMe to true reproduces the state that
            // DialogFragment.show sets and that its dismiss logic reads later. If either field is
            // not found, the exception is only printed and no transaction is committed, so nothing
            // is shown.
            Class c = DialogFragment.class;
            Field field = c.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(this, false);

            field = c.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.set(this, true);

            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // The commit is scheduled rather than run at once, so the dialog appears after the
            // current message has been handled.
            ft.commitAllowingStateLoss();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * A zero delay still defers the dismiss to a later pass of the calling thread's Looper, which
     * new Handler() binds to. By then, the checks skip the dismiss if the activity is finishing or
     * the dialog is gone. dismissAllowingStateLoss avoids the IllegalStateException that a plain
     * dismiss throws after instance state has been saved.
     */
    public void dismissDelayed() {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isActivityAlive(activity) && dialog != null && dialog.isShowing()) {
                    dismissAllowingStateLoss();
                }
            }
        }, 0);
    }

    private boolean isActivityAlive(Activity activity) {
        return !(activity == null || activity.isFinishing());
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

        if (dismissListener != null)
            dismissListener.onDismiss(dialog);
        // Dropping the dialog and the activity here releases the fragment's hold on the host.
        // Afterwards the setters no longer touch a dialog, and ACTION_FINISH has no activity to
        // finish.
        if (this.dialog != null) {
            this.dialog.cancel();
            this.dialog.dismiss();
            this.dialog = null;
            this.activity = null;
            Log.d("onDismiss", "release dialog");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Allows showFromContext on this instance again once its view is gone.
        resetShowCount();
    }

    protected void resetShowCount() {
        showCount = 0;
    }

    /**
     * Serializable settings go into content, while listeners stay on the Builder itself; that is
     * why the fragment keeps the Builder in memory rather than in its arguments. Every setter
     * returns this so calls can be chained.
     */
    public static abstract class Builder {
        private ContentBuilder content = new ContentBuilder();
        public DialogInterface.OnClickListener leftDialogListener;
        public DialogInterface.OnClickListener rightDialogListener;

        public View.OnClickListener leftViewListener;
        public View.OnClickListener rightViewListener;

        /**
         * Set by setRightCallback for a right button that reports a String through
         * InputClickListener.
         */
        public InputClickListener callback;

        public DialogInterface.OnShowListener showListener;
        public DialogInterface.OnDismissListener dismissListener;

        public ContentBuilder getContent() {
            return content;
        }

        public Builder setTouchCancel(boolean touchCancel) {
            content.touchCancel = touchCancel;
            return this;
        }

        public abstract BaseDialogFragment build();

        public Builder setBackKeyAction(@BackAction int backKeyAction) {
            content.backKeyDownAction = backKeyAction;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.dismissListener = onDismissListener;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener showListener) {
            this.showListener = showListener;
            return this;
        }

        public Builder setRightBtn(String right) {
            content.rightBtn = right;
            return this;
        }

        public Builder setAlpha(float alpha) {
            content.alpha = alpha;
            return this;
        }

        public Builder setTitle(String title) {
            content.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            content.message = message;
            return this;
        }

        public Builder setHint(String hint) {
            content.hint = hint;
            return this;
        }

        /**
         * Stored in content, then copied in onActivityCreated to the fragment's public
         * leftClickDismiss and rightClickDismiss fields; both default to true.
         */
        public Builder setClickDismiss(boolean leftDismiss, boolean rightDismiss) {
            content.leftClickDismiss = leftDismiss;
            content.rightClickDismiss = rightDismiss;
            return this;
        }

        public Builder setRightBtn(String right, @Nullable DialogInterface.OnClickListener onClickListener) {
            content.rightBtn = right;
            this.rightDialogListener = onClickListener;
            return this;
        }

        public Builder setRightCallback(String right, @Nullable InputClickListener onClickListener) {
            content.rightBtn = right;
            this.callback = onClickListener;
            return this;
        }

        public Builder setLeftBtn(String left, @Nullable DialogInterface.OnClickListener onClickListener) {
            content.leftBtn = left;
            this.leftDialogListener = onClickListener;
            return this;
        }

        /**
         * The View-listener variants write fields separate from the DialogInterface ones, so
         * setting one kind does not clear the other.
         */
        @Deprecated
        public Builder setRightBtn(String right, @Nullable View.OnClickListener onClickListener) {
            content.rightBtn = right;
            this.rightViewListener = onClickListener;
            return this;
        }

        @Deprecated
        public Builder setLeftBtn(String left, @Nullable View.OnClickListener onClickListener) {
            content.leftBtn = left;
            this.leftViewListener = onClickListener;
            return this;
        }
    }

    /**
     * The serializable part of a dialog's setup, carried in the fragment arguments so that it
     * survives recreation.
     */
    public static class ContentBuilder implements Serializable {
        /**
         * Computed once at construction from Object.hashCode, which this class doesn't override.
         * It is then serialized as a plain int, so a restored copy keeps the original value and
         * still matches the savedBuilders key.
         */
        public int hashCode = hashCode();
        public String title;
        public String leftBtn;
        public String rightBtn;
        public String message;
        public String hint;
        public int backKeyDownAction = ACTION_DEFAULT;
        public boolean touchCancel = false;
        /**
         * Private, but the enclosing fragment can read it because this is a nested class. Only
         * Builder.setAlpha changes it.
         */
        private float alpha = 0.4f;

        public boolean leftClickDismiss = true;
        public boolean rightClickDismiss = true;
    }

    /**
     * The callback type that Builder.setRightCallback stores.
     */
    public interface InputClickListener {
        void onInputClick(DialogInterface dialog, String inputStr, int hasId);
    }
}
