/*
 * Shows the points earned for a service evaluation and the remaining usable points, and offers a
 * coupon exchange when a gift is attached. populateView runs from onCreate: it inflates the
 * layout, wires four image views to onClick, and picks which buttons are visible from
 * updateReturn. onClick forwards each tap to the ScoreDialogListener set through setListener.
 * These taps never close the dialog by themselves; the listener decides what happens.
 */
package com.ixroro.evaluate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.evaluate.model.ServiceUpdateReturn;

import hxqc.mall.R;

/**
 * 服务评分提示框
 */
public class ServiceScoreDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ScoreDialogListener listener;
    private ServiceUpdateReturn updateReturn;

    @Override
    public void onClick(View view) {
        // Each of the four views maps to one listener callback. setListener must be called before
        // the dialog can be tapped, because listener is used without a check.
        switch (view.getId()) {
            case R.id.cancel:
                listener.onDismiss();
                break;
            case R.id.btn0:
                listener.onFirstAction();
                break;
            case R.id.btn1:
                listener.onExchange();
                break;
            case R.id.btn2:
                listener.onSecondAction();
                break;

        }
    }

    /**
     * One callback each for the cancel view, the two action buttons and the exchange button.
     */
    public interface ScoreDialogListener {
        void onDismiss();

        void onFirstAction();

        void onExchange();

        void onSecondAction();
    }

    public ServiceScoreDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor sets both context and updateReturn, which populateView reads. The
     * other constructors leave updateReturn unset, and the theme and cancelable constructors leave
     * context unset too.
     */
    public ServiceScoreDialog(@NonNull Context context, ServiceUpdateReturn updateReturn) {
        super(context);
        this.context = context;
        this.updateReturn = updateReturn;
    }

    public ServiceScoreDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ServiceScoreDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        populateView();
    }


    public void populateView() {
        // Inflated with no parent, so setContentView supplies the layout's container.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_service_score, null);
        setContentView(view);
        // Touches outside do not cancel the dialog, so it closes only through the listener or the
        // back key.
        setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView btn0 = (ImageView) view.findViewById(R.id.btn0);
        ImageView btn1 = (ImageView) view.findViewById(R.id.btn1);
        ImageView btn2 = (ImageView) view.findViewById(R.id.btn2);
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        TextView count = (TextView) view.findViewById(R.id.count);
        // This local shadows the context field; the field has already been used for inflation
        // above.
        TextView context = (TextView) view.findViewById(R.id.context);
        btn0.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        cancel.setOnClickListener(this);
        count.setText("获 得 " + updateReturn.score + " 积 分 奖 励！");

        // A gift with a non-empty sGoodsID switches to the exchange layout, showing btn1 and btn2
        // and hiding btn0; otherwise only btn0 shows. Html.fromHtml renders the gift name in red.
        if (updateReturn.gif != null && !TextUtils.isEmpty(updateReturn.gif.sGoodsID)) {
            context.setText(Html.fromHtml("您当前剩余可用积分" + updateReturn.availableScore
                    + "分,可兑换" + updateReturn.gif.shopName + "一张<font color='red'>" + updateReturn.gif.name + "</font>优惠券！"));
            btn0.setVisibility(View.GONE);
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
        }else {
            context.setText("您当前剩余可用积分" + updateReturn.availableScore + "分。");
            btn0.setVisibility(View.VISIBLE);
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
        }
    }


    public void setListener(ScoreDialogListener listener) {
        this.listener = listener;
    }
}
