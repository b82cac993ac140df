/*
 * Lists a coupon package's contents in a vertical RecyclerView. It reads the coupon parcel from
 * the intent extras and hands it to a CouponDetailAdapter. onCreate runs once per instance while
 * the adapter field starts null, so the constructor branch is the one taken there, and setCoupon
 * applies only when an adapter already exists.
 */
package com.ixroro.mall.coupon.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.coupon.adapter.CouponDetailAdapter;
import com.ixroro.util.Logger;

@Route(path = "/Coupon/package_detail")
public class CouponPackageDetailActivity extends BaseActivity2 {
	private static final String TAG = "Log.J";
	private RecyclerView recyclerView;
	private CouponDetailAdapter adapter;
	private CashVolumeCoupon coupon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_package_detail);
		recyclerView = (RecyclerView) findViewById(R.id.coupon_package_detail_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		
		if (getIntent() != null) {
			// Expects the intent to carry extras. The coupon itself may be absent and is then
			// logged as "null" and passed on as null.
			coupon = getIntent().getExtras().getParcelable("key_data_coupon");
			Logger.debug(TAG, "Coupon: " + (coupon != null ? coupon.toString() : null));
		}
		
		if (adapter == null) {
			// The two boolean flags are handed unchanged to the adapter, which decides their
			// effect.
			adapter = new CouponDetailAdapter(this, coupon, true, false);
		} else {
			adapter.setCoupon(coupon);
		}
		recyclerView.setAdapter(adapter);
	}
}
