/*
 * Shows a cancelable loading dialog with a spinning image, in one of two sections of
 * dialog_loading chosen by mode. Each init method sets the layout, makes its own section visible
 * and starts rotate_anim on that section's image at constant speed. show, dismiss and cancel are
 * guarded so they do nothing while the host AppCompatActivity is finishing; with any other context
 * they act as in Dialog.
 */
package com.ixroro.mall.core.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixroro.mall.core.R;

/**
 * 统一加载loading Dialog
 * <p/>
 * {@link #show()} 显示加载dialog
 * <p/>
 * {@link #dismiss()}隐藏加载dialog
 */
public class LoadingDialog extends Dialog {
    /**
     * Mode values for the two-argument constructor; only MODE_QR picks the QR section, and any
     * other int, MODE_DEFAULT included, gives the default one.
     */
    public static final int MODE_DEFAULT = 10;
    public static final int MODE_QR = 20;

    /**
     * Kept for the finishing-activity checks in show, dismiss and cancel.
     */
    private Context context;

    private void initDefaultLayout(Context context){
        this.context = context;
        setContentView(R.layout.dialog_loading);
        setCancelable(true);
        // Only this section is made visible here; the QR section keeps whatever visibility the
        // layout gives it.
        RelativeLayout loadingDialogLayout = (RelativeLayout) findViewById(R.id.hx_default_loading);
        loadingDialogLayout.setVisibility(View.VISIBLE);
        ImageView round = (ImageView) findViewById(R.id.iv_round);
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        // A LinearInterpolator keeps the rotation speed constant, replacing the interpolator from
        // the resource.
        rotate.setInterpolator(new LinearInterpolator());
        round.startAnimation(rotate);
    }

    private void initQrLayout(Context context){
        this.context = context;
        setContentView(R.layout.dialog_loading);
        setCancelable(true);
        RelativeLayout loadingDialogLayout = (RelativeLayout) findViewById(R.id.hx_qr_loading);
        loadingDialogLayout.setVisibility(View.VISIBLE);
        ImageView round = (ImageView) findViewById(R.id.qr_round);
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        rotate.setInterpolator(new LinearInterpolator());
        round.startAnimation(rotate);
    }

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        // Requested before the init method calls setContentView, as Android requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initDefaultLayout(context);
    }

    public LoadingDialog(Context context, int mode) {
        super(context, R.style.loading_dialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Example: mode 20 picks the QR section, while 10 or 0 falls through to the default
        // section.
        if (mode == MODE_QR) {
            initQrLayout(context);
        } else {
            initDefaultLayout(context);
        }
    }

    @Override
    public void show() {
        // Example: an AppCompatActivity that is finishing makes every test false, so super.show is
        // skipped; a context that is not an AppCompatActivity always passes.
        if (context == null || !(context instanceof AppCompatActivity) || !((AppCompatActivity) context).
                isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Same guard as show, so dismiss does nothing while the host activity is finishing.
        if (context == null || !(context instanceof AppCompatActivity) || !((AppCompatActivity) context).
                isFinishing()) {
            super.dismiss();
        }
    }

    @Override
    public void cancel() {
        // Same guard again, so super.cancel and its cancel notification are skipped while the
        // activity finishes.
        if (context == null || !(context instanceof AppCompatActivity) || !((AppCompatActivity) context).
                isFinishing()) {
            super.cancel();
        }
    }
}
