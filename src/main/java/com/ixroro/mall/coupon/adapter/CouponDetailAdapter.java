/*
 * Shows one coupon package as a header row followed by one row per coupon in its couponGroup. The
 * header text comes from the parent coupon's own fields, with a placeholder for each empty one.
 * Each child row shows either a cash view or a project view, according to the child's type and
 * status. The parent coupon is held in a field, and child rows and their click handlers read
 * couponGroup through it, so setCoupon changes what later binds and clicks see. Tapping a visible
 * child opens that child's coupon detail screen.
 */
package com.ixroro.mall.coupon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.auto.adapter.MultiTypeListAdapter;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.coupon.view.CouponItemCashView;
import com.ixroro.mall.coupon.view.CouponItemProjectView;
import com.ixroro.util.Logger;

/**
 * 优惠券详情
 */
public class CouponDetailAdapter extends MultiTypeListAdapter<CashVolumeCoupon> {
    private static final String TAG = "Log.J";
    private Context context;


    private final int typeCash = 10;
    private final int typeProject = 20;

    /**
     * Parent coupon: the source of the header text and of the child list read during binding and
     * on click.
     */
    private CashVolumeCoupon coupon;

    /**
     * coupon and its couponGroup must be non-null, since both are dereferenced before anything is
     * stored; couponGroup is also handed to the superclass as its item list.
     */
    public CouponDetailAdapter(Context context, CashVolumeCoupon coupon, boolean hasHeader, boolean hasFooter) {
        super(coupon.couponGroup, hasHeader, hasFooter);
        // Logs the coupon and its number of children each time an adapter is built.
        Logger.log(TAG, "Coupon: " + coupon.toString());
        Logger.log(TAG, "Coupon: " + coupon.couponGroup.size());
        this.coupon = coupon;
        this.context = context;
    }

