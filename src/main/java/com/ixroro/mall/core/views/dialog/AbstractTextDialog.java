/*
 * A one-button form of the modal dialog: each constructor delegates to the matching parent
 * constructor, which builds the views, and then hides the cancel button so only ok remains.
 */
package com.ixroro.mall.core.views.dialog;

import android.content.Context;
import android.view.View;

public abstract class AbstractTextDialog extends AbstractModalDialog{

    public AbstractTextDialog(Context context) {
        super(context);
        cancelButton.setVisibility(View.GONE);
    }

    public AbstractTextDialog(Context context, String title, String content) {
        super(context, title, content);
        cancelButton.setVisibility(View.GONE);
    }

    public AbstractTextDialog(Context context,String title,String content,String ok){
        super(context,title,content);
        // Set after super returns, since okButton exists only once the parent's initViews has run.
        okButton.setText(ok);
        cancelButton.setVisibility(View.GONE);
    }

    public AbstractTextDialog(Context context, String content) {
        super(context, content);
        cancelButton.setVisibility(View.GONE);
    }

    public AbstractTextDialog(Context context, String title, View view) {
        super(context, title, view);
        cancelButton.setVisibility(View.GONE);
    }
    /**
     * Writes straight to titleView, with the same effect as the parent's String setTitle.
     */
    public void setTitleText(String title){
        titleView.setText(title);
    }
}
