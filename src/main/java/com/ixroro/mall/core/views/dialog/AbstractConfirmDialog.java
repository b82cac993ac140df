/*
 * Extends the modal dialog so subclasses get separate ok and cancel callbacks. Each callback runs
 * only after the ZoomOutDown exit animation ends and the dialog is dismissed. onClick replaces the
 * parent's handling, so the ok result reaches subclasses through onOkClicked rather than
 * onConfirmed.
 */
package com.ixroro.mall.core.views.dialog;

import android.content.Context;
import android.view.View;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.anim.AnimationBuilder;
import com.ixroro.mall.core.anim.Techniques;
import com.nineoldandroids.animation.Animator;

/**
 * 抽象出关闭和确定按钮的dialog
 */
public abstract class AbstractConfirmDialog extends AbstractModalDialog{
    public AbstractConfirmDialog(Context context, String content) {
        super(context, content);
    }

    public AbstractConfirmDialog(Context context,String title, String content) {
        super(context,title, content);

    }

    /**
     * Left empty because the onClick below never calls it; ok results go through onOkClicked
     * instead.
     */
    @Override
    protected void onConfirmed() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            AnimationBuilder.create(Techniques.ZoomOutDown).setDuration(375L).setOnEndListener(new AnimationBuilder.AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    AbstractConfirmDialog.this.dismiss();
                    // Runs after dismiss, so the cancel callback sees the dialog already closed.
                    AbstractConfirmDialog.this.onCancelClicked();
                }
            }).start(animatedView);
        } else if (id == R.id.ok) {
            // Disabled before the 375 ms animation so a second tap cannot queue another dismiss
            // and onOkClicked; the parent's onStart enables it again when the dialog is reshown.
            okButton.setEnabled(false);
            AnimationBuilder.create(Techniques.ZoomOutDown).setDuration(375L).setOnEndListener(new AnimationBuilder.AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    AbstractConfirmDialog.this.dismiss();
                    AbstractConfirmDialog.this.onOkClicked();
                }
            }).start(animatedView);
        }
    }

    protected abstract void onOkClicked();

    protected abstract void onCancelClicked();
}
