/*
 * Lists coupons in a flat RecyclerView, where each row is a cash or project item view built in
 * code rather than inflated from a layout. getItemViewType turns couponType into cashType,
 * projectType or -1, and onCreateViewHolder and onBindViewHolder both send -1 to the project view,
 * so every coupon gets a holder. Tapping a row opens the coupon's detail page.
 */
package com.ixroro.mall.thirdshop.maintainpackage.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.coupon.view.CouponItemCashView;
import com.ixroro.mall.coupon.view.CouponItemProjectView;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.util.Logger;

import java.util.ArrayList;

@Deprecated
public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setCoupons is called; getItemCount treats null as an empty list.
     */
    private ArrayList<CashVolumeCoupon> coupons;
    private final String logTag = "Log.J";
    private final int cashType = 10;
    private final  int projectType = 20;
    private Context context;

    public CouponListAdapter(Context context) {

        this.context = context;
    }

    /**
     * The size is logged before the refresh, so the list passed in must not be null.
     */
    public void setCoupons(ArrayList<CashVolumeCoupon> coupons) {
        this.coupons = coupons;
        Logger.debug(logTag, "size: " + this.coupons.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, couponType "20" gives 20, while "30" gives -1 and so is drawn as a project
        // coupon.
        return coupons.get(position).couponType.equals(cashType+"") ? cashType : coupons.get(position).couponType.equals(projectType+"") ? projectType : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder coupon_holder = null;

        // The to_use label is set once, when the view is created; binding does not change it.
        if (viewType == cashType) {
            CouponItemCashView cash = new CouponItemCashView(context);
            cash.setBindText(0, context.getResources().getString(R.string.to_use));
            coupon_holder = new CashCouponHolder(cash);
        } else if (viewType == projectType) {
            CouponItemProjectView projectView = new CouponItemProjectView(context);
            projectView.setBindText(0, context.getResources().getString(R.string.to_use));
            coupon_holder = new ProjectCouponHolder(projectView);
        } else {
            CouponItemProjectView projectView = new CouponItemProjectView(context);
            projectView.setBindText(0, context.getResources().getString(R.string.to_use));
            coupon_holder = new ProjectCouponHolder(projectView);
        }

        return coupon_holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, so each cast matches the holder that
        // onCreateViewHolder made for that type.
        int type = getItemViewType(position);

        if (type == cashType) {
            CashCouponHolder cashCouponHolder = (CashCouponHolder) holder;
            bindCashHolder(cashCouponHolder, position);
        } else if (type == projectType) {
            ProjectCouponHolder projectCouponHolder = (ProjectCouponHolder) holder;
            bindProjectHolder(projectCouponHolder, position);
        } else {
            bindProjectHolder((ProjectCouponHolder) holder, position);
        }
    }

    /**
     * The click listener calls coupons.get(position) at tap time, using the position from this
     * bind. The detail page is opened with an empty string and 0.
     */
    private void bindProjectHolder(ProjectCouponHolder holder, final int position) {
        holder.projectView.setMyCouponItemProjectData(coupons.get(position));
        holder.projectView.setCouponItemProjectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoNavigator.startCouponDetail(context, coupons.get(position), "", 0);
            }
        });
        holder.projectView.setBindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void bindCashHolder(CashCouponHolder holder, final int position) {
        holder.cashView.setMyCouponItemCashData(coupons.get(position));
        holder.cashView.setCouponItemCashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoNavigator.startCouponDetail(context, coupons.get(position), "", 0);
            }
        });
        holder.cashView.setBindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * The row view is the coupon view itself, so the holder only casts itemView.
     */
    class CashCouponHolder extends RecyclerView.ViewHolder {
        public CouponItemCashView cashView;

        public CashCouponHolder(View itemView) {
            super(itemView);
            cashView = (CouponItemCashView) itemView;
        }
    }

    class ProjectCouponHolder extends RecyclerView.ViewHolder {
        public CouponItemProjectView projectView;

        public ProjectCouponHolder(View itemView) {
            super(itemView);
            projectView = (CouponItemProjectView) itemView;
        }
    }

}
