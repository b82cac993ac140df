/*
 * Shows a user's cash and project coupons in a RecyclerView, building each row as a cash or
 * project item view chosen by coupon type. getItemViewType picks the type, and onCreateViewHolder
 * wraps a new view in the matching holder. onBindViewHolder recomputes the type to cast the holder
 * and call the matching bind method. When showStatus is on, each row's bind label shows the
 * coupon's status. Tapping the row opens the normal detail screen; tapping the bind label acts
 * only on unused coupons.
 */
package com.ixroro.mall.coupon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.auto.data.AutoDialog;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.coupon.launcher.CouponLauncher;
import com.ixroro.mall.coupon.view.CouponItemCashView;
import com.ixroro.mall.coupon.view.CouponItemProjectView;

import java.util.ArrayList;

/**
 * 代金券和项目券的我的优惠券
 */
public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<CashVolumeCoupon> coupons;

    //可选择优惠券 使用不使用的提示框
    private boolean selectable = false;
    //是否显示卡券状态
    private boolean showStatus = false;

    private final int typeCash = 10;
    private final int typeProject = 20;

    public CouponListAdapter(Context context) {
        this.context = context;
    }

    public void setCoupons(ArrayList<CashVolumeCoupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public void setShowStatus(boolean showStatus) {
        // No refresh is requested, so the new setting applies only to rows bound after the call.
        this.showStatus = showStatus;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 10 maps to typeCash, and every other type, whether 20 or not, maps to typeProject,
        // so only these two values are returned; a null couponType throws.
        return coupons.get(position).couponType.equals("10") ? typeCash : coupons.get(position).couponType.equals("20") ? typeProject : typeProject;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;


        // Each view is built in code rather than inflated, and the holder takes the view itself as
        // its item view.
        if (viewType == typeCash) {
            CouponItemCashView cashView = new CouponItemCashView(context);
            holder = new CashCouponItemHolder(cashView);
        } else if (viewType == typeProject) {
            CouponItemProjectView projectView = new CouponItemProjectView(context);
            holder = new ProjectCouponItemHolder(projectView);
        } else {
            CouponItemProjectView projectView = new CouponItemProjectView(context);
            holder = new CashCouponItemHolder(projectView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // The type is recomputed from the same coupon, so the cast below matches the holder that
        // onCreateViewHolder built for it.
        int type = getItemViewType(position);


        if (type == typeCash) {
            bindCashHolder((CashCouponItemHolder) holder, position);
        } else if (type == typeProject) {
            bindProjectHolder((ProjectCouponItemHolder) holder, position);
        } else {
            bindProjectHolder((ProjectCouponItemHolder) holder, position);
        }


    }

    private void bindProjectHolder(ProjectCouponItemHolder holder, final int position) {

        // Only statuses 10, 30 and 20 set the label; with showStatus off, or with another code,
        // the label keeps whatever the view or a previous bind left.
        if (showStatus) {
            if (coupons.get(position).statusCode.equals("10")) {//未使用

                holder.projectView.setBindText(View.VISIBLE, context.getResources().getString(R.string.un_use));
            } else if (coupons.get(position).statusCode.equals("30")) {//已使用
                holder.projectView.setBindText(View.VISIBLE, context.getResources().getString(R.string.is_use));
            } else if (coupons.get(position).statusCode.equals("20")) {//已过期
                holder.projectView.setBindText(View.VISIBLE, context.getResources().getString(R.string.is_past));
            }
        }


        holder.projectView.setMyCouponItemProjectData(coupons.get(position));
        // Listeners read coupons.get(position) when tapped, using the position captured at bind
        // time.
        holder.projectView.setCouponItemProjectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponLauncher.startNormalDetail(context, coupons.get(position));

            }
        });
        holder.projectView.setBindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unused coupon (status 10) opens the use-coupon screen; taps on coupons
                // with other statuses are ignored.
                if (coupons != null && coupons.get(position) != null && coupons.get(position).statusCode.equals("10")) {
                    AutoNavigator.toUseCoupon(context, coupons.get(position));
                }
            }
        });
    }

    private void bindCashHolder(CashCouponItemHolder holder, final int position) {

        //显示卡券状态判断
        if (showStatus) {
            if (coupons.get(position).statusCode.equals("10")) {


                //激活 判断
                if (coupons.get(position).activated == 0) {
                    holder.cashView.setBindText(View.VISIBLE, context.getResources().getString(R.string.un_activated));
                } else {
                    holder.cashView.setBindText(View.VISIBLE, context.getResources().getString(R.string.un_use));

                }


            } else if (coupons.get(position).statusCode.equals("30")) {//已使用
                holder.cashView.setBindText(View.VISIBLE, context.getResources().getString(R.string.is_use));
            } else if (coupons.get(position).statusCode.equals("20")) {//已过期
                holder.cashView.setBindText(View.VISIBLE, context.getResources().getString(R.string.is_past));
            }
        }


        holder.cashView.setMyCouponItemCashData(coupons.get(position));
        holder.cashView.setCouponItemCashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponLauncher.startNormalDetail(context, coupons.get(position));
            }
        });
        holder.cashView.setBindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps on coupons whose status is not 10 do nothing. If activated is 1, a message
                // tells the user to use the coupon in store; any other value, including 2, shows a
                // message to activate it there instead.
                if (coupons.get(position).statusCode.equals("10")) {
                    //激活 判断
                    if (coupons.get(position).activated == 1) {
                        AutoDialog.create(context, R.style.MaterialDialog).showMessage("", "请直接到4S店使用此券", null);
                    } else {
                        AutoDialog.create(context, R.style.MaterialDialog).showMessage("", "请直接到4S店激活此券", null);
                    }

                }

            }
        });

    }


    @Override
    public int getItemCount() {
        // Returns zero until setCoupons supplies a list.
        return coupons == null ? 0 : coupons.size();
    }


    /**
     * Holders cast the item view itself to the concrete coupon view, so they must receive only
     * views built by onCreateViewHolder.
     */
    class CashCouponItemHolder extends RecyclerView.ViewHolder {
        public CouponItemCashView cashView;

        public CashCouponItemHolder(View itemView) {
            super(itemView);
            cashView = (CouponItemCashView) itemView;
        }
    }

    class ProjectCouponItemHolder extends RecyclerView.ViewHolder {
        public CouponItemProjectView projectView;

        public ProjectCouponItemHolder(View itemView) {
            super(itemView);
            projectView = (CouponItemProjectView) itemView;
        }
    }

    class UnusedCouponButtonHolder extends RecyclerView.ViewHolder {
        private Button unusedButton;

        public UnusedCouponButtonHolder(View itemView) {

            super(itemView);
            unusedButton = (Button) itemView.findViewById(R.id.do_not_use_coupon_btn);
        }
    }
}
