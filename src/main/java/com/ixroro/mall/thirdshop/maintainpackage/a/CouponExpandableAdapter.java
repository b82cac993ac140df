/*
 * Shows coupons grouped by vehicle in an expandable list, where each inner list is one group and
 * each of its coupons is one child row. The caller hands the nested lists to setGroups, which
 * keeps them and refreshes the list. Each group header shows the plate number and VIN of the
 * group's first coupon. Each child is drawn by either the cash or the project item view, chosen by
 * couponType, and its usage label comes from the coupon's statusCode unless filterStatus, set in
 * the constructor, overrides it. Tapping a coupon opens its detail page, while the bind button
 * starts the use flow for that kind of coupon.
 */
package com.ixroro.mall.thirdshop.maintainpackage.a;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoDialog;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.coupon.launcher.CouponLauncher;
import com.ixroro.mall.coupon.view.CouponItemCashView;
import com.ixroro.mall.coupon.view.CouponItemProjectView;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.util.Logger;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class CouponExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Outer list is the groups, inner lists their coupons; it stays null until setGroups is
     * called.
     */
    private ArrayList<ArrayList<CashVolumeCoupon>> groups;
    private LayoutInflater inflater;
    private Context context;
    private final String logTag = "Log.J";
    /**
     * cashType and projectType are compared with couponType as strings, so 10 matches "10" and 20
     * matches "20".
     */
    private final int cashType = 10;
    private final int projectType = 20;
    /**
     * When this is "10", every child gets the unused label after its own status label has been
     * set.
     */
    private String filterStatus = "";


    public CouponExpandableAdapter(Context context, String status) {
        this.context = context;
        this.filterStatus = status;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The caller's list is kept as it is, so changes the caller makes to it later reach the screen
     * only after another refresh.
     */
    public void setGroups(ArrayList<ArrayList<CashVolumeCoupon>> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        if (groups != null) {
            Logger.debug(logTag, "GroupCount: " + groups.size());
        }

        // No groups set yet means an empty list rather than a failure.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groups != null&&groups.get(groupPosition)!=null) {
            Logger.debug(logTag, "ChildrenCount: " + groups.get(groupPosition).size());
        }
        // A null inner list counts as a group with no children.
        return groups.get(groupPosition) == null ? 0 : groups.get(groupPosition).size();
    }

    public ArrayList<CashVolumeCoupon> getCouponsForGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public CashVolumeCoupon getCoupon(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getCouponsForGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getCoupon(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupCouponHolder holder;
        // A new header view stores its holder in its tag; a recycled one reads the holder back
        // instead of looking the views up again.
        if (convertView == null) {
            holder = new GroupCouponHolder();
            convertView = inflater.inflate(R.layout.item_maintain_coupon, parent, false);
            holder.plateNumberView = (TextView) convertView.findViewById(R.id.maintain_coupon_platenumber);
            holder.vinView = (TextView) convertView.findViewById(R.id.maintain_coupon_vin);
            convertView.setTag(holder);
        } else {
            holder = (GroupCouponHolder) convertView.getTag();
        }

        // Both texts come from the first coupon, so every group must hold at least one coupon, and
        // all coupons in a group are expected to share the plate number and VIN.
        holder.plateNumberView.setText("车牌号：" + groups.get(groupPosition).get(0).plateNumber);
        holder.vinView.setText("车架号：" + groups.get(groupPosition).get(0).VIN);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildCouponHolder holder;

        if (convertView == null) {
            holder = new ChildCouponHolder();
            convertView = inflater.inflate(R.layout.item_coupon_packagedetail_child, parent, false);
            // The cash view's id comes from the core module's resources and the project view's id
            // from this module's.
            holder.cashView = (CouponItemCashView) convertView.findViewById(com.ixroro.mall.core.R.id.coupon_package_cash);
            holder.projectView = (CouponItemProjectView) convertView.findViewById(R.id.coupon_package_project);

            convertView.setTag(holder);
        } else {
            holder = (ChildCouponHolder) convertView.getTag();
        }

        // The label is set for every coupon shown, recycled views included. statusCode "10" means
        // un_use, "30" is_use and "20" is_past. Any other code leaves the label the view already has.
        if (getCoupon(groupPosition, childPosition).statusCode.equals("10")) {
            holder.cashView.setBindText(0, context.getResources().getString(R.string.un_use));
            holder.projectView.setBindText(0, context.getResources().getString(R.string.un_use));
        }else if (getCoupon(groupPosition, childPosition).statusCode.equals("30")){
            holder.cashView.setBindText(0, context.getResources().getString(R.string.is_use));
            holder.projectView.setBindText(0, context.getResources().getString(R.string.is_use));
        }else if (getCoupon(groupPosition, childPosition).statusCode.equals("20")){
            holder.cashView.setBindText(0, context.getResources().getString(R.string.is_past));
            holder.projectView.setBindText(0, context.getResources().getString(R.string.is_past));
        }
        // This runs after the status check, so with filterStatus "10" a coupon whose statusCode is
        // "30" still shows the unused label.
        if("10".equals(filterStatus)){
            holder.cashView.setBindText(0, context.getResources().getString(R.string.un_use));
            holder.projectView.setBindText(0, context.getResources().getString(R.string.un_use));
        }

        // Type "10" shows the cash view, and types "20" and "30" show the project view. Any other
        // type leaves visibility and bound data as the reused view already had them.
        if (getCoupon(groupPosition, childPosition).couponType.equals(cashType + "")) {
            holder.cashView.setVisibility(View.VISIBLE);
            holder.projectView.setVisibility(View.GONE);
            bindCashChild(holder, getCoupon(groupPosition, childPosition));
        } else if (getCoupon(groupPosition, childPosition).couponType.equals(projectType + "")) {
            holder.cashView.setVisibility(View.GONE);
            holder.projectView.setVisibility(View.VISIBLE);
            bindProjectChild(holder, getCoupon(groupPosition, childPosition));
        } else if(getCoupon(groupPosition, childPosition).couponType.equals("30")){
            holder.cashView.setVisibility(View.GONE);
            holder.projectView.setVisibility(View.VISIBLE);
            bindProjectChild(holder, getCoupon(groupPosition, childPosition));
        }

        return convertView;
    }


    /**
     * Listeners are set again on every bind, so a recycled row acts on the coupon it now shows.
     * The bind button does something only for a coupon whose statusCode is "10".
     */
    private void bindProjectChild(ChildCouponHolder holder, final CashVolumeCoupon coupon) {
        holder.projectView.setMyCouponItemProjectData(coupon);
        holder.projectView.setCouponItemProjectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponLauncher.startNormalDetail(context, coupon);
            }
        });
        holder.projectView.setBindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coupon != null) {
                    if (coupon.statusCode.equals("10")) {
                        AutoNavigator.useProjectCoupon(context, coupon);
                    }
                }

            }
        });
    }

    /**
     * Tapping the item opens the coupon detail with an empty string and 35. The bind button asks
     * AutoManager for the vehicle with the coupon's myAutoID, and the rest of the work runs in the
     * callback once that vehicle arrives.
     */
    private void bindCashChild(ChildCouponHolder holder, final CashVolumeCoupon coupon) {
        holder.cashView.setMyCouponItemCashData(coupon);
        holder.cashView.setCouponItemCashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoNavigator.startCouponDetail(context, coupon, "", 35);
            }
        });
        holder.cashView.setBindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoManager.getInstance().getAuto(context, coupon.myAutoID, new Callbacks.ResultCallback<MyAuto>() {
                    @Override
                    public void onSuccess(final MyAuto auto) {
                        // A vehicle missing its brand, series or model gets a dialog whose
                        // positive button opens the vehicle editor; the negative button only
                        // closes it.
                        if(TextUtils.isEmpty(auto.brand)||TextUtils.isEmpty(auto.series)||TextUtils.isEmpty(auto.autoModel)){
                            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MaterialDialog);
                            builder.setMessage("完善车型信息后平台才能为您推荐更精确的保养方案，是否现在完善？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AutoNavigator.editAuto(context,auto);
                                }
                            }).setNegativeButton("取消", null).create().show();
                        }else {
                            if (auto != null) {
                                // A coupon with a non-empty brand list applies only when one entry
                                // equals the vehicle's brand. For example, the list ["A","B"] and
                                // vehicle brand "B" set hasBrand, while vehicle brand "C" leads to
                                // the brand-mismatch dialog. A coupon with an empty brand list
                                // leads to no action here.
                                if (!coupon.brand.isEmpty()) {
                                    boolean hasBrand = false;
                                    for (int i = 0; i < coupon.brand.size(); i++) {
                                        if (coupon.brand.get(i).equals(auto.brand)) {
                                            hasBrand = true;
                                        }
                                    }
                                    if (hasBrand) {
                                        // A null or empty shopID sends the coupon straight to the
                                        // cash-coupon use flow.
                                        if (coupon.shopID != null && !coupon.shopID.isEmpty()) {
                                            if(coupon.statusCode.equals("10")){
                                            }
                                        } else {
                                            AutoNavigator.useCashCoupon(context,coupon);
                                        }
                                    } else {
                                        //不匹配
                                        AutoDialog.create(context,R.style.MaterialDialog).showBrandMismatch();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(boolean isNetWorkError) {
                    }
                });
            }
        });
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Holders live in each row's tag, so findViewById runs once per inflated view.
     */
    class GroupCouponHolder {
        private TextView plateNumberView, vinView;
    }

    class ChildCouponHolder {
        public CouponItemCashView cashView;
        public CouponItemProjectView projectView;
    }
}
