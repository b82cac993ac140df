/*
 * Shows a list of cash coupons followed by one footer row, in one of two modes. In selectable
 * mode, tapping a coupon or the footer button reports the choice to a CouponSelectListener. In
 * read-only mode, each coupon instead shows its special-conditions text, which the constructor
 * precomputes per coupon index so binding only looks it up. getItemCount adds one for the footer,
 * getItemViewType marks the last position as footer and otherwise turns the coupon's statusCode
 * into the view type, and both onCreateViewHolder and onBindViewHolder branch on that type. The
 * listener must be set before any tap in selectable mode.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.views.CouponItemView;
import com.ixroro.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the trailing footer; every other row uses the coupon's parsed statusCode or
     * -1.
     */
    private static final int FOOTER_VIEW_TYPE = 100;
    private ArrayList<CashVolumeCoupon> coupons;
    private CouponSelectListener listener;
    private boolean selectable;
    private Context context;

    public CouponAdapter(ArrayList<CashVolumeCoupon> coupons, boolean selectable, Context context) {
        this.coupons = coupons;
        loadConditions(this.coupons);
        this.selectable = selectable;
        this.context = context;
    }

    public void setListener(CouponSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Maps a coupon's index in coupons to its formatted conditions; coupons whose condition list
     * is null get no entry.
     */
    private HashMap<Integer, String> specialConditions = new HashMap<>();

    /**
     * Several conditions are numbered and joined by newlines, with no newline after the last; a
     * single condition is used as is. For example, ["A","B"] gives "1.A\n2.B", and ["A"] gives
     * "A".
     */
    private void loadConditions(ArrayList<CashVolumeCoupon> coupons) {
        for (int i = 0; i < coupons.size(); i++) {
            CashVolumeCoupon temp = coupons.get(i);
            if (temp.specialCondition != null) {
                String text = "";
                for (int j = 0; j < temp.specialCondition.size(); j++) {
                    if (temp.specialCondition.size() > 1) {
                        text += ((j == temp.specialCondition.size() - 1) ?
                                new StringBuffer().append((j + 1) + "." + temp.specialCondition.get(j)) :
                                new StringBuffer().append((j + 1) + "." + temp.specialCondition.get(j) + "\n"));
                    } else {
                        text += new StringBuffer().append(temp.specialCondition.get(j));
                    }
                    // Written on every pass of the inner loop, so the entry holds the complete
                    // text once the last condition has been appended.
                    specialConditions.put(i, text);
                }
            }
        }
        Logger.debug("TAG", specialConditions.toString());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == FOOTER_VIEW_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_list_footer, parent, false);
            viewHolder = new FooterViewHolder(view);
        } else {
            CouponItemView view = new CouponItemView(context);

            viewHolder = new CouponViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == FOOTER_VIEW_TYPE) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The button appears only in selectable mode, and its tap reports null to the listener
            // instead of a coupon.
            footerViewHolder.button.setVisibility(selectable ? View.VISIBLE : View.GONE);
            footerViewHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCouponSelected(null);
                }
            });
        } else {
            CouponViewHolder viewHolder = (CouponViewHolder) holder;
            bindCouponItem(viewHolder, position, viewType);
        }
    }

    private void bindCouponItem(CouponViewHolder holder, int position, int viewType) {
        // Coupon positions equal list indices because the footer always comes last, so this index
        // also keys specialConditions.
        final CashVolumeCoupon coupon = coupons.get(position);
        holder.couponView.setCouponItemCashData(coupon);
        if (selectable) {
            holder.couponView.setCouponItemCashClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCouponSelected(coupon);
                }
            });
        } else {
            // Read-only mode shows the precomputed conditions, which are null for coupons that
            // have none.
            holder.couponView.showSpecialCondition(0, specialConditions.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The footer sits at the last position, one past the final coupon.
        if (position == getItemCount() - 1) {
            viewType = FOOTER_VIEW_TYPE;
        } else {
            String statusCode = coupons.get(position).statusCode;
            // A missing or non-numeric statusCode falls back to -1. For example, "2" gives view
            // type 2, while "" or "x" gives -1.
            viewType = -1;
            if (!TextUtils.isEmpty(statusCode)) {
                try {
                    viewType = Integer.parseInt(statusCode);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer; a null list yields no rows at all, footer included.
        return coupons == null ? 0 : coupons.size() + 1;
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        public CouponItemView couponView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            couponView = (CouponItemView) itemView;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        private Button button;

        public FooterViewHolder(View itemView) {
            super(itemView);
            button = (Button) itemView.findViewById(R.id.do_not_use_coupon_btn);
        }
    }

    public interface CouponSelectListener {
        void onCouponSelected(CashVolumeCoupon selected);
    }

}
