/*
 * Dialog that shows the dialog_home_luck_draw layout with a confirm image and a cancel image, and
 * forwards their clicks to a LuckDrawCallback. The content is built in initView, which onCreate
 * calls, so the views exist only once the dialog has been created. Clicking either image only
 * calls the callback and does not close the dialog. setCallback must therefore run before the user
 * can click, since onClick calls the callback directly. The window is 255dp wide, and touching
 * outside it does not close it.
 */
package com.ixroro.mall.main.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixroro.mall.auto.util.DisplayUtils;

import hxqc.mall.R;

/**
 * 抽奖活动提醒Dialog
 */
public class LuckDrawDialog extends Dialog {
    private String text = "";
    private Context context;

    public LuckDrawDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public LuckDrawDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected LuckDrawDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_home_luck_draw, null);
        // Android requires window features to be requested before setContentView, so these two
        // calls cannot swap order.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//设置对话框无标题
        this.setContentView(contentView);

        ImageView confirm = (ImageView) contentView.findViewById(R.id.confirm);
        ImageView cancel = (ImageView) contentView.findViewById(R.id.cancel);

        confirm.setOnClickListener(new LuckDrawClickListener());
        cancel.setOnClickListener(new LuckDrawClickListener());

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        context.getResources().getDisplayMetrics();
        // dp2px turns 255dp into pixels for the current screen density, giving the same physical
        // width on every device.
        params.width = DisplayUtils.dp2px(context, 255.0F);
        window.setAttributes(params);

        // Only touches outside the window are blocked, and the dialog stays cancelable in other
        // ways.
        this.setCanceledOnTouchOutside(false);
    }

    private class LuckDrawClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Both buttons share one listener class and are told apart by view id. Any other id
            // does nothing.
            switch (v.getId()){
                case R.id.confirm:
                    callback.onConfirm();
                    break;
                case R.id.cancel:
                    callback.onCancel();
                    break;
                default:break;
            }
        }
    }

    public void setCallback(LuckDrawCallback callback) {
        this.callback = callback;
    }

    /**
     * This field is null until setCallback is called.
     */
    private LuckDrawCallback callback;
    public interface LuckDrawCallback {
        void onConfirm();
        void onCancel();
    }

}
