/*
 * Groups a title with two GetPhotoView slots, one for pros and one for cons, configured from XML
 * attributes. Every public method picks a slot, either by an isPros flag or by Pros or Cons in its
 * name, and forwards the call to that GetPhotoView unchanged. The selection dialog, upload
 * progress, reload and delete buttons and the final image are therefore all handled by the slot
 * views. With the single-type attribute set, the cons slot is hidden but still created, so calls
 * aimed at it still run.
 */
package com.ixroro.mall.extendedwarranty.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;

public class GetPhotoLayout extends RelativeLayout {

    private Context context;

    private CharSequence titleText;
    private CharSequence prosText;
    private CharSequence consText;

    private GetPhotoView prosView;
    private GetPhotoView consView;

    public GetPhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GetPhotoLayout);
        titleText = a.getText(R.styleable.GetPhotoLayout_layout_get_photo_title_text);
        prosText = a.getText(R.styleable.GetPhotoLayout_layout_get_photo_pros_text);
        consText = a.getText(R.styleable.GetPhotoLayout_layout_get_photo_cons_text);

        // Read into a local. The TypedArray stays open until the end of the constructor, where it
        // is recycled.
        boolean isSingleType = a.getBoolean(R.styleable.GetPhotoLayout_layout_get_photo_single_type, false);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_get_photo, this);

        TextView titleView = (TextView) findViewById(R.id.l_photo_title);
        prosView = (GetPhotoView) findViewById(R.id.l_photo_pros);
        consView = (GetPhotoView) findViewById(R.id.l_photo_cons);

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        if (!TextUtils.isEmpty(prosText)) {
            prosView.setPhotoExplainText(prosText);
        }
        if (!TextUtils.isEmpty(consText)) {
            consView.setPhotoExplainText(consText);
        }

        // The cons slot is only hidden. It has still been looked up and given its text above, so
        // the cons methods below work without null checks.
        if (isSingleType) {
            consView.setVisibility(GONE);
        }
        a.recycle();
    }

    public void setClickListener(boolean isPros, View.OnClickListener l) {
        if (isPros) {
            prosView.setOnClickListener(l);
        } else {
            consView.setOnClickListener(l);
        }
    }

    public void setProsPhotoListener(int type, @NonNull GetPhotoView.OnPhotoSelectedListener listener) {
        prosView.setPhotoDialogListener(type, listener);
    }

    public void setConsPhotoListener(int type, @NonNull GetPhotoView.OnPhotoSelectedListener listener) {
        consView.setPhotoDialogListener(type, listener);
    }

    /**
     * progress is passed unchanged to the chosen slot; no range check is made here.
     */
    public void setAnimator(boolean isPros, double progress) {
        if (isPros) {
            prosView.setAnimator(progress);
        } else {
            consView.setAnimator(progress);
        }
    }

    /**
     * Opens the chosen slot's photo dialog right away, passing the type and listener through.
     */
    public void addPhotoAt(boolean isPros, int type, @NonNull GetPhotoView.OnPhotoSelectedListener listener) {
        if (isPros) {
            prosView.showPhotoDialog(type, listener);
        } else {
            consView.showPhotoDialog(type, listener);
        }
    }

    /**
     * Passes the slot's current width and height. These are 0 until the slot has been laid out, so
     * calling this before the first layout pass gives zero sizes.
     */
    public void setImageLoaded(boolean isPros, boolean isShow) {
        if (isPros) {
            prosView.showUpdateLayout(isShow, prosView.getWidth(), prosView.getHeight());
        } else {
            consView.showUpdateLayout(isShow, consView.getWidth(), consView.getHeight());
        }
    }

    /**
     * Shows or hides the pros slot's reload and delete buttons and sets their click listeners; the
     * cons version below does the same for the other slot.
     */
    public void setProsClickListeners(boolean isShow, View.OnClickListener lAgain, View.OnClickListener lDelete) {
        prosView.showReUpdateButtons(isShow, lAgain, lDelete);
    }

    public void setConsClickListeners(boolean isShow, View.OnClickListener lAgain, View.OnClickListener lDelete) {
        consView.showReUpdateButtons(isShow, lAgain, lDelete);
    }

    public void setClickableState(boolean isPros, boolean isClick) {
        if (isPros) {
            prosView.setClickable(isClick);
        } else {
            consView.setClickable(isClick);
        }
    }

    /**
     * The URL goes straight to the slot; the cons setter does the same.
     */
    public void setProsImg(String url) {
        prosView.setImg(url);
    }

    public void setConsImg(String url) {
        consView.setImg(url);
    }
}
