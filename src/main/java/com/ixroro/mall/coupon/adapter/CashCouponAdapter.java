/*
 * Binds a list of cash coupons into RecyclerView rows that all come from one layout. Each row
 * shows the coupon's status, validity dates, shop, source, scope and name. The caller sets the
 * list with setCoupons, which redraws every row. Tapping a row opens one of two detail screens,
 * chosen by the coupon type. Every row uses the same holder class, so binding casts the holder
 * without checking the view type.
 */
package com.ixroro.mall.coupon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.coupon.launcher.CouponLauncher;

import java.util.ArrayList;

/**
 * 代金券recycleView 适配器
 */
public class CashCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null until setCoupons is called; getItemCount reports zero until then, so no row is bound
     * against a null list.
     */
    private ArrayList<CashVolumeCoupon> coupons;

    public CashCouponAdapter(Context context) {
        this.context = context;
    }

    public void setCoupons(ArrayList<CashVolumeCoupon> coupons) {
        this.coupons = coupons;
        // The list reference is stored as given, so later changes to that list show up only after
        // the next refresh.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored and every row inflates the same layout; attachToRoot is false
        // because RecyclerView attaches the row itself.
        View viewNormal = LayoutInflater.from(context).inflate(R.layout.item_coupon_list_normal, parent, false);
        return new CouponItemViewHolder(viewNormal);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCouponHolder((CouponItemViewHolder) holder, position);
    }

    private void bindCouponHolder(CouponItemViewHolder holder, int position) {
        final CashVolumeCoupon coupon = coupons.get(position);
        //卡券状态
        if (coupon.statusCode.equals("10")) {//未使用

            holder.statusView.setText(context.getResources().getString(R.string.un_use));
            holder.statusView.setBackgroundResource(R.drawable.not_used_nor);
        } else if (coupon.statusCode.equals("30")) {//已使用
            holder.statusView.setText(context.getResources().getString(R.string.is_use));
            holder.statusView.setBackgroundResource(R.drawable.used_nor);
        } else if (coupon.statusCode.equals("20")) {//已过期
            holder.statusView.setText(context.getResources().getString(R.string.is_past));
            holder.statusView.setBackgroundResource(R.drawable.used_nor);
        }

        //使用期限 开始时间-结束时间
        holder.timeView.setText("使用期限:" + coupon.startDate + " - " + coupon.endDate);
        //使用门店
        holder.doorView.setText("使用门店:" + coupon.shopName);
        //获取渠道
        holder.sourceView.setText("获得来源:" + coupon.from);
        //使用范围
        holder.rangeView.setText("使用范围:" + coupon.kind);//使用范围
        holder.titleView.setText(coupon.name);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1000 to 1003 open the my-coupon detail screen, and every other type opens
                // the normal one; a null couponType throws when the row is tapped.
                switch (coupon.couponType) {
                    case "1000":
                    case "1001":
                    case "1002":
                    case "1003":
                        CouponLauncher.startMyCouponDetail(context, coupon);
                        break;
                    default:
                        CouponLauncher.startNormalDetail(context, coupon);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }


    /**
     * Looks up each row's views once, so binding does not search the view tree again; container is
     * the area that takes the tap.
     */
    class CouponItemViewHolder extends RecyclerView.ViewHolder {
        private TextView statusView;
        private TextView doorView;
        private TextView sourceView;
        private TextView rangeView;
        private TextView titleView;
        private TextView timeView;
        private RelativeLayout container;

        public CouponItemViewHolder(View itemView) {
            super(itemView);
            statusView = (TextView) itemView.findViewById(R.id.cardType);
            container = (RelativeLayout) itemView.findViewById(R.id.layout);
            titleView = (TextView) itemView.findViewById(R.id.title);
            timeView = (TextView) itemView.findViewById(R.id.usdTime);
            doorView = (TextView) itemView.findViewById(R.id.door);
            sourceView = (TextView) itemView.findViewById(R.id.source);
            rangeView = (TextView) itemView.findViewById(R.id.usdRound);
        }
    }
}
