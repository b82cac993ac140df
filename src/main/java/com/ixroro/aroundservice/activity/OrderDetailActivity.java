/*
 * Hosts one of three order-detail fragments inside the order_detail_home container, chosen by the
 * "flagFragment" string extra. onCreate sets the layout first, so the container exists before
 * initFragment runs its transaction. initFragment reads the extra, creates the fragment whose key
 * matches and commits a replace. initListeners and initViews are empty.
 */
package com.ixroro.aroundservice.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.aroundservice.fragment.IllegalOrderDetailFragment;
import com.ixroro.aroundservice.fragment.LicenseOrderDetailFragment;
import com.ixroro.aroundservice.fragment.VehiclesOrderDetailFragment;
import com.ixroro.mall.activity.BaseActivity2;

import hxqc.mall.R;

@Route(path = "/OrderDetail/illegal_detail")
public class OrderDetailActivity extends BaseActivity2 {
    private static final String LOG_TAG = "Log.J";

    private IllegalOrderDetailFragment illegalOrderFragment;
    private LicenseOrderDetailFragment licenseOrderFragment;
    private VehiclesOrderDetailFragment vehiclesOrderFragment;
    /**
     * Key read from the launching intent; it falls back to "empty" when there are no extras or no
     * such key.
     */
    private String flagFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_order_detail);
        initFragment();
        initListeners();
        initViews();
    }

    private void initViews() {

    }

    private void initListeners() {
    }

    private void initFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            // Bundle.getString with a default returns "empty" for an absent or null mapping, so
            // flagFragment is non-null and the equals calls below cannot throw.
            flagFragment = extras != null ? extras.getString("flagFragment", "empty") : "empty";
            if (flagFragment.equals("fragment_illegal_order_detail")){
                // The fields start null and initFragment runs only from onCreate, so a fragment is
                // created and placed once per activity instance.
                if (illegalOrderFragment == null) {
                    illegalOrderFragment = new IllegalOrderDetailFragment();
                    // replace removes whatever fragment currently sits in the container before
                    // adding this one.
                    fragmentTransaction.replace(R.id.order_detail_home, illegalOrderFragment);
                }
            } else if (flagFragment.equals("fragment_license_order_detail")){
                if (licenseOrderFragment == null) {
                    licenseOrderFragment = new LicenseOrderDetailFragment();
                    fragmentTransaction.replace(R.id.order_detail_home, licenseOrderFragment);
                }
            } else if (flagFragment.equals("fragment_vehicles_order_detail")){
                if (vehiclesOrderFragment == null) {
                    vehiclesOrderFragment = new VehiclesOrderDetailFragment();
                    fragmentTransaction.replace(R.id.order_detail_home, vehiclesOrderFragment);
                }
            }
            // An unrecognised flag, including "empty", commits a transaction with no operations,
            // which leaves the container without a fragment.
            fragmentTransaction.commit();
        }
    }
}
