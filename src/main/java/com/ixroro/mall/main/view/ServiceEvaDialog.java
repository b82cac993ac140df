/*
 * Dialog that shows the dialog_home_service_eva layout and forwards confirm and cancel clicks to a
 * ServiceEvaCallback. The (Context, String) constructor also takes a points value. When that value
 * is non-empty, it replaces the content text with a reward line. The views are built in initView,
 * which onCreate calls. Clicking either button only calls the callback and does not close the
 * dialog, so setCallback must run before the user can click. The window is 255dp wide, and
 * touching outside it does not close it.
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
import android.widget.TextView;

import com.ixroro.mall.auto.util.DisplayUtils;

import hxqc.mall.R;

/**
 * 服务评价弹框
 */
public class ServiceEvaDialog extends Dialog {
    /**
     * points is set only by the (Context, String) constructor and stays "" for the other
     * constructors.
     */
    private String points = "";
    private Context context;

    public ServiceEvaDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ServiceEvaDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ServiceEvaDialog(@NonNull Context context, String points) {
        super(context);
        this.context = context;
        this.points = points;
    }

    protected ServiceEvaDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_home_service_eva, null);
        // Android requires window features to be requested before setContentView, so these two
        // calls cannot swap order.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//设置对话框无标题
        this.setContentView(contentView);

        TextView content = (TextView) contentView.findViewById(R.id.content);
        TextView confirm = (TextView) contentView.findViewById(R.id.confirm);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);

        // When points is "", the layout's own text stays. Otherwise, points "20" gives
        // "问卷参与奖励：20积分".
        if (!points.equals("")){
            content.setText("问卷参与奖励：" + points + "积分");}

        confirm.setOnClickListener(new ServiceEvaClickListener());
        cancel.setOnClickListener(new ServiceEvaClickListener());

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

    private class ServiceEvaClickListener implements View.OnClickListener{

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

    public void setCallback(ServiceEvaCallback callback) {
        this.callback = callback;
    }

    /**
     * This field is null until setCallback is called.
     */
    private ServiceEvaCallback callback;
    public interface ServiceEvaCallback {
        void onConfirm();
        void onCancel();
    }

}
