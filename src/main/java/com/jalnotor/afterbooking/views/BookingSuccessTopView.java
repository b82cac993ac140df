/*
 * Shows the top part of the booking-success screen. The view inflates its own data-bound layout
 * when it is constructed, fills the order lines from a RepairOrderDetailModel, and fills a points
 * line from a Score. setScore must run before showPointsText can write anything, because
 * showPointsText reads the stored score field.
 */
package com.jalnotor.afterbooking.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.jalnotor.afterbooking.R;
import com.jalnotor.afterbooking.binding.BookingSuccessTopBinding;
import com.jalnotor.afterbooking.model.RepairOrderDetailModel;
import com.jalnotor.afterbooking.model.Score;

/**
 * 预约成功界面顶部View
 */
public class BookingSuccessTopView extends RelativeLayout {

    private BookingSuccessTopBinding binding;
    private Score score = null;

    public BookingSuccessTopView(Context context) {
        super(context);
        initView();
    }

    public BookingSuccessTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化各个控件
     */
    private void initView(){
        // The layout is inflated without a parent, so its root is given MATCH_PARENT width and
        // WRAP_CONTENT height when added; if binding fails, nothing is added.
        binding = DataBindingUtil.bind(LayoutInflater.from(getContext()).inflate(R.layout.abk_booking_success_top_view,null));
        if (this.binding != null){
            addView(this.binding.getRoot(),new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 填充预约信息
     */
    public void bindOrderDetail(RepairOrderDetailModel bean){
        // A null bean leaves every line unchanged.
        if (bean != null){
            binding.license.setText(String.format("车  牌  号：%s", bean.plateNumber));
            binding.contract.setText(String.format("联  系  人：%s",bean.name));
            binding.phone.setText(String.format("联系电话：%s",bean.phone));
            binding.shop.setText(String.format("服务店铺：%s",bean.getShopPoint().shopName));
            binding.bookingDate.setText(String.format("预约时间：%s",bean.getBookingTime()));
        }
    }

    /**
     * 设置积分文本
     */
    public void showPointsText(String remainScore){
        if (score != null){
            binding.scoreRemain.setText(String.format("您的积分：%s，可兑换以下商品, 剩余积分：%s", score.getBalance(),remainScore));
        }
    }

    /**
     * 设置并展示积分
     */
    public void setScore(Score score,boolean needJump){
        // INVISIBLE rather than GONE keeps the line's space when needJump is false, and the text
        // below is set either way.
        binding.scoreRemain.setVisibility(needJump ? VISIBLE : INVISIBLE);
        this.score = score;
        // Only a positive balance fills the text, and the balance is also passed as the remaining
        // value, so a balance of 300 shows 300 in both places; a null, zero or negative score
        // clears the text.
        if (score != null && score.getBalance() > 0){
            showPointsText(score.getBalance()+"");
        }else{
            binding.scoreRemain.setText("");
        }
    }


}