    /**
     * Replaces the parent coupon and requests a full redraw; the list given to the superclass in
     * the constructor is not changed here.
     */
    public void setCoupon(CashVolumeCoupon coupon) {
        this.coupon = coupon;
        notifyDataSetChanged();
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new CouponPackageChildHolder(inflater.inflate(R.layout.item_coupon_packagedetail_child, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new CouponDetailHeaderHolder(inflater.inflate(R.layout.item_coupon_detail_header, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // Header holders are recognised by class, so only rows built by createHeaderViewHolder
        // take the header path, and every other holder is treated as a child row.
        if (holder instanceof CouponDetailHeaderHolder) {
            Logger.log(TAG, "header");
            bindHeader((CouponDetailHeaderHolder) holder);
        } else {

            // Child rows read couponGroup at position - 1, which assumes one row comes before
            // them; for example, position 1 maps to element 0.
            Logger.log(TAG, "item" + coupon.couponGroup.get(position - 1).toString());
            // Type 10 shows the cash view and type 20 the project view. Type 30 shows the project
            // view only when statusCode is 50. Any other combination hides both views.
            CouponPackageChildHolder couponHolder = (CouponPackageChildHolder) holder;

            //设置优惠券数据
            if (coupon.couponGroup.get(position - 1).couponType.equals("10")) {
                couponHolder.cashView.setVisibility(View.VISIBLE);
                couponHolder.projectView.setVisibility(View.GONE);
                couponHolder.cashView.setMyCouponItemCashData((coupon.couponGroup.get(position - 1)));
                couponHolder.cashView.setCouponItemCashClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener looks the child up again when tapped instead of capturing
                        // it, so it follows the coupon field as it is at click time; the empty
                        // string and 0 are passed as given.
                        AutoNavigator.toCouponDetail(context, coupon.couponGroup.get(position - 1),
                                "", 0);
                    }
                });
            } else if (coupon.couponGroup.get(position - 1).couponType.equals("20")) {
                couponHolder.projectView.setVisibility(View.VISIBLE);
                couponHolder.cashView.setVisibility(View.GONE);
                couponHolder.projectView.setMyCouponItemProjectData((coupon.couponGroup.get(position - 1)));
                couponHolder.projectView.setCouponItemProjectClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoNavigator.toCouponDetail(context, coupon.couponGroup.get(position - 1),
                                "", 0);
                    }
                });
            } else if (coupon.couponGroup.get(position - 1).couponType.equals("30") && coupon.couponGroup.get(position - 1).statusCode.equals("50")) {
                couponHolder.projectView.setVisibility(View.VISIBLE);
                couponHolder.cashView.setVisibility(View.GONE);
                couponHolder.projectView.setMyCouponItemProjectData((coupon.couponGroup.get(position - 1)));
                couponHolder.projectView.setCouponItemProjectClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoNavigator.toCouponDetail(context, coupon.couponGroup.get(position - 1),
                                "", 0);
                    }
                });
            } else {
                // Both views are hidden, so the row shows neither kind of coupon.
                couponHolder.cashView.setVisibility(View.GONE);
                couponHolder.projectView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Caches the header's text views and the row layouts that hold them; bindHeader writes only
     * the text views.
     */
    class CouponDetailHeaderHolder extends RecyclerView.ViewHolder {
        private TextView explainView;
        private TextView rangeView;

        private TextView numberView;
        private TextView dateView;
        private TextView fromView;
        private TextView shopView;
        private TextView detailView;

        private RelativeLayout explainLayout;
        private RelativeLayout rangeLayout;
        private RelativeLayout numberLayout;
        private RelativeLayout useDateLayout;
        private RelativeLayout detailLayout;
        private RelativeLayout fromLayout;
        private RelativeLayout shopLayout;

        public CouponDetailHeaderHolder(View itemView) {
            super(itemView);
            explainView = (TextView) itemView.findViewById(R.id.coupon_detail_header_explain);
            rangeView = (TextView) itemView.findViewById(R.id.coupon_detail_header_range);
            numberView = (TextView) itemView.findViewById(R.id.coupon_detail_header_number);
            dateView = (TextView) itemView.findViewById(R.id.coupon_detail_header_date);
            shopView = (TextView) itemView.findViewById(R.id.coupon_detail_header_shop);
            detailView = (TextView) itemView.findViewById(R.id.coupon_detail_header_detail);
            fromView = (TextView) itemView.findViewById(R.id.coupon_detail_header_from);

            explainLayout = (RelativeLayout) itemView.findViewById(R.id.coupon_detail_header_explain_layout);
            useDateLayout = (RelativeLayout) itemView.findViewById(R.id.coupon_detail_header_usedate_layout);
            shopLayout = (RelativeLayout) itemView.findViewById(R.id.coupon_detail_header_shop_layout);
            rangeLayout = (RelativeLayout) itemView.findViewById(R.id.coupon_detail_header_range_layout);
            numberLayout = (RelativeLayout) itemView.findViewById(R.id.coupon_detail_header_number_layout);
            detailLayout = (RelativeLayout) itemView.findViewById(R.id.coupon_detail_header_detail_layout);
            fromLayout = (RelativeLayout) itemView.findViewById(R.id.coupon_detail_header_from_layout);
        }
    }

    /**
     * Fills each header field from the parent coupon; TextUtils.isEmpty treats null and empty
     * alike, so either one shows the placeholder 无 instead of a blank.
     */
    private void bindHeader(CouponDetailHeaderHolder holder) {
        if (!TextUtils.isEmpty(coupon.briefDescription)) {
            holder.explainView.setText(coupon.briefDescription);
        } else {
            holder.explainView.setText("无");
        }
        if (!TextUtils.isEmpty(coupon.kind)) {
            holder.rangeView.setText(coupon.kind);
        } else {
            holder.rangeView.setText("无");
        }
        if (!TextUtils.isEmpty(coupon.couponGroupID)) {
            holder.numberView.setText((coupon.couponGroupID));
        } else {
            holder.numberView.setText("无");
        }
        if (!TextUtils.isEmpty(coupon.useDate)) {
            holder.dateView.setText((coupon.useDate));
        } else {
            holder.dateView.setText("无");
        }
        if (!TextUtils.isEmpty(coupon.from)) {
            holder.fromView.setText((coupon.from));
        } else {
            holder.fromView.setText("无");
        }
        if (!TextUtils.isEmpty(coupon.shopName)) {
            holder.shopView.setText((coupon.shopName));
        } else {
            holder.shopView.setText("无");
        }
        if (!TextUtils.isEmpty(coupon.description)) {
            holder.detailView.setText((coupon.description));
        } else {
            holder.detailView.setText("无");
        }
    }


    /**
     * Every child row holds both a cash view and a project view from the same layout;
     * onBindViewHolder decides which one, if any, is visible.
     */
    class CouponPackageChildHolder extends RecyclerView.ViewHolder {
        public CouponItemCashView cashView;
        public CouponItemProjectView projectView;

        public CouponPackageChildHolder(View itemView) {
            super(itemView);
            cashView = (CouponItemCashView) itemView.findViewById(R.id.coupon_package_cash);
            projectView = (CouponItemProjectView) itemView.findViewById(R.id.coupon_package_project);
        }
    }


}
