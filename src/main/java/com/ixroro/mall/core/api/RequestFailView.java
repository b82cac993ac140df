/*
 * A vertical, centred layout of an icon, a description and a button that shows either an
 * empty-data state or a failed-request state. Every setter stores its value and then calls show,
 * which redraws all three children from the stored fields, so the setters can be called in any
 * order. The icon appears only in the empty state, and only after an icon resource has been set.
 * The button appears in both states whenever a click listener is set.
 */
package com.ixroro.mall.core.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 请求结果视图：empty 显示空数据说明，fail 显示请求失败说明；设置了按钮时两种状态都显示该按钮（重试、返回等）
 */
public class RequestFailView extends LinearLayout {

    public enum RequestViewType {
        empty, fail
    }

    private final ImageView iconView;
    private final TextView descriptionView;
    private final Button actionButton;

    private String emptyDescription = "暂无数据";
    private int emptyIcon;
    private String failDescription = "加载失败，请检查网络后重试";
    private String buttonText;
    private OnClickListener buttonListener;
    /**
     * Starts in the fail state, so a freshly built view shows the failure text.
     */
    private RequestViewType type = RequestViewType.fail;

    public RequestFailView(Context context) {
        this(context, null);
    }

    public RequestFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        descriptionView = new TextView(context);
        descriptionView.setGravity(Gravity.CENTER);
        actionButton = new Button(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(descriptionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(actionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Draws the initial fail state; without this call the children would stay blank until some
        // setter runs.
        show();
    }

    /** 切换显示状态 */
    public void setRequestViewType(RequestViewType type) {
        this.type = type;
        show();
    }

    /** 切换到 type 并返回自身（用作列表的 emptyView） */
    public View getStateView(RequestViewType type) {
        setRequestViewType(type);
        return this;
    }

    public void setEmptyDescription(String description) {
        emptyDescription = description;
        show();
    }

    public void setEmptyDescription(String description, int iconRes) {
        emptyIcon = iconRes;
        setEmptyDescription(description);
    }

    /** 按钮文字与点击动作 */
    public void setActionButton(String text, OnClickListener listener) {
        buttonText = text;
        buttonListener = listener;
        show();
    }

    /** 显示失败说明和重试按钮 */
    public void showRetryView(String description, OnClickListener listener) {
        failDescription = description;
        // Sets the button text to the retry label and attaches the listener; a null listener
        // leaves the button hidden.
        setActionButton("重试", listener);
        setRequestViewType(RequestViewType.fail);
    }

    /** 显示空数据说明 */
    public void showEmptyView(String description) {
        emptyDescription = description;
        setRequestViewType(RequestViewType.empty);
    }

    public Button getRequestButton() {
        return actionButton;
    }

    private void show() {
        boolean empty = type == RequestViewType.empty;
        // Zero means no icon. emptyIcon stays zero until the two-argument setEmptyDescription sets
        // it, and the fail state never shows an icon.
        int icon = empty ? emptyIcon : 0;
        iconView.setVisibility(icon != 0 ? VISIBLE : GONE);
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        descriptionView.setText(empty ? emptyDescription : failDescription);
        // Text and listener are applied in both states, but visibility depends only on the
        // listener, so text set together with a null listener is never seen.
        actionButton.setText(buttonText);
        actionButton.setOnClickListener(buttonListener);
        actionButton.setVisibility(buttonListener != null ? VISIBLE : GONE);
    }
}
