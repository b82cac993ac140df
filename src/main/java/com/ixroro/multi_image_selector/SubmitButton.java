/*
 * Done button for the selection screen, working on the shared MultiImageSelector options. A click
 * commits the current selection, when there is one, through the hosting activity and then finishes
 * that activity. updateButton refreshes the label and enabled state from the mode and the
 * selection, so it must be called whenever the selection changes.
 */
package com.ixroro.multi_image_selector;

import com.ixroro.mall.core.R;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.LinkedHashSet;

public class SubmitButton extends AppCompatButton {

    Context hostContext;// getContext() 不是 Activity 时使用


    public SubmitButton(Context context) {
        this(context, null);

    }

    /**
     * Read when the button is constructed, so a MultiImageSelector must exist before this view is
     * inflated. selectedPaths is the same set object, so later select and unselect calls show here
     * without copying.
     */
    MultiImageSelector.SelectorOptions options = MultiImageSelector.options;
    LinkedHashSet<String> selectedPaths;

    public SubmitButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i("Tag", "cccc  " + context.getClass());
        selectedPaths = options.getSelectedPaths();
        setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Uses the view's context when it is an Activity, otherwise the one given
                        // to setContext; when neither is available the click does nothing.
                        Activity activity;

                        if (getContext() instanceof Activity) {
                            activity = (Activity) getContext();
                        } else {
                            activity = (Activity) hostContext;
                        }
                        // An empty selection closes the screen without committing, so neither the
                        // result nor the cancel callback runs.
                        if (selectedPaths != null && selectedPaths.size() > 0 && activity != null)
                            options.commit(activity);

                        if (activity != null)
                            activity.finish();
                    }
                });
    }

    public void setContext(Context hostContext) {
        this.hostContext = hostContext;
    }

    public void updateButton() {

        // Single mode shows the plain done label, enabled only once a path is chosen.
        switch (options.getMode()) {
            case MultiImageSelector.SelectorOptions.MODE_SINGLE:
                // 单选模式
                setText(R.string.mis_action_done);
                if (selectedPaths != null && selectedPaths.size() > 0)
                    setEnabled(true);
                else setEnabled(false);
                break;
            case MultiImageSelector.SelectorOptions.MODE_MULTI:
                int count;
                // 多选模式，显示已选数量与上限
                if (selectedPaths != null && selectedPaths.size() > 0) {
                    count = selectedPaths.size();
                    setEnabled(true);
                } else {
                    count = 0;
                    setText(R.string.mis_action_done);
                    setEnabled(false);
                }
                // Multi mode formats the done label with the count and the limit, for example 3
                // and 9 when three paths are chosen and maxCount is 9. With nothing chosen the
                // count is 0 and the button is disabled.
                setText(getContext().getString(R.string.mis_action_button_string,
                        getContext().getString(R.string.mis_action_done),
                        count,
                        options.getMaxCount()));
                break;
        }
    }
}
