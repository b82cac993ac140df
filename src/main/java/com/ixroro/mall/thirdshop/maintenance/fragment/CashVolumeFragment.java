/*
 * Shows a list of cash coupons passed in through fragment arguments and reports the one the user
 * picks. newInstance packs the coupon list and an availability flag into the arguments. After the
 * view is inflated, onActivityCreated reads them back, and showCoupons either fills the
 * RecyclerView through a CouponAdapter or shows the fail view as an empty state. A pick arrives
 * through onCouponSelected, which posts a CashVolumeEvent on the default EventBus and closes the
 * host activity.
 */
package com.ixroro.mall.thirdshop.maintenance.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.adapter.CouponAdapter;
import com.ixroro.mall.thirdshop.maintenance.model.CashVolumeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class CashVolumeFragment  extends BaseFragment implements CouponAdapter.CouponSelectListener {

    private RequestFailView failView;
    private RecyclerView couponList;
    private CouponAdapter adapter;

    /**
     * @param isAvailable 是否为可用现金券
     */
    public static CashVolumeFragment newInstance(ArrayList<CashVolumeCoupon> coupons, boolean isAvailable) {

        Bundle args = new Bundle();
        // The keys "CashVolumeCoupon" and "isAvailable" must match the ones showCoupons reads
        // back.
        args.putParcelableArrayList("CashVolumeCoupon", coupons);
        args.putBoolean("isAvailable", isAvailable);
        CashVolumeFragment fragment = new CashVolumeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_cash_volume, container, false);
        couponList = (RecyclerView) layout.findViewById(R.id.my_coupon_list);
        couponList.setLayoutManager(new LinearLayoutManager(getActivity()));
        failView = (RequestFailView) layout.findViewById(R.id.my_coupon_fail_view);
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments showCoupons is skipped, so neither the adapter nor the empty-state
        // text is set.
        if(bundle!=null){
            showCoupons(bundle);
        }

    }

    @Override
    public String getPageTitle() {
        return "保养现金券选择列表";
    }

    /**
     * Needs couponList and failView from onCreateView, so it must not run before the view exists.
     * A null or empty list leads to the empty state, and the flag only picks which empty text is
     * shown.
     */
    public void showCoupons(Bundle bundle) {
        ArrayList<CashVolumeCoupon> coupons = bundle.getParcelableArrayList("CashVolumeCoupon");
        boolean isAvailable = bundle.getBoolean("isAvailable");

        if (coupons != null && !coupons.isEmpty()) {
            // 隐藏错误页
            failView.setVisibility(View.GONE);

            // The adapter is built and bound once; later calls pass no new list to it and only ask
            // it to redraw.
            if (adapter == null) {
                adapter = new CouponAdapter(coupons, isAvailable, getActivity());
                couponList.setAdapter(adapter);
                adapter.setListener(this);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            failView.setVisibility(View.VISIBLE);
            if (isAvailable) {
                failView.setEmptyDescription("您没有可用的优惠券", R.drawable.ic_coupon_empty);
                failView.setRequestViewType(RequestFailView.RequestViewType.empty);
            } else {
                failView.setEmptyDescription("您没有不可用的优惠券", R.drawable.ic_coupon_empty);
                failView.setRequestViewType(RequestFailView.RequestViewType.empty);
            }
        }
    }

    @Override
    public void onCouponSelected(CashVolumeCoupon coupon) {
        // The event is posted before the host activity is finished, so the screen closes after a
        // single pick.
        EventBus.getDefault().post(new CashVolumeEvent(coupon));
        getActivity().finish();

    }

}
