// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served): a one-column option picker shown under the caller's custom layout.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Inflates the caller's layout above a single NumberPicker, passes that layout to the
 * CustomListener, and shows both in a Dialog or in a frame at the bottom of the activity's
 * content. Unlike Android-PickerView, this picker has no show or dismiss animation.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final LinearLayout contentView;
    private final NumberPicker wheel;
    private final Dialog dialog;
    private final FrameLayout decorContainer;

    OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        View custom = LayoutInflater.from(context).inflate(builder.layoutRes, contentView, false);
        contentView.addView(custom);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        contentView.addView(wheel);
        if (builder.customListener != null) builder.customListener.customLayout(custom);
        if (builder.isDialog) {
            dialog = new Dialog(context);
            dialog.setContentView(contentView);
            decorContainer = null;
        } else {
            dialog = null;
            decorContainer = new FrameLayout(context);
            decorContainer.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        }
    }

    /** Items show their getPickerViewText(), others their toString(). */
    public void setPicker(List<T> optionsItems) {
        String[] texts = new String[optionsItems.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = optionsItems.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(texts.length - 1, 0));
        if (texts.length > 0) wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(builder.option1, wheel.getMaxValue()));
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (decorContainer.getParent() == null && builder.context instanceof android.app.Activity) {
            ((ViewGroup) ((android.app.Activity) builder.context).getWindow().getDecorView().findViewById(android.R.id.content)).addView(decorContainer);
        }
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        else if (decorContainer.getParent() != null) ((ViewGroup) decorContainer.getParent()).removeView(decorContainer);
    }

    /** Hands the selected row to the OnOptionsSelectListener. */
    public void returnData() {
        // The second and third options are always 0 because there is only one wheel, while the
        // library passes the selected row of each linked wheel.
        if (builder.optionsSelectListener != null) builder.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, contentView);
    }

    public static class Builder {
        final Context context;
        final OnOptionsSelectListener optionsSelectListener;
        int layoutRes;
        CustomListener customListener;
        int option1;
        boolean isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
