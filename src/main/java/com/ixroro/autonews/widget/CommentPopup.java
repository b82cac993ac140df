/*
 * A full-width popup with a text field and a send button that posts a top-level comment on one
 * info item. Pressing send calls AutoInfoDetailModel.sendComment. On success it shows a toast,
 * clears the field, closes itself, and then notifies the optional listener with the created
 * comment.
 */
package com.ixroro.autonews.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixroro.autonews.model.AutoInfoDetailModel;
import com.ixroro.autonews.model.Comment;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.location.ToastUtil;

import hxqc.mall.R;

/**
 * 发表资讯评论的输入框
 */
public class CommentPopup extends PopupWindow {
    private Activity activity;
    private String infoID;
    private EditText input;
    private OnCommentSentListener sentListener;

    public CommentPopup(Activity activity, String infoID) {
        super(activity);
        this.activity = activity;
        this.infoID = infoID;
        LinearLayout layout = new LinearLayout(activity);
        // Opaque white background behind the field and button.
        layout.setBackgroundColor(0xffffffff);
        input = new EditText(activity);
        input.setId(R.id.comment_input);
        input.setHint("写评论...");
        // Zero width with weight 1 makes the input take all the width the button leaves free.
        layout.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(activity);
        send.setId(R.id.comment_send);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        layout.addView(send);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the EditText inside the popup can receive keyboard input.
        setFocusable(true);
        // On older platform versions, a focusable PopupWindow closes on outside touches only when
        // it has a non-null background. Colour 0 keeps this background invisible.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnCommentSentListener(OnCommentSentListener listener) {
        this.sentListener = listener;
    }

    private void send() {
        // The empty commentID makes this a comment on the info item rather than a reply. The text
        // is sent exactly as typed.
        new AutoInfoDetailModel(activity).sendComment(infoID, "", input.getText().toString(), new Callbacks.ResultCallback<Comment>() {
            @Override
            public void onSuccess(Comment response) {
                ToastUtil.showToast(activity, "评论成功");
                input.setText("");
                dismiss();
                // The listener runs after dismiss, so the popup is already closed when it is
                // called.
                if (sentListener != null) sentListener.onCommentSent(response);
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
            }
        });
    }

    public interface OnCommentSentListener {
        void onCommentSent(Comment comment);
    }
}
