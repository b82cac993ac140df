/*
 * Lists cash, project and package coupons in a RecyclerView, building each row in code as the
 * coupon view that matches its type, with its bind control made visible. getItemViewType maps the
 * coupon type, and onCreateViewHolder builds the matching view and holder. onBindViewHolder
 * recomputes the type to cast the holder and fill it. In every row, a tap on the body opens a
 * detail screen, and a tap on the bind control opens the bind-coupon screen for that coupon.
 */
package com.ixroro.mall.coupon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.coupon.view.CouponItemCashView;
import com.ixroro.mall.coupon.view.CouponItemPackageView;
import com.ixroro.mall.coupon.view.CouponItemProjectView;

import java.util.ArrayList;

/**
 * 代金券、项目券和套餐券的列表适配器
 */
public class CouponPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<CashVolumeCoupon> coupons;

    //可选择优惠券 使用不使用的提示框
    private boolean selectable = false;


    /**
     * typeCash, typeProject and typePackage are the values getItemViewType returns for known
     * coupon types; unknown types get -1.
     */
    private final int typeCash = 10;
    private final int typeProject = 20;
    private final int typePackage = 30;
    private final int typeDefault = 1;

    public CouponPackageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list as given and redraws every row.
     */
    public void setCoupons(ArrayList<CashVolumeCoupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps 10, 20 and 30 to the cash, project and package types and anything else to -1; a
        // null couponType throws. For example, type 40 yields -1, which both onCreateViewHolder
        // and onBindViewHolder treat as a project row.
        return coupons.get(position).couponType.equals("10") ? typeCash : coupons.get(position).couponType.equals("20") ? typeProject : coupons.get(position).couponType.equals("30") ? typePackage : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == typeCash) {
            CouponItemCashView cashView = new CouponItemCashView(context);
            // Shows the bind label with empty text from creation, since the bind methods below
            // never set its text.
            cashView.setBindText(View.VISIBLE, "");
            holder = new CashCouponItemHolder(cashView);
        } else if (viewType == typeProject) {
            CouponItemProjectView projectView = new CouponItemProjectView(context);
            projectView.setBindText(View.VISIBLE, "");
            holder = new ProjectCouponItemHolder(projectView);
        } else if (viewType == typePackage) {
            CouponItemPackageView packageView = new CouponItemPackageView(context);
            packageView.setBindBtnVisibility(View.VISIBLE);
            holder = new PackageCouponItemHolder(packageView);
        } else {
            // Rows with unknown types fall back to a project view, matching the project binding
            // that onBindViewHolder chooses for them.
            CouponItemProjectView projectView = new CouponItemProjectView(context);
            projectView.setBindText(View.VISIBLE, "");
            holder = new ProjectCouponItemHolder(projectView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Recomputing the type from the same coupon keeps each cast in line with the holder built
        // for it.
        int type = getItemViewType(position);


        if (type == typeCash) {
            bindCashHolder((CashCouponItemHolder) holder, position);
        } else if (type == typeProject) {
            bindProjectHolder((ProjectCouponItemHolder) holder, position);
        } else if (type == typePackage) {
            bindPackageHolder((PackageCouponItemHolder) holder, position);
        } else {
            bindProjectHolder((ProjectCouponItemHolder) holder, position);
        }


    }

    private void bindPackageHolder(PackageCouponItemHolder holder, final int position) {

        // Package rows open the package detail screen when tapped, while cash and project rows
        // open the coupon detail screen.
        holder.packageView.setMyCouponItemPackageData(coupons.get(position));
        holder.packageView.setCouponItemPackageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoNavigator.toCouponPackageDetail(context, coupons.get(position));
            }
        });
        holder.packageView.setBindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoNavigator.toBindCoupon(context, coupons.get(position));
            }
        });
    }

    private void bindProjectHolder(ProjectCouponItemHolder holder, final int position) {
        holder.projectView.setMyCouponItemProjectData(coupons.get(position));
        // Listeners read coupons.get(position) when tapped, using the position fixed at bind time;
        // the empty string and 0 are passed to the detail screen as given.
        holder.projectView.setCouponItemProjectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoNavigator.toCouponDetail(context, coupons.get(position),
                        "", 0);
            }
        });
        holder.projectView.setBindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoNavigator.toBindCoupon(context, coupons.get(position));
            }
        });
    }

    private void bindCashHolder(CashCouponItemHolder holder, final int position) {
        holder.cashView.setMyCouponItemCashData(coupons.get(position));
        holder.cashView.setCouponItemCashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoNavigator.toCouponDetail(context, coupons.get(position),
                        "", 0);
            }
        });
        holder.cashView.setBindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoNavigator.toBindCoupon(context, coupons.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns zero until setCoupons supplies a list, so no row reads a null list.
        return coupons == null ? 0 : coupons.size();
    }


    /**
     * Each holder casts the item view itself to the concrete coupon view, so it must receive a
     * view of that class from onCreateViewHolder.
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

    class PackageCouponItemHolder extends RecyclerView.ViewHolder {
        public CouponItemPackageView packageView;

        public PackageCouponItemHolder(View itemView) {
            super(itemView);
            packageView = (CouponItemPackageView) itemView;
        }
    }


    class DoNotUseCouponHolder extends RecyclerView.ViewHolder {
        private Button doNotUseButton;

        public DoNotUseCouponHolder(View itemView) {

            super(itemView);
            doNotUseButton = (Button) itemView.findViewById(R.id.do_not_use_coupon_btn);
        }
    }
}
