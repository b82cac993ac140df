/*
 * Shows a centered, full-width dialog that lists goods and a remaining points balance, and reports
 * a tap on its button through ExchangeCallback. The constructors only store the data. The layout
 * is built in onCreate, which fills the balance line and one inflated row per good through
 * refreshView, and show() then widens the window.
 */
package com.jalnotor.afterbooking.views;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixroro.util.Logger;
import com.ixroro.util.ScreenUtils;
import com.jalnotor.afterbooking.R;
import com.jalnotor.afterbooking.binding.ExchangeDialogBinding;
import com.jalnotor.afterbooking.binding.ExchangeDialogItemBinding;
import com.jalnotor.afterbooking.model.ScoreGood;

import java.util.ArrayList;
import java.util.List;

public class ExchangeDialog extends Dialog {

    /**
     * Starts empty with a balance of 0, so refreshView still has a list when the caller passes
     * null goods.
     */
    private List<ScoreGood> goods = new ArrayList<>();
    private long balance = 0;
    private ExchangeCallback callback;

    private ExchangeDialogBinding binding;

    public ExchangeDialog(@NonNull Context context, List<ScoreGood> goods, long balance, ExchangeCallback callback) {
        super(context);
        setData(goods, balance);
        this.callback = callback;
    }

    public ExchangeDialog(@NonNull Context context, int themeResId, List<ScoreGood> goods, long balance, ExchangeCallback callback) {
        super(context, themeResId);
        setData(goods, balance);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.bind(LayoutInflater.from(getContext()).inflate(R.layout.abk_exchange_dialog_view,null));
        if (this.binding != null){
            setContentView(binding.getRoot());

            this.binding.exchangeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed first, so it is already closing when the callback
                    // runs.
                    dismiss();
                    if (callback != null){
                        callback.onExchange();
                    }
                }
            });
            // Only outside taps are blocked from closing it; cancelable is left at its default, so
            // the back key still closes it.
            setCanceledOnTouchOutside(false);
            refreshView();
        }
    }

    private void setData(List<ScoreGood> goods,long balance){
        // A null goods list skips both assignments, so the balance also stays 0 in that case.
        if (goods != null){
            this.goods = goods;
            this.balance = balance;
        }
    }

    private void refreshView(){
        if (this.binding.availableScore != null ){
            // A negative balance hides the line (BookingSuccessVM passes -1 when there is no
            // positive score), while a balance of 0 is still shown.
            if (balance < 0){
                this.binding.availableScore.setVisibility(View.GONE);
            }else{
                this.binding.availableScore.setVisibility(View.VISIBLE);
                this.binding.availableScore.setText(String.format("您的剩余积分：%s",balance));
            }
        }
        if (goods != null && binding.goodsList != null){
            // The list height is 24dp per row, clamped between 2 and 5 rows: 1 good gets 48dp, 3
            // goods get 72dp, and 7 goods are still capped at 120dp.
            if (goods.size() <=2 ){
                Logger.debug("abk_tag","小于2");
                ViewGroup.LayoutParams params = binding.goodsList.getLayoutParams();
                params.height = ScreenUtils.dpToPx(getContext(),24)*2;
                binding.goodsList.setLayoutParams(params);
            }else if (goods.size() >=5 ) {
                Logger.debug("abk_tag","大于5");
                ViewGroup.LayoutParams params = binding.goodsList.getLayoutParams();
                params.height = ScreenUtils.dpToPx(getContext(),24)*5;
                binding.goodsList.setLayoutParams(params);
            }else{
                Logger.debug("abk_tag","大于2小于5");
                ViewGroup.LayoutParams params = binding.goodsList.getLayoutParams();
                params.height = goods.size()*ScreenUtils.dpToPx(getContext(),24);
                binding.goodsList.setLayoutParams(params);
            }
            for (ScoreGood item : goods) {
                // Each good gets its own inflated row, added in list order; since refreshView runs
                // from onCreate, the rows are built once per dialog creation.
                ExchangeDialogItemBinding itemBinding = DataBindingUtil.bind(LayoutInflater.from(getContext()).inflate(R.layout.abk_exchange_dialog_item_view,null));
                if (itemBinding != null){
                    itemBinding.dialogItem.setText(item.showItemScore());
                    binding.goodsList.addView(itemBinding.getRoot());
                }
            }
        }
    }


    @Override
    public void show() {
        super.show();
        // This runs after super.show(), by which point onCreate has built the content; zero decor
        // padding plus MATCH_PARENT width lets the dialog span the screen.
        if (getWindow() != null){
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(params);
        }
    }

    /**
     * Invoked only from the exchange button's click handler.
     */
    public interface ExchangeCallback{
        void onExchange();
    }

}
